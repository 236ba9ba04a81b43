/*
 * setData only switches visibility. A null ad sets GONE, which takes no room in the layout, unlike
 * INVISIBLE; any ad sets VISIBLE.
 */
package com.belbezo.zumaz.module.home.floatad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalretec.modellib.data.model.FloatAdData;

/**
 * The floating ad spot over the video feed: shown while it holds an ad, hidden without one.
 */
public class FloatAdView extends FrameLayout {

    public FloatAdView(Context context) {
        super(context);
    }

    public FloatAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(FloatAdData data) {
        setVisibility(data == null ? GONE : VISIBLE);
    }
}

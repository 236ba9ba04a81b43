/*
 * Shows one GrowingValue as an icon above its number and name. setGrowing stores the value for
 * getGrowing, writes the name and the number into the texts, and loads the icon url through
 * ImageLoader2 when one is given.
 */
package com.belbezo.zumaz.module.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbezo.baselibs.utils.ImageLoader2;
import com.belbezo.zumaz.R;
import com.dalretec.modellib.data.model.GrowingValue;

/**
 * One growth value of a profile (rich, charm or fans): its icon, value and name.
 */
public class GrowingItemView extends LinearLayout {
    private final ImageView ivIcon;
    private final TextView tvValue;
    private final TextView tvName;
    /**
     * The last value passed to setGrowing, null included; getGrowing returns it as is.
     */
    private GrowingValue growing;

    public GrowingItemView(Context context) {
        this(context, null);
    }

    public GrowingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true makes the inflated views children of this LinearLayout, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_growing_item, this, true);
        ivIcon = findViewById(R.id.iv_growing_icon);
        tvValue = findViewById(R.id.tv_growing_value);
        tvName = findViewById(R.id.tv_growing_name);
    }

    public void setGrowing(GrowingValue growing) {
        this.growing = growing;
        if (growing == null) {
            // A null value is stored, but the views keep whatever they showed before.
            return;
        }
        tvName.setText(growing.getName());
        tvValue.setText(String.valueOf(growing.getValue()));
        // With an empty or null icon url the image view keeps its previous image.
        if (!TextUtils.isEmpty(growing.getIcon())) {
            ImageLoader2.getInstance().load(growing.getIcon(), ivIcon);
        }
    }

    public GrowingValue getGrowing() {
        return growing;
    }
}

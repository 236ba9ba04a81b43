/*
 * Inflates its bar layout into itself and keeps the four child views, which the setters then fill.
 * The right side holds either a text or an icon: each right setter shows its own view and hides
 * the other, so the last call wins. The colour setters take resource ids and resolve them against
 * the context, so passing a raw colour value fails with Resources.NotFoundException.
 */
package com.belbezo.baselibs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belbezo.zumaz.R;

/**
 * A screen's title bar: a left (back) action, a centred title, and a right action that is either a
 * text or an icon. Colours are given as colour resource ids.
 */
public class TitleLayout extends RelativeLayout {

    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the inflated children to this layout itself. The four ids looked
        // up below must exist in that layout.
        LayoutInflater.from(context).inflate(R.layout.base_title_layout, this, true);
        tvLeft = findViewById(R.id.tv_title_back);
        tvTitle = findViewById(R.id.tv_title_center);
        tvRight = findViewById(R.id.tv_title_right);
        ivRight = findViewById(R.id.iv_title_right);
        // Keeps the bar at least base_title_height tall, even when its children are shorter.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.base_title_height));
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(int colorRes) {
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** Left text (0 for none) with an icon before it (0 for none). */
    public void setLeftIcon(int textRes, int iconRes, OnClickListener listener) {
        // A textRes of 0 gives empty text, and an iconRes of 0 leaves no drawable. The left view
        // is made visible even if setLeftVisibility hid it earlier.
        tvLeft.setText(textRes == 0 ? "" : getResources().getText(textRes));
        tvLeft.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        tvLeft.setOnClickListener(listener);
        tvLeft.setVisibility(VISIBLE);
    }

    public void setLeftVisibility(int visibility) {
        tvLeft.setVisibility(visibility);
    }

    public void setLeftColor(int colorRes) {
        tvLeft.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRightText(int textRes, OnClickListener listener) {
        tvRight.setText(textRes);
        tvRight.setOnClickListener(listener);
        tvRight.setVisibility(VISIBLE);
        ivRight.setVisibility(GONE);
    }

    public void setRightColor(int colorRes) {
        tvRight.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRightIcon(int iconRes, OnClickListener listener) {
        ivRight.setImageResource(iconRes);
        ivRight.setOnClickListener(listener);
        ivRight.setVisibility(VISIBLE);
        tvRight.setVisibility(GONE);
    }
}

/*
 * A dialog whose only content is a progress spinner in a padded, rounded box, built in code rather
 * than from a layout.
 */
package com.belbezo.apppublicmodule.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.belbezo.baselibs.utils.DensityUtil;

/**
 * A small spinner over the screen while a request runs; a tap outside does not close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView; the window rejects feature requests once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout box = new FrameLayout(context);
        int padding = DensityUtil.dp2px(20);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB colour with partial alpha, so the box is a translucent black.
        background.setColor(Color.parseColor("#99000000"));
        background.setCornerRadius(DensityUtil.dp2px(8));
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        setContentView(box);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Clears the default dialog background so only the rounded box shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

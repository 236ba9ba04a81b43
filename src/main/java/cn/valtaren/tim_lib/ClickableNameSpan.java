/*
 * Replaces a run of text with an image that Glide loads, scaled to the TextView's text height.
 * Until the load finishes, a translucent colour block is drawn in its place. When the image
 * arrives, the drawable is swapped and the text is set again, so that getSize and draw are asked
 * anew and the line makes room for the image's width.
 */
package cn.valtaren.tim_lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 消息里的徽章、礼物图标：把图标地址那段文字画成地址指向的图片（加载完成前是占位色块），高度与文字一致
 */
public class ClickableNameSpan extends ReplacementSpan {
    private final TextView textView;
    /**
     * The placeholder reports no intrinsic size (-1), so getSize falls back to drawing it as a
     * square of text height.
     */
    private Drawable drawable = new ColorDrawable(0x66FFFFFF);

    public ClickableNameSpan(Context context, String url, TextView textView) {
        this.textView = textView;
        int size = Math.round(textView.getTextSize());
        // The target asks Glide for the image at text size by text size, in pixels.
        Glide.with(context).load(url).into(new CustomTarget<Drawable>(size, size) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                drawable = resource;
                // Re-sets the text so the line is measured again with the image's width.
                ClickableNameSpan.this.textView.setText(ClickableNameSpan.this.textView.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int height = Math.round(textView.getTextSize());
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Width follows the drawable's aspect ratio at text height. For example, text size 40 with
        // an 80x40 image gives 40 * 80 / 40 = 80; a size of zero or less falls back to 40.
        return w > 0 && h > 0 ? height * w / h : height;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        int height = Math.round(textView.getTextSize());
        int width = getSize(paint, text, start, end, null);
        // Puts the image's bottom half the descent above the line bottom. For example, bottom 100,
        // baseline y 90 and height 40 give drawTop 100 - 40 - 5 = 55, so the bounds run from 55 to
        // 95.
        int drawTop = bottom - height - (bottom - y) / 2;
        drawable.setBounds((int) x, drawTop, (int) x + width, drawTop + height);
        drawable.draw(canvas);
    }
}

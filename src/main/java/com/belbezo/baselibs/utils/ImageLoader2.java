/*
 * Sends Glide requests into ImageViews and a TextView, optionally with rounded corners, a circle
 * crop, a fixed pixel size or a scale type. One shared instance serves all callers. The many
 * same-named methods forward to a few loadImage bodies, so each kind of load is written once. Each
 * request is started with Glide.with on the target view, so Glide ties it to that view's lifecycle
 * and replaces an earlier request on the same view.
 */
package com.belbezo.baselibs.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loading through Glide. Radii and sizes are in dp.
 */
public class ImageLoader2 {

    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public void loadImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public void load(String url, ImageView imageView) {
        loadImage(url, imageView);
    }

    /** Rounded corners of radiusDp. */
    public void loadImage(String url, ImageView imageView, int radiusDp) {
        // The dp radius is converted to pixels first and kept at least 1 px, because Glide's
        // RoundedCorners rejects a radius of 0. For example, radiusDp 0 still loads, with a 1 px
        // corner.
        loadImage(url, imageView, new RoundedCorners(Math.max(1, DensityUtil.dp2px(radiusDp))));
    }

    public void loadRounded(String url, ImageView imageView, int radiusDp) {
        loadImage(url, imageView, radiusDp);
    }

    public void loadRound(String url, ImageView imageView, int radiusDp) {
        loadImage(url, imageView, radiusDp);
    }

    public void loadImage(String url, ImageView imageView, Transformation<Bitmap> transformation) {
        // The given transformation is applied to the decoded bitmap before it is shown.
        Glide.with(imageView).load(url).apply(RequestOptions.bitmapTransform(transformation)).into(imageView);
    }

    /** A round head image. */
    public void loadHeadImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public void loadWithScale(String url, ImageView imageView, ImageView.ScaleType scaleType) {
        // The scale type is set before the request is made, because Glide reads the view's scale
        // type at that point to choose how to fit the image.
        imageView.setScaleType(scaleType);
        loadImage(url, imageView);
    }

    /** Loads a sizeDp square image as the text view's left drawable. */
    public void loadIntoTextView(String url, final TextView textView, int sizeDp) {
        final int size = DensityUtil.dp2px(sizeDp);
        // This custom target asks Glide for a size x size image in pixels instead of measuring a
        // view.
        Glide.with(textView).load(url).into(new CustomTarget<Drawable>(size, size) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // setCompoundDrawables draws with the drawable's own bounds. Those bounds are set
                // to the requested square here; without this the drawable would have no size.
                resource.setBounds(0, 0, size, size);
                textView.setCompoundDrawables(resource, null, null, null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Runs when Glide clears or recycles the request, so the text view never keeps a
                // released image. It clears all four sides, not only the left.
                textView.setCompoundDrawables(null, null, null, null);
            }
        });
    }

    /** Loads the image at exactly width x height pixels. */
    public void loadSized(String url, ImageView imageView, int width, int height) {
        Glide.with(imageView).load(url).override(width, height).into(imageView);
    }
}

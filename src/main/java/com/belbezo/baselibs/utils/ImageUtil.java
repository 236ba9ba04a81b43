/*
 * Static shortcuts that forward to the shared ImageLoader2 instance. load and loadImage do the
 * same plain load, and loadSized fixes the size in pixels.
 */
package com.belbezo.baselibs.utils;

import android.widget.ImageView;

/**
 * Static forms of {@link ImageLoader2}'s loads.
 */
public class ImageUtil {

    public static void load(String url, ImageView imageView) {
        ImageLoader2.getInstance().loadImage(url, imageView);
    }

    public static void loadImage(String url, ImageView imageView) {
        ImageLoader2.getInstance().loadImage(url, imageView);
    }

    public static void loadSized(String url, ImageView imageView, int width, int height) {
        ImageLoader2.getInstance().loadSized(url, imageView, width, height);
    }
}

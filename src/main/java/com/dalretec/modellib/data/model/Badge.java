/*
 * Plain holder for one badge. getIcon, getIconUrl and getUrl all return the same icon field, so
 * any of them can be used.
 */
package com.dalretec.modellib.data.model;

/**
 * A badge image: key (e.g. "wealth_3", "vip_1"), icon URL and its size in dp.
 */
public class Badge {
    public String key;
    public String icon;
    public int width;
    public int height;

    public String getKey() {
        return key;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return icon;
    }

    public String getUrl() {
        return icon;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

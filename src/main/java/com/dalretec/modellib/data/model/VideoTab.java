/*
 * Name and type are strings read through getters; nothing here changes them after creation.
 */
package com.dalretec.modellib.data.model;

/**
 * A video tab: its name and the type its feed is fetched with.
 */
public class VideoTab {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}

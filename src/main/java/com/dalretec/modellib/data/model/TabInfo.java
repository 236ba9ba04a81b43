/*
 * Title and key are read through getters only; nothing here changes them after creation.
 */
package com.dalretec.modellib.data.model;

/**
 * A home tab: its title and the key its list is fetched with.
 */
public class TabInfo {
    private String title;
    private String key;

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }
}

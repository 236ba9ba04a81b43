/*
 * A fixed entry of the mine tab's menu: the key, the drawable resource id and the title that
 * MineMenuAdapter draws.
 */
package com.belbezo.zumaz.module.mine;

/**
 * One entry of the mine tab's menu grid: the key its click is routed by, its icon and its title.
 */
public class MineMenuItem {
    private final String key;
    /**
     * A drawable resource id, passed straight to setImageResource by MineMenuAdapter.
     */
    private final int icon;
    private final String title;

    public MineMenuItem(String key, int icon, String title, String tips) {
        this.key = key;
        this.icon = icon;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * A Realm object for one banner, cached with its position as the key. Two shared sentinels, EMPTY
 * and FAILED, carry only default values: both have pos 0 and null fields. Callers must tell them
 * apart by reference, not by content.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A banner at a position (pos): its kind ("image" or "webview", in container), the page of a web
 * banner (url), and the pictures of an image banner (gallery). Cached per pos.
 */
public class BannerInfo extends RealmObject {

    /**
     * Stands for "no banner" where a stream must emit something.
     */
    public static final BannerInfo EMPTY = new BannerInfo();

    /**
     * Handed on in place of a banner whose request failed.
     */
    public static final BannerInfo FAILED = new BannerInfo();

    /**
     * Backs getType and setType.
     */
    private String container;
    private String url;
    private RealmList<BannerItem> gallery;
    /**
     * As the primary key, pos allows at most one stored banner per position.
     */
    @PrimaryKey
    private int pos;

    public String getType() {
        return container;
    }

    public void setType(String type) {
        this.container = type;
    }

    public String getUrl() {
        return url;
    }

    public RealmList<BannerItem> getItems() {
        return gallery;
    }

    /**
     * Same list as getItems.
     */
    public RealmList<BannerItem> getImage() {
        return gallery;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Empties a cached banner before it is written again.
     */
    public void clear() {
        // pos is left alone so the object keeps its key.
        container = null;
        url = null;
        gallery = null;
    }
}

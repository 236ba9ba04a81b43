/*
 * A Realm object for one banner picture and its link. getImage and getImageUrl return the same
 * field.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

/**
 * One picture of a banner and the link it opens.
 */
public class BannerItem extends RealmObject {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getImageUrl() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

/*
 * Each getInstance call opens a reference to the default Realm, and the caller must close it when
 * done.
 */
package com.dalretec.modellib.data.store;

import io.realm.Realm;

/**
 * The app's Realm for the screens that read and write cached rows (friends, banners).
 */
public class RealmHelper {

    public static Realm getInstance() {
        return Realm.getDefaultInstance();
    }
}

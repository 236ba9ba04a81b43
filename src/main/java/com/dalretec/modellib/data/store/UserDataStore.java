/*
 * Keeps the signed-in user's data in one singleton. LoginUser, CurrentUser and ResponseExtra each
 * live as at most one Realm row, written by save and read back by load, while the feed list lives
 * only in memory. Each save deletes every row of its class and copies the new value in within one
 * transaction, so the last save wins. Each load opens and closes its own Realm and returns a
 * detached copy. Callers can keep and change that copy after close, but changes reach the store
 * only when saved again.
 */
package com.dalretec.modellib.data.store;

import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.LoginUser;
import com.dalretec.modellib.data.model.ResponseExtra;
import com.dalretec.modellib.data.model.feed.FeedItem;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * The signed-in user's data: the login user, the profile and the init extra (one row each,
 * stored through Realm), and the feed list that the list screen hands to the player.
 */
public class UserDataStore {

    private static final UserDataStore INSTANCE = new UserDataStore();

    private List<FeedItem> feedList = new ArrayList<>();

    public static UserDataStore getInstance() {
        return INSTANCE;
    }

    public LoginUser loadLoginUser() {
        return load(LoginUser.class);
    }

    public void saveLoginUser(LoginUser loginUser) {
        save(LoginUser.class, loginUser);
    }

    public CurrentUser loadUserProfile() {
        return load(CurrentUser.class);
    }

    /**
     * The profile is saved first. A null extra leaves the stored extra untouched, whereas
     * saveExtra(null) would remove it.
     */
    public void saveUserProfile(CurrentUser userProfile, ResponseExtra extra) {
        save(CurrentUser.class, userProfile);
        if (extra != null) {
            saveExtra(extra);
        }
    }

    public void saveExtra(ResponseExtra extra) {
        save(ResponseExtra.class, extra);
    }

    public ResponseExtra getResponseExtra() {
        return load(ResponseExtra.class);
    }

    /**
     * Returns the stored init extra, exactly as getResponseExtra does.
     */
    public ResponseExtra getUserInfo() {
        return getResponseExtra();
    }

    /** Keeps a copy, so the player's additions never reach the list screen's own data. */
    public void setFeedList(List<FeedItem> list) {
        // A null list stays null, so getVideoList can return null until a list is set.
        feedList = list == null ? null : new ArrayList<>(list);
    }

    public List<FeedItem> getVideoList() {
        return feedList;
    }

    private static <T extends RealmObject> T load(Class<T> clazz) {
        Realm realm = Realm.getDefaultInstance();
        try {
            T row = realm.where(clazz).findFirst();
            return row != null ? realm.copyFromRealm(row) : null;
        } finally {
            realm.close();
        }
    }

    /**
     * Replaces the single stored row of the class; null just removes it.
     */
    private static <T extends RealmObject> void save(final Class<T> clazz, final T value) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.delete(clazz);
                    if (value != null) {
                        realm.copyToRealm(value);
                    }
                }
            });
        } finally {
            realm.close();
        }
    }
}

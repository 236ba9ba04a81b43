/*
 * Maps one user from a list reply through Gson. Annotated fields take the server's keys, so
 * iconurl fills avatar and signtext fills signature; unannotated fields such as nickname, gender
 * and link use their own names as keys. It extends RealmObject, so it can be stored as a Realm
 * row, and ApiFactory's Gson skips fields declared in io.realm classes. There are no setters, so
 * values come only from parsing or from Realm.
 */
package com.dalretec.modellib.data.model;

import com.dalretec.modellib.data.model.live.LiveInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import io.realm.RealmObject;

/**
 * A user as the lists give it (feeds, recommend strip, member lists); cached by userid when a
 * row is opened.
 */
public class FriendRealm extends RealmObject {
    @SerializedName("userid")
    private String userid;
    private String nickname;
    @SerializedName("iconurl")
    private String avatar;
    @SerializedName("signtext")
    private String signature;
    private int gender;
    private int age;
    private String address;
    @SerializedName("video_url")
    private String videoUrl;
    /**
     * The price stays a string, so callers show or parse it as sent.
     */
    @SerializedName("video_price")
    private String videoPrice;
    @SerializedName("online_status")
    private int onlineStatus;
    @SerializedName("real_person")
    private int realPerson;
    @SerializedName("user_type")
    private int userType;
    private String link;
    @SerializedName("live_info")
    private LiveInfo liveInfo;
    private List<Badge> badges;
    @SerializedName("name_badges")
    private List<Badge> nameBadges;

    /**
     * getUserId, getUserid and getId all return the same userid field, so callers may use any of
     * them.
     */
    public String getUserId() {
        return userid;
    }

    public String getUserid() {
        return userid;
    }

    public String getId() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * getAvatar and getAvatarUrl both return the value read from iconurl.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getAvatarUrl() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getAddress() {
        return address;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getRealPerson() {
        return realPerson;
    }

    public int getUserType() {
        return userType;
    }

    public String getLink() {
        return link;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public List<Badge> getBadges() {
        return badges;
    }

    public List<Badge> getNameBadges() {
        return nameBadges;
    }
}

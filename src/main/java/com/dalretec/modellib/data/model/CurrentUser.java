/*
 * A Realm object filled by Gson from a profile answer, with SerializedName mapping the server's
 * keys onto the fields. Several getters and setters are aliases over one field, so writing through
 * any alias changes what all of them return. Some fields are public and can be written directly,
 * without a setter.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import io.realm.RealmObject;

/**
 * A user's profile, as viewinfo returns it: one's own (cached) or a friend's.
 */
public class CurrentUser extends RealmObject {
    /**
     * Public, so it can be written directly as well as read through getUserId and getUid.
     */
    @SerializedName("userid")
    public String userId;
    public String nickname;
    /**
     * One field behind getAvatar, getAvatarUrl, getHeadUrl, setAvatar and setAvatarUrl.
     */
    @SerializedName("iconurl")
    public String avatar;
    private int gender;
    private String birthday;
    @SerializedName("signtext")
    private String signature;
    private int age;
    private int area;
    @SerializedName("video_pictures_url")
    private String coverUrl;
    @SerializedName("image_video_url")
    private String videoUrl;
    @SerializedName("video_price")
    private String videoPrice;
    @SerializedName("audio_price")
    private String audioPrice;
    private int status;
    private int level;
    @SerializedName("vip_level")
    public int vipLevel;
    /**
     * wealthLevel and charmLevel have no getters and are read through these public fields.
     */
    @SerializedName("wealth_level")
    public int wealthLevel;
    @SerializedName("charm_level")
    public int charmLevel;
    @SerializedName("verify_status")
    private int verifyStatus;
    @SerializedName("user_type")
    private int userType;
    @SerializedName("list_style")
    private int listStyle;
    @SerializedName("filter_type")
    private int filterType;
    /** 1 while the profile still asks for the birthday (the age tip). */
    @SerializedName("age_tip")
    private int ageTipFlag;
    /** 1 while the profile must be completed before calls and uploads. */
    @SerializedName("need_complete_info")
    private int needCompleteInfo;
    @SerializedName("follow_state")
    private int followState;
    @SerializedName("blacklist_state")
    private int blacklistState;
    private List<Badge> badges;
    private Guardian guard;
    @SerializedName("growing_values")
    private List<GrowingValue> growingValues;

    public String getUserId() {
        return userId;
    }

    /**
     * Same field as getUserId.
     */
    public String getUid() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Same field as getAvatar.
     */
    public String getAvatarUrl() {
        return avatar;
    }

    /**
     * Same field as getAvatar.
     */
    public String getHeadUrl() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    /**
     * A null gender leaves the stored value unchanged, so an update that carries no gender keeps
     * the old one.
     */
    public void setGender(Integer gender) {
        if (gender != null) {
            this.gender = gender;
        }
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSignature() {
        return signature;
    }

    public int getAge() {
        return age;
    }

    public int getArea() {
        return area;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public String getAudioPrice() {
        return audioPrice;
    }

    public int getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public int getUserType() {
        return userType;
    }

    public int getListStyle() {
        return listStyle;
    }

    public int getFilterType() {
        return filterType;
    }

    public int getAgeTipFlag() {
        return ageTipFlag;
    }

    /**
     * Same flag as getAgeTipFlag.
     */
    public int getNeedSetAge() {
        return ageTipFlag;
    }

    /**
     * Writes the same ageTipFlag as setBirthdayFlag.
     */
    public void setNeedSetAge(int flag) {
        this.ageTipFlag = flag;
    }

    public void setBirthdayFlag(int flag) {
        this.ageTipFlag = flag;
    }

    public int getNeedCompleteInfo() {
        return needCompleteInfo;
    }

    /**
     * Same field as getNeedCompleteInfo.
     */
    public int getInfoCompleteFlag() {
        return needCompleteInfo;
    }

    /**
     * Same field as getNeedCompleteInfo.
     */
    public int getCompleteState() {
        return needCompleteInfo;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public int getBlacklistState() {
        return blacklistState;
    }

    public void setBlacklistState(int blacklistState) {
        this.blacklistState = blacklistState;
    }

    public List<Badge> getBadges() {
        return badges;
    }

    public Guardian getGuard() {
        return guard;
    }

    public List<GrowingValue> getGrowingValues() {
        return growingValues;
    }

    // The local copy follows the fields that RemoteApi's profile updates send.

    /** nickname */
    public void setNickname(String value) {
        this.nickname = value;
    }

    /** birthday */
    public void setBirthday(String value) {
        this.birthday = value;
    }

    /** signature */
    public void setSignature(String value) {
        this.signature = value;
    }

    /** cover picture (video_pictures_url) */
    public void setCoverUrl(String value) {
        this.coverUrl = value;
    }

    /** video (image_video_url) */
    public void setVideoUrl(String value) {
        this.videoUrl = value;
    }

    /** avatar (iconurl) */
    public void setAvatar(String value) {
        this.avatar = value;
    }

    /** avatar, as the full profile update sends it (iconurl) */
    public void setAvatarUrl(String value) {
        // Same field as setAvatar, so the two differ only in name.
        this.avatar = value;
    }
}

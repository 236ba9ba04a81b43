/*
 * A Realm object that UserDataStore keeps as at most one row and that UserUpdateResp carries back
 * after a profile update. Gson maps video_tabs, vip_info and limit_info onto camelCase fields.
 * config is public; everything else is read through getters. The nested classes hold the VIP
 * status and level, the limit flag, and the snapshot upload URL read from upload_url.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import io.realm.RealmObject;

/**
 * The init extra: home tabs, video tabs, the VIP and limit state, the badge table and the
 * client config (snapshot upload URL).
 */
public class ResponseExtra extends RealmObject {
    private List<TabInfo> tabs;
    @SerializedName("video_tabs")
    private List<VideoTab> videoTabs;
    @SerializedName("vip_info")
    private VipInfo vipInfo;
    @SerializedName("limit_info")
    private LimitInfo limitInfo;
    private List<Badge> badges;
    public Config config;

    public List<TabInfo> getTabs() {
        return tabs;
    }

    public List<VideoTab> getVideoTabs() {
        return videoTabs;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public LimitInfo getLimitInfo() {
        return limitInfo;
    }

    public List<Badge> getBadges() {
        return badges;
    }

    public static class VipInfo {
        private int status;
        private int level;

        public int getStatus() {
            return status;
        }

        public int getLevel() {
            return level;
        }
    }

    public static class LimitInfo {
        private int flag;

        public int getFlag() {
            return flag;
        }
    }

    /**
     * Reached as extra.config.snapshot.uploadUrl, and each step is null when its key is missing.
     */
    public static class Config {
        public Snapshot snapshot;
    }

    public static class Snapshot {
        @SerializedName("upload_url")
        public String uploadUrl;
    }
}

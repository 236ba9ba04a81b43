/*
 * Holds the do-not-disturb mode and video state read from the dnd_mode and video_state keys. Only
 * the mode has a setter, so the video state changes only through parsing.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The call settings: do-not-disturb mode (1 on, 2 off) and the video state (1 on, 2 off).
 */
public class DndSettings {
    @SerializedName("dnd_mode")
    private int dndMode;
    @SerializedName("video_state")
    private int videoState;

    public int getDndMode() {
        return dndMode;
    }

    public void setDndMode(int dndMode) {
        this.dndMode = dndMode;
    }

    public int getVideoState() {
        return videoState;
    }
}

/*
 * Holds one barrage line's sender and text as public fields.
 */
package com.dalretec.modellib.data.model;

/**
 * A barrage line: who sent it and what it says.
 */
public class BarrageInfo {
    public String nickname;
    public String avatar;
    public String content;
}

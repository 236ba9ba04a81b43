/*
 * Gson maps the five counters onto Counter objects. A counter that is missing from the JSON stays
 * null, and every value is kept as a string, so callers parse the numbers.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The counters of the "mine" tab, each with its red-dot state.
 */
public class ConfigInfo {
    @SerializedName("guard_me")
    public Counter guardMe;
    public Counter follow;
    public Counter fans;
    public Counter dynamic;
    public Counter visitor;

    public static class Counter {
        public String count;
        /** "0": show only a dot; otherwise the number. */
        @SerializedName("red_flag")
        public String redFlag;
        /**
         * The number shown when redFlag is not "0".
         */
        @SerializedName("red_count")
        public String redCount;
    }
}

/*
 * Pairs a fixed report code with a display name. toString returns the name, so anything that
 * prints the object shows only the text.
 */
package com.dalretec.modellib.data.model;

import java.util.Arrays;
import java.util.List;

/**
 * A reason to report a user: the code sent to the server and the text shown.
 */
public class ReportReason {
    public final int code;
    public final String name;

    public ReportReason(int code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Builds a new fixed-size list on each call, with codes 1 to 5 in order. Arrays.asList rejects
     * add and remove on it.
     */
    public static List<ReportReason> getReasons() {
        return Arrays.asList(
                new ReportReason(1, "色情低俗"),
                new ReportReason(2, "广告骚扰"),
                new ReportReason(3, "欺诈骗钱"),
                new ReportReason(4, "政治敏感"),
                new ReportReason(5, "其他"));
    }

    @Override
    public String toString() {
        return name;
    }
}

/*
 * Both amounts are strings, read through getters, with no setters.
 */
package com.dalretec.modellib.data.model;

/**
 * A user's earnings (points) and gold.
 */
public class IncomeInfo {
    private String earnings;
    private String gold;

    public String getEarnings() {
        return earnings;
    }

    public String getGold() {
        return gold;
    }
}

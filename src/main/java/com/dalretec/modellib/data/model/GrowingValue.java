/*
 * Holds a name, icon and value that are read through getters. Only the value can change after
 * construction, through setValue.
 */
package com.dalretec.modellib.data.model;

/**
 * One growth value of a profile (rich, charm, fans): its name, icon and value.
 */
public class GrowingValue {
    private String name;
    private String icon;
    private int value;

    public GrowingValue() {
    }

    /**
     * A placeholder showing only the value's name.
     */
    public GrowingValue(String name) {
        // icon stays null and value stays 0 until set.
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

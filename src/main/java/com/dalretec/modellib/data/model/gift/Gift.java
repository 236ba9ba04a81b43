/*
 * getIcon and getImageUrl return the same icon field. price is an int, so it is 0 when absent, and
 * all fields are also public.
 */
package com.dalretec.modellib.data.model.gift;

/**
 * A gift: id, name, icon and price in gold.
 */
public class Gift {
    public String id;
    public String name;
    public String icon;
    public int price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getImageUrl() {
        return icon;
    }
}

/*
 * Both fields start null and stay null unless something sets them.
 */
package com.dalretec.modellib.data.model;

/**
 * A floating ad over a list: its image and the link it opens.
 */
public class FloatAdData {
    public String image;
    public String link;
}

/*
 * Holds a manager option as two public fields with no logic.
 */
package com.dalretec.modellib.data.model;

/**
 * A manager option: its title and the link that carries it out.
 */
public class ConfirmItem {
    public String title;
    public String url;
}

/*
 * Holds a title and text as two public, mutable string fields.
 */
package com.dalretec.modellib.data.model;

/**
 * The title and text of the dialog that a 202 reply asks for.
 */
public class ErrorButtonInfo {
    public String title;
    public String content;
}

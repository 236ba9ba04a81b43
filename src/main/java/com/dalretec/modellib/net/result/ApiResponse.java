/*
 * Gson fills these public fields from the reply. error_title and error_content map through the
 * annotations, the rest by field name, and code stays 0 when absent.
 */
package com.dalretec.modellib.net.result;

import com.dalretec.modellib.data.model.ResponseExtra;

/**
 * The server's reply envelope: {code, msg, data, error_title, error_content, extra}.
 */
public class ApiResponse<T> {
    public int code;
    public String msg;
    public T data;
    @com.google.gson.annotations.SerializedName("error_title")
    public String errorTitle;
    @com.google.gson.annotations.SerializedName("error_content")
    public String errorContent;
    public ResponseExtra extra;
}

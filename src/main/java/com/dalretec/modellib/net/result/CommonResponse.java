/*
 * Gson fills code and msg by name, and code stays 0 when absent.
 */
package com.dalretec.modellib.net.result;

/**
 * A reply with no payload of its own beyond a code and a message.
 */
public class CommonResponse {
    public int code;
    public String msg;
}

/*
 * Carries an int code beside the exception message. messageOf turns any throwable, or null, into
 * text for onError.
 */
package com.dalretec.modellib.net;

/**
 * A failed request: the server's non-zero code with its message, or a local failure.
 */
public class ApiError extends Exception {

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /**
     * The message that callbacks hand on as onError(String).
     */
    public static String messageOf(Throwable e) {
        if (e == null) {
            return "";
        }
        // Falls back to toString when the message is null; for an exception built without a
        // message, that gives its class name.
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}

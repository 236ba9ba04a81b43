/*
 * One static Handler is shared by the whole process. setHandler replaces it, and sendMessage drops
 * the message when none is set.
 */
package com.dalretec.modellib.net.result;

import android.os.Handler;
import android.os.Message;

/**
 * Holds the Handler that the screens register to show the server's 202, 303 and 207 replies.
 */
public class ErrorNotifier {

    private static Handler handler;

    public static void setHandler(Handler h) {
        handler = h;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void sendMessage(Message message) {
        // The field is read once, so the null check and the send both use the same Handler even if
        // another thread swaps it meanwhile.
        Handler h = handler;
        if (h != null) {
            h.sendMessage(message);
        }
    }
}

/*
 * Two overloads: one takes a string resource id, the other takes ready text.
 */
package com.belbezo.zumaz.chat;

/**
 * A screen that shows the tips of its requests and messages.
 */
public interface TipMsgView {
    void onTipMsg(int resId);

    void onTipMsg(String tip);
}

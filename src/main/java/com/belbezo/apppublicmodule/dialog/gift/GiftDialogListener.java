package com.belbezo.apppublicmodule.dialog.gift;

import com.belbezo.apppublicmodule.msg.custommsg.GiftChatMsg;

/** What a gift dialog reports to its screen. */
public interface GiftDialogListener {

    /** The amount the user has spent, as the screen knows it. */
    int getSpend();

    /** A gift was chosen and is to be sent as msg. */
    void onSendGiftMsg(GiftChatMsg msg);

    /** The dialog closed; msg is the last gift message sent from it, or null. */
    void onGiftDismiss(GiftChatMsg msg);
}

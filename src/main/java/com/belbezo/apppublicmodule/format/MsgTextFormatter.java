/*
 * Fills a notice's placeholders from a map and colours the whole result with one span.
 */
package com.belbezo.apppublicmodule.format;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Map;

/**
 * Turns a room notice into coloured text: each "{key}" in the content is replaced by extra's
 * value for key, and the whole text takes the given colour.
 */
public class MsgTextFormatter {

    public CharSequence format(String content, int color, Map<String, String> extra) {
        // Null content gives empty text; a null map leaves every placeholder as written.
        String text = content == null ? "" : content;
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                // Each occurrence is replaced and a null value counts as empty: "sent a {gift}"
                // with gift→"rose" gives "sent a rose".
                text = text.replace("{" + entry.getKey() + "}", entry.getValue() == null ? "" : entry.getValue());
            }
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}

/*
 * Colours parts of a text from parallel arrays of keys and colours, returning a new builder over
 * the text.
 */
package com.belbezo.zumaz.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Coloured parts of a text.
 */
public class TextSpanUtils {

    /**
     * Colours keys[i] with colors[i]. Each key is looked for after the previous one, so a key that
     * also occurs inside an earlier part (a count of 3 before an income of 30) is found in its own
     * place; a key that is not found is left plain.
     */
    public static SpannableStringBuilder highlight(String text, String[] keys, int[] colors) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int from = 0;
        // Only as many pairs as the shorter array holds are used; extra keys or colours are
        // ignored.
        for (int i = 0; i < keys.length && i < colors.length; i++) {
            if (keys[i] == null || keys[i].isEmpty()) {
                continue;
            }
            // For "3 calls, 30 coins" with keys {"3","30"}: "3" is found at 0 and from becomes 1,
            // then "30" is found at 9 and coloured over 9 to 11. A skipped or missing key leaves
            // from unchanged.
            int start = text.indexOf(keys[i], from);
            if (start < 0) {
                continue;
            }
            from = start + keys[i].length();
            builder.setSpan(new ForegroundColorSpan(colors[i]), start, from, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}

/*
 * Creates a wheel DatePicker preset from a birthday text. createPicker only forwards to
 * createDatePicker; the caller still sets the listener and shows the picker.
 */
package com.belbezo.zumaz.utils;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.DatePicker;

/**
 * Builds the birthday picker of the age tips.
 */
public class DatePickerHelper {

    /**
     * A date picker for the birthday, opened at the given birthday ("yyyy-MM-dd") when it is one;
     * the picked date goes to the listener the caller sets.
     */
    public static DatePicker createDatePicker(Activity activity, String birthday) {
        DatePicker picker = new DatePicker(activity);
        // A null birthday gives no parts, and a text without exactly three dash-separated parts is
        // ignored. Three numbers preset year, month and day in that order.
        String[] parts = birthday == null ? new String[0] : birthday.split("-");
        if (parts.length == 3) {
            try {
                picker.setDefaultValue(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                        Integer.parseInt(parts[2]));
            } catch (NumberFormatException ignored) {
                // not a date: the picker keeps its own default
            }
        }
        return picker;
    }

    public static DatePicker createPicker(Activity activity, String birthday) {
        return createDatePicker(activity, birthday);
    }
}

package com.belbezo.zumaz.utils;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.DatePicker;

/**
 * Builds the birthday picker of the age tips.
 */
public class DatePickerHelper {

    /** A date picker for the birthday; the picked date goes to the listener the caller sets. */
    public static DatePicker createDatePicker(Activity activity, String birthday) {
        return new DatePicker(activity);
    }

    public static DatePicker createPicker(Activity activity, String birthday) {
        return createDatePicker(activity, birthday);
    }
}

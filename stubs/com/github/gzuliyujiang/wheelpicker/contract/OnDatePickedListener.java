// Stand-in for AndroidPicker's wheelpicker.contract.OnDatePickedListener (not served by any
// registry here).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    /** month is 1-based (1 = January). */
    void onDatePicked(int year, int month, int day);
}

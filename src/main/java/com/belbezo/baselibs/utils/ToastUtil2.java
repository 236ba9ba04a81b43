/*
 * Shows short toasts from any thread. A call on the main thread shows the toast at once; a call
 * from another thread is posted to a Handler on the main looper.
 */
package com.belbezo.baselibs.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.belbezo.baselibs.AppContext;

/**
 * Short toasts on the application context, posted to the main thread when called from another.
 */
public class ToastUtil2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final CharSequence text) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable toast = () -> Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            MAIN.post(toast);
        }
    }

    public static void show(int resId) {
        // The resource string is looked up on the calling thread, before the thread check.
        show(AppContext.getContext().getString(resId));
    }

    public static void showToast(int resId) {
        show(resId);
    }
}

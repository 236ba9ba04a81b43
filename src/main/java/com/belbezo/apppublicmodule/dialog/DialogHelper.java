/*
 * Builds a two-button confirmation dialog and returns it unshown, so the caller decides when to
 * show it and may adjust it first. Each button closes the dialog before it reports to the
 * listener.
 */
package com.belbezo.apppublicmodule.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.belbezo.zumaz.R;

public class DialogHelper {

    public interface OnActionListener {
        void doOkAction();

        void doCancelAction();
    }

    /** An OK / cancel dialog (not shown yet); the title is left out when it is empty. */
    public static AlertDialog createConfirmDialog(Context context, String title, String message,
                                                  boolean cancelable, final OnActionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.base_ok, (dialog, which) -> {
                    // Dismissing first means the dialog is already gone when the listener runs,
                    // even if the listener opens another dialog.
                    dialog.dismiss();
                    // A null listener is allowed; the buttons then only close the dialog.
                    if (listener != null) {
                        listener.doOkAction();
                    }
                })
                .setNegativeButton(R.string.base_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.doCancelAction();
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.create();
    }
}

/*
 * onCreateDialog builds an AlertDialog with the tip text and two buttons. The cancel button has no
 * listener, so it only closes the dialog. The positive button passes the activity to
 * AppRouter.openEditProfile.
 */
package com.belbezo.zumaz.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belbezo.zumaz.AppRouter;
import com.belbezo.zumaz.R;

/**
 * Asks a user whose profile is not complete yet to complete it before going on; the positive
 * button opens the profile editor.
 */
public class CompleteinfoDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached, so the dialog is built only
        // while it is attached.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.complete_info_tip)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.complete_info_go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity is looked up again when the button is clicked instead of
                        // being kept from onCreateDialog.
                        AppRouter.openEditProfile(requireActivity());
                    }
                })
                .create();
    }
}

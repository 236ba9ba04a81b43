/*
 * Checks the camera and the microphone together and, when either is missing, asks for both through
 * a view-less fragment added just for the request. The fragment carries the callback, removes
 * itself once the result arrives, and then either runs the callback or shows the toast.
 */
package com.belbezo.apppublicmodule.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belbezo.baselibs.utils.ToastUtil2;
import com.belbezo.zumaz.R;

/**
 * Asks for the camera and the microphone. The callback runs at once when both are granted, or
 * after the user grants them; a refusal shows a toast and skips the callback.
 */
public class PermissionHelper {

    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private static final String TAG = "permission_helper";

    public interface PermissionCallback {
        void onRequestSuccess();
    }

    public static void requestPermission(FragmentActivity activity, PermissionCallback callback) {
        // A null or finishing activity ends the call quietly: no request, no callback, no toast.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        boolean granted = true;
        for (String permission : PERMISSIONS) {
            // Both must be granted; with the camera granted and the microphone refused, granted
            // ends false and both are requested again.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onRequestSuccess();
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        // The commit runs immediately so the fragment is attached before requestPermissions, which
        // throws an exception on a fragment not yet added to a manager.
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(PERMISSIONS, 1);
    }

    /** A fragment without a view that receives the permission result. */
    public static class RequestFragment extends Fragment {
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An interrupted request returns empty arrays; a length of 0 differs from 2, so it
            // counts as a refusal. The request code is not checked.
            boolean granted = grantResults.length == PERMISSIONS.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (granted && callback != null) {
                callback.onRequestSuccess();
            } else {
                ToastUtil2.show(R.string.base_permission_denied);
            }
        }
    }
}

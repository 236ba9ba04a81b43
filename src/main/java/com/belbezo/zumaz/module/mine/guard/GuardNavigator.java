/*
 * Opens a user's guard list as a web page through AppRouter.
 */
package com.belbezo.zumaz.module.mine.guard;

import android.content.Context;

import com.belbezo.zumaz.AppRouter;
import com.dalretec.modellib.net.ApiUrls;

/**
 * Opens a user's guard page: the guard list page of ApiUrls for that user (the native guard
 * screen belongs to the larger program).
 */
public class GuardNavigator {

    public static void openGuardPage(Context context, String userId) {
        // userId is appended as it stands, with no URL encoding.
        AppRouter.openWebPage(context, ApiUrls.GUARD_LIST_URL + "?userid=" + userId, null, true);
    }
}

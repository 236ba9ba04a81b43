/*
 * Drives ConfirmActionSheet against the test server from end to end. A sheet is built for user
 * 10002 with one ConfirmItem and shown. Its first row is clicked, and the confirmation dialog's
 * message is checked. The effect of the positive button is then read back from the server as
 * 10002's blacklist state. The item's url is the request the sheet sends, and the closing unblock
 * call puts that state back.
 */
package com.belbezo.zumaz.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.belbezo.zumaz.R;
import com.belbezo.zumaz.ui.ConfirmActionSheet;
import com.belbezo.zumaz.testsupport.TestServer;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.ConfirmItem;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.net.ApiFactory;
import com.dalretec.modellib.net.api.NearbyApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConfirmActionSheetTest {

    @Test
    public void itemAsksWithNicknameAndTitleThenSendsItsUrlToTheServer() {
        // Logs in first, so that the profile request and the block request both run under this
        // session.
        TestServer.login("10001", "123456");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // blockingGet waits for the profile, whose nickname "Tom" is what the confirm message must
        // show.
        CurrentUser tom = RemoteApi.requestUserProfile("10002").blockingGet();
        ConfirmItem item = new ConfirmItem();
        item.title = "Block";
        item.url = "https://chatapp.example/nearby/blocked.php?userid=10002";

        new ConfirmActionSheet(activity).addItems(tom, Collections.singletonList(item)).show();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The format string takes the nickname first, then the item title.
        assertEquals(activity.getString(R.string.str_manager_option_confirm_tip, "Tom", "Block"),
                shadowOf(confirm).getMessage().toString());

        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work, so the request's result is handled before the state is
        // read back.
        ShadowLooper.idleMainLooper();
        assertEquals(1, RemoteApi.requestUserProfile("10002").blockingGet().getBlacklistState());
        // Undoes the block directly through NearbyApi, so the server no longer lists 10002 as
        // blocked.
        ApiFactory.service(NearbyApi.class).unblockUser("10002").blockingGet();
    }
}

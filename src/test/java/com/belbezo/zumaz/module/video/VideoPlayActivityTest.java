/*
 * Tests the full-screen video player. The first test seeds the shared feed with one page of
 * recommend videos and opens the player at row 18. It then checks paging, pausing, greeting, edge
 * toasts and close. The second test draws a bare page container with real graphics and checks that
 * its corner is cut away while its centre keeps the content.
 */
package com.belbezo.zumaz.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import com.belbezo.baselibs.utils.PropertiesUtil;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.friend.SwipeTouchLayout;
import com.belbezo.zumaz.testsupport.TestServer;
import com.dalretec.modellib.api.VideoApi;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.feed.FeedItem;
import com.dalretec.modellib.data.store.UserDataStore;
import com.ksyun.media.player.KSYTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void opensAtTheRowPlaysPausesGreetsAndLoadsMoreNearTheEnd() {
        TestServer.login("10001", "123456");
        List<FeedItem> feed = new ArrayList<>();
        // Each user from the first server page is wrapped in a FeedItem with type and style set to
        // 1.
        for (FriendRealm friend : VideoApi.getVideoList("recommend", 1, 0, 0f, 0f, 0, 0, 20, false).blockingFirst().getVideos()) {
            FeedItem item = new FeedItem();
            item.type = 1;
            item.style = 1;
            item.video = friend;
            feed.add(item);
        }
        // The intent carries only position, offset and tab name, so the player reads its rows from
        // UserDataStore.
        UserDataStore.getInstance().setFeedList(feed);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("VideoPlayposition", 18).putExtra("offset", 20).putExtra("tabname", "recommend");
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // Row 18 of 20 is within 3 of the end, so opening there requests the next page from offset
        // 20. The 200 ms idle lets that reply arrive.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        // Opened at row 18, within 3 of the end: the next page came from the server.
        ViewPager2 pager = activity.findViewById(R.id.view_pager2);
        assertEquals(18, pager.getCurrentItem());
        assertTrue(pager.getAdapter().getItemCount() > 20);

        RecyclerItemNormalHolder holder = (RecyclerItemNormalHolder)
                ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(18);
        View page = holder.itemView;
        assertTrue(((KSYTextureView) holder.getVideoPlayer().getChildAt(0)).isPlaying());
        // A tap pauses and shows the play icon; a second tap resumes and hides it.
        holder.getVideoPlayer().performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ic_video_play_img).getVisibility());
        holder.getVideoPlayer().performClick();
        assertEquals(View.GONE, page.findViewById(R.id.ic_video_play_img).getVisibility());

        // The greeting swaps the greet button for the message button and stores today's date for
        // that row's user.
        page.findViewById(R.id.say_hello_lay).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.say_hello_lay).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.send_message_lay).getVisibility());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), PropertiesUtil.getInstance()
                .getString(feed.get(18).video.getUserId() + PropertiesUtil.SpKey.HAS_SAY_HELLO, ""));

        // A drag that ends where it began, on the first or the last page, says so.
        pager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        // A fake drag with no movement ends where it began. On page 0 it shows one toast, and on
        // the last page it shows a different one.
        pager.beginFakeDrag();
        pager.endFakeDrag();
        assertEquals("已经到顶了", ShadowToast.getTextOfLatestToast());
        pager.setCurrentItem(pager.getAdapter().getItemCount() - 1, false);
        ShadowLooper.idleMainLooper();
        pager.beginFakeDrag();
        pager.endFakeDrag();
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.close_img).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPageIsDrawnWithRoundedCorners() {
        SwipeTouchLayout page = new SwipeTouchLayout(RuntimeEnvironment.getApplication());
        View video = new View(RuntimeEnvironment.getApplication());
        video.setBackgroundColor(Color.RED);
        page.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Exact 100x100 measure and layout give the child the full area, so only clipping can
        // change the corner.
        page.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(drawn));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(0, 0));
        assertEquals(Color.RED, drawn.getPixel(50, 50));
    }
}

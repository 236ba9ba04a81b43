/*
 * Exercises the friend video list fragment of the recommend tab against the test server. The tests
 * cover offset paging, opening the player from a tapped row, rebuilding the view on re-attach,
 * autoplay of the first visible video, say-hello marking, releasing web strips on hide, and badge
 * sizing. setUp signs in, clears the fragment's static click-time gate and shows a fresh fragment.
 * Its list and adapter go into fields that every test reads, and the first page of 20 has already
 * loaded.
 */
package com.belbezo.zumaz.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.belbezo.baselibs.utils.PropertiesUtil;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.friend.FriendVideoView;
import com.belbezo.zumaz.testsupport.TestServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.data.model.feed.FeedItem;
import com.dalretec.modellib.data.store.UserDataStore;
import com.ksyun.media.player.KSYTextureView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * These three are set anew in setUp for each test.
     */
    private NewFriendVideoListFragment fragment;
    private RecyclerView list;
    private BaseQuickAdapter adapter;

    @Before
    public void setUp() throws Exception {
        TestServer.login("10001", "123456");
        // lastClickTime is a static field of the fragment. Zeroing it keeps a tap in this test
        // from falling inside the time window of a tap from an earlier test.
        Field last = NewFriendVideoListFragment.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Bundle args = new Bundle();
        // The type argument selects the tab; the player intent later carries the same value as
        // tabname.
        args.putString("type", "recommend");
        fragment = new NewFriendVideoListFragment();
        fragment.setArguments(args);
        Host.show(fragment);
        list = fragment.getView().findViewById(R.id.rv_list);
        adapter = (BaseQuickAdapter) list.getAdapter();
    }

    @Test
    public void pagesOf20AdvanceTheOffsetAndARowTapOpensThePlayer() {
        assertEquals(20, adapter.getData().size());
        // A load-more while refreshing is dropped.
        ((SwipeRefreshLayout) fragment.getView().findViewById(R.id.refreshLayout)).setRefreshing(true);
        // With the refresh spinner showing, the load-more request is ignored and the data stays at
        // 20 rows.
        fragment.onLoadMoreRequested();
        assertEquals(20, adapter.getData().size());
        ((SwipeRefreshLayout) fragment.getView().findViewById(R.id.refreshLayout)).setRefreshing(false);
        fragment.onLoadMoreRequested();   // the rest of the users: the offset goes from 20 to 40
        int total = adapter.getData().size();
        // The second page holds fewer than 20 users, so the total lands between 21 and 39.
        assertTrue(total > 20 && total < 40);
        fragment.onLoadMoreRequested();   // an empty page ends paging and keeps the offset
        assertEquals(total, adapter.getData().size());

        Intent player = tapRow(1);
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("VideoPlayposition", -1));
        // The offset is 40, not the row total. It steps by the page size of 20 for each non-empty
        // page, and the empty third page leaves it unchanged.
        assertEquals(40, player.getIntExtra("offset", -1));
        assertEquals("recommend", player.getStringExtra("tabname"));
        // The player gets its rows through UserDataStore, so the stored list must match the
        // adapter's data.
        assertEquals(total, UserDataStore.getInstance().getVideoList().size());
    }

    /** Taps the row at index of the data, as a finger does, and returns the screen it opens. */
    private Intent tapRow(int index) {
        // The idle finishes layout, so view holders exist to look up.
        ShadowLooper.idleMainLooper();
        // Adapter positions count the header row, so data index 1 is adapter position header count
        // plus 1.
        View row = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + index).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms apart at the same point make a tap. The view posts its click, and
        // the idle below runs it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    @Test
    public void rowsThePlayerLoadsLaterStayOutOfTheList() {
        // The player opens on data row 0, with the list's page of 20 taken from the store.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, tapRow(0)).setup().get();
        ViewPager2 pager = player.findViewById(R.id.view_pager2);
        pager.setCurrentItem(17, false);   // three from the end: the player loads the next page
        // The wait gives the player's next-page request time to return.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(pager.getAdapter().getItemCount() > 20);
        player.findViewById(R.id.close_img).performClick();

        assertEquals(20, adapter.getData().size());
        list.scrollToPosition(adapter.getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        // The last adapter item is scrolled into view, and the holder for data index 19 exists
        // after it. The list still ends at its own 20th row, with none of the player's added rows.
        assertTrue(list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + 19) != null);
    }

    @Test
    public void aViewBuiltAgainForTheKeptInstanceListsAndPlaysTheFeed() {
        // Detaching and re-attaching destroys and recreates the view while the same fragment
        // instance and its data stay in place.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        ShadowLooper.idleMainLooper();
        RecyclerView rebuilt = fragment.getView().findViewById(R.id.rv_list);
        BaseQuickAdapter rows = (BaseQuickAdapter) rebuilt.getAdapter();
        assertEquals(20, rows.getData().size());
        // A 2 px scroll lets the list come to rest, and that rest starts playback of the first
        // visible row.
        rebuilt.smoothScrollBy(0, 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FriendVideoView video = rebuilt.findViewHolderForAdapterPosition(rows.getHeaderLayoutCount())
                .itemView.findViewById(R.id.videoView);
        ShadowLooper.idleMainLooper();
        // The player is the first child of FriendVideoView.
        assertTrue(((KSYTextureView) video.getChildAt(0)).isPlaying());
    }

    @Test
    public void sayHelloMarksTheRowForTodayBelowTheHeaderRow() {
        final List<Integer> changed = new ArrayList<>();
        // Only the start of each changed range is kept. Both overloads are overridden, and the
        // payload one does not call the other, so every notification is counted once in either
        // form.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                changed.add(start);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                changed.add(start);
            }
        });
        // With a header present, data index 0 is adapter position 1.
        int headerRow = adapter.getHeaderLayoutCount() > 0 ? 1 : 0;
        assertEquals(1, headerRow);
        FeedItem first = (FeedItem) adapter.getData().get(0);
        View hello = list.findViewHolderForAdapterPosition(headerRow).itemView.findViewById(R.id.say_hello_lay);
        hello.performClick();
        hello.performClick();   // within the second: dropped
        assertEquals(1, changed.size());
        // One change at position 1 shows the header offset is applied to the notified row.
        assertEquals(1, (int) changed.get(0));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The greeting is stored as today's date under the user id joined with the HAS_SAY_HELLO
        // key.
        assertEquals(today, PropertiesUtil.getInstance().getString(
                first.video.getUserId() + PropertiesUtil.SpKey.HAS_SAY_HELLO, ""));
        // The idle lets the changed row rebind, so the greet button gives way to the message
        // button.
        ShadowLooper.idleMainLooper();
        View row = list.findViewHolderForAdapterPosition(headerRow).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.say_hello_lay).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.send_message_lay).getVisibility());
        row.findViewById(R.id.send_message_lay).performClick();   // the chat: not a screen of this app
        assertEquals(fragment.getString(R.string.screen_not_in_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theListPlaysTheFirstVisibleVideoWhenItComesToRest() {
        ShadowLooper.idleMainLooper();
        // The 2 px scroll only brings the list to rest; the first row then gets its URL, and a
        // further idle lets it start playing.
        list.smoothScrollBy(0, 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FriendVideoView video = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount())
                .itemView.findViewById(R.id.videoView);
        FeedItem first = (FeedItem) adapter.getData().get(0);
        KSYTextureView player = (KSYTextureView) video.getChildAt(0);
        assertEquals(first.video.getVideoUrl(), player.getDataSource());
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());
    }

    @Test
    public void webStripsAreReleasedWhenHiddenAndRebuiltWhenShown() {
        // The first header child is the web strip, which holds one web view while shown.
        ViewGroup strip = (ViewGroup) adapter.getHeaderLayout().getChildAt(0);
        assertEquals(1, strip.getChildCount());
        fragment.onHiddenChanged(true);
        // Hiding the fragment empties the strip, and showing it again builds a new child.
        assertEquals(0, strip.getChildCount());
        fragment.onHiddenChanged(false);
        assertEquals(1, strip.getChildCount());
    }

    @Test
    public void badgesAreScaledTo14dpHigh() {
        View row = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView;
        ViewGroup tags = row.findViewById(R.id.ll_tags);
        FeedItem first = (FeedItem) adapter.getData().get(0);
        // The test expects the first row to carry at least one badge.
        int w = first.video.getBadges().get(0).getWidth(), h = first.video.getBadges().get(0).getHeight();
        // The width is w*14/h in integer dp before conversion. A 30x20 badge, for example, gives
        // 420/20 = 21 dp, and a 25x20 badge gives 350/20 = 17 dp, not 17.5.
        assertEquals((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w * 14 / h, row.getResources().getDisplayMetrics()),
                tags.getChildAt(0).getLayoutParams().width);
        assertEquals((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, row.getResources().getDisplayMetrics()),
                tags.getChildAt(0).getLayoutParams().height);
    }
}

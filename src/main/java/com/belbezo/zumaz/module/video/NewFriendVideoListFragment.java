/*
 * Shows a grid of friend video items with pull-to-refresh, paged load-more, a row of header
 * banners (image carousels and embedded browser views) and scroll-driven video playback. When the
 * page becomes visible, onRealVisible asks VideoListPresenter for fresh data, and results come
 * back through the VideoListView callbacks: onRefreshData rebuilds the headers and replaces the
 * list, while onLoadMore appends a page and advances mOffset. Browser views are released whenever
 * the page is hidden or stopped. On return, refreshOrRestoreWebViews either reattaches them from
 * the parallel lists mWebItems and mWebContainers, or runs a full refresh if more than three
 * minutes have passed. initView must run before any refresh, because it creates the presenter,
 * adapter and item decoration that the callbacks use.
 */
package com.belbezo.zumaz.module.video;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbezo.baselibs.base.BaseRecyclerViewNothingFragment;
import com.belbezo.baselibs.utils.DensityUtil;
import com.belbezo.baselibs.utils.ImageLoader2;
import com.belbezo.baselibs.utils.PropertiesUtil;
import com.belbezo.baselibs.utils.ToastUtil2;
import com.belbezo.zumaz.AppRouter;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.mvp.view.VideoListView;
import com.belbezo.zumaz.presenter.VideoListPresenter;
import com.belbezo.zumaz.module.home.floatad.FloatAdController;
import com.belbezo.zumaz.module.home.floatad.FloatAdView;
import com.belbezo.zumaz.mvideoplayer.VideoPlayerManager;
import com.belbezo.zumaz.tag.LinkRouter;
import com.belbezo.zumaz.web.BrowserView;
import com.belbezo.zumaz.widget.SpaceItemDecoration;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.store.RealmHelper;
import com.dalretec.modellib.data.store.UserDataStore;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.BannerItem;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.FloatAdData;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.feed.FeedItem;
import com.dalretec.modellib.data.model.gift.Gift;
import com.elvishew.xlog.XLog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewFriendVideoListFragment extends BaseRecyclerViewNothingFragment implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, VideoListView {
    /**
     * Argument keys read in onCreate, together with the plain "type" key.
     */
    private static final String SPAN_COUNT_KEY = "spanCount";
    private static final String POS_KEY = "pos";
    private static final String TAB_NAME_KEY = "tabName";
    private static final int MIN_SPAN_COUNT = 2;
    private static final int DEFAULT_SPAN_COUNT = 2;
    /**
     * Sent to the presenter as the position argument of every refresh unless the arguments supply
     * another.
     */
    private static final int DEFAULT_POS = 1;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mFriendRecycleView;
    @BindView(R.id.fl_ad)
    FloatAdView floatAdView;

    private VideoListAdapter mAdapter;
    private String type;
    /**
     * Read from the arguments first, then replaced in initView by the user type: 2 columns for
     * user type 1, 1 column otherwise. It is also passed to loadMoreData.
     */
    private int mSpanCount = DEFAULT_SPAN_COUNT;
    private int mPosition = DEFAULT_POS;
    private boolean mViewInitialized;
    /**
     * Paging offset. A swipe refresh sets it to 0, a delivered refresh sets it to 20, and each
     * non-empty load-more adds 20. Item clicks pass it to the video screen.
     */
    private int mOffset;
    private VideoListPresenter mPresenter;
    private CurrentUser mCurrentUser;
    private SpaceItemDecoration mItemDecoration;
    private FloatAdController mFloatAdController;
    private String tabType;
    /**
     * Parallel lists: index i of mWebItems and mWebContainers describe the same webview banner.
     * mBrowserViews holds only the views currently attached to those containers.
     */
    private List<FrameLayout> mWebContainers;
    private List<BannerInfo> mWebItems;
    private List<BrowserView> mBrowserViews;
    /**
     * True while browser views are attached. releaseWebViews clears it, and
     * refreshOrRestoreWebViews uses it to skip a second attach.
     */
    private boolean webViewsReady;
    /**
     * Time of the last refresh or load-more request, read by the three-minute check in
     * refreshOrRestoreWebViews.
     */
    private long lastRefreshTime;
    /**
     * Static, so the one-second click throttle is shared by every instance of this fragment and by
     * every caller of canClick.
     */
    private static long lastClickTime;

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        tabType = bundle.getString("type");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so fields such as mOffset keep their values
        // across recreation; onDestroyView clears mViewInitialized, so the new view is set up.
        setRetainInstance(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The feed type passed to every presenter call and to AppRouter.openVideoList.
            type = bundle.getString("type");
            mSpanCount = bundle.getInt(SPAN_COUNT_KEY, DEFAULT_SPAN_COUNT);
            mPosition = bundle.getInt(POS_KEY, DEFAULT_POS);
        }
        // A zero span count from the arguments falls back to 2, because GridLayoutManager rejects
        // counts below 1.
        if (mSpanCount == 0) {
            mSpanCount = DEFAULT_SPAN_COUNT;
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        final FragmentActivity activity = getActivity();
        if (activity == null) return;
        // Runs the setup only once per view. Without this guard, decorations and listeners would
        // be added again on the same RecyclerView; onDestroyView resets it for a recreated view.
        if (!mViewInitialized) {
            mPresenter = new VideoListPresenter(this);
            mCurrentUser = RemoteApi.getUserProfile();
            // With no profile available, the user is treated as type 1, which gives the two-column
            // grid.
            int userType = mCurrentUser != null ? mCurrentUser.getUserType() : 1;
            mSpanCount = userType == 1 ? 2 : 1;
            int decorationSize = getResources().getDimensionPixelSize(R.dimen.space_friend_list_item);
            int mBannerSize = getResources().getDimensionPixelSize(R.dimen.space_12);
            int mPicSize = getResources().getDimensionPixelSize(R.dimen.space_16);

            if (userType == 1) {
                mItemDecoration = new SpaceItemDecoration(mSpanCount, mPicSize, mBannerSize, mPicSize, mBannerSize, true);
            } else {
                mItemDecoration = new SpaceItemDecoration(mSpanCount, mPicSize, mBannerSize, mPicSize, mBannerSize, true);
            }

            mFriendRecycleView.addItemDecoration(mItemDecoration);
            mFriendRecycleView.setClipToPadding(false);
            mFriendRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            GridLayoutManager mLayoutManager = new GridLayoutManager(activity, mSpanCount);
            mFriendRecycleView.setLayoutManager(mLayoutManager);
            mAdapter = new VideoListAdapter(new ArrayList<>());
            mAdapter.setOnLoadMoreListener(this, mFriendRecycleView);
            mFriendRecycleView.setAdapter(mAdapter);
            // Item taps go through this touch listener (mItemClickListener) rather than an adapter
            // click listener. Child taps reach onItemChildClick.
            mFriendRecycleView.addOnItemTouchListener(mItemClickListener);
            ((SimpleItemAnimator) mFriendRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
            mAdapter.setOnItemChildClickListener(this);

            mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.blue_57aef5));
            mRefreshLayout.setOnRefreshListener(this);
            //最后调用
            mViewInitialized = true;
        }
    }

    private VideoPlayerManager mVideoPlayerManager;

    /**
     * Creates the player manager once per view and then adds a scroll listener that forwards
     * scroll state and the fully visible range to it. It is called on each refresh from
     * onRealVisible.
     */
    private void initScrollListener() {
        if (mVideoPlayerManager == null) {
            mVideoPlayerManager = new VideoPlayerManager(mFriendRecycleView, R.id.videoView);

        }
        this.mFriendRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //根据对应的状态，对视频进行操作
                mVideoPlayerManager.onScrollStateChanged(newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取第一个可见item的位置
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int mFirstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                //获取最后一个item的位置
                int mLastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // The header count is read on every scroll event, since a refresh may add or
                // remove banners.
                int count = mAdapter.getHeaderLayoutCount();
                // Converts adapter positions to data positions by subtracting the header count and
                // clamping at 0. For example, with 1 header, adapter position 5 becomes data
                // position 4; position 0, or -1 when no item is fully visible, becomes 0.
                int firstPos = mFirstVisibleItemPosition - count > 0 ? mFirstVisibleItemPosition - count : 0;
                int lastPos = mLastVisibleItemPosition - count > 0 ? mLastVisibleItemPosition - count : 0;
                mVideoPlayerManager.updateVisibleRange(firstPos, lastPos);
            }
        });
    }

    /**
     * 1秒内只响应一次点击
     */
    public static boolean canClick() {
        boolean isClick;
        if (System.currentTimeMillis() - lastClickTime >= 1000) {
            lastClickTime = System.currentTimeMillis();
            isClick = true;
        } else {
            isClick = false;
        }
        return isClick;
    }

    private boolean mFirstVisible = true;

    private boolean realVisible;


    /**
     * 列表条目的点击事件
     */
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The whole current list is stored in UserDataStore before any check, then the tapped
            // friend is inserted into Realm before the video screen opens. Items with no friend or
            // with type 0 do nothing beyond that.
            final FragmentActivity activity = getActivity();

            if (canClick()) {
                if (activity == null) {
                    return;
                }
                List<FeedItem> data = mAdapter.getData();
                final FeedItem item = mAdapter.getItem(position);
                UserDataStore.getInstance().setFeedList(data);
                if (item == null || item.friend == null || item.type == 0) {
                    return;
                }
                // Makes the next due auto-refresh (more than three minutes old) be skipped once,
                // so coming back from the video screen keeps the list as it was.
                mSkipRefresh = true;
                final FriendRealm friendRealm = item.friend;
                RealmHelper.getInstance().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.insert(friendRealm);
                    }
                });

                if (!TextUtils.isEmpty(friendRealm.getVideoUrl())) {
                    AppRouter.openVideoList(activity, position, type, mOffset);
                } else {
                    AppRouter.openVideoList(activity, position, type, mOffset);
                }
            }
        }
    };

    private boolean mSkipRefresh = false;

    @Override
    public void onRealVisible(boolean refresh, boolean visible) {
        realVisible = visible;
        if (visible) {
            // This is null after onDestroy, so late visibility calls stop here.
            if (mRefreshLayout == null) {
                return;
            }
            if (refresh) {
                lastRefreshTime = System.currentTimeMillis();
                mRefreshLayout.setRefreshing(true);
                initScrollListener();
                mPresenter.refreshData(type,
                        PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.READ_CACHE, true),
                        mCurrentUser, 0, mPosition, false);
            } else {
                XLog.d("autoRefresh onRefresh onRealVisible " + type);
                refreshOrRestoreWebViews();
            }
        } else {
            releaseWebViews();
        }
        if (mVideoPlayerManager != null) {
            if (visible) {
                mVideoPlayerManager.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            } else mVideoPlayerManager.pause();
        }
    }

    private void addHeaderBanners(List<BannerInfo> banners) {

        if (mAdapter != null) {
            mAdapter.removeAllHeaderView();
        }

        // Old browser views go with their headers, before new ones are built; mWebItems and
        // mWebContainers are then rebuilt in the same order so index i pairs them for later
        // restore. An empty banner list leaves nothing to restore.
        releaseWebViews();
        if (mWebContainers != null) {
            mWebContainers.clear();
        }
        // An empty banner list returns with webViewsReady still false from releaseWebViews. Any
        // other list sets it to true, even if it contains no webview banners.
        if (banners.isEmpty()) {
            return;
        }
        webViewsReady = true;
        mWebItems = new ArrayList<>();
        for (final BannerInfo bannerInfo : banners) {
            View headerView = null;
            // Only "image" banners with at least one item and "webview" banners produce a header.
            // Other banners are skipped.
            if ("image".equals(bannerInfo.getType()) && bannerInfo.getItems() != null && !bannerInfo.getItems().isEmpty()) {
                headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_friend_list_banner_image, mFriendRecycleView, false);
                Banner banner = (Banner) headerView;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                int bannerSpace = getResources().getDimensionPixelSize(R.dimen.space_12);
                int sideSpace = getResources().getDimensionPixelSize(R.dimen.space_16);
                layoutParams.setMargins(sideSpace, bannerSpace, sideSpace, 0);
                banner.setIndicatorGravity(BannerConfig.CENTER)
                        .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                        .setImages(bannerInfo.getItems())
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                // setImages was given BannerItem objects, so each path handed to
                                // the loader is one of them.
                                final BannerItem bannerItem = (BannerItem) path;
                                ImageLoader2.getInstance().loadRounded(bannerItem.getImageUrl(), imageView, 5);
                            }
                        }).start()
                        .setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(int i) {
                                mSkipRefresh = true;
                                // The click index is treated as one-based: i = 1 opens item 0.
                                // Indices outside the item list are ignored.
                                i--;
                                if (i >= bannerInfo.getItems().size() || i < 0)
                                    return;
                                final BannerItem bannerItem = bannerInfo.getItems().get(i);
                                if (bannerItem == null) return;
                                final String link = bannerItem.getLink();
                                LinkRouter.open(getActivity(), link);
                            }
                        });
            } else if ("webview".equals(bannerInfo.getType())) {
                mWebItems.add(bannerInfo);
                if (mWebContainers == null) {
                    mWebContainers = new ArrayList<>();
                }
                FrameLayout webFrameLayout = new FrameLayout(getActivity());
                // Each webview header is a 60dp-high container with 16dp side padding, filled by
                // attachBrowserView.
                int space_16 = DensityUtil.dp2px(16.0F);
                webFrameLayout.setPadding(space_16, 0, space_16, 0);
                webFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dp2px(60.0F)));
                mWebContainers.add(webFrameLayout);
                headerView = webFrameLayout;
                attachBrowserView(webFrameLayout, bannerInfo);
            }

            if (headerView != null) {
                mAdapter.addHeaderView(headerView);
                mAdapter.notifyDataSetChanged();
            }

        }

        // This runs after the loop, so the decoration receives the header count once every header
        // has been added.
        mItemDecoration.setHeaderCount(mAdapter.getHeaderLayoutCount());
    }

    @Override
    public void onRefresh() {
        mOffset = 0;
        lastRefreshTime = System.currentTimeMillis();

        if (mPresenter != null) {
            mPresenter.refreshData(type, false, mCurrentUser, 0, mPosition, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A load-more request is ignored while a refresh is showing, so the two cannot both move
        // mOffset.
        if (mRefreshLayout.isRefreshing()) {
        } else {
            lastRefreshTime = System.currentTimeMillis();
            mPresenter.loadMoreData(type, mOffset, mCurrentUser, mSpanCount);
        }
    }

    /**
     * Builds a new browser view each time, holding the activity through a WeakReference. The
     * container is emptied first, so each container holds at most one browser view.
     */
    private void attachBrowserView(FrameLayout webFrameLayout, BannerInfo bannerInfo) {
        if (mBrowserViews == null) {
            mBrowserViews = new ArrayList<>();
        }
        BrowserView browserView = new BrowserView(new WeakReference<Context>(getActivity()));
        browserView.setBackgroundResource(R.drawable.common_bg_gray_round_sp);
        browserView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        browserView.loadPage(bannerInfo.getUrl());
        webFrameLayout.removeAllViews();
        webFrameLayout.addView(browserView);
        mBrowserViews.add(browserView);
    }
    /**
     * Releases every browser view and empties the containers, but keeps mWebContainers and
     * mWebItems so the same headers can be refilled later. The containers are only emptied when
     * browser views exist.
     */
    private void releaseWebViews() {
        webViewsReady = false;
        if (mBrowserViews != null && !mBrowserViews.isEmpty()) {
            for (int i = 0; i < mBrowserViews.size(); i++) {
                mBrowserViews.get(i).release();
            }
            for (int i = 0; i < mWebContainers.size(); i++) {
                mWebContainers.get(i).removeAllViews();
            }

            mBrowserViews.clear();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            mFirstVisible = false;
            XLog.d("autoRefresh onHiddenChanged " + type);
            refreshOrRestoreWebViews();
        } else {
            releaseWebViews();
        }
    }

    private void refreshOrRestoreWebViews() {
        // 1000 * 60 * 3 is 180000 ms. For example, if the last refresh was 200 s ago, the data is
        // refreshed; if it was 60 s ago, only the web views are restored.
        boolean needOnRefresh = System.currentTimeMillis() - lastRefreshTime > 1000 * 60 * 3;
        if (needOnRefresh) {
            // Consumes the flag set by an item or banner click. lastRefreshTime is left unchanged,
            // so the next due check does refresh.
            if (mSkipRefresh) {
                mSkipRefresh = false;
                return;
            }
            XLog.d("onRefresh onRefresh " + type);
            onRefresh();
        } else {
            if (webViewsReady) {
                return;
            }
            XLog.d("onRefresh initWebView " + type);

            if (mWebContainers != null && !mWebContainers.isEmpty() && mWebItems != null) {
                webViewsReady = true;
                for (int i = 0; i < mWebItems.size(); i++) {
                    // Stops at the shorter of the two lists so index i always has a matching
                    // container.
                    if (i >= mWebContainers.size()) {
                        break;
                    }
                    final BannerInfo bannerInfo = mWebItems.get(i);
                    final FrameLayout webFrameLayout = mWebContainers.get(i);
                    if ("webview".equals(bannerInfo.getType())) {
                        attachBrowserView(webFrameLayout, bannerInfo);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores only when the fragment is on screen and the last onRealVisible call reported it
        // visible.
        if (isVisible() && realVisible) {
                XLog.d("autoRefresh onResume " + type);
                refreshOrRestoreWebViews();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onResume, which reattaches the browser views released here.
        releaseWebViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets initView set up the next view instead of skipping it.
        mViewInitialized = false;
        // The player manager works on the old list; initScrollListener makes one for the new.
        if (mVideoPlayerManager != null) {
            mVideoPlayerManager.release();
            mVideoPlayerManager = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWebViews();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // These references are cleared, so any later presenter callback that reaches the list code
        // would find them null.
        mFriendRecycleView = null;
        mAdapter = null;
        mRefreshLayout = null;
        if (mVideoPlayerManager != null) {
            mVideoPlayerManager.release();
            mVideoPlayerManager = null;
        }
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void onTipMsg(int res) {

    }

    @Override
    public void onTipMsg(String msg) {

    }

    @Override
    public void onLoadError(String errorMsg, boolean isRefresh) {
        ToastUtil2.show(errorMsg);
        if (isRefresh) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMore(List<FeedItem> feedItems) {
        if (feedItems != null) {
            mAdapter.addData(feedItems);
            if (feedItems.size() == 0) {
                mAdapter.loadMoreEnd();
            } else {
                mOffset += 20;
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onRefreshData(List<FeedItem> feedItems, List<BannerInfo> banners, List<FriendRealm> notifiUsers, FloatAdData floatAd) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }

        if (feedItems == null) return;
        mOffset = 20;

        // A null banner list keeps the existing headers. A non-null list, even an empty one,
        // replaces them.
        if (banners != null) addHeaderBanners(banners);
        mAdapter.setNewData(feedItems);
        mFriendRecycleView.scrollToPosition(0);
    }

    @Override
    public void onGiftLoaded(Gift gift) {

    }

    @Override
    public void onMessage(String msg) {

    }

    /**
     * Ignored when the view is not bound.
     */
    public void setFloatAd(FloatAdData floatAdData) {

        if (this.floatAdView != null) {
            this.floatAdView.setData(floatAdData);
        }
    }

    /**
     * Today's date as yyyy-MM-dd in the device's default time zone, stored as the value of the
     * user's say-hello key.
     */
    public String getTodayDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        Log.d("wwwdd", "getdate: " + str);
        return str;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FeedItem item = (FeedItem) adapter.getItem(position);
        if (item == null) return;
        final FriendRealm friendRealm = item.friend;
        if (friendRealm == null) return;
        switch (view.getId()) {
            case R.id.say_hello_lay: {
                if (!canClick()) return;
                mPresenter.sayHello(friendRealm.getUserId());
                PropertiesUtil.getInstance().putString(friendRealm.getUserId() + PropertiesUtil.SpKey.HAS_SAY_HELLO, getTodayDate());
                // BaseQuickAdapter keeps every header in one header layout at adapter position 0,
                // so data position p is adapter position p + 1. For example, p = 3 notifies row 4.
                if (adapter.getHeaderLayout() != null) {
                    if (position < adapter.getItemCount()) {
                        adapter.notifyItemChanged(position + 1);
                    }
                } else {
                    if (position <= adapter.getItemCount()) {
                        adapter.notifyItemChanged(position);
                    }
                }
                break;
            }
            case R.id.say_hello_layout: {
                if (!canClick()) return;
                mPresenter.sayHello(friendRealm.getUserId());
                PropertiesUtil.getInstance().putString(friendRealm.getUserId() + PropertiesUtil.SpKey.HAS_SAY_HELLO, getTodayDate());
                if (adapter.getHeaderLayout() != null) {
                    if (position < adapter.getItemCount()) {
                        adapter.notifyItemChanged(position + 1);
                    }
                } else {
                    if (position <= adapter.getItemCount()) {
                        adapter.notifyItemChanged(position);
                    }
                }
                break;
            }
            case R.id.send_message_lay:
            case R.id.send_message_layout: {
                AppRouter.startChat(friendRealm.getUserId(), friendRealm.getNickname());
                break;
            }
        }
    }
}

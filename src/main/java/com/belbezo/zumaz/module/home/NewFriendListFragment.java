/*
 * The fragment is set up in three steps: initArguments reads the key, column count and position,
 * initView builds the grid, adapter and headers, and onRealVisible starts the first refresh. Loads
 * go through RecommendPresenter, which answers through the RecommendView methods. onFeedLoaded
 * replaces the list and resets offset, onRecommendLoaded appends a page and moves offset, and
 * onLoadError ends the spinner or the load-more. offset is the one state that refresh and load
 * more share.
 */
package com.belbezo.zumaz.module.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belbezo.baselibs.base.BaseRecyclerViewNothingFragment;
import com.belbezo.baselibs.utils.ToastUtil2;
import com.belbezo.zumaz.AppRouter;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.home.adapter.FriendListAdapter;
import com.belbezo.zumaz.mvp.view.RecommendView;
import com.belbezo.zumaz.presenter.RecommendPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.VideoListResponse;
import com.dalretec.modellib.data.model.feed.FeedItem;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.store.RealmHelper;

import io.realm.Realm;

import java.util.List;

/**
 * One page of the home tab: the users that the server gives for the tab, in a grid of `type`
 * columns, refreshed on first sight and on pull, more loaded at the end. The first page carries
 * the quick buttons and the recommend strip above the users. A tap stores the user and opens the
 * profile.
 */
public class NewFriendListFragment extends BaseRecyclerViewNothingFragment implements RecommendView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Argument keys used by both buildArguments and initArguments; the two must match.
     */
    private static final String KEY = "key";
    private static final String TYPE = "type";
    private static final String POSITION = "position";

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private String key;
    /**
     * Column count of the grid: 2 unless the arguments give another, and never below 1.
     */
    private int type = 2;
    /**
     * 1-based tab position; only position 1 gets the header views.
     */
    private int position = 1;
    /**
     * Where the next load-more page starts; a refresh sets it and each page advances it.
     */
    private int offset;
    private FriendListAdapter adapter;
    private HomeRecommendHeadView recommendHeadView;
    private RecommendPresenter presenter;

    /** The tab's key, its column count and its 1-based position among the tabs. */
    public static Bundle buildArguments(String key, int type, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, key);
        bundle.putInt(TYPE, type);
        bundle.putInt(POSITION, position);
        return bundle;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        key = bundle.getString(KEY);
        // A missing TYPE falls back to 2, and 0 or a negative value is raised to 1, since the grid
        // needs at least one column. For example, a type of -3 gives 1.
        type = Math.max(1, bundle.getInt(TYPE, 2));
        position = bundle.getInt(POSITION, 1);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void initView() {
        // Views are looked up in getView(), so initView must run after the fragment's view exists.
        refreshLayout = getView().findViewById(R.id.refresh_layout);
        recyclerView = getView().findViewById(R.id.rv_friend_list);
        presenter = new RecommendPresenter(this);
        adapter = new FriendListAdapter();
        adapter.setOnItemClickListener(this);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), type);
        // Header rows span the full width and each user takes one column. Example: with type 2 and
        // two headers, items 0 and 1 take 2 spans and items from 2 on take 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int index) {
                return index < adapter.getHeaderLayoutCount() ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Only the first tab carries the quick buttons and the recommend strip, and the strip
        // starts hidden.
        if (position == 1) {
            adapter.addHeaderView(new HomeQuickView(getContext()));
            recommendHeadView = new HomeRecommendHeadView(getContext());
            recommendHeadView.setVisibility(View.GONE);
            adapter.addHeaderView(recommendHeadView);
        }
        recyclerView.setAdapter(adapter);
        // Load more is tied to recyclerView, so the adapter asks for the next page when the list
        // end comes into view.
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void init() {
    }

    @Override
    public void onRealVisible(boolean refresh, boolean visible) {
        super.onRealVisible(refresh, visible);
        // Loads only on a refresh request while the page is visible. The spinner is turned on by
        // hand, since a refresh started from code does not show it.
        if (refresh && visible) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        CurrentUser user = RemoteApi.getUserProfile();
        // Without a loaded profile nothing is requested, and the spinner is stopped so it does not
        // keep spinning.
        if (user == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // A refresh goes through loadFeed; its answer arrives in onFeedLoaded or onLoadError.
        presenter.loadFeed(key, true, user, 0, position, false);
    }

    @Override
    public void onLoadMoreRequested() {
        CurrentUser user = RemoteApi.getUserProfile();
        if (user == null) {
            // Without a profile, the load-more footer is ended instead of being left loading.
            adapter.loadMoreEnd();
            return;
        }
        // offset, kept from the earlier answers, picks the page; the answer arrives in
        // onRecommendLoaded.
        presenter.loadRecommend(key, offset, user, 0);
    }

    @Override
    public void onFeedLoaded(List<FeedItem> list, List<BannerInfo> banners, List<FriendRealm> friends,
                             VideoListResponse.PageInfo pageInfo) {
        refreshLayout.setRefreshing(false);
        // The server's page offset is preferred, and without page info the number of items
        // received is used. Example: 20 items and no page info give an offset of 20.
        offset = pageInfo != null ? pageInfo.offset : list.size();
        // setNewData replaces all data rows; the header views stay in place.
        adapter.setNewData(list);
        if (recommendHeadView != null) {
            recommendHeadView.resetData(friends);
        }
        // Load more is ended when there is no page info or it reports no more, so only a page that
        // reports more keeps it open.
        if (pageInfo == null || !pageInfo.hasMore) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRecommendLoaded(List<FeedItem> list) {
        // Example: an offset of 20 plus a page of 20 gives 40 for the next request.
        offset += list.size();
        adapter.addData(list);
        // An empty page ends load more; any other page lets the adapter ask again at the end.
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadError(String msg, boolean isRefresh) {
        refreshLayout.setRefreshing(false);
        // A failed refresh only stops the spinner; a failed load more also marks the footer as
        // failed.
        if (!isRefresh) {
            adapter.loadMoreFail();
        }
        ToastUtil2.show(msg);
    }

    @Override
    public void onGiftLoaded(Gift gift) {
    }

    @Override
    public void onGiftError(String msg) {
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtil2.show(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int index) {
        FragmentActivity activity = getActivity();
        final FeedItem item = adapter.getItem(index);
        // getItem may return null for an index outside the data. That tap is ignored, as is a tap
        // on an item without a user.
        if (activity == null || item == null || item.user == null) {
            return;
        }
        final FriendRealm user = item.user;
        // The tapped user is stored in Realm before the profile opens, inside a transaction as
        // Realm requires for writes.
        RealmHelper.getInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insert(user);
            }
        });
        AppRouter.openUserHome(activity, user.getUserId(), user.getId(), user.getAvatar());
    }

    @Override
    public void onDestroyView() {
        // Detached before super.onDestroyView, while the fragment's views still exist.
        presenter.detachView();
        super.onDestroyView();
    }
}

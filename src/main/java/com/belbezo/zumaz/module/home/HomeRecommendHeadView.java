/*
 * Shows a horizontal strip of recommended users, with a change button that asks
 * RecordListPresenter for the next block of five. Results arrive through onListLoaded from the
 * presenter or resetData from a caller, and both hide the whole view when the list is null or
 * empty. Tapping a user notifies an optional listener, stores the user in Realm, then opens the
 * user's link or detail page.
 */
package com.belbezo.zumaz.module.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbezo.baselibs.base.BaseFrameView;
import com.belbezo.baselibs.utils.DensityUtil;
import com.belbezo.zumaz.AppRouter;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.home.adapter.RecommendAdapter;
import com.belbezo.zumaz.presenter.RecordListPresenter;
import com.belbezo.zumaz.mvp.view.RecordListView;
import com.belbezo.zumaz.tag.LinkRouter;
import com.belbezo.zumaz.widget.SpaceItemDecoration;
import com.dalretec.modellib.data.store.RealmHelper;
import com.dalretec.modellib.data.model.FriendRealm;
import com.luck.picture.lib.tools.DoubleUtils;

import io.realm.Realm;

import java.util.List;

public class HomeRecommendHeadView extends BaseFrameView implements BaseQuickAdapter.OnItemClickListener, RecordListView {
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    private RecommendAdapter adapter;
    private RecordListPresenter presenter;
    /**
     * Offset for the next presenter.loadList call; it grows by 5 for each non-null result, and
     * resetData sets it back to 0 before counting its own list.
     */
    private int offset;

    /**
     * Optional; when set, it is notified before the tapped item is stored and opened.
     */
    private HomeActionListener itemClickStateCallback;

    public void setItemClickStateCallback(HomeActionListener itemClickStateCallback) {
        this.itemClickStateCallback = itemClickStateCallback;
    }

    public HomeRecommendHeadView(Context context) {
        super(context);
    }

    public HomeRecommendHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecommendHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        setFocusableInTouchMode(false);
        rv_recommend.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_recommend.setFocusable(false);
        rv_recommend.setFocusableInTouchMode(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv_recommend.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(5, DensityUtil.dp2px(8.0F), true);
        rv_recommend.addItemDecoration(spaceItemDecoration);
        adapter = new RecommendAdapter();
        adapter.setOnItemClickListener(this);
        rv_recommend.setAdapter(adapter);
        // The presenter is given this view and reports its results to onListLoaded.
        presenter = new RecordListPresenter(this);
    }

    @OnClick(R.id.tv_change)
    public void onClick(View view) {
        // A fast second tap is ignored, so a double tap sends one request.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // Asks for 5 items from the current offset; offset only moves once the result arrives.
        // Example: after resetData with a list, offset is 5, so the first tap calls loadList(5,
        // 5).
        presenter.loadList(offset, 5);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final Activity activity = (Activity) getContext();
        if (null == activity) {
            return;
        }
        final FriendRealm item = this.adapter.getItem(position);
        if (null != item) {
            if (null != itemClickStateCallback) {
                itemClickStateCallback.onItemClick();
            }
            // The tapped user is written into Realm inside a transaction before navigation starts.
            RealmHelper.getInstance()
                    .executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.insert(item);
                        }
                    });
            // A non-empty link is opened instead of the user detail page.
            if (!TextUtils.isEmpty(item.getLink())) {
                LinkRouter.open(activity,
                        item.getLink());
            } else {
                AppRouter.openUserDetail(activity, item.getUserId());
            }
        }
    }

    @Override
    public void onListLoaded(List<FriendRealm> list) {
        if (null != list) {
            // Offset advances even for an empty list, so the next tap asks for the following
            // block. Example: offset 5 plus an empty result gives 10, with the view hidden.
            offset += 5;
            if (list.isEmpty()) {
                setVisibility(View.GONE);
            } else {
                adapter.setNewData(list);
                setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the strip with a caller's list and restarts paging: offset ends at 5 for any
     * non-null list and at 0 for null.
     */
    public void resetData(List<FriendRealm> list) {
        offset = 0;
        if (null != list) {
            offset += 5;
            if (list.isEmpty()) {
                setVisibility(View.GONE);
            } else {
                adapter.setNewData(list);
                setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Tip messages from the presenter are ignored here.
     */
    @Override
    public void onTipMsg(String msg) {

    }

    @Override
    public void onTipMsg(int resId) {

    }


    @Override
    protected int getViewId() {
        return R.layout.view_home_recommend_head;
    }

}

/*
 * Hosts the video section: a tab strip and ViewPager with one NewFriendVideoListFragment per
 * VideoTab, a banner for new-post notices, an unread badge on the follow tab, and a prompt asking
 * the user to set their age. onCreate reads the tabs cached in Realm, and initView builds the
 * pager and tabs from them, or calls loadVideoTabs when there are none and shows a retry view if
 * that fails. The age prompt opens a date picker, and updateBirthday sends the chosen date and
 * clears the need-set-age flag in the saved profile. BlogNewsManager delivers unread counts and
 * notices through the listener set in initView and is released in onDestroy.
 */
package com.belbezo.zumaz.module.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbezo.baselibs.utils.AnimatorUtil;
import com.dalretec.modellib.api.ConfigApi;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.google.android.material.tabs.TabLayout;
import com.belbezo.apppublicmodule.msg.custommsg.ToolTipsMsg;
import com.belbezo.apppublicmodule.widget.LoadingDialog;
import com.belbezo.baselibs.adapter.AdapterPageChangeListener;
import com.belbezo.baselibs.adapter.BaseFragmentPagerAdapter;
import com.belbezo.baselibs.adapter.FragmentFactory;
import com.belbezo.baselibs.utils.ImageLoader2;
import com.belbezo.baselibs.utils.ToastUtil2;
import com.belbezo.zumaz.AppRouter;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.base.BaseFragment;
import com.belbezo.zumaz.dialog.CompleteinfoDialog;
import com.belbezo.zumaz.module.MainActivity;
import com.belbezo.zumaz.module.blogs.BlogNewsActivity;
import com.belbezo.zumaz.module.blogs.BlogNewsManager;
import com.belbezo.zumaz.utils.DatePickerHelper;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.ResponseExtra;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.VideoTab;
import com.dalretec.modellib.net.result.RequestCallback;

import io.realm.Realm;

import java.util.List;

/**
 * 视频
 *
 */
public class VideoFragment extends BaseFragment implements
        TabLayout.OnTabSelectedListener,BlogNewsManager.UnreadListener,
        VideoListCallback{
    @BindView(R.id.ll_news_tips)
    LinearLayout ll_news_tips;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_unread)
    TextView tv_top_unread;
    @BindView(R.id.btn_send)
    ImageView btn_send;

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Null until Realm or the network supplies it; the adapter, initTabs and every fragment the
     * adapter creates all read this same list.
     */
    private List<VideoTab> videoTabs = null;
    private VideoPagerAdapter pagerAdapter;
    private ToolTipsMsg toolTipsMsg;

    /**
     * Kept current by the page-change listener in initView; updateUnread compares it with
     * followTabIndex.
     */
    private int currentPageIndex;
    private TextView unreadTextView;
    /**
     * Stays 0 unless a tab of type "follow" exists, so without a follow tab, being on page 0 also
     * suppresses badge updates.
     */
    private int followTabIndex;
    /**
     * How far the send button slides sideways when it is hidden, measured once in initView.
     */
    private int sendButtonWidth;
    private boolean pendingFlag;

    /**
     * Starts true, so onResume re-sends the visible state only after onHiddenChanged(false) has
     * been received at least once.
     */
    private boolean isHiddenState = true;

    @BindView(R.id.tv_fail_tips)
    View tv_fail_tips;

    private LoadingDialog loadingDialog;
    private LoadingDialog updatingDialog;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public View getContentView() {
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // copyFromRealm detaches the object, so the tab list stays readable after the Realm is
        // closed below.
        Realm realmSession = Realm.getDefaultInstance();
        ResponseExtra responseExtra = realmSession.where(ResponseExtra.class)
                .findFirst();
        if (null != responseExtra) {
            responseExtra = realmSession.copyFromRealm(responseExtra);
        }
        if (null != responseExtra) {
            videoTabs = responseExtra.getVideoTabs();
        }
        realmSession.close();


    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video2;
    }

    @Override
    public void initView() {

        // Measuring with UNSPECIFIED gives the button's natural width before any layout pass has
        // run.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        btn_send.measure(w, h);
        sendButtonWidth = btn_send.getMeasuredWidth();

        pagerAdapter = new VideoPagerAdapter();
        pagerAdapter.setData(videoTabs);
        viewPager.setAdapter(pagerAdapter);

        // The adapter above already holds the cached list, even if it is null; the network fetch
        // runs only when that list is missing or empty.
        if (null == videoTabs || videoTabs.isEmpty()) {
            loadVideoTabs();
        }else {
            tv_fail_tips.setVisibility(View.GONE);
        }

        // 同步PageState
        viewPager.addOnPageChangeListener(new AdapterPageChangeListener(pagerAdapter) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPageIndex = position;
            }
        });

        // TabLayout绑定Viewpager
        initTabs();

        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setSelectedTabIndicatorHeight(0);
        // These two listeners keep the tab selection and the pager position in step in both
        // directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        updatingDialog  = new LoadingDialog(getActivity());

        initDatePicker();
        initSetAgeText();
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        set_age_text.setMovementMethod(LinkMovementMethod.getInstance());

        CurrentUser currentUser = RemoteApi.getUserProfile();

        Log.d("wwwdd","initView: "+(currentUser != null ? currentUser.getNeedSetAge() : null));
       // Only a value of exactly 1 shows the age prompt; a missing profile hides it.
       if (currentUser!=null && 1 == currentUser.getNeedSetAge()){
           set_age_tip_lay.setVisibility(View.VISIBLE);
       }else {
           set_age_tip_lay.setVisibility(View.GONE);
       }

        BlogNewsManager.getInstance().setUnreadListener(this);
    }

    @Override
    public void init() {

    }


    public void hideSetAgeTip(){
        set_age_tip_lay.setVisibility(View.GONE);
    }


    /**
     * On success the saved profile's need-set-age flag is set to 0 and MainActivity, if that is
     * the host, refreshes its status view; both paths close the progress dialog.
     */
    private void updateBirthday(String date){
        updatingDialog.show();
        RemoteApi.updateBirthday(date).subscribe(new RequestCallback<UserUpdateResp>() {
            @Override
            public void onSuccess(UserUpdateResp data) {
                handleUpdateSuccess(data);
            }

            public void handleUpdateSuccess(UserUpdateResp data) {
                ToastUtil2.show(R.string.update_success);
                CurrentUser currentUser = RemoteApi.getUserProfile();
                currentUser.setNeedSetAge(0);RemoteApi.saveUserProfile(currentUser);
                // 刷新状态View
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).refreshStatusView();
                }
                updatingDialog.dismiss();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil2.show(R.string.update_failed);
                updatingDialog.dismiss();
            }

        });
    }

    @BindView(R.id.set_age_text)
    TextView  set_age_text;
    @BindView(R.id.set_age_tip_lay)
    RelativeLayout set_age_tip_lay;

    private DatePicker datePicker;
    private CurrentUser currentUser;

    /**
     * The picker opens on the saved birthday when a profile exists, otherwise on a fixed default;
     * a chosen date goes straight to updateBirthday.
     */
    private void initDatePicker() {
        CurrentUser currentUser = RemoteApi.getUserProfile();
        if (currentUser != null) {
            datePicker = DatePickerHelper.createDatePicker(getActivity(), currentUser.getBirthday());
        } else {
            datePicker = DatePickerHelper.createDatePicker(getActivity(), "1998-02-08");
        }
        datePicker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                // Month and day are not zero-padded, so single-digit values produce one-digit
                // fields in the string that is sent.
                String date = String.format("%s-%s-%s", year, month, day);
                updateBirthday(date);
                Log.d("wwwdd", "onDatePicked: " + date);
            }
        });
    }

    /**
     * Makes the whole prompt phrase a single pink, tappable span.
     */
    public void initSetAgeText() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString("立即设置");
        ClickableSpan clickableSpan = createAgeClickSpan(getActivity().getResources().getColor(R.color.pink));
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(spannableString);
        set_age_text.setText(stringBuilder);
    }

    /**
     * A profile that still needs basic info opens CompleteinfoDialog; any other profile opens the
     * birthday picker.
     */
    private ClickableSpan createAgeClickSpan(final int color) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CurrentUser currentUser = RemoteApi.getUserProfile();
                if (currentUser.getNeedCompleteInfo() == 1) {
                    CompleteinfoDialog dialog = new CompleteinfoDialog();
                    dialog.show(getActivity().getSupportFragmentManager(), null);
                } else {
                    datePicker.show();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The color is set after super, which applies the link color, so this color wins.
                super.updateDrawState(ds);
                ds.setColor(color);
            }
        };
    }


    /**
     * Tabs are appended to whatever the TabLayout already holds; each tab uses a custom view so
     * the follow tab can carry its badge.
     */
    private void initTabs() {
        if (null == videoTabs) {
            return;
        }

        for (int i = 0; i < videoTabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = getLayoutInflater().inflate(R.layout.item_blog_tab, null);
            tab.setCustomView(tabView);
            TextView tabName = tabView.findViewById(R.id.tabName);
            // If more than one tab has type "follow", the last one keeps the badge view and the
            // index.
            if ("follow".equals(videoTabs.get(i).getType())) {
                unreadTextView = tabView.findViewById(R.id.tv_unread);
                int unreadCount = BlogNewsManager.getInstance().getUnreadCount();
                unreadTextView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
                unreadTextView.setText(String.valueOf(unreadCount));
                followTabIndex = i;
            }
            tabName.setText(videoTabs.get(i).getName());
            tabLayout.addTab(tab);
        }
    }

   /**
    * A new loading dialog is made on every call, including each retry from the failure view.
    */
   private void loadVideoTabs(){
        loadingDialog =  new LoadingDialog(getContext());
        loadingDialog.show();
       ConfigApi.loadExtra().subscribe(new RequestCallback<ResponseExtra>() {
           @Override
           public void onError(String msg) {
               tv_fail_tips.setVisibility(View.VISIBLE);
               loadingDialog.dismiss();
           }

           @Override
           public void onSuccess(ResponseExtra responseExtra) {

               // A null response keeps the previous videoTabs, so the empty check below still
               // decides between the retry view and building the tabs.
               if (responseExtra!=null){
                   videoTabs = responseExtra.getVideoTabs();
               }

               if (null== videoTabs|| videoTabs.isEmpty()){
                   tv_fail_tips.setVisibility(View.VISIBLE);
               }else {
                   // Tabs are built before the adapter gets the same list, so each tab matches a
                   // page.
                   initTabs();
                   pagerAdapter.setData(videoTabs);
                   pagerAdapter.notifyDataSetChanged();
                   tv_fail_tips.setVisibility(View.GONE);
               }
               loadingDialog.dismiss();
           }
       });
   }



    private class VideoPagerAdapter extends BaseFragmentPagerAdapter<VideoTab> {

        VideoPagerAdapter() {
            super(getActivity(), getChildFragmentManager());
        }

        /**
         * Each page learns its tab type through the "type" argument, and only position 0 is marked
         * as first.
         */
        @Override
        public Fragment createFragment(int position, VideoTab item) {
            boolean first = position == 0;
            Bundle bundle = new Bundle();
            bundle.putString("type", item.getType());
            return FragmentFactory.newInstance(videoTabs, NewFriendVideoListFragment.class, bundle, first);
        }
    }

    @OnClick({R.id.btn_send, R.id.ll_news_tips,R.id.tv_fail_tips})
    void onViewClicked(View view) {
        // Taps in quick succession are dropped before the switch runs.
        if (!DoubleUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.btn_send:
                    currentUser = RemoteApi.getUserProfile();
                    if(currentUser.getNeedCompleteInfo()==1){
                        CompleteinfoDialog dialog = new CompleteinfoDialog();
                        dialog.show(getFragmentManager(), null);
                    }else {
                        openVideoUpload();
                    }

                    break;
                case R.id.ll_news_tips:
                    BlogNewsManager.getInstance().clearNewsTips();
                    ll_news_tips.setVisibility(View.GONE);
                    startActivity(new Intent(getActivity(), BlogNewsActivity.class));
                    break;
                case R.id.tv_fail_tips:
                    loadVideoTabs();
                    break;
            }
        }
    }

    private void openVideoUpload() {
        AppRouter.startVideoUpload(getActivity(),2);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHiddenState) {
            // Replays the visible state on resume, so any handling in the base class for becoming
            // visible runs again.
            onHiddenChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        isHiddenState = isHidden;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BlogNewsManager.getInstance().release();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onItemSelected(NewFriendVideoListFragment fragment, int position) {
        if (btn_send == null) {
            return;
        }
    }

    /**
     * Clears both the follow-tab badge and the manager's stored count.
     */
    @Override
    public void onRetry() {
        if (null != unreadTextView) {
            unreadTextView.setText("");
            unreadTextView.setVisibility(View.GONE);
        }

        BlogNewsManager.getInstance().clearUnreadCount();
    }

    /**
     * Slides the button in from one button width to the right of its place over 300 ms;
     * hideSendButton plays the reverse.
     */
    public void showSendButton() {
        AnimatorUtil.createAnimator(btn_send,
                "translationX",
                sendButtonWidth,
                0,
                300,
                new LinearInterpolator()).start();
    }

    public void hideSendButton() {
        AnimatorUtil.createAnimator(btn_send,
                "translationX",
                0,
                sendButtonWidth,
                300,
                new LinearInterpolator()).start();
    }

    /**
     * Returns false and leaves the badge alone while the follow page is showing, and true
     * otherwise. The catch covers the case with no follow tab, where unreadTextView is still null.
     */
    @Override
    public boolean updateUnread(int unread) {

        // 当前Tab是关注时不更新角标
        if (currentPageIndex == followTabIndex) {
            return false;
        }

        try {
            unreadTextView.setVisibility(unread <= 0 ? View.GONE : View.VISIBLE);
            unreadTextView.setText(String.valueOf(unread));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    @Override
    public void onNewsTips(final ToolTipsMsg message) {
        // A null notice is ignored; otherwise the banner is shown with the sender's avatar, the
        // text and the count.
        if (message == null) {
            return;
        }
        ll_news_tips.setVisibility(View.VISIBLE);
        ImageLoader2.getInstance().loadHeadImage(message.avatar,iv_head);

        tv_tips.setText(message.content);
        tv_top_unread.setText(String.valueOf(message.count));

    }
}

/*
 * Shows a tab bar over a pager of friend-list pages, plus banners for a video do-not-disturb
 * setting, overlay permission and an age prompt. The tab list and VIP status come first from
 * cached extra data in onCreate; if no tabs are cached, initView fetches them with a loading
 * dialog and shows a retry tip on failure. The pager and TabLayout are linked by listeners both
 * ways, so swiping and tapping stay in step, and selection toggles an icon inside each tab's
 * custom view. Each time the fragment becomes visible it refreshes the host activity and re-reads
 * the do-not-disturb settings, which decide which banners show. The age link opens either a
 * complete-info dialog or a date picker whose result is sent as the new birthday.
 */
package com.belbezo.zumaz.module.home;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.google.android.material.tabs.TabLayout;
import com.belbezo.apppublicmodule.widget.LoadingDialog;
import com.belbezo.baselibs.adapter.AdapterPageChangeListener;
import com.belbezo.baselibs.adapter.BaseFragmentPagerAdapter;
import com.belbezo.baselibs.adapter.FragmentHelper;
import com.belbezo.baselibs.utils.OverlayPermissionUtil;
import com.belbezo.baselibs.utils.ToastUtil2;
import com.belbezo.zumaz.AppRouter;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.base.BaseFragment;
import com.belbezo.zumaz.dialog.CompleteinfoDialog;
import com.belbezo.zumaz.module.MainActivity;
import com.belbezo.zumaz.module.friend.VideoPlayerManager;
import com.belbezo.zumaz.utils.DatePickerHelper;
import com.dalretec.modellib.api.ConfigApi;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.api.SettingApi;
import com.dalretec.modellib.data.store.UserDataStore;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.DndSettings;
import com.dalretec.modellib.data.model.ResponseExtra;
import com.dalretec.modellib.data.model.TabInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.net.result.ApiCallback;
import com.dalretec.modellib.net.result.ApiObserver;
import com.dalretec.modellib.net.result.CommonResponse;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.List;
import java.util.Objects;

public class HomeFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_video_setting)
    RelativeLayout rl_video_setting;
    @BindView(R.id.rl_alert_setting)
    RelativeLayout rl_alert_setting;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.btn_rank)
    View btnRank;
    @BindView(R.id.search_layout)
    CardView search_layout;
    @BindView(R.id.tv_fail_tips)
    View tv_fail_tips;

    @BindView(R.id.set_age_tip_lay)
    RelativeLayout set_age_tip_lay;

    @BindView(R.id.set_age_text)
    TextView set_age_text;

    private TabPagerAdapter pagerAdapter;
    /**
     * Index of the page last selected in the pager, starting at 0; onResume and onHiddenChanged
     * use it to forward visibility to that page's fragment.
     */
    private int currentPage;
    /**
     * Last value given to onHiddenChanged; it starts false, so onResume reloads settings until the
     * fragment is first hidden.
     */
    private boolean hidden;
    /**
     * Tab definitions from the extra data; stays null until onCreate or loadData finds them, and
     * initTabs adds nothing while it is null.
     */
    private List<TabInfo> pageList = null;
    /**
     * Replaced by each settings response in loadVideoSetting; initView puts an empty instance here
     * so the video banner's click handler has an object to read before the first response.
     */
    private DndSettings videoSetting;
    /**
     * Shared by loadData and updateVideoSetting, each of which creates a new dialog here before
     * sending its request.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created once in initView and reused for every birthday update.
     */
    private LoadingDialog updateDialog;
    /**
     * True only when the VIP status equals 1; while it is true, updateAlertSetting leaves the
     * overlay banner as it is.
     */
    private boolean isVip;
    /**
     * Holds the icon of the last tab inflated by initTabs; per-tab icons are toggled through each
     * tab's own custom view in onTabSelected and onTabUnselected.
     */
    private ImageView tabBlogIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses cached extra data so tabs can be built without a request; if it has no tabs,
        // initView falls back to loadData.
        ResponseExtra extra = UserDataStore.getInstance().getResponseExtra();
        if (null != extra) {
            pageList = extra.getTabs();
            if (null != extra.getVipInfo()) {
                // Status 1 marks VIP; any other status, or no VIP info, leaves isVip false.
                isVip = extra.getVipInfo().getStatus() == 1;
            }
        }
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_live;
    }

    /**
     * Fetches the extra data with a loading dialog shown until either callback runs. On success it
     * replaces pageList and isVip and builds the tabs, or shows the retry tip when the list is
     * null or empty; on error it shows the retry tip.
     */
    private void loadData() {
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        ConfigApi.getExtra()
                .subscribe(new ApiCallback<ResponseExtra>() {
                    @Override
                    public void onSuccess(ResponseExtra res) {
                        // A null response keeps the previous pageList, so the empty check below
                        // sees whatever list was there before.
                        if (null != res) {
                            pageList = res.getTabs();
                            if (null != res.getVipInfo()) {
                                isVip = res.getVipInfo().getStatus() == 1;
                            }
                        }
                        if (null == pageList || pageList.isEmpty()) {
                            tv_fail_tips.setVisibility(View.VISIBLE);

                        } else {
                            // Tabs are added to the TabLayout, then the adapter gets the new list,
                            // and notifyDataSetChanged makes the pager build pages for it.
                            initTabs();
                            pagerAdapter.setData(pageList);
                            pagerAdapter.notifyDataSetChanged();
                            tv_fail_tips.setVisibility(View.GONE);
                        }
                        // Dismissed in both branches so the dialog closes whatever the response
                        // held.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        tv_fail_tips.setVisibility(View.VISIBLE);
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        pagerAdapter = new TabPagerAdapter();
        pagerAdapter.setData(pageList);
        viewPager.setAdapter(pagerAdapter);
        if (null == pageList || pageList.isEmpty()) {
            loadData();
        } else {
            tv_fail_tips.setVisibility(View.GONE);
        }

        // Records the selected position so later visibility changes reach the right page's
        // fragment.
        viewPager.addOnPageChangeListener(new AdapterPageChangeListener(pagerAdapter) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position;
            }
        });

        // With a null list this adds nothing and with an empty list the loop adds no tabs; in both
        // cases the tabs come later from loadData.
        initTabs();

        //隐藏选中状态下的指示器
        tabLayout.setSelectedTabIndicatorHeight(0);
        //设置点击的监听事件
        tabLayout.addOnTabSelectedListener(this);
        //ViewPager 滑动时联动 tab
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        //设置选中联动
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        videoSetting = new DndSettings();
        updateDialog = new LoadingDialog(getActivity());
        // Creates the picker that the age link's span shows when it is clicked.
        initDatePicker();

        setAgeText();

        // LinkMovementMethod makes the ClickableSpan in set_age_text respond to taps.
        set_age_text.setMovementMethod(LinkMovementMethod.getInstance());

        CurrentUser user = RemoteApi.getUserProfile();
        // The age tip shows only when a profile is cached and its age-tip flag is 1; otherwise it
        // is hidden.
        if (null != user && 1 == user.getAgeTipFlag()) {
            set_age_tip_lay.setVisibility(View.VISIBLE);
        } else {
            set_age_tip_lay.setVisibility(View.GONE);
        }

    }

    /**
     * Adds one custom tab per entry in pageList, inflated from item_blog_tab with the entry's
     * title.
     */
    private void initTabs() {
        // tabs are not available yet while they are still being loaded
        if (null == pageList) {
            return;
        }
        for (int i = 0; i < pageList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            if (null != tab.getCustomView()) {
                tab.setCustomView(null);
            }
            View inflate = getLayoutInflater().inflate(R.layout.item_blog_tab, null);
            tab.setCustomView(inflate);
            TextView tabName = inflate.findViewById(R.id.tabName);
            tabBlogIcon = inflate.findViewById(R.id.tab_blog_icon);
            // Only the first tab's icon starts visible, so the first tab appears marked before any
            // selection event.
            if (i == 0) {
                tabBlogIcon.setVisibility(View.VISIBLE);
            } else {
                tabBlogIcon.setVisibility(View.GONE);
            }
            tabName.setText(pageList.get(i).getTitle());
            tabLayout.addTab(tab);
        }
    }

    public void hideAgeTip() {
        set_age_tip_lay.setVisibility(View.GONE);
    }

    /**
     * Sends the picked date with the update dialog shown. On success it saves the cached profile
     * with birthdayFlag 0 and tells the host if it is a MainActivity; the dialog is dismissed on
     * both outcomes.
     */
    private void updateBirthday(String date) {
        updateDialog.show();
        RemoteApi.updateBirthday(
                date)
                .subscribe(new ApiCallback<UserUpdateResp>() {
                    @Override
                    public void onSuccess(UserUpdateResp res) {
                        ToastUtil2.show(R.string.update_success);
                        // The cached profile is read again when the response arrives, and it is
                        // this copy that is saved with the cleared flag.
                        CurrentUser user = RemoteApi.getUserProfile();
                        user.setBirthdayFlag(0);
                        RemoteApi.saveUserProfile(user);
                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).onBirthdayUpdated();
                        }
                        updateDialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil2.show(R.string.update_failed);
                        updateDialog.dismiss();
                    }
                });
    }

    /**
     * Built by initDatePicker during initView; the age span's click calls show on it.
     */
    private DatePicker datePicker;

    /**
     * Seeds the picker with the cached profile's birthday when a profile exists; a picked year,
     * month and day are formatted and passed to updateBirthday.
     */
    private void initDatePicker() {
        CurrentUser user = RemoteApi.getUserProfile();
        if (null != user) {
            datePicker = DatePickerHelper.createPicker(getActivity(),
                    user.getBirthday());
        } else {
            datePicker = DatePickerHelper.createPicker(getActivity(),
                    "");
        }
        datePicker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                String date = String.format(
                        "",
                        year,
                        month,
                        day
                );
                updateBirthday(date);
                Log.d("", "onDatePicked: " + date);
            }
        });
    }

    /**
     * Builds set_age_text from one string with the clickable span over its full length, so a tap
     * anywhere on the text runs createAgeSpan's onClick.
     */
    public void setAgeText() {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        SpannableString sp1 = new SpannableString("");
        sp1.setSpan(
                createAgeSpan(getActivity().getResources().getColor(R.color.pink)),
                0, sp1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.append(sp1);
        set_age_text.setText(sp);
    }

    /**
     * On click, a profile whose infoCompleteFlag is 1 gets the complete-info dialog and any other
     * value opens the birthday picker. updateDrawState applies the given colour after the default
     * link styling, so only the colour is overridden.
     */
    private ClickableSpan createAgeSpan(final int color) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (RemoteApi.getUserProfile().getInfoCompleteFlag() == 1) {
                    CompleteinfoDialog completeinfoDialog = new CompleteinfoDialog();
                    completeinfoDialog.show(getActivity().getSupportFragmentManager(), null);
                } else {
                    datePicker.show();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
            }
        };
    }

    /**
     * Sends the new do-not-disturb value and type. On success it hides the video banner and
     * re-checks the overlay banner, which loadVideoSetting hides while the video banner is up; on
     * failure only a toast shows.
     */
    public void updateVideoSetting(Integer val, Integer type) {
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        SettingApi.setDndSetting(val, type, null)
                .subscribe(new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse commonResponse) {
                        ToastUtil2.show(R.string.set_success);
                        rl_video_setting.setVisibility(View.GONE);
                        updateAlertSetting();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil2.show(R.string.set_failed);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Acts only on API 23 and above, where Settings.canDrawOverlays exists, and only for non-VIP
     * users: the overlay banner shows when the permission is missing and hides when it is granted.
     * In every other case its visibility stays unchanged.
     */
    private void updateAlertSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (null != rl_alert_setting) {
                if (!isVip) {
                    boolean canDrawOverlays = Settings.canDrawOverlays(getActivity());
                    rl_alert_setting.setVisibility(
                            canDrawOverlays ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getFragment may return null when the current page has not been created yet, so the
        // hidden flag is forwarded only when a fragment exists.
        if (pagerAdapter != null
                && pagerAdapter.getFragment(currentPage) != null) {
            pagerAdapter.getFragment(
                    currentPage).onHiddenChanged(hidden);
        }
        // Settings are reloaded only while the fragment is shown.
        if (!hidden) {
            loadVideoSetting();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared video player together with this fragment.
        VideoPlayerManager.getInstance().release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stored so that onResume and loadVideoSetting know whether the fragment is shown.
        this.hidden = hidden;
        if (pagerAdapter != null
                && pagerAdapter.getFragment(currentPage) != null) {
            pagerAdapter.getFragment(
                    currentPage)
                    .onHiddenChanged(hidden);
        }
        if (!hidden) {
            loadVideoSetting();
        }
    }

    /**
     * Refreshes the host activity while the fragment is shown, then fetches the do-not-disturb
     * settings. Video state 2 shows the video banner and hides the overlay banner; any other state
     * hides the video banner and lets updateAlertSetting decide. A null result or an error also
     * goes to updateAlertSetting. Example: state 1 for a non-VIP user without overlay permission
     * leaves the video banner hidden and the overlay banner visible.
     */
    private void loadVideoSetting() {
        if (!hidden) {
            refreshMainActivity();
        }
        SettingApi.getDndSettings(false)
                .subscribe(new ApiObserver<DndSettings>() {
                    @Override
                    public void onNext(DndSettings settings) {
                        videoSetting = settings;
                        if (null != rl_video_setting && null != videoSetting) {
                            rl_video_setting.setVisibility(
                                    videoSetting.getVideoState() == 2 ?
                                            View.VISIBLE : View.GONE);
                            if (videoSetting.getVideoState() != 2) {
                                updateAlertSetting();
                            } else {
                                rl_alert_setting.setVisibility(View.GONE);
                            }
                        } else {
                            updateAlertSetting();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        updateAlertSetting();
                    }
                });
    }


    public void refreshMainActivity() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity())
                    .refreshState();
        }
    }

    /**
     * Shows the icon in the selected tab's custom view; a tab without a custom view makes
     * findViewById throw, and the catch only logs the message.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //获取到 tab 的点
        try {
            View imgPoint = tab.getCustomView()
                    .findViewById(R.id.tab_blog_icon);
            imgPoint.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            TUIKitLog.w("HomeFragment", e.getMessage());
        }
    }

    /**
     * Hides the icon of the tab that lost selection, with the same logging when the custom view is
     * missing.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        try {
            View imgPoint = tab.getCustomView()
                    .findViewById(R.id.tab_blog_icon);
            imgPoint.setVisibility(View.GONE);
        } catch (Exception e) {
            TUIKitLog.w("HomeFragment", e.getMessage());
        }
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Routes clicks from the five bound views; ids not listed here do nothing.
     */
    @OnClick({R.id.btn_rank, R.id.search_layout, R.id.tv_fail_tips, R.id.rl_video_setting, R.id.rl_alert_setting})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_rank:
                AppRouter.openWeb(getActivity(), "",
                        null, true);
                break;
            case R.id.search_layout:
                AppRouter.openSearch(getActivity());
                break;
            case R.id.rl_video_setting:
                // State 1 sends 2 for both the value and the type; any other state sends 1.
                // Example: state 2 leads to updateVideoSetting(1, 1).
                updateVideoSetting(videoSetting.getVideoState() == 1 ? 2 : 1, videoSetting.getVideoState() == 1 ? 2 : 1);
                break;
            case R.id.rl_alert_setting:
                OverlayPermissionUtil.requestPermission(getActivity());
                break;
            case R.id.tv_fail_tips:
                // The retry tip fetches the tab list again.
                loadData();
                break;
        }
    }

    /**
     * Pager pages backed by pageList; each page is a NewFriendListFragment built through
     * FragmentHelper.
     */
    private class TabPagerAdapter extends BaseFragmentPagerAdapter<TabInfo> {

        TabPagerAdapter() {
            // requireNonNull throws while the fragment is not attached, so the adapter can only be
            // built once an activity exists, as in initView.
            super(Objects.requireNonNull(getActivity()));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getItemData(position)
                    .getTitle();
        }

        @Override
        public Fragment createFragment(
                int position, TabInfo page) {
            // create is true only for the first page and is passed on to
            // FragmentHelper.newFragment.
            boolean create = position == 0;
            // Type 3 when the page key is a suffix of "discovery", such as "discovery" itself; a
            // key like "nearby" gives type 2.
            int type = "discovery".endsWith(page.getKey()) ? 3 : 2;
            // The last argument is the page's 1-based position, so the first tab gets 1.
            Bundle arguments = NewFriendListFragment.buildArguments(
                    page.getKey(), type, position + 1);
            return FragmentHelper.newFragment(activity, NewFriendListFragment.class, arguments,
                    create);
        }
    }

}

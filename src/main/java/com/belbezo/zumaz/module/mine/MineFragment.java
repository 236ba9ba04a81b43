/*
 * Builds the signed-in user's "mine" page: a header, a grid menu and several counters filled from
 * the stored user data and remote APIs. init reads the stored VIP info and the remote profile, and
 * then bindUserProfile fills the header, the gender-dependent labels and the menu. Taps on bound
 * views go to onViewClicked and taps on menu cells go to onMenuItemClick; both open screens
 * through AppRouter. Each time the fragment is shown again, refreshData starts five independent
 * async loads, and each one writes its own views when it returns. userProfile, dndSettings,
 * currentVipLevel and isRestrictedMenu are shared by the binders and the click handlers.
 */
package com.belbezo.zumaz.module.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbezo.apppublicmodule.permission.PermissionHelper;
import com.belbezo.baselibs.utils.ImageLoader2;
import com.belbezo.baselibs.utils.PropertiesUtil;
import com.belbezo.baselibs.utils.ToastUtil2;
import com.belbezo.apppublicmodule.widget.LoadingDialog;
import com.belbezo.zumaz.AppRouter;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.base.BaseFragment;
import com.belbezo.zumaz.module.mine.adapter.MineMenuAdapter;
import com.belbezo.zumaz.module.mine.beauty.BeautySetActivity;
import com.belbezo.zumaz.tag.LinkRouter;
import com.belbezo.zumaz.utils.TextSpanUtils;
import com.dalretec.modellib.api.InfoApi;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.api.SettingApi;
import com.dalretec.modellib.data.store.UserDataStore;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.BannerItem;
import com.dalretec.modellib.data.model.Badge;
import com.dalretec.modellib.data.model.ConfigInfo;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.DndSettings;
import com.dalretec.modellib.data.model.GiftConfig;
import com.dalretec.modellib.data.model.IncomeInfo;
import com.dalretec.modellib.data.model.ResponseExtra;
import com.dalretec.modellib.net.result.ApiCallback;
import com.dalretec.modellib.net.result.ApiSubscriber;
import com.dalretec.modellib.net.result.CommonResponse;
import com.dalretec.modellib.util.BadgeManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MineFragment extends BaseFragment {

    @BindView(R.id.bar_base_info)
    LinearLayout barBaseInfo;
    @BindView(R.id.btn_share)
    View btn_share;
    @BindView(R.id.btn_my_bill)
    View btn_my_bill;
    @BindView(R.id.my_bill_text)
    TextView my_bill_text;
    @BindView(R.id.btn_bug_vip)
    View btn_bug_vip;
    @BindView(R.id.my_gold)
    TextView my_gold;
    @BindView(R.id.tv_gold)
    TextView tv_gold;
    @BindView(R.id.see_bill_text)
    TextView see_bill_text;
    @BindView(R.id.btn_charge)
    TextView btnCharge;
    @BindView(R.id.credit_text)
    TextView credit_text;

    @BindView(R.id.vip_num)
    TextView vip_num;
    @BindView(R.id.dynamic_num)
    TextView dynamic_num;
    @BindView(R.id.follow_num)
    TextView follow_num;
    @BindView(R.id.fans_num)
    TextView fans_num;
    @BindView(R.id.visitor_num)
    TextView visitor_num;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.mine_banner)
    Banner banner;
    @BindView(R.id.dnd_mode)
    CheckBox dnd_mode;//免打扰
    @BindView(R.id.dndmode)
    CardView dndmode;//免打扰
    @BindView(R.id.cb_tv)
    TextView cb_tv;//免打扰
    @BindView(R.id.action_rv)
    RecyclerView action_rv;
    @BindView(R.id.guard_me_num)
    TextView guard_me_num;
    @BindView(R.id.guard_me_red)
    TextView guard_me_red;
    @BindView(R.id.guard_me_red_num)
    TextView guard_me_red_num;
    @BindView(R.id.follow_red)
    TextView follow_red;
    @BindView(R.id.follow_red_num)
    TextView follow_red_num;
    @BindView(R.id.fans_red)
    TextView fans_red;
    @BindView(R.id.fans_red_num)
    TextView fans_red_num;
    @BindView(R.id.dynamic_red)
    TextView dynamic_red;
    @BindView(R.id.dynamic_red_num)
    TextView dynamic_red_num;
    @BindView(R.id.visitor_red)
    TextView visitor_red;
    @BindView(R.id.visitor_red_num)
    TextView visitor_red_num;

    private FrameLayout frameLayout;
    private CurrentUser userProfile;

    /**
     * Starts as an empty object so that a do-not-disturb tap before loadDndState returns still has
     * something to read; loadDndState later replaces the whole object.
     */
    private DndSettings dndSettings = new DndSettings();
    /**
     * -1 means no stored user info was found in init; any other value is the stored VIP level, and
     * only then is the beauty-settings menu cell offered.
     */
    private int currentVipLevel;

    private MineMenuAdapter menuAdapter;
    private LoadingDialog loadingDialog;
    /**
     * When true, the task-center, price-setting and chat-strategy cells are left out of the menu.
     */
    private boolean isRestrictedMenu;
    private ResponseExtra userInfo;
    private IMEventListener imListener;

    @Override
    protected boolean useLazyLoad() {
        return false;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(getActivity());

        userInfo = UserDataStore.getInstance().getUserInfo();
        // True only when the stored info exists, carries limit info, and that limit flag equals 1;
        // missing info or any other flag leaves the full menu.
        isRestrictedMenu = userInfo != null&& userInfo.getLimitInfo()!=null && userInfo.getLimitInfo().getFlag() == 1;
    }

    @Override
    public void init() {
        ResponseExtra extra = UserDataStore.getInstance().getUserInfo();
        // The VIP level is read before bindUserProfile because initMenuList, which bindUserProfile
        // calls at its end, decides from currentVipLevel whether to add the beauty-settings cell.
        currentVipLevel = extra != null ? extra.getVipInfo().getLevel() : -1;
        bindUserProfile();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void bindUserProfile() {
        // When the remote profile is null, the method returns before the adapter is created, so
        // the menu grid stays empty and the header keeps its layout defaults.
        userProfile = RemoteApi.getUserProfile();
        if (userProfile == null) {
            return;
        }
        // Only gender value 2 shows the do-not-disturb card, and that branch also sets the
        // earnings-details link text; every other value hides the card.
        if (userProfile.getGender() == 2) {
            dndmode.setVisibility(View.VISIBLE);
            tv_gold.setText("");
            my_bill_text.setText("");
            see_bill_text.setText("查看收益明细");
            btnCharge.setText("");
        } else {
            dndmode.setVisibility(View.GONE);
            my_bill_text.setText("");
            tv_gold.setText("");
            see_bill_text.setText("");
            btnCharge.setText("");

        }

        // The VIP prompt shows only for a level of zero or below; bindVipIcon separately decides
        // whether the badge shows.
        if (userProfile.getVipLevel() <= 0) {
            vip_num.setText("");
            vip_num.setVisibility(View.VISIBLE);
        } else {
            vip_num.setVisibility(View.GONE);
        }

        // bind data
        ImageLoader2.getInstance().loadImage(userProfile.getAvatar(), ivHead, 10);
        tvName.setText(userProfile.getNickname());
        tvId.setText(getString(R.string.format_id, userProfile.getUserId()));
        bindVipIcon(userProfile.getVipLevel());
        userProfile.getLevel();

        // Scrolling is handed to the parent and the grid is kept from taking focus, so it moves
        // with the page instead of scrolling on its own or pulling the view to itself.
        action_rv.setNestedScrollingEnabled(false);
        action_rv.setFocusableInTouchMode(false);
        action_rv.setFocusable(false);
        menuAdapter = new MineMenuAdapter();
        // Four cells per row, so the nine cells of the fullest gender-2 menu form rows of 4, 4 and
        // 1.
        action_rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        action_rv.setAdapter(menuAdapter);
        initMenuList();
    }

    /**
     * Needs userProfile non-null and menuAdapter created, which bindUserProfile guarantees before
     * calling it. The cell keys must match the case labels in onMenuItemClick, because the click
     * listener passes each key there unchanged. Example: gender 2, not restricted, VIP level known
     * gives nine cells; gender 2, restricted, no stored info gives five; any other gender, not
     * restricted, VIP level known gives six.
     */
    public void initMenuList() {
        List<MineMenuItem> list = new ArrayList<>();
        if (userProfile.getGender() == 2) {
            list.add(new MineMenuItem("btn_bug_vip", R.mipmap.ic_buy_vip_menu, "", ""));
            list.add(new MineMenuItem("btn_my_earnings", R.mipmap.ic_mine_menu_coin, "", ""));

            // Restricted accounts lose the task, price and chat-strategy cells, but keep earnings,
            // verification, customer service and settings.
            if (!isRestrictedMenu) {
                list.add(new MineMenuItem("btn_task_center", R.mipmap.ic_mine_task, getString(R.string.task_center), ""));
                list.add(new MineMenuItem("btn_price_setting", R.mipmap.ic_bill, "", ""));
                list.add(new MineMenuItem("btn_Chat_strategy", R.mipmap.ic_im_strategy, "", ""));
            }
            list.add(new MineMenuItem("videoVerifyLayout", R.mipmap.ic_video_verify, "视频真人认证", ""));

            if (currentVipLevel != -1) {
                list.add(new MineMenuItem("btn_beautyset", R.mipmap.ic_beauty_setting, "", ""));
            }
            list.add(new MineMenuItem("btn_customer_service", R.drawable.ic_mine_customer, "", ""));
            list.add(new MineMenuItem("btn_settings", R.mipmap.ic_settings, "", ""));
            menuAdapter.setNewData(list);
        } else {
            if (!isRestrictedMenu) {
                list.add(new MineMenuItem("btn_task_center", R.mipmap.ic_mine_task, getString(R.string.task_center), ""));
                list.add(new MineMenuItem("btn_Chat_strategy", R.mipmap.ic_im_strategy, "", ""));
            }
            list.add(new MineMenuItem("btn_my_earnings", R.mipmap.ic_my_earnings, "", ""));

            if (currentVipLevel != -1) {
                list.add(new MineMenuItem("btn_beautyset", R.mipmap.ic_beauty_setting, "", ""));
            }
            list.add(new MineMenuItem("btn_customer_service", R.drawable.ic_mine_customer, "", ""));
            list.add(new MineMenuItem("btn_settings", R.mipmap.ic_settings, "", ""));
            menuAdapter.setNewData(list);

        }

        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener looks up the cell by its adapter position and passes only its key
                // on, so order changes in the list do not affect routing.
                String key = ((MineMenuItem) adapter.getItem(position)).getKey();
                onMenuItemClick(key);
            }
        });
    }

    /**
     * Level 0 hides the badge. Any other level, including a negative one, looks up a badge through
     * BadgeManager using a key formatted from the level. When no badge is found, the method
     * returns and tvVip keeps whatever visibility it already had.
     */
    private void bindVipIcon(int level) {
        if (level == 0) {
            tvVip.setVisibility(View.GONE);
        } else {
            Badge badge = BadgeManager.getInstance().getBadge(String.format("", level));
            if (badge == null) return;
            tvVip.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadIntoTextView(badge.getIcon(), tvVip, 14);
        }
    }

    /**
     * 点击事件集合
     *
     * @param view 被点击的控件
     */
    @OnClick({
            R.id.charge_rll, R.id.btn_visitor, R.id.btn_follow, R.id.btn_fans, R.id.btn_dynamic, R.id.btn_my_bill, R.id.bar_base_info, R.id.tv_edit_profile, R.id.btn_share,
            R.id.my_bill_layout, R.id.btn_bug_vip, R.id.btn_guard_me, R.id.dnd_mode
    })
    public void onViewClicked(View view) {
        // Cases that use userProfile return early when it is null; the navigation-only cases open
        // their pages even without a profile.
        switch (view.getId()) {
            case R.id.charge_rll: {
                if (userProfile == null) {
                    return;
                }
                // Gender value 2 opens the earnings web page here; every other value opens the
                // wallet.
                if (userProfile.getGender() == 2) {
                    AppRouter.openWebView(getActivity(), "",
                            getString(R.string.my_earnings), true);
                } else {
                    AppRouter.openWallet(getActivity());
                }
            }
            break;
            case R.id.btn_bug_vip: {
                // The target is built as a base address followed by "?brand=" and the device
                // manufacturer reported by Build.MANUFACTURER, and the page opens with no title.
                String url = String.format("%s?brand=%s", "",
                        Build.MANUFACTURER);
                AppRouter.openWebView(getActivity(), url, null, true);
            }
            break;
            case R.id.btn_visitor: {
                AppRouter.openWebView(getActivity(), "",
                        getString(R.string.visitor), false);
            }
            break;
            case R.id.btn_follow: {
                AppRouter.openWebView(getActivity(), "",
                        getString(R.string.follow), false);
            }
            break;
            case R.id.btn_fans: {
                AppRouter.openWebView(getActivity(), "",
                        getString(R.string.fans), false);
            }
            break;
            case R.id.btn_guard_me: {
                AppRouter.openWebView(getActivity(), "",
                        getString(R.string.guard), true);
            }
            break;
            case R.id.btn_dynamic: {
                // requireNonNull throws when the fragment is no longer attached and has no
                // context.
                AppRouter.openDynamic(Objects.requireNonNull(getContext()));
            }
            break;
            // The header bar and the edit-profile link both open the user's own home page by uid.
            case R.id.bar_base_info:
            case R.id.tv_edit_profile: {
                if (userProfile == null) {
                    return;
                }
                AppRouter.openUserHome(getActivity(), userProfile.getUid());
            }
            break;
            case R.id.btn_share: {
                AppRouter.openWebView(getActivity(), "",
                        getString(R.string.share), true);
            }
            break;
            case R.id.btn_my_bill: {
                if (userProfile == null) {
                    return;
                }
                if (userProfile.getGender() == 2) {
                    AppRouter.openWebView(getActivity(), "",
                            "", false);
                } else {
                    AppRouter.openWebView(getActivity(), "",
                            "", false);
                }
            }
            break;
            case R.id.dnd_mode: {//免打扰
                // Toggles between the two stored modes: a current mode of 1 requests 2, and any
                // other value, including the default of a fresh DndSettings, requests 1.
                setDndMode(dndSettings.getDndMode() == 1 ? 2 : 1);
            }
            break;
            case R.id.my_bill_layout: {
                if (userProfile == null) {
                    return;
                }
                if (userProfile.getGender() == 2) {
                    AppRouter.openWebView(getActivity(), "",
                            "", false);
                } else {
                    AppRouter.openWebView(getActivity(), "",
                            "", false);
                }
            }
            break;
        }
    }

    /**
     * Receives the keys created in initMenuList; a key with no matching label does nothing. The
     * branches that call userProfile.getGender() without a null check rely on the menu being
     * filled only after bindUserProfile found a non-null profile.
     */
    public void onMenuItemClick(String key) {
        switch (key) {
            case "videoVerifyLayout": {
                // Status 0 starts video verification, 1 and 2 show different toasts, and any other
                // status or a null profile does nothing.
                if (userProfile != null && userProfile.getVerifyStatus() == 0) {
                    AppRouter.openVideoVerify(Objects.requireNonNull(getActivity()));
                } else if (userProfile != null) {
                    switch (userProfile.getVerifyStatus()) {
                        case 0:
                            break;
                        case 1:
                            ToastUtil.toastShortMessage(getString(R.string.verify_ok));
                            break;
                        case 2:
                            ToastUtil.toastShortMessage(getString(R.string.verify_now));
                            break;
                        default:
                            break;
                    }
                }

            }
            break;
            case "btn_my_earnings": {
                // The gender test here is the mirror of charge_rll: gender value 2 opens the
                // wallet, and every other value opens the earnings web page.
                if (userProfile.getGender() == 2) {
                    AppRouter.openWallet(getActivity());
                } else {
                    AppRouter.openWebView(getActivity(), "",
                            getString(R.string.my_earnings), true);
                }
            }
            break;
            case "btn_bug_vip": {
                String url = String.format("%s?brand=%s", "",
                        Build.MANUFACTURER);
                AppRouter.openWebView(getActivity(), url, null, true);
            }
            break;

            case "charge_rll": {
                if (userProfile.getGender() == 2) {
                    AppRouter.openWebView(getActivity(), "",
                            getString(R.string.my_earnings), true);
                } else {
                    AppRouter.openWallet(getActivity());
                }

            }
            break;
            case "btn_beautyset": {
                // The VIP level is checked again at click time, and BeautySetActivity opens only
                // from the permission callback, so a denied request leaves the user on this page.
                if (currentVipLevel != -1) {
                    PermissionHelper.requestPermission(getActivity(), new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onRequestSuccess() {
                            AppRouter.launch(getActivity(), BeautySetActivity.class);
                        }
                    });
                }
            }
            break;
            case "btn_my_bill": {
                if (userProfile.getGender() == 2) {
                    AppRouter.openWebView(getActivity(), "",
                            "", false);
                } else {
                    AppRouter.openWebView(getActivity(), "",
                            "", false);
                }
            }
            break;
            case "btn_price_setting": {
                AppRouter.openPriceSetting(getActivity());
            }
            break;

            case "btn_customer_service": {
                // Customer service is opened with no extra argument.
                AppRouter.openCustomerService("", null);
            }
            break;
            case "btn_settings": {
                AppRouter.openSettings(Objects.requireNonNull(getActivity()));
            }
            break;
            case "dnd_mode": {//免打扰
                setDndMode(dndSettings.getDndMode() == 1 ? 2 : 1);
            }
            break;

            case "btn_share": {
                AppRouter.openWebView(getActivity(), "",
                        getString(R.string.share), true);
            }
            break;
            case "btn_task_center": {
                AppRouter.openWebView(getActivity(), "",
                        getString(R.string.task_center), true);
            }
            break;

            case "btn_guard_me": {
                AppRouter.openWebView(getActivity(), "",
                        getString(R.string.guard), true);
            }
            break;
            case "btn_Chat_strategy":
                AppRouter.openWebView(getActivity(), "",
                        getString(R.string.chat_strategy), false);
                break;
        }
    }

    /**
     * The same mode value is sent as both of the first two update arguments. On success the new
     * mode is saved, the checkbox is ticked only for mode 1 and the label is updated. The loading
     * dialog is dismissed on both paths.
     */
    public void setDndMode(final Integer mode) {

        SettingApi.updateSettings(mode, mode, null).subscribe(new ApiCallback<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse response) {
                        // mode is a boxed Integer, so the null check guards the unboxing in the
                        // comparisons below.
                        if (mode != null) {
                            dndSettings.setDndMode(mode);
                            dnd_mode.setChecked(mode == 1);
                            cb_tv.setText(mode == 1 ? "" : "");
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil2.showToast(R.string.set_failed);
                        // The box shows the saved setting again, not the tap.
                        dnd_mode.setChecked(dndSettings.getDndMode() == 1);
                        loadingDialog.dismiss();
                    }
                }
        );

    }

    /**
     * Whether the settings may come from cache depends on the READ_CACHE preference, which
     * defaults to false. Errors are ignored, so dndSettings keeps its previous value and the
     * checkbox stays as it was.
     */
    private void loadDndState() {
        SettingApi.loadSettings(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.READ_CACHE, false)).subscribe(new ApiSubscriber<DndSettings>() {
            @Override
            public void onNext(DndSettings dndSettings) {
                // The server object replaces the field, so later toggles in onViewClicked and
                // onMenuItemClick flip from the loaded mode.
                MineFragment.this.dndSettings = dndSettings;
                dnd_mode.setChecked(dndSettings.getDndMode() == 1);
                cb_tv.setText(dndSettings.getDndMode() == 1 ? "" : "");

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * clearCache is passed on to the position-item request. Any stream error is turned into
     * BannerInfo.FAILED, so the result arrives through onNext rather than onError, and a result
     * with no items hides the banner.
     */
    private void loadBanner(boolean clearCache) {
        RemoteApi.loadPositionItem(102, clearCache).onErrorResumeNext(Flowable.just(BannerInfo.FAILED)).subscribe(new ApiSubscriber<BannerInfo>() {
            @Override
            public void onNext(BannerInfo bannerInfo) {
                super.onNext(bannerInfo);
                if (bannerInfo.getItems() != null && bannerInfo.getItems().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    // Each image path the banner hands back is a BannerItem from the list passed
                    // to setImages, which is why displayImage casts it.
                    banner.setIndicatorGravity(BannerConfig.CENTER).setBannerStyle(BannerConfig.CIRCLE_INDICATOR).setImages(bannerInfo.getItems()).setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            BannerItem bannerItem = (BannerItem) path;
                            ImageLoader2.getInstance().loadImage(bannerItem.getImage(), imageView, 5);
                        }
                    }).start().setOnBannerClickListener(new OnBannerClickListener() {

                        @Override
                        public void OnBannerClick(int position) {
                            // The click position is treated as one-based. Example: with three
                            // items, position 1 maps to index 0, position 3 maps to index 2, and
                            // position 0 or 4 falls outside 0..2 and is ignored.
                            int index = position - 1;
                            if (index >= bannerInfo.getItems().size() || index < 0) {
                                return;
                            }
                            BannerItem bannerItem = bannerInfo.getItems().get(index);
                            if (bannerItem == null) {
                                return;
                            }
                            String url = bannerItem.getLink();
                            LinkRouter.open(getActivity(), url);
                        }
                    });
                } else {
                    banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        refreshData();
    }

    /**
     * Re-reads the limit flag so the next initMenuList call sees the current value, then starts
     * five loads that do not wait for one another, so their views update in whatever order the
     * responses come back.
     */
    private void refreshData() {

        userInfo = UserDataStore.getInstance().getUserInfo();
        isRestrictedMenu = userInfo != null&& userInfo.getLimitInfo()!=null && userInfo.getLimitInfo().getFlag() == 1;
        loadDndState();
        loadIncome();
        loadNotifyCounts();
        loadCredit();
        loadBanner(true);
    }

    private void loadIncome() {
        InfoApi.getIncomeInfo().subscribe(new ApiSubscriber<IncomeInfo>() {

            @Override
            public void onNext(IncomeInfo incomeInfo) {
                super.onNext(incomeInfo);
                if (incomeInfo != null) {
                    // Uses the profile loaded in init. Gender value 2 shows the earnings through
                    // my_earnings_num, and any other gender or a null profile shows the gold
                    // balance through my_gold_num.
                    my_gold.setText(userProfile != null && userProfile.getGender() == 2 ? "" + getString(R.string.my_earnings_num, incomeInfo.getEarnings())
                            : getString(R.string.my_gold_num, incomeInfo.getGold()) + "");
                } else {
                    my_gold.setText(userProfile != null && userProfile.getGender() == 2 ? "" : "");
                }

            }

            @Override
            public void onError(String message) {
            }
        });
    }


    /**
     * Failures are only logged, so credit_text keeps its earlier text.
     */
    private void loadCredit() {

        RemoteApi.fetchInviteCredit().subscribe(new ApiSubscriber<GiftConfig>() {
            @Override
            public void onError(String message) {
                Log.d("", "onError: " + message);
            }

            @Override
            public void onNext(GiftConfig giftConfig) {
                super.onNext(giftConfig);
                // The two arrays pair by index: the friend count and the income are each passed as
                // a substring to highlight with Color.RED. For example, a count of 3 and an income
                // of 50 mark "3" and "50".
                SpannableStringBuilder builder = TextSpanUtils.highlight(
                        "" + giftConfig.friendCount + "位好友，获得收益" + giftConfig.income + "",
                        new String[]{"" + giftConfig.friendCount, "" + giftConfig.income}, new int[]{Color.RED, Color.RED});
                credit_text.setText(builder);
            }
        });

    }

    private void loadNotifyCounts() {
        // One response feeds all five counters, bound in this order. Each binder reads its section
        // field directly, so every section must be present in the response.
        RemoteApi.fetchGrowth().subscribe(new ApiCallback<ConfigInfo>() {
            @Override
            public void onSuccess(ConfigInfo configInfo) {
                super.onSuccess(configInfo);
                bindGuardMe(configInfo);
                bindFollow(configInfo);
                bindFans(configInfo);
                bindDynamic(configInfo);
                bindVisitor(configInfo);

            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    // redFlag 为 "0" 时只显示红点, 否则显示数字
    private void bindGuardMe(ConfigInfo configInfo) {
        // Example: redFlag "0" with redCount "5" hides the number badge and shows the plain dot.
        // redFlag "1" with redCount "5" shows the badge reading 5. An empty redCount hides both,
        // whatever the flag. A null redFlag does not equal "0", so it takes the number path.
        guard_me_num.setText(configInfo.guardMe.count);
        // These two visibilities are always opposite until the redCount check below, which can
        // hide both.
        guard_me_red_num.setVisibility(TextUtils.equals(configInfo.guardMe.redFlag, "0") ? View.GONE : View.VISIBLE);
        guard_me_red.setVisibility(!TextUtils.equals(configInfo.guardMe.redFlag, "0") ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(configInfo.guardMe.redCount)) {
            guard_me_red_num.setText(configInfo.guardMe.redCount);
        } else {
            guard_me_red_num.setVisibility(View.GONE);
            guard_me_red.setVisibility(View.GONE);
        }
    }

    private void bindFollow(ConfigInfo configInfo) {
        // Same rule as bindGuardMe, applied to the follow counter and its badge pair.
        follow_num.setText(configInfo.follow.count);
        follow_red_num.setVisibility(TextUtils.equals(configInfo.follow.redFlag, "0") ? View.GONE : View.VISIBLE);
        follow_red.setVisibility(!TextUtils.equals(configInfo.follow.redFlag, "0") ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(configInfo.follow.redCount)) {
            follow_red_num.setText(configInfo.follow.redCount);
        } else {
            follow_red_num.setVisibility(View.GONE);
            follow_red.setVisibility(View.GONE);
        }
    }

    private void bindFans(ConfigInfo configInfo) {
        // Same rule as bindGuardMe, applied to the fans counter and its badge pair.
        fans_num.setText(configInfo.fans.count);
        fans_red_num.setVisibility(TextUtils.equals(configInfo.fans.redFlag, "0") ? View.GONE : View.VISIBLE);
        fans_red.setVisibility(!TextUtils.equals(configInfo.fans.redFlag, "0") ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(configInfo.fans.redCount)) {
            fans_red_num.setText(configInfo.fans.redCount);
        } else {
            fans_red_num.setVisibility(View.GONE);
            fans_red.setVisibility(View.GONE);
        }
    }

    private void bindDynamic(ConfigInfo configInfo) {
        // Same rule as bindGuardMe, applied to the dynamic counter and its badge pair.
        dynamic_num.setText(configInfo.dynamic.count);
        dynamic_red_num.setVisibility(TextUtils.equals(configInfo.dynamic.redFlag, "0") ? View.GONE : View.VISIBLE);
        dynamic_red.setVisibility(!TextUtils.equals(configInfo.dynamic.redFlag, "0") ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(configInfo.dynamic.redCount)) {
            dynamic_red_num.setText(configInfo.dynamic.redCount);
        } else {
            dynamic_red_num.setVisibility(View.GONE);
            dynamic_red.setVisibility(View.GONE);
        }
    }

    private void bindVisitor(ConfigInfo configInfo) {
        // Same rule as bindGuardMe, applied to the visitor counter and its badge pair.
        visitor_num.setText(configInfo.visitor.count);
        visitor_red_num.setVisibility(TextUtils.equals(configInfo.visitor.redFlag, "0") ? View.GONE : View.VISIBLE);
        visitor_red.setVisibility(!TextUtils.equals(configInfo.visitor.redFlag, "0") ? View.GONE : View.VISIBLE);

        // An empty or null redCount overrides the flag and hides both badge views for the visitor
        // section.
        if (!TextUtils.isEmpty(configInfo.visitor.redCount)) {
            visitor_red_num.setText(configInfo.visitor.redCount);
        } else {
            visitor_red_num.setVisibility(View.GONE);
            visitor_red.setVisibility(View.GONE);
        }
    }

}

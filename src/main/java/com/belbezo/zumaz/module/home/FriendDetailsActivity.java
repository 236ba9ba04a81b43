/*
 * Shows one user's profile screen. The header holds a muted, looping video or an avatar, with
 * name, age, badges, guard status and three growth values above three swipeable pages, and a
 * bottom bar offers chat, greeting, video call and follow. The user id comes from the launching
 * intent: init fills the header at once from a locally stored record or from the intent's video or
 * icon, then asks the presenter for the full profile, which returns through onUserInfoLoaded into
 * bindUserInfo. The loaded profile is kept in friendInfo, and the click handlers and presenter
 * callbacks read and update it, so most actions do nothing until it arrives. Follow, blacklist,
 * greet and report requests go through the presenter and come back as success callbacks or as
 * onRequestFailed and onTipMsg, while an IM listener plays barrage gifts until onDestroy removes
 * it and releases the player.
 */
package com.belbezo.zumaz.module.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.valtaren.tim_lib.avchat.AvChatManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belbezo.apppublicmodule.anim.GlobalAnimView;
import com.belbezo.apppublicmodule.dialog.gift.GiftDialogListener;
import com.belbezo.apppublicmodule.msg.custommsg.BarrageMsg;
import com.belbezo.apppublicmodule.msg.custommsg.BaseCustomMsg;
import com.belbezo.apppublicmodule.msg.custommsg.GiftChatMsg;
import com.belbezo.apppublicmodule.widget.LoadingDialog;
import com.belbezo.baselibs.base.BaseActivity;
import com.belbezo.baselibs.base.ViewPagerAdapter;
import com.belbezo.baselibs.utils.DensityUtil;
import com.belbezo.baselibs.utils.ImageLoader2;
import com.belbezo.baselibs.utils.ImageUtil;
import com.belbezo.baselibs.utils.PropertiesUtil;
import com.belbezo.baselibs.utils.StatusBarUtil;
import com.belbezo.baselibs.utils.ToastUtil2;
import com.belbezo.baselibs.utils.VideoCacheUtil;
import com.belbezo.baselibs.widget.ActionSheetDialog;
import com.belbezo.baselibs.widget.TitleLayout;
import com.belbezo.zumaz.AppRouter;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.chat.ChatSender;
import com.belbezo.zumaz.chat.TipMsgView;
import com.belbezo.zumaz.dialog.CompleteinfoDialog;
import com.belbezo.zumaz.module.blogs.FriendBlogView;
import com.belbezo.zumaz.module.mine.GrowingItemView;
import com.belbezo.zumaz.module.mine.guard.GuardNavigator;
import com.belbezo.zumaz.presenter.FriendDetailsPresenter;
import com.belbezo.zumaz.mvp.view.FriendActionView;
import com.belbezo.zumaz.utils.AppBarStateChangeListener;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.store.RealmHelper;
import com.dalretec.modellib.data.model.Badge;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.GiftItem;
import com.dalretec.modellib.data.model.GrowingValue;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.ReportReason;
import com.dalretec.modellib.data.model.gift.Gift;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.ui.ReportActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for its presenter, the listener for the three greet-gift animators and the
 * listener for the header player's prepared and error events.
 */
public class FriendDetailsActivity extends BaseActivity<FriendDetailsPresenter> implements Animator.AnimatorListener, FriendActionView, TipMsgView, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener {

    /**
     * Intent extra keys read by parseIntent; the id is required, while the icon and video URLs
     * only seed the header before the profile loads.
     */
    public static final String EXTRA_FRIEND_ID = "friendid";
    public static final String EXTRA_ICON_URL = "icon_url";
    public static final String EXTRA_VIDEO_URL = "video_url";
    /**
     * Time of the last accepted video-call tap; being static, it is shared by every instance
     * through canTriggerNow.
     */
    private static long lastTapTime;
    /**
     * Created in initView and moved between the header and cover frames; onDestroy releases it and
     * sets it to null, and the null checks in onPause and onResume rely on that.
     */
    private KSYTextureView videoPlayer;
    @BindView(R.id.fl_video_head)
    FrameLayout flVideoHead;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;

    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.iv_name)
    TextView iv_name;

    @BindView(R.id.iv_sign_text)
    TextView iv_sign_text;

    @BindView(R.id.btn_greet)
    Button btn_greet;

    @BindView(R.id.shou_hu_text)
    TextView shou_hu_text;

    @BindView(R.id.un_shou_hu_text)
    TextView un_shou_hu_text;

    @BindView(R.id.guard_bar)
    View guardBar;

    @BindView(R.id.iv_guard)
    RoundedImageView ivGuard;

    @BindView(R.id.iv_my_head)
    RoundedImageView iv_my_head;

    @BindView(R.id.shouhu_img)
    ImageView shouhu_img;


    @BindView(R.id.line_info)
    View line_info;

    @BindView(R.id.line_honor)
    View line_honor;

    @BindView(R.id.line_dynamic)
    View line_dynamic;

    @BindString(R.string.gender_female)
    String female;
    @BindView(R.id.ll_blog_send)
    View ll_blog_send;

    @BindView(R.id.tab_info)
    TextView tab_info;

    @BindView(R.id.tab_honor)
    TextView tab_honor;

    @BindView(R.id.tab_dynamic)
    TextView tab_dynamic;


    @BindView(R.id.rl_info)
    RelativeLayout rl_info;

    @BindView(R.id.rl_honor)
    RelativeLayout rl_honor;

    @BindView(R.id.rl_dynamic)
    RelativeLayout rl_dynamic;
    @BindView(R.id.btn_video_loog)
    LinearLayout btn_video_loog;

    @BindView(R.id.btn_greet_loog)
    TextView btn_greet_loog;

    @BindView(R.id.btn_greet_loog_layout)
    LinearLayout btn_greet_loog_layout;

    @BindView(R.id.btn_greet_loog_img)
    ImageView btn_greet_loog_img;

    @BindView(R.id.tv_age)
    TextView tv_age;

    @BindView(R.id.tv_age_man)
    TextView tv_age_man;

    @BindString(R.string.gender_male)
    String male;
    @BindView(R.id.fl_video_cover)
    FrameLayout flVideoCover;
    @BindView(R.id.v_scroll)
    JudgeNestedScrollView v_scroll;
    @BindView(R.id.rv_gift)
    RecyclerView recyclerView;
    @BindView(R.id.giv_charm_value)
    GrowingItemView givCharmValue;
    @BindView(R.id.giv_fans_value)
    GrowingItemView givFansValue;
    @BindView(R.id.giv_rich_value)
    GrowingItemView givRichValue;
    @BindView(R.id.flag_layout)
    LinearLayout flagLayout;
    @BindView(R.id.flag_layout_man)
    LinearLayout flag_layout_man;
    @BindView(R.id.btn_chat)
    Button btnChat;
    @BindView(R.id.btn_follow)
    Button mBtnFollow;
    @BindView(R.id.bottom_bar)
    View mBottomBar;
    @BindView(R.id.title_bar)
    TitleLayout mTitleBar;

    @BindView(R.id.tv_audio_price)
    TextView tvAudioPrice;

    @BindView(R.id.tv_video_price)
    TextView tvVideoPrice;

    @BindView(R.id.iv_greet_gift)
    ImageView iv_greet_gift;

    @BindView(R.id.v_glob_anim)
    GlobalAnimView v_glob_anim;

    /**
     * The three greet-gift animators are built together on the first playGiftAnimation call and
     * chained enter, pulse, exit by onAnimationEnd.
     */
    ObjectAnimator pulseAnimator;
    ObjectAnimator enterAnimator;
    ObjectAnimator exitAnimator;
    @BindView(R.id.vp_content)
    NoVerticalViewPager vp_content;
    private FriendStateHelper stateHelper;

    @Override
    public int getContentViewId() {
        // Clears the black status bar text flag and makes the status bar transparent (Lollipop and
        // later only) before handing back the layout id.
        isStatusBarTextBlack = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        }
        return R.layout.activity_friend_details;
    }


    /**
     * Converts dp to pixels rounded to the nearest whole pixel: 252dp at density 3.0 gives 756.0 +
     * 0.5, cast down to 756, and at density 2.625 gives 661.5 + 0.5 = 662.
     */
    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

    @Override
    public void initView() {
        mTitleBar.setLeftIcon(0, R.mipmap.ic_back_white, this);
        mTitleBar.setLeftVisibility(View.VISIBLE);
        mTitleBar.setRightColor(R.color.white);
        mTitleBar.setTitleColor(R.color.white);
        // The player is muted, loops, and reports prepared and error events to this activity; it
        // is not placed in any layout yet, because the header code adds it when there is a video
        // to show.
        videoPlayer = new KSYTextureView(this);
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoPlayer.setLayoutParams(params);
        videoPlayer.setLooping(true);
        videoPlayer.setVolume(0f, 0f);
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnErrorListener(this);
        btn_greet.setText("打招呼");
        btn_greet_loog.setText("打招呼");


        videoPlayer.setVideoScalingMode(2);
        // The video frame and the fallback image get the same fixed 252dp height, so the header
        // keeps one size whichever of them is showing.
        flVideoHead.getLayoutParams().height = dpToPx(this, 252);
        ivHead.getLayoutParams().height = dpToPx(this, 252);


        setSupportActionBar(toolbar);
        // Only the fully collapsed state gets the opaque title style; expanded and any in-between
        // offset both use the transparent style.
        appbar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int slideOffset) {
                if (state == State.EXPANDED) {
                    //展开状态
                    updateTitleStyle(false);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    updateTitleStyle(true);

                } else {
                    //中间状态
                    updateTitleStyle(false);
                }
            }
        });

        stateHelper = new FriendStateHelper();
        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.LIMITED, false);

        // The page order info, gift, blog must match the tab indexes 0, 1 and 2 used by updateTabs
        // and the tab click handlers below.
        pagerAdapter = new ViewPagerAdapter();
        List<View> views = new ArrayList<>();
        infoView = new FriendInfoView(this);
        giftView = new FriendGiftView(this);
        blogView = new FriendBlogView(this);

        views.add(infoView);
        views.add(giftView);
        views.add(blogView);

        pagerAdapter.setViews(views, null);
        vp_content.setAdapter(pagerAdapter);

        // Swiping changes the page without touching the tabs, so onPageSelected restyles them to
        // the new index.
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateTabs(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // A tab tap restyles the tabs and moves the pager; the page change can also reach
        // onPageSelected, which applies the same styling again with no further effect.
        rl_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTabs(0);
                vp_content.setCurrentItem(0);
            }
        });
        rl_honor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTabs(1);
                vp_content.setCurrentItem(1);

            }
        });
        rl_dynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTabs(2);
                vp_content.setCurrentItem(2);

            }
        });
        v_scroll.setNeedScroll(false);


        // Each growth item starts with a labelled placeholder value; bindUserInfo replaces them in
        // order when the loaded profile carries values.
        givRichValue.setGrowing(new GrowingValue(getString(R.string.rich_value)));
        givCharmValue.setGrowing(new GrowingValue(getString(R.string.charm_value)));
        givFansValue.setGrowing(new GrowingValue(getString(R.string.fans_value)));
        // New custom messages and notify messages both go to handleCustomMsg, and only the notify
        // path guards against a null message; the listener is kept in a field so onDestroy removes
        // the same instance it added.
        imListener = new IMEventListener() {
            @Override
            public void onNewCustomMessage(UserModel model, BaseCustomMsg msg) {
                super.onNewCustomMessage(model, msg);
                handleCustomMsg(msg);
            }

            @Override
            public void onRecNewNotifyMsg(UserModel sender, BaseCustomMsg notifyMsg) {
                super.onRecNewNotifyMsg(sender, notifyMsg);
                if (notifyMsg == null) {
                    return;
                }
                handleCustomMsg(notifyMsg);
            }
        };
        TUIKit.addIMEventListener(imListener);
    }

    private IMEventListener imListener;

    /**
     * Styles the tab at position as selected (darker color, text size 18, visible underline) and
     * the other two as unselected (size 16, underline gone); a position outside 0 to 2 leaves all
     * three unselected.
     */
    private void updateTabs(int position) {
        tab_info.setTextColor(ContextCompat.getColor(this, position == 0 ? R.color.black_333333 : R.color.black_999999));
        tab_honor.setTextColor(ContextCompat.getColor(this, position == 1 ? R.color.black_333333 : R.color.black_999999));
        tab_dynamic.setTextColor(ContextCompat.getColor(this, position == 2 ? R.color.black_333333 : R.color.black_999999));

        tab_info.setTextSize(position == 0 ? 18 : 16);
        tab_honor.setTextSize(position == 1 ? 18 : 16);
        tab_dynamic.setTextSize(position == 2 ? 18 : 16);

        line_info.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        line_honor.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        line_dynamic.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only messages of type DANMU_GIFT are handled, and that type is cast to BarrageMsg before its
     * barrage info is played; every other type is ignored.
     */
    private void handleCustomMsg(BaseCustomMsg msg) {
        if ("DANMU_GIFT".equals(msg.type)) {
            BarrageMsg barrageMsg = (BarrageMsg) msg;
            v_glob_anim.playBarrage(barrageMsg.barrageInfo);
        }
    }

    /**
     * Last gift message handed to onSendGiftMsg.
     */
    private GiftChatMsg pendingGiftMsg;

    /**
     * Collapsed uses the primary color for the title bar background; otherwise it is transparent
     * and the header shows through.
     */
    private void updateTitleStyle(boolean collapse) {
        mTitleBar.setBackgroundResource(collapse ? R.color.colorPrimary : R.color.transparent);
        mTitleBar.setLeftColor(collapse ? R.color.colorPrimary : R.color.transparent);
    }

    /**
     * Switches both greet controls to the greeted label and icon and stops them taking clicks;
     * onGreetSuccess calls this whatever gift came back.
     */
    private void showGreetedState() {
        btn_greet.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_info_greetloog_p, 0, 0);
        btn_greet.setText("已打招呼");
        btn_greet.setClickable(false);

        btn_greet_loog_img.setImageResource(R.drawable.ic_info_greet_p);
        btn_greet_loog.setText("已打招呼");
        btn_greet_loog.setClickable(false);
    }


    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new FriendDetailsPresenter(this);
    }

    /**
     * selfInfo is the logged-in profile, read again in some click branches; friendInfo stays null
     * until bindUserInfo runs with a loaded profile.
     */
    private CurrentUser selfInfo;
    private String friendId = null;
    private boolean isSelf;
    private CurrentUser friendInfo;

    private String iconUrl;
    private String videoUrl;

    @Override
    public void init() {
        parseIntent();

        List<String> users = new ArrayList<>();
        users.add(friendId);

        // An empty or missing id ends the screen before the sender, title bar, stored record or
        // network request are touched.
        if (TextUtils.isEmpty(friendId)) {
            ToastUtil2.show(R.string.param_error);
            finish();
            return;
        }

        messageSender = new ChatSender(this);

        selfInfo = RemoteApi.getUserProfile();
        // isSelf is true only with a logged-in profile whose id equals the requested id; it
        // chooses edit versus more-options in the title, hides the bottom bar and shows the blog
        // post entry on one's own page.
        isSelf = selfInfo != null && friendId.equals(selfInfo.getUserId());

        if (isSelf) {
            mTitleBar.setRightText(R.string.edit, this);
            // A complete state of 1 shows the complete-info dialog on one's own page; the same
            // check guards the video call and edit actions in onClick.
            if (selfInfo.getCompleteState() == 1) {
                new CompleteinfoDialog().show(getSupportFragmentManager(), null);
            }
        } else {
            mTitleBar.setRightIcon(R.mipmap.ic_more_option, this);
        }

        mBottomBar.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        ll_blog_send.setVisibility(isSelf ? View.VISIBLE : View.GONE);

        // A locally stored record for this id fills the header at once; copyFromRealm turns the
        // first match into a detached copy whose fields can be read without a live Realm query.
        RealmResults<FriendRealm> result = RealmHelper.getInstance().where(FriendRealm.class)
                .equalTo("userid", friendId)
                .findAll();
        if (!result.isEmpty()) {
            cachedFriend = result.first();
        }
        if (cachedFriend != null) {
            cachedFriend = RealmHelper.getInstance().copyFromRealm(cachedFriend);
            bindCachedUser(cachedFriend);
        } else {
            // Without a stored record, the intent's video URL wins over its icon URL; with
            // neither, the header stays empty until the profile loads.
            if (videoUrl == null || "".equals(videoUrl)) {
                if (iconUrl != null && !"".equals(iconUrl)) {
                    loadAvatar(iconUrl);
                }
            } else {
                playVideo(videoUrl);
            }

        }

        // The dialog is created before loadUserData because that method shows it.
        loadingDialog = new LoadingDialog(this);
        loadUserData();
    }

    /**
     * Plays through the video cache's proxy address; an empty source or an empty proxy address
     * leaves the header unchanged.
     */
    private void playVideo(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            String address = VideoCacheUtil.getInstance().getProxyUrl(this, uri);
            if (!TextUtils.isEmpty(address)) {
                // Clearing the frame first means the player is never added to it twice; a failed
                // setDataSource is only logged and leaves the frame visible with no video.
                flVideoHead.removeAllViews();
                flVideoHead.setVisibility(View.VISIBLE);
                flVideoHead.addView(videoPlayer);
                try {
                    videoPlayer.setDataSource(address);
                    videoPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A missing intent leaves all three values null, which init then rejects as a bad parameter.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            friendId = intent.getStringExtra(EXTRA_FRIEND_ID);
            iconUrl = intent.getStringExtra(EXTRA_ICON_URL);
            videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL);
        }
    }

    private void loadAvatar(String url) {
        ImageLoader2.getInstance().load(url, ivHead);
    }

    private LoadingDialog loadingDialog;
    private boolean needRefresh = false;

    /**
     * Clears the refresh flag first, so onResume reloads again only after another
     * setNeedRefresh(true); an empty id skips both the dialog and the request.
     */
    private void loadUserData() {
        needRefresh = false;
        if (TextUtils.isEmpty(friendId)) {
            return;
        }
        // The dialog is closed again by bindUserInfo, onTipMsg or onGiftListLoaded.
        loadingDialog.show();
        presenter.loadUserInfo(friendId, isSelf);
    }

    /**
     * Detached copy of the stored record, or null; whether it is set decides if bindUserInfo may
     * start the server video and if onDestroy deletes the stored records for this id.
     */
    private FriendRealm cachedFriend;
    private FriendInfoView infoView;
    private FriendBlogView blogView;

    /**
     * Fills the header from the stored record: its video when it has one, plus the avatar, the
     * video price and the badges at their own dp sizes.
     */
    private void bindCachedUser(FriendRealm cachedFriend) {
        if (!TextUtils.isEmpty(cachedFriend.getVideoUrl())) {
            String address = VideoCacheUtil.getInstance().getProxyUrl(this, cachedFriend.getVideoUrl());
            if (!TextUtils.isEmpty(address)) {
                flVideoHead.removeAllViews();
                flVideoHead.setVisibility(View.VISIBLE);
                flVideoHead.addView(videoPlayer);
                try {
                    videoPlayer.setDataSource(address);
                    videoPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        ImageLoader2.getInstance().load(cachedFriend.getAvatarUrl(), ivHead);
        tvVideoPrice.setText(cachedFriend.getVideoPrice());
        showFlags(cachedFriend.getBadges(), cachedFriend.getUserType());
    }

    /**
     * Clears the container chosen by usertype (1 picks the male row, anything else the other row)
     * before adding, so repeated calls never stack icons; a null or empty list leaves it cleared.
     */
    private void showFlags(List<Badge> flags, int usertype) {
        if (usertype == 1) {
            flag_layout_man.removeAllViews();
        } else {
            flagLayout.removeAllViews();
        }
        if (flags == null || flags.isEmpty()) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        for (int i = 0; i < flags.size(); i++) {
            ImageView icon = new ImageView(this);
            Badge flag = flags.get(i);
            // Each badge keeps its own dp size: 20 by 14 at density 2.0 becomes 40 by 28 pixels,
            // with a 5dp gap to the next one.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, flag.getWidth(), dm);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, flag.getHeight(), dm);
            ImageUtil.loadSized(flag.getUrl(), icon, width, height);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm);

            if (usertype == 1) {
                flag_layout_man.addView(icon, params);
            } else {
                flagLayout.addView(icon, params);
            }


        }
    }

    /**
     * Applies the loaded profile to every part of the screen and stores it in friendInfo; a null
     * profile still closes the loading dialog and leaves friendInfo null, after which the action
     * handlers do nothing.
     */
    private void bindUserInfo(final CurrentUser userInfo) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        friendInfo = userInfo;
        if (friendInfo == null) {
            return;
        }
        // User type 2 shows the short greet button and the video call button, type 1 shows the
        // long greet layout, and any other type hides all three.
        btn_greet.setVisibility(userInfo.getUserType() == 2 ? View.VISIBLE : View.GONE);
        btn_greet_loog_layout.setVisibility(userInfo.getUserType() == 1 ? View.VISIBLE : View.GONE);
        btn_video_loog.setVisibility(userInfo.getUserType() == 2 ? View.VISIBLE : View.GONE);
        iv_name.setText(userInfo.getNickname());
        iv_sign_text.setText(userInfo.getSignature());
        // The server video is used only when neither the stored record nor the intent supplied
        // one, so a header video started in init is not replaced or restarted.
        if (cachedFriend == null || TextUtils.isEmpty(cachedFriend.getVideoUrl())) {
            if (videoUrl == null || TextUtils.isEmpty(videoUrl)) {
                Log.d("wwwddd", "updateUserInfo: " + userInfo.getCoverUrl());
                String address = VideoCacheUtil.getInstance().getProxyUrl(this, userInfo.getVideoUrl());
                Log.d("wwwddd", "updateUserInfo: " + address);
                if (!TextUtils.isEmpty(address)) {
                    flVideoHead.removeAllViews();
                    flVideoHead.setVisibility(View.VISIBLE);
                    flVideoHead.addView(videoPlayer);
                    try {
                        videoPlayer.setDataSource(address);
                        videoPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        // Used by the header click, which has only null to pass before the first profile loads.
        friendUserId = friendInfo.getUserId();

        // Follow state 0 means not following and shows the follow label; any other value is
        // treated as following.
        mBtnFollow.setText(friendInfo.getFollowState() == 0 ? R.string.follow : R.string.unfollow);
        mBtnFollow.setCompoundDrawablesWithIntrinsicBounds(0, friendInfo.getFollowState() == 0 ? R.drawable.ic_unfollow : R.drawable.ic_follow, 0, 0);

        ImageLoader2.getInstance().load(userInfo.getHeadUrl(), ivHead);

        // Type 1 uses tv_age_man and every other type uses tv_age; the ternaries inside repeat the
        // same type check, so the first branch always gets the male background and icon and the
        // second the female ones.
        if (userInfo.getUserType() == 1) {
            tv_age_man.setVisibility(View.VISIBLE);
            tv_age.setVisibility(View.GONE);
            tv_age_man.setBackgroundResource(userInfo.getUserType() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age);
            tv_age_man.setCompoundDrawablesWithIntrinsicBounds(userInfo.getUserType() == 1 ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);
            tv_age_man.setText(String.valueOf(userInfo.getAge()));
        } else {
            tv_age_man.setVisibility(View.GONE);
            tv_age.setVisibility(View.VISIBLE);
            tv_age.setBackgroundResource(userInfo.getUserType() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age);
            tv_age.setCompoundDrawablesWithIntrinsicBounds(userInfo.getUserType() == 1 ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);
            tv_age.setText(String.valueOf(userInfo.getAge()));
        }

        // The video price is hidden when empty, while the audio price is set as given.
        tvVideoPrice.setVisibility(TextUtils.isEmpty(userInfo.getVideoPrice()) ? View.GONE : View.VISIBLE);

        tvVideoPrice.setText(userInfo.getVideoPrice());
        tvAudioPrice.setText(userInfo.getAudioPrice());

        if (blogView != null) {
            blogView.bindUser(userInfo, isSelf);
        }

        // Badges from the loaded profile use the fixed-height layout of showSizedFlags rather than
        // the stored record's showFlags.
        showSizedFlags(userInfo.getBadges(), userInfo.getUserType());
        infoView.bindUser(userInfo, isSelf);
        giftView.bindUser(userInfo, isSelf);

        ImageUtil.load(userInfo.getAvatarUrl(), iv_my_head);

        // A guard with a non-null level shows the guard icon and text and makes the guard bar
        // clickable; otherwise the empty-guard image and text show instead.
        if (userInfo.getGuard() != null && userInfo.getGuard().getLevel() != null) {

            ImageUtil.load(userInfo.getGuard().getIconUrl(), ivGuard);
            shou_hu_text.setVisibility(View.VISIBLE);
            ivGuard.setVisibility(View.VISIBLE);
            shouhu_img.setVisibility(View.GONE);
            un_shou_hu_text.setVisibility(View.GONE);

            if (userInfo.getGuard().getBadge() != null && !TextUtils.isEmpty(userInfo.getGuard().getBadge().getUrl())) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, userInfo.getGuard().getBadge().getWidth(), dm);
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, userInfo.getGuard().getBadge().getHeight(), dm);
            }
            guardBar.setOnClickListener(v -> {
                // Level 1, or one's own page, opens the guard detail web page for this user id;
                // every other level opens the guard page screen.
                if (userInfo.getGuard().getLevel() == 1 || isSelf) {
                    AppRouter.openWebPage(FriendDetailsActivity.this, "https://social.example/user/guarddetail.php?userid=" + userInfo.getUserId(), null, true);
                } else {
                    GuardNavigator.openGuardPage(FriendDetailsActivity.this, userInfo.getUserId());
                }
            });
        } else {
            shou_hu_text.setVisibility(View.GONE);
            ivGuard.setVisibility(View.GONE);
            shouhu_img.setVisibility(View.VISIBLE);
            un_shou_hu_text.setVisibility(View.VISIBLE);
        }
        // With no growth values the placeholders set in initView stay on screen.
        if (userInfo.getGrowingValues() == null || userInfo.getGrowingValues().isEmpty()) {
            return;
        }
        GrowingItemView[] items = new GrowingItemView[]{
                givRichValue,
                givCharmValue,
                givFansValue,
        };
        // Values map by position to rich, charm and fans, and at most three are used: a list of
        // five fills all three and drops the last two, and a list of two leaves fans at its
        // placeholder.
        for (int i = 0; i < userInfo.getGrowingValues().size() && i < 3; i++) {
            GrowingValue value = userInfo.getGrowingValues().get(i);
            GrowingItemView v = items[i];
            v.setGrowing(value);
        }
    }

    /**
     * Same container rule as showFlags, but every badge is drawn 16dp high with a width scaled
     * from its own ratio.
     */
    private void showSizedFlags(List<Badge> flags, int usertype) {
        if (usertype == 1) {
            flag_layout_man.removeAllViews();
        } else {
            flagLayout.removeAllViews();
        }

        if (flags == null || flags.isEmpty()) {
            return;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        for (int i = 0; i < flags.size(); i++) {
            Badge flag = flags.get(i);
            // Null badges and zero sizes are skipped, which also keeps the ratio from dividing by
            // zero; a 48 by 32 badge becomes 48 * 16 / 32 = 24dp wide and 16dp high.
            if (flag == null || flag.getWidth() == 0 || flag.getHeight() == 0) {
                continue;
            }
            ImageView icon = new ImageView(this);
            // Scale the badge to a fixed 16dp height, keeping its aspect ratio
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, flag.getWidth() * 16 / flag.getHeight(), dm);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);
            // The image is fitted and centered inside the fixed layout size set on the next lines.
            ImageLoader2.getInstance().loadWithScale(flag.getUrl(), icon, ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm);

            if (usertype == 1) {
                flag_layout_man.addView(icon, params);
            } else {
                flagLayout.addView(icon, params);
            }

        }
    }

    private String friendUserId;

    /**
     * All listed view ids land here, and the title bar is also given this activity as its
     * listener; branches that need the loaded profile return early while friendInfo is null.
     */
    @OnClick({R.id.btn_chat, R.id.btn_video_loog, R.id.btn_follow, R.id.fl_video_head, R.id.fl_video_cover, R.id.ll_blog_send,
            R.id.btn_greet, R.id.btn_greet_loog_layout, R.id.tv_title_back, R.id.tv_title_right, R.id.iv_title_right,
            R.id.giv_rich_value, R.id.giv_charm_value, R.id.giv_fans_value
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_video_loog:
                // Reads the logged-in profile again on each tap; a complete state of 1 shows the
                // complete-info dialog instead of starting the call.
                selfInfo = RemoteApi.getUserProfile();
                if (selfInfo != null && selfInfo.getCompleteState() == 1) {
                    new CompleteinfoDialog().show(getSupportFragmentManager(), null);
                } else {
                    startVideoCall();
                }
                break;
            case R.id.btn_chat:
                if (friendInfo == null) {
                    return;
                }
                // Opens the chat with the loaded user's id and nickname.
                AppRouter.openChat(friendInfo.getUserId(), friendInfo.getNickname());
                break;
            case R.id.btn_greet_loog_layout:
            case R.id.btn_greet:
                if (friendInfo == null) {
                    return;
                }
                // Disabling the clicked view stops repeated greet requests. onRequestFailed
                // re-enables both, and showGreetedState keeps both greet controls disabled
                // after success.
                v.setClickable(false);
                presenter.greet(friendInfo.getUserId());
                break;
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.btn_follow:
                toggleFollow();
                break;
            case R.id.giv_rich_value:
                if (friendInfo == null) {
                    return;
                }
                // The rich and charm items open web pages for this user id titled with the item's
                // label.
                AppRouter.openWebPage(this, "https://social.example/user/caifu_desc.php?userid=" + friendInfo.getUserId(), getString(R.string.rich_value), true);
                break;
            case R.id.fl_video_head:
                // Passes friendUserId, which stays null until a profile has loaded.
                AppRouter.openProfile(getBaseContext(), friendUserId);
                break;
            case R.id.giv_charm_value:
                if (friendInfo == null) {
                    return;
                }
                AppRouter.openWebPage(this, "https://social.example/user/meili_desc.php?userid=" + friendInfo.getUserId(), getString(R.string.charm_value), true);
                break;

            case R.id.giv_fans_value:
                // The fans list opens only on one's own page; elsewhere the tap does nothing.
                if (isSelf) {
                    AppRouter.openWebPage(this, "https://social.example/user/funslist.php", null, true);
                }
                break;
            case R.id.iv_title_right:
                showMoreMenu();
                break;
            case R.id.tv_title_right:
            case R.id.ll_blog_send:
                // The edit title action and the blog-send entry both open profile editing, except
                // that one's own profile with complete state 1 shows the complete-info dialog
                // instead.
                selfInfo = RemoteApi.getUserProfile();
                if (isSelf && selfInfo != null && selfInfo.getCompleteState() == 1) {
                    new CompleteinfoDialog().show(getSupportFragmentManager(), null);
                } else {
                    AppRouter.openEditProfile(this);
                }
                break;
            case R.id.fl_video_cover:
                // Hides and empties the cover, puts the player back into the header still muted,
                // and starts playback again.
                flVideoCover.setVisibility(View.GONE);
                videoPlayer.setVolume(0, 0);
                videoPlayer.runInBackground(true);
                flVideoCover.removeAllViews();
                flVideoHead.addView(videoPlayer);
                videoPlayer.runInForeground();
                videoPlayer.start();
                break;
        }
    }

    /**
     * Needs a loaded profile and a tap that canTriggerNow accepts; the call type 2 is passed
     * through to the call manager unchanged.
     */
    private void startVideoCall() {
        if (friendInfo == null) {
            return;
        }
        if (canTriggerNow()) {
            AvChatManager.getInstance().startCall(this, 2, friendInfo.getUserId());
        }
    }

    // Allows at most one call attempt per second
    private static boolean canTriggerNow() {
        // This holds the milliseconds since the last accepted tap. The field lastTapTime is
        // static, so the limit applies across all instances of this screen. For example, a tap at
        // t=0 passes, t=600 is rejected, and t=1000 passes.
        long elapsed = System.currentTimeMillis() - lastTapTime;
        if (elapsed >= 1000L) {
            lastTapTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * The loading dialog is closed by the follow or unfollow success callback or by onTipMsg;
     * follow state 0 sends follow and any other value sends unfollow.
     */
    private void toggleFollow() {
        if (friendInfo == null) {
            return;
        }
        loadingDialog.show();
        if (friendInfo.getFollowState() == 0) {
            presenter.follow(friendInfo.getUserId());
        } else {
            presenter.unfollow(friendInfo.getUserId());
        }
    }

    /**
     * The blacklist state is read once when the menu is built, so the second item's label and the
     * action it runs both use that snapshot; the first item opens the report screen with the user
     * id under the userid key.
     */
    private void showMoreMenu() {
        if (friendInfo == null) {
            return;
        }
        boolean hasAddToBlackList = friendInfo.getBlacklistState() == 1;
        ActionSheetDialog dialog = new ActionSheetDialog(this).build()
                .addItem("举报", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Intent intent = new Intent(FriendDetailsActivity.this, ReportActivity.class);
                intent.putExtra("userid", friendInfo.getUserId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                FriendDetailsActivity.this.startActivity(intent);
            }
        });

        dialog.addItem(hasAddToBlackList ? "取消拉黑" : "拉黑", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                toggleBlacklist(hasAddToBlackList);
            }
        }).show();
    }

    /**
     * Picking a non-null reason shows the loading dialog and reports the user with that reason's
     * code; the dialog closes on every pick.
     */
    private void showTipOffDialog() {
        ArrayAdapter<ReportReason> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ReportReason.getReasons());
        new AlertDialog.Builder(this).setTitle(R.string.tip_off)
                .setNegativeButton(android.R.string.cancel, null)
                .setAdapter(adapter, (dialog, which) -> {
                    ReportReason reason = adapter.getItem(which);
                    if (reason != null) {
                        loadingDialog.show();
                        presenter.reportUser(friendInfo.getUserId(), reason.code);
                    }
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Removal from the blacklist is sent at once, while adding first goes through the confirm
     * dialog.
     */
    private void toggleBlacklist(boolean isAddedToBlackList) {
        if (isAddedToBlackList) {
            presenter.removeFromBlacklist(friendInfo.getUserId());
        } else {
            showBlacklistConfirm();
        }
    }

    /**
     * Cancel only closes the dialog; confirm sends the add request and then closes it.
     */
    private void showBlacklistConfirm() {
        new AlertDialog.Builder(this).setMessage(R.string.black_list_tip).setCancelable(true)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    presenter.addToBlacklist(friendInfo.getUserId());
                    dialog.dismiss();
                })
                .show();
    }


    private FriendGiftView giftView;

    /**
     * Removes the IM listener added in initView, deletes the stored records for this user id when
     * the header was filled from one, and releases the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("wwwdd", "onDestroy: +friend");
        TUIKit.removeIMEventListener(imListener);
        if (cachedFriend != null) {
            RealmHelper.getInstance().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The records are queried again inside the transaction because cachedFriend is
                    // a detached copy, and only records managed by the Realm can be deleted.
                    RealmResults<FriendRealm> result = realm.where(FriendRealm.class).equalTo("userid", cachedFriend.getUserId()).findAll();
                    if (!result.isEmpty()) {
                        for (FriendRealm friend : result) {
                            friend.deleteFromRealm();
                        }
                    }
                }
            });
        }
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        // With the field null, the later pause and resume checks skip the released player.
        videoPlayer = null;
    }

    /**
     * Pauses only a player that is playing; below Android N it also calls runInBackground(false).
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                videoPlayer.runInBackground(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads only on one's own page after setNeedRefresh(true), and resumes playback whenever the
     * player reports it is playable.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh && isSelf) {
            loadUserData();
        }
        if (videoPlayer != null && videoPlayer.isPlayable()) {
            videoPlayer.runInForeground();
            videoPlayer.start();
        }
    }

    /**
     * Marks the profile for reload on the next onResume, which acts on it only for one's own page;
     * loadUserData clears the flag again.
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * Only logs the error and returns false.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        Log.e("live onError", "video reload Exception");
        return false;
    }

    private ViewPagerAdapter pagerAdapter;

    /**
     * Sets the local follow state to 0 so the next toggle sends follow, resets the button, closes
     * the dialog and lowers the fan count.
     */
    @Override
    public void onUnfollowSuccess() {
        ToastUtil2.show(R.string.del_follow_success);
        friendInfo.setFollowState(0);
        mBtnFollow.setText(R.string.follow);
        mBtnFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_unfollow, 0, 0);
        loadingDialog.dismiss();

        updateFansCount(false);
    }

    /**
     * Sets the local follow state to 1 so the next toggle sends unfollow, swaps the button, raises
     * the fan count and closes the dialog.
     */
    @Override
    public void onFollowSuccess() {
        ToastUtil2.show(R.string.follow_success);
        friendInfo.setFollowState(1);
        mBtnFollow.setText(R.string.unfollow);
        mBtnFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_follow, 0, 0);
        updateFansCount(true);
        loadingDialog.dismiss();
    }

    /**
     * Changes only a positive count: 10 becomes 11 on follow and 9 on unfollow, while 0 stays 0
     * either way; the value is set back on the item in every case to redraw it.
     */
    private void updateFansCount(boolean increase) {
        GrowingValue value = givFansValue.getGrowing();
        if (value != null && value.getValue() > 0) {
            if (increase) {
                value.setValue(value.getValue() + 1);
            } else {
                value.setValue(value.getValue() - 1);
            }
        }
        givFansValue.setGrowing(value);
    }

    @Override
    public void onUserInfoLoaded(CurrentUser user) {
        bindUserInfo(user);
    }

    private ChatSender messageSender;

    /**
     * Gift dialog callbacks; the spend reported is always 0 and dismissal does nothing.
     */
    private GiftDialogListener giftListener = new GiftDialogListener() {
        @Override
        public int getSpend() {
            return 0;
        }

        @Override
        public void onSendGiftMsg(GiftChatMsg msg) {
            // Stores the message, then sends nothing unless the friend profile, the logged-in
            // profile and the message's gift are all present.
            pendingGiftMsg = msg;
            CurrentUser userProfile = RemoteApi.getUserProfile();
            if (pendingGiftMsg == null || FriendDetailsActivity.this.friendInfo == null
                    || userProfile == null) {
                return;
            }
            boolean sendBySelf = userProfile.getUserId().equals(pendingGiftMsg.senderId);
            if (pendingGiftMsg.gift == null) {
                return;
            }

            CurrentUser loginInfo = sendBySelf ? FriendDetailsActivity.this.friendInfo : userProfile;
            String myNickName = loginInfo.getNickname();
            // A message without sender info gets one holding just a nickname; pendingGiftMsg is
            // the same object as msg, so the JSON built below includes it.
            if (pendingGiftMsg.senderInfo == null) {
                MsgUserInfo senderInfo = new MsgUserInfo();
                senderInfo.nickname = myNickName;
                pendingGiftMsg.senderInfo = senderInfo;
            }

            MessageInfo message = MessageInfoUtil.buildCustomMessage(msg.toJson());
            messageSender.sendMessage(message, FriendDetailsActivity.this.friendInfo.getUserId());

            // The gift animation plays locally straight after the send call, without waiting for a
            // result.
            v_glob_anim.playGift(pendingGiftMsg);
        }

        @Override
        public void onGiftDismiss(GiftChatMsg msg) {
        }
    };

    /**
     * Hands the gift list to the gift page and closes the loading dialog.
     */
    @Override
    public void onGiftListLoaded(List<GiftItem> giftItemList) {
        giftView.showGifts(giftItemList);
        loadingDialog.dismiss();
    }

    /**
     * The local blacklist flag is updated on success, so the next more-options menu offers the
     * opposite item.
     */
    @Override
    public void onRemoveBlacklistSuccess() {
        ToastUtil2.show("移除黑名单成功");
        friendInfo.setBlacklistState(0);
    }

    @Override
    public void onAddBlacklistSuccess() {
        ToastUtil2.show("加入黑名单成功");
        friendInfo.setBlacklistState(1);
    }

    /**
     * The gift animation runs only when a gift came back, while the greeted state is applied
     * either way and leaves both greet controls disabled.
     */
    @Override
    public void onGreetSuccess(Gift gift) {
        if (gift != null) {
            iv_greet_gift.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().load(gift.getImageUrl(), iv_greet_gift);
            playGiftAnimation();
        }
        showGreetedState();
    }

    /**
     * Both greet controls are made clickable again here.
     */
    @Override
    public void onRequestFailed(String msg) {
        ToastUtil2.show(msg);
        btn_greet.setClickable(true);
        btn_greet_loog_layout.setClickable(true);
    }

    /**
     * The first call builds the three animators and later calls reuse them. Enter takes 500ms,
     * growing from 0 to full size, fading in and sliding from offsetPx to 0; pulse takes 1500ms
     * over the scale steps 1, 0.8, 1, 0.8, 1, 1; exit takes 500ms, shrinking, fading out and
     * moving up to -offsetPx. A call only starts the enter step; the rest follows from
     * onAnimationEnd.
     */
    public void playGiftAnimation() {
        if (enterAnimator == null) {
            PropertyValuesHolder scaleX0 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
            PropertyValuesHolder scaleY0 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
            PropertyValuesHolder alpha0 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
            PropertyValuesHolder offset0 = PropertyValuesHolder.ofFloat("translationY", DensityUtil.offsetPx, 0);


            PropertyValuesHolder scaleX1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f);
            PropertyValuesHolder scaleY1 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f);
            PropertyValuesHolder alpha1 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            PropertyValuesHolder offset1 = PropertyValuesHolder.ofFloat("translationY", 0, -DensityUtil.offsetPx);

            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 1f, 0.8f, 1f, 1f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 1f, 0.8f, 1f, 1f);
            enterAnimator = ObjectAnimator.ofPropertyValuesHolder(iv_greet_gift, scaleX0, scaleY0, offset0, alpha0).setDuration(500L);
            exitAnimator = ObjectAnimator.ofPropertyValuesHolder(iv_greet_gift, scaleX1, scaleY1, offset1, alpha1).setDuration(500L);
            pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(iv_greet_gift, scaleX, scaleY).setDuration(1500);
            enterAnimator.addListener(this);
            pulseAnimator.addListener(this);
            exitAnimator.addListener(this);
        }
        enterAnimator.start();
    }

    @Override
    public void onTipMsg(int resId) {

    }

    /**
     * A text tip shows a toast and closes the loading dialog if one is showing.
     */
    @Override
    public void onTipMsg(String tip) {
        ToastUtil2.show(tip);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Chains the greet-gift steps: the end of enter starts pulse, the end of pulse starts exit,
     * and any other end, which is exit, clears and hides the gift image; each finished animator is
     * then cancelled.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == enterAnimator) {
            if (pulseAnimator != null) {
                pulseAnimator.start();
            }
        } else if (animation == pulseAnimator) {
            exitAnimator.start();
        } else {
            if (iv_greet_gift != null) {
                iv_greet_gift.setImageBitmap(null);
                iv_greet_gift.setImageDrawable(null);
                iv_greet_gift.setVisibility(View.GONE);
            }
        }
        animation.cancel();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {

    }
}

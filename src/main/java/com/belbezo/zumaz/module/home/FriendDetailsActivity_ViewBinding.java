/*
 * Connects FriendDetailsActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's field, attaches click forwarding to target.onClick on fourteen views and
 * reads two gender strings; unbind undoes all of this. Every lookup is required, so a layout that
 * lacks an id, or holds a view of another type, fails during construction. Binding must happen
 * once after the activity's content is set, and unbind exactly once afterwards; a second unbind
 * throws.
 */
package com.belbezo.zumaz.module.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belbezo.apppublicmodule.anim.GlobalAnimView;
import com.belbezo.baselibs.widget.TitleLayout;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.mine.GrowingItemView;
import com.makeramen.roundedimageview.RoundedImageView;

public class FriendDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a second call is detected.
     */
    private FriendDetailsActivity target;

    /**
     * References to each view that gets a click listener. They are held here so unbind can remove
     * the listeners, including for the three title views that have no field on the activity.
     */
    private View btnFollowView;
    private View llBlogSendView;
    private View flVideoHeadView;
    private View flVideoCoverView;
    private View btnChatView;
    private View btnVideoLoogView;
    private View btnGreetView;
    private View btnGreetLoogLayoutView;
    private View givRichValueView;
    private View givCharmValueView;
    private View givFansValueView;
    private View tvTitleBackView;
    private View tvTitleRightView;
    private View ivTitleRightView;

    public FriendDetailsActivity_ViewBinding(FriendDetailsActivity target) {
        // Searches from the window's decor view, so setContentView must already have run;
        // otherwise the required lookups find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root, and every lookup below searches only under source, so a caller can
     * bind against a view other than the decor view.
     */
    public FriendDetailsActivity_ViewBinding(final FriendDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the exception thrown when the id is missing or the
        // view is not a TitleLayout.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleLayout.class);
        // Lookup and cast are split here because the same view is also kept for its listener:
        // findRequiredView only checks that the view exists, then castView checks the Button type.
        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mBtnFollow' and method 'onClick'");
        target.mBtnFollow = Utils.castView(view, R.id.btn_follow, "field 'mBtnFollow'", Button.class);
        btnFollowView = view;
        // The debouncing listener ignores further taps until its re-enable runs on the main
        // thread, so a rapid double tap reaches onClick once. Every bound control forwards to this
        // one onClick, and the view passed in is its only clue to which control was pressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a plain View, so any view type with this id is accepted.
        target.mBottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'");
        view = Utils.findRequiredView(source, R.id.ll_blog_send, "field 'll_blog_send' and method 'onClick'");
        // Stored without a cast, like mBottomBar, so only the id has to exist.
        target.ll_blog_send = view;
        llBlogSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        // flVideoHead and flVideoCover are both clickable and cast to FrameLayout, so the layout
        // must declare them as FrameLayout or a subclass.
        view = Utils.findRequiredView(source, R.id.fl_video_head, "field 'flVideoHead' and method 'onClick'");
        target.flVideoHead = Utils.castView(view, R.id.fl_video_head, "field 'flVideoHead'", FrameLayout.class);
        flVideoHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_video_cover, "field 'flVideoCover' and method 'onClick'");
        target.flVideoCover = Utils.castView(view, R.id.fl_video_cover, "field 'flVideoCover'", FrameLayout.class);
        flVideoCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These display fields get no listener. They are bound with a type check only and need no
        // entry among the listener fields.
        target.tvVideoPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tvVideoPrice'", TextView.class);
        target.tv_age_man = Utils.findRequiredViewAsType(source, R.id.tv_age_man, "field 'tv_age_man'", TextView.class);
        target.tvAudioPrice = Utils.findRequiredViewAsType(source, R.id.tv_audio_price, "field 'tvAudioPrice'", TextView.class);
        target.flagLayout = Utils.findRequiredViewAsType(source, R.id.flag_layout, "field 'flagLayout'", LinearLayout.class);
        target.flag_layout_man = Utils.findRequiredViewAsType(source, R.id.flag_layout_man, "field 'flag_layout_man'", LinearLayout.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        // The field named recyclerView is bound to the rv_gift id, so a rename on either side must
        // keep this pairing.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onClick'");
        target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
        btnChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_video_loog is cast to LinearLayout although it is named like a button, so the layout
        // must use a LinearLayout or subclass there.
        view = Utils.findRequiredView(source, R.id.btn_video_loog, "field 'btn_video_loog' and method 'onClick'");
        target.btn_video_loog = Utils.castView(view, R.id.btn_video_loog, "field 'btn_video_loog'", LinearLayout.class);
        btnVideoLoogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each of these class checks uses the AndroidX or Material type imported above, so a
        // layout that uses another toolbar or app bar class fails here.
        target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
        target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.iv_greet_gift = Utils.findRequiredViewAsType(source, R.id.iv_greet_gift, "field 'iv_greet_gift'", ImageView.class);
        // btn_greet is a Button with its own listener, separate from the btn_greet_loog_layout
        // container bound below.
        view = Utils.findRequiredView(source, R.id.btn_greet, "field 'btn_greet' and method 'onClick'");
        target.btn_greet = Utils.castView(view, R.id.btn_greet, "field 'btn_greet'", Button.class);
        btnGreetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only the surrounding btn_greet_loog_layout gets a listener; the text and image inside it
        // are bound for display only.
        target.btn_greet_loog = Utils.findRequiredViewAsType(source, R.id.btn_greet_loog, "field 'btn_greet_loog'", TextView.class);
        target.btn_greet_loog_img = Utils.findRequiredViewAsType(source, R.id.btn_greet_loog_img, "field 'btn_greet_loog_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_greet_loog_layout, "field 'btn_greet_loog_layout' and method 'onClick'");
        target.btn_greet_loog_layout = Utils.castView(view, R.id.btn_greet_loog_layout, "field 'btn_greet_loog_layout'", LinearLayout.class);
        btnGreetLoogLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // JudgeNestedScrollView and NoVerticalViewPager are used without imports, so they come
        // from this package.
        target.v_scroll = Utils.findRequiredViewAsType(source, R.id.v_scroll, "field 'v_scroll'", JudgeNestedScrollView.class);
        target.guardBar = Utils.findRequiredView(source, R.id.guard_bar, "field 'guardBar'");
        target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", RoundedImageView.class);
        // The three GrowingItemView values each get their own listener but share the one onClick
        // handler.
        view = Utils.findRequiredView(source, R.id.giv_rich_value, "field 'givRichValue' and method 'onClick'");
        target.givRichValue = Utils.castView(view, R.id.giv_rich_value, "field 'givRichValue'", GrowingItemView.class);
        givRichValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.giv_charm_value, "field 'givCharmValue' and method 'onClick'");
        target.givCharmValue = Utils.castView(view, R.id.giv_charm_value, "field 'givCharmValue'", GrowingItemView.class);
        givCharmValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.giv_fans_value, "field 'givFansValue' and method 'onClick'");
        target.givFansValue = Utils.castView(view, R.id.giv_fans_value, "field 'givFansValue'", GrowingItemView.class);
        givFansValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.v_glob_anim = Utils.findRequiredViewAsType(source, R.id.v_glob_anim, "field 'v_glob_anim'", GlobalAnimView.class);

        // vp_content must be a NoVerticalViewPager, not a plain ViewPager, or the class check
        // throws.
        target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", NoVerticalViewPager.class);

        // Each tab is bound as a TextView paired with a plain underline View, and a RelativeLayout
        // container is bound further down; all of them are required.
        target.tab_info = Utils.findRequiredViewAsType(source, R.id.tab_info, "field 'tab_info'", TextView.class);
        target.line_info = Utils.findRequiredView(source, R.id.line_info, "field 'line_info'");
        target.tab_honor = Utils.findRequiredViewAsType(source, R.id.tab_honor, "field 'tab_honor'", TextView.class);
        target.line_honor = Utils.findRequiredView(source, R.id.line_honor, "field 'line_honor'");
        target.tab_dynamic = Utils.findRequiredViewAsType(source, R.id.tab_dynamic, "field 'tab_dynamic'", TextView.class);
        target.line_dynamic = Utils.findRequiredView(source, R.id.line_dynamic, "field 'line_dynamic'");
        // iv_my_head and ivGuard both require RoundedImageView, so a plain ImageView in the layout
        // fails the check.
        target.iv_my_head = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'iv_my_head'", RoundedImageView.class);
        target.shou_hu_text = Utils.findRequiredViewAsType(source, R.id.shou_hu_text, "field 'shou_hu_text'", TextView.class);
        target.shouhu_img = Utils.findRequiredViewAsType(source, R.id.shouhu_img, "field 'shouhu_img'", ImageView.class);
        target.un_shou_hu_text = Utils.findRequiredViewAsType(source, R.id.un_shou_hu_text, "field 'un_shou_hu_text'", TextView.class);
        target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
        target.rl_honor = Utils.findRequiredViewAsType(source, R.id.rl_honor, "field 'rl_honor'", RelativeLayout.class);
        target.rl_dynamic = Utils.findRequiredViewAsType(source, R.id.rl_dynamic, "field 'rl_dynamic'", RelativeLayout.class);
        target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", TextView.class);
        target.iv_sign_text = Utils.findRequiredViewAsType(source, R.id.iv_sign_text, "field 'iv_sign_text'", TextView.class);

        // Method-only binding: the title bar's back and right controls get no activity field, and
        // the view is kept only in this class so unbind can clear it.
        view = Utils.findRequiredView(source, R.id.tv_title_back, "method 'onClick'");
        tvTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
        tvTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onClick'");
        ivTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Strings are read from the resources of the source view's context, so they follow that
        // context's configuration at bind time and are not refreshed later.
        Context context = source.getContext();
        Resources res = context.getResources();
        // Both gender labels are resolved once here, so code that reads target.male or
        // target.female after construction never touches resources.
        target.male = res.getString(R.string.gender_male);
        target.female = res.getString(R.string.gender_female);

    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        FriendDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the reference first marks the binding as spent before any field is touched.
            this.target = null;
            // Every view field set in the constructor is nulled, so the activity stops pointing at
            // its layout views after unbind.
            target.mTitleBar = null;
            target.mBtnFollow = null;
            target.mBottomBar = null;
            target.ll_blog_send = null;
            target.ivHead = null;
            target.flVideoHead = null;
            target.flVideoCover = null;
            target.tvVideoPrice = null;
            target.tv_age_man = null;
            target.tvAudioPrice = null;
            target.flagLayout = null;
            target.flag_layout_man = null;
            target.tv_age = null;
            target.recyclerView = null;
            target.btnChat = null;
            target.btn_video_loog = null;
            target.collapsing_toolbar = null;
            target.appbar_layout = null;
            target.toolbar = null;
            target.iv_greet_gift = null;
            target.btn_greet = null;
            target.btn_greet_loog = null;
            target.btn_greet_loog_img = null;
            target.btn_greet_loog_layout = null;
            target.v_scroll = null;
            target.guardBar = null;
            target.ivGuard = null;
            target.givRichValue = null;
            target.givCharmValue = null;
            target.givFansValue = null;
            target.v_glob_anim = null;
            target.vp_content = null;
            target.tab_info = null;
            target.line_info = null;
            target.tab_honor = null;
            target.line_honor = null;
            target.tab_dynamic = null;
            target.line_dynamic = null;
            target.iv_my_head = null;
            target.shou_hu_text = null;
            target.shouhu_img = null;
            target.un_shou_hu_text = null;
            target.rl_info = null;
            target.rl_honor = null;
            target.rl_dynamic = null;
            target.iv_name = null;
            target.iv_sign_text = null;
            // Removing each listener drops the anonymous listener that captured target, so the
            // detached views no longer reach the activity; each view reference is then released.
            this.btnFollowView.setOnClickListener(null);
            this.btnFollowView = null;
            this.llBlogSendView.setOnClickListener(null);
            this.llBlogSendView = null;
            this.flVideoHeadView.setOnClickListener(null);
            this.flVideoHeadView = null;
            this.flVideoCoverView.setOnClickListener(null);
            this.flVideoCoverView = null;
            this.btnChatView.setOnClickListener(null);
            this.btnChatView = null;
            this.btnVideoLoogView.setOnClickListener(null);
            this.btnVideoLoogView = null;
            this.btnGreetView.setOnClickListener(null);
            this.btnGreetView = null;
            this.btnGreetLoogLayoutView.setOnClickListener(null);
            this.btnGreetLoogLayoutView = null;

            this.givRichValueView.setOnClickListener(null);
            this.givRichValueView = null;
            this.givCharmValueView.setOnClickListener(null);
            this.givCharmValueView = null;
            this.givFansValueView.setOnClickListener(null);
            this.givFansValueView = null;

            // The title controls are cleared the same way even though the activity never held
            // them.
            this.tvTitleBackView.setOnClickListener(null);
            this.tvTitleBackView = null;

            this.tvTitleRightView.setOnClickListener(null);
            this.tvTitleRightView = null;
            this.ivTitleRightView.setOnClickListener(null);
            this.ivTitleRightView = null;
        }
    }
}

/*
 * Binds a mixed feed list with three item types. Type 0 is a banner header, and types 1 and 2 are
 * user cards with different layouts. convert passes every item to bindItem, which sends type 0 to
 * bindBanner with the item's banners and all other types to bindUserCard with the item's video
 * user and style. Card binding sets the name, age and gender look, rebuilds the badge rows, sizes
 * the image and video area by style, and shows the greet or message button from a per-user date
 * saved in PropertiesUtil. It also stores the video URL on the video view's tag. The callback from
 * setCallback is used only when a banner is clicked.
 */
package com.belbezo.zumaz.module.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbezo.baselibs.AppContext;
import com.belbezo.baselibs.utils.DensityUtil;
import com.belbezo.baselibs.utils.ImageLoader2;
import com.belbezo.baselibs.utils.ImageUtil;
import com.belbezo.baselibs.utils.PropertiesUtil;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.home.HomeActionListener;
import com.belbezo.zumaz.tag.LinkRouter;
import com.dalretec.modellib.data.model.Badge;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.BannerItem;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.feed.FeedItem;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import eightbitlab.com.blurview.BlurView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VideoListAdapter extends BaseMultiItemQuickAdapter<FeedItem, BaseViewHolder> {
    private HomeActionListener callback;
    /**
     * Pixel size of the square image in style 2 and of the width for styles other than 1.
     */
    private int smallImageSize = DensityUtil.dp2px(100F);
    private int largeImageSize = DensityUtil.dp2px(168F);
    /**
     * Two columns with three sp_16 gaps, one on each side and one between. For example, a 1080px
     * screen with a 48px gap gives (1080 - 144) / 2 = 468px.
     */
    private int itemWidth = (DensityUtil.screenWidth - AppContext.getInstance().getResources().getDimensionPixelSize(R.dimen.sp_16) * 3) / 2;

    public VideoListAdapter(List<FeedItem> data) {
        super(data);
        // The item's getItemType value selects the layout registered here, so data and layouts
        // must agree on 0, 1 and 2.
        addItemType(0, R.layout.header_friend_list_banner_image);
        addItemType(1, R.layout.list_item_video_1);
        addItemType(2, R.layout.list_item_friend_2);
    }

    public void setCallback(HomeActionListener callback) {
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, FeedItem item) {
        // Only type 0 is treated as a banner; any other type value is bound as a user card.
        if (item.getItemType() == 0) {
            bindBanner(helper, item.banners);
        } else {
            bindUserCard(helper, item.video, item.style);
        }


    }

    private void bindBanner(BaseViewHolder helper, List<BannerInfo> banners) {
        // Every banner entry of type "image" with items configures the same Banner view, so when
        // several qualify, the one processed last is what remains set.
        for (final BannerInfo banner : banners) {
            if ("image".equals(banner.getType()) && banner.getItems() != null && !banner.getItems().isEmpty()) {
                Banner mBanner = helper.getView(R.id.banner);
                mBanner.setIndicatorGravity(BannerConfig.CENTER)
                        .setBannerStyle(BannerConfig.CIRCLE_INDICATOR).setImages(banner.getItems()).setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        BannerItem bannerItem = (BannerItem) path;
                        ImageLoader2.getInstance().loadRound(bannerItem.getImageUrl(), imageView, 5);
                    }
                }).start().setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        BannerItem bannerItem;
                        // The click position is shifted down by one to index the items, so
                        // position 3 opens item 2, and results outside the list are ignored.
                        int i = position - 1;
                        if (i >= banner.getItems().size() || i < 0) {
                            return;
                        }
                        bannerItem = banner.getItems().get(i);
                        if (bannerItem == null) {
                            return;
                        }
                        // The listener is told about the click before the link is routed.
                        if (callback != null) callback.onBannerClick();

                        String link = bannerItem.getLink();
                        // The cast requires the adapter's context to be an Activity.
                        LinkRouter.open((Activity) mContext, link);
                    }
                });
                // The banner and its children are kept from taking focus.
                mBanner.setFocusableInTouchMode(false);
                mBanner.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        }
    }

    /**
     * Returns today's date as yyyy-MM-dd in the default time zone; bindUserCard compares it with
     * the date stored when the user was greeted.
     */
    public String getCurrentDate() {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDatetime = new Date(System.currentTimeMillis());
        Log.d("wwwdd", "getdate: " + dateFormatter.format(currentDatetime));
        return dateFormatter.format(currentDatetime);
    }

    /**
     * Multiplies by screen density and adds 0.5 so the truncation rounds. For example, 230dp at
     * density 3 gives 690.5, which becomes 690px.
     */
    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Views in a recycled holder keep their previous state, so every branch below sets or clears
     * both visibility and content.
     */
    private void bindUserCard(BaseViewHolder helper, FriendRealm user, int style) {
        helper.setText(R.id.tv_name, user.getNickname())
                .setText(R.id.tv_age, String.valueOf(user.getAge()))
                .setBackgroundRes(R.id.tv_age, user.getGender() == 1 ?
                        R.drawable.bg_male_age :
                        R.drawable.bg_female_age)
                .setVisible(R.id.iv_living, user.getLiveInfo() != null);

        TextView tvAge = helper.getView(R.id.tv_age);

        tvAge.setCompoundDrawablesWithIntrinsicBounds(user.getGender() == 1 ?
                        R.drawable.ic_sex_male :
                        R.drawable.ic_sex_female, 0, 0, 0);

        // Blur setup failures are only printed, so the rest of the card still binds.
        try {
            ViewGroup root = helper.getView(R.id.root_view);
            BlurView blurView = helper.getView(R.id.blur_view);
            blurView.setupWith(root).setOverlayColor(Color.parseColor("#77ffffff"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout llTags = helper.getView(R.id.ll_tags);
        // Old badge images from a recycled row are removed before new ones are added.
        llTags.removeAllViews();
        // The badge row is filled only for style 1 with a non-empty badge list; otherwise it is
        // hidden.
        if (user.getBadges() != null && !user.getBadges().isEmpty() && style == 1) {
            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

            for (int b = 0; b < user.getBadges().size(); b++) {
                Badge badge = user.getBadges().get(b);
                if (badge == null) {
                    continue;
                }
                ImageView tagImg = new ImageView(mContext);
                int wp = badge.getWidth(), hp = badge.getHeight();

                // Height is fixed at 14dp and width keeps the badge's aspect ratio with integer
                // division. A 60x20 badge gives 60*14/20 = 42dp, and a zero width or height falls
                // back to 70dp.
                wp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, wp != 0 && hp != 0 ? wp * 14 / hp : 70, displayMetrics);

                hp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, displayMetrics);
                LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(
                        wp, hp);
                // Inside this branch style is 1, so each badge gets a 5dp top margin.
                ivParams.topMargin = style == 1 ? DensityUtil.dp2px(5) : 0;
                tagImg.setLayoutParams(ivParams);

                ImageUtil.loadImage(badge.getIconUrl(), tagImg);
                llTags.addView(tagImg);
            }
            llTags.setVisibility(View.VISIBLE);
        } else {
            llTags.setVisibility(View.GONE);
        }
        LinearLayout llTagsName = helper.getView(R.id.ll_tags_name);
        llTagsName.removeAllViews();
        // Name badges are shown for every style; a badge with no size falls back to a 14dp square,
        // and badges are spaced by a 5dp right margin.
        if (user.getNameBadges() != null && !user.getNameBadges().isEmpty()) {
            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            for (int b = 0; b < user.getNameBadges().size(); b++) {
                Badge badge = user.getNameBadges().get(b);
                if (badge == null) {
                    continue;
                }
                ImageView tagImg = new ImageView(mContext);
                int wp = badge.getWidth(), hp = badge.getHeight();
                wp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, wp != 0 && hp != 0 ? wp * 14 / hp : 14, displayMetrics);
                hp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, displayMetrics);
                LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(
                        wp, hp);
                ivParams.rightMargin = DensityUtil.dp2px(5);
                tagImg.setLayoutParams(ivParams);
                ImageUtil.loadImage(badge.getIconUrl(), tagImg);
                llTagsName.addView(tagImg);
            }
            llTagsName.setVisibility(View.VISIBLE);
        } else {
            llTagsName.setVisibility(View.GONE);
        }

        ImageView imageView = helper.getView(R.id.iv_head);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        View videoView = helper.getView(R.id.videoView);

        // In style 2 the ternary's style==1 test is false, so image and video area become
        // smallImageSize squares. Other styles get a 230dp height and a width of itemWidth for
        // style 1 or smallImageSize otherwise.
        if (style == 2) {
                lp.width = style == 1 ? this.itemWidth : smallImageSize;
                lp.height = lp.width;
                imageView.setLayoutParams(lp);
                ImageLoader2.getInstance().load(user.getAvatar(), imageView);
                ViewGroup.LayoutParams params = videoView.getLayoutParams();
                // These write into the video view's existing layout params object rather than
                // setting new params.
                videoView.getLayoutParams().width = lp.width;
                params.height = lp.width;
        } else {
            int width = style == 1 ? this.itemWidth : smallImageSize;
            lp.width = width;
            lp.height = dpToPx(mContext,230);
            imageView.setLayoutParams(lp);
            ImageLoader2.getInstance().load(user.getAvatar(), imageView);
            videoView.getLayoutParams().width = width;
            videoView.getLayoutParams().height = dpToPx(mContext,230);

        }

        // The card counts as greeted only when the date saved under userId plus HAS_SAY_HELLO is
        // today. A missing value gives "", which never matches, so on a new day the greet button
        // returns.
        boolean greeted = getCurrentDate().equals(PropertiesUtil.getInstance().getString(user.getUserId() + PropertiesUtil.SpKey.HAS_SAY_HELLO, ""));
        // Exactly one of the two buttons is visible, and both report clicks through the adapter's
        // child click listener.
        helper.setGone(R.id.say_hello_lay, !greeted).setGone(R.id.send_message_lay, greeted)
                .addOnClickListener(R.id.say_hello_lay, R.id.send_message_lay);

        // The tag carries the URL for whatever plays the video; style 1 with no URL gets a null
        // tag, while other styles keep whatever URL value there is.
        if (style == 1 && TextUtils.isEmpty(user.getVideoUrl())) {  //newfriend无可播放视频
            videoView.setTag(null);
        }else {
            videoView.setTag(user.getVideoUrl());
        }
    }
}

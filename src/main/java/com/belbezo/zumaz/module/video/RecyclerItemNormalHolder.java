/*
 * Shows one user from a FriendRealm model as a list row with a video player, avatar, name, age
 * badge, signature, location, online state and action buttons. bindData fills the views and
 * attaches the click handlers, which capture that model, so it must run again on every rebind. The
 * greeting handler calls sendGreeting and saves today's date under a per-user preference key, so a
 * later bindData on the same day shows the send-message button instead. Taps on the video toggle
 * pause through isVideoPlaying, which resetPlayIcon clears, and the call and greeting handlers
 * share the static one-second throttle in isClickAllowed.
 */
package com.belbezo.zumaz.module.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valtaren.tim_lib.avchat.AvChatManager;
import com.belbezo.baselibs.utils.ImageLoader2;
import com.belbezo.baselibs.utils.PropertiesUtil;
import com.belbezo.zumaz.AppRouter;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.friend.FriendVideoView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.gift.GiftPage;
import com.dalretec.modellib.net.result.ApiCallback;
import com.dalretec.modellib.net.result.CommonResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 列表播放 holder
 */

public class RecyclerItemNormalHolder extends VideoViewHolder {
    public static final String TAG = "RecyclerItemNormalHolder";

    @BindView(R.id.video_item_player)
    FriendVideoView gsyVideoPlayer;


    @BindView(R.id.real_people_text)
    TextView real_people_text;


    @BindView(R.id.iv_photo)
    RoundedImageView iv_photo;

    @BindView(R.id.close_img)
    ImageView close_img;

    ImageView imageSlot;


    @BindView(R.id.video_text)
    TextView video_text;

    @BindView(R.id.iv_name)
    TextView iv_name;

    @BindView(R.id.tv_age)
    TextView tv_age;

    @BindView(R.id.iv_sign_text)
    TextView iv_sign_text;

    @BindView(R.id.address_text)
    TextView address_text;

    @BindView(R.id.online_text)
    TextView online_text;

    @BindView(R.id.say_hello_lay)
    RelativeLayout say_hello_layout;

    @BindView(R.id.send_message_lay)
    RelativeLayout send_message_layout;

    @BindView(R.id.ic_video_play_img)
    ImageView ic_video_play_img;

    /**
     * Cast to Activity when starting a call and when finishing from the close button, so it must
     * be an Activity instance or those taps throw ClassCastException.
     */
    protected Context context = null;

    /**
     * Static, so all holders share it: a throttled tap on one row blocks throttled taps on every
     * other row for the next second.
     */
    private static long lastClickTime;

    public RecyclerItemNormalHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    /**
     * The result is compared with the stored greeting marker as a plain string, in the default
     * time zone, so the greeting button returns once the local day string changes.
     */
    public String getCurrentDate(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String date = formatter.format(curDate);
        Log.d("wwwdd","getdate: "+date);
        return date;
    }

    /**
     * Starts false, so the first tap on the player pauses it and shows the play icon, and the
     * second tap resumes it.
     */
    private boolean isVideoPlaying = false;

    /**
     * The icon is null-checked because unbind sets the bound fields to null; after this call the
     * next tap on the player pauses again.
     */
    public void resetPlayIcon(){
        isVideoPlaying = false;
        if (ic_video_play_img!=null){
            ic_video_play_img.setVisibility(View.GONE);
        }
    }

    public void bindData(final RecyclerView.ViewHolder holder, final int position, FriendRealm model) {
        final FriendRealm friend = model;
        String user_id = model.getId();

        ImageLoader2.getInstance().loadImage(model.getAvatar(), iv_photo);

        iv_name.setText(model.getNickname());

        if (TextUtils.isEmpty(model.getSignature())){
            iv_sign_text.setVisibility(View.GONE);
        }else {
            iv_sign_text.setVisibility(View.VISIBLE);
            iv_sign_text.setText(model.getSignature());
        }

        // With a price of "20", for example, the label reads 开视频 （20）; an empty or null price
        // shows the bare label.
        if (!TextUtils.isEmpty(model.getVideoPrice())){
            video_text.setText("开视频 （" + model.getVideoPrice() + "）");
        }else {
            video_text.setText("开视频");
        }

        tv_age.setText(String.valueOf(model.getAge()));
        address_text.setText(model.getAddress());

        // Only status values 1 to 5 set text; any other value leaves the view with whatever text
        // it held before.
        if (model.getOnlineStatus()==1){
            online_text.setText("在线");
        }else if (model.getOnlineStatus()==2){
            online_text.setText("活跃");
        }else if (model.getOnlineStatus()==3){
            online_text.setText("通话中");
        }else if (model.getOnlineStatus()==4){
            online_text.setText("勿扰");
        }else if (model.getOnlineStatus()==5){
            online_text.setText("离线");
        }

        // Only 0 hides the real-person badge; every other value shows it.
        if (model.getRealPerson()==0){
            //不是真人
            real_people_text.setVisibility(View.GONE);
        }else {
            real_people_text.setVisibility(View.VISIBLE);
        }

        // Gender 1 selects the male background and icon; any other value, including 0, selects the
        // female ones.
        tv_age.setBackgroundResource(
                model.getGender()==1?R.drawable.bg_male_age:R.drawable.bg_female_age);
        tv_age.setCompoundDrawablesWithIntrinsicBounds(
                model.getGender()==1?R.drawable.ic_sex_male:R.drawable.ic_sex_female,0,0,0);

        String today = getCurrentDate();

        // The key joins the user id with the HAS_SAY_HELLO suffix, so each user has a separate
        // marker; a user who was never greeted gets the default and sees the greeting button.
        String greeting_date = PropertiesUtil.getInstance().getString(model.getUserid()+PropertiesUtil.SpKey.HAS_SAY_HELLO,"");

        if (today !=null && greeting_date.equals(today)){
            send_message_layout.setVisibility(View.VISIBLE);
            say_hello_layout.setVisibility(View.GONE);
        }else {
            send_message_layout.setVisibility(View.GONE);
            say_hello_layout.setVisibility(View.VISIBLE);
        }


        video_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClickAllowed()) {
                    return;
                }
                AvChatManager.getInstance().startCall((Activity) context,2,model.getUserid());
            }
        });
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openUserHome(context,friend.getUserid(),friend.getId(),friend.getAvatar());
            }
        });
        send_message_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openChat(friend.getUserid(),friend.getNickname());
            }
        });

        say_hello_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClickAllowed()) {
                    return;
                }
                sendGreeting(friend.getUserid());
                // The marker is saved and the buttons swap right after the request is issued,
                // without waiting for its result.
                PropertiesUtil.getInstance().putString(model.getUserid()+PropertiesUtil.SpKey.HAS_SAY_HELLO,getCurrentDate());
                say_hello_layout.setVisibility(View.GONE);
                send_message_layout.setVisibility(View.VISIBLE);
            }
        });

        gsyVideoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is shown while paused and hidden while playing; the flag flips after
                // the branch, so it records the state this tap produced.
                if (isVideoPlaying==false){
                    ic_video_play_img.setVisibility(View.VISIBLE);
                    gsyVideoPlayer.setPaused(true);
                }else {
                    ic_video_play_img.setVisibility(View.GONE);
                    gsyVideoPlayer.setPaused(false);
                }
                isVideoPlaying=!isVideoPlaying;
            }
        });


        // Closes the whole host activity, not just this row.
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Both callbacks only defer to the ApiCallback defaults; the result does not change this row.
     */
    public void followUser(String uid) {
        RemoteApi.addFollow(uid)
                .toFlowable()
                .subscribeWith(new ApiCallback<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                    }

                    @Override
                    public void onError(String reason) {
                        super.onError(reason);
                    }
                });

    }


    /**
     * onError is overridden without calling super, so a failed greeting gets no handling here or
     * in ApiCallback.
     */
    public void sendGreeting(String uid){
        RemoteApi.sendAccost(uid)
                .subscribeWith(new ApiCallback<GiftPage>() {
                    @Override
                    public void onNext(GiftPage response) {
                        super.onNext(response);

                    }

                    @Override
                    public void onError(String reason) {

                    }

                });
    }


    // 1秒内只响应一次点击
    public static boolean isClickAllowed() {
        // lastClickTime starts at 0, so the first call passes; with an accepted tap at t, a tap at
        // t+999 ms is rejected and one at t+1000 ms passes. Rejected taps do not move
        // lastClickTime, so rapid repeated taps cannot push the next accepted tap further out.
        if ((System.currentTimeMillis() - lastClickTime) >= 1000L) {
            lastClickTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    public FriendVideoView getVideoPlayer() {
        return gsyVideoPlayer;
    }



}

/*
 * Connects the fields of a RecyclerItemNormalHolder to the views inside its item view, and
 * disconnects them again. The constructor looks up each view ID in source and assigns the result
 * to the matching field; unbind sets those same fields to null and may run only once per binding.
 */
package com.belbezo.zumaz.module.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.friend.FriendVideoView;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecyclerItemNormalHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
   */
  private RecyclerItemNormalHolder target;

  /**
   * findRequiredViewAsType throws if an ID is missing from source or the view has a different
   * type, and the quoted text names the field in that error.
   */
  public RecyclerItemNormalHolder_ViewBinding(RecyclerItemNormalHolder target, View source) {
    this.target = target;

    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", FriendVideoView.class);
    target.video_text = Utils.findRequiredViewAsType(source, R.id.video_text, "field 'video_text'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", RoundedImageView.class);
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.send_message_layout = Utils.findRequiredViewAsType(source, R.id.send_message_lay, "field 'send_message_layout'", RelativeLayout.class);
    target.say_hello_layout = Utils.findRequiredViewAsType(source, R.id.say_hello_lay, "field 'say_hello_layout'", RelativeLayout.class);
    target.iv_sign_text = Utils.findRequiredViewAsType(source, R.id.iv_sign_text, "field 'iv_sign_text'", TextView.class);
    target.address_text = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'address_text'", TextView.class);
    target.close_img = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'close_img'", ImageView.class);
    target.online_text = Utils.findRequiredViewAsType(source, R.id.online_text, "field 'online_text'", TextView.class);
    target.real_people_text = Utils.findRequiredViewAsType(source, R.id.real_people_text, "field 'real_people_text'", TextView.class);
    target.ic_video_play_img = Utils.findRequiredViewAsType(source, R.id.ic_video_play_img, "field 'ic_video_play_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecyclerItemNormalHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, holder code that uses these views without a null check, such as bindData,
    // fails; resetPlayIcon checks its icon first.
    target.gsyVideoPlayer = null;
    target.video_text = null;
    target.iv_photo = null;
    target.iv_name = null;
    target.tv_age = null;
    target.send_message_layout = null;
    target.say_hello_layout = null;
    target.iv_sign_text = null;
    target.address_text = null;
    target.close_img = null;
    target.online_text = null;
    target.real_people_text = null;
    target.ic_video_play_img = null;
  }
}

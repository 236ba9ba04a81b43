/*
 * The constructor inflates the page into itself and keeps its four text views. bindUser then fills
 * them from a CurrentUser and can be called again to show another user.
 */
package com.belbezo.zumaz.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belbezo.zumaz.R;
import com.dalretec.modellib.data.model.CurrentUser;

/**
 * The profile's info page: id, age, birthday and signature.
 */
public class FriendInfoView extends FrameLayout {
    private final TextView tvId;
    private final TextView tvAge;
    private final TextView tvBirthday;
    private final TextView tvSign;

    public FriendInfoView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_friend_info, this, true);
        tvId = findViewById(R.id.tv_info_id);
        tvAge = findViewById(R.id.tv_info_age);
        tvBirthday = findViewById(R.id.tv_info_birthday);
        tvSign = findViewById(R.id.tv_info_sign);
    }

    public void bindUser(CurrentUser user, boolean isSelf) {
        // user must not be null. The age goes through String.valueOf, so a value such as 25 shows
        // as "25".
        tvId.setText(user.getUserId());
        tvAge.setText(String.valueOf(user.getAge()));
        tvBirthday.setText(user.getBirthday());
        tvSign.setText(user.getSignature());
    }
}

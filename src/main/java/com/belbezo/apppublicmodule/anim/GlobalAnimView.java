/*
 * Gifts go through a first-in-first-out queue guarded by playingGift. playGift enqueues a gift and
 * starts playback only when nothing is playing. Each gift's animation end removes its view and
 * polls the next, so only one gift is on screen at a time. Barrages need no queue: each builds its
 * own TextView, takes a row from the rotating nextRow counter and removes itself when its scroll
 * ends. All views are built in code, and their positions are set by top margins in dp.
 */
package com.belbezo.apppublicmodule.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbezo.apppublicmodule.msg.custommsg.GiftChatMsg;
import com.belbezo.baselibs.utils.DensityUtil;
import com.belbezo.baselibs.utils.ImageLoader2;
import com.dalretec.modellib.data.model.BarrageInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * An overlay that plays gifts and barrages over a screen. A gift slides in at the top left with
 * its image and "sender sent gift" text, stays two seconds and fades out; gifts play one after
 * another. A barrage's text crosses the view from right to left, on one of three rows in turn.
 */
public class GlobalAnimView extends FrameLayout {

    /**
     * Barrages cycle through this many rows, 44 dp apart.
     */
    private static final int BARRAGE_ROWS = 3;
    private final Queue<GiftChatMsg> giftQueue = new ArrayDeque<>();
    /**
     * True from the first poll of a gift until the queue is found empty. playGift checks it so
     * that a new gift waits instead of overlapping.
     */
    private boolean playingGift;
    /**
     * Row for the next barrage, from 0 to BARRAGE_ROWS - 1.
     */
    private int nextRow;

    public GlobalAnimView(Context context) {
        super(context);
    }

    public GlobalAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void playGift(GiftChatMsg msg) {
        // A message without a gift is dropped before it is queued, so playNextGift can read
        // msg.gift without a check.
        if (msg == null || msg.gift == null) {
            return;
        }
        giftQueue.add(msg);
        // While a gift is playing, its end callback will poll this one.
        if (!playingGift) {
            playNextGift();
        }
    }

    private void playNextGift() {
        GiftChatMsg msg = giftQueue.poll();
        // An empty queue ends the chain, and the next playGift starts it again.
        if (msg == null) {
            playingGift = false;
            return;
        }
        playingGift = true;
        final LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dp2px(6);
        // The right padding is doubled to leave room after the text.
        item.setPadding(padding, padding, padding * 2, padding);
        item.setBackground(roundBackground());
        ImageView icon = new ImageView(getContext());
        int size = DensityUtil.dp2px(40);
        item.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setPadding(padding, 0, 0, 0);
        // userInfo is preferred, and senderInfo is the fallback.
        MsgUserInfo sender = msg.userInfo != null ? msg.userInfo : msg.senderInfo;
        String nickname = sender != null && !TextUtils.isEmpty(sender.nickname) ? sender.nickname : "";
        // Missing names become empty strings and trim drops the outer spaces, so with no nickname
        // the text begins with the verb.
        text.setText(String.format("%s 送出 %s", nickname, msg.gift.name == null ? "" : msg.gift.name).trim());
        item.addView(text);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        // Gifts sit 120 dp from the top, above the barrage rows, which start at 200 dp.
        params.topMargin = DensityUtil.dp2px(120);
        addView(item, params);
        if (!TextUtils.isEmpty(msg.gift.icon)) {
            ImageLoader2.getInstance().loadImage(msg.gift.icon, icon);
        }

        // Slides in from a full screen width to the left of its place, in 300 ms.
        ObjectAnimator enter = ObjectAnimator.ofFloat(item, "translationX", -DensityUtil.screenWidth, 0);
        enter.setDuration(300);
        ObjectAnimator exit = ObjectAnimator.ofFloat(item, "alpha", 1f, 0f);
        exit.setDuration(300);
        // The fade waits 2 s after the slide ends, because the set plays them in sequence; a gift
        // lasts about 300 + 2000 + 300 = 2600 ms.
        exit.setStartDelay(2000);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(enter, exit);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is removed before the next gift starts, so finished items never pile
                // up.
                removeView(item);
                playNextGift();
            }
        });
        set.start();
    }

    public void playBarrage(BarrageInfo info) {
        if (info == null || TextUtils.isEmpty(info.content)) {
            return;
        }
        final TextView text = new TextView(getContext());
        text.setSingleLine(true);
        text.setTextColor(Color.WHITE);
        text.setTextSize(15);
        int padding = DensityUtil.dp2px(6);
        text.setPadding(padding * 2, padding, padding * 2, padding);
        text.setBackground(roundBackground());
        String nickname = info.nickname;
        text.setText(TextUtils.isEmpty(nickname) ? info.content : nickname + "：" + info.content);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        // Rows run 44 dp apart from 200 dp: row 0 at 200, row 1 at 244 and row 2 at 288, then back
        // to row 0.
        params.topMargin = DensityUtil.dp2px(200 + 44 * nextRow);
        nextRow = (nextRow + 1) % BARRAGE_ROWS;
        addView(text, params);
        // Measured by hand because the view is not laid out yet, and the animation needs its width
        // now.
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Before this view is laid out its width is 0, so the screen width is used instead.
        int width = getWidth() > 0 ? getWidth() : DensityUtil.screenWidth;
        // The text starts just past the right edge and ends once its own width has cleared the
        // left edge. For example, a 300 px text on a 1080 px view travels 1380 px in 6 s.
        ObjectAnimator move = ObjectAnimator.ofFloat(text, "translationX", width, -text.getMeasuredWidth());
        move.setDuration(6000);
        move.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(text);
            }
        });
        move.start();
    }

    private GradientDrawable roundBackground() {
        GradientDrawable background = new GradientDrawable();
        // A half-transparent black fill with 24 dp corners, built fresh for each gift or barrage
        // view.
        background.setColor(Color.parseColor("#80000000"));
        background.setCornerRadius(DensityUtil.dp2px(24));
        return background;
    }
}

/*
 * Renders each in-call custom message as styled text in the single TextView of one list row,
 * choosing a rendering by message kind. convert passes each item to bindContent, which clears the
 * view and calls renderMsg. The gift and text branches go through renderUserInfo and appendBadge,
 * which append badge icon spans and then a colored nickname. The self and peer profiles set
 * through setSelfInfo and setPeerInfo are shared state that decides whose name and badges are
 * shown. Both branches read selfInfo.userId, so setSelfInfo must be called before such rows are
 * bound.
 */
package cn.valtaren.tim_lib.avchat;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.valtaren.tim_lib.ClickableNameSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbezo.apppublicmodule.format.MsgFormatterProvider;
import com.belbezo.apppublicmodule.format.MsgTextFormatter;
import com.belbezo.apppublicmodule.msg.custommsg.BaseCustomMsg;
import com.belbezo.apppublicmodule.msg.custommsg.CommonTextMsg;
import com.belbezo.apppublicmodule.msg.custommsg.GiftChatMsg;
import com.belbezo.apppublicmodule.msg.custommsg.LiveNoticeMsg;
import com.belbezo.apppublicmodule.msg.custommsg.MaskVideoOpenMsg;
import com.dalretec.modellib.data.model.Badge;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.util.BadgeManager;
import com.tencent.qcloud.tim.uikit.R;

/**
 * 展示视频聊天间消息的适配器
 */

public class AvMsgAdapter extends BaseQuickAdapter<BaseCustomMsg, BaseViewHolder> {

    /**
     * Local user's profile; a sender whose id equals its userId is shown with this profile.
     */
    private CurrentUser selfInfo;
    /**
     * Profile shown for any sender whose id differs from selfInfo's userId.
     */
    private CurrentUser peerInfo;

    @Override
    protected void convert(BaseViewHolder helper, BaseCustomMsg item) {
        bindContent(helper, item);
    }

    public void setSelfInfo(CurrentUser info) {
        selfInfo = info;
    }

    public void setPeerInfo(CurrentUser info) {
        peerInfo = info;
    }

    public AvMsgAdapter() {
        super(R.layout.item_av_msg_layout);
    }

    protected void bindContent(BaseViewHolder helper, BaseCustomMsg
            msg) {
        if (msg == null) {
            return;
        }
        TextView tvContent = helper.getView(R.id.tv_content);
        // Rows are reused, and the text and fallback branches append rather than set, so clearing
        // first keeps an earlier message's text out of this row.
        tvContent.setText("");
        renderMsg(msg, tvContent);
    }

    /**
     * 根据不同的消息类型，将消息渲染到界面上。
     */
    private void renderMsg(BaseCustomMsg msg, TextView tvContent) {
        if (msg instanceof GiftChatMsg) {
            renderGiftMsg(tvContent, (GiftChatMsg) msg);
        } else if (msg instanceof LiveNoticeMsg) {
            LiveNoticeMsg noticeMsg = (LiveNoticeMsg) msg;
            // Notice rendering depends on a formatter from the provider; with none available the
            // row stays empty.
            MsgTextFormatter formatter = MsgFormatterProvider.get();
            if (formatter != null) {
                // White is used when the notice color fails to parse.
                int color = Color.WHITE;
                try {
                    // The notice color is a string such as "#RRGGBB"; any parse exception is
                    // printed and leaves the white default in place.
                    color = Color.parseColor(noticeMsg.color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvContent.setText(formatter.format(noticeMsg.content, color, noticeMsg.extra));
            }

        } else if ("TEXT"
                .equals(msg.msgType)) {
            CommonTextMsg textMsg = (CommonTextMsg) msg;
            //设置用户名、徽章等信息
            MsgUserInfo userInfo = MsgUserInfo.from(selfInfo.userId
                    .equals(textMsg.fromUserId) ? selfInfo : peerInfo);
            if (userInfo != null) {
                renderUserInfo(tvContent, userInfo);
            }

            // A full-width colon separates the name part from the message body.
            tvContent.append("：");
            // The content can carry HTML markup that becomes spans; API 24 and later use the
            // overload with a mode flag, and older devices use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent.append(Html.fromHtml(textMsg.content, Html
                        .FROM_HTML_MODE_LEGACY));
            } else {
                tvContent.append(Html.fromHtml(textMsg.content));
            }
        } else if (msg instanceof MaskVideoOpenMsg) {
            MaskVideoOpenMsg mvoMsg = (MaskVideoOpenMsg) msg;
            MsgTextFormatter formatter = MsgFormatterProvider.get();
            if (formatter != null) {
                // Unlike notices, this message uses a fixed color and passes no extra data to the
                // formatter.
                tvContent.setText(formatter.format(mvoMsg.content,
                        Color.parseColor("#4fff00"), null));
            }

        } else {
            // Any other message kind shows this placeholder text.
            tvContent.append("【暂不支持的自定义消息】");
        }
    }

    /**
     * 渲染出礼物消息，包括用户名，徽章，礼物名等。
     */
    private void renderGiftMsg(TextView tvContent, GiftChatMsg msg) {
        MsgUserInfo sender = msg.userInfo;
        // Without a sender or a nickname nothing is appended, so the row stays empty.
        if (sender != null && !TextUtils.isEmpty(sender.nickname)) {
            // The shown name and badges come from selfInfo or peerInfo; msg.userInfo is used only
            // for its userId and the nickname check.
            MsgUserInfo userInfo = MsgUserInfo.from(selfInfo.userId
                    .equals(sender.userId) ? selfInfo : peerInfo);
            renderUserInfo(tvContent, userInfo);

            if (msg.gift != null) {
                // Row order is badges, nickname, the "sent a [gift]" text, then the gift icon as a
                // clickable span over its whole string.
                SpannableString spannableBadge = new SpannableString(msg
                        .gift.icon);
                String giftName = String.format("：送出一个[%s]", msg.gift.name);
                tvContent.append(giftName);
                spannableBadge.setSpan(new ClickableNameSpan(mContext, msg
                        .gift.icon, tvContent), 0,
                        msg.gift.icon.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvContent.append(spannableBadge);
            }

        }
    }

    /**
     * 渲染出用户的名字、徽章、VIP等信息，设置相应的属性，包括颜色，前后缀等
     */
    private void renderUserInfo(TextView tvContent, MsgUserInfo userInfo) {
        SpannableString spannableUser = new SpannableString(userInfo
                .nickname);
        // Gender 1 colors the whole nickname with the first color; any other value uses the
        // second.
        spannableUser.setSpan(new ForegroundColorSpan(Color.parseColor
                        (userInfo.gender == 1 ? "#51CDFF" : "#FFC2DC")),
                0, spannableUser.length(), Spanned
                        .SPAN_INCLUSIVE_EXCLUSIVE);
        // Gender 1 shows a wealth badge, any other value a charm badge; for example wealthLevel 5
        // gives the key "wealth_5". The VIP badge and then the nickname follow.
        if (userInfo.gender == 1) {
            appendBadge(tvContent, String.format("wealth_%s", userInfo.wealthLevel));
        } else {
            appendBadge(tvContent, String.format("charm_%s", userInfo.charmLevel));
        }
        appendBadge(tvContent, String.format("vip_%s", userInfo.vipLevel));
        tvContent.append(spannableUser);

    }

    /**
     * A key with no badge appends nothing; a found badge appends its icon as a clickable span plus
     * a space.
     */
    private void appendBadge(TextView tvContent, String key) {
        Badge badge = BadgeManager.getInstance().getBadge(key);
        if (badge != null) {
            SpannableString spannableBadge = new SpannableString(badge
                    .icon);
            spannableBadge.setSpan(new ClickableNameSpan(mContext, badge
                    .icon, tvContent), 0, badge.icon.length(), Spanned
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            tvContent.append(spannableBadge);
            tvContent.append(" ");
        }
    }
}

/*
 * Renders one custom message at a time through AvMsgAdapter inside a Robolectric activity, then
 * checks the row's text, its clickable name spans and its foreground colours. setUp starts the
 * test server and blocks on ConfigApi.getExtra, so the badge settings are loaded before any row is
 * bound. Badge image addresses are expected under the server's media/badge/ path. Each case uses
 * render to build a new adapter, activity and RecyclerView and read the bound tv_content.
 * nameColor then finds the colour span that covers an exact substring.
 */
package cn.valtaren.tim_lib.avchat;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtaren.tim_lib.ClickableNameSpan;

import com.belbezo.apppublicmodule.msg.custommsg.BaseCustomMsg;
import com.belbezo.apppublicmodule.msg.custommsg.CommonTextMsg;
import com.belbezo.apppublicmodule.msg.custommsg.GiftChatMsg;
import com.belbezo.apppublicmodule.msg.custommsg.LiveNoticeMsg;
import com.belbezo.apppublicmodule.msg.custommsg.MaskVideoOpenMsg;
import com.belbezo.zumaz.testsupport.TestServer;
import com.dalretec.modellib.api.ConfigApi;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.tencent.qcloud.tim.uikit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** In-call messages as AvMsgAdapter shows them, with the init extra's badges. */
@RunWith(RobolectricTestRunner.class)
public class AvMsgAdapterTest {
    /**
     * Base address of the badge images, rebuilt from the running test server in setUp, so expected
     * strings follow whatever port the server gets.
     */
    private String badge;
    /**
     * Arguments to user are id, name, gender, wealth, charm and vip levels: Tom has gender 1 with
     * wealth level 2, which is why his rows carry wealth_2.png.
     */
    private final CurrentUser tom = user("10002", "Tom", 1, 2, 3, 0);
    /**
     * Lily has gender 2 with charm level 1, so her text rows carry charm_1.png rather than a
     * wealth badge.
     */
    private final CurrentUser lily = user("10001", "Lily", 2, 1, 1, 0);

    @Before
    public void setUp() {
        badge = TestServer.start().url() + "media/badge/";
        // Blocking here makes sure the extra is loaded before render binds a row; every badge
        // assertion below depends on it.
        ConfigApi.getExtra().blockingGet();
    }

    @Test
    public void giftShowsSenderBadgeNameAndGiftIcon() {
        GiftChatMsg gift = new GiftChatMsg();
        gift.userInfo = MsgUserInfo.from(tom);
        gift.gift = new GiftChatMsg.GiftInfo();
        gift.gift.name = "Rose";
        gift.gift.icon = badge + "rose.png";
        Spanned text = render(tom, lily, gift);
        // The badge URL shows up as plain characters in toString, so the whole expected line,
        // including the gift icon's address after the gift name, is compared as one string.
        assertEquals(badge + "wealth_2.png Tom：送出一个[Rose]" + badge + "rose.png", text.toString());
        assertEquals(2, text.getSpans(0, text.length(), ClickableNameSpan.class).length);
        assertEquals(Color.parseColor("#51CDFF"), nameColor(text, "Tom"));

        // Blanking the sender's nickname makes the adapter render no text for the gift at all, not
        // just a row without a name.
        gift.userInfo.nickname = "";
        assertEquals("", render(tom, lily, gift).toString());
    }

    @Test
    public void textNameColourAndBadgesFollowGenderAndVip() {
        CommonTextMsg msg = new CommonTextMsg();
        msg.fromUserId = "10001";
        msg.content = "<b>hello</b>";
        // The content is HTML, and the tags are gone from the rendered text: only "hello" remains
        // after the name.
        Spanned text = render(tom, lily, msg);
        assertEquals(badge + "charm_1.png Lily：hello", text.toString());
        // Lily's name takes the pink colour, while Tom's in the gift row took the blue #51CDFF, so
        // the name colour follows gender.
        assertEquals(Color.parseColor("#FFC2DC"), nameColor(text, "Lily"));

        // A male VIP sender: wealth badge, then VIP badge, then the name; unknown keys add nothing.
        CurrentUser jack = user("10004", "Jack", 1, 4, 2, 2);
        msg.fromUserId = "10004";
        assertEquals(badge + "wealth_4.png " + badge + "vip_2.png Jack：hello",
                render(jack, lily, msg).toString());
        // Wealth 9 with zero charm and vip matches no badge, so Ivy's row starts directly with her
        // name.
        CurrentUser nobody = user("10009", "Ivy", 1, 9, 0, 0);
        msg.fromUserId = "10009";
        assertEquals("Ivy：hello", render(nobody, lily, msg).toString());
    }

    @Test
    public void noticesTakeTheirColourAndOthersAreUnsupported() {
        LiveNoticeMsg notice = new LiveNoticeMsg();
        notice.content = "{name} joined";
        // The {name} placeholder in the content is filled from the extra map, giving "Tom joined".
        notice.extra = Collections.singletonMap("name", "Tom");
        notice.color = "#FF0000";
        Spanned text = render(tom, lily, notice);
        assertEquals("Tom joined", text.toString());
        assertEquals(Color.RED, nameColor(text, "Tom joined"));
        // An unparsable colour string does not fail the render; the notice falls back to white.
        notice.color = "not a colour";
        assertEquals(Color.WHITE, nameColor(render(tom, lily, notice), "Tom joined"));

        MaskVideoOpenMsg mask = new MaskVideoOpenMsg();
        mask.content = "mask on";
        assertEquals(Color.parseColor("#4fff00"), nameColor(render(tom, lily, mask), "mask on"));

        // A bare BaseCustomMsg matches no known type and is shown as the unsupported-message
        // placeholder.
        assertEquals("【暂不支持的自定义消息】", render(tom, lily, new BaseCustomMsg()).toString());
    }

    /**
     * Needs a fresh activity per call, so no adapter or view state carries over between renders in
     * one test.
     */
    private static Spanned render(CurrentUser self, CurrentUser peer, BaseCustomMsg msg) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AvMsgAdapter adapter = new AvMsgAdapter();
        adapter.setSelfInfo(self);
        adapter.setPeerInfo(peer);
        adapter.addData(msg);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out the list makes RecyclerView create and bind its first row;
        // without this getChildAt(0) would have no child to read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView content = list.getChildAt(0).findViewById(R.id.tv_content);
        CharSequence text = content.getText();
        // A plain CharSequence is wrapped so callers can always ask for spans; such a wrapper
        // holds none, so nameColor would then fail.
        return text instanceof Spanned ? (Spanned) text : new android.text.SpannableString(text);
    }

    /** The colour of the span that covers exactly the given part of the text. */
    private static int nameColor(Spanned text, String part) {
        // Only the first occurrence of part is used; if part is absent start is -1, no span
        // matches and the AssertionError below is thrown.
        int start = text.toString().indexOf(part);
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            // Both ends must match exactly, so a span covering a wider or narrower range than part
            // is ignored.
            if (text.getSpanStart(span) == start && text.getSpanEnd(span) == start + part.length()) {
                return span.getForegroundColor();
            }
        }
        throw new AssertionError("no colour on " + part + " in " + text);
    }

    /**
     * The gender goes through a setter while the levels are assigned as fields directly.
     */
    private static CurrentUser user(String id, String name, int gender, int wealth, int charm, int vip) {
        CurrentUser user = new CurrentUser();
        user.userId = id;
        user.nickname = name;
        user.setGender(gender);
        user.wealthLevel = wealth;
        user.charmLevel = charm;
        user.vipLevel = vip;
        return user;
    }
}

/*
 * init asks for the first 20 new comments, from offset 0. Both the result and a failure go to
 * showComments, which shows the empty tip or adds one text row per comment to the list layout. On
 * a failure the message is toasted first, then the list is shown as empty.
 */
package com.belbezo.zumaz.module.blogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbezo.baselibs.base.BaseActivity;
import com.belbezo.baselibs.utils.ToastUtil2;
import com.belbezo.zumaz.R;
import com.dalretec.modellib.data.model.dynamic.NewComment;
import com.dalretec.modellib.net.ApiFactory;
import com.dalretec.modellib.net.api.NearbyApi;
import com.dalretec.modellib.net.result.ApiCallback;
import com.dalretec.modellib.net.result.ResultTransformer;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Blog news: the newest comments on one's blogs, as the server's new-comments call returns them.
 */
public class BlogNewsActivity extends BaseActivity {
    private LinearLayout listView;
    private TextView emptyView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_blog_news;
    }

    @Override
    public void initView() {
        setBack();
        listView = findViewById(R.id.ll_blog_news);
        emptyView = findViewById(R.id.tv_blog_empty);
    }

    @Override
    public void init() {
        // ResultTransformer is given the list type through a TypeToken, because a generic List
        // type cannot be passed as a plain class.
        ApiFactory.service(NearbyApi.class).getNewComments(0, 20)
                .compose(ResultTransformer.<List<NewComment>>getInstance(new TypeToken<List<NewComment>>() {
                }.getType()))
                .subscribe(new ApiCallback<List<NewComment>>() {
                    @Override
                    public void onNext(List<NewComment> comments) {
                        showComments(comments);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil2.show(msg);
                        showComments(null);
                    }
                });
    }

    private void showComments(List<NewComment> comments) {
        // The answer may arrive after the screen has begun closing; its views are then left alone.
        if (isFinishing()) {
            return;
        }
        // Null (a failure) and an empty list both show the empty tip; a non-empty list hides it.
        emptyView.setVisibility(comments == null || comments.isEmpty() ? View.VISIBLE : View.GONE);
        if (comments == null) {
            return;
        }
        // Rows are appended without clearing, so each call adds to what is already shown; init
        // calls this once.
        for (NewComment comment : comments) {
            TextView row = new TextView(this);
            // Adds 16 pixels above and below each row.
            row.setPadding(0, 16, 0, 16);
            // Nickname and content are joined by a full-width colon.
            row.setText(comment.getNickname() + "：" + comment.getContent());
            listView.addView(row);
        }
    }
}

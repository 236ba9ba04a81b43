/*
 * bindUser asks for the first PAGE_SIZE blogs of the given user. It routes both the answer and a
 * failure into showBlogs, which rebuilds the list from scratch. Only one request is kept: a new
 * bindUser disposes the previous one, so an older answer cannot overwrite a newer user's list.
 */
package com.belbezo.zumaz.module.blogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbezo.zumaz.R;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.dynamic.BlogDetail;
import com.dalretec.modellib.data.model.dynamic.BlogListResponse;
import com.dalretec.modellib.net.api.NearbyApi;
import com.dalretec.modellib.net.result.ApiCallback;

import java.util.List;

import io.reactivex.disposables.Disposable;

import static com.dalretec.modellib.net.ApiFactory.service;
import static com.dalretec.modellib.net.result.ResultTransformer.getInstance;

/**
 * The profile's blog page: the user's latest blogs, newest first; a tip when there are none.
 */
public class FriendBlogView extends FrameLayout {
    /**
     * Number of blogs asked for in the one request, which starts at offset 0.
     */
    private static final int PAGE_SIZE = 20;
    private final LinearLayout blogList;
    private final TextView tvEmpty;
    private Disposable request;

    public FriendBlogView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_friend_blog, this, true);
        blogList = findViewById(R.id.ll_blog_list);
        tvEmpty = findViewById(R.id.tv_blog_empty);
    }

    public void bindUser(CurrentUser user, boolean isSelf) {
        if (request != null) {
            // Cancels the previous user's request, so its answer no longer reaches showBlogs.
            request.dispose();
        }
        // The type argument "user" together with the user id selects this user's blogs; user must
        // not be null.
        request = service(NearbyApi.class).getUserBlogs("user", user.getUserId(), 0, PAGE_SIZE)
                .compose(getInstance(BlogListResponse.class))
                .toFlowable()
                .subscribeWith(new ApiCallback<BlogListResponse>() {
                    @Override
                    public void onNext(BlogListResponse response) {
                        // A null response or a null list shows the empty tip, just as a failure
                        // does.
                        showBlogs(response != null ? response.list : null);
                    }

                    @Override
                    public void onError(String msg) {
                        // The error message is not shown; the page simply looks empty.
                        showBlogs(null);
                    }
                });
    }

    private void showBlogs(List<BlogDetail> blogs) {
        // Cleared first, so a second call replaces the rows instead of adding to them.
        blogList.removeAllViews();
        boolean empty = blogs == null || blogs.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (BlogDetail blog : blogs) {
            // The root of item_friend_blog must be a TextView for this cast. Inflating with attach
            // false lets its layout params come from blogList.
            TextView row = (TextView) inflater.inflate(R.layout.item_friend_blog, blogList, false);
            row.setText(blog.description);
            blogList.addView(row);
        }
    }
}

/*
 * Template activity: onCreate runs a fixed sequence of hooks that subclasses fill in, optionally
 * placing the content below a title bar. The title bar follows later title changes through
 * onTitleChanged, and onDestroy undoes the presenter and view bindings set up in onCreate.
 * Subclasses assign presenter in initPresenter.
 */
package com.belbezo.baselibs.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belbezo.baselibs.base.mvp.presenter.BasePresenter;
import com.belbezo.baselibs.utils.StatusBarUtil;
import com.belbezo.baselibs.widget.TitleLayout;
import com.belbezo.zumaz.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The screens' base. onCreate: initPresenter; the content from getContentViewId (or, when that is
 * 0, getContentView), under a TitleLayout when showTitleBar is true; ButterKnife binding; the status
 * bar text colour from isStatusBarTextBlack (which getContentViewId may change); initView, then
 * init. The activity's title shows in the title bar, and the presenter is detached in onDestroy.
 */
public abstract class BaseActivity<P> extends AppCompatActivity implements View.OnClickListener {

    protected P presenter;
    protected boolean isStatusBarTextBlack = true;
    protected TitleLayout titleLayout;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is built, so initView and init can already use the presenter.
        initPresenter();
        int layoutId = getContentViewId();
        View content = layoutId != 0
                ? LayoutInflater.from(this).inflate(layoutId, null, false) : getContentView();
        if (showTitleBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleLayout = new TitleLayout(this);
            titleLayout.setTitle(getTitle());
            root.addView(titleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.base_title_height)));
            if (content != null) {
                // A height of 0 with a weight of 1 makes the content fill the space the title bar
                // leaves.
                root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            setContentView(root);
        } else if (content != null) {
            setContentView(content);
        }
        // Binding comes after setContentView because ButterKnife looks up the views it binds in
        // the content already set.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarTextBlack(this, isStatusBarTextBlack);
        initView();
        init();
    }

    public abstract int getContentViewId();

    public View getContentView() {
        return null;
    }

    protected void initPresenter() {
    }

    public abstract void initView();

    public abstract void init();

    protected boolean showTitleBar() {
        return true;
    }

    /** Makes the title bar's left action a back button that closes the screen. */
    protected void setBack() {
        // Does nothing when showTitleBar returned false.
        if (titleLayout != null) {
            titleLayout.setLeftIcon(R.string.base_back, 0, v -> finish());
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleLayout != null) {
            titleLayout.setTitle(title);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a BasePresenter is detached; a presenter of any other type is left alone.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

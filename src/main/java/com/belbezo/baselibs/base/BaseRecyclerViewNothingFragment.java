/*
 * Turns the view lifecycle and pager visibility hints into one visibility callback. viewReady,
 * shown and firstShow together gate dispatchVisible, so onRealVisible fires only on real changes
 * and only while a view exists.
 */
package com.belbezo.baselibs.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment base with its own content and no built-in list. Its arguments go to initArguments;
 * its view comes from getContentViewId (or getContentView), is bound with ButterKnife, then
 * initView and init run. onRealVisible(refresh, visible) reports each change of whether the page
 * is really shown (its view exists and, inside a pager, it is the current page); refresh is true
 * the first time each view it makes is shown.
 */
public abstract class BaseRecyclerViewNothingFragment extends Fragment {

    private Unbinder unbinder;
    /**
     * True from onViewCreated until onDestroyView; hints that arrive earlier are only stored by
     * super.
     */
    private boolean viewReady;
    private boolean shown;
    /**
     * Reset with each destroyed view, so a rebuilt view reports refresh true again.
     */
    private boolean firstShow = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            initArguments(arguments);
        }
    }

    protected void initArguments(Bundle bundle) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getContentViewId();
        // If neither source gives a view, onViewCreated is not called, so initView and init never
        // run.
        View view = layoutId != 0 ? inflater.inflate(layoutId, container, false) : getContentView();
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        init();
        viewReady = true;
        // Handles a page that is already current when its view is made; a page made off-screen
        // waits for setUserVisibleHint(true).
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewReady) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        // Reported before the view is torn down and unbound, so the subclass can still use its
        // bound views when told the page is hidden.
        dispatchVisible(false);
        viewReady = false;
        firstShow = true;
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void dispatchVisible(boolean visible) {
        if (visible == shown) {
            return;
        }
        shown = visible;
        // Trace in a pager: the first show gives (true, true), swiping away gives (false, false),
        // and coming back gives (false, true); after the view is rebuilt, the next show gives
        // (true, true).
        boolean refresh = visible && firstShow;
        if (visible) {
            firstShow = false;
        }
        onRealVisible(refresh, visible);
    }

    public abstract int getContentViewId();

    public View getContentView() {
        return null;
    }

    public abstract void initView();

    public abstract void init();

    public void onRealVisible(boolean refresh, boolean visible) {
    }
}

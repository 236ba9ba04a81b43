/*
 * onViewCreated and onHiddenChanged share initDone so that init runs once for each created view.
 * The flag is reset whenever a new view is made. It is set either at once or on the first show,
 * and it is checked before any later show. The ButterKnife Unbinder taken in onCreateView is held
 * until onDestroyView releases it, so a view built again is bound afresh.
 */
package com.belbezo.zumaz.base;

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
 * The main tabs' base: the view from getContentViewId (or getContentView when that is 0), bound
 * with ButterKnife, then initView and init. With lazy loading, init waits until the tab is first
 * shown. useEventBus tells whether the tab listens for app events (none of this code's tabs do).
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    /**
     * True once init has run for the current view; because onViewCreated resets it, a view rebuilt
     * after onDestroyView gets init again.
     */
    private boolean initDone;

    public abstract View getContentView();

    public abstract int getContentViewId();

    public abstract void initView();

    public abstract void init();

    protected boolean useEventBus() {
        return false;
    }

    protected boolean useLazyLoad() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getContentViewId();
        // A layout id of 0 means the subclass builds the view itself. Inflating with attachToRoot
        // false leaves adding the view to the container to the fragment manager.
        View view = layoutId != 0 ? inflater.inflate(layoutId, container, false) : getContentView();
        // getContentView may return null; then nothing is bound and unbinder stays null.
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initDone = false;
        // Without lazy loading, init always runs here. With it, only a fragment that is not hidden
        // at this point runs init; a tab added hidden waits for onHiddenChanged(false).
        if (!useLazyLoad() || !isHidden()) {
            initDone = true;
            init();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A null getView() means the view is gone or not made yet, so init waits for
        // onViewCreated.
        if (!hidden && !initDone && getView() != null) {
            initDone = true;
            init();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a second onDestroyView without a new bind does not unbind again.
            unbinder = null;
        }
    }
}

/*
 * Turns an AppBarLayout's offset callbacks into a three-way state. onOffsetChanged is final: it
 * classifies each offset and hands the state and raw offset to the subclass's onStateChanged,
 * which runs on every offset change, not only when the state changes.
 */
package com.belbezo.zumaz.utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports an app bar's state (expanded, collapsed, or in between) with its offset, each time the
 * offset changes.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        onStateChanged(appBarLayout, state, verticalOffset);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int slideOffset);
}

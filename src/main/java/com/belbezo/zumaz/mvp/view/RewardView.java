/*
 * Callback carrying only a text message to the reward screen.
 */
package com.belbezo.zumaz.mvp.view;

/**
 * The reward screen that RewardPresenter is built with.
 */
public interface RewardView {
    void onTipMsg(String msg);
}

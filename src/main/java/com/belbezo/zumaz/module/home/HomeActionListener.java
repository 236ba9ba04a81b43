/*
 * Neither callback carries data; the listener learns only which kind of row was tapped.
 */
package com.belbezo.zumaz.module.home;

/**
 * Told when a row of the home lists (a recommended friend, a banner) is tapped, before the tap
 * opens its screen.
 */
public interface HomeActionListener {
    void onItemClick();

    void onBannerClick();
}

// Stand-in for youth banner 1.4's OnBannerClickListener (not served by any registry here).
package com.youth.banner.listener;

public interface OnBannerClickListener {
    /** position is 1-based: the first picture is 1. */
    void OnBannerClick(int position);
}

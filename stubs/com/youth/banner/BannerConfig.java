// Stand-in for youth banner 1.4's com.youth.banner.BannerConfig (not served by any registry here):
// the indicator styles and gravities that Banner takes.
package com.youth.banner;

public final class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private BannerConfig() {
    }
}

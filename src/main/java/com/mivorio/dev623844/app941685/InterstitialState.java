package com.mivorio.dev623844.app941685;

/**
 * When an interstitial's pending action runs: before the ad shows, after it shows, when the
 * action completes, or when it completes or the ad is closed.
 */
public final class InterstitialState {
    public static final int RUN_BEFORE_SHOW = 0;
    public static final int RUN_AFTER_SHOW = 1;
    public static final int RUN_ON_COMPLETE = 2;
    public static final int RUN_ON_COMPLETE_OR_CLOSE = 3;
}

package com.mivorio.dev623844.app941685;

import android.content.Intent;

/**
 * Opens screens, through an interstitial when the current screen asks for one.
 */
public final class Navigator {

    public static void open(final MivorioActivity activity, final Intent intent) {
        if (activity.shouldShowInterstitial()) {
            new MivorioActivity.InterstitialHelper().showInterstitial(new Runnable() {
                @Override
                public void run() {
                    activity.startActivity(intent);
                }
            });
        } else {
            activity.startActivity(intent);
        }
    }
}

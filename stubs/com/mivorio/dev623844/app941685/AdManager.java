package com.mivorio.dev623844.app941685;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network, which is not part of this program: no ad is served, so each ad
 * layout is hidden.
 */
public final class AdManager {

    public static void showContentAd(Activity activity, LinearLayout adLayout) {
        hide(adLayout);
    }

    public static void loadBanner(Activity activity, LinearLayout adLayout, AdConfig.Placement placement) {
        hide(adLayout);
    }

    public static void refresh() {
    }

    public static void onDashboardCreated() {
    }

    private static void hide(LinearLayout adLayout) {
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }
}

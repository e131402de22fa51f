/*
 * The launcher screen's settings: its entries come from the activity_000_classes string array, and
 * both its title and its index title are the app name. It shows a content ad but no banner or
 * interstitial, and it keeps the action bar.
 */
package com.mivorio.dev623844.app941685;

/**
 * The launcher: the dashboard of the configured activities, under the app's name.
 */
public class Dashboard extends DashboardActivity {

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isAdEnabled() {
        return false;
    }

    @Override
    protected String getIndexTitle() {
        return getTitleText();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean shouldShowInterstitial() {
        return false;
    }

    @Override
    protected boolean shouldHideActionBar() {
        return false;
    }

    @Override
    protected boolean shouldShowContentAd() {
        return true;
    }
}

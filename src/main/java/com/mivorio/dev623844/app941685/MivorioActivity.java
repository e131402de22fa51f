package com.mivorio.dev623844.app941685;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. onCreate sets no content view: a screen calls initializeViews, or
 * applyTheme to set its style first.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Stand-in for the interstitial ad network, which is not part of this program: no ad is ever
     * available or loaded, so nothing is shown and every action runs at once.
     */
    public static class InterstitialHelper extends InterstitialHelperBase {

        public boolean shouldShow(Activity activity, String key) {
            return canShow() && canShowFrom(activity);
        }

        @Override
        protected boolean canShow() {
            return isAvailable() && isLoaded();
        }

        @Override
        protected boolean canShowFrom(Activity activity) {
            return !activity.isFinishing();
        }

        @Override
        protected int getState() {
            return InterstitialState.RUN_AFTER_SHOW;
        }

        @Override
        protected boolean isAvailable() {
            return false;
        }

        @Override
        protected boolean isLoaded() {
            return false;
        }

        @Override
        protected void onLoadRequested() {
        }
    }

    public abstract String[] getActivityClasses();

    /** The hook that screens with a banner extend. */
    public void loadBannerAd() {
    }

    protected abstract boolean isAdEnabled();

    protected abstract String getIndexTitle();

    protected abstract String getTitleText();

    protected abstract boolean shouldShowInterstitial();

    protected abstract void setupContentView();

    protected int getStyleId() {
        return MenuActions.getThemeId(this);
    }

    protected void initializeViews() {
        setupContentView();
        setTitle(getTitleText());
    }

    protected void applyTheme() {
        setTheme(getStyleId());
        initializeViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAdEnabled()) {
            loadBannerAd();
        }
    }
}

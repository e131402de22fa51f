/*
 * An abstract base screen for dashboard-style activities built on MivorioRecyclerActivity, setting
 * up the action bar, an optional content ad and the options menu. When shouldHideActionBar returns
 * true, onCreate passes false to the action bar's b method and skips the index lookup. Otherwise
 * it finds this activity's index among the configured activity names. The menu adds a share item
 * that is handled here before any other menu action.
 */
package com.mivorio.dev623844.app941685;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Base activity intended to act as the 'dashboard'.
 */
public abstract class DashboardActivity extends MivorioRecyclerActivity {

    /**
     * -1 means not found; it stays -1 when the action bar path is taken or no name matches.
     */
    int activityIndex = -1;
    private ImageView backgroundImage;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldHideActionBar()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.b(false);
            }
        } else if (this.activityIndex == -1) {
            // find this activity's position among the configured activity names
            String[] activityNames = getActivityClasses();
            int i;
            String qualifiedName = getClass().getName();
            String packageNameDot = getPackageName() + '.';
            // Names are relative to the package, so a class named package plus .Home matches the
            // entry Home. With no match, the loop ends at the array length, which is reset to -1
            // below.
            for (i = 0; i < activityNames.length; i++) {
                if (qualifiedName.equals(packageNameDot + activityNames[i])) {
                    break;
                }
            }
            if (i == activityNames.length) {
                i = -1;
            }
            activityIndex = i;
        }
        if (shouldShowContentAd()) {
            LinearLayout adLayout = findViewById(R.id.contentAdLayout);
            AdManager.showContentAd(this, adLayout);
        }
        // Called on every creation, whether or not the ad was shown.
        AdManager.onDashboardCreated();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // Added after the inflated items and shown in the action bar with a share icon.
        MenuItem shareMenu = menu.add(
                Menu.NONE,
                R.id.share,
                Menu.NONE,
                R.string.options_menu_share);
        if (shareMenu != null) {
            shareMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (shareMenu != null) {
                shareMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareMenu.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the drawables and the field releases the image data along with the activity.
        if (backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
            backgroundImage.setBackgroundDrawable(null);
            backgroundImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Share is checked first, then MenuActions; only if neither handles the item does the
        // superclass get it.
        if (menuItem.getItemId() == R.id.share) {
            Intent shareIntent = ShareIntents.createShareIntent(this);
            startActivity(shareIntent);
            return true;
        }
        if (!MenuActions.handleOptionsItem(this, menuItem)) {
            if (super.onOptionsItemSelected(menuItem)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected abstract boolean shouldHideActionBar();

    protected abstract boolean shouldShowContentAd();

}

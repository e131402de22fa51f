/*
 * Tests the launcher in Robolectric. start builds and resumes Dashboard, then idles the main
 * looper so that posted work has run. The tests check that there is one entry per configured class
 * and that tapping the first opens Gallery196490. They check that the share item starts a chooser
 * around the share-app text, and how many grid columns result on a wide and on a default screen.
 */
package com.mivorio.dev623844.app941685;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private Dashboard start() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // Runs the tasks posted to the main thread before any assertion reads the recycler.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    private int spanCount(Dashboard dashboard) {
        RecyclerView recycler = dashboard.findViewById(R.id.recycler);
        return ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount();
    }

    @Test
    public void listsEachConfiguredActivityAndOpensItOnTap() {
        Dashboard dashboard = start();
        ArrayList<View> entries = new ArrayList<>();
        // Each entry is expected to carry the app name as its label, so matching that text finds
        // every entry.
        dashboard.findViewById(R.id.recycler).findViewsWithText(entries, "Aesthetic Wallpaper", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(dashboard.getActivityClasses().length, entries.size());

        entries.get(0).performClick();
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        // The first entry is expected to resolve to Gallery196490 under the app's package.
        assertEquals(Gallery196490.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void shareItemStartsTheShareAppChooser() {
        Dashboard dashboard = start();
        // Calls onOptionsItemSelected directly with the item from the shadow's options menu,
        // instead of clicking it.
        dashboard.onOptionsItemSelected(shadowOf(dashboard).getOptionsMenu().findItem(R.id.share));
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Aesthetic Wallpaper", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(dashboard.getString(R.string.share_app_text, dashboard.getPackageName()),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(qualifiers = "w720dp")
    public void wideScreenRaisesTheSpanCountTowardTheTargetCellWidth() {
        // 720 wide, target 360 over 2 columns gives cells of 180: 4 columns.
        Dashboard dashboard = start();
        assertEquals(4, spanCount(dashboard));
        // Attached again, as when the screen is shown anew, it still starts from 2 columns.
        View recycler = dashboard.findViewById(R.id.recycler);
        ViewGroup parent = (ViewGroup) recycler.getParent();
        // Removing and re-adding the recycler detaches and reattaches it; the count must stay at 4
        // and not grow again.
        parent.removeView(recycler);
        parent.addView(recycler);
        assertEquals(4, spanCount(dashboard));
    }

    @Test
    public void narrowScreenKeepsTheSpanCount() {
        // With the default qualifiers the screen is expected to be no wider than the target grid
        // width, so the count stays at SPAN_COUNT, which is 2.
        assertEquals(MivorioRecyclerActivity.SPAN_COUNT, spanCount(start()));
    }
}

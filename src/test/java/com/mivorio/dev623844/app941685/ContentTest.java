/*
 * Drives the photo screen, Gallery196490_Content, in Robolectric. Each test starts the screen at a
 * chosen index_position, with the MediaStore authority served by LegacyMediaProvider, and reads
 * pages through the pager adapter's fragment references. The tests cover the opened page's title,
 * caption, photo and theme, and a swipe to the next page. They also cover the captions item across
 * live pages and recreation, set-as-wallpaper gated on the storage permission, and sharing from
 * the options and context menus.
 */
package com.mivorio.dev623844.app941685;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private ActivityController<Gallery196490_Content> start(int position) {
        // Registered before the activity is built, so the MediaStore authority resolves to
        // LegacyMediaProvider from the screen's first call.
        Robolectric.setupContentProvider(LegacyMediaProvider.class, MediaStore.AUTHORITY);
        Intent intent = new Intent().putExtra("index_position", position);
        return Robolectric.buildActivity(Gallery196490_Content.class, intent).setup();
    }

    private static View page(Gallery196490_Content content, int position) {
        // Reads the fragment held for that position and its view; the page must already exist, as
        // the current page and its neighbours do.
        return content.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Fakes a drag at mid-height from 10 px inside the right edge to 10 px from the left over 60
     * ms, all as one gesture sharing the same down time.
     */
    private static void swipeLeft(View pager) {
        long time = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float[] xs = {pager.getWidth() - 10f, pager.getWidth() / 2f, 10f};
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, xs[1], y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_MOVE, xs[2], y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, xs[2], y, 0));
    }

    @Test
    public void showsTheChosenPhotoPinnedAndSwipesToTheNext() throws Exception {
        Gallery196490_Content content = start(1).get();
        assertEquals(1, content.pager.getCurrentItem());
        final View page = page(content, 1);
        assertEquals("Meadow", text(page, R.id.title));
        assertEquals("A green meadow.", text(page, R.id.caption));
        // The photo decodes on CaptionHelper's background thread, so the test waits until the
        // drawable is set before asserting on it.
        Views.idleUntil(() -> ((ImageView) page.findViewById(R.id.photo)).getDrawable() != null);
        assertNotNull(((ImageView) page.findViewById(R.id.photo)).getDrawable());
        assertEquals(R.style.DetailOverrides_PinnedNoImage, content.getThemeResId());

        swipeLeft(content.pager);
        assertEquals(2, content.pager.getCurrentItem());
        assertEquals("Ocean", text(page(content, 2), R.id.title));
    }

    @Test
    public void captionsItemHidesAndShowsEveryLiveCaptionAndSurvivesRecreation() {
        ActivityController<Gallery196490_Content> controller = start(1);
        Gallery196490_Content content = controller.get();
        // One click hides the captions on all three pages alive around position 1, not just on the
        // current page.
        shadowOf(content).clickMenuItem(R.id.captions);
        for (int position = 0; position < 3; position++) {
            assertEquals(View.GONE, page(content, position).findViewById(R.id.caption).getVisibility());
        }
        // A second click shows them again, the titles as well as the captions.
        shadowOf(content).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, page(content, 0).findViewById(R.id.caption).getVisibility());
        assertEquals(View.VISIBLE, page(content, 2).findViewById(R.id.title).getVisibility());

        // Hidden again before the swipe, so recreation must restore both the page, 2, and the
        // hidden state.
        shadowOf(content).clickMenuItem(R.id.captions);
        swipeLeft(content.pager);
        content = controller.recreate().get();
        assertEquals(2, content.pager.getCurrentItem());
        assertEquals(View.GONE, page(content, content.pager.getCurrentItem()).findViewById(R.id.caption).getVisibility());
    }

    @Test
    public void setAsWallpaperAsksForStorageThenOffersSetAsForTheCurrentPhoto() throws Exception {
        Gallery196490_Content content = start(2).get();
        shadowOf(content).clickMenuItem(R.id.set_as_wallpaper);
        ShadowActivity.PermissionsRequest request = shadowOf(content).getLastRequestedPermission();
        // Request code 2 is the code the test passes back to onRequestPermissionsResult below.
        assertEquals(2, request.requestCode);
        assertEquals(GalleryTest.WRITE, request.requestedPermissions[0]);

        shadowOf(content.getApplication()).grantPermissions(GalleryTest.WRITE);
        // The shadow grant calls nothing back by itself, so the result is delivered by hand; after
        // it, the screen starts a chooser around an ACTION_ATTACH_DATA intent.
        content.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent attach = shadowOf(content).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.parse("content://media/external/images/media/1"), attach.getData());

        // From the photo's context menu, with the permission held, it goes straight on.
        GalleryTest.choose(GalleryTest.longPress(page(content, 2).findViewById(R.id.photo)), "Set as wallpaper");
        attach = shadowOf(content).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The second set-as is expected to give media/2, not to reuse media/1.
        assertEquals(Uri.parse("content://media/external/images/media/2"), attach.getData());
    }

    @Test
    public void shareFromMenuOrContextMenuSendsTheCurrentPhoto() {
        Gallery196490_Content content = start(0).get();
        // The share URI is FileAssetProvider's authority followed by the asset path; page 0 is
        // photo_1.jpg.
        Uri photo = Uri.parse("content://com.mivorio.dev623844.app941685.provider.FileAssetProvider/"
                + "Gallery196490/gallery_941685_623844_196490/photo_1.jpg");
        shadowOf(content).clickMenuItem(R.id.share);
        Intent send = shadowOf(content).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(photo, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A long press opens the context menu that the page registered for the photo, which the
        // test reads as a dialog.
        AlertDialog menu = GalleryTest.longPress(page(content, 0).findViewById(R.id.photo));
        GalleryTest.choose(menu, "Share");
        send = shadowOf(content).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(photo, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}

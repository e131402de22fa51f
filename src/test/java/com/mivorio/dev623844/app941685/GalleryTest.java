/*
 * Robolectric tests of the gallery screen. Each test builds the activity through start() and finds
 * the thumbnail views in its recycler. It then taps or long-presses an item and checks the started
 * intent, dialog, permission request, copied file or toast. longPress must run before choose,
 * since choose picks an entry by title from the menu that longPress returns.
 */
package com.mivorio.dev623844.app941685;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Must equal the permission the activity asks for, because the shadow grants it and shows its
     * rationale under this exact name.
     */
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private Gallery196490 start() {
        // The provider is registered before the activity is built, so MediaStore inserts made by
        // the app land in LegacyMediaProvider, which numbers rows 1, 2, 3 in insert order.
        Robolectric.setupContentProvider(LegacyMediaProvider.class, MediaStore.AUTHORITY);
        return Robolectric.buildActivity(Gallery196490.class).setup().get();
    }

    @Test
    public void gridShowsEveryThumbnailDecoded() throws Exception {
        Gallery196490 gallery = start();
        final List<View> thumbnails = Views.find(gallery.findViewById(R.id.recycler), R.id.thumbnail);
        assertEquals(3, thumbnails.size());
        // Thumbnails decode off the main thread. This waits until the last one has a drawable and
        // gives up silently after 500 tries of 10 ms, so a timeout shows up as a failed
        // assertNotNull below.
        Views.idleUntil(() -> ((ImageView) thumbnails.get(2)).getDrawable() != null);
        for (View thumbnail : thumbnails) {
            assertNotNull(((ImageView) thumbnail).getDrawable());
        }
    }

    @Test
    public void tapOpensThePhotoAtThatPosition() {
        Gallery196490 gallery = start();
        entry(gallery, 1).performClick();
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery196490_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));
    }

    /** Long-presses the thumbnail at position and returns its context menu. */
    static AlertDialog longPress(View entry) {
        // The menu is read back as the latest dialog shown, so the long click must show it at once
        // with no other dialog in between; anything but an AlertDialog fails the cast.
        entry.performLongClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void choose(AlertDialog menu, String title) {
        ListView items = menu.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Titles must match exactly. The first match is clicked, with its position also passed
            // as the item id, and a missing title fails the test.
            if (title.equals(((MenuItem) items.getItemAtPosition(i)).getTitle().toString())) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(title + " is not in the menu");
    }

    private View entry(Gallery196490 gallery, int position) {
        // Views.find returns thumbnails in tree order, and the test clicks each thumbnail's parent
        // item view, not the ImageView.
        return (View) Views.find(gallery.findViewById(R.id.recycler), R.id.thumbnail).get(position).getParent();
    }

    @Test
    public void longPressOffersWallpaperAndShareAndSharesThatPhoto() {
        Gallery196490 gallery = start();
        AlertDialog menu = longPress(entry(gallery, 2));
        assertEquals("Photo", shadowOf(menu).getTitle().toString());
        assertEquals(2, menu.getListView().getCount());
        choose(menu, "Share");
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Position 2 gives photo_3.jpg because positions count from 0 while the file names count
        // from 1; the wallpaper test below maps position 0 to photo_1.jpg.
        assertEquals(Uri.parse("content://com.mivorio.dev623844.app941685.provider.FileAssetProvider/"
                + "Gallery196490/gallery_941685_623844_196490/photo_3.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsWallpaperAsksForStorageThenCopiesThePhotoAndOffersSetAs() throws Exception {
        Gallery196490 gallery = start();
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        choose(longPress(entry(gallery, 0)), "Set as wallpaper");
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(gallery.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        assertEquals(2, request.requestCode);

        // Robolectric records the request without answering it, so the test grants the permission
        // in the shadow and hands the result to the activity with the same request code 2.
        shadowOf(gallery.getApplication()).grantPermissions(WRITE);
        gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Aesthetic Wallpaper/wallpaper.jpg");
        assertEquals(gallery.getAssets().openFd("Gallery196490/gallery_941685_623844_196490/photo_1.jpg").getLength(),
                copy.length());
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The id is 1 because the copy is the first row inserted into LegacyMediaProvider in this
        // test.
        assertEquals(Uri.parse("content://media/external/images/media/1"), attach.getData());
    }

    @Test
    public void withoutSetAsAppWallpaperManagerSetsItAndTheChangeIsToasted() {
        Gallery196490 gallery = start();
        shadowOf(gallery.getApplication()).grantPermissions(WRITE);
        // The permission is held up front, so no dialog appears. checkActivities makes starting an
        // intent that nothing resolves fail, and the test expects WallpaperManager to hold the
        // bitmap instead.
        shadowOf(gallery.getApplication()).checkActivities(true);
        choose(longPress(entry(gallery, 1)), "Set as wallpaper");
        assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // The toast appears only after the broadcast is delivered, which needs the main looper to
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detachingTheGridRemovesItsItems() {
        Gallery196490 gallery = start();
        View recycler = gallery.findViewById(R.id.recycler);
        ((ViewGroup) recycler.getParent()).removeView(recycler);
        assertTrue(Views.find(recycler, R.id.thumbnail).isEmpty());
    }
}

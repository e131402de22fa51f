/*
 * Tests FileAssetProvider as another app would reach it, through the application's
 * ContentResolver, using a URI made of the authority followed by an asset path. One test compares
 * the queried display name and size, the MIME type and the streamed bytes with the asset itself.
 * The other expects a missing asset to fail with unable_to_open_file formatted with the URI.
 */
package com.mivorio.dev623844.app941685;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {

    private static final String PHOTO = "Gallery196490/gallery_941685_623844_196490/photo_2.jpg";
    private static final String AUTHORITY = "content://com.mivorio.dev623844.app941685.provider.FileAssetProvider/";

    /**
     * try-with-resources closes the stream after it has been read to the end.
     */
    private static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    @Test
    public void anotherAppQueriesTypesAndReadsASharedPhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse(AUTHORITY + PHOTO);
        // Read straight from the assets, as the reference that the provider's answers must match.
        byte[] asset = read(context.getAssets().open(PHOTO));

        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("photo_2.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(asset.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertEquals("image/jpeg", resolver.getType(uri));
        // The served bytes must equal the asset exactly, not just in length.
        assertArrayEquals(asset, read(resolver.openInputStream(uri)));
    }

    @Test
    public void aUriThatNamesNoAssetFailsWithTheUnableToOpenMessage() {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse(AUTHORITY + "Gallery196490/missing.jpg");
        try {
            context.getContentResolver().openAssetFileDescriptor(uri, "r");
            // Reached only if opening the missing asset threw nothing.
            fail();
        } catch (FileNotFoundException e) {
            assertEquals(context.getString(R.string.unable_to_open_file, uri), e.getMessage());
        }
    }
}

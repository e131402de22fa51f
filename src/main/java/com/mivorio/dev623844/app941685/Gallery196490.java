/*
 * Shows a grid of photo thumbnails, read from asset files named in a string-array resource, and
 * lets the user open a photo, share it or set it as wallpaper. PhotoAdapter loads each thumbnail
 * through CaptionHelper, and ThumbnailHolder sends taps to openContentActivity. Long presses build
 * a context menu whose group id picks the action and whose item id carries the adapter position,
 * and onContextItemSelected decodes both. The wallpaper action may first ask for storage write
 * permission, with the position kept in pendingPhotoIndex until onRequestPermissionsResult resumes
 * it. setWallpaper then either streams the asset to WallpaperManager or copies it to public
 * Pictures and offers it to other apps, while a receiver registered in onCreate toasts when a
 * change it was waiting for arrives.
 */
package com.mivorio.dev623844.app941685;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery196490 extends MivorioActivity implements PhotoClickListener {
    /**
     * Position saved while a permission request is outstanding, so onRequestPermissionsResult can
     * hand the same photo to setWallpaper.
     */
    private int pendingPhotoIndex;
    /**
     * Request code used by the rationale dialog's OK button; set to 2 before the dialog so the
     * result lands in the case handled by onRequestPermissionsResult.
     */
    int pendingRequestCode;

    /**
     * Static flags shared by every instance and read by ThumbnailHolder; together they decide
     * whether a context menu is attached and which entries it gets. canSetWallpaper is fixed once,
     * when the class loads.
     */
    private static boolean canShare = true;
    private static boolean canSetWallpaper = !FeatureChecker.isWallpaperDisabled();
    private static MivorioActivity.InterstitialHelper adsHelper = new MivorioActivity.InterstitialHelper();

    /**
     * -1 means the theme has not been resolved yet; onCreate fills it from MenuActions.
     */
    int themeId = -1;

    private int lastPosition = -1;

    /**
     * Set just before a direct WallpaperManager call and cleared on IOException or once the
     * receiver has shown its toast, so the success toast appears only while a change started here
     * is outstanding.
     */
    private boolean wallpaperSetPending = false;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the whole life of
     * the activity.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * Binds one square cell per entry of the photo index array; cell size comes from the column
     * width computed in onCreate.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        int photoArrayResId = R.array.Gallery196490_photo_index_files;
        String[] photoFiles;
        Resources resources;
        private CaptionHelper imageLoader = null;
        private final LayoutInflater inflater;
        private PhotoClickListener itemClickListener;
        private int thumbnailSize;

        /**
         * Holds one thumbnail view and routes both plain taps and context-menu creation back to
         * the activity.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnCreateContextMenuListener {
            private PhotoClickListener clickListener;
            ImageView thumbnail;

            public ThumbnailHolder(View view, int size, PhotoClickListener listener) {
                super(view);
                this.thumbnail = null;
                this.clickListener = listener;
                view.setOnClickListener(this);
                // The context menu is attached only when at least one of its entries will be
                // added.
                if (Gallery196490.canSetWallpaper || Gallery196490.canShare) {
                    view.setOnCreateContextMenuListener(this);
                }

                this.thumbnail = view.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                }
            }

            @Override
            public final void onClick(View view) {
                if (this.clickListener != null) {
                    // getAdapterPosition can be NO_POSITION for a holder that is being rebound;
                    // the value is passed on unchanged as the index extra.
                    this.clickListener.openContentActivity(this.getAdapterPosition());
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // Item id carries the adapter position and group id the action (1 wallpaper, 3
                // share); onContextItemSelected switches on the group and reads the position back
                // from the item id.
                int id = this.getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Gallery196490.canSetWallpaper) {
                    menu.add(1, id, 0, R.string.photo_context_menu_wallpaper);
                }

                if (Gallery196490.canShare) {
                    menu.add(3, id, 0, R.string.photo_context_menu_share);
                }
            }
        }

        public PhotoAdapter(Context context, int size, PhotoClickListener listener) {
            super();
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = CaptionHelper.getInstance(context);
            this.resources = context.getResources();
            this.photoFiles = this.resources.getStringArray(this.photoArrayResId);
            this.thumbnailSize = size;
            this.itemClickListener = listener;
        }

        @Override
        public final int getItemCount() {
            return this.photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Every holder comes from onCreateViewHolder below, so the cast holds.
            ThumbnailHolder holder = (ThumbnailHolder) viewHolder;
            if ((holder != null) && (holder.thumbnail != null)) {
                String assetPath = "Gallery196490/gallery_941685_623844_196490/" + photoFiles[position];
                ThumbnailLoadListener loadListener = new ThumbnailLoadListener(holder.thumbnail, assetPath);
                // The tag records the path this view is now bound to; it is cleared when
                // loadDrawable returns a drawable at once.
                holder.thumbnail.setTag(assetPath);
                // A null result leaves the image to loadListener, which was built with this same
                // view and path.
                BitmapDrawable drawable = this.imageLoader.loadDrawable(assetPath, loadListener);
                if (drawable != null) {
                    holder.thumbnail.setImageDrawable(drawable);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached, since RecyclerView adds
            // the view itself.
            return new ThumbnailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry,
                    parent, false), thumbnailSize, itemClickListener);
        }
    }

    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Gallery196490.this.wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery196490.this.wallpaperSetPending = false;
            }
        }
    }

    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Computed in onCreate from the display size; layoutType 1 selects the grid, 0 or any other
     * value a vertical list.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    private int layoutType = 1;

    private Uri copyPhotoToPictures(int position, boolean asWallpaper) {
        Uri targetUri;
        File outputFile = null;
        String dataPath = this.getPhotoPath(position);
        if (dataPath != "") {
            Uri assetUri = Uri.parse(dataPath);
            if (assetUri != null) {
                String filename = assetUri.getLastPathSegment();
                // The extension keeps its leading dot, so ".png" is appended directly to the base
                // name.
                String sourceExt = filename.substring(filename.lastIndexOf("."));
                if (asWallpaper) {
                    if ((filename == null) || ("".equals(filename))) {
                        filename = "wallpaper";
                        sourceExt = ".jpg";
                    } else {
                        sourceExt = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    }
                } else if ((filename == null) || ("".equals(filename))) {
                    filename = "image";
                    sourceExt = ".jpg";
                }

                File picturesDir = null;
                // From FROYO on the platform gives the public Pictures folder; older releases
                // build the same path from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Aesthetic Wallpaper");
                } else {
                    picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" +
                            File.separator + "Aesthetic Wallpaper");
                }

                // Creates the folder and any missing parents before the unique-name search below
                // looks inside it.
                if (!picturesDir.exists()) {
                    picturesDir.mkdirs();
                }

                String targetPath = picturesDir.getAbsolutePath();
                if (targetPath != null) {
                    targetPath = uniqueFilePath(targetPath, filename, sourceExt);
                }

                if (targetPath != null) {
                    targetUri = Uri.parse(targetPath);
                    if (targetUri != null) {
                        outputFile = new File(targetUri.getPath());
                    }
                } else {
                    targetUri = null;
                }

                if (outputFile != null) {
                    try {
                        // openFd works only for assets stored uncompressed in the APK. For a
                        // compressed asset, or a failed copy, the partial file is removed and the
                        // failure shown, so nothing is offered from the URI below.
                        AssetFileDescriptor dataAsset = this.getResources().getAssets().openFd(dataPath);
                        copyAssetToFile(dataAsset, outputFile);
                        // The scan gives the new file a MediaStore row, which setWallpaper later
                        // looks up by its _data path.
                        this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", targetUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        outputFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

                return targetUri;
            }
        }

        return null;
    }

    // Appends an increasing counter to the name until no file with that name exists.
    private static String uniqueFilePath(String baseDir, String filename, String ext) {
        int fileCount = 0;
        String output = filename + ext;
        File suggested = new File(baseDir, output);
        while (suggested.exists()) {
            ++fileCount;
            output = filename + fileCount + ext;
            suggested = new File(baseDir, output);
        }

        return "file://" + baseDir + File.separator + output;
    }

    /**
     * Copies the asset's bytes into outputFile through buffered streams, 8 KB at a time. Read and
     * write errors are printed and rethrown, so copyPhotoToPictures can delete the partial file
     * and show its toast.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFile, File outputFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] data = new byte[8192];
            inputStream = new BufferedInputStream(assetFile.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
            while (true) {
                int bytesRead = inputStream.read(data);
                // read returns -1 at the end of the asset, which is the only way out of the loop.
                if (bytesRead != -1) {
                    outputStream.write(data, 0, bytesRead);
                    continue;
                }

                break;
            }

            // Closing here flushes the buffered output before the method returns normally; the
            // finally block closes both streams again on every path, including a failed read.
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
                throw closeError;
            }
        }
    }

    /**
     * Maps a grid position to an asset path from a second array, so both arrays must keep the same
     * order and length. An empty entry gives "", which every caller treats as "no photo here"; for
     * example, entry "sea.jpg" gives "Gallery196490/gallery_941685_623844_196490/sea.jpg".
     */
    private String getPhotoPath(int position) {
        String photoPath;
        String[] photoFiles = this.getResources().getStringArray(R.array.Gallery196490_photo_files);
        if (!"".equals(photoFiles[position])) {
            String assetDir = "Gallery196490/gallery_941685_623844_196490/";
            photoPath = assetDir + photoFiles[position];
        } else {
            photoPath = "";
        }

        return photoPath;
    }

    /**
     * Sets the photo at a position as wallpaper. Releases before GINGERBREAD, when the fallback is
     * not preferred, stream the asset straight into WallpaperManager; otherwise the photo is
     * copied to Pictures and offered to other apps.
     */
    private void setWallpaper(int position) {
        if (canSetWallpaper) {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !SetWallpaperFallback.isPreferred()) {
                String dataPath = this.getPhotoPath(position);
                if (dataPath == "") {
                    return;
                }

                try {
                    // Raised before setStream so the WALLPAPER_CHANGED broadcast that follows
                    // finds it and shows the success toast.
                    wallpaperSetPending = true;
                    InputStream dataStream = this.getResources().getAssets().open(dataPath);
                    WallpaperManager.getInstance(this).setStream(dataStream);
                    dataStream.close();
                    this.getString(R.string.Gallery196490_activity_title);
                } catch (IOException e) {
                    wallpaperSetPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }

                return;
            }

            if (canSetWallpaper) {
                String path = this.getPhotoPath(position);
                if (path == "") {
                    return;
                }

                // canSetWallpaper is true on this path, so the copy is named "wallpaper" plus the
                // source extension.
                Uri fileUri = this.copyPhotoToPictures(position, canSetWallpaper);

                File photoFile = new File(fileUri.getPath());
                String filePath = photoFile.getAbsolutePath();
                // Looks up the copy's MediaStore row by its absolute path in the _data column, so
                // the chooser gets a content URI instead of a file URI.
                Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { "_id" }, "_data=? ",
                        new String[] { filePath }, null);
                if ((cursor != null) && (cursor.moveToFirst())) {
                    // The row id is appended to the images collection URI, giving that image's own
                    // content URI.
                    int mediaId = cursor.getInt(cursor.getColumnIndex("_id"));
                    fileUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(mediaId));
                } else {
                    // With no row found, one is inserted pointing at the copied file, provided the
                    // file exists; otherwise fileUri stays null and nothing is offered.
                    fileUri = null;
                    if (photoFile.exists()) {
                        ContentValues values = new ContentValues();
                        values.put("_data", filePath);
                        fileUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                values);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }

                if (fileUri != null) {
                    // ATTACH_DATA asks the user to pick an app to use the image, for example as
                    // wallpaper or a contact photo.
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(fileUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Lets the chosen app open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent
                            .createChooser(intent, this.getString(R.string.set_as_chooser_title));
                    // Needed so the chooser can start in its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.getString(R.string.Gallery196490_activity_title);
                    try {
                        this.startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        // Runs when no activity can take the chooser: SetWallpaperFallback is
                        // tried first, then a direct stream of the asset into WallpaperManager.
                        if (SetWallpaperFallback.isAvailable()) {
                            SetWallpaperFallback.launch(this);
                        } else {
                            try {
                                if (path != "") {
                                    wallpaperSetPending = true;
                                    InputStream setwallStream =
                                            this.getResources().getAssets().open(path);
                                    WallpaperManager.getInstance(this).setStream(setwallStream);
                                    setwallStream.close();
                                    this.getString(R.string.Gallery196490_activity_title);
                                }
                            } catch (IOException e1) {
                                wallpaperSetPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                        Toast.LENGTH_LONG).show();
                            } catch (NullPointerException e2) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void openContentActivity(int adapterPosition) {
        try {
            Class contentClass = Class.forName("com.mivorio.dev623844.app941685.Gallery196490_Content");
            Intent intent = new Intent(this, contentClass);
            // An existing content activity on the back stack is reused and the screens above it
            // are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", adapterPosition);
            Navigator.open(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    protected final boolean isAdEnabled() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        // The list of activity classes comes from a string-array resource.
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public final void loadBannerAd() {
        super.loadBannerAd();
        // The banner goes into the layout's contentAdLayout view with the CONTENT placement, after
        // the superclass has loaded its own.
        AdManager.loadBanner(this, this.findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    protected final String getIndexTitle() {
        return "Photo Index";
    }

    @Override
    protected final String getTitleText() {
        return this.getString(R.string.Gallery196490_activity_title);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Stays true for every group handled here, including a share with no photo path, so such
        // items are consumed rather than passed on.
        boolean handled = true;
        int itemId = item.getItemId();
        // getAdapterPosition gives NO_POSITION for a holder that was no longer bound when the menu
        // was built. Such items are left to the superclass.
        if (itemId == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }

        // The group id set in onCreateContextMenu selects the action and itemId is the adapter
        // position.
        switch (item.getGroupId()) {
            case 1: {
                if (canSetWallpaper) {
                    // Code 2 matches the case in onRequestPermissionsResult that resumes the
                    // wallpaper action with pendingPhotoIndex.
                    pendingRequestCode = 2;
                    pendingPhotoIndex = itemId;
                    // Without the permission the method leaves through one of the breaks below and
                    // the wallpaper is set later, from the permission result; with it granted,
                    // setWallpaper runs at once.
                    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        // When the platform says a rationale is due, a dialog explains the need
                        // first and only its OK button sends the request.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            String explanation = this.getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener permHandler = new DialogInterface.OnClickListener() {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Any other button dismisses the dialog without requesting the permission.
            case DialogInterface.BUTTON_POSITIVE: {
                ActivityCompat.requestPermissions(Gallery196490.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                        Gallery196490.this.pendingRequestCode);
                return;
            }
            default: {
                return;
            }
        }
    }
};
                            new AlertDialog.Builder(this)
                                    .setMessage(explanation)
                                    .setPositiveButton(android.R.string.ok, permHandler)
                                    .setNegativeButton(android.R.string.cancel, permHandler)

                                    .create()
                                    .show();

                            break;
                        }

                        // No rationale needed, so the request goes out directly with code 2.
                        ActivityCompat.requestPermissions(this,
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                        break;
                    }

                    this.setWallpaper(pendingPhotoIndex);
                    break;
                }

                break;
            }

            // Group 2 is never added by ThumbnailHolder; such an item is consumed without doing
            // anything.
            case 2: {
                break;
            }

            case 3: {
                if (canShare) {
                    Intent intent = null;
                    if (canShare) {
                        // Shares through a content URI built from the asset path, so no file is
                        // copied and no storage permission is checked on this path.
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("image/jpeg");
                        String photoPath = this.getPhotoPath(itemId);
                        if (photoPath != "") {
                            shareIntent.putExtra("android.intent.extra.STREAM", Uri
                                    .parse("content://com.mivorio.dev623844.app941685.provider.FileAssetProvider/" +
                                            photoPath));
                            intent = Intent
                                    .createChooser(shareIntent, this.getString(R.string.share_using));
                        }
                    }

                    if (intent != null) {
                        this.startActivity(intent);
                    }

                    return handled;
                }

                break;
            }

            default: {
                return super.onContextItemSelected(item);
            }
        }

        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views are built, so a wallpaper change arriving at any point in
        // the activity's life is seen; onDestroy removes it.
        IntentFilter wallpaperFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        registerReceiver(wallpaperReceiver, wallpaperFilter);
        if (themeId == -1) {
            themeId = MenuActions.getThemeId(this);
        }

        this.initializeViews();
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            final int maxThumbSize = 3;
            // The target column is a third of the display's shorter side. Example: 1080x1920 gives
            // min(360, 640) = 360 and 1080/360 = 3 columns of 360; in landscape, 1920x1080 gives
            // 360 and 1920/360 = 5 in integer math.
            columnWidth = Math.min(display.getWidth() / maxThumbSize, display.getHeight() / maxThumbSize);
            spanCount = display.getWidth() / columnWidth;
            // Integer division rounds down, so a remainder adds one more column to keep cells no
            // wider than the target; in the landscape example 5 < 5.33 makes 6 columns.
            if (spanCount < ((double) display.getWidth()) / columnWidth) {
                spanCount += 1;
            }

            // Width is recomputed so the columns span the display: 1920/6 = 320 in the landscape
            // example.
            columnWidth = display.getWidth() / spanCount;
            // The item count comes from a fixed resource array, so the list's size does not change
            // with its contents.
            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 0: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }

                case 1: {
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                }

                default: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
            }

            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoAdapter(this, columnWidth, this);
            // Spacing is added only in grid mode, which is also the only mode that uses the
            // computed span count.
            if (layoutType == 1) {
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(adapter);
        }

        AdManager.loadBanner(this, this.findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // An empty result array means the request was cancelled; only a grant resumes
                // setWallpaper with the position stored before the request.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    this.setWallpaper(pendingPhotoIndex);
                }
                break;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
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

    @Override
    protected final boolean shouldShowInterstitial() {
        // Asks the shared static helper with the "none" tag on each call.
        boolean result = adsHelper.shouldShow(this, "none");
        return result;
    }

    @Override
    protected final void setupContentView() {
        // The layout must provide the recycler and contentAdLayout views that onCreate and
        // loadBannerAd look up by id.
        this.setContentView(R.layout.photo_index_main);
    }
}

package com.mivorio.dev623844.app941685;

import android.Manifest;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Pages through the photos listed in R.array.Gallery196490_photo_files. It offers wallpaper, share
 * and caption toggling for the page currently shown.
 */
public class Gallery196490_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Static, so every instance of this activity shares one gate. shouldShowInterstitial queries
	 * it with the key "none".
	 */
	private static MivorioActivity.InterstitialHelper sharedAdGate = new MivorioActivity.InterstitialHelper();

	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager;

	int selectedIndex = -1;
	private boolean restorePosition = true;

	/**
	 * Flag to determine whether wallpaper setting should be enabled
	 * for this activity.
	 */
	private boolean wallpaperEnabled = !FeatureChecker.isWallpaperDisabled();

	/**
	 * Flag to determine whether sharing should be enabled for this activity.
	 */
	private boolean shareEnabled = true;

	/**
	 * Flag to determine whether captions should be enabled
	 * for this activity.
	 */
	private boolean captionsEnabled = true;

	/**
	 * Broadcast receiver to pick up the wallpaper changed broadcast.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * Set just before a wallpaper stream is applied, and cleared on IOException or by
	 * WallpaperSetReceiver. The success toast therefore follows only a change this activity
	 * started.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Starts from captionsEnabled. onCreate and onRestoreInstanceState overwrite it from the
	 * "CaptionState" entry, defaulting to true when the bundle lacks that key.
	 */
	private boolean captionsShown = captionsEnabled;
	private CaptionHelper captionHelper = null;
	private int permissionRequestCode;

	/**
	 * Make a copy of the current photo in the public 'Pictures' directory, and get a URI
	 * pointing to the copy.
	 * @param index the index of the current photo in the pager.
	 * @param isWallpaper true if this image is to be used as a wallpaper
	 * @return a URI pointing to the copy on external storage.
	 */
	private Uri copyPhotoToPictures(int index, boolean isWallpaper) {
		// Pick up the path to the file and build a URI for it.
		String assetPath = getPhotoPath(index);
		if ("" != assetPath) {
			Uri sourceUri = Uri.parse(assetPath);
			if (sourceUri != null) {
				// Build a name for the output file URI.
				// Pick up the last path segment as the target file name.
				String filename = sourceUri.getLastPathSegment();
				// The extension keeps its leading dot, e.g. "sunset.png" gives ".png", so it can
				// be appended straight onto a base name.
				String ext = filename.substring(filename.lastIndexOf("."));

				// Check to see if this is a wallpaper. If so, set a specific file name.
				if (isWallpaper) {
					if (filename != null && !"".equals(filename)) {

						int periodIndex = filename.lastIndexOf(".");
						ext = filename.substring(periodIndex);
					} else {
						ext = ".jpg";
					}
					// Wallpaper copies always take the base name "wallpaper" plus the source
					// extension. Repeated sets produce "wallpaper.png", "wallpaper1.png" and so
					// on.
					filename = "wallpaper";
				} else {
					if (filename == null || "".equals(filename)) {
						ext = ".jpg";
						filename = "image";
					}
				}

				File destDir;
				// getExternalStoragePublicDirectory exists only from API 8, so older releases
				// build the same Pictures path by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					destDir = new File(Environment
									.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
							File.separator + "Aesthetic Wallpaper");
				} else {
					destDir = new File(Environment.getExternalStorageDirectory()
							+ File.separator + "Pictures" + File.separator + "Aesthetic Wallpaper");
				}

				// Make sure the directory exists.
				if (!destDir.exists()) {
					destDir.mkdirs();
				}

				// Set the filename to something unique.
				String uniqueFileName = null;
				String dirPath = destDir.getAbsolutePath();
				if (dirPath != null) {
					uniqueFileName = uniqueFileUri(dirPath, filename, ext);
				}
				Uri fileUri = null;
				File destFile = null;
				if (uniqueFileName != null) {
					fileUri = Uri.parse(uniqueFileName);
					if (fileUri != null) {
						destFile = new File(fileUri.getPath());
					}
				}
				if (destFile != null) {
					// Make a copy of the asset using the normal Java IO methods.
					try {
						// openFd only works on assets stored uncompressed in the APK; a compressed
						// asset throws a FileNotFoundException, which is caught here, skips the
						// scan broadcast, removes the partial file and shows the failure.
						copyAssetToFile(getResources().getAssets().openFd(assetPath), destFile);

						// Now tell Android so the file appears in the system.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
					} catch (IOException e) {
						e.printStackTrace();
						destFile.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
				// Non-null whenever a destination name was found, whether or not the copy
				// succeeded.
				return fileUri;
			}
		}
		return null;
	}

	/**
	 * Work out a unique file name in the target folder.
	 * @param folder the destination folder for the file
	 * @param baseName the base file name to search for
	 * @param extension the extension to append to the name the file name
	 * @return the unique file URI in string form
	 */
	private static String uniqueFileUri(String folder, String baseName, String extension) {
		String result = baseName + extension;
		File checkFile = new File(folder, result);
		int index = 0;

		// Is the name available?
		while (checkFile.exists()) {
			// If not, try the next suffixed name
			index++;
			result = baseName + index + extension;
			checkFile = new File(folder, result);
		}
		return "file://" + folder + File.separator + result;
	}

	/**
	 * Update (if required) the content of the fragment at the given position
	 * to reflect the current caption state.
	 * @param pos the position of the fragment in the pager
	 * @param newState the caption visible state required
	 * @param isRemote flag passed on to the fragment; true when toggled from the options menu
	 */
	private void updateFragmentCaption(int pos, boolean newState, boolean isRemote) {
		// Positions outside 0..getCount()-1 are ignored, so callers may pass position + 1 on the
		// last page.
		if (pos >= 0 && pos < pagerAdapter.getCount()) {
			// FragmentStatePagerAdapter returns the fragment it already holds for this position,
			// or creates one through getItem. The override below also records it in fragmentRefs.
			PhotoViewerFragment frag = (PhotoViewerFragment) pagerAdapter
					.instantiateItem(pager, pos);
			if (frag != null) {
				frag.setCaptionVisible(newState, isRemote);
			}
		}
	}

	/**
	 * Copy an image asset to a file.
	 * @param assetFd the File Descriptor of the source asset.
	 * @param destFile the destination where the file should be written.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFd, File destFile)
			throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			// Copies in 8 KB chunks. Errors are printed and rethrown, so the caller still sees the
			// failure.
			byte[] buf = new byte[8192];
			in = new BufferedInputStream(assetFd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(destFile));
			for (int len; (len = in.read(buf)) != -1;) {
				out.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Create and return a share intent for the photo at the given position
	 *
	 * @param position the position (index) of the current photo in the pager
	 * @return the intent for sharing this photo
	 */
	private Intent createShareIntent(int position) {
		if (shareEnabled) {
			Intent result = null;
			if (shareEnabled) {
				result = new Intent(Intent.ACTION_SEND);
				result.setType("image/jpeg");
				String assetPath = getPhotoPath(position);
				// The provider URI carries the asset path after the authority, so the receiving
				// app reads the image through FileAssetProvider. The type is always "image/jpeg"
				// whatever the file extension.
				if ("" != assetPath) {
					// We can pass a URI in the form content://<provider-name>/<asset-path>
					// to an external app and it can resolve this to our image asset.
					result.putExtra(Intent.EXTRA_STREAM,
							Uri.parse("content://com.mivorio.dev623844.app941685.provider.FileAssetProvider/"
									+ assetPath));
				} else {
					result = null;
				}
			}
			if (result != null) {
				result = Intent.createChooser(result,
						getString(R.string.share_using));
			}
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Retrieve the path to the current photo in the pager.
	 * @param position the position (index) of the current photo in the pager.
	 * @return the asset path of the photo, or an empty string if there is none.
	 */
	private String getPhotoPath(int position) {
		String[] filenames = getResources().getStringArray(R.array.Gallery196490_photo_files);
		if (position >= 0 && position < filenames.length && !"".equals(filenames[position])) {
			return "Gallery196490" + "/" + "gallery_941685_623844_196490" + "/" + filenames[position];
		} else {
			return "";
		}
	}

	/**
	 * Make the photo at the given index the wallpaper.
	 *
	 * @param index the current page index in the pager
	 */
	@SuppressWarnings("deprecation")
	private void setPhotoAsWallpaper(int index) {
		if (wallpaperEnabled) {
			// WallpaperManager is used directly only below API 9 when no fallback is required.
			// Otherwise the photo is copied to Pictures, matched to a media store row, and offered
			// to other apps through ACTION_ATTACH_DATA.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !SetWallpaperFallback.isPreferred()) {
				// Set the wallpaper directly using the system Wallpaper Manager.

				// Pick up the asset name from the array in the resources. The 'name' is
				// actually the relative path to the asset.
				String assetPath = getPhotoPath(index);
				if ("" != assetPath) {
					try {
						// Set before setStream so the following ACTION_WALLPAPER_CHANGED broadcast
						// is recognised; reset if the asset cannot be opened.
						wallpaperPending = true;
						InputStream is = getResources().getAssets().open(assetPath);
						WallpaperManager.getInstance(this).setStream(is);
						is.close();
						getString(R.string.Gallery196490_activity_title);
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			} else {
				// Otherwise offer a chooser of apps that can set the image
				if (wallpaperEnabled) {
					String assetPath = getPhotoPath(index);
					if ("" != assetPath) {
						// Copy the file into the Pictures directory and find its
						// content:// URI in the media store.
						Uri fileUri = copyPhotoToPictures(index, wallpaperEnabled);
						File file = new File(fileUri.getPath());
						String filePath = file.getAbsolutePath();
						String[] projection = new String[] {MediaStore.Images.Media._ID};
						Uri contentUri = null;

						Cursor cursor = getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								projection, MediaStore.Images.Media.DATA + "=? ",
								new String[] {filePath}, null);

						if (cursor != null && cursor.moveToFirst()) {
							int columnIndex =
									cursor.getColumnIndex(MediaStore.Images.Media._ID);
							int imageId = cursor.getInt(columnIndex);

							contentUri = Uri.withAppendedPath(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
						} else {
							// Image not yet in media store - add and launch
							if (file.exists()) {
								ContentValues values = new ContentValues();
								values.put(MediaStore.Images.Media.DATA, filePath);
								contentUri = getContentResolver().insert(
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
							}
						}
						if (cursor != null) {
							cursor.close();
						}
						if (contentUri != null) {
							Intent attachIntent
									= new Intent(Intent.ACTION_ATTACH_DATA);

							// Set the URI (content://...) as the URI for the intent
							attachIntent.setDataAndType(contentUri, "image/*");
							attachIntent.putExtra("mimeType", "image/*");
							// Lets whichever app is chosen read and write the content URI.
							attachIntent.addFlags(
									Intent.FLAG_GRANT_READ_URI_PERMISSION |
											Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

							Intent chooserIntent = Intent.createChooser(attachIntent,
									getString(R.string.set_as_chooser_title));

							// Launch the chooser as a new task
							chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getString(R.string.Gallery196490_activity_title);

							// Display the wallpaper options
							try {
								// Thrown when no app handles the chooser. The fallback activity is
								// tried first, then WallpaperManager.
								startActivity(chooserIntent);
							} catch (ActivityNotFoundException ex) {
								// No activities to handle 'set as' so if we can, try set stream
								if (SetWallpaperFallback.isAvailable()) {
									// Use the fallback set-as option for the current activity
									SetWallpaperFallback.launch(this);
								} else {
									try {
										// We can't so just fall back to WallpaperManager
										if (assetPath != "") {
											wallpaperPending = true;
											InputStream is = getResources().getAssets().open(assetPath);
											WallpaperManager.getInstance(this).setStream(is);
											is.close();
											getString(R.string.Gallery196490_activity_title);
										}
									} catch (IOException e) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper,
												Toast.LENGTH_LONG).show();
									} catch (NullPointerException e) {
										// Nothing to do here
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Broadcast receiver that shows a confirmation and clears the wallpaper
	 * pending flag when the wallpaper has changed.
	 */
	private final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Any wallpaper change reported while pending counts as success, including one made by
			// another app.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
						.show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Check the storage permission before setting the wallpaper, requesting it if needed.
	 */
	private void checkStoragePermission() {
		// Must stay equal to case 2 in onRequestPermissionsResult, which sets the wallpaper once
		// permission is granted.
		permissionRequestCode = 2;
		// Discover if we have the correct permission for writing files to storage
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			// Check whether we need to explain why we need it
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				String message
						= getString(R.string.file_save_permission_request);
				// Show an explanation to the user and ask for the permission
				DialogInterface.OnClickListener buttonClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int button) {
						// Only the positive button requests the permission; any other choice
						// leaves the wallpaper unchanged.
						switch (button) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(
										Gallery196490_Content.this,
										new String[]{Manifest.permission
												.WRITE_EXTERNAL_STORAGE},
										permissionRequestCode);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
							default:
								break;
						}
					}
				};

				new android.support.v7.app.AlertDialog.Builder(this).setMessage(message)
						.setPositiveButton(android.R.string.ok, buttonClickListener)
						.setNegativeButton(android.R.string.cancel, buttonClickListener)
						.create().show();
			} else {
				// No explanation needed, just request the permission
				ActivityCompat.requestPermissions(this,
						new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
						permissionRequestCode);
			}
		} else {
			setPhotoAsWallpaper(pager.getCurrentItem());
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Applies captionsShown to this page and the one after it. The second index is
		// bounds-checked in updateFragmentCaption.
		updateFragmentCaption(position, captionsShown, false);
		updateFragmentCaption(position + 1, captionsShown, false);
	}

	@Override
	protected final boolean isAdEnabled() {
		return true;
	}

	@Override
	public final void onPageSelected(int position) {
		pager.pageListener = null;
		updateFragmentCaption(position, captionsShown, false);
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getIndexTitle() {
		return "Photo";
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.Gallery196490_activity_title);
	}

	@Override
	protected final boolean shouldShowInterstitial() {
		return sharedAdGate.shouldShow(this, "none");
	}

	@Override
	protected final void setupContentView() {
		setContentView(R.layout.photo_main);
	}

	@Override
	protected final int getStyleId() {
		int result = super.getStyleId();

		// Unpinned styles are replaced by their pinned counterparts
		if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			result = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (result == R.style.DetailOverrides_UnpinnedNoImage) {
			result = R.style.DetailOverrides_PinnedNoImage;
		}
		return result;
	}

	@Override
	public final void loadBannerAd() {
		super.loadBannerAd();
		AdManager.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = pager.getCurrentItem();
		if (position != -1) {
			// Group ids 1 and 3 match the groups added in onCreateContextMenu. Group 2 is consumed
			// without any action.
			switch (item.getGroupId()) {
				case 1: {
					if (wallpaperEnabled) {
						checkStoragePermission();
					}
					break;
				}
				case 2: {
					break;
				}
				case 3: {
					if (shareEnabled) {
						Intent sendIntent = createShareIntent(position);
						if (sendIntent != null) {
							startActivity(sendIntent);
						}
					}
					break;
				}
				default: {
					return super.onContextItemSelected(item);
				}
			}
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTheme();
		// Restored before the adapter is built, because getItem passes captionsShown to every new
		// fragment.
		captionsShown = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;

		captionHelper = CaptionHelper.getInstance(this);

		// Hook a listener for wallpaper broadcasts
		IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver in onDestroy. Unregistering a receiver that is not
		// registered throws IllegalArgumentException, so the two calls must stay balanced.
		registerReceiver(wallpaperReceiver, wallpaperFilter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = findViewById(R.id.pager);

		// 16 dp converted to pixels, e.g. 32 px at density 2.0.
		pager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				16, getResources().getDisplayMetrics()));
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);

		if (restorePosition) {
			Bundle extras = getIntent().getExtras();
			int selectedIndexNew = -1;

			if (extras != null) {
				selectedIndexNew = extras.getInt("index_position", -1);
			}
			// A missing extra or -1 leaves the pager on its starting page.
			if (selectedIndexNew != -1) {
				pager.setItem(selectedIndexNew, false);
			}
		}
		AdManager.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperEnabled) {
		 	menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		if (shareEnabled) {
			// Share is added in code rather than from the menu resource, and always shown as an
			// action with the share icon.
			MenuItem shareItem = menu.add(0,  R.id.share, 0, R.string.options_menu_share);
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (shareItem != null) {
					shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					shareItem.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.set_as_wallpaper: {
				checkStoragePermission();
				return true;
			}
			case R.id.share: {
				startActivity(createShareIntent(pager.getCurrentItem()));
				return true;
			}
			case R.id.captions: {
				// The current page is updated with isRemote true and every other live fragment
				// with false. Pages not yet created pick up captionsShown from getItem.
				captionsShown = !captionsShown;
				int currentPos = pager.getCurrentItem();
				updateFragmentCaption(currentPos, captionsShown, true /* isRemote */);
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					Fragment existing = null;
					WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
					if (ref != null) {
						existing = ref.get();
					}
					PhotoViewerFragment frag = (PhotoViewerFragment) existing;
					if (i != currentPos && frag != null) {
						frag.setCaptionVisible(captionsShown, false /* isRemote */);
					}
				}
				return true;
			}
			default: {
				return super.onOptionsItemSelected(item);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// An empty result array, as from a cancelled request, is treated as a denial.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setPhotoAsWallpaper(pager.getCurrentItem());
				}
				break;
			}
			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// This key must match the reads in onCreate and onRestoreInstanceState.
			outState.putBoolean("CaptionState", captionsShown);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * fragmentRefs holds weak references by position, so the caption toggle can reach live
	 * fragments without keeping destroyed ones in memory.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// The reference is cleared but its entry stays, so a map lookup may yield a reference
			// whose get() is null.
			if (fragmentRefs.get(position) != null) {
				fragmentRefs.get(position).clear();
			}
		}

		@Override
		public final int getCount() {
			// Read from resources on every call. titles and captions are indexed by the same
			// position, so they must be at least as long as this array or getItem throws.
			return getResources().getStringArray(R.array.Gallery196490_photo_files).length;
		}

		@Override
		public final Fragment getItem(int position) {
			Resources resources = getResources();
			if (resources != null) {
				String[] filenames = resources.getStringArray(R.array.Gallery196490_photo_files);
				String[] titles = resources.getStringArray(R.array.Gallery196490_photo_titles);
				String[] captions = resources.getStringArray(R.array.Gallery196490_photo_captions);
				if (filenames != null && titles != null && captions != null) {
					return PhotoViewerFragment.newInstance(
							"Gallery196490/gallery_941685_623844_196490/" + filenames[position],
							titles[position],
							captions[position],
							captionsShown,
							captionHelper);
				}
			}
			return null;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			Object result = super.instantiateItem(container, position);
			if (result != null) {
				PhotoViewerFragment frag = (PhotoViewerFragment) result;
				// The old reference is cleared and replaced, so each position holds at most one
				// entry.
				if (fragmentRefs.get(position) != null) {
					fragmentRefs.get(position).clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(frag));
			}

			return result;
		}
	}
}

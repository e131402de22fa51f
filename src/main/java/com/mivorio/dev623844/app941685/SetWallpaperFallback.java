package com.mivorio.dev623844.app941685;

import android.app.Activity;
import android.content.Intent;

/**
 * The system's own wallpaper picker, for when no app takes the photo or the app may not set it.
 */
public final class SetWallpaperFallback {

    public static boolean isAvailable() {
        return !MivorioApplication.getInstance().getPackageManager()
                .queryIntentActivities(new Intent(Intent.ACTION_SET_WALLPAPER), 0).isEmpty();
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    /** True when the app may not set the wallpaper through WallpaperManager itself. */
    public static boolean isPreferred() {
        return FeatureChecker.isWallpaperDisabled();
    }
}

/*
 * Builds a plain-text send intent with the app's name as subject and share_app_text filled with
 * the package name, wrapped in a chooser titled share_using.
 */
package com.mivorio.dev623844.app941685;

import android.app.Activity;
import android.content.Intent;

/**
 * The intent that recommends the app to others.
 */
public final class ShareIntents {

    public static Intent createShareIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text, activity.getPackageName()));
        return Intent.createChooser(intent, activity.getString(R.string.share_using));
    }
}

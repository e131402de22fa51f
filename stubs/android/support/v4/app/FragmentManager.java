package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentManager: the activity that its fragments belong to.
 */
public class FragmentManager {

    final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }
}

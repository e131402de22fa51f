package com.mivorio.dev623844.app941685;

import android.content.Context;

/**
 * The grid width that the dashboard's span count was made for, against the screen's.
 */
public final class DisplayUtils {

    public static int getTargetGridWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.target_grid_width);
    }

    public static boolean shouldAdjustColumns(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels > getTargetGridWidth(context);
    }
}

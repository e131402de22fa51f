package com.mivorio.dev623844.app941685;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Puts a loaded drawable on its view, unless the view has been tagged with another asset since.
 */
public class ThumbnailLoadListener {

    private final ImageView view;
    private final String assetPath;

    public ThumbnailLoadListener(ImageView view, String assetPath) {
        this.view = view;
        this.assetPath = assetPath;
    }

    void onLoaded(BitmapDrawable drawable) {
        if (assetPath.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}

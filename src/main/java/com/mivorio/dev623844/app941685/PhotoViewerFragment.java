/*
 * Shows one photo page. newInstance puts the asset path, title and caption into the arguments, and
 * keeps the loader and the starting caption visibility in fields. onCreateView asks the loader for
 * the photo: on a cache hit it is set at once. Otherwise the view stays tagged with its path, and
 * ThumbnailLoadListener sets the photo later only if the tag still matches. setCaptionVisible
 * records the choice and applies it once the views exist.
 */
package com.mivorio.dev623844.app941685;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo pager: the photo, fitted inside the page, with its title and caption.
 */
public class PhotoViewerFragment extends Fragment {

    private CaptionHelper loader;
    private boolean captionVisible;
    private TextView title;
    private TextView caption;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
            boolean captionVisible, CaptionHelper loader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("assetPath", assetPath);
        args.putString("title", title);
        args.putString("caption", caption);
        fragment.setArguments(args);
        fragment.captionVisible = captionVisible;
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_page, container, false);
        Bundle args = getArguments();
        String assetPath = args.getString("assetPath");
        ImageView photo = view.findViewById(R.id.photo);
        // The tag is set before the load, so a listener that fires later finds this path on the
        // view.
        photo.setTag(assetPath);
        BitmapDrawable drawable = loader.loadDrawable(assetPath, new ThumbnailLoadListener(photo, assetPath));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // Cleared once the image is in place, as ThumbnailLoadListener does.
            photo.setTag(null);
        }
        // The activity builds the photo's context menu on a long press.
        getActivity().registerForContextMenu(photo);
        title = view.findViewById(R.id.title);
        title.setText(args.getString("title"));
        caption = view.findViewById(R.id.caption);
        caption.setText(args.getString("caption"));
        // Applies a visibility that was chosen before the view existed.
        setCaptionVisible(captionVisible, false);
        return view;
    }

    /** Shows or hides the title and caption, now and on a view made later. */
    public void setCaptionVisible(boolean visible, boolean isRemote) {
        captionVisible = visible;
        // Before onCreateView the views are null, so only the field changes, and onCreateView
        // applies it later.
        if (title != null) {
            title.setVisibility(visible ? View.VISIBLE : View.GONE);
            caption.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

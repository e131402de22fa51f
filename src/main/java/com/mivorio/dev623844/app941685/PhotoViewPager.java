/*
 * A ViewPager for the photo screen. setItem forwards to setCurrentItem and animates the change
 * only when smoothScroll is true.
 */
package com.mivorio.dev623844.app941685;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo screen's pager.
 */
public class PhotoViewPager extends ViewPager {

    ViewPager.OnPageChangeListener pageListener;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItem(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }
}

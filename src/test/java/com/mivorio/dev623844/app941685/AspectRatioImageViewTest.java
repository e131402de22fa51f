/*
 * Checks how AspectRatioImageView measures, under Robolectric. Each case builds the view with
 * aspect attributes, gives it a ShapeDrawable of a set intrinsic size and measures it under chosen
 * specs. One case fits the image inside an at-most space on both sides. Another derives the height
 * from an exact width. A third names a relativeTo ancestor that isn't there and expects the width
 * to stay whole.
 */
package com.mivorio.dev623844.app941685;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ShapeDrawable;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioImageViewTest {

    /**
     * aspect takes the flag text, such as "width|height", and the drawable's intrinsic size gives
     * the ratio the view keeps.
     */
    private static AspectRatioImageView measure(String aspect, int widthSpec, int heightSpec, int imageWidth, int imageHeight) {
        AspectRatioImageView view = new AspectRatioImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.aspect, aspect).build());
        ShapeDrawable image = new ShapeDrawable();
        image.setIntrinsicWidth(imageWidth);
        image.setIntrinsicHeight(imageHeight);
        view.setImageDrawable(image);
        view.measure(widthSpec, heightSpec);
        return view;
    }

    @Test
    public void measuresAsItsCommentsGive() {
        // Both flags: a 300x200 space and a 100x100 image fit to 200x200.
        AspectRatioImageView view = measure("width|height", MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST), 100, 100);
        // The square image is capped by the 200 height, so the width drops to 200 as well.
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(200, view.getMeasuredHeight());
        // The width flag alone: 300 wide with a 640x480 image gives a height of 225.
        view = measure("width", MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 640, 480);
        assertEquals(300, view.getMeasuredWidth());
        assertEquals(225, view.getMeasuredHeight());
    }

    @Test
    public void anAncestorIdThatNoAncestorCarriesLeavesTheSpaceWhole() {
        AspectRatioImageView view = new AspectRatioImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.aspect, "width")
                        .addAttribute(R.attr.relativeTo, "@id/share").addAttribute(R.attr.widthRatio, "0.5").build());
        ShapeDrawable image = new ShapeDrawable();
        image.setIntrinsicWidth(640);
        image.setIntrinsicHeight(480);
        view.setImageDrawable(image);
        // Attached to a live activity so that the view has ancestors to search; none of them
        // carries @id/share.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // 225 is 300 * 480 / 640, the same as with no relativeTo, so widthRatio 0.5 did not shrink
        // the width.
        assertEquals(225, view.getMeasuredHeight());
    }
}

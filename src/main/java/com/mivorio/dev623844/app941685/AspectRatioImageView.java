/*
 * Measures an image view from its drawable's intrinsic shape, within limits set by the incoming
 * measure specs and, optionally, by a chosen ancestor. The constructor reads the flags, ancestor
 * id and ratios once into final fields. onMeasure subtracts padding, may narrow the space to a
 * fraction of that ancestor, then picks a branch by the flags. Each branch only builds new specs
 * and lets ImageView do the measuring; any case it does not handle passes the original specs
 * through.
 */
package com.mivorio.dev623844.app941685;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * A custom {@link ImageView} which supports scaling of the view
 * to match the intrinsic image ratio.
 */
@SuppressWarnings("SameParameterValue")
public class AspectRatioImageView extends ImageView {

	private final boolean scaleWidth;
	private final boolean scaleHeight;
	private final int relativeToId;
	private final double widthRatio;
	private final double heightRatio;

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
		// bit 1 scales the width, bit 2 scales the height
		final int aspectFlags = a.getInt(R.styleable.AspectRatioImageView_aspect, 0);
		scaleWidth = ((aspectFlags & 1) == 1);
		scaleHeight = ((aspectFlags & 2) == 2);
		// Stays -1 when the attribute is unset, which turns the ancestor limit off.
		relativeToId = a.getResourceId(R.styleable.AspectRatioImageView_relativeTo, -1);
		widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1.0f);
		heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1.0f);
		// Every value is read into a field first, since the array must not be touched after
		// recycling.
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// The padding is taken off the available size before scaling and added back after.
		final int horizontalPadding = getPaddingLeft() + getPaddingRight();
		final int verticalPadding = getPaddingTop() + getPaddingBottom();
		double parentWidth = widthSize - horizontalPadding;
		double parentHeight = heightSize - verticalPadding;

		// Needs an id and at least one ratio other than 1.0; with both ratios at 1.0, relativeTo
		// has no effect.
		if (relativeToId != -1 && (widthRatio != 1.0 || heightRatio != 1.0)) {
			ViewParent parent = getParent();
			// Walks up view ancestors and stops at the first one with the id; the loop ends when
			// the parent is no longer a View.
			while (parent instanceof View) {
				final View parentView = (View) parent;
				if (parentView.getId() == relativeToId) {
					final ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
					if (layoutParams != null) {
						// A positive explicit layout size wins. match_parent, wrap_content or zero
						// fall back to the ancestor's last measured size, which is 0 before it has
						// been measured. For example, a measured width of 1000, widthRatio 0.5 and
						// 20 padding give 480.
						final int layoutWidth = (layoutParams.width > 0) ? layoutParams.width : parentView.getMeasuredWidth();
						double relativeWidth = layoutWidth * widthRatio - horizontalPadding;
						final int layoutHeight = (layoutParams.height > 0) ? layoutParams.height : parentView.getMeasuredHeight();
						double relativeHeight = layoutHeight * heightRatio - verticalPadding;
						// Limits only tighten the space, and a non-positive result is ignored. In
						// the example above, a 680 space becomes 480.
						if (relativeWidth > 0 && parentWidth > relativeWidth) {
							parentWidth = relativeWidth;
						}
						if (relativeHeight > 0 && parentHeight > relativeHeight) {
							parentHeight = relativeHeight;
						}
					}
					break;
				}
				parent = parentView.getParent();
			}
		}

		final Drawable renderable = getDrawable();
		if (renderable != null) {
			if (scaleWidth && scaleHeight) {
				final double intrinsicWidth = renderable.getIntrinsicWidth();
				final double intrinsicHeight = renderable.getIntrinsicHeight();
				// Drawables without an intrinsic size, such as colour drawables that report -1,
				// get normal measuring.
				if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					return;
				}
				final double widthScale = parentWidth / intrinsicWidth;
				final double heightScale = parentHeight / intrinsicHeight;
				// The smaller scale keeps the image inside both limits. For example, a 300x200
				// space and a 100x100 image give scale 2, so the view is 200x200 plus padding.
				final double scale = Math.min(Math.abs(widthScale), Math.abs(heightScale));
				// Adding 0.5 before the int cast rounds to the nearest pixel for non-negative
				// values.
				final int desiredWidth = horizontalPadding + (int) (scale * intrinsicWidth + 0.5);
				final int desiredHeight = verticalPadding + (int) (scale * intrinsicHeight + 0.5);
				// EXACTLY makes ImageView take these sizes as they are, whatever mode the parent
				// sent.
				final int measureWidth = MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY);
				final int measureHeight = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY);
				super.onMeasure(measureWidth, measureHeight);
				return;
			} else if (scaleWidth) {
				final double intrinsicWidth = renderable.getIntrinsicWidth();
				if (intrinsicWidth <= 0) {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					return;
				}
				// Width comes from the incoming spec, as limited above, and height follows the image
				// ratio. For example, 300 wide with a 640x480 image gives 225.
				final double desiredHeight = parentWidth * renderable.getIntrinsicHeight() / intrinsicWidth;
				final int measureHeight = MeasureSpec.makeMeasureSpec(verticalPadding + ((int) (0.5 + desiredHeight)), MeasureSpec.EXACTLY);
				// The width spec keeps the incoming mode, only with the possibly narrowed size.
				super.onMeasure(MeasureSpec.makeMeasureSpec(horizontalPadding + (int) (0.5 + parentWidth), widthMode), measureHeight);
				return;
			} else if (scaleHeight) {
				final double intrinsicHeight = renderable.getIntrinsicHeight();
				if (intrinsicHeight <= 0) {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					return;
				}
				// Height comes from the incoming spec, as limited above, and width follows the image ratio.
				final double desiredWidth = parentHeight * renderable.getIntrinsicWidth() / intrinsicHeight;
				final int measureWidth = MeasureSpec.makeMeasureSpec(horizontalPadding + ((int) (0.5 + desiredWidth)), MeasureSpec.EXACTLY);
				super.onMeasure(measureWidth, MeasureSpec.makeMeasureSpec(verticalPadding + (int) (0.5 + parentHeight), heightMode));
				return;
			}
		}
		// Reached when there is no drawable or neither scaling flag is set.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}

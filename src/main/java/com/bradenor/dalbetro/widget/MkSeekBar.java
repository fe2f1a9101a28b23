/*
 * Builds a SeekBar whose size, background, margins and padding come from custom styled attributes,
 * scaled through an MkWidgetPartailCore made from the screen's display metrics. The constructor
 * reads and scales everything once into fields. onMeasure swaps in the stored size for any axis
 * that has a positive bound. The MkAttrs getters expose the margin and padding values to a parent
 * such as MkRelativeLayout, which applies them while it measures.
 */
package com.bradenor.dalbetro.widget;

import app.helpers.ErrorReporter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.util2.MediaHelper;

/**
 * Implementing MkWidgetUtil.MkAttrs lets MkRelativeLayout read and apply this bar's margin and
 * padding values.
 */
public class MkSeekBar extends SeekBar implements MkWidgetUtil.MkAttrs
{

	private MkWidgetPartailCore core;
	private int mHeight;
	private int mWidth;
	/**
	 * Holds index 14 as a float, or -1 when unset; only a positive value makes onMeasure replace
	 * the parent's width spec.
	 */
	private float xBoundBoxInDp;
	private float yBoundBoxInDp;
	private int mMargin;
	/**
	 * Left, top, right, bottom margins, or null when the single margin is nonzero or every side is
	 * 0.
	 */
	private int[] mMargins;
	private int mPadding;
	private int[] mPaddings;

	public MkSeekBar(final Context context, AttributeSet atts) {
		super(context, atts);
		this.core = new MkWidgetPartailCore(this.getContext().getResources()
				.getDisplayMetrics());
		int[] boundsInDp;
		String bkgImage;

		final TypedArray attrs = context.obtainStyledAttributes(atts,
				ErrorReporter.mkAttrs);

		// A background image is set only when index 4 holds a string; otherwise the SeekBar keeps
		// its default background.
		if ((bkgImage = attrs.getString(4)) != null) {
			Bitmap bMap = MediaHelper.loadThumbnail(bkgImage);
			this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bMap));
		}

		this.xBoundBoxInDp = (float) attrs.getInteger(14, -1);
		this.yBoundBoxInDp = (float) attrs.getInteger(8, -1);

		this.mMargin = attrs.getInteger(9, 0);

		boolean isExactRatio = attrs.getBoolean(6, false);

		boolean isAlternateRatio = attrs.getBoolean(7, false);

		// set margins

		if (this.mMargin == 0) {
			this.mMargins = new int[4];
			this.mMargins[0] = attrs.getInteger(11, 0);
			this.mMargins[1] = attrs.getInteger(13, 0);
			this.mMargins[2] = attrs.getInteger(12, 0);
			this.mMargins[3] = attrs.getInteger(10, 0);

			// The alternate flag scales the horizontal sides (0 and 2) by X and the vertical sides
			// (1 and 3) by Y. A 0 side skips the core and stays 0.
			if (isAlternateRatio) {
				this.mMargins[0] = (this.mMargins[0] == 0 ? 0 : this.core
						.calculateDpAsPerResolutionRatioX(this.mMargins[0]));
				this.mMargins[1] = (this.mMargins[1] == 0 ? 0 : this.core
						.calculateDpAsPerResolutionRatioY(this.mMargins[1]));
				this.mMargins[2] = (this.mMargins[2] == 0 ? 0 : this.core
						.calculateDpAsPerResolutionRatioX(this.mMargins[2]));
				this.mMargins[3] = (this.mMargins[3] == 0 ? 0 : this.core
						.calculateDpAsPerResolutionRatioY(this.mMargins[3]));
			} else {
				this.mMargins[0] = (this.mMargins[0] == 0 ? 0 : this.core
						.calculateDpAsPerResolutionRatio(this.mMargins[0]));
				this.mMargins[1] = (this.mMargins[1] == 0 ? 0 : this.core
						.calculateDpAsPerResolutionRatio(this.mMargins[1]));
				this.mMargins[2] = (this.mMargins[2] == 0 ? 0 : this.core
						.calculateDpAsPerResolutionRatio(this.mMargins[2]));
				this.mMargins[3] = (this.mMargins[3] == 0 ? 0 : this.core
						.calculateDpAsPerResolutionRatio(this.mMargins[3]));
			}

			// no individual margins set
			if (this.mMargins[0] == 0 && this.mMargins[1] == 0
					&& this.mMargins[2] == 0 && this.mMargins[3] == 0)
				this.mMargins = null;
		}

		this.mPadding = attrs.getInteger(15, 0);

		// set padding
		if (this.mPadding == 0) {
			this.mPaddings = new int[4];
			this.mPaddings[0] = attrs.getInteger(17, 0);
			this.mPaddings[1] = attrs.getInteger(19, 0);
			this.mPaddings[2] = attrs.getInteger(18, 0);
			this.mPaddings[3] = attrs.getInteger(16, 0);

			// Every nonzero padding side uses the single-ratio scaling, with no alternate-ratio
			// branch.
			this.mPaddings[0] = (this.mPaddings[0] == 0 ? 0 : this.core
					.calculateDpAsPerResolutionRatio(this.mPaddings[0]));
			this.mPaddings[1] = (this.mPaddings[1] == 0 ? 0 : this.core
					.calculateDpAsPerResolutionRatio(this.mPaddings[1]));
			this.mPaddings[2] = (this.mPaddings[2] == 0 ? 0 : this.core
					.calculateDpAsPerResolutionRatio(this.mPaddings[2]));
			this.mPaddings[3] = (this.mPaddings[3] == 0 ? 0 : this.core
					.calculateDpAsPerResolutionRatio(this.mPaddings[3]));

			if (this.mPaddings[0] == 0 && this.mPaddings[1] == 0
					&& this.mPaddings[2] == 0 && this.mPaddings[3] == 0)
				this.mPaddings = null;
		}

		// The core runs even for the -1 defaults; an unset axis discards its result below.
		if (isExactRatio)
			boundsInDp = this.core.calculateDpAsPerResolutionExactRatio(
					this.xBoundBoxInDp, this.yBoundBoxInDp);
		else
			boundsInDp = this.core.calculateDpAsPerResolutionRatio(
					this.xBoundBoxInDp, this.yBoundBoxInDp);

		// MATCH_PARENT is stored for an unset axis, though onMeasure then passes the parent's spec
		// through instead.
		this.mWidth = (this.xBoundBoxInDp > 0 ? boundsInDp[0]
				: ViewGroup.LayoutParams.MATCH_PARENT);
		this.mHeight = (this.yBoundBoxInDp > 0 ? boundsInDp[1]
				: ViewGroup.LayoutParams.MATCH_PARENT);

		// Recycling must follow the last attribute read.
		attrs.recycle();

	}

	// getters
	@Override
	public int getMargin() {
		return mMargin;
	}

	@Override
	public int[] getMargins() {
		// Returns the stored array itself, so a caller changing it also changes this bar's
		// margins.
		return mMargins;
	}

	@Override
	public int getPadding() {
		return mPadding;
	}

	@Override
	public int[] getPaddings() {
		return mPaddings;
	}

	@Override
	public void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		int width;
		int height;

		// A bound of 0 or less (the -1 default) passes the parent's spec through. A positive
		// bound hands mWidth, an exact spec, to super as the spec.
		width = (this.xBoundBoxInDp <= 0 ? widthMeasureSpec : this.mWidth);
		height = (this.yBoundBoxInDp <= 0 ? heightMeasureSpec : this.mHeight);

		super.onMeasure(width, height);
	}

}

/*
 * Builds a RelativeLayout that sizes itself from scaled bounding-box attributes, the same way the
 * Mk widgets do. It also pushes each MkAttrs child's margin and padding values onto that child
 * while measuring. The constructor reads, scales and stores its own attributes once. onMeasure
 * first measures the layout with those bounds. It then walks the children in index order and
 * writes margins into each child's RelativeLayout.LayoutParams and padding onto the child.
 */
package com.bradenor.dalbetro.widget;

import app.helpers.ErrorReporter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class MkRelativeLayout extends RelativeLayout implements MkWidgetUtil.MkAttrs
{

	private MkWidgetPartailCore core;
	private int mHeight;
	private int mWidth;
	/**
	 * Holds index 14 as a float, or -1 when unset; a value of 0 or less makes onMeasure keep the
	 * parent's width spec.
	 */
	private float xBoundBoxInDp;
	private float yBoundBoxInDp;
	private int mMargin;
	/**
	 * Left, top, right, bottom margins. This is null when the single margin is nonzero or all
	 * sides are 0; a parent MkRelativeLayout then falls back to the single value.
	 */
	private int[] mMargins;
	private int mPadding;
	private int[] mPaddings;

	public MkRelativeLayout(Context context, AttributeSet atts) {
		super(context, atts);
		this.core = new MkWidgetPartailCore(this.getContext().getResources()
				.getDisplayMetrics());
		int[] boundsInDp;
		String bkgImage;

		final TypedArray attrs = context.obtainStyledAttributes(atts,
				ErrorReporter.mkAttrs);

		this.xBoundBoxInDp = (float) attrs.getInteger(14, -1);
		this.yBoundBoxInDp = (float) attrs.getInteger(8, -1);

		this.mMargin = attrs.getInteger(9, 0);

		boolean isExactRatio = attrs.getBoolean(6, false);

		boolean isAlternateRatio = attrs.getBoolean(7, false);

		/* Set Background Image */
		if ((bkgImage = attrs.getString(4)) != null) {
			Bitmap bMap = MediaHelper.loadThumbnail(bkgImage);
			this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bMap));
		}

		// set margins

		if (this.mMargin == 0) {
			this.mMargins = new int[4];
			this.mMargins[0] = attrs.getInteger(11, 0);
			this.mMargins[1] = attrs.getInteger(13, 0);
			this.mMargins[2] = attrs.getInteger(12, 0);
			this.mMargins[3] = attrs.getInteger(10, 0);

			// The alternate flag scales the horizontal sides (0 and 2) by X and the vertical sides
			// (1 and 3) by Y. Zero sides bypass the core and stay 0.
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

		// Both bounds go to the core even when they are -1; an unset axis then falls back to
		// MATCH_PARENT below.
		if (isExactRatio)
			boundsInDp = this.core.calculateDpAsPerResolutionExactRatio(
					this.xBoundBoxInDp, this.yBoundBoxInDp);
		else
			boundsInDp = this.core.calculateDpAsPerResolutionRatio(
					this.xBoundBoxInDp, this.yBoundBoxInDp);

		this.mWidth = (this.xBoundBoxInDp > 0 ? boundsInDp[0]
				: ViewGroup.LayoutParams.MATCH_PARENT);
		this.mHeight = (this.yBoundBoxInDp > 0 ? boundsInDp[1]
				: ViewGroup.LayoutParams.MATCH_PARENT);

		// Recycling must come after the last attribute read.
		attrs.recycle();

	}

	// getters
	@Override
	public int getMargin() {
		return mMargin;
	}

	@Override
	public int[] getMargins() {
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

	/**
	 * Copies every child reference into a new array in index order, which onMeasure iterates. With
	 * 3 children, the inner loop adds children 0, 1 and 2 and brings len from 3 to 0, so the outer
	 * loop runs only once.
	 */
	private View[] setChildren() {
		int length = this.getChildCount();
		// With no children, this zero-length array is what toArray fills and returns.
		View[] tempList = new View[0];
		if (length != 0)
			tempList = new View[length];
		ArrayList<View> temp = new ArrayList<View>();

		int len = length;
		int origLen;
		while (len > 0) {
			origLen = len;
			int pos = 0;

			while (pos < origLen) {
				View v = this.getChildAt(pos);

				temp.add(v);

				pos++;
				len--;
			}
		}

		temp.toArray(tempList);
		return tempList;
	}

	@Override
	public void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		int width;
		int height;
		// A bound of 0 or less passes the parent's spec through. Otherwise mWidth, an exact spec,
		// is passed to super as the spec.
		width = (this.xBoundBoxInDp <= 0 ? widthMeasureSpec : this.mWidth);
		height = (this.yBoundBoxInDp <= 0 ? heightMeasureSpec : this.mHeight);
		super.onMeasure(width, height);

		// Runs after super.onMeasure, so the margins and padding written below were not in effect
		// for the measurement just taken.
		for (View v : this.setChildren()) {

			// Children with GONE visibility are skipped, so their margins and padding stay as they
			// were.
			if (v.getVisibility() == View.GONE)
				continue;
			int[] ml;

			int[] pl;

			// Assumes each child carries RelativeLayout.LayoutParams; any other params type makes
			// this cast throw ClassCastException.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v
					.getLayoutParams();

			// Children that do not implement MkAttrs keep their margins and padding untouched.
			if (v instanceof MkWidgetUtil.MkAttrs) {
				MkWidgetUtil.MkAttrs mkView = (MkWidgetUtil.MkAttrs) v;

				// The single margin and padding are scaled here each time onMeasure runs. The
				// per-side arrays are applied as stored, already scaled in the child's
				// constructor.
				int margin = this.core.calculateDpAsPerResolutionRatio(mkView
						.getMargin());
				int padding = this.core.calculateDpAsPerResolutionRatio(mkView
						.getPadding());

				// Per-side margins are used only when the scaled single margin is 0 and the child
				// has a non-empty array. Otherwise the single value goes on all four sides, so a
				// child with neither gets 0 margins.
				if (margin == 0 && mkView.getMargins() != null
						&& mkView.getMargins().length > 0) {
					ml = mkView.getMargins();
					lp.setMargins(ml[0], ml[1], ml[2], ml[3]);
				} else
					lp.setMargins(margin, margin, margin, margin);

				// The same rule applies to padding: the per-side array is used only when the
				// scaled single padding is 0, otherwise the single value goes on every side.
				if (padding == 0 && mkView.getPaddings() != null
						&& mkView.getPaddings().length > 0) {
					pl = mkView.getPaddings();
					v.setPadding(pl[0], pl[1], pl[2], pl[3]);
				} else
					v.setPadding(padding, padding, padding, padding);
			}
		}

	}
}

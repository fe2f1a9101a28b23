/*
 * Extends LinearLayout with the same bounding-box, margin, padding and background attributes that
 * MkLatexTextView reads. In onMeasure it forces its own size to the scaled box when one is given.
 * After the superclass measure, it walks its children and gives each visible child that implements
 * MkAttrs layout margins and padding, taken from that child's uniform value or its per-side array.
 * Its own values are exposed through the same getters, so an enclosing layout of this type applies
 * them in turn.
 */
package com.bradenor.dalbetro.widget;

import app.util2.MediaHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.util.ArrayList;

public class MkLinearLayout extends LinearLayout implements MkWidgetUtil.MkAttrs {

	private MkWidgetPartailCore core;

	/**
	 * Raw attribute values, -1 when absent; 0 or less leaves that side to the parent's measure
	 * spec.
	 */
	private float xBoundBoxInDp, yBoundBoxInDp;

	/**
	 * Start as MATCH_PARENT and are replaced below with the scaled box size, or MATCH_PARENT again
	 * when no box is set.
	 */
	private int mWidth, mHeight;

	private int mMargin;

	private int mPadding;

	/**
	 * Null unless mMargin is 0 and some side converts to nonzero.
	 */
	private int[] mMargins;

	/**
	 * Null unless mPadding is 0 and some side is nonzero; unlike MkLatexTextView, zero sides stay
	 * 0 here.
	 */
	private int[] mPaddings;

	public MkLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		mWidth = LayoutParams.MATCH_PARENT;
		mHeight = LayoutParams.MATCH_PARENT;

		TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.stylables);

		core = new MkWidgetPartailCore(getContext().getResources().getDisplayMetrics());

		xBoundBoxInDp = attributeArray.getInteger(R.styleable.ukl_xBoundBoxInDp, -1);

		yBoundBoxInDp = attributeArray.getInteger(R.styleable.ukl_yBoundBoxInDp, -1);

		mMargin = attributeArray.getInteger(R.styleable.ukl_mMargin, 0);

		boolean exact = attributeArray.getBoolean(R.styleable.ukl_isCalculatedOnExactDimentions, false);
		// When true, left and right margins use the X ratio and top and bottom the Y ratio.
		boolean requiredValueForX = attributeArray.getBoolean(R.styleable.ukl_isTrueForXFalseForY, false);

		String background = attributeArray.getString(R.styleable.ukl_background);

		if (background != null) {
			Bitmap bgbmp = MediaHelper.loadImage(background);
			BitmapDrawable bGbmpDrawable = new BitmapDrawable(context.getResources(), bgbmp);
			setBackgroundDrawable(bGbmpDrawable);
		}

		if (mMargin == 0) {

			mMargins = new int[4];

			// order: left, top, right, bottom
			mMargins[0] = attributeArray.getInteger(R.styleable.ukl_leftMargin, 0);
			mMargins[1] = attributeArray.getInteger(R.styleable.ukl_topMargin, 0);
			mMargins[2] = attributeArray.getInteger(R.styleable.ukl_rightMargin, 0);
			mMargins[3] = attributeArray.getInteger(R.styleable.ukl_bottomMargin, 0);

			if (requiredValueForX) {
				mMargins[0] = mMargins[0] != 0 ? core.calculateDpAsPerResolutionRatioX(mMargins[0]) : 0;
				mMargins[1] = mMargins[1] != 0 ? core.calculateDpAsPerResolutionRatioY(mMargins[1]) : 0;
				mMargins[2] = mMargins[2] != 0 ? core.calculateDpAsPerResolutionRatioX(mMargins[2]) : 0;
				mMargins[3] = mMargins[3] != 0 ? core.calculateDpAsPerResolutionRatioY(mMargins[3]) : 0;
			} else {
				mMargins[0] = mMargins[0] != 0 ? core.calculateDpAsPerResolutionRatio(mMargins[0]) : 0;
				mMargins[1] = mMargins[1] != 0 ? core.calculateDpAsPerResolutionRatio(mMargins[1]) : 0;
				mMargins[2] = mMargins[2] != 0 ? core.calculateDpAsPerResolutionRatio(mMargins[2]) : 0;
				mMargins[3] = mMargins[3] != 0 ? core.calculateDpAsPerResolutionRatio(mMargins[3]) : 0;
			}

			if (mMargins[0] == 0 && mMargins[1] == 0
					&& mMargins[2] == 0 && mMargins[3] == 0)
				mMargins = null;

		}

		mPadding = attributeArray.getInteger(R.styleable.ukl_mPadding, 0);

		if (mPadding == 0) {

			mPaddings = new int[4];

			// order: left, top, right, bottom
			mPaddings[0] = attributeArray.getInteger(R.styleable.ukl_leftPadding, 0);
			mPaddings[1] = attributeArray.getInteger(R.styleable.ukl_topPadding, 0);
			mPaddings[2] = attributeArray.getInteger(R.styleable.ukl_rightPadding, 0);
			mPaddings[3] = attributeArray.getInteger(R.styleable.ukl_bottomPadding, 0);

			mPaddings[0] = mPaddings[0] != 0 ? core.calculateDpAsPerResolutionRatio(mPaddings[0]) : 0;
			mPaddings[1] = mPaddings[1] != 0 ? core.calculateDpAsPerResolutionRatio(mPaddings[1]) : 0;
			mPaddings[2] = mPaddings[2] != 0 ? core.calculateDpAsPerResolutionRatio(mPaddings[2]) : 0;
			mPaddings[3] = mPaddings[3] != 0 ? core.calculateDpAsPerResolutionRatio(mPaddings[3]) : 0;

			// An all-zero array becomes null, so a parent falls back to the uniform padding.
			if (mPaddings[0] == 0 && mPaddings[1] == 0
					&& mPaddings[2] == 0 && mPaddings[3] == 0)
				mPaddings = null;

		}

		int[] updateSize;

		if (exact)
			updateSize = core.calculateDpAsPerResolutionExactRatio(xBoundBoxInDp, yBoundBoxInDp);
		else
			updateSize = core.calculateDpAsPerResolutionRatio(xBoundBoxInDp, yBoundBoxInDp);

		this.mWidth = xBoundBoxInDp > 0 ? updateSize[0] : LayoutParams.MATCH_PARENT;
		this.mHeight = yBoundBoxInDp > 0 ? updateSize[1] : LayoutParams.MATCH_PARENT;

		attributeArray.recycle();

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Unlike MkLatexTextView, mWidth and mHeight are not overwritten with the parent's spec
		// here.
		int finalWidth = xBoundBoxInDp <= 0 ? widthMeasureSpec : mWidth;
		int finalHeight = yBoundBoxInDp <= 0 ? heightMeasureSpec : mHeight;
		super.onMeasure(finalWidth, finalHeight);

		// Margins and paddings are set after the superclass has measured the children, so the
		// measurement just done did not use them.
		View[] childViews = setChildren();

		// apply the margins and paddings of Mk children
		for (View child : childViews) {
			if (child.getVisibility() != View.GONE) {
				LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
				if (child instanceof MkWidgetUtil.MkAttrs) {
					MkWidgetUtil.MkAttrs childAttr = (MkWidgetUtil.MkAttrs) child;
					// getMargin and getPadding return the child's raw uniform values, which are
					// scaled here, while the per-side arrays arrive already scaled by the child's
					// constructor.
					int lMargin = core.calculateDpAsPerResolutionRatio(childAttr.getMargin());
					int lPadding = core.calculateDpAsPerResolutionRatio(childAttr.getPadding());
					// The per-side array wins only when the scaled uniform margin is 0 and the
					// array is non-null and non-empty; otherwise all four sides get lMargin, so a
					// child with no margins at all gets 0 on every side, replacing any XML
					// margins.
					if (lMargin == 0 && childAttr.getMargins() != null && childAttr.getMargins().length > 0) {
						int[] margins = childAttr.getMargins();
						lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
					} else
						lp.setMargins(lMargin, lMargin, lMargin, lMargin);

					// A MkLatexTextView child with no uniform padding always has a non-null array,
					// so its per-side values, with their fallback of 1, are applied.
					if (lPadding == 0 && childAttr.getPaddings() != null && childAttr.getPaddings().length > 0) {
						int[] paddings = childAttr.getPaddings();
						child.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
					} else
						child.setPadding(lPadding, lPadding, lPadding, lPadding);
				}
			}
		}

	}

	/**
	 * Copies the current children into a new array in index order; the layout itself is not
	 * changed.
	 */
	private View[] setChildren() {
		View[] children = new View[] {};

		int childCount = getChildCount();
		children = (childCount == 0) ? new View[] {} : new View[childCount];

		ArrayList<View> list = new ArrayList<View>();
		for (int i = 0; i < childCount; i++)
			list.add(getChildAt(i));
		// The array is sized to the child count, so toArray fills it in place.
		list.toArray(children);

		return children;
	}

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

}

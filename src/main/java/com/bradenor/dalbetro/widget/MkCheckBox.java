package com.bradenor.dalbetro.widget;

import app.helpers.ErrorReporter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckBox;

import app.util2.MediaHelper;

/**
 * This is a custom design {@link CheckBox} class.It uses 
 * {@link ErrorReporter#mkAttrs}
 */
public class MkCheckBox extends CheckBox implements MkWidgetUtil.MkAttrs{
	/**
	 * The core handler class for the app which handles custom layout
	 */
	private MkWidgetPartailCore core = new MkWidgetPartailCore(getContext().
			getResources().getDisplayMetrics());

	/**
	 * X-axis boundry for the widget in dp
	 */
	private float xBoundBoxInDp;

	/**
	 * Y-axis boundry for the widget in dp
	 */
	private float yBoundBoxInDp;

	/**
	 * The width of the widget
	 */
	private int mWidth;

	/**
	 * The height of the widget
	 */
	private int mHeight;

	/**
	 * The uniform margin of the widget.
	 */
	private int mMargin;
	
	/**
	 * The uniform padding of the widget.
	 */
	private int mPadding;
	
	/**
	 * The margin array of size 4  0-3 index corresponding to left, top, 
	 * right, bottom
	 */
	private int[] mMargins;
	
	/**
	 * The padding array of size 4  0-3 index corresponding to left, top, 
	 * right, bottom
	 */
	private int[] mPaddings;
	
	/**
	 * Sizing, spacing and background come from the layout attributes here once. Later code only
	 * reads the stored fields.
	 */
	public MkCheckBox(Context ctx, AttributeSet attrs) {
		// The core field initializer uses getContext(), which is only valid once this super call
		// has returned.
		super(ctx, attrs);
		TypedArray attributes = ctx.obtainStyledAttributes(attrs, ErrorReporter.mkAttrs);
		
		// text size
		float txtSize = attributes.getInteger(21, -1);
		// A text size of -1 (absent) or 0 leaves the inherited size in place.
		if (txtSize > 0) {
			setTextSize(TypedValue.COMPLEX_UNIT_DIP, 
					core.calculateTextDpAsPerResolutionRatio(txtSize));
		}
		
		// bounding box width and height
		xBoundBoxInDp = attributes.getInteger(14, -1);
		// A value of -1 marks an axis without a box, and onMeasure falls back to the parent's spec
		// for that axis.
		yBoundBoxInDp = attributes.getInteger(8, -1);
		
		// background image
		String bg = attributes.getString(4);
		if (bg != null) {
			Bitmap backgroundImg;
			backgroundImg = MediaHelper.loadThumbnail(bg);
			Drawable drawable = new BitmapDrawable(ctx.getResources(), backgroundImg);
			setBackgroundDrawable(drawable);
		}
		
		// When a uniform margin is given, the per-side block is skipped and mMargins stays null.
		mMargin = attributes.getInteger(9, 0);
		boolean isExactRatio = attributes.getBoolean(6, false);
		boolean isSplitRatio = attributes.getBoolean(7, false);
		
		if (mMargin == 0) {
			mMargins = new int[4];
			// Sides are left, top, right, bottom, read from indexes 11, 13, 12 and 10 in that
			// order.
			mMargins[0] = attributes.getInteger(11, 0);
			mMargins[1] = attributes.getInteger(13, 0);
			mMargins[2] = attributes.getInteger(12, 0);
			mMargins[3] = attributes.getInteger(10, 0);
			
			// Split ratio scales horizontal sides by X and vertical sides by Y. Without it, all
			// sides use one ratio. Zero sides stay 0.
			if (isSplitRatio) {
				mMargins[0] = mMargins[0] != 0 ? core.calculateDpAsPerResolutionRatioX(mMargins[0]) 
						: 0;
				mMargins[1] = mMargins[1] != 0 ? core.calculateDpAsPerResolutionRatioY(mMargins[1]) 
						: 0;
				mMargins[2] = mMargins[2] != 0 ? core.calculateDpAsPerResolutionRatioX(mMargins[2]) 
						: 0;
				mMargins[3] = mMargins[3] != 0 ? core.calculateDpAsPerResolutionRatioY(mMargins[3]) 
						: 0;
			} else {
				mMargins[0] = mMargins[0] != 0 ? core.calculateDpAsPerResolutionRatio(mMargins[0]) 
						: 0;
				mMargins[1] = mMargins[1] != 0 ? core.calculateDpAsPerResolutionRatio(mMargins[1]) 
						: 0;
				mMargins[2] = mMargins[2] != 0 ? core.calculateDpAsPerResolutionRatio(mMargins[2]) 
						: 0;
				mMargins[3] = mMargins[3] != 0 ? core.calculateDpAsPerResolutionRatio(mMargins[3]) 
						: 0;
			}
			
			// When every side is zero, null replaces the array, so getMargins() reports no
			// per-side margin.
			if (mMargins[0] == 0 && mMargins[1] == 0 && mMargins[2] == 0 && mMargins[3] == 0) {
				mMargins = null;
			}
		}
		
		mPadding = attributes.getInteger(15, 0);
		// Paddings mirror the margin logic except that split ratio is never applied.
		if (mPadding == 0) {
			mPaddings = new int[4];
			mPaddings[0] = attributes.getInteger(17, 0);
			mPaddings[1] = attributes.getInteger(19, 0);
			mPaddings[2] = attributes.getInteger(18, 0);
			mPaddings[3] = attributes.getInteger(16, 0);
			
			mPaddings[0] = mPaddings[0] != 0 ? core.calculateDpAsPerResolutionRatio(mPaddings[0]) 
					: 0;
			mPaddings[1] = mPaddings[1] != 0 ? core.calculateDpAsPerResolutionRatio(mPaddings[1]) 
					: 0;
			mPaddings[2] = mPaddings[2] != 0 ? core.calculateDpAsPerResolutionRatio(mPaddings[2]) 
					: 0;
			mPaddings[3] = mPaddings[3] != 0 ? core.calculateDpAsPerResolutionRatio(mPaddings[3]) 
					: 0;
			
			if (mPaddings[0] == 0 && mPaddings[1] == 0 && mPaddings[2] == 0 && mPaddings[3] == 0) {
				mPaddings = null;
			}
		}
		
		int[] whInDp;
		if (isExactRatio) {
			whInDp = core.calculateDpAsPerResolutionExactRatio(xBoundBoxInDp, yBoundBoxInDp);
		} else {
			whInDp = core.calculateDpAsPerResolutionRatio(xBoundBoxInDp, yBoundBoxInDp);
		}
		// Each axis whose box is not above 0 stores -1.
		mWidth = xBoundBoxInDp > 0 ? whInDp[0] : -1;
		mHeight = yBoundBoxInDp > 0 ? whInDp[1] : -1;

		// This must stay after every attribute read, because the TypedArray is invalid once
		// recycled.
		attributes.recycle();
	}

	@Override
	public int getMargin() {
		return mMargin;
	}

	@Override
	public int[] getMargins() {
		// This is the internal array, not a copy, and it may be null.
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
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A box of 0 or less keeps the incoming spec. Otherwise mWidth or mHeight, an exact spec,
		// is passed directly.
		super.onMeasure(xBoundBoxInDp <= 0 ? widthMeasureSpec : mWidth, 
				yBoundBoxInDp <= 0 ? heightMeasureSpec : mHeight);
	}
}

package com.bradenor.dalbetro.widget;

import app.helpers.ErrorReporter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import app.util2.MediaHelper;

/**
 * This is a custom design {@link Button} class.It uses 
 * {@link ErrorReporter#mkAttrs}
 */
public class MkButton extends Button implements MkWidgetUtil.MkAttrs{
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
	 * The margin array of size 4  0-3 index corresponding to left, top, 
	 * right, bottom
	 */
	private int[] mMargins;
	
	/**
	 * The uniform padding of the widget.
	 */
	private int mPadding;
	
	/**
	 * The padding array of size 4  0-3 index corresponding to left, top, 
	 * right, bottom
	 */
	private int[] mPaddings;
	
	/**
	 * Reads text size, bounding box, background, margins and paddings once from the layout
	 * attributes. After this, the getters and onMeasure only read the stored results.
	 */
	public MkButton(Context ctx, AttributeSet attrs) {
		// This call must come first, because the core field's initializer calls getContext() and
		// field initializers run only after super returns.
		super(ctx, attrs);
		TypedArray attributes = ctx.obtainStyledAttributes(attrs, ErrorReporter.mkAttrs);
		
		// text size
		float txtSize = attributes.getInteger(21, -1);
		// The default of -1 means no text size was given, so the inherited size is kept. A value
		// of 0 is also skipped.
		if (txtSize > 0) {
			setTextSize(TypedValue.COMPLEX_UNIT_DIP, 
					core.calculateTextDpAsPerResolutionRatio(txtSize));
		}
		
		// bounding box width and height
		xBoundBoxInDp = attributes.getInteger(14, -1);
		// A missing box is stored as -1 on each axis, and onMeasure then keeps the parent's spec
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
		
		// A nonzero uniform margin takes precedence, so mMargins is never allocated and stays
		// null.
		mMargin = attributes.getInteger(9, 0);
		boolean isExactRatio = attributes.getBoolean(6, false);
		boolean isSplitRatio = attributes.getBoolean(7, false);
		
		if (mMargin == 0) {
			mMargins = new int[4];
			// Per-side values go in left, top, right, bottom order, taken from attribute indexes
			// 11, 13, 12 and 10.
			mMargins[0] = attributes.getInteger(11, 0);
			mMargins[1] = attributes.getInteger(13, 0);
			mMargins[2] = attributes.getInteger(12, 0);
			mMargins[3] = attributes.getInteger(10, 0);
			
			// With split ratio, left and right scale by the X ratio and top and bottom by the Y
			// ratio. Zero sides skip scaling and stay 0.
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
			
			// If all four sides are zero the array becomes null, so callers test for null rather
			// than for zeros.
			if (mMargins[0] == 0 && mMargins[1] == 0 && mMargins[2] == 0 && mMargins[3] == 0) {
				mMargins = null;
			}
		}
		
		mPadding = attributes.getInteger(15, 0);
		// Padding follows the margin rules but always scales every side by the single ratio, never
		// split.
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
		// A box of 0 or less yields -1 regardless of what the core calculation returned.
		mWidth = xBoundBoxInDp > 0 ? whInDp[0] : -1;
		mHeight = yBoundBoxInDp > 0 ? whInDp[1] : -1;

		// Recycling must come after the last attribute read, since the TypedArray cannot be used
		// afterwards.
		attributes.recycle();
	}

	@Override
	public int getMargin() {
		return mMargin;
	}

	@Override
	public int[] getMargins() {
		// Returns the field itself, not a copy. It is null when a uniform margin is set or all
		// sides are zero.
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
		// A box of 0 or less keeps the parent's spec. Otherwise mWidth or mHeight, which the core
		// returns as an exact spec, is passed as the spec.
		super.onMeasure(xBoundBoxInDp <= 0 ? widthMeasureSpec : mWidth, 
				yBoundBoxInDp <= 0 ? heightMeasureSpec : mHeight);
	}
}

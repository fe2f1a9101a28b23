package com.bradenor.dalbetro.widget;

import app.helpers.ErrorReporter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import app.util2.MediaHelper;

/**
 * This is a custom design {@link EditText} class.It uses 
 * {@link ErrorReporter#mkAttrs}
 */
public class MkEditText extends EditText implements MkWidgetUtil.MkAttrs{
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
	 * The width of the editText
	 */
	private int mWidth;

	/**
	 * The height of the editText
	 */
	private int mHeight;

	/**
	 * The uniform margin of the editText.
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
	 * Reads all custom attributes once. Every stored value is final after this constructor.
	 */
	public MkEditText(Context ctx, AttributeSet attrs) {
		// This must come first, because the core field's initializer depends on getContext(),
		// which is available only after super returns.
		super(ctx, attrs);

		TypedArray attributes = ctx.obtainStyledAttributes(attrs, ErrorReporter.mkAttrs);
		// text size
		float txtSize = attributes.getInteger(21, -1);
		// The default of -1 means the text size attribute is absent. Only positive values override
		// the inherited size.
		if (txtSize > 0) {
			setTextSize(TypedValue.COMPLEX_UNIT_DIP, 
					core.calculateTextDpAsPerResolutionRatio(txtSize));
		}
		
		// bounding box width and height
		xBoundBoxInDp = attributes.getInteger(14, -1);
		// -1 means no box on that axis, and onMeasure then uses the parent's spec.
		yBoundBoxInDp = attributes.getInteger(8, -1);
		
		// background image
		String bg = attributes.getString(5);
		// This class reads its background from index 5, while the other widgets here read index 4.
		if (bg != null) {
			Bitmap backgroundImg;
			backgroundImg = MediaHelper.loadThumbnail(bg);
			Drawable drawable = new BitmapDrawable(ctx.getResources(), backgroundImg);
			setBackgroundDrawable(drawable);
		}

		// A nonzero uniform margin wins, so the per-side array is never built.
		mMargin = attributes.getInteger(9, 0);
		boolean isExactRatio = attributes.getBoolean(6, false);
		boolean isSplitRatio = attributes.getBoolean(7, false);

		if (mMargin == 0) {
			mMargins = new int[4];
			// The array order is left, top, right, bottom, filled from indexes 11, 13, 12 and 10.
			mMargins[0] = attributes.getInteger(11, 0);
			mMargins[1] = attributes.getInteger(13, 0);
			mMargins[2] = attributes.getInteger(12, 0);
			mMargins[3] = attributes.getInteger(10, 0);
			
			// Split ratio uses the X ratio for left and right and the Y ratio for top and bottom.
			// Zero sides are left unscaled at 0.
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
			
			// An all-zero result becomes null, so null is the only "no margins" signal.
			if (mMargins[0] == 0 && mMargins[1] == 0 && mMargins[2] == 0 && mMargins[3] == 0) {
				mMargins = null;
			}
		}

		mPadding = attributes.getInteger(15, 0);
		// Same rules as margins, but padding always uses the single ratio.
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
		// -1 is stored for any axis whose box is 0 or negative.
		mWidth = xBoundBoxInDp > 0 ? whInDp[0] : -1;
		mHeight = yBoundBoxInDp > 0 ? whInDp[1] : -1;
		
		// The TypedArray must be recycled after all reads, because it cannot be read once
		// recycled.
		attributes.recycle();
	}

	@Override
	public int getMargin() {
		return mMargin;
	}

	@Override
	public int[] getMargins() {
		// Returns the stored array directly, or null when a uniform margin is set or all sides are
		// zero.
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
		// A box of 0 or less passes the parent's spec through. Otherwise the precomputed size, an
		// exact spec, replaces it.
		super.onMeasure(xBoundBoxInDp <= 0 ? widthMeasureSpec : mWidth, 
				yBoundBoxInDp <= 0 ? heightMeasureSpec : mHeight);
	}
}

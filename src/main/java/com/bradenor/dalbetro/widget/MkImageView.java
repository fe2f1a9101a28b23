package com.bradenor.dalbetro.widget;

import app.helpers.ErrorReporter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.util2.MediaHelper;

/**
 * This is a custom design {@link ImageView} class.It uses 
 * {@link ErrorReporter#mkAttrs}
 */
public class MkImageView extends ImageView implements MkWidgetUtil.MkAttrs{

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
	 * Reads the image source, background, box and spacing from the layout attributes once. The
	 * stored fields do not change afterwards.
	 */
	public MkImageView(Context ctx, AttributeSet attrs) {
		// The core field's initializer calls getContext(), which works only because initializers
		// run after this super call returns.
		super(ctx, attrs);
		TypedArray attributes = ctx.obtainStyledAttributes(attrs, ErrorReporter.mkAttrs);
		
		// image source
		String src = attributes.getString(20);
		// The source at index 20 becomes the view's image content. The background at index 4 is
		// set separately, so both can be present.
		if (src != null) {
			Bitmap backgroundImg;
			backgroundImg = MediaHelper.loadThumbnail(src);
			setImageBitmap(backgroundImg);
		}
		
		// background image
		String bg = attributes.getString(4);
		if (bg != null) {
			Bitmap backgroundImg;
			backgroundImg = MediaHelper.loadThumbnail(bg);
			Drawable drawable = new BitmapDrawable(ctx.getResources(), backgroundImg);
			setBackgroundDrawable(drawable);
		}
		
		// bounding box width and height
		xBoundBoxInDp = attributes.getInteger(14, -1);
		// -1 marks an axis with no box. This read comes after the images, but nothing here depends
		// on that order.
		yBoundBoxInDp = attributes.getInteger(8, -1);
		
		// A nonzero uniform margin means mMargins is never allocated and stays null.
		mMargin = attributes.getInteger(9, 0);
		boolean isExactRatio = attributes.getBoolean(6, false);
		boolean isSplitRatio = attributes.getBoolean(7, false);
		
		if (mMargin == 0) {
			mMargins = new int[4];
			// Sides are stored left, top, right, bottom, from indexes 11, 13, 12 and 10.
			mMargins[0] = attributes.getInteger(11, 0);
			mMargins[1] = attributes.getInteger(13, 0);
			mMargins[2] = attributes.getInteger(12, 0);
			mMargins[3] = attributes.getInteger(10, 0);
			
			// In split mode, horizontal sides scale by the X ratio and vertical sides by the Y
			// ratio. Zero sides keep 0 in either mode.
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
			
			// Four zero sides turn the array into null, so callers check for null rather than
			// zeros.
			if (mMargins[0] == 0 && mMargins[1] == 0 && mMargins[2] == 0 && mMargins[3] == 0) {
				mMargins = null;
			}
		}
		
		mPadding = attributes.getInteger(15, 0);
		// Padding follows the margin logic but is always scaled by the single ratio.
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
		// The computed size is used only when the box is above 0. Otherwise -1 is stored.
		mWidth = xBoundBoxInDp > 0 ? whInDp[0] : -1;
		mHeight = yBoundBoxInDp > 0 ? whInDp[1] : -1;
		
		// All reads must happen before this, because the TypedArray is invalid after recycling.
		attributes.recycle();
	}

	private int dpToPx(int dp, Context myContext) {
		return Math.round(dp * myContext.getResources().getDisplayMetrics().density);
	}

	@Override
	public int getMargin() {
		return mMargin;
	}

	@Override
	public int[] getMargins() {
		// Returns the field itself, not a copy, and it may be null.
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
		// A box of 0 or less keeps the parent's spec. A positive box passes mWidth or mHeight
		// directly.
		super.onMeasure(xBoundBoxInDp <= 0 ? widthMeasureSpec : mWidth, 
				yBoundBoxInDp <= 0 ? heightMeasureSpec : mHeight);
	}
}

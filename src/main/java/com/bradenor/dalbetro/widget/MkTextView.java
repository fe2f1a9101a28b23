/*
 * A TextView that scales its text size, margins, padding and bounds from attribute values to the
 * current screen via MkWidgetPartailCore, the same way as MkTextAwesome but with the default
 * typeface. All scaling happens once in the constructor. The MkAttrs getters then expose the
 * stored margins and paddings, and onMeasure substitutes the precomputed measure specs.
 */
package com.bradenor.dalbetro.widget;

import app.helpers.ErrorReporter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import app.util2.MediaHelper;

public class MkTextView extends TextView implements MkWidgetUtil.MkAttrs{

	/**
	 * Created before the constructor body runs, so the ratios come from the display metrics at
	 * inflation time.
	 */
	private MkWidgetPartailCore core 
		= new MkWidgetPartailCore(getContext().getResources().getDisplayMetrics());
	
	private int mMargin;
	private int[] mMargins;
	private int mPadding;
	private int[] mPaddings;
	/**
	 * mHeight and mWidth hold EXACTLY MeasureSpec values from the core, or -1. xBoundBoxInDp and
	 * yBoundBoxInDp keep the raw bounds that onMeasure tests.
	 */
	private int mHeight;
	private int mWidth;
	private float xBoundBoxInDp;
	private float yBoundBoxInDp;

	public MkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, ErrorReporter.mkAttrs);
        
        float width = -1;
        float height = -1;
        float fontSize = a.getInteger(21,-1);
        
        // Density is left out because setTextSize with DIP applies it. A missing or non-positive
        // size keeps the default.
        if (fontSize > 0) {
        	setTextSize(TypedValue.COMPLEX_UNIT_DIP, core.calculateTextDpAsPerResolutionRatio(fontSize));
        }
        
        // view
        width = a.getInteger(14, -1);
        height = a.getInteger(8, -1);
        xBoundBoxInDp = width;
        yBoundBoxInDp = height;
	        		       
	    //background
        String drawableId = a.getString(4);
        if (drawableId != null) {
        	Bitmap bitmap = MediaHelper.loadThumbnail(drawableId);
        	setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
        }
        
        // spacing
        mMargin = a.getInteger(9, 0);
        boolean isExact = a.getBoolean(6, false);
        boolean useXYAsPerResolution = a.getBoolean(7, false);
        
        // A non-zero single margin skips the per-side values entirely and leaves mMargins null.
        if (0 == mMargin) {
        	mMargins = new int[4];
        	mMargins[0] = a.getInteger(11, 0); // 11
        	mMargins[1] = a.getInteger(13, 0); // 13
        	mMargins[2] = a.getInteger(12, 0); //12
        	mMargins[3] = a.getInteger(10, 0); //10
        	// X-scaled entries use about widthPixels/1024 and Y-scaled ones heightPixels/552, so
        	// 10 becomes 12 or 13 px on a 1280x720 screen. The other branch uses the smaller of
        	// the two ratios for all four.
        	if (useXYAsPerResolution) {
    			mMargins[0] = (mMargins[0] != 0) ? 
        				core.calculateDpAsPerResolutionRatioX( mMargins[0]):0;
            	mMargins[1] = (mMargins[1] != 0) ? 
            			core.calculateDpAsPerResolutionRatioY(mMargins[1]):0;
            	mMargins[2] = (mMargins[2] != 0) ? 
            			core.calculateDpAsPerResolutionRatioX(mMargins[2]):0;
            	mMargins[3] = (mMargins[3] != 0) ? 
            			core.calculateDpAsPerResolutionRatioY(mMargins[3]) :0;
			} else {
				mMargins[0] = (mMargins[0] != 0) ? 
        				core.calculateDpAsPerResolutionRatio(mMargins[0]):0;
            	mMargins[1] = (mMargins[1] != 0) ? 
            			core.calculateDpAsPerResolutionRatio(mMargins[1]):0;
            	mMargins[2] = (mMargins[2] != 0) ? 
            			core.calculateDpAsPerResolutionRatio(mMargins[2]):0;
            	mMargins[3] = (mMargins[3] != 0) ? 
            			core.calculateDpAsPerResolutionRatio(mMargins[3]) :0;
			}
        	
        	// Replacing an all-zero result with null lets callers test for null alone.
        	if (mMargins[0] == 0 && mMargins[1] == 0 && mMargins[2] == 0 && mMargins[3] == 0) {
        		mMargins = null;
        	}
        }
        
        // padding
        mPadding = a.getInteger(15, 0);
        
        // Padding always uses the uniform ratio, whatever the XY option says.
        if (0 == mPadding) {
        	mPaddings = new int[4];
        	mPaddings[0] = a.getInteger(17, 0);
        	mPaddings[1] = a.getInteger(19, 0);
        	mPaddings[2] = a.getInteger(18, 0);
        	mPaddings[3] = a.getInteger(16, 0);
        	
        	mPaddings[0] = (mPaddings[0] != 0) ? core.calculateDpAsPerResolutionRatio(mPaddings[0]):0;
        	mPaddings[1] = (mPaddings[1] != 0) ? core.calculateDpAsPerResolutionRatio(mPaddings[1]):0;
        	mPaddings[2] = (mPaddings[2] != 0) ? core.calculateDpAsPerResolutionRatio(mPaddings[2]):0;
        	mPaddings[3] = (mPaddings[3] != 0) ? core.calculateDpAsPerResolutionRatio(mPaddings[3]) :0;
        	
        	if (mPaddings[0] == 0 && mPaddings[1] == 0 && mPaddings[2] == 0 && mPaddings[3] == 0) {
        		mPaddings = null;
        	}
        }
        
        int[] sizes = null;
  
        // isExact selects per-axis scaling, in which equal width and height both follow the width
        // ratio. The default keeps the aspect by using one ratio.
        if (!isExact) {
        	sizes = core.calculateDpAsPerResolutionRatio(width, height);
        } else {
        	sizes = core.calculateDpAsPerResolutionExactRatio(width, height);
        }
        mWidth = width > 0 ? sizes[0] : -1;
        mHeight = height > 0 ? sizes[1] : -1;
        // Recycled only after the final read, because the TypedArray cannot be used afterwards.
        a.recycle();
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
    
	@Override
    public void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
		// The spec is substituted only for positive bounds, matching the constructor's -1 guard.
		widthMeasureSpec = (xBoundBoxInDp <= 0) ? widthMeasureSpec : mWidth;
		heightMeasureSpec = (yBoundBoxInDp <= 0) ? heightMeasureSpec : mHeight;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}

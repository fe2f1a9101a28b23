/*
 * Animates an arc being traced. Each step, at most once per timeCheck ms, it redraws into a new
 * bitmap the full arc in paint and, over it, a partial arc in linePaint whose sweep grows by one
 * degree. Between steps it redraws the cached bitmap. Halfway through, it calls
 * mDrawMyLayout.drawNextlayout with its item number, and it keeps invalidating itself until the
 * sweep passes endAngle, which is used as the sweep length.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l16.t01.sc11;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class DrawArc extends View {

	public Paint paint;
	public int startAngle;
	public int endAngle;
	public Paint linePaint = new Paint();
	/**
	 * Minimum milliseconds between sweep steps; the constructor replaces it with angleCheck.
	 */
	public int timeCheck = 100;
	public int diff = 1;
	public CustomView.DrawMyLayout mDrawMyLayout;
	public int mItemNo;
	public Bitmap myBitmap = null;
	public long timeStamp = 0;
	public DrawArc(Context context, int arcColor, int lineColor,int startAngle,int endAngle,int arcStrokeWidth,int lineStrokWidth, int angleCheck,CustomView.DrawMyLayout drawMyLayout,int itemNo) {
		super(context);
		mDrawMyLayout = drawMyLayout;
		mItemNo = itemNo;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(arcColor);
        paint.setStrokeWidth(arcStrokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineStrokWidth);
        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);
        
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        
        this.timeCheck = angleCheck;
        timeStamp = System.currentTimeMillis();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(System.currentTimeMillis()>timeStamp)
        {
	        // Needs a laid-out, non-zero size, since Bitmap.createBitmap rejects a zero width or
	        // height.
	        myBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
	        final Canvas drawableCanvas = new Canvas(myBitmap);
	        float strokeWidth = Math.min(getWidth(), getHeight());
	        RectF rect = new RectF(0, 0, getWidth(), getHeight());
	        // The arc is inset by an eighth of the shorter side on every edge, so a 400x300 view
	        // draws in a 325x225 box.
	        rect.inset(strokeWidth / 8, strokeWidth / 8);
	        Path path = new Path();
	        path.arcTo(rect, this.startAngle, this.endAngle, true);
	        drawableCanvas.drawPath(path, paint);

	        timeStamp = System.currentTimeMillis() + timeCheck;
	        float strokeWidth1 = Math.min(getWidth(), getHeight());
	        RectF rect1 = new RectF(0, 0, getWidth(), getHeight());
	        rect1.inset(strokeWidth1 / 8, strokeWidth1 / 8);
	        Path path1 = new Path();
	        path1.arcTo(rect1, this.startAngle, diff, true);
	        diff++;
	        	// halfway along the arc, start drawing the next item
	        	if(diff == endAngle/2){
	        		if(mItemNo<13)
	        			mDrawMyLayout.drawNextlayout(mItemNo);	        		
	        	}	        
	        drawableCanvas.drawPath(path1, linePaint);
        
        }
        if(myBitmap!=null)
        	canvas.drawBitmap(myBitmap, 0, 0, null);
        // Frames between timed steps only repaint the cached bitmap; the loop stops once diff
        // reaches endAngle + 1.
        if(endAngle>=diff){
        	this.postInvalidate();
        }
    }
}

/*
 * Draws one straight grey dashed line. The constructor builds the path from the origin and sets up
 * the stroke paint once, and onDraw only redraws that stored path.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l11.t01.sc45;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class DrawDotttedLine extends View{
	private Paint mPaint;
	private Path mPath=new Path();
	public DrawDotttedLine(Context context,int height,int width,int strokeWidth,boolean isHorizontal) {
		super(context);
		mPath.moveTo(0, 0);
		// True runs the line down x=0 to height; false runs it along y=0 to width.
		if(isHorizontal){
			mPath.lineTo(0, height);

		}
		else{
			mPath.lineTo(width, 0);

		}
		mPaint=new Paint();
		mPaint.setARGB(255, 0, 0, 0);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(strokeWidth);
		mPaint.setColor(Color.parseColor("#9e9c9b"));
		// The dash pattern alternates a stroke sized from 8 with a gap sized from 4, starting at
		// phase 0.
		PathEffect effects = new DashPathEffect(new float[] { MkWidgetUtil.getDpAsPerResolutionX(8), MkWidgetUtil.getDpAsPerResolutionX(4)}, 0);
		mPaint.setPathEffect(effects);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(mPath, mPaint);
	}


}

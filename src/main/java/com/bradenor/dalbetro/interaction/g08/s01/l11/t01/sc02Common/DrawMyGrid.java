/*
 * Draws a fixed light grey grid of squares whose spacing is 49 units, scaled for the screen by
 * MkWidgetUtil.getDpAsPerResolutionX.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class DrawMyGrid extends View{
	
	public DrawMyGrid(Context context) {
		super(context);
		
		gridPaint = new Paint();
		gridPaint.setColor(Color.parseColor("#E0E0E0"));
		
		
	}
	
	// grid
	public Paint gridPaint;

	@Override
	public void onDraw(Canvas canvas) {		
		super.onDraw(canvas);
		
		// Twenty vertical lines at x = 0, 49, up to 931 run down to 550. Only the first 11 passes
		// add horizontal lines, at y = 0 through 490, each 1000 wide (all values scaled).
		for(int i = 0,y =0 ;i < 20; i++,y++){
			canvas.drawLine(MkWidgetUtil.getDpAsPerResolutionX(49 * i),0, MkWidgetUtil.getDpAsPerResolutionX(49 * i), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount > 1? 550 : 550),gridPaint);
			if(y < 11)
				canvas.drawLine(0, MkWidgetUtil.getDpAsPerResolutionX(49 * i), MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(49 * i),gridPaint);
		}
	}
}

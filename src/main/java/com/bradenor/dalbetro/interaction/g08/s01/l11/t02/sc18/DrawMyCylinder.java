/*
 * Draws a cylinder seen from the side: a rectangle for its body, with ellipses at its base and
 * top, plus r and h labels. The constructor turns radius and height units into pixel sizes, the
 * four rectangle corners and the label positions. onDraw rebuilds the ellipse bounds from those
 * fields and layers arcs, ovals and the rectangle through the shared BgPaint. With drawUp nonzero,
 * extra translucent ellipses are drawn shifted above the top and below the base.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t02.sc18;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

public class DrawMyCylinder extends View {

	public Paint BgPaint = new Paint();
	public Paint strokePaint = new Paint();
	public Path path = new Path();
	public int pixelPerunit;
	public int initX;
	public int initY;
	public int l,b,h;
	public ArrayList<Integer[]> rectPointList = new ArrayList<Integer[]>();
	public Integer[] pointA = {0,0}; public Integer[] pointB = {0,0}; public Integer[] pointC = {0,0}; public Integer[] pointD = {0,0};
	public int drawUp = 0;
	public int upPosition;
	public Integer[] rPostion,hPostion;
	public int rectBgColorId ;
	public int rectalpha ;
	public int topelipeBgColorId ;
	public int topelipseAlpha ;
	public int bottomEllipseBgColorId ;
	public int botelipseAlpha ;
	public int upBgColorId ;
	public int upbgAlpha ;
	public int textColor;
	public int strokeColor ;
	/**
	 * l is the radius and h the height, both in units. The default sizes assigned first are
	 * overwritten further down, and b ends up as half the pixel radius, used as the ellipses'
	 * vertical half-axis.
	 */
	public DrawMyCylinder(Context context,int drawUp, int l, int h, int textSize) {
		super(context);
		pixelPerunit = MkWidgetUtil.getDpAsPerResolutionX(30);
		initX =  MkWidgetUtil.getDpAsPerResolutionX(250);
		initY =  MkWidgetUtil.getDpAsPerResolutionX(330);
		this.l = pixelPerunit*2; this.b = pixelPerunit*1; this.h = pixelPerunit*4;
		upPosition =  MkWidgetUtil.getDpAsPerResolutionX(30);
		rPostion = new Integer[]{0,0}; hPostion = new Integer[]{0,0};
		rectBgColorId = Color.parseColor("#0ABC98") ;
		rectalpha  = 204;
		topelipeBgColorId = Color.parseColor("#49EECE") ;
		topelipseAlpha  = 153 ;
		bottomEllipseBgColorId = Color.parseColor("#40B8A5") ;
		botelipseAlpha  = 255;
		upBgColorId = Color.parseColor("#49EECE") ;
		upbgAlpha = 67 ;
		textColor = Color.parseColor("#383838") ;
		strokeColor = Color.parseColor("#0097A7") ;
		this.drawUp = drawUp;
		// Example: if pixelPerunit were 30, then l=2 and h=4 give this.l=60, b=30 and this.h=120
		// pixels. pixelPerunit*l/2 uses integer division, so an odd product loses its half pixel.
		this.l = pixelPerunit*l;
		this.b = pixelPerunit*l/2;
		this.h = pixelPerunit*h;

		BgPaint.setStyle(Paint.Style.FILL);
		BgPaint.setAntiAlias(true);
		BgPaint.setTextSize(textSize);

		strokePaint.setStrokeWidth(1);
		strokePaint.setColor(strokeColor);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);

		// A and B are the top corners and C and D the bottom ones. The rectangle spans the full
		// diameter, 2*this.l, and sits between initY-this.h and initY.
		pointA[0] = initX - this.l; pointA[1] = initY - this.h;
		pointB[0] = initX + this.l; pointB[1] = initY - this.h;
		pointC[0] = initX + this.l; pointC[1] = initY ;
		pointD[0] = initX - this.l; pointD[1] = initY ;


		rectPointList.add(pointA); rectPointList.add(pointB); rectPointList.add(pointC); rectPointList.add(pointD);

		hPostion[0] = pointB[0] + MkWidgetUtil.getDpAsPerResolutionX(4);
		hPostion[1] = initY-this.h/2;
		rPostion[0] = initX + this.l/2  - MkWidgetUtil.getDpAsPerResolutionX(10);
		rPostion[1] = initY + MkWidgetUtil.getDpAsPerResolutionX(15);

		// Replaces the value set earlier in the constructor, so the lifted ellipses are offset by
		// half the pixel radius.
		upPosition = this.l/2;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Both ellipses are 2*l wide and 2*b tall, centred on the top edge and the base line of
		// the rectangle.
		RectF topEllipse = new RectF(initX - l, initY - h-b, initX+l, initY-h+b);
		RectF bottomEllipse = new RectF(initX - l, initY - b, initX+l, initY+b);

		if(drawUp == 0){
			BgPaint.setColor(rectBgColorId); 
			BgPaint.setAlpha(rectalpha);
			// On a y-down canvas, sweeping 0 to 180 degrees covers the lower half of the ellipse.
			// With useCenter true, it fills that half as a wedge, giving the front rim below the
			// rectangle.
			canvas.drawArc(bottomEllipse, 0,180,true, BgPaint);

			BgPaint.setColor(bottomEllipseBgColorId);
			BgPaint.setAlpha(botelipseAlpha);
			canvas.drawOval(bottomEllipse, BgPaint);
			canvas.drawOval(bottomEllipse, strokePaint);

			// The rectangle is drawn after the base ellipse, so it covers that ellipse's upper
			// half. The top ellipse comes last, so it sits over the rectangle.
			BgPaint.setColor(rectBgColorId);
			BgPaint.setAlpha(rectalpha); 			
			DrawMyShape( canvas, rectPointList );
			BgPaint.setColor(textColor);
			BgPaint.setAlpha(255);
			canvas.drawCircle(initX, initY, 2, BgPaint);
			canvas.drawLine(initX,initY,	initX+l,initY, BgPaint);
			// l/pixelPerunit turns the pixel radius back into units with integer division, for
			// example 60/30 prints "r = 2".
			canvas.drawText("r = "+ l/pixelPerunit, rPostion[0], rPostion[1] , BgPaint);

			BgPaint.setColor(rectBgColorId); 
			BgPaint.setAlpha(rectalpha);
			canvas.drawArc(topEllipse, 180,180,true, BgPaint);
			BgPaint.setColor(topelipeBgColorId);
			BgPaint.setAlpha(topelipseAlpha);
			canvas.drawOval(topEllipse, BgPaint);
			canvas.drawOval(topEllipse, strokePaint);

		}else{

			// These copies of the top and base ellipses are moved upPosition pixels up and down.
			// They are filled with the translucent up colour after the main shape so they overlay
			// it.
			RectF upTopEllipse = new RectF(initX - l, initY - h-b -upPosition, initX+l, initY-h+b -upPosition);
			RectF upBottomEllipse = new RectF(initX - l, initY - b + upPosition, initX+l, initY+b + upPosition);
			BgPaint.setColor(rectBgColorId); 
			BgPaint.setAlpha(rectalpha);
			canvas.drawArc(bottomEllipse, 0,180,true, BgPaint);
			canvas.drawOval(bottomEllipse, strokePaint);

			BgPaint.setColor(upBgColorId); 
			BgPaint.setAlpha(upbgAlpha);
			canvas.drawOval(upBottomEllipse, BgPaint);
			canvas.drawOval(upBottomEllipse, strokePaint);

			BgPaint.setColor(rectBgColorId); 
			BgPaint.setAlpha(rectalpha);
			DrawMyShape( canvas, rectPointList);
			BgPaint.setColor(textColor);
			BgPaint.setAlpha(255);
			canvas.drawCircle(initX, initY, 2, BgPaint);
			canvas.drawLine(initX,initY,	initX+l,initY, BgPaint);
			canvas.drawText("r = "+ l/pixelPerunit, rPostion[0], rPostion[1] , BgPaint);
			BgPaint.setColor(rectBgColorId); 
			BgPaint.setAlpha(rectalpha);
			canvas.drawArc(topEllipse, 180,180,true, BgPaint);		
			canvas.drawOval(topEllipse, strokePaint);

			BgPaint.setColor(upBgColorId); 
			BgPaint.setAlpha(upbgAlpha);
			canvas.drawOval(upTopEllipse, BgPaint);
			canvas.drawOval(upTopEllipse, strokePaint);
		}
		BgPaint.setColor(textColor);
		BgPaint.setAlpha(255);
		// The h label is drawn in both branches, with the text colour restored after the last
		// fill.
		canvas.drawText("h = "+ h/pixelPerunit, hPostion[0], hPostion[1] , BgPaint);
	}

	/**
	 * Fills the polygon in tempList with whatever colour and alpha BgPaint currently holds, so
	 * callers must set it first. The first point is added twice, and the fill closes the path
	 * implicitly.
	 */
	public void DrawMyShape(Canvas canvas,ArrayList<Integer[]> tempList){
		path.reset();
		path.moveTo(tempList.get(0)[0], tempList.get(0)[1]);
		for(int i=0;i<tempList.size();i++){
			Integer x = tempList.get(i)[0];
			Integer y = tempList.get(i)[1];
			path.lineTo(tempList.get(i)[0], tempList.get(i)[1]);
		}
		canvas.drawPath(path, BgPaint);
		// For a four-point list, only edges 1–2 and 0–3 are stroked, which are the rectangle's
		// vertical sides. The ellipse outlines take the place of the top and bottom edges.
		if(tempList.size()==4){
			canvas.drawLine(tempList.get(1)[0], tempList.get(1)[1], tempList.get(2)[0], tempList.get(2)[1],strokePaint);
			canvas.drawLine(tempList.get(0)[0], tempList.get(0)[1], tempList.get(3)[0], tempList.get(3)[1],strokePaint);
		}	
	} 
}

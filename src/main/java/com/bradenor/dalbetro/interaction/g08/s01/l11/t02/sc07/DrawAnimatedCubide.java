/*
 * Draws a box in a 30-degree isometric projection as a custom Android view, with its dimensions
 * written beside its edges. The constructor projects eight corners from an anchor point, the unit
 * lengths and a pixels-per-unit scale. It then groups references to those corners into six face
 * lists, plus two copied lists raised above the top and lowered below the bottom. Each onDraw
 * paints the faces into a fresh offscreen bitmap, in one of two orders chosen by drawUp, and
 * copies that bitmap to the view. changeLBH and setColor replace the geometry or the face colours
 * and request a redraw.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t02.sc07;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class DrawAnimatedCubide extends View {


	private static final int INTER_FONT_SIZE = 16;
	private static final int LINE_WIDTH = 28;
	// width and height of final bitmap
	public int scrnWidth = MkWidgetUtil.getDpAsPerResolutionX(500), scrnHeight = MkWidgetUtil.getDpAsPerResolutionX(500), pixelPerunit;
	public int initX, initY, l, b, h, drawUp = 0, upHeigh;
	public Paint BgPaint, canvasBg, strokePaint, textPaint;
	public Bitmap myBitmap=null;
	public Path path;
	/**
	 * Projection factors: one unit along l moves a point right by cos 30 and down by sin 30 times
	 * the scale, while one unit along b moves it left by cos 30 and down by sin 30.
	 */
	public double sinValue = Math.sin(Math.toRadians(30)),cosValue = Math.cos(Math.toRadians(30));
	// corners 0-3 form the top face, 4-7 the bottom face
	public Integer shapePoints[][] = { {0,0}, {0,0}, {0,0}, {0,0}, {0,0}, {0,0}, {0,0}, {0,0} };
	/**
	 * Baseline anchors for the l, b and h labels, computed once in the constructor from the corner
	 * positions.
	 */
	public Integer lPostion[] = {0,0}, bPostion[] = {0,0}, hPostion[] = {0,0};
	public boolean isCube=false;
	/**
	 * The six face lists hold the same Integer[] objects as shapePoints, so rewriting a corner in
	 * place moves every face that uses it.
	 */
	public ArrayList<Integer[]> shapePointsback = new ArrayList<Integer[]>();
	public ArrayList<Integer[]> shapePointsBottom = new ArrayList<Integer[]>();
	public ArrayList<Integer[]> shapePointsLeft = new ArrayList<Integer[]>();
	public ArrayList<Integer[]> shapePointsRight = new ArrayList<Integer[]>();
	public ArrayList<Integer[]> shapePointsTop = new ArrayList<Integer[]>();
	public ArrayList<Integer[]> shapePointsfront = new ArrayList<Integer[]>();
	
	/**
	 * These hold copies of the top and bottom corners shifted by upHeigh, built once in the
	 * constructor, so they do not follow later corner changes.
	 */
	public ArrayList<Integer[]> shapePointsUpTop = new ArrayList<Integer[]>();
	public ArrayList<Integer[]> shapePointsDownBottom = new ArrayList<Integer[]>();
	
	public int topBgColorId = Color.parseColor("#80A7FFEB");
	public int bottomBgColorId =Color.parseColor("#80A7FFEB");
	public int leftBgColorId = Color.parseColor("#80A7FFEB");
	public int rightBgColorId = Color.parseColor("#80A7FFEB") ;
	public int backBgColorId = Color.parseColor("#80A7FFEB");
	public int frontBgColorId = Color.parseColor("#80A7FFEB");
	public DrawAnimatedCubide(Context context, int initX, int initY, int pixelPerunit, int l, int b, int h, int strokeColor, int extraValue, int strokeWidth, int drawUp, boolean isCube ) {
		super(context);

		
		// Vertical gap by which the drawUp layout lifts the top face and drops the bottom face
		// away from the box.
		this.upHeigh = MkWidgetUtil.getDpAsPerResolutionX(LINE_WIDTH);
		
		strokePaint = new Paint();
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setColor(strokeColor);
		strokePaint.setAntiAlias(true);
		
		BgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BgPaint.setColor(backBgColorId);
		BgPaint.setStyle(Paint.Style.FILL);
		BgPaint.setAntiAlias(true);
		
		canvasBg = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvasBg.setColor(Color.WHITE);
		canvasBg.setStyle(Paint.Style.FILL);
		canvasBg.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(MediaHelper.getTextSizePx(INTER_FONT_SIZE));
		textPaint.setColor(Color.parseColor("#383838"));
		textPaint.setStrokeWidth(1);
		
		path = new Path();
		
		
		this.initX = initX;
		this.initY = initY;
		
		this.pixelPerunit = pixelPerunit;
		this.l = l;
		this.b = b;
		this.h = h;
		
		
		this.isCube = isCube;
		
		this.drawUp = drawUp;
		
		// Worked example with initX 200, initY 300, scale 20, l 3, b 2, h 4: corner 6 is (200 -
		// round(34.64), 300 + 20) = (165, 320), corner 4 is (252, 330), corner 7 is (217, 350),
		// and each top corner sits 80 pixels above its bottom partner, e.g. corner 1 at (200,
		// 220).
		shapePoints[0][0] = initX - (int) Math.round(b * pixelPerunit * cosValue);
		shapePoints[0][1] = initY + (int) Math.round(b * pixelPerunit * sinValue)
				- (h * pixelPerunit);
		shapePoints[1][0] = initX;
		shapePoints[1][1] = initY - (h * pixelPerunit);

		shapePoints[2][0] = initX + (int) Math.round( l * pixelPerunit * cosValue);
		shapePoints[2][1] = initY + (int) Math.round( l * sinValue * pixelPerunit)
				- (h * pixelPerunit);

		shapePoints[3][0] = initX + (int) Math.round((l - b) * pixelPerunit * cosValue);
		shapePoints[3][1] = initY + (int) Math.round((l + b) * pixelPerunit * sinValue)
				- (h * pixelPerunit);

		shapePoints[4][0] = initX + (int) Math.round(l * pixelPerunit * cosValue);
		shapePoints[4][1] = initY + (int) Math.round(l * sinValue * pixelPerunit);

		shapePoints[5][0] = initX;
		shapePoints[5][1] = initY;

		shapePoints[6][0] = initX - (int) Math.round( b * pixelPerunit * cosValue);
		shapePoints[6][1] = initY + (int) Math.round( b * pixelPerunit * sinValue);

		shapePoints[7][0] = initX + (int) Math.round((l - b) * pixelPerunit * cosValue);
		shapePoints[7][1] = initY + (int) Math.round((l + b) * pixelPerunit * sinValue);
        
		// The back face runs through the anchor corner 5 and its top partner 1, along the b
		// direction to corners 6 and 0.
		shapePointsback.add(shapePoints[0]);
		shapePointsback.add(shapePoints[1]);
		shapePointsback.add(shapePoints[5]);
		shapePointsback.add(shapePoints[6]);
		
		for (int j = 4; j <8; j++) {
			shapePointsBottom.add(shapePoints[j]);
		}
	
		shapePointsLeft.add(shapePoints[0]);
		shapePointsLeft.add(shapePoints[3]);
		shapePointsLeft.add(shapePoints[7]);
		shapePointsLeft.add(shapePoints[6]);
		

		shapePointsRight.add(shapePoints[1]);
		shapePointsRight.add(shapePoints[2]);
		shapePointsRight.add(shapePoints[4]);
		shapePointsRight.add(shapePoints[5]);
		
				
		for (int j = 0; j <4; j++) {
			shapePointsTop.add(shapePoints[j]);
		}
		
		shapePointsfront.add(shapePoints[2]);
		shapePointsfront.add(shapePoints[3]);
		shapePointsfront.add(shapePoints[7]);
		shapePointsfront.add(shapePoints[4]);
		
		// Top copies move up by subtracting upHeigh, because canvas y grows downward; the bottom
		// copies below add it.
		for (int j = 0; j <4; j++) {
			Integer point[]  = new Integer[2];
			point[0] = shapePoints[j][0];
			point[1] = shapePoints[j][1] - upHeigh;
			shapePointsUpTop.add(point);
		}
		for (int j = 4; j <8; j++) {
			Integer point[]  = new Integer[2];
			point[0] = shapePoints[j][0];
			point[1] = shapePoints[j][1] + upHeigh;
			shapePointsDownBottom.add(point);
		}
		
		
		
		// lPostion starts at the middle of edge 6 to 7, which runs along l, then shifts left;
		// bPostion starts at the middle of edge 7 to 4, which runs along b; hPostion sits beside
		// the middle of the vertical edge from 2 down to 4.
		lPostion[0] = shapePoints[6][0] + (int) ( l * pixelPerunit * cosValue / 2.0 ) - MkWidgetUtil.getDpAsPerResolutionX( 40 );
		lPostion[1] = UiHelper.plusScaledX(10, shapePoints[6][1] + (int) ( l * pixelPerunit * sinValue / 2.0 ) );
		
		bPostion[0] = shapePoints[7][0] + (int) ( b * pixelPerunit * cosValue / 2.0 );
		bPostion[1] = UiHelper.plusScaledX(20, shapePoints[7][1] - (int) ( b * pixelPerunit * sinValue / 2.0 ) );
		
		
		hPostion[0] = android.support.v4.media.CommonHelper.plus( shapePoints[2][0], 4 );
		hPostion[1] = UiHelper.plusScaledX(10, shapePoints[2][1]+ ( h * pixelPerunit / 2 ) );
		
		// This bitmap is replaced by a new one on every onDraw.
		myBitmap = Bitmap.createBitmap(scrnWidth,scrnHeight,Bitmap.Config.RGB_565);
		
	}

	/**
	 * Fills the polygon through the listed points, then strokes each edge, including the closing
	 * edge from the last point back to the first. The list must hold at least one point, because
	 * get(0) runs before either loop.
	 */
	public void DrawMyShape(Canvas canvas, ArrayList<Integer[]> shapePointsTop, int bgColor, int alaph ){
		BgPaint.setColor(bgColor);
		// setColor also takes the alpha from the colour's own alpha byte, so setAlpha must come
		// after it for the given alpha (0 to 255) to apply.
		BgPaint.setAlpha( alaph );
		path.reset();
		path.moveTo(shapePointsTop.get(0)[0], shapePointsTop.get(0)[1]);
		
		// The loop starts at index 0, so the first lineTo goes to the start point itself. Filling
		// the path closes the shape without an explicit close call.
		for (int i = 0; i < shapePointsTop.size(); i++) {
			path.lineTo(shapePointsTop.get(i)[0], shapePointsTop.get(i)[1]);
		}
		canvas.drawPath(path, BgPaint);
		
		for (int i = 0; i < shapePointsTop.size(); i++) {
			if (i < shapePointsTop.size() - 1) {
				canvas.drawLine(shapePointsTop.get(i)[0],
						shapePointsTop.get(i)[1],
						shapePointsTop.get(i + 1)[0],
						shapePointsTop.get(i + 1)[1], strokePaint);
			} else {
				canvas.drawLine(shapePointsTop.get(i)[0],
						shapePointsTop.get(i)[1],
						shapePointsTop.get(0)[0],
						shapePointsTop.get(0)[1], strokePaint);
			}
		}
		
		
	}

	/**
	 * Recomputes the eight corners in place for new dimensions. Because the six face lists share
	 * these arrays, those faces redraw with the new shape. invalidate only schedules a later
	 * redraw, so calling it before the updates still lets onDraw see the new points.
	 */
	public void changeLBH(int l, int b, int h) {
		invalidate();

		shapePoints[0][0] = initX - (int) Math.round(pixelPerunit * b * cosValue);
		shapePoints[0][1] = ViewHelper.subtractProduct(pixelPerunit, h, initY + (int) Math.round(pixelPerunit * b * sinValue));

		shapePoints[1][0] = initX;
		shapePoints[1][1] = ViewHelper.subtractProduct(pixelPerunit, h, initY);

		shapePoints[2][0] = initX + (int) Math.round(pixelPerunit * l * cosValue);
		shapePoints[2][1] = ViewHelper.subtractProduct(pixelPerunit, h, initY + (int) Math.round(l * sinValue * pixelPerunit));

		shapePoints[3][0] = initX + (int) Math.round(pixelPerunit * (l - b) * cosValue);
		shapePoints[3][1] = ViewHelper.subtractProduct(h, pixelPerunit, initY + (int) Math.round(pixelPerunit * (l + b) * sinValue));

		shapePoints[4][0] = initX + (int) Math.round(l * pixelPerunit * cosValue);
		shapePoints[4][1] = initY + (int) Math.round(l * sinValue * pixelPerunit);

		shapePoints[5][0] = initX;
		shapePoints[5][1] = initY;

		shapePoints[6][0] = initX - (int) Math.round(b * pixelPerunit * cosValue);
		shapePoints[6][1] = initY + (int) Math.round(b * pixelPerunit * sinValue);

		shapePoints[7][0] = initX + (int) Math.round((l - b) * pixelPerunit * cosValue);
		shapePoints[7][1] = initY + (int) Math.round((l + b) * pixelPerunit * sinValue);
        
		shapePointsback.add(shapePoints[0]);
		shapePointsback.add(shapePoints[1]);
		shapePointsback.add(shapePoints[5]);
		shapePointsback.add(shapePoints[6]);
	}

	@Override
	public void onDraw(Canvas canvas_) {
		super.onDraw(canvas_);
		
		 // A new RGB_565 bitmap is made each frame and has no alpha channel. The translucent faces
		 // therefore blend against the white fill drawn next.
		 myBitmap = Bitmap.createBitmap(scrnWidth,scrnHeight,Bitmap.Config.RGB_565);
		 Canvas canvas = new Canvas(myBitmap);
	
		 canvas.drawRect(0, 0, scrnWidth, scrnHeight, canvasBg);
		 
		// When drawUp is 0, the bottom and back faces are drawn opaque first and the other four at
		// alpha 125, so the hidden edges show through. Otherwise the side faces are drawn first,
		// then the shifted top and bottom copies at alpha 76.
		if( drawUp == 0 ) {
			DrawMyShape(canvas, shapePointsBottom, bottomBgColorId, 255);
			
			DrawMyShape(canvas, shapePointsback, backBgColorId, 255);
			DrawMyShape(canvas, shapePointsRight, rightBgColorId, 125);
			DrawMyShape(canvas, shapePointsLeft, leftBgColorId, 125);
			DrawMyShape(canvas, shapePointsfront, frontBgColorId, 125);
			DrawMyShape(canvas, shapePointsTop , topBgColorId, 125);
		} else {
			DrawMyShape(canvas, shapePointsRight, rightBgColorId, 255);
			DrawMyShape(canvas, shapePointsback, backBgColorId, 255);
			DrawMyShape(canvas, shapePointsLeft, leftBgColorId, 125);
			DrawMyShape(canvas, shapePointsfront, frontBgColorId, 125);
			
			DrawMyShape(canvas, shapePointsUpTop, topBgColorId, 76);
			DrawMyShape(canvas, shapePointsDownBottom, bottomBgColorId, 76);
			
		}
		
		canvas.drawText("l = " + l, lPostion[0],lPostion[1], textPaint);
		if( this.isCube == false ){
			canvas.drawText("b = " + b, bPostion[0], bPostion[1], textPaint);
			canvas.drawText("h = " + h, hPostion[0], hPostion[1], textPaint);
		}
		
		// Copies the finished offscreen image onto the view's canvas at its origin; a null paint
		// draws it without any extra effect.
		canvas_.drawBitmap(myBitmap, 0, 0, null);
	}
	
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int requestedHeight = MeasureSpec.getSize(widthMeasureSpec);
		int requestedwidth = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(requestedHeight, requestedwidth);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Stores the six face colours, which onDraw reads on its next pass. invalidate only schedules
	 * that pass, so calling it before the assignments still draws the new colours.
	 */
	public void setColor( int topId, int bottomId, int leftId, int rightId,int backId,int frontId ){
		invalidate();
		this.topBgColorId = topId;
		this.bottomBgColorId = bottomId;
		this.leftBgColorId = leftId;
		this.rightBgColorId = rightId;
		this.backBgColorId = backId;
		this.frontBgColorId = frontId;
		
	}

}

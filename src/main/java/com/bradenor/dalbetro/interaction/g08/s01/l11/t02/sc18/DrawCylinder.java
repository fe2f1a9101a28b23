/*
 * Draws a box in a slanted 3D projection as six filled, outlined quadrilateral faces, with text
 * labels for its length, breadth and height. The constructor turns the origin, the unit scale and
 * the l/b/h sizes into eight corner points. It then groups those corners into per-face point lists
 * and works out where the labels go. onDraw passes each face list to DrawMyShape with a colour and
 * alpha, in a fixed back-to-front order. changeLBH and setColor change the stored corners or
 * colours and ask for a redraw.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t02.sc18;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

public class DrawCylinder extends View{
	public Paint BgPaint = new Paint();
	public Paint strokePaint = new Paint();
	public Paint textPaint = new Paint();
	public int pixelPerunit;
	public int l,b,h;
	public int initX,initY;
	public int drawUp = 0;
	public Path path = new Path();
	public ArrayList<Integer[]> shapePointsback;
	public ArrayList<Integer[]> shapePointsBottom;
	public ArrayList<Integer[]> shapePointsLeft;
	public ArrayList<Integer[]> shapePointsRight;
	public ArrayList<Integer[]> shapePointsTop;
	public ArrayList<Integer[]> shapePointsfront;
	public ArrayList<Integer[]> shapePointsUpTop;
	public ArrayList<Integer[]> shapePointsDownBottom;
	public Integer[][] shapePoints;
	public Integer[] lPostion,bPostion,hPostion;
	public int topBgColorId;
	public int bottomBgColorId;
	public int leftBgColorId;
	public int rightBgColorId;
	public int backBgColorId;
	public int frontBgColorId;
	public int upHeigh;
	/**
	 * Horizontal offsets are scaled by cos 24° and vertical offsets by sin 20°, so the receding
	 * edges are not a symmetric isometric projection.
	 */
	public double cosValue = Math.cos(Math.toRadians(24.0));
	public double sinValue = Math.sin(Math.toRadians(20.0));
	public DrawCylinder(Context context, int initX, int initY,int pixelPerunit, int l, int b, int h,int strokeColor, int strokeAlpha, int strokeStrokeWidTh, int drawUp) {
		super(context);
		upHeigh = MkWidgetUtil.getDpAsPerResolutionX(28);
		// Corners 0 to 3 form the top face and 4 to 7 the bottom face. Top corners 0, 1, 2 and 3
		// sit exactly h*pixelPerunit above bottom corners 6, 5, 4 and 7 respectively.
		shapePoints = new Integer[][]{{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0}};
		lPostion = new Integer[]{0,0};
		bPostion = new Integer[]{0,0};
		hPostion = new Integer[]{0,0};
		shapePointsback = new ArrayList<Integer[]>();
		shapePointsBottom = new ArrayList<Integer[]>();
		shapePointsLeft = new ArrayList<Integer[]>();
		shapePointsRight = new ArrayList<Integer[]>();
		shapePointsTop = new ArrayList<Integer[]>();
		shapePointsfront = new ArrayList<Integer[]>();
		shapePointsUpTop = new ArrayList<Integer[]>();
		shapePointsDownBottom = new ArrayList<Integer[]>();
		topBgColorId = Color.parseColor("#A4FFEB");
		bottomBgColorId = Color.parseColor("#A7FFEB");
		leftBgColorId = Color.parseColor("#00EAB5");
		rightBgColorId = Color.parseColor("#0097A8");
		backBgColorId = Color.parseColor("#A4FFEB");
		frontBgColorId = Color.parseColor("#00C0A5");

		strokePaint.setStrokeWidth(strokeStrokeWidTh);
		strokePaint.setColor(strokeColor);
		strokePaint.setAntiAlias(true);
		BgPaint.setColor(backBgColorId);
		BgPaint.setStyle(Paint.Style.FILL);
		BgPaint.setAntiAlias(true);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(16));
		textPaint.setColor(Color.parseColor("#383838"));
		textPaint.setStrokeWidth(1);
		this.initX = initX;
		this.initY = initY;
		this.pixelPerunit = pixelPerunit;
		this.l = l;
		this.b = b;
		this.h = h;
		this.drawUp = drawUp;

		// Worked example: with initX=100, initY=200, pixelPerunit=10, b=2 and h=3, the x offset is
		// round(20*0.9135)=18 and the y offset is round(20*0.342)=7. That puts corner 0 at (82,
		// 200+7-30) = (82, 177).
		shapePoints[0][0] = initX - (int)Math.round(b * pixelPerunit * cosValue);
		shapePoints[0][1] = initY + (int)Math.round(b * pixelPerunit * sinValue) - h * pixelPerunit;
		shapePoints[1][0] = initX;
		shapePoints[1][1] = initY - h * pixelPerunit;
		shapePoints[2][0] = initX +  (int)Math.round(l * pixelPerunit * cosValue) ;
		shapePoints[2][1] = initY + (int)Math.round(l * sinValue * pixelPerunit) - h * pixelPerunit;
		shapePoints[3][0] = initX + (int)Math.round((l-b) * pixelPerunit * cosValue) ;
		shapePoints[3][1] = initY + (int)Math.round((l+b) * pixelPerunit * sinValue) - h * pixelPerunit;
		shapePoints[4][0] = initX +  (int)Math.round(l * pixelPerunit * cosValue) ;
		shapePoints[4][1] = initY + (int)Math.round(l * sinValue * pixelPerunit);
		shapePoints[5][0] = initX;
		shapePoints[5][1] = initY;
		shapePoints[6][0] = initX - (int)Math.round(b * pixelPerunit * cosValue) ;
		shapePoints[6][1] = initY + (int)Math.round(b * pixelPerunit * sinValue) ;
		shapePoints[7][0] = initX + (int)Math.round((l-b) * pixelPerunit * cosValue) ;
		shapePoints[7][1] = initY + (int)Math.round((l+b) * pixelPerunit * sinValue);

		// The face lists hold the same Integer[] objects as shapePoints, not copies, so editing
		// shapePoints in place later also moves these faces.
		shapePointsback.add(shapePoints[0]);
		shapePointsback.add(shapePoints[1]);
		shapePointsback.add(shapePoints[5]);
		shapePointsback.add(shapePoints[6]);

		for(int i=4;i<8;i++){
			shapePointsBottom.add(shapePoints[i]);
		}
		shapePointsLeft.add(shapePoints[0]);
		shapePointsLeft.add(shapePoints[3]);
		shapePointsLeft.add(shapePoints[7]);
		shapePointsLeft.add(shapePoints[6]);

		shapePointsRight.add(shapePoints[1]);
		shapePointsRight.add(shapePoints[2]);
		shapePointsRight.add(shapePoints[4]);
		shapePointsRight.add(shapePoints[5]);

		for(int i=0;i<4;i++){
			shapePointsTop.add(shapePoints[i]);
		}
		shapePointsfront.add(shapePoints[2]);
		shapePointsfront.add(shapePoints[3]);
		shapePointsfront.add(shapePoints[7]);
		shapePointsfront.add(shapePoints[4]);

		// The lifted top and dropped bottom faces are new arrays, offset by upHeigh up or down.
		// Later in-place edits of shapePoints do not reach them.
		for(int i=0;i<4;i++){
			Integer[] temp = new Integer[2];
			temp[0] = shapePoints[i][0];
			temp[1] = shapePoints[i][1] - upHeigh;
			shapePointsUpTop.add(temp);
		}
		for(int i=4;i<8;i++){
			Integer[] temp = new Integer[2];
			temp[0] = shapePoints[i][0];
			temp[1] = shapePoints[i][1] + upHeigh;
			shapePointsDownBottom.add(temp);
		}
		// Each label anchor is the midpoint of an edge (half the projected l, b or h offset),
		// nudged by fixed resolution-scaled amounts so the text sits beside the edge.
		lPostion[0] = shapePoints[6][0] + (int)(cosValue*(l*pixelPerunit)/2) - MkWidgetUtil.getDpAsPerResolutionX(40);
		lPostion[1] = shapePoints[6][1] + (int)(l*pixelPerunit*sinValue/2)  + MkWidgetUtil.getDpAsPerResolutionX(10);
		bPostion[0] = shapePoints[7][0] + (int)(cosValue*(b*pixelPerunit)/2) ;
		bPostion[1] = shapePoints[7][1]+ MkWidgetUtil.getDpAsPerResolutionX(20)  - (int)(b*pixelPerunit*sinValue/2) ;
		hPostion[0] = shapePoints[2][0] + MkWidgetUtil.getDpAsPerResolutionX(4); 
		hPostion[1] = shapePoints[2][1] + h*pixelPerunit/2  + MkWidgetUtil.getDpAsPerResolutionX(10);
	}

	/**
	 * Fills the polygon given by tempList in the given colour and alpha, then outlines it with
	 * strokePaint. The shared BgPaint and path are overwritten on every call. The list must hold
	 * at least one point, because get(0) is read first.
	 */
	public void DrawMyShape(Canvas canvas,ArrayList<Integer[]> tempList, int color, int alpha){

		BgPaint.setColor(color);
		BgPaint.setAlpha(alpha);
		path.reset();
		path.moveTo(tempList.get(0)[0], tempList.get(0)[1]);

		// The loop starts at index 0, so the first point is added again as a zero-length segment.
		// The path is never closed explicitly, but the fill closes it.
		for(int i=0;i<tempList.size();i++){
			path.lineTo(tempList.get(i)[0], tempList.get(i)[1]);
		}
		canvas.drawPath(path, BgPaint);
		// Each point is joined to the next one, and the last point wraps back to point 0, so the
		// outline is a closed loop.
		for(int i=0;i<tempList.size();i++){
			if(i < tempList.size()-1){
				canvas.drawLine(tempList.get(i)[0], tempList.get(i)[1], tempList.get(i+1)[0], tempList.get(i+1)[1], strokePaint);
			}
			else{
				canvas.drawLine(tempList.get(i)[0], tempList.get(i)[1], tempList.get(0)[0], tempList.get(0)[1], strokePaint);
			}
		}
	}


	/**
	 * Recomputes the eight corners in place from the new sizes, using the same formulas as the
	 * constructor. The six face lists that share these arrays follow the change. The lifted and
	 * dropped face lists, the label anchors and the l, b, h fields keep their constructor values.
	 * Calling invalidate first is harmless, because the redraw it schedules runs after this method
	 * returns.
	 */
	public void changeLBH(int new_l, int new_b, int new_h){
		super.invalidate();
		shapePoints[0][0] = initX - (int)Math.round(new_b * pixelPerunit * cosValue);
		shapePoints[0][1] = initY + (int)Math.round(new_b * pixelPerunit * sinValue) - new_h * pixelPerunit;
		shapePoints[1][0] = initX;
		shapePoints[1][1] = initY - new_h * pixelPerunit;
		shapePoints[2][0] = initX +  (int)Math.round(new_l * pixelPerunit * cosValue) ;
		shapePoints[2][1] = initY + (int)Math.round(new_l * sinValue * pixelPerunit) - new_h * pixelPerunit;
		shapePoints[3][0] = initX + (int)Math.round((new_l-new_b) * pixelPerunit * cosValue) ;
		shapePoints[3][1] = initY + (int)Math.round((new_l+new_b) * pixelPerunit * sinValue) - new_h * pixelPerunit;
		shapePoints[4][0] = initX +  (int)Math.round(new_l * pixelPerunit * cosValue) ;
		shapePoints[4][1] = initY + (int)Math.round(new_l * sinValue * pixelPerunit);
		shapePoints[5][0] = initX;
		shapePoints[5][1] = initY;
		shapePoints[6][0] = initX - (int)Math.round(new_b * pixelPerunit * cosValue) ;
		shapePoints[6][1] = initY + (int)Math.round(new_b * pixelPerunit * sinValue) ;
		shapePoints[7][0] = initX + (int)Math.round((new_l-new_b) * pixelPerunit * cosValue) ;
		shapePoints[7][1] = initY + (int)Math.round((new_l+new_b) * pixelPerunit * sinValue);



		shapePointsback.add(shapePoints[0]);
		shapePointsback.add(shapePoints[1]);
		shapePointsback.add(shapePoints[5]);
		shapePointsback.add(shapePoints[6]);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Faces are painted in order, so later faces cover earlier ones. Full-alpha right and back
		// faces go first, and the partly transparent faces follow so the ones behind show through.
		if(drawUp == 0){
			DrawMyShape(canvas, shapePointsRight, rightBgColorId, 255);
			DrawMyShape(canvas, shapePointsback, backBgColorId, 255);
			DrawMyShape(canvas, shapePointsBottom, bottomBgColorId, 76);
			DrawMyShape(canvas, shapePointsLeft, leftBgColorId, 125);
			DrawMyShape(canvas, shapePointsTop, topBgColorId,76);
			DrawMyShape(canvas, shapePointsfront, frontBgColorId,125);
		}else{ 
			DrawMyShape(canvas, shapePointsRight, rightBgColorId, 255);
			DrawMyShape(canvas, shapePointsback, backBgColorId,255);
			DrawMyShape(canvas, shapePointsLeft, leftBgColorId, 125);
			DrawMyShape(canvas, shapePointsfront, frontBgColorId, 125);
			DrawMyShape(canvas, shapePointsUpTop, topBgColorId, 76);
			DrawMyShape(canvas, shapePointsDownBottom, bottomBgColorId, 76);

		}
		// The labels print the l, b and h fields, which only the constructor sets.
		canvas.drawText("l = "+ l, lPostion[0], lPostion[1], textPaint);
		canvas.drawText("b = "+ b, bPostion[0], bPostion[1], textPaint);
		canvas.drawText("h = "+ h, hPostion[0], hPostion[1], textPaint);
	}

	/**
	 * Only stores the six face colours. onDraw reads them on every pass, so they take effect at
	 * the redraw that invalidate requests.
	 */
	public void setColor(int topBgColorId,	int bottomBgColorId,int leftBgColorId,int rightBgColorId,int backBgColorId,int frontBgColorId){
		super.invalidate();
		this.topBgColorId = topBgColorId;
		this.bottomBgColorId = bottomBgColorId;
		this.leftBgColorId = leftBgColorId;
		this.rightBgColorId = rightBgColorId;
		this.backBgColorId = backBgColorId;
		this.frontBgColorId = frontBgColorId;
	}



}

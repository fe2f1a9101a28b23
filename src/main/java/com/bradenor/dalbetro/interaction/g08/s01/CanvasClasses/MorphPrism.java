package com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws a prism as two copies of one polygon joined by side quads. One vertex pair moves a fixed
 * step on each of the first iter redraws.
 */
public class MorphPrism extends View
{
	public Paint bgPaint = new Paint(), linePaint = new Paint();
	public ArrayList<Integer []> shapeFace1, shapeFace2;
	public Path path = new Path();

	public int morphPos, iter, ctr, viewHeight, viewTilt;
	public int[][] incVals;
	public Integer[][] shapePoints1, shapePoints2;

	public MorphPrism(Context context, Integer[][] shapePoints, int[][] shapePointsIncVal,
					  int morphPos, int iter, int viewHeight, int viewTilt,
					  int bgColor, int strokeColor, int bgAlpha, int strColWidth, boolean addDuplicatePoint)
	{
		super(context);

		linePaint.setStrokeWidth(strColWidth);
		bgPaint.setColor(bgColor);
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setAlpha(bgAlpha);
		linePaint.setColor(strokeColor);
		linePaint.setAntiAlias(true);
		bgPaint.setAntiAlias(true);

		this.viewHeight = viewHeight;
		this.viewTilt = viewTilt;

		this.morphPos = morphPos;
		this.iter = iter;
		this.incVals = shapePointsIncVal;

		ctr = 0;

		// With addDuplicatePoint the vertex at morphPos is stored twice, at morphPos and
		// morphPos+1, so incVals[0] and incVals[1] can pull the two copies apart. E.g.
		// {{0,0},{100,0},{100,100}} with morphPos 1 gives [0,0],[100,0],[100,0],[100,100].
		int len = shapePoints.length;
		if(addDuplicatePoint)
			len = len + 1;
		shapePoints1 = new Integer[len][2];
		shapePoints2 = new Integer[len][2];

		shapeFace1 = new ArrayList<Integer []>();
		shapeFace2 = new ArrayList<Integer []>();

		int k=0;
		// shapePoints1 is shifted right by viewTilt and shapePoints2 down by viewHeight. Side
		// faces join equal indices of the two.
		for(int i=0; i<shapePoints.length; i++, k++)
		{
			//%% Please note: I took 0 for x axis and 1 for y axis.
			shapePoints1[k][0] = shapePoints[i][0] + viewTilt;
			shapePoints1[k][1] = shapePoints[i][1];

			shapePoints2[k][0] = shapePoints[i][0];
			shapePoints2[k][1] = shapePoints[i][1] + viewHeight;

			if(k==morphPos && addDuplicatePoint)
			{
				k++;
				shapePoints1[k][0] = shapePoints[i][0] + viewTilt;
				shapePoints1[k][1] = shapePoints[i][1];

				shapePoints2[k][0] = shapePoints[i][0];
				shapePoints2[k][1] = shapePoints[i][1] + viewHeight;
			}
		}
	}

	/**
	 * Outlines the face as a closed loop, then fills it. The path is reset first, so each fill
	 * covers this face only.
	 */
	private void drawFace(Canvas canvas, ArrayList<Integer []> shapeFace)
	{
		for(int i=0; i < shapeFace.size(); i ++)
		{
			/**
			 * "shapeFace" is an ArrayList of Integer array of length 2. Each array has x and y value of a point. Hence [i][j], where j is 0-x axis and 1-y axis
			 */
			int k = (i==shapeFace.size()-1? 0: i+1);
			canvas.drawLine(shapeFace.get(i)[0], shapeFace.get(i)[1], shapeFace.get(k)[0], shapeFace.get(k)[1], linePaint);
		}

		path.reset();
		path.moveTo(shapeFace.get(0)[0], shapeFace.get(0)[1]);
		for(int i=0; i<shapeFace.size(); i++)
			path.lineTo(shapeFace.get(i)[0], shapeFace.get(i)[1]);
		canvas.drawPath(path, bgPaint);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		shapeFace1.clear();
		shapeFace2.clear();

		// Only the first iter onDraw calls move the points; later redraws leave them in place.
		// morphPos+1 must be a valid index, and incVals needs two rows of two. E.g. iter 10 with
		// incVals[0] {5,0} moves that vertex 50 px right.
		if(ctr < iter)
		{
		shapePoints1[morphPos][0] += incVals[0][0];
		shapePoints1[morphPos][1] += incVals[0][1];

		shapePoints2[morphPos][0] += incVals[0][0];
		shapePoints2[morphPos][1] += incVals[0][1];

		shapePoints1[morphPos+1][0] += incVals[1][0];
		shapePoints1[morphPos+1][1] += incVals[1][1];

		shapePoints2[morphPos+1][0] += incVals[1][0];
		shapePoints2[morphPos+1][1] += incVals[1][1];
		}

		for(int i=0; i<shapePoints1.length; i++)
		{
			shapeFace1.add(shapePoints1[i]);
			shapeFace2.add(shapePoints2[i]);
		}

		drawFace(canvas, shapeFace1);

		// The last pass pairs index 0 with the last index, which closes the side between the final
		// and first vertex.
		for(int i=0; i < shapePoints1.length; i++)
		{
			int k1 = (i<shapePoints1.length-1? i: 0);
			int k2 = (i<shapePoints1.length-1? i+1: i);

			shapeFace1.clear();
			shapeFace1.add(shapePoints1[k1]);
			shapeFace1.add(shapePoints1[k2]);
			shapeFace1.add(shapePoints2[k2]);
			shapeFace1.add(shapePoints2[k1]);

			drawFace(canvas, shapeFace1);
		}

		// Drawn last so it lies over the side faces.
		drawFace(canvas, shapeFace2);

		// Keeps redrawing until iter frames are drawn. The path is also reset before each face
		// is filled.
		if(ctr < iter-1)
		{
			invalidate();
			path.reset();
		}
		ctr++;
	}

	/**
	 * invalidate only schedules a redraw, so the colors set after it are used. That redraw also
	 * advances the morph one step while fewer than iter frames have been drawn.
	 */
	public void setColors(int newBgCol, int strCol, int bgAlpha)
	{
		super.invalidate();
		bgPaint.setColor(newBgCol);
		linePaint.setColor(strCol);
		bgPaint.setAlpha(bgAlpha);
	}
}

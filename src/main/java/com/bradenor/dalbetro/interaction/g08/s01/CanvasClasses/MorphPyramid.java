package com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws a pyramid as a base polygon plus one triangle from topPoint to each base edge. The base
 * vertices at morphPos and morphPos+1 and the apex move a step on each of the first iter frames.
 */
public class MorphPyramid extends View
{
	public Paint bgPaint = new Paint(), linePaint = new Paint();
	public ArrayList<Integer []> shapeFace;
	public Path path = new Path();

	public int morphPos, iter, ctr, incValShape[][], incValTop[];
	public Integer[] topPoint;
	public Integer[][] shapePoints;

	public MorphPyramid(Context context, Integer[][] shapePoints, int[][] shapePointsIncVal, Integer[] topPoint, int[] topPointIncVal,
						int morphPos, int iter,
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

		// topPoint and both increment arrays are kept by reference, so onDraw moves the caller's
		// topPoint array too. The base points are copied.
		this.topPoint = topPoint;
		this.incValShape = shapePointsIncVal;
		this.incValTop = topPointIncVal;

		this.morphPos = morphPos;
		this.iter = iter;

		ctr = 0;

		// With addDuplicatePoint the vertex at morphPos is stored twice, so incValShape[0] and
		// incValShape[1] can split it into two vertices.
		int len = shapePoints.length;
		if(addDuplicatePoint)
			len = len + 1;

		this.shapePoints = new Integer[len][2];

		shapeFace = new ArrayList<Integer []>();

		int k=0;
		for(int i=0; i<shapePoints.length; i++, k++)
		{
			//%% Please note: I took 0 for x axis and 1 for y axis.
			this.shapePoints[k][0] = shapePoints[i][0];
			this.shapePoints[k][1] = shapePoints[i][1];


			if(k==morphPos && addDuplicatePoint)
			{
				k++;
				this.shapePoints[k][0] = shapePoints[i][0];
				this.shapePoints[k][1] = shapePoints[i][1];
			}
		}
	}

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
		path.lineTo(shapeFace.get(0)[0], shapeFace.get(0)[1]);
		canvas.drawPath(path, bgPaint);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		shapeFace.clear();

		// morphPos+1 must be a valid base index. Only the first iter onDraw calls apply a step;
		// later redraws leave the points in place.
		if(ctr < iter)
		{
		shapePoints[morphPos][0] += incValShape[0][0];
		shapePoints[morphPos][1] += incValShape[0][1];

		shapePoints[morphPos+1][0] += incValShape[1][0];
		shapePoints[morphPos+1][1] += incValShape[1][1];

		topPoint[0] += incValTop[0];
		topPoint[1] += incValTop[1];
		}

		for(int i=0; i<shapePoints.length; i++)
			shapeFace.add(shapePoints[i]);

		drawFace(canvas, shapeFace);

		// The last pass pairs the final vertex with index 0, which closes the base loop.
		for(int i=0; i < shapePoints.length; i++)
		{
			int k1 = (i<shapePoints.length-1? i: 0);
			int k2 = (i<shapePoints.length-1? i+1: i);

			shapeFace.clear();
			shapeFace.add(topPoint);
			shapeFace.add(shapePoints[k1]);
			shapeFace.add(shapePoints[k2]);

			drawFace(canvas, shapeFace);
		}

		// Keeps redrawing until iter frames are drawn. The path is also reset before each face
		// is filled.
		if(ctr < iter-1)
		{
			invalidate();
			path.reset();
		}
		ctr++;
	}

	public void setColors(int newBgCol, int strCol, int bgAlpha)
	{
		super.invalidate();
		bgPaint.setColor(newBgCol);
		linePaint.setColor(strCol);
		bgPaint.setAlpha(bgAlpha);
	}
}

package com.bradenor.dalbetro.interaction.g07.s02.l08.t03.sc01;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.view.View;

import java.util.List;

/*
 * Draws the path through the given points, revealing it
 * with an animated dash effect
 */
public class PathView extends View
{
	public Paint paint;
	public Path path;
	public float length;

	public PathView(Context context, List<Point> points, int delay)
	{
		super(context);
		init(points, delay);
	}

	/**
	 * The dash and gap are each one path length long, so the phase slides the gap over the line.
	 * With a length of 200, phase 1 gives offset 200 (hidden) and phase 0 gives offset 0 (fully
	 * drawn).
	 */
	private static PathEffect createPathEffect(float pathLength,
			float phase, float offset)
	{
		return new DashPathEffect(new float[]
		{ pathLength, pathLength }, Math.max(phase * pathLength, offset));
	}

	public void init(List<Point> points, int delay)
	{
		paint = new Paint();
		paint.setColor(Color.parseColor("#000000"));
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.STROKE);

		// Create a new path through all the given points
		path = new Path();
		// An empty list gives an empty path of length 0, and a single point only moves without
		// drawing.
		for (int i = 0; i < points.size(); i++)
		{
			Point myPoint = points.get(i);
			float x = myPoint.x;
			float y = myPoint.y;
			if (i == 0)
			{
				// Starting point
				path.moveTo(x, y);
			} else
			{
				// Intermediate points
				path.lineTo(x, y);
			}
		}

		// Measure the length of the path
		PathMeasure pm = new PathMeasure(path, false);
		length = pm.getLength();
		// Stays hidden during the start delay, until the listener shows it.
		setVisibility(View.INVISIBLE);
		// ObjectAnimator calls setPhase by this property name, so renaming either one stops the
		// reveal.
		final ObjectAnimator anim = ObjectAnimator.ofFloat(this, "phase",
				1.0f, 0.0f);
		anim.setDuration(800);
		anim.setStartDelay(delay);
		// Enable the path when the animation starts
		anim.addListener(new Animator.AnimatorListener()
		{

			@Override
			public void onAnimationStart(Animator arg0)
			{
				setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animator arg0)
			{

			}

			@Override
			public void onAnimationEnd(Animator arg0)
			{

			}

			@Override
			public void onAnimationCancel(Animator arg0)
			{

			}
		});
		anim.start();

	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Draw the path on the canvas
		canvas.drawPath(path, paint);
	}

	public void setPhase(float phase)
	{
		paint.setPathEffect(createPathEffect(length, phase, 0.0f));
		invalidate();// will call onDraw
	}

}

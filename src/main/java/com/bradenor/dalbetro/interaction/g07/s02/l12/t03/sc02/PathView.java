/*
 * Draws a polyline through the given points and animates it so it appears to be drawn from its
 * first point to its last. init builds the paint and path and measures the path's length. It then
 * starts an ObjectAnimator that drives setPhase from 1 to 0. Each setPhase call installs a dash
 * effect sized from that length and invalidates, so onDraw strokes a longer piece each frame.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l12.t03.sc02;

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

public class PathView extends View {
    public Paint paint;
    public Path path;
    /**
     * Length of the single open contour built in init; it sets the size of both the dash and the
     * gap.
     */
    public float length;

    public PathView(Context context, List<Point> points, int duration) {
        super(context);
        init(points, duration);
    }

    /**
     * Dash and gap are each as long as the whole path, so shifting the pattern by pathLength *
     * phase strokes exactly the first (1 - phase) share of it. With length 300 and phase 0.5 the
     * shift is 150: the first 150 units are drawn and the rest falls in the gap.
     */
    private static PathEffect createPathEffect(float pathLength, float phase, float offset) {
        return new DashPathEffect(new float[] { pathLength, pathLength },
                Math.max(pathLength * phase, offset));
    }

    public void init(List<Point> points, int duration) {
	
        paint = new Paint();
        paint.setColor(Color.parseColor("#630460"));
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);

        path = new Path();
		
        for(int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
		
        PathMeasure pm = new PathMeasure(path, false);
        length = pm.getLength();
		
        // Before the first setPhase the paint has no dash effect and would stroke the whole path
        // at once, so the view stays hidden until the animator reports its start.
        setVisibility(View.INVISIBLE);
		
        // The animator finds setPhase by reflection, so that method must stay public and keep this
        // name and a float parameter.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phase", 1.0f, 0.0f);
        animator.setDuration(2000);
        animator.setStartDelay(duration);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(View.VISIBLE);
            }
			
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
			
            @Override
            public void onAnimationEnd(Animator animation) {
            }
			
            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
		
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    // Called through reflection by the "phase" animator
    public void setPhase(float phase) {
        String.valueOf(phase);
        paint.setPathEffect(createPathEffect(length, phase, 0.0f));
        invalidate();
    }
}

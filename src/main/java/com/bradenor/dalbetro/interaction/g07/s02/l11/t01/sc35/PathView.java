/*
 * Draws a polyline through the given points and animates it appearing from the first point to the
 * last. init builds the path and measures its length, then starts an ObjectAnimator that drives
 * setPhase from 1 to 0. Each setPhase call swaps in a dash effect that reveals more of the stroke,
 * then redraws.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l11.t01.sc35;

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
    public Path path;
    public Paint paint;
    /**
     * Total path length in pixels, measured once in init and used to size the dash.
     */
    public float length;

    public PathView(Context context, List<Point> pointList, int delay) {
        super(context);
        init(pointList, delay);
    }

    /**
     * The dash and the gap are each as long as the whole path, and the phase offset shifts how
     * much of the dash falls on the path. With length 200 and phase 0.25 the offset is 50, so the
     * first 150 pixels are drawn; phase 1 hides the whole path and phase 0 shows all of it.
     */
    private static PathEffect createPathEffect(float pathLength, float phase, float offset) {
        return new DashPathEffect(new float[] { pathLength, pathLength },
                Math.max(phase * pathLength, offset));
    }

    public void init(List<Point> pointList, int timeDuration) {
        paint = new Paint();
        paint.setColor(Color.parseColor("#283593"));
        paint.setStrokeWidth(3.0f);
        paint.setStyle(Paint.Style.STROKE);

        path = new Path();
        int pointNum = 0;
        for (Point point: pointList) {
            // The first point starts the path, and each later point adds a straight segment to it.
            if (pointNum == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
            pointNum++;
        }

        PathMeasure pm = new PathMeasure(path, false);
        length = pm.getLength();
        // Hidden during the start delay because until the first setPhase call the paint has no
        // effect, and the full path would be drawn.
        setVisibility(View.INVISIBLE);
        // The property name phase makes the animator call setPhase on each frame.
        ObjectAnimator animator = ObjectAnimator.ofFloat(PathView.this, "phase", 1.0f, 0.0f);
        animator.setDuration(2000);
        // timeDuration is the wait in milliseconds before the 2000 ms reveal begins.
        animator.setStartDelay(timeDuration);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    /**
     * Replaces the paint's effect with one for this phase, then requests a redraw.
     */
    public void setPhase(float phase) {
        String vals = String.valueOf(phase);
        paint.setPathEffect(createPathEffect(length, phase, 0.0f));
        invalidate();//will call onDraw
    }

}

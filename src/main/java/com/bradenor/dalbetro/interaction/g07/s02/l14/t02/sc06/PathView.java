/*
 * Draws a yellow polyline through the given points and reveals it gradually, as if it were being
 * traced. Setup builds and measures the path, hides the view, and starts an animator that drives
 * setPhase from 1 to 0 over two seconds. Each setPhase call sets a dash effect that hides the
 * untraced part and requests a redraw, and onDraw strokes the path with that paint.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t02.sc06;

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
     * The total path length is used as both the dash and the gap, so a single dash covers the
     * whole line.
     */
    public float length;

    public PathView(Context context, List<Point> pathPoints ,int noOfCycle) {
        super(context);
        init(pathPoints,noOfCycle);
    }

    /**
     * Dash and gap both equal the path length, and the phase shifts where the pattern starts. For
     * example, with length 200 and phase 0.25, the offset is 50, so the first 150 units are drawn.
     * At phase 1 the pattern starts in the gap and nothing shows. Math.max with offset keeps the
     * shift from going below it.
     */
    private static PathEffect createPathEffect(float pathLength, float phase, float offset) {
        return new DashPathEffect(new float[] { pathLength, pathLength },
                Math.max(phase * pathLength, offset));
    }

    public void init(List<Point> pathPoints , int noOfCycle) {
        paint = new Paint();
        paint.setColor(Color.parseColor("#ffff00"));
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        
        path = new Path();
        // The first point starts the path and each later point adds a straight segment. An empty
        // list gives an empty path of length zero.
        for(int i =0 ;i < pathPoints.size();i++) {
        	Point p = pathPoints.get(i);
        	float x = p.x;
        	float y = p.y;
        	if (i == 0) path.moveTo(x, y);
        	else path.lineTo(x, y);
        }

        PathMeasure measure = new PathMeasure(path, false);
        length = measure.getLength();
        setVisibility(View.INVISIBLE);
        
        // animates the dash phase so the path appears to be drawn
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phase", 1.0f, 0.0f);
        animator.setDuration(2000);
        // noOfCycle is used directly as the start delay in milliseconds, so different values
        // stagger several paths. The view stays invisible until the animation starts.
        animator.setStartDelay(noOfCycle);
        animator.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator arg0) {
				setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {
				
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
     * The animator calls this through the property name "phase". Rebuilding the dash effect and
     * invalidating makes onDraw show the newly revealed portion.
     */
    public void setPhase(float phase) {
        float phn =phase;
        String phase_Str = String.valueOf(phn);
        paint.setPathEffect(createPathEffect(length, phase, 0.0f));
        invalidate();
    }
}

/*
 * Keeps one Matrix that maps the drawable onto the view. fitToView resets it to a fitted, centred
 * scale whenever the size or the drawable changes. Touch input then multiplies in pinch zoom and
 * adds pan moves. The zoom is also tracked on its own in scale, relative to the fitted size, so it
 * can be clamped. Every change passes through keepInside before the matrix is applied.
 */
package com.bradenor.dalbetro.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that can be zoomed with two fingers (1x to 4x) and panned while zoomed, for the
 * full-screen question images. A tap without movement still counts as a click.
 */
public class TouchImageView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    /**
     * The whole transform; its scale entries are baseScale times scale.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Scratch array that keepInside reads the matrix entries into.
     */
    private final float[] values = new float[9];
    private final PointF last = new PointF();
    private final PointF start = new PointF();
    /**
     * Zoom relative to the fitted image, kept between MIN_SCALE and MAX_SCALE; it is 1 right after
     * fitToView.
     */
    private float scale = 1f;
    private float baseScale = 1f;
    private boolean dragging = false;
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the total zoom and shrinks the step to match: at scale 3.5 a factor of
                // 1.5 would reach 5.25, so next is 4 and the applied factor is 4 / 3.5, about
                // 1.14.
                float next = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = next / scale;
                scale = next;
                // Scaling around the focus point keeps the spot between the fingers fixed on
                // screen.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitToView();
    }

    /** Centres the image and scales it to fit the view, then resets the zoom. */
    private void fitToView() {
        Drawable d = getDrawable();
        // Returns until the view is laid out and the drawable has a size; during construction the
        // width is still 0.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float sx = (float) getWidth() / d.getIntrinsicWidth();
        float sy = (float) getHeight() / d.getIntrinsicHeight();
        // The smaller ratio fits the whole image. A 540x540 image in a 1080x1920 view gives sx 2
        // and sy about 3.56, so baseScale is 2, and the 1080x1080 result moves down by (1920 -
        // 1080) / 2 = 420.
        baseScale = Math.min(sx, sy);
        scale = 1f;
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * baseScale) / 2f,
                (getHeight() - d.getIntrinsicHeight() * baseScale) / 2f);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so pinches are tracked while the switch below
        // handles panning.
        scaleDetector.onTouchEvent(event);
        PointF current = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(current);
                start.set(current);
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs a zoom above 1 and no pinch in progress.
                if (dragging && !scaleDetector.isInProgress() && scale > MIN_SCALE) {
                    matrix.postTranslate(current.x - last.x, current.y - last.y);
                    keepInside();
                    setImageMatrix(matrix);
                }
                // last is updated on every move, so each translate uses only the distance since
                // the previous event.
                last.set(current);
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // A release within 5 pixels of the press on both axes counts as a tap.
                if (Math.abs(current.x - start.x) < 5 && Math.abs(current.y - start.y) < 5) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // After one finger lifts, panning stays off until the next ACTION_DOWN.
                dragging = false;
                break;
            default:
                break;
        }
        // Consuming every event keeps the following moves and the release coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Stops the zoomed image from being dragged away from the view's edges. */
    private void keepInside() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        matrix.getValues(values);
        // The scale entries include baseScale, so these are the image's size on screen.
        float width = d.getIntrinsicWidth() * values[Matrix.MSCALE_X];
        float height = d.getIntrinsicHeight() * values[Matrix.MSCALE_Y];
        float tx = values[Matrix.MTRANS_X];
        float ty = values[Matrix.MTRANS_Y];
        float dx = fix(tx, getWidth(), width);
        float dy = fix(ty, getHeight(), height);
        if (dx != 0 || dy != 0) {
            matrix.postTranslate(dx, dy);
        }
    }

    /**
     * Returns the shift that brings trans into its allowed range, or 0. Content no larger than the
     * view must lie fully inside: with view 1920 and content 1080 the range is 0 to 840, so trans
     * 900 gives -60. Larger content must cover the view: with view 1080 and content 2160 the range
     * is -1080 to 0, so trans 100 gives -100.
     */
    private static float fix(float trans, float viewSize, float contentSize) {
        float min;
        float max;
        if (contentSize <= viewSize) {
            min = 0;
            max = viewSize - contentSize;
        } else {
            min = viewSize - contentSize;
            max = 0;
        }
        if (trans < min) {
            return min - trans;
        }
        if (trans > max) {
            return max - trans;
        }
        return 0;
    }
}

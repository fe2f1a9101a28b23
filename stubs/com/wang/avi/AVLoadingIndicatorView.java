// Stand-in for the AVLoadingIndicatorView library's view: a spinning ring of dots shown while something loads.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** A loading indicator: eight dots turning in a circle while visible; show() and hide() fade it in and out. */
public class AVLoadingIndicatorView extends View {
    private static final int DOTS = 8;
    private static final long TURN_MS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean shown = true;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFFFFFF);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Only indicatorColor is read here. An indicatorName attribute is ignored, so this
                // stub always draws dots turning in a ring, whereas the library draws the named
                // indicator.
                if ("indicatorColor".equals(attrs.getAttributeName(i))) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    try {
                        paint.setColor(res != 0 ? context.getColor(res) : android.graphics.Color.parseColor(attrs.getAttributeValue(i)));
                    } catch (RuntimeException ignored) {
                    }
                }
            }
        }
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void show() {
        shown = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void smoothToShow() {
        animate().alpha(1f).setDuration(300).start();
        show();
    }

    public void hide() {
        shown = false;
        setVisibility(GONE);
    }

    public void smoothToHide() {
        animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }).start();
    }

    public boolean isShown() {
        return shown && super.isShown();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float dot = radius / 5f;
        float ring = radius - dot;
        int lead = (int) ((SystemClock.uptimeMillis() % TURN_MS) * DOTS / TURN_MS);
        int baseAlpha = paint.getAlpha();
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            int age = (lead - i + DOTS) % DOTS;
            paint.setAlpha(Math.max(40, baseAlpha - age * baseAlpha / DOTS));
            canvas.drawCircle((float) (cx + ring * Math.cos(angle)), (float) (cy + ring * Math.sin(angle)), dot, paint);
        }
        paint.setAlpha(baseAlpha);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}

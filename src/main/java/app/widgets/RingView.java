/*
 * Draws a circular arc or wedge inside a square whose top-left corner is center and whose side is
 * twice the radius. The constructor picks the mode. When filled is set, a solid wedge is drawn
 * with fillPaint only. Otherwise an open arc is stroked, and when outlinedFill is set a wedge in
 * the stroke color at fillAlpha is drawn under it.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class RingView extends View {

  public Paint fillPaint = new Paint();
  public Paint strokePaint = new Paint();
  public RectF bounds = new RectF();
  public int[] center;
  public int radius, startAngle, sweepAngle;
  public boolean filled;
  private boolean outlinedFill;


  public RingView(Context context, int fillColor, int strokeColor, int[] center,
                  int radius, int startAngle, int sweepAngle) {
    super(context);
    fillPaint.setColor(fillColor);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setAlpha(255);
    // strokePaint is not drawn while filled is true; this setup only takes effect if filled is
    // later cleared.
    strokePaint.setStrokeWidth(2);
    strokePaint.setColor(strokeColor);
    strokePaint.setAntiAlias(true);
    fillPaint.setAntiAlias(true);
    this.center = center;
    this.radius = radius;
    this.startAngle = startAngle;
    this.sweepAngle = sweepAngle;
    filled = true;
  }

  public RingView(Context context, int[] center, int strokeColor,
                  int radius, int startAngle, int sweepAngle, int strokeWidth) {
    super(context);
    strokePaint.setStrokeWidth(strokeWidth);
    strokePaint.setColor(strokeColor);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setAntiAlias(true);
    this.center = center;
    this.radius = radius;
    this.startAngle = startAngle;
    this.sweepAngle = sweepAngle;
    filled = false;
  }


  public RingView(Context context, int[] center, int strokeColor,
                  int radius, int startAngle, int sweepAngle, int strokeWidth, int fillAlpha) {
    super(context);
    strokePaint.setStrokeWidth(strokeWidth);
    strokePaint.setColor(strokeColor);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setAntiAlias(true);
    this.center = center;
    this.radius = radius;
    this.startAngle = startAngle;
    this.sweepAngle = sweepAngle;
    fillPaint.setColor(strokeColor);
    fillPaint.setAlpha(fillAlpha);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setAntiAlias(true);
    filled = false;
    outlinedFill = true;
  }

  /**
   * invalidate only queues a redraw, so the new color is in place when onDraw runs.
   */
  public void setStrokeColor(int strokeColor){
    invalidate();
    strokePaint.setColor(strokeColor);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // center {10,20} with radius 5 gives bounds 10,20 to 20,30, so the circle's actual middle is
    // 15,25.
    bounds.set(center[0], center[1], center[0] + radius * 2, center[1]+ radius * 2);
    // Angles are in degrees, clockwise from the positive x axis; true joins the arc ends to the
    // middle, forming a wedge.
    if(filled)
      canvas.drawArc(bounds, startAngle, sweepAngle, true, fillPaint);
    else {
      if (outlinedFill)
        canvas.drawArc(bounds, startAngle, sweepAngle, true, fillPaint);
      canvas.drawArc(bounds, startAngle, sweepAngle, false, strokePaint);
    }
  }

  public void setStrokeWidth(int strokeWidth){
    invalidate();
    strokePaint.setStrokeWidth(strokeWidth);
  }

}

/*
 * Draws one circle, filled or outlined, with a single Paint set up in the constructor; center
 * holds x then y in view pixels.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class CircleView extends View {

    public Paint paint;
    public int[] center;
    public int radius;

  public CircleView(Context context, int color, int[] center,
                    int radius, int strokeWidth, boolean filled) {
    super(context);

    paint = new Paint();
    paint.setColor(color);
    paint.setAntiAlias(true);
    if(filled) {
      paint.setStyle(Paint.Style.FILL);
      paint.setAlpha(255);
    }
    else {
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(strokeWidth);
    }
    this.center=center;
    this.radius= radius;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawCircle(center[0], center[1], radius, paint);
  }
  /**
   * invalidate only schedules a later onDraw, so the color set after it is in place by then;
   * setColor also replaces the paint's alpha with the color's own.
   */
  public void setColors(int color){
    invalidate();
    paint.setColor(color);
  }
}

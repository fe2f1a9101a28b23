/*
 * Draws one straight line between two points with a single Paint. The constructors differ only in
 * float or int coordinates and an optional alpha.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class LineView extends View {

  public Paint paint = new Paint();
  public float startX, startY,endX,endY;
  public boolean visible;

  public LineView(Context context, float startX, float startY, float endX, float endY, int color, int strokeWidth) {
    super(context);
    this.paint.setColor(color);
    this.paint.setAntiAlias(true);
    this.startX = startX;
    this.startY = startY;
    this.endX = endX;
    this.endY = endY;
    // onDraw skips the line while visible is false; each constructor starts it as true.
    visible = true;
    paint.setStrokeWidth(strokeWidth);
  }

  public LineView(Context context, int startX, int startY, int endX, int endY, int color, int strokeWidth) {
    super(context);
    this.paint.setColor(color);
    this.paint.setAntiAlias(true);
    this.startX = startX;
    this.startY =  startY;
    this.endX = endX;
    this.endY = endY;
    visible = true;
    paint.setStrokeWidth(strokeWidth);
  }

  public LineView(Context context, int startX, int startY, int endX, int endY, int color, int strokeWidth, int alpha) {
    super(context);
    this.paint.setColor(color);
    // Alpha is set after setColor because setColor replaces the alpha with the color's own.
    this.paint.setAlpha(alpha);
    this.paint.setAntiAlias(true);
    this.startX = startX;
    this.startY =  startY;
    this.endX = endX;
    this.endY = endY;
    visible = true;
    paint.setStrokeWidth(strokeWidth);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if(visible)
      canvas.drawLine(startX, startY, endX, endY, paint);
  }
  /**
   * invalidate only queues a redraw, so the color set next is in place when onDraw runs.
   */
  public void setColors(int color){
    invalidate();
    paint.setColor(color);
  }

  public void setStrokeWidth(int strokeWidth){
    invalidate();
    paint.setStrokeWidth(strokeWidth);
  }

}

/*
 * Draws one straight dashed line from a start point to an end point, rebuilding a Path on each
 * onDraw and stroking it with the current dash effect. Both constructors set up the same paint and
 * differ only in taking float or int coordinates.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class DashedLineView extends View {

  public Paint paint = new Paint();
  public float startX, startY,endX,endY;
  public Path path;
  public DashPathEffect dashPathEffect;

  public DashedLineView(Context context, float startX, float startY, float endX, float endY, int color, int strokeWidth) {
    super(context);
    paint.setColor(color);
    this.startX = startX;
    this.startY = startY;
    this.endX = endX;
    this.endY = endY;
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
    path = new Path();
    paint.setColor(color);
    // Intervals alternate on and off lengths: 8 pixels drawn, 6 skipped, repeating from phase 0.
    dashPathEffect=new DashPathEffect(new float[]{8,6,8,6}, 0);
  }

  public DashedLineView(Context context, int startX, int startY, int endX, int endY, int color, int strokeWidth) {
    super(context);
    paint.setColor(color);
    this.startX = startX;
    this.startY =  startY;
    this.endX = endX;
    this.endY = endY;
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
    path = new Path();
    paint.setColor(color);
    dashPathEffect=new DashPathEffect(new float[]{8,6,8,6}, 0);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Applied on each draw, so whichever effect dashPathEffect holds at that moment is used.
    paint.setPathEffect(dashPathEffect);
    path.reset();
    path.moveTo(startX, startY);
    path.lineTo(endX, endY);

    canvas.drawPath(path, paint);
  }
  public void setColors(int color){
    invalidate();
    paint.setColor(color);
  }

  public void setStrokeWidth(int strokeWidth){
    invalidate();
    paint.setStrokeWidth(strokeWidth);
  }

  public void setLineType(boolean filledLine){
    // Zero-length gaps turn the dash pattern into a continuous line; false restores the 8-on,
    // 6-off dashes.
    if(filledLine)
      dashPathEffect = new DashPathEffect(new float[]{8,0,8,0}, 0);
    else
      dashPathEffect = new DashPathEffect(new float[]{8,6,8,6}, 0);

    paint.setPathEffect(dashPathEffect);
    invalidate();

  }

}

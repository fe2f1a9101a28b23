/*
 * Draws a closed polygon from a list of points, each x then y: the outline as separate line
 * segments and the interior as one filled Path. The first constructor uses an opaque fill and a
 * 2-pixel outline. The second takes the outline width and sets fill alpha to 0, so only the
 * outline shows.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;

public final class PolygonView extends View {

  public Paint fillPaint = new Paint();
  public Paint strokePaint = new Paint();
  public Path path = new Path();
  public ArrayList<Integer[]> points = new ArrayList<Integer[]>();


  public PolygonView(Context context, ArrayList<Integer[]> points, int fillColor, int strokeColor) {
    super(context);
    strokePaint.setStrokeWidth(2);
    fillPaint.setColor(fillColor);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setAlpha(255);
    strokePaint.setColor(strokeColor);
    strokePaint.setAntiAlias(true);
    fillPaint.setAntiAlias(true);
    this.points = points;
  }

  public PolygonView(Context context, ArrayList<Integer[]> points, int fillColor, int strokeColor, int strokeWidth) {
    super(context);
    strokePaint.setStrokeWidth(strokeWidth);
    fillPaint.setColor(fillColor);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setAlpha(0);
    strokePaint.setColor(strokeColor);
    strokePaint.setAntiAlias(true);
    fillPaint.setAntiAlias(true);
    this.points = points;
  }
  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    path.reset();
    // points needs at least one entry; get(0) throws on an empty list.
    path.moveTo(points.get(0)[0],points.get(0)[1]);
    for(int i=0;i<points.size();i++) {
      path.lineTo(points.get(i)[0], points.get(i)[1]);
      // For points A, B, C the segments are AB, BC and CA, the last one closing back to the first
      // point.
      if(i < points.size() - 1)
        canvas.drawLine(points.get(i)[0],points.get(i)[1],points.get(i+1)[0],points.get(i+1)[1],strokePaint);
      else
        canvas.drawLine(points.get(i)[0],points.get(i)[1],points.get(0)[0],points.get(0)[1],strokePaint);
    }
    // The fill is drawn after the segments, so an opaque fill covers the outline where they
    // overlap.
    canvas.drawPath(path,fillPaint);
  }

}

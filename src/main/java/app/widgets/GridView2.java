/*
 * Draws grid lines in one of three layouts chosen by constructor: a default sheet of alternating
 * strong and faint lines, a custom grid in one paint, or a custom grid with alternating paints.
 * customGrid and alternating select the onDraw branch; dimensions holds two cell counts and
 * cellSize the spacing in pixels.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public final class GridView2 extends View {

  public Paint majorPaint = new Paint();
  public Paint minorPaint = new Paint();
  public int[] dimensions;
  public int cellSize, length;
  public boolean customGrid;
  public boolean alternating;
  
  public GridView2(Context context, int cellSize) {
    super(context);
    majorPaint.setColor(getResources().getColor(R.color.gridline_color));
    majorPaint.setAlpha(255);
    majorPaint.setAntiAlias(true);
    minorPaint.setColor(getResources().getColor(R.color.gridline_color));
    minorPaint.setAlpha(126);
    minorPaint.setAntiAlias(true);
    // length is the height of the vertical lines, taken from MkWidgetUtil.getDpAsPerResolutionX
    // for 550.
    length = MkWidgetUtil.getDpAsPerResolutionX(550);

    this.cellSize = cellSize;
    customGrid = false;
  }

  public GridView2(Context context, int transparency, int cellSize, int[] dimensions) {
    super(context);
    majorPaint.setColor(getResources().getColor(R.color.gridline_color));
    // Only majorPaint is configured, because the non-alternating branch draws with majorPaint
    // alone.
    majorPaint.setAlpha(transparency);
    majorPaint.setAntiAlias(true);
    this.cellSize = cellSize;
    length = (dimensions[1]) * cellSize;
    this.dimensions = dimensions;
    customGrid = true;
    alternating = false;
  }

  public GridView2(Context context, int cellSize, int[] dimensions) {
    super(context);
    majorPaint.setColor(getResources().getColor(R.color.gridline_color));
    majorPaint.setAlpha(255);
    majorPaint.setAntiAlias(true);
    
    minorPaint.setColor(getResources().getColor(R.color.gridline_color));
    minorPaint.setAlpha(100);
    minorPaint.setAntiAlias(true);
    this.cellSize = cellSize;
    length = ((dimensions[1])) * cellSize;
    this.dimensions = dimensions;
    customGrid = true;
    alternating = true;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int i;
    if(customGrid) {
      if (alternating){
        for (i = 0; i <= dimensions[0]; i++)
          canvas.drawLine(i * cellSize, 0, i * cellSize, length, i % 2 == 0 ? majorPaint : minorPaint);

        for (i = 0; i <= dimensions[1]; i++)
          canvas.drawLine(0, i * cellSize, dimensions[0] * cellSize, i * cellSize, i % 2 == 0 ? majorPaint : minorPaint);
      }
      else {
        for (i = 0; i <= dimensions[1]; i++)
          canvas.drawLine(i * cellSize, 0, i * cellSize, dimensions[0] * cellSize, majorPaint);

        for (i = 0; i <= (dimensions[0]); i++)
          canvas.drawLine(0, i * cellSize, dimensions[1] * cellSize, i * cellSize, majorPaint);
      }
    }
    else {
      for(i=0;i<41;i++)
        canvas.drawLine(i * cellSize, 0, i*cellSize, length,i%2 == 0 ? majorPaint : minorPaint);

      // Integer division sets the count: length 1100 and cellSize 50 give 23 lines at y 0 to 1100.
      for(i=0;i<=(length/cellSize);i++)
        canvas.drawLine(0,i*cellSize,MkWidgetUtil.getDpAsPerResolutionX(1000),i*cellSize,i%2 == 0 ? majorPaint : minorPaint);
    }
  }



  /**
   * setColor also replaces each paint's alpha with the color's own alpha.
   */
  public void setColors(int color){
    invalidate();
    if(majorPaint != null)
      majorPaint.setColor(color);
    if(minorPaint != null)
      minorPaint.setColor(color);
  }
}

/*
 * Draws text labels at given points, either a single string or a list of strings paired by index
 * with a list of positions. singleLabel, set only by the single-label constructor, picks the mode.
 * Color, alpha, text size and the optional typeface are fixed in the constructor.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import java.util.ArrayList;

public final class LabelView extends View {

  public Paint paint = new Paint();
  public ArrayList<Integer[]> positions = new ArrayList<Integer[]>();
  public ArrayList<String> labels = new ArrayList<>();
  public Integer[] position;
  public String text;
  public boolean singleLabel;


  public LabelView(Context context, ArrayList<Integer[]> positions, ArrayList<String> labels,
                   int color, float textSize, int alpha) {
    super(context);
    paint.setColor(color);
    paint.setAlpha(alpha);
    paint.setTextSize(textSize);
    this.labels = labels;
    this.positions = positions;
  }

  public LabelView(Context context, ArrayList<Integer[]> positions, ArrayList<String> labels,
                   int color, float textSize, int alpha, Typeface type) {
    super(context);
    paint.setColor(color);
    paint.setAlpha(alpha);
    paint.setTextSize(textSize);
    paint.setTypeface(type);
    this.labels = labels;
    this.positions = positions;
  }
  public LabelView(Context context, Integer[] position, String label,
                   int color, float textSize, int alpha, Typeface type) {
    super(context);
    paint.setColor(color);
    paint.setAlpha(alpha);
    paint.setTextSize(textSize);
    paint.setTypeface(type);
    singleLabel = true;
    this.position = position;
    text = label;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Each position is x then y, with y as the text baseline; in list mode nothing is drawn unless
    // both lists have the same size, so three labels with two positions draw nothing.
    if(singleLabel)
      canvas.drawText(text, position[0],position[1] , paint);
    else if(labels.size() == positions.size())
    for(int i=0;i<positions.size();i++) {
        canvas.drawText(labels.get(i), positions.get(i)[0],
                positions.get(i)[1] , paint);
    }
  }
  /**
   * There is no invalidate here, so the new color shows at the next redraw; setColor also replaces
   * the alpha set in the constructor.
   */
  public void setColor(int color){
    paint.setColor(color);
  }
}

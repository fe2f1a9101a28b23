/*
 * Separates list rows: getItemOffsets leaves a gap of height pixels under every row, and onDraw
 * fills each gap beneath the rows, with the divider paint for every laid-out child but the last
 * and the background paint for that one.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a one-pixel line in the divider colour under every row of a list but the last, on the
 * background colour that fills the gap it leaves.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    public final Paint dividerPaint = new Paint();
    public final Paint backgroundPaint = new Paint();
    public int height = 1;

    public DividerDecoration(int dividerColor, int backgroundColor) {
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is inset, so with height 1 each row gets a one-pixel strip below it and
        // nothing above.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            int bottom = top + height;
            // The last child laid out, not necessarily the adapter's last item, takes the
            // background: with 5 children, i = 4.
            c.drawRect(left, top, right, bottom, i < count - 1 ? dividerPaint : backgroundPaint);
        }
    }
}

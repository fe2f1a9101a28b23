/*
 * Spaces the items of a RecyclerView grid evenly by working out each item's offsets from its
 * adapter position, the span count and the spacing in pixels. Callers set the three public fields
 * before the decoration is used; the defaults give one column and no spacing.
 */
package app.util2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public boolean includeEdge;
    public int spacing;
    public int spanCount;

    public GridSpacingDecoration() {
        this.spanCount = 1;
        this.spacing = 0;
        this.includeEdge = false;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getClass();
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = 0;
        if (holder != null) {
            position = holder.getAdapterPosition();
        } else {
            position = -1;
        }
        // This is the column within the row: with spanCount 3, position 4 gives column 1. A
        // missing holder gives position -1, so the column is also -1.
        int column = position % this.spanCount;
        if (this.includeEdge) {
            // With edges, each column's left and right shares add up to the spacing: spacing 30,
            // spanCount 3, column 1 gives left 20 and right 20. Only the first row also gets top
            // spacing.
            outRect.left = this.spacing - ((column * this.spacing) / this.spanCount);
            outRect.right = ((column + 1) * this.spacing) / this.spanCount;
            if (position < this.spanCount) {
                outRect.top = this.spacing;
            }
            outRect.bottom = this.spacing;
            return;
        }
        // Without edges, the outer sides get no gap: column 0 gets left 0 and the last column gets
        // right 0. Every row except the first gets a top gap.
        outRect.left = (column * this.spacing) / this.spanCount;
        outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
        if (position >= this.spanCount) {
            outRect.top = this.spacing;
        }
    }
}

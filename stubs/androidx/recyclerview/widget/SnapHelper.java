// Stand-in for androidx.recyclerview's SnapHelper: after a fling or drag ends, scrolls its
// RecyclerView so that the row nearest the middle is centred.
package androidx.recyclerview.widget;

import android.view.MotionEvent;
import android.view.View;

public abstract class SnapHelper {
    RecyclerView mRecyclerView;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        mRecyclerView = recyclerView;
        if (recyclerView == null) {
            return;
        }
        // Unlike the library, which snaps through fling and scroll listeners with a smooth scroll
        // once scrolling goes idle, this stub replaces the view's touch listener and jumps there
        // with scrollTo on touch up or cancel.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            snapToTargetExistingView();
                        }
                    });
                }
                return false;
            }
        });
    }

    /** The row to snap to: the one whose centre is nearest the RecyclerView's centre. */
    View findSnapView() {
        RecyclerView rv = mRecyclerView;
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm == null) {
            return null;
        }
        boolean horizontal = lm.canScrollHorizontally();
        int center = horizontal ? rv.getScrollX() + rv.getWidth() / 2 : rv.getScrollY() + rv.getHeight() / 2;
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    void snapToTargetExistingView() {
        RecyclerView rv = mRecyclerView;
        if (rv == null || rv.getLayoutManager() == null) {
            return;
        }
        View snap = findSnapView();
        if (snap == null) {
            return;
        }
        if (rv.getLayoutManager().canScrollHorizontally()) {
            int childCenter = (snap.getLeft() + snap.getRight()) / 2;
            rv.scrollTo(childCenter - rv.getWidth() / 2, rv.getScrollY());
        } else {
            int childCenter = (snap.getTop() + snap.getBottom()) / 2;
            rv.scrollTo(rv.getScrollX(), childCenter - rv.getHeight() / 2);
        }
    }
}

// Stand-in for androidx.coordinatorlayout's CoordinatorLayout: a FrameLayout whose scrolling content (a child with
// app:layout_behavior set to the app bar's scrolling-view behaviour) is placed below the app bar child.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Unlike AndroidX, this stub creates and runs no Behavior objects. The app:layout_behavior name is
 * only checked for ScrollingViewBehavior, and it only places the content under the app bar. Nested
 * scrolling and anchors do nothing here, and the app bar never collapses or scrolls away.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        /** The app:layout_behavior the child names (a class name), or null. */
        String behavior;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            int id = c.getResources().getIdentifier("layout_behavior", "attr", c.getPackageName());
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ((id != 0 && attrs.getAttributeNameResource(i) == id) || "layout_behavior".equals(attrs.getAttributeName(i))) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    behavior = res != 0 ? c.getString(res) : attrs.getAttributeValue(i);
                    break;
                }
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    private static boolean isScrollingContent(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams && ((LayoutParams) lp).behavior != null
                && ((LayoutParams) lp).behavior.contains("ScrollingViewBehavior");
    }

    private View findAppBar() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getClass().getName().endsWith("AppBarLayout")) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View appBar = findAppBar();
        if (appBar == null) {
            return;
        }
        int available = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - appBar.getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && isScrollingContent(child)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int width = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin);
                int height = Math.max(0, available - lp.topMargin - lp.bottomMargin);
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0, lp.width),
                        lp.height == ViewGroup.LayoutParams.WRAP_CONTENT
                                ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                                : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View appBar = findAppBar();
        if (appBar == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && isScrollingContent(child)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childTop = appBar.getBottom() + lp.topMargin;
                child.layout(child.getLeft(), childTop, child.getLeft() + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
            }
        }
    }
}

// Stand-in for the fast-scroll RecyclerView library's FastScrollRecyclerView: a RecyclerView with a draggable thumb and a section-name popup.
package com.simplecityapps.recyclerview_fastscroll.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with a thumb on its right edge showing where the list is. Dragging the thumb
 * jumps through the list; while dragging, the adapter's section name for that place is shown in a
 * bubble beside the thumb.
 */
public class FastScrollRecyclerView extends RecyclerView {

    /** An adapter that names the section of each position (e.g. its first letter). */
    public interface SectionedAdapter {
        String getSectionName(int position);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint popupPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint popupTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbWidth;
    private final float thumbHeight;
    private final float popupSize;
    private boolean dragging;
    private float dragFraction;
    private boolean fastScrollEnabled = true;

    public FastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        thumbWidth = 6 * density;
        thumbHeight = 48 * density;
        popupSize = 64 * density;
        // Colours and sizes are fixed here and no layout attributes are read; the library takes
        // thumb, track and popup colours from XML.
        trackPaint.setColor(0x1F000000);
        thumbPaint.setColor(0xFF757575);
        popupPaint.setColor(0xFF3F51B5);
        popupTextPaint.setColor(0xFFFFFFFF);
        popupTextPaint.setTextAlign(Paint.Align.CENTER);
        popupTextPaint.setTextSize(32 * getResources().getDisplayMetrics().scaledDensity);
        setWillNotDraw(false);
    }

    public void setFastScrollEnabled(boolean enabled) {
        fastScrollEnabled = enabled;
        invalidate();
    }

    private int itemCount() {
        Adapter adapter = getAdapter();
        return adapter != null ? adapter.getItemCount() : 0;
    }

    /** Where the list is, from 0 (top) to 1 (end), from the first shown row. */
    private float scrollFraction() {
        if (dragging) {
            return dragFraction;
        }
        int count = itemCount();
        if (count <= 1 || getChildCount() == 0) {
            return 0f;
        }
        int first = getChildAdapterPosition(getChildAt(0));
        // Place comes from the first shown row's index, not pixel offsets as in the library: row
        // 50 of 101 rows gives 50 / 100 = 0.5.
        return Math.max(0f, Math.min(1f, first / (float) (count - 1)));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The thumb shows whenever fast scroll is on and the list is non-empty and taller than the
        // thumb; the library hides it after an idle delay by default.
        if (!fastScrollEnabled || itemCount() == 0 || getHeight() <= thumbHeight) {
            return;
        }
        float right = getWidth() - getPaddingRight();
        float left = right - thumbWidth;
        canvas.drawRect(left, getPaddingTop(), right, getHeight() - getPaddingBottom(), trackPaint);
        float top = thumbTop();
        canvas.drawRoundRect(new RectF(left, top, right, top + thumbHeight), thumbWidth / 2, thumbWidth / 2, thumbPaint);
        if (dragging) {
            String name = sectionNameAt(positionFor(dragFraction));
            if (name != null && !name.isEmpty()) {
                float cx = left - popupSize;
                float cy = Math.max(popupSize / 2f, top + thumbHeight / 2f - popupSize / 2f);
                canvas.drawCircle(cx, cy, popupSize / 2f, popupPaint);
                canvas.drawText(name, cx, cy + popupTextPaint.getTextSize() / 3f, popupTextPaint);
            }
        }
    }

    private float thumbTop() {
        float range = getHeight() - getPaddingTop() - getPaddingBottom() - thumbHeight;
        return getPaddingTop() + range * scrollFraction();
    }

    private int positionFor(float fraction) {
        int count = itemCount();
        return Math.max(0, Math.min(count - 1, Math.round(fraction * (count - 1))));
    }

    private String sectionNameAt(int position) {
        Adapter adapter = getAdapter();
        if (adapter instanceof SectionedAdapter && position >= 0 && position < itemCount()) {
            return ((SectionedAdapter) adapter).getSectionName(position);
        }
        return null;
    }

    private boolean onThumbArea(float x) {
        return x >= getWidth() - getPaddingRight() - thumbWidth * 4;
    }

    private void dragTo(float y) {
        float range = getHeight() - getPaddingTop() - getPaddingBottom() - thumbHeight;
        if (range <= 0) {
            return;
        }
        dragFraction = Math.max(0f, Math.min(1f, (y - getPaddingTop() - thumbHeight / 2f) / range));
        scrollToPosition(positionFor(dragFraction));
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (fastScrollEnabled && ev.getActionMasked() == MotionEvent.ACTION_DOWN && itemCount() > 0 && onThumbArea(ev.getX())) {
            dragging = true;
            dragTo(ev.getY());
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    dragTo(ev.getY());
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    invalidate();
                    return true;
                default:
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}

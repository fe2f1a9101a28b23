// Stand-in for hellocharts' PieChartView: draws the slices of its data as a pie and reports the touched slice.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;

/** A pie chart: each slice's angle is its share of the values' total, starting at 12 o'clock, clockwise. */
public class PieChartView extends View {
    private PieChartData data = new PieChartData();
    private PieChartOnValueSelectListener listener;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int selected = -1;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slicePaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPieChartData(PieChartData data) {
        // A null argument gives empty data here, so nothing is drawn because the total is zero;
        // hellocharts instead substitutes generated dummy data.
        this.data = data != null ? data : new PieChartData();
        selected = -1;
        invalidate();
    }

    public PieChartData getPieChartData() {
        return data;
    }

    public void setOnValueTouchListener(PieChartOnValueSelectListener listener) {
        this.listener = listener;
    }

    public PieChartOnValueSelectListener getOnValueTouchListener() {
        return listener;
    }

    private float total() {
        float sum = 0;
        for (SliceValue v : data.getValues()) {
            sum += Math.abs(v.getValue());
        }
        return sum;
    }

    private void computeOval() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float d = Math.min(w, h);
        float left = getPaddingLeft() + (w - d) / 2f;
        float top = getPaddingTop() + (h - d) / 2f;
        oval.set(left, top, left + d, top + d);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sum = total();
        if (sum <= 0) {
            return;
        }
        computeOval();
        List<SliceValue> values = data.getValues();
        float start = -90f;
        float radius = oval.width() / 2f;
        for (int i = 0; i < values.size(); i++) {
            SliceValue v = values.get(i);
            float sweep = 360f * Math.abs(v.getValue()) / sum;
            slicePaint.setColor(v.getColor());
            RectF arcOval = oval;
            if (i == selected) {
                float grow = radius * 0.05f;
                arcOval = new RectF(oval.left - grow, oval.top - grow, oval.right + grow, oval.bottom + grow);
            }
            canvas.drawArc(arcOval, start, sweep, true, slicePaint);
            if (data.hasLabels() && sweep > 10) {
                double mid = Math.toRadians(start + sweep / 2f);
                float lx = (float) (oval.centerX() + Math.cos(mid) * radius * 0.65);
                float ly = (float) (oval.centerY() + Math.sin(mid) * radius * 0.65);
                String text = v.getLabel() != null ? v.getLabel() : String.valueOf((int) v.getValue());
                canvas.drawText(text, lx, ly, labelPaint);
            }
            start += sweep;
        }
        if (data.hasCenterCircle()) {
            slicePaint.setColor(Color.WHITE);
            canvas.drawCircle(oval.centerX(), oval.centerY(), radius * 0.6f, slicePaint);
        }
    }

    /** The index of the slice under the point, or -1. */
    public int sliceAt(float x, float y) {
        float sum = total();
        if (sum <= 0) {
            return -1;
        }
        computeOval();
        float dx = x - oval.centerX();
        float dy = y - oval.centerY();
        if (Math.sqrt(dx * dx + dy * dy) > oval.width() / 2f) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) + 90f;
        if (angle < 0) {
            angle += 360f;
        }
        List<SliceValue> values = data.getValues();
        float start = 0;
        for (int i = 0; i < values.size(); i++) {
            float sweep = 360f * Math.abs(values.get(i).getValue()) / sum;
            if (angle >= start && angle < start + sweep) {
                return i;
            }
            start += sweep;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                int index = sliceAt(event.getX(), event.getY());
                selected = index;
                invalidate();
                if (listener != null) {
                    if (index >= 0) {
                        listener.onValueSelected(index, data.getValues().get(index));
                    } else {
                        listener.onValueDeselected();
                    }
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

// Stand-in for hellocharts' LineChartView: draws the lines of its data (points, labels, fill) with their axes on a Canvas.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;

/**
 * A line chart. The visible range covers every point of every line; the X axis is drawn along the
 * bottom and the Y axis along the left, each with its labels and name.
 */
public class LineChartView extends View {
    private static final int LABEL_COUNT = 5;

    private LineChartData data = new LineChartData();
    private boolean zoomEnabled = true;
    private final Viewport viewport = new Viewport();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;
    private float scaledDensity;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStyle(Paint.Style.FILL);
        axisPaint.setStrokeWidth(1);
    }

    public void setLineChartData(LineChartData data) {
        // A null argument gives empty data in this stub, so the visible range falls back to 0..1
        // on both axes; hellocharts instead substitutes generated dummy data.
        this.data = data != null ? data : new LineChartData();
        computeViewport();
        invalidate();
    }

    public LineChartData getLineChartData() {
        return data;
    }

    public void setZoomEnabled(boolean enabled) {
        // Only the flag is stored in this stub, which handles no touches; in hellocharts an
        // enabled chart lets the user zoom it by touch.
        zoomEnabled = enabled;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public Viewport getCurrentViewport() {
        return new Viewport(viewport);
    }

    private void computeViewport() {
        boolean any = false;
        float minX = 0, maxX = 0, minY = 0, maxY = 0;
        for (Line line : data.getLines()) {
            for (PointValue p : line.getValues()) {
                if (!any) {
                    minX = maxX = p.getX();
                    minY = maxY = p.getY();
                    any = true;
                } else {
                    minX = Math.min(minX, p.getX());
                    maxX = Math.max(maxX, p.getX());
                    minY = Math.min(minY, p.getY());
                    maxY = Math.max(maxY, p.getY());
                }
            }
        }
        if (!any) {
            viewport.set(0, 1, 1, 0);
            return;
        }
        if (maxX == minX) {
            maxX = minX + 1;
        }
        if (maxY == minY) {
            maxY = minY + 1;
        }
        viewport.set(minX, maxY, maxX, minY);
    }

    private float left;
    private float top;
    private float right;
    private float bottom;

    private float px(float x) {
        return left + (right - left) * (x - viewport.left) / viewport.width();
    }

    private float py(float y) {
        return bottom - (bottom - top) * (y - viewport.bottom) / viewport.height();
    }

    private static String format(float v) {
        if (Math.abs(v - Math.round(v)) < 0.01f) {
            return String.valueOf(Math.round(v));
        }
        return String.format(java.util.Locale.US, "%.1f", v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Axis axisX = data.getAxisXBottom();
        Axis axisY = data.getAxisYLeft();
        float pad = 8 * density;
        left = getPaddingLeft() + pad;
        top = getPaddingTop() + pad;
        right = getWidth() - getPaddingRight() - pad;
        bottom = getHeight() - getPaddingBottom() - pad;
        if (axisY != null) {
            textPaint.setTextSize(axisY.getTextSize() * scaledDensity);
            left += textPaint.measureText("0000") + (axisY.getName() != null ? textPaint.getTextSize() * 1.5f : 0);
        }
        if (axisX != null) {
            textPaint.setTextSize(axisX.getTextSize() * scaledDensity);
            bottom -= textPaint.getTextSize() * 1.5f + (axisX.getName() != null ? textPaint.getTextSize() * 1.5f : 0);
        }
        if (right <= left || bottom <= top) {
            return;
        }
        drawAxes(canvas, axisX, axisY);
        for (Line line : data.getLines()) {
            drawLine(canvas, line);
        }
    }

    private void drawAxes(Canvas canvas, Axis axisX, Axis axisY) {
        if (axisX != null) {
            textPaint.setTextSize(axisX.getTextSize() * scaledDensity);
            textPaint.setColor(axisX.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            axisPaint.setColor(axisX.getLineColor());
            canvas.drawLine(left, bottom, right, bottom, axisPaint);
            for (int i = 0; i <= LABEL_COUNT; i++) {
                float value = viewport.left + viewport.width() * i / LABEL_COUNT;
                float x = px(value);
                if (axisX.hasLines()) {
                    canvas.drawLine(x, top, x, bottom, axisPaint);
                }
                canvas.drawText(format(value), x, bottom + textPaint.getTextSize() * 1.2f, textPaint);
            }
            if (axisX.getName() != null) {
                canvas.drawText(axisX.getName(), (left + right) / 2f, bottom + textPaint.getTextSize() * 2.6f, textPaint);
            }
        }
        if (axisY != null) {
            textPaint.setTextSize(axisY.getTextSize() * scaledDensity);
            textPaint.setColor(axisY.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            axisPaint.setColor(axisY.getLineColor());
            canvas.drawLine(left, top, left, bottom, axisPaint);
            for (int i = 0; i <= LABEL_COUNT; i++) {
                float value = viewport.bottom + viewport.height() * i / LABEL_COUNT;
                float y = py(value);
                if (axisY.hasLines()) {
                    canvas.drawLine(left, y, right, y, axisPaint);
                }
                canvas.drawText(format(value), left - 4 * density, y + textPaint.getTextSize() / 3f, textPaint);
            }
            if (axisY.getName() != null) {
                canvas.save();
                float x = getPaddingLeft() + textPaint.getTextSize();
                float y = (top + bottom) / 2f;
                canvas.rotate(-90, x, y);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(axisY.getName(), x, y, textPaint);
                canvas.restore();
            }
        }
    }

    private Path buildPath(Line line) {
        Path path = new Path();
        int n = line.getValues().size();
        for (int i = 0; i < n; i++) {
            float x = px(line.getValues().get(i).getX());
            float y = py(line.getValues().get(i).getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (line.isCubic()) {
                float prevX = px(line.getValues().get(i - 1).getX());
                float prevY = py(line.getValues().get(i - 1).getY());
                float midX = (prevX + x) / 2f;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        return path;
    }

    private void drawLine(Canvas canvas, Line line) {
        if (line.getValues().isEmpty()) {
            return;
        }
        Path path = buildPath(line);
        if (line.isFilled()) {
            Path area = new Path(path);
            area.lineTo(px(line.getValues().get(line.getValues().size() - 1).getX()), bottom);
            area.lineTo(px(line.getValues().get(0).getX()), bottom);
            area.close();
            fillPaint.setColor(line.getColor());
            // This stub always uses an alpha of 64, whereas hellocharts takes the line's own area
            // transparency, which is 64 only by default.
            fillPaint.setAlpha(64);
            canvas.drawPath(area, fillPaint);
        }
        if (line.hasLines()) {
            linePaint.setColor(line.getColor());
            linePaint.setStrokeWidth(line.getStrokeWidth() * density);
            canvas.drawPath(path, linePaint);
        }
        float radius = line.getPointRadius() * density;
        pointPaint.setColor(line.getColor());
        textPaint.setTextSize(12 * scaledDensity);
        textPaint.setColor(line.getColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (PointValue p : line.getValues()) {
            float x = px(p.getX());
            float y = py(p.getY());
            if (line.hasPoints()) {
                if (line.getShape() == ValueShape.SQUARE) {
                    canvas.drawRect(x - radius, y - radius, x + radius, y + radius, pointPaint);
                } else if (line.getShape() == ValueShape.DIAMOND) {
                    Path diamond = new Path();
                    diamond.moveTo(x, y - radius);
                    diamond.lineTo(x + radius, y);
                    diamond.lineTo(x, y + radius);
                    diamond.lineTo(x - radius, y);
                    diamond.close();
                    canvas.drawPath(diamond, pointPaint);
                } else {
                    canvas.drawCircle(x, y, radius, pointPaint);
                }
            }
            // Labels of a line set to show them only for the selected value never appear in this
            // stub, which has no point selection; hellocharts draws them for the touched point.
            if (line.hasLabels() && !line.hasLabelsOnlyForSelected()) {
                canvas.drawText(format(p.getY()), x, y - radius - 4 * density, textPaint);
            }
        }
    }
}

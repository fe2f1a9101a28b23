// Stand-in for hellocharts' LineChartView: draws the lines of its data (points, labels, fill) with their axes on a Canvas.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import de.b_2;
import de.e_2;
import de.f_2;
import de.h_2;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;

/**
 * A line chart. The visible range covers every point of every line; the X axis is drawn along the
 * bottom and the Y axis along the left, each with its labels and name.
 */
public class LineChartView extends View {
    private static final int LABEL_COUNT = 5;

    private f_2 data = new f_2();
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

    public void setLineChartData(f_2 data) {
        this.data = data != null ? data : new f_2();
        computeViewport();
        invalidate();
    }

    public f_2 getLineChartData() {
        return data;
    }

    public void setZoomEnabled(boolean enabled) {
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
        for (e_2 line : data.lines) {
            for (h_2 p : line.values) {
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
        b_2 axisX = data.a;
        b_2 axisY = data.b;
        float pad = 8 * density;
        left = getPaddingLeft() + pad;
        top = getPaddingTop() + pad;
        right = getWidth() - getPaddingRight() - pad;
        bottom = getHeight() - getPaddingBottom() - pad;
        if (axisY != null) {
            textPaint.setTextSize(axisY.a * scaledDensity);
            left += textPaint.measureText("0000") + (axisY.d != null ? textPaint.getTextSize() * 1.5f : 0);
        }
        if (axisX != null) {
            textPaint.setTextSize(axisX.a * scaledDensity);
            bottom -= textPaint.getTextSize() * 1.5f + (axisX.d != null ? textPaint.getTextSize() * 1.5f : 0);
        }
        if (right <= left || bottom <= top) {
            return;
        }
        drawAxes(canvas, axisX, axisY);
        for (e_2 line : data.lines) {
            drawLine(canvas, line);
        }
    }

    private void drawAxes(Canvas canvas, b_2 axisX, b_2 axisY) {
        if (axisX != null) {
            textPaint.setTextSize(axisX.a * scaledDensity);
            textPaint.setColor(axisX.h);
            textPaint.setTextAlign(Paint.Align.CENTER);
            axisPaint.setColor(axisX.i);
            canvas.drawLine(left, bottom, right, bottom, axisPaint);
            for (int i = 0; i <= LABEL_COUNT; i++) {
                float value = viewport.left + viewport.width() * i / LABEL_COUNT;
                float x = px(value);
                if (axisX.f) {
                    canvas.drawLine(x, top, x, bottom, axisPaint);
                }
                canvas.drawText(format(value), x, bottom + textPaint.getTextSize() * 1.2f, textPaint);
            }
            if (axisX.d != null) {
                canvas.drawText(axisX.d, (left + right) / 2f, bottom + textPaint.getTextSize() * 2.6f, textPaint);
            }
        }
        if (axisY != null) {
            textPaint.setTextSize(axisY.a * scaledDensity);
            textPaint.setColor(axisY.h);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            axisPaint.setColor(axisY.i);
            canvas.drawLine(left, top, left, bottom, axisPaint);
            for (int i = 0; i <= LABEL_COUNT; i++) {
                float value = viewport.bottom + viewport.height() * i / LABEL_COUNT;
                float y = py(value);
                if (axisY.f) {
                    canvas.drawLine(left, y, right, y, axisPaint);
                }
                canvas.drawText(format(value), left - 4 * density, y + textPaint.getTextSize() / 3f, textPaint);
            }
            if (axisY.d != null) {
                canvas.save();
                float x = getPaddingLeft() + textPaint.getTextSize();
                float y = (top + bottom) / 2f;
                canvas.rotate(-90, x, y);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(axisY.d, x, y, textPaint);
                canvas.restore();
            }
        }
    }

    private Path buildPath(e_2 line) {
        Path path = new Path();
        int n = line.values.size();
        for (int i = 0; i < n; i++) {
            float x = px(line.values.get(i).getX());
            float y = py(line.values.get(i).getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (line.cubic) {
                float prevX = px(line.values.get(i - 1).getX());
                float prevY = py(line.values.get(i - 1).getY());
                float midX = (prevX + x) / 2f;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        return path;
    }

    private void drawLine(Canvas canvas, e_2 line) {
        if (line.values.isEmpty()) {
            return;
        }
        Path path = buildPath(line);
        if (line.l) {
            Path area = new Path(path);
            area.lineTo(px(line.values.get(line.values.size() - 1).getX()), bottom);
            area.lineTo(px(line.values.get(0).getX()), bottom);
            area.close();
            fillPaint.setColor(line.color);
            fillPaint.setAlpha(64);
            canvas.drawPath(area, fillPaint);
        }
        if (line.g) {
            linePaint.setColor(line.color);
            linePaint.setStrokeWidth(line.d * density);
            canvas.drawPath(path, linePaint);
        }
        float radius = line.pointRadius * density;
        pointPaint.setColor(line.color);
        textPaint.setTextSize(12 * scaledDensity);
        textPaint.setColor(line.color);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (h_2 p : line.values) {
            float x = px(p.getX());
            float y = py(p.getY());
            if (line.f) {
                if (line.m == ValueShape.SQUARE) {
                    canvas.drawRect(x - radius, y - radius, x + radius, y + radius, pointPaint);
                } else if (line.m == ValueShape.DIAMOND) {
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
            if (line.i && !line.h) {
                canvas.drawText(format(p.getY()), x, y - radius - 4 * density, textPaint);
            }
        }
    }
}

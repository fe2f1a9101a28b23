// Stand-in for the android-pdfview library's PDFView.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * Shows the pages of a PDF file, one after another, rendered with Android's PdfRenderer. Pages can
 * be dragged and pinch-zoomed.
 */
public class PDFView extends View {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 10f;
    private static final int PAGE_GAP = 8;

    /** Zoom factor (1 fits the page width to the view). */
    private float zoom = 1f;
    /** Current horizontal offset of the pages, in pixels (zero or negative). */
    private float currentXOffset;
    /** Current vertical offset of the pages, in pixels (zero or negative). */
    private float currentYOffset;

    private File file;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private boolean vertical = true;
    private final SparseArray<Bitmap> pageCache = new SparseArray<>();
    private float pageWidth;
    private float pageHeight;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;

    /** What to load and how to show it; load() shows it. */
    public class Configurator {
        final File source;
        /** True shows the pages one under another; false side by side. */
        private boolean swipeVertical = true;

        Configurator(File source) {
            this.source = source;
        }

        public Configurator swipeVertical(boolean vertical) {
            swipeVertical = vertical;
            return this;
        }

        public void load() {
            PDFView.this.load(source, swipeVertical);
        }
    }

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.LTGRAY);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                zoomCenteredTo(newZoom, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                moveTo(currentXOffset - dx, currentYOffset - dy);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    void load(File source, boolean verticalPages) {
        recycle();
        this.file = source;
        this.vertical = verticalPages;
        try {
            // The document is opened and measured on the calling thread, and a file that cannot be
            // opened throws IllegalStateException at once; the android-pdfview library instead
            // decodes the document in a background task.
            descriptor = ParcelFileDescriptor.open(source, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot open " + source, e);
        }
        zoom = 1f;
        currentXOffset = 0;
        currentYOffset = 0;
        measurePages();
        invalidate();
    }

    public int getPageCount() {
        return renderer != null ? renderer.getPageCount() : 0;
    }

    public File getFile() {
        return file;
    }

    public float getZoom() {
        return zoom;
    }

    public float getCurrentXOffset() {
        return currentXOffset;
    }

    public float getCurrentYOffset() {
        return currentYOffset;
    }

    /** Re-renders the pages at the current zoom. */
    public void loadPages() {
        clearCache();
        measurePages();
        moveTo(currentXOffset, currentYOffset);
        invalidate();
    }

    /** Moves the pages so their top-left corner is at (x, y), kept within the pages' extent. */
    public void moveTo(float x, float y) {
        float contentW = contentWidth();
        float contentH = contentHeight();
        currentXOffset = contentW <= getWidth() ? (getWidth() - contentW) / 2f : Math.max(getWidth() - contentW, Math.min(0, x));
        currentYOffset = contentH <= getHeight() ? 0 : Math.max(getHeight() - contentH, Math.min(0, y));
        invalidate();
    }

    public void zoomTo(float zoom) {
        this.zoom = zoom;
        loadPages();
    }

    private void zoomCenteredTo(float newZoom, float focusX, float focusY) {
        float ratio = newZoom / zoom;
        float x = focusX - (focusX - currentXOffset) * ratio;
        float y = focusY - (focusY - currentYOffset) * ratio;
        zoom = newZoom;
        clearCache();
        measurePages();
        moveTo(x, y);
    }

    public void recycle() {
        clearCache();
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
            descriptor = null;
        }
    }

    private void clearCache() {
        for (int i = 0; i < pageCache.size(); i++) {
            pageCache.valueAt(i).recycle();
        }
        pageCache.clear();
    }

    /** Page size at the current zoom: the first page's shape, fitted to the view's width (or height side by side). */
    private void measurePages() {
        if (renderer == null || renderer.getPageCount() == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        PdfRenderer.Page page = renderer.openPage(0);
        float ratio = page.getHeight() / (float) Math.max(1, page.getWidth());
        page.close();
        if (vertical) {
            pageWidth = getWidth() * zoom;
            pageHeight = pageWidth * ratio;
        } else {
            pageHeight = getHeight() * zoom;
            pageWidth = pageHeight / ratio;
            if (pageWidth > getWidth() * zoom) {
                pageWidth = getWidth() * zoom;
                pageHeight = pageWidth * ratio;
            }
        }
    }

    private float contentWidth() {
        int count = getPageCount();
        return vertical ? pageWidth : count * pageWidth + Math.max(0, count - 1) * PAGE_GAP;
    }

    private float contentHeight() {
        int count = getPageCount();
        return vertical ? count * pageHeight + Math.max(0, count - 1) * PAGE_GAP : pageHeight;
    }

    private Bitmap page(int index) {
        Bitmap bitmap = pageCache.get(index);
        if (bitmap == null) {
            int w = Math.max(1, Math.round(pageWidth));
            int h = Math.max(1, Math.round(pageHeight));
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            PdfRenderer.Page page = renderer.openPage(index);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            pageCache.put(index, bitmap);
        }
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (renderer != null) {
            loadPages();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        if (renderer == null || pageWidth <= 0 || pageHeight <= 0) {
            return;
        }
        int count = renderer.getPageCount();
        for (int i = 0; i < count; i++) {
            float left = vertical ? currentXOffset : currentXOffset + i * (pageWidth + PAGE_GAP);
            float top = vertical ? currentYOffset + i * (pageHeight + PAGE_GAP) : currentYOffset;
            if (left > getWidth() || top > getHeight() || left + pageWidth < 0 || top + pageHeight < 0) {
                continue;
            }
            canvas.drawBitmap(page(i), left, top, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            handled |= dragDetector.onTouchEvent(event);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }
}

/*
 * Draws a grid of evenly spaced lines in one of two modes. The first two constructors use the open
 * mode: at most 41 vertical lines and as many horizontal lines as the height allows, alternating
 * between a stronger paint (alpha 80) and a fainter one (alpha 40). The third constructor uses the
 * custom mode: a grid bounded by dimens, drawn in a single paint with the caller's alpha.
 * isCustomGrid, fixed at construction, selects the branch in onDraw.
 */
package com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class DrawGrid extends View {
    public Paint   paint   = new Paint();
    public Paint   paintbg = new Paint();
    public int     height;
    public int     blockSize;
    public int[] dimens;
    public boolean isCustomGrid;

    public DrawGrid(final Context context) {
        super(context);
        paint.setColor(getResources().getColor(R.color.gridline_color));
        paint.setAlpha(80);
        paint.setAntiAlias(true);
        paintbg.setColor(getResources().getColor(R.color.gridline_color));
        paintbg.setAlpha(40);
        paintbg.setAntiAlias(true);
        height = MkWidgetUtil.getDpAsPerResolutionX(550);
        blockSize = MkWidgetUtil.getDpAsPerResolutionX(24);
        isCustomGrid = false;

    }

    /**
     * blockSize is used as given, in pixels, while height is converted from dp by MkWidgetUtil.
     */
    public DrawGrid(final Context context, int blockSize, int height) {
        super(context);
        paint.setColor(getResources().getColor(R.color.gridline_color));
        paint.setAlpha(80);
        paint.setAntiAlias(true);
        paintbg.setColor(getResources().getColor(R.color.gridline_color));
        paintbg.setAlpha(40);
        paintbg.setAntiAlias(true);
        this.blockSize = blockSize;
        this.height = MkWidgetUtil.getDpAsPerResolutionX(height);
        isCustomGrid = false;

    }

    /**
     * This mode leaves paintbg unconfigured, which is safe only because the custom branch of
     * onDraw never uses it.
     */
    public DrawGrid(final Context context, int lineAlpha, int blockSize, int[] dimens) {
        super(context);
        paint.setColor(getResources().getColor(R.color.gridline_color));
        paint.setAlpha(lineAlpha);
        paint.setAntiAlias(true);
        this.blockSize = blockSize;
        this.height = dimens[1] * blockSize;
        this.dimens = dimens;
        isCustomGrid = true;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isCustomGrid) {
            // dimens[1] acts as the column count and dimens[0] as the row count. With dimens {2,3}
            // and blockSize 10, vertical lines fall at x=0, 10, 20 and 30, each running from y 0
            // to 20, and horizontal lines fall at y=0 and 10, each 30 wide.
            for (int r = 0; r <= dimens[1]; r++) {
                canvas.drawLine(r * blockSize, 0, r * blockSize, dimens[0] * blockSize, paint);
            }
            for (int c = 0; c < dimens[0]; c++) {
                canvas.drawLine(0, c * blockSize, dimens[1] * blockSize, c * blockSize, paint);
            }
        } else {
            // Even-indexed lines use the stronger paint and odd ones the fainter, so every other
            // line stands out.
            for (int r = 0; r < 41; r++) {
                canvas.drawLine(r * blockSize, 0, r * blockSize, height, (r % 2 == 0) ? paint : paintbg);
            }
            // The line count is height/blockSize plus one. A height of 240 with a block of 24
            // gives lines at y=0, 24, ... 240, each 1000 dp wide.
            for (int i = 0; i <= height / blockSize; i++) {
                canvas.drawLine(0, i * blockSize, MkWidgetUtil.getDpAsPerResolutionX(1000), i * blockSize,
                        (i % 2 == 0) ? paint : paintbg);
            }
        }
    }
}

/*
 * Builds an interactive bar graph screen: it inflates a layout, looks up five seek bars with their
 * value labels and drawing layouts, then draws a background grid, axis lines and a column of
 * labels from 10 down to 1. Moving any seek bar updates its label and redraws that person's
 * colored bar in the shared canvas layout. The constructor must call declareParams before drawing
 * or attaching listeners, because every later step reads the fields it assigns. A screen-destroy
 * listener disposes the views and releases the main media player.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t03.sc03;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {
    public Context ctx = null;
    private RelativeLayout rootContainer;
    public RelativeLayout rightSideArrow;

    /**
     * These sizes are scaled by resolution once, at construction. BLOCK_SIZE is the width of one
     * grid cell and also one unit of bar height.
     */
    public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(30),
            LAYOUT_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(330),
            LAYOUT_HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(300),
            SIDETEXT_SIZE = (int) MediaHelper.getTextSizePx(16);
    public ViewFactory canvasObj;
    public WidgetHelper mathUtilObj;
    public SeekBar sk_ira, sk_ryan, sk_lina, sk_dhruv, sk_chander;
    public TextView tv_ira, tv_ryan, tv_lina, tv_dhruv, tv_chander;
    public RelativeLayout canvasLayout, barGraphLayout, rightSideTextCanvasLayout;
    /**
     * xInitialPos holds each bar's left offset in unscaled units and is scaled at draw time.
     * yIntialPos is the scaled baseline from which bars grow upward.
     */
    public int xInitialPos[], yIntialPos,
            cordinateLineColor, canvasSideTextColor, gridLineColor,
            iraBarColor, ryanBarColor, linaBarColor, dhruvBarColor, chanderBarColor, arrowLineColor;
    public String graphText[];


    public CustomView(Context context) {
        super(context);
        ctx = context;

        LayoutInflater inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g07_s02_l13_t03_sc03, null);
        this.addView(rootContainer);

        // This must run first. drawGrid, the listener setup below and drawCordinateLine all
        // dereference the views and helpers it assigns, and would hit null without it.
        declareParams();
        drawGrid();

        // Each seek bar gets its own listener instance, but they all behave the same because
        // onProgressChanged dispatches on the seek bar's id.
        sk_ira.setOnSeekBarChangeListener(new SeekbarActionClass());
        sk_ryan.setOnSeekBarChangeListener(new SeekbarActionClass());
        sk_lina.setOnSeekBarChangeListener(new SeekbarActionClass());
        sk_dhruv.setOnSeekBarChangeListener(new SeekbarActionClass());
        sk_chander.setOnSeekBarChangeListener(new SeekbarActionClass());

        drawCordinateLine();
        drawGraphSideText();

        MediaHelper.playAudio("cbse_g07_s02_l13_sc_t3_01_c");
        // On screen destroy, this view's children are disposed and the main player is released, so
        // the audio started above does not outlive the screen.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    private void declareParams() {
        canvasObj = ViewFactory.getInstance(ctx);
        mathUtilObj = WidgetHelper.getInstance();

        yIntialPos = MkWidgetUtil.getDpAsPerResolutionX(300);
        // The offsets are 60 apart, in the same unscaled units as BLOCK_SIZE's 30. Their order,
        // index 0 to 4, matches the five seek bars.
        xInitialPos = new int[]{30, 90, 150, 210, 270};
        cordinateLineColor = Color.parseColor("#b3fcff");
        arrowLineColor = Color.parseColor("#96a4ab");
        canvasSideTextColor = Color.parseColor("#78909c");
        gridLineColor = Color.parseColor("#455a64");

        iraBarColor = Color.parseColor("#f9ce1d");
        ryanBarColor = Color.parseColor("#9ccc65");
        linaBarColor = Color.parseColor("#25c69f");
        dhruvBarColor = Color.parseColor("#64b5f6");
        chanderBarColor = Color.parseColor("#b388ff");

        sk_ira = (SeekBar) findViewById(R.id.skIra);
        sk_ryan = (SeekBar) findViewById(R.id.skRyan);
        sk_lina = (SeekBar) findViewById(R.id.skLina);
        sk_dhruv = (SeekBar) findViewById(R.id.skDhruv);
        sk_chander = (SeekBar) findViewById(R.id.skChander);

        tv_ira = (TextView) findViewById(R.id.tv_Ira);
        tv_ryan = (TextView) findViewById(R.id.tv_Ryan);
        tv_lina = (TextView) findViewById(R.id.tv_Lina);
        tv_dhruv = (TextView) findViewById(R.id.tv_Dhruv);
        tv_chander = (TextView) findViewById(R.id.tv_Chander);

        canvasLayout = (RelativeLayout) findViewById(R.id.graph_layout_c);
        barGraphLayout = (RelativeLayout) findViewById(R.id.barGraph_layout_c);
        rightSideTextCanvasLayout = (RelativeLayout) findViewById(R.id.textCanvas_c);
        rightSideArrow = (RelativeLayout) findViewById(R.id.right_canvas_c);

    }

    /**
     * The grid goes into canvasLayout, the same layout the bars are later added to. It is drawn
     * before any bar exists.
     */
    private void drawGrid() {
        //grid lines
        canvasObj.addColorBarWithId(ctx, canvasLayout,
                new int[]{10, 11}, -1, BLOCK_SIZE, gridLineColor);
    }

    // Updates the value label and redraws the matching bar when a seek bar moves
    public class SeekbarActionClass implements SeekBar.OnSeekBarChangeListener {
        public int progressValueChange = 0;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // This only keeps the most recent progress of the seek bar that fired. Each listener
            // instance has its own copy.
            progressValueChange = progress;
            // A seek bar id that matches no case falls through, and nothing is updated.
            switch (seekBar.getId()) {
                case R.id.skIra:
                    tv_ira.setText(String.valueOf(progressValueChange));
                    // For example, progress 3 on the first seek bar sets the label to "3" and
                    // draws a bar three cells tall at the scaled x of 30.
                    drawBarLine(MkWidgetUtil.getDpAsPerResolutionX(xInitialPos[0]), progressValueChange, R.id.ira_lineId, iraBarColor);
                    break;
                case R.id.skRyan:
                    tv_ryan.setText(String.valueOf(progressValueChange));
                    drawBarLine(MkWidgetUtil.getDpAsPerResolutionX(xInitialPos[1]), progressValueChange, R.id.ryan_lineId, ryanBarColor);
                    break;
                case R.id.skLina:
                    tv_lina.setText(String.valueOf(progressValueChange));
                    drawBarLine(MkWidgetUtil.getDpAsPerResolutionX(xInitialPos[2]), progressValueChange, R.id.lina_lineId, linaBarColor);
                    break;
                case R.id.skDhruv:
                    tv_dhruv.setText(String.valueOf(progressValueChange));
                    drawBarLine(MkWidgetUtil.getDpAsPerResolutionX(xInitialPos[3]), progressValueChange, R.id.dhruv_lineId, dhruvBarColor);
                    break;
                case R.id.skChander:
                    tv_chander.setText(String.valueOf(progressValueChange));
                    drawBarLine(MkWidgetUtil.getDpAsPerResolutionX(xInitialPos[4]), progressValueChange, R.id.chander_lineId, chanderBarColor);
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }


    private void drawCordinateLine() {
        // These draw the vertical axis one unit in from canvasLayout's left edge across the full
        // LAYOUT_HEIGHT, and the horizontal axis along the bottom of barGraphLayout.
        EditTextUtil.drawLine(2, canvasObj, ctx, canvasLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(1), 0},
                {MkWidgetUtil.getDpAsPerResolutionX(1), LAYOUT_HEIGHT}}, cordinateLineColor);

        EditTextUtil.drawLine(2, canvasObj, ctx, barGraphLayout, new int[][]{{0, LAYOUT_HEIGHT},
                {LAYOUT_WIDTH, LAYOUT_HEIGHT}}, cordinateLineColor);

        // A separate vertical line is drawn in rightSideArrow, using its own color and first
        // argument.
        EditTextUtil.drawLine(3, canvasObj, ctx, rightSideArrow, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(45), MkWidgetUtil.getDpAsPerResolutionX(45)},
                {MkWidgetUtil.getDpAsPerResolutionX(45), MkWidgetUtil.getDpAsPerResolutionX(340)}}, arrowLineColor);
    }

    private void drawBarLine(int viewx, int height, int viewidline, int lineColor) {
        // The bar already drawn under this id is removed first, so each seek bar never has more
        // than one bar on screen.
        canvasLayout.removeView(findViewById(viewidline));
        // The line is centered in its cell at viewx + BLOCK_SIZE/2 and runs up from yIntialPos by
        // height cells. For example, height 4 ends at yIntialPos - 4*BLOCK_SIZE. Its stroke width
        // is BLOCK_SIZE, so the bar fills the cell. The id is set again on the returned view so
        // the next call's findViewById finds it.
        canvasObj.addLineViewWithId(ctx, canvasLayout, viewidline, new int[][]{{BLOCK_SIZE / 2 + viewx, yIntialPos},
                {BLOCK_SIZE / 2 + viewx, yIntialPos - height * BLOCK_SIZE}}, lineColor, BLOCK_SIZE).setId(viewidline);

    }

    private void drawGraphSideText() {
        // The labels are ordered top to bottom, so "10" is at the top of the scale.
        graphText = new String[]{"10", "9", "8", "7", "6", "5", "4", "3", "2", "1"};
        Integer[][] textPos = new Integer[graphText.length][2];

        for (int iCounter = 0; iCounter < graphText.length; iCounter++) {

            // The two-digit "10" gets a smaller x offset (3) than the single-digit labels (12).
            if (iCounter == 0)
                textPos[iCounter][0] = 3;
            else
                textPos[iCounter][0] = 12;

            textPos[iCounter][1] = SpriteHelper.multiplyAdd(iCounter, 30, 25);
        }
        // The positions are built in unscaled units, and scaleDpIntegerPairs converts them before
        // the labels are placed.
        canvasObj.addLabeledGrid(ctx, rightSideTextCanvasLayout, -1, mathUtilObj.scaleDpIntegerPairs(textPos),
                graphText, canvasSideTextColor, SIDETEXT_SIZE);
    }
}

/*
 * Builds an animated screen that introduces bar graphs. It inflates its layout, looks up its views
 * and writes an HTML definition into the header. It then draws y-axis labels, a block grid, five
 * coloured bars and the axes through the shared ViewFactory, schedules staggered slide and fade
 * animations, and starts the narration. The drawing methods depend on canvasObj, ctx and the
 * layouts that declareParams sets. Bars get fixed ids so the constructor can fetch them again for
 * the rise animation.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t03.sc01;

import app.helpers.SpriteHelper;
import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.lang.reflect.Array;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

public class CustomView extends MSView {
    public AlphaAnimation alphaAnim;
    public int arrowLineColor;
    public RelativeLayout canvasLayout;
    public ViewFactory canvasObj;
    public int canvasSideTextColor;
    public int cordinateLineColor;
    public Context ctx = null;
    public RelativeLayout exampleLayout;
    public String[] graphText;
    public int gridLineColor;
    public WidgetHelper mathUtilObj;
    public LinearLayout middleHeaderLayout;
    public TextView middleHeader;
    public TextView bottomHeader;

    public RelativeLayout rightSideArrow;
    public RelativeLayout rightSideTextCanvasLayout;
    private RelativeLayout rootContainer;
    public RelativeLayout tableLayout;
    public TranslateAnimation translate;


    /**
     * A grid cell is BLOCK_SIZE square. In unscaled units, 11 columns × 25 give the 275 width and
     * 10 rows × 25 give the 250 height, and all three values are scaled by the X resolution
     * factor.
     */
    public final int LAYOUT_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(275);
    public final int LAYOUT_HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(250);
    public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(25);
    public final int SIDETEXT_SIZE = (int) MediaHelper.getTextSizePx(16);

    public final int GRID_ROWS = 10;
    public final int GRID_COLOWN = 11;
    public View[] barGraphViews;
    public View[] barsLineCustomViews;
    public int[] barsLineCustomViewsIds;

    /**
     * One colour per bar, in the same order as xPosition and barsLineCustomViewsIds.
     */
    public int[] PersonBarColor = new int[]{Color.parseColor("#f9ce1d"),
            Color.parseColor("#9ccc65"), Color.parseColor("#25c69f"),
            Color.parseColor("#64b5f6"), Color.parseColor("#b388ff")};

    public int[] xPosition;
    public int[] yPosition;


    public CustomView(Context context) {
        super(context);
        this.ctx = context;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g07_s02_l13_t03_sc01, null);
        this.addView(this.rootContainer);


        // declareParams has to come before the drawing calls, which use the canvas helper and the
        // layouts it sets.
        this.declareParams();
        this.setTextOnMiddleHeader();
        this.drawGraphSideText();
        this.drawGrid();
        this.drawBarLine();
        this.drawCordinateLine();
        // These ids exist only after drawBarLine has created the bar views, so the lookup must
        // follow it. The array must also be filled before screenAnimations indexes it.
        this.barsLineCustomViews = new View[]{ this.findViewById(R.id.ira_lineId),
                this.findViewById(R.id.ryan_lineId),
                this.findViewById(R.id.lina_lineId),
                this.findViewById(R.id.dhruv_lineId),
                this.findViewById(R.id.chander_lineId)};

        this.screenAnimations();
        MediaHelper.playAudio("cbse_g07_s02_l13_sc_t3_01_a");
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
        @Override
        public void onScreenDestroy() {
                CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
                }
        });
        MediaHelper.triggerRedraw();
    }



    /**
     * Fades view from fAlpha to tAlpha over speed ms after a delay of str ms, and sets its
     * visibility at once to the end state: VISIBLE only when tAlpha is exactly 1.0, otherwise
     * INVISIBLE. Android's default fill-before holds the start alpha during the delay, so a view
     * that fades in stays unseen until its delay passes. alphaAnim keeps only the latest
     * animation.
     */
    private void alphaAnimation(int str, int speed, float fAlpha, float tAlpha, View view) {
        int i;
        this.alphaAnim = new AlphaAnimation(fAlpha, tAlpha);
        this.alphaAnim.setDuration((long) speed);
        this.alphaAnim.setStartOffset((long) str);
        view.startAnimation(this.alphaAnim);
        if (tAlpha == 1.0f) {
            i = View.VISIBLE;
        } else {
            i = View.INVISIBLE;
        }
        view.setVisibility(i);
    }

    private void declareParams() {
        this.canvasObj = ViewFactory.getInstance(this.ctx);
        this.mathUtilObj = WidgetHelper.getInstance();
        this.middleHeaderLayout = (LinearLayout) this.findViewById(R.id.middleHeaderLayout_a);
        this.middleHeader = (TextView) this.findViewById(R.id.tv_middleHeader_a);
        this.bottomHeader=(TextView)findViewById(R.id.tv_bottomHeader_a);
        this.canvasLayout = (RelativeLayout) this.findViewById(R.id.graph_layout_a);
        this.rightSideTextCanvasLayout = (RelativeLayout) this.findViewById(R.id.textCanvas_a);
        this.rightSideArrow = (RelativeLayout) this.findViewById(R.id.right_canvas_a);
        this.exampleLayout = (RelativeLayout) this.findViewById(R.id.exampleLayout_a);
        this.tableLayout = (RelativeLayout) this.findViewById(R.id.tableLayout_a);

        // The fourteen views that fade in together at 5000 ms, including the five name views.
        this.barGraphViews = new View[]{this.findViewById(R.id.Distance_TV_a),
                this.findViewById(R.id.studentName_TV_a),
                this.findViewById(R.id.textCanvas_a),
                this.findViewById(R.id.graph_layout_a),
                this.findViewById(R.id.img_arraow_a),
                this.findViewById(R.id.right_canvas_a),
                this.findViewById(R.id.ira),
                this.findViewById(R.id.ryan),
                this.findViewById(R.id.lina),
                this.findViewById(R.id.dhruv),
                this.findViewById(R.id.chander),
                this.findViewById(R.id.y_tv),
                this.findViewById(R.id.x_tv),
                this.findViewById(R.id.zero)
        };
        this.canvasSideTextColor = Color.parseColor("#78909c");
        this.cordinateLineColor = Color.parseColor("#b3fcff");
        this.arrowLineColor = Color.parseColor("#96a4ab");
        this.gridLineColor = Color.parseColor("#455a64");
    }

    /**
     * Draws each bar as a line BLOCK_SIZE thick, centred on its column at the scaled xPosition
     * plus half a block. Each bar runs from the x-axis at LAYOUT_HEIGHT up to the scaled yPosition
     * less wt. The first bar runs from 250 up to 200, which is 50 units or two blocks, and the
     * five bars rise 2, 4, 5, 6 and 4 blocks.
     */
    private void drawBarLine() {

        xPosition = new int[]{25, 75, 124, 174, 224};
        yPosition = new int[]{200, 150, 125, 100, 150};

        int wt = MkWidgetUtil.getDpAsPerResolutionX(2);
        // Fixed ids, in the same person order the constructor uses, so findViewById can find the
        // bars again.
        barsLineCustomViewsIds = new int[]{R.id.ira_lineId,
                R.id.ryan_lineId,
                R.id.lina_lineId,
                R.id.dhruv_lineId,
                R.id.chander_lineId};
        for (int i = 0; i < xPosition.length; i++) {

            canvasObj.addLineViewWithId(ctx, canvasLayout, barsLineCustomViewsIds[i], new int[][]{
                    {MkWidgetUtil.getDpAsPerResolutionX(this.xPosition[i]) + (this.BLOCK_SIZE / 2), LAYOUT_HEIGHT},
                    {MkWidgetUtil.getDpAsPerResolutionX(this.xPosition[i]) + (this.BLOCK_SIZE / 2), MkWidgetUtil.getDpAsPerResolutionX(this.yPosition[i]) - wt}

            },
                    PersonBarColor[i], BLOCK_SIZE);
        }
    }

    /**
     * Both axes lie in canvasLayout: the y-axis at x 1 and the x-axis along the bottom edge at
     * LAYOUT_HEIGHT. The vertical arrow line is drawn in the separate rightSideArrow layout, from
     * 30 to 285 scaled units.
     */
    private void drawCordinateLine() {
        //Axis Y Line
        EditTextUtil.drawLine(2, canvasObj, ctx, canvasLayout, new int[][]{
                {MkWidgetUtil.getDpAsPerResolutionX(1), 0},
                {MkWidgetUtil.getDpAsPerResolutionX(1), LAYOUT_HEIGHT}
        }, cordinateLineColor);

        //Axis X Line
        EditTextUtil.drawLine(2, canvasObj, ctx, canvasLayout, new int[][]{
                {0, LAYOUT_HEIGHT},
                {LAYOUT_WIDTH, LAYOUT_HEIGHT}
        }, cordinateLineColor);

        //Arrow
        EditTextUtil.drawLine(3, canvasObj, ctx, rightSideArrow, new int[][]{
                {MkWidgetUtil.getDpAsPerResolutionX(47), MkWidgetUtil.getDpAsPerResolutionX(30)},
                {MkWidgetUtil.getDpAsPerResolutionX(47), MkWidgetUtil.getDpAsPerResolutionX(285)}
        }, arrowLineColor);
    }

    /**
     * Labels run top-down from "10" to "1", one per grid row. Each entry is an x, y pair: the
     * first label, the only two-digit one, gets x 6 and the others get x 15, and y comes from
     * SpriteHelper.multiplyAdd with the row index. scaleDpIntegerPairs scales the pairs before
     * they are laid out.
     */
    private void drawGraphSideText() {
        this.graphText = new String[]{"10", "9", "8", "7", "6", "5", "4", "3", "2", "1"};
        Integer[][] textArr = (Integer[][]) Array.newInstance(Integer.class, 10, 2);
        for (int i = 0; i < this.graphText.length; i++) {
            if (i == 0) {
                textArr[i][0] = Integer.valueOf(6);
            } else {
                textArr[i][0] = Integer.valueOf(15);
            }
            textArr[i][1] = Integer.valueOf(SpriteHelper.multiplyAdd(i, 25, 22));
        }
        this.canvasObj.addLabeledGrid(this.ctx, this.rightSideTextCanvasLayout, -1, this.mathUtilObj.scaleDpIntegerPairs(textArr), this.graphText, this.canvasSideTextColor, this.SIDETEXT_SIZE);
    }

    /**
     * A GRID_ROWS × GRID_COLOWN grid, 10 × 11, of BLOCK_SIZE cells, passing -1 as the id.
     */
    private void drawGrid() {
        this.canvasObj.addColorBarWithId(this.ctx, this.canvasLayout, new int[]{this.GRID_ROWS, this.GRID_COLOWN}, -1, this.BLOCK_SIZE, this.gridLineColor);
    }

    /**
     * Timeline in ms: the middle header slides down 70 units from 500 and the bottom header slides
     * down 120 units from 1000. The example fades in at 3500, the table slides in from 369 units
     * to the left at 4000, and the graph views fade in at 5000. From 6000 the bars rise from 251
     * units below, one every 100 ms.
     */
    private void screenAnimations() {
        translateAnimation(500, 500, this.middleHeaderLayout, 0, 0.0f, 0.0f, (float) MkWidgetUtil.getDpAsPerResolutionX(-70), 0.0f);

        translateAnimation(1000, 1000,bottomHeader , 0, 0, 0, (float) MkWidgetUtil.getDpAsPerResolutionX(-120), 0.0f);





        alphaAnimation(3500, 1000, 0.0f, 1.0f, this.exampleLayout);
        translateAnimation(4000, 1000, this.tableLayout, 0, (float) MkWidgetUtil.getDpAsPerResolutionX(-369), 0.0f, 0.0f, 0.0f);
        for (View alphaAnimation : this.barGraphViews) {
            alphaAnimation(5000, 1000, 0.0f, 1.0f, alphaAnimation);
        }
        this.translateAnimation(6000, 1000, this.barsLineCustomViews[0], 0, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(251), 0f);
        this.translateAnimation(6100, 1000, this.barsLineCustomViews[1], 0, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(251), 0f);
        this.translateAnimation(6200, 1000, this.barsLineCustomViews[2], 0, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(251), 0f);
        this.translateAnimation(6300, 1000, this.barsLineCustomViews[3], 0, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(251), 0f);
        this.translateAnimation(6400, 1000, this.barsLineCustomViews[4], 0, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(251), 0f);



    }

    private void setTextOnMiddleHeader() {
        String msg = "A graph in which <b> data </b> is <b> represented in the form of rectangular bars </b> is called a <b> BAR GRAPH </b>. <br/>" +
                " A bar graph is created <b> to compare quantities in different categories/ groups </b>.";
        // Html.fromHtml turns the <b> tags into bold spans and <br/> into a line break.
        this.middleHeader.setText(Html.fromHtml(msg));


    }

    /**
     * Slides view from offset (fx, fy) to (tx, ty) over speed ms after a delay of str ms, and sets
     * its visibility to i at once. Every caller passes 0, which is View.VISIBLE. The translate
     * field keeps only the latest animation.
     */
    private void translateAnimation(int str, int speed, View view, int i, float fx, float tx, float fy, float ty) {
        this.translate = new TranslateAnimation(fx, tx, fy, ty);
        this.translate.setDuration((long) speed);
        this.translate.setStartOffset((long) str);
        view.startAnimation(this.translate);
        view.setVisibility(i);
    }
}

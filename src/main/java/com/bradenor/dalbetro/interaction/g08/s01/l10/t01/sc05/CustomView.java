/*
 * Runs an exercise in which the learner picks one of six shape tiles, then fills three 3x3 grids
 * of tappable cells and checks each grid against a stored 0/1 pattern for that shape. A tile touch
 * sets pageNo and opens the shape panel. A cell touch flips an entry in boxState, keyed by the
 * cell's view id (100-108, 200-208, 300-308), and recolours the cell. Check copies boxState into
 * the response arrays for pageNo, marks each grid right or wrong and locks grids that match, while
 * Show answer displays read-only copies of the three patterns in a separate overlay. Reset and
 * reopening a shape both return the grids to empty through resetGrid.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l10.t01.sc05;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * All screen state lives in public fields shared with the two inner touch listeners, and pageNo
 * decides which answer and response arrays any check or answer display uses.
 */
public class CustomView extends MSView {
    /**
     * Cell edge length. Each grid container is three cells plus 4 pixels square, while cells are
     * placed on a step computed from 49, so neighbouring cells sit slightly apart.
     */
    public final int BOX_SIZE = MkWidgetUtil.getDpAsPerResolutionX(48);
    /**
     * Expected patterns for one shape: three rows, one per grid (layoutBox1 to layoutBox3), each
     * holding nine 0/1 flags in row-major order, so index 4 is the centre cell and 1 means that
     * cell must be filled.
     */
    public int[][] ansArrView1;
    public int[][] ansArrView2;
    public int[][] ansArrView3;
    public int[][] ansArrView4;
    public int[][] ansArrView5;
    public int[][] ansArrView6;
    public RelativeLayout contentLayout;
    public Context ctx = null;
    private RelativeLayout rootContainer;
    public MathsResourceUtil mathUtilObj;
    public RelativeLayout layoutBox1;
    public RelativeLayout layoutBox2;
    public RelativeLayout layoutBox3;
    public RelativeLayout ansBox1;
    public RelativeLayout ansBox2;
    public RelativeLayout ansBox3;
    /**
     * Filled state of every editable cell, keyed by view id. createBox seeds each id with false,
     * and later reads unbox the value directly, so only ids registered there may be looked up.
     */
    public SparseArray<Boolean> boxState;
    public RelativeLayout shapeLayout;
    public RelativeLayout showAnsLayout;
    public LinearLayout ansImgLayout;
    public TextView[] txtVwHeaderArr;
    public TextView txtVwReset;
    public TextView txtVwShowAns;
    public ImageView imgVwShape;
    public ImageView imgVwCheck;
    public ImageView imgVwCloseShape;
    public ImageView imgVwCloseAns;
    public ImageView[] imgVwResp;
    public RelativeLayout[] shapeVwArr;
    public int tileColor;
    public int btnColor;
    public int gridTileColor;
    public int gridTileTapColor;
    public int vwNameColor;
    public int rightPageColor;
    public int wrongPageColor;
    /**
     * Per-grid verdict of the last check: -1 after a reset, 0 wrong, 1 right. A 1 keeps that
     * grid's verdict on screen when other cells are edited.
     */
    public int[] respArr;
    /**
     * Snapshot of the learner's cells for one shape, written by evaluateForShape in the same
     * [grid][cell] layout as the matching ansArrView.
     */
    public int[][] respArrView1;
    public int[][] respArrView2;
    public int[][] respArrView3;
    public int[][] respArrView4;
    public int[][] respArrView5;
    public int[][] respArrView6;
    /**
     * Index 0-5 of the open shape. It picks the highlighted tile, the image from imgRes and the
     * answer and response arrays.
     */
    public int pageNo;
    /**
     * True while check results are showing. The next cell touch clears the wrong verdicts and
     * resets it to false.
     */
    public boolean isRespVisib;
    public String[] imgRes = {"t1_05_04", "t1_05_05", "t1_05_06", "t1_05_07", "t1_05_08", "t1_05_09"};

    public CustomView(Context context) {
        super(context);

        ctx = context;

        // creat a main layout to store and populate components
        LayoutInflater layoutInflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the layout gets no params from a root and has to be added
        // to this view below.
        rootContainer = (RelativeLayout) layoutInflater.inflate(R.layout.cbse_g08_s01_l10_t01_sc05, null);


        // Attached before declareParams runs, because every widget is looked up through this
        // view's findViewById, which only searches attached descendants.
        addView(rootContainer);
        MediaHelper.triggerRedraw();
        // declareParams also builds the three editable grids and starts the screen audio.
        // declareAns only fills arrays that are used later, by a check or by the answer display.
        declareParams();
        declareAns();
        disposeMediaPlayer();
    }

    /**
     * Fills lay with nine square cells in a 3x3 arrangement, with ids vwNo+0 to vwNo+8. With
     * ansArr null the cells are editable: white, false in boxState and wired to
     * ToolsTouchListener. With a pattern they are read-only and coloured tileColor where the flag
     * is 1. Example: i = 5 lands in row 1, column 2, at x = two steps and y = one step.
     */
    private void createBox(RelativeLayout lay, int vwNo, int[] ansArr) {
        lay.setLayoutParams(new LinearLayout.LayoutParams(BOX_SIZE * 3 + 4, BOX_SIZE * 3 + 4));

        // One params object is reused for all nine cells. Position comes from setX and setY, and
        // the 1-pixel top and left margin offsets every cell equally.
        ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(BOX_SIZE, BOX_SIZE);
        params.setMargins(1, 1, 0, 0);
        ImageView id;
        int xVal = 0, yVal = 0, sesCnt = MediaHelper.sessionCount;

        for (int i = 0; i < 9; i++) {
            id = new ImageView(ctx);
            id.setBackgroundColor((ansArr != null && ansArr[i] == 1) ? tileColor : Color.WHITE);
            int vwId = vwNo + i;
            id.setId(vwId);

            // At the start of each new row (i = 3 and i = 6) x returns to 0 and y moves down one
            // step.
            if (i > 0 && i % 3 == 0) {
                xVal = 0;
                yVal += MkWidgetUtil.getDpAsPerResolutionX(49);
            }
            id.setX(xVal);
            id.setY(yVal);
            xVal += MkWidgetUtil.getDpAsPerResolutionX(49);
            // Only editable grids register state and touch handling. Answer cells stay passive and
            // never enter boxState.
            if (ansArr == null) {
                boxState.put(vwId, false);
                id.setOnTouchListener(new ToolsTouchListener());
            }
            lay.addView(id, params);
        }
    }

    /**
     * Sets the fixed answer patterns and zeroed response buffers. Indexes run [grid][cell], with
     * grid 0-2 matching layoutBox1-3 and the headers in txtVwHeaderArr.
     */
    private void declareAns() {
        ansArrView1 = new int[][]{{0, 1, 0, 1, 1, 0, 0, 1, 1}, {0, 0, 1, 1, 1, 1, 0, 0, 0}, {0, 1, 0, 0, 1, 0, 0, 1, 1}};
        ansArrView2 = new int[][]{{1, 1, 1, 0, 1, 0, 0, 1, 0}, {1, 1, 1, 0, 1, 0, 0, 0, 0}, {0, 0, 1, 0, 0, 1, 0, 1, 1}};
        ansArrView3 = new int[][]{{0, 0, 1, 1, 1, 1, 0, 1, 1}, {1, 1, 1, 0, 1, 0, 0, 0, 0}, {0, 0, 1, 0, 0, 1, 0, 1, 1}};
        ansArrView4 = new int[][]{{0, 0, 0, 1, 1, 0, 1, 1, 0}, {0, 1, 0, 1, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 1, 1, 0, 1, 1}};
        ansArrView5 = new int[][]{{1, 1, 1, 1, 0, 0, 1, 0, 0}, {1, 1, 1, 0, 0, 0, 0, 0, 0}, {0, 0, 1, 0, 0, 1, 0, 0, 1}};
        ansArrView6 = new int[][]{{1, 0, 0, 1, 0, 0, 1, 0, 0}, {1, 0, 0, 1, 0, 0, 1, 0, 0}, {1, 0, 0, 1, 0, 0, 1, 1, 1}};

        respArrView1 = new int[][]{{0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 0}};
        respArrView2 = new int[][]{{0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 0}};
        respArrView3 = new int[][]{{0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 0}};
        respArrView4 = new int[][]{{0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 0}};
        respArrView5 = new int[][]{{0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 0}};
        respArrView6 = new int[][]{{0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 0}};
    }

    /**
     * Looks up widgets, reads colours, attaches listeners and then creates the editable grids. It
     * must run after rootContainer is attached.
     */
    private void declareParams() {
        mathUtilObj = MathsResourceUtil.getInstance();

        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);

        layoutBox1 = (RelativeLayout) findViewById(R.id.layoutBox1);
        layoutBox2 = (RelativeLayout) findViewById(R.id.layoutBox2);
        layoutBox3 = (RelativeLayout) findViewById(R.id.layoutBox3);

        ansBox1 = (RelativeLayout) findViewById(R.id.ansBox1);
        ansBox2 = (RelativeLayout) findViewById(R.id.ansBox2);
        ansBox3 = (RelativeLayout) findViewById(R.id.ansBox3);

        shapeLayout = (RelativeLayout) findViewById(R.id.shapeLayout);
        showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
        ansImgLayout = (LinearLayout) findViewById(R.id.ansImgLayout);

        txtVwHeaderArr = new TextView[3];
        txtVwHeaderArr[0] = (TextView) findViewById(R.id.textViewView1);
        txtVwHeaderArr[1] = (TextView) findViewById(R.id.textViewView2);
        txtVwHeaderArr[2] = (TextView) findViewById(R.id.textViewView3);

        txtVwReset = (TextView) findViewById(R.id.textViewReset);
        txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);

        imgVwShape = (ImageView) findViewById(R.id.imageViewShape);
        imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
        imgVwCloseShape = (ImageView) findViewById(R.id.imageViewCloseShape);
        imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);

        imgVwResp = new ImageView[3];
        imgVwResp[0] = (ImageView) findViewById(R.id.imageViewResp1);
        imgVwResp[1] = (ImageView) findViewById(R.id.imageViewResp2);
        imgVwResp[2] = (ImageView) findViewById(R.id.imageViewResp3);

        // Tile order in idArr sets pageNo: the n-th tile here must agree with the switch in
        // gridItemTouchListener and with the n-th entry of imgRes.
        int[] idArr = {R.id.layoutShape1, R.id.layoutShape2, R.id.layoutShape3, R.id.layoutShape4, R.id.layoutShape5, R.id.layoutShape6};
        shapeVwArr = new RelativeLayout[6];
        for (int i = 0; i < 6; i++) {
            shapeVwArr[i] = (RelativeLayout) findViewById(idArr[i]);
            shapeVwArr[i].setOnTouchListener(new gridItemTouchListener());
        }

        respArr = new int[3];

        rightPageColor = ctx.getResources().getColor(R.color.l10_pageno_right);
        wrongPageColor = ctx.getResources().getColor(R.color.l10_pageno_wrong);
        tileColor = ctx.getResources().getColor(R.color.l10_tile_color);
        btnColor = ctx.getResources().getColor(R.color.l10_btn_color);
        gridTileColor = ctx.getResources().getColor(R.color.l10_gridtile_color);

        gridTileTapColor = Color.parseColor("#BBDEFB");
        vwNameColor = Color.parseColor("#536DFE");

        for (int i = 0; i < txtVwHeaderArr.length; i++)
            mathUtilObj.fillRoundRectBgColor(txtVwHeaderArr[i], vwNameColor, 16F);

        mathUtilObj.fillRoundRectStroked(txtVwReset, Color.WHITE, btnColor, 1, 16F);
        mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.WHITE, btnColor, 1, 16F);

        txtVwReset.setOnTouchListener(new ToolsTouchListener());
        txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
        imgVwCheck.setOnTouchListener(new ToolsTouchListener());
        imgVwCloseShape.setOnTouchListener(new ToolsTouchListener());
        imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
        // The answer overlay gets a listener whose branches do nothing but return true. This
        // consumes touches on the overlay instead of letting them reach views beneath it.
        showAnsLayout.setOnTouchListener(new ToolsTouchListener());
        // boxState must exist before createBox runs, because editable cells are registered in it.
        // The bases 100, 200 and 300 keep the grids apart: grid g uses ids g*100 to g*100+8.
        boxState = new SparseArray<Boolean>();
        createBox(layoutBox1, 100, null);
        createBox(layoutBox2, 200, null);
        createBox(layoutBox3, 300, null);

        pageNo = 0;
        isRespVisib = false;
        MediaHelper.playAudio("cbse_g08_s01_l10_t01_sc05");
    }

    /**
     * Registers cleanup with MediaHelper, so that disposeAll and the release of the main player
     * run when the screen is destroyed.
     */
    private void disposeMediaPlayer() {
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Walks the 27 editable cell ids, i*100+j. Passing true also repaints each cell white and
     * stores false, so it empties all grids. Passing false only disables the cells and keeps their
     * colour and state.
     */
    private void enableDisableGrid(boolean flg) {
        for (int i = 1; i < 4; i++) {
            for (int j = 0; j < 9; j++) {
                int id = i * 100 + j;
                findViewById(id).setEnabled(flg);
                if (flg) {
                    findViewById(id).setBackgroundColor(Color.WHITE);
                    boxState.put(id, false);
                }
            }
        }
    }

    /**
     * Copies each grid's cell states into respArr and compares them with the pattern. flg1 turns
     * true at any mismatch and stays true for that grid. Example: on page 0, grid 0 expects
     * {0,1,0,1,1,0,0,1,1}, so filling exactly cells 101, 103, 104, 107 and 108 scores right, and
     * one extra or one missing cell scores wrong.
     */
    private void evaluateForShape(int[][] ansArr, int[][] respArr) {

        for (int i = 0; i < ansArr.length; i++) {
            boolean flg1 = false;
            View vw;
            for (int j = 0; j < ansArr[0].length; j++) {
                int id = (i + 1) * 100 + j;
                // Unboxing boxState here works for all three grids, because createBox seeded every
                // id from 100 to 308 that this loop reads.
                respArr[i][j] = boxState.get(id) ? 1 : 0;
                if (ansArr[i][j] != respArr[i][j])
                    flg1 = true;
            }
            // A matched grid is disabled, so its cells stop receiving touches and the correct
            // pattern can't be changed until resetGrid enables it again.
            if (!flg1) {
                for (int j = 0; j < 9; j++) {
                    int id = (i + 1) * 100 + j;
                    vw = findViewById(id);
                    vw.setEnabled(false);
                }
            }

            // this.respArr is the per-grid verdict array, distinct from the respArr parameter,
            // which holds the cell snapshots.
            this.respArr[i] = flg1 ? 0 : 1;
            imgVwResp[i].setVisibility(View.VISIBLE);
            imgVwResp[i].setImageBitmap(MediaHelper.loadImage(flg1 ? "t1_05_11" : "t1_05_10"));
            mathUtilObj.fillRoundRectBgColor(txtVwHeaderArr[i], flg1 ? wrongPageColor : rightPageColor, 16F);
        }

        isRespVisib = true;
    }

    /**
     * Passes the pattern and response buffer for pageNo to evaluateForShape. A pageNo outside 0-5
     * checks nothing.
     */
    private void evaluateResp() {
        switch (pageNo) {
            case 0:
                evaluateForShape(ansArrView1, respArrView1);
                break;
            case 1:
                evaluateForShape(ansArrView2, respArrView2);
                break;
            case 2:
                evaluateForShape(ansArrView3, respArrView3);
                break;
            case 3:
                evaluateForShape(ansArrView4, respArrView4);
                break;
            case 4:
                evaluateForShape(ansArrView5, respArrView5);
                break;
            case 5:
                evaluateForShape(ansArrView6, respArrView6);
                break;
        }
    }

    /**
     * Builds the three read-only answer grids for pageNo, falling back to shape 0's pattern for
     * any other value. The cells get ids -1 to 7, outside the 100-308 range of the editable grids,
     * and no listener.
     */
    private void generateAns() {
        int[][] ansArr = ansArrView1;
        switch (pageNo) {
            case 0:
                ansArr = ansArrView1;
                break;
            case 1:
                ansArr = ansArrView2;
                break;
            case 2:
                ansArr = ansArrView3;
                break;
            case 3:
                ansArr = ansArrView4;
                break;
            case 4:
                ansArr = ansArrView5;
                break;
            case 5:
                ansArr = ansArrView6;
                break;
            default:
                break;
        }
        createBox(ansBox1, -1, ansArr[0]);
        createBox(ansBox2, -1, ansArr[1]);
        createBox(ansBox3, -1, ansArr[2]);
    }

    /**
     * Opens the shape chosen by pageNo. It highlights that shape's tile, shows its image and
     * animates the shape panel in while the tile grid fades out. It then empties the editable
     * grids and builds the answer grids for this shape.
     */
    private void loadShapeLayout() {
        shapeVwArr[pageNo].setBackgroundColor(gridTileColor);
        imgVwShape.setImageBitmap(MediaHelper.loadImage(imgRes[pageNo]));
        float fromY = 0, toY = 1;
        int dur = 300, startDel = 0, duration = 540, endDel = 0;
        AnimResourceUtil.transFadeView(shapeLayout, fromY, toY, startDel, duration, 0, 0, dur, endDel, false);
        AnimResourceUtil.fadeView(findViewById(R.id.shapeGridLayout), 1, 0, 300, endDel);
        imgVwCloseShape.setEnabled(true);
        resetGrid();

        for (int i = 0; i < txtVwHeaderArr.length; i++)
            mathUtilObj.fillRoundRectBgColor(txtVwHeaderArr[i], vwNameColor, 16F);

        generateAns();
    }

    /**
     * Empties and re-enables every editable cell, restores the header colours, hides the verdict
     * images and marks every grid unchecked (-1).
     */
    private void resetGrid() {
        enableDisableGrid(true);
        for (int i = 0; i < txtVwHeaderArr.length; i++) {
            mathUtilObj.fillRoundRectBgColor(txtVwHeaderArr[i], vwNameColor, 16F);
            imgVwResp[i].setVisibility(View.INVISIBLE);
            respArr[i] = -1;
        }
    }

    /**
     * Tints a tile while it is pressed. On release it maps the tile's id to pageNo and opens that
     * shape. Returning true on ACTION_DOWN is what lets the view receive the later ACTION_UP. An
     * unlisted id leaves pageNo as it was but still reloads.
     */
    public class gridItemTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent me) {
            if (me.getAction() == MotionEvent.ACTION_DOWN) {
                v.setBackgroundColor(gridTileTapColor);
            } else if (me.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case R.id.layoutShape1:
                        pageNo = 0;
                        break;
                    case R.id.layoutShape2:
                        pageNo = 1;
                        break;
                    case R.id.layoutShape3:
                        pageNo = 2;
                        break;
                    case R.id.layoutShape4:
                        pageNo = 3;
                        break;
                    case R.id.layoutShape5:
                        pageNo = 4;
                        break;
                    case R.id.layoutShape6:
                        pageNo = 5;
                        break;
                }
                loadShapeLayout();
            }
            return true;
        }
    }

    /**
     * One listener serves the buttons, the overlay and every editable cell, dispatched by view id.
     * Buttons change their look on press and act on release. Cells toggle on press.
     */
    public class ToolsTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent me) {
            if (me.getAction() == MotionEvent.ACTION_DOWN) {
                switch (v.getId()) {
                    case R.id.textViewReset:
                        // A thicker stroke (2) marks the button as pressed, and the release branch
                        // draws it with 1 again.
                        mathUtilObj.fillRoundRectStroked(txtVwReset, Color.WHITE, btnColor, 2, 16F);
                        break;
                    case R.id.textViewShowAns:
                        mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.WHITE, btnColor, 2, 16F);
                        break;
                    case R.id.imageViewCheck:
                        imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
                        break;
                    case R.id.imageViewCloseShape:
                        imgVwCloseShape.setImageBitmap(MediaHelper.loadImage("t1_05_16"));
                        break;
                    case R.id.imageViewCloseAns:
                        imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_05_16"));
                        break;
                    case R.id.showAnsLayout:
                        break;
                    // Any id not listed above is an editable cell, so its colour and boxState
                    // entry flip together on press.
                    default:
                        v.setBackgroundColor(boxState.get(v.getId()) ? Color.WHITE : tileColor);
                        boxState.put(v.getId(), !boxState.get(v.getId()));
                        // The first edit after a check hides the verdicts of grids not judged
                        // right. Grids with a 1 in respArr keep their header colour and image.
                        if (isRespVisib) {
                            for (int i = 0; i < txtVwHeaderArr.length; i++) {
                                if (respArr[i] != 1) {
                                    mathUtilObj.fillRoundRectBgColor(txtVwHeaderArr[i], vwNameColor, 16F);
                                    imgVwResp[i].setVisibility(View.INVISIBLE);
                                }
                            }
                            isRespVisib = false;
                        }
                        break;
                }
            } else if (me.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case R.id.textViewReset:
                        mathUtilObj.fillRoundRectStroked(txtVwReset, Color.WHITE, btnColor, 1, 16F);
                        resetGrid();
                        break;
                    case R.id.textViewShowAns:
                        mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.WHITE, btnColor, 1, 16F);
                        float fromY = 0, toY = 1;
                        int dur = 300, startDel = 0, endDel = 0;
                        // While answers show, Show answer, Check and Reset are disabled, so the
                        // grids can't be checked or cleared behind the overlay. Closing the
                        // answers or the shape enables them again.
                        AnimResourceUtil.fadeView(showAnsLayout, fromY, toY, dur, startDel);
                        AnimResourceUtil.transFadeView(ansImgLayout, fromY, toY, 0, 220, 0, 0, dur, endDel, false);
                        imgVwCloseAns.setEnabled(true);
                        txtVwShowAns.setEnabled(false);
                        imgVwCheck.setEnabled(false);
                        txtVwReset.setEnabled(false);
                        break;
                    case R.id.imageViewCheck:
                        // Restores the unpressed image and then runs the check for the current
                        // pageNo.
                        imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
                        evaluateResp();
                        break;
                    case R.id.imageViewCloseShape:
                        // Closing the shape slides its panel out and fades the tile grid back in.
                        // It also hides the answer overlay if that is showing and enables the
                        // three buttons that Show answer may have disabled.
                        imgVwCloseShape.setImageBitmap(MediaHelper.loadImage("t1_05_15"));
                        imgVwCloseShape.setEnabled(false);
                        fromY = 1;
                        toY = 0;
                        dur = 300;
                        startDel = 0;
                        AnimResourceUtil.transFadeView(shapeLayout, fromY, toY, 0, 0, 0, 540, dur, startDel, false);
                        fromY = 0;
                        toY = 1;
                        AnimResourceUtil.fadeView(findViewById(R.id.shapeGridLayout), fromY, toY, dur, startDel);
                        if (showAnsLayout.getVisibility() == View.VISIBLE) {
                            fromY = 1;
                            toY = 0;
                            AnimResourceUtil.fadeView(showAnsLayout, fromY, toY, dur, startDel);
                            AnimResourceUtil.transFadeView(ansImgLayout, fromY, toY, 0, 0, 0, 220, dur, startDel, false);
                        }
                        txtVwShowAns.setEnabled(true);
                        imgVwCheck.setEnabled(true);
                        txtVwReset.setEnabled(true);
                        break;
                    case R.id.imageViewCloseAns:
                        imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_05_15"));
                        fromY = 1;
                        toY = 0;
                        dur = 300;
                        startDel = 0;
                        AnimResourceUtil.fadeView(showAnsLayout, fromY, toY, dur, startDel);
                        AnimResourceUtil.transFadeView(ansImgLayout, fromY, toY, 0, 0, 0, 220, dur, startDel, false);
                        imgVwCloseAns.setEnabled(false);
                        txtVwShowAns.setEnabled(true);
                        imgVwCheck.setEnabled(true);
                        txtVwReset.setEnabled(true);
                        break;
                    default:
                        break;
                }
            }
            return true;
        }
    }
}

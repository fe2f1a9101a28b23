/*
 * Runs a two-variant bar-graph exercise, chosen by the screen number passed in (118 or 119): the
 * learner first types the Y-axis unit on an in-app keypad, and the graph opens only if it matches
 * the expected value. The constructor runs declareParams (finds views, sizes and listeners) before
 * initValues, because initValues reads blckSize, the table and legend arrays and edtTxtUnit set
 * there. After validateUnit accepts the unit, initTouchArea places every bar at zero height.
 * CanvasTouchListener then lets bars be dragged to a height kept in barTouchArea. evaluateResponse
 * compares those heights with fixed answers and adds tick or cross markers. ToolsTouchListener
 * drives check, reset, show-answer and close actions; the shared state lives in the outer fields.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l05.t01.sc18;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView
{
    /**
     * The two screen numbers this view handles: SCNO1 shows 4 bars on 80dp cells, SCNO2 shows 8
     * bars on 40dp cells.
     */
    public final int SCNO1 = 118;
    public final int SCNO2 = 119;

    /**
     * selVwId is 1000 plus the index of the bar being dragged, or -1 when the last touch hit no
     * bar; cursorPos is the insertion index in edtTxtUnit, kept by the keypad and edit-text
     * listeners.
     */
    public int screenNo, selVwId, cursorPos;
    /**
     * initYPos is the graph baseline (4 cells down on SCNO1, 8 on SCNO2), so both baselines come
     * to 320dp; endX and endY hold the last drag point snapped down to a multiple of blckSize.
     */
    public int initYPos, endX, endY, blckSize;
    public int correctColor, incorrectColor, edtDefColor, highltColor;
    /**
     * One row per bar holding {left x, top y} in canvas pixels; top y equal to initYPos means zero
     * height, and evaluateResponse sets it to -2 * blckSize once a bar is judged correct.
     */
    public int[][] barTouchArea;
    /**
     * One colour per bar; bar i, legend entry i and table row i + 1 all use barColors[i], so the
     * colours match across graph, legend and table.
     */
    public int[] barColors = {
            Color.parseColor("#BC4AD9"), Color.parseColor("#0FAAFD"),
            Color.parseColor("#259B24"), Color.parseColor("#FFAA1C"),
            Color.parseColor("#3870F1"), Color.parseColor("#FF5722"),
            Color.parseColor("#009688"), Color.parseColor("#7E57C2"),
    };

    /**
     * isShowAns is set true only by generateShowAns and false only in declareParams, so the answer
     * panel is built at most once; isValidateUnit is true from a correct unit until resetScreen
     * and decides what closing the instruction panel does.
     */
    public boolean isShowAns, isValidateUnit;
    /**
     * Copy of edtTxtUnit's text taken after each keypad or edit-text touch.
     */
    public String modStr;

    /**
     * Four corners of the bar being drawn: [0] and [1] are its bottom-left and bottom-right on the
     * baseline, [2] and [3] its top-right and top-left at the dragged height.
     */
    public Integer[][] shapeCoords;
    public TextView[] txtVwDimens, keypadTxtVw;
    /**
     * Nine rows of two cells: row 0 holds the axis titles and each later row holds one class range
     * and its count.
     */
    public TextView[][] txtVwTable;
    public ImageView imgVwCheck, imgVwCloseInst, imgVwBkSp, imgVwCloseAns,
            imgVwEnter, imgVwHint;
    public ImageView[] imgVwDimens;
    public TextView txtVwReset, txtVwShowAns, txtVwInst, txtVwHint;
    public EditText edtTxtUnit;

    public LinearLayout bottomPanel, instLayout;
    public RelativeLayout keypadLayout, showAnsLayout, graphArea, canvasLayout,
            overlayLayout;

    public Context ctx;
    private RelativeLayout rootContainer;

    public MathsResourceUtil mathUtilObj;
    public CanvasResourceUtil canvasObj;

    /**
     * Inflates the screen layout and adds it as the only child before any findViewById call, since
     * every lookup below searches that inflated tree.
     */
    public CustomView(Context context, int scno)
    {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout) inflater
                .inflate(
                        R.layout.cbse_g08_s01_l05_t01_sc18,
                        null);
        addView(rootContainer);

        MediaHelper.triggerRedraw();

        this.ctx = context;
        this.screenNo = scno;

        // declareParams must come first: initValues sizes its labels and grid from blckSize and
        // writes into txtVwTable, txtVwDimens and imgVwDimens, which are all created there.
        declareParams();
        initValues();
        animateScreen();
        disposeMediaPlayer();
    }

    // To animate different elements on the screen
    private void animateScreen()
    {
        AnimResourceUtil.transFadeView(
                findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0, 1, 0, -90, 0, 0, 450, 500, false);
        AnimResourceUtil.transFadeView(
                findViewById(R.id.subPanel), 0, 1, 0, -60, 0, 0, 300, 1000,
                false);
        AnimResourceUtil.fadeView(findViewById(R.id.graphLayout), 0, 1,
                500, 1500);
        AnimResourceUtil.fadeView(imgVwCheck, 0, 1, 500, 1500);
    }

    // Method to declare relevant parameters used in the screen shot
    private void declareParams()
    {
        // Both helpers come from getInstance calls; the one fetched with ctx takes the context,
        // the other does not.
        canvasObj = CanvasResourceUtil.getInstance(ctx);
        mathUtilObj = MathsResourceUtil.getInstance();

        // Resource ids for the 9x2 table, row 0 being the header; the legend arrays below have
        // only 8 entries, one per possible bar.
        int[][] txtIds = { { R.id.textViewTable11, R.id.textViewTable12 },
                { R.id.textViewTable21, R.id.textViewTable22 },
                { R.id.textViewTable31, R.id.textViewTable32 },
                { R.id.textViewTable41, R.id.textViewTable42 },
                { R.id.textViewTable51, R.id.textViewTable52 },
                { R.id.textViewTable61, R.id.textViewTable62 },
                { R.id.textViewTable71, R.id.textViewTable72 },
                { R.id.textViewTable81, R.id.textViewTable82 },
                { R.id.textViewTable91, R.id.textViewTable92 } };
        int[] dimenImgIds = { R.id.imageViewDimen1, R.id.imageViewDimen2,
                R.id.imageViewDimen3, R.id.imageViewDimen4,
                R.id.imageViewDimen5, R.id.imageViewDimen6,
                R.id.imageViewDimen7, R.id.imageViewDimen8 };
        int[] dimenTxtIds = { R.id.textViewDimen1, R.id.textViewDimen2,
                R.id.textViewDimen3, R.id.textViewDimen4,
                R.id.textViewDimen5, R.id.textViewDimen6,
                R.id.textViewDimen7, R.id.textViewDimen8 };

        bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
        instLayout = (LinearLayout) findViewById(R.id.instLayout);

        keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
        showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
        graphArea = (RelativeLayout) findViewById(R.id.graphArea);
        canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
        overlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);

        // Table rows are 50dp tall on SCNO1, which shows fewer rows, and 42dp on SCNO2; widths and
        // heights pass through MkWidgetUtil.getDpAsPerResolutionX before use.
        int h = 0;
        if (screenNo == SCNO1)
        {
            h = 50;
        }
        else
        {
            h = 42;
        }
        int w = 160;

        // A single LayoutParams object is assigned to all 18 table cells, so every cell gets the
        // same size and 1-pixel top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(w),
                MkWidgetUtil.getDpAsPerResolutionX(h));
        params.setMargins(0, 1, 0, 0);
        txtVwTable = new TextView[9][2];

        txtVwDimens = new TextView[8];
        imgVwDimens = new ImageView[8];

        for (int i = 0; i < txtVwTable.length; i++)
        {
            for (int j = 0; j < txtVwTable[i].length; j++)
            {
                txtVwTable[i][j] = (TextView) findViewById(txtIds[i][j]);
                txtVwTable[i][j].setLayoutParams(params);

                MediaHelper.setTextSizeDp(txtVwTable[i][j], 16);

                // SCNO1 has only 4 data rows plus the header, so rows 5 to 8 are removed from
                // layout with GONE.
                if (i > 4 && screenNo == SCNO1)
                    txtVwTable[i][j].setVisibility(View.GONE);
            }
            // Data rows get their bar colour with white text; row 0 keeps its default look. Row i
            // uses barColors[i - 1], which is the colour of bar i - 1.
            if (i > 0)
            {
                txtVwTable[i][0].setBackgroundColor(barColors[i - 1]);
                txtVwTable[i][0].setTextColor(Color.WHITE);
            }

            // The legend has 8 entries against 9 table rows, so the last pass of the loop skips
            // it.
            if (i < txtVwDimens.length)
            {
                txtVwDimens[i] = (TextView) findViewById(dimenTxtIds[i]);
                imgVwDimens[i] = (ImageView) findViewById(dimenImgIds[i]);
                imgVwDimens[i].setBackgroundColor(barColors[i]);
            }
        }

        // Key ids in digit order, so the index in keypadTxtVw equals the digit the key shows.
        int[] keyIds = { R.id.textViewKey0, R.id.textViewKey1,
                R.id.textViewKey2, R.id.textViewKey3,
                R.id.textViewKey4, R.id.textViewKey5,
                R.id.textViewKey6, R.id.textViewKey7,
                R.id.textViewKey8, R.id.textViewKey9 };
        keypadTxtVw = new TextView[keyIds.length];

        for (int i = 0; i < keyIds.length; i++)
        {
            keypadTxtVw[i] = (TextView) findViewById(keyIds[i]);
            keypadTxtVw[i].setOnTouchListener(new KeypadTouchListener());
        }

        imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
        imgVwCloseInst = (ImageView) findViewById(R.id.imageViewCloseInst);
        imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);
        imgVwEnter = (ImageView) findViewById(R.id.imageViewEnter);
        imgVwHint = (ImageView) findViewById(R.id.imageViewHint);
        imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);

        txtVwReset = (TextView) findViewById(R.id.textViewReset);
        txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
        txtVwInst = (TextView) findViewById(R.id.textViewInst);
        txtVwHint = (TextView) findViewById(R.id.textViewHint);
        edtTxtUnit = (EditText) findViewById(R.id.editTextUnit);

        edtDefColor = ctx.getResources().getColor(R.color.l05_edtcolor);
        highltColor = ctx.getResources().getColor(R.color.l05_hlcolor);
        correctColor = ctx.getResources().getColor(R.color.l05_correct);
        incorrectColor = ctx.getResources().getColor(R.color.l05_incorrect);

        // ToolsTouchListener on overlayLayout reaches its default branch and returns true, so
        // touches on the overlay are consumed with no other effect.
        canvasLayout.setOnTouchListener(new CanvasTouchListener());
        imgVwCheck.setOnTouchListener(new ToolsTouchListener());
        txtVwReset.setOnTouchListener(new ToolsTouchListener());
        txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
        imgVwCloseInst.setOnTouchListener(new ToolsTouchListener());
        imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
        overlayLayout.setOnTouchListener(new ToolsTouchListener());

        imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
        imgVwEnter.setOnTouchListener(new KeypadTouchListener());
        edtTxtUnit.setOnTouchListener(new EditTextTouchListener());

        // Start state: the canvas and the check button stay disabled until validateUnit accepts a
        // unit. A disabled view's OnTouchListener is not invoked, so these flags alone gate the
        // listeners.
        findViewById(R.id.ImageViewShadowUp).setVisibility(View.GONE);
        canvasLayout.setEnabled(false);
        edtTxtUnit.setLongClickable(false);
        imgVwCheck.setEnabled(false);

        // Four corners, two coordinates each; filled in by findTouchShape and CanvasTouchListener.
        shapeCoords = new Integer[4][2];

        isShowAns = false;
        isValidateUnit = false;

        // The grid cell is 80dp on SCNO1 and 40dp on SCNO2; with 4 and 8 rows the graph height is
        // the same 320dp on both.
        blckSize = MkWidgetUtil.getDpAsPerResolutionX(screenNo == SCNO1 ? 80 : 40);

        // Reset and Show Answer rest with a 1-pixel outline; ToolsTouchListener draws 2 pixels
        // while they are pressed and goes back to 1 on release.
        mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, highltColor,
                1, 16f);
        mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.TRANSPARENT, highltColor,
                1, 16f);
        mathUtilObj.fillRoundRectStroked(edtTxtUnit, Color.WHITE, edtDefColor,
                2, 4f);
        mathUtilObj.fillRoundRectBgColor(txtVwHint, ctx.getResources()
                .getColor(R.color.l05_textcolor), 4f);

        MediaHelper.playAudio("cbse_g08_s01_l05_t01_sc18");
    }

    // Method for disposal of unused objects
    private void disposeMediaPlayer()
    {
        // When MediaHelper reports that the screen is destroyed, disposeAll runs first and then
        // the main player is released.
        MediaHelper
                .setScreenListener(new MediaHelper.ScreenDestroyListener()
                {
                    @Override
                    public void onScreenDestroy()
                    {
                        disposeAll();
                        MediaHelper.releaseMainPlayer();
                    }
                });
    }

    // Method to evaluate users response and display the relevant feedback
    private void evaluateResponse()
    {
        // Variable and array to measure the correct answer of user input
        boolean isDiff = false;
        int[] ansPosY = null;

        // On SCNO1 every result marker is shifted 20dp right and down; SCNO2 uses no shift.
        int staticAdj = 0;

        if(screenNo == SCNO1)
            staticAdj = MkWidgetUtil.getDpAsPerResolutionX(20);
        // Block for static answer values for correct answer
        if (screenNo == SCNO1)
        {
            // Expected bar tops, measured down from the canvas top. The bar height in cells is the
            // baseline cells minus the top cells. Example on SCNO1: baseline 4 cells, top 1 cell
            // gives 3 cells, or 75 children at 25 per cell, matching the first table value.
            ansPosY = new int[4];
            ansPosY[0] = blckSize;
            ansPosY[1] = blckSize * 2;
            ansPosY[2] = blckSize * 3;
            ansPosY[3] = 0;
        }
        else if (screenNo == SCNO2)
        {
            // Same rule on an 8-cell baseline with 1 student per cell: the counts 2,1,3,1,3,7,5,4
            // give tops at 6,7,5,7,5,1,3,4 cells.
            ansPosY = new int[8];
            ansPosY[0] = blckSize * 6;
            ansPosY[1] = blckSize * 7;
            ansPosY[2] = blckSize * 5;
            ansPosY[3] = blckSize * 7;
            ansPosY[4] = blckSize * 5;
            ansPosY[5] = blckSize * 1;
            ansPosY[6] = blckSize * 3;
            ansPosY[7] = blckSize * 4;
        }

        // Block to compare user input with static correct answer values and do
        // the needful
        for (int i = 0; i < ansPosY.length; i++)
        {
            String fileName = "";

            // A bar is wrong when its top differs from the answer and it is not already marked
            // correct. Bars passed earlier hold -2 * blckSize, which fails the second test, so
            // they stay correct on later checks. A correct bar is moved to that marker value here.
            if (barTouchArea[i][1] != ansPosY[i]
                    && barTouchArea[i][1] > -blckSize)
            {
                isDiff = true;
                fileName = "t1_11_04";
            }
            else
            {
                barTouchArea[i][1] = -blckSize * 2;
                fileName = "t1_11_03";
            }

            ImageView imgVwRes = new ImageView(ctx);
            imgVwRes.setImageBitmap(MediaHelper.loadImage(fileName));
            imgVwRes.setX(barTouchArea[i][0] + staticAdj);

            // The marker sits one cell above the bar top. For bars marked correct the value is
            // negative, so it falls back to the answer. Example, SCNO1 bar 0 with 80dp cells: -160
            // - 80 + 20 = -220, then replaced by 80 - 80 + 20 = 20dp. A top-of-graph answer of 0
            // gives 0 + 20.
            int posY = barTouchArea[i][1];
            posY -= blckSize;
            posY += staticAdj;

            if (posY < 0 && ansPosY[i] == 0)
                posY = ansPosY[i] + staticAdj;
            else if (posY < 0 && ansPosY[i] != 0)
                posY = ansPosY[i] - blckSize + staticAdj;

            imgVwRes.setY(posY);

            // Markers use ids 1500 + bar index, and the old one is removed first, so repeated
            // checks leave one marker per bar.
            canvasLayout.removeView(findViewById(i + 1500));
            imgVwRes.setId(i + 1500);

            android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
                    MkWidgetUtil.getDpAsPerResolutionX(40), MkWidgetUtil.getDpAsPerResolutionX(40));
            canvasLayout.addView(imgVwRes, params);
        }

        // Any wrong bar turns the whole response incorrect; the close button on the feedback panel
        // is shown only then, so a correct answer leaves no way to close it from here.
        int fbColor = isDiff == true ? incorrectColor : correctColor;
        int id = isDiff == true ? R.string.l05_incorrect_text
                : R.string.l05_correct_text;
        bottomPanel.setBackgroundColor(fbColor);
        txtVwInst.setText(ctx.getString(id));

        imgVwCloseInst.setVisibility(isDiff == true ? View.VISIBLE : View.GONE);

        AnimResourceUtil.fadeView(overlayLayout, 0, 1, 300, 0);
        AnimResourceUtil.transFadeView(instLayout, 0, 1, 0, 50, 0, 0,
                300, 0, false);

        // Enabling the canvas if the user input is incorrect for reattempt
        canvasLayout.setEnabled(isDiff);

        // Feedback after a check is pinned to the bottom of its parent with the upward shadow;
        // validateUnit pins unit feedback to the top with the downward shadow instead.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        instLayout.setLayoutParams(rlp);

        findViewById(R.id.ImageViewShadowUp).setVisibility(View.VISIBLE);
        findViewById(R.id.ImageViewShadowDown).setVisibility(View.GONE);
    }

    // Method for touch area of the bar
    private void findTouchShape(int x, int y)
    {
        // Any touch on the graph fades out the hint shown after a correct unit.
        if (txtVwHint.getVisibility() == View.VISIBLE)
        {
            AnimResourceUtil.fadeView(txtVwHint, 1, 0, 300, 0);
            AnimResourceUtil.fadeView(imgVwHint, 1, 0, 300, 0);
        }

        // Calculating the touch area of the shape according to the coordinates
        // of user touch input
        selVwId = -1;
        // The first bar whose stored area passes isInside becomes the selection. Its bottom
        // corners are fixed on the baseline, spanning the bar's x to x + blckSize. With no hit,
        // selVwId stays -1 and later move events do nothing.
        for (int i = 0; i < barTouchArea.length; i++)
        {
            if (mathUtilObj.isInside(barTouchArea[i], x, y, blckSize, 40))
            {
                // Drawn bar shapes reuse this 1000 + index id, so the move handler can find and
                // replace the previous shape of the same bar.
                selVwId = i + 1000;
                shapeCoords[0][0] = barTouchArea[i][0];
                shapeCoords[0][1] = initYPos;
                shapeCoords[1][0] = barTouchArea[i][0] + blckSize;
                shapeCoords[1][1] = initYPos;
                break;
            }
        }

        // Removing the result markers of the bars that are not marked as correct
        for (int i = 0; i < barTouchArea.length; i++)
        {
            // Markers of bars not yet judged correct are cleared on each new touch, while ticks on
            // bars set to -2 * blckSize remain.
            if (barTouchArea[i][1] > -blckSize && findViewById(1500 + i) != null)
                canvasLayout.removeView(findViewById(1500 + i));
        }
    }

    // Method to prepare the answer table and graph
    private void generateShowAns()
    {
        // Set before anything else so that later touches on Reset or Show Answer skip rebuilding
        // the panel.
        isShowAns = true;

        canvasLayout.setEnabled(false);

        // The answer panel is 820x460dp on SCNO1 and 900x520dp on SCNO2, centred in its parent.
        RelativeLayout tableLayout = (RelativeLayout) findViewById(R.id.showAnsTable);

        int h = 0;
        if (screenNo == SCNO1)
        {
            h = 460;
        }
        else
        {
            h = 520;
        }
        int w = (screenNo == SCNO1) ? 820 : 900;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                MkWidgetUtil.getDpAsPerResolutionX(w), MkWidgetUtil.getDpAsPerResolutionX(h));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        tableLayout.setLayoutParams(params);

        ImageView tableImg = (ImageView) findViewById(R.id.ivTableShowAns);
        ImageView graphImg = (ImageView) findViewById(R.id.ivGraphShowAns);

        // The answer table is a snapshot of the live table view, so it shows whatever text
        // initValues put in the table.
        mathUtilObj.createSnapShot(
                findViewById(R.id.tableLayout), tableImg);

        String fileName = screenNo == SCNO1 ? "t1_19_01" : "t1_20_01";
        graphImg.setImageBitmap(MediaHelper.loadImage(fileName));

        TextView txtVwUnit = (TextView) findViewById(R.id.textViewShowAnsUnit);

        if (screenNo == SCNO1)
        {
            txtVwUnit.setText("One unit on Y-axis = 25 children");
            // Only SCNO1 moves the table snapshot 96dp down; SCNO2 leaves its position unchanged.
            tableImg.setY(MkWidgetUtil.getDpAsPerResolutionX(96));
        }
        else
            txtVwUnit.setText("One unit on Y-axis = 1 student(s)");
    }

    private void initTouchArea()
    {
        // Bars on SCNO2 start at 40, 80, ... 320dp, each one 40dp cell wide. SCNO1 uses every
        // second slot (40, 120, 200, 280dp) with 80dp cells, so on both screens the bars touch
        // each other without gaps.
        int w = MkWidgetUtil.getDpAsPerResolutionX(40);

        // The baseline is the grid height in cells times blckSize.
        initYPos = screenNo == SCNO1 ? blckSize * 4
                : blckSize * 8;

        int[] xValue = { w * 1, w * 2, w * 3, w * 4, w * 5, w * 6, w * 7,
                w * 8 };
        if (screenNo == SCNO1)
        {
            xValue = new int[] { w * 1, w * 3, w * 5, w * 7 };
        }

        barTouchArea = new int[xValue.length][2];

        // filling the touch area array
        for (int i = 0; i < xValue.length; i++)
        {
            barTouchArea[i][0] = xValue[i];
            // Every bar starts at the baseline, which is zero height; this runs on a correct unit
            // and on reset, so earlier heights and correct marks are discarded.
            barTouchArea[i][1] = initYPos;
        }

        imgVwHint.setImageBitmap(MediaHelper.loadImage("t1_19_02"));
        // The hint image is placed over the first bar (a quarter cell in on SCNO1), its bottom 6dp
        // below the baseline, using the image view's current height.
        imgVwHint.setX(screenNo == SCNO1 ? xValue[0] + blckSize / 4
                : xValue[0]);
        imgVwHint.setY((initYPos - imgVwHint.getHeight())
                + MkWidgetUtil.getDpAsPerResolutionX(6));
    }

    // Method to initialize values related to content
    private void initValues()
    {
        // Index 0 of each array is the axis title and the rest are one entry per bar; SCNO1
        // replaces both with 4 age groups and their counts.
        String[] xValRanges = { "Height (inches)", "50-52", "52-54", "54-56",
                "56-58", "58-60", "60-62", "62-64", "64-66" };
        String[] yValues = { "Number of Students", "2", "1", "3", "1", "3", "7",
                "5", "4" };

        if (screenNo == SCNO1)
        {
            xValRanges = new String[] { "Age Groups (years)", "10-11", "11-12",
                    "12-13", "13-14" };
            yValues = new String[] { "Number of Children", "75", "50", "25",
                    "100" };
        }

        int[] xValId = { R.id.textViewXVal1, R.id.textViewXVal2,
                R.id.textViewXVal3, R.id.textViewXVal4,
                R.id.textViewXVal5, R.id.textViewXVal6,
                R.id.textViewXVal7, R.id.textViewXVal8 };

        TextView txtVwXVal[] = new TextView[8];

        // X-axis labels are one cell square on SCNO1; on SCNO2 they are 56x64dp and later rotated
        // -90 degrees to fit the 40dp cells.
        int w = screenNo == SCNO1 ? blckSize
                : MkWidgetUtil.getDpAsPerResolutionX(56);
        int h = screenNo == SCNO1 ? blckSize
                : MkWidgetUtil.getDpAsPerResolutionX(64);

        int init = screenNo == SCNO1 ? 0: MkWidgetUtil.getDpAsPerResolutionX(10);
        int m =  screenNo == SCNO1 ? MkWidgetUtil.getDpAsPerResolutionX(12): MkWidgetUtil.getDpAsPerResolutionX(6);
        // k is the left margin of label i before subtracting init, advancing one cell per label.
        // SCNO1 with 80dp cells gives 40, 120, 200dp, which are the bar left edges; SCNO2 gives 40
        // - 10 = 30dp, then 70dp and so on.
        int k = screenNo == SCNO1 ? blckSize / 2 : blckSize;
        for (int i = 0; i < txtVwXVal.length; i++, k += blckSize)
        {
            txtVwXVal[i] = (TextView) findViewById(xValId[i]);
            MarginLayoutParams mlp = new RelativeLayout.LayoutParams(w, h);
            mlp.setMargins(k - init, m, 0, 0);
            txtVwXVal[i].setLayoutParams(mlp);
            // Labels past the data count are removed, while their legend entries are made
            // INVISIBLE and keep their space; on SCNO1 this affects labels 4 to 7.
            if (i < xValRanges.length - 1)
            {
                txtVwXVal[i].setText(xValRanges[i + 1]);
                MediaHelper.setTextSizeDp(txtVwXVal[i], 16);
                txtVwDimens[i].setText(xValRanges[i + 1]);
            }
            else
            {
                txtVwXVal[i].setVisibility(View.GONE);
                txtVwDimens[i].setVisibility(View.INVISIBLE);
                imgVwDimens[i].setVisibility(View.INVISIBLE);
            }
            if (screenNo == SCNO2)
                txtVwXVal[i].setRotation(-90);
        }

        // The x-label strip is anchored to the parent bottom with a negative bottom margin (-24dp
        // or -14dp).
        ViewGroup.MarginLayoutParams mlp = ViewHelper
                .createRelativeLayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                        RelativeLayout.ALIGN_PARENT_BOTTOM);
        mlp.setMargins(MkWidgetUtil.getDpAsPerResolutionX(40), 0, 0,
                MkWidgetUtil.getDpAsPerResolutionX(screenNo == SCNO1 ? -24 : -14));
        findViewById(R.id.xValLayout).setLayoutParams(mlp);

        ((TextView) findViewById(R.id.textViewUnit)).setText(screenNo == SCNO1 ? "children"
                : "student(s)");
        ((TextView) findViewById(R.id.textViewUnitX)).setText(xValRanges[0]);
        ((TextView) findViewById(R.id.textViewUnitY)).setText(yValues[0]);

        findViewById(R.id.textViewUnitY).setX(MkWidgetUtil.getDpAsPerResolutionX(-48));

        // Fills only as many rows as there are entries; on SCNO1 rows 5 to 8 stay empty and were
        // hidden in declareParams.
        for (int i = 0; i < xValRanges.length; i++)
        {
            txtVwTable[i][0].setText(xValRanges[i]);
            txtVwTable[i][1].setText(yValues[i]);
        }

        if (screenNo == SCNO1)
        {
            TextView txtVw = (TextView) findViewById(R.id.textViewTableHeading);
            txtVw.setVisibility(View.VISIBLE);
            mathUtilObj.fillRoundRectBgColor(txtVw,
                    Color.parseColor("#815DBB"), MkWidgetUtil.getDpAsPerResolutionX(4));
        }

        // Per-screen pair passed to createGrid: {5, 4} on SCNO1 and {9, 8} on SCNO2.
        int[] rows = screenNo == SCNO1 ? new int[] { 5, 4 } : new int[] { 9, 8 };

        RelativeLayout canvas = (RelativeLayout) findViewById(R.id.gridLayout);

        // SCNO2's grid is 11 by 8 cells plus one pixel each way; SCNO1's width comes from
        // ViewHelper.computeOffsetSum and its height is 4 cells plus one pixel.
        int[] canvasSize = screenNo == SCNO1 ? new int[] {
                ViewHelper.computeOffsetSum(blckSize, 2, blckSize * 5, 1),
                4 * blckSize + 1 } : new int[] { 11 * blckSize + 1, 8 * blckSize + 1 };
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                canvasSize[0], canvasSize[1]);
        // The grid is offset one pixel left of the first bar's cell offset (half a cell on SCNO1,
        // a full cell on SCNO2).
        rlp.setMargins((screenNo == SCNO1 ? blckSize / 2 : blckSize) - 1, MkWidgetUtil.getDpAsPerResolutionX(6), 0, 0);
        canvas.setLayoutParams(rlp);
        canvasObj.createGrid(ctx, canvas, MkWidgetUtil.getDpAsPerResolutionX(128), blckSize, rows);
        // Focus starts in the unit field, where keypad input lands.
        edtTxtUnit.requestFocus();
    }

    // Method to draw the value labels along the Y-axis of the graph
    private void insertVerticalText()
    {
        // Labels run from top to bottom, from (rows - 1) * unit down to 0: SCNO1 gives 100, 75,
        // 50, 25, 0 and SCNO2 gives 8 down to 0.
        int unit = screenNo == SCNO1 ? 25 : 1;
        int rows = screenNo == SCNO1 ? 5 : 9;

        String[] value = new String[rows];
        Integer[][] point = new Integer[rows][2];

        for (int index = 0; index < rows; index++)
        {
            int yValue = (rows - 1 - index) * unit;
            value[index] = String.valueOf(yValue);

            // Narrow numbers are indented so the labels line up on the right: a value below 9 gets
            // 12dp, below 99 gets 6dp, otherwise none. Example: "8" gets 12dp, "75" gets 6dp,
            // "100" gets 0.
            point[index][0] = yValue < 9 ? MkWidgetUtil.getDpAsPerResolutionX(12)
                    : yValue < 99 ? MkWidgetUtil.getDpAsPerResolutionX(6) : 0;
            // One label per grid line, each a cell lower, starting 12dp down.
            point[index][1] = (blckSize * index) + MkWidgetUtil.getDpAsPerResolutionX(12);
        }

        // Id 101 lets resetScreen remove the whole label group in one call.
        canvasObj.createText(ctx, graphArea, point, value, 255).setId(101);
    }

    // Method to reset the edit text
    private void resetEditText()
    {
        // Clearing the text also zeroes cursorPos and modStr so the next keypad entry starts at
        // index 0.
        edtTxtUnit.setText("");
        edtTxtUnit.setEnabled(true);
        edtTxtUnit.requestFocus();

        imgVwEnter.setEnabled(true);

        cursorPos = 0;
        modStr = "";

        // Restores the resting outline that a wrong unit replaced with the feedback colour.
        mathUtilObj.fillRoundRectStroked(edtTxtUnit, Color.WHITE, edtDefColor,
                2, 4f);
    }

    // Method to reset the screen
    private void resetScreen()
    {
        // Overlay and keypad come back only if validateUnit had faded them out, so they return to
        // their state before any unit was entered.
        if (overlayLayout.getVisibility() == View.INVISIBLE)
            AnimResourceUtil.fadeView(overlayLayout, 0, 1, 500, 0);
        if (keypadLayout.getVisibility() == View.INVISIBLE)
            AnimResourceUtil.fadeView(keypadLayout, 0, 1, 500, 0);
        if (instLayout.getVisibility() == View.VISIBLE)
        {
            AnimResourceUtil.transFadeView(instLayout, 1, 0, 0, 0, 0, 50,
                    300, 0, false);
        }

        if (imgVwHint.getVisibility() == View.VISIBLE)
        {
            AnimResourceUtil.fadeView(imgVwHint, 1, 0, 300, 0);
            AnimResourceUtil.fadeView(txtVwHint, 1, 0, 300, 0);
        }

        // Drops the unit check so closing an instruction panel goes back to unit entry, and
        // removes the Y labels added by insertVerticalText.
        isValidateUnit = false;
        graphArea.removeView(findViewById(101));

        imgVwCheck
                .setImageBitmap(MediaHelper.loadImage("t1_03_17"));
        imgVwCheck.setEnabled(false);
        imgVwCloseInst.setEnabled(true);
        imgVwCloseInst.setVisibility(View.VISIBLE);

        // Removes every drawn bar and marker; initTouchArea then rebuilds barTouchArea at zero
        // height, and both must run together or stale heights would remain.
        canvasLayout.removeAllViews();
        canvasLayout.setEnabled(false);
        initTouchArea();
        resetEditText();
    }

    private void validateUnit()
    {
        edtTxtUnit.setEnabled(false);
        imgVwCloseInst.setEnabled(true);
        imgVwEnter.setEnabled(false);

        // Empty input counts as -1 and only re-enables the field and Enter. Input comes from digit
        // keys only and at most 3 characters, so parsing gives 0 to 999.
        String str = edtTxtUnit.getText().toString();

        int unit = str.equals("") ? -1 : Integer.parseInt(str);
        int expectedUnit = screenNo == SCNO1 ? 25 : 1;

        if (unit != -1)
        {
            // A correct unit (25 on SCNO1, 1 on SCNO2) unlocks the graph: Y labels are drawn, bars
            // reset to zero height, and the canvas and check button are enabled.
            if (unit == expectedUnit)
            {
                AnimResourceUtil.fadeView(overlayLayout, 1, 0, 500, 0);
                AnimResourceUtil.fadeView(keypadLayout, 1, 0, 500, 0);

                if (txtVwHint.getVisibility() == View.INVISIBLE)
                {
                    AnimResourceUtil.fadeView(txtVwHint, 0, 1, 300, 300);
                    AnimResourceUtil.fadeView(imgVwHint, 0, 1, 300, 300);
                }

                imgVwCheck
                        .setImageBitmap(MediaHelper.loadImage("t1_03_18"));
                imgVwCheck.setEnabled(true);

                insertVerticalText();
                initTouchArea();

                canvasLayout.setEnabled(true);
                isValidateUnit = true;
            }
            else
            {
                // A unit of 0 gets its own message; any other wrong value gets the general one.
                // The edit field stays disabled until the close button calls resetEditText.
                String feedback = ctx.getString(unit == 0 ? R.string.l05_t1sc03_inst2
                        : R.string.l05_t1sc03_inst);
                int fbColor = ctx.getResources().getColor(R.color.l05_feedback);

                txtVwInst.setText(feedback);
                bottomPanel.setBackgroundColor(fbColor);

                AnimResourceUtil.transFadeView(instLayout, 0, 1, 0, -50,
                        0, 0, 300, 0, false);
                AnimResourceUtil.fadeView(keypadLayout, 1, 0, 300, 0);

                mathUtilObj.fillRoundRectStroked(edtTxtUnit, Color.WHITE,
                        fbColor, 2, 4f);

                findViewById(R.id.ImageViewShadowUp).setVisibility(View.GONE);
                findViewById(R.id.ImageViewShadowDown).setVisibility(
                        View.VISIBLE);

                // Unit feedback is pinned to the top of the parent, unlike the check feedback,
                // which evaluateResponse pins to the bottom.
                RelativeLayout.LayoutParams rlp = ViewHelper
                        .createRelativeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.ALIGN_PARENT_TOP);
                instLayout.setLayoutParams(rlp);
            }
        }
        else
        {
            edtTxtUnit.setEnabled(true);
            imgVwEnter.setEnabled(true);
        }
    }

    // Touch Listeners
    public class CanvasTouchListener implements OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Only down and move are handled: down picks the bar, move resizes it, and releasing
            // needs no action because each move already stored the height.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                findTouchShape((int) event.getX(), (int) event.getY());
            }
            else if (event.getAction() == MotionEvent.ACTION_MOVE)
            {
                if (selVwId != -1)
                {
                    // Coordinates snap down to the grid: with 40-pixel cells, y = 130 becomes 120.
                    endX = (int) event.getX()
                            - ((int) event.getX() % blckSize);
                    endY = (int) event.getY()
                            - ((int) event.getY() % blckSize);
                    // The bar's previous shape is removed on every move so only one shape per bar
                    // exists.
                    canvasLayout.removeView(findViewById(selVwId));

                    int constUpperY = screenNo == SCNO1 ? blckSize * 4 : blckSize * 8;

                    if (endY < 0)
                        endY = 0;

                    // Above the baseline the bar is redrawn from the baseline up to endY and its
                    // top is stored. At or below the baseline it is stored as zero height, and
                    // since its old shape was removed, nothing is drawn.
                    if (endY < constUpperY)
                    {
                        shapeCoords[2][0] = shapeCoords[1][0];
                        shapeCoords[2][1] = endY;
                        shapeCoords[3][0] = shapeCoords[0][0];
                        shapeCoords[3][1] = endY;

                        barTouchArea[selVwId - 1000][1] = endY;

                        canvasObj.createAndReturnShape(ctx, canvasLayout,
                                shapeCoords, barColors[selVwId - 1000],
                                barColors[selVwId - 1000], 255).setId(selVwId);
                    }
                    else
                    {
                        barTouchArea[selVwId - 1000][1] = constUpperY;
                    }
                }
            }
            return true;
        }
    }

    public class KeypadTouchListener implements OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Press feedback: Enter and backspace have their own pressed images, and every digit
            // key shares the remaining one.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                String id = "t1_03_39";
                if (v == imgVwEnter)
                    id = "t1_03_41";
                else if (v == imgVwBkSp)
                    id = "t1_03_35";

                v.setBackground(new BitmapDrawable(ctx.getResources(),
                        MediaHelper.loadImage(id)));
            }
            else if (event.getAction() == MotionEvent.ACTION_UP)
            {
                switch (v.getId())
                {
                    case R.id.imageViewBckSp:
                        v.setBackground(new BitmapDrawable(ctx.getResources(),
                                MediaHelper.loadImage("t1_03_34")));
                        // delText returns the new cursor position, which the next key press uses.
                        cursorPos = mathUtilObj.delText(edtTxtUnit, cursorPos);
                        break;

                    case R.id.imageViewEnter:
                        v.setBackground(new BitmapDrawable(ctx.getResources(),
                                MediaHelper.loadImage("t1_03_40")));
                        // Returns before modStr is updated, since validateUnit may disable the
                        // field.
                        validateUnit();
                        return true;

                    default:
                        v.setBackground(new BitmapDrawable(ctx.getResources(),
                                MediaHelper.loadImage("t1_03_38")));
                        String str = edtTxtUnit.getText().toString();

                        // Entry is capped at 3 characters, or 4 if a '.' is present; with "250"
                        // typed, further digits are ignored.
                        int max = str.contains(".") ? 4 : 3;

                        if (str.length() >= max)
                            return true;

                        cursorPos = mathUtilObj.appendText(edtTxtUnit,
                                ((TextView) v).getText().toString(), cursorPos);
                        break;
                }
                modStr = edtTxtUnit.getText().toString();
            }
            return true;
        }
    }

    public class EditTextTouchListener implements OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getAction())
            {
                // Focus moves to the field but the system soft keyboard is hidden, so input comes
                // only from the in-app keypad.
                case MotionEvent.ACTION_DOWN:
                    v.requestFocus();

                    InputMethodManager imgr = (InputMethodManager) ctx
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imgr.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    mathUtilObj.fillRoundRectStroked(v, Color.WHITE,
                            highltColor, 2, 4f);
                    break;

                case MotionEvent.ACTION_UP:
                    mathUtilObj.fillRoundRectStroked(v, Color.WHITE,
                            edtDefColor, 2, 4f);

                    // Taps set the insertion point that appendText and delText work from.
                    cursorPos = ((EditText) v).getSelectionStart();

                    if (keypadLayout.getVisibility() == View.INVISIBLE)
                        AnimResourceUtil.fadeView(keypadLayout, 0, 1, 300,
                                0);

                    modStr = edtTxtUnit.getText().toString();
                    // Touching the field re-enables Enter after validateUnit disabled it for an
                    // empty entry.
                    imgVwEnter.setEnabled(true);
                    break;
            }
            return true;
        }
    }

    public class ToolsTouchListener implements OnTouchListener
    {

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                String id = "";
                ImageView imgVw = null;

                // Reset and Show Answer both fall through to the same branch on touch-down, so a
                // first press of either one builds the answer panel ahead of time.
                switch (v.getId())
                {
                    case R.id.imageViewCheck:
                        id = "t1_03_19";
                        imgVw = imgVwCheck;
                        break;
                    case R.id.imageViewCloseInst:
                        id = "t1_03_29";
                        imgVw = imgVwCloseInst;
                        break;
                    case R.id.imageViewCloseAns:
                        id = "t1_03_31";
                        imgVw = imgVwCloseAns;
                        break;
                    case R.id.textViewReset:
                    case R.id.textViewShowAns:
                        mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT,
                                highltColor, 2, 16f);
                        if (!isShowAns)
                            generateShowAns();
                        return true;
                    default:
                        // Touches on overlayLayout end here and are consumed without any change.
                        return true;
                }
                // Reached only from the three image-button cases, which all set imgVw.
                imgVw.setImageBitmap(MediaHelper.loadImage(id));
            }
            else if (event.getAction() == MotionEvent.ACTION_UP)
            {
                switch (v.getId())
                {
                    case R.id.textViewReset:
                        mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT,
                                highltColor, 1, 16f);
                        resetScreen();
                        break;

                    case R.id.textViewShowAns:
                        mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT,
                                highltColor, 1, 16f);

                        // Opening the answer locks the canvas and its own button until closed;
                        // showAnsLayout is made clickable so touches stop at it.
                        AnimResourceUtil.scaleFadeView(showAnsLayout, 480,
                                270, 0, 1, 500);
                        txtVwShowAns.setEnabled(false);
                        imgVwCloseAns.setEnabled(true);

                        canvasLayout.setEnabled(false);
                        showAnsLayout.setEnabled(true);
                        showAnsLayout.setClickable(true);
                        break;

                    case R.id.imageViewCloseInst:
                        imgVwCloseInst
                                .setImageBitmap(MediaHelper.loadImage("t1_03_28"));
                        // Before a unit is accepted, closing the feedback brings back the keypad
                        // and clears the entry; afterwards it hides the check feedback and
                        // re-enables checking, with the canvas enabled only if the answer panel is
                        // not open.
                        if (!isValidateUnit)
                        {
                            AnimResourceUtil.transFadeView(instLayout, 1, 0,
                                    0, 0, 0, -50, 300, 0, false);
                            AnimResourceUtil.fadeView(keypadLayout, 0, 1, 300,
                                    0);
                            imgVwCloseInst.setEnabled(false);

                            resetEditText();
                        }
                        else
                        {
                            AnimResourceUtil.transFadeView(instLayout, 1, 0,
                                    0, 0, 0, 50, 300, 0, false);
                            AnimResourceUtil
                                    .fadeView(overlayLayout, 1, 0, 300, 0);
                            imgVwCheck.setEnabled(true);
                            canvasLayout.setEnabled(txtVwShowAns.isEnabled());
                        }
                        break;
                    case R.id.imageViewCloseAns:
                        imgVwCloseAns
                                .setImageBitmap(MediaHelper.loadImage("t1_03_30"));
                        AnimResourceUtil.scaleFadeView(showAnsLayout, 480,
                                270, 1, 0, 500);
                        txtVwShowAns.setEnabled(true);
                        imgVwCloseAns.setEnabled(false);

                        // The canvas is re-enabled only when no feedback panel is showing, so
                        // closing the answer does not unlock the graph under open feedback.
                        if (instLayout.getVisibility() != View.VISIBLE)
                        {
                            canvasLayout.setEnabled(true);

                            showAnsLayout.setEnabled(false);
                            showAnsLayout.setClickable(false);
                        }
                        break;

                    case R.id.imageViewCheck:
                        imgVwCheck
                                .setImageBitmap(MediaHelper.loadImage("t1_03_18"));
                        // The check button stays disabled until the feedback is closed or the unit
                        // is validated again, which prevents a second check from being queued.
                        imgVwCheck.setEnabled(false);
                        evaluateResponse();
                        break;
                }
            }
            return true;
        }

    }
}

/*
 * Runs a two-step frequency-table exercise on one of four data sets, chosen by screenNo. The
 * constructor inflates the layout. declareParams then wires the views and listeners, initValues
 * fills the question and table for the screen, and animateScreen fades everything in. In step one
 * the check button compares each class-limit drop-down's selected position with spnrAnsArr, and
 * the row icons become active only after all of them match and the response panel is closed. In
 * step two, taps add or remove tally strokes in each row, and the check compares each row's stroke
 * count with tallymarksAnsArr. isStep1 decides which check runs, and resetScreen sets it back to
 * step one.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l14.t01.sc05;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;

import app.util2.MediaHelper;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.anim.TouchFeedbackListener;

import compat.ResourceAccess;

/**
 * All exercise state lives in fields of this view, so the inner listener classes read and change
 * it directly.
 */
public class CustomView extends MSView {
    private RelativeLayout rootContainer;
    public WidgetHelper mathUtilObj;
    public LinearLayout bottomPanel;
    public RelativeLayout showAnsLayout;
    public ImageView imgVwShowAns;
    public ImageView imgVwCloseAns;
    public ImageView imgVwInfoBtn;
    public RelativeLayout hintLayout;
    /**
     * Pixel size of 1 dp, set in declareParams; it is the top margin of the table cells and part
     * of the icon spacing.
     */
    public int val1;
    /**
     * One stroke area per table row; the number of child views in a row is what step two grades.
     */
    public RelativeLayout[] contentLayouts;
    public TextView[] txtVwSum;
    /**
     * Stroke count per row as shown in the frequency cells; insertLine raises it,
     * contentLayoutRemoval lowers it and resetScreen zeroes it.
     */
    public int[] sumArr;
    public TextView[] txtVwHeaders;

    /**
     * Tally line width: 2 dp converted to pixels when the view is built.
     */
    public final int STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);

    public LinearLayout respLayout;
    public ImageView imgVwCloseResp;
    public ImageView imgVwCheck;
    public ViewFactory canvasObj;
    public int screenNo;
    public Context ctx;
    public String ansImage;
    /**
     * Per-row result of the last tally check; closing the response panel re-enables only the rows
     * left false.
     */
    public boolean[] respArr;
    public TextView[] txtVwTableCol1;
    public Spinner[] spnrTableCol1;
    /**
     * Per class-limit cell: true where the learner picks from a drop-down, false where fixed text
     * is shown.
     */
    public boolean[] isInputSpnr;
    /**
     * Position of the correct option in the cell's drop-down list, or -1 where the cell has no
     * drop-down.
     */
    public int[] spnrAnsArr;
    /**
     * Expected stroke count per row; its length (five, or four on screens 109 and 110) sets how
     * many rows step two grades.
     */
    public int[] tallymarksAnsArr;
    public ImageView[] imgVwIcon;
    public TextView txtVwReset;
    public TextView txtVwShowAns;
    // true while the class limits are being chosen, false once the tally marks are entered
    public boolean isStep1;
    /**
     * Per-cell result of the last drop-down check, used to re-enable only the wrong drop-downs.
     */
    public boolean[] spnrArrStep1;
    /**
     * True when every drop-down matched at the last check; this gates the move to step two.
     */
    public boolean isCorrectSpinners;

    /**
     * The call order matters: declareParams creates mathUtilObj, the row arrays and the headers
     * that initValues uses, and animateScreen fades views looked up in declareParams.
     */
    public CustomView(Context ctx, int screenNo) {

        super(ctx);

        LayoutInflater inflate = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout) inflate.inflate(R.layout.cbse_g09_s01_l14_t01_sc05, null);

        addView(rootContainer);

        MediaHelper.triggerRedraw();

        // These are assigned before declareParams because it reads ctx for helpers and colours,
        // and screenNo for the header height.
        this.ctx = ctx;
        this.screenNo = screenNo;

        declareParams();

        initValues();

        animateScreen();
    }

    /**
     * Staggered entrance: the top panel fades and slides in first, then the graph area and check
     * button, and the hint last.
     */
    private void animateScreen() {

        AnimationUtil.fadeTranslateView(findViewById(R.id.topPanel), 0.0f, 1.0f, 0, -90, 0, 0, 450, 300, false);

        AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0.0f, 1.0f, 500, 600);
        AnimationUtil.fadeView(imgVwCheck, 0.0f, 1.0f, 500, 600);
        AnimationUtil.fadeView(hintLayout, 0.0f, 1.0f, 500, 900);
    }

    /**
     * Fills the question, hint and table for screenNo. Each case sets table (header text at index
     * 0, then the fixed text of cell i at index i + 1), the answer image, which cells get
     * drop-downs, their answer positions and the expected tally counts. Screens 109 and 110 have
     * nine-entry tables, so only cells 0 to 7 are filled and the fifth row is hidden.
     */
    private void initValues() {
        String ques = "";
        String ques2 = "";
        ImageView hint1 = findViewById(R.id.hintImage1);
        ImageView hint2 = findViewById(R.id.hintImage3);
        String[] table = null;
        // Default hint; screens 109 and 110 replace it with a class-size hint.
        String hintTxt1 = "Enter the class limits and frequencies.";

        switch (screenNo) {
            case 105:
                ques = "Weights of 30 students in kg:";
                ques2 = "56, 53, 62, 86, 91, 55, 65, 69, 70, 72, 77, 84, 81, 57, 60, \n" +
                        "66, 58, 52, 73, 76, 78, 61, 64, 55, 54, 64, 73, 81, 92, 66";


                table = new String[]{
                        "Weights (in kg)",
                        "\t50",
                        "59\t\t",
                        "\t60",
                        "69\t\t",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                };

                ansImage = "t1_05_06";

                // Cells pair up as the lower and upper limit of one row: cell 2r is row r's lower
                // limit and cell 2r + 1 its upper limit. Here rows 0 and 1 are fixed text (50–59
                // and 60–69) and rows 2 to 4 use drop-downs.
                isInputSpnr = new boolean[]{false, false, false, false, true, true, true, true, true, true};
                // Worked: cell 4 at position 1 picks "70" and cell 5 at position 0 picks "79" from
                // returnSpinnerOptions, so row 2 is the class 70–79.
                spnrAnsArr = new int[]{-1, -1, -1, -1, 1, 0, 2, 1, 2, 0};

                // Row 2 expects 7 because the weights 70, 72, 77, 73, 76, 78 and 73 fall in 70–79;
                // row 0 expects 8 for the weights in 50–59.
                tallymarksAnsArr = new int[]{8, 9, 7, 4, 2};

                break;

            case 106:
                ques = "Marks scored by 20 students in a test:";
                ques2 = "56, 57, 65, 87, 95, 97, 76, 81, 93, 72, \n" +
                        "79, 84, 50, 52, 98, 75, 76, 71, 86, 90";

                table = new String[]{
                        "Marks",
                        "\t50",
                        "59\t\t",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                };

                ansImage = "t1_06_01";

                isInputSpnr = new boolean[]{false, false, true, true, true, true, true, true, true, true};
                // Worked: cells 0 and 1 show 50 and 59, and cells 2 and 3 at position 2 pick "60"
                // and "69", so row 1 is 60–69.
                spnrAnsArr = new int[]{-1, -1, 2, 2, 1, 1, 0, 1, 0, 2};

                tallymarksAnsArr = new int[]{4, 1, 6, 4, 5};

                break;

            case 109:
                ques = "Distance covered by a car everyday over a period of 10 days:";
                ques2 = "40, 42, 65, 75.6, 64, 56, 65.5, 65.5, 69, 79.5";

                table = new String[]{
                        "Distance Covered\nper Day (in km)",
                        "",
                        "",
                        "",
                        "59.5",
                        "",
                        "",
                        "69.5",
                        ""
                };

                hintTxt1 = "Create a continuous grouped frequency distribution\n" +
                        "table with a class size of 10.";

                ansImage = "t1_09_01";
                isInputSpnr = new boolean[]{true, true, true, false, true, true, false, true, false, false};
                // Worked: cell 0 at position 0 gives "39.5" and cell 1 at position 2 gives "49.5".
                // Cell 2 at position 1 gives "49.5", and cell 3 shows the fixed "59.5", so the
                // rows step by 10.
                spnrAnsArr = new int[]{0, 2, 1, -1, 1, 2, -1, 2, -1, -1};
                tallymarksAnsArr = new int[]{2, 1, 5, 2};

                // Moves the first hint image 72 dp left on this screen.
                float x = hint1.getX() - MkWidgetUtil.getDpAsPerResolutionX(72);
                hint1.setX(x);
                hint2.setY(hint2.getX() + MkWidgetUtil.getDpAsPerResolutionX(24));

                break;

            case 110:
                ques = "Weights of 15 mangoes:";
                ques2 = "0.20, 0.21, 0.22, 0.25, 0.30, 0.35, 0.44, 0.45, 0.46, 0.48";

                table = new String[]{
                        "Weights of Mangoes\n(in kg)",
                        "0.15",
                        "",
                        "",
                        "",
                        "",
                        "0.45",
                        "",
                        ""
                };

                hintTxt1 = "Create a continuous grouped frequency distribution\n" +
                        "table with a class size of 0.1.";

                ansImage = "t1_10_01";
                isInputSpnr = new boolean[]{false, true, true, true, true, false, true, true, false, false};
                // Only eight entries, and evaluateDropDowns loops over this array, so cells 8 and
                // 9 are never graded. Worked: cell 0 shows 0.15 and cell 1 at position 2 gives
                // "0.25", a class of size 0.1.
                spnrAnsArr = new int[]{-1, 2, 0, 1, 2, -1, 1, 2};
                tallymarksAnsArr = new int[]{3, 2, 2, 3};

                hint2.setY(hint2.getX() + MkWidgetUtil.getDpAsPerResolutionX(24));

                break;
        }

        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQues), hintTxt1, 20, 'B', false);

        View tableLayout = findViewById(R.id.tableLayout);

        // Table top offset in dp: 162, or 132 when screenNo is 102.
        int j = 162;
        if (screenNo == 102)
            j = 132;

        tableLayout.setY(MkWidgetUtil.getDpAsPerResolutionX(j));

        int tbleTvLeft[] = {R.id.textViewRow11, R.id.textViewRow12,
                R.id.textViewRow21, R.id.textViewRow22,
                R.id.textViewRow31, R.id.textViewRow32,
                R.id.textViewRow41, R.id.textViewRow42,
                R.id.textViewRow51, R.id.textViewRow52};

        int tbleSpnrLeft[] = {R.id.spinnerRow11, R.id.spinnerRow12,
                R.id.spinnerRow21, R.id.spinnerRow22,
                R.id.spinnerRow31, R.id.spinnerRow32,
                R.id.spinnerRow41, R.id.spinnerRow42,
                R.id.spinnerRow51, R.id.spinnerRow52};

        // Passed to defineTableTxtVw as the cell height, so fixed-text cells are 48 dp tall.
        int width = MkWidgetUtil.getDpAsPerResolutionX(48);

        txtVwTableCol1 = new TextView[10];
        spnrTableCol1 = new Spinner[10];

        // Option lists indexed by cell, with the same indices as isInputSpnr and spnrAnsArr.
        String[][] spnrData = returnSpinnerOptions();

        // each class limit cell is either a drop-down to choose or a fixed text
        for (int i = 0; i < txtVwTableCol1.length; i++) {
            // Cells run up to table.length - 1 because index 0 is the header: 11 entries fill all
            // ten cells, 9 entries fill cells 0 to 7.
            if (i < table.length - 1) {
                if (isInputSpnr[i])
                    spnrTableCol1[i] = initSpinner(tbleSpnrLeft[i], spnrData[i], "t2_08_05");
                else {
                    txtVwTableCol1[i] = defineTableTxtVw(tbleTvLeft[i], width, Color.WHITE, Color.BLACK, false);
                    mathUtilObj.setStyledText(ctx, txtVwTableCol1[i], table[i + 1], 18, 'R', false);
                }
            }
        }

        // Hides the fifth row on the four-row screens: its frequency cell, add icon, limit row and
        // stroke area. Step two does not grade it, because tallymarksAnsArr has four entries
        // there.
        if (screenNo == 109 || screenNo == 110) {
            txtVwSum[txtVwSum.length - 1].setVisibility(View.GONE);
            imgVwIcon[imgVwIcon.length - 1].setVisibility(View.GONE);
            findViewById(R.id.tableLayoutRow5).setVisibility(View.GONE);
            ((View) contentLayouts[contentLayouts.length - 1].getParent()).setVisibility(View.GONE);
        }

        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQuesTxt1), ques, 20, 'B', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQuesTxt2), ques2, 18, 'R', false);

        // Header heights were already set in declareParams; only their text is filled here.
        mathUtilObj.setStyledText(ctx, txtVwHeaders[0], table[0], 18, 'R', false);
        mathUtilObj.setStyledText(ctx, txtVwHeaders[1], "Tally Marks", 18, 'R', false);
        mathUtilObj.setStyledText(ctx, txtVwHeaders[2], "Frequency", 18, 'R', false);
    }

    /**
     * Removes the latest stroke from row i and lowers its count; an empty row is left unchanged.
     * The background is still reset, which clears any tint from the last check.
     */
    private void contentLayoutRemoval(int i) {
        if (contentLayouts[i].getChildCount() > 0) {
            contentLayouts[i].removeViewAt(contentLayouts[i].getChildCount() - 1);

            sumArr[i]--;

            txtVwSum[i].setText(String.valueOf(sumArr[i]));
        }

        ((View) contentLayouts[i].getParent()).setBackgroundColor(Color.WHITE);
    }

    /**
     * Adds one stroke to row i and flashes a highlight over the row's icon. The highlight's y is a
     * header offset plus 49 dp per row; for example, row 2 on screen 105 gives 44 + 2 × 49 = 142
     * dp. Screens 109 and 110 add 20 dp, matching their header being 20 dp taller (60 against 40)
     * in declareParams.
     */
    private void insertLine(int i) {
        ImageView imgVwIconHl = findViewById(R.id.imageViewIconHl);

        int param = 44;

        if (screenNo == 109 || screenNo == 110)
            param += 20;

        float y = MkWidgetUtil.getDpAsPerResolutionX(param) + MkWidgetUtil.getDpAsPerResolutionX(49) * i;

        imgVwIconHl.setY(y);

        // Restores the icon's idle image, replacing the pressed image that was set on ACTION_DOWN.
        imgVwIcon[i].setImageBitmap(MediaHelper.loadImage("t1_02_05"));

        // Caps a row at ten strokes, two groups of five; further taps only flash the highlight.
        if (contentLayouts[i].getChildCount() < 10) {
            sumArr[i]++;

            txtVwSum[i].setText(String.valueOf(sumArr[i]));

            // The new count, 1 to 10, tells insertMarker where to draw the stroke.
            insertMarker(contentLayouts[i], sumArr[i]);
        }

        AnimationUtil.fadeView(imgVwIconHl, 1.0f, 0.0f, 300, 0);

        ((View) contentLayouts[i].getParent()).setBackgroundColor(Color.WHITE);
    }

    /**
     * Strokes step 8 dp apart with a 2 dp offset and run from y 2 to y 34 dp. Worked: strokes 1 to
     * 4 sit at x 10, 18, 26 and 34, and stroke 5 runs from (10, 2) to (36, 34) across them.
     * Strokes 6 to 9 sit at 50 to 74, and stroke 10 runs from 50 to 76.
     */
    private void insertMarker(RelativeLayout contentLayout, int count) {
        // tally strokes are vertical; the fifth and tenth run diagonally across the four before them
        int startX = 8 * count;
        int endX = 8 * count;

        if (count == 5) {
            startX = 8;
            endX = 34;
        } else if (count == 10) {
            startX = 48;
            endX = 74;
        }

        // The dp points are scaled to pixels before the line is added to the row's layout.
        canvasObj.addLineView(ctx, contentLayout, mathUtilObj.scaleDpPairs(new int[][]{{startX + 2, 2}, {endX + 2, 34}}), Color.BLACK, STROKESIZE);
    }

    /**
     * Looks up views, sizes the table cells, attaches the listeners and sets the step-one start
     * state: five rows with zero strokes and icons disabled with their idle image. It must run
     * before initValues, which uses mathUtilObj, txtVwSum, txtVwHeaders and imgVwIcon.
     */
    private void declareParams() {

        canvasObj = ViewFactory.getInstance(ctx);

        mathUtilObj = WidgetHelper.getInstance();

        bottomPanel = findViewById(R.id.bottomPanel);
        respLayout = findViewById(R.id.respLayout);

        showAnsLayout = findViewById(R.id.showAnsLayout);

        hintLayout = findViewById(R.id.hintLayout);

        int headerColor = ResourceAccess.color(ctx, R.color.table_headercolor);

        // Header height: 40 dp, or 60 dp on screens 109 and 110, whose header text has two lines.
        int width = 40;

        if (screenNo == 109 || screenNo == 110)
            width = 60;

        width = MkWidgetUtil.getDpAsPerResolutionX(width);

        int heightText = MkWidgetUtil.getDpAsPerResolutionX(48);

        int imgVwWidth = MkWidgetUtil.getDpAsPerResolutionX(40);

        int margin = MkWidgetUtil.getDpAsPerResolutionX(4);

        val1 = MkWidgetUtil.getDpAsPerResolutionX(1);

        int txtSum[] = {R.id.textViewSum1, R.id.textViewSum2, R.id.textViewSum3, R.id.textViewSum4, R.id.textViewSum5};
        int imgIcon[] = {R.id.imageViewIcon1, R.id.imageViewIcon2, R.id.imageViewIcon3, R.id.imageViewIcon4, R.id.imageViewIcon5};
        int contentLt[] = {R.id.contentLayout1, R.id.contentLayout2, R.id.contentLayout3, R.id.contentLayout4, R.id.contentLayout5};
        int txtDash[] = {R.id.textViewDash1, R.id.textViewDash2, R.id.textViewDash3, R.id.textViewDash4, R.id.textViewDash5};

        isStep1 = true;

        int len = 5;

        sumArr = new int[len];

        respArr = new boolean[len];

        txtVwSum = new TextView[len];
        imgVwIcon = new ImageView[len];
        contentLayouts = new RelativeLayout[len];

        for (int i = 0; i < len; i++) {
            sumArr[i] = 0;

            respArr[i] = false;

            mathUtilObj.setStyledText(ctx, (TextView) findViewById(txtDash[i]), " - ", 20, 'R', false);

            txtVwSum[i] = defineTableTxtVw(txtSum[i], heightText, Color.WHITE, Color.BLACK, true);

            mathUtilObj.setStyledText(ctx, txtVwSum[i], String.valueOf(sumArr[i]), 18, 'R', false);

            contentLayouts[i] = findViewById(contentLt[i]);
            // Stroke areas share the icon touch listener; a release on a stroke area removes that
            // row's last stroke.
            contentLayouts[i].setOnTouchListener(new IconsTouchListener());

            imgVwIcon[i] = findViewById(imgIcon[i]);

            // Keeps each 40 dp icon aligned to a 49 dp table row: 40 + 2 × 4 + 1 = 49, the same as
            // a 48 dp frequency cell plus its 1 dp top margin.
            int paddingTop = margin * 2 + val1;

            // The first icon also has to clear the header, so its top gap is the header height
            // plus 4 dp.
            if (i == 0)
                paddingTop = width + margin;

            imgVwIcon[i].setLayoutParams(retLinearLayoutParams(imgVwWidth, imgVwWidth, 0, paddingTop, 0, 0));
            imgVwIcon[i].setImageBitmap(MediaHelper.loadImage("t1_05_05"));
            imgVwIcon[i].setOnTouchListener(new IconsTouchListener());
            // Android calls an OnTouchListener only while its view is enabled, so no strokes can
            // be added until closing a passed step one enables the icons.
            imgVwIcon[i].setEnabled(false);
        }

        int[] tbleHeading = new int[]{R.id.textViewHeader1, R.id.textViewHeader2, R.id.textViewHeader3};

        txtVwHeaders = new TextView[tbleHeading.length];

        txtVwHeaders[0] = defineTableTxtVw(tbleHeading[0], width, headerColor, Color.WHITE, true);
        txtVwHeaders[1] = defineTableTxtVw(tbleHeading[1], width, headerColor, Color.WHITE, true);
        txtVwHeaders[2] = defineTableTxtVw(tbleHeading[2], width, headerColor, Color.WHITE, true);

        imgVwCheck = defineAndSetIVListener(R.id.imageViewCheck, 2);
        imgVwCloseResp = defineAndSetIVListener(R.id.imageViewCloseResp, 3);
        imgVwCloseAns = defineAndSetIVListener(R.id.imageViewCloseAns, 3);

        imgVwInfoBtn = ((ImageView) findViewById(R.id.imageViewInfoBtn));
        androidx.appcompat.widget.UiHelper.setTouchFeedback(4, imgVwInfoBtn);
        imgVwInfoBtn.setOnClickListener(new ToolsClickListener());

        imgVwShowAns = (ImageView) findViewById(R.id.imageViewShowAns);
        // The answer image takes no clicks; the answer panel closes through imgVwCloseAns.
        imgVwShowAns.setOnClickListener(null);

        // A tap on the background behind the hint closes the hint.
        findViewById(R.id.imageViewHintBg).setOnClickListener(new ToolsClickListener());

        int strokeSizeVal1 = MkWidgetUtil.getDpAsPerResolutionX(1);
        int corners = MkWidgetUtil.getDpAsPerResolutionX(16);

        txtVwReset = defineAndSetTVListener(R.id.textViewReset, 1);
        txtVwShowAns = defineAndSetTVListener(R.id.textViewShowAns, 1);

        mathUtilObj.setBorderedBackground(txtVwReset, Color.WHITE, Color.parseColor("#D4D4D4"), strokeSizeVal1, corners);
        mathUtilObj.setBorderedBackground(txtVwShowAns, Color.WHITE, Color.parseColor("#D4D4D4"), strokeSizeVal1, corners);

        MediaHelper.playAudio("cbse_g09_s01_l14_t01_sc05");
    }

    /**
     * Gives an image button press feedback and routes its clicks to ToolsClickListener, which
     * dispatches by view id.
     */
    private ImageView defineAndSetIVListener(int resId, int strategy) {
        ImageView imgVw = (ImageView) findViewById(resId);

        imgVw.setOnTouchListener(new TouchFeedbackListener(strategy));
        imgVw.setOnClickListener(new ToolsClickListener());

        return imgVw;
    }

    /**
     * Same wiring as defineAndSetIVListener, for the text buttons.
     */
    private TextView defineAndSetTVListener(int resId, int strategy) {
        TextView txtVw = (TextView) findViewById(resId);

        txtVw.setOnTouchListener(new TouchFeedbackListener(strategy));
        txtVw.setOnClickListener(new ToolsClickListener());

        return txtVw;
    }

    /**
     * isTop picks LinearLayout or RelativeLayout params. Android expects a child's LayoutParams to
     * match its parent's class, so the flag must agree with the cell's parent in the layout. Width
     * -1 is MATCH_PARENT, and the top margin is 1 dp.
     */
    private TextView defineTableTxtVw(int resId, int height, int color, int tvColor, boolean isTop) {
        TextView txtVw = (TextView) findViewById(resId);

        int margin = val1;

        txtVw.setLayoutParams(isTop ? retLinearLayoutParams(-1, height, 0, margin, 0, 0) : retRelativeLayoutParams(-1, height, 0, margin, 0, 0));
        txtVw.setBackgroundColor(color);
        txtVw.setTextColor(tvColor);

        txtVw.setGravity(Gravity.CENTER);

        return txtVw;
    }

    /**
     * Turns both adding strokes (icon) and removing them (stroke area) on or off for one row,
     * because disabled views get no touch callbacks.
     */
    private void enableDisableRowIcons(boolean flag, int idx) {
        imgVwIcon[idx].setEnabled(flag);
        contentLayouts[idx].setEnabled(flag);
    }

    private LinearLayout.LayoutParams retLinearLayoutParams(int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(width, height);
        lparam.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        lparam.gravity = Gravity.CENTER;

        return lparam;
    }

    private RelativeLayout.LayoutParams retRelativeLayoutParams(int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(width, height);
        lparam.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        lparam.addRule(RelativeLayout.CENTER_IN_PARENT);

        return lparam;
    }

    /**
     * Handles the buttons by view id. Check disables itself, so each check must be followed by
     * closing the response panel, or a reset, before the next one.
     */
    public class ToolsClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.textViewReset:

                    resetScreen();
                    break;

                case R.id.textViewShowAns:
                    // Opens the answer image; show-answer stays disabled while the panel is open
                    // and closing re-enables it.
                    AnimationUtil.scaleFadeViewDp(showAnsLayout, 0, 1, 500);

                    imgVwShowAns.setImageBitmap(MediaHelper.loadImage(ansImage));

                    imgVwCloseAns.setEnabled(true);
                    txtVwShowAns.setEnabled(false);

                    break;

                case R.id.imageViewInfoBtn:
                    AnimationUtil.fadeView(findViewById(R.id.imageViewHintBg), 0.0f, 1.0f, 300, 0);
                    AnimationUtil.fadeView(hintLayout, 0.0f, 1.0f, 300, 0);

                    // Enables the background so that a tap on it dismisses the hint.
                    findViewById(R.id.imageViewHintBg).setEnabled(true);
                    break;

                case R.id.imageViewHintBg:
                    AnimationUtil.fadeView(findViewById(R.id.imageViewHintBg), 1.0f, 0.0f, 300, 0);
                    AnimationUtil.fadeView(hintLayout, 1.0f, 0.0f, 300, 0);

                    findViewById(R.id.imageViewHintBg).setEnabled(false);
                    break;

                // Closing the response panel re-enables check and decides what can be changed
                // next.
                case R.id.imageViewCloseResp:

                    AnimationUtil.fadeTranslateView(bottomPanel, 1.0f, 0.0f, 0, 0, 0, 50, 300, 0, false);
                    AnimationUtil.fadeView(hintLayout, 1.0f, 0.0f, 300, 0);

                    imgVwCheck.setImageResource(R.drawable.check_default);
                    imgVwCheck.setEnabled(true);

                    // After a passed step one, all rows open for tallying. After a failed step
                    // one, only the wrong drop-downs reopen. In step two, only the rows graded
                    // wrong reopen and the correct rows stay locked.
                    if (isStep1) {
                        if (isCorrectSpinners) {
                            for (int i = 0; i < imgVwIcon.length; i++) {
                                imgVwIcon[i].setImageBitmap(MediaHelper.loadImage("t1_02_05"));
                                enableDisableRowIcons(true, i);
                            }

                            // From here the check button runs evaluateResponse.
                            isStep1 = false;
                        } else {
                            // let only the wrongly chosen drop-downs be changed again
                            for (int i = 0; i < spnrArrStep1.length; i++) {
                                if (!spnrArrStep1[i]) {
                                    // Cells without a drop-down hold null; on screen 110 the last
                                    // two entries also stay false because spnrAnsArr is shorter,
                                    // and this check skips them.
                                    if (spnrTableCol1[i] != null) {
                                        spnrTableCol1[i].setEnabled(true);
                                        spnrTableCol1[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t2_08_05")));
                                    }
                                }
                            }
                        }
                    } else {
                        // evaluateResponse hides this close button after a fully correct answer,
                        // so this branch follows a step-two check with at least one wrong row.
                        for (int i = 0; i < respArr.length; i++) {
                            enableDisableRowIcons(!respArr[i], i);
                        }
                    }

                    break;

                case R.id.imageViewCloseAns:

                    AnimationUtil.scaleFadeViewDp(showAnsLayout, 1, 0, 500);

                    txtVwShowAns.setEnabled(true);
                    imgVwCloseAns.setEnabled(false);

                    break;

                case R.id.imageViewCheck:

                    // Check stays disabled until the response panel is closed or the screen is
                    // reset.
                    imgVwCheck.setImageResource(R.drawable.check_disable);
                    imgVwCheck.setEnabled(false);

                    if (isStep1)
                        evaluateDropDowns();
                    else
                        evaluateResponse();

                    break;
            }
        }
    }

    /**
     * Grades step one. A drop-down cell is right when its selected position equals its spnrAnsArr
     * entry, and one wrong cell clears isCorrectSpinners. Every graded drop-down is locked and
     * shows a correct or incorrect image, while fixed cells count as right. Example: on screen
     * 106, cell 2 must be at position 2 ("60").
     */
    private void evaluateDropDowns() {
        isCorrectSpinners = true;

        // Sized for ten cells but filled only up to spnrAnsArr.length; any further entries stay
        // false.
        spnrArrStep1 = new boolean[spnrTableCol1.length];

        for (int i = 0; i < spnrAnsArr.length; i++) {
            boolean checkAns = true;

            // -1 marks a cell that has no drop-down
            if (spnrAnsArr[i] != -1) {
                checkAns = spnrTableCol1[i].getSelectedItemPosition() == spnrAnsArr[i];

                if (!checkAns)
                    isCorrectSpinners = false;

                spnrTableCol1[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(checkAns ? "t2_08_07" : "t2_08_06")));
                spnrTableCol1[i].setEnabled(false);
            }

            spnrArrStep1[i] = checkAns;
        }

        String rspTxt = "One or more values of class limits are incorrect.";

        if (isCorrectSpinners)
            rspTxt = "Well done! Now enter the frequencies.";

        ((TextView) findViewById(R.id.textViewResp)).setText(rspTxt);

        // These locals hide the field val1 inside this method.
        int val1 = ResourceAccess.color(ctx, R.color.correct_color);
        int val2 = ResourceAccess.color(ctx, R.color.incorrect_color);

        respLayout.setBackgroundColor(isCorrectSpinners ? val1 : val2);

        // Slides in the response panel, which then waits for imgVwCloseResp.
        AnimationUtil.fadeTranslateView(bottomPanel, 0.0f, 1.0f, 0, 150, 0, 0, 300, 0, false);
    }

    /**
     * Grades step two: a row is right when its stroke count equals its tallymarksAnsArr entry.
     * Every graded row is locked and tinted with one colour if right and another if wrong.
     * Example: on screen 105, row 0 needs exactly 8 strokes, so 7 or 9 marks it wrong.
     */
    private void evaluateResponse() {

        boolean isCorrect = true;

        int val1 = Color.parseColor("#C8E6C9");
        int val2 = Color.parseColor("#FFCDD2");

        for (int i = 0; i < tallymarksAnsArr.length; i++) {
            respArr[i] = contentLayouts[i].getChildCount() == tallymarksAnsArr[i];

            enableDisableRowIcons(false, i);

            ((View) contentLayouts[i].getParent()).setBackgroundColor(respArr[i] ? val1 : val2);

            // Keeps isCorrect false after the first wrong row without stopping the loop, so every
            // row still gets its tint and lock.
            isCorrect = !isCorrect ? false : respArr[i];
        }

        int resId = isCorrect ?
                R.color.correct_color :
                R.color.incorrect_color;

        findViewById(R.id.respLayout).setBackgroundColor(ResourceAccess.color(ctx, resId));

        String rspTxt = ctx.getString(
                isCorrect ?
                        R.string.checkCorrectA :
                        R.string.checkIncorrect
        );

        ((TextView) findViewById(R.id.textViewResp)).setText(rspTxt);

        // After a fully correct answer the close button is hidden, which leaves reset as the only
        // way to change anything.
        imgVwCloseResp.setVisibility(isCorrect ? View.GONE : View.VISIBLE);

        AnimationUtil.fadeView(hintLayout, 0.0f, 1.0f, 300, 0);

        AnimationUtil.fadeTranslateView(bottomPanel, 0.0f, 1.0f, 0, 50, 0, 0, 300, 0, false);
    }

    /**
     * ACTION_DOWN shows the pressed image on an icon. ACTION_UP does the work: an icon adds a
     * stroke to its row, and a stroke area removes its row's last stroke.
     */
    public class IconsTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                switch (v.getId()) {
                    case R.id.imageViewIcon1:
                    case R.id.imageViewIcon2:
                    case R.id.imageViewIcon3:
                    case R.id.imageViewIcon4:
                    case R.id.imageViewIcon5:
                    case R.id.imageViewIcon6:
                        ((ImageView) v).setImageBitmap(MediaHelper.loadImage("t1_02_06"));
                        break;
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case R.id.imageViewIcon1:
                        insertLine(0);
                        break;
                    case R.id.imageViewIcon2:
                        insertLine(1);
                        break;
                    case R.id.imageViewIcon3:
                        insertLine(2);
                        break;
                    case R.id.imageViewIcon4:
                        insertLine(3);
                        break;
                    case R.id.imageViewIcon5:
                        insertLine(4);
                        break;
                    case R.id.imageViewIcon6:
                        insertLine(5);
                        break;

                    case R.id.contentLayout1:
                        contentLayoutRemoval(0);
                        break;
                    case R.id.contentLayout2:
                        contentLayoutRemoval(1);
                        break;
                    case R.id.contentLayout3:
                        contentLayoutRemoval(2);
                        break;
                    case R.id.contentLayout4:
                        contentLayoutRemoval(3);
                        break;
                    case R.id.contentLayout5:
                        contentLayoutRemoval(4);
                        break;
                    case R.id.contentLayout6:
                        contentLayoutRemoval(5);
                        break;

                }

            }

            // Returning true consumes the gesture; a view that declines ACTION_DOWN does not
            // receive the ACTION_UP that changes the strokes.
            return true;
        }
    }

    /**
     * Returns the screen to step one, with empty rows, locked icons, drop-downs on their first
     * option and the check button ready. spnrArrStep1 and isCorrectSpinners are left as they are
     * and are recomputed at the next drop-down check.
     */
    private void resetScreen() {

        isStep1 = true;

        for (int i = 0; i < contentLayouts.length; i++) {
            ((View) contentLayouts[i].getParent()).setBackgroundColor(Color.WHITE);
            contentLayouts[i].removeAllViews();

            enableDisableRowIcons(false, i);

            imgVwIcon[i].setImageBitmap(MediaHelper.loadImage("t1_05_05"));

            sumArr[i] = 0;
            txtVwSum[i].setText("0");
        }

        for (int i = 0; i < spnrTableCol1.length; i++) {
            if (spnrTableCol1[i] != null) {
                spnrTableCol1[i].setSelection(0);
                spnrTableCol1[i].setEnabled(true);
                spnrTableCol1[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t2_08_05")));
            }
        }

        // Brings back the close button that a fully correct step two hides.
        imgVwCloseResp.setVisibility(View.VISIBLE);

        imgVwCheck.setImageResource(R.drawable.check_default);
        imgVwCheck.setEnabled(true);

        // Only panels that are currently visible are faded out.
        if (hintLayout.getVisibility() == View.VISIBLE)
            AnimationUtil.fadeView(hintLayout, 1.0f, 0.0f, 300, 0);

        if (bottomPanel.getVisibility() == View.VISIBLE)
            AnimationUtil.fadeTranslateView(bottomPanel, 1.0f, 0.0f, 0, 0, 0, 50, 300, 0, false);
    }

    /**
     * Builds a drop-down from a copy of data, sized 84 × 36 dp with a 16 dp left margin and
     * centred in its RelativeLayout parent. src is the neutral background, which the checks swap
     * for result images.
     */
    private Spinner initSpinner(int idx, String[] data, String src) {
        Spinner spnr = (Spinner) findViewById(idx);

        ArrayList<String> listOfNumbers = new ArrayList<String>();
        listOfNumbers.addAll(Arrays.asList(data));

        int[] dim = mathUtilObj.scaleDpArray(new int[]{84, 36});

        ArrayAdapter<String> mGradeAdapter = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, listOfNumbers);

        spnr.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(src)));
        spnr.setAdapter(mGradeAdapter);
        spnr.setEnabled(true);
        spnr.setLayoutParams(retRelativeLayoutParams(dim[0], dim[1], MkWidgetUtil.getDpAsPerResolutionX(16), 0, 0, 0));

        return spnr;
    }

    /**
     * Option lists per cell for the current screen; the positions in spnrAnsArr index into these
     * lists. "NA" lists sit at fixed-text cells, where no drop-down is built. Other screen numbers
     * get null. Example: on screen 110, cell 1 at position 2 is "0.25".
     */
    private String[][] returnSpinnerOptions() {
        String[][] retArr = null;

        switch (screenNo) {
            case 105:
                retArr = new String[][]{
                        {"NA", "NA", "NA"},
                        {"NA", "NA", "NA"},
                        {"NA", "NA", "NA"},
                        {"NA", "NA", "NA"},
                        {"69", "70", "71"},
                        {"79", "80", "81"},
                        {"77", "78", "80"},
                        {"88", "89", "91"},
                        {"87", "89", "90"},
                        {"99", "100", "101"},
                };

                break;

            case 106:
                retArr = new String[][]{
                        {"NA", "NA", "NA"},
                        {"NA", "NA", "NA"},
                        {"58", "59", "60"},
                        {"67", "68", "69"},
                        {"69", "70", "72"},
                        {"78", "79", "81"},
                        {"80", "81", "82"},
                        {"88", "89", "90"},
                        {"90", "91", "92"},
                        {"97", "98", "99"},
                };

                break;

            case 109:
                retArr = new String[][]{
                        {"39.5", "40", "41.5"},
                        {"48", "48.5", "49.5"},
                        {"48.5", "49.5", "50.5"},
                        {"NA", "NA", "NA"},
                        {"58.5", "59.5", "60.5"},
                        {"67", "67.5", "69.5"},
                        {"NA", "NA", "NA"},
                        {"78.5", "79", "79.5"},
                        {"NA", "NA", "NA"},
                        {"NA", "NA", "NA"},
                };

                break;

            case 110:
                retArr = new String[][]{
                        {"NA", "NA", "NA"},
                        {"0.21", "0.22", "0.25"},
                        {"0.25", "0.27", "0.29"},
                        {"0.31", "0.35", "0.39"},
                        {"0.33", "0.34", "0.35"},
                        {"NA", "NA", "NA"},
                        {"0.43", "0.45", "0.47"},
                        {"0.5", "0.53", "0.55"},
                        {"NA", "NA", "NA"},
                        {"NA", "NA", "NA"},
                };

                break;
        }

        return retArr;
    }

}

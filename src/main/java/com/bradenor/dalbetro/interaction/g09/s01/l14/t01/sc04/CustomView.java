/*
 * Runs a tally-mark frequency-table exercise with up to six rows. The constructor inflates the
 * layout and then runs three steps in a fixed order: declareParams looks up and wires the
 * controls, initValues fills the question and row labels for screenNo 102, 103 or 104, and
 * animateScreen fades the panels in. A press on a row's icon adds one stroke to that row through
 * insertLine and insertMarker, up to ten strokes. Lifting a finger on the row's content area
 * removes the last stroke. Check compares each row's stroke count with ansArr and colours the
 * rows, and Reset clears them; sumArr and the sum labels track the stroke counts throughout.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l14.t01.sc04;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.anim.TouchFeedbackListener;

import compat.ResourceAccess;

public class CustomView extends com.bradenor.dalbetro.interaction.common.MSView {

    private RelativeLayout rootContainer;
    public Context ctx;
    public ViewFactory canvasObj;
    /**
     * One scaled dp, set in declareParams before defineTableTxtVw uses it as each table cell's top
     * margin and the icon spacing uses it.
     */
    public int val1;
    /**
     * ansArr holds the expected stroke count per visible row, and its length equals the number of
     * visible rows. sumArr mirrors each row's child count, because every stroke added or removed
     * changes both together.
     */
    public int ansArr[], sumArr[];
    /**
     * Per-row result of the last check. It starts false, so rows that were never checked count as
     * wrong when the response panel is closed.
     */
    public boolean[] respArr;
    public TextView[] txtVwHeaders, txtVwTable, txtVwSum;
    public ImageView[] imgVwIcon;
    public RelativeLayout[] contentLayouts;
    public TextView txtVwShowAns, txtVwReset;
    public WidgetHelper mathUtilObj;
    /**
     * Image key set per screen in initValues and loaded only when the show-answer button is
     * pressed.
     */
    public String ansImage;
    /**
     * Line width used for every tally stroke drawn by insertMarker.
     */
    public final int STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);
    public RelativeLayout showAnsLayout, hintLayout;
    public ImageView imgVwCheck, imgVwInfoBtn, imgVwShowAns, imgVwCloseResp, imgVwCloseAns;
    public int screenNo;
    public LinearLayout bottomPanel;
	
    /**
     * The root must be added before declareParams, because its findViewById lookups search this
     * view's children. declareParams must run before initValues, which fills the arrays and
     * helpers that declareParams creates.
     */
    public CustomView(Context ctx, int screenNo) {
        super(ctx);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s01_l14_t01_sc02,
                null);
        addView(rootContainer);
        MediaHelper.triggerRedraw();
        this.ctx = ctx;
        this.screenNo = screenNo;
        declareParams();
        initValues();
        animateScreen();
    }
    
    /**
     * Slides the top panel while fading it, then fades in the graph area and the info and check
     * buttons with the same arguments. The hint layout gets a larger last argument than the
     * others.
     */
    private void animateScreen() {
        AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0, 1f, 0, -90, 0, 0, 450, 300, false);
        AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0f, 1f, 500, 600);
        AnimationUtil.fadeView(imgVwInfoBtn, 0f, 1f, 500, 600);
        AnimationUtil.fadeView(imgVwCheck, 0f, 1f, 500, 600);
        AnimationUtil.fadeView(hintLayout, 0f, 1f, 500, 900);
    }
    
    private void contentLayoutRemoval(int index) {
        // Removes only the newest stroke, so a full row of 5 (four verticals and one diagonal)
        // drops back to 4 verticals and sumArr goes from 5 to 4. The count check keeps sumArr from
        // going below zero. The row background is reset either way, which clears any colour left
        // by a check.
        if (contentLayouts[index].getChildCount() > 0) {
            contentLayouts[index].removeViewAt(contentLayouts[index].getChildCount() - 1);
            sumArr[index]--;
            txtVwSum[index].setText(String.valueOf(sumArr[index]));
        }
        ((View) contentLayouts[index].getParent()).setBackgroundColor(Color.WHITE);
    }
    
    	/**
    	 * Fills the per-row view arrays and wires every listener. ID arrays at the same index
    	 * describe the same table row.
    	 */
    	private void declareParams() {
        canvasObj = ViewFactory.getInstance(ctx);
        mathUtilObj = WidgetHelper.getInstance();

        bottomPanel = ((LinearLayout)findViewById(R.id.bottomPanel));
        showAnsLayout = ((RelativeLayout)findViewById(R.id.showAnsLayout));

        hintLayout = ((RelativeLayout)findViewById(R.id.hintLayout));

        final int TXTVWTABLE[] = {R.id.textViewTable11, R.id.textViewTable21, R.id.textViewTable31,
                R.id.textViewTable41, R.id.textViewTable51, R.id.textViewTable61};
        final int TXTVWSUM[] = {R.id.textViewSum1, R.id.textViewSum2, R.id.textViewSum3, R.id.textViewSum4,
                R.id.textViewSum5, R.id.textViewSum6};
        final int IMGVWICON[] = {R.id.imageViewIcon1, R.id.imageViewIcon2, R.id.imageViewIcon3, R.id.imageViewIcon4,
                R.id.imageViewIcon5, R.id.imageViewIcon6};
        final int RELLAYOUT[] = {R.id.contentLayout1, R.id.contentLayout2, R.id.contentLayout3, R.id.contentLayout4,
                R.id.contentLayout5, R.id.contentLayout6};

        // Size constants in dp, scaled for the screen. Icons are 40 square and table cells are 48
        // high.
        final int ICONRECT = MkWidgetUtil.getDpAsPerResolutionX(40);
        final int TXTVWRECT = MkWidgetUtil.getDpAsPerResolutionX(48);
        final int ICONMARGIN = MkWidgetUtil.getDpAsPerResolutionX(4);
        val1 = MkWidgetUtil.getDpAsPerResolutionX(1);


        final int HEADERHEIGHT = MkWidgetUtil.getDpAsPerResolutionX(40);

        final int HEADERCOLOR = ResourceAccess.color(ctx, R.color.table_headercolor);

        sumArr = new int[6];
        respArr = new boolean[6];
        txtVwSum = new TextView[6];
        imgVwIcon = new ImageView[6];
        txtVwTable = new TextView[6];
        contentLayouts = new RelativeLayout[6];

        // Every row starts at zero strokes and is marked unanswered. Each row's icon and content
        // layout both get a touch listener, which tells them apart by view id.
        for (int ii = 0; ii < 6; ii++) {
            sumArr[ii] = 0;
            respArr[ii] = false;
            txtVwTable[ii] = defineTableTxtVw(TXTVWTABLE[ii], TXTVWRECT, Color.WHITE, Color.BLACK);
            txtVwSum[ii] = defineTableTxtVw(TXTVWSUM[ii], TXTVWRECT, Color.WHITE, Color.BLACK);
            imgVwIcon[ii] = ((ImageView)findViewById(IMGVWICON[ii]));
            // The first icon clears the 40 dp header plus a 4 dp margin, giving 44 dp. Each later
            // icon adds 2*4+1 = 9 dp above itself, so rows are 40+9 = 49 dp apart. These are the
            // same 44 and 49 that insertLine uses to place its highlight.
            imgVwIcon[ii].setLayoutParams(retViewParams(ICONRECT, ICONRECT, 0,
                    ii == 0 ? (HEADERHEIGHT + ICONMARGIN) : (ICONMARGIN * 2 + val1), 0, 0));
            imgVwIcon[ii].setImageBitmap(MediaHelper.loadImage("t1_02_05"));
            // Loads the icon's normal image. The touch listener swaps in a pressed image on
            // ACTION_DOWN, and insertLine restores this one.
            imgVwIcon[ii].setOnTouchListener(new IconsTouchListener());
            contentLayouts[ii] = ((RelativeLayout)findViewById(RELLAYOUT[ii]));
            contentLayouts[ii].setOnTouchListener(new IconsTouchListener());
        }

        // All three column headers share the header colour and white text. initValues fills in
        // their wording.
        txtVwHeaders = new TextView[3];
        txtVwHeaders[0] = defineTableTxtVw(R.id.textViewHeader1, HEADERHEIGHT, HEADERCOLOR, Color.WHITE);
        txtVwHeaders[1] = defineTableTxtVw(R.id.textViewHeader2, HEADERHEIGHT, HEADERCOLOR, Color.WHITE);
        txtVwHeaders[2] = defineTableTxtVw(R.id.textViewHeader3, HEADERHEIGHT, HEADERCOLOR, Color.WHITE);

        // Check gets feedback type 2, and both close buttons get type 3. Their clicks go to a
        // shared ToolsClickListener that dispatches on view id.
        imgVwCheck = defineAndSetIVListener(R.id.imageViewCheck, 2);
        imgVwCloseResp = defineAndSetIVListener(R.id.imageViewCloseResp, 3);
        imgVwCloseAns = defineAndSetIVListener(R.id.imageViewCloseAns, 3);

        imgVwInfoBtn = ((ImageView)findViewById(R.id.imageViewInfoBtn));
        androidx.appcompat.widget.UiHelper.setTouchFeedback(4, imgVwInfoBtn);
        imgVwInfoBtn.setOnClickListener(new ToolsClickListener());

        imgVwShowAns = ((ImageView)findViewById(R.id.imageViewShowAns));
        imgVwShowAns.setOnClickListener(null);

        // Tapping the hint background hides the hint, and the info button shows it again.
        findViewById(R.id.imageViewHintBg).setOnClickListener(new ToolsClickListener());

        final int STROKEWIDTH = MkWidgetUtil.getDpAsPerResolutionX(1);
        final int BTNCORNR = MkWidgetUtil.getDpAsPerResolutionX(16);

        // Reset and Show Answer both get feedback type 1. The lines below then give them the same
        // white, grey-bordered, rounded background.
        txtVwReset = defineAndSetTVListener(R.id.textViewReset, 1);
        txtVwShowAns = defineAndSetTVListener(R.id.textViewShowAns, 1);

        final int STROKECOLOR = Color.parseColor("#D4D4D4");
        final int BGCOLOR = 0xffffffff;

        mathUtilObj.setBorderedBackground(txtVwReset, BGCOLOR, STROKECOLOR, STROKEWIDTH,
                BTNCORNR);
        mathUtilObj.setBorderedBackground(txtVwShowAns, BGCOLOR, Color.parseColor("#D4D4D4"), STROKEWIDTH,
                BTNCORNR);

        // The screen's audio starts during construction, before the entry animations run.
        MediaHelper.playAudio("cbse_g09_s01_l14_t01_sc02");

        mathUtilObj.setStyledText(ctx, ((TextView)findViewById(R.id.textViewQues)),
                "Enter the frequencies for this data.", 20, 'B', false);

    }

    /**
     * Creates new listener objects on every call. This works because the listeners keep no state
     * and pick their action from the view id.
     */
    private ImageView defineAndSetIVListener(int id, int touchType) {
        final ImageView IMGVWOBJ = ((ImageView)findViewById(id));
        IMGVWOBJ.setOnTouchListener(new TouchFeedbackListener(touchType));
        IMGVWOBJ.setOnClickListener(new ToolsClickListener());
        return IMGVWOBJ;
    }

    private TextView defineAndSetTVListener(int id, int touchType) {
        final TextView TXTVWOBJ = ((TextView)findViewById(id));
        TXTVWOBJ.setOnTouchListener(new TouchFeedbackListener(touchType));
        TXTVWOBJ.setOnClickListener(new ToolsClickListener());
        return TXTVWOBJ;
    }

    /**
     * The width of -1 is MATCH_PARENT. Every table cell gets centred text and a top margin of one
     * scaled dp.
     */
    private TextView defineTableTxtVw(int id, int height, int bgColor, int textColor) {
        TextView txtVwObj = ((TextView)findViewById(id));
        txtVwObj.setLayoutParams(retViewParams(-1, height, 0, val1, 0, 0));
        txtVwObj.setBackgroundColor(bgColor);
        txtVwObj.setTextColor(textColor);
        txtVwObj.setGravity(Gravity.CENTER);
        return txtVwObj;
    }

    /**
     * One listener handles every button. The paired enable and disable calls make each pair of
     * buttons toggle: show-answer with close-answer, and check with close-response.
     */
    public class ToolsClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Show Answer is disabled while the answer panel is open, so a second tap cannot
                // reload or re-animate it until Close Answer re-enables it.
                case R.id.textViewShowAns :
                    AnimationUtil.scaleFadeViewDp(showAnsLayout, 0, 1, 500);
                    imgVwShowAns.setImageBitmap(MediaHelper.loadImage(ansImage));
                    imgVwCloseAns.setEnabled(true);
                    txtVwShowAns.setEnabled(false);
                    break;
                case R.id.textViewReset :
                    resetScreen();
                    break;
                case R.id.imageViewHintBg :
                    AnimationUtil.fadeView(findViewById(R.id.imageViewHintBg), 1, 0, 300, 0);
                    AnimationUtil.fadeView(hintLayout, 1, 0, 300, 0);
                    findViewById(R.id.imageViewHintBg).setEnabled(false);
                    break;
                case R.id.imageViewInfoBtn :
                    AnimationUtil.fadeView(findViewById(R.id.imageViewHintBg), 0, 1, 300, 0);
                    AnimationUtil.fadeView(hintLayout, 0, 1, 300, 0);
                    findViewById(R.id.imageViewHintBg).setEnabled(true);
                    break;
                // Check stays disabled until Close Response or Reset enables it again, so
                // evaluateResponse runs once per attempt.
                case R.id.imageViewCheck :
                    imgVwCheck.setImageResource(R.drawable.check_disable);
                    imgVwCheck.setEnabled(false);
                    evaluateResponse();
                    break;
                // Only rows marked wrong are re-enabled, so correct rows stay locked. Hidden rows
                // past ansArr.length keep their initial false and are re-enabled too, but they are
                // not shown.
                case R.id.imageViewCloseResp :
                    AnimationUtil.fadeTranslateView(bottomPanel, 1, 0, 0, 0, 0, 50, 300, 0, false);
                    AnimationUtil.fadeView(hintLayout, 1, 0, 300, 0);
                    imgVwCheck.setImageResource(R.drawable.check_default);
                    imgVwCheck.setEnabled(true);
                    for (int ii = 0; ii < respArr.length; ii++) {
                        enableDisableRowIcons(!respArr[ii], ii);
                    }
                    break;
                // Reverses the show-answer animation and hands the enabled state back to Show
                // Answer.
                case R.id.imageViewCloseAns :
                    AnimationUtil.scaleFadeViewDp(showAnsLayout, 1, 0, 500);
                    txtVwShowAns.setEnabled(true);
                    imgVwCloseAns.setEnabled(false);
                    break;
            }
        }
    }

    /**
     * A disabled view does not receive its OnTouchListener calls, so enableDisableRowIcons blocks
     * all stroke input for a row.
     */
    public class IconsTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On ACTION_DOWN only the icons react, by showing the pressed image. The content
            // layouts act only on ACTION_UP.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                switch (v.getId()) {
                    case R.id.imageViewIcon1 :
                    case R.id.imageViewIcon2 :
                    case R.id.imageViewIcon3 :
                    case R.id.imageViewIcon4 :
                    case R.id.imageViewIcon5 :
                    case R.id.imageViewIcon6 :
                        ((ImageView)v).setImageBitmap(MediaHelper.loadImage("t1_02_06"));
                        break;
                    default :
                        break;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Each icon adds a stroke to its own row index, and each content layout removes
                // one from its row.
                switch (v.getId()) {
                    case R.id.imageViewIcon1 :
                        insertLine(0);
                        break;
                    case R.id.imageViewIcon2 :
                        insertLine(1);
                        break;
                    case R.id.imageViewIcon3 :
                        insertLine(2);
                        break;
                    case R.id.imageViewIcon4 :
                        insertLine(3);
                        break;
                    case R.id.imageViewIcon5 :
                        insertLine(4);
                        break;
                    case R.id.imageViewIcon6 :
                        insertLine(5);
                        break;

                    case R.id.contentLayout1 :
                        contentLayoutRemoval(0);
                        break;
                    case R.id.contentLayout2 :
                        contentLayoutRemoval(1);
                        break;
                    case R.id.contentLayout3 :
                        contentLayoutRemoval(2);
                        break;
                    case R.id.contentLayout4 :
                        contentLayoutRemoval(3);
                        break;
                    case R.id.contentLayout5 :
                        contentLayoutRemoval(4);
                        break;
                    case R.id.contentLayout6 :
                        contentLayoutRemoval(5);
                        break;
                }
            }
            // Returning true consumes ACTION_DOWN. Without this, Android would not deliver the
            // matching ACTION_UP that triggers the add or remove.
            return true;
        }
    }

    /**
     * Loads the question data for screenNo. ROWHEADER[0] is the first column header, and each
     * later entry labels one table row.
     */
    private void initValues() {

        String ROWHEADER[];
        String ROWCONTENT;
        String CROCONTENT;

        // Only screens 102, 103 and 104 set ROWHEADER. The loop below reads ROWHEADER.length, so
        // screenNo must be one of these three.
        switch (screenNo) {
            case 102 :
                ROWHEADER = new String[]{"Marks", "35", "65", "70", "85", "95", "98"};
                // The counts cover all 13 listed marks: 2+2+4+1+3+1 = 13.
                ansArr = new int[]{2, 2, 4, 1, 3, 1};
                ansImage = "t1_02_07";
                CROCONTENT = "65, 35, 70, 95, 85, 35, 65, 95, 95, 70, 70, 70, 98";
                ROWCONTENT = "The marks scored by Class IX students in a Maths test:";
                break;
            case 103 :
                ROWHEADER = new String[]{"Blood Group", "A-", "B+", "B-", "O+", "O-"};
                // The counts add up to 7+9+4+6+4 = 30, one per student in the list.
                ansArr = new int[]{7, 9, 4, 6, 4};
                ansImage = "t1_03_01";
                CROCONTENT = "A-, B+, B-, O+, O-, B+, B+, B+, O+, B-, O+, A-, A-, B+, A-, \nB+, O+, O-, B-, B+, B+, O+, O+, A-, B-, O-, O-, A-, B+, A-";
                ROWCONTENT = "Blood groups of 30 students in a class:";
                break;
            case 104 :
                ROWHEADER = new String[]{"Humidity Percentage", "50% - 54%", "55% - 59%",
                        "60% - 64%", "65% - 69%"};
                // The counts add up to 7+8+3+2 = 20, one per recorded day.
                ansArr = new int[]{7, 8, 3, 2};
                ansImage = "t1_04_01";
                CROCONTENT = "50%, 55%, 60%, 66%, 52%, 50%, 55%, 55%, 55%, 50%, \n60%, 52%, 55%, 58%, 58%, 60%, 66%, 55%, 52%, 50%";
                ROWCONTENT = "Percentage humidity recorded for 20 consecutive days:";
                break;
            default :
                ROWHEADER = null;
                CROCONTENT = "";
                ROWCONTENT = "";
                break;
        }

        // Screen 102 has a one-line data list, so its table sits higher, at 132 dp. The other
        // screens use 162 dp.
        final int Y_POS = screenNo == 102 ? 132 : 162;

        float topPanel = MkWidgetUtil.getDpAsPerResolutionX(Y_POS);

        findViewById(R.id.tableLayout).setY(topPanel);

        for (int jj = 0; jj < txtVwTable.length; jj++) {
            // A row is shown only if it has a label. For screen 103, ROWHEADER has 6 entries, so
            // rows 0 to 4 are filled and row 5 is hidden.
            if (jj < ROWHEADER.length - 1) {
                mathUtilObj
                        .setStyledText(ctx, txtVwTable[jj], ROWHEADER[jj + 1], 18, 'R', false);
                mathUtilObj.setStyledText(ctx, txtVwSum[jj], String.valueOf(sumArr[jj]), 18, 'R',
                        false);
            } else {
                // Hiding the content layout's parent removes the whole row cell, not just the
                // strokes inside it.
                txtVwSum[jj].setVisibility(View.GONE);
                ((View)contentLayouts[jj].getParent()).setVisibility(View.GONE);
                txtVwTable[jj].setVisibility(View.GONE);
                imgVwIcon[jj].setVisibility(View.GONE);
            }
        }

        mathUtilObj.setStyledText(ctx, ((TextView)findViewById(R.id.textViewQuesTxt1)),
                ROWCONTENT, 20, 'B', false);
        mathUtilObj.setStyledText(ctx, ((TextView)findViewById(R.id.textViewQuesTxt2)),
                CROCONTENT, 18, 'R', false);

        mathUtilObj
                .setStyledText(ctx, txtVwHeaders[0], ROWHEADER[0], 18, 'R', false);
        mathUtilObj.setStyledText(ctx, txtVwHeaders[1], "Tally Marks", 18, 'R', false);
        mathUtilObj.setStyledText(ctx, txtVwHeaders[2], "Frequency", 18, 'R', false);
    }

    /**
     * Adds a stroke to row index, flashes the highlight bar over that row, and restores the icon's
     * normal image.
     */
    private void insertLine(int index) {
        // For example, row 2 puts the highlight at 44 + 2*49 = 142 dp before scaling, which lines
        // up with the icon spacing set in declareParams.
        ImageView IMGVWOBJ = ((ImageView)findViewById(R.id.imageViewIconHl));
        IMGVWOBJ.setY(MkWidgetUtil.getDpAsPerResolutionX(44)
                + index * MkWidgetUtil.getDpAsPerResolutionX(49));

        imgVwIcon[index].setImageBitmap(MediaHelper.loadImage("t1_02_05"));
        // A row holds at most 10 strokes. When it is full, a press still restores the icon and
        // flashes the highlight but adds nothing. sumArr is incremented first, so insertMarker
        // gets the new count.
        if (contentLayouts[index].getChildCount() < 10) {
            sumArr[index]++;
            txtVwSum[index].setText(String.valueOf(sumArr[index]));
            insertMarker(contentLayouts[index], sumArr[index]);
        }
        AnimationUtil.fadeView(IMGVWOBJ, 1f, 0f, 300, 0);
        ((View) contentLayouts[index].getParent()).setBackgroundColor(Color.WHITE);
    }

    // Tally marks are vertical strokes; the 5th and 10th are diagonal strokes across their group.
    private void insertMarker(RelativeLayout relLayout, int sumRel) {
        // A vertical stroke n sits at x = n*8. For example, stroke 3 runs from (26,2) to (26,34)
        // after the +2 offset. Stroke 5 runs diagonally from (10,2) to (36,34) across strokes 1 to
        // 4 at x 8 to 32. Stroke 10 runs from (50,2) to (76,34) across strokes 6 to 9.
        final int X = (sumRel != 5 && sumRel != 10) ? (sumRel * 8) : (sumRel == 5 ? 8 : 40 + 8);
        final int X1 = (sumRel != 5 && sumRel != 10) ? (sumRel * 8) : (sumRel == 5 ? 34 : 74);
        // The two points are the line's start at y 2 and its end at y 34. scaleDpPairs is applied
        // to them before the line is drawn.
        final int LINEPOS[][] = {{X + 2, 2}, {X1 + 2, 34}};
        canvasObj.addLineView(ctx, relLayout,
                mathUtilObj.scaleDpPairs(LINEPOS), Color.BLACK, STROKESIZE);
    }

    /**
     * Arguments are width, height, then the left, top, right and bottom margins. The result is
     * always centred.
     */
    private LinearLayout.LayoutParams retViewParams(int w, int h, int l, int t, int r, int b) {
        LinearLayout.LayoutParams paramsObj = new LinearLayout.LayoutParams(w, h);
        paramsObj.setMargins(l, t, r, b);
        paramsObj.gravity = Gravity.CENTER;
        return paramsObj;
    }

    /**
     * Disables or enables both the icon and the content layout, so a locked row can neither gain
     * nor lose strokes.
     */
    private void enableDisableRowIcons(boolean trueFalse, int index) {
        imgVwIcon[index].setEnabled(trueFalse);
        contentLayouts[index].setEnabled(trueFalse);
    }

    /**
     * Grades only the first ansArr.length rows, which are the visible ones. Each row is locked and
     * coloured green or red.
     */
    private void evaluateResponse() {
        final int CORRECTGREEN = Color.parseColor("#C8E6C9");
        final int INCORRECTRED = Color.parseColor("#FFCDD2");

        boolean flag = true;
        for (int ii = 0; ii < ansArr.length; ii++) {
            // Compares the row's child count, which is its number of strokes, with the expected
            // count. Exactly equal counts as correct.
            respArr[ii] = contentLayouts[ii].getChildCount() == ansArr[ii];
            enableDisableRowIcons(false, ii);
            ((View) contentLayouts[ii].getParent())
                    .setBackgroundColor(respArr[ii] ? CORRECTGREEN : INCORRECTRED);
            if (!respArr[ii]) {
                flag = false;
            }
        }
        // Fills the result banner with the correct or incorrect colour and text, depending on
        // whether every graded row matched.
        findViewById(R.id.respLayout).setBackgroundColor(flag ? ResourceAccess.color(ctx,R.color.correct_color) : ResourceAccess.color(ctx,R.color.incorrect_color));
        ((TextView)findViewById(R.id.textViewResp)).setText(flag ? ctx
                .getString(R.string.checkCorrectA) : ctx.getString(R.string.checkIncorrect));
        // When everything is correct the close button is hidden, so the only way out is Reset.
        imgVwCloseResp.setVisibility(flag ? View.GONE : View.VISIBLE);

        AnimationUtil.fadeView(hintLayout, 0f, 1f, 300, 0);
        AnimationUtil.fadeTranslateView(bottomPanel, 0f, 1f, 0, 50, 0, 0, 300, 0, false);
    }

    /**
     * Clears all six rows, including hidden ones, and unlocks them. sumArr and the labels return
     * to 0 to match the emptied layouts.
     */
    private void resetScreen() {
        for (int ii = 0; ii < contentLayouts.length; ii++) {
            ((View) contentLayouts[ii].getParent()).setBackgroundColor(Color.WHITE);
            contentLayouts[ii].removeAllViews();
            enableDisableRowIcons(true, ii);
            sumArr[ii] = 0;
            txtVwSum[ii].setText("0");
        }
        imgVwCheck.setImageResource(R.drawable.check_default);
        imgVwCheck.setEnabled(true);
        // The hint and bottom panel fade out only if they are visible, so a reset before any check
        // does not replay their fade-out.
        if (hintLayout.getVisibility() == View.VISIBLE) {
            AnimationUtil.fadeView(hintLayout, 1f, 0f, 300, 0);
        }
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            AnimationUtil.fadeTranslateView(bottomPanel, 1f, 0f, 0, 0, 0, 50, 300, 0, false);
        }
    }

}

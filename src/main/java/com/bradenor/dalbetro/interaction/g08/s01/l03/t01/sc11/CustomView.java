/*
 * Runs one interactive polygon-diagonals screen: it draws a grid and a five-vertex shape (screen
 * 111) or a four-vertex shape (screen 112), plays narration, then lets the learner drag lines
 * between vertices on canvasLayout. Each drag snaps its start to a nearby vertex and draws a
 * rubber-band DrawLine. On release the line is kept only if it ends exactly on another vertex and
 * is neither a side nor a repeat. Kept lines are recorded in lineValsMap, and Submit compares how
 * many there are with the diagonal count. Reset, show-answer, popup and icon clicks all go through
 * MyclickListener and share the enabled state of canvasLayout and the submit icon.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t01.sc11;

import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawLine;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MyTouchListenerClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.HashMap;
import java.util.Map;

public class CustomView extends MSView {
    public Context ctx;

    public int screenNo;

    public CanvasResourceUtil canvasObj;
    public MathsResourceUtil mathUtilObj;

    private RelativeLayout rootContainer;
    public RelativeLayout gridLayout;
    public RelativeLayout canvasLayout;
    public RelativeLayout hintLayout;
    public RelativeLayout feedbackLayout;
    public RelativeLayout ansLayout, ansShapeLayout;
    public RelativeLayout toastLayout;

    public LinearLayout feedbackPopup;
    public LinearLayout toastPopup;

    public TextView txtVwReset;
    public TextView txtVwShowAns;
    public ImageView imgVwSubmit;
    public TextView txtVwCloseToast;
    public TextView txtVwAns;
    public TextView txtVwToast;

    public ImageView infoIcon;
    public ImageView homeIcon;

    /**
     * At field initialization the six view fields are still null, so this array starts with six
     * null slots; declareParams fills each slot in this same order before the listener loop uses
     * it.
     */
    public View[] clickListenerArray = {txtVwReset, txtVwShowAns, imgVwSubmit, infoIcon, homeIcon, txtVwCloseToast};

    public int startX, startY, endX, endY;
    /**
     * isCreateLine means the current gesture began on a vertex and may still become a line;
     * firstMove turns true after the first ACTION_MOVE of a gesture, so later moves know a
     * rubber-band view already exists.
     */
    public boolean isCreateLine, firstMove, isExistLine;
    public DrawLine drawLine;
    /**
     * Maps a line view id to {startX, startY, endX, endY}. During a drag it also holds the
     * temporary rubber-band entry, which ACTION_UP removes before any checks.
     */
    public HashMap<Integer, Integer[]> lineValsMap;
    /**
     * View id of the line being drawn; it starts at 1000 and is raised once per vertex hit on
     * ACTION_DOWN, so each gesture gets its own id for findViewById and removal.
     */
    public int lineId;
    public int lineColor, diagColor, hlColor;

    /**
     * Vertices in drawing order; consecutive entries, plus the last and the first, form the sides
     * that checkLineExistence rejects.
     */
    public Integer[][] shapeCoords;
    /**
     * Flat list of endpoint pairs, read two at a time by showAns, so its length must stay even.
     */
    public int[][] ansCoords;

    /**
     * Grid step used to snap touches; ACTION_DOWN uses it as is, while ACTION_MOVE passes it
     * through MkWidgetUtil.getDpAsPerResolutionX.
     */
    public final int BLOCK_SIZE = 48;

    public String mPlayerVoice1;

    public CustomView(Context context, int screenNo) {
        super(context);
        this.ctx = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l03_t01_sc11, null);
        addView(rootContainer);

        MediaHelper.triggerRedraw();

        this.screenNo = screenNo;
        // declareParams must run first: it sets mathUtilObj, which initScreen needs to convert the
        // coordinate arrays.
        declareParams();

        initScreen();

        // shapeCoords is only set by initScreen, so the outline can only be drawn after it.
        canvasObj.createGrid(ctx, gridLayout);
        canvasObj.createAndReturnStrokeShape(ctx, gridLayout, shapeCoords, lineColor, 2);

        playAudio();
        disposeMediaPlayer();
    }

    /**
     * Registers a destroy callback that disposes the screen and releases the main player when the
     * screen is torn down.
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
     * intializes the view components
     */
    private void declareParams() {

        canvasObj = CanvasResourceUtil.getInstance(ctx);
        mathUtilObj = MathsResourceUtil.getInstance();

        lineValsMap = new HashMap<Integer, Integer[]>();

        // These lookups succeed because rootContainer was added to this view in the constructor
        // before this method runs.
        gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
        canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
        hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);
        feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
        ansLayout = (RelativeLayout) findViewById(R.id.ansLayout);
        ansShapeLayout = (RelativeLayout) findViewById(R.id.ansShapeLayout);
        toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);

        feedbackPopup = (LinearLayout) findViewById(R.id.feedBackPopup);
        toastPopup = (LinearLayout) findViewById(R.id.toastPopup);

        clickListenerArray[0] = txtVwReset = (TextView) findViewById(R.id.textViewReset);
        clickListenerArray[1] = txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
        clickListenerArray[2] = imgVwSubmit = (ImageView) findViewById(R.id.imageViewSubmit);
        clickListenerArray[3] = infoIcon = (ImageView) findViewById(R.id.imageViewInfoIcon);
        clickListenerArray[4] = homeIcon = (ImageView) findViewById(R.id.imageViewHomeIcon);
        clickListenerArray[5] = txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);

        txtVwAns = (TextView) findViewById(R.id.textViewAns);
        txtVwToast = (TextView) findViewById(R.id.textViewToast);

        hintLayout.setOnClickListener(new MyclickListener());
        feedbackLayout.setOnClickListener(new MyclickListener());
        toastLayout.setOnClickListener(new MyclickListener());

        // Every slot was assigned just above; a null slot here would throw on setOnClickListener.
        for (int i = 0; i < clickListenerArray.length; i++) {
            clickListenerArray[i].setOnClickListener(new MyclickListener());
        }

        lineColor = getResources().getColor(R.color.l03_line_color);
        diagColor = getResources().getColor(R.color.l03_diagonal_line);
        hlColor = getResources().getColor(R.color.l03_highlight_color);
        mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
        mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.TRANSPARENT, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));

        infoIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t1_11_17", "t1_11_16"));
        homeIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_04", "t2_09_03"));
        imgVwSubmit.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_07", "t2_09_06"));
        // The three text buttons get ToolsTouchListener, which thickens their border while
        // pressed. The icons use MyTouchListenerClass instead.
        txtVwReset.setOnTouchListener(new ToolsTouchListener());
        txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
        txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());

        // lineId 1000 means the first drawn line gets id 1001. The question, hint and buttons stay
        // hidden until narration ends in playAudio.
        isCreateLine = false;

        lineId = 1000;
        findViewById(R.id.questionLayout).setVisibility(View.INVISIBLE);
        hintLayout.setVisibility(View.INVISIBLE);
        findViewById(R.id.buttonsLayout).setVisibility(View.INVISIBLE);
    }

    /**
     * A disabled View does not call its OnTouchListener, so passing false here also stops drawing
     * on canvasLayout, not just submitting.
     */
    private void enableDisableViews(boolean enableDisable) {
        imgVwSubmit.setEnabled(enableDisable);
        canvasLayout.setEnabled(enableDisable);
    }

    public class ToolsTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Press draws a 2-unit border and release restores the 1-unit border. Returning false
            // in every case lets the view's own handling still fire the click.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT, hlColor, MkWidgetUtil.getDpAsPerResolutionX(2), MkWidgetUtil.getDpAsPerResolutionX(16));
                return false;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
                return false;
            }
            return false;
        }
    }

    /**
     * onClick for xml views
     */
    public class MyclickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Tapping the hint hides it and disables it; the info icon below shows it again
                // and re-enables it.
                case R.id.hintLayout:
                    AnimResourceUtil.scaleFadeView(hintLayout, 41, hintLayout.getHeight() - 41,
                            1, 0, 200);
                    hintLayout.setEnabled(false);
                    break;
                case R.id.imageViewInfoIcon:
                    AnimResourceUtil.scaleFadeView(hintLayout, 41, hintLayout.getHeight() - 41,
                            0, 1, 200);
                    hintLayout.setEnabled(true);
                    break;
                // Dismissing feedback re-enables drawing and submit. After a correct answer the
                // overlay is disabled, so it cannot be tapped away and the canvas stays locked.
                case R.id.feedbackLayout:
                    AnimResourceUtil.fadeView(feedbackLayout, 1, 0, 300, 0);
                    AnimResourceUtil.transFadeView(feedbackPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
                    enableDisableViews(true);
                    break;
                // Opening the answer panel locks the canvas and leaves the home icon as the only
                // way back.
                case R.id.textViewShowAns:
                    AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 200);
                    homeIcon.setEnabled(true);
                    txtVwShowAns.setEnabled(false);
                    canvasLayout.setEnabled(false);
                    // Answer lines are drawn only while ansLayout holds exactly four children.
                    if (ansLayout.getChildCount() == 4) {
                        showAns();
                    }
                    break;
                case R.id.textViewReset:
                    if (lineValsMap.size() > 0) {
                        dispDialogBox();
                    }
                    break;
                case R.id.imageViewHomeIcon:
                    homeIcon.setEnabled(false);
                    txtVwShowAns.setEnabled(true);
                    AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 200);
                    canvasLayout.setEnabled(true);
                    break;
                case R.id.imageViewSubmit:
                    feedbackLayout.setVisibility(View.VISIBLE);

                    // The count is the number of diagonals of an n-gon, n(n-3)/2: a pentagon gives
                    // 5·2/2 = 5, and a quadrilateral gives 4·1/2 = 2.
                    int count = screenNo == 111 ? 5 : 2;

                    // Only the number of kept lines is checked. Each kept line has already passed
                    // the vertex, side and duplicate checks in ACTION_UP.
                    boolean isAllDiagDragged = lineValsMap.size() == count ? true : false;
                    String feedback = null;
                    int colorId;


                    feedback = isAllDiagDragged ? getResources().getString(R.string.positive_fb) : "That is incorrect. You have not drawn all the diagonals.";
                    colorId = isAllDiagDragged ? R.color.l03_feedbackbg_correct : R.color.l03_feedbackbg_incorrect;
                    if (isAllDiagDragged) {
                        findViewById(R.id.textViewFeedBackHint).setVisibility(View.INVISIBLE);
                        feedbackLayout.setEnabled(false);
                    }

                    int fbColor = getResources().getColor(colorId);
                    txtVwAns.setBackgroundColor(fbColor);
                    AnimResourceUtil.fadeView(feedbackLayout, 0, 1, 300, 0);
                    AnimResourceUtil.transFadeView(feedbackPopup, 0, 1, 0, 60, 0, 0, 300, 0, false);
                    txtVwAns.setText(feedback);
                    // Submit and canvas stay disabled until the feedback overlay is dismissed.
                    enableDisableViews(false);

                    break;
                case R.id.textViewCloseToast:
                    AnimResourceUtil.fadeView(toastLayout, 1, 0, 300, 0);
                    AnimResourceUtil.transFadeView(toastPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
                    break;
            }
        }

    }

    /**
     * Asks for confirmation before clearing; only the positive button calls resetValues, and the
     * negative button does nothing beyond closing the dialog.
     */
    public void dispDialogBox() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        Drawable icon = new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t1_15_23"));
        alertDialogBuilder.setIcon(icon);
        CommonHelper.setAlertTitle(ctx, R.string.alert_title, alertDialogBuilder);
        ViewHelper.setAlertMessage(ctx, R.string.alert_message, alertDialogBuilder);
        alertDialogBuilder.setPositiveButton(ctx.getResources().getString(R.string.alert_txtpositive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                resetValues();
            }
        });

        alertDialogBuilder.setNegativeButton(ctx.getResources().getString(R.string.alert_txtnegative), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * The toast stays up until the close text is tapped, which runs the textViewCloseToast case.
     */
    private void createToast(String feedback) {
        AnimResourceUtil.fadeView(toastLayout, 0, 1, 300, 0);
        AnimResourceUtil.transFadeView(toastPopup, 0, 1, 0, 60, 0, 0, 300, 0, false);
        txtVwToast.setText(feedback);
    }

    private void initScreen() {
        // Each case sets the narration clip, the shape and the answer pairs. Any other screenNo
        // leaves both arrays null.
        switch (screenNo) {
            case 111:
                mPlayerVoice1 = "cbse_g08_s01_l03_t01_sc11";
                shapeCoords = new Integer[][]{{480, 96}, {672, 240}, {576, 432}, {336, 432}, {288, 192}};
                ansCoords = new int[][]{{480, 96}, {576, 432}, {480, 96}, {336, 432}, {672, 240}, {336, 432}, {672, 240}, {288, 192}, {576, 432}, {288, 192}};
                findViewById(R.id.imageViewHandHint2).setVisibility(View.INVISIBLE);
                findViewById(R.id.hintLayout2).setVisibility(View.INVISIBLE);

                break;
            case 112:
                mPlayerVoice1 = "cbse_g08_s01_l03_t01_sc12";
                shapeCoords = new Integer[][]{{480, 96}, {624, 432}, {480, 336}, {336, 432}};
                ansCoords = new int[][]{{480, 96}, {480, 336}, {624, 432}, {336, 432}};
                findViewById(R.id.imageViewHandHint1).setVisibility(View.INVISIBLE);
                findViewById(R.id.hintLayout1).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(R.id.textViewQuadQues)).setText(this.ctx.getResources().getString(R.string.t1Screen12_ques));
                break;
        }
        // The converted arrays replace the literals, and every later comparison and drawing uses
        // these results.
        shapeCoords = mathUtilObj.returnIntegerArr(shapeCoords);
        ansCoords = mathUtilObj.returnIntArr(ansCoords);
    }

    private void playAudio() {
        // The canvas touch listener is attached only when narration completes, so nothing can be
        // drawn while it plays. The hint, question and buttons are faded in at the same moment.
        MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                MediaHelper.releaseMainPlayer();
                canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());
                AnimResourceUtil.fadeView(hintLayout, 0, 1, 300, 0);
                AnimResourceUtil.transFadeView(findViewById(R.id.questionLayout), 0, 1, 0, -68, 0, 0, 300, 300, false);
                AnimResourceUtil.fadeView(findViewById(R.id.buttonsLayout), 0, 1, 300, 300);
            }
        };

        MediaHelper.playMusic(mPlayerVoice1, completionListener);
    }

    /**
     * Clearing the map also empties the submit count, and lineId goes back to 1000 so new line ids
     * start again at 1001.
     */
    private void resetValues() {
        lineId = 1000;
        canvasLayout.removeAllViews();
        lineValsMap.clear();
        imgVwSubmit.setEnabled(true);
        canvasLayout.setEnabled(true);
    }

    private void showAns() {
        // Takes pairs: for a pair (a, b) stored at i and i+1, one diagonal is drawn from a to b.
        // The outline is drawn afterwards.
        for (int i = 0; i < ansCoords.length; i += 2) {
            canvasObj.createLine(ctx, ansLayout, new int[][]{ansCoords[i], ansCoords[i + 1]}, diagColor, 2);
        }
        canvasObj.createAndReturnStrokeShape(ctx, ansLayout, shapeCoords, lineColor, 2);
    }

    public class MyTouchListenerCanvas implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                    // Rounds down to the grid; for example, x = 500 becomes 500 - 500 % 48 = 480
                    // and y = 110 becomes 96.
                    startX = startX - startX % BLOCK_SIZE;
                    startY = startY - startY % BLOCK_SIZE;
                    isCreateLine = false;

                    // snap the start point to any vertex lying within one block
                    for (int i = 0; i < shapeCoords.length; i++) {
                        // The window is half-open, [v - 48, v + 48). With a vertex at (480, 96), a
                        // snapped start of (480, 96) falls inside. If several vertices match, the
                        // last one checked sets the start.
                        if ((startX >= shapeCoords[i][0] - BLOCK_SIZE) && (startX < (shapeCoords[i][0] + BLOCK_SIZE))) {
                            if ((startY >= shapeCoords[i][1] - BLOCK_SIZE) && (startY < shapeCoords[i][1] + BLOCK_SIZE)) {
                                startX = shapeCoords[i][0];
                                startY = shapeCoords[i][1];
                                isCreateLine = true;
                                lineId++;
                            }
                        }
                    }
                    // A zero-length end keeps the later checks consistent if the finger lifts
                    // without moving.
                    endX = startX;
                    endY = startY;
                    break;

                case MotionEvent.ACTION_MOVE:
                    endX = (int) event.getX();
                    endY = (int) event.getY();
                    // The rubber-band view from the previous move is removed before a new one is
                    // drawn. On the first move nothing exists yet, so nothing is removed.
                    if (firstMove) {
                        if (isCreateLine) {
                            View temp = findViewById(lineId);
                            canvasLayout.removeView(temp);
                        }
                    }
                    endX = endX - endX % MkWidgetUtil.getDpAsPerResolutionX(BLOCK_SIZE);
                    endY = endY - endY % MkWidgetUtil.getDpAsPerResolutionX(BLOCK_SIZE);

                    // createLine also overwrites this id's entry in lineValsMap with the current
                    // end point.
                    if (isCreateLine) {
                        createLine(lineId, diagColor);
                    }

                    firstMove = true;

                    break;

                case MotionEvent.ACTION_UP:
                    boolean wasCreateLine = isCreateLine;
                    if (isCreateLine) {
                        // The temporary entry is removed first, so checkLineExistence cannot match
                        // the line against its own record.
                        lineValsMap.remove(lineId);
                        View temp = findViewById(lineId);
                        canvasLayout.removeView(temp);

                        isCreateLine = false;
                        isExistLine = false;

                        for (int i = 0; i < shapeCoords.length; i++) {
                            // A line is kept only if it ends exactly on a vertex and differs from
                            // its start. The end is grid-snapped, so it matches only when a vertex
                            // lies on that grid.
                            if ((endX != startX || endY != startY) && endX == shapeCoords[i][0] && endY == shapeCoords[i][1]) {
                                isCreateLine = true;
                                break;
                            }
                        }
                    }

                    // Runs even when no line was started. It flags sides between consecutive
                    // vertices and lines already recorded, in either direction.
                    isExistLine = checkLineExistence();

                    if (isCreateLine && !isExistLine) {
                        createLine(lineId, diagColor);
                    }

                    // The start was on a vertex, but the end did not land on a different vertex.
                    if (wasCreateLine && !isCreateLine) {
                        createToast("This is not a diagonal because it does not join two vertices.");
                    }

                    if (isExistLine) {
                        createToast("This is not a diagonal. A diagonal must join non-consecutive vertices.");
                    }
                    // Resetting firstMove makes the next gesture's first move skip the removal
                    // step.
                    firstMove = false;
                    break;
            }
            return true;
        }
    }

    /**
     * Checks side i → i+1 for each index, and for the last index the closing side back to vertex
     * 0. For five vertices that is 0-1, 1-2, 2-3, 3-4 and 4-0. The coordinates are Integer
     * objects, but comparing them with int fields unboxes them, so values are compared, not
     * references.
     */
    private boolean checkLineExistence() {
        boolean isExistLine = false;
        for (int i = 0; i < shapeCoords.length; i++) {
            if (i < shapeCoords.length - 1) {
                if (startX == shapeCoords[i][0] && startY == shapeCoords[i][1] && endX == shapeCoords[i + 1][0] && endY == shapeCoords[i + 1][1]) {
                    isExistLine = true;
                    break;
                } else if (endX == shapeCoords[i][0] && endY == shapeCoords[i][1] && startX == shapeCoords[i + 1][0] && startY == shapeCoords[i + 1][1]) {
                    isExistLine = true;
                    break;
                }
            } else {
                if (startX == shapeCoords[i][0] && startY == shapeCoords[i][1] && endX == shapeCoords[0][0] && endY == shapeCoords[0][1]) {
                    isExistLine = true;
                    break;
                } else if (endX == shapeCoords[i][0] && endY == shapeCoords[i][1] && startX == shapeCoords[0][0] && startY == shapeCoords[0][1]) {
                    isExistLine = true;
                    break;
                }
            }
        }

        if (!isExistLine) {
            // Checked only if no side matched; a recorded line matches whether it was drawn in the
            // same direction or reversed.
            for (Map.Entry<Integer, Integer[]> entry : lineValsMap.entrySet()) {
                Integer[] vals = entry.getValue();
                if (startX == vals[0] && startY == vals[1] && endX == vals[2] && endY == vals[3]
                        || (startX == vals[2] && startY == vals[3] && endX == vals[0] && endY == vals[1])) {
                    isExistLine = true;
                    break;
                }
            }
        }
        return isExistLine;
    }

    /**
     * Uses the current startX/startY/endX/endY fields, not arguments. The id lets findViewById
     * find and remove this exact view later, and it is also the key of the stored endpoints.
     */
    private void createLine(int id, int lineColor) {

        drawLine = new DrawLine(ctx, startX, startY, endX, endY, lineColor, MkWidgetUtil.getDpAsPerResolutionX(2));
        drawLine.setId(id);
        canvasLayout.addView(drawLine);

        Integer[] val = new Integer[4];
        val[0] = startX;
        val[1] = startY;
        val[2] = endX;
        val[3] = endY;
        lineValsMap.put(id, val);
    }
}

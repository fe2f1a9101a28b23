/*
 * Runs a single interactive screen where the learner drags a square piece on a canvas, flips it
 * and submits to check whether it is in the target spot with the right orientation. The
 * constructor inflates the layout, declareParams looks up views and attaches the listeners, and
 * initShapePos puts the piece at its start spot; these must run in that order. Tapping the piece
 * sets the shared isTouched flag, which gates dragging on the canvas and both flips. Submit reads
 * modView's position and scale to pick the feedback, and Reset returns the piece to its start
 * after a confirmation dialog.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc14;

import app.helpers.ViewHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawShape;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MyTouchListenerClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    public CanvasResourceUtil canvasObj;
    public MathsResourceUtil mathUtilObj;

    public int startX, startY, endX, endY;
    public int diffX, diffY, upperDiffX, upperDiffY;

    private RelativeLayout rootContainer;

    public RelativeLayout modView, ansLayout, canvasLayout, feedbackLayout, extraArea;
    public ImageView imgVwModShape, imgVwModImg, imgVwSubmit, homeIcon;
    public TextView txtVwReset, txtVwShowAns, txtVwAns1;
    public LinearLayout feedbackPopup;
    public RelativeLayout layoutHFlip, layoutVFlip;

    /**
     * At field initialisation the referenced views are still null, so every slot starts null;
     * declareParams overwrites all six before the loop that adds click listeners walks the array.
     */
    public View[] clickListenerArray = {layoutHFlip, layoutVFlip, txtVwReset, imgVwSubmit, txtVwShowAns, homeIcon};

    public Context ctx = null;

    public String mPlayerVoice1;
    public DrawShape boundShape;

    /**
     * Corners of the square outline drawn around the piece, from (1,1) to (189,189); declareParams
     * replaces this array with the result of returnIntegerArr before building boundShape.
     */
    public Integer shapeCoords[][] = {{1, 1}, {1, 189}, {189, 189}, {189, 1}};
    public int hlColor;

    /**
     * True only when modView is exactly at its start spot with no flip, the same values
     * initShapePos sets; exact float equality, so any drag or flip makes it false.
     */
    private boolean checkDefShape() {
        if (modView.getX() == MkWidgetUtil.getDpAsPerResolutionX(452) && modView.getY() == MkWidgetUtil.getDpAsPerResolutionX(190) && modView.getScaleX() == 1f && modView.getScaleY() == 1f) {
            return true;
        }
        return false;
    }

    /**
     * Accepts a half-open window of x in [dp(90), dp(120)) and y in [dp(185), dp(210)); the
     * ACTION_UP case snaps to (dp(100), dp(194)), which lies inside it, so a snapped piece still
     * passes here on Submit.
     */
    private boolean evaluatePos() {
        if (modView.getX() >= MkWidgetUtil.getDpAsPerResolutionX(90) && modView.getX() < MkWidgetUtil.getDpAsPerResolutionX(120) && modView.getY() >= MkWidgetUtil.getDpAsPerResolutionX(185) && modView.getY() < MkWidgetUtil.getDpAsPerResolutionX(210)) {
            return true;
        }
        return false;
    }

    /**
     * Turns the flip tools, Submit, the canvas and the piece on or off together; Submit disables
     * them while feedback is shown and closing the feedback enables them again.
     */
    private void enableDisableVws(boolean bool) {
        layoutHFlip.setEnabled(bool);
        layoutVFlip.setEnabled(bool);
        imgVwSubmit.setEnabled(bool);
        canvasLayout.setEnabled(bool);
        imgVwModShape.setEnabled(bool);
    }

    public void dispDialogBox() {

        AlertDialog.Builder adb = new AlertDialog.Builder(ctx);
        // Only the positive button changes state, by resetting the piece through initShapePos; the
        // negative button's empty handler leaves the piece where it is and the dialog closes.
        adb.setIcon(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_15_23")));

        CommonHelper.setAlertTitle(ctx, R.string.alert_title, adb);
        ViewHelper.setAlertMessage(ctx, R.string.alert_message, adb);

        adb.setPositiveButton(ctx.getResources().getString(R.string.alert_txtpositive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                initShapePos();
            }
        });

        adb.setNegativeButton(ctx.getResources().getString(R.string.alert_txtnegative), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog ad = adb.create();
        ad.show();
    }

    /**
     * Order matters: declareParams needs the inflated layout for its findViewById calls,
     * initShapePos needs the boundShape that declareParams builds, and playAudio needs
     * mPlayerVoice1, which declareParams sets last.
     */
    public CustomView(Context context) {
        super(context);

        ctx = context;
        LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) li.inflate(R.layout.cbse_g08_s01_l03_t02_sc14, null);
        addView(rootContainer);
        MediaHelper.triggerRedraw();
        declareParams();
        initShapePos();
        MediaHelper.playAudio(mPlayerVoice1);

        // Registers the screen-destroy callback that releases the player once this screen is torn
        // down.
        disposeMediaPlayer();
    }

    private void declareParams() {
        canvasObj = CanvasResourceUtil.getInstance(ctx);
        mathUtilObj = MathsResourceUtil.getInstance();

        canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
        feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
        ansLayout = (RelativeLayout) findViewById(R.id.ansLayout);
        modView = (RelativeLayout) findViewById(R.id.modLayout);
        extraArea = (RelativeLayout) findViewById(R.id.extraArea);
        feedbackPopup = (LinearLayout) findViewById(R.id.feedBackPopup);

        imgVwModShape = (ImageView) findViewById(R.id.imageViewModShape);
        imgVwModImg = (ImageView) findViewById(R.id.imageViewModImg);

        clickListenerArray[0] = layoutHFlip = (RelativeLayout) findViewById(R.id.flipHToolLayout);
        clickListenerArray[1] = layoutVFlip = (RelativeLayout) findViewById(R.id.flipVToolLayout);
        clickListenerArray[2] = txtVwReset = (TextView) findViewById(R.id.textViewReset);
        clickListenerArray[3] = imgVwSubmit = (ImageView) findViewById(R.id.imageViewSubmit);
        clickListenerArray[4] = txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
        clickListenerArray[5] = homeIcon = (ImageView) findViewById(R.id.imageViewHomeIcon);

        txtVwAns1 = (TextView) findViewById(R.id.textViewAns);

        int imgVwColor = ctx.getResources().getColor(R.color.l03_toolbar_color);
        hlColor = ctx.getResources().getColor(R.color.l03_highlight_color);

        // The piece and the surrounding extra area share one listener class, which tells them
        // apart by view id to select or deselect the piece.
        imgVwModShape.setOnTouchListener(new MyTouchListenerShape());
        extraArea.setOnTouchListener(new MyTouchListenerShape());
        canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());
        feedbackLayout.setOnClickListener(new MyclickListener());

        // Draws the Reset and ShowAns buttons with a 1dp stroke; ToolsTouchListener thickens this
        // to 2dp while they are pressed.
        mathUtilObj.fillRoundRectStroked(txtVwReset, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
        mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));

        layoutHFlip.setOnTouchListener(new MyTouchListenerClass(3, hlColor, imgVwColor));
        layoutVFlip.setOnTouchListener(new MyTouchListenerClass(3, hlColor, imgVwColor));

        homeIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_04", "t2_09_03"));
        imgVwSubmit.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_07", "t2_09_06"));
        txtVwReset.setOnTouchListener(new ToolsTouchListener());
        txtVwShowAns.setOnTouchListener(new ToolsTouchListener());

        shapeCoords = mathUtilObj.returnIntegerArr(shapeCoords);
        boundShape = canvasObj.createAndReturnStrokeShape(ctx, modView, shapeCoords, Color.BLACK, 1);
        boundShape.setVisibility(View.INVISIBLE);

        // Every view in clickListenerArray gets a fresh MyclickListener, which dispatches on the
        // clicked view's id.
        for (int i = 0; i < clickListenerArray.length; i++) {
            clickListenerArray[i].setOnClickListener(new MyclickListener());
        }

        mPlayerVoice1 = "cbse_g08_s01_l03_t02_sc12";
    }

    private void initShapePos() {

        boundShape.setVisibility(View.INVISIBLE);

        modView.setX(MkWidgetUtil.getDpAsPerResolutionX(452));
        modView.setY(MkWidgetUtil.getDpAsPerResolutionX(190));
        modView.setScaleX(1f);
        modView.setScaleY(1f);

        imgVwModImg.setImageBitmap(MediaHelper.loadImage("t1_01_08"));
    }

    /**
     * Both cases return false, so the touch is not consumed here and can still reach other
     * handlers.
     */
    public class MyTouchListenerShape implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {


            switch (v.getId()) {
                // Selecting the piece shows its outline, swaps its image and allows dragging and
                // flipping.
                case R.id.imageViewModShape:
                    isTouched = true;
                    boundShape.setVisibility(View.VISIBLE);
                    imgVwModImg.setImageBitmap(MediaHelper.loadImage("t1_01_01"));
                    break;

                // A touch outside the piece clears the selection, so canvas drags and flip taps
                // are ignored until the piece is tapped again.
                case R.id.extraArea:
                    isTouched = false;
                    boundShape.setVisibility(View.INVISIBLE);
                    break;
            }
            return false;
        }
    }


    /**
     * Set and cleared by MyTouchListenerShape; read by the canvas drag and by both flip cases.
     */
    public boolean isTouched = false;

    public class MyTouchListenerCanvas implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startX = (int) event.getX();
                    startY = (int) event.getY();

                    if (isTouched) {
                        // diffX/diffY are the touch's offset from modView's top-left and
                        // upperDiffX/upperDiffY its distance to the bottom-right edge, so the
                        // piece keeps that offset as the finger moves; e.g. a piece at x 400
                        // touched at 430 gives diffX 30.
                        diffX = (int) (startX - modView.getX());
                        diffY = (int) (startY - modView.getY());

                        upperDiffX = (int) (modView.getX() + modView.getWidth() - startX);
                        upperDiffY = (int) (modView.getY() + modView.getHeight() - startY);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    endX = (int) event.getX();
                    endY = (int) event.getY();

                    if (isTouched) {
                        // Clamps endX/endY before use so the piece's edges stay inside the bounds
                        // restrictMovt checks.
                        restrictMovt();

                        modView.setX(endX - diffX);
                        modView.setY(endY - diffY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // snap the shape into place when dropped near the target position
                    if (evaluatePos()) {
                        modView.setX(MkWidgetUtil.getDpAsPerResolutionX(100));
                        modView.setY(MkWidgetUtil.getDpAsPerResolutionX(194));
                    }
                    break;
            }

            return true;
        }
    }

    /**
     * Keeps the left and top edges at or beyond 48 and the right and bottom edges within dp(816)
     * and dp(480). With diffX 30 and endX 60, 60-30=30 is below 48, so endX becomes 78 and the
     * left edge lands at 48; the else-if means only one side per axis is corrected.
     */
    private void restrictMovt() {

        if (endX - diffX < 48) {
            endX = diffX + 48;
        } else if (endX + upperDiffX > MkWidgetUtil.getDpAsPerResolutionX(816)) {
            endX = MkWidgetUtil.getDpAsPerResolutionX(816) - upperDiffX;
        }

        if (endY - diffY < 48) {
            endY = diffY + 48;
        } else if (endY + upperDiffY > MkWidgetUtil.getDpAsPerResolutionX(480)) {
            endY = MkWidgetUtil.getDpAsPerResolutionX(480) - upperDiffY;
        }


    }

    public class MyclickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.flipHToolLayout:
                    if (isTouched) {
                        // Toggles between mirrored and normal: a scaleX of -1 becomes 1, and any
                        // other value, such as 1, becomes -1.
                        int tempA = modView.getScaleX() == -1f ? 1 : -1;
                        modView.setScaleX(tempA);
                    }
                    break;
                case R.id.flipVToolLayout:
                    if (isTouched) {
                        int tempB = modView.getScaleY() == -1f ? 1 : -1;
                        modView.setScaleY(tempB);
                    }
                    break;

                case R.id.imageViewSubmit:

                    feedbackLayout.setVisibility(View.VISIBLE);
                    AnimResourceUtil.fadeView(feedbackLayout, 0f, 1f, 300, 0);
                    AnimResourceUtil.transFadeView(feedbackPopup, 0f, 1f, 0, 60, 0, 0, 300, 0, false);


                    // Correct only when the piece is in the target window, flipped vertically
                    // (scaleY -1) and not flipped horizontally (scaleX 1); both flips, or none,
                    // count as wrong.
                    boolean successTag = evaluatePos() && modView.getScaleY() == -1 && modView.getScaleX() == 1;

                    String feedbackStr = (successTag) ? "Well done!" : "That is incorrect. You have not made a trapezium.";
                    int colorId = (successTag) ? R.color.l03_feedbackbg_correct : R.color.l03_feedbackbg_incorrect;
                    int tempColor = getResources().getColor(colorId);

                    // On success, the hint is hidden and feedbackLayout is disabled so tapping it
                    // no longer closes the feedback, which leaves the tools disabled from the line
                    // below.
                    if (successTag) {
                        findViewById(R.id.textViewFeedBackHint).setVisibility(View.INVISIBLE);
                        feedbackLayout.setEnabled(false);
                    }

                    txtVwAns1.setBackgroundColor(tempColor);
                    txtVwAns1.setText(feedbackStr);

                    enableDisableVws(false);
                    boundShape.setVisibility(View.INVISIBLE);
                    break;

                // Closing the feedback fades it out and re-enables the tools that Submit turned
                // off.
                case R.id.feedbackLayout:
                    AnimResourceUtil.fadeView(feedbackLayout, 1f, 0f, 300, 0);
                    AnimResourceUtil.transFadeView(feedbackPopup, 1f, 0f, 0, 0, 0, 60, 200, 0, false);
                    enableDisableVws(true);
                    break;

                case R.id.textViewReset:
                    // The confirmation dialog is skipped when the piece is already in its start
                    // state, since resetting would change nothing.
                    if (!checkDefShape()) {
                        dispDialogBox();
                    }
                    break;

                case R.id.imageViewHomeIcon:
                    // Hides the answer panel using the reverse of the ShowAns animation values,
                    // and disables the home icon until ShowAns turns it back on.
                    homeIcon.setEnabled(false);
                    AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 200);
                    break;

                case R.id.textViewShowAns:
                    AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 200);
                    homeIcon.setEnabled(true);
                    break;
            }
        }
    }

    public class ToolsTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Both branches return false, so the click still reaches MyclickListener after the
            // stroke is redrawn.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mathUtilObj.fillRoundRectStroked(v, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(2), MkWidgetUtil.getDpAsPerResolutionX(16));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                mathUtilObj.fillRoundRectStroked(v, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
            } else {
                return false;
            }
            return false;
        }
    }

    private void disposeMediaPlayer() {
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }
}

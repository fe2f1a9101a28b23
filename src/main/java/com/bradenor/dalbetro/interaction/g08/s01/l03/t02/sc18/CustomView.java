/*
 * Runs a drag-and-place exercise with two shape layouts. Each layout starts at a fixed spot,
 * turned 45 or -45 degrees, and must be moved onto a target window without being mirrored.
 * Touching a shape image selects its layout into modView and shows its outline. The canvas
 * listener then drags modView, restrictMovt clamps the drag, and a drop inside the
 * evaluatePosLayout window snaps the layout to a set point. Submit checks both positions and
 * scales, shows feedback and disables the controls, and Reset restores the start state through
 * initShapePos after a confirmation dialog. declareParams must run first, since it finds every
 * view, builds the outlines and sets the audio key that the constructor plays.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc18;

import app.helpers.ViewHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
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

public class CustomView extends MSView{
    public Context ctx = null;
    private RelativeLayout rootContainer;
    /**
     * modView holds the layout being moved, layoutShape1 or layoutShape2, or null when nothing is
     * selected; every drag and flip step checks it first.
     */
    public RelativeLayout modView, canvasLayout, feedbackLayout, ansLayout, layoutShape1, layoutShape2, extraArea;
    public DrawShape boundShape1, boundShape2;
    public LinearLayout feedbackPopup;
    public TextView txtVwReset, txtVwShowAns, txtVwAns1;
    public ImageView imgVwSubmit, modShape1, modShape2, homeIcon;
    public int startX, startY;
    public int endX, endY;
    /**
     * diffX and diffY are the offsets from the touch point to the selected layout's left and top
     * edges, so a dragged shape keeps its grab point.
     */
    public int diffX, diffY;
    /**
     * upperDiffX and upperDiffY are the distances from the touch point to the layout's right and
     * bottom edges; restrictMovt uses them to keep those edges in bounds.
     */
    public int upperDiffX, upperDiffY;
    public int hlColor;
    public String mPlayerVoice1;
    /**
     * The slots hold null until declareParams stores each found view in them, and the listener
     * loop there depends on that.
     */
    public View[] clickListenerArray = {txtVwReset, imgVwSubmit, txtVwShowAns, homeIcon};
    /**
     * Four points, from (1,1) to (189,189), outline a square; they go through returnIntegerArr
     * before the outline shapes are drawn from them.
     */
    public Integer[][] shapeCoords = {{1,1}, {1, 189}, {189, 189}, {189, 1}};

    public MathsResourceUtil mathUtilObj;
    public CanvasResourceUtil canvasObj;

    public CustomView(Context context) {
        super(context);
        ctx = context;
        // The layout must be inflated and added before declareParams, because findViewById
        // searches this view's children.
        rootContainer = (RelativeLayout) ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g08_s01_l03_t02_sc20, null);
        addView(rootContainer);

        MediaHelper.triggerRedraw();
        declareParams();
        initShapePos();
        // mPlayerVoice1 is only assigned at the end of declareParams, so this call has to come
        // after it.
        MediaHelper.playAudio(mPlayerVoice1);
        // Registers the cleanup that runs when the screen is destroyed.
        disposeMediaPlayer();
    }

    private void declareParams() {
        canvasObj = CanvasResourceUtil.getInstance(ctx);
        mathUtilObj = MathsResourceUtil.getInstance();

        canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
        feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
        ansLayout = (RelativeLayout) findViewById(R.id.ansLayout);
        layoutShape1 = (RelativeLayout)findViewById(R.id.modLayout1);
        layoutShape2 = (RelativeLayout)findViewById(R.id.modLayout2);
        extraArea = (RelativeLayout) findViewById(R.id.extraArea);
        feedbackPopup = (LinearLayout) findViewById(R.id.feedBackPopup);
        modShape1 = (ImageView)findViewById(R.id.imageViewModShape1);
        modShape2 = (ImageView)findViewById(R.id.imageViewModShape2);
        // Each assignment fills one slot of clickListenerArray and the matching field at once.
        clickListenerArray[0] = txtVwReset = (TextView)findViewById(R.id.textViewReset);
        clickListenerArray[1] = imgVwSubmit = (ImageView)findViewById(R.id.imageViewSubmit);
        clickListenerArray[2] = txtVwShowAns = (TextView)findViewById(R.id.textViewShowAns);
        clickListenerArray[3] = homeIcon = (ImageView) findViewById(R.id.imageViewHomeIcon);
        txtVwAns1 = (TextView) findViewById(R.id.textViewAns);

        // These listeners return false, so the same touch stays unconsumed and can reach the
        // canvas listener, which starts the drag in that gesture.
        modShape1.setOnTouchListener(new MyTouchListenerShape());
        modShape2.setOnTouchListener(new MyTouchListenerShape());
        extraArea.setOnTouchListener(new MyTouchListenerShape());
        canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());
        feedbackLayout.setOnClickListener(new MyclickListener());
        ansLayout.setOnClickListener(new MyclickListener());

        hlColor = getResources().getColor(R.color.l03_highlight_color);
        // The resting stroke is 1 dp with a 16 dp corner radius; ToolsTouchListener widens it to 2
        // dp while pressed.
        mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
        mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.TRANSPARENT, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));

        homeIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_04", "t2_09_03"));
        imgVwSubmit.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_07", "t2_09_06"));
        txtVwReset.setOnTouchListener(new ToolsTouchListener());
        txtVwShowAns.setOnTouchListener(new ToolsTouchListener());

        shapeCoords = mathUtilObj.returnIntegerArr(shapeCoords);

        // Both outlines use the same converted points, one inside each shape layout, so an outline
        // moves, rotates and flips with its layout.
        boundShape1 = canvasObj.createAndReturnStrokeShape(ctx, layoutShape1, shapeCoords, Color.BLACK, 1);
        boundShape2 = canvasObj.createAndReturnStrokeShape(ctx, layoutShape2, shapeCoords, Color.BLACK, 1);
        boundShape1.setVisibility(View.INVISIBLE);
        boundShape2.setVisibility(View.INVISIBLE);

        // Runs after the array slots were filled above; doing this earlier would meet null
        // entries.
        for (int i = 0; i < clickListenerArray.length; i++) {
            clickListenerArray[i].setOnClickListener(new MyclickListener());
        }

        mPlayerVoice1 = "cbse_g08_s01_l03_t02_sc19";
    }

    /**
     * Puts both layouts back at their start positions, unmirrored and turned 45 and -45 degrees,
     * and clears the selection; checkDefShape tests for exactly these values, so the two methods
     * must change together.
     */
    private void initShapePos() {
        modView = null;
        boundShape1.setVisibility(View.INVISIBLE);
        boundShape2.setVisibility(View.INVISIBLE);
        layoutShape1.setX(MkWidgetUtil.getDpAsPerResolutionX(170));
        layoutShape1.setY(MkWidgetUtil.getDpAsPerResolutionX(190));
        layoutShape2.setX(MkWidgetUtil.getDpAsPerResolutionX(296));
        layoutShape2.setY(MkWidgetUtil.getDpAsPerResolutionX(312));
        layoutShape1.setScaleX(1);
        layoutShape1.setScaleY(1);
        layoutShape2.setScaleX(1);
        layoutShape2.setScaleY(1);
        layoutShape1.setRotation(45);
        layoutShape2.setRotation(-45);
    }

    private void disposeMediaPlayer(){
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                // Disposes this view's resources before releasing the main player.
                disposeAll();
                MediaHelper.releaseMainPlayer();

            }

        });
    }


    public class MyTouchListenerShape implements OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()){
                // Selecting one shape shows its outline but leaves the other outline as it is;
                // only a touch on extraArea hides both.
                case R.id.imageViewModShape1: modView = layoutShape1; boundShape1.setVisibility(View.VISIBLE); break;
                case R.id.imageViewModShape2: modView = layoutShape2; boundShape2.setVisibility(View.VISIBLE); break;
                case R.id.extraArea:  modView = null; boundShape1.setVisibility(View.INVISIBLE); boundShape2.setVisibility(View.INVISIBLE); break;
            }
            return false;
        }
    }

    /**
     * Turns Submit, the canvas and both shape images off while feedback is shown and back on when
     * it is dismissed.
     */
    private void enableDisableVws(boolean state){
        imgVwSubmit.setEnabled(state);
        canvasLayout.setEnabled(state);
        modShape1.setEnabled(state);
        modShape2.setEnabled(state);
    }

    public class MyTouchListenerCanvas implements OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    startX = (int) event.getX();
                    startY = (int) event.getY();

                    if (modView != null) {

                        // bring the selected shape to the front, keeping extraArea above it
                        canvasLayout.removeView(modView);
                        canvasLayout.removeView(extraArea);
                        canvasLayout.addView(modView);
                        canvasLayout.addView(extraArea);

                        // For example, a layout at x 200 with width 100 touched at x 230 gives
                        // diffX 30 and upperDiffX 70.
                        diffX = (int) (startX - modView.getX());
                        diffY = (int) (startY - modView.getY());

                        upperDiffX = (int) ((modView.getX() + modView.getWidth()) - startX);
                        upperDiffY = (int) ((modView.getY() + modView.getHeight()) - startY);
                    }

                    break;
                case MotionEvent.ACTION_MOVE:

                    endX = (int) event.getX();
                    endY = (int) event.getY();

                    if (modView != null) {

                        // Clamping adjusts endX and endY before they are turned back into the
                        // layout's left and top.
                        restrictMovt();
                        modView.setX(endX - diffX);
                        modView.setY((endY - diffY));
                    }

                    break;
                case MotionEvent.ACTION_UP:

                    // snap the shape into place when dropped near its target
                    if(modView == layoutShape1 && evaluatePosLayout1()){
                        modView.setX(MkWidgetUtil.getDpAsPerResolutionX(426));
                        modView.setY(MkWidgetUtil.getDpAsPerResolutionX(190));
                    }else if(modView == layoutShape2 && evaluatePosLayout2()){
                        modView.setX(MkWidgetUtil.getDpAsPerResolutionX(550));
                        modView.setY(MkWidgetUtil.getDpAsPerResolutionX(314));
                    }else{
                        // A drop outside the target window leaves the layout where it was
                        // released.
                        break;
                    }

                    break;
            }
            // Returning true consumes every event, so ACTION_MOVE and ACTION_UP keep arriving for
            // this gesture.
            return true;
        }

    }

    // keeps the dragged shape inside the canvas bounds
    private void restrictMovt(){
        // The bounds depend on the current rotation, not on which layout is selected: at 45 the
        // left limit is the converted 0, otherwise 48 dp; at -45 the bottom limit is 576 dp,
        // otherwise 480 dp.
        int xIndex1 = modView.getRotation() == 45 ? 0 : 1;
        int xIndex2 = modView.getRotation() == -45 ? 12 : 10;
        // Moving the left edge below the limit pins it there by setting endX to the limit plus
        // diffX; the right edge is held at 816 dp in the same way using upperDiffX.
        if(endX - diffX  < MkWidgetUtil.getDpAsPerResolutionX(48*xIndex1)){
            endX = MkWidgetUtil.getDpAsPerResolutionX(48*xIndex1)+ diffX;
        }else if(endX + upperDiffX > MkWidgetUtil.getDpAsPerResolutionX(816)){
            endX = MkWidgetUtil.getDpAsPerResolutionX(816) - upperDiffX;
        }
        // The top limit is the value 48 used directly, without conversion.
        if(endY - diffY < 48){
            endY = 48 + diffY;
        }else if(endY + upperDiffY > MkWidgetUtil.getDpAsPerResolutionX(48*xIndex2)){
            endY = MkWidgetUtil.getDpAsPerResolutionX(48*xIndex2) - upperDiffY;
        }

    }

    /**
     * Accepts a left edge from 405 to under 435 dp and a top edge from 170 to under 200 dp; the
     * snap point (426, 190) lies inside this window, so a snapped shape passes Submit.
     */
    private boolean evaluatePosLayout1(){
        return (layoutShape1.getX() >= MkWidgetUtil.getDpAsPerResolutionX(405) &&
                layoutShape1.getX() < MkWidgetUtil.getDpAsPerResolutionX(435) &&
                layoutShape1.getY() >= MkWidgetUtil.getDpAsPerResolutionX(170) &&
                layoutShape1.getY() < MkWidgetUtil.getDpAsPerResolutionX(200));
    }

    /**
     * The window is 540 to under 570 dp by 305 to under 335 dp, and it contains the snap point
     * (550, 314).
     */
    private boolean evaluatePosLayout2(){
        return (layoutShape2.getX() >= MkWidgetUtil.getDpAsPerResolutionX(540) &&
                layoutShape2.getX() < MkWidgetUtil.getDpAsPerResolutionX(570) &&
                layoutShape2.getY() >= MkWidgetUtil.getDpAsPerResolutionX(305) &&
                layoutShape2.getY() < MkWidgetUtil.getDpAsPerResolutionX(335));
    }

    public class MyclickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            int angle;
            switch (v.getId()) {
                case R.id.flipHToolLayout:
                if(modView != null) {
                    // Mirroring reverses the apparent turn, so the rotation is cleared, the scale
                    // is toggled, and the angle is set back negated; for example, 45 becomes -45.
                    boolean flag = modView.getScaleX() == -1;
                    angle = (int) modView.getRotation();
                    modView.setRotation(0);
                    modView.setScaleX(flag ? 1 : -1);
                    modView.setRotation(-angle);
                }
                    break;

                case R.id.flipVToolLayout:
                if(modView != null) {
                    boolean flag = modView.getScaleY() == -1;
                    angle = (int)modView.getRotation();
                    modView.setRotation(0);
                    modView.setScaleY(flag ? 1 : -1);
                    modView.setRotation(-angle);
                }
                    break;

                case R.id.textViewShowAns:
                    // Shows ansLayout; the home icon case swaps the two values 0 and 1 to hide it
                    // again, and the icon is enabled only while the answer is shown.
                    AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 200);
                    homeIcon.setEnabled(true);
                    break;

                case R.id.imageViewHomeIcon:
                    homeIcon.setEnabled(false);
                    AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 200);
                    break;

                case R.id.feedbackLayout:
                    // Hides the feedback and its popup and gives the controls back.
                    AnimResourceUtil.fadeView(feedbackLayout, 1, 0, 300, 0);
                    AnimResourceUtil.transFadeView(feedbackPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
                    enableDisableVws(true);
                    break;

                case R.id.textViewReset:
                    // A confirmation is asked only when the layouts differ from the start state;
                    // at the start state Reset does nothing.
                    if(!checkDefShape()){
                        dispDialogBox();
                    }
                    break;

                case R.id.imageViewSubmit:
                    boundShape1.setVisibility(View.INVISIBLE);
                    boundShape2.setVisibility(View.INVISIBLE);

                    // Passes only when both layouts sit inside their target windows and neither is
                    // mirrored; the rotation is not checked.
                    boolean evalFlag = evaluatePosLayout1() && evaluatePosLayout2() && layoutShape1.getScaleX() == 1 && layoutShape1.getScaleY() == 1
                            && layoutShape2.getScaleX() == 1 && layoutShape2.getScaleY() == 1;

                    String strFeedBack = getResources().getString(evalFlag ? R.string.positive_fb : R.string.negative_fb);
                    int bgColor = getResources().getColor(evalFlag ? R.color.l03_feedbackbg_correct : R.color.l03_feedbackbg_incorrect);

                    if(evalFlag) {
                        // A correct answer also disables feedbackLayout, so a tap no longer
                        // dismisses the feedback and the controls stay disabled.
                        findViewById(R.id.textViewFeedBackHint).setVisibility(View.INVISIBLE);
                        feedbackLayout.setEnabled(false);
                    }

                    txtVwAns1.setBackgroundColor(bgColor);

                    AnimResourceUtil.fadeView(feedbackLayout, 0, 1, 300, 0);
                    AnimResourceUtil.transFadeView(feedbackPopup, 0, 1, 0, 60, 0, 0, 300, 0, false);
                    txtVwAns1.setText(strFeedBack);
                    enableDisableVws(false);
                    break;
            }

        }
    }

    /**
     * Gives the Reset and Show Answer labels a pressed look by widening the stroke on ACTION_DOWN
     * and narrowing it on ACTION_UP; any other action, including a cancel, leaves the stroke
     * unchanged.
     */
    public class ToolsTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT, hlColor, MkWidgetUtil.getDpAsPerResolutionX(2), MkWidgetUtil.getDpAsPerResolutionX(16));
            }else if(event.getAction() == MotionEvent.ACTION_UP){
                mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
            }else {
                return false;
            }
            // Returning false in every case lets the view's normal handling go on, so the click
            // listener still fires.
            return false;
        }
    }

    /**
     * Builds a two-button confirmation with an icon loaded by key; only the positive button
     * changes state.
     */
    public void dispDialogBox(){
        AlertDialog.Builder alertBox = new AlertDialog.Builder(ctx);

        Resources res = getResources();
        Bitmap originalBitmap = MediaHelper.loadImage("t1_15_23");
        BitmapDrawable iconImg = new BitmapDrawable(res, originalBitmap);

        alertBox.setIcon(iconImg);
        CommonHelper.setAlertTitle(ctx, R.string.alert_title, alertBox);
        ViewHelper.setAlertMessage(ctx, R.string.alert_message, alertBox);

        alertBox.setPositiveButton(ctx.getResources().getString(R.string.alert_txtpositive),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,int whichButton) {

                        // Restores the start positions, scales and rotations and clears the
                        // selection.
                        initShapePos();

                    }
                });
        alertBox.setNegativeButton(ctx.getResources().getString(R.string.alert_txtnegative),
                new DialogInterface.OnClickListener() {

                    // The negative button only closes the dialog.
                    public void onClick(DialogInterface dialog,int whichButton) {
                    }
                });
        AlertDialog alert = alertBox.create();
        alert.show();
    }

    /**
     * Compares floats exactly against the values initShapePos sets, so any drag, flip or rotation
     * change makes it false.
     */
    private boolean checkDefShape(){
        return  layoutShape1.getX() == MkWidgetUtil.getDpAsPerResolutionX(170) && layoutShape1.getY() == MkWidgetUtil.getDpAsPerResolutionX(190)
                && layoutShape2.getX() == MkWidgetUtil.getDpAsPerResolutionX(296) && layoutShape2.getY() == MkWidgetUtil.getDpAsPerResolutionX(312)
                && layoutShape1.getScaleX() == 1 && layoutShape1.getScaleY() == 1
                && layoutShape2.getScaleX() == 1 && layoutShape2.getScaleY() == 1
                && layoutShape1.getRotation() == 45 && layoutShape2.getRotation() == -45;
    }

}

package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;
import app.widgets.DashedLineView;

/**
 * Shared state for the geometry construction screen, read and written by the inner touch and click
 * listeners below.
 */
public class CustomViewActivityL11 extends MSView {
    /*OBJECTS and WIDGETS*/
    public Context ctx;

    public WidgetHelper mathUtilObj;
    public ViewFactory canvasUtilObj;

    public ImageView imgVwPencil;
    public ImageView imgVwLine, imgVwLineS1, imgVwLineS2, imgVwLineS3, imgVwArcS1, imgVwArcS3;

    public ImageView imgVwHelpIcon, imgVwHelpContent;

    public HorizontalScrollView horizontalScrollView;
    public ScrollView verticalScrollView;
    public RelativeLayout rCanvasLayout;
    public LinearLayout lineToolsLayout;
    public RelativeLayout imageViewInstContentParent;

    /*VARIABLES*/
    //COLOR
    public int helpStrokeColor;
    public int rLineColor;
    public int toolBarColor;
    public int toolHlColor;
    public int btnPressColor;

    //Boolean
    public boolean isLineSel, isRaySel, isDoubleRaySel;
    public boolean isDashedLineConvertToLine;
    public boolean isRPencil;

    //Integer
    public int arcState;
    /**
     * Last id given to a rough line view. It only goes up, so ids are never reused.
     */
    public int rCanvasViewId;
    /**
     * Incremented once each time arc drawing starts.
     */
    public int arcId;
    /**
     * During a rough stroke, startX and startY always hold the previous touch point.
     */
    public int startX, startY, endX, endY;
    public int rotDirection, tempRotDirection;

    //Array
    public SparseArray<int[][]> roughVwsPosArray;

    //final
    public final int rlineWidth = PracGeoConstants.RLINE_WIDTH;


    /**
     * Handles the tool bar buttons. Press shows a tapped look, and release applies the tool: a
     * label, a line type, or an arc state change.
     */
    public class LabelTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Keep both scroll views from taking over the gesture, so the button or canvas under
            // the finger receives ACTION_UP and not only ACTION_DOWN.
            verticalScrollView.requestDisallowInterceptTouchEvent(true);
            horizontalScrollView.requestDisallowInterceptTouchEvent(true);

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                switch (v.getId()) {
                    case 105:
                        // Pressed art for 105 shows the action the tap will take: unlock when the
                        // current state is 1, lock otherwise.
                        imgVwArcS1.setImageBitmap(MediaHelper.loadImage(arcState == 1 ? "unlock_tapped" : "lock_tapped"));
                        break;
                    case 106:
                        imgVwArcS3.setImageBitmap(MediaHelper.loadImage("draw_tapped"));
                        break;
                    default:
                        v.setBackgroundColor(btnPressColor);
                        break;
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Views 105 and 106 show their state through images, so only the other buttons get
                // their background restored.
                if (v.getId() != 105 && v.getId() != 106) {
                    v.setBackgroundColor(toolBarColor);
                }

                switch (v.getId()) {
                    case R.id.imageViewArcState2:
                        arcState = 1;
                        imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
                        break;
                    case R.id.imageViewLabelA:
                        insertLabel("A");
                        break;
                    case R.id.imageViewLabelB:
                        insertLabel("B");
                        break;
                    case R.id.imageViewLabelC:
                        insertLabel("C");
                        break;
                    case R.id.imageViewLabelD:
                        insertLabel("D");
                        break;
                    case R.id.imageViewLabelX:
                        insertLabel("X");
                        break;
                    case R.id.imageViewLabelY:
                        insertLabel("Y");
                        break;
                    case R.id.imageViewLabelZ:
                        insertLabel("Z");
                        break;
                    case R.id.imageViewLabelO:
                        insertLabel("O");
                        break;
                    case R.id.imageViewLabelADash:
                        insertLabel("A'");
                        break;
                    case R.id.imageViewLabelBDash:
                        insertLabel("B'");
                        break;
                    case R.id.imageViewLabelCDash:
                        insertLabel("C'");
                        break;
                    case R.id.imageViewLabelDDash:
                        insertLabel("D'");
                        break;
                    case R.id.imageViewLabelODash:
                        insertLabel("O'");
                        break;
                    case R.id.imageViewLabelEDash:
                        insertLabel("E'");
                        break;
                    case R.id.imageViewLabelFDash:
                        insertLabel("F'");
                        break;

                    // Exactly one of the three line-type flags stays true, and its button alone
                    // gets the highlight color.
                    case R.id.imageViewLineState1:
                        isLineSel = true;
                        isRaySel = false;
                        isDoubleRaySel = false;

                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_03"));

                        imgVwLineS1.setBackgroundColor(toolHlColor);
                        imgVwLineS2.setBackgroundColor(toolBarColor);
                        imgVwLineS3.setBackgroundColor(toolBarColor);

                        // Slides lineToolsLayout out by its own width once a line type has been
                        // chosen.
                        AnimationUtil.fadeTranslateView(lineToolsLayout, 1, 0, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);
                        break;

                    case R.id.imageViewLineState2:
                        isLineSel = false;
                        isRaySel = true;
                        isDoubleRaySel = false;

                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_04"));

                        imgVwLineS1.setBackgroundColor(toolBarColor);
                        imgVwLineS2.setBackgroundColor(toolHlColor);
                        imgVwLineS3.setBackgroundColor(toolBarColor);

                        AnimationUtil.fadeTranslateView(lineToolsLayout, 1, 0, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);
                        break;

                    case R.id.imageViewLineState3:
                        isLineSel = false;
                        isRaySel = false;
                        isDoubleRaySel = true;

                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_05"));

                        imgVwLineS1.setBackgroundColor(toolBarColor);
                        imgVwLineS2.setBackgroundColor(toolBarColor);
                        imgVwLineS3.setBackgroundColor(toolHlColor);

                        AnimationUtil.fadeTranslateView(lineToolsLayout, 1, 0, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);
                        break;

                    case 105:
                        // Button 105 toggles arcState between 0 and 1. From 1 or 2 it returns to 0
                        // and sets the dashed line back to type false. From 0 it moves to 1 with
                        // line type true.
                        if (arcState == 1 || arcState == 2) {
                            arcState = 0;

                            ((DashedLineView) findViewById(101)).setLineType(false);
                            isDashedLineConvertToLine = false;

                            imgVwArcS1.setImageBitmap(MediaHelper.loadImage("unlock_normal"));
                            imgVwArcS3.setImageBitmap(MediaHelper.loadImage("draw_normal"));
                        } else {
                            arcState = 1;

                            ((DashedLineView) findViewById(101)).setLineType(true);
                            isDashedLineConvertToLine = true;

                            imgVwArcS1.setImageBitmap(MediaHelper.loadImage("lock_selected"));
                        }
                        imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
                        break;
                    // Button 106 moves between arcState 2 and 1. From 0 or 1 it enters 2, and it
                    // always sets the dashed line to type true first.
                    case 106:
                        ((DashedLineView) findViewById(101)).setLineType(true);
                        isDashedLineConvertToLine = true;

                        if (arcState == 2) {
                            arcState = 1;
                            imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));

                            imgVwArcS1.setImageBitmap(MediaHelper.loadImage("lock_selected"));
                            imgVwArcS3.setImageBitmap(MediaHelper.loadImage("draw_normal"));
                        } else {
                            arcState = 2;
                            // Each entry into state 2 clears both rotation directions to -1 and
                            // gives the arc a new arcId.
                            rotDirection = tempRotDirection = -1;
                            imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_25"));


                            imgVwArcS1.setImageBitmap(MediaHelper.loadImage("lock_selected"));
                            imgVwArcS3.setImageBitmap(MediaHelper.loadImage("draw_selected"));
                            arcId++;
                        }
                        break;
                }

            }
            // Returning true consumes ACTION_DOWN, which the later ACTION_UP delivery depends on.
            return true;
        }

    }

    /**
     * Shows the help panel with the content image for the pressed help button, and outlines that
     * button's icon at its place in the column.
     */
    public class HelpBtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String helpImgName = "";

            int[] contentDimension;
            // These start as {0, 0} so scaleDpArray always gets an array, even when no help button
            // matched.
            int[] instDimension = {0, 0};
            int[] instPosition = {0, 0};

            android.widget.RelativeLayout.LayoutParams iVHelpContentViewlayout = null;

            switch (v.getId()) {
                case R.id.imageViewHelpBtn1:
                    helpImgName = "t1_03_58";
                    contentDimension = new int[]{650, 492};

                    instDimension = new int[]{72, 76};
                    instPosition = new int[]{0, 0};

                    // Width and height both use the X resolution factor, so the help image keeps
                    // its proportions on every screen.
                    iVHelpContentViewlayout = new android.widget.RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(contentDimension[0]), MkWidgetUtil.getDpAsPerResolutionX(contentDimension[1]));
                    break;
                case R.id.imageViewHelpBtn2:
                    helpImgName = "t1_03_61";
                    contentDimension = new int[]{650, 492};

                    instDimension = new int[]{72, 65};
                    // Icon tops after the first step by 66, which is a 65 tall icon plus 1. Button
                    // n, for n from 2 to 8, sits at 77 + 66 * (n - 2), so button 8 is at 473.
                    instPosition = new int[]{0, 77};

                    iVHelpContentViewlayout = new android.widget.RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(contentDimension[0]), MkWidgetUtil.getDpAsPerResolutionX(contentDimension[1]));
                    break;
                case R.id.imageViewHelpBtn3:
                    helpImgName = "t1_03_69";
                    contentDimension = new int[]{650, 144};

                    instDimension = new int[]{72, 65};
                    instPosition = new int[]{0, 143};

                    iVHelpContentViewlayout = new android.widget.RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(contentDimension[0]), MkWidgetUtil.getDpAsPerResolutionX(contentDimension[1]));
                    break;
                case R.id.imageViewHelpBtn4:
                    helpImgName = "t1_03_70";

                    contentDimension = new int[]{650, 197};

                    instDimension = new int[]{72, 65};
                    instPosition = new int[]{0, 209};

                    iVHelpContentViewlayout = new android.widget.RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(contentDimension[0]), MkWidgetUtil.getDpAsPerResolutionX(contentDimension[1]));
                    break;
                case R.id.imageViewHelpBtn5:
                    helpImgName = "t1_03_60";

                    contentDimension = new int[]{726, 507};

                    instDimension = new int[]{72, 65};
                    instPosition = new int[]{0, 275};

                    iVHelpContentViewlayout = new android.widget.RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(contentDimension[0]), MkWidgetUtil.getDpAsPerResolutionX(contentDimension[1]));
                    break;
                case R.id.imageViewHelpBtn6:
                    helpImgName = "t1_03_62";

                    contentDimension = new int[]{734, 517};

                    instDimension = new int[]{72, 65};
                    instPosition = new int[]{0, 341};

                    iVHelpContentViewlayout = new android.widget.RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(contentDimension[0]), MkWidgetUtil.getDpAsPerResolutionX(contentDimension[1]));
                    break;
                case R.id.imageViewHelpBtn7:
                    helpImgName = "t1_03_63";

                    contentDimension = new int[]{694, 504};

                    instDimension = new int[]{72, 65};
                    instPosition = new int[]{0, 407};

                    iVHelpContentViewlayout = new android.widget.RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(contentDimension[0]), MkWidgetUtil.getDpAsPerResolutionX(contentDimension[1]));
                    break;
                case R.id.imageViewHelpBtn8:
                    helpImgName = "t1_03_68";

                    contentDimension = new int[]{650, 322};

                    instDimension = new int[]{72, 65};
                    instPosition = new int[]{0, 473};

                    iVHelpContentViewlayout = new android.widget.RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(contentDimension[0]), MkWidgetUtil.getDpAsPerResolutionX(contentDimension[1]));
                    break;
                default:
            }

            instDimension = mathUtilObj.scaleDpArray(instDimension);
            instPosition = mathUtilObj.scaleDpArray(instPosition);

            imgVwHelpIcon.setVisibility(View.VISIBLE);
            imgVwHelpContent.setVisibility(View.VISIBLE);
            imageViewInstContentParent.setVisibility(View.VISIBLE);
            // The general instruction view is hidden while specific help content is shown.
            findViewById(R.id.imageViewHelpInst).setVisibility(View.INVISIBLE);

            // Only a matched help button sets a name and builds iVHelpContentViewlayout, so this
            // check keeps the null layout from being used.
            if (!helpImgName.equals("")) {
                imgVwHelpContent.setImageBitmap(MediaHelper.loadImage(helpImgName));
                iVHelpContentViewlayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                imgVwHelpContent.setLayoutParams(iVHelpContentViewlayout);

                android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(instDimension[0], instDimension[1]);
                layoutParams.setMargins(instPosition[0], instPosition[1], 0, 0);
                imgVwHelpIcon.setLayoutParams(layoutParams);
            }

            // Draws the border around the help icon again on every click, whether or not a help
            // button matched.
            mathUtilObj.setBorderedBackground(imgVwHelpIcon, 0, helpStrokeColor, MkWidgetUtil.getDpAsPerResolutionX(3), 0);

        }

    }

    /**
     * Rough mode drawing. With isRPencil set, dragging draws line segments; without it, dragging
     * erases segments near the finger.
     */
    public class RoughModeCanvasTouch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each ACTION_MOVE draws or erases from this first point, so it must be
                    // recorded before any movement.
                    startX = Math.round(event.getX());
                    startY = Math.round(event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    endX = Math.round(event.getX());
                    endY = Math.round(event.getY());
                    if (isRPencil) {

                        // Pre-incrementing gives each segment a fresh view id, and
                        // roughVwsPosArray uses that same key to hold the segment's two end
                        // points.
                        canvasUtilObj.addLineViewWithId(ctx, rCanvasLayout, ++rCanvasViewId, new int[][]{{startX, startY}, {endX, endY}}, rLineColor, rlineWidth);
                        roughVwsPosArray.put(rCanvasViewId, new int[][]{{startX, startY}, {endX, endY}});
                    } else {
                        // erase rough lines whose end points lie near the touch point
                        for (int i = 0; i < roughVwsPosArray.size(); i++) {
                            int id = roughVwsPosArray.keyAt(i);
                            // A segment is erased when either end point is within the 16, 16
                            // tolerance of the current touch point.
                            if (mathUtilObj.isPointNearPoint(roughVwsPosArray.get(id)[0], endX, endY, 16, 16) ||
                                    mathUtilObj.isPointNearPoint(roughVwsPosArray.get(id)[1], endX, endY, 16, 16)) {
                                rCanvasLayout.removeView(findViewById(id));
                                roughVwsPosArray.remove(id);
                            }
                        }
                    }
                    // Moving the start to the last point chains the segments of each ACTION_MOVE
                    // into one continuous stroke.
                    startX = endX;
                    startY = endY;
                    break;
            }
            return true;
        }

    }
}

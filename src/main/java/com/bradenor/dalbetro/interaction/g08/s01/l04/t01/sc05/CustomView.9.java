package com.bradenor.dalbetro.interaction.g08.s01.l04.t01.sc05;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;

import app.util2.MediaHelper;

/**
 * Activities Included:
 * Protractor
 * Compass
 * Straightedge
 * Inside a drawing canvas, a user can draw line segments, rays, double rays,
 * arcs and angles and label them with the given letters.
 */
public class CustomView extends MSView {

    public Context ctx;

    public ImageView imgVwLine, imgVwPencil, imgVwCompass, imgVwRPencil, imgVwREraser, imgVwRRefresh, imgVwSubmit, imgVwCloseAns,
            imgVwHelpIcon, imgVwHelpContent;
    public TextView txtVwHelp, txtVwReset, txtVwShowAns, txtVwShowAnsA, txtVwTryAgain;

    public RelativeLayout showAnsLayout;

    public RelativeLayout canvasLayout, instLayout, rCanvasLayout, showAnsCanvas;
    public LinearLayout lineToolsLayout, arcToolsLayout, labelLayout, arrowLabelLayout, closeInstLayout;

    public RelativeLayout feedbackLayout;
    public LinearLayout feedbackPopup;

    public int btnPressColor, toolHlColor;
    public int toolBarColor;
    public int arcId, selViewId;
    public LinearLayout sideMenuLayout;
    public ImageView imgVwSideMenu;
    public RelativeLayout sidePanel;
    public boolean isSelectionMode;

    public int screenNo;
    public int selToolId;
    public int arcState;
    public int rotDirection;
    public boolean isLineSel, isRaySel, isDoubleRaySel, isCompassSel, isProtectorSel, isRPencil;

    public MathsResourceUtil mathUtilObj;
    public SparseArray<String> labelTextMap;

    /**
     * One listener is shared by every toolbar and panel control and dispatches on view id.
     * ACTION_DOWN only gives pressed feedback, and ACTION_UP performs the action.
     */
    public class ToolsTouchListener implements View.OnTouchListener {

        @SuppressWarnings("deprecation")
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            BitmapDrawable bitmapDrawable;

            // Every ACTION_DOWN branch returns true. A touch listener that returns false on down
            // receives no further events for that gesture, so the ACTION_UP actions below would
            // never run.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // In selection mode, Delete and Label leave the toolbar as it is, so the selected
                // shape stays selected while it is deleted or labelled.
                if ((!isSelectionMode || (view.getId() != R.id.imageViewDelete && view.getId() != R.id.imageViewLabel))) {
                    resetToolBar(view);
                }
                switch (view.getId()) {
                    // This case has no return. After darkening the close button it falls into the
                    // cases below and returns true. The lighter colour is restored on ACTION_UP.
                    case R.id.closeInstLayout: {
                        mathUtilObj.fillRoundRectBgColor(closeInstLayout, Color.parseColor("#1565C0"), 4);
                    }
                    case R.id.feedbackLayout:

                    case R.id.instructionLayout:
                    case R.id.sidePanel:
                        return true;

                    case R.id.imageViewCloseAns: {
                        imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_43a"));
                        return true;
                    }

                    case R.id.imageViewREraser: {
                        imgVwREraser.setImageBitmap(MediaHelper.loadImage("t1_05_24"));
                        return true;
                    }
                    case R.id.imageViewRPencil: {
                        imgVwRPencil.setImageBitmap(MediaHelper.loadImage("t1_05_22"));
                        return true;
                    }
                    case R.id.imageViewRRefresh: {
                        imgVwRRefresh.setImageBitmap(MediaHelper.loadImage("t1_05_26"));
                        return true;
                    }
                    case R.id.imageViewSideMenu: {
                        imgVwSideMenu.setImageBitmap(MediaHelper.loadImage("t1_05_35"));
                        return true;
                    }
                    case R.id.imageViewSubmit: {
                        imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t1_03_56a"));
                        return true;
                    }
                    case R.id.textViewReset: {
                        mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, Color.parseColor("#42A5F5"), 2, 16);
                        return true;
                    }
                    case R.id.textViewShowAns: {
                        mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.TRANSPARENT, Color.parseColor("#42A5F5"), 2, 16);
                        return true;
                    }
                    case R.id.textViewShowAnsA:
                        bitmapDrawable = new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_42"));
                        txtVwShowAnsA.setBackground(bitmapDrawable);
                        return true;
                    case R.id.textViewTryAgain:
                        bitmapDrawable = new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40"));
                        txtVwTryAgain.setBackground(bitmapDrawable);
                        return true;
                    // Any other control shows the press colour. Each ACTION_UP case then sets its
                    // own final background.
                    default:
                        view.setBackgroundColor(btnPressColor);
                        return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                switch (view.getId()) {
                    case R.id.sidePanel:
                        return true;

                    case R.id.imageViewSideMenu:

                        // The direction is taken from the panel's visibility before the animations
                        // start: a visible panel is closed, a hidden one is opened.
                        boolean isSideMenuVisible = sidePanel.getVisibility() == View.VISIBLE;

                        imgVwSideMenu.setImageBitmap(MediaHelper.loadImage("t1_05_32"));

                        if (isSideMenuVisible) {
                            // Closing turns the arrow from 180 back to 0 degrees. Opening turns it
                            // from 0 to 180.
                            rotateAnim(imgVwSideMenu, 180, 0, 300);
                            AnimResourceUtil.fadeView(sidePanel, 1f, 0f, 1, 300);
                            AnimResourceUtil.fadeView(findViewById(R.id.sidePanelBg), 1f, 0f, 300, 0);
                            AnimResourceUtil.transFadeView(sideMenuLayout, 1f, 0f, 0, 0, 160, 0, 300, 0, false);
                        } else {
                            rotateAnim(imgVwSideMenu, 0, 180, 300);
                            AnimResourceUtil.fadeView(sidePanel, 0f, 1f, 1, 0);
                            AnimResourceUtil.fadeView(findViewById(R.id.sidePanelBg), 0f, 1f, 300, 0);
                            AnimResourceUtil.transFadeView(sideMenuLayout, 0f, 1f, 160, 0, 0, 0, 300, 0, false);
                        }
                        return true;

                    case R.id.closeInstLayout:
                        mathUtilObj.fillRoundRectBgColor(closeInstLayout, Color.parseColor("#1976D2"), 4);
                        AnimResourceUtil.scaleFadeView(instLayout, 480, 270, 1, 0, 200);
                        closeInstLayout.setEnabled(false);
                        txtVwHelp.setEnabled(true);
                        return true;

                    case R.id.textViewHelp:
                        AnimResourceUtil.scaleFadeView(instLayout, 480, 270, 0, 1, 200);
                        txtVwHelp.setBackgroundColor(Color.TRANSPARENT);
                        txtVwHelp.setEnabled(false);
                        closeInstLayout.setEnabled(true);
                        imgVwHelpIcon.setVisibility(View.INVISIBLE);
                        imgVwHelpContent.setVisibility(View.INVISIBLE);
                        findViewById(R.id.imageViewHelpInst).setVisibility(View.VISIBLE);
                        return true;
                    case R.id.textViewReset:
                        mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, Color.parseColor("#42A5F5"), 1, 16);
                        // The reset confirmation appears only when something has been drawn. With
                        // an empty canvas the tap does nothing more.
                        if (canvasLayout.getChildCount() > 0)
                            dispDialogBox(true);
                        return true;

                    case R.id.imageViewCompass:
                        // Both lines read visibility before expandCollapseSubMenu toggles it. The
                        // highlight and selToolId therefore describe the state after the toggle.
                        // Moving them below the toggle would invert them.
                        view.setBackgroundColor(arcToolsLayout.getVisibility() == View.VISIBLE ? toolBarColor : toolHlColor);
                        selToolId = arcToolsLayout.getVisibility() != View.VISIBLE ? 3 : -1;
                        expandCollapseSubMenu(arcToolsLayout);
                        // This check runs after the toggle. It is true only when the compass menu
                        // has just opened and no arc state has been chosen yet.
                        if (arcToolsLayout.getVisibility() == View.VISIBLE && arcState == 0) {
                            isCompassSel = true;
                            // The compass is only set up once the pencil is hidden
                            if (imgVwPencil.getVisibility() != View.VISIBLE) {
                                initCompass(true, true);
                            }
                            return true;
                        }
                        if (arcToolsLayout.getVisibility() == View.INVISIBLE) {
                            isCompassSel = false;
                            initCompass(false, true);
                        }
                        return true;

                    case R.id.imageViewConstMode:
                        switchModeEffect(false);
                        return true;

                    case R.id.imageViewRoughMode:
                        switchModeEffect(true);
                        return true;

                    case R.id.imageViewDelete:
                        view.setBackgroundColor(toolBarColor);
                        deleteView();
                        enableDisableTools();
                        return true;

                    case R.id.imageViewLabel:
                        // Either label menu counts as open, because the selected view decides
                        // which of the two is shown.
                        boolean isLabelVisible = labelLayout.getVisibility() == View.VISIBLE
                                || arrowLabelLayout.getVisibility() == View.VISIBLE;
                        view.setBackgroundColor(isLabelVisible ? toolBarColor : toolHlColor);
                        selToolId = !isLabelVisible ? 2 : -1;
                        // Views with ids from 4001 on use the arrow labels
                        expandCollapseSubMenu(selViewId >= 4001 ? arrowLabelLayout : labelLayout);
                        return true;

                    case R.id.imageViewLine:
                        view.setBackgroundColor(lineToolsLayout.getVisibility() == View.VISIBLE ? toolBarColor : toolHlColor);
                        selToolId = lineToolsLayout.getVisibility() != View.VISIBLE ? 1 : -1;
                        expandCollapseSubMenu(lineToolsLayout);
                        return true;

                    case R.id.imageViewProtector:
                        // The protractor is a plain toggle with no submenu. Id 4 is held only
                        // while it is on.
                        isProtectorSel = !isProtectorSel;
                        view.setBackgroundColor(isProtectorSel ? toolHlColor : toolBarColor);
                        selToolId = isProtectorSel ? 4 : -1;
                        if (isProtectorSel) {
                            initProtector(true, true);
                        } else {
                            initProtector(false, true);
                        }
                        return true;

                    case R.id.imageViewREraser:
                        // Eraser and pencil are exclusive. Choosing one resets the other's image
                        // to its unselected look.
                        isRPencil = false;
                        imgVwRPencil.setImageBitmap(MediaHelper.loadImage("t1_05_21"));
                        return true;

                    case R.id.imageViewRPencil:
                        isRPencil = true;
                        imgVwREraser.setImageBitmap(MediaHelper.loadImage("t1_05_23"));
                        return true;

                    case R.id.imageViewRRefresh:
                        // This clears only the rough-work canvas. The construction drawn in
                        // canvasLayout is untouched.
                        rCanvasLayout.removeAllViews();
                        imgVwRRefresh.setImageBitmap(MediaHelper.loadImage("t1_05_25"));
                        return true;

                    case R.id.imageViewSelect:
                        view.setBackgroundColor(toolHlColor);
                        isSelectionMode = true;
                        displayInterVertexLogs();
                        // Id 0 marks selection mode. The other tools set 1 for line, 2 for label,
                        // 3 for compass, 4 for protractor, and -1 when their menu closes.
                        selToolId = 0;
                        return true;

                    case R.id.imageViewSubmit:
                        imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t1_03_56"));
                        // Labels A, B and C are needed, and D too except on screen 105
                        if (labelTextMap.indexOfValue("A") != -1
                                && labelTextMap.indexOfValue("B") != -1
                                && labelTextMap.indexOfValue("C") != -1
                                && (screenNo == 105 || labelTextMap.indexOfValue("D") != -1)) {
                            submitShape();
                            return true;
                        }
                        // If any required label is missing, the dialog opens with false instead of
                        // checking the shape.
                        dispDialogBox(false);
                        return true;

                    case R.id.imageViewCloseAns:
                        imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_43"));
                        imgVwCloseAns.setEnabled(false);
                        AnimResourceUtil.transFadeView(showAnsLayout, 1f, 0f, 0, 0, 0, 540, 500, 0, false);
                        return true;
                    // This case has no break. After the feedback popup is hidden, the Show Answer
                    // steps below run as well, so both buttons open the answer panel.
                    case R.id.textViewShowAnsA:
                        AnimResourceUtil.fadeView(feedbackLayout, 1f, 0f, 200, 200);
                        AnimResourceUtil.transFadeView(feedbackPopup, 1f, 0f, 0, 0, 0, 60, 200, 0, false);
                        bitmapDrawable = new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_41"));
                        txtVwShowAnsA.setBackground(bitmapDrawable);
                    case R.id.textViewShowAns:
                        mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.TRANSPARENT, Color.parseColor("#42A5F5"), 1, 16);
                        AnimResourceUtil.transFadeView(showAnsLayout, 0f, 1f, 0, 540, 0, 0, 500, 200, false);
                        imgVwCloseAns.setEnabled(true);
                        // The answer drawing is built on the first open only. Later opens reuse
                        // the views already in showAnsCanvas.
                        if (showAnsCanvas.getChildCount() == 0)
                            generateShowAnsUI();
                        ((ScrollView) findViewById(R.id.scrollView1)).setScrollY(0);
                        return true;
                    case R.id.feedbackLayout:
                    case R.id.textViewTryAgain:
                        // Only Try Again resets the values. A tap on the feedback background just
                        // dismisses the popup.
                        if (view.getId() == R.id.textViewTryAgain) {
                            initValues();
                        }

                        resetToolBar(null);
                        // The fade-out runs only when the popup is showing, so a hidden layout is
                        // not animated back into view.
                        if (feedbackLayout.getVisibility() == View.VISIBLE) {
                            AnimResourceUtil.fadeView(feedbackLayout, 1f, 0f, 300, 0);
                            AnimResourceUtil.transFadeView(feedbackPopup, 1f, 0f, 0, 0, 0, 60, 200, 0, false);
                        }
                        txtVwTryAgain.setEnabled(false);
                        bitmapDrawable = new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_39"));
                        txtVwTryAgain.setBackground(bitmapDrawable);
                        return true;
                    default:
                        return true;
                }
            } else
                return true;
        }
    }

    /**
     * Handles the label letters and the line and arc submenu choices. The press colour shows on
     * down and is cleared on up before the action runs.
     */
    public class LabelTouchListener implements View.OnTouchListener {

        @SuppressWarnings("deprecation")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setBackgroundColor(btnPressColor);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                view.setBackgroundColor(toolBarColor);
                switch (view.getId()) {
                    case R.id.imageViewLabelA:
                        insertLabel("A");
                        return true;
                    case R.id.imageViewLabelB:
                        insertLabel("B");
                        return true;
                    case R.id.imageViewLabelC:
                        insertLabel("C");
                        return true;
                    case R.id.imageViewLabelD:
                        insertLabel("D");
                        return true;
                    case R.id.imageViewLabelO:
                        insertLabel("O");
                        return true;
                    case R.id.imageViewLabelX:
                        insertLabel("X");
                        return true;
                    case R.id.imageViewLabelY:
                        insertLabel("Y");
                        return true;
                    case R.id.imageViewLabelZ:
                        insertLabel("Z");
                        return true;
                    case R.id.imageViewLineState1:
                        isLineSel = true;
                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
                        // The submenu slides left by its own width while fading out, so it closes
                        // once a choice is made.
                        AnimResourceUtil.transFadeView(lineToolsLayout, 1f, 0f, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);
                        return true;
                    case R.id.imageViewLineState2:
                        isRaySel = true;
                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_04"));
                        AnimResourceUtil.transFadeView(lineToolsLayout, 1f, 0f, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);
                        return true;
                    case R.id.imageViewLineState3:
                        isDoubleRaySel = true;
                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_05"));
                        AnimResourceUtil.transFadeView(lineToolsLayout, 1f, 0f, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);
                        return true;

                    case R.id.imageViewArcState1:
                        // Arc state 1 only re-initialises the compass and does not change
                        // arcState.
                        initCompass(true, false);
                        imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_27"));
                        AnimResourceUtil.transFadeView(arcToolsLayout, 1f, 0f, 0, 0, -arcToolsLayout.getWidth(), 0, 200, 0, false);
                        return true;
                    case R.id.imageViewArcState2:
                        // Arc state 1 swaps the pencil image. State 2 also sets rotDirection to
                        // -1.
                        arcState = 1;

                        imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));

                        imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_28"));

                        AnimResourceUtil.transFadeView(arcToolsLayout, 1f, 0f, 0, 0, -arcToolsLayout.getWidth(), 0, 200, 0, false);
                        return true;
                    case R.id.imageViewArcState3:
                        arcState = 2;
                        rotDirection = -1;
                        imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_25"));
                        imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_29"));
                        AnimResourceUtil.transFadeView(arcToolsLayout, 1f, 0f, 0, 0, -arcToolsLayout.getWidth(), 0, 200, 0, false);
                        // Each pick of arc state 3 starts a new arc id, so arcs drawn after it do
                        // not share an id with earlier ones.
                        arcId++;
                        return true;
                }
            }
            // Other actions, such as moves, and ids not listed above are consumed without any
            // change.
            return true;
        }
    }

}

package com.bradenor.dalbetro.interaction.g08.s01.l04.t01.sc05;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.l04.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Shared canvas state for the drawing screens. The nested listeners read and write these fields
 * directly, so one gesture's start and end points are visible to every tool.
 */
public class CustomView extends MSView {

    /**
     * Static, so the popup drag offset is shared by every instance. It is applied to the saved
     * popup position only on ACTION_UP.
     */
    public static int diffX;
    public static int diffY;

    public int lineId;
    public int rayId;

    public int blockSize = PracGeoConstants.BLOCK_SIZE;
    public int lineWidth = PracGeoConstants.LINE_WIDTH;
    public int rLineColor, rlineWidth = PracGeoConstants.RLINE_WIDTH;
    public int hlLineWidth = PracGeoConstants.HLLINE_WIDTH;
    public int lineColor;
    public int compassLineColor;
    public int txtColor;
    public int helpStrokeColor;
    public int highlightColor;

    public int startX, startY;
    public int endX, endY;

    public int rCanvasViewId;
    public int selViewId;
    public int[] selListPopUpPos;

    public boolean isRPencil, isLineSel, isRaySel;
    public boolean isCreateLine, isCreateRay, isDoubleRaySel;
    public boolean isCompassSel, isProtectorSel, isProtectorRotate, isPencilMove;
    public boolean isSelectionMode, isSelListMove;


    public ImageView imgVwHelpIcon;
    public ImageView imgVwHelpContent;

    public RelativeLayout canvasLayout;
    public RelativeLayout rCanvasLayout;
    public RelativeLayout selectionListPopup;

    public CanvasResourceUtil canvasUtilObj;
    public MathsResourceUtil mathUtilObj;
    public SparseIntArray multiSelVwArray;
    public SparseArray<int[][]> roughVwsPosArray;
    public Context ctx;

    /**
     * Freehand rough sketching and erasing on rCanvasLayout. Pencil strokes are stored as many
     * short two-point segments, keyed by view id.
     */
    public class RoughModeCanvasTouch implements View.OnTouchListener {

        /*
         * @see
         * android.view.View.OnTouchListener#onTouch(android.view.View,
         * android.view.MotionEvent)
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning true below keeps this listener receiving MOVE and UP events after DOWN.
            switch (motionEvent.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    startX = (int) motionEvent.getX();
                    startY = (int) motionEvent.getY();

                    break;

                case MotionEvent.ACTION_MOVE:

                    endX = (int) motionEvent.getX();
                    endY = (int) motionEvent.getY();

                    if (isRPencil) {

                        // Each move event adds a new segment view, so ids grow by one per segment,
                        // and roughVwsPosArray maps that id to its two endpoints.
                        rCanvasViewId += 1;
                        canvasUtilObj.createLine(ctx, rCanvasLayout, rCanvasViewId, new int[][] { //
                                { startX, startY }, { endX, endY } }, rLineColor, rlineWidth);

                        roughVwsPosArray.put(rCanvasViewId, new int[][] { { startX, startY }, { endX, endY } });

                    } else {

                        // Eraser mode removes any segment with either endpoint inside a 16 by 16
                        // area around the current touch point.
                        for (int i = 0; i < roughVwsPosArray.size(); i++) {

                            int tempKey = roughVwsPosArray.keyAt(i);

                            if (mathUtilObj.isInside(roughVwsPosArray.get(tempKey)[0], endX, endY, 16, 16) //
                                    || mathUtilObj.isInside(roughVwsPosArray.get(tempKey)[1], endX, endY, 16, 16)) {

                                rCanvasLayout.removeView(findViewById(tempKey));
                                roughVwsPosArray.remove(tempKey);
                            }
                        }
                    }

                    // The end point becomes the next start point, so consecutive move events join
                    // into one continuous stroke.
                    startX = endX;
                    startY = endY;

                    break;

                case MotionEvent.ACTION_UP:

                    break;
            }

            return true;
        }
    }


    public class SelViewClickListener implements View.OnClickListener {

        /*
         * @see
         * android.view.View.OnClickListener#onClick(android.view.View)
         */
        @Override
        public void onClick(View view) {
            // The previous selection is restored to normal width and white before selViewId is
            // overwritten. Reversing these steps would leave the old item highlighted.
            resetListItems();
            toggleSelListItem(selViewId, lineWidth, Color.WHITE);

            selViewId = multiSelVwArray.get(view.getId());

            view.setBackgroundColor(Color.parseColor("#E3F2FD"));
            toggleSelListItem(selViewId, hlLineWidth, highlightColor);

            enableDisableTools();
        }
    }


    public class HelpBtnClickListener implements View.OnClickListener {

        /*
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
        @Override
        public void onClick(View view) {
            // Help buttons 2 to 4 keep this file name and change only the icon position.
            String fileName = "t1_03_61";
            int[] dim = { 0, 0 };
            int[] pos = { 0, 0 };

            switch (view.getId()) {

                case R.id.imageViewHelpBtn1: {

                    fileName = "t1_03_58";
                    // Button 1 keeps pos at {0, 0}. Each later button's icon sits about 77 units
                    // lower than the one before.
                    dim = new int[] { 72, 76 };

                    break;
                }
                case R.id.imageViewHelpBtn2: {

                    dim = new int[] { 72, 76 };
                    pos = new int[] { 0, 79 };

                    break;
                }
                case R.id.imageViewHelpBtn3: {

                    dim = new int[] { 72, 76 };
                    pos = new int[] { 0, 154 };

                    break;
                }
                case R.id.imageViewHelpBtn4: {

                    dim = new int[] { 72, 76 };
                    pos = new int[] { 0, 231 };

                    break;
                }
                case R.id.imageViewHelpBtn5: {

                    fileName = "t1_03_60";
                    dim = new int[] { 72, 76 };
                    pos = new int[] { 0, 308 };

                    break;
                }
                case R.id.imageViewHelpBtn6: {

                    fileName = "t1_03_62";
                    dim = new int[] { 72, 76 };
                    pos = new int[] { 0, 385 };

                    break;
                }
                case R.id.imageViewHelpBtn7: {

                    fileName = "t1_03_63";
                    dim = new int[] { 72, 76 };
                    pos = new int[] { 0, 462 };

                    break;
                }
                default: {

                    // An unknown id shows the help views with empty content, and the layout block
                    // below is skipped, so their previous layout params remain.
                    fileName = "";

                    break;
                }
            }

            dim = mathUtilObj.returnIntArr(dim);
            pos = mathUtilObj.returnIntArr(pos);

            imgVwHelpIcon.setVisibility(View.VISIBLE);
            imgVwHelpContent.setVisibility(View.VISIBLE);

            findViewById(R.id.imageViewHelpInst).setVisibility(View.INVISIBLE);

            if (!fileName.equals("")) {

                imgVwHelpContent.setImageBitmap(MediaHelper.loadImage(fileName));
                ViewGroup.MarginLayoutParams contentParams = new RelativeLayout.LayoutParams(
                        MkWidgetUtil.getDpAsPerResolutionX(640), MkWidgetUtil.getDpAsPerResolutionX(438));
                contentParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(140),
                        MkWidgetUtil.getDpAsPerResolutionX(48), 0, 0);
                imgVwHelpContent.setLayoutParams(contentParams);

                ViewGroup.MarginLayoutParams iconParams = new RelativeLayout.LayoutParams(dim[0], dim[1]);
                iconParams.setMargins(pos[0], pos[1], 0, 0);
                imgVwHelpIcon.setLayoutParams(iconParams);
            }

            // The stroke is redrawn on every click, even when fileName is empty.
            mathUtilObj.fillRoundRectStroked(imgVwHelpIcon, 0, helpStrokeColor, MkWidgetUtil.getDpAsPerResolutionX(3), 0.0F);
        }
    }


    /**
     * Main canvas gestures. DOWN picks the tool action, MOVE redraws a live preview, and UP
     * finalises it.
     */
    public class CanvasTouchListener implements View.OnTouchListener {

        /*
         * @see
         * android.view.View.OnTouchListener#onTouch(android.view.View,
         * android.view.MotionEvent)
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // A size of 1 turns off grid snapping. This applies to protractor rotation, pencil
            // movement while the protractor is selected, and selection mode. Every other case
            // snaps to blockSize.
            final int size = (isProtectorRotate || (isProtectorSel && isPencilMove)
                    || isSelectionMode)
                    ? 1
                    : blockSize;

            switch (motionEvent.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    // On touch down only selection mode disables snapping to the grid
                    final int downSize = isSelectionMode ? 1 : blockSize;

                    // Points are snapped and clamped to the 840 by 540 canvas, scaled to the
                    // screen resolution.
                    startX = mathUtilObj.restrictXVal((int) motionEvent.getX(),
                            downSize, MkWidgetUtil.getDpAsPerResolutionX(840));
                    startY = mathUtilObj.restrictYVal((int) motionEvent.getY(),
                            downSize, MkWidgetUtil.getDpAsPerResolutionX(540));

                    // The checks run in this order, so only the first matching tool handles the
                    // touch.
                    if (isLineSel) {
                        canvasLineDown();
                    } else if (isRaySel || isDoubleRaySel) {
                        canvasRayDown();
                    } else if (isCompassSel) {
                        canvasCompassDown();
                    } else if (isProtectorSel) {
                        canvasProtectorDown();
                    } else if (isSelectionMode && !isSelListMove) {
                        canvasViewSelection();
                    }

                    break;

                case MotionEvent.ACTION_MOVE:

                    endX = mathUtilObj.restrictXVal((int) motionEvent.getX(),
                            size, MkWidgetUtil.getDpAsPerResolutionX(840));
                    endY = mathUtilObj.restrictYVal((int) motionEvent.getY(),
                            size, MkWidgetUtil.getDpAsPerResolutionX(540));

                    if (isCreateLine) {

                        // The old preview line and its length label (id lineId + 500) are removed
                        // before redrawing. Without this, every move event would leave a stale
                        // copy behind.
                        canvasLayout.removeView(findViewById(lineId));
                        canvasLayout.removeView(findViewById(lineId + 500));

                        canvasUtilObj.createLine(ctx, canvasLayout, lineId, //
                                new int[][] { { startX, startY },
                                        { endX, endY } }, lineColor, lineWidth);

                        canvasUtilObj.createText(
                                ctx, 
                                canvasLayout, //
                                lineId + 500, //
                                mathUtilObj.returnPos(startX, endX, startY, endY), //
                                mathUtilObj.returnLength(startX, endX, startY, endY, 2 * blockSize), //
                                txtColor, 16);

                    } else if (isCreateRay) {

                        canvasLayout.removeView(findViewById(rayId));

                        canvasUtilObj.createLine(ctx, canvasLayout, rayId, //
                                new int[][] { { startX, startY },
                                        { endX, endY } }, compassLineColor,
                                lineWidth);

                    } else if (isCompassSel) {

                        canvasCompassMove();

                    } else if (isProtectorSel) {

                        canvasProtectorMove();

                    } else if (isSelListMove) {

                        // The offset is measured from the DOWN point, not the previous move event.
                        // The popup is placed at the saved base position plus this offset, so the
                        // offset does not accumulate.
                        diffX = endX - startX;
                        diffY = endY - startY;

                        selectionListPopup//
                                .setX(selListPopUpPos[0] + diffX);
                        selectionListPopup//
                                .setY(selListPopUpPos[1] + diffY);
                    }

                    break;

                case MotionEvent.ACTION_UP:

                    if (isCreateLine) {

                        canvasLineUp();

                    } else if (isCreateRay) {

                        canvasRayUp();

                    } else if (isCompassSel) {

                        canvasCompassUp();

                    } else if (isProtectorSel) {

                        // The end point is recomputed from the UP event, so the protractor ends at
                        // the release point even if no MOVE event arrived.
                        endX = mathUtilObj.restrictXVal(
                                (int) motionEvent.getX(), size, MkWidgetUtil.getDpAsPerResolutionX(840));
                        endY = mathUtilObj.restrictYVal(
                                (int) motionEvent.getY(), size, MkWidgetUtil.getDpAsPerResolutionX(540));

                        canvasProtectorUp();

                    } else if (isSelListMove) {

                        isSelListMove = false;

                        // The drag offset is applied to the stored position only once, at the end
                        // of the drag.
                        selListPopUpPos[0] += diffX;
                        selListPopUpPos[1] += diffY;
                    }

                    // Tool availability is refreshed after every gesture ends, whichever tool
                    // handled it.
                    enableDisableTools();

                    break;
            }

            return true;
        }
    }
}

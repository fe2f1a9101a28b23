package com.bradenor.dalbetro.interaction.g09.s01.l11.t01.sc08;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R.ViewIds;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;

/**
 * Shared drawing state for the geometry canvas; the nested listeners read and write these fields
 * directly, so the mode flags decide what each touch does.
 */
public class CustomViewActivityL11 extends MSView {
	public final int blockSize = PracGeoConstants.BLOCK_SIZE;
	public final int lineWidth = PracGeoConstants.LINE_WIDTH;
	public final int rlineWidth = PracGeoConstants.RLINE_WIDTH;
	public final int canvasTextSize;

	public Context ctx;
	public int toolBarColor,helpStrokeColor, txtColor, txtAlpha, compassLineColor, lineColor, btnPressColor, rLineColor;

	public Typeface typeface;
	public LinearLayout lineToolsLayout, arcToolsLayout;
	public ImageView imgVwLine,imgVwCompass, imgVwHelpIcon, imgVwHelpContent, imgVwPencil;

	public int startX, startY, endX, endY;
	public int lineId, arcId, rayId;
	public RelativeLayout canvasLayout, calloutLayout;
	public boolean isCreateLine, isCreateRay;
	public boolean isLineSel, isRaySel,isDoubleRaySel, isCompassSel, isProtectorSel, isSelectionMode;
	public boolean isRPencil;
	public boolean isSelListMove;
	public RelativeLayout selectionListPopup;
	public int[] selListPopUpPos;

	public WidgetHelper mathUtilObj;
	public ViewFactory canvasUtilObj;
	public static int diffX, diffY;

	public boolean isProtectorRotate;
	public boolean isPencilMove;
	public SparseArray<int[][]> roughVwsPosArray;

	public RelativeLayout rCanvasLayout;

	public int rCanvasViewId;

	public int arcState;

	public int rotDirection;

	public class LabelTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                view.setBackgroundColor(btnPressColor);

            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.setBackgroundColor(toolBarColor);
                final int animDur = 200;
                final int delay = 0;

                switch (view.getId()) {
                    case ViewIds.imageViewLabelA:
                        insertLabel("A");
                        break;
                    case ViewIds.imageViewLabelB:
                        insertLabel("B");
                        break;
                    case ViewIds.imageViewLabelC:
                        insertLabel("C");
                        break;
                    case ViewIds.imageViewLabelD:
                        insertLabel("D");
                        break;
                    case ViewIds.imageViewLabelO:
                        insertLabel("O");
                        break;
                    case ViewIds.imageViewLabelX:
                        insertLabel("X");
                        break;
                    case ViewIds.imageViewLabelY:
                        insertLabel("Y");
                        break;
                    case ViewIds.imageViewLabelZ:
                        insertLabel("Z");
                        break;
                    //line selection tool bar buttons
                    case ViewIds.imageViewLineState1:
                        isLineSel = true;
                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
                        // Slides the tool strip left by its own current width while fading it out,
                        // so it must already be laid out for the width to be non-zero.
                        AnimationUtil.fadeTranslateView(lineToolsLayout, 1.0f, 0.0f, 0, 0,
                                -lineToolsLayout.getWidth(), 0, animDur, delay, false);
                        break;
                    case ViewIds.imageViewLineState2:
                        isRaySel = true;
                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_04"));
                        AnimationUtil.fadeTranslateView(lineToolsLayout, 1.0f, 0.0f, 0, 0,
                                -lineToolsLayout.getWidth(), 0, animDur, delay, false);
                        break;
                    case ViewIds.imageViewLineState3:
                        isDoubleRaySel = true;
                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_05"));
                        AnimationUtil.fadeTranslateView(lineToolsLayout, 1.0f, 0.0f, 0, 0,
                                -lineToolsLayout.getWidth(), 0, animDur, delay, false);
                        break;
                    //compass
                    case ViewIds.imageViewArcState1:
                        initCompass(true, false);
                        imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_27"));
                        AnimationUtil.fadeTranslateView(arcToolsLayout, 1.0f, 0.0f, 0, 0,
                                -arcToolsLayout.getWidth(), 0, animDur, delay, false);
                        break;
                    case ViewIds.imageViewArcState2:
                        arcState = 1;
                        imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
                        imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_28"));
                        AnimationUtil.fadeTranslateView(arcToolsLayout, 1.0f, 0.0f, 0, 0,
                                -arcToolsLayout.getWidth(), 0, animDur, delay, false);
                        break;
                    case ViewIds.imageViewArcState3:
                        // Picking this arc state also starts a new arc id, so the next arc is
                        // drawn as a separate view.
                        arcState = 2;
                        rotDirection = -1;
                        imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_25"));
                        imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_29"));
                        AnimationUtil.fadeTranslateView(arcToolsLayout, 1.0f, 0.0f, 0, 0,
                                -arcToolsLayout.getWidth(), 0, animDur, delay, false);
                        arcId++;
                        break;

                }
            }
            // Returning true consumes ACTION_DOWN, which is what lets this listener receive the
            // matching ACTION_UP that carries out the action.
            return true;
        }
    }

	/**
	 * Each help button selects a content image and places the highlight icon beside it. The y
	 * offsets are in dp and are scaled before use.
	 */
	public class HelpBtnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			String assetPath = "";
			int[] imgSize = new int[] { 0, 0 };
			int[] imgPos = new int[] { 0, 0 };

			switch (view.getId()) {
			case ViewIds.imageViewHelpBtn1:
				assetPath = "t1_03_58";
				imgSize = new int[] { 72, 76 };
				break;
			case ViewIds.imageViewHelpBtn2:
				assetPath = "t1_03_61";
				imgSize = new int[] { 72, 76 };
				imgPos = new int[] { 0, 79 };
				break;
			case ViewIds.imageViewHelpBtn3:
				assetPath = "t1_03_61";
				imgSize = new int[] { 72, 76 };
				imgPos = new int[] { 0, 154 };
				break;
			case ViewIds.imageViewHelpBtn4:
				assetPath = "t1_03_61";
				imgSize = new int[] { 72, 76 };
				imgPos = new int[] { 0, 231 };
				break;
			case ViewIds.imageViewHelpBtn5:
				assetPath = "t1_03_60";
				imgSize = new int[] { 72, 76 };
				imgPos = new int[] { 0, 308 };
				break;
			case ViewIds.imageViewHelpBtn6:
				assetPath = "t1_03_62";
				imgSize = new int[] { 72, 76 };
				imgPos = new int[] { 0, 385 };
				break;
			case ViewIds.imageViewHelpBtn7:
				assetPath = "t1_03_63";
				imgSize = new int[] { 72, 76 };
				imgPos = new int[] { 0, 462 };
				break;
			}
            // Scaling happens after the switch, so an unmatched id scales the zero defaults.
            imgSize = mathUtilObj.scaleDpArray(imgSize);
            imgPos = mathUtilObj.scaleDpArray(imgPos);
			imgVwHelpIcon.setVisibility(View.VISIBLE);
			imgVwHelpContent.setVisibility(View.VISIBLE);
			findViewById(ViewIds.imageViewHelpInst).setVisibility(View.INVISIBLE);

			// An empty path means no button id matched. The content and icon layouts are then left
			// as they were, but both views are still shown.
			if (!assetPath.equals("")) {
				imgVwHelpContent.setImageBitmap(MediaHelper
						.loadImage(assetPath));

				// img_vw_help_content
				ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(640), MkWidgetUtil.getDpAsPerResolutionX(438));
				layoutParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(140),
						MkWidgetUtil.getDpAsPerResolutionX(48), 0, 0);
				imgVwHelpContent.setLayoutParams(layoutParams);

				// img_vw_help_icon
				layoutParams = new RelativeLayout.LayoutParams(imgSize[0],
						imgSize[1]);
				layoutParams.setMargins(imgPos[0], imgPos[1], 0, 0);
				imgVwHelpIcon.setLayoutParams(layoutParams);
			}

             // The border is applied on every click, including an unmatched id.
             mathUtilObj.setBorderedBackground(imgVwHelpIcon, Color.TRANSPARENT,
					helpStrokeColor, MkWidgetUtil.getDpAsPerResolutionX(3), 0.f);
		}
	}

	public class CanvasTouchListener implements View.OnTouchListener {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
			{
				// delay is final but assigned only inside the callout branch, which is the only
				// place it is read.
				final int animDur = 300, delay ;

				// Selection mode snaps with a block of 1, so touches keep full precision. This
				// local hides the field for the rest of the block.
				int blockSize = isSelectionMode ? 1 : CustomViewActivityL11.this.blockSize;
				// X is snapped with a limit of 840 scaled dp and Y with a bounded snap and a limit
				// of 540.
				startX = mathUtilObj.snapValue((int) motionEvent.getX(), blockSize, MkWidgetUtil.getDpAsPerResolutionX(840));
				startY = mathUtilObj.snapValueBounded((int) motionEvent.getY(), blockSize, MkWidgetUtil.getDpAsPerResolutionX(540));

				if (calloutLayout.getVisibility() == View.VISIBLE) {
					int distance = -50;
					delay = 0;
					AnimationUtil.fadeTranslateView(calloutLayout, 1.0f, 0.0f, 0, 0, 0, distance, animDur, delay, false);
				}
			}

			// Only the first set flag is handled, so the order of these checks sets the priority
			// between tools.
			if (isLineSel)
				canvasLineDown();
			else if (isRaySel || isDoubleRaySel)
				canvasRayDown();
			else if (isCompassSel)
				canvasCompassDown();
			else if (isProtectorSel)
				canvasProtectorDown();
			else if (isSelectionMode)
				if (!isSelListMove)
					canvasViewSelection();
			break;
			case MotionEvent.ACTION_MOVE:
			{
				int blockSize;
				// Rotating the protractor, moving its pencil and selecting all track the finger
				// without grid snapping.
				if (isProtectorRotate || (isProtectorSel && isPencilMove) || isSelectionMode) blockSize = 1;
				else blockSize = CustomViewActivityL11.this.blockSize;


				endX = mathUtilObj.snapValue((int) motionEvent.getX(), blockSize, MkWidgetUtil.getDpAsPerResolutionX(840));
				endY = mathUtilObj.snapValueBounded((int) motionEvent.getY(), blockSize, MkWidgetUtil.getDpAsPerResolutionX(540));
			}
			if (isCreateLine) {
				// The previous preview line and its length label are removed first, so a drag
				// leaves one line and one label rather than one per move event. With lineId 3, the
				// label id is 503.
				canvasLayout.removeView(findViewById(lineId));
				canvasLayout.removeView(findViewById((lineId + 500)));

				canvasUtilObj.addLineViewWithId(ctx, canvasLayout,lineId, new int[][]{{startX, startY}, {endX, endY}}, lineColor, lineWidth);
				// the length label of the line has the line's id + 500
				Integer[] labelPos = mathUtilObj.computeLabelPosition(startX, endX, startY, endY);
				String labelStr = mathUtilObj.formatDistance(startX, endX, startY, endY, blockSize*2);
				canvasUtilObj.addTaggedLabel(ctx, canvasLayout, (lineId + 500), labelPos, labelStr,
						txtColor, canvasTextSize, txtAlpha, typeface );

			}
			else if (isCreateRay) {
				canvasLayout.removeView(findViewById(rayId));
				canvasUtilObj.addLineViewWithId(ctx, canvasLayout,rayId, new int[][]{{startX, startY}, {endX, endY}}, compassLineColor, lineWidth);
			}
			else if (isCompassSel)
				canvasCompassMove();
			else if (isProtectorSel)
				canvasProtectorMove();
			else if (isSelListMove) {
				// The offset is measured from the drag start, not the last move. The popup is
				// therefore placed relative to the saved origin, which is only updated on
				// ACTION_UP.
				diffX = endX - startX;
				diffY = endY - startY;

				selectionListPopup.setX(selListPopUpPos[0] + diffX);
				selectionListPopup.setY(selListPopUpPos[1] + diffY);
			}

			break;
			case MotionEvent.ACTION_UP:
				if (isCreateLine)
					canvasLineUp(-1);
				else if (isCreateRay)
					canvasRayUp();
				else if (isCompassSel)
					canvasCompassUp();
				else if (isProtectorSel) {
					// Recomputes the end point from the up event itself before finishing the
					// protractor action.
					int blockSize;
					if (isProtectorRotate || isPencilMove || isSelectionMode) blockSize = 1;
					else blockSize = CustomViewActivityL11.this.blockSize;

					endX = mathUtilObj.snapValue((int) motionEvent.getX(), blockSize, MkWidgetUtil.getDpAsPerResolutionX(840));
					endY = mathUtilObj.snapValueBounded((int) motionEvent.getY(), blockSize, MkWidgetUtil.getDpAsPerResolutionX(540));
					canvasProtectorUp();
				}
				else if (isSelListMove) {
					isSelListMove = false;
					selListPopUpPos[0] += diffX;
					selListPopUpPos[1] += diffY;
				}
				// Tool availability is refreshed after every lift, whichever mode handled it.
				enableDisableTools();
			break;

            default:
                break;
			}
			return true;
		}

	}

	/**
	 * Freehand rough canvas with raw, unsnapped coordinates. In pencil mode each move adds a
	 * segment; otherwise moves erase nearby segments.
	 */
	public class RoughModeCanvasTouch implements View.OnTouchListener {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = (int) motionEvent.getX();
				startY = (int) motionEvent.getY();
				break;

			case MotionEvent.ACTION_MOVE:
				endX = (int) motionEvent.getX();
				endY = (int) motionEvent.getY();
				if (isRPencil) {
					// Pre-increment gives each segment a new id. The same id is the key in
					// roughVwsPosArray, which is how the eraser finds the view to remove.
					canvasUtilObj.addLineViewWithId(ctx, rCanvasLayout, ++rCanvasViewId,
							new int[][]{{startX, startY}, {endX, endY}}, rLineColor, rlineWidth);
					roughVwsPosArray.put(rCanvasViewId, new int[][]{{startX, startY}, {endX, endY}});
				} else {
					for (int i = 0; i < roughVwsPosArray.size(); i++) {
						int indx = roughVwsPosArray.keyAt(i);
						// A segment is erased when either of its endpoints is near the touch
						// point, using the tolerances 16 and 16.
						if (mathUtilObj.isPointNearPoint(roughVwsPosArray.get(indx)[0], endX, endY, 16, 16)||
								mathUtilObj.isPointNearPoint(roughVwsPosArray.get(indx)[1], endX, endY, 16, 16)) {
							rCanvasLayout.removeView(findViewById(indx));
							roughVwsPosArray.remove(indx);
						}
					}
				}

				// The next segment starts where this one ended, so successive moves form a
				// connected stroke.
				startX = endX;
				startY = endY;
				break;
                default:
                    break;

			}

			return true;
		}

	}

}

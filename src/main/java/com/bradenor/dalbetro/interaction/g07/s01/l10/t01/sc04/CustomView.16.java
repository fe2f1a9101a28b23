package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;

import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import app.anim.AnimationUtil;
import app.anim.DrawConstants;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {

	public Context ctx;

	public ViewFactory canvasUtilObj;
	
	public WidgetHelper mathUtilObj;
	
	public final int blockSize = DrawConstants.BLOCK_SIZE;
	public final int lineWidth = DrawConstants.LINE_WIDTH;
	public final int canvasTextSize;
	public int startX, startY, endX, endY;	

	public static int diffX, diffY;
	
	public RelativeLayout canvasLayout, selectionListPopup, calloutLayout;
	public ScrollView verticalScrollView;
	public HorizontalScrollView horizontalScrollView;
	
	public boolean isSelectionMode = false;
	
	public boolean isLineSel = false, isCreateLine = false, isRaySel = false, isDoubleRaySel = false, isCreateRay = false;
	
	public boolean isCompassSel = false;
	public boolean isProtectorSel = false, isProtectorRotate = false, isSelListMove = false, isPencilMove = false;
    public int[] selListPopUpPos;

	public boolean isVertexSelected = false;
	
	public int lineColor, compassLineColor, txtColor;
	public int txtAlpha;
	
    public Typeface typeface;
    
	public int lineId, rayId;

	// CANVAS LISTENER 
	public class CanvasTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Both scroll views are told on every event not to intercept, so a drag on the canvas
			// draws or moves tools instead of scrolling.
			verticalScrollView.requestDisallowInterceptTouchEvent(true);
			horizontalScrollView.requestDisallowInterceptTouchEvent(true);
			
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				
				/*
				 *  unit increment 
				 */
				final int dx1 = (isSelectionMode) ? 1 : blockSize;
				startX = mathUtilObj.snapValue(Math.round(event.getX()), dx1, MkWidgetUtil.getDpAsPerResolutionX(1160));
				startY = mathUtilObj.snapValueBounded(Math.round(event.getY()), dx1, MkWidgetUtil.getDpAsPerResolutionX(1060));
				
				if(calloutLayout.getVisibility() == View.VISIBLE)
					AnimationUtil.fadeTranslateView(calloutLayout, (float) 1.0, (float) 0, 0, 0, 0, -50, 300, 0, false);
				
				// Vertex handling runs as well as the tool branch below, not instead of it.
				if (isVertexSelected) {
					canvasVertexDown();
				}

				// Only the first matching tool in this chain handles the press.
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

			case MotionEvent.ACTION_UP:

				boolean fastMove = isProtectorRotate || isPencilMove || isSelectionMode;
				final int dx2 = (fastMove) ? 1 : blockSize;

				if (isCreateLine) {
					
					// The line end on release is the raw touch point, not snapped like the MOVE
					// points.
					endX = Math.round(event.getX());
					endY = Math.round(event.getY());

					canvasLineUp(-1);
				} else if (isCreateRay) {
					canvasRayUp();
				} else if (isCompassSel) {
					canvasCompassUp();
				} else if (isProtectorSel) {
					endX = mathUtilObj.snapValue(Math.round(event.getX()), dx2, MkWidgetUtil.getDpAsPerResolutionX(1160));
					endY = mathUtilObj.snapValueBounded(Math.round(event.getY()), dx2, MkWidgetUtil.getDpAsPerResolutionX(1060));
					
					canvasProtectorUp();
				} else if (isSelListMove) {
					
					isSelListMove = false;
					// The popup's saved position takes the last offset set by MOVE, so the next
					// drag starts from where it was dropped.
					selListPopUpPos[0] += diffX;
					selListPopUpPos[1] += diffY;
					
				}

				// Runs after every release, whichever branch matched.
				enableDisableTools();
				
				break;
				
			case MotionEvent.ACTION_MOVE:

				boolean isAdjustingWithGaps = isProtectorRotate || (isProtectorSel && isPencilMove) || isSelectionMode || 
						(isCompassSel && isPencilMove) || isLineSel || isRaySel;
				final int dx3 = (isAdjustingWithGaps) ? 1 : blockSize;

				endX = mathUtilObj.snapValue(Math.round(event.getX()), dx3, MkWidgetUtil.getDpAsPerResolutionX(1160));
				endY = mathUtilObj.snapValueBounded(Math.round(event.getY()), dx3, MkWidgetUtil.getDpAsPerResolutionX(1060));
				
				if (isCreateLine) {

					// The previous preview line is removed before one with the same id is added,
					// so a drag leaves one line.
					canvasLayout.removeView(findViewById(lineId));
					androidx.recyclerview.widget.x_2.m(lineId, 500, CustomView.this, canvasLayout);

					canvasUtilObj.addLineViewWithId(ctx, canvasLayout, lineId, new int[][]{ {startX, startY}, {endX, endY} }, lineColor, lineWidth);
					
					// The label uses id lineId + 500, separate from the line's id.
					canvasUtilObj.addTaggedLabel(ctx, canvasLayout, lineId + 500, mathUtilObj.computeLabelPosition(startX, endX, startY, endY),
							mathUtilObj.formatDistance(startX, endX, startY, endY, blockSize*2), 
							txtColor, canvasTextSize, txtAlpha, typeface);

				} else if (isCreateRay) {

					canvasLayout.removeView(findViewById(rayId));

					canvasUtilObj.addLineViewWithId(ctx, canvasLayout, rayId, new int[][]{ {startX, startY}, {endX, endY} }, compassLineColor, lineWidth);

				} else if(isCompassSel) {
					
					canvasCompassMove();
					
				} else if (isProtectorSel) {
					
					canvasProtectorMove();
					
				} 
				else if (isSelListMove) {
					// The offset is measured from the down point and added to the saved position,
					// so it does not build up across moves.
					diffX = endX - startX;
					diffY = endY - startY;
					
					selectionListPopup.setX(selListPopUpPos[0]+diffX);
					selectionListPopup.setY(selListPopUpPos[1]+diffY);
				}
				
				break;
				
				
			}

			// Returning true claims the gesture so the later MOVE and UP events arrive here.
			return true;
		}
	}

}

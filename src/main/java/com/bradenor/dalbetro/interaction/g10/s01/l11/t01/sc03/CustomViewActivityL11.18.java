package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;

public class CustomViewActivityL11 extends MSView{

	public WidgetHelper mathUtilObj;

	public final int blockSize = PracGeoConstants.BLOCK_SIZE;
	public final int lineWidth = PracGeoConstants.LINE_WIDTH;
	public final int canvasTextSize;

	public RelativeLayout calloutLayout;
	public RelativeLayout canvasLayout;
	public ViewFactory canvasUtilObj;
	public Context ctx;
	public RelativeLayout selectionListPopup;
	public ScrollView verticalScrollView;
	public HorizontalScrollView horizontalScrollView;
	public static int diffX;
	public static int diffY;
	public int[] selListPopUpPos;
	public boolean isCompassSel;
	public boolean isCreateLine;
	public boolean isCreateRay;
	public boolean isDoubleRaySel;
	public boolean isLineSel;
	public boolean isPencilMove;
	public boolean isProtectorRotate;
	public boolean isProtectorSel;
	public boolean isRaySel;

	public boolean isSelListMove;
	public boolean isSelectionMode;

	public int startX, startY, endX, endY;
	public int lineId, rayId;
	public int lineColor, compassLineColor;
	
	public int txtColor, txtAlpha;
	public Typeface typeface;

	public class CanvasTouchListener implements OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Stop both scroll views from taking over the gesture, so a drag draws on the canvas
			// instead of scrolling it.
			verticalScrollView.requestDisallowInterceptTouchEvent(true);
			horizontalScrollView.requestDisallowInterceptTouchEvent(true);
			
			switch (event.getAction()) 
			{
			
				case MotionEvent.ACTION_DOWN:
					
					// Touch points snap to the grid except in selection mode
					int curBlockSize = (isSelectionMode) ? 1 : blockSize;

					startX = mathUtilObj.snapValue(Math.round(event.getX()), curBlockSize, MkWidgetUtil.getDpAsPerResolutionX(1160));
					startY = mathUtilObj.snapValueBounded(Math.round(event.getY()), curBlockSize, MkWidgetUtil.getDpAsPerResolutionX(1060));
					
					if(calloutLayout.getVisibility() == View.VISIBLE){
						AnimationUtil.fadeTranslateView(calloutLayout, 1f, 0, 0, 0, 0, -50, 300, 0, false);
					}
					
					if(isLineSel){
						
						canvasLineDown();
						
					}else if(isRaySel || isDoubleRaySel){
						
						canvasRayDown();
						
					}else if(isCompassSel){
						
						canvasCompassDown();
						
					}else if(isProtectorSel){
						
						canvasProtectorDown();
						
					}else if(isSelectionMode && !isSelListMove){
						
						canvasViewSelection();
					}
					
					break;
					
				case MotionEvent.ACTION_MOVE:
					
					// While moving, snapping is turned off (step 1) for rotation, pencil drags,
					// selection and the line and ray tools, so the preview follows the finger
					// exactly.
					curBlockSize = ( (isProtectorRotate) || (isProtectorSel && isPencilMove) 
												|| (isSelectionMode) ||(isCompassSel && isPencilMove) 
												|| (isLineSel || isRaySel) ) ? 1 : blockSize;

					endX = mathUtilObj.snapValue(Math.round(event.getX()), curBlockSize, MkWidgetUtil.getDpAsPerResolutionX(1160));
					endY = mathUtilObj.snapValueBounded(Math.round(event.getY()), curBlockSize, MkWidgetUtil.getDpAsPerResolutionX(1060));
					
					if(isCreateLine){
						
						// The preview line is removed and re-added under the same id on every
						// move; its label uses id lineId + 500.
						canvasLayout.removeView(findViewById(lineId));
						
						androidx.appcompat.widget.a_2.q(lineId, 500, CustomViewActivityL11.this, canvasLayout);
						
						canvasUtilObj.addLineViewWithId(ctx, canvasLayout, lineId, new int[][]{ {startX, startY}, {endX, endY} }, lineColor, lineWidth);
						
						canvasUtilObj.addTaggedLabel(ctx, canvasLayout, lineId + 500 , mathUtilObj.computeLabelPosition(startX, endX, startY, endY), mathUtilObj.formatDistance(startX, endX, startY, endY, blockSize * 2), txtColor, canvasTextSize, txtAlpha, typeface);
						
					}else if(isCreateRay){
						
						canvasLayout.removeView(findViewById(rayId));
						
						canvasUtilObj.addLineViewWithId(ctx, canvasLayout, rayId, new int[][]{ {startX, startY}, {endX, endY} }, compassLineColor, lineWidth);
						
					}else if(isCompassSel){
						
						canvasCompassMove();
						
					}else if(isProtectorSel){
						
						canvasProtectorMove();
						
					}else if(isSelListMove){
						
						// The offset is measured from the DOWN point rather than the previous
						// move, so the popup is always placed relative to its saved position.
						diffX = endX - startX;
						diffY = endY - startY;
						
						selectionListPopup.setX(selListPopUpPos[0] + diffX);
						selectionListPopup.setY(selListPopUpPos[1] + diffY);
						
					}
					
					break;
					
				case MotionEvent.ACTION_UP:
					
					if(isCreateLine){
							
						// A finished line takes the raw, unsnapped release point.
						endX = Math.round(event.getX());
						endY = Math.round(event.getY());
						canvasLineUp(-1);
						
					}else if(isCreateRay){
						
						canvasRayUp();
						
					}else if(isCompassSel){
						
						canvasCompassUp();
						
					}else if(isProtectorSel){
						
						// The protector's release point is unsnapped while rotating, moving the
						// pencil or selecting.
						curBlockSize = (isProtectorRotate || isPencilMove || isSelectionMode) ? 1 : blockSize;
					
						endX = mathUtilObj.snapValue(Math.round(event.getX()), curBlockSize, MkWidgetUtil.getDpAsPerResolutionX(1160));
						endY = mathUtilObj.snapValueBounded(Math.round(event.getY()), curBlockSize, MkWidgetUtil.getDpAsPerResolutionX(1060));

						canvasProtectorUp();
						
					}else if(isSelListMove){
						
						isSelListMove = false;
						
						// The drag offset is added to the saved position only on release, so the
						// next drag starts from where this one ended.
						selListPopUpPos[0] += diffX; 
						selListPopUpPos[1] += diffY;
						
					}
					
					// Runs after every release, whichever tool handled it.
					enableDisableTools();

					break;

			}
			
			// Always consume the event, including unmatched actions, so the view keeps receiving
			// MOVE and UP for this gesture.
			return true;
		}

	}
	


}

package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;

import android.content.Context;
import android.graphics.Color;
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
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import app.anim.AnimationUtil;
import app.anim.DrawConstants;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;

import app.widgets.DashedLineView;

public class CustomView extends MSView {

	public Context ctx;
	public HorizontalScrollView horizontalScrollView;
	public ScrollView verticalScrollView;
	public ImageView imgVwHelpContent;
	public ImageView imgVwHelpIcon;
	public RelativeLayout imageViewInstContentParent;
	// tools view
	public LinearLayout lineToolsLayout;

	public RelativeLayout rCanvasLayout;
	/**
	 * Maps each rough line's view id to its start and end points {{x, y}, {x, y}}.
	 */
	public SparseArray<int[][]> roughVwsPosArray;
	public int rCanvasViewId;
	public int startX, startY, endX, endY;
	public boolean isRPencil;
	public final int rlineWidth = DrawConstants.lineWidth;
	public int rLineColor;

	// util obj's
	public ViewFactory canvasUtilObj;
	public WidgetHelper mathUtilObj;
	public int toolBarColor;
	public int toolHlColor;
	public int btnPressColor;
	public int helpStrokeColor;

	// lock ui
	public boolean isDashedLineConvertToLine;
	/**
	 * Set to 0, 1 or 2 by the lock and draw buttons: 0 after unlocking, 1 when locked, 2 while
	 * drawing.
	 */
	public int arcState;

	public int rotDirection;
	public int tempRotDirection;

	public ImageView imgVwPencil, imgVwLineS1, imgVwLineS2, imgVwLineS3,
			imgVwArcS1, imgVwArcS3, imgVwLine;

	public ImageView imageViewVertex;

	public int arcId;

	public boolean isVertexSelected, isSelectionMode, isLineSel, isRaySel,
			isDoubleRaySel;

	public class LabelTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Stop both scroll views from taking over the gesture, so a tool button keeps getting
			// its ACTION_MOVE and ACTION_UP events.
			verticalScrollView.requestDisallowInterceptTouchEvent(true);
			horizontalScrollView.requestDisallowInterceptTouchEvent(true);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				switch (v.getId()) {
				// lock toggle button
				case 105:
					// The pressed image shows the step the release will take: unlock_tapped when
					// arcState is 1, lock_tapped otherwise.
					if(arcState==1)
					{
						imgVwArcS1.setImageBitmap(MediaHelper.loadImage("unlock_tapped"));
					}
					else
					{
						imgVwArcS1.setImageBitmap(MediaHelper.loadImage("lock_tapped"));
					}
					break;
				// draw arc button
				case 106:
					imgVwArcS3.setImageBitmap(MediaHelper.loadImage("draw_tapped"));
					break;
				default:
					v.setBackgroundColor(btnPressColor);
				}
				break;
			case MotionEvent.ACTION_UP:
				// The lock and draw buttons show their state with images, so only the other tools
				// get their background reset here.
				if (v.getId() != 105 && v.getId() != 106) {
					v.setBackgroundColor(toolBarColor);
				}
				switch (v.getId()) {
				case 105:
				{	
					// From either the locked or the drawing state, a tap unlocks: the dashed line
					// goes back to dashed and the draw image returns to normal.
					if(arcState==1 || arcState==2)
					{
						arcState = 0;
						// 101 is the dashed line view
						((DashedLineView)findViewById(101)).setLineType(false);
						isDashedLineConvertToLine=false;
						
						imgVwArcS1
						.setImageBitmap(MediaHelper
								.loadImage("unlock_normal"));
						imgVwArcS3.setImageBitmap(MediaHelper.loadImage("draw_normal"));
					}
					else
					{
						arcState = 1;
						((DashedLineView)findViewById(101)).setLineType(true);
						isDashedLineConvertToLine=true;
						imgVwArcS1.setImageBitmap(MediaHelper
								.loadImage("lock_selected"));
					}
					
					imgVwPencil
							.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
				}
					break;
				case 106:
				{		
					((DashedLineView)findViewById(101)).setLineType(true);
					isDashedLineConvertToLine=true;
					// Entering state 2 resets both rotation directions to -1 and gives the new arc
					// a fresh arcId. Leaving back to 1 keeps the arcId.
					if (arcState != 2)
					{
						arcState = 2;
						rotDirection=-1;
						tempRotDirection = -1;
						
						imgVwPencil
								.setImageBitmap(MediaHelper.loadImage("t1_03_25"));
						imgVwArcS1.setImageBitmap(MediaHelper
								.loadImage("lock_selected"));
						imgVwArcS3.setImageBitmap(MediaHelper
								.loadImage("draw_selected"));
						++arcId;
					}
					else
					{
						arcState = 1;
						imgVwPencil
								.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
						imgVwArcS1.setImageBitmap(MediaHelper
								.loadImage("lock_selected"));
						imgVwArcS3.setImageBitmap(MediaHelper
								.loadImage("draw_normal"));
					}
				}
					break;
				// Goes back to the locked state without changing the dashed line's type.
				case R.id.imageViewArcState2:
					arcState = 1;
					imgVwPencil
							.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
					break;
				// Vertex mode and the three line modes never stay selected together.
				case R.id.imageViewVertex:
					isSelectionMode = false;
					isVertexSelected = true;
					
					isLineSel=false;
					isRaySel=false;
					isDoubleRaySel=false;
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
				// Exactly one of line, ray or double ray is selected, and its button is the only
				// one given toolHlColor.
				case R.id.imageViewLineState1:
					isVertexSelected = false;
					isLineSel = true;
					isRaySel = false;
					isDoubleRaySel=false;
					
					imgVwLine.setImageBitmap(MediaHelper
							.loadImage("t1_05_03"));
					imgVwLineS1.setBackgroundColor(toolHlColor);
					imgVwLineS2.setBackgroundColor(toolBarColor);
					imgVwLineS3.setBackgroundColor(toolBarColor);
					AnimationUtil.fadeTranslateView(lineToolsLayout, 1.0f, 0.0f, 0, 0,
							-lineToolsLayout.getWidth(), 0, 200, 0, false);
					break;
				case R.id.imageViewLineState2:
					isVertexSelected = false;
					isLineSel = false;
					isRaySel = true;
					isDoubleRaySel=false;
					
					imgVwLine.setImageBitmap(MediaHelper
							.loadImage("t1_05_04"));
					imgVwLineS1.setBackgroundColor(toolBarColor);
					imgVwLineS2.setBackgroundColor(toolHlColor);
					imgVwLineS3.setBackgroundColor(toolBarColor);
					AnimationUtil.fadeTranslateView(lineToolsLayout, 1.0f, 0.0f, 0, 0,
							-lineToolsLayout.getWidth(), 0, 200, 0, false);
					break;
				case R.id.imageViewLineState3:
					isVertexSelected = false;
					isLineSel = false;
					isRaySel = false;
					isDoubleRaySel=true;
					
					imgVwLine.setImageBitmap(MediaHelper
							.loadImage("t1_05_05"));
					imgVwLineS1.setBackgroundColor(toolBarColor);
					imgVwLineS2.setBackgroundColor(toolBarColor);
					imgVwLineS3.setBackgroundColor(toolHlColor);
					AnimationUtil.fadeTranslateView(lineToolsLayout, 1.0f, 0.0f, 0, 0,
							-lineToolsLayout.getWidth(), 0, 200, 0, false);
					break;
				default:
				}
				break;
			}
			// Returning true consumes ACTION_DOWN; without that the view would not get the
			// ACTION_UP that applies the tool choice.
			return true;
		}
	}

	public class HelpBtnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// For an unknown id, imageKey stays empty and l_layoutParams stays null. Only the
			// visibility and border steps run then.
			String imageKey = "";
			RelativeLayout.LayoutParams l_layoutParams = null;
			int[] l_marginArray = {0,0};
			int[] l_btnPosAsDP = {0,0};
		
			switch (v.getId()) {
			case R.id.imageViewHelpBtn1:
				imageKey = "t1_03_58";
				l_layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(650),
						MkWidgetUtil.getDpAsPerResolutionX(492));
				l_btnPosAsDP[0] = 72;
				l_btnPosAsDP[1] = 76;
				// Buttons 2 to 8 sit 66 dp apart from a top margin of 77, for example button 5 at
				// 77 + 3 × 66 = 275.
				l_marginArray = new int[]{0,0};

				break;

			case R.id.imageViewHelpBtn2:
				imageKey = "t1_03_61";
				
				l_layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(650),
						MkWidgetUtil.getDpAsPerResolutionX(492));
				l_btnPosAsDP[0] = 72;
				l_btnPosAsDP[1] = 65;
				l_marginArray = new int[]{0,77};
				
				break;
			case R.id.imageViewHelpBtn3:
				imageKey = "t1_03_69";
				
				l_layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(650),
						MkWidgetUtil.getDpAsPerResolutionX(144));
				l_btnPosAsDP[0] = 72;
				l_btnPosAsDP[1] = 65;
				l_marginArray = new int[]{0,143};
	
				break;
			case R.id.imageViewHelpBtn4:
				imageKey = "t1_03_70";
				
				l_layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(650),
						MkWidgetUtil.getDpAsPerResolutionX(197));
				l_btnPosAsDP[0] = 72;
				l_btnPosAsDP[1] = 65;
				l_marginArray = new int[]{0,209};
				
				break;
			case R.id.imageViewHelpBtn5:
				imageKey = "t1_03_60";
				
				l_layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(726),
						MkWidgetUtil.getDpAsPerResolutionX(507));
				l_btnPosAsDP[0] = 72;
				l_btnPosAsDP[1] = 65;
				l_marginArray = new int[]{0,275};
				
				break;
			case R.id.imageViewHelpBtn6:
				imageKey = "t1_03_62";
				
				l_layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(734),
						MkWidgetUtil.getDpAsPerResolutionX(517));
				l_btnPosAsDP[0] = 72;
				l_btnPosAsDP[1] = 65;
				l_marginArray = new int[]{0,341};
				
				break;
			case R.id.imageViewHelpBtn7:
				imageKey = "t1_03_63";
				
				l_layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(694),
						MkWidgetUtil.getDpAsPerResolutionX(504));
				l_btnPosAsDP[0] = 72;
				l_btnPosAsDP[1] = 65;
				l_marginArray = new int[]{0,407};
				
				break;
			case R.id.imageViewHelpBtn8:
				imageKey = "t1_03_68";
				
				l_layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(650),
						MkWidgetUtil.getDpAsPerResolutionX(322));
				l_btnPosAsDP[0] = 72;
				l_btnPosAsDP[1] = 65;
				l_marginArray = new int[]{0,473};
				
				break;	
			
			default:
				break;
			}
			
			// The icon size and margins are in raw dp here. The content size above was already
			// scaled with getDpAsPerResolutionX.
			l_btnPosAsDP = mathUtilObj.scaleDpArray(l_btnPosAsDP);
			l_marginArray = mathUtilObj.scaleDpArray(l_marginArray);

			imgVwHelpIcon.setVisibility(View.VISIBLE);
			imgVwHelpContent.setVisibility(View.VISIBLE);
			imageViewInstContentParent.setVisibility(View.VISIBLE);

			findViewById(R.id.imageViewHelpInst).setVisibility(
					View.INVISIBLE);

			if (!imageKey.equals("")) {
				imgVwHelpContent.setImageBitmap(MediaHelper
						.loadImage(imageKey));

				// -1 equals RelativeLayout.TRUE and centers the help image vertically.
				l_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
				imgVwHelpContent.setLayoutParams(l_layoutParams);

				// The icon gets new params, because the earlier object now belongs to
				// imgVwHelpContent.
				l_layoutParams = new RelativeLayout.LayoutParams(l_btnPosAsDP[0],
						l_btnPosAsDP[1]);
				l_layoutParams.setMargins(l_marginArray[0], l_marginArray[1],0,0);
				imgVwHelpIcon.setLayoutParams(l_layoutParams);

			}

			// The border is applied even when no help image was chosen.
			mathUtilObj.setBorderedBackground(imgVwHelpIcon,
					Color.TRANSPARENT, helpStrokeColor,
					MkWidgetUtil.getDpAsPerResolutionX(3), 0.0f);

		}
	}
	
	/**
	 * With the pencil on, each move adds a short segment from the last point. Otherwise moves
	 * erase nearby segments.
	 */
	public class RoughModeCanvasTouch implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int touchAction = event.getAction();
			int cnt;
			switch (touchAction) {
			case MotionEvent.ACTION_DOWN:
				// A tap without movement draws nothing. It only sets the first point.
				startX = Math.round(event.getX());
				startY = Math.round(event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				endX = Math.round(event.getX());
				endY = Math.round(event.getY());
				if (isRPencil) {
					// The id is incremented before use, so the view id and the key stored below
					// are the same.
					canvasUtilObj.addLineViewWithId(ctx, rCanvasLayout,
							++rCanvasViewId, new int[][] {
									{ startX, startY }, { endX, endY } },
							rLineColor, rlineWidth);
					roughVwsPosArray.put(rCanvasViewId, new int[][] {
							{ startX, startY }, { endX, endY } });
				} else {
					// erase every rough line whose start or end point is near the touch
					for (cnt = 0; cnt < roughVwsPosArray.size(); ++cnt) {
						int key = roughVwsPosArray.keyAt(cnt);
						if ((mathUtilObj.isPointNearPoint(
								roughVwsPosArray.get(key)[0], endX, endY, 16, 16))
								|| (mathUtilObj.isPointNearPoint(
										roughVwsPosArray.get(key)[1], endX,
										endY, 16, 16))) {
							// Finding the view by its key depends on every rough line's view id
							// being equal to its key.
							rCanvasLayout.removeView(findViewById(key));
							roughVwsPosArray.remove(key);
						}

					}
				}

				// The next segment starts where this one ended, so the drawn strokes connect.
				startX = endX;
				startY = endY;
				break;
			case MotionEvent.ACTION_UP:
				break;
			}

			// Consuming the event keeps the ACTION_MOVE events coming for drawing and erasing.
			return true;
		}

	}

	

}

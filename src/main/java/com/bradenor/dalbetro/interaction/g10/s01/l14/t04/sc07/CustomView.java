/*
 * Runs a six-step graph exercise on one screen. The learner fills a cumulative frequency table
 * with spinners, picks axis scales and kinks, plots five points on a snapped grid, joins them by
 * dragging, taps a point on the y axis and types the median on an on-screen keypad. curStepNo
 * decides what every handler does, and the three action layouts and the feedback button all route
 * through MyButtonClickListener to evaluateStepN, showAnsStepN, resetScreen or closeRespAction. A
 * correct step followed by the feedback button calls the next generateStep, which copies the live
 * graph into an image view and then reuses the same canvas and vertexLayout. Plotted points and
 * lines are kept in maps keyed by the view ids they are drawn with, so colouring and removal go
 * through findViewById.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l14.t04.sc07;

import app.helpers.DrawHelper;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g10.s01.l14.t04.MathCommon.MyCommonMethods;
import com.bradenor.dalbetro.interaction.g10.s01.l14.t04.MathCommon.VerticalScrollView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.helpers.SpriteHelper;

import app.util2.MediaHelper;

import ui.ToastUtil;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;

import app.widgets.CircleView;
import app.widgets.LineView;

public class CustomView extends MSView {

	private 		Context 				myCtx 						= null;
	public 			ViewFactory				canvasObj;
	public 			WidgetHelper 			mathUtilObj; 
	/**
	 * curStepNo is the current step (1 to 6) and drives every switch below. selVwId is the vertex
	 * a step 4 drag started on, or -1. lineId is the id the next committed line gets, and the drag
	 * preview also uses it. vertId is the next vertex id. endX and endY hold the last snapped grid
	 * corner, written by returnOverlapVertex, returnOverlapStep5Vertex and the move handler, and
	 * read by createDeleteVertex and createDeleteBigVertex.
	 */
	public 			int 	curStepNo,selVwId,lineId, vertexCtr, vertId,step5VertexCtr,maxVertex,
	txtColor,vertexColor,correctColor,inCorrectColor,showAnsColor,endX,endY,step5LineColor;
	/**
	 * isKinkX and isKinkY are set by generateStep2Graph and tell generateStep3Graph which axis to
	 * redraw with a kink gap.
	 */
	public 			boolean 				isKinkY,isCorrectStep, isKinkX;
	public 			MyCommonMethods 		commObj;
	/**
	 * Maps a line view id to the stored corners of the two vertices it joins, in the order they
	 * were joined. evaluateLine compares these corners with the answer pairs.
	 */
	public 			SparseArray<int[][]>	linePosArr;
	/**
	 * Rebuilt on every step 4 check. closeRespAction removes the lines in incorrectLineList, and
	 * the lines in correctLineList stay on the graph.
	 */
	public 			ArrayList<Integer>		incorrectLineList,correctLineList;
	public 			LineView 				xaxisLine,yaxisLine;
	/**
	 * Maps each plotted vertex view id to its snapped grid corner in canvas pixels (not the drawn
	 * centre). step5VertexPosArr holds the single step 5 point in the same form.
	 */
	public 			SparseArray<int[]> 		vertexPosArr,step5VertexPosArr;
	/**
	 * Maps a line view id to the ids of the two vertices it joins. checkLinePresent scans it to
	 * stop a second line between the same pair.
	 */
	public 			Map<Integer, int[]>		linrVerIds;
	public 			RelativeLayout 			graphPanel, canvasAxesLayout, graphLayout, canvasLayout, vertexLayout,bargraphLayout,secondStepLayout,thirdLayout;
	private 		RelativeLayout 			editTextAreaLayout;
	public 			TextView 				txtVwUnitX,txtVwUnitY;
	public 			Spinner 	                spnrScaleX,spnrScaleY,spnrKinkX,spinnerKinkY;
	private 		EditText 				medianeditText ;
	private Button feedBackBtn;
	public 			LinearLayout showAnsLayout, showMyAnsLayout, restartLayout;
	private 		RelativeLayout bottomFeedbacklayout, step1TableImglayout,step5TxtLayout;
	private 		VerticalScrollView stepsScrollView;
	private ImageView secondStepImgView,thirdStepImgView,fourthStepImgView,fifthStepImgView;
	/**
	 * selectedTextView is the field the keypad writes into, and preValueTextView is the last field
	 * tapped, used to close the keypad on a second tap. CustomValueTextTouchListener sets both,
	 * and the keypad stays disabled until then.
	 */
	private EditText selectedTextView,preValueTextView;
	private TextView txtVwHint,digittextView1,digittextView2,digittextView3,digittextView4,digittextView5,digittextView6,digittextView7,
	digittextView8,digittextView9,digittextView0,digittextViewd,digittextViewbackSpace,digitText ;
	/**
	 * Grid cell size in pixels. Every snapped position, answer corner and axis label offset is a
	 * multiple of it or offset from one, and the plotting area is 8 cells square.
	 */
	public final int BLOCK_SIZE;
	public final int STROKESIZE ;
	public final int VERTEX_RADIUS ;
	private BitmapDrawable feedbackBtnUp, feedbackBtnDown;
	private TextView feedbackTextView;
	private RelativeLayout keyboardLayout;
	private RelativeLayout rootContainer;
	public Spinner[] spinnerArr;
	public final int TEXT_SIZE;
	public final int correctAns;
	/**
	 * Added to and subtracted from the typed median in evaluateStep6. With 0, only a value that
	 * formats to exactly 8 passes.
	 */
	public final int tollerentVal;
	private String 				finalAnsString;
	public boolean[] kinkRespArr;
	public final String[][] initGraphVals;
	public String[][] spnrOptionsArr;
	/**
	 * evaluateStep2 reads entries by index (1, 2, 4, 5, 9 and 12), so reordering this list changes
	 * which message each wrong choice shows.
	 */
	private String[] kinkerrorMsgList;
	/**
	 * Canvas corner 4 blocks right and 5 down. evaluateStep5 and showAnsStep5 bend the guide line
	 * here, and generateStep6Graph marks point A here.
	 */
	public final int[] step5LineCutPoint;
	public Spinner step1row1Spinner,step1row2Spinner,step1row3Spinner,step1row4Spinner,step1row5Spinner;
	public ArrayAdapter<String> adptrScaleX,adptrScaleY,adptrKinkX,adptrKinkY;
	public LinearLayout step3TxtLayout,step4TxtLayout,step6TxtLayout;

	/**
	 * The final sizes are set before the layout is inflated because loadContainer sizes the canvas
	 * from BLOCK_SIZE and draws the median border with STROKESIZE.
	 */
	public CustomView(Context context) {
		super(context);
		BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50);
		 STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);
		 VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);
		 TEXT_SIZE = MkWidgetUtil.getDpAsPerResolutionX(18);
		 correctAns = 8;
		 tollerentVal = 0;
		 // Placeholder labels 1 to 8 for both axes, shown in step 2 until generateStep3Graph swaps
		 // in returnGraphAxisTxt.
		 initGraphVals = new String[][] {
			{ "1", "2", "3", "4", "5", "6", "7", "8" },
			{ "1", "2", "3", "4", "5", "6", "7", "8" } };
			kinkerrorMsgList = new String[] {
			"The X-axis scale is too small. Points will lie outside the graph sheet.",	
			"The Y-axis scale is too small. Points will lie outside the graph sheet",
			"The X-axis scale is too large. Points will be too close to plot comfortably.",
			"The Y-axis scale is too large. Points will be too close to plot comfortably.",
			"The X-axis kink is too large. You will not be able to plot all points.", 
			"A Kink is needed for the X-axis.",
			
			"The Y-axis kink is too large. You will not be able to plot all points.", 
			"A Kink is needed for the Y-axis.",
			"The X-axis kink is too small. Points will lie outside the graph sheet.",
			"The Y-axis kink is too small. Points will lie outside the graph sheet.",
			"Kink is not needed for the X-axis.",
			"Kink is not needed for the Y-axis.",
			"Set values for all parameters."};
			step5LineCutPoint = new int[] { BLOCK_SIZE * 4, BLOCK_SIZE * 5 };
			step5LineColor = Color.parseColor("#f3a420");
		 finalAnsString = "Therefore, the median rate of inflation is 8%.";
		this.myCtx = context;
		// The inflated layout is added to this view before loadContainer, because loadContainer
		// finds every child with findViewById on this view.
		LayoutInflater inflater = (LayoutInflater) context	.getSystemService("layout_inflater");
		rootContainer = (RelativeLayout) inflater .inflate(R.layout.cbse_g10_s01_l14_t04_sc02, null);
		addView(rootContainer);

		loadContainer();
		// Stored in a static field, so it replaces any earlier listener. When the screen is
		// destroyed it calls disposeAll and then releases the main media player.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}

		};
		MediaHelper.playAudio("cbse_g10_s01_l14_4_02");
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Enables all twelve keypad keys. Android does not call a view's OnTouchListener while the
	 * view is disabled, so the keys ignore taps until this runs, even though their listeners stay
	 * attached.
	 */
	private void activateKeyboard() {
		digittextView1.setEnabled(true);
		digittextView2.setEnabled(true);
		digittextView3.setEnabled(true);
		digittextView4.setEnabled(true);
		digittextView5.setEnabled(true);
		digittextView6.setEnabled(true);
		digittextView7.setEnabled(true);
		digittextView8.setEnabled(true);
		digittextView9.setEnabled(true);
		digittextView0.setEnabled(true);
		digittextViewd.setEnabled(true);
		digittextViewbackSpace.setEnabled(true);

	}

	/**
	 * Lines are undirected here: a line dragged from A to B is found whether it is asked for as
	 * (A, B) or (B, A). Each entry of linrVerIds is scanned, so an empty map gives false.
	 */
	private boolean checkLinePresent(int fromID,int toId ) {
		int[] lineIdPrs;		
		for(int lveIds:linrVerIds.keySet()){
			lineIdPrs = linrVerIds.get(lveIds);
			if(  (lineIdPrs[0] == fromID  && lineIdPrs[1] == toId) || (lineIdPrs[0] == toId && lineIdPrs[1] == fromID )){
				return true;
			}			
		}
		return false;
	}
	/**
	 * Runs when the feedback button is pressed after a check or a shown answer. A correct step
	 * advances by calling the next generateStep. A wrong step unlocks only the inputs that were
	 * wrong, and correct ones keep their locked, marked state. Step 6 has no later step, so a
	 * correct answer there ends the exercise.
	 */
	private void closeRespAction(){
		switch (curStepNo) {
		case 1:
			if(!isCorrectStep){
				// The step 1 answer positions are 3, 3, 2, 1 and 0 of {"12","18","30","36"}, that
				// is 36, 36, 30, 18 and 12. Only spinners off those positions are re-enabled, and
				// they get back the background initSpinnersStep1 gave them.
				if(step1row1Spinner.getSelectedItemPosition() != 3){
					step1row1Spinner.setEnabled(true);
					step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08")));
				}
				if(step1row2Spinner.getSelectedItemPosition() != 3){
					step1row2Spinner.setEnabled(true);
					step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08")));
				}
				if(step1row3Spinner.getSelectedItemPosition() != 2){
					step1row3Spinner.setEnabled(true);
					step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08")));
				}
				if(step1row4Spinner.getSelectedItemPosition() != 1){
					step1row4Spinner.setEnabled(true);
					step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08")));
				}
				if(step1row5Spinner.getSelectedItemPosition() != 0){
					step1row5Spinner.setEnabled(true);
					step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08")));
				}
			}else{
				generateStep2();
			}
		break;
		case 2:
			// A count of 4 means that spinner still shows its "Select Answer" entry. With
			// isCorrectStep true and every placeholder gone, the inner test always takes its else
			// branch and starts step 3. Any other case re-enables all four spinners with their
			// starting background.
			if(isCorrectStep && adptrScaleX.getCount() !=4  && adptrKinkX.getCount() !=4 && adptrScaleY.getCount() !=4 &&  adptrKinkY.getCount() != 4 ){
			if(!isCorrectStep){
				if(spnrScaleX.getSelectedItemPosition() != 0){
					spnrScaleX.setEnabled(true);
					spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_02")));
				}
				if(spnrKinkX.getSelectedItemPosition() != 1){
					spnrKinkX.setEnabled(true);
					spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_02")));
				}
				if(spnrScaleY.getSelectedItemPosition() != 2){
					spnrScaleY.setEnabled(true);
					spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_02")));
				}
				if(spinnerKinkY.getSelectedItemPosition() != 0){
					spinnerKinkY.setEnabled(true);
					spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(),	MediaHelper.loadImage("t2_08_02")));
				}
			} else {
				generateStep3();
			}
			}else{
				spnrScaleX.setEnabled(true);
				spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(),
						MediaHelper.loadImage("t2_08_02")));
				spnrKinkX.setEnabled(true);
				spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(),
						MediaHelper.loadImage("t2_08_02")));
				spnrScaleY.setEnabled(true);
				spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(),
						MediaHelper.loadImage("t2_08_02")));
			
				spinnerKinkY.setEnabled(true);
				spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(),
						MediaHelper.loadImage("t2_08_02")));
			
			}
			break;
		case 3:
			// The canvas is re-enabled either way. After a wrong attempt the plotted points stay,
			// so wrong ones can be tapped away and replotted.
			canvasLayout.setEnabled(true);
			if(isCorrectStep){
				generateStep4(true);
			}
			break;
		case 4:
			if(!isCorrectStep){
				canvasLayout.setEnabled(true);
				// Only lines marked wrong are removed from the layout and from both maps, so the
				// learner redraws just the missing segments. SparseArray.remove takes an int, so
				// the Integer is unboxed, while HashMap.remove receives it as an object key.
				if(incorrectLineList != null && incorrectLineList.size()  > 0) {
					for(int a = 0;a < incorrectLineList.size();a++){
						vertexLayout.removeView(findViewById(incorrectLineList.get(a)));
						linePosArr.remove(incorrectLineList.get(a));
						linrVerIds.remove(incorrectLineList.get(a));
					}
				}
			}else {
				generateStep5();
			}
			break;
		case 5:
			canvasLayout.setEnabled(true);
			if(isCorrectStep){
				generateStep6();
			}
			break;
		
		case 6:
			if(!isCorrectStep){
				// A wrong median reopens the field and puts back the blue border in place of the
				// red one evaluateStep6 drew.
				medianeditText.setEnabled(true);
				drawRect(medianeditText, Color.parseColor("#FFFFFF"), Color.parseColor("#408ae0"),STROKESIZE);
			}else{
				// After the last correct answer all three action layouts are dimmed and disabled.
				// The closing sentence is then shown and scrolled into view.
				restartLayout.setEnabled(false);
				restartLayout.setAlpha(0.2f);
				showAnsLayout.setEnabled(false);
				showAnsLayout.setAlpha(0.2f);
				showMyAnsLayout.setEnabled(false);
				showMyAnsLayout.setAlpha(0.2f);
				TextView finalAnstextView = (TextView) findViewById(R.id.finalAnstextView);
				finalAnstextView.setText(finalAnsString);
				finalAnstextView.getParent().requestChildFocus(finalAnstextView, finalAnstextView);
				scrollMySteps( MkWidgetUtil.getDpAsPerResolutionX(130));
			}
			break;
			
		}
	}

	/**
	 * True when arr1 lies within tolVal of the (x, y) pair in arr2 on both axes, as judged by
	 * isPointNearPoint.
	 */
	private boolean compareArr(int[] arr1,int[] arr2,int tolVal){
		if(mathUtilObj.isPointNearPoint(arr1, arr2[0], arr2[1], tolVal, tolVal)){
			return true;
		}
		return false;
	}

	/**
	 * Step 5 version of createDeleteVertex. The touch is snapped into endX and endY by
	 * returnOverlapStep5Vertex. Tapping the existing point removes it; tapping elsewhere adds a
	 * point only when none is tracked, so at most one point exists.
	 */
	private void createDeleteBigVertex(int touchedX, int touchedY) {
		int vertexId;
		if(txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0f, 300, 0);
		}
		vertexId = returnOverlapStep5Vertex(touchedX, touchedY, 0);
		int pad = MkWidgetUtil.getDpAsPerResolutionX(2);
		if(vertexId == -1){
			if(step5VertexCtr < 1){
				canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId,
						vertexColor, new int[] { endX  + VERTEX_RADIUS, ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, endY, pad) }, VERTEX_RADIUS);
				// vertId is post-incremented, so a point added again after a delete gets a new id
				// (5001, 5002 and so on). That is why resetScreen removes by the tracked keys and
				// not only by id 5000.
				step5VertexPosArr.put(vertId++, new int[]{endX, endY});
				step5VertexCtr++;
			}else{
				ToastUtil.showToast(myCtx,"You cannot plot more than 1 point.", 1);
			}
		}else{
			step5VertexCtr--;
			vertexLayout.removeView(findViewById(vertexId));
			step5VertexPosArr.remove(vertexId);
		}
	}
	/**
	 * Toggles a vertex at the grid corner nearest the touch. returnOverlapVertex snaps the touch
	 * into endX and endY and returns the id of a vertex already stored there, which is then
	 * deleted. If it returns -1, a new vertex is added while fewer than maxVertex exist, and past
	 * that limit a toast is shown.
	 */
	private void createDeleteVertex(int touchedX, int touchedY) {
		int vertexId;
		if(txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0f, 300, 0);
		}
		vertexId = returnOverlapVertex(touchedX, touchedY, 0);
		int pad = MkWidgetUtil.getDpAsPerResolutionX(2);
		// A vertex snapped to the top row (endY 0, below one block) gets a 4 dp pad instead of 2
		// dp in the vertical centre calculation.
		if(endY < BLOCK_SIZE){
			pad = MkWidgetUtil.getDpAsPerResolutionX(4);
		}
		if(vertexId == -1){
			if(vertexCtr < maxVertex){

				canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId, vertexColor, new int[] { endX  + VERTEX_RADIUS,
						ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, endY, pad) }, VERTEX_RADIUS);
				// The stored value is the snapped corner, not the drawn centre. Evaluation and
				// line drawing use these corners and add VERTEX_RADIUS only when drawing.
				vertexPosArr.put(vertId++, new int[]{endX, endY});
				vertexCtr++;
			}else{
				ToastUtil.showToast(myCtx,"You cannot plot more than "+maxVertex+" points.", 1);
			}
		}else{
			// Deleting lowers the count, but ids are never reused, because vertId only grows.
			vertexCtr--;
			vertexLayout.removeView(findViewById(vertexId));
			vertexPosArr.remove(vertexId);
		}
	}
	private void deActivateKeyboard() {
		digittextView1.setEnabled(false);
		digittextView2.setEnabled(false);
		digittextView3.setEnabled(false);
		digittextView4.setEnabled(false);
		digittextView5.setEnabled(false);
		digittextView6.setEnabled(false);
		digittextView7.setEnabled(false);
		digittextView8.setEnabled(false);
		digittextView9.setEnabled(false);
		digittextView0.setEnabled(false);
		digittextViewd.setEnabled(false);
		digittextViewbackSpace.setEnabled(false);

	}
	/**
	 * Replaces the view's background with a new rectangle of the given fill and border. It is used
	 * for the median field's blue, green and red states and for a pressed keypad key.
	 */
	private void drawRect(View vw, int solidColorParam, int	strokeColorParam, int strokeWidthParam) {
		GradientDrawable rectangleShape = new GradientDrawable();
		rectangleShape.setShape(GradientDrawable.RECTANGLE);
		rectangleShape.setColor(solidColorParam);
		rectangleShape.setStroke(strokeWidthParam, strokeColorParam);
		vw.setBackground(rectangleShape);
	}
	/**
	 * For each drawn line, looks for a consecutive pair of answer corners (i, i+1) that matches
	 * its two ends within 5 dp, in either order. A match counts the line correct and records it.
	 * With five answer corners there are four pairs, so a line joining corners 1 and 3 matches
	 * none and is recorded as incorrect.
	 */
	private int evaluateLine(int[][] ansArr) {
		int lineId;
		int lineStPos[][];
		int correctLines = 0;
		int tolLen = MkWidgetUtil.getDpAsPerResolutionX(5);
		for(int j=0;j<linePosArr.size();j++){
			lineId = linePosArr.keyAt(j);
			lineStPos = linePosArr.get(lineId);
			int i;
			for(i = 0;i< ansArr.length -1;i++){
				if(compareArr(lineStPos[0], ansArr[i], tolLen) && compareArr(lineStPos[1], ansArr[i+1], tolLen) ||
				   compareArr(lineStPos[0], ansArr[i+1], tolLen) && compareArr(lineStPos[1],ansArr[i], tolLen))
				{
					correctLines++;
					correctLineList.add(lineId);
					break;
				}
			}
			// A match breaks out early with i below length - 1, so only a line that failed every
			// pair leaves i equal to length - 1.
			if(ansArr.length -1 == i){
				incorrectLineList.add(lineId);
			}
		}
		return correctLines;
	}
	
	/**
	 * Compares each of the five spinners with its answer position and locks it with a right or
	 * wrong background. isCorrectStep starts true and only stays true if all five match. The
	 * feedback bar is then sized, coloured and slid in, and the next feedback button tap goes to
	 * closeRespAction.
	 */
	private void evaluateStep1(){
		isCorrectStep = true;
		int value = (step1row1Spinner.getSelectedItemPosition() == 3) ?1:0;
		isCorrectStep = (value == 0)?false:isCorrectStep;
		step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage(value==0?"t2_08_09":"t2_08_10")));
		step1row1Spinner.setEnabled(false);

		value = (step1row2Spinner.getSelectedItemPosition() == 3) ?1:0;
		isCorrectStep = (value == 0)?false:isCorrectStep;
		step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage(value==0?"t2_08_09":"t2_08_10")));
		step1row2Spinner.setEnabled(false);

		value = (step1row3Spinner.getSelectedItemPosition() == 2) ?1:0;
		isCorrectStep = (value == 0)?false:isCorrectStep;
		step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage(value==0?"t2_08_09":"t2_08_10")));
		step1row3Spinner.setEnabled(false);

		value = (step1row4Spinner.getSelectedItemPosition() == 1) ?1:0;
		isCorrectStep = (value == 0)?false:isCorrectStep;
		step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage(value==0?"t2_08_09":"t2_08_10")));
		step1row4Spinner.setEnabled(false);

		value = (step1row5Spinner.getSelectedItemPosition() == 0) ?1:0;
		isCorrectStep = (value == 0)?false:isCorrectStep;
		step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage(value==0?"t2_08_09":"t2_08_10")));
		step1row5Spinner.setEnabled(false);

		bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
		feedBackBtn.setText(isCorrectStep?"NEXT STEP":"RETRY");
		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep?"Well done! Proceed to the next step.":"One or more values are incorrect.");
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep?correctColor:inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0,  300, 0, false);
	}
	
	/**
	 * If any adapter still has four entries, its placeholder was never removed. Only the "Set
	 * values" message is shown then, and no spinner is locked. Otherwise each choice is checked
	 * against the three-entry list left after the placeholder goes: scale X "1" at 0, kink X "5"
	 * at 1, scale Y "6" at 2, and kink Y "Not Applicable" at 0.
	 */
	private void evaluateStep2(){
		isCorrectStep = true;
		int value = 0,noOfErr = 0;
		String resp = "";
		if(adptrScaleX.getCount() ==4  || adptrKinkX.getCount() ==4 || adptrScaleY.getCount() ==4 ||  adptrKinkY.getCount() == 4 ){
			isCorrectStep = false;
			resp = kinkerrorMsgList[ 12 ];
		}else {
			value = (spnrScaleX.getSelectedItemPosition() == 0) ? 1 :0;
			isCorrectStep = (value == 0)	?false : isCorrectStep;
			spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage((value == 0	?"t2_08_03": "t2_08_04"))));
			spnrScaleX.setEnabled(false);
			// Both wrong scale X choices give the same message. Each wrong choice except kink Y
			// also adds a newline, so the messages stack one per line.
			if (value == 0) {
				noOfErr++;
				if(spnrScaleX.getSelectedItemPosition() == 1 ){
					resp += kinkerrorMsgList[ 2];
				}else if(spnrScaleX.getSelectedItemPosition() == 2){
					resp += kinkerrorMsgList[2];
				} 
				resp = SpriteHelper.concat(resp, "\n");
			}

			value = (spnrKinkX.getSelectedItemPosition() == 1) ? 1 :0;
			isCorrectStep = (value == 0)	?false : isCorrectStep;
			spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage((value == 0	? "t2_08_03" : "t2_08_04"))));
			spnrKinkX.setEnabled(false);
			if (value == 0) {
				noOfErr++;
				if (spnrKinkX.getSelectedItemPosition() == 0	) {
					resp = app.helpers.ViewHelper.newBuilder(resp)
																			.append(kinkerrorMsgList[5]).toString();
				} else if (spnrKinkX.getSelectedItemPosition() == 2) {
					resp = app.helpers.ViewHelper.newBuilder(resp)
																			.append(kinkerrorMsgList[4]).toString();
				}
				resp = SpriteHelper.concat(resp, "\n");
			}

			value = (spnrScaleY.getSelectedItemPosition() == 2) ? 1 :0;
			isCorrectStep = (value == 0)	?false : isCorrectStep;
			spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage((value == 0	?"t2_08_03": "t2_08_04"))));
			spnrScaleY.setEnabled(false);
			if (value == 0) {
				noOfErr++;
				if (spnrScaleY.getSelectedItemPosition() == 0) {
					resp = app.helpers.ViewHelper.newBuilder(resp)
									.append(kinkerrorMsgList[1]).toString();
				} else if (spnrScaleY.getSelectedItemPosition() == 1) {
					resp = app.helpers.ViewHelper.newBuilder(resp)
									.append(kinkerrorMsgList[1]).toString();
				}
				resp = SpriteHelper.concat(resp, "\n");
			}

			value = (spinnerKinkY.getSelectedItemPosition() == 0) ? 1 :0;
			isCorrectStep = (value == 0)	?false : isCorrectStep;
			spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage((value == 0	?"t2_08_03":"t2_08_04"))));
			spinnerKinkY.setEnabled(false);
			if (value == 0) {
				if (spinnerKinkY.getSelectedItemPosition() == 1) {
					resp = app.helpers.ViewHelper.newBuilder(resp)
									.append(kinkerrorMsgList[9]).toString();
				} else if (spinnerKinkY.getSelectedItemPosition() == 2) {
					resp = app.helpers.ViewHelper.newBuilder(resp)
									.append(kinkerrorMsgList[9]).toString();
				}
				noOfErr++;
			}
		}
		// When all four choices are wrong the message runs to four lines, so the bar is made
		// taller.
		bottomFeedbacklayout.getLayoutParams().height = (noOfErr > 3) ? MkWidgetUtil.getDpAsPerResolutionX(114)	: MkWidgetUtil.getDpAsPerResolutionX(90);
		feedbackTextView.setTextColor(Color.WHITE);
		feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");
		feedbackTextView.setText(isCorrectStep ? "Well done! You have successfully set the scales and kinks. Proceed to the next step."	: resp);
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor	: inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}
	
	private void evaluateStep3(){
		evaluateVertex(true);
	}
	
	/**
	 * Locks the canvas and checks the joined lines against the five corners from
	 * retAnsVertexPos(true). The step passes only with four correct lines and none wrong. Because
	 * checkLinePresent blocks a second line between the same two vertices, four correct lines
	 * cover all four segments. Each line is then coloured green or red.
	 */
	private void evaluateStep4(boolean showResp){
			isCorrectStep = false;
			canvasLayout.setEnabled(false);
			int[][] realAnsVars = retAnsVertexPos(true);
			String resp = "";
			// Fresh lists on every check, so the colouring and the removal in closeRespAction
			// reflect only this attempt.
			incorrectLineList = new ArrayList<Integer>();
			correctLineList = new ArrayList<Integer>();
			if(linePosArr.size() == 0){
					resp = "You have not joined any points." ;
			} else {
		 			int totCorrectLines = evaluateLine(realAnsVars);
					resp = "You have not joined the points correctly. Join them in the right order." ;
					isCorrectStep  = (  totCorrectLines == realAnsVars.length -1 && incorrectLineList.size() == 0 ) ? true : false;
			}
			for(int i=0;i<incorrectLineList.size();i++){
				((LineView)findViewById(incorrectLineList.get(i))).setColors(inCorrectColor);
			}
			for(int i=0;i<correctLineList.size();i++){
				((LineView)findViewById(correctLineList.get(i))).setColors(correctColor);
			}
			bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
			feedBackBtn.setText(isCorrectStep?"NEXT STEP":"RETRY");
			feedbackTextView.setTextColor(Color.WHITE);
			feedbackTextView.setText(isCorrectStep?"Well done! Proceed to the next step. ":resp);
			bottomFeedbacklayout.setBackgroundColor(isCorrectStep?correctColor:inCorrectColor);
			AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0,  300, 0, false);
		}
	/**
	 * The single point must sit exactly at (0, 5 blocks), the y-axis corner whose label
	 * insertAxesText sets to "18" in step 3. An exact comparison works because positions are
	 * snapped to block multiples. On a match, two guide lines with the fixed ids 5500 and 5501 are
	 * drawn, and resetScreen relies on those ids.
	 */
	private void evaluateStep5(){
		isCorrectStep = false;
		String  resp;
		canvasLayout.setEnabled(false);
		int[] realAns = {0,BLOCK_SIZE *5};
		if(step5VertexPosArr.size() == 0){
			resp = "You have not plotted the point.";;
		}else if (step5VertexPosArr.size() ==1){
			int[] vertPos = step5VertexPosArr.get(step5VertexPosArr.keyAt(0));
			if(vertPos[0] == realAns[0] && vertPos[1] == realAns[1]){
				((CircleView)findViewById(step5VertexPosArr.keyAt(0))).setColors(correctColor);
				isCorrectStep = true;
				canvasObj.addLineViewWithId(myCtx, vertexLayout, 5500, new int[][]{{realAns[0]+VERTEX_RADIUS,realAns[1]+VERTEX_RADIUS},{step5LineCutPoint[0] + VERTEX_RADIUS,step5LineCutPoint[1] + VERTEX_RADIUS}}, step5LineColor,STROKESIZE);
				// The vertical guide runs from the bend point down to 8 blocks plus radius and
				// stroke, which is the bottom edge of the 8-block plotting area.
				canvasObj.addLineViewWithId(myCtx, vertexLayout, 5501, new int[][]{{step5LineCutPoint[0] + VERTEX_RADIUS,step5LineCutPoint[1] + VERTEX_RADIUS},{step5LineCutPoint[0] + VERTEX_RADIUS,BLOCK_SIZE * 8 + VERTEX_RADIUS + STROKESIZE}}, step5LineColor,STROKESIZE);
				 resp = "The point location is incorrect.";
				
			}else{
				((CircleView)findViewById(step5VertexPosArr.keyAt(0))).setColors(inCorrectColor);
				resp = "The point location is incorrect.";
			}
		}else{
			resp = "You have not tapped the correct point on the Y axis.";
		}
		feedbackTextView.setTextColor(Color.WHITE);
		feedBackBtn.setText(isCorrectStep?"NEXT STEP":"RETRY");
		feedbackTextView.setText(isCorrectStep?"Well done! Proceed to the next step.":resp);
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep?correctColor:inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0,  300, 0, false);
	}
	/**
	 * An empty field or a lone "." counts as no value. Otherwise the text is parsed, rounded
	 * through formatDecimal and accepted only within tollerentVal of 8, so "8", "8.0" and "08"
	 * pass and the field is rewritten to "8". A correct answer hides the feedback button and calls
	 * closeRespAction right away, since there is no next step to wait for.
	 */
	private void evaluateStep6(){
		medianeditText.setEnabled(false);
		String resp = "You have not entered any value." ;
		String editTxtVal = medianeditText.getText().toString();
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		if(editTxtVal.length() != 0 && !editTxtVal.equalsIgnoreCase(".")){
			float confCorAns = 8;
			float updVal =  Float.valueOf(editTxtVal);
			updVal= Float.valueOf(mathUtilObj.formatDecimal(updVal));
			if(updVal - tollerentVal <= confCorAns &&  updVal + tollerentVal >= confCorAns){
				isCorrectStep = true;
				medianeditText.setText("8");
			}else{
				resp = "That is not correct.";
			}
		}
		if(isCorrectStep){
			feedBackBtn.setEnabled(false);
			feedBackBtn.setVisibility(View.INVISIBLE);
			drawRect(medianeditText, Color.parseColor("#FFFFFF"), correctColor,STROKESIZE);
			closeRespAction();
		}else{
			feedBackBtn.setText("RETRY");
			drawRect(medianeditText, Color.parseColor("#FFFFFF"), inCorrectColor,STROKESIZE);
		}
		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep?"Great work! You successfully solved this problem.":resp);
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep?correctColor:inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0,  300, 0, false);
	}
	/**
	 * Fails at once when no points, or a count other than five, are plotted. With five, each point
	 * is matched against any answer corner within 5 dp and coloured. Tapping an existing point
	 * deletes it, so the five points sit on distinct corners, and five matches means every answer
	 * corner is covered.
	 */
	private void evaluateVertex(boolean showResp){
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		int[][] realAnsVars = retAnsVertexPos(true);
		int verCorrect = 0;
		String resp = "";
		boolean validPt = false;
		int checkOff = MkWidgetUtil.getDpAsPerResolutionX(5);
		if(vertexPosArr.size() == 0){
			resp="You have not plotted any point.";
		}else if(vertexPosArr.size() != realAnsVars.length){
			resp="You have not plotted all the points correctly.";
		}
		else{
				int[] vertexPos;
				for(int i=0;i<vertexPosArr.size();i++){
					vertexPos = vertexPosArr.get(vertexPosArr.keyAt(i));
					validPt = false;
					for(int j=0;j<realAnsVars.length;j++){
						if(mathUtilObj.isPointNearPoint(realAnsVars[j], vertexPos[0], vertexPos[1], checkOff, checkOff)){
							validPt = true;
							verCorrect++;
							break;
						}
					}
					if(validPt){
						((CircleView)findViewById(vertexPosArr.keyAt(i))).setColors(correctColor);
					}else{
						((CircleView)findViewById(vertexPosArr.keyAt(i))).setColors(inCorrectColor);
					}
				}
				resp = "One or more of the point locations are incorrect.";
				isCorrectStep = (verCorrect == realAnsVars.length) ?true:false;
				
		}
		bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
		feedBackBtn.setText(isCorrectStep?"NEXT STEP":"RETRY");
		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep?"Well done! Proceed to the next step.":
			resp);
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep?correctColor:inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0,  300, 0, false);
	}
	/**
	 * Sets the hint text and places its box: hintDim is the size in pixels, and hintMarginY is the
	 * top margin in dp before scaling, centred horizontally. Callers fade it in afterwards.
	 */
	private void generateHint(int[] hintDim,int hintMarginY, String hintText){
		RelativeLayout.LayoutParams lprms;
		mathUtilObj.setStyledText(myCtx, txtVwHint, hintText,
				18, 'I', false);
		lprms = new RelativeLayout.LayoutParams(hintDim[0], hintDim[1]);
		lprms.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(hintMarginY), 0, 0);
		lprms.addRule(RelativeLayout.CENTER_HORIZONTAL);
		txtVwHint.setLayoutParams(lprms);
	}

	private void generateStep1() {
		curStepNo = 1;
		initSpinnersStep1();
	}
	/**
	 * Swaps the question text for the table title, shows the step 1 table image, enlarges the step
	 * layouts to fit the graph panel, builds it and scrolls to the step 2 text.
	 */
	private void generateStep2() {
		curStepNo = 2;
		findViewById(R.id.questiontxtview).setVisibility(View.INVISIBLE);
		findViewById(R.id.tableTitletxtview).setVisibility(View.VISIBLE);
		
		step1TableImglayout.setVisibility(View.VISIBLE);
		secondStepLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(114);
		thirdLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(554);
		generateStep2Graph();
		LinearLayout step2TxtLayout = (LinearLayout) findViewById(R.id.step2TxtLayout);
		scrollMySteps( ViewHelper.requestFocusAndGetDp(step2TxtLayout, step2TxtLayout, step2TxtLayout, 300));
	}
	
	/**
	 * Each option list starts with a "Select Answer" placeholder. SpinnerTouchListener removes it
	 * on first touch, and evaluateStep2 uses a count of four to see that it is still there. The
	 * kink flags record which axis the answer gives a kink, and generateStep3Graph reads them.
	 */
	private void generateStep2Graph(){
		findViewById(R.id.graphPanel).setVisibility(View.VISIBLE);
		isKinkX = true;
		isKinkY = false;
		spnrOptionsArr = new String[][]{
				{"Select Answer","1","2","3"},
				{"Select Answer","Not Applicable","5","6"},
				{"Select Answer","1","3","6"},
				{"Select Answer","Not Applicable","2","3"}
		};
		txtVwUnitY.setX(MkWidgetUtil.getDpAsPerResolutionX(-100));
		mathUtilObj.setStyledText(myCtx, txtVwUnitX, "Lower class limits",
				16, 'B', false);
		mathUtilObj.setStyledText(myCtx, txtVwUnitY,
				"More than cumulative frequencies", 16, 'B', false);
		mathUtilObj.setStyledText(myCtx, (TextView) findViewById(R.id.textViewXAxisHdr), "X-axis (Lower class limits)",
				20, 'R', false);
		mathUtilObj.setStyledText(myCtx, (TextView) findViewById(R.id.textViewYAxisHdr),
				"Y-axis (More than cumulative frequencies)", 20, 'R', false);
		canvasAxesLayout = (RelativeLayout) findViewById(R.id.canvasAxesLayout);
		// Axis ends are in dp and scaled. The y axis runs at x 76 from 8 to 429, and the x axis at
		// y 429 from 76 to 508, so the two meet at the origin.
		yaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs((new int[][]{{76,8},{76,429}})),
				Color.parseColor("#42A5F5"), STROKESIZE);
		findViewById(R.id.imageViewKinkX).setVisibility(View.INVISIBLE);
		findViewById(R.id.imageViewKinkY).setVisibility(View.INVISIBLE);
		xaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][]{{76,429},{508,429}}),
				Color.parseColor("#42A5F5"), STROKESIZE);
		initSpinnersValues(spnrOptionsArr);
		insertAxesText(graphLayout, initGraphVals, true);

	}
	/**
	 * Copies the finished graph panel into the step 2 image so the history stays visible, then
	 * reuses the live graph for plotting.
	 */
	private void generateStep3() {
		curStepNo = 3;

		mathUtilObj.copyViewToImage(findViewById(R.id.graphPanel), secondStepImgView);
		secondStepLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(614);
		step3TxtLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, MkWidgetUtil.getDpAsPerResolutionX(114)));
		((RelativeLayout) findViewById(R.id.thirdStepLayout)).getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(654);
		 generateStep3Graph(true);
		 LinearLayout step3TxtLayout = (LinearLayout) findViewById(R.id.step3TxtLayout);
		 scrollMySteps( ViewHelper.requestFocusAndGetDp(step3TxtLayout, step3TxtLayout, step3TxtLayout, 300));
		 		
	}
	
	/**
	 * Puts the real scale labels on the axes. When animated, it fades the graph in and redraws the
	 * kinked axis: the x axis now starts at 102 instead of 76, leaving a gap for the kink image.
	 * It then allows up to five points in a fresh vertexPosArr and attaches the canvas touch
	 * handler.
	 */
	private void generateStep3Graph(boolean isNeedAnim){
		 vertId = isNeedAnim?3000:3500;
		vertexCtr = 0;
		insertAxesText(graphLayout, returnGraphAxisTxt(), false);
		if(isNeedAnim){
			graphLayout.setAlpha(1f);
			AnimationUtil.fadeView(graphLayout, 0.3f, 1.0f, 300, 0);
			AnimationUtil.fadeView (findViewById(R.id.contentLayout1), 1f, 0f, 300, 0);
			if(isKinkX){
				findViewById(R.id.imageViewKinkX).setVisibility(View.VISIBLE);
				canvasAxesLayout.removeView(xaxisLine);
				xaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs((new int[][]{{102,429},{508,429}})),
						Color.parseColor("#42A5F5"), STROKESIZE);
			}
			if(isKinkY){
				findViewById(R.id.imageViewKinkY).setVisibility(View.VISIBLE);
				canvasAxesLayout.removeView(yaxisLine);
				yaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs((new int[][]{{76,8},{76,403}})),
						Color.parseColor("#42A5F5"), STROKESIZE);
			}
		}
		maxVertex = 5;
		canvasLayout.setEnabled(true);
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		vertexPosArr  = new SparseArray<int[]>();
		vertexColor = Color.parseColor("#27333b");
		generateHint(mathUtilObj.scaleDpArray(new int[]{240,52}), 192, "To delete a plotted point, tap it.");
		if(txtVwHint.getVisibility() == View.INVISIBLE && isNeedAnim){
			AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);
		}
		
	}
	
	/**
	 * Copies the plotted graph into thirdStepImgView. The layout height grows with += so each new
	 * step fits below the earlier ones.
	 */
	private void generateStep4(Boolean isNeedAnim) {
		curStepNo = 4;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout),  thirdStepImgView);
		RelativeLayout.LayoutParams step4Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MkWidgetUtil.getDpAsPerResolutionX(114));
		step4Params.addRule(RelativeLayout.BELOW, thirdStepImgView.getId());
		step4TxtLayout.setLayoutParams(step4Params);
		((RelativeLayout) findViewById(R.id.thirdStepLayout)).getLayoutParams().height += MkWidgetUtil.getDpAsPerResolutionX(654);
		generateStep4Graph(true);
		LinearLayout step4TxtLayout = (LinearLayout) findViewById(R.id.step4TxtLayout);
		scrollMySteps( ViewHelper.requestFocusAndGetDp(step4TxtLayout, step4TxtLayout, step4TxtLayout, 300));
	}
	/**
	 * Starts empty line maps, and ids begin at 4000. The step 3 vertices are recoloured from their
	 * green or red check colours back to vertexColor, so only lines show feedback in step 4.
	 */
	private void generateStep4Graph(boolean isNeedAnim){
			lineId = isNeedAnim?4000:4500;
			linePosArr = new SparseArray<int[][]>();
			linrVerIds = new HashMap<Integer, int[]>();
			canvasLayout.setEnabled(true);
			canvasLayout.setOnTouchListener(new CanvasTouchListener());
			generateHint(mathUtilObj.scaleDpArray(new int[]{264,64}), 192, "To join two points, tap a point\nand drag till the another point.");
			if(txtVwHint.getVisibility() == View.INVISIBLE && isNeedAnim){
				AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);
			}
			for(int j=0;j<vertexPosArr.size();j++){
				((CircleView)findViewById(vertexPosArr.keyAt(j))).setColors( vertexColor );
			}
		}
	/**
	 * Copies the joined graph into fourthStepImgView, grows the layout and prepares the
	 * single-point step. The scroll target is focused before the fixed 200 dp scroll.
	 */
	private void generateStep5() {
		curStepNo = 5;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout), fourthStepImgView);
		RelativeLayout.LayoutParams step5Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MkWidgetUtil.getDpAsPerResolutionX(214));
		step5Params.addRule(RelativeLayout.BELOW, fourthStepImgView.getId());
		step5TxtLayout.setLayoutParams(step5Params);
		((RelativeLayout) findViewById(R.id.thirdStepLayout)).getLayoutParams().height += MkWidgetUtil.getDpAsPerResolutionX(754);
		;
		canvasLayout.setEnabled(true);
		 generateStep5Graph();
		View scrollToView = (RelativeLayout) findViewById(R.id.step5TxtLayout);
		scrollToView.getParent().requestChildFocus(scrollToView, scrollToView);
		scrollMySteps(MkWidgetUtil.getDpAsPerResolutionX(200));
	}
	/**
	 * The step 3 vertices and step 4 lines stay on vertexLayout. Only step 5 state is reset, and
	 * point ids start at 5000.
	 */
	private void generateStep5Graph(){
			step5VertexCtr=0;
			vertId = 5000;
			step5VertexPosArr  = new SparseArray<int[]>();
			generateHint(mathUtilObj.scaleDpArray(new int[]{240,52}), 192, "To delete a plotted point, tap it.");
			if(txtVwHint.getVisibility() == View.INVISIBLE){
				AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);
			}
		}
	private void generateStep6(){
		curStepNo = 6;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout), fifthStepImgView);
		RelativeLayout.LayoutParams step6Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MkWidgetUtil.getDpAsPerResolutionX(114));
		step6Params.addRule(RelativeLayout.BELOW, fifthStepImgView.getId());
		step6TxtLayout.setLayoutParams(step6Params);
		((RelativeLayout) findViewById(R.id.thirdStepLayout)).getLayoutParams().height += MkWidgetUtil.getDpAsPerResolutionX(654);
		generateStep6Graph();
		LinearLayout step6TxtLayout = (LinearLayout) findViewById(R.id.step6TxtLayout);
		scrollMySteps( ViewHelper.requestFocusAndGetDp(step6TxtLayout, step6TxtLayout, step6TxtLayout, 300));
	}
	/**
	 * Marks point A at step5LineCutPoint with the fixed ids 5502 (dot) and 5503 (label). It then
	 * fades in the median field and focuses it.
	 */
	private void generateStep6Graph(){
		int viewID = 5503;
		int color = Color.parseColor("#bd10e0");
		int pad = MkWidgetUtil.getDpAsPerResolutionX(2);
		canvasObj.addArcViewWithId(myCtx, vertexLayout, 5502, color, new int[]{ step5LineCutPoint[0] + VERTEX_RADIUS , ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, step5LineCutPoint[1], pad)}, VERTEX_RADIUS);
		canvasObj.addLabeledGrid(myCtx, vertexLayout, viewID, new Integer[][] { { SpriteHelper.multiplyAdd(VERTEX_RADIUS, 2, step5LineCutPoint[0])
				, step5LineCutPoint[1] + VERTEX_RADIUS } }, new String[] { "A" }, color, (int)MediaHelper.getTextSizePx(26));
		AnimationUtil.fadeView(editTextAreaLayout, 0.0f , 1.0f, 200, 200);
		medianeditText.setEnabled(true);
		medianeditText.requestFocus();
	}
	/**
	 * Gives the spinner its dropdown layout, background and adapter, enables it and attaches
	 * SpinnerTouchListener. For the step 1 spinners that listener's switch falls to its default
	 * branch, so the adapter the five rows share keeps all four values.
	 */
	private void initSpinner(Spinner spnr, ArrayAdapter<String> adptr,String imgReqName) {
		adptr.setDropDownViewResource(R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout);
		spnr.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(imgReqName)));
		spnr.setAdapter(adptr);
		spnr.setEnabled(true);
		spnr.setOnTouchListener(new SpinnerTouchListener());
	}
	/**
	 * Sizes each row's spinner to 64 by 36 dp, centred. The five spinners share one adapter and
	 * have no placeholder, so each starts on "12" at position 0, which is also row 5's answer.
	 */
	private void initSpinnersStep1(){
		step1row1Spinner = (Spinner) findViewById(R.id.spinnerOptionr1);
		step1row2Spinner = (Spinner) findViewById(R.id.spinnerOptionr2);
		step1row3Spinner = (Spinner) findViewById(R.id.spinnerOptionr3);
		step1row4Spinner = (Spinner) findViewById(R.id.spinnerOptionr4);
		step1row5Spinner = (Spinner) findViewById(R.id.spinnerOptionr5);
		int top=0;
		int right=0,left=0;
		int btm=0;
		 int w = MkWidgetUtil.getDpAsPerResolutionX(64);
		 int h = MkWidgetUtil.getDpAsPerResolutionX(36);
		 step1row1Spinner.setLayoutParams(retViewParams(w,h,left,top,right,btm));
		 step1row2Spinner.setLayoutParams(retViewParams(w,h,left,top,right,btm));
		 step1row3Spinner.setLayoutParams(retViewParams(w,h,left,top,right,btm));
		 step1row4Spinner.setLayoutParams(retViewParams(w,h,left,top,right,btm));
		 step1row5Spinner.setLayoutParams(retViewParams(w,h,left,top,right,btm));

		 ArrayAdapter<String> adptr = new ArrayAdapter<String>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,
				Arrays.asList(new String[]{"12","18","30","36"}));
			initSpinner(step1row1Spinner, adptr, "t2_08_08");
			initSpinner(step1row2Spinner, adptr, "t2_08_08");
			initSpinner(step1row3Spinner, adptr, "t2_08_08");
			initSpinner(step1row4Spinner, adptr, "t2_08_08");
			initSpinner(step1row5Spinner, adptr, "t2_08_08");
	}

	/**
	 * The options are copied into new ArrayLists because ArrayAdapter.remove changes the backing
	 * list, and a list from Arrays.asList cannot shrink. Each call makes new adapters, which
	 * restores the placeholders; resetStep2 relies on this. The rows of optionval are taken as
	 * scale X, kink X, scale Y and kink Y.
	 */
	private void initSpinnersValues(String[][] optionval ) {
			
			ArrayList<String> list1 = new ArrayList<String>();
			ArrayList<String> list2 = new ArrayList<String>();
			ArrayList<String> list3 = new ArrayList<String>();
			ArrayList<String> list4 = new ArrayList<String>();
			list1.addAll(Arrays.asList(optionval[0]));
			list2.addAll(Arrays.asList(optionval[1]));
			list3.addAll(Arrays.asList(optionval[2]));
			list4.addAll(Arrays.asList(optionval[3]));
			adptrScaleX = new ArrayAdapter<String>(myCtx,R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, list1);
			initSpinner(spnrScaleX, adptrScaleX, "t2_08_02");
			adptrScaleY = new ArrayAdapter<String>(myCtx,R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, list3);
			initSpinner(spnrScaleY, adptrScaleY, "t2_08_02");
			adptrKinkX = new ArrayAdapter<String>(myCtx,	R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,list2);
			adptrKinkY = new ArrayAdapter<String>(myCtx,R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, list4);
			initSpinner(spnrKinkX, adptrKinkX, "t2_08_02");
			initSpinner(spinnerKinkY, adptrKinkY, "t2_08_02");
		}
	 
	/**
	 * Builds eight y labels read from the end of axisTxtParam[1], so the last value sits at the
	 * top, plus a "0" at the origin, and eight x labels from axisTxtParam[0]. Each label is
	 * shifted by a padding chosen by its length. The groups use ids 101 and 102, and the old ones
	 * are removed first, so calling this again replaces the labels instead of stacking them.
	 */
	private void insertAxesText(RelativeLayout layoutObj, String[][] axisTxtParam, boolean isScaleExp) {
		int gpId = 101;
		int[] leftPad = null;
		String[] yUnits = new String[9];
		String[] xUnits = new String[8];
		Integer s1[][] = new Integer[9][2];
		Integer s2[][] = new Integer[8][2];
		leftPad = mathUtilObj.scaleDpArray(new int[] { 16, 20, 24, 28, 32, 36});
		int[] lftPadTxt = mathUtilObj.scaleDpArray(new int[] {24, 18, 12, 6, 0 });		

		int i = 0;
		for (i = 0; i < 8; i++) {
			yUnits[i] = axisTxtParam[1][axisTxtParam[0].length - 1 - i];
			// The label length picks the padding, so y labels must be one to five characters long
			// and x labels one to six. With the step 3 labels, row 0 is "48", so its x is
			// lftPadTxt[1] plus half a block, and row i sits i blocks below the first row at 36
			// dp.
			s1[i][0] = (yUnits[i].length() > 0 ? lftPadTxt[yUnits[i].length() - 1]: lftPadTxt[0]) + BLOCK_SIZE / 2;
			s1[i][1] = BLOCK_SIZE * i + MkWidgetUtil.getDpAsPerResolutionX(36);

			xUnits[i] = axisTxtParam[0][i];
			// X label i sits i + 2 blocks in plus 42 dp, less a length-based pad. A two-character
			// label such as "10" uses leftPad[1].
			s2[i][0] = BLOCK_SIZE * (i + 2)
					+MkWidgetUtil.getDpAsPerResolutionX(42)
					- (xUnits[i].length() > 0 ? leftPad[xUnits[i].length() - 1]
							: leftPad[0]);
			s2[i][1] = MkWidgetUtil.getDpAsPerResolutionX(456);

		}
		// After the loop i is 8, so the ninth y slot holds the "0" at a fixed x, placed below the
		// last row.
		yUnits[i] = "0";
		s1[i][0] = MkWidgetUtil.getDpAsPerResolutionX(64);
		s1[i][1] = SpriteHelper.divideAdd(BLOCK_SIZE, 4,  s1[i - 1][1] + BLOCK_SIZE);
		layoutObj.removeView(findViewById(gpId));
		layoutObj.removeView(findViewById(gpId+1));
		canvasObj.addLabeledGridTyped(myCtx, layoutObj, gpId,s1, yUnits, txtColor, TEXT_SIZE, 255,  DrawHelper.loadTypeface(mathUtilObj, myCtx, 'R',canvasObj ));
		canvasObj.addLabeledGridTyped(myCtx, layoutObj, gpId+1, s2, xUnits, txtColor, TEXT_SIZE, 255,  DrawHelper.loadTypeface(mathUtilObj, myCtx, 'R',canvasObj ));
	
	}
	/**
	 * Looks up every view, attaches the listeners, sets colours and the geometry of the graph
	 * area, fills the static texts and finally starts step 1. It must run after the layout is
	 * added, and generateStep1 comes last because step 1 uses views found here.
	 */
	private void loadContainer(){
		commObj = MyCommonMethods.getInstance(myCtx);
		canvasObj = ViewFactory.getInstance(myCtx);
		mathUtilObj = WidgetHelper.getInstance();
		feedbackBtnUp = new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_02_01"));
		feedbackBtnDown = new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_02_02"));
		restartLayout = (LinearLayout) findViewById(R.id.restartLayout);
		restartLayout.setOnClickListener(new MyButtonClickListener());
		showAnsLayout = (LinearLayout) findViewById(R.id.showAnsLayout);
		showAnsLayout.setOnClickListener(new MyButtonClickListener());
		showMyAnsLayout = (LinearLayout) findViewById(R.id.showMyAnsLayout);
		showMyAnsLayout.setOnClickListener(new MyButtonClickListener());
		bottomFeedbacklayout =(RelativeLayout) findViewById(R.id.bottomFeedbacklayout);
		feedBackBtn = (Button)findViewById(R.id.feedBackBtn);
		feedBackBtn.setOnTouchListener(new MyButtonTouchListener() );
		feedBackBtn.setOnClickListener( new MyButtonClickListener());
		feedbackTextView = (TextView)findViewById(R.id.feedbackTextView);
		stepsScrollView = (VerticalScrollView) findViewById(R.id.stepsScrollView);
		step1TableImglayout= (RelativeLayout)findViewById(R.id.step1TableImglayout);
		secondStepLayout = (RelativeLayout) findViewById(R.id.secondStepLayout);
		secondStepImgView = (ImageView) findViewById(R.id.secondStepImgView);
		thirdStepImgView= (ImageView) findViewById(R.id.thirdStepImgView);
		fourthStepImgView= (ImageView) findViewById(R.id.fourthStepImgView);
		fifthStepImgView=(ImageView) findViewById(R.id.fifthStepImgView);
		kinkRespArr = new boolean[3];
		thirdLayout =(RelativeLayout) findViewById(R.id.thirdStepLayout);
		step3TxtLayout= (LinearLayout)findViewById(R.id.step3TxtLayout);
		step4TxtLayout= (LinearLayout)findViewById(R.id.step4TxtLayout);
		step6TxtLayout= (LinearLayout)findViewById(R.id.step6TxtLayout);
		
		step5TxtLayout= (RelativeLayout)findViewById(R.id.step5TxtLayout);
		((TextView)findViewById(R.id.step5Hinttxtview4)).setText("Mark point A on the ogive such that its ordinate is 18. \nTap the correct value on the Y-axis to locate the point A.");
		graphPanel = (RelativeLayout)findViewById(R.id.graphPanel);
		editTextAreaLayout = (RelativeLayout)findViewById(R.id.editTextAreaLayout);
		medianeditText = (EditText)findViewById(R.id.medianeditText);
		 drawRect(medianeditText, Color.parseColor("#FFFFFF"), Color.parseColor("#408ae0"),STROKESIZE);
		 medianeditText.setOnTouchListener(new CustomValueTextTouchListener());
		 txtColor = Color.parseColor("#000000");
		 correctColor = Color.parseColor("#0f9d58");
		 inCorrectColor = Color.parseColor("#f44336");
		 showAnsColor = Color.parseColor("#ffc108");
		 vertexColor = Color.parseColor("#263238");
		 commObj.gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", findViewById(R.id.headshwimgview), GradientDrawable.Orientation.TOP_BOTTOM);
		 spinnerArr = new Spinner[4];
		 spinnerArr[0] = spnrScaleX =(Spinner)findViewById(R.id.spinnerScaleX);
		 spinnerArr[1] = spnrScaleY = (Spinner)findViewById(R.id.spinnerScaleY);
		 spinnerArr[2] = spnrKinkX =(Spinner)findViewById(R.id.spinnerKinkX);
		 spinnerArr[3] = spinnerKinkY = (Spinner)findViewById(R.id.spinnerKinkY);
		 graphLayout = (RelativeLayout)findViewById(R.id.graphLayout) ;
		 canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		 vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		 bargraphLayout = (RelativeLayout) findViewById(R.id.barGraphLayout);
		 graphLayout.setAlpha(0.3f);
		 txtVwUnitX =(TextView) findViewById(R.id.textViewUnitX);
		 txtVwUnitY = (TextView) findViewById(R.id.textViewUnitY);
		 canvasObj.addColorBar(myCtx, canvasLayout, 180, BLOCK_SIZE, new int[]{8,9});
		 int blcksize = BLOCK_SIZE;
		 int padSize = blcksize * 8 + MkWidgetUtil.getDpAsPerResolutionX(12);
		 // Sizes are in pixels and margins in dp. The plotting background is 8 by 8 blocks and
		 // canvasLayout is 8 by 9. vertexLayout is 8 blocks plus 12 dp square, placed 6 dp up and
		 // left of canvasLayout, matching the 6 used for VERTEX_RADIUS. So a corner drawn at
		 // corner plus VERTEX_RADIUS lands centred on the grid line.
		 setRelativeLParams(findViewById(R.id.canvasWhiteBg), new int[]{blcksize*8, blcksize *8}, new int[]{78,30,0,0} );
		 setRelativeLParams(canvasLayout, new int[]{blcksize*8, blcksize *9}, new int[]{77,29,0,0} );
		 setRelativeLParams(bargraphLayout, new int[]{blcksize*8, blcksize *8}, new int[]{77,29,0,0} );
		 setRelativeLParams(vertexLayout, new int[]{padSize, padSize}, new int[]{71,23,0,0} );
		 vertexPosArr = new SparseArray<int[]>();
		 linePosArr = new SparseArray<int[][]>();
		 linrVerIds = new HashMap<Integer,int[]>();
		 step5VertexPosArr = new SparseArray<int[]>();
		 txtVwHint = (TextView) findViewById(R.id.textViewHint);
		 mathUtilObj.setRoundedBackground(txtVwHint,  Color.parseColor("#90A4AE"), 4.0f);
		 keyboardLayout = (RelativeLayout) findViewById(R.id.keyboardLayout); 
		 digittextView1 = (TextView) findViewById(R.id.digittextView1);
		 digittextView2 = (TextView) findViewById(R.id.digittextView2);
		 digittextView3 = (TextView) findViewById(R.id.digittextView3);
		 digittextView4 = (TextView) findViewById(R.id.digittextView4);
		 digittextView5 = (TextView) findViewById(R.id.digittextView5);
		 digittextView6 = (TextView) findViewById(R.id.digittextView6);

		 digittextView7 = (TextView) findViewById(R.id.digittextView7);
		 digittextView8= (TextView) findViewById(R.id.digittextView8);
		 digittextView9= (TextView) findViewById(R.id.digittextView9);
		 digittextView0= (TextView) findViewById(R.id.digittextView0);
		 digittextViewd = (TextView) findViewById(R.id.digittextViewd);
		 digittextViewbackSpace= (TextView) findViewById(R.id.digittextViewbackSpace);
		digittextView1.setOnTouchListener(new CustomDiditTouchListener());
		digittextView2.setOnTouchListener(new CustomDiditTouchListener());
		digittextView3.setOnTouchListener(new CustomDiditTouchListener());
		digittextView4.setOnTouchListener(new CustomDiditTouchListener());
		digittextView5.setOnTouchListener(new CustomDiditTouchListener());
		digittextView6.setOnTouchListener(new CustomDiditTouchListener());
		digittextView7.setOnTouchListener(new CustomDiditTouchListener());
		digittextView8.setOnTouchListener(new CustomDiditTouchListener());
		digittextView9.setOnTouchListener(new CustomDiditTouchListener());
		digittextView0.setOnTouchListener(new CustomDiditTouchListener());
		digittextViewd.setOnTouchListener(new CustomDiditTouchListener());
		digittextViewbackSpace.setOnTouchListener(new CustomDiditTouchListener());
	// Keys start disabled so they ignore taps until the median field is tapped and
	// activateKeyboard runs.
	deActivateKeyboard();
	 ((TextView) findViewById(R.id.headertxtview)).setText("Convert this distribution to a more than type cumulative frequency distribution and draw its ogive.\nAlso, find the median rate of inflation from the graph.");
	 ((TextView) findViewById(R.id.questiontxtview)).setText("The following distribution shows inflation rates and the number of items falling in different categories.");
	 ((TextView) findViewById(R.id.qtheadtxtview1)).setText("Rate of\ninflation (%)");
	 ((TextView) findViewById(R.id.qtheadtxtview2)).setText("Number of\nitems");
	 ((TextView) findViewById(R.id.qrowtxtview1)).setText("5 - 6");
	 ((TextView) findViewById(R.id.qrowtxtview12)).setText("0");
	 ((TextView) findViewById(R.id.qrowtxtview2)).setText("6 - 7");
	 ((TextView) findViewById(R.id.qrowtxtview22)).setText("6");
	 ((TextView) findViewById(R.id.qrowtxtview3)).setText("7 - 8 ");
	 ((TextView) findViewById(R.id.qrowtxtview32)).setText("12");
	 ((TextView) findViewById(R.id.qrowtxtview4)).setText("8 - 9");
	 ((TextView) findViewById(R.id.qrowtxtview42)).setText("6");
	 ((TextView) findViewById(R.id.qrowtxtview5)).setText("9 - 10");
	 ((TextView) findViewById(R.id.qrowtxtview52)).setText("12");
	 ImageView quesImg =  (ImageView) findViewById(R.id.step1TableImgview);
	 quesImg.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("Frame5_SmallTable")));
	 RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(306),MkWidgetUtil.getDpAsPerResolutionX(180));
	 param.addRule(RelativeLayout.CENTER_HORIZONTAL);
	 quesImg.setLayoutParams(param);
	 
	 ((TextView) findViewById(R.id.step1Hinttxtview)).setText("Complete the more than type frequency distribution table by finding the cumulative frequencies.");
	 ((TextView) findViewById(R.id.stepheadtxtview3)).setText("Lower class limits");
	 ((TextView) findViewById(R.id.stepheadtxtview4)).setText("More than\ncumulative\nfrequencies");
	 ((TextView) findViewById(R.id.stepr1c1txtview)).setText("5 - 6");
	 ((TextView) findViewById(R.id.stepr1c2txtview)).setText("0");
	 ((TextView) findViewById(R.id.stepr1c3txtview)).setText("More than or\nequal to 5");
	 ((TextView) findViewById(R.id.stepr2c1txtview)).setText("6 - 7");
	 ((TextView) findViewById(R.id.stepr2c2txtview)).setText("6");
	 ((TextView) findViewById(R.id.stepr2c3txtview)).setText("More than or\nequal to 6");
	 ((TextView) findViewById(R.id.stepr3c1txtview)).setText("7 - 8");
	 ((TextView) findViewById(R.id.stepr3c2txtview)).setText("12");
	 ((TextView) findViewById(R.id.stepr3c3txtview)).setText("More than or\nequal to 7");
	 ((TextView) findViewById(R.id.stepr4c1txtview)).setText("8 - 9");
	 ((TextView) findViewById(R.id.stepr4c2txtview)).setText("6");
	 ((TextView) findViewById(R.id.stepr4c3txtview)).setText("More than or\nequal to 8");
	 ((TextView) findViewById(R.id.stepr5c1txtview)).setText("9 - 10");
	 ((TextView) findViewById(R.id.stepr5c2txtview)).setText("12");
	 ((TextView) findViewById(R.id.stepr5c3txtview)).setText("More than or\nequal to 9");
	 ((TextView) findViewById(R.id.step5Hinttxtview)).setText("Here n = 36,Therefore, ");
	 ((TextView) findViewById(R.id.step5Hinttxtview3)).setText("= 18");

	 ViewGroup.MarginLayoutParams medianParam =  ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_BOTTOM);
	 medianParam.setMargins(MkWidgetUtil.getDpAsPerResolutionX(275), 0, 0, MkWidgetUtil.getDpAsPerResolutionX(290));
	 TextView mediantextView1 = (TextView) findViewById(R.id.mediantextView1);
	 mediantextView1.setLayoutParams(medianParam);
	 mediantextView1.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(34));
	 ((TextView) findViewById(R.id.mediantextView2)).setText(", 18 )");
	 
	 restartLayout.requestFocus();
	 generateStep1();
	}
	/**
	 * Clears only the current step's work; earlier steps keep their locked answers and snapshots.
	 * Case 3 empties vertexLayout entirely, because nothing from an earlier step is drawn there
	 * yet, but vertId is not reset.
	 */
	private void resetScreen(){
		isCorrectStep = false;
		switch (curStepNo) {
		case 1:
			resetStep1();
			break;
		case 2:
			resetStep2();
			break;
		case 3:
			vertexCtr = 0;
			vertexPosArr.clear();
			vertexLayout.removeAllViews();
			break;
		
		case 4:
			// Removes only the lines and their maps, so the step 3 vertices stay ready to be
			// joined again.
			for(int i=0;i<linePosArr.size();i++){
				vertexLayout.removeView(findViewById(linePosArr.keyAt(i)));
			}
			linePosArr.clear();
			linrVerIds.clear();
			break;
		case 5:
			step5VertexCtr = 0;
			vertId = 5000;
			// A point plotted after a delete has an id above 5000, so every tracked point goes.
			for(int i = 0; i < step5VertexPosArr.size(); i++){
				vertexLayout.removeView(findViewById(step5VertexPosArr.keyAt(i)));
			}
			step5VertexPosArr.clear();
			if(findViewById(5000) != null){
				vertexLayout.removeView(findViewById(5000));
			}
			if(findViewById(5500) != null){
				vertexLayout.removeView(findViewById(5500));
			}
			if(findViewById(5501) != null){
				vertexLayout.removeView(findViewById(5501));
			}
			break;
		
		case 6:
			medianeditText.setEnabled(true);
			medianeditText.setText("");
			break;
		
		}
	}
	private void resetStep1() {
        step1row1Spinner.setSelection(0);
		step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08")));
		step1row1Spinner.setEnabled(true);

		step1row2Spinner.setSelection(0);
		step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08")));
		step1row2Spinner.setEnabled(true);

		step1row3Spinner.setSelection(0);
		step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08")));
		step1row3Spinner.setEnabled(true);

		step1row4Spinner.setSelection(0);
		step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08")));
		step1row4Spinner.setEnabled(true);

		step1row5Spinner.setSelection(0);
		step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08")));
		step1row5Spinner.setEnabled(true);
	}
	/**
	 * New adapters bring the placeholders back and reattach SpinnerTouchListener, so the first
	 * touch removes the placeholder again.
	 */
	private void resetStep2() {
		initSpinnersValues(spnrOptionsArr);
		spnrScaleX.setEnabled(true);
		spnrKinkX.setEnabled(true);
		spnrScaleY.setEnabled(true);
		spinnerKinkY.setEnabled(true);
	}
	/**
	 * Returns five answer corners in joining order, as block multiples measured from the canvas
	 * top-left. Every caller here passes true, which selects the second set. A new array is built
	 * on each call, so callers may keep it.
	 */
	private int[][] retAnsVertexPos(boolean isDummy){
		int[][] result = null;
		int lineCount = 5;
		if(!isDummy){
			result = new int[lineCount][];
			result[0] = new int[]{BLOCK_SIZE*1,BLOCK_SIZE*8};
			result[1] = new int[]{BLOCK_SIZE*3,BLOCK_SIZE*6};
			result[2] = new int[]{BLOCK_SIZE*4,BLOCK_SIZE*2};
			result[3] = new int[]{BLOCK_SIZE*5,BLOCK_SIZE*4};
			result[4] = new int[]{BLOCK_SIZE*6,BLOCK_SIZE*8};
		}else{
			result = new int[lineCount][];
			result[0] = new int[]{BLOCK_SIZE*1,BLOCK_SIZE * 2};
			result[1] = new int[]{BLOCK_SIZE*2,BLOCK_SIZE * 2};
			result[2] = new int[]{BLOCK_SIZE*3,BLOCK_SIZE * 3};
			result[3] = new int[]{BLOCK_SIZE*4,BLOCK_SIZE * 5};
			result[4] = new int[]{BLOCK_SIZE*5,BLOCK_SIZE * 6};
		}
		return result;
	}
	private LinearLayout.LayoutParams retViewParams(int width,int height,int l,int t,int r,int b){
			LinearLayout.LayoutParams prms = new LinearLayout.LayoutParams(width, height);
			prms.setMargins(l, t, r, b);
			prms.gravity = Gravity.CENTER;
			return prms;

		}
	/**
	 * X labels run 5 to 12 and y labels 6 to 48, so one block is one unit on x and 6 on y.
	 */
	private String[][] returnGraphAxisTxt() {
		return new String[][] { { "5", "6", "7", "8", "9", "10", "11", "12" },
				{ "6", "12", "18", "24", "30", "36", "42", "48" } };
	}
	/**
	 * Sets endX and endY as a side effect, and the caller reads them. Returns the id of the step 5
	 * point at that corner, or -1, and hides the hint on the first tap.
	 */
	private int returnOverlapStep5Vertex(int touchedX, int touchedY, int	checkOffSet) {
		if(txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0f, 300, 0);
			}
		// snap the touch point to the nearest grid corner
		int remX = touchedX % BLOCK_SIZE;
		 // Rounds to the nearest multiple of BLOCK_SIZE, with exactly half rounding down. Taking
		 // BLOCK_SIZE as 50: x 130 (remainder 30) becomes 150, x 120 becomes 100, and x 125
		 // becomes 100.
		 endX = touchedX + (remX > BLOCK_SIZE / 2 ? BLOCK_SIZE - remX : -remX);
		int remY = touchedY % BLOCK_SIZE;
		 endY = touchedY + (remY > BLOCK_SIZE / 2 ? BLOCK_SIZE - remY : -remY);
		 int[] vertexPos;
		 for(int i=0;i < step5VertexPosArr.size();i++){
			 vertexPos = step5VertexPosArr.get(step5VertexPosArr.keyAt(i));
				 if(mathUtilObj.isPointNearPoint(vertexPos, endX, endY, checkOffSet, checkOffSet)){
				 return step5VertexPosArr.keyAt(i);
			 }
		 }
		return -1;	
	}
	/**
	 * Same snapping as returnOverlapStep5Vertex, but it searches vertexPosArr. In step 4 it is
	 * called with a tolerance just over half a block to find the vertex under a drag's start or
	 * end.
	 */
	private int returnOverlapVertex(int touchedX, int touchedY, int	checkOffSet) {
	
		if(txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0f, 300, 0);
			}
		// snap the touch point to the nearest grid corner
		int remX = touchedX % BLOCK_SIZE;
		 endX = touchedX + (remX > BLOCK_SIZE / 2 ? BLOCK_SIZE - remX : -remX);
		int remY = touchedY % BLOCK_SIZE;
		 endY = touchedY + (remY > BLOCK_SIZE / 2 ? BLOCK_SIZE - remY : -remY);
		 int[] vertexPos;
		 for(int i=0;i < vertexPosArr.size();i++){
			 vertexPos = vertexPosArr.get(vertexPosArr.keyAt(i));
				 if(mathUtilObj.isPointNearPoint(vertexPos, endX, endY, checkOffSet, checkOffSet)){
				 return vertexPosArr.keyAt(i);
			 }
		 }
		return -1;	
	}
	/**
	 * post queues the scroll behind the current work on the UI thread, so the layout height
	 * changes made just before can take effect first.
	 */
	private void scrollMySteps(final  int scrollVal) {
		stepsScrollView.post(new Runnable() {

			@Override
			public void run() {
				stepsScrollView.smoothScrollBy(0, scrollVal);
			}
		});
	}
	/**
	 * params are sizes already in pixels, while marginParam is in dp and is scaled here.
	 */
	private void setRelativeLParams(View vw, int[] params, int[] marginParam) {
		marginParam = mathUtilObj.scaleDpArray(marginParam);
				RelativeLayout.LayoutParams layoutParam = new RelativeLayout.	LayoutParams(params[0], params[1]);
				layoutParam.setMargins(marginParam[0], marginParam[1], marginParam[2], marginParam[3]);
				vw.setLayoutParams(layoutParam);
	}
	/**
	 * Selects each answer position, locks the spinners and shows the answer message in black on
	 * showAnsColor. isCorrectStep is true, so the feedback button then advances.
	 */
	private void showAnsStep1() {
		isCorrectStep = true;

		step1row1Spinner.	setSelection(3);
		step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_10")));
		step1row1Spinner.setEnabled(false);
		 
		step1row2Spinner.	setSelection(3);
		step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_10")));
		step1row2Spinner.setEnabled(false);

		step1row3Spinner.	setSelection(2);
		step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_10")));
		step1row3Spinner.setEnabled(false);

		step1row4Spinner.	setSelection(1);
		step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_10")));
		step1row4Spinner.setEnabled(false);

		step1row5Spinner.	setSelection(0);
		step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_10")));
		step1row5Spinner.setEnabled(false);

		bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
		feedBackBtn.setText("NEXT STEP");
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0,  300, 0, false);
	}
	/**
	 * Removing the placeholder and detaching the listener does what SpinnerTouchListener would do,
	 * so positions 0 to 2 index the real options, as evaluateStep2 and closeRespAction expect.
	 */
	private void showAnsStep2(){
		// drop the "Select Answer" entry only while it is still in the list
		if(adptrScaleX.getCount() == 4){
			adptrScaleX.remove(adptrScaleX.getItem(0));
			spnrScaleX.setOnTouchListener(null);
		}
		if(adptrKinkX.getCount() == 4){
			adptrKinkX.remove(adptrKinkX.getItem(0));
			spnrKinkX.setOnTouchListener(null);
		}
		if(adptrScaleY.getCount() == 4){
			adptrScaleY.remove(adptrScaleY.getItem(0));
			spnrScaleY.setOnTouchListener(null);
		}
		if(adptrKinkY.getCount() == 4){
			adptrKinkY.remove(adptrKinkY.getItem(0));
			spinnerKinkY.setOnTouchListener(null);
		}
		
		spnrScaleX.setSelection(0);
		spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_04")));
		spnrScaleX.setEnabled(false);
		
		spnrKinkX.setSelection(1);
		spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_04")));
		spnrKinkX.setEnabled(false);
		
		spnrScaleY.setSelection(2);
		spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_04")));
		spnrScaleY.setEnabled(false);
		
		spinnerKinkY.setSelection(0);
		spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_04")));
		spinnerKinkY.setEnabled(false);
		
		isCorrectStep = true;
		bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
		feedBackBtn.setText("NEXT STEP");
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0,  300, 0, false);
	}
	
	private void showAnsStep3(){
		if(txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0f, 300, 0);
		}
		// Clears every vertex and redraws the five answer corners in green with ids from 3000.
		// Their corners are stored, so step 4 can join them like learner-made points.
		int[][] realAns = retAnsVertexPos(true);
		vertId = 3000;
		vertexCtr = 0;
		vertexPosArr.clear();
		vertexLayout.removeAllViews();
		int pad = MkWidgetUtil.getDpAsPerResolutionX(2);
		for(int i=0;i<realAns.length;i++){
			if(realAns[i][1] < BLOCK_SIZE){
				pad = MkWidgetUtil.getDpAsPerResolutionX(4);
			}
			canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId,
					correctColor, new int[] { realAns[i][0] + VERTEX_RADIUS,
							ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, realAns[i][1], pad) },
					VERTEX_RADIUS);
			vertexPosArr.put(vertId++,new int[]{realAns[i][0],realAns[i][1]});
		}
		isCorrectStep = true;
		bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
		feedBackBtn.setText("NEXT STEP");
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0,  300, 0, false);
	}
	
	/**
	 * Removes the existing lines and draws the four answer segments in green with ids from 4000.
	 * Each segment's corners go into linePosArr so a later step 4 state stays consistent.
	 */
	private void showAnsStep4(){
		lineId = 4000;
		if(txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0f, 300, 0);
			}
		for(int j=0;j<linePosArr.size();j++){
			vertexLayout.removeView(findViewById(linePosArr.keyAt(j)));
		}
		linePosArr.clear();
		int[][] ansPos = retAnsVertexPos(true);
		for(int i =0;i<ansPos.length-1;i++){
			int[] startVPos = ansPos[i];
			int[] endVPos = ansPos[i+1];
			canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId, new int[][]{{startVPos[0] + VERTEX_RADIUS ,startVPos[1]+VERTEX_RADIUS },
					  				{endVPos[0]+VERTEX_RADIUS , endVPos[1] + VERTEX_RADIUS}}, 
					  				correctColor,
					  				STROKESIZE );
					  		
			linePosArr.put(lineId++, new int[][]{ 	startVPos, endVPos	});
		}
		for(int j=0;j<linePosArr.size();j++){
			((LineView)findViewById(linePosArr.keyAt(j))).setColors( correctColor );
		}
		isCorrectStep = true;
		feedBackBtn.setText("NEXT STEP");
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0,  300, 0, false);
	}
	private void showAnsStep5(){
		if(txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0f, 300, 0);
		}
		for(int i = 0; i < step5VertexPosArr.size(); i++){
			vertexLayout.removeView(findViewById(step5VertexPosArr.keyAt(i)));
		}
		// A new map holds just the answer point under id 5000, so resetScreen's key loop and its
		// id check both find it.
		step5VertexPosArr = new SparseArray<int[]>();
		step5VertexPosArr.put(5000,new int[]{0,BLOCK_SIZE * 5});
		int[] realAns = step5VertexPosArr.get(5000);
		if(findViewById(5000) != null){
			vertexLayout.removeView(findViewById(5000));
		}
		
		canvasObj.addArcViewWithId(myCtx, vertexLayout, 5000,
				correctColor, new int[] { realAns[0] + VERTEX_RADIUS,
						realAns[1] + VERTEX_RADIUS/2+ MkWidgetUtil.getDpAsPerResolutionX(2)  },
				VERTEX_RADIUS);
		canvasObj.addLineViewWithId(myCtx, vertexLayout, 5500, new int[][]{{realAns[0]+VERTEX_RADIUS,realAns[1]+VERTEX_RADIUS},{step5LineCutPoint[0] + VERTEX_RADIUS,step5LineCutPoint[1] + VERTEX_RADIUS}}, step5LineColor,STROKESIZE);
		canvasObj.addLineViewWithId(myCtx, vertexLayout, 5501, new int[][]{{step5LineCutPoint[0] + VERTEX_RADIUS,step5LineCutPoint[1] + VERTEX_RADIUS},{step5LineCutPoint[0] + VERTEX_RADIUS,BLOCK_SIZE * 8 + VERTEX_RADIUS + STROKESIZE}}, step5LineColor,STROKESIZE);
		isCorrectStep = true;
		feedBackBtn.setText("NEXT STEP");
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0,  300, 0, false);
	}

	/**
	 * There is no next step, so the feedback button is hidden and closeRespAction is not reached
	 * from here.
	 */
	private void showAnsStep6() {
		isCorrectStep = true;
		medianeditText.setText("8");
		medianeditText.setEnabled(false);
		drawRect(medianeditText, Color.WHITE, correctColor,STROKESIZE);
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		feedBackBtn.setEnabled(false);
		feedBackBtn.setVisibility(View.INVISIBLE);
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0,  300, 0, false);
	}

	/**
	 * Returns true so the canvas receives the whole gesture. In step 3 each down toggles a vertex.
	 * In step 4 the down picks a start vertex, each move redraws a preview line and the up commits
	 * it. In step 5 each down toggles the single point.
	 */
	public class CanvasTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN){
				switch(curStepNo){
					case 3:
					case 8:
						createDeleteVertex((int)event.getX(),(int) event.getY());
						break;
					case 4:
					case 9:
						// selVwId becomes -1 when the down lands on no vertex, and that turns off
						// both the move and the up handling for this drag.
						selVwId = returnOverlapVertex((int)event.getX(),(int) event.getY(), BLOCK_SIZE / 2 + 1);
						break;
					case 5:
						createDeleteBigVertex((int)event.getX(),(int) event.getY());
						break;
				}
			}else if (event.getAction() == MotionEvent.ACTION_MOVE){
				if(selVwId != -1){
					
					switch(curStepNo){
					case 4:
					case 9:
						// Unlike returnOverlapVertex, this floors to the corner at or above and
						// left of the finger. It is used only for the preview's loose end.
						endX =  (int)event.getX()  - ((int)event.getX() % BLOCK_SIZE) ;
						endY =  (int)event.getY()  - ((int)event.getY() % BLOCK_SIZE);
						// The preview uses lineId, the id the next real line will get, so removing
						// lineId erases the previous preview frame. lineId only advances once a
						// line is committed.
						vertexLayout.removeView(findViewById(lineId));
						int fromPos[] = vertexPosArr.get(selVwId);
						canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId, new int[][]{{fromPos[0] + VERTEX_RADIUS ,fromPos[1]+VERTEX_RADIUS },
								  				{endX+VERTEX_RADIUS , endY + VERTEX_RADIUS}}, 
								  				vertexColor,
								  				STROKESIZE );
						break;
					}
				}
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				
				switch(curStepNo){
					case 4:
					case 9:
						if(selVwId != -1){
						vertexLayout.removeView(findViewById(lineId));
						int validVid = returnOverlapVertex((int)event.getX(),(int) event.getY(), BLOCK_SIZE / 2 + 1);
						// A line is kept only when the drag ends on a different vertex that is not
						// already joined to the start vertex.
						if(validVid != -1 && selVwId!=validVid && !checkLinePresent(selVwId, validVid)){

							int[] vertexFrom = vertexPosArr.get(selVwId); 
							int[] vertexTo = vertexPosArr.get(validVid);
							canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId, new int[][]{{vertexFrom[0] + VERTEX_RADIUS ,vertexFrom[1]+VERTEX_RADIUS },
					  				{vertexTo[0]+VERTEX_RADIUS , vertexTo[1] + VERTEX_RADIUS}}, 
					  				vertexColor,
					  				STROKESIZE );
							linrVerIds.put(lineId, new int[]{selVwId,validVid});
							linePosArr.put(lineId++, new int[][]{vertexPosArr.get(selVwId),
																											 vertexPosArr.get(validVid) });
						}
					}
					break;
				}
			}
			return true;
		}

	}
	
	/**
	 * A down draws a pressed rectangle on a digit or dot key, and the up clears it and edits
	 * selectedTextView. The caret is always moved to the end, so every edit works at the end of
	 * the text.
	 */
	public class CustomDiditTouchListener implements OnTouchListener {

		private CustomDiditTouchListener() {}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (view != digittextViewbackSpace) {
					drawRect(view, Color.parseColor("#3f525c"),Color.parseColor("#7c7b7b"), MkWidgetUtil.getDpAsPerResolutionX(2));
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (view != digittextViewbackSpace) {
					view.setBackgroundColor(Color.TRANSPARENT);
				}
				digitText = (TextView) view;
				String selectedString = selectedTextView.getText().toString();
				int selectedLen = selectedString.length();

				float correctVal = 0;
				// correctVal is the current value, used to cap input. An empty field or a lone "."
				// counts as 0.
				if (selectedLen > 0) {
					if(!selectedString.equalsIgnoreCase(".")){
						correctVal = Float.valueOf(selectedString);
					}
				}
				if (view == digittextViewbackSpace) {
					if (selectedLen > 0) {
						selectedTextView.setText(selectedString.substring(0, selectedString.length()-1));
						selectedTextView.setSelection(selectedTextView.getText().toString().length());
						// The dot key is re-enabled only when the text before deleting had no ".",
						// so deleting the dot itself leaves the key as it was.
						if(!selectedString.contains(".")){
							digittextViewd.setEnabled(true);
							digittextViewd.setAlpha(1.0f);
						}
					}

				}else if (view == digittextViewd){
					// A second "." is never appended. Pressing dot when one exists disables and
					// dims the dot key.
					if (!selectedString.contains(".")) {
						selectedTextView.setText(selectedString + ".");
					}else{
						digittextViewd.setEnabled(false);
						digittextViewd.setAlpha(0.2f);
					}
					selectedTextView.setSelection(selectedTextView.getText().toString().length());
				} else {
					// Digits are added only while the current value is below 999, so "999" accepts
					// no more digits while "998" still takes a fourth.
					if(correctVal < 999 ){
						selectedTextView.setText(new StringBuilder(selectedString).append(digitText.getText().toString()).toString());
						selectedTextView.setSelection(selectedTextView.getText().toString().length());
					}
				}
			}
			return true;
		}

	}

	/**
	 * A down resets the median border to blue, clearing any green or red state. An up opens the
	 * keypad if it is hidden, closes it on a second tap of the same field, and then makes this
	 * field the target for keypad input.
	 */
	public class CustomValueTextTouchListener implements OnTouchListener {

		private CustomValueTextTouchListener() {}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				drawRect(medianeditText, Color.parseColor("#FFFFFF"),Color.parseColor("#408ae0"), STROKESIZE);
			}else if(event.getAction() == MotionEvent.ACTION_UP){
			if(keyboardLayout.getVisibility() == View.INVISIBLE){
					AnimationUtil.fadeTranslateView(keyboardLayout, 0.0f, 1.0f, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0, 200, 0, true);
					activateKeyboard();
				}else if(preValueTextView == view){
					AnimationUtil.fadeTranslateView(keyboardLayout, 1.0f, 0.0f, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 200, 0, true);
					deActivateKeyboard();
				}
				preValueTextView = (EditText) view;
			selectedTextView =(EditText) view;

			}
			return true;
		}

	}
	/**
	 * Every action first closes the keypad and shows and enables the feedback button, undoing the
	 * hiding done by a correct step 6 or showAnsStep6. A check or show-answer locks the canvas and
	 * the action layouts until the feedback button unlocks them.
	 */
	public class MyButtonClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			if(keyboardLayout.getVisibility() == View.VISIBLE){
				AnimationUtil.fadeTranslateView(keyboardLayout, 1.0f, 0.0f, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 200, 0, true);
				deActivateKeyboard();
			}
			feedBackBtn.setVisibility(View.VISIBLE);
			feedBackBtn.setEnabled(true);
			switch (view.getId()) {
			case R.id.restartLayout:
			canvasLayout.setEnabled(true);
			showMyAnsLayout.setEnabled(true);
			showMyAnsLayout.setAlpha(1f);
			showAnsLayout.setEnabled(true);
			showAnsLayout.setAlpha(1f);
			if(bottomFeedbacklayout.getVisibility() == View.VISIBLE){
				AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 1f, 0f, 0, 0, 0, 150, 300, 0, false);
			}
			// Restart slides away any feedback and clears only the current step, via resetScreen.
			resetScreen();
			break;
			
			case R.id.showMyAnsLayout:
			canvasLayout.setEnabled(false);
			feedBackBtn.setEnabled(true);
			showMyAnsLayout.setEnabled(false);
			showMyAnsLayout.setAlpha(0.2f);
			restartLayout.setEnabled(false);
			restartLayout.setAlpha(0.2f);
			showAnsLayout.setEnabled(false);
			showAnsLayout.setAlpha(0.2f);
			switch (curStepNo) {
			case 1:
				evaluateStep1();
				break;
				case 2:
					evaluateStep2();
					break;
				case 3:
					evaluateStep3();
					break;
				case 4:
					evaluateStep4(true);
					break;
				case 5:
					evaluateStep5();
					break;
				case 6:
					evaluateStep6();
					break;
			
			}
			break;
			
			case R.id.showAnsLayout:
			canvasLayout.setEnabled(false);
			feedBackBtn.setEnabled(true);
			showMyAnsLayout.setEnabled(false);
			showMyAnsLayout.setAlpha(0.2f);
			showAnsLayout.setEnabled(false);
			showAnsLayout.setAlpha(0.2f);
			restartLayout.setEnabled(false);
			restartLayout.setAlpha(0.2f);
			// Set before showAnsStepN, so the later feedback button tap advances even if that
			// method leaves the flag untouched.
			isCorrectStep = true;
			
			switch (curStepNo) {
			case 1:
				showAnsStep1();
				break;
			case 2:
				showAnsStep2();
				break;
			case 3:
				showAnsStep3();
				break;
			case 4:
				showAnsStep4();
				break;
			case 5:
				showAnsStep5();
				break;
			
			case 6:
				showAnsStep6();
				break;
			}
			break;
			
			// The feedback button unlocks the canvas and the action layouts, slides the bar away
			// and hands the outcome to closeRespAction, which may lock or advance again.
			case R.id.feedBackBtn:
			canvasLayout.setEnabled(true);
			feedBackBtn.setEnabled(false);
			showMyAnsLayout.setEnabled(true);
			showMyAnsLayout.setAlpha(1f);
			restartLayout.setEnabled(true);
			restartLayout.setAlpha(1f);
			showAnsLayout.setEnabled(true);
			showAnsLayout.setAlpha(1f);
			AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 1f, 0f, 0, 0, 0, 150, 300, 0, false);
			closeRespAction();
			break;
			}
		}
	}
	
	/**
	 * Only swaps the button's pressed and released images. Returning false lets the button go on
	 * to its own click handling, so MyButtonClickListener still fires.
	 */
	public class MyButtonTouchListener implements OnTouchListener {

		private MyButtonTouchListener() {}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int eventId = event.getAction();
			switch (eventId) {
			case MotionEvent.ACTION_DOWN:
				feedBackBtn.setBackground(feedbackBtnDown);
				break;
			case MotionEvent.ACTION_UP:
				feedBackBtn.setBackground(feedbackBtnUp);
				break;
			}
			return false;
		}
	}
	/**
	 * On the first touch-up, removes the "Select Answer" entry from that spinner's adapter and
	 * detaches itself, so the entry is dropped exactly once. Returning false lets the spinner
	 * still open its dropdown. Any other view falls to the default branch and is left unchanged.
	 */
	public class SpinnerTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_UP) {
				Spinner selSpinner = null;
				switch (view.getId()) {
				case R.id.spinnerScaleX:
					adptrScaleX.remove(adptrScaleX.getItem(0));
					selSpinner = spnrScaleX;
					break;
				case R.id.spinnerScaleY:
					adptrScaleY.remove(adptrScaleY.getItem(0));
					selSpinner = spnrScaleY;
					break;
				case R.id.spinnerKinkX:
					adptrKinkX.remove(adptrKinkX.getItem(0));
					selSpinner = spnrKinkX;
					break;
				case R.id.spinnerKinkY:
					adptrKinkY.remove(adptrKinkY.getItem(0));
					selSpinner = spinnerKinkY;
					break;
				default:
					return false;
				}
				
				selSpinner.setOnTouchListener(null);
			}
			return false;
		}
	}
}

/*
 * Runs a six-step graphing exercise on one scrolling screen. The learner fills five
 * cumulative-frequency spinners, picks axis scales and kinks, plots five points on a block grid,
 * joins them into an ogive, taps the Y-axis to place a point, and finally types the median.
 * curStepNo decides which generateStep, evaluateStep, showAnsStep and reset branch run. The check,
 * show-answer, restart and feedback controls all go through MyButtonClickListener, whose feedback
 * branch calls closeRespAction to advance or to reopen wrong inputs. Plotted points and lines are
 * views in vertexLayout whose ids are also the keys of the SparseArray and map fields, so the view
 * tree and those maps must change together.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l14.t04.sc04;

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
import android.widget.Toast;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g10.s01.l14.t04.MathCommon.MyCommonMethods;
import com.bradenor.dalbetro.interaction.g10.s01.l14.t04.MathCommon.VerticalScrollView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import app.util2.MediaHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import ui.ToastUtil;

import app.widgets.CircleView;
import app.widgets.LineView;

public class CustomView extends MSView
{
	/**
	 * Colour ints set in loadContainer. correctColor and inCorrectColor tint feedback panels,
	 * points and lines after a check. showAnsColor tints the panel when the answer is shown.
	 * vertexColor is the neutral colour for new points and drag previews.
	 */
	public int correctColor, txtColor, inCorrectColor,showAnsColor,vertexColor;

	/**
	 * Context handed to the constructor; it is used for inflating, loading images and creating
	 * every child view.
	 */
	private Context myCtx  =  null;
	public LinearLayout showAnsLayout, showMyAnsLayout, restartLayout;

	private RelativeLayout bottomFeedbacklayout,step1TableImglayout, step5TxtLayout, keyboardLayout,editTextAreaLayout;
	public RelativeLayout secondStepLayout, canvasAxesLayout;
	public LinearLayout step3TxtLayout, step4TxtLayout, step6TxtLayout;

	public RelativeLayout canvasLayout, vertexLayout,bargraphLayout, graphLayout, graphPanel, thirdLayout;
	/**
	 * Shared helper instances, all fetched with getInstance in loadContainer before any step is
	 * built.
	 */
	public MyCommonMethods commObj;
	private BitmapDrawable feedbackBtnUp, feedbackBtnDown;
	private Button feedBackBtn;
	private ImageView secondStepImgView,thirdStepImgView,fourthStepImgView,fifthStepImgView;
	private TextView feedbackTextView, txtVwHint, digittextView1,digittextView2,digittextView3,digittextView4,digittextView5
			,digittextView6,digittextView7,digittextView8,digittextView9,digittextView0,digittextViewd,digittextViewbackSpace, digitText;
	public TextView txtVwUnitX, txtVwUnitY;
	private EditText selectedTextView,preValueTextView;
	private VerticalScrollView stepsScrollView;
	private EditText medianeditText;

	private RelativeLayout rootContainer;

	public WidgetHelper mathUtilObj;
	public ViewFactory canvasObj;

	/**
	 * Maps each kept line's view id to the pair of point ids it joins. checkLinePresent scans it
	 * so the same two points cannot be joined twice. generateStep4Graph rebuilds it empty.
	 */
	public Map<Integer, int[]> linrVerIds;

	/**
	 * Step 2 adapters. Each starts with four entries, the first a placeholder that
	 * SpinnerTouchListener removes on the first release, so a count of 4 means that spinner has
	 * never been opened.
	 */
	public ArrayAdapter<String> adptrScaleX, adptrScaleY, adptrKinkX, adptrKinkY;

	public Spinner spnrScaleX,spnrScaleY,spnrKinkX,spinnerKinkY,step1row1Spinner,step1row2Spinner,step1row3Spinner,step1row4Spinner
			,step1row5Spinner;
	/**
	 * Kept after generateStep2Graph so resetStep2 can rebuild the adapters with their
	 * placeholders.
	 */
	public String[][] spnrOptionsArr;

	/**
	 * Grid geometry in device pixels, each scaled by getDpAsPerResolutionX. BLOCK_SIZE is one grid
	 * cell, and every answer position is a multiple of it. Java runs field initialisers in text
	 * order, so step5LineCutPoint further down can already use BLOCK_SIZE.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50 ), STROKESIZE =  MkWidgetUtil.getDpAsPerResolutionX(2),
			VERTEX_RADIUS =  MkWidgetUtil.getDpAsPerResolutionX(6 ),
			TEXT_SIZE =  MkWidgetUtil.getDpAsPerResolutionX(18);
	/**
	 * vertexCtr counts step 3 points against maxVertex. vertId and lineId are the next view ids to
	 * hand out: points start at 3000 in step 3 and 5000 in step 5, and lines start at 4000.
	 */
	public int vertexCtr,
			vertId,
			lineId;
	/**
	 * Step 6 accepts a median within tollerentVal of correctAns, so formatted values from 65.45 to
	 * 67.95 pass: 66 passes, 68 fails.
	 */
	public final float correctAns = 66.7f,tollerentVal =  1.25f;
	/**
	 * endX and endY hold the last touch snapped to the grid. returnOverlapVertex,
	 * returnOverlapStep5Vertex and the step 4 drag preview all overwrite them, and the
	 * createDelete methods read them right after. selVwId is the point id where a step 4 drag
	 * began, or -1.
	 */
	public int endX, endY, selVwId, maxVertex;
	/**
	 * Placeholder labels 1 to 8 for both axes, shown in step 2 before scales and kinks are chosen.
	 */
	public final String[][] initGraphVals = {{"1","2","3","4","5","6","7","8"},	{"1","2","3","4","5","6","7","8"}};

	/**
	 * Filled by evaluateLine with line view ids judged right or wrong. They are used to recolour
	 * lines and, on retry, to remove only the wrong ones.
	 */
	public ArrayList<Integer> incorrectLineList, correctLineList;
	/**
	 * linePosArr maps a line id to its two endpoint corners in canvas coordinates. vertexPosArr
	 * maps a step 3 point id to its snapped corner, and step5VertexPosArr does the same for step
	 * 5.
	 */
	public SparseArray<int[][]> linePosArr;
	public SparseArray<int[]> vertexPosArr,step5VertexPosArr;
	/**
	 * Indexed by evaluateStep2: 0 and 2 for the X scale, 3 for the Y scale, 4 and 5 for the X
	 * kink, 6 and 7 for the Y kink, and 12 when any spinner still shows its placeholder.
	 */
	private String[] kinkerrorMsgList = {"The X-axis scale is too small. Points will lie outside the graph sheet.", 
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

	/**
	 * Axis lines in canvasAxesLayout. generateStep3Graph removes each one and redraws it shorter
	 * when its kink is set, so these fields always point at the line currently shown.
	 */
	public LineView xaxisLine, yaxisLine;

	/**
	 * Current step, 1 to 6. Every button handler and the canvas handler switch on it.
	 */
	public int curStepNo;
	/**
	 * Set true in generateStep2Graph. When true, generateStep3Graph shows the kink image and
	 * shortens that axis by the kink gap.
	 */
	public boolean isKinkX, isKinkY;

	/**
	 * Result of the last check or show-answer. closeRespAction reads it when the feedback button
	 * is pressed to choose between advancing and reopening inputs.
	 */
	public boolean isCorrectStep;

	public boolean[] kinkRespArr;
	/**
	 * Cut point of the median guide. It sits on the ogive segment from the answer corners (1B,7B)
	 * to (2B,4B), which falls 3 blocks over one block. The 6-block row is reached a third of the
	 * way along, about 1.33 blocks across, stored as 1.34.
	 */
	public final int[] step5LineCutPoint  = {(int)(1.34*BLOCK_SIZE), (6*BLOCK_SIZE)} ;
	public int step5LineColor = Color.parseColor("#f3a420");

	/**
	 * Count of step 5 points; createDeleteBigVertex allows at most one.
	 */
	public int step5VertexCtr;

	/**
	 * Shown in finalAnstextView once step 6 is solved or its answer shown.
	 */
	private String finalAnsString = "Therefore, median age of the patients who are diagnosed with high blood pressure is 66.7 years.";

	/**
	 * Inflates the layout and attaches it before loadContainer runs. loadContainer finds every
	 * child through this view's findViewById, which searches only attached children. loadContainer
	 * ends by starting step 1.
	 */
	public CustomView(Context ctx) {
		super(ctx);
		this.myCtx = ctx;

		LayoutInflater inflater = null;
		inflater = (LayoutInflater)myCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g10_s01_l14_t04_sc02, null);
		CustomView.this.addView(rootContainer);

		loadContainer();

		// Teardown hook: when the screen is destroyed, disposeAll runs and the main media player
		// is released.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		};

		// Starts this screen's narration clip, then asks for a redraw.
		MediaHelper.playAudio("cbse_g10_s01_l14_4_02");
		MediaHelper.triggerRedraw();
	}

	/**
	 * Enables all twelve keys of the custom number pad. It is paired with deActivateKeyboard each
	 * time the pad slides in or out.
	 */
	private void activateKeyboard(){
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

	// Returns true if a line already joins the two given vertices, in either direction
	private boolean checkLinePresent(int rNo, int verId) {
		for(Integer lId : linrVerIds.keySet()){
			int[] verId1 = linrVerIds.get(lId);
			if((verId1[0] == rNo && verId1[1] == verId) || (verId1[1] == rNo && verId1[0] == verId))
				return true;
		}
		return false;
	}

	/**
	 * Runs when the feedback button (NEXT STEP or RETRY) is released. In step 6 it also runs
	 * straight after a correct check or a shown answer. A correct step calls the next
	 * generateStep; a wrong one reopens only what the learner must change.
	 */
	private void closeRespAction(){
		switch (curStepNo) {
			case 1: 
				if(isCorrectStep){
					generateStep2();
				}
				else{
					// Step 1 expects positions 0, 1, 2, 2, 3 in rows 1 to 5, which are 20, 35, 45,
					// 45, 50 from the shared list. Only spinners off those positions are
					// re-enabled with the neutral image, so right rows stay locked showing their
					// tick.
					if(step1row1Spinner.getSelectedItemPosition () != 0 ){
						step1row1Spinner.setEnabled(true);
						step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
					}
					if(step1row2Spinner.getSelectedItemPosition () != 1 ){
						step1row2Spinner.setEnabled(true);
						step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
					}
					if(step1row3Spinner.getSelectedItemPosition () != 2 ){
						step1row3Spinner.setEnabled(true);
						step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
					}
					if(step1row4Spinner.getSelectedItemPosition () != 2 ){
						step1row4Spinner.setEnabled(true);
						step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
					}
					if(step1row5Spinner.getSelectedItemPosition () != 3 ){
						step1row5Spinner.setEnabled(true);
						step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
					}
				}
				break;
			case 2: 
				// Advances only when the check passed and no adapter still has four entries,
				// meaning every placeholder was removed. Otherwise all four spinners are reopened
				// with the neutral image, whether each was right or wrong.
				if(isCorrectStep && adptrScaleX.getCount() != 4 && adptrKinkX.getCount() != 4 && adptrScaleY.getCount() != 4
						&& adptrKinkY.getCount() != 4){
					if(!isCorrectStep){
						if(spnrScaleX.getSelectedItemPosition () != 1 ){
							spnrScaleX.setEnabled(true);
							spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
						}
						if(spnrKinkX.getSelectedItemPosition () != 1 ){
							spnrKinkX.setEnabled(true);
							spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
						}
						if(spnrScaleY.getSelectedItemPosition () != 0 ){
							spnrScaleY.setEnabled(true);
							spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
						}
						if(spinnerKinkY.getSelectedItemPosition () != 1 ){
							spinnerKinkY.setEnabled(true);
							spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
						}
					}else{
						generateStep3();
					}
				}
				else{
					spnrScaleX.setEnabled(true);
					spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
					spnrKinkX.setEnabled(true);
					spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
					spnrScaleY.setEnabled(true);
					spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
					spinnerKinkY.setEnabled(true);
					spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
				}
				break;
			case 3:  
				// The canvas is reopened in either case. After a wrong check the red and green
				// points stay, so the learner can tap wrong ones to delete them and plot again.
				canvasLayout.setEnabled(true);
				if(isCorrectStep)
					generateStep4(true);
				break;
			case 4: 
				if(isCorrectStep)
					generateStep5();
				else{
					canvasLayout.setEnabled(true);
					if(incorrectLineList != null && incorrectLineList.size() > 0)
						for (int i = 0; i < incorrectLineList.size(); i++) 
						{	
							vertexLayout.removeView(findViewById(incorrectLineList.get(i)));
							linePosArr.remove(incorrectLineList.get(i));
							linrVerIds.remove(incorrectLineList.get(i));
						}
				}
				break;
			case 5: 
				// Reopens the canvas so a wrong step 5 point can be tapped away; a right one moves
				// on to the median entry.
				canvasLayout.setEnabled(true);
				if(isCorrectStep)
					generateStep6();
				break;
			case 6: 
				// On a wrong median the field is reopened with its blue border. On a right one the
				// three bottom controls are greyed out for good, the closing sentence is shown,
				// and the step list scrolls 160 scaled units further.
				if(!isCorrectStep){
					medianeditText.setEnabled(true);
					drawRect(medianeditText, Color.parseColor("#FFFFFF"), Color.parseColor("#408ae0"), STROKESIZE);
				}
				else{
					restartLayout.setEnabled(false);
					restartLayout.setAlpha(0.2f);
					showAnsLayout.setEnabled(false);
					showAnsLayout.setAlpha(0.2f);
					showMyAnsLayout.setEnabled(false);
					showMyAnsLayout.setAlpha(0.2f);
					TextView finaAnsanstextView = (TextView) findViewById(R.id.finalAnstextView);
					finaAnsanstextView.setText(finalAnsString);
					finaAnsanstextView.getParent().requestChildFocus(finaAnsanstextView, finaAnsanstextView);
					scrollMySteps(MkWidgetUtil.getDpAsPerResolutionX(160));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * The argument order differs from isPointNearPoint: src is the stored point, dest supplies the
	 * x and y, and the same tolerance is used on both axes.
	 */
	private boolean compareArr(int[] src, int[]dest, int tollVal){
		return mathUtilObj.isPointNearPoint(src,dest[0], dest[1], tollVal, tollVal);
	}

	/**
	 * Step 5 tap handler. It snaps the touch, then deletes the point on that corner if one is
	 * there. Otherwise it adds a point only when none exists yet, so at most one point stands; a
	 * tap elsewhere while one exists just shows a toast.
	 */
	private void createDeleteBigVertex(int x, int y) {
		if(txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		int voffset = MkWidgetUtil.getDpAsPerResolutionX(2);
		// Besides the lookup, this sets endX and endY to the snapped corner used just below.
		int selVId = returnOverlapStep5Vertex(x,y, 0);
		if(selVId == -1){
			if (step5VertexCtr < 1) {
				canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId, vertexColor,
						new int[] { endX + VERTEX_RADIUS, ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, endY, voffset) }, VERTEX_RADIUS);
				// vertId only increases, so a point added after a delete gets the next id (5001,
				// 5002 and so on). resetScreen puts it back to 5000.
				step5VertexPosArr.put(vertId++, new int[]{endX, endY});
				step5VertexCtr++;
			}else 
				ToastUtil.showToast(myCtx, "You cannot plot more than 1 point.", Toast.LENGTH_LONG);
		}else{
			step5VertexCtr--;
			vertexLayout.removeView(findViewById(selVId));
			step5VertexPosArr.remove(selVId);
		}
	}

	/**
	 * Step 3 tap handler, where the snapped corner toggles a point. A point found there is
	 * removed; otherwise a point is added while fewer than maxVertex exist, and a toast names the
	 * limit once it is reached.
	 */
	private void createDeleteVertex(int x, int y) {
		if(txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		int selVId = returnOverlapVertex(x, y, 0);
		int voffset = MkWidgetUtil.getDpAsPerResolutionX(2);

		// Points in the top row, above one block, get a 4-unit instead of 2-unit vertical drawing
		// offset. The stored coordinates are not affected.
		if(endY < BLOCK_SIZE){
			voffset  = MkWidgetUtil.getDpAsPerResolutionX(4);
		}
		if(selVId == -1){
			if (vertexCtr <  maxVertex) {
				// The circle is drawn at endX + VERTEX_RADIUS inside vertexLayout, which sits 6
				// units left of and above canvasLayout, the same 6 VERTEX_RADIUS is built from.
				// The stored position stays the bare canvas corner, which is what the answer
				// corners are compared with.
				canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId, vertexColor,
						new int[] { endX + VERTEX_RADIUS, ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, endY, voffset) }, VERTEX_RADIUS);
				vertexPosArr.put(vertId++, new int[]{endX, endY});
				vertexCtr++;
			}else 
				ToastUtil.showToast(myCtx, app.helpers.ViewHelper.newBuilder("You cannot plot more than ").append( maxVertex).append(" points.").toString(), Toast.LENGTH_LONG);
		}else{
			vertexCtr--;
			vertexLayout.removeView(findViewById(selVId));
			vertexPosArr.remove(selVId);
		}

	}

	/**
	 * Disables every pad key; used at start-up and whenever the pad slides away.
	 */
	private void deActivateKeyboard(){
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
	 * Replaces the view's whole background with a new rectangle of the given fill and border. It
	 * draws the median field's blue, green or red border and the pressed look of pad keys.
	 */
	private void drawRect(View vw, int fillCol, int strkColor, int strkWid){
		GradientDrawable my_tv = new GradientDrawable();
		my_tv.setShape(GradientDrawable.RECTANGLE);
		my_tv.setColor(fillCol);
		my_tv.setStroke(strkWid, strkColor);
		vw.setBackground(my_tv);
	}

	/**
	 * A line is right when its two ends match answer corners i and i+1, in either order, within 5
	 * scaled units. Example: a line from (2B,4B) to (1B,7B) matches pair 0 reversed and counts.
	 * One from (1B,7B) to (3B,2B) matches no consecutive pair and is listed wrong.
	 */
	private int evaluateLine(int[][] yExamCount) {
		// Both lists are cleared so each check starts fresh; the caller must have created them
		// first.
		incorrectLineList.clear();
		correctLineList.clear();

		int totalLineValid = 0, TOLERENCE =  MkWidgetUtil.getDpAsPerResolutionX(5);

		for (int j = 0; j < linePosArr.size(); j++) {
			int key  = linePosArr.keyAt(j);
			int[][] lineVal = linePosArr.get(key);
			int i;
			for (i = 0; i < yExamCount.length - 1; i++) {

				if((compareArr(lineVal[0], yExamCount[i], TOLERENCE) && compareArr(lineVal[1], yExamCount[i+1], TOLERENCE))
						|| (compareArr(lineVal[0], yExamCount[i+1], TOLERENCE) && compareArr(lineVal[1], yExamCount[i], TOLERENCE))){
					totalLineValid ++;
					correctLineList.add(key);
					break;
				}
			}
			// The inner loop reaches length − 1 only when no pair matched, because a match breaks
			// out early.
			if(i == yExamCount.length - 1)
				incorrectLineList.add(key);
		}
		Objects.toString(linePosArr);

		return totalLineValid;
	}

	/**
	 * Compares each row spinner with its fixed position, swaps in the tick or cross image, and
	 * locks every spinner. The result cannot change until closeRespAction or restart reopens them.
	 */
	private void evaluateStep1(){
		isCorrectStep = true;
		boolean s1 = false, s2 = false, s3 = false, s4 = false, s5= false;
		if(step1row1Spinner.getSelectedItemPosition () == 0 )
			s1 = true;
		else
			isCorrectStep = false;
		step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(s1 ? "t2_08_10" : "t2_08_09")));
		step1row1Spinner.setEnabled(false);
		if(step1row2Spinner.getSelectedItemPosition () == 1 )
			s2 = true;
		else
			isCorrectStep = false;
		step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(s2 ? "t2_08_10" : "t2_08_09")));

		step1row2Spinner.setEnabled(false);
		if(step1row3Spinner.getSelectedItemPosition () == 2 )
			s3 = true;
		else
			isCorrectStep = false;
		step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(s3 ? "t2_08_10" : "t2_08_09")));

		step1row3Spinner.setEnabled(false);
		if(step1row4Spinner.getSelectedItemPosition () == 2 )
			s4 = true;
		else
			isCorrectStep = false;
		step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(s4 ? "t2_08_10" : "t2_08_09")));

		step1row4Spinner.setEnabled(false);
		if(step1row5Spinner.getSelectedItemPosition () == 3 )
			s5 = true;
		else
			isCorrectStep = false;
		step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(s5 ? "t2_08_10" : "t2_08_09")));

		step1row5Spinner.setEnabled(false);
		// The panel is set to 90 scaled units tall, as one line of text needs no more.
		bottomFeedbacklayout.getLayoutParams().height =  MkWidgetUtil.getDpAsPerResolutionX(90);
		feedBackBtn.setText(isCorrectStep ?  "NEXT STEP" : "RETRY");
		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step." : "One or more values are incorrect.");
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);

		// Slides and fades the feedback panel in. Every check and show-answer method ends with
		// this call, and the feedback and restart branches run the reverse.
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * The check is only meaningful after every spinner has been opened once; a count of 4 means
	 * its placeholder is still there. In that case only message 12 is shown and nothing is locked.
	 * Otherwise positions index the three real options left after the placeholder went.
	 */
	private void evaluateStep2(){
		isCorrectStep = true;
		boolean s1 = false, s3 = false, s5= false, s6 = false;
		int errorCount = 0;
		String mssg = "";
		if(adptrScaleX.getCount() == 4 || adptrKinkX.getCount() == 4 || adptrScaleY.getCount() == 4
				|| adptrKinkY.getCount() == 4){
			isCorrectStep = false;
			mssg = kinkerrorMsgList[12];
		}
		else{

			// After removal the X scale list is 1, 5, 10, so position 1 (5) is right. Position 0
			// reports a scale too small, and 2 reports one too large.
			if(spnrScaleX.getSelectedItemPosition () == 1 )
				s1 = true;
			else
				isCorrectStep = false;
			spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(s1 ? "t2_08_04" : "t2_08_03")));
			spnrScaleX.setEnabled(false);
			if(!s1){
				if(spnrScaleX.getSelectedItemPosition () == 0)
					mssg  = mssg + kinkerrorMsgList[0];
				else if(spnrScaleX.getSelectedItemPosition () == 2)
					mssg  = mssg + kinkerrorMsgList[2];
				mssg = SpriteHelper.concat(mssg, "\n");
				errorCount++;
			}
			// The X kink list is Not Applicable, 65, 70. Position 1 (65) is right, Not Applicable
			// reports that a kink is needed, and 70 reports one too large.
			if(spnrKinkX.getSelectedItemPosition () == 1 )
				s3 = true;
			else
				isCorrectStep = false;
			spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(s3 ? "t2_08_04" : "t2_08_03")));
			spnrKinkX.setEnabled(false);
			if(!s3){
				if(spnrKinkX.getSelectedItemPosition () == 0)
					mssg  = mssg + kinkerrorMsgList[5];
				else if(spnrKinkX.getSelectedItemPosition () == 2)
					mssg  = mssg + kinkerrorMsgList[4];
				mssg = SpriteHelper.concat(mssg,  "\n");
				errorCount++;
			}
			// The Y scale list is 5, 10, 15. Position 0 (5) is right, and either larger choice
			// gives the same too-large message.
			if(spnrScaleY.getSelectedItemPosition ()==0 )
				s5 = true;
			else
				isCorrectStep = false;
			spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(s5 ? "t2_08_04" : "t2_08_03")));
			spnrScaleY.setEnabled(false);
			if(!s5){
				if(spnrScaleY.getSelectedItemPosition () == 1 )
					mssg  = mssg + kinkerrorMsgList[3];
				else if(spnrScaleY.getSelectedItemPosition () == 2 )
					mssg  = mssg + kinkerrorMsgList[3];
				mssg = SpriteHelper.concat(mssg,  "\n");
				errorCount++;
			}
			// The Y kink list is Not Applicable, 20, 35. Position 1 (20) is right, Not Applicable
			// reports a needed kink, and 35 reports one too large.
			if(spinnerKinkY.getSelectedItemPosition () == 1 )
				s6 = true;
			else
				isCorrectStep = false;
			spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(s6 ? "t2_08_04" : "t2_08_03")));
			spinnerKinkY.setEnabled(false);
			if(!s6){
				if(spinnerKinkY.getSelectedItemPosition () == 0 )
					mssg  = mssg + kinkerrorMsgList[7];
				else if(spinnerKinkY.getSelectedItemPosition () == 2 )
					mssg  = mssg + kinkerrorMsgList[6];
				errorCount++;
			}
		}
		ViewGroup.LayoutParams params=bottomFeedbacklayout.getLayoutParams();
		// The panel grows from 90 to 114 units only when all four settings are wrong, the case
		// with four message lines.
		int hgt = 90;
		if(errorCount > 3)
			hgt = 114;
		params.height =  MkWidgetUtil.getDpAsPerResolutionX(hgt);
		feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");

		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep ? "Well done! You have successfully set the scales and kinks. Proceed to the next step." : mssg);
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);

	}

	/**
	 * Point checking for step 3 lives in evaluateVertex.
	 */
	private void evaluateStep3() {
		evaluateVertex(true);
	}

	/**
	 * The step is right only when evaluateLine finds exactly four right lines, one fewer than the
	 * five answer corners, and none wrong. Each line joins two distinct points, and a pair can be
	 * joined only once, so four right lines means the whole polyline is drawn.
	 */
	private void evaluateStep4(boolean evalAfterDelay){

		String msg = "";
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		int[][] pointUnitArr = retAnsVertexPos(true);

		// New lists are made for each check. evaluateLine fills them, and closeRespAction later
		// removes the wrong lines.
		incorrectLineList = new ArrayList<Integer>();
		correctLineList = new ArrayList<Integer>();

		int verifyVal = 0;
		if(linePosArr.size() == 0)
			msg = "You have not joined any points.";
		else{
			msg = "You have not joined the points correctly. Join them in the right order.";
			verifyVal = evaluateLine(pointUnitArr);
		}
		isCorrectStep = verifyVal == pointUnitArr.length - 1 && incorrectLineList.size() == 0? true : false;
		linePosArr.size();
		incorrectLineList.size();
		Objects.toString(linrVerIds);

		// Wrong lines turn red and right ones green, each found by its view id.
		for (int i = 0; i < incorrectLineList.size(); i++) 
			((LineView)findViewById(incorrectLineList.get(i))).setColors(inCorrectColor);

		for (int i = 0; i < correctLineList.size(); i++) 
			((LineView)findViewById(correctLineList.get(i))).setColors(correctColor);

		feedBackBtn.setText(isCorrectStep?  "NEXT STEP" : "RETRY");

		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step. " : msg);
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);

	}
	/**
	 * The one accepted point is the Y-axis corner at x = 0 and y = 6 blocks. The Y labels run from
	 * 55 at the top in steps of 5, so row 6 reads 25, the ordinate named in the step hint.
	 */
	private void evaluateStep5() {
        isCorrectStep = false;
        canvasLayout.setEnabled(false);
        String msg = "";
        int [] answerPoint = {0, 6*BLOCK_SIZE};
        if (step5VertexPosArr.size()==0){
            msg = "You have not plotted the point.";
        }
        else if(step5VertexPosArr.size() != 1){
            msg = "You have not tapped the correct point on the Y axis.";
        }
        else if(step5VertexPosArr.size() == 1){
            int[] userPoint = step5VertexPosArr.get(step5VertexPosArr.keyAt(0));
            // Exact comparison with no tolerance: both coordinates were snapped to multiples of
            // BLOCK_SIZE, so a tap on the right corner compares equal.
            if(userPoint[0] == answerPoint[0] && userPoint[1] == answerPoint[1]){
                isCorrectStep = true;
                ((CircleView) findViewById(step5VertexPosArr.keyAt(0))).setColors(correctColor);

                // Draws the median guide. View 5500 runs across from the point to the cut point on
                // the ogive, and 5501 drops from there to the 8-block row at the bottom of the
                // grid. resetScreen and showAnsStep5 look these ids up, so they must stay fixed.
                canvasObj.addLineViewWithId(myCtx, vertexLayout, 5500,
                        new int[][] {new int[]{answerPoint[0] + VERTEX_RADIUS, answerPoint[1] + VERTEX_RADIUS},
                         new int[]{step5LineCutPoint[0] + VERTEX_RADIUS, step5LineCutPoint[1] + VERTEX_RADIUS}}, step5LineColor, STROKESIZE);
                canvasObj.addLineViewWithId(myCtx, vertexLayout, 5501,
                        new int[][] {new int[]{step5LineCutPoint[0] + VERTEX_RADIUS, step5LineCutPoint[1] + VERTEX_RADIUS},
                                new int[]{step5LineCutPoint[0] + VERTEX_RADIUS, 8*BLOCK_SIZE + VERTEX_RADIUS + STROKESIZE}}, step5LineColor, STROKESIZE);
            }else {
                msg = "The point location is incorrect.";
                ((CircleView) findViewById(step5VertexPosArr.keyAt(0))).setColors(inCorrectColor);
            }
        }

        feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");

        feedbackTextView.setTextColor(Color.WHITE);
        feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step." : msg);
        bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);

        AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);

    }
	/**
	 * Reads the typed median, passes it through formatDecimal, and accepts it within 1.25 of 66.7.
	 * On success the field is rewritten to 66.7, the feedback button is hidden, and
	 * closeRespAction finishes the exercise at once.
	 */
	private void evaluateStep6() {
		medianeditText.setEnabled(false);

		String msg = "";
		String enterdec = medianeditText.getText().toString();
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		// An empty field or a lone point is caught before parsing, since Float.valueOf throws
		// NumberFormatException on either.
		if(enterdec.length() == 0 || enterdec.equalsIgnoreCase(".")){
			msg = "You have not entered any value.";
		}else {
			float entdecval = Float.valueOf(enterdec);
			float avgHgt = Float.valueOf(mathUtilObj.formatDecimal(entdecval));
			if(avgHgt - tollerentVal <= correctAns && avgHgt + tollerentVal >= correctAns){
				msg = "Great work! You successfully solved this problem.";
				isCorrectStep = true;
				medianeditText.setText("66.7");
			}else{
				msg = "That is not correct.";
			}

		}

		if(isCorrectStep){
			feedBackBtn.setEnabled(false);
			feedBackBtn.setVisibility(View.INVISIBLE);
			drawRect(medianeditText, Color.parseColor("#FFFFFF"), correctColor, STROKESIZE);
			closeRespAction();

		}else {
			feedBackBtn.setText("RETRY");


			drawRect(medianeditText, Color.parseColor("#FFFFFF"), inCorrectColor, STROKESIZE);

		}


		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(msg);
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);

	}

	/**
	 * The plotted count must equal five before positions are judged. Each point then turns green
	 * if it lies within 5 scaled units of an answer corner and red otherwise, and the step passes
	 * only when all five found a match.
	 */
	private void evaluateVertex(boolean evalAfterDelay){

		String msg = "";
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		int[][] pointUnitArr = retAnsVertexPos(true);
		int verifyVal = 0,TOLERENCE =  MkWidgetUtil.getDpAsPerResolutionX(5);
		if(vertexPosArr.size() == 0)
			msg = "You have not plotted any point.";
		else if(vertexPosArr.size() != pointUnitArr.length )
			msg = "You have not plotted all the points correctly.";
		else{
			msg = "One or more of the point locations are incorrect.";
			for (int i = 0; i < vertexPosArr.size(); i++) {

				int[] lineVal = vertexPosArr.get(vertexPosArr.keyAt(i));
				boolean found = false;
				for (int j = 0; j < pointUnitArr.length; j++) {
					// Plotted points sit on distinct grid corners a whole block apart, so each one
					// matches at most one answer corner.
					if (mathUtilObj.isPointNearPoint(pointUnitArr[j], lineVal[0], lineVal[1], TOLERENCE, TOLERENCE)){
						found = true;
						verifyVal++;
						break;
					}
				}
				((CircleView) findViewById(vertexPosArr.keyAt(i))).setColors(found?
						correctColor : inCorrectColor);

			}
			isCorrectStep = verifyVal == pointUnitArr.length ? true : false;

		}


		feedBackBtn.setText(isCorrectStep  ?  "NEXT STEP" : "RETRY");
		ViewGroup.LayoutParams params=bottomFeedbacklayout.getLayoutParams();
		params.height =  MkWidgetUtil.getDpAsPerResolutionX(90);
		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step." : msg);
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);


	}

	/**
	 * Restyles the floating hint and sizes it to dim, which is already scaled, with the top margin
	 * scaled here and centred. Visibility is not changed; callers fade the hint in.
	 */
	private void generateHint(int[] dim, int topM, String hintTxt){
		mathUtilObj.setStyledText(myCtx, txtVwHint,hintTxt, 18, 'I', false);

		RelativeLayout.LayoutParams	layoutParams1 = new RelativeLayout.LayoutParams(dim[0], dim[1]);
		layoutParams1.setMargins(0,  MkWidgetUtil.getDpAsPerResolutionX(topM),0,0);
		layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		txtVwHint.setLayoutParams(layoutParams1);

	}

	/**
	 * Step 1 needs only its spinners set up; the table and question come from the inflated layout.
	 */
	private void generateStep1() {
		curStepNo = 1;
		initSpinnersStep1();
	}

	/**
	 * Moves from the table to the axes step. It swaps the question for the table title, shows the
	 * table image, enlarges the step containers, builds the axis panel and scrolls to it.
	 */
	private void generateStep2() {
		curStepNo = 2;

		findViewById(R.id.questiontxtview).setVisibility(View.INVISIBLE);
		findViewById(R.id.tableTitletxtview).setVisibility(View.VISIBLE);

		step1TableImglayout.setVisibility(View.VISIBLE);

		ViewGroup.LayoutParams params = secondStepLayout.getLayoutParams();
		
		params.height =  MkWidgetUtil.getDpAsPerResolutionX(114);
		thirdLayout.getLayoutParams().height =  MkWidgetUtil.getDpAsPerResolutionX(554);
		generateStep2Graph();
		LinearLayout step2TxtLayout = (LinearLayout)findViewById(R.id.step2TxtLayout);
		int	mathsubLayoutScrolly1 = com.bradenor.dalbetro.interaction.common.ViewHelper.requestFocusAndGetDp(step2TxtLayout, step2TxtLayout, step2TxtLayout, 300);

		scrollMySteps(mathsubLayoutScrolly1);
	}

	/**
	 * Sets up the step 2 panel with placeholder-first spinner options, axis titles, and
	 * full-length axis lines from (76,8) to (76,429) and from (76,429) to (508,429) in dp. Labels
	 * 1 to 8 stand in until step 3.
	 */
	private void generateStep2Graph() {

		findViewById(R.id.graphPanel).setVisibility(View.VISIBLE);
		
		isKinkX = true;
		isKinkY = true;


		spnrOptionsArr = new String[][]{
			{"Select Answer", "1", "5", "10"},
			{"Select Answer", "Not Applicable", "65", "70"},
			{"Select Answer", "5", "10", "15"},
			{"Select Answer", "Not Applicable", "20", "35"},
		};
		// Moves the Y unit label 100 scaled units left of its laid-out place.
		txtVwUnitY.setX( MkWidgetUtil.getDpAsPerResolutionX(-100));

		mathUtilObj.setStyledText(myCtx, txtVwUnitX, "Upper class limits", 16, 'B', false);
		mathUtilObj.setStyledText(myCtx, txtVwUnitY, "Less than cumulative frequencies", 16, 'B', false);
		mathUtilObj.setStyledText(myCtx, (TextView) findViewById(R.id.textViewXAxisHdr), "X-axis (Upper class limits)", 20, 'R', false);
		mathUtilObj.setStyledText(myCtx, (TextView) findViewById(R.id.textViewYAxisHdr), "Y-axis (Less than cumulative frequencies)", 20, 'R', false);

		canvasAxesLayout = (RelativeLayout) findViewById(R.id.canvasAxesLayout);

		yaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][] {{76,8},{76,429}}), Color.parseColor("#42A5F5"), STROKESIZE);

		findViewById(R.id.imageViewKinkX).setVisibility(View.INVISIBLE);
		findViewById(R.id.imageViewKinkY).setVisibility(View.INVISIBLE);
		xaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][] {{76,429},{508,429}}), Color.parseColor("#42A5F5"), STROKESIZE);

		// Builds fresh adapters and touch listeners. spnrOptionsArr must be set first, since
		// resetStep2 reuses it later.
		initSpinnersValues(spnrOptionsArr);

		insertAxesText(graphLayout, initGraphVals, true);

	}

	/**
	 * Freezes the finished axes panel into secondStepImgView, then grows the layouts and starts
	 * the plotting canvas.
	 */
	private void generateStep3() {
		curStepNo = 3;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphPanel),
				secondStepImgView);

		ViewGroup.LayoutParams params = secondStepLayout.getLayoutParams();
		// secondStepLayout grows from 114 to 614 units to hold the frozen panel image above the
		// live grid.
		params.height =  MkWidgetUtil.getDpAsPerResolutionX(614);

		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				 MkWidgetUtil.getDpAsPerResolutionX(114));

		step3TxtLayout.setLayoutParams(layoutParams1);
		
		((RelativeLayout) findViewById(R.id.thirdStepLayout)).getLayoutParams().height =  MkWidgetUtil.getDpAsPerResolutionX(654);
		generateStep3Graph(true);
		LinearLayout step3TxtLayout = (LinearLayout)findViewById(R.id.step3TxtLayout);
		int	mathsubLayoutScrolly1 = com.bradenor.dalbetro.interaction.common.ViewHelper.requestFocusAndGetDp(step3TxtLayout, step3TxtLayout, step3TxtLayout, 300);

		scrollMySteps(mathsubLayoutScrolly1);


	}

	/**
	 * Relabels the axes with the chosen scale: x from 65 to 100 and y from 20 to 55, in fives. It
	 * fades the grid to full opacity. With a kink it redraws each axis 26 dp shorter for the kink
	 * image: x now starts at 102 instead of 76, and y stops at 403 instead of 429.
	 */
	private void generateStep3Graph(boolean animFlag) {

		// animFlag true gives point ids from 3000.
		vertId = animFlag ? 3000 : 3500;

		vertexCtr = 0;

		insertAxesText(graphLayout, returnGraphAxisTxt(), false);

		if(animFlag){
			graphLayout.setAlpha(1f);
			AnimationUtil.fadeView(graphLayout, 0.3f, 1f, 300,	0);

			AnimationUtil.fadeView(findViewById(R.id.contentLayout1), 1f, 0f, 300, 0);

			if(isKinkX){
				findViewById(R.id.imageViewKinkX).setVisibility(View.VISIBLE);
				canvasAxesLayout.removeView(xaxisLine);
				xaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][] {{102,429},{508,429}}), Color.parseColor("#42A5F5"), STROKESIZE);
			}
			if(isKinkY){

                findViewById(R.id.imageViewKinkY).setVisibility(View.VISIBLE);
                canvasAxesLayout.removeView(yaxisLine);
                yaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][] {{76,8},{76,403}}), Color.parseColor("#42A5F5"), STROKESIZE);
			}

		}

		 // Five points are allowed, one per answer corner in retAnsVertexPos.
		 maxVertex = 5;
		canvasLayout.setEnabled(true);

		// One listener class serves steps 3 to 5; it reads curStepNo to pick its behaviour.
		canvasLayout.setOnTouchListener(new CanvasTouchListener());

		// Starts an empty point map, so points from an earlier pass are not carried over.
		vertexPosArr = new SparseArray<int[]>();
		vertexColor = Color.parseColor("#27333b");

		
		generateHint(mathUtilObj.scaleDpArray(new int[]{240, 52}), 192, 
				"To delete a plotted point, tap it.");

		if(txtVwHint.getVisibility() == View.INVISIBLE && animFlag)
			AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);
	}

	/**
	 * Freezes the plotted grid into thirdStepImgView and adds another 654 units to
	 * thirdStepLayout's current height. The same live graphLayout then serves for joining the
	 * points.
	 */
	private void generateStep4(Boolean animFlag) {
		curStepNo = 4;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout),
				thirdStepImgView);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				 MkWidgetUtil.getDpAsPerResolutionX(114));
		layoutParams.addRule(RelativeLayout.BELOW, thirdStepImgView.getId());
		step4TxtLayout.setLayoutParams(layoutParams);

		RelativeLayout step3Layout = ((RelativeLayout) findViewById(R.id.thirdStepLayout));
		ViewGroup.LayoutParams params1 = step3Layout.getLayoutParams();
		params1.height = step3Layout.getLayoutParams().height +  MkWidgetUtil.getDpAsPerResolutionX(654);
		

		generateStep4Graph(true);

		LinearLayout step4TxtLayout = (LinearLayout)findViewById(R.id.step4TxtLayout);
		int	mathsubLayoutScrolly1 = com.bradenor.dalbetro.interaction.common.ViewHelper.requestFocusAndGetDp(step4TxtLayout, step4TxtLayout, step4TxtLayout, 300);

		scrollMySteps(mathsubLayoutScrolly1);
	}

	/**
	 * Clears both line maps, restarts line ids at 4000, and turns every plotted point back to the
	 * neutral colour, so step 3's red and green marks disappear.
	 */
	private void generateStep4Graph(boolean animFlag){

		lineId = animFlag ? 4000 : 4500;

		linePosArr = new SparseArray<int[][]>();
		linrVerIds = new HashMap<Integer,int[]>();

		canvasLayout.setEnabled(true);

		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		generateHint(mathUtilObj.scaleDpArray(new int[]{264, 64}), 192,
				"To join two points, tap a point\nand drag till the another point.");
		if(txtVwHint.getVisibility() == View.INVISIBLE && animFlag)
			AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);

		for (int i = 0; i < vertexPosArr.size(); i++)
			((CircleView)findViewById(vertexPosArr.keyAt(i))).setColors(vertexColor);

	}

	/**
	 * Adds 754 units to thirdStepLayout. After steps 3 to 6 its height is 654 + 654 + 754 + 654 =
	 * 2716 scaled units. The scroll here is a fixed 200 units rather than the focus-based amount
	 * the other steps use.
	 */
	private void generateStep5() {

		curStepNo = 5;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout),
				fourthStepImgView);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				MkWidgetUtil.getDpAsPerResolutionX(214));
		layoutParams.addRule(RelativeLayout.BELOW, fourthStepImgView.getId());
		step5TxtLayout.setLayoutParams(layoutParams);

		RelativeLayout step3Layout = ((RelativeLayout) findViewById(R.id.thirdStepLayout));
		ViewGroup.LayoutParams params1 = step3Layout.getLayoutParams();
		params1.height = step3Layout.getLayoutParams().height +  MkWidgetUtil.getDpAsPerResolutionX(754);


        canvasLayout.setEnabled(true);

        generateStep5Graph();

		View step5TxtLayout = (RelativeLayout)findViewById(R.id.step5TxtLayout);

        step5TxtLayout.getParent().requestChildFocus(step5TxtLayout, step5TxtLayout);

        int	mathsubLayoutScrolly1 =  MkWidgetUtil.getDpAsPerResolutionX(200);
        scrollMySteps(mathsubLayoutScrolly1);

	}

	/**
	 * Prepares a single-point pass with ids from 5000 and shows the delete hint again.
	 */
	private void generateStep5Graph() {
        step5VertexCtr = 0;
        vertId = 5000;
        step5VertexPosArr = new SparseArray<int[]>();
        generateHint(mathUtilObj.scaleDpArray(new int[]{240, 52}), 192, "To delete a plotted point, tap it.");
        if(txtVwHint.getVisibility() == View.INVISIBLE)
            AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);
    }

	/**
	 * Freezes the grid with the median guide into fifthStepImgView, grows the layout by 654 units,
	 * and opens the median entry.
	 */
	private void generateStep6() {
		curStepNo = 6;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout),
				fifthStepImgView);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				MkWidgetUtil.getDpAsPerResolutionX(114));
		layoutParams.addRule(RelativeLayout.BELOW, fifthStepImgView.getId());
		step6TxtLayout.setLayoutParams(layoutParams);

		RelativeLayout step3Layout = ((RelativeLayout) findViewById(R.id.thirdStepLayout));
		ViewGroup.LayoutParams params1 = step3Layout.getLayoutParams();
		params1.height = step3Layout.getLayoutParams().height + MkWidgetUtil.getDpAsPerResolutionX(654);
		
		generateStep6Graph();

		LinearLayout step6TxtLayout = (LinearLayout)findViewById(R.id.step6TxtLayout);
		int	mathsubLayoutScrolly1 = com.bradenor.dalbetro.interaction.common.ViewHelper.requestFocusAndGetDp(step6TxtLayout, step6TxtLayout, step6TxtLayout, 300);

		scrollMySteps(mathsubLayoutScrolly1);
	}

	/**
	 * Marks the cut point with a magenta dot (id 5502) and the label A (id 5503). It then fades in
	 * the median entry area and focuses its field.
	 */
	private void generateStep6Graph() {

		// This STROKESIZE is a local that hides the field of the same name and value.
		int rectCol = Color.parseColor("#bd10e0"),
				STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);

		canvasObj.addArcViewWithId(myCtx, vertexLayout, 5502, rectCol,
				new int[] { step5LineCutPoint[0] + VERTEX_RADIUS, ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, step5LineCutPoint[1], STROKESIZE) }, VERTEX_RADIUS);

		canvasObj.addLabeledGrid(
				myCtx, vertexLayout, 5503,
				new Integer[][]{{SpriteHelper.multiplyAdd(VERTEX_RADIUS, 2, step5LineCutPoint[0]),
						step5LineCutPoint[1] + VERTEX_RADIUS}},
				new String[]{"A"}, rectCol, (int) MediaHelper.getTextSizePx(26));

		AnimationUtil.fadeView(editTextAreaLayout, 0f, 1f, 200, 200);
		medianeditText.setEnabled(true);
		medianeditText.requestFocus();

	}

	/**
	 * Common spinner setup. It also attaches a new SpinnerTouchListener, which is how resetStep2
	 * re-arms placeholder removal.
	 */
	private void initSpinner( Spinner spinner, ArrayAdapter<String> spnrAdptr, String imgName){
		spnrAdptr.setDropDownViewResource(R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout);
		spinner.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(imgName)));
		spinner.setAdapter(spnrAdptr);
		spinner.setEnabled(true);
		spinner.setOnTouchListener(new SpinnerTouchListener());
	}

	/**
	 * Step 1 spinners have no placeholder. Each starts at position 0 (20), which is also row 1's
	 * right answer, so an untouched row 1 already passes.
	 */
	private void initSpinnersStep1() 
	{
		step1row1Spinner = (Spinner)findViewById(R.id.spinnerOptionr1);
		step1row2Spinner = (Spinner)findViewById(R.id.spinnerOptionr2);
		step1row3Spinner = (Spinner)findViewById(R.id.spinnerOptionr3);
		step1row4Spinner = (Spinner)findViewById(R.id.spinnerOptionr4);
		step1row5Spinner = (Spinner)findViewById(R.id.spinnerOptionr5);

		int sWidth	 =  MkWidgetUtil.getDpAsPerResolutionX(64), sHgt =  MkWidgetUtil.getDpAsPerResolutionX(36);

		step1row1Spinner.setLayoutParams(retViewParams(sWidth, sHgt, 0, 0,0,0));
		step1row2Spinner.setLayoutParams(retViewParams(sWidth, sHgt, 0, 0, 0, 0));
		step1row3Spinner.setLayoutParams(retViewParams(sWidth, sHgt, 0, 0, 0, 0));
		step1row4Spinner.setLayoutParams(retViewParams(sWidth, sHgt, 0, 0, 0, 0));
		step1row5Spinner.setLayoutParams(retViewParams(sWidth, sHgt, 0, 0, 0, 0));
		ArrayAdapter<String> spnrAdapter1 = new ArrayAdapter<String>(
				myCtx,
				R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,
				Arrays.asList("20","35", "45", "50"));
		ArrayAdapter<String> spnrAdapter2 = new ArrayAdapter<String>(
				myCtx,
				R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,
				Arrays.asList("20","35", "45", "50"));
		ArrayAdapter<String> spnrAdapter3 = new ArrayAdapter<String>(
				myCtx,
				R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,
				Arrays.asList("20","35", "45", "50"));
		ArrayAdapter<String> spnrAdapter4 = new ArrayAdapter<String>(
				myCtx,
				R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,
				Arrays.asList("20","35", "45", "50"));
		ArrayAdapter<String> spnrAdapter5 = new ArrayAdapter<String>(
				myCtx,
				R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,
				Arrays.asList("20","35", "45", "50"));
		initSpinner(step1row1Spinner, spnrAdapter1, "t2_08_08");
		initSpinner(step1row2Spinner, spnrAdapter2, "t2_08_08");
		initSpinner(step1row3Spinner, spnrAdapter3, "t2_08_08");
		initSpinner(step1row4Spinner, spnrAdapter4, "t2_08_08");
		initSpinner(step1row5Spinner, spnrAdapter5, "t2_08_08");
		
	}

	/**
	 * Copies each option row into an ArrayList so the adapters can remove items. A list from
	 * Arrays.asList is fixed-size, and remove on it throws UnsupportedOperationException.
	 */
	private void initSpinnersValues(String[][] spnrOptionsArr) {
		ArrayList<String> spinnerArray1 = new ArrayList<String>(),
				spinnerArray2 = new ArrayList<String>(),
				spinnerArray3 = new ArrayList<String>(),
				spinnerArray4 = new ArrayList<String>();
		spinnerArray1.addAll(Arrays.asList(spnrOptionsArr[0]));
		spinnerArray2.addAll(Arrays.asList(spnrOptionsArr[1]));
		spinnerArray3.addAll(Arrays.asList(spnrOptionsArr[2]));
		spinnerArray4.addAll(Arrays.asList(spnrOptionsArr[3]));
		// Row 0 feeds the X scale, row 1 the X kink, row 2 the Y scale and row 3 the Y kink.
		adptrScaleX = new ArrayAdapter<String>(
				myCtx,
				R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,
				spinnerArray1);
		initSpinner(spnrScaleX, adptrScaleX, "t2_08_02");
		adptrScaleY = new ArrayAdapter<String>(
				myCtx,
				R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,
				spinnerArray3);
		initSpinner(spnrScaleY, adptrScaleY, "t2_08_02");
		adptrKinkX = new ArrayAdapter<String>(
				myCtx,
				R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,
				spinnerArray2);
		adptrKinkY = new ArrayAdapter<String>(
				myCtx,
				R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,
				spinnerArray4);
		initSpinner(spnrKinkX, adptrKinkX, "t2_08_02");
		initSpinner(spinnerKinkY, adptrKinkY, "t2_08_02");

	}

	/**
	 * Places two label groups on rel: eight Y labels plus a 0 down the left (view 101) and eight X
	 * labels along the bottom (view 102). Both arrays must hold eight strings.
	 */
	private void insertAxesText(RelativeLayout rel, String[][] pointRowArr,  boolean reduceHgt){
		String[] txtArr = new String[9],txtArr1 = new String[8];

		Integer[][] pointsArr = new Integer[9][2], pointsArr1 = new Integer[8][2];

		int[] rowOffset =  mathUtilObj.scaleDpArray(new int[]{16, 20, 24, 28,32,36});
		int[] cumTxtOffset =  mathUtilObj.scaleDpArray(new int[]{24, 18, 12, 6,0});
		int xOffset = 0, cumTxtGap =  MkWidgetUtil.getDpAsPerResolutionX(36);

		int i;
		for (i = 0; i < 8; i++) {
			// Y labels run top to bottom from the last entry. With the step 3 values, row 0 shows
			// 55 and row 7 shows 20, each one BLOCK_SIZE below the previous, starting 36 units
			// down.
			txtArr[i]  = pointRowArr[1] [pointRowArr[0].length-1 - i];
			// Longer labels are shifted left less: 1 character gets offset 24, 2 get 18 and 3 get
			// 12, added to half a block. A label longer than five characters would index past
			// cumTxtOffset.
			if(txtArr[i].length()>0 )
				xOffset = cumTxtOffset[txtArr[i].length()-1];
			else xOffset = cumTxtOffset[0];
			pointsArr[i][0] = xOffset +  BLOCK_SIZE/2;
			pointsArr[i][1] = cumTxtGap + BLOCK_SIZE*i;

			txtArr1[i]  = pointRowArr[0] [i];
			if(txtArr1[i].length()>0)
				xOffset = rowOffset[txtArr1[i].length()-1];
			else 
				xOffset = rowOffset[0];
			// X label i sits at 42 units + (i + 2) blocks, shifted left by 16, 20 or 24 units for
			// 1, 2 or 3 characters. All of them lie on the row 456 units down.
			pointsArr1[i][0] = MkWidgetUtil.getDpAsPerResolutionX(42) + (i + 2) * BLOCK_SIZE - xOffset;
			pointsArr1[i][1] =  MkWidgetUtil.getDpAsPerResolutionX(456);
		}
		// A ninth Y label, 0, goes below the eighth. Its y comes from the previous label plus one
		// block, passed through divideAdd with a quarter block.
		txtArr[i]  = "0";
		pointsArr[i][0] = MkWidgetUtil.getDpAsPerResolutionX(64);
		pointsArr[i][1] = SpriteHelper.divideAdd(BLOCK_SIZE, 4, pointsArr[i-1][1] + BLOCK_SIZE);

		// Removing ids 101 and 102 first lets step 3 replace the step 2 labels instead of stacking
		// on top of them.
		rel.removeView(findViewById(101));
		rel.removeView(findViewById(102));
		
		canvasObj.addLabeledGridTyped(myCtx, rel, 101, pointsArr, txtArr, txtColor, TEXT_SIZE, 255, DrawHelper.loadTypeface(mathUtilObj, myCtx, 'R', canvasObj));

		canvasObj.addLabeledGridTyped(myCtx, rel, 102, pointsArr1, txtArr1, txtColor, TEXT_SIZE, 255, DrawHelper.loadTypeface(mathUtilObj, myCtx, 'R', canvasObj));

	}

	/**
	 * Wires every view and listener, sizes the grid, creates the empty maps and finally starts
	 * step 1. The layout must already be attached, since every lookup goes through findViewById.
	 */
	private void loadContainer() {

		commObj = MyCommonMethods.getInstance(myCtx);
		canvasObj = ViewFactory.getInstance(myCtx);
		mathUtilObj = WidgetHelper.getInstance();

		feedbackBtnUp = new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t4_02_01"));

		feedbackBtnDown = new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t4_02_02"));

		restartLayout = (LinearLayout) findViewById(R.id.restartLayout);
		restartLayout.setOnClickListener(new MyButtonClickListener());
		showAnsLayout = (LinearLayout) findViewById(R.id.showAnsLayout);
		showAnsLayout.setOnClickListener(new MyButtonClickListener());
		showMyAnsLayout = (LinearLayout) findViewById(R.id.showMyAnsLayout);
		showMyAnsLayout.setOnClickListener(new MyButtonClickListener());

		bottomFeedbacklayout = (RelativeLayout) findViewById(R.id.bottomFeedbacklayout);

		feedBackBtn = (Button) findViewById(R.id.feedBackBtn);
		feedBackBtn.setOnTouchListener(new MyButtonTouchListener());
		feedBackBtn.setOnClickListener(new MyButtonClickListener());
		feedbackTextView = (TextView) findViewById(R.id.feedbackTextView);
		stepsScrollView = (VerticalScrollView) findViewById(R.id.stepsScrollView);
		
		step1TableImglayout = (RelativeLayout) findViewById(R.id.step1TableImglayout);
		secondStepLayout = (RelativeLayout) findViewById(R.id.secondStepLayout);

		secondStepImgView = (ImageView) findViewById(R.id.secondStepImgView);
		thirdStepImgView = (ImageView) findViewById(R.id.thirdStepImgView);
		fourthStepImgView = (ImageView) findViewById(R.id.fourthStepImgView);
		fifthStepImgView = (ImageView) findViewById(R.id.fifthStepImgView);

		kinkRespArr = new boolean[3];
		
		thirdLayout =  (RelativeLayout) findViewById(R.id.thirdStepLayout);
		step3TxtLayout = (LinearLayout)findViewById(R.id.step3TxtLayout);
		
		step4TxtLayout = (LinearLayout)findViewById(R.id.step4TxtLayout);
		step6TxtLayout = (LinearLayout)findViewById(R.id.step6TxtLayout);
		step5TxtLayout = (RelativeLayout)findViewById(R.id.step5TxtLayout);

		TextView step5Hinttxtview4 = (TextView) findViewById(R.id.step5Hinttxtview4);
		step5Hinttxtview4.setText("Mark point A on the ogive such that its ordinate is 25. \n" +
                        "Tap the correct value on the Y-axis to locate the point A.");


		graphPanel = (RelativeLayout) findViewById(R.id.graphPanel);
		editTextAreaLayout = (RelativeLayout) findViewById(R.id.editTextAreaLayout);

		TextView mediantextView1 = (TextView) findViewById(R.id.mediantextView1);
		ViewGroup.MarginLayoutParams layoutPrm  =  ViewHelper.createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutPrm. setMargins( MkWidgetUtil.getDpAsPerResolutionX(180), 0, 0,  MkWidgetUtil.getDpAsPerResolutionX(200));
		mediantextView1.setLayoutParams(layoutPrm);
		mediantextView1.setTextSize( MkWidgetUtil.calculateTextDpAsPerResolutionRatio(34));

		medianeditText = (EditText) findViewById(R.id.medianeditText);
		// The median field starts with a white fill and a blue border; checks switch the border to
		// green or red.
		drawRect(medianeditText, Color.parseColor("#FFFFFF"), Color.parseColor("#408ae0"), STROKESIZE);
		medianeditText.setOnTouchListener(new CustomValueTextTouchListener());

		txtColor = Color.parseColor("#000000");
		correctColor = Color.parseColor("#0f9d58");
		inCorrectColor = Color.parseColor("#f44336");
		showAnsColor =  Color.parseColor("#ffc108");
		vertexColor =  Color.parseColor("#263238");
		commObj.gradientStartToEndColorForShadow("#4c4c4c", "#1a000000",
				findViewById(R.id.headshwimgview),GradientDrawable.Orientation.TOP_BOTTOM);

		Spinner spnrScaleX = (Spinner)findViewById(R.id.spinnerScaleX);
		Spinner spnrScaleY = (Spinner)findViewById(R.id.spinnerScaleY);
		this.spnrScaleX = spnrScaleX;
		this.spnrScaleY = spnrScaleY;
		this.spnrKinkX = (Spinner)findViewById(R.id.spinnerKinkX);
		this.spinnerKinkY = (Spinner)findViewById(R.id.spinnerKinkY);


		graphLayout = (RelativeLayout) findViewById(R.id.graphLayout);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		bargraphLayout = (RelativeLayout) findViewById(R.id.barGraphLayout);

		// The grid starts faded and reaches full opacity in generateStep3Graph.
		graphLayout.setAlpha(0.3f);

		txtVwUnitX = (TextView) findViewById(R.id.textViewUnitX);
		txtVwUnitY = (TextView) findViewById(R.id.textViewUnitY);

		canvasObj.addColorBar(myCtx, canvasLayout, 180, BLOCK_SIZE, new int[]{8,9});

		// canvasLayout, which receives touches, is 8 blocks wide and 9 tall. The white background
		// and the bar layer are 8 by 8.
		int canvasDimen = BLOCK_SIZE*8, canvasHgt = BLOCK_SIZE*9, bottomM = MkWidgetUtil.getDpAsPerResolutionX(12);

		setRelativeLParams(findViewById(R.id.canvasWhiteBg), new int[]{canvasDimen, canvasDimen},
				new int[]{78, 30, 0, 0});

		setRelativeLParams(canvasLayout, new int[]{canvasDimen, canvasHgt},
				new int[]{77, 29, 0, 0});

		setRelativeLParams(bargraphLayout, new int[]{canvasDimen, canvasDimen},
				new int[]{77, 29, 0, 0});

		// vertexLayout is 12 units larger than the grid and placed 6 units up and left of
		// canvasLayout, leaving room for a radius-6 circle on any edge corner.
		setRelativeLParams(vertexLayout, new int[]{canvasDimen+bottomM, canvasDimen+bottomM},
				new int[]{71,23, 0, 0});



		// Empty maps exist from the start, so reset and check code can read them before a step
		// builds new ones.
		vertexPosArr = new SparseArray<int[]>();
		linePosArr = new SparseArray<int[][]>();
		linrVerIds = new HashMap<Integer,int[]>();
		step5VertexPosArr = new SparseArray<int[]>();


		txtVwHint = (TextView) findViewById(R.id.textViewHint);
		mathUtilObj.setRoundedBackground(txtVwHint, Color.parseColor("#90A4AE"), 4f);

		keyboardLayout = (RelativeLayout) findViewById(R.id.keyboardLayout);
		digittextView1 = (TextView) findViewById(R.id.digittextView1);
		digittextView2 = (TextView) findViewById(R.id.digittextView2);
		digittextView3 = (TextView) findViewById(R.id.digittextView3);
		digittextView4 = (TextView) findViewById(R.id.digittextView4);
		digittextView5 = (TextView) findViewById(R.id.digittextView5);
		digittextView6 = (TextView) findViewById(R.id.digittextView6);
		digittextView7 = (TextView) findViewById(R.id.digittextView7);
		digittextView8 = (TextView) findViewById(R.id.digittextView8);
		digittextView9 = (TextView) findViewById(R.id.digittextView9);
		digittextView0 = (TextView) findViewById(R.id.digittextView0);
		digittextViewd = (TextView) findViewById(R.id.digittextViewd);
		digittextViewbackSpace = (TextView) findViewById(R.id.digittextViewbackSpace);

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

		ImageView imgView = (ImageView) findViewById(R.id.step1TableImgview);

		imgView.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("Frame2_SmallTable")));
		RelativeLayout.LayoutParams layoutprams = new RelativeLayout.LayoutParams(
				 MkWidgetUtil.getDpAsPerResolutionX(306), 
				 MkWidgetUtil.getDpAsPerResolutionX(180));
		layoutprams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imgView.setLayoutParams(layoutprams);

		// The pad starts disabled and is enabled only when the median field is released.
		deActivateKeyboard();
		restartLayout.requestFocus();
		generateStep1();

	}

	/**
	 * Restart clears only the current step's input; earlier steps and their frozen images stay.
	 */
	private void resetScreen() {
		isCorrectStep = false;
		if(curStepNo == 1)
			resetStep1();
        else if(curStepNo == 2)
			resetStep2();
        else if(curStepNo == 3){
			// This clears every view in vertexLayout, not only points. New ids keep counting from
			// the current vertId.
			vertexCtr = 0;
			vertexPosArr.clear();
			vertexLayout.removeAllViews();
		}
		else if(curStepNo == 4){

			// Only lines are removed; plotted points stay for another joining attempt.
			for (int i = 0; i < linePosArr.size(); i++) {
				vertexLayout.removeView(findViewById(linePosArr.keyAt(i)));
			}
			linePosArr.clear();
			linrVerIds.clear();
		}
        else if(curStepNo == 5){

            step5VertexCtr = 0;
            vertId = 5000;
            for (int i = 0; i < step5VertexPosArr.size(); i++)
                vertexLayout.removeView(findViewById(step5VertexPosArr.keyAt(i)));
            step5VertexPosArr.clear();
            // Removes the fixed-id point and the two guide lines if a shown answer or a correct
            // check placed them.
            if(findViewById(5000) != null)
                vertexLayout.removeView(findViewById(5000));
            if(findViewById(5500) != null)
                vertexLayout.removeView(findViewById(5500));
            if(findViewById(5501) != null)
                vertexLayout.removeView(findViewById(5501));
        }
        else if(curStepNo == 6){
			medianeditText.setEnabled(true);
			medianeditText.setText("");

        }
	}

	private void resetStep1() {
		step1row1Spinner.setSelection (0);
		step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
		step1row1Spinner.setEnabled(true);
		step1row2Spinner.setSelection (0);
		step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
		step1row2Spinner.setEnabled(true);
		step1row3Spinner.setSelection (0);
		step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
		step1row3Spinner.setEnabled(true);
		step1row4Spinner.setSelection (0);
		step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
		step1row4Spinner.setEnabled(true);
		step1row5Spinner.setSelection (0);
		step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
		step1row5Spinner.setEnabled(true);
	
	}
	/**
	 * New adapters bring the placeholders back, and initSpinner reattaches the listeners that
	 * remove them.
	 */
	private void resetStep2() {
		initSpinnersValues(spnrOptionsArr);

		spnrScaleX.setEnabled(true);
		spnrKinkX.setEnabled(true);
		spnrScaleY.setEnabled(true);
		spinnerKinkY.setEnabled(true);


	}
	/**
	 * Answer corners in canvas pixels, in x order: (1,7), (2,4), (3,2), (4,2) and (5,1) blocks.
	 * Rows count down from 55 in fives, so these rows read 20, 35, 45, 45 and 50, the step 1
	 * answers.
	 */
	private int[][] retAnsVertexPos(boolean stepvalid){
		if(stepvalid)
			return new int[][]{{1*BLOCK_SIZE, 7*BLOCK_SIZE}, {2*BLOCK_SIZE,4*BLOCK_SIZE},{3*BLOCK_SIZE, 2*BLOCK_SIZE},{4*BLOCK_SIZE, 2*BLOCK_SIZE},{5*BLOCK_SIZE, 1*BLOCK_SIZE}};
		else
			return  new int[][]{{1*BLOCK_SIZE, 8*BLOCK_SIZE}, {3*BLOCK_SIZE, 6*BLOCK_SIZE},{4*BLOCK_SIZE, 2*BLOCK_SIZE},{5*BLOCK_SIZE, 4*BLOCK_SIZE},{6*BLOCK_SIZE, 8*BLOCK_SIZE}};
	}

	/**
	 * Builds centred LinearLayout params; the last argument is the bottom margin.
	 */
	private LinearLayout.LayoutParams retViewParams(int width, int height, int left, int top,int right, int hgt){
		LinearLayout.LayoutParams layoutParams1= new LinearLayout.LayoutParams(width, height);
		layoutParams1.setMargins(left, top, right, hgt);
		layoutParams1.gravity = Gravity.CENTER;
		return layoutParams1;
	}

	/**
	 * Axis labels after step 2: x from 65 to 100 and y from 20 to 55, in steps of 5. They match
	 * the right kinks, 65 and 20, and the scale of 5.
	 */
	private String[][] returnGraphAxisTxt(){
		return new String[][]{
				{"65", "70", "75", "80", "85","90", "95", "100"},
				{"20","25", "30", "35", "40", "45", "50","55"}
		};
	}

	/**
	 * Same snapping and lookup as returnOverlapVertex, over step5VertexPosArr. It also fades out
	 * the hint.
	 */
	private int returnOverlapStep5Vertex( int px, int py, int tollVal){
        int selVId  = -1;
        if(txtVwHint.getVisibility() == View.VISIBLE)
            AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
        // snap the touch point to the nearest grid corner
        px = (px%BLOCK_SIZE > BLOCK_SIZE/2)?(px+(BLOCK_SIZE-(px%BLOCK_SIZE))):(px-(px%BLOCK_SIZE));
        // With BLOCK_SIZE 50, y = 130 leaves 30, more than 25, and rounds up to 150. y = 125
        // leaves 25, not above half, and rounds down to 100.
        py = (py%BLOCK_SIZE > BLOCK_SIZE/2)?(py+(BLOCK_SIZE-(py%BLOCK_SIZE))):(py-(py%BLOCK_SIZE));

        endX  = px;
        endY = py;

        for (int i = 0; i < step5VertexPosArr.size(); i++) {
            int[] rect = step5VertexPosArr.get(step5VertexPosArr.keyAt(i));
            if(mathUtilObj.isPointNearPoint(rect, endX, endY, tollVal, tollVal)){
                selVId  = step5VertexPosArr.keyAt(i);
                break;
            }
        }
        return selVId;

    }

	/**
	 * Stores the snapped corner in endX and endY. It returns the id of the first stored point that
	 * isPointNearPoint places within tollVal of that corner, or -1. Step 3 passes 0, and step 4
	 * passes half a block plus one.
	 */
	private int returnOverlapVertex( int px, int py, int tollVal){
		int selVId  = -1;
		if(txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		// snap the touch point to the nearest grid corner
		px = (px%BLOCK_SIZE > BLOCK_SIZE/2)?(px+(BLOCK_SIZE-(px%BLOCK_SIZE))):(px-(px%BLOCK_SIZE));
		// The same nearest-corner rounding is applied to y; a remainder of exactly half a block
		// rounds down.
		py = (py%BLOCK_SIZE > BLOCK_SIZE/2)?(py+(BLOCK_SIZE-(py%BLOCK_SIZE))):(py-(py%BLOCK_SIZE));

		endX  = px;
		endY = py;

		for (int i = 0; i < vertexPosArr.size(); i++) {
			int[] rect = vertexPosArr.get(vertexPosArr.keyAt(i));
			if(mathUtilObj.isPointNearPoint(rect, endX, endY, tollVal, tollVal)){
				selVId  = vertexPosArr.keyAt(i);
				break;
			}
		}
		return selVId;

	}

	/**
	 * The scroll is posted to the view's message queue instead of run at once, so it happens after
	 * the calling method has finished changing layout heights.
	 */
	private void scrollMySteps(final int scrollVal){
		stepsScrollView.post(new Runnable(){
			@Override
			public void run() {
				stepsScrollView.smoothScrollBy(0, scrollVal);
			}
		});
	}

	/**
	 * The size is taken as already in pixels, while the margins are given in dp and scaled here.
	 */
	private void setRelativeLParams(View v, int[] params, int[] margins){
		margins = mathUtilObj.scaleDpArray(margins);
		ViewGroup.MarginLayoutParams  rlparm = new RelativeLayout.LayoutParams(params[0], params[1]);
		rlparm.setMargins(margins[0], margins[1], margins[2], margins[3]);
		v.setLayoutParams(rlparm);
	}

	/**
	 * Sets the five right positions, 0, 1, 2, 2 and 3, with ticks, and locks them. The amber panel
	 * says the answer is shown, and NEXT STEP moves on through closeRespAction.
	 */
	private void showAnsStep1(){
		isCorrectStep = true;
		step1row1Spinner.setSelection (0);
		step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
		step1row1Spinner.setEnabled(false);
		step1row2Spinner.setSelection (1);
		step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
		step1row2Spinner.setEnabled(false);
		step1row3Spinner.setSelection (2);
		step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
		step1row3Spinner.setEnabled(false);
		step1row4Spinner.setSelection (2);
		step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
		step1row4Spinner.setEnabled(false);
		step1row5Spinner.setSelection (3);
		step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
		step1row5Spinner.setEnabled(false);
		bottomFeedbacklayout.getLayoutParams().height =  MkWidgetUtil.getDpAsPerResolutionX(90);
		feedBackBtn.setText("NEXT STEP");
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * Removes any placeholder still present, so positions mean the same as in evaluateStep2. It
	 * then drops that spinner's listener, so a later tap cannot remove a real option, and selects
	 * 5, 65, 5 and 20.
	 */
	private void showAnsStep2(){
		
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
		spnrScaleX.setSelection (1);
		spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
		spnrScaleX.setEnabled(false);
		spnrKinkX.setSelection (1);
		spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
		spnrKinkX.setEnabled(false);
		spnrScaleY.setSelection(0);
		spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
		spnrScaleY.setEnabled(false);
		spinnerKinkY.setSelection(1);
		spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
		spinnerKinkY.setEnabled(false);
		isCorrectStep = true;
		feedBackBtn.setText("NEXT STEP");
		bottomFeedbacklayout.getLayoutParams().height =  MkWidgetUtil.getDpAsPerResolutionX(90);
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * Redraws all answer corners with ids from 3000 in answer order.
	 */
	private void showAnsStep3() {
		// Clears all points and redraws the five answer corners in green with ids from 3000, in
		// answer order.
		if(txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		int[][] pointUnitArr = retAnsVertexPos(true);

		vertId = 3000;

		vertexCtr = 0;

		vertexPosArr.clear();
		vertexLayout.removeAllViews();

		// The offset switches to 4 for a top-row corner and never back. No answer corner has y
		// below one block, so all five are drawn with 2.
		int STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);
		for (int i = 0; i < pointUnitArr.length; i++) 
		{

			if(pointUnitArr[i][1] < BLOCK_SIZE)
				STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(4);
			canvasObj.addArcViewWithId(myCtx, vertexLayout ,vertId, correctColor,
					new int[] {pointUnitArr[i][0]+VERTEX_RADIUS, ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, pointUnitArr[i][1], STROKESIZE)}, VERTEX_RADIUS);
			vertexPosArr.put(vertId++, new int[]{pointUnitArr[i][0], pointUnitArr[i][1]});

		}

		isCorrectStep = true;

		feedBackBtn.setText( "NEXT STEP");

		bottomFeedbacklayout.getLayoutParams().height =  MkWidgetUtil.getDpAsPerResolutionX(90);
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText( "Here is the correct answer.");

		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}

	private void showAnsStep4() {

		// Clears drawn lines and redraws the four answer segments in green as ids 4000 to 4003.
		lineId = 4000;
		if(txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);

		for (int i = 0; i < linePosArr.size(); i++) {
			vertexLayout.removeView(findViewById(linePosArr.keyAt(i)));
		}
		linePosArr.clear();

		// Joins the answer corners in answer order, whatever ids the plotted points carry.
		int[][] pointUnitArr = retAnsVertexPos(true);
		for (int i = 0; i < pointUnitArr.length-1; i++) {

			int[] res = pointUnitArr[i];
			int[] res1 = pointUnitArr[i+1];

			canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId,
					 new int[][]{new int[]{res[0]+VERTEX_RADIUS,  res[1]+VERTEX_RADIUS}, new int[]{res1[0]+VERTEX_RADIUS, res1[1]+VERTEX_RADIUS}},
					correctColor, STROKESIZE);

			linePosArr.put(lineId++, new int[][]{res, res1});
		}
		for (int i = 0; i < linePosArr.size(); i++) 
			((LineView)findViewById(linePosArr.keyAt(i))).setColors(correctColor);

		isCorrectStep = true;

		feedBackBtn.setText("NEXT STEP");
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * Replaces any plotted point with the answer point under id 5000, and draws the same two guide
	 * lines a correct check draws.
	 */
	private void showAnsStep5(){
        if(txtVwHint.getVisibility() == View.VISIBLE)
            AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);

        for (int i = 0; i < step5VertexPosArr.size(); i++)
            vertexLayout.removeView(findViewById(step5VertexPosArr.keyAt(i)));
        // A new map holding only the answer point, so evaluate and reset code sees exactly one
        // point.
        step5VertexPosArr = new SparseArray<int[]>();
        step5VertexPosArr.put(5000, new int[]{0, 6*BLOCK_SIZE});

        int[] pointUnitArr = step5VertexPosArr.get(step5VertexPosArr.keyAt(0));

        if(findViewById(5000) != null)
            vertexLayout.removeView(findViewById(5000));

        canvasObj.addArcViewWithId(myCtx, vertexLayout, 5000,correctColor,
                new int[] {pointUnitArr[0]+VERTEX_RADIUS, pointUnitArr[1]+VERTEX_RADIUS/2+MkWidgetUtil.getDpAsPerResolutionX(2)}, VERTEX_RADIUS);
        canvasObj.addLineViewWithId(myCtx, vertexLayout, 5500,
                new int[][] {new int[]{pointUnitArr[0] + VERTEX_RADIUS, pointUnitArr[1] + VERTEX_RADIUS},
                        new int[]{step5LineCutPoint[0] + VERTEX_RADIUS, step5LineCutPoint[1] + VERTEX_RADIUS}}, step5LineColor, STROKESIZE);
        canvasObj.addLineViewWithId(myCtx, vertexLayout, 5501,
                new int[][] {new int[]{step5LineCutPoint[0] + VERTEX_RADIUS, step5LineCutPoint[1] + VERTEX_RADIUS},
                        new int[]{step5LineCutPoint[0] + VERTEX_RADIUS, 8*BLOCK_SIZE + VERTEX_RADIUS + STROKESIZE}}, step5LineColor, STROKESIZE);

        isCorrectStep = true;

        feedBackBtn.setText( "NEXT STEP");
        feedbackTextView.setTextColor(Color.BLACK);
        feedbackTextView.setText( "Here is the correct answer.");

        bottomFeedbacklayout.setBackgroundColor(showAnsColor);
        AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);


    }
	/**
	 * Fills in 66.7, locks the field with a green border, hides the feedback button and calls
	 * closeRespAction straight away. The fill -1 is 0xFFFFFFFF, opaque white, the same as the
	 * #FFFFFF used elsewhere.
	 */
	private void showAnsStep6(){

		medianeditText.setText("66.7");
		medianeditText.setEnabled(false);
		drawRect(medianeditText, -1, correctColor, STROKESIZE);
		isCorrectStep = true;
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		feedBackBtn.setEnabled(false);
		feedBackBtn.setVisibility(View.INVISIBLE);
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
		closeRespAction();

	}

	/**
	 * Handles the four bottom controls. Any click first slides away the number pad and shows the
	 * feedback button again, which evaluateStep6 and showAnsStep6 may have hidden.
	 */
	public class MyButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View e) {
			if(keyboardLayout.getVisibility() == View.VISIBLE){
				AnimationUtil.fadeTranslateView(keyboardLayout, 1f, 0f, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 200, 0, true);
				deActivateKeyboard();
			}
			feedBackBtn.setVisibility(View.VISIBLE);
			feedBackBtn.setEnabled(true);
			switch (e.getId()) {

				// Check: the other controls are greyed out while the feedback panel is shown, so
				// the learner must press the feedback button before acting again.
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
						default:
							break;
					}
					break;

				// Restart: hides any open feedback panel and clears the current step's input.
				// Check and show answer become usable again.
				case R.id.restartLayout: 
					canvasLayout.setEnabled(true);
					showMyAnsLayout.setEnabled(true);
					showMyAnsLayout.setAlpha(1);
					showAnsLayout.setEnabled(true);
					showAnsLayout.setAlpha(1);

					if(bottomFeedbacklayout.getVisibility() == View.VISIBLE){
						AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 1f, 0f, 0, 0, 0, 150, 300, 0, false);
					}
					resetScreen();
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
					// Set before the step's showAns method, which also sets it, so closeRespAction
					// advances afterwards.
					isCorrectStep  = true;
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
						default:
							break;
					}
					break;
				// Feedback button: hides the panel, restores the three controls, then advances or
				// reopens through closeRespAction.
				case R.id.feedBackBtn:

					canvasLayout.setEnabled(true);
					feedBackBtn.setEnabled(false);

					showMyAnsLayout.setEnabled(true);
					showMyAnsLayout.setAlpha(1);
					restartLayout.setEnabled(true);
					restartLayout.setAlpha(1);
					showAnsLayout.setEnabled(true);
					showAnsLayout.setAlpha(1);


					AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 1f, 0f, 0, 0, 0, 150, 300, 0, false);

					closeRespAction();

					break;
				default:
					break;
			}
		}

	}

	/**
	 * Swaps the pressed and released images on the feedback button. Returning false leaves the
	 * event to the button, so its click listener still fires.
	 */
	public class MyButtonTouchListener implements View.OnTouchListener{

		private MyButtonTouchListener() {}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					feedBackBtn.setBackground(feedbackBtnDown);
					break;
				case MotionEvent.ACTION_UP :
					feedBackBtn.setBackground(feedbackBtnUp);
					break;

			}
			return false;
		}

	}


	/**
	 * Drives the custom pad for the median field. Returning true consumes every event, so the
	 * field's own touch handling does not run. On release the pad is shown when hidden, and a
	 * second release on the same field hides it.
	 */
	public class CustomValueTextTouchListener implements View.OnTouchListener {

		private CustomValueTextTouchListener() {}

		@Override
		public boolean onTouch(View v, MotionEvent paramMotionEvent) {

			switch(paramMotionEvent.getAction()) 
			{
				case MotionEvent.ACTION_DOWN:
					drawRect(medianeditText, Color.parseColor("#FFFFFF"), Color.parseColor("#408ae0"), STROKESIZE);	
					return true;
				case MotionEvent.ACTION_UP:

					if(keyboardLayout.getVisibility() == RelativeLayout.INVISIBLE){
						AnimationUtil.fadeTranslateView(keyboardLayout, 0f, 1f, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0,200, 0, true);
						activateKeyboard();
					}
					else if(preValueTextView == v){
						AnimationUtil.fadeTranslateView(keyboardLayout, 1f, 0f, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 200, 0, true);
						deActivateKeyboard();
					}

					// selectedTextView is where the pad keys write. It stays null until the field
					// is released once.
					preValueTextView = (EditText)v;
					selectedTextView = preValueTextView;

					return true;
			}
			return true;
		}

	}

	/**
	 * Pad key handler. On press a key gets a boxed look; on release it writes a digit or a point
	 * into selectedTextView, or deletes the last character, and keeps the cursor at the end.
	 */
	public class CustomDiditTouchListener implements View.OnTouchListener {

		private CustomDiditTouchListener() {}

		@Override
		public boolean onTouch(View v, MotionEvent paramMotionEvent) {

			switch(paramMotionEvent.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					if(v != digittextViewbackSpace)
						drawRect(v, Color.parseColor("#3f525c"), Color.parseColor("#7c7b7b"), MkWidgetUtil.getDpAsPerResolutionX(2));
					return true;
				case MotionEvent.ACTION_UP:
					if(v != digittextViewbackSpace)
						v.setBackgroundColor(Color.TRANSPARENT);

					digitText = (TextView)v;
					String enteredVal = selectedTextView.getText().toString();
					int length = enteredVal.length();
					float curVal = 0f;
					// The current value is parsed only when there is a number, since an empty
					// string or a lone point cannot be parsed.
					if(length > 0 && !enteredVal.equalsIgnoreCase("."))
						curVal = Float.valueOf(enteredVal);

					if(v == digittextViewbackSpace){
						if(length > 0){
							selectedTextView.setText(enteredVal.substring(0, enteredVal.length() - 1));
							selectedTextView.setSelection(selectedTextView.getText().toString().length());
							// Re-enables the point key when the text before the deletion held no
							// point.
							if(!enteredVal.contains(".")){
								digittextViewd.setEnabled(true);
								digittextViewd.setAlpha(1f);
							}
						}
					}
					else{
						if(v == digittextViewd){
							// only one decimal point is allowed
							if(enteredVal.contains(".")){
								// A second point press only greys the key out; the text keeps its
								// single point.
								digittextViewd.setEnabled(false);
								digittextViewd.setAlpha(0.2f);
							}
							else
								selectedTextView.setText(enteredVal + ".");
						}
						else{
							// A digit is ignored once the current value reaches 999: 99 accepts a
							// third 9, and 999 accepts nothing more. Decimals may keep growing
							// while the value stays under 999.
							if(!(curVal < 999f))
								return true;
							selectedTextView.setText(enteredVal + digitText.getText().toString());
						}
						selectedTextView.setSelection(selectedTextView.getText().toString().length());
					}
					return true;
			}
			return true;
		}

	}

	/**
	 * Canvas handler for steps 3 to 5. Step 3 toggles points, step 5 toggles the single point, and
	 * step 4 drags a line from one point to another. It returns true so MOVE and UP events keep
	 * arriving after DOWN.
	 */
	public class CanvasTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View e, MotionEvent k) {
			if (k.getAction() == MotionEvent.ACTION_DOWN) {
				if(curStepNo == 3)
					createDeleteVertex((int)k.getX(), (int)k.getY());
				else if (curStepNo == 4) 
					selVwId = returnOverlapVertex((int)k.getX(), (int)k.getY(), BLOCK_SIZE/2 + 1);
				else if (curStepNo == 5) {
                    createDeleteBigVertex((int) k.getX(), (int) k.getY());
                }
			}
			else if (k.getAction() == MotionEvent.ACTION_MOVE){
				if(curStepNo == 4 && selVwId != -1){
					// The preview end floors to the block below instead of rounding: with
					// BLOCK_SIZE 50, x = 149 gives 100.
					endX = (int)k.getX() - (int)k.getX()%BLOCK_SIZE;
					endY = (int)k.getY() - (int)k.getY()%BLOCK_SIZE;
					// The preview uses the next free lineId, so removing that id clears the
					// previous frame's preview.
					vertexLayout.removeView(findViewById(lineId));

					int[] res = vertexPosArr.get(selVwId);

					canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId,
							 new int[][]{new int[]{res[0]+VERTEX_RADIUS, res[1]+VERTEX_RADIUS}, new int[]{endX+VERTEX_RADIUS, endY+VERTEX_RADIUS}},
							vertexColor, STROKESIZE);
				}
			}
			else if (k.getAction() == MotionEvent.ACTION_UP){
				if(curStepNo == 4 && selVwId != -1){
					// The canvas is disabled while the drop is handled and re-enabled at the end.
					canvasLayout.setEnabled(false);
					vertexLayout.removeView(findViewById(lineId));
					// Re-snaps the release point, which overwrites endX and endY.
					int id = returnOverlapVertex((int)k.getX(), (int)k.getY(), BLOCK_SIZE/2 +1);
					if(id != -1 && selVwId != id && !checkLinePresent(selVwId, id)){
						int[] res = vertexPosArr.get(selVwId);
						int[] res1 = vertexPosArr.get(id);

						canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId,
								new int[][]{new int[]{res[0]+VERTEX_RADIUS, res[1]+VERTEX_RADIUS}, new int[]{res1[0]+VERTEX_RADIUS, res1[1]+VERTEX_RADIUS}},
								vertexColor, STROKESIZE);

						linrVerIds.put(lineId, new int[]{selVwId, id});

						// lineId advances only when a line is kept, so a refused drop leaves the
						// id free for the next preview.
						linePosArr.put(lineId++, new int[][]{vertexPosArr.get(selVwId), vertexPosArr.get(id)});
						

					}
					canvasLayout.setEnabled(true);
				}
			}
			return true;
		}

	}

	/**
	 * On the first release over a step 2 spinner, removes its placeholder and detaches itself, so
	 * this happens once per adapter. Returning false still lets the spinner open its list.
	 * resetStep2 attaches a new one through initSpinner.
	 */
	public class SpinnerTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			Spinner sp = null;
			if(arg1.getAction() == MotionEvent.ACTION_UP){
				switch (arg0.getId()) {
					case R.id.spinnerScaleX:
						adptrScaleX.remove(adptrScaleX.getItem(0));
						sp = spnrScaleX;
						break;
					case R.id.spinnerScaleY:
						adptrScaleY.remove(adptrScaleY.getItem(0));
						sp = spnrScaleY;
						break;
					case R.id.spinnerKinkX:
						adptrKinkX.remove(adptrKinkX.getItem(0));
						sp = spnrKinkX;
						break;
					case R.id.spinnerKinkY:
						adptrKinkY.remove(adptrKinkY.getItem(0));
						sp = spinnerKinkY;
						break;

					default:
						return false;
				}
				sp.setOnTouchListener(null);
			}
			return false;
		}

	}

}

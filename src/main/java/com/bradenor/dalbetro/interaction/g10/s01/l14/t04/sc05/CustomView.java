/*
 * Runs a six-step guided exercise on a grouped frequency table. The learner builds the less-than
 * cumulative column, picks graph scales and kinks, plots the ogive points, joins them, marks half
 * the total on the Y axis and types the median read off the graph. The field curStepNo decides
 * which generateStepN, evaluate and showAns method the shared button listener calls. After the
 * feedback banner is dismissed, closeRespAction either moves to the next step or reopens the wrong
 * inputs. Plotted points and lines are child views of vertexLayout whose integer ids double as
 * keys into SparseArrays of grid-snapped positions, with a separate id range for each step. Canvas
 * touches are snapped to a grid of BLOCK_SIZE cells, and answers are compared against those
 * snapped values.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l14.t04.sc05;

import com.bradenor.dalbetro.interaction.common.ViewHelper;
import app.helpers.SpriteHelper;
import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.DrawHelper;
import ui.ToastUtil;
import app.util2.MediaHelper;
import app.widgets.CircleView;
import app.widgets.LineView;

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
import com.bradenor.dalbetro.interaction.g10.s01.l14.t04.MathCommon.MyCommonMethods;
import com.bradenor.dalbetro.interaction.g10.s01.l14.t04.MathCommon.VerticalScrollView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the inflated layout and all exercise state as fields. The step methods read and write
 * these shared counters, id cursors and position maps directly instead of passing them as
 * arguments, so the order in which the methods run matters.
 */
public class CustomView extends MSView {

	private Context							myCtx			= null;

	/* presentation specific container fields */
	private RelativeLayout					rootContainer	= null;

	/**
	 * Helper used throughout for point proximity tests, dp scaling of arrays, styled text, rounded
	 * backgrounds and copying a live view into an image.
	 */
	public WidgetHelper					mathUtilObj			= null;
	public MyCommonMethods					commObj				= null;
	
	/**
	 * The four graph spinners in the order scale X, scale Y, kink X, kink Y; they are the same
	 * objects as the named spinner fields.
	 */
	public Spinner[] 								spinnerArr;
	
	/**
	 * The restart, show answer and check controls. Check and show answer dim and disable all three
	 * until the feedback button is pressed.
	 */
	public LinearLayout 							restartLayout, showAnsLayout, showMyAnsLayout;
	private VerticalScrollView						stepsScrollView;
	
	private RelativeLayout							editTextAreaLayout;
	private EditText								medianeditText;
	
	public RelativeLayout							graphPanel, thirdLayout;
	private ImageView								secondStepImgView, thirdStepImgView, fourthStepImgView,fifthStepImgView;
	public LinearLayout								step3TxtLayout,step4TxtLayout,step6TxtLayout;
	private RelativeLayout							step5TxtLayout;

	/**
	 * selectedTextView is the field that the on-screen digit keys write into. It is set only when
	 * an edit field is touched, and the keys stay disabled until then. preValueTextView remembers
	 * the last touched field so that a second tap on it hides the keypad.
	 */
	private EditText								preValueTextView, selectedTextView;
	public Spinner step1row1Spinner,step1row2Spinner,step1row3Spinner,step1row4Spinner,step1row5Spinner;
	
	public RelativeLayout							vertexLayout, bargraphLayout, canvasLayout, graphLayout, secondStepLayout;
	private RelativeLayout							step1TableImglayout;
	public Spinner 									spnrScaleX, spnrKinkX, spnrScaleY, spinnerKinkY;
	private TextView 								txtVwHint;
	public TextView 								txtVwUnitX, txtVwUnitY;
	public ArrayAdapter<String>						adptrScaleX, adptrKinkX, adptrScaleY, adptrKinkY;
	private Button 									feedBackBtn;
	private BitmapDrawable							feedbackBtnDown, feedbackBtnUp;
	private RelativeLayout							keyboardLayout;
	private TextView								digitText,digittextView1,digittextView2,
														digittextView3,digittextView4,
														digittextView5,digittextView6,
														digittextView7,digittextView8,
														digittextView9,digittextView0,
														digittextViewd,digittextViewbackSpace;
	
	private TextView feedbackTextView;
	private RelativeLayout	bottomFeedbacklayout;
	
	public RelativeLayout 							canvasAxesLayout;
	
	public LineView									yaxisLine, xaxisLine;
	
	/**
	 * Id of the vertex where a step 4 drag began, or -1 when the touch-down hit no vertex. Move
	 * and up events leave the lines alone while it is -1.
	 */
	public int										selVwId;
	/**
	 * endX and endY hold the last snapped grid position. The overlap searches write them and the
	 * create methods read them right afterwards to place a new point. The step 4 drag handler also
	 * overwrites them with a floored position.
	 */
	public int										endX, endY,	curStepNo;
	/**
	 * BLOCK_SIZE is the side of one graph cell in pixels. The plotting grid is 8 by 8 cells, and
	 * every stored point position is a multiple of it.
	 */
	public final int								BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50),
													STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2), 
													VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);
	
	public final int								TEXT_SIZE = MkWidgetUtil.getDpAsPerResolutionX(18);
	/**
	 * Colours are assigned in loadContainer, which runs before any evaluation can read them.
	 */
	public int										correctColor, inCorrectColor, showAnsColor, txtColor, vertexColor; 
	/**
	 * Cap on plotted points in step 3. generateStep3Graph sets it to 5, matching the five answer
	 * points.
	 */
	public int 										maxVertex;
	public boolean 									isCorrectStep;
	public boolean									isKinkX, isKinkY; 
	/**
	 * Id cursors. vertId hands out ids for new points, from 3000 in step 3 and 5000 in step 5, and
	 * lineId does the same for joined lines from 4000. vertexCtr counts the live step 3 points
	 * against maxVertex.
	 */
	public int										vertId, vertexCtr,lineId;
	/**
	 * The tolerance is 0, so the range test in evaluateStep6 accepts only an entry equal to 150
	 * after formatting.
	 */
	public final int								correctAns = 150;
	public final int								tollerentVal = 0;
	public ViewFactory								canvasObj;
	
	/**
	 * Number of points currently plotted in step 5; createDeleteBigVertex refuses to add a point
	 * while it is 1.
	 */
	public int										step5VertexCtr;
	public int										step5LineColor = Color.parseColor("#f3a420");
	
	/**
	 * Axis labels shown on the step 2 graph before the chosen scales are applied. Step 3 relabels
	 * the axes from returnGraphAxisTxt.
	 */
	public final String[][] 						initGraphVals = 
													{
														{"1","2","3","4","5","6","7","8"},
														{"1","2","3","4","5","6","7","8"}
													};
	
	/**
	 * Options for the graph spinners, in the row order scale X, kink X, scale Y, kink Y. Item 0 of
	 * each row is a prompt that is removed on the first touch, so the scoring positions in
	 * evaluateStep2 count from the first real option.
	 */
	public String[][]								spnrOptionsArr;
	/**
	 * Messages are picked by index in evaluateStep2. Index 12 is shown when any spinner still
	 * holds its prompt.
	 */
	private String[]								kinkerrorMsgList = new String[]{
														"The X-axis scale is too small. Points will lie outside the graph sheet.",
														"The Y-axis scale is too small. Points will lie outside the graph sheet",	//0-1
														"The X-axis scale is too large. Points will be too close to plot comfortably.",
														"The Y-axis scale is too large. Points will be too close to plot comfortably.",	//2-3
														"The X-axis kink is too large. You will not be able to plot all points.",
														"A Kink is needed for the X-axis.",	//4-5
														"The Y-axis kink is too large. You will not be able to plot all points.",
														"A Kink is needed for the Y-axis.",	//6-7
														"The X-axis kink is too small. Points will lie outside the graph sheet.",
														"The Y-axis kink is too small. Points will lie outside the graph sheet.",	//8-9
														"Kink is not needed for the X-axis.",
														"Kink is not needed for the Y-axis.",	//10-11
														"Set values for all parameters."	
													};

	/**
	 * Line view ids judged wrong by the last evaluateLine pass. After a failed step 4 check,
	 * closeRespAction removes exactly these views.
	 */
	public ArrayList<Integer>						incorrectLineList;
	/**
	 * Step 4 lines keyed by view id. Each entry holds the two endpoint positions taken from
	 * vertexPosArr.
	 */
	public SparseArray<int[][]>						linePosArr;
	/**
	 * Step 4 lines keyed by view id. Each entry holds the pair of vertex ids the line joins, and
	 * checkLinePresent scans it to refuse a second line between the same two points in either
	 * direction.
	 */
	public Map<Integer, int[]>						linrVerIds;
	public ArrayList<Integer>						correctLineList;
	
	public boolean[]								kinkRespArr;
	/**
	 * Grid position where the horizontal guide from cumulative frequency 20 meets the ogive: three
	 * cells across, which is the upper limit 150, and four cells down. The step 5 guide lines and
	 * the step 6 marker A are both drawn from it.
	 */
	public final int[]								step5LineCutPoint = new int[] { BLOCK_SIZE * 3, BLOCK_SIZE * 4};
	/**
	 * Step 3 points keyed by view id, each with its snapped top-left [x, y]. Step 5 points go into
	 * step5VertexPosArr instead, so the ogive points are never confused with the step 5 point.
	 */
	public SparseArray<int[]>						vertexPosArr,step5VertexPosArr;
	
	private String									finalAnsString = "Therefore, median number of times people used the mobile application is 150.";
	
	/**
	 * Builds the whole screen before the first frame. It inflates the layout and wires the views
	 * in loadContainer, which also starts step 1, then registers the destroy hook and starts the
	 * intro audio.
	 */
	public CustomView(Context context) {
		super(context);

		myCtx = context;

		LayoutInflater layoutInflater = (LayoutInflater) myCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflater.inflate(R.layout.cbse_g10_s01_l14_t04_sc02, null);
		this.addView(rootContainer);

		loadContainer();
		
		// The hook is assigned through the MediaHelper class, so each new CustomView replaces the
		// previous one's hook and the most recently built view is the one disposed.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				
				/* disposing audio if any playing under main mediaplayer of
				 * interaction */
				MediaHelper.releaseMainPlayer();
			}
		};
						
		MediaHelper.playAudio("cbse_g10_s01_l14_4_02");
		MediaHelper.triggerRedraw();
	}

	/**
	 * Scores step 3. Each plotted point counts as correct if it lies within a 5dp-scaled radius of
	 * any answer point, and it is coloured with the correct or incorrect colour to match. The step
	 * passes only when exactly five points are plotted and all five matched. Counting is done per
	 * plotted point, not per answer point. The canvas is disabled while the banner shows, and the
	 * feedback button enables it again.
	 */
	private void evaluateVertex(boolean isShowans) {
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		
		int[][] myAnswerPoints = retAnsVertexPos(true);
		int hitRadius = MkWidgetUtil.getDpAsPerResolutionX(5);
		CircleView cv;
		int ctr = 0;
		String errorMsg = "";
		// There are three outcomes: nothing plotted, the right number of points, or the wrong
		// number. Plotting four points gives the last message even if all four are well placed,
		// because the count must reach five before any position is checked.
		if (vertexPosArr.size() == 0) {
			errorMsg = "You have not plotted any point.";
		} else if (vertexPosArr.size() == myAnswerPoints.length) {
			for (int i = 0; i < vertexPosArr.size(); i++) {
				boolean hasOverLaped = false;
				int[] myVertex = vertexPosArr.get(vertexPosArr.keyAt(i));
				for (int j = 0; j < myAnswerPoints.length; j++) {
					if(mathUtilObj.isPointNearPoint(myAnswerPoints[j], myVertex[0], myVertex[1], hitRadius, hitRadius)) {
						hasOverLaped = true;
						ctr++;
						break;
					}
				}
				if (hasOverLaped) {
					cv = (CircleView) findViewById(vertexPosArr.keyAt(i));
					cv.setColors(correctColor);
				} else {
					cv = (CircleView) findViewById(vertexPosArr.keyAt(i));
					cv.setColors(inCorrectColor);
				}
			}
			if (ctr == myAnswerPoints.length) {
				isCorrectStep = true;
			} else {
				errorMsg = "One or more of the point locations are incorrect.";
			}
		} else {
			errorMsg = "You have not plotted all the points correctly.";
		}
		
		// The banner height is set before the slide-in animation starts. evaluateStep2 picks a
		// taller banner when its message runs longer.
		ViewGroup.LayoutParams layoutPrms1 = bottomFeedbacklayout.getLayoutParams();
		layoutPrms1.height = MkWidgetUtil.getDpAsPerResolutionX(90);
		
		if (isCorrectStep) {
			feedBackBtn.setText("NEXT STEP");
		} else {
			feedBackBtn.setText("RETRY");
		}
		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step." : errorMsg);
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * Returns the ogive answer positions in pixels, as top-left grid corners. With isUnitVal true,
	 * x is the upper class limit divided by 50 and y is 8 minus the cumulative frequency divided
	 * by 5, both in cells. For example, the point (150, 20) sits at 3 cells across and 8 - 4 = 4
	 * cells down. A fresh array is built on each call, so callers may keep or change it.
	 */
	private int[][] retAnsVertexPos(boolean isUnitVal) {
		int[][]pos;
		if (isUnitVal) {
			pos = new int[][] {
					{ 1 * BLOCK_SIZE, 7 * BLOCK_SIZE },
					{ 2 * BLOCK_SIZE, 5 * BLOCK_SIZE },
					{ 3 * BLOCK_SIZE, 4 * BLOCK_SIZE },
					{ 4 * BLOCK_SIZE, 2 * BLOCK_SIZE },
					{ 5 * BLOCK_SIZE, 0 * BLOCK_SIZE },
			};
		} else {
			pos = new int[][] {
					{ 1 * BLOCK_SIZE, 8 * BLOCK_SIZE },
					{ 3 * BLOCK_SIZE, 6 * BLOCK_SIZE },
					{ 4 * BLOCK_SIZE, 2 * BLOCK_SIZE },
					{ 5 * BLOCK_SIZE, 4 * BLOCK_SIZE },
					{ 6 * BLOCK_SIZE, 8 * BLOCK_SIZE },
			};
		}
		return pos;
	}

	/**
	 * Wires every view once. It caches the helpers, attaches listeners, sizes the graph layers and
	 * fills the question and table texts, then starts step 1 last. The keypad is disabled here so
	 * digits do nothing until an edit field is touched.
	 */
	private void loadContainer (){
		//load canvas stuff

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
		
		thirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		step3TxtLayout = (LinearLayout) findViewById(R.id.step3TxtLayout);
		step4TxtLayout = (LinearLayout) findViewById(R.id.step4TxtLayout);
		step6TxtLayout = (LinearLayout) findViewById(R.id.step6TxtLayout);
		
		step5TxtLayout = (RelativeLayout) findViewById(R.id.step5TxtLayout);
		((TextView) findViewById(R.id.step5Hinttxtview4)).setText("Mark point A on the ogive such that its ordinate is 20. \nTap the correct value on the Y-axis to locate the point A.");
		
		graphPanel = (RelativeLayout) findViewById(R.id.graphPanel);
		
		editTextAreaLayout = (RelativeLayout)  findViewById(R.id.editTextAreaLayout);
		medianeditText = (EditText)  findViewById(R.id.medianeditText);
		// The answer field gets a white fill with a blue outline. The check recolours this
		// outline, and touching the field restores it.
		drawRect(medianeditText, Color.parseColor("#FFFFFF"), Color.parseColor("#408ae0"), STROKESIZE);
		medianeditText.setOnTouchListener(new CustomValueTextTouchListener());

		// init colors
		txtColor = Color.parseColor("#000000");
		correctColor = Color.parseColor("#0f9d58");
		inCorrectColor = Color.parseColor("#f44336");
		showAnsColor = Color.parseColor("#ffc108");
		vertexColor = Color.parseColor("#263238");
		
		commObj.gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", findViewById(R.id.headshwimgview), GradientDrawable.Orientation.TOP_BOTTOM);		
		
		// The spinners are stored both in the array and in named fields. Later code uses the named
		// fields.
		spinnerArr = new Spinner[4];
		spinnerArr[0] = spnrScaleX = (Spinner) findViewById(R.id.spinnerScaleX);		
		spinnerArr[1] = spnrScaleY = (Spinner) findViewById(R.id.spinnerScaleY);
		spinnerArr[2] = spnrKinkX = (Spinner) findViewById(R.id.spinnerKinkX);
		spinnerArr[3] = spinnerKinkY = (Spinner) findViewById(R.id.spinnerKinkY);
		
		graphLayout = (RelativeLayout) findViewById(R.id.graphLayout);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		bargraphLayout = (RelativeLayout) findViewById(R.id.barGraphLayout);
		
		// The graph starts faded. generateStep3Graph brings it to full opacity once the scales are
		// set.
		graphLayout.setAlpha(0.3f);
		
		txtVwUnitX = (TextView) findViewById(R.id.textViewUnitX);
		
		txtVwUnitY = (TextView) findViewById(R.id.textViewUnitY);
		
		canvasObj.addColorBar(myCtx, canvasLayout, 180, BLOCK_SIZE, new int[]{8,9});
		
		// The vertex layer is 12 scaled units larger than the grid and is placed 6 units up and
		// left of it (71 vs 77 and 23 vs 29 before scaling). It therefore extends about 6 units
		// past the grid on every side, so point views centred on the outer grid lines still fall
		// inside it.
		int imgHt = MkWidgetUtil.getDpAsPerResolutionX(12);
		
		View _vw = findViewById(R.id.canvasWhiteBg);
		int[] _params1 = new int[2];
		_params1[0] = BLOCK_SIZE * 8;
		_params1[1] = BLOCK_SIZE * 8;
		int[] _margins1 = new int[4];
		_margins1[0] = 78;
		_margins1[1] = 30;
		_margins1[2] = 0;
		_margins1[3] = 0;
		setRelativeLParams(_vw, _params1, _margins1);
		
		// canvasLayout
		int[] _params2 = new int[2];
		// canvasLayout receives the touches and is one cell taller than the 8-cell grid. Margins
		// are given unscaled and are scaled inside setRelativeLParams.
		_params2[0] = BLOCK_SIZE * 8;
		_params2[1] = BLOCK_SIZE * 9;
		int[] _margins2 = new int[4];
		_margins2[0] = 77;
		_margins2[1] = 29;
		_margins2[2] = 0;
		_margins2[3] = 0;
		setRelativeLParams(canvasLayout, _params2, _margins2);
		
		// bargraphLayout
		int[] _params4 = new int[2];
		_params4[0] = BLOCK_SIZE * 8;
		_params4[1] = BLOCK_SIZE * 8;
		int[] _margins4 = new int[4];
		_margins4[0] = 77;
		_margins4[1] = 29;
		_margins4[2] = 0;
		_margins4[3] = 0;
		setRelativeLParams(bargraphLayout, _params4, _margins4);
		
		// vertexLayout
		int[] _params5 = new int[2];
		_params5[0] = BLOCK_SIZE * 8 + imgHt;
		_params5[1] = BLOCK_SIZE * 8 + imgHt;
		int[] _margins5 = new int[4];
		_margins5[0] = 71;
		_margins5[1] = 23;
		_margins5[2] = 0;
		_margins5[3] = 0;
		setRelativeLParams(vertexLayout, _params5, _margins5);	
				
		// The maps are created here so that resetScreen and the evaluations never meet null before
		// the step methods replace them.
		vertexPosArr = new SparseArray<int[]>();
		linePosArr = new SparseArray<int[][]>();
		linrVerIds = new HashMap<Integer, int[]>();
		step5VertexPosArr = new SparseArray<int[]>();
		
		// The hint box gets a rounded background once. generateHint later changes only its text
		// and layout.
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
		digittextViewbackSpace = (TextView)findViewById(R.id.digittextViewbackSpace);
		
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
		
		// The keys start disabled. CustomValueTextTouchListener enables them only after a field
		// has been chosen as the target.
		deActivateKeyboard();
		
		
		((TextView)findViewById(R.id.headertxtview)).setText("" +
								"Convert this distribution to a less than type cumulative frequency distribution and draw its ogive.\n" +
								"Also, find the median from the graph.");
		((TextView)findViewById(R.id.questiontxtview)).setText("The following distribution shows the\n" +
								"number of times a group of people\n" +
								"ordered groceries using a mobile\n" +
								"application during a year.");
		((TextView)findViewById(R.id.qtheadtxtview1)).setText("Number of times\napplication used");
		((TextView)findViewById(R.id.qtheadtxtview2)).setText("Number of\npeople");
		((TextView)findViewById(R.id.qrowtxtview1)).setText("0 - 50");
		((TextView)findViewById(R.id.qrowtxtview12)).setText("5");
		((TextView)findViewById(R.id.qrowtxtview2)).setText("50 - 100");
		((TextView)findViewById(R.id.qrowtxtview22)).setText("10");
		((TextView)findViewById(R.id.qrowtxtview3)).setText("100 - 150 ");
		((TextView)findViewById(R.id.qrowtxtview32)).setText("5");
		((TextView)findViewById(R.id.qrowtxtview4)).setText("150 - 200");
		((TextView)findViewById(R.id.qrowtxtview42)).setText("10");
		((TextView)findViewById(R.id.qrowtxtview5)).setText("200 - 250");
		((TextView)findViewById(R.id.qrowtxtview52)).setText("10");
		
		((TextView)findViewById(R.id.stepr1c1txtview)).setText("0 - 50");
		((TextView)findViewById(R.id.stepr1c2txtview)).setText("5");
		((TextView)findViewById(R.id.stepr1c3txtview)).setText("Less than 50");
		
		((TextView)findViewById(R.id.stepr2c1txtview)).setText("50 - 100");
		((TextView)findViewById(R.id.stepr2c2txtview)).setText("10");
		((TextView)findViewById(R.id.stepr2c3txtview)).setText("Less than 100");
		
		((TextView)findViewById(R.id.stepr3c1txtview)).setText("100 - 150");
		((TextView)findViewById(R.id.stepr3c2txtview)).setText("5");
		((TextView)findViewById(R.id.stepr3c3txtview)).setText("Less than 150");
		
		((TextView)findViewById(R.id.stepr4c1txtview)).setText("150 - 200");
		((TextView)findViewById(R.id.stepr4c2txtview)).setText("10");
		((TextView)findViewById(R.id.stepr4c3txtview)).setText("Less than 200");
		
		((TextView)findViewById(R.id.stepr5c1txtview)).setText("200 - 250");
		((TextView)findViewById(R.id.stepr5c2txtview)).setText("10");
		((TextView)findViewById(R.id.stepr5c3txtview)).setText("Less than 250");
		
		// Sets up the completed table image that generateStep2 reveals in place of the question
		// text.
		ImageView _step1img = (ImageView) findViewById(R.id.step1TableImgview);
		_step1img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("Frame3_SmallTable")));
		
		 RelativeLayout.LayoutParams stao = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(306),MkWidgetUtil.getDpAsPerResolutionX(180));
		 stao.addRule(RelativeLayout.CENTER_HORIZONTAL);
		 _step1img.setLayoutParams(stao);
		 
		 ((TextView)findViewById(R.id.step5Hinttxtview)).setText("Here n = 40,"+"Therefore, ");
		 ((TextView)findViewById(R.id.step5Hinttxtview3)).setText("= 20");
		 
		 // Positions the median text, which sits next to the answer field in step 6, from the
		 // bottom of its parent with scaled margins.
		 TextView tv= (TextView) findViewById(R.id.mediantextView1);
		 ViewGroup.MarginLayoutParams  marginLayoutParams = ViewHelper.createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_BOTTOM);
        marginLayoutParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(260), 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300));
        tv.setLayoutParams(marginLayoutParams); 
        tv.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(34));
        ((TextView)findViewById(R.id.mediantextView2)).setText(",  20 )");
		 
		restartLayout.requestFocus();
		// Step 1 needs the listeners and views wired above, so it must be the last call here.
		generateStep1();
	}

	/**
	 * Step 1 needs only its five spinners set up; the table texts were filled in loadContainer.
	 */
	private void generateStep1() {
		curStepNo = 1;
		initSpinnersStep1();
	}
	
	/**
	 * Clears only the current step's input and leaves earlier steps' results in place. Step 3
	 * removes every child of vertexLayout. Step 4 removes only the lines, so the plotted points
	 * survive. Step 5 removes its single point and both guide lines by their fixed ids 5000, 5500
	 * and 5501.
	 */
	private void resetScreen() {
		isCorrectStep = false;
		
		if (curStepNo == 1) {
			resetStep1();
		} else if (curStepNo == 2) {
			resetStep2();
		} else if (curStepNo == 3) {
			vertexCtr = 0;
			vertexPosArr.clear();
			vertexLayout.removeAllViews();
		} else if (curStepNo == 4) {
			for (int i = 0; i < linePosArr.size(); i++) {
				vertexLayout.removeView(findViewById(linePosArr.keyAt(i)));
			}
			linePosArr.clear();
			linrVerIds.clear();
		} else if (curStepNo == 5) {
			step5VertexCtr = 0;
			// vertId goes back to 5000 so the next point again gets the id that showAnsStep5 and
			// this cleanup look for.
			vertId = 5000;
			for (int i = 0; i < step5VertexPosArr.size(); i++) {
				vertexLayout.removeView(findViewById(step5VertexPosArr.keyAt(i)));
			}
			step5VertexPosArr.clear();
			
			if (findViewById(5000) != null) {
				vertexLayout.removeView(findViewById(5000));
			}
			if (findViewById(5500) != null) {
				vertexLayout.removeView(findViewById(5500));
			}
			if (findViewById(5501) != null) {
				vertexLayout.removeView(findViewById(5501));
			}
			
		} else if (curStepNo == 6) {
			medianeditText.setEnabled(true);
			medianeditText.setText("");	
		} 
	}
	
	/**
	 * Puts each step 1 spinner back on its first option with the editable image. The shared
	 * adapter itself is not changed.
	 */
	private void resetStep1() {
		step1row1Spinner.setSelection(0);
		step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
		step1row1Spinner.setEnabled(true);
		
		step1row2Spinner.setSelection(0);
		step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
		step1row2Spinner.setEnabled(true);
		
		step1row3Spinner.setSelection(0);
		step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
		step1row3Spinner.setEnabled(true);
		
		step1row4Spinner.setSelection(0);
		step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
		step1row4Spinner.setEnabled(true);
		
		step1row5Spinner.setSelection(0);
		step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
		step1row5Spinner.setEnabled(true);
	}
	
	/**
	 * Row n is correct when option n-1 is selected. With the options 5, 15, 20, 30, 40, these are
	 * the running totals of the frequencies 5, 10, 5, 10, 10. Every spinner is locked and
	 * re-skinned whatever its result, and closeRespAction later unlocks only the wrong ones.
	 */
	private void evaluateStep1() {
		isCorrectStep = true;
		// Each test keeps the flag when the row is right and forces it false otherwise. One wrong
		// row fails the step, yet every row still gets its colour.
		isCorrectStep = (step1row1Spinner.getSelectedItemPosition()== 0) ? isCorrectStep : false;
		step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage( (step1row1Spinner.getSelectedItemPosition()== 0) ? "t2_08_10" : "t2_08_09")));
		step1row1Spinner.setEnabled(false);
		
		isCorrectStep = (step1row2Spinner.getSelectedItemPosition()== 1) ? isCorrectStep : false;
		step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage( (step1row2Spinner.getSelectedItemPosition()== 1) ? "t2_08_10" : "t2_08_09")));
		step1row2Spinner.setEnabled(false);
		
		isCorrectStep = (step1row3Spinner.getSelectedItemPosition()== 2) ? isCorrectStep : false;
		step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage((step1row3Spinner.getSelectedItemPosition()== 2) ? "t2_08_10" : "t2_08_09")));
		step1row3Spinner.setEnabled(false);
		
		isCorrectStep = (step1row4Spinner.getSelectedItemPosition()== 3) ? isCorrectStep : false;
		step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage( (step1row4Spinner.getSelectedItemPosition()== 3) ? "t2_08_10" : "t2_08_09")));
		step1row4Spinner.setEnabled(false);
		
		isCorrectStep = (step1row5Spinner.getSelectedItemPosition()== 4) ? isCorrectStep : false;
		step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage( (step1row5Spinner.getSelectedItemPosition()== 4) ? "t2_08_10" : "t2_08_09")));
		step1row5Spinner.setEnabled(false);
		
		ViewGroup.LayoutParams layoutPrms = bottomFeedbacklayout.getLayoutParams();
		layoutPrms.height = MkWidgetUtil.getDpAsPerResolutionX(90);
		
		if (isCorrectStep) {
			feedBackBtn.setText("NEXT STEP");
		} else {
			feedBackBtn.setText("RETRY");
		}
		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step." : "One or more values are incorrect.");
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}
	
	/**
	 * Scores the scale and kink spinners. The correct picks are 50 for the X scale, 5 for the Y
	 * scale and no kink on either axis. Once the prompt is removed, these sit at positions 1, 0, 0
	 * and 0. Each wrong spinner adds one line to errorMsg and one to errorCtr.
	 */
	private void evaluateStep2() {
		isCorrectStep = true;
		int errorCtr = 0;
		String errorMsg;
		
		/* an adapter still holding 4 items has never been opened, so no value is set */
		if ((adptrScaleX.getCount() != 4) && (adptrKinkX.getCount() != 4) && (adptrScaleY.getCount() != 4)
				&& (adptrKinkY.getCount() != 4)) {
			// Choosing 100 for the X scale gives position 2 and message 2, that the X scale is too
			// large. Choosing 10 gives position 0 and message 0, that it is too small.
			boolean isScaleXCorrect = (spnrScaleX.getSelectedItemPosition() == 1);
			isCorrectStep = isScaleXCorrect ? isCorrectStep : false;
			spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(isScaleXCorrect ? "t2_08_04" : "t2_08_03")));
			spnrScaleX.setEnabled(false);
			errorMsg = "";
			if (!isScaleXCorrect) {
				if (spnrScaleX.getSelectedItemPosition() == 0) {
					errorMsg = app.helpers.ViewHelper.newBuilder("").append(kinkerrorMsgList[0]).toString();
				} else if (spnrScaleX.getSelectedItemPosition() == 2) {
					errorMsg = app.helpers.ViewHelper.newBuilder("").append(kinkerrorMsgList[2]).toString();
				}
				errorMsg = SpriteHelper.concat(errorMsg, "\n");
				errorCtr++;
			}
			
			boolean isKinkXCorrect = (spnrKinkX.getSelectedItemPosition() == 0);
			isCorrectStep = isKinkXCorrect ? isCorrectStep : false;
			spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(isKinkXCorrect ? "t2_08_04" : "t2_08_03")));
			spnrKinkX.setEnabled(false);
			if (!isKinkXCorrect) {
				if (spnrKinkX.getSelectedItemPosition() == 1) {
					errorMsg = app.helpers.ViewHelper.newBuilder(errorMsg).append(kinkerrorMsgList[10]).toString();
				} else if (spnrKinkX.getSelectedItemPosition() == 2) {
					errorMsg = app.helpers.ViewHelper.newBuilder(errorMsg).append(kinkerrorMsgList[4]).toString();
				}
				errorMsg = SpriteHelper.concat(errorMsg, "\n");
				errorCtr++;
			}
			
			boolean isScaleYCorrect = (spnrScaleY.getSelectedItemPosition() == 0);
			isCorrectStep = isScaleYCorrect ? isCorrectStep : false;
			spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(isScaleYCorrect ? "t2_08_04" : "t2_08_03")));
			spnrScaleY.setEnabled(false);
			if (!isScaleYCorrect) {
				if (spnrScaleY.getSelectedItemPosition() == 1) {
					errorMsg = app.helpers.ViewHelper.newBuilder(errorMsg).append(kinkerrorMsgList[3]).toString();
				} else if (spnrScaleY.getSelectedItemPosition() == 2) {
					errorMsg = app.helpers.ViewHelper.newBuilder(errorMsg).append(kinkerrorMsgList[3]).toString();
				}
				errorMsg = SpriteHelper.concat(errorMsg, "\n");
				errorCtr++;
			}
			
			boolean isKinkYCorrect = (spinnerKinkY.getSelectedItemPosition() == 0);
			isCorrectStep = isKinkYCorrect ? isCorrectStep : false;
			spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(isKinkYCorrect ? "t2_08_04" : "t2_08_03")));
			spinnerKinkY.setEnabled(false);
			if (!isKinkYCorrect) {
				if (spinnerKinkY.getSelectedItemPosition() == 1) {
					errorMsg = app.helpers.ViewHelper.newBuilder(errorMsg).append(kinkerrorMsgList[11]).toString();
				} else if (spinnerKinkY.getSelectedItemPosition() == 2) {
					errorMsg = app.helpers.ViewHelper.newBuilder(errorMsg).append(kinkerrorMsgList[6]).toString();
				}
				// The kink Y message is the last one, so no line break follows it.
				errorCtr++;
			}
		} else {
			// If even one spinner still shows its prompt, no spinner is scored or locked, and
			// message 12 alone is shown.
			isCorrectStep = false;
			errorMsg = kinkerrorMsgList[12];
		}
		
		ViewGroup.LayoutParams layoutPrms = bottomFeedbacklayout.getLayoutParams();
		// Four wrong spinners make four message lines, so the banner grows from 90 to 114 scaled
		// units.
		layoutPrms.height = MkWidgetUtil.getDpAsPerResolutionX(errorCtr > 3 ? 114 : 90);
		
		if (isCorrectStep) {
			feedBackBtn.setText("NEXT STEP");
		} else {
			feedBackBtn.setText("RETRY");
		}
		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep ? "Well done! You have successfully set the scales and kinks. Proceed to the next step." : errorMsg);
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}
	
	/**
	 * Shows the answer by selecting the five running totals in row order and locking each spinner
	 * with the correct image. The banner uses the show-answer colour with black text.
	 */
	private void showAnsStep1() {
		isCorrectStep = true;
		
		step1row1Spinner.setSelection(0);
		step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
		step1row1Spinner.setEnabled(false);
		
		step1row2Spinner.setSelection(1);
		step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
		step1row2Spinner.setEnabled(false);
		
		step1row3Spinner.setSelection(2);
		step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
		step1row3Spinner.setEnabled(false);
		
		step1row4Spinner.setSelection(3);
		step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
		step1row4Spinner.setEnabled(false);
		
		step1row5Spinner.setSelection(4);
		step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
		step1row5Spinner.setEnabled(false);
		
		ViewGroup.LayoutParams layoutPrms = bottomFeedbacklayout.getLayoutParams();
		layoutPrms.height = MkWidgetUtil.getDpAsPerResolutionX(90);

		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		feedBackBtn.setText("NEXT STEP");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}
	
	/**
	 * Runs when the feedback button is pressed, and also directly after a correct or shown step 6
	 * answer. A correct step moves on to the next generateStepN. A wrong one reopens only the
	 * inputs that need changing, so right answers stay locked.
	 */
	private void closeRespAction() {
		switch (curStepNo) {
		case 1:
			if (isCorrectStep) {				
				generateStep2();
			} else {
				// Only spinners off their correct position are unlocked and given the editable
				// image again.
				if (step1row1Spinner.getSelectedItemPosition() != 0) {
					step1row1Spinner.setEnabled(true);
					step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
				}				
				if (step1row2Spinner.getSelectedItemPosition() != 1) {
					step1row2Spinner.setEnabled(true);
					step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
				}				
				if (step1row3Spinner.getSelectedItemPosition() != 2) {
					step1row3Spinner.setEnabled(true);
					step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
				}
				if (step1row4Spinner.getSelectedItemPosition() != 3) {
					step1row4Spinner.setEnabled(true);
					step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
				}
				if (step1row5Spinner.getSelectedItemPosition() != 4) {
					step1row5Spinner.setEnabled(true);
					step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
				}
			}
			break;
		case 2:
			// Step 3 starts only when the step was judged correct and all four prompts are gone.
			// Otherwise all four spinners are unlocked and re-skinned, including the correct ones.
			if (isCorrectStep && (adptrScaleX.getCount() != 4) && (adptrKinkX.getCount() != 4)
					&& (adptrScaleY.getCount() != 4) && (adptrKinkY.getCount() != 4)) {
				if (!isCorrectStep) {
					if (spnrScaleX.getSelectedItemPosition()!= 1) {
						spnrScaleX.setEnabled(true);
						spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
					}
					
					if (spnrKinkX.getSelectedItemPosition() != 0) {
						spnrKinkX.setEnabled(true);
						spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
					}
					
					if (spnrScaleY.getSelectedItemPosition() != 0) {
						spnrScaleY.setEnabled(true);
						spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
					}
					
					if (spinnerKinkY.getSelectedItemPosition() != 0) {
						spinnerKinkY.setEnabled(true);
						spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
					}
				} else {
					generateStep3();
				}
			} else {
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
			// A wrong step 3 keeps the coloured points on the canvas, so the learner can tap the
			// wrong ones to delete them.
			canvasLayout.setEnabled(true);
			if (isCorrectStep) {
				generateStep4(true);
			}
			break;
			
		case 4:
			if (isCorrectStep) {
				generateStep5();
			} else {
				canvasLayout.setEnabled(true);
				
				// Only the lines judged wrong are removed, from the layer and from both line maps.
				// Correct lines stay in place, and checkLinePresent no longer blocks redrawing a
				// removed line.
				if (incorrectLineList != null && incorrectLineList.size() > 0) {
					for (int i = 0; i < incorrectLineList.size(); i++) {
						vertexLayout.removeView(findViewById(incorrectLineList.get(i)));
						linePosArr.remove(incorrectLineList.get(i));
						linrVerIds.remove(incorrectLineList.get(i));
					}
				}
			}
			break;
			
		case 5:
			canvasLayout.setEnabled(true);
			if (isCorrectStep) {
				generateStep6();
			}
			break;
			
		case 6:
			if(!isCorrectStep){
				medianeditText.setEnabled(true);
				drawRect(medianeditText, Color.parseColor("#FFFFFF"),Color.parseColor("#408ae0"), STROKESIZE);
			}else{
				// This is the final state: all three action controls stay disabled, and the
				// concluding sentence is shown and scrolled into view.
				restartLayout.setEnabled(false);
				restartLayout.setAlpha(0.2f);
				showAnsLayout.setEnabled(false);
				showAnsLayout.setAlpha(0.2f);
				showMyAnsLayout.setEnabled(false);
				showMyAnsLayout.setAlpha(0.2f);
				
				TextView  finalAnstextView = (TextView) findViewById(R.id.finalAnstextView);
				finalAnstextView.setText(finalAnsString);
				finalAnstextView.getParent().requestChildFocus(finalAnstextView, finalAnstextView);
				
				int margin_t = MkWidgetUtil.getDpAsPerResolutionX(130);
				scrollMySteps(margin_t);
			}
			break;
		}
	}
	
	/**
	 * Posts the scroll to the view's message queue so it runs after the caller's layout changes.
	 * The offset is relative to the current scroll position.
	 */
	private void scrollMySteps(final int margin_t) {
		stepsScrollView.post(new Runnable() {
            @Override 
            public void run() {
                stepsScrollView.smoothScrollBy(0, margin_t);
            }
        });
	}
	
	/**
	 * Swaps the question text for the step 1 table, grows the step containers, builds the step 2
	 * graph and spinners, then scrolls to the step 2 text.
	 */
	private void generateStep2() {
		curStepNo = 2;
		
		findViewById(R.id.questiontxtview).setVisibility(View.INVISIBLE);
		findViewById(R.id.tableTitletxtview).setVisibility(View.VISIBLE);
		step1TableImglayout.setVisibility(View.VISIBLE);
		
		ViewGroup.LayoutParams layoutParams = secondStepLayout.getLayoutParams();
		layoutParams.height = MkWidgetUtil.getDpAsPerResolutionX(114);
		thirdLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(554);
		
		generateStep2Graph();
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.step2TxtLayout);
		
		final int _scrollPosition = ViewHelper.requestFocusAndGetDp(layout, layout, layout, 300);
		scrollMySteps(_scrollPosition);
	}	
	
	/**
	 * Removes any prompt that is still present first, so the answer positions 1, 0, 0, 0 index the
	 * real options just as evaluateStep2 expects. It also detaches each touch listener, which
	 * would otherwise remove a real option on the next touch.
	 */
	private void showAnsStep2() {
		/* the placeholder item is still present only while the spinner has not been opened */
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
		
		spnrScaleX.setSelection(1);
		spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
		spnrScaleX.setEnabled(false);
		
		spnrKinkX.setSelection(0);
		spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
		spnrKinkX.setEnabled(false);
		
		spnrScaleY.setSelection(0);
		spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
		spnrScaleY.setEnabled(false);
		
		spinnerKinkY.setSelection(0);
		spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
		spinnerKinkY.setEnabled(false);
		
		isCorrectStep = true;
		ViewGroup.LayoutParams layoutPrms1 = bottomFeedbacklayout.getLayoutParams();
		layoutPrms1.height = MkWidgetUtil.getDpAsPerResolutionX(90);
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		feedBackBtn.setText("NEXT STEP");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}
	
	/**
	 * Builds fresh adapters with the prompt back at item 0 and reattaches the one-shot touch
	 * listeners, so a reset spinner reads as unset again.
	 */
	private void resetStep2() {
		initSpinnersValues(spnrOptionsArr);
		
		spnrScaleX.setEnabled(true);
		spnrKinkX.setEnabled(true);
		spnrScaleY.setEnabled(true);
		spinnerKinkY.setEnabled(true);
	}
			
	/**
	 * Replaces whatever was plotted with the five answer points, ids 3000 to 3004, drawn in the
	 * correct colour. They are stored as positions so that step 4 can join them.
	 */
	private void showAnsStep3() {
		if (txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		}
		
		int[][] pos = retAnsVertexPos(true);
		vertId = 3000;
		vertexCtr = 0;
		vertexPosArr.clear();
		vertexLayout.removeAllViews();
		
		int plotVwRadius = MkWidgetUtil.getDpAsPerResolutionX(2);
		for (int i = 0; i < pos.length; i++) {
			
			if (pos[i][1] < BLOCK_SIZE) {
				plotVwRadius = MkWidgetUtil.getDpAsPerResolutionX(4);
			}
			canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId, correctColor,
					new int[]{pos[i][0] + VERTEX_RADIUS, ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, pos[i][1], plotVwRadius)}, VERTEX_RADIUS);	
				
			vertexPosArr.put(vertId++, new int[]{pos[i][0], pos[i][1]});
		}
		
		isCorrectStep = true;
		
		ViewGroup.LayoutParams layoutPrms1 = bottomFeedbacklayout.getLayoutParams();
		layoutPrms1.height = MkWidgetUtil.getDpAsPerResolutionX(90);
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		feedBackBtn.setText("NEXT STEP");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}
	
	/**
	 * Copies the finished step 2 graph panel into an image before the same graph layers are
	 * changed for plotting, so the earlier step stays visible in the scroll view.
	 */
	private void generateStep3() {
		curStepNo = 3;		
		
		mathUtilObj.copyViewToImage(findViewById(R.id.graphPanel) , secondStepImgView);
		
		ViewGroup.LayoutParams layoutParams = secondStepLayout.getLayoutParams();
		layoutParams.height = MkWidgetUtil.getDpAsPerResolutionX(614);
		
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,MkWidgetUtil.getDpAsPerResolutionX(114));
		step3TxtLayout.setLayoutParams(layoutParams1);
		
		((RelativeLayout)findViewById(R.id.thirdStepLayout)).getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(654);
		generateStep3Graph(true);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.step3TxtLayout);
		
		final int _scrollPosition = ViewHelper.requestFocusAndGetDp(layout, layout, layout, 300);
		scrollMySteps(_scrollPosition);
	}
	
	/**
	 * With isAlpha true, step 3 ids start at 3000; with false they start at 3500. The axes are
	 * relabelled with the real values, X in steps of 50 and Y in steps of 5. A new
	 * CanvasTouchListener is attached, and vertexPosArr is replaced with an empty map.
	 */
	private void generateStep3Graph(boolean isAlpha) {
		
		vertId = isAlpha ? 3000 : 3500;
		vertexCtr = 0;		
		
		insertAxesText(graphLayout, returnGraphAxisTxt(), false);
		if (isAlpha) {
			graphLayout.setAlpha(1f);
			AnimationUtil.fadeView(graphLayout, 0.3f, 1f, 300, 0);
			AnimationUtil.fadeView(findViewById(R.id.contentLayout1), 1f, 0f, 300, 0);
			
			// When a kink flag is set, the kink image is shown and the axis line is replaced with
			// a shorter one that stops short of the corner. The X axis then starts at 102 instead
			// of 76, and the Y axis ends at 403 instead of 429.
			if (isKinkX) {
				findViewById(R.id.imageViewKinkX).setVisibility(View.VISIBLE);
				canvasAxesLayout.removeView(xaxisLine);	
				xaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][] { 
						{ 102, 429 }, { 508, 429 }
				}), Color.parseColor("#42A5F5"), STROKESIZE);
			}
			
			if (isKinkY) {
				findViewById(R.id.imageViewKinkY).setVisibility(View.VISIBLE);
				canvasAxesLayout.removeView(yaxisLine);
				yaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][] { 
						{ 76, 8 }, { 76, 403 }
				}), Color.parseColor("#42A5F5"), STROKESIZE);
			}
		}
		
		maxVertex = 5;
		canvasLayout.setEnabled(true);
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		vertexPosArr = new SparseArray<int[]>();	
		vertexColor = Color.parseColor("#27333b");
		
		generateHint(mathUtilObj.scaleDpArray(new int[] { 240, 52 }), 192, "To delete a plotted point, tap it.");
		if (txtVwHint.getVisibility() == View.INVISIBLE && isAlpha) {
			AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);
		}
	}

	/**
	 * Freezes the plotted points as an image. It then adds 654 scaled units to the current step
	 * container height rather than setting it, because each later step stacks below the previous
	 * snapshot.
	 */
	private void generateStep4(Boolean isAlpha) {
		
		curStepNo = 4;
		
		mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout) , thirdStepImgView);
		RelativeLayout.LayoutParams layoutParams1;
		
		layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,MkWidgetUtil.getDpAsPerResolutionX( 114));
		layoutParams1.addRule(RelativeLayout.BELOW,thirdStepImgView.getId());
		step4TxtLayout.setLayoutParams(layoutParams1);
		
		final RelativeLayout frameLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
		layoutParams.height =  frameLayout.getLayoutParams().height + MkWidgetUtil.getDpAsPerResolutionX( 654);

		generateStep4Graph(true);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.step4TxtLayout);
		
		final int _scrollPosition = ViewHelper.requestFocusAndGetDp(layout, layout, layout, 300);
		scrollMySteps(_scrollPosition);
	}
	
	/**
	 * Starts fresh line maps with ids from 4000. The step 3 points are kept and recoloured from
	 * their check colours back to the plain vertex colour.
	 */
	private void generateStep4Graph(boolean isAlpha) {
		
		lineId = isAlpha ? 4000 : 4500;
		linePosArr = new SparseArray<int[][]>();
		linrVerIds = new HashMap<Integer, int[]>();
	
		canvasLayout.setEnabled(true);
		canvasLayout.setOnTouchListener(new CanvasTouchListener());

		generateHint(mathUtilObj.scaleDpArray(new int[] { 264, 64 }), 192, "To join two points, tap a point\nand drag till the another point.");
		if (txtVwHint.getVisibility() == View.INVISIBLE && isAlpha) {
			AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);

		}
		for (int i = 0; i < vertexPosArr.size(); i++) {				
			CircleView cv = (CircleView) findViewById(vertexPosArr.keyAt(i));
			cv.setColors(vertexColor);
				
		}
	}
	
	/**
	 * Step 3 scoring lives entirely in evaluateVertex.
	 */
	private void evaluateStep3() {
		evaluateVertex(true);
	}
	
	/**
	 * The step passes when all four consecutive segments of the answer polyline are drawn and no
	 * wrong line exists. With five answer points, that means evaluateLine must return 4 and
	 * incorrectLineList must stay empty.
	 */
	private void evaluateStep4(boolean isShowAns) {
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		
		int[][] answerPoints = retAnsVertexPos(true);
		
		String errorMsg = "";
		
		// Both lists are rebuilt here before evaluateLine fills them. closeRespAction reads
		// incorrectLineList later, when the banner is dismissed.
		incorrectLineList = new ArrayList<Integer>();
		correctLineList = new ArrayList<Integer>();
		
		int eachLayoutCorrectAns = 0;
		
		if (linePosArr.size() == 0) {
			errorMsg = "You have not joined any points.";
		} else {
			eachLayoutCorrectAns = evaluateLine(answerPoints);
			errorMsg = "You have not joined the points correctly. Join them in the right order.";
		}

		// A duplicate of a correct segment cannot inflate the count, since checkLinePresent
		// refuses a second line between the same two vertex ids.
		isCorrectStep =  ((eachLayoutCorrectAns == (answerPoints.length - 1)) && (incorrectLineList.size() == 0)) ? true : false;
		
		for (int i = 0; i < incorrectLineList.size(); i++) {
			((LineView) findViewById(incorrectLineList.get(i))).setColors(inCorrectColor);
		}
		
		for (int i = 0; i < correctLineList.size(); i++) {
			((LineView) findViewById(correctLineList.get(i))).setColors(correctColor);
		}
		
		ViewGroup.LayoutParams layoutPrms1 = bottomFeedbacklayout.getLayoutParams();
		layoutPrms1.height = MkWidgetUtil.getDpAsPerResolutionX(90);
		if (isCorrectStep) {
			feedBackBtn.setText("NEXT STEP");
		} else {
			feedBackBtn.setText("RETRY");
		}
		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step. " : errorMsg);
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}
	
	/**
	 * Matches each drawn line against consecutive answer pairs, in either direction, within a
	 * 5dp-scaled radius at both ends, and returns the number of matched lines. A line from (2,5)
	 * to (1,7) cells matches pair 0 reversed. A line from (1,7) to (3,4) skips a point and matches
	 * no pair, so its id goes to incorrectLineList.
	 */
	private int evaluateLine(int[][] ansArr) {
		int correctCtr = 0;
		int hitRadius = MkWidgetUtil.getDpAsPerResolutionX(5);
		
		for (int i = 0; i < linePosArr.size(); i++) {
			int key = linePosArr.keyAt(i);
			int[][] pt1 = linePosArr.get(key);
			boolean hasOverlapIn = false;
			int j;
			for (j = 0; j < ansArr.length-1; j++) {
				if ((compareArr(pt1[0], ansArr[j],  hitRadius) && compareArr(pt1[1], ansArr[j+1],  hitRadius)) 
					|| (compareArr(pt1[0], ansArr[j+1],  hitRadius) && compareArr(pt1[1], ansArr[j],  hitRadius))) {
					hasOverlapIn = true;
					correctCtr++;
					correctLineList.add(key);
					break;
				
				}
			}
						
			// j reaches ansArr.length - 1, which is 4 here, only when the loop runs out without a
			// break.
			if ((hasOverlapIn == false) && (j == (ansArr.length-1) )) {
				incorrectLineList.add(key);
			}
		}
		
		return correctCtr;
	}
	
	private boolean compareArr(int[] userAns, int[] ansArr, int hitRadius) {
		return mathUtilObj.isPointNearPoint(userAns, ansArr[0], ansArr[1], hitRadius, hitRadius) ? true : false;
	}
	
	/**
	 * Removes the drawn lines and redraws the four answer segments with ids from 4000. Each
	 * endpoint is offset by VERTEX_RADIUS, the same offset the touch handler uses, so the lines
	 * meet the point centres.
	 */
	private void showAnsStep4() {
		lineId = 4000;	
		
		if (txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		}
		
		for (int i = 0; i < linePosArr.size(); i++) {
			vertexLayout.removeView(findViewById(linePosArr.keyAt(i)));
		}
		linePosArr.clear();

		// Joins the answer points in sequence. Step 3 was passed, so the plotted vertices lie on
		// these points whatever their ids.
		int[][] ansPts = retAnsVertexPos(true);
		for (int i = 0; i < ansPts.length - 1; i++) {
			int[] pt1 = ansPts[i];
			int[] pt2 = ansPts[i + 1];		
			
			canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId, new int[][] {{ pt1[0] + VERTEX_RADIUS, pt1[1] + VERTEX_RADIUS}, { pt2[0] + VERTEX_RADIUS, pt2[1] + VERTEX_RADIUS} }, correctColor, STROKESIZE);
						
			linePosArr.put(lineId++, new int[][] { pt1, pt2 });
					
		}
		for (int i = 0; i < linePosArr.size(); i++) {
			((LineView) findViewById(linePosArr.keyAt(i))).setColors(correctColor);
			
		}
		
		isCorrectStep = true;
		
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		feedBackBtn.setText("NEXT STEP");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}
	
	/**
	 * Snapshots the joined ogive, grows the container by 754 scaled units and the step 5 text area
	 * to 214, then scrolls down by a fixed 200 scaled units.
	 */
	private void generateStep5() {
		
		curStepNo = 5;
		
		mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout) , fourthStepImgView);
		RelativeLayout.LayoutParams layoutParams1;
		
		layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,MkWidgetUtil.getDpAsPerResolutionX( 214));
		layoutParams1.addRule(RelativeLayout.BELOW,fourthStepImgView.getId());
		step5TxtLayout.setLayoutParams(layoutParams1);
		
		final RelativeLayout frameLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
		layoutParams.height =  frameLayout.getLayoutParams().height + MkWidgetUtil.getDpAsPerResolutionX( 754);

		canvasLayout.setEnabled(true);		
		generateStep5Graph();
		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.step5TxtLayout);
		layout.getParent().requestChildFocus(layout, layout);
		final int margin_t = MkWidgetUtil.getDpAsPerResolutionX( 200);
		scrollMySteps(margin_t);
	}
	
	/**
	 * The step 5 point uses id 5000 and its own map. The canvas listener from step 4 stays
	 * attached and routes taps by curStepNo.
	 */
	private void generateStep5Graph() {
		step5VertexCtr = 0;
		vertId = 5000;
		step5VertexPosArr = new SparseArray<int[]>();

		generateHint(mathUtilObj.scaleDpArray(new int[] { 240, 52 }), 192, "To delete a plotted point, tap it.");
		if (txtVwHint.getVisibility() == View.INVISIBLE) {
			AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);
		}
	}
	
	/**
	 * Snapshots the step 5 graph with its guide lines, then grows the container and shows the
	 * answer field.
	 */
	private void generateStep6() {
		
		curStepNo = 6;
		
		mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout) , fifthStepImgView);
		RelativeLayout.LayoutParams layoutParams1;
		
		layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,MkWidgetUtil.getDpAsPerResolutionX( 114));
		layoutParams1.addRule(RelativeLayout.BELOW,fifthStepImgView.getId());
		step6TxtLayout.setLayoutParams(layoutParams1);
		
		final RelativeLayout frameLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
		layoutParams.height =  frameLayout.getLayoutParams().height + MkWidgetUtil.getDpAsPerResolutionX( 654);
				
		generateStep6Graph();
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.step6TxtLayout);
		
		final int _scrollPosition = ViewHelper.requestFocusAndGetDp(layout, layout, layout, 300);
		scrollMySteps(_scrollPosition);
	}
	
	/**
	 * Marks the cut point with id 5502 and places the label A beside it with id 5503. It then
	 * fades in the answer field, enables it and gives it focus.
	 */
	private void generateStep6Graph() {

		int lineColor = Color.parseColor("#bd10e0");
		int plotRadius = MkWidgetUtil.getDpAsPerResolutionX(2);
		
		canvasObj.addArcViewWithId(myCtx, vertexLayout, 5502, lineColor,
				new int[]{step5LineCutPoint[0] + VERTEX_RADIUS, ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, step5LineCutPoint[1], plotRadius)}, VERTEX_RADIUS);
			
		canvasObj.addLabeledGrid(myCtx, vertexLayout, 5503, new Integer[][]{ new Integer[] { 
			SpriteHelper.multiplyAdd(VERTEX_RADIUS, 2, step5LineCutPoint[0]), step5LineCutPoint[1] + VERTEX_RADIUS} 	
		}, new String[]{ "A" }, lineColor, (int) MediaHelper.getTextSizePx(26));

		AnimationUtil.fadeView(editTextAreaLayout, 0f, 1f,  200, 200);
		medianeditText.setEnabled(true);		
		medianeditText.requestFocus();
	}
	
	/**
	 * Exactly one point must be plotted, on the Y axis (x 0) four cells down, which is cumulative
	 * frequency 20, half of n = 40. The match is exact rather than by radius, since stored points
	 * are already snapped. On success two guide lines are drawn: across to the ogive at
	 * step5LineCutPoint, then down to the X axis at 8 cells plus the stroke.
	 */
	private void evaluateStep5() {
		
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		
		String errorMsg = "";
		int[] ansPos = new int[] { 0, BLOCK_SIZE * 4 }; 
		
		if (step5VertexPosArr.size() == 0) {
			errorMsg = "You have not plotted the point.";
		} else if (step5VertexPosArr.size() == 1) {
			
			int[] userAns = step5VertexPosArr.get(step5VertexPosArr.keyAt(0));
			if (userAns[0] == ansPos[0] && userAns[1] == ansPos[1]) {
				CircleView cv = (CircleView) findViewById(step5VertexPosArr.keyAt(0));
				cv.setColors(correctColor);
										
				/* plot the guide lines to the ogive and down to the X-axis */			
				canvasObj.addLineViewWithId(myCtx, vertexLayout, 5500, new int[][]{ new int[] { 
					ansPos[0] + VERTEX_RADIUS, ansPos[1] + VERTEX_RADIUS}, 
					new int[] {step5LineCutPoint[0] + VERTEX_RADIUS, step5LineCutPoint[1] + VERTEX_RADIUS} 
				}, step5LineColor, STROKESIZE);
						
				canvasObj.addLineViewWithId(myCtx, vertexLayout, 5501, new int[][]{ new int[] { 
					step5LineCutPoint[0] + VERTEX_RADIUS, step5LineCutPoint[1] + VERTEX_RADIUS}, 
					new int[] { step5LineCutPoint[0] + VERTEX_RADIUS, BLOCK_SIZE * 8 + VERTEX_RADIUS + STROKESIZE} 	
				}, step5LineColor, STROKESIZE);
				
				isCorrectStep = true;
			} else {
				CircleView cv = (CircleView) findViewById(step5VertexPosArr.keyAt(0));
				cv.setColors(inCorrectColor);
			}
			
			// This message is set even on success, but it is shown only when the step fails.
			errorMsg = "The point location is incorrect.";
		} else {
			errorMsg = "You have not tapped the correct point on the Y axis.";
		}
		
		if (isCorrectStep) {
			feedBackBtn.setText("NEXT STEP");
		} else {
			feedBackBtn.setText("RETRY");
		}
		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step." : errorMsg);
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}
	
	/**
	 * Removes any step 5 point, then places the answer point and both guide lines in the correct
	 * colours.
	 */
	private void showAnsStep5() {
		if (txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		}
		for (int i = 0; i < step5VertexPosArr.size(); i++) {
			vertexLayout.removeView(findViewById(step5VertexPosArr.keyAt(i)));
		}
		// A new map holding only the answer point at id 5000, so the fixed-id cleanup in
		// resetScreen finds it.
		step5VertexPosArr = new SparseArray<int[]>();
		step5VertexPosArr.put(5000, new int[] { 0, BLOCK_SIZE * 4 });
		
		int[] ansPos = step5VertexPosArr.get(5000);
		if (findViewById(5000) != null) {
			vertexLayout.removeView(findViewById(5000));
		}
		
		canvasObj.addArcViewWithId(myCtx, vertexLayout, 5000, correctColor,
			new int[]{ ansPos[0] + VERTEX_RADIUS, ansPos[1] + (VERTEX_RADIUS/2) + MkWidgetUtil.getDpAsPerResolutionX(2) }, VERTEX_RADIUS);
				
		/* plot the guide lines to the ogive and down to the X-axis */			
		canvasObj.addLineViewWithId(myCtx, vertexLayout, 5500, new int[][]{ new int[] { 
			ansPos[0] + VERTEX_RADIUS, ansPos[1] + VERTEX_RADIUS}, 
			new int[] {step5LineCutPoint[0] + VERTEX_RADIUS, step5LineCutPoint[1] + VERTEX_RADIUS} 
		}, step5LineColor, STROKESIZE);
				
		canvasObj.addLineViewWithId(myCtx, vertexLayout, 5501, new int[][]{ new int[] { 
			step5LineCutPoint[0] + VERTEX_RADIUS, step5LineCutPoint[1] + VERTEX_RADIUS}, 
			new int[] { step5LineCutPoint[0] + VERTEX_RADIUS, BLOCK_SIZE * 8 + VERTEX_RADIUS + STROKESIZE} 	
		}, step5LineColor, STROKESIZE);
		
		isCorrectStep = true;
		
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		feedBackBtn.setText("NEXT STEP");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}
	
	/**
	 * Reads the typed median. An empty field or a lone dot counts as no entry, because
	 * Float.valueOf would throw a NumberFormatException on either. On a correct value the field is
	 * rewritten as 150, the feedback button is hidden, and closeRespAction is called at once to
	 * finish, since no further step follows.
	 */
	private void evaluateStep6() {
		medianeditText.setEnabled(false);
		String userInput = medianeditText.getText().toString();		
	
		isCorrectStep = false;		
		canvasLayout.setEnabled(false);
		String errorMsg  = "";
		
		if (userInput.length() == 0 || userInput.equalsIgnoreCase(".")) {
			errorMsg  = "You have not entered any value.";
		} else {
			float userAns = Float.valueOf(userInput);
			userAns = Float.valueOf(mathUtilObj.formatDecimal(userAns));

			// With tollerentVal 0 both bounds equal 150, so an entry of 150 passes while 149 or
			// 151 fails.
			if (userAns - tollerentVal <= correctAns && userAns + tollerentVal >= correctAns) {
				isCorrectStep = true;
				medianeditText.setText(""+correctAns);
			}
			errorMsg = "That is not correct.";
		}
		
		if(isCorrectStep) {
			feedBackBtn.setEnabled(false);
			feedBackBtn.setVisibility(View.INVISIBLE);
			drawRect(medianeditText, Color.parseColor("#FFFFFF"), correctColor, STROKESIZE);
			closeRespAction();
		} else {
			feedBackBtn.setText("RETRY");
			drawRect(medianeditText, Color.parseColor("#FFFFFF"), inCorrectColor, STROKESIZE);
		}
		
		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep ?  "Great work! You successfully solved this problem." : errorMsg);
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}
	
	/**
	 * Fills in 150 and locks the field, then calls closeRespAction directly because the feedback
	 * button is hidden and nothing else would finish the exercise.
	 */
	private void showAnsStep6() {				
		medianeditText.setText("" + correctAns);
		medianeditText.setEnabled(false);		
		drawRect(medianeditText, Color.WHITE, correctColor, STROKESIZE);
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
	 * size is taken as pixels already, while margins are raw values scaled here. Callers pass
	 * BLOCK_SIZE multiples for size and unscaled numbers for margins.
	 */
	private void setRelativeLParams(View vw, int[] size, int[] margins) {
		margins = mathUtilObj.scaleDpArray(margins);
		
		RelativeLayout.LayoutParams prms = new RelativeLayout.LayoutParams(size[0], size[1]);
		prms.setMargins(margins[0], margins[1], margins[2], margins[3]);
		vw.setLayoutParams(prms);
	}
	
	/* places the axis labels along the left and bottom edges of the graph */
	private void insertAxesText(RelativeLayout pnl, String[][] strArr, boolean isElseImg){
		// The X axis gets eight labels. The Y axis gets nine, the ninth being the 0 at the corner.
		String[] axisTxtX = new String[8];
		Integer[][] posPtArrX = new Integer[axisTxtX.length][2];
		
		String[] axisTxtY = new String[9];
		Integer[][] posPtArrY = new Integer[axisTxtY.length][2];
		
		int[] offsetArrX = mathUtilObj.scaleDpArray(new int[] { 16, 20, 24, 28, 32, 36 }), offsetArrY = mathUtilObj.scaleDpArray(new int[] { 24, 18, 12, 6, 0 });
		int idx  = 0;
		for (int i = 0; i < axisTxtX.length; i++) {
			// Y labels are stored top down, so label i takes strArr[1] from the end. With
			// returnGraphAxisTxt the top label is 40 and the eighth is 5.
			idx = (strArr[0].length - 1) - i;
			axisTxtY[i] = strArr[1][idx];
			// Offsets are picked by label length, so longer labels shift further. A two-character
			// Y label such as 40 uses offsetArrY[1]. A length of 0 would give index -1, so it
			// falls back to the first offset.
			posPtArrY[i][0] = (((axisTxtY[i].length() > 0) ? offsetArrY[axisTxtY[i].length() - 1] : offsetArrY[0]) + BLOCK_SIZE/2);
			posPtArrY[i][1] = androidx.appcompat.widget.UiHelper.plusScaledX(36, BLOCK_SIZE * (i));
		
			axisTxtX[i] = strArr[0][i];
			// X labels go one cell further right per index, less an offset by length; a
			// three-character label such as 100 uses offsetArrX[2].
			posPtArrX[i][0] = ((BLOCK_SIZE * (i + 2)) + MkWidgetUtil.getDpAsPerResolutionX(42) - offsetArrX[(axisTxtX[i].length() > 0) ? axisTxtX[i].length() - 1 : 0]);
			posPtArrX[i][1] = MkWidgetUtil.getDpAsPerResolutionX(456);
		}
		
		// The corner 0 is placed by hand below the eighth Y label, since the loop fills only eight
		// entries.
		axisTxtY[axisTxtY.length - 1] = "0";
		posPtArrY[axisTxtY.length - 1][0] = MkWidgetUtil.getDpAsPerResolutionX(64);
		posPtArrY[axisTxtY.length - 1][1] = SpriteHelper.divideAdd(BLOCK_SIZE, 4, (posPtArrY[axisTxtY.length - 2][1] + BLOCK_SIZE));
		
		// The previous label views, ids 101 and 102, are removed first, so each relabelling
		// replaces the labels instead of stacking them.
		pnl.removeView(findViewById(101));
		pnl.removeView(findViewById(102));
		
		canvasObj.addLabeledGridTyped(myCtx, pnl, 101, posPtArrY, axisTxtY,txtColor, TEXT_SIZE, 255,  DrawHelper.loadTypeface(mathUtilObj, myCtx, 'R', canvasObj));
		canvasObj.addLabeledGridTyped(myCtx, pnl, 102, posPtArrX, axisTxtX, txtColor, TEXT_SIZE, 255,  DrawHelper.loadTypeface(mathUtilObj, myCtx, 'R', canvasObj));
		
	}
	
	
	/**
	 * Builds centred LinearLayout params whose sizes and margins are taken as pixels.
	 */
	private LinearLayout.LayoutParams retViewParams(int prmW, int prmH, int left, int top, int right, int bottom) {
		LinearLayout.LayoutParams prms = new LinearLayout.LayoutParams(prmW, prmH);
		prms.setMargins(left, top, right, bottom);
		prms.gravity = Gravity.CENTER;
		
		return prms;
	}

	/**
	 * All five spinners share one adapter, and the option order makes the correct index for row n
	 * equal n - 1. The list from Arrays.asList has a fixed size. That is fine here because nothing
	 * removes step 1 options: SpinnerTouchListener matches only the four graph spinner ids.
	 */
	private void initSpinnersStep1() {
		step1row1Spinner = (Spinner) findViewById(R.id.spinnerOptionr1);
		step1row2Spinner = (Spinner) findViewById(R.id.spinnerOptionr2);
		step1row3Spinner = (Spinner) findViewById(R.id.spinnerOptionr3);
		step1row4Spinner = (Spinner) findViewById(R.id.spinnerOptionr4);
		step1row5Spinner = (Spinner) findViewById(R.id.spinnerOptionr5);
	
		int prmW = MkWidgetUtil.getDpAsPerResolutionX(64);
		int prmH = MkWidgetUtil.getDpAsPerResolutionX(36);
		int leftMargin = 0, rightMargin = 0;
		
		step1row1Spinner.setLayoutParams(retViewParams(prmW , prmH , (leftMargin), 0, (rightMargin), 0));
		step1row2Spinner.setLayoutParams(retViewParams(prmW , prmH , (leftMargin), 0, (rightMargin), 0));
		step1row3Spinner.setLayoutParams(retViewParams(prmW , prmH , (leftMargin), 0, (rightMargin), 0));
		step1row4Spinner.setLayoutParams(retViewParams(prmW , prmH , (leftMargin), 0, (rightMargin), 0));
		step1row5Spinner.setLayoutParams(retViewParams(prmW , prmH , (leftMargin), 0, (rightMargin), 0));
		
		String[] statsList = new String[] {"5","15", "20" , "30", "40"};
		
		ArrayAdapter<String> adptr = new ArrayAdapter<String>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, Arrays.asList(statsList));
		initSpinner(step1row1Spinner, adptr, "t2_08_08");
		initSpinner(step1row2Spinner , adptr, "t2_08_08");
		initSpinner(step1row3Spinner, adptr, "t2_08_08");
		initSpinner(step1row4Spinner , adptr, "t2_08_08");
		initSpinner(step1row5Spinner , adptr, "t2_08_08");
	}
	
	/**
	 * Clears both kink flags, draws full-length axes and sets up the four spinners with their
	 * prompts, then labels both axes 1 to 8.
	 */
	private void generateStep2Graph() {
		findViewById(R.id.graphPanel).setVisibility(View.VISIBLE);
		isKinkX = false;
		isKinkY = false;
		
		spnrOptionsArr = new String[][] {
			{"Select Answer","10","50","100"},
			{"Select Answer","Not Applicable","50","100"},
			{"Select Answer","5","10","15"},
			{"Select Answer","Not Applicable","5","15"}
		};
		
		txtVwUnitY.setX(MkWidgetUtil.getDpAsPerResolutionX(-100));
		mathUtilObj.setStyledText(myCtx, txtVwUnitX, "Upper class limits", 16, 'B', false);
		mathUtilObj.setStyledText(myCtx, txtVwUnitY, "Less than cumulative frequencies", 16, 'B', false);		
		mathUtilObj.setStyledText(myCtx, (TextView) findViewById(R.id.textViewXAxisHdr), "X-axis (Upper class limits)", 20, 'R', false);		
		mathUtilObj.setStyledText(myCtx, (TextView) findViewById(R.id.textViewYAxisHdr), "Y-axis (Less than cumulative frequencies)", 20, 'R', false);

		canvasAxesLayout = (RelativeLayout) findViewById(R.id.canvasAxesLayout);
		
		yaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][] { 
				{ 76, 8 }, { 76, 429 }
		}), Color.parseColor("#42A5F5"), STROKESIZE);
				
		findViewById(R.id.imageViewKinkX).setVisibility(View.INVISIBLE);
		findViewById(R.id.imageViewKinkY).setVisibility(View.INVISIBLE);

		xaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][] { 
				{ 76, 429 }, { 508, 429 }
		}), Color.parseColor("#42A5F5"), STROKESIZE);
			
		initSpinnersValues(spnrOptionsArr);
		insertAxesText(graphLayout, initGraphVals, true);
	}
	
	/**
	 * Copies each option row into an ArrayList because ArrayAdapter.remove edits the backing list,
	 * and a list from Arrays.asList cannot shrink. The adapter order pairs optionsArr[1] with kink
	 * X and optionsArr[2] with scale Y.
	 */
	private void initSpinnersValues(String[][] optionsArr) {				
		List<String> list = new ArrayList<String>();
		List<String> list2 = new ArrayList<String>();
		List<String> list3 = new ArrayList<String>();
		List<String> list4 = new ArrayList<String>();
		
		list.addAll(Arrays.asList(optionsArr[0]));		
		list2.addAll(Arrays.asList(optionsArr[1]));		
		list3.addAll(Arrays.asList(optionsArr[2]));		
		list4.addAll(Arrays.asList(optionsArr[3]));		
		
		adptrScaleX = new ArrayAdapter<String>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, list);		
		initSpinner(spnrScaleX, adptrScaleX, "t2_08_02");	
		
		adptrScaleY = new ArrayAdapter<String>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, list3);		
		initSpinner(spnrScaleY, adptrScaleY, "t2_08_02");
		
		adptrKinkX = new ArrayAdapter<String>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, list2);		
		adptrKinkY = new ArrayAdapter<String>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, list4);		
		initSpinner(spnrKinkX, adptrKinkX, "t2_08_02");
		initSpinner(spinnerKinkY, adptrKinkY, "t2_08_02");
		
	}
	
	
	/**
	 * Each call attaches a new one-shot SpinnerTouchListener. This is what lets resetStep2 restore
	 * prompt removal.
	 */
	private void initSpinner(Spinner spn, ArrayAdapter<String> adptr, String spnImg) {	
		adptr.setDropDownViewResource(R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout);		
		spn.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(spnImg)));
		spn.setAdapter(adptr);
		spn.setEnabled(true);
		spn.setOnTouchListener(new SpinnerTouchListener());
	}
	
	/**
	 * size is in pixels, already scaled by the callers, while topMargin is a raw value scaled
	 * here. The box is centred horizontally.
	 */
	private void generateHint(int[] size, int topMargin, String txtStr) {
		mathUtilObj.setStyledText(myCtx, txtVwHint,txtStr, 18, 'I', false);
		
		RelativeLayout.LayoutParams prms = new RelativeLayout.LayoutParams(size[0], size[1]);
		prms.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(topMargin), 0, 0);
		prms.addRule(RelativeLayout.CENTER_HORIZONTAL);
		txtVwHint.setLayoutParams(prms);
	}
	
	/**
	 * X values are upper class limits in steps of 50, and Y values are cumulative frequencies in
	 * steps of 5. Each call builds a new array.
	 */
	private String[][] returnGraphAxisTxt() {
		String[][] axisTxt = 
			{
				{"50","100","150","200","250","300","350","400"},
				{"5","10","15","20","25","30","35","40"}
			};
		
		return axisTxt;
	}
	
	/**
	 * The first tap on an edit field slides the keypad up and enables its keys, and another tap on
	 * the same field slides it away. Either way the touched field becomes the keypad target.
	 * Returning true for every action keeps the EditText's own touch handling from running.
	 */
	public class CustomValueTextTouchListener implements View.OnTouchListener {
		
		private CustomValueTextTouchListener() {}
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				drawRect(medianeditText, Color.parseColor("#FFFFFF"), Color.parseColor("#408ae0"), STROKESIZE);
				return true;
				
			case MotionEvent.ACTION_UP:
				if (keyboardLayout.getVisibility() == View.INVISIBLE) {
					AnimationUtil.fadeTranslateView(keyboardLayout, 0f, 1f, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0, 200, 0, true);
					activateKeyboard();
				} else if(preValueTextView == v){
					AnimationUtil.fadeTranslateView(keyboardLayout, 1f, 0f, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 200, 0, true);
					deActivateKeyboard();
				}
				preValueTextView = selectedTextView = (EditText) v;
				return true;
				
			default:
				return true;
			}
		}
	}
	
	/**
	 * Edits selectedTextView when a key is released. Backspace drops the last character, the dot
	 * key adds one decimal point, and a digit is appended while the current value is below 999.
	 * The test uses the value before the new digit, so 12 becomes 123 but 999 takes no more
	 * digits.
	 */
	public class CustomDiditTouchListener implements View.OnTouchListener {

		private CustomDiditTouchListener() {}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN: {
				if(v != digittextViewbackSpace){
					drawRect(v, Color.parseColor("#3f525c"), Color.parseColor("#7c7b7b"), MkWidgetUtil.getDpAsPerResolutionX(2));
				}
				return true;
			}
			
			case MotionEvent.ACTION_UP:				
				if (v != digittextViewbackSpace) {
					v.setBackgroundColor(Color.TRANSPARENT);
				}
				digitText = (TextView) v;
				String tempStr = selectedTextView.getText().toString();
				int strLength = tempStr.length();
				
				float tempNum = 0; 
				
				// A lone dot is treated as 0 because Float.valueOf cannot parse it.
				if(strLength > 0 && !tempStr.equalsIgnoreCase(".")){
					tempNum = Float.valueOf(tempStr);
				}
				
				if (v == digittextViewbackSpace) {
					if (strLength > 0) {
						selectedTextView.setText(tempStr.substring(0, tempStr.length() - 1));
						// The cursor is moved to the end after every edit so the next key appends.
						selectedTextView.setSelection(selectedTextView.getText().toString().length());
						
						if( !tempStr.contains(".")){
							digittextViewd.setEnabled(true);
							digittextViewd.setAlpha(1f);
						} 
					} 
					
				} else if(v == digittextViewd){
					// Pressing the dot key when a dot already exists disables the key instead of
					// adding a second dot.
					if(tempStr.contains(".")){
						digittextViewd.setEnabled(false);
						digittextViewd.setAlpha(0.2f);
					} else {
						selectedTextView.setText(androidx.recyclerview.widget.StyleHelper.startBuilder(tempStr, ".").toString());
					}	
					selectedTextView.setSelection(selectedTextView.getText().toString().length());
					
				} else if (tempNum < 999){ 
					selectedTextView.setText(app.helpers.ViewHelper.newBuilder(tempStr).append(digitText.getText().toString()).toString());
					selectedTextView.setSelection(selectedTextView.getText().toString().length());					
				}
				return true;
				
			default:
				return true;
			}
		}
	}
	
	/**
	 * On the first touch-up of a graph spinner, this listener removes the prompt item and detaches
	 * itself, so the removal happens only once. Returning false lets the spinner open its dropdown
	 * as usual. Ids that match no case, such as the step 1 spinners, fall through to default.
	 */
	public class SpinnerTouchListener implements View.OnTouchListener {		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				
				switch (v.getId()) {
				case R.id.spinnerScaleX:
					adptrScaleX.remove(adptrScaleX.getItem(0));
					spnrScaleX.setOnTouchListener(null);
					return false;
					
				case R.id.spinnerKinkX:
					adptrKinkX.remove(adptrKinkX.getItem(0));
					spnrKinkX.setOnTouchListener(null);
					return false;
					
				case R.id.spinnerScaleY:
					adptrScaleY.remove(adptrScaleY.getItem(0));
					spnrScaleY.setOnTouchListener(null);
					return false;
					
				case R.id.spinnerKinkY:
					adptrKinkY.remove(adptrKinkY.getItem(0));
					spinnerKinkY.setOnTouchListener(null);
					return false;
				}
			default:
				return false;
			}
		}
	}
	
	/**
	 * Swaps the button image on press and release. Returning false lets the click listener still
	 * fire.
	 */
	public class MyButtonTouchListener implements View.OnTouchListener {
		
		private MyButtonTouchListener() {}
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				feedBackBtn.setBackground(feedbackBtnDown);
				return false;
			case MotionEvent.ACTION_UP:
				feedBackBtn.setBackground(feedbackBtnUp);
				return false;
			default:
				return false;
			}
		}
	}
	/**
	 * Routes canvas gestures by curStepNo. Step 3 adds or deletes a point on touch-down, step 5
	 * does the same for its single point, and step 4 drags a line from one point to another.
	 * Returning true claims the gesture so that move and up events keep arriving.
	 */
	public class CanvasTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (curStepNo) {
					case 3:
					case 8:
						createDeleteVertex((int) event.getX(), (int) event.getY());
						break;
					case 4:
					case 9:
						// This also moves endX and endY to the snapped touch. The result is -1
						// when no point is found there, which leaves the drag inert.
						selVwId = returnOverlapVertex((int) event.getX(), (int) event.getY(), (BLOCK_SIZE/2)+1);
						break;
					case 5:
						createDeleteBigVertex((int) event.getX(), (int) event.getY());
						break;
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (selVwId != -1) {
					switch (curStepNo) {
						case 4: // redraw the line being dragged
						case 9:
							// During the drag the end is floored to a cell corner rather than
							// rounded. The preview line uses the id the finished line will take,
							// so each move replaces the previous preview.
							endX = (int) event.getX() - (int) event.getX() % BLOCK_SIZE;
							endY = (int) event.getY() - (int) event.getY() % BLOCK_SIZE;
							vertexLayout.removeView(findViewById(lineId));
							int[] pt1 = vertexPosArr.get(selVwId);
							
							canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId, new int[][] {{ pt1[0] + VERTEX_RADIUS, pt1[1] + VERTEX_RADIUS}, { endX + VERTEX_RADIUS, endY + VERTEX_RADIUS} }, vertexColor, STROKESIZE);
							
							break;
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (curStepNo) {
					case 4: // add line
					case 9:
						if (selVwId != -1) {
							// The preview is removed before any decision is made. A drag that ends
							// off a point, on its start point or on an already joined pair
							// therefore leaves no line.
							vertexLayout.removeView(findViewById(lineId));
							int alignOffset = (BLOCK_SIZE/2) + 1;	
							int checkLineId = returnOverlapVertex((int) event.getX(), (int) event.getY(), alignOffset);
							if ((checkLineId != -1) && (selVwId != checkLineId)) {
								if (!checkLinePresent(selVwId, checkLineId)) {
									int[] pt1 = vertexPosArr.get(selVwId);
									int[] pt2 = vertexPosArr.get(checkLineId);
									
									canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId, new int[][] {{ pt1[0] + VERTEX_RADIUS, pt1[1] + VERTEX_RADIUS}, { pt2[0] + VERTEX_RADIUS, pt2[1] + VERTEX_RADIUS} }, vertexColor, STROKESIZE);
									linrVerIds.put(lineId, new int[]{selVwId, checkLineId});
									// lineId advances only when a line is actually stored, so ids
									// stay consecutive.
									linePosArr.put(lineId++,new int[][] { vertexPosArr.get(selVwId), vertexPosArr.get(checkLineId) });
								}
							}
						}
						break;
				}
			}
			return true;
		}
	}
		
	/**
	 * Scans the vertex-id pairs so that a line is matched in either direction; A to B and B to A
	 * count as the same line.
	 */
	private boolean checkLinePresent(int id1, int id2) {
		for(int key : linrVerIds.keySet()){
			int[] ptIds = linrVerIds.get(key);
			
			if((ptIds[0] == id1 && ptIds[1] == id2) || (ptIds[1] == id1 && ptIds[0] == id2)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Calls returnOverlapVertex first. Besides finding a point at the tap, it snaps the tap and
	 * leaves the result in endX and endY, which placement then uses. A tap on an existing point
	 * deletes it. Anywhere else it adds a point until maxVertex points exist, and after that it
	 * shows a toast.
	 */
	private void createDeleteVertex(int x, int y) {
		if (txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		}	
		
		int overLapVal = returnOverlapVertex(x, y, 0);
		int plotVwRadius = MkWidgetUtil.getDpAsPerResolutionX(2);
		
		if (overLapVal == -1) {
			if (vertexCtr < maxVertex) {
				
				// A point in the top cell row is drawn with a larger plotVwRadius offset than the
				// others.
				if (endY < BLOCK_SIZE) {
					plotVwRadius = MkWidgetUtil.getDpAsPerResolutionX(4);
				}
				canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId, vertexColor,
						(new int[] { endX + VERTEX_RADIUS, ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, endY, plotVwRadius) }), VERTEX_RADIUS);	
							
				vertexPosArr.put(vertId++, new int[]{endX, endY});
				vertexCtr++;
			} else {
				ToastUtil.showToast(myCtx, app.helpers.ViewHelper.newBuilder("You cannot plot more than ").append(maxVertex).append(" points.").toString(),1);
			}
		} else{
			// vertexCtr drops with each deletion so the freed slot can be used again, while vertId
			// keeps rising and ids are never reused.
			vertexCtr--;
			vertexLayout.removeView(findViewById(overLapVal));
			vertexPosArr.remove(overLapVal);
		}
	}
	
	
	/**
	 * Works like createDeleteVertex but on the step 5 map, with a cap of one point and no top-row
	 * adjustment.
	 */
	private void createDeleteBigVertex(int x, int y) {
		if (txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		}	
		
		int overLapVal = returnOverlapStep5Vertex(x, y, 0);
		int plotVwRadius = MkWidgetUtil.getDpAsPerResolutionX(2);
		
		if (overLapVal == -1) {
			if (step5VertexCtr < 1) {				
				canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId, vertexColor,
						(new int[] { endX + VERTEX_RADIUS, ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, endY, plotVwRadius) }), VERTEX_RADIUS);	
							
				step5VertexPosArr.put(vertId++, new int[]{endX, endY});
				step5VertexCtr++;
			} else {
				ToastUtil.showToast(myCtx, "You cannot plot more than 1 point.",1);
			}
		} else{
			step5VertexCtr--;
			vertexLayout.removeView(findViewById(overLapVal));
			step5VertexPosArr.remove(overLapVal);
		}
	}

	/* snaps the point to the grid and returns the id of a plotted vertex lying on it, or -1 */
	private int returnOverlapVertex(int x, int y, int offSetVal) {
		// Any canvas touch that reaches this search hides the hint.
		if (txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		}	
		
		// Rounds to the nearest corner. With BLOCK_SIZE at 50, x 76 has remainder 26, which is
		// above 25, and becomes 100, while x 75 has remainder 25 and becomes 50. Exact halves
		// round down.
		int nearestCtr = BLOCK_SIZE/2;
		x = (x%BLOCK_SIZE  > nearestCtr)? (x-(x%BLOCK_SIZE))+(BLOCK_SIZE) : x-(x%BLOCK_SIZE);
		y = (y%BLOCK_SIZE  > nearestCtr)? (y-(y%BLOCK_SIZE))+(BLOCK_SIZE) : y-(y%BLOCK_SIZE);
		
		// Callers rely on these two side effects to know where to place a new point.
		endX = x;
		endY = y;
			
		int[] dragPoint;
		for (int i = 0; i < vertexPosArr.size(); i++) {
			dragPoint = vertexPosArr.get(vertexPosArr.keyAt(i));
			if (mathUtilObj.isPointNearPoint(dragPoint, x, y, offSetVal, offSetVal)) {
				return vertexPosArr.keyAt(i);
			}
		}
		return -1;
	}
	
	/* snaps the point to the grid and returns the id of a step 5 vertex lying on it, or -1 */
	private int returnOverlapStep5Vertex(int x, int y, int offSetVal) {
		if (txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		}	
		
		// Uses the same snapping as returnOverlapVertex but searches only the step 5 map, so a tap
		// on an ogive point in step 5 adds a point rather than deleting one.
		int nearestCtr = BLOCK_SIZE/2;
		x = (x%BLOCK_SIZE  > nearestCtr)? (x-(x%BLOCK_SIZE))+(BLOCK_SIZE) : x-(x%BLOCK_SIZE);
		y = (y%BLOCK_SIZE  > nearestCtr)? (y-(y%BLOCK_SIZE))+(BLOCK_SIZE) : y-(y%BLOCK_SIZE);
		
		endX = x;
		endY = y;
			
		int[] dragPoint;
		for (int i = 0; i < step5VertexPosArr.size(); i++) {
			dragPoint = step5VertexPosArr.get(step5VertexPosArr.keyAt(i));
			if (mathUtilObj.isPointNearPoint(dragPoint, x, y, offSetVal, offSetVal)) {
				return step5VertexPosArr.keyAt(i);
			}
		}
		return -1;
	}
	
	/**
	 * Enables all twelve keys. The field touch handler calls it when the keypad slides in.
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
	 * Disables all twelve keys so taps on a hidden or fading keypad do nothing.
	 */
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
		
	/*--- colors, drawable handler ----*/
	private void drawRect(View vw, int fillClr, int bdryClr, int thickness) {
		// Builds a new rectangle drawable on each call and replaces the view's whole background
		// with it.
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		gradientDrawable.setColor(fillClr);
		gradientDrawable.setStroke(thickness, bdryClr);
		
		vw.setBackground(gradientDrawable);
	}
	
	/**
	 * Handles the four action controls. Before any of them runs, a visible keypad is slid away,
	 * and the feedback button is made visible and enabled again, which undoes the hidden state
	 * left by a correct or shown step 6.
	 */
	public class MyButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if(keyboardLayout.getVisibility() == View.VISIBLE){
				AnimationUtil.fadeTranslateView(keyboardLayout, 1f, 0f, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 200, 0, true);
				deActivateKeyboard();
			}	
			
			feedBackBtn.setVisibility(View.VISIBLE);
			feedBackBtn.setEnabled(true);
			switch (v.getId()) {
			case R.id.restartLayout:			
				canvasLayout.setEnabled(true);	
				showMyAnsLayout.setEnabled(true);
				showMyAnsLayout.setAlpha(1f);
				showAnsLayout.setEnabled(true);
				showAnsLayout.setAlpha(1f);
							
				// Restart hides a visible banner before clearing the current step's input.
				if (bottomFeedbacklayout.getVisibility() == View.VISIBLE) {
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
				
				// isCorrectStep is set before the per-step method runs, so closeRespAction moves
				// on when the banner is dismissed.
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
			// Check locks the three controls, and the per-step evaluation shows the banner.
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
				
			// Dismissing the banner re-enables the canvas and the three controls, then
			// closeRespAction moves on or reopens the wrong inputs.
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
}

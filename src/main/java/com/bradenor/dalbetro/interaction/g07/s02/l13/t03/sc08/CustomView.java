/*
 * Builds an eight-step lesson screen on drawing a pie chart, with data tables for the first three
 * steps and a circle, radii and coloured sectors for steps four to eight. The constructor inflates
 * the layout, caches its views in declareParams, then adds generated views (rounded step boxes,
 * circle, radius lines, ring arcs) and looks them up again by the ids it gave them.
 * visibleInvisibleViews shows the static state of one chosen step, and the touch listener calls it
 * when the learner presses a step button. The stepNAnimation methods play timed sequences whose
 * start offsets are measured from the moment each one is called. The step buttons stay disabled
 * until the opening audio finishes.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t03.sc08;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

public class CustomView extends MSView {
	/**
	 * Context passed to the constructor; it is used for the inflater and for every view that
	 * canvasObj creates.
	 */
	public Context ctx;
	/**
	 * Shared instances that declareParams fetches through getInstance; they must be set before any
	 * draw method runs.
	 */
	public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;
	private RelativeLayout rootContainer;
	private RelativeLayout rlInstruction;
	public RelativeLayout bottomWorkingScreenLayout;

	/**
	 * Each of these arrays holds eight entries, and index i belongs to step i+1 in every one of
	 * them, so a step's button, touch area, animated box and label all share the same index.
	 */
	public TextView[] txtVwBtnArr;
	public RelativeLayout[] touchLayoutidsArr;
	public RelativeLayout[] animStepsidsArr;

	public LinearLayout Steps8WorkingLayout;
	public TextView textHeader_TV,ninetyDegree_TV;
	/**
	 * Three label colours: pressed while a finger is down, current for the active step, and
	 * visited (white) as the reset state that visibleInvisibleViews applies to every step.
	 */
	public int pressedStepColor,visitedStepColor,currentStepColor;

	public RelativeLayout appleCircleLayout,mangoCircleLayout,grapesCircleLayout,bananaCircleLayout,orangeCircleLayout;

	public RelativeLayout twoFruitLayoutStep8,threeFruitLayoutStep8;


	public RelativeLayout rootLayout1_1to3Step;

	public RelativeLayout table1RootLayout,tableLayoutStep1;

	public RelativeLayout table2RootLayout,tableLayoutStep2;

	public RelativeLayout table3RootLayout,tableLayoutStep3;



	public RelativeLayout rootLayout2_4to8Step;

	public RelativeLayout tableLayoutStep4;




	public RelativeLayout pieChartLayout;

	public int roundRecColor,pieChartStrokeColor,appleCircleColor,mangoCircleColor,grapesCircleColor,bananaCircleColor ,orangeCircleColor;
	/**
	 * alphaAnim is overwritten on every alphaAnimation call. A caller that wants a listener must
	 * call setAnimationListener right after the alphaAnimation call it cares about, because the
	 * next call replaces the reference.
	 */
	public AlphaAnimation alphaAnim,alphaAnim1,alphaAnim2,alphaAnim3,alphaAnim4,alphaAnim5,alphaAnim6,alphaAnim7;
	public TranslateAnimation transAnim1,transAnim2,transAnim3,transAnim4,transAnim5,transAnim6,transAnim7,transAnim8;

	/**
	 * animCustomViewa order: 0 circle, 1 vertical radius, 2 apple stroke arc, 3 right radius, then
	 * 4, 5 and 6 for the remaining three radius lines.
	 */
	public View[] animCustomViewa,fruitStrokeArcViews,fruitsFullArcViews;

	/**
	 * Circle geometry in resolution-scaled pixels. The circle's centre sits one unit right of and
	 * below the radius, so the arc bounds in arcPoints start almost at the layout's origin.
	 */
	public final int RADIUS = MkWidgetUtil.getDpAsPerResolutionX(100);
	public final int CENTER_X = MkWidgetUtil.getDpAsPerResolutionX(101);
	public final int CENTER_Y = MkWidgetUtil.getDpAsPerResolutionX(101);
	/**
	 * Top-left offset {x, y} that every ring arc is given, so all arcs share the same bounds as
	 * the circle.
	 */
	public int [] arcPoints;

	/**
	 * Holds the most recent TranslateAnimation created by translateAnimation; later calls replace
	 * it.
	 */
	public TranslateAnimation translate;

	public CustomView(Context context) {
		super(context);

		this.ctx=context;
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and then added, so the attributes in its root
		// are not applied against this view when it is inflated.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l13_t03_sc08,null);
		addView(rootContainer);

		// Must run first: the draw methods below rely on canvasObj, mathUtilObj, colours,
		// arcPoints and the layouts it looks up.
		declareParams();

		// The draw calls must come before the findViewById arrays below, because those ids exist
		// only once the generated views have been added and given their ids.
		drawStepsRoundRec();		drawPieChartCircle();
		drawRadius();		drawStrokeArc();
		drawFillArc();

		// findViewById searches this view's whole subtree, so the generated views inside
		// pieChartLayout are found even though they were not inflated from XML.
		animCustomViewa = new View[] {
				findViewById(R.id.pieChartCircle_ID),findViewById(R.id.radius_ID),
				findViewById(R.id.appleStrokeArc_id),findViewById(R.id.radius_ID1),
				findViewById(R.id.radius_ID2),findViewById(R.id.radius_ID3),
				findViewById(R.id.radius_ID4)
		};


		fruitStrokeArcViews= new View[] {
				findViewById(R.id.mangoStrokeArc_id),findViewById(R.id.grapesStrokeArc_id), findViewById(R.id.bananaStrokeArc_id),findViewById(R.id.orangeStrokeArc_id)
		};

		fruitsFullArcViews= new View[] {
				findViewById(R.id.appleFullArc_id),findViewById(R.id.mangoFullArc_id),findViewById(R.id.grapesFullArc_id),
				findViewById(R.id.bananaFullArc_id),findViewById(R.id.orangeFullArc_id)
		};

		// Each touch area gets its own listener instance; the areas were disabled in
		// declareParams, so touches do nothing until the audio callback enables them.
		for (RelativeLayout rl : touchLayoutidsArr) {
			rl.setOnTouchListener(new StepSelectTouchListnerClass());
		}



		// Opens on step 1, so the first table is visible and the pie-chart group is hidden before
		// any step is chosen.
		visibleInvisibleViews("Calculate the sum of all the numerical values.", 1);

		bottomWorkingScreenLayout.setVisibility(VISIBLE);

		// When the opening audio completes, the instruction overlay is shown and the step buttons
		// are enabled. Until then the learner cannot choose a step.
		MediaHelper.playMusic("cbse_g07_s02_l13_sc_t3_03_b", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				rlInstruction.setVisibility(VISIBLE);
				rlInstruction.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The header was left INVISIBLE in declareParams and appears only once the
						// learner dismisses the overlay.
						textHeader_TV.setVisibility(View.VISIBLE);

						// Step 1 is first drawn with the pressed image and colour, then at once
						// switched to the current-step look by currentStepColor(0).
						txtVwBtnArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
						stepsTVArr[0].setTextColor(pressedStepColor);
						currentStepColor(0);
						rlInstruction.setVisibility(View.GONE);

					}
				});
				for (RelativeLayout rl : touchLayoutidsArr) {
					rl.setEnabled(true);
				}
			}
		});

		// On screen destroy, this view's resources are released first and then the main media
		// player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}


	/**
	 * Caches every view used later and builds the colour values and the index-aligned step arrays.
	 * Any id missing from the layout leaves a null that fails at first use, for example the
	 * setEnabled call in the touch-area loop.
	 */
	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();

		// With scale factor 1, 101 - 100 - 1 gives 0 for both x and y; other factors can round to
		// a small offset instead.
		arcPoints = new int[2];
		arcPoints[0] = CENTER_X-RADIUS-1;
		arcPoints[1] = CENTER_Y-RADIUS-1;


		bottomWorkingScreenLayout = (RelativeLayout)findViewById(R.id.bottomScreen_PieChart);

		Steps8WorkingLayout = (LinearLayout)findViewById(R.id.steps8Layout);
		textHeader_TV=(TextView)findViewById(R.id.headerTextPieChart_tv);
		// Hidden here so that the constructor's overlay click decides when the header first shows.
		textHeader_TV.setVisibility(View.INVISIBLE);


		ninetyDegree_TV= (TextView) findViewById(R.id.ninetyDegree_tv);

		rlInstruction = (RelativeLayout)findViewById(R.id.rl_instruction);


		appleCircleLayout=(RelativeLayout)findViewById(R.id.appleCircle_03);
		mangoCircleLayout=(RelativeLayout)findViewById(R.id.mangoCircle_03);
		grapesCircleLayout=(RelativeLayout)findViewById(R.id.grapesCircle_03);
		bananaCircleLayout=(RelativeLayout)findViewById(R.id.bananaCircle_03);
		orangeCircleLayout=(RelativeLayout)findViewById(R.id.orangeCircle_03);


		twoFruitLayoutStep8=(RelativeLayout)findViewById(R.id.twoFruitLayout);;
		threeFruitLayoutStep8=(RelativeLayout)findViewById(R.id.ThreeFruitLayout);;

		rootLayout1_1to3Step=(RelativeLayout)findViewById(R.id.rootLayout1to3);
		table1RootLayout=(RelativeLayout)findViewById(R.id.rootTable1Layout);
		tableLayoutStep1=(RelativeLayout)findViewById(R.id.tableStep1_03);

		table2RootLayout=(RelativeLayout)findViewById(R.id.rootTable2Layout);
		tableLayoutStep2=(RelativeLayout)findViewById(R.id.tableStep2_03);

		table3RootLayout=(RelativeLayout)findViewById(R.id.rootTable3Layout);
		tableLayoutStep3=(RelativeLayout)findViewById(R.id.tableStep3_03);

		rootLayout2_4to8Step=(RelativeLayout)findViewById(R.id.rootLayout4to8);

		tableLayoutStep4=(RelativeLayout)findViewById(R.id.tableStep4_03);

		pieChartLayout=(RelativeLayout)findViewById(R.id.pieChart_Layout03);


		// Colours are parsed once here and reused for box backgrounds, the circle's stroke and
		// each fruit's sector and marker.
		roundRecColor=Color.parseColor("#263238");
		pieChartStrokeColor=Color.parseColor("#455a64");
		appleCircleColor=Color.parseColor("#f48fb1");
		mangoCircleColor=Color.parseColor("#26a69a");
		grapesCircleColor=Color.parseColor("#7cb342");
		bananaCircleColor=Color.parseColor("#ffab40");
		orangeCircleColor=Color.parseColor("#ff5722");

		pressedStepColor=Color.parseColor("#42a5f5");
		currentStepColor=Color.parseColor("#8e24aa");
		visitedStepColor=Color.parseColor("#ffffff");

		// The id arrays must list exactly eight ids in step order, since each loop runs to the
		// length of its eight-slot array.
		int btnIds[]={R.id.btn_1001,R.id.btn_1002,R.id.btn_1003,R.id.btn_1004,R.id.btn_1005,R.id.btn_1006,R.id.btn_1007,R.id.btn_1008};
		txtVwBtnArr=new TextView[8];
		for(int i=0;i<txtVwBtnArr.length;i++)
		{
			txtVwBtnArr[i]=(TextView)findViewById(btnIds[i]);
		}


		int touchLayoutIds[]={R.id.touchLayout1001,R.id.touchLayout1002,R.id.touchLayout1003,R.id.touchLayout1004,R.id.touchLayout1005,
				R.id.touchLayout1006,R.id.touchLayout1007,R.id.touchLayout1008};
		touchLayoutidsArr=new RelativeLayout[8];
		for(int i=0;i<touchLayoutidsArr.length;i++)
		{
			touchLayoutidsArr[i]=(RelativeLayout)findViewById(touchLayoutIds[i]);
			// Disabled from the start; the audio completion callback and the end of step 8's final
			// fade turn them back on.
			touchLayoutidsArr[i].setEnabled(false);
		}


		int stepsAnimIds[]={R.id.animstep1,R.id.animstep2,R.id.animstep3,R.id.animstep4,R.id.animstep5,R.id.animstep6,R.id.animstep7,R.id.animstep8};
		animStepsidsArr=new RelativeLayout[8];
		for(int i=0;i<animStepsidsArr.length;i++)
		{
			animStepsidsArr[i]=(RelativeLayout)findViewById(stepsAnimIds[i]);
		}

		int stepsTextIds[]={R.id.tv1_step,R.id.tv2_step,R.id.tv3_step,R.id.tv4_step,R.id.tv5_step,R.id.tv6_step,R.id.tv7_step,R.id.tv8_step};
		stepsTVArr=new TextView[8];
		for(int i=0;i<stepsTVArr.length;i++)
		{
			stepsTVArr[i]=(TextView)findViewById(stepsTextIds[i]);
		}


	}


	/**
	 * Step label TextViews, filled in declareParams and indexed like txtVwBtnArr.
	 */
	public TextView[] stepsTVArr;

	/**
	 * Gives each of the eight step boxes a rounded background in roundRecColor, passing 14 as the
	 * last argument of setRoundedBackground.
	 */
	private void drawStepsRoundRec() {
		int stepsIds[]={R.id.step1_Boundedlayout,R.id.step2_Boundedlayout,R.id.step3_Boundedlayout,R.id.step4_Boundedlayout,R.id.step5_Boundedlayout,R.id.step6_Boundedlayout,R.id.step7_Boundedlayout,R.id.step8_Boundedlayout};
		for(int i=0;i<stepsIds.length;i++)
		{
			mathUtilObj.setRoundedBackground(findViewById(stepsIds[i]), roundRecColor, 14);
		}
	}


	/**
	 * Adds the circle outline to pieChartLayout, with id pieChartCircle_ID so the constructor can
	 * find it as animCustomViewa[0], and one small marker in each fruit's colour inside that
	 * fruit's layout.
	 */
	private void drawPieChartCircle() {
		//full circle

		canvasObj.addArcView(ctx, pieChartLayout, pieChartStrokeColor, new int[]{RADIUS,RADIUS}, MkWidgetUtil.getDpAsPerResolutionX(99), MkWidgetUtil.getDpAsPerResolutionX(2),false).setId(R.id.pieChartCircle_ID);

		// Every marker uses the same size and position values, scaled from 10, and differs only in
		// its host layout and colour.
		canvasObj.addArcViewWithId(ctx, appleCircleLayout, Color.WHITE, appleCircleColor, new int[]{MkWidgetUtil.getDpAsPerResolutionX(10),MkWidgetUtil.getDpAsPerResolutionX(10)}, MkWidgetUtil.getDpAsPerResolutionX(10));
		canvasObj.addArcViewWithId(ctx, grapesCircleLayout, Color.WHITE, grapesCircleColor, new int[]{MkWidgetUtil.getDpAsPerResolutionX(10),MkWidgetUtil.getDpAsPerResolutionX(10)}, MkWidgetUtil.getDpAsPerResolutionX(10));
		canvasObj.addArcViewWithId(ctx, mangoCircleLayout, Color.WHITE, mangoCircleColor, new int[]{MkWidgetUtil.getDpAsPerResolutionX(10),MkWidgetUtil.getDpAsPerResolutionX(10)}, MkWidgetUtil.getDpAsPerResolutionX(10));
		canvasObj.addArcViewWithId(ctx, bananaCircleLayout, Color.WHITE, bananaCircleColor, new int[]{MkWidgetUtil.getDpAsPerResolutionX(10),MkWidgetUtil.getDpAsPerResolutionX(10)}, MkWidgetUtil.getDpAsPerResolutionX(10));
		canvasObj.addArcViewWithId(ctx, orangeCircleLayout, Color.WHITE, orangeCircleColor, new int[]{MkWidgetUtil.getDpAsPerResolutionX(10),MkWidgetUtil.getDpAsPerResolutionX(10)}, MkWidgetUtil.getDpAsPerResolutionX(10));
	}

	/**
	 * Five lines from the centre (RADIUS, RADIUS). The first runs straight up to (RADIUS, 0), the
	 * second right to (2*RADIUS, RADIUS) and the fourth left to (0, RADIUS); the other two end at
	 * fixed scaled points. Their ids feed animCustomViewa slots 1, 3, 4, 5 and 6.
	 */
	private void drawRadius() {
		canvasObj.addLineView(ctx, pieChartLayout, new int[][] {{RADIUS,0},{RADIUS,RADIUS}}, pieChartStrokeColor, MkWidgetUtil.getDpAsPerResolutionX(2)).setId(R.id.radius_ID);
		canvasObj.addLineView(ctx, pieChartLayout, new int[][] {{RADIUS,RADIUS},{2*RADIUS,RADIUS}}, pieChartStrokeColor, MkWidgetUtil.getDpAsPerResolutionX(2)).setId(R.id.radius_ID1);
		canvasObj.addLineView(ctx, pieChartLayout, new int[][] {{RADIUS,RADIUS},{MkWidgetUtil.getDpAsPerResolutionX(69),RADIUS+MkWidgetUtil.getDpAsPerResolutionX(95)}}, pieChartStrokeColor, MkWidgetUtil.getDpAsPerResolutionX(2)).setId(R.id.radius_ID2);
		canvasObj.addLineView(ctx, pieChartLayout, new int[][] {{RADIUS,RADIUS},{0,RADIUS}}, pieChartStrokeColor, MkWidgetUtil.getDpAsPerResolutionX(2)).setId(R.id.radius_ID3);
		canvasObj.addLineView(ctx, pieChartLayout, new int[][] {{RADIUS,RADIUS},{MkWidgetUtil.getDpAsPerResolutionX(42),MkWidgetUtil.getDpAsPerResolutionX(19)}}, pieChartStrokeColor, MkWidgetUtil.getDpAsPerResolutionX(2)).setId(R.id.radius_ID4);
	}

	/**
	 * Outline arcs in the stroke colour, all sharing arcPoints and RADIUS; only the two angle
	 * values differ.
	 */
	private void drawStrokeArc() {
		canvasObj.addRingViewDefault(ctx, pieChartLayout, pieChartStrokeColor, arcPoints, RADIUS, 0, 270).setId(R.id.appleStrokeArc_id);
		canvasObj.addRingViewDefault(ctx, pieChartLayout, pieChartStrokeColor, arcPoints, RADIUS, 0, 108).setId(R.id.mangoStrokeArc_id);
		canvasObj.addRingViewDefault(ctx, pieChartLayout, pieChartStrokeColor, arcPoints, RADIUS, 108, 72).setId(R.id.grapesStrokeArc_id);
		canvasObj.addRingViewDefault(ctx, pieChartLayout, pieChartStrokeColor, arcPoints, RADIUS, -126, -54).setId(R.id.bananaStrokeArc_id);
		canvasObj.addRingViewDefault(ctx, pieChartLayout, pieChartStrokeColor, arcPoints, RADIUS, -90, -36).setId(R.id.orangeStrokeArc_id);
	}

	/**
	 * Filled arcs in each fruit's colour. The angle magnitudes 90, 108, 72, 54 and 36 add up to
	 * 360, so together they cover the whole circle. Grapes, banana and orange reuse the same angle
	 * pairs as their outline arcs.
	 */
	private void drawFillArc() {
		canvasObj.addRingView(ctx, pieChartLayout, arcPoints, appleCircleColor, RADIUS, 0, -90).setId(R.id.appleFullArc_id);
		canvasObj.addRingView(ctx, pieChartLayout, arcPoints, mangoCircleColor, RADIUS, 360, 108).setId(R.id.mangoFullArc_id);
		canvasObj.addRingView(ctx, pieChartLayout, arcPoints, grapesCircleColor, RADIUS, 108, 72).setId(R.id.grapesFullArc_id);
		canvasObj.addRingView(ctx, pieChartLayout, arcPoints, bananaCircleColor, RADIUS, -126, -54).setId(R.id.bananaFullArc_id);
		canvasObj.addRingView(ctx, pieChartLayout, arcPoints, orangeCircleColor, RADIUS, -90, -36).setId(R.id.orangeFullArc_id);
	}



	/**
	 * Shows the finished state of one step (1 to 8) with no animation, sets the header text, and
	 * resets every step button and label to the unselected look.
	 */
	private void visibleInvisibleViews(String headerText,int layoutForVisibleIndex)
	{
		textHeader_TV.setText(headerText);

		// Resets all eight buttons, including the one just touched, so that only the later
		// currentStepColor call marks the chosen step.
		for(int i=0;i<txtVwBtnArr.length;i++)
		{
			txtVwBtnArr[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
			txtVwBtnArr[i].setTextColor(roundRecColor);
			stepsTVArr[i].setTextColor(visitedStepColor);
		}

		// Steps 1 to 3 share one root layout; inside it only the table for the chosen step is
		// shown.
		rootLayout1_1to3Step.setVisibility(layoutForVisibleIndex<=3?VISIBLE:INVISIBLE);

		if (layoutForVisibleIndex<=3){
			table1RootLayout.setVisibility(layoutForVisibleIndex==1?VISIBLE:INVISIBLE);
			table2RootLayout.setVisibility(layoutForVisibleIndex==2?VISIBLE:INVISIBLE);
			table3RootLayout.setVisibility(layoutForVisibleIndex==3?VISIBLE:INVISIBLE);

		}

		rootLayout2_4to8Step.setVisibility(layoutForVisibleIndex>=4?VISIBLE:INVISIBLE);

		// Steps 4 to 8 share the second root: the circle is always shown, radii are first hidden
		// and then shown again by step. For example, step 6 ends with slots 1 and 3 to 6 visible,
		// and steps 7 and 8 show only the circle.
		if (layoutForVisibleIndex>=4){

			tableLayoutStep4.setVisibility(layoutForVisibleIndex>=4?VISIBLE:INVISIBLE);

			pieChartLayout.setVisibility(layoutForVisibleIndex>=4?VISIBLE:INVISIBLE);
			animCustomViewa[0].setVisibility(View.VISIBLE);

			animCustomViewa[1].setVisibility(View.INVISIBLE);
			animCustomViewa[3].setVisibility(View.INVISIBLE);

			animCustomViewa[3].setVisibility(View.INVISIBLE);
			animCustomViewa[4].setVisibility(View.INVISIBLE);
			animCustomViewa[5].setVisibility(View.INVISIBLE);
			animCustomViewa[6].setVisibility(View.INVISIBLE);


			if (layoutForVisibleIndex==4) {
				animCustomViewa[1].setVisibility(View.VISIBLE);
			}
			if (layoutForVisibleIndex==5) {
				animCustomViewa[1].setVisibility(View.VISIBLE);
				animCustomViewa[3].setVisibility(View.VISIBLE);
			}
			if (layoutForVisibleIndex==6) {
				animCustomViewa[1].setVisibility(View.VISIBLE);
				animCustomViewa[3].setVisibility(View.VISIBLE);

				animCustomViewa[3].setVisibility(View.VISIBLE);
				animCustomViewa[4].setVisibility(View.VISIBLE);
				animCustomViewa[5].setVisibility(View.VISIBLE);
				animCustomViewa[6].setVisibility(View.VISIBLE);

			}

			// The label tied to the first sector is shown only on step 5.
			ninetyDegree_TV.setVisibility(layoutForVisibleIndex==5?VISIBLE:INVISIBLE);
			animCustomViewa[2].setVisibility(View.INVISIBLE);

			// Outline arcs are always hidden here; only steps 7 and 8 show the filled sectors.
			for (int i = 0; i < fruitStrokeArcViews.length; i++) {
				fruitStrokeArcViews[i].setVisibility(View.INVISIBLE);
			}

			for (int i = 0; i < fruitsFullArcViews.length; i++) {
				fruitsFullArcViews[i].setVisibility((layoutForVisibleIndex==7||layoutForVisibleIndex==8)?View.VISIBLE:View.INVISIBLE);
			}

			// Both fruit label groups appear only on the last step.
			twoFruitLayoutStep8.setVisibility(layoutForVisibleIndex==8?VISIBLE:INVISIBLE);
			threeFruitLayoutStep8.setVisibility(layoutForVisibleIndex==8?VISIBLE:INVISIBLE);
		}
	}



	/**
	 * Starts at the moment of the call: the step 1 box fades out from 2000 to 3000 ms, and the
	 * first table slides in from the left from 5000 to 6000 ms.
	 */
	private void step1Animation() {
		alphaAnimation(2000, 1000, 1.0f, 0.0f,animStepsidsArr[0]);
		// Attaches to the box fade-out just created, since alphaAnim still refers to it at this
		// point.
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Fades the box back in, marks step 1 as current and drops the header in from 80
				// scaled units above.
				alphaAnimation(500, 500, 0.0f, 1.0f, animStepsidsArr[0]);
				txtVwBtnArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[0].setTextColor(Color.WHITE);
				stepsTVArr[0].setTextColor(currentStepColor);



				transAnim1=new TranslateAnimation(0,0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
				textTranslateAnimation(transAnim1, 1000,View.VISIBLE,1000, textHeader_TV);
				textHeader_TV.setText("Calculate the sum of all the numerical values.");
			}

		});


		rootLayout1_1to3Step.setVisibility(View.VISIBLE);

		// The table becomes VISIBLE at once, but because of the start offset it only moves into
		// place after a 5-second wait.
		translateAnimation(5000, 1000, tableLayoutStep1, View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(-431), 0, 0, 0);

	}
	/**
	 * Step 2 box fades out from 8000 ms, table 1 fades out and table 2 slides in, both from 11000
	 * ms; when the box fade ends, step 1 is reset and step 2 becomes current.
	 */
	private void step2Animation() {
		alphaAnimation(8000, 1000, 1.0f, 0.0f,animStepsidsArr[1]);
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alphaAnimation(500, 500, 0.0f, 1.0f, animStepsidsArr[1]);
				txtVwBtnArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[1].setTextColor(Color.WHITE);
				stepsTVArr[1].setTextColor(currentStepColor);

				txtVwBtnArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
				txtVwBtnArr[0].setTextColor(roundRecColor);
				stepsTVArr[0].setTextColor(visitedStepColor);


				alphaAnim1=new AlphaAnimation(1.0f, 0.0f);
				// clearAnimation drops the previous header animation, whose fillAfter would
				// otherwise keep its end state, before the fade-out starts.
				textHeader_TV.clearAnimation();
				textAlphaAnimation(alphaAnim1,1000,1000,textHeader_TV);
				alphaAnim1.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						transAnim2=new TranslateAnimation(0,0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
						// Clearing the finished fade, which was held at 0 alpha by fillAfter, lets
						// the text show again for the slide-in.
						textHeader_TV.clearAnimation();
						textTranslateAnimation(transAnim2, 0, View.VISIBLE, 1000, textHeader_TV);
						textHeader_TV.setText("Divide each number by the sum.");
					}
				});
			}

		});


		table2RootLayout.setVisibility(View.VISIBLE);
		alphaAnimation(11000, 1000, 1.0f, 0.0f,table1RootLayout);
		translateAnimation(11000, 1000, tableLayoutStep2, View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(-583), 0, 0, 0);
	}

	/**
	 * Same pattern one step later: box fade from 14000 ms, table 2 fade and table 3 slide from
	 * 16000 ms.
	 */
	private void step3Animation() {
		alphaAnimation(14000, 1000, 1.0f, 0.0f,animStepsidsArr[2]);
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alphaAnimation(500, 500, 0.0f, 1.0f, animStepsidsArr[2]);
				txtVwBtnArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[2].setTextColor(Color.WHITE);
				stepsTVArr[2].setTextColor(currentStepColor);

				txtVwBtnArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
				txtVwBtnArr[1].setTextColor(roundRecColor);
				stepsTVArr[1].setTextColor(visitedStepColor);

				alphaAnim2=new AlphaAnimation(1.0f, 0.0f);
				textHeader_TV.clearAnimation();
				textAlphaAnimation(alphaAnim2,1000,1000,textHeader_TV);
				alphaAnim2.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						transAnim3=new TranslateAnimation(0,0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
						textHeader_TV.clearAnimation();
						textTranslateAnimation(transAnim3, 0, View.VISIBLE, 1000, textHeader_TV);
						textHeader_TV.setText("Multiply the values obtained by 360\u00b0.");
					}
				});

			}

		});


		table3RootLayout.setVisibility(View.VISIBLE);
		alphaAnimation(16000, 1000, 1.0f, 0.0f,table2RootLayout);
		translateAnimation(16000, 1000, tableLayoutStep3, View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(-735), 0, 0, 0);

	}

	/**
	 * Switches from the tables to the chart: root 1 fades out from 22000 ms, table 4 slides in,
	 * then the circle fades in at 24000 ms and the vertical radius at 26000 ms.
	 */
	private void step4Animation() {
		alphaAnimation(20000, 1000, 1.0f, 0.0f,animStepsidsArr[3]);
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alphaAnimation(500, 500, 0.0f, 1.0f, animStepsidsArr[3]);
				txtVwBtnArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[3].setTextColor(Color.WHITE);
				stepsTVArr[3].setTextColor(currentStepColor);

				txtVwBtnArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
				txtVwBtnArr[2].setTextColor(roundRecColor);
				stepsTVArr[2].setTextColor(visitedStepColor);

				alphaAnim3=new AlphaAnimation(1.0f, 0.0f);
				textHeader_TV.clearAnimation();
				textAlphaAnimation(alphaAnim3,1000,1000,textHeader_TV);
				alphaAnim3.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						transAnim4=new TranslateAnimation(0,0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
						textHeader_TV.clearAnimation();
						textTranslateAnimation(transAnim4, 0, View.VISIBLE, 1000, textHeader_TV);
						textHeader_TV.setText("Draw a circle and one of its radii.");
					}
				});
			}

		});

		rootLayout2_4to8Step.setVisibility(View.VISIBLE);
		alphaAnimation(22000, 1000, 1.0f, 0.0f,rootLayout1_1to3Step);

		translateAnimation(22000, 1000, tableLayoutStep4, View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(-494), 0, 0, 0);

		pieChartLayout.setVisibility(View.VISIBLE);
		// The pie animation layout is not cached in declareParams and is looked up here each time.
		findViewById(R.id.piechartAnimLayout).setVisibility(View.VISIBLE);

		// Outline and filled arcs are hidden first, so only the circle and radii that fade in
		// below are seen.
		animCustomViewa[2].setVisibility(View.INVISIBLE);
		for (int i = 0; i < fruitStrokeArcViews.length; i++) {
			fruitStrokeArcViews[i].setVisibility(View.INVISIBLE);
		}
		for (int i = 0; i < fruitsFullArcViews.length; i++) {
			fruitsFullArcViews[i].setVisibility(View.INVISIBLE);
		}


		alphaAnimation(24000, 1000, 0.0f, 1.0f, animCustomViewa[0]);
		alphaAnimation(26000, 1000, 0.0f, 1.0f, animCustomViewa[1]);
	}

	/**
	 * Fades in the right-hand radius and the label together from 32000 ms, after the step box
	 * fades out from 30000 ms.
	 */
	private void step5Animation() {
		alphaAnimation(30000, 1000, 1.0f, 0.0f,animStepsidsArr[4]);
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alphaAnimation(500, 500, 0.0f, 1.0f, animStepsidsArr[4]);
				txtVwBtnArr[4].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[4].setTextColor(Color.WHITE);
				stepsTVArr[4].setTextColor(currentStepColor);

				txtVwBtnArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
				txtVwBtnArr[3].setTextColor(roundRecColor);
				stepsTVArr[3].setTextColor(visitedStepColor);

				alphaAnim4=new AlphaAnimation(1.0f, 0.0f);
				textHeader_TV.clearAnimation();
				textAlphaAnimation(alphaAnim4,1000,1000,textHeader_TV);
				alphaAnim4.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						transAnim5=new TranslateAnimation(0,0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
						textHeader_TV.clearAnimation();
						textTranslateAnimation(transAnim5, 0, View.VISIBLE, 1000, textHeader_TV);
						textHeader_TV.setText("Taking that radius as the base, draw the first sector with the angle calculated.");
					}
				});
			}

		});
		alphaAnimation(32000, 1000, 0.0f, 1.0f,animCustomViewa[3]);
		alphaAnimation(32000, 1000, 0.0f, 1.0f,ninetyDegree_TV);
	}

	/**
	 * Step box fade from 36000 ms; the last three radius lines fade in together from 39000 ms.
	 */
	private void step6Animation() {
		alphaAnimation(36000, 1000, 1.0f, 0.0f,animStepsidsArr[5]);
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alphaAnimation(500, 500, 0.0f, 1.0f, animStepsidsArr[5]);
				txtVwBtnArr[5].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[5].setTextColor(Color.WHITE);
				stepsTVArr[5].setTextColor(currentStepColor);

				txtVwBtnArr[4].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
				txtVwBtnArr[4].setTextColor(roundRecColor);
				stepsTVArr[4].setTextColor(visitedStepColor);

				// The label from step 5 fades out when step 6 takes over.
				alphaAnimation(500, 500, 1.0f, 0.0f, ninetyDegree_TV);
				alphaAnim5=new AlphaAnimation(1.0f, 0.0f);
				textHeader_TV.clearAnimation();
				textAlphaAnimation(alphaAnim5,1000,1000,textHeader_TV);
				alphaAnim5.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						transAnim6=new TranslateAnimation(0,0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
						textHeader_TV.clearAnimation();
						textTranslateAnimation(transAnim6, 0, View.VISIBLE, 1000, textHeader_TV);
						textHeader_TV.setText("Similarly, draw the other sectors in the remaining area of the circle with the angles given.");
					}
				});
			}

		});

		alphaAnimation(39000, 1000, 0.0f, 1.0f,animCustomViewa[4]);
		alphaAnimation(39000, 1000, 0.0f, 1.0f,animCustomViewa[5]);
		alphaAnimation(39000, 1000, 0.0f, 1.0f,animCustomViewa[6]);



	}
	/**
	 * After the box fade from 43000 ms, the five filled sectors fade in one after another, each
	 * starting one second after the last, from 45000 to 49000 ms.
	 */
	private void step7Animation() {
		alphaAnimation(43000, 1000, 1.0f, 0.0f,animStepsidsArr[6]);
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alphaAnimation(500, 500, 0.0f, 1.0f, animStepsidsArr[6]);
				txtVwBtnArr[6].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[6].setTextColor(Color.WHITE);
				stepsTVArr[6].setTextColor(currentStepColor);

				txtVwBtnArr[5].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
				txtVwBtnArr[5].setTextColor(roundRecColor);
				stepsTVArr[5].setTextColor(visitedStepColor);

				alphaAnim6=new AlphaAnimation(1.0f, 0.0f);
				textHeader_TV.clearAnimation();
				textAlphaAnimation(alphaAnim6,1000,1000,textHeader_TV);
				alphaAnim6.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						transAnim7=new TranslateAnimation(0,0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
						textHeader_TV.clearAnimation();
						textTranslateAnimation(transAnim7, 0, View.VISIBLE, 1000, textHeader_TV);
						textHeader_TV.setText("Colour each sector with a different colour for distinction.");
					}
				});
			}

		});

		alphaAnimation(45000, 1000, 0.0f, 1.0f,fruitsFullArcViews[0]);

		alphaAnimation(46000, 1000, 0.0f, 1.0f,fruitsFullArcViews[1]);
		alphaAnimation(47000, 1000, 0.0f, 1.0f,fruitsFullArcViews[2]);
		alphaAnimation(48000, 1000, 0.0f, 1.0f,fruitsFullArcViews[3]);
		alphaAnimation(49000, 1000, 0.0f, 1.0f,fruitsFullArcViews[4]);



	}
	/**
	 * Last step: box fade from 53000 ms, then both fruit label groups fade in from 56000 ms.
	 */
	private void step8Animation() {
		alphaAnimation(53000, 1000, 1.0f, 0.0f,animStepsidsArr[7]);
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alphaAnimation(500, 500, 0.0f, 1.0f, animStepsidsArr[7]);
				txtVwBtnArr[7].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[7].setTextColor(Color.WHITE);
				stepsTVArr[7].setTextColor(currentStepColor);

				txtVwBtnArr[6].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
				txtVwBtnArr[6].setTextColor(roundRecColor);
				stepsTVArr[6].setTextColor(visitedStepColor);

				alphaAnim7=new AlphaAnimation(1.0f, 0.0f);
				textHeader_TV.clearAnimation();
				textAlphaAnimation(alphaAnim7,1000,1000,textHeader_TV);
				alphaAnim7.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						transAnim8=new TranslateAnimation(0,0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
						textHeader_TV.clearAnimation();
						textTranslateAnimation(transAnim8, 0, View.VISIBLE, 1000, textHeader_TV);
						textHeader_TV.setText("Add labels in terms of value or percentage.");




						// About 1.5 s after the final header starts its slide, the instruction
						// overlay comes back; a click on it only hides it.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								rlInstruction.setVisibility(View.VISIBLE);
								rlInstruction.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										rlInstruction.setVisibility(View.GONE);
									}
								});
							}
						}, 1500);

					}
				});

			}

		});

		alphaAnimation(56000, 1000, 0.0f, 1.0f,twoFruitLayoutStep8);
		alphaAnimation(56000, 1000, 0.0f, 1.0f,threeFruitLayoutStep8);
		// alphaAnimation has just replaced alphaAnim, so this listener belongs to the
		// threeFruitLayoutStep8 fade-in, not to the step box fade attached above.
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Only after the whole sequence ends are the step buttons enabled again, and step
				// 8 is returned to the unselected look.
				for (int i = 0; i < touchLayoutidsArr.length; i++) {
					touchLayoutidsArr[i].setEnabled(true);
				}

				txtVwBtnArr[7].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
				txtVwBtnArr[7].setTextColor(roundRecColor);
				stepsTVArr[7].setTextColor(visitedStepColor);
			}

		});


	}

	/**
	 * Slides the step list in from 124 scaled units to the right, starting after 500 ms.
	 */
	private void steps8LayoutVisible() {
		translateAnimation(500, 1000, Steps8WorkingLayout, View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(124), 0, 0, 0);
	}
	/**
	 * Starts a translation with the given delay and duration, then sets the final visibility at
	 * once. Without fillAfter the view returns to its layout position when the animation ends.
	 */
	private void translateAnimation(int startTime, int durationAnim, View layout, int visibility, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
		translate=new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		translate.setDuration(durationAnim);
		translate.setStartOffset(startTime);
		layout.startAnimation(translate);
		layout.setVisibility(visibility);
	}

	/**
	 * Starts a fade with the given delay and duration and stores it in alphaAnim for the caller to
	 * attach a listener to.
	 */
	private void alphaAnimation(int startTime, int durationAnim, float fromAlpha, float toAlpha,View layout) {
		alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnim.setDuration(durationAnim);
		alphaAnim.setStartOffset(startTime);
		layout.startAnimation(alphaAnim);
		// Visibility is set to the end state at once: a fade to 1.0 leaves the view VISIBLE and
		// any other target leaves it INVISIBLE. A fade-out still plays because a parent keeps
		// drawing a child while it has a running animation.
		layout.setVisibility(toAlpha==1.0f?View.VISIBLE:View.INVISIBLE);
	}


	/**
	 * Makes the text visible before the slide starts, and fillAfter keeps it at its end position.
	 */
	private void textTranslateAnimation(TranslateAnimation transAnim, int startTime,int visibility, int durationAnim,TextView txtVw) {
		txtVw.setVisibility(visibility);
		transAnim.setDuration(durationAnim);
		transAnim.setStartOffset(startTime);
		transAnim.setFillAfter(true);
		txtVw.startAnimation(transAnim);
	}

	/**
	 * fillAfter holds the faded-out state after the end, so the header stays hidden until its next
	 * animation is started.
	 */
	private void textAlphaAnimation(AlphaAnimation alphaAnim, int startTime,int durationAnim,TextView txtVw) {
		alphaAnim.setDuration(durationAnim);
		alphaAnim.setStartOffset(startTime);
		alphaAnim.setFillAfter(true);
		txtVw.startAnimation(alphaAnim);
	}




	/**
	 * Marks one step as current: the button image, white button text and the current colour on its
	 * label.
	 */
	private void currentStepColor(int step)
	{
		txtVwBtnArr[step].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
		txtVwBtnArr[step].setTextColor(Color.WHITE);
		stepsTVArr[step].setTextColor(currentStepColor);
	}


	/**
	 * Handles all eight touch areas, telling them apart by view id.
	 */
	public class StepSelectTouchListnerClass implements View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent motion) {
			// Only ACTION_DOWN and ACTION_UP are handled; moves and cancels fall through with no
			// change.
			switch (motion.getAction()) {

				// A press shows the pressed image and colour, then loads that step's static state
				// through visibleInvisibleViews.
				case MotionEvent.ACTION_DOWN:
					switch (view.getId()) {
						case R.id.touchLayout1001:
							txtVwBtnArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							stepsTVArr[0].setTextColor(pressedStepColor);
							visibleInvisibleViews("Calculate the sum of all the numerical values.", 1);
							break;

						case R.id.touchLayout1002:
							txtVwBtnArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							stepsTVArr[1].setTextColor(pressedStepColor);
							visibleInvisibleViews("Divide each number by their sum.", 2);
							break;

						case R.id.touchLayout1003:
							txtVwBtnArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							stepsTVArr[2].setTextColor(pressedStepColor);
							visibleInvisibleViews("Multiply the values obtained by 360\u00b0.", 3);
							break;

						case R.id.touchLayout1004:
							txtVwBtnArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							stepsTVArr[3].setTextColor(pressedStepColor);
							visibleInvisibleViews("Draw a circle and one of its radii.", 4);
							break;

						case R.id.touchLayout1005:
							txtVwBtnArr[4].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							stepsTVArr[4].setTextColor(pressedStepColor);
							visibleInvisibleViews("Taking that radius as the base, draw the first sector with the angle calculated.", 5);
							break;

						case R.id.touchLayout1006:
							txtVwBtnArr[5].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							stepsTVArr[5].setTextColor(pressedStepColor);
							visibleInvisibleViews("Similarly, draw the other sectors in the remaining area of the circle with the angles given.", 6);
							break;

						case R.id.touchLayout1007:
							txtVwBtnArr[6].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							stepsTVArr[6].setTextColor(pressedStepColor);
							visibleInvisibleViews("Colour each sector in a different colour for distinction.", 7);
							break;

						case R.id.touchLayout1008:
							txtVwBtnArr[7].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							stepsTVArr[7].setTextColor(pressedStepColor);
							visibleInvisibleViews("Add labels in terms of value or percentage.", 8);
							break;

						default:
							break;
					}
					break;

				// On release the touched step takes the current-step look. A cancelled gesture
				// never reaches this branch.
				case MotionEvent.ACTION_UP:
					switch (view.getId()) {
						case R.id.touchLayout1001:
							currentStepColor(0);
							break;
						case R.id.touchLayout1002:
							currentStepColor(1);
							break;
						case R.id.touchLayout1003:
							currentStepColor(2);
							break;
						case R.id.touchLayout1004:
							currentStepColor(3);
							break;
						case R.id.touchLayout1005:
							currentStepColor(4);
							break;
						case R.id.touchLayout1006:
							currentStepColor(5);
							break;
						case R.id.touchLayout1007:
							currentStepColor(6);
							break;
						case R.id.touchLayout1008:
							currentStepColor(7);
							break;
						default:
							break;
					}
			}
			// Returns true for every event; without consuming ACTION_DOWN the view would not
			// receive the matching ACTION_UP.
			return true;
		}
	}



	/**
	 * Click handler for the tint overlay on the pie chart: it fades the overlay out and shows the
	 * bottom working layout.
	 */
	public class TintBgChangePieChartClass implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Disabling the tint view first keeps a second click from starting the fade again
			// while the first is still running.
			findViewById(R.id.tintTV_pieChart).setEnabled(false);
			alphaAnimation(0, 500, 1.0f, 0.0f,findViewById(R.id.tintTV_pieChart));
			bottomWorkingScreenLayout.setVisibility(VISIBLE);
		}
	}


}

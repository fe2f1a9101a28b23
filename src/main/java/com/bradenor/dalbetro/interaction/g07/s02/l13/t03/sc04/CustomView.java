/*
 * Builds one teaching screen about line graphs. It inflates a layout, then draws a grid, axes,
 * arrow lines, side labels and a rising six-point line into the layout's sub-layouts. It then
 * schedules staggered slide and fade animations and starts narration audio. The constructor fixes
 * the call order: declareParams looks up the layouts before any drawing, the drawing methods
 * assign view ids before the constructor collects those views by id, and screenAnimations runs
 * only once the collected arrays exist. All line and point coordinates are multiples of
 * BLOCK_SIZE, so the grid, segments and point markers line up.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t03.sc04;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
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

public class CustomView extends MSView{
	public Context ctx=null;
	private RelativeLayout rootContainer;
	public int gridLineColor,arrowLineColor,cordinateLineColor,canvasSideTextColor, lineGraphColor;
	public ViewFactory canvasObj;
	public RelativeLayout canvasLayout,rightSideTextCanvasLayout,lineArrowLayout,
	timeRightSideArrowLineLayout,timeLeftSideArrowLineLayout,lineGraphPointLayout,tableLayout;
	public RelativeLayout exampleLayout;
	public TranslateAnimation translate;
	public AlphaAnimation alphaAnim;
	public LinearLayout middleHeaderLayout;
	public TextView bottomHeader_TV,middleHeaderText_TV;
	public View lineGraphViews[];
	public View customLineViews[];
	public View custompointAndLineViews[];
	
	public WidgetHelper mathUtilObj;
	public String graphText[];
	/**
	 * Scaled sizes are computed per instance, after super() returns and before the constructor
	 * body runs. LAYOUT_WIDTH and LAYOUT_HEIGHT are passed 360 and 210 against 30 per block,
	 * giving twelve columns and seven rows, which match NO_OF_COLUMN and NO_OF_ROWS as long as the
	 * scaling keeps that ratio.
	 */
	public final int
			BLOCK_SIZE 		= MkWidgetUtil.getDpAsPerResolutionX(30),
			LAYOUT_WIDTH 	= MkWidgetUtil.getDpAsPerResolutionX(360),
			LAYOUT_HEIGHT 	= MkWidgetUtil.getDpAsPerResolutionX(210),
			NO_OF_ROWS 		= 7, 
			NO_OF_COLUMN 	= 12,
			POINT_RADIUS	= MkWidgetUtil.getDpAsPerResolutionX(4),
			SIDETEXT_SIZE	= (int)MediaHelper.getTextSizePx(16);
	
	public CustomView(Context context) {
		super(context);
		this.ctx=context;
		rootContainer = (RelativeLayout) ((LayoutInflater) ctx.getSystemService("layout_inflater"))
				.inflate(R.layout.cbse_g07_s02_l13_t03_sc04, null);
		// The inflated tree must be attached before declareParams, because findViewById on this
		// view only searches children already added.
		addView(rootContainer);
		
		declareParams();		
		setTextOnMiddleHeader();
		drawGrid();
		drawCordinateLine();
		drawGraphSideText();
		lineOfGraph();
		pointOnGraph();
		
		// Collected only after the drawing calls, because these ids are assigned to views created
		// in drawCordinateLine and drawGraphSideText.
		customLineViews=new View[]{
				findViewById(R.id.Sc02_graph_SideText_Id),
				findViewById(R.id.arrowLine_ID),
				findViewById(R.id.timeLeftLine_ID),
				findViewById(R.id.timeRightLine_ID)
		};
		// Indices 0 to 5 are the six points and 6 to 10 the five segments; screenAnimations
		// addresses them by these positions, so reordering this array changes the reveal sequence.
		custompointAndLineViews=new View[]{
				findViewById(R.id.point1_ID),		
				findViewById(R.id.point2_ID),
				findViewById(R.id.point3_ID),
				findViewById(R.id.point4_ID),
				findViewById(R.id.point5_ID),
				findViewById(R.id.point6_ID),
				findViewById(R.id.line1_ID),
				findViewById(R.id.line2_ID),
				findViewById(R.id.line3_ID),
				findViewById(R.id.line4_ID),
				findViewById(R.id.line5_ID)
		};
		
		screenAnimations();
		MediaHelper.playAudio("cbse_g07_s02_l13_sc_t3_02_a");
		
		// On screen teardown, disposeAll from MSView runs first and then the shared player is
		// released.
		MediaHelper.setScreenListener(new  MediaHelper.ScreenDestroyListener() 
		{
			@Override
			public void onScreenDestroy() 
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Each call replaces alphaAnim, so the field only holds the most recently started fade.
	 */
	private void alphaAnimation(int startOffset, int duration,
			float fromAlpha, float toAlpha, View view) {

		alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnim.setDuration(duration);
		alphaAnim.setStartOffset(startOffset);
		view.startAnimation(alphaAnim);
		// Visibility is set at once, while the fade itself waits for startOffset. A toAlpha of
		// anything other than exactly 1 leaves the view INVISIBLE after the call.
		view.setVisibility(toAlpha == 1 ? View.VISIBLE : View.INVISIBLE);

	}
	private void declareParams(){
		canvasObj=ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		
		middleHeaderLayout=(LinearLayout) findViewById(R.id.middleHeaderLayout_b);
		middleHeaderText_TV=(TextView) findViewById(R.id.tv_middleHeader_02a);
		
		bottomHeader_TV=(TextView) findViewById(R.id.tv_bottomHeader_b);
		canvasLayout=(RelativeLayout) findViewById(R.id.lineGraphLayout);
		rightSideTextCanvasLayout=(RelativeLayout) findViewById(R.id.sidetextLayout);
		lineArrowLayout=(RelativeLayout) findViewById(R.id.arrowLineLayout);
		timeLeftSideArrowLineLayout=(RelativeLayout) findViewById(R.id.timeleftsidearrowLayout);
		timeRightSideArrowLineLayout=(RelativeLayout) findViewById(R.id.timerightsidearrowLayout);
		lineGraphPointLayout=(RelativeLayout) findViewById(R.id.pointGraphLayout);
		exampleLayout=(RelativeLayout) findViewById(R.id.example_b);
		tableLayout=(RelativeLayout) findViewById(R.id.leftsidescreen);
		// R.id.lineGraphLayout is the same view held in canvasLayout, so the whole grid and axes
		// fade in together with these labels.
		lineGraphViews=new View[]{
				findViewById(R.id.Distance_TV_b),
				findViewById(R.id.y_tv_b),
				findViewById(R.id.time_TV_b),
				findViewById(R.id.x_tv_b),
				findViewById(R.id.Distance_img_b),
				findViewById(R.id.arrow_right_head_img),
				findViewById(R.id.belowtextLayout),
				findViewById(R.id.lineGraphLayout),
				
		};
		gridLineColor=Color.parseColor("#455a64");
		cordinateLineColor=Color.parseColor("#b3fcff");
		canvasSideTextColor=Color.parseColor("#78909c");
		arrowLineColor=Color.parseColor("#96a4ab");
		lineGraphColor=Color.parseColor("#ff80ab");	
	}
	
	/**
	 * The y-axis runs from the top of canvasLayout to LAYOUT_HEIGHT, and the x-axis lies along the
	 * bottom edge at y = LAYOUT_HEIGHT. The three arrow lines get ids so the constructor can
	 * collect them for fading.
	 */
	private void drawCordinateLine(){
		//y- line
		EditTextUtil.drawLine(2, canvasObj, ctx, canvasLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(1),0}, {MkWidgetUtil.getDpAsPerResolutionX(1),LAYOUT_HEIGHT}}, cordinateLineColor);
		//x- line
		EditTextUtil.drawLine(2, canvasObj, ctx, canvasLayout, new int[][]{{0,LAYOUT_HEIGHT}, {LAYOUT_WIDTH,LAYOUT_HEIGHT}}, cordinateLineColor);
		//heading line
		canvasObj.addLineView(ctx, lineArrowLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(9),0}, {MkWidgetUtil.getDpAsPerResolutionX(9),MkWidgetUtil.getDpAsPerResolutionX(225)}}, arrowLineColor, MkWidgetUtil.getDpAsPerResolutionX(3)).setId(R.id.arrowLine_ID);
		//timeside _aarow line
		canvasObj.addLineView(ctx, timeLeftSideArrowLineLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(5),MkWidgetUtil.getDpAsPerResolutionX(9)}, {MkWidgetUtil.getDpAsPerResolutionX(150),MkWidgetUtil.getDpAsPerResolutionX(9)}}, arrowLineColor, MkWidgetUtil.getDpAsPerResolutionX(3)).setId(R.id.timeLeftLine_ID);
		//timeside right side arrow line
		canvasObj.addLineView(ctx, timeRightSideArrowLineLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(5),MkWidgetUtil.getDpAsPerResolutionX(5)}, {MkWidgetUtil.getDpAsPerResolutionX(170),MkWidgetUtil.getDpAsPerResolutionX(5)}}, arrowLineColor, MkWidgetUtil.getDpAsPerResolutionX(3)).setId(R.id.timeRightLine_ID);
	}
	/**
	 * Labels run from the largest value at index 0 downward, one per row.
	 */
	private void drawGraphSideText(){
		graphText = new String[]{ 
			"140","120","100","80","60", "40", "20"
		};		
		
		Integer[][] coordinates = new Integer [graphText.length][2];
		for (int i = 0; i < graphText.length; i++) 
		{
			// The first three labels have three digits and get x = 2; the two-digit ones get x =
			// 10. For example, "140" sits at x 2 and "80" at x 10.
			if (i < 3) {
				coordinates[i][0] = 2;
			} else {
				coordinates[i][0] = 10;
			}
			
			// The row position comes from the index with 30 as both extra arguments. The pairs are
			// then scaled by scaleDpIntegerPairs before placement, so these raw values are
			// unscaled.
			coordinates[i][1] = SpriteHelper.multiplyAdd(i, 30, 30);			
		}
		
		canvasObj.addLabeledGrid(ctx, rightSideTextCanvasLayout, R.id.Sc02_graph_SideText_Id, mathUtilObj.scaleDpIntegerPairs(coordinates), graphText, canvasSideTextColor, SIDETEXT_SIZE);
	}	
	
	private void drawGrid() {
		// Draws a grid NO_OF_ROWS by NO_OF_COLUMN blocks of BLOCK_SIZE into the same layout that
		// holds the axes.
		canvasObj.addColorBarWithId(ctx, canvasLayout, new int[]{NO_OF_ROWS,NO_OF_COLUMN}, -1, BLOCK_SIZE, gridLineColor);
	}
	
	/**
	 * Each segment joins consecutive points from pointOnGraph, so both methods must change
	 * together. In block units the points are x 1, 3, 5, 7, 9, 11 and y 7, 6, 4.5, 3, 1, 0.5.
	 * Because y grows downward, the line climbs left to right, starting on the x-axis at y =
	 * LAYOUT_HEIGHT.
	 */
	private void lineOfGraph(){
		canvasObj.addLineViewWithId(ctx, lineGraphPointLayout, R.id.line1_ID, new int[][]{{1*BLOCK_SIZE,LAYOUT_HEIGHT}, {3*BLOCK_SIZE,6*BLOCK_SIZE}}, lineGraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));
		canvasObj.addLineViewWithId(ctx, lineGraphPointLayout, R.id.line2_ID, new int[][]{{3*BLOCK_SIZE,6*BLOCK_SIZE}, {5*BLOCK_SIZE,(4*BLOCK_SIZE)+BLOCK_SIZE/2}}, lineGraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));
		canvasObj.addLineViewWithId(ctx, lineGraphPointLayout, R.id.line3_ID, new int[][]{{5*BLOCK_SIZE,(4*BLOCK_SIZE)+BLOCK_SIZE/2}, {7*BLOCK_SIZE,3*BLOCK_SIZE}}, lineGraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));
		canvasObj.addLineViewWithId(ctx, lineGraphPointLayout, R.id.line4_ID, new int[][]{{7*BLOCK_SIZE,3*BLOCK_SIZE}, {9*BLOCK_SIZE,1*BLOCK_SIZE}}, lineGraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));
		canvasObj.addLineViewWithId(ctx, lineGraphPointLayout, R.id.line5_ID, new int[][]{{9*BLOCK_SIZE,1*BLOCK_SIZE}, {11*BLOCK_SIZE,BLOCK_SIZE/2}}, lineGraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));
	}
	
	/**
	 * Point ids are set on the returned views so the constructor can gather them into
	 * custompointAndLineViews.
	 */
	private void pointOnGraph(){
		canvasObj.addArcView(ctx, lineGraphPointLayout, -1, new int[]{1*BLOCK_SIZE, LAYOUT_HEIGHT}, POINT_RADIUS,MkWidgetUtil.getDpAsPerResolutionX(2), true).setId(R.id.point1_ID);
		canvasObj.addArcView(ctx, lineGraphPointLayout, -1, new int[]{3*BLOCK_SIZE,6*BLOCK_SIZE}, POINT_RADIUS,MkWidgetUtil.getDpAsPerResolutionX(2), true).setId(R.id.point2_ID);
		canvasObj.addArcView(ctx, lineGraphPointLayout, -1, new int[]{(5*BLOCK_SIZE),(4*BLOCK_SIZE)+BLOCK_SIZE/2}, POINT_RADIUS,MkWidgetUtil.getDpAsPerResolutionX(2), true).setId(R.id.point3_ID);
		canvasObj.addArcView(ctx, lineGraphPointLayout, -1, new int[]{(7*BLOCK_SIZE),3*BLOCK_SIZE}, POINT_RADIUS,MkWidgetUtil.getDpAsPerResolutionX(2), true).setId(R.id.point4_ID);
		canvasObj.addArcView(ctx, lineGraphPointLayout, -1, new int[]{9*BLOCK_SIZE,1*BLOCK_SIZE}, POINT_RADIUS,MkWidgetUtil.getDpAsPerResolutionX(2), true).setId(R.id.point5_ID);
		canvasObj.addArcView(ctx, lineGraphPointLayout, -1, new int[]{11*BLOCK_SIZE,BLOCK_SIZE/2}, POINT_RADIUS,MkWidgetUtil.getDpAsPerResolutionX(2), true).setId(R.id.point6_ID);
	}
	private void setTextOnMiddleHeader(){
		middleHeaderText_TV.setText(Html.fromHtml("A graph used <b> to track changes in data over a period of time </b>  is called a <b> LINE GRAPH</b>. <br/> A line graph helps to <b> compare changes in a quantity over a period of time</b>, <br/>say seconds, minutes, hours, days, weeks, months, years, and so on."));
	}

	/**
	 * The visibility passed in is applied immediately, and the movement starts after startOffset.
	 * Each call overwrites translate.
	 */
	private void translateAnimation(int startOffset, int duration, View view,
			int visibility, float xFrom, float xTo, float yFrom, float yTo) {

		translate = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
		translate.setDuration(duration);
		translate.setStartOffset(startOffset);
		view.startAnimation(translate);
		view.setVisibility(visibility);

	}
	private void screenAnimations()
	{				
		// The header slides down from 100 units above at 1 s, and the bottom header follows at 4
		// s. The example fades in at 7.5 s, and the table slides in from 369 units left at 8 s.
		translateAnimation(1000, 500, middleHeaderLayout, View.VISIBLE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0);
		translateAnimation(4000, 1100, bottomHeader_TV, View.VISIBLE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-120), 0);
		alphaAnimation(7500, 1100, 0f, 1f, exampleLayout);
		translateAnimation(8000, 1000, tableLayout, View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(-369), 0, 0, 0);
		
		// Axis labels, arrows and grid all fade in at the same 10 s offset.
		for(int i=0; i<lineGraphViews.length; i++){
			alphaAnimation(10000, 1100, 0f, 1f, lineGraphViews[i]);
		}
		
		for(int i=0; i<customLineViews.length; i++){
			alphaAnimation(10000, 1100, 0f, 1f, customLineViews[i]);
		}
		
		// Points and segments alternate one second apart from 11 s to 21 s. Each segment (index 6
		// onward) appears after both of its end points; for example, line1 at 13 s follows point1
		// at 11 s and point2 at 12 s.
		alphaAnimation(11000, 1100, 0f, 1f, custompointAndLineViews[0]);
		alphaAnimation(12000, 1100, 0f, 1f, custompointAndLineViews[1]); 
		alphaAnimation(13000, 1100, 0f, 1f, custompointAndLineViews[6]);
		alphaAnimation(14000, 1100, 0f, 1f, custompointAndLineViews[2]); 
		alphaAnimation(15000, 1100, 0f, 1f, custompointAndLineViews[7]);
		alphaAnimation(16000, 1100, 0f, 1f, custompointAndLineViews[3]); 
		alphaAnimation(17000, 1100, 0f, 1f, custompointAndLineViews[8]);
		alphaAnimation(18000, 1100, 0f, 1f, custompointAndLineViews[4]); 
		alphaAnimation(19000, 1100, 0f, 1f, custompointAndLineViews[9]);
		alphaAnimation(20000, 1100, 0f, 1f, custompointAndLineViews[5]); 
		alphaAnimation(21000, 1100, 0f, 1f, custompointAndLineViews[10]);
	}
}

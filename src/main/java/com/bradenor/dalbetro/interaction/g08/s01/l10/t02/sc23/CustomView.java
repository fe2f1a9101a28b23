/*
 * Runs a map-route exercise on two screens, numbered 5 and 6. The player taps grid blocks to move
 * a cursor along roads from a start landmark to a destination, and each move draws a vertex and a
 * line. The constructor calls declareParams to bind views, listeners and scaling, then initRoadPos
 * to build the road tables and initPos to set the start state. A tap goes through
 * CanvasTouchListener, then isInsideAdjRoad, then animateCursor, and AnimListener commits the move
 * when the animation ends. Check runs evaluateAns, which compares userPosMap with the answer
 * route. The handlers share lastPosX/lastPosY, startX/startY, curRoadPos, userPosMap and
 * mapLength.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l10.t02.sc23;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	
	private RelativeLayout rootContainer;
	public RelativeLayout ansLayout;
	public RelativeLayout pathLayout;
	public RelativeLayout vertexLayout;
	public RelativeLayout canvasLayout;
	
	public TextView txtVwReset;
	public TextView txtVwShowAns;
	public TextView txtVwAns;
		
	public LinearLayout directionLayout;
	public LinearLayout dispGridLayout;
	public LinearLayout dispHelpLayout;
	
	public ImageView imgVwCursor;
	public ImageView imgVwCheck;
	public ImageView imgVwHelp;
	public ImageView imgVwSrcPtr;
	public ImageView imgVwDestPtr;
	public ImageView[] imgVwPlacesArr;
	public ImageView imgVwCloseAns;
	public ImageView imgVwGrid;
	
	public TranslateAnimation dirTransAnim;
	public TranslateAnimation cursorTransAnim;
	
	/**
	 * Road rectangles {left, top, right, bottom}, indexed by road number; isInsideAdjRoad tests
	 * taps against them.
	 */
	public ArrayList<int[]> roadPos;
	/**
	 * Adjacency rows: row i starts with i itself, followed by the roads a move from road i may
	 * land on.
	 */
	public ArrayList<int[]> roadMap;
	/**
	 * Landmark points: indices 0 and 1 are start and destination on screen 5, and indices 2 and 3
	 * are start and destination on screen 6.
	 */
	public ArrayList<int[]> placesPos;
	/**
	 * Every committed vertex of the player's route, start first; evaluateAns walks it in order.
	 */
	public ArrayList<int[]> userPosMap;
	
	public MathsResourceUtil mathUtilObj;
	public CanvasResourceUtil canvasObj;
	
	/**
	 * Audio name chosen per screen in declareParams and played by the constructor.
	 */
	public String mPlayer;
	/**
	 * Snapped block centre of the latest accepted tap; it is the cursor's target until
	 * AnimListener copies it into lastPosX/lastPosY.
	 */
	public int startX;
	public int startY;
	public int xVal12;
	public int yVal12;
	/**
	 * scaleY given to the expand/collapse icon at the next direction toggle; it starts at -1 and
	 * flips sign each time.
	 */
	public int scaleExpImg;
	/**
	 * Cursor's committed position, the origin of the next move and of the next line drawn.
	 */
	public int lastPosX;
	public int lastPosY;
	public int blckSize;
	public int cursorPivotX;
	public int cursorPivotY;
	/**
	 * Running sum of segment lengths; retAnsText compares it with ansLength, allowing a difference
	 * of up to 5, to decide whether the route was longer.
	 */
	public int mapLength;
	public int ansLength;
	public int lineVertColor;
	public int lineDefColor;
	/**
	 * Device size over the 960×540 reference; layout coordinates in this class are written in
	 * reference units and passed through these ratios.
	 */
	public float wRatio;
	public float hRatio;
	public int[] screenDimen;
	public int[][] ansMap;
	/**
	 * Index into roadMap and roadPos of the road the cursor is on.
	 */
	public int curRoadPos;
	public int btnColor;
	public boolean isExpDir;
	public boolean isComplete;
	public int screenNo;
	public Context ctx;
	
	/**
	 * Order matters here: screenNo is stored before declareParams reads it, and declareParams sets
	 * mPlayer before it is played. The block and pivot sizes set first are recomputed from
	 * wRatio/hRatio in declareParams.
	 */
	public CustomView(Context context, int screenNo) {
		super(context);	
		blckSize = MkWidgetUtil.getDpAsPerResolutionX(24);
		cursorPivotX = MkWidgetUtil.getDpAsPerResolutionX(34);
		cursorPivotY = MkWidgetUtil.getDpAsPerResolutionX(15);
		this.ctx = context;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)layoutInflater.inflate(R.layout.cbse_g08_s01_l10_t03_sc05, null);
		this.addView(rootContainer);
		MediaHelper.triggerRedraw();
		this.screenNo = screenNo;
		
		declareParams();
		initRoadPos();
		
		MediaHelper.playAudio(mPlayer);
		disposeMediaPlayer();
	}
	
	/**
	 * Registers a callback that, when the screen is destroyed, calls disposeAll and then releases
	 * the main player.
	 */
	private void disposeMediaPlayer() {
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Binds views and listeners, allocates the route lists, derives sizes from the reference
	 * ratios and picks each screen's images, answer route and audio. It must run before
	 * initRoadPos, which uses the lists and ratios.
	 */
	private void declareParams() {

		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		txtVwAns = (TextView) findViewById(R.id.textViewAns);
		
		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgVwCursor = (ImageView) findViewById(R.id.imageViewCusor);
		imgVwSrcPtr = (ImageView) findViewById(R.id.imageViewSrcPtr);
		imgVwDestPtr = (ImageView) findViewById(R.id.imageViewDestPtr);
		imgVwGrid = (ImageView) findViewById(R.id.imageViewGrid);
		
		pathLayout = (RelativeLayout) findViewById(R.id.pathLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		ansLayout = (RelativeLayout) findViewById(R.id.ansLayout);
		
		dispGridLayout = (LinearLayout) findViewById(R.id.dispGridLayout);
		dispHelpLayout = (LinearLayout) findViewById(R.id.dispHelpLayout);
		directionLayout = (LinearLayout) findViewById(R.id.directionsLayout);
		
		imgVwHelp = (ImageView) findViewById(R.id.imageViewHelp);
		imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		
		int[] placeIds = {R.id.imageViewPlace1, R.id.imageViewPlace2, R.id.imageViewPlace3, R.id.imageViewPlace4, R.id.imageViewPlace5, R.id.imageViewPlace6};
		imgVwPlacesArr = new ImageView[placeIds.length];
		for(int i=0; i<placeIds.length; i++){
			imgVwPlacesArr[i] = (ImageView)findViewById(placeIds[i]);
		}
				
		// One ToolsTouchListener class serves all tool views; it switches on the touched view's
		// id.
		canvasLayout.setOnTouchListener(new CanvasTouchListener()); 
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		imgVwCheck.setOnTouchListener(new ToolsTouchListener()); 
		dispGridLayout.setOnTouchListener(new ToolsTouchListener()); 
		dispHelpLayout.setOnTouchListener(new ToolsTouchListener());
		imgVwHelp.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		ansLayout.setOnTouchListener(new ToolsTouchListener());
		
		roadPos = new ArrayList<int[]>();
		roadMap = new ArrayList<int[]>();
		placesPos = new ArrayList<int[]>();
		userPosMap = new ArrayList<int[]>();
		
		isExpDir = false;
		isComplete = false;
		scaleExpImg = -1;
		mapLength = 0;
				
		// Example: if xyByDp[0] is 1920, wRatio is 2, so blckSize becomes 48 and xVal12 becomes
		// 24.
		int[] xyByDp = MkWidgetUtil.getXYByDp(960, 540);
		screenDimen = xyByDp;
		wRatio = xyByDp[0]/960.0f;
		hRatio = xyByDp[1]/540.0f;
		xVal12 = (int)(12 * wRatio);
		yVal12 = (int)(12 * hRatio);
		blckSize = (int)(24 * wRatio);
		cursorPivotX = (int)(34 * wRatio);
		cursorPivotY = (int)(15 * hRatio);
		imgVwCursor.setPivotX(cursorPivotX);
		imgVwCursor.setPivotY(cursorPivotY);
		// The answer vertices go through returnIntArr with the same ratios as every other
		// reference coordinate, so they compare directly with snapped taps.
		ansMap = mathUtilObj.returnIntArr(retAnsMap(screenNo), wRatio, hRatio);
		// Expected route length in blocks. Screen 5's legs are 312+144+240+48 = 744 = 31×24
		// reference units, and screen 6's are 72+48+288+192+48 = 648 = 27×24.
		ansLength = (screenNo == 5) ? blckSize*31 : blckSize*27;
		btnColor = ctx.getResources().getColor(R.color.l10_btn_color);
		lineDefColor = ctx.getResources().getColor(R.color.l10_mapdefline_color);
		lineVertColor = ctx.getResources().getColor(R.color.l10_mapvertex_color);
		
		ImageView imgVwShowAns = (ImageView) findViewById(R.id.imageViewShowAns);
		imgVwShowAns.setImageBitmap(MediaHelper.loadImage((screenNo == 5) ? "t3_04_16" : "t3_05_04"));
		imgVwHelp.setImageBitmap(MediaHelper.loadImage((screenNo == 5) ? "t3_04_17" : "t3_05_05"));
		
		// Stroke width 1 is the released look; ToolsTouchListener draws width 2 while a button is
		// pressed.
		mathUtilObj.fillRoundRectStroked(txtVwReset, 0, btnColor, 1, 16);
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, btnColor, 1, 16);
		
		mPlayer = (screenNo == 5) ? "cbse_g08_s01_l10_t03_sc05" : "cbse_g08_s01_l10_t03_sc06";
	}

	/**
	 * Runs once the cursor reaches the destination. It sets isComplete, blocks further taps (a
	 * disabled view skips its OnTouchListener), places the destination marker relative to the
	 * final tap and reveals the screen's landmarks, with the final one popping at 1000 ms.
	 */
	private void animateCompletion() {
		
		isComplete = true;
		canvasLayout.setEnabled(false);
		float widthFactor = (screenNo == 5) ? (64 * wRatio) : (16 * wRatio);
		float heightFactor = (screenNo == 5) ? (64 * hRatio) : (72 * hRatio);
		imgVwDestPtr.setX(startX - widthFactor);
		imgVwDestPtr.setY(startY - heightFactor);
		
		ImageView finalDstPlace = (screenNo == 5) ? imgVwPlacesArr[0] : imgVwPlacesArr[1];
		ImageView intermediatePlace1 = (screenNo == 5) ? imgVwPlacesArr[2] : imgVwPlacesArr[3];
		ImageView intermediatePlace2 = (screenNo == 5) ? imgVwPlacesArr[4] : imgVwPlacesArr[5];
		AnimResourceUtil.transFadeView(intermediatePlace1, 0, 1, 0, 0, 0, 0, 500, 1000, false);
		AnimResourceUtil.transFadeView(intermediatePlace2, 0, 1, 0, 0, 0, 0, 500, 1000, false);
		AnimResourceUtil.fadeView(imgVwDestPtr, 0.0f, 1.0f, 500, 500);
		popoutEffect(finalDstPlace, 1000);
	}
	
	/**
	 * Scales the view from 0 to 1.2 over 300 ms after anmDelay, then from 1.2 to 0.85 over 200 ms
	 * starting 400 ms later. The set composes both scales and both fill after, so the view rests
	 * at about 1.2 × 0.85 = 1.02. Pivot values are absolute pixels within the view.
	 */
	private void popoutEffect(View view, int anmDelay){
		
		view.setVisibility(View.VISIBLE);
		int[] wrapDimen = (screenNo == 5) ? new int[]{60, 36} : new int[]{72, 63};
		wrapDimen = mathUtilObj.returnIntArr(wrapDimen, wRatio, hRatio);
		Animation scaleUp = new ScaleAnimation(0, 1.2f, 0, 1.2f, wrapDimen[0], wrapDimen[1]);
		scaleUp.setDuration(300);
		scaleUp.setFillAfter(true);
		scaleUp.setStartOffset(anmDelay);
		Animation scaleDown = new ScaleAnimation(1.2f, 0.85f, 1.2f, 0.85f, wrapDimen[0], wrapDimen[1]);
		scaleDown.setDuration(200);
		scaleDown.setFillAfter(true);
		scaleDown.setStartOffset(anmDelay+400);
		// false lets each child keep its own interpolator.
		AnimationSet anmSet = new AnimationSet(false);
		anmSet.addAnimation(scaleUp);
		anmSet.addAnimation(scaleDown);
		view.startAnimation(anmSet);
	}
	
	/**
	 * Slides the directions panel vertically. The move only affects drawing, so AnimListener
	 * clears it and applies the same offset to the real Y when it ends.
	 */
	private void transDirLayout(int transY, int transY1){
		
		dirTransAnim = new TranslateAnimation(0, 0, transY, transY1);
		dirTransAnim.setDuration(300);
		dirTransAnim.setFillAfter(true);
		dirTransAnim.setAnimationListener(new AnimListener());
		directionLayout.startAnimation(dirTransAnim);
	}
	
	/**
	 * True when the point lies strictly inside the answer leg from ansMap[index] to
	 * ansMap[index+1]. On each axis the coordinate must equal the leg's fixed value or lie
	 * strictly between its ends. No tolerance applies and endpoints give false. Example: leg
	 * (492,396)-(492,252) accepts (492,300) but not (492,396) or (493,300). index+1 must be a
	 * valid ansMap index.
	 */
	private boolean ifInsidePoints(int[] intermediatePts, int index){
		
		int[] tempPts1 = ansMap[index];
		int[] tempPts2 = ansMap[index+1];
		int lowerX = (tempPts1[0] > tempPts2[0]) ? tempPts2[0] : tempPts1[0];
		int higherX = (tempPts1[0] < tempPts2[0]) ? tempPts2[0] : tempPts1[0];
		int lowerY = (tempPts1[1] > tempPts2[1]) ? tempPts2[1] : tempPts1[1];
		int higherY = (tempPts1[1] < tempPts2[1]) ? tempPts2[1] : tempPts1[1];
		
		if(((lowerX == higherX) && (lowerX == intermediatePts[0])) || ((lowerX < intermediatePts[0]) && (intermediatePts[0] < higherX))){
			if(((lowerY == higherY) && (lowerY == intermediatePts[1])) || ((lowerY < intermediatePts[1]) && (intermediatePts[1] < higherY))){
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * Walks userPosMap against ansMap in order. A vertex within 5 px of the next answer vertex
	 * advances ansCounter. Any other vertex after the first match must lie inside the current leg,
	 * or the route fails. The route passes only if every vertex was processed and every answer
	 * vertex matched; the message then replaces the directions panel.
	 */
	private void evaluateAns() {
		
		int tempCounter = 0;
		int ansCounter = 0;
		boolean ifCorrectAns = true;
		for(int j=0; j<userPosMap.size(); j++){
			int[] intermediatePts = userPosMap.get(j);
			
			// Example in reference units on screen 5: start (804,396) matches ansMap[0]. A stop at
			// (612,396) misses ansMap[1] but lies inside leg (804,396)-(492,396), so it is
			// accepted. A stop off that leg, such as (660,300), breaks the loop.
			if(isInsideRange(ansMap[ansCounter][0], intermediatePts[0]) && isInsideRange(ansMap[ansCounter][1], intermediatePts[1])){
				ansCounter++;
			} else if((ansCounter > 0) && !ifInsidePoints(intermediatePts, ansCounter-1)){
				ifCorrectAns = false;
				break;
			}
			tempCounter++;
		}
		
		// tempCounter falls short only after a break; a short ansCounter means the route stopped
		// before the last answer vertex.
		if((tempCounter != userPosMap.size()) || (ansCounter != ansMap.length)){
			ifCorrectAns = false;
		}
		// An unfinished route is shown in the wrong colour even if every vertex so far matched.
		int txtColor = (!isComplete || !ifCorrectAns) ? ctx.getResources().getColor(R.color.l10_pageno_wrong) : ctx.getResources().getColor(R.color.l10_pageno_right);
		txtVwAns.setTextColor(txtColor);
		txtVwAns.setText(retAnsText(ifCorrectAns));
		// Only a finished, correct route locks the canvas and dims Check; otherwise the player can
		// keep moving or reset.
		if(ifCorrectAns && isComplete){
			canvasLayout.setEnabled(false);
			setViewEnableDisable(imgVwCheck, 0.3f, false);
		}
		AnimResourceUtil.transFadeView(directionLayout, 1, 0, 0, 0, 0, 100, 400, 0, false);
		AnimResourceUtil.transFadeView(txtVwAns, 0, 1, 0, 100, 0, 0, 400, 500, false);
	}
	
	/**
	 * Puts the cursor on the screen's start landmark, which equals ansMap[0], and records it as
	 * the first route vertex. It sets curRoadPos to the road containing it: road 0 spans 360..960
	 * × 384..408 around (804,396), and road 12 spans 0..384 × 360..384 around (300,372). It also
	 * hides the landmarks and destination marker and sizes, places and wires the directions panel.
	 */
	private void initPos(){
		
		int cursorPos = (screenNo == 5) ? 0 : 2;
		lastPosX = placesPos.get(cursorPos)[0];
		lastPosY = placesPos.get(cursorPos)[1];
		userPosMap.add(new int[]{lastPosX, lastPosY});
		// Subtracting the pivot offsets puts the cursor's pivot point on the vertex.
		imgVwCursor.setX(lastPosX - cursorPivotX);
		imgVwCursor.setY(lastPosY - cursorPivotY);
		imgVwCursor.setRotation(0);
		
		imgVwSrcPtr.setX(lastPosX - ((screenNo == 5) ? blckSize/2 : 16*wRatio*4));
		imgVwSrcPtr.setY(lastPosY - ((screenNo == 5) ? 4*hRatio*25 : 5*hRatio*4));
		curRoadPos = (screenNo == 5) ? 0 : 12;
		// Overrides the rotation set above, so screen 6's cursor starts rotated 180 degrees.
		imgVwCursor.setRotation((screenNo == 5) ? 0 : 180);
		dispHidePlaces(View.INVISIBLE, false);
		imgVwDestPtr.setVisibility(View.INVISIBLE);
		String showDbFileNm = (screenNo == 5) ? "t3_04_02" : "t3_05_03";
		int[] layoutDimen = (screenNo == 5) ? new int[]{476, 290} : new int[]{476, 316};
		layoutDimen = mathUtilObj.returnIntArr(layoutDimen, wRatio, hRatio);
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(layoutDimen[0], layoutDimen[1]);
		directionLayout.setLayoutParams(relativeParams);
		directionLayout.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(showDbFileNm)));
		directionLayout.setX(20 * wRatio);
        directionLayout.setY(448 * hRatio);
        
        directionLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Slides up by the panel's hidden height when collapsed and down when expanded;
				// AnimListener recomputes the same offset.
				int yCount = (int) ((screenNo == 5) ? 184*hRatio : 210*hRatio);
				int integerPartCount = !isExpDir ? -yCount : yCount;
				transDirLayout(0, integerPartCount);
			}
		});
		
		canvasObj.createVertex(ctx, vertexLayout, -1, lineVertColor, new int[]{lastPosX, lastPosY}, MkWidgetUtil.getDpAsPerResolutionX(5));
	}
	
	/**
	 * Builds the landmark, road and adjacency tables in reference units, then sets the start
	 * state. Road coordinates are multiples of 24, one block, and each road is one block wide in
	 * one dimension.
	 */
	private void initRoadPos(){
		
		placesPos.add(mathUtilObj.returnIntArr(new int[]{804, 396}, wRatio, hRatio));
		placesPos.add(mathUtilObj.returnIntArr(new int[]{252, 204}, wRatio, hRatio));
		placesPos.add(mathUtilObj.returnIntArr(new int[]{300, 372}, wRatio, hRatio));
		placesPos.add(mathUtilObj.returnIntArr(new int[]{612, 132}, wRatio, hRatio));
		
		// The list index of each road is the number in its trailing comment and the one used in
		// roadMap.
		roadPos.add(mathUtilObj.returnIntArr(new int[]{360, 384, 960, 408}, wRatio, hRatio));	//0
		roadPos.add(mathUtilObj.returnIntArr(new int[]{648, 0, 672, 432}, wRatio, hRatio));		//1
		roadPos.add(mathUtilObj.returnIntArr(new int[]{480, 0, 504, 432}, wRatio, hRatio));		//2
		roadPos.add(mathUtilObj.returnIntArr(new int[]{0, 312, 672, 336}, wRatio, hRatio));		//3
		roadPos.add(mathUtilObj.returnIntArr(new int[]{96, 240, 672, 264}, wRatio, hRatio));	//4
		roadPos.add(mathUtilObj.returnIntArr(new int[]{0, 144, 504, 168}, wRatio, hRatio));		//5
		roadPos.add(mathUtilObj.returnIntArr(new int[]{0, 24, 672, 48}, wRatio, hRatio));		//6
		roadPos.add(mathUtilObj.returnIntArr(new int[]{360, 0, 384, 432}, wRatio, hRatio));		//7
		roadPos.add(mathUtilObj.returnIntArr(new int[]{240, 144, 264, 384}, wRatio, hRatio));	//8
		roadPos.add(mathUtilObj.returnIntArr(new int[]{96, 144, 120, 432}, wRatio, hRatio));	//9
		roadPos.add(mathUtilObj.returnIntArr(new int[]{120, 0, 144, 168}, wRatio, hRatio));		//10
		roadPos.add(mathUtilObj.returnIntArr(new int[]{288, 0, 312, 168}, wRatio, hRatio));		//11
		roadPos.add(mathUtilObj.returnIntArr(new int[]{0, 360, 384, 384}, wRatio, hRatio));		//12
		roadPos.add(mathUtilObj.returnIntArr(new int[]{0, 408, 240, 432}, wRatio, hRatio));		//13
		roadPos.add(mathUtilObj.returnIntArr(new int[]{432, 144, 456, 336}, wRatio, hRatio));	//14
		roadPos.add(mathUtilObj.returnIntArr(new int[]{720, 144, 744, 432}, wRatio, hRatio));	//15
		roadPos.add(mathUtilObj.returnIntArr(new int[]{816, 0, 840, 168}, wRatio, hRatio));		//16
		roadPos.add(mathUtilObj.returnIntArr(new int[]{864, 120, 888, 312}, wRatio, hRatio));	//17
		roadPos.add(mathUtilObj.returnIntArr(new int[]{888, 288, 912, 432}, wRatio, hRatio));	//18
		roadPos.add(mathUtilObj.returnIntArr(new int[]{648, 72, 840, 96}, wRatio, hRatio));		//19
		roadPos.add(mathUtilObj.returnIntArr(new int[]{816, 120, 960, 144}, wRatio, hRatio));	//20
		roadPos.add(mathUtilObj.returnIntArr(new int[]{648, 144, 840, 168}, wRatio, hRatio));	//21
		roadPos.add(mathUtilObj.returnIntArr(new int[]{600, 120, 672, 144}, wRatio, hRatio));	//22
		roadPos.add(mathUtilObj.returnIntArr(new int[]{720, 288, 960, 312}, wRatio, hRatio));	//23
		roadPos.add(mathUtilObj.returnIntArr(new int[]{480, 168, 672, 192}, wRatio, hRatio));	//24
		
		// Each entry: road index followed by the roads reachable from it
		roadMap.add(new int[]{0, 1, 2, 7, 15, 18});
		// Rows must be added in road order, because isInsideAdjRoad looks a row up by its
		// position, not by its first value.
		roadMap.add(new int[]{1, 0, 3, 4, 6, 24, 21, 19, 22});
		roadMap.add(new int[]{2, 6, 19, 5, 24, 4, 3, 0});
		roadMap.add(new int[]{3, 9, 8, 7, 14, 2, 1});
		roadMap.add(new int[]{4, 9, 8, 7, 14, 2, 1});
		roadMap.add(new int[]{5, 8, 9, 10, 11, 7, 14, 2});
		roadMap.add(new int[]{6, 10, 11, 7, 2, 1});
		roadMap.add(new int[]{7, 6, 5, 4, 3, 12, 0});
		roadMap.add(new int[]{8, 5, 4, 3, 12});
		roadMap.add(new int[]{9, 5, 4, 3, 12, 13});
		roadMap.add(new int[]{10, 6, 5});
		roadMap.add(new int[]{11, 6, 5});
		roadMap.add(new int[]{12, 9, 8, 7});
		roadMap.add(new int[]{13, 9});
		roadMap.add(new int[]{14, 5, 4, 3});
		roadMap.add(new int[]{15, 21, 23, 0});
		roadMap.add(new int[]{16, 19, 20, 21});
		roadMap.add(new int[]{17, 20, 23});
		roadMap.add(new int[]{18, 23, 0});
		roadMap.add(new int[]{19, 2, 1, 16});
		roadMap.add(new int[]{20, 16, 17});
		roadMap.add(new int[]{21, 1, 15, 16});
		roadMap.add(new int[]{22, 1});
		roadMap.add(new int[]{23, 15, 17, 18});
		roadMap.add(new int[]{24, 1, 2});
		
		dispPath();
		initPos();
	}

	private void dispPath() {
	}
	
	/**
	 * True when the values differ by less than 6 pixels, that is by at most 5; the tolerance is
	 * not scaled. Example: 612 matches 607 through 617.
	 */
	private boolean isInsideRange(int x1, int x2){
		
		return ((x1 == x2) || ((x1 > x2-6) && (x1 < x2+6))) ? true : false;
	}
	
	/**
	 * The same ±5 test applied to both axes of two points.
	 */
	private boolean isInsideRange(int x1, int y1, int x2, int y2){
		
		if(((x1 == x2) || ((x1 > x2-6) && (x1 < x2+6))) && ((y1 == y2) || ((y1 > y2-6) && (y1 < y2+6)))){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks whether the tap lies strictly inside any road in the current road's roadMap row,
	 * including the current road itself, since the row begins with it. On the first hit in row
	 * order, curRoadPos moves to that road. Only the target point is tested, not the segment.
	 * Example: on road 0, tapping (660,252) falls in road 1 (648..672 × 0..432), so curRoadPos
	 * becomes 1.
	 */
	private boolean isInsideAdjRoad(int xPos, int yPos) {

		int[] adjRoad = roadMap.get(curRoadPos);
		for(int i=0; i<adjRoad.length; i++){
			int[] tempPos = roadPos.get(adjRoad[i]);
			if(((tempPos[0] < xPos) && (xPos < tempPos[2])) && ((tempPos[1] < yPos) && (yPos < tempPos[3]))){
				curRoadPos = adjRoad[i];
				return true;
			}
		}
		return false;
	}

	/**
	 * Starts a move from lastPos to startX/startY. The target is appended to userPosMap and its
	 * length added to mapLength at once, before the cursor arrives. lastPos changes only in
	 * AnimListener, so the translation delta here still uses the old position.
	 */
	private void animateCursor() {
		
		userPosMap.add(new int[]{startX, startY});
		int length = mathUtilObj.retLength(new Integer[]{lastPosX, lastPosY}, new Integer[]{startX, startY});
		mapLength += length;
		// Uses 80 ms per whole block with integer division: 312 px at 24 px per block is 13
		// blocks, or 1040 ms. A move shorter than one block gets duration 0.
		int duration = (length/blckSize)*80;
		
		// The rotation, returnAngle plus 180 degrees, is set at once while the cursor translates.
		int rotateAngle = mathUtilObj.returnAngle(lastPosX, lastPosY, startX, startY)+180;

		cursorTransAnim = new TranslateAnimation(0, (startX-lastPosX), 0, (startY-lastPosY));
		cursorTransAnim.setDuration(duration);
		cursorTransAnim.setFillAfter(true);
		cursorTransAnim.setAnimationListener(new AnimListener());
		imgVwCursor.startAnimation(cursorTransAnim);
		imgVwCursor.setRotation(rotateAngle);
		// Taps stay blocked until the move ends, since a disabled view skips its OnTouchListener;
		// AnimListener enables the canvas again.
		canvasLayout.setEnabled(false);
	}
	
	/**
	 * Returns to the start state. userPosMap and vertexLayout are cleared before initPos, which
	 * adds the start vertex back to both, and pathLayout's lines are removed after. If an answer
	 * message is showing, the directions panel is hidden, so the two are swapped back.
	 */
	private void resetScreen(){
		
		isExpDir = false;
		isComplete = false;
		mapLength = 0;
		userPosMap.clear();
		vertexLayout.removeAllViews();
		initPos();
		pathLayout.removeAllViews();
		imgVwGrid.setVisibility(View.INVISIBLE);
		setViewEnableDisable(imgVwCheck, 1.0f, true);
		canvasLayout.setEnabled(true);
		
		if(directionLayout.getVisibility() == View.INVISIBLE){
			AnimResourceUtil.transFadeView(txtVwAns, 1, 0, 0, 0, 0, 100, 400, 0, false);
			AnimResourceUtil.transFadeView(directionLayout, 0, 1, 0, 100, 0, 0, 400, 500, false);
		}
	}
	
	private void setViewEnableDisable(View view, float alpha, boolean enableDis) {
		
		view.setAlpha(alpha);
		view.setEnabled(enableDis);
	}
	
	/**
	 * Shows or hides this screen's three landmarks: 0, 2 and 4 on screen 5, and 1, 3 and 5 on
	 * screen 6. defAlpha takes View.VISIBLE or View.INVISIBLE; with ifAnim the landmarks fade over
	 * 300 ms instead of changing visibility.
	 */
	private void dispHidePlaces(int defAlpha, boolean ifAnim){
		
		int[] placeNos = (screenNo == 5) ? new int[]{0, 2, 4} : new int[]{1, 3, 5};
		for(int i=0; i<placeNos.length; i++){
			if(ifAnim){
				int startAlpha = (defAlpha == View.VISIBLE) ? 0 : 1;
				int endAlpha = (defAlpha == View.VISIBLE) ? 1 : 0;
				AnimResourceUtil.fadeView(imgVwPlacesArr[placeNos[i]], startAlpha, endAlpha, 300, 0);
			} else {
				imgVwPlacesArr[placeNos[i]].setVisibility(defAlpha);
			}
		}
	}
	
	/**
	 * Picks the message from isComplete and the route check; a finished wrong route uses size 20
	 * for its longer text. The longer-route sentence is added only when mapLength differs from
	 * ansLength by 6 px or more, for example a 33-block route on screen 5, where 31 blocks are
	 * expected.
	 */
	private String retAnsText(boolean tempBool) {
		
		MediaHelper.setTextSizeDp(txtVwAns, 22);
		if(isComplete && tempBool){
			return "Well Done!";
		} else if(isComplete){
			MediaHelper.setTextSizeDp(txtVwAns, 20);
			return "That is incorrect."+((isInsideRange(mapLength, ansLength)) ? "" : " You took a longer route.\n")+" Please follow the directions given.";
		} else {
			return "That is incorrect";
		}
	}

	/**
	 * Answer vertices in reference units: the start landmark, each turn, then the destination
	 * landmark. Any screen other than 6 gets screen 5's route.
	 */
	private int[][] retAnsMap(int ansType){
		
		switch(ansType){
		case 5:
			return new int[][]{ {804, 396}, {492, 396}, {492, 252}, {252, 252}, {252, 204} };
		case 6:
			return new int[][]{ {300, 372}, {372, 372}, {372, 324}, {660, 324}, {660, 132}, {612, 132} };
		default:
			return new int[][]{ {804, 396}, {492, 396}, {492, 252}, {252, 252}, {252, 204} };
		}
	}
	
	/**
	 * Handles taps on the map. Only ACTION_DOWN is acted on, and returning true consumes every
	 * event.
	 */
	public class CanvasTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
						
			int action = event.getAction();
			switch(action){
			case MotionEvent.ACTION_DOWN:
				startX = (int)event.getX(); 
				startY = (int)event.getY();
				// Snaps the tap to a block centre: with 24 px blocks and a 12 px offset, x = 617
				// becomes 600 and then 612.
				startX -= startX%blckSize;
				startX += MkWidgetUtil.getDpAsPerResolutionX(12);
				startY -= startY%blckSize;
				startY += MkWidgetUtil.getDpAsPerResolutionX(12);
				// A tap while the result message shows brings the directions panel back first.
				if(txtVwAns.getVisibility() == View.VISIBLE){
					AnimResourceUtil.transFadeView(directionLayout, 0, 1, 0, 100, 0, 0, 400, 0, false);
					AnimResourceUtil.transFadeView(txtVwAns, 1, 0, 0, 0, 0, 100, 400, 500, false);
				}
				
				// Only straight moves along one axis are accepted
				if(!isInsideRange(startX, lastPosX) && !isInsideRange(startY, lastPosY)){
					break;
				}
				// Ignore taps on the current position
				if(isInsideRange(startX, lastPosX) && isInsideRange(startY, lastPosY)){
					break;
				}
				// Taps that pass both checks but land outside every reachable road are ignored.
				if(isInsideAdjRoad(startX, startY)){
					animateCursor();
				}
				break;
			}
			return true;
		}
	}
	
	/**
	 * Pressed looks are drawn on ACTION_DOWN and actions run on ACTION_UP, except the grid toggle,
	 * which acts on down.
	 */
	public class ToolsTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
					
			int viewId = v.getId();
			int action = event.getAction();
			switch(action){
			case MotionEvent.ACTION_DOWN:
				switch(viewId){
				case R.id.dispGridLayout:
					boolean bool = imgVwGrid.getVisibility() == View.INVISIBLE;
					imgVwGrid.setVisibility(bool ? View.VISIBLE : View.INVISIBLE);
					((ImageView)findViewById(R.id.imageViewShowGrid)).setImageBitmap(MediaHelper.loadImage((bool) ? "t3_04_20" : "t3_04_19"));
					break;
				case R.id.textViewReset:
					mathUtilObj.fillRoundRectStroked(v, 0, btnColor, 2, 16);
					break;
				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
					break;
				case R.id.textViewShowAns:
					mathUtilObj.fillRoundRectStroked(v, 0, btnColor, 2, 16);
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_05_16"));
					break;
				}
				break;
			case MotionEvent.ACTION_UP:
				switch(viewId){
				case R.id.dispHelpLayout:
					AnimResourceUtil.scaleFadeView(imgVwHelp, 480, 270, 0, 1, 300);
					// The enabled flags alternate between the opener and the overlay so only the
					// visible one reacts, because disabled views skip their touch listener.
					dispHelpLayout.setEnabled(false);
					imgVwHelp.setEnabled(true);
					break;
				case R.id.textViewReset:
					mathUtilObj.fillRoundRectStroked(v, 0, btnColor, 1, 16);
					resetScreen();
					break;
				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
					evaluateAns();
					break;
				case R.id.textViewShowAns:
					mathUtilObj.fillRoundRectStroked(v, 0, btnColor, 1, 16);
					AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 300);
					txtVwShowAns.setEnabled(false);
					imgVwCloseAns.setEnabled(true);
					// After completion, animateCompletion has already revealed the landmarks, so
					// they are left alone.
					if(!isComplete){
						dispHidePlaces(View.VISIBLE, true);
					}
					break;
				case R.id.imageViewHelp:
					AnimResourceUtil.scaleFadeView(imgVwHelp, 480, 270, 1, 0, 300);
					imgVwHelp.setEnabled(false);
					dispHelpLayout.setEnabled(true);
					break;
				case R.id.imageViewCloseAns:  
					AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 300);
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_05_15"));
					txtVwShowAns.setEnabled(true);
					imgVwCloseAns.setEnabled(false);
					if(!isComplete){
						dispHidePlaces(View.INVISIBLE, true);
					}
					break;
				}
				break;
			}
			return true;
		}
	}
	
	/**
	 * Shared by the direction and cursor animations; it tells them apart by identity against the
	 * latest instance stored in each field.
	 */
	public class AnimListener implements Animation.AnimationListener{

		@Override
		public void onAnimationStart(Animation animation) {}

		@Override
		public void onAnimationEnd(Animation animation) {
			
			if(animation == dirTransAnim){
				// The translation only moved drawing, so clearing it and offsetting the real Y
				// keeps the panel where it ended. Example on screen 5 with hRatio 1: from Y 448, a
				// first toggle ends at 264 and sets isExpDir.
				directionLayout.clearAnimation();
				int transY = (int) ((screenNo == 5) ? 184*hRatio : 210*hRatio);
				int transY1 = !isExpDir ? -transY : transY;
				directionLayout.setY(directionLayout.getY() + transY1);
				ImageView imgVwExpandCollapse = (ImageView) findViewById(R.id.imageViewExpCol); 
				imgVwExpandCollapse.setScaleY(scaleExpImg);
				isExpDir = !isExpDir;
				scaleExpImg *= -1;
			} else if(animation == cursorTransAnim){
				// Commits the move. The real position replaces the animation, the vertex and the
				// line back to the previous point are drawn, and then lastPos advances. Enabling
				// the canvas must come before animateCompletion, which disables it again when the
				// destination landmark (placesPos 1 or 3) is reached within 5 px.
				imgVwCursor.clearAnimation(); 
				imgVwCursor.setX(startX - cursorPivotX); 
				imgVwCursor.setY(startY - cursorPivotY);  
				canvasObj.createVertex(ctx, vertexLayout, -1, lineVertColor, new int[]{startX, startY}, MkWidgetUtil.getDpAsPerResolutionX(5));
				canvasObj.createLine(ctx, pathLayout, new int[][]{{startX, startY}, {lastPosX, lastPosY}}, lineDefColor, 4);
				lastPosX = startX;			//Storing reference for the last point (x coordinate)
				lastPosY = startY;			//Storing reference for the last point (y coordinate)
				canvasLayout.setEnabled(true);
				int[] listPos = (screenNo == 5) ? placesPos.get(1) : placesPos.get(3);
				if(isInsideRange(startX, listPos[0]) && isInsideRange(startY, listPos[1])){
					animateCompletion();
				}
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {}
	}
}

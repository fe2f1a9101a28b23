/*
 * Builds an interactive map screen where the learner drags a scale over a grid-aligned map, traces
 * road segments between fixed places, reads the measured lengths, and types a total on an
 * on-screen keypad to be checked. The constructor inflates the layout. Then declareParams wires
 * views, listeners and the 660 by 540 scaling ratios, and initRoadPos fills the place points, road
 * rectangles and road adjacency before drawing the places; that order matters because the lists
 * and ratios must exist first. CanvasTouchListener drives the tracing, reading the move or rotate
 * flags set by ScaleTouchListener and sharing the start, end, curRoadPos, createPath and lastPos
 * fields with retOverlapVertexPos and isInsideAdjRoad. The keypad and tool listeners edit the
 * answer, reset the screen, reveal the answer image and call evaluateAns.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l10.t02.sc20;

import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawShape;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

public class CustomView extends MSView {
	
	/**
	 * Selects the question text, answer image and expected answer; evaluateAns indexes its array
	 * by screenNo-2, so only 2, 3 and 4 are valid there.
	 */
	public int screenNo;
	public Context ctx;
	/**
	 * Name of the audio played by the constructor; it is set at the end of declareParams, so it is
	 * null until then.
	 */
	public String mPlayer;
	
	private RelativeLayout rootContainer;
	public RelativeLayout scaleLayout, vertexLayout, pathLayout, canvasLayout;
	public RelativeLayout keypadLayout;
	public DrawShape scaleShape;
	
	public MathsResourceUtil mathUtilObj;
	public CanvasResourceUtil canvasObj;
	/**
	 * placesPos holds scaled {x, y} place points, roadPos holds scaled {left, top, right, bottom}
	 * road rectangles, and roadMap holds one row per roadPos index.
	 */
	public ArrayList<int[]> placesPos, roadPos, roadMap;
	
	/**
	 * Caret index in the answer field, passed to and returned by the keypad helpers; being static,
	 * it is shared by every CustomView instance and reset to 0 in declareParams and resetScreen.
	 */
	public static int cursorPos;
	public String modStr;
	/**
	 * Screen-to-design ratios for the 660 by 540 layout; e.g. a width of 990 from getXYByDp gives
	 * wRatio 1.5, so a design value of 24 becomes 36.
	 */
	public float wRatio, hRatio;
	public int edtTxtStColor, edtTxtHlColor, btnColor;
	public TextView txtVwReset, txtVwShowAns, txtVwAns, txtVwQues;
	public TextView[] keypadTxtVw;
	public EditText editTxtAns;
	/**
	 * Ordered as keys 0 to 9, then the dot; declareParams looks up one TextView per id, and the
	 * default branch of KeypadTouchListener appends that key's text.
	 */
	public int[] keypadTxtIds = {R.id.textViewKey0, R.id.textViewKey1, 
			R.id.textViewKey2, R.id.textViewKey3, R.id.textViewKey4, R.id.textViewKey5, R.id.textViewKey6,
			R.id.textViewKey7, R.id.textViewKey8, R.id.textViewKey9, R.id.textViewKeyDot};
	public ImageView imgVwBkSp, imgVwEnter, imgVwKeypad, imgVwCloseAns, imgVwCheck;
	public RelativeLayout showAnsLayout;
	public LinearLayout scaleGrpLayout;
	public ImageView imgVwScale, imgVwRotIcon;
	public int[] scaleGrpPos;
	
	/**
	 * Touch points snapped down to the grid by CanvasTouchListener; endX and endY are also read by
	 * retOverlapVertexPos to set lastPosX and lastPosY.
	 */
	public int startX, startY, endX, endY, diffX, diffY;
	/**
	 * isScaleMove and isScaleRot are set by ScaleTouchListener and cleared on ACTION_UP.
	 * createPath stays true until the first segment is drawn, switching the start check from the
	 * places to the end of the last segment.
	 */
	public boolean isScaleMove, isScaleRot, createPath;
	/**
	 * wVal24 and hVal76 are the scale group's pivot offset, and wVal12 and hVal12 are about half a
	 * grid cell, used to find cell centres. blckSize is the grid step, and curRoadPos is the
	 * roadPos index the path is on, -1 until a place is matched.
	 */
	public int wVal12, wVal24, hVal12, hVal76, curRoadPos, lastPosX, lastPosY, blckSize;
	public int[] screenDimen;
	public int lineDefColor, lineVertColor;

	/**
	 * screenNo is assigned before declareParams because that method picks the question and answer
	 * image from it. declareParams must run before initRoadPos, which needs wRatio, hRatio and the
	 * lists that declareParams creates.
	 */
	public CustomView(Context context, int sNo) {
		super(context);
		this.ctx = context;
		rootContainer = (RelativeLayout) ((LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE))
			.inflate(R.layout.cbse_g08_s01_l10_t03_sc02, null);	
		this.addView(rootContainer);	
		
		MediaHelper.triggerRedraw(); 
		this.screenNo = sNo;
		
		declareParams();
		initRoadPos();
		
		// Plays mPlayer, which declareParams has just set, then registers cleanup for when the
		// screen is destroyed.
		MediaHelper.playAudio(mPlayer);
		this.disposeMediaPlayer();
	}
	
	/**
	 * Looks up the views, attaches listeners, loads colours, computes the scaling, places the
	 * scale group and draws the scale's outline; Check is left disabled until the keypad's Enter
	 * is used.
	 */
	private void declareParams()
	{
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		
		txtVwReset = (TextView) findViewById(R.id.textViewReset);	
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		txtVwAns = (TextView) findViewById(R.id.textViewAns);
		txtVwQues = (TextView) findViewById(R.id.textViewQues);

		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		pathLayout = (RelativeLayout) findViewById(R.id.pathLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		scaleLayout = (RelativeLayout) findViewById(R.id.scaleLayout);
		scaleGrpLayout = (LinearLayout) findViewById(R.id.scaleGrpLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);

		imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);
		imgVwEnter = (ImageView) findViewById(R.id.imageViewEnter);
		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgVwKeypad = (ImageView) findViewById(R.id.imageViewKeypad);
		imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);

		edtTxtStColor = ctx.getResources().getColor(R.color.l10_et_stcolor);
		edtTxtHlColor = ctx.getResources().getColor(R.color.l10_et_hlcolor);
		btnColor = ctx.getResources().getColor(R.color.l10_btn_color);

		imgVwScale = (ImageView) findViewById(R.id.imageViewScale);
		imgVwRotIcon = (ImageView) findViewById(R.id.imageViewRotIcon);
		imgVwScale.setOnTouchListener(new ScaleTouchListener());
		imgVwRotIcon.setOnTouchListener(new ScaleTouchListener());
		
		editTxtAns = (EditText) findViewById(R.id.editTextAns);
		mathUtilObj.fillRoundRectStroked(editTxtAns, Color.WHITE, btnColor, 2, 4);
		editTxtAns.setOnTouchListener(new EditTextTouchListener());
		editTxtAns.setLongClickable(false);
		cursorPos = 0;

		// Each key gets its own listener instance; all share the same logic and tell keys apart by
		// view id or identity.
		keypadTxtVw = new TextView[keypadTxtIds.length];
		for (int k=0; k<keypadTxtIds.length; k++)
		{
			keypadTxtVw[k] = (TextView) findViewById(keypadTxtIds[k]);
			keypadTxtVw[k].setOnTouchListener(new KeypadTouchListener());
		}

		imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
		imgVwEnter.setOnTouchListener(new KeypadTouchListener());

		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		imgVwCheck.setOnTouchListener(new ToolsTouchListener());
		imgVwKeypad.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		showAnsLayout.setOnTouchListener(new ToolsTouchListener());

		placesPos = new ArrayList<int[]>();
		roadPos = new ArrayList<int[]>();
		roadMap = new ArrayList<int[]>();
		scaleGrpPos = new int[2];
		isScaleMove = false;
		isScaleRot = false;
		createPath = true;
		curRoadPos = -1;
		setViewEnableDisable(imgVwCheck, 0.3f, false);
		lineDefColor = ctx.getResources().getColor(R.color.l10_mapdefline_color);
		lineVertColor = ctx.getResources().getColor(R.color.l10_mapvertex_color);

		String quesData = "";
		// Any screenNo other than 2 or 3 falls through to the third question and answer image.
		quesData = screenNo==2 ? "Hospital and Bakery" : screenNo==3 ? "Temple and Church" : "Club and Restaurant";
		txtVwQues.setText(txtVwQues.getText()+quesData);
		String ansImg = "";
		ansImg = screenNo==2 ? "t3_02_19" : screenNo==3 ? "t3_02_20" : "t3_02_21"; 
		ImageView imgVwShowAns = (ImageView) findViewById(R.id.imageViewShowAns);
		imgVwShowAns.setImageBitmap(MediaHelper.loadImage(ansImg));

		mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, btnColor, 1, 16);
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.TRANSPARENT, btnColor, 1, 16);

		// The ratios map design units of the 660 by 540 layout to the dimensions returned for it,
		// and every later position is multiplied by them.
		screenDimen = MkWidgetUtil.getXYByDp(660, 540);
		wRatio =  screenDimen[0]/660.f;
		hRatio = screenDimen[1]/540.f;

		wVal12 = (int) (12*wRatio);
		hVal12 = (int) (12*hRatio);
		wVal24 = (int) (24*wRatio);
		hVal76 = (int) (76*hRatio);
		// The pivot at (wVal24, hVal76) is the same point that retOverlapVertexPos and the
		// rotation anchor read, so rotating keeps that point fixed while the rest of the scale
		// turns.
		scaleGrpLayout.setPivotX(wVal24);
		scaleGrpLayout.setPivotY(hVal76);
		blckSize = (int) (24*wRatio);
		scaleGrpLayout.setRotation(0);
		// Starting position of the scale group; resetScreen restores the same values.
		scaleGrpLayout.setX(348*wRatio);
		scaleGrpLayout.setY(392*hRatio);

		ImageView imgBg = (ImageView) findViewById(R.id.imageViewBg);
		imgBg.setLayoutParams(new RelativeLayout.LayoutParams((int) (660*wRatio), (int) (540*hRatio)));
		Bitmap bgBitmap = MediaHelper.loadImage("t3_02_01");
		imgBg.setImageBitmap(bgBitmap);
		canvasLayout.setLayoutParams(new RelativeLayout.LayoutParams((int) (660*wRatio), (int) (540*hRatio)));
		pathLayout.setLayoutParams(new RelativeLayout.LayoutParams((int) (660*wRatio), (int) (540*hRatio)));
		vertexLayout.setLayoutParams(new RelativeLayout.LayoutParams((int) (660*wRatio), (int) (540*hRatio)));

		// Draws the scale's 287 by 71 outline inside scaleLayout, starting one pixel in from the
		// top-left corner.
		scaleShape = canvasObj.createAndReturnStrokeShape(ctx, scaleLayout, new Integer[][]{{1, 1}, {(int)(287*wRatio), 1}, {(int)(287*wRatio), (int)(71*hRatio)}, {1, (int)(71*hRatio)}}, Color.parseColor("#383838"), 1);
	
		mPlayer = "cbse_g08_s01_l10_t03_sc02";
	}

	/**
	 * Fills the six places, seventeen road rectangles and seventeen adjacency rows, then draws the
	 * places plus the scale marker.
	 */
	private void initRoadPos()
	{
		// Each design point is scaled through returnIntArr with wRatio and hRatio; list order
		// gives the place index used by retRoadPos.
		placesPos.add(mathUtilObj.returnIntArr(new int[]{36, 300}, wRatio, hRatio));
		placesPos.add(mathUtilObj.returnIntArr(new int[]{108, 492}, wRatio, hRatio));
		placesPos.add(mathUtilObj.returnIntArr(new int[]{396, 36}, wRatio, hRatio));
		placesPos.add(mathUtilObj.returnIntArr(new int[]{132, 60}, wRatio, hRatio));
		placesPos.add(mathUtilObj.returnIntArr(new int[]{396, 228}, wRatio, hRatio));
		placesPos.add(mathUtilObj.returnIntArr(new int[]{444, 444}, wRatio, hRatio));

		// Each rectangle is 24 design units thick in one direction, so it covers one grid-wide
		// road; e.g. road 5 spans the full width from y 288 to 312.
		roadPos.add(mathUtilObj.returnIntArr(new int[]{96, 408, 120, 528}, wRatio, hRatio));
		roadPos.add(mathUtilObj.returnIntArr(new int[]{96, 408, 168, 432}, wRatio, hRatio));
		roadPos.add(mathUtilObj.returnIntArr(new int[]{144, 360, 168, 432}, wRatio, hRatio));
		roadPos.add(mathUtilObj.returnIntArr(new int[]{120, 360, 168, 384}, wRatio, hRatio));
		roadPos.add(mathUtilObj.returnIntArr(new int[]{120, 0, 144, 384}, wRatio, hRatio));
		roadPos.add(mathUtilObj.returnIntArr(new int[]{0, 288, 648, 312}, wRatio, hRatio));
		roadPos.add(mathUtilObj.returnIntArr(new int[]{120, 144, 648, 168}, wRatio, hRatio));
		roadPos.add(mathUtilObj.returnIntArr(new int[]{384, 0, 408, 384}, wRatio, hRatio));
		roadPos.add(mathUtilObj.returnIntArr(new int[]{384, 360, 456, 384}, wRatio, hRatio));
		roadPos.add(mathUtilObj.returnIntArr(new int[]{432, 360, 456, 528}, wRatio, hRatio));
		roadPos.add(mathUtilObj.returnIntArr(new int[]{504, 144, 528, 216}, wRatio, hRatio));
		roadPos.add(mathUtilObj.returnIntArr(new int[]{504, 192, 576, 216}, wRatio, hRatio));
		roadPos.add(mathUtilObj.returnIntArr(new int[]{552, 192, 576, 264}, wRatio, hRatio));
		roadPos.add(mathUtilObj.returnIntArr(new int[]{528, 240, 624, 264}, wRatio, hRatio));
		roadPos.add(mathUtilObj.returnIntArr(new int[]{528, 240, 552, 312}, wRatio, hRatio));
		roadPos.add(mathUtilObj.returnIntArr(new int[]{600, 240, 624, 456}, wRatio, hRatio));
		roadPos.add(mathUtilObj.returnIntArr(new int[]{600, 432, 648, 456}, wRatio, hRatio));

		// for each road, the indices of the roads that may follow it
		roadMap.add(new int[]{1, 0});
		// Every row ends with the road's own index, so isInsideAdjRoad tries the neighbours first
		// and keeps the current road only when no neighbour contains the point.
		roadMap.add(new int[]{0, 2, 1});
		roadMap.add(new int[]{1, 3, 2});
		roadMap.add(new int[]{2, 4, 3});
		roadMap.add(new int[]{3, 5, 4});
		roadMap.add(new int[]{4, 7, 14, 15, 5});
		roadMap.add(new int[]{4, 7, 10, 6});
		roadMap.add(new int[]{5, 6, 8, 7});
		roadMap.add(new int[]{7, 9, 8});
		roadMap.add(new int[]{8, 9});
		roadMap.add(new int[]{6, 11, 10});
		roadMap.add(new int[]{10, 12, 11});
		roadMap.add(new int[]{11, 13, 14, 12});
		roadMap.add(new int[]{12, 14, 15, 13});
		roadMap.add(new int[]{5, 13, 14});
		roadMap.add(new int[]{5, 13, 16, 15});
		roadMap.add(new int[]{15, 16});

		dispPath(true);
	}

	/**
	 * True when both coordinates are less than 6 pixels from the target; e.g. with x1 at 100, x
	 * from 95 to 105 passes and 94 fails.
	 */
	private boolean isInsideRange(int x, int y, int x1, int y1)
	{
		return (x==x1 || ((x>x1-6) && (x<x1+6))) && (y==y1 || ((y>y1-6) && (y<y1+6)));
	}
	
	/**
	 * One-axis form of the same 6-pixel test, used to require that a segment is horizontal or
	 * vertical.
	 */
	private boolean isInsideRange(int x, int y)
	{
		return (x==y || ((x>y-6) && (x<y+6)));
	}
	
	/**
	 * Draws a white vertex at every place. With add true it also puts the red marker inside
	 * scaleLayout, which resetScreen does not clear, so reset passes false to avoid a second
	 * marker.
	 */
	private void dispPath(boolean add)
	{
		for (int i=0; i<placesPos.size(); i++)
			canvasObj.createVertex(ctx, vertexLayout, Color.WHITE, Color.parseColor("#383838"), placesPos.get(i), MkWidgetUtil.getDpAsPerResolutionX(6));
		
		if (add)
			canvasObj.createVertex(ctx, scaleLayout, -2, Color.RED, new int[]{wVal24, (int) (28*hRatio)}, MkWidgetUtil.getDpAsPerResolutionX(4));	
	}
	
	/**
	 * Adds a length label near the midpoint of a drawn segment. The offset is +6 on an axis where
	 * both ends share that coordinate and -6 otherwise. E.g. a horizontal segment gets xOff -6 and
	 * yOff 6, placing the label left of and below the midpoint in scaled units.
	 */
	private void insertText(int[] fromPos, int[] toPos)
	{
		int[] mid = mathUtilObj.retMidPt(fromPos, toPos);
		int xOff = fromPos[0]==toPos[0] ? 6 : -6;
		int yOff = fromPos[1]==toPos[1] ? 6 : -6;

		LinearLayout.LayoutParams linLay = new LinearLayout.LayoutParams((int) (36*wRatio), (int) (24*hRatio));
		linLay.gravity = Gravity.CENTER;
		TextView txtVw = new TextView(ctx);
		txtVw.setGravity(Gravity.CENTER);
		// Passing blckSize*2 makes one unit of length equal to two grid cells.
		txtVw.setText(returnLength(fromPos[0], toPos[0], fromPos[1], toPos[1], blckSize*2));
		txtVw.setTextColor(Color.WHITE);
		MediaHelper.setTextSizeDp(txtVw, 16);
		pathLayout.addView(txtVw, linLay);
		txtVw.setX(mid[0]+xOff*wRatio);
		txtVw.setY(mid[1]+yOff*hRatio);
		mathUtilObj.fillRoundRectBgColor(txtVw, Color.parseColor("#D81B60"), 4);

	}
	
	/**
	 * Divides the Euclidean distance by blckVal, rounds to half units and formats the result. E.g.
	 * a 48-pixel segment with blckVal 48 gives 1.0 and prints "1.0"; 10.5 uses three significant
	 * digits, which keeps "10.5". The %n appends a line separator to the label text.
	 */
	private String returnLength(int x1, int x2, int y1, int y2, int blckVal)
	{
		int a = x2-x1;
		int b = y2-y1;
		
		float length = roundOffFloat(((float)Math.sqrt((a*a)+(b*b))/blckVal));
		return length>=10 ? String.format("%.3g%n", length) : String.format("%.2g%n", length);
	}
	
	/**
	 * Rounds to the nearest half by the fractional part: below 0.3 is dropped, 0.3 up to 0.7
	 * becomes .5, and 0.7 or more rounds up. E.g. 2.2 gives 2.0, 2.4 gives 2.5 and 2.8 gives 3.0;
	 * the lengths passed in are never negative.
	 */
	private float roundOffFloat(float val)
	{
		int val1 = (int) val;
		float val2 = val-val1;
		float retVal = val2>=0 && val2<0.3f ? 0 : (val2>=0.3f && val2<0.7f ? 0.5f : 1f);
		
		return val1+retVal;
	}
	
	/**
	 * Compares the typed value with the expected total for the screen; an empty or unparsable
	 * entry becomes -1 and so always counts as wrong.
	 */
	private void evaluateAns()
	{
		float[] correctVal = new float[]{7.5f, 10.0f, 5.5f};
		String userAns = editTxtAns.getText().toString();
		float ans;
		try {
			ans = (userAns.equals("")) ? -1 : Float.parseFloat(userAns);
		} catch (NumberFormatException e) {
			ans = -1;
		}
		// Exact float comparison holds for entries such as "7.5", and "7.50" parses to the same
		// float.
		boolean bool = (ans==correctVal[screenNo-2]) ? true : false;
		int resColor = ctx.getResources().getColor(bool ? R.color.l10_pageno_right : R.color.l10_pageno_wrong);
		String feedText = (ans==correctVal[screenNo-2]) ? "Well Done!" : "That is incorrect!\nTry again.";
		editTxtAns.setTextColor(resColor);
		txtVwAns.setTextColor(resColor);
		txtVwAns.setText(feedText);
		// Check is disabled after every attempt and only re-enabled by the keypad's Enter, so the
		// answer must be confirmed again before another check.
		setViewEnableDisable(imgVwCheck, 0.3f, false);
		// A correct answer locks the field, the keypad button, the scale and the canvas, and hides
		// the scale until resetScreen re-enables them.
		if (bool)
		{
			setViewEnableDisable(imgVwKeypad, 0.3f, false);
			setViewEnableDisable(editTxtAns, 0.5f, false);
			imgVwScale.setEnabled(false);
			imgVwRotIcon.setEnabled(false);
			canvasLayout.setEnabled(false);
			scaleGrpLayout.setVisibility(View.INVISIBLE);
			if (keypadLayout.getVisibility()==View.VISIBLE)
				AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
		}
	}
	
	/**
	 * Clears drawn segments and labels, redraws the places and returns to start-at-a-place mode.
	 * It also restores the answer field, keypad, Check button and scale to their starting state.
	 */
	private void resetScreen()
	{
		vertexLayout.removeAllViews();
		pathLayout.removeAllViews();
		dispPath(false);
		createPath = true;
	
		cursorPos = 0;
		mathUtilObj.fillRoundRectStroked(editTxtAns, Color.WHITE, edtTxtStColor, 2, 4);
		editTxtAns.setText("");
		txtVwAns.setText("");
		editTxtAns.setTextColor(ctx.getResources().getColor(R.color.l10_text_color));
		setViewEnableDisable(imgVwKeypad, 1f, true);
		setViewEnableDisable(editTxtAns, 1f, true);
		if (keypadLayout.getVisibility()==View.VISIBLE)
			AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
		
		scaleGrpLayout.setRotation(0);
		scaleGrpLayout.setX(348*wRatio);
		scaleGrpLayout.setY(392*hRatio);
		imgVwScale.setEnabled(true);
		imgVwRotIcon.setEnabled(true);
		canvasLayout.setEnabled(true);
		scaleGrpLayout.setVisibility(View.VISIBLE);
		setViewEnableDisable(imgVwCheck, 0.3f, false);
	}
	
	/**
	 * Returns the scale's pivot point in canvas coordinates when it is within 6 pixels of a valid
	 * start, or null. In createPath mode any place qualifies, and a match also sets curRoadPos and
	 * the chain end. Otherwise the pivot must sit at lastPosX, lastPosY, the end of the previous
	 * segment.
	 */
	private int[] retOverlapVertexPos()
	{
		int checkX = (int) (scaleGrpLayout.getX()+wVal24);
		int checkY = (int) (scaleGrpLayout.getY()+hVal76);
			
		if (createPath)
		{
			for (int i=0; i<placesPos.size(); i++)
			{
				if (isInsideRange(checkX, checkY, placesPos.get(i)[0], placesPos.get(i)[1]))
				{
					curRoadPos = retRoadPos(i);
					// endX and endY here are the snapped ACTION_UP coordinates set just before
					// this call.
					lastPosX = endX+wVal12;
					lastPosY = endY+hVal12;
					return new int[]{checkX, checkY};
				}
			}
		}
		else
		{
			if (isInsideRange(checkX, checkY, lastPosX, lastPosY))
				return new int[]{checkX, checkY};
		}
		
		return null;
	}
	
	/**
	 * Maps a place index to the road it lies on; e.g. place 1 at (108, 492) is inside road 0,
	 * which spans x 96 to 120 and y 408 to 528. Indices outside 0 to 5 give -1.
	 */
	private int retRoadPos(int i)
	{
		int retVal = -1;
		switch (i) 
		{
			case 0:	retVal = 5;	break;
			case 1:	retVal = 0;	break;
	      	case 2:	retVal = 7;	break;
	      	case 3:	retVal = 4;	break;
	      	case 4:	retVal = 7;	break;
	      	case 5:	retVal = 9;	break;
			default: break;
		}
		return retVal;
	}
	
	/**
	 * Tests the point against each road listed for curRoadPos, strictly inside the rectangle, and
	 * on the first hit moves curRoadPos to that road. curRoadPos is valid here because the call is
	 * only reached after retOverlapVertexPos returns non-null. Since it runs before the other
	 * conditions in CanvasTouchListener, curRoadPos can advance even when those conditions fail.
	 */
	private boolean isInsideAdjRoad(int posX, int posY)
	{
		int[] srPos = roadMap.get(curRoadPos);
		for (int i=0; i<srPos.length; i++)
		{
			int[] adjPos = roadPos.get(srPos[i]);
			if (posX>adjPos[0] && posX<adjPos[2] && posY>adjPos[1] && posY<adjPos[3])
			{
				curRoadPos = srPos[i];
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Dims and enables or disables a view in one step.
	 */
	private void setViewEnableDisable(View view, float alpha, boolean bool)
	{
		view.setAlpha(alpha);
		view.setEnabled(bool);
	}
	
	public class EditTextTouchListener implements OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Hides the soft keyboard on press so that digits come only from the custom keypad. On
			// release it records the caret as cursorPos and shows the keypad if it is hidden.
			// Returning true consumes every touch on the field.
			int action = event.getAction();
			switch (action)
			{
				case MotionEvent.ACTION_DOWN:
					v.requestFocus();
					InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					mathUtilObj.fillRoundRectStroked(v, Color.WHITE, edtTxtHlColor, 2, 4);
					break;
					
				case MotionEvent.ACTION_UP:
					mathUtilObj.fillRoundRectStroked(v, Color.WHITE, edtTxtStColor, 2, 4);
					cursorPos = ((EditText)v).getSelectionStart();
					if (keypadLayout.getVisibility()==View.INVISIBLE)
						AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
					modStr = editTxtAns.getText().toString();
					break;
			}
			return true;
		}	
	}
	
	/**
	 * Swaps key backgrounds on press and release and acts only on release: backspace deletes at
	 * cursorPos, Enter hides the keypad and enables Check, and any other key appends its text.
	 */
	public class KeypadTouchListener implements OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction()==MotionEvent.ACTION_DOWN)
			{
				String path = v==imgVwEnter ? "t3_02_12" : "t3_02_10";
				v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(path)));
				txtVwAns.setText("");
				editTxtAns.setTextColor(ctx.getResources().getColor(R.color.l10_text_color));
			}
			else if (event.getAction()==MotionEvent.ACTION_UP)
			{	
				String path = v==imgVwEnter ? "t3_02_11" : "t3_02_09";
				v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(path)));
				switch (v.getId()) 
				{
					case R.id.imageViewBckSp:
						cursorPos = mathUtilObj.delText(editTxtAns, cursorPos);
					break;
					
					case R.id.imageViewEnter:
						AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
						setViewEnableDisable(imgVwCheck, 1f, true);
					// Returns before modStr is updated, since Enter does not change the text.
					return true;
					
					default:
						String curStr = editTxtAns.getText().toString();
						// Caps the entry at three characters without a dot, or four with one; e.g.
						// "123" blocks even a dot, while "12.5" is full.
						int lenVal = curStr.contains(".") ? 4 : 3;
						if (curStr.length()>=lenVal) return true;
						cursorPos = mathUtilObj.appendText(editTxtAns, ((TextView)v).getText().toString(), cursorPos);
					break;
				}
				modStr = editTxtAns.getText().toString();
			}
			return true;
		}	
	}
	
	public class ToolsTouchListener implements OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction()==MotionEvent.ACTION_DOWN)
			{
				switch (v.getId()) 
				{
					case R.id.imageViewKeypad:
						imgVwKeypad.setImageBitmap(MediaHelper.loadImage("t3_02_05"));
					break;
					
					case R.id.textViewReset:
						mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT, btnColor, 2, 16);
					break;
					
					case R.id.textViewShowAns:
						mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT, btnColor, 2, 16);
					break;
					
					case R.id.imageViewCheck:
						imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
					break;
					
					case R.id.imageViewCloseAns:
						imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_05_16"));
					break;
					
					default: break;
				}
			}
			else if (event.getAction()==MotionEvent.ACTION_UP)
			{
				switch (v.getId()) 
				{
					case R.id.imageViewKeypad:
						imgVwKeypad.setImageBitmap(MediaHelper.loadImage("t3_02_04"));
						if (keypadLayout.getVisibility()==View.INVISIBLE)
							AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
						else
							AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
					break;
					
					case R.id.textViewReset:
						mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT, btnColor, 1, 16);
						resetScreen();
					break;
					
					case R.id.textViewShowAns:
						mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT, btnColor, 1, 16);
						// Showing the answer disables its own button and enables the close button;
						// the close case reverses both.
						AnimResourceUtil.scaleFadeView(showAnsLayout, 480, 270, 0, 1, 300);
						txtVwShowAns.setEnabled(false);
						imgVwCloseAns.setEnabled(true);
					break;
					
					case R.id.imageViewCheck:
						imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
						evaluateAns();
					break;
					
					case R.id.imageViewCloseAns:
						imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_05_15"));
						AnimResourceUtil.scaleFadeView(showAnsLayout, 480, 270, 1, 0, 300);
						txtVwShowAns.setEnabled(true);
						imgVwCloseAns.setEnabled(false);
					break;
					
					default: break;
				}
			}
			return true;
		}	
	}
	
	public class ScaleTouchListener implements OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Sets one mode flag from the touched view and returns false, leaving the touch
			// unconsumed so it can be handled further up, where CanvasTouchListener reads the
			// flags.
			isScaleMove = false;
			isScaleRot = false;
			if (v==imgVwRotIcon)
				isScaleRot = true;
			else if (v==imgVwScale)
				isScaleMove = true;

			return false;
		}
	}
	
	public class CanvasTouchListener implements OnTouchListener
	{
		/**
		 * Drives dragging, rotating and segment drawing. ACTION_DOWN snaps the start to the grid,
		 * e.g. x 61 with blckSize 24 becomes 48, and stores the scale's position when moving.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			switch (action)
			{
				case MotionEvent.ACTION_DOWN:
					startX = (int) event.getX();
					startY = (int) event.getY();
					startX = startX - startX%blckSize;
					startY = startY - startY%blckSize;
					
					if (isScaleMove)
					{
						scaleGrpPos[0] = (int) scaleGrpLayout.getX();
						scaleGrpPos[1] = (int) scaleGrpLayout.getY();
					}
					break;
					
				case MotionEvent.ACTION_MOVE:
					endX = (int) event.getX();
					endY = (int) event.getY();
					// In rotate mode the end point is not snapped (modulo 1), so the angle follows
					// the finger smoothly before its own snap.
					endX = endX - endX%(isScaleRot ? 1 : blckSize);
					endY = endY - endY%(isScaleRot ? 1 : blckSize);
					
					diffX = endX - startX;
					diffY = endY - startY;
					if (isScaleMove)
					{
						// The scale moves by whole grid steps, because both points are snapped.
						scaleGrpLayout.setX(scaleGrpPos[0]+diffX);
						scaleGrpLayout.setY(scaleGrpPos[1]+diffY);
					}
					if (isScaleRot)
					{
						int anchorPtX = (int) (scaleGrpLayout.getX()+24*wRatio);
						int anchorPtY = (int) (scaleGrpLayout.getY()+76*hRatio);
						// The anchor is the pivot point, and 40 is added to the angle from
						// returnAngle. Java's % keeps the sign, so 57 gives temp 97 and angle 90,
						// while a temp of -13 gives -10.
						int temp = mathUtilObj.returnAngle(anchorPtX, anchorPtY, endX, endY)+40;
						// snap the rotation to steps of 10 degrees
						int angle = temp-temp%10;
						scaleGrpLayout.setRotation(angle);
					}
					break;
				
				case MotionEvent.ACTION_UP:
					if (isScaleMove)
					{
						isScaleMove = false;
						endX = (int) event.getX();
						endY = (int) event.getY();
						endX = endX - endX%blckSize;
						endY = endY - endY%blckSize;
						
						diffX = endX - startX;
						diffY = endY - startY;
						int[] placesPos =  retOverlapVertexPos();
						// A segment is added only when the release lands in the grid cell where
						// the touch began and the pivot is at a valid start; toPos is that cell's
						// centre.
						if (placesPos!=null && diffX==0 && diffY==0)
						{
							int[] toPos = new int[]{endX+wVal12, endY+hVal12};
							// The end must lie on a road adjacent to the current one and line up
							// with the start within 6 pixels on one axis, which keeps segments
							// horizontal or vertical.
							if (isInsideAdjRoad(toPos[0], toPos[1]) && Math.abs(diffX)<=blckSize && Math.abs(diffY)<=blckSize && (isInsideRange(placesPos[0], toPos[0]) || isInsideRange(placesPos[1], toPos[1])))
							{
								// After the first segment, later segments must start from
								// lastPosX, lastPosY, the centre stored below.
								createPath = false;
								canvasObj.createLine(ctx, pathLayout, new int[][]{placesPos, toPos}, lineDefColor, MkWidgetUtil.getDpAsPerResolutionX(4));
								canvasObj.createVertex(ctx, vertexLayout, -2, lineVertColor, toPos, MkWidgetUtil.getDpAsPerResolutionX(5));
								insertText(placesPos, toPos);
								lastPosX = endX+wVal12;
								lastPosY = endY+hVal12;
							}
						}
					}
					if (isScaleRot)
					{
						isScaleRot = false;
					}
					break;
			}
			return true;
		}	
	}
	
	/**
	 * Registers a destroy callback that calls disposeAll and then releases the main player.
	 */
	private void disposeMediaPlayer(){
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
}

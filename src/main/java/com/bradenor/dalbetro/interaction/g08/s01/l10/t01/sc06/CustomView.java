/*
 * An exercise screen in which one of three shape cards opens an overlay with the shape picture,
 * three arrows and a grid of six option tiles in three pairs. For each pair the learner picks one
 * tile, then taps check to compare the picks with the expected answers for that shape. The
 * constructor inflates the layout, and declareParams wires views, colours and listeners and starts
 * the screen audio. gridItemTouchListener sets pageNo and calls loadShapeLayout, which places the
 * images and clears the grid through resetGrid. ToolsTouchListener records picks into viewSelArr,
 * and evaluateResp writes respArr and isRespVisib, which later tile presses read back.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l10.t01.sc06;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView{
	
	private RelativeLayout rootContainer;
	public RelativeLayout contentLayout,shapeLayout,showAnsLayout;
	public RelativeLayout[] layoutBoxArr,shapeVwArr;
	public Context ctx;
	public TextView txtVwReset,txtVwShowAns;
	public TextView[] txtVwHeaderArr;
	public ImageView imgVwShape, imgVwCheck, imgVwCloseShape, imgVwAns,imgVwCloseAns;
	public ImageView[] imgVwBoxArr,imgVwResp,imgVwArrowArr;
	
	public int vwNameColor,btnColor,tileDownColor,tileUpColor,tileDefColor,rightPageColor,pageNo,wrongPageColor;
	public int gridTileColor,gridTileTapColor;
	/**
	 * viewSelArr holds one entry per tile pair: -1 when nothing is picked, 0 for the first tile of
	 * the pair, 1 for the second. respArr holds 1 for a pair that matched at the last check and 0
	 * otherwise.
	 */
	public int[] respArr, viewSelArr;
	/**
	 * ansArrView is indexed [pageNo][pair], and each value is the viewSelArr entry that counts as
	 * correct for that shape.
	 */
	public int[][] ansArrView, respArrView;
	/**
	 * Set by evaluateResp and cleared by the next tile press, so wrong marks are hidden only once
	 * per check.
	 */
	public boolean isRespVisib;
	
	public MathsResourceUtil mathUtilObj;
	public String[] imgRes = { "t1_06_01", "t1_06_02", "t1_06_03" };
	public String[]ansImgRes={"t1_06_27","t1_06_29","t1_06_28"};
	
	/**
	 * Width and height of each shape image by pageNo; replaced in declareParams by the result of
	 * mathUtilObj.returnIntArr before loadShapeLayout reads it.
	 */
	public int[][] imgResDimen ={{148,247},{204,186},{249,144}};
	/**
	 * Rows are chosen by pageNo and columns follow imgVwBoxArr order, so columns 0–1, 2–3 and 4–5
	 * fill the three tile pairs.
	 */
	public String[][] optionsImgArr = {
			{"t1_06_04","t1_06_07","t1_06_08","t1_06_05","t1_06_06","t1_06_09"},
			{"t1_06_21","t1_06_18","t1_06_20","t1_06_17","t1_06_16","t1_06_19"},
			{"t1_06_13","t1_06_10","t1_06_11","t1_06_14","t1_06_15","t1_06_12"}
	};
	

	public CustomView(Context context) {
		super(context);

		this.ctx = context;

		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s01_l10_t01_sc06, null);
		this.addView(rootContainer);
		
		// The layout must be added before declareParams, because its findViewById lookups search
		// this view's children and would find nothing otherwise.
		MediaHelper.triggerRedraw();
		
		declareParams();
		disposeMediaPlayer();
	}
	/**
	 * Registers a destroy callback with MediaHelper so that disposeAll runs and the main player is
	 * released when the screen goes away.
	 */
	private void disposeMediaPlayer() {
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {

					@Override
					public void onScreenDestroy() {
						disposeAll();

						MediaHelper.releaseMainPlayer();
					}
				});
	}
	private void declareParams() {
		mathUtilObj = MathsResourceUtil.getInstance();
		contentLayout=(RelativeLayout)findViewById(R.id.contentLayout);
		
		int[] layoutBoxIdArr = { R.id.layoutBox1, R.id.layoutBox2, R.id.layoutBox3, R.id.layoutBox4, R.id.layoutBox5, R.id.layoutBox6 };
		layoutBoxArr = new RelativeLayout[6];
		int lenLayoutBox = layoutBoxIdArr.length;
		// Each tile gets its own ToolsTouchListener, which keeps no state and dispatches only on
		// the view id.
		for (int vwInc = 0; vwInc < lenLayoutBox; vwInc++) {
			layoutBoxArr[vwInc] = (RelativeLayout) findViewById(layoutBoxIdArr[vwInc]);
			layoutBoxArr[vwInc].setOnTouchListener(new ToolsTouchListener());
		}
		
		shapeLayout=(RelativeLayout)findViewById(R.id.shapeLayout);
		showAnsLayout=(RelativeLayout)findViewById(R.id.showAnsLayout);
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		
	imgVwAns=(ImageView)findViewById(R.id.imageViewAns);
		imgVwShape = (ImageView) findViewById(R.id.imageViewShape);		
		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgVwCloseShape =(ImageView)findViewById(R.id.imageViewCloseShape);
		
		imgVwCloseAns=(ImageView)findViewById(R.id.imageViewCloseAns);
		
		int[] respArrIdArr = { R.id.imageViewResp1, R.id.imageViewResp2,
				R.id.imageViewResp3 };
		int[] textViewArrIdArr={R.id.textViewView1,R.id.textViewView2,R.id.textViewView3};
		int[] arrowIdArr={R.id.imageViewArrow1,R.id.imageViewArrow2,R.id.imageViewArrow3};
		
		imgVwResp = new ImageView[3];
		viewSelArr = new int[3];
		txtVwHeaderArr = new TextView[3];
		imgVwArrowArr=new ImageView[3];
		int lenimgVwInfogr = imgVwResp.length;
		for (int vwInc = 0; vwInc < lenimgVwInfogr; vwInc++) {
			imgVwResp[vwInc] = (ImageView) findViewById(respArrIdArr[vwInc]);
			txtVwHeaderArr[vwInc] = (TextView) findViewById(textViewArrIdArr[vwInc]);
			// -1 never equals an expected 0 or 1, so a pair left unpicked is always marked wrong
			// at check time.
			viewSelArr[vwInc] = -1;
			imgVwArrowArr[vwInc]=(ImageView)findViewById(arrowIdArr[vwInc]);
		}
		
		int[] shapeIdArr={R.id.layoutShape1, R.id.layoutShape2,R.id.layoutShape3 };
		shapeVwArr=new RelativeLayout[3];
		for(int shapeInc=0;shapeInc<shapeVwArr.length;shapeInc++){
			shapeVwArr[shapeInc]=(RelativeLayout) findViewById(shapeIdArr[shapeInc]);
			shapeVwArr[shapeInc].setOnTouchListener(new gridItemTouchListener());
			// White fill with a grey stroke is the idle card style; the press tint at ACTION_DOWN
			// is undone when loadShapeLayout redraws the chosen card in this style.
			mathUtilObj.fillRoundRectStroked(shapeVwArr[shapeInc],  Color.WHITE, Color.parseColor("#E0E0E0"), 1, 1);
		}
		
		int[] boxImgArr= {R.id.imageViewBox1,R.id.imageViewBox2,R.id.imageViewBox3,R.id.imageViewBox4, R.id.imageViewBox5, R.id.imageViewBox6};
		imgVwBoxArr=new ImageView[6];
		for(int i=0;i<imgVwBoxArr.length;i++){
			imgVwBoxArr[i]=(ImageView)findViewById(boxImgArr[i]);
		}

		rightPageColor = ctx.getResources().getColor(R.color.l10_pageno_right);
		wrongPageColor = ctx.getResources().getColor(R.color.l10_pageno_wrong);
		btnColor = ctx.getResources().getColor(R.color.l10_btn_color);
		gridTileColor = ctx.getResources().getColor(R.color.l10_gridtile_color);
		gridTileTapColor = Color.parseColor("#BBDEFB");
		vwNameColor = Color.parseColor("#536DFE");
		tileDownColor = Color.parseColor("#42A5F5");
		tileUpColor = Color.parseColor("#DBDBDB");
		tileDefColor = Color.parseColor("#EEEEEE");
		
		for(int i=0;i<txtVwHeaderArr.length;i++)
		mathUtilObj.fillRoundRectBgColor(txtVwHeaderArr[i], vwNameColor, 16);		
			
		mathUtilObj.fillRoundRectStroked(txtVwReset, Color.WHITE,btnColor, 1, 16);
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.WHITE,btnColor, 1, 16);
		
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		imgVwCheck.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseShape.setOnTouchListener(new ToolsTouchListener());
		
		imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		shapeLayout.setOnTouchListener(new ToolsTouchListener());
		showAnsLayout.setOnTouchListener(new ToolsTouchListener());
		pageNo=0;

		respArr = new int[3];
		isRespVisib = false;
		// For shape 0 the expected picks are layoutBox1 (pair 0, value 0), layoutBox4 (pair 1,
		// value 1) and layoutBox5 (pair 2, value 0).
		ansArrView = new int[][]{{0,1,0},{1,1,0},{1,0,1}};
		respArrView = new int[][]{{0,0,0},{0,0,0},{0,0,0}};
		
		// Converted once here, so loadShapeLayout must not convert it again.
		imgResDimen=mathUtilObj.returnIntArr(imgResDimen);
		MediaHelper.playAudio("cbse_g08_s01_l10_t01_sc06");
	}
	public class ToolsTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// ACTION_DOWN only gives pressed feedback, and the action itself happens on ACTION_UP.
			// Returning true below consumes the gesture so that ACTION_UP is delivered to this
			// listener.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
		
				switch (v.getId()) {

				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
					
					break;
				case R.id.textViewReset:
					mathUtilObj.fillRoundRectStroked(txtVwReset, Color.WHITE,btnColor, 2, 16);
				
					break;
					
				case R.id.textViewShowAns:
					mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.WHITE,btnColor, 2, 16);
					break;

				// Pressing a tile highlights it and resets its partner to the default colour, so
				// only one tile per pair looks chosen. If check results are showing, marks and
				// header colours are cleared for wrong pairs only, while correct pairs keep their
				// tick.
				case R.id.layoutBox1:
					layoutBoxArr[0].setBackgroundColor(tileDownColor);
					layoutBoxArr[1].setBackgroundColor(tileDefColor);
					
					if (isRespVisib) {
						for (int vwInc = 0; vwInc < respArr.length; vwInc++) {
							if (respArr[vwInc] != 1) {
								imgVwResp[vwInc].setVisibility(View.INVISIBLE);
							     mathUtilObj.fillRoundRectBgColor(txtVwHeaderArr[vwInc], vwNameColor, 16);
								
							}
						}
						
						isRespVisib = false;
					}
					
					
					break;
					
				case R.id.layoutBox2:
					layoutBoxArr[1].setBackgroundColor(tileDownColor);
					layoutBoxArr[0].setBackgroundColor(tileDefColor);
					
					if (isRespVisib) {
						for (int vwInc = 0; vwInc < respArr.length; vwInc++) {
							if (respArr[vwInc] != 1) {
								imgVwResp[vwInc].setVisibility(View.INVISIBLE);
							     mathUtilObj.fillRoundRectBgColor(txtVwHeaderArr[vwInc], vwNameColor, 16);
								
							}
						}
						
						isRespVisib = false;
					}
					
					
					break;
				case R.id.layoutBox3:
					layoutBoxArr[2].setBackgroundColor(tileDownColor);
					layoutBoxArr[3].setBackgroundColor(tileDefColor);
					
					if (isRespVisib) {
						for (int vwInc = 0; vwInc < respArr.length; vwInc++) {
							if (respArr[vwInc] != 1) {
								imgVwResp[vwInc].setVisibility(View.INVISIBLE);
							     mathUtilObj.fillRoundRectBgColor(txtVwHeaderArr[vwInc], vwNameColor, 16);
								
							}
						}
						
						isRespVisib = false;
					}
					
					break;
					
				case R.id.layoutBox4:
					layoutBoxArr[3].setBackgroundColor(tileDownColor);
					layoutBoxArr[2].setBackgroundColor(tileDefColor);
					
					if (isRespVisib) {
						for (int vwInc = 0; vwInc < respArr.length; vwInc++) {
							if (respArr[vwInc] != 1) {
								imgVwResp[vwInc].setVisibility(View.INVISIBLE);
							     mathUtilObj.fillRoundRectBgColor(txtVwHeaderArr[vwInc], vwNameColor, 16);
								
							}
						}
						
						isRespVisib = false;
					}
					
					break;
					
				case R.id.layoutBox5:
					layoutBoxArr[4].setBackgroundColor(tileDownColor);
					layoutBoxArr[5].setBackgroundColor(tileDefColor);
					
					if (isRespVisib) {
						for (int vwInc = 0; vwInc < respArr.length; vwInc++) {
							if (respArr[vwInc] != 1) {
								imgVwResp[vwInc].setVisibility(View.INVISIBLE);
							     mathUtilObj.fillRoundRectBgColor(txtVwHeaderArr[vwInc], vwNameColor, 16);		
								
							}
						}
						
						isRespVisib = false;
					}
					
					break;
					
				case R.id.layoutBox6:
					layoutBoxArr[5].setBackgroundColor(tileDownColor);
					layoutBoxArr[4].setBackgroundColor(tileDefColor);
					
					if (isRespVisib) {
						for (int vwInc = 0; vwInc < respArr.length; vwInc++) {
							if (respArr[vwInc] != 1) {
								imgVwResp[vwInc].setVisibility(View.INVISIBLE);
							     mathUtilObj.fillRoundRectBgColor(txtVwHeaderArr[vwInc], vwNameColor, 16);
								
							}
						}
						
						isRespVisib = false;
					}
					
					break;		
					
				// Swaps in the pressed close image; the released image and the overlay fade follow
				// on ACTION_UP.
				case R.id.imageViewCloseShape:
					imgVwCloseShape.setImageBitmap(MediaHelper
							.loadImage("t1_05_16"));
					break;
					
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper
							.loadImage("t1_05_16"));
					break;						
				} 
				
				
				
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				
				switch (v.getId()) {

				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
					// The check image is restored before evaluation, so the marks appear after the
					// button returns to its idle look.
					evaluateResp();
					break;
					
					
					
				case R.id.imageViewCloseShape:
										
					imgVwCloseShape.setImageBitmap(MediaHelper.loadImage("t1_05_15"));
					imgVwCloseShape.setEnabled(false);
					// Fades the shape overlay out, also fades the answer panel if it is still
					// visible, then re-enables the three buttons that the answer panel disables.
					AnimResourceUtil.transFadeView(shapeLayout, 1, 0, 0,0, 0, 540,300, 0, false);
					
					if(showAnsLayout.getVisibility()==View.VISIBLE)
					AnimResourceUtil.transFadeView(showAnsLayout, 1, 0, 0,0, 0, 220,300, 0, false);
					
					txtVwShowAns.setEnabled(true);
					imgVwCheck.setEnabled(true);
					txtVwReset.setEnabled(true);
					break;	
					
					
				case R.id.imageViewCloseAns:
					
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_05_15"));
					// Reverses the show-answer animation: the answer image slides back by the same
					// -420 offset and its backdrop fades out.
					AnimResourceUtil.transFadeView(findViewById(R.id.ansImgLayout), 1, 0, 0,0, -420, 0,300, 0, false);
					AnimResourceUtil.fadeView(findViewById(R.id.imageViewAnsBg), 1, 0,300, 0);
					AnimResourceUtil.fadeView(showAnsLayout, 1, 0,1,300);
					imgVwCloseAns.setEnabled(false);
					txtVwShowAns.setEnabled(true);
					imgVwCheck.setEnabled(true);
					txtVwReset.setEnabled(true);
					
					break;						
				
				case R.id.textViewReset:
					mathUtilObj.fillRoundRectStroked(txtVwReset, Color.WHITE,btnColor, 1, 16);
					
					resetGrid();
					
					break;

				// Shows the answer panel and disables check, reset and show-answer until
				// imageViewCloseAns re-enables them.
				case R.id.textViewShowAns:
					mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.WHITE,btnColor, 1, 16);
					
					showAnsLayout.setVisibility(View.VISIBLE);
					AnimResourceUtil.transFadeView(findViewById(R.id.ansImgLayout), 0, 1, -420,0, 0, 0,300, 0, false);
					AnimResourceUtil.fadeView(findViewById(R.id.imageViewAnsBg), 0, 1,300, 0);
					imgVwCloseAns.setEnabled(true);
					txtVwShowAns.setEnabled(false);
					imgVwCheck.setEnabled(false);
					txtVwReset.setEnabled(false);
					
					break;

				// The pair index is the tile index divided by two and the value is the remainder,
				// so layoutBox4 (index 3) stores viewSelArr[1] = 1.
				case R.id.layoutBox1:
					layoutBoxArr[0].setBackgroundColor(tileUpColor);
					viewSelArr[0] = 0;
					break;
					
				case R.id.layoutBox2:
					layoutBoxArr[1].setBackgroundColor(tileUpColor);
					viewSelArr[0] = 1;
					
					break;
				case R.id.layoutBox3:
					layoutBoxArr[2].setBackgroundColor(tileUpColor);
					viewSelArr[1] = 0;
					
					break;
					
				case R.id.layoutBox4:
					layoutBoxArr[3].setBackgroundColor(tileUpColor);
					viewSelArr[1] = 1;
				
					break;
					
				case R.id.layoutBox5:
					layoutBoxArr[4].setBackgroundColor(tileUpColor);
					viewSelArr[2] = 0;
					
					break;
					
				case R.id.layoutBox6:
					layoutBoxArr[5].setBackgroundColor(tileUpColor);
					viewSelArr[2] = 1;
				
					break;						

				}
			}
			return true;
		}

	}
	
	/**
	 * Compares each pair's pick with ansArrView[pageNo] and shows a right or wrong mark and header
	 * colour per pair. Example: pageNo 1 with viewSelArr {1,0,-1} against {1,1,0} gives respArr
	 * {1,0,0}. Pair 0 is then locked, and headers 1 and 2 take wrongPageColor.
	 */
	private void evaluateResp() {

		for (int arrInc = 0; arrInc < ansArrView[pageNo].length; arrInc++) {
			// 1 marks a selection that matches the expected view
			if (viewSelArr[arrInc] == ansArrView[pageNo][arrInc]) {
				respArr[arrInc] = 1;

			} else {
				respArr[arrInc] = 0;

			}

			String imgResId = (respArr[arrInc] == 0) ? "t1_05_11"
					: "t1_05_10";
			imgVwResp[arrInc].setImageBitmap(MediaHelper.loadImage(imgResId));
			imgVwResp[arrInc].setVisibility(View.VISIBLE);
		 mathUtilObj.fillRoundRectBgColor(txtVwHeaderArr[arrInc], 
				 (respArr[arrInc] == 0) ? wrongPageColor : rightPageColor, 16);
		
			if(respArr[arrInc]==1){
				// Tiles 2*arrInc and 2*arrInc+1 form the pair. A disabled view no longer passes
				// touches to its OnTouchListener, so a correct pair cannot be changed until
				// resetGrid re-enables it.
				layoutBoxArr[2*arrInc].setEnabled(false);
				layoutBoxArr[2*arrInc+1].setEnabled(false);
			}
			
		}

		isRespVisib = true;

	}
	/**
	 * Handles the three shape cards: it tints a card on press, and on release it selects that
	 * shape and opens its overlay.
	 */
	public class gridItemTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				 mathUtilObj.fillRoundRectStroked(v, gridTileTapColor, Color.parseColor("#E0E0E0"), 1, 1);

				
			} else if(event.getAction() == MotionEvent.ACTION_UP){
				
				
					// An id outside the three cards leaves pageNo unchanged, and the overlay then
					// loads the previous shape.
					switch (v.getId()) {
					
					case R.id.layoutShape1:
						pageNo=0;
						break;
					case R.id.layoutShape2:
						pageNo=1;
						break;
					case R.id.layoutShape3:
						pageNo=2;
						break;
					
					}
				
					loadShapeLayout();
				

			}
			
			return true;

		}
		
		
	}
	/**
	 * Builds the overlay for pageNo: card style, shape image size and bitmap, the slide-in of
	 * shapeLayout, cleared grid, arrow positions, the six option images and the answer image.
	 */
	private void loadShapeLayout() {
		mathUtilObj.fillRoundRectStroked(shapeVwArr[pageNo],  Color.WHITE, Color.parseColor("#E0E0E0"), 1, 1);
	    
		RelativeLayout.LayoutParams layParam=new RelativeLayout.LayoutParams(imgResDimen[pageNo][0], imgResDimen[pageNo][1]);
		layParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		imgVwShape.setImageBitmap(MediaHelper.loadImage(imgRes[pageNo]));
		imgVwShape.setLayoutParams(layParam);
		AnimResourceUtil.transFadeView(shapeLayout, 0, 1, 0,0, 0, 540,300, 0, false);
		imgVwCloseShape.setEnabled(true);					
		// Clears the picks and marks left from the previous shape and re-enables all tiles before
		// new images are set.
		resetGrid();
		// arrow positions for the selected shape
		int[][] arrowImgPosArr=
		pageNo==0?new int[][]{{200,60},{100,410},{280,400}}
		:pageNo==1?new int[][]{{220,70},{80,360},{300,360}}
		:new int[][]{{200,120},{100,340},{320,340}};
		
		// The raw arrow coordinates go through returnIntArr before they reach setX and setY, like
		// every other size table here.
		arrowImgPosArr= mathUtilObj.returnIntArr(arrowImgPosArr);
		
		for(int i=0;i<txtVwHeaderArr.length;i++)
		{	
			mathUtilObj.fillRoundRectBgColor(txtVwHeaderArr[i], vwNameColor, 16);
			imgVwArrowArr[i].setX(arrowImgPosArr[i][0]);
			imgVwArrowArr[i].setY(arrowImgPosArr[i][1]);
		}					
		
		// option images in the grid
		int[][] optionsImgBounds =returnOptionsImgDimes();
		// Each option image is sized from the per-shape table and centred in its tile.
		for(int i=0;i<imgVwBoxArr.length;i++)
		{
			imgVwBoxArr[i].setImageBitmap(MediaHelper.loadImage(optionsImgArr[pageNo][i]));	
			RelativeLayout.LayoutParams optionsImgParam=new RelativeLayout.LayoutParams(optionsImgBounds[i][0], optionsImgBounds[i][1]);
			optionsImgParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			imgVwBoxArr[i].setLayoutParams(optionsImgParam);
		}
		
		// Tiles 4 and 5 are mirrored only for shape 1. The explicit +1 for the other shapes is
		// needed because a flip left from shape 1 would otherwise persist.
		imgVwBoxArr[4].setScaleX(pageNo==1?-1:+1);
		imgVwBoxArr[5].setScaleX(pageNo==1?-1:+1);
	
		imgVwAns.setImageBitmap(MediaHelper.loadImage(ansImgRes[pageNo]));
	
	}
	/**
	 * Returns six width and height pairs for pageNo, in the same order as optionsImgArr columns,
	 * after passing them through returnIntArr. pageNo is only ever set to 0, 1 or 2, so the null
	 * branch is not reached in the shown code.
	 */
	private int[][] returnOptionsImgDimes() {
		int[][] optionsImgDimen=pageNo==0?new int[][]{{40,80},{42,85},
			{60,67},{60,60},{42,86},{40,82}}
			:pageNo==1?new int[][]{{69,69},{67,69},
			{113,75},{111,75},{103,69},{100,71}}
			:pageNo==2?new int[][]{{106,48},{106,48},
			{95,52},{95,59},{77,50},{77,50}}:null;
		
			optionsImgDimen=mathUtilObj.returnIntArr(optionsImgDimen);	
		   
		
		return optionsImgDimen;
	}
	/**
	 * Loops over all six tiles, but only indexes below three touch the per-pair arrays, since
	 * imgVwResp, txtVwHeaderArr and viewSelArr have three entries. Every pair goes back to -1, so
	 * the next check marks unpicked pairs wrong.
	 */
	private void resetGrid() {
		for (int vwInc = 0; vwInc < layoutBoxArr.length; vwInc++) {
			layoutBoxArr[vwInc].setBackgroundColor(tileDefColor);

			if (vwInc < imgVwResp.length) {
				imgVwResp[vwInc].setVisibility(View.INVISIBLE);
				mathUtilObj.fillRoundRectBgColor(txtVwHeaderArr[vwInc], vwNameColor, 16);
				viewSelArr[vwInc] = -1;
			}
		

		}
		// Undoes the locking of correct pairs done by evaluateResp.
		enableDisableGrid(true);
		
	}
	/**
	 * Sets the enabled state of all six tiles; the shown code calls it only with true.
	 */
	private void enableDisableGrid(boolean isEnable) {
		for (int vwInc = 0; vwInc < layoutBoxArr.length; vwInc++) {
			layoutBoxArr[vwInc].setEnabled(isEnable);
		
		}
	}
}

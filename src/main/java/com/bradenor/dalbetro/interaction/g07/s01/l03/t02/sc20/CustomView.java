/*
 * Runs one bar-graph exercise screen, and screenNo chooses which of three data sets it shows. The
 * learner first types a y-axis unit on a custom digit keypad and presses Enter. An accepted unit
 * labels the axis and sets up one touch area per bar. The learner then drags each bar up in
 * whole-block steps on canvasLayout, and the check button compares each bar's top against fixed
 * answers. State is shared between the touch listeners through barTouchArea, shapeCoords, selVwId,
 * cursorPos and the isValidateUnit and isShowAns flags. Reset returns the screen to unit entry,
 * and show-answer opens a panel with the expected graph.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t02.sc20;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.EditTextUtil;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	public ImageView imgVwCheck, imgVwCloseInst, imgVwBkSp, imgVwEnter, imgVwCloseAns, imgVwHint, imgVwHint2;	
	public LinearLayout bottomPanel, instLayout;
	public EditText edtTxtUnit;
	public RelativeLayout keypadLayout, showAnsLayout, graphArea, canvasLayout, overlayLayout;
	public TextView txtVwInst, txtVwHint, txtVwReset, txtVwShowAns;
	/**
	 * Five rows by three columns. Row 0 holds the headers; column 2 is filled only on SCNO3.
	 */
	public TextView[][] txtVwTable;
	public TextView[] keypadTxtVw;
	/**
	 * isValidateUnit decides whether closing the instruction panel returns to the graph or to unit
	 * entry. isShowAns makes generateShowAns run at most once.
	 */
	public boolean isValidateUnit, isShowAns;	
	/**
	 * Four corners of the bar being dragged: 0 and 1 sit on the baseline, and 2 and 3 sit at the
	 * dragged top.
	 */
	public Integer[][] shapeCoords;
	public Context ctx;
	public WidgetHelper mathUtilObj;
	public ViewFactory canvasObj;
	/**
	 * selVwId is the view id of the selected bar (1000 + bar index), or -1 when the last touch hit
	 * no bar.
	 */
	public int incorrectColor, correctColor, edtDefColor, highltColor, selVwId;
	/**
	 * initYPos is the baseline y (8 blocks down), and endY is the last snapped drag y.
	 */
	public int cursorPos, initYPos, endX, endY;
	/**
	 * One row per bar: [0] is the bar's left x, and [1] is its current top y. A top of -2 *
	 * BLOCK_SIZE marks a bar already judged correct.
	 */
	public int[][] barTouchArea;
	public String modStr;
	public int barColor1, barColor2;
	/**
	 * Screen numbers passed to the constructor; every per-screen branch below tests against these.
	 */
	public final int SCNO1 = 107, SCNO2 = 108, SCNO3 = 110;
	public int screenNo;
	/**
	 * Grid step in pixels; bar widths, heights, snapping and answer positions are all whole
	 * multiples of it.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40);

	/**
	 * The order matters: screenNo must be set before declareParams reads it for colors and audio,
	 * and declareParams must find the views before initValues and animateScreen use them.
	 */
	public CustomView(Context ctx, int screenNo) {
		super(ctx);

		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s01_l03_t02_sc18, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();

		this.ctx = ctx;		
		this.screenNo = screenNo;
		this.declareParams();
		this.initValues();
		this.animateScreen();
		this.disposeMediaPlayer();
	}

	/**
	 * Staggered entrance: the top and sub panels slide down while fading in, then the graph and
	 * check button fade in.
	 */
	private void animateScreen(){
		AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0.0f, 1.0f, 0, -90, 0, 0, 450, 500, false);
		AnimationUtil.fadeTranslateView(findViewById(R.id.subPanel), 0.0f, 1.0f, 0, -60, 0, 0, 300, 1000, false);
		AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0.0f, 1.0f, 500, 1500);
		AnimationUtil.fadeView(imgVwCheck, 0.0f, 1.0f, 500, 1500);
	}

	/**
	 * Looks up every view, attaches the touch listeners and sets the starting enabled state. It
	 * then picks colors and audio by screen and starts the audio.
	 */
	private void declareParams() {
		this.canvasObj = ViewFactory.getInstance(ctx);
		this.mathUtilObj = WidgetHelper.getInstance();
		int[][] tblPrntIds = {
				{R.id.textViewTable11, R.id.textViewTable12, R.id.textViewTable13},
				{R.id.textViewTable21, R.id.textViewTable22, R.id.textViewTable23},
				{R.id.textViewTable31, R.id.textViewTable32, R.id.textViewTable33},
				{R.id.textViewTable41, R.id.textViewTable42, R.id.textViewTable43},
				{R.id.textViewTable51, R.id.textViewTable52, R.id.textViewTable53}				

		};
		this.bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		this.instLayout = (LinearLayout) findViewById(R.id.instLayout);
		this.keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		this.showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		this.graphArea = (RelativeLayout) findViewById(R.id.graphArea);
		this.canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		this.overlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);
		
		// Cells are filled row by row from tblPrntIds, so txtVwTable[r][c] matches
		// textViewTable(r+1)(c+1).
		this.txtVwTable = new TextView[5][3];
		for(int i = 0; i < 5; i++){
			this.txtVwTable[i][0] = (TextView) findViewById(tblPrntIds[i][0]);
			this.txtVwTable[i][1] = (TextView) findViewById(tblPrntIds[i][1]);
			this.txtVwTable[i][2] = (TextView) findViewById(tblPrntIds[i][2]);			
		}
		
		int[] keyPrntIds = {
				R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2, R.id.textViewKey3,
				R.id.textViewKey4, R.id.textViewKey5, R.id.textViewKey6, R.id.textViewKey7,
				R.id.textViewKey8, R.id.textViewKey9};

		this.keypadTxtVw = new TextView[10];
		for(int i = 0; i < 10; i++){
			this.keypadTxtVw[i] = (TextView) findViewById(keyPrntIds[i]);
			// Digit keys share KeypadTouchListener with backspace and Enter; its default case
			// treats any other view as a digit key and inserts its text.
			this.keypadTxtVw[i].setOnTouchListener(new KeypadTouchListener());
		}

		this.imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		this.imgVwCloseInst = (ImageView) findViewById(R.id.imageViewCloseInst);
		this.imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);
		this.imgVwEnter = (ImageView) findViewById(R.id.imageViewEnter);
		this.imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		this.imgVwHint = (ImageView) findViewById(R.id.imageViewHint);	
		this.imgVwHint2 = (ImageView) findViewById(R.id.imageViewHint2);	

		this.txtVwReset = (TextView) findViewById(R.id.textViewReset);
		this.txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		this.txtVwInst = (TextView) findViewById(R.id.textViewInst);		
		this.txtVwHint = (TextView) findViewById(R.id.textViewHint);		

		this.edtTxtUnit = (EditText) findViewById(R.id.editTextUnit);
		this.edtDefColor = ctx.getResources().getColor(R.color.l05_edtcolor);
		this.highltColor = ctx.getResources().getColor(R.color.l03_hlcolor);
		this.correctColor = ctx.getResources().getColor(R.color.l05_correct);
		this.incorrectColor = ctx.getResources().getColor(R.color.l05_incorrect);
		// On SCNO1 the first bar color is l05_barcolor1, and on the other screens it is
		// l05_barcolor2. barColor2 is only drawn on SCNO3.
		this.barColor1 = (screenNo == SCNO1) ? ctx.getResources().getColor(R.color.l05_barcolor1) : ctx.getResources().getColor(R.color.l05_barcolor2);
		this.barColor2 = ctx.getResources().getColor(R.color.l05_barcolor3);

		this.canvasLayout.setOnTouchListener(new canvasTouchListener());
		this.imgVwCheck.setOnTouchListener(new ToolsTouchListener());
		this.txtVwReset.setOnTouchListener(new ToolsTouchListener());
		this.txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		this.imgVwCloseInst.setOnTouchListener(new ToolsTouchListener());
		this.imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		this.overlayLayout.setOnTouchListener(new ToolsTouchListener());
		this.imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
		this.imgVwEnter.setOnTouchListener(new KeypadTouchListener());
		this.edtTxtUnit.setOnTouchListener(new EditTextTouchListener());		
		// A disabled view does not get its OnTouchListener called, so dragging and checking stay
		// off until a unit is accepted.
		this.canvasLayout.setEnabled(false);
		this.edtTxtUnit.setLongClickable(false);
		this.imgVwCheck.setEnabled(false);
		// Only the corners are allocated here; findTouchShape and the drag handler fill them in.
		this.shapeCoords = new Integer[4][2];
		this.isShowAns = false;				
		this.isValidateUnit = false;
		this.mathUtilObj.setBorderedBackground(this.txtVwReset, Color.TRANSPARENT, this.highltColor, 1, 16);
		this.mathUtilObj.setBorderedBackground(this.txtVwShowAns, Color.TRANSPARENT, this.highltColor, 1, 16);		
		this.mathUtilObj.setBorderedBackground(this.edtTxtUnit, Color.WHITE, this.edtDefColor, 2, 4);
		this.mathUtilObj.setRoundedBackground(this.txtVwHint, ctx.getResources().getColor(R.color.l05_textcolor), 4);

		// SCNO3 plays a different clip from the other two screens.
		String media = (screenNo == SCNO3) ? "cbse_g07_s01_l03_t03_sc18" : "cbse_g07_s01_l03_t02_sc07";
		MediaHelper.playAudio(media);

	}

	/**
	 * When the screen is destroyed, this listener frees the view's resources through disposeAll
	 * and then releases the main media player.
	 */
	private void disposeMediaPlayer(){
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	// ToolsTouchListener;
	public class ToolsTouchListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent me) {			
			// On ACTION_DOWN only the pressed look is shown; the action itself runs on ACTION_UP.
			if(me.getAction() == MotionEvent.ACTION_DOWN){
				// check/ close inst/ close ans/ reset/ show ans
				String img = "";
				// overlayLayout also uses this listener, but no case matches its id, so its
				// touches are simply consumed by the return true below.
				switch(v.getId()){
				case R.id.imageViewCheck:
					img = "t1_03_19";	
					imgVwCheck.setImageBitmap(MediaHelper.loadImage(img));
					break;
				case R.id.imageViewCloseInst:
					img = "t1_03_29";	
					imgVwCloseInst.setImageBitmap(MediaHelper.loadImage(img));
					break;
				case R.id.imageViewCloseAns:
					img = "t1_03_31";	
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage(img));
					break;
				case R.id.textViewReset:
				case R.id.textViewShowAns:
					// The press thickens the border from 1 to 2. The first press of either Reset
					// or Show Answer builds the answer panel.
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT, highltColor, 2, 16);
					if(!isShowAns) generateShowAns();
					break;
				}
				
			}else if(me.getAction() == MotionEvent.ACTION_UP){
				// check/ close inst/ close ans/ reset/ show ans
				switch(v.getId()){
				// Check is disabled as soon as it is released, and evaluateResponse re-enables the
				// canvas only when an answer is wrong.
				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
					imgVwCheck.setEnabled(false);
					evaluateResponse();
					break;
				case R.id.imageViewCloseInst:
					imgVwCloseInst.setImageBitmap(MediaHelper.loadImage("t1_03_28"));
					// After a valid unit, the panel came from evaluateResponse and sits at the
					// bottom, so it slides down. Otherwise it is the wrong-unit message at the
					// top, so it slides up and unit entry restarts.
					if(isValidateUnit){
						AnimationUtil.fadeTranslateView(instLayout, 1.0f, 0, 0, 0, 0, 50, 300, 0, false);
						AnimationUtil.fadeView(overlayLayout, 1.0f, 0, 300, 0);
						imgVwCheck.setEnabled(true);
						// The canvas stays disabled while the answer panel is open, because Show
						// Answer is disabled then.
						canvasLayout.setEnabled(txtVwShowAns.isEnabled());
					}else{
						AnimationUtil.fadeTranslateView(instLayout, 1.0f, 0, 0, 0, 0, -50, 300, 0, false);
						AnimationUtil.fadeView(keypadLayout, 0, 1.0f, 300, 0);
						imgVwCloseInst.setEnabled(false);
						resetEditText();						
					}
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_30"));
					AnimationUtil.scaleFadeViewDp(showAnsLayout, 1, 0, 500);
					txtVwShowAns.setEnabled(true);
					imgVwCloseAns.setEnabled(false);
					// The canvas is re-enabled only when no instruction panel is showing over the
					// graph.
					if(instLayout.getVisibility() != View.VISIBLE){
						canvasLayout.setEnabled(true);
						showAnsLayout.setEnabled(false);
						showAnsLayout.setClickable(false);
					}
					break;
				case R.id.textViewReset:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT, highltColor, 1, 16);
					resetScreen();
					break;
				case R.id.textViewShowAns:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT, highltColor, 1, 16);
					AnimationUtil.scaleFadeViewDp(showAnsLayout, 0, 1, 500);
					txtVwShowAns.setEnabled(false);
					imgVwCloseAns.setEnabled(true);
					canvasLayout.setEnabled(false);
					showAnsLayout.setEnabled(true);
					showAnsLayout.setClickable(true);
					break;
				}
			}
			// Returning true keeps receiving the gesture, so the ACTION_UP for the same view
			// arrives here.
			return true;
		}
	}

	// KeypadTouchListener;
	public class KeypadTouchListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent me) {
			if(me.getAction() == MotionEvent.ACTION_DOWN){
				String img = "";
				// Enter and backspace are compared by reference; any other view is a digit key.
				if(v == imgVwEnter){
					img = "t1_03_41";
				}else if(v == imgVwBkSp){
					img = "t1_03_35";
				}else{
					img = "t1_03_39";
				}
				v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(img)));

			}else if(me.getAction() == MotionEvent.ACTION_UP){
				switch(v.getId()){
				case R.id.imageViewBckSp:
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_34")));
					cursorPos = mathUtilObj.deleteChar(edtTxtUnit, cursorPos);
					break;
				case R.id.imageViewEnter:
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40")));
					validateUnit();
					// Returns before modStr is updated, so modStr keeps the text from the last
					// edit.
					return true;
				default:
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_38")));
					String edtVal = edtTxtUnit.getText().toString();
					// Caps the entry at 3 characters, or 4 when it contains a dot. For example,
					// "12" accepts another digit, "123" ignores further digits, and "1.2" accepts
					// one more.
					int len = (edtVal.contains(".")) ? 4 : 3;
					if(edtVal.length() >= len) return true;
					cursorPos = mathUtilObj.insertText(edtTxtUnit, ((TextView)v).getText().toString(), cursorPos);
					break;
				}				
				// modStr tracks the entry after each backspace or digit press.
				modStr = edtTxtUnit.getText().toString();
			}
			return true;
		}
	}

	// EditTextTouchListener;
	public class EditTextTouchListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent me) {
			if(me.getAction() == MotionEvent.ACTION_DOWN){
				v.requestFocus();
				InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);                   
				// Hides the system keyboard so that input comes only from the on-screen keypad.
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				mathUtilObj.setBorderedBackground(v, Color.WHITE, highltColor, 2, 4);
			}else if(me.getAction() == MotionEvent.ACTION_UP){
				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtDefColor, 2, 4);
				// The cursor is taken from the tap position, and later keypad inserts and deletes
				// start from it.
				cursorPos = ((EditText) v).getSelectionStart();
				if(keypadLayout.getVisibility() == View.INVISIBLE)
					AnimationUtil.fadeView(keypadLayout, 0.0f, 1.0f, 300, 0);
				modStr = edtTxtUnit.getText().toString();
				imgVwEnter.setEnabled(true);
			}
			return true;
		}
	}

	// canvasTouchListener;
	public class canvasTouchListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent me) {
			// A press selects a bar and records its base corners. Each move redraws that bar up to
			// the snapped finger height.
			if(me.getAction() == MotionEvent.ACTION_DOWN){
				findTouchShape((int) me.getX(), (int) me.getY());
			}else if(me.getAction() == MotionEvent.ACTION_MOVE){

				// Moves are ignored when the press did not land near any bar's touch area.
				if(selVwId != -1){
					// Snaps down to the grid: if BLOCK_SIZE were 40, x = 130 gives 130 - 10 = 120.
					// For a small negative y, Java's remainder keeps the sign, so -5 gives 0, and
					// -50 gives -40, which the clamp below raises to 0.
					endX = (int) me.getX() - ((int) me.getX() % BLOCK_SIZE);
					endY = (int) me.getY() - ((int) me.getY() % BLOCK_SIZE);					
					// The old bar view is removed before redrawing, so a move to or below the
					// baseline leaves no bar drawn.
					canvasLayout.removeView(findViewById(selVwId));					
					endY = (endY < 0) ? 0 : endY;

					// Tops above the baseline (8 blocks) redraw the bar. Otherwise the bar counts
					// as zero height with its top on the baseline.
					if(endY < BLOCK_SIZE * 8){						
						shapeCoords[2][0] = shapeCoords[1][0];
						shapeCoords[2][1] = endY;
						shapeCoords[3][0] = shapeCoords[0][0];
						shapeCoords[3][1] = endY;
						barTouchArea[selVwId - 1000][1] = endY;						
						
						// On SCNO3, odd ids, and so odd bar indexes, use barColor2. The bars
						// therefore alternate between the two series of each class.
						int selColor = barColor1;
						if(screenNo == SCNO3 && (selVwId % 2) != 0)
							selColor = barColor2;
						canvasObj.addIntegerGrid(ctx, canvasLayout, shapeCoords, selColor, selColor).setId(selVwId);
						
					}else{						
						barTouchArea[selVwId - 1000][1] = BLOCK_SIZE * 8;				
					}					
				}				
			}
			return true;
		}

	}

	// marks each bar as right or wrong and shows the result
	private void evaluateResponse(){
		// Each entry is the expected top y: (8 - value / unit) blocks, using the table in
		// initValues. For example, on SCNO1 with unit 10, 80 is 8 blocks, so its top is 0. With
		// unit 20 the same value is 4 blocks, so its top is 4 * BLOCK_SIZE.
		int[] ansHeights = null;
		if(screenNo == SCNO1){
			if(ViewHelper.isTextEqual(edtTxtUnit, "10")){
				ansHeights = new int[] {0, BLOCK_SIZE * 4, BLOCK_SIZE * 2, BLOCK_SIZE * 6};
			}else{
				ansHeights = new int[] {BLOCK_SIZE * 4, BLOCK_SIZE * 6, BLOCK_SIZE * 5, BLOCK_SIZE * 7};
			}
		}else if(screenNo == SCNO2){
			ansHeights = new int[] {BLOCK_SIZE * 3, BLOCK_SIZE * 2, BLOCK_SIZE * 5, BLOCK_SIZE * 5};
		}else if(screenNo == SCNO3){
			ansHeights = new int[] {
					BLOCK_SIZE, BLOCK_SIZE, BLOCK_SIZE * 2, BLOCK_SIZE, BLOCK_SIZE * 5, BLOCK_SIZE * 4, BLOCK_SIZE * 3, BLOCK_SIZE * 2};
		}

		boolean isIncorrect = false;
		for(int i = 0; i < ansHeights.length; i++){
			String img;
			// A bar is wrong only if its top differs from the answer and it is not already marked
			// correct; the -2 * BLOCK_SIZE marker fails the second test.
			if(barTouchArea[i][1] != ansHeights[i] && barTouchArea[i][1] > -BLOCK_SIZE){
				img = "t1_11_04";
				isIncorrect = true;
			}else{
				// Marks the bar as correct for later checks, and findTouchShape then leaves its
				// tick in place.
				barTouchArea[i][1] = BLOCK_SIZE * -2;
				img = "t1_11_03";
			}
			ImageView ivResult = new ImageView(ctx);
			ivResult.setImageBitmap(MediaHelper.loadImage(img));
			ivResult.setX(barTouchArea[i][0]);
			// The result icon sits one block above the bar top. If that is negative (the correct
			// marker, or a top at 0), it is placed from the answer: one block above it, or at 0
			// when the answer is 0.
			int posY = barTouchArea[i][1] - BLOCK_SIZE;
			if(posY < 0){
				posY = (ansHeights[i] == 0) ? 0 : ansHeights[i] - BLOCK_SIZE;
			}
			ivResult.setY(posY);
			// Result icons use ids 1500 + index, and any earlier icon for the same bar is
			// replaced.
			canvasLayout.removeView(findViewById(i + 1500));
			ivResult.setId(i + 1500);
			canvasLayout.addView(ivResult, new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(40), MkWidgetUtil.getDpAsPerResolutionX(40)));
		}

		bottomPanel.setBackgroundColor(isIncorrect ? incorrectColor : correctColor);
		txtVwInst.setText(ctx.getString(isIncorrect ? R.string.l05_incorrect_text : R.string.l05_correct_text));
		imgVwCloseInst.setVisibility(isIncorrect ? View.VISIBLE : View.GONE);
		AnimationUtil.fadeView(overlayLayout, 0.0f, 1.0f, 300, 0);
		AnimationUtil.fadeTranslateView(instLayout, 0.0f, 1.0f, 0, 50, 0, 0, 300, 0, false);
		// Bars can be dragged again only after an incorrect check; a correct check leaves the
		// graph locked and hides the close button.
		canvasLayout.setEnabled(isIncorrect);

		RelativeLayout.LayoutParams relaParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relaParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		instLayout.setLayoutParams(relaParams);
		findViewById(R.id.ImageViewShadowUp).setVisibility(View.VISIBLE);
		findViewById(R.id.ImageViewShadowDown).setVisibility(View.GONE);
	}
	
	/**
	 * Hides the hints on the first touch, then selects the first bar whose touch area is within
	 * one block of the point.
	 */
	private void findTouchShape(int startX, int startY) {
		if(txtVwHint.getVisibility() == View.VISIBLE){				
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0, 300, 0);
			AnimationUtil.fadeView(imgVwHint, 1.0f, 0, 300, 0);
			if (screenNo == SCNO3) AnimationUtil.fadeView(imgVwHint2, 1.0f, 0, 300, 0);
		}
		// Cleared first, so a touch that misses every bar makes the drag handler do nothing.
		selVwId = -1;
		if(barTouchArea != null){
			for(int i = 0; i < barTouchArea.length; i++){
				if(mathUtilObj.isPointNearPoint(barTouchArea[i], startX, startY, BLOCK_SIZE, BLOCK_SIZE)){
					selVwId = i + 1000;
					
					// The bar spans one block from its left x and starts at the baseline; the drag
					// handler fills in the top corners.
					shapeCoords[0][0] = barTouchArea[i][0];
					shapeCoords[0][1] = initYPos;
					
					shapeCoords[1][0] = barTouchArea[i][0] + BLOCK_SIZE;
					shapeCoords[1][1] = initYPos;
					
					break;
				}
			}
		
			// Result icons are cleared for every bar not marked correct, so only ticks on correct
			// bars survive the next touch.
			for(int i = 0; i < barTouchArea.length; i++){
				if(barTouchArea[i][1] < 0) continue;			
				if(findViewById(1500 + i) != null)
					canvasLayout.removeView(findViewById(1500 + i));
			}
		}
	}


	/**
	 * Gives every bar zero height, with its top on the baseline (8 blocks), and places the hint
	 * images.
	 */
	private void initTouchArea(){
		initYPos = BLOCK_SIZE * 8;
		// Despite its name, prevHeight holds each bar's left x in blocks. SCNO3 has 8 bars in
		// pairs at 1-2, 4-5, 7-8 and 10-11 blocks; the other screens have 4 bars at 2, 4, 6 and 8
		// blocks.
		int[] prevHeight = (screenNo == SCNO3) ? new int[] {
				BLOCK_SIZE, BLOCK_SIZE * 2, BLOCK_SIZE * 4, BLOCK_SIZE * 5, BLOCK_SIZE * 7, BLOCK_SIZE * 8, BLOCK_SIZE * 10, BLOCK_SIZE * 11} : new int[] {
				BLOCK_SIZE * 2, BLOCK_SIZE * 4, BLOCK_SIZE * 6, BLOCK_SIZE * 8};			

		barTouchArea = new int[prevHeight.length][2];		
		for(int i = 0; i < prevHeight.length; i++){
			barTouchArea[i][0] = prevHeight[i];
			barTouchArea[i][1] = initYPos;
		}

		String img = (screenNo == SCNO1) ? "t1_07_02" : (screenNo == SCNO2) ? "t1_08_02" : "t1_10_02" ;
		imgVwHint.setImageBitmap(MediaHelper.loadImage(img));
		// On SCNO3 the main hint sits on the second bar and hint2 sits on the first bar; on the
		// other screens the hint sits on the first bar.
		imgVwHint.setX((screenNo == SCNO3) ? prevHeight[1] : prevHeight[0]);
		// Puts the hint's bottom on the baseline, plus a small offset.
		imgVwHint.setY((initYPos - imgVwHint.getHeight()) + MkWidgetUtil.getDpAsPerResolutionX(6));
		
		if (screenNo == SCNO3) {
			imgVwHint2.setImageBitmap(MediaHelper.loadImage("t1_08_02"));
			imgVwHint2.setX(prevHeight[0]);
			imgVwHint2.setY((initYPos - imgVwHint2.getHeight()) + MkWidgetUtil.getDpAsPerResolutionX(6));
		}
		
	}

	private void initValues(){		
		
		// Element 0 of each array is the column header, and elements 1 to 4 are the four
		// categories.
		String[] xValue = (screenNo == SCNO3) ? new String[] {
				"Class", "Class 6", "Class 7", "Class 8", "Class 9"} : new String[] {
				"Fruit", "Apple", "Grapes", "Strawberry", "Pineapple"};

		String[] col2 = (screenNo == SCNO1) ? new String[] {
				"Class 7", "80", "40", "60", "20" } : (screenNo == SCNO2) ? new String[] {
						"Class 8", "50", "60", "30", "30" } : new String[] {
						"Maths", "91", "78", "39", "65" };

						String[] col3 = new String[] {"Science", "91", "91", "52", "78" };

						int[] xParams = {
								R.id.textViewXVal1,
								R.id.textViewXVal2,
								R.id.textViewXVal3,
								R.id.textViewXVal4};		

						TextView[] tvX = new TextView[4];		
						for(int i = 0; i < tvX.length; i++){
							tvX[i] = (TextView) findViewById(xParams[i]);
							tvX[i].setText(xValue[i + 1]);
							MediaHelper.setTextSizeDp(tvX[i], 16);
							// Sets the width and left margin of each x-axis label so that it falls
							// under its bar or pair of bars. SCNO3 labels are spaced more widely,
							// and its last label is three blocks wide.
							tvX[i].setLayoutParams((screenNo != SCNO3) ? returnLayoutParams(BLOCK_SIZE * 2, (i == 0) ? BLOCK_SIZE / 2 : (i == 1) ? 0 : BLOCK_SIZE / 6) : returnLayoutParams((i == 3) ? BLOCK_SIZE * 3 : BLOCK_SIZE * 2, (i == 0) ? 0 : (i == 3) ? BLOCK_SIZE / 2 : BLOCK_SIZE / 1));
						}
						
		RelativeLayout.LayoutParams relaParams = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
		relaParams.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(12), MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 42 : 24), 0);
		findViewById(R.id.dimensLayout).setLayoutParams(relaParams);
		
		ImageView imgDim1 = (ImageView) findViewById(R.id.imageViewDimen1);
		ImageView imgDim2 = (ImageView) findViewById(R.id.imageViewDimen2);
		TextView txtDim1 = (TextView) findViewById(R.id.textViewDimen1);
		TextView txtDim2 = (TextView) findViewById(R.id.textViewDimen2);
		imgDim1.setBackgroundColor(barColor1);
		imgDim2.setBackgroundColor(barColor2);		
		String legend = (screenNo == SCNO1) ? "Class 7" : (screenNo == SCNO2) ? "Class 8" : "Maths";
		txtDim1.setText(legend);
		txtDim2.setText("Science");
		// Screens with one data series hide the third table column and the second legend entry.
		if (screenNo != SCNO3) {			
			findViewById(R.id.column3).setVisibility(View.GONE);
			imgDim2.setVisibility(View.INVISIBLE);
			txtDim2.setVisibility(View.INVISIBLE);
		}
		
		int col1Wid = MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 124 : 102);

		findViewById(R.id.column1).setLayoutParams(new LinearLayout.LayoutParams(col1Wid, ViewGroup.LayoutParams.WRAP_CONTENT));
		((TextView) findViewById(R.id.textViewUnit)).setText(Html.fromHtml((screenNo == SCNO3) ? "marks" : "children"));
		((TextView) findViewById(R.id.textViewUnitX)).setText((screenNo == SCNO3) ? "Class" : "Favourite fruits");
		((TextView) findViewById(R.id.textViewUnitY)).setText(Html.fromHtml((screenNo == SCNO3) ? "Percentage of students who passed" : "Number of children"));
		findViewById(R.id.textViewUnitY).setX(-MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 105 : 48));
		
		// Joins the labels and values into rows matching txtVwTable; column 2 stays null except on
		// SCNO3.
		String[][] colVal = new String[5][3];
		for(int i = 0; i < colVal.length; i++){
			colVal[i][0] = xValue[i];
			colVal[i][1] = col2[i];		
			if(screenNo == SCNO3) colVal[i][2] = col3[i];
		}

		if(screenNo == SCNO3) {
			this.txtVwTable[0][1].setBackgroundColor(barColor1);
			this.txtVwTable[0][2].setBackgroundColor(barColor2);
			((TextView) findViewById(R.id.textViewQues)).setText(ctx.getString(R.string.l05_t1sc10_header));
			((TextView) findViewById(R.id.textViewStep)).setText(ctx.getString(R.string.l05_t1sc10_subheader));
		}
		
		for(int i = 0; i < this.txtVwTable.length; i++){
			this.txtVwTable[i][0].setText(colVal[i][0]);
			this.txtVwTable[i][1].setText(Html.fromHtml(colVal[i][1]));			
			if(screenNo == SCNO3) this.txtVwTable[i][2].setText(Html.fromHtml(colVal[i][2]));
		}

		int[] gridSize = (screenNo != SCNO3) ? new int[] {
				9, 9} : new int[] {
				9, 11};
		
		RelativeLayout gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
		// The grid area is 11 by 8 blocks, plus one pixel so that the last grid line fits.
		RelativeLayout.LayoutParams grdLyParams = new RelativeLayout.LayoutParams(BLOCK_SIZE * 11 + 1, BLOCK_SIZE * 8 + 1);
		grdLyParams.setMargins(BLOCK_SIZE - 1, MkWidgetUtil.getDpAsPerResolutionX(6), 0, 0);
		gridLayout.setLayoutParams(grdLyParams);
		canvasObj.addColorBar(ctx, gridLayout, 128, BLOCK_SIZE, gridSize);
		edtTxtUnit.requestFocus();
	}

	//for returning linearlayoutparams
	private LinearLayout.LayoutParams returnLayoutParams(int width, int startMarginEnd)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(startMarginEnd, 0, 0, 0);
		return params;
	}

	// this function is used to validate the unit
	private void validateUnit(){
		// Entry and Enter are disabled up front; the empty case below re-enables them and changes
		// nothing else.
		edtTxtUnit.setEnabled(false);
		imgVwCloseInst.setEnabled(true);
		imgVwEnter.setEnabled(false);
		String unit = edtTxtUnit.getText().toString();
		if(unit.equals("")){
			imgVwEnter.setEnabled(true);
			edtTxtUnit.setEnabled(true);
			return;
		}

		// "13" is accepted on SCNO3, "10" on the other screens, and "20" only on SCNO1. The axis
		// labels must be added before the touch areas are reset, since the labels read the entry.
		if ((screenNo == SCNO3 && unit.equals("13")) || (screenNo != SCNO3 && unit.equals("10")) || (screenNo == SCNO1 && unit.equals("20"))) {
			AnimationUtil.fadeView(overlayLayout, 1.0f, 0, 500, 0);
			AnimationUtil.fadeView(keypadLayout, 1.0f, 0, 500, 0);
			if(txtVwHint.getVisibility() == View.INVISIBLE){
				AnimationUtil.fadeView(txtVwHint, 0.0f, 1.0f, 300, 300);
				AnimationUtil.fadeView(imgVwHint, 0.0f, 1.0f, 300, 300);
				if (screenNo == SCNO3) AnimationUtil.fadeView(imgVwHint2, 0.0f, 1.0f, 300, 300);
			}
			imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
			imgVwCheck.setEnabled(true);
			insertVerticalText();
			initTouchArea();
			canvasLayout.setEnabled(true);
			isValidateUnit = true;
			
		} else {
			// A wrong unit shows feedback at the top of the screen and hides the keypad. The close
			// button then restarts entry through resetEditText.
			int feedbackClr = ctx.getResources().getColor(R.color.l05_feedback);
			txtVwInst.setText(ctx.getString(R.string.l05_t1sc03_inst));
			bottomPanel.setBackgroundColor(feedbackClr);
			AnimationUtil.fadeTranslateView(instLayout, 0.0f, 1.0f, 0, -50, 0, 0, 300, 0, false);
			AnimationUtil.fadeView(keypadLayout, 1.0f, 0.0f, 300, 0);
			mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, feedbackClr, 2, 4);
			imgVwCloseInst.setVisibility(View.VISIBLE);
			findViewById(R.id.ImageViewShadowUp).setVisibility(View.GONE);
			findViewById(R.id.ImageViewShadowDown).setVisibility(View.VISIBLE);
			
			RelativeLayout.LayoutParams relaParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			relaParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			instLayout.setLayoutParams(relaParams);
		}
	}

	// reset screen
	private void resetScreen() {		
		// Returns the screen to the unit-entry state: the overlay and keypad are shown and any
		// instruction panel and hints are hidden.
		if(overlayLayout.getVisibility() == View.INVISIBLE)
			AnimationUtil.fadeView(overlayLayout, 0.0f, 1.0f, 500, 0);
		AnimationUtil.fadeView(keypadLayout, 0.0f, 1.0f, 500, 0);
		if(instLayout.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeTranslateView(instLayout, 1.0f, 0, 0, 0, 0, isValidateUnit ? 50 : -50, 300, 0, false);
		if(imgVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(imgVwHint, 1.0f, 0, 300, 0);
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0, 500, 0);
			if (screenNo == SCNO3) AnimationUtil.fadeView(imgVwHint2, 1.0f, 0, 500, 0);
		}				
		isValidateUnit = false;
		imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
		imgVwCheck.setEnabled(false);
		imgVwCloseInst.setVisibility(View.VISIBLE);
		imgVwCloseInst.setEnabled(true);
		// Removes every bar and result icon; initTouchArea then sets all bar tops back to the
		// baseline.
		canvasLayout.removeAllViews();
		canvasLayout.setEnabled(false);
		// Removes the y-axis labels added under id 101 by insertVerticalText.
		graphArea.removeView(findViewById(101));
		initTouchArea();
		resetEditText();
	}

	//reset edittext
	private void resetEditText()
	{		
		// Clears the entry and cursor so that the next keypad insert starts at position 0.
		edtTxtUnit.setText("");
		edtTxtUnit.setEnabled(true);	
		edtTxtUnit.requestFocus();
		imgVwEnter.setEnabled(true);
		cursorPos = 0;
		modStr = "";
		mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, edtDefColor, 2, 4);
	}

	/**
	 * Builds the answer panel: an image of the data table beside a stored graph image, sized and
	 * placed per screen.
	 */
	private void generateShowAns(){
		isShowAns = true;
		canvasLayout.setEnabled(false);		
		RelativeLayout showAnsTable = (RelativeLayout) findViewById(R.id.showAnsTable);
		int wid = MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 960 : 770);
		RelativeLayout.LayoutParams domRelaParams = new RelativeLayout.LayoutParams(wid, MkWidgetUtil.getDpAsPerResolutionX(540));
		domRelaParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		showAnsTable.setLayoutParams(domRelaParams);
		ImageView ivShowAnsTbl = (ImageView) findViewById(R.id.ivTableShowAns);
		ImageView ivShowAnsGph = (ImageView) findViewById(R.id.ivGraphShowAns);
		// Passes the table layout and ivShowAnsTbl to copyViewToImage, so the panel shows the
		// table built in initValues.
		mathUtilObj.copyViewToImage(findViewById(R.id.tableLayout), ivShowAnsTbl);
		
		RelativeLayout.LayoutParams relaParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relaParams.addRule(RelativeLayout.CENTER_VERTICAL);
		relaParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 25 : 40), 0, 0, 0);
		ivShowAnsTbl.setLayoutParams(relaParams);
		
		int[] domShowAnsParams = (screenNo == SCNO3) ? new int[] {
				592, 430} : new int[] {
				420, 394};
		// The dp width and height of the graph image are scaled through scaleDpArray before they
		// are used as pixels.
		domShowAnsParams = mathUtilObj.scaleDpArray(domShowAnsParams);
		String img = (screenNo == SCNO1) ? "t1_07_01" : (screenNo == SCNO2) ? "t1_08_01" : "t2_20";
		ivShowAnsGph.setImageBitmap(MediaHelper.loadImage(img));
		RelativeLayout.LayoutParams relaParamsGph = new RelativeLayout.LayoutParams(domShowAnsParams[0], domShowAnsParams[1]);
		relaParamsGph.setMargins(MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 348 : 325), MkWidgetUtil.getDpAsPerResolutionX(64), 0, 0);
		ivShowAnsGph.setLayoutParams(relaParamsGph);
		TextView txtVwShowAnsUnit = (TextView) findViewById(R.id.textViewShowAnsUnit);
		if (screenNo != SCNO3) txtVwShowAnsUnit.setText("One unit on Y-axis = 10 children");
		else {
			txtVwShowAnsUnit.setText(Html.fromHtml("One unit on Y-axis = 13 marks"));
			txtVwShowAnsUnit.setX(MkWidgetUtil.getDpAsPerResolutionX(38));
		}			
	}


	// insert vertical text
	private void insertVerticalText(){		
		String[] yVal = new String[9];
		Integer[][] params = new Integer[yVal.length][2];
		int unitVal = EditTextUtil.intValue(edtTxtUnit);
		for(int i = 0; i < yVal.length; i++){
			yVal[i] = String.valueOf((8 - i) * unitVal);
			// Right-aligns the labels by shifting one-digit values 12dp and two-digit values 6dp;
			// three or more digits get no shift.
			params[i][0] = (Integer.parseInt(yVal[i]) < 10) ? MkWidgetUtil.getDpAsPerResolutionX(12) : (Integer.parseInt(yVal[i]) < 100) ? MkWidgetUtil.getDpAsPerResolutionX(6) : 0 ;
			params[i][1] = androidx.appcompat.widget.UiHelper.plusScaledX(12, BLOCK_SIZE * i);
		}				
		// Id 101 lets resetScreen find and remove these labels.
		canvasObj.addLabeledGridDefault(ctx, graphArea, params, yVal, ctx.getResources().getColor(R.color.l05_textcolor)).setId(101);
	}

}

/*
 * Runs one screen of an interactive bar-graph exercise. The learner first types the value of one
 * Y-axis unit on a custom keypad, then drags four bars up or down on a 9-by-6 block grid, then
 * checks the result. The constructor wires the widgets (declareParams, initKaypad), fills this
 * screen's data table and axes (initValues), and starts the entry animations. Enter calls
 * validateUnit; a correct unit enables the canvas and relabels the Y-axis, and CanvasTouchListener
 * with findTouchShape moves the bars whose tops are kept in barTouchArea. The check button runs
 * evaluateResponse, which marks each bar and locks the correct ones, while isValidateUnit decides
 * what the close and reset actions undo.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l14.t02.sc03;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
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
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.anim.TouchFeedbackListener;

import compat.ResourceAccess;

public class CustomView extends MSView
{
	private RelativeLayout rootContainer;
	
	public WidgetHelper mathUtilObj; 
	public ViewFactory canvasObj;
	
	/**
	 * cursorPos is the caret index used by keypad edits. selVwId holds 1000 plus the index of the
	 * bar being dragged, or -1 when the press hit no bar. endY is the last snapped bar top, and
	 * initYPos is the baseline six blocks down.
	 */
	public int cursorPos, selVwId, endY, initYPos, edtTxtDefColor, edtTxtHlColor, textColor, screenNo;
	public int[] barColors;
	/**
	 * One {left x, top y} pair per bar in canvas pixels. A top equal to initYPos means zero
	 * height, and -1 marks a bar already judged correct, which can then be neither dragged nor
	 * marked again. It stays null until initTouchArea runs.
	 */
	public int[][] barTouchArea;
	public String ansImage, modStr;
	/**
	 * False until a correct unit is entered. It switches the close button between dismissing the
	 * unit error and dismissing a check result, and sets which way reset slides the message out.
	 */
	public boolean isValidateUnit;
	public String[][] initGraphVals;
	public Context ctx;
	/**
	 * Four polygon corners of the bar being dragged, in the order bottom-left, bottom-right,
	 * top-right, top-left. findTouchShape fills the bottom pair and the move handler fills the top
	 * pair.
	 */
	public Integer[][] shapeCoords;
	public TextView[] keypadTxtVw;
	public ImageView imgVwCheck, imgVwCloseInst, imgVwCloseAns, imgVwBkSp, imgVwEnter, imgVwShowAns, imgVwHint;
	public EditText edtTxtUnit;
	public LinearLayout bottomPanel, instLayout, layoutColumn1, layoutColumn2, layoutTableHeader;
	public RelativeLayout canvasLayout, overlayLayout, keypadLayout, showAnsLayout, graphLayout;
	public TextView txtVwReset, txtVwShowAns, txtVwInst, txtVwHint;
	
	/**
	 * Screen numbers passed to the constructor; each one selects its own data table, expected unit
	 * and correct bar heights.
	 */
	public final int SCNO1 = 202, SCNO2 = 203, SCNO3 = 204;
	/**
	 * One grid cell in pixels, scaled from 50dp. The canvas is 9 by 6 cells, and every bar
	 * position is a multiple of it.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50),
		STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2),
		TEXT_SIZE = MkWidgetUtil.getDpAsPerResolutionX(18);

	public CustomView(Context ctx,int screenNo) 
	{
		super(ctx);
		
		LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s01_l14_t02_sc02, null);
		this.addView(rootContainer);
		
		MediaHelper.triggerRedraw();
		// These fields must be set before the setup calls below, which read this.ctx and switch on
		// screenNo.
		this.ctx = ctx;
		this.screenNo = screenNo;
		
		declareParams();
		initKaypad();
		initValues();
		animateScreen();
	}
		
	/**
	 * Staggers the fade-in of the panels and the check button, using a different start delay for
	 * each.
	 */
	private void animateScreen() 
	{
		AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0f, 1f, 0, -90, 0, 0, 450, 500, false);
		AnimationUtil.fadeTranslateView(findViewById(R.id.subPanel), 0f, 1f, 0, -60, 0, 0, 300, 1000, false);
		AnimationUtil.fadeView(findViewById(R.id.graphPanel), 0f, 1f, 500, 1500);
		AnimationUtil.fadeView(imgVwCheck, 0f, 1f, 500, 1500);
	}

	/**
	 * Looks up the widgets, attaches click and touch listeners, sets colours and backgrounds, and
	 * starts this screen's audio. The check button starts disabled.
	 */
	private void declareParams()		
	{
		// Class object
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		instLayout = (LinearLayout) findViewById(R.id.instLayout);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		graphLayout = (RelativeLayout) findViewById(R.id.graphLayout); 
		layoutColumn1 = (LinearLayout) findViewById(R.id.layoutColumn1);
		layoutColumn2 = (LinearLayout) findViewById(R.id.layoutColumn2);
		layoutTableHeader = (LinearLayout) findViewById(R.id.layoutTableHeader);
		overlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);
		// Setting even a null click listener makes a View clickable, so the overlay absorbs taps
		// aimed at widgets beneath it while it is shown.
		overlayLayout.setOnClickListener(null);
		
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		// Canvas touches drive bar dragging. Android calls a touch listener only while the view is
		// enabled, and evaluateResponse, resetScreen and validateUnit toggle that state.
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		
		imgVwCheck = defineAndSetIVListener(R.id.imageViewCheck, 2, false);
		imgVwCloseInst = defineAndSetIVListener(R.id.imageViewCloseInst, 3, false);
		imgVwCloseAns = defineAndSetIVListener(R.id.imageViewCloseAns, 3, false);
		
		imgVwBkSp = defineAndSetIVListener(R.id.imageViewBckSp, 5, true);
		imgVwEnter = defineAndSetIVListener(R.id.imageViewEnter, 6, true);
		// Check stays disabled until findTouchShape sees the first press while the hint is still
		// visible.
		imgVwCheck.setImageResource(R.drawable.check_disable);
		imgVwCheck.setEnabled(false);
		
		int bdrWd = MkWidgetUtil.getDpAsPerResolutionX(1), radius = MkWidgetUtil.getDpAsPerResolutionX(16);
		
		// One colour per bar, indexed the same way as barTouchArea.
		barColors = new int[]{android.graphics.Color.parseColor("#455EDE"), android.graphics.Color.parseColor("#03A9F4"), 
				android.graphics.Color.parseColor("#009688"), android.graphics.Color.parseColor("#FF9800")};
		textColor = ResourceAccess.color(ctx, R.color.text_color);
		edtTxtDefColor = android.graphics.Color.parseColor("#A7A7A7");
		edtTxtHlColor = ResourceAccess.color(ctx, R.color.highlight_color);
		txtVwReset = defineAndSetTVListener(R.id.textViewReset, 1, false);
		txtVwShowAns = defineAndSetTVListener(R.id.textViewShowAns, 1, false);
		
		mathUtilObj.setBorderedBackground(txtVwReset, -1, android.graphics.Color.parseColor("#D4D4D4"), bdrWd, radius);
		mathUtilObj.setBorderedBackground(txtVwShowAns, -1, android.graphics.Color.parseColor("#D4D4D4"), bdrWd, radius);
		
		imgVwHint = (ImageView) findViewById(R.id.imageViewHint);
		txtVwInst = (TextView) findViewById(R.id.textViewInst);
		txtVwHint = (TextView) findViewById(R.id.textViewHint);
		mathUtilObj.setRoundedBackground(txtVwHint, ResourceAccess.color(ctx, R.color.screeninst_color), 4f);
		mathUtilObj.setStyledText(ctx, txtVwHint, "Press and hold, and drag your finger up/down to draw.", 18, 'I', false);
	
		edtTxtUnit = (EditText)findViewById(R.id.editTextUnit);
		edtTxtUnit.setOnTouchListener(new EditTextTouchListener());
		mathUtilObj.setBorderedBackground(edtTxtUnit, -1, edtTxtDefColor, 2, 2f);
	
		imgVwShowAns = (ImageView) findViewById(R.id.imageViewShowAns);
		// The null listener makes the answer image clickable, so taps on it are consumed.
		imgVwShowAns.setOnClickListener(null);
	
		initGraphVals = new String[][]{{"1","2","3","4","5","6","7","8"}, {"1","2","3","4","5","6"}};
		// Filled by findTouchShape and the move handler, and reused for every drag.
		shapeCoords = new Integer[4][2];
		
		isValidateUnit = false;
		
		MediaHelper.playAudio("cbse_g09_s01_l14_t02_sc02");
	}
	
	/**
	 * Finds an icon, gives it the touch-feedback style with the given number, and routes its
	 * clicks to the keypad or tools listener.
	 */
	private ImageView defineAndSetIVListener(int vwId, int iconNo, boolean isKeypad)
	{
		ImageView ivIcon = (ImageView) findViewById(vwId);
		androidx.appcompat.widget.UiHelper.setTouchFeedback(iconNo, ivIcon);
		if(isKeypad) {
			ivIcon.setOnClickListener(new KeypadClickListener());
		}
		else {
			ivIcon.setOnClickListener(new ToolsClickListener());
		}

		return ivIcon;
	}	
	
	/**
	 * Works like defineAndSetIVListener but for text views; the tag goes to TouchFeedbackListener.
	 */
	private TextView defineAndSetTVListener(int vwId, int tag, boolean isKeypad)
	{
		TextView txtVw = (TextView) findViewById(vwId);
		txtVw.setOnTouchListener(new TouchFeedbackListener(tag));
		
		if(isKeypad) {
			txtVw.setOnClickListener(new KeypadClickListener());
		}
		else {
			txtVw.setOnClickListener(new ToolsClickListener());
		}
		return txtVw;
	}
	
	/**
	 * Compares each bar top with this screen's expected top. It places a right or wrong icon above
	 * every bar still in play, locks the correct bars, and shows the result panel.
	 */
	private void evaluateResponse()
	{
		int[] correctyVal = null;
		
		// Expected tops are measured down from the canvas top, so a bar h blocks tall has its top
		// at (6 - h) blocks. On SCNO1 the values 18, 12, 24, 36 at 6 per unit are 3, 2, 4, 6
		// blocks tall, which gives tops 3, 4, 2, 0.
		switch (screenNo) {
		case SCNO1:
			correctyVal = new int[] {3*BLOCK_SIZE,4*BLOCK_SIZE,2*BLOCK_SIZE,0*BLOCK_SIZE};
			break;
		// On SCNO2 the values 135, 135, 180, 225 at 45 per unit are 3, 3, 4, 5 blocks tall, so the
		// tops are 3, 3, 2, 1.
		case SCNO2:
			correctyVal = new int[] {3*BLOCK_SIZE,3*BLOCK_SIZE,2*BLOCK_SIZE,1*BLOCK_SIZE};
			break;
		// On SCNO3 the values 100, 50, 100, 75 at 25 per unit are 4, 2, 4, 3 blocks tall, so the
		// tops are 2, 4, 2, 3.
		case SCNO3:
			correctyVal = new int[] {2*BLOCK_SIZE,4*BLOCK_SIZE,2*BLOCK_SIZE,3*BLOCK_SIZE};
			break;
		default:
			break;
		}
		
		boolean isIncorrect = false;
		int oldINCrtFlg, oldYVal, newViewId, newYVal, iconSize = MkWidgetUtil.getDpAsPerResolutionX(28),
				ypos = MkWidgetUtil.getDpAsPerResolutionX(11);
		
		// correctyVal has four entries, like barTouchArea. It is set only for the three screen
		// constants.
		for (int i = 0; i < correctyVal.length; i++) 
		{
			oldYVal = barTouchArea[i][1];
			// A bar is wrong only if its top differs from the expected one and it is not already
			// locked at -1. Once isIncorrect turns true it stays true for the rest of the loop, so
			// one wrong bar fails the whole check.
			oldINCrtFlg = (oldYVal != correctyVal[i])? 1: 0;
			oldINCrtFlg = ((oldYVal == -1) || (oldINCrtFlg == 0))? 0: 1;
			isIncorrect = (oldINCrtFlg == 0) && (isIncorrect == false)? false: true;
			
			// Locked bars get no new icon, so the icon from their earlier check stays on the
			// canvas.
			if(oldYVal != -1) {
				ImageView ivIcon = new ImageView(ctx);
				ivIcon.setImageBitmap(MediaHelper.loadImage(oldINCrtFlg != 0 ? "t2_08_20" : "t2_08_21"));
				ivIcon.setX(barTouchArea[i][0] + ypos);
				// The icon goes one block above the bar top, clamped at 0. A full-height bar with
				// top 0 would give -BLOCK_SIZE, so its icon sits at the canvas top instead.
				newYVal = barTouchArea[i][1] - BLOCK_SIZE;
				newYVal = ((newYVal < 0) && (correctyVal[i] == 0))? correctyVal[i]: (newYVal < 0) && (correctyVal[i] != 0) ? 0: newYVal;
				
				// Icons use ids of 1500 plus the bar index, kept apart from the bars' 1000-based
				// ids. Any icon from an earlier check is removed first, so each bar has at most
				// one.
				newViewId = 1500 + i;
				canvasLayout.removeView(findViewById(newViewId));
				ivIcon.setY(newYVal + ypos);
				ivIcon.setId(newViewId);	
				
				canvasLayout.addView(ivIcon, new RelativeLayout.LayoutParams(iconSize,iconSize));
				
				if(oldINCrtFlg == 0) {
					// This is the lock: findTouchShape skips a top of -1, and later checks count
					// it as correct.
					barTouchArea[i][1] = -1;
				}
			}
		}
		
		bottomPanel.setBackgroundColor(ResourceAccess.color(ctx, isIncorrect ? R.color.incorrect_color : R.color.correct_color));
		txtVwInst.setText(ctx.getString(isIncorrect ? R.string.checkIncorrect : R.string.checkCorrectA));
		// The close button is offered only on failure; after a full pass the result stays on
		// screen.
		imgVwCloseInst.setVisibility(isIncorrect? View.VISIBLE: View.GONE);
		
		AnimationUtil.fadeView(overlayLayout, 0f, 1f, 300, 0);
		AnimationUtil.fadeTranslateView(instLayout, 0f, 1f, 0, 50, 0, 0, 300, 0, false);
		// Disabling the canvas stops its touch listener, so the canvas stays usable only while
		// some bars still need fixing.
		canvasLayout.setEnabled(isIncorrect);
			
		// The result message is docked at the bottom, unlike the unit error, which validateUnit
		// docks at the top.
		RelativeLayout.LayoutParams  vwParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		vwParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		instLayout.setLayoutParams(vwParams);
		findViewById(R.id.ImageViewShadowUp).setVisibility(View.VISIBLE);
		findViewById(R.id.ImageViewShadowDown).setVisibility(View.GONE);		
	}	
	
	/**
	 * Handles a press on the canvas. It returns 1000 plus the index of the first unlocked bar
	 * whose stored top point isPointNearPoint accepts as near (x0, y0), using one-block
	 * tolerances, or -1 if no bar matches.
	 */
	private int findTouchShape(int x0, int y0) 
	{
		
		int ret = -1, k = 1000;
		
		// The hint is shown after a correct unit, so its visibility marks the first press; that
		// press also enables checking.
		if(txtVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
			AnimationUtil.fadeView(imgVwHint, 1f, 0f, 300, 0);
			imgVwCheck.setImageResource(R.drawable.check_default);
			imgVwCheck.setEnabled(true);
		}
		
		// barTouchArea stays null until a unit has been accepted or the screen has been reset.
		if(barTouchArea != null)
		{
			for (int i = 0; i < barTouchArea.length; i++) 
			{
				int te[] = barTouchArea[i];
				
				if(te[1] != -1) {
					if(mathUtilObj.isPointNearPoint(te, x0, y0, BLOCK_SIZE, BLOCK_SIZE)) {
						ret = i + k;
						
						// Seeds the bar's bottom edge at the baseline, and the move handler adds
						// the top edge. The bar's old icon is removed because the bar is about to
						// change.
						shapeCoords[0][0] = barTouchArea[i][0];
						shapeCoords[0][1] = initYPos;
						shapeCoords[1][0] = barTouchArea[i][0] + BLOCK_SIZE;
						shapeCoords[1][1] = initYPos;
						canvasLayout.removeView(findViewById(i + 1500));
						break;
					}
				}
			}
		}
		
    	return ret;
	}
	
	
	/**
	 * Turns a press and drag into a bar height: the press picks the bar, and each move redraws it
	 * with its top snapped to the grid.
	 */
	public class CanvasTouchListener implements View.OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				selVwId = findTouchShape((int)event.getX(), (int)event.getY());
			}
			else if(event.getAction() == MotionEvent.ACTION_MOVE)
			{
				if(selVwId != -1) {
					// Snaps the finger's y down to a block boundary. With BLOCK_SIZE 50, y 137
					// gives 137 - 37 = 100. A small negative y gives 0 through Java's signed
					// remainder, and larger negatives are clamped to 0 below.
					endY = (int)event.getY() - (int)event.getY() % BLOCK_SIZE;
				
					// The previous drawing of this bar is removed on every move, so at most one
					// view with this id exists.
					canvasLayout.removeView(findViewById(selVwId));
					endY = (endY < 0)? 0: endY;
					
					// Rows 0 to 5 draw a bar. At or below the baseline, the top is stored as six
					// blocks, which means zero height, and no view is drawn.
					if(endY < BLOCK_SIZE * 6) {
						shapeCoords[2][0] = shapeCoords[1][0];
						shapeCoords[2][1] = endY;
						shapeCoords[3][0] = shapeCoords[0][0];
						shapeCoords[3][1] = endY;
						
						barTouchArea[selVwId - 1000][1] = endY;
					
						int clrId = barColors[selVwId - 1000];
						
						// The new view takes the bar's 1000-based id, so the next move can find
						// and remove it.
						canvasObj.addIntegerGrid(ctx, canvasLayout, shapeCoords, clrId, clrId).setId(selVwId);
					}
					else {
						barTouchArea[selVwId - 1000][1] = 6*BLOCK_SIZE;
					}
				}
			}
			
			// Consuming every event keeps the move events coming after the press.
			return true;
		}
	}
	

	/**
	 * Builds the 11 keys, 0 to 9 and minus, as fixed-size text views and adds a top margin to
	 * every key after the first three. Key 0 and the minus key start disabled and dimmed;
	 * KeypadClickListener re-enables key 0 once the field has text, which keeps out a leading
	 * zero.
	 */
	private void initKaypad()
	{
		int keypadIds[] = {R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2, R.id.textViewKey3, 
				R.id.textViewKey4, R.id.textViewKey5, R.id.textViewKey6, R.id.textViewKey7, 
				R.id.textViewKey8, R.id.textViewKey9, R.id.textViewKeyMinus};
	
		keypadTxtVw = new TextView[11];
		String vwSize[] = {"0","1","2","3","4","5","6","7","8","9","-"};
	
		int lLSize = MkWidgetUtil.getDpAsPerResolutionX(48), margin = MkWidgetUtil.getDpAsPerResolutionX(8);
		
		for (int i = 0; i < keypadTxtVw.length; i++) 
		{
			// Tag 5 selects the keypad touch-feedback style, and isKeypad routes clicks to
			// KeypadClickListener.
			keypadTxtVw[i] = defineAndSetTVListener(keypadIds[i], 5, true);	
			LinearLayout.LayoutParams lLParams = new LinearLayout.LayoutParams(lLSize, lLSize);
			
			if(i > 2) {
				lLParams.setMargins(0, margin, 0, 0);
			}
			
			keypadTxtVw[i].setLayoutParams(lLParams);
			mathUtilObj.setStyledText(ctx, keypadTxtVw[i], vwSize[i], 21, 'R', true);
			
			if((i == 0) || (i == 10)) {
				keypadTxtVw[i].setEnabled(false);
				keypadTxtVw[i].setAlpha(0.4f);
			}
		}
	}
	
	/**
	 * Edits the unit field at cursorPos: backspace deletes, Enter validates a non-empty entry, and
	 * any other key inserts its own label.
	 */
	public class KeypadClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v) 
		{		
			int vwId = v.getId();
	
			if(vwId != R.id.imageViewBckSp) {
				if(vwId == R.id.imageViewEnter) {
					boolean isEmpty = com.bradenor.dalbetro.interaction.common.ViewHelper.isTextEqual(edtTxtUnit, "");
						
					if(!isEmpty) {
						validateUnit();
					}
				}
				else {
					// The field takes at most three characters, or four if the text holds a dot.
					// With three characters typed, a fourth digit is ignored.
					int maxLength = (edtTxtUnit.getText().toString().contains("."))? 4: 3;
						
					if(edtTxtUnit.getText().toString().length() < maxLength) {
						// insertText returns the new caret position, and later inserts and deletes
						// continue from there.
						cursorPos = mathUtilObj.insertText(edtTxtUnit, 
								((TextView) v).getText().toString(), cursorPos); 
						modStr = edtTxtUnit.getText().toString();
					}
				}
			}
			else {
				cursorPos = mathUtilObj.deleteChar(edtTxtUnit, cursorPos);
				modStr = edtTxtUnit.getText().toString();	
			}
			
			// Key 0 is usable only when something is already typed, so the unit cannot start with
			// 0.
			keypadTxtVw[0].setEnabled(ViewHelper.textLength(edtTxtUnit) > 0);
			keypadTxtVw[0].setAlpha(ViewHelper.textLength(edtTxtUnit) > 0? 1f: 0.4f);				
		}	
	}
	
	/**
	 * Places the four bars at x = 1, 3, 5 and 7 blocks, each one block wide with a one-block gap.
	 * Every bar starts at zero height, with its top on the baseline six blocks down, and this also
	 * clears any locks left by an earlier check.
	 */
	private void initTouchArea() 
	{
		initYPos = 6*BLOCK_SIZE;
		int[] xVal = new int[] {1*BLOCK_SIZE,3*BLOCK_SIZE,5*BLOCK_SIZE,7*BLOCK_SIZE};
		barTouchArea = new int[4][2];
	
		for (int i = 0; i < barTouchArea.length; i++) {
			barTouchArea[i][0] = xVal[i];
			barTouchArea[i][1] = initYPos;
		}
		
		imgVwHint.setImageBitmap(MediaHelper.loadImage("t2_08_01"));
		imgVwHint.setX(xVal[0]);
		// Puts the hint image above the first bar, with its bottom 6dp below the baseline.
		imgVwHint.setY(initYPos - imgVwHint.getHeight() + MkWidgetUtil.getDpAsPerResolutionX(6));
	}
	
	/**
	 * Fills this screen's data as a two-row table: element 0 of each row is its heading, and
	 * elements 1 to 4 are the four categories and their values. It also sets the unit word, the
	 * table title and the answer image.
	 */
	private void initValues() 
	{
		String[][] str = null;
		String unit = "";
		String title = "";
		ansImage = "";
		
		TextView textViewUnitY = (TextView) findViewById(R.id.textViewUnitY);
		switch (screenNo) {
		case SCNO1:
			str = new String[][]{{"Fruits","Mangoes","Grapes","Bananas","Oranges"},{"Number of\nChildren","18","12","24","36"}};
			unit = "fruits";
			title = "Choice of fruit for a group of children:";
			ansImage = "t2_02_01";
			// Moves the Y-axis caption left by one block; on SCNO3 the shift is two-thirds of a
			// block.
			textViewUnitY.setX((int)textViewUnitY.getX() - BLOCK_SIZE);
			break;
		case SCNO2:
			str = new String[][]{{"Years","2012","2013","2014","2015"},{"Employee\nStrength","135","135","180","225"}};
			unit = "employees";
			title = "Employee strength of a company across four\nyears:";
			ansImage = "t2_03_01";
			textViewUnitY.setX((int)textViewUnitY.getX() - BLOCK_SIZE);
			break;
		case SCNO3:
			str = new String[][]{{"Sections","Section A","Section B","Section C","Section D"},{"Pass\nPercentage","100","50","100","75"}};
			unit = "percent"; 
			title = "Annual results of class 9:";
			ansImage = "t2_04_01";
			textViewUnitY.setX((int)textViewUnitY.getX() - BLOCK_SIZE + BLOCK_SIZE/3);
			break;
		default:
			break;
		}
		
		// Setting x values
		int[] xVWIds = {R.id.textViewXVal1, R.id.textViewXVal2, R.id.textViewXVal3, R.id.textViewXVal4};
		// The X-axis labels take elements 1 to 4 of the category row.
		for (int i = 0; i < xVWIds.length; i++) {
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(xVWIds[i]), str[0][i + 1], 18, 'R', false);
		}
		
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewQues), "Make a bar graph to depict this data.", 20, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewUnit1), "One unit of Y-axis = ", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewUnit2), "" + unit, 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewUnitX), "" + str[0][0], 18, 'R', true);
		mathUtilObj.setStyledText(ctx, textViewUnitY, "" + str[1][0].replace("\n", " "), 18, 'R', true);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewTableHeader), title, 18, 'R', false);
		
		int bdrWd = MkWidgetUtil.getDpAsPerResolutionX(1);
		// Sizes the canvas's parent to 9 by 6 blocks plus one border width, offset 80dp from the
		// left and 72dp from the top.
		RelativeLayout.LayoutParams vwparams = new RelativeLayout.LayoutParams(9*BLOCK_SIZE + bdrWd, 6*BLOCK_SIZE + bdrWd);
		vwparams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(72), 0, 0);		
		((View)canvasLayout.getParent()).setLayoutParams(vwparams);
		
		canvasObj.addColorBar(ctx, (RelativeLayout)findViewById(R.id.gridLayout), 180, BLOCK_SIZE,
			new int[]{6, 9});
		
		int tableWidth = MkWidgetUtil.getDpAsPerResolutionX(138), 
			tableHeight = MkWidgetUtil.getDpAsPerResolutionX(38), 
			padding = MkWidgetUtil.getDpAsPerResolutionX(48),
			headerColor = ResourceAccess.color(ctx, R.color.table_headercolor);
		
		SpriteHelper.setLayoutSize(tableWidth, ViewGroup.LayoutParams.WRAP_CONTENT, layoutColumn1);
		SpriteHelper.setLayoutSize(tableWidth, ViewGroup.LayoutParams.WRAP_CONTENT, layoutColumn2);
		SpriteHelper.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, padding, layoutTableHeader);
		
		// Header cells come from element 0 of each row, and the second one gets a left margin of
		// one border width. Body cells also get a bottom margin, which leaves thin gaps between
		// cells.
		insertTextView(layoutTableHeader, tableWidth + bdrWd, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, headerColor, Color.WHITE, str[0][0], true);
		insertTextView(layoutTableHeader, tableWidth, ViewGroup.LayoutParams.MATCH_PARENT, bdrWd, 0, headerColor, Color.WHITE, str[1][0], true);
		
		for (int i = 1; i < str[0].length; i++) {
			insertTextView(layoutColumn1, ViewGroup.LayoutParams.MATCH_PARENT, tableHeight, 0, bdrWd, Color.WHITE, Color.BLACK, str[0][i], false);
			insertTextView(layoutColumn2, ViewGroup.LayoutParams.MATCH_PARENT, tableHeight, bdrWd, bdrWd, Color.WHITE, Color.BLACK, str[1][i], false);
		}
		
		edtTxtUnit.requestFocus();
		// The Y-axis labels start at step 1, running from 6 down to 0, until a unit is accepted.
		insertVerticalText(graphLayout, 1);
		
		// Draw axes
		RelativeLayout canvasAxesLayout = (RelativeLayout) findViewById(R.id.canvasAxesLayout);
		canvasObj.addLineView(ctx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][]{{79, 36}, {79, 372}}), 
				ResourceAccess.color(ctx, R.color.gridaxes_color), STROKESIZE);	
		canvasObj.addLineView(ctx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][]{{80, 371}, {560, 371}}), 
				ResourceAccess.color(ctx, R.color.gridaxes_color), STROKESIZE);
	}
	
	/**
	 * Appends one centred table cell to a LinearLayout, with left and bottom margins only; a width
	 * of -1 maps to MATCH_PARENT. Headers get bold text and body cells regular text.
	 */
	private TextView insertTextView(LinearLayout parentLiContainer, int vWidth, int vHeight, int margLeft, 
			int margBottom, int backClr, int textClr, String vwText, boolean isBold)
	{
		TextView vw = new TextView(ctx);
		LinearLayout.LayoutParams vwParams = new LinearLayout.LayoutParams(vWidth == -1? 
			ViewGroup.LayoutParams.MATCH_PARENT: vWidth, vHeight);
		vwParams.setMargins(margLeft, 0, 0, margBottom);
		vw.setLayoutParams(vwParams);
		vw.setBackgroundColor(backClr);
		vw.setTextColor(textClr);
		vw.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		mathUtilObj.setStyledText(ctx, vw, vwText, 16, isBold? 'B': 'R', !isBold);
		parentLiContainer.addView(vw);
		
		return vw;
	}
	
	/**
	 * Draws the seven Y-axis labels from top to bottom as (6 - i) * step, one block apart starting
	 * at topOffset. A step of 6, for example, gives 36, 30, 24, 18, 12, 6, 0.
	 */
	private void insertVerticalText(RelativeLayout parentRlContainer, int step)
	{
		// The fixed id 101 makes each call replace the earlier labels instead of stacking new ones
		// on them.
		parentRlContainer.removeView(findViewById(101));	// Removing previous added view 
	
		// Vertical grid view
		int isize = MkWidgetUtil.getDpAsPerResolutionX(46), topOffset = MkWidgetUtil.getDpAsPerResolutionX(78),
				rightOffset = MkWidgetUtil.getDpAsPerResolutionX(8);
	
		// Indexed by label length: one digit shifts right by 12dp, two by 6dp and three not at
		// all, which lines up the right edges. Steps are only 1 or a unit accepted by
		// validateUnit, so the top label is at most 6 * 45 = 270 and no label is longer than 3.
		int[] yinc = mathUtilObj.scaleDpArray(new int[] {18,12,6,0});
		String[] vergridval = new String[7];
		Integer xwdh[][] = new Integer[7][2];
	
		for (int i = 0; i <= 6; i++) {
			vergridval[i] = "" + ((6 - i) * step);
			xwdh[i][0] = isize + yinc[vergridval[i].length()];
			xwdh[i][1] = i*BLOCK_SIZE + topOffset;
		}
		
		xwdh[6][0] += rightOffset;	// 0 Offset
		xwdh[6][1] += rightOffset;
	
		Typeface tfLatoReg = DrawHelper.loadTypeface(mathUtilObj, ctx, 'R', canvasObj);
		canvasObj.addLabeledGridTyped(ctx, parentRlContainer, 101, xwdh, 
				vergridval, textColor, TEXT_SIZE, 255, tfLatoReg);
	}
		
	/**
	 * Treats the unit field as a display for the custom keypad. A press focuses it, hides the
	 * system keyboard and highlights the border; the release restores the border, records the
	 * caret as cursorPos, reveals the keypad if hidden and enables Enter. Returning true consumes
	 * the event, so the EditText's own touch handling does not run.
	 */
	public class EditTextTouchListener implements View.OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.requestFocus();
				((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(v.getWindowToken(), 0);
				mathUtilObj.setBorderedBackground(v, -1, edtTxtHlColor, 2, 4f);
				break;
	
			case MotionEvent.ACTION_UP:
				mathUtilObj.setBorderedBackground(v, -1, edtTxtDefColor, 2, 4f);
				
				cursorPos = ((EditText)v).getSelectionStart();
				
				if(keypadLayout.getVisibility() == View.INVISIBLE) {
					AnimationUtil.fadeView(keypadLayout, 0f, 1f, 300, 0);
				}
				
				modStr = edtTxtUnit.getText().toString();
				imgVwEnter.setEnabled(true);
				break;
			default:
				break;
			}
			
			return true;
		}
	}
	
	/**
	 * Handles reset, check, closing the message panel, and showing or closing the answer image.
	 */
	public class ToolsClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v) 
		{
			switch (v.getId()) {
			case R.id.textViewReset:
				resetScreen();
				break;
			case R.id.imageViewCheck:
				// Check is disabled before evaluating so it cannot run twice; closing a failed
				// result enables it again.
				imgVwCheck.setEnabled(false);
				evaluateResponse();
				break;
			case R.id.imageViewCloseInst:
				
				// Before a unit is accepted, the message is the unit error at the top: it slides
				// up and out, the keypad returns, and the field is cleared for another try.
				// Afterwards it is a check result at the bottom: it slides down and out, the
				// overlay lifts, and check works again.
				if(!isValidateUnit) {
					AnimationUtil.fadeTranslateView(instLayout, 1f, 0f, 0, 0, 0, -50, 300, 0, false);
					AnimationUtil.fadeView(keypadLayout, 0f, 1f, 300, 0);
					imgVwCloseInst.setEnabled(false);
					resetEditText();
				}
				else {
					AnimationUtil.fadeTranslateView(instLayout, 1f, 0f, 0, 0, 0, 50, 300, 0, false);
					AnimationUtil.fadeView(overlayLayout, 1f, 0f, 300, 0);
					imgVwCheck.setEnabled(true);
				}
				break;
			case R.id.imageViewCloseAns:
				AnimationUtil.scaleFadeViewDp(showAnsLayout, 1, 0, 500);
				txtVwShowAns.setEnabled(true);
				imgVwCloseAns.setEnabled(false);
				
				// The canvas is re-enabled only if no message panel is showing; otherwise its
				// state is left as the message set it.
				if(instLayout.getVisibility() != View.VISIBLE) {
					canvasLayout.setEnabled(true);
				}
				showAnsLayout.setClickable(false);
				break;
			case R.id.textViewShowAns:
				AnimationUtil.scaleFadeViewDp(showAnsLayout, 0, 1, 500);	
				imgVwShowAns.setImageBitmap(MediaHelper.loadImage(ansImage));
				imgVwCloseAns.setEnabled(true);
				showAnsLayout.setClickable(true);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Clears the unit field and caret for fresh input, enables the field and Enter, and restores
	 * the default border. Key 0 is disabled again because the field is now empty.
	 */
	private void resetEditText()
	{
		edtTxtUnit.setText("");
		edtTxtUnit.setEnabled(true);
		edtTxtUnit.requestFocus();
		imgVwEnter.setEnabled(true);
		cursorPos = 0;
		modStr = "";
		mathUtilObj.setBorderedBackground(edtTxtUnit, -1, edtTxtDefColor, 2, 2f);
		
		keypadTxtVw[0].setEnabled(false);
		keypadTxtVw[0].setAlpha(0.4f);
	}
	
	/**
	 * Returns to the unit-entry stage. The overlay and keypad are shown, and any message slides
	 * out the way it came in, down for a check result and up for a unit error. The hints are
	 * hidden, check is disabled, and all bars and the field are reset.
	 */
	private void resetScreen() 
	{
		if(overlayLayout.getVisibility() == View.INVISIBLE) {
			AnimationUtil.fadeView(overlayLayout, 0f, 1f, 300, 0);
		}
		
		if(keypadLayout.getVisibility() == View.INVISIBLE) {
			AnimationUtil.fadeView(keypadLayout, 0f, 1f, 300, 0);
		}
		
		if(instLayout.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeTranslateView(instLayout, 1f, 0f, 0, 0, 0, isValidateUnit? 50: -50, 300, 0, false);
		}
		
		if(imgVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(imgVwHint, 1f, 0f, 300, 0);
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		}
			
		isValidateUnit = false;
		imgVwCheck.setImageResource(R.drawable.check_disable);
		imgVwCheck.setEnabled(false);
		
		imgVwCloseInst.setVisibility(View.VISIBLE);
		imgVwCloseInst.setEnabled(true);
		
		// removeAllViews clears both the bar drawings and the right/wrong icons, and initTouchArea
		// then drops any -1 locks.
		canvasLayout.removeAllViews();
		canvasLayout.setEnabled(false);
		initTouchArea();
		resetEditText();	
	}
	
	/**
	 * Compares the typed text with this screen's expected unit (6, 45 or 25) as exact strings, so
	 * "06" fails. A wrong unit shows an error docked at the top and leaves the field for close to
	 * clear. A right unit opens the canvas, resets the bars and relabels the Y-axis.
	 */
	private void validateUnit() 
	{
		// The field and Enter stay locked while the outcome shows, until close or reset unlocks
		// them.
		edtTxtUnit.setEnabled(false);
		imgVwCloseInst.setEnabled(true);
		imgVwEnter.setEnabled(false);
		
		String uVal = edtTxtUnit.getText().toString();
		int constUVal = 25;
		switch (screenNo) {
			case SCNO1:
				constUVal = 6;
				break;
			case SCNO2:
				constUVal = 45;
				break;
			case SCNO3:
				constUVal = 25;
				break;
			default:
				break;
		}
		
		boolean check = uVal.equals("" + constUVal);
		
		AnimationUtil.fadeView(keypadLayout, 1f, 0f, 300, 0); 
		
		if (!check) { // Error Msg
			int inClr = android.graphics.Color.parseColor("#FF6F00");
			txtVwInst.setText("You will not be able to show all the values properly with the chosen scale.");
			bottomPanel.setBackgroundColor(inClr);
			
			AnimationUtil.fadeTranslateView(instLayout, 0f, 1f, 0, -50, 0, 0, 300, 0, false);
			mathUtilObj.setBorderedBackground(edtTxtUnit, -1, inClr, 2, 2f);
			imgVwCloseInst.setVisibility(View.VISIBLE);
			findViewById(R.id.ImageViewShadowUp).setVisibility(View.GONE);
			findViewById(R.id.ImageViewShadowDown).setVisibility(View.VISIBLE);
			
			RelativeLayout.LayoutParams vwParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			vwParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			instLayout.setLayoutParams(vwParams);
		}
		else {   // Correct
			AnimationUtil.fadeView(overlayLayout, 1f, 0f, 300, 0);
			
			if(txtVwHint.getVisibility() == View.INVISIBLE) {
				AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);
				AnimationUtil.fadeView(imgVwHint, 0f, 1f, 300, 300);
			}
				
			initTouchArea();
			canvasLayout.setEnabled(true);
			
			isValidateUnit = true;
			mathUtilObj.setBorderedBackground(edtTxtUnit, 
					android.graphics.Color.parseColor("#D4D4D4"),
						android.graphics.Color.parseColor("#D4D4D4"), 2, 2f);
			// The accepted unit becomes the label step; on SCNO2, 45 gives labels from 270 down to
			// 0.
			insertVerticalText(graphLayout, EditTextUtil.intValue(edtTxtUnit));
		}
	}
}

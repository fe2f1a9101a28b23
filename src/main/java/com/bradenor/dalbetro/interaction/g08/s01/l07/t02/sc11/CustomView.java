/*
 * Runs a three-step interactive exercise on the number 1295029, using an on-screen keypad instead
 * of the soft keyboard. The learner first drags a marker along a segmented line, then types one
 * digit, then two more. Touch listeners feed evaluateResponse, which picks the current step by
 * checking which of layoutRow2, layoutRow3 and layoutRow5 is still GONE; a correct answer reveals
 * the next row, so the next check moves on. The shared fields modEdtTxt and cursorPos tell the
 * keypad which box to edit and where. generateAns writes the expected answer for the current step
 * and then runs the same check.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l07.t02.sc11;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import app.helpers.SpriteHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawLine;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	public Context ctx;
	private RelativeLayout rootContainer;

	/**
	 * startX and endX hold the last drag positions in canvas pixels; cursorPos is the caret index
	 * the keypad uses inside modEdtTxt.
	 */
	public int number, cursorPos,
			    startX, endX, corctColor, incorctColor,
			    lineColor1, lineColor2;
	/**
	 * numberArr holds the digits of number in order, one per column of txtVwInput; linePos is the
	 * pixel origin (x, y) of the number line on the canvas.
	 */
	public int[] numberArr, linePos;
	/**
	 * All three are scaled from dp when the view is built; 624 is thirteen times 48 before
	 * scaling, so the line spans about thirteen blocks.
	 */
	public final int STROKE_WIDTH,
			 		  LINE_WIDTH,
			 		  BLOCK_SIZE;

	/**
	 * Copy of the target box's text, refreshed after each keypad edit or target change.
	 */
	public String modStr;

	/**
	 * Set only when a drag starts on or near the marker, and cleared on release.
	 */
	public boolean enableLine;

	public MathsResourceUtil mathUtilObj;
	public CanvasResourceUtil canvasObj;

	public ScrollView scrollVw;
	public ImageView imgVwBkSp, imgVwEnter, imgVwLine, imgVwMarker;
	public RelativeLayout layoutRow2, layoutRow3, layoutRow4, keypadLayout,
						   canvasLayout, layoutLineRow1;
	public LinearLayout layoutRow5;
	public TextView txtVwShowAns, txtVwCheck, txtVwAns1, txtVwAns2, txtVwInput[][];
	public TextView keypadTxtVw[];
	/**
	 * modEdtTxt is the box the keypad currently writes into; it stays null until a box is tapped
	 * or a step assigns it.
	 */
	public EditText edtTxtInput[][], modEdtTxt;

	/**
	 * The layout is inflated first because both setup methods look views up with findViewById.
	 * declareParams must run before initValues, which uses the helpers and marker view that
	 * declareParams assigns.
	 */
	public CustomView(Context context) {
		super(context);
		STROKE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(16);
		LINE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(624);
		BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(48);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l07_t02_sc11, null);
		this.addView(rootContainer);
		ctx = context;

		MediaHelper.triggerRedraw();
		declareParams();
		initValues();

		// On screen teardown, dispose this screen's resources and release the main media player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	private void declareParams() {
		mathUtilObj = MathsResourceUtil.getInstance();
		canvasObj = CanvasResourceUtil.getInstance(ctx);

		layoutRow2 = (RelativeLayout) findViewById(R.id.layoutRow2);
		layoutRow3 = (RelativeLayout) findViewById(R.id.layoutRow3);
		layoutRow5 = (LinearLayout) findViewById(R.id.layoutRow5);
		layoutRow4 = (RelativeLayout) findViewById(R.id.layoutRow4);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		layoutLineRow1 = (RelativeLayout) findViewById(R.id.layoutLineRow1);
		scrollVw = (ScrollView) findViewById(R.id.scrollView1);

		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		txtVwCheck = (TextView) findViewById(R.id.textViewCheck);
		txtVwAns1 = (TextView) findViewById(R.id.textViewAns1);
		txtVwAns2 = (TextView) findViewById(R.id.textViewAns2);

		imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);
		imgVwEnter = (ImageView) findViewById(R.id.imageViewEnter);
		imgVwLine = (ImageView) findViewById(R.id.imageViewLine);
		imgVwMarker = (ImageView) findViewById(R.id.imageViewMarker);

		int[] idsKeyPad = {R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2,
						   R.id.textViewKey3, R.id.textViewKey4, R.id.textViewKey5,
						   R.id.textViewKey6, R.id.textViewKey7, R.id.textViewKey8,
						   R.id.textViewKey9};
		keypadTxtVw = new TextView[10];
		// Each key gets its own listener instance; KeypadTouchListener tells keys apart by view
		// id, and the digit keys fall to its default branch.
		for(int i=0; i<10; i++) {
			keypadTxtVw[i] = (TextView) findViewById(idsKeyPad[i]);
			keypadTxtVw[i].setOnTouchListener(new KeypadTouchListener());
		}
		imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
		imgVwEnter.setOnTouchListener(new KeypadTouchListener());
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		txtVwCheck.setOnTouchListener(new ToolsTouchListener());
		// The keypad starts dimmed and disabled; evaluateResponse enables it only once the marker
		// step is answered correctly.
		enableDisableKeypad(false);

		lineColor1 = Color.parseColor("#DB1C61");
		lineColor2 = Color.parseColor("#8B67CF");
		corctColor = ctx.getResources().getColor(R.color.l07_correct);
		incorctColor = ctx.getResources().getColor(R.color.l07_incorrect);

		mathUtilObj.fillRoundRectBgColor(txtVwShowAns, Color.WHITE, 18f);
		mathUtilObj.fillRoundRectStroked(txtVwCheck, Color.parseColor("#43A047"),
				Color.parseColor("#368139"), 1, 18f);
		MediaHelper.playAudio("cbse_g08_s01_l07_t02_sc09");
	}

	private void initValues() {
		number = 1295029;
		numberArr = new int[] { 1, 2, 9, 5, 0, 2, 9 };
		int[][] idsTxtVw = {{R.id.txtVwInputNo11, R.id.txtVwInputNo12,
							 R.id.txtVwInputNo13, R.id.txtVwInputNo14,
							 R.id.txtVwInputNo15, R.id.txtVwInputNo16,
							 R.id.txtVwInputNo17},
							{R.id.txtVwInputNo21, R.id.txtVwInputNo22,
							 R.id.txtVwInputNo23, R.id.txtVwInputNo24,
							 R.id.txtVwInputNo25, R.id.txtVwInputNo26,
							 R.id.txtVwInputNo27},
							{R.id.txtVwInputNo31, R.id.txtVwInputNo32,
							 R.id.txtVwInputNo33, R.id.txtVwInputNo34,
							 R.id.txtVwInputNo35, R.id.txtVwInputNo36,
							 R.id.txtVwInputNo37}};
		//Display the no from idsTxtVw[][] views
		final int rowSize = 3, colSize = idsTxtVw[0].length;
		txtVwInput = new TextView[rowSize][colSize];
		// Every row shows the same seven digits, since column j always reads numberArr[j].
		for(int i=0; i<rowSize; i++) {
			for(int j=0; j<idsTxtVw[i].length; j++) {
				txtVwInput[i][j] = (TextView) findViewById(idsTxtVw[i][j]);
				mathUtilObj.fillRoundRectBgColor(txtVwInput[i][j], Color.WHITE, 4f);
				txtVwInput[i][j].setText(String.valueOf(numberArr[j]));
			}
		}

		int[][] idsEdtTxt = {{R.id.editTextInput11, R.id.editTextInput12,
							 R.id.editTextInput13},
							{R.id.editTextInput21, R.id.editTextInput22,
							 R.id.editTextInput23}};
		int rowSize1 = 2, colSize1 = idsEdtTxt[0].length;
		edtTxtInput = new EditText[rowSize1][colSize1];
		for(int i=0; i<rowSize1; i++) {
			for(int j=0; j<idsEdtTxt[i].length; j++) {
				edtTxtInput[i][j] = (EditText) findViewById(idsEdtTxt[i][j]);
				// Only [0][2], [1][0] and [1][1] are editable (with i==1, j<=i means columns 0 and
				// 1). The rest are greyed and disabled, and [1][2] is later filled by code with 9.
				if((i==0 && j==2) || (i==1 && j<=i)) {
					mathUtilObj.fillRoundRectStroked(edtTxtInput[i][j], Color.WHITE,
							Color.parseColor("#2196F3"), 2, 4f);
				}
				else {
					edtTxtInput[i][j].setEnabled(false);
					mathUtilObj.fillRoundRectBgColor(edtTxtInput[i][j], Color.parseColor("#D4D4D4"), 4f);
				}
				// Disabled boxes still get the listener, but Android does not call touch listeners
				// on disabled views, so they never become the keypad target.
				edtTxtInput[i][j].setOnTouchListener(new EditTextTouchListener());
				edtTxtInput[i][j].setLongClickable(false);
			}
		}

		txtVwAns1.setText(String.valueOf(number));
		txtVwAns2.setText(String.valueOf(109));

		//Set the position for marker
		linePos = new int[] { MkWidgetUtil.getDpAsPerResolutionX(48),
							  MkWidgetUtil.getDpAsPerResolutionX(144) };
		// With LINE_WIDTH about thirteen blocks, the marker starts about eleven blocks from
		// linePos[0], one block above the line's y.
		imgVwMarker.setX(linePos[0] + LINE_WIDTH - 2*BLOCK_SIZE);
		imgVwMarker.setY(linePos[1] - BLOCK_SIZE);

		// Id 1001 is the segment right of the marker and 1002 the segment left of it; the
		// one-block gap between 11 and 12 blocks is where the marker sits. Later code finds and
		// recolours them by these ids.
		canvasObj.createLine(ctx, layoutLineRow1, 1001,
				new int[][]{{12*BLOCK_SIZE, 0}, {13*BLOCK_SIZE, 0}}, lineColor1, STROKE_WIDTH);
		canvasObj.createLine(ctx, layoutLineRow1, 1002,
				new int[][]{{0, 0}, {11*BLOCK_SIZE, 0}}, lineColor2, STROKE_WIDTH);
	}

	public class EditTextTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true below consumes the touch, so the EditText's own handling never runs
			// and the caret stays wherever the keypad left it.
			switch(event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.requestFocus();

					//Keep the soft keyboard hidden; input comes from the on-screen keypad
					InputMethodManager inputMethodManager =
							(InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
					break;

				case MotionEvent.ACTION_UP:
					// Tapping a box makes it the keypad target and reads its current caret; the
					// keypad fades in only while it is still INVISIBLE.
					modEdtTxt = (EditText) v;
					cursorPos = modEdtTxt.getSelectionStart();
					if(keypadLayout.getVisibility() == View.INVISIBLE) {
						AnimResourceUtil.scaleFadeView(keypadLayout,
								192, 312, 0, 1, 200);
					}
					modStr = modEdtTxt.getText().toString();
					break;
				default:
					break;
			}
			return true;
		}
	}

	public class KeypadTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Down swaps in the pressed image for the key type; up restores the normal image and
			// performs the key's action.
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				String fileName = (v == imgVwEnter)? "t1_03_41" :
								  (v == imgVwBkSp)? "t1_03_35" : "t1_03_39";
				v.setBackground(new BitmapDrawable(ctx.getResources(),
						MediaHelper.loadImage(fileName)));
			}
			else if(event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
					case R.id.imageViewBckSp:
						v.setBackground(new BitmapDrawable(ctx.getResources(),
								MediaHelper.loadImage("t1_03_34")));
						// delText removes text at cursorPos and returns the new caret, which is
						// kept for the next key.
						cursorPos = mathUtilObj.delText(modEdtTxt, cursorPos);
						break;
					case R.id.imageViewEnter:
						v.setBackground(new BitmapDrawable(ctx.getResources(),
								MediaHelper.loadImage("t1_03_40")));
						// Enter only toggles focus between the two step-three boxes; in any other
						// state it does nothing.
						if(edtTxtInput[1][0].hasFocus()) {
							modEdtTxt = edtTxtInput[1][1];
							modEdtTxt.requestFocus();
						}
						else if(edtTxtInput[1][1].hasFocus()) {
							modEdtTxt = edtTxtInput[1][0];
							modEdtTxt.requestFocus();
						}
						else return true;
						modStr = modEdtTxt.getText().toString();
						cursorPos = 0;
						// Returns early because modStr was already refreshed for the new target.
						return true;
					default:
						v.setBackground(new BitmapDrawable(ctx.getResources(),
								MediaHelper.loadImage("t1_03_38")));
						// Each box takes at most two characters; further digit presses only reset
						// the key image.
						if(ViewHelper.textLength(modEdtTxt) >= 2) {
							return true;
						}
						cursorPos = mathUtilObj.appendText(modEdtTxt,
								((TextView) v).getText().toString(), cursorPos);
						break;
				}
				modStr = modEdtTxt.getText().toString();
			}
			return true;
		}
	}

	public class ToolsTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Both buttons darken on press and restore on release; their actions fire only on
			// release.
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				if (v == txtVwShowAns) {
					txtVwShowAns.setTextColor(Color.WHITE);
					mathUtilObj.fillRoundRectBgColor(txtVwShowAns, Color.parseColor("#42A5F5"), 16f);
				}
				else if (v == txtVwCheck) {
					txtVwCheck.setTextColor(Color.WHITE);
					mathUtilObj.fillRoundRectStroked(txtVwCheck, Color.parseColor("#317534"),
							Color.parseColor("#275E2A"), 1, 16f);
				}
			}
			else if(event.getAction() == MotionEvent.ACTION_UP) {
				if(v == txtVwShowAns) {
					txtVwShowAns.setTextColor(Color.parseColor("#383838"));
					mathUtilObj.fillRoundRectBgColor(txtVwShowAns, Color.WHITE, 16f);
					generateAns();
				}
				else if(v == txtVwCheck) {
					txtVwCheck.setTextColor(Color.WHITE);
					mathUtilObj.fillRoundRectStroked(txtVwCheck, Color.parseColor("#43A047"),
							Color.parseColor("#368139"), 1, 16f);
					evaluateResponse();
				}
			}
			return true;
		}
	}

	public class CanvasTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// A drag is armed only if the press lands between half a block left of the marker's x
			// and one and a half blocks right of it. With a 48px block and the marker at 576, that
			// accepts x in (552, 648].
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				startX = (int) event.getX();
				if(startX>imgVwMarker.getX()-BLOCK_SIZE/2
				   && startX<=imgVwMarker.getX()+BLOCK_SIZE+BLOCK_SIZE/2) {
					enableLine = true;
				}
			}
			else if(event.getAction() == MotionEvent.ACTION_MOVE) {
				if(enableLine) {
					endX = (int) event.getX();
					// returnEndPoint snaps the finger to an allowed slot or gives -1, in which
					// case the marker and lines stay as they were.
					endX = returnEndPoint(endX);
					if(endX != -1) {
						imgVwMarker.setX(endX);

						//Refresh the line to correct the drawing
						layoutLineRow1.removeView(findViewById(1001));
						layoutLineRow1.removeView(findViewById(1002));

						// Converts back to line-relative pixels: the left segment ends at the
						// marker and the right one starts one block later.
						endX -= linePos[0];
						canvasObj.createLine(ctx, layoutLineRow1, 1001,
								new int[][]{{endX + BLOCK_SIZE, 0}, {LINE_WIDTH, 0}}, lineColor1, STROKE_WIDTH);
						canvasObj.createLine(ctx, layoutLineRow1, 1002,
								new int[][]{{0, 0}, {endX, 0}}, lineColor2, STROKE_WIDTH);
					}
				}
			}
			else if(event.getAction() == MotionEvent.ACTION_UP) {
				enableLine = false;
			}
			return true;
		}
	}

	private void enableDisableKeypad(boolean b) {
		// Disabled keys are dimmed to 0.3 alpha as well as disabled, so the state is visible.
		float alpha = (b)? 1f : 0.3f;
		for(int i=0; i<keypadTxtVw.length; i++) {
			keypadTxtVw[i].setEnabled(b);
			keypadTxtVw[i].setAlpha(alpha);
		}
		imgVwBkSp.setEnabled(b);
		imgVwBkSp.setAlpha(alpha);
		imgVwEnter.setEnabled(b);
		imgVwEnter.setAlpha(alpha);
	}

	/**
	 * Snaps a canvas x to the marker slot at an odd block offset (11, 9, 7, 5, 3 or 1 blocks from
	 * linePos[0]). Each slot accepts the block to its right, and the last slot extends to half a
	 * block before the line's end. With a 48px block and linePos[0]=48, x=404 lies in (384, 432],
	 * so it returns 7*48+48=384. Positions in the even gaps or outside the line return -1.
	 */
	private int returnEndPoint(int endX) {
		//Drag the line within range
		if(endX>linePos[0]+11*BLOCK_SIZE && endX<=linePos[0]+LINE_WIDTH-BLOCK_SIZE/2) {
			endX = 11*BLOCK_SIZE;
		}
		else if(endX>linePos[0]+9*BLOCK_SIZE && endX<=linePos[0]+10*BLOCK_SIZE) {
			endX = 9*BLOCK_SIZE;
		}
		else if(endX>linePos[0]+7*BLOCK_SIZE && endX<=linePos[0]+8*BLOCK_SIZE) {
			endX = 7*BLOCK_SIZE;
		}
		else if(endX>linePos[0]+5*BLOCK_SIZE && endX<=linePos[0]+6*BLOCK_SIZE) {
			endX = 5*BLOCK_SIZE;
		}
		else if(endX>linePos[0]+3*BLOCK_SIZE && endX<=linePos[0]+4*BLOCK_SIZE) {
			endX = 3*BLOCK_SIZE;
		}
		else if(endX>linePos[0]+BLOCK_SIZE && endX<=linePos[0]+2*BLOCK_SIZE) {
			endX = BLOCK_SIZE;
		}
		else return -1;
		endX += linePos[0];
		return endX;
	}

	/**
	 * Fills in the expected answer for whichever step is current, using the same GONE checks as
	 * evaluateResponse, then grades it so the step advances.
	 */
	private void generateAns() {
		if(layoutRow2.getVisibility() == View.GONE) {
			layoutLineRow1.removeView(findViewById(1001));
			layoutLineRow1.removeView(findViewById(1002));
			canvasObj.createLine(ctx, layoutLineRow1, 1001,
					new int[][]{{8*BLOCK_SIZE, 0}, {LINE_WIDTH, 0}}, lineColor1, STROKE_WIDTH);
			canvasObj.createLine(ctx, layoutLineRow1, 1002,
					new int[][]{{0, 0}, {7 * BLOCK_SIZE, 0}}, lineColor2, STROKE_WIDTH);
			// The marker is placed exactly on the value evaluateResponse accepts for step one.
			imgVwMarker.setX(linePos[0] + 7 * BLOCK_SIZE);
		}
		else if(layoutRow3.getVisibility() == View.GONE) {
			edtTxtInput[0][2].setText("9");
		}
		else if(layoutRow5.getVisibility() == View.GONE) {
			edtTxtInput[1][0].setText("1");
			edtTxtInput[1][1].setText("0");
		}
		evaluateResponse();
	}

	/**
	 * While layoutRow2 is GONE the marker is graded, then layoutRow3's digit, then layoutRow5's
	 * pair. Revealing a row through animateViewDown sets it INVISIBLE, which moves the next call
	 * on to the following step.
	 */
	private void evaluateResponse() {
		if(layoutRow2.getVisibility() == View.GONE) {
			// Correct only when the marker sits on the seven-block slot; the int cast compares
			// against the whole-pixel positions that returnEndPoint produces.
			if((int)imgVwMarker.getX() == linePos[0] + 7*BLOCK_SIZE) {
				animateViewDown(layoutRow4, layoutRow2,
						-197, 0, 200);

				// Hiding the canvas ends dragging, and the keypad is enabled with [0][2] as its
				// target.
				canvasLayout.setVisibility(View.INVISIBLE);
				enableDisableKeypad(true);
				// modEdtTxt is set before the animation ends because the end callback requests
				// focus on it.
				modEdtTxt = edtTxtInput[0][2];
				cursorPos = 0;
				modEdtTxt.requestFocus();
			}
			else {
				((DrawLine) findViewById(1001)).setColors(incorctColor);
				((DrawLine) findViewById(1002)).setColors(incorctColor);
			}
		}
		else if(layoutRow3.getVisibility() == View.GONE) {
			if(SpriteHelper.isTextEqual(edtTxtInput[0][2], "9")) {
				animateViewDown(layoutRow4, layoutRow3,
						-197, 0, 200);

				modEdtTxt = edtTxtInput[1][0];
				cursorPos = 0;

				mathUtilObj.fillRoundRectStroked(edtTxtInput[0][2], Color.WHITE,
						corctColor, 2, 4f);
				edtTxtInput[0][2].setEnabled(false);
				// Prefills the third step-three box and moves the target to [1][0] for the next
				// step.
				edtTxtInput[1][2].setText("9");
			}
			else {
				mathUtilObj.fillRoundRectStroked(edtTxtInput[0][2], Color.WHITE,
						incorctColor, 2, 4f);
			}
		}
		else if(layoutRow5.getVisibility() == View.GONE) {
			// Both boxes are graded separately so each gets its own border; if both are wrong, the
			// second call leaves focus on [1][1].
			boolean b = evaluateTextStep3(edtTxtInput[1][0], "1");
			boolean b1 = evaluateTextStep3(edtTxtInput[1][1], "0");
			if(b && b1) {
				animateViewFade(200);
				enableDisableKeypad(false);
			}
		}
	}

	/**
	 * A correct box gets the correct border and is locked; a wrong one becomes the keypad target
	 * with the caret placed after its text.
	 */
	private boolean evaluateTextStep3(EditText edtTxtInput, String num) {
		boolean response;
		if((response = SpriteHelper.isTextEqual(edtTxtInput, num))) {
			mathUtilObj.fillRoundRectStroked(edtTxtInput, Color.WHITE,
					corctColor, 2, 4f);
			edtTxtInput.setEnabled(false);
		}
		else {
			mathUtilObj.fillRoundRectStroked(edtTxtInput, Color.WHITE,
					incorctColor, 2, 4f);
			modEdtTxt = edtTxtInput;
			modEdtTxt.requestFocus();
			cursorPos = ViewHelper.textLength(modEdtTxt);
		}
		return response;
	}

	/**
	 * Reveals animateVwFrom and slides animateVwAfter from fromY to toY dp over 500 ms. Making the
	 * revealed row INVISIBLE at once lets it take its layout space immediately, while the negative
	 * fromY starts the following row shifted back up, so it appears to slide down. On end the
	 * revealed row fades in, the scroll moves to the bottom, and focus returns to modEdtTxt.
	 */
	private void animateViewDown(final View animateVwAfter, final View animateVwFrom,
                                 int fromY, int toY, final int startOffset) {
		float startY = MkWidgetUtil.getDpAsPerResolutionX(fromY);
		float endY = MkWidgetUtil.getDpAsPerResolutionX(toY);
		TranslateAnimation translateAnim = new TranslateAnimation
				(0f, 0f, startY, endY);
		translateAnim.setDuration(500);
		translateAnim.setStartOffset(startOffset);
		translateAnim.setFillAfter(true);
		animateVwFrom.setVisibility(View.INVISIBLE);
		translateAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				AnimResourceUtil.fadeView(animateVwFrom, 0f, 1f, 500, 0);
				scrollVw.smoothScrollTo(0, scrollVw.getHeight());
				// Clearing the fill-after animation leaves the row at its laid-out position, which
				// toY=0 already matches.
				animateVwAfter.clearAnimation();
				modEdtTxt.requestFocus();
			}
		});
		animateVwAfter.startAnimation(translateAnim);
	}

	/**
	 * Fades layoutRow4 out over 500 ms after startOffset, then removes it from layout, scrolls
	 * down and brings in layoutRow5.
	 */
	private void animateViewFade(int startOffset) {
		Animation translateUp = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(1f, 0f, 500L);
		translateUp.setStartOffset(startOffset);
		translateUp.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				scrollVw.smoothScrollTo(0, scrollVw.getHeight());
				layoutRow4.setVisibility(View.GONE);
				AnimResourceUtil.transFadeView(layoutRow5, 0f, 1f, 0, 30, 0, 0, 100, 0, false);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
		});
		layoutRow4.startAnimation(translateUp);
	}
}

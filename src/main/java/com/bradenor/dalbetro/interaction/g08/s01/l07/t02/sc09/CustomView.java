/*
 * Runs an exercise screen for a five-digit number chosen by screenNo (209 or any other value), in
 * three stages. In stage one the learner drags a marker that snaps to block positions along a
 * two-segment line; in stages two and three the learner types one digit each into an EditText
 * using an on-screen keypad. evaluateResponse works out the current stage only from which of
 * layoutRow2, layoutRow3 and layoutRow5 is still GONE, so their visibility is the shared state
 * that orders the flow. generateAns fills in the expected answer before running that same check.
 * The touch listeners keep modEdtTxt and cursorPos up to date for the keypad, and two animation
 * helpers reveal the next row when a stage passes.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l07.t02.sc09;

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

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawLine;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

public class CustomView extends MSView {
public Context ctx;
private RelativeLayout rootContainer;
public CanvasResourceUtil canvasObj;
public MathsResourceUtil mathUtilObj;

public int number,screenNo;
/**
 * Insertion point inside modEdtTxt; the keypad passes it to appendText and delText and stores the
 * position they return.
 */
public int cursorPos;
/**
 * EditText the keypad types into; it stays null until stage one passes or an input field is
 * tapped, and the keypad is disabled until then.
 */
public EditText modEdtTxt;
public String modStr;
/**
 * startX is the touch x of the drag's down event; endX is the snapped x of the latest move, later
 * made relative to linePos[0].
 */
public int startX,endX;
/**
 * numberArr must list the digits of number in order, since every input row shows it; linePos is
 * the x and y origin that marker and snap positions are measured from.
 */
public int[] numberArr,linePos;
public int corctColor,incorctColor,lineColor1,lineColor2;
/**
 * True only while a drag that began near the marker is in progress; move events are ignored
 * otherwise.
 */
public boolean enableLine;

public final int STROKE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(16);
/**
 * Nominally nine blocks long (432 over 48), so snap positions and both line segments are measured
 * in BLOCK_SIZE steps along it.
 */
public final int LINE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(432);
public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(48);

public RelativeLayout keypadLayout,canvasLayout,layoutRow4,layoutLineRow1;
public LinearLayout layoutRow2,layoutRow3,layoutRow5;
public ScrollView scrollVw;
public TextView[] keypadTxtVw;
public TextView txtVwShowAns,txtVwCheck,txtVwAns1,txtVwAns2;
public ImageView imgVwBkSp,imgVwEnter,imgVwLine,imgVwMarker;
public EditText[][] edtTxtInput;
public TextView[][] txtVwInput;
/**
 * declareParams must run before initValues, which uses the views, util objects and marker that
 * declareParams looks up.
 */
public CustomView(Context context, int screenNo) {
	super(context);

	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l07_t02_sc09, null);
	
	this.addView(rootContainer);
	MediaHelper.triggerRedraw();
	
	this.screenNo = screenNo;
	this.ctx = context;
	
	declareParams();
	initValues();
	MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
		@Override
		public void onScreenDestroy() {
			CustomView.this.disposeAll();
			MediaHelper.releaseMainPlayer();
		}
	});
}
private void declareParams(){
	mathUtilObj = MathsResourceUtil.getInstance();
	canvasObj = CanvasResourceUtil.getInstance(ctx);
	
	layoutRow2 = (LinearLayout)findViewById(R.id.layoutRow2);
	layoutRow3 = (LinearLayout)findViewById(R.id.layoutRow3);
	layoutRow5 = (LinearLayout)findViewById(R.id.layoutRow5);
	layoutRow4 = (RelativeLayout)findViewById(R.id.layoutRow4);
	keypadLayout = (RelativeLayout)findViewById(R.id.keypadLayout);
	canvasLayout = (RelativeLayout)findViewById(R.id.canvasLayout);
	layoutLineRow1 = (RelativeLayout)findViewById(R.id.layoutLineRow1);
	scrollVw = (ScrollView)findViewById(R.id.scrollView1);
	
	txtVwShowAns = (TextView)findViewById(R.id.textViewShowAns);
	txtVwCheck = (TextView)findViewById(R.id.textViewCheck);
	txtVwAns1 = (TextView)findViewById(R.id.textViewAns1);
	txtVwAns2 = (TextView)findViewById(R.id.textViewAns2);
	imgVwBkSp = (ImageView)findViewById(R.id.imageViewBckSp);
	imgVwEnter = (ImageView)findViewById(R.id.imageViewEnter);
	imgVwLine = (ImageView)findViewById(R.id.imageViewLine);
	imgVwMarker = (ImageView)findViewById(R.id.imageViewMarker);
	
	// The typed value is read from each key's own text, not from its index in this array.
	int[] keys = {R.id.textViewKey0, R.id.textViewKey1,R.id.textViewKey2,R.id.textViewKey3,R.id.textViewKey4,R.id.textViewKey5,R.id.textViewKey6,R.id.textViewKey7,R.id.textViewKey8,R.id.textViewKey9};
	keypadTxtVw = new TextView[10];
	for(int i=0;i<10;i++){
		keypadTxtVw[i] = (TextView) findViewById(keys[i]);
		keypadTxtVw[i].setOnTouchListener(new KeypadTouchListener());
	}
	
	imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
	imgVwEnter.setOnTouchListener(new KeypadTouchListener());
	canvasLayout.setOnTouchListener(new CanvasTouchListener());
	txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
	txtVwCheck.setOnTouchListener(new ToolsTouchListener());
	// The keypad starts disabled; View skips an OnTouchListener while the view is disabled, so no
	// key can use modEdtTxt while it is still null.
	enableDisableKeypad(false);
	
	lineColor1 = Color.parseColor("#DB1C61");
	lineColor2 = Color.parseColor("#8B67CF");
	corctColor = ctx.getResources().getColor(R.color.l07_correct);
	incorctColor = ctx.getResources().getColor(R.color.l07_incorrect);
	
	mathUtilObj.fillRoundRectBgColor(txtVwShowAns, Color.WHITE, 18.0f);
	mathUtilObj.fillRoundRectStroked(txtVwCheck, Color.parseColor("#43A047"), Color.parseColor("#368139"), 1, 18f);
	MediaHelper.playAudio("cbse_g08_s01_l07_t02_sc09");
}

/**
 * Switches every digit key plus backspace and enter together, dimming them to 0.3 alpha when off.
 */
private void enableDisableKeypad(boolean enable){
	float opacity = (enable)?1.0f:0.3f;
	for(int i=0;i<keypadTxtVw.length;i++){
		keypadTxtVw[i].setEnabled(enable);
		keypadTxtVw[i].setAlpha(opacity);
	}
	imgVwBkSp.setEnabled(enable);
	imgVwBkSp.setAlpha(opacity);
	imgVwEnter.setEnabled(enable);
	imgVwEnter.setAlpha(opacity);
}
/**
 * Fills in the expected answer for the current stage, then runs the same check as the Check
 * button, so the screen advances exactly as if the learner had answered.
 */
private void generateAns(){
	if(layoutRow2.getVisibility() == View.GONE){
		// Old lines are removed before new ones are created with the same ids, so
		// findViewById(1001) and (1002) later return the new lines rather than stale ones.
		layoutLineRow1.removeView(findViewById(1001));
		layoutLineRow1.removeView(findViewById(1002));
		canvasObj.createLine(ctx, layoutLineRow1, 1001,new int[][]{{BLOCK_SIZE*4,0},{LINE_WIDTH,0}}, lineColor1,STROKE_WIDTH);
		canvasObj.createLine(ctx, layoutLineRow1, 1002,new int[][]{{0,0},{BLOCK_SIZE*3,0}}, lineColor2,STROKE_WIDTH);
		// Puts the marker at block 3, the only position evaluateResponse accepts, in the one-block
		// gap between the lineColor2 segment (0 to 3) and the lineColor1 segment (4 to the end).
		imgVwMarker.setX(linePos[0]+(BLOCK_SIZE*3));
	}else{
		if(layoutRow3.getVisibility() == View.GONE){
			String strInput = (screenNo==209)?"4":"5";
			edtTxtInput[0][1].setText(strInput);
		}else{
			if(layoutRow5.getVisibility() == View.GONE){
				String strInput = (screenNo==209)?"3":"4";
				edtTxtInput[1][0].setText(strInput);
			}
		}
	}
	evaluateResponse();
}
/**
 * Checks the first of layoutRow2, layoutRow3 and layoutRow5 that is still GONE; each success
 * reveals that row, so the next call checks the next stage, and when no row is GONE the call does
 * nothing.
 */
private void evaluateResponse(){
	if(layoutRow2.getVisibility() == View.GONE){
		// An exact comparison works because the marker x is only ever set to snapped block
		// positions; with linePos[0] = 152 and BLOCK_SIZE = 48, only 296 passes.
		if((int)imgVwMarker.getX() == (linePos[0]+(BLOCK_SIZE*3))){
			animateViewDown(layoutRow4, layoutRow2, -197, 0, 200);
			canvasLayout.setVisibility(View.INVISIBLE);
			enableDisableKeypad(true);
			// modEdtTxt is set before animateViewDown so that its end callback focuses the new
			// field.
			modEdtTxt = edtTxtInput[0][1];
			cursorPos = 0;
			modEdtTxt.requestFocus();
		}else{
			((DrawLine) this.findViewById(1001)).setColors(incorctColor);
			((DrawLine) this.findViewById(1002)).setColors(incorctColor);
		}
	}else{
		if(layoutRow3.getVisibility() == View.GONE){
			String strInput = (screenNo==209)?"4":"5";
			// Expects 4 on screen 209 and 5 otherwise; on success the digit is also copied into
			// edtTxtInput[1][1] for the next row.
			if(SpriteHelper.isTextEqual(edtTxtInput[0][1],strInput)){
				animateViewDown(layoutRow4, layoutRow3, -197, 0, 200);
				modEdtTxt = edtTxtInput[1][0];
				cursorPos = 0;
				// Correct input gets the correct-colour outline and is locked, so it cannot change
				// after the stage advances.
				mathUtilObj.fillRoundRectStroked(edtTxtInput[0][1], Color.WHITE, corctColor,2,4f);
				edtTxtInput[0][1].setEnabled(false);
				edtTxtInput[1][1].setText(strInput);
				
			}else{
				mathUtilObj.fillRoundRectStroked(edtTxtInput[0][1], Color.WHITE, incorctColor,2,4f);
			}
			
		}else{
			if(layoutRow5.getVisibility() == View.GONE){
				// Expects 3 on screen 209 and 4 otherwise; with the copied digit, the second row
				// then reads the same as txtVwAns2 (34 or 45).
				String strInput = (screenNo==209)?"3":"4";
				if(SpriteHelper.isTextEqual(edtTxtInput[1][0],strInput)){
					animateViewFade(200);
					mathUtilObj.fillRoundRectStroked(edtTxtInput[1][0], Color.WHITE, corctColor,2,4f);
					edtTxtInput[1][0].setEnabled(false);
					// The keypad is disabled after the last stage because no field is left to type
					// into.
					enableDisableKeypad(false);
					
				}else{
					mathUtilObj.fillRoundRectStroked(edtTxtInput[1][0], Color.WHITE, incorctColor,2,4f);
				}
			}
		}
	}
}
private void initValues(){
	// Screen 209 uses 39304 and every other screenNo uses 91125.
	number = (screenNo==209)?39304:91125;
	numberArr = (screenNo==209)?new int[]{3,9,3,0,4}:new int[]{9,1,1,2,5};
	TextView txtVwQues = (TextView)findViewById(R.id.textViewQues);
	txtVwQues.setText(txtVwQues.getText() + String.valueOf(number));
	
	int[][] editTextInput = {{R.id.txtVwInputNo11,R.id.txtVwInputNo12,R.id.txtVwInputNo13, R.id.txtVwInputNo14,R.id.txtVwInputNo15},
							 {R.id.txtVwInputNo21,R.id.txtVwInputNo22,R.id.txtVwInputNo23, R.id.txtVwInputNo24,R.id.txtVwInputNo25},
							 {R.id.txtVwInputNo31,R.id.txtVwInputNo32,R.id.txtVwInputNo33, R.id.txtVwInputNo34,R.id.txtVwInputNo35}};
	txtVwInput = new TextView[3][editTextInput[0].length];
	for(int i=0;i<3;i++){
		for(int j=0;j<editTextInput[i].length;j++){
			txtVwInput[i][j] = (TextView)findViewById(editTextInput[i][j]);
			mathUtilObj.fillRoundRectBgColor(txtVwInput[i][j], Color.WHITE, 4f);
			txtVwInput[i][j].setText(String.valueOf(numberArr[j]));
		}
	}
	
	int[][] editTextInput2 = {{R.id.editTextInput11,R.id.editTextInput12},
							  {R.id.editTextInput21,R.id.editTextInput22}};
	edtTxtInput = new EditText[2][editTextInput2[0].length];
	for(int i=0;i<2;i++){
		for(int j=0;j<editTextInput2[i].length;j++){
			edtTxtInput[i][j] = (EditText)findViewById(editTextInput2[i][j]);
			// Cells where row equals column are greyed and disabled; only [0][1] and [1][0] take
			// typed input, and [1][1] is filled by code in stage two.
			if(i!=j){
				mathUtilObj.fillRoundRectStroked(edtTxtInput[i][j], Color.WHITE, Color.parseColor("#2196F3"),2,4f);
			}else{
				edtTxtInput[i][j].setEnabled(false);
				mathUtilObj.fillRoundRectBgColor(edtTxtInput[i][j], Color.parseColor("#D4D4D4"), 4f);
			}
			edtTxtInput[i][j].setOnTouchListener(new EditTextTouchListener());
			// With long click off and every touch consumed by the listener, the system selection
			// handles and soft keyboard do not appear for these fields.
			edtTxtInput[i][j].setLongClickable(false);
		}
	}
	
	txtVwAns1.setText(String.valueOf(number));
	txtVwAns2.setText(String.valueOf((screenNo==209)?34:45));
	
	linePos = new int[]{MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(144)};
	// The marker starts at block 7 (LINE_WIDTH minus two blocks), one block above the line.
	imgVwMarker.setX(linePos[0]+LINE_WIDTH-(BLOCK_SIZE*2));
	imgVwMarker.setY(linePos[1]-BLOCK_SIZE);
	// The starting segments leave the marker's block free: lineColor2 runs from 0 to block 7 and
	// lineColor1 from block 8 to block 9.
	canvasObj.createLine(ctx, layoutLineRow1, 1001,new int[][]{{BLOCK_SIZE*8,0},{BLOCK_SIZE*9,0}}, lineColor1,STROKE_WIDTH);
	canvasObj.createLine(ctx, layoutLineRow1, 1002,new int[][]{{0,0},{BLOCK_SIZE*7,0}}, lineColor2,STROKE_WIDTH);
}
/**
 * Snaps a touch x to an odd block relative to linePos[0]: (7, 8.5] blocks gives 7, (5, 6] gives 5,
 * (3, 4] gives 3 and (1, 2] gives 1. Anything else returns -1, so the marker stays put; with
 * linePos[0] = 152 and BLOCK_SIZE = 48, x = 320 lies in (296, 344] and returns 296.
 */
private int returnEndPoint(int currentX){
	if(currentX>(linePos[0]+(BLOCK_SIZE*7)) && currentX<=(linePos[0]+LINE_WIDTH-(BLOCK_SIZE/2))){
		return (linePos[0]+(BLOCK_SIZE*7));
	}else if(currentX>(linePos[0]+(BLOCK_SIZE*5)) && currentX<=(linePos[0]+(BLOCK_SIZE*6))){
		return (linePos[0]+(BLOCK_SIZE*5));
	}else if(currentX>(linePos[0]+(BLOCK_SIZE*3)) && currentX<=(linePos[0]+(BLOCK_SIZE*4))){
		return (linePos[0]+(BLOCK_SIZE*3));
	}else if(currentX>(linePos[0]+BLOCK_SIZE) && currentX<=(linePos[0]+(BLOCK_SIZE*2))){
		return (linePos[0]+(BLOCK_SIZE));
	}
	return -1;
}
/**
 * Shows the pressed image on down; on up it restores the normal image and applies the key. Every
 * event is consumed.
 */
public class KeypadTouchListener implements View.OnTouchListener{
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			String strImg = (v==imgVwEnter)?"t1_03_41":(v==imgVwBkSp)?"t1_03_35":"t1_03_39";
			v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(strImg)));
		} else {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.imageViewBckSp:
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_34")));
					cursorPos = mathUtilObj.delText(modEdtTxt,cursorPos);
					break;
				case R.id.imageViewEnter:
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40")));
					// Enter only restores its image and returns early, leaving modStr unchanged;
					// answers are checked through the Check button.
					return true;
				default:
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_38")));
					// Digits are appended only while the field holds fewer than two characters.
					if(EditTextUtil.length(modEdtTxt)<2){
						cursorPos = mathUtilObj.appendText(modEdtTxt, ((TextView)v).getText().toString(), cursorPos);
					}else
						return true;
				}
				modStr = modEdtTxt.getText().toString();
			}
		}
		return true;
	}
}
/**
 * A down event arms the drag only near the marker; each move snaps through returnEndPoint and
 * redraws both segments, and an up event disarms the drag.
 */
public class CanvasTouchListener implements View.OnTouchListener{

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			startX = (int)event.getX();
			// The hit area runs from half a block left of the marker's x to one and a half blocks
			// right of it.
			if(startX > (imgVwMarker.getX()-(BLOCK_SIZE/2)) && startX <= (imgVwMarker.getX()+(BLOCK_SIZE)+(BLOCK_SIZE/2))){
				enableLine = true;
			}
		}else{
			if(event.getAction() == MotionEvent.ACTION_MOVE){
				if(enableLine){
					endX = (int)event.getX();
					endX = returnEndPoint(endX);
					if(endX != -1){
						imgVwMarker.setX(endX);
						
						layoutLineRow1.removeView(findViewById(1001));
						layoutLineRow1.removeView(findViewById(1002));
						
						// Segment coordinates start at 0 at the line's origin, so the snapped x is
						// shifted by linePos[0] before drawing.
						endX-=linePos[0];
						canvasObj.createLine(ctx, layoutLineRow1, 1001,new int[][]{{endX+BLOCK_SIZE,0},{LINE_WIDTH,0}}, lineColor1,STROKE_WIDTH);
						canvasObj.createLine(ctx, layoutLineRow1, 1002,new int[][]{{0,0},{endX,0}}, lineColor2,STROKE_WIDTH);
					}
				}
			}else{
				if(event.getAction() == MotionEvent.ACTION_UP){
					enableLine = false;
				}
			}
		}
		
		return true;
	}
}
/**
 * Gives Show Answer and Check a pressed look on down; on up it restores their look and runs
 * generateAns or evaluateResponse.
 */
public class ToolsTouchListener implements View.OnTouchListener{

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if(v == txtVwShowAns){
				txtVwShowAns.setTextColor(Color.WHITE);
				mathUtilObj.fillRoundRectBgColor(txtVwShowAns, Color.parseColor("#42A5F5"), 16f);
			}else{
				if(v == txtVwCheck){
					txtVwCheck.setTextColor(Color.WHITE);
					mathUtilObj.fillRoundRectStroked(txtVwCheck, Color.parseColor("#317534"), Color.parseColor("#275E2A"),1,16f);
				}
			}
		} else {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if(v == txtVwShowAns){
					txtVwShowAns.setTextColor(Color.parseColor("#383838"));
					mathUtilObj.fillRoundRectBgColor(txtVwShowAns, Color.WHITE, 16f);
					generateAns();
				}else{
					if(v == txtVwCheck){
						txtVwCheck.setTextColor(Color.WHITE);
						mathUtilObj.fillRoundRectStroked(txtVwCheck, Color.parseColor("#43A047"), Color.parseColor("#368139"),1,16f);
						evaluateResponse();
					}
				}
			}
		}
		
		return true;
	}
}
public class EditTextTouchListener implements View.OnTouchListener{

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			v.requestFocus();
			// Hiding the soft keyboard means digits come only from the on-screen keypad.
			InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
			
		case MotionEvent.ACTION_UP:
			modEdtTxt = (EditText)v;
			// The keypad resumes editing at this field's current selection start.
			cursorPos = modEdtTxt.getSelectionStart();
			// keypadLayout is scale-faded in only while it is still INVISIBLE, which is the first
			// tap.
			if(keypadLayout.getVisibility() == View.INVISIBLE){
				AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
			}
			modStr = modEdtTxt.getText().toString();
			break;
		}
		return true;
	}
}

/**
 * Slides animVwBefore from beforeHeight to afterHeight scaled dp over 500 ms, starting after
 * offset ms; animVwAfter is hidden first and fades in when the slide ends.
 */
private void animateViewDown(final View animVwBefore, final View animVwAfter,int beforeHeight,int afterHeight,int offset){
	float beforeY = MkWidgetUtil.getDpAsPerResolutionX(beforeHeight);
	float afterY = MkWidgetUtil.getDpAsPerResolutionX(afterHeight);
	
	TranslateAnimation trans = new TranslateAnimation(0f,0f,beforeY,	afterY);
	trans.setDuration(500);
	trans.setStartOffset(offset);
	trans.setFillAfter(true);
	animVwAfter.setVisibility(View.INVISIBLE);
	
	trans.setAnimationListener(new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation arg0) {	}
		@Override
		public void onAnimationRepeat(Animation arg0) {	}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			AnimResourceUtil.fadeView(animVwAfter, 0.0f, 1.0f, 500, 0);
			scrollVw.smoothScrollTo(0, scrollVw.getHeight());
			// Clearing the filled-after animation leaves the view at its laid-out spot, which
			// matches the end value 0 that callers pass.
			animVwBefore.clearAnimation();
			// Relies on modEdtTxt having been set before the animation started.
			modEdtTxt.requestFocus();
		}
	});
	animVwBefore.startAnimation(trans);
}
/**
 * Fades layoutRow4 out over 500 ms after offset, then sets it GONE and brings in layoutRow5 with
 * transFadeView.
 */
private void animateViewFade(int offset){
	Animation anim = ViewHelper.createAlphaAnimation(1.0f, 0.0f, 500L);
	anim.setStartOffset(offset);
	anim.setAnimationListener(new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation arg0) {	}
		@Override
		public void onAnimationRepeat(Animation arg0) {	}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			scrollVw.smoothScrollTo(0, scrollVw.getHeight());
			layoutRow4.setVisibility(View.GONE);
			AnimResourceUtil.transFadeView(layoutRow5, 0, 1f, 0, 30, 0, 0, 100, 0, false);
		}
	});
	layoutRow4.startAnimation(anim);
}
}

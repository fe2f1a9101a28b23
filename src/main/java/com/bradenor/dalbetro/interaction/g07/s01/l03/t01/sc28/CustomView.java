/*
 * Runs a two-stage exercise: the learner first builds tally strokes in eight rows, then types one
 * answer on an on-screen keypad. Tapping a row's icon adds a stroke and tapping the row removes
 * the last one, so the row's child-view count and sumArr move together. None of these taps, nor
 * the Check, Reset and Show Answer buttons, respond until the audio started in declareParams
 * completes. The graphClick and modeClick flags route the shared Check and Show Answer buttons: in
 * the first stage they judge the rows against ansArr, and after showMode they judge the typed text
 * against modeAnswer.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t01.sc28;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.DrawHelper;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView{

	public ImageView[] imgVwIcon;
	public TextView txtVwInst,dataValueText;
	/**
	 * numbers fills the eight table cells, ansArr holds the expected stroke count per row, and
	 * sumArr holds the running count shown in txtVwSum.
	 */
	public int[] numbers,sumArr,ansArr;
	public TextView imgVwCheck,txtVwReset,txtVwShowAns,result;
	public RelativeLayout[] contentLayouts;
	public EditText modeValue;
	public int lineColor,highltColor,tapColor;
	public ViewFactory canvasObj;
	public LinearLayout bottomPanel;
	public TextView[] txtVwSum, keboard_key;
	/**
	 * graphClick and modeClick select the stage the Check and Show Answer buttons act on;
	 * isShowAns keeps the row answer from being drawn a second time.
	 */
	public boolean isShowAns,graphClick = true,modeClick = false;
	public String quesTxt,statsnumber,headerText,modeAnswer;
	public Context ctx;
	public ScrollView verticalScrollview;
	public WidgetHelper mathUtilObj;
	public LinearLayout verticalOuterLayout;
	public RelativeLayout resultBack;
	public TextView resultArrow;
	public boolean showedAnswer=false;
	public ViewAnimation viewAnimation=new ViewAnimation();
	/**
	 * Constructor. Build UI here.
	 */
	public CustomView(
			Context ctx,
			String headerText, 
			String statsnumber, 
			int[] numbers, 
			int[] ansArr, 
			String quesTxt, 
			String modeAnswer) {
		super(ctx);

		// The inflated layout is attached first, since every later findViewById call searches it.
		RelativeLayout relativeLayout = (RelativeLayout) ((LayoutInflater) ctx.getSystemService(
				android.content.Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g07_s01_l03_t01_sc28, null);
		addView(relativeLayout);
		MediaHelper.triggerRedraw();
		// These fields are set before declareParams because it reads ctx, numbers, headerText,
		// statsnumber and quesTxt.
		this.ctx = ctx;
		this.statsnumber = statsnumber;
		this.numbers = numbers;
		this.ansArr = ansArr;
		this.quesTxt = quesTxt;
		this.headerText = headerText;
		this.modeAnswer = modeAnswer;

		declareParams();
		// animateScreen must follow declareParams, since it fades imgVwCheck, which is only looked
		// up there.
		animateScreen();
		disposeMediaPlayer();
		verticalOuterLayout = (LinearLayout) findViewById(R.id.vertical_outer_layout_id);
		verticalScrollview=(ScrollView) findViewById(R.id.verticalScrollView);
	}
	private void animateScreen() {
		View topPanelWidget = findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel);
		AnimationUtil.fadeTranslateView(topPanelWidget, 0f, 1f, 0, -90, 0, 0, 450, 500, false);
		View imageView1 = findViewById(R.id.imageView1);
		AnimationUtil.fadeTranslateView(imageView1, 0f, 1f, 0, 0, 0, 0, 450, 900, false);
		AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0f, 1f, 500, 1000);
		AnimationUtil.fadeView(imgVwCheck, 0f, 1f, 500, 1000);

	}
	/**
	 * Removes the last mark of the given row.
	 */
	private void contentLayoutRemoval(int index) {

		// On an empty row nothing is removed; the tap only clears the row's colour.
		if(contentLayouts[index].getChildCount() > 0){
			contentLayouts[index].removeViewAt(contentLayouts[index].getChildCount() - 1);
			sumArr[index] = sumArr[index] - 1;
			txtVwSum[index].setText(String.valueOf(sumArr[index]));

		}
		
		((View)contentLayouts[index].getParent()).setBackgroundColor(Color.WHITE);
	}
	private void declareParams() {
		Typeface typeface = Typeface.createFromAsset(getContext()
				.getAssets(), "font/desyrel.ttf");
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		int[] txtVwSumIds = {R.id.textViewSum1, R.id.textViewSum2,
				R.id.textViewSum3, R.id.textViewSum4,
				R.id.textViewSum5, R.id.textViewSum6,
				R.id.textViewSum7, R.id.textViewSum8};
		
		int[] imgVwIconIds = {R.id.imageViewIcon1, R.id.imageViewIcon2,
				R.id.imageViewIcon3, R.id.imageViewIcon4,
				R.id.imageViewIcon5, R.id.imageViewIcon6,
				R.id.imageViewIcon7, R.id.imageViewIcon8};
		
		int[] contentLayoutIds = {R.id.contentLayout1, R.id.contentLayout2,
				R.id.contentLayout3, R.id.contentLayout4,
				R.id.contentLayout5, R.id.contentLayout6,
				R.id.contentLayout7, R.id.contentLayout8};
		
		/** KEYBOARD **/
		int[] keboardId={R.id.textView0,R.id.textView1,R.id.textView2,
				R.id.textView3,R.id.textView4,R.id.textView5,
				R.id.textView6,R.id.textView7,R.id.textView8,
				R.id.textView9,R.id.textViewDot,
				R.id.textViewMinus,R.id.textViewDel};
		keboard_key=new TextView[13];
		result=(TextView) findViewById(R.id.result);
		
		TextView plus = (TextView) findViewById(keboardId[11]);
		plus.setTypeface(typeface);
		findViewById(R.id.keyboardLayout).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#f5f5f5", "#f5f5f5", 5));
		
		
		int[] table = {R.id.textViewTable21, R.id.textViewTable31,
				R.id.textViewTable41, R.id.textViewTable51,
				R.id.textViewTable61, R.id.textViewTable71,
				R.id.textViewTable81, R.id.textViewTable91};
		
		// At most eight values fit, because table has eight ids; a longer numbers array would
		// index past it.
		for(int i = 0; i < numbers.length; i++){
			TextView text = (TextView) findViewById(table[i]);
			text.setText(ViewHelper.newBuilder("").append(numbers[i]).toString());
		}
		modeValue = (EditText) findViewById(R.id.modeValue);

		// TYPE_NULL keeps the system soft keyboard from editing the field, so characters arrive
		// only through the keypad listeners.
		modeValue.setInputType(InputType.TYPE_NULL);
		modeValue.setRawInputType(InputType.TYPE_CLASS_TEXT);
		modeValue.requestFocus();
		modeValue.setOnTouchListener(new View.OnTouchListener() {
			
			@Override

			public boolean onTouch(View v, MotionEvent event) {
				
				((View)v.getParent()).setBackground(MediaHelper.createColoredRoundButtonDrawable("#03649c", "#03649c", 2));
				// The keypad is rebound to the touched field, so each new KeyboardClass writes
				// into that field.
				modeValue=(EditText) v;
				modeValue.requestFocus();
				 modeValue.setCursorVisible(true);
				 modeValue.setFocusable(true);
				for(int i=0;i<keboardId.length;i++){
					keboard_key[i].setOnTouchListener(new KeyboardClass(keboard_key,modeValue,ctx));
					 }
				
				return true;
			}
		});
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		dataValueText = (TextView) findViewById(R.id.dataValueText);
		TextView text = (TextView) findViewById(R.id.TextView01);
		resultBack=(RelativeLayout) findViewById(R.id.resultBack);
		resultArrow=(TextView) findViewById(R.id.resultArrow);

		text.setText(headerText);
		int i;
		dataValueText.setText(statsnumber);
		// Every row starts with zero strokes and a "0" label.
		sumArr = new int[8];
		txtVwSum = new TextView[8];
		imgVwIcon = new ImageView[8];
		contentLayouts = new RelativeLayout[8];
		for (int j = 0; j < 8; j++) {
			txtVwSum[j] = (TextView) findViewById(txtVwSumIds[j]);
			imgVwIcon[j] = (ImageView) findViewById(imgVwIconIds[j]);
			contentLayouts[j] = (RelativeLayout) findViewById(contentLayoutIds[j]);
			sumArr[j] = 0;
			txtVwSum[j].setText("0");
		}

		imgVwCheck = (TextView) findViewById(R.id.imageViewCheck);
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		TextView txtQues = (TextView) findViewById(R.id.textViewQuesTxt);
		txtQues.setText(quesTxt);

		lineColor = ctx.getResources().getColor(R.color.l05_textcolor);
		highltColor = ctx.getResources().getColor(R.color.l03_hlcolor);
		tapColor = ctx.getResources().getColor(R.color.l03_tapColor);
		
		// Reset starts dimmed and disabled; evaluateResponse enables it only after a wrong check.
		txtVwReset.setEnabled(false);
		txtVwReset.setAlpha(0.5f);
		isShowAns = false;
		
		
		/*****KEYBOARD*****/
		for(i=0;i<13;i++){
			keboard_key[i]=(TextView) findViewById(keboardId[i]);
			keboard_key[i].setOnTouchListener(new KeyboardClass(keboard_key,modeValue,ctx));
		}
		imgVwCheck.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90));
		txtVwReset.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
		txtVwShowAns.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
		// The row and button listeners are attached only in the completion callback, so the screen
		// cannot be used until the audio ends.
		MediaHelper.playMusic("cbse_g07_s01_l03_t01_sc28",new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				
				for(int i=0;i<imgVwIconIds.length;i++){
					imgVwIcon[i].setOnClickListener(new IconsTouchListener());
					contentLayouts[i].setOnClickListener(new IconsTouchListener());
				}
				
				imgVwCheck.setOnClickListener(new ToolsTouchListener());
				txtVwReset.setOnClickListener(new ToolsTouchListener());
				txtVwShowAns.setOnClickListener(new ToolsTouchListener());
				
			}
		});
		
	}
	
	/**
	 * Registers a callback that releases resources and the main player when the screen is
	 * destroyed.
	 */
	private void disposeMediaPlayer() {
		MediaHelper.setScreenListener(
				new MediaHelper.ScreenDestroyListener() {

					@Override
					public void onScreenDestroy() {
						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});
	}
	private void enableDisableIcons(boolean isEnable) {

		for(int k = 0; k < imgVwIcon.length; k++){
			imgVwIcon[k].setEnabled(isEnable);
			contentLayouts[k].setEnabled(isEnable);
		}
		
	}
	/**
	 * Disables the row's icon so a correctly counted row cannot gain more strokes, and attaches a
	 * fresh listener to the row layout.
	 */
	private void enableDisableRowIcons(boolean isEnable, int index) {
		imgVwIcon[index].setEnabled(isEnable);
		contentLayouts[index].setOnClickListener(new IconsTouchListener());
	}
	/**
	 * Colours each row as correct or incorrect; moves on to the mode question when all rows are correct.
	 */
	private void evaluateResponse() {
		boolean isError = false;
		// Compares each row's child-view count, not sumArr, with ansArr. For example, ansArr[2] =
		// 7 and seven strokes in row 3 gives the correct fill. The loop covers eight rows, so
		// ansArr needs at least eight entries.
		for(int i = 0; i < contentLayouts.length; i++){
			
			if(contentLayouts[i].getChildCount() == ansArr[i]){
				enableDisableRowIcons(false, i);
				View parent = (View) contentLayouts[i].getParent();
				DrawHelper.setBackgroundColorRes(ctx, R.color.l05_correctfill, parent);
			} 
			else{
				View parent = (View) contentLayouts[i].getParent();
				DrawHelper.setBackgroundColorRes(ctx, R.color.l05_incorrectfill, parent);
				isError = true;
			}
		}
		// If any row is wrong, Reset becomes usable. The rows stay disabled by the caller until
		// Reset is pressed.
		if(isError){
			txtVwReset.setAlpha(1f);
			txtVwReset.setEnabled(true);
		}
		else{
			
			// When every row is correct, after 1000 ms the flags flip, so the next Check press
			// goes to evaluateMode and the second stage opens.
			postThreadDelayed(new Runnable(){
				
				@Override
				public void run() {
					
					txtVwReset.setEnabled(false);
					graphClick = false;
					modeClick = true;
					showMode();
					
				}
			}, 1000);
			
			
		}
		
	}
	/**
	 * Replaces the learner's rows with the expected tallies, then moves to the second stage the
	 * same way a correct check does.
	 */
	private void generateShowAns() {
		
		imgVwCheck.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 180));
		txtVwReset.setEnabled(false);
		graphClick = false;
		modeClick = true;
		
		for(int i = 0; i < ansArr.length; i++){
			contentLayouts[i].removeAllViews();
			// Markers are numbered from 1 so the 5th and 10th become cross strokes. For example,
			// ansArr[i] = 7 draws four upright strokes, one cross, then two upright strokes.
			for(int j = 0; j < ansArr[i]; j++){
				insertMarker(contentLayouts[i], j + 1);
			}
			View parent = (View) contentLayouts[i].getParent();
			DrawHelper.setBackgroundColorRes(ctx, R.color.lttheme_textbg, parent);
			txtVwSum[i].setText(String.valueOf(ansArr[i]));
		}
		
		postThreadDelayed(new Runnable(){
			
			@Override
			public void run() {
				
				showMode();
				
			}
		}, 1000);
		
	}
	/**
	 * Adds one mark to the given row, at most ten per row.
	 */
	private void insertLine(int index, View selfView) {
		
		View hlImage = (ImageView) findViewById(R.id.imageViewIconHl);
		// Moves the highlight to the tapped row. For index 2 it sits at 8 + 3 × dp(50).
		hlImage.setY(8 + (index + 1) * (MkWidgetUtil.getDpAsPerResolutionX(50)));
		
		
		((ImageView) selfView).setImageBitmap(MediaHelper.loadImage("t1_15_01"));
		MediaHelper.playAudio("cbse_g08_s01_l05_sfx_01");
		
		imgVwIcon[index].setImageBitmap(MediaHelper.loadImage("t1_15_01"));
		// A row holds at most ten strokes. At ten, a tap still plays the sound and flashes the
		// highlight but adds nothing. At nine, the tenth stroke drawn is the second cross.
		if(contentLayouts[index].getChildCount() < 10){
			sumArr[index] = sumArr[index] + 1;
			txtVwSum[index].setText(String.valueOf(sumArr[index]));
			insertMarker(contentLayouts[index], sumArr[index]);
		}
		
		AnimationUtil.fadeView(hlImage, 1f, 0f, 300, 0);
		
		
		View parent = (View) contentLayouts[index].getParent();
		parent.setBackgroundColor(Color.WHITE);
		
	}
	/**
	 * Draws a tally mark; the 5th and 10th marks are strokes across the previous four.
	 */
	private void insertMarker(RelativeLayout layout, int index) {
		int startX = 0, stopX = 0;
		// Strokes 1–4 are upright at x = 8, 16, 24 and 32, each shifted by 2. Stroke 5 runs from
		// (10,0) to (34,32) across them. Strokes 6–9 sit at 48–72, and stroke 10 runs from (50,0)
		// to (74,32).
		startX = (index == 5 || index == 10) ? (index == 5 ? 8 : 48) : index * 8;

		stopX = (index == 5 || index == 10) ? (index == 5 ? 32 : 72) : index * 8;

		// The two points are the line's start and end. Every stroke spans y from 0 to 32.
		int[][] data = { { startX + 2, 0 }, { stopX + 2, 32 } };
		canvasObj.addLineView(ctx, layout, data, lineColor, 2);
		
	}
	/**
	 * Clears every row's strokes, counts and colour, and re-enables the icons and Check. The stage
	 * flags are left alone, so the screen stays in the first stage.
	 */
	private void resetScreen() {
		imgVwCheck.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90));
		txtVwReset.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
		txtVwShowAns.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
		
		for(int i = 0; i < contentLayouts.length; i++){
			View parent = (View) contentLayouts[i].getParent();
			parent.setBackgroundColor(Color.WHITE);
			contentLayouts[i].removeAllViews();
			sumArr[i] = 0;
			txtVwSum[i].setText("0");
		}
		txtVwReset.setAlpha(1f);
		enableDisableIcons(true);
		imgVwCheck.setEnabled(true);
	}
	/**
	 * Opens the second stage: it keeps the system keyboard off the field, enables Check and Show
	 * Answer, and slides the first-stage answers down by dp(200) while the second-stage layout
	 * fades in.
	 */
	private void showMode() {
		modeValue.setInputType(InputType.TYPE_NULL);
		modeValue.setRawInputType(InputType.TYPE_CLASS_TEXT);
		modeValue.setTextIsSelectable(true);
		txtVwShowAns.setEnabled(true);
		imgVwCheck.setEnabled(true);
		findViewById(R.id.modeLayout).setVisibility(View.VISIBLE);
		viewAnimation.alphaAnimation(txtVwReset, 1f, 0f, 500, 500);
		viewAnimation.transObject(findViewById(R.id.answersLayout), 0, (MkWidgetUtil.getDpAsPerResolutionX(200)), "translationY",500,1200);
		viewAnimation.alphaAnimation(findViewById(R.id.modeLayout), 0f, 1f, 1000, 1700);
		// After 1000 ms it scrolls to the bottom so the second stage is in view, and hides Reset
		// for the rest of the screen.
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				verticalScrollview.fullScroll(View.FOCUS_DOWN);
				txtVwReset.clearAnimation();
				txtVwReset.setVisibility(View.INVISIBLE);
				
			}
		},1000);
	}
	
	/**
	 * Maps a tapped view's id to a row index. The eight icons add a stroke to their row; the eight
	 * row layouts remove one.
	 */
	public class IconsTouchListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.imageViewIcon1:
				insertLine(0, v);
				break;
			case R.id.imageViewIcon2:
				insertLine(1, v);
				break;
			case R.id.imageViewIcon3:
				insertLine(2, v);
				break;
			case R.id.imageViewIcon4:
				insertLine(3, v);
				break;
			case R.id.imageViewIcon5:
				insertLine(4, v);
				break;
			case R.id.imageViewIcon6:
				insertLine(5, v);
				break;
			case R.id.imageViewIcon7:
				insertLine(6, v);
				break;
			case R.id.imageViewIcon8:
				insertLine(7, v);
				break;
			case R.id.contentLayout1:
				contentLayoutRemoval(0);
				break;
			case R.id.contentLayout2:
				contentLayoutRemoval(1);
				break;
			case R.id.contentLayout3:
				contentLayoutRemoval(2);
				break;
			case R.id.contentLayout4:
				contentLayoutRemoval(3);
				break;
			case R.id.contentLayout5:
				contentLayoutRemoval(4);
				break;
			case R.id.contentLayout6:
				contentLayoutRemoval(5);
				break;
			case R.id.contentLayout7:
				contentLayoutRemoval(6);
				break;
			case R.id.contentLayout8:
				contentLayoutRemoval(7);
				break;
				
			default:
				break;
			}
			
		}
	}
	
	public class ToolsTouchListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.imageViewCheck:
				// In the first stage, Check is disabled before evaluating so a repeat tap cannot
				// run it again, and every row is locked once it has been coloured.
				if(graphClick){
					imgVwCheck.setEnabled(false);
					evaluateResponse();
					enableDisableIcons(false);
				}
				else if(modeClick){
					evaluateMode();
					txtVwReset.setVisibility(View.INVISIBLE);
				}
				break;
				
			case R.id.textViewReset:
				
				resetScreen();
				
				break;
				
			case R.id.textViewShowAns:
				
				// In the first stage the answer is drawn only on the first press; later presses
				// only keep the rows and Check disabled.
				if(graphClick){
					txtVwShowAns.setEnabled(false);
					if(!isShowAns){
						generateShowAns();
					}
					enableDisableIcons(false);
					imgVwCheck.setEnabled(false);
					isShowAns = true;
				}
				else{
					// In the second stage, Show Answer fills in the expected text instead.
					showAnswerMode();
					txtVwReset.setVisibility(View.INVISIBLE);
				}
				
				break;

			default:
				break;
			}
			
			
		}


	}
	/**
	 * Also rebinds every key to the current modeValue, so keys re-enabled after feedback write
	 * into the right field.
	 */
	public void disableEnableKeyBoard(boolean isEnable){
		for(int i=0;i<keboard_key.length;i++){
			keboard_key[i].setEnabled(isEnable);
		 	keboard_key[i].setOnTouchListener(new KeyboardClass(keboard_key,modeValue,ctx));
		}
	}
	
	public void evaluateMode() {
		
		txtVwShowAns.setEnabled(true);
		imgVwCheck.setEnabled(true);
		// Requires an exact string match: with modeAnswer "7", inputs such as "07", "7.0" or " 7"
		// count as wrong.
		String value = modeValue.getText().toString();
		if(value.equals(modeAnswer)){
			TextView result=(TextView) findViewById(R.id.result);
			result.setTextColor(Color.WHITE);
			viewAnimation.alphaAnimation(findViewById(R.id.modeAnswer), 0f, 1f, 500, 500);
			((TextView)findViewById(R.id.modeAnswer)).setText(getContext().getString(R.string.modeConclusion)+modeAnswer);
			findViewById(R.id.modeValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			resultBack.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			viewAnimation.alphaAnimation(findViewById(R.id.keypadCard), 1f, 0f, 500, 500);
			findViewById(R.id.answersLayout).clearAnimation();
			viewAnimation.alphaAnimation(findViewById(R.id.answersLayout), 1f, 0f, 1000, 500);
			modeValue.setCursorVisible(false);
			modeValue.setFocusable(false);
		    modeValue.setEnabled(false); 
			disableEnableKeyBoard(false);
			
		}
		else{
			// On a wrong answer, Check and the keypad stay disabled until the feedback view is
			// tapped.
			viewAnimation.alphaAnimation(findViewById(R.id.feedback), 0f, 1f, 500, 500);
			findViewById(R.id.resultBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
			result.setTextColor(Color.WHITE);
			result.setText(getContext().getString(R.string.hintMode28));
			findViewById(R.id.modeValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
			
			imgVwCheck.setEnabled(false);
			modeValue.setEnabled(false); 
			disableEnableKeyBoard(false);
			
			// Tapping the feedback restores the neutral border and re-enables the field and Check;
			// hideFeedback re-enables the keypad.
			findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					findViewById(R.id.modeValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
					hideFeedback((RelativeLayout) findViewById(R.id.feedback));
					imgVwCheck.setEnabled(true);
					modeValue.setEnabled(true);
					
				}
			});
		}
		// Registers the screen-destroy callback again, now also clearing this view's animation.
		MediaHelper.setScreenListener(
				new MediaHelper.ScreenDestroyListener() {

					@Override
					public void onScreenDestroy() {
						disposeAll();
						clearAnimation();
						MediaHelper.releaseMainPlayer();
					}
				});
		
	}
	/**
	 * Hides the feedback overlay and makes Show Answer, Check and the keypad usable again.
	 */
	public void hideFeedback(RelativeLayout feedback) {
		
		disposeAll();
		feedback.clearAnimation();
		feedback.setVisibility(View.INVISIBLE);
		txtVwShowAns.setEnabled(true);
		imgVwCheck.setEnabled(true);
		disableEnableKeyBoard(true);
		
	}
	public void showAnswerMode() {
		// The feedback is hidden first; its re-enabling of the keypad and buttons is undone by the
		// steps below.
		hideFeedback((RelativeLayout) findViewById(R.id.feedback));
		txtVwShowAns.setEnabled(false);
		imgVwCheck.setEnabled(false);
		showedAnswer=true;
		// Writes the expected answer straight into the field, so nothing passes through the
		// keypad.
		modeValue.setText(modeAnswer);
		viewAnimation.alphaAnimation(findViewById(R.id.modeAnswer), 0f, 1f, 500, 500);
		TextView modeAnsText=(TextView) findViewById(R.id.modeAnswer);
		StringBuilder text=new StringBuilder().append(getContext().getString(R.string.modeConclusion));
		text.append(modeAnswer);
		modeAnsText.setText(text.toString());
		for(int i=0;i<keboard_key.length;i++){
			keboard_key[i].setEnabled(false);
		}
		findViewById(R.id.modeValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
		viewAnimation.alphaAnimation(findViewById(R.id.answersLayout), 1f, 0f, 500, 500);
		viewAnimation.alphaAnimation(findViewById(R.id.keypadCard), 1f, 0f, 500, 500);
		modeValue.setCursorVisible(false);
		modeValue.setFocusable(false);
		disableEnableKeyBoard(false);
	}

}

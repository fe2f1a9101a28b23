/*
 * Runs a four-step exercise that finds the mean of a fixed data set. Step 1 has the learner draw
 * tally marks in four observation rows. Steps 2 to 4 take numbers typed through an on-screen
 * keypad into EditTexts. The constructor runs declareParams, initKeypad and generateStep1 in that
 * order, and each generateStepN reshapes the shared layout and sets currentStep. Check calls the
 * evaluator for currentStep; a fully correct step locks the step numbers and keypad and reveals
 * Next, or View Solution after step 4. Finished steps are captured into four snapshot images,
 * which the step-number buttons swap in for browsing and generateSolution finally stacks into the
 * solution panel.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l14.t03.sc04;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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

import app.helpers.ViewHelper;

import app.util2.MediaHelper;

import compat.ResourceAccess;

import app.anim.AnimationUtil;
import app.anim.TouchFeedbackListener;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;

/**
 * Holds all exercise state in fields that the inner listener classes read and change directly,
 * above all currentStep, the keypad target and the per-row mark counts.
 */
public class CustomView extends MSView {
	
	private RelativeLayout rootContainer;
	public Context ctx;
	public WidgetHelper mathUtilObj;
	public ViewFactory canvasObj;
	public LinearLayout stepLayout;
	public LinearLayout bottomBtnsLayout;
	public ImageView imgVwBkSp, imgVwNext, imgVwViewSol;
	public RelativeLayout buttonsPanel;
	public TextView[] txtVwStepNo;
	public ImageView[] imgVwSnapShots;
	
	public TextView txtVwStepHeader, txtVwCheck, txtVwShowAns;
	public TextView txtVwOutputStep4;
	
	/**
	 * incorectColor is set in declareParams. edtTxtDefColor and edtTxtHlColor are set only in
	 * generateStep2, so initEditText and EditTextTouchListener depend on step 2 having started.
	 */
	public int incorectColor, edtTxtDefColor, edtTxtHlColor;
	public RelativeLayout keypadLayout;
	public TextView[] keypadTxtVw, txtVwTable, txtVwSum;
	public ImageView[] imgVwIcon;
	public RelativeLayout[] contentLayouts;
	/**
	 * modEditText is the field the keypad writes into. It stays null until setEnabledEditText
	 * first runs, and the keypad stays disabled until then, so KeypadClickListener never sees it
	 * null.
	 */
	public EditText modEditText, edtTxtCol5[], edtTxtStep3[], edtTxtStep4[];
	public LinearLayout layoutStep4;
	
	/**
	 * cursorPos is the insertion index inside modEditText that the keypad's insert and delete
	 * calls take and return. val1 is a 1dp-scaled margin assigned in generateStep1 and reused by
	 * defineTableTxtVw and later steps' header params.
	 */
	public int cursorPos, val1;
	public String modStr;
	/**
	 * currentStep is the step in progress, 1 to 4. curViewStep is the step shown after a
	 * step-number tap. prevStep is -1 right after a step is generated, which means the view on
	 * screen still belongs to currentStep.
	 */
	public int currentStep, prevStep, curViewStep;
	
	/**
	 * ansArr holds the required tally count for each observation row. sumArr is the live mark
	 * count per row; insertLine and contentLayoutRemoval keep it in step with the row's children,
	 * and insertLine caps it at 10.
	 */
	public int[] ansArr, sumArr;
	/**
	 * Per-row result of the most recent tally check.
	 */
	public boolean respArr[];
	/**
	 * Stroke width of every tally line, 2dp scaled for the screen.
	 */
	public final int STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);
	
	/**
	 * ctx must be assigned before declareParams, which uses it for styled text and colors.
	 * declareParams must precede initKeypad because it creates mathUtilObj.
	 */
	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s01_l14_t03_sc04, null);
		this.addView(rootContainer);
		MediaHelper.triggerRedraw();
		ctx = context;
		
		declareParams();
		initKeypad();
		generateStep1();
	}

	/**
	 * A row is correct when its number of drawn children equals its ansArr entry; for example, the
	 * third row passes only with exactly 5 marks. Correct rows have their icon and mark area
	 * disabled, and Android delivers touch-listener callbacks only to enabled views, so those
	 * marks can no longer change. Every row is colored green or red, even after an earlier row has
	 * failed.
	 */
	private void evaluateTallyMarks() {
		boolean result = true;
		for(int i=0;i<ansArr.length;i++) {
			respArr[i] = contentLayouts[i].getChildCount() == ansArr[i];
			if(respArr[i]) {
				enableDisableRowIcons(false, i);
			}
			((View) contentLayouts[i].getParent()).setBackgroundColor(Color.parseColor(respArr[i]?"#C8E6C9":"#FFCDD2"));

			// Works like result &= respArr[i]: once one row fails, result stays false for the
			// remaining rows.
			if(result) {
				result = respArr[i];
			} else {
				result = false;
			}

		}
		// All rows right: lock the step numbers and swap Check and Show Answer for Next. The step
		// 1 snapshot is taken later, at the start of generateStep2.
		if(result) {
			enableDisablePageNo(false);
			AnimationUtil.fadeView(bottomBtnsLayout, 1.0f, 0.0f, 300, 0);
			AnimationUtil.fadeView(imgVwNext, 0.0f, 1.0f, 300, 0);
		}
	}

	/**
	 * Compares text by exact string match, so a leading zero or an extra character counts as
	 * wrong. Correct fields are disabled, which also makes the keypad ignore them, and are turned
	 * green. Wrong fields get the incorrect border. Returns true only when every field matches,
	 * and answers must be at least as long as editTexts.
	 */
	private boolean evaluateEditText(EditText[] editTexts, String[] answers) {
		boolean result = true;
		for(int i=0;i<editTexts.length;i++) {
			if(editTexts[i].getText().toString().equals(answers[i])) {
				editTexts[i].setEnabled(false);
				mathUtilObj.setBorderedBackground(editTexts[i], Color.parseColor("#C8E6C9"), Color.parseColor("#C8E6C9"), 1, 1.0f);
			} else {
				mathUtilObj.setBorderedBackground(editTexts[i], Color.WHITE, incorectColor, 1, 1.0f);
				result = false;
			}
		}
		return result;
	}

	/**
	 * Each expected product is an observation times its ansArr count from generateStep1: 30×1,
	 * 45×2, 50×5 and 55×2.
	 */
	private void evaluateEdtTxtStep2() {
		String answers[] = {"30", "90", "250", "110"};
		if(evaluateEditText(edtTxtCol5, answers)) {
			enableDisablePageNo(false);
			enableDisableKeypad(false);
			AnimationUtil.fadeView(bottomBtnsLayout, 1.0f, 0.0f, 300, 0);
			AnimationUtil.fadeView(imgVwNext, 0.0f, 1.0f, 300, 0);
			// Captures the finished step while its green fields are still shown; step navigation
			// and the final solution display this image.
			mathUtilObj.copyViewToImage(stepLayout, imgVwSnapShots[1]);
		}
	}

	private void evaluateEdtTxtStep3() {
		// 480 is the sum of the step 2 products (30+90+250+110), and 10 is the sum of the counts
		// in ansArr (1+2+5+2).
		String answers[] = {"10", "480"};
		if(evaluateEditText(edtTxtStep3, answers)) {
			enableDisablePageNo(false);
			enableDisableKeypad(false);
			AnimationUtil.fadeView(bottomBtnsLayout, 1.0f, 0.0f, 300, 0);
			AnimationUtil.fadeView(imgVwNext, 0.0f, 1.0f, 300, 0);
			mathUtilObj.copyViewToImage(stepLayout, imgVwSnapShots[2]);
		}
	}

	private void evaluateEdtTxtStep4() {
		// The same two totals, in the order of the step 4 fields. The output revealed on success
		// reads " = 48", which is 480 divided by 10.
		String answers[] = {"480", "10"};
		if(evaluateEditText(edtTxtStep4, answers)) {
			enableDisablePageNo(false);
			txtVwOutputStep4.setVisibility(View.VISIBLE);
			AnimationUtil.fadeView(txtVwOutputStep4, 0.0f, 1.0f, 300, 0);
			enableDisableKeypad(false);
			AnimationUtil.fadeView(bottomBtnsLayout, 1.0f, 0.0f, 300, 0);
			// Step 4 ends with View Solution instead of Next. No snapshot is taken here, because
			// generateSolution captures layoutStep4 itself.
			AnimationUtil.fadeView(imgVwViewSol, 0.0f, 1.0f, 300, 0);
		}
	}

	/**
	 * Fills in the correct answer for the current step, then runs the same check as the Check
	 * button, so the usual success path follows: locking, snapshot, then Next or View Solution.
	 */
	private void generateAns() {
		if(currentStep==1) {
			for(int row=0;row<ansArr.length;row++) {
				// Clearing the row first makes the result independent of marks already drawn.
				// Resetting sumArr makes insertLine number the new markers from 1, so the diagonal
				// again falls on the fifth.
				contentLayouts[row].removeAllViews();
				sumArr[row] = 0;
				for(int i=0;i<ansArr[row];i++) {
					// false skips the row highlight animation that a tap would show.
					insertLine(row, false);
				}
			}
			evaluateTallyMarks();
		} else if(currentStep==2) {
			String answers[] = {"30", "90", "250", "110"};
			for(int i=0;i<edtTxtCol5.length;i++) {
				edtTxtCol5[i].setText(answers[i]);
			}
			evaluateEdtTxtStep2();
		} else if(currentStep==3) {
			String answers[] = {"10", "480"};
			for(int i=0;i<edtTxtStep3.length;i++) {
				edtTxtStep3[i].setText(answers[i]);
			}
			evaluateEdtTxtStep3();
		} else if(currentStep==4) {
			String answers[] = {"480", "10"};
			for(int i=0;i<edtTxtStep4.length;i++) {
				edtTxtStep4[i].setText(answers[i]);
			}
			evaluateEdtTxtStep4();
		}
	}

	private void generateSolution() {
		// Step 4 is captured here because, unlike the earlier steps, no snapshot of it exists yet.
		mathUtilObj.copyViewToImage(layoutStep4, imgVwSnapShots[3]);
		AnimationUtil.fadeView(findViewById(R.id.solutionLayout), 0.0f, 1.0f, 300, 0);
		AnimationUtil.fadeView(findViewById(R.id.stepsContentLayout), 1.0f, 0.0f, 300, 0);
		AnimationUtil.fadeView(findViewById(R.id.sidePanel), 1.0f, 0.0f, 300, 0);
		
		int space = MkWidgetUtil.getDpAsPerResolutionX(16);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, space , 0, 0);
		params.gravity = Gravity.CENTER;
		
		LinearLayout.LayoutParams paramsMiddle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsMiddle.setMargins(0, space , 0, space);
		paramsMiddle.gravity = Gravity.CENTER;
		
		// All four snapshot images are expected to share the parent of the first one.
		RelativeLayout parentLayout = (RelativeLayout) imgVwSnapShots[0].getParent();
		LinearLayout solContentLayout = (LinearLayout) findViewById(R.id.solContentLayout);
		solContentLayout.setPadding(0, 0, 0, space);
		
		// A View can have only one parent, so each snapshot is removed before it is added to the
		// solution column. Every image except the last gets 16dp above and below it, the last only
		// above, and the column's bottom padding gives the final gap.
		for(int i=0; i<imgVwSnapShots.length; i++) {
			parentLayout.removeView(imgVwSnapShots[i]);
			solContentLayout.addView(imgVwSnapShots[i], i<imgVwSnapShots.length-1? paramsMiddle: params);
			imgVwSnapShots[i].setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the step 1 table. Each of the four rows gets a value cell, a live count cell, an add
	 * icon and a mark area, and the header cells are set up above them. It also assigns val1,
	 * which later table and header params read.
	 */
	private void generateStep1() {
		prevStep = -1;
		currentStep = 1;
		int tableIds[] = {R.id.textViewTable11, R.id.textViewTable21, R.id.textViewTable31, R.id.textViewTable41};
		int sumIds[] = {R.id.textViewSum1, R.id.textViewSum2, R.id.textViewSum3, R.id.textViewSum4};
		int iconIds[] = {R.id.imageViewIcon1, R.id.imageViewIcon2, R.id.imageViewIcon3, R.id.imageViewIcon4};
		int contentIds[] = {R.id.contentLayout1, R.id.contentLayout2, R.id.contentLayout3, R.id.contentLayout4};
		
		findViewById(R.id.layoutColumn5).setVisibility(View.GONE);

		int h = MkWidgetUtil.getDpAsPerResolutionX(40);
		int h2 = MkWidgetUtil.getDpAsPerResolutionX(48);
		int w = MkWidgetUtil.getDpAsPerResolutionX(40);
		int space = MkWidgetUtil.getDpAsPerResolutionX(4);
		// Must be set before defineTableTxtVw runs in the loop below, because it uses val1 for
		// margins.
		val1 = MkWidgetUtil.getDpAsPerResolutionX(1);
		int bgColor = ResourceAccess.color(ctx,R.color.table_headercolor);
		
		String observations[] = {"30", "45", "50", "55"};
		// These counts are how often 30, 45, 50 and 55 occur in the ten-value data line written by
		// declareParams, which is the frequency that step 1 asks for.
		ansArr = new int[]{1, 2, 5, 2};
		sumArr = new int[observations.length];
		respArr = new boolean[observations.length];
		txtVwSum = new TextView[observations.length];
		
		imgVwIcon = new ImageView[observations.length];
		txtVwTable = new TextView[observations.length];
		contentLayouts = new RelativeLayout[observations.length];
		
		for(int i=0;i<observations.length;i++) {
			sumArr[i] = 0;
			respArr[i] = false;
			txtVwTable[i] = defineTableTxtVw(tableIds[i], h2, Color.WHITE, Color.BLACK, true);
			txtVwSum[i] = defineTableTxtVw(sumIds[i], h2, Color.WHITE, Color.BLACK, false);
			
			imgVwIcon[i] = (ImageView) findViewById(iconIds[i]);
			// The first icon's top margin also clears the 40dp header row (40 + 4 dp). Each later
			// icon sits 2×4 + 1 dp below the one above it.
			imgVwIcon[i].setLayoutParams(retViewParams(w, w, 0, i==0?h+space:(2*space)+val1, 0, 0));
			imgVwIcon[i].setImageBitmap(MediaHelper.loadImage("t1_02_05"));
			imgVwIcon[i].setOnTouchListener(new IconsTouchListener());
			
			contentLayouts[i] = (RelativeLayout) findViewById(contentIds[i]);
			// The mark area shares the icon listener; releasing a touch on it removes the row's
			// last mark.
			contentLayouts[i].setOnTouchListener(new IconsTouchListener());
			
			mathUtilObj.setStyledText(ctx, txtVwTable[i],observations[i], 18, 'R', false);
			mathUtilObj.setStyledText(ctx, txtVwSum[i], String.valueOf(sumArr[i]), 18, 'R', false);
		}
		
		mathUtilObj.setStyledText(ctx, txtVwStepHeader, "Step 1: Enter the frequency of each observation.", 18, 'B', false);
		
		TextView txtVwHeader = (TextView) findViewById(R.id.textViewHeader2);
		txtVwHeader.setLayoutParams(retViewParams(ViewGroup.LayoutParams.MATCH_PARENT, h, 0, val1, 0, 0));
		txtVwHeader.setBackgroundColor(bgColor);
		txtVwHeader.setTextColor(Color.WHITE);
		mathUtilObj.setStyledText(ctx, txtVwHeader, "Tally Marks", 18, 'R', false);

		ImageView imgVwHeader1 = (ImageView) findViewById(R.id.imageViewHeader1);
		imgVwHeader1.setLayoutParams(retViewParams(ViewGroup.LayoutParams.MATCH_PARENT, h, 0, val1, 0, 0));
		imgVwHeader1.setBackgroundColor(bgColor);
		imgVwHeader1.setImageBitmap(MediaHelper.loadImage("t3_04_11"));
		imgVwHeader1.setScaleType(ImageView.ScaleType.CENTER);

		ImageView imgVwHeader3 = (ImageView) findViewById(R.id.imageViewHeader3);
		imgVwHeader3.setLayoutParams(retViewParams(ViewGroup.LayoutParams.MATCH_PARENT, h, 0, val1, 0, 0));
		imgVwHeader3.setBackgroundColor(bgColor);
		imgVwHeader3.setImageBitmap(MediaHelper.loadImage("t3_04_12"));
		imgVwHeader3.setScaleType(ImageView.ScaleType.CENTER);
	}

	private void generateStep2() {
		prevStep = -1;
		currentStep = 2;
		// The step 1 snapshot is taken before any columns are hidden, so it keeps the full tally
		// table.
		mathUtilObj.copyViewToImage(stepLayout, imgVwSnapShots[0]);
		AnimationUtil.fadeView(imgVwSnapShots[0], 1.0f, 0.0f, 300, 0);
		AnimationUtil.fadeView(stepLayout, 0.0f, 1.0f, 300, 0);
		AnimationUtil.fadeView(bottomBtnsLayout, 0.0f, 1.0f, 300, 0);
		AnimationUtil.fadeView(imgVwNext, 1.0f, 0.0f, 300, 0);

		findViewById(R.id.layoutColumn2).setVisibility(View.GONE);
		findViewById(R.id.layoutColumn3).setVisibility(View.GONE);
		findViewById(R.id.layoutColumn5).setVisibility(View.VISIBLE);
		
		int h = MkWidgetUtil.getDpAsPerResolutionX(40);
		int bgColor = ResourceAccess.color(ctx,R.color.table_headercolor);
		
		txtVwStepHeader.setText("Step 2: Multiply each observation with its frequency and enter the product.");
		
		ImageView imgVwHeader4 = (ImageView) findViewById(R.id.imageViewHeader4);
		imgVwHeader4.setLayoutParams(retViewParams(ViewGroup.LayoutParams.MATCH_PARENT, h, 0, val1, 0, 0));
		imgVwHeader4.setBackgroundColor(bgColor);
		imgVwHeader4.setImageBitmap(MediaHelper.loadImage("t3_04_17"));
		imgVwHeader4.setScaleType(ImageView.ScaleType.CENTER);
		
		// These border colors must exist before initEditText below and EditTextTouchListener use
		// them.
		edtTxtDefColor = Color.parseColor("#A7A7A7");
		edtTxtHlColor = ResourceAccess.color(ctx, R.color.highlight_color);
		
		edtTxtCol5 = initEditText(new int[] { R.id.editTextRow1,
				R.id.editTextRow2, R.id.editTextRow3,R.id.editTextRow4 });

		// Enables all keys, then points the keypad at the first product field with the cursor at
		// its end.
		enableDisableKeypad(true);
		setEnabledEditText(edtTxtCol5[0]);
		
	}

	private void generateStep3() {
		prevStep = -1;
		currentStep = 3;
		AnimationUtil.fadeView(imgVwSnapShots[1], 1.0f, 0.0f, 300, 0);
		AnimationUtil.fadeView(stepLayout, 0.0f, 1.0f, 300, 0);
		AnimationUtil.fadeView(bottomBtnsLayout, 0.0f, 1.0f, 300, 0);
		AnimationUtil.fadeView(imgVwNext, 1.0f, 0.0f, 300, 0);
		
		findViewById(R.id.textViewTable51).setVisibility(View.VISIBLE);
		findViewById(R.id.layoutStep31).setVisibility(View.VISIBLE);
		findViewById(R.id.layoutStep32).setVisibility(View.VISIBLE);
		
		keypadTxtVw[0].setEnabled(false);
		keypadTxtVw[0].setAlpha(0.4f);
		
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewEquals31), " = ", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewEquals32), " = ", 22, 'R', false);
		
		// Replaces the green and bordered backgrounds that step 2 left on the product fields with
		// a plain transparent one.
		for (EditText editText : edtTxtCol5) {
			editText.setBackgroundColor(Color.TRANSPARENT);
		}

		txtVwStepHeader.setText("Step 3: Enter the values of ");
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewHeaderStep2), " and ", 18, 'B', false);
		findViewById(R.id.textViewHeaderStep2).setVisibility(View.VISIBLE);
		findViewById(R.id.imageViewHeaderStep1).setVisibility(View.VISIBLE);
		findViewById(R.id.imageViewHeaderStep2).setVisibility(View.VISIBLE);
		
		// Gives the keypad new targets; the step 2 fields stay disabled because their check
		// passed.
		edtTxtStep3 = initEditText(new int[] {R.id.editTextStep31, R.id.editTextStep32});

		enableDisableKeypad(true);
		setEnabledEditText(edtTxtStep3[0]);
	}

	private void generateStep4() {
		prevStep = -1;
		currentStep = 4;
		
		// Resets the content scroll to the top before the step 4 block is shown.
		findViewById(R.id.contentScrollVw).setScrollY(0);
		
		AnimationUtil.fadeView(imgVwSnapShots[2], 1.0f, 0.0f, 300, 0);
		AnimationUtil.fadeView(stepLayout, 0.0f, 1.0f, 300, 0);
		AnimationUtil.fadeView(bottomBtnsLayout, 0.0f, 1.0f, 300, 0);
		AnimationUtil.fadeView(imgVwNext, 1.0f, 0.0f, 300, 0);
		
		keypadTxtVw[0].setEnabled(false);
		keypadTxtVw[0].setAlpha(0.4f);
		
		AnimationUtil.fadeView(layoutStep4, 0.0f, 1.0f, 300, 0);
		AnimationUtil.fadeView(findViewById(R.id.stepLayout), 1.0f, 0.0f, 300, 0);
		// stepLayout stays GONE from here on, which is why step-number navigation maps step 4 to
		// layoutStep4 instead.
		findViewById(R.id.stepLayout).setVisibility(View.GONE);
		
		findViewById(R.id.textViewHeaderStep2).setVisibility(View.GONE);
		findViewById(R.id.imageViewHeaderStep1).setVisibility(View.GONE);
		findViewById(R.id.imageViewHeaderStep2).setVisibility(View.GONE);
		

		txtVwOutputStep4 = (TextView) findViewById(R.id.textViewOutputStep4);
		imgVwViewSol = (ImageView) findViewById(R.id.imageViewViewSol);
		
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewMean), "Mean ", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewEquals41), " = ", 22, 'R', false);
		// The result text is prepared now but is revealed only once both step 4 fields are
		// correct.
		mathUtilObj.setStyledText(ctx, txtVwOutputStep4, " = 48", 22, 'R', false);
		
		for (EditText editText : edtTxtCol5) {
			editText.setBackgroundColor(Color.TRANSPARENT);
		}
		
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewHeaderStep4), "Step 4: Find the mean of the observations.", 18, 'B', false);

		edtTxtStep4 = initEditText(new int[] {R.id.editTextStep41, R.id.editTextStep42});

		enableDisableKeypad(true);
		setEnabledEditText(edtTxtStep4[0]);
	}

	/**
	 * Routes each field's touches through EditTextTouchListener, so input arrives only from the
	 * on-screen keypad, and gives each field the default border. edtTxtDefColor must already be
	 * set.
	 */
	private EditText[] initEditText(int[] ids) {
		EditText[] editTexts = new EditText[ids.length];
		for(int i=0;i<ids.length;i++) {
			editTexts[i] = (EditText) findViewById(ids[i]);
			editTexts[i].setOnTouchListener(new EditTextTouchListener());
			mathUtilObj.applyFont(ctx, editTexts[i]);
			mathUtilObj.setBorderedBackground(editTexts[i], Color.WHITE, edtTxtDefColor, 1, 1.0f);
		}
		return editTexts;
	}

	/**
	 * Swaps pressed and released images for Next, View Solution and the step-number buttons. It
	 * returns false, leaving the event unconsumed, so the click listener on the same view still
	 * gets its click.
	 */
	public class ToolsTouchEffectListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction()==MotionEvent.ACTION_DOWN) {
				if(v==imgVwNext) {
					imgVwNext.setImageBitmap(MediaHelper.loadImage("t3_04_14"));
				} else if(v==imgVwViewSol) {
					imgVwViewSol.setImageBitmap(MediaHelper.loadImage("t3_04_16"));
				} else {
					((TextView) v).setTextColor(Color.parseColor("#388E3C"));
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t3_04_07")));
				}
			} else if(event.getAction()==MotionEvent.ACTION_UP) {
				if(v==imgVwNext) {
					imgVwNext.setImageBitmap(MediaHelper.loadImage("t3_04_13"));
				} else if(v==imgVwViewSol) {
					imgVwViewSol.setImageBitmap(MediaHelper.loadImage("t3_04_15"));
				} else {
					((TextView) v).setTextColor(Color.WHITE);
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t3_04_08")));
				}
			}
			return false;
		}
	}

	public class ToolsClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Next appears only after a step passes, when the step numbers were disabled, so they
			// are re-enabled first.
			case R.id.imageViewNext:
				enableDisablePageNo(true);
				if(currentStep == 1) {
					generateStep2();
				} else if(currentStep == 2) {
					generateStep3();
				} else if(currentStep == 3) {
					generateStep4();
				}

				// currentStep now names the new step, so index currentStep-1 is its button and
				// currentStep-2 is the previous one. For example, going from step 2 to 3 reveals
				// button 3, disabled as the active step, and makes button 2 tappable.
				txtVwStepNo[currentStep-1].setVisibility(View.VISIBLE);
				txtVwStepNo[currentStep-2].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t3_04_08")));
				txtVwStepNo[currentStep-2].setEnabled(true);
				txtVwStepNo[currentStep-1].setEnabled(false);
				break;
			case R.id.textViewShowAns:
				generateAns();
				break;
			case R.id.imageViewViewSol:
				generateSolution();
				break;
			case R.id.textViewCheck:
				// Checks the step in progress; these buttons are hidden while another step is
				// being viewed.
				if(currentStep==1) {
					evaluateTallyMarks();
				} else if(currentStep==2) {
					evaluateEdtTxtStep2();
				} else if(currentStep==3) {
					evaluateEdtTxtStep3();
				} else if(currentStep==4) {
					evaluateEdtTxtStep4();
				}
				break;
			default:
				// a step number was tapped: show that step and hide the one shown before
				prevStep = (prevStep==-1)? currentStep: curViewStep;

				// prevStep names the view about to be hidden: currentStep right after a step is
				// generated, otherwise the step last chosen here. Its button becomes tappable
				// again, and the tapped button is disabled and marked as selected.
				txtVwStepNo[prevStep-1].setEnabled(true);
				txtVwStepNo[prevStep-1].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t3_04_08")));

				v.setEnabled(false);
				v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t3_04_06")));

				// Starts at 1 and is then overwritten by matching the tapped view against the four
				// step buttons.
				curViewStep = 1;
				if(v == txtVwStepNo[0]) {
					curViewStep =  1;
				} else if(v == txtVwStepNo[1]) {
					curViewStep =  2;
				} else if(v == txtVwStepNo[2]) {
					curViewStep =  3;
				} else if(v == txtVwStepNo[3]) {
					curViewStep =  4;
				}
				
				// The step in progress is shown live in stepLayout, and finished steps through
				// their snapshots. Step 4 always maps to layoutStep4. Example: during step 3,
				// tapping 1 hides stepLayout and shows snapshot 1, and tapping 3 afterwards hides
				// snapshot 1 and shows stepLayout.
				View viewPrevStep = (prevStep==currentStep)? stepLayout: imgVwSnapShots[prevStep-1];
				View viewCurrentStep = (curViewStep==currentStep)? stepLayout: imgVwSnapShots[curViewStep-1];
				if(prevStep==4) {
					viewPrevStep = layoutStep4;
				}
				if(curViewStep==4) {
					viewCurrentStep = layoutStep4;
				}
				viewCurrentStep.setVisibility(View.VISIBLE);
				viewPrevStep.setVisibility(View.GONE);
				
				// Input is possible only while the step in progress is on screen; Check and Show
				// Answer are hidden otherwise.
				enableDisableKeypad(curViewStep==currentStep);
				bottomBtnsLayout.setVisibility(curViewStep==currentStep? View.VISIBLE: View.GONE);
				break;
			}
		}
	}

	/**
	 * Turns a tap on an answer field into choosing it as the keypad target. The system soft
	 * keyboard is hidden on press, and returning true consumes the whole gesture, so the
	 * EditText's own touch handling never runs.
	 */
	public class EditTextTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.requestFocus();
				((InputMethodManager) ctx.getSystemService(
						Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
				// Thicker highlight border while pressed; the release restores the default one.
				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtTxtHlColor, 2, 1.0f);
				break;
			case MotionEvent.ACTION_UP:
				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtTxtDefColor, 1, 1.0f);
				if(keypadLayout.getVisibility() == View.INVISIBLE) {
					AnimationUtil.fadeView(keypadLayout, 0.0f, 1.0f, 300, 0);
				}
				setEnabledEditText((EditText) v);
				// Enables the 0 key only when the chosen field already has text, matching the rule
				// the keypad applies after each press.
				keypadTxtVw[0].setEnabled(ViewHelper.textLength(modEditText) > 0);
				keypadTxtVw[0].setAlpha(ViewHelper.textLength(modEditText) > 0? 1.0f: 0.4f);
				break;
			}
			return true;
		}
	}

	/**
	 * Makes editText the keypad target and puts the cursor at the end of its text: an empty field
	 * gives 0, and "48" gives 2. The empty case skips setSelection.
	 */
	private void setEnabledEditText(EditText editText) {
		modEditText = editText;
		modEditText.requestFocus();
		modStr = modEditText.getText().toString();
		if (modStr.equals("")) {
			cursorPos = 0;
		} else {
			cursorPos = modStr.length();
			modEditText.setSelection(cursorPos);
		}
	}

	public class KeypadClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Fields that passed a check are disabled, so key presses meant for them are ignored.
			if (!modEditText.isEnabled()) {
				return;
			}
			String modString = modEditText.getText().toString();
			if (v.getId() != R.id.imageViewBckSp) {
				// Caps input at 3 characters, or 4 if the text has a decimal point. None of the
				// keypad's keys types ".", and three digits cover answers such as 250 and 480.
				int dt_len = modString.contains(".") ? 4 : 3;
				if (modString.length() < dt_len) {
					// insertText returns the new cursor index, and the next key press continues
					// from it.
					cursorPos = mathUtilObj.insertText(modEditText, ((TextView) v).getText().toString(), cursorPos);
					modStr = modEditText.getText().toString();
				}
			} else {
				// Backspace skips the length cap; deleteChar returns the updated cursor index.
				cursorPos = mathUtilObj.deleteChar(modEditText, cursorPos);
				modStr = modEditText.getText().toString();
			}
			// Re-evaluated after every key, so 0 is enabled only when the field is not empty. For
			// example, an empty field dims 0, and after "4" it is enabled for "40".
			keypadTxtVw[0].setEnabled(ViewHelper.textLength(modEditText) > 0);
			keypadTxtVw[0].setAlpha(ViewHelper.textLength(modEditText) > 0? 1.0f: 0.4f);
		}
	}

	/**
	 * Serves both the add icons and the mark areas of the four rows. A press shows an icon's
	 * pressed image; a release on an icon adds a mark, and a release on a mark area removes one.
	 * Returning true is needed so the view also receives ACTION_UP after ACTION_DOWN, even for
	 * mark areas that ignore the press.
	 */
	public class IconsTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction()==MotionEvent.ACTION_DOWN) {
				switch (v.getId()) {
				case R.id.imageViewIcon1:
				case R.id.imageViewIcon2:
				case R.id.imageViewIcon3:
				case R.id.imageViewIcon4:
					((ImageView) v).setImageBitmap(MediaHelper.loadImage("t1_02_06"));
					break;
				}
			} else if(event.getAction()==MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.imageViewIcon1:
					insertLine(0, true);
					break;
				case R.id.contentLayout1:
					contentLayoutRemoval(0);
					break;
				case R.id.imageViewIcon2:
					insertLine(1, true);
					break;
				case R.id.contentLayout2:
					contentLayoutRemoval(1);
					break;
				case R.id.imageViewIcon3:
					insertLine(2, true);
					break;
				case R.id.contentLayout3:
					contentLayoutRemoval(2);
					break;
				case R.id.imageViewIcon4:
					insertLine(3, true);
					break;
				case R.id.contentLayout4:
					contentLayoutRemoval(3);
					break;
				}
			}
			return true;
		}
	}

	/**
	 * Removes the row's last child and lowers its count. On an empty row nothing is removed, so
	 * the count never drops below 0. The row's check color is cleared either way, so an edited row
	 * never shows a stale result.
	 */
	private void contentLayoutRemoval(int row) {
		if(contentLayouts[row].getChildCount()>0) {
			contentLayouts[row].removeViewAt(contentLayouts[row].getChildCount() - 1);
			sumArr[row]--;
			txtVwSum[row].setText(String.valueOf(sumArr[row]));
		}
		((View) contentLayouts[row].getParent()).setBackgroundColor(Color.WHITE);
	}

	/**
	 * Attaches touch feedback for the given group and, depending on kpd, the keypad or the tools
	 * click listener, then returns the view for the caller to keep.
	 */
	private TextView defineAndSetTVListener(int res_id, int group_id, boolean kpd) {
		TextView txtVw = (TextView) findViewById(res_id);
		txtVw.setOnTouchListener(new TouchFeedbackListener(group_id));
		txtVw.setOnClickListener(kpd?new KeypadClickListener():new ToolsClickListener());
		return txtVw;
	}

	/**
	 * Image-view counterpart of defineAndSetTVListener, used here for the backspace key.
	 */
	private ImageView defineAndSetIVListener(int res_id, int group_id, boolean kpd) {
		ImageView imgVw = (ImageView) findViewById(res_id);
		androidx.appcompat.widget.UiHelper.setTouchFeedback(group_id, imgVw);
		imgVw.setOnClickListener(kpd?new KeypadClickListener():new ToolsClickListener());
		return imgVw;
	}

	/**
	 * Full-width cell of the given height. A bordered cell gets a val1 left margin, and every cell
	 * gets a val1 bottom margin, so val1 must already be set.
	 */
	private TextView defineTableTxtVw(int res_id, int height, int bgColor, int textColor, boolean border) {
		TextView txtVw = (TextView) findViewById(res_id);
		txtVw.setLayoutParams(retViewParams(ViewGroup.LayoutParams.MATCH_PARENT, height, border?val1:0, 0, 0, val1));
		txtVw.setBackgroundColor(bgColor);
		txtVw.setTextColor(textColor);
		txtVw.setGravity(Gravity.CENTER);
		return txtVw;
	}

	/**
	 * Looks up the shared containers and the snapshot images, writes the question and data text,
	 * and sets up the four step-number buttons. Only step 1's button starts visible, and it is
	 * disabled as the current step. mathUtilObj is created first because every styled-text call
	 * below uses it.
	 */
	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();

		stepLayout = (LinearLayout) findViewById(R.id.stepLayout);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		buttonsPanel = (RelativeLayout) findViewById(R.id.buttonsPanel);
		bottomBtnsLayout = (LinearLayout) findViewById(R.id.bottomButtonsLayout);
		layoutStep4 = (LinearLayout) findViewById(R.id.layoutStep4);
		
		int snapShotIds[] = {R.id.snapshotStep1, R.id.snapshotStep2,
				R.id.snapshotStep3, R.id.snapshotStep4};
		imgVwSnapShots = new ImageView[] {(ImageView) findViewById(snapShotIds[0]),
				(ImageView) findViewById(snapShotIds[1]), (ImageView) findViewById(snapShotIds[2]),
				(ImageView) findViewById(snapShotIds[3])};

		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQues), "Compute the mean of the observations.", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewData), "Data: ", 22, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQuesData), "50, 55, 50, 55, 30, 45, 50, 50, 50, 45", 22, 'R', true);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep), "STEPS:", 24, 'R', false);
		
		int textViewStepNoIds[] = {R.id.textViewStep1, R.id.textViewStep2, R.id.textViewStep3, R.id.textViewStep4};
		
		txtVwStepNo = new TextView[4];
		for(int i=0;i<4;i++) {
			txtVwStepNo[i] = (TextView) findViewById(textViewStepNoIds[i]);
			mathUtilObj.setStyledText(ctx, txtVwStepNo[i], String.valueOf(i+1), 20, 'R', true);
			txtVwStepNo[i].setOnClickListener(new ToolsClickListener());
			txtVwStepNo[i].setOnTouchListener(new ToolsTouchEffectListener());
			if(i>0) {
				txtVwStepNo[i].setVisibility(View.INVISIBLE);
			}
		}
		txtVwStepNo[0].setEnabled(false);

		cursorPos = 0;
		prevStep = -1;
		
		txtVwStepHeader = (TextView) findViewById(R.id.textViewHeaderStep1);
		txtVwCheck = (TextView) findViewById(R.id.textViewCheck);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		imgVwNext = (ImageView) findViewById(R.id.imageViewNext);
		imgVwNext.setOnClickListener(new ToolsClickListener());
		imgVwNext.setOnTouchListener(new ToolsTouchEffectListener());
		imgVwViewSol = (ImageView) findViewById(R.id.imageViewViewSol);
		imgVwViewSol.setOnClickListener(new ToolsClickListener());
		imgVwViewSol.setOnTouchListener(new ToolsTouchEffectListener());
		
		incorectColor = ResourceAccess.color(ctx, R.color.incorrect_color);
		int dp_1 = MkWidgetUtil.getDpAsPerResolutionX(1);
		int dp_16 = MkWidgetUtil.getDpAsPerResolutionX(16);
		// Fetches Show Answer and Check again, this time with touch feedback and
		// ToolsClickListener attached, then styles them.
		txtVwShowAns = defineAndSetTVListener(R.id.textViewShowAns, 1, false);
		mathUtilObj.setBorderedBackground(txtVwShowAns, Color.WHITE, Color.parseColor("#D4D4D4"), dp_1, dp_16);
		txtVwCheck = defineAndSetTVListener(R.id.textViewCheck, 7, false);
		mathUtilObj.setRoundedBackground(txtVwCheck, Color.parseColor("#FF5722"), dp_16);

		MediaHelper.playAudio("cbse_g09_s01_l14_t03_sc02");
	}

	/**
	 * Applies to all four step buttons, including those not yet revealed, and dims disabled ones
	 * to 0.4 alpha.
	 */
	private void enableDisablePageNo(boolean enable) {
		for(int i=0;i<txtVwStepNo.length;i++) {
			txtVwStepNo[i].setEnabled(enable);
			txtVwStepNo[i].setAlpha(enable? 1.0f: 0.4f);
		}
	}
	
	/**
	 * Switches every key and backspace together and dims the pad as a whole.
	 */
	private void enableDisableKeypad(boolean enable) {
		keypadLayout.setAlpha(enable? 1.0f: 0.4f);
		for(int i=0;i<keypadTxtVw.length;i++) {
			keypadTxtVw[i].setEnabled(enable);
		}
		imgVwBkSp.setEnabled(enable);
	}

	/**
	 * Disabling both views stops IconsTouchListener from receiving their touches.
	 */
	private void enableDisableRowIcons(boolean enable, int row) {
		imgVwIcon[row].setEnabled(enable);
		contentLayouts[row].setEnabled(enable);
	}

	/**
	 * Centered LinearLayout params of size w by h, with margins given in left, top, right, bottom
	 * order.
	 */
	private LinearLayout.LayoutParams retViewParams(
			int w, int h, int l, int t, int r, int b) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
		params.setMargins(l, t, r, b);
		params.gravity = Gravity.CENTER;
		return params;
	}

	/**
	 * Binds the eleven keys in order, so index 0 is the 0 key and index 10 the minus key; each is
	 * 48dp square, and keys from index 3 on get an 8dp top margin. 0 and minus start disabled and
	 * dimmed, and the pad ends fully disabled until a step with fields enables it.
	 */
	private void initKeypad() {
		int keypadViewIds[] = {
				R.id.textViewKey0, R.id.textViewKey1,
				R.id.textViewKey2, R.id.textViewKey3,
				R.id.textViewKey4, R.id.textViewKey5,
				R.id.textViewKey6, R.id.textViewKey7,
				R.id.textViewKey8, R.id.textViewKey9,
				R.id.textViewKeyMinus};
		String keyVal[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "-"};

		keypadTxtVw = new TextView[keypadViewIds.length];

		int dp_48 = MkWidgetUtil.getDpAsPerResolutionX(48);
		int dp_8 = MkWidgetUtil.getDpAsPerResolutionX(8);
		
		for (int i = 0; i < keypadViewIds.length; i++) {
			keypadTxtVw[i] = defineAndSetTVListener(keypadViewIds[i], 5, true);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp_48, dp_48);
			if(i>2){
				params.setMargins(0, dp_8, 0, 0);
			}
			keypadTxtVw[i].setLayoutParams(params);

			mathUtilObj.setStyledText(ctx, keypadTxtVw[i], keyVal[i], 21, 'B', true);
			keypadTxtVw[i].setBackgroundResource(R.drawable.key_default);
			keypadTxtVw[i].setTextColor(Color.BLACK);
			
			if(i==0 || i==10) {
				keypadTxtVw[i].setEnabled(false);
				keypadTxtVw[i].setAlpha(0.4f);
			}
		}

		imgVwBkSp = defineAndSetIVListener(R.id.imageViewBckSp, 5, true);
		enableDisableKeypad(false);
	}

	/**
	 * visibleEvent marks a user tap: it moves the highlight to y = row × 49dp + 44dp (row 2 gives
	 * 142dp), restores the icon's released image and fades the highlight out. A row holds at most
	 * 10 marks; an eleventh tap adds nothing but still clears the row's check color.
	 */
	private void insertLine(int row, boolean visibleEvent) {
		if(visibleEvent) {
			ImageView imgVwIconHl = (ImageView) findViewById(R.id.imageViewIconHl);
			int dp_44 = MkWidgetUtil.getDpAsPerResolutionX(44);
			int dp_49 = MkWidgetUtil.getDpAsPerResolutionX(49);
			imgVwIconHl.setY((row*dp_49)+dp_44);
			imgVwIcon[row].setImageBitmap(MediaHelper.loadImage("t1_02_05"));
			AnimationUtil.fadeView(imgVwIconHl, 1.0f, 0.0f, 300, 0);
		}
		if(contentLayouts[row].getChildCount()<10) {
			sumArr[row]++;
			txtVwSum[row].setText(String.valueOf(sumArr[row]));
			// sumArr is incremented first, so the marker receives its 1-based position.
			insertMarker(contentLayouts[row], sumArr[row]);
		}
		((View) contentLayouts[row].getParent()).setBackgroundColor(Color.WHITE);
	}

	private void insertMarker(RelativeLayout contentLayout, int marker) {
		// every fifth mark is a diagonal stroke across the four before it
		int start_posx = (marker==5 || marker==10)? (marker==5? 8: 48): marker*8;
		// Markers 1 to 4 are vertical at x = 8 × marker, and 6 to 9 continue at 48 to 72. The
		// diagonal for 5 runs from x 8 to 34, and the one for 10 from 48 to 74. Every x gets +2
		// and y runs from 2 to 34 before scaleDpPairs; for example, marker 3 draws (26,2) to
		// (26,34).
		int end_posx = (marker==5 || marker==10)? (marker==5? 34: 74): marker*8;
		canvasObj.addLineView(ctx, contentLayout, mathUtilObj.scaleDpPairs(new int[][] {
				{start_posx+2, 2}, {end_posx+2, 34}}), Color.BLACK, STROKESIZE);
	}

}

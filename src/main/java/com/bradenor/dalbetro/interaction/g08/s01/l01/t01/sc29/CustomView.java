/*
 * Builds an exercise screen with twelve coloured grid tiles and four spinners, each offering 0, 1,
 * -n and 1/n, which the learner fills in and checks. The constructor inflates the layout, looks up
 * views, starts narration, runs the entry animations and registers cleanup, in that order, because
 * playAudio reads mPlayer set by declareParams. The spinners stay disabled until the narration
 * finishes. One touch listener class drives Check, Reset, Show Answer and Close, and a selection
 * listener strips the placeholder entry from each spinner on its first real choice.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc29;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	public TextView txtVwGridBtns[], txtVwReset, txtVwShowAns;
	public Spinner spinnerArr[];
	public ImageView imgVwCheck, imgVwCloseAns;
	public RelativeLayout gridLayout, ansLayout, spinnerLayout[];
	public boolean isSubmit;
	public MathsResourceUtil mathUtilObj;
	/**
	 * Set by SpinnerItemSelectionListener to the adapter of whichever spinner fired. Each spinner
	 * has its own adapter, so removing the placeholder from one spinner leaves the others
	 * unchanged.
	 */
	public ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4,
			commonAdapter;
	public Context ctx;
	public String mPlayer;
	

	public CustomView(Context context) {
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s01_l01_t01_sc29,null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		// ctx is read by resetSpinner, which animateScreen calls, so it has to be assigned before
		// that point.
		ctx = context;
		declareParams();
		playAudio();
		animateScreen();
		disposeMediaPlayer();
		
		
	}

	private void animateScreen() {
		AnimResourceUtil.transFadeView(findViewById(R.id.textViewHeading), 0.0f,
				1.0f, 0, -40, 0, 0, 200, 500, false);

		AnimResourceUtil.fadeView(findViewById(R.id.gridContentLayout), 0.0f,
				1.0f, 500, 1000);

		AnimResourceUtil.transFadeView(findViewById(R.id.bottomPanel), 0.0f,
				1.0f, 0, 100, 0, 0, 300, 1500,
				false);

		AnimResourceUtil.fadeView(imgVwCheck, 0.0f, 1.0f, 500,
				2000);
		// The last argument steps by 1000 per column index i%3. Tiles 0, 3, 6 and 9 get 3000, tile
		// 4 gets 3000+1*1000=4000, and tile 5 gets 5000. The four spinner cells all use 6000.
		for (int i = 0; i < txtVwGridBtns.length; i++) {
			AnimResourceUtil.fadeView(txtVwGridBtns[i], 0.4f, 1.0f,
					300, 3000 + ((i%3)*1000));
			if (i < spinnerArr.length)
				AnimResourceUtil.fadeView(spinnerLayout[i], 0.4f, 1.0f,
						300, 6000);
		}

		// Builds fresh adapters and reattaches them, which also leaves every spinner disabled
		// until the narration completes.
		resetSpinner();

	}

	private void declareParams() {
		mathUtilObj = MathsResourceUtil.getInstance();
		gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
		ansLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);

		// Entries 0 to 2 colour the grid tiles by column (i%3), and entry 3 colours every spinner
		// cell.
		int colorArr[] = new int[] { Color.parseColor("#A6E2FD"),
				Color.parseColor("#8AB2FD"), Color.parseColor("#FFEA7F"),
				Color.parseColor("#F9C7D8") };
		int txtVwGridBtnsArr[] = new int[] { R.id.textViewBtn11,
				R.id.textViewBtn12, R.id.textViewBtn13,
				R.id.textViewBtn21, R.id.textViewBtn22,
				R.id.textViewBtn23, R.id.textViewBtn31,
				R.id.textViewBtn32, R.id.textViewBtn33,
				R.id.textViewBtn41, R.id.textViewBtn42,
				R.id.textViewBtn43 };
		int spinnerArmArr[] = new int[] { R.id.spinner1, R.id.spinner2,
				R.id.spinner3, R.id.spinner4 };
		int spinnerLayArr[] = new int[] { R.id.cellLayout1,
				R.id.cellLayout2, R.id.cellLayout3,
				R.id.cellLayout4 };

		txtVwGridBtns = new TextView[txtVwGridBtnsArr.length];
		spinnerArr = new Spinner[spinnerArmArr.length];
		spinnerLayout = new RelativeLayout[spinnerArmArr.length];
		// One loop fills both arrays: all twelve tiles are looked up, and only the first four
		// passes also fetch a spinner and its cell, because spinnerArr has length 4.
		for (int i = 0; i < txtVwGridBtnsArr.length; i++) {
			txtVwGridBtns[i] = (TextView) findViewById(txtVwGridBtnsArr[i]);
			mathUtilObj.fillRoundRectBgColor(txtVwGridBtns[i],
					colorArr[i % 3], 4);
			if (i < spinnerArr.length) {
				spinnerArr[i] = (Spinner) findViewById(spinnerArmArr[i]);
				spinnerLayout[i] = (RelativeLayout) findViewById(spinnerLayArr[i]);
				mathUtilObj.fillRoundRectBgColor(spinnerLayout[i],
						colorArr[3], 4);
			}
		}
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);

		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);

		isSubmit = false;

		imgVwCheck.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		ansLayout.setOnTouchListener(new ToolsTouchListener());

		// Check remains disabled until enableDisableGridViews(true) runs. A disabled view does not
		// get its OnTouchListener callbacks, so early taps do nothing.
		imgVwCheck.setEnabled(false);
		mPlayer = "cbse_g08_s01_l01_t01_sc29";

	}
	
	private void disposeMediaPlayer() {
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

}

	/**
	 * Switches all four spinners and Check on or off together, and picks the Check image that
	 * matches the new state.
	 */
	private void enableDisableGridViews(boolean isEnable) {
		for (int i = 0; i < spinnerArr.length; i++)
			spinnerArr[i].setEnabled(isEnable);
		imgVwCheck.setEnabled(isEnable);
		imgVwCheck.setImageBitmap(MediaHelper.loadImage(isEnable ? "t1_11_18"
				: "t1_11_27"));
	}

	/**
	 * Compares each spinner's selection with the expected answer at the same index and sets one
	 * background on a match and another on a miss. A spinner still showing the placeholder never
	 * matches. Correct spinners are locked, while wrong ones stay editable for another try.
	 */
	private void evaluateSpinner() {
		isSubmit = true;
		String itemArr[] = new String[] { "0", "1", "-n", "1/n" };

		for (int i = 0; i < spinnerArr.length; i++) {
			boolean isCorrect = spinnerArr[i].getSelectedItem().equals(
					itemArr[i]);
			int spinBgId = isCorrect ? R.drawable.t1_11_22 : R.drawable.t1_11_22a;
			spinnerArr[i].setBackgroundResource(spinBgId);
			if (isCorrect) {
				spinnerArr[i].setEnabled(false);
			}
		}
	}

	private void playAudio() {

		// On completion the player is released, and the spinners and Check become usable for the
		// first time.
		MediaPlayer.OnCompletionListener onAudioComplete = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				enableDisableGridViews(true);
			}
		};
		MediaHelper.playMusic(mPlayer, onAudioComplete);
	}

	private void resetSpinner() {
		isSubmit = false;
		// Five entries with the placeholder first. SpinnerItemSelectionListener relies on a count
		// of 5 to tell that the placeholder is still present.
		String mspinnerArry[] = new String[] {"Select an item\t", "0", "1", "-n","1/n" };
		// Each adapter wraps its own ArrayList because the list from Arrays.asList has a fixed
		// size and cannot have items removed. The copy allows the placeholder to be dropped later.
		adapter1 = new ArrayAdapter<String>(ctx,R.layout.rational_spinner_layout,new ArrayList<String>(Arrays.asList(mspinnerArry)));

		adapter2 = new ArrayAdapter<String>(ctx,R.layout.rational_spinner_layout,new ArrayList<String>(Arrays.asList(mspinnerArry)));

		adapter3 = new ArrayAdapter<String>(ctx,R.layout.rational_spinner_layout,new ArrayList<String>(Arrays.asList(mspinnerArry)));

		adapter4 = new ArrayAdapter<String>(ctx,R.layout.rational_spinner_layout,new ArrayList<String>(Arrays.asList(mspinnerArry)));

		// The index order must match evaluateSpinner: spinnerArr[0] is checked against "0" and
		// spinnerArr[3] against "1/n".
		initSpinner(spinnerArr[0], adapter1);
		initSpinner(spinnerArr[1], adapter2);
		initSpinner(spinnerArr[2], adapter3);
		initSpinner(spinnerArr[3], adapter4);

	}

	private void showAnswer() {
		int txtVwArr[] = new int[] { R.id.textViewAnsBtn1, R.id.textViewAnsBtn2,
				R.id.textViewAnsBtn3, R.id.textViewAnsBtn4 };
		TextView txtVwAnsBtn[] = new TextView[txtVwArr.length];
		// The last answer puts 1, a dash and n on three lines so it displays as a stacked
		// fraction.
		String setText[] = new String[] { "0", "1", "-n", "1\n\u2014\nn" };
		for (int i = 0; i < txtVwAnsBtn.length; i++) {
			txtVwAnsBtn[i] = (TextView) findViewById(txtVwArr[i]);
			txtVwAnsBtn[i].setText(setText[i]);
		}
		AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 300);
		// Reset and Show Answer stay disabled while the answer panel is open, and the Close
		// handler enables them again.
		txtVwReset.setEnabled(false);
		txtVwShowAns.setEnabled(false);

	}

	/**
	 * Attaches the adapter and returns the spinner to its neutral background and disabled state.
	 * It then sizes the spinner to 164 by 40, scaled through MkWidgetUtil, centred in its cell
	 * with a scaled left margin of 12.
	 */
	public void initSpinner(Spinner mSpinner, ArrayAdapter<String> mAdapter) {
		mAdapter.setDropDownViewResource(R.layout.rational_spinner_layout);
		mSpinner.setAdapter(mAdapter);
		mSpinner.setEnabled(false);
		mSpinner.setBackgroundResource(R.drawable.t1_11_21);
		mSpinner.setOnItemSelectedListener(new SpinnerItemSelectionListener());

		int spinWidth = MkWidgetUtil.getDpAsPerResolutionX(164);
		int spinHeight = MkWidgetUtil.getDpAsPerResolutionX(40);
		RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(
				spinWidth, spinHeight);

		mlp.setMargins(MkWidgetUtil.getDpAsPerResolutionX(12), 0, 0, 0);
		mlp.addRule(RelativeLayout.CENTER_IN_PARENT);

		mSpinner.setLayoutParams(mlp);
	}

	public class SpinnerItemSelectionListener implements
			AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			int spnIndex = -1;
			// Maps the firing spinner to its adapter and index, since the removal and the
			// reselection both act on that one spinner.
			switch (parent.getId()) {
			case R.id.spinner1:
				commonAdapter = adapter1;
				spnIndex = 0;
				break;
			case R.id.spinner2:
				commonAdapter = adapter2;
				spnIndex = 1;
				break;
			case R.id.spinner3:
				commonAdapter = adapter3;
				spnIndex = 2;
				break;
			case R.id.spinner4:
				commonAdapter = adapter4;
				spnIndex = 3;
				break;
			}

			// Drop the placeholder entry once a real item has been chosen
			if (commonAdapter.getCount() == 5) {
				// Example: choosing "-n" at position 3 removes the placeholder, leaving 4 items
				// with "-n" at index 2. setSelection(2) keeps the same choice on screen, and any
				// callback it triggers sees a count of 4 and skips the removal.
				if (position != 0) {
					(commonAdapter).remove(commonAdapter.getItem(0));
					spinnerArr[spnIndex].setSelection(position - 1);
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}

	public class ToolsTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			// A down event only swaps in the pressed image; each action runs on the matching up
			// event.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (view.getId()) {
				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_11_27"));
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper
							.loadImage("t1_11_72"));
					break;
				case R.id.textViewReset:
					txtVwReset.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_11_28")));
					break;
				case R.id.textViewShowAns:
					txtVwShowAns.setBackground(new BitmapDrawable(
							getResources(), MediaHelper.loadImage("t1_11_28")));
					break;

				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Check evaluates the answers and enables Reset. Reset rebuilds the spinners,
				// which initSpinner leaves disabled, so enableDisableGridViews(true) has to follow
				// it.
				switch (view.getId()) {
				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_11_18"));
					evaluateSpinner();
					txtVwReset.setEnabled(true);
					break;
				case R.id.textViewReset:
					txtVwReset.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_11_29")));
					resetSpinner();
					enableDisableGridViews(true);
					imgVwCheck
							.setImageBitmap(MediaHelper.loadImage("t1_11_18"));
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper
							.loadImage("t1_11_71"));
					txtVwShowAns.setEnabled(true);
					imgVwCloseAns.setEnabled(false);

					// Hides the answer panel by reversing the scale-and-fade used in showAnswer.
					AnimResourceUtil.scaleFadeView(ansLayout,
							480, 270, 1, 0, 300);

					txtVwReset.setEnabled(true);
					txtVwShowAns.setEnabled(true);
					break;
				case R.id.textViewShowAns:
					txtVwShowAns.setBackground(new BitmapDrawable(
							getResources(), MediaHelper.loadImage("t1_11_29")));
					txtVwShowAns.setEnabled(false);
					imgVwCloseAns.setEnabled(true);
					showAnswer();
					break;

				}

			}
			// Returning true consumes every event, and this is what lets the up event reach this
			// listener after the down. ansLayout has no case of its own, so touches on the open
			// answer panel are simply absorbed.
			return true;
		}
	}

}

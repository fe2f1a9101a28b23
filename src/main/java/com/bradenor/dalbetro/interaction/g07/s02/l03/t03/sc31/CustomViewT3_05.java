/*
 * Builds a quiz screen in which five drop-downs share one list of amounts, and each drop-down is
 * checked against its own fixed answer. The drop-downs get their adapter and listeners only when
 * the narration audio finishes. Before that, they have no items. Each listener shows a right or
 * wrong icon for its row. A correct pick locks the row and raises the shared counter. When the
 * counter reaches 5, the closing texts fade in and audio plays. A row's `userSelect` flag must be
 * set by a touch or a box tap before its selection events are acted on.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l03.t03.sc31;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewT3_05 extends MSView{
 
	/**
	 * `rootContainer` holds the inflated layout. Tapping `relgreyT3_3a` after the narration fades
	 * it out and then removes it from layout.
	 */
	public RelativeLayout rootContainer,relgreyT3_3a;

	/**
	 * These are the tappable white boxes, one per drop-down. Each opens its drop-down and is
	 * switched off once that row is answered correctly.
	 */
	private RelativeLayout relwhite1T3_05,relwhite2T3_05,relwhite3T3_05,relwhite4T3_05,relwhite5T3_05;

	/**
	 * Index k in `userSelect`, `rightImgs` and `wrongImgs` belongs to drop-down k+1 (first is 0,
	 * fifth is 4).
	 */
	public Spinner firstDrpDwn,secondDrpDwn,thirdDrpDwn,fourthDrpDwn,fifthDrpDwn;

	public LayoutInflater inflator;

	/**
	 * Ten arrow images. When drop-down k (0-based) gets a result, its listener hides the arrow at
	 * index 2k+1: 1, 3, 5, 7 or 9.
	 */
	public int[] arrimgsId = { R.id.ivarrim1T3_05,R.id.ivarrim2T3_05,
			R.id.ivarrim2aT3_05,R.id.ivarrim2bT3_05,R.id.ivarrim3aT3_05, R.id.ivarrim3bT3_05,
			R.id.ivarrim4aT3_05, R.id.ivarrim4bT3_05, R.id.ivarrim5aT3_05,R.id.ivarrim5bT3_05 };

	public int[] rightimgsId ={R.id.ivright1T3_05,R.id.ivright2T3_05,R.id.ivright3T3_05,R.id.ivright4T3_05,R.id.ivright5T3_05};
	public int[] wrongimgsId ={R.id.ivwrong1T3_05,R.id.ivwrong2T3_05,R.id.ivwrong3T3_05,R.id.ivwrong4T3_05,R.id.ivwrong5T3_05};
  
	/**
	 * The constructor fills these by looping over the id arrays, so each must be at least as long
	 * as its id array.
	 */
	public ImageView [] arrImgs=new ImageView[10];
	public ImageView [] rightImgs=new ImageView[5];
	public ImageView [] wrongImgs=new ImageView[5];

	public ArrayAdapter<String> adapter;

	/**
	 * Each listener object serves as both the touch listener and the selection listener for its
	 * own drop-down.
	 */
	public SpinnerFirstListener firstListener = new SpinnerFirstListener();
	public SpinnerSecondListener secondListener = new SpinnerSecondListener();
	public SpinnerThirdListener thirdListener = new SpinnerThirdListener();
	public SpinnerFourthListener fourthListener = new SpinnerFourthListener();
	public SpinnerFifthListener fifthListener = new SpinnerFifthListener();


	/**
	 * Counts correct rows. Only the increment that makes it exactly 5 triggers `displayText()`.
	 */
	public int counter = 0;

	/**
	 * Set by a touch on a drop-down or a tap on its box, and never cleared in this class. Until a
	 * row's flag is set, its selection events are ignored, for example the selection a Spinner
	 * reports after `setAdapter`.
	 */
	public boolean []userSelect={false,false,false,false,false};


	public CustomViewT3_05(Context context) {
		super(context);
		// The layout is inflated without a parent and then added to this view, so all later
		// `findViewById` calls search that layout.
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g07_s02_l03_t3_05, null);

		addView(rootContainer);

		firstDrpDwn = (Spinner) rootContainer.findViewById(R.id.spinner1T3_05);
		secondDrpDwn = (Spinner) rootContainer.findViewById(R.id.spinner2T3_05);
		thirdDrpDwn = (Spinner) rootContainer.findViewById(R.id.spinner3T3_05);
		fourthDrpDwn = (Spinner) rootContainer.findViewById(R.id.spinner4T3_05);
		fifthDrpDwn = (Spinner) rootContainer.findViewById(R.id.spinner5T3_05);

		relgreyT3_3a = (RelativeLayout)rootContainer.findViewById(R.id.relgreyT3_3a);


		// Entry 0, a single space, is the initial placeholder selection. The correct answers are
		// 50000 (first), 1000 (second), 140 (third), 100 (fourth) and 3000 (fifth), so each number
		// fits exactly one row.
		String[] dropdown = new String[]{" ","50000", "1000", "3000","140", "100"};

		adapter = new ArrayAdapter<String>(context,
				R.layout.cbse_g07_s02_l03_t3_05_txtvw, dropdown){

			@Override
			public View getDropDownView(int position, View cnvtView,
										ViewGroup prnt) {
				View mView;

				// The blank placeholder entry is hidden from the drop-down list
				if (position == 0) {
					TextView emptyView = new TextView(getContext());
					mView = emptyView;
					emptyView.setHeight(0);
					mView.setVisibility(View.GONE);
				} else {
					// `null` is passed instead of `cnvtView`, so a recycled zero-height
					// placeholder view is never reused to draw a real entry.
					mView = super.getDropDownView(position, null, prnt);
				}

				// To hide the scroll bar of the Spinner
				prnt.setVerticalScrollBarEnabled(false);
				return mView;
			}
		};

		// Each box gets a rounded background with the same fill and border colour and a 5f radius.
		findViewById(R.id.relwhitegreyT3_05).setBackground(MediaHelper.createColoredRoundButtonDrawable("#399ed6", "#399ed6", 5f));

		findViewById(R.id.relwhite1T3_05).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 5f));
		findViewById(R.id.relwhite2T3_05).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 5f));
		findViewById(R.id.relwhite3T3_05).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 5f));
		findViewById(R.id.relwhite4T3_05).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 5f));
		findViewById(R.id.relwhite5T3_05).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 5f));


		// Each loop runs over its id array's length, so adding an id needs a matching slot in the
		// `ImageView` array.
		for (int i = 0; i < arrimgsId.length; i++) {
			arrImgs[i] = (ImageView) findViewById(arrimgsId[i]);
		}

		for (int i = 0; i < rightimgsId.length; i++) {
			rightImgs[i] = (ImageView) findViewById(rightimgsId[i]);
		}

		for (int i = 0; i < wrongimgsId.length; i++) {
			wrongImgs[i] = (ImageView) findViewById(wrongimgsId[i]);
		}


		relwhite1T3_05 = (RelativeLayout)findViewById(R.id.relwhite1T3_05);
		relwhite2T3_05 = (RelativeLayout)findViewById(R.id.relwhite2T3_05);
		relwhite3T3_05 = (RelativeLayout)findViewById(R.id.relwhite3T3_05);
		relwhite4T3_05 = (RelativeLayout)findViewById(R.id.relwhite4T3_05);
		relwhite5T3_05 = (RelativeLayout)findViewById(R.id.relwhite5T3_05);

		


		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
			}
		});

		// The drop-downs only become active once the narration has finished
		MediaHelper.playMusic("cbse_g07_s02_l03_48", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The adapter and listeners are attached only here, so the drop-downs stay empty
				// until the narration completes.
				activatespinner(adapter);

				// `performClick()` opens the drop-down without any touch event, so the listener's
				// `onTouch` never runs. The flag is therefore set here by hand, or the pick made
				// from the opened list would be ignored.
				relwhite4T3_05.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						fourthDrpDwn.performClick();
						userSelect[3] = true;
					}
				});
				relwhite1T3_05.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						firstDrpDwn.performClick();
						userSelect[0] = true;
					}
				});

				relwhite2T3_05.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						secondDrpDwn.performClick();

						userSelect[1] = true;
					}
				});

				relwhite3T3_05.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						thirdDrpDwn.performClick();
						userSelect[2] = true;
					}
				});

				relwhite5T3_05.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						fifthDrpDwn.performClick();
						userSelect[4] = true;
					}
				});

				relgreyT3_3a.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Fades from 1 to 0 over 200 ms after a 200 ms delay. `visVal` 2 then sets
						// the overlay to GONE.
						runAnimationFade(relgreyT3_3a, 1f, 0f, 200, 200, 2);
					}
				});
			}
		});


		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}
	/**
	 * All five drop-downs share the same adapter instance, so any change to it shows up in every
	 * row.
	 */
	public void activatespinner(final ArrayAdapter<String> adapter) {

		firstDrpDwn.setAdapter(adapter);
		secondDrpDwn.setAdapter(adapter);
		thirdDrpDwn.setAdapter(adapter);
		fourthDrpDwn.setAdapter(adapter);
		fifthDrpDwn.setAdapter(adapter);

		// `onTouch` returns false, so the Spinner still handles the touch and opens its list.
		firstDrpDwn.setOnTouchListener(firstListener);
		firstDrpDwn.setOnItemSelectedListener(firstListener);

		secondDrpDwn.setOnTouchListener(secondListener);
		secondDrpDwn.setOnItemSelectedListener(secondListener);

		thirdDrpDwn.setOnTouchListener(thirdListener);
		thirdDrpDwn.setOnItemSelectedListener(thirdListener);

		fourthDrpDwn.setOnTouchListener(fourthListener);
		fourthDrpDwn.setOnItemSelectedListener(fourthListener);

		fifthDrpDwn.setOnTouchListener(fifthListener);
		fifthDrpDwn.setOnItemSelectedListener(fifthListener);

	}

	/**
	 * Timeline in ms: "that's" fades in over 200–400 and fades out over 1500–1900. "well" fades in
	 * over 1800–2200, overlapping the fade-out briefly. The audio starts at once.
	 */
	public void displayText() {
		runAnimationFade(findViewById(R.id.tvthatsT3_05),0f, 1f, 200,200,1);
		runAnimationFade(findViewById(R.id.tvthatsT3_05),1f, 0f, 400,1500,2);

		runAnimationFade(findViewById(R.id.tvwellT3_05),0f, 1f, 400,1800,1);

		MediaHelper.playAudio("cbse_g07_s02_l03_welldone");

	}

	// visVal 1 makes the view visible before fading, visVal 2 hides it afterwards
	public void runAnimationFade(final View view, float animNumBegin,
								  float animNumEnd, int durtn, int delay, final int visVal) {
		// Alpha is set to 0 right away, so the view doesn't show at full opacity during the start
		// delay.
		if (visVal == 1) {
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0f);
		}

		// The set's duration and start delay apply to its single animator. Any `visVal` other than
		// 1 or 2 only animates alpha and leaves visibility unchanged.
		AnimatorSet ans = new AnimatorSet();

		ObjectAnimator oA = ObjectAnimator.ofFloat(view, "alpha", animNumBegin,
				animNumEnd);

		ans.play(oA);
		ans.setDuration(durtn);
		ans.setStartDelay(delay);
		ans.start();
		ans.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {

				// GONE removes the faded view from layout, so it stops taking space and taps.
				if (visVal == 2)
					view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});

	}

/**
 * Handles the first drop-down, whose correct answer is "50000". A correct pick disables the
 * drop-down and its box, adds 1 to `counter`, shows the right icon and hides the wrong icon and
 * arrow 1.
 */
public class SpinnerFirstListener implements AdapterView.OnItemSelectedListener,
		View.OnTouchListener {
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
							   int position, long id) {

		// Selections arriving before the user touched this drop-down or tapped its box are
		// skipped.
		if (userSelect[0] == true) {
			if (firstDrpDwn.getSelectedItem().equals("50000")) {
				firstDrpDwn.setEnabled(false);
				relwhite1T3_05.setOnClickListener(null);
				relwhite1T3_05.setEnabled(false);
				counter = counter + 1;
				rightImgs[0].setVisibility(View.VISIBLE);
				wrongImgs[0].setVisibility(View.INVISIBLE);
				arrImgs[1].setVisibility(View.INVISIBLE);

				if (counter == 5) {

					displayText();
				}
			} else {
				wrongImgs[0].setVisibility(View.VISIBLE);
				arrImgs[1].setVisibility(View.INVISIBLE);
				rightImgs[0].setVisibility(View.INVISIBLE);
			}
			// Checked after the right/wrong branch. A blank pick first goes through the wrong
			// branch, and this block then hides the wrong icon again and brings back arrow 1.
			if (firstDrpDwn.getSelectedItem().equals(" ")) {

				arrImgs[1].setVisibility(View.VISIBLE);
				rightImgs[0].setVisibility(View.INVISIBLE);
				wrongImgs[0].setVisibility(View.INVISIBLE);

			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Marks the row as user-driven. Returning false lets the Spinner go on handling the touch.
		userSelect[0] = true;
		return false;
	}

}

/**
 * Same flow as the first listener, for drop-down two, answer "1000", arrow 3.
 */
public class SpinnerSecondListener implements AdapterView.OnItemSelectedListener,
		View.OnTouchListener {

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
							   int position, long id) {

		if (userSelect[1] == true) {
			if (secondDrpDwn.getSelectedItem().equals("1000")) {

				secondDrpDwn.setEnabled(false);
				relwhite2T3_05.setOnClickListener(null);
				relwhite2T3_05.setEnabled(false);
				counter = counter + 1;

				rightImgs[1].setVisibility(View.VISIBLE);
				wrongImgs[1].setVisibility(View.INVISIBLE);
				arrImgs[3].setVisibility(View.INVISIBLE);
				if (counter == 5) {

					displayText();
				}
			} else {
				wrongImgs[1].setVisibility(View.VISIBLE);
				arrImgs[3].setVisibility(View.INVISIBLE);
				rightImgs[1].setVisibility(View.INVISIBLE);
			}
			if (secondDrpDwn.getSelectedItem().equals(" ")) {

				arrImgs[3].setVisibility(View.VISIBLE);
				wrongImgs[1].setVisibility(View.INVISIBLE);
				rightImgs[1].setVisibility(View.INVISIBLE);

			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		userSelect[1] = true;
		return false;
	}
}

/**
 * Same flow for drop-down three, answer "140". Its correct and wrong branches hide arrow 5.
 */
public class SpinnerThirdListener implements AdapterView.OnItemSelectedListener,
		View.OnTouchListener {

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
							   int position, long id) {

		if (userSelect[2] == true) {
			if (thirdDrpDwn.getSelectedItem().equals("140")) {

				thirdDrpDwn.setEnabled(false);
				relwhite3T3_05.setOnClickListener(null);
				relwhite3T3_05.setEnabled(false);
				counter = counter + 1;
				rightImgs[2].setVisibility(View.VISIBLE);
				wrongImgs[2].setVisibility(View.INVISIBLE);
				arrImgs[5].setVisibility(View.INVISIBLE);
				if (counter == 5) {

					displayText();
				}
			} else {
				wrongImgs[2].setVisibility(View.VISIBLE);
				arrImgs[5].setVisibility(View.INVISIBLE);
				rightImgs[2].setVisibility(View.INVISIBLE);
			}
			if (thirdDrpDwn.getSelectedItem().equals(" ")) {
				rightImgs[2].setVisibility(View.INVISIBLE);
				arrImgs[2].setVisibility(View.VISIBLE);
				wrongImgs[2].setVisibility(View.INVISIBLE);
			}
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		userSelect[2] = true;
		return false;
	}
}

/**
 * Same flow for drop-down four, answer "100". Its correct and wrong branches hide arrow 7.
 */
public class SpinnerFourthListener implements AdapterView.OnItemSelectedListener,
		View.OnTouchListener {

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
							   int position, long id) {

		if (userSelect[3] == true) {
			if (fourthDrpDwn.getSelectedItem().equals("100")) {

				fourthDrpDwn.setEnabled(false);
				relwhite4T3_05.setOnClickListener(null);
				relwhite4T3_05.setEnabled(false);
				counter = counter + 1;
				rightImgs[3].setVisibility(View.VISIBLE);
				wrongImgs[3].setVisibility(View.INVISIBLE);
				arrImgs[7].setVisibility(View.INVISIBLE);

				if (counter == 5) {

					displayText();
				}
			} else {
				wrongImgs[3].setVisibility(View.VISIBLE);
				arrImgs[7].setVisibility(View.INVISIBLE);
				rightImgs[3].setVisibility(View.INVISIBLE);
			}
			if (fourthDrpDwn.getSelectedItem().equals(" ")) {

				arrImgs[3].setVisibility(View.VISIBLE);
				rightImgs[3].setVisibility(View.INVISIBLE);
				wrongImgs[3].setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		userSelect[3] = true;
		return false;
	}
}

/**
 * Same flow for drop-down five, answer "3000", arrow 9. This row's correct answer appears third in
 * the list.
 */
public class SpinnerFifthListener implements AdapterView.OnItemSelectedListener,
		View.OnTouchListener {

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
							   int position, long id) {

		if (userSelect[4] == true) {
			if (fifthDrpDwn.getSelectedItem().equals("3000")) {

				fifthDrpDwn.setEnabled(false);
				relwhite5T3_05.setOnClickListener(null);
				relwhite5T3_05.setEnabled(false);
				counter = counter + 1;
				rightImgs[4].setVisibility(View.VISIBLE);
				wrongImgs[4].setVisibility(View.INVISIBLE);
				arrImgs[9].setVisibility(View.INVISIBLE);
				if (counter == 5) {

					displayText();
				}
			} else {
				wrongImgs[4].setVisibility(View.VISIBLE);
				arrImgs[9].setVisibility(View.INVISIBLE);
				rightImgs[4].setVisibility(View.INVISIBLE);
			}
			if (fifthDrpDwn.getSelectedItem().equals(" ")) {

				arrImgs[9].setVisibility(View.VISIBLE);
				rightImgs[4].setVisibility(View.INVISIBLE);
				wrongImgs[4].setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		userSelect[4] = true;
		return false;
	}
}

}

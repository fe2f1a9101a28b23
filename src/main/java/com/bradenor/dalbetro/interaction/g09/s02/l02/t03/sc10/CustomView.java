/*
 * Builds a quiz screen in which eighteen spinners, each offering Select, Yes or No, must all be
 * answered before the submit text can be clicked. The constructor inflates the layout and binds
 * the text and spinner arrays by position from their id arrays. It locks the spinners and the
 * submit text, then starts narration, whose completion callback unlocks the spinners. Each later
 * selection reruns checkSpinnerItemSelection, which sets the shared check flag and gives the
 * submit text a ClickListener built over the texts, the bottom layout and the spinners.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t03.sc10;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public TextView Header;
	public ImageView shadow;
	/**
	 * Filled by position from textId, so the two arrays must keep the same length and order;
	 * indexes 18, 19 and 20 are bound to R.id.submitText, R.id.correctanswerText and
	 * R.id.myanswerText and are styled as buttons in the constructor.
	 */
	public TextView text[] = new TextView[21];
	public int textId[] = { R.id.clearSolutionText,
			R.id.clearColloidalText, R.id.clearSuspensionText,
			R.id.cloudySolutionText, R.id.cloudyColloidalText,
			R.id.cloudySuspensionText, R.id.pathSolutionText,
			R.id.pathColloidalText, R.id.pathSuspensionText,
			R.id.settleSolutionText, R.id.settleColloidalText,
			R.id.settleSuspensionText, R.id.separatedSolutionText,
			R.id.separatedColloidalText,
			R.id.separatedSuspensionText, R.id.soluteSolutionText,
			R.id.soluteColloidalText, R.id.soluteSuspensionText,
			R.id.submitText, R.id.correctanswerText,
			R.id.myanswerText };
	public int relativeId[] = {};
	/**
	 * Filled by position from spinnerId; checkSpinnerItemSelection names indexes 0 to 17 one by
	 * one, so adding a spinner means growing this array, spinnerId and that test together.
	 */
	public Spinner spinner[] = new Spinner[18];
	public int spinnerId[] = { R.id.clearSolution,
			R.id.clearColloidal, R.id.clearSuspension,
			R.id.cloudySolution, R.id.cloudyColloidal,
			R.id.cloudySuspension, R.id.pathSolution,
			R.id.pathColloidal, R.id.pathSuspension,
			R.id.settleSolution, R.id.settleColloidal,
			R.id.settleSuspension, R.id.separatedSolution,
			R.id.separatedColloidal, R.id.separatedSuspension,
			R.id.soluteSolution, R.id.soluteColloidal,
			R.id.soluteSuspension };
	public int imageId[] = {};
	public RelativeLayout relative;
	/**
	 * One choice list shared by every spinner's adapter; entry 0 is the placeholder that
	 * checkSpinnerItemSelection tests each spinner against.
	 */
	public String select[] = { "Select",
			"Yes", "No" };

	/**
	 * Set to true only in checkSpinnerItemSelection and never set back to false in this class, so
	 * once the submit text is enabled it stays enabled.
	 */
	public boolean check = false;

	public CustomView(Context context) {
		super(context);
		// initialising the layout of this screen
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l02_t01_sc07, null);
		addView(rootContainer);

		HeaderAnimationClass headerAnimClass = new HeaderAnimationClass();

		headerAnimClass.transObject(findViewById(R.id.Header));
		headerAnimClass.transObject(findViewById(R.id.shadow));

		// text[i] pairs with textId[i], so a textId shorter than text would throw here.
		for (int i = 0; i < text.length; i++)
			text[i] = (TextView) findViewById(textId[i]);

		relative = (RelativeLayout) findViewById(R.id.bottomLay);
		for (int i = 0; i < spinner.length; i++) {
			spinner[i] = (Spinner) rootContainer
					.findViewById(spinnerId[i]);

			// Each spinner gets its own adapter, but all the adapters read the same select array.
			ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
					context,
					R.layout.cbse_g09_s02_l02_t01_sc07_spinner,
					select);

			spinner[i].setAdapter(spinnerArrayAdapter);

			// A selection change on any spinner rechecks all eighteen answers, not only the one
			// that changed.
			spinner[i]
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							checkSpinnerItemSelection();
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
			// spinners stay locked until the narration has finished
			spinner[i].setEnabled(false);
		}

		// The submit text starts disabled and at 40% opacity until checkSpinnerItemSelection
		// restores full opacity and enables it.
		text[18].setEnabled(false);
		text[18].setAlpha(.4f);
		text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#49cef6", "#02bcd5", 0));
		text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#49cef6", "#b843f2", 0));
		text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#49cef6", "#7607ae", 0));

		// Narration starts only after the spinners are locked, because its completion callback is
		// what unlocks them.
		playAudio("cbse_g09_s02_l02_t01_sc07");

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
 * Runs fade, translation and scale on one view at the same time. dur is the length of each
 * animator and duration is the start delay of each. For example, animSet(v, 0, 0, 0, 50, 0, 0f,
 * 1f, 1f, 1f, 1f, 1f, 300, 200) waits 200 ms, then over 300 ms fades v in while it moves up 50 px
 * to its laid-out place.
 */
public void animSet(View view, int delay,
			int transx, int transx1, int transy, int transy1, float alpha1, float alpha2, float x1, float x2, float y1, float y2, int dur, int duration) {
		ObjectAnimator fadein = ObjectAnimator.ofFloat(view, "alpha", alpha1, alpha2);
		fadein.setDuration(dur);
		fadein.setStartDelay(duration);
		fadein.start();

		 ObjectAnimator traslatey= ViewHelper.animateFloatProperty(view, "translationY",
		 new float[]{transy,transy1},dur,duration);
		 ObjectAnimator traslatex= ViewHelper.animateFloatProperty(view, "translationX",
		 new float[]{transx,transx1},dur,duration);

		ObjectAnimator animX = ViewHelper.animateFloatProperty(view, "scaleX",
				new float[] { x1, x2 }, dur, duration);
		ObjectAnimator animY = ViewHelper.animateFloatProperty(view, "scaleY",
				new float[] { y1, y2 }, dur, duration);
		
		animY.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});

		AnimatorSet animSetXY = new AnimatorSet();

		animSetXY.playTogether(fadein,traslatex,traslatey, animX, animY);

		animSetXY.start();
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Reads the current item of every spinner, and runs from every spinner's selection listener,
	 * so it may run many times before all eighteen are answered.
	 */
	public void checkSpinnerItemSelection() {
		
		// the submit button is enabled once every spinner has an answer
		if (spinner[0].getSelectedItem().toString() != "Select"
				&& spinner[1].getSelectedItem().toString() != "Select"
				&& spinner[2].getSelectedItem().toString() != "Select"
				&& spinner[3].getSelectedItem().toString() != "Select"
				&& spinner[4].getSelectedItem().toString() != "Select"
				&& spinner[5].getSelectedItem().toString() != "Select"
				&& spinner[6].getSelectedItem().toString() != "Select"
				&& spinner[7].getSelectedItem().toString() != "Select"
				&& spinner[8].getSelectedItem().toString() != "Select"
				&& spinner[9].getSelectedItem().toString() != "Select"
				&& spinner[10].getSelectedItem().toString() != "Select"
				&& spinner[11].getSelectedItem().toString() != "Select"
				&& spinner[12].getSelectedItem().toString() != "Select"
				&& spinner[13].getSelectedItem().toString() != "Select"
				&& spinner[14].getSelectedItem().toString() != "Select"
				&& spinner[15].getSelectedItem().toString() != "Select"
				&& spinner[16].getSelectedItem().toString() != "Select"
				&& spinner[17].getSelectedItem().toString() != "Select")
			check = true;
		if (check) {
			// A new ClickListener is attached on every call once check is true, and it replaces
			// the earlier one on the submit text.
			text[18].setOnClickListener(new ClickListener(this, text, 
					 relative,spinner));
			text[18].setEnabled(true);
			text[18].setAlpha(1f);
		}

	}

	/**
	 * Plays the named narration through MediaHelper. When it completes, every spinner is enabled;
	 * this is the only place in this class that unlocks them.
	 */
	public void playAudio(String s) {
		MediaHelper.playMusic(s, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				for(int i=0;i<spinner.length;i++)
					spinner[i].setEnabled(true);
			}
			
		});
	}

}

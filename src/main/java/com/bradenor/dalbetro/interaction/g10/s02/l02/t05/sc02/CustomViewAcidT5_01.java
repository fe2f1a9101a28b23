/*
 * Runs a ten-round quiz over 27 chemical formulas. The constructor shuffles them into 27 tiles,
 * styles each round's submit and next buttons, and plays a clip whose completion arms the tiles
 * for round 0. Tapping toggles the shared check flags, and once any tile is selected, that round's
 * submit button is armed. Submit grades every tile against one substring, freezes the tiles and
 * fades in the next button. Next sets the heading, reshuffles and resets the tiles, and fades in
 * the following submit button, whose listener is attached only when its fade ends.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t05.sc02;

import app.helpers.DrawHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.Arrays;
import java.util.Collections;

public class CustomViewAcidT5_01 extends MSView {

	public RelativeLayout rootContainer;
	public LayoutInflater inflator;
	public TextView saltTxtVwT5_01;
	public boolean conditionSubmit;
	/**
	 * HTML formulas, where sub and small render subscripts; the order doesn't matter because the
	 * array is shuffled in place before each round.
	 */
	public String[] texts = { "MgCO<sub><small>3</small></sub>",
			"Zn<sub><small>3</small></sub>(PO<sub><small>4</small></sub>)<sub><small>2</small></sub>",
			"Fe(NO<sub><small>3</small></sub>)<sub><small>2</small></sub>",
			"Fe(NO<sub><small>3</small></sub>)<sub><small>3</small></sub>",
			"Al(NO<sub><small>3</small></sub>)<sub><small>3</small></sub>",

			"NaCl",
			"K<sub><small>2</small></sub>SO<sub><small>4</small></sub>",
			"Na<sub><small>2</small></sub>CO<sub><small>3</small></sub>",
			"Na<sub><small>2</small></sub>SO<sub><small>4</small></sub>",
			"CaCl<sub><small>2</small></sub>",

			"Fe<sub><small>2</small></sub>(SO<sub><small>4</small></sub>)<sub><small>3</small></sub>",
			"AlCl<sub><small>3</small></sub>",
			"Na<sub><small>3</small></sub>PO<sub><small>4</small></sub>",
			"NH<sub><small>4</small></sub>NO<sub><small>3</small></sub>",
			"Mg<sub><small>3</small></sub>(PO<sub><small>4</small></sub>)<sub><small>2</small></sub>",

			"CuSO<sub><small>4</small></sub>",
			"CuCl<sub><small>2</small></sub>",
			"Mg(NO<sub><small>3</small></sub>)<sub><small>2</small></sub>",
			"FeSO<sub><small>4</small></sub>",
			"NH<sub><small>4</small></sub>Cl",

			"MgCl<sub><small>2</small></sub>",
			"ZnSO<sub><small>4</small></sub>",
			"BaCO<sub><small>3</small></sub>",
			"CaSO<sub><small>4</small></sub>",
			"Pb(NO<sub><small>3</small></sub>)<sub><small>2</small></sub>",

			"ZnCl<sub><small>2</small></sub>", "KCl",

	};

	/**
	 * txts1, imgs1, texts and check are parallel by tile index, and several loops below hardcode
	 * 27 entries.
	 */
	public int[] txts1 = { R.id.tv1T5_01, R.id.tv2T5_01,
			R.id.tv3T5_01, R.id.tv4T5_01, R.id.tv5T5_01,
			R.id.tv6T5_01, R.id.tv7T5_01, R.id.tv8T5_01,
			R.id.tv9T5_01, R.id.tv10T5_01,

			R.id.tv11T5_01, R.id.tv12T5_01, R.id.tv13T5_01,
			R.id.tv14T5_01, R.id.tv15T5_01,

			R.id.tv16T5_01, R.id.tv17T5_01, R.id.tv18T5_01,
			R.id.tv19T5_01, R.id.tv20T5_01,

			R.id.tv21T5_01, R.id.tv22T5_01, R.id.tv23T5_01,
			R.id.tv24T5_01, R.id.tv25T5_01,

			R.id.tv26T5_01, R.id.tv27T5_01 };

	public int[] imgs1 = { R.id.iv1T5_01, R.id.iv2T5_01,
			R.id.iv3T5_01, R.id.iv4T5_01, R.id.iv5T5_01,
			R.id.iv6T5_01, R.id.iv7T5_01, R.id.iv8T5_01,
			R.id.iv9T5_01, R.id.iv10T5_01,

			R.id.iv11T5_01, R.id.iv12T5_01, R.id.iv13T5_01,
			R.id.iv14T5_01, R.id.iv15T5_01,

			R.id.iv16T5_01, R.id.iv17T5_01, R.id.iv18T5_01,
			R.id.iv19T5_01, R.id.iv20T5_01,

			R.id.iv21T5_01, R.id.iv22T5_01, R.id.iv23T5_01,
			R.id.iv24T5_01, R.id.iv25T5_01,

			R.id.iv26T5_01, R.id.iv27T5_01 };

	public int[] nextinnerTxtId = { R.id.tvnext1T5_01,
			R.id.tvnext2T5_01, R.id.tvnext3T5_01,
			R.id.tvnext4T5_01, R.id.tvnext5T5_01,
			R.id.tvnext6T5_01, R.id.tvnext7T5_01,
			R.id.tvnext8T5_01, R.id.tvnext9T5_01,
			R.id.tvnext10T5_01 };

	/**
	 * Indexed by round: round k uses submit button k, and next button k leads into round k+1.
	 */
	public int[] submitId = { R.id.relsubmit1T5_01,
			R.id.relsubmit2T5_01, R.id.relsubmit3T5_01,
			R.id.relsubmit4T5_01, R.id.relsubmit5T5_01,
			R.id.relsubmit6T5_01, R.id.relsubmit7T5_01,
			R.id.relsubmit8T5_01, R.id.relsubmit9T5_01,
			R.id.relsubmit10T5_01, };

	public int[] nextId = { R.id.relnext1T5_01, R.id.relnext2T5_01,
			R.id.relnext3T5_01, R.id.relnext4T5_01,
			R.id.relnext5T5_01, R.id.relnext6T5_01,
			R.id.relnext7T5_01, R.id.relnext8T5_01,
			R.id.relnext9T5_01, R.id.relnext10T5_01, };

	public int[] imgclick = new int[27];

	public ImageView[] imgclickImgVw = new ImageView[imgclick.length];

	public TextView[] txts1TxtVw = new TextView[txts1.length];

	public TextView[] nextinnerTxtVw = new TextView[nextinnerTxtId.length];
	public RelativeLayout[] nextTxtVw = new RelativeLayout[nextId.length];
	public RelativeLayout[] submitTxtVw = new RelativeLayout[submitId.length];

	/**
	 * Per-tile selection flags, set by taps in setClickonBtns and read by submitClick when
	 * grading.
	 */
	public boolean check[] = new boolean[txts1.length];
	public static int qno = 1;

	public static int countersubmitnum;

	public CustomViewAcidT5_01(Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g10_s02_l02_t05_01, null);
		addView(rootContainer);

		saltTxtVwT5_01 = (TextView) rootContainer.findViewById(R.id.tvsaltT5_01);
		
		for (int i = 0; i < imgclickImgVw.length; i++) {
			imgclickImgVw[i] = (ImageView) findViewById(imgs1[i]);
		}

		// Arrays.asList is backed by texts, so this shuffles the array itself before the tiles
		// read it by index.
		Collections.shuffle(Arrays.asList(texts));

		for (int i = 0; i < txts1.length; i++) {
			txts1TxtVw[i] = (TextView) findViewById(txts1[i]);

			txts1TxtVw[i].setText(Html.fromHtml(texts[i]));
		}

		// the helper returns the next index
		for (int i = 0; i < nextinnerTxtVw.length;) {
			nextinnerTxtVw[i] = (TextView) findViewById(nextinnerTxtId[i]);

			i = DrawHelper.setBackgroundAndSum("#d7aabe", "#cfd8dd", 180, nextinnerTxtVw[i], i, 1);
		}

		// Each pass also looks up the next button at the same index, so submitId and nextId must
		// both have ten entries.
		for (int i = 0; i < submitId.length;) {
			submitTxtVw[i] = (RelativeLayout) findViewById(submitId[i]);
			nextTxtVw[i] = (RelativeLayout) findViewById(nextId[i]);

			i = androidx.recyclerview.widget.StyleHelper.setGradientBackgroundAndNextIndex("#f279a2", "#ec407a", 180, submitTxtVw[i], i, 1);
		}

		// The tiles stay untappable until this clip completes, then round 0 is armed.
		MediaHelper.playMusic("cbse_g10_s02_l02_t5_01",
				new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						setClickonBtns(txts1TxtVw, 0);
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

	public class MyClickListenerSubnNext implements OnClickListener {
		@Override
		public void onClick(View v) {
			
			// Next button k opens round k+1 with a heading that matches the substring that round's
			// submit tests: relnext1 shows "Iron Salts", then relsubmit2 tests "Fe". Only the next
			// cases hide the marker images, so they stay visible while a graded round is reviewed.
			switch (v.getId()) {
			case R.id.relnext1T5_01:
				nextClick(0, "Iron Salts");
				resetimgsVis();
				break;
				
			case R.id.relnext2T5_01:
				nextClick(1, "Magnesium Salts");
				resetimgsVis();
				break;
				
			case R.id.relnext3T5_01:
				nextClick(2, "Nitrate Salts");
				resetimgsVis();
				break;
				
			case R.id.relnext4T5_01:
				nextClick(3, "Copper Salts");
				resetimgsVis();
				break;
				
			case R.id.relnext5T5_01:
				nextClick(4, "Carbonate Salts");
				resetimgsVis();
				break;
				
			case R.id.relnext6T5_01:
				nextClick(5, "Sodium Salts");
				resetimgsVis();
				break;
				
			case R.id.relnext7T5_01:
				nextClick(6, "Calcium Salts");
				resetimgsVis();
				break;
				
			case R.id.relnext8T5_01:
				nextClick(7, "Ammonium Salts");
				resetimgsVis();
				break;
				
			case R.id.relnext9T5_01:
				nextClick(8, "Chloride Salts");
				resetimgsVis();
				break;

			case R.id.relsubmit1T5_01:
				submitClick(0, "SO4");
				break;
				
			case R.id.relsubmit2T5_01:
				submitClick(1, "Fe");
				break;
				
			case R.id.relsubmit3T5_01:
				submitClick(2, "Mg");
				break;
				
			case R.id.relsubmit4T5_01:
				submitClick(3, "NO3");
				break;
				
			case R.id.relsubmit5T5_01:
				submitClick(4, "Cu");
				break;
				
			case R.id.relsubmit6T5_01:
				submitClick(5, "CO3");
				break;
				
			case R.id.relsubmit7T5_01:
				submitClick(6, "Na");
				break;
			
			case R.id.relsubmit8T5_01:
				submitClick(7, "Ca");
				break;
				
			case R.id.relsubmit9T5_01:
				submitClick(8, "NH4");
				break;
				
			case R.id.relsubmit10T5_01:
				submitClick(9, "Cl");
				break;
			}
		}
	}

	/**
	 * Fades out next button num and fades in submit button num+1, whose end runs
	 * checkIfTxtIsClicked. It then resets every tile to yellow and unselected and arms taps for
	 * round num+1. The switch passes num from 0 to 8, so num+1 stays within the ten submit
	 * buttons.
	 */
	public void nextClick(final int num, String text) {

		runAnimationFade(nextTxtVw[num], 1, 0, 500, 1000, 2, 0, 0);
		runAnimationFade(submitTxtVw[num + 1], 0, 1, 500, 1500, 12, num + 1, 1);
		saltTxtVwT5_01.setText(text);

		Collections.shuffle(Arrays.asList(texts));

		for (int i = 0; i < 27; i++) {
			txts1TxtVw[i].setText(Html.fromHtml(texts[i]));
			txts1TxtVw[i].setBackgroundColor(Color.parseColor("#ffd741"));
			check[i] = false;
		}
		setClickonBtns(txts1TxtVw, num + 1);

	}

	/**
	 * Matching uses the tile's plain text, which holds no HTML tags, so "Cl" matches both "NaCl"
	 * and "CaCl2". Each match ends teal, a selected non-match turns red, and an unselected match
	 * also shows its marker image. For example, with "Cl", a selected MgCO3 goes red and an
	 * unselected KCl goes teal with its image shown.
	 */
	public void submitClick(final int numberss, String text) {

		for (int i = 0; i < 27; i++) {

			if ((txts1TxtVw[i].getText().toString()).contains(text)) {
				if (check[i]) {

					txts1TxtVw[i].setBackgroundColor(Color.parseColor("#06a79d"));

				}
			} else {
				if (check[i]) {
					txts1TxtVw[i].setBackgroundColor(Color.parseColor("#ff706c"));
				}
			}

			if ((txts1TxtVw[i].getText().toString()).contains(text)) {

				txts1TxtVw[i].setBackgroundColor(Color.parseColor("#06a79d"));

				if (check[i]) {

				} else {

					imgclickImgVw[i].setVisibility(View.VISIBLE);
				}

			}

			// Removing the listeners freezes the tiles until nextClick arms them again.
			txts1TxtVw[i].setOnClickListener(null);

		}

		runAnimationFade(submitTxtVw[numberss], 1, 0, 500, 1000, 2, 0, 0);

		// Round 9 is the last and has no next button; for earlier rounds, code 11 attaches the
		// next listener only when the fade ends.
		if (numberss != 9) {
			runAnimationFade(nextTxtVw[numberss], 0, 1, 500, 1500, 11,
					numberss, 0);
		}

	}

	/**
	 * Arms submit button num once any tile is selected. conditionSubmit is reset afterwards, so
	 * each call starts from false. The listener is only ever added here, never removed.
	 */
	public void checkIfTxtIsClicked(int num) {
		for (int i = 0; i < txts1.length; i++) {
			if (check[i]) {
				conditionSubmit = true;
			}
		}

		if (conditionSubmit) {
			submitTxtVw[num].setOnClickListener(new MyClickListenerSubnNext());
			conditionSubmit = false;
		}
	}

	/**
	 * visorInvis picks the behaviour: 1, 11 and 12 first make the view visible at alpha 0. When
	 * the fade ends, 2 hides and disables the view, 11 attaches the next listener to
	 * nextTxtVw[number], and 12 runs checkIfTxtIsClicked(number). check equal to 1 also runs that
	 * check at the end. Times are in milliseconds.
	 */
	public void runAnimationFade(final View view, float one, float two,
			int duration, int startdelay, final int visorInvis, final int number, final int check) {

		if (visorInvis == 1 || visorInvis == 11 || visorInvis == 12) {

			view.setVisibility(View.VISIBLE);

			view.setAlpha(0);
		}

		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(view, "alpha", one, two));
		set.setDuration(duration);
		set.setStartDelay(startdelay);
		set.start();

		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				if (visorInvis == 2) {
					view.setVisibility(View.GONE);
					view.setEnabled(false);
				}
				if (visorInvis == 11) {
					nextTxtVw[number].setOnClickListener(new MyClickListenerSubnNext());
				}

				if (visorInvis == 12) {
					checkIfTxtIsClicked(number);
				}

				if (check == 1) {
					checkIfTxtIsClicked(number);
				}

			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});

	}

	/**
	 * The first tap lightens a tile, sets its check and imgclick flags, and tries to arm submit
	 * button number. A second tap restores the base yellow and clears both flags. Each closure
	 * captures its tile index a.
	 */
	public void setClickonBtns(final TextView[] txtView, final int number) {
		for (int i = 0; i < txtView.length; i++) {
			final int a = i;
			txtView[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					if (!check[a]) {
						v.setBackgroundColor(Color.parseColor("#ffefb3"));
						check[a] = true;
						imgclick[a] = 1;
						checkIfTxtIsClicked(number);
					} else {

						v.setBackgroundColor(Color.parseColor("#ffd741"));
						check[a] = false;
						imgclick[a] = 0;
					}

				}
			});

		}
	}
	
	/**
	 * Hides the marker images that submitClick revealed, before the next round's tiles are used.
	 */
	public void resetimgsVis() {
		for (int j = 0; j < 27; j++) {
			imgclickImgVw[j].setVisibility(View.INVISIBLE);
		}
	}

}

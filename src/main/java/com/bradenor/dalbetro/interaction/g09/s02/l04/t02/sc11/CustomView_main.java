/*
 * Shows ten element tiles and, on a tap, replaces itself with that element's own view. The
 * constructor inflates the layout, styles the tiles and registers cleanup for when the screen is
 * destroyed. It then makes the tiles clickable either at once or only after narration audio
 * finishes, depending on Prefs.isMySwar(). onClick records the chosen element in the static
 * screenCounter, builds the matching view through its generator and swaps it in. The public static
 * tables hold per-element question text, answer options and shell counts.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc11;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;

import app.util2.MediaHelper;

public class CustomView_main extends MSView implements View.OnClickListener {

	/**
	 * Static, so one value is shared by all instances; onClick sets it from 0 (beryllium) to 9
	 * (argon) before building the element view, so it already holds the new value while that
	 * view's constructor runs.
	 */
	public static int screenCounter;
	private RelativeLayout rootContainer;
	public LayoutInflater mInflater;
	public ScreenBrowseActivity screenBrowseCtx;

	/**
	 * Filled in the constructor from relLayIds, in the same index order as that array.
	 */
	private RelativeLayout[] relLay;

	/**
	 * Static tap count: every constructor resets it to 0, and every onClick raises it, even when
	 * the default branch returns.
	 */
	public static int counter;

	public static String[] colors = { "#d873e9", "#ffffff", "#5e35b1", };

	/**
	 * Nine entries, boron to argon, with no beryllium, so index 0 here is boron while
	 * screenCounter 0 is beryllium; the other nine-entry tables (atomicNoStr through option3Str)
	 * use this same order.
	 */
	public static String[] Ques2_txtStr = {
			"While forming a molecule, a boron atom will:",
			"While forming a molecule, a carbon atom will:",
			"While forming a molecule, a nitrogen atom will:",
			"While forming a molecule, an oxygen atom will:",// 3
			"While forming a molecule, a sodium atom will:",
			"While forming a molecule, an aluminium atom will:",
			"While forming a molecule, a sulphur atom will:",
			"While forming a molecule, a chlorine atom will:",
			"While forming a molecule, an argon atom will:", };

	public static String[] atomicNoStr = { "5", "6", "7", "8", // 3
			"11", "13", "16", "17", "18", };

	public static String[] symbolicTxtStr = { "B", "C", "N", "0", // 3
			"Na", "Al", "S", "Cl", "Ar", };

	public static String[] elementNameStr = { "Boron", "Carbon", "Nitrogen",
			"Oxygen", // 3
			"Sodium", "Aluminium", "Sulphur", "Chlorine", "Argon", };

	public static String[] massNoStr = { "11", "12", "14", "16", // 3
			"23", "27", "32", "35", "40", };

	public static String[] elementStructureStr = { "t2_02_b0_boron", // 1
			"t2_02_b0_carbon", // 2
			"t2_02_b0_nitrogen", // 3
			"t2_02_b0_oxigen", // 4
			"t2_02_b0_sodium", // 5
			"t2_02_b0_aluminium", // 6
			"t2_02_b0_sulphur", // 7
			"t2_02_b0_chlorine", // 8
			"t2_02_b0_argon", // 9
	};

	public static String[] option1Str = { "Gain 3 electrons", // 1
			"Gain 4 electrons", // 2
			"Gain 3 electrons", // 3
			"Gain 2 electrons", // 4
			"Gain 1 electron", // 5
			"Gain 3 electrons", // 6
			"Gain 2 electrons", // 7
			"Gain 1 electron", // 8
			"Gain 1 electron", // 9
	};

	public static String[] option2Str = { "Lose 3 electrons", // 1
			"Lose 4 electrons", // 2
			"Lose 3 electrons", // 3
			"Lose 2 electrons", // 4
			"Lose 1 electron", // 5
			"Lose 3 electrons", // 6
			"Lose 2 electrons", // 7
			"Lose 1 electron", // 8
			"Lose 1 electron", // 9
	};

	public static String[] option3Str = { "Either gain or lose\n3 electrons", // 1
			"Either gain or lose\n4 electrons", // 2
			"Either gain or lose\n3 electrons", // 3
			"Either gain or lose\n2 electrons", // 4
			"Either gain or lose\n1 electron", // 5
			"Either gain or lose\n3 electrons", // 6
			"Either gain or lose\n2 electrons", // 7
			"Either gain or lose\n1 electron", // 8
			"Neither gain nor lose\nan electron", // 9
	};

	/**
	 * Ten entries in the same order as screenCounter, beryllium first; index 5, which onClick
	 * assigns to sodium, holds 11. The neutron, electron, shell and valency tables below use this
	 * order too.
	 */
	public static String[] protonNo = { "4", // 1
			"5", // 2
			"6", // 3
			"7", // 4
			"8", // 5
			"11", // 6
			"13", // 7
			"16", // 8
			"17", // 9
			"18", // 10
	};
	public static String[] neutronNo = { "5", // 1
			"6", // 2
			"6", // 3
			"7", // 4
			"8", // 5
			"12", // 6
			"14", // 7
			"16", // 8
			"18", // 9
			"22", // 10
	};

	public static String[] electronNo = { "4", // 1
			"5", // 2
			"6", // 3
			"7", // 4
			"8", // 5
			"11", // 6
			"13", // 7
			"16", // 8
			"17", // 9
			"18", // 10
	};

	public static String[] K_No = { "2", // 1
			"2", // 2
			"2", // 3
			"2", // 4
			"2", // 5
			"2", // 6
			"2", // 7
			"2", // 8
			"2", // 9
			"2", // 10
	};
	public static String[] L_No = { "2", // 1
			"3", // 2
			"4", // 3
			"5", // 4
			"6", // 5
			"8", // 6
			"8", // 7
			"8", // 8
			"8", // 9
			"8", // 10
	};
	public static String[] M_No = { "0", // 1
			"0", // 2
			"0", // 3
			"0", // 4
			"0", // 5
			"1", // 6
			"3", // 7
			"6", // 8
			"7", // 9
			"8", // 10
	};
	public static String[] N_No = { "0", // 1
			"0", // 2
			"0", // 3
			"0", // 4
			"0", // 5
			"0", // 6
			"0", // 7
			"0", // 8
			"0", // 9
			"0", // 10
	};
	public static String[] valency_No = { "2", // 1
			"3", // 2
			"4", // 3
			"3", // 4
			"2", // 5
			"1", // 6
			"3", // 7
			"2", // 8
			"1", // 9
			"0", // 10
	};

	/**
	 * Nine rows of two ints, as many rows as elementStructureStr has names.
	 */
	public static int elementDimens[][] = { { 228, 237 }, // 1
			{ 242, 246 }, // 2
			{ 244, 245 }, // 3
			{ 236, 235 }, // 4
			{ 287, 297 }, // 5
			{ 296, 287 }, // 6
			{ 289, 297 }, // 7
			{ 306, 307 }, // 8
			{ 306, 306 }, // 9
	};

	/**
	 * Ten tile ids whose order differs from screenCounter: sodium is first here but is 5 there.
	 * This works because onClick matches taps by id, not by index.
	 */
	public int[] relLayIds = { R.id.sodiumLay,
			R.id.berylliumLay,
			R.id.boronLay,
			R.id.aluminiumLay,
			R.id.carbonLay,
			R.id.nitrogenLay,
			R.id.oxygenLay,
			R.id.sulphurLay,
			R.id.chlorineLay,
			R.id.argonLay
	};

	/**
	 * Ten entries, each 1, 2 or 3, matching the length of the ten-entry tables rather than the
	 * nine-entry ones.
	 */
	public static int correctOptionsTag[] = { 2, 2, 3, 1, 1, 2, 2, 1, 1, 3 };

	public Context ctx;

	public CustomView_main(ScreenBrowseActivity ctx) {
		super(ctx);
		this.ctx = ctx;

		mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent and then added as this view's child. Its root
		// therefore gets default layout parameters from addView.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g09_s02_l04_t02_sc02b1, null);
		addView(rootContainer);
		screenBrowseCtx = ctx;

		// relative layout ids
		relLay = new RelativeLayout[relLayIds.length];
		// The loop has no update clause: i moves only by the index the helper returns, so the
		// helper decides which tiles are styled and when the loop ends.
		for (int i = 0; i < relLayIds.length;) {
			relLay[i] = (RelativeLayout) findViewById(relLayIds[i]);
			// styles the layout and returns the next index
			i = StyleHelper.setGradientBackgroundAndNextIndex("#5e085c", "#92278f", 4, relLay[i], i, 1);
		}

		// When the screen is destroyed, disposeAll runs first and the main player is released
		// after it.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		// In this branch the tiles get no click listener here; playAudio's completion callback
		// attaches them, so taps before the narration ends do nothing.
		if (Prefs.isMySwar()) {
			playAudio("cbse_g09_s02_l04_2_02_b_73");
			counter = 0;
		} else {
			// Otherwise every tile becomes clickable immediately.
			counter = 0;
			for (int i = 0; i < relLayIds.length; i++) {
				relLay[i].setOnClickListener(this);
			}
		}
		
		MediaHelper.triggerRedraw();
	}

	@Override
	public void onClick(View v) {

		// The sound plays and counter rises before the id is checked, so both happen even for an
		// id outside the switch.
		MediaHelper.playSfx();

		counter++;

		View view = null;

		// Each case sets screenCounter before building its view. For example, a tap on sodiumLay
		// gives screenCounter 5 and a CustomViewNa from ViewGeneratorNa.
		switch (v.getId()) {

		case R.id.sodiumLay:
			screenCounter = 5;
			view = new ViewGeneratorNa().getView(screenBrowseCtx);
			break;
		case R.id.berylliumLay:
			screenCounter = 0;
			view = new ViewGeneratorBe().getView(screenBrowseCtx);

			break;
		case R.id.boronLay:
			screenCounter = 1;
			view = new ViewGeneratorB().getView(screenBrowseCtx);

			break;
		case R.id.aluminiumLay:
			screenCounter = 6;
			view = new ViewGeneratorAl().getView(screenBrowseCtx);

			break;
		case R.id.carbonLay:
			screenCounter = 2;
			view = new ViewGeneratorC().getView(screenBrowseCtx);

			break;
		case R.id.nitrogenLay:
			screenCounter = 3;
			view = new ViewGeneratorN().getView(screenBrowseCtx);

			break;
		case R.id.oxygenLay:
			screenCounter = 4;
			view = new ViewGeneratorO().getView(screenBrowseCtx);

			break;
		case R.id.sulphurLay:
			screenCounter = 7;
			view = new ViewGeneratorS().getView(screenBrowseCtx);

			break;
		case R.id.chlorineLay:
			screenCounter = 8;
			view = new ViewGeneratorCl().getView(screenBrowseCtx);

			break;
		case R.id.argonLay:
			screenCounter = 9;
			view = new ViewGeneratorAr().getView(screenBrowseCtx);

			break;

		default:
			// For an unmatched id the current children stay in place.
			return;
		}

		// Removing all children drops the inflated tile layout, so this view then shows only the
		// chosen element's view.
		removeAllViews();
		addView(view);
	}

	/**
	 * Plays the named audio and starts it once it is prepared. On completion it sets this view as
	 * the click listener of every tile, which is the deferred half of the isMySwar branch.
	 */
	public void playAudio(String Path) {

		MediaHelper.playMusicWithListeners(Path, new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		}, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				for (int i = 0; i < relLayIds.length; i++) {
					relLay[i].setOnClickListener(CustomView_main.this);
				}
			}
		});
	}
}

/*
 * Builds one molecule at a time on an interactive screen. Each CH2 tab tap adds another CH2 piece
 * to a chain, and a tap on the CH3, H, OH or COOH tab closes the molecule. A table then shows the
 * molecule's name, formula and bonds text, and a pop-up shows its structure image. The five tab
 * listeners are attached only when the intro audio finishes; each records the tapped tab in
 * tapcounter and hands off to CheckNextTabClick, which reads counterCH2 and prevClick[2] to pick
 * the compound. Finishing a molecule disables every tab and shows a new-molecule button whose tap
 * clears the placed pieces, the table and the counters. The pop-up opens from a tap icon that
 * fades in on completion and closes through a cross icon, animated by the scale and fade helpers
 * at the end of the class.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t03.sc24;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Holds every view reference and all building state as fields; the constructor must run before any
 * listener, since each listener reads the views it looks up.
 */
public class CustomViewT3_01_01_a extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	public Context ctx;

	public RelativeLayout relrightCH3T3_01_01_aRel, relCH3imgT3_01_01_a;
	public TextView textCH3T3_01_01_aTxTVw;

	/**
	 * tintRelT3_01_01_a is the layer faded in behind the pop-up when it opens and faded out when
	 * it closes.
	 */
	public RelativeLayout relrightCH2T3_01_01_aRel, tintRelT3_01_01_a;
	public TextView textCH2T3_01_01_aTxTVw;

	/**
	 * The pop-up panel that ZoomInOutAnimation grows from its centre and shrinks back.
	 */
	public RelativeLayout relpopupt3_01_01_a;

	public RelativeLayout relrightHT3_01_01_aRel;
	public TextView textHT3_01_01_aTxTVw;

	public RelativeLayout relrightOHT3_01_01_aRel;
	public TextView textOHT3_01_01_aTxTVw;

	public RelativeLayout relrightCOOHT3_01_01_aRel;
	public TextView textCOOHT3_01_01_aTxTVw;

	public RelativeLayout relNewmoleculeT3_01_01_a, CH3ontapRel, relrightHIDET3_01_01_a;

	public TextView addmoreT3_01_01_aTxtVw;
	/**
	 * The result table whose three text views setDataOftable fills when a molecule is completed.
	 */
	public RelativeLayout reltableT3_01_01_a;
	public TextView calccompoundT3_01_01_aTxtVw, calcformulaT3_01_01_aTxtVw,
			bondsT3_01_01_aTxtVw;

	/**
	 * The tap icon opens the pop-up, the cross icon closes it, and the centre image view shows the
	 * structure bitmap sized by setLayoutparams.
	 */
	public ImageView tappopUpT3_01_01_aImgVw, cross1ImgVwt3_01_01_a;
	public ImageView centerimageinpopupt3_01_01_aImgVw;

	public RelativeLayout HontapT3_01_01_aRel, COOHontapT3_01_01_aRel,
			OHontapT3_01_01_aRel;
	public RelativeLayout CH2ontap1T3_01_01_aRel, CH2ontap2T3_01_01_aRel,
			CH2ontap3T3_01_01_aRel, CH2ontap4T3_01_01_aRel,
			CH2ontap5T3_01_01_aRel, CH2ontap6T3_01_01_aRel,
			CH2ontap7T3_01_01_aRel, CH2ontap8T3_01_01_aRel,
			CH2ontap9T3_01_01_aRel;

	public boolean tablevis, newMolecule;
	/**
	 * complete is true from the moment a terminal group finishes a molecule until a CH2 tap or the
	 * new-molecule tap clears it. secondClick is raised by each CH2 tap so that the next
	 * terminal-group tap places its piece after the chain rather than at its default x.
	 */
	public boolean complete, firstclick, secondClick;

	/**
	 * Tab last tapped: 1 CH3, 2 CH2, 3 H, 4 OH, 5 COOH. It is 0 after the new-molecule reset,
	 * which reads it to know which terminal piece to hide.
	 */
	public int tapcounter = 0;
	/**
	 * counterCH2 is the number of CH2 pieces in the current chain, 1 to 9. It chooses both the
	 * pieces shown and the compound row; all counters are cleared by the new-molecule tap.
	 */
	public int counterCH3 = 0, counterCH2 = 0, counterOH = 0, counterH = 0,
			counterCOOH = 0;
	/**
	 * Replaced by a new instance on every setLayoutparams call.
	 */
	public RelativeLayout.LayoutParams poUpLayoutparams;

	public MediaPlayer mp;
	/**
	 * Tab layout ids in the fixed order CH3, CH2, H, OH, COOH; the CH2, H, OH and COOH listeners
	 * index the matching arrays by 1 to 4 in this order.
	 */
	public int[] rightRelClickId = { R.id.relCH3imgT3_01_01_a,
			R.id.reCH2imgT3_01_01_a, R.id.reHimgT3_01_01_a,
			R.id.relOHimgT3_01_01_a, R.id.relCOOHimgT3_01_01_a };
	public int[] rightTxtVwClickId = { R.id.textCH3T3_01_01_a,
			R.id.textCH2T3_01_01_a, R.id.textHT3_01_01_a,
			R.id.textOHT3_01_01_a, R.id.textCOOHT3_01_01_a };

	/**
	 * Default x of each terminal piece when no CH2 piece precedes it, passed through
	 * MkWidgetUtil.getDpAsPerResolutionX before setX; a lone CH3 tap puts its piece at the
	 * converted value of 165.
	 */
	public int posXCH3 = 165, posXH = 168, posXOH = 165, posXCOOH = 165;
	public int posXnewCH3 = 175, posXnewH = 168, posXnewOH = 165, posXnewCOOH = 165;

	public int nextClick = 0;

	// indexed by tab number; 100 means the tab has not been completed yet
	public int[] prevClick = new int[30];

	public int counterClick = 0;
	/**
	 * Filled in the constructor from the two id arrays, so index i of each array refers to the
	 * same tab.
	 */
	public TextView[] rightTxtVwClick = new TextView[5];
	public RelativeLayout[] rightRelClick = new RelativeLayout[5];

	public CustomViewT3_01_01_a(Context context) {
		super(context);

		// The layout is inflated with no parent and then added to this view, so every later
		// findViewById on rootContainer searches this screen's layout.
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g10_s02_l04_t03_01_01_a, null);
		addView(rootContainer);
		ctx = context;

		relrightCH3T3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relrightCH3T3_01_01_a);
		relCH3imgT3_01_01_a = (RelativeLayout) rootContainer
				.findViewById(R.id.relCH3imgT3_01_01_a);

		textCH3T3_01_01_aTxTVw = (TextView) rootContainer
				.findViewById(R.id.textCH3T3_01_01_a);
		// Html.fromHtml renders the sub and small tags, so the tab label shows a subscript 3.
		String CH3 = "CH<sub><small>3</small></sub>";
		textCH3T3_01_01_aTxTVw.setText(Html.fromHtml(CH3));

		relrightCH2T3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relrightCH2T3_01_01_a);

		tintRelT3_01_01_a = (RelativeLayout) rootContainer
				.findViewById(R.id.reltintT3_01_01_a);
		textCH2T3_01_01_aTxTVw = (TextView) rootContainer
				.findViewById(R.id.textCH2T3_01_01_a);

		String CH2 = "CH<sub><small>2</small></sub>";
		textCH2T3_01_01_aTxTVw.setText(Html.fromHtml(CH2));
		relpopupt3_01_01_a = (RelativeLayout) rootContainer
				.findViewById(R.id.relpopupt3_01_01_a);

		relrightHT3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relrightHT3_01_01_a);
		textHT3_01_01_aTxTVw = (TextView) rootContainer
				.findViewById(R.id.textHT3_01_01_a);

		relrightOHT3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relrightOHT3_01_01_a);
		textOHT3_01_01_aTxTVw = (TextView) rootContainer
				.findViewById(R.id.textOHT3_01_01_a);

		relrightCOOHT3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relrightCOOHT3_01_01_a);
		textCOOHT3_01_01_aTxTVw = (TextView) rootContainer
				.findViewById(R.id.textCOOHT3_01_01_a);
		relNewmoleculeT3_01_01_a = (RelativeLayout) rootContainer
				.findViewById(R.id.relNewmoleculeT3_01_01_a);
		CH3ontapRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relCH3ontapT3_01_01_a);

		relrightHIDET3_01_01_a = (RelativeLayout) rootContainer
				.findViewById(R.id.relrightHIDET3_01_01_a);
		addmoreT3_01_01_aTxtVw = (TextView) rootContainer
				.findViewById(R.id.tvaddmoreT3_01_01_a);
		reltableT3_01_01_a = (RelativeLayout) rootContainer
				.findViewById(R.id.reltableT3_01_01_a);
		calccompoundT3_01_01_aTxtVw = (TextView) rootContainer
				.findViewById(R.id.tvcalccompoundT3_01_01_a);
		calcformulaT3_01_01_aTxtVw = (TextView) rootContainer
				.findViewById(R.id.tvcalcformulaT3_01_01_a);
		bondsT3_01_01_aTxtVw = (TextView) rootContainer
				.findViewById(R.id.tvbondsT3_01_01_a);
		tappopUpT3_01_01_aImgVw = (ImageView) rootContainer
				.findViewById(R.id.ivtappopUpT3_01_01_a);
		cross1ImgVwt3_01_01_a = (ImageView) rootContainer
				.findViewById(R.id.ivcross1t3_01_01_a);
		centerimageinpopupt3_01_01_aImgVw = (ImageView) rootContainer
				.findViewById(R.id.ivcenterimageinpopupt3_01_01_a);

		HontapT3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relHontapT3_01_01_a);
		COOHontapT3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relCOOHontapT3_01_01_a);

		OHontapT3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relOHontapT3_01_01_a);

		CH2ontap1T3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relCH2ontap1T3_01_01_a);
		CH2ontap2T3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relCH2ontap2T3_01_01_a);
		CH2ontap3T3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relCH2ontap3T3_01_01_a);
		CH2ontap4T3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relCH2ontap4T3_01_01_a);
		CH2ontap5T3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relCH2ontap5T3_01_01_a);
		CH2ontap6T3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relCH2ontap6T3_01_01_a);
		CH2ontap7T3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relCH2ontap7T3_01_01_a);
		CH2ontap8T3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relCH2ontap8T3_01_01_a);
		CH2ontap9T3_01_01_aRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relCH2ontap9T3_01_01_a);

		// Starts every tab in its unselected colours, the same pair TabstatesRight resets to
		// before highlighting one tab.
		for (int i = 0; i < rightRelClick.length; i++) {
			rightTxtVwClick[i] = (TextView) rootContainer
					.findViewById(rightTxtVwClickId[i]);
			rightTxtVwClick[i].setBackgroundColor(Color.parseColor("#e27277"));

			rightRelClick[i] = (RelativeLayout) rootContainer
					.findViewById(rightRelClickId[i]);
			rightRelClick[i].setBackgroundColor(Color.parseColor("#ffffff"));
		}

		for (int i = 0; i < 30; i++) {
			prevClick[i] = 100;
		}

		// the tabs become tappable once the intro audio has finished
		MediaHelper.playMusic("cbse_g10_s02_l04_3_01_01_a",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {

						// The tab listeners are attached here, so taps made before the intro audio
						// ends have no handler from this class.
						CH3TabClick(posXCH3);
						CH2TabClick();
						HTabClick(posXH);
						OHTabClick(posXOH);
						COOHTabClick(posXCOOH);
					}
				});

		// When MediaHelper reports that the screen is destroyed, disposeAll runs and the main
		// player is released.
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
	 * Shows the compound built so far. tapCount is the tab just tapped;
	 * prevClick[2] == 2 means CH2 groups were added before it.
	 */
	private void CheckNextTabClick(int tapCount, boolean firstClick) {
		// prevvalue is read before the switch, so in case 2 it still holds the value from before
		// this tap. It becomes 2 after the first CH2 tap, and no reset in this class sets it back
		// to 100.
		int prevvalue = prevClick[2];

		// Every call from the tab listeners passes tapcounter itself, so each inner tapcounter
		// test passes for its own case.
		switch (tapCount) {
		case 1: {
			// The base compound with no CH2 pieces is set first; CH3 alone gives Ethane, C2H6.
			if (tapcounter == 1) {
				setDataOftable("Ethane", "C<sub><small>2</small></sub>H<sub><small>6</small></sub>",
						"No ");
				reltableT3_01_01_a.setVisibility(View.VISIBLE);
				addmoreT3_01_01_aTxtVw.setVisibility(View.INVISIBLE);
				complete = true;
				// newMoleculeClick enables all tabs, so setDisbledTabs must follow it to keep the
				// tabs locked until the new-molecule button is tapped.
				newMoleculeClick();
				setDisbledTabs();
				nextClick = 0;
				// Records that tab 1 closed a molecule; prevClick[1] becomes 1.
				prevClick[tapcounter] = tapcounter;
				centerimageinpopupt3_01_01_aImgVw.setImageBitmap(MediaHelper
						.loadImage("t3_01_01_a_21"));
				setDisbledTabs();
				// The image is loaded again to read its size, which setLayoutparams applies to the
				// centred image view in pixels.
				int[] wh3 = findDrawableWidthAndHeight(MediaHelper
						.loadImage("t3_01_01_a_21"));
				setLayoutparams(wh3[0], wh3[1]);

			}

			// With CH2 pieces present, the row and image set above are overwritten according to
			// counterCH2. After a reset counterCH2 is 0, so no branch matches and the base row
			// stays even though prevvalue remains 2.
			if (tapcounter == 1 && prevvalue == 2) {

				// CH3 gives a chain of counterCH2 plus two carbons; counterCH2 2 gives Butane,
				// C4H10. Counts stop at 8 because the ninth CH2 tap disables the CH3 tab.
				if (counterCH2 == 1) {

					String centerImageNameCH3 = "t3_01_01_a_40";
					setDataOftable("Propane",
							"C<sub><small>3</small></sub>H<sub><small>8</small></sub>", "No");

					// The Bitmap returned by UiHelper.setImageAndLoadOther is measured so the
					// pop-up image view takes its size.
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 2) {

					String centerImageNameCH3 = "t3_01_01_a_14";
					setDataOftable("Butane",
							"C<sub><small>4</small></sub>H<sub><small>10</small></sub>", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 3) {

					String centerImageNameCH3 = "t3_01_01_a_37";
					setDataOftable("Pentane",
							"C<sub><small>5</small></sub>H<sub><small>12</small></sub>", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 4) {

					String centerImageNameCH3 = "t3_01_01_a_27";
					setDataOftable("Hexane",
							"C<sub><small>6</small></sub>H<sub><small>14</small></sub>", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 5) {

					String centerImageNameCH3 = "t3_01_01_a_24";
					setDataOftable("Heptane",
							"C<sub><small>7</small></sub>H<sub><small>16</small></sub>", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 6) {

					String centerImageNameCH3 = "t3_01_01_a_34";
					setDataOftable("Octane",
							"C<sub><small>8</small></sub>H<sub><small>18</small></sub>", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 7) {

					String centerImageNameCH3 = "t3_01_01_a_31";
					setDataOftable("Nonane",
							"C<sub><small>9</small></sub>H<sub><small>20</small></sub>", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 8) {

					String centerImageNameCH3 = "t3_01_01_a_18";
					setDataOftable("Decane",
							"C<sub><small>10</small></sub>H<sub><small>22</small></sub>", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}

			}

		}

			break;
		// A CH2 tap does not finish a molecule; this case only marks prevClick[2] as 2, so later
		// terminal taps and the reset know CH2 pieces were added.
		case 2: {

			if (tapcounter == 2) {

				if (tapcounter == 2) {
					prevClick[tapcounter] = tapcounter;

				}

			}

		}
			break;
		case 3: {

			if (tapcounter == 3) {

				// H alone gives Methane, CH4.
				addmoreT3_01_01_aTxtVw.setVisibility(View.INVISIBLE);
				setDataOftable("Methane", "CH<sub><small>4</small></sub>", "No ");
				reltableT3_01_01_a.setVisibility(View.VISIBLE);
				complete = true;
				newMoleculeClick();
				// This view is hidden again by the new-molecule tap.
				relrightHIDET3_01_01_a.setVisibility(View.VISIBLE);
				nextClick = 0;
				prevClick[tapcounter] = tapcounter;
				int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
						"t3_01_01_a_17", centerimageinpopupt3_01_01_aImgVw,
						"t3_01_01_a_17"));
				setLayoutparams(wh3[0], wh3[1]);
				setDisbledTabs();

			}

			// H adds no carbon, so the chain has counterCH2 plus one carbons: counterCH2 1 gives
			// Ethane, up to 9 giving Decane. The H tab stays enabled after the ninth CH2 tap, so
			// all nine counts are listed.
			if (tapcounter == 3 && prevvalue == 2) {

				if (counterCH2 == 1) {

					String centerImageNameH = "t3_01_01_a_21";
					setDataOftable("Ethane",
							"C<sub><small>2</small></sub>H<sub><small>6</small></sub>", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameH,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameH));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 2) {

					String centerImageNameH = "t3_01_01_a_40";
					setDataOftable("Propane",
							"C<sub><small>3</small></sub>H<sub><small>8</small></sub>", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameH,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameH));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 3) {

					String centerImageNameH = "t3_01_01_a_14";
					setDataOftable("Butane",
							"C<sub><small>4</small></sub>H<sub><small>10</small></sub>", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameH,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameH));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 4) {

					String centerImageNameH = "t3_01_01_a_37";
					setDataOftable("Pentane",
							"C<sub><small>5</small></sub>H<sub><small>12</small></sub>", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameH,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameH));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 5) {

					String centerImageNameH = "t3_01_01_a_27";
					setDataOftable("Hexane",
							"C<sub><small>6</small></sub>H<sub><small>14</small></sub>", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameH,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameH));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 6) {

					String centerImageNameH = "t3_01_01_a_24";
					setDataOftable("Heptane",
							"C<sub><small>7</small></sub>H<sub><small>16</small></sub>", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameH,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameH));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 7) {

					String centerImageNameH = "t3_01_01_a_34";
					setDataOftable("Octane",
							"C<sub><small>8</small></sub>H<sub><small>18</small></sub>", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameH,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameH));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 8) {

					String centerImageNameH = "t3_01_01_a_31";
					setDataOftable("Nonane",
							"C<sub><small>9</small></sub>H<sub><small>20</small></sub>", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameH,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameH));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 9) {

					String centerImageNameH = "t3_01_01_a_18";
					setDataOftable("Decane",
							"C<sub><small>10</small></sub>H<sub><small>22</small></sub>", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameH,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameH));
					setLayoutparams(wh3[0], wh3[1]);

				}

			}
		}
			break;
		case 4: {

			if (tapcounter == 4) {

				addmoreT3_01_01_aTxtVw.setVisibility(View.INVISIBLE);
				// OH alone gives Methanol, CH3OH.
				setDataOftable("Methanol", "CH<sub><small>3</small></sub>OH", "No ");
				reltableT3_01_01_a.setVisibility(View.VISIBLE);
				complete = true;
				newMoleculeClick();
				relrightHIDET3_01_01_a.setVisibility(View.VISIBLE);
				nextClick = 0;
				prevClick[tapcounter] = tapcounter;
				String centerImageNameOH = "t3_01_01_a_30";
				int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
						centerImageNameOH, centerimageinpopupt3_01_01_aImgVw,
						centerImageNameOH));
				setLayoutparams(wh3[0], wh3[1]);
				setDisbledTabs();

			}

			// Alcohols with counterCH2 plus one carbons; counterCH2 3 gives Butanol, C4H9OH. As
			// with H, counts run to 9 because OH stays enabled.
			if (tapcounter == 4 && prevvalue == 2) {

				if (counterCH2 == 1) {

					String centerImageNameCH3 = "t3_01_01_a_23";
					setDataOftable("Ethanol",
							"C<sub><small>2</small></sub>H<sub><small>5</small></sub>OH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 2) {

					String centerImageNameCH3 = "t3_01_01_a_42";
					setDataOftable("Propanol",
							"C<sub><small>3</small></sub>H<sub><small>7</small></sub>OH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 3) {

					String centerImageNameCH3 = "t3_01_01_a_16";

					setDataOftable("Butanol",
							"C<sub><small>4</small></sub>H<sub><small>9</small></sub>OH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 4) {

					String centerImageNameCH3 = "t3_01_01_a_39";
					setDataOftable("Pentanol",
							"C<sub><small>5</small></sub>H<sub><small>11</small></sub>OH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 5) {

					String centerImageNameCH3 = "t3_01_01_a_29";
					setDataOftable("Hexanol",
							"C<sub><small>6</small></sub>H<sub><small>13</small></sub>OH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 6) {

					String centerImageNameCH3 = "t3_01_01_a_26";
					setDataOftable("Heptanol",
							"C<sub><small>7</small></sub>H<sub><small>15</small></sub>OH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 7) {

					String centerImageNameCH3 = "t3_01_01_a_36";
					setDataOftable("Octanol",
							"C<sub><small>8</small></sub>H<sub><small>17</small></sub>OH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 8) {

					String centerImageNameCH3 = "t3_01_01_a_33";

					setDataOftable("Nonanol",
							"C<sub><small>9</small></sub>H<sub><small>19</small></sub>OH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 9) {

					String centerImageNameCH3 = "t3_01_01_a_20";

					setDataOftable("Decanol",
							"C<sub><small>10</small></sub>H<sub><small>21</small></sub>OH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}

			}

		}
			break;
		case 5: {

			if (tapcounter == 5) {

				// COOH alone gives Ethanoic acid, CH3COOH.
				complete = true;
				addmoreT3_01_01_aTxtVw.setVisibility(View.INVISIBLE);
				setDataOftable("Ethanoic acid", "CH<sub><small>3</small></sub>COOH", "No ");
				reltableT3_01_01_a.setVisibility(View.VISIBLE);
				newMoleculeClick();
				relrightHIDET3_01_01_a.setVisibility(View.VISIBLE);
				nextClick = 0;
				prevClick[tapcounter] = tapcounter;
				String centerImageNameCOOH = "t3_01_01_a_22";
				int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
						centerImageNameCOOH, centerimageinpopupt3_01_01_aImgVw,
						centerImageNameCOOH));
				setLayoutparams(wh3[0], wh3[1]);
				setDisbledTabs();

			}

			// Acids with counterCH2 plus two carbons; counterCH2 1 gives Propanoic acid, C2H5COOH.
			// Like CH3, the COOH tab is disabled by the ninth CH2 tap, so the counts stop at 8.
			if (tapcounter == 5 && prevvalue == 2) {

				if (counterCH2 == 1) {

					String centerImageNameCH3 = "t3_01_01_a_41";

					setDataOftable("Propanoic acid",
							"C<sub><small>2</small></sub>H<sub><small>5</small></sub>COOH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 2) {

					String centerImageNameCH3 = "t3_01_01_a_43";

					setDataOftable("Butanoic acid",
							"C<sub><small>3</small></sub>H<sub><small>7</small></sub>COOH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 3) {

					String centerImageNameCH3 = "t3_01_01_a_38";
					setDataOftable("Pentanoic acid",
							"C<sub><small>4</small></sub>H<sub><small>9</small></sub>COOH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 4) {

					String centerImageNameCH3 = "t3_01_01_a_28";
					setDataOftable("Hexanoic acid",
							"C<sub><small>5</small></sub>H<sub><small>11</small></sub>COOH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 5) {

					String centerImageNameCH3 = "t3_01_01_a_25";
					setDataOftable("Heptanoic acid",
							"C<sub><small>6</small></sub>H<sub><small>13</small></sub>COOH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 6) {

					String centerImageNameCH3 = "t3_01_01_a_35";
					setDataOftable("Octanoic acid",
							"C<sub><small>7</small></sub>H<sub><small>15</small></sub>COOH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 7) {

					String centerImageNameCH3 = "t3_01_01_a_32";
					setDataOftable("Nonanoic acid",
							"C<sub><small>8</small></sub>H<sub><small>17</small></sub>COOH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}
				if (counterCH2 == 8) {

					String centerImageNameCH3 = "t3_01_01_a_19";
					setDataOftable("Decanoic acid",
							"C<sub><small>9</small></sub>H<sub><small>19</small></sub>COOH", "No");
					int[] wh3 = findDrawableWidthAndHeight(UiHelper.setImageAndLoadOther(
							centerImageNameCH3,
							centerimageinpopupt3_01_01_aImgVw,
							centerImageNameCH3));
					setLayoutparams(wh3[0], wh3[1]);

				}

			}

		}
			break;
		// Taken for any tapCount outside 1 to 5; it re-arms the new-molecule button only while a
		// molecule is complete.
		default:
			if (complete) {
				newMoleculeClick();
			}
			break;
		}
	}

	/**
	 * Returns the bitmap's pixel width in [0] and height in [1]; a null bitmap throws here.
	 */
	private int[] findDrawableWidthAndHeight(Bitmap bitmap) {
		return new int[] { bitmap.getWidth(), bitmap.getHeight() };

	}

	/**
	 * Closes the pop-up: it shrinks to nothing about its centre and is hidden at the end, while
	 * the tint fades from 1 to 0 over 100 ms after a 100 ms delay and is then hidden.
	 */
	private void popUpClick() {
		ZoomInOutAnimation(relpopupt3_01_01_a, 200, 1.0f, 0.0f, 1.0f, 0.0f, 2);
		runAnimationFade(tintRelT3_01_01_a, 1.0f, 0, 100, 100, 2);
	}

	/**
	 * Builds fresh params sized to the given pixels and centred in the parent, and makes the image
	 * view visible; callers pass the size of the bitmap just shown.
	 */
	private void setLayoutparams(int width, int height) {
		centerimageinpopupt3_01_01_aImgVw.setVisibility(View.VISIBLE);
		poUpLayoutparams = new RelativeLayout.LayoutParams(width, height);
		poUpLayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		centerimageinpopupt3_01_01_aImgVw.setLayoutParams(poUpLayoutparams);
	}

	/**
	 * Attaches the CH3 listener; the piece's x comes from posXCH3 or from the CH2-dependent table
	 * below.
	 */
	public void CH3TabClick(int posX) {

		relrightCH3T3_01_01_aRel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(android.view.View v) {

				tapcounter = 1;
				TabstatesRight(relCH3imgT3_01_01_a, textCH3T3_01_01_aTxTVw);

				// firstclick is false unless a CH2 tap set it, so without preceding CH2 pieces the
				// piece goes to its default x; a first CH3 tap lands at the converted value of
				// 165.
				if (!firstclick) {
					firstclick = true;
					CH3ontapRel
							.setX(MkWidgetUtil
									.getDpAsPerResolutionX(posXCH3));
				}

				// firstclick is true on reaching this test in every path, because the block above
				// sets it when it was false. This block therefore always runs and leaves
				// firstclick false.
				if (firstclick) {
					firstclick = false;

					// secondClick is set by each CH2 tap, so after CH2 taps the piece moves to
					// follow the last CH2 piece; counterCH2 3 places it at the converted value of
					// 293.
					if (secondClick) {
						secondClick = false;

						// place the group after the CH2 groups already added
						if (prevClick[2] == 2) {
							if (counterCH2 == 1) {
								CH3ontapRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(211));
							}
							if (counterCH2 == 2) {
								CH3ontapRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(252));
							}
							if (counterCH2 == 3) {
								CH3ontapRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(293));
							}
							if (counterCH2 == 4) {
								CH3ontapRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(331));
							}
							if (counterCH2 == 5) {
								CH3ontapRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(371));
							}
							if (counterCH2 == 6) {
								CH3ontapRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(411));
							}
							if (counterCH2 == 7) {
								CH3ontapRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(451));
							}
							if (counterCH2 == 8) {
								CH3ontapRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(491));
							}

						}

					}
				}
				// The piece is shown only after its x is settled; CheckNextTabClick then fills the
				// table and ends the molecule.
				CH3ontapRel.setVisibility(View.VISIBLE);
				CheckNextTabClick(tapcounter, firstclick);
			}
		});
	}

	/**
	 * Attaches the CH2 listener, which extends the chain by one piece per tap, up to nine.
	 */
	public void CH2TabClick() {

		relrightCH2T3_01_01_aRel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(android.view.View v) {

				TabstatesRight(rightRelClick[1], rightTxtVwClick[1]);

				tapcounter = 2;
				// The new count picks which of the nine CH2 piece views appears, so the first tap
				// shows piece 1 and the third tap shows piece 3.
				counterCH2++;
				// Clearing complete marks the molecule as under construction; the !complete guards
				// below therefore pass on every tap.
				complete = false;

				// Both flags make the next terminal-group tap skip its default x and place its
				// piece after this chain.
				firstclick = true;
				secondClick = true;

				// The add-more prompt shows while the chain is open; a terminal tap that completes
				// the molecule hides it.
				addmoreT3_01_01_aTxtVw.setVisibility(View.VISIBLE);
				if (counterCH2 == 1) {
					if (!complete) {
						CH2ontap1T3_01_01_aRel.setVisibility(View.VISIBLE);
					}
				}

				if (counterCH2 == 2) {
					if (!complete) {
						CH2ontap2T3_01_01_aRel.setVisibility(View.VISIBLE);
					}
				}

				if (counterCH2 == 3) {
					if (!complete) {
						CH2ontap3T3_01_01_aRel.setVisibility(View.VISIBLE);
					}
				}
				if (counterCH2 == 4) {
					CH2ontap4T3_01_01_aRel.setVisibility(View.VISIBLE);
				}
				if (counterCH2 == 5) {
					CH2ontap5T3_01_01_aRel.setVisibility(View.VISIBLE);
				}
				if (counterCH2 == 6) {
					CH2ontap6T3_01_01_aRel.setVisibility(View.VISIBLE);
				}
				if (counterCH2 == 7) {
					CH2ontap7T3_01_01_aRel.setVisibility(View.VISIBLE);
				}
				if (counterCH2 == 8) {
					CH2ontap8T3_01_01_aRel.setVisibility(View.VISIBLE);
				}
				// the chain is full: CH3, CH2 and COOH can no longer be added
				if (counterCH2 == 9) {
					// chngThreeTabsColor greys the three disabled tabs; H and OH remain usable to
					// close the full chain.
					CH2ontap9T3_01_01_aRel.setVisibility(View.VISIBLE);
					relrightCH3T3_01_01_aRel.setEnabled(false);
					relrightCOOHT3_01_01_aRel.setEnabled(false);
					relrightCH2T3_01_01_aRel.setEnabled(false);
					chngThreeTabsColor();
				}
				// With tapcounter 2, this only records prevClick[2] as 2.
				CheckNextTabClick(tapcounter, firstclick);

			}
		});
	}

	/**
	 * Attaches the H listener. Placement follows the CH3 rules: the default x comes from posXH,
	 * and CH2-dependent positions start at 211 and rise by 40 per count, up to 531 for nine
	 * pieces.
	 */
	public void HTabClick(int posX) {

		relrightHT3_01_01_aRel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(android.view.View v) {

				TabstatesRight(rightRelClick[2], rightTxtVwClick[2]);

				counterH++;
				tapcounter = 3;
				if (!firstclick) {
					firstclick = true;
					HontapT3_01_01_aRel
							.setX(MkWidgetUtil.getDpAsPerResolutionX(posXH));
				}

				// A value of 2 means a CH2 tap was recorded; together with counterCH2 it chooses
				// the x, so counterCH2 4 gives the converted value of 331.
				int prevvalue = prevClick[2];

				if (firstclick) {
					firstclick = false;

					if (secondClick) {
						secondClick = false;
						if (prevvalue == 2) {
							if (counterCH2 == 1) {
								HontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(211));
							}
							if (counterCH2 == 2) {
								HontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(251));
							}
							if (counterCH2 == 3) {
								HontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(291));
							}
							if (counterCH2 == 4) {
								HontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(331));
							}
							if (counterCH2 == 5) {
								HontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(371));
							}
							if (counterCH2 == 6) {
								HontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(411));
							}
							if (counterCH2 == 7) {
								HontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(451));
							}
							if (counterCH2 == 8) {
								HontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(491));
							}
							if (counterCH2 == 9) {
								HontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(531));
							}

						}

					}
				}
				HontapT3_01_01_aRel.setVisibility(View.VISIBLE);
				CheckNextTabClick(tapcounter, firstclick);

			}
		});
	}

	/**
	 * Attaches the OH listener. Positions match the H listener, 211 to 531 in steps of 40 for
	 * counterCH2 1 to 9, with posXOH as the default.
	 */
	public void OHTabClick(int posX) {

		relrightOHT3_01_01_aRel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(android.view.View v) {
				TabstatesRight(rightRelClick[3], rightTxtVwClick[3]);

				counterOH++;
				tapcounter = 4;

				if (!firstclick) {
					firstclick = true;
					OHontapT3_01_01_aRel
							.setX(MkWidgetUtil.getDpAsPerResolutionX(posXOH));
				}

				if (firstclick) {
					firstclick = false;

					if (secondClick) {
						secondClick = false;
						if (prevClick[2] == 2) {
							if (counterCH2 == 1) {
								OHontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(211));
							}
							if (counterCH2 == 2) {
								OHontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(251));
							}
							if (counterCH2 == 3) {
								OHontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(291));
							}
							if (counterCH2 == 4) {
								OHontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(331));
							}
							if (counterCH2 == 5) {
								OHontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(371));
							}
							if (counterCH2 == 6) {
								OHontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(411));
							}
							if (counterCH2 == 7) {
								OHontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(451));
							}
							if (counterCH2 == 8) {
								OHontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(491));
							}
							if (counterCH2 == 9) {
								OHontapT3_01_01_aRel
										.setX(MkWidgetUtil
												.getDpAsPerResolutionX(531));
							}

						}

					}
				}

				OHontapT3_01_01_aRel.setVisibility(View.VISIBLE);
				CheckNextTabClick(tapcounter, firstclick);

			}
		});
	}

	/**
	 * Attaches the COOH listener. Positions match those of H for counterCH2 1 to 8, with posXCOOH
	 * as the default.
	 */
	public void COOHTabClick(int posX) {

		// Tested once, when the listener is attached. In the call from the intro audio callback
		// counterCOOH is still 0, so the listener is attached, and later increments do not remove
		// it.
		if (counterCOOH <= 1) {
			relrightCOOHT3_01_01_aRel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(android.view.View v) {

					TabstatesRight(rightRelClick[4], rightTxtVwClick[4]);

					counterCOOH++;

					tapcounter = 5;

					if (!firstclick) {
						firstclick = true;
						COOHontapT3_01_01_aRel
								.setX(MkWidgetUtil.getDpAsPerResolutionX(posXCOOH));
					}

					if (firstclick) {
						firstclick = false;

						if (secondClick) {
							secondClick = false;
							if (prevClick[2] == 2) {
								if (counterCH2 == 1) {
									COOHontapT3_01_01_aRel
											.setX(MkWidgetUtil
													.getDpAsPerResolutionX(211));
								}
								if (counterCH2 == 2) {
									COOHontapT3_01_01_aRel
											.setX(MkWidgetUtil
													.getDpAsPerResolutionX(251));
								}
								if (counterCH2 == 3) {
									COOHontapT3_01_01_aRel
											.setX(MkWidgetUtil
													.getDpAsPerResolutionX(291));
								}
								if (counterCH2 == 4) {
									COOHontapT3_01_01_aRel
											.setX(MkWidgetUtil
													.getDpAsPerResolutionX(331));
								}
								if (counterCH2 == 5) {
									COOHontapT3_01_01_aRel
											.setX(MkWidgetUtil
													.getDpAsPerResolutionX(371));
								}
								if (counterCH2 == 6) {
									COOHontapT3_01_01_aRel
											.setX(MkWidgetUtil
													.getDpAsPerResolutionX(411));
								}
								if (counterCH2 == 7) {
									COOHontapT3_01_01_aRel
											.setX(MkWidgetUtil
													.getDpAsPerResolutionX(451));
								}
								if (counterCH2 == 8) {
									COOHontapT3_01_01_aRel
											.setX(MkWidgetUtil
													.getDpAsPerResolutionX(491));
								}

							}

						}
					}
					COOHontapT3_01_01_aRel.setVisibility(View.VISIBLE);
					CheckNextTabClick(tapcounter, firstclick);

				}
			});
		}
	}

	/**
	 * Resets all five tabs to their unselected colours and then highlights the given pair, so
	 * exactly one tab looks selected after each tap.
	 */
	public void TabstatesRight(RelativeLayout relBg, TextView textBg) {
		for (int i = 0; i < rightRelClick.length; i++) {
			rightTxtVwClick[i].setBackgroundColor(Color.parseColor("#e27277"));

			rightRelClick[i].setBackgroundColor(Color.parseColor("#ffffff"));
		}

		textBg.setBackgroundColor(Color.parseColor("#27b6f6"));
		relBg.setBackgroundColor(Color.parseColor("#bbdefa"));

	}

	/**
	 * The same reset without a highlight, used by the new-molecule tap so that no tab looks
	 * selected.
	 */
	public void TabstatesRight1() {
		for (int i = 0; i < rightRelClick.length; i++) {
			rightTxtVwClick[i].setBackgroundColor(Color.parseColor("#e27277"));

			rightRelClick[i].setBackgroundColor(Color.parseColor("#ffffff"));
		}

	}

	/**
	 * Scales the view around its centre; visibility 2 hides the view when
	 * the animation ends.
	 */
	public void ZoomInOutAnimation(final View view, int ms, float x1, float y1,
			float x, float y, final int visibility) {

		view.setVisibility(View.VISIBLE);
		// popUpClick shrinks the view from scale 1 to 0, and tapPopUpBtnClick grows it from 0 to
		// 1.
		Animation set = new ScaleAnimation(x1, y1, x, y, // fromXScale,
															// toXScale,
															// fromYScale,
															// toYScale
				Animation.RELATIVE_TO_SELF, 0.5f, // pivotXType, pivotXValue
				Animation.RELATIVE_TO_SELF, 0.5f);

		// The duration is 100 ms for every call.
		set.setDuration(100);
		// Fill-after keeps the final scale, so a grown pop-up stays at full size once the
		// animation ends.
		set.setFillAfter(true);
		set.setInterpolator(new AccelerateInterpolator());
		view.startAnimation(set);

		set.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// Only value 2 hides the view; clearing the animation first removes the kept
				// transform before the view is hidden.
				if (visibility == 2) {
					view.clearAnimation();
					view.setVisibility(android.view.ViewGroup.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

	}

	/**
	 * Greys the CH3, CH2 and COOH tab parts with a translucent background after the ninth CH2 tap;
	 * the next TabstatesRight or TabstatesRight1 call repaints them in the normal colours.
	 */
	public void chngThreeTabsColor() {

		relCH3imgT3_01_01_a.setBackgroundColor(Color.parseColor("#40000000"));
		findViewById(R.id.reCH2imgT3_01_01_a).setBackgroundColor(
				Color.parseColor("#40000000"));
		findViewById(R.id.relCOOHimgT3_01_01_a).setBackgroundColor(
				Color.parseColor("#40000000"));
		findViewById(R.id.textCOOHT3_01_01_a).setBackgroundColor(
				Color.parseColor("#40000000"));
		findViewById(R.id.textCH3T3_01_01_a).setBackgroundColor(
				Color.parseColor("#40000000"));
		findViewById(R.id.textCH2T3_01_01_a).setBackgroundColor(
				Color.parseColor("#40000000"));

	}

	/**
	 * Called by CheckNextTabClick each time a terminal group completes a molecule. It shows the
	 * new-molecule button, fades in the pop-up tap icon, and installs the button's reset listener.
	 */
	public void newMoleculeClick() {
		centerimageinpopupt3_01_01_aImgVw
				.setBackgroundResource(android.R.color.transparent);
		relNewmoleculeT3_01_01_a.setVisibility(View.VISIBLE);

		// Fades from 0 to 1 over 200 ms after 200 ms. Mode 10 makes the icon visible first and
		// installs its tap handler when the fade ends, so the pop-up cannot open mid-fade.
		runAnimationFade(tappopUpT3_01_01_aImgVw, 0, 1, 200, 200, 10);
		// Tabs are enabled here, which is why callers follow with setDisbledTabs.
		setEnabledTabs();

		// Each call installs a new listener in place of the previous one, and the listener reads
		// the field values at tap time.
		relNewmoleculeT3_01_01_a.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(android.view.View v) {

				TabstatesRight1();
				relrightHIDET3_01_01_a.setVisibility(View.GONE);

				setEnabledTabs();
				// The table is swapped for the add-more prompt only if it is showing.
				if (reltableT3_01_01_a.getVisibility() == View.VISIBLE) {
					reltableT3_01_01_a.setVisibility(View.GONE);
					addmoreT3_01_01_aTxtVw.setVisibility(View.VISIBLE);
				}
				// tapcounter still names the terminal tab that finished the molecule, so only that
				// piece is hidden; it must be read before it is set to 0 below.
				if (tapcounter == 1) {
					CH3ontapRel.setVisibility(View.GONE);
				}
				if (tapcounter == 3) {

					HontapT3_01_01_aRel.setVisibility(View.GONE);
				}
				if (tapcounter == 4) {

					OHontapT3_01_01_aRel.setVisibility(View.GONE);
				}
				if (tapcounter == 5) {

					COOHontapT3_01_01_aRel.setVisibility(View.GONE);
				}
				// Each test means counterCH2 >= n, so with counterCH2 3 pieces 1 to 3 are hidden;
				// INVISIBLE keeps their space in the layout.
				if (prevClick[2] == 2) {
					if (counterCH2 == 1 || counterCH2 > 1) {
						CH2ontap1T3_01_01_aRel.setVisibility(View.INVISIBLE);
					}
					if (counterCH2 == 2 || counterCH2 > 2) {
						CH2ontap2T3_01_01_aRel.setVisibility(View.INVISIBLE);
					}
					if (counterCH2 == 3 || counterCH2 > 3) {
						CH2ontap3T3_01_01_aRel.setVisibility(View.INVISIBLE);
					}
					if (counterCH2 == 4 || counterCH2 > 4) {
						CH2ontap4T3_01_01_aRel.setVisibility(View.INVISIBLE);
					}
					if (counterCH2 == 5 || counterCH2 > 5) {
						CH2ontap5T3_01_01_aRel.setVisibility(View.INVISIBLE);
					}
					if (counterCH2 == 6 || counterCH2 > 6) {
						CH2ontap6T3_01_01_aRel.setVisibility(View.INVISIBLE);
					}
					if (counterCH2 == 7 || counterCH2 > 7) {
						CH2ontap7T3_01_01_aRel.setVisibility(View.INVISIBLE);
					}
					if (counterCH2 == 8 || counterCH2 > 8) {
						CH2ontap8T3_01_01_aRel.setVisibility(View.INVISIBLE);
					}
					if (counterCH2 == 9 || counterCH2 > 9) {
						CH2ontap9T3_01_01_aRel.setVisibility(View.INVISIBLE);
					}

				}

				// Clearing these returns the screen to its start state, so the next CH2 tap shows
				// piece 1 again; prevClick is left unchanged.
				complete = false;
				tapcounter = 0;

				relNewmoleculeT3_01_01_a.setVisibility(View.GONE);

				tappopUpT3_01_01_aImgVw.setVisibility(View.GONE);
				counterCH3 = 0;
				counterCH2 = 0;
				counterOH = 0;
				counterH = 0;
				counterCOOH = 0;

			}
		});
	}

	/**
	 * Fades the view's alpha from y1 to y2. visi 1 or 10 makes the view
	 * visible first, 2 hides it at the end, 10 then enables the pop-up tap.
	 */
	public void runAnimationFade(final View v, float y1, float y2, final int i,
			final int b, final int visi) {

		// Modes 1 and 10 start from alpha 0 and make the view visible, so a hidden view can fade
		// in; other modes animate the view in its current visibility.
		if (visi == 1 || visi == 10) {
			v.setVisibility(android.view.ViewGroup.VISIBLE);
			v.setAlpha(0);
		}

		// i is the duration and b the start delay, both in milliseconds; for example, the pop-up
		// tint fades in over 400 ms after a 100 ms delay.
		AnimatorSet animSet = new AnimatorSet();
		ObjectAnimator fade = ObjectAnimator.ofFloat(v, "alpha", y1, y2);
		animSet.play(fade);

		animSet.setDuration(i);
		animSet.setStartDelay(b);

		animSet.start();

		animSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationCancel(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				if (visi == 2) {
					v.setVisibility(android.view.ViewGroup.GONE);
				}
				// Mode 10 arms the pop-up icon only after its fade-in ends.
				if (visi == 10) {
					tapPopUpBtnClick();
				}
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationStart(Animator arg0) {
			}
		});

	}

	/**
	 * @param Tc
	 *            ,calccompoundT3_01_01_aTxtVw
	 * @param Tcf
	 *            ,calcformulaT3_01_01_aTxtVw
	 * @param B
	 *            ,bondsT3_01_01_aTxtVw
	 */
	public void setDataOftable(String Tc, String Tcf, String B) {

		// Only the formula goes through Html.fromHtml, so its sub and small tags become
		// subscripts; the name and bonds text are set as plain strings.
		String calcp;
		calccompoundT3_01_01_aTxtVw.setText(Tc);
		calcp = (Tcf);
		calcformulaT3_01_01_aTxtVw.setText(Html.fromHtml(calcp));
		bondsT3_01_01_aTxtVw.setText(B);
	}

	/**
	 * Disables all five tabs, so no further tap changes the finished molecule until the
	 * new-molecule tap calls setEnabledTabs.
	 */
	public void setDisbledTabs() {
		relrightCH3T3_01_01_aRel.setEnabled(false);
		relrightCOOHT3_01_01_aRel.setEnabled(false);
		relrightCH2T3_01_01_aRel.setEnabled(false);
		relrightHT3_01_01_aRel.setEnabled(false);
		relrightOHT3_01_01_aRel.setEnabled(false);
	}

	/**
	 * Re-enables all five tabs, including the three that the ninth CH2 tap disabled.
	 */
	public void setEnabledTabs() {
		relrightCH3T3_01_01_aRel.setEnabled(true);
		relrightCOOHT3_01_01_aRel.setEnabled(true);
		relrightCH2T3_01_01_aRel.setEnabled(true);
		relrightHT3_01_01_aRel.setEnabled(true);
		relrightOHT3_01_01_aRel.setEnabled(true);
	}

	/**
	 * Installs the pop-up icon's tap handler. It grows the pop-up from its centre, fades the tint
	 * in over 400 ms after 100 ms, and attaches the cross handler that closes both.
	 */
	public void tapPopUpBtnClick() {
		tappopUpT3_01_01_aImgVw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(android.view.View v) {

				// Mode 1 leaves the pop-up visible at full size after the zoom.
				ZoomInOutAnimation(relpopupt3_01_01_a, 200, 0f, 1.0f, 0f,
						1.0f, 1);

				runAnimationFade(tintRelT3_01_01_a, 0, 1.0f, 400, 100, 1);

				// The cross handler is attached again on every open, each time replacing the
				// previous one.
				cross1ImgVwt3_01_01_a
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(android.view.View v) {
								popUpClick();

							}

						});
			}
		});
	}

}

/*
 * Runs an interactive screen where the learner picks a carbon count (1 to 5) and an even hydrogen
 * count (2 to 12) from two spinners and sees whether they form a straight-chain hydrocarbon. Each
 * user pick runs a listener that checks the pair against a fixed table: for n carbons, 2n+2, 2n or
 * 2n−2 hydrogens are accepted, except that one carbon accepts only 4. An accepted pair fades in a
 * Go button, and any other pair shows a "no chain" message. Clicking Go locks the spinners, fills
 * the result table and images through setViewResource, and chains to a new-molecule button that
 * resets everything. The listeners, buttons and fades share carbonNum, hydrogenNum and the
 * userSelect, firstclick and NewMoleculeBtn flags.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t03.sc26;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Objects;

import app.util2.MediaHelper;

/**
 * Custom screen view that builds its own layout tree in the constructor; the listeners and click
 * handlers below reach its widgets through these public fields.
 */
public class CustomViewT3_01_02_anew extends MSView {

	public RelativeLayout rootContainer;
	public LayoutInflater inflator;

	public RelativeLayout reltintt3_01_02_a, relGoRel, relnewmoleculeT3_01_02_a,
			reltableT3_01_02_a, relpopupRelT3_01_02_a;
	public ImageView tappopUpT3_01_02_aImgVw, centerimginpopupT3_01_02_aImgVw,
			compoundT3_01_02_aImgVw;
	public TextView calCFT3_01_02_aTxtVw, calcyesT3_01_02_aTxtVw, tvnoTxtVw,
			UnsaturatedT3_01_02_aTxtVw, tvtapT3_01_02_a, tvtapnewT3_01_02_a,
			tvtapnameT3_01_02_a, greyback2TxtVw;
	public Spinner carbonDrpDwn, hydrogenDrpDwn;

	/**
	 * Counts read by the Go click when it fills in the result. Both listeners re-parse them from
	 * the spinners on each accepted selection, and the new-molecule reset sets them back to 0.
	 */
	public int carbonNum = 0, hydrogenNum = 0;
	public int counter = 0;
	/**
	 * carbon and hydrogen record that each spinner has had a user pick since the last reset.
	 * NewMoleculeBtn is raised by the new-molecule click so the next pick can hide the "tap" hint
	 * it shows. firstclick makes the first touch on either spinner fade out the opening hint once.
	 * noTxtVis decides whether activateGoClick fades out the message view.
	 */
	public boolean val, carbon, hydrogen, noTxtVis, NewMoleculeBtn, taptext,
			firstclick;
	public String text1 = "Select the number of carbon and hydrogen atoms and see\n"
			+ "which hydrocarbon is formed.";
	/**
	 * Message shown in tvnoTxtVw whenever the chosen pair has no straight-chain match.
	 */
	public String text2 = "No straight chain hydrocarbon formed.\n "
			+ "Try another combination.";
	/**
	 * One listener object per spinner serves as both its touch listener and its item-selected
	 * listener, so a touch can arm the selection handling that follows.
	 */
	public SpinnerCarbonListener carbonListener = new SpinnerCarbonListener();
	public SpinnerHydrogenListener hydrogenListener = new SpinnerHydrogenListener();

	/**
	 * Spinners also report selections they did not get from the user, such as the first layout and
	 * setSelection calls. The item handlers act only when this flag is true, and only the onTouch
	 * handlers set it.
	 */
	public boolean userSelect = false;
	public boolean userSelect1 = false;

	/**
	 * Inflates the screen layout into this view, looks up every widget, fills both spinners,
	 * starts the narration audio and registers cleanup for when the screen is destroyed.
	 */
	public CustomViewT3_01_02_anew(Context context) {

		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g10_s02_l04_t3_01_02_afinal, null);
		addView(rootContainer);

		reltintt3_01_02_a = (RelativeLayout) rootContainer
				.findViewById(R.id.reltintt3_01_02_a);
		relGoRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relGoT3_01_02_a);
		relpopupRelT3_01_02_a = (RelativeLayout) rootContainer
				.findViewById(R.id.relpopupt3_01_02_a);
		tappopUpT3_01_02_aImgVw = (ImageView) rootContainer
				.findViewById(R.id.ivtappopUpT3_01_02_a);
		centerimginpopupT3_01_02_aImgVw = (ImageView) rootContainer
				.findViewById(R.id.ivcenterimageinpopupt3_01_02_a);
		compoundT3_01_02_aImgVw = (ImageView) rootContainer
				.findViewById(R.id.ivimagecompoundT3_01_02_a);
		calCFT3_01_02_aTxtVw = (TextView) rootContainer
				.findViewById(R.id.tvcalCFT3_01_02_a);
		calcyesT3_01_02_aTxtVw = (TextView) rootContainer
				.findViewById(R.id.tvcalcyesT3_01_02_a);
		tvnoTxtVw = (TextView) rootContainer
				.findViewById(R.id.tvnoT3_01_02_a);
		UnsaturatedT3_01_02_aTxtVw = (TextView) rootContainer
				.findViewById(R.id.tvUnsaturatedT3_01_02_a);
		tvtapT3_01_02_a = (TextView) rootContainer
				.findViewById(R.id.tvtapT3_01_02_a);
		tvtapnewT3_01_02_a = (TextView) rootContainer
				.findViewById(R.id.tvtap2T3_01_02_a);
		greyback2TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvgreyback2);// greyback
		// text view
		reltableT3_01_02_a = (RelativeLayout) rootContainer
				.findViewById(R.id.reltableT3_01_02_a);
		relnewmoleculeT3_01_02_a = (RelativeLayout) rootContainer
				.findViewById(R.id.relnewmoleculeT3_01_02_a);
		tvtapnameT3_01_02_a = (TextView) rootContainer
				.findViewById(R.id.tvtapnameT3_01_02_a);

		// Carbon choices; position 0 is "1".
		String saArrayCarbon[] = { "1", "2", "3", "4", "5" };
		carbonDrpDwn = (Spinner) rootContainer
				.findViewById(R.id.spinnercarbon);
		hydrogenDrpDwn = (Spinner) rootContainer
				.findViewById(R.id.spinnerhydrogen);
		// Hydrogen choices, all even; position 0 is "2". The handlers compare these exact strings,
		// so changing an entry means changing the matching equals checks.
		String saArrayHydrogen[] = { "2", "4", "6", "8", "10", "12" };
		ArrayAdapter<String> carbonAdapter = new ArrayAdapter<String>(context,
				R.layout.cbse_g10_s02_l04_t3_01_02_a_txtvw, saArrayCarbon);
		ArrayAdapter<String> hydrogenAdapter = new ArrayAdapter<String>(
				context, R.layout.cbse_g10_s02_l04_t3_01_02_a_txtvw,
				saArrayHydrogen);
		carbonDrpDwn.setAdapter(carbonAdapter);
		hydrogenDrpDwn.setAdapter(hydrogenAdapter);

		// Touch listeners go on before the item listeners so a user's touch sets userSelect before
		// the selection change it causes is reported.
		carbonDrpDwn.setOnTouchListener(carbonListener);
		hydrogenDrpDwn.setOnTouchListener(hydrogenListener);

		carbonDrpDwn.setOnItemSelectedListener(carbonListener);
		hydrogenDrpDwn.setOnItemSelectedListener(hydrogenListener);
		// Plays the narration clip and releases that player once playback completes.
		MediaHelper.playMusic("cbse_g10_s02_l04_t3_01_02_a",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});

		relGoRel.isShown();
		// When the screen is torn down, disposes this view's resources and releases the shared
		// main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();

		// Seeds the counts from the default selections, the first entries, so carbonNum starts at
		// 1 and hydrogenNum at 2.
		hydrogenNum = Integer.parseInt(hydrogenDrpDwn.getSelectedItem()
				.toString());
		carbonNum = Integer.parseInt(carbonDrpDwn.getSelectedItem().toString());
	}

	/**
	 * Handles carbon picks. It resets the hydrogen spinner, then decides between showing Go and
	 * showing the no-chain message.
	 */
	public class SpinnerCarbonListener implements AdapterView.OnItemSelectedListener,
			View.OnTouchListener {

		/**
		 * Ignored unless userSelect is set, so the selection reported on first layout and by the
		 * reset's setSelection calls does nothing.
		 */
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			int hydro = Integer.parseInt(hydrogenDrpDwn.getSelectedItem()
					.toString());
			int carbon = Integer.parseInt(carbonDrpDwn.getSelectedItem()
					.toString());
			if (userSelect) {
				String selectedItem = carbonDrpDwn.getSelectedItem().toString();

				carbonNum = Integer.parseInt(selectedItem.toString());
				hydrogenNum = Integer.parseInt(hydrogenDrpDwn.getSelectedItem()
						.toString());
				// The first pick after a new-molecule reset hides the "tap for a new molecule"
				// hint.
				if (NewMoleculeBtn) {
					NewMoleculeBtn = false;
					tvtapnewT3_01_02_a.setVisibility(View.INVISIBLE);
				}

				// A new carbon count always starts from the first hydrogen entry, "2", and hides
				// Go. The checks below then read that reset value. For example, choosing 3 carbons
				// meets hydrogen "2" in the no-chain branch, while choosing 2 carbons gives C2H2
				// and enables Go. The reset can also be reported to the hydrogen listener, which
				// runs its own checks because userSelect is still true.
				hydrogenDrpDwn.setSelection(0);
				relGoRel.setVisibility(RelativeLayout.GONE);


				String carbon11 = Objects.toString(carbonDrpDwn.getSelectedItem());
				String Hyd11 = Objects.toString(hydrogenDrpDwn.getSelectedItem());

				// Qualified with the outer class because the local int named carbon above hides
				// the boolean field.
				CustomViewT3_01_02_anew.this.carbon = true;
				// Special case for the pair 2 carbons and 2 hydrogens: it re-reads both counts
				// before enabling Go.
				if (carbonDrpDwn.getSelectedItem().equals("2")
						&& hydrogenDrpDwn.getSelectedItem().equals("2")) {
					carbonNum = Integer.parseInt(carbonDrpDwn.getSelectedItem()
							.toString());
					hydrogenNum = Integer.parseInt(hydrogenDrpDwn
							.getSelectedItem().toString());
					activateGoClick();
				}

				// For 5 carbons, 8, 10 or 12 hydrogens (2n−2, 2n, 2n+2) are accepted; the
				// remaining entries get the no-chain message. The blocks for 4, 3 and 2 carbons
				// follow the same rule shifted by n.
				if (carbonDrpDwn.getSelectedItem().equals("5")) {
					if (hydrogenDrpDwn.getSelectedItem().equals("12")
							|| hydrogenDrpDwn.getSelectedItem().equals("10")
							|| hydrogenDrpDwn.getSelectedItem().equals("8")) {
						activateGoClick();
					}
					if (hydrogenDrpDwn.getSelectedItem().equals("2")
							|| hydrogenDrpDwn.getSelectedItem().equals("4")
							|| hydrogenDrpDwn.getSelectedItem().equals("6")) {
						relGoRel.setVisibility(RelativeLayout.GONE);
						tvnoTxtVw.setText(text2);
					}

				}
				if (carbonDrpDwn.getSelectedItem().equals("4")) {

					if (hydrogenDrpDwn.getSelectedItem().equals("10")
							|| hydrogenDrpDwn.getSelectedItem().equals("8")
							|| hydrogenDrpDwn.getSelectedItem().equals("6")) {
						activateGoClick();
					}
					if (hydrogenDrpDwn.getSelectedItem().equals("2")
							|| hydrogenDrpDwn.getSelectedItem().equals("4")
							|| hydrogenDrpDwn.getSelectedItem().equals("12")) {
						relGoRel.setVisibility(RelativeLayout.GONE);
						tvnoTxtVw.setText(text2);
					}

				}
				if (carbonDrpDwn.getSelectedItem().equals("3")) {

					if (hydrogenDrpDwn.getSelectedItem().equals("4")
							|| hydrogenDrpDwn.getSelectedItem().equals("6")
							|| hydrogenDrpDwn.getSelectedItem().equals("8")) {

						String carbon12 = Objects.toString(carbonDrpDwn
								.getSelectedItem());
						String Hyd12 = Objects.toString(hydrogenDrpDwn
								.getSelectedItem());

						activateGoClick();
					}

					if (hydrogenDrpDwn.getSelectedItem().equals("2")
							|| hydrogenDrpDwn.getSelectedItem().equals("10")
							|| hydrogenDrpDwn.getSelectedItem().equals("12")) {
						relGoRel.setVisibility(RelativeLayout.GONE);
						tvnoTxtVw.setText(text2);
					}

				}
				if (carbonDrpDwn.getSelectedItem().equals("2")) {

					if (hydrogenDrpDwn.getSelectedItem().equals("2")
							|| hydrogenDrpDwn.getSelectedItem().equals("4")
							|| hydrogenDrpDwn.getSelectedItem().equals("6")) {

						String carbon13 = Objects.toString(carbonDrpDwn
								.getSelectedItem());

						String Hyd13 = Objects.toString(hydrogenDrpDwn
								.getSelectedItem());
						carbonNum = Integer.parseInt(selectedItem);
						hydrogenNum = Integer.parseInt(hydrogenDrpDwn
								.getSelectedItem().toString());
						activateGoClick();
					}

					if (hydrogenDrpDwn.getSelectedItem().equals("8")
							|| hydrogenDrpDwn.getSelectedItem().equals("10")
							|| hydrogenDrpDwn.getSelectedItem().equals("12")) {

						relGoRel.setVisibility(RelativeLayout.GONE);
						tvnoTxtVw.setText(text2);
					}

				}
				// One carbon matches only 4 hydrogens, since 2n and 2n−2 would give 2 and 0.
				if (carbonDrpDwn.getSelectedItem().equals("1")) {
					if (hydrogenDrpDwn.getSelectedItem().equals("4")) {

						activateGoClick();
					}
					if (hydrogenDrpDwn.getSelectedItem().equals("2")
							|| hydrogenDrpDwn.getSelectedItem().equals("6")
							|| hydrogenDrpDwn.getSelectedItem().equals("8")
							|| hydrogenDrpDwn.getSelectedItem().equals("10")
							|| hydrogenDrpDwn.getSelectedItem().equals("12")) {
						relGoRel.setVisibility(RelativeLayout.GONE);
						tvnoTxtVw.setText(text2);
					}
				}
				// Runs after the branches so the message fades in only when no branch left Go on
				// screen.
				checkVisibiliyOftext();

			}

		}

		public void onNothingSelected(AdapterView<?> parent) {

		}

		/**
		 * A touch does not select anything. It arms userSelect so the selection that follows is
		 * handled, and on the very first touch it fades the opening hint out over 500 ms after a
		 * 500 ms delay, removing it at the end (mode 2).
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			userSelect = true;
			if (!firstclick) {
				runAnimationFade(tvtapT3_01_02_a, 1, 0, 500, 500, 2);
				firstclick = true;


				int hydro = Integer.parseInt(hydrogenDrpDwn.getSelectedItem()
						.toString());
				int carbon = Integer.parseInt(carbonDrpDwn.getSelectedItem()
						.toString());
			}
			// Returning false lets the spinner still receive the touch and open its dropdown.
			return false;

		}

	}

	/**
	 * Handles hydrogen picks. Unlike the carbon listener it does not reset the other spinner, so
	 * it judges the pair exactly as chosen.
	 */
	public class SpinnerHydrogenListener implements AdapterView.OnItemSelectedListener,
			View.OnTouchListener {

		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			int hydro = Integer.parseInt(hydrogenDrpDwn.getSelectedItem()
					.toString());
			int carbon = Integer.parseInt(carbonDrpDwn.getSelectedItem()
					.toString());
			// Same guard as in the carbon listener: only user-initiated selections are evaluated.
			if (userSelect) {
				
				if (NewMoleculeBtn) {
					NewMoleculeBtn = false;
					tvtapnewT3_01_02_a.setVisibility(View.INVISIBLE);
				}

				String selectedItem = hydrogenDrpDwn.getSelectedItem()
						.toString();

				int selectedNum = Integer.parseInt(selectedItem.toString());
				hydrogenNum = Integer.parseInt(selectedItem);
				carbonNum = Integer.parseInt(carbonDrpDwn.getSelectedItem()
						.toString());

				// Marks a user hydrogen pick since the last reset.
				hydrogen = true;
				// The 2/2 pair enables Go after re-reading both counts.
				if (hydrogenDrpDwn.getSelectedItem().equals("2")
						&& carbonDrpDwn.getSelectedItem().equals("2")) {
					carbonNum = Integer.parseInt(carbonDrpDwn.getSelectedItem()
							.toString());
					hydrogenNum = Integer.parseInt(hydrogenDrpDwn
							.getSelectedItem().toString());

					activateGoClick();

				}
				// Each block fixes the hydrogen count and lists the carbon counts that match it.
				// For example, 8 hydrogens accepts 3 (2n+2), 4 (2n) or 5 (2n−2) carbons, so 4
				// carbons and 8 hydrogens enables Go and the Go click later shows "Butene". Every
				// other carbon count hides Go and sets text2.
				if (hydrogenDrpDwn.getSelectedItem().equals("12")) {

					if (carbonDrpDwn.getSelectedItem().equals("5")) {
						activateGoClick();
					} else {
						relGoRel.setVisibility(RelativeLayout.GONE);
						tvnoTxtVw.setText(text2);

					}

				}
				if (hydrogenDrpDwn.getSelectedItem().equals("10")) {
					if (carbonDrpDwn.getSelectedItem().equals("5")
							|| carbonDrpDwn.getSelectedItem().equals("4")) {
						activateGoClick();
					} else {
						relGoRel.setVisibility(RelativeLayout.GONE);
						tvnoTxtVw.setText(text2);
					}
				}
				if (hydrogenDrpDwn.getSelectedItem().equals("8")) {
					if (carbonDrpDwn.getSelectedItem().equals("5")
							|| carbonDrpDwn.getSelectedItem().equals("4")
							|| carbonDrpDwn.getSelectedItem().equals("3")) {
						activateGoClick();
					} else {
						relGoRel.setVisibility(RelativeLayout.GONE);
						tvnoTxtVw.setText(text2);
					}

				}
				if (hydrogenDrpDwn.getSelectedItem().equals("6")) {
					if (carbonDrpDwn.getSelectedItem().equals("3")
							|| carbonDrpDwn.getSelectedItem().equals("2")
							|| carbonDrpDwn.getSelectedItem().equals("4")) {
						activateGoClick();
					} else {
						relGoRel.setVisibility(RelativeLayout.GONE);
						tvnoTxtVw.setText(text2);
					}

				}
				if (hydrogenDrpDwn.getSelectedItem().equals("4")) {
					if (carbonDrpDwn.getSelectedItem().equals("2")
							|| carbonDrpDwn.getSelectedItem().equals("1")
							|| carbonDrpDwn.getSelectedItem().equals("3")) {
						activateGoClick();
					} else {
						relGoRel.setVisibility(RelativeLayout.GONE);
						tvnoTxtVw.setText(text2);
					}

				}

				// With 2 hydrogens only 2 carbons match (ethyne); every other count is rejected.
				if (hydrogenDrpDwn.getSelectedItem().equals("2")) {

					if (carbonDrpDwn.getSelectedItem().equals("2")) {

						String carbon13 = Objects.toString(carbonDrpDwn
								.getSelectedItem());

						String Hyd13 = Objects.toString(hydrogenDrpDwn
								.getSelectedItem());

						hydrogenNum = Integer.parseInt(hydrogenDrpDwn
								.getSelectedItem().toString());
						carbonNum = Integer.parseInt(carbonDrpDwn
								.getSelectedItem().toString());

						activateGoClick();

					} else {

						relGoRel.setVisibility(RelativeLayout.GONE);
						tvnoTxtVw.setText(text2);
					}

				}
				// Checks 2 hydrogens again with each non-matching carbon count listed and applies
				// the same rejection.
				if (hydrogenDrpDwn.getSelectedItem().equals("2")) {

					if (carbonDrpDwn.getSelectedItem().equals("1")
							|| carbonDrpDwn.getSelectedItem().equals("3")
							|| carbonDrpDwn.getSelectedItem().equals("4")
							|| carbonDrpDwn.getSelectedItem().equals("5")) {

						relGoRel.setVisibility(RelativeLayout.GONE);
						tvnoTxtVw.setText(text2);
					}

				}

				// For 4 hydrogens with 4 or 5 carbons this block only hides Go;
				// checkVisibiliyOftext below still sets and shows text2.
				if (hydrogenDrpDwn.getSelectedItem().equals("4")) {

					if (carbonDrpDwn.getSelectedItem().equals("4")
							|| carbonDrpDwn.getSelectedItem().equals("5")) {

						relGoRel.setVisibility(RelativeLayout.GONE);

					}

				}
				if (hydrogenDrpDwn.getSelectedItem().equals("6")) {

					if (carbonDrpDwn.getSelectedItem().equals("1")
							|| carbonDrpDwn.getSelectedItem().equals("5")) {

						relGoRel.setVisibility(RelativeLayout.GONE);
						tvnoTxtVw.setText(text2);
					}

				}
				if (hydrogenDrpDwn.getSelectedItem().equals("8")) {
					if (carbonDrpDwn.getSelectedItem().equals("1")
							|| carbonDrpDwn.getSelectedItem().equals("2")) {

						relGoRel.setVisibility(RelativeLayout.GONE);
						tvnoTxtVw.setText(text2);
					}
				}
				if (hydrogenDrpDwn.getSelectedItem().equals("10")) {
					if (carbonDrpDwn.getSelectedItem().equals("1")
							|| carbonDrpDwn.getSelectedItem().equals("2")
							|| carbonDrpDwn.getSelectedItem().equals("3")) {

						relGoRel.setVisibility(RelativeLayout.GONE);
						tvnoTxtVw.setText(text2);
					}
				}
				if (hydrogenDrpDwn.getSelectedItem().equals("12")) {

					if (carbonDrpDwn.getSelectedItem().equals("1")
							|| carbonDrpDwn.getSelectedItem().equals("2")
							|| carbonDrpDwn.getSelectedItem().equals("3")
							|| carbonDrpDwn.getSelectedItem().equals("4")) {

						relGoRel.setVisibility(RelativeLayout.GONE);
						tvnoTxtVw.setText(text2);
					}
				}
				boolean carbonSelected = CustomViewT3_01_02_anew.this.carbon;
				// Shows the message when the checks above left Go hidden.
				checkVisibiliyOftext();

			}

		}

		public void onNothingSelected(AdapterView<?> parent) {

		}

		/**
		 * Same touch handling as the carbon spinner; firstclick is shared, so whichever spinner is
		 * touched first fades out the opening hint.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			userSelect = true;
			if (!firstclick) {
				runAnimationFade(tvtapT3_01_02_a, 1, 0, 500, 500, 2);
				firstclick = true;
				int hydro = Integer.parseInt(hydrogenDrpDwn.getSelectedItem()
						.toString());
				int carbon = Integer.parseInt(carbonDrpDwn.getSelectedItem()
						.toString());
			}
			return false;

		}
	}

	/**
	 * Enables the Go button for an accepted pair and installs its one-shot click handler.
	 */
	private void activateGoClick() {
		// Mode 1 makes Go VISIBLE at alpha 0 right away, so relGoRel.isShown() is already true
		// when checkVisibiliyOftext runs, even though the fade-in only starts after 500 ms.
		runAnimationFade(relGoRel, 0, 1, 500, 500, 1);
		// Fades out any no-chain message left from an earlier bad pair and removes it at the end
		// (mode 2).
		if (!noTxtVis) {
			runAnimationFade(tvnoTxtVw, 1, 0, 500, 500, 2);
		}
		// A new handler replaces any earlier one, so repeated accepted picks leave only one
		// handler on Go.
		relGoRel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.print("carbonNum" + carbonNum);
				System.out.print("hydrogenNum" + hydrogenNum);

				// Spinners stay locked until the new-molecule click unlocks them, so the counts
				// used below cannot change while the result is shown.
				carbonDrpDwn.setEnabled(false);
				hydrogenDrpDwn.setEnabled(false);

				// Fills names, formula, labels and images from the stored counts. A pair outside
				// setViewResource's table leaves the earlier content in place.
				setViewResource(carbonNum, hydrogenNum);
				runAnimationFade(tvtapnameT3_01_02_a, 0, 1, 500, 200, 1);
				runAnimationFade(greyback2TxtVw, 0, 1, 100, 200, 1);
				runAnimationFade(reltableT3_01_02_a, 0, 1, 500, 500, 1);
				runAnimationFade(compoundT3_01_02_aImgVw, 0, 1, 500, 500, 1);
				runAnimationFade(tappopUpT3_01_02_aImgVw, 0, 1, 500, 500, 1);
				// Makes the pop-up trigger clickable now that the result images exist.
				activatepopUpBtn();
				// Removes the handler and hides Go so the result is built only once per selection.
				relGoRel.setOnClickListener(null);
				relGoRel.setVisibility(RelativeLayout.GONE);

				// Mode 10 calls activateNewMoleculeBtn when this fade ends, so the reset button is
				// wired only after it has appeared.
				runAnimationFade(relnewmoleculeT3_01_02_a, 0, 1, 100, 200, 10);

			}

		});

	}

	/**
	 * Runs from the end of the Go fade (mode 10). It fades the new-molecule button in again from
	 * alpha 0 and installs the reset click handler.
	 */
	private void activateNewMoleculeBtn() {
		runAnimationFade(relnewmoleculeT3_01_02_a, 0, 1, 500, 500, 1);

		// Reset handler. It returns the screen to its state before any pick and removes itself, so
		// a second click does nothing until Go wires it again.
		relnewmoleculeT3_01_02_a.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Tells the next pick in either listener to hide the hint shown below.
				NewMoleculeBtn = true;
				// These setSelection calls may be reported to the item listeners. They are ignored
				// because userSelect is cleared at the end of this handler, and no touch can
				// happen in between.
				carbonDrpDwn.setSelection(0);

				hydrogenDrpDwn.setSelection(0);
				runAnimationFade(tvtapnameT3_01_02_a, 1, 0, 200, 500, 2);
				runAnimationFade(reltableT3_01_02_a, 1, 0, 200, 500, 2);
				runAnimationFade(compoundT3_01_02_aImgVw, 1, 0, 200, 500, 2);
				runAnimationFade(tappopUpT3_01_02_aImgVw, 1, 0, 200, 500, 2);
				runAnimationFade(relnewmoleculeT3_01_02_a, 1, 0, 200, 500, 2);
				runAnimationFade(greyback2TxtVw, 1, 0, 100, 200, 2);
				// Clears the texts, so a later fade-in shows nothing stale.
				tvnoTxtVw.setText("");
				tvtapT3_01_02_a.setText("");
				tvtapnameT3_01_02_a.setText("");
				// Undoes the lock applied by the Go click.
				carbonDrpDwn.setEnabled(true);
				hydrogenDrpDwn.setEnabled(true);
				// Removes this handler so repeated clicks cannot run the reset twice.
				relnewmoleculeT3_01_02_a.setOnClickListener(null);
				// Shows the "tap for a new molecule" hint; the next user pick hides it through
				// NewMoleculeBtn.
				runAnimationFade(tvtapnewT3_01_02_a, 0, 1, 200, 600, 1);
				tvnoTxtVw.setVisibility(View.GONE);

				relGoRel.setVisibility(RelativeLayout.GONE);
				carbon = false;
				hydrogen = false;
				// Zeroes the counts; they are set again by the next accepted selection before Go
				// can be clicked.
				carbonNum = 0;
				hydrogenNum = 0;
				val = false;

				// Requires a fresh touch before selection events are handled again.
				userSelect = false;
				userSelect1 = false;

			}

		});

	}

	/**
	 * Shows the pop-up trigger image and wires it to open the enlarged image pop-up.
	 */
	private void activatepopUpBtn() {
		tappopUpT3_01_02_aImgVw.setVisibility(View.VISIBLE);
		// Opening shows the tint, grows the pop-up from scale 0 to 1 around its centre, and arms
		// the close handler.
		tappopUpT3_01_02_aImgVw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reltintt3_01_02_a.setVisibility(View.VISIBLE);
				ZoomInOutAnimation(relpopupRelT3_01_02_a, 200, 0, 1, 0, 1, 1);
				activatePopUpClose();
				// The new-molecule button is disabled while the pop-up is open, so a reset cannot
				// run underneath it; the close handler enables it again.
				relnewmoleculeT3_01_02_a.setEnabled(false);
			}

		});
	}

	/**
	 * Sets a click handler on the pop-up itself, so tapping anywhere on it closes it.
	 */
	private void activatePopUpClose() {
		relpopupRelT3_01_02_a.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the tint right away, before the shrink animation plays.
				reltintt3_01_02_a.setVisibility(View.GONE);
				relnewmoleculeT3_01_02_a.setEnabled(true);
				// Shrinks from scale 1 to 0; mode 2 makes the pop-up GONE when the animation ends.
				ZoomInOutAnimation(relpopupRelT3_01_02_a, 200, 1, 0, 1, 0, 2);

			}

		});

	}

	/**
	 * Shows the no-chain message whenever Go is not on screen after a selection has been
	 * evaluated.
	 */
	private void checkVisibiliyOftext() {
		// isShown also checks the ancestors' visibility, so Go only counts as present when it and
		// its whole parent chain are visible.
		if (!(relGoRel.isShown())) {
			tvnoTxtVw.setText(text2);

			runAnimationFade(tvnoTxtVw, 0, 1, 200, 500, 1);
		}
	}

	/**
	 * Fills the result widgets for one carbon/hydrogen pair: popup image, compound image, name,
	 * HTML formula, the Yes/No label and the saturation label. It then sizes both images from
	 * their bitmaps. A pair not listed, such as 1 carbon with 2 hydrogens, changes nothing.
	 */
	private void setViewResource(int carbonnum, int hydrgennum) {
		switch (carbonnum) {
		case 1:

			if (hydrgennum == 4) {
				// Each compound uses two assets: the name with a trailing "1" for the pop-up's
				// centre image and the plain name for the compound image.
				centerimginpopupT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("methane1"));
				tvtapnameT3_01_02_a.setText("Methane");
				compoundT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("methane"));
				// Html.fromHtml turns the sub/small tags into a smaller subscript span, so the
				// view shows CH followed by a subscript 4.
				Spanned calc = Html.fromHtml("CH<sub><small>4</small></sub>");
				calCFT3_01_02_aTxtVw.setText(calc);

				// The Yes/No and Saturated/Unsaturated pair follows the formula: 2n+2 hydrogens
				// (here CH4) give No and Saturated, while 2n and 2n−2 give Yes and Unsaturated.
				calcyesT3_01_02_aTxtVw.setText("No");
				UnsaturatedT3_01_02_aTxtVw.setText("Saturated");

				int compoundWidth = compoundT3_01_02_aImgVw.getMeasuredWidth();
				int compoundHeight = compoundT3_01_02_aImgVw
						.getMeasuredHeight();
				// p holds the pop-up image's pixel width and height and q the compound image's.
				// Both bitmaps are loaded again only to read their size.
				int p[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("methane1"));
				int q[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("methane"));

				int centerWidth = p[0];
				int centerHeight = p[1];

				int popUpWidth = q[0];
				int popUpHeight = q[1];

				// Uses the bitmaps' own dimensions for the views, passed through the resolution
				// helper in setLayoutparams.
				setLayoutparams(centerWidth, centerHeight, popUpWidth,
						popUpHeight);
			}
			break;
		case 2:

			if (hydrgennum == 2) {
				centerimginpopupT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("ethyne1"));
				compoundT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("ethyne"));

				tvtapnameT3_01_02_a.setText("Ethyne");
				Spanned calc = Html.fromHtml("C<sub><small>2</small></sub>H<sub><small>2</small></sub>");
				calCFT3_01_02_aTxtVw.setText(calc);
				calcyesT3_01_02_aTxtVw.setText("Yes");
				UnsaturatedT3_01_02_aTxtVw.setText("Unsaturated");

				int compoundWidth = compoundT3_01_02_aImgVw.getMeasuredWidth();
				int compoundHeight = compoundT3_01_02_aImgVw
						.getMeasuredHeight();
				int p[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("ethyne1"));
				int q[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("ethyne"));

				int centerWidth = p[0];
				int centerHeight = p[1];

				int popUpWidth = q[0];
				int popUpHeight = q[1];

				setLayoutparams(centerWidth, centerHeight, popUpWidth,
						popUpHeight);

			}
			if (hydrgennum == 4) {
				centerimginpopupT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("ethene1"));
				compoundT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("ethene"));

				tvtapnameT3_01_02_a.setText("Ethene");
				Spanned calc = Html.fromHtml("C<sub><small>2</small></sub>H<sub><small>4</small></sub>");
				calCFT3_01_02_aTxtVw.setText(calc);
				calcyesT3_01_02_aTxtVw.setText("Yes");
				UnsaturatedT3_01_02_aTxtVw.setText("Unsaturated");

				int compoundWidth = compoundT3_01_02_aImgVw.getMeasuredWidth();
				int compoundHeight = compoundT3_01_02_aImgVw
						.getMeasuredHeight();
				int p[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("ethene1"));
				int q[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("ethene"));

				int centerWidth = p[0];
				int centerHeight = p[1];

				int popUpWidth = q[0];
				int popUpHeight = q[1];

				setLayoutparams(centerWidth, centerHeight, popUpWidth,
						popUpHeight);

			}
			if (hydrgennum == 6) {
				centerimginpopupT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("ethane1"));
				compoundT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("ethane"));

				tvtapnameT3_01_02_a.setText("Ethane");
				Spanned calc = Html.fromHtml("C<sub><small>2</small></sub>H<sub><small>6</small></sub>");
				calCFT3_01_02_aTxtVw.setText(calc);
				calcyesT3_01_02_aTxtVw.setText("No");
				UnsaturatedT3_01_02_aTxtVw.setText("Saturated");

				int compoundWidth = compoundT3_01_02_aImgVw.getMeasuredWidth();
				int compoundHeight = compoundT3_01_02_aImgVw
						.getMeasuredHeight();
				int p[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("ethane1"));
				int q[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("ethane"));

				int centerWidth = p[0];
				int centerHeight = p[1];

				int popUpWidth = q[0];
				int popUpHeight = q[1];

				setLayoutparams(centerWidth, centerHeight, popUpWidth,
						popUpHeight);

			}
			break;
		case 3:

			if (hydrgennum == 4) {
				centerimginpopupT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("propyne1"));
				compoundT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("propyne"));

				tvtapnameT3_01_02_a.setText("Propyne");
				Spanned calc = Html.fromHtml("C<sub><small>3</small></sub>H<sub><small>4</small></sub>");
				calCFT3_01_02_aTxtVw.setText(calc);
				calcyesT3_01_02_aTxtVw.setText("Yes");
				UnsaturatedT3_01_02_aTxtVw.setText("Unsaturated");

				int p[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("propyne"));
				int q[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("propyne"));

				int centerWidth = p[0];
				int centerHeight = p[1];

				int popUpWidth = q[0];
				int popUpHeight = q[1];

				setLayoutparams(centerWidth, centerHeight, popUpWidth,
						popUpHeight);
			}
			if (hydrgennum == 6) {
				centerimginpopupT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("propene1"));
				compoundT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("propene"));

				tvtapnameT3_01_02_a.setText("Propene");
				Spanned calc = Html.fromHtml("C<sub><small>3</small></sub>H<sub><small>6</small></sub>");
				calCFT3_01_02_aTxtVw.setText(calc);
				calcyesT3_01_02_aTxtVw.setText("Yes");
				UnsaturatedT3_01_02_aTxtVw.setText("Unsaturated");

				int compoundWidth = compoundT3_01_02_aImgVw.getMeasuredWidth();
				int compoundHeight = compoundT3_01_02_aImgVw
						.getMeasuredHeight();
				int p[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("propene1"));
				int q[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("propene"));

				int centerWidth = p[0];
				int centerHeight = p[1];

				int popUpWidth = q[0];
				int popUpHeight = q[1];

				setLayoutparams(centerWidth, centerHeight, popUpWidth,
						popUpHeight);

			}
			if (hydrgennum == 8) {
				centerimginpopupT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("propane1"));
				compoundT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("propane"));

				tvtapnameT3_01_02_a.setText("Propane");
				Spanned calc = Html.fromHtml("C<sub><small>3</small></sub>H<sub><small>8</small></sub>");
				calCFT3_01_02_aTxtVw.setText(calc);
				calcyesT3_01_02_aTxtVw.setText("No");
				UnsaturatedT3_01_02_aTxtVw.setText("Saturated");

				int compoundWidth = compoundT3_01_02_aImgVw.getMeasuredWidth();
				int compoundHeight = compoundT3_01_02_aImgVw
						.getMeasuredHeight();
				int p[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("propane1"));
				int q[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("propane"));

				int centerWidth = p[0];
				int centerHeight = p[1];

				int popUpWidth = q[0];
				int popUpHeight = q[1];

				setLayoutparams(centerWidth, centerHeight, popUpWidth,
						popUpHeight);

			}
			break;
		case 4:

			if (hydrgennum == 6) {
				centerimginpopupT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("butyne1"));
				compoundT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("butyne"));

				tvtapnameT3_01_02_a.setText("Butyne");
				Spanned calc = Html.fromHtml("C<sub><small>4</small></sub>H<sub><small>6</small></sub>");
				calCFT3_01_02_aTxtVw.setText(calc);
				calcyesT3_01_02_aTxtVw.setText("Yes");
				UnsaturatedT3_01_02_aTxtVw.setText("Unsaturated");

				int compoundWidth = compoundT3_01_02_aImgVw.getMeasuredWidth();
				int compoundHeight = compoundT3_01_02_aImgVw
						.getMeasuredHeight();
				int p[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("butyne1"));
				int q[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("butyne"));

				int centerWidth = p[0];
				int centerHeight = p[1];

				int popUpWidth = q[0];
				int popUpHeight = q[1];

				setLayoutparams(centerWidth, centerHeight, popUpWidth,
						popUpHeight);

			}
			if (hydrgennum == 8) {
				centerimginpopupT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("butene1"));
				compoundT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("butene"));

				tvtapnameT3_01_02_a.setText("Butene");
				Spanned calc = Html.fromHtml("C<sub><small>4</small></sub>H<sub><small>8</small></sub>");
				calCFT3_01_02_aTxtVw.setText(calc);
				calcyesT3_01_02_aTxtVw.setText("Yes");
				UnsaturatedT3_01_02_aTxtVw.setText("Unsaturated");

				int compoundWidth = compoundT3_01_02_aImgVw.getMeasuredWidth();
				int compoundHeight = compoundT3_01_02_aImgVw
						.getMeasuredHeight();
				int p[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("butene1"));
				int q[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("butene"));

				int centerWidth = p[0];
				int centerHeight = p[1];

				int popUpWidth = q[0];
				int popUpHeight = q[1];

				setLayoutparams(centerWidth, centerHeight, popUpWidth,
						popUpHeight);

			}
			if (hydrgennum == 10) {
				centerimginpopupT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("butane1"));
				compoundT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("butane"));

				tvtapnameT3_01_02_a.setText("Butane");
				Spanned calc = Html.fromHtml("C<sub><small>4</small></sub>H<sub><small>10</small></sub>");
				calCFT3_01_02_aTxtVw.setText(calc);
				calcyesT3_01_02_aTxtVw.setText("No");
				UnsaturatedT3_01_02_aTxtVw.setText("Saturated");

				int compoundWidth = compoundT3_01_02_aImgVw.getMeasuredWidth();
				int compoundHeight = compoundT3_01_02_aImgVw
						.getMeasuredHeight();
				int p[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("butane1"));
				int q[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("butane"));

				int centerWidth = p[0];
				int centerHeight = p[1];

				int popUpWidth = q[0];
				int popUpHeight = q[1];

				setLayoutparams(centerWidth, centerHeight, popUpWidth,
						popUpHeight);

			}
			break;
		case 5:

			if (hydrgennum == 8) {
				centerimginpopupT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("pentyne1"));
				compoundT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("pentine"));

				tvtapnameT3_01_02_a.setText("Pentine");
				Spanned calc = Html.fromHtml("C<sub><small>5</small></sub>H<sub><small>8</small></sub>");
				calCFT3_01_02_aTxtVw.setText(calc);
				calcyesT3_01_02_aTxtVw.setText("Yes");
				UnsaturatedT3_01_02_aTxtVw.setText("Unsaturated");

				int compoundWidth = compoundT3_01_02_aImgVw.getMeasuredWidth();
				int compoundHeight = compoundT3_01_02_aImgVw
						.getMeasuredHeight();
				int p[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("pentyne1"));
				int q[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("pentine"));

				int centerWidth = p[0];
				int centerHeight = p[1];

				int popUpWidth = q[0];
				int popUpHeight = q[1];

				setLayoutparams(centerWidth, centerHeight, popUpWidth,
						popUpHeight);

			}
			if (hydrgennum == 10) {
				centerimginpopupT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("pentene1"));
				compoundT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("pentene"));

				tvtapnameT3_01_02_a.setText("Pentene");
				Spanned calc = Html.fromHtml("C<sub><small>5</small></sub>H<sub><small>10</small></sub>");
				calCFT3_01_02_aTxtVw.setText(calc);
				calcyesT3_01_02_aTxtVw.setText("Yes");
				UnsaturatedT3_01_02_aTxtVw.setText("Unsaturated");

				int compoundWidth = compoundT3_01_02_aImgVw.getMeasuredWidth();
				int compoundHeight = compoundT3_01_02_aImgVw
						.getMeasuredHeight();
				int p[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("pentene1"));
				int q[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("pentene"));

				int centerWidth = p[0];
				int centerHeight = p[1];

				int popUpWidth = q[0];
				int popUpHeight = q[1];

				setLayoutparams(centerWidth, centerHeight, popUpWidth,
						popUpHeight);

			}
			if (hydrgennum == 12) {
				centerimginpopupT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("pentane1"));
				compoundT3_01_02_aImgVw.setImageBitmap(MediaHelper
						.loadImage("pentane"));

				tvtapnameT3_01_02_a.setText("Pentane");
				Spanned calc = Html.fromHtml("C<sub><small>5</small></sub>H<sub><small>12</small></sub>");
				calCFT3_01_02_aTxtVw.setText(calc);
				calcyesT3_01_02_aTxtVw.setText("No");
				UnsaturatedT3_01_02_aTxtVw.setText("saturated");

				int compoundWidth = compoundT3_01_02_aImgVw.getMeasuredWidth();
				int compoundHeight = compoundT3_01_02_aImgVw
						.getMeasuredHeight();
				int p[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("pentane1"));
				int q[] = findDrawableWidthAndHeight(MediaHelper
						.loadImage("pentane"));

				int centerWidth = p[0];
				int centerHeight = p[1];

				int popUpWidth = q[0];
				int popUpHeight = q[1];

				setLayoutparams(centerWidth, centerHeight, popUpWidth,
						popUpHeight);

			}
			break;

		// Carbon counts outside 1 to 5 leave every widget unchanged.
		default:

		}
	}

	/**
	 * Returns the bitmap's pixel size as {width, height}; a null bitmap throws
	 * NullPointerException.
	 */
	private int[] findDrawableWidthAndHeight(Bitmap drawable) {

		Bitmap b = drawable;
		int intrinsicWidth = b.getWidth();
		int intrinsicHeight = b.getHeight();
		return new int[] { intrinsicWidth, intrinsicHeight };
	}

	// Sizes the popup image from the first pair and the compound image from the second pair.
	private void setLayoutparams(int centerWidth, int centerHeight,
			int popUpWidth, int popUpHeight) {

		centerimginpopupT3_01_02_aImgVw.setVisibility(ImageView.VISIBLE);

		// Each bitmap dimension is converted through MkWidgetUtil before it becomes a layout size.
		int centerImageWidth = MkWidgetUtil
				.findNoPixelsAsPerResolution(centerWidth);
		int centerImageHeight = MkWidgetUtil
				.findNoPixelsAsPerResolution(centerHeight);

		// Creates new params on each call, centred in the parent, and replaces the view's previous
		// params so earlier rules do not carry over.
		poUpLayoutparams = new RelativeLayout.LayoutParams(centerImageWidth,
				centerImageHeight);
		poUpLayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);

		centerimginpopupT3_01_02_aImgVw.setLayoutParams(poUpLayoutparams);

		int centerImageWidth1 = MkWidgetUtil
				.findNoPixelsAsPerResolution(popUpWidth);
		int centerImageHeight1 = MkWidgetUtil
				.findNoPixelsAsPerResolution(popUpHeight);

		centerLayoutparams = new RelativeLayout.LayoutParams(
				centerImageWidth1, centerImageHeight1);
		centerLayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);

		compoundT3_01_02_aImgVw.setLayoutParams(centerLayoutparams);

		int c = centerLayoutparams.width;
		int d = centerLayoutparams.height;
		int a = poUpLayoutparams.width;
		int b = poUpLayoutparams.height;

	}

	/**
	 * Layout params last applied by setLayoutparams: poUpLayoutparams sizes the pop-up's centre
	 * image and centerLayoutparams sizes the compound image.
	 */
	public RelativeLayout.LayoutParams centerLayoutparams, poUpLayoutparams;

	/**
	 * Plays a scale animation on view about its own centre. visval 2 means the view is hidden and
	 * made GONE once the animation ends; any other value leaves it visible.
	 */
	public void ZoomInOutAnimation(final View view, final int delay,
			float fromX, float toX, float fromY, float toY, final int visval) {

		// The view is made visible before scaling, so an opening zoom from scale 0 grows from
		// nothing instead of flashing at full size.
		view.setVisibility(View.VISIBLE);

		// Pivots at 0.5 of the view's own width and height, with a fixed 100 ms duration and an
		// accelerating interpolator.
		Animation bills_stand_anim = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f); // 0.5
						// means
						// we're
						// starting
						// at
						// the
						// center

		bills_stand_anim.setDuration(100);
		// Fill-after keeps the final scale once the animation ends, so an opened pop-up stays at
		// full size.
		bills_stand_anim.setFillAfter(true);

		bills_stand_anim.setInterpolator(new AccelerateInterpolator());
		view.startAnimation(bills_stand_anim);

		// The listener is attached after startAnimation; the animation only begins on the next
		// drawing pass, so the end callback still arrives.
		bills_stand_anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Only the closing mode removes the view.
				if (visval == 2) {

					// Clearing the animation drops the zero-scale transform kept by fill-after
					// before the view is made GONE.
					view.clearAnimation();
					view.setVisibility(View.GONE);
					int sdc = relpopupRelT3_01_02_a.getVisibility();
					if (relpopupRelT3_01_02_a.getVisibility() == View.VISIBLE) {

					}

					int dc = relpopupRelT3_01_02_a.getVisibility();

				}

			}
		});
	}

	/**
	 * Fades obj's alpha from startAlpha to endAlpha over duration ms after delay ms. vis chooses
	 * extra steps: 1 shows the view at alpha 0 first, 2 makes it GONE at the end, 10 wires the
	 * new-molecule button at the end, and 20 re-attaches both spinners' listeners at the end.
	 */
	public void runAnimationFade(final View obj, float startAlpha,
			float endAlpha, int duration, int delay, final int vis) {
		if (vis == 1) {
			obj.setVisibility(View.VISIBLE);
			// Alpha is set to 0 before the start delay, so a view being faded in stays invisible
			// during the wait and does not flash at its old alpha.
			obj.setAlpha(0.0f);
		}

		// Each call builds its own AnimatorSet; duration and start delay set on the set apply to
		// its single alpha animator.
		AnimatorSet as = new AnimatorSet();
		ObjectAnimator o1 = ObjectAnimator
				.ofFloat(obj, "alpha", startAlpha, endAlpha);
		as.play(o1);
		as.setDuration(duration);
		as.setStartDelay(delay);
		as.start();

		// Added after start(); durations here are at least 100 ms, so the end is still reported on
		// a later frame.
		as.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {

				// Mode 20 installs the same listener objects again on both spinners for touch and
				// item selection.
				if (vis == 20) {
					carbonDrpDwn.setOnTouchListener(carbonListener);
					hydrogenDrpDwn.setOnTouchListener(hydrogenListener);
					carbonDrpDwn.setOnItemSelectedListener(carbonListener);
					hydrogenDrpDwn.setOnItemSelectedListener(hydrogenListener);
				}
				// Mode 10 wires the new-molecule button only after its first fade completes.
				if (vis == 10) {
					activateNewMoleculeBtn();
				}

				// Mode 2 removes a faded-out view from layout so it no longer takes space or
				// receives clicks.
				if (vis == 2)
					obj.setVisibility(View.GONE);

			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});
	}
}

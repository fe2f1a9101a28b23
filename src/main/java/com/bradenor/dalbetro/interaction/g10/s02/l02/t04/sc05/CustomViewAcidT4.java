/*
 * Builds a quiz screen where the learner taps eight substance rows and, for each, answers two
 * dropdowns: "Strong"/"Weak" and "Acid"/"Base". The constructor inflates the layout, finds the
 * views into parallel arrays, gives the spinners their adapters and disables them. A narration
 * clip then plays, and only when it completes are the row click listeners and spinner listeners
 * attached and the spinners enabled. Tapping a row swings the meter needle from its last angle to
 * an angle fixed for that row and highlights the row. Picking an answer colours the spinner and
 * its parent green or red and locks it.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t04.sc05;

import app.helpers.SpriteHelper;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewAcidT4 extends MSView {
	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	/**
	 * Parallel resource-id arrays, each with eight entries in the same row order: cleaning agent,
	 * lemon juice, vinegar, tomato juice, acid rain, sea water, soap solution, milk of magnesia.
	 * Index i in one array and index i in another refer to the same row.
	 */
	public int dropDown1[], dropDown2[], images1[], imagetap[], texts[],
			relId[], relSpinnerParentId[], relSpinnerParent2Id[];
	/**
	 * The views looked up from dropDown1 and dropDown2, in the same row order. The strength
	 * spinner of a row is at the same index in dropDownSpin1 as its acid/base spinner is in
	 * dropDownSpin2.
	 */
	public Spinner dropDownSpin1[], dropDownSpin2[];
	/**
	 * Views looked up from images1, imagetap and texts. settappedstate shows one image of each
	 * pair at a time, so a row shows either its normal image or its tapped image.
	 */
	public ImageView imageVw[], imagetapVw[];

	public TextView textVw[];
	/**
	 * rel holds the eight row containers that settappedstate repaints. relSpinnerParent and
	 * relSpinnerParent2 hold the containers around the first and second spinner of each row. The
	 * spinner listeners paint these containers with the same colour as the spinner.
	 */
	public RelativeLayout rel[], relSpinnerParent[], relSpinnerParent2[];
	/**
	 * Row containers held by name so each click listener can pass its own row to settappedstate.
	 * They use the same ids as relId, so for example relSeawatert4 is the same view as rel[5].
	 */
	public RelativeLayout relcleaningagentt4, rellemonjuicet4, relVinegart4,
			relTomatojuicet4, relAcidraint4, relSeawatert4, relSoapsolutiont4,
			relMilkofmagt4;

	/**
	 * needle1t4ImgVw is the view that Rotate animates. The other three views are only looked up.
	 */
	public ImageView needlet4ImgVw, metert4ImgVw, needle1t4ImgVw,
			circlet4ImgVw;
	/**
	 * Pivot in pixels that each row tap passes to Rotate. It is set in the constructor to the same
	 * values as the needle view's own pivot.
	 */
	public int lastpivotX = 0, lastpivotY = 0;
	public boolean check1, check2;
	/**
	 * nextR1 is the angle in degrees for the row just tapped. lastR1 is the angle the needle was
	 * left at, and it becomes the start of the next rotation. Both start at 0, so the first tap
	 * swings the needle up from 0.
	 */
	public int nextR1, lastR1, lastR2;
	public int[] done1, done2;
	public int k = 0;
	public TextView tvSubmitT4;
	public Spinner cleaningDrpDwn, cleaning2DrpDwn, lemonDrpDwn,
			lemon2DrpDwn, vinegarDrpDwn, vinegar2DrpDwn, tomatojuiceDrpDwn,
			tomatojuice2DrpDwn, acidRain1DrpDwn, acidRain2DrpDwn,
			seawater1DrpDwn, seawater2DrpDwn, SoapSolu1DrpDwn, SoapSolu2DrpDwn,
			MilkofMagDrpDwn, MilkofMag2DrpDwn;

	/**
	 * Expected strength per row index. It agrees with the answer that each first-dropdown listener
	 * paints green; for example, index 4 is "Weak", and AcidRain1Spin turns "Weak" green.
	 */
	public String correctAns1[] = { "Strong", "Strong", "Strong", "Strong",
			"Weak", "Weak", "Weak", "Strong" };
	/**
	 * Expected acid/base per row index: rows 0 to 4 are "Acid" and rows 5 to 7 are "Base". This
	 * matches the answers that the second-dropdown listeners paint green.
	 */
	public String correctAns2[] = { "Acid", "Acid", "Acid", "Acid", "Acid",
			"Base", "Base", "Base" };
	public String[] dropdownval1, dropdownval2;

	public boolean disableClick = false;
	/**
	 * Hex colour strings that are passed to Color.parseColor every time a spinner is painted.
	 * Purple marks an unanswered "Select" state, green is the expected answer and red is any other
	 * answer.
	 */
	public String GreenColor, RedColor, PurpleColor;

	/**
	 * All setup runs here. Spinners stay disabled and rows have no click listeners until the
	 * narration's completion callback runs, so the learner cannot answer before the audio ends.
	 */
	public CustomViewAcidT4(Context context) {
		super(context);
		dropDown1 = new int[] { R.id.spinnercleaning, R.id.spinnerlemon,
				R.id.spinnerVinegar, R.id.spinnerTomatojuice,
				R.id.spinnerAcidRain, R.id.spinnerSeaWater,
				R.id.spinnerSoapSolu, R.id.spinnerMilkofMag };
		dropDown2 = new int[] { R.id.spinnercleaning2, R.id.spinnerclemon2,
				R.id.spinnercVinegar2, R.id.spinnercTomatojuice2,
				R.id.spinnercAcidRain2, R.id.spinnerSeaWater2,
				R.id.spinnerSoapSolu2, R.id.spinnerMilkofMag2 };

		images1 = new int[] { R.id.ivcleaningagentt4, R.id.ivlemonjuicet4,
				R.id.ivVinegart4, R.id.ivTomatojuicet4,
				R.id.ivAcidraint4, R.id.ivSeawatert4,
				R.id.ivSoapsolutiont4, R.id.ivMilkofmagt4 };

		imagetap = new int[] { R.id.ivcleaningagentapt4, R.id.ivlemonjuicetapt4,
				R.id.ivVinegartapt4, R.id.ivTomatojuicetapt4,
				R.id.ivAcidraintapt4, R.id.ivSeawatertapt4,
				R.id.ivSoapsolutiontapt4, R.id.ivMilkofmagtapt4 };

		texts = new int[] { R.id.tvcleaningagent, R.id.tvlemonjuicet4,
				R.id.tvVinegart4, R.id.tvTomatojuicet4, R.id.tvAcidrain,
				R.id.tvSeawaterl4, R.id.tvSoapsolutionl4,
				R.id.tvMilkofmagl4 };

		relId = new int[] { R.id.relcleaningagentt4, R.id.rellemonjuicet4,
				R.id.relVinegart4, R.id.relTomatojuicet4,
				R.id.relAcidraint4, R.id.relSeawatert4,
				R.id.relSoapsolutiont4, R.id.relMilkofmagt4 };

		relSpinnerParentId = new int[] { R.id.relSpinnercleaningT4,
				R.id.relSpinnerlemonT4, R.id.relSpinnerVinegarT4,
				R.id.relSpinnerTomatojuiceT4, R.id.relSpinnerAcidRainT4,
				R.id.relSpinnerSeaWaterT4, R.id.relSpinnerSoapSoluT4,
				R.id.relSpinnerMilkofMagT4 };

		relSpinnerParent2Id = new int[] { R.id.relSpinnercleaning2T4,
				R.id.relSpinnerlemon2T4, R.id.relSpinnercVinegar2T4,
				R.id.relSpinnerTomatojuice2T4, R.id.relSpinnerAcidRain2T4,
				R.id.relSpinnerSeaWater2T4, R.id.relSpinnerSoapSolu2T4,
				R.id.relSpinnerMilkofMag2T4 };

		// The view arrays are sized from the id arrays, so every loop below that indexes them must
		// stay within the eight rows.
		dropDownSpin1 = new Spinner[dropDown1.length];
		dropDownSpin2 = new Spinner[dropDown2.length];

		imageVw = new ImageView[images1.length];
		imagetapVw = new ImageView[imagetap.length];
		textVw = new TextView[texts.length];

		rel = new RelativeLayout[relId.length];
		relSpinnerParent = new RelativeLayout[relSpinnerParentId.length];
		relSpinnerParent2 = new RelativeLayout[relSpinnerParent2Id.length];
		nextR1 = 0;
		lastR1 = 0;
		lastR2 = 0;
		done1 = new int[dropDown1.length];
		done2 = new int[dropDown2.length];
		dropdownval1 = new String[dropDown1.length];
		dropdownval2 = new String[dropDown2.length];

		// These must hold valid colour strings, because each spinner listener parses them on every
		// selection and Color.parseColor throws on bad input.
		GreenColor = "#09be24";
		RedColor = "#e00406";
		PurpleColor = "#9f89ca";

		// The inflater comes from the system service so the layout can be built without an
		// Activity.
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent and then added as this view's child. This lets
		// findViewById on this view, as used in the loops below, reach every widget in the layout.
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l02_t04,
				null);
		addView(rootContainer);

		relcleaningagentt4 = (RelativeLayout) rootContainer
				.findViewById(R.id.relcleaningagentt4);
		rellemonjuicet4 = (RelativeLayout) rootContainer
				.findViewById(R.id.rellemonjuicet4);
		relVinegart4 = (RelativeLayout) rootContainer
				.findViewById(R.id.relVinegart4);
		relTomatojuicet4 = (RelativeLayout) rootContainer
				.findViewById(R.id.relTomatojuicet4);
		relAcidraint4 = (RelativeLayout) rootContainer
				.findViewById(R.id.relAcidraint4);
		relSeawatert4 = (RelativeLayout) rootContainer
				.findViewById(R.id.relSeawatert4);
		relSoapsolutiont4 = (RelativeLayout) rootContainer
				.findViewById(R.id.relSoapsolutiont4);
		relMilkofmagt4 = (RelativeLayout) rootContainer
				.findViewById(R.id.relMilkofmagt4);

		needlet4ImgVw = (ImageView) rootContainer.findViewById(R.id.ivneedlet4);
		metert4ImgVw = (ImageView) rootContainer.findViewById(R.id.ivmetert4);
		needle1t4ImgVw = (ImageView) rootContainer.findViewById(R.id.ivneedle1t4);
		circlet4ImgVw = (ImageView) rootContainer.findViewById(R.id.ivcirclet4);

		tvSubmitT4 = (TextView) rootContainer.findViewById(R.id.tvSubmitT4);

		// Dropdown adapters: strength and acid/base

		String[] list2 = { "Select", "Strong", "Weak" };
		// Position 0 of both lists is "Select", so each spinner starts on it and its listener
		// first paints it purple. One adapter instance is shared by all strength spinners and
		// another by all acid/base spinners; each spinner still keeps its own selection.
		ArrayAdapter<String> adp2 = new ArrayAdapter<String>(context,
				R.layout.cbse_g10_s02_l02_t4_txtvw, list2);

		String[] list3 = { "Select", "Acid", "Base" };
		ArrayAdapter<String> adp3 = new ArrayAdapter<String>(context,
				R.layout.cbse_g10_s02_l02_t4_txtvw, list3);

		// Each spinner is also held in a named field, because every listener method below refers
		// to its spinner by field rather than by array index.
		cleaningDrpDwn = (Spinner) rootContainer.findViewById(R.id.spinnercleaning);
		cleaning2DrpDwn = (Spinner) rootContainer.findViewById(R.id.spinnercleaning2);
		lemonDrpDwn = (Spinner) rootContainer.findViewById(R.id.spinnerlemon);
		lemon2DrpDwn = (Spinner) rootContainer.findViewById(R.id.spinnerclemon2);
		vinegarDrpDwn = (Spinner) rootContainer.findViewById(R.id.spinnerVinegar);
		vinegar2DrpDwn = (Spinner) rootContainer.findViewById(R.id.spinnercVinegar2);
		tomatojuiceDrpDwn = (Spinner) rootContainer
				.findViewById(R.id.spinnerTomatojuice);
		tomatojuice2DrpDwn = (Spinner) rootContainer
				.findViewById(R.id.spinnercTomatojuice2);
		acidRain1DrpDwn = (Spinner) rootContainer.findViewById(R.id.spinnerAcidRain);
		acidRain2DrpDwn = (Spinner) rootContainer.findViewById(R.id.spinnercAcidRain2);
		seawater1DrpDwn = (Spinner) rootContainer.findViewById(R.id.spinnerSeaWater);
		seawater2DrpDwn = (Spinner) rootContainer.findViewById(R.id.spinnerSeaWater2);
		SoapSolu1DrpDwn = (Spinner) rootContainer.findViewById(R.id.spinnerSoapSolu);
		SoapSolu2DrpDwn = (Spinner) rootContainer.findViewById(R.id.spinnerSoapSolu2);
		MilkofMagDrpDwn = (Spinner) rootContainer.findViewById(R.id.spinnerMilkofMag);
		MilkofMag2DrpDwn = (Spinner) rootContainer.findViewById(R.id.spinnerMilkofMag2);

		// Each spinner gets its adapter and is disabled at once. onCompletion enables them again
		// after the narration.
		cleaningDrpDwn.setAdapter(adp2);
		cleaningDrpDwn.setEnabled(false);
		tomatojuiceDrpDwn.setAdapter(adp2);
		tomatojuiceDrpDwn.setEnabled(false);
		lemonDrpDwn.setAdapter(adp2);
		lemonDrpDwn.setEnabled(false);
		vinegarDrpDwn.setAdapter(adp2);
		vinegarDrpDwn.setEnabled(false);
		tomatojuiceDrpDwn.setAdapter(adp2);
		tomatojuiceDrpDwn.setEnabled(false);
		acidRain1DrpDwn.setAdapter(adp2);
		acidRain1DrpDwn.setEnabled(false);
		seawater1DrpDwn.setAdapter(adp2);
		seawater1DrpDwn.setEnabled(false);
		SoapSolu1DrpDwn.setAdapter(adp2);
		SoapSolu1DrpDwn.setEnabled(false);
		MilkofMagDrpDwn.setAdapter(adp2);
		MilkofMagDrpDwn.setEnabled(false);

		// The second dropdown of every row uses the Acid/Base adapter.
		cleaning2DrpDwn.setAdapter(adp3);
		cleaning2DrpDwn.setEnabled(false);
		lemon2DrpDwn.setAdapter(adp3);
		lemon2DrpDwn.setEnabled(false);
		tomatojuice2DrpDwn.setAdapter(adp3);
		tomatojuice2DrpDwn.setEnabled(false);
		vinegar2DrpDwn.setAdapter(adp3);
		vinegar2DrpDwn.setEnabled(false);
		tomatojuice2DrpDwn.setAdapter(adp3);
		tomatojuice2DrpDwn.setEnabled(false);
		acidRain2DrpDwn.setAdapter(adp3);
		acidRain2DrpDwn.setEnabled(false);
		seawater2DrpDwn.setAdapter(adp3);
		seawater2DrpDwn.setEnabled(false);
		SoapSolu2DrpDwn.setAdapter(adp3);
		SoapSolu2DrpDwn.setEnabled(false);
		MilkofMag2DrpDwn.setAdapter(adp3);
		MilkofMag2DrpDwn.setEnabled(false);

		// Finding ids

		for (int i = 0; i < relId.length; i++) {
			// findViewById is called on this view, not on rootContainer. It still finds these
			// views because rootContainer was added as a child above.
			rel[i] = (RelativeLayout) findViewById(relId[i]);
		}
		for (int i = 0; i < imageVw.length; i++) {
			imageVw[i] = (ImageView) findViewById(images1[i]);
			imagetapVw[i] = (ImageView) findViewById(imagetap[i]);
			textVw[i] = (TextView) findViewById(texts[i]);
		}
		for (int i = 0; i < dropDown1.length; i++) {
			// dropDown1 and dropDown2 must have the same length, because both are read with the
			// same index here.
			dropDownSpin1[i] = (Spinner) findViewById(dropDown1[i]);
			dropDownSpin2[i] = (Spinner) findViewById(dropDown2[i]);
			k = i;
		}
		for (int i = 0; i < relSpinnerParentId.length; i++) {
			relSpinnerParent[i] = (RelativeLayout) findViewById(relSpinnerParentId[i]);
			relSpinnerParent2[i] = (RelativeLayout) findViewById(relSpinnerParent2Id[i]);
		}

		// The meter needle rotates around its bottom end
		needle1t4ImgVw.setPivotX(MkWidgetUtil.getDpAsPerResolutionX(9));
		// The pivot is placed near the bottom of the needle image, so the needle turns around its
		// base. The offsets go through MkWidgetUtil.getDpAsPerResolutionX for both X and Y.
		needle1t4ImgVw.setPivotY(MkWidgetUtil.getDpAsPerResolutionX(144));
		// The same pivot values are kept for Rotate. RotateAnimation takes its own pivot and does
		// not use the view's pivot, so without these values the needle would swing about a
		// different point.
		lastpivotX = MkWidgetUtil.getDpAsPerResolutionX(9);
		lastpivotY = MkWidgetUtil.getDpAsPerResolutionX(144);
		// The needle starts at angle 0, so the first tap rotates from 0 to that row's angle.
		lastR1 = 0;

		// Taps and dropdowns become active once the narration has finished
		MediaHelper.playMusic("cbse_g10_s02_l02_t4", new MediaPlayer.OnCompletionListener() {
			// Runs once the narration passed to MediaHelper.playMusic finishes. Until then no row
			// responds to taps and no spinner has a selection listener.
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Each row listener follows the same three steps: set the target angle, animate
				// from lastR1 to it, then store it as the new lastR1. For example, tapping
				// cleaning agent and then tomato juice rotates 0→12 and then 12→37.
				relcleaningagentt4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// Each row has its own fixed needle angle in degrees: 12 for cleaning
						// agent, 20 for lemon juice and vinegar, 37 for tomato juice, 43 for acid
						// rain, 70 for sea water, 80 for soap solution and 90 for milk of
						// magnesia.
						nextR1 = 12;
						Rotate(needle1t4ImgVw, 100, 500, lastpivotX, lastpivotY,
								lastR1, nextR1, 1);
						// Storing the end angle keeps the next animation starting where this one
						// left the needle. Without it, each tap would jump back to 0 first.
						lastR1 = nextR1;
						// The index given to settappedstate must match the row's position in the
						// parallel arrays, here 0.
						settappedstate(0, relcleaningagentt4);
					}
				});
				rellemonjuicet4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						nextR1 = 20;
						Rotate(needle1t4ImgVw, 100, 500, lastpivotX, lastpivotY,
								lastR1, nextR1, 1);
						lastR1 = nextR1;
						settappedstate(1, rellemonjuicet4);
					}
				});
				relVinegart4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						nextR1 = 20;
						Rotate(needle1t4ImgVw, 100, 500, lastpivotX, lastpivotY,
								lastR1, nextR1, 1);
						lastR1 = nextR1;
						settappedstate(2, relVinegart4);
					}
				});
				relTomatojuicet4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						nextR1 = 37;
						Rotate(needle1t4ImgVw, 100, 500, lastpivotX, lastpivotY,
								lastR1, nextR1, 1);
						lastR1 = nextR1;
						settappedstate(3, relTomatojuicet4);
					}
				});
				relAcidraint4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						nextR1 = 43;
						Rotate(needle1t4ImgVw, 100, 500, lastpivotX, lastpivotY,
								lastR1, nextR1, 1);
						lastR1 = nextR1;
						settappedstate(4, relAcidraint4);
					}
				});
				relSeawatert4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// Sea water's angle of 70 lies between acid rain (43) and soap solution
						// (80). Tapping it after acid rain therefore swings the needle 27 degrees
						// further.
						nextR1 = 70;
						Rotate(needle1t4ImgVw, 100, 500, lastpivotX, lastpivotY,
								lastR1, nextR1, 1);
						lastR1 = nextR1;
						settappedstate(5, relSeawatert4);
					}
				});
				relSoapsolutiont4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						nextR1 = 80;
						Rotate(needle1t4ImgVw, 100, 500, lastpivotX, lastpivotY,
								lastR1, nextR1, 1);
						lastR1 = nextR1;
						settappedstate(6, relSoapsolutiont4);
					}
				});
				relMilkofmagt4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						nextR1 = 90;
						Rotate(needle1t4ImgVw, 100, 500, lastpivotX, lastpivotY,
								lastR1, nextR1, 1);
						lastR1 = nextR1;
						settappedstate(7, relMilkofmagt4);
					}
				});
				// Spinner listeners are attached only here. Selections made before the narration
				// ends, if any were possible, would not be coloured.
				cleaningAgent1Spin();
				cleaningAgent2Spin();
				lemon1Spin();
				lemon2Spin();
				vinegar1Spin();
				vinegar2Spin();
				tomatojuice1Spin();
				tomatojuice2Spin();
				AcidRain1Spin();
				AcidRain2Spin();
				Seawater1Spin();
				Seawater2Spin();
				SoapSolu1Spin();
				SoapSolu2Spin();
				MilkofMag1Spin();
				MilkofMag2Spin();
				// Every spinner is enabled after its listener is in place. A listener later
				// disables a spinner again once an answer other than "Select" is chosen.
				cleaningDrpDwn.setEnabled(true);
				tomatojuiceDrpDwn.setEnabled(true);
				lemonDrpDwn.setEnabled(true);
				vinegarDrpDwn.setEnabled(true);
				tomatojuiceDrpDwn.setEnabled(true);
				acidRain1DrpDwn.setEnabled(true);
				seawater1DrpDwn.setEnabled(true);
				SoapSolu1DrpDwn.setEnabled(true);
				MilkofMagDrpDwn.setEnabled(true);
				cleaning2DrpDwn.setEnabled(true);
				lemon2DrpDwn.setEnabled(true);
				tomatojuice2DrpDwn.setEnabled(true);
				vinegar2DrpDwn.setEnabled(true);
				tomatojuice2DrpDwn.setEnabled(true);
				acidRain2DrpDwn.setEnabled(true);
				seawater2DrpDwn.setEnabled(true);
				SoapSolu2DrpDwn.setEnabled(true);
				MilkofMag2DrpDwn.setEnabled(true);
			}
		});

		MediaHelper.triggerRedraw();

		// When the screen is torn down, disposeAll is called and the main media player is
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				
			}
		});
	}

	/**
	 * Colours the acid rain strength dropdown (row 4) and its container. "Select" shows purple and
	 * keeps the spinner enabled. "Weak" shows green and "Strong" shows red, and either of these
	 * disables the spinner so the choice cannot be changed.
	 */
	private void AcidRain1Spin() {

		acidRain1DrpDwn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

						// Each selection goes through the three checks in turn, and at most one of
						// them matches the current item.
						if (SpriteHelper.isSpinnerText(acidRain1DrpDwn, "Select")) {
							acidRain1DrpDwn.setBackgroundColor(Color.parseColor(PurpleColor));
							relSpinnerParent[4].setBackgroundColor(Color.parseColor(PurpleColor));
							acidRain1DrpDwn.setEnabled(true);
						}

						if (SpriteHelper.isSpinnerText(acidRain1DrpDwn, "Strong")) {
							acidRain1DrpDwn.setBackgroundColor(Color.parseColor(RedColor));
							relSpinnerParent[4].setBackgroundColor(Color.parseColor(RedColor));
							// Disabling the spinner here is what locks the answer. Only the
							// "Select" branch re-enables a spinner, and a disabled spinner cannot
							// be opened to reach it.
							acidRain1DrpDwn.setEnabled(false);
						}

						if (SpriteHelper.isSpinnerText(acidRain1DrpDwn, "Weak")) {
							acidRain1DrpDwn.setBackgroundColor(Color.parseColor(GreenColor));
							relSpinnerParent[4].setBackgroundColor(Color.parseColor(GreenColor));
							acidRain1DrpDwn.setEnabled(false);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

	}

	/**
	 * Colours the acid rain acid/base dropdown (row 4) and its container. "Acid" shows green and
	 * "Base" shows red, and either choice locks the spinner.
	 */
	private void AcidRain2Spin() {
		acidRain2DrpDwn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

						if (SpriteHelper.isSpinnerText(acidRain2DrpDwn, "Select")) {
							acidRain2DrpDwn.setBackgroundColor(Color.parseColor(PurpleColor));
							relSpinnerParent2[4].setBackgroundColor(Color.parseColor(PurpleColor));
							acidRain2DrpDwn.setEnabled(true);
						}

						if (SpriteHelper.isSpinnerText(acidRain2DrpDwn, "Acid")) {
							acidRain2DrpDwn.setBackgroundColor(Color.parseColor(GreenColor));
							relSpinnerParent2[4].setBackgroundColor(Color.parseColor(GreenColor));
							acidRain2DrpDwn.setEnabled(false);
						}

						if (SpriteHelper.isSpinnerText(acidRain2DrpDwn, "Base")) {
							acidRain2DrpDwn.setBackgroundColor(Color.parseColor(RedColor));
							relSpinnerParent2[4].setBackgroundColor(Color.parseColor(RedColor));
							acidRain2DrpDwn.setEnabled(false);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	/**
	 * Colours the milk of magnesia strength dropdown (row 7). Here "Strong" is green and "Weak" is
	 * red, which is the reverse of the weak-expected rows.
	 */
	private void MilkofMag1Spin() {

		MilkofMagDrpDwn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

						String MilkofMag1Pos = (String) MilkofMagDrpDwn.getSelectedItem();
						if (SpriteHelper.isSpinnerText(MilkofMagDrpDwn, "Select")) {
							MilkofMagDrpDwn.setBackgroundColor(Color.parseColor(PurpleColor));
							relSpinnerParent[7].setBackgroundColor(Color.parseColor(PurpleColor));
							MilkofMagDrpDwn.setEnabled(true);
						}

						if (SpriteHelper.isSpinnerText(MilkofMagDrpDwn, "Strong")) {
							MilkofMagDrpDwn.setBackgroundColor(Color.parseColor(GreenColor));
							relSpinnerParent[7].setBackgroundColor(Color.parseColor(GreenColor));
							MilkofMagDrpDwn.setEnabled(false);
						}

						if (SpriteHelper.isSpinnerText(MilkofMagDrpDwn, "Weak")) {
							MilkofMagDrpDwn.setBackgroundColor(Color.parseColor(RedColor));
							relSpinnerParent[7].setBackgroundColor(Color.parseColor(RedColor));
							MilkofMagDrpDwn.setEnabled(false);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	/**
	 * Colours the milk of magnesia acid/base dropdown (row 7). "Base" is green and "Acid" is red,
	 * as in the other rows from 5 to 7.
	 */
	private void MilkofMag2Spin() {

		MilkofMag2DrpDwn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

						String MilkofMag2Pos = (String) MilkofMag2DrpDwn.getSelectedItem();
						if (SpriteHelper.isSpinnerText(MilkofMag2DrpDwn, "Select")) {
							MilkofMag2DrpDwn.setBackgroundColor(Color.parseColor(PurpleColor));
							relSpinnerParent2[7].setBackgroundColor(Color.parseColor(PurpleColor));
							MilkofMag2DrpDwn.setEnabled(true);
						}

						if (SpriteHelper.isSpinnerText(MilkofMag2DrpDwn, "Base")) {
							MilkofMag2DrpDwn.setBackgroundColor(Color.parseColor(GreenColor));
							relSpinnerParent2[7].setBackgroundColor(Color.parseColor(GreenColor));
							MilkofMag2DrpDwn.setEnabled(false);
						}

						if (SpriteHelper.isSpinnerText(MilkofMag2DrpDwn, "Acid")) {
							MilkofMag2DrpDwn.setBackgroundColor(Color.parseColor(RedColor));
							relSpinnerParent2[7].setBackgroundColor(Color.parseColor(RedColor));
							MilkofMag2DrpDwn.setEnabled(false);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	/**
	 * Colours the sea water strength dropdown (row 5). "Weak" is green, "Strong" is red, and
	 * "Select" stays purple and enabled.
	 */
	private void Seawater1Spin() {

		seawater1DrpDwn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

						if (SpriteHelper.isSpinnerText(seawater1DrpDwn, "Select")) {
							seawater1DrpDwn.setBackgroundColor(Color.parseColor(PurpleColor));
							relSpinnerParent[5].setBackgroundColor(Color.parseColor(PurpleColor));
							seawater1DrpDwn.setEnabled(true);
						}

						if (SpriteHelper.isSpinnerText(seawater1DrpDwn, "Weak")) {
							seawater1DrpDwn.setBackgroundColor(Color.parseColor(GreenColor));
							relSpinnerParent[5].setBackgroundColor(Color.parseColor(GreenColor));
							seawater1DrpDwn.setEnabled(false);
						}

						if (SpriteHelper.isSpinnerText(seawater1DrpDwn, "Strong")) {
							seawater1DrpDwn.setBackgroundColor(Color.parseColor(RedColor));
							relSpinnerParent[5].setBackgroundColor(Color.parseColor(RedColor));
							seawater1DrpDwn.setEnabled(false);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

	}

	/**
	 * Colours the sea water acid/base dropdown (row 5). "Base" is green and "Acid" is red.
	 */
	private void Seawater2Spin() {

		seawater2DrpDwn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						if (SpriteHelper.isSpinnerText(seawater2DrpDwn, "Select")) {
							seawater2DrpDwn.setBackgroundColor(Color.parseColor(PurpleColor));
							relSpinnerParent2[5].setBackgroundColor(Color.parseColor(PurpleColor));
							seawater2DrpDwn.setEnabled(true);
						}

						if (SpriteHelper.isSpinnerText(seawater2DrpDwn, "Base")) {
							seawater2DrpDwn.setBackgroundColor(Color.parseColor(GreenColor));
							relSpinnerParent2[5].setBackgroundColor(Color.parseColor(GreenColor));
							seawater2DrpDwn.setEnabled(false);
						}

						if (SpriteHelper.isSpinnerText(seawater2DrpDwn, "Acid")) {
							seawater2DrpDwn.setBackgroundColor(Color.parseColor(RedColor));
							relSpinnerParent2[5].setBackgroundColor(Color.parseColor(RedColor));
							seawater2DrpDwn.setEnabled(false);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	/**
	 * Colours the soap solution strength dropdown (row 6). "Weak" is green and "Strong" is red.
	 */
	private void SoapSolu1Spin() {

		SoapSolu1DrpDwn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

						if (SpriteHelper.isSpinnerText(SoapSolu1DrpDwn, "Select")) {
							SoapSolu1DrpDwn.setBackgroundColor(Color.parseColor(PurpleColor));
							relSpinnerParent[6].setBackgroundColor(Color.parseColor(PurpleColor));
							SoapSolu1DrpDwn.setEnabled(true);
						}

						if (SpriteHelper.isSpinnerText(SoapSolu1DrpDwn, "Weak")) {
							SoapSolu1DrpDwn.setBackgroundColor(Color.parseColor(GreenColor));
							relSpinnerParent[6].setBackgroundColor(Color.parseColor(GreenColor));
							SoapSolu1DrpDwn.setEnabled(false);
						}

						if (SpriteHelper.isSpinnerText(SoapSolu1DrpDwn, "Strong")) {
							SoapSolu1DrpDwn.setBackgroundColor(Color.parseColor(RedColor));
							relSpinnerParent[6].setBackgroundColor(Color.parseColor(RedColor));
							SoapSolu1DrpDwn.setEnabled(false);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/**
	 * Colours the soap solution acid/base dropdown (row 6). "Base" is green and "Acid" is red.
	 */
	private void SoapSolu2Spin() {
		SoapSolu2DrpDwn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						if (SpriteHelper.isSpinnerText(SoapSolu2DrpDwn, "Select")) {
							SoapSolu2DrpDwn.setBackgroundColor(Color.parseColor(PurpleColor));
							relSpinnerParent2[6].setBackgroundColor(Color.parseColor(PurpleColor));
							SoapSolu2DrpDwn.setEnabled(true);
						}

						if (SpriteHelper.isSpinnerText(SoapSolu2DrpDwn, "Base")) {
							SoapSolu2DrpDwn.setBackgroundColor(Color.parseColor(GreenColor));
							relSpinnerParent2[6].setBackgroundColor(Color.parseColor(GreenColor));
							SoapSolu2DrpDwn.setEnabled(false);
						}

						if (SpriteHelper.isSpinnerText(SoapSolu2DrpDwn, "Acid")) {
							SoapSolu2DrpDwn.setBackgroundColor(Color.parseColor(RedColor));
							relSpinnerParent2[6].setBackgroundColor(Color.parseColor(RedColor));
							SoapSolu2DrpDwn.setEnabled(false);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/**
	 * Colours the cleaning agent strength dropdown (row 0). "Strong" is green, "Weak" is red, and
	 * either choice locks the spinner.
	 */
	private void cleaningAgent1Spin() {

		cleaningDrpDwn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						k = 0;
						if (SpriteHelper.isSpinnerText(cleaningDrpDwn, "Select")) {
							cleaningDrpDwn.setBackgroundColor(Color.parseColor(PurpleColor));
							relSpinnerParent[0].setBackgroundColor(Color.parseColor(PurpleColor));
							cleaningDrpDwn.setEnabled(true);
						}

						if (SpriteHelper.isSpinnerText(cleaningDrpDwn, "Strong")) {
							cleaningDrpDwn.setBackgroundColor(Color.parseColor(GreenColor));
							relSpinnerParent[0].setBackgroundColor(Color.parseColor(GreenColor));
							cleaningDrpDwn.setEnabled(false);
						}
						if (SpriteHelper.isSpinnerText(cleaningDrpDwn, "Weak")) {
							cleaningDrpDwn.setBackgroundColor(Color.parseColor(RedColor));
							relSpinnerParent[0].setBackgroundColor(Color.parseColor(RedColor));
							cleaningDrpDwn.setEnabled(false);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	/**
	 * Colours the cleaning agent acid/base dropdown (row 0). "Acid" is green and "Base" is red.
	 */
	private void cleaningAgent2Spin() {
		cleaning2DrpDwn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						if (SpriteHelper.isSpinnerText(cleaning2DrpDwn, "Select")) {
							cleaning2DrpDwn.setBackgroundColor(Color.parseColor(PurpleColor));
							relSpinnerParent2[0].setBackgroundColor(Color.parseColor(PurpleColor));
							cleaning2DrpDwn.setEnabled(true);
						}

						if (SpriteHelper.isSpinnerText(cleaning2DrpDwn, "Acid")) {
							cleaning2DrpDwn.setBackgroundColor(Color.parseColor(GreenColor));
							relSpinnerParent2[0].setBackgroundColor(Color.parseColor(GreenColor));
							cleaning2DrpDwn.setEnabled(false);
						}

						if (SpriteHelper.isSpinnerText(cleaning2DrpDwn, "Base")) {
							cleaning2DrpDwn.setBackgroundColor(Color.parseColor(RedColor));
							relSpinnerParent2[0].setBackgroundColor(Color.parseColor(RedColor));
							cleaning2DrpDwn.setEnabled(false);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	/**
	 * Colours the lemon juice strength dropdown (row 1). "Weak" is green and "Strong" is red. An
	 * else-if chain is used here, but the three texts are distinct, so it gives the same result as
	 * separate ifs.
	 */
	private void lemon1Spin() {

		lemonDrpDwn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						if (SpriteHelper.isSpinnerText(lemonDrpDwn, "Select")) {
							lemonDrpDwn.setBackgroundColor(Color.parseColor(PurpleColor));
							relSpinnerParent[1].setBackgroundColor(Color.parseColor(PurpleColor));
							lemonDrpDwn.setEnabled(true);
						}

						else if (SpriteHelper.isSpinnerText(lemonDrpDwn, "Weak")) {
							// A "Weak" choice turns the spinner and its container green and locks
							// the spinner.
							lemonDrpDwn.setBackgroundColor(Color.parseColor(GreenColor));
							relSpinnerParent[1].setBackgroundColor(Color.parseColor(GreenColor));
							lemonDrpDwn.setEnabled(false);
						}

						else if (SpriteHelper.isSpinnerText(lemonDrpDwn, "Strong")) {
							lemonDrpDwn.setBackgroundColor(Color.parseColor(RedColor));
							relSpinnerParent[1].setBackgroundColor(Color.parseColor(RedColor));
							lemonDrpDwn.setEnabled(false);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	/**
	 * Colours the lemon juice acid/base dropdown (row 1). "Acid" is green and "Base" is red. It
	 * compares the selected item's text directly with equalsIgnoreCase, so it relies on the
	 * adapter's items being Strings.
	 */
	private void lemon2Spin() {

		lemon2DrpDwn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						boolean check1 = lemon2DrpDwn.getSelectedItem()
								.toString().equalsIgnoreCase("Acid");
						boolean check2 = lemon2DrpDwn.getSelectedItem()
								.toString().equalsIgnoreCase("Base");
						// The cast assumes the adapter holds Strings, as list3 does. A null
						// selection would throw here.
						if (((String) lemon2DrpDwn.getSelectedItem())
								.equalsIgnoreCase("Select")) {
							lemon2DrpDwn.setBackgroundColor(Color.parseColor(PurpleColor));
							relSpinnerParent2[1].setBackgroundColor(Color.parseColor(PurpleColor));
							lemon2DrpDwn.setEnabled(true);
						}

						else if (((String) lemon2DrpDwn.getSelectedItem())
								.equalsIgnoreCase("Acid")) {
							lemon2DrpDwn.setBackgroundColor(Color.parseColor(GreenColor));
							relSpinnerParent2[1].setBackgroundColor(Color.parseColor(GreenColor));
							lemon2DrpDwn.setEnabled(false);
						}

						else if (((String) lemon2DrpDwn.getSelectedItem())
								.equalsIgnoreCase("Base")) {
							lemon2DrpDwn.setBackgroundColor(Color.parseColor(RedColor));
							relSpinnerParent2[1].setBackgroundColor(Color.parseColor(RedColor));
							lemon2DrpDwn.setEnabled(false);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	/**
	 * Colours the tomato juice strength dropdown (row 3). "Weak" is green and "Strong" is red.
	 */
	private void tomatojuice1Spin() {

		tomatojuiceDrpDwn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						if (SpriteHelper.isSpinnerText(tomatojuiceDrpDwn, "Select")) {
							tomatojuiceDrpDwn.setBackgroundColor(Color.parseColor(PurpleColor));
							relSpinnerParent[3].setBackgroundColor(Color.parseColor(PurpleColor));
							tomatojuiceDrpDwn.setEnabled(true);
						}

						if (SpriteHelper.isSpinnerText(tomatojuiceDrpDwn, "Strong")) {
							tomatojuiceDrpDwn.setBackgroundColor(Color.parseColor(RedColor));
							relSpinnerParent[3].setBackgroundColor(Color.parseColor(RedColor));
							tomatojuiceDrpDwn.setEnabled(false);
						}
						if (SpriteHelper.isSpinnerText(tomatojuiceDrpDwn, "Weak")) {
							tomatojuiceDrpDwn.setBackgroundColor(Color.parseColor(GreenColor));
							relSpinnerParent[3].setBackgroundColor(Color.parseColor(GreenColor));
							tomatojuiceDrpDwn.setEnabled(false);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	/**
	 * Colours the tomato juice acid/base dropdown (row 3). "Acid" is green and "Base" is red.
	 */
	private void tomatojuice2Spin() {

		tomatojuice2DrpDwn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

						if (SpriteHelper.isSpinnerText(tomatojuice2DrpDwn, "Select")) {
							tomatojuice2DrpDwn.setBackgroundColor(Color.parseColor(PurpleColor));
							relSpinnerParent2[3].setBackgroundColor(Color.parseColor(PurpleColor));
							tomatojuice2DrpDwn.setEnabled(true);
						}

						if (SpriteHelper.isSpinnerText(tomatojuice2DrpDwn, "Acid")) {
							tomatojuice2DrpDwn.setBackgroundColor(Color.parseColor(GreenColor));
							relSpinnerParent2[3].setBackgroundColor(Color.parseColor(GreenColor));
							tomatojuice2DrpDwn.setEnabled(false);
						}

						if (SpriteHelper.isSpinnerText(tomatojuice2DrpDwn, "Base")) {
							tomatojuice2DrpDwn.setBackgroundColor(Color.parseColor(RedColor));
							relSpinnerParent2[3].setBackgroundColor(Color.parseColor(RedColor));
							tomatojuice2DrpDwn.setEnabled(false);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	/**
	 * Colours the vinegar strength dropdown (row 2). "Weak" is green and "Strong" is red.
	 */
	private void vinegar1Spin() {

		vinegarDrpDwn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

						if (SpriteHelper.isSpinnerText(vinegarDrpDwn, "Select")) {
							vinegarDrpDwn.setBackgroundColor(Color.parseColor(PurpleColor));
							relSpinnerParent[2].setBackgroundColor(Color.parseColor(PurpleColor));
							vinegarDrpDwn.setEnabled(true);
						}

						if (SpriteHelper.isSpinnerText(vinegarDrpDwn, "Weak")) {
							vinegarDrpDwn.setBackgroundColor(Color.parseColor(GreenColor));
							relSpinnerParent[2].setBackgroundColor(Color.parseColor(GreenColor));
							vinegarDrpDwn.setEnabled(false);
						}

						if (SpriteHelper.isSpinnerText(vinegarDrpDwn, "Strong")) {
							vinegarDrpDwn.setBackgroundColor(Color.parseColor(RedColor));
							relSpinnerParent[2].setBackgroundColor(Color.parseColor(RedColor));
							vinegarDrpDwn.setEnabled(false);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	/**
	 * Colours the vinegar acid/base dropdown (row 2). "Acid" is green and "Base" is red.
	 */
	private void vinegar2Spin() {
		vinegar2DrpDwn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						if (SpriteHelper.isSpinnerText(vinegar2DrpDwn, "Select")) {
							vinegar2DrpDwn.setBackgroundColor(Color.parseColor(PurpleColor));
							relSpinnerParent2[2].setBackgroundColor(Color.parseColor(PurpleColor));
							vinegar2DrpDwn.setEnabled(true);
						}

						if (SpriteHelper.isSpinnerText(vinegar2DrpDwn, "Acid")) {
							vinegar2DrpDwn.setBackgroundColor(Color.parseColor(GreenColor));
							relSpinnerParent2[2].setBackgroundColor(Color.parseColor(GreenColor));
							vinegar2DrpDwn.setEnabled(false);
						}

						if (SpriteHelper.isSpinnerText(vinegar2DrpDwn, "Base")) {
							vinegar2DrpDwn.setBackgroundColor(Color.parseColor(RedColor));
							relSpinnerParent2[2].setBackgroundColor(Color.parseColor(RedColor));
							vinegar2DrpDwn.setEnabled(false);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	/**
	 * Animates v from angle l to angle r, in degrees, about the absolute pixel point (px, py).
	 * Parameter i is the start delay in ms and time is the duration in ms. When o is 1, v is made
	 * visible first. The row taps pass a 100 ms delay and a 500 ms duration, so each swing ends
	 * 600 ms after the tap.
	 */
	public void Rotate(View v, int i, int time, int px, int py, float l, float r, int o) {
		if (o == 1) {
			v.setVisibility(View.VISIBLE);
		}
		// This constructor treats px and py as absolute pixel offsets within the view, not as
		// fractions of its size. That is why the pixel pivot values are passed in.
		RotateAnimation rotate = new RotateAnimation(l, r, px, py);
		rotate.setDuration(time);
		rotate.setStartOffset(i);
		// Fill-after keeps the needle drawn at angle r once the animation ends. Without it, the
		// needle would snap back to its unrotated pose while lastR1 still held r.
		rotate.setFillAfter(true);
		v.startAnimation(rotate);
	}

	/**
	 * Resets all rows to their normal look, then highlights row i. For row i it swaps to the
	 * tapped image, turns the text white and paints rel1 with the highlight colour. rel1 is
	 * expected to be the container of row i, and i must be within 0 to 7.
	 */
	public void settappedstate(int i, RelativeLayout rel1) {
		for (int j = 0; j < imageVw.length; j++) {
			imageVw[j].setVisibility(View.VISIBLE);
			imagetapVw[j].setVisibility(View.INVISIBLE);
			textVw[j].setTextColor(Color.BLACK);
		}
		// Every row container is repainted white first, so only the most recently tapped row stays
		// highlighted.
		for (int k = 0; k < relId.length; k++) {
			rel[k].setBackgroundColor(Color.WHITE);
		}
		rel1.setBackgroundColor(Color.parseColor("#e84c3d"));
		// Row i is set after the reset loop, so it overrides the reset values: its normal image is
		// hidden and its tapped image is shown.
		imageVw[i].setVisibility(View.INVISIBLE);
		imagetapVw[i].setVisibility(View.VISIBLE);
		textVw[i].setTextColor(Color.WHITE);
	}
}

/*
 * Builds an interactive ray-diagram screen with two tabs, each animating a different object
 * position in front of a mirror, where the user taps highlighted circles to reveal the rays step
 * by step. The constructor inflates the layout, binds the views and chains two audio clips, and
 * the tabs are armed through AtInfinity and BetweenPandF only when the second clip ends. A tab tap
 * re-arms both tabs and disables itself, shows its instruction panel, resets the previous run and
 * starts timed fade and scale animations. Integer codes passed to runAnimationFade and
 * SCaleAnimLine decide what happens when an animation ends, and these codes unlock the later steps
 * in order. Boolean fields record which diagram group and whether the bottom caption are showing.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l10.t01.sc16;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewT1_03_2_2_2newfinal extends MSView {

	/**
	 * Root of the inflated layout; most views are looked up through it, while the circles and
	 * instruction texts are found through their own panel.
	 */
	public RelativeLayout rootContainer;
	public LayoutInflater inflator;
	/**
	 * Instruction panel for the at-infinity flow; after ActivateLAYOUTS runs, this panel or the
	 * between-P-and-F panel is visible, never both.
	 */
	public RelativeLayout reltextAtInfT1_03_2_2_2;
	public RelativeLayout reltextBetweenPnFT1_03_2_2_2;

	/**
	 * A circle group holds a tap target, an overlay shown with it, and an A pair used for the
	 * second tap; circle1 serves the at-infinity flow and circle6 the between-P-and-F flow.
	 */
	public ImageView circle1ImgVw;
	public ImageView circle1ontapImgVw;
	public ImageView circle1AImgVw;
	public ImageView circle1AontapImgVw;

	public ImageView circle6ImgVw;
	public ImageView circle6ontapImgVw;
	public ImageView circle6AImgVw;
	public ImageView circle6AontapImgVw;

	public ImageView circle2ImgVw;
	public ImageView circle2ontapImgVw;
	public ImageView circle2AImgVw;
	public ImageView circle2AontapImgVw;

	public ImageView circle3ImgVw;
	public ImageView circle3ontapImgVw;
	public ImageView circle3AImgVw;
	public ImageView circle3AontapImgVw;

	public ImageView circle4ImgVw;
	public ImageView circle4ontapImgVw;
	public ImageView circle4AImgVw;
	public ImageView circle4AontapImgVw;

	public ImageView circle5ImgVw;
	public ImageView circle5ontapImgVw;
	public ImageView circle5AImgVw;
	public ImageView circle5AontapImgVw;

	// others
	public ImageView mirror1ImgVw;
	public ImageView mirror2ImgVw;
	public ImageView mirror7ImgVw;
	public ImageView Pf1ImgVw;
	public ImageView Ff1ImgVw;
	public ImageView Cf1ImgVw;

	public ImageView PImgVw;
	public ImageView CImgVw;
	public ImageView CobjImgVw;
	public ImageView arrowp1ImgVw;

	public TextView tvAtInfinityT1_03_2_2_2;
	public TextView tvbetwnPandFT1_03_2_2_2;

	public RelativeLayout relcenterT1_03_2_2_2;
	public RelativeLayout relAtInfinityT1_03_2_2_2;


	public TextView tvfromtopTxtVw;
	public TextView tvdrawrayTxtVw;
	public TextView tvdrawtheTxtVw;

	public TextView tvfromtop2TxtVw;
	public TextView tvdrawray2TxtVw;
	public TextView tvdrawthe2TxtVw;

	public TextView tvfromtop3TxtVw;
	public TextView tvdrawray3TxtVw;
	public TextView tvdrawthe3TxtVw;

	public TextView tvfromtop4TxtVw;
	public TextView tvdrawray4TxtVw;
	public TextView tvdrawthe4TxtVw;

	public TextView tvfromtop5TxtVw;
	public TextView tvdrawray5TxtVw;
	public TextView tvdrawthe5TxtVw;

	public TextView tvfromtop6TxtVw;
	public TextView tvdrawray6TxtVw;
	public TextView tvdrawthe6TxtVw;


	/**
	 * atinf and betwnPandF mark which diagram group is showing, so that a tab tap can fade out the
	 * other group. firstClick stays false until the first tab tap and selects the reset branch on
	 * every later tap.
	 */
	public boolean atinf;
	public boolean firstInf;
	public boolean betwnPandF;
	public boolean firstBetweenPnF;
	public boolean atC;
	public boolean beyondC;
	public boolean betwnCandF;
	public boolean firstClick;

	public boolean atF;

	public TextView tvbottext;
	/**
	 * True while the bottom caption is showing; diplaybotText sets it and botText clears it.
	 */
	public boolean botTextbool;


	public ImageView tvbotImgVw;

	/**
	 * Paired by index with alltapIdontap; the constructor loop looks up both ids at the same
	 * index.
	 */
	public int[] alltapId = {R.id.ivcircle1T1_03_2_2_2,
			R.id.ivcircle2T1_03_2_2_2,
			R.id.ivcircle3T1_03_2_2_2,
			R.id.ivcircle4T1_03_2_2_2,
			R.id.ivcircle5T1_03_2_2_2,
			R.id.ivcircle6T1_03_2_2_2};

	public int[] alltapIdontap = {R.id.ivcircle1ontapT1_03_2_2_2,
			R.id.ivcircle2ontapT1_03_2_2_2,
			R.id.ivcircle3ontapT1_03_2_2_2,
			R.id.ivcircle4ontapT1_03_2_2_2,
			R.id.ivcircle5ontapT1_03_2_2_2,
			R.id.ivcircle6ontapT1_03_2_2_2};



	/**
	 * Caption shown after the last at-infinity step, through code 12 in SCaleAnimLine.
	 */
	public String text1 = "The image is formed at the focus (F), behind the\nmirror. It is virtual, erect and highly diminished,\npoint sized.";
	/**
	 * Caption shown after the last between-P-and-F step, through code 22 in runAnimationFade.
	 */
	public String text2 = "The image is formed between the pole or vertex of the\nmirror and the focus point. It is diminished, virtual\nand erect in nature.";


	public ImageView linedotcenF2;
	public ImageView lineblue1F2;
	public ImageView lineblue2F2;
	public ImageView lineblue3F2;
	public ImageView lineblue4F2;
	public TextView linedottopf2ImgVw;
	public TextView linedotbotf2ImgVw;
	public ImageView arrowl1F2ImgVw;
	public ImageView arrowl2F2ImgVw;
	public ImageView arrowl2F2secImgVw;
	public ImageView arrowl3F2ImgVw;
	public ImageView arrowl4F2ImgVw;
	public ImageView arrowl4F2secImgVw;
	public ImageView arrowcenF2ImgVw;
	public ImageView arrowcen2F2ImgVw;
	public RelativeLayout relBetweenPandFT1_03_2_2_2;
	public ImageView arrowobjectRf7ImgVw;
	public ImageView objectlineRf7ImgVw;
	public ImageView lineorangef7ImgVw;
	public ImageView lineorange2f7ImgVw;
	public ImageView lineblue1f7ImgVw;
	public ImageView linedottop1f7ImgVw;
	public ImageView linedottop2f7ImgVw;
	public ImageView arrowl1f7ImgVw;
	public ImageView arrowl2f7ImgVw;
	public ImageView arrowl2secf7ImgVw;
	public ImageView arrowl3f7ImgVw;
	public android.widget.RelativeLayout.LayoutParams poUpLayoutparams;


	/**
	 * Binds the views and queues the narration. The tabs stay inert until both clips finish,
	 * because their listeners are installed only in the second completion callback.
	 */
	public CustomViewT1_03_2_2_2newfinal(final Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l10_t01_03_02_02_02final, null);
		addView(rootContainer);

		reltextAtInfT1_03_2_2_2 = (RelativeLayout) rootContainer.findViewById(R.id.reltextAtInfT1_03_2_2_2);
		reltextBetweenPnFT1_03_2_2_2 = (RelativeLayout) rootContainer.findViewById(R.id.reltextBetweenPnFT1_03_2_2_2);

		// These circles are looked up inside their panel rather than under the root, so their ids
		// only need to exist under that panel.
		circle1ImgVw = (ImageView) reltextAtInfT1_03_2_2_2.findViewById(R.id.ivcircle1T1_03_2_2_2);
		circle1ontapImgVw = (ImageView) reltextAtInfT1_03_2_2_2.findViewById(R.id.ivcircle1ontapT1_03_2_2_2);
		circle1AImgVw = (ImageView) reltextAtInfT1_03_2_2_2.findViewById(R.id.ivcircle1AT1_03_2_2_2);
		circle1AontapImgVw = (ImageView) reltextAtInfT1_03_2_2_2.findViewById(R.id.ivcircle1AontapT1_03_2_2_2);

		circle6ImgVw = (ImageView) reltextBetweenPnFT1_03_2_2_2.findViewById(R.id.ivcircle6T1_03_2_2_2);
		circle6ontapImgVw = (ImageView) reltextBetweenPnFT1_03_2_2_2.findViewById(R.id.ivcircle6ontapT1_03_2_2_2);
		circle6AImgVw = (ImageView) reltextBetweenPnFT1_03_2_2_2.findViewById(R.id.ivcircle6AT1_03_2_2_2);
		circle6AontapImgVw = (ImageView) reltextBetweenPnFT1_03_2_2_2.findViewById(R.id.ivcircle6AontapT1_03_2_2_2);


		mirror1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivmirror1T1_03_2_2_2);
		mirror2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivmirrorT1_03_2_2_2);
		mirror7ImgVw = (ImageView) rootContainer.findViewById(R.id.ivmirrorf7T1_03_2_2_2);

		Pf1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivP1T1_03_2_2_2);
		Ff1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivF1T1_03_2_2_2);
		Cf1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivC1T1_03_2_2_2);

		PImgVw = (ImageView) rootContainer.findViewById(R.id.ivPT1_03_2_2_2);
		CImgVw = (ImageView) rootContainer.findViewById(R.id.ivCT1_03_2_2_2);
		CobjImgVw = (ImageView) rootContainer.findViewById(R.id.ivCobjT1_03_2_2_2);
		arrowp1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrowp1_03_2_2_2);

		tvAtInfinityT1_03_2_2_2 = (TextView) rootContainer.findViewById(R.id.tvAtInfinityT1_03_2_2_2);
		tvbetwnPandFT1_03_2_2_2 = (TextView) rootContainer.findViewById(R.id.tvbetwnPandFT1_03_2_2_2);

		relcenterT1_03_2_2_2 = (RelativeLayout) rootContainer.findViewById(R.id.relcenterT1_03_2_2_2);
		relAtInfinityT1_03_2_2_2 = (RelativeLayout) rootContainer.findViewById(R.id.relAtInfinityT1_03_2_2_2);
		
		tvfromtopTxtVw = (TextView) reltextAtInfT1_03_2_2_2.findViewById(R.id.tvfromtop1T1_03_2_2_2);
		tvdrawrayTxtVw = (TextView) reltextAtInfT1_03_2_2_2.findViewById(R.id.tvdrawray1T1_03_2_2_2);
		tvdrawtheTxtVw = (TextView) reltextAtInfT1_03_2_2_2.findViewById(R.id.tvdrawthe1T1_03_2_2_2);
		

		tvfromtop6TxtVw = (TextView) reltextBetweenPnFT1_03_2_2_2.findViewById(R.id.tvfromtop6T1_03_2_2_2);
		tvdrawray6TxtVw = (TextView) reltextBetweenPnFT1_03_2_2_2.findViewById(R.id.tvdrawray6T1_03_2_2_2);
		tvdrawthe6TxtVw = (TextView) reltextBetweenPnFT1_03_2_2_2.findViewById(R.id.tvdrawthe6T1_03_2_2_2);

		
			// The caption and its shade are always faded in and out together.
			tvbottext = (TextView) rootContainer.findViewById(R.id.tvbottexttT1_03_2_2_2);
			tvbotImgVw = (ImageView) rootContainer.findViewById(R.id.tvbottexttshadeT1_03_2_2_2);
			
			
			linedotcenF2 = (ImageView) rootContainer.findViewById(R.id.ivlinedotcenT1_03_2_2_2);
			lineblue1F2 = (ImageView) rootContainer.findViewById(R.id.ivlineblue1T1_03_2_2_2);
			lineblue2F2 = (ImageView) rootContainer.findViewById(R.id.ivlineblue2T1_03_2_2_2);
			lineblue3F2 = (ImageView) rootContainer.findViewById(R.id.ivlineblue3T1_03_2_2_2);
			lineblue4F2 = (ImageView) rootContainer.findViewById(R.id.ivlineblue4T1_03_2_2_2);
			
			
			linedottopf2ImgVw = (TextView) rootContainer.findViewById(R.id.ivlinedottopf2T1_03_2_2_2);
			linedotbotf2ImgVw = (TextView) rootContainer.findViewById(R.id.ivlinedotbotf2T1_03_2_2_2);
			
			arrowl1F2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrowl1T1_03_2_2_2);
			arrowl2F2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrowl2T1_03_2_2_2);
			arrowl2F2secImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrowl2secT1_03_2_2_2);
			arrowl3F2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrowl3T1_03_2_2_2);
			arrowl4F2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrowl4T1_03_2_2_2);
			arrowl4F2secImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrowl4secT1_03_2_2_2);
			
			
			arrowcenF2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrowcenT1_03_2_2_2);
			arrowcen2F2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrowcen2T1_03_2_2_2);
			
			relBetweenPandFT1_03_2_2_2 = (RelativeLayout) rootContainer.findViewById(R.id.relBetweenPandFT1_03_2_2_2);
			
			arrowobjectRf7ImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrowobjectRf7T1_03_2_2_2);
			objectlineRf7ImgVw = (ImageView) rootContainer.findViewById(R.id.ivobjectlineRf7T1_03_2_2_2);
			lineorangef7ImgVw = (ImageView) rootContainer.findViewById(R.id.ivlineorangef7T1_03_2_2_2);
			lineorange2f7ImgVw = (ImageView) rootContainer.findViewById(R.id.ivlineorange2f7T1_03_2_2_2);
			lineblue1f7ImgVw = (ImageView) rootContainer.findViewById(R.id.ivlineblue1f7T1_03_2_2_2);
			linedottop1f7ImgVw = (ImageView) rootContainer.findViewById(R.id.ivlinedottop1f7T1_03_2_2_2);
			linedottop2f7ImgVw = (ImageView) rootContainer.findViewById(R.id.ivlinedottop2f7T1_03_2_2_2);
			
			arrowl1f7ImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrowl1f7T1_03_2_2_2);
			arrowl2f7ImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrowl2f7T1_03_2_2_2);
			arrowl2secf7ImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrowl2secf7T1_03_2_2_2);
			arrowl3f7ImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrowl3f7T1_03_2_2_2);
		
		
		// Builds index-paired arrays of the tap circles and their overlays; an id that
		// findViewById cannot find leaves a null entry rather than throwing.
		ImageView[] alltap = new ImageView[alltapId.length];
		ImageView[] alltapontap = new ImageView[alltapIdontap.length];
		for (int i = 0; i < alltap.length; i++) {
			alltap[i] = (ImageView) findViewById(alltapId[i]);
			alltapontap[i] = (ImageView) findViewById(alltapIdontap[i]);

		}

		
		// The first clip's completion starts the second, and the second's completion arms both
		// tabs, so taps do nothing during the narration.
		MediaHelper.playMusic("cbse_g10_s02_l10_t01_03_02_02_02a", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.playMusic("cbse_g10_s02_l10_t01_03_02_02_02b", new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						AtInfinity();
						BetweenPandF();
		
					}
				});

			}
		});
	
		
		// When the host screen is destroyed, disposeAll runs before the main player is released.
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
	 * Rerunning both setup methods re-installs both tab listeners and resets both backgrounds to
	 * the round drawable. The given tab then loses its listener and gets the selected color, so
	 * the tab just used cannot be tapped again until the other tab is tapped.
	 */
	private void ActivateAllTabs(TextView activateTab) {
		AtInfinity();
		BetweenPandF();
		activateTab.setOnClickListener(null);

		activateTab.setBackgroundColor(Color.parseColor("#" + "ff6c00"));

	}

	/**
	 * Hides both panels before showing the requested one, so the result does not depend on which
	 * panel was visible before.
	 */
	private void ActivateLAYOUTS(RelativeLayout activateLayout) {
		reltextAtInfT1_03_2_2_2.setVisibility(View.GONE);
		reltextBetweenPnFT1_03_2_2_2.setVisibility(View.GONE);
		activateLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Leaves both tabs inert until AtInfinity or BetweenPandF installs their listeners again.
	 */
	private void DeactivateAllTabs() {
		tvAtInfinityT1_03_2_2_2.setOnClickListener(null);
		tvbetwnPandFT1_03_2_2_2.setOnClickListener(null);
	}

	/**
	 * Styles the at-infinity tab and installs its tap handler. This runs at arming and again on
	 * every ActivateAllTabs call, and each call replaces the earlier handler rather than adding a
	 * second one.
	 */
	private void AtInfinity() {

		tvAtInfinityT1_03_2_2_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#"
				+ "80cbc4", "#009788", 1));
		// Hides the object image; the second at-infinity tap fades it in again.
		CobjImgVw.setVisibility(View.INVISIBLE);

		tvAtInfinityT1_03_2_2_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				tvfromtopTxtVw.setText(Html.fromHtml("From the object,<br/>draw the incident ray parallel<br/>to the principal axis. After<br/>reflection, make this ray pass<br/>through the focus point, F."));

				ActivateAllTabs(tvAtInfinityT1_03_2_2_2);
				ActivateLAYOUTS(reltextAtInfT1_03_2_2_2);

				// Fades out the caption left by a finished run, which also clears botTextbool.
				if(botTextbool){
					botText();
				}

				// On every tap after the first, fades out the last run's texts and resets both
				// diagram groups before replaying. It also hides the dotted center line and its
				// arrows, so they reappear only after circle1 is tapped.
				if(firstClick){
					if (tvdrawrayTxtVw.getAlpha() == 1) {
						runAnimationFade(tvdrawrayTxtVw, 1f, 0f, 20, 20, 0);
					}
					if (tvdrawtheTxtVw.getAlpha() == 1) {
						runAnimationFade(tvdrawtheTxtVw, 1f, 0f, 20, 20, 0);
					}
					runAnimationFade(tvfromtopTxtVw, 1f, 0f, 20, 20, 0);
					ClearAnimationOfViews(relAtInfinityT1_03_2_2_2);
					ClearAnimationOfViews(relBetweenPandFT1_03_2_2_2);
					linedotcenF2.setVisibility(View.GONE);
					arrowcenF2ImgVw.setVisibility(View.GONE);
					arrowcen2F2ImgVw.setVisibility(View.GONE);
				}

				// Code 1 makes the group visible before it fades from alpha 0 to 1 over 200 ms
				// after a 200 ms delay.
				runAnimationFade(relAtInfinityT1_03_2_2_2, 0, 1, 200, 200, 1);

				// Only the very first tab tap fades out the center group and removes it through
				// code 2.
				if (!firstClick) {
					runAnimationFade(relcenterT1_03_2_2_2, 1, 0, 200, 200, 2);
					firstClick = true;
				}

				tvAtInfinityT1_03_2_2_2.setBackgroundColor(Color
						.parseColor("#" + "ff6c00"));
				tvbetwnPandFT1_03_2_2_2.setBackgroundColor(Color
						.parseColor("#" + "009788"));

				runAnimationFade(tvfromtopTxtVw, 0, 1, 300, 200, 0);

				// The overlay is in place at 400 ms, but the tappable circle only at 3200 ms (3000
				// ms offset plus 200 ms), after the first rays have grown.
				runAnimationFade(circle1ontapImgVw, 0, 1, 200, 200, 1);
				runAnimationFade(circle1ImgVw, 0, 1, 200, 3000, 1);

				// Each line grows from its pivot. For example, lineblue2F2 starts at 1500 ms and
				// ends at 2000 ms, while its arrow fades in from 1700 to 1900 ms, so the arrow
				// shows before the line is full length.
				SCaleAnimLine(lineblue1F2, 800, 500, 0, 1, 0);
				runAnimationFade(arrowl1F2ImgVw, 0, 1, 200, 1100, 0);

				SCaleAnimLine(lineblue3F2, 800, 500, 0, 1, 0);
				runAnimationFade(arrowl3F2ImgVw, 0, 1, 200, 1100, 0);

				SCaleAnimLine(lineblue2F2, 1500, 500, 110, 20, 0);
				runAnimationFade(arrowl2F2secImgVw, 0, 1, 200, 1700, 0);

				SCaleAnimLine(lineblue4F2, 1500, 500, 110, -20, 0);
				runAnimationFade(arrowl4F2secImgVw, 0, 1, 200, 1700, 0);

				// First tap of the at-infinity flow. The center arrow fade uses code 10, so when
				// it ends at 2300 ms the A circle is shown and its tap handler is armed.
				circle1ImgVw.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						runAnimationFade(circle1ImgVw, 1f, 0f, 10, 10, 2);
						runAnimationFade(circle1ontapImgVw, 1f, 0f, 10, 10, 2);

						runAnimationFade(linedotcenF2, 0, 1, 300, 2000, 1);
						runAnimationFade(arrowcenF2ImgVw, 0, 1, 300, 2000, 10);
						runAnimationFade(arrowcen2F2ImgVw, 0, 1, 300, 2200, 1);
						runAnimationFade(tvdrawrayTxtVw, 0, 1, 300, 2000, 0);

					}
				});


				// When switching from the other tab, fades out the other group and clears its
				// flag; atinf then marks this group as the one showing.
				if(betwnPandF){
				runAnimationFade(relBetweenPandFT1_03_2_2_2, 1, 0, 200, 200, 2);
				betwnPandF = false;
				}
				atinf=true;

			}
		});

	}

	/**
	 * Same steps as AtInfinity for the between-P-and-F position, using circle6 and the f7 lines.
	 * Here the first circle clears its own listeners at once, and the second step is unlocked by a
	 * scale animation ending rather than by a fade.
	 */
	private void BetweenPandF() {

		tvbetwnPandFT1_03_2_2_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#"
				+ "80cbc4", "#009788", 1));

		tvbetwnPandFT1_03_2_2_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
	
				tvfromtopTxtVw.setText(Html.fromHtml("From the top of the object,<br/>draw the incident ray parallel<br/>to the principal axis. After<br/>reflection, make this ray pass<br/>through the focus point, F."));
				
				ActivateAllTabs(tvbetwnPandFT1_03_2_2_2);
				ActivateLAYOUTS(reltextBetweenPnFT1_03_2_2_2);

				if(botTextbool){
					botText();
				}
								
				if(firstClick){
					if (tvdrawray6TxtVw.getAlpha() == 1) { 
						runAnimationFade(tvdrawray6TxtVw, 1f, 0f, 20, 20, 0);
					} 
					if (tvdrawthe6TxtVw.getAlpha() == 1) { 
						runAnimationFade(tvdrawthe6TxtVw, 1f, 0f, 20, 20, 0);
					} 
					runAnimationFade(tvfromtop6TxtVw, 1f, 0f, 20, 20, 0);
					ClearAnimationOfViews(relBetweenPandFT1_03_2_2_2);
					ClearAnimationOfViews(relAtInfinityT1_03_2_2_2);
					
				}
				if (!firstClick) {
					runAnimationFade(relcenterT1_03_2_2_2, 1, 0, 200, 200, 2);
					firstClick = true;
				}
				
				runAnimationFade(relBetweenPandFT1_03_2_2_2, 0, 1, 200, 200, 1);
				
				tvbetwnPandFT1_03_2_2_2.setBackgroundColor(Color
						.parseColor("#" + "ff6c00"));
				tvAtInfinityT1_03_2_2_2.setBackgroundColor(Color
						.parseColor("#" + "009788"));

				
				runAnimationFade(tvfromtop6TxtVw, 0, 1, 300, 200, 0);

				// The tappable circle is ready at 1700 ms (1400 ms plus 300 ms), while
				// linedottop1f7 keeps growing until 3000 ms.
				runAnimationFade(circle6ontapImgVw, 0, 1, 300, 300, 1);
				runAnimationFade(circle6ImgVw, 0, 1, 300, 1400, 1);

				// The line grows outward from the pivot (10, -50), a point above the view's top
				// edge.
				SCaleAnimLine(linedottop1f7ImgVw, 2500, 500, 10, -50, 0);
				SCaleAnimLine(lineorange2f7ImgVw, 1800, 500, 115, 55, 0);
				runAnimationFade(arrowl2f7ImgVw, 0, 1, 200, 2100, 0);
				
				SCaleAnimLine(lineorangef7ImgVw, 800, 500, 0, 1, 0);
				runAnimationFade(arrowl1f7ImgVw, 0, 1, 200, 1100, 0);
				
				// Clearing both listeners as the tap starts makes it fire once per run.
				// linedottop2f7 passes code 21, so when it ends at 2300 ms (1800 ms plus 500 ms)
				// the A circle appears and Circle2ndBetPandFClick arms it.
				circle6ImgVw.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
				
						runAnimationFade(circle6ImgVw, 1f, 0f, 10, 10, 2);
						runAnimationFade(circle6ontapImgVw, 1f, 0f, 10, 10, 2);
						circle6ImgVw.setOnClickListener(null);
						circle6ontapImgVw.setOnClickListener(null);
						runAnimationFade(tvdrawray6TxtVw, 0f, 1f, 300, 2000, 0);
						
						SCaleAnimLine(lineblue1f7ImgVw, 800, 500, 0, -14, 0);
						runAnimationFade(arrowl3f7ImgVw, 0, 1, 200, 1000, 0);
						SCaleAnimLine(linedottop2f7ImgVw, 1800, 500, 0, -14, 21);
						runAnimationFade(arrowl2secf7ImgVw, 0, 1, 200, 3000, 0);
						
					}
				});
				
				
				// Same hand-over as in AtInfinity, in the other direction.
				if(atinf){
				runAnimationFade(relAtInfinityT1_03_2_2_2, 1, 0, 200, 200, 2);
				atinf = false;
				}
				betwnPandF=true;						

			}
		});

	}

//fade in/fade out
	public void runAnimationFade(View v, float f, float g, int k, int m, final int visVal) {

		// Fades v from alpha f to g over k ms after an m ms delay, and fill-after keeps the final
		// alpha. visVal picks the side effects: 1 makes v visible first, 2 makes it GONE and drops
		// its click listener at the end, 10 and 22 unlock the next step of a flow, and any other
		// value, such as 0, changes alpha only.
		if (visVal == 1) {
			v.setVisibility(View.VISIBLE);

		}
		AlphaAnimation anim = new AlphaAnimation(f, g);
		anim.setDuration(k);
		anim.setStartOffset(m);
		anim.setFillAfter(true);
		v.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
		

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// Code 2 retires a tap circle: once the fade ends it is hidden and can no longer
				// be tapped.
				if (visVal == 2) {
					v.setVisibility(View.GONE);
					v.setOnClickListener(null);
				}
				
				
				// Only the at-infinity center arrow fade passes code 10. When it ends, the first
				// circle is swapped for the A circle and the second tap is armed.
				if (visVal == 10) {
					circle1ImgVw.setOnTouchListener(null);
					circle1ontapImgVw.setOnTouchListener(null);
					
					runAnimationFade(circle1AImgVw, 0, 1, 200, 200, 1);
					circle1AImgVw.setOnClickListener(null);

					Circle2ndAtInfClick();
				}
				// Only objectlineRf7, the last between-P-and-F step, passes code 22. Its end hides
				// the A circle, shows text2 and reruns ActivateAllTabs, which leaves this tab
				// disabled and the other tab armed.
				if (visVal == 22) {
					circle6AImgVw.setOnTouchListener(null);
					circle6AImgVw.setVisibility(View.GONE);
							
					diplaybotText(text2);
					ActivateAllTabs(tvbetwnPandFT1_03_2_2_2);

				}
				
			}
		});

	}
	
	
//second click code AtInfinity

		private void Circle2ndAtInfClick() {
			// The listener removes itself first, so repeated taps do nothing. linedotbotf2 passes
			// code 12, so 2300 ms after the tap (1800 ms plus 500 ms) the A circles are hidden and
			// text1 is shown.
			circle1AImgVw.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					circle1AImgVw.setOnClickListener(null);
					runAnimationFade(tvdrawtheTxtVw, 0f, 1f, 300, 2000, 0);
					runAnimationFade(circle1AImgVw, 1f, 0f, 300, 200, 2);

					SCaleAnimLine(linedottopf2ImgVw, 1800, 500, 0, -20, 0);
					SCaleAnimLine(linedotbotf2ImgVw, 1800, 500, 0, 20, 12);
					runAnimationFade(CobjImgVw, 0, 1, 300, 2000, 1);
					
				}
			});
			
		}
		
		
//second click code BetweenPandF
		private void Circle2ndBetPandFClick() {
			// Second between-P-and-F tap. objectlineRf7 finishes 1200 ms later (1000 ms plus 200
			// ms), and its code 22 shows text2 and re-arms the tabs.
			circle6AImgVw.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					circle6AImgVw.setOnClickListener(null);
					runAnimationFade(tvdrawthe6TxtVw, 0f, 1f, 300, 2000, 0);
					runAnimationFade(circle6AImgVw, 1f, 0f, 100, 100, 2);

					runAnimationFade(arrowobjectRf7ImgVw, 0, 1, 200, 1000, 0);
					runAnimationFade(objectlineRf7ImgVw, 0, 1, 200, 1000, 22);
					
				}
			});
			
		}
		
	
//botText
private void diplaybotText(String display) {
		
		// The text is set before the fade-in starts. The flag is then recorded so that the next
		// tab tap removes the caption.
		tvbottext.setText(display);
		runAnimationFade(tvbottext, 0f, 1f, 200, 200, 1);
		runAnimationFade(tvbotImgVw, 0f, 1f, 200, 200, 1);
		botTextbool=true;
	
	}

private void botText() {
	
	// Code 2 leaves the caption and shade GONE once their fades end.
	runAnimationFade(tvbottext, 1f, 0f, 200, 200, 2);
	runAnimationFade(tvbotImgVw, 1f, 0f, 200, 200, 2);
	botTextbool=false;

}			

	/**
	 * Grows vw from scale 0 to 1 on both axes around the fixed pixel pivot (px, py) in the view's
	 * own coordinates, eased in and out, starting after startOffset ms and lasting duration ms,
	 * and keeps full size through fill-after. faster works like visVal in runAnimationFade: 12
	 * ends the at-infinity flow, 21 unlocks the second between-P-and-F tap, and any other value
	 * only animates.
	 */
	public void SCaleAnimLine(final View vw, final int startOffset, final int duration, final int px, final int py, final int faster) {
	
		ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, px, py);
		scale.setDuration(duration);
		scale.setStartOffset(startOffset);
		scale.setFillAfter(true);
		scale.setInterpolator(new AccelerateDecelerateInterpolator());
		vw.startAnimation(scale);
		
		scale.setAnimationListener(new Animation.AnimationListener() {
		
			@Override
			public void onAnimationStart(Animation animation) {
		
			}
		
			@Override
			public void onAnimationRepeat(Animation animation) {
		
			}
		
			@Override
			public void onAnimationEnd(Animation animation) {
											
				// Only linedotbotf2 passes 12, so this runs once that line has fully grown.
				if (faster == 12) {
					circle1AImgVw.setOnTouchListener(null);
					circle1AImgVw.setVisibility(View.GONE);
					circle1AontapImgVw.setVisibility(View.GONE);
					diplaybotText(text1);
				}
				
				// Only linedottop2f7 passes 21; the first circle is removed before its A circle
				// fades in.
				if (faster == 21) {
					circle6ImgVw.setOnTouchListener(null);
					circle6ImgVw.setVisibility(View.GONE);
					runAnimationFade(circle6AImgVw, 0f, 1f, 200, 200, 1);
					circle6AImgVw.setOnClickListener(null);
					Circle2ndBetPandFClick();

				}
				
			}});
		}
	

	/**
	 * Resets a diagram group before a replay. The four A circles are hidden at once, and their 10
	 * ms code-2 fades also drop their click listeners when they end.
	 */
	private void ClearAnimationOfViews(RelativeLayout rl) {
		runAnimationFade(circle1AImgVw, 1f, 0f, 10, 10, 2);
		runAnimationFade(circle1AontapImgVw, 1f, 0f, 10, 10, 2);
		runAnimationFade(circle6AImgVw, 1f, 0f, 10, 10, 2);
		runAnimationFade(circle6AontapImgVw, 1f, 0f, 10, 10, 2);
		circle1AImgVw.setVisibility(View.GONE);
		circle1AontapImgVw.setVisibility(View.GONE);
		circle6AImgVw.setVisibility(View.GONE);
		circle6AontapImgVw.setVisibility(View.GONE);
		
		// clearAnimation drops each child's fill-after state, so its lines and arrows return to
		// their layout appearance until they are animated again. An empty group skips the loop,
		// and only the A circles are reset.
		for (int x = 0; x < rl.getChildCount(); x++) {
			rl.getChildAt(x).clearAnimation();
			if (rl.getAlpha() == 1) {
				runAnimationFade(rl, 1f, 0f, 10, 10, 2);
			}
			if (rl.hasOnClickListeners()) {
				rl.setVisibility(View.GONE);
			}
		}
		

	}

}

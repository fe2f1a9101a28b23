/*
 * Drives a sixteen-card quiz screen in which each card opens a popup offering three answers, one
 * of which the learner submits. The constructor inflates the layout, looks up every card, popup,
 * option, submit and cross view by index, and starts narration; the cards only become tappable
 * once the narration finishes. Tapping a card fades in a tint, zooms its popup open and blocks
 * every other card until that popup is closed. The option flags, the tapped flags and the counter
 * all share the card index 0 to 15 as their key, so every id array must keep the same order.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t03.sc28;

import app.helpers.ViewHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewT3_2new extends MSView {

	public LayoutInflater inflator;

	public String finalcard = "cardnum";


	public RelativeLayout rootcontainer;
	public RelativeLayout tintRel;
	public RelativeLayout botInstructionRel;
	public RelativeLayout.LayoutParams botimgLayoutparams;
	public RelativeLayout.LayoutParams topimgLayoutparams;

	public TextView card1TxtVw, card2TxtVw, tvrightt3_2;
	/**
	 * Number of cards submitted so far; reaching 16 fades out tvrightt3_2.
	 */
	public int counter = 0;

	public ImageView topimageinpopupt3_2ImgVw, botmageinpopupt3_2ImgVw;

	// Centre Pop Up
	public int[] relpopupRelT2_3Id = {R.id.relpopup1T3_2, R.id.relpopup2T3_2, R.id.relpopup3T3_2,
			R.id.relpopup4T3_2, R.id.relpopup5T3_2, R.id.relpopup6T3_2,
			R.id.relpopup7T3_2, R.id.relpopup8T3_2, R.id.relpopup9T3_2,
			R.id.relpopup10T3_2, R.id.relpopup11T3_2, R.id.relpopup12T3_2,
			R.id.relpopup13T3_2, R.id.relpopup14T3_2, R.id.relpopup15T3_2,
			R.id.relpopup16T3_2};

	// All Pop Up Three Option Id's

	public int[] straightchainpopupTxtVwId = {R.id.tvstraightchain1popup, R.id.tvstraightchain2popup, R.id.tvstraightchain3popup,
			R.id.tvstraightchain4popup, R.id.tvstraightchain5popup, R.id.tvstraightchain6popup, R.id.tvstraightchain7popup, R.id.tvstraightchain8popup,
			R.id.tvstraightchain9popup, R.id.tvstraightchain10popup, R.id.tvstraightchain11popup, R.id.tvstraightchain12popup,
			R.id.tvstraightchain13popup, R.id.tvstraightchain14popup, R.id.tvstraightchain15popup, R.id.tvstraightchain16popup};

	/**
	 * Each id array below holds 16 entries whose position is the card index, matching
	 * relpopupRelT2_3Id and cardnumIdRel entry for entry.
	 */
	public int[] branchedpopupTxtVwId = {R.id.tvbranched1popup, R.id.tvbranched2popup, R.id.tvbranched3popup,
			R.id.tvbranched4popup, R.id.tvbranched5popup, R.id.tvbranched6popup, R.id.tvbranched7popup, R.id.tvbranched8popup,
			R.id.tvbranched9popup, R.id.tvbranched10popup, R.id.tvbranched11popup, R.id.tvbranched12popup,
			R.id.tvbranched13popup, R.id.tvbranched14popup, R.id.tvbranched15popup, R.id.tvbranched16popup};

	public int[] ringpopupTxtVwId = {R.id.tvringpopup1, R.id.tvringpopup2, R.id.tvringpopup3,
			R.id.tvringpopup4, R.id.tvringpopup5, R.id.tvringpopup6, R.id.tvringpopup7, R.id.tvringpopup8,
			R.id.tvringpopup9, R.id.tvringpopup10, R.id.tvringpopup11, R.id.tvringpopup12,
			R.id.tvringpopup13, R.id.tvringpopup14, R.id.tvringpopup15, R.id.tvringpopup16};

	public int[] submitpopupRelId = {R.id.relsubmitpopup1T3_02, R.id.relsubmitpopup2T3_02, R.id.relsubmitpopup3T3_02,
			R.id.relsubmitpopup4T3_02, R.id.relsubmitpopup5T3_02, R.id.relsubmitpopup6T3_02, R.id.relsubmitpopup7T3_02, R.id.relsubmitpopup8T3_02,
			R.id.relsubmitpopup9T3_02, R.id.relsubmitpopup10T3_02, R.id.relsubmitpopup11T3_02, R.id.relsubmitpopup12T3_02,
			R.id.relsubmitpopup13T3_02, R.id.relsubmitpopup14T3_02, R.id.relsubmitpopup15T3_02, R.id.relsubmitpopup16T3_02};

	public int[] crosspopupImgVwId = {R.id.ivcross1, R.id.ivcross2, R.id.ivcross3, R.id.ivcross4,
			R.id.ivcross5, R.id.ivcross6, R.id.ivcross7, R.id.ivcross8,
			R.id.ivcross9, R.id.ivcross10, R.id.ivcross11, R.id.ivcross12,
			R.id.ivcross13, R.id.ivcross14, R.id.ivcross15, R.id.ivcross16};

	/**
	 * Ids of the card TextViews that receive the submitted answer text and are coloured by
	 * correctness.
	 */
	public int[] cardnumTxtVwId = {R.id.tvcard1, R.id.tvcard2, R.id.tvcard3,
			R.id.tvcard4, R.id.tvcard5, R.id.tvcard6, R.id.tvcard7, R.id.tvcard8,
			R.id.tvcard9, R.id.tvcard10, R.id.tvcard11, R.id.tvcard12,
			R.id.tvcard13, R.id.tvcard14, R.id.tvcard15, R.id.tvcard16};

	/**
	 * Ids of the tappable card layouts, resolved afresh into cardNumRel each time the cards are
	 * enabled or disabled.
	 */
	public int[] cardnumIdRel = {R.id.relcard1, R.id.relcard2, R.id.relcard3, R.id.relcard4,
			R.id.relcard5, R.id.relcard6, R.id.relcard7, R.id.relcard8,
			R.id.relcard9, R.id.relcard10, R.id.relcard11, R.id.relcard12,
			R.id.relcard13, R.id.relcard14, R.id.relcard15, R.id.relcard16};

	// Card layouts and card TextViews
	public RelativeLayout[] cardNumRel = new RelativeLayout[16];
	/**
	 * Filled in the constructor and read by the submit handler to show and grade the answer.
	 */
	public TextView[] cardNumTxtVw = new TextView[16];

	// All Pop Up Three Option TextView Array
	public TextView[] straightchainpopupTxtVw = new TextView[16];
	public TextView[] branchedpopupTxtVw = new TextView[16];
	public TextView[] ringpopupTxtVw = new TextView[16];

	// All Pop Up Submit RelativeLayout Array
	public RelativeLayout[] submitpopupRel = new RelativeLayout[16];

	// All Pop Up Cross ImageView Array
	public ImageView[] crosspopupImgVw = new ImageView[16];

	/**
	 * Popup container for each card, zoomed open on a card tap and zoomed shut by its cross.
	 */
	public RelativeLayout[] relpopupRelT2_3 = new RelativeLayout[16];

	// Boolean array for Selecting only one option out of three.
	public boolean[] option1 = new boolean[16];
	/**
	 * At most one of option1, option2 and option3 is true for a given index, because each option
	 * handler sets its own flag and clears the other two.
	 */
	public boolean[] option2 = new boolean[16];
	public boolean[] option3 = new boolean[16];

	/**
	 * Set on a card's first tap so a later tap does not show that card's submit button again.
	 */
	public boolean[] tapped = new boolean[16];

	/**
	 * Card click listeners are not set here; setAlltabsEnable only runs from the narration
	 * completion callback, so taps before then do nothing.
	 */
	public CustomViewT3_2new(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, then attached as this view's only child by addView below.
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l04_t01_t3_2_new, null);

		addView(rootcontainer);

		tintRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltintT3_2);

		tvrightt3_2 = (TextView) rootcontainer.findViewById(R.id.tvrightt3_2);


		// Loop bound comes from cardnumTxtVwId, so every other id array must have at least as many
		// entries.
		for (int i = 0; i < cardnumTxtVwId.length; i++) {
			cardNumTxtVw[i] = (TextView) rootcontainer.findViewById(cardnumTxtVwId[i]);
			cardNumTxtVw[i].setTextColor(Color.parseColor("#ffffff"));
			straightchainpopupTxtVw[i] =  (TextView) rootcontainer.findViewById(straightchainpopupTxtVwId[i]);
			branchedpopupTxtVw[i] =  (TextView) rootcontainer.findViewById(branchedpopupTxtVwId[i]);
			ringpopupTxtVw[i] =  (TextView) rootcontainer.findViewById(ringpopupTxtVwId[i]);
			submitpopupRel[i] =  (RelativeLayout) rootcontainer.findViewById(submitpopupRelId[i]);
			relpopupRelT2_3[i] = (RelativeLayout) rootcontainer.findViewById(relpopupRelT2_3Id[i]);
			crosspopupImgVw[i] = (ImageView) rootcontainer.findViewById(crosspopupImgVwId[i]);
		}



		// When playback completes, the player is released and all sixteen cards become clickable.
		MediaHelper.playMusic("cbse_g10_s02_l04_t3_02", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				setAlltabsEnable();

			}
		});


		// Tears this screen's state and the shared player down when the hosting screen is
		// destroyed.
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
	 * Clears each card's click listener so no second popup can open while one is shown.
	 */
	private void setAlltabsDisable() {
		for (int i = 0; i < cardNumRel.length; i++) {
			cardNumRel[i] = (RelativeLayout) rootcontainer.findViewById(cardnumIdRel[i]);
			cardNumRel[i].setOnClickListener(null);

		}

	}
	/**
	 * The loop has no increment of its own; i advances only through the value StyleHelper returns,
	 * so the loop ends only once that value reaches cardNumRel.length.
	 */
	private void setAlltabsEnable() {
		for (int i = 0; i < cardNumRel.length; ) {
			cardNumRel[i] = (RelativeLayout) rootcontainer.findViewById(cardnumIdRel[i]);
			cardNumRel[i].setOnClickListener(new MyclickListener());
			// applies the card colours and returns the next index
			i = androidx.recyclerview.widget.StyleHelper.setGradientBackgroundAndNextIndex("#d9f1fd", "#ffffff", 1.0F, cardNumRel[i], i, 1);
		}

	}
	/**
	 * Maps a tapped card's id to its index and opens that card's popup; every case follows the
	 * same steps, differing only in the index and the last argument to ZoomInOutAnimation.
	 */
	public class MyclickListener implements  OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.relcard1 :
					runAnimationFade(tintRel, 0, 1, 100, 100, 1);
					// A last argument of 1 or 0 leaves the popup shown, since ZoomInOutAnimation
					// acts on its end only for 2.
					ZoomInOutAnimation(relpopupRelT2_3[0], 300, 0, 1, 0, 1, 1);

					setThreeOptionsClickable(0);

					// Cards stay disabled until the popup's closing zoom ends and calls
					// setAlltabsEnable.
					setAlltabsDisable();

					setClickableSubmit(0);					
					// Set after setClickableSubmit, so the submit button appears on the first tap
					// (tapped still false) and never on later ones.
					tapped[0]= true;
					break;

				case R.id.relcard2 :
					runAnimationFade(tintRel, 0, 1, 100, 100, 1);
					ZoomInOutAnimation(relpopupRelT2_3[1], 300, 0, 1, 0, 1, 1);


					setThreeOptionsClickable(1);

					setAlltabsDisable();

					setClickableSubmit(1);					
					tapped[1]= true;
					break;

				case R.id.relcard3 :
					runAnimationFade(tintRel, 0, 1, 100, 100, 1);
					ZoomInOutAnimation(relpopupRelT2_3[2], 300, 0, 1, 0, 1, 0);



					setThreeOptionsClickable(2);


					setAlltabsDisable();

					setClickableSubmit(2);					
					tapped[2]= true;
					break;

				case R.id.relcard4 :
					runAnimationFade(tintRel, 0, 1, 100, 100, 1);
					ZoomInOutAnimation(relpopupRelT2_3[3], 300, 0, 1, 0, 1, 0);


					setThreeOptionsClickable(3);

					setAlltabsDisable();
					setClickableSubmit(3);					
					tapped[3]= true;
					break;

				case R.id.relcard5 :
					runAnimationFade(tintRel, 0, 1, 100, 100, 1);
					ZoomInOutAnimation(relpopupRelT2_3[4], 300, 0, 1, 0, 1, 0);


					setThreeOptionsClickable(4);

					setAlltabsDisable();

					setClickableSubmit(4);					
					tapped[4]= true;
					break;

				case R.id.relcard6 :
					runAnimationFade(tintRel, 0, 1, 100, 100, 1);
					ZoomInOutAnimation(relpopupRelT2_3[5], 300, 0, 1, 0, 1, 0);


					setThreeOptionsClickable(5);

					setAlltabsDisable();

					setClickableSubmit(5);					
					tapped[5]= true;
					break;

				case R.id.relcard7 :
					runAnimationFade(tintRel, 0, 1, 100, 100, 1);
					ZoomInOutAnimation(relpopupRelT2_3[6], 300, 0, 1, 0, 1, 0);


					setThreeOptionsClickable(6);

					setAlltabsDisable();

					setClickableSubmit(6);					
					tapped[6]= true;
					break;

				case R.id.relcard8 :
					runAnimationFade(tintRel, 0, 1, 100, 100, 1);
					ZoomInOutAnimation(relpopupRelT2_3[7], 300, 0, 1, 0, 1, 0);


					setThreeOptionsClickable(7);

					setAlltabsDisable();

					setClickableSubmit(7);					
					tapped[7]= true;
					break;

				case R.id.relcard9 :
					runAnimationFade(tintRel, 0, 1, 100, 100, 1);
					ZoomInOutAnimation(relpopupRelT2_3[8], 300, 0, 1, 0, 1, 0);


					setThreeOptionsClickable(8);

					setAlltabsDisable();

					setClickableSubmit(8);					
					tapped[8]= true;
					break;

				case R.id.relcard10 :
					runAnimationFade(tintRel, 0, 1, 100, 100, 1);
					ZoomInOutAnimation(relpopupRelT2_3[9], 300, 0, 1, 0, 1, 0);


					setThreeOptionsClickable(9);

					setAlltabsDisable();

					setClickableSubmit(9);					
					tapped[9]= true;
					break;

				case R.id.relcard11 :
					runAnimationFade(tintRel, 0, 1, 100, 100, 1);
					ZoomInOutAnimation(relpopupRelT2_3[10], 300, 0, 1, 0, 1, 0);


					setThreeOptionsClickable(10);

					setAlltabsDisable();

					setClickableSubmit(10);					
					tapped[10]= true;
					break;

				case R.id.relcard12 :
					runAnimationFade(tintRel, 0, 1, 100, 100, 1);
					ZoomInOutAnimation(relpopupRelT2_3[11], 300, 0, 1, 0, 1, 0);


					setThreeOptionsClickable(11);

					setAlltabsDisable();

					setClickableSubmit(11);					
					tapped[11]= true;
					break;

				case R.id.relcard13 :
					runAnimationFade(tintRel, 0, 1, 100, 100, 1);
					ZoomInOutAnimation(relpopupRelT2_3[12], 300, 0, 1, 0, 1, 0);


					setThreeOptionsClickable(12);

					setAlltabsDisable();

					setClickableSubmit(12);					
					tapped[12]= true;
					break;

				case R.id.relcard14 :
					runAnimationFade(tintRel, 0, 1, 100, 100, 1);
					ZoomInOutAnimation(relpopupRelT2_3[13], 300, 0, 1, 0, 1, 0);


					setThreeOptionsClickable(13);

					setAlltabsDisable();

					setClickableSubmit(13);					
					tapped[13]= true;
					break;

				case R.id.relcard15 :
					runAnimationFade(tintRel, 0, 1, 100, 100, 1);
					ZoomInOutAnimation(relpopupRelT2_3[14], 300, 0, 1, 0, 1, 0);


					setThreeOptionsClickable(14);

					setAlltabsDisable();

					setClickableSubmit(14);					
					tapped[14]= true;
					break;

				case R.id.relcard16 :
					runAnimationFade(tintRel, 0, 1, 100, 100, 1);
					ZoomInOutAnimation(relpopupRelT2_3[15], 300, 0, 1, 0, 1, 0);


					setThreeOptionsClickable(15);

					setAlltabsDisable();

					setClickableSubmit(15);					
					tapped[15]= true;
					break;
					
			}

		}

	}
	/**
	 * Registered only from the submit handler, so a popup's cross does nothing until that card has
	 * been submitted.
	 */
	public void PopUpClickListener1(final int num) {
		crosspopupImgVw[num].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// After a submit one flag is always true, so in practice this guard always passes.
				if (option1[num] == true || option2[num] == true
						|| option3[num] == true) {
					runAnimationFade(tintRel, 1, 0, 100, 100, 2);
					ZoomInOutAnimation(relpopupRelT2_3[num], 300, 1, 0, 1, 0, 2);
				}

			}
		});
	}

	/**
	 * Shows the view, then scales it about its centre from (fromX, fromY) to (toX, toY). Passing
	 * visval 2 closes the popup: when the animation ends, the view is hidden and the cards are
	 * re-enabled.
	 */
	public void ZoomInOutAnimation(final View view, int durationmilis,
			float fromX, float toX, float fromY, float toY, final int visval) {

		// Set before animating, so a popup hidden with GONE can be zoomed open again.
		view.setVisibility(View.VISIBLE);

		Animation scale = new ScaleAnimation(fromX, toX, fromY, toY,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

		// The length is fixed at 100 ms; durationmilis does not affect it.
		scale.setDuration(100);
		// Keeps the final scale after the animation ends, so a zoom from 0 to 1 stays at full
		// size.
		scale.setFillAfter(true);

		scale.setInterpolator(new AccelerateInterpolator());
		view.startAnimation(scale);
		scale.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation anim) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// Only the closing path reacts to the end; opening zooms (visval 0 or 1) leave the
				// view visible and the cards disabled.
				if (visval == 2) {
					// Drops the retained scale-0 transform before hiding, so the next zoom-in
					// starts from the view's plain state.
					view.clearAnimation();
					view.setVisibility(View.GONE);
					// The only place that re-enables the cards after a popup closes.
					setAlltabsEnable();

				}
			}
		});
	}

	

	// COMMON FADE ANIMATION
	public void runAnimationFade(final View ob, float alpha1, float alpha2,
			int duration, int delay, final int viselement) {

		final int val = viselement;
		// Mode 1 fades in: the view is made visible at alpha 0 first, so it does not flash at full
		// opacity during the start delay.
		if (val == 1) {
			ob.setVisibility(View.VISIBLE);
			ob.setAlpha(0.0f);
		}

		final AnimatorSet s = new AnimatorSet();
		s.play(ObjectAnimator.ofFloat(ob, "alpha", alpha1, alpha2));

		s.setDuration(duration);
		s.setStartDelay(delay);
		s.start();

		s.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Mode 2 fades out and then removes the view from layout; mode 1 leaves the view
				// visible at its end alpha.
				if (val == 2) {

					ob.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});

	}
	

		/**
		 * The three option setters share one pattern: the chosen option gets the highlight colour
		 * and the other two get the base colour, so a re-pick simply moves the highlight.
		 */
		public void setClickableBranchedPopupTxtVw(final int num) {
		    branchedpopupTxtVw[num].setOnClickListener(new OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	// Marks branched as the only choice for this card; the submit and cross
		        	// handlers read these flags.
		        	option2[num] = true;
					option1[num] = false;
					option3[num] = false;
		        	branchedpopupTxtVw[num].setBackgroundColor(Color.parseColor("#00affe"));
		        	straightchainpopupTxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));
		        	ringpopupTxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));
		        }
		    });
		}

		/**
		 * Ring choice sets option3 and clears the other two flags.
		 */
		public void setClickableRingPopupTxtVw(final int num) {
		    ringpopupTxtVw[num].setOnClickListener(new OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	option3[num] = true;
					option1[num] = false;
					option2[num] = false;
		        	ringpopupTxtVw[num].setBackgroundColor(Color.parseColor("#00affe"));
		        	branchedpopupTxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));
		        	straightchainpopupTxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));
		        }
		    });
		}

		/**
		 * Straight-chain choice sets option1 and clears the other two flags.
		 */
		public void setClickableStraightChainPopupTxtVw(final int num) {
		    straightchainpopupTxtVw[num].setOnClickListener(new OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	option1[num] = true;
					option2[num] = false;
					option3[num] = false;
		        	straightchainpopupTxtVw[num].setBackgroundColor(Color.parseColor("#00affe"));
		        	branchedpopupTxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));
		        	ringpopupTxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));
		        }
		    });
		}

	/**
	 * Shows and wires the submit button for card i. A submit with no option chosen is ignored, so
	 * the learner must pick one of the three first.
	 */
	public void setClickableSubmit(int i) {
		final int num = i;
		if (tapped[num] == false) {
			submitpopupRel[num].setVisibility(View.VISIBLE);
		}
		submitpopupRel[num].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guard: nothing happens until one of the three flags is set.
				if (option1[num] == true || option2[num] == true
						|| option3[num] == true) {
					// Hiding the button, together with tapped being set, stops the same card from
					// being submitted or counted twice.
					submitpopupRel[num].setVisibility(View.GONE);


					// Locks the choice so it cannot change after submission.
					setThreeOptionsUnClickable(num);

					// The chosen option's text is copied onto the card and the option is painted
					// in the wrong-answer colour; the index rules below then repaint the expected
					// option in the right-answer colour.
					if (option1[num] == true) {
						ViewHelper.copyText(straightchainpopupTxtVw[num], cardNumTxtVw[num]);
						straightchainpopupTxtVw[num].setBackgroundColor(Color.parseColor("#ec145a"));
					}
					if (option2[num] == true) {
						ViewHelper.copyText(branchedpopupTxtVw[num], cardNumTxtVw[num]);
						branchedpopupTxtVw[num].setBackgroundColor(Color.parseColor("#ec145a"));
					}

					if (option3[num] == true) {
						ViewHelper.copyText(ringpopupTxtVw[num], cardNumTxtVw[num]);
						ringpopupTxtVw[num].setBackgroundColor(Color.parseColor("#ec145a"));
					}
					
					// Fixed answer key by index. For example, for card 2 with straight chain
					// chosen, straight chain stays in the wrong-answer colour and branched turns
					// green; had branched been chosen, its wrong-answer colour would be
					// overwritten with green.
					if(num ==  0 || num == 1 || num == 3||num == 4 || num == 10 || num == 12 || num == 13 || num == 14)
					{
						straightchainpopupTxtVw[num].setBackgroundColor(Color.parseColor("#217900"));
					}
					if(num ==  2 || num == 8 || num == 9)
					{
						branchedpopupTxtVw[num].setBackgroundColor(Color.parseColor("#217900"));
					}
					if(num ==  5 || num == 6 || num == 7 || num == 11 || num == 15)
					{
						ringpopupTxtVw[num].setBackgroundColor(Color.parseColor("#217900"));
					}

					// Only from here on does the cross close this popup.
					PopUpClickListener1(num);
				
				
					// Grades the card by comparing its new text with its content description:
					// equal gives the right-answer colour, otherwise the wrong-answer colour.
					if (cardNumTxtVw[num].getText().equals(
							cardNumTxtVw[num].getContentDescription())) {
						cardNumTxtVw[num].setBackgroundColor(Color.parseColor("#207a00"));
							
						cardNumTxtVw[num].getContentDescription();
						cardNumTxtVw[num].getText();
					} else {
						cardNumTxtVw[num].setBackgroundColor(Color.parseColor("#ec145a"));
							
						cardNumTxtVw[num].getContentDescription();
						cardNumTxtVw[num].getText();
					}
					
					// Each card can add at most one, since its submit button is hidden on success
					// and never shown again.
					counter= counter + 1;
					// Runs once, when the last of the 16 cards is submitted.
					if (counter == 16) {
						runAnimationFade(tvrightt3_2, 1, 0, 100,
								100, 2);
					}

				}
			}
		});

	}
	/**
	 * Wires all three option views of card i; they stay active until the submit handler calls
	 * setThreeOptionsUnClickable.
	 */
	public void setThreeOptionsClickable(int i) {
		final int num = i;
		setClickableBranchedPopupTxtVw(num);
		setClickableRingPopupTxtVw(num);
		setClickableStraightChainPopupTxtVw(num);
		int posIdOption = straightchainpopupTxtVw[num].getId();
	}
	/**
	 * Removes the option listeners for card i and disables the views, so reopening a submitted
	 * card shows the graded result but does not accept a new choice.
	 */
	public void setThreeOptionsUnClickable(int i) {
		final int num = i;
		straightchainpopupTxtVw[num].setOnClickListener(null);
		branchedpopupTxtVw[num].setOnClickListener(null);
		ringpopupTxtVw[num].setOnClickListener(null);
		straightchainpopupTxtVw[num].setEnabled(false);
		branchedpopupTxtVw[num].setEnabled(false);
		ringpopupTxtVw[num].setEnabled(false);
	}
	
}

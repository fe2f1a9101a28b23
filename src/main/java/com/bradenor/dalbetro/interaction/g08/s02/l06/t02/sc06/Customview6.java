/*
 * Builds an animated Android screen: it inflates a layout, binds its child views to public fields,
 * hides or offsets them, then reveals them on a fixed timeline while an audio clip plays. The
 * constructor calls setViewsPositionAndAlpha, assignResources and startScreenAnimation in that
 * order, so each animated view sits at its starting alpha or Y before its delayed fade or slide
 * begins. Fades start through AnimatorSet.start with a start delay, and slides are handed to
 * EditTextUtil.startWithDelay. A MediaHelper screen-destroy listener calls disposeAll and releases
 * the main player when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc06;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Screen view whose constructor does all the setup; the public fields hold references into the
 * inflated layout, so other code can reach the same views the timeline animates.
 */
public class Customview6 extends MSView {

	/**
	 * Root of the inflated layout, added as a child of this view; every findViewById lookup below
	 * searches inside it.
	 */
	public RelativeLayout rootContainer;
	public LayoutInflater inflator;

	/**
	 * Starts at the scaled Y of 700 and slides up to 488 at 6000 ms.
	 */
	public TextView higherTxtVwsc06;
	public TextView cowdungTxtVwsc06;

	public TextView woodTxtVwsc06;

	public TextView coalTxtVwsc06;

	public TextView petrolTxtVwsc06;

	public TextView keroseneTxtVwsc06;

	public TextView dieselTxtVwsc06;

	public TextView methaneTxtVwsc06;

	public TextView cngTxtVwsc06;

	public TextView lpgTxtVwsc06;

	public TextView sixThTxtVwsc06;

	public TextView seventeenThTxtVwsc06;

	public TextView tweentyfiveThTxtVwsc06;

	public TextView fourtyFiveOneThTxtVwsc06;

	public TextView fourtyFiveTwoThTxtVwsc06;

	public TextView fourtyFiveThreeThTxtVwsc06;

	public TextView fiftyOneThTxtVwsc06;

	public TextView fiftyTwoThTxtVwsc06;

	public TextView fiftyThreeThTxtVwsc06;

	public TextView lineHOneTxtVwsc06;

	public TextView lineHTwoTxtVwsc06;

	public TextView lineHThreeTxtVwsc06;

	public TextView lineHFourTxtVwsc06;

	public TextView lineHFiveTxtVwsc06;

	public TextView lineHSixTxtVwsc06;

	public TextView lineHSevenTxtVwsc06;

	public TextView lineHEightTxtVwsc06;

	public TextView lineVerOneTxtVwsc06;

	/**
	 * Starts at the scaled Y of -100, above its resting place, and slides down to 5 at 1000 ms.
	 */
	public RelativeLayout topTxtRELsc06;

	public ImageView cowdungImgVwsc06;

	public ImageView woodImgVwsc06;

	/**
	 * Fades in at 11000 ms, the same moment woodImgVwsc06 fades out, so the two crossfade.
	 */
	public ImageView woodbackImgVwsc06;

	public ImageView woodbackgroundImgVwsc06;
	/**
	 * Gets no bitmap in assignResources, so it shows whatever the layout gives it once faded in at
	 * 8000 ms.
	 */
	public ImageView lpgbackgroundImgVwsc06;

	public ImageView coalImgVwsc06;
	public ImageView petrolImgVwsc06;
	public ImageView keroseneImgVwsc06;
	public ImageView dieselImgVwsc06;
	public ImageView methaneImgVwsc06;
	public ImageView cngImgVwsc06;
	public ImageView lpgImgVwsc06;
	/**
	 * Fades in at 8000 ms while lpgImgVwsc06 fades out over the same 500 ms.
	 */
	public ImageView lpgbackImgVwsc06;

	public Customview6(Context context) {
		super(context);
		// The layout is inflated with a null parent, so the root's layout_ attributes from the XML
		// are not applied to it.
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l06_t02_sc06, null);
		addView(rootContainer);

		higherTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvhighersc06);
		cowdungTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvcowdungsc06);
		woodTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvwoodsc06);
		coalTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvcoalsc06);
		petrolTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvpetrolsc06);
		keroseneTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvkerosenesc06);
		dieselTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvdieselsc06);
		methaneTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvmetanesc06);
		cngTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvcngsc06);
		lpgTxtVwsc06 = (TextView) rootContainer.findViewById(R.id.tvlpgsc06);
		sixThTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvsixthsc06);
		seventeenThTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvsevensc06);
		tweentyfiveThTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvtweentyfivesc06);
		fourtyFiveOneThTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvfourtyfivesc06);
		fourtyFiveTwoThTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvfourtyfive11sc06);
		fourtyFiveThreeThTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvfourtyfive22sc06);
		fiftyOneThTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvfifty1111sc06);
		fiftyTwoThTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvfifty2222sc06);
		fiftyThreeThTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvfifty3333sc06);
		lineHOneTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvLINEHoNEsc06);
		lineHTwoTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvLINEHTwosc06);
		lineHThreeTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvLINEHThreesc06);
		lineHFourTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvLINEHFoursc06);
		lineHFiveTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvLINEHFivesc06);
		lineHSixTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvLINEHSixsc06);
		lineHSevenTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvLINEHSevensc06);
		lineHEightTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvLINEHeightsc06);
		lineVerOneTxtVwsc06 = (TextView) rootContainer
				.findViewById(R.id.tvLINEVersc06);
		topTxtRELsc06 = (RelativeLayout) rootContainer
				.findViewById(R.id.relTextTopsc06);
		cowdungImgVwsc06 = (ImageView) rootContainer
				.findViewById(R.id.ivcowdsc06);
		woodImgVwsc06 = (ImageView) rootContainer
				.findViewById(R.id.ivwoodsc06);
		woodbackImgVwsc06 = (ImageView) rootContainer.findViewById(R.id.ivwoodbacksc06);
		woodbackgroundImgVwsc06 = (ImageView) rootContainer.findViewById(R.id.ivwoodbackgroundsc06);
		lpgbackgroundImgVwsc06 = (ImageView) rootContainer.findViewById(R.id.ivlpgbackgroundsc06);
		coalImgVwsc06 = (ImageView) rootContainer.findViewById(R.id.ivcoalsc06);
		petrolImgVwsc06 = (ImageView) rootContainer.findViewById(R.id.ivpetrolsc06);
		keroseneImgVwsc06 = (ImageView) rootContainer
				.findViewById(R.id.ivkerosenesc06);
		dieselImgVwsc06 = (ImageView) rootContainer
				.findViewById(R.id.ivdieselsc06);
		methaneImgVwsc06 = (ImageView) rootContainer
				.findViewById(R.id.ivMethanesc06);
		cngImgVwsc06 = (ImageView) rootContainer
				.findViewById(R.id.ivcngsc06);
		lpgImgVwsc06 = (ImageView) rootContainer
				.findViewById(R.id.ivlpgsc06);
		lpgbackImgVwsc06 = (ImageView) rootContainer
				.findViewById(R.id.ivlpgbacksc06);
		
		// Must run before startScreenAnimation, so the views stay hidden or off-position while
		// they wait out their start delays.
		setViewsPositionAndAlpha();
		
		assignResources();
		startScreenAnimation();

		// On destroy, disposeAll runs before the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
		// Audio starts after every animation has been scheduled, so the timeline delays count from
		// about the same moment as the clip.
		MediaHelper.playAudio("cbse_g08_s02_l06_t02_6");

	}

	/**
	 * Loads one bitmap per image view by asset key; the two background views get none here.
	 */
	private void assignResources() {
		cowdungImgVwsc06.setImageBitmap(MediaHelper.loadImage("t2_06_01"));
		woodImgVwsc06.setImageBitmap(MediaHelper.loadImage("t2_06_02"));
		coalImgVwsc06.setImageBitmap(MediaHelper.loadImage("t2_06_03"));
		petrolImgVwsc06.setImageBitmap(MediaHelper.loadImage("t2_06_04"));
		keroseneImgVwsc06.setImageBitmap(MediaHelper.loadImage("t2_06_05"));
		dieselImgVwsc06.setImageBitmap(MediaHelper.loadImage("t2_06_06"));
		methaneImgVwsc06.setImageBitmap(MediaHelper.loadImage("t2_06_07"));
		cngImgVwsc06.setImageBitmap(MediaHelper.loadImage("t2_06_08"));
		lpgImgVwsc06.setImageBitmap(MediaHelper.loadImage("t2_06_09"));
		woodbackImgVwsc06.setImageBitmap(MediaHelper.loadImage("t2_06_11"));
		lpgbackImgVwsc06.setImageBitmap(MediaHelper.loadImage("t2_06_10"));
	}

	/**
	 * Timeline in milliseconds: the top text slides in at 1000, then the rows fade in from 1100 to
	 * 2600, about one step of 100 per row or separator. Each row's image, label and number share
	 * one delay; for example, the last row starts at 2600 and is fully visible at 3100. The bottom
	 * text slides at 6000, then the lpg and wood images are swapped for their alternate images at
	 * 8000 and 11000.
	 */
	private void startScreenAnimation() {
		/**
		 * Move Top Text
		 */
		runAnimationTrans(topTxtRELsc06, "y", 500, 1000,
				MkWidgetUtil.getDpAsPerResolutionX(-100),
				MkWidgetUtil.getDpAsPerResolutionX(5));

		/**
		 * fade in content
		 * */
		runAnimationFade(cowdungImgVwsc06, 0, 1, 500, 1100);
		runAnimationFade(cowdungTxtVwsc06, 0, 1, 500, 1100);
		runAnimationFade(sixThTxtVwsc06, 0, 1, 500, 1100);

		// The vertical line and the first horizontal line appear together, 100 ms after the first
		// row.
		runAnimationFade(lineVerOneTxtVwsc06, 0, 1, 500, 1200);
		runAnimationFade(lineHOneTxtVwsc06, 0, 1, 500, 1200);

		runAnimationFade(woodImgVwsc06, 0, 1, 500, 1300);
		runAnimationFade(woodTxtVwsc06, 0, 1, 500, 1300);
		runAnimationFade(seventeenThTxtVwsc06, 0, 1, 500, 1300);

		runAnimationFade(lineHTwoTxtVwsc06, 0, 1, 500, 1400);

		runAnimationFade(coalImgVwsc06, 0, 1, 500, 1500);
		runAnimationFade(coalTxtVwsc06, 0, 1, 500, 1500);
		runAnimationFade(tweentyfiveThTxtVwsc06, 0, 1, 500, 1500);

		runAnimationFade(lineHThreeTxtVwsc06, 0, 1, 500, 1600);

		runAnimationFade(petrolImgVwsc06, 0, 1, 500, 1700);
		runAnimationFade(petrolTxtVwsc06, 0, 1, 500, 1700);
		runAnimationFade(fourtyFiveOneThTxtVwsc06, 0, 1, 500, 1700);

		// This line shares the 1800 delay with the kerosene row below it, so both appear at once
		// instead of 100 ms apart.
		runAnimationFade(lineHFourTxtVwsc06, 0, 1, 500, 1800);

		runAnimationFade(keroseneImgVwsc06, 0, 1, 500, 1800);
		runAnimationFade(keroseneTxtVwsc06, 0, 1, 500, 1800);
		runAnimationFade(fourtyFiveTwoThTxtVwsc06, 0, 1, 500, 1800);

		runAnimationFade(lineHFiveTxtVwsc06, 0, 1, 500, 1900);
		
		runAnimationFade(dieselImgVwsc06, 0, 1, 500, 2000);
		runAnimationFade(dieselTxtVwsc06, 0, 1, 500, 2000);
		runAnimationFade(fourtyFiveThreeThTxtVwsc06, 0, 1, 500, 2000);

		runAnimationFade(lineHSixTxtVwsc06, 0, 1, 500, 2100);
		
		runAnimationFade(methaneImgVwsc06, 0, 1, 500, 2200);
		runAnimationFade(methaneTxtVwsc06, 0, 1, 500, 2200);
		runAnimationFade(fiftyOneThTxtVwsc06, 0, 1, 500, 2200);

		runAnimationFade(lineHSevenTxtVwsc06, 0, 1, 500, 2300);
		
		runAnimationFade(cngImgVwsc06, 0, 1, 500, 2400);
		runAnimationFade(cngTxtVwsc06, 0, 1, 500, 2400);
		runAnimationFade(fiftyTwoThTxtVwsc06, 0, 1, 500, 2400);
		
		runAnimationFade(lineHEightTxtVwsc06, 0, 1, 500, 2500);
		
		runAnimationFade(lpgImgVwsc06, 0, 1, 500, 2600);
		runAnimationFade(lpgTxtVwsc06, 0, 1, 500, 2600);
		runAnimationFade(fiftyThreeThTxtVwsc06, 0, 1, 500, 2600);

		/**
		 * Move Bottom Text
		 */
	
		runAnimationTrans(higherTxtVwsc06, "y", 500, 6000,
				MkWidgetUtil.getDpAsPerResolutionX(700),
				MkWidgetUtil.getDpAsPerResolutionX(488));
		
		// Each pair with the same delay forms a crossfade: from 8000 to 8500 lpgImgVwsc06 goes
		// from 1 to 0 while lpgbackImgVwsc06 and lpgbackgroundImgVwsc06 go from 0 to 1.
		runAnimationFade(lpgImgVwsc06, 1, 0, 500, 8000);
		runAnimationFade(woodImgVwsc06, 1, 0, 500, 11000);

		runAnimationFade(lpgbackImgVwsc06, 0, 1, 500, 8000);
		runAnimationFade(woodbackImgVwsc06, 0, 1, 500, 11000);

		runAnimationFade(woodbackgroundImgVwsc06, 0, 1, 500, 11000);
		runAnimationFade(lpgbackgroundImgVwsc06, 0, 1, 500, 8000);

	}

	/**
	 * Scales the view about its centre from 1.0 to 1.2 over 500 ms after the given delay, then
	 * starts a second animation from 1.2 back to 1.0 over 1000 ms when the first ends. It uses
	 * view animations, which change only how the view is drawn, not its layout bounds.
	 */
	public void ZoomInOutAnimation(final View One, int delay) {
        Animation scale = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        One.startAnimation(scale);
        scale.setDuration(500);
        scale.setStartOffset(delay);
        scale.setInterpolator(new AccelerateDecelerateInterpolator());
 
        scale.setAnimationListener(new Animation.AnimationListener() {
 
            public void onAnimationStart(Animation animation) {
            }
 
            public void onAnimationRepeat(Animation animation) {
            }
 
            // The zoom-out is a new ScaleAnimation that replaces the finished one on the same
            // view.
            public void onAnimationEnd(Animation animation) {
                // After complete zoom in, again it will zoom out.
                Animation scale1 = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                One.startAnimation(scale1);
                scale1.setDuration(1000);
            }
        });
		
	}

	/**
	 * Animates the view's alpha property from valFrom to valTo; duration and delay are in
	 * milliseconds. The set holds a single animator, so the duration set on the set is that
	 * animator's duration.
	 */
	public void runAnimationFade(View view, float valFrom, float valTo,
			int duration, int delay) {

		AnimatorSet set = new AnimatorSet();
		ObjectAnimator anim = ObjectAnimator
				.ofFloat(view, "alpha", valFrom, valTo);
		set.play(anim);
		set.setDuration(duration);
		// The delay is stored on the set, so each call is independent and many calls can overlap
		// without waiting on each other.
		set.setStartDelay(delay);
		set.start();
	}

	/**
	 * Animates any float property by name, looked up through its setter, such as "y" for setY,
	 * from valFrom to valTo. Unlike runAnimationFade, the start and its delay are left to
	 * EditTextUtil.startWithDelay.
	 */
	public void runAnimationTrans(View view, String direction, int duration,
			int delay, float valFrom, float valTo) {

		AnimatorSet set = new AnimatorSet();
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, direction, valFrom,
				valTo);
		set.play(anim);
		set.setDuration(duration);
		EditTextUtil.startWithDelay(set, delay);
	}

	/**
	 * Puts every animated view in the state its first animation starts from: alpha 0 for all faded
	 * views, and the same Y values the two slides start at. If these values differed from the
	 * animations' from-values, a view would show at the wrong alpha or jump when its animation
	 * began.
	 */
	public void setViewsPositionAndAlpha(){
		cowdungTxtVwsc06.setAlpha(0);
		woodTxtVwsc06.setAlpha(0);
		coalTxtVwsc06.setAlpha(0);
		petrolTxtVwsc06.setAlpha(0);
		keroseneTxtVwsc06.setAlpha(0);
		dieselTxtVwsc06.setAlpha(0);
		methaneTxtVwsc06.setAlpha(0);
		cngTxtVwsc06.setAlpha(0);
		lpgTxtVwsc06.setAlpha(0);
		
		cowdungImgVwsc06.setAlpha(0);
		woodImgVwsc06.setAlpha(0);
		coalImgVwsc06.setAlpha(0);
		petrolImgVwsc06.setAlpha(0);
		keroseneImgVwsc06.setAlpha(0);
		dieselImgVwsc06.setAlpha(0);
		methaneImgVwsc06.setAlpha(0);
		cngImgVwsc06.setAlpha(0);
		lpgImgVwsc06.setAlpha(0);
		
		sixThTxtVwsc06.setAlpha(0);
		seventeenThTxtVwsc06.setAlpha(0);
		tweentyfiveThTxtVwsc06.setAlpha(0);
		fourtyFiveOneThTxtVwsc06.setAlpha(0);
		fourtyFiveThreeThTxtVwsc06.setAlpha(0);
		fourtyFiveTwoThTxtVwsc06.setAlpha(0);
		fiftyOneThTxtVwsc06.setAlpha(0);
		fiftyTwoThTxtVwsc06.setAlpha(0);
		fiftyThreeThTxtVwsc06.setAlpha(0);
		lineHEightTxtVwsc06.setAlpha(0);
		lineHFiveTxtVwsc06.setAlpha(0);
		lineHFourTxtVwsc06.setAlpha(0);
		lineHOneTxtVwsc06.setAlpha(0);
		lineHSevenTxtVwsc06.setAlpha(0);
		lineHSixTxtVwsc06.setAlpha(0);
		lineHThreeTxtVwsc06.setAlpha(0);
		lineHTwoTxtVwsc06.setAlpha(0);
		
		
		lineVerOneTxtVwsc06.setAlpha(0);
		
		
		// Uses the same scaled values, -100 and 700, as the from-values in startScreenAnimation,
		// so neither text moves when its slide starts.
		topTxtRELsc06.setY(MkWidgetUtil.getDpAsPerResolutionX(-100));
		higherTxtVwsc06.setY(MkWidgetUtil.getDpAsPerResolutionX(700));
		
		// These four are the crossfade targets; they stay hidden until 8000 or 11000 ms.
		lpgbackImgVwsc06.setAlpha(0);
		woodbackImgVwsc06.setAlpha(0);
		
		woodbackgroundImgVwsc06.setAlpha(0);
		lpgbackgroundImgVwsc06.setAlpha(0);
		
		
		
	}

}

/*
 * Builds a lesson screen: it inflates one layout, fills its image views with bitmaps from
 * MediaHelper, and slides two material panels and their headers into view on fixed delays. The
 * constructor does all the work. It first parks the headers, drops and panels off-screen, then
 * starts six delayed translations timed from construction, registers a destroy callback, and
 * starts the narration. When the first clip finishes, its completion listener calls
 * playAssociatedComponents(0), which plays the single entry in audioFileIds. runAnimationTrans is
 * the shared animation helper and uses an accelerating curve.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t01.sc02;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView2 extends MSView {

	/**
	 * Clip names indexed by setAudioHandler. Only index 0 exists, so any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] audioFileIds = { "cbse_g08_s02_l05_t01_2b", };
	public RelativeLayout rootcontainer, leftPanelNMaterial, rightpanelManMMaterial;
	public TextView NmTextView, MMTextView;
	public ImageView airImgVw, sunImgVw, cloudImgvw, cropImgVw, coalImgVw,
			oildropImgVw, screwImgVw, diamondImgVw, treeImgvw, dustbinImgVw,
			specsImgvw, umbrellaImgvw, squareImgvw, bottleImgvw, teanetImgvw,
			camerImgVw;
	public ImageView greenDropNMImgVw, yellowDropNMImgVw, watchImgVw, suitcaseimgVw;
	public LayoutInflater inflator;

	public CustomView2(Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent, so the XML root's layout_* attributes are dropped, and the view
		// gets its layout params from addView below.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l05_t01_sc02, null);

		addView(rootcontainer);

		airImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivairCNPsc02);
		greenDropNMImgVw = (ImageView) rootcontainer
				.findViewById(R.id.iv222greenCNPsc02);
		yellowDropNMImgVw = (ImageView) rootcontainer
				.findViewById(R.id.iv222yellowCNPsc02);
		sunImgVw = (ImageView) rootcontainer.findViewById(R.id.ivsunCNPsc02);
		NmTextView = (TextView) rootcontainer
				.findViewById(R.id.tvNaturalMaterialCNPsc02);
		MMTextView = (TextView) rootcontainer
				.findViewById(R.id.tvmanmadeMaterialCNPsc02);

		// Headers and drops start above the screen, at -500 scaled. The delayed animations below
		// do not move a view until their delay ends, so without this the views would sit visible
		// in their layout spots for the first 7 to 11.5 seconds.
		NmTextView.setY(MkWidgetUtil.getDpAsPerResolutionX(-500));
		greenDropNMImgVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-500));
		yellowDropNMImgVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-500));
		MMTextView.setY(MkWidgetUtil.getDpAsPerResolutionX(-500));

		leftPanelNMaterial = (RelativeLayout) rootcontainer
				.findViewById(R.id.relGridNMCNPsc02);
		rightpanelManMMaterial = (RelativeLayout) rootcontainer
				.findViewById(R.id.relGridManMCNPsc02);

		// Both panels start below the screen, at 1000 scaled, and later rise to 110 scaled.
		leftPanelNMaterial.setY(MkWidgetUtil.getDpAsPerResolutionX(1000));
		rightpanelManMMaterial.setY(MkWidgetUtil.getDpAsPerResolutionX(1000));

		cloudImgvw = (ImageView) rootcontainer
				.findViewById(R.id.ivcloudCNPsc02);
		cropImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivcropCNPsc02);
		coalImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivcoalredCNPsc02);
		oildropImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivoilCNPsc02);
		screwImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivscreworangeCNPsc02);
		diamondImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivdiamondCNPsc02);
		treeImgvw = (ImageView) rootcontainer
				.findViewById(R.id.ivtreeCNPsc02);
		dustbinImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivdustbinCNPsc02);
		specsImgvw = (ImageView) rootcontainer
				.findViewById(R.id.ivspecsCNPsc02);
		umbrellaImgvw = (ImageView) rootcontainer
				.findViewById(R.id.ivumbrellaCNPsc02);
		squareImgvw = (ImageView) rootcontainer
				.findViewById(R.id.ivsquareCNPsc02);
		bottleImgvw = (ImageView) rootcontainer
				.findViewById(R.id.ivbottleCNPsc02);
		teanetImgvw = (ImageView) rootcontainer
				.findViewById(R.id.ivteanetCNPsc02);
		camerImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivcameraCNPsc02);
		watchImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivwatchCNPsc02);
		suitcaseimgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivsuitcaseCNPsc02);

		// loadImage returns the bitmap directly, so all twenty image loads run inside the
		// constructor before the first animation is scheduled.
		greenDropNMImgVw.setImageBitmap(MediaHelper
				.loadImage("t1_02_19"));
		yellowDropNMImgVw.setImageBitmap(MediaHelper
				.loadImage("t1_02_20"));

		airImgVw.setImageBitmap(MediaHelper.loadImage("t1_02_01"));
		sunImgVw.setImageBitmap(MediaHelper.loadImage("t1_02_02"));

		cloudImgvw.setImageBitmap(MediaHelper.loadImage("t1_02_03"));
		cropImgVw.setImageBitmap(MediaHelper.loadImage("t1_02_04"));
		coalImgVw.setImageBitmap(MediaHelper.loadImage("t1_02_05"));
		oildropImgVw.setImageBitmap(MediaHelper.loadImage("t1_02_06"));
		screwImgVw.setImageBitmap(MediaHelper.loadImage("t1_02_07"));
		diamondImgVw.setImageBitmap(MediaHelper.loadImage("t1_02_08"));
		treeImgvw.setImageBitmap(MediaHelper.loadImage("t1_02_09"));
		dustbinImgVw.setImageBitmap(MediaHelper.loadImage("t1_02_10"));
		specsImgvw.setImageBitmap(MediaHelper.loadImage("t1_02_11"));
		umbrellaImgvw.setImageBitmap(MediaHelper.loadImage("t1_02_12"));
		squareImgvw.setImageBitmap(MediaHelper.loadImage("t1_02_13"));
		bottleImgvw.setImageBitmap(MediaHelper.loadImage("t1_02_14"));
		teanetImgvw.setImageBitmap(MediaHelper.loadImage("t1_02_15"));
		camerImgVw.setImageBitmap(MediaHelper.loadImage("t1_02_16"));
		watchImgVw.setImageBitmap(MediaHelper.loadImage("t1_02_17"));
		suitcaseimgVw.setImageBitmap(MediaHelper.loadImage("t1_02_18"));

		// Timeline from construction: the left panel rises at 1000 ms and is done by 1500 ms. The
		// natural header and green drop fall at 7000 ms over 800 ms, done by 7800 ms. The right
		// panel rises at 10000 ms, done by 10500 ms. The man-made header and yellow drop fall at
		// 11500 ms, done by 12000 ms.
		runAnimationTrans(NmTextView, "y", 800, 7000,
				MkWidgetUtil.getDpAsPerResolutionX(-500),
				MkWidgetUtil.getDpAsPerResolutionX(0));

		runAnimationTrans(greenDropNMImgVw, "y", 800, 7000,
				MkWidgetUtil.getDpAsPerResolutionX(-500),
				MkWidgetUtil.getDpAsPerResolutionX(0));

		runAnimationTrans(MMTextView, "y", 500, 11500,
				MkWidgetUtil.getDpAsPerResolutionX(-500),
				MkWidgetUtil.getDpAsPerResolutionX(0));

		runAnimationTrans(yellowDropNMImgVw, "y", 500, 11500,
				MkWidgetUtil.getDpAsPerResolutionX(-500),
				MkWidgetUtil.getDpAsPerResolutionX(0));

		runAnimationTrans(leftPanelNMaterial, "y", 500, 1000,
				MkWidgetUtil.getDpAsPerResolutionX(1000),
				MkWidgetUtil.getDpAsPerResolutionX(110));

		runAnimationTrans(rightpanelManMMaterial, "y", 500, 10000,
				MkWidgetUtil.getDpAsPerResolutionX(1000),
				MkWidgetUtil.getDpAsPerResolutionX(110));

		// When the screen is destroyed, the callback runs the inherited disposeAll first and then
		// releases MediaHelper's main player.
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {

					@Override
					public void onScreenDestroy() {
						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});

		MediaHelper.triggerRedraw();
		// Starts the first narration clip. Its completion listener chains the follow-up clip
		// through playAssociatedComponents(0), so the two clips play one after the other.
		MediaHelper.playMusic("cbse_g08_s02_l05_t01_2a",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {

						playAssociatedComponents(0);

					}
				});

	}

	/**
	 * Static, so it reads the class-level clip list and needs no instance. The index i must be 0.
	 */
	public static void setAudioHandler(final int i) {
		MediaHelper.playAudio(audioFileIds[i]);

	}

	/**
	 * Maps a step number to its follow-up audio. Only step 0 has one; any other value falls to
	 * default and does nothing.
	 */
	public void playAssociatedComponents(int i) {

		switch (i) {

		case 0:
			setAudioHandler(0);
			break;

		default:
			break;
		}

	}

	/**
	 * Animates one float property from startValue to endValue after delayTime ms. ObjectAnimator
	 * looks the property up by name, so "y" drives the view's setY. The duration set on the
	 * AnimatorSet overrides the child's own duration, and the start delay sits on the set, so the
	 * view keeps its current value until the delay ends.
	 */
	public void runAnimationTrans(View targetView, String property,
			int duration, int delayTime, float startValue, float endValue) {

		AnimatorSet scaleDown = new AnimatorSet();
		Animator anim = ObjectAnimator.ofFloat(targetView, property,
				new float[] { startValue, endValue });
		scaleDown.play(anim);
		scaleDown.setDuration(duration);
		scaleDown.setStartDelay(delayTime);
		// The accelerating curve makes the view start slowly and move fastest as it reaches
		// endValue.
		anim.setInterpolator(new AccelerateInterpolator());

		scaleDown.start();

	}
}

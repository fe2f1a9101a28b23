/*
 * Plays a timed sequence of narration and animations over a scene of an earth, an orbit circle,
 * sunlight rays and eight moon images, each with a label. The constructor looks up and skins the
 * views, starts the first clip and fades in the earth. From there, each animation's end listener
 * starts the next step, chosen by the integer animId passed along with it. In this way the moons
 * and labels appear one pair at a time around the circle, anticlockwise from the left. After the
 * last label, the second clip starts and the pairs dim to 0.1; the clip-completion and end
 * listeners then brighten or dim other pairs, and any id without a branch ends its chain.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t02.sc05;

import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView{

	private RelativeLayout totallayout;
	/**
	 * There are eight moon images named by their position around the circle, plus the earth and
	 * five rays; the text views are the matching labels for each moon position.
	 */
	private ImageView leftimgview, rightimgview, topimgview, bottomimgview, toprightimgview, botrightimgview, botleftimgview, topleftimgview, earthimgview, ray1imgview, ray2imgview, ray3imgview, ray4imgview, ray5imgview;
	private TextView lefttxtview, righttxtview, toptxtview, bottomtxtview, toprighttxtview, botrighttxtview, botlefttxtview, toplefttxtview;
	private ImageView circleimgview;
	private RelativeLayout mainrellayout;
	private RelativeLayout sunlightrellayout;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	
	public CustomView(Context context) {
		super(context);
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l17_t02_sc05, null);
		addView(rootContainer);

		loadContainer();
		playMyAudio(1, "cbse_g08_s02_l17_02_sc04_4a");
		fadeInAnim(0, earthimgview, 0, 1, 500, 10);

		// On screen destroy, views are disposed and the main player is released, so neither audio
		// nor listeners outlive the screen.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		};
		MediaHelper.triggerRedraw();
		
	}

	private void loadContainer() {

		// initialise outer cover
		totallayout = (RelativeLayout) findViewById(R.id.totallayout);

		// The outer background is the only image loaded as a JPG; all the others go through
		// loadImage.
		Bitmap imagebitmap = MediaHelper.loadJpgBitmap("t2_03_08");
		Drawable totallayoutdrawable = new BitmapDrawable(getResources(),
				imagebitmap);
		totallayout.setBackground(totallayoutdrawable);

		mainrellayout = (RelativeLayout) findViewById(R.id.mainrellayout);

		sunlightrellayout = (RelativeLayout) findViewById(R.id.sunlightrellayout);

		earthimgview = (ImageView) findViewById(R.id.earthimgview);
		imagebitmap = MediaHelper.loadImage("t2_05_02");
		Drawable earthdrawable = new BitmapDrawable(getResources(), imagebitmap);
		earthimgview.setBackground(earthdrawable);

		circleimgview = (ImageView) findViewById(R.id.circleimgview);
		drawCircle(circleimgview);

		// One moon drawable is built once and set as the background of all eight moon positions.
		imagebitmap = MediaHelper.loadImage("t2_05_03");
		Drawable moondrawable = new BitmapDrawable(getResources(), imagebitmap);
		topimgview = (ImageView) findViewById(R.id.topmoonimgview);
		topimgview.setBackground(moondrawable);

		topleftimgview = (ImageView) findViewById(R.id.topleftmoonimgview);
		topleftimgview.setBackground(moondrawable);

		leftimgview = (ImageView) findViewById(R.id.leftmoonimgview);
		leftimgview.setBackground(moondrawable);

		botleftimgview = (ImageView) findViewById(R.id.botleftmoonimgview);
		botleftimgview.setBackground(moondrawable);

		bottomimgview = (ImageView) findViewById(R.id.bottommoonimgview);
		bottomimgview.setBackground(moondrawable);

		botrightimgview = (ImageView) findViewById(R.id.botrightmoonimgview);
		botrightimgview.setBackground(moondrawable);

		rightimgview = (ImageView) findViewById(R.id.rightmoonimgview);
		rightimgview.setBackground(moondrawable);

		toprightimgview = (ImageView) findViewById(R.id.toprightimgview);
		toprightimgview.setBackground(moondrawable);

		/////// moon due to light
		toptxtview = (TextView) findViewById(R.id.toptxtview);
		
		toplefttxtview = (TextView) findViewById(R.id.toplefttxtview);

		lefttxtview = (TextView) findViewById(R.id.lefttxtview);

		righttxtview = (TextView) findViewById(R.id.righttxtview);

		botlefttxtview = (TextView) findViewById(R.id.botlefttxtview);

		bottomtxtview = (TextView) findViewById(R.id.bottomtxtview);

		botrighttxtview = (TextView) findViewById(R.id.botrighttxtview);

		toprighttxtview = (TextView) findViewById(R.id.toprighttxtview);

		Bitmap imgbitmap = MediaHelper.loadImage("t2_02_01");
		Drawable raydrawable = new BitmapDrawable(getResources(), imgbitmap);
		// The field numbers do not follow the ids: ray1 uses rayimgview3 and ray3 uses
		// rayimgview1.
		ray1imgview = (ImageView) findViewById(R.id.rayimgview3);
		ray1imgview.setBackground(raydrawable);

		ray2imgview = (ImageView) findViewById(R.id.rayimgview2);
		ray2imgview.setBackground(raydrawable);

		ray3imgview = (ImageView) findViewById(R.id.rayimgview1);
		ray3imgview.setBackground(raydrawable);

		ray4imgview = (ImageView) findViewById(R.id.rayimgview4);
		ray4imgview.setBackground(raydrawable);

		ray5imgview = (ImageView) findViewById(R.id.rayimgview5);
		ray5imgview.setBackground(raydrawable);

	}
	
	/**
	 * Gives the view an oval background with a 2dp stroke in a light blue, sized 400 by 400 dp,
	 * with both values scaled by MkWidgetUtil for the screen's resolution.
	 */
	private void drawCircle(View circleimgview) {
		GradientDrawable shape = EditTextUtil
				.createShape(0, GradientDrawable.OVAL);
		shape.setStroke(MkWidgetUtil.getDpAsPerResolutionX(2), Color.parseColor("#82e9ff"));
		shape.setSize(MkWidgetUtil.getDpAsPerResolutionX(400),
				MkWidgetUtil.getDpAsPerResolutionX(400));
		circleimgview.setBackground(shape);
	}

	// /fade in,out animation

	private void fadeInAnim(final int animId, final View targetview, float fromval,
			float toval, int duration, int offset) {
		// This animation moves alpha from fromval to toval after offset ms; fill-after keeps the
		// final alpha, so a faded-in view stays visible once it ends.
		Animation fadeAnim = new AlphaAnimation(fromval, toval);
		fadeAnim.setDuration(duration);
		fadeAnim.setStartOffset(offset);
		fadeAnim.setFillAfter(true);
		targetview.startAnimation(fadeAnim);
		fadeAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The animId values form a chain. For example, 0 (the earth fade) leads to 100
				// (the circle fading in over 1000 ms), and 100 leads to animSet 1008 (the sunlight
				// sliding in), whose end triggers 101.
				if (animId == 0) {
					
					fadeInAnim(100, circleimgview, 0, 1, 1000, 50);

				} else if (animId == 100) {

					animSet(1008, sunlightrellayout, 0, 1, 500, 10,
							MkWidgetUtil.getDpAsPerResolutionX(-60), 0, 0, 0);

				}

				else if (animId == 101) {
					
					// Ids 101 to 108 each follow a moon fade-in and slide its label down into
					// place, starting 30 dp above. The matching 100x id is handed on so that
					// animSet can fade in the next moon.
					animSet(1001, lefttxtview, 0, 1, 500, 10,
							0, 0, MkWidgetUtil.getDpAsPerResolutionX(-30), 0);

				} else if (animId == 102) {
					
					animSet(1002, botlefttxtview, 0, 1, 500, 10,
							0, 0, MkWidgetUtil.getDpAsPerResolutionX(-30), 0);

				} else if (animId == 103) {
					
					animSet(1003, bottomtxtview, 0, 1, 500, 10,
							0, 0, MkWidgetUtil.getDpAsPerResolutionX(-30), 0);

				} else if (animId == 104) {
					
					animSet(1004, botrighttxtview, 0, 1, 500, 10,
							0, 0, MkWidgetUtil.getDpAsPerResolutionX(-30), 0);

				} else if (animId == 105) {

					animSet(1005, righttxtview, 0, 1, 500, 10,
							0, 0, MkWidgetUtil.getDpAsPerResolutionX(-30), 0);

				} else if (animId == 106) {

					animSet(1006, toprighttxtview, 0, 1, 500, 10,
							0, 0, MkWidgetUtil.getDpAsPerResolutionX(-30), 0);

				} else if (animId == 107) {
					
					animSet(1007, toptxtview, 0, 1, 500, 10,
							0, 0, MkWidgetUtil.getDpAsPerResolutionX(-30), 0);

				} else if (animId == 108) {
					
					// Here 108 passes 1009, not 1008, because 1008 already belongs to the sunlight
					// slide; 1009 is the last label and starts the dimming stage.
					animSet(1009, toplefttxtview, 0, 1, 500, 10,
							0, 0, MkWidgetUtil.getDpAsPerResolutionX(-30), 0);

				}

				else if (animId == 109) {
					// This id is reached 500 ms after the last pair of the stage-two dimming ends.
					// After a 6000 ms offset it dims the left pair and restores the right pair;
					// only the final call carries an id (110), and no branch handles it.
					fadeInAnim(-109, leftimgview, 1, (float) 0.1, 500, 6000);
					fadeInAnim(-109, lefttxtview, 1, (float) 0.1, 500, 6000);
					fadeInAnim(-109, rightimgview, (float) 0.1, 1, 500, 6000);
					fadeInAnim(110, righttxtview, (float) 0.1, 1, 500, 6000);
				}

			}

		});

	}

	// animation fuction
	private void animSet(final int animId, final View targetView, int fromval,
			int toval, int duration, int offset, float x1, float x2, float y1,
			float y2) {

		// Combines a fade and a slide on targetView and, when the set ends, starts the next step
		// for animId. For example, x1 = -60dp and x2 = 0 starts the view 60 dp left of its layout
		// position and slides it home over the set's duration.
		AnimationSet anicSet = null;
		TranslateAnimation transAnim = null;
		AlphaAnimation fadeAnim = null;
		fadeAnim = new AlphaAnimation(fromval, toval);
		fadeAnim.setDuration(duration);
		fadeAnim.setStartOffset(offset);

		fadeAnim.setFillAfter(true);

		transAnim = new TranslateAnimation(x1,
		x2,
				y1, y2);
		// The translate sets only its duration; its start delay comes from the offset given when
		// the set is created.
		transAnim.setDuration(duration);

		// The set is built from the translate with the same offset as the fade, and the fade and
		// translate are both added with fill-after true.
		anicSet = ViewHelper.createDelayedAnimationSet(transAnim, offset, true,
				true);
		CommonHelper.setFillAfterAndAddBoth(anicSet, true, fadeAnim, transAnim);
		
		targetView.startAnimation(anicSet);

		anicSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// Ids 1001 to 1008 each fade in the next moon 100 ms after its label or the
				// sunlight settles, and pass on the next 10x id.
				if (animId == 1001) {
					fadeInAnim(102, botleftimgview, 0, 1, 500, 100);
				} else if (animId == 1002) {
					
					fadeInAnim(103, bottomimgview, 0, 1, 500, 100);
				} else if (animId == 1003) {
					
					fadeInAnim(104, botrightimgview, 0, 1, 500, 100);
				} else if (animId == 1004) {
					
					fadeInAnim(105, rightimgview, 0, 1, 500, 100);
				} else if (animId == 1005) {
					
					fadeInAnim(106, toprightimgview, 0, 1, 500, 100);
				}

				else if (animId == 1006) {
					
					fadeInAnim(107, topimgview, 0, 1, 500, 100);
				} else if (animId == 1007) {
					
					fadeInAnim(108, topleftimgview, 0, 1, 500, 100);
				} else if (animId == 1008) {
					
					fadeInAnim(101, leftimgview, 0, 1, 500, 100);
				} else if (animId == 1009) {
					
					// Starts the second clip, then dims all eight pairs to 0.1 after 1000 ms. The
					// -109 calls end silently, and only the top-right label's call carries 109 to
					// continue the chain.
					playMyAudio(2, "cbse_g08_s02_l17_02_sc04_4b");
					fadeInAnim(-109, topimgview, 1, (float) 0.1, 500, 1000);
					fadeInAnim(-109, toptxtview, 1, (float) 0.1, 500, 1000);
					fadeInAnim(-109, topleftimgview, 1, (float) 0.1, 500, 1000);
					fadeInAnim(-109, toplefttxtview, 1, (float) 0.1, 500, 1000);
					fadeInAnim(-109, botleftimgview, 1, (float) 0.1, 500, 1000);
					fadeInAnim(-109, botlefttxtview, 1, (float) 0.1, 500, 1000);
					fadeInAnim(-109, bottomimgview, 1, (float) 0.1, 500, 1000);
					fadeInAnim(-109, bottomtxtview, 1, (float) 0.1, 500, 1000);
					fadeInAnim(-109, botrightimgview, 1, (float) 0.1, 500, 1000);
					fadeInAnim(-109, botrighttxtview, 1, (float) 0.1, 500, 1000);
					fadeInAnim(-109, rightimgview, 1, (float) 0.1, 500, 1000);
					fadeInAnim(-109, righttxtview, 1, (float) 0.1, 500, 1000);
					fadeInAnim(-109, toprightimgview, 1, (float) 0.1, 500, 1000);
					fadeInAnim(109, toprighttxtview, 1, (float) 0.1, 500, 1000);
				}

			}

		});
	}

	/**
	 * Plays a clip and, on completion, runs the next stage; stage 2 is the only stage with
	 * follow-up work. The first step releases the main player, so only one clip plays at a time.
	 */
	private void playMyAudio(final int stage, final String string) {

		MediaHelper.releaseMainPlayer();

		MediaHelper.playMusic(string,
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {

						// The completed player is released here before any next clip is started.
						arg0.release();

						if (stage == 2) {

							// The third clip is timed by the second clip's completion, separately
							// from the animation chain, so its relation to the 6000 ms step
							// depends on the clip lengths.
							playMyAudio(3, "cbse_g08_s02_l17_02_sc04_4c");

							// After 4000 ms, the right pair dims while the other pairs return to
							// full alpha; the final call's id 111 has no branch, so the sequence
							// stops.
							fadeInAnim(-109, rightimgview, 1, (float) 0.1, 500, 4000);
							fadeInAnim(-109, righttxtview, 1, (float) 0.1, 500, 4000);
							fadeInAnim(-109, topimgview, (float) 0.1, 1, 500, 4000);
							fadeInAnim(-109, toptxtview, (float) 0.1, 1, 500, 4000);
							fadeInAnim(-109, topleftimgview, (float) 0.1, 1, 500, 4000);
							fadeInAnim(-109, toplefttxtview, (float) 0.1, 1, 500, 4000);
							fadeInAnim(-109, botleftimgview, (float) 0.1, 1, 500, 4000);
							fadeInAnim(-109, botlefttxtview, (float) 0.1, 1, 500, 4000);
							fadeInAnim(-109, bottomimgview, (float) 0.1, 1, 500, 4000);
							fadeInAnim(-109, bottomtxtview, (float) 0.1, 1, 500, 4000);
							fadeInAnim(-109, botrightimgview, (float) 0.1, 1, 500, 4000);
							fadeInAnim(-109, botrighttxtview, (float) 0.1, 1, 500, 4000);
							fadeInAnim(-109, toprightimgview, (float) 0.1, 1, 500, 4000);
							fadeInAnim(111, toprighttxtview, (float) 0.14,
									1, 500, 4000);
						}
					}
				}
				);
	}

}

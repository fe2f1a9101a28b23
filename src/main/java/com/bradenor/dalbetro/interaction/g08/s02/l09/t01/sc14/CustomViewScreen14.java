/*
 * Plays an opening sequence about an egg: a raw egg grows into place while a hen fades out and its
 * caption fades in, then six egg-stage pictures cross-fade one into the next. A single voice-over
 * starts 200 ms after construction. The constructor binds the views and starts both the animation
 * and the delayed audio. The hen's last fade hands control to eggStages, which calls itself again
 * from each fade's end callback, driven by the shared index i. A destroy listener stops the player
 * and cancels the pending audio post.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc14;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

@SuppressLint("NewApi")
public class CustomViewScreen14 extends MSView {

	private final RelativeLayout rootContainer;

	public ImageView rawEgg, hen, eggStages, stage_next;

	public TextView henText;

	/**
	 * Only index 0 is ever played here, because this class never advances currentTrack.
	 */
	public String[] audioFileIds = { "cbse_g08_s02_l09_t01_sc14_vo" };

	/**
	 * Pictures that eggStages shows in this order; the last entry is drawn at a larger size.
	 */
	public String[] eggPics = { "t1_14_03", "t1_14_04", "t1_14_05",
			"t1_14_06", "t1_14_02", "t1_14_07" };

	public int currentTrack = 0;

	/**
	 * Index of the stage picture in progress, shared between eggStages and its end callback, which
	 * advances it.
	 */
	public int i = 0;
	public Runnable btnAudio;

	public Handler handlerBtn = new Handler();

	/**
	 * Stage picture size in unscaled units, converted on each use; it switches to 393 by 234 for
	 * the last stage and stays there.
	 */
	public int eggWidth = 262, eggHeight = 206;

	public CustomViewScreen14(final Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l09_t01_sc14, null);
		addView(rootContainer);
		rawEgg = (ImageView) findViewById(R.id.imgRawEgg);
		rawEgg.setImageBitmap(MediaHelper.loadImage("t1_14_02"));

		hen = (ImageView) findViewById(R.id.imgHen);
		hen.setImageBitmap(MediaHelper.loadImage("t1_13_03"));
		henText = (TextView) findViewById(R.id.txtHen);
		eggStages = (ImageView) findViewById(R.id.imgEggStage1);
		stage_next = (ImageView) findViewById(R.id.imgEggStgeNext);
		MediaHelper.triggerRedraw();
		// Starts the timeline that later calls eggStages, so every view used there must already be
		// bound above.
		Animation();
		btnAudio = new Runnable() {

			@Override
			public void run() {
				playAudio();
			}
		};
		// The voice-over starts 200 ms later through the handler rather than inside the
		// constructor.
		handlerBtn.postDelayed(btnAudio, 200);

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				handlerBtn.removeCallbacks(btnAudio);
				handlerBtn = null;
				Thread btnThread = new Thread(btnAudio);
				btnThread.interrupt();
				btnAudio = null;
			}
		});

	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void Animation() {

		// Grows the egg from nothing to full size around its own centre while the translate lifts
		// it by 80 scaled units. The set starts at 1000 ms, runs for 500 ms and holds its end
		// state.
		ScaleAnimation scaleAnim = new ScaleAnimation(0f, 1f, 0f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		int topMargin = 80;
		float topDp = MkWidgetUtil.getDpAsPerResolutionX(-topMargin);
		TranslateAnimation translateAnim1 = new TranslateAnimation(0f, 0f, 0f,
				topDp);

		AnimationSet mAnimSet;
		mAnimSet = new AnimationSet(true);
		mAnimSet.setFillAfter(true);
		mAnimSet.setDuration(500);
		mAnimSet.setStartOffset(1000);
		mAnimSet.addAnimation(scaleAnim);
		mAnimSet.addAnimation(translateAnim1);
		rawEgg.startAnimation(mAnimSet);

		ObjectAnimator henAnim = ObjectAnimator.ofFloat(hen, "alpha", 1.0f,
				0.5f);
		henAnim.setDuration(500);
		henAnim.setStartDelay(1000);
		henAnim.start();

		ObjectAnimator henTextAnim = ObjectAnimator.ofFloat(henText, "alpha",
				0f, 1f);
		henTextAnim.setDuration(2000);
		henTextAnim.setStartDelay(500);
		henTextAnim.start();

		// A second fade on the same hen alpha. It waits until 1750 ms, after the first ends at
		// 1500 ms, so the hen goes from 1 to 0.5 and then from 0.5 to 0, finishing at 2200 ms.
		ObjectAnimator henAnim1 = ObjectAnimator.ofFloat(hen, "alpha", 0.5f,
				0.0f);
		henAnim1.setDuration(450);
		henAnim1.setStartDelay(1750);
		henAnim1.start();

		henAnim1.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// Begins the stage chain at i = 0 once the hen has disappeared.
				eggStages();

			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});

	}

	// Shows the egg pictures one after another; each stage fades into the next
	private void eggStages() {
		// This guard ends the chain: after the sixth picture's callback raises i to 6, nothing
		// more is scheduled.
		if (i < eggPics.length) {
			if (i == eggPics.length - 1) {
				eggWidth = 393;
				eggHeight = 234;
			}
			// Centres the picture below the hen and pulls it up by 250 scaled units so it overlaps
			// the hen's area.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(eggWidth),
					MkWidgetUtil.getDpAsPerResolutionX(eggHeight));
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.BELOW, R.id.imgHen);
			int topMargin = -250;
			int topDp = MkWidgetUtil.getDpAsPerResolutionX(topMargin);

			params.setMargins(0, topDp, 0, 0);
			eggStages.setLayoutParams(params);
			eggStages.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage(eggPics
							[i])));
			eggStages.setVisibility(View.VISIBLE);
			stage_next.setVisibility(View.VISIBLE);
			AlphaAnimation eggAnimation;

			eggAnimation = new AlphaAnimation(0.1f, 1f);
			eggAnimation.setFillAfter(true);
			
			// From the second stage on, the raw egg is hidden, leaving only the stage pictures.
			if(i == 1){
				rawEgg.setAlpha(0f);
			}

			// Delay before the fade-in is 350 ms for the first stage, 750 ms for the middle ones
			// and 1400 ms for the last, which also fades from fully clear instead of 0.1.
			int start = 750;
			
			if (i == 0) {
				start = 350;
			}
			else if (i == 5) {
				eggAnimation = new AlphaAnimation(0f, 1f);
				start = 1400;
			}
			eggAnimation.setStartOffset(start);
			eggAnimation.setDuration(1500);

			eggStages.startAnimation(eggAnimation);
			eggAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {

					// Copies the picture that just finished onto stage_next and fades it out while
					// the recursive call fades the next picture in, giving a cross-fade. The
					// post-increment advances i before that call; for i = 0, stage_next shows
					// eggPics[0] and eggStages then loads eggPics[1].
					stage_next.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage
							(eggPics[i++])));
					RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(
							MkWidgetUtil.getDpAsPerResolutionX(eggWidth),
							MkWidgetUtil
									.getDpAsPerResolutionX(eggHeight));
					nextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					nextParams.addRule(RelativeLayout.BELOW, R.id.imgHen);
					int topMargina = -250;
					int topDpa = MkWidgetUtil
							.getDpAsPerResolutionX(topMargina);
					nextParams.setMargins(0, topDpa, 0, 0);
					stage_next.setLayoutParams(nextParams);
					ObjectAnimator eggAnim1 = ObjectAnimator.ofFloat(
							stage_next, "alpha", 1f, 0f);
					eggAnim1.setDuration(1500);
					eggAnim1.start();

					eggStages();

				}
			});
		}
	}

	private void playAudio() {
		MediaHelper.playAudio(audioFileIds[currentTrack]);
	}
}

/*
 * Plays a three-clip narration and ties reveal animations to it. Each clip's completion starts the
 * next clip and animates views that loadContainer has bound. The end of the first clip grows
 * mountainline and slides in mountainRellayout. The end of that slide, reported through animSet's
 * listener, starts the crater step. The end of the second clip slides in moonAtmRellayout, and the
 * third clip matches no branch.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t02.sc07;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private RelativeLayout totallayout;
	private RelativeLayout mountainRellayout, craterRellayout, moonAtmRellayout;
	private ImageView craterline, mountainline;

	public CustomView(Context context) {
		super(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l17_t02_sc07, null);
		addView(rootContainer);

		// Binding has to happen before playback, because the completion callbacks read these
		// fields.
		loadContainer();

		playMyAudio(1, "cbse_g08_s02_l17_02_sc06_6a");

		MediaHelper.triggerRedraw();

		// On screen teardown, disposeAll runs and the shared main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * stage names the clip now playing, and its completion branch picks the next step. Any main
	 * player is released first, and each finished player is released in its own callback.
	 */
	private void playMyAudio(final int stage, String name) {
		MediaHelper.releaseMainPlayer();
		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				if (stage== 1){
					playMyAudio(2, "cbse_g08_s02_l17_02_sc06_6b");
					// Both animations wait 2100 ms. The line scales from 0 to full height around a
					// pivot 254 px down, over 1000 ms. The group fades in and drops from -20 to 0
					// over 900 ms, so it ends about 3000 ms after clip 1 and fires stage 101.
					zoomInOut(1, mountainline, 1f, 1f, 0f, 1f, 0, 254, 1000, 2100);
					animSet(101,mountainRellayout,0,1,900,2100,0,0,MkWidgetUtil.getDpAsPerResolutionX(-20),0);
				}
				else if (stage== 2){
					playMyAudio(3, "cbse_g08_s02_l17_02_sc06_6c");
					animSet(103,moonAtmRellayout,0,1,1000,500,0,0,MkWidgetUtil.getDpAsPerResolutionX(100),0);
				}
			}
		}
		);
	}


	private void loadContainer() {
		totallayout= (RelativeLayout) findViewById(R.id.totallayout);
		totallayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_06_04")));

		mountainRellayout= (RelativeLayout) findViewById(R.id.mountainrellayout);

		craterRellayout= (RelativeLayout) findViewById(R.id.craterrellayout);

		moonAtmRellayout= (RelativeLayout) findViewById(R.id.moonatmrellayout);

		craterline = (ImageView) findViewById(R.id.craterimgview);

		mountainline = (ImageView) findViewById(R.id.mountainimgview);
	}
///////////////////////////////////////////////////////////===== Animation =====///////////////////////////////


	private void animSet(final int stage, final View view, int a, int b, int dur, int offSet,
						 final float x1, final float x2, final float y1, final float y2) {
		// Fades view from a to b while translating it from (x1, y1) to (x2, y2) over dur ms. The
		// alpha animation gets offSet directly, and the translate is passed with offSet to
		// ViewHelper.
		AlphaAnimation alphaAnimation = new AlphaAnimation(a, b);
		alphaAnimation.setDuration(dur);
		alphaAnimation.setStartOffset(offSet);
		alphaAnimation.setFillAfter(true);

		TranslateAnimation logoText = new TranslateAnimation(x1, x2, y1, y2);
		logoText.setDuration(dur);

		AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(logoText, offSet, true, true);
		CommonHelper.setFillAfterAndAddBoth(animationSet, true, alphaAnimation, logoText);

		view.startAnimation(animationSet);


		// The listener is attached after startAnimation and still sees the end, because the set
		// only starts running on the view's next draw. Only stage 101 chains onward.
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				if (stage
						==
						101) {
					// The crater line grows over 1000 ms after a 100 ms wait, and its group fades
					// and drops over 400 ms after a 600 ms wait.
					zoomInOut(2, craterline, 1f, 1f, 0f, 1f, 0, 283, 1000, 100);
					animSet(102,craterRellayout,0,1,400,600,0,0,MkWidgetUtil.getDpAsPerResolutionX(-20),0);

				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	private void zoomInOut(final int stage, final View view, float x1, float x2, float y1, float y2, float pivotX, float pivotY, long dur, long offSet) {
		// This constructor takes the pivot in absolute pixels. Fill-after holds the end scale, so
		// a line grown from 0 stays visible.
		ScaleAnimation zoomInOutAnim = new ScaleAnimation(x1, x2, y1, y2, pivotX, pivotY);
		zoomInOutAnim.setDuration(dur);
		zoomInOutAnim.setStartOffset(offSet);
		zoomInOutAnim.setFillAfter(true);
		view.startAnimation(zoomInOutAnim);
	}
}

/*
 * Builds a narrated screen from an inflated layout, fills its views with bitmaps loaded through
 * MediaHelper, and starts one audio clip. It then reveals the parts in order through a chain of
 * alpha fades: each finished fade starts the next, keyed by an integer stage. The chain runs
 * satellite path, text, weather, tele, transmit, then remote. A destroy listener frees the view's
 * resources and the shared player when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t02.sc09;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	/**
	 * Four of these layouts are dimmed to 0.1 alpha in loadContainer, so they stay faint until
	 * their stage in the fade chain.
	 */
	private RelativeLayout totallayout, sattxtrellayout, wetherlayout,
			transmitlayout, remotelayout, telelayout;
	private ImageView satelitepathimgview, sateliteimgview, wetherimgview,
			transmitimgview, remoteimgview, teleimgview, earthimgview;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	public CustomView(Context context) {
		super(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l17_t02_sc09, null);
		addView(rootContainer);
		// This must run before the fades below, because they use the image views it looks up.
		loadContainer();
		playMyAudio(1, "cbse_g08_s02_l17_02_sc07_8");
		
		// Stage -10 matches no branch in onAnimationEnd, so the satellite fades in alone, while
		// stage 10 on the path starts the chain.
		fadeInAnim(-10, sateliteimgview, 0.0f, 1.0f, 500, 10);
		fadeInAnim(10, satelitepathimgview, 0, 1, 500, 100);
		MediaHelper.triggerRedraw();
		// The listener is registered only after playback starts, so the player it releases is the
		// one started above.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				
			}
		});
	}

	@SuppressLint("NewApi")
	private void fadeInAnim(final int id, View linear, float fromAlpha,
			float toAlpha, final int duration, final int offset) {
		Animation rotation = new AlphaAnimation(fromAlpha, toAlpha);

		// Copied into a final local so the anonymous listener can read it and pick the next link
		// in the chain.
		final int stage = id;
		rotation.setDuration(duration);
		rotation.setStartOffset(offset);
		// Keeps the final alpha after the fade ends, instead of jumping back to the view's own
		// alpha.
		rotation.setFillAfter(true);
		// View alpha multiplies the animation's alpha, so the earlier 0.1 is reset here; otherwise
		// a 0.1 to 1.0 fade would top out at 0.1.
		linear.setAlpha(1.0f);

		linear.startAnimation(rotation);
		rotation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Each finished stage starts the fade-in of the next layout.
				if (stage == 10) {
					fadeInAnim(100, sattxtrellayout, 0.0f, 1.0f, 500, 100);
				} else if (stage == 100) {
					// From the path start, the delays plus durations add up as follows: path ends
					// near 600 ms, text near 1200, weather near 4500, then tele, transmit and
					// remote each about 2000 ms later, ending near 10500.
					fadeInAnim(101, wetherlayout, 0.1f, 1.0f, 1000, 2300);
				}

				else if (stage == 101) {
					fadeInAnim(102, telelayout, 0.1f, 1.0f, 1000, 1000);
				} else if (stage == 102) {
					fadeInAnim(103, transmitlayout, 0.1f, 1.0f, 1000, 1000);
				} else if (stage == 103) {
					// Stage 104 matches no branch, so the remote layout ends the chain.
					fadeInAnim(104, remotelayout, 0.1f, 1.0f, 1000, 1000);
				}

			}
		});

	}

	@SuppressLint("NewApi")
	private void loadContainer() {
		totallayout = (RelativeLayout) findViewById(R.id.totallayout);
		totallayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadJpgBitmap("t2_08_08")));

		sattxtrellayout = (RelativeLayout) findViewById(R.id.sattxtrellayout);
		wetherlayout = (RelativeLayout) findViewById(R.id.wetherlayout);
		wetherlayout.setAlpha(0.1f);
		transmitlayout = (RelativeLayout) findViewById(R.id.transmitlayout);
		transmitlayout.setAlpha(0.1f);
		remotelayout = (RelativeLayout) findViewById(R.id.remotelayout);
		remotelayout.setAlpha(0.1f);
		telelayout = (RelativeLayout) findViewById(R.id.telelayout);
		telelayout.setAlpha(0.1f);
		wetherimgview = (ImageView) findViewById(R.id.wetherimageView);
		wetherimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_01")));
		transmitimgview = (ImageView) findViewById(R.id.transmitimageView);
		transmitimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_02")));
		remoteimgview = (ImageView) findViewById(R.id.remoteimageView);
		remoteimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_03")));
		teleimgview = (ImageView) findViewById(R.id.teleimageView);
		teleimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_04")));
		earthimgview = (ImageView) findViewById(R.id.earthimgview);
		earthimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_05")));

		sateliteimgview = (ImageView) findViewById(R.id.sataliteimgview);
		sateliteimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_06")));
		satelitepathimgview = (ImageView) findViewById(R.id.satalitepathimgview);
		satelitepathimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_07")));
	}

	/**
	 * Releases any running main player first so clips do not overlap, and each finished player
	 * releases itself.
	 */
	private void playMyAudio(int audioid, String strPath) {

		MediaHelper.releaseMainPlayer();

		MediaHelper.playMusic(strPath, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}

}

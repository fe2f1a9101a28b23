/*
 * Runs a timed animated screen that inflates one layout and schedules every animation for five
 * panels inside the constructor. Fade-ins use start offsets and dismissals are posted as delayed
 * runnables, both in milliseconds from construction. The first panel appears at 0.2 s, and at 15 s
 * its labels, lines and arrows fade while it zooms away. Panels two to five then each fade in and
 * slide one label up into place, and the three middle panels are faded out at 23, 29 and 36 s as
 * the next one arrives. The screen's audio starts in the same pass, and a destroy listener
 * disposes the views and releases the player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t04.sc05;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

public class CustomView extends MSView{


	private RelativeLayout rootContainer;


	/**
	 * Used both by the constructor and by the delayed runnables, which read it after construction
	 * has returned.
	 */
	public ViewAnimation viewAnimation;

	public CustomView(Context context) {
		super(context);

		viewAnimation = new ViewAnimation();

		String mScreenName = "cbse_g09_s02_l01_t01_sc08";

		LayoutInflater l = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With a null root, the inflated layout's own layout_ attributes are ignored, and addView
		// then gives it the container's default layout params.
		rootContainer = (RelativeLayout) l.inflate(R.layout.cbse_g09_s02_l01_t01_sc08, null);



		this.addView(rootContainer);

		final HeaderAnimationClass headerAnimationClass = new HeaderAnimationClass();

		// These lookups only find the children because rootContainer has already been added to
		// this view.
		View heading = findViewById(R.id.heading);
		headerAnimationClass.transObject(heading);
		View headingshadow = findViewById(R.id.headingshadow);
		headerAnimationClass.transObject(headingshadow);

		final RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.layout1);
		final RelativeLayout layout2 = (RelativeLayout)findViewById(R.id.layout2);
		final RelativeLayout layout3 = (RelativeLayout)findViewById(R.id.layout3);
		final RelativeLayout layout4 = (RelativeLayout)findViewById(R.id.layout4);
		final RelativeLayout layout5 = (RelativeLayout)findViewById(R.id.layout5);

		TextView distributor = (TextView)findViewById(R.id.distributor);
		TextView reservoir= (TextView)findViewById(R.id.reservoir);
		TextView cool = (TextView) findViewById(R.id.cool);
		TextView air1=(TextView) findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.line1);
		TextView water=(TextView) findViewById(R.id.line4);
		TextView dryair=(TextView) findViewById(R.id.dryair);
		TextView air2=(TextView) findViewById(R.id.line7);
		TextView fan=(TextView) findViewById(R.id.fan);
		TextView airflows = (TextView) findViewById(R.id.airflows);
		TextView gainenergy = (TextView) findViewById(R.id.gainenergy);
		TextView evaporates = (TextView) findViewById(R.id.evaporates);
		TextView losesenergy = (TextView) findViewById(R.id.losesenergy);

		ImageView line1 = (ImageView) findViewById(R.id.line2);
		ImageView line2 = (ImageView) findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.line3);
		ImageView line3 = (ImageView) findViewById(R.id.line5);
		ImageView line4 = (ImageView) findViewById(R.id.line6);

		ImageView arrow1 = (ImageView) findViewById(R.id.arrow1);
		ImageView arrow2 = (ImageView) findViewById(R.id.arrow2);

		// Starts the audio named by mScreenName, the same name as the inflated layout.
		MediaHelper.playAudio(mScreenName);

		    /* Fade In */
		viewAnimation.alphaAnimation(layout1, 0.0f, 1.0f, 500, 200);

		    /* Fade Out */
		viewAnimation.alphaAnimation(distributor, 1.0f, 0.0f, 20, 15000);
		// Each label, line and arrow of the first panel stays fully opaque until 15000 ms, the
		// moment the zoom below starts, then fades over 200 ms. fillAfter leaves it at zero alpha.
		viewAnimation.alphaAnimation(reservoir, 1.0f, 0.0f, 200, 15000);
		viewAnimation.alphaAnimation(cool, 1.0f, 0.0f, 200, 15000);
		viewAnimation.alphaAnimation(air1, 1.0f, 0.0f, 200, 15000);
		viewAnimation.alphaAnimation(water, 1.0f, 0.0f, 200, 15000);
		viewAnimation.alphaAnimation(dryair, 1.0f, 0.0f, 200, 15000);
		viewAnimation.alphaAnimation(air2, 1.0f, 0.0f, 200, 15000);
		viewAnimation.alphaAnimation(fan, 1.0f, 0.0f, 200, 15000);
		viewAnimation.alphaAnimation(line1, 1.0f, 0.0f, 200, 15000);
		viewAnimation.alphaAnimation(line2, 1.0f, 0.0f, 200, 15000);
		viewAnimation.alphaAnimation(line3, 1.0f, 0.0f, 200, 15000);
		viewAnimation.alphaAnimation(line4, 1.0f, 0.0f, 200, 15000);
		viewAnimation.alphaAnimation(arrow1, 1.0f, 0.0f, 200, 15000);
		viewAnimation.alphaAnimation(arrow2, 1.0f, 0.0f, 200, 15000);



		    /* Zoom */
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				// Scales the first panel from 1x to 3x about a point 30% across and halfway down,
				// while fading it from 1 to 0 over 2000 ms, starting as soon as this runnable runs
				// at 15000 ms.
				viewAnimation.scaleObject(layout1, 1.0f, 3.0f, 1.0f, 3.0f, 0.3f, 0.5f, 2000, 0);
				layout1.setVisibility(View.INVISIBLE);
			}
		}, 15000);


		    /* Fade In */
		viewAnimation.alphaAnimation(layout2, 0.0f, 1.0f, 1000, 15000);

		    /* Translate Airflows */
		viewAnimation.alphaTrans(airflows, 1.0f, 1.0f, 0.0f, 0.0f, 100.0f, 0.0f, 500, 17500, 500, 17500);

		    /* Dismiss Layout 2 */
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs at 23000 ms, the same moment layout3 begins its 1500 ms fade-in, so the two
				// panels cross-fade.
				viewAnimation.alphaAnimation(layout2, 1.0f, 0.0f, 1000, 0);
			}
		}, 23000);

		    /* Fade in layout 3 */
		viewAnimation.alphaAnimation(layout3, 0.0f, 1.0f, 1500, 23000);

		    /* Translate Gain Energy */
		viewAnimation.alphaTrans(gainenergy, 1.0f, 1.0f, 0.0f, 0.0f, 100.0f, 0.0f, 500, 25000, 500, 25000);

		    /* Dismiss Layout 3 */
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				// At 29000 ms, as layout4 starts fading in, layout3 fades out over 1000 ms.
				viewAnimation.alphaAnimation(layout3, 1.0f, 0.0f, 1000, 0);
			}
		}, 29000);


		    /* Fade In Layout 4 */
		viewAnimation.alphaAnimation(layout4, 0.0f, 1.0f, 1500, 29000);

		    /* Translate Evaporates */
		viewAnimation.alphaTrans(evaporates, 1.0f, 1.0f, 0.0f, 0.0f, 100.0f, 0.0f, 500, 30500, 500, 30500);

		    /* Dismiss Layout 4 */
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				// Same hand-off at 36000 ms, this time to layout5, the last panel shown.
				viewAnimation.alphaAnimation(layout4, 1.0f, 0.0f, 1000, 0);
			}
		}, 36000);


		    /* Fade In Layout 5 */
		viewAnimation.alphaAnimation(layout5, 0.0f, 1.0f, 1500, 36000);

		    /* Translate Lose Energy */
		viewAnimation.alphaTrans(losesenergy, 1.0f, 1.0f, 0.0f, 0.0f, 100.0f, 0.0f, 500, 37500, 500, 37500);


		// When MediaHelper reports the screen destroyed, the views are disposed first and the main
		// player is released after.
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
	 * Plays music by name through MediaHelper with a completion listener that takes no action.
	 */
	public void playAudio(String str){

		MediaHelper.playMusic(str, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});
	}


}

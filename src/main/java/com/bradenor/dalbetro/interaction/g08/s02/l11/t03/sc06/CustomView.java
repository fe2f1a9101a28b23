/*
 * Builds a screen that inflates a layout, fades in five text views one after another, and later
 * swaps the relative size of two of them using delayed runnables. The constructor starts
 * everything itself. It passes the screen key to MediaHelper.playAudio and times every animation
 * from the moment of construction. It also registers a screen destroy listener that calls
 * MediaHelper.releaseMainPlayer.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc06;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {

	public Context context;
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	private TextView pressureTV, forceTV, areaTV, equalTV, lineTV;

	public CustomView(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the layout params of the inflated root are ignored, so the container
		// gets default params when it is added here.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l11_t03_sc06_main, null);
		this.addView(rootContainer);

		pressureTV = (TextView) rootContainer.findViewById(R.id.textView1);
		equalTV = (TextView) rootContainer.findViewById(R.id.textView2);
		forceTV = (TextView) rootContainer.findViewById(R.id.textView3);
		lineTV = (TextView) rootContainer.findViewById(R.id.textView4);
		areaTV = (TextView) rootContainer.findViewById(R.id.textView5);
		MediaHelper.playAudio("cbse_g08_s02_l11_t03_sc06");


		// Fade-in offsets are measured from now: 1800, 2300, 3000, 4000 and 4100 ms, each lasting
		// 500 ms, so the last view is fully shown at 4600 ms.
		Animation animateTextView1 = new AlphaAnimation(0.0f, 1.0f);
		animateTextView1.setStartOffset(1800);
		animateTextView1.setDuration(500);
		pressureTV.startAnimation(animateTextView1);

		Animation animateTextView2 = new AlphaAnimation(0.0f, 1.0f);
		animateTextView2.setStartOffset(2300);
		animateTextView2.setDuration(500);
		equalTV.startAnimation(animateTextView2);

		Animation animateTextView3 = new AlphaAnimation(0.0f, 1.0f);
		animateTextView3.setStartOffset(3000);
		animateTextView3.setDuration(500);
		forceTV.startAnimation(animateTextView3);

		Animation animateImageView4 = new AlphaAnimation(0.0f, 1.0f);
		animateImageView4.setStartOffset(4000);
		animateImageView4.setDuration(500);
		lineTV.startAnimation(animateImageView4);

		Animation animateTextView5 = new AlphaAnimation(0.0f, 1.0f);
		animateTextView5.setStartOffset(4100);
		animateTextView5.setDuration(500);
		areaTV.startAnimation(animateTextView5);
		
		// The Handler is bound to the looper of the constructing thread, so both runnables run
		// there. At 9000 ms the area text grows to 1.3x and the pressure text shrinks to 0.8x,
		// both about their centres.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				Animation animation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				// FillAfter holds the scaled size after the 1000 ms animation ends instead of
				// snapping back.
				animation.setFillAfter(true);
				animation.setDuration(1000);
				areaTV.startAnimation(animation);

				Animation animation2 = new ScaleAnimation(1.0f, .8f, 1.0f, .8f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				animation2.setFillAfter(true);
				animation2.setDuration(1000);
				pressureTV.startAnimation(animation2);

			}
		}, 9000);

		// At 11000 ms the roles reverse. Each new ScaleAnimation starts from 1.0 and replaces the
		// held one, so pressure jumps from 0.8x back to 1.0x before growing to 1.3x.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				Animation animation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setFillAfter(true);
				animation.setDuration(1000);
				pressureTV.startAnimation(animation);

				Animation animation2 = new ScaleAnimation(1.0f, .8f, 1.0f, .8f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				animation2.setFillAfter(true);
				animation2.setDuration(1000);
				areaTV.startAnimation(animation2);

			}
		}, 11000);
		
		MediaHelper.triggerRedraw();
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
            }
        });

	}
}

/*
 * Builds a screen on the inflated sc15 layout: it fills three images and a text panel, starts a
 * voice-over clip and fades the panel in late in the clip. The constructor does all the work in
 * order. It inflates and attaches the layout, sets Prefs and MediaHelper values, looks up and
 * fills the views, starts the audio, and then registers the cleanup that runs when the screen is
 * destroyed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc18;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;

import app.util2.MediaHelper;

public class CustomViewScreen18 extends MSView {

	private RelativeLayout rootContainer;

	public TextView ostTxt1;

	private RelativeLayout ostLay;
	private LayoutInflater mInflater;

	private ImageView matchBoxImg;
	private ImageView burnedSticksImg;
	private ImageView candleBurnedImg;

	public CustomViewScreen18(final Context context) {
		super(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l06_t01_sc15, null);
		addView(rootContainer);

		Prefs.setMySwar(true);
		MediaHelper.triggerRedraw();

		MediaHelper.setRightValue(3);

		// Runs after rootContainer is assigned, because every lookup goes through it.
		getComponentIds();
		MediaHelper.playAudio("cbse_g08_s02_l06_t01_sc18_vo");
		// On destroy the screen calls disposeAll and releases the main media player, so the
		// voice-over stops with the screen.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

	}

	private void fade(View view, float from, float to, int duration, int delay) {
		view.setVisibility(View.VISIBLE);
		// clearAnimation drops any running animation, so the new fade starts from its own from
		// value. Fill-after holds the end alpha, so a 0-to-1 fade leaves the view shown.
		view.clearAnimation();
		AlphaAnimation fadeInAnimation = new AlphaAnimation(from, to);
		fadeInAnimation.setDuration(duration);
		fadeInAnimation.setStartOffset(delay);
		fadeInAnimation.setFillAfter(true);
		view.startAnimation(fadeInAnimation);
	}

	private void getComponentIds() {
		RelativeLayout ostLay15 = (RelativeLayout) this.rootContainer
				.findViewById(R.id.OstLay15);
		// The layout carries two text panels. The OstLay15 one is taken out of layout (GONE) and
		// OstLay18 is used instead.
		ostLay15.setVisibility(View.GONE);
		ostLay = (RelativeLayout) this.rootContainer
				.findViewById(R.id.OstLay18);
		ostLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5f3485", "#5f3485", (float) 12));
		// Fades the panel in over 0.5 s once 17 s have passed. It becomes VISIBLE at once, but the
		// fade's starting alpha of 0 applies during the offset.
		fade(ostLay, 0, 1, 500, 17000);
		matchBoxImg = (ImageView) rootContainer.findViewById(R.id.matchBoxImg);
		matchBoxImg.setImageBitmap(MediaHelper.loadImage("t1_14_01"));

		burnedSticksImg = (ImageView) rootContainer.findViewById(R.id.burnedSticksImg);
		burnedSticksImg.setImageBitmap(MediaHelper.loadImage("t1_14_07"));

		candleBurnedImg = (ImageView) rootContainer.findViewById(R.id.candleBurnedImg);
		candleBurnedImg.setImageBitmap(MediaHelper.loadImage("t1_14_05"));
		
		// The panel's first child is cast to the heading TextView and its second child is shown,
		// so a different child order in the layout breaks these lines.
		ostTxt1 = (TextView) ostLay.getChildAt(0);
		ostTxt1.setText("Autoignition temperature of a substance:");
		ostLay.getChildAt(1).setVisibility(View.VISIBLE);
		
	}
}

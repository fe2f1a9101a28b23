/*
 * Builds a screen that fades in an image, slides a bottom panel up into place, and turns two
 * styled buttons into score updates. The constructor does all the wiring in one pass. It finds the
 * two labels and gives them rounded backgrounds and click handlers. It then starts both entrance
 * animations through ViewAnimation and registers cleanup for when the screen is destroyed.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc08;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView implements View.OnClickListener{

	private RelativeLayout rootContainer;
	public ImageView image;
	public RelativeLayout bottom;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public TextView[] text = new TextView[2];
	public int textId[] = { R.id.compost, R.id.greenmanure };

	public boolean check = false;

	@SuppressWarnings("deprecation")
	public CustomView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l15_t01_sc08b, null);

		addView(rootContainer);

		// textId drives the lookup, so it must list exactly as many ids as text has slots.
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9", "#ffffff", 0f));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9", "#ffffff", 0f));

		text[0].setOnClickListener(this);
		text[1].setOnClickListener(this);


		bottom = (RelativeLayout) findViewById(R.id.bottomLay);
		image = (ImageView) findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.image);
		// The image fades from 0 to 1 and does not move; the fade and the move each wait 500 ms
		// and then run for 500 ms.
		viewAnimation.alphaTrans(image, 0, 1, 0, 0, 0, 0, 500, 500, 500, 500);
		// The bottom panel starts 200 dp below its place, scaled for the screen resolution, and
		// rises to 0 while fading in. Both start after 1000 ms, so the panel begins moving as the
		// image's fade ends.
		viewAnimation.alphaTrans(bottom, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200), 0, 500, 1000,
				500, 1000);
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {
					@Override
					public void onScreenDestroy() {
						disposeAll();
                        MediaHelper.releaseMainPlayer();
					}
				});
		MediaHelper.triggerRedraw();
	}

	@Override
	public void onClick(View v) {

        // Compost raises the right value by 1 and green manure raises the left value by 1; clicks
        // from any other view do nothing.
        switch(v.getId()){
            case R.id.compost:
                MediaHelper.updateRightValue(1);
                break;
            case R.id.greenmanure:
                MediaHelper.updateLeftValue(1);
                break;
        }
		
	}

	public void playAudio(String audio) {
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});
	}
}

/*
 * Builds a screen that compares two processes: it inflates a layout, styles twelve looked-up text
 * views, fades the heading out after a delay and plays a narration clip. The two process buttons
 * (text[4] and text[5]) get this view as their click listener only when the clip finishes, through
 * callClick. onClick then stops media, marks the tapped button as selected, hides the other
 * process's circle panel and grows the chosen one in. A screen-destroy listener disposes media and
 * releases the main player when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t04.sc03;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener{
	private RelativeLayout rootContainer;

	/**
	 * Used by onClick to grow the chosen circle panel in; the constructor uses its own local
	 * instance for the heading fades.
	 */
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Filled in the constructor by position from textid, so text[i] is the view with id textid[i];
	 * indices 7 and 11 both look up R.id.respirationCircle and hold the same view.
	 */
	public TextView text[] = new TextView[12];
	public int textid[] = { R.id.oxygen, R.id.organic, R.id.h2o,
			R.id.co2, R.id.photosynthesis, R.id.respiration,
			R.id.shadow, R.id.respirationCircle,
			R.id.respirationCircleShadow, R.id.photosynthesisCircle,
			R.id.photosynthesisCircleShadow, R.id.respirationCircle };
	public RelativeLayout photosynthesisCircleLay, respirationCircleLay, tapLay;
	public CustomView(Context c) {
		super(c);
		LayoutInflater inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l14_t01_sc10, null);
        addView(rootContainer);
        ViewAnimation viewAnimation=new ViewAnimation();
        // Fades the heading from fully opaque to transparent over 500 ms, starting after a 5000 ms
        // delay, so it is gone about 5.5 s after the screen opens.
        viewAnimation.alphaAnimation(findViewById(R.id.heading),1, 0, 500, 5000);
        viewAnimation.alphaAnimation(findViewById(R.id.headingshadow),1, 0, 500, 5000);
		
		// Only the first four views (oxygen, organic, h2o, co2) get the brown background here; the
		// rest are styled one by one below.
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textid[i]);
			if(i<4)
				text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#6d4c41", "#6d4c41", 6.0f));
		}
		// Unselected look for both process buttons, the same drawable onClick restores on the
		// button that was not tapped.
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9345fd", "#6200eb", 6.0f));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9345fd", "#6200eb", 6.0f));
		photosynthesisCircleLay=(RelativeLayout) findViewById(R.id.photosynthesisCircleLay);
		respirationCircleLay=(RelativeLayout) findViewById(R.id.respirationCircleLay);
		tapLay=(RelativeLayout) findViewById(R.id.tapLay);
		
		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 6.0f));
		text[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180.0f));
		text[10].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180.0f));
		tapLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 6.0f));
		text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#652d90", "#652d90", 180.0f));
		text[9].setBackground(MediaHelper.createColoredRoundButtonDrawable("#652d90", "#652d90", 180.0f));
		// Html.fromHtml renders the sub and small tags, so the 2 in O2, H2O and CO2 shows as a
		// small subscript.
		text[0].setText(Html.fromHtml("Atmospheric Oxygen (O<sub><small>2</small></sub>)"));
		text[1].setText("Glucose and other \norganic molecules");
		text[2].setText(Html.fromHtml("H<sub><small>2</small></sub>O"));
		text[3].setText(Html.fromHtml("CO<sub><small>2</small></sub>"));
		text[11].setText(Html.fromHtml("Organic molecules  <br>" +
				"like glucose are <br>" +
				"burnt in presence of  <br>" +
				"oxygen. CO<sub><small>2</small></sub> and  <br>" +
				"H<sub><small>2</small></sub>O are released in  <br>" +
				"the process."));
		
		// The completion callback of this clip is what makes the process buttons clickable.
		playAudio("cbse_g09_s02_l14_3_02_60");
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				
			}
		});

		MediaHelper.triggerRedraw();
	}
	public void callClick()
	{
		// Both process buttons share this view as listener; onClick tells them apart by view id.
		text[4].setOnClickListener(this);
		text[5].setOnClickListener(this);
	}
	public void enableClick()
	{
		// Makes the shadow view fully opaque and clickable, but onClick has no case for its id, so
		// taps on it do nothing there.
		text[6].setOnClickListener(this);
		text[6].setAlpha(1);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photosynthesis:
			// Stops any narration still playing before the view switches to the new selection.
			disposeAll();
			MediaHelper.releaseMainPlayer();
			text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d72070", "#d72070", 6.0f));
			text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9345fd", "#6200eb", 6.0f));
			// Disabling the tapped button stops it being chosen again while selected, and enabling
			// the other lets the user switch back.
			text[4].setEnabled(false);
			text[5].setEnabled(true);
			// Clearing first matters because a parent keeps drawing a child that still holds an
			// animation even when that child is invisible, and the panel's set keeps its end state
			// through fillAfter.
			respirationCircleLay.clearAnimation();
			respirationCircleLay.setVisibility(View.INVISIBLE);
			
			// No translation; scale from 0 to 1 about the panel's centre (0.5, 0.5 of its own
			// size) with alpha 0 to 1, over 500 ms after a 200 ms delay.
			viewAnimation.scaleTranslateObject(photosynthesisCircleLay, 0, 0, 0, 0, 0, 1, 0, 1, .5f, .5f, 0, 1, 500, 200);
			break;
		case R.id.respiration:
			disposeAll();
			MediaHelper.releaseMainPlayer();	
			photosynthesisCircleLay.clearAnimation();
			photosynthesisCircleLay.setVisibility(View.INVISIBLE);
			text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d72070", "#d72070", 6.0f));
			text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9345fd", "#6200eb", 6.0f));
			text[4].setEnabled(true);
			text[5].setEnabled(false);
			viewAnimation.scaleTranslateObject(respirationCircleLay, 0, 0, 0, 0, 0,1, 0, 1, .5f, .5f, 0, 1, 500, 200);
			
			break;
			
		}

	}
	public void playAudio(String filename)
	{
        // The completion listener runs once the clip ends; if playback never completes, the
        // process buttons stay without a listener.
        MediaHelper.playMusic(filename, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				callClick();
			}
		});
	}
	
}

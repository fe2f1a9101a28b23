/*
 * Builds an interactive screen that inflates its layout, gathers its views into indexed arrays,
 * styles some labels, and enables two toggle labels only after narration finishes. The constructor
 * works in order: inflate and attach the layout, fade the heading, look up every view by ID, set
 * spanned text and backgrounds, create the ClickListener with the view arrays, then start audio.
 * ClickListener receives the same array objects, so reordering an ID array changes which view an
 * index refers to in both classes. A screen-destroy hook disposes the view and releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t01.sc04;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	public RelativeLayout[] relative = new RelativeLayout[8];
	/**
	 * Each ID array is read in parallel with its view array: the lookup loop stores the view for
	 * relativeid[i] in relative[i]. An ID array shorter than its view array makes the loop throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public int[] relativeid = {R.id.outRay1, R.id.outRay2, R.id.outRay3,R.id.outRay4, R.id.outRay5, R.id.outRay6, R.id.outRay7, R.id.withRayLay};
	public TextView[] text = new TextView[17];
	public LinearLayout[] linear = new LinearLayout[22];
	public int[] linearid = {R.id.withoutRay,R.id.withRay,R.id.ray1,R.id.ray2,R.id.ray3,R.id.ray4,R.id.ray5,R.id.ray6,R.id.ray7,R.id.ray8,R.id.ray9,R.id.wray1,R.id.wray2,R.id.wray3,R.id.wray4,
			R.id.wray5,R.id.wray6,R.id.wray7,R.id.wray8,R.id.wray9,R.id.wray10,R.id.wray11};
	public ViewAnimation viewAnimation = new ViewAnimation();
	public int[] textid = { R.id.withoutAtm,R.id.withAtm,R.id.highTemp,R.id.highTemp2,R.id.lowTemp,R.id.lowTemp2,R.id.heatTemp,R.id.heatTemp2,
			R.id.heatLow,R.id.heatLow2,R.id.outRay1Lay,R.id.outRay2Lay,R.id.outRay3Lay,R.id.outRay4Lay,R.id.outRay5Lay,R.id.outRay6Lay,R.id.outRay7Lay };
	public ImageView[] image = new ImageView[20];
	public int[] imageid = { R.id.earthCover,R.id.outRay,R.id.outRay1Arrow,R.id.outRay2Arrow,R.id.outRay3Arrow,R.id.outRay4Arrow,R.id.outRay5Arrow,R.id.outRay6Arrow,R.id.outRay7Arrow,R.id.wrayArrow1,R.id.wrayArrow2,R.id.wrayArrow3,R.id.wrayArrow4,
			R.id.wrayArrow5,R.id.wrayArrow6,R.id.wrayArrow7,R.id.wrayArrow8,R.id.wrayArrow9,R.id.wrayArrow10,R.id.wrayArrow11 };
	public ClickListener click;
	public CustomView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflater.inflate(
				R.layout.cbse_g09_s02_l14_t01_sc01,
				null);

		addView(rootContainer);
		// The heading and its shadow fade from fully opaque to invisible over 500 ms after a 5000
		// ms start offset, so they stay readable for about five seconds.
		viewAnimation.alphaAnimation(findViewById(R.id.heading), 1.0f, 0.0f, 500, 5000);
		viewAnimation.alphaAnimation(findViewById(R.id.headingshadow), 1.0f, 0.0f, 500, 5000);
		// These lookups must come after addView, since findViewById only searches views already
		// attached under this one.
		for (int i= 0; i<text.length;i++)
		{
			text[i] = (TextView) findViewById(textid[i]);
		}
		for(int i=0;i<image.length;i++)
		{
			image[i]= (ImageView) findViewById(imageid[i]);
		}
		for(int i=0;i<relative.length;i++)
		{
			relative[i]=(RelativeLayout) findViewById(relativeid[i]);
		}
		for(int i=0;i<linear.length;i++)
		{
			linear[i]=(LinearLayout) findViewById(linearid[i]);
		}
		SpannableString day = new SpannableString("during the day");
		// The span covers indices 0 to 10, "during the ", so that prefix is drawn at 80% while
		// "day" keeps full size. The night string uses the same range, leaving "night" at full
		// size.
		day.setSpan(new RelativeSizeSpan(0.8f), 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpannableString nig = new SpannableString("during the night");
		nig.setSpan(new RelativeSizeSpan(0.8f), 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		String str = "Result: Not very high temperature during \n                                                the day.";
		SpannableString str2;
		str2 = new SpannableString(str);
	    // Shrinks "Result: " (indices 0 to 7) to 80%. The second span starts at index 34, the "d"
	    // of "during", which leaves "Not very high temperature" at full size.
	    str2.setSpan(new RelativeSizeSpan(0.8f), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    str2.setSpan(new RelativeSizeSpan(0.8f), 34, 90, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    String str1 = "Result: Not very low temperature during\n                                               the night.";
	    SpannableString str4 = new SpannableString(str1);
	    str4.setSpan(new RelativeSizeSpan(0.8f), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    str4.setSpan(new RelativeSizeSpan(0.8f), 34, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#72e4ff", "#f9f9f9",0f));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#72e4ff", "#f9f9f9",0f));
		// Indices follow textid: 3 and 5 are highTemp2 and lowTemp2, and 7 and 9 are heatTemp2 and
		// heatLow2.
		text[5].setText(nig);
		text[3].setText(day);
		text[7].setText(str2);
		text[9].setText(str4);
	    
		// Created before playAudio, so click is already set when the completion callback attaches
		// it to the toggles.
		click = new ClickListener(this,relative,image,text,linear);
		playAudio("cbse_g09_s02_l14_t03_1");
		// When the screen is destroyed, disposeAll runs first and then MediaHelper releases the
		// main player.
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
	 * The sound name goes straight to MediaHelper.playMusic. The completion callback reads click
	 * when playback ends, so click must be assigned by then.
	 */
	public void playAudio(final String sound)
	{
		// The two toggles only become clickable once the narration has finished.
		MediaHelper.playMusic(sound, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				
				text[0].setOnClickListener(click);
				text[1].setOnClickListener(click);

			}
		});
	}

}

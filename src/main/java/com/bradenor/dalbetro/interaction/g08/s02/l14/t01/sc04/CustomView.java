/*
 * Builds a two-card screen. The constructor inflates the layout, looks up the captions, cards,
 * shadows and text panels, and then schedules a timed entrance: the heading slides down, the cards
 * grow from their centres, and the shadows and captions fade in. Narration starts first, and its
 * completion listener sets active and enables both cards. Each card's tap handler acts only while
 * active is true; a tap hides that card's top label and shadow and slides its text panel in from
 * the side.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc04;

import app.helpers.DrawHelper;

import android.content.Context;
import android.media.MediaPlayer;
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

public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	/**
	 * Filled in the constructor from textId by matching index, so both arrays must keep the same
	 * length and order; text[4] and text[5] are the top labels hidden on tap, and text[6] is the
	 * heading.
	 */
	public TextView[] text = new TextView[7];
	public int[] textId = { R.id.dryCaption, R.id.batteryCaption,
			R.id.dryText1, R.id.batteryText1, R.id.top1,
			R.id.top2, R.id.heading, };
	private RelativeLayout dryLay, batteryLay;
	/**
	 * Set to true only by the narration completion listener, and read by both card tap handlers.
	 */
	public boolean active;
	public ImageView shadow1, shadow2;

	public CustomView(Context context) {

		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l14_t01_sc04, null);
		addView(rootContainer);
		// This starts before dryLay and batteryLay are looked up, but its completion listener uses
		// them, so it relies on completion arriving after the constructor has finished.
		playAudio("cbse_g08_s02_l14_t01_f04");
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);

		}
		final RelativeLayout dryText = (RelativeLayout) findViewById(R.id.DryTextLay);
		
		final RelativeLayout batteryText = (RelativeLayout) findViewById(R.id.batteryTextLay);
		shadow1 = (ImageView) findViewById(R.id.shadow1);
		shadow2 = (ImageView) findViewById(R.id.shadow2);
		dryLay = (RelativeLayout) findViewById(R.id.DryLay);
		batteryLay = (RelativeLayout) findViewById(R.id.batteryLay);
		shadow1.setScaleType(ImageView.ScaleType.FIT_XY);
		shadow2.setScaleType(ImageView.ScaleType.FIT_XY);
		// the helper returns the next index to style
		for (int i = 0; i < 2; i = DrawHelper.setBackgroundAndSum("#546f7a",
				"#546f7a", 6F, text[i], i, 1));
		dryLay.setEnabled(false);
		batteryLay.setEnabled(false);
	
		dryLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#660099FF",
				"#016064", 6));
		batteryLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#660099FF",
				"#016064", 6));
		// The heading fades in while moving from 80 dp above to its place (Y from -80 dp to 0),
		// over 500 ms starting at 600 ms.
		alphaTrans(text[6], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0, 500, 600, 500, 600);

				// Both cards grow from zero about their centres over 800 ms, the dry card at 1200
				// ms and the battery card at 1600 ms.
				scaleObject(dryLay, 0F, 1F,0F, 1F,0.5F,0.5F,800,1200);
				scaleObject(batteryLay, 0F, 1F,0F, 1F,0.5F,0.5F,800,1600);
			
				// Shadows drop 10 px into place as they fade in, at 2000 and 2400 ms; both
				// captions then rise 80 dp into place together at 2500 ms.
				alphaTrans(shadow1,0, 1, 0, 0, -10, 0, 200, 2000, 200,2000);
				alphaTrans(shadow2,0, 1, 0, 0, -10, 0, 200, 2400, 200,2400);
				alphaTrans(text[0],0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 500, 2500, 500,2500);
				alphaTrans(text[1],0, 1, 0, 0,MkWidgetUtil.getDpAsPerResolutionX(80), 0, 500, 2500, 500,2500);
			dryLay.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(active){
							MediaHelper.playSfx();
							MediaHelper.playAudio("cbse_g08_s02_l14_t01_f04a");
							// Clearing clickable stops later taps from reaching this handler, so
							// the panel is revealed once.
							dryLay.setClickable(false);
							text[4].setVisibility(View.INVISIBLE);
							shadow1.setVisibility(View.INVISIBLE);
							// The dry panel slides in from 80 dp to the left as it fades in, after
							// 200 ms; the battery handler mirrors this from the right.
							alphaTrans(dryText, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-80), 0, 0, 0, 500, 200, 500, 200);
							
						}
					}
			
			}
			);
			batteryLay.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(active){
							MediaHelper.playSfx();
							batteryLay.setClickable(false);
							MediaHelper.playAudio("cbse_g08_s02_l14_t01_f04b");
							text[5].setVisibility(View.INVISIBLE);
							shadow2.setVisibility(View.INVISIBLE);
							alphaTrans(batteryText, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0, 0, 500, 200, 500, 200);
							
							
						}
					}
				}
				);
	
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	
	}


	/**
	 * Runs a fade and a slide together as one set that shares its interpolator. polfrom and polto
	 * are the X offsets, tolfrom and tolto the Y offsets, and each part has its own duration and
	 * delay.
	 */
	public void alphaTrans(View view, float alphafrom,
			float alphato, float polfrom, float polto,
			float tolfrom, float tolto, int alphaduration,
			int startalpha, int translatedur,
			int startTrans) {

		AlphaAnimation alpha = new AlphaAnimation(alphafrom,
				alphato);
		alpha.setDuration(alphaduration);
		alpha.setStartOffset(startalpha);
		TranslateAnimation translate = new TranslateAnimation(
				polfrom, polto, tolfrom, tolto);
		translate.setDuration(translatedur);
		translate.setStartOffset(startTrans);
		AnimationSet as = new AnimationSet(true);
		as.addAnimation(alpha);
		as.addAnimation(translate);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(as);
	}

	public void playAudio(String name) {
		// The completion listener is the only place that sets active and enables the two cards.
		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				active=true;
					dryLay.setEnabled(true);
					batteryLay.setEnabled(true);
				
				
			}
		});
	}
	/**
	 * The pivot is given as fractions of the view's own size, so 0.5, 0.5 scales about its centre.
	 */
	public void scaleObject(View view, float fromx, float tox,
			float fromy, float toy, float pivotx,
			float pivoty, int duration,
			int startTime) {
		ScaleAnimation ml = new ScaleAnimation(fromx, tox, fromy,
				toy, Animation.RELATIVE_TO_SELF, pivotx,
				Animation.RELATIVE_TO_SELF, pivoty);
		ml.setDuration(duration);
		ml.setStartOffset(startTime);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(ml);
	}

}

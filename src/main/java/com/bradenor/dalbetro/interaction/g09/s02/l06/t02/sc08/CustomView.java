/*
 * Builds one tissue screen by inflating the layout and collecting its eleven TextViews into text
 * in textId order. It then styles the buttons, fades in the image, table and shadow views, and
 * hands text to a ClickListener that runs the tabs and tissue buttons. The button at text[3] gets
 * the solid #146cf1 look and is disabled, which marks the current tissue. When the screen is
 * destroyed, the view disposes its resources and releases MediaHelper's main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc08;

import app.helpers.ViewHelper;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	/**
	 * ClickListener depends on this order, which follows textId: 0 is the description, 1 to 5 are
	 * tissue buttons, 6 to 8 are tabs, and 9 and 10 are shadows.
	 */
	public TextView[] text = new TextView[11];
	public int[] textId = { R.id.text1, R.id.squamusClick, R.id.cuboidalClick, R.id.columnarClick, R.id.stratifiedClick, R.id.glandularClick, R.id.StructureClick, R.id.FunctionClick,
			R.id.locationClick, R.id.tableShadow, R.id.tableShadowVer };
	private RelativeLayout rootContainer;

	@SuppressWarnings("deprecation")
	public CustomView(Context context) {
		super(context);
		// The layout is inflated without a parent and then added with addView, so the lookups
		// below search this view's children. findViewById returns null for an id that is not
		// present, and each cast assumes the id names that widget type.
		rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g09_s02_l06_t01_sc07, null);
		addView(rootContainer);
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}

		LinearLayout table = (LinearLayout) findViewById(R.id.table);
		ImageView image = (ImageView) findViewById(R.id.image3);

		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#146cf1","#146cf1",0));
		// Tissue buttons 1, 2, 4 and 5 share the #3399ff/#78909c style. The tabs use the
		// #3399ff/#aa00ff style that disableTap() restores.
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff","#78909c",0));
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff","#78909c",0));
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff","#78909c",0));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff","#78909c",0));
		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff","#aa00ff",0));
		text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff","#aa00ff",0));
		text[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff","#aa00ff",0));
		

		// The image and table fade from alpha 0 to 1 over 800 ms after a 600 ms offset, so they
		// are fully shown at 1400 ms, and the table also slides in from x = 200 px. The shadows
		// start at 1200 ms and are fully shown at 2000 ms.
		alphaTrans(image, 0, 1, 0, 0, 0, 0, 800, 600, 800, 600);
		alphaTrans(table, 0, 1, 200, 0, 0, 0, 800, 600, 800, 600);
		alphaTrans(text[9], 0, 1, 0, 0, 0, 0, 800, 1200, 800, 1200);
		alphaTrans(text[10], 0, 1, 0, 0, 0, 0, 800, 1200, 800, 1200);
		
		// The listener is created before the loop, so its constructor has already cleared
		// text[6]'s listener. The loop attaches it again, so the shown Structure tab stays
		// tappable, and a tap just redraws the Structure state.
		ClickListener cl = new ClickListener(this,text,context);
		// Set listeners for the clickable text views
		for (int i = 1; i < 9; i++) {
			text[i].setOnClickListener(cl);
		}
		// Disabled so the current tissue's own button takes no taps.
		text[3].setEnabled(false);
		// Registered with MediaHelper so that leaving the screen disposes this view and releases
		// the main player.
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
	 * Runs a fade and a slide together. The fade goes from alpha fromX to toX over dur ms, starts
	 * after delay ms and keeps its end value. The slide moves from (fromFx, fromFy) to (toFx,
	 * toFy) in pixels over dur2 ms, and delay2 is passed to ViewHelper.createDelayedAnimationSet.
	 * For example, the table call fades 0 to 1 from 600 to 1400 ms and slides x from 200 to 0 over
	 * 800 ms.
	 */
	public void alphaTrans(View view, float fromX, float toX, float fromFx, float toFx, float fromFy, float toFy, int dur, int delay, int dur2, int delay2) {
		AlphaAnimation fromTrans = new AlphaAnimation(fromX, toX);
		fromTrans.setDuration(dur);
		fromTrans.setStartOffset(delay);
		fromTrans.setFillAfter(true);

		TranslateAnimation tuner = new TranslateAnimation(fromFx, toFx, fromFy, toFy);
		tuner.setDuration(dur2);
		AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(tuner, delay2, true, true);
		CommonHelper.addBothAndSetFillAfter(animationSet, fromTrans, tuner, true);

		// The view is made visible first so the animation shows even if the layout starts it
		// hidden; fill-after keeps the final alpha.
		view.setVisibility(VISIBLE);
		view.startAnimation(animationSet);

	}

	/**
	 * Plays the named audio through MediaHelper; the completion callback is empty, so nothing runs
	 * when playback ends.
	 */
	public void playAudio(String audio) {
				
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});
	}

}

/*
 * Shows three icons inside tappable layouts and makes the icons clickable through one shared
 * Listener. Whether clicks wait depends on the Prefs flag that CustomViewScreen2 sets. When the
 * flag is set, the layouts pop in on a schedule while narration plays, and listeners attach only
 * in the narration's completion callback. Otherwise listeners attach at once and no pop-in runs.
 * getComponentIds must run first, because it fills icons and creates listener.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc03;

import android.content.Context;
import android.media.MediaPlayer;
import app.helpers.ViewHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;

import app.util2.MediaHelper;

public class CustomViewScreen3_main extends MSView {

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public ImageView icons[] = new ImageView[3];
	public Listener listener;
	public int iconsId[] = new int[] { 
			R.id.biosphereIcon,
			R.id.wildLifeIcon,
			R.id.NationalParkIcon };

	public RelativeLayout[] tappableLay = new RelativeLayout[3];
	public String[] iconName = new String[] { "t2_03_01", "t2_03_02",
			"t2_03_03" };
	public int[] tappableLayId = new int[] { 
			R.id.biosphereLay,
			R.id.wildlifeLay,
			R.id.NationalParkLay };
	/**
	 * Becomes true at the same moment the icons receive their click listener.
	 */
	public boolean active;

	public CustomViewScreen3_main(final Context cntext) {
		super(cntext);
		mInflater = (LayoutInflater) cntext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l07_t02_sc03_main, null);
		addView(rootContainer);
		getComponentIds();
		MediaHelper.setLeftValue(7);
		MediaHelper.triggerRedraw();

		((ScreenBrowseActivity) cntext).lessonPrefs.getClass();
		// With narration on, icons get no click listener until the narration finishes. Otherwise
		// they are tappable immediately.
		if (Prefs.isMySwar()) {
			declareAnimation();

			MediaHelper.playMusic("cbse_g08_s02_l07_t02_sc03_vo",
					new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							active = true;

							// The bound comes from iconsId but the loop indexes icons, so both
							// arrays must keep length 3.
							for (int i = 0; i < iconsId.length; i++) {

								icons[i].setOnClickListener(listener);
							}
						}
					});
		} else {
			active = true;

			for (int i = 0; i < iconsId.length; i++) {

				icons[i].setOnClickListener(listener);
			}
		}

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomViewScreen3_main.this.disposeAll();
				CustomViewScreen3_main.this.clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Grows the view from 0 to 1.1 of its size over 500 ms after delay ms, pivoting at pixel (93,
	 * 88) of the view because these pivot arguments are absolute. A 250 ms shrink from 1 to 0.85
	 * is handed to the helpers with delay + 500, so it follows the growth.
	 */
	private void animatePopOutEffect(View v,int delay){
		float pivotX = 93 ;
		float pivotY = 88;
		ScaleAnimation scaleAnim = new ScaleAnimation(0f,1.1f,0f,1.1f,pivotX,pivotY);
		scaleAnim.setDuration(500);
		scaleAnim.setStartOffset(delay);
		scaleAnim.setFillAfter(true);

		ScaleAnimation scaleAnim1 = new ScaleAnimation(1f,0.85f,1f,0.85f,pivotX,pivotY);
		scaleAnim1.setDuration(250);
		
		AnimationSet anim=ViewHelper.createDelayedAnimationSet(scaleAnim1,delay + 500,true,false);
		
			StyleHelper.addAnimationsAndStart(anim,scaleAnim,scaleAnim1,v,anim);
	}
	private void declareAnimation() {
		 for(int i = 0 ; i<tappableLay.length ; i++){
			  // Staggers the pop-ins by 1800 ms: layouts 0, 1 and 2 start at 2200, 4000 and 5800
			  // ms.
			  int delay = (i * 1800) + 2200;
			 animatePopOutEffect(tappableLay[i] ,delay);
		  }
		
	}

	private void getComponentIds() {
		for (int i = 0; i < iconsId.length; ) {
			icons[i] = (ImageView) rootContainer.findViewById(iconsId[i]);
			// the helper returns the next index
			i = androidx.appcompat.widget.UiHelper.setImageAndNextIndex(iconName[i], icons[i], i, 1);
		}
		for (int i = 0; i < tappableLay.length; i++) {
			tappableLay[i] = (RelativeLayout) rootContainer
					.findViewById(tappableLayId[i]);
		}
		// One Listener instance serves all three icons and keeps the same icons array so it can
		// reset their opacity.
		listener = new Listener(rootContainer, icons);
	}
}

/*
 * Shows an inflated lesson layout and animates it on a fixed timeline: a box fades in while
 * growing from its centre, then four text views fade in one by one. The constructor inflates and
 * attaches the layout, looks up the views and schedules their animations, requests a redraw,
 * starts the audio clip and registers a destroy callback.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t02.sc04;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewScreen4 extends MSView{
	private RelativeLayout com_rootView;
	private LayoutInflater mInflater;
	/**
	 * Filled in getComponentIds; its length drives the loop there, so txtGrpId must hold at least
	 * as many ids.
	 */
	private TextView[] txtGrp = new TextView[4];
	
	
	public  int[] txtGrpId = {
			R.id.hearderTxt,
			R.id.point1Txt,
			R.id.point2Txt,
			R.id.point3
	};
	public LinearLayout blueBox;
	
	public CustomViewScreen4(Context context) {
		super(context);
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		com_rootView = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l14_t02_sc04,
		        null);
		addView(com_rootView);

		getComponentIds();
		declareAnimation();
		
		MediaHelper.triggerRedraw();
		
		MediaHelper.playAudio("cbse_g08_s02_l14_t02_sc04_vo");
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				
			}
		});
	}
	

	private void declareAnimation() {
		
	}

	private void fade(View view, float fromAlpha,
			float toAlpha, int duration,
			int start) {

		view.setVisibility(VISIBLE);
		// Drops any animation still running on the view so the new fade starts from fromAlpha.
		view.clearAnimation();
		Animation fade = new AlphaAnimation(fromAlpha, toAlpha);
		fade.setDuration(duration);
		fade.setStartOffset(start);
		// Without fill-after the view would return to full opacity once the fade ends.
		fade.setFillAfter(true);

		view.startAnimation(fade);
	}
	private void fadeScale(View view, float fromAlpha,
			float toAlpha, float fromX,
			float toX, float fromY,
			float toY, float pivotX, float pivotY,
			int duration, int start) {

		view.setVisibility(VISIBLE);
		ScaleAnimation scaleAnim=new ScaleAnimation(fromX, toX, fromY,
				toY, Animation.RELATIVE_TO_SELF, pivotX,
				Animation.RELATIVE_TO_SELF, pivotY);
		Animation fade = new AlphaAnimation(fromAlpha, toAlpha);
		// true makes the fade and the scale share one interpolator; the offset and duration set on
		// the set apply to both.
		AnimationSet anim= new AnimationSet(true);
		anim.addAnimation(fade);
		anim.addAnimation(scaleAnim);
		anim.setStartOffset(start);
		anim.setDuration(duration);
		anim.setFillAfter(true);
		

		view.startAnimation(anim);
	}
	private void getComponentIds() {
		

		
		for (int i = 0; i < txtGrp.length; i++) {
			txtGrp[i] = (TextView) com_rootView
					.findViewById(txtGrpId[i]);			
			// Text i fades in over 400 ms from 3000 + i*1000 ms, so at 3000, 4000, 5000 and 6000
			// ms, after the box.
			fade(txtGrp[i], 0, 1, 400, 3000+i*1000);
			
		}
		blueBox = (LinearLayout) com_rootView
				.findViewById(R.id.blueBox);
		// Grows from zero size around its own centre (pivots 0.5) while fading in, over 500 ms
		// from 2000 ms.
		fadeScale(blueBox, 0, 1, 0f, 1f, 0f, 1f, 0.5f, 0.5f, 500, 2000);
		
		
		
	}
	

}

/*
 * Builds a lesson screen that runs a timed chain of animations: three images shown one after
 * another, with two text panels sliding in between. The constructor inflates the layout, binds and
 * styles the views in loadContainer, then starts the first fade and the narration audio. Each
 * animation's end listener inspects its integer id and starts the next step, so fadeInAnim and
 * animSet call each other to form the whole sequence. A screen-destroy listener on MediaHelper
 * disposes the view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc14;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
		private LayoutInflater mInflater;
		private RelativeLayout rootContainer;
		private RelativeLayout totallayout,osttxtlayout,toptxtlayout;
		private ImageView fualimgview1,fualimgview2,fualimgview3;

		public CustomView(Context context) {
			super(context);
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is inflated with no parent and then added as this view's only child, so
			// the findViewById calls in loadContainer search it.
			rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t02_sc14, null);
			addView(rootContainer);
			loadContainer();
			// Fades the first image in over 1000 ms after a 1000 ms delay; id 1 makes its end
			// listener start the next step of the chain.
			fadeInAnim(1, fualimgview1, 0, 1, 1000, 1000);
			playMyAudio(1, "cbse_g08_s02_l06_02_sc14_14");
			MediaHelper.triggerRedraw();
			((ScreenBrowseActivity) context).lessonPrefs.setMySwar(true);
			// Assigned straight to the static field, so it replaces whatever listener an earlier
			// screen registered.
			MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

				@Override
				public void onScreenDestroy() {

					disposeAll();
					MediaHelper.releaseMainPlayer();
				}
			};

		}
		/**
		 * Fades comp from frmAlp to toAlp while moving it from (frmX, frmY) to (toX, toY), both
		 * over tm ms after a strtTime delay; animId chooses what runs when the set ends.
		 */
		private void animSet(final int animId, View comp, int frmAlp, int toAlp, int tm, int strtTime, float frmX, float toX, float frmY, float toY) {
			AlphaAnimation alphaAnim = new AlphaAnimation(frmAlp, toAlp);
			alphaAnim.setDuration(tm);
			alphaAnim.setStartOffset(strtTime);
			alphaAnim.setFillAfter(true);

			TranslateAnimation transAnim = new TranslateAnimation(frmX, toX, frmY, toY);

			transAnim.setDuration(tm);

			AnimationSet mAnimationSet = ViewHelper.createDelayedAnimationSet(transAnim, strtTime, true, true);
			CommonHelper.setFillAfterAndAddBoth(mAnimationSet, true, alphaAnim, transAnim);
			comp.startAnimation(mAnimationSet);

			mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {}

				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationEnd(Animation animation) {

					// Id 101 swaps the first image for the second after a 5000 ms hold; 102 has no
					// follow-up and ends the chain.
					if (animId == 101) {
						fadeInAnim(-1, fualimgview1, 1, 0, 500, 5000);
						fadeInAnim(2, fualimgview2, 0, 1, 500,5000);
					}	
				}
			});
		}
		private void drawRoundRect(View comp, String col) {
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor(col));
			gd.setShape(GradientDrawable.RECTANGLE);
			// GradientDrawable reads this radius in pixels, not dp.
			gd.setCornerRadius(8);
			comp.setBackground(gd);
		}
		/**
		 * startTime and endTime are alpha values, not times, and tm is the duration; negative ids
		 * start nothing when they end.
		 */
		private void fadeInAnim(final int animId, final View comp,	int startTime, int endTime, int tm, int strtTime) {
			Animation anim = new AlphaAnimation(startTime, endTime);
			anim.setDuration(tm);
			anim.setStartOffset(strtTime);
			anim.setFillAfter(true);
			comp.startAnimation(anim);	
			anim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {

					if (animId == 1) {
						// After the first image appears, the top text fades in while sliding down
						// from 100 scaled units above its place to its layout position.
						animSet(101, toptxtlayout, 0, 1, 1000, 2000, 0, 0,MkWidgetUtil.getDpAsPerResolutionX(-100), 0);
					}
					if (animId == 2) {
						// The second image fades out in 300 ms while the third fades in over 800
						// ms; only the third's end (id 3) continues the chain.
						fadeInAnim(-3, fualimgview2, 1, 0, 300, 0);
						fadeInAnim(3, fualimgview3, 0, 1, 800, 0);

					} 
					if (animId == 3) {
						// The last step: the purple panel fades in while sliding up from 100
						// scaled units below its place.
						animSet(102, osttxtlayout, 0, 1, 1000, 100, 0, 0,MkWidgetUtil.getDpAsPerResolutionX(100), 0);
					} 

				}
			});
		}
		private void loadContainer() {
			totallayout = (RelativeLayout) findViewById(R.id.totallayout);
			fualimgview1 = (ImageView) findViewById(R.id.fualimgview1);
			fualimgview1.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_14_01")));
			fualimgview2 = (ImageView) findViewById(R.id.fualimgview2);
			fualimgview2.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_14_02")));
			fualimgview3 = (ImageView) findViewById(R.id.fualimgview3);
			fualimgview3.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_14_03")));
			toptxtlayout = (RelativeLayout) findViewById(R.id.toptxtlayout);
			osttxtlayout = (RelativeLayout) findViewById(R.id.osttxtlayout);
			drawRoundRect(osttxtlayout, "#855fa8");
		}
		private void playMyAudio(int soundType, final String lssnid) {

			MediaHelper.playMusic(lssnid, new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// Frees the player passed to this callback once the narration finishes.
					mp.release();
				}
			});

		}
		
	}

/*
 * Plays a narrated, timed reveal of a chart panel and then a second panel. The constructor binds
 * the views, starts the first audio clip and fades in the chart. From there, the end listeners in
 * fadeInAnim and animSet chain on each other by step number: each step animates one view and names
 * the next. A separate audio-driven path runs alongside it. When the first clip completes, the
 * first panel fades out and the second fades in, which starts the second clip and the remaining
 * text reveals.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc10;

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
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private LayoutInflater mInflater;

	private RelativeLayout toptxtlayout,layout1,bottxtlayout,layout2;
	private ImageView chartimgview,antoineimgview;
	private TextView nitropertxtview,nitronumtxtview,nitrotxtview,oxypertxtview,oxynumtxtview,oxytxtview,otherpertxtview,othernumtxtview,othertxtview,
	organtxtview,carbontxtview,botothertxtview,antoinetxtview,centurytxtview,provedtxtview;
	private RelativeLayout rootContainer;

	public CustomView(Context context) {
		super(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
	
		// Inflated with no parent, so layout parameters declared on the layout's root element are
		// not applied.
		rootContainer = (RelativeLayout)mInflater.inflate(R.layout.cbse_g08_s02_l06_t01_sc10, null);	
		addView(rootContainer);
		
		// Must run before the next two calls, because the animation and audio steps use the views
		// bound here.
		loadContainer();
		
		
		// The completion of this clip, not the animation chain, is what switches to the second
		// panel.
		playMyAudio(1, "cbse_g08_s02_l06_01_sc10_10a");
		// Starts the animation chain at step 1 after a 10 ms offset; when it ends, the first label
		// slides in.
		fadeInAnim(1,chartimgview,0,1,1000,10);
		

		MediaHelper.triggerRedraw();
		// On screen teardown, disposeAll runs and the shared main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}

		});
	}
	/**
	 * Fades a view from startF to endF while sliding it from (fromx, fromy) to (tox, toy), with
	 * the fade delayed by i ms. When the set ends, seq picks the follow-up: 101 to 103 each reveal
	 * a number and percentage pair, and 104 fades in the century text.
	 */
	private void animSet(final int seq, final View view, int startF, int endF,	int duration, int i, float fromx, float tox, float fromy,float toy) {
		view.clearAnimation();
		
		AlphaAnimation alphaAnim=new AlphaAnimation(startF, endF);
		alphaAnim.setDuration(duration);
		alphaAnim.setStartOffset(i);
		alphaAnim.setFillAfter(true);
		
		TranslateAnimation tranAnim = new TranslateAnimation(fromx,tox ,fromy,  toy );
		tranAnim.setDuration(duration);
		
		AnimationSet animSet=ViewHelper.createDelayedAnimationSet(tranAnim, i, true, true);
		CommonHelper.setFillAfterAndAddBoth(animSet, true, alphaAnim,tranAnim);
		view.startAnimation(animSet);
		
		animSet.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// Example: step 101 follows the first label's slide; the -2 branch only shows the
				// number, while 2 continues on to the second label.
				if (seq == 101) {
					fadeInAnim(-2, nitronumtxtview, 0, 1, 500, 0);
					fadeInAnim(2, nitropertxtview, 0, 1, 500, 0);
				}else if (seq == 102) {
					fadeInAnim(-3, oxynumtxtview, 0, 1, 500, 0);
					fadeInAnim(3, oxypertxtview, 0, 1, 500, 0);
				}else if (seq == 103) {
					fadeInAnim(-4, othernumtxtview, 0, 1, 500, 0);
					fadeInAnim(4, otherpertxtview, 0, 1, 500, 0);
				}else if(seq == 104){
					fadeInAnim(10, centurytxtview, 0, 1, 100, 0);
				}
			}
		});
	}

	/**
	 * Gives v a filled rectangle background with an 8 pixel corner radius; Color.parseColor throws
	 * IllegalArgumentException for a string it cannot parse.
	 */
	private void drawRoundcornerRect(View v, String rectColor) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.parseColor(rectColor));
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setCornerRadius(8);
		v.setBackground(drawable);
	}
	
	/**
	 * Animates alpha from startF to endF over duration ms after an i ms offset, keeping the final
	 * alpha; passing 1 and 0 fades the view out instead. On end, seq selects the next step.
	 */
	private void fadeInAnim(final int seq, final View view, int startF,int endF, int duration, int i) {
		view.clearAnimation();
		AlphaAnimation alphaAnim = new AlphaAnimation(startF, endF);
		alphaAnim.setDuration(duration);
		alphaAnim.setStartOffset(i);
		alphaAnim.setFillAfter(true);

		view.startAnimation(alphaAnim);
		
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// each step starts the next one; negative steps end the chain
				if (seq == 1) {
					// Steps 1 to 3 each slide a label in from 50 scaled units to the left, with
					// its fade delayed 100 ms.
					animSet(101, nitrotxtview, 0, 1, 500, 100, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0, 0);
				}else if (seq == 2) {
					animSet(102, oxytxtview, 0, 1, 500, 100, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0, 0);
				}else if (seq == 3) {
					animSet(103, othertxtview, 0, 1, 500, 100, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0, 0);
				}
				else if (seq == 4) {
					
					// Steps 4 to 6 reveal the three lower labels one after another, 100 ms each.
					fadeInAnim(5, organtxtview, 0, 1, 100, 0);
				}else if (seq == 5) {
			
					fadeInAnim(6, carbontxtview, 0, 1, 100, 0);
				}else if (seq == 6) {
					
					fadeInAnim(7, botothertxtview, 0, 1, 100, 0);
				}
				else if (seq == 7) {
					
					// Slides the lower box up from 100 scaled units below; -104 matches no branch
					// in animSet, so the first panel's chain stops here.
					animSet(-104, bottxtlayout, 0, 1, 1000, 10, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100),0);
				}
				else if (seq == 8){
					
					// Step 8 is reached only from the audio path, once layout2 has faded in; the
					// second clip starts together with the image fade.
					fadeInAnim(9, antoineimgview, 0, 1, 1000, 0);
					
					playMyAudio(2, "cbse_g08_s02_l06_01_sc10_10b");
					
				}else if (seq == 9) {
				
					
					// The text slides down from 50 units above, and its fade is held back 3 s.
					animSet(104, antoinetxtview, 0, 1, 500, 3000, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50),0);
					
				}
				else if (seq == 10) {
					
					// Waits 5 s before the last text; step 11 has no branch, so the sequence ends
					// there.
					fadeInAnim(11, provedtxtview, 0, 1, 500, 5000);
					
				}
			}
		});
	}

	private void loadContainer() {
		toptxtlayout = (RelativeLayout)findViewById(R.id.toptxtlayout);
		layout1 = (RelativeLayout)findViewById(R.id.layout1);
		bottxtlayout = (RelativeLayout)findViewById(R.id.bottxtlayout);
		chartimgview = (ImageView)findViewById(R.id.chartimgview);
		drawRoundcornerRect(bottxtlayout, "#5f3485");
		
		chartimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_10_01")));
		
			
		nitropertxtview = (TextView)findViewById(R.id.nitropertxtview);
		nitronumtxtview = (TextView)findViewById(R.id.nitronumtxtview);
		nitrotxtview = (TextView)findViewById(R.id.nitrotxtview);
		oxypertxtview = (TextView)findViewById(R.id.oxypertxtview);
		oxynumtxtview = (TextView)findViewById(R.id.oxynumtxtview);
		oxytxtview = (TextView)findViewById(R.id.oxytxtview);
		otherpertxtview = (TextView)findViewById(R.id.otherpertxtview);
		othernumtxtview = (TextView)findViewById(R.id.othernumtxtview);
		othertxtview = (TextView)findViewById(R.id.othertxtview);
		organtxtview = (TextView)findViewById(R.id.organtxtview);
		carbontxtview = (TextView)findViewById(R.id.carbontxtview);
		botothertxtview = (TextView)findViewById(R.id.botothertxtview);
		layout2 = (RelativeLayout)findViewById(R.id.layout2);
		antoineimgview = (ImageView)findViewById(R.id.antoineimgview);
		antoineimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_10_02")));
		antoinetxtview = (TextView)findViewById(R.id.antoinetxtview);
		centurytxtview = (TextView)findViewById(R.id.centurytxtview);
		provedtxtview = (TextView)findViewById(R.id.provedtxtview);
	}

	/**
	 * Plays a clip and releases its player on completion; only seq 1 leads on, fading layout1 out
	 * while layout2 fades in, both after 100 ms.
	 */
	private void playMyAudio(final int seq, String myaudio) {
		MediaHelper.playMusic(myaudio, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				
				if (seq == 1) {
					
					fadeInAnim(-8, layout1, 1, 0, 1000, 100);
					fadeInAnim(8, layout2, 0, 1, 1000, 100);
					
				}
			}
		});
	}

}

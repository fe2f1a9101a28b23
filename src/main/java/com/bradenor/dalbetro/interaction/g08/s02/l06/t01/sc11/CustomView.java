/*
 * Builds one animated screen: it inflates a layout, binds and styles its views, then reveals them
 * in timed stages along two chains that run side by side. One chain starts when the candle fade
 * ends and stops after the wax label and its lines appear. The other starts when the first audio
 * clip finishes, plays the second clip, then steps through rays and circles, the hot label and
 * lines, arrows and circles, and finally the oxy label and lines. fadeInAnim, animSet and
 * playMyAudio each pass an integer step to their end callbacks, which choose the next stage.
 * loadContainer fills the view fields once, and every later stage reads them.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc11;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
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

public class CustomView extends MSView{

	/**
	 * Direction selectors for flip; any other value makes flip return null instead of a bitmap.
	 */
	private static final int FLIP_VERTICAL = 1;
	private static final int FLIP_HORIZONTAL = 2;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private ImageView candleimgview,waxlineimgview,waxt1lineimgview,waxt2lineimgview,
					  hotlineimgview,hott1lineimgview,hott2lineimgview,oxylineimgview,
					  oxyt1lineimgview,oxyt2lineimgview,rayimgview1,rayimgview2,rayimgview3,
					  larrowimgview1,larrowimgview2,rarrowimgview1,rarrowimgview2;
	private TextView waxburntxtview;
	private RelativeLayout hotcarbontxtviewlayout;
	private RelativeLayout oxytxtviewlayout,
						   o21layout1,o21layout2,o21layout3,o21layout4;
	private RelativeLayout h2olayout1,h2olayout2,h2olayout3,h2olayout4,
						   colayout1,colayout2,colayout3,colayout4,
						   colayout5,colayout6,colayout7,colayout8,
						   colayout9,colayout10,colayout11;
	
	
	
	public CustomView(Context context) {
		super(context);
		mInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the root's layout_ attributes get no LayoutParams, so addView below
		// gives it default ones.
		rootContainer=(RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t01_sc11,null,false);
		addView(rootContainer);
		// Must run before the two calls below, because they and their callbacks read the view
		// fields that loadContainer assigns.
		loadContainer();
		// Step 1 here starts the audio chain, which leads to the rays stage and then the second
		// clip.
		playMyAudio(1,"cbse_g08_s02_l06_01_sc11_11a");
		// Step 1 here starts the wax chain, independently of the audio chain started above.
		fadeInAnim(1,candleimgview,0,1,1000,0);
		MediaHelper.triggerRedraw();
		// On screen teardown the inherited disposeAll runs first, then the main player is
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
		@Override	
		public void onScreenDestroy() {
			disposeAll();
			MediaHelper.releaseMainPlayer();
		}
	});
	}
	
	private void loadContainer(){
		Bitmap mbmp;
		
		candleimgview=(ImageView) findViewById(R.id.candleimgview);
		candleimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_11_01")));
		waxburntxtview=(TextView) findViewById(R.id.waxburntxtview);
		drawRoundcornerRect(waxburntxtview, "#b49a1f");
		waxlineimgview=(ImageView) findViewById(R.id.waxlineimgview);
		waxt1lineimgview=(ImageView) findViewById(R.id.waxt1lineimgview);
		// The two short wax pieces are rotated to opposite angles, +45 and -45; the hot pair does
		// the same, and the oxy pair below uses the reverse signs.
		waxt1lineimgview.setRotation(45);
		waxt2lineimgview=(ImageView) findViewById(R.id.waxt2lineimgview);
		waxt2lineimgview.setRotation(-45);
		hotcarbontxtviewlayout=(RelativeLayout) findViewById(R.id.hotcarbontxtviewlayout);
		drawRoundcornerRect(hotcarbontxtviewlayout,"#b49a1f");
		hotlineimgview=(ImageView) findViewById(R.id.hotlineimgview);
		hott1lineimgview=(ImageView) findViewById(R.id.hott1lineimgview);
		hott1lineimgview.setRotation(45);
		hott2lineimgview=(ImageView) findViewById(R.id.hott2lineimgview);
		hott2lineimgview.setRotation(-45);
		
		
		// One bitmap is shared by all three ray views, but each view wraps it in its own
		// BitmapDrawable; two rays are then tilted by -30 and +30 degrees.
		mbmp=MediaHelper.loadImage("t1_11_02");
		rayimgview1=(ImageView) findViewById(R.id.rayimgview1);
		rayimgview1.setBackground(new BitmapDrawable(getResources(),mbmp));
		rayimgview2=(ImageView) findViewById(R.id.rayimgview2);
		rayimgview2.setBackground(new BitmapDrawable(getResources(),mbmp));
		rayimgview2.setRotation(-30);
		rayimgview3=(ImageView) findViewById(R.id.rayimgview3);
		rayimgview3.setBackground(new BitmapDrawable(getResources(),mbmp));
		rayimgview3.setRotation(30);
		h2olayout1=(RelativeLayout) findViewById(R.id.H2Olayout1);
		drawCircleOutLine(h2olayout1, "#5129b6f6");
		h2olayout2=(RelativeLayout) findViewById(R.id.H2Olayout2);
		drawCircleOutLine(h2olayout2, "#5129b6f6");
		h2olayout3=(RelativeLayout) findViewById(R.id.H2Olayout3);
		drawCircleOutLine(h2olayout3, "#5129b6f6");
		h2olayout4=(RelativeLayout) findViewById(R.id.H2Olayout4);
		drawCircleOutLine(h2olayout4, "#5129b6f6");
		colayout1=(RelativeLayout) findViewById(R.id.colayout1);
		drawCircleOutLine(colayout1, "#51e8f5e9");
		colayout2=(RelativeLayout) findViewById(R.id.colayout2);
		drawCircleOutLine(colayout2, "#51e8f5e9");
		colayout3=(RelativeLayout) findViewById(R.id.colayout3);
		drawCircleOutLine(colayout3, "#51e8f5e9");
		colayout4=(RelativeLayout) findViewById(R.id.colayout4);
		drawCircleOutLine(colayout4, "#51e8f5e9");
		colayout5=(RelativeLayout) findViewById(R.id.colayout5);
		drawCircleOutLine(colayout5, "#51e8f5e9");
		colayout6=(RelativeLayout) findViewById(R.id.colayout6);
		drawCircleOutLine(colayout6, "#51e8f5e9");
		colayout7=(RelativeLayout) findViewById(R.id.colayout7);
		drawCircleOutLine(colayout7, "#51e8f5e9");
		colayout8=(RelativeLayout) findViewById(R.id.colayout8);
		drawCircleOutLine(colayout8, "#51e8f5e9");
		colayout9=(RelativeLayout) findViewById(R.id.colayout9);
		drawCircleOutLine(colayout9, "#51e8f5e9");
		colayout10=(RelativeLayout) findViewById(R.id.colayout10);
		drawCircleOutLine(colayout10, "#51e8f5e9");
		colayout11=(RelativeLayout) findViewById(R.id.colayout11);
		drawCircleOutLine(colayout11, "#51e8f5e9");
		
		
		
		oxytxtviewlayout=(RelativeLayout) findViewById(R.id.oxytxtviewlayout);
		drawRoundcornerRect(oxytxtviewlayout, "#b49a1f");
		oxylineimgview=(ImageView) findViewById(R.id.oxylineimgview);
		oxyt1lineimgview=(ImageView) findViewById(R.id.oxyt1lineimgview);
		oxyt1lineimgview.setRotation(-45);
		oxyt2lineimgview=(ImageView) findViewById(R.id.oxyt2lineimgview);
		oxyt2lineimgview.setRotation(45);
		 // mbmp is reused for the arrow image, shown as loaded on the right arrows and mirrored on
		 // the left ones.
		 mbmp=MediaHelper.loadImage("t1_11_03");
		larrowimgview1=(ImageView) findViewById(R.id.larrowimgview1);
		// Each flip call builds a new mirrored bitmap, so the two left arrows do not share one.
		larrowimgview1.setBackground(new BitmapDrawable(getResources(),flip(mbmp,FLIP_HORIZONTAL)));
		larrowimgview2=(ImageView) findViewById(R.id.larrowimgview2);
		larrowimgview2.setBackground(new BitmapDrawable(getResources(),flip(mbmp,FLIP_HORIZONTAL)));
		larrowimgview2.setRotation(30);
		rarrowimgview1=(ImageView) findViewById(R.id.rarrowimgview1);
		rarrowimgview1.setBackground(new BitmapDrawable(getResources(),mbmp));
		rarrowimgview2=(ImageView) findViewById(R.id.rarrowimgview2);
		rarrowimgview2.setBackground(new BitmapDrawable(getResources(),mbmp));
		rarrowimgview2.setRotation(-30);
		o21layout1=(RelativeLayout) findViewById(R.id.o21layout1);
		drawCircleOutLine(o21layout1, "#09b29d");
		// The fields o21layout2 to o21layout4 bind the ids o22layout, o23layout1 and o24layout1.
		o21layout2=(RelativeLayout) findViewById(R.id.o22layout);
		drawCircleOutLine(o21layout2, "#09b29d");
		o21layout3=(RelativeLayout) findViewById(R.id.o23layout1);
		drawCircleOutLine(o21layout3, "#09b29d");
		o21layout4=(RelativeLayout) findViewById(R.id.o24layout1);
		drawCircleOutLine(o21layout4, "#09b29d");
		
	}

	/**
	 * Fades v from alpha start to end, with setFillAfter keeping the final alpha once the fade
	 * finishes. When it ends, the listener uses step to launch the next stage. Callers fade a
	 * batch of views with the same timing and give only the last one a positive step, so each
	 * stage moves on exactly once.
	 */
	private void fadeInAnim(final int step, View v,int start,int end,int ms,int sdelay) {
		v.clearAnimation();
		
		AlphaAnimation a=new AlphaAnimation(start,end);
		a.setDuration(ms);
		a.setStartOffset(sdelay);
		a.setFillAfter(true);
		v.startAnimation(a);
		
		a.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// only the positive steps start the next part of the sequence
				switch(step){
				case 1:
					// Slides the wax label in from a scaled x offset of 50 down to 0 while fading
					// it in, after a 2000 ms delay; its end (step 101) reveals the wax lines.
					animSet(101,waxburntxtview,0,1,500,2000,MkWidgetUtil.getDpAsPerResolutionX(50),0,0,0);
					break;
				case 3:
					animSet(102,hotcarbontxtviewlayout,0,1,500,2000,MkWidgetUtil.getDpAsPerResolutionX(50),0,0,0);
					break;
				case 4:
					// Eight views fade over 1000 ms after a 4000 ms delay; only o21layout4 carries
					// step 5, which then brings in the oxy label.
					fadeInAnim(-5,larrowimgview1,0,1,1000,4000);
					fadeInAnim(-5,o21layout1,0,1,1000,4000);
					fadeInAnim(-5,larrowimgview2,0,1,1000,4000);
					fadeInAnim(-5,o21layout2,0,1,1000,4000);
					fadeInAnim(-5,rarrowimgview1,0,1,1000,4000);
					fadeInAnim(-5,o21layout3,0,1,1000,4000);
					fadeInAnim(-5,rarrowimgview2,0,1,1000,4000);
					fadeInAnim(5,o21layout4,0,1,1000,4000);
					break;
				
				case 5:
					// A negative offset makes the oxy label slide in from the opposite side to the
					// wax and hot labels.
					animSet(103,oxytxtviewlayout,0,1,500,1000,
							MkWidgetUtil.getDpAsPerResolutionX(-50),0,0,0);
					break;
				}
			}
		});
		
	}
	/**
	 * Fades and slides v at the same time over ms milliseconds. The alpha part gets delayms as its
	 * own start offset, while the translate part is handed with delayms to ViewHelper, and
	 * CommonHelper then combines both into the set. The listener sits on the whole set, so step
	 * acts only once the set has finished.
	 */
	private void animSet(final int step,View v, int start, int end, int ms, int delayms, float fromXDelta,float toXDelta, float fromYDelta, float toYDelta) {
		v.clearAnimation();
		Animation a1, a2;

		a1 = new AlphaAnimation(start, end);
		a1.setDuration(ms);
		a1.setStartOffset(delayms);
		a1.setFillAfter(true);
		a2 = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		a2.setDuration(ms);

		AnimationSet as = ViewHelper.createDelayedAnimationSet(a2, delayms, true, true);
		CommonHelper.setFillAfterAndAddBoth(as, true, a1, a2);
		v.startAnimation(as);
		
		as.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				switch(step){
				case 101:
					fadeInAnim(-2,waxlineimgview,0,1,500,0);
					fadeInAnim(-2,waxt1lineimgview,0,1,500,0);
					// Step 2 has no case in fadeInAnim, so the wax chain ends here.
					fadeInAnim(2,waxt2lineimgview,0,1,500,0);
					break;
				case 102:
					fadeInAnim(-4,hotlineimgview,0,1,500,0);
					fadeInAnim(-4,hott1lineimgview,0,1,500,0);
					// Step 4 fires when the last hot line is shown and starts the arrow stage.
					fadeInAnim(4,hott2lineimgview,0,1,500,0);
                
					break;
				case 103:
					fadeInAnim(-6,oxylineimgview,0,1,500,0);
					fadeInAnim(-6,oxyt1lineimgview,0,1,500,0);
					// Step 6 has no matching case, so the oxy lines are the final stage of this
					// chain.
					fadeInAnim(6,oxyt2lineimgview,0,1,500,0);
					break;
				}
			}
		});
		
	}	
	
	/**
	 * Plays the clip at mPath through MediaHelper and, when it completes, releases the finished
	 * player before acting on step. Only step 1 is handled; the second clip uses step 2, which has
	 * no case, so the audio chain advances only once.
	 */
	private void playMyAudio(final int step,String mPath){
		MediaHelper.playMusic(mPath,
				new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp01) {
						mp01.release();
						switch(step){
						case 1:
							playMyAudio(2,"cbse_g08_s02_l06_01_sc11_11b");
							// Rays, H2O circles and CO circles all fade over 1000 ms after 1200
							// ms; colayout11 alone carries step 3 and, through animSet step 102,
							// starts the hot label.
							fadeInAnim(-3,rayimgview1,0,1,1000,1200);
							fadeInAnim(-3,rayimgview2,0,1,1000,1200);
							fadeInAnim(-3,rayimgview3,0,1,1000,1200);
							fadeInAnim(-3,h2olayout1,0,1,1000,1200);
							fadeInAnim(-3,h2olayout2,0,1,1000,1200);
							fadeInAnim(-3,h2olayout3,0,1,1000,1200);
							fadeInAnim(-3,h2olayout4,0,1,1000,1200);
							fadeInAnim(-3,colayout1,0,1,1000,1200);
							fadeInAnim(-3,colayout2,0,1,1000,1200);
							fadeInAnim(-3,colayout3,0,1,1000,1200);
							fadeInAnim(-3,colayout4,0,1,1000,1200);
							fadeInAnim(-3,colayout5,0,1,1000,1200);
							fadeInAnim(-3,colayout6,0,1,1000,1200);
							fadeInAnim(-3,colayout7,0,1,1000,1200);
							fadeInAnim(-3,colayout8,0,1,1000,1200);
							fadeInAnim(-3,colayout9,0,1,1000,1200);
							fadeInAnim(-3,colayout10,0,1,1000,1200);
							fadeInAnim(3,colayout11,0,1,1000,1200);
							break;
						}
					}

				
					});
		}
	/**
	 * Gives v an oval background filled with myColor and outlined by a 2-pixel stroke.
	 * Color.parseColor reads #RRGGBB or #AARRGGBB, so 8-digit values also set the fill alpha. Both
	 * branches set the same background, so the result does not depend on MediaHelper.sessionCount.
	 */
	private void drawCircleOutLine(View v,String myColor){
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor(myColor));
		gd.setShape(GradientDrawable.OVAL);
		gd.setStroke(2, Color.parseColor("#e8f5e9"));
		if(MediaHelper.sessionCount>0){
			v.setBackground(gd);
		}
		else{
			v.setBackground(gd);
		}
	}
	/**
	 * Gives v a rectangle filled with myColor and rounded corners of 8 pixels. Whatever
	 * sessionCount holds, the drawable becomes the background.
	 */
	private void drawRoundcornerRect(View v,String myColor){
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor(myColor));
	    gd.setShape(GradientDrawable.RECTANGLE);
		gd.setCornerRadius(8f);
		if(MediaHelper.sessionCount>0){
			v.setBackground(gd);
		}
		else{
			v.setBackground(gd);
		}
	}
	
	 /**
	  * Mirrors d about one axis through a scale of -1 on that axis and returns a new bitmap of the
	  * same size with filtering on. For example, a 100x40 bitmap with FLIP_HORIZONTAL comes back
	  * as a 100x40 left-right mirror image.
	  */
	 public static Bitmap flip(Bitmap d, int direction)
	    {
	        Matrix m = new Matrix();

	        if (direction == FLIP_VERTICAL) {
	            m.preScale(1, -1);
	        } else if (direction == FLIP_HORIZONTAL) {
	            m.preScale(-1, 1);
	        } else {
	            return null;
	        }

	        return Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, true);
	    }
}

/*
 * Builds a narrated screen that plays by itself, showing four rows of two image-and-caption pairs
 * while a ScrollView moves down one row at a time. The constructor inflates the layout, starts the
 * audio and calls loadContainer. loadContainer binds every view, fills the captions from HTML
 * strings and starts every delayed animator at once, so each delay counts from construction.
 * animSet fades, slides and scales one view, and scroolToTop animates the ScrollView's offset. A
 * screen-destroy listener, registered last, disposes the view and releases the main media player.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l10.t01.sc12;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView{

	public RelativeLayout rootContainer;
	public RelativeLayout rel1,rel2,rel3,rel4,relativeLayoutScroll;
	public ScrollView scrollView;
	/**
	 * Captions are named by row, then column: textView21 is the first entry of row two. The image
	 * fields and the text strings follow the same scheme.
	 */
	public TextView textView11, textView12, textView21, textView22, textView31, textView32, textView41, textView42;
	public ImageView imageViewIm11, imageViewIm12, imageViewIm21, imageViewIm22, imageViewIm31, imageViewIm32, imageViewIm41, imageViewIm42;
	public String text11,text12,text21,text22,text31,text32,text41, text42;
	
	public CustomView(Context context) {
		super(context);
		LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) vi.inflate(R.layout.activity_light_t1_3_2_1, null);
		// This must come before loadContainer, whose findViewById calls search this view's
		// children and find nothing until the inflated root is added.
		addView(rootContainer);
		MediaHelper.playAudio("cbse_g10_s02_l10_t1_3_2_1"); 
		MediaHelper.triggerRedraw();				
		loadContainer();
		// Runs when the screen is destroyed: it disposes this view, then releases the main media
		// player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	
	private void loadContainer() {
		rel1 = (RelativeLayout) findViewById(R.id.rel1);
		rel2 = (RelativeLayout) findViewById(R.id.rel2);
		rel3 = (RelativeLayout) findViewById(R.id.rel3);
		rel4 = (RelativeLayout) findViewById(R.id.rel4);
		relativeLayoutScroll = (RelativeLayout) findViewById(R.id.relativeLayoutScroll);
		scrollView = (ScrollView) findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView);
		textView11 = (TextView) findViewById(R.id.textView11);
		textView12 = (TextView) findViewById(R.id.textView12);
		textView21 = (TextView) findViewById(R.id.textView21);
		textView22 = (TextView) findViewById(R.id.textView22);
		textView31 = (TextView) findViewById(R.id.textView31);
		textView32 = (TextView) findViewById(R.id.textView32);
		textView41 = (TextView) findViewById(R.id.textView41);
		textView42 = (TextView) findViewById(R.id.textView42);
		
		imageViewIm11 = (ImageView) findViewById(R.id.imageViewIm11);
		imageViewIm12 = (ImageView) findViewById(R.id.imageViewIm12);
		imageViewIm21 = (ImageView) findViewById(R.id.imageViewIm21);
		imageViewIm22 = (ImageView) findViewById(R.id.imageViewIm22);
		imageViewIm31 = (ImageView) findViewById(R.id.imageViewIm31);
		imageViewIm32 = (ImageView) findViewById(R.id.imageViewIm32);
		imageViewIm41 = (ImageView) findViewById(R.id.imageViewIm41);
		imageViewIm42 = (ImageView) findViewById(R.id.imageViewIm42);
		
		// Html.fromHtml turns each <br /> into a hard line break, so line wrapping is set in these
		// strings.
		text11 ="An incident ray parallel to the principal<br />axis is reflected through the focus, F, <br />of the mirror.";
		text12 ="An incident ray parallel to the principal<br />axis is reflected and appears to diverge <br />from the virtual focus, F, of the mirror."; 
		text21 ="An incident ray which passes<br /> through the focus, F, of the<br />mirror is reflected parallel to<br />the principal axis.";
		text22 ="An incident ray which is directed<br />towards the virtual focus, F, of the<br />mirror, is reflected parallel to the<br />principal axis.";
		text31 ="An incident ray which passes<br />through the centre of curvature, C, of<br />the mirror, is reflected back along<br />its own path.";
		text32 ="An incident ray which is directed<br /> towards the centre of curvature, C, of<br /> the mirror, is reflected back along its<br />own path.";
		text41 ="An incident ray which strikes the<br />mirror at its pole, P, is reflected such<br />that its angle of incidence with<br />respect to the principal axis is equal<br />to its angle of reflection.";
		text42 ="An incident ray which strikes the<br />mirror at its pole, P, is reflected such<br />that its angle of incidence with<br />respect to the principal axis is equal<br />to its angle of reflection.";
		
		textView11.setText(Html.fromHtml(text11));
		textView12.setText(Html.fromHtml(text12));
		textView21.setText(Html.fromHtml(text21));
		textView22.setText(Html.fromHtml(text22));
		textView31.setText(Html.fromHtml(text31));
		textView32.setText(Html.fromHtml(text32));
		textView41.setText(Html.fromHtml(text41));
		textView42.setText(Html.fromHtml(text42));
		
		rel1.setVisibility(View.VISIBLE);
		rel2.setVisibility(View.VISIBLE);
		rel3.setVisibility(View.VISIBLE);
		rel4.setVisibility(View.VISIBLE);
		
			// setAlpha(0) hides the scroll content. Its animSet animates alpha from 1 to 1, so the
			// content appears at once when that animator starts at 600 ms, with no fade.
			relativeLayoutScroll.setAlpha(0);
			animSet(relativeLayoutScroll,  34, 0  , 0, 0, 0, 1, 1, 1, 1, 1, 1, 600, 600);
			
			imageViewIm11.setAlpha(0);
			textView11.setAlpha(0);
			
			imageViewIm12.setAlpha(0);
			textView12.setAlpha(0);
			//Rows
			animSet(imageViewIm11,  101, 0  , 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 600);
			// Row 1 timeline, each step 600 ms long: the image fades in at 600 ms. The caption
			// follows at 1100 ms, sliding down from a translationY of -40 dp (scaled) to 0. The
			// second image comes at 1700 ms and the second caption at 2300 ms.
			animSet(textView11, 102, 0  , 0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 0, 1, 1, 1, 1, 1, 600, 1100);
			animSet(imageViewIm12,  101, 0  , 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1700);
			animSet(textView12, 100, 0  , 0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 0, 1, 1, 1, 1, 1, 600, 2300);

			// The post defers this code until after construction returns. It hides row 2's views
			// so they stay invisible until their delayed fades begin. It also scrolls from 0 to
			// 540 dp (scaled) over 1000 ms, with a 3900 ms delay timed to match row 2's first
			// fade.
			scrollView.post(new Runnable() {

			    @Override
			    public void run() {
			    	imageViewIm21.setAlpha(0);
					textView21.setAlpha(0);
					
					imageViewIm22.setAlpha(0);
					textView22.setAlpha(0);
			    	
					scroolToTop(4, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(540), 1000, 3900);
			    }
			});					
				//Rows
				//2
				animSet(imageViewIm21,  201, 0  , 0, 0, 0, 0, 0.5f, 1, 1, 1, 1, 1000, 3900);
				// This is the second stage of a two-stage fade. The call above takes the image to
				// 0.5 alpha over 1000 ms from 3900 ms, and this one takes it to full alpha in 100
				// ms at 4800 ms. Rows 3 and 4 repeat the same pattern, each shifted 4600 ms later.
				animSet(imageViewIm21,  201, 0  , 0, 0, 0, 0.5f, 1, 1, 1, 1, 1, 100, 4800);
				animSet(textView21, 202, 0  , 0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 0, 1, 1, 1, 1, 1, 800, 4900);
				animSet(imageViewIm22,  201, 0  , 0, 0, 0, 0, 1, 1, 1, 1, 1, 1000, 5700);
				animSet(textView22, 200, 0  , 0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 0, 1, 1, 1, 1, 1, 800, 6700);
			
			scrollView.post(new Runnable() {

			    @Override
			    public void run() {
			    	imageViewIm31.setAlpha(0);
					textView31.setAlpha(0);
					
					imageViewIm32.setAlpha(0);
					textView32.setAlpha(0);
					// Row 3's scroll, from 540 to 1080 dp (scaled), is one 540 dp row step
					// further, timed with row 3's first fade at 8500 ms.
					scroolToTop(14, 0, MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(1080), 1000, 8500);
			    }
			});			
				//3
				animSet(imageViewIm31,  301, 0  , 0, 0, 0, 0, 0.5f, 1, 1, 1, 1, 1000, 8500);
				animSet(imageViewIm31,  301, 0  , 0, 0, 0, 0.5f, 1, 1, 1, 1, 1, 100, 9400);
				animSet(textView31, 302, 0  , 0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 0, 1, 1, 1, 1, 1, 800, 9500);
				animSet(imageViewIm32,  301, 0  , 0, 0, 0, 0, 1, 1, 1, 1, 1, 1000, 10300);
				animSet(textView32, 300, 0  , 0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 0, 1, 1, 1, 1, 1, 800, 11300);

			scrollView.post(new Runnable() {

			    @Override
			    public void run() {
			    	imageViewIm41.setAlpha(0);
					textView41.setAlpha(0);
					
					imageViewIm42.setAlpha(0);
					textView42.setAlpha(0);
					// Row 4's scroll runs from 1080 to 1620 dp (scaled), starting at 13100 ms.
					scroolToTop(24, 0, MkWidgetUtil.getDpAsPerResolutionX(1080), MkWidgetUtil.getDpAsPerResolutionX(1620), 1000, 13100);
			    }
			});						
				//4
				animSet(imageViewIm41,  401, 0  , 0, 0, 0, 0, 0.5f, 1, 1, 1, 1, 1000, 13100);
				animSet(imageViewIm41,  401, 0  , 0, 0, 0, 0.5f, 1, 1, 1, 1, 1, 100, 14000);
				animSet(textView41, 402, 0  , 0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 0, 1, 1, 1, 1, 1, 800, 14100);
				animSet(imageViewIm42,  401, 0  , 0, 0, 0, 0, 1, 1, 1, 1, 1, 1000, 14900);
				animSet(textView42, 400, 0  , 0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 0, 1, 1, 1, 1, 1, 800, 15900);

			scrollView.post(new Runnable() {

			    @Override
			    public void run() {
					// A closing pass after the last caption ends (15900 + 800 = 16700 ms): it
					// scrolls from 2160 dp (four row steps, scaled) back to the top over 6000 ms.
					scroolToTop(34, 0, MkWidgetUtil.getDpAsPerResolutionX(2160), 0, 6000, 16800);
					
			    }
			});								
			
	}
	/**
	 * Animates tempView from each first value to its paired second value: f to f0 for alpha,
	 * transnX to transnX0, transnY to transnY0, g to g0 for scaleX and h to h0 for scaleY. Every
	 * animator lasts time ms and starts after seqTime ms. The view is made visible at once, so one
	 * set to alpha 0 keeps its space but stays transparent until its fade starts. For example, (0,
	 * 0, -40dp, 0, 0, 1, 1, 1, 1, 1, 600, 1100) fades in while sliding down 40 dp, starting 1100
	 * ms from now.
	 */
	public void animSet(View tempView,int c, int transnX, int transnX0, int transnY, int transnY0, float f, float f0, float g, float g0, float h, float h0,
			int time, int seqTime) {
		final ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(
				tempView, "alpha", f,f0);
		objectAnimator1.setDuration(time);
		objectAnimator1.setStartDelay(seqTime);	
		objectAnimator1.start();
		
		final ObjectAnimator objectAnimator2 = ViewHelper
				.animateFloatProperty(tempView, "translationY",
						new float[] { transnY, transnY0 }, time, seqTime);
		final ObjectAnimator objectAnimator3 = ViewHelper
				.animateFloatProperty(tempView, "translationX",
						new float[] { transnX, transnX0 }, time, seqTime);

		final ObjectAnimator objectAnimator7 = ViewHelper
				.animateFloatProperty(tempView, "scaleX",
					new float[] { g, g0 }, time, seqTime);
		final ObjectAnimator objectAnimator8 = ViewHelper
				.animateFloatProperty(tempView, "scaleY",
						new float[] { h, h0 }, time, seqTime);		
		final AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(objectAnimator1, objectAnimator2,
				objectAnimator3, objectAnimator7, objectAnimator8);
		animSet.start();
		tempView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Animates the ScrollView's scrollY from from_y to to_y over duration ms, after delay ms. The
	 * set's setDuration overrides both child animators. scrollX is given only one value, so ofInt
	 * animates it from its current value to from_x.
	 */
	public void scroolToTop(int c, int from_x, int from_y, int to_y, int duration, int delay) {
		ObjectAnimator scrollViewAnimx = ObjectAnimator.ofInt(scrollView, "scrollX", from_x);
		ObjectAnimator scrollViewAnim = ObjectAnimator.ofInt(scrollView, "scrollY", from_y, to_y);		
		AnimatorSet animSet = new AnimatorSet();
		animSet.setDuration(duration);
		animSet.setStartDelay(delay);
		animSet.playTogether(scrollViewAnimx, scrollViewAnim);
		animSet.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {
				
			}
		});
		animSet.start();
	}
	
}

/*
 * Shows an interactive screen comparing three insect life cycles: three tabs at children 0, 2 and
 * 4 of the left column each reveal one of three right-hand panels and play a timed sequence of
 * fades and slides over it. The constructor wires the tab listeners, loads the tab images, starts
 * the first narration audio and keeps the tabs disabled for 5000 ms. Each tab click disables all
 * tabs, hides the other two panels, sets texts and images, starts staggered animations, and posts
 * a runnable that re-enables the tabs 5000 ms later. All delayed runnables share one Handler, and
 * the screen-destroy listener removes them and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc05;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT2Sc05 extends RelativeLayout{

	/**
	 * Inflater used once in the constructor to build the layout that this view wraps.
	 */
	public LayoutInflater mInflater;
	public RelativeLayout rootContainer;
	public LinearLayout grayLayout;
	/**
	 * Right-hand panels for the ant, bee and grasshopper tabs; at most one panel's children are
	 * left visible after a click, since each listener sets the other two panels' children to GONE.
	 */
	public RelativeLayout rightLayout,rightBEE,rightGRASS;
	public TextView textscload;
	public ImageView antLeft,beeLeft,grasshopperLeft;
    /**
     * Main-thread handler that runs every delayed tab re-enable; the destroy listener sets it to
     * null.
     */
    public Handler activeHandler;
    private  Runnable tabActive,antThread,beeThread,grasshoperThread;
    public MediaPlayer mp;
    /**
     * Set to true when the ant or bee tab is clicked; nothing in this class reads them.
     */
    public boolean antClick,beeClick,grasshopperClick;
	
    public CustomViewT2Sc05(final Context context) {
		super(context);
		// The layout is inflated with a null parent and then added to this view, so this view's
		// findViewById calls below can find its ids.
		mInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer=(RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l09_t02_sc05_activity_main,null);
		this.addView(rootContainer);
		
		
		grayLayout= (LinearLayout) findViewById(R.id.llLeft);
		// Only children 0, 2 and 4 of the left column are tabs; setEnabledTabs and the alpha
		// highlighting use the same three indices.
		grayLayout.getChildAt(0).setOnClickListener(antClickListener);
		grayLayout.getChildAt(2).setOnClickListener(beeClickListener);
		grayLayout.getChildAt(4).setOnClickListener(grassHopperClickListener);
		rightLayout= (RelativeLayout) findViewById(R.id.rlRight);
		rightBEE= (RelativeLayout) findViewById(R.id.rlRightBEE);
		rightGRASS= (RelativeLayout) findViewById(R.id.rlRightGRASS);
		// The text that fades out on the first tab click, because each listener fades it only
		// while its alpha is exactly 1.
		textscload= (TextView) rootContainer.findViewById(R.id.tload);
		antLeft= (ImageView) rootContainer.findViewById(R.id.IANTSCREEN5);
		beeLeft= (ImageView) rootContainer.findViewById(R.id.IBEESCREEN5);
		grasshopperLeft= (ImageView) rootContainer.findViewById(R.id.IGRASSHOPPERSCREEN5);
		
		antLeft.setImageBitmap(MediaHelper.loadImage("t2_05_01"));
		beeLeft.setImageBitmap(MediaHelper.loadImage("t2_05_02"));
		grasshopperLeft.setImageBitmap(MediaHelper.loadImage("t2_05_03"));
		
		// Tabs stay disabled until the tabActive runnable fires 5000 ms later, so nothing can be
		// clicked during the opening narration.
		setEnabledTabs(false);
	
		activeHandler = new Handler();
		tabActive =  new Runnable() {
			
			@Override
			public void run() {
				setEnabledTabs(true);
				
			}
		};
		activeHandler.postDelayed(tabActive, 5000);
		
		// Cleans up pending callbacks when the screen is destroyed
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener(){

			@Override
			public void onScreenDestroy() {
				// Removes every pending runnable from the handler before the fields are nulled, so
				// no setEnabledTabs call runs on a torn-down screen.
				MediaHelper.releaseMainPlayer();
				activeHandler.removeCallbacks(antThread);
				activeHandler.removeCallbacks(beeThread);
				activeHandler.removeCallbacks(grasshoperThread);
				activeHandler.removeCallbacks(tabActive);

				Thread thr = new Thread(antThread);
				thr.interrupt();
				new Thread(beeThread);
				thr.interrupt();
				Thread thr3 = new Thread(grasshoperThread);
				thr3.interrupt();
				Thread thr4 = new Thread(tabActive);
				thr4.interrupt();

				antThread=null;
				beeThread=null;
				grasshoperThread=null;
				tabActive=null;
				activeHandler=null;
				
			}

			


		};
		
		// Component 0 is the only one handled and plays the single entry of audioFileIds.
		playAssociatedComponents(0);
		MediaHelper.triggerRedraw();
		
		
	} 
	
	/**
	 * Shows the ant panel: clears the bee and grasshopper panels, sets the ant texts and images,
	 * then plays fades at 500 ms steps from 1000 ms to 4500 ms. The tabs are re-enabled at 5000
	 * ms, while the last fade, starting at 4500 ms and lasting 1000 ms, ends at 5500 ms.
	 */
	public OnClickListener antClickListener =new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			antClick=true;
			// Tabs are disabled first so a second click cannot start a competing sequence before
			// the posted re-enable runs.
			setEnabledTabs(false);			
			MediaHelper.playSfx();
			// The helper sets the child's alpha and returns the next index
			for(int i=0;i<rightLayout.getChildCount();i=EditTextUtil.nextIndex(rightLayout, i, 0.0f, i, 1))
			{
				rightLayout.getChildAt(i).clearAnimation();
				rightLayout.getChildAt(i).setVisibility(View.VISIBLE);
			}
			for(int i=0;i<rightBEE.getChildCount();i++)
			{
				rightBEE.getChildAt(i).setVisibility(View.GONE);
			}
			for(int i=0;i<rightGRASS.getChildCount();i++)
			{
				rightGRASS.getChildAt(i).setVisibility(View.GONE);
			}
			// Children 8 and 9 are set back to full opacity after the loop, because no fade-in
			// below animates them.
			rightLayout.getChildAt(9).setAlpha(1.0f);
			rightLayout.getChildAt(8).setAlpha(1.0f);
			// The selected tab is dimmed to 0.5 and the other two are reset to 1, marking the
			// current choice.
			grayLayout.getChildAt(0).setAlpha(0.5f);
			grayLayout.getChildAt(2).setAlpha(1.0f);
			grayLayout.getChildAt(4).setAlpha(1.0f);
			rightLayout.getChildAt(0).clearAnimation();
			SpannableStringBuilder str = new SpannableStringBuilder("Ants undergo complete metamorphosis");
	        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
	        StyleSpan bodyFontSizeStyle = new StyleSpan(android.graphics.Typeface.ITALIC);
	        // Offsets 13 to 21 cover the word "complete" in "Ants undergo complete metamorphosis",
	        // which is made bold and italic; the offsets must be changed if the sentence changes.
	        str.setSpan(boldSpan, 13, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	        str.setSpan(bodyFontSizeStyle, 13, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			TextView tvlifeCycle=(TextView)rightLayout.findViewById(R.id.tlifeCycle);
			tvlifeCycle.setText("Life Cycle of an Ant");
			// The title is placed far to the right before its slide, which has a 500 ms start
			// delay, so it stays off-screen until the animation starts.
			tvlifeCycle.setX(2000);
			TextView tUngergoes=(TextView)rightLayout.findViewById(R.id.tUngergoes);
			tUngergoes.setX(-1000);
			tUngergoes.setText(str);
			TextView tegg=(TextView)rightLayout.findViewById(R.id.tegg);
			tegg.setText("Egg");
			TextView tlarva=(TextView)rightLayout.findViewById(R.id.tlarva);
			tlarva.setText("Larva");
			TextView tpupa=(TextView)rightLayout.findViewById(R.id.tpupa);
			tpupa.setText("Pupa");
			TextView tadult=(TextView)rightLayout.findViewById(R.id.tadult);
			tadult.setText("Adult \n ant");
			// Even children 0, 2, 4 and 6 get the four stage images, and odd children 1, 3, 5 and
			// 7 all get image t2_05_08, each turned by its own rotation below.
			rightLayout.getChildAt(0).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_04")));
			rightLayout.getChildAt(1).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_08")));
			rightLayout.getChildAt(2).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_05")));
			rightLayout.getChildAt(3).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_08")));
			rightLayout.getChildAt(4).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_06")));
			rightLayout.getChildAt(5).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_08")));
			rightLayout.getChildAt(6).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_07")));
			rightLayout.getChildAt(7).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_08")));
			rightLayout.getChildAt(1).setRotation(-20);
			rightLayout.getChildAt(3).setRotation(20);
			rightLayout.getChildAt(5).setRotation(160);
			rightLayout.getChildAt(7).setRotation(-130);
			// The fade-out runs only while the text is fully opaque, so it fades on the first
			// click and not again.
			if(textscload.getAlpha()==1)
			{runAnimationFadeTo(textscload, 200, 200);}
			// Start and end positions pass through MkWidgetUtil.getDpAsPerResolutionX before
			// animating, so the slide from 2000 to 380 is scaled to the screen.
			runAnimationTransLate(tvlifeCycle, "X", MkWidgetUtil.getDpAsPerResolutionX(2000), MkWidgetUtil.getDpAsPerResolutionX(380), 500, 500);

			runAnimationFade(tUngergoes, 100, 100);
			runAnimationTransLate(tUngergoes, "X", MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(377), 500, 500);

			 // Stage images and connectors fade in 500 ms apart: child 0 at 1000 ms, child 1 at
			 // 1500 ms, up to child 7 at 4500 ms, with labels 10 and 12 fading in together with
			 // their stage image.
			 runAnimationFade(rightLayout.getChildAt(0), 1000, 1000);
			 runAnimationFade(rightLayout.getChildAt(1), 1000, 1500);
			 runAnimationFade(rightLayout.getChildAt(2), 1000, 2000);
			 runAnimationFade(rightLayout.getChildAt(10), 1000, 2000);
			 runAnimationTransLate(rightLayout.getChildAt(10), "Y", MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(130), 500, 2000);
			 runAnimationFade(rightLayout.getChildAt(3), 1000, 2500);

			 runAnimationFade(tlarva, 1000, 3000);
			 runAnimationTransLate(tlarva, "X", MkWidgetUtil.getDpAsPerResolutionX(825), MkWidgetUtil.getDpAsPerResolutionX(815), 500, 3000);
			 runAnimationFade(rightLayout.getChildAt(4), 1000, 3000);
			 runAnimationFade(rightLayout.getChildAt(5), 1000, 3500);
			 
			 runAnimationFade(rightLayout.getChildAt(12), 1000, 4000);
			 runAnimationTransLate(rightLayout.getChildAt(12), "Y", MkWidgetUtil.getDpAsPerResolutionX(470), MkWidgetUtil.getDpAsPerResolutionX(450), 500, 4000);
			 runAnimationFade(rightLayout.getChildAt(6), 1000, 4000);
			 runAnimationFade(rightLayout.getChildAt(13), 1000, 1000);
			 runAnimationTransLate(rightLayout.getChildAt(13), "X", MkWidgetUtil.getDpAsPerResolutionX(420), MkWidgetUtil.getDpAsPerResolutionX(440), 500, 1000);
			 runAnimationFade(rightLayout.getChildAt(7), 1000, 4500);
			  // The runnable is kept in a field so the destroy listener can remove it from the
			  // handler if the screen closes before it fires.
			  antThread =  new Runnable() {
			
			@Override
			public void run() {
				setEnabledTabs(true);
				}
			};
			activeHandler.postDelayed(antThread, 5000);
			}

		
	};
	/**
	 * Shows the bee panel with the same timeline as the ant tab, using the rightBEE children and
	 * bee texts and images.
	 */
	public OnClickListener beeClickListener =new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			beeClick=true;
			setEnabledTabs(false);			
			MediaHelper.playSfx();
			
			grayLayout.getChildAt(0).setAlpha(1f);
			grayLayout.getChildAt(2).setAlpha(0.5f);
			grayLayout.getChildAt(4).setAlpha(1f);
			// Every bee child is made visible at alpha 0 so each one appears only when its own
			// fade-in starts.
			for(int i=0;i<rightBEE.getChildCount();i++)
			{
				rightBEE.getChildAt(i).setVisibility(View.VISIBLE);
				rightBEE.getChildAt(i).setAlpha(0.0f);
				rightBEE.getChildAt(i).clearAnimation();
				}
			for(int i=0;i<rightLayout.getChildCount();i++)
			{
				rightLayout.getChildAt(i).clearAnimation();
				rightLayout.getChildAt(i).setVisibility(View.GONE);
			}
			for(int i=0;i<rightGRASS.getChildCount();i++)
			{
				rightGRASS.getChildAt(i).clearAnimation();
				rightGRASS.getChildAt(i).setVisibility(View.GONE);
			}
		if(textscload.getAlpha()==1)
		{runAnimationFadeTo(textscload, 200, 200);}
			TextView tvlifeCycle=(TextView)rightBEE.findViewById(R.id.tvlifeCycle);
			tvlifeCycle.setText("Life Cycle of a Honey Bee");
			// The title starts off-screen at 1800 and is slid in to 335 after 500 ms.
			tvlifeCycle.setX(1800);
			SpannableStringBuilder str = new SpannableStringBuilder("Honey bees undergo complete metamorphosis");
	        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
	        StyleSpan bodyFontSizeStyle = new StyleSpan(Typeface.ITALIC);
	        // Offsets 19 to 27 cover "complete" in "Honey bees undergo complete metamorphosis".
	        str.setSpan(boldSpan, 19, 27, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	        str.setSpan(bodyFontSizeStyle, 19, 27, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			TextView tvUngergoes=(TextView)rightBEE.findViewById(R.id.tvUngergoes);
			tvUngergoes.setText(str);
			tvUngergoes.setX(-1000);
			TextView tvegg=(TextView)rightBEE.findViewById(R.id.tvegg);
			tvegg.setText("Egg");
			TextView tvlarva=(TextView)rightBEE.findViewById(R.id.tvlarva);
			tvlarva.setText("Larva");
			TextView tvpupa=(TextView)rightBEE.findViewById(R.id.tvpupa);
			tvpupa.setText("Pupa");
			TextView tvadult=(TextView)rightBEE.findViewById(R.id.tvadult);
			tvadult.setText("    Adult\nhoney bee");
			// Image order matches the ant panel: stage images on even children 0 to 6, image
			// t2_05_08 with rotations on odd children 1 to 7.
			rightBEE.getChildAt(0).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_09")));
			rightBEE.getChildAt(1).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_08")));
			rightBEE.getChildAt(2).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_10")));
			rightBEE.getChildAt(3).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_08")));
			rightBEE.getChildAt(4).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_11")));
			rightBEE.getChildAt(5).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_08")));
			rightBEE.getChildAt(6).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_12")));
			rightBEE.getChildAt(7).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_08")));
			rightBEE.getChildAt(1).setRotation(-20);
			rightBEE.getChildAt(3).setRotation(20);
			rightBEE.getChildAt(5).setRotation(160);
			rightBEE.getChildAt(7).setRotation(-130);
			runAnimationFade(tvlifeCycle, 100, 100);
			runAnimationTransLate(tvlifeCycle, "X", MkWidgetUtil.getDpAsPerResolutionX(1800), MkWidgetUtil.getDpAsPerResolutionX(335), 500, 500);

			runAnimationFade(tvUngergoes, 100, 100);
			runAnimationTransLate(tvUngergoes, "X", MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(355), 500, 500);

			 runAnimationFade(rightBEE.getChildAt(0), 1000, 1000);
			 runAnimationFade(rightBEE.getChildAt(1), 1000, 1500);
			 runAnimationFade(rightBEE.getChildAt(2), 1000, 2000);
			 runAnimationFade(rightBEE.getChildAt(10), 1000, 2000);
			 runAnimationTransLate(rightBEE.getChildAt(10), "Y", MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(130), 500, 2000);
			 runAnimationFade(rightBEE.getChildAt(3), 1000, 2500);

			 runAnimationFade(tvlarva, 1000, 3000);
			 runAnimationTransLate(tvlarva, "X", MkWidgetUtil.getDpAsPerResolutionX(835), MkWidgetUtil.getDpAsPerResolutionX(820), 500, 3000);
			 runAnimationFade(rightBEE.getChildAt(4), 1000, 3000);
			 runAnimationFade(rightBEE.getChildAt(5), 1000, 3500);
			 
			 runAnimationFade(rightBEE.getChildAt(12), 1000, 4000);
			 runAnimationTransLate(rightBEE.getChildAt(12), "Y", MkWidgetUtil.getDpAsPerResolutionX(490), MkWidgetUtil.getDpAsPerResolutionX(470), 500, 4000);
			 runAnimationFade(rightBEE.getChildAt(6), 1000, 4000);
			 runAnimationFade(rightBEE.getChildAt(13), 1000, 1000);
			 runAnimationTransLate(rightBEE.getChildAt(13), "X", MkWidgetUtil.getDpAsPerResolutionX(420), MkWidgetUtil.getDpAsPerResolutionX(440), 500, 1000);
			 runAnimationFade(rightBEE.getChildAt(7), 1000, 4500);
			  // Stored in antThread, the same field the ant and grasshopper tabs use, so the
			  // destroy listener's removeCallbacks(antThread) covers the runnable posted by the
			  // most recent click.
			  antThread =  new Runnable() {
					
					@Override
					public void run() {
						setEnabledTabs(true);
						
					}
				};
				activeHandler.postDelayed(antThread, 5000);
			 

		}
	}; 
	/**
	 * Shows the grasshopper panel, which has three stages, so only children 0 to 5 get images and
	 * the fades end at 3500 ms; the tabs are still re-enabled after 5000 ms.
	 */
	public OnClickListener grassHopperClickListener =new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			setEnabledTabs(false);
			if(textscload.getAlpha()==1)
			{runAnimationFadeTo(textscload, 200, 200);}
			MediaHelper.playSfx();
			// The third tab, at child 4, is dimmed as the selection while the other two return to
			// full opacity.
			grayLayout.getChildAt(0).setAlpha(1f);
			grayLayout.getChildAt(2).setAlpha(1f);
			grayLayout.getChildAt(4).setAlpha(0.5f);
			// The helper sets the child's alpha and returns the next index
			for(int i=0;i<rightGRASS.getChildCount();i=EditTextUtil.nextIndex(rightGRASS, i, 0.0f, i, 1))
			{
				rightGRASS.getChildAt(i).setVisibility(View.VISIBLE);
			}
			for(int i=0;i<rightBEE.getChildCount();i++)
			{
				rightBEE.getChildAt(i).clearAnimation();
				rightBEE.getChildAt(i).setVisibility(View.GONE);
			}
			for(int i=0;i<rightLayout.getChildCount();i++)
			{
				rightLayout.getChildAt(i).clearAnimation();
				rightLayout.getChildAt(i).setVisibility(View.GONE);
			}
			// Child 8 is set back to full opacity after the loop, because no fade-in below
			// animates it.
			rightGRASS.getChildAt(8).setAlpha(1.0f);
			TextView tvvlifeCycle=(TextView)rightGRASS.findViewById(R.id.tvvlifeCycle);
			tvvlifeCycle.setText("Life Cycle of a Grasshopper");
			tvvlifeCycle.setX(1800);
			TextView tvvUngergoes=(TextView)rightGRASS.findViewById(R.id.tvvUngergoes);
			tvvUngergoes.setX(-1000);
			SpannableStringBuilder str = new SpannableStringBuilder("Metamorphosis is incomplete in grasshopper");
	        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
	        StyleSpan bodyFontSizeStyle = new StyleSpan(Typeface.ITALIC);
	        // Offsets 17 to 27 cover "incomplete" in "Metamorphosis is incomplete in grasshopper".
	        str.setSpan(boldSpan, 17, 27, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	        str.setSpan(bodyFontSizeStyle, 17, 27, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			tvvUngergoes.setText(str);
			TextView tvvegg=(TextView)rightGRASS.findViewById(R.id.tvvegg);
			tvvegg.setText("Egg");
			TextView tvvlarva=(TextView)rightGRASS.findViewById(R.id.tvvlarva);
			tvvlarva.setText("Nymph");
			TextView tvvadult=(TextView)rightGRASS.findViewById(R.id.tvvadult);
			tvvadult.setText("        Adult\ngrasshopper");
			rightGRASS.getChildAt(0).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_13")));
			rightGRASS.getChildAt(1).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_08")));
			rightGRASS.getChildAt(2).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_14")));
			rightGRASS.getChildAt(3).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_08")));
			rightGRASS.getChildAt(4).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_15")));
			rightGRASS.getChildAt(5).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_08")));
			// Only two of the three t2_05_08 children are rotated here, to 90 and -140 degrees;
			// child 1 keeps its rotation from the layout.
			rightGRASS.getChildAt(3).setRotation(90);
			rightGRASS.getChildAt(5).setRotation(-140);
			runAnimationTransLate(tvvlifeCycle, "X", MkWidgetUtil.getDpAsPerResolutionX(1800), MkWidgetUtil.getDpAsPerResolutionX(305), 500, 500);

			runAnimationFade(tvvUngergoes, 100, 100);
			runAnimationTransLate(tvvUngergoes, "X", MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(350), 500, 500);

			 // Fades run at 1000, 1500, 2000, 2500, 3000 and 3500 ms for children 0 to 5; labels
			 // 10 and 11 fade in together with stage images 2 and 4, and label 13 at 1000 ms.
			 runAnimationFade(rightGRASS.getChildAt(0), 1000, 1000);
			 runAnimationFade(rightGRASS.getChildAt(1), 1000, 1500);
			 runAnimationFade(rightGRASS.getChildAt(2), 1000, 2000);
			 runAnimationFade(rightGRASS.getChildAt(10), 1000, 2000);
			 runAnimationTransLate(rightGRASS.getChildAt(10), "Y", MkWidgetUtil.getDpAsPerResolutionX(160), MkWidgetUtil.getDpAsPerResolutionX(170), 500, 2000);
			
			 runAnimationFade(rightGRASS.getChildAt(3), 1000, 2500);

			 runAnimationFade(rightGRASS.getChildAt(11), 1000, 3000);
			 runAnimationTransLate(rightGRASS.getChildAt(11), "X", MkWidgetUtil.getDpAsPerResolutionX(810), MkWidgetUtil.getDpAsPerResolutionX(800), 500, 3000);
			 runAnimationFade(rightGRASS.getChildAt(4), 1000, 3000);
			 
			
			 runAnimationFade(rightGRASS.getChildAt(13), 1000, 1000);
			 runAnimationTransLate(rightGRASS.getChildAt(13), "X", MkWidgetUtil.getDpAsPerResolutionX(380), MkWidgetUtil.getDpAsPerResolutionX(390), 500, 1000);
			 runAnimationFade(rightGRASS.getChildAt(5), 1000, 3500);
		
				antThread =  new Runnable() {
					
				@Override
				public void run() {
					setEnabledTabs(true);
					
				}
				};
				// The same 5000 ms wait as the other tabs, even though this panel's last fade
				// starts at 3500 ms and ends at 4500 ms.
				activeHandler.postDelayed(antThread, 5000);
			 

		}
	};
	
	
	/**
	 * Always animates alpha from 0 to 1, whatever the view's current alpha, so a view that is
	 * already visible jumps to transparent before fading in.
	 */
	public void runAnimationFade(View view,int duration,int delay)
	{
		
		AnimatorSet aniSet=new AnimatorSet();
		ObjectAnimator flowerAni=ObjectAnimator.ofFloat(view, "alpha", 0,1);
		aniSet.play(flowerAni);
		aniSet.setDuration(duration);
		aniSet.setStartDelay(delay);
		aniSet.start();
		
	}
	/**
	 * Animates alpha from 1 to 0 after the given delay; the view stays at alpha 0 afterwards,
	 * which is why the tab listeners check for alpha 1 before calling it.
	 */
	public void runAnimationFadeTo(View view,int duration,int delay)
	{
		
		AnimatorSet aniSet=new AnimatorSet();
		ObjectAnimator flowerAni=ObjectAnimator.ofFloat(view, "alpha", 1,0);
		aniSet.play(flowerAni);
		aniSet.setDuration(duration);
		aniSet.setStartDelay(delay);
		aniSet.start();
		
	}
	/**
	 * The second argument is the property name passed straight to ObjectAnimator, "X" or "Y" here,
	 * and the next two are the start and end values in pixels. For example, ("X", 200, 377, 500,
	 * 500) waits 500 ms, then moves the view from x=200 to x=377 over 500 ms.
	 */
	public void runAnimationTransLate(View view,String X,int velocityX,int dest,int duration,int delay)
	{
		
		AnimatorSet aniSet=new AnimatorSet();
		ObjectAnimator flowerAni=ObjectAnimator.ofFloat(view, X, velocityX,dest);
		aniSet.play(flowerAni);
		aniSet.setDuration(duration);
		aniSet.setStartDelay(delay);
		aniSet.start();
		
	}
	public static String audioFileIds[]={
		"cbse_g08_s02_l09_t02_f5_vo1"
	};
	/**
	 * Plays the audio at the given index of audioFileIds; only index 0 exists, and any other index
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static void setAudioHandler(int audioId)
	{
		MediaHelper.playAudio(audioFileIds[audioId]);
	}
	public  void playAssociatedComponents(int comId)
	{
		if(comId==0)
		{
			setAudioHandler(0);
		}
	}
	/**
	 * Enables or disables only the three tab children; the other children of the left column are
	 * left unchanged.
	 */
	public void setEnabledTabs(boolean flag)
	{
		grayLayout.getChildAt(0).setEnabled(flag);
		grayLayout.getChildAt(2).setEnabled(flag);
		grayLayout.getChildAt(4).setEnabled(flag);
	}
	}

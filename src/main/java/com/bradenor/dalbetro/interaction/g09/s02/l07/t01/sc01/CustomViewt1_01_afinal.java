/*
 * Runs a step-by-step picture quiz screen in which six items are offered two at a time and the
 * learner taps one of each pair. The constructor inflates the layout, loads every bitmap, wires
 * click listeners with clicks disabled, and unlocks the first pair only when the intro audio
 * completes. Each tap colours an answer row, fades in that item's back label, and hands off
 * through runAnimationFade to a nextClickN method. That method fades out the finished pair, fades
 * in the next item, and sets one stage flag that the shared listeners branch on. The fifth step
 * swaps to a second panel and plays a timed scroll down and back.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc01;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * The item views are reused across steps: the item kept on screen after a step becomes the first
 * choice of the next pair. For example, monkey pairs first with chimpanzee and then with bear.
 */
public class CustomViewt1_01_afinal extends MSView 
{
	//layout views
	public  LayoutInflater inflator;
	public  RelativeLayout rootcontainer,mainREl,mainREl2;
	public  RelativeLayout chimpanzeeRel,monkeyRel,bearRel,crowRel,butterflyRel,treeRel,leftquestionRel,leftansOneRel,leftansTwoRel,leftansThreeRel,leftansFourRel,leftansFiveRel;
	public TextView chimpanzeeBackTxtVw,monkeyBackTxtVw,bearBackTxtVw,crowBackTxtVw,treeBackTxtVw,butterflyBackTxtVw;
	public ImageView ChimpanzeeImgVw,BearImgVw,ButterflyImgVw,MonkeyImgVw,CrowImgVw,TreeImgVw;
	public ImageView CrowImgVw22,ButterflyImgVw22,ButterflyImgVw221,TreeImgVw22,BearImgVw22,BearImgVw221,CrowImgVw221,MonkeyImgVw22,MonkeyImgVw221,ChimpanzeeImgVw22;
	public ImageView refbuttont1_01_a;
	/**
	 * Stage flags that the listeners branch on: monkey is stage 1, then bear, crow, butterfly and
	 * tree for stages 2 to 5. Each nextClickN clears the current flag at once, and the next flag
	 * is set only when the delayed fade ends, so at most one flag is true at a time. For about 6.5
	 * seconds between stages none is true.
	 */
	public boolean bearBool=false,monkeyBool=true,crowBool=false,butterflyBool=false,treeBool=false;
	/**
	 * Holds the nxtAnim value of whichever fade ended last; it is overwritten and read straight
	 * away inside onAnimationEnd.
	 */
	public int nextAnim1;
	public ScrollView scroll1;
	/**
	 * Created in nextClick5 and used for both delayed scroll runnables.
	 */
	public Handler scrollHandler;
	public Runnable scrollRunnable1,scrollRunnable2;
	public Context context1;
		
	public CustomViewt1_01_afinal(Context context) 
	{
		super(context);
		this.inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added to this view, so the inflated root becomes this
		// view's only child.
		this.rootcontainer = (RelativeLayout) this.inflator.inflate(R.layout.cbse_g09_s02_l07_t1_01_afinal, null);
		this.addView(rootcontainer);
		HeaderAnimationClass headeranimation = new HeaderAnimationClass();
		headeranimation.transObject(findViewById(R.id.heading));
		headeranimation.transObject(findViewById(R.id.headingshadow));
		
		
	    	mainREl = (RelativeLayout) rootcontainer.findViewById(R.id.relmain);
	    	mainREl2 = (RelativeLayout) rootcontainer.findViewById(R.id.relmain2);
		
	    	chimpanzeeRel=(RelativeLayout)rootcontainer.findViewById(R.id.relrightChimpanzee);
	    	monkeyRel=(RelativeLayout)rootcontainer.findViewById(R.id.relrightMonkey);
	    	bearRel=(RelativeLayout)rootcontainer.findViewById(R.id.relrightBear);
	    	crowRel=(RelativeLayout)rootcontainer.findViewById(R.id.relrightCrow);
	    	butterflyRel=(RelativeLayout)rootcontainer.findViewById(R.id.relrightButterfly);
	    	treeRel=(RelativeLayout)rootcontainer.findViewById(R.id.relrightTree);
	    	leftquestionRel=(RelativeLayout)rootcontainer.findViewById(R.id.relleftquestion);
	    	leftansOneRel=(RelativeLayout)rootcontainer.findViewById(R.id.relleftanscorrect1);
	    	leftansTwoRel=(RelativeLayout)rootcontainer.findViewById(R.id.relleftanscorrect2);
	    	leftansThreeRel=(RelativeLayout)rootcontainer.findViewById(R.id.relleftanscorrect3);
	    	leftansFourRel=(RelativeLayout)rootcontainer.findViewById(R.id.relleftanscorrect4);
	    	leftansFiveRel=(RelativeLayout)rootcontainer.findViewById(R.id.relleftanscorrect5);
	    	
	    	chimpanzeeBackTxtVw=((TextView)rootcontainer.findViewById(R.id.tvChimpanzeeback));
	    	monkeyBackTxtVw=((TextView)rootcontainer.findViewById(R.id.tvMonkeyback));
	    	bearBackTxtVw=((TextView)rootcontainer.findViewById(R.id.tvBearback));
	    	crowBackTxtVw=((TextView)rootcontainer.findViewById(R.id.tvCrowback));
	    	treeBackTxtVw=((TextView)rootcontainer.findViewById(R.id.tvTreeback));
	    	butterflyBackTxtVw=((TextView)rootcontainer.findViewById(R.id.tvButterflyback));
	    	ChimpanzeeImgVw=((ImageView)rootcontainer.findViewById(R.id.ivChimpanzee));
	    	BearImgVw=((ImageView)rootcontainer.findViewById(R.id.ivBear));
	    	ButterflyImgVw=((ImageView)rootcontainer.findViewById(R.id.ivButterfly));
	    	MonkeyImgVw=((ImageView)rootcontainer.findViewById(R.id.ivMonkey));
	    	CrowImgVw=((ImageView)rootcontainer.findViewById(R.id.ivCrow));
	    	TreeImgVw=((ImageView)rootcontainer.findViewById(R.id.ivTree));
	    	
	    	ChimpanzeeImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_a_05"));
	    	BearImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_a_06"));
	    	ButterflyImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_a_03"));
	    	MonkeyImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_a_04"));
	    	CrowImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_a_08"));
	    	TreeImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_a_01"));
	    	
	    	CrowImgVw22=((ImageView)rootcontainer.findViewById(R.id.ivCrow22));
	    	ButterflyImgVw22=((ImageView)rootcontainer.findViewById(R.id.ivButterfly22));
	    	ButterflyImgVw221=((ImageView)rootcontainer.findViewById(R.id.ivButterfly221));
	    	TreeImgVw22=((ImageView)rootcontainer.findViewById(R.id.ivtree22));
	    	BearImgVw22=((ImageView)rootcontainer.findViewById(R.id.ivBear22));
	    	BearImgVw221=((ImageView)rootcontainer.findViewById(R.id.ivBear221));
	    	CrowImgVw221=((ImageView)rootcontainer.findViewById(R.id.ivcrow221));
	    	MonkeyImgVw22=((ImageView)rootcontainer.findViewById(R.id.ivMonkey22));
	    	MonkeyImgVw221=((ImageView)rootcontainer.findViewById(R.id.ivMonkey221));
	    	ChimpanzeeImgVw22=((ImageView)rootcontainer.findViewById(R.id.ivChimpanzee22));
	    	scroll1 = (ScrollView)rootcontainer.findViewById(R.id.scrollt1_01_a);
	    	
	    	ButterflyImgVw22.setImageBitmap(MediaHelper.loadImage("t1_01_a_09"));
	    	ButterflyImgVw221.setImageBitmap(MediaHelper.loadImage("t1_01_a_09"));
	    	TreeImgVw22.setImageBitmap(MediaHelper.loadImage("t1_01_a_07"));
	    	BearImgVw22.setImageBitmap(MediaHelper.loadImage("t1_01_a_12"));
	    	CrowImgVw22.setImageBitmap(MediaHelper.loadImage("t1_01_a_08"));
	    	CrowImgVw221.setImageBitmap(MediaHelper.loadImage("t1_01_a_08"));
	    	MonkeyImgVw22.setImageBitmap(MediaHelper.loadImage("t1_01_a_10"));
	    	MonkeyImgVw221.setImageBitmap(MediaHelper.loadImage("t1_01_a_10"));
	    	BearImgVw221.setImageBitmap(MediaHelper.loadImage("t1_01_a_12"));
	    	ChimpanzeeImgVw22.setImageBitmap(MediaHelper.loadImage("t1_01_a_11"));
	    	
	    	// Android's setOnClickListener also makes a view clickable, so the four
	    	// setClickable(false) calls below must come after these lines or these items would
	    	// accept taps before their step.
	    	bearRel.setOnClickListener(bearClick);
	    	crowRel.setOnClickListener(crowClick);
	    	butterflyRel.setOnClickListener(butterflyClick);
	    	treeRel.setOnClickListener(treeClick);
	    	
	    	bearRel.setClickable(false);
	    	crowRel.setClickable(false);
	    	butterflyRel.setClickable(false);
	    	treeRel.setClickable(false);
	    	// the first pair becomes clickable once the intro audio has finished
	    	MediaHelper.playMusic("cbse_g09_s02_l07_t1_01_a_2", new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Attaching the listeners is what unlocks the first pair, since
					// setOnClickListener sets the view clickable. Before the audio completes,
					// chimpanzee and monkey have no listener and react to nothing.
					chimpanzeeRel.setOnClickListener(chimpanzeeClick);
					monkeyRel.setOnClickListener(monkeyClick);
					
				}
			});
	    	
	    	// When the screen is torn down, the inherited disposeAll runs first and then the
	    	// shared main player is released.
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
	 * Closes stage 1 once the chosen label has finished fading in. After a 6000 ms delay and a 500
	 * ms fade, the monkey label goes transparent and stays laid out, while the first answer row
	 * and the chimpanzee item are removed. Bear fades in, and its fade end (code 11) sets bearBool
	 * and makes monkey and bear clickable.
	 */
	public void nextClick1(){
		this.runAnimationFade(monkeyBackTxtVw, 1f, 0f, 500, 6000, false, 0,0,0);
		this.runAnimationFade(leftansOneRel, 1f, 0f, 500, 6000, false,1, 0,0);
		this.runAnimationFade(chimpanzeeRel, 1f, 0f, 500, 6000, false,1, 0,0);
		this.runAnimationFade(bearRel, 0f, 1f, 500, 6000,  true, 0,0,11);
		// Cleared immediately, so a monkey tap during the delay matches no branch in monkeyClick.
		monkeyBool=false;
	}
	/**
	 * Closes stage 2 the same way: the bear label fades, row two and monkey go away, crow fades
	 * in, and code 12 then enables bear and crow.
	 */
	public void nextClick2(){
		this.runAnimationFade(bearBackTxtVw, 1f, 0f, 500, 6000, false, 0,0,0);
		this.runAnimationFade(leftansTwoRel, 1f, 0f, 500, 6000, false,1, 0,0);
		this.runAnimationFade(monkeyRel, 1f, 0f, 500, 6000, false,1, 0,0);
		this.runAnimationFade(crowRel, 0f, 1f, 500, 6000,  true, 0,0,12);
		bearBool=false;
		
	}
	/**
	 * Closes stage 3: the crow label fades, row three and bear go away, butterfly fades in, and
	 * code 13 then enables crow and butterfly.
	 */
	public void nextClick3(){
		this.runAnimationFade(crowBackTxtVw, 1f, 0f, 500, 6000, false, 0,0,0);
		this.runAnimationFade(leftansThreeRel, 1f, 0f, 500, 6000, false,1, 0,0);
		this.runAnimationFade(bearRel, 1f, 0f, 500, 6000, false,1, 0,0);
		this.runAnimationFade(butterflyRel, 0f, 1f, 500, 6000,  true, 0,0,13);
		crowBool=false;
	}
	/**
	 * Closes stage 4: the butterfly label fades, row four and crow go away, tree fades in, and
	 * code 14 then enables butterfly and tree.
	 */
	public void nextClick4(){
		this.runAnimationFade(butterflyBackTxtVw, 1f, 0f, 500, 6000, false, 0,0,0);
		this.runAnimationFade(leftansFourRel, 1f, 0f, 500, 6000, false,1, 0,0);
		this.runAnimationFade(crowRel, 1f, 0f, 500, 6000, false,1, 0,0);
		this.runAnimationFade(treeRel, 0f, 1f, 500, 6000,  true, 0,0,14);
		butterflyBool=false;
	}
	
	/**
	 * Ends the quiz by cross-fading from the first panel to the second. Both fades start at 6500
	 * ms and finish at 7000 ms. The first scroll starts at 8500 ms, 1.5 s later, and ends at 9500
	 * ms. The scroll back starts at 10500 ms and ends at 11500 ms.
	 */
	public void nextClick5(){
		// Built with no arguments, so it uses the looper of the calling thread. nextClick5 is
		// reached from onAnimationEnd, so the runnables run on that same thread.
		scrollHandler =new Handler();
		this.runAnimationFade(mainREl, 1f, 0f, 500, 6500, false,1, 0,0);
		this.runAnimationFade(mainREl2, 0f, 1f, 500, 6500, true,0, 0,0);
		scrollRunnable1 = new Runnable() {
			
			@Override
			public void run() {
				// Animates the scrollY property of the scroll view from 0 to 1340, both scaled by
				// the widget helper, over one second. The narration starts together with the
				// scroll.
				ObjectAnimator animate  = ObjectAnimator.
						ofInt(scroll1, "scrollY", MkWidgetUtil.getDpAsPerResolutionX(0),MkWidgetUtil.getDpAsPerResolutionX(1340)).setDuration(1000);
				animate.start();
				MediaHelper.playAudio("cbse_g09_s02_l07_t1_01_a_17");
				
			}
		};
		scrollHandler.postDelayed(scrollRunnable1, 8500);
		scrollRunnable2 = new Runnable() {
			
			@Override
			public void run() {
					ObjectAnimator animate  = ObjectAnimator.
							ofInt(scroll1, "scrollY",MkWidgetUtil.getDpAsPerResolutionX(1340) ,MkWidgetUtil.getDpAsPerResolutionX(0)).setDuration(1000);
					animate.start();
					
					// Returning false consumes nothing, so after the scroll back the scroll view
					// still handles touches itself.
					scroll1.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return false;
						}
					});
			}
		};
		scrollHandler.postDelayed(scrollRunnable2, 10500);
		
	}
	
	/**
	 * Stage 1 choice with no flag check, since its listener exists only during stage 1. It uses
	 * the #378e3d/#038731 colours for the row and label, locks both items, and passes nxtAnim 1 so
	 * nextClick1 runs when the label fade ends, 1000 ms after the tap.
	 */
	public View.OnClickListener chimpanzeeClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			leftansOneRel.setBackgroundColor(Color.parseColor("#378e3d"));
			chimpanzeeBackTxtVw.setBackgroundColor(Color.parseColor("#038731"));
			runAnimationFade(leftansOneRel, 0f, 1f, 500, 500, true,0,0,0);
			chimpanzeeRel.setClickable(false);
			monkeyRel.setClickable(false);
			runAnimationFade(chimpanzeeBackTxtVw, 0f, 1f, 500, 500,  true,0,1,0);
		}
	};
	public View.OnClickListener monkeyClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The same view serves two stages. In stage 1 it is the alternative to chimpanzee and
			// uses the #e60e73/#a80e30 colours. In stage 2 it is the first choice against bear.
			if(monkeyBool){
			leftansOneRel.setBackgroundColor(Color.parseColor("#e60e73"));
			monkeyBackTxtVw.setBackgroundColor(Color.parseColor("#a80e30"));
			runAnimationFade(leftansOneRel, 0f, 1f, 500, 500, true,0,0,0);
			chimpanzeeRel.setClickable(false);
			monkeyRel.setClickable(false);
			runAnimationFade(monkeyBackTxtVw, 0f, 1f, 500, 500,  true,0,1,0);
			}
			if(bearBool){
				monkeyRel.setBackgroundColor(Color.parseColor("#ffffff"));
				leftansTwoRel.setBackgroundColor(Color.parseColor("#378e3d"));
				monkeyBackTxtVw.setBackgroundColor(Color.parseColor("#038731"));
				runAnimationFade(leftansTwoRel, 0f, 1f, 500, 500, true,0,0,0);
				// Removing the listener means monkey reacts to nothing from here on, even though
				// it stays visible until nextClick2 removes it.
				monkeyRel.setOnClickListener(null);
				bearRel.setClickable(false);
				runAnimationFade(monkeyBackTxtVw, 0f, 1f, 500, 500,  true,0,2,0);
				}
		}
	};
	/**
	 * In stage 2 bear is the second choice for row two; in stage 3 it is the first choice against
	 * crow for row three. Each branch passes its stage number as nxtAnim.
	 */
	public View.OnClickListener bearClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if(bearBool){
				leftansTwoRel.setBackgroundColor(Color.parseColor("#e60e73"));
				bearBackTxtVw.setBackgroundColor(Color.parseColor("#a80e30"));
				runAnimationFade(leftansTwoRel, 0f, 1f, 500, 500, true,0,0,0);
				runAnimationFade(bearBackTxtVw, 0f, 1f, 500, 500,  true,0,2,0);
				monkeyRel.setOnClickListener(null);
				bearRel.setClickable(false);
				}	
			if(crowBool){
				leftansThreeRel.setBackgroundColor(Color.parseColor("#378e3d"));
				bearBackTxtVw.setBackgroundColor(Color.parseColor("#038731"));
				runAnimationFade(leftansThreeRel, 0f, 1f, 500, 500,  true,0,0,0);
				crowRel.setClickable(false);
				bearRel.setOnClickListener(null);
				runAnimationFade(bearBackTxtVw, 0f, 1f, 500, 500,  true,0,3,0);
				}
		}
	};
	/**
	 * In stage 3 crow is the second choice for row three; in stage 4 it is the first choice
	 * against butterfly for row four.
	 */
	public View.OnClickListener crowClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if(crowBool){
				leftansThreeRel.setBackgroundColor(Color.parseColor("#e60e73"));
				crowBackTxtVw.setBackgroundColor(Color.parseColor("#a80e30"));
				runAnimationFade(leftansThreeRel, 0f, 1f, 500, 500,  true,0,0,0);
				runAnimationFade(crowBackTxtVw, 0f, 1f, 500, 500,  true,0,3,0);
				crowRel.setClickable(false);
				bearRel.setOnClickListener(null);
				}	
			if(butterflyBool){
				leftansFourRel.setBackgroundColor(Color.parseColor("#378e3d"));
				crowBackTxtVw.setBackgroundColor(Color.parseColor("#038731"));
				runAnimationFade(leftansFourRel, 0f, 1f, 500, 500,  true,0,0,0);
				butterflyRel.setClickable(false);
				crowRel.setOnClickListener(null);
				runAnimationFade(crowBackTxtVw, 0f, 1f, 500, 500,  true,0,4,0);
				}
		}
	};
	/**
	 * In stage 4 butterfly is the second choice for row four. In stage 5 it is the first choice
	 * for row five, and both last listeners are removed, so the quiz takes no more taps.
	 */
	public View.OnClickListener butterflyClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if(butterflyBool){
				leftansFourRel.setBackgroundColor(Color.parseColor("#e60e73"));
				butterflyBackTxtVw.setBackgroundColor(Color.parseColor("#a80e30"));
				runAnimationFade(leftansFourRel, 0f, 1f, 500, 500,  true,0,0,0);
				runAnimationFade(butterflyBackTxtVw, 0f, 1f, 500, 500,  true,0,4,0);
				butterflyRel.setClickable(false);
				crowRel.setOnClickListener(null);
				}
			if(treeBool){
				leftansFiveRel.setBackgroundColor(Color.parseColor("#378e3d"));
				butterflyBackTxtVw.setBackgroundColor(Color.parseColor("#028730"));
				runAnimationFade(leftansFiveRel, 0f, 1f, 500, 500,  true,0,0,0);
				runAnimationFade(butterflyBackTxtVw, 0f, 1f, 500, 500,  true,0,5,0);
				butterflyRel.setOnClickListener(null);
				treeRel.setOnClickListener(null);
				}
		}
	};
	/**
	 * Stage 5 alternative to butterfly. Like the butterfly branch, it removes both listeners and
	 * passes nxtAnim 5 to start the closing sequence.
	 */
	public View.OnClickListener treeClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if(treeBool){
				leftansFiveRel.setBackgroundColor(Color.parseColor("#e60e73"));
				treeBackTxtVw.setBackgroundColor(Color.parseColor("#a80e30"));
				runAnimationFade(leftansFiveRel, 0f, 1f, 500, 500,  true,0,0,0);
				butterflyRel.setOnClickListener(null);
				treeRel.setOnClickListener(null);
				runAnimationFade(treeBackTxtVw, 0f, 1f, 500, 500,  true,0,5, 0);
				}
		}
	};
	// Fades v from alpha i to j; at the end hides it if hideAtEnd is 1, runs nextClickN for
	// nxtAnim N (1-5) and unlocks the next pair of views for setnextViewClickable 11-14.
	public void runAnimationFade(final View v,float i,float j ,int duration,int srtOffset, 
			boolean srtVisible,final int hideAtEnd, final int nxtAnim,final int setnextViewClickable)
	{
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(ObjectAnimator.ofFloat(v, "alpha", i,j));
		animatorSet.setDuration(duration);
		// Setting alpha to 0 before making the view visible keeps it from showing at full opacity
		// during the start delay, before the animator first applies its start value.
		if(srtVisible){
			v.setAlpha(0f);
			v.setVisibility(View.VISIBLE);
		}
		animatorSet.setStartDelay(srtOffset);
		animatorSet.start();
		animatorSet.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
			// Only the nxtAnim value passed by this call is tested, so one fade triggers at most
			// one nextClickN. The value 0, which every call inside nextClickN passes, triggers
			// none.
			nextAnim1 = nxtAnim;
				if(nextAnim1 ==1){
					nextClick1();
				}
				if(nextAnim1 ==2){
					nextClick2();
				}
				if(nextAnim1 ==3){
					nextClick3();
				}
				if(nextAnim1 ==4){
					nextClick4();
				}
				if(nextAnim1 ==5){
					nextClick5();
				}
				
				// Hiding runs after any nextClickN call made above. Passing 1 also drops the view
				// from layout, unlike a fade to 0 alone.
				if(hideAtEnd == 1){
					v.setVisibility(View.GONE);
				}
				//Clickable ones..................
				if(setnextViewClickable ==11){
					// Code 11 opens stage 2: bearBool routes monkey and bear taps to their stage 2
					// branches, and both views become clickable again after stage 1 locked monkey.
					bearBool=true;
					monkeyRel.setClickable(true);
					bearRel.setClickable(true);
				}
				// Code 12 opens stage 3 by setting crowBool and re-enabling crow and bear.
				if(setnextViewClickable ==12){
					crowBool=true;
					crowRel.setClickable(true);
					bearRel.setClickable(true);
				}
				// Code 13 opens stage 4 by setting butterflyBool and re-enabling crow and
				// butterfly.
				if(setnextViewClickable ==13){
					butterflyBool=true;
					crowRel.setClickable(true);
					butterflyRel.setClickable(true);
				}
				// Code 14 opens the last stage by setting treeBool and re-enabling tree and
				// butterfly.
				if(setnextViewClickable ==14){
					treeBool=true;
					treeRel.setClickable(true);
					butterflyRel.setClickable(true);
				}
				
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}
	
}

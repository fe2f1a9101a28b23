/*
 * Builds an interactive screen with five tappable icons in a row, a label that unfolds below each
 * icon, and a header that fades in. The constructor creates every view, drawable, sound id and
 * animator up front. It then schedules narration at 800 ms, the header fade at 1 s and the icon
 * row sliding in at 2 s. Touches do nothing until the narration's completion listener sets Active.
 * After that, lifting a finger on an icon lowers and folds any other selected icon and raises and
 * unfolds the tapped one, so at most one of the five on-flags is true. onDetachedFromWindow
 * releases sounds, drops pending callbacks, cancels running animators and clears view references.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc09;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.support.v4.media.CommonHelper;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

@SuppressLint("NewApi")
@TargetApi(16)
public class MainView extends LinearLayout implements View.OnFocusChangeListener {
	/**
	 * Kept so loadClickSound can load sound ids through MediaHelper; set to null on detach.
	 */
	private Context context;
	private Typeface font;
	private WindowManager wm;
	/**
	 * Display size in pixels, read once in the constructor; every icon, label and row-slide
	 * position below is a fraction of width or height, so the layout does not follow later size
	 * changes.
	 */
	private int width;
	private int height;
	public SoundPool snd;
	/**
	 * rellay holds the five icons; rellay3 fills this view and holds the five labels, the header
	 * and rellay itself.
	 */
	public RelativeLayout rellay;
	public RelativeLayout rellay2;
	public RelativeLayout rellay3;
	public Drawable glassesdr;
	public Drawable sundr;
	public Drawable handdr;
	public Drawable dropdr;
	public Drawable bookdr;
	private BitmapDrawable specsText;
	private BitmapDrawable stripText;
	private BitmapDrawable glassesText;
	private BitmapDrawable sunText;
	private BitmapDrawable handText;
	private BitmapDrawable lightText;
	private BitmapDrawable booksText;
	/**
	 * ivCentre is never added to a layout; the anim and anim22 listeners only test it for null,
	 * and onDetachedFromWindow sets it to null, so those listeners stop writing once the view is
	 * detached.
	 */
	public ImageView ivCentre;
	public ImageView glasses;
	public ImageView sun;
	public ImageView hand;
	public ImageView drop;
	public ImageView book;
	private AnimatorSet idleAnimSet1;
	private AnimatorSet idleAnimSet2;
	private AnimatorSet idleAnimSet3;
	private AnimatorSet idleAnimSet4;
	private AnimatorSet idleAnimSet5;
	private AnimatorSet idleAnimSet6;
	private AnimatorSet idleAnimSet7;
	private AnimatorSet idleAnimSet8;
	private AnimatorSet idleAnimSet9;
	private AnimatorSet idleAnimSet10;
	/**
	 * tv1 to tv5 are the labels under glasses, sun, hand, drop and book in that order; tv6 is the
	 * header.
	 */
	public TextView tv1;
	public TextView tv2;
	public TextView tv3;
	public TextView tv4;
	public TextView tv5;
	public TextView tv6;
	private String storagePath;
	/**
	 * Selection flags, one per icon. Each ACTION_UP handler clears the other four before it sets
	 * its own, so at most one is true at any time.
	 */
	public boolean glassesOn;
	public boolean sunOn;
	public boolean handOn;
	public boolean lightOn = false;
	public boolean bookOn;
	/**
	 * Sound id in soundPoolClick, played when an icon becomes selected; downSnd is the id played
	 * on every press.
	 */
	public int blip;
	/**
	 * Starts false and is set to true only in the narration's completion listener, so all five
	 * touch listeners ignore input until narration has finished.
	 */
	private boolean Active;
	/**
	 * Wall-clock time in milliseconds at which narration playback started.
	 */
	public long soundStart;
	/**
	 * Runs the delayed narration; audioThread holds the pending runnable so it can be removed
	 * before a new one is posted and when the screen is destroyed.
	 */
	public Handler handler1 = new Handler();
	public Runnable audioThread = null;
	private int relHeight;
	/**
	 * anim2 slides the icon row in and anim22 fades the header. For glasses, sun, hand, drop and
	 * book in that order, the select pairs (icon up, label open) are anim12/anim, anim14/anim4,
	 * anim16/anim6, anim18/anim8 and anim20/anim10. The deselect pairs (icon down, label folded)
	 * are anim13/anim3, anim15/anim5, anim17/anim7, anim19/anim9 and anim21/anim11.
	 */
	public ValueAnimator anim;
	public ValueAnimator anim2;
	private ValueAnimator anim3;
	private ValueAnimator anim4;
	private ValueAnimator anim5;
	private ValueAnimator anim6;
	private ValueAnimator anim7;
	private ValueAnimator anim8;
	private ValueAnimator anim9;
	private ValueAnimator anim10;
	private ValueAnimator anim11;
	private ValueAnimator anim12;
	private ValueAnimator anim13;
	private ValueAnimator anim14;
	private ValueAnimator anim15;
	private ValueAnimator anim16;
	private ValueAnimator anim17;
	private ValueAnimator anim18;
	private ValueAnimator anim19;
	private ValueAnimator anim20;
	private ValueAnimator anim21;
	private ValueAnimator anim22;
	/**
	 * Posts the header fade and the row slide; onDetachedFromWindow clears both with
	 * removeCallbacksAndMessages(null) if the view leaves the window early.
	 */
	private Handler handler;
	public int downSnd;

	/**
	 * The touch listeners read the animator fields only when a touch arrives. So it is enough that
	 * the animators are built later in this constructor. Touches are ignored until Active is set,
	 * which happens at least 800 ms later, after narration completes.
	 */
	@SuppressLint("NewApi")
	@TargetApi(16)
	public MainView(Context context) {
		super(context);
		this.context = context;
        // The typeface is applied only to the header tv6.
        font = (Typeface.createFromAsset(context.getAssets(), "font/ROBOTO-REGULAR.TTF"));
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getSize fills size with the display's width and height in pixels.
        display.getSize(size);
        this.width = size.x;
        this.height = size.y;
        // rellay3 is given the same colour later through argb(255, 47, 51, 59), so the parent and
        // this view look the same.
        setBackgroundColor(Color.parseColor("#2F333B"));
    	snd = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);

		// Narration is not played here; setAudioHandler posts it to run 800 ms later.
		setAudioHandler("cbse_g08_s02_l16_t03_f09");
		
        // Must run before any touch, because createClickSound plays through soundPoolClick, which
        // is created here.
        loadClickSound();
        
        //Build the icon layout
		rellay = new RelativeLayout(context);
		// Runs after rellay's first layout, when its height and the icons' heights are known. For
		// example, relHeight 320 and icon height 172 give translationY 160 - 86 = 74, which
		// centres each icon vertically.
		rellay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	        @SuppressLint("NewApi")
			@Override
	        public void onGlobalLayout() {
	        	relHeight = rellay.getHeight();
	        	glasses.setTranslationY(relHeight/2-glasses.getHeight()/2);
	        	sun.setTranslationY(relHeight/2-sun.getHeight()/2);
	        	hand.setTranslationY(relHeight/2-hand.getHeight()/2);
	        	drop.setTranslationY(relHeight/2-drop.getHeight()/2);
	        	book.setTranslationY(relHeight/2-book.getHeight()/2);
	        	// The listener removes itself, so later layout passes do not reset the
	        	// translationY values that the select and deselect animators write.
	        	rellay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	        	float glassT = glasses.getTranslationY();
	        	float glassH = rellay.getHeight();
	        }
	    });
		
		// Sizes the icon row at 960 by 320 scaled units with an 80-unit top margin.
		// RelativeLayout.LayoutParams fits here because rellay is added to rellay3, which is a
		// RelativeLayout.
		ViewGroup.MarginLayoutParams lpRel3 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(960), MkWidgetUtil.getDpAsPerResolutionX(320));
        lpRel3.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0);
        
        LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        rellay.setLayoutParams(lpRel3);
        //create the second layout
		rellay2 = new RelativeLayout(context); 
		//create parent lay
		rellay3 = new RelativeLayout(context);
		// Same colour as this view's background (#2F333B, which is 47, 51, 59).
		rellay3.setBackgroundColor(Color.argb(255, 47, 51, 59));
		//get drawables for icons
		glassesdr = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_09_img_01"));
		sundr = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_09_img_02"));
		handdr = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_09_img_03"));
		dropdr = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_09_img_04"));
		bookdr = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_09_img_05"));
		//get drawables for labels
		glassesText = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_09_img_06"));
		sunText = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_09_img_07"));
		handText = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_09_img_08"));
		lightText = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_09_img_09"));
		booksText = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_09_img_10"));
		ivCentre = new ImageView(context);
		// One 172-unit square, vertically centred LayoutParams instance is shared by all five
		// icons. Editing it changes all of them, and it places every icon at the same spot; only
		// translationX spreads them out.
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(172), MkWidgetUtil.getDpAsPerResolutionX(172));

		lp1.addRule(RelativeLayout.CENTER_VERTICAL, 1);
		glasses = new ImageView(context);
		sun = new ImageView(context);
		hand = new ImageView(context);
		drop = new ImageView(context);
		book = new ImageView(context);
		glasses.setLayoutParams(lp1);
		sun.setLayoutParams(lp1);
		hand.setLayoutParams(lp1);
		drop.setLayoutParams(lp1);
		book.setLayoutParams(lp1);

		idleAnimSet1 = new AnimatorSet();
        idleAnimSet2 = new AnimatorSet();
        idleAnimSet3 = new AnimatorSet();
        idleAnimSet4 = new AnimatorSet();
        idleAnimSet5 = new AnimatorSet();
        idleAnimSet6 = new AnimatorSet();
        idleAnimSet7 = new AnimatorSet();
		idleAnimSet8 = new AnimatorSet();
		idleAnimSet9 = new AnimatorSet();
		idleAnimSet10 = new AnimatorSet();
		
	     // Returns true for every event, even while inactive, so this icon keeps receiving the
	     // gesture through ACTION_UP. The press click plays on ACTION_DOWN and selection happens
	     // only on ACTION_UP.
	     glasses.setOnTouchListener(new OnTouchListener() { 
			    @Override
		        public boolean onTouch(View arg0, MotionEvent arg1) {
			    	if(Active){
				    	if(arg1.getAction()==MotionEvent.ACTION_DOWN) {
				    		AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
				    		float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
							// The id argument selects which sound in soundPoolClick plays; here it
							// is the press click.
							createClickSound(downSnd);
							
						} 
				    	// The running select animators of the other four icons are ended first.
				    	// end() jumps each one to its final value, so a deselect animator started
				    	// below does not fight that icon's select animator for the same
				    	// translation or scale.
				    	if(Active){
				    		if(arg1.getAction()==MotionEvent.ACTION_UP) {
				    			if(anim14.isRunning()){
					    			anim14.end();
					    		}
					    		if(anim4.isRunning()){
					    			anim4.end();
					    		}
					    		if(anim16.isRunning()){
					    			anim16.end();
					    		}
					    		if(anim6.isRunning()){
					    			anim6.end();
					    		}
					    		if(anim18.isRunning()){
					    			anim18.end();
					    		}
					    		if(anim8.isRunning()){
					    			anim8.end();
					    		}
					    		if(anim20.isRunning()){
					    			anim20.end();
					    		}
					    		if(anim10.isRunning()){
					    			anim10.end();
					    		}
					    		
					    		// Any other icon that is on is switched off and its deselect pair
					    		// started; the isRunning checks stop a running animator from being
					    		// restarted from its start value.
					    		if(sunOn){
						    		sunOn= false;
						    		if(!anim5.isRunning()){
						    			anim5.start();
						    		}
						    		if(!anim15.isRunning()){
						    			anim15.start();
						    		}
					    		}
					    		if(handOn){
					    			handOn = false;
						    		if(!anim17.isRunning()){
						    			anim17.start();
						    		}
						    		if(!anim7.isRunning()){
						    			anim7.start();
						    		}
					    		}
					    		if(lightOn){
						    		lightOn = false;
						    		if(!anim19.isRunning()){
						    			anim19.start();
						    		}
						    		if(!anim9.isRunning()){
						    			anim9.start();
						    		}
					    		}
					    		if(bookOn){
					    			bookOn = false;
						    		if(!anim21.isRunning()){
						    			anim21.start();
						    		}
						    		if(!anim11.isRunning()){
						    			anim11.start();
						    		}
					    		}
					    		// If glasses was already on, a second tap only plays the press
					    		// click. Otherwise the blip plays and the select pair raises the
					    		// icon from translationY 53 to 0 and opens tv1 from scaleY 0 to 1.
					    		if(!glassesOn){
					    			AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
						    		float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
									createClickSound(blip);
						    		glassesOn = true;
						    		if(!anim12.isRunning()){
						    			anim12.start();
						    		}
						    		if(!anim.isRunning()){
						    			anim.start();
						    		}
					    		}
						} 
					}
			    	}
			    	return true;
			    }});
	     // Same sequence as the glasses listener, with the roles swapped: sun's own select pair
	     // (anim14/anim4) is left alone while the other four icons' select pairs are ended.
	     sun.setOnTouchListener(new OnTouchListener() { 
			    @Override
		        public boolean onTouch(View arg0, MotionEvent arg1) {
			    	if(Active){
				    	if(arg1.getAction()==MotionEvent.ACTION_DOWN) {
				    		AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
				    		float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
							createClickSound(downSnd);
						} 
				    	
				    	// Checks the action and Active in one condition; the glasses listener
				    	// nests the same Active check instead.
				    	if(arg1.getAction()==MotionEvent.ACTION_UP && Active) {
				    		if(anim12.isRunning()){
				    			anim12.end();
				    		}
				    		if(anim.isRunning()){
				    			anim.end();
				    		}
				    		if(anim16.isRunning()){
				    			anim16.end();
				    		}
				    		if(anim6.isRunning()){
				    			anim6.end();
				    		}
				    		if(anim18.isRunning()){
				    			anim18.end();
				    		}
				    		if(anim8.isRunning()){
				    			anim8.end();
				    		}
				    		if(anim20.isRunning()){
				    			anim20.end();
				    		}
				    		if(anim10.isRunning()){
				    			anim10.end();
				    		}
				    		// Deselecting glasses runs anim13 (icon 0 to 53) together with anim3
				    		// (tv1 scale 1 to 0).
				    		if(glassesOn){
					    		glassesOn = false;
					    		if(!anim13.isRunning()){
					    			anim13.start();
					    		}
					    		if(!anim3.isRunning()){
					    			anim3.start();
					    		}
				    		}
				    		if(handOn){
				    			handOn = false;
					    		if(!anim17.isRunning()){
					    			anim17.start();
					    		}
					    		if(!anim7.isRunning()){
					    			anim7.start();
					    		}
				    		}
				    		if(lightOn){
					    		lightOn = false;
					    		if(!anim19.isRunning()){
					    			anim19.start();
					    		}
					    		if(!anim9.isRunning()){
					    			anim9.start();
					    		}
				    		}
				    		if(bookOn){
				    			bookOn = false;
					    		if(!anim21.isRunning()){
					    			anim21.start();
					    		}
					    		if(!anim11.isRunning()){
					    			anim11.start();
					    		}
				    		}
				    		// Selecting sun runs anim14 (icon 53 to 0) and anim4 (tv2 scale 0 to
				    		// 1), and plays the blip only on that off-to-on change.
				    		if(!sunOn){
				    			AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
					    		float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
								createClickSound(blip);
					    		sunOn = true;
					    		if(!anim14.isRunning()){
					    			anim14.start();
					    		}
					    		if(!anim4.isRunning()){
					    			anim4.start();
					    		}
				    		}
				    	} 
				    }
			    	return true;
			    }});
	      // Hand listener: the same three steps of ending others' select pairs, deselecting
	      // whichever icon is on, then selecting hand if it was off.
	      hand.setOnTouchListener(new OnTouchListener() { 
			    @Override
		        public boolean onTouch(View arg0, MotionEvent arg1) {
			    	if(Active){
				    	if(arg1.getAction()==MotionEvent.ACTION_DOWN) {
				    		AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
				    		float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
							createClickSound(downSnd);
						} 
				    	if(Active){
							if(arg1.getAction()==MotionEvent.ACTION_UP && Active) {
					    		if(anim12.isRunning()){
					    			anim12.end();
					    		}
					    		if(anim.isRunning()){
					    			anim.end();
					    		}
					    		if(anim14.isRunning()){
					    			anim14.end();
					    		}
					    		if(anim4.isRunning()){
					    			anim4.end();
					    		}
					    		if(anim18.isRunning()){
					    			anim18.end();
					    		}
					    		if(anim8.isRunning()){
					    			anim8.end();
					    		}
					    		if(anim20.isRunning()){
					    			anim20.end();
					    		}
					    		if(anim10.isRunning()){
					    			anim10.end();
					    		}
					    		if(glassesOn){
						    		glassesOn = false;
						    		if(!anim13.isRunning()){
						    			anim13.start();
						    		}
						    		if(!anim3.isRunning()){
						    			anim3.start();
						    		}
					    		}
					    		if(sunOn){
					    			sunOn = false;
						    		if(!anim5.isRunning()){
						    			anim5.start();
						    		}
						    		if(!anim15.isRunning()){
						    			anim15.start();
						    		}
					    		}
					    		if(lightOn){
						    		lightOn = false;
						    		if(!anim19.isRunning()){
						    			anim19.start();
						    		}
						    		if(!anim9.isRunning()){
						    			anim9.start();
						    		}
					    		}
					    		if(bookOn){
					    			bookOn = false;
						    		if(!anim21.isRunning()){
						    			anim21.start();
						    		}
						    		if(!anim11.isRunning()){
						    			anim11.start();
						    		}
					    		}
					    		// Selecting hand runs anim16 and anim6, raising the icon and
					    		// opening tv3.
					    		if(!handOn){
					    			AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
					    			float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
									createClickSound(blip);
					    			handOn = true;
					    			if(!anim16.isRunning()){
						    			anim16.start();
						    		}
						    		if(!anim6.isRunning()){
						    			anim6.start();
						    		}
					    		}
					    	}
					    } 
			    	}
			    return true;
			    }});
	      // Drop listener: same steps as the others; its own select pair anim18/anim8 is the one
	      // left running.
	      drop.setOnTouchListener(new OnTouchListener() { 
			    @Override
		        public boolean onTouch(View arg0, MotionEvent arg1) {
			    	if(Active){
				    	if(arg1.getAction()==MotionEvent.ACTION_DOWN) {
				    		AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
				    		float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
							createClickSound(downSnd);
						} 
				    	if(Active){
				    		if(arg1.getAction()==MotionEvent.ACTION_UP && Active) {
					    		if(anim12.isRunning()){
					    			anim12.end();
					    		}
					    		if(anim.isRunning()){
					    			anim.end();
					    		}
					    		if(anim14.isRunning()){
					    			anim14.end();
					    		}
					    		if(anim4.isRunning()){
					    			anim4.end();
					    		}
					    		if(anim16.isRunning()){
					    			anim16.end();
					    		}
					    		if(anim6.isRunning()){
					    			anim6.end();
					    		}
					    		if(anim20.isRunning()){
					    			anim20.end();
					    		}
					    		if(anim10.isRunning()){
					    			anim10.end();
					    		}
					    		if(glassesOn){
						    		glassesOn = false;
						    		if(!anim13.isRunning()){
						    			anim13.start();
						    		}
						    		if(!anim3.isRunning()){
						    			anim3.start();
						    		}
					    		}
					    		if(sunOn){
					    			sunOn = false;
						    		if(!anim5.isRunning()){
						    			anim5.start();
						    		}
						    		if(!anim15.isRunning()){
						    			anim15.start();
						    		}
					    		}
					    		if(handOn){
					    			handOn = false;
						    		if(!anim17.isRunning()){
						    			anim17.start();
						    		}
						    		if(!anim7.isRunning()){
						    			anim7.start();
						    		}
					    		}
					    		if(bookOn){
					    			bookOn = false;
						    		if(!anim21.isRunning()){
						    			anim21.start();
						    		}
						    		if(!anim11.isRunning()){
						    			anim11.start();
						    		}
					    		}
					    		bookOn = false;
					    		// Selecting drop raises it with anim18 and opens tv4 with anim8.
					    		if(!lightOn){
					    			AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
					    			float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
									createClickSound(blip);
					    			lightOn = true;
					    			if(!anim18.isRunning()){
						    			anim18.start();
						    		}
						    		if(!anim8.isRunning()){
						    			anim8.start();
						    		}
					    		}
					    	}
					    } 
				    	} 
			    return true;
			    }});
	      // Book listener: same steps as the others; its own select pair anim20/anim10 is the one
	      // left running.
	      book.setOnTouchListener(new OnTouchListener() { 
			    @Override
		        public boolean onTouch(View arg0, MotionEvent arg1) {
			    	if(Active){
				    	if(arg1.getAction()==MotionEvent.ACTION_DOWN) {
				    		AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
				    		float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
							createClickSound(downSnd);
						}  
				    	if(Active){
				    		if(arg1.getAction()==MotionEvent.ACTION_UP && Active) {
					    		if(anim12.isRunning()){
					    			anim12.end();
					    		}
					    		if(anim.isRunning()){
					    			anim.end();
					    		}
					    		if(anim14.isRunning()){
					    			anim14.end();
					    		}
					    		if(anim4.isRunning()){
					    			anim4.end();
					    		}
					    		if(anim16.isRunning()){
					    			anim16.end();
					    		}
					    		if(anim6.isRunning()){
					    			anim6.end();
					    		}
					    		if(anim18.isRunning()){
					    			anim18.end();
					    		}
					    		if(anim8.isRunning()){
					    			anim8.end();
					    		}
					    		if(glassesOn){
						    		glassesOn = false;
						    		if(!anim13.isRunning()){
						    			anim13.start();
						    		}
						    		if(!anim3.isRunning()){
						    			anim3.start();
						    		}
					    		}
					    		if(sunOn){
					    			sunOn = false;
						    		if(!anim5.isRunning()){
						    			anim5.start();
						    		}
						    		if(!anim15.isRunning()){
						    			anim15.start();
						    		}
					    		}
					    		if(handOn){
					    			handOn = false;
						    		if(!anim17.isRunning()){
						    			anim17.start();
						    		}
						    		if(!anim7.isRunning()){
						    			anim7.start();
						    		}
					    		}
					    		if(lightOn){
						    		lightOn = false;
						    		if(!anim19.isRunning()){
						    			anim19.start();
						    		}
						    		if(!anim9.isRunning()){
						    			anim9.start();
						    		}
					    		}
					    		
					    		// Selecting book raises it with anim20 and opens tv5 with anim10.
					    		if(!bookOn){
					    			AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
					    			float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
									createClickSound(blip);
					    			bookOn = true;
					    			if(!anim20.isRunning()){
						    			anim20.start();
						    		}
						    		if(!anim10.isRunning()){
						    			anim10.start();
						    		}
					    		}
					    	} 
				    	} 
				    	}  
			    return true;
			    }});
	      glasses.setBackground(glassesdr);
	      sun.setBackground(sundr);
	      hand.setBackground(handdr);
	      drop.setBackground(dropdr);
	      book.setBackground(bookdr);
	      // Adding order sets drawing order inside rellay; all five share one layout position, so
	      // their horizontal spacing comes only from translationX.
	      rellay.addView(glasses);
	      rellay.addView(sun);
	      rellay.addView(hand);
	      rellay.addView(drop);
	      rellay.addView(book);
	      //add the labels
	      tv1 = new TextView(context);

	      tv2 = new TextView(context);
	      tv3 = new TextView(context);
	      tv4 = new TextView(context);
	      tv5 = new TextView(context);
	      // Centres the header horizontally inside rellay3.
	      RelativeLayout.LayoutParams l3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	      l3.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
	      tv6 = new TextView(context);
			tv6.setLayoutParams(l3);
	      tv6.setText(R.string.header);
	      tv6.setTypeface(font);
		  MediaHelper.setTextSizeDp(tv6, 32);
	      tv6.setPadding(0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0);
	      tv6.setTextColor(Color.argb(200, 255, 255, 255));
	      // The header stays invisible until the handler shows it and starts its fade at 1 s.
	      tv6.setVisibility(View.INVISIBLE);
	      tv1.setBackground(glassesText);
	      tv2.setBackground(sunText);
	      tv3.setBackground(handText);
	      tv4.setBackground(lightText);
	      tv5.setBackground(booksText);
	      // Start offset of the icon row; it holds until anim2 begins at 2 s and sets translationX
	      // to -width on its first frame.
	      rellay.setTranslationX(MkWidgetUtil.getDpAsPerResolutionX((int) (width * -1.796f + (MkWidgetUtil.getDpAsPerResolutionX(30)))));
	      //set attributes for icons
	      glasses.setTranslationX(MkWidgetUtil.getDpAsPerResolutionX(40));
	      sun.setTranslationX((width*0.2f)+MkWidgetUtil.getDpAsPerResolutionX(20));
	      hand.setTranslationX((width*0.4f));
	      drop.setTranslationX((width*0.6f)-MkWidgetUtil.getDpAsPerResolutionX(20));
	      book.setTranslationX((width*0.8f)-MkWidgetUtil.getDpAsPerResolutionX(40));
	      //set position of labels
	      LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(185), MkWidgetUtil.getDpAsPerResolutionX(195));
	      tv1.setLayoutParams(labelParams);
	      tv1.setGravity(Gravity.LEFT);
	      // Top padding differs per label (80, 100, 60, 116 and 80 scaled units) and sets how far
	      // down its background image the text sits.
	      tv1.setPadding(MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(10));
	      tv1.setTextColor(Color.argb(200, 255, 255, 255));
		  MediaHelper.setTextSizeDp(tv1, 16);
	      tv1.setMaxWidth(MkWidgetUtil.getDpAsPerResolutionX(50));
	      tv2.setLayoutParams(labelParams);
	      tv2.setGravity(Gravity.LEFT);
	      tv2.setPadding(MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(10));
		  MediaHelper.setTextSizeDp(tv2, 16);
	      tv2.setTextColor(Color.argb(200, 255, 255, 255));
	      tv2.setMaxWidth(MkWidgetUtil.getDpAsPerResolutionX(50));
	      tv3.setLayoutParams(labelParams);
	      tv3.setGravity(Gravity.LEFT);
	      tv3.setPadding(MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(60), MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(10));
		  MediaHelper.setTextSizeDp(tv3, 16);
	      tv3.setTextColor(Color.argb(200, 255, 255, 255));
	      tv3.setMaxWidth(MkWidgetUtil.getDpAsPerResolutionX(50));
	      tv4.setLayoutParams(labelParams);
	      tv4.setGravity(Gravity.LEFT);
		  MediaHelper.setTextSizeDp(tv4, 16);
	      tv4.setPadding(MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(116), MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(10));
	      tv4.setTextColor(Color.argb(200, 255, 255, 255));
	      tv4.setMaxWidth(MkWidgetUtil.getDpAsPerResolutionX(50));
	      tv5.setLayoutParams(labelParams);
	      tv5.setGravity(Gravity.LEFT);
		  MediaHelper.setTextSizeDp(tv5, 16);
	      tv5.setPadding(MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(10));
	      tv5.setTextColor(Color.argb(200, 255, 255, 255));
	      tv5.setMaxWidth(MkWidgetUtil.getDpAsPerResolutionX(50));
	      // Labels sit at 47 percent of screen height, with X close to their icon's. For width
	      // 1280, tv3 lands at 524.8 against hand's 512.
	      tv1.setTranslationY((height*0.47f));
	      tv1.setTranslationX((width*0.012f)+MkWidgetUtil.getDpAsPerResolutionX(40));
	      tv2.setTranslationY((height*0.47f));
	      tv2.setTranslationX((width*0.21f)+MkWidgetUtil.getDpAsPerResolutionX(21));
	      tv3.setTranslationY((height*0.47f));
	      tv3.setTranslationX((width*0.41f));
	      tv4.setTranslationY((height*0.47f));
	      tv4.setTranslationX((width*0.615f)-MkWidgetUtil.getDpAsPerResolutionX(24));
	      tv5.setTranslationY((height*0.47f));
	      tv5.setTranslationX((width*0.815f)-MkWidgetUtil.getDpAsPerResolutionX(43));
	      //set text
	      tv1.setText(R.string.specs);
	      tv2.setText(R.string.sun);
	      tv3.setText(R.string.hand);
	      tv4.setText(R.string.light);
	      tv5.setText(R.string.book);
	      // Labels are hidden while their scale is set, then shown again. scaleY 0 keeps them
	      // unseen until a select animator opens them, and pivotY 0 makes them grow downward from
	      // the top edge.
	      tv1.setVisibility(View.INVISIBLE);
	      tv2.setVisibility(View.INVISIBLE);
	      tv3.setVisibility(View.INVISIBLE);
	      tv4.setVisibility(View.INVISIBLE);
	      tv5.setVisibility(View.INVISIBLE);
	      // getWidth() is still 0 here because no layout has run, so pivotX becomes 0; only Y
	      // scale is ever animated, so this does not move anything.
	      tv1.setPivotX(tv1.getWidth()/2);
	      tv1.setPivotY(0);
	      tv1.setScaleY(0);
	      tv2.setPivotX(tv2.getWidth()/2);
	      tv2.setPivotY(0);
	      tv2.setScaleY(0);
	      tv3.setPivotX(tv3.getWidth()/2);
	      tv3.setPivotY(0);
	      tv3.setScaleY(0);
	      tv4.setPivotX(tv4.getWidth()/2);
	      tv4.setPivotY(0);
	      tv4.setScaleY(0);
	      tv5.setPivotX(tv5.getWidth()/2);
	      tv5.setPivotY(0);
	      tv5.setScaleY(0);
	      tv1.setVisibility(View.VISIBLE);
	      tv1.invalidate();
	      tv2.setVisibility(View.VISIBLE);
	      tv3.setVisibility(View.VISIBLE);
	      tv4.setVisibility(View.VISIBLE);
	      tv5.setVisibility(View.VISIBLE);
	      //add labels to rel3
	      rellay3.addView(tv1);
	      rellay3.addView(tv2);
	      rellay3.addView(tv3);
	      rellay3.addView(tv4);
	      rellay3.addView(tv5);
	      rellay3.addView(tv6);
	      ViewGroup.LayoutParams labelParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	      rellay3.setLayoutParams(labelParams2);
	      //add rel1 to rel 3
	      rellay3.addView(rellay);
	      //add rel3 to whole lay
	      addView(rellay3);
	      // Opens tv1 from scaleY 0 to 1 over 500 ms; part of the glasses select pair.
	      anim = ValueAnimator.ofFloat(0f,1f);
		  anim.setDuration(500);
		  CommonHelper.setLinearInterpolator(anim);
		  anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) { 
		          if(ivCentre!=null){
		        	  // Turning the animated Float into a string and parsing it back gives the
		        	  // same float value; every listener below reads its value this way.
		        	  tv1.setScaleY(Float.parseFloat(animation.getAnimatedValue().toString())); 
		          }
		      }  
	      });
		  
		  // Slides the icon row by a fraction of screen width from -1 to 0.017 over 1 s. For width
		  // 1280 that is translationX -1280 moving to 21.76, one screen width in from the left.
		  anim2 = ValueAnimator.ofFloat(-1,0.017f);
		  anim2.setDuration(1000);
		  CommonHelper.setLinearInterpolator(anim2);
		  anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) { 
		          if(rellay!=null){
		        	  rellay.setTranslationX((width * Float.parseFloat(animation.getAnimatedValue().toString()))); 
		          }
		      }  
	      });
		  
		  // Folds tv1 from scaleY 1 to 0 over 500 ms; part of the glasses deselect pair.
		  anim3 = ValueAnimator.ofFloat(1f, 0f);
		  anim3.setDuration(500);
		  CommonHelper.setLinearInterpolator(anim3);
		  anim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			  @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
				  float num = Float.parseFloat(animation.getAnimatedValue().toString());
				  tv1.setScaleY(num);
			  }
		  });
		  
		  // Label animators alternate open (0 to 1) and fold (1 to 0), both 500 ms: anim4/anim5
		  // for tv2, anim6/anim7 for tv3, anim8/anim9 for tv4, anim10/anim11 for tv5.
		  anim4 = ValueAnimator.ofFloat(0f,1f);
		  anim4.setDuration(500);
		  CommonHelper.setLinearInterpolator(anim4);
		  anim4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) { 
		          tv2.setScaleY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  anim5 = ValueAnimator.ofFloat(1f,0f);
		  anim5.setDuration(500);
		  CommonHelper.setLinearInterpolator(anim5);
		  anim5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          tv2.setScaleY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  anim6 = ValueAnimator.ofFloat(0f, 1f);
		  anim6.setDuration(500);
		  CommonHelper.setLinearInterpolator(anim6);
		  anim6.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          tv3.setScaleY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  anim7 = ValueAnimator.ofFloat(1f, 0f);
		  anim7.setDuration(500);
		  CommonHelper.setLinearInterpolator(anim7);
		  anim7.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          tv3.setScaleY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  anim8 = ValueAnimator.ofFloat(0f, 1f);
		  anim8.setDuration(500);
		  CommonHelper.setLinearInterpolator(anim8);
		  anim8.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          tv4.setScaleY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  anim9 = ValueAnimator.ofFloat(1f, 0f);
		  anim9.setDuration(500);
		  CommonHelper.setLinearInterpolator(anim9);
		  anim9.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          tv4.setScaleY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  anim10 = ValueAnimator.ofFloat(0f, 1f);
		  anim10.setDuration(500);
		  CommonHelper.setLinearInterpolator(anim10);
		  anim10.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          tv5.setScaleY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  anim11 = ValueAnimator.ofFloat(1f, 0f);
		  anim11.setDuration(500);
		  CommonHelper.setLinearInterpolator(anim11);
		  anim11.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          tv5.setScaleY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  // Icon animators run 250 ms, half the label time, between absolute translationY 53
		  // (down) and 0 (up). Their first write replaces the centring offset set by the layout
		  // listener.
		  anim12 = ValueAnimator.ofFloat(53, 0);
		  anim12.setDuration(250);
		  CommonHelper.setLinearInterpolator(anim12);
		  anim12.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          glasses.setTranslationY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  anim13 = ValueAnimator.ofFloat(0, 53);
		  anim13.setDuration(250);
		  CommonHelper.setLinearInterpolator(anim13);
		  anim13.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          glasses.setTranslationY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  // Even numbers from anim12 to anim20 raise an icon (53 to 0) and odd numbers from anim13
		  // to anim21 lower it (0 to 53), in glasses, sun, hand, drop, book order.
		  anim14 = ValueAnimator.ofFloat(53, 0);
		  anim14.setDuration(250);
		  CommonHelper.setLinearInterpolator(anim14);
		  anim14.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          sun.setTranslationY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  anim15 = ValueAnimator.ofFloat(0, 53);
		  anim15.setDuration(250);
		  CommonHelper.setLinearInterpolator(anim15);
		  anim15.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          sun.setTranslationY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  anim16 = ValueAnimator.ofFloat(53, 0);
		  anim16.setDuration(250);
		  CommonHelper.setLinearInterpolator(anim16);
		  anim16.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          hand.setTranslationY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  anim17 = ValueAnimator.ofFloat(0, 53);
		  anim17.setDuration(250);
		  CommonHelper.setLinearInterpolator(anim17);
		  anim17.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          hand.setTranslationY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  anim18 = ValueAnimator.ofFloat(53, 0);
		  anim18.setDuration(250);
		  CommonHelper.setLinearInterpolator(anim18);
		  anim18.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          drop.setTranslationY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  anim19 = ValueAnimator.ofFloat(0, 53);
		  anim19.setDuration(250);
		  CommonHelper.setLinearInterpolator(anim19);
		  anim19.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          drop.setTranslationY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  anim20 = ValueAnimator.ofFloat(53, 0);
		  anim20.setDuration(250);
		  CommonHelper.setLinearInterpolator(anim20);
		  anim20.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          book.setTranslationY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  
		  anim21 = ValueAnimator.ofFloat(0, 53);
		  anim21.setDuration(250);
		  CommonHelper.setLinearInterpolator(anim21);
		  anim21.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) {
		          book.setTranslationY(Float.parseFloat(animation.getAnimatedValue().toString()));
		      }  
	      });
		  // Fades the header from alpha 0 to 1 over 1 s; it is not in the detach cancel list, so
		  // the ivCentre check is what guards it after detach.
		  anim22 = ValueAnimator.ofFloat(0,1f);
		  anim22.setDuration(1000);
		  CommonHelper.setLinearInterpolator(anim22);
		  anim22.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		      @Override  
		      public void onAnimationUpdate(ValueAnimator animation) { 
		          if(ivCentre!=null){
		        	  tv6.setAlpha(Float.parseFloat(animation.getAnimatedValue().toString()));
		          }
		      }  
	      });
			// Two timed steps: at 1 s the header is shown and faded in, at 2 s the icon row slides
			// in.
			handler = new Handler();
			handler.postDelayed(new Runnable() {
			     @Override
			     public void run() {
			    	 tv6.setVisibility(View.VISIBLE);
			    	 anim22.start();
			     }
			}, 1000);
			handler.postDelayed(new Runnable() {
			     @Override
			     public void run() {
			    	 anim2.start();
			     }
			}, 2000);
		// When MediaHelper reports the screen destroyed, the pending narration runnable is removed
		// and the main player released, so narration does not start or keep playing afterwards.
		MediaHelper.setScreenListener( new MediaHelper.ScreenDestroyListener() {

				@Override
				public void onScreenDestroy() {
					handler1.removeCallbacks(audioThread);
					MediaHelper.releaseMainPlayer();
					
				}
			});

		MediaHelper.triggerRedraw();

}
	/**
	 * Plays a loaded sound id at half volume on both channels, priority 1, no loop, rate 2. Rate 2
	 * is SoundPool's highest playback rate, so the sound plays at double speed. The parameter
	 * shadows the downSnd field, and blip is passed through it too.
	 */
	public void createClickSound(int downSnd) {
		soundPoolClick.play(downSnd, (float) .5, (float) .5, 1, 0, 2);
	}

	/**
	 * Separate pool with up to ten streams for press clicks and blips; created in loadClickSound
	 * and released on detach.
	 */
	private SoundPool soundPoolClick;
	private int soundclickId;

	/**
	 * Loads both effect sounds into soundPoolClick and stores their ids in downSnd and blip for
	 * createClickSound.
	 */
	public void loadClickSound() {
		soundPoolClick = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		downSnd = MediaHelper.loadSound(context,"cbse_g08_s02_l16_t03_sc010_button_click",soundPoolClick);
		blip = MediaHelper.loadSound(context,"cbse_g08_s02_l16_t03_sc010_blip_sfx_01",soundPoolClick);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		snd.release();
		soundPoolClick.release();
		handler.removeCallbacksAndMessages(null);
		// Only running animators are cancelled, and only anim and anim2 are nulled. Finished ones
		// keep their references.
		if (anim!= null && anim.isRunning()) {
            anim.cancel();
            anim = null;
        }
		if (anim2!= null && anim2.isRunning()) {
            anim2.cancel();
            anim2 = null;
        }
		// The label and icon select and deselect animators are cancelled only if running; anim22
		// is not in this list.
		cancelRunning(anim3, anim4, anim5, anim6, anim7, anim8, anim9, anim10, anim11,
				anim12, anim13, anim14, anim15, anim16, anim17, anim18, anim19, anim20, anim21);
		wm = null;
		context = null;
		storagePath = null;
		// Once ivCentre is null, the anim and anim22 update listeners skip their writes if they
		// fire later.
		ivCentre = null;
		glassesdr = null;
		sundr = null;
		handdr = null;
		dropdr = null;
		bookdr = null;
		rellay = null;
		rellay2 = null;
		rellay3 = null;
		glasses = null;
		sun = null;
		hand = null;
		drop = null;
		book = null;
		handler  = null;
		tv1 = null;
		tv2 = null;
		tv3 = null;
		tv4 = null;
		tv5 = null;
	}
	
	/**
	 * Accepts any number of animators; null entries and animators that are not running are
	 * skipped.
	 */
	private void cancelRunning(ValueAnimator... animators) {
		for (ValueAnimator a : animators) {
			if (a != null && a.isRunning()) {
				a.cancel();
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
	}
	// Stacks every visible child at the top-left padding corner
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// Each child keeps the measured size from LinearLayout's measure pass; orientation and
		// weights are not applied here, and GONE children are left unplaced.
		final int count = super.getChildCount();
		for (int i=0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final int childLeft = getPaddingLeft();
				final int childTop = getPaddingTop();
				child.layout(childLeft, childTop,
						childLeft + child.getMeasuredWidth(),
						childTop + child.getMeasuredHeight());
			}
		}
	}

	/**
	 * Plays the narration clip through MediaHelper; the prepared listener starts playback and the
	 * completion listener unlocks the icons.
	 */
	public void playAudio(String path){					
		MediaHelper.playMusicWithListeners(path, new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer arg0) {
				arg0.start();
				// Timestamp taken right after start(), so it marks when audio actually began
				// rather than when it was requested.
				soundStart = System.currentTimeMillis();
			}
		}, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// This is the only place Active becomes true, so the icons accept taps only after
				// narration ends; the finished player is then released.
				Active = true;
				mp.release();
			}
		});

	}

	/**
	 * Releases any current main player and drops a pending narration runnable before posting a new
	 * one. Calling it twice within 800 ms therefore plays only the last path.
	 */
	public void setAudioHandler(final String path) {
		MediaHelper.releaseMainPlayer();
		handler1.removeCallbacks(audioThread);
		audioThread = new Runnable() {
			public void run() {
				playAudio(path);
			}
		};
		// Narration begins 800 ms after this call through handler1; the screen-destroy listener
		// removes the same runnable.
		handler1.postDelayed(audioThread, 800);

	}
	
}

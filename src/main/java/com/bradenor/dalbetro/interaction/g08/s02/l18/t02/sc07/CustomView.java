/*
 * Builds an animated underwater scene by inflating one layout, giving its fish and bubble views
 * bitmaps from MediaHelper, and starting repeating horizontal translations on the fish. A second
 * Handler then times the rest of the scene: bubble animations at 1 and 2 seconds, and three text
 * views sliding in at 7.5, 8 and 8.5 seconds. Narration is queued through the handler and
 * audioThread pair and plays 800 ms after construction. A screen-destroy listener registered with
 * MediaHelper cancels that pending clip, releases the main player and drops the animation
 * references.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t02.sc07;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Does all of its work in the constructor, so each new instance rebuilds the scene and restarts
 * the audio and animation timers.
 */
public class CustomView extends RelativeLayout {

	private Context context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public int index=1;
	/**
	 * Together with audioThread, this holds the one pending narration callback, so setAudioHandler
	 * and the destroy listener can cancel it by reference.
	 */
	public Handler handler = new Handler();
	public Runnable audioThread = null;
	
	public TextView cleanText,waterText,bodyText;
	public RelativeLayout backImage,textBack,fish4Back,fish5Back,fish6Back,fish7Back;
	public ImageView fish1,fish2,fish3,fish4,fish5,fish6,fish7,fish8,fish9,fish10,fish11,fish12;
	public ImageView bubble04,bubble03,bubble02,bubble01,bubble1,bubble2,bubble3,bubble4,bubble5,bubble6,bubble7,bubble8,bubble9,bubble10,bubble11,bubble12,bubble13,bubble14,bubble15,bubble16,bubble17,bubble18;
	public Bitmap fishImg1,fishImg2,fishImg3;
	public TranslateAnimation fishAnim1,fishAnim2,fishAnim6,fishAnim7,fishAnim8,fishAnim3,fishAnim4,fishAnim5,fishAnim9,fishAnim10;
	/**
	 * Schedules the delayed text and bubble steps. It is kept separate from the audio handler, so
	 * removing audioThread leaves these steps queued.
	 */
	public Handler handlerLeft;
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public CustomView(Context context) {
		super(context);

		this.context=context;
		mInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l18_t02_sc07, null);
		addView(rootContainer);
	
		// Called before any view lookup. This is fine because it only posts the clip to play 800
		// ms later on this thread's looper.
		setAudioHandler("cbse_g08_s02_l18_t02_f07");
	
		cleanText = (TextView) rootContainer.findViewById(R.id.ground);
		waterText = (TextView) rootContainer.findViewById(R.id.treatment);
		bodyText = (TextView) rootContainer.findViewById(R.id.waterpipe);
		backImage = (RelativeLayout) rootContainer.findViewById(R.id.backgroundImage);
		
		textBack = (RelativeLayout) rootContainer.findViewById(R.id.textBackground);
		
		fish4Back = (RelativeLayout) rootContainer.findViewById(R.id.fish4Back);
		fish5Back = (RelativeLayout) rootContainer.findViewById(R.id.fish5Back);
		fish6Back = (RelativeLayout) rootContainer.findViewById(R.id.fish6Back);
		fish7Back = (RelativeLayout) rootContainer.findViewById(R.id.fish7Back);
		
		// Every view in this constructor gets its own BitmapDrawable, except fish9 and fish10,
		// which share one drawable built further down.
		backImage.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_01")));
		
		// These lookups overwrite the references taken from the ground, treatment and waterpipe
		// ids. The later text animations therefore act on the clean, water and body views.
		cleanText = (TextView) rootContainer.findViewById(R.id.clean);
		waterText = (TextView) rootContainer.findViewById(R.id.water);
		bodyText = (TextView) rootContainer.findViewById(R.id.body);
		
		
		fish1 = (ImageView) rootContainer.findViewById(R.id.fish1);
		fish2 = (ImageView) rootContainer.findViewById(R.id.fish2);
		fish3 = (ImageView) rootContainer.findViewById(R.id.fish3);
		fish4 = (ImageView) rootContainer.findViewById(R.id.fish4);
		fish5 = (ImageView) rootContainer.findViewById(R.id.fish5);
		fish6 = (ImageView) rootContainer.findViewById(R.id.fish6);
		fish7 = (ImageView) rootContainer.findViewById(R.id.fish7);
		fish8 = (ImageView) rootContainer.findViewById(R.id.fish8);
		fish9 = (ImageView) rootContainer.findViewById(R.id.fish9);
		fish10 = (ImageView) rootContainer.findViewById(R.id.fish10);
		fish11 = (ImageView) rootContainer.findViewById(R.id.fish11);
		fish12 = (ImageView) rootContainer.findViewById(R.id.fish12);
		
		bubble01 = (ImageView) rootContainer.findViewById(R.id.bubble01);
		bubble02 = (ImageView) rootContainer.findViewById(R.id.bubble02);
		bubble03 = (ImageView) rootContainer.findViewById(R.id.bubble03);
		bubble04 = (ImageView) rootContainer.findViewById(R.id.bubble04);
		// The bubble field numbers do not follow the ids. bubble1 to bubble7 map to ids bubble11
		// to bubble17, bubble8 to bubble12 map to ids bubble5 down to bubble1, and bubble13 to
		// bubble18 map to ids bubble18 to bubble23.
		bubble1 = (ImageView) rootContainer.findViewById(R.id.bubble11);
		bubble2 = (ImageView) rootContainer.findViewById(R.id.bubble12);
		bubble3 = (ImageView) rootContainer.findViewById(R.id.bubble13);
		bubble4 = (ImageView) rootContainer.findViewById(R.id.bubble14);
		bubble5 = (ImageView) rootContainer.findViewById(R.id.bubble15);
		bubble6 = (ImageView) rootContainer.findViewById(R.id.bubble16);
		bubble7 = (ImageView) rootContainer.findViewById(R.id.bubble17);
		bubble8 = (ImageView) rootContainer.findViewById(R.id.bubble5);
		bubble9 = (ImageView) rootContainer.findViewById(R.id.bubble4);
		bubble10 = (ImageView) rootContainer.findViewById(R.id.bubble3);
		bubble11 = (ImageView) rootContainer.findViewById(R.id.bubble2);
		bubble12 = (ImageView) rootContainer.findViewById(R.id.bubble1);
		bubble13 = (ImageView) rootContainer.findViewById(R.id.bubble18);
		bubble14 = (ImageView) rootContainer.findViewById(R.id.bubble19);
		bubble15 = (ImageView) rootContainer.findViewById(R.id.bubble20);
		bubble16 = (ImageView) rootContainer.findViewById(R.id.bubble21);
		bubble17 = (ImageView) rootContainer.findViewById(R.id.bubble22);
		bubble18 = (ImageView) rootContainer.findViewById(R.id.bubble23);
		
		bubble1.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_07")));
		bubble2.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_07")));
		bubble3.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_07")));
		bubble4.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_07")));
		bubble5.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_07")));
		bubble6.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_07")));
		bubble7.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_07")));
		bubble8.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_06")));
		bubble9.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_09")));
		bubble10.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_06")));
		bubble11.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_07")));
		bubble12.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_09")));
		bubble13.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_07")));
		bubble14.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_09")));
		bubble15.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_06")));
		bubble16.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_08")));
		bubble17.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_07")));
		bubble18.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_09")));
		
		
		fish1.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_02")));
		fish2.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_02")));
		fish3.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_02")));
		fish4.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_02")));
		fish5.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_02")));
		
		fish6.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_04")));
		fish7.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_04")));
		fish8.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_04")));
	
		fishImg1 = MediaHelper.loadImage("t2_07_03");
		fishImg2 = MediaHelper.loadImage("t2_07_03");
		fishImg3 = MediaHelper.loadImage("t2_07_03");
	
		bubble01.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_09")));
		bubble02.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_07")));
		bubble03.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_08")));
		bubble04.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_08")));
		
		// The mirrored copy of the t2_07_03 bitmap is used only here. fish11 and fish12 keep the
		// unmirrored image.
		BitmapDrawable fish9Img = new BitmapDrawable(getResources(),flip(fishImg1));
		
		fish9.setBackground(fish9Img);
		fish10.setBackground(fish9Img);
		
		fish11.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_03")));
		fish12.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_07_03")));
		
		
		
		// Moves from 50 to the value MkWidgetUtil.getDpAsPerResolutionX returns for -960, with no
		// vertical change. The start value is passed raw and is not converted.
		// setRepeatCount(1000) plays the run 1001 times in total, which at 9000 ms each is about
		// 2.5 hours.
		fishAnim1=new TranslateAnimation(50, MkWidgetUtil.getDpAsPerResolutionX(-960), 0, 0);
		fishAnim1.setRepeatCount(1000);
		fishAnim1.setRepeatMode(Animation.INFINITE);
		fishAnim1.setDuration(9000); 
		
		fishAnim2=new TranslateAnimation(50, MkWidgetUtil.getDpAsPerResolutionX(-960), 0, 0);
		fishAnim2.setRepeatCount(1000);
		fishAnim2.setRepeatMode(Animation.INFINITE);
		fishAnim2.setDuration(11000); 
		
		fishAnim6=new TranslateAnimation(50, MkWidgetUtil.getDpAsPerResolutionX(-960), 0, 0);
		fishAnim6.setRepeatCount(1000);
		fishAnim6.setRepeatMode(Animation.INFINITE);
		// Every leftward animation covers the same distance, so duration alone sets the speed. At
		// 7000 ms this one crosses faster than fishAnim3 at 10000 ms.
		fishAnim6.setDuration(7000); 
		
		fishAnim7=new TranslateAnimation(50, MkWidgetUtil.getDpAsPerResolutionX(-960), 0, 0);
		fishAnim7.setRepeatCount(1000);
		fishAnim7.setRepeatMode(Animation.INFINITE);
		fishAnim7.setDuration(9000); 
		
		fishAnim8=new TranslateAnimation(50, MkWidgetUtil.getDpAsPerResolutionX(-960), 0, 0);
		fishAnim8.setRepeatCount(1000);
		fishAnim8.setRepeatMode(Animation.INFINITE);
		fishAnim8.setDuration(8000); 
		
		fishAnim3=new TranslateAnimation(50, MkWidgetUtil.getDpAsPerResolutionX(-960), 0, 0);
		fishAnim3.setRepeatCount(1000);
		fishAnim3.setRepeatMode(Animation.INFINITE);
		fishAnim3.setDuration(10000); 
		
		// The rightward group converts both endpoints through MkWidgetUtil, from -50 to 960.
		// Durations range from 7500 ms here to 95000 ms for fishAnim9, so these views cross at
		// very different speeds.
		fishAnim4=new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(-50), MkWidgetUtil.getDpAsPerResolutionX(960), 0, 0);
		fishAnim4.setRepeatCount(1000);
		fishAnim4.setRepeatMode(Animation.INFINITE);
		fishAnim4.setDuration(7500); 
		
		fishAnim5=new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(-50), MkWidgetUtil.getDpAsPerResolutionX(960), 0, 0);
		fishAnim5.setRepeatCount(1000);
		fishAnim5.setRepeatMode(Animation.INFINITE);
		fishAnim5.setDuration(85000); 
		
		fishAnim9=new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(-50), MkWidgetUtil.getDpAsPerResolutionX(960), 0, 0);
		fishAnim9.setRepeatCount(1000);
		fishAnim9.setRepeatMode(Animation.INFINITE);
		fishAnim9.setDuration(95000); 
		
		fishAnim10=new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(-50), MkWidgetUtil.getDpAsPerResolutionX(960), 0, 0);
		fishAnim10.setRepeatCount(1000);
		fishAnim10.setRepeatMode(Animation.INFINITE);
		fishAnim10.setDuration(88000); 
		
		// fillAfter keeps the last transform once the repeats run out instead of snapping back.
		// Because fishAnim2 is shared, this applies to both fish2 and fish10.
		fishAnim2.setFillAfter(true);
		
		fish1.startAnimation(fishAnim1);
		fish2.startAnimation(fishAnim2);
		fish3.startAnimation(fishAnim3);
		// The fish4 to fish7 containers are animated here rather than single images, so their
		// children move with them.
		fish4Back.startAnimation(fishAnim6);
		fish5Back.startAnimation(fishAnim7);
		fish9.startAnimation(fishAnim8);
		// One Animation object drives both fish2 and fish10, and fishAnim4 likewise drives
		// fish6Back and fish12. Changing one of these shared objects changes both views.
		fish10.startAnimation(fishAnim2);
		fish6Back.startAnimation(fishAnim4);
		fish7Back.startAnimation(fishAnim5);
		fish8.startAnimation(fishAnim9);
		fish11.startAnimation(fishAnim10);
		fish12.startAnimation(fishAnim4);
		// The three text entrances each last 800 ms and end at their laid-out position (delta 0).
		// They start 1000 pixels to the left, 1000 above, or 1000 to the right.
		final TranslateAnimation transAnimLeft = 
	    	      new TranslateAnimation(-1000, 0,0,0);		
	    	      final TranslateAnimation transAnimUp = 
	    	      new TranslateAnimation(0,0,-1000,0);		
	    	      final TranslateAnimation transAnimRight = 
	    	      new TranslateAnimation(1000,0,0,0);
	    	      transAnimLeft.setDuration(800);
	    	      transAnimUp.setDuration(800);
	    	      transAnimRight.setDuration(800);
	    	      AlphaAnimation ap = new AlphaAnimation(0.0f, 1.0f);
	    	      ap.setRepeatMode(1000);
	    	      // Only backImage is made visible at this point. The text views are shown inside
	    	      // their delayed runnables, right before their slide-in starts.
	    	      backImage.setVisibility(VISIBLE);
	    	      
	    	      handlerLeft = new Handler();
	    	      handlerLeft.postDelayed(new Runnable() {
	    				
	    				@Override
	    				public void run() {
	    						// Visibility is set before startAnimation so the view is drawn
	    						// while it slides. The three runnables are 500 ms apart, so the
	    						// texts arrive one after another.
	    						cleanText.setVisibility(VISIBLE);
		    					cleanText.startAnimation(transAnimUp); 
	    				}
	    				}, 7500);
	    		
	    		 handlerLeft.postDelayed(new Runnable() {
	     			
	     			@Override
	     			public void run() {
	     				waterText.setVisibility(VISIBLE);
	     				waterText.startAnimation(transAnimLeft);
	     			}
	     			}, 8000);
	     		
	     		 handlerLeft.postDelayed(new Runnable() {
	      			
	      			@Override
	      			public void run() {
	      					bodyText.setVisibility(VISIBLE);
	     					bodyText.startAnimation(transAnimRight);
	      			}
	      			}, 8500);
	     		 
// A single BubbleAnimation instance serves both bubble runnables. It is final because the
// anonymous Runnables capture it.
final BubbleAnimation obj = new BubbleAnimation(context);
	     		 
handlerLeft.postDelayed(new Runnable() {
      			
      			@Override
      			public void run() {
      					// Several bubbleNAnimation methods are reused across bubbles. For example,
      					// bubble7Animation runs on bubble7, bubble8, bubble12 and bubble18, so
      					// editing one method changes every bubble that uses it.
      					obj.bubble7Animation(bubble7);
      					obj.bubble6Animation(bubble6);
      					obj.bubble5Animation(bubble5);
      					obj.bubble4Animation(bubble4);
      					obj.bubble7Animation(bubble8);
      					obj.bubble6Animation(bubble9);
      					obj.bubble5Animation(bubble10);
      					obj.bubble4Animation(bubble11);
      					obj.bubble7Animation(bubble12);
      					obj.bubble8Animation(bubble13);
      					obj.bubble6Animation(bubble14);
      					obj.bubble9Animation(bubble15);
      					obj.bubble4Animation(bubble16);
      					obj.bubble10Animation(bubble17);
      					obj.bubble7Animation(bubble18);
      			}
      			}, 1000);  	      
	     		 
	     		handlerLeft.postDelayed(new Runnable() {
	          		
	          		@Override
	     			public void run() {
	     				// The four bubble0x views start one second after the first bubble set.
	     				obj.bubbleAnimation(bubble04);
	     				obj.bubbleAnimation(bubble02);
	     				obj.bubbleAnimation(bubble01);
	     				obj.bubbleAnimation(bubble03);
	     			}
	     			}, 2000);
		    					
		  MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
				@Override
				public void onScreenDestroy() {
					// Removing audioThread here stops narration from starting if the screen is
					// destroyed within the 800 ms delay. releaseMainPlayer then stops anything
					// already handed to MediaHelper.
					handler.removeCallbacks(audioThread);
					handlerLeft = null;
					MediaHelper.releaseMainPlayer();
					fishAnim1 = null;
					fishAnim2 = null;
					fishAnim3 = null;
					fishAnim4 = null;
					fishAnim5 = null;
					fishAnim6 = null;
					fishAnim7 = null;
					fishAnim8 = null;
					fishAnim9 = null;
					fishAnim10 = null;
					
				}
			});
				 
				 // Called last, after every view has its background and the animations and timers
				 // are in place.
				 MediaHelper.triggerRedraw();	 
		
	}
	
	// Mirrors the bitmap horizontally.
	public Bitmap flip(Bitmap src) {
	    // Uses a fresh ARGB_8888 bitmap of the same size, so src is left untouched. The scale of
	    // -1 maps x to -x, and the translate then shifts by the width. With a width of 100, a
	    // pixel at x=10 goes to -10 and then to 90.
	    Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(dst);
	    Matrix matrix = new Matrix();
	    matrix.setScale(-1, 1);
	    matrix.postTranslate(src.getWidth(), 0);
	    canvas.drawBitmap(src, matrix, null);
	    return dst;
	}
	
	public void playAudio(String audiofile){
		// The prepared listener starts playback only once MediaPlayer has finished preparing. The
		// completion listener releases that same player instance when the clip ends.
		MediaHelper.playMusicWithListeners(audiofile, new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		}, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}
	
	public void setAudioHandler(final String audiofile){
		// Releases whatever MediaHelper is playing before queueing the new clip, so two narrations
		// do not overlap.
		MediaHelper.releaseMainPlayer();
		// This must run before audioThread is reassigned. Otherwise the reference to the earlier
		// pending runnable is lost and it can no longer be cancelled.
		handler.removeCallbacks(audioThread);
		audioThread = new Runnable() {
			
			@Override
			public void run() {
				playAudio(audiofile);
			}
		};
		// The 800 ms delay matches the text entrance duration. Calling setAudioHandler again
		// within that window replaces the queued clip instead of adding a second one.
		handler.postDelayed(audioThread, 800);
	}

}

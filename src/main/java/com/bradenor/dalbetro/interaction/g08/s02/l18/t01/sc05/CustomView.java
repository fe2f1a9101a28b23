/*
 * Runs a timed reveal of a two-panel screen. The constructor inflates the layout, loads four
 * bitmaps into image views and builds the translate and scale animations. It then posts
 * sequenceThread on handlerLeft; each run shows and animates the views for the current index and
 * reposts itself 500 ms later, so steps 1 to 9 fire from 0.5 s through 4.5 s. Four one-shot posts
 * then pulse the two images between 8.5 s and 10 s. Narration is posted 800 ms after construction
 * via setAudioHandler, and the MediaHelper destroy listener cancels narration and the sequence,
 * releases the main player and nulls the animation fields.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t01.sc05;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import androidx.recyclerview.widget.StyleHelper;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {
	
	private Context  context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	
	public ImageView volcanoImage,forestImage,forestFire,volcanoFire;
	public TextView volcanoHeading,forestHeading,sourceTextForest,sourceTextVolcano,yearVolcano,yearForest,
	monthForest,monthVolcano,descVolcano,descForest;
	private RelativeLayout forestBackground,volcanoBackground,forestImageback,volcanoImageback;
	public Handler handlerLeft;
	/**
	 * Although typed as a Thread, it is never started; it is only posted as a Runnable, so its run
	 * executes on handlerLeft's Looper, one step per post.
	 */
	public Thread sequenceThread=null;
	public int index=1;
	public Handler handler = new Handler();
	public Runnable audioThread = null;
	public AnimationSet yearAnim,headingAnim,headingAnim2;
	public Animation zoomIn,zoomOut,zoomIn2,zoomOut2;
	public int timeStamp;
	public TranslateAnimation transDown,transUp,transRight,transRight1,transDown2,transRight2,transRight3,transLeft1,transLeft,transup;
	public AnimationSet forestImageAnim,VolcanoHeadingAnim,monthAnim;
	public ScaleAnimation scaleAnim;
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public CustomView(Context context) {
		super(context);
		this.context = context;
		
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater
				.inflate(R.layout.cbse_g08_s02_l18_t01_sc05, null);
		addView(rootContainer);
		setAudioHandler("cbse_g08_s02_l18_t01_f05");
		volcanoImage= (ImageView) rootContainer.findViewById(R.id.volcano);
		forestImage= (ImageView) rootContainer.findViewById(R.id.forest);
		forestImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_05_03")));
		volcanoImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_05_04")));
		forestFire= (ImageView) rootContainer.findViewById(R.id.headingForest);
		forestFire.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_05_01")));
		volcanoFire= (ImageView) rootContainer.findViewById(R.id.headingVolcano);
		volcanoFire.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_05_02")));
		
		volcanoHeading= (TextView) rootContainer.findViewById(R.id.VolcanoText);
		forestHeading= (TextView) rootContainer.findViewById(R.id.forestText);
		sourceTextForest= (TextView) rootContainer.findViewById(R.id.sourceForest);
		sourceTextVolcano= (TextView) rootContainer.findViewById(R.id.sourceVolcano);
		yearVolcano= (TextView) rootContainer.findViewById(R.id.yearVolcano);
		yearForest= (TextView) rootContainer.findViewById(R.id.yearForest);
		monthForest= (TextView) rootContainer.findViewById(R.id.monthForest);
		monthVolcano= (TextView) rootContainer.findViewById(R.id.monthVolcano);
		descVolcano= (TextView) rootContainer.findViewById(R.id.descriptionVolcano);
		descForest= (TextView) rootContainer.findViewById(R.id.descriptionForest);
		forestBackground=(RelativeLayout) rootContainer.findViewById(R.id.forestBackground);
		volcanoBackground=(RelativeLayout) rootContainer.findViewById(R.id.volcanoBackground);
		forestImageback=(RelativeLayout) rootContainer.findViewById(R.id.forestImageBack);
		volcanoImageback=(RelativeLayout) rootContainer.findViewById(R.id.volcanoImageBack);
		handlerLeft=new Handler();
		// Casting the millisecond clock to int keeps only the low 32 bits of the value.
		timeStamp=(int) System.currentTimeMillis();
	
		// TranslateAnimation with float arguments uses absolute pixel offsets; each of these
		// starts the view displaced and slides it back to its laid-out position (to-delta 0).
		transDown = new TranslateAnimation(0, 0, -500, 0);
		transUp = new TranslateAnimation(0, 0, 500, 0);
		transDown.setDuration(200);
		transUp.setDuration(200);
		
		transup = new TranslateAnimation(0, 0, -80, 0);
		transup.setDuration(200);
		// transLeft and transLeft1 run together in headingAnim and their offsets add, so the view
		// starts at -100 + 20 = -80 px, sits slightly right of rest when transLeft ends at 200 ms,
		// and settles at 0 when transLeft1 ends at 300 ms.
		transLeft=new TranslateAnimation(-100, 0, 0, 0);
		transLeft1 = new TranslateAnimation(20,0,0,0);
		transLeft.setDuration(200);
		transLeft1.setDuration(300);
		
		// Mirror of the left pair for headingAnim2: net start +100 - 20 = +80 px, settling at 0
		// after 300 ms.
		transRight=new TranslateAnimation(100, 0, 0, 0);
		transRight1 = new TranslateAnimation(-20,0,0,0);
		transRight.setDuration(200);
		transRight1.setDuration(300);
		

		transDown2 = new TranslateAnimation(0,0,100,0);
		// Combined in yearAnim, these start a view 500 - 120 = 380 px to the right and bring it to
		// rest after 300 ms.
		transRight2 = new TranslateAnimation(500,0,0,0);
		transRight3 = new TranslateAnimation(-120,0,0,0);
		transDown2.setDuration(200);
		transRight2.setDuration(200);
		transRight3.setDuration(300);
		

		// Passing true makes the children share the set's interpolator; each child keeps its own
		// duration because none is set on the set.
		headingAnim=new AnimationSet(true);
		headingAnim.addAnimation(transLeft);
		headingAnim.addAnimation(transLeft1);
		
		
		headingAnim2 = new AnimationSet(true);
		headingAnim2.addAnimation(transRight);
		headingAnim2.addAnimation(transRight1);
		
		
		yearAnim = new AnimationSet(true);
		yearAnim.addAnimation(transRight2);
		yearAnim.addAnimation(transRight3);
		
		// No pivot is given, so the view grows from zero to full size about its top-left corner
		// over 300 ms.
		scaleAnim = new ScaleAnimation(0, 1,
				0, 1);
		
		scaleAnim.setDuration(300);
		
		// A short 110% to 100% settle about the centre, used when the two images appear at step 4.
		final ScaleAnimation scale = new  ScaleAnimation(1.1f, 1f,
				1.1f,  1f, Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
			
		scale.setDuration(500);
		
		
		handlerLeft=new Handler();
		// Reveals one group of views per step, every 500 ms
		sequenceThread=new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				// After step 9 the counter reaches 10 on the run at 5.0 s; returning here without
				// reposting ends the chain.
				if(index>9)
				{
					Thread.interrupted();
					return;
				}
				
				if(index==1)
				{
					forestBackground.setVisibility(View.VISIBLE);
					forestBackground.startAnimation(transDown);
					volcanoBackground.setVisibility(View.VISIBLE);
					volcanoBackground.startAnimation(transUp);
				}
				else if(index==2)
				{
					forestFire.setVisibility(View.VISIBLE);
					volcanoFire.setVisibility(View.VISIBLE);
					forestFire.startAnimation(headingAnim);
					volcanoFire.startAnimation(headingAnim);
					forestHeading.setVisibility(View.VISIBLE);
					volcanoHeading.setVisibility(View.VISIBLE);
					forestHeading.startAnimation(headingAnim2);
					volcanoHeading.startAnimation(headingAnim2);
				}
				else if(index==3)
				{
					forestImageback.setVisibility(View.VISIBLE);
					volcanoImageback.setVisibility(View.VISIBLE);
					
					forestImageback.startAnimation(scaleAnim);
					volcanoImageback.startAnimation(scaleAnim);
				}
				
				else if(index==4||index==4)
				{
					forestImage.setVisibility(View.VISIBLE);
					volcanoImage.setVisibility(View.VISIBLE);
					
					forestImage.startAnimation(scale);
					volcanoImage.startAnimation(scale);
				}
				
				else if(index==5)
				{
					sourceTextVolcano.setVisibility(View.VISIBLE);
					sourceTextForest.setVisibility(View.VISIBLE);
					sourceTextVolcano.startAnimation(transup);
					sourceTextForest.startAnimation(transup);
				}
				
				else if(index==6)
				{
					yearForest.setVisibility(View.VISIBLE);
					yearForest.startAnimation(yearAnim);
					monthForest.setVisibility(View.VISIBLE);
					monthForest.startAnimation(yearAnim);
				
				}
				
				else if(index==7)
				{
					descForest.setVisibility(View.VISIBLE);
					descForest.startAnimation(transDown2);
				}
				
				else if(index==8)
				{
					yearVolcano.setVisibility(View.VISIBLE);
					yearVolcano.startAnimation(yearAnim);
					monthVolcano.setVisibility(View.VISIBLE);
					monthVolcano.startAnimation(yearAnim);
				
				}
				
				else if(index==9)
				{
					descVolcano.setVisibility(View.VISIBLE);
					descVolcano.startAnimation(transDown2);
				}
				
				// Incremented before the repost so the next run, 500 ms later, performs the
				// following step; for example, after step 3 runs at 1.5 s, index is 4 and step 4
				// runs at 2.0 s.
				index++;

				handlerLeft.postDelayed(sequenceThread,500);	
			}
		});
		    
		    // The initial post, so step 1 runs 500 ms after construction.
		    handlerLeft.postDelayed(sequenceThread,500);
		    
		 
		// The pulses begin after the sequence has ended at 4.5 s. forestImage grows to 120% at 8.5
		// s and returns at 9.0 s, then volcanoImage does the same at 9.5 s and 10.0 s, each phase
		// passed 500 ms through StyleHelper.
		handlerLeft.postDelayed(new Runnable() {
		  public void run() {
		final ScaleAnimation scale = new  ScaleAnimation(1.f, 1.2f,
				1.f,  1.2f, Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
			
		StyleHelper.setDurationEaseInOut(scale, 500L);
		forestImage.startAnimation(scale);
		 }
		},8500);
		
   // This scale starts from 1.2 so the image eases back from the size the previous pulse reached
   // to 1.0.
   handlerLeft.postDelayed(new Runnable() {
			 public void run() {
				final ScaleAnimation scale= new  ScaleAnimation(1.2f, 1.f,
				1.2f,  1.f, Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
			
		StyleHelper.setDurationEaseInOut(scale, 500L);
		forestImage.startAnimation(scale);
		 }
		},9000);
		
		
		  handlerLeft.postDelayed(new Runnable() {
			  public void run() {
		final ScaleAnimation scale = new  ScaleAnimation(1.f, 1.2f,
				1.f,  1.2f, Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
			
		StyleHelper.setDurationEaseInOut(scale, 500L);
				volcanoImage.startAnimation(scale);
			}
		},9500);
		
		handlerLeft.postDelayed(new Runnable() {
		 public void run() {
		final ScaleAnimation scale2= new  ScaleAnimation(1.2f, 1.f,
				1.2f,  1.f, Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
			
		StyleHelper.setDurationEaseInOut(scale2, 500L);
		volcanoImage.startAnimation(scale2);
			}
		},10000);
		
		
		
		
		// Removes the pending narration and the next queued sequence step before handlerLeft is
		// nulled, because the removal needs that handler reference.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
       	 
			@Override
			public void onScreenDestroy() {
				handler.removeCallbacks(audioThread);
				handlerLeft.removeCallbacks(sequenceThread);
				handlerLeft=null;
				sequenceThread=null;
				MediaHelper.releaseMainPlayer();
				// Drops this view's references to the animation objects.
				zoomIn=null;
				zoomOut=null;
				zoomIn2=null;
				zoomOut2=null;
				forestImageAnim=null;
				monthAnim=null;
				yearAnim=null;
				VolcanoHeadingAnim=null;
				headingAnim=null;
				headingAnim2=null;
				transDown=null;
				transDown2=null;
				transUp=null;
				transup=null;
				transRight=null;
				transRight2=null;
				transRight3=null;
				transRight1=null;
				transLeft=null;
				transLeft1=null;
				scaleAnim=null;
			}
		});
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Playback starts only once MediaHelper's player reports prepared, and the completion listener
	 * releases that player when the clip ends.
	 */
	public void playAudio(String audioName) {
		 MediaHelper.playMusicWithListeners(audioName, new MediaPlayer.OnPreparedListener() {
    			@Override
    			public void onPrepared(MediaPlayer mp) {
    		       mp.start();
    			}
    		},
    		new MediaPlayer.OnCompletionListener() {
    		  	@Override
    			public void onCompletion(MediaPlayer mp) {
    				mp.release();
    			}
    		}
    		);	 
   	}
    
	/**
	 * Releases the main player and removes the previous audioThread before replacing it, so
	 * repeated calls leave at most one narration post pending on handler.
	 */
	public void setAudioHandler(final String audioName) {
	  MediaHelper.releaseMainPlayer();
 			handler.removeCallbacks(audioThread);
 			audioThread = new Runnable() {
 				@Override
 				public void run() {
 					 playAudio(audioName);
 				}
 			};
 		handler.postDelayed(audioThread, 800);
 	}

}

/*
 * Plays a scripted two-frame animation with narration. The constructor inflates a layout, finds
 * text and image views in three containers, loads bitmaps into the images and hides most views. It
 * then schedules every fade and slide at once, each with a fixed delay counted from construction.
 * The first frame's finger and caption views appear in turn and the frame fades out at 9 s. The
 * second frame takes over from 10 s, and a text panel slides in at 18 s. Meanwhile playAudio
 * chains the three narration clips, and a screen-destroy listener releases the player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc06;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView6 extends MSView
{
	

	public RelativeLayout frame1REL,frame2REL,txtREL;  
	    private RelativeLayout rootContainer;
	    	public TextView softPluckTxtVw,hardPluckTxtVw,SoftSoundTxtVw,HardSoundTxtVw,shortStringTxtVw,LongStringTxtVw,ShrillerSoundTXtVw,DeeperSoundTxtVw;
      public ImageView fingerhardpluckImgVw,fingersoftPluckImgVw,shortStringImgVw,LongStringImgVw,longBarStringImgVw,shortBarStringImgVw,shortStringBarImgVw,LongStringBArImgVw,fingershortStringImgVw,fingerLongStringImgVw;
     private LayoutInflater mInflater;
     /**
      * Each field holds only the set most recently started by its run method, because every call
      * replaces it.
      */
     public AnimatorSet animI,animTrans;
     
     /**
      * Narration clips play in array order; currentTrack indexes the clip now playing.
      */
     public static String [] audioFileIds = {
    	"cbse_g08_s02_l13_t02_sc06_6a_01", "cbse_g08_s02_l13_t02_sc06_6b_01", "cbse_g08_s02_l13_t02_sc06_6c"
     };
     public int currentTrack = 0;
     public Context context;
     
	public CustomView6(Context context)
	{
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added as a child, so every lookup below goes through
		// rootContainer or its frames.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l13_t02_sc06a, null);
        addView(rootContainer);
        frame1REL = (RelativeLayout)rootContainer.findViewById(R.id.relframe1sc06sound);
        frame2REL = (RelativeLayout)rootContainer.findViewById(R.id.relframe2sc06sound);
        txtREL = (RelativeLayout) rootContainer.findViewById(R.id.reltxtsc06);
        // frame1REL stays visible while frame2REL and txtREL start fully transparent; txtREL is
        // also placed at y 1000 until its slide at 18 s.
        frame2REL.setAlpha(0.0f);
        txtREL.setAlpha(0.0f);
        txtREL.setY(1000);
       softPluckTxtVw = (TextView)frame1REL.findViewById(R.id.txtvsoftpluckc06);
       hardPluckTxtVw = (TextView)frame1REL.findViewById(R.id.txtvhardpluckc06);
       SoftSoundTxtVw = (TextView)frame1REL.findViewById(R.id.txtvsoftsoundc06);
       HardSoundTxtVw = (TextView)frame1REL.findViewById(R.id.txtvhardsoundc06);
       fingerhardpluckImgVw = (ImageView)frame1REL.findViewById(R.id.ivhardfinger1111sc06);
       fingerhardpluckImgVw.setImageBitmap(MediaHelper.loadImage("t2_06_06"));
       fingersoftPluckImgVw = (ImageView)frame1REL.findViewById(R.id.ivsoftfinger111106);
       fingersoftPluckImgVw.setImageBitmap(MediaHelper.loadImage("t2_06_05"));
       shortStringImgVw = (ImageView)frame1REL.findViewById(R.id.ivSHORTSTRING1111sc06);
       shortStringImgVw.setImageBitmap(MediaHelper.loadImage("t2_06_02"));
       LongStringImgVw = (ImageView)frame1REL.findViewById(R.id.ivLONGSTRING1111sc06);
     LongStringImgVw.setImageBitmap(MediaHelper.loadImage("t2_06_01"));
      // These first-frame views start hidden and are revealed by the timed fades below.
      softPluckTxtVw.setAlpha(0.0f);hardPluckTxtVw.setAlpha(0.0f);SoftSoundTxtVw.setAlpha(0.0f);HardSoundTxtVw.setAlpha(0.0f);fingerhardpluckImgVw.setAlpha(0.0f);fingersoftPluckImgVw.setAlpha(0.0f);
      longBarStringImgVw = (ImageView)frame2REL.findViewById(R.id.ivLONGSTRING2222sc06);
       longBarStringImgVw.setImageBitmap(MediaHelper.loadImage("t2_06_04"));
       shortBarStringImgVw = (ImageView)frame2REL.findViewById(R.id.ivSHORTSTRING2222sc06);
       shortBarStringImgVw.setImageBitmap(MediaHelper.loadImage("t2_06_03"));
       shortStringTxtVw = (TextView)frame2REL.findViewById(R.id.txtvshortstringc06);
       LongStringTxtVw = (TextView)frame2REL.findViewById(R.id.txtvlongstringc06);
       ShrillerSoundTXtVw = (TextView)frame2REL.findViewById(R.id.txtvshillersoundc06);
       DeeperSoundTxtVw = (TextView)frame2REL.findViewById(R.id.tvdeeperc06);
       fingershortStringImgVw = (ImageView)frame2REL.findViewById(R.id.ivshortFINGER2SC06);
      fingershortStringImgVw.setImageBitmap(MediaHelper.loadImage("t2_06_05"));
       fingerLongStringImgVw = (ImageView)frame2REL.findViewById(R.id.ivlongFINGER2sc06);
      fingerLongStringImgVw.setImageBitmap(MediaHelper.loadImage("t2_06_06"));
       DeeperSoundTxtVw.setAlpha(0);ShrillerSoundTXtVw.setAlpha(0);LongStringTxtVw.setAlpha(0);shortStringTxtVw.setAlpha(0);fingershortStringImgVw.setAlpha(0);fingerLongStringImgVw.setAlpha(0);longBarStringImgVw.setAlpha(0);shortBarStringImgVw.setAlpha(0);
       
        // Every animator starts right away with its own delay, so all times count from this
        // constructor call; this fade runs from 2000 to 2000 + 1000 = 3000 ms.
        runAnimationFade(fingerhardpluckImgVw, 0.0f, 1.0f, 1000, 2000);
        runAnimationFade(hardPluckTxtVw, 0.0f, 1.0f, 1000, 2000);
        
        // The finger moves from the MkWidgetUtil value for 90 to that for 110 while it fades in,
        // and its caption moves the same way from 110 to 130.
        runAnimationTrans(fingerhardpluckImgVw, "y", 500, 2000, MkWidgetUtil.getDpAsPerResolutionX(90), MkWidgetUtil.getDpAsPerResolutionX(110));
        runAnimationTrans(hardPluckTxtVw, "y", 500, 2000,  MkWidgetUtil.getDpAsPerResolutionX(110), MkWidgetUtil.getDpAsPerResolutionX(130));
        runAnimationFade(HardSoundTxtVw, 0.0f, 1.0f, 1000, 3700);
        
        runAnimationFade(fingersoftPluckImgVw, 0.0f, 1.0f, 1000, 5600);
        runAnimationFade(softPluckTxtVw, 0.0f, 1.0f, 1000, 5600);
        
        runAnimationTrans(fingersoftPluckImgVw, "y", 1000, 5600, MkWidgetUtil.getDpAsPerResolutionX(90), MkWidgetUtil.getDpAsPerResolutionX(110));
        runAnimationTrans(softPluckTxtVw, "y", 1000, 5600,  MkWidgetUtil.getDpAsPerResolutionX(110), MkWidgetUtil.getDpAsPerResolutionX(130));
        runAnimationFade(SoftSoundTxtVw, 0.0f, 1.0f, 1000, 4500);
        // At 9000 ms the whole first frame fades out, leaving 1000 ms before the second frame
        // fades in at 10000.
        runAnimationFade(frame1REL, 1.0f, 0.0f, 1000, 9000);
        
        
        runAnimationFade(frame2REL, 0.0f, 1.0f, 1000, 10000);
        // Both bar images first fade together to half alpha; each is later taken from 0.5 to full
        // when its own string is shown.
        runAnimationFade(longBarStringImgVw, 0.0f, 0.5f, 1000, 10000);
        runAnimationFade(shortBarStringImgVw, 0.0f, 0.5f, 1000, 10000);
        // Starts at 11000, exactly when the 10000 + 1000 ms half fade ends, so the two alpha
        // animators on this view do not overlap.
        runAnimationFade(longBarStringImgVw, 0.5f, 1.0f, 1000, 11000);
        runAnimationFade(fingerLongStringImgVw, 0.0f, 1.0f, 1000, 11000);
        runAnimationFade(LongStringTxtVw, 0.0f, 1.0f, 1000, 11000);
        
        runAnimationTrans(fingerLongStringImgVw, "y", 1000, 11000, MkWidgetUtil.getDpAsPerResolutionX(90), MkWidgetUtil.getDpAsPerResolutionX(110));
        runAnimationTrans(LongStringTxtVw, "y", 1000, 11000,  MkWidgetUtil.getDpAsPerResolutionX(110), MkWidgetUtil.getDpAsPerResolutionX(130));
        runAnimationFade(DeeperSoundTxtVw, 0.0f, 1.0f, 1000, 12700);
        
        // The short bar's second fade starts at 15500, long after its half fade ended at 11000.
        runAnimationFade(shortBarStringImgVw, 0.5f, 1.0f, 1000, 15500);
        runAnimationFade(fingershortStringImgVw, 0.0f, 1.0f, 1000, 15500);
        runAnimationFade(shortStringTxtVw, 0.0f, 1.0f, 1000, 15500);
        
        runAnimationTrans(fingershortStringImgVw, "y", 500, 15500, MkWidgetUtil.getDpAsPerResolutionX(90), MkWidgetUtil.getDpAsPerResolutionX(110));
        runAnimationTrans(shortStringTxtVw, "y", 500, 15500,  MkWidgetUtil.getDpAsPerResolutionX(110), MkWidgetUtil.getDpAsPerResolutionX(130));
        runAnimationFade(ShrillerSoundTXtVw, 0.0f, 1.0f, 1000, 14500);
        
        runAnimationFade(txtREL, 0.0f, 1.0f, 500, 18000);
        // The panel moves from the MkWidgetUtil value for 1000 to that for 450 while it fades in,
        // starting from the raw y of 1000 set earlier.
        runAnimationTrans(txtREL, "y", 500, 18000, MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(450));
        
        // When the screen is destroyed, the main player is released, together with any clip still
        // playing.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				 MediaHelper.releaseMainPlayer();
				
			}
		});
		MediaHelper.triggerRedraw();
		 // Starts with currentTrack 0; later clips are chained from the completion listener.
		 playAudio();
	}
	
	// Plays the audio tracks one after another, starting the next on completion
	private void playAudio() {
		MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The finished player is released before the next clip starts; after the third
				// clip, currentTrack reaches 3, the array length, and the chain stops.
				MediaHelper.releaseMainPlayer();
				currentTrack++;
				if(currentTrack < audioFileIds.length)
					playAudio();
			}
		};
		
		MediaHelper.playMusic(audioFileIds[currentTrack], listener);
	}
        
    /**
     * Cancels the sets held in animI and animTrans, which are both non-null once the constructor
     * has run.
     */
    public void clearMyAnimation(){
        animTrans.cancel();
        animI.cancel();
        
    }
    
    /**
     * Runs one alpha animator on the view; the set starts at once, so startDelay counts from this
     * call.
     */
    public void runAnimationFade(View imageView, float fromAlpha, float toAlpha,int duration, int startDelay){
        animI = new AnimatorSet();
        ObjectAnimator anim11 = ObjectAnimator.ofFloat(imageView,"alpha",fromAlpha,toAlpha);
        animI.play(anim11);
        animI.setDuration(duration);
        animI.setStartDelay(startDelay);
        animI.start();
    }
   
    /**
     * Animates any float property by name through ObjectAnimator; callers pass "y", so the view's
     * absolute y moves from starotY to endotY.
     */
    public void runAnimationTrans(View imageView, String propertyName, int duration, int startDelay, float starotY,float endotY)
    {
         animTrans = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView,propertyName,starotY,endotY);
    
        animTrans.play(anim1);
        animTrans.setDuration(duration);
       animTrans.setStartDelay(startDelay);
       animTrans.start();
    }

   
}

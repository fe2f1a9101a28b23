/*
 * Plays a narration clip and, when it ends, slides the vertical layout up by 1580 design units
 * over 1.5 s and then back down over the same time. A destroy listener registered with the media
 * helper disposes the view and releases the main player when the screen goes away. The helper
 * methods below drive alpha and translation animations.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t04.sc07;

import app.helpers.SpriteHelper;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView  {

    public RelativeLayout rootContainer;
    public RelativeLayout relativeLayoutKEvsMass;
    public RelativeLayout relativeLayoutKEvsVelocity;
    public RelativeLayout relativeLayoutExplanation;

   
	
    public CustomView(Context context) {
        super(context);
        LayoutInflater inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        
        rootContainer = (RelativeLayout) inflator.inflate(
                R.layout.cbse_g09_s02_l10_t02_sc_t4_1_1, null);
        
        this.addView(rootContainer);
       
        final LinearLayout linear = (LinearLayout) findViewById(R.id.verticalscroll);
        final TextView verytxt = (TextView) findViewById(R.id.text1);
        final TextView awesome = (TextView) findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.text2);
       
        // Cleanup is tied to the screen's lifetime: this view's resources are disposed first, then
        // the shared main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
        	
        });
        
         MediaHelper.playMusic("cbse_g09_s02_l10_t03_sc01",new MediaPlayer.OnCompletionListener() {
 			

 			
 			@Override
 			public void onCompletion(MediaPlayer mp) {
 				// Alpha stays at 1 while translationY runs from 0 to the scaled -1580, moving the
 				// layout up; translationX stays at 0.
 				animSet(linear, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-1580), 1, 1, 1500,0);
 				// The 1500 ms delay equals the first slide's duration, so the return slide starts
 				// as the upward one ends. A shorter delay would make the two translationY
 				// animators overlap.
 				postThreadDelayed(new Runnable() {
    	   			   
    	   		       
    	   			       public void run() {
    	   			    	animSet(linear, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-1580), 0, 1, 1, 1500, 0) ;
    	   			       }
    	   			   }, 1500);
 				
 			}
        	
         });
     
         
        MediaHelper.triggerRedraw();
        
    }
    
	
	/**
	 * Makes the view visible, then attaches a 500 ms fade from 0 to 1 that starts after a 1000 ms
	 * offset; fill-after keeps the final alpha.
	 */
	public void alpha(View v,int duration){

        final Animation animation = new AlphaAnimation(0f,1f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setStartOffset(1000);
        v.setVisibility(View.VISIBLE);
        v.setAnimation(animation);	
			
	}
	
	/**
	 * The parameters come in from/to pairs: initialX to imageX drives translationX, initialY to
	 * imageY drives translationY, and value1 to valued drives alpha. All three animations share
	 * the same duration and start delay.
	 */
	public void animSet(View v,int initialX,int imageX,int initialY,int imageY,float value1,float valued,int duration,int startDelay){
		
		ObjectAnimator alpha =  ObjectAnimator.ofFloat(v,"alpha",value1,valued);
        alpha.setDuration(duration);
        alpha.setStartDelay(startDelay);
               
        alpha.start();
	    SpriteHelper.animateFloat(v,"translationY",new float[]{initialY,imageY},duration,startDelay);
        SpriteHelper.animateFloat(v,"translationX",new float[]{initialX,imageX},duration,startDelay);
		
	}
	
	
}

/*
 * Inflates a layout of five images and fills each one from its resource name. After 800 ms it
 * plays the narration clip, and when the screen is destroyed it releases its resources and the
 * main player. alphaAnimation flashes the first three images one after another: each fades in,
 * fades out, hides, and then starts the next, with animCount carrying the position.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t03.sc01;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.UiHelper;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc02.CustomScrollView;

public class CustomView extends MSView {

    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    public CustomScrollView scrollView;
    public double scale = 1;

    /**
     * imgId and imgNames are paired by index, so both must keep the same length and order.
     */
    public int[] imgId = {
    		R.id.t31img1,
    		R.id.t31img2,
    		R.id.t31img3,
    		R.id.t31img4,
    		R.id.t31img5
    		};
    public String[] imgNames={
    		"t3_01_img01",
    		"t3_01_img02",
    		"t3_01_img03",
    		"t3_01_img04",
    		"t3_01_img06"
    		};
    public boolean audioFlag;
    private int animCount=0;
    /**
     * animStartOff and animName are paired by animCount. The first flash waits 800 ms and the
     * later ones wait 100 ms.
     */
    private long[] animStartOff={
    	800, 100, 100
    };
    private int[] animName={
    	R.id.t31img1,
    	R.id.t31img2,
    	R.id.t31img3
    };
    
    public CustomView(final Context context) {

        super(context);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s02_l01_t03_sc01, null);
        addView(rootContainer);
        
        // i moves only by what UiHelper.setImageAndNextIndex returns. It must reach imgId.length or the loop never ends.
        for(int i=0; i<imgId.length; ){
			final ImageView imgHp = (ImageView) rootContainer.findViewById(imgId[i]);
			i = UiHelper.setImageAndNextIndex(imgNames[i], imgHp, i, 1);
		}
        
        MediaHelper.triggerRedraw();

        setAudioHandler("cbse_g08_s02_l01_t02_to3fr1vo1");
        
        // When the screen is destroyed, the view's resources are disposed before the main audio
        // player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
       
    }
    
    public void playAudio(final String str)
	{
    	MediaHelper.playAudio(str);
	}

    public void setAudioHandler(final String audioName) {

    	// Any playing clip is stopped first so clips do not overlap, and the new clip starts after
    	// 800 ms.
    	MediaHelper.releaseMainPlayer();
    	postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				playAudio(audioName);
			}
		}, 800);
    }

    public void alphaAnimation(){
    	
    	 // The animName ids refer to containers, and the image being animated is the first child
    	 // of each.
    	 RelativeLayout animatedImgContainer = (RelativeLayout)rootContainer.findViewById(
                animName[animCount]);
		 final ImageView imgHp=(ImageView)animatedImgContainer.getChildAt(0);
		
		final AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setStartOffset(animStartOff[animCount]);
		// With REVERSE and a repeat count of 1, the animation runs 0→1 and then 1→0, so one flash
		// is a 500 ms fade-in followed by a 500 ms fade-out.
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(1);
		animation.setDuration(500);
		
		animation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				imgHp.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				// The start offset is cleared on repeat so the fade-out follows at once instead of
				// waiting for the offset again.
				animation.setStartOffset(0);
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				// animCount was already incremented when this flash started, so the check tests
				// the next index. Trace: index 0 sets it to 1, index 1 sets it to 2, and index 2
				// sets it to 3, at which point 3 < 3 fails and the chain stops.
				imgHp.setVisibility(View.INVISIBLE);
				if(animCount<animName.length)
					alphaAnimation();
			}
		});
		
		imgHp.startAnimation(animation);
		// The increment runs right after startAnimation, before the end callback reads animCount.
		animCount++;
		 	
    }

}

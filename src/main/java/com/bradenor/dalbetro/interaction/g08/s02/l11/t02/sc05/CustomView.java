/*
 * Shows a five-step video walkthrough: a layout is inflated with five step buttons and a
 * VideoView, the step 1 video starts right away, and each button click swaps in its own step video
 * and moves the highlight colour to that button. The VideoView reports back through this class's
 * listener methods, and onPrepared starts playback. A separate MediaPlayer is loaded from its own
 * asset and released when it completes or when the view is detached from the window.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t02.sc05;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.io.IOException;

import app.util2.MediaHelper;

/**
 * Implements the MediaPlayer listener interfaces so the VideoView can use this object for its
 * prepared and completion callbacks.
 */
public class CustomView extends RelativeLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

	
	private final Context ctx;
	private RelativeLayout rootContainer;
	/**
	 * Public self-reference, set once in the constructor.
	 */
	public CustomView cusView;
	private Button step1Button,step2Button,step3Button,step4Button,step5Button;
    private VideoView videoView;
    private MediaPlayer mediaPlayer;
    
	
	public CustomView(Context context) {
		super(context);
		this.ctx = context;
		this.cusView = this;
		

		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent gives a detached tree, so its root layout parameters are
		// not applied; it only becomes visible once addView attaches it below.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l11_t02_sc05_main, null);
		
        step1Button = (Button) rootContainer.findViewById(R.id.step1Btn);
        step2Button = (Button) rootContainer.findViewById(R.id.step2Btn);
        step3Button = (Button) rootContainer.findViewById(R.id.step3Btn);
        step4Button = (Button) rootContainer.findViewById(R.id.step4Btn);
        step5Button = (Button) rootContainer.findViewById(R.id.step5Btn);
        
        
        videoView = (VideoView)rootContainer.findViewById(R.id.videoPlayer);
        // With these two listeners, every source the VideoView prepares comes back to onPrepared
        // here and starts playing.
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setKeepScreenOn(true);
        
        addView(rootContainer);
        
         // The first video matches the step 1 highlight applied further down, so the initial
         // screen looks as if step 1 had been pressed.
         MediaHelper.playVideo(videoView, "cbse_g08_s02_l11_t02_sc05_step1");
         
         mediaPlayer = new MediaPlayer();
         // prepare() loads synchronously; an IOException is only printed, so construction still
         // finishes with the player left unprepared.
         try {
 			MediaHelper.setPlayerSource(mediaPlayer, "cbse_g08_s02_l11_t02_sc05");
			mediaPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
         mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Frees the player's native resources as soon as the audio finishes.
				mediaPlayer.release();	
			}
		});
         mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
					mediaPlayer.start();
			}
		});
         
        videoView.setVisibility(View.VISIBLE);
        step1Button.setBackgroundColor(Color.argb(255, 75, 169, 211));
        // All five click handlers follow the same pattern: a sound effect, the step's own video,
        // the highlight colour on the pressed button and the neutral colour on the other four.
        // Adding or removing a step means editing every handler, so exactly one button stays
        // highlighted.
        step1Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 MediaHelper.playSfx();
		         MediaHelper.playVideo(videoView, "cbse_g08_s02_l11_t02_sc05_step1");
		         step1Button.setBackgroundColor(Color.argb(255, 75, 169, 211));
		         step2Button.setBackgroundColor(Color.argb(255, 159, 153, 163));
		         step3Button.setBackgroundColor(Color.argb(255, 159, 153, 163));
		         step4Button.setBackgroundColor(Color.argb(255, 159, 153, 163));
		         step5Button.setBackgroundColor(Color.argb(255, 159, 153, 163));
		        		        
			}
		});
        
        step2Button.setOnClickListener(new OnClickListener() {
			  @Override
			public void onClick(View v) {
				MediaHelper.playSfx();
		        MediaHelper.playVideo(videoView, "cbse_g08_s02_l11_t02_sc05_step2");
		        step2Button.setBackgroundColor(Color.argb(255, 75, 169, 211));
	            step1Button.setBackgroundColor(Color.argb(255, 159, 153, 163));
		        step3Button.setBackgroundColor(Color.argb(255, 159, 153, 163));
		        step4Button.setBackgroundColor(Color.argb(255, 159, 153, 163));
		        step5Button.setBackgroundColor(Color.argb(255, 159, 153, 163));			
			}
		});        
        
        step3Button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MediaHelper.playSfx();
		        MediaHelper.playVideo(videoView, "cbse_g08_s02_l11_t02_sc05_step3");
		        step3Button.setBackgroundColor(Color.argb(255, 75, 169, 211));
		        step1Button.setBackgroundColor(Color.argb(255, 159, 153, 163));
		        step2Button.setBackgroundColor(Color.argb(255, 159, 153, 163));
		        step4Button.setBackgroundColor(Color.argb(255, 159, 153, 163));
		        step5Button.setBackgroundColor(Color.argb(255, 159, 153, 163));	
			}
		});         
        
        step4Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MediaHelper.playSfx();
		         MediaHelper.playVideo(videoView, "cbse_g08_s02_l11_t02_sc05_step4");
		         step4Button.setBackgroundColor(Color.argb(255, 75, 169, 211));
		         step1Button.setBackgroundColor(Color.argb(255, 159, 153, 163));
		         step2Button.setBackgroundColor(Color.argb(255, 159, 153, 163));
		         step3Button.setBackgroundColor(Color.argb(255, 159, 153, 163));
		         step5Button.setBackgroundColor(Color.argb(255, 159, 153, 163));	
		    		        
			}
		});  
        step5Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MediaHelper.playSfx();
		         MediaHelper.playVideo(videoView, "cbse_g08_s02_l11_t02_sc05_step5");
		         step5Button.setBackgroundColor(Color.argb(255, 75, 169, 211));
		         step1Button.setBackgroundColor(Color.argb(255, 159, 153, 163));
		         step2Button.setBackgroundColor(Color.argb(255, 159, 153, 163));
		         step3Button.setBackgroundColor(Color.argb(255, 159, 153, 163));
		         step4Button.setBackgroundColor(Color.argb(255, 159, 153, 163));	
		    		        
			}
		});   
        
        MediaHelper.triggerRedraw();
	}

	/**
	 * Starts playback whenever the VideoView finishes preparing a source, so a button click needs
	 * no separate start call.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {		
		videoView.start();
	}
	
	/**
	 * A finished step video changes nothing; the highlight stays put and nothing advances to the
	 * next step.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		
	}

	/**
	 * Releases the separate audio player when the view leaves the window. Setting the field to
	 * null makes a later detach skip the release. System.gc() is only a request to the runtime.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
			System.gc();
		}
	}
	
}

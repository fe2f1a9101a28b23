/*
 * Runs a lesson screen as a fixed timeline. The constructor fills the view arrays from the
 * matching id arrays, then starts fade-and-slide entrances through ViewAnimation with offsets from
 * construction. It schedules the matching exits with postThreadDelayed. The sequence moves from
 * the opening caption through the ground, surface and air labels to two lightning flashes, each
 * followed by groups of charge labels. In parallel, playAudio chains three clips on the shared
 * index k, with an 800 ms gap between them.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc21;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView{
	/**
	 * image[i] holds the view with imageId[i]: 0 cloud2, 1 lightning1, 2 lightning2, 3 ground, 4
	 * air, 5 groundPositve.
	 */
	public ImageView[] image = new ImageView[6];
	public int imageId[] = { R.id.cloud2, R.id.lightning1, R.id.lightning2, R.id.ground, R.id.air, R.id.groundPositve };

	/**
	 * text[i] holds the view with textId[i], so both arrays need 20 entries in the same order; 0
	 * to 7 are caption and pointer pairs, and 8 to 19 are charge labels in groups of three.
	 */
	public TextView[] text = new TextView[20];
	public int textId[] = {R.id.hugeText, R.id.hugeTextPointer, R.id.earthText
			, R.id.earthTextPointer, R.id.surfaceText, R.id.surfaceTextPointer
			, R.id.airText, R.id.airTextPointer, R.id.charge4, R.id.charge5
			, R.id.charge6, R.id.charge44, R.id.charge55, R.id.charge66,
			R.id.charge1, R.id.charge2, R.id.charge3, R.id.charge11, R.id.charge22, R.id.charge33};
	
	private RelativeLayout rootContainer;
	public boolean first;
	public int k = 0;
	
	public String[] audio = {"cbse_g08_s02_l15_t02_f21a", "cbse_g08_s02_l15_t02_f21b", "cbse_g08_s02_l15_t02_f21c"};
	public ViewAnimation viewAnimation = new ViewAnimation();
	public String[] color = {"#d43131", "#1766c0", "#558b2f", "#e64a19"};
	
	public ScrollView verticalScrollview;

	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l15_t02_sc21, null);
		addView(rootContainer);
		

		// The lookup goes through this view, so it only finds the ids after addView has attached
		// the inflated layout.
		for(int i=0; i<image.length; i++){
			image[i] = (ImageView) findViewById(imageId[i]);
		}
		for(int i=0; i<text.length; i++){
			text[i] = (TextView) findViewById(textId[i]);
		}
		// The caption and its pointer start a scaled 200 to the left and slide in while fading,
		// beginning 800 ms in.
		viewAnimation.alphaTrans(text[0], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-200)
				, 0, 0, 0, 500, 800, 500, 800);

		viewAnimation.alphaTrans(text[1], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-200)
				, 0, 0, 0, 500, 800, 500, 800);

		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				viewAnimation.alphaTrans(text[0], 1, 0, 0, 0, 0, 0, 500, 0, 500, 0);
				viewAnimation.alphaTrans(text[1], 1, 0, 0, 0, 0, 0, 200, 0, 200, 0);
			}
		}, 7000);
		
		viewAnimation.alphaTrans(image[5], 0, 1, 0, 0, 0, 0, 500, 10000, 500, 10000);
		viewAnimation.alphaTrans(text[4], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-30)
				, 0, 500, 10500, 500, 10500);
		viewAnimation.alphaTrans(text[5], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-30)
				, 0, 500, 10500, 500, 10500);
		

		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				viewAnimation.alphaTrans(text[4], 1, 0, 0, 0, 0, 0, 500, 0, 500, 0);
				viewAnimation.alphaTrans(text[5], 1, 0, 0, 0, 0, 0, 100, 0, 100, 0);
				viewAnimation.alphaTrans(text[2], 1, 0, 0, 0, 0, 0, 500, 0, 500, 0);
				viewAnimation.alphaTrans(text[3], 1, 0, 0, 0, 0, 0, 100, 0, 100, 0);
				
			}
		}, 14000);
		
		viewAnimation.alphaTrans(image[4], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-200)
				, 0, 0, 0, 500, 15300, 500, 15300);
		viewAnimation.alphaTrans(text[6], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(80)
				, 0, 0, 0, 500, 15800, 500, 15800);
		viewAnimation.alphaTrans(text[7], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(80)
				, 0, 0, 0, 500, 15800, 500, 15800);

		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				// In alphaTrans, offset delays the fade and offset2 goes to the set helper with
				// the slide, so here text[6]'s fade waits 200 ms but its slide does not.
				viewAnimation.alphaTrans(image[4], 1, 0, 0, 0, 0, 0, 500, 500, 500, 500);
				viewAnimation.alphaTrans(text[6], 1, 0, 0, 0, 0, 0, 500, 200, 500, 0);
				viewAnimation.alphaTrans(text[7], 1, 0, 0, 0, 0, 0, 100, 0, 100, 0);
			}
		}, 19600);
		
		// Lightning 1 uses the bouncing fade; charge labels 8, 9 and 10 then follow 500 ms apart
		// from 21.6 s.
		viewAnimation.alphaanimation(image[1], 500, 0, 1, 1, 20100);
		viewAnimation.alphaanimations(text[8], 500, 0, 1, 1, 21600);
		viewAnimation.alphaanimations(text[9], 500, 0, 1, 1, 22100);
		viewAnimation.alphaanimations(text[10], 500, 0, 1, 1, 22600);
		
		// Offsets 0, 500 and 1000 hide labels 11 to 13 at 21.6, 22.1 and 22.6 s, the same moments
		// labels 8 to 10 appear.
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				viewAnimation.alphaanimations(text[11], 500, 1, 0, 2, 0);
				viewAnimation.alphaanimations(text[12], 500, 1, 0, 2, 500);
				viewAnimation.alphaanimations(text[13], 500, 1, 0, 2, 1000);
			}
		}, 21600);
		
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Alpha goes from 1 to 1, so the cloud only slides in from a scaled 300 to the
				// right and does not fade.
				viewAnimation.alphaTrans(image[0], 1, 1, MkWidgetUtil.getDpAsPerResolutionX(300)
						, 0, 0, 0, 500, 0, 500, 0);
				viewAnimation.alphaanimations(text[17], 500, 0, 1, 1, 300);
				viewAnimation.alphaanimations(text[18], 500, 0, 1, 1, 300);
				viewAnimation.alphaanimations(text[19], 500, 0, 1, 1, 300);
			}
		}, 24600);
		
		viewAnimation.alphaanimation(image[2], 500, 0, 1, 1, 26600);
		viewAnimation.alphaanimations(text[14], 500, 0, 1, 1, 27600);
		viewAnimation.alphaanimations(text[15], 500, 0, 1, 1, 28100);
		viewAnimation.alphaanimations(text[16], 500, 0, 1, 1, 28600);
		
		// Offsets 1000, 500 and 0 remove labels 17 to 19 in reverse order at 28.6, 28.1 and 27.6
		// s, while labels 14 to 16 appear at 27.6, 28.1 and 28.6 s.
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				viewAnimation.alphaanimations(text[17], 500, 1, 0, 2, 1000);
				viewAnimation.alphaanimations(text[18], 500, 1, 0, 2, 500);
				viewAnimation.alphaanimations(text[19], 500, 1, 0, 2, 0);
			}
		}, 27600);
		
		playAudio(audio[k]);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	// Plays the clips in order, with a short pause between them.
	public void playAudio(String audioFile) {
		MediaHelper.playMusic(audioFile, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// k is raised before the check, so after clip 2 it is 3 and playback stops; the
				// runnable reads k 800 ms later, when it runs.
				if(++k < audio.length)
					postThreadDelayed(new Runnable() {
						
						@Override
						public void run() {
							playAudio(audio[k]);
						}
					}, 800);
			}
		});
	}

}

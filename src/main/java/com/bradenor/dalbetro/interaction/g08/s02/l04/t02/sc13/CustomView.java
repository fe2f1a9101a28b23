/*
 * Builds an animated screen with a header and three rows, each row holding an image, a heading and
 * a body text, and narrates it with two audio clips in turn. The constructor inflates the layout,
 * binds views by index from the id arrays and loads bitmaps. It then schedules every entrance on a
 * fixed timeline through ViewAnimation. playAudio chains the second clip after the first, using
 * the first field as a flag. A screen-destroy listener frees the views and the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc13;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView{

	public RelativeLayout[] relative = new RelativeLayout[3];
	public TextView[] text = new TextView[7];
	public ImageView[] image = new ImageView[3];
	
	public int[] relativeId = {R.id.firstLayout, R.id.secondLayout, R.id.thirdLayout};
	/**
	 * Ids are listed in reverse, so image[0] is image3 and receives the bitmap named first in
	 * drawableString; index i of imageId and drawableString must stay paired.
	 */
	public int[] imageId = {R.id.image3, R.id.image2, R.id.image1};
	public int[] textId = {R.id.headerExceptions, R.id.heading1, R.id.heading2, 
			R.id.heading3, R.id.text1, com.bradenor.dalbetro.cbse.g09.s02.R.id.text2, R.id.text3};
	/**
	 * Becomes 2 once the second narration is requested, so the second clip's own completion does
	 * not start it again.
	 */
	public int first = 1;
	
	public String[] drawableString = {"t2_13_03","t2_13_02","t2_13_01"};
	
	public ViewAnimation viewAnimation = new ViewAnimation();

	public CustomView(Context context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		RelativeLayout rootcontainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l04_t02_sc12, null);
		
		addView(rootcontainer);
		
		for (int i = 0; i < relative.length; i++) {
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);
		}
		
		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(imageId[i]);
		}
		
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}
		
		// The bound 3 equals the lengths of image and drawableString, so changing either array
		// means changing it too.
		for(int i=0; i < 3; i++) {
			image[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawableString[i])));
		}
		
		// The header drops in from 200 pixels above after 600 ms. The three layouts then fall from
		// 1000 pixels above, 300 ms apart, at 1200, 1500 and 1800 ms.
		viewAnimation.transanimation(text[0], 0, 0, -200f, 0f, 600 , 600);
		
		viewAnimation.transanimation(relative[0], 0, 0, -1000f, 0f, 500 , 1200);
		viewAnimation.transanimation(relative[1], 0, 0, -1000f, 0f, 500 , 1500);
		viewAnimation.transanimation(relative[2], 0, 0, -1000f, 0f, 500 , 1800);
		
		// Each row reveals 800 ms after the previous one, at 2700, 3500 and 4300 ms. Its image and
		// heading fade in together, and 200 ms later its body text slides up from 500 pixels
		// below.
		viewAnimation.alphaanimation(image[0],500 ,0f, 1f , 1 , 2700 );
		viewAnimation.alphaanimation(text[1],500 ,0f, 1f , 1 , 2700 );
		viewAnimation.transanimation(text[4], 0, 0, 500f, 0f, 500 , 2900);
		
		viewAnimation.alphaanimation(image[1],500 ,0f, 1f , 1 , 3500 );
		viewAnimation.alphaanimation(text[2],500 ,0f, 1f , 1 , 3500 );
		viewAnimation.transanimation(text[5], 0, 0, 500f, 0f, 500 , 3700);
		
		viewAnimation.alphaanimation(image[2],500 ,0f, 1f , 1 , 4300 );
		viewAnimation.alphaanimation(text[3],500 ,0f, 1f , 1 , 4300 );
		viewAnimation.transanimation(text[6], 0, 0, 500f, 0f, 500 , 4500);
		
		this.playAudio("cbse_g08_s02_l04_t02_sc13_first");
		
		// Runs when the screen is torn down: disposeAll releases this view's resources, then the
		// main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();
	}

	public void playAudio(String audioId) {
		
		MediaHelper.playMusicWithListeners(audioId, new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Playback starts only once the player reports it is prepared.
				mp.start();
			}
		}, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Each clip's player is released when it ends, before any next clip is requested.
				mp.release();
				// the second narration follows the first one only once
				if(first == 1) {
					playAudio("cbse_g08_s02_l04_t02_sc13_second");
					first = 2;
				}
			}
		});
	}
}

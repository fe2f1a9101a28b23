/*
 * Builds a narrated screen from a layout of four squares, each with an image, a heading and a body
 * text. It fills these with images and strings, then schedules a timed sequence of slide and fade
 * animations through ViewAnimation while narration plays. Views are looked up by id into parallel
 * arrays, so each id array must match its view array in length and order. When the host destroys
 * the screen, the registered listener disposes the views and releases the main media player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc11;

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
	public RelativeLayout[] relative;
	public TextView[] text;
	public ImageView[] image;
	public int[] relativeId;
	public int[] textId;
	public int[] imageId;
	public String[] drawableString;
	public ViewAnimation viewAnimation;


	/**
	 * Becomes true only when the narration finishes and its player has been released.
	 */
	public boolean active;
	

	public CustomView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout rl = (RelativeLayout) layoutInflater.inflate(R.layout.cbse_g08_s02_l04_t02_sc11, null);
		// Adding the inflated layout as a child is what lets the findViewById lookups below find
		// its views.
		super.addView(rl);
		relative = new RelativeLayout[4];
		text = new TextView[9];
		image = new ImageView[4];

		viewAnimation = new ViewAnimation();

		relativeId = new int[] {
				R.id.firstSquare, 
				R.id.secondSquare, 
				R.id.thirdSquare, 
				R.id.fourthSquare
		};

		imageId = new int[] {
				R.id.image1,
				R.id.image2,
				R.id.image3,
				R.id.image4		
		};

		// Index 0 is the header, 1 to 4 are the headings and 5 to 8 the bodies, so heading i pairs
		// with body i + 4, which the fade calls below rely on.
		textId = new int[] {
				R.id.headerMetal, R.id.heading1, R.id.heading2, 
				R.id.heading3, R.id.heading4, R.id.text1, 
				com.bradenor.dalbetro.cbse.g09.s02.R.id.text2, R.id.text3,R.id.text4
		};

		// Names passed to MediaHelper.loadImage, in the same order as imageId, so name i becomes
		// the background of image i.
		drawableString =new String[] {"t2_11_01","t2_11_02","t2_11_03","t2_11_04"};

		for(int i=0; i<relative.length; i++){
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);
		}
		
		for(int i=0; i<image.length; ++i){
			image[i] = (ImageView)findViewById(imageId[i]);
			
		}
		for(int i=0; i<text.length; i++){
			text[i] = (TextView) findViewById(textId[i]);
			
		}
		// Assumes every lookup above found its view; an id missing from the layout leaves a null
		// here.
		for(int i=0; i<4; i++)
		{
			image[i].setBackground( new BitmapDrawable(getResources(),MediaHelper.loadImage(
					 drawableString[i])));
		}
		text[0].setText(R.string.headerMetal);
		text[1].setText("CHROMIUM");
		text[2].setText("IRON");
		text[3].setText("MAGNESIUM");
		text[4].setText("CALCIUM");
		text[5].setText(R.string.chromium);
		text[6].setText(R.string.iron);
		text[7].setText(R.string.magnesium);
		text[8].setText(R.string.calcium);
		
		float headerTextyStart = 0;
		float headerTextyEnds = 0;

		
		
		// The header slides from 200 pixels above its place down to its place over 800 ms, after a
		// 600 ms delay; both y values are zero, so it ends where the layout puts it.
		viewAnimation.transanimation(text[0],0, headerTextyEnds, -200, headerTextyStart, 800, 600);
		// The squares fade in 300 ms apart, at 1200, 1500, 1800 and 2100 ms.
		viewAnimation.alphaanimation(relative[0], 500, 0f, 1f, 1,1200);
		viewAnimation.alphaanimation(relative[1], 500, 0f, 1f, 1,1500);
		viewAnimation.alphaanimation(relative[2], 500, 0f, 1f, 1,1800);
		viewAnimation.alphaanimation(relative[3], 500, 0f, 1f, 1,2100);
		// Each image slides in from 800 pixels off to the left or right, alternating sides, and
		// 200 to 300 ms later its heading and body fade in together; for example, image 0 starts
		// at 2600 ms and texts 1 and 5 at 2800 ms.
		viewAnimation.transanimation(image[0], -800, 0, 0, 0, 500, 2600);
		viewAnimation.alphaanimation(text[1], 500, 0f, 1f, 1, 2800);
		viewAnimation.alphaanimation(text[5], 500, 0f, 1f, 1,2800);
		viewAnimation.transanimation(image[1], 800, 0, 0, 0, 500, 3400);
		viewAnimation.alphaanimation(text[2], 500, 0f, 1f, 1, 3700);
		viewAnimation.alphaanimation(text[6], 500, 0f, 1f, 1,3700);
		viewAnimation.transanimation(image[2], -800,0, 0, 0, 500, 4300);
		viewAnimation.alphaanimation(text[3], 500, 0f, 1f, 1, 4500);
		viewAnimation.alphaanimation(text[7], 500, 0f, 1f, 1,4500);
		viewAnimation.transanimation(image[3], 800, 0, 0, 0, 500, 5100);
		viewAnimation.alphaanimation(text[4], 500, 0f, 1f, 1, 5300);
		viewAnimation.alphaanimation(text[8], 500, 0f, 1f, 1, 5300);

		// Narration starts right after the animations are scheduled, and each offset counts from
		// its own start call, so audio and sequence begin together.
		playAudio("cbse_g08_s02_l04_t02_sc11");

		// On screen destroy, the views are disposed first and the shared main player is released
		// after.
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
	 * MediaHelper prepares the named file; it starts once prepared, and on completion the player
	 * is released and active is set.
	 */
	public void playAudio(String audioFileName){
		MediaHelper.playMusicWithListeners(audioFileName, new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		}, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				active = true;
				
			}
		});
	}


}

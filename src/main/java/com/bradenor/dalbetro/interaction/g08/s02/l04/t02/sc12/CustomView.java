/*
 * Builds the second narrated screen on the same layout resource as sc11, with four squares of
 * image, heading and body text. It fills them with its own images and strings and schedules slide
 * and fade animations through ViewAnimation. Unlike sc11, it starts the narration before the views
 * are looked up. Views are held in parallel arrays, so each id array must match its view array in
 * length and order. On screen destroy, the registered listener disposes the views and releases the
 * main media player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc12;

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
		// The audio starts as soon as the layout is attached, ahead of the lookups and the
		// animation calls below.
		playAudio("cbse_g08_s02_l04_t02_sc12");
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

		// Index 0 is the header, 1 to 4 are the headings (slot 1 uses heading5) and 5 to 8 the
		// bodies, so heading i pairs with body i + 4.
		textId = new int[] {
				R.id.headerMetal, R.id.heading5, R.id.heading2, 
				R.id.heading3, R.id.heading4, R.id.text1, 
				com.bradenor.dalbetro.cbse.g09.s02.R.id.text2, R.id.text3,R.id.text4
		};

		// Listed in reverse, so image1 gets t2_12_04 and image4 gets t2_12_01.
		drawableString =new String[] {"t2_12_04","t2_12_03","t2_12_02","t2_12_01"};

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
		text[0].setText(R.string.headerNonmetal);
		text[1].setText("PLASTIC AND GLASS");
		text[2].setText("IODINE");
		text[3].setText("CHLORINE");
		text[4].setText("SULPHUR AND PHOSPHORUS");
		text[5].setText(R.string.plasticGlass);
		text[6].setText(R.string.iodine);
		text[7].setText(R.string.chlorine);
		text[8].setText(R.string.sulphurPhosphorus);
		
		
		float headerTextyStart = 0;
		float headerTextyEnds = 0;


		// The header slides from 200 pixels above down to its layout place over 800 ms, after a
		// 600 ms delay.
		viewAnimation.transanimation(text[0],0, headerTextyEnds, -200, headerTextyStart, 800, 600);
		// The squares fade in 300 ms apart, from 1200 to 2100 ms.
		viewAnimation.alphaanimation(relative[0], 500, 0f, 1f, 1,1200);
		viewAnimation.alphaanimation(relative[1], 500, 0f, 1f, 1,1500);
		viewAnimation.alphaanimation(relative[2], 500, 0f, 1f, 1,1800);
		viewAnimation.alphaanimation(relative[3], 500, 0f, 1f, 1,2100);
		// Images slide in from 400 pixels to alternating sides, with their paired texts fading in
		// 200 to 300 ms later; for example, image 1 starts at 3400 ms and texts 2 and 6 at 3700
		// ms.
		viewAnimation.transanimation(image[0], -400, 0, 0, 0, 500, 2600);
		viewAnimation.alphaanimation(text[1], 500, 0f, 1f, 1, 2800);
		viewAnimation.alphaanimation(text[5], 500, 0f, 1f, 1,2800);
		viewAnimation.transanimation(image[1], 400, 0, 0, 0, 500, 3400);
		viewAnimation.alphaanimation(text[2], 500, 0f, 1f, 1, 3700);
		viewAnimation.alphaanimation(text[6], 500, 0f, 1f, 1,3700);
		viewAnimation.transanimation(image[2], -400,0, 0, 0, 500, 4300);
		viewAnimation.alphaanimation(text[3], 500, 0f, 1f, 1, 4500);
		viewAnimation.alphaanimation(text[7], 500, 0f, 1f, 1,4500);
		viewAnimation.transanimation(image[3], 400, 0, 0, 0, 500, 5100);
		viewAnimation.alphaanimation(text[4], 500, 0f, 1f, 1, 5300);
		viewAnimation.alphaanimation(text[8], 500, 0f, 1f, 1, 5300);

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

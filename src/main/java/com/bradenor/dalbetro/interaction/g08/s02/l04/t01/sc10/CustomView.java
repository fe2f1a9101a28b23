/*
 * Plays a narrated three-step lustre screen, with each narration's end starting the next step
 * through animVal. The constructor inflates the layout, binds the image and text arrays by index
 * to imageId and textId, sets the bitmaps, fades in the lusterLay panel and starts the first clip.
 * When a clip completes, playAudio's listener reads animVal: 1 runs luster, which starts the
 * second clip and sets 2. 2 runs notluster, which starts the third clip, and the listener then
 * sets 3, which no branch handles, so the chain stops.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc10;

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

public class CustomView extends MSView {
	/**
	 * Filled in index order from textId and imageId in the constructor, so each array's length
	 * must match its id array.
	 */
	public   TextView[] text= new TextView[2];
	public   ImageView[] image= new ImageView[5];
	public RelativeLayout relative;
	public int[] relativeId ={R.id.parentLayout,R.id.lusterLay};
	public int [] imageId={R.id.backImage,R.id.goldRing,R.id.silverRing,R.id.sulphurRock,R.id.carbonRock};
	public int [] textId={R.id.headerText2,R.id.metalnonmetalText};
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	/**
	 * Step counter for playAudio's completion listener: 1 until the first clip ends, 2 after
	 * luster, 3 after notluster.
	 */
	public int animVal=0x0001;
	public ViewAnimation viewAnimation=new ViewAnimation();
	public int checkValMetal=0x0001;
	public int checkValNonmetal=0x0001;

	public CustomView(Context context) {
		super(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l04_t01_sc10,null);
		addView(rootContainer);
		playAudio("cbse_g08_s02_l04_t01_sc10");
		relative=(RelativeLayout)findViewById(R.id.lusterLay);
		for(int i=0;i<image.length;i++){
			image[i]=(ImageView)findViewById(imageId[i]);
		}
		for(int i=0;i<text.length;i++){
			text[i]=(TextView)findViewById(textId[i]);
		}
		// Index 0 gets no bitmap here. Indices 1 to 4 receive the images that luster and notluster
		// later fade in.
		image[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_10_02")));
		image[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_10_03")));
		image[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_10_04")));
		image[4].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_10_05")));
		relative.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_10_01")));
		text[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_10_06")));
		text[0].setText("Lustre");
		// Flag 1 makes the panel visible, then fades it from 0 to 1 over 300 ms after a 400 ms
		// delay.
		viewAnimation.alphaanimation(relative, 300, 0f, 1f, 1,400);
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
	public void luster(){
		playAudio("cbse_g08_s02_l04_t01_sc10b");
		text[1].setText(R.string.metalText);
		// Offset 0 fades images 1 and 2 and the caption in together over 500 ms.
		viewAnimation.alphaanimation(image[1], 500, 0f, 1f, 1,0);
		viewAnimation.alphaanimation(image[2], 500, 0f, 1f, 1,0);
		viewAnimation.alphaanimation(text[1], 500, 0f, 1f, 1,0);
		// Set after this step's clip has started; the listener reads it only when that clip ends,
		// so the next completion runs notluster.
		animVal= 0x0002;
	}
	public void notluster(){
		playAudio("cbse_g08_s02_l04_t01_sc10c");
		// Images 1 and 2 are cleared through both visibility and alpha before images 3 and 4 fade
		// in 10 ms later.
		image[1].setVisibility(INVISIBLE);
		image[2].setVisibility(INVISIBLE);
		image[1].setAlpha(0f);
		image[2].setAlpha(0f);
		viewAnimation.alphaanimation(image[3], 500, 0f, 1f, 1,10);
		viewAnimation.alphaanimation(image[4], 500, 0f, 1f, 1,10);
		text[1].setText(R.string.nonmetalText);
	}
	public void playAudio(String value){
		MediaHelper.playMusicWithListeners(value, new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		}, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Each clip's player is released here as it finishes, before the next step can
				// start another.
				mp.release();
				if(animVal==1){
					luster();
				}
				else if(animVal==2){
				  notluster();
				  // Set after notluster has started the third clip, so that clip's completion sees
				  // 3 and nothing further runs.
				  animVal=0x0003;
				}
				}
			});
		}
}

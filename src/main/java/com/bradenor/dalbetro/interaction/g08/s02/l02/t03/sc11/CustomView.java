/*
 * Builds a fixed picture screen: it inflates a layout, sets a background and plays an audio clip
 * once it is prepared. It then fills the image views of four sub-layouts with named bitmaps and
 * gives the button views round drawable backgrounds. The two layout2 images are enlarged by 1.17.
 * The player is released when playback completes or when the view is detached.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc11;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.io.IOException;

import app.util2.MediaHelper;

@SuppressLint("NewApi")
public class CustomView extends RelativeLayout {

	/**
	 * Player owned by this view and released in onCompletion or onDetachedFromWindow.
	 */
	public MediaPlayer mp;

	private final RelativeLayout rootContainer;

	/**
	 * Each field holds one view from the inflated layout and is set once in the constructor.
	 */
	public ImageView lay1_img1, lay2_img1, lay2_img2,btn3PurpleRound,btn1corner, 
			btn2GreenRound,lay3_img1,lay3_img2,lay3_img3,lay4_img1,btnRedRound,btnLtGreenRound;

	public CustomView(Context context) {
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l2_t03_sc011_main, null);
		addView(rootContainer);
		 rootContainer.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadJpgBitmap("t01_bg")));
		MediaHelper.triggerRedraw();
		
		mp = new MediaPlayer();
		try {
			MediaHelper.setPlayerSource(mp, "cbse_g08_s02_l02_t03_sc12_scroll");
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
		try {
			// Audio errors are only logged, so the images below are still loaded if the clip
			// fails.
			mp.prepare();
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//layout1
		lay1_img1 = (ImageView) rootContainer.findViewById(R.id.img1_layout1);
		lay1_img1.setImageBitmap(MediaHelper.loadImage("t3_11_img_01"));
		
		//layout2
		
		lay2_img1 = (ImageView) rootContainer.findViewById(R.id.img1_layout2);
		lay2_img1.setImageBitmap(MediaHelper.loadImage("t3_11_img_02"));
		
		lay2_img2 = (ImageView) rootContainer.findViewById(R.id.img2_layout2);
		lay2_img2.setImageBitmap(MediaHelper.loadImage("t3_11_img_03"));
		
		// setScale changes only drawing, about the view's pivot (its centre by default), so layout
		// bounds and neighbouring views do not move.
		lay2_img1.setScaleX(1.17f);
		lay2_img1.setScaleY(1.17f);
		lay2_img2.setScaleX(1.17f);
		lay2_img2.setScaleY(1.17f);
		
		btn1corner = (ImageView) rootContainer.findViewById(R.id.btn1_layout2);
		// Button views get only a background drawable, with no image content on top.
		btn1corner.setBackgroundResource(R.drawable.roundcorners);
		btn2GreenRound = (ImageView) rootContainer.findViewById(R.id.btn2_layout2);
		btn2GreenRound.setBackgroundResource(R.drawable.greenround);
		
		
		btn3PurpleRound = (ImageView) rootContainer.findViewById(R.id.btn1_layout3);
		btn3PurpleRound.setBackgroundResource(R.drawable.purpleround);
		lay3_img1 = (ImageView) rootContainer.findViewById(R.id.img1_layout3);
		lay3_img1.setImageBitmap(MediaHelper.loadImage("t3_11_img_04"));
		
		btnRedRound = (ImageView) rootContainer.findViewById(R.id.btn2_layout3);
		btnRedRound.setBackgroundResource(R.drawable.redround);
		lay3_img2 = (ImageView) rootContainer.findViewById(R.id.img2_layout3);
		lay3_img2.setImageBitmap(MediaHelper.loadImage("t3_11_img_05"));
		
		btnLtGreenRound = (ImageView) rootContainer.findViewById(R.id.btn3_layout3);
		btnLtGreenRound.setBackgroundResource(R.drawable.lightgreenround);
		lay3_img3 = (ImageView) rootContainer.findViewById(R.id.img3_layout3);
		lay3_img3.setImageBitmap(MediaHelper.loadImage("t3_11_img_06"));
		
		lay4_img1 = (ImageView) rootContainer.findViewById(R.id.img1_layout4);
		lay4_img1.setImageBitmap(MediaHelper.loadImage("t3_11_img_07"));
		
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Setting mp to null below makes a second detach skip release().
		if (mp != null) {
			mp.release();
			mp = null;
			// System.gc() only asks the runtime to collect; it may do nothing.
			System.gc();
		}
	}

}

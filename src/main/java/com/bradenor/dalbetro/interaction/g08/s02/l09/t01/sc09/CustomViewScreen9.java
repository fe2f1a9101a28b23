/*
 * Shows an image and a text label, fades the label in, and starts a voice-over 300 ms after
 * construction. The fade is started directly in the constructor, while the audio goes through a
 * Handler. A MediaHelper destroy listener releases the player and cancels the pending audio
 * runnable.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc09;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomViewScreen9 extends RelativeLayout {
	public Context context;
	public String[] audioFileIds={ "cbse_g08_s02_l09_t01_sc09_vo", };
			public int currentTrack = 0;
	public TextView text;
	private RelativeLayout rootContainer;
	public ImageView imageView1;
	public Handler handlerBtn = new Handler();
	public Runnable btnAudio;
	public CustomViewScreen9(Context con) {
		super(con);
	
		context = con;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l09_t01_sc09, null);
		this.addView(rootContainer);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setImageBitmap(MediaHelper.loadImage("t1_09_01"));
		
		text = (TextView) findViewById(R.id.textView1);
		// Starts before the audio is posted. The label begins fading at 2000 ms and is fully
		// opaque at 2000 + 2000 = 4000 ms.
		Anim();
		MediaHelper.triggerRedraw();
		btnAudio = new Runnable() {
			public void run() {
				MediaHelper.playAudio(audioFileIds[currentTrack]);
			}
		};
		handlerBtn.postDelayed(btnAudio, 300);
		

		// Replaces any listener registered by an earlier screen, since the field is static.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				handlerBtn.removeCallbacks(btnAudio);
				handlerBtn = null;
				new Thread(btnAudio).interrupt();
				btnAudio = null;
			}
		};

	}

	private void Anim() {
		double a = 0;
		double b = 1;
		int textSec = 2000;
		int Visibletime=2000;

		ObjectAnimator ovarytext_fadeIn = ObjectAnimator
				.ofFloat(text, "alpha", (float) a,
						(float) b);
		ovarytext_fadeIn.setDuration(textSec);
		ovarytext_fadeIn.setStartDelay(Visibletime);
							     ovarytext_fadeIn.start();		
	}

}

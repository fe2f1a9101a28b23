/*
 * Builds a screen view that inflates a layout into itself, shows a JPG in one image view and
 * starts narration audio once, on construction; playAudio offers a separate music path whose
 * completion callback does nothing.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc12;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private ImageView bgImageView;
	
	public CustomView(Context context) {
		super(context);
		
		mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		
		// With a null parent, the layout's root parameters are not applied; addView attaches the
		// inflated tree to this view.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l12_t01_sc11, null);
		addView(rootContainer);
		bgImageView = (ImageView)rootContainer.findViewById(R.id.second_graph);
		bgImageView.setImageBitmap(MediaHelper.loadJpgBitmap("t1_11"));
		
		MediaHelper.playAudio("cbse_g08_s02_l12_t01_sc12");
		
		MediaHelper.triggerRedraw();
	}
	
	public void playAudio(String audioPath)
	{
		// The empty listener means nothing happens when playback ends.
		MediaHelper.playMusic(audioPath, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});
	}
}

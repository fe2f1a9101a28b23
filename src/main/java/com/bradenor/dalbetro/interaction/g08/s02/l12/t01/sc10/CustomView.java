/*
 * Builds a static Android screen: the constructor inflates a layout, puts a JPG bitmap into its
 * image view, starts the narration audio and asks for a redraw, all during construction.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc10;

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

		mInflater = (LayoutInflater)context.getSystemService
			      (Context.LAYOUT_INFLATER_SERVICE);

		rootContainer =  (RelativeLayout)mInflater.inflate(R.layout.cbse_g08_s02_l12_t01_sc09, null);
		addView(rootContainer);
		
		// The id must exist in the inflated layout, or findViewById returns null and the next line
		// throws.
		bgImageView = (ImageView) rootContainer.findViewById(R.id.second_graph);
		bgImageView.setImageBitmap(MediaHelper.loadJpgBitmap("t1_09"));
		MediaHelper.playAudio("cbse_g08_s02_l12_t01_sc10");
		MediaHelper.triggerRedraw();
	}


	/**
	 * Passes the name to MediaHelper.playMusic with a listener whose onCompletion is empty, so
	 * nothing runs when playback ends.
	 */
	public void playAudio(String fileName){
		 MediaHelper.playMusic(fileName, new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					
				}
			});
	}
}

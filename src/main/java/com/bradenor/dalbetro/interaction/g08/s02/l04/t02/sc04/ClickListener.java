/*
 * Handles taps on the four substance tiles, image[3] to image[6]. Each tap clears the previous
 * reaction's images and label, dims the tapped tile to half alpha and plays a sound effect. It
 * then starts that substance's narration, or the sodium video for the copper tile, and shows the
 * reaction views. The tapped substance is marked done in state and all four tiles become
 * unclickable. The completion listener of the narration or video makes clickable again only the
 * tiles whose state is still true, so each substance runs once.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc04;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener{
	public RelativeLayout [] relative;
	public TextView [] text;
	public ImageView [] image;
	public VideoView video;
	public MSView msView;
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * This array is shared with CustomView. state[k] belongs to image[k + 3] (iron, copper,
	 * sulphur, carbon) and stays true until that tile is tapped.
	 */
	public boolean [] state; 
	public int checkValMetal;
	public int checkValNonmetal;
	/**
	 * These are reaction images loaded by CustomView: 0 from the coal name, 1 sulphur, and 2 and 3
	 * the two iron images, before and after.
	 */
	public Drawable [] drawable;
	public ClickListener(MSView v,RelativeLayout [] relative,TextView [] text,ImageView [] image,VideoView video,
			boolean []	state,int checkValMetal,int checkValNonmetal,Drawable [] drawable){
		this.msView = v;
	this.relative = relative;
	this.image = image;
	this.text = text;
	this.video = video;
	this.state = state;
	this.checkValMetal = checkValMetal;
	this.checkValNonmetal = checkValNonmetal;
	this.drawable = drawable;
	}
	@Override
	public void onClick(View view) {
		// iId stays null when the id matches no case, and then nothing happens.
		String iId = null;

		switch (view.getId()) {

		case R.id.iron:
			image[12].setVisibility(View.INVISIBLE);
			image[13].setVisibility(View.INVISIBLE);
			text[7].setVisibility(View.INVISIBLE);
			text[2].clearAnimation();
			text[2].setVisibility(view.INVISIBLE);
			image[3].setAlpha(0.5f);
			MediaHelper.playSfx();
			video.setVisibility(View.INVISIBLE);
			iId = "cbse_g08_s02_l04_t02_sc04_iron";
			playAudio(iId);
			iron();
			// Making all four substances unclickable blocks taps. The completion listener in
			// playAudio or playVideo makes the ones not yet tapped clickable again.
			disableClick();
			// Doubling makes the counter 1 before any metal tap, 2 after one and 4 after two. This
			// is the listener's own copy, not CustomView's field.
			checkValMetal  = checkValMetal + checkValMetal;
			break;

		case R.id.copper:
			image[12].setVisibility(View.INVISIBLE);
			image[13].setVisibility(View.INVISIBLE);
			text[7].setVisibility(View.INVISIBLE);
			image[4].setAlpha(0.5f);
			text[2].clearAnimation();
			text[2].setVisibility(view.INVISIBLE);
			MediaHelper.playSfx();
			// The copper tile runs the sodium reaction, so the video view is shown here while the
			// other cases hide it.
			video.setVisibility(View.VISIBLE);
			iId = "cbse_g08_s02_l04_t02_sc04_sodium";
			playVideo(iId);
			sodium();
			disableClick();
			checkValMetal  = checkValMetal + checkValMetal;
			break;

		case R.id.sulphur:
			image[12].setVisibility(View.INVISIBLE);
			image[13].setVisibility(View.INVISIBLE);
			text[7].setVisibility(View.INVISIBLE);
			text[2].clearAnimation();
			text[2].setVisibility(view.INVISIBLE);
			image[5].setAlpha(0.5f);
			MediaHelper.playSfx();
			video.setVisibility(View.INVISIBLE);
			iId = "cbse_g08_s02_l04_t02_sc04_sulphur";
			playAudio(iId);
			sulphur();
			disableClick();
			checkValNonmetal  = checkValNonmetal + checkValNonmetal;
			break;

		case R.id.carbon:
			image[12].setVisibility(View.INVISIBLE);
			image[13].setVisibility(View.INVISIBLE);
			text[7].setVisibility(View.INVISIBLE);
			text[2].clearAnimation();
			text[2].setVisibility(view.INVISIBLE);
			image[6].setAlpha(0.5f);
			MediaHelper.playSfx();
			video.setVisibility(View.INVISIBLE);
			iId = "cbse_g08_s02_l04_t02_sc04_carbon";
			playAudio(iId);
			carbon();
			disableClick();
			checkValNonmetal  = checkValNonmetal + checkValNonmetal;
			break;
		}
		return;

	}
	private void hide(){
		image[7].setVisibility(View.INVISIBLE);
		image[8].setVisibility(View.INVISIBLE);
		image[9].setVisibility(View.INVISIBLE);
		image[10].setVisibility(View.INVISIBLE);
	}
	private void iron(){
		 state[0] = false;
		 image[12].setVisibility(View.VISIBLE);
		 image[12].setBackground(drawable[2]);
		 image[13].setBackground(drawable[3]);
		 text[7].setText("Iron oxide");
		 // The label is placed from a 100, 160 pair converted by MkWidgetUtil. It is then shown
		 // with a fade that starts 6000 ms later, in step with the delayed image swap.
		 int[] dpx = MkWidgetUtil.getXYByDp(100, 160);
		 
		 text[7].setX(dpx[0]);
		 text[7].setY(dpx[1]);
		 
		 
			// After 6000 ms, imageIn fades out and is hidden while imageOut fades in showing
			// drawable[3].
			msView.postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					viewAnimation.alphaanimation(image[12], 800, 1.0f, 0.0f, 2,0);
					viewAnimation.alphaanimation(image[13], 800, 0.0f, 1.0f, 1,0);
				}
			}, 6000);
			 viewAnimation.alphaanimation( text[7], 800, 0.0f, 1.0f,1,6000);
		 text[1].setText(R.string.ironWater);
	}
	
	private void sulphur(){
		 state[2] = false;
			 image[12].setVisibility(View.VISIBLE);
			 image[12].setBackground(drawable[1]);
			 text[1].setText(R.string.sulphurWater);
	}
	private void carbon(){
		 state[3] = false;
		 image[12].setVisibility(View.VISIBLE);
		 image[12].setBackground(drawable[0]);
		 text[1].setText(R.string.carbonWater);
	}
	private void sodium(){
		 state[1] = false;
		 // No image is set here, because the sodium reaction is shown by the video started in
		 // onClick.
		 text[1].setText(R.string.sodiumWater);
	}
	
	private void disableClick(){
		image[3].setClickable(false);
		image[4].setClickable(false);
		image[5].setClickable(false);
		image[6].setClickable(false);
	}
/**
 * Plays a reaction narration. When it ends, the player is released and the substances not yet
 * tapped become tappable again.
 */
public void playAudio(String name){
	
	MediaHelper.playMusicWithListeners(name, new MediaPlayer.OnPreparedListener() {
		
		@Override
		public void onPrepared(MediaPlayer mp) {
			mp.start();
		}
	}, new MediaPlayer.OnCompletionListener() {
		
		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.release();
			// image[i] pairs with state[i - 3]. For example, after iron and carbon are tapped,
			// state is {false, true, true, false}, so only the copper and sulphur tiles become
			// clickable.
			for(int i = 3 ;i<7;i++)
				image[i].setClickable(state[i - 3]);
		}
	});

	}

/**
 * Plays the reaction video in the shared VideoView. On completion the substances not yet tapped
 * become tappable again.
 */
public void playVideo(String name){
		MediaHelper.playVideoWithListener(video, name, new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			if(state[0]){
				
			}
			// The tiles are re-enabled through the same image[i] to state[i - 3] pairing as in
			// playAudio.
			for(int i = 3 ;i<7;i++)
				image[i].setClickable(state[i - 3]);
		}
	});
	}
}

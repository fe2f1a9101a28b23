/*
 * Builds a lesson screen that inflates one layout, loads bitmaps into its images and schedules a
 * timed reveal. A text panel slides up and fades in after 3 s, and the remaining labels and the
 * proportion image slide and fade in after 8 s. While this runs, the constructor plays the two
 * clips in audioFileIds back to back, chaining them through a completion listener that advances
 * currentTrack. A screen-destroy listener registered with MediaHelper releases the main player
 * when the screen goes away. The two AnimatorSet fields keep only the most recently started fade
 * and translation sets, and clearMyAnimation cancels those.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc08;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView8 extends MSView {

	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	public Context context;
	
	public ImageView arrowImgVw08, arrow2ImgVw08;
	public ImageView largeAmpsc08,proportionImgVw;
	public TextView softsoundF2TxtVwsc08;
	public TextView loudsoundf2TxtVwsc08;
	public RelativeLayout txtREL08;
	public ImageView soundsourceF2ImgVw08, soundsource2F2ImgVw08;
	public TextView unitTxtVwsc08,twoTxtVw;
	public TextView txtloudrel,txtamplituderel;

	public AnimatorSet animTrans08;
	public AnimatorSet animI08;

	/**
	 * Clip names that playAudio plays in order. The array is static, so every instance shares it,
	 * while each instance keeps its own position in it in currentTrack.
	 */
	public static String[] audioFileIds = {
		"cbse_g08_s02_l13_t02_sc08",
		"cbse_g08_s02_l13_t02_sc08_8b",
	};

	public CustomView8(Context context){
			super(context);
			this.context = context;

			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l13_t02_sc08a, null);
			addView(rootContainer);

			arrow2ImgVw08 = (ImageView)rootContainer.findViewById(R.id.ivARROWSC08);
			arrowImgVw08=(ImageView)rootContainer.findViewById(R.id.ivARROW2sc08);
			soundsourceF2ImgVw08 = (ImageView)rootContainer.findViewById(R.id.ivSOUNDSOURCEF2sc08);
			soundsource2F2ImgVw08 = (ImageView)rootContainer.findViewById(R.id.ivSOUND2SrcF2sc08);

			softsoundF2TxtVwsc08=(TextView)rootContainer.findViewById(R.id.txtvsoftSoundF2sc08);
			loudsoundf2TxtVwsc08=(TextView)rootContainer.findViewById(R.id.txtvLOUDsoundF2sc08);
		
			largeAmpsc08 = (ImageView)rootContainer.findViewById(R.id.ivLamplitudesc08);
			proportionImgVw = (ImageView)rootContainer.findViewById(R.id.ivproprotion);
			
			txtREL08=(RelativeLayout)rootContainer.findViewById(R.id.reltxtsc08);
			unitTxtVwsc08=(TextView)rootContainer.findViewById(R.id.txtvUNITc08);
			txtloudrel=(TextView)rootContainer.findViewById(R.id.txtvLOUDNESSc08);
			txtamplituderel=(TextView)rootContainer.findViewById(R.id.txtvAmplitudeSc08);
			twoTxtVw=(TextView)rootContainer.findViewById(R.id.txtv2Sc08);
			
			largeAmpsc08.setImageBitmap(MediaHelper.loadImage("t2_08_01"));
			arrowImgVw08.setImageBitmap(MediaHelper.loadImage("t2_08_03"));
			arrow2ImgVw08.setImageBitmap(MediaHelper.loadImage("t2_08_04"));
			proportionImgVw.setImageBitmap(MediaHelper.loadImage("t2_08_05"));
			soundsourceF2ImgVw08.setImageBitmap(MediaHelper.loadImage("Loud sound"));
			soundsource2F2ImgVw08.setImageBitmap(MediaHelper.loadImage("Soft sound"));
	  
			// These views start off-screen and transparent because an ObjectAnimator with a start
			// delay doesn't touch the property until the delay ends. Without these presets the
			// views would show at their layout position for the first 3 or 8 seconds.
			txtREL08.setY(1000);
			twoTxtVw.setAlpha(0);
			
			txtloudrel.setY(1000);
			txtamplituderel.setY(1000);
			proportionImgVw.setY(1000);
			txtloudrel.setAlpha(0);
			txtamplituderel.setAlpha(0);
			proportionImgVw.setAlpha(0);
			
			// Start delays count from construction: the panel moves at 3000 ms and every later
			// element at 8000 ms, and each move lasts 500 ms.
			runAnimationFade(txtREL08, 0f, 1f, 500, 3000);
			runAnimationTrans(txtREL08, "y", 500, 3000,
					MkWidgetUtil.getDpAsPerResolutionX(1000),
					MkWidgetUtil.getDpAsPerResolutionX(450));
			
			// unitTxtVwsc08 isn't hidden beforehand, so it stays visible in place and only shifts
			// upward, from the scaled 30 to 10, at 8000 ms.
			runAnimationTrans(unitTxtVwsc08, "y", 500, 8000,
					MkWidgetUtil.getDpAsPerResolutionX(30),
					MkWidgetUtil.getDpAsPerResolutionX(10));
			
			runAnimationFade(txtloudrel, 0f, 1f, 500, 8000);
			runAnimationTrans(txtloudrel, "y", 500, 8000,
					MkWidgetUtil.getDpAsPerResolutionX(1000),
					MkWidgetUtil.getDpAsPerResolutionX(44));
			
			
			runAnimationFade(txtamplituderel, 0f, 1f, 500, 8000);
			runAnimationTrans(txtamplituderel, "y", 500, 8000,
					MkWidgetUtil.getDpAsPerResolutionX(1000),
					MkWidgetUtil.getDpAsPerResolutionX(44));
			
			runAnimationFade(proportionImgVw, 0f, 1f, 500, 8000);
			
			runAnimationFade(twoTxtVw, 0f, 1f, 500, 8000);
			runAnimationTrans(twoTxtVw, "y", 500, 8000,
					MkWidgetUtil.getDpAsPerResolutionX(1000),
					MkWidgetUtil.getDpAsPerResolutionX(45));
			
			runAnimationTrans(proportionImgVw, "y", 500, 8000,
					MkWidgetUtil.getDpAsPerResolutionX(1000),
					MkWidgetUtil.getDpAsPerResolutionX(58));
			
			// The listener is registered before playback starts, so the player is released even if
			// the screen is torn down in the middle of a clip.
			MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
				
				@Override
				public void onScreenDestroy() {
					MediaHelper.releaseMainPlayer();
				}
			});
			MediaHelper.triggerRedraw();
			playAudio();
	}
	
	/**
	 * Index into audioFileIds of the clip now playing; it starts at 0 and only grows.
	 */
	public int currentTrack = 0;
	
    // Plays the audio tracks one after another
    private void playAudio() {
            // Trace: track 0 plays. When it completes, the player is released and currentTrack
            // becomes 1; since 1 < 2, playAudio plays track 1. When that ends, currentTrack
            // becomes 2 and the chain stops.
            MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                            MediaHelper.releaseMainPlayer();
                            currentTrack++;
                            if (currentTrack < audioFileIds.length)
                                    playAudio();
                    }
            };

            MediaHelper.playMusic(audioFileIds[currentTrack], listener);
    }

	/**
	 * The constructor's calls assign both fields, so neither is null after construction. Sets
	 * started by earlier calls aren't reachable from these fields.
	 */
	public void clearMyAnimation(){
		animTrans08.cancel();
		animI08.cancel();
	}


	/**
	 * Fades mView's alpha from from to to over d ms after a start delay of s ms. The new set is
	 * stored in animI08, replacing whatever it held.
	 */
	public void runAnimationFade(View mView, float from, float to, int d, int s) {

		animI08 = new AnimatorSet();
		ObjectAnimator scale = ObjectAnimator
				.ofFloat(mView, "alpha", from, to);

		animI08.play(scale);
		animI08.setDuration(d);
		animI08.setStartDelay(s);
		animI08.start();
	}

	/**
	 * Works the same way for any float property named by XorYTrans, such as "x" or "y", which
	 * ObjectAnimator resolves to the view's setter (setY for "y"). The set goes into animTrans08.
	 */
	public void runAnimationTrans(View mView, String XorYTrans, int d, int s,
			float from, float to) {
		animTrans08 = new AnimatorSet();
		ObjectAnimator scale = ObjectAnimator.ofFloat(mView, XorYTrans, from,
				to);
		animTrans08.play(scale);

		animTrans08.setDuration(d);
		animTrans08.setStartDelay(s);
		animTrans08.start();
	}
}

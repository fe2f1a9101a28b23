/*
 * Handles taps on the four element images of a sonority screen: each tap dims the tapped image,
 * plays that element's video and narration and updates the header and caption, then blocks all
 * element taps until the video ends. The state array is shared with the caller, so marking an
 * element false here keeps it untappable after every later video. Metals and nonmetals each keep a
 * counter: the first tap in a group hides the tap prompt and plays the "first" narration and
 * caption, and every later tap in that group plays the "second" ones.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc04;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener
{
	public MSView msView;
	/**
	 * Copies of the caller's counters, since ints are passed by value, so changes here are not
	 * seen by the caller; 1 means no element of the group has been tapped yet, 2 means one has.
	 */
	public int checkValMetal, checkValNonmetal;
	public RelativeLayout[] relative;
	public ImageView[] image;
	public TextView[] text;
	public VideoView video;
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Indexed 0 iron, 1 copper, 2 sulphur, 3 carbon, matching image[3] to image[6]; true means not
	 * yet tapped.
	 */
	public boolean[] state;

	public ClickListener(MSView msView, RelativeLayout[] relative, TextView[] text, ImageView[] image, VideoView video, boolean[] state, int checkValMetal, int checkValNonmetal)
	{
		this.msView = msView;
		this.relative = relative;
		this.image = image;
		this.text = text;
		this.video = video;
		this.state = state;
		this.checkValMetal = checkValMetal;
		this.checkValNonmetal = checkValNonmetal;
		// The header starts on the sonority title before any tap.
		text[0].setText(R.string.sonority);
	}

	@Override
	public void onClick(View v)
	{
		// Each element helper runs before its group counter is set to 2, so it sees 1 on the first
		// tap of its group: tapping iron then copper plays ironfirst and then coppersecond.
		switch(v.getId())
		{
			case R.id.iron:
				// Hides image[7] and dims the tapped image to half opacity to mark it as used.
				image[7].setVisibility(View.INVISIBLE);
				image[3].setAlpha(0.5f);
				MediaHelper.playSfx();
				video.setVisibility(View.VISIBLE);
				playVideo("cbse_g08_s02_l04_t01_sc04_iron");
				iron();
				// Taps stay off while the video plays. Only the video completion listener in
				// playVideo turns the ones not yet tapped back on.
				disableClick();
				checkValMetal = 2;
				break;
			case R.id.copper:
				image[7].setVisibility(View.INVISIBLE);
				image[4].setAlpha(0.5f);
				MediaHelper.playSfx();
				video.setVisibility(View.VISIBLE);
				playVideo("cbse_g08_s02_l04_t01_sc04_copper");
				copper();
				disableClick();
				checkValMetal = 2;
				break;
			case R.id.sulphur:
				image[7].setVisibility(View.INVISIBLE);
				image[5].setAlpha(0.5f);
				MediaHelper.playSfx();
				video.setVisibility(View.VISIBLE);
				playVideo("cbse_g08_s02_l04_t01_sc04_sulphur");
				sulphur();
				disableClick();
				checkValNonmetal = 2;
				break;
			case R.id.carbon:
				image[7].setVisibility(View.INVISIBLE);
				image[6].setAlpha(0.5f);
				MediaHelper.playSfx();
				video.setVisibility(View.VISIBLE);
				playVideo("cbse_g08_s02_l04_t01_sc04_carbon");
				carbon();
				disableClick();
				checkValNonmetal = 2;
				break;
		}
	}
	
	/**
	 * Covers all four element images, including ones already tapped; the video completion handler
	 * decides which come back.
	 */
	private void disableClick() {
		image[3].setClickable(false);
		image[4].setClickable(false);
		image[5].setClickable(false);
		image[6].setClickable(false);
	}

	private void iron()
	{
		// Marks iron as used in the shared array, so the video completion handler leaves it
		// unclickable.
		state[0]=false;
		if(checkValMetal == 1) {
			text[2].clearAnimation();
			// 0x04 is View.INVISIBLE; the tap prompt's running animation is cleared first, then
			// the prompt is hidden after the first tap in the group.
			text[2].setVisibility(0x04);
            text[0].setText(R.string.sonority);
            text[1].setText(R.string.ironSonor);
			playAudio("cbse_g08_s02_l04_t01_sc04_ironfirst");
		}
		// A separate if rather than else, but the counter only changes in onClick after this
		// returns, so at most one branch runs per call.
		if(checkValMetal == 2) {
			text[1].setText(R.string.ironSonorSingle);
			playAudio("cbse_g08_s02_l04_t01_sc04_ironsecond");
		}

	}

	private void copper()
	{
		state[1]=false;
		if(checkValMetal == 1) {
			text[2].clearAnimation();
			text[2].setVisibility(0x04);
			playAudio("cbse_g08_s02_l04_t01_sc04_copperfirst");
			text[0].setText(R.string.sonority);
			text[1].setText(R.string.copperSonor);
		}
		if(checkValMetal == 2) {
			playAudio("cbse_g08_s02_l04_t01_sc04_coppersecond");
			text[1].setText(R.string.copperSonorSingle);
		}
	}

	private void sulphur()
	{
		state[2]=false;
		if(checkValNonmetal == 1) {
			text[2].clearAnimation();
			text[2].setVisibility(0x04);
			playAudio("cbse_g08_s02_l04_t01_sc04_sulphurfirst");
			text[0].setText(R.string.sonority);
			text[1].setText(R.string.sulphurSonor);
		}
		if(checkValNonmetal == 2) {
			text[1].setText(R.string.sulphurSonorSingle);
			playAudio("cbse_g08_s02_l04_t01_sc04_sulphursecond");
		}

	}

	private void carbon()
	{
		state[3]=false;
		if(checkValNonmetal == 1) {
			text[2].clearAnimation();
			text[2].setVisibility(0x04);
			playAudio("cbse_g08_s02_l04_t01_sc04_carbonfirst");
			text[0].setText(R.string.sonority);
			text[1].setText(R.string.carbonSonor);
		}
		if(checkValNonmetal == 2) {
			playAudio("cbse_g08_s02_l04_t01_sc04_carbonsecond");
			text[1].setText(R.string.carbonSonorSingle);
		}
	}
	
	/**
	 * The player handed to the callbacks is started as soon as it is prepared and released when
	 * the clip ends.
	 */
	public void playAudio(String name)
	{
		MediaHelper.playMusicWithListeners(name,
			new MediaPlayer.OnPreparedListener()
			{
				public void onPrepared(MediaPlayer mp)
				{
					mp.start();
				}
			}, new MediaPlayer.OnCompletionListener()
			{
				public void onCompletion(MediaPlayer mp)
				{
					mp.release();
				}
			});
	}
	
	public void playVideo(String name)
	{
		MediaHelper.playVideoWithListener(video, name,
			new MediaPlayer.OnCompletionListener()
			{
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					// Element images not yet tapped become tappable again once the video ends
					for (int i = 3; i < 7; i++)
						image[i].setClickable(state[i - 3]);
				}
			});
	}

}

/*
 * Handles taps on the two reaction images of the sc09 CustomView, using the view arrays and
 * drawables that view passes in. A tap blocks both targets, swaps in the tapped target's cover,
 * dims the tapped image and clears labels still fading, then plays a sound effect and narration
 * and starts a timed frame sequence. The state flags record which reaction has run; narration
 * completion restores clickability from them, so a tapped target stays disabled.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc09;

import android.graphics.drawable.Drawable;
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
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * state[0] belongs to the ironCopper target image[3] and state[1] to the copperSilver target
	 * image[4]; true means not yet tapped.
	 */
	public boolean state[] = {true, true};
	public int checkValMetal, checkValNonmetal;
	public RelativeLayout[] relative;
	public ImageView[] image;
	public TextView[] text;
	public VideoView video;
	/**
	 * Order is set by the sc09 CustomView's imageName: indices 0 to 2 and 6 are the copper_sn
	 * frames, 3 to 5 the iron_cs frames.
	 */
	public Drawable[] drawable;

	public ClickListener(MSView msView, RelativeLayout[] relative, TextView[] text, ImageView[] image,
	                     VideoView video, Drawable[] drawable)
	{
		this.msView = msView;
		this.relative = relative;
		this.image = image;
		this.text = text;
		this.video = video;
		this.drawable = drawable;
	}

	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		if (id == R.id.copperSilver)
		{
			// hide() clears both covers before this branch shows image[6], so only the tapped
			// reaction's cover remains.
			hide();
			disable();
			image[4].setAlpha(0.5f);
			image[6].setVisibility(View.VISIBLE);
			// clearAnimation drops any fade still running or pending on these views, such as a
			// label fade-in at 19000 or 20000 ms from an earlier tap, so setting them INVISIBLE
			// hides them at once.
			text[2].clearAnimation();
			text[2].setVisibility(View.INVISIBLE);
			text[5].clearAnimation();
			image[10].clearAnimation();
			text[5].setVisibility(View.INVISIBLE);
			image[10].setVisibility(View.INVISIBLE);

			MediaHelper.playSfx();
			playAudio("cbse_g08_s02_l04_t02_sc09_silvernitrate");
			copperSilver();

		} else if (id == R.id.ironCopper)
		{
			hide();
			disable();
			text[5].clearAnimation();
			image[10].clearAnimation();
			text[5].setVisibility(View.INVISIBLE);
			image[10].setVisibility(View.INVISIBLE);
			image[3].setAlpha(0.5f);
			image[5].setVisibility(View.VISIBLE);
			text[2].clearAnimation();
			text[2].setVisibility(View.INVISIBLE);
			MediaHelper.playSfx();
			playAudio("cbse_g08_s02_l04_t02_sc09_coppersilver");
			ironCopper();
		}
	}

	/**
	 * Timeline from the tap: image[8] shows drawable[0]; at 5000 ms it cross-fades to image[9]
	 * with drawable[1]; at 11200 ms back to image[8] with drawable[2]; at 16500 ms to image[9]
	 * with drawable[6]; at 19000 ms the solution label and arrow fade in.
	 */
	private void copperSilver()
	{
		// Cleared before the narration ends, so the completion callback leaves image[4] disabled.
		state[1] = false;
		text[1].setText(R.string.copperSilverText);
		text[5].setText("Copper nitrate");
		image[8].setVisibility(View.VISIBLE);
		image[8].setBackground(drawable[0]);
		image[9].setBackground(drawable[1]);
		viewAnimation.alphaanimation(image[8], 800, 1, 0, 2, 5000);
		viewAnimation.alphaanimation(image[9], 800, 0, 1, 1, 5000);
		msView.postThreadDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// The background of the view about to fade in is swapped while that view is
				// hidden, so each cross-fade shows a new frame using only two views.
				image[8].setBackground(drawable[2]);
				viewAnimation.alphaanimation(image[9], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[8], 800, 0, 1, 1, 0);
			}
		}, 11200);
		msView.postThreadDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				image[9].setBackground(drawable[6]);
				viewAnimation.alphaanimation(image[8], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[9], 800, 0, 1, 1, 0);
			}
		}, 16500);

		viewAnimation.alphaanimation(text[5], 800, 0, 1, 1, 19000);
		viewAnimation.alphaanimation(image[10], 800, 0, 1, 1, 19000);
	}

	/**
	 * Both targets are blocked until narration ends; the completion listeners in playAudio and
	 * playVideo turn the ones not yet tapped back on.
	 */
	private void disable()
	{
		image[3].setClickable(false);
		image[4].setClickable(false);
	}

	private void hide()
	{
		image[5].setVisibility(View.INVISIBLE);
		image[6].setVisibility(View.INVISIBLE);
	}

	/**
	 * Same pattern with the iron frames: cross-fade at 6000 ms, image[8] returns with drawable[5]
	 * at 13000 ms, and the label and arrow fade in at 20000 ms.
	 */
	private void ironCopper()
	{
		state[0] = false;
		text[1].setText(R.string.ironCopperText);
		text[5].setText("Iron sulphate");
		image[8].setVisibility(View.VISIBLE);
		image[8].setBackground(drawable[3]);
		image[9].setBackground(drawable[4]);
		viewAnimation.alphaanimation(image[8], 800, 1, 0, 2, 6000);
		viewAnimation.alphaanimation(image[9], 800, 0, 1, 1, 6000);

		viewAnimation.alphaanimation(text[5], 800, 0, 1, 1, 20000);
		viewAnimation.alphaanimation(image[10], 800, 0, 1, 1, 20000);
		msView.postThreadDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				image[8].setBackground(drawable[5]);
				viewAnimation.alphaanimation(image[9], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[8], 800, 0, 1, 1, 0);
			}
		}, 13000);
	}

	public void playAudio(String url)
	{
		MediaHelper.playMusicWithListeners(url, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        }, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
                // Re-enables the targets not yet tapped, whichever branch started the clip.
                image[3].setClickable(state[0]);
                image[4].setClickable(state[1]);
            }
        });
	}

	/**
	 * Restores clickability from state when the video completes, in the same way as playAudio.
	 */
	public void playVideo(String url)
	{
		MediaHelper.playVideoWithListener(video, url, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                image[3].setClickable(state[0]);
                image[4].setClickable(state[1]);
            }
        });
	}
}

/*
 * Handles taps on four element images: each tap dims the image, plays a sound effect, swaps the
 * still image for the element's video, starts a narration clip and schedules heading and
 * description changes timed to it. Iron and copper share checkValMetal, while sulphur and carbon
 * share checkValNonmetal. Each counter starts at the value passed in and becomes 2 after the first
 * tap of its pair, so the first element of a pair gets the long narration and the second gets the
 * short one. The shared state array records which elements were tapped. While a video plays, all
 * four images are unclickable, and playVideo's completion listener re-enables only the untapped
 * ones.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc02;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public class ClickListener implements View.OnClickListener
{
	public ViewAnimation	viewAnimation;
	public MSView			msView;
	public Context			mContext;
	public RelativeLayout	relative[];
	public TextView			text[];
	public ImageView		image[];
	public VideoView		video;
	/**
	 * Shared with the caller by reference; indices 0..3 are iron, copper, sulphur and carbon, each
	 * true while that element is still untapped.
	 */
	public boolean			state[];
	/**
	 * These are copies of the caller's counters taken at construction: 1 selects the first-tap
	 * branch and 2 the follow-up one. Ints are passed by value, so changes here never reach the
	 * caller's fields.
	 */
	public int				checkValMetal, checkValNonmetal;
	public boolean			ironFirst;

	/**
	 * Expects text to hold at least the heading (0), description (1) and tap prompt (2), and image
	 * to hold at least indices 3..7. The heading starts as the hardness label.
	 */
	public ClickListener(MSView msView, RelativeLayout relative[], TextView text[], ImageView image[], VideoView video, boolean state[], int checkValMetal, int checkValNonmetal, Context mContext)
	{
		viewAnimation = new ViewAnimation();
		this.mContext = mContext;
		this.msView = msView;
		this.relative = relative;
		this.image = image;
		this.text = text;
		this.video = video;
		this.state = state;
		this.checkValMetal = checkValMetal;
		this.checkValNonmetal = checkValNonmetal;
		this.text[0].setText(R.string.hardness);
		this.text[1] = text[1];
	}

	@Override
	public void onClick(View v)
	{
		// Iron and copper return from their own cases, sulphur and carbon fall through to the
		// shared tail, and any other id returns without changing anything.
		switch(v.getId())
		{

			case R.id.iron:
			{
				text[2].clearAnimation();
				text[2].setVisibility(View.INVISIBLE);
				image[3].setAlpha(0.5f);
				MediaHelper.playSfx();
				// Hiding image[7] uncovers the VideoView that is made visible next.
				image[7].setVisibility(View.INVISIBLE);
				video.setVisibility(View.VISIBLE);
				playVideo("cbse_g08_s02_l04_t01_sc02_iron");
				// iron() runs before the counter is set, so it still reads 1 on the first metal
				// tap; the assignment makes any later metal tap take the short branch.
				iron();
				disableClick();
				checkValMetal = 2;
				return;
			}

			case R.id.copper:
			{
				text[2].clearAnimation();
				text[2].setVisibility(View.INVISIBLE);
				image[4].setAlpha(0.5f);
				MediaHelper.playSfx();
				image[7].setVisibility(View.INVISIBLE);
				video.setVisibility(View.VISIBLE);
				playVideo("cbse_g08_s02_l04_t01_sc02_copper");
				copper();
				disableClick();
				checkValMetal = 2;
				return;
			}

			case R.id.sulphur:
			{
				text[2].clearAnimation();
				text[2].setVisibility(View.INVISIBLE);
				image[5].setAlpha(0.5f);
				MediaHelper.playSfx();
				image[7].setVisibility(View.INVISIBLE);
				video.setVisibility(View.VISIBLE);
				playVideo("cbse_g08_s02_l04_t01_sc02_sulphur");
				// sulphur() reads checkValNonmetal before the tail sets it to 2, in the same way
				// as the metal cases.
				sulphur();
				break;
			}

			case R.id.carbon:
			{
				text[2].clearAnimation();
				text[2].setVisibility(View.INVISIBLE);
				image[6].setAlpha(0.5f);
				MediaHelper.playSfx();
				image[7].setVisibility(View.INVISIBLE);
				video.setVisibility(View.VISIBLE);
				playVideo("cbse_g08_s02_l04_t01_sc02_carbon");
				carbon();
				break;
			}

			default:
				return;

		}
		// The images stay locked until playVideo's completion listener makes the untapped ones
		// clickable again.
		disableClick();
		checkValNonmetal = 2;
	}

	private void iron()
	{
		// Clearing the flag keeps iron unclickable when playVideo's completion listener re-enables
		// images.
		state[0] = false;

		if(checkValMetal == 1)
		{
			ironFirst = true;
			text[1].getText().toString();
			playAudio("cbse_g08_s02_l04_t01_sc02_ironfirst");
			// The three posts, at 60, 9200 and 12800 ms after the tap, step the heading through
			// hardness, malleability and ductility and show iron's text for each, paced to the
			// first-tap narration.
			msView.postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					text[0].setText(R.string.hardness);
					text[1].setText(R.string.ironHardness);
					text[1].getText().toString();
				}
			}, 60);
			msView.postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					text[0].setText(R.string.malleability);
					text[1].setText(R.string.ironMalleability);
				}
			}, 9200);
			msView.postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					text[0].setText(R.string.ductility);
					text[1].setText(R.string.ironDuctility);
				}
			}, 12800);
		}
		if(checkValMetal == 2)
		{
			playAudio("cbse_g08_s02_l04_t01_sc02_ironSingle");
			// Short branch: the description stays on the single hardness text, while only the
			// heading advances at 9200 and 12800 ms.
			msView.postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					text[0].setText(R.string.hardness);
					text[1].setText(R.string.ironHardSingle);
				}
			}, 60);
			msView.postThreadDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					text[0].setText(R.string.malleability);
				}
			}, 9200);
			msView.postThreadDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					text[0].setText(R.string.ductility);
				}
			}, 12800);
		}
	}

	private void copper()
	{
		state[1] = false;

		// Same pacing as iron, except that the heading keeps its current text until 9200 ms; only
		// the description changes at 60 ms.
		if(checkValMetal == 1)
		{
			playAudio("cbse_g08_s02_l04_t01_sc02_copperfirst");
			msView.postThreadDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					text[1].setText(R.string.copperHardness);
				}
			}, 60);

			msView.postThreadDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					text[0].setText(R.string.malleability);
					text[1].setText(R.string.copperMalleability);
				}
			}, 9200);

			msView.postThreadDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					text[0].setText(R.string.ductility);
					text[1].setText(R.string.copperDuctility);
				}
			}, 12800);
		}

		if(checkValMetal == 2)
		{
			playAudio("cbse_g08_s02_l04_t01_sc02_coppersecond");
			// In the follow-up branch the hardness texts are set at once rather than posted, so
			// they appear with the tap.
			text[0].setText(R.string.hardness);
			text[1].setText(R.string.copperHardSingle);
			msView.postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					text[0].setText(R.string.malleability);
				}
			}, 9200);
			msView.postThreadDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					text[0].setText(R.string.ductility);
				}
			}, 12800);
		}

	}

	private void carbon()
	{
		state[3] = false;
		if(checkValNonmetal == 1)
		{
			playAudio("cbse_g08_s02_l04_t01_sc02_carbonfirst");
			text[0].setText(R.string.hardness);
			text[1].setText(R.string.carbonBrittle);
		}

		// Only the description changes here; the heading keeps whatever text it currently shows.
		if(checkValNonmetal == 2)
		{
			playAudio("cbse_g08_s02_l04_t01_sc02_carbonsecond");
			text[1].setText(R.string.carbonHardSingle);
		}
	}

	private void sulphur()
	{
		state[2] = false;

		if(checkValNonmetal == 1)
		{
			playAudio("cbse_g08_s02_l04_t01_sc02_sulphurfirst");
			text[0].setText(R.string.hardness);
			text[1].setText(R.string.sulphurBrittle);
		}

		// Both branches reset the heading to hardness before setting the description.
		if(checkValNonmetal == 2)
		{
			playAudio("cbse_g08_s02_l04_t01_sc02_sulphursecond");
			text[0].setText(R.string.hardness);
			text[1].setText(R.string.sulphurHardSingle);
		}
	}

	/**
	 * Indices 3..6 are the four element images. Those of them not yet tapped are re-enabled in
	 * playVideo.
	 */
	private void disableClick()
	{

		image[3].setClickable(false);
		image[4].setClickable(false);
		image[5].setClickable(false);
		image[6].setClickable(false);
	}

	

	/**
	 * Starts the clip as soon as MediaHelper reports it prepared and releases that player on
	 * completion. Unlike CustomView.playAudio, it attaches no click listeners.
	 */
	public void playAudio(String name)
	{
		MediaHelper.playMusicWithListeners(name, new MediaPlayer.OnPreparedListener()
		{
			
			@Override
			public void onPrepared(MediaPlayer mp)
			{
				mp.start();
			}
		}, new MediaPlayer.OnCompletionListener()
		{
			
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				mp.release();
			}
		});
	}

	

	public void playVideo(String name)
	{
		// When the element video ends, the images of image[3]..image[6] not yet tapped become
		// clickable again (state[i - 3] is still true).
		MediaHelper.playVideoWithListener(video, name, new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				// Example: after iron and sulphur were tapped, state is {false, true, false,
				// true}, so only image[4] and image[6] (copper and carbon) become clickable.
				for(int i = 3; i < 7; i++)
				{
					image[i].setClickable(state[i - 3]);
				}
			}
		});
	}
}

/*
 * Builds the hardness screen: it inflates the layout, collects its views by id into arrays, loads
 * their bitmaps, and plays a timed intro of fades and slides over an intro narration. The same
 * views, state array and starting counters are handed to a ClickListener. That listener is
 * attached to the four element images only when the intro narration completes, so taps during the
 * intro do nothing. A screen-destroy listener registered with MediaHelper calls disposeAll and
 * releases the main and video players.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc02;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView
{
	public MSView						msView;
	private RelativeLayout				rootContainer;
	private LayoutInflater				mInflater;
	public RelativeLayout				relative[]	= new RelativeLayout[3];
	public TextView						text[]		= new TextView[9];
	public TextView						ostText;
	public ImageView					image[]		= new ImageView[9];
	public VideoView					video;
	public int							relativeId[], imageId[], textId[];
	public boolean						state[], active;
	public String						drawableString[];
	public int							checkValMetal, checkValNonmetal;
	public ViewAnimation				viewAnimation;
	public ClickListener				click;

	public CustomView(Context context)
	{
		super(context);
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)mInflater.inflate(R.layout.cbse_g08_s02_l04_t01_sc02, null);
		addView(rootContainer);

		// The id arrays are read by position, so each must be as long as its view array: 3, 9 and
		// 9.
		relativeId = new int[] {R.id.parentLayout, R.id.videoLayout, R.id.ostImage};
		imageId = new int[] {R.id.backImage, R.id.iron, R.id.videoImageBackground, R.id.iron, R.id.copper, R.id.sulphur, R.id.carbon, R.id.image1, R.id.videoImage};
		textId = new int[] {R.id.headerText, R.id.ostText, R.id.tapText, R.id.ironTextCov, R.id.copperTextCov, R.id.metalTextCov, R.id.sulphurTextCov, R.id.carbonTextCov, R.id.nonmetalTextCov};
		// One flag per element image, image[3]..image[6]; the same array object is passed to
		// ClickListener, which clears entries on tap.
		state = new boolean[] {true, true, true, true};
		// Drawable names by image index: the loop below uses entries 2..7, image[0] takes entry 0
		// as a JPEG, and relative[2] takes entry 1.
		drawableString = new String[] {"t1_02_07", "t1_02_08", "t1_02_09", "t1_02_03", "t1_02_04", "t1_02_01", "t1_02_02", "t1_02_10"};
		checkValMetal = 1;
		checkValNonmetal = 1;
		viewAnimation = new ViewAnimation();
		video = (VideoView)findViewById(R.id.videoView);

		for(int i = 0; i < relative.length; i++)
		{
			relative[i] = (RelativeLayout)findViewById(relativeId[i]);

		}
		for(int i = 0; i < image.length; i++)
		{
			image[i] = (ImageView)findViewById(imageId[i]);

		}
		for(int i = 0; i < text.length; i++)
		{
			text[i] = (TextView)findViewById(textId[i]);
		}
		// Runs i = 2..7, so image[1] and image[8] get no bitmap here.
		for(int i = 2; i < image.length - 1; i++)
		{
			image[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawableString[i])));
		}
		image[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap(drawableString[0])));
		relative[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawableString[1])));
		text[2].setText(R.string.tapHardness);
		image[7].setVisibility(View.VISIBLE);
		// Intro timeline: the parent layout fades in over 1000 ms after 100 ms. At 4500 ms
		// text[3..5] fade in; at 6000 ms text[6..8] fade in as text[3..5] fade out. At 8000 ms
		// text[6..8] fade out while relative[2] and the tap prompt slide down.
		viewAnimation.alphaanimation(relative[0], 1000, 0, 1, 1, 100);
		postThreadDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				for(int i = 3; i < 6; i++)
				{

					viewAnimation.alphaanimation(text[i], 500, 0, 1, 1, 0);
				}
			}
		}, 4500);
		postThreadDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				for(int i = 6; i < 9; i++)
				{
					viewAnimation.alphaanimation(text[i], 500, 0, 1, 1, 0);
				}
				for(int i = 3; i < 6; i++)
				{
					viewAnimation.alphaanimation(text[i], 500, 1, 0, 2, 0);
				}
			}
		}, 6000);
		// The slide distance is 190 passed through MkWidgetUtil.getDpAsPerResolutionX, and the
		// slide starts after 8000 ms.
		viewAnimation.transanimation(relative[2], 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 800, 8000);
		viewAnimation.transanimation(text[2], 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 800, 8000);
		postThreadDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				for(int i = 6; i < 9; i++)
				{
					viewAnimation.alphaanimation(text[i], 200, 1, 0, 2, 0);
				}
			}
		}, 8000);
		// Created before the intro audio starts, so the completion listener in playAudio finds
		// click already set.
		click = new ClickListener(this, relative, text, image, video, state, checkValMetal, checkValNonmetal, context);
		playAudio("cbse_g08_s02_l04_t01_sc02");

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy()
			{
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
				MediaHelper.releaseVideoPlayer();
			}
		});

		MediaHelper.triggerRedraw();

	}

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
				// The listeners are attached only here, once the intro narration finishes, which
				// is what blocks taps during the intro.
				image[3].setOnClickListener(click);
				image[4].setOnClickListener(click);
				image[5].setOnClickListener(click);
				image[6].setOnClickListener(click);
			}
		});
	}
}

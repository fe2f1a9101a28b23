/*
 * Builds the sonority screen: inflates the layout, collects its views into arrays by id, sets
 * their bitmaps, starts the fade and slide-in animations and plays the intro narration. The
 * ClickListener built here gets the same view and state arrays, so its changes show on this
 * screen. Element taps are wired only once the intro narration ends, and a screen-destroy listener
 * frees the views and both media players.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc04;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView
{
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public RelativeLayout[] relative = new RelativeLayout[3];
	public TextView[] text = new TextView[3];
	public ImageView[] image = new ImageView[9];
	public boolean active;

	/**
	 * Positions in these arrays fix the indices used everywhere: image[3] to image[6] are iron,
	 * copper, sulphur and carbon, image[7] is image2 and image[8] the video image.
	 */
	public int[] relativeId = { R.id.parentLayout, R.id.videoLayout, R.id.ostImage };
	public int[] imageId = {R.id.backImage, R.id.iron, R.id.videoImageBackground, R.id.iron, R.id.copper, R.id.sulphur, R.id.carbon, R.id.image2, R.id.videoImage };
	public int[] textId = { R.id.headerText, R.id.ostText, R.id.tapText };
	/**
	 * Shared by reference with ClickListener; one flag per element, true until that element is
	 * tapped.
	 */
	public boolean state[] = {true , true , true , true};
	
	/**
	 * Index i names the bitmap for image[i] for i from 2 to 7; index 1 is used for the ostImage
	 * layout and index 0 is loaded as a JPEG for the back image.
	 */
	public String[] drawableString = { "t1_02_07", "t1_02_08", "t1_02_09", "t1_02_03", "t1_02_04", "t1_02_01", "t1_02_02", "t1_04_01" };

	public VideoView video;
	/**
	 * Handed to ClickListener by value, so these stay 1 here whatever is tapped.
	 */
	public int checkValMetal = 1;
	public int checkValNonmetal =1;
	
	public ViewAnimation viewAnimation = new ViewAnimation();
	public ClickListener click;

	public CustomView(Context context)
	{
		super(context);

		mInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l04_t01_sc02, null );

		addView(rootContainer);

		video = (VideoView) findViewById(R.id.videoView);

		// This starts before the views are looked up and before click is built; the completion
		// callback reads click only when it runs, so it attaches the listener assigned below.
		playAudio("cbse_g08_s02_l04_t01_sc04");

		for (int i = 0; i < relative.length; i++)
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);

		for (int i = 0; i < image.length; i++)
			image[i] = (ImageView) findViewById(imageId[i]);

		for (int i = 0; i < text.length; i++)
			text[i] = (TextView) findViewById(textId[i]);

		// Runs i from 2 to 7, so image[8] gets no bitmap here and image[0] gets its own JPEG
		// below.
		for(int i=2;i<image.length-1;i++) {
			image[i].setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage(drawableString[i])) );
		}
		
		relative[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawableString[1]) ));
		image[0].setBackground( new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap(drawableString[0])) );
		// 0x00 is View.VISIBLE.
		image[7].setVisibility(0x00);
		// State 1 makes the parent layout visible, then fades it from 0 to 1 over 1000 ms after a
		// 100 ms delay.
		viewAnimation.alphaanimation(relative[0], 1000, 0, 1, 1, 100);
		text[2].setText(R.string.tapSonority);
		
		// The ostImage layout and the tap prompt slide down by getDpAsPerResolutionX(190),
		// starting after a 3000 ms delay.
		viewAnimation.transanimation(relative[2], 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 800, 3000);
		viewAnimation.transanimation(text[2], 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 800, 3000);
		
		click = new ClickListener(this, relative, text, image, video, state, checkValMetal, checkValNonmetal);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
				MediaHelper.releaseVideoPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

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
						// Element images only accept taps after the intro audio
						for (int i = 3; i <= 6; i++)
							image[i].setOnClickListener(click);
					}
				});
	}
}

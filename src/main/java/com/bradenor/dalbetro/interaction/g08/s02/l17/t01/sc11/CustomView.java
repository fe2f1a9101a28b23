/*
 * Builds one animated screen: it inflates a layout, starts its narration, looks up nine text views
 * and six image views by id, and gives five of the images loaded bitmaps. Every entrance is then
 * scheduled at construction through start offsets on one ViewAnimation helper, so no later calls
 * are needed. After that only the empty audio callback and the destroy listener run, and the
 * destroy listener disposes views and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc11;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView
{

	private Context context;
	private RelativeLayout rootContainer, univers1, universe2;
	public ImageView universeImage1, universeImage2;
	public ImageView image[] = new ImageView[6];
	public int textId[] =
	{ R.id.text1, com.bradenor.dalbetro.cbse.g09.s02.R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7,
			R.id.siriusText, R.id.orionText };

	public String drawable[] =
	{ "t1_11_01", "t1_11_02", "t1_11_03", "t1_11_04", "t1_11_05", };
	

	public TextView text[] = new TextView[9];
	public int imageId[] =
	{ R.id.back, R.id.oriondots, R.id.orionlines, R.id.arrowline, R.id.hunter, R.id.dottedLine };
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Start offset for the label fades. The constructor advances it by 300 per label, so it holds
	 * 6100 once construction ends.
	 */
	public int duration = 4000;

	public CustomView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l17_t01_sc11, null);
		addView(rootContainer);
		playAudio("cbse_g08_s02_l17_t01_f11");

		// The loop bounds match the array sizes: nine ids fill text and six fill image.
		for (int k = 0; k < 9; k++) {
			text[k] = (TextView) findViewById(textId[k]);
		}
		for (int j = 0; j < 6; j++)
		{
			image[j] = (ImageView) findViewById(imageId[j]);
		}
		// Only image[0] to image[4] get a bitmap, one per drawable name; image[5] keeps whatever
		// the layout gives it.
		for(int i=0;i<5;i++)
		{
			Bitmap b  = MediaHelper.loadImage(drawable[i]);
			Drawable background = new BitmapDrawable(getResources(),b);
			image[i].setBackground(background);
		}
		// Each call fades a view from 0 to 1 over 600 ms after its offset, so these three views
		// appear at 3.4 s, 6 s and 10.4 s.
		viewAnimation.alphaanimation(image[2], 600, 0, 1, 1, 3400);
		viewAnimation.alphaanimation(image[3], 600, 0, 1, 1, 6000);
	    // text[8] fades in while sliding 100 px left into place, both over 800 ms from 8 s.
	    viewAnimation.alphaTrans(text[8], 0, 1, 100, 0, 0, 0, 800, 8000, 800, 8000);
		viewAnimation.alphaanimation(image[4], 600, 0, 1, 1, 10400);
		// Labels text[0] to text[6] fade in 300 ms apart, with offsets 4000, 4300 and so on up to
		// 5800.
		for(int i = 0;i<7;i++){
			viewAnimation.alphaanimation(text[i], 600, 0, 1, 1, duration);
			duration +=300;

		}
		// Only the width scales, from 0 to 1, around pivot (1, 0) relative to the view itself, so
		// the view grows leftward from its right edge over 2 s starting at 13.8 s.
		viewAnimation.scaleObject(image[5], 0, 1, 1, 1, 1, 0, 2000, 13800); 
		// text[7] starts 60 px above its place and drops into it while fading in, over 800 ms from
		// 15 s.
		viewAnimation.alphaTrans(text[7], 0, 1, 0, 0, -60, 0, 800, 15000, 800, 15000);
	 
		// On teardown the views are disposed before the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{

			@Override
			public void onScreenDestroy()
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
	
	public void playAudio(String f)
	{
		MediaHelper.playMusic(f, new MediaPlayer.OnCompletionListener()
		{
			
			@Override
			public void onCompletion(MediaPlayer arg0)
			{
			}
		});
	}

}

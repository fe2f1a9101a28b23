/*
 * Builds a screen that inflates its layout, gives four images and a background their pictures, and
 * plays two narration clips in a row. Four timed steps then walk through the four button panels.
 * At 600 ms the first panel and image fade in. At 4000, 8000 and 12000 ms each step hides the
 * previous panel, fades its image out, and shows and fades in the next pair. On screen destroy,
 * the view's resources and the main player are released.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc13;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private RelativeLayout rootContainer;

	/**
	 * image[i], drawable[i] and imageId[i] share an index, so the image in slot i gets the picture
	 * named in drawable[i].
	 */
	public ImageView image[] = new ImageView[4];

	public String drawable[]={"t1_12d_10","t1_12e_10","t1_12f_10","t1_12g_10"};

	public TextView text[] = new TextView[14];

	public int imageId[]={R.id.summerView,R.id.autmnView,R.id.winterView,R.id.springView};

	/**
	 * Index 0 is the background container. Indexes 1 to 4 are the panels shown alongside image[0]
	 * to image[3], which is why the timed steps use relative[k] with image[k-1].
	 */
	public int relativeId[]={R.id.background3,R.id.summerButton,R.id.autmnButton,R.id.winterButton,R.id.springButton};

	public RelativeLayout relative[] = new RelativeLayout[5];
	public ViewAnimation viewAnimation = new ViewAnimation();
	public int duration = 600;
	/**
	 * Narration stage flag: 1 while the first clip plays, 2 once the follow-up clip has been
	 * started.
	 */
	public int first = 1;

	public CustomView(Context context) {
		super(context);

		rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g08_s02_l17_t01_sc13, null);
		this.addView(rootContainer);

		for(int j=0;j<relative.length;j++)
		{
			relative[j] = (RelativeLayout) findViewById(relativeId[j]);
		}
		playAudio("cbse_g08_s02_l17_t01_f13a");
		for(int i=0;i<image.length;i++)
		{
			image[i] = (ImageView)findViewById(imageId[i]);

		}
		// This runs as a second pass because the views must already be looked up before
		// backgrounds can be set on them.
		for(int i=0;i<image.length;i++)
		{
			image[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawable[i])));
		}
		relative[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t1_12d_09")));
		
		Runnable run =  new Runnable()
		{
			public void run()
			{
				relative[1].setVisibility(View.VISIBLE);
				viewAnimation.alphaanimation(image[0], 800, 0.0f, 1.0f, 1, 10);
			}
		};
		
		// Delays are counted from construction, not from the previous step. The steps land 4000 ms
		// apart, and each 800 ms fade finishes well before the next step starts.
		postThreadDelayed(run, (long)600);
		
		Runnable run1 =  new Runnable()
		{
			public void run()
			{
				relative[1].setVisibility(View.INVISIBLE);
				// vis 2 marks image[0] INVISIBLE before its 1→0 fade starts, so it ends up hidden
				// as the next image fades in.
				viewAnimation.alphaanimation(image[0], 800, 1.0f, 0.0f, 2, 10);
				relative[2].setVisibility(View.VISIBLE);
				viewAnimation.alphaanimation(image[1], 800, 0.0f, 1.0f, 1, 10);
			}
		};
		
		postThreadDelayed(run1, (long)4000);
		
		
		Runnable run2 =  new Runnable()
		{
			public void run()
			{
				relative[2].setVisibility(View.INVISIBLE);
				viewAnimation.alphaanimation(image[1], 800, 1.0f, 0.0f, 2, 10);
				relative[3].setVisibility(View.VISIBLE);
				viewAnimation.alphaanimation(image[2], 800, 0.0f, 1.0f, 1, 10);
			}
		};
		
		postThreadDelayed(run2, (long)8000);
		
		
		Runnable run3 =  new Runnable()
		{
			public void run()
			{
				relative[3].setVisibility(View.INVISIBLE);
				viewAnimation.alphaanimation(image[2], 800, 1.0f, 0.0f, 2, 10);
				relative[4].setVisibility(View.VISIBLE);
				viewAnimation.alphaanimation(image[3], 800, 0.0f, 1.0f, 1, 10);
			}
		};
		
		postThreadDelayed(run3, (long)12000);
		
		

		// Registered after all delayed steps are posted. On destroy, disposeAll runs before the
		// main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});
		MediaHelper.triggerRedraw();
	}

	public void playAudio(String str)
	{
		// Clip f13a ends with first == 1, so f13b is started. When f13b ends, first is already 2
		// and nothing more plays.
		MediaHelper.playMusic(str, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// the second narration follows the first one only once
				if(first==1)
				{
					// The flag must change before the recursive call, because that call's listener
					// checks it when f13b finishes.
					first=2;
				playAudio("cbse_g08_s02_l17_t01_f13b");
				}
			}
		});

	}

}

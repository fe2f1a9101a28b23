/*
 * Builds a screen from an inflated layout: a cap image, two nylon text lines revealed on a timer,
 * four fabric buttons and four circle indicators drawn at runtime. The constructor queues the
 * narration through setAudioHandler first, then looks up views and loads images. firstAnimation
 * schedules the reveal steps through postThreadDelayed, and ViewAnimation performs them. Three
 * buttons report a fixed number through UiHelper or MediaHelper, and a MediaHelper screen-destroy
 * listener calls disposeAll and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc05;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private Context context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	public RelativeLayout firstView1;
	public TextView acrylic, polyster, nylon, rayon, text, nylonText1, nylonText2;
	public Drawable capImg;

	public ImageView  indicator1, indicator2, indicator3, indicator4, cap;


	public ViewAnimation viewAnimation;
	public Runnable audioThread = null;
	public Thread  workThread = null, workThread2 = null;

	public int index=1, touch=0;

	public CustomView(Context context) 
	{
		super(context);
		this.context=context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l03_t01_sc05, null);
		this.addView(rootContainer);  

		// Queued before any view lookup. It touches no view fields, so it can run before the
		// layout fields are set, and playback begins after a delay of 800.
		setAudioHandler("cbse_g08_s02_l03_t01_f05");

		context.getResources().getDisplayMetrics();

		viewAnimation =new ViewAnimation();
			
		// The cap image is loaded before the view lookups and attached once cap is found.
		capImg=new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_16"));
			
		rayon = (TextView) rootContainer.findViewById(R.id.rayon);
		nylon = (TextView) rootContainer.findViewById(R.id.nylon);
		polyster = (TextView) rootContainer.findViewById(R.id.polyster);
		acrylic = (TextView) rootContainer.findViewById(R.id.acrylic);

		indicator1 = (ImageView) rootContainer.findViewById(R.id.indicator1);
		indicator2 = (ImageView) rootContainer.findViewById(R.id.indicator2);
		indicator3 = (ImageView) rootContainer.findViewById(R.id.indicator3);
		indicator4 = (ImageView) rootContainer.findViewById(R.id.indicator4);

		firstView1 = (RelativeLayout) rootContainer.findViewById(R.id.firstView1);

		nylonText1 = (TextView) rootContainer.findViewById(R.id.nylonText1);
		nylonText2 = (TextView) rootContainer.findViewById(R.id.nylonText2);
		cap = (ImageView) rootContainer.findViewById(R.id.cap);
		System.gc();

		cap.setBackground(capImg);

		// Runs only after cap, nylonText1 and nylonText2 are assigned, because its runnables use
		// them.
		firstAnimation();

		rayon.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_04")));
		nylon.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_03")));
		polyster.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_02")));
		acrylic.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_01")));

		// The decoded drawable only supplies the config. op becomes a white outline ring of radius
		// 10 on a 20 by 20 bitmap.
		Bitmap op=Bitmap.createBitmap(20, 20, BitmapFactory.decodeResource(context.getResources(),
		    R.drawable.t2_01_img_02).getConfig());
		Canvas canvas=new Canvas(op);

		Paint paint=new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(10,10, 10, paint);

		Bitmap op2=Bitmap.createBitmap(20, 20, BitmapFactory.decodeResource(context.getResources(),
		    R.drawable.t2_01_img_02).getConfig());
		 // Rebinding canvas makes the later drawCircle fill op2 with a solid white disc.
		 canvas=new Canvas(op2);
		paint=new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);

		firstAnimation();

		canvas.drawCircle(10,10, 10, paint);

		// indicator1 alone gets the filled disc. indicators 2 to 4 share the single outline bitmap
		// op.
		indicator1.setImageBitmap(op2);

		indicator2.setImageBitmap(op);
		indicator3.setImageBitmap(op);
		indicator4.setImageBitmap(op);

		// Unlike the other buttons, rayon plays the effect through MediaHelper and reports 2 with
		// updateRightValue. Nylon gets no listener on this screen.
		rayon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaHelper.playSfx();
				MediaHelper.updateRightValue(2);
			}
		});

		// Polyster reports 4 and acrylic reports 6 through UiHelper.setLeftValueAndPlaySfx.
		polyster.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				UiHelper.setLeftValueAndPlaySfx(4);

			}
		});

		acrylic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				UiHelper.setLeftValueAndPlaySfx(6);
			}
		});

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();

	}

	/**
	 * Delays count from the call. At 600 the cap fades in over 1000 ms. At 3400 nylonText1 slides
	 * in over 700 ms. At 7400 it fades out over 500 ms and is left INVISIBLE by flag 2. At 9600
	 * nylonText2 slides in.
	 */
	private void firstAnimation(){
		postThreadDelayed(new Runnable(){
			@Override
			public void run() {
				viewAnimation.alphaanimation(cap, 1000, 0.0f, 1.0f, 1);

			}
		}, 600);

		postThreadDelayed(new Runnable(){
			@Override
			public void run() {

				// This package's leftanimation uses these arguments as given: it starts at the
				// scaled 80 offset and reaches position 0 over 700 ms.
				viewAnimation.leftanimation(nylonText1, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0, 0, 700); 
			}
		}, 3400);

		postThreadDelayed(new Runnable(){
			@Override
			public void run() {
				viewAnimation.alphaanimation(nylonText1, 500, 1.0f, 0.0f, 2);
			}
		}, 7400);  

		postThreadDelayed(new Runnable(){
			@Override
			public void run() {
				viewAnimation.leftanimation(nylonText2, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0, 0, 700); 
			}
		}, 9600);

	}

	/**
	 * Starts the clip when it is prepared and releases that player when it completes.
	 */
	public void playAudio(String audio) {

		MediaHelper.playMusicWithListeners(audio,
		    new MediaPlayer.OnPreparedListener() {
			    @Override
			    public void onPrepared(MediaPlayer player) {
				    player.start();
			    }
		    }, new MediaPlayer.OnCompletionListener() {
			    @Override
			    public void onCompletion(MediaPlayer player) {
				    player.release();
			    }
		    });
	}



	/**
	 * Releases the main player, stores the runnable in audioThread and posts it with a delay of
	 * 800.
	 */
	public void setAudioHandler(final String audioname)
	{
		MediaHelper.releaseMainPlayer();
		this.audioThread = new Runnable() {
			public void run(){ 
				playAudio(audioname);
			}
		};  

		this.postThreadDelayed(audioThread, 800);
	}

}

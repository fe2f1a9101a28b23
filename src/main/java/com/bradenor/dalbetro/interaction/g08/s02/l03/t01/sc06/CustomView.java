/*
 * Builds an animated screen from an inflated layout: the constructor binds the views, gives the
 * object images and four fiber labels bitmap backgrounds from MediaHelper, wires click handlers
 * and draws page-indicator dots. It then hands work to postThreadDelayed twice: setAudioHandler
 * queues a narration clip 800 ms out, and firstAnimation queues a timed series of fade and scale
 * reveals that ViewAnimation performs. A screen-destroy listener registered with MediaHelper calls
 * disposeAll and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc06;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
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

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private Context context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public TextView lustre, rayon, nylon, polyster, acrylic, toothTex, text;
	public ViewAnimation viewAnimation;
	
	public ImageView indicator1, indicator2, indicator3, indicator4;
	public RelativeLayout firstView2, campLine, sleepingLine, toothLine, ropeLine;
	public TextView campText, sleepingText, toothText, ropeText, strong, light, elastic;
	public ImageView camp, sleepingBelt, toothBrush, nylonRope;
	
	public Drawable campImg, sleepImg, toothImg, ropeImg;
	public Runnable audioThread = null;
	public Thread workerThread = null;
	public Thread secondaryThread = null;

	public int index = 1, touch = 0;
	public CustomView(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflating with a null parent drops the root's XML layout_ attributes, so addView
		// attaches it with default layout params.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l03_t01_sc06, null);
		addView(rootContainer);
		
		// This key goes to setAudioHandler, which releases the main player now and plays the clip
		// through playAudio after 800 ms.
		String str = "cbse_g08_s02_l03_t01_f06";
        setAudioHandler(str);
        context.getResources().getDisplayMetrics();
        

		viewAnimation = new ViewAnimation();
        lustre = (TextView) rootContainer.findViewById(R.id.lustTxt);
        rayon = (TextView) rootContainer.findViewById(R.id.rayon);
        nylon = (TextView) rootContainer.findViewById(R.id.nylon);
        polyster= (TextView) rootContainer.findViewById(R.id.polyster);
        acrylic = (TextView) rootContainer.findViewById(R.id.acrylic);
        
        indicator1= (ImageView) rootContainer.findViewById(R.id.indicator1);
        indicator2= (ImageView) rootContainer.findViewById(R.id.indicator2);
        indicator3= (ImageView) rootContainer.findViewById(R.id.indicator3);
        indicator4= (ImageView) rootContainer.findViewById(R.id.indicator4);
        
        
        firstView2= (RelativeLayout) rootContainer.findViewById(R.id.firstView2);
        campLine= (RelativeLayout) rootContainer.findViewById(R.id.campLine);
        sleepingLine= (RelativeLayout) rootContainer.findViewById(R.id.sleepLine);
        toothLine= (RelativeLayout) rootContainer.findViewById(R.id.toothLine);
        ropeLine= (RelativeLayout) rootContainer.findViewById(R.id.nylonLine);
      
        campText= (TextView) rootContainer.findViewById(R.id.campText);
        sleepingText= (TextView) rootContainer.findViewById(R.id.sleepingBeltText);
        toothText= (TextView) rootContainer.findViewById(R.id.toothbrushText);
        ropeText= (TextView) rootContainer.findViewById(R.id.nylonropeText);
        
        strong= (TextView) rootContainer.findViewById(R.id.strongTxt);
        light= (TextView) rootContainer.findViewById(R.id.lightTxt);
        elastic= (TextView) rootContainer.findViewById(R.id.elasticTxt);
        
        System.gc();
        
        camp= (ImageView) rootContainer.findViewById(R.id.camp);
        sleepingBelt= (ImageView) rootContainer.findViewById(R.id.sleepingBelt);
        toothBrush= (ImageView) rootContainer.findViewById(R.id.toothbrush);
        nylonRope= (ImageView) rootContainer.findViewById(R.id.nylonrope);
        
        // Each key is passed to MediaHelper.loadImage and the returned Bitmap is wrapped with this
        // view's Resources; the four object drawables are also kept in fields.
        campImg= new BitmapDrawable(getResources(),
        		MediaHelper.loadImage("t1_03_10"));
        
        sleepImg= new BitmapDrawable(getResources(),
        		MediaHelper.loadImage("t1_03_11"));
        toothImg= new BitmapDrawable(getResources(),
        		MediaHelper.loadImage("t1_03_13"));
        ropeImg= new BitmapDrawable(getResources(),
        		MediaHelper.loadImage("t1_03_12"));
        
        camp.setBackground(campImg);
        sleepingBelt.setBackground(sleepImg);
        toothBrush.setBackground(toothImg);
        nylonRope.setBackground(ropeImg);
        
        rayon.setBackground(new BitmapDrawable(this.getResources(),
        		MediaHelper.loadImage("t1_02_04")));
        
        nylon.setBackground(new BitmapDrawable(this.getResources(),
        		MediaHelper.loadImage("t1_02_03")));
        
        polyster.setBackground(new BitmapDrawable(this.getResources(),
        		MediaHelper.loadImage("t1_02_02")));
        
        acrylic.setBackground(new BitmapDrawable(this.getResources(),
        		MediaHelper.loadImage("t1_02_01")));
		
		
		// Blank 20x20 bitmap for the inactive dot; the drawable is decoded only to copy its
		// Bitmap.Config, so both dot bitmaps share that resource's pixel format.
		Bitmap off = Bitmap.createBitmap(20,20,BitmapFactory.decodeResource(context.getResources(), R.drawable.t2_01_img_02).getConfig());
		Canvas cvo= new Canvas(off);
		
		
				
		// Rayon's tap plays the effect sound and passes 3 to MediaHelper.updateRightValue, while
		// polyster and acrylic pass 3 and 5 to UiHelper.setLeftValueAndPlaySfx.
		rayon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MediaHelper.playSfx();			
				MediaHelper.updateRightValue(3);
			}
		});


		
		polyster.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UiHelper.setLeftValueAndPlaySfx(3);
				
			}
		});
		
		acrylic.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UiHelper.setLeftValueAndPlaySfx(5);
				
			}
		});
		
		// Outlined circle for the inactive page indicators
		Paint offP= new Paint();
		offP.setColor(Color.WHITE);
		offP.setAntiAlias(true);
		offP.setDither(true);
		offP.setStyle(Style.STROKE);
		// Center (10,10) with radius 10 makes the outline touch all four edges of the 20x20
		// bitmap.
		cvo.drawCircle(10, 10, 10, offP);
		
		
		
		Bitmap on= Bitmap.createBitmap(20,20,BitmapFactory.decodeResource(context.getResources(), R.drawable.t2_01_img_02).getConfig());
		Canvas cv= new Canvas(on);
		
		// Filled circle for the active page indicator
		Paint onP= new Paint();
		onP.setColor(Color.WHITE);
		onP.setStyle(Style.FILL);
		
		// firstAnimation itself only hands runnables to postThreadDelayed with delays of 900 to
		// 9600 ms, so the filled dot below is drawn before any reveal is due.
		firstAnimation();
		cv.drawCircle(10, 10, 10, onP);
		
		// Only indicator2 gets the filled dot; the other three get the outline, marking the second
		// position as active.
		indicator1.setImageBitmap(off);
		indicator2.setImageBitmap(on);
		indicator3.setImageBitmap(off);
		indicator4.setImageBitmap(off);

		// On screen destroy, disposeAll runs first, then the main player is released.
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
	 * Runnables are due by their delay, not by source order: light fades in at 900 ms, firstView2
	 * appears with strong at 1800, elastic follows at 2400 and lustre at 3400. From 5400 to 9600
	 * ms each object image scales in first and its text and line views follow 500 to 1000 ms
	 * later, in the order toothbrush, rope, sleeping belt, camp.
	 */
	private void firstAnimation() {
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				firstView2.setVisibility(RelativeLayout.VISIBLE);
				// Fades from alpha 0 to 1 over 1000 ms; state 1 makes the view visible before the
				// animation starts.
				viewAnimation.alphaanimation(strong, 1000, 0f, 1f, 1);
			}
		}, 1800);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				viewAnimation.alphaanimation(light, 1000, 0f, 1f, 1);
			}
		}, 900);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				viewAnimation.alphaanimation(elastic, 1000, 0f, 1f, 1);
			}
		}, 2400);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				viewAnimation.alphaanimation(lustre, 1000, 0f, 1f, 1);
			}
		}, 3400);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				viewAnimation.scaleAnim(toothBrush, 1);
			}
		}, 5400);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				
				viewAnimation.scaleAnim(toothText, 1);
				// Line views fade over 500 ms, half the label fade time, while the text scales in
				// over ViewAnimation's fixed 600 ms.
				viewAnimation.alphaanimation(toothLine, 500, 0f, 1f, 1);
			}
		}, 6400);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.scaleAnim(nylonRope, 1);
			}
		}, 7000);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				
				viewAnimation.scaleAnim(ropeText, 1);
				viewAnimation.alphaanimation(ropeLine, 500, 0f, 1f, 1);
			}
		}, 7800);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.scaleAnim(sleepingBelt, 1);
			}
		}, 8200);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				
				viewAnimation.scaleAnim(sleepingText, 1);
				viewAnimation.alphaanimation(sleepingLine, 500, 0f, 1f, 1);
			}
		}, 8700);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.scaleAnim(camp, 1);
			}
		}, 9100);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				
				viewAnimation.scaleAnim(campText, 1);
				viewAnimation.alphaanimation(campLine, 500, 0f, 1f, 1);
			}
		}, 9600);
	}

	/**
	 * The player starts only once prepared, and the completion listener releases that same
	 * MediaPlayer when the clip ends.
	 */
	public void playAudio(final String str) {

		MediaHelper.playMusicWithListeners( str,new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		} , new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();

			}
		});
	}


	/**
	 * The runnable is stored in audioThread before being posted; releaseMainPlayer runs at once,
	 * while playback waits the 800 ms delay.
	 */
	public void setAudioHandler(final String str) {
		MediaHelper.releaseMainPlayer();
		audioThread = new Runnable() {
			public void run() {
				playAudio(str);
			}
		};
		postThreadDelayed(audioThread, 800);
	}

}

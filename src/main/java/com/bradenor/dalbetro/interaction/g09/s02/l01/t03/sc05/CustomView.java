/*
 * Runs a three-step narrated lesson about heating, with a progress seek bar, step animations and a
 * drawn graph frame. The constructor inflates the layout, fills the image and text arrays by id
 * order, adds DrawView, and starts the opening narration. The heat button gets its click listener
 * only after that narration completes. Each click disables the button, advances progress and
 * count, and calls runAnimation, whose delayed runnables re-enable the button for the next step.
 * Step three never re-enables it, so the sequence ends there. Step three also starts a second
 * narration and the timed graph-line highlights.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t03.sc05;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements SeekBar.OnSeekBarChangeListener {

	/**
	 * progress mirrors the seek bar and stops at 4, because it only increments while it is at most
	 * 3. count is the step number passed to runAnimation and is capped at 6; only values 1 to 3
	 * have animations.
	 */
	public int progress = 0,count=0;
	public ViewAnimation viewAnimation = new ViewAnimation();
	private SeekBar seekBar;
	private RelativeLayout rootContainer;

	/**
	 * The array index order is relied on by runAnimation. image[0] is ice, image[1] is water,
	 * image[3] is boiling water and image[5] is the vapour beaker. Reordering these ids changes
	 * which views each step animates.
	 */
	public int id[] = { R.id.ice, R.id.water,  R.id.waterParticles,  R.id.boilingWater, R.id.heatCool,R.id.beakerVapour, R.id.beaker};
	public int textid[] = { R.id.graphLine1, R.id.graphLine2, R.id.graphLine3, R.id.graphLine4, R.id.graphLine5, R.id.meltingPoint, R.id.boilingPoint, R.id.meltingpointtext, R.id.boilingpointtext};
	/**
	 * The sizes must equal the lengths of id and textid, because the fill loops run to
	 * image.length and text.length and index the id arrays with the same counter.
	 */
	public ImageView image[] =new ImageView[7];
	public TextView text[] =new TextView[9];
	public TextView textHeading,heatClick; 

	public CustomView(final Context context) {
		super(context);

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l01_t01_sc04, null);
		this.addView(rootContainer);
		HeaderAnimationClass hac =  new HeaderAnimationClass();
		hac.transObject(findViewById(R.id.heading));
		hac.transObject(findViewById(R.id.headingshadow));


		for(int i=0; i<text.length; i++) {
			this.text[i]=(TextView)findViewById(textid[i]);
		}

		// DrawView paints the graph's frame lines into the lineback1 container.
		DrawView draw= new DrawView(context);
		((RelativeLayout)findViewById(R.id.lineback1)).addView(draw);


		for(int i=0;i<image.length;i++) {
			this.image[i]=(ImageView)findViewById(id[i]);
				}
		
		seekBar = (SeekBar) findViewById(R.id.seekLine);
		textHeading = (TextView) findViewById(R.id.headingText);
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.header);
		heatClick = (TextView)findViewById(R.id.heatText);
		// Gives the heat button its initial blue-to-purple rounded background; step three later
		// recolors it orange.
		heatClick.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00adef", "#9a33cc", 0.0f));
		// The click listener is attached in this call's completion callback, so taps on the heat
		// button do nothing until the narration ends.
		playAudio("cbse_g09_s02_l01_t01_sc04");
		
		// the seek bar only shows progress; user touches are swallowed
		seekBar.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
		// When the screen is destroyed, cleanup runs and the shared main player is released, so
		// narration does not continue past the screen.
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
	 * Draws one horizontal line and two vertical lines in a light blue, 2-pixel stroke.
	 */
	public class DrawView extends View{

		public Paint paint;
		public DrawView(Context context) {
			super(context);
			paint = new Paint();
			paint.setColor(Color.parseColor("#4fe7ff"));
			paint.setStrokeWidth(2.0f);
		}
		public void onDraw(Canvas canvas){
			super.onDraw(canvas);

			// The horizontal line runs from x = 14 to x = 17 + 265 = 282 scaled units at height
			// 17. Height is also scaled with the X-resolution helper.
			canvas.drawLine(MkWidgetUtil.getDpAsPerResolutionX(14),MkWidgetUtil.getDpAsPerResolutionX(17),MkWidgetUtil.getDpAsPerResolutionX(17+265), MkWidgetUtil.getDpAsPerResolutionX(17), paint);

			// The two vertical lines sit at 15 and 15 + 268 = 283 scaled units. Their end points,
			// 58 and 2, are raw pixels and are not scaled.
			float tempx = MkWidgetUtil.getDpAsPerResolutionX(15);
			for(int i=0;i<2;i++){
				canvas.drawLine(tempx, 58, tempx, 2, paint);
				tempx+=MkWidgetUtil.getDpAsPerResolutionX(268);
			}

		}

	}
	
	public void playAudio(final String fileName){
		
		
		
		MediaHelper.playMusic(fileName, new MediaPlayer.OnCompletionListener(){

			public void onCompletion(MediaPlayer mp) {
				
				heatClick.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						// Disabling the button blocks taps while a step is animating. The delayed
						// runnables in runAnimation re-enable it for steps one and two.
						heatClick.setEnabled(false);
						if(progress<=3){
							progress++;
							seekBar.setProgress(progress);
							}
							// Example: the first tap sets progress and count to 1, so
							// runAnimation(1) runs. The third tap gives count 3, the last step.
							if(count<6){
								count++;
							}
							runAnimation(count);
					}
				});
			}
		});
	}
	/**
	 * Argument order for alphaScaleanimation: view, scale X from and to, scale Y from and to,
	 * pivot X and Y as fractions of the view, alpha from and to, duration, then start delay in
	 * milliseconds.
	 */
	public void runAnimation(final int count){
		switch (count) {
		// Step one: water grows upward from its bottom edge over 3 s while ice fades out. The
		// first graph line and the melting-point labels are then revealed.
		case 1:viewAnimation.alphaScaleanimation(image[1], 1f, 1f, 0f, 1f, 1, 1, 0f, 1f, 3000, 200);
				viewAnimation.alphaScaleanimation(image[0], 1f, 1f, 1f, 0f, 1, 1, 1f, 0f, 3000, 200);
				viewAnimation.alphaScaleanimation(text[0], 1f, 1f, 0f, 1f, 0, 1, 1f, 1f, 2000, 200);
				viewAnimation.alphaTrans(image[2], 0f, 1f, 0f, 0f, 0, 0, 1000, 3500, 1000, 3500);
				// In alphaTrans, the fifth and sixth numbers are the Y offsets. The heading
				// therefore slides down from 80 scaled units above its place while fading in.
				viewAnimation.alphaTrans(textHeading, 0f, 1f, 0f, 0f,MkWidgetUtil.getDpAsPerResolutionX(-80),0, 1000, 3500, 1000, 3500);
				image[4].setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("T1_1_g")));
				// Here the X offset starts at 80 scaled units, so the melting-point label slides
				// in from the right.
				viewAnimation.alphaTrans(text[5], 0f, 1f, MkWidgetUtil.getDpAsPerResolutionX(80), 0f, 0, 0, 500, 2000, 500, 2000);
				viewAnimation.alphaTrans(text[7], 0f, 1f, 0f, 0f, 0, 0, 500, 2000, 500, 2000);
				viewAnimation.alphaScaleanimation(text[1], 0f, 1f, 1f, 1f, 0, 1, 1f, 1f, 1000, 2200);
				// The button returns after 2.5 s, counted from this step's start.
				postThreadDelayed(new Runnable() {
				
				public void run() {
					heatClick.setEnabled(true);
				}
			}, 2500);
			break;
		// Step two: the heading slides back up and fades out, water particles fade out quickly,
		// the second graph line grows in, and boiling water fades in. The button returns after 3
		// s.
		case 2:viewAnimation.alphaTrans(textHeading, 1f, 0f, 0f, 0f,0,MkWidgetUtil.getDpAsPerResolutionX(-80), 500, 2500, 500, 2500);
				viewAnimation.alphaTrans(image[2], 1f, 0f, 0f, 0f, 0, 0, 300, 300, 300, 300);		
				viewAnimation.alphaScaleanimation(text[2], 1f, 1f, 0f, 1f, 0, 1, 1f, 1f, 1000, 400);
				viewAnimation.alphaTrans(image[3], 0f, 1f, 0f, 0f, 0, 0, 1000, 1000, 1000, 1000);
				postThreadDelayed(new Runnable() {
					
					public void run() {
						heatClick.setEnabled(true);
					}
				}, 3000);
			break;
		// Step three: a new heading slides in and the third graph line grows. After 1 s the vapour
		// beaker replaces the water and boiling-water images. The boiling-point labels appear, and
		// the button turns orange but stays disabled.
		case 3:textHeading.setText(" The temperature at which a liquid starts boiling at atmospheric pressure is called its boiling point.");
				viewAnimation.alphaTrans(textHeading, 0f, 1f, 0f, 0f,MkWidgetUtil.getDpAsPerResolutionX(-80),0, 1000, 2500, 1000, 2500);
				viewAnimation.alphaScaleanimation(text[3], 0f, 1f, 1f, 1f, 0, 1, 1f, 1f, 1000, 600);
			postThreadDelayed(new Runnable() {
				
				public void run() {

					viewAnimation.alphaTrans(image[5], 0f, 1f, 0f, 0f, 0, 0, 1000, 0, 1000, 0);
					viewAnimation.alphaTrans(image[1], 1f, 0f, 0f, 0f, 0, 0, 1000, 0, 1000, 0);
					viewAnimation.alphaTrans(image[3], 1f, 0f, 0f, 0f, 0, 0, 1000, 0, 1000, 0);
				}
			}, 1000);
			
			viewAnimation.alphaTrans(text[6], 0f,1f, 0f, 0f,MkWidgetUtil.getDpAsPerResolutionX(-10),0, 500, 2000, 500, 2000);
			viewAnimation.alphaTrans(text[8], 0f,1f, 0f, 0f, 0, 0, 500, 2000, 500, 2000);
			heatClick.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f7941d", "#f7941d", 0.0f));
			viewAnimation.alphaScaleanimation(text[4], 1f, 1f, 0f, 1f, 0, 1, 1f, 1f, 1000, 1600);			

			// After 2.8 s the second narration starts together with the line highlights, so those
			// highlights are timed from this moment.
			postThreadDelayed(new Runnable() {
				
				public void run() {
					MediaHelper.playAudio("cbse_g09_s02_l01_t01_sc04_1");
					lineAnimation();
				}
			}, 2800);
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * Schedules highlight changes relative to this call. text[1] turns red at 10 s and text[3] at
	 * 22 s, and both turn white at 26 s. Measured from the third tap, the white reset happens at
	 * 2.8 + 26 = 28.8 s.
	 */
	public void lineAnimation(){
		
		postThreadDelayed(new Runnable() {
			
			public void run() {
				text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff0000", "#ff0000", 0.0f));
			}
		}, 10000);
		
		postThreadDelayed(new Runnable() {
			
			public void run() {
				text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff0000", "#ff0000", 0.0f));
				
			}
		}, 22000);
		
		postThreadDelayed(new Runnable() {
			
			public void run() {
				text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 0.0f));
				text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 0.0f));
			}
		}, 26000);
		
		
	}
	public void seekBarListner(){
		// Registers this view for the seek bar's change callbacks below.
		seekBar.setOnSeekBarChangeListener(this);
	}
	
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
		seekBar.getProgress();
		
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	

}

/*
 * Builds a full-screen teaching scene that flips a picture of a man and a picture of a horse
 * around the vertical axis in a repeating loop, with six buttons that set how fast each flip runs.
 * The constructor creates the views, loads images and sounds, starts a narration track and
 * schedules three delayed steps on a Handler: at 1 s the image and button panels are added, at 11
 * s the button panel is made visible, and at 16 s an AnimatorSet of eight ValueAnimators starts
 * and then restarts itself each time it ends. The buttons respond only after the narration
 * completes and sets Active. Each button writes new durations and delays into the animators and
 * into the anim*Dur/anim*Del fields, which the loop's end listener copies back before every
 * restart. onDetachedFromWindow cancels the scheduled work and the animations, releases the player
 * and drops references.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc07;

import app.helpers.DrawHelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import app.util2.MediaHelper;

@SuppressLint("NewApi")
public class MainLayout extends LinearLayout implements View.OnFocusChangeListener{
	private WindowManager windowManager;
	/**
	 * Screen size in pixels, read once in the constructor; the image box takes 85% of each, e.g. a
	 * 1280x800 screen gives a 1088x680 box.
	 */
	private int width,height;
	private Drawable panel;
	public Context context;
	private String storagePath;
	/**
	 * Gate for all six button listeners. Within this class it turns true only in the narration's
	 * completion listener, so when loading the narration throws, nothing here enables the buttons.
	 */
	public boolean Active;
	private TextView subtitleText;
	
	private MediaPlayer mediaPlayer;
	public MainView mainview;
	/**
	 * Image view holding the man drawable; several update listeners check it for null because
	 * onDetachedFromWindow clears it.
	 */
	public ImageView iv;
	public boolean manVisible;
	public boolean horseVisible;
	
	private LinearLayout rootLayout;
	private RelativeLayout rellay1;

	private Drawable buttonBackOn;
	private BitmapDrawable buttonBackOn2;
	private Drawable buttonBackOff;
	private BitmapDrawable buttonBackOff2;
	
	private BitmapDrawable headDrawable;
	private BitmapDrawable footerDrawable;
	private SoundPool soundPool;

	private int downSnd;

	private ImageView horseImage;
	private ImageView backgroundView;

	private TextView headerText;
	public Spanned str;

	public Button button;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;
	private Button button6;
	
	public LinearLayout lay1;
	public Bitmap bmp1;
	public LinearLayout lay3;
	public RelativeLayout lay2;
	/**
	 * Wall-clock time in milliseconds at which narration playback started, recorded in the
	 * prepared listener.
	 */
	public long soundStart;

	
	public ValueAnimator anim1;
	private ValueAnimator anim2;
	private ValueAnimator anim3;
	private ValueAnimator anim4;
	private ValueAnimator anim5;
	private ValueAnimator anim6;
	private ValueAnimator anim7;
	private ValueAnimator anim8;
	private ValueAnimator anim9;
	private ValueAnimator anim10;

	private AnimatorSet animatorSet;

	/**
	 * Current loop timing in milliseconds for the speed button last pressed; the AnimatorSet end
	 * listener copies these into anim3 to anim8 before each restart, so they must change together.
	 * The defaults are the "1" speed, and each lower button roughly halves them, e.g. anim3's
	 * duration goes 1500, 750, 375, 186, 93, 46.
	 */
	private long anim3Dur = 1500;
	private long anim4Del = 1000;
	private long anim5Del = 1000;
	private long anim6Dur = 1000;
	private long anim6Del = 1000;
	private long anim7Del = 2000;
	private long anim8Del = 2000;

	public Drawable horse;
	public Drawable man;
	public Handler handler;
	
	/**
	 * Runnables posted to handler that onDetachedFromWindow removes; the show step is added to it
	 * in the constructor.
	 */
	private ArrayList <Runnable> threadList = new ArrayList <Runnable>();

	
	@SuppressLint("NewApi")
	public MainLayout(final Context context) {
		super(context);
		this.context=context;
		this.setOrientation(LinearLayout.HORIZONTAL);
		
		this.setBackgroundColor(Color.parseColor("#2F333B"));
		windowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		Display display = windowManager.getDefaultDisplay();
		Point size=new Point();
		display.getSize(size);
		this.width = size.x;
		this.height = size.y;
		
		
		LinearLayout.LayoutParams layoutparams1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,2.0f);
		
		lay1=new LinearLayout(context);
		lay1.setLayoutParams(layoutparams1);
		
		rootLayout=new LinearLayout(context);
		rootLayout.setLayoutParams(layoutparams1);
		rootLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.addView(rootLayout);
		
		rellay1=new RelativeLayout(context);
		// The image box is 85% of the screen in each direction and is centred later by translation
		// in the layout listener below, not by layout rules.
		RelativeLayout.LayoutParams layoutparams2=new RelativeLayout.LayoutParams((int)(width*0.85f), (int)(height*0.85f));
		layoutparams2.addRule(RelativeLayout.CENTER_VERTICAL,1);
		rellay1.setLayoutParams(layoutparams2);
		rellay1.setBackgroundColor(Color.parseColor("#2F333B"));
		
		// Runs after the first layout pass, when real view sizes are known, to centre both
		// pictures and the box by translation; the listener removes itself at the end, so later
		// size changes are not re-centred.
		rellay1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				int w1=rellay1.getWidth();
				
				if(iv!=null){
					int pw=rellay1.getWidth()/2;
					float x1=DrawHelper.imageWidthOffset(iv, 2, pw);
					iv.setTranslationX(x1);
					
					// Centres the horse horizontally by half the difference in widths: for a 1088
					// px box and a 400 px image the translation is 544 - 200 = 344.
					x1=rellay1.getWidth()/2-horseImage.getWidth()/2;
					horseImage.setTranslationX(x1);
					
					// Both pictures are centred vertically by the same rule: half the box height
					// minus half the image height.
					float y1=rellay1.getHeight()/2-iv.getHeight()/2;
					iv.setTranslationY(y1);
					
					y1=rellay1.getHeight()/2-horseImage.getHeight()/2;
					horseImage.setTranslationY(y1);
					
					// The same half-difference rule centres the whole box inside its parent.
					View parent=(View)rellay1.getParent();					
					y1=parent.getHeight()/2-rellay1.getHeight()/2;
					rellay1.setTranslationY(y1);
					x1=parent.getWidth()/2-rellay1.getWidth()/2;
					rellay1.setTranslationX(x1);
										
					View parent1=(View)lay2.getParent();					
					x1=parent1.getHeight()/2-lay2.getHeight()/2;
					lay2.setTranslationX(x1);
					
					
				}
				
				// Removed even when iv is null, so this centring never runs a second time.
				rellay1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
		animatorSet = new AnimatorSet();
		
        // The narration is prepared synchronously; the prepared callback starts playback, and the
        // completion callback frees the player and enables the buttons.
        mediaPlayer = new MediaPlayer();
        try {
			MediaHelper.setPlayerSource(mediaPlayer, "cbse_g08_s02_l16_t03_f07");
			
	        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
	    			// The player is freed as soon as the narration ends, and Active becomes true
	    			// only then, so speed changes wait for the narration.
	    			mp.release();  
	    			Active=true;
				}
			});
	        
	        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
	    			
					//Create Start and Stop time
					soundStart=System.currentTimeMillis();

				}
			});
	        
	        mediaPlayer.prepare();
		} catch (IOException e) {
			// When loading fails, the player is released and the completion listener never fires.
			e.printStackTrace();
        	mediaPlayer.release();
		}

		// Each picture is wrapped in a BitmapDrawable so the animators can set its alpha directly;
		// they fade these drawables, not the image views.
		horse = new BitmapDrawable(getResources(),MediaHelper.loadImage("t3_07_img_06")); 
		man = new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t3_07_img_07")); 
		buttonBackOn = new BitmapDrawable(getResources(),MediaHelper.loadImage("t3_07_img_03")); 
		buttonBackOn2 = new BitmapDrawable(getResources(),MediaHelper.loadImage("t3_07_img_05")); 
		
		buttonBackOff = new BitmapDrawable(getResources(),MediaHelper.loadImage("t3_07_img_02")); 
		buttonBackOff2 = new BitmapDrawable(getResources(),MediaHelper.loadImage("t3_07_img_04")); 


		headDrawable = new BitmapDrawable(getResources(),MediaHelper.loadImage("t3_07_img_01")); 
		footerDrawable = new BitmapDrawable(getResources(),MediaHelper.loadImage("t3_07_img_01")); 
		
		// Allows up to 10 simultaneous streams on the music stream; downSnd is the id of the click
		// that every button press plays.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC,0);
		
		downSnd = MediaHelper.loadSound(context, "cbse_g08_s02_l16_t03_sc010_button_click", soundPool);
		
		man.toString();
		
		RelativeLayout.LayoutParams layoutparams5=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		layoutparams2.addRule(RelativeLayout.CENTER_IN_PARENT,1);
		
		iv=new ImageView(context);
		iv.setImageDrawable(man);
		iv.setLayoutParams(layoutparams5);
		
		horseImage=new ImageView(context);
		horseImage.setImageDrawable(horse);
		horseImage.setLayoutParams(layoutparams5);

		
		backgroundView=new ImageView(context);
		backgroundView.setBackgroundColor(Color.GREEN);
		
		LinearLayout.LayoutParams outlay=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(height*0.6f));
		LinearLayout.LayoutParams textParam=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The horse is added after the man, so it draws on top where the two overlap.
		rellay1.addView(iv);
		rellay1.addView(horseImage);
		lay1.setBackgroundColor(Color.parseColor("#2F333B"));
		lay1.addView(rellay1);
		
		float z1=iv.getRotationY();
		float y2=horseImage.getRotationY();
		
		headerText=new TextView(context);
		headerText.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 140));
		headerText.setBackground(headDrawable);
		headerText.setTextColor(Color.argb(200, 255, 255, 255));
		headerText.setPadding(0, 70, 0, 0);
		headerText.setGravity(Gravity.BOTTOM);
		// This second setPadding replaces the first, so the header ends with 20 px padding on all
		// sides.
		headerText.setPadding(20, 20, 20, 20);
				
		// Html.fromHtml turns the markup into a styled Spanned; the bold tag makes the heading
		// line and the br tag puts the units on a second line.
		str=Html.fromHtml("<b><font size=20> Time taken for one complete flip </b><br />(in seconds)");
		headerText.setText(str);
		
		
		// All six buttons share this params object: full width, 70 px tall, with no position
		// rules. They therefore all start at the top of lay2 and are stacked by the lay3 listener.
		RelativeLayout.LayoutParams textparam=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,70);
		textparam.setMargins(0, 0, 0, 0);
		button=new Button(context);
		button.setTextColor(Color.argb(200, 255, 255, 255));


		button.setLayoutParams(textparam);
		button.setPadding(0, 0, 0, 0);
		// Button 1 uses the first on/off image pair and buttons 2 to 6 use the second pair; the
		// touch listeners keep this pairing when they highlight the chosen speed.
		button.setBackgroundDrawable(buttonBackOff);
		button.setHeight(40);
		MediaHelper.setTextSizeDp(button, 24);
		button.setText("1");

		button2=new Button(context);
		button2.setLayoutParams(textparam);
		button2.setPadding(0, 0, 0, 0);

		button2.setTextColor(Color.argb(200, 255, 255, 255));
		button2.setBackgroundDrawable(buttonBackOff2);
		button2.setHeight(40);
		MediaHelper.setTextSizeDp(button2, 24);
		button2.setText("1/2");		

		button3=new Button(context);
		button3.setTextColor(Color.argb(200, 255, 255, 255));
		button3.setBackgroundDrawable(buttonBackOff2);
		button3.setLayoutParams(textparam);
		button3.setPadding(0, 0, 0, 0);
		button3.setWidth(230);
		button3.setHeight(40);
		MediaHelper.setTextSizeDp(button3, 24);
		button3.setText("1/4");		

		button4=new Button(context);
		button4.setTextColor(Color.argb(200, 255, 255, 255));
		button4.setLayoutParams(textparam);
		button4.setPadding(0, 0, 0, 0);
		button4.setWidth(230);
		button4.setHeight(40);
		button4.setBackgroundDrawable(buttonBackOff2);
		MediaHelper.setTextSizeDp(button4, 24);
		button4.setText("1/8");		
		
		button5=new Button(context);
		button5.setLayoutParams(textparam);
		button5.setTextColor(Color.argb(200, 255, 255, 255));
		button5.setBackgroundDrawable(buttonBackOff2);
		button5.setPadding(0, 0, 0, 0);
		button5.setWidth(230);
		button5.setHeight(40);

		MediaHelper.setTextSizeDp(button5, 24);
		button5.setText("1/16");				
		
		button6=new Button(context);
		button6.setLayoutParams(textparam);
		button6.setTextColor(Color.argb(200, 255, 255, 255));

		button6.setBackgroundDrawable(buttonBackOff2);
		button6.setPadding(0, 0, 0, 0);
		button6.setWidth(230);
		button6.setHeight(40);

		MediaHelper.setTextSizeDp(button6, 24);
		button6.setText("1/32");		


		lay3=new LinearLayout(context);
		LinearLayout.LayoutParams lparam1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,6f);
		lay3.setLayoutParams(lparam1);

		
		lay2=new RelativeLayout(context);
		LinearLayout.LayoutParams lparam2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		lay2.setLayoutParams(lparam2);
		button.setPadding(0, 0, 0, 0);
		button2.setPadding(0, 0, 0, 0);

		lay2.addView(headerText);
		lay2.addView(button);
		lay2.addView(button2);
		lay2.addView(button3);
		lay2.addView(button4);
		lay2.addView(button5);
		lay2.addView(button6);

		lay3.addView(lay2);
		
	
		
		// Stacks the header and the six buttons by translation once sizes are known: each view's
		// translationY is the previous view's translationY plus its height. With a 140 px header
		// and 70 px buttons, button 1 moves to 140, button 2 to 210 and button 6 to 490, so the
		// order of these steps matters.
		lay3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				if(button!=null){
					float sc2=headerText.getTranslationY()+headerText.getHeight();
					button.setTranslationY(sc2);
					
					sc2=button.getTranslationY()+button.getHeight();
					button2.setTranslationY(sc2);
					
					sc2=button2.getTranslationY()+button2.getHeight();
					button3.setTranslationY(sc2);
					
					sc2=button3.getTranslationY()+button3.getHeight();
					button4.setTranslationY(sc2);
					
					sc2=button4.getTranslationY()+button4.getHeight();
					button5.setTranslationY(sc2);

					sc2=button5.getTranslationY()+button5.getHeight();
					button6.setTranslationY(sc2);

					
					// The listener is removed only after a pass in which button exists; a pass
					// with button null leaves it attached for the next layout.
					lay3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}

			}
		});
		
		// The man starts almost transparent; anim2 raises him to full alpha when the loop starts.
		man.setAlpha(1);
		//Animation1: timing step only; the horse drawable is not changed
		anim1 = ValueAnimator.ofInt(255,1);
		// Its listener is empty, so anim1 changes nothing on screen, but aniSync tests whether it
		// is running to tell that the loop is at its start.
		anim1.setDuration(1);
		anim1.setInterpolator(new LinearInterpolator());
		anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
			}
		});

		//Animation2: Setting man's alpha from 1 to 255
		anim2 = ValueAnimator.ofInt(1,255);
		// A 1 ms animator acts as an instant switch: at set start the man's drawable jumps from 1
		// to 255.
		anim2.setDuration(1);
		anim2.setInterpolator(new LinearInterpolator());
		anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				if(iv!=null){
					// The animated value comes back boxed, so it passes through toString and
					// parseInt to get the int alpha.
					int alpha = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
					iv.getDrawable().setAlpha(alpha);
					
				}
			}
		});
		
		
		//Animation3: Rotation, in cycle
		anim3 = ValueAnimator.ofFloat(270,0);
		// anim3 turns the man from 270 to 0 degrees over anim3Dur. Both 270 and 90 are edge-on.
		// With the default 1500 ms, the value reaches 270 - 270*1000/1500 = 90 at 1000 ms, the
		// moment anim4 hides him.
		anim3.setDuration(anim3Dur);
		anim3.setInterpolator(new LinearInterpolator());
		anim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				float z = Float.parseFloat(valueAnimator.getAnimatedValue().toString());
				if(iv!=null){
					iv.setRotationY(Float.parseFloat(valueAnimator.getAnimatedValue().toString()));
					float r=Float.parseFloat(valueAnimator.getAnimatedValue().toString());
					// Keeps the man fully opaque while the angle is between 90 and 270, which is
					// the first two thirds of each run. Below 90 nothing forces the alpha, so
					// anim4 can hide him.
					if(r<270f && r>90f)
						iv.getDrawable().setAlpha(255);
				}
			}
		});
		


		//Animation4: Man's alpha destroy
		anim4 = ValueAnimator.ofInt(255,1);
		anim4.setDuration(1);
		// Hides the man when anim3 nears 90 degrees; at each speed the delay is about two thirds
		// of anim3's duration, e.g. 500 of 750.
		anim4.setStartDelay(anim4Del);
		anim4.setInterpolator(new LinearInterpolator());
		anim4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				if(iv!=null){
					int alpha = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
					iv.getDrawable().setAlpha(alpha);
				}
			}
		});
		
		//Animation5: Horse alpha create
		anim5 = ValueAnimator.ofInt(1,255);
		anim5.setDuration(1);
		// Shows the horse at the same moment the man is hidden, using the same delay value as
		// anim4.
		anim5.setStartDelay(anim5Del);
		anim5.setInterpolator(new LinearInterpolator());
		anim5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				if(horseImage!=null){
					int alpha = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
					horseImage.getDrawable().setAlpha(alpha);
				}
			}
		});
		
		//Animation6: Rotation, in cycle
		anim6 = ValueAnimator.ofFloat(90,-90);
		// The horse turns from 90 to -90, edge-on at both ends, so it appears and disappears
		// side-on. These fixed values hold only until a button or the end listener overwrites
		// them.
		anim6.setDuration(1000);
		anim6.setStartDelay(1000);
		anim6.setInterpolator(new LinearInterpolator());
		anim6.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				float z = Float.parseFloat(valueAnimator.getAnimatedValue().toString());
				if(horseImage!=null){
					horseImage.setRotationY(Float.parseFloat(valueAnimator.getAnimatedValue().toString()));
				}
			}
		});
		


		//Animation7: Horse alpha destroy
		anim7 = ValueAnimator.ofInt(255,1);
		anim7.setDuration(1);
		// Fires when anim6 ends: a delay of 2000 is anim6's delay of 1000 plus its duration of
		// 1000. That hides the horse just as it is edge-on again; the same sum holds at each
		// speed, e.g. 500 + 500 = 1000.
		anim7.setStartDelay(anim7Del);
		anim7.setInterpolator(new LinearInterpolator());
		anim7.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				if(horseImage!=null){
					int alpha = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
					horseImage.getDrawable().setAlpha(alpha);
				}
			}
		});
		
		//Animation8: Man's alpha create
		anim8 = ValueAnimator.ofInt(1,255);
		anim8.setDuration(1);
		// Brings the man back in the same instant the horse hides, ready for the next run, where
		// anim3 restarts him at 270 degrees.
		anim8.setStartDelay(anim8Del);
		anim8.setInterpolator(new LinearInterpolator());
		anim8.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				if(iv!=null){
					int alpha = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
					iv.getDrawable().setAlpha(alpha);
				}
			}
		});

		ImageView.TRANSLATION_X.toString();
		ImageView.TRANSLATION_Y.toString();

		//Animation9: Man's alpha destroy
		anim9 = ValueAnimator.ofInt(255,1);
		anim9.setDuration(1);
		anim9.setStartDelay(500);
		anim9.setInterpolator(new LinearInterpolator());
		anim9.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				if(iv!=null){
					int alpha = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
					iv.getDrawable().setAlpha(alpha);
				}
			}
		});
		
		//Animation10: Man's rotation
		anim10 = ValueAnimator.ofFloat(0,-180);
		// Turns the man from 0 to -180 degrees over one second.
		anim10.setDuration(1000);
		anim10.setInterpolator(new LinearInterpolator());
		anim10.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				float z = Float.parseFloat(valueAnimator.getAnimatedValue().toString());
				if(iv!=null){
					iv.setRotationY(Float.parseFloat(valueAnimator.getAnimatedValue().toString()));
				}
			}
		});
		// The Handler binds to the constructing thread's looper, so the posted steps run on that
		// thread.
		handler = new Handler();
		
		//Handle showing of everything
		Runnable showRunnable=new Runnable() {

			@Override
			public void run() {
				// MainLayout.this can never be null; the iv check skips adding the panels once
				// onDetachedFromWindow has cleared it.
				if(MainLayout.this!=null && iv!=null && horseImage!=null){
					rootLayout.addView(lay1);
					rootLayout.addView(lay3);
				}
			}
		};
		// Posting order gives the timeline: panels added at 1 s, button panel visible at 11 s,
		// loop started at 16 s.
		handler.postDelayed(showRunnable, 1000);
		threadList.add(showRunnable);
				
		
		//View the Layout wrapper
		Runnable wrapperRunnable=new Runnable() {
			
			@Override
			public void run() {
				if(MainLayout.this!=null && lay2!=null && lay3!=null)
					lay3.setVisibility(View.VISIBLE);
			}
		};
		handler.postDelayed(wrapperRunnable, 11000);

		Runnable animRunnable=new Runnable() {
			
			@Override
			public void run() {
				// Runs once at 16 s: it highlights button 1 as the default speed, joins anim1 to
				// anim8 into one set and starts it.
				if(MainLayout.this!=null && button!=null){
					if(button!=null){
						button.setBackground(buttonBackOn);
					}
					
					// with() makes every animator start together with the set, so the spacing
					// comes only from each start delay. The set ends when the latest animator
					// ends: 2001 ms at default speed (anim7 and anim8 delay 2000 + duration 1).
					animatorSet.play(anim1).with(anim2).with(anim3).with(anim4).with(anim5).with(anim6).with(anim7).with(anim8);
					// This end listener makes the loop: it reapplies the timing fields and then
					// restarts the set. The null check on animatorSet is what lets
					// onDetachedFromWindow stop the restart.
					animatorSet.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							
							if(anim3!=null)
								anim3.setDuration(anim3Dur);
							if(anim4!=null)
								anim4.setStartDelay(anim4Del);

							if(anim5!=null)
								anim5.setStartDelay(anim5Del);
							if(anim6!=null){
								anim6.setDuration(anim6Dur);
								anim6.setStartDelay(anim6Del);
							}
							if(anim7!=null)
								anim7.setStartDelay(anim7Del);
							if(anim7!=null)
								anim8.setStartDelay(anim8Del);
							if(animatorSet!=null)
								animatorSet.start();
						}
					});
					
					if(animatorSet!=null)
						animatorSet.start();				
				}
				
			}
		};
		handler.postDelayed(animRunnable, 16000);
		
		
		
		
		// Each touch listener returns true for every event, consuming it whether or not Active is
		// set; only ACTION_DOWN acts.
		button.setOnTouchListener(new OnTouchListener() {
			
			
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if(Active==true){
					if(arg1.getAction()==MotionEvent.ACTION_DOWN){
						playSound(soundPool, downSnd,context);
						// Button 1 resets only the fields, not the animators, so the running loop
						// keeps its current speed until the set ends and the end listener copies
						// these values in.
						anim3Dur=1500;
						anim4Del=1000;
						anim5Del=1000;
						anim6Dur=1000;
						anim6Del=1000;
						anim7Del=2000;
						anim8Del=2000;
						button.setBackground(buttonBackOn);
						button2.setBackground(buttonBackOff2);
						button3.setBackground(buttonBackOff2);
						button4.setBackground(buttonBackOff2);
						button5.setBackground(buttonBackOff2);
						button6.setBackground(buttonBackOff2);
					}
						
				}
				
				return true;
			}
		});
		

		button2.setOnTouchListener(new OnTouchListener() {
			
			
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if(Active==true){
					if(arg1.getAction()==MotionEvent.ACTION_DOWN){
						playSound(soundPool, downSnd,context);
						// The other buttons write their speed to the animators at once, and to the
						// fields so that the end listener keeps it. Each value is half that of the
						// button above, e.g. anim3 goes from 1500 to 750 and anim7 and anim8 from
						// 2000 to 1000.
						anim3.setDuration(750);
						anim4.setStartDelay(500);
						anim5.setStartDelay(500);
						anim6.setDuration(500);
						anim6.setStartDelay(500);
						anim7.setStartDelay(1000);
						anim8.setStartDelay(1000);

						anim3Dur=750;
						anim4Del=500;
						anim5Del=500;
						anim6Dur=500;
						anim6Del=500;
						anim7Del=1000;
						anim8Del=1000;

						button.setBackground(buttonBackOff);
						button2.setBackground(buttonBackOn2);
						button3.setBackground(buttonBackOff2);
						button4.setBackground(buttonBackOff2);
						button5.setBackground(buttonBackOff2);
						button6.setBackground(buttonBackOff2);
					}
						
				}
				
				return true;
			}
		});

		button3.setOnTouchListener(new OnTouchListener() {
			
			
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if(Active==true){
					if(arg1.getAction()==MotionEvent.ACTION_DOWN){
						playSound(soundPool, downSnd,context);
						anim3.setDuration(375);
						anim4.setStartDelay(250);
						anim5.setStartDelay(250);
						anim6.setDuration(250);
						anim6.setStartDelay(250);
						anim7.setStartDelay(500);
						anim8.setStartDelay(500);

						anim3Dur=375;
						anim4Del=250;
						anim5Del=250;
						anim6Dur=250;
						anim6Del=250;
						anim7Del=500;
						anim8Del=500;

						button.setBackground(buttonBackOff);
						button2.setBackground(buttonBackOff2);
						button3.setBackground(buttonBackOn2);
						button4.setBackground(buttonBackOff2);
						button5.setBackground(buttonBackOff2);
						button6.setBackground(buttonBackOff2);
					}
						
				}
				
				return true;
			}
		});

		button4.setOnTouchListener(new OnTouchListener() {
			
			
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if(Active==true){
					if(arg1.getAction()==MotionEvent.ACTION_DOWN){
						playSound(soundPool, downSnd,context);
						// At this speed the man hides at 270 - 270*125/186, about 88.5 degrees,
						// just past edge-on.
						anim3.setDuration(186);
						anim4.setStartDelay(125);
						anim5.setStartDelay(125);
						anim6.setDuration(125);
						anim6.setStartDelay(125);
						anim7.setStartDelay(250);
						anim8.setStartDelay(250);

						anim3Dur=186;
						anim4Del=125;
						anim5Del=125;
						anim6Dur=125;
						anim6Del=125;
						anim7Del=250;
						anim8Del=250;

						button.setBackground(buttonBackOff);
						button2.setBackground(buttonBackOff2);
						button3.setBackground(buttonBackOff2);
						button4.setBackground(buttonBackOn2);
						button5.setBackground(buttonBackOff2);
						button6.setBackground(buttonBackOff2);
					}
						
				}
				
				return true;
			}
		});

		button5.setOnTouchListener(new OnTouchListener() {
			
			
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if(Active==true){
					if(arg1.getAction()==MotionEvent.ACTION_DOWN){
						playSound(soundPool, downSnd,context);
						anim3.setDuration(93);
						anim4.setStartDelay(63);
						anim5.setStartDelay(63);
						anim6.setDuration(63);
						anim6.setStartDelay(63);
						anim7.setStartDelay(125);
						anim8.setStartDelay(125);

						anim3Dur=93;
						anim4Del=63;
						anim5Del=63;
						anim6Dur=63;
						anim6Del=63;
						anim7Del=125;
						anim8Del=125;

						button.setBackground(buttonBackOff);
						button2.setBackground(buttonBackOff2);
						button3.setBackground(buttonBackOff2);
						button4.setBackground(buttonBackOff2);
						button5.setBackground(buttonBackOn2);
						button6.setBackground(buttonBackOff2);
					}
						
				}
				
				return true;
			}
		});

		button6.setOnTouchListener(new OnTouchListener() {
			
			
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if(Active==true){
					if(arg1.getAction()==MotionEvent.ACTION_DOWN){
						playSound(soundPool, downSnd,context);
						// At this speed one loop lasts about 63 ms (anim7 and anim8 delay 62 + 1).
						anim3.setDuration(46);
						anim4.setStartDelay(31);
						anim5.setStartDelay(31);
						anim6.setDuration(31);
						anim6.setStartDelay(31);
						anim7.setStartDelay(62);
						anim8.setStartDelay(62);

						anim3Dur=46;
						anim4Del=31;
						anim5Del=31;
						anim6Dur=31;
						anim6Del=31;
						anim7Del=62;
						anim8Del=62;

						button.setBackground(buttonBackOff);
						button2.setBackground(buttonBackOff2);
						button3.setBackground(buttonBackOff2);
						button4.setBackground(buttonBackOff2);
						button5.setBackground(buttonBackOff2);
						button6.setBackground(buttonBackOn2);
					}
						
				}
				
				return true;
			}
		});

		
	}
	
	/**
	 * Resets the animators that have not yet started back to the default "1" timings. Where it
	 * begins depends on the first of anim1 to anim7 found running, and anim8 is reset in every
	 * case except when none of them runs, where it returns without changes. For example, if anim4
	 * is running, anim5 to anim8 get default values while anim3 and anim4 keep theirs. The timing
	 * fields are not touched, so the end listener later copies them back in.
	 */
	public void aniSync(){
		if(anim1.isRunning() || anim2.isRunning()){
			anim3.setDuration(1500);
			anim4.setStartDelay(1000);
			anim5.setStartDelay(1000);
			anim6.setDuration(1000);
			anim6.setStartDelay(1000);
			anim7.setStartDelay(2000);
		}
		else if(anim3.isRunning()){

			anim4.setStartDelay(1000);
			anim5.setStartDelay(1000);
			anim6.setDuration(1000);
			anim6.setStartDelay(1000);
			anim7.setStartDelay(2000);
		}
			
		else if(anim4.isRunning()){
			anim5.setStartDelay(1000);
			anim6.setDuration(1000);
			anim6.setStartDelay(1000);
			anim7.setStartDelay(2000);
		}
			
		else if(anim5.isRunning()){
			anim6.setDuration(1000);
			anim6.setStartDelay(1000);
			anim7.setStartDelay(2000);
		}
			
		else if(anim6.isRunning()){
			anim7.setStartDelay(2000);
		}
		else if(anim7.isRunning()){
			// Only anim8 still needs its delay reset
		}
		else
			return;
		anim8.setStartDelay(2000);

	}
	@Override
	public void onDetachedFromWindow() {
		// Tears down when the view leaves the window: it removes the handler posts listed in
		// threadList, stops the loop, cancels running animators, releases the player and drops
		// references to views, drawables and the context.
		super.onDetachedFromWindow();
		for (Runnable runnable : threadList) {
			handler.removeCallbacks(runnable);
		}
		
		if(animatorSet!=null){
			// The field is cleared before cancel because cancel also calls onAnimationEnd, and
			// that listener restarts the set only while animatorSet is non-null.
			AnimatorSet set=animatorSet;
			animatorSet=null;
			set.cancel();
		}
		
		
		// Each animator is cancelled and cleared only if it is running; an idle animator keeps its
		// reference.
		if(anim1!=null){
			if(anim1.isRunning()){
				anim1.cancel();
				anim1=null;
			}
		}
		if(anim2!=null){
			if(anim2.isRunning()){
				anim2.cancel();
				anim2=null;
			}
		}
		if(anim3!=null){
			if(anim3.isRunning()){
				anim3.cancel();
				anim3=null;
			}
		}
		if(anim4!=null){
			if(anim4.isRunning()){
				anim4.cancel();
				anim4=null;
			}
		}
		if(anim5!=null){
			if(anim5.isRunning()){
				anim5.cancel();
				anim5=null;
			}
		}
		if(anim5!=null){
			if(anim5.isRunning()){
				anim5.cancel();
				anim5=null;
			}
		}
		if(anim6!=null){
			if(anim6.isRunning()){
				anim6.cancel();
				anim6=null;
			}
		}
		if(anim7!=null){
			if(anim7.isRunning()){
				anim7.cancel();
				anim7=null;
			}
		}
		if(anim8!=null){
			if(anim8.isRunning()){
				anim8.cancel();
				anim8=null;
			}
		}
		if(anim9!=null){
			if(anim9.isRunning()){
				anim9.cancel();
				anim9=null;
			}
		}
		if(anim10!=null){
			if(anim10.isRunning()){
				anim10.cancel();
				anim10=null;
			}
		}
		// Update listeners test iv and horseImage for null, so clearing iv here makes late updates
		// for the man skip their work.
		mainview=null;
		iv=null;
		windowManager=null;
		storagePath=null;
		bmp1=null;
		horse=null;
		button=null;
		context=null;
		man=null;
		// Any IllegalStateException from releasing the player is logged, so detaching still
		// completes.
		try{
			if(mediaPlayer!=null){
				mediaPlayer.release();
				mediaPlayer=null;
			}
		}catch(IllegalStateException e){
			e.printStackTrace();
		}
		panel=null;
		backgroundView=null;
		headerText=null;
		lay2=null;
		subtitleText=null;
		button2=null;
		button3=null;
		button4=null;
		button5=null;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Releasing the player when focus arrives stops the narration; its completion listener
		// then never runs, so nothing in this class sets Active.
		if(hasFocus==true){
			if(mediaPlayer!=null){
				mediaPlayer.release();
				mediaPlayer=null;
			}
		}
	}
	
	/**
	 * Places every non-gone child at the top-left padding corner at its measured size, replacing
	 * LinearLayout's side-by-side arrangement, so children of this layout overlap instead of
	 * forming a row.
	 */
	@Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        final int childCount = super.getChildCount();

        for(int i=0; i<childCount; ++i) {

            View v = getChildAt(i);

            if(v.getVisibility() != View.GONE) {

                int childLeft = getPaddingLeft();
                int childTop = getPaddingTop();

                v.layout(childLeft, childTop,
                         childLeft + v.getMeasuredWidth(), childTop + v.getMeasuredHeight());
            }
        }
    }
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    // Adds a global layout listener with an empty body to the man's parent box on each focus
	    // change, so it has no effect on layout.
	    View parent=(View)iv.getParent();
		parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
			}
		});
	}
		 //Helper Functions		
		public void playSound(SoundPool soundPool, int sound, Context context) {
			//Getting the user sound settings
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Plays the sound once at full left and right volume, priority 1, with no repeat and
			// normal rate, on the music stream chosen when the SoundPool was created.
			soundPool.play(sound, 1, 1, 1, 0, 1f);
		}

}

/*
 * Builds an animated scene inside a RelativeLayout by inflating one layout, giving its image views
 * bitmaps loaded through MediaHelper, and starting looping horizontal translations on ten fish
 * views. The constructor then uses handlerLeft to time later steps from that moment: a pollution
 * image fades in at 4.5 s, a second bottom layer fades in and the swimming fish are cancelled and
 * hidden at 11 s, and deadFish shows ten other fish at 12 s. Audio is queued separately on handler
 * through setAudioHandler. A MediaHelper screen-destroy listener removes the pending audio
 * runnable, releases the player and clears the animation fields, which is why the 11 s step
 * null-checks each animation.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t02.sc02;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Everything, from view lookup to timers and audio, is started from the constructor, so the scene
 * plays as soon as the view is created.
 */
public class CustomView extends RelativeLayout {
	private Context context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	/**
	 * Created at field initialisation, so it is bound to the looper of the thread that constructs
	 * the view; only the audio runnable is posted here.
	 */
	public Handler handler = new Handler();
	/**
	 * Not a thread but the pending Runnable posted on handler; it is kept so setAudioHandler and
	 * onScreenDestroy can remove it before it runs.
	 */
	public Runnable audioThread = null;
	public AlphaAnimation alpha;
	public android.widget.RelativeLayout.LayoutParams params;
	public ImageView fish1, fish2, fish3, fish4, fish5, fish6, fish7, fish8, fish9,
			fish10, fish11, fish12, fish13, fish14, fish15, fish16, fish17,
			fish18, fish19, fish20;
	public TextView riverWater, groundWater, waterTaps, waterPipes, treatmentPlant;
	public Bitmap fishImg1, fishImg2, fishImg3;
	public RelativeLayout backImage;
	public ImageView seaWater, seaBottom, seaBottoms, ship, waterPollution,
			waterPollutionCover, stick;

	public TranslateAnimation fishAnim1, fishAnim2, fishAnim6, fishAnim7, fishAnim8,
			fishAnim3, fishAnim4, fishAnim5, fishAnim9, fishAnim10;

	/**
	 * Moves each view down by initialHeight while shrinking its height to zero. With startPos 100
	 * and initialHeight 200, at time 0.5 a view sits at y 200 with height 100, and at time 1 at y
	 * 300 with height 0, then becomes GONE.
	 */
	public class CustomAnimation extends Animation {
		public int startPos;
		public int positions[], directions[], initialHeight, durations[], distances[];
		public View[] views;

		/**
		 * Must run before the animation starts, since applyTransformation iterates views and reads
		 * only views, startPos and initialHeight.
		 */
		public void setViewInitialValues(View[] views, int initialHeight, int startPos) {
			positions = positions;
			distances = distances;
			directions = directions;
			durations = durations;
			this.views = views;
			this.startPos = startPos;
			this.initialHeight = initialHeight;
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			for (int i = 0; i < views.length; i++) {
				// The position depends only on time, so every view in the array gets the same y.
				int viewPos = (int) (startPos + (initialHeight * interpolatedTime));
				views[i].setY(viewPos);
				views[i].getLayoutParams().height = (int) (initialHeight * (1 - interpolatedTime));
				views[i].requestLayout();
				// The interpolated time reaches exactly 1 on the final frame, which is when each
				// view is hidden.
				if (interpolatedTime == 1) {
					views[i].setVisibility(View.GONE);
				}
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public CustomView(Context context) {
		super(context);
		this.context = context;

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l18_t02_sc02, null);
		addView(rootContainer);
		// Queues the scene's audio to start 800 ms after construction.
		setAudioHandler("cbse_g08_s02_l18_t02_f02");

		fish1 = (ImageView)rootContainer.findViewById(R.id.fish1);
		fish2 = (ImageView)rootContainer.findViewById(R.id.fish2);
		fish3 = (ImageView)rootContainer.findViewById(R.id.fish3);
		fish4 = (ImageView)rootContainer.findViewById(R.id.fish4);
		fish5 = (ImageView)rootContainer.findViewById(R.id.fish5);
		fish6 = (ImageView)rootContainer.findViewById(R.id.fish6);
		fish7 = (ImageView)rootContainer.findViewById(R.id.fish7);
		fish8 = (ImageView)rootContainer.findViewById(R.id.fish8);
		fish9 = (ImageView)rootContainer.findViewById(R.id.fish9);
		fish10 = (ImageView)rootContainer.findViewById(R.id.fish10);
		fish11 = (ImageView)rootContainer.findViewById(R.id.fish11);
		fish12 = (ImageView)rootContainer.findViewById(R.id.fish12);
		fish13 = (ImageView)rootContainer.findViewById(R.id.fish13);
		fish14 = (ImageView)rootContainer.findViewById(R.id.fish14);
		fish15 = (ImageView)rootContainer.findViewById(R.id.fish15);
		fish16 = (ImageView)rootContainer.findViewById(R.id.fish16);
		fish17 = (ImageView)rootContainer.findViewById(R.id.fish17);
		fish18 = (ImageView)rootContainer.findViewById(R.id.fish18);
		fish19 = (ImageView)rootContainer.findViewById(R.id.fish19);
		fish20 = (ImageView)rootContainer.findViewById(R.id.fish20);
		// fish1 to fish5 share one image key and fish6 to fish8 another; fish6 to fish8 are the
		// ones later moved left to right.
		fish1.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_07_02")));
		fish2.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_07_02")));
		fish3.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_07_02")));
		fish4.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_07_02")));
		fish5.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_07_02")));
		fish6.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_07_04")));
		fish7.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_07_04")));
		fish8.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_07_04")));
		fishImg1 = MediaHelper.loadImage("t2_07_03");
		fishImg2 = MediaHelper.loadImage("t2_07_03");
		fishImg3 = MediaHelper.loadImage("t2_07_03");
		// fish9 and fish10 share one drawable built from a horizontally mirrored copy of the
		// bitmap.
		BitmapDrawable bd = new BitmapDrawable(getResources(), flip(fishImg1));
		fish9.setBackground(bd);
		fish10.setBackground(bd);

		// water
		backImage = (RelativeLayout)rootContainer.findViewById(R.id.backgroundImage);
		backImage.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_02_03")));

		//top water
		seaWater = (ImageView)rootContainer.findViewById(R.id.seaWater);
		seaWater.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_02_04")));

		//pollution water behind
		seaBottom = (ImageView)rootContainer.findViewById(R.id.seaBottoms);
		// The field seaBottom holds the view with id seaBottoms and the field seaBottoms the view
		// with id seaBottom; later background, visibility and fade calls go by field name.
		seaBottoms = (ImageView)rootContainer.findViewById(R.id.seaBottom);
		seaBottom.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_02_01")));

		//ship
		ship = (ImageView)rootContainer.findViewById(R.id.ship);
		ship.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_02_07")));
		
		waterPollution = (ImageView)rootContainer.findViewById(R.id.waterPollution);
		waterPollutionCover = (ImageView)rootContainer.findViewById(R.id.waterPollutionCover);
		waterPollution.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_02_09")));
		
		stick = (ImageView)rootContainer.findViewById(R.id.stick);
		stick.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_02_08")));
		
		seaBottoms.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_02_02")));

		// Moves the view from a resolution-scaled 500 to -1000 on X with no Y change, so the fish
		// swims right to left; the differing durations keep the fish out of step.
		fishAnim1 = new TranslateAnimation(
				MkWidgetUtil.getDpAsPerResolutionX(500),
				MkWidgetUtil.getDpAsPerResolutionX(-1000), 0, 0);
		fishAnim1.setRepeatCount(1000);
		fishAnim1.setRepeatMode(Animation.INFINITE);
		fishAnim1.setDuration(16000);
		
		fishAnim2 = new TranslateAnimation(
				MkWidgetUtil.getDpAsPerResolutionX(500),
				MkWidgetUtil.getDpAsPerResolutionX(-1000), 0, 0);
		fishAnim2.setRepeatCount(1000);
		fishAnim2.setRepeatMode(Animation.INFINITE);
		fishAnim2.setDuration(14000);

		fishAnim6 = new TranslateAnimation(
				MkWidgetUtil.getDpAsPerResolutionX(1000),
				MkWidgetUtil.getDpAsPerResolutionX(-1000), 0, 0);
		fishAnim6.setRepeatCount(1000);
		fishAnim6.setRepeatMode(Animation.INFINITE);
		fishAnim6.setDuration(11000);
		
		fishAnim7 = new TranslateAnimation(
				MkWidgetUtil.getDpAsPerResolutionX(1000),
				MkWidgetUtil.getDpAsPerResolutionX(-1000), 0, 0);
		fishAnim7.setRepeatCount(1000);
		fishAnim7.setRepeatMode(Animation.INFINITE);
		fishAnim7.setDuration(12300);
		
		fishAnim8 = new TranslateAnimation(
				MkWidgetUtil.getDpAsPerResolutionX(500),
				MkWidgetUtil.getDpAsPerResolutionX(-1000), 0, 0);
		fishAnim8.setRepeatCount(1000);
		fishAnim8.setRepeatMode(Animation.INFINITE);
		fishAnim8.setDuration(15000);
		
		fishAnim3 = new TranslateAnimation(
				MkWidgetUtil.getDpAsPerResolutionX(500),
				MkWidgetUtil.getDpAsPerResolutionX(-1000), 0, 0);
		fishAnim3.setRepeatCount(1000);
		fishAnim3.setRepeatMode(Animation.INFINITE);
		fishAnim3.setDuration(9000);

		// Starts at -400 and ends at 1000 on X, so fish given this animation swim left to right.
		fishAnim4 = new TranslateAnimation(
				MkWidgetUtil.getDpAsPerResolutionX(-400),
				MkWidgetUtil.getDpAsPerResolutionX(1000), 0, 0);
		fishAnim4.setRepeatCount(1000);
		fishAnim4.setRepeatMode(Animation.INFINITE);
		fishAnim4.setDuration(14800);
		
		fishAnim5 = new TranslateAnimation(
				MkWidgetUtil.getDpAsPerResolutionX(-400),
				MkWidgetUtil.getDpAsPerResolutionX(1000), 0, 0);
		fishAnim5.setRepeatCount(1000);
		fishAnim5.setRepeatMode(Animation.INFINITE);
		fishAnim5.setDuration(11600);
		
		fishAnim9 = new TranslateAnimation(
				MkWidgetUtil.getDpAsPerResolutionX(-400),
				MkWidgetUtil.getDpAsPerResolutionX(1000), 0, 0);
		fishAnim9.setRepeatCount(1000);
		fishAnim9.setRepeatMode(Animation.INFINITE);
		fishAnim9.setDuration(12000);
		
		fishAnim10 = new TranslateAnimation(
				MkWidgetUtil.getDpAsPerResolutionX(-400),
				MkWidgetUtil.getDpAsPerResolutionX(1000), 0, 0);
		fishAnim10.setRepeatCount(1000);
		fishAnim10.setRepeatMode(Animation.INFINITE);
		fishAnim10.setDuration(10000);
		
		
		// Pairs fish with animations out of name order, for example fish4 runs fishAnim6; fish10
		// reuses fishAnim2 with fish2, so both follow the same timing.
		fish1.startAnimation(fishAnim1);
		fish2.startAnimation(fishAnim2);
		fish3.startAnimation(fishAnim3);
		fish4.startAnimation(fishAnim6);
		fish5.startAnimation(fishAnim7);
		fish9.startAnimation(fishAnim8);
		fish10.startAnimation(fishAnim2);
		fish6.startAnimation(fishAnim4);
		fish7.startAnimation(fishAnim5);
		fish8.startAnimation(fishAnim9);
		
		
		// All delays below count from construction, because each runnable is posted here at once.
		handlerLeft = new Handler();
		// Hidden until pollutionOfWater, which resizes it, is called.
		waterPollutionCover.setVisibility(INVISIBLE);
		// At 4.5 s the pollution image fades in over 10 s, so it is fully opaque at 14.5 s.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				AlphaAnimation alpha;
				alpha = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 10000L);
				waterPollution.setVisibility(View.VISIBLE);
				waterPollution.startAnimation(alpha);
			}
		}, 4500L);
		// At 11 s the second bottom layer fades in over 8 s, ending at 19 s.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				AlphaAnimation alpha;
				alpha = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 8000L);
				seaBottoms.setVisibility(View.VISIBLE);
				seaBottoms.startAnimation(alpha);
			}
		}, 11000L);
		
		// Also at 11 s, the swimming fish are stopped and hidden; the null checks cover the case
		// where onScreenDestroy has already cleared these fields.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(fishAnim1 != null){				
					fishAnim1.cancel();
				}
				if(fishAnim2 != null){
					fishAnim2.cancel();
				}
				if(fishAnim3 != null){
					fishAnim3.cancel();
				}
				if(fishAnim4 != null){
					fishAnim4.cancel();
				}
				if(fishAnim5 != null){
					fishAnim5.cancel();
				}
				if(fishAnim6 != null){
					fishAnim6.cancel();
				}
				if(fishAnim7 != null){
					fishAnim7.cancel();
				}
				if(fishAnim8 != null){
					fishAnim8.cancel();
				}
				if(fishAnim9 != null){
					fishAnim9.cancel();
				}
				if(fishAnim10 != null){
					fishAnim10.cancel();
				}
			
				fish1.setVisibility(View.GONE);
				fish2.setVisibility(View.GONE);
				fish3.setVisibility(View.GONE);
				fish4.setVisibility(View.GONE);
				fish5.setVisibility(View.GONE);
				fish6.setVisibility(View.GONE);
				fish7.setVisibility(View.GONE);
				fish8.setVisibility(View.GONE);
				fish9.setVisibility(View.GONE);
				fish10.setVisibility(View.GONE);
			}
		}, 11000L);
		
		// At 12 s, one second after the live fish vanish, the dead fish appear.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				deadFish();			
			}
		}, 12000L);
	
		// On screen destroy, removes the pending audio runnable, releases the main player and
		// drops the animation references.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				handler.removeCallbacks(audioThread);
				handlerLeft = null;
				MediaHelper.releaseMainPlayer();

				alpha = null;
				
				fishAnim1 = null;
				fishAnim2 = null;
				fishAnim3 = null;
				fishAnim4 = null;
				fishAnim5 = null;
				fishAnim6 = null;
				fishAnim7 = null;
				fishAnim8 = null;
				fishAnim9 = null;
				fishAnim10 = null;

			}
		});

		MediaHelper.triggerRedraw();
	}


	/**
	 * Shows fish11 to fish20, fades them in together over 2 s with one shared AlphaAnimation, and
	 * gives each the same bitmap key.
	 */
	public void deadFish(){
		AlphaAnimation a = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 2000);
		fish11.setVisibility(View.VISIBLE);
		fish12.setVisibility(View.VISIBLE);
		fish13.setVisibility(View.VISIBLE);
		fish14.setVisibility(View.VISIBLE);
		fish15.setVisibility(View.VISIBLE);
		fish16.setVisibility(View.VISIBLE);
		fish17.setVisibility(View.VISIBLE);
		fish18.setVisibility(View.VISIBLE);
		fish19.setVisibility(View.VISIBLE);
		fish20.setVisibility(View.VISIBLE);
		
		fish11.startAnimation(a);
		fish12.startAnimation(a);
		fish13.startAnimation(a);
		fish14.startAnimation(a);
		fish15.startAnimation(a);
		fish16.startAnimation(a);
		fish17.startAnimation(a);
		fish18.startAnimation(a);
		fish19.startAnimation(a);
		fish20.startAnimation(a);
		
		fish11.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_02_10")));
		fish12.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_02_10")));
		fish13.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_02_10")));
		fish14.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_02_10")));
		fish15.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_02_10")));
		fish16.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_02_10")));
		fish17.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_02_10")));
		fish18.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_02_10")));
		fish19.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_02_10")));
		fish20.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_02_10")));
		
		
	}
	
	public Handler handlerLeft;

	/**
	 * Mirrors src horizontally into a new ARGB_8888 bitmap, leaving src as it was. Scaling X by -1
	 * sends x to -x, and the translate by width brings it back on canvas; for width 100, a pixel
	 * at x 10 maps to -10 then 90.
	 */
	public Bitmap flip(Bitmap src) {
		Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(dst);
		Matrix matrix = new Matrix();
		matrix.setScale(-1, 1);
		matrix.postTranslate(src.getWidth(), 0);
		c.drawBitmap(src, matrix, null);
		return dst;
	}

	/**
	 * The player starts only once prepared and is released when playback completes, so each call
	 * owns and frees its own MediaPlayer.
	 */
	public void playAudio(final String audio) {
		MediaHelper.playMusicWithListeners(audio,new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer arg0) {
				arg0.start();

			}
		}, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();

			}
		});
	}


	 /**
	  * Uses an ObjectAnimator on a new ImageView that is never added to the layout only as a
	  * timer. Each of its 100 repeats, 80 ms apart, shrinks waterPollutionCover's height by 10
	  * pixels from a scaled 300. For example, after three repeats the height is the scaled 300
	  * minus 30.
	  */
	 public void pollutionOfWater()
	   {
	     
	      ImageView img1 = new ImageView(context);
	      
	      // The cover keeps this scaled width on every resize, so only its height changes.
	      int width =MkWidgetUtil.getDpAsPerResolutionX(1000);
	      
	      
	      
	      ObjectAnimator ani = ObjectAnimator.ofFloat(img1, "translationX", new float[]{0f, 100f});
	      ani.addListener(new Animator.AnimatorListener() {
	          public int j, margin;

	          {
	              j = MkWidgetUtil.getDpAsPerResolutionX(300);
	              margin = MkWidgetUtil.getDpAsPerResolutionX(200-10);
	          }

	         @Override
	         public void onAnimationStart(Animator arg0)
	         {
	           
	         }

	         @Override
	         public void onAnimationCancel(Animator arg0)
	         {

	         }

	         @Override

	         public void onAnimationEnd(Animator arg0)
	         {
	           
	         }

	         @Override
	         public void onAnimationRepeat(
	               Animator animation) {

	        
	            j-=10;
	            margin +=10;

	           // The new params replace the cover's old ones each time, so any rules set on the
	           // cover's existing layout params do not carry over.
	           waterPollutionCover.setLayoutParams(new LayoutParams(width, j));
	           waterPollution.setVisibility(View.VISIBLE);
	        
	           
	         }
	         
	      });
	      ani.setDuration(80);
	      ani.setRepeatCount(100);
	    
	      ani.start();

	   }
	 
	/**
	 * Releases the current player and removes any queued audio runnable first, so only the latest
	 * requested audio is pending and plays 800 ms after this call.
	 */
	public void setAudioHandler(final String audioName) {
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);
		audioThread = new Runnable() {
			@Override
			public void run() {
				playAudio(audioName);
			}
		};

		handler.postDelayed(audioThread, 800);
	}

}

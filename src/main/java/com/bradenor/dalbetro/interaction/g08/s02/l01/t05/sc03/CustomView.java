/*
 * Builds a narrated screen with four picture groups and gives each a white glow ring drawn by
 * highlightImage. The constructor then starts three independent timelines. alphaAnimation flashes
 * the rings in turn by calling itself again from each flash's end, sharing animCount as the index
 * into animName and animStartOff. scrollAnimation links pause animations and ObjectAnimators
 * through their end listeners, scrolling the view in three steps. A single narration clip plays,
 * and touches on the scroll view are consumed until it completes.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t05.sc03;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private int next=0;
	public LinearLayout scrollView;
	private int step=MkWidgetUtil.getDpAsPerResolutionX(540);
	private int count=0;
	private int animCount=0;
	/**
	 * Wait before each flash, counted from the end of the previous flash; entry i goes with
	 * animName[i].
	 */
	private long[] animStartOff={
			1500,
			4000,
			7000,
			11000
	};
	private long[] animStartOff1={
			1900,
			3000,
			2500
	};
	/**
	 * Groups whose rings flash in this order; four entries mean four flashes.
	 */
	private int[] animName={
			R.id.s2l1t5s2img2_2,
			R.id.s2l1t5s2img5_2,
			R.id.s2l1t5s2img6_2,
			R.id.s2l1t5s2img7_2,
	};
	
	public boolean audioFlag;
	public int audioCount;
	public double scale=1.0;

	public CustomView(Context context) {
		
		super(context);
		
		
		mInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l01_t05_sc03, null);
		addView(rootContainer);
		scrollView = (LinearLayout) rootContainer.findViewById(R.id.scrollViewOuter);
	
		step=context.getResources().getDisplayMetrics().heightPixels;
		
		Bitmap img1=MediaHelper.loadImage("t5_03_img03");
		// The ring is sized from the picture width less a margin. OriBmp1 is shared by bg1, bg2
		// and bg4, and OriBmp3 is used only by bg3.
		Bitmap OriBmp1=highlightImage(img1.getWidth()-4);
		Bitmap img3=MediaHelper.loadImage("t5_03_img06");
		Bitmap OriBmp3=highlightImage(img3.getWidth()-10);
		
		// each group holds the glow outline (inside child 0) and the picture (child 1)
		RelativeLayout bg1=(RelativeLayout) rootContainer.findViewById(R.id.s2l1t5s2img2_2);
		((ImageView)bg1.getChildAt(1)).setImageBitmap(img1);
		// Child 0 holds the ring image and child 1 holds the picture; alphaAnimation relies on the
		// same nesting.
		ImageView tempBg1=(ImageView)((RelativeLayout)bg1.getChildAt(0)).getChildAt(0);
		tempBg1.setImageBitmap(OriBmp1);
		
		RelativeLayout bg2=(RelativeLayout) rootContainer.findViewById(R.id.s2l1t5s2img5_2);
		((ImageView)bg2.getChildAt(1)).setImageBitmap(MediaHelper.loadImage("t5_03_img02"));
		((ImageView)((RelativeLayout)bg2.getChildAt(0)).getChildAt(0)).setImageBitmap(OriBmp1);
		
		RelativeLayout bg3=(RelativeLayout) rootContainer.findViewById(R.id.s2l1t5s2img6_2);
		((ImageView)bg3.getChildAt(1)).setImageBitmap(img3);
		((ImageView)((RelativeLayout)bg3.getChildAt(0)).getChildAt(0)).setImageBitmap(OriBmp3);
		
		RelativeLayout bg4=(RelativeLayout) rootContainer.findViewById(R.id.s2l1t5s2img7_2);
		((ImageView)bg4.getChildAt(1)).setImageBitmap(img1);
		((ImageView)((RelativeLayout)bg4.getChildAt(0)).getChildAt(0)).setImageBitmap(OriBmp1);
		
		
		// getBackground must return a GradientDrawable here, or the cast throws
		// ClassCastException.
		GradientDrawable dr4= (GradientDrawable) ((ImageView)rootContainer.findViewById(R.id.roundcornerRectRed)).getBackground();
		dr4.setCornerRadius(MkWidgetUtil.getDpAsPerResolutionX(15));
		
		
		GradientDrawable dr5= (GradientDrawable) ((ImageView)rootContainer.findViewById(R.id.roundcornerRectPurple)).getBackground();
		dr5.setCornerRadius(MkWidgetUtil.getDpAsPerResolutionX(15));
		
		
		// block manual scrolling until the narration has finished
		 findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView).setOnTouchListener(new View.OnTouchListener() {
		        @Override
		        public boolean onTouch(View v, MotionEvent event) {
		            // Consuming every touch stops manual scrolling; playAudio clears this listener
		            // when the narration completes.
		            return true;
		        }
		    });
		
		 // These calls need the inflated layout already added, since they look views up in it;
		 // they start together and overlap in time.
		 scrollAnimation();
		 alphaAnimation();
		 setAudioHandler("cbse_g08_s02_l01_t5sc3audio1");
		 
		MediaHelper.triggerRedraw();
		
		// On screen destroy, disposeAll runs and the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() 
			{
				 disposeAll();
				 MediaHelper.releaseMainPlayer();
			}
		});
		
	}

	public void alphaAnimation(){
		int t=0;
		// animCount chooses the group and is advanced only after startAnimation, so it already
		// points at the next entry when this flash ends.
		RelativeLayout outline=(RelativeLayout) rootContainer.findViewById(animName[animCount]);
		final ImageView img=(ImageView) ((RelativeLayout)outline.getChildAt(t)).getChildAt(t);
		
		AlphaAnimation fadein;
		fadein=new AlphaAnimation(0f,1f);
		fadein.setStartOffset(animStartOff[animCount]);
		// Reversing once gives a 500 fade-in followed by a 500 fade-out, so each flash lasts 1000
		// after its offset.
		fadein.setRepeatMode(Animation.REVERSE);
		fadein.setRepeatCount(1);
		fadein.setDuration(500);
		fadein.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
					img.setVisibility(View.VISIBLE);				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				// The start offset would otherwise apply again to the repeat, delaying the
				// fade-out; clearing it makes the fade-out follow immediately.
				fadein.setStartOffset(0);
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				img.setVisibility(View.INVISIBLE);
				
					// The fourth flash leaves animCount at 4, so the check fails and the chain
					// stops. Counting from the first start, the flashes end at 2500, 7500, 15500
					// and 27500.
					if (animCount < animName.length) {
						alphaAnimation();
					
				}
			}
		});
		img.startAnimation(fadein);
		
		animCount++;
	}
	
	
	//*************************************************************************************************
	//creates a white glow outline bitmap for the given size
	public Bitmap highlightImage(float size)
    {
        // Example: size 100 gives width 11 (11.25 truncated), a radius of 50, a 111 by 111 bitmap
        // and a blur radius of 5.
        int width = (int) (size*0.1125); //border based on size of image
        size = size/2;

        Paint color = new Paint(); //paint
        color.setAntiAlias(true); //AA
        color.setColor(Color.parseColor("#ffffff")); //bg color
        Bitmap bgBmp = Bitmap.createBitmap((int) (size*2 + width), (int) (size*2 + width), Bitmap.Config.ARGB_8888); //create cavas to draw first one
        Canvas canvas = new Canvas(bgBmp); //create canvas
        canvas.drawCircle(size, size, size, color);

         // A copy of the solid circle is taken so the blur can read it after bgBmp is wiped below.
         Bitmap bmpMonochrome = Bitmap.createScaledBitmap(bgBmp, (int) (size*2 + width), (int) (size*2 + width), false);

         int[] offsetXY = new int[2];
         Paint paint = new Paint();
         paint.setColor(Color.parseColor("#ffffff"));

        Paint ptBlur = new Paint();

        // OUTER draws nothing inside the shape, only the fuzz around it, which is what turns the
        // circle into a ring.
        ptBlur.setMaskFilter(new BlurMaskFilter(width/2, BlurMaskFilter.Blur.OUTER));

        Bitmap bmpBlurr = bmpMonochrome.extractAlpha(ptBlur,offsetXY);

        paint.setAntiAlias(true);

        // Clearing wipes the solid circle, so only the halo drawn next remains in the returned
        // bitmap.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

         // The alpha mask takes the paint's white colour and is placed at the reported offset plus
         // half the border.
         canvas.drawBitmap(bmpBlurr, offsetXY[0]+width/2, offsetXY[1]+width/2, paint);
        
        return bgBmp; //return finnaly drawn one
    }
	//*************************************************************************************************
	
	
	// -----------------------------Play Audio Method------------------------------
	public void playAudio(String audio) {
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Only one clip plays on this screen, so its completion releases the player and
				// gives touch scrolling back at once.
				mp.release();
				findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView).setOnTouchListener(null);
			}
		});
		
	}
	/**
	 * The chain runs a 3000 pause, then anim1 (a 5000 wait and 1000 of scrolling), a 3000 pause,
	 * anim2, a 3500 pause, then anim3. The scrolls end at 9000, 18000 and 27500 after the first
	 * pause starts.
	 */
	@SuppressLint("NewApi")
	public void scrollAnimation(){
		
		
		// Animating the view's scrollY property moves the content even while touches are being
		// consumed.
		final ObjectAnimator anim1 = ObjectAnimator.ofInt(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView), "scrollY",0, MkWidgetUtil.getDpAsPerResolutionX(540));

        anim1.setDuration(1000);
        anim1.setStartDelay(5000);
        anim1.setInterpolator(new DecelerateInterpolator(.8f));
        
        final ObjectAnimator  anim2 = ObjectAnimator.ofInt(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView), "scrollY", MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(1180));

        anim2.setDuration(1000);
        anim2.setStartDelay(5000);
        anim2.setInterpolator(new DecelerateInterpolator(.8f));

        
        final ObjectAnimator  anim3 = ObjectAnimator.ofInt(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView), "scrollY", MkWidgetUtil.getDpAsPerResolutionX(1180), MkWidgetUtil.getDpAsPerResolutionX(1720));

        anim3.setDuration(1000);
        anim3.setStartDelay(5000);
       anim3.setInterpolator(new DecelerateInterpolator(.8f));
       

		// alpha 1 -> 1 animations only serve as timed pauses between the scroll steps
		Animation transUp = new AlphaAnimation(1f, 1f);
		transUp.setDuration(3000);
		findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView).startAnimation(transUp);

		 final  AlphaAnimation transUp1 = new AlphaAnimation(1f, 1f);
		 transUp1.setDuration(3000);

		 final  AlphaAnimation transUp2 = new AlphaAnimation(1f, 1f);
		 transUp2.setDuration(3500);
     
     transUp.setAnimationListener(new Animation.AnimationListener() {
			

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				anim1.start();				

			}
		});
		
		
		  anim1.addListener(new Animator.AnimatorListener() {
	            @Override
	            public void onAnimationStart(Animator animation) {

	            }

	            @Override
	            public void onAnimationEnd(Animator animation) {
	            	// The next pause starts only after this scroll ends, which keeps the three
	            	// steps in sequence.
	            	findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView).startAnimation(transUp1);
	            }

	            @Override
	            public void onAnimationCancel(Animator animation) {

	            }

	            @Override
	            public void onAnimationRepeat(Animator animation) {
	            }
	        });
		

		transUp1.setAnimationListener(new Animation.AnimationListener() {
			

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				anim2.start();
				
			}
		});

	        anim2.addListener(new Animator.AnimatorListener() {
	            @Override
	            public void onAnimationStart(Animator animation) {

	            }

	            @Override
	            public void onAnimationEnd(Animator animation) {
	            	findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView).startAnimation(transUp2);
	            }

	            @Override
	            public void onAnimationCancel(Animator animation) {

	            }

	            @Override
	            public void onAnimationRepeat(Animator animation) {
	            }
	        });

		transUp2.setAnimationListener(new Animation.AnimationListener() {
			

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				
				// Last step; nothing is chained after it, so the view stays at the 1720 offset.
				anim3.start();
				
			}
		});

	}
	
	/**
	 * The main player is released first, then playAudio is scheduled through postThreadDelayed
	 * with 800, so the previous clip is stopped before this one begins.
	 */
	public void setAudioHandler(final String audio) {
		MediaHelper.releaseMainPlayer();
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				playAudio(audio);
				
			}
		}, 800);
	}
}

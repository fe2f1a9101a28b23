/*
 * Builds a screen that runs three timed effects in parallel: narration, a scripted scroll, and
 * glowing rings around three pictures. After inflating the layout and loading images, the
 * constructor queues the first audio clip, blocks touch scrolling, and starts the scroll chain and
 * the highlight chain. Each chain advances from its own animation-end callbacks. The shared
 * counters `animCount` and `val` decide when a chain stops. User scrolling is given back only
 * after two audio clips have completed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t05.sc04;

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
import android.graphics.drawable.BitmapDrawable;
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

public class CustomView extends MSView 
{
	private int count = 0;
	public double scale=1;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
    /**
     * Delay before each highlight fades in. It is counted from the end of the previous highlight,
     * or from the first call for entry 0.
     */
    private long animStartOff[] = {
    		1500,
    		4000,
    		7000,
    };
    private long animStartOff1[] = {
    		4000,
    		3000,
    		3000,
    };
    
    /**
     * Containers that hold the three highlights. In each, child 0 is a RelativeLayout whose own
     * child 0 is the glow ImageView.
     */
    private int animName[] = {
    		R.id.s2l1t5s2img2_2,
    		R.id.s2l1t5s2img5_2,
    		R.id.s2l1t5s2img7_2,
    };
    /**
     * `animCount` is the index of the next highlight to animate. It is advanced right after each
     * start, so the chain stops once it reaches `animName.length`.
     */
    private int animCount,next=0;
    /**
     * Counts completed audio clips. At 2, the touch blocker on the scroll view is removed.
     */
    public int val;
    public LinearLayout scrollView;
    private int step;
    /**
     * Set once the second clip has been queued, so that clip's own completion does not queue it
     * again.
     */
    public boolean audioFlag;
	public CustomView(Context context) 
	{
		super(context);
		step=MkWidgetUtil.getDpAsPerResolutionX(520);
		/*
		 *SetUp Inflater and add XMl for this Screen.. 
		 */
		animCount=0;
		val=0;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);    
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l01_t05_sc04, null);
		addView(rootContainer);
		
		step=context.getResources().getDisplayMetrics().heightPixels;
		scrollView=(LinearLayout) rootContainer.findViewById(R.id.scrollViewOuter);
		Bitmap bmpRowl = MediaHelper.loadImage("t5_03_img03");
		// The ring is sized from this picture's width and then shared by all three containers.
		Bitmap circleImage = highlightImage(bmpRowl.getWidth()-4);
		RelativeLayout leaves = (RelativeLayout) rootContainer.findViewById(R.id.s2l1t5s2img2_2);
		((ImageView) leaves.getChildAt(1)).setImageBitmap(bmpRowl);
		((ImageView) ((RelativeLayout) leaves.getChildAt(0)).getChildAt(0)).setImageBitmap(circleImage);
		
		RelativeLayout pollen = (RelativeLayout) rootContainer.findViewById(R.id.s2l1t5s2img5_2);
		((ImageView) pollen.getChildAt(1)).setImageBitmap(MediaHelper.loadImage("t5_03_img01"));
		((ImageView) ((RelativeLayout) pollen.getChildAt(0)).getChildAt(0)).setImageBitmap(circleImage);
		
		RelativeLayout digit = (RelativeLayout) rootContainer.findViewById(R.id.s2l1t5s2img7_2);
		((ImageView) digit.getChildAt(1)).setImageBitmap(MediaHelper.loadImage("t5_03_img04"));
		((ImageView) ((RelativeLayout) digit.getChildAt(0)).getChildAt(0)).setImageBitmap(circleImage);
		
		((ImageView) rootContainer.findViewById(R.id.s2l1t5s3img22)).setImageBitmap(MediaHelper.loadImage("t5_03_img11"));
		
		rootContainer.findViewById(R.id.t54bg1).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t5_03_img07")));
		((GradientDrawable)((ImageView) rootContainer.findViewById(R.id.roundcornerRectRed)).getBackground()).setCornerRadius((float)MkWidgetUtil.getDpAsPerResolutionX(15));
		((GradientDrawable)((ImageView) rootContainer.findViewById(R.id.roundcornerRectPurple)).getBackground()).setCornerRadius((float)MkWidgetUtil.getDpAsPerResolutionX(15));

		//Handling Multiple Audio
		setAudioHandler("cbse_g08_s02_l01_t5sc3audio2");
		
		// Consuming every touch keeps the user from dragging the scroll view while the scripted
		// scroll and narration run. `playAudio` clears this listener after the second clip ends.
		findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView).setOnTouchListener(new OnTouchListener()
			{
				public boolean onTouch(View v, MotionEvent event){
					return true;
				}
			});

		scrollAnimation();
		alphaAnimation();
		MediaHelper.triggerRedraw();
		// When the screen is torn down, pending work is disposed and the shared player is
		// released, so audio stops with the screen.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	/**
	 * Fades the current highlight in over 500 ms, then reverses it once to fade out, for 1000 ms
	 * in total. From its end callback it starts the next highlight. Traced from the first call:
	 * the first highlight runs from 1500 to 2500 ms, the second from 6500 to 7500 ms, and the
	 * third from 14500 to 15500 ms.
	 */
	public void alphaAnimation(){
		final ImageView v = (ImageView) ((RelativeLayout) 
				((RelativeLayout) rootContainer.findViewById(animName[animCount])).getChildAt(0))
				.getChildAt(0);
		final AlphaAnimation alpha = new AlphaAnimation(0,1); //we are fading in here where 0 represents complete transparency and 1.0 
		alpha.setStartOffset(animStartOff[animCount]);
		alpha.setRepeatMode(Animation.REVERSE);
		alpha.setRepeatCount(1);
		alpha.setDuration(500);
		alpha.setAnimationListener(new Animation.AnimationListener() 
		{
	        public void onAnimationEnd(Animation animation) 
	        {
	        	v.setVisibility(View.INVISIBLE);
       	      // `animCount` was already incremented after the start, so it names the next entry.
       	      // The chain ends after index 2.
       	      if(animCount<animName.length)
       	   			alphaAnimation();
	        }
	        public void onAnimationRepeat(Animation animation) 
	        {
	          // Clears the offset so the reversed fade-out runs straight after the fade-in instead
	          // of waiting the start delay again.
	          alpha.setStartOffset(0);
	      }

	      public void onAnimationStart(Animation animation) {
	    		  v.setVisibility(View.VISIBLE);
	      }
		});
		v.startAnimation(alpha);
		animCount++;
		
	}
	
	/**
	 * `radius` is used as the diameter. It returns a white blurred halo around a transparent disc.
	 * Example: `radius` 200 gives a blur of 22, a half blur of 11, a 222 by 222 bitmap, and a
	 * circle centred at (100, 100) with radius 100.
	 */
	public Bitmap highlightImage(float radius)
	{
	        // Extract the alpha from the source image
	        int mBlurRadius = (int) (radius *0.1125);
	    	int mBlurRadius2 = mBlurRadius/2;
	    	float actualRadius = radius / 2;
	    	Bitmap circleBitmap = Bitmap.createBitmap((int)(radius + mBlurRadius), (int)(radius + mBlurRadius), Bitmap.Config.ARGB_8888);
	    	Canvas c = new Canvas(circleBitmap);
	    	Paint paint = new Paint();
	        paint.setAntiAlias(true);
	        paint.setColor(Color.parseColor("#ffffff"));
	        c.drawCircle(actualRadius, actualRadius, actualRadius , paint); 
	     
	    	// Scaled to the size it already has, so the same circle is passed on as its own
	    	// bitmap.
	    	Bitmap scaledBitmap = Bitmap.createScaledBitmap(circleBitmap, (int)(radius + mBlurRadius),(int)(radius + mBlurRadius), false); 
	        
	        int[] offsetXY = new int[2];
	        
	        Paint vPaint = new Paint();
	        vPaint.setColor(Color.parseColor("#ffffff"));
	         // for drawing shadow
	        Paint shadowPaint= new Paint();
	        // An OUTER blur keeps only the glow outside the circle's edge, so the mask holds the
	        // halo without the filled disc.
	        shadowPaint.setMaskFilter(new BlurMaskFilter(mBlurRadius2, BlurMaskFilter.Blur.OUTER));
	        
	       
	         // `extractAlpha` fills `offsetXY` with where the blurred mask sits relative to the
	         // source. The mask grows past the circle, so this offset is used below to place it.
	         Bitmap dest =  scaledBitmap.extractAlpha(shadowPaint, offsetXY);
	        

	        vPaint.setAntiAlias(true); 
	        // Wipes the solid circle from the canvas so that only the halo remains in
	        // `circleBitmap`.
	        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
	        // The extracted bitmap has only alpha, so it is drawn in `vPaint`'s white. Adding the
	        // half blur and the reported offset sets where the halo lands in the padded bitmap.
	        c.drawBitmap(dest, mBlurRadius2+offsetXY[0],
	        		mBlurRadius2+offsetXY[1], vPaint);

	    
	    
	    return circleBitmap;
	}
	/**
	 * The completion listener is shared by every clip played through here, including the second
	 * one. The first completion queues clip 3 once, and the second completion releases the touch
	 * lock.
	 */
	public void playAudio(String audio){
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				val=val+1;
				if(!audioFlag){
					setAudioHandler("cbse_g08_s02_l01_t5sc3audio3");
					audioFlag=true;
				}
				if(val==2){
					findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView).setOnTouchListener(null);
				}
			}
		});
	}
	

	@SuppressLint("NewApi")
	public void scrollAnimation(){
		View v = findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView);
		int startY = 0, endY = MkWidgetUtil.getDpAsPerResolutionX(540);
		final ObjectAnimator animator = ObjectAnimator.ofInt(v, "scrollY", 
				startY, endY);
		animator.setDuration(1000);
		animator.setStartDelay(5000);
		animator.setInterpolator(new DecelerateInterpolator(0.8f));
		final ObjectAnimator animator2 = ObjectAnimator.ofInt(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView), "scrollY",  
				MkWidgetUtil.getDpAsPerResolutionX(540),MkWidgetUtil.getDpAsPerResolutionX(1180));
		animator2.setDuration(1000);
		animator2.setStartDelay(5000);
		animator2.setInterpolator(new DecelerateInterpolator(0.8f));
		final ObjectAnimator animator3 = ObjectAnimator.ofInt(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView), "scrollY",  
				MkWidgetUtil.getDpAsPerResolutionX(1180),MkWidgetUtil.getDpAsPerResolutionX(1720));
		animator3.setDuration(1000);
		animator3.setStartDelay(5000);
		animator3.setInterpolator(new DecelerateInterpolator(0.8f));
		// constant-alpha animations act as delays between the scroll steps
		final Animation alpha1 = new AlphaAnimation(1,1);
		alpha1.setDuration(3000);
		// Started before its listener is attached; the listener is still in place because the
		// animation only begins on the next frame.
		findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView).startAnimation(alpha1);
		
		final AlphaAnimation alpha2 = new AlphaAnimation(1,1);
		alpha2.setDuration(3000);
		
		final AlphaAnimation alpha3 = new AlphaAnimation(1,1);
		alpha3.setDuration(3500);
		
		
		alpha1.setAnimationListener(new Animation.AnimationListener() 
		{
	        public void onAnimationEnd(Animation animation) 
	        {
	      	  animator.start();
	        }
	        public void onAnimationRepeat(Animation animation) 
	        {
	        }

	      public void onAnimationStart(Animation animation) {
	    		  
	      }
		});
		
		// Each scroll step ends by starting the next wait, and each wait ends by starting the next
		// scroll. Dropping one listener stops every later step.
		animator.addListener(new Animator.AnimatorListener(){

			public void onAnimationCancel(Animator animation) {
			}

			public void onAnimationEnd(Animator animation) {
				findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView).startAnimation(alpha2);
			}

			public void onAnimationRepeat(Animator animation) {
			}

			public void onAnimationStart(Animator animation) {
			}
			
		});

		alpha2.setAnimationListener(new Animation.AnimationListener() 
		{
	        public void onAnimationEnd(Animation animation) 
	        {
	        	animator2.start();
	        }
	        public void onAnimationRepeat(Animation animation) 
	        {
	        }

	      public void onAnimationStart(Animation animation) {
	    		  
	      }
		});
		
		animator2.addListener(new Animator.AnimatorListener(){

			public void onAnimationCancel(Animator animation) {
			}

			public void onAnimationEnd(Animator animation) {
				findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView).startAnimation(alpha3);
			}

			public void onAnimationRepeat(Animator animation) {
			}

			public void onAnimationStart(Animator animation) {
			}
		});

		// `animator3` has no end listener, so the scroll chain stops here.
		alpha3.setAnimationListener(new Animation.AnimationListener() 
		{
	        public void onAnimationEnd(Animation animation) 
	        {
	        	animator3.start();
	        }
	        public void onAnimationRepeat(Animation animation) 
	        {
	        }

	      public void onAnimationStart(Animation animation) {
	    		  
	      }
		});

	}
	/**
	 * The current main player is released first so clips never overlap. The new clip then starts
	 * 800 ms later.
	 */
	public void setAudioHandler(final String audioName) 
	{
		MediaHelper.releaseMainPlayer();
		postThreadDelayed(new Runnable() {
			@Override
			public void run()
			{
				 playAudio(audioName);
			}
		}, 800);
	}
}

/*
 * Plays three narration clips in order on an inflated layout, animating four panels, their images
 * and captions in step with each clip, then unlocks a three-option menu. The constructor looks up
 * the views, sets the clip names and starts the sequence. playAudio must build the completion
 * listeners before the first clip plays, because each listener starts the next clip and launches
 * that phase's animations. The menu stays locked until the last clip ends; touching an option
 * highlights it, and choosing the first or second passes a value to MediaHelper and registers a
 * teardown for when the screen is destroyed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t01.sc12;

import app.helpers.SpriteHelper;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen12 extends MSView
{
	/**
	 * Root of the inflated layout; the findViewById lookups in declareParams find their views
	 * because it is added as this view's child in the constructor.
	 */
	private final RelativeLayout rootContainer;

	/* Declaring Layout */
	public RelativeLayout menuLayout, sizeScreenLayout2;
	public RelativeLayout sizeIILayout1, sizeIILayout2, sizeIILayout3, sizeIILayout4;
	public ImageView sizeIIImgVw1, sizeIIImgVw2, sizeIIImgVw3, sizeIIImgVw4;
	public TextView sizeIITxt11, sizeIITxt12, sizeIITxt21, sizeIITxt22, sizeIITxt31, sizeIITxt32, sizeIITxt41, sizeIITxt42, sizeIIOst;
	/**
	 * Names of the three narration clips, played strictly in order through the chain of completion
	 * listeners.
	 */
	public String mp1SizeScreen2, mp2SizeScreen2, mp3SizeScreen2;

	/* Declaring Menu */
	public  Context context;
	public RelativeLayout menuOption1, menuOption2, menuOption3;
	public TextView txtVwOption1, txtVwOption2, txtVwOption3;

	/**
	 * Last link of the chain, run after the third clip; apart from the touch listener's ACTION_UP
	 * it is the only place that re-enables the menu.
	 */
	public MediaPlayer.OnCompletionListener voCompListener;
	public MediaPlayer.OnCompletionListener audioSize21;
	public MediaPlayer.OnCompletionListener audioSize22;
	
	/**
	 * Scratch slots reassigned by every helper call, so they hold only the latest animation built;
	 * animations already started keep running because each view keeps its own reference.
	 */
	public AlphaAnimation fadeInAnim, fadeOutAnim;
	public AnimationSet transFadeSet;
	public AnimationSet scaleFadeSet;	
	public AnimationSet positiveEffectSet;
	public ScaleAnimation zoomInAnim;		
	public ScaleAnimation zoomOutAnim;	
	public  TranslateAnimation transAnim;
	public  Handler handler;
	
	public CustomViewScreen12(final Context context)
	{
		super(context);
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflater.inflate(R.layout.cbse_g08_s02_l08_t01_sc12, null);
		this.addView(rootContainer);
		
		((ScreenBrowseActivity) context).lessonPrefs.setMySwar(false);
		MediaHelper.setLeftValue(-6);
		
		// Order matters: views must be found and clip names set before animateSizeScreen2 uses
		// them, or it would reach null fields.
		declareParams();
		declareAudio();
		MediaHelper.triggerRedraw();
		animateSizeScreen2();
	}

	private void declareParams()
	{		
	        // common layout
	    menuLayout = (RelativeLayout) this.findViewById(R.id.menuLayout);
		sizeScreenLayout2 = (RelativeLayout) this.findViewById(R.id.sizeScreenLayout2);
		
		sizeIILayout1		= (RelativeLayout) this.findViewById(R.id.SizeIILayout1);
		sizeIILayout2		= (RelativeLayout) this.findViewById(R.id.SizeIILayout2);
		sizeIILayout3		= (RelativeLayout) this.findViewById(R.id.SizeIILayout3);
		sizeIILayout4		= (RelativeLayout) this.findViewById(R.id.SizeIILayout4);

	    menuOption1 		= (RelativeLayout) findViewById(R.id.menuOption1);
	    menuOption2 		= (RelativeLayout) findViewById(R.id.menuOption2);
	    menuOption3 		= (RelativeLayout) findViewById(R.id.menuOption3);
		
	    // Only the first two options get click and touch listeners; the third is only coloured and
	    // enabled or disabled along with the others.
	    menuOption1.setOnClickListener(new MyClickListener());
        menuOption2.setOnClickListener(new MyClickListener());
	    menuOption1.setOnTouchListener(new MyTouchListener());
	    menuOption2.setOnTouchListener(new MyTouchListener());
	    
	    txtVwOption1 		= (TextView) this.findViewById(R.id.textViewOption1);
	    txtVwOption2 		= (TextView) this.findViewById(R.id.textViewOption2);
	    txtVwOption3 		= (TextView) this.findViewById(R.id.textViewOption3);
		
		sizeIIImgVw1	=	(ImageView) 		this.findViewById(R.id.imageViewSizeIIImg1);
		sizeIIImgVw2	=	(ImageView) 		this.findViewById(R.id.imageViewSizeIIImg2);
		sizeIIImgVw3	=	(ImageView) 		this.findViewById(R.id.imageViewSizeIIImg3);
		sizeIIImgVw4	=	(ImageView) 		this.findViewById(R.id.imageViewSizeIIImg4);
		sizeIIImgVw1.setImageBitmap(MediaHelper.loadImage("t1_06_35"));
		sizeIIImgVw2.setImageBitmap(MediaHelper.loadImage("t1_06_58"));
		sizeIIImgVw3.setImageBitmap(MediaHelper.loadImage("t1_06_40"));
		sizeIIImgVw4.setImageBitmap(MediaHelper.loadImage("t1_06_39"));
		
		sizeIITxt11		=	(TextView) 		this.findViewById(R.id.textViewSizeIIText11);
		sizeIITxt12		=	(TextView) 		this.findViewById(R.id.textViewSizeIIText12);
	    sizeIITxt21		=	(TextView) 		this.findViewById(R.id.textViewSizeIIText21);
	    sizeIITxt22		=	(TextView) 		this.findViewById(R.id.textViewSizeIIText22);
	    sizeIITxt31		=	(TextView) 		this.findViewById(R.id.textViewSizeIIText31);
	    sizeIITxt32		=	(TextView) 		this.findViewById(R.id.textViewSizeIIText32);
	    sizeIITxt41		=	(TextView) 		this.findViewById(R.id.textViewSizeIIText41);
	    sizeIITxt42		=	(TextView) 		this.findViewById(R.id.textViewSizeIIText42);
	    			
		sizeIIOst		=	(TextView)		this.findViewById(R.id.textViewSizeIIOST);
	}
	
	
	private void declareAudio()
	{			
		mp1SizeScreen2 	=	"cbse_g08_s02_l08_t01_f6c_02a";
		mp2SizeScreen2 	=	"cbse_g08_s02_l08_t01_f6c_02b";		
		mp3SizeScreen2 	=	"cbse_g08_s02_l08_t01_f6c_02c";
	}
	
	private void animateSizeScreen2()
	{	
		// Hides panels 3 and 4 and the closing caption and clears leftover animations before the
		// first phase starts.
		resetSizeScreen2();	
		// Must run before playMusic below, because audioSize21 stays null until playAudio assigns
		// it.
		playAudio();
		// Options stay locked until voCompListener fires after the third clip.
		disableClicks();
		
		txtVwOption3.setTextColor(Color.parseColor("#039AFF"));
		
		MediaHelper.playMusic(mp1SizeScreen2, audioSize21);
		// Panel 1 grows from scale 0 to 1 and fades in between 500 and 1500 ms about a pivot 480
		// units right and 135 down; panel 2 does the same about a pivot on its left edge.
		scaleFadeView(sizeIILayout1, 0.0f, 1, 0.0f, 1, 480, 135, 0.0f, 1.0f, 500, 1000);
		scaleFadeView(sizeIILayout2, 0.0f, 1, 0.0f, 1, 0, 135, 0.0f, 1.0f, 500, 1000);
		
		// Offsets count from this call, not from the clip, so visuals match the narration only by
		// timing: image 1 pulses at 2000 ms, its captions arrive at 4000 and 4500 ms, image 2 at
		// 5000 ms and its captions at 6000 and 6500 ms.
		animatePostiveEffect(sizeIIImgVw1, 2000, 80, 100);
		
		// Caption 11 slides in from 50 units right while caption 12 drops from 20 units above; the
		// pair for image 2 mirrors this from the left.
		transFadeView(sizeIITxt11, 50, 0, 0, 0, 4000, 500, false);
		transFadeView(sizeIITxt12, 0, 0, -20, 0, 4500, 300, false);
		
		animatePostiveEffect(sizeIIImgVw2, 5000, 64, 65);
				
		transFadeView(sizeIITxt21, -50, 0, 0, 0, 6000, 500, false);
		transFadeView(sizeIITxt22, 0, 0, -20, 0, 6500, 300, false);
		
	}
			
    private void playAudio()
	{
		 voCompListener 	= 	new MediaPlayer.OnCompletionListener()
		 {
		     @Override
			 public void onCompletion(MediaPlayer mp)
			{
		 	    MediaHelper.releaseMainPlayer();
		 	    enableClicks();
		 	}
		};									
	
		// Second phase: panels 1 and 2 double in size while fading to alpha 0, panels 3 and 4 grow
		// in from 2000 ms, then images 3 and 4 pulse at 5500 and 9500 ms with their captions about
		// a second after each.
		audioSize21	=	new MediaPlayer.OnCompletionListener()
		{
		    @Override
			public void onCompletion(MediaPlayer mp)
		    {
		        // Each link releases the main player before starting the next clip.
		        MediaHelper.releaseMainPlayer();
		        MediaHelper.playMusic(mp2SizeScreen2, audioSize22);
		
		        scaleFadeView(sizeIILayout1, 1.0f, 2, 1.0f, 2, 480, 135, 1.0f, 0.0f, 500, 1000);
		        scaleFadeView(sizeIILayout2, 1.0f, 2, 1.0f, 2, 0, 135, 1.0f, 0.0f, 500, 1000);
		        scaleFadeView(sizeIILayout3, 0.0f, 1, 0.0f, 1, 480, 135, 0.0f, 1.0f, 2000, 1000);
		        scaleFadeView(sizeIILayout4, 0.0f, 1, 0.0f, 1, 0, 135, 0.0f, 1.0f, 2000, 1000);
		
		        animatePostiveEffect(sizeIIImgVw3, 5500, 60, 15);
		        		
		        transFadeView(sizeIITxt31, 50, 0, 0, 0, 6500, 500, false);
		        transFadeView(sizeIITxt32, 0, 0, -20, 0, 7000, 300, false);

		        animatePostiveEffect(sizeIIImgVw4, 9500, 40, 40);
		        
		        transFadeView(sizeIITxt41, -50, 0, 0, 0, 10500, 500, false);
		        transFadeView(sizeIITxt42, 0, 0, -20, 0, 11000, 300, false);
		        
		    }
		};
		
		audioSize22	=	new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
			    MediaHelper.releaseMainPlayer();
			    MediaHelper.playMusic(mp3SizeScreen2, voCompListener);
			
			    // One TranslateAnimation moves both panels 3 and 4 down 90 raw pixels, not passed
			    // through the resolution helper, and fill-after keeps them there.
			    transAnim	=	new TranslateAnimation(0.0f, 0.0f, 0.0f, 90.0f);
			    transAnim.setDuration(500);
			    transAnim.setStartOffset(500);
			    transAnim.setFillAfter(true);
			   
			    sizeIILayout3.startAnimation(transAnim);
			    sizeIILayout4.startAnimation(transAnim);
			 
			    // startAnimation replaces the fill-after fade-out from the second phase, so panels
			    // 1 and 2 fade back in while rising 100 units and stay there.
			    transFadeFillAfterView(sizeIILayout1, 0, 0, 0, -100, 500, 500);
			    transFadeFillAfterView(sizeIILayout2, 0, 0, 0, -100, 500, 500);

			    // The closing caption rises from 50 units below after 1500 ms; resetSizeScreen2
			    // made it invisible, so it is shown here.
			    transFadeView(sizeIIOst, 0, 0, 50, 0, 1500, 500, false);		
			    sizeIIOst.setVisibility(View.VISIBLE);
			
			}
		};
	}
    

	private void enableClicks()
	{
    
	    menuOption1.setEnabled(true);
	    menuOption2.setEnabled(true);
	    menuOption3.setEnabled(true);
	}
    

	private void disableClicks()
	{
	    menuOption1.setEnabled(false);
	    menuOption2.setEnabled(false);
	    menuOption3.setEnabled(false);
	}

	/**
	 * Locks every option, then re-enables only the touched one, so the others stop responding
	 * while it is held.
	 */
	private void disableClicks(View view)
	{
	    disableClicks();
	    view.setEnabled(true);
	}
	
	public class MyTouchListener implements View.OnTouchListener
	{
	
		@Override
		public boolean onTouch(View view, MotionEvent event)
		{
			
		      // ACTION_MASK strips the pointer index bits, so only the plain down and up actions
		      // match; other actions fall through with no change.
		      final int action = event.getAction();
		      switch (action & MotionEvent.ACTION_MASK)
		      {
		         case MotionEvent.ACTION_DOWN:
		        	 disableClicks(view);
		        	 
		        	 if(view == menuOption1 || view == menuOption2 || view == menuOption3)
		        	 {
		        		 // All three captions go back to grey before the touched option's
		        		 // background is highlighted.
		        		 resetMenuHeader();
		        	 }
		        	
		        	 view.setBackgroundColor(Color.parseColor("#00BFFF"));
		        	 break;
		        	 
		         case MotionEvent.ACTION_UP:
		        	 enableClicks();
		        	 view.setBackgroundColor(Color.TRANSPARENT);
		        	 break;
		        	 
		      }
		      // Returning false leaves the event unconsumed, so the view's own handling still runs
		      // and delivers the click to MyClickListener.
		      return false;
		}
    }
	
	public class MyClickListener implements View.OnClickListener
	{
	   @Override
	   public void onClick(View view)
	   {
		   // Each branch colours the chosen caption, passes its own amount to updateRightValue (5
		   // for the first option, 3 for the second) and registers the teardown; other views only
		   // get the sound effect.
		   MediaHelper.playSfx();
		   if (view == menuOption1)
		   {
			   txtVwOption1.setTextColor(Color.parseColor("#039AFF"));
			   MediaHelper.updateRightValue(5);
			   loadScreen();
		   }
		   else if (view == menuOption2)
		   {	
			   txtVwOption2.setTextColor(Color.parseColor("#039AFF"));
			   MediaHelper.updateRightValue(3);
			   loadScreen();
		   }
	   }
	}
	
	private void loadScreen()
	{
		  // The destroy listener registered here is the only teardown path in this class: it calls
		  // disposeAll, clears this view's animation and releases the main player.
		  MediaHelper.triggerRedraw();
		  MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() 
		  {
			  @Override
			  public void onScreenDestroy()
			  { 
				  disposeAll() ;
				  clearAnimation();
			      MediaHelper.releaseMainPlayer();
			   }
		  });
	}
		   
	private void resetSizeScreen2()
	{		
		sizeIILayout3.setVisibility(View.INVISIBLE);
		sizeIILayout4.setVisibility(View.INVISIBLE);
		sizeIILayout1.clearAnimation();
		sizeIILayout2.clearAnimation();
		sizeIILayout3.clearAnimation();
		sizeIILayout4.clearAnimation();	
		sizeIIOst.clearAnimation();
		sizeIIOst.setVisibility(View.INVISIBLE);
	}
	
	private void resetMenuHeader()
	{
		  txtVwOption1.setTextColor(Color.parseColor("#4C494E"));
		  txtVwOption2.setTextColor(Color.parseColor("#4C494E"));
		  txtVwOption3.setTextColor(Color.parseColor("#4C494E"));		
	}
	
	/**
	 * Builds a slide plus fade that is not held after it ends. Every call in this class passes
	 * fadeOut as false, so the fade-in branch is used; that fade has no start offset, while the
	 * slide waits offSet ms.
	 */
	private void transFadeView(View view, int from_XDelta, int to_XDelta, int from_yDelta, int to_yDelta, int offSet, int duration, final boolean fadeOut)
	{	
		// Deltas are passed in layout units and converted by the resolution helper before the
		// animation is built.
		float fromX		=	MkWidgetUtil.getDpAsPerResolutionX(from_XDelta);
		float toX		=	MkWidgetUtil.getDpAsPerResolutionX(to_XDelta);
	    float fromY		=	MkWidgetUtil.getDpAsPerResolutionX(from_yDelta);
	    float toY		=	MkWidgetUtil.getDpAsPerResolutionX(to_yDelta);
	    
	    transAnim	=	new TranslateAnimation(fromX, toX, fromY, toY);
	    transAnim.setDuration	(duration);
	    transAnim.setStartOffset(offSet);
	    
	    fadeInAnim	=	new AlphaAnimation(0.0f, 1.0f);
	    fadeInAnim.setDuration	(duration);

   		fadeOutAnim =   SpriteHelper.alphaAnimate(fadeInAnim, offSet, 1.0f, 0.0f);
        fadeOutAnim.setDuration	(duration);
	    fadeOutAnim.setStartOffset(offSet);
	    
	    transFadeSet= new AnimationSet(false);
	    transFadeSet.addAnimation(transAnim);
	    transFadeSet.addAnimation(fadeOut ? fadeOutAnim : fadeInAnim);
	    
	    view.startAnimation(transFadeSet);		
	}

    /**
     * Same slide and fade-in as transFadeView, but the fade also waits offSet ms and the set keeps
     * its end state, so the view stays moved afterwards.
     */
    private void transFadeFillAfterView(View view, int from_XDelta, int to_XDelta, int from_yDelta, int to_yDelta, int offSet, int duration)
	{	
		float fromX		=	MkWidgetUtil.getDpAsPerResolutionX(from_XDelta);
		float toX		=	MkWidgetUtil.getDpAsPerResolutionX(to_XDelta);
	    float fromY		=	MkWidgetUtil.getDpAsPerResolutionX(from_yDelta);
	    float toY		=	MkWidgetUtil.getDpAsPerResolutionX(to_yDelta);
	    
	    transAnim	=	new TranslateAnimation(fromX, toX, fromY, toY);
	    transAnim.setDuration(duration);
	    transAnim.setStartOffset(offSet);
	    
	    fadeInAnim	=	new AlphaAnimation(0.0f, 1.0f);
	    fadeInAnim.setDuration	(duration);
        fadeInAnim.setStartOffset(offSet);

	    transFadeSet= new AnimationSet(false);
	    transFadeSet.addAnimation(transAnim);
	    transFadeSet.addAnimation(fadeInAnim);
	    transFadeSet.setFillAfter(true);
	    
	    view.startAnimation(transFadeSet);		
	}

	
	/**
	 * The three steps share one pivot, and the set's fill-after carries to each step, so their
	 * scales multiply. With offset m: 0.9 at m+250 ms, about 0.9 × 1.3 = 1.17 at m+750 ms, and
	 * about 1.17 × 0.85 ≈ 0.99 at m+1000 ms, where it stays.
	 */
	private void animatePostiveEffect(View view, int middleOffSet, int pivotXValue, int pivotYValue)
	{	

	    // shrink slightly, grow past full size, then settle
	    Animation firstFrame	=	new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, MkWidgetUtil.getDpAsPerResolutionX(pivotXValue), MkWidgetUtil.getDpAsPerResolutionX(pivotYValue));
	    firstFrame.setDuration(250);
	    firstFrame.setStartOffset(middleOffSet);
	    
	    Animation secondFrame	=	new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, MkWidgetUtil.getDpAsPerResolutionX(pivotXValue), MkWidgetUtil.getDpAsPerResolutionX(pivotYValue));
	    secondFrame.setDuration(500);
	    secondFrame.setStartOffset(middleOffSet + 250);
	    
	    Animation thirdFrame	=	new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, MkWidgetUtil.getDpAsPerResolutionX(pivotXValue), MkWidgetUtil.getDpAsPerResolutionX(pivotYValue));
	    thirdFrame.setDuration(250);
	    thirdFrame.setStartOffset(middleOffSet + 750);
	    
        positiveEffectSet =	new AnimationSet(false);
        positiveEffectSet.addAnimation(firstFrame);
        positiveEffectSet.addAnimation(secondFrame);
        positiveEffectSet.addAnimation(thirdFrame);
        positiveEffectSet.setFillAfter(true);

	    view.startAnimation(positiveEffectSet);
	}
	
	/**
	 * typeX and typeY serve as the end scales. Calls pass 1 to grow from 0 to full size or 2 to
	 * double from full size; scale and alpha share one offset and duration, and the set keeps its
	 * end state.
	 */
	private void scaleFadeView(View view, float fromScaleX, int typeX, float fromScaleY, int typeY, int pivotX, int pivotY, float initialAlpha, float finalAlpha, int offSet, int duration)
	{
	   	float pivotXDp = MkWidgetUtil.getDpAsPerResolutionX(pivotX);
	    float pivotYDp = MkWidgetUtil.getDpAsPerResolutionX(pivotY);
	    	    
	    // The pivots are absolute, measured from the view's top-left corner after conversion.
	    zoomInAnim   =	new ScaleAnimation(fromScaleX, typeX, fromScaleY, typeY, pivotXDp, pivotYDp);
	    zoomInAnim.setDuration(duration);
	    zoomInAnim.setStartOffset(offSet);
			   		
	    fadeOutAnim	=	new AlphaAnimation(initialAlpha, finalAlpha);
	    fadeOutAnim.setDuration	(duration);
	    fadeOutAnim.setStartOffset(offSet);
	   
	    scaleFadeSet =	new AnimationSet(false);
	    scaleFadeSet.addAnimation(zoomInAnim);
	    scaleFadeSet.addAnimation(fadeOutAnim);
	    scaleFadeSet.setFillAfter(true);
	
	    view.startAnimation(scaleFadeSet);
	}
	
}

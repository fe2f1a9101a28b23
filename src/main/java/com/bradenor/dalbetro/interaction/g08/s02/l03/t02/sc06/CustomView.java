/*
 * Builds a timed lesson screen. The constructor inflates the layout, parks two titles and twelve
 * paired panels away from their resting places, and then starts every animation with its own start
 * delay, so a single construction plays the whole sequence. A heading drops in, then two titles
 * slide in. Each circle label then bounces in, and its left and right panel pair slides into place
 * 1500 ms later. A Handler scrolls the ScrollView twice, at 15 s and 21 s. Touches on the
 * ScrollView are swallowed from construction until the second scroll begins.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc06;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

@SuppressWarnings("deprecation")
public class CustomView extends RelativeLayout
{
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	/**
	 * The circle labels are shown one at a time by runAnimationScale. The heading and the two
	 * titles are moved by runAnimationTrans.
	 */
	public TextView yellowcircleTxtVw,redcircleTxtVw,greencircleTxtVw,blue2circleTxtVw,
	blue1circleTxtVw,bluecircleTxtVw,propertiesTXTVw,thermoTxtVw,thermoplasticSTxtVw;
	/**
	 * The panels come in pairs that slide in together. In each pair the first panel starts to the
	 * right and the second to the left.
	 */
	private RelativeLayout softREL,hardREL,flexibleREL,nonflexibleREL,lessbrittleREL,morebrittleREL,
	resischemleftREL,resischemrightREL,badcondelecREL,badcondheatREL,canrecycleREL,cannotRecycleREL;
	public ImageView ivSOFT,imgvwFLEXIBLE,ivLESSBRITTLE,ivRESTOCHEMICAL,ivBADCONDUCTORELEC,ivCANRECYCLE,
	ivpplastic,ivNONFLEXIBLE,ivMOREBRITTLE,ivRESTOCHEMICALRIGHT,ivBADCONDHEATNELEC,ivCANNOTRECYCLE;
	/**
	 * The Handler runnables scroll this view. They also swap its touch listener.
	 */
	public ScrollView sc;
	/**
	 * Holds both delayed scroll runnables. Their delays count from when the constructor posts
	 * them.
	 */
	public Handler handle;
	public CustomView(Context context) 
	{
		super(context);
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, so layout attributes on the XML root are not
		// applied; addView then gives it default params.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l03_t02_sc06, null);
		addView(rootContainer);
		
		
		softREL = (RelativeLayout) rootContainer.findViewById(R.id.relSOFT);
		hardREL = (RelativeLayout) rootContainer.findViewById(R.id.relHARD);
		
		
		flexibleREL = (RelativeLayout) rootContainer.findViewById(R.id.relFLEXIBLE);
		nonflexibleREL = (RelativeLayout) rootContainer.findViewById(R.id.relNONFLEXIBLE);
		
		lessbrittleREL = (RelativeLayout) rootContainer.findViewById(R.id.relLESSBRITTLE);
		morebrittleREL = (RelativeLayout) rootContainer.findViewById(R.id.relMOREBRITTLE);
		
		resischemleftREL = (RelativeLayout) rootContainer.findViewById(R.id.relRESTOCHEMICAL);
		resischemrightREL = (RelativeLayout) rootContainer.findViewById(R.id.relRESTOCHEMICALRIGHT);
		
		badcondelecREL = (RelativeLayout) rootContainer.findViewById(R.id.relBADCONDUCTORELEC);
		badcondheatREL = (RelativeLayout) rootContainer.findViewById(R.id.relBADCONDHEATNELEC);
		
		canrecycleREL = (RelativeLayout) rootContainer.findViewById(R.id.relCANRECYCLE);
		cannotRecycleREL = (RelativeLayout) rootContainer.findViewById(R.id.relCANNOTRECYCLE);
		
		// The lookup goes through this view rather than rootContainer, which works only because
		// rootContainer was already added above.
		sc = (ScrollView) findViewById(R.id.scrollview);
		sc.setMinimumHeight(520);
		yellowcircleTxtVw = (TextView) rootContainer.findViewById(R.id.yellowcircletTxtVw);
		redcircleTxtVw = (TextView) rootContainer.findViewById(R.id.redcircletTxtVw);
		greencircleTxtVw = (TextView) rootContainer.findViewById(R.id.greencircletTxtVw);

		blue2circleTxtVw = (TextView) rootContainer.findViewById(R.id.blue2circletTxtVw);
		blue1circleTxtVw = (TextView) rootContainer.findViewById(R.id.blue1circletTxtVw);
		bluecircleTxtVw = (TextView) rootContainer.findViewById(R.id.bluecircletTxtVw);
		
		propertiesTXTVw = (TextView) rootContainer.findViewById(R.id.tvproperties);
		thermoTxtVw = (TextView) rootContainer.findViewById(R.id.tvThermoplastic);
		thermoplasticSTxtVw = (TextView) rootContainer.findViewById(R.id.tvThermoplasticsetting);
		
		ivSOFT = (ImageView) rootContainer.findViewById(R.id.ivSOFT);

		imgvwFLEXIBLE = (ImageView) rootContainer.findViewById(R.id.ivFLEXIBLE);
		ivLESSBRITTLE = (ImageView) rootContainer.findViewById(R.id.ivLESSBRITTLE);
		ivRESTOCHEMICAL = (ImageView) rootContainer.findViewById(R.id.ivRESTOCHEMICAL);
		ivBADCONDUCTORELEC = (ImageView) rootContainer.findViewById(R.id.ivBADCONDUCTORELEC);
		ivCANRECYCLE = (ImageView) rootContainer.findViewById(R.id.ivCANRECYCLE);
		ivpplastic = (ImageView) rootContainer.findViewById(R.id.ivpplastic);
		
		ivNONFLEXIBLE = (ImageView) rootContainer.findViewById(R.id.ivNONFLEXIBLE);
		ivMOREBRITTLE = (ImageView) rootContainer.findViewById(R.id.ivMOREBRITTLE);
		ivRESTOCHEMICALRIGHT = (ImageView) rootContainer.findViewById(R.id.ivRESTOCHEMICALRIGHT);
		ivBADCONDHEATNELEC = (ImageView) rootContainer.findViewById(R.id.ivBADCONDHEATNELEC);
		ivCANNOTRECYCLE = (ImageView) rootContainer.findViewById(R.id.ivCANNOTRECYCLE);
		
		
		
		//***************************************animations************************************//

		propertiesTXTVw.setY(-80);
		thermoTxtVw.setX(-480);
		thermoplasticSTxtVw.setX(960);
		
		// The heading moves from y=-80 to y=5 after 500 ms. The first title moves from x=-480 to 0
		// at 3000 ms, and the second from x=960 to 480 at 3700 ms. These are raw pixel values.
		runAnimationTrans(propertiesTXTVw,"y",800, 500, -80,5);
		runAnimationTrans(thermoTxtVw, "x", 800, 3000, -480, 0);
		runAnimationTrans(thermoplasticSTxtVw, "x", 800, 3700, 960, 480);
		
		// These setX calls hold each panel out of place until its delayed slide starts; at that
		// point the animator jumps the panel to its from value.
		softREL.setX(480);
		hardREL.setX(-480);
		
		flexibleREL.setX(480);
		nonflexibleREL.setX(-480);
		
		lessbrittleREL.setX(480);
		morebrittleREL.setX(-480);
		
		resischemleftREL.setX(480);
		resischemrightREL.setX(-480);

		badcondelecREL.setX(480);
		badcondheatREL.setX(-480);
		
		canrecycleREL.setX(480);
		cannotRecycleREL.setX(-480);
		
		// Each label and its pair are 1500 ms apart: 7000→8500, 9500→11000, 15500→17000,
		// 18500→20000, 23500→25000 and 26500→28000.
		runAnimationScale(yellowcircleTxtVw,800,7000);
		
		
		// Left panels bounce from dp 80 to dp 15, and right panels from dp -80 to 0. Both values
		// are scaled for the screen by MkWidgetUtil.
		runAnimationTransIn(softREL,"x",1500,8500, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(15));
		runAnimationTransIn(hardREL,"x",1500,8500, MkWidgetUtil.getDpAsPerResolutionX(-80), MkWidgetUtil.getDpAsPerResolutionX(0));

		runAnimationScale(redcircleTxtVw,1500,9500);
		
		
		runAnimationTransIn(flexibleREL,"x",2500,11000, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(15));
		runAnimationTransIn(nonflexibleREL,"x",2500,11000, -80, 0);
		
		runAnimationScale(greencircleTxtVw,1500,15500);
		
		runAnimationTransIn(lessbrittleREL,"x",2500,17000, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(15));
		runAnimationTransIn(morebrittleREL,"x",2500,17000, MkWidgetUtil.getDpAsPerResolutionX(-80), MkWidgetUtil.getDpAsPerResolutionX(0));
		
		runAnimationScale(blue2circleTxtVw,1500,18500);
		
		runAnimationTransIn(resischemleftREL,"x",2500,20000, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(15));
		runAnimationTransIn(resischemrightREL,"x",2500,20000, MkWidgetUtil.getDpAsPerResolutionX(-80), MkWidgetUtil.getDpAsPerResolutionX(0));
		
		
		runAnimationScale(blue1circleTxtVw,1500,23500);
		
		runAnimationTransIn(badcondelecREL,"x",2500,25000, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(15));
		runAnimationTransIn(badcondheatREL,"x",2500,25000, MkWidgetUtil.getDpAsPerResolutionX(-80), MkWidgetUtil.getDpAsPerResolutionX(0));
		
		runAnimationScale(bluecircleTxtVw,1500,26500);
		
		runAnimationTransIn(canrecycleREL,"x",2500,28000, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(15));
		runAnimationTransIn(cannotRecycleREL,"x",2500,28000, MkWidgetUtil.getDpAsPerResolutionX(-80), MkWidgetUtil.getDpAsPerResolutionX(0));
		
		//******************************Handlers for scrollbar*******************************************//
		
		long TIME=System.currentTimeMillis();
		
		handle = new Handler();
		Runnable r2 = new Runnable() 
		{
			@Override
			public void run() 
			{
				// The first scroll runs from 15000 ms to 17000 ms and moves from the top to dp
				// 380. It starts just before the third label appears at 15500 ms.
				ObjectAnimator.ofInt(sc, "scrollY", MkWidgetUtil.getDpAsPerResolutionX(0),MkWidgetUtil.getDpAsPerResolutionX(380)).setDuration(2000).start();
			}
		};
		handle.postDelayed(r2,(15000));
		
		
		Runnable r3 = new Runnable() 
		{
			@Override
			public void run() 
			{
				// The second scroll starts at 21000 ms and moves from dp 380 to dp 780 over 2 s,
				// before the last two pairs slide in.
				ObjectAnimator.ofInt(sc, "scrollY", MkWidgetUtil.getDpAsPerResolutionX(380),MkWidgetUtil.getDpAsPerResolutionX(780)).setDuration(2000).start();
				// scrolling is allowed again once the automatic scroll is done
				sc.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returning false lets the ScrollView handle drags again. This listener
						// replaces the blocking one, since a view holds only one touch listener.
						return false;
					}
				});
				
				
			}
			
		};
		handle.postDelayed(r3, (21000));
		
		
		// block user scrolling while the automatic scroll runs
		sc.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so the user cannot drag the ScrollView
				// until r3 replaces this listener at 21000 ms.
				return true;
			}
		});
		
		
		
		
		MediaHelper.triggerRedraw();
		
	}
	
	public MediaPlayer mp;
	public Runnable framerunnable;
	
	
	
	
	
	
	
	
	/**
	 * Loads a fresh copy of R.anim.scale on each call, so each view has its own start offset. Its
	 * length and scale values come from that resource, and a bounce interpolator is added on top.
	 */
	public void runAnimationScale(View targetView, int duration, int delay)
	{
		Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.scale);
	    a.setStartOffset(delay);
	    a.setInterpolator(new BounceInterpolator());
	 
	    targetView.startAnimation(a);
	}
	
	/**
	 * The orientation string names the animated property, such as "x" or "y", which ObjectAnimator
	 * resolves to the view's matching setter. No interpolator is set, so the animator's default
	 * easing applies.
	 */
	public void runAnimationTrans(View targetView, String orientation, int duration, int delay, float moveFrom, float moveTo)
	{
		AnimatorSet view = new AnimatorSet();              
		
		view.play(ObjectAnimator.ofFloat(targetView, orientation, moveFrom, moveTo));
		view.setDuration(duration);
		view.setStartDelay(delay);
		view.start();
	}
	
	/**
	 * Works like runAnimationTrans, except that the BounceInterpolator set on the AnimatorSet is
	 * passed to its child animator, so the panel overshoots and settles at moveTo.
	 */
	public void runAnimationTransIn(View targetView, String orientation, int duration, int delay, float moveFrom, float moveTo)
	{
		AnimatorSet view = new AnimatorSet();              
		
		view.play(ObjectAnimator.ofFloat(targetView, orientation, moveFrom, moveTo));
		view.setDuration(duration);
		view.setStartDelay(delay);
		view.setInterpolator(new BounceInterpolator());
		view.start();
	}
	
	
	
}

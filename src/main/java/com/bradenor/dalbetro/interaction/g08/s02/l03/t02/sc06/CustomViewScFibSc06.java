/*
 * A RelativeLayout that inflates one screen layout, fills twelve image views with bitmaps from
 * MediaHelper, and schedules a timed sequence entirely from its constructor. A heading drops in,
 * two title texts slide in from the sides, and then six circle labels pop in one after another,
 * each followed by a pair of panels bouncing in from opposite sides. Every animation gets a fixed
 * start delay in milliseconds. Two Handler posts scroll the ScrollView at 13 s and 19 s, and
 * touches on it are swallowed until the second scroll starts. Audio clip 0 starts once everything
 * is scheduled.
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

public class CustomViewScFibSc06 extends RelativeLayout{
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	
	
	/**
	 * Clip names looked up by setAudioHandler. There is a single entry, so 0 is the only index
	 * that does not throw ArrayIndexOutOfBoundsException.
	 */
	public static  String audioFileIds[]={"cbse_g08_s02_l03_t02_sc06_6"};
	private RelativeLayout softREL;
	private RelativeLayout hardREL;
	
	private RelativeLayout flexibleREL;
	private RelativeLayout nonflexibleREL;
	
	private RelativeLayout lessbrittleREL;
	private RelativeLayout morebrittleREL;
	
	private RelativeLayout resischemleftREL;
	private RelativeLayout resischemrightREL;
	
	private RelativeLayout badcondelecREL;
	private RelativeLayout badcondheatREL;
	
	private RelativeLayout canrecycleREL;
	private RelativeLayout cannotRecycleREL;
	
	public ScrollView sc;
	
	public TextView yellowcircleTxtVw;
	public TextView redcircleTxtVw;
	public TextView greencircleTxtVw;
	public TextView blue2circleTxtVw;
	public TextView blue1circleTxtVw;
	public TextView bluecircleTxtVw;
	
	public TextView propertiesTXTVw;
	
	public TextView thermoTxtVw;
	public TextView thermoplasticSTxtVw;
	
	public ImageView ivSOFT;
	public ImageView imgvwFLEXIBLE;
	public ImageView ivLESSBRITTLE;
	public ImageView ivRESTOCHEMICAL;
	public ImageView ivBADCONDUCTORELEC;
	public ImageView ivCANRECYCLE;
	public ImageView ivpplastic;
	
	public ImageView ivNONFLEXIBLE;
	public ImageView ivMOREBRITTLE;
	public ImageView ivRESTOCHEMICALRIGHT;
	public ImageView ivBADCONDHEATNELEC;
	public ImageView ivCANNOTRECYCLE;
	public MediaPlayer mp;
	public Handler handle;
	public Runnable framerunnable;
	
	/**
	 * Static, so it plays the clip at this index through MediaHelper without needing an instance.
	 */
	public static void setAudioHandler(int index) {
		MediaHelper.playAudio(audioFileIds[index]);
	}
	
	public CustomViewScFibSc06(final Context context){
		super(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root's layout_* attributes from the XML are not
		// applied when it is added below.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l03_t02_sc06, null);
		addView(rootContainer);
		
		softREL=(RelativeLayout)rootContainer.findViewById(R.id.relSOFT);
		hardREL=(RelativeLayout)rootContainer.findViewById(R.id.relHARD);
		
		flexibleREL=(RelativeLayout)rootContainer.findViewById(R.id.relFLEXIBLE);
		nonflexibleREL=(RelativeLayout)rootContainer.findViewById(R.id.relNONFLEXIBLE);
		
		lessbrittleREL=(RelativeLayout)rootContainer.findViewById(R.id.relLESSBRITTLE);
		morebrittleREL=(RelativeLayout)rootContainer.findViewById(R.id.relMOREBRITTLE);
		
		resischemleftREL=(RelativeLayout)rootContainer.findViewById(R.id.relRESTOCHEMICAL);
		resischemrightREL=(RelativeLayout)rootContainer.findViewById(R.id.relRESTOCHEMICALRIGHT);
		
		badcondelecREL=(RelativeLayout)rootContainer.findViewById(R.id.relBADCONDUCTORELEC);
		badcondheatREL=(RelativeLayout)rootContainer.findViewById(R.id.relBADCONDHEATNELEC);
		
		canrecycleREL=(RelativeLayout)rootContainer.findViewById(R.id.relCANRECYCLE);
		cannotRecycleREL=(RelativeLayout)rootContainer.findViewById(R.id.relCANNOTRECYCLE);
		
		// Looked up on this view rather than on rootContainer. It only works because rootContainer
		// was already added as a child on the line above, so this lookup must stay after addView.
		sc=(ScrollView)findViewById(R.id.scrollview);
		// setMinimumHeight takes raw pixels; unlike the offsets below, this value is not passed
		// through getDpAsPerResolutionX.
		sc.setMinimumHeight(520);
		
		yellowcircleTxtVw=(TextView)rootContainer.findViewById(R.id.yellowcircletTxtVw);
		redcircleTxtVw=(TextView)rootContainer.findViewById(R.id.redcircletTxtVw);
		greencircleTxtVw=(TextView)rootContainer.findViewById(R.id.greencircletTxtVw);
		blue2circleTxtVw=(TextView)rootContainer.findViewById(R.id.blue2circletTxtVw);
		blue1circleTxtVw=(TextView)rootContainer.findViewById(R.id.blue1circletTxtVw);
		bluecircleTxtVw=(TextView)rootContainer.findViewById(R.id.bluecircletTxtVw);
		
		propertiesTXTVw=(TextView)rootContainer.findViewById(R.id.tvproperties);
		
		thermoTxtVw=(TextView)rootContainer.findViewById(R.id.tvThermoplastic);
		thermoplasticSTxtVw=(TextView)rootContainer.findViewById(R.id.tvThermoplasticsetting);
		
		
		ivSOFT=(ImageView)rootContainer.findViewById(R.id.ivSOFT);
		imgvwFLEXIBLE=(ImageView)rootContainer.findViewById(R.id.ivFLEXIBLE);
		ivLESSBRITTLE=(ImageView)rootContainer.findViewById(R.id.ivLESSBRITTLE);
		ivRESTOCHEMICAL=(ImageView)rootContainer.findViewById(R.id.ivRESTOCHEMICAL);
		ivBADCONDUCTORELEC=(ImageView)rootContainer.findViewById(R.id.ivBADCONDUCTORELEC);
		ivCANRECYCLE=(ImageView)rootContainer.findViewById(R.id.ivCANRECYCLE);
		ivpplastic=(ImageView)rootContainer.findViewById(R.id.ivpplastic);
		ivNONFLEXIBLE=(ImageView)rootContainer.findViewById(R.id.ivNONFLEXIBLE);
		ivMOREBRITTLE=(ImageView)rootContainer.findViewById(R.id.ivMOREBRITTLE);
		ivRESTOCHEMICALRIGHT=(ImageView)rootContainer.findViewById(R.id.ivRESTOCHEMICALRIGHT);
		ivBADCONDHEATNELEC=(ImageView)rootContainer.findViewById(R.id.ivBADCONDHEATNELEC);
		ivCANNOTRECYCLE=(ImageView)rootContainer.findViewById(R.id.ivCANNOTRECYCLE);
		
		
		// Images are loaded by name. The two chemical views share "t2_05_07" and the two conductor
		// views share "t2_05_09", so each of those pairs shows the same picture.
		ivSOFT.setImageBitmap(MediaHelper.loadImage("t2_05_01"));
		imgvwFLEXIBLE.setImageBitmap(MediaHelper.loadImage("t2_05_03"));
		ivLESSBRITTLE.setImageBitmap(MediaHelper.loadImage("t2_05_05"));
		ivRESTOCHEMICAL.setImageBitmap(MediaHelper.loadImage("t2_05_07"));
		ivBADCONDUCTORELEC.setImageBitmap(MediaHelper.loadImage("t2_05_09"));
		ivCANRECYCLE.setImageBitmap(MediaHelper.loadImage("t2_05_10"));
		ivpplastic.setImageBitmap(MediaHelper.loadImage("t2_05_02"));
		ivNONFLEXIBLE.setImageBitmap(MediaHelper.loadImage("t2_05_04"));
		ivMOREBRITTLE.setImageBitmap(MediaHelper.loadImage("t2_05_06"));
		ivRESTOCHEMICALRIGHT.setImageBitmap(MediaHelper.loadImage("t2_05_07"));
		ivBADCONDHEATNELEC.setImageBitmap(MediaHelper.loadImage("t2_05_09"));
		ivCANNOTRECYCLE.setImageBitmap(MediaHelper.loadImage("t2_05_11"));
		
		
		// Places the titles at their animations' start values, so they wait off to the side during
		// the 3000 and 3700 ms delays instead of showing at their layout position.
		thermoTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(-480));
		thermoplasticSTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(960));
		
		// Heading y goes from -80 to 5 (scaled) over 800 ms, starting after 500 ms. All distances
		// here go through getDpAsPerResolutionX, including y values.
		runAnimationTrans(propertiesTXTVw, "y",  800, 500, MkWidgetUtil.getDpAsPerResolutionX(-80), MkWidgetUtil.getDpAsPerResolutionX(5));
		

		runAnimationTrans(thermoTxtVw, "x",  800, 3000, MkWidgetUtil.getDpAsPerResolutionX(-480), MkWidgetUtil.getDpAsPerResolutionX(0));
		
		runAnimationTrans(thermoplasticSTxtVw, "x",  800, 3700, MkWidgetUtil.getDpAsPerResolutionX(960), MkWidgetUtil.getDpAsPerResolutionX(480));
		
		
		// Panels are parked at ±480 until their animations start. Those animations begin from ±80,
		// not ±480, so softREL, for example, stays at 480 until 6500 ms, then jumps to 80 and
		// bounces to 15 over 1500 ms.
		softREL.setX(MkWidgetUtil.getDpAsPerResolutionX(480));
		hardREL.setX(MkWidgetUtil.getDpAsPerResolutionX(-480));
		
		flexibleREL.setX(MkWidgetUtil.getDpAsPerResolutionX(480));
		nonflexibleREL.setX(MkWidgetUtil.getDpAsPerResolutionX(-480));
		
		lessbrittleREL.setX(MkWidgetUtil.getDpAsPerResolutionX(480));
		morebrittleREL.setX(MkWidgetUtil.getDpAsPerResolutionX(-480));
		
		resischemleftREL.setX(MkWidgetUtil.getDpAsPerResolutionX(480));
		resischemrightREL.setX(MkWidgetUtil.getDpAsPerResolutionX(-480));
		
		badcondelecREL.setX(MkWidgetUtil.getDpAsPerResolutionX(480));
		badcondheatREL.setX(MkWidgetUtil.getDpAsPerResolutionX(-480));
		
		canrecycleREL.setX(MkWidgetUtil.getDpAsPerResolutionX(480));
		cannotRecycleREL.setX(MkWidgetUtil.getDpAsPerResolutionX(-480));
		
		// Each circle starts 1500 ms before its pair of panels: 5000/6500, 7500/9000, 13500/15000,
		// 16500/18000, 21500/23000 and 24500/26000.
		runAnimationScale(yellowcircleTxtVw, 800, 5000);

		// Each pair shares a delay and duration, so both panels land together: the left one moves
		// 80→15 and the right one moves -80→0.
		runAnimationTransIn(softREL, "x",  1500, 6500, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(15));

		runAnimationTransIn(hardREL, "x",  1500, 6500, MkWidgetUtil.getDpAsPerResolutionX(-80), MkWidgetUtil.getDpAsPerResolutionX(0));
		
		runAnimationScale(redcircleTxtVw, 1500, 7500);
		
		runAnimationTransIn(flexibleREL, "x",  2500, 9000, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(15));

		runAnimationTransIn(nonflexibleREL, "x",  2500, 9000, MkWidgetUtil.getDpAsPerResolutionX(-80), MkWidgetUtil.getDpAsPerResolutionX(0));
		
		runAnimationScale(greencircleTxtVw, 1500, 13500);

		runAnimationTransIn(lessbrittleREL, "x",  2500, 15000, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(15));

		runAnimationTransIn(morebrittleREL, "x",  2500, 15000, MkWidgetUtil.getDpAsPerResolutionX(-80), MkWidgetUtil.getDpAsPerResolutionX(0));
		
		
		runAnimationScale(blue2circleTxtVw, 1500, 16500);

		runAnimationTransIn(resischemleftREL, "x",  2500, 18000, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(15));

		runAnimationTransIn(resischemrightREL, "x",  2500, 18000, MkWidgetUtil.getDpAsPerResolutionX(-80), MkWidgetUtil.getDpAsPerResolutionX(0));
		

		runAnimationScale(blue1circleTxtVw, 1500, 21500);

		runAnimationTransIn(badcondelecREL, "x",  2500, 23000, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(15));

		runAnimationTransIn(badcondheatREL, "x",  2500, 23000, MkWidgetUtil.getDpAsPerResolutionX(-80), MkWidgetUtil.getDpAsPerResolutionX(0));

		
		runAnimationScale(bluecircleTxtVw, 1500, 24500);

		runAnimationTransIn(canrecycleREL, "x",  2500, 26000, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(15));

		runAnimationTransIn(cannotRecycleREL, "x",  2500, 26000, MkWidgetUtil.getDpAsPerResolutionX(-80), MkWidgetUtil.getDpAsPerResolutionX(0));
		
		
		long TIME = System.currentTimeMillis();
		
		// The Handler binds to the Looper of the thread running the constructor, so the runnables
		// run there. Their delays count from here, in step with the animator delays issued just
		// above.
		handle = new Handler();
		
	Runnable framerunnable1 =new Runnable() {
			
			@Override
			public void run() {
				
				// ofInt on "scrollY" drives sc.setScrollY from 0 to 380 during 13–15 s, finishing
				// just as the green pair starts at 15000 ms.
				ObjectAnimator anim = ObjectAnimator.ofInt(sc, "scrollY", MkWidgetUtil.getDpAsPerResolutionX(0),MkWidgetUtil.getDpAsPerResolutionX(380));
				anim.setDuration(2000).start();
				
				}
		};
		handle.postDelayed(framerunnable1, 13000);
		
		
	Runnable framerunnable2 =new Runnable() {
			
			@Override
			public void run() {
				
				// Second scroll, 380→780 during 19–21 s, ends before the blue1 circle at 21500 ms.
				ObjectAnimator anim = ObjectAnimator.ofInt(sc, "scrollY",MkWidgetUtil.getDpAsPerResolutionX(380),MkWidgetUtil.getDpAsPerResolutionX(780));
				anim.setDuration(2000).start();
				
			// auto-scroll is done: let the user scroll again
			sc.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						
						// Returning false leaves the event unconsumed, so the ScrollView handles
						// drags itself again. This replaces the blocking listener set at the end
						// of the constructor.
						return false;
					}
				});
				}
		};
		// Posted at 19000 ms. Until it runs, the blocking listener below stays in place, so manual
		// scrolling cannot fight the first auto-scroll.
		handle.postDelayed(framerunnable2, 19000);
		
		
		// block manual scrolling while the animation sequence runs
		sc.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Returning true consumes every event before the ScrollView's own onTouchEvent
				// sees it. It is installed after both posts but takes effect at once, because they
				// have not run yet.
				return true;
			}
		});
		
		MediaHelper.triggerRedraw();
		// Runs after all animations and posts are scheduled, so the audio starts alongside the 500
		// ms heading delay.
		playAssociatedComponents(0);
	}
	
	

	/**
	 * A view (tween) animation loaded fresh from R.anim.scale_synfib, so every view gets its own
	 * instance. The delay comes from setStartOffset and the bounce from the interpolator. It
	 * changes how the view is drawn, not its layout properties.
	 */
	public void runAnimationScale(View v, int animTime, int timeOffset) {
		final Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_synfib);
		myAnim.setStartOffset(timeOffset);
		final BounceInterpolator interpolator = new BounceInterpolator();
		myAnim.setInterpolator(interpolator);
		v.startAnimation(myAnim);
	}
		/**
		 * Property animation on the named property ("x" or "y", meaning setX/setY) from
		 * animTransFrom to animTransTo in pixels. The AnimatorSet's duration and delay apply to
		 * its single child. No interpolator is set, so the default accelerate-decelerate curve is
		 * used.
		 */
		public void runAnimationTrans(View v, String attr, int animTime, int timeOffset, float animTransFrom, float animTransTo) {
			AnimatorSet animSet = new AnimatorSet();
		ObjectAnimator animX1 = ObjectAnimator.ofFloat(v,attr, animTransFrom,animTransTo);
		animSet.play(animX1);
		animSet.setDuration(animTime);
		animSet.setStartDelay(timeOffset);
		animSet.start();
	}

	/**
	 * Same as runAnimationTrans, except the set's BounceInterpolator is passed to its child, so
	 * the panel overshoots and settles at animTransTo.
	 */
	public void runAnimationTransIn(View v, String attr, int animTime, int timeOffset, float animTransFrom, float animTransTo) {
		AnimatorSet animSet = new AnimatorSet();
	ObjectAnimator animX1 = ObjectAnimator.ofFloat(v,attr, animTransFrom,animTransTo);
	animSet.play(animX1);
	animSet.setDuration(animTime);
	animSet.setStartDelay(timeOffset);
	BounceInterpolator interp=new BounceInterpolator();
	animSet.setInterpolator(interp);
	animSet.start();
}



	/**
	 * Only index 0 does anything (it plays clip 0); any other index is ignored.
	 */
	public void playAssociatedComponents(int index) {		
		if (index == 0) {			
			setAudioHandler(0);
			
		}	
	}
}

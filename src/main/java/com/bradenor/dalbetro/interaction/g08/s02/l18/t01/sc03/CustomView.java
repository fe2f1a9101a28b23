/*
 * Builds an interactive screen in which the learner drags an indicator over a background scene
 * with five pollution sources and, on release, sees a detail panel for the source under it. The
 * constructor inflates the layout, loads every image through MediaHelper, schedules the narration
 * and starts a repeating highlight cycle; touches do nothing until the narration completes and
 * playAudio sets Active. On release the drop point is matched against scaled rectangles,
 * showInformation dispatches to one of five source methods, and each of those fills the panel and
 * calls information to reveal its rows one after another. Two Handlers drive the timed loops, and
 * both loops share the index field. A screen-destroy listener removes pending callbacks and
 * releases the player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t01.sc03;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Holds the inflated layout as its only child; every view reference below points into that child.
 */
public class CustomView extends RelativeLayout {

	private LayoutInflater mInflater;
	
	/**
	 * These Runnables are wrapped in Thread objects but are only posted to Handlers and never
	 * started, so run executes on the looper of the Handler that posts it; revealThread paces the
	 * panel rows and highlightThread cycles the source highlights.
	 */
	public Thread revealThread=null,highlightThread=null;
	private RelativeLayout rootContainer;
	public RelativeLayout backgroundImageShadow,indicator;
	public AlphaAnimation alphaAnim;
	public LinearLayout information;
	/**
	 * handlerLeft drives revealThread, handlerLeft1 drives highlightThread, and handler delays the
	 * narration; handlerLeft and handlerLeft1 are created anew by information and highlightImage.
	 */
	public Handler handlerLeft,handlerLeft1,handler=new Handler();
	public Runnable audioThread = null;
	/**
	 * Last raw screen coordinates seen in ACTION_MOVE, after clamping; ACTION_UP hit-tests against
	 * these, so a release with no move in between reuses the previous drag's values, starting from
	 * 0,0.
	 */
	public int x_move,y_move;
	public int windowwidth,windowheight;
	public RelativeLayout backgroundImage;
	public ImageView indicatorBack,aerosolSpray,car,refrigerator,industry,airConditioner,
		 			aerosolSprayH,carPicH,acPicH,refPicH,indPicH;
	public TextView heading,pollutant,pollutantDetail,effect,effectDetail,info,infoDetail;
	public TranslateAnimation translate;
	/**
	 * Stays false until the narration's completion callback sets it, and nothing shown sets it
	 * back, so the touch listener does nothing before the first playback finishes.
	 */
	public boolean Active;
	/**
	 * Step counter shared by the highlight cycle (1 to 5) and the row reveal (1 to 7); information
	 * resets it to 1, and on the touch path the release has already removed the highlight cycle,
	 * so only the reveal advances it afterwards.
	 */
	public int index=1;
	private Context context;

    public final RelativeLayout.LayoutParams layoutParams;
    
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public CustomView(Context context) {
		super(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the layout root's own layout attributes are not applied
		// here; addView then attaches it with this container's default params.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l18_t01_sc03, null);
		addView(rootContainer);
		
		// Narration is queued 800 ms ahead; its completion is what enables dragging.
		setAudioHandler("cbse_g08_s02_l18_t01_f03");
			
		backgroundImage=(RelativeLayout) rootContainer.findViewById(R.id.background);
		backgroundImageShadow=(RelativeLayout) rootContainer.findViewById(R.id.backgroundShadow);
	    backgroundImage.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_01")));
	    
	    aerosolSpray=(ImageView)rootContainer.findViewById(R.id.aeroPic);
	    aerosolSpray.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_07")));
	    
	    car=(ImageView)rootContainer.findViewById(R.id.carPic);
	    car.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_09")));
	    
	    refrigerator=(ImageView)rootContainer.findViewById(R.id.refPic);
	 	refrigerator.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_06")));
	 	
	 	industry=(ImageView)rootContainer.findViewById(R.id.indPic);
	 	industry.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_10")));
	 	
	 	airConditioner=(ImageView)rootContainer.findViewById(R.id.acPic);
	    airConditioner.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_08")));
	    
	    indicatorBack=(ImageView) rootContainer.findViewById(R.id.indicatorBack1);
	   
	    aerosolSprayH=(ImageView)rootContainer.findViewById(R.id.aeroPicH);
	    carPicH=(ImageView) rootContainer.findViewById(R.id.carPicH);
	    acPicH=(ImageView) rootContainer.findViewById(R.id.acPicH);
	    refPicH=(ImageView)rootContainer.findViewById(R.id.refPicH);
	    indPicH=(ImageView) rootContainer.findViewById(R.id.indPicH);
	    indicatorBack.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_05")));
	  
	    // Window size in pixels, used only as bounds when clamping the drag.
	    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
	    
		windowwidth= displayMetrics.widthPixels;
		windowheight = displayMetrics.heightPixels;
		
		indicator=(RelativeLayout) rootContainer.findViewById(R.id.indicator);
		indicator.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_02")));
		
		information=(LinearLayout) rootContainer.findViewById(R.id.information);
		heading=(TextView) rootContainer.findViewById(R.id.heading);
		pollutant=(TextView)rootContainer.findViewById(R.id.pollutants);	
		pollutantDetail=(TextView)rootContainer.findViewById(R.id.pollutantInfo);
		effect=(TextView) rootContainer.findViewById(R.id.effects);
		effectDetail=(TextView)rootContainer.findViewById(R.id.effectInfo);
		info=(TextView)rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.info);
		infoDetail=(TextView) rootContainer.findViewById(R.id.infoDetail);
		layoutParams = (RelativeLayout.LayoutParams) information.getLayoutParams();
	
		aerosolSprayH.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_14")));
		carPicH.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_15")));
		acPicH.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_17")));
		refPicH.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_13")));
		indPicH.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_16")));
	
	    // Starts the highlight cycle before any touch can act; it runs until the first release
	    // removes it.
	    highlightImage();
	
		indicator.setOnTouchListener(new View.OnTouchListener() {
			public int[] gap = new int[2];
			public float x = 0,y = 0;		
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Every event while Active first hides the panel and its rows, so starting a
					// new drag clears the previous selection.
					if(Active){
					hideInformation();
					int action = event.getAction();
		            switch(action)
		            {
		            case MotionEvent.ACTION_DOWN: {
		            	// Stored per gesture and subtracted from the raw coordinates in
		            	// ACTION_MOVE when positioning the indicator.
		            	gap = MediaHelper.getRelativeTouchPosition(event,v);
		                break;
		                }
		            
		            case MotionEvent.ACTION_MOVE:{
		            	x_move = (int)event.getRawX();
		            	y_move = (int)event.getRawY();
		           
		            	// Clamping pulls the point back further than the trigger margin: on a
		            	// 1280-pixel-wide screen a raw x of 1250 exceeds 1200 and becomes 1180; y
		            	// works the same with 60 and 80. Only the right and bottom edges are
		            	// limited.
		            	if(x_move > windowwidth - 80)
		            		x_move = windowwidth-100;
		            	if(y_move > windowheight - 60)
		            	{
		            		y_move = windowheight-80;
		            	}
		           
		            	indicator.setX(x_move-gap[0]);
		            	indicator.setY(y_move-gap[1]);
		            	
		                break;
		            }
		            case MotionEvent.ACTION_UP: {
		            	// Stops the highlight cycle; nothing on the touch path restarts it.
		            	if(highlightThread != null){
			            	handlerLeft1.removeCallbacks(highlightThread);
			            	highlightThread = null;
		            	}
		            
		            	// Hit-test bounds in design units scaled by the X resolution helper, the
		            	// vertical ones included. The branches are tried in order and the first
		            	// match wins; with a scale that returns its input, a release at (800, 400)
		            	// passes x > 720 and y > 300 and opens the refrigerator panel, while (100,
		            	// 450) lies inside 50–130 by 393–550 and opens the aerosol panel.
		            	int sp=MkWidgetUtil.getDpAsPerResolutionX(720);
		            	int h=MkWidgetUtil.getDpAsPerResolutionX(300);
		            	int speedOfLight=MkWidgetUtil.getDpAsPerResolutionX(370);
		            	int w=MkWidgetUtil.getDpAsPerResolutionX(570);
		            	int lightSpeed=MkWidgetUtil.getDpAsPerResolutionX(170);
		            	int scr=MkWidgetUtil.getDpAsPerResolutionX(280);
		            	int question=MkWidgetUtil.getDpAsPerResolutionX(390);
		            	int atr=MkWidgetUtil.getDpAsPerResolutionX(266);
		            	int atre=MkWidgetUtil.getDpAsPerResolutionX(385);
		            	int scrr=MkWidgetUtil.getDpAsPerResolutionX(560);
		            	int questione=MkWidgetUtil.getDpAsPerResolutionX(660);
		            	int atra=MkWidgetUtil.getDpAsPerResolutionX(250);
		            	int atrq=MkWidgetUtil.getDpAsPerResolutionX(350);
		            	int ghj=MkWidgetUtil.getDpAsPerResolutionX(50);
		            	int hgf=MkWidgetUtil.getDpAsPerResolutionX(130);
		            	int atk=MkWidgetUtil.getDpAsPerResolutionX(393);
		            	int wa=MkWidgetUtil.getDpAsPerResolutionX(550);
        	if(x_move > sp 
							&&y_move > h ){
						showInformation(1);
		            	animationBack();
		            	
					}
	    	
					else if((x_move > speedOfLight && x_move < w)&&y_move < lightSpeed){
								animationBack();
			            	showInformation(2);
		            	
							}
					else if((x_move > scr && x_move < question&&y_move > atr)&& (y_move < atre)){
			            	animationBack();
			            	showInformation(5);
		            	
					}
			        else if((x_move > scrr && x_move < questione)
			             		&&(y_move > atra && y_move < atrq)){
			            	showInformation(4);
			            	animationBack();
			            	
							}
					
			        else if((x_move > ghj && x_move <hgf
					 		&&(y_move > atk && y_move < wa))){
								animationBack();
			            	showInformation(3);
							}
					
					else{
						// A release outside every rectangle restores full highlight opacity, but
						// the cycle stays stopped, so whichever highlight its last run made
						// visible remains; id 6 then hides the panel.
						aerosolSprayH.setAlpha(1);
		                carPicH.setAlpha(1);
		               acPicH.setAlpha(1);
		               refPicH.setAlpha(1);
		              indPicH.setAlpha(1);
					clearanimationBack();
					showInformation(6);
					 }
		            	
		               break;
		            }
		            default: 
		            	break;
		            }
		                       
		        // Events are consumed whether or not Active is set.
		        return true;
					}
					else return true;
			}
		});
	
		// Teardown removes both timed loops and the pending narration so no callback touches the
		// views after the screen goes away; removal runs before the fields are nulled because
		// removeCallbacks needs the same Runnable reference.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				handler.removeCallbacks(audioThread);
				
				if(handlerLeft != null && revealThread != null){
					handlerLeft.removeCallbacks(revealThread);
				}
				
				if(handlerLeft1 != null && highlightThread != null){
					handlerLeft1.removeCallbacks(highlightThread);
				}
				
				handlerLeft  = null;
				revealThread = null;
				highlightThread = null;
				MediaHelper.releaseMainPlayer();
				if(alphaAnim != null){
					alphaAnim.cancel();
				}
					alphaAnim = null;
			}
		});
	  	
	   MediaHelper.triggerRedraw();
	}      
	   /**
	    * Returns the scene to its idle look: full opacity for the source pictures and background,
	    * and panel, rows, shadow and blinking indicator hidden with their animations detached.
	    * Only the field translate is cancelled, which is the last row animation built by
	    * revealThread. revealThread itself stays scheduled, so a reveal still in progress goes on
	    * making rows visible after this call.
	    */
	   private void hideInformation() {
			aerosolSpray.setAlpha(1);
			car.setAlpha(1);
			refrigerator.setAlpha(1);
			airConditioner.setAlpha(1);
			industry.setAlpha(1);
			backgroundImage.setAlpha(1);
			backgroundImageShadow.setVisibility(View.INVISIBLE);
			information.setVisibility(View.INVISIBLE);
			heading.setVisibility(View.INVISIBLE);
			pollutantDetail.setVisibility(View.INVISIBLE);
			effectDetail.setVisibility(View.INVISIBLE);
			infoDetail.setVisibility(View.INVISIBLE);
			pollutant.setVisibility(View.INVISIBLE);
			effect.setVisibility(View.INVISIBLE);
			info.setVisibility(View.INVISIBLE);
			indicatorBack.setVisibility(View.INVISIBLE);
			
			information.setAnimation(null);
			heading.setAnimation(null);
			pollutantDetail.setAnimation(null);
			effectDetail.setAnimation(null);
			infoDetail.setAnimation(null);
			pollutant.setAnimation(null);
			effect.setAnimation(null);
			info.setAnimation(null);
			indicatorBack.setAnimation(null);
			if(translate!=null){
				translate.cancel();
			}
		}

/**
 * Shows the aerosol panel: highlights drop to 0.02, the other four sources and the background to
 * 0.04 so the chosen picture stands out, the panel is placed at the x that getXYByDp gives for 140
 * and slides in from 500 pixels to the right over 300 ms, then information reveals its rows.
 */
public void aerosolSpray(){
		aerosolSprayH.setAlpha((float) 0.02);
	 carPicH.setAlpha((float) 0.02);
	 acPicH.setAlpha((float) 0.02);
	 refPicH.setAlpha((float) 0.02);
	 indPicH.setAlpha((float) 0.02);
	 // This local translate shadows the field of the same name, so hideInformation cannot cancel
	 // this slide-in.
	 TranslateAnimation translate = new TranslateAnimation(500,0,0,0);
		translate.setDuration(300);
		 int[] pos = MkWidgetUtil.getXYByDp(140,0);
		 information.setX( pos[0]);
		aerosolSpray.setAlpha(1);
		car.setAlpha((float) 0.04);
		refrigerator.setAlpha((float) 0.04);
		airConditioner.setAlpha((float) 0.04);
		industry.setAlpha((float) 0.04);
		information.setVisibility(View.VISIBLE);
		information.startAnimation(translate);
		backgroundImageShadow.setVisibility(View.VISIBLE);
		heading.setText("Aerosol Spray");
		pollutantDetail.setText(R.string.pollutantAero);
		effectDetail.setText(R.string.effectsAero);
		infoDetail.setText(R.string.infoAero);
		backgroundImage.setAlpha((float) 0.04);
		information();

	}
/**
 * Same steps as aerosolSpray, with the panel placed from 590 and air conditioner at full opacity.
 */
public void airConditioner(){
	aerosolSprayH.setAlpha((float) 0.02);
	 carPicH.setAlpha((float) 0.02);
	 acPicH.setAlpha((float) 0.02);
	 refPicH.setAlpha((float) 0.02);
	 indPicH.setAlpha((float) 0.02);
	 TranslateAnimation translate = new TranslateAnimation(500,0,0,0);
		translate.setDuration(300);
		 int[] pos = MkWidgetUtil.getXYByDp(590,0);
		 information.setX( pos[0]);
		aerosolSpray.setAlpha((float) 0.04);
		car.setAlpha((float) 0.04);
		refrigerator.setAlpha((float) 0.04);
		airConditioner.setAlpha(1);
		industry.setAlpha((float) 0.04);
		information.setVisibility(View.VISIBLE);
		information.startAnimation(translate);
		backgroundImageShadow.setVisibility(View.VISIBLE);
		heading.setText("Air Conditioner");
		pollutantDetail.setText(R.string.pollutantAc);
		effectDetail.setText(R.string.effectsAc);
		infoDetail.setText(R.string.infoAc);
		backgroundImage.setAlpha((float) 0.04);
		information(); 
	}
/**
 * Blinks indicatorBack by fading 0 to 1 and back; 1000 repeats of 200 ms in REVERSE mode give 1001
 * runs, about 200 seconds, unless hideInformation, clearanimationBack or teardown stops it first.
 * The field keeps only the newest animation, and teardown cancels only that one.
 */
public void animationBack(){
	
		alphaAnim = new AlphaAnimation(0.0f,1.0f);
		alphaAnim.setDuration(200);
		alphaAnim.setRepeatCount(1000);
		alphaAnim.setRepeatMode(Animation.REVERSE);
		indicatorBack.startAnimation(alphaAnim);
		
	}
       
  	/**
  	 * Same steps as aerosolSpray, with the panel placed from 440 and car at full opacity.
  	 */
  	public void car(){
  		aerosolSprayH.setAlpha((float) 0.02);
  	 carPicH.setAlpha((float) 0.02);
  	 acPicH.setAlpha((float) 0.02);
  	 refPicH.setAlpha((float) 0.02);
  	 indPicH.setAlpha((float) 0.02);
  	 TranslateAnimation translate = new TranslateAnimation(500,0,0,0);
  		translate.setDuration(300);
  		 int[] pos = MkWidgetUtil.getXYByDp(440,0);
  		 information.setX( pos[0]);
  		aerosolSpray.setAlpha((float) 0.04);
		car.setAlpha(1);
		refrigerator.setAlpha((float) 0.04);
		airConditioner.setAlpha((float) 0.04);
		industry.setAlpha((float) 0.04);
  		information.setVisibility(View.VISIBLE);
  		information.startAnimation(translate);
  		backgroundImageShadow.setVisibility(View.VISIBLE);
  		heading.setText("Car");
		pollutantDetail.setText(R.string.pollutantCar);
		effectDetail.setText(R.string.effectsCar);
		infoDetail.setText(R.string.infoCar);
		backgroundImage.setAlpha((float) 0.04);
		information(); 
  	}
	/**
	 * Uses GONE rather than the INVISIBLE of hideInformation, so indicatorBack also stops taking
	 * layout space; nulling alphaAnim lets teardown skip the cancel.
	 */
	public void clearanimationBack(){
		indicatorBack.setAnimation(null);
		indicatorBack.setVisibility(View.GONE);
		if(alphaAnim != null){
			alphaAnim.cancel();
		}
		alphaAnim = null;
	}
	/**
	 * Shows one highlight overlay at a time: first run after 400 ms, then every 1000 ms, showing
	 * aerosol, car, air conditioner, industry and refrigerator for index 1 to 5. The runnable
	 * reposts itself through the field highlightThread, so removing that reference from
	 * handlerLeft1 is what stops the loop; a second call would create a new Handler and a second
	 * loop.
	 */
	public void highlightImage(){
		aerosolSprayH.setAlpha(1);
		carPicH.setAlpha(1);
		acPicH.setAlpha(1);
		refPicH.setAlpha(1);
		indPicH.setAlpha(1);  
		handlerLeft1 = new Handler();
	highlightThread = new Thread(new Runnable() {
	
			@Override
			public void run() {
				// The wrap also catches values above 5 left by the row reveal, which counts up to
				// 8.
				if(index > 5){
					index = 1;
				}
					if(index == 1){
					aerosolSprayH.setVisibility(View.VISIBLE);
					carPicH.setVisibility(View.INVISIBLE);
					acPicH.setVisibility(View.INVISIBLE);
					refPicH.setVisibility(View.INVISIBLE);
					indPicH.setVisibility(View.INVISIBLE);
				}
					else if(index == 2){
						aerosolSprayH.setVisibility(View.INVISIBLE);
						carPicH.setVisibility(View.VISIBLE);
						acPicH.setVisibility(View.INVISIBLE);
						refPicH.setVisibility(View.INVISIBLE);
						indPicH.setVisibility(View.INVISIBLE);
					}
					else if(index == 3){
						aerosolSprayH.setVisibility(View.INVISIBLE);
						carPicH.setVisibility(View.INVISIBLE);
						acPicH.setVisibility(View.VISIBLE);
						refPicH.setVisibility(View.INVISIBLE);
						indPicH.setVisibility(View.INVISIBLE);
					}
					else if(index == 4){
						aerosolSprayH.setVisibility(View.INVISIBLE);
						carPicH.setVisibility(View.INVISIBLE);
						acPicH.setVisibility(View.INVISIBLE);
						refPicH.setVisibility(View.INVISIBLE);	
						indPicH.setVisibility(View.VISIBLE);
					}
					else if(index == 5){
						aerosolSprayH.setVisibility(View.INVISIBLE);
						carPicH.setVisibility(View.INVISIBLE);
						acPicH.setVisibility(View.INVISIBLE);
						refPicH.setVisibility(View.VISIBLE);
						indPicH.setVisibility(View.INVISIBLE);
					}
					
			index++;	
			handlerLeft1.postDelayed(highlightThread, 1000); 
			}
				
		});
		 handlerLeft1.postDelayed(highlightThread, 400);
	}
	/**
	 * Same steps as aerosolSpray, with the panel placed from 170 and sliding in from 500 pixels to
	 * the left.
	 */
	public void industry(){
		aerosolSprayH.setAlpha((float) 0.02);
	 carPicH.setAlpha((float) 0.02);
	 acPicH.setAlpha((float) 0.02);
	 refPicH.setAlpha((float) 0.02);
	 indPicH.setAlpha((float) 0.02);
	 TranslateAnimation translate = new TranslateAnimation(-500,0,0,0);
		translate.setDuration(300);
		 int[] pos = MkWidgetUtil.getXYByDp(170,0);
		 information.setX( pos[0]);
		aerosolSpray.setAlpha((float) 0.04);
		car.setAlpha((float) 0.04);
		refrigerator.setAlpha((float) 0.04);
		airConditioner.setAlpha((float) 0.04);
		industry.setAlpha(1);
		information.setVisibility(View.VISIBLE);
		information.startAnimation(translate);
		backgroundImageShadow.setVisibility(View.VISIBLE);
		heading.setText("Industry");
		pollutantDetail.setText(R.string.pollutantInd);
		effectDetail.setText(R.string.effectsInd);
		infoDetail.setText(R.string.infoInd);
		backgroundImage.setAlpha((float) 0.04);
		information(); 
	}
     /**
      * Reveals the panel rows in order: index 1 to 7 map to heading, pollutant, pollutantDetail,
      * effect, effectDetail, info and infoDetail. The first row appears 400 ms after the call and
      * each next one 300 ms later, so infoDetail shows at 400 + 6 × 300 = 2200 ms and the run at
      * index 8 ends the loop. A pending reveal is removed first so a quick second selection
      * restarts from the heading instead of running two loops at once.
      */
     public void information() {
    	 aerosolSprayH.setAlpha((float) 0.02);
			carPicH.setAlpha((float) 0.02);
			 acPicH.setAlpha((float) 0.02);
			 refPicH.setAlpha((float) 0.02);
			 indPicH.setAlpha((float) 0.02);
    	 index = 1;
		if(handlerLeft != null && revealThread != null){
			handlerLeft.removeCallbacks(revealThread);
		}
		handlerLeft = new Handler();
		revealThread = new Thread (new Runnable() {

			@Override
			public void run() {
				// A fresh animation each step, kept in the field so hideInformation can cancel the
				// latest one.
				translate = new TranslateAnimation(-50, 0, 0, 0);  
				translate.setDuration(500);  
					if(index > 7)	{
						// Thread.interrupted only reads and clears the current thread's interrupt
						// flag; returning without reposting is what ends the loop.
						Thread.interrupted();
						return;
					}	
							if(index == 1){
								heading.setVisibility(View.VISIBLE);
					    		heading.startAnimation(translate);
							}
							else if(index == 2){
								pollutant.setVisibility(View.VISIBLE);
					    		pollutant.startAnimation(translate);
							}
							else if(index == 3){
								pollutantDetail.setVisibility(View.VISIBLE);
					    		pollutantDetail.startAnimation(translate);
							}
							
							// A separate if rather than else-if, but the index values differ, so
							// at most one row is shown per run.
							if(index == 4){
								// The break makes the loop body run exactly once, like a plain
								// block.
								while(true){
									effect.setVisibility(View.VISIBLE);
							    	effect.startAnimation(translate);
							    	break;
								}
							}   	
							else if(index == 5){
								while(true){
									effectDetail.setVisibility(View.VISIBLE);
									effectDetail.startAnimation(translate);
									break;
								}
							}
							else if(index == 6){
								while(true){
									info.setVisibility(View.VISIBLE);
									info.startAnimation(translate);
									break;
								}
							}
							else if(index == 7){
								while(true){
									infoDetail.setVisibility(View.VISIBLE);
						    		infoDetail.startAnimation(translate);
									break;
								}
							}
						
							index++;
							handlerLeft.postDelayed(revealThread, 300);
			}
		});
		
		handlerLeft.postDelayed(revealThread, 400);
	}
	/**
	 * Starts playback once prepared; on completion it releases the player and sets Active, which
	 * unlocks the touch listener.
	 */
	public void playAudio(final String str) {
		MediaHelper.playMusicWithListeners(str,
				new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				}, new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						Active=true;
					}
				});

	}
	
     /**
      * Same steps as aerosolSpray, with the panel placed from 370; its -500 slide offset goes
      * through the X resolution scaling, unlike the fixed pixel offsets of the other four.
      */
     public void referigerator(){
    	 aerosolSprayH.setAlpha((float) 0.02);
    	 carPicH.setAlpha((float) 0.02);
    	 acPicH.setAlpha((float) 0.02);
    	 refPicH.setAlpha((float) 0.02);
    	 indPicH.setAlpha((float) 0.02);
    	
     		float val = MkWidgetUtil.getDpAsPerResolutionX(-500);
     		TranslateAnimation translate = new TranslateAnimation(val, 0,0,0);
     			translate.setDuration(300);
		aerosolSpray.setAlpha((float) 0.04);
		car.setAlpha((float) 0.04);
		refrigerator.setAlpha(1);
		 int[] pos = MkWidgetUtil.getXYByDp(370,0);
				information.setX( pos[0]);
		airConditioner.setAlpha((float) 0.04);
		industry.setAlpha((float) 0.04);
		information.setVisibility(View.VISIBLE);
		information.startAnimation(translate);
		backgroundImageShadow.setVisibility(View.VISIBLE);
		heading.setText("Refrigerator");
		pollutantDetail.setText(R.string.pollutantRef);
		effectDetail.setText(R.string.effectsRef);
		infoDetail.setText(R.string.infoRef);
		backgroundImage.setAlpha((float) 0.04);
		information();
	}
     /**
      * Releases any current player and drops a pending narration before queuing the new one 800 ms
      * later, so repeated calls leave at most one playback pending.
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
     /**
      * Maps hit-test ids to panels: 1 refrigerator, 2 air conditioner, 3 aerosol spray, 4
      * industry, 5 car, 6 hide. Any other id only dims the highlight overlays, which each source
      * method also does itself.
      */
     public void showInformation(int id){
    	 aerosolSprayH.setAlpha((float) 0.02);
    	 carPicH.setAlpha((float) 0.02);
    	 acPicH.setAlpha((float) 0.02);
    	 refPicH.setAlpha((float) 0.02);
    	 indPicH.setAlpha((float) 0.02);
    	 switch (id) {
		case 1:				referigerator();
		break;			  

		case 2:				airConditioner();
			break;

		case 3:		aerosolSpray();		
		break;

		case 4:				industry();	
			break;
							
		case 5:	                  car();	
		break;
		case 6: hideInformation();
		break;		
		   }
     }
}

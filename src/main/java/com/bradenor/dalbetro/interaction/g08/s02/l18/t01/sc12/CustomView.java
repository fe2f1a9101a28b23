/*
 * Builds an interactive screen with three topics, each of which reveals a set of alternative
 * cards, driven by timed Handler callbacks and flags set when audio clips finish. The constructor
 * inflates the layout, loads every image through MediaHelper, posts a self-repeating runnable that
 * pops in the three topic images one by one, and queues the intro clip. When that clip finishes it
 * sets Active. The first topic tap then slides the background up and, when the slide ends, opens
 * that topic through industryAlternative, vehicleAlternative or cookingAlternative. Each of these
 * plays its section audio, whose completion chain sets Active1, Active2 or Active3 to unlock card
 * taps, and reveals the cards on a 200 ms schedule. Heading-bar tab taps switch topics by dropping
 * pending card sequences, clearing every card and opening the chosen topic.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t01.sc12;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Acts as the single OnClickListener for the topic images, every card and the three tab headers.
 * onClick routes each tap by view id.
 */
public class CustomView extends RelativeLayout implements View.OnClickListener{
	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Inflated layout added as this view's only child. Every findViewById lookup in the
	 * constructor goes through it.
	 */
	private RelativeLayout rootContainer;

	public ImageView industry, vehicle, wooding, industrySmall, vehicleSmall, woodingSmall, car2, car3, car4, bio, electric, cng,
			solar1, solar2, bioGas, lpg, solarPlate, windMill, waterFall;
	public TextView indusText, vehicleText, cookingText, indusTextClick, vehicleTextClick, cookingTextClick;
	public TextView solarText, windText, hydroText, bioDieselText, solarcookerText, biogasText, lpgText, electricText, cngText;
	public RelativeLayout middleView, indusAlternative, vehicleAlternative, cookingAlternative;
	public RelativeLayout indus1, indus2, indus3, indus1_back, indus2_back, indus3_back;
	public RelativeLayout vehicle2, vehicle_back2, vehicle3, vehicle_back3, vehicle4, vehicle_back4;
	public RelativeLayout cooking1, cooking_back1, cooking2, cooking3, cooking_back3, cooking4, cooking_back4;
	public RelativeLayout back, headingBar;
	public RelativeLayout indusTextClickParent, vehicleTextClickParent, cookingTextClickParent;
	public RelativeLayout v;
	public ImageView wmImg1, wmImg2, heImg1, heImg2, heImg3, bpcImg1, bpcImg2, bpcImg3, epcImg1, epcImg2;
	public ImageView cpcImg1, cpcImg2,spImg1,spImg2,spImg3,scImg1,scImg2, bgImg1,bgImg2,lpgImg1,lpgImg2;
	
	public ScaleAnimation scaleAnimation,scaleAnimation1,scaleAnimation2;
	public Animation zoom_in,zoom_in1,zoom_in2,zoom_in3,slidedown;
	public TranslateAnimation tAnimation,tAnimationUp, tAnimationDown;
	public Handler handlerLeft,handlerLeft1;
	
	/**
	 * Repeating reveal runnables: d for the topic images, and d1, d2 and d3 for the industry,
	 * vehicle and cooking cards. They are Thread objects, but nothing here starts them. They are
	 * only posted to a Handler, so run() executes on the thread that owns handlerLeft, and each
	 * step re-posts itself until its counter runs past the last item.
	 */
	public Thread d=null, d1=null, d2=null,d3=null;
	/**
	 * index is the step of d, running 1 to 3 and then stopping. index1 is the card step shared by
	 * d1, d2 and d3. val records the open topic (1 industry, 2 vehicle, 3 cooking), and the audio
	 * completion listeners read it to choose which ActiveN flag to set.
	 */
	public int index=1,index1=1, val= 0;
	/**
	 * Set by upAnimation after the first accepted topic tap, so later taps on the large topic
	 * images start no further slide.
	 */
	public boolean start=false;
	public boolean vehicleFlag=true,industryFlag=true,cookingFlag=true;
	/**
	 * ind, veh and cook mark the tab currently open, so tapping that tab again is ignored. ind1 to
	 * ind3, like veh1 to veh3 and cook1 to cook3, mark the card group currently raised in a
	 * section, so a repeat tap on it does nothing.
	 */
	public boolean ind=false,ind1,ind2,ind3;
	public boolean veh=false,veh1,veh2,veh3;
	public boolean cook=false,cook1,cook2,cook3;
	/**
	 * Active gates upAnimation and is set when the intro clip completes. Active1, Active2 and
	 * Active3 gate card taps in their section. Each is set at the end of that section's audio
	 * chain and cleared when its tab is tapped.
	 */
	public boolean Active=false,Active1=false,Active2=false,Active3=false;
	public boolean finish = false;
	/**
	 * False until playAudio3 first completes, and it decides whether that completion plays the
	 * follow-up clip or unlocks the section. Only onScreenDestroy sets it back to false, so only
	 * the first section opened plays the follow-up clip. Later sections unlock when their own clip
	 * ends.
	 */
	public boolean Audio = false;
	
	
	

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public CustomView(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l18_t01_sc11, null);
		addView(rootContainer);
		// Queues the intro clip 800 ms from now. Its completion in playAudio sets Active, which
		// lets the first topic tap through upAnimation.
		setAudioHandler("cbse_g08_s02_l18_t01_f11");
		
		indusText = (TextView)rootContainer.findViewById(R.id.indusText);
		vehicleText = (TextView)rootContainer.findViewById(R.id.vehicleText);
		cookingText = (TextView)rootContainer.findViewById(R.id.woodText);
		solarText = (TextView)rootContainer.findViewById(R.id.solarText);
		hydroText = (TextView)rootContainer.findViewById(R.id.hydroText);
		windText = (TextView)rootContainer.findViewById(R.id.windText);
		solarcookerText = (TextView)rootContainer.findViewById(R.id.solarCookerText);
		biogasText = (TextView)rootContainer.findViewById(R.id.bioText);
		lpgText = (TextView)rootContainer.findViewById(R.id.lpgText);
		bioDieselText = (TextView)rootContainer.findViewById(R.id.biodieselText);
		electricText = (TextView)rootContainer.findViewById(R.id.electricText);
		cngText = (TextView)rootContainer.findViewById(R.id.cngText);
		
		indusTextClick = (TextView)rootContainer.findViewById(R.id.indusTextClick);
		vehicleTextClick = (TextView)rootContainer.findViewById(R.id.vehicleTextClick);
		cookingTextClick = (TextView)rootContainer.findViewById(R.id.woodTextClick);
		
		indusTextClickParent = (RelativeLayout)rootContainer.findViewById(R.id.indusTextClickParent);
		vehicleTextClickParent = (RelativeLayout)rootContainer.findViewById(R.id.vehicleTextClickParent);
		cookingTextClickParent = (RelativeLayout)rootContainer.findViewById(R.id.woodTextClickParent);
		
		spImg1 = (ImageView) rootContainer.findViewById(R.id.spImg1);
		// Each image is loaded by name through MediaHelper and wrapped in a new BitmapDrawable
		// that uses this view's resources. Repeated names are loaded again for each view, so every
		// view gets its own drawable object.
		spImg1.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_08")));

		spImg2 = (ImageView) rootContainer.findViewById(R.id.spImg2);
		spImg2.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_08")));

		spImg3 = (ImageView) rootContainer.findViewById(R.id.spImg3);
		spImg3.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_08")));

		wmImg1 = (ImageView) rootContainer.findViewById(R.id.wmImg1);
		wmImg1.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_09")));

		wmImg2= (ImageView) rootContainer.findViewById(R.id.wmImg2);
		wmImg2.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_09")));

		heImg1 = (ImageView) rootContainer.findViewById(R.id.heImg1);
		heImg1.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_10")));

		heImg2 = (ImageView) rootContainer.findViewById(R.id.heImg2);
		heImg2.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_10")));

		heImg3 = (ImageView) rootContainer.findViewById(R.id.heImg3);
		heImg3.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_10")));

		bpcImg1 = (ImageView) rootContainer.findViewById(R.id.bpcImg1);
		bpcImg1.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_15")));

		bpcImg2 = (ImageView) rootContainer.findViewById(R.id.bpcImg2);
		bpcImg2.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_15")));
		
		bpcImg3 = (ImageView) rootContainer.findViewById(R.id.bpcImg3);
		bpcImg3.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_15")));

		epcImg1 = (ImageView) rootContainer.findViewById(R.id.epcImg1);
		epcImg1.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_15")));

		epcImg2 = (ImageView) rootContainer.findViewById(R.id.epcImg2);
		epcImg2.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_15")));

		cpcImg2 = (ImageView) rootContainer.findViewById(R.id.cpcImg2);
		cpcImg2.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_15")));

		cpcImg1 = (ImageView) rootContainer.findViewById(R.id.cpcImg1);
		cpcImg1.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_15")));
		
		scImg1 = (ImageView) rootContainer.findViewById(R.id.scImg1);
		scImg1.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_38")));
		
		scImg2 = (ImageView) rootContainer.findViewById(R.id.scImg2);
		scImg2.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_38")));
		
		bgImg1 = (ImageView) rootContainer.findViewById(R.id.bgcImg1);
		bgImg1.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_39")));
		
		bgImg2 = (ImageView) rootContainer.findViewById(R.id.bgcImg2);
		bgImg2.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_39")));
		
		lpgImg1 = (ImageView) rootContainer.findViewById(R.id.lpgImg1);
		lpgImg1.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_40")));
		
		lpgImg2 = (ImageView)rootContainer.findViewById(R.id.lpgImg2);
		lpgImg2.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_40")));
		industry = (ImageView) rootContainer.findViewById(R.id.indus);
		vehicle = (ImageView) rootContainer.findViewById(R.id.vehicles);
		wooding= (ImageView) rootContainer.findViewById(R.id.cookingwoods);
		
		industrySmall = (ImageView) rootContainer.findViewById(R.id.indusSmall);
		vehicleSmall = (ImageView) rootContainer.findViewById(R.id.vehiclesSmall);
		woodingSmall= (ImageView) rootContainer.findViewById(R.id.cookingwoodsSmall);
		
		back = (RelativeLayout) rootContainer.findViewById(R.id.back);	
		headingBar = (RelativeLayout) rootContainer.findViewById(R.id.headingBar);
		indus1_back = (RelativeLayout) rootContainer.findViewById(R.id.indus_back_visible);
		indus2_back = (RelativeLayout) rootContainer.findViewById(R.id.indus2_back);
		indus3_back = (RelativeLayout) rootContainer.findViewById(R.id.indus3_back);
		indusAlternative = (RelativeLayout) rootContainer.findViewById(R.id.industryAlternatives);
		vehicleAlternative = (RelativeLayout) rootContainer.findViewById(R.id.vehicleAlternatives);
		cookingAlternative = (RelativeLayout) rootContainer.findViewById(R.id.cookingAlternatives);
		
		indus1 = (RelativeLayout) rootContainer.findViewById(R.id.indus1);
		indus2 = (RelativeLayout) rootContainer.findViewById(R.id.indus2);
		indus3 = (RelativeLayout) rootContainer.findViewById(R.id.indus3);
		
		vehicle2 = (RelativeLayout) rootContainer.findViewById(R.id.vehicle2);
		vehicle3 = (RelativeLayout) rootContainer.findViewById(R.id.vehicle3);
		vehicle4 = (RelativeLayout) rootContainer.findViewById(R.id.vehicle4);
		vehicle_back2 = (RelativeLayout) rootContainer.findViewById(R.id.vehicle_back2);
		vehicle_back3 = (RelativeLayout) rootContainer.findViewById(R.id.vehicle_back3);
		vehicle_back4 = (RelativeLayout) rootContainer.findViewById(R.id.vehicle_back4);
		
		cooking1 = (RelativeLayout) rootContainer.findViewById(R.id.cooking1);
		cooking2 = (RelativeLayout) rootContainer.findViewById(R.id.cooking2);
		cooking3 = (RelativeLayout) rootContainer.findViewById(R.id.cooking3);
		cooking4 = (RelativeLayout) rootContainer.findViewById(R.id.cooking4);
		cooking_back1 = (RelativeLayout) rootContainer.findViewById(R.id.cooking_back1);
		cooking_back3 = (RelativeLayout) rootContainer.findViewById(R.id.cooking_back3);
		cooking_back4 = (RelativeLayout) rootContainer.findViewById(R.id.cooking_back4);
		
		
		middleView = (RelativeLayout) rootContainer.findViewById(R.id.middleView);
		
		car2 = (ImageView) rootContainer.findViewById(R.id.car2);
		car3 = (ImageView) rootContainer.findViewById(R.id.car3);
		car4 = (ImageView) rootContainer.findViewById(R.id.car4);
		bio = (ImageView) rootContainer.findViewById(R.id.bio);
		electric= (ImageView) rootContainer.findViewById(R.id.electric);
		cng= (ImageView) rootContainer.findViewById(R.id.cng);
		solar1= (ImageView) rootContainer.findViewById(R.id.solar1);
		solar2= (ImageView) rootContainer.findViewById(R.id.solar2);
		bioGas= (ImageView) rootContainer.findViewById(R.id.bioGas);
		lpg = (ImageView) rootContainer.findViewById(R.id.lpg);
		
		
	
		// The topic images, all cards and the tab parents share one listener, this view, so
		// onClick must cover each of their ids. The back panels and labels register no listener.
		industry.setOnClickListener(this);
		vehicle.setOnClickListener(this);
		wooding.setOnClickListener(this);
		
		indus1.setOnClickListener(this);
		indus2.setOnClickListener(this);
		indus3.setOnClickListener(this);
		
		vehicle2.setOnClickListener(this);
		vehicle3.setOnClickListener(this);
		vehicle4.setOnClickListener(this);
		
		cooking1.setOnClickListener(this);
		cooking2.setOnClickListener(this);
		cooking3.setOnClickListener(this);
		cooking4.setOnClickListener(this);
		
		indusTextClickParent.setOnClickListener(this);
		vehicleTextClickParent.setOnClickListener(this);
		cookingTextClickParent.setOnClickListener(this);
		
		back.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_01")));
		industry.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_02")));
		vehicle.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_03")));
		wooding.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_04")));
		
		industrySmall.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_25")));
		vehicleSmall.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_26")));
		woodingSmall.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_28")));
		
		solarPlate = (ImageView) rootContainer.findViewById(R.id.solarPlate);
		windMill = (ImageView) rootContainer.findViewById(R.id.windmill);
		waterFall = (ImageView) rootContainer.findViewById(R.id.waterfall);
		
		solarPlate.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_30")));
		windMill.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_31")));
		waterFall.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_32")));
		
		car2.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_43")));
		car3.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_43")));
		car4.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_43")));
		bio.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_12")));
		electric.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_13")));
		cng.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_14")));
		solar1.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_34")));
		solar2.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_35")));
		bioGas.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_36")));
		lpg.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_37")));
		
		
		// Grows from nothing to full size about the view's own centre over 600 ms. Used for the
		// first topic image and its label.
		scaleAnimation = new ScaleAnimation(0.0f,1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF,0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(600);
	
		
		// This six-argument constructor takes the pivot as absolute pixels. 0.5f therefore pivots
		// at about the view's top-left corner, unlike the two RELATIVE_TO_SELF animations, which
		// pivot at the centre.
		scaleAnimation1 = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, 0.5f, 0.5f);
		scaleAnimation1.setDuration(600);
		
		scaleAnimation2 = new ScaleAnimation(0.0f,1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF,0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation2.setDuration(600);
		
		
		// Four separate instances of the same zoom-in resource, so cards revealed 200 ms apart
		// each run their own Animation object rather than restarting a shared one.
		zoom_in = AnimationUtils.loadAnimation(context, R.anim.zoom_in_zero);
		zoom_in1 = AnimationUtils.loadAnimation(context, R.anim.zoom_in_zero);
		zoom_in2 = AnimationUtils.loadAnimation(context, R.anim.zoom_in_zero);
		zoom_in3 = AnimationUtils.loadAnimation(context, R.anim.zoom_in_zero);
		
		slidedown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
		
		
		middleView.setVisibility(View.VISIBLE);
		
		d=null;
		handlerLeft = new Handler();
		// reveals the three topic images one after another, re-posting itself every 400 ms
		d = new Thread(new Runnable() {
			
			public void run() {
				// Timeline: the first post runs at 400 ms and shows industry, then vehicle at 800
				// ms and cooking at 1200 ms. At 1600 ms index is 4, so run returns without
				// re-posting and the chain ends.
				if(index>3){
					Thread.interrupted();
					return;
				}
			
				if(index==1){
					if(scaleAnimation!=null){
						industry.setVisibility(View.VISIBLE);
						industry.setAnimation(scaleAnimation);
						indusText.setVisibility(View.VISIBLE);
						indusText.setAnimation(scaleAnimation);
					}
				}
				else if(index==2){
					if(scaleAnimation2!=null){
						vehicle.setVisibility(View.VISIBLE);
						vehicle.setAnimation(scaleAnimation1);
						vehicleText.setVisibility(View.VISIBLE);
						vehicleText.setAnimation(scaleAnimation1);
					}
				}
				else if(index==3){
					if(scaleAnimation2!=null){
						wooding.setVisibility(View.VISIBLE);
						wooding.setAnimation(scaleAnimation2);
						cookingText.setVisibility(View.VISIBLE);
						cookingText.setAnimation(scaleAnimation2);
					}
				}
				index++;
				handlerLeft.postDelayed(d,400); 
			}
		});
		handlerLeft.postDelayed(d, 400);
	
		// Slides the background up by -560 units, scaled for the screen by MkWidgetUtil, over 600
		// ms. fillAfter keeps it at the raised position after the animation ends. upAnimation
		// attaches the listener that opens the topic when this ends.
		tAnimation = new TranslateAnimation(0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-560));
		tAnimation.setDuration(600);
		tAnimation.setRepeatCount(0);
		ViewHelper.applyAccelerateInterpolator(tAnimation);
		tAnimation.setFillAfter(true);
		
		
		// One instance shared by every card. It lifts a tapped card 80 scaled units over 400 ms
		// and holds it there through fillAfter. A later clearAnimation on that card drops it back
		// to its place.
		tAnimationUp = new TranslateAnimation(0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-80));
		tAnimationUp.setDuration(400);
		tAnimationUp.setRepeatCount(0);
		ViewHelper.applyAccelerateInterpolator(tAnimationUp);
		tAnimationUp.setFillAfter(true);
		
		
		// Brings the heading bar down from 80 scaled units above into its place over 600 ms. Each
		// topic-opening method applies it.
		tAnimationDown = new TranslateAnimation(0, 0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
		tAnimationDown.setDuration(600);
		tAnimationDown.setRepeatCount(0);
		ViewHelper.applyAccelerateInterpolator(tAnimationDown);
		tAnimationDown.setFillAfter(true);
		
		
		// On screen teardown, removes every pending audio and reveal post, stops the main player
		// and nulls the animations. The null checks before tAnimationUp, tAnimationDown,
		// tAnimation and scaleAnimation then make any later call skip those animations.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				handler.removeCallbacks(audioThread);
				handler2.removeCallbacks(audioThread2);
				handlerLeft.removeCallbacks(d);
				handlerLeft.removeCallbacks(d1);
				handlerLeft.removeCallbacks(d2);
				handlerLeft.removeCallbacks(d3);
				handlerLeft = null;
				d=null;
				tAnimation = null;
				Audio = false;

				MediaHelper.releaseMainPlayer();
				
				
				if(scaleAnimation!=null)
					scaleAnimation = null;
				if(scaleAnimation1!=null)
					scaleAnimation1 = null;
				if(scaleAnimation2!=null)
				scaleAnimation2 = null;
	
				
				
				if(tAnimationUp!=null)
					tAnimationUp = null;
				if(tAnimationDown!=null)
					tAnimationDown = null;
			}
		});
		
		MediaHelper.triggerRedraw();
	}

	/**
	 * Tab highlight: the chosen tab's text turns white and the other two turn black, and all three
	 * small icons get the background image listed for that case. A value other than 1, 2 or 3
	 * changes nothing.
	 */
	private void colorText(int i) {
		switch(i){
		case 1:
			industrySmall.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_24")));
			vehicleSmall.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_26")));
			woodingSmall.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_28")));
			indusTextClick.setTextColor(Color.parseColor("#ffffff"));
			vehicleTextClick.setTextColor(Color.parseColor("#000000"));
			cookingTextClick.setTextColor(Color.parseColor("#000000"));
			
			break;
		case 2:
			industrySmall.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_25")));
			vehicleSmall.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_25")));
			woodingSmall.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_28")));
			indusTextClick.setTextColor(Color.parseColor("#000000"));
			vehicleTextClick.setTextColor(Color.parseColor("#ffffff"));
			cookingTextClick.setTextColor(Color.parseColor("#000000"));
			
			break;
		case 3:
			industrySmall.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_25")));
			vehicleSmall.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_26")));
			woodingSmall.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_29")));
			indusTextClick.setTextColor(Color.parseColor("#000000"));
			vehicleTextClick.setTextColor(Color.parseColor("#000000"));
			cookingTextClick.setTextColor(Color.parseColor("#ffffff"));
			
			break;
		}
		
	}

	/**
	 * Handles cooking card taps only once Active3 is set. It lifts the tapped group, slides its
	 * back panel down, hides that group's label while showing the others, and resets the other
	 * groups. Cards 1 and 2 form one pair: a tap on either lifts both, shows cooking_back1 and
	 * sets cook1, so a tap on the other card of the pair is then ignored.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void cookingwoodAnim(int val) {
		if(Active3){

				switch(val){
				case 1:
					if(cook1)
						return;
					
					solarcookerText.setVisibility(View.INVISIBLE);
					biogasText.setVisibility(View.VISIBLE);
					lpgText.setVisibility(View.VISIBLE);
					
					if(tAnimationUp!=null){
						cooking1.startAnimation(tAnimationUp);
						cooking2.startAnimation(tAnimationUp);
					}
					if(slidedown!=null){
						cooking_back1.setVisibility(View.VISIBLE);
						cooking_back1.startAnimation(slidedown);
					}
	
					cook1 = true;
					cook2 = false;
					cook3 = false;
					// The other groups get clearAnimation, which drops any held lift and stops
					// their panels, and their panels are hidden. At most one group is raised at a
					// time.
					cooking3.clearAnimation();
					cooking_back3.clearAnimation();
					cooking_back3.setVisibility(View.INVISIBLE);
					
					cooking4.clearAnimation();
					cooking_back4.clearAnimation();
					cooking_back4.setVisibility(View.INVISIBLE);
					break;
				case 2:
					if(cook1)
						return;
					
					solarcookerText.setVisibility(View.INVISIBLE);
					biogasText.setVisibility(View.VISIBLE);
					lpgText.setVisibility(View.VISIBLE);
					
					if(tAnimationUp!=null){
						cooking1.startAnimation(tAnimationUp);
						cooking2.startAnimation(tAnimationUp);
					}
					if(slidedown!=null){
						cooking_back1.setVisibility(View.VISIBLE);
						cooking_back1.startAnimation(slidedown);
					}
	
					cook1 = true;
					cook2 = false;
					cook3 = false;
					
					cooking3.clearAnimation();
					cooking_back3.clearAnimation();
					cooking_back3.setVisibility(View.INVISIBLE);
					
					cooking4.clearAnimation();
					cooking_back4.clearAnimation();
					cooking_back4.setVisibility(View.INVISIBLE);
					break;
				case 3:
					// Worked case: after tapping card 3 (cook2 true), a tap on card 1 sees cook1
					// false and proceeds. It then sets cook1 and clears cook2, so card 3 can be
					// raised again later.
					if(cook2)
						return;
					solarcookerText.setVisibility(View.VISIBLE);
					biogasText.setVisibility(View.INVISIBLE);
					lpgText.setVisibility(View.VISIBLE);
					
					if(tAnimationUp!=null){
						cooking3.startAnimation(tAnimationUp);
					}
					if(slidedown!=null){
						cooking_back3.setVisibility(View.VISIBLE);
						cooking_back3.startAnimation(slidedown);
					}
					cook1 = false;
					cook2 = true;
					cook3 = false;
					
					cooking2.clearAnimation();
					cooking1.clearAnimation();
					cooking_back1.clearAnimation();
					cooking_back1.setVisibility(View.INVISIBLE);
					
					cooking4.clearAnimation();
					cooking_back4.clearAnimation();
					cooking_back4.setVisibility(View.INVISIBLE);
					break;
				case 4:
					if(cook3)
						return;
					solarcookerText.setVisibility(View.VISIBLE);
					biogasText.setVisibility(View.VISIBLE);
					lpgText.setVisibility(View.INVISIBLE);
					if(tAnimationUp!=null){
						cooking4.startAnimation(tAnimationUp);
					}
					if(slidedown!=null){
						cooking_back4.setVisibility(View.VISIBLE);
						cooking_back4.startAnimation(slidedown);
					}
	
					cook3 = true;
					cook2 = false;
					cook1 = false;
					
					cooking2.clearAnimation();
					cooking3.clearAnimation();
					cooking_back3.clearAnimation();
					cooking_back3.setVisibility(View.INVISIBLE);
					
					cooking1.clearAnimation();
					cooking_back1.clearAnimation();
					cooking_back1.setVisibility(View.INVISIBLE);
					break;
				}
		}
	}
	
	


	/**
	 * Handles industry card taps only once Active1 is set. Cases 1 to 3 match indus1 to indus3,
	 * guarded by ind1 to ind3. Each case hides the tapped card's label, shows the other two, lifts
	 * the card, slides its back panel down, and returns the other two cards and panels to rest.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void industryAnim(int val) {
		if(Active1){

		switch(val){
		case 1:
			if(ind1)
				return;
			
			solarText.setVisibility(View.INVISIBLE);
			windText.setVisibility(View.VISIBLE);
			hydroText.setVisibility(View.VISIBLE);
			
			if(tAnimationUp!=null){
				indus1.startAnimation(tAnimationUp);
			}
			
			if(slidedown!=null){
				indus1_back.setVisibility(View.VISIBLE);
				indus1_back.startAnimation(slidedown);
			}

			ind1 = true;
			ind2 = false;
			ind3 = false;
			indus2.clearAnimation();
			indus2_back.clearAnimation();
			indus2_back.setVisibility(View.INVISIBLE);
			
			indus3.clearAnimation();
			indus3_back.setVisibility(View.INVISIBLE);
			indus3_back.clearAnimation();
			break;
		case 2:
			if(ind2)
				return;
			
			solarText.setVisibility(View.VISIBLE);
			windText.setVisibility(View.INVISIBLE);
			hydroText.setVisibility(View.VISIBLE);
			
			if(tAnimationUp!=null){
				indus2.startAnimation(tAnimationUp);
			}
			
			if(slidedown!=null){
				indus2_back.setVisibility(View.VISIBLE);
				indus2_back.startAnimation(slidedown);
			}

			ind2 = true;
			ind1 = false;
			ind3 = false;
			
			indus3.clearAnimation();
			indus3_back.clearAnimation();
			indus3_back.setVisibility(View.INVISIBLE);
			
			indus1.clearAnimation();
			indus1_back.clearAnimation();
			indus1_back.setVisibility(View.INVISIBLE);
			break;
		case 3:
			if(ind3)
				return;
			solarText.setVisibility(View.VISIBLE);
			windText.setVisibility(View.VISIBLE);
			hydroText.setVisibility(View.INVISIBLE);
			
			if(tAnimationUp!=null){
				indus3.startAnimation(tAnimationUp);
			}
			
			if(slidedown!=null){
				indus3_back.setVisibility(View.VISIBLE);
				indus3_back.startAnimation(slidedown);
			}
			
			ind3 = true;
			ind1 = false;
			ind2 = false;
			
			indus1.clearAnimation();
			indus1_back.clearAnimation();
			indus1_back.setVisibility(View.INVISIBLE);
			
			indus2.clearAnimation();
			indus2_back.clearAnimation();
			indus2_back.setVisibility(View.INVISIBLE);
			break;
		}
		}
	
	}
	
	/**
	 * Hides every card, back panel and label in all three sections and stops their animations.
	 * This also undoes any held tapAnimationUp lift. The section containers themselves are left as
	 * they are, so callers hide the ones they do not want.
	 */
	public void clearAllAnimation() {
		//clearing
				indus1.setVisibility(View.INVISIBLE);
				indus2.setVisibility(View.INVISIBLE);
				indus3.setVisibility(View.INVISIBLE);
				indus1_back.setVisibility(View.INVISIBLE);
				indus2_back.setVisibility(View.INVISIBLE);
				indus3_back.setVisibility(View.INVISIBLE);
				
				vehicle2.setVisibility(View.INVISIBLE);
				vehicle3.setVisibility(View.INVISIBLE);
				vehicle4.setVisibility(View.INVISIBLE);
				vehicle_back2.setVisibility(View.INVISIBLE);
				vehicle_back3.setVisibility(View.INVISIBLE);
				vehicle_back4.setVisibility(View.INVISIBLE);
				
				cooking1.setVisibility(View.INVISIBLE);
				cooking2.setVisibility(View.INVISIBLE);
				cooking3.setVisibility(View.INVISIBLE);
				cooking4.setVisibility(View.INVISIBLE);
				cooking_back1.setVisibility(View.INVISIBLE);
				cooking_back3.setVisibility(View.INVISIBLE);
				cooking_back4.setVisibility(View.INVISIBLE);
				
				solarText.setVisibility(View.INVISIBLE);
				windText.setVisibility(View.INVISIBLE);
				hydroText.setVisibility(View.INVISIBLE);
				
				biogasText.setVisibility(View.INVISIBLE);
				lpgText.setVisibility(View.INVISIBLE);
				solarcookerText.setVisibility(View.INVISIBLE);
				
				bioDieselText.setVisibility(View.INVISIBLE);
				electricText.setVisibility(View.INVISIBLE);
				cngText.setVisibility(View.INVISIBLE);
				
				indus1.clearAnimation();
				indus2.clearAnimation();
				indus3.clearAnimation();
				indus1_back.clearAnimation();
				indus2_back.clearAnimation();
				indus3_back.clearAnimation();
				
				vehicle2.clearAnimation();
				vehicle3.clearAnimation();
				vehicle4.clearAnimation();
				vehicle_back2.clearAnimation();
				vehicle_back3.clearAnimation();
				vehicle_back4.clearAnimation();
				
				cooking1.clearAnimation();
				cooking2.clearAnimation();
				cooking3.clearAnimation();
				cooking4.clearAnimation();
				cooking_back1.clearAnimation();
				cooking_back3.clearAnimation();
				cooking_back4.clearAnimation();
	}

	/**
	 * Opens the industry section. It queues that section's clip, sets val to 1 so the audio chain
	 * later unlocks Active1, clears all cards, drops the heading bar in and highlights the
	 * industry tab. It then posts d1, which shows cards at 200, 400 and 600 ms and, at 800 ms,
	 * finds index1 past 3, resets it and stops.
	 */
	public void industryAlternative(){
		finish = false;
		setAudioHandler3("cbse_g08_s02_l18_t01_f11a");
		val = 1;
		
		clearAllAnimation();
		
		if(tAnimationDown!=null){
			headingBar.setVisibility(View.VISIBLE);
			headingBar.setAnimation(tAnimationDown);
		}
		industrySmall.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_24")));
		indusTextClick.setTextColor(Color.parseColor("#ffffff"));
		//Animation
		indusAlternative.setVisibility(View.VISIBLE);
		handlerLeft1 = new Handler();
		handlerLeft1.removeCallbacks(d1);
		
		d1 = new Thread(new Runnable() {
			
			public void run() {
				// index1 is shared by d1, d2 and d3. It is reset to 1 when a sequence runs past
				// its last card, and by a tab switch, which also drops the pending sequence.
				if(index1>3){
					index1=1;
					Thread.interrupted();
					return;
				}
				
				if(index1==1){
					if(zoom_in != null){
						indus1.setVisibility(View.VISIBLE);
						indus1.startAnimation(zoom_in);
						solarText.setVisibility(View.VISIBLE);
					}
				}
				else if(index1==2){
					if(zoom_in != null){
						indus2.setVisibility(View.VISIBLE);
						indus2.startAnimation(zoom_in1);
						windText.setVisibility(View.VISIBLE);
					}
				}
				else if(index1==3){
					if(zoom_in != null){
						indus3.setVisibility(View.VISIBLE);
						indus3.startAnimation(zoom_in2);
						hydroText.setVisibility(View.VISIBLE);
					}
				}
				
				index1++;
				// d1 is posted on handlerLeft, which dropCardSequences and onScreenDestroy remove
				// callbacks from, so either can cancel a running reveal.
				handlerLeft.postDelayed(d1,200); 
			}
		});
		handlerLeft.postDelayed(d1, 200);
		industryFlag=false;
	}
	
	/**
	 * Opens the vehicle section the same way as industryAlternative, with val 2 and the cards
	 * vehicle2 to vehicle4 animated by zoom_in1 to zoom_in3. It also sets vehicleFlag false and
	 * the other two flags true.
	 */
	public void vehicleAlternative(){
		finish = false;
		clearAllAnimation();
		setAudioHandler3("cbse_g08_s02_l18_t01_f11b");
		val = 2;
		industryFlag=true; vehicleFlag=false; cookingFlag=true;
		if(tAnimationDown!=null){
			headingBar.setVisibility(View.VISIBLE);
			headingBar.setAnimation(tAnimationDown);
		}
		vehicleSmall.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_27")));
		vehicleTextClick.setTextColor(Color.parseColor("#ffffff"));
		
		//Animation
		vehicleAlternative.setVisibility(View.VISIBLE);
		d2=null;
		handlerLeft1 = new Handler();
		handlerLeft1.removeCallbacks(d2);
		
		d2 = new Thread(new Runnable() {
			
			public void run() {
				if(index1>3){
					index1=1;
					Thread.interrupted();
					return;
				}
				
				if(index1==1){
					if(zoom_in != null){
						vehicle2.setVisibility(View.VISIBLE);
						vehicle2.startAnimation(zoom_in1);
						bioDieselText.setVisibility(View.VISIBLE);
					}
				}
				else if(index1==2){
					if(zoom_in != null){
						vehicle3.setVisibility(View.VISIBLE);
						vehicle3.startAnimation(zoom_in2);
						electricText.setVisibility(View.VISIBLE);
					}
				}
				else if(index1==3){
					if(zoom_in != null){
						vehicle4.setVisibility(View.VISIBLE);
						vehicle4.startAnimation(zoom_in3);
						cngText.setVisibility(View.VISIBLE);
					}
				}
				
				index1++;
				handlerLeft.postDelayed(d2,200); 
			}
		});
		handlerLeft.postDelayed(d2, 200);
		
	}

	/**
	 * Opens the cooking section with val 3. Its d3 sequence has four steps: cooking1 at 200 ms,
	 * then cooking2, cooking3 and cooking4 at 400, 600 and 800 ms, each with its own zoom-in
	 * instance. The labels appear from the second step on.
	 */
	public void cookingAlternative() {
		finish = false;
		setAudioHandler3("cbse_g08_s02_l18_t01_f11c");
		val = 3;
		clearAllAnimation();
		if(tAnimationDown!=null){
			headingBar.setVisibility(View.VISIBLE);
			headingBar.setAnimation(tAnimationDown);
		}
		
		cookingAlternative.setVisibility(View.VISIBLE);
		woodingSmall.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_29")));
		cookingTextClick.setTextColor(Color.parseColor("#ffffff"));
		//Animation
		
		d3=null;
		handlerLeft1 = new Handler();
		handlerLeft1.removeCallbacks(d3);
		
		d3 = new Thread(new Runnable() {
			
			public void run() {
				// The limit is 4 rather than 3 because cooking has four cards. At 1000 ms index1
				// is 5, so it is reset to 1 and the chain ends.
				if(index1>4){
					index1=1;
					Thread.interrupted();
					return;
				}
				
				if(index1==1){
					if(zoom_in != null){
						cooking1.setVisibility(View.VISIBLE);
						cooking1.startAnimation(zoom_in);
					}
				}
				else if(index1==2){
					if(zoom_in != null){
						cooking2.setVisibility(View.VISIBLE);
						cooking2.startAnimation(zoom_in1);
						solarcookerText.setVisibility(View.VISIBLE);
					}
				}
				else if(index1==3){
					if(zoom_in != null){
						cooking3.setVisibility(View.VISIBLE);
						cooking3.startAnimation(zoom_in2);
						biogasText.setVisibility(View.VISIBLE);
					}
				}
				else if(index1==4){
					if(zoom_in != null){
						cooking4.setVisibility(View.VISIBLE);
						cooking4.startAnimation(zoom_in3);
						lpgText.setVisibility(View.VISIBLE);
					}
				}
				
				index1++;
				handlerLeft.postDelayed(d3,200); 
			}
		});
		handlerLeft.postDelayed(d3, 200);
		
		
	}
	
	/**
	 * Handles vehicle card taps only once Active2 is set. val 2 to 4 match the ids vehicle2 to
	 * vehicle4, guarded by veh1 to veh3. Each case hides the tapped card's label, lifts the card,
	 * slides its back panel down, and resets the other two cards so only one stays raised.
	 */
	public void vehicleAnim(int val) {
		if(Active2){

			switch(val){
			case 2:
				if(veh1)
					return;
				
				bioDieselText.setVisibility(View.INVISIBLE);
				electricText.setVisibility(View.VISIBLE);
				cngText.setVisibility(View.VISIBLE);
				
				if(tAnimationUp!=null){
					vehicle2.startAnimation(tAnimationUp);
				}
				
				if(slidedown!=null){
					vehicle_back2.setVisibility(View.VISIBLE);
					vehicle_back2.startAnimation(slidedown);
				}

				veh1 = true;
				veh2 = false;
				veh3 = false;
				vehicle3.clearAnimation();
				vehicle_back3.clearAnimation();
				vehicle_back3.setVisibility(View.INVISIBLE);
				
				vehicle4.clearAnimation();
				vehicle_back4.clearAnimation();
				vehicle_back4.setVisibility(View.INVISIBLE);
				break;
			case 3:
				if(veh2)
					return;
				
			
				bioDieselText.setVisibility(View.VISIBLE);
				electricText.setVisibility(View.INVISIBLE);
				cngText.setVisibility(View.VISIBLE);
				
				if(tAnimationUp!=null){
					vehicle3.startAnimation(tAnimationUp);
				}
				
				if(slidedown!=null){
					vehicle_back3.setVisibility(View.VISIBLE);
					vehicle_back3.startAnimation(slidedown);
				}

				veh2 = true;
				veh1 = false;
				veh3 = false;
				
				vehicle2.clearAnimation();
				vehicle_back2.clearAnimation();
				vehicle_back2.setVisibility(View.INVISIBLE);
				
				vehicle4.clearAnimation();
				vehicle_back4.clearAnimation();
				vehicle_back4.setVisibility(View.INVISIBLE);
				break;
			case 4:
				if(veh3)
					return;
				
				
				bioDieselText.setVisibility(View.VISIBLE);
				electricText.setVisibility(View.VISIBLE);
				cngText.setVisibility(View.INVISIBLE);
				
				if(tAnimationUp!=null){
					vehicle4.startAnimation(tAnimationUp);
				}
				
				if(slidedown!=null){
					vehicle_back4.setVisibility(View.VISIBLE);
					vehicle_back4.startAnimation(slidedown);
				}
				
				veh3 = true;
				veh1 = false;
				veh2 = false;
				
				vehicle2.clearAnimation();
				vehicle_back2.clearAnimation();
				vehicle_back2.setVisibility(View.INVISIBLE);
				
				vehicle3.clearAnimation();
				vehicle_back3.clearAnimation();
				vehicle_back3.setVisibility(View.INVISIBLE);
				break;
			}
	}
	}


	/**
	 * Runs only after the intro clip has set Active, and acts on the first tap of topic 1, 2 or 3
	 * alone. It starts the background slide and installs a listener that opens that topic and
	 * hides its large image when the slide ends. Any other val returns before start is set.
	 */
	public void upAnimation(int val) {
		if(Active){
			switch(val){
			case 1:
				if(!start){
					
					if(tAnimation != null)
						back.startAnimation(tAnimation);
					// The listener replaces any earlier one on the shared tAnimation.
					// onAnimationEnd fires after the 600 ms slide, so the topic's cards and audio
					// begin only once the background has moved away.
					tAnimation.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							industryAlternative();
							industry.setVisibility(View.GONE);	
						}
					});
					
				}
				break;		
			case 2:
				if(!start){
					if(tAnimation != null)
						back.startAnimation(tAnimation);
					tAnimation.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							vehicleAlternative();
							vehicle.setVisibility(View.GONE);		
						}
					});
				}
				break;
			case 3:
				if(!start){
					if(tAnimation != null)
						back.startAnimation(tAnimation);
					tAnimation.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							cookingAlternative();
							wooding.setVisibility(View.GONE);		
						}
					});
				}
				break;
			default:
				return;
				}
			// Set for every accepted topic value, so later taps on any large topic image fail the
			// !start check and do nothing.
			start=true;
		}
		
	}
	

	@Override
	public void onClick(View v) {
		// Routing by id: card ids go to their section's animator with the card's number, the large
		// topic images go to upAnimation, and the tab parents switch the open topic.
		switch(v.getId()){
		case R.id.indus1: industryAnim(1);
		break;
		case R.id.indus2: industryAnim(2);
		break;
		case R.id.indus3: industryAnim(3);
		break;
		case R.id.vehicle2: vehicleAnim(2);
		break;
		case R.id.vehicle3: vehicleAnim(3);
		break;
		case R.id.vehicle4: vehicleAnim(4);
		break;
		case R.id.cooking1: cookingwoodAnim(1);
		break;
		case R.id.cooking2: cookingwoodAnim(2);
		break;
		case R.id.cooking3: cookingwoodAnim(3);
		break;
		case R.id.cooking4: cookingwoodAnim(4);
		break;
		// The topic flags are set true whether or not upAnimation acted on the tap.
		case R.id.indus:upAnimation(1);industryFlag = true;break;
		case R.id.vehicles:upAnimation(2);vehicleFlag = true;break;
		case R.id.cookingwoods:upAnimation(3);cookingFlag = true;break;
		case R.id.indusTextClickParent:
				// Tab-switch order: pending card posts are dropped first, so an old sequence
				// cannot keep advancing index1 after its reset. Card taps for this section stay
				// locked until its audio chain ends. All cards are cleared, the other two
				// containers hidden, the tab recoloured, and only then is the section opened.
				if(!ind){
					dropCardSequences();
					Active1 = false;
					clearAllAnimation();
					cookingAlternative.setVisibility(View.INVISIBLE);
					vehicleAlternative.setVisibility(View.INVISIBLE);
					colorText(1);
					industryAlternative();
					ind=true;
					veh=false;
					cook=false;
				}
		
			break;
		case R.id.vehicleTextClickParent:
			if(!veh){
				dropCardSequences();
				Active2 = false;
				clearAllAnimation();
				cookingAlternative.setVisibility(View.INVISIBLE);
				indusAlternative.setVisibility(View.INVISIBLE);
				colorText(2);
				vehicleAlternative();
				ind=false;
				veh=true;
				cook=false;
			}
						
			break;
		case R.id.woodTextClickParent:
			if(!cook){
				dropCardSequences();
				Active3 = false;
				clearAllAnimation();
				indusAlternative.setVisibility(View.INVISIBLE);
				vehicleAlternative.setVisibility(View.INVISIBLE);
				colorText(3);
				cookingAlternative();
				ind=false;
				veh=false;
				cook=true;
			}
			
			break;
		}
		
	}
	
	/**
	 * Drops the pending card sequences d1, d2 and d3 of a tab and sets their shared index1 back to
	 * 1, so the next tab's sequence starts from its first card.
	 */
	private void dropCardSequences() {
		handlerLeft.removeCallbacks(d1);
		handlerLeft.removeCallbacks(d2);
		handlerLeft.removeCallbacks(d3);
		index1 = 1;
	}
	

	/**
	 * Plays the intro clip. Any current main player is released first, and playback starts once
	 * the clip is prepared. On completion the player is released and Active and finish are set,
	 * which lets upAnimation act on the next topic tap.
	 */
	public void playAudio(String path) {
		MediaHelper.releaseMainPlayer();
		MediaHelper.playMusicWithListeners(path, new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		}, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				MediaHelper.releaseMainPlayer();
				Active = true;
				finish = true;
				
			}
		});
	}
	/**
	 * Shared by setAudioHandler and setAudioHandler3. Scheduling a clip through either one cancels
	 * a clip still pending from the other.
	 */
	public Handler handler = new Handler();
	public Runnable audioThread = null;
	
	/**
	 * Plays the follow-up clip. When it ends, the flag for the section in val is set: 1 unlocks
	 * industry cards, 2 vehicle and 3 cooking. Any other value unlocks nothing.
	 */
	public void playAudio2(String path) {
		MediaHelper.releaseMainPlayer();
		MediaHelper.playMusicWithListeners(path, new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		}, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				MediaHelper.releaseMainPlayer();
				if(val == 1){
					Active1 = true;
				}
				if(val == 2)
					Active2 = true;
				if(val == 3)
					Active3 = true;
			}
		});
	}
	
	/**
	 * A separate handler and runnable for the follow-up clip, so scheduling it does not cancel a
	 * clip pending on handler.
	 */
	public Handler handler2 = new Handler();
	public Runnable audioThread2 = null;

	/**
	 * Plays a section clip. When it completes, the listener either chains the follow-up clip or
	 * directly unlocks the current section, depending on Audio.
	 */
	public void playAudio3(String path) {
		MediaHelper.releaseMainPlayer();
		MediaHelper.playMusicWithListeners(path, new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		}, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				MediaHelper.releaseMainPlayer();
					// first completion plays the follow-up clip, the next one unlocks the current section
					if(!Audio){
						Audio = true;
						setAudioHandler2("cbse_g08_s02_l18_t01_f11d");
					}

					else if(Audio){
						// val is read when the clip ends, so it names the section open at that
						// moment, not the one that queued the clip.
						if(val == 1)
							Active1 = true;
						if(val == 2)
							Active2 = true;
						if(val == 3)
							Active3 = true;
						
					}
				}
				
		});
	}
	
	

	/**
	 * Stops the current player, cancels the clip still pending on handler and posts a new one 800
	 * ms later. With rapid tab switches, only the last requested section clip plays.
	 */
	public void setAudioHandler3(final String audioName) {
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);
		audioThread =  new Runnable()
		{
			@Override
			public void run() {
				playAudio3(audioName);
			}
			
		};
		handler.postDelayed(audioThread, 800);
	}
	
	/**
	 * Same scheduling as setAudioHandler3, but the delayed runnable calls playAudio, whose
	 * completion sets Active instead of unlocking a section.
	 */
	public void setAudioHandler(final String audioName) {
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);
		audioThread =  new Runnable()
		{
			@Override
			public void run() {
				playAudio(audioName);
			}
			
		};
		handler.postDelayed(audioThread, 800);
	}
	
	
	/**
	 * Same 800 ms scheduling on handler2, leading to playAudio2. Because it first removes only
	 * audioThread2, a clip already pending on handler is left in place.
	 */
	public void setAudioHandler2(final String audioName) {
		MediaHelper.releaseMainPlayer();
		handler2.removeCallbacks(audioThread2);
		audioThread2 =  new Runnable()
		{
			@Override
			public void run() {
				playAudio2(audioName);
			}
			
		};
		handler2.postDelayed(audioThread2, 800);
	}
	
	



	
}

/*
 * Builds a lesson screen of four category tabs over a picture layout, where each tab opens a
 * narrated pop-up. The constructor inflates the layout, loads each image bitmap through
 * MediaHelper and queues a timed run of fades and slides through MyAnimationFinal. It then plays
 * the intro narration, and that narration's completion attaches the four tab touch listeners.
 * Releasing a tab shrinks all tabs, detaches every tab listener, fades its pop-up in and plays its
 * narration. Only when that narration completes does the pop-up get a click listener; the click
 * hides the pop-up, restores the tabs and reattaches the tab listeners, so the tabs ignore touches
 * from a tab release until its pop-up is closed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc16;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Screen view that owns all of the lesson's widgets and listeners; each handler reads and writes
 * the public view fields set in the constructor, so the constructor must finish before any handler
 * runs.
 */
public class CustomView15 extends MSView {

	public Context context;
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	public TextView noiseSubjectiveTxtvw;

	
	/**
	 * Animation helper shared by the constructor and every handler; it is the only object that
	 * starts the fades, slides and zooms.
	 */
	public MyAnimationFinal animAccess;
	public RelativeLayout houseREL15,socialREL15,transportationREL15,commercialIndustryREL15,housePOpUpREL15,socialPOpUpREL15,commercialPOpUpREL15,transportPOpUpREL15;
	public TextView noiseTxtVw, musicTxtVw;
	public ImageView socialEventsc15,commercialsc15,transportationsc15,housesc15,houseTopsc15,grindersc15,mixturesc15,
	topEventssc15,DJSC15,musicBandsc15,topCIndustrysc15,industry2sc15,constructionsc15,toptanssc15,bottranssc15,transsc15,
	musicPersonImgVw,noisePersonImgVw,noiseBlurbImgVw,musicBlurbImgVw;


	/**
	 * Index 0 is the intro narration, passed to playMusic by index in the constructor. The next
	 * four entries and the four click sounds match the string literals that the tab handlers pass
	 * to playMusic and playOneShot directly, so renaming an entry here does not change what those
	 * handlers play.
	 */
	public static String[] audioFileIds = {
			"cbse_g08_s02_l13_t02_sc15_15a_01",
			"cbse_g08_s02_l13_t02_sc15_151",
			"cbse_g08_s02_l13_t02_sc15_152",
			"cbse_g08_s02_l13_t02_sc15_153",
			"cbse_g08_s02_l13_t02_sc15_154",

			"cbse_g08_s02_l13_t02_sc06_16a_sfx", // click sfx audio
			"cbse_g08_s02_l13_t02_sc06_16b_sfx",
			"cbse_g08_s02_l13_t02_sc06_16c_sfx",
			"cbse_g08_s02_l13_t02_sc06_16d_sfx",

	};

	public CustomView15(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent and then added as the only child, so the layout's own root
		// parameters are not applied against this view.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l13_t02_sc15a, null);
		addView(rootContainer);



		noiseSubjectiveTxtvw = (TextView) rootContainer.findViewById(R.id.txtvnoiseSubjective);
		animAccess = new MyAnimationFinal();
		
		houseREL15 = (RelativeLayout)rootContainer.findViewById(R.id.relhouseholdsc15);
		socialREL15 = (RelativeLayout)rootContainer.findViewById(R.id.relsocialeventsc15);
		transportationREL15 = (RelativeLayout)rootContainer.findViewById(R.id.reltransportationsc15);
		commercialIndustryREL15 = (RelativeLayout)rootContainer.findViewById(R.id.relcommercialsc15);
		
		housePOpUpREL15 = (RelativeLayout)rootContainer.findViewById(R.id.relPopUpHH15);
		socialPOpUpREL15 = (RelativeLayout)rootContainer.findViewById(R.id.relPopUpSEvents15);
		commercialPOpUpREL15 = (RelativeLayout)rootContainer.findViewById(R.id.relPopUpCIndustry15);
		transportPOpUpREL15 = (RelativeLayout)rootContainer.findViewById(R.id.relPopUpTrans15);
		
		noiseTxtVw = (TextView)rootContainer.findViewById(R.id.txtvnoisesc15);
		musicTxtVw = (TextView)rootContainer.findViewById(R.id.txtvmusicsc15);
		// The two labels start at half opacity so that the first fade, which runs from 0.5 to 1,
		// starts where the view already is and does not jump.
		musicTxtVw.setAlpha(.5f);
		noiseTxtVw.setAlpha(.5f);

		socialEventsc15 = (ImageView)rootContainer.findViewById(R.id.ivsocialeventsc15);
		socialEventsc15.setImageBitmap(MediaHelper.loadImage("t2_15_05"));
		commercialsc15 = (ImageView)rootContainer.findViewById(R.id.ivcommercialsc15);
		commercialsc15.setImageBitmap(MediaHelper.loadImage("t2_15_07"));
		transportationsc15 = (ImageView)rootContainer.findViewById(R.id.ivtransportationsc15);
		transportationsc15.setImageBitmap(MediaHelper.loadImage("t2_15_11"));
		housesc15 = (ImageView)rootContainer.findViewById(R.id.ivhousesc15);
		housesc15.setImageBitmap(MediaHelper.loadImage("t2_15_04"));

		houseTopsc15 = (ImageView)rootContainer.findViewById(R.id.ivtophousesc15);
		// The house image is loaded twice, once for the tab and once for the top image, which
		// gives two separate bitmaps for the same picture.
		houseTopsc15.setImageBitmap(MediaHelper.loadImage("t2_15_04"));

		grindersc15 = (ImageView)rootContainer.findViewById(R.id.ivgrinder);
		grindersc15.setImageBitmap(MediaHelper.loadImage("t2_15_12"));

		mixturesc15 = (ImageView)rootContainer.findViewById(R.id.ivmixtureSC15);
		mixturesc15.setImageBitmap(MediaHelper.loadImage("t2_15_13"));

		topEventssc15 = (ImageView)rootContainer.findViewById(R.id.ivtopSEventssc15);
		topEventssc15.setImageBitmap(MediaHelper.loadImage("t2_15_09"));

		DJSC15 = (ImageView)rootContainer.findViewById(R.id.ivDJ);
		DJSC15.setImageBitmap(MediaHelper.loadImage("t2_15_14"));

		musicBandsc15 = (ImageView)rootContainer.findViewById(R.id.ivmusicbandSC15);
		musicBandsc15.setImageBitmap(MediaHelper.loadImage("t2_15_15"));

		topCIndustrysc15 = (ImageView)rootContainer.findViewById(R.id.ivtopCIndustrysc15);
		topCIndustrysc15.setImageBitmap(MediaHelper.loadImage("t2_15_10"));

		industry2sc15 = (ImageView)rootContainer.findViewById(R.id.ivindustry);
		industry2sc15.setImageBitmap(MediaHelper.loadImage("t2_15_16"));

		constructionsc15 = (ImageView)rootContainer.findViewById(R.id.ivconstructionSC15);
		constructionsc15.setImageBitmap(MediaHelper.loadImage("t2_15_17"));

		toptanssc15 = (ImageView)rootContainer.findViewById(R.id.ivtopCTranssc15);
		toptanssc15.setImageBitmap(MediaHelper.loadImage("t2_15_11"));

		bottranssc15 = (ImageView)rootContainer.findViewById(R.id.ivbotTranssc15);
		bottranssc15.setImageBitmap(MediaHelper.loadImage("t2_15_18"));

		transsc15 = (ImageView)rootContainer.findViewById(R.id.ivTransSC15);
		transsc15.setImageBitmap(MediaHelper.loadImage("t2_15_19"));

		musicPersonImgVw = (ImageView)rootContainer.findViewById(R.id.ivmusicpersonsc15);
		musicPersonImgVw.setImageBitmap(MediaHelper.loadImage("t2_15_01"));
		noisePersonImgVw = (ImageView)rootContainer.findViewById(R.id.ivnoisepersonsc15);
		noisePersonImgVw.setImageBitmap(MediaHelper.loadImage("t2_15_02"));
		noiseBlurbImgVw = (ImageView)rootContainer.findViewById(R.id.ivburbNoisesc15);
		noiseBlurbImgVw.setImageBitmap(MediaHelper.loadImage("t2_15_03"));
		musicBlurbImgVw = (ImageView)rootContainer.findViewById(R.id.ivburbMusicsc15);
		// The noise and music speech bubbles use the same image asset.
		musicBlurbImgVw.setImageBitmap(MediaHelper.loadImage("t2_15_03"));

		// These four views match the 0.5 starting alpha of the fades that follow, as the labels do
		// above.
		musicBlurbImgVw.setAlpha(.5f);noiseBlurbImgVw.setAlpha(.5f);musicPersonImgVw.setAlpha(.5f);noisePersonImgVw.setAlpha(.5f);

		// The fade calls differ between groups only in their last argument, which grows from 3000
		// for the music group to 5000 for the noise group, 11500 for the fade-outs and 12000 for
		// the tab entrance. This orders the screen as music brightens, then noise, then both
		// vanish, then the tabs arrive.
		animAccess.runAnimationFade(musicPersonImgVw, 0.5f, 1f, 1000, 3000);
		animAccess.runAnimationFade(musicTxtVw, 0.5f, 1f, 1000, 3000);
		animAccess.runAnimationFade(musicBlurbImgVw, 0.5f, 1f, 1000, 3000);

		animAccess.runAnimationFade(noisePersonImgVw, 0.5f, 1f, 1000, 5000);
		animAccess.runAnimationFade(noiseBlurbImgVw, 0.5f, 1f, 1000,5000);
		animAccess.runAnimationFade(noiseTxtVw, 0.5f, 1f, 1000, 5000);

		// Fades every intro element from full opacity to zero so that the tabs, which come in at
		// the next step, have the screen to themselves.
		animAccess.runAnimationFade(musicPersonImgVw, 1f, 0.0f, 1000, 11500);
		animAccess.runAnimationFade(noisePersonImgVw, 1f, 0.0f, 1000, 11500);
		animAccess.runAnimationFade(noiseBlurbImgVw, 1f, 0.0f, 1000,11500);
		animAccess.runAnimationFade(musicBlurbImgVw, 1f, 0.0f, 1000, 11500);

		animAccess.runAnimationFade(noiseTxtVw, 1f, 0.0f, 1000, 11500);
		animAccess.runAnimationFade(musicTxtVw, 1f, 0.0f, 1000, 11500);



		// Tabs are made visible but fully transparent, so they take up their layout place without
		// showing before their delayed fade-in starts.
		houseREL15.setVisibility(VISIBLE);socialREL15.setVisibility(VISIBLE);commercialIndustryREL15.setVisibility(VISIBLE);transportationREL15.setVisibility(VISIBLE);
		houseREL15.setAlpha(0f);socialREL15.setAlpha(0f);commercialIndustryREL15.setAlpha(0f);transportationREL15.setAlpha(0f);

		animAccess.runAnimationFade(houseREL15, 0.0f, 1f, 1000, 12000);
		// Each tab pairs a fade with a slide along one axis between two values scaled through
		// getDpAsPerResolutionX. The house tab starts at -500 and ends at 105 on x, so it enters
		// from the left; the commercial tab slides on y from 1500 to 280, the transport tab on x
		// from 1500 to 500, and the social tab on y from -1000 to 40.
		animAccess.runAnimationTrans(houseREL15, "x", 1000, 12000, MkWidgetUtil.getDpAsPerResolutionX(-500), MkWidgetUtil.getDpAsPerResolutionX(105));

		animAccess.runAnimationFade(commercialIndustryREL15, 0.0f, 1f, 1000, 12000);
		animAccess.runAnimationTrans(commercialIndustryREL15, "y",1000, 12000, MkWidgetUtil.getDpAsPerResolutionX(1500), MkWidgetUtil.getDpAsPerResolutionX(280));

		animAccess.runAnimationFade(transportationREL15, 0.0f, 1f, 1000, 12000);
		animAccess.runAnimationTrans(transportationREL15, "x",1000, 12000, MkWidgetUtil.getDpAsPerResolutionX(1500), MkWidgetUtil.getDpAsPerResolutionX(500));

		animAccess.runAnimationFade(socialREL15, 0.0f, 1f, 1000, 12000);
		animAccess.runAnimationTrans(socialREL15, "y",1000, 12000, MkWidgetUtil.getDpAsPerResolutionX(-1000), MkWidgetUtil.getDpAsPerResolutionX(40));


		// When the screen is destroyed, the view's resources are disposed of first and then both
		// MediaHelper players are released, so no narration callback keeps playing after the
		// screen has gone.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();

				MediaHelper.releaseMainPlayer();
				MediaHelper.releaseSecondaryPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();
		// tabs become touchable once the intro audio has finished
		MediaHelper.playMusic(audioFileIds[0], new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer player) {
				houseREL15.setOnTouchListener(HOUSECLICK);
				socialREL15.setOnTouchListener(SOCIALCLICK);
				commercialIndustryREL15.setOnTouchListener(COMMERCIALCLICK);
				transportationREL15.setOnTouchListener(TRANSPORTCLICK);

			}
		});

	}
	public int currentTrack = 0;
	/**
	 * Puts back the same four touch listeners that the intro completion attaches; each pop-up
	 * close handler calls it so the tabs respond again.
	 */
	public void activeAllTabs()
	{
		houseREL15.setOnTouchListener(HOUSECLICK);
		socialREL15.setOnTouchListener(SOCIALCLICK);
		commercialIndustryREL15.setOnTouchListener(COMMERCIALCLICK);
		transportationREL15.setOnTouchListener(TRANSPORTCLICK);
	}
	/**
	 * Clearing the listeners is what blocks a second tab from opening another pop-up while one
	 * narration is playing.
	 */
	public void deactiveAllTabs()
	{
		houseREL15.setOnTouchListener(null);
		socialREL15.setOnTouchListener(null);
		commercialIndustryREL15.setOnTouchListener(null);
		transportationREL15.setOnTouchListener(null);
	}
	/**
	 * Shrinks all four tabs over 500 ms while a pop-up expands; each close handler undoes this
	 * with ZoomOutToBigAnimation on the same four views.
	 */
	public void zoomINSIDEAllTabs()
	{
		animAccess.ZoomtoSmallAnimation(houseREL15, 500);
		animAccess.ZoomtoSmallAnimation(socialREL15, 500);
		animAccess.ZoomtoSmallAnimation(commercialIndustryREL15, 500);
		animAccess.ZoomtoSmallAnimation(transportationREL15, 500);
	}
	
	
	public boolean transUpHOUSE,transUpCOMMER,transUpTRANS,transUpSOCIAL;
	public TranslateAnimation transUp;
	public Animation slidedown;
	/**
	 * Press feedback for the house tab. ACTION_DOWN shrinks the tab to 0.8 and tints it with the
	 * shared pressed colour. ACTION_UP restores the scale, gives the tab its own colour and opens
	 * the house pop-up. Returning true for every action consumes the whole gesture, so ACTION_UP
	 * reaches this listener.
	 */
	public OnTouchListener HOUSECLICK = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				houseREL15.setScaleX(0.8f);
				houseREL15.setScaleY(0.8f);
				houseREL15.setBackgroundColor(Color.parseColor("#50feff"));
				break;
			case MotionEvent.ACTION_UP:
				MediaHelper.playSfx();
				// The pop-up is made visible at alpha 0 so that the 0 to 1 fade below starts from
				// hidden instead of flashing at full opacity.
				housePOpUpREL15.setVisibility(VISIBLE);	
				housePOpUpREL15.setAlpha(0f);
				houseREL15.setScaleX(1f);
				houseREL15.setScaleY(1f);
				houseREL15.setBackgroundColor(Color.parseColor("#e86022"));
				zoomINSIDEAllTabs();
				animAccess.runAnimationFade(housePOpUpREL15, 0.0f, 1f, 100, 100);
				// The pop-up grows with the 410 and 245 scaled sizes; the close handler shrinks it
				// with the same pair, so the two animations mirror each other.
				animAccess.ZoomInOutAnEXPAND1(housePOpUpREL15, 500, MkWidgetUtil.getDpAsPerResolutionX(410) ,MkWidgetUtil.getDpAsPerResolutionX(245));
				deactiveAllTabs();
				MediaHelper.playOneShot("cbse_g08_s02_l13_t02_sc06_16a_sfx");
				// The pop-up gets its click listener only after this narration finishes.
				// setOnClickListener also makes the view clickable, so the close action becomes
				// possible only then.
				MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc15_151", new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer player) 
					{
						housePOpUpREL15.setOnClickListener(POPUPHOUSEHOLDCLICK);
					}
				});
				break;
			}
			return true;
		}
	};
		/**
		 * Closes the house pop-up: it shrinks and hides it, fades the house tab back in, grows all
		 * four tabs back to full size and reattaches the tab listeners. The pop-up is made
		 * non-clickable before the tabs are reactivated.
		 */
		public OnClickListener POPUPHOUSEHOLDCLICK = new OnClickListener() {
		
		@Override
		public void onClick(View v) {

			MediaHelper.playSfx();

			animAccess.ZoomInAnTRIM1(housePOpUpREL15, 500, MkWidgetUtil.getDpAsPerResolutionX(410) ,MkWidgetUtil.getDpAsPerResolutionX(245));
			// Setting the pop-up to GONE straight after starting the shrink means it also stops
			// taking touches at once.
			housePOpUpREL15.setVisibility(View.GONE);	
			animAccess.runAnimationFade(houseREL15, 0.0f, 1f, 100, 100);
			animAccess.ZoomOutToBigAnimation(houseREL15, 100);	
			animAccess.ZoomOutToBigAnimation(commercialIndustryREL15, 100);	
			animAccess.ZoomOutToBigAnimation(transportationREL15, 100);	
			animAccess.ZoomOutToBigAnimation(socialREL15, 100);		
			
			housePOpUpREL15.setClickable(false);	
			activeAllTabs();
		}
	};
	
	/**
	 * Same press and open flow as the house tab, but with the social pop-up, colour and narration.
	 */
	public OnTouchListener SOCIALCLICK = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				socialREL15.setScaleX(0.8f);
				socialREL15.setScaleY(0.8f);
				socialREL15.setBackgroundColor(Color.parseColor("#50feff"));
				break;
			case MotionEvent.ACTION_UP:

				MediaHelper.playSfx();

				socialPOpUpREL15.setVisibility(VISIBLE);	
				socialPOpUpREL15.setAlpha(0f);
				socialREL15.setScaleX(1f);
				socialREL15.setScaleY(1f);
				socialREL15.setBackgroundColor(Color.parseColor("#509e02"));
				zoomINSIDEAllTabs();
				// Here the tabs are detached before the pop-up fade starts, which is the reverse
				// of the house handler; both orders run in the same handler call, so the result is
				// the same.
				deactiveAllTabs();
				animAccess.runAnimationFade(socialPOpUpREL15, 0.0f, 1f, 100, 100);
				animAccess.ZoomInOutAnEXPAND1(socialPOpUpREL15, 500, MkWidgetUtil.getDpAsPerResolutionX(410) ,MkWidgetUtil.getDpAsPerResolutionX(245));
				MediaHelper.playOneShot("cbse_g08_s02_l13_t02_sc06_16b_sfx");
				MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc15_152", new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer player) 
					{
						socialPOpUpREL15.setOnClickListener(POPUPSOCIALHOLDCLICK);
					}
				});

				break;
			}
			return true;
		}
	};
		/**
		 * Closes the social pop-up with the same steps as the house close handler, fading the
		 * social tab back in instead.
		 */
		public OnClickListener POPUPSOCIALHOLDCLICK = new OnClickListener() {
		
		@Override
		public void onClick(View v) {

			MediaHelper.playSfx();

			animAccess.ZoomInAnTRIM1(socialPOpUpREL15, 500, MkWidgetUtil.getDpAsPerResolutionX(410) ,MkWidgetUtil.getDpAsPerResolutionX(245));
			socialPOpUpREL15.setVisibility(View.GONE);	
			animAccess.runAnimationFade(socialREL15, 0.0f, 1f, 100, 100);
			animAccess.ZoomOutToBigAnimation(socialREL15, 100);	
			animAccess.ZoomOutToBigAnimation(commercialIndustryREL15, 100);	
			animAccess.ZoomOutToBigAnimation(transportationREL15, 100);	
			animAccess.ZoomOutToBigAnimation(houseREL15, 100);		
			socialPOpUpREL15.setClickable(false);	
			activeAllTabs();
		}
	};
	
		/**
		 * Same press and open flow as the house tab, using the commercial pop-up, colour and
		 * narration.
		 */
		public OnTouchListener COMMERCIALCLICK = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				commercialIndustryREL15.setScaleX(0.8f);
				commercialIndustryREL15.setScaleY(0.8f);
				commercialIndustryREL15.setBackgroundColor(Color.parseColor("#50feff"));
				break;
			case MotionEvent.ACTION_UP:

				MediaHelper.playSfx();

				commercialPOpUpREL15.setVisibility(VISIBLE);	
				commercialPOpUpREL15.setAlpha(0f);
				commercialIndustryREL15.setScaleX(1f);
				commercialIndustryREL15.setScaleY(1f);
				commercialIndustryREL15.setBackgroundColor(Color.parseColor("#ca2644"));
				zoomINSIDEAllTabs();
				deactiveAllTabs();
				animAccess.runAnimationFade(commercialPOpUpREL15, 0.0f, 1f, 100, 100);
				animAccess.ZoomInOutAnEXPAND1(commercialPOpUpREL15, 500, MkWidgetUtil.getDpAsPerResolutionX(410) ,MkWidgetUtil.getDpAsPerResolutionX(245));
				MediaHelper.playOneShot("cbse_g08_s02_l13_t02_sc06_16c_sfx");
				MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc15_153", new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer player) 
					{
						commercialPOpUpREL15.setOnClickListener(POPUPCOMMERCIALCLICK);
					}
				});
				break;
			}
			return true;
		}
	};
	
		/**
		 * Closes the commercial pop-up; it fades the commercial tab back in and restores all four
		 * tabs.
		 */
		public OnClickListener POPUPCOMMERCIALCLICK = new OnClickListener() {
		
		@Override
		public void onClick(View v) {

			MediaHelper.playSfx();

			animAccess.ZoomInAnTRIM1(commercialPOpUpREL15, 500, MkWidgetUtil.getDpAsPerResolutionX(410) ,MkWidgetUtil.getDpAsPerResolutionX(245));
			commercialPOpUpREL15.setVisibility(View.GONE);	
			animAccess.runAnimationFade(commercialIndustryREL15, 0.0f, 1f, 100, 100);
			animAccess.ZoomOutToBigAnimation(commercialIndustryREL15, 100);	
			animAccess.ZoomOutToBigAnimation(socialREL15, 100);	
			animAccess.ZoomOutToBigAnimation(transportationREL15, 100);	
			animAccess.ZoomOutToBigAnimation(houseREL15, 100);		
			commercialPOpUpREL15.setClickable(false);	
			activeAllTabs();
		}
	};
	
	
	
		/**
		 * Same press and open flow as the house tab, using the transport pop-up, colour and
		 * narration.
		 */
		public OnTouchListener TRANSPORTCLICK = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				transportationREL15.setScaleX(0.8f);
				transportationREL15.setScaleY(0.8f);
				transportationREL15.setBackgroundColor(Color.parseColor("#50feff"));
				break;
			case MotionEvent.ACTION_UP:

				MediaHelper.playSfx();

				transportPOpUpREL15.setVisibility(VISIBLE);	
				transportPOpUpREL15.setAlpha(0f);
				transportationREL15.setScaleX(1f);
				transportationREL15.setScaleY(1f);
				transportationREL15.setBackgroundColor(Color.parseColor("#ad9309"));
				zoomINSIDEAllTabs();
				deactiveAllTabs();
				animAccess.runAnimationFade(transportPOpUpREL15, 0.0f, 1f, 100, 100);
				animAccess.ZoomInOutAnEXPAND1(transportPOpUpREL15, 500, MkWidgetUtil.getDpAsPerResolutionX(410) ,MkWidgetUtil.getDpAsPerResolutionX(245));
				MediaHelper.playOneShot("cbse_g08_s02_l13_t02_sc06_16d_sfx");
				MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc15_154", new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer player) 
					{
						transportPOpUpREL15.setOnClickListener(POPUPTRANSPORTCLICK);
					}
				});
				break;
			}
			return true;
		}
	};
		/**
		 * Closes the transport pop-up. Unlike the other close handlers it starts the shrink and
		 * hides the pop-up before playing the click sound; all of these run in one call, so the
		 * result is the same.
		 */
		public OnClickListener POPUPTRANSPORTCLICK = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			animAccess.ZoomInAnTRIM1(transportPOpUpREL15, 500, MkWidgetUtil.getDpAsPerResolutionX(410) ,MkWidgetUtil.getDpAsPerResolutionX(245));
			transportPOpUpREL15.setVisibility(View.GONE);	
			
			MediaHelper.playSfx();

			animAccess.runAnimationFade(transportationREL15, 0.0f, 1f, 100, 100);
			animAccess.ZoomOutToBigAnimation(transportationREL15, 100);	
			animAccess.ZoomOutToBigAnimation(socialREL15, 100);	
			animAccess.ZoomOutToBigAnimation(commercialIndustryREL15, 100);	
			animAccess.ZoomOutToBigAnimation(houseREL15, 100);		
			transportPOpUpREL15.setClickable(false);	
			activeAllTabs();
		}
	};
	
}

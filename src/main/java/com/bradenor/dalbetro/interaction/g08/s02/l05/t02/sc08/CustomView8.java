/*
 * A timed screen in which most pictures and labels start dimmed or hidden and light up in stages
 * while a narration track plays. The constructor inflates the layout, looks up its views, sets
 * their starting alpha, and posts delayed fades at 3, 6, 7, 15.5, 20 and 24 seconds, each measured
 * from construction. It also queues a scale pulse on seven circles at 21 seconds. When the
 * narration completes, seven touch listeners are attached. Each listener fades in its own
 * statement text once and then detaches itself. They share the leftAnimation flag, so the centre
 * panel slides only on the first tap, whichever button that is. On screen destroy the view calls
 * disposeAll and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t02.sc08;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView8 extends MSView{

	public MediaPlayer mp;
	/**
	 * The circle*REL layouts are what gets dimmed, pulsed and pressed visually, while the matching
	 * circle*REL1 layouts receive the touch listeners, so a touch on a button layout scales its
	 * circle layout rather than itself.
	 */
	public RelativeLayout rootcontainer, circleLPGREL, circlePETROLREL, circleKEROSENEREL, circleDIESELREL, circleLUBRICATINGOILREL, circlePARAFFINREL, circleBITUMENREL, relcenterSc04, circleLPGREL1, circlePETROLREL1, circleKEROSENEREL1, circleDIESELREL1, circleLUBRICATINGOILREL1, circlePARAFFINREL1, circleBITUMENREL1;
	public LayoutInflater inflator;
	public TextView petrochemicalTxtVw, LPGTxtVw, LPGstmtTxtVw, PETROLTxtVw, PETROLstmtTxtVw,KEROSENETxtvw,KEROSENEstmtTxtvw,DIESELTxtVw, DIESELstmtTxtVw,LubricatingTxtVw,LubricatingstmtTxtVw,PARAFFINTxtvw,PARAFFINstmtTxtvw,BITUMENTxtvw,BITUMENstmtTxtvw,boilerTxtVw,hotsteamTxtVw,crudeoilTxtvw,distillationTxtVw,ColumnTxtVw,RefiningTxtVw;
	public ImageView angleImgVw,lpgImgVwsc04,petrolImgvwsc04, kerosceneImgVw, dieselImgVw, lubricatingImgVw, paraffinImgVw, BitumenImgVw,refineryImgVw,boilerImgVw,crudeOilImgVw,fireImgVw;
	/**
	 * Shared by all seven touch listeners: the first ACTION_UP on any button sets it, and after
	 * that no listener starts the relcenterSc04 slide again.
	 */
	public boolean leftAnimation = false;

	public CustomView8(Context context) {
		super(context);
		inflator =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent and then added as this view's child, so every
		// findViewById below searches that inflated tree.
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l05_t02_sc04a, null);
		addView(rootcontainer);
		
		circleLPGREL = (RelativeLayout) rootcontainer.findViewById(R.id.relCircleLPGSC04);
		circlePETROLREL = (RelativeLayout) rootcontainer.findViewById(R.id.relCirclePetrolSC04);
		circleKEROSENEREL = (RelativeLayout) rootcontainer.findViewById(R.id.relCircleKeroseneSC04);
		circleDIESELREL = (RelativeLayout) rootcontainer.findViewById(R.id.relCircleDieselSC04);
		circleLUBRICATINGOILREL = (RelativeLayout) rootcontainer.findViewById(R.id.relCircleLubricatingSC04);
		circlePARAFFINREL = (RelativeLayout) rootcontainer.findViewById(R.id.relCircleParaFfinSC04);
		circleBITUMENREL = (RelativeLayout) rootcontainer.findViewById(R.id.relCircleBitumenSC04);
		
		relcenterSc04 = (RelativeLayout) rootcontainer.findViewById(R.id.relcentersc04);
		
		circleLPGREL1 = (RelativeLayout) rootcontainer.findViewById(R.id.relButtonLPGSC04);
		circlePETROLREL1 = (RelativeLayout) rootcontainer.findViewById(R.id.relButtonPetrolSC04);
		circleKEROSENEREL1 = (RelativeLayout) rootcontainer.findViewById(R.id.relButtonKeroseneSC04);
		circleDIESELREL1 = (RelativeLayout) rootcontainer.findViewById(R.id.relButtonDieselSC04);
		circleLUBRICATINGOILREL1 = (RelativeLayout) rootcontainer.findViewById(R.id.relButtonLubricatingSC04);
		circlePARAFFINREL1 = (RelativeLayout) rootcontainer.findViewById(R.id.relButtonParaFfinSC04);
		circleBITUMENREL1 = (RelativeLayout) rootcontainer.findViewById(R.id.relButtonBitumenSC04);
		
        petrochemicalTxtVw = (TextView) rootcontainer.findViewById(R.id.tvpetrochemicalsc04);
        LPGTxtVw = (TextView) rootcontainer.findViewById(R.id.tvLPGsc04);
        LPGstmtTxtVw = (TextView) rootcontainer.findViewById(R.id.tvLPGtextsc04);
        PETROLTxtVw = (TextView) rootcontainer.findViewById(R.id.tvPetrolsc04);
        PETROLstmtTxtVw = (TextView) rootcontainer.findViewById(R.id.tvPetroltextsc04);
        KEROSENETxtvw = (TextView) rootcontainer.findViewById(R.id.tvKerosenesc04);
        KEROSENEstmtTxtvw = (TextView) rootcontainer.findViewById(R.id.tvKerosene111textsc04);
        DIESELTxtVw = (TextView) rootcontainer.findViewById(R.id.tvDieselsc04);
        DIESELstmtTxtVw = (TextView) rootcontainer.findViewById(R.id.tvDieseltextsc04);
        LubricatingTxtVw = (TextView) rootcontainer.findViewById(R.id.tvLubricatingsc04);
        LubricatingstmtTxtVw = (TextView) rootcontainer.findViewById(R.id.tvLubricatingtextsc04);
        PARAFFINTxtvw = (TextView) rootcontainer.findViewById(R.id.tvParaffinsc04);
        PARAFFINstmtTxtvw = (TextView) rootcontainer.findViewById(R.id.tvParaffintextsc04);
        BITUMENTxtvw = (TextView) rootcontainer.findViewById(R.id.tvBitumen);
        BITUMENstmtTxtvw = (TextView) rootcontainer.findViewById(R.id.tvBitumentextsc04);
        boilerTxtVw = (TextView) rootcontainer.findViewById(R.id.tvboilerlsc04);
        hotsteamTxtVw = (TextView) rootcontainer.findViewById(R.id.tvhotsc04);
        crudeoilTxtvw = (TextView) rootcontainer.findViewById(R.id.tvcrudeoilsc04);
        distillationTxtVw = (TextView) rootcontainer.findViewById(R.id.tvdistillationlsc04);
        ColumnTxtVw = (TextView) rootcontainer.findViewById(R.id.tvcolumnlsc04);
        RefiningTxtVw = (TextView) rootcontainer.findViewById(R.id.tvRefiningsc04e);
        
        angleImgVw = (ImageView) rootcontainer.findViewById(R.id.ivanglesc04);
        lpgImgVwsc04 = (ImageView) rootcontainer.findViewById(R.id.ivCircleLPGSC04);
        petrolImgvwsc04 = (ImageView) rootcontainer.findViewById(R.id.ivCirclePetrolSC04);
        kerosceneImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCircleKeroseneSC04);
        dieselImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCircleDieselSC04);
        lubricatingImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCircleLubricatingSC04);
        paraffinImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCircleParaFfinSC04);
        BitumenImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCircleBitumenSC04);
        refineryImgVw = (ImageView) rootcontainer.findViewById(R.id.ivRefinerysc04);
        boilerImgVw = (ImageView) rootcontainer.findViewById(R.id.ivBoilersc04);
        crudeOilImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCrudeOIlsc04);
        fireImgVw = (ImageView) rootcontainer.findViewById(R.id.ivFiresc04);
        
        // The Refining label starts at the resolution-scaled -100 position, which the 15.5 second
        // post later animates down to the scaled 5 position.
        RefiningTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-100));
        
        
        // Dimming these to 0.3 matches the start value of the later 0.3 to 1.0 fades, so those
        // fades begin without a jump. The crude oil pair is the exception: its fade starts at 0.5,
        // so the animator sets the alpha from 0.3 to 0.5 before it rises.
        crudeOilImgVw.setAlpha(0.3f);
        boilerImgVw.setAlpha(0.3f);
        boilerTxtVw.setAlpha(0.3f);
        hotsteamTxtVw.setAlpha(0.3f);
        fireImgVw.setAlpha(0.3f);
        refineryImgVw.setAlpha(0.3f);
        crudeoilTxtvw.setAlpha(0.3f);
        distillationTxtVw.setAlpha(0.3f);
        ColumnTxtVw.setAlpha(0.3f);
        
        
        circleLPGREL.setAlpha(0.3f);
        circlePETROLREL.setAlpha(0.3f);
        circleKEROSENEREL.setAlpha(0.3f);
        circleDIESELREL.setAlpha(0.3f);
        circleLUBRICATINGOILREL.setAlpha(0.3f);
        circlePARAFFINREL.setAlpha(0.3f);
        circleBITUMENREL.setAlpha(0.3f);
        LPGTxtVw.setAlpha(0.3f);
        KEROSENETxtvw.setAlpha(0.3f);
        PETROLTxtVw.setAlpha(0.3f);
        DIESELTxtVw.setAlpha(0.3f);
        LubricatingTxtVw.setAlpha(0.3f);
        BITUMENTxtvw.setAlpha(0.3f);
        PARAFFINTxtvw.setAlpha(0.3f);
        
        // The petrochemical label and its bracket image start fully transparent and are visible
        // only between the 20 second fade-in and the 24 second fade-out.
        petrochemicalTxtVw.setAlpha(0.0f);
        angleImgVw.setAlpha(0.0f);
        
        
        // Each bitmap is fetched by asset name through MediaHelper.loadImage, with no fallback if
        // a name fails to load.
        angleImgVw.setImageBitmap(MediaHelper.loadImage("bracket"));
        lpgImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_05"));
        petrolImgvwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_06"));
        kerosceneImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_07"));
        dieselImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_08"));
        lubricatingImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_09"));
        paraffinImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_10"));
        BitumenImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_11"));
        refineryImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_01"));
        
		boilerImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_03"));
		crudeOilImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_02"));
		fireImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_04"));
		
		
		// Every delay below is counted from construction, not from the previous post, so the order
		// of these blocks does not matter. For example, the 15500 ms slide is written after the
		// 24000 ms fade-out but runs before it.
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				runAnimationFade(crudeoilTxtvw, 0.5f, 1.0f, 500, 0);
				runAnimationFade(crudeOilImgVw, 0.5f, 1.0f, 500, 0);
				
			}
		}, 3000);
		
		// At 6 seconds all seven circles and their name labels brighten together from the 0.3 set
		// above to full opacity over 500 ms.
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				runAnimationFade(circleLPGREL, 0.3f, 1.0f, 500, 0);
				runAnimationFade(circlePETROLREL, 0.3f, 1.0f, 500, 0);
				runAnimationFade(circleKEROSENEREL, 0.3f, 1.0f, 500, 0);
				runAnimationFade(circleDIESELREL, 0.3f, 1.0f, 500, 0);
				runAnimationFade(circleLUBRICATINGOILREL, 0.3f, 1.0f, 500, 0);
				runAnimationFade(circlePARAFFINREL, 0.3f, 1.0f, 500, 0);
				runAnimationFade(circleBITUMENREL, 0.3f, 1.0f, 500, 0);
				
				runAnimationFade(LPGTxtVw, 0.3f, 1.0f, 500, 0);
				runAnimationFade(PETROLTxtVw, 0.3f, 1.0f, 500, 0);
				runAnimationFade(KEROSENETxtvw, 0.3f, 1.0f, 500, 0);
				runAnimationFade(DIESELTxtVw, 0.3f, 1.0f, 500, 0);
				runAnimationFade(LubricatingTxtVw, 0.3f, 1.0f, 500, 0);
				runAnimationFade(PARAFFINTxtvw, 0.3f, 1.0f, 500, 0);
				runAnimationFade(BITUMENTxtvw, 0.3f, 1.0f, 500, 0);
			}
		}, 6000);
		

		// At 7 seconds the boiler, fire, steam, refinery and distillation column elements brighten
		// from 0.3 to 1.0.
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				runAnimationFade(boilerImgVw, 0.3f, 1.0f, 500, 0);
				runAnimationFade(boilerTxtVw, 0.3f, 1.0f, 500, 0);
				runAnimationFade(hotsteamTxtVw, 0.3f, 1.0f, 500, 0);
				runAnimationFade(fireImgVw, 0.3f, 1.0f, 500, 0);
				runAnimationFade(hotsteamTxtVw, 0.3f, 1.0f, 500, 0);
				runAnimationFade(refineryImgVw, 0.3f, 1.0f, 500, 0);
				runAnimationFade(distillationTxtVw, 0.3f, 1.0f, 500, 0);
				runAnimationFade(ColumnTxtVw, 0.3f, 1.0f, 500, 0);
				runAnimationFade(refineryImgVw, 0.3f, 1.0f, 500, 0);
				
			}
		}, 7000);
		
		// Fades in over 500 ms at 20 seconds. The fade-out is posted for 24 seconds, so the label
		// stays fully visible for about 3.5 seconds.
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				runAnimationFade(petrochemicalTxtVw, 0.0f, 1.0f, 500, 0);
				runAnimationFade(angleImgVw, 0.0f, 1.0f, 500, 0);
				
			}
		}, 20000);

		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				runAnimationFade(petrochemicalTxtVw, 1.0f, 0.0f, 500, 0);
				runAnimationFade(angleImgVw, 1.0f, 0.0f, 500, 0);
				
			}
		}, 24000);

		// Slides the Refining label's y from its scaled -100 start to the scaled 5 position over
		// 500 ms, starting 15.5 seconds after construction.
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				runAnimationTrans(RefiningTxtVw, "y", 500, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(5));
			}
		}, 15500);
		
		 // These calls start right away, but the 21000 ms start offset holds the scale until 21
		 // seconds. That lands inside the 20 to 24 second window when the petrochemical label is
		 // showing.
		 ZoomInOutAnimation(circleLPGREL, 21000);
		 ZoomInOutAnimation(circlePETROLREL, 21000);
		 ZoomInOutAnimation(circleKEROSENEREL, 21000);
		 ZoomInOutAnimation(circleDIESELREL, 21000);
		 ZoomInOutAnimation(circleLUBRICATINGOILREL, 21000);
		 ZoomInOutAnimation(circlePARAFFINREL, 21000);
		 ZoomInOutAnimation(circleBITUMENREL, 21000);
		
		// On destroy, the pending work and the shared main player are released so that nothing
		// scheduled here outlives the screen.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}});
		
		MediaHelper.triggerRedraw();
		// the buttons only become touchable once the narration has finished
		MediaHelper.playMusic("cbse_g08_s02_l05_t02_4a_01", new MediaPlayer.OnCompletionListener() {				
			@Override
			public void onCompletion(MediaPlayer mp) {
				circleLPGREL1.setOnTouchListener(LPGtouch);
				circlePETROLREL1.setOnTouchListener(PETROLtouch);
				circleKEROSENEREL1.setOnTouchListener(KEROSENEtouch);
				circleDIESELREL1.setOnTouchListener(DIESELtouch);
				circleLUBRICATINGOILREL1.setOnTouchListener(LUBRICATINGOILtouch);
				circlePARAFFINREL1.setOnTouchListener(PARAFFINtouch);
				circleBITUMENREL1.setOnTouchListener(BITUMENtouch);
			}
		});
	}
	
	/**
	 * Gives a view one 1 second pulse: it grows from 1.0 to 1.2 around its own centre
	 * (RELATIVE_TO_SELF 0.5) over 500 ms after the given offset, then an end listener starts a
	 * second animation from 1.2 back to 1.0 over 500 ms. These are view animations, so only the
	 * drawing is scaled and the view's scaleX and scaleY properties stay unchanged. Because
	 * fillAfter is not set, the view snaps to 1.0 when the first half ends, which the reverse
	 * animation immediately covers by starting at 1.2.
	 */
	public void ZoomInOutAnimation(final View One, int offset) {
		 final Animation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		 // The duration, offset and interpolator are set right after startAnimation but in the
		 // same UI-thread call, before the view next draws. The animation has not started yet, so
		 // these settings still apply.
		 One.startAnimation(animation);
		 animation.setDuration(500);
		 animation.setStartOffset(offset);
		 animation.setInterpolator(new AccelerateDecelerateInterpolator());
		 animation.setAnimationListener(new Animation.AnimationListener() {	
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}		
			@Override
			public void onAnimationRepeat(Animation arg0) {				
			}			
			@Override
			public void onAnimationEnd(Animation arg0) {
				Animation animation1 = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				One.startAnimation(animation1);
				animation1.setDuration(500);
				
			}
		});
	}
	
	/**
	 * Handles a tap on the LPG button. ACTION_DOWN shrinks the LPG circle to 0.8 and plays the tap
	 * sound. ACTION_UP restores the scale and reveals the LPG statement. Returning true for every
	 * event consumes the gesture, which is what makes the ACTION_UP after ACTION_DOWN reach this
	 * listener.
	 */
	public View.OnTouchListener LPGtouch = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				circleLPGREL.setScaleX(0.8f);
				circleLPGREL.setScaleY(0.8f);
				MediaHelper.playSfx();
				break;
			
			case MotionEvent.ACTION_UP:				
				circleLPGREL.setScaleX(1);
				circleLPGREL.setScaleY(1);
				// The alpha is set to 0 before the view is made visible, so the text does not
				// flash at full opacity before the delayed fade starts. With a 500 ms delay and
				// 500 ms duration it is invisible until 500 ms and fully shown at 1000 ms.
				LPGstmtTxtVw.setAlpha(0);
				LPGstmtTxtVw.setVisibility(View.VISIBLE);
				runAnimationFade(LPGstmtTxtVw, 0f, 1f, 500, 500);
				if (!leftAnimation) {
					// This slides the centre panel's x from the scaled 150 position to the scaled
					// 0 position over 500 ms after a 100 ms delay. The shared flag limits it to
					// the first button released.
					runAnimationTrans(relcenterSc04, "x", 500, 100, MkWidgetUtil.getDpAsPerResolutionX(150), MkWidgetUtil.getDpAsPerResolutionX(0));
					leftAnimation = true;
				}
				// Removing the listener makes each statement a one-shot reveal. Later touches on
				// this button do nothing, and the circle is no longer scaled.
				circleLPGREL1.setOnTouchListener(null);
			break;
			}
			return true;			
		}
	};
	
	
	
	/**
	 * Same press and reveal behaviour as the LPG listener, but applied to the petrol circle and
	 * the petrol statement text.
	 */
	public View.OnTouchListener PETROLtouch = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				circlePETROLREL.setScaleX(0.8f);
				circlePETROLREL.setScaleY(0.8f);
				MediaHelper.playSfx();
				break;
			
			case MotionEvent.ACTION_UP:				
				circlePETROLREL.setScaleX(1);
				circlePETROLREL.setScaleY(1);
				
				PETROLstmtTxtVw.setAlpha(0);
				PETROLstmtTxtVw.setVisibility(View.VISIBLE);
				runAnimationFade(PETROLstmtTxtVw, 0f, 1f, 500, 500);
				// If another button has already set the shared flag, the panel is left where it is
				// and only this statement fades in.
				if (!leftAnimation) {
					runAnimationTrans(relcenterSc04, "x", 500, 100, MkWidgetUtil.getDpAsPerResolutionX(150), MkWidgetUtil.getDpAsPerResolutionX(0));
					leftAnimation = true;
				}
				circlePETROLREL1.setOnTouchListener(null);
			
			break;
			}
			return true;			
		}
	};
	
	/**
	 * Same pattern for kerosene. Each listener scales only its own circle layout, not the
	 * circleKEROSENEREL1 touch target it is attached to.
	 */
	public View.OnTouchListener KEROSENEtouch = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				circleKEROSENEREL.setScaleX(0.8f);
				circleKEROSENEREL.setScaleY(0.8f);
				MediaHelper.playSfx();
				break;
			
			case MotionEvent.ACTION_UP:				
				circleKEROSENEREL.setScaleX(1);
				circleKEROSENEREL.setScaleY(1);
				
				KEROSENEstmtTxtvw.setAlpha(0);
				KEROSENEstmtTxtvw.setVisibility(View.VISIBLE);
				runAnimationFade(KEROSENEstmtTxtvw, 0f, 1f, 500, 500);
				if (!leftAnimation) {
					runAnimationTrans(relcenterSc04, "x", 500, 100, MkWidgetUtil.getDpAsPerResolutionX(150), MkWidgetUtil.getDpAsPerResolutionX(0));
					leftAnimation = true;
				}
				circleKEROSENEREL1.setOnTouchListener(null);
			
			break;
			}
			return true;			
		}
	};

	/**
	 * Same pattern for diesel. Any other action, such as ACTION_MOVE, matches no case and is
	 * consumed with no visual change.
	 */
	public View.OnTouchListener DIESELtouch = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				circleDIESELREL.setScaleX(0.8f);
				circleDIESELREL.setScaleY(0.8f);
				MediaHelper.playSfx();
				break;
			
			case MotionEvent.ACTION_UP:				
				circleDIESELREL.setScaleX(1);
				circleDIESELREL.setScaleY(1);
				
				DIESELstmtTxtVw.setAlpha(0);
				DIESELstmtTxtVw.setVisibility(View.VISIBLE);
				runAnimationFade(DIESELstmtTxtVw, 0f, 1f, 500, 500);
				if (!leftAnimation) {
					runAnimationTrans(relcenterSc04, "x", 500, 100, MkWidgetUtil.getDpAsPerResolutionX(150), MkWidgetUtil.getDpAsPerResolutionX(0));
					leftAnimation = true;
				}
				circleDIESELREL1.setOnTouchListener(null);
			
			break;
			}
			return true;			
		}
	};

	/**
	 * Same pattern for lubricating oil. This listener reveals LubricatingstmtTxtVw and detaches
	 * from circleLUBRICATINGOILREL1 once that has happened.
	 */
	public View.OnTouchListener LUBRICATINGOILtouch = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				circleLUBRICATINGOILREL.setScaleX(0.8f);
				circleLUBRICATINGOILREL.setScaleY(0.8f);
				MediaHelper.playSfx();
				break;
			
			case MotionEvent.ACTION_UP:				
				circleLUBRICATINGOILREL.setScaleX(1);
				circleLUBRICATINGOILREL.setScaleY(1);
				
				LubricatingstmtTxtVw.setAlpha(0);
				LubricatingstmtTxtVw.setVisibility(View.VISIBLE);
				runAnimationFade(LubricatingstmtTxtVw, 0f, 1f, 500, 500);
				if (!leftAnimation) {
					runAnimationTrans(relcenterSc04, "x", 500, 100, MkWidgetUtil.getDpAsPerResolutionX(150), MkWidgetUtil.getDpAsPerResolutionX(0));
					leftAnimation = true;
				}
				circleLUBRICATINGOILREL1.setOnTouchListener(null);
			
			break;
			}
			return true;			
		}
	};

	/**
	 * Same pattern for paraffin. Because leftAnimation is shared, tapping paraffin first performs
	 * the panel slide, and every other button then skips it.
	 */
	public View.OnTouchListener PARAFFINtouch = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				circlePARAFFINREL.setScaleX(0.8f);
				circlePARAFFINREL.setScaleY(0.8f);
				MediaHelper.playSfx();
				break;
			
			case MotionEvent.ACTION_UP:				
				circlePARAFFINREL.setScaleX(1);
				circlePARAFFINREL.setScaleY(1);
				
				PARAFFINstmtTxtvw.setAlpha(0);
				PARAFFINstmtTxtvw.setVisibility(View.VISIBLE);
				runAnimationFade(PARAFFINstmtTxtvw, 0f, 1f, 500, 500);
				if (!leftAnimation) {
					runAnimationTrans(relcenterSc04, "x", 500, 100, MkWidgetUtil.getDpAsPerResolutionX(150), MkWidgetUtil.getDpAsPerResolutionX(0));
					leftAnimation = true;
				}
				circlePARAFFINREL1.setOnTouchListener(null);
			
			break;
			}
			return true;			
		}
	};

	/**
	 * Same pattern for bitumen, the last of the seven listeners attached when the narration
	 * completes.
	 */
	public View.OnTouchListener BITUMENtouch = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				circleBITUMENREL.setScaleX(0.8f);
				circleBITUMENREL.setScaleY(0.8f);
				MediaHelper.playSfx();
				break;
			
			case MotionEvent.ACTION_UP:				
				circleBITUMENREL.setScaleX(1);
				circleBITUMENREL.setScaleY(1);
				
				BITUMENstmtTxtvw.setAlpha(0);
				BITUMENstmtTxtvw.setVisibility(View.VISIBLE);
				runAnimationFade(BITUMENstmtTxtvw, 0f, 1f, 500, 500);
				if (!leftAnimation) {
					runAnimationTrans(relcenterSc04, "x", 500, 100, MkWidgetUtil.getDpAsPerResolutionX(150), MkWidgetUtil.getDpAsPerResolutionX(0));
					leftAnimation = true;
				}
				circleBITUMENREL1.setOnTouchListener(null);
			
			break;
			}
			return true;			
		}
	};

	public TranslateAnimation transCNPsc01;
	public ScaleAnimation scaleCNPsc01;
	public AnimationSet animSetCNPsc01;
	
	/**
	 * Fades a view's alpha from start to end using a one-animator AnimatorSet. The set's
	 * setDuration overrides the child's duration, but the start delay belongs to the child, so the
	 * offset still holds back the fade inside the set. For example, (view, 0.3f, 1.0f, 500, 0)
	 * brightens the view from 0.3 to 1.0 over half a second, starting now.
	 */
	public void runAnimationFade(View v, float start, float end, int duration, int offset) {		       
		AnimatorSet objAnimator = new AnimatorSet();
		Animator fadeinButas = ObjectAnimator.ofFloat(v, "alpha", start, end);
		objAnimator.play(fadeinButas);
		objAnimator.setDuration(duration);
		fadeinButas.setStartDelay(offset);
		objAnimator.start();		
   }
	
	/**
	 * Animates the property named by direction, which ObjectAnimator resolves to setX or setY.
	 * These set the absolute position within the parent rather than a translation offset, so start
	 * and end are positions, not distances. Duration and delay work as in runAnimationFade. For
	 * example, (relcenterSc04, "x", 500, 100, a, b) waits 100 ms and then moves the panel from a
	 * to b over 500 ms.
	 */
	public void runAnimationTrans(View v, String direction, int duration, int offset, float start, float end) {
		AnimatorSet objAnimator = new AnimatorSet();  /*direction = x, y*/	
		Animator fadeTranais= ObjectAnimator.ofFloat(v, direction, start, end);
		objAnimator.play(fadeTranais);	   
		objAnimator.setDuration(duration);
		fadeTranais.setStartDelay(offset);
		objAnimator.start();	
   }

}

/*
 * Plays a timed three-frame animation screen: the constructor inflates the layout, looks up its
 * views, loads their bitmaps through MediaHelper, hides items with zero alpha or parks text panels
 * low on the screen, and then schedules every animation at once. Each animation is given a fixed
 * start delay counted from construction, so the delays together form the timeline. The circles
 * scale in at about 1 s and move up at 5 s, frame 2 cross-fades in at 8.5 s, frame 3 at 17 s, and
 * the last caption rises at 25 s. Two property-animator helpers and one view-animation helper do
 * the scheduling, and narration audio starts last.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t01.sc05;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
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

public class CustomView5 extends MSView {
	
	public LayoutInflater inflator;
	
	public RelativeLayout rootcontainer,frame1REL,frame2REL,frame3REL;
	
	public RelativeLayout coalCIRCLEREL,petroleumCIRCLEREL,naturalGasCIRCLEREL,fossilTxtREL,fossilfuelTxtREL;
	
	public TextView coalTxtVwsc05,petroleumTxtVwsc05,naturalgasTxtVwsc05,fossilfuelstxtVwsc05,formationTxtVwsc05,coalTxtVw,naturalGasTXtVw,petroleumTxtVw;
	
	public ImageView arrowBotImgVw,frame2BackImgVw,frame3BackImgVw,arrowcoalImgVw,arrownaturalGasImgVw,arrowpetroleumImgVw;
	
	public ImageView coalImgVwsc05,petroleumImgVwsc05,naturalgasImgVwsc05;
	
	/**
	 * These three fields are rewritten on every runScaleCircle call, so they hold only the most
	 * recent circle's animation objects.
	 */
	public AnimationSet animSetCNPsc03;
	
	public ScaleAnimation scaleCNPsc03;
	
	public TranslateAnimation transCNPsc03;
	
	public CustomView5(Context context) {
		super(context);
		inflator =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the inflated root gets no layout params from a container before
		// addView attaches it.
		rootcontainer =	(RelativeLayout)inflator.inflate(R.layout.cbse_g08_s02_l05_t01_sc05, null);
		addView(rootcontainer);
		
		frame1REL = (RelativeLayout)rootcontainer.findViewById(R.id.relframe1sc05);
		frame2REL = (RelativeLayout)rootcontainer.findViewById(R.id.relframe2sc05);
		frame3REL = (RelativeLayout)rootcontainer.findViewById(R.id.relframe3sc05);

		
		coalCIRCLEREL = (RelativeLayout)rootcontainer.findViewById(R.id.relcoalcnpSC05);
		petroleumCIRCLEREL = (RelativeLayout)rootcontainer.findViewById(R.id.relPetroleumcnpSC05);
		naturalGasCIRCLEREL = (RelativeLayout)rootcontainer.findViewById(R.id.relnaturalgascnpSC05);
		fossilTxtREL = (RelativeLayout)rootcontainer.findViewById(R.id.relfossilframe2CNPsc05);
		
		// This off-screen Y matches the from value of the slide-up at 8800 ms, so the panel does
		// not jump when that animation begins.
		fossilTxtREL.setY(MkWidgetUtil.getDpAsPerResolutionX(1100));
		
		fossilfuelTxtREL = (RelativeLayout)rootcontainer.findViewById(R.id.relfossilfuelframe3CNPsc05);
		fossilfuelTxtREL.setY(MkWidgetUtil.getDpAsPerResolutionX(1100));
		
		coalTxtVwsc05 = (TextView)rootcontainer.findViewById(R.id.txtvTextCoalCNPsc05);
		petroleumTxtVwsc05 = (TextView)rootcontainer.findViewById(R.id.txtvPetroleumCNPsc05);
		naturalgasTxtVwsc05 = (TextView)rootcontainer.findViewById(R.id.txtvnaturalgasCNPsc05);
		fossilfuelstxtVwsc05 = (TextView)rootcontainer.findViewById(R.id.tvFossilsFuelsCNPsc05);
		formationTxtVwsc05 = (TextView)rootcontainer.findViewById(R.id.tvformationCNPsc05);
		coalTxtVw = (TextView)rootcontainer.findViewById(R.id.tvcoalCNPsc05);
		naturalGasTXtVw = (TextView)rootcontainer.findViewById(R.id.tvnaturalgasCNPsc05);
		petroleumTxtVw = (TextView)rootcontainer.findViewById(R.id.tvpetroleumCNPsc05);

		arrowBotImgVw = (ImageView)rootcontainer.findViewById(R.id.ivarrowbotcnpSC05);
		// Stays invisible until the fade scheduled at 5200 ms.
		arrowBotImgVw.setAlpha(0f);
		frame2BackImgVw = (ImageView)rootcontainer.findViewById(R.id.ivframe2cnpSC05);
		frame3BackImgVw = (ImageView)rootcontainer.findViewById(R.id.ivframe3cnpSC05);
		arrowcoalImgVw = (ImageView)rootcontainer.findViewById(R.id.ivarrowcoalcnpSC05);
		arrownaturalGasImgVw = (ImageView)rootcontainer.findViewById(R.id.ivarrowNaturalgascnpSC05);
		arrowpetroleumImgVw = (ImageView)rootcontainer.findViewById(R.id.ivarrowPetroleumcnpSC05);
		coalImgVwsc05 = (ImageView)rootcontainer.findViewById(R.id.ivcoalcnpSC05);
		petroleumImgVwsc05 = (ImageView)rootcontainer.findViewById(R.id.ivPetroleumcnpSC05);
		naturalgasImgVwsc05 = (ImageView)rootcontainer.findViewById(R.id.ivnaturalgascnpSC05);
		
		
		coalImgVwsc05.setImageBitmap(MediaHelper.loadImage("t1_05_01"));
		petroleumImgVwsc05.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
		naturalgasImgVwsc05.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
		frame2BackImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t1_05_05"));
		frame3BackImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t1_05_06"));
		arrowcoalImgVw.setImageBitmap(MediaHelper.loadImage("t1_05_07"));
		arrownaturalGasImgVw.setImageBitmap(MediaHelper.loadImage("t1_05_08"));
		arrowpetroleumImgVw.setImageBitmap(MediaHelper.loadImage("t1_05_10"));
		

		arrowBotImgVw.setImageBitmap(MediaHelper.loadImage("t1_05_04"));
		fossilfuelstxtVwsc05.setY(MkWidgetUtil.getDpAsPerResolutionX(1100));
		
		// Only frame 1 starts visible here; frames 2 and 3 are made visible later but with alpha
		// zeroed, so their fades control when they appear.
		frame1REL.setVisibility(View.VISIBLE);
		
		coalTxtVwsc05.setAlpha(0f);
		petroleumTxtVwsc05.setAlpha(0f);
		naturalgasTxtVwsc05.setAlpha(0f);
		arrowcoalImgVw.setAlpha(0f);
		arrownaturalGasImgVw.setAlpha(0f);
		arrowpetroleumImgVw.setAlpha(0f);
		coalTxtVw.setAlpha(0f);
		naturalGasTXtVw.setAlpha(0f);
		petroleumTxtVw.setAlpha(0f);
		
		// Offsets step by 150 ms (1000, 1150, 1300), and each set runs 300 ms, so the coal circle
		// finishes exactly as the natural gas circle starts.
		runScaleCircle(coalCIRCLEREL, 1000);
		runScaleCircle(petroleumCIRCLEREL, 1150);
		runScaleCircle(naturalGasCIRCLEREL, 1300);
		
		// The fade and the x slide share a 500 ms duration and a 1000 ms delay, so the label
		// appears while moving right, here from 120 to 155 scaled units.
		runAnimationFade(coalTxtVwsc05, 0f,1f, 500, 1000);
		runAnimationTrans(coalTxtVwsc05, "x", 500, 1000,MkWidgetUtil.getDpAsPerResolutionX(120),MkWidgetUtil.getDpAsPerResolutionX(155));
		runAnimationFade(petroleumTxtVwsc05, 0f,1f, 500, 1100);
		runAnimationTrans(petroleumTxtVwsc05, "x", 500, 1100,MkWidgetUtil.getDpAsPerResolutionX(400),MkWidgetUtil.getDpAsPerResolutionX(427));
		runAnimationFade(naturalgasTxtVwsc05, 0f,1f, 500, 1300);
		runAnimationTrans(naturalgasTxtVwsc05, "x", 500, 1300,MkWidgetUtil.getDpAsPerResolutionX(700),MkWidgetUtil.getDpAsPerResolutionX(727));
		
		// At 5000 ms each circle rises from 145 to 120 and each label from 435 to 405. At 5200 ms
		// this caption climbs from 1100 to 494 as the bottom arrow fades in.
		runAnimationTrans(fossilfuelstxtVwsc05, "y", 500, 5200,MkWidgetUtil.getDpAsPerResolutionX(1100),MkWidgetUtil.getDpAsPerResolutionX(494));
		runAnimationTrans(coalCIRCLEREL, "y", 500, 5000,MkWidgetUtil.getDpAsPerResolutionX(145),MkWidgetUtil.getDpAsPerResolutionX(120));
		runAnimationTrans(coalTxtVwsc05, "y", 500, 5000,MkWidgetUtil.getDpAsPerResolutionX(435),MkWidgetUtil.getDpAsPerResolutionX(405));
		runAnimationTrans(petroleumCIRCLEREL, "y", 500, 5000,MkWidgetUtil.getDpAsPerResolutionX(145),MkWidgetUtil.getDpAsPerResolutionX(120));
		runAnimationTrans(petroleumTxtVwsc05, "y", 500, 5000,MkWidgetUtil.getDpAsPerResolutionX(435),MkWidgetUtil.getDpAsPerResolutionX(405));
		runAnimationTrans(naturalGasCIRCLEREL, "y", 500, 5000,MkWidgetUtil.getDpAsPerResolutionX(145),MkWidgetUtil.getDpAsPerResolutionX(120));
		runAnimationTrans(naturalgasTxtVwsc05, "y", 500, 5000,MkWidgetUtil.getDpAsPerResolutionX(435),MkWidgetUtil.getDpAsPerResolutionX(405));
		
		runAnimationFade(arrowBotImgVw, 0f, 1f, 500, 5200);
		
		// The cross-fade from frame 1 to frame 2 uses the same delay and duration, so the two
		// overlap for the full 500 ms.
		runAnimationFade(frame1REL, 1f, 0f, 500, 8500);
		frame2REL.setVisibility(View.VISIBLE);
		frame2REL.setAlpha(0f);
		runAnimationFade(frame2REL, 0f, 1f, 500, 8500);
		
		// Starts 300 ms into the frame 2 fade-in, sliding the panel up from 1100 to 420.
		runAnimationTrans(fossilTxtREL, "y", 500, 8800,MkWidgetUtil.getDpAsPerResolutionX(1100),MkWidgetUtil.getDpAsPerResolutionX(420));
		
		frame3REL.setVisibility(View.VISIBLE);
		frame3REL.setAlpha(0f);
		// Frame 3 replaces frame 2 at 17000 ms. The arrows and labels below wait until 17500 ms,
		// when this 500 ms cross-fade has ended.
		runAnimationFade(frame2REL, 1f, 0f, 500, 17000);
		runAnimationFade(frame3REL, 0f, 1f, 500, 17000);
		runAnimationFade(arrowcoalImgVw, 0f, 1f, 500, 17500);
		runAnimationFade(arrownaturalGasImgVw, 0f, 1f, 500, 17500);
		runAnimationFade(arrowpetroleumImgVw, 0f, 1f, 500, 17500);
		runAnimationFade(coalTxtVw, 0f, 1f, 500, 17500);
		runAnimationFade(petroleumTxtVw, 0f, 1f, 500, 17500);
		runAnimationFade(naturalGasTXtVw, 0f, 1f, 500, 17500);
		
		// Last step of the timeline, 25 s after construction.
		runAnimationTrans(fossilfuelTxtREL, "y", 500, 25000,MkWidgetUtil.getDpAsPerResolutionX(1100),MkWidgetUtil.getDpAsPerResolutionX(410));
		
		// On screen teardown, disposeAll runs before the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomView5.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l05_t01_5a_01");
		
	}

	/**
	 * The property is named "alpha", so ObjectAnimator drives the view's alpha setter. The
	 * AnimatorSet is started and not stored, so it cannot be cancelled from this class.
	 */
	public void runAnimationFade(View viewId, float alphaFrom, float alphaTo,int duration, int startDelay) {
		AnimatorSet animSet = new AnimatorSet();
		animSet.play(ObjectAnimator.ofFloat(viewId, "alpha", alphaFrom, alphaTo));
		animSet.setDuration(duration);
		animSet.setStartDelay(startDelay);
		animSet.start();
	}

	/**
	 * transType names the property to animate, "x" or "y" in the calls above. These are absolute
	 * positions in pixels, not offsets, so fromVal and toVal are screen coordinates.
	 */
	public void runAnimationTrans(View viewId, String transType, int duration,int startDelay, float fromVal, float toVal) {
		AnimatorSet animSet = new AnimatorSet();
		animSet.play(ObjectAnimator.ofFloat(viewId, transType, fromVal, toVal));
		animSet.setDuration(duration);
		animSet.setStartDelay(startDelay);
		animSet.start();
	}
	
	/**
	 * Uses the older view animation API: with fillAfter the final transform stays drawn, but the
	 * view's real position and size are left unchanged. Called from the constructor before layout,
	 * getLeft and getTop are still 0, so the pivot resolves to (0, 0). The translation slides the
	 * circle in from 100 px right and 100 px down while it grows from zero. The 300 ms duration
	 * set on the AnimationSet applies to both child animations.
	 */
	public void runScaleCircle(View scaleView, int startOffset){
		scaleCNPsc03 = new ScaleAnimation(0f, 1f, 0f, 1f, scaleView.getLeft()/2, scaleView.getTop()/2) ;
		transCNPsc03 = new TranslateAnimation(100f,0f,100f,0f);
		transCNPsc03.setInterpolator(new AccelerateInterpolator());
		scaleCNPsc03.setInterpolator(new AccelerateInterpolator()) ;
		animSetCNPsc03 = new AnimationSet(true);
		animSetCNPsc03.setDuration(300L);
		animSetCNPsc03.setStartOffset(startOffset) ;
		animSetCNPsc03.setFillAfter(true);
		animSetCNPsc03.addAnimation(scaleCNPsc03);
		animSetCNPsc03.addAnimation(transCNPsc03);
		scaleView.startAnimation(animSetCNPsc03);
		
	}	
}

/*
 * Builds one animated screen from an inflated layout and schedules every step from the
 * constructor: three text views and an arrow image start hidden or off position, then reveal on
 * fixed start delays while an audio clip plays. Each effect is a separate AnimatorSet started at
 * once, so all delays count from construction. A screen-destroy listener registered through
 * MediaHelper calls disposeAll and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t02.sc03;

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

public class CustomView3 extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;

	public TextView RichTxtVw,PartiallyTxtVw,MudTxtVw;
	public ImageView ArrowImgVwsc03;
	public ImageView backSc03;

	public AnimationSet animSetCNPsc03;
	public TranslateAnimation transCNPsc03;

	public ScaleAnimation scaleCNPsc03;

	public CustomView3(Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with a null parent, so the layout's own root layout attributes are not applied;
		// the tree is then attached to this view.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l05_t02_sc02_two_a, null);
		this.addView(rootcontainer);


		// Each lookup must run after inflation and before any view below is touched, or a missing
		// id gives a null.
		RichTxtVw=(TextView)rootcontainer.findViewById(R.id.tvRichinT2sc02CnP);
		PartiallyTxtVw=(TextView)rootcontainer.findViewById(R.id.tvPartiallyT2sc03CnP);
		MudTxtVw=(TextView)rootcontainer.findViewById(R.id.tvmudsc03T2CnP);

		ArrowImgVwsc03=(ImageView)rootcontainer.findViewById(R.id.ivarrowT2sc03CnP);
		ArrowImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_02_04a"));
		backSc03=(ImageView)rootcontainer.findViewById(R.id.ivBACKsc03T2CnP);
		backSc03.setImageBitmap(MediaHelper.loadImage("t2_02_04"));

		// The animators apply their start values only when their delay ends, so the views are
		// preset hidden or off position here to stay out of sight during the wait.
		RichTxtVw.setAlpha(0f);
		PartiallyTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(1000));
		MudTxtVw.setAlpha(0f);
		ArrowImgVwsc03.setAlpha(0f);

		runAnimationFade(MudTxtVw, 0.0f, 1.0f, 500, 3000);
		runAnimationFade(ArrowImgVwsc03, 0.0f, 1.0f, 500, 3000);
		// Moves "y" from the value for 1000 to the value for 470 over 500 ms, starting 200 ms
		// after the fades above.
		runAnimationTrans(PartiallyTxtVw, "y", 500, 3200,MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(470));
		
		// Shown last, at 8900 ms, about five seconds after the other elements have arrived.
		runAnimationFade(RichTxtVw, 0.0f, 1.0f, 500, 8900);
		
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
		// Audio starts at construction, the same moment every start delay above counts from.
		MediaHelper.playAudio("cbse_g08_s02_l05_t02_2b"); 
	}

	/**
	 * Animates "alpha" from startValue to endValue over duration ms after startTime ms, then
	 * returns without waiting; calls are independent, so several may run on one view.
	 */
	public void runAnimationFade(View view, float startValue, float endValue,
			int duration, int startTime) {
		AnimatorSet fadeInNPSC = new AnimatorSet();
		fadeInNPSC
				.play(ObjectAnimator.ofFloat(view, "alpha", startValue, endValue));
		fadeInNPSC.setDuration(duration);
		fadeInNPSC.setStartDelay(startTime);
		fadeInNPSC.start();
	}

	/**
	 * The property name is resolved to the view's setter, for example "y" to setY, and both values
	 * are absolute, not offsets.
	 */
	public void runAnimationTrans(View view, String transProperty, int duration,
			int startTime, float startValue, float endValue) {
		AnimatorSet fadeInNPSC = new AnimatorSet();
		fadeInNPSC.play(ObjectAnimator.ofFloat(view, transProperty, startValue,
				endValue));
		fadeInNPSC.setDuration(duration);
		fadeInNPSC.setStartDelay(startTime);
		fadeInNPSC.start();
	}

	/**
	 * Scales from zero while sliding in from a 100-pixel offset, both over 300 ms after delay; the
	 * pivot uses half the view's left and top, so left 200, top 80 gives (110, 40), and fillAfter
	 * keeps the final state.
	 */
	public void runScaleCircle(final View view, int delay) {

		ScaleAnimation scaleAnimSourceRockCNPsc03 = new ScaleAnimation(0.0f,
				1.0f, 0.0f, 1.0f, view.getLeft() / 2 + 10, (view.getTop() / 2));// Pivot points are X,Y

		TranslateAnimation transAnimSourceRockCNPsc03 = new TranslateAnimation(
				100, 0, 100, 0);

		transAnimSourceRockCNPsc03.setInterpolator(new AccelerateInterpolator());
		scaleAnimSourceRockCNPsc03.setInterpolator(new AccelerateInterpolator());

		AnimationSet animSet = new AnimationSet(true);
		animSet.setDuration(300);
		animSet.setStartOffset(delay);
		animSet.setFillAfter(true);
		animSet.addAnimation(scaleAnimSourceRockCNPsc03);
		animSet.addAnimation(transAnimSourceRockCNPsc03);
		view.startAnimation(animSet);

	}


}

/*
 * Shows a screen with a center image, two side images and two columns of text labels that appear
 * one pair at a time, then plays one audio clip. The constructor inflates the layout, finds the
 * views and loads three bitmaps by key. It then places each label and makes it transparent, and
 * schedules all fades and slides with fixed delays. Every label animates through the same two
 * helpers: a 100 ms alpha fade and a 500 ms overshooting slide, each with its own start delay. A
 * destroy listener registered with MediaHelper calls the inherited disposeAll and releases the
 * main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc10;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;
import app.util2.MediaHelper.ScreenDestroyListener;

public class CustomView10 extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;
	public ImageView centerImgVwsc10,lefthandImgVwsc10,righthandImgVwsc10;
	/**
	 * Thirteen labels are looked up. Twelve of them are hidden and staggered into two columns,
	 * while theirTxtVw only moves vertically and keeps its alpha.
	 */
	public TextView relativeTxtVw,burnsTxtVw,easyTxtVw,lowTxtVw,theirTxtVw,easytransportTxtVw,easyAvailableTxtVw,ExpensiveTxtVw,producesTxtVw,QuicklyTxtVw,exhaustibleTxtVw,leadsTxtVw,causesTxtVw;
	
	/**
	 * The views must be found before setAlphaAndPositions runs, and that must run before
	 * startScreenAnimation. The animations rely on each label being transparent until its fade
	 * begins.
	 */
	public CustomView10(Context context) {
		super(context);
		inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g08_s02_l06_t02_sc10,null);
		addView(rootcontainer);
		
		centerImgVwsc10 = (ImageView)rootcontainer.findViewById(R.id.ivcenterCOMT2sc10);
		lefthandImgVwsc10 = (ImageView)rootcontainer.findViewById(R.id.ivthumbgreenCOMT2sc10);
		righthandImgVwsc10 = (ImageView)rootcontainer.findViewById(R.id.ivthumbredeCOMT2sc10);
		
		relativeTxtVw = (TextView)rootcontainer.findViewById(R.id.tvRelativelysc10);
		burnsTxtVw = (TextView)rootcontainer.findViewById(R.id.tvBurnssc10);
		easyTxtVw = (TextView)rootcontainer.findViewById(R.id.tvEasysc10);
		lowTxtVw = (TextView)rootcontainer.findViewById(R.id.tvLowsc10);
		theirTxtVw = (TextView)rootcontainer.findViewById(R.id.tvtheirsc10);
		easytransportTxtVw = (TextView)rootcontainer.findViewById(R.id.tvEasytransportsc10);
		easyAvailableTxtVw = (TextView)rootcontainer.findViewById(R.id.tvEasyavailablesc10);
		ExpensiveTxtVw = (TextView)rootcontainer.findViewById(R.id.tvExpensivesc10);
		producesTxtVw = (TextView)rootcontainer.findViewById(R.id.tvProducessc10);
		QuicklyTxtVw = (TextView)rootcontainer.findViewById(R.id.tvQuicklysc10);
		exhaustibleTxtVw = (TextView)rootcontainer.findViewById(R.id.tvExhuastiblesc10);
		leadsTxtVw = (TextView)rootcontainer.findViewById(R.id.tvLeadssc10);
		causesTxtVw = (TextView)rootcontainer.findViewById(R.id.tvCausessc10);
		
		// Bitmaps come from MediaHelper.loadImage by key. Only these three image views are set;
		// the text views keep their layout content.
		centerImgVwsc10.setImageBitmap(MediaHelper.loadImage("t2_10_01"));
		lefthandImgVwsc10.setImageBitmap(MediaHelper.loadImage("t2_10_02"));
		righthandImgVwsc10.setImageBitmap(MediaHelper.loadImage("t2_10_03"));
		setAlphaAndPositions();
		startScreenAnimation();
		// The listener is registered before audio starts, so the teardown path exists for the
		// whole screen's lifetime.
		MediaHelper.setScreenListener(new ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				CustomView10.this.disposeAll();		
				MediaHelper.releaseMainPlayer();			
			}
		});
		
		MediaHelper.triggerRedraw();
		// Only one clip is played here, with no completion callback, so nothing follows it.
		MediaHelper.playAudio("cbse_g08_s02_l06_t02_10");
	}

	/**
	 * The left column gets small x offsets (70 to 155) and the right column starts at 720. All
	 * twelve column labels are set to alpha 0 so that none shows before its own delay elapses.
	 */
	private void setAlphaAndPositions() {
		relativeTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(120));
		burnsTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(150));
		easyTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(155));
		lowTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(70));
		easytransportTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(125));
		easyAvailableTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(130));
		ExpensiveTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(720));
		producesTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(720));
		QuicklyTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(720));
		exhaustibleTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(720));
		leadsTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(720));
		causesTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(720));
		// Parks theirTxtVw low on the screen. It stays there until its y slide starts at 4500 ms.
		theirTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(720));
		
		relativeTxtVw.setAlpha(0);
		burnsTxtVw.setAlpha(0);
		easyTxtVw.setAlpha(0);
		lowTxtVw.setAlpha(0);
		easytransportTxtVw.setAlpha(0);
		easyAvailableTxtVw.setAlpha(0);
		ExpensiveTxtVw.setAlpha(0);
		producesTxtVw.setAlpha(0);
		QuicklyTxtVw.setAlpha(0);
		exhaustibleTxtVw.setAlpha(0);
		leadsTxtVw.setAlpha(0);
		causesTxtVw.setAlpha(0);
	}

	/**
	 * The delays step by 200 ms, from 1000 to 2000, pairing one left label with one right label.
	 * For example, at 1000 ms relativeTxtVw and ExpensiveTxtVw fade in together. At 2000 ms
	 * easyAvailableTxtVw and causesTxtVw appear, after easytransportTxtVw at 1800.
	 */
	private void startScreenAnimation() {
		
		runAnimationFade(relativeTxtVw, 0, 1, 100, 1000);
		// Each slide shares its fade's delay. For example, relativeTxtVw is fully visible after
		// 100 ms while its x moves from 130 to 145 over 500 ms.
		runAnimationTrans(relativeTxtVw, "x", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(130),MkWidgetUtil.getDpAsPerResolutionX(145));
		
		runAnimationFade(burnsTxtVw, 0, 1, 100, 1200);
		runAnimationTrans(burnsTxtVw, "x", 500, 1200, MkWidgetUtil.getDpAsPerResolutionX(125),MkWidgetUtil.getDpAsPerResolutionX(140));
		
		runAnimationFade(easyTxtVw, 0, 1, 100, 1400);
		runAnimationTrans(easyTxtVw, "x", 500, 1400, MkWidgetUtil.getDpAsPerResolutionX(155),MkWidgetUtil.getDpAsPerResolutionX(170));
		
		runAnimationFade(lowTxtVw, 0, 1, 100, 1600);
		runAnimationTrans(lowTxtVw, "x", 500, 1600, MkWidgetUtil.getDpAsPerResolutionX(70),MkWidgetUtil.getDpAsPerResolutionX(85));
		
		runAnimationFade(easyAvailableTxtVw, 0, 1, 100, 2000);
		runAnimationTrans(easyAvailableTxtVw, "x", 500, 2000, MkWidgetUtil.getDpAsPerResolutionX(130),MkWidgetUtil.getDpAsPerResolutionX(150));
		
		runAnimationFade(easytransportTxtVw, 0, 1, 100, 1800);
		runAnimationTrans(easytransportTxtVw, "x", 500, 1800, MkWidgetUtil.getDpAsPerResolutionX(125),MkWidgetUtil.getDpAsPerResolutionX(140));
		
		// Right-column labels all slide from 720 to 700, a 20-unit nudge to the left, while the
		// left column nudges right by 15 to 20.
		runAnimationFade(ExpensiveTxtVw, 0, 1, 100, 1000);
		runAnimationTrans(ExpensiveTxtVw, "x", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(720),MkWidgetUtil.getDpAsPerResolutionX(700));
		
		runAnimationFade(producesTxtVw, 0, 1, 100, 1200);
		runAnimationTrans(producesTxtVw, "x", 500, 1200, MkWidgetUtil.getDpAsPerResolutionX(720),MkWidgetUtil.getDpAsPerResolutionX(700));
		
		runAnimationFade(QuicklyTxtVw, 0, 1, 100, 1400);
		runAnimationTrans(QuicklyTxtVw, "x", 500, 1400, MkWidgetUtil.getDpAsPerResolutionX(720),MkWidgetUtil.getDpAsPerResolutionX(700));
		
		runAnimationFade(exhaustibleTxtVw, 0, 1, 100, 1600);
		runAnimationTrans(exhaustibleTxtVw, "x", 1600, 1000, MkWidgetUtil.getDpAsPerResolutionX(720),MkWidgetUtil.getDpAsPerResolutionX(700));
		
		runAnimationFade(leadsTxtVw, 0, 1, 100, 1800);
		runAnimationTrans(leadsTxtVw, "x", 500, 1800, MkWidgetUtil.getDpAsPerResolutionX(720),MkWidgetUtil.getDpAsPerResolutionX(700));
		
		runAnimationFade(causesTxtVw, 0, 1, 100, 2000);
		runAnimationTrans(causesTxtVw, "x", 500, 2000, MkWidgetUtil.getDpAsPerResolutionX(720),MkWidgetUtil.getDpAsPerResolutionX(700));
		
		// This last step moves theirTxtVw in y from 720 to 450, well after every column label has
		// appeared.
		runAnimationTrans(theirTxtVw, "y", 500, 4500, MkWidgetUtil.getDpAsPerResolutionX(720),MkWidgetUtil.getDpAsPerResolutionX(450));
	}
	

	/**
	 * Used with a 100 ms duration, so each label becomes visible well before its 500 ms slide
	 * ends.
	 */
	public void runAnimationFade(View animationView, float from, float to,int durarion, int delay) {
		AnimatorSet animationSet = new AnimatorSet();

		ObjectAnimator objAnimator1 = ObjectAnimator.ofFloat(animationView,"alpha", from, to);

		animationSet.play(objAnimator1);
		animationSet.setDuration(durarion);
		animationSet.setStartDelay(delay);
		animationSet.start();
	}

	/**
	 * Unlike the fade, this also sets an interpolator on the set. The delay is applied with
	 * setStartDelay before start().
	 */
	public void runAnimationTrans(View animationView, String fromDirection,int durarion, int delay, float from, float to) {
		AnimatorSet animationSet = new AnimatorSet();

		ObjectAnimator objAnimator1 = ObjectAnimator.ofFloat(animationView,fromDirection, from, to);

		animationSet.play(objAnimator1);
		animationSet.setDuration(durarion);
		animationSet.setStartDelay(delay);
		// OvershootInterpolator makes the view pass its target value and settle back, giving each
		// slide a small bounce.
		animationSet.setInterpolator(new OvershootInterpolator());
		animationSet.start();
	}
}

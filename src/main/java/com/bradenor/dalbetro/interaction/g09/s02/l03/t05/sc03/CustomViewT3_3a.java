/*
 * Builds a screen that reveals a column of text lines and then a closing panel, one after another.
 * The constructor inflates the layout, looks up each view, tints two circle badges and schedules
 * every item while the view is still being built. Each item gets a 500 ms fade from 0 to 1, paired
 * with a 500 ms slide along y that has the same start delay. The delays rise by 500 ms, from 1000
 * up to 4500. Each helper method builds a one-animator AnimatorSet, starts it and keeps no
 * reference to it.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc03;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT3_3a extends MSView{
 
	public ImageView tapImgVw;
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;
	public RelativeLayout onemoleREL;
	public TextView onemoleTxtVw,sixtxtvw,justLikeTxtVw,apairTxtVw,adozenTxtVw,afortnightTxtVw,acenturyTxtVw,agrossTxtVw,atomsTxtVw,circlegreenTxtVw,circlegreyTxtVw;
	public CustomViewT3_3a(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null parent means the layout_ attributes on the XML root are not applied. The inflated
		// root is then added to this view by hand.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l03_t3_3a, null);
		addView(rootcontainer);

		
		onemoleREL =(RelativeLayout)rootcontainer.findViewById(R.id.rel1moleT3_3a);
		onemoleTxtVw = (TextView)rootcontainer.findViewById(R.id.tv1mole);
		sixtxtvw = (TextView)rootcontainer.findViewById(R.id.tv6022);
		// The exponent is written with HTML tags. The doubled small tag shrinks the 23 twice
		// relative to the base text.
		sixtxtvw.setText(Html.fromHtml("=<b> </b>6.022 x 10<sup><small><small>23</small></small></sup>"));
		justLikeTxtVw = (TextView)rootcontainer.findViewById(R.id.tvJustlike);
		apairTxtVw = (TextView)rootcontainer.findViewById(R.id.tvApair);
		adozenTxtVw = (TextView)rootcontainer.findViewById(R.id.tvAdozen);
		afortnightTxtVw = (TextView)rootcontainer.findViewById(R.id.tvAfortnight);
		acenturyTxtVw = (TextView)rootcontainer.findViewById(R.id.tvAcentury);
		agrossTxtVw = (TextView)rootcontainer.findViewById(R.id.tvAgross);
		atomsTxtVw = (TextView)rootcontainer.findViewById(R.id.tvAtomsareT3_3a);
		
		circlegreenTxtVw = (TextView)rootcontainer.findViewById(R.id.tvcirclegreen);
		circlegreyTxtVw =(TextView)rootcontainer.findViewById(R.id.tvcirclegrey);
		
		((GradientDrawable)circlegreenTxtVw.getBackground()).setColor(Color.parseColor("#838383"));
		((GradientDrawable)circlegreyTxtVw.getBackground()).setColor(Color.parseColor("#007378"));
		
		
		// Each fade and slide pair shares one start delay, so the two run together. For example,
		// apair starts at 1500 ms, ends at 2000 ms and moves y from 30 to 50 converted units. With
		// visibility 1, every item is made VISIBLE at alpha 0 at once, so it stays unseen until
		// its delay passes.
		runAnimationFade(justLikeTxtVw, 0, 1, 500, 1000,1);
		runAnimationTransObj(justLikeTxtVw, "y", 500,1000, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(20));
		
		runAnimationFade(apairTxtVw, 0, 1, 500, 1500,1);
		runAnimationTransObj(apairTxtVw, "y", 500,1500, MkWidgetUtil.getDpAsPerResolutionX(30), MkWidgetUtil.getDpAsPerResolutionX(50));
		
		runAnimationFade(adozenTxtVw, 0, 1, 500, 2000,1);
		runAnimationTransObj(adozenTxtVw, "y", 500,2000, MkWidgetUtil.getDpAsPerResolutionX(90), MkWidgetUtil.getDpAsPerResolutionX(110));
		
		runAnimationFade(afortnightTxtVw, 0, 1, 500, 2500,1);
		runAnimationTransObj(afortnightTxtVw, "y", 500,2500, MkWidgetUtil.getDpAsPerResolutionX(150), MkWidgetUtil.getDpAsPerResolutionX(170));
		
		runAnimationFade(acenturyTxtVw, 0, 1, 500, 3000,1);
		runAnimationTransObj(acenturyTxtVw, "y", 500,3000, MkWidgetUtil.getDpAsPerResolutionX(210), MkWidgetUtil.getDpAsPerResolutionX(230));
		
		runAnimationFade(agrossTxtVw, 0, 1, 500,3500,1);
		runAnimationTransObj(agrossTxtVw, "y", 500,3500, MkWidgetUtil.getDpAsPerResolutionX(270), MkWidgetUtil.getDpAsPerResolutionX(290));
		
		runAnimationFade(atomsTxtVw, 0, 1, 500, 4000,1);
		// This text slides only 10 units (370 to 380), while the earlier lines slide 20.
		runAnimationTransObj(atomsTxtVw, "y", 500,4000, MkWidgetUtil.getDpAsPerResolutionX(370), MkWidgetUtil.getDpAsPerResolutionX(380));
		
		// The panel goes last, at 4500 ms, so the whole sequence ends at 5000 ms.
		runAnimationFade(onemoleREL, 0, 1, 500, 4500,1);
		runAnimationTransObj(onemoleREL, "y", 500,4500, MkWidgetUtil.getDpAsPerResolutionX(390), MkWidgetUtil.getDpAsPerResolutionX(410));
		
		MediaHelper.triggerRedraw();
		
		
	}

	
	/**
	 * Animates vw's alpha from start_value to end_value over duration ms, after startDelay ms.
	 * Only visibility 1 has an effect: it makes the view VISIBLE and sets alpha to 0 before the
	 * animator is built. Any other value leaves visibility and alpha as they are.
	 */
	public void runAnimationFade(View vw, float start_value, float end_value,
			int duration, int startDelay,int visibility) {
		
		if(visibility==1){
			vw.setVisibility(View.VISIBLE);
			vw.setAlpha(0);
		}
		
		AnimatorSet animatorSet1 = new AnimatorSet();
		ObjectAnimator fade_out = ObjectAnimator.ofFloat(vw, "alpha",
				start_value, end_value);
		
		animatorSet1.play(fade_out);
		animatorSet1.setDuration(duration);
		animatorSet1.setStartDelay(startDelay);		
		animatorSet1.start();
	}

	/**
	 * Animates the float property named by value_change over duration ms, after startDelay ms. The
	 * name must match a float setter on View; "y" maps to setY, which sets the absolute top
	 * position. Visibility is not touched here.
	 */
	public void runAnimationTransObj(View vw, String value_change,
			int duration, int startDelay, float start_value, float end_value) {

		AnimatorSet animatorSet1 = new AnimatorSet();
		ObjectAnimator change_trans = ObjectAnimator.ofFloat(vw, value_change,
				start_value, end_value);
		animatorSet1.play(change_trans);
		animatorSet1.setDuration(duration);
		animatorSet1.setStartDelay(startDelay);
		animatorSet1.start();
	}
}

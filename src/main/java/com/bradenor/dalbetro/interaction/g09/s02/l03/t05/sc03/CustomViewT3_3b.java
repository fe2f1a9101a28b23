/*
 * Builds an interactive screen of six tappable panels, each showing an image. Tapping a panel
 * slides its matching caption up into view, while the other five captions slide down and are
 * hidden. The constructor inflates the layout, loads the six images by key and fills the captions
 * and two explanatory texts with HTML-formatted values. It then tints two circle badges, schedules
 * a fade-out of a header and a shadow, wires one click listener per panel and starts audio. Each
 * listener calls setMoleTextVisible with its index from 1 to 6. That method drives
 * runAnimationTransObj for all six captions in a fixed order.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc03;

import android.animation.Animator;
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

public class CustomViewT3_3b extends MSView{
 
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer,orangeRel,peasRel,mustardRel,hydrogenRel,waterRel,sodiumRel;
	public ImageView tapImgVw,orangeImgVw,peasImgVw,mustardImgVw,hydrogenImgVw,waterImgVw,sodiumImgVw,shadow;
	public TextView LetsTxtVw,theNumberTxtVw,onemoleTxtVw,mole1OrangeTxtVw,mole1PeasTxtVw,mole1mustardTxtVw,mole1hydrogenTxtVw,molewaterTxtVw,molesodiumTxtVw,Header,circlegreent3_3_bTxtVw,
	circlegreyt3_3_bTxtVw;
	
	public CustomViewT3_3b(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l03_t3_3b, null);
		addView(rootcontainer);

		orangeRel = (RelativeLayout)rootcontainer.findViewById(R.id.relorange);
		peasRel = (RelativeLayout)rootcontainer.findViewById(R.id.relpeas);
		mustardRel = (RelativeLayout)rootcontainer.findViewById(R.id.relmustard);
		hydrogenRel = (RelativeLayout)rootcontainer.findViewById(R.id.relredhydrogen);
		waterRel = (RelativeLayout)rootcontainer.findViewById(R.id.relredwater);
		sodiumRel = (RelativeLayout)rootcontainer.findViewById(R.id.relredsodium);
		
		Header = (TextView)rootcontainer.findViewById(R.id.Header);
		shadow = (ImageView)rootcontainer.findViewById(R.id.shadow);
		
		// Visibility 34 is not 1, so these views keep their current state. They fade from fully
		// opaque to transparent over 500 ms, starting 5000 ms after construction. Afterwards they
		// stay VISIBLE at alpha 0, so they still take up layout space.
		runAnimationFade(Header, 1, 0, 500, 5000,34);
		runAnimationFade(shadow, 1, 0, 500, 5000,34);
		orangeImgVw = (ImageView)rootcontainer.findViewById(R.id.ivorange);
		peasImgVw = (ImageView)rootcontainer.findViewById(R.id.ivpeas);
		mustardImgVw = (ImageView)rootcontainer.findViewById(R.id.ivmustard);
		hydrogenImgVw = (ImageView)rootcontainer.findViewById(R.id.ivredhydrogen);
		waterImgVw = (ImageView)rootcontainer.findViewById(R.id.ivredwater);
		sodiumImgVw = (ImageView)rootcontainer.findViewById(R.id.ivsodium);
		
		// Images are loaded by string key in the same order as the listener indexes. Keys 1 to 6
		// go to orange, peas, mustard, hydrogen, water and sodium, matching setMoleTextVisible(1)
		// to (6).
		orangeImgVw.setImageBitmap(MediaHelper.loadImage("t3_3a1"));
		peasImgVw.setImageBitmap(MediaHelper.loadImage("t3_3a2"));
		mustardImgVw.setImageBitmap(MediaHelper.loadImage("t3_3a3"));
		hydrogenImgVw.setImageBitmap(MediaHelper.loadImage("t3_3a4"));
		waterImgVw.setImageBitmap(MediaHelper.loadImage("t3_3a5"));
		sodiumImgVw.setImageBitmap(MediaHelper.loadImage("t3_3a6"));
		
		
		mole1OrangeTxtVw = (TextView)rootcontainer.findViewById(R.id.tv1moleoforange);
		// Each caption keeps whatever visibility the layout gives it until the first tap animates
		// it.
		mole1OrangeTxtVw.setText(Html.fromHtml("1 'mole' of orange "+"\n= 6.022 x 10<sup><small>23</small></sup> oranges "));
		mole1PeasTxtVw = (TextView)rootcontainer.findViewById(R.id.tv1moleofpea);
		mole1PeasTxtVw.setText(Html.fromHtml("1 'mole' of pea "+"\n= 6.022 x 10<sup><small>23</small></sup> peas"));
		mole1mustardTxtVw = (TextView)rootcontainer.findViewById(R.id.tv1moleofmustard);
		mole1mustardTxtVw.setText(Html.fromHtml("1 'mole' of mustard seed "+"\n= 6.022 x 10<sup><small>23</small></sup> mustard seeds"));
		mole1hydrogenTxtVw = (TextView)rootcontainer.findViewById(R.id.tv1moleofhydrogen);
		mole1hydrogenTxtVw.setText(Html.fromHtml("1 'mole' of hydrogen atom\n= 6.022 x 10<sup><small>23</small></sup> hydrogen atoms"));
		molesodiumTxtVw = (TextView)rootcontainer.findViewById(R.id.tv1moleofsodium);
		molesodiumTxtVw.setText(Html.fromHtml("1 'mole' of sodium ion\n= 6.022 x 10<sup><small>23</small></sup> sodium ions"));
		molewaterTxtVw = (TextView)rootcontainer.findViewById(R.id.tv1moleofwater);
		molewaterTxtVw.setText(Html.fromHtml("1 'mole' of water molecule\n= 6.022 x 10<sup><small>23</small></sup> water molecules"));
		
		circlegreent3_3_bTxtVw = (TextView)rootcontainer.findViewById(R.id.tvcirclegreent3_3b);
		circlegreyt3_3_bTxtVw  = (TextView)rootcontainer.findViewById(R.id.tvcirclegreyt3_3b );
		
		((GradientDrawable)circlegreent3_3_bTxtVw.getBackground()).setColor(Color.parseColor("#838383"));
		((GradientDrawable)circlegreyt3_3_bTxtVw.getBackground()).setColor(Color.parseColor("#007378"));
		theNumberTxtVw = (TextView)rootcontainer.findViewById(R.id.tvTheNumber);
		onemoleTxtVw = (TextView)rootcontainer.findViewById(R.id.tv1mole);
		
		// The escaped quotes put literal double quotes around the value in the displayed text.
		theNumberTxtVw.setText(Html.fromHtml("The term 'mole' is a constant number having value \"6.022 x 10<sup><small><small>23</small></small></sup>\". It is known as  Avogadro's constant."));
		
		onemoleTxtVw.setText(Html.fromHtml("1 'mole' of any substance = 6.022 x 10<sup><small><small>23</small></small></sup> units of that substance."));
		
		// The listener fields are already non-null here, because Java runs field initializers
		// before the constructor body.
		orangeRel.setOnClickListener(orangeRelClick);
		peasRel.setOnClickListener(peasRelClick);
		mustardRel.setOnClickListener(mustardRelClick);
		hydrogenRel.setOnClickListener(hydrogenRelClick);
		waterRel.setOnClickListener(waterRelClick);
		sodiumRel.setOnClickListener(sodiumRelClick);
		
		MediaHelper.playAudio("cbse_g09_s02_l03_3_3_b");
		
		MediaHelper.triggerRedraw();
		
		
	}
	
	/**
	 * Only visibility 1 forces VISIBLE and alpha 0 before animating. The header and shadow calls
	 * pass 34, so they fade from their current state.
	 */
	public void runAnimationFade(View vw,float start_value, float end_value,
			int duration, int startDelay,int visibility){
		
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
	 * Slides vw along the named float property. visVal 1 makes the view VISIBLE before the
	 * animation starts. visVal 2 makes it INVISIBLE when the animation ends. Any other value
	 * changes no visibility. vw and visVal are final so the anonymous listener can read them.
	 */
	public void runAnimationTransObj(final View vw, String value_change, int duration,
			int startDelay,float start_value, float end_value,final int visVal) {
		
		if(visVal==1)
		vw.setVisibility(View.VISIBLE);
		
		AnimatorSet animatorSet1 = new AnimatorSet();
		ObjectAnimator change_trans = ObjectAnimator.ofFloat(vw, value_change,
				start_value, end_value);
		animatorSet1.play(change_trans);
		animatorSet1.setDuration(duration);
		animatorSet1.setStartDelay(startDelay);
		animatorSet1.start();
		
		// hide the view once it has slid out
		animatorSet1.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				if(visVal==2){
					vw.setVisibility(View.INVISIBLE);
				}
				
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		
	}


	/**
	 * Shows the caption for index and hides the rest. Each of the six blocks picks either a rise
	 * (200 to 122, visVal 1) or a drop (122 to 200, visVal 2) for one caption. Each caption then
	 * animates for 100 ms after a 100 ms delay. Example: index 3 raises only the mustard caption,
	 * while the other five drop and turn INVISIBLE at the end. An index outside 1 to 6 drops and
	 * hides all six.
	 */
	public void setMoleTextVisible(int index){
		int visVal;
		float initialY,finalY;
		
		// initialY, finalY and visVal are reassigned in both branches before every call, so no
		// value carries over between captions. Tapping the panel already shown replays its rise
		// from 200 to 122.
		if(index==1){
			initialY = MkWidgetUtil.getDpAsPerResolutionX(200);
			finalY = MkWidgetUtil.getDpAsPerResolutionX(122);
			visVal=1;
			
		}
		else{
			initialY = MkWidgetUtil.getDpAsPerResolutionX(122);
			finalY = MkWidgetUtil.getDpAsPerResolutionX(200);
			visVal=2;
		}
		// Captions that are already hidden are animated again from 122 to 200 on every tap. They
		// stay INVISIBLE throughout, so the movement is not seen.
		runAnimationTransObj(mole1OrangeTxtVw, "y", 100, 100,initialY, finalY,visVal);
		
		if(index==2){
			initialY = MkWidgetUtil.getDpAsPerResolutionX(200);
			finalY = MkWidgetUtil.getDpAsPerResolutionX(122);
			visVal=1;
			
		}
		else{
			initialY = MkWidgetUtil.getDpAsPerResolutionX(122);
			finalY = MkWidgetUtil.getDpAsPerResolutionX(200);
			visVal=2;
		}
		runAnimationTransObj(mole1PeasTxtVw, "y", 100, 100,initialY, finalY,visVal);
		
		if(index==3){
			initialY = MkWidgetUtil.getDpAsPerResolutionX(200);
			finalY = MkWidgetUtil.getDpAsPerResolutionX(122);
			visVal=1;
			
		}
		else{
			initialY = MkWidgetUtil.getDpAsPerResolutionX(122);
			finalY = MkWidgetUtil.getDpAsPerResolutionX(200);
			visVal=2;
		}
		runAnimationTransObj(mole1mustardTxtVw, "y", 100, 100,initialY, finalY,visVal);
		
		if(index==4){
			initialY = MkWidgetUtil.getDpAsPerResolutionX(200);
			finalY = MkWidgetUtil.getDpAsPerResolutionX(122);
			visVal=1;
			
		}
		else{
			initialY = MkWidgetUtil.getDpAsPerResolutionX(122);
			finalY = MkWidgetUtil.getDpAsPerResolutionX(200);
			visVal=2;
		}
		runAnimationTransObj(mole1hydrogenTxtVw, "y", 100, 100,initialY, finalY,visVal);
		
		if(index==5){
			initialY = MkWidgetUtil.getDpAsPerResolutionX(200);
			finalY = MkWidgetUtil.getDpAsPerResolutionX(122);
			visVal=1;
			
		}
		else{
			initialY = MkWidgetUtil.getDpAsPerResolutionX(122);
			finalY = MkWidgetUtil.getDpAsPerResolutionX(200);
			visVal=2;
		}
		// Index 5 selects the water caption and index 6 the sodium caption, matching waterRelClick
		// and sodiumRelClick.
		runAnimationTransObj(molewaterTxtVw, "y", 100, 100,initialY, finalY,visVal);
		
		if(index==6){
			initialY = MkWidgetUtil.getDpAsPerResolutionX(200);
			finalY = MkWidgetUtil.getDpAsPerResolutionX(122);
			visVal=1;
			
		}
		else{
			initialY = MkWidgetUtil.getDpAsPerResolutionX(122);
			finalY = MkWidgetUtil.getDpAsPerResolutionX(200);
			visVal=2;
		}
		runAnimationTransObj(molesodiumTxtVw, "y", 100, 100,initialY, finalY,visVal);
	}
	
	
	
	
	/**
	 * Each listener passes a fixed index, and that index is the only link between a panel and its
	 * caption. Reordering the blocks in setMoleTextVisible means changing these numbers as well.
	 */
	public View.OnClickListener orangeRelClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			setMoleTextVisible(1);
		}
	};
	
	public View.OnClickListener peasRelClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			setMoleTextVisible(2);
		}
	},mustardRelClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			setMoleTextVisible(3);
		}
	},
	hydrogenRelClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			setMoleTextVisible(4);
		}
	},waterRelClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			setMoleTextVisible(5);
		}
	},sodiumRelClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			setMoleTextVisible(6);
		}
	};
}

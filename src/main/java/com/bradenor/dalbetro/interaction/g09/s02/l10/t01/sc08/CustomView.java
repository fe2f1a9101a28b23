/*
 * Plays a timed walkthrough of two panels, ball-and-person and ball-and-Earth, each made of
 * images, labels and arrow rows. The constructor inflates the layout and calls loadContainer,
 * which finds the views, fills three labels with formatted values and schedules every
 * fade-and-slide through animSet. The constructor then plays the narration clip. A delayed
 * runnable later lifts the first line and the first panel to make room for the second panel.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t01.sc08;

import app.helpers.ViewHelper;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public RelativeLayout rootContainer; 
	public Context ctx;
	
	public TextView txtVwCateg1[];
	public RelativeLayout reLytBtwBallnPersn,reLytBtwBallnEarth;
	public LinearLayout liLayout_ballnPrsn_PinkArrw,liLayout_ballnPrsn_BlackArrw,
					liLayout_ballnEarth_PinkArrw,liLayout_ballnEarth_BlackArrw;
	public ImageView imgVwCateg1[];
	
	public CustomView(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)  inflater.inflate(R.layout.cbse_g09_s02_l10_t01_sc_t1d, null);
		addView(rootContainer);
		ctx=context;
		
		// loadContainer has to run after addView, because findViewById searches only the hierarchy
		// attached at that point.
		loadContainer();
		
		MediaHelper.playAudio("cbse_g09_s02_l10_1d");
		
		MediaHelper.triggerRedraw();
	}
	
	private void loadContainer() 
	{
		int imgVwCateg1ID[]={R.id.imgVw_ballnPrsnBall, R.id.imgVw_ballnPrsn_Person, 
								R.id.imgVw_ballnEarthBall, R.id.imgVw_ballnEarth_Earth};
		imgVwCateg1=new ImageView[imgVwCateg1ID.length];
		for(int i=0;i<imgVwCateg1ID.length;i++)
		{
			imgVwCateg1[i] = (ImageView) findViewById(imgVwCateg1ID[i]);
		}
		
		int txtVwCateg1ID[]={R.id.txtVwLine1, R.id.txtVw_ballnPrsnHeading, R.id.txtVw_ballnPrsnMass1,
				R.id.txtVw_ballnPrsnEquatn1,R.id.txtVw_ballnPrsnMass2,R.id.txtVw_ballnPrsnEquatn2,
				R.id.txtVw_ballnPrsnBtmLine,
				R.id.txtVw_ballnEarthHeading,R.id.txtVw_ballnEarthMass1,R.id.txtVw_ballnEarthEquatn1,
				R.id.txtVw_ballnEarthMass2,R.id.txtVw_ballnEarthEquatn2,
				R.id.txtVw_ballnEarthBtmLine};
		txtVwCateg1=new TextView[txtVwCateg1ID.length];
		for(int i=0;i<txtVwCateg1ID.length;i++)
		{
			txtVwCateg1[i] = (TextView) findViewById(txtVwCateg1ID[i]);
		}

		reLytBtwBallnPersn = (RelativeLayout) findViewById(R.id.reLytBtwBallnPersn);
		reLytBtwBallnEarth = (RelativeLayout) findViewById(R.id.reLytBtwBallnEarth);
		liLayout_ballnPrsn_PinkArrw = (LinearLayout) findViewById(R.id.liLayout_ballnPrsn_PinkArrw);
		liLayout_ballnPrsn_BlackArrw = (LinearLayout) findViewById(R.id.liLayout_ballnPrsn_BlackArrw);
		liLayout_ballnEarth_PinkArrw = (LinearLayout) findViewById(R.id.liLayout_ballnEarth_PinkArrw);
		liLayout_ballnEarth_BlackArrw = (LinearLayout) findViewById(R.id.liLayout_ballnEarth_BlackArrw);
		txtVwCateg1[3].setText(Html.fromHtml("F = 1 \u00d7 10<sup><small>-9</small></sup>N"));
		txtVwCateg1[11].setText(Html.fromHtml("Distance = 6.38 \u00d7 10<sup><small>6</small></sup> m"));
		txtVwCateg1[10].setText(Html.fromHtml("Mass of object 2<br>5.98 \u00d7 10<sup><small>24</small></sup> Kg"));
		
		// The start offsets form one timeline in ms. The first panel's items enter from 1200 to
		// 6200 and the second panel's from 7700 to 13200. Items that share an offset enter
		// together, often sliding in from opposite sides (-30 and 30).
		animSet(txtVwCateg1[0],0.0f,1.0f,500,200,0,0,270,100,true);
		animSet(reLytBtwBallnPersn,0.0f,1.0f,500,1200,0,0,100,0,true);
		animSet(txtVwCateg1[1],0.0f,1.0f,500,2200,0,0,0,0,true);
		animSet(txtVwCateg1[2],0.0f,1.0f,500,2700,-30,0,0,0,true);
		animSet(imgVwCateg1[0],0.0f,1.0f,500,2700,30,0,0,0,true);
		animSet(imgVwCateg1[1],0.0f,1.0f,500,3700,-30,0,0,0,true);
		animSet(txtVwCateg1[4],0.0f,1.0f,500,3700,30,0,0,0,true);
		animSet(liLayout_ballnPrsn_PinkArrw,0.0f,1.0f,500,4700,-30,0,0,0,true);
		animSet(txtVwCateg1[3],0.0f,1.0f,500,4700,30,0,0,0,true);
		animSet(liLayout_ballnPrsn_BlackArrw,0.0f,1.0f,500,5700,0,0,0,0,true);
		animSet(txtVwCateg1[5],0.0f,1.0f,500,5700,0,0,0,0,true);
		animSet(txtVwCateg1[6],0.0f,1.0f,500,6200,0,0,0,0,true);
		animSet(txtVwCateg1[6],0.0f,1.0f,500,6200,0,0,0,0,true);
		
		animSet(reLytBtwBallnEarth,0.0f,1.0f,500,7700,0,0,100,0,true);
		animSet(txtVwCateg1[7],0.0f,1.0f,500,8700,0,0,0,0,true);
		animSet(txtVwCateg1[8],0.0f,1.0f,500,9200,-30,0,0,0,true);
		animSet(imgVwCateg1[2],0.0f,1.0f,500,9200,30,0,0,0,true);
		animSet(imgVwCateg1[3],0.0f,1.0f,500,10200,-30,0,0,0,true);
		animSet(txtVwCateg1[10],0.0f,1.0f,500,10200,30,0,0,0,true);
		animSet(liLayout_ballnEarth_PinkArrw,0.0f,1.0f,500,11200,-30,0,0,0,true);
		animSet(txtVwCateg1[9],0.0f,1.0f,500,11200,30,0,0,0,true);
		animSet(liLayout_ballnEarth_BlackArrw,0.0f,1.0f,500,12200,0,0,0,0,true);
		animSet(txtVwCateg1[11],0.0f,1.0f,500,12700,0,0,0,0,true);
		animSet(txtVwCateg1[12],0.0f,1.0f,500,13200,0,0,0,0,true);
		
		
		//Move the first line and the ball-person panel up to make room
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() 
			{
				// This runs after the 6700L delay, which is after the first panel's last fade ends
				// (6200 + 500). Alpha stays at 1 so nothing flickers. The line slides from y 100
				// back to its layout position, and then the panel slides from 0 up to -120.
				animSet(txtVwCateg1[0],1.0f,1.0f,500,00,0,0,100,00,true);
				animSet(reLytBtwBallnPersn,1.0f,1.0f,500,500,0,0,00,-120,true);
				
			}
		}, 6700L);
	}
	
	/**
	 * Fades v from fl to ll over duration, starting at startOffset, and starts the slide from (px,
	 * py) to (lx, ly) only once the fade has ended. With duration 500 and startOffset 2700, the
	 * fade runs from 2700 to 3200 and the slide from 3200 to 3700. The offsets are converted
	 * through MkWidgetUtil first, and bool sets fillAfter so the final alpha and position stay.
	 */
	public void animSet(View v,float fl,float ll,int duration,int startOffset,int px,int lx,int py,int ly,boolean bool)
	{
		AlphaAnimation alphaAni = new AlphaAnimation(fl, ll);
		alphaAni.setDuration(duration);
		alphaAni.setStartOffset(startOffset);
		v.setVisibility(View.VISIBLE);
	
		TranslateAnimation TranAni;
		float pX,lastX,pY,lastY;
		
		pX=MkWidgetUtil.getDpAsPerResolutionX(px);
		lastX = MkWidgetUtil.getDpAsPerResolutionX(lx);
		pY = MkWidgetUtil.getDpAsPerResolutionX(py);
		lastY = MkWidgetUtil.getDpAsPerResolutionX(ly);
		
		TranAni = new TranslateAnimation(pX, lastX, pY, lastY);
		TranAni.setDuration(duration);
		TranAni.setStartOffset(duration + startOffset);
		
		// Passing false lets the fade and the slide keep their own interpolators instead of
		// sharing the set's.
		AnimationSet animSet = new AnimationSet(false);
		animSet.setFillAfter(bool);
		
		ViewHelper.addAnimationsAndStart(animSet, alphaAni, TranAni, v, animSet);
	}
	
	/**
	 * A plain fade with no slide, starting at startOffset. Without fillAfter, the view returns to
	 * its normal alpha when the fade ends.
	 */
	public void fade(View v,float fl,float ll,int duration,int startOffset)
	{
		AlphaAnimation alphaAni = new AlphaAnimation(fl, ll);
		alphaAni.setDuration(duration);
		alphaAni.setStartOffset(startOffset);
		v.setVisibility(View.VISIBLE);
		
		v.startAnimation(alphaAni);
	}

}

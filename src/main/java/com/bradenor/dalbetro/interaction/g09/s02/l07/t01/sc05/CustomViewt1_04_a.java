/*
 * Builds a timed, animated lesson screen with its narration. The constructor inflates the layout,
 * adds it to this view, finds the image and text views inside it and loads their bitmaps. It then
 * schedules every animation in one pass, each with its own start delay in milliseconds, so the
 * delays alone set the order on screen. The four run helpers turn a view, a duration and a delay
 * into a fade, a property fade, a slide or a grow-in. Narration plays as two clips, and a
 * screen-destroy listener registered with MediaHelper calls disposeAll and releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc05;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewt1_04_a extends MSView
{
	/**
	 * Root of the inflated layout; every view field below is looked up inside it.
	 */
	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;
	public ImageView refbuttont1_04_a;
	public RelativeLayout frame1Rel;
	public RelativeLayout frame2Rel;
	public RelativeLayout frame3Rel;
	public RelativeLayout relGreenFrame3;
	public ImageView frame1ImgVw;
	public ImageView frame2GreenImgVw;
	public ImageView frame2RedImgVw;
	public ImageView frame3LeftPlantaeImgVw;
	public TextView livingTxtVw;
	public TextView plantsTxtVw;
	public TextView animalsTxtVw;
	public TextView traditionallyTxtVw;
	public TextView robertTxtVw;
	public TextView nutritionTxtVw;
	public TextView nutritionYellowTxtVw;
	public TextView structureTxtVw;
	public TextView structureYellowTxtVw;
	public TextView OrganisationTxtVw;
	public TextView OrganisationYellowTxtVw;
	
	/**
	 * The delays form one timeline: frame1Rel fades out from 2500 to 3000 ms, traditionallyTxtVw
	 * fades in from 3000 and the plants and animals labels from 3400, frame2Rel fades out from
	 * 6000, the green frame slides in from 6400, and the three text pairs follow at 7000, 7300 and
	 * 7800.
	 */
	@SuppressWarnings("deprecation")
	public CustomViewt1_04_a(Context context)
	{
		super(context);
	
		// Inflating with a null parent means the root's own layout attributes from the XML are not
		// applied; addView below attaches it to this view.
		inflator=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer=(RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t1_04_a,null);
		addView(rootcontainer);
		
		HeaderAnimationClass hac = new HeaderAnimationClass();
		// The heading views are looked up on this view rather than on rootcontainer, which finds
		// them only because addView has already run.
		hac.transObject(findViewById(R.id.heading));
		hac.transObject(findViewById(R.id.headingshadow));
		
		/********************* Initialization of UI elements **************************/
		refbuttont1_04_a=(ImageView) rootcontainer.findViewById(R.id.ivrefbuttont1_04_a);
		frame1Rel=(RelativeLayout) rootcontainer.findViewById(R.id.relframe1);
		frame2Rel=(RelativeLayout) rootcontainer.findViewById(R.id.relframe2);
		frame3Rel=(RelativeLayout) rootcontainer.findViewById(R.id.relframe3);
		relGreenFrame3=(RelativeLayout) rootcontainer.findViewById(R.id.relGreen);
		frame1ImgVw=(ImageView) rootcontainer.findViewById(R.id.ivgreenbackground);
		frame2GreenImgVw=(ImageView) rootcontainer.findViewById(R.id.ivplantgreentop);
		frame2RedImgVw=(ImageView) rootcontainer.findViewById(R.id.ivanimalsred);
		frame3LeftPlantaeImgVw=(ImageView) rootcontainer.findViewById(R.id.ivPlantaet1_4a);
		
		livingTxtVw=(TextView) rootcontainer.findViewById(R.id.tvliving);
		plantsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvPlants);
		animalsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvAnimals);
		traditionallyTxtVw=(TextView) rootcontainer.findViewById(R.id.tvTraditionally);
		robertTxtVw=(TextView) rootcontainer.findViewById(R.id.tvRobert);
		nutritionTxtVw=(TextView) rootcontainer.findViewById(R.id.tvNutrition);
		nutritionYellowTxtVw=(TextView) rootcontainer.findViewById(R.id.tvyellow1Nutrition);
		structureTxtVw=(TextView) rootcontainer.findViewById(R.id.tvStructure);
		structureYellowTxtVw=(TextView) rootcontainer.findViewById(R.id.tvyellow2Structure);
		OrganisationTxtVw=(TextView) rootcontainer.findViewById(R.id.tvOrganization);
		OrganisationYellowTxtVw=(TextView) rootcontainer.findViewById(R.id.tvyellow3Organization);
		
		/********************* Setting and loading images ****************************/
		
		frame1ImgVw.setImageBitmap(MediaHelper.loadImage("t1_04_a_b_02"));
		frame2GreenImgVw.setImageBitmap(MediaHelper.loadImage("t1_04_a_b_03"));
		frame2RedImgVw.setImageBitmap(MediaHelper.loadImage("t1_04_a_b_04"));
		frame3LeftPlantaeImgVw.setImageBitmap(MediaHelper.loadImage("t1_04_a_b_05"));
		/****************** Giving Alpha to textview **********************/
		nutritionTxtVw.setAlpha(0f);
		structureTxtVw.setAlpha(0f);
		OrganisationTxtVw.setAlpha(0f);
		//--------------Start of Animations--------------------------------------------//
		runScaleTabs(livingTxtVw,500,140,100);
		runAnimationFade(frame1Rel, 1f, 0f, 500, 2500);
		runAnimationFade(plantsTxtVw, 0f, 1f, 500, 3400);
		runAnimationFade(animalsTxtVw, 0f, 1f, 500, 3400);
		runAnimationFade(traditionallyTxtVw, 0f, 1f, 500, 3000);
		runAnimationFade(frame2Rel, 1f, 0f, 500, 6000);
		// Slides the green frame in from 1000 resolution-scaled units to the right of its laid-out
		// position back to that position.
		runAnimationTrans(relGreenFrame3, "x", 500, 6400,
				MkWidgetUtil.getDpAsPerResolutionX(1000),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationFade(robertTxtVw, 0f, 1f, 500, 6500);
		runAnimationFade(nutritionYellowTxtVw, 0f, 1f, 500, 7000);
		// Each of the three texts gets two animations at once: a property fade to full alpha and a
		// slide in from 100 scaled units to the right, both starting with its yellow label.
		runAnimationFade1(nutritionTxtVw, 0f, 1f, 500, 7000);
		runAnimationTrans(nutritionTxtVw, "x", 500, 7000,
				MkWidgetUtil.getDpAsPerResolutionX(100),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationFade(structureYellowTxtVw, 0f, 1f, 500, 7300);
		runAnimationFade1(structureTxtVw, 0f, 1f, 500, 7300);
		runAnimationTrans(structureTxtVw, "x", 500, 7300,
				MkWidgetUtil.getDpAsPerResolutionX(100),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationFade(OrganisationYellowTxtVw, 0f, 1f, 500, 7800);
		runAnimationFade1(OrganisationTxtVw, 0f, 1f, 500, 7800);
		runAnimationTrans(OrganisationTxtVw, "x", 500, 7800,
				MkWidgetUtil.getDpAsPerResolutionX(100),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0));
		
		
		// The first clip's completion listener starts the second clip, so the two play back to
		// back.
		MediaHelper.playMusic("cbse_g09_s02_l07_1_04_a",new MediaPlayer.OnCompletionListener()
		{
			
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				MediaHelper.playAudio("cbse_g09_s02_l07_1_04_a2");
			}
		});
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			
			@Override
			public void onScreenDestroy() 
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();	
	}
	/**
	 * Fades with a view animation from i to f after animDelay; the animation goes, along with
	 * View.VISIBLE, to EditTextUtil.runAnimation instead of being started here. For frame1Rel,
	 * going from 1 to 0 after 2500 ms means it reaches full transparency at 3000 ms.
	 */
	public void runAnimationFade(final View v, float i, float f,
			int duration, int animDelay)
	{
		AlphaAnimation anim = new AlphaAnimation(i, f);
		anim.setDuration(duration);
		anim.setStartOffset(animDelay);		
		EditTextUtil.runAnimation(anim, true, v, View.VISIBLE, anim);		
	}
	
	/**
	 * Unlike runAnimationFade, this animates the view's alpha property, so the end value stays
	 * after the animation; the duration set on the AnimatorSet applies to the single animator it
	 * plays.
	 */
	public void runAnimationFade1(final View v, float i, float f,
			int duration, int animDelay)
	{
		final AnimatorSet animatorSet = new AnimatorSet();	
	    ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(v, "alpha", i, f);					
		animatorSet.play(fadeAnim);
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(animDelay);
		animatorSet.start();
		
	}
	
	/**
	 * Moves v by pixel deltas measured from its laid-out position, from (mPathVal12, mPathVal1ky2)
	 * to (mPathVal22, mPathVal2ky2); ViewHelper.configureTranslateAnimation applies the delay and
	 * the flag.
	 */
	public void runAnimationTrans(View v, String keyFrame, int duration, int delay,
			float mPathVal12, float mPathVal22, float mPathVal1ky2,
			float mPathVal2ky2)
	{
		TranslateAnimation mTransAnim2 = new TranslateAnimation(mPathVal12,
				mPathVal22, mPathVal1ky2, mPathVal2ky2);
		mTransAnim2.setDuration(duration);
		ViewHelper.configureTranslateAnimation(mTransAnim2,delay, true);
		v.startAnimation(mTransAnim2);
	}
	/**
	 * Scales v from zero to full size over a fixed 800 ms after the given delay, with the pivot in
	 * absolute pixels; fill-after keeps it at full size once the animation ends.
	 */
	public void runScaleTabs(View v, int intScaleDelayParam, int pivotPointXParam, int pivotPointYParam)
	{
		ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f, pivotPointXParam, pivotPointYParam);
		anim.setDuration(800);
		anim.setStartOffset(intScaleDelayParam);
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}
}

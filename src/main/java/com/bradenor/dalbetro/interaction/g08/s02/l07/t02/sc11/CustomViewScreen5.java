/*
 * Builds a timed slide: the constructor inflates a layout, looks up its views, gives them images
 * and coloured backgrounds, then starts every animation at once. Each animation has its own start
 * offset, so the offsets form one timeline in milliseconds from construction. A voice clip name is
 * handed to MediaHelper. A destroy listener disposes views, clears animations and releases the
 * main player. The lookups in getComponentIds and setAsset must run before declareAnimation, which
 * reads the fields they fill.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc11;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen5 extends MSView
{
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;

	private RelativeLayout


	 	PanchmarhiOstLay ,endemicOST,PanchmarhiLay,	circleLeft1Lay;

	/**
	 * Slots line up with popupId by index, and the loop in getComponentIds runs to popupId.length,
	 * so a sixth id there would overflow this five-slot array.
	 */
	public RelativeLayout[] popupLays=new RelativeLayout[5];
	public int[] popupId={R.id.circleLeft1Lay,
				R.id.circleLeft2Lay,
				R.id.circleMiddleLay,
				R.id.circleRight1Lay,
				R.id.circleRight2Lay}
			;

	public ImageView PanchmarhiImg, PanchmarhiMap;
	public ImageView[] images = new ImageView[6];
	/**
	 * imgId and imgName are parallel: imgName[i] is the picture shown in the view with id
	 * imgId[i], so reordering one array without the other swaps pictures between views.
	 */
	public int[] imgId = { R.id.PanchmarhiImg, R.id.circleMiddleImg, R.id.circleLeft1Img, R.id.circleLeft2Img, R.id.circleRight1Img, R.id.circleRight2Img };
	public String[] imgName = { "t2_05_01", "t2_05_04", "t2_05_02", "t2_05_03", "t2_05_06", "t2_05_05" };

	public CustomViewScreen5(Context context)
	{
		super(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l07_t02_sc05, null);
		addView(rootContainer);
		// Order matters: declareAnimation animates fields that getComponentIds assigns, so calling
		// it first would hit null views.
		getComponentIds();
		setAsset();
		declareAnimation();

		MediaHelper.triggerRedraw();

		MediaHelper.playMusic("cbse_g08_s02_l07_t02_sc05_vo", new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer aPlayer) {
			}
		});
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy() {
				disposeAll();
				clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Every call starts now, and the last argument is the start offset, so what appears on screen
	 * follows the offsets, not the call order. Traced timeline: the map zooms from 2000 to 10000
	 * ms, endemicOST slides in at 8000, PanchmarhiImg grows at 13500, the popups enter at 15000,
	 * 17000, 19000, 21000 (index 4) and 22000 (index 3), and PanchmarhiOstLay enters at 24000.
	 */
	private void declareAnimation()
	{
	// The map fades to 0.35 alpha while scaling to 2.01 times about its centre and drifting down
	// by 70 scaled dp, over 8000 ms starting at 2000 ms.
	fadeScaleTrans(PanchmarhiMap, 1f,.35f,1f,2.01f,1f,2.01f,0.5f,0.5f,0f,0f,0f,MkWidgetUtil.getDpAsPerResolutionX(70), 8000, 2000);
	// Scaling from 0 to 1 with pivot (0.5, 1) makes the image grow upward from its bottom centre
	// while it fades in.
	fadeScaleTrans(PanchmarhiImg, 0f,1f,0f,1f,0f,1f,0.5f,1f,0f,0f,0f,0f, 700, 13500);
	transFade(PanchmarhiOstLay, 0f, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 500, 24000);
	transFade(endemicOST, 0f, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 700, 8000);
	// Each popup starts displaced by a scaled amount and slides back to its laid-out place (0, 0);
	// for index 0 it starts at (250, -50) scaled dp.
	transFade(popupLays[0], 0f,1f,MkWidgetUtil.getDpAsPerResolutionX(250),0,MkWidgetUtil.getDpAsPerResolutionX(-50),0,1000,15000);
	transFade(popupLays[1], 0f,1f,MkWidgetUtil.getDpAsPerResolutionX(220),0,MkWidgetUtil.getDpAsPerResolutionX(70),0,1000,17000);
	transFade(popupLays[2], 0f,1f,0,0,MkWidgetUtil.getDpAsPerResolutionX(50),0,1000,19000);
	transFade(popupLays[4], 0f,1f,MkWidgetUtil.getDpAsPerResolutionX(-220),0,MkWidgetUtil.getDpAsPerResolutionX(70),0,1000,21000);
	transFade(popupLays[3], 0f,1f,MkWidgetUtil.getDpAsPerResolutionX(-250),0,MkWidgetUtil.getDpAsPerResolutionX(-50),0,1000,22000);
		

	}

	/**
	 * Makes the view visible, then runs alpha, scale and translation as one set, so they share the
	 * duration, the offset and the set's interpolator. Scale pivots are fractions of the view's
	 * own size, while displacements are plain pixels. fillAfter keeps the end state, so the view
	 * stays at its final alpha, scale and position.
	 */
	private void fadeScaleTrans(View mview, float from, float to, float fromX, float toX, float fromY, float toY, float pivotXValue, float pivotYValue, float fromXDisplacement, float toXDisplacement, float fromYDisplacement,float toYDisplacement, int duration, int offset)
	{
		mview.setVisibility(View.VISIBLE);
		ScaleAnimation scale = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF,pivotXValue, Animation.RELATIVE_TO_SELF, pivotYValue);
		AlphaAnimation alpha = new AlphaAnimation(from, to);
		TranslateAnimation trans=new TranslateAnimation(fromXDisplacement,toXDisplacement,fromYDisplacement,toYDisplacement);
		AnimationSet fadeAnim = new AnimationSet(true);
		fadeAnim.addAnimation(alpha);
		fadeAnim.addAnimation(scale);
		fadeAnim.addAnimation(trans);
		fadeAnim.setStartOffset(offset);
		fadeAnim.setDuration(duration);
		fadeAnim.setFillAfter(true);
		mview.startAnimation(fadeAnim);

	}

	private void getComponentIds()
	{
		PanchmarhiOstLay = (RelativeLayout) rootContainer.findViewById(R.id.PanchmarhiOstLay);
		endemicOST= (RelativeLayout) rootContainer.findViewById(R.id.endemicOST);
		// Fill and stroke arguments are equal here, so the pressed and default states get the same
		// colour.
		endemicOST.setBackground(convertColorIntoBitmap("#b71c1c","#b71c1c"));
		PanchmarhiOstLay.setBackground(convertColorIntoBitmap("#ff5722","#ff5722"));

		PanchmarhiMap=(ImageView) rootContainer.findViewById(R.id.PanchmarhiMap);
		PanchmarhiMap.setImageBitmap(MediaHelper.loadJpgBitmap("t2_05_07"));

		for (int i=0;i<popupId.length;i++ )
			popupLays[i]=(RelativeLayout) rootContainer.findViewById(popupId[i]);
		PanchmarhiImg = (ImageView) rootContainer.findViewById(R.id.PanchmarhiImg);
		PanchmarhiLay= (RelativeLayout) rootContainer.findViewById(R.id.PanchmarhiLay);

	}

	private void setAsset()
	{
		// The header never increments i: the helper's return value becomes the next index, so the
		// loop ends only when that value reaches imgId.length.
		for (int i = 0; i < imgId.length; )
		{
			images[i] = (ImageView) rootContainer.findViewById(imgId[i]);
			// the helper yields the next loop index
			i = UiHelper.setImageAndNextIndex(imgName[i], images[i], i, 1);
		}
	}

	/**
	 * Returns a state drawable, not a bitmap. The pressed state shows fillColor with 4 px corners,
	 * and every other state shows strokeColor. setColor replaces the three-colour gradient given
	 * to each constructor with one solid colour.
	 */
	public StateListDrawable convertColorIntoBitmap(String fillColor, String strokeColor)
	{
		GradientDrawable pressedGradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(pressedGradient, GradientDrawable.RADIAL_GRADIENT, 140f, 0f, 0.45f);

		pressedGradient.setColor(Color.parseColor(fillColor));
		pressedGradient.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4, 4 });

		GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(gradient, GradientDrawable.RADIAL_GRADIENT, 140f, 0f, 0.45f);
		gradient.setColor(Color.parseColor(strokeColor));
		StateListDrawable stateDra = EditTextUtil.createStateList(gradient, new float[] { 10, 10, 10, 10, 10, 10, 10, 10, 10 });

		// Pressed is added before the wildcard because a StateListDrawable uses the first entry
		// that matches; a wildcard added earlier would also match the pressed state.
		stateDra.addState(new int[] { android.R.attr.state_pressed }, pressedGradient);
		stateDra.addState(StateSet.WILD_CARD, gradient);
		return stateDra;
	}

	/**
	 * Unlike fadeScaleTrans, this does not change visibility, so the view must already be visible
	 * for the fade to show. Translation values are pixels relative to the laid-out position, and
	 * fillAfter keeps the final alpha and offset.
	 */
	public void transFade(View view, float from, float to, int fromX, int toX, int fromY, int toY, int duration, int offset)
	{


		TranslateAnimation trans = new TranslateAnimation(fromX, toX, fromY, toY);
		AnimationSet set = ViewHelper.combineAnimations(true, new AlphaAnimation(from, to), trans);
		set.setStartOffset(offset);
		set.setDuration(duration);
		set.setFillAfter(true);
		view.startAnimation(set);
	}
}

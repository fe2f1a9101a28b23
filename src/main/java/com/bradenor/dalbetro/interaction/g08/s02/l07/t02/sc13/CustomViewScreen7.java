/*
 * Reveals three panel layouts in turn, each with three children that appear one by one, then
 * slides earlier panels left and brings in arrows between them. The constructor looks up views and
 * paints their backgrounds. declareAnimation then starts the child animations at once with start
 * offsets, and posts two runnables at 14500 and 24000 ms that move whole panels. The posted delays
 * and the start offsets both count from construction, so changing one timing means checking the
 * others. The destroy listener clears views, animations and the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc13;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen7 extends MSView
{
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;

	private RelativeLayout IUCN_OstLay ,criteria_OstLay,book_OstLay,IUCN_Shadow,criteriaShadow,bookShadow,IUCN_Lay,IUCN_ImgLay;

	public ImageView arrow1Img;
	private RelativeLayout criteria_Lay;
	public ImageView arrow2Img;
	private RelativeLayout criteria_ImgLay;
	private RelativeLayout book_Lay;
	private RelativeLayout book_ImgLay;

	public CustomViewScreen7(Context context)
	{
		super(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l07_t02_sc07, null);
		addView(rootContainer);
		getComponentIds();
		declareAnimation();

		MediaHelper.triggerRedraw();

		MediaHelper.playMusic("cbse_g08_s02_l07_t02_sc07_vo", new MediaPlayer.OnCompletionListener()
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
	 * For each panel, child 1 drops in from 20 scaled dp above, child 0 fades in, then child 2
	 * drops in. IUCN runs at 1200, 4000 and 6000 ms and criteria at 15000, 16000 and 17000. Book
	 * runs at 25000, 27000 and 28000 with no drop.
	 */
	private void declareAnimation()
	{
		// transFade also makes the child's parent, IUCN_Lay, visible right away.
		transFade(IUCN_Lay.getChildAt(1), 0f, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20),0, 300, 1200);
		fade(IUCN_Lay.getChildAt(0), 0, 1, 500, 4000);
		transFade(IUCN_Lay.getChildAt(2), 0f, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 300, 6000);

		// Panel moves are posted instead of given a start offset because IUCN_Lay moves twice.
		// Starting a second animation on a view replaces its first, so both moves cannot be
		// scheduled now.
		postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				arrow1Img.setVisibility(View.VISIBLE);
				// Alpha from 1 to 1 makes this a pure move: the panel slides 175 scaled dp left in
				// 500 ms, while the arrow slides in from 100 scaled dp left of its place.
				transFade(IUCN_Lay, 1f, 1f, 0, MkWidgetUtil.getDpAsPerResolutionX(-175), 0, 0, 500, 0);
				transFade(arrow1Img, 0f, 1f, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 0, 0, 500, 0);
			}
		}, 14500L);
		transFade(criteria_Lay.getChildAt(1), 0f, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20),0, 300, 15000);
		fade(criteria_Lay.getChildAt(0), 0, 1, 500, 16000);
		transFade(criteria_Lay.getChildAt(2), 0f, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 300, 17000);

		postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				arrow2Img.setVisibility(View.VISIBLE);
				// Starts at -175, where the earlier move's fillAfter left the panel, so it
				// continues without a jump and ends at -320. arrow1 goes from 0 to -155 and
				// criteria_Lay from 0 to -157, while arrow2 fades in moving 180 scaled dp right.
				transFade(IUCN_Lay, 1f, 1f, MkWidgetUtil.getDpAsPerResolutionX(-175), MkWidgetUtil.getDpAsPerResolutionX(-320), 0, 0, 500, 0);
				transFade(arrow1Img, 1f, 1f, 0, MkWidgetUtil.getDpAsPerResolutionX(-155), 0, 0, 500, 0);
				transFade(criteria_Lay, 1f, 1f, 0, MkWidgetUtil.getDpAsPerResolutionX(-157), 0, 0, 500, 0);
				transFade(arrow2Img, 0f, 1f, 0, MkWidgetUtil.getDpAsPerResolutionX(180), 0, 0, 500, 0);
			}
		}, 24000L);

		// Zero translation here means the book children only fade in.
		transFade(book_Lay.getChildAt(1), 0f, 1f, 0, 0, 0, 0, 300, 25000);
		fade(book_Lay.getChildAt(0), 0, 1, 500, 27000);
		transFade(book_Lay.getChildAt(2), 0f, 1f, 0, 0, 0, 0, 300, 28000);
	}

	/**
	 * Alpha values arrive as ints and are widened to float, so only whole values such as 0 and 1
	 * can be passed. The view is made visible first, and fillAfter keeps the end alpha.
	 */
	private void fade(View v, int from, int to, int duration, int offset)
	{
		v.setVisibility(View.VISIBLE);
		Animation fadeAnim = new AlphaAnimation(from, to);
		fadeAnim.setDuration(duration);
		fadeAnim.setStartOffset(offset);
		fadeAnim.setFillAfter(true);
		v.startAnimation(fadeAnim);
	}

	private void getComponentIds()
	{
		RelativeLayout screen7_bg = (RelativeLayout) rootContainer.findViewById(R.id.bg);
		screen7_bg.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t2_01_15")));
		IUCN_OstLay = (RelativeLayout) rootContainer.findViewById(R.id.IUCN_OstLay);
		// Each call builds a new drawable, so the three caption layouts share only the colour and
		// no drawable state; the shadow layouts below get black.
		IUCN_OstLay.setBackground(convertColorIntoBitmap("#ff5722","#ff5722"));
		criteria_OstLay= (RelativeLayout) rootContainer.findViewById(R.id.criteria_OstLay);
		criteria_OstLay.setBackground(convertColorIntoBitmap("#ff5722","#ff5722"));
		book_OstLay= (RelativeLayout) rootContainer.findViewById(R.id.book_OstLay);
		book_OstLay.setBackground(convertColorIntoBitmap("#ff5722","#ff5722"));

		IUCN_Shadow = (RelativeLayout) rootContainer.findViewById(R.id.IUCN_Shadow);
		IUCN_Shadow.setBackground(convertColorIntoBitmap("#000000","#000000"));
		criteriaShadow = (RelativeLayout) rootContainer.findViewById(R.id.criteriaShadow);
		criteriaShadow.setBackground(convertColorIntoBitmap("#000000","#000000"));
		bookShadow= (RelativeLayout) rootContainer.findViewById(R.id.bookShadow);
		bookShadow.setBackground(convertColorIntoBitmap("#000000","#000000"));


		IUCN_Lay= (RelativeLayout) rootContainer.findViewById(R.id.IUCN_Lay);
		arrow1Img=(ImageView) rootContainer.findViewById(R.id.arrow1Img);
		arrow1Img.setImageBitmap(MediaHelper.loadImage("t2_07_03"));
		IUCN_ImgLay= (RelativeLayout) rootContainer.findViewById(R.id.IUCN_Img);
		// Every image layout gets the same frame image as its background, and its child 0 gets its
		// own picture; that child must be an ImageView or the cast fails at runtime.
		IUCN_ImgLay.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_07_02")));
		ImageView imgBg=(ImageView) IUCN_ImgLay.getChildAt(0);
		imgBg.setImageBitmap(MediaHelper.loadImage("t2_07_01"));

		criteria_Lay= (RelativeLayout) rootContainer.findViewById(R.id.criteria_Lay);
		arrow2Img=(ImageView) rootContainer.findViewById(R.id.arrow2Img);
		arrow2Img.setImageBitmap(MediaHelper.loadImage("t2_07_03"));
		criteria_ImgLay= (RelativeLayout) rootContainer.findViewById(R.id.criteria_Img);
		criteria_ImgLay.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_07_02")));
		imgBg=(ImageView) criteria_ImgLay.getChildAt(0);
		imgBg.setImageBitmap(MediaHelper.loadImage("t2_07_04"));

		book_Lay=(RelativeLayout) rootContainer.findViewById(R.id.book_Lay);
		book_ImgLay= (RelativeLayout) rootContainer.findViewById(R.id.book_Img);
		book_ImgLay.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_07_02")));
		imgBg=(ImageView) book_ImgLay.getChildAt(0);
		imgBg.setImageBitmap(MediaHelper.loadImage("t2_07_05"));


	}

	/**
	 * Pressed shows fillColor with 4 px corners and other states show strokeColor. The pressed
	 * entry is added before the wildcard so the wildcard does not shadow it.
	 */
	public StateListDrawable convertColorIntoBitmap(String fillColor, String strokeColor){
		GradientDrawable pressedGradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE});
		ViewHelper.configureGradient(pressedGradient, GradientDrawable.RADIAL_GRADIENT, 140f, 0, 0.45f);

		pressedGradient.setColor(Color.parseColor(fillColor));
		pressedGradient.setCornerRadii(new float[]{4, 4, 4, 4, 4, 4, 4, 4, 4});

		GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE});
		ViewHelper.configureGradient(gradient, GradientDrawable.RADIAL_GRADIENT, 140f, 0, 0.45f);
		gradient.setColor(Color.parseColor(strokeColor));
		StateListDrawable stateDra = EditTextUtil.createStateList(gradient, new float[]{10, 10, 10, 10, 10, 10, 10, 10, 10});

		stateDra.addState(new int[]{android.R.attr.state_pressed}, pressedGradient);
		stateDra.addState(StateSet.WILD_CARD, gradient);
		return stateDra;
	}
	/**
	 * Makes the view's parent visible, not the view itself; for a panel child this reveals the
	 * whole panel at call time. A view with no parent would make this line throw.
	 */
	public void transFade(View view, float from, float to, int fromX, int toX, int fromY, int toY, int duration, int offset)
	{
		((View)view.getParent()).setVisibility(View.VISIBLE);

		TranslateAnimation trans = new TranslateAnimation(fromX, toX, fromY, toY);
		AnimationSet set = ViewHelper.combineAnimations(true, new AlphaAnimation(from, to), trans);
		set.setStartOffset(offset);
		set.setDuration(duration);
		set.setFillAfter(true);
		view.startAnimation(set);
	}
}

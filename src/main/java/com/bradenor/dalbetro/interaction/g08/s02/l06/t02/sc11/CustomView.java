/*
 * Builds a narrated screen with three tappable circles, each of which opens one of three item
 * panels, and runs every step as a chain of animations. The constructor inflates the main layout
 * and the three panels, looks up their views, starts the first narration and starts an intro
 * slide. Each animation's end listener starts the next step, chosen by the integer code it was
 * given, so animSet, zoomInOut and fadeInAnim pass control to one another by number. The circles
 * become clickable only when the first narration ends. Tapping a circle highlights a menu row,
 * moves the chosen panel into setlayout and makes the menu rows clickable. The highlighted row
 * lives in a static field that is reset when the screen is destroyed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc11;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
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

/**
 * Keeps every view in a field so the numbered animation callbacks can reach them, and receives
 * clicks for the three circles and the three menu rows.
 */
public class CustomView extends MSView implements View.OnClickListener {
	/**
	 * Views from the main layout, plus the panel roots prodlay, vehlay and cooklay, which are
	 * inflated separately and swapped into setlayout on demand.
	 */
	private RelativeLayout rootContainer, toptxtlayout, setlayout,
			prodcirclelayout, cookingcirclelayout, vehicalcirclelayout,
			itemlayout, prodbackimgview, cookingbackimgview,
			vehicalbackimgview, windmillbackimgview, solarbackimgview,
			hydrobackimgview, prodlay, vehlay, cooklay, vehitemlayout,
			proditemlayout,menulayout,menuproductionlayout,menuvehicallayout,menucookinglayout;
	/**
	 * Item backgrounds of the cooking and vehicle panels; each gets a rounded colored fill in its
	 * load method and is later scaled in by zoomInOut.
	 */
	private RelativeLayout cookitemlayout, hydrogenbackimgview,
			biobackimgview, cngbackimgview, electricbackimgview,
			solarcookbackimgview, biogasbackimgview, liquefiedbackimgview;
	/**
	 * Image views whose backgrounds are bitmaps loaded by name through MediaHelper.loadImage in
	 * the load methods.
	 */
	private ImageView topshwimgview,prodimgview, vehimgview, cookimgview,
			windmillimgview, solarimgview, hydroimgview, bioimgview,
			cngimgview, electricimgview, hydrogenimgview, solarcookimgview,
			biogasimgview, liquefiedimgview,productionimgview,vehicalimgview,cookingimgview;
	/**
	 * Labels that animSet fades and slides in once the matching background has finished scaling.
	 */
	private TextView toptxtview, prodtxtview, vehicaltxtview, cooktxtview,
			windmilltxtview, solartxtview, hydrotxtview, biotxtview,
			cngtxtview, electrictxtview, hydrogentxtview, solarcooktxtview,
			biogastxtview, liquefiedtxtview;

	private LayoutInflater mInflater;
	/**
	 * This field is static, so every instance of this view shares it; it is cleared when this
	 * screen is destroyed. It holds the highlighted menu row, which is repainted black before the newly chosen
	 * row is painted blue.
	 */
	private static RelativeLayout preselLayout;

	public CustomView(Context context) {
		super(context);

		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root creates the views without a parent; only rootContainer is
		// attached here, while the three panels stay detached until a click moves one into
		// setlayout.
		rootContainer = (RelativeLayout)mInflater.inflate(R.layout.cbse_g08_s02_l06_t02_sc11, null);
		prodlay = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t02_sc11prod, null);
		vehlay = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t02_sc11vehical, null);
		cooklay = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t02_sc11cook, null);
		
		// Must come before loadContainer, because its lookups go through this view's own
		// findViewById, which only finds views already attached to it.
		addView(rootContainer);
		loadContainer();
		// The panels are loaded now, while detached, so their views exist before any click chain
		// animates them.
		loadProd();
		loadVehical();
		loadCooking();
		// Narration 1; when it finishes, playMyAudio's listener makes the three circles tappable,
		// so taps have no effect until then.
		playMyAudio(1, "cbse_g08_s02_l06_02_sc11_11");
		// Code 100 starts the intro chain: the top bar fades in over 500 ms while sliding from -50
		// dp down to its place. Its end scales in the production circle, then its label, then the
		// vehicle circle and label, then the cooking circle and label, and finally the top text,
		// under code 107, which ends the chain.
		animSet(100, toptxtlayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 0);

		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			/**
			 * called when screen is destroyed
			 */
			@Override
			public void onScreenDestroy() {
				// Clears the shared highlight only when it points to one of this instance's rows,
				// so a row held by another instance is left as is.
				if (preselLayout == menuproductionlayout || preselLayout == menuvehicallayout
						|| preselLayout == menucookinglayout) {
					preselLayout = null;
				}
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * This function is use to call when make custom circular ui object in
	 * container
	 * 
	 * @param view
	 */
	private void drawCircle(View view) {
		GradientDrawable drawable;
		drawable = new GradientDrawable();

		DrawHelper.setShapeColor("#ffffff", drawable, 1);
		// Both sides use the X-based dp scaling, so the drawable stays square at 150 by 150 scaled
		// units on any screen.
		drawable.setSize(MkWidgetUtil.getDpAsPerResolutionX(150),
				MkWidgetUtil.getDpAsPerResolutionX(150));
		view.setBackground(drawable);
	}

	/**
	 * This function is use to call when make custom rectangular ui object in
	 * container
	 * 
	 * @param view
	 */
	private void drawRect(View view, String cl, int widHighX, int widHighY) {
		GradientDrawable drawable;
		drawable = new GradientDrawable();

		DrawHelper.setShapeColor(cl, drawable, 0);
		// onClick passes 320 by 60 for menu rows, with black to clear the old highlight and
		// #2793ff for the new one; both sides use the X-based scaling, so the row keeps its aspect
		// ratio.
		drawable.setSize(MkWidgetUtil.getDpAsPerResolutionX(widHighX),
				MkWidgetUtil.getDpAsPerResolutionX(widHighY));
		view.setBackground(drawable);

	}

	/**
	 * This function is use to call when make custom round rectangular ui object
	 * in container
	 * 
	 * @param view
	 */
	private void drawRoundRect(View view, String cl) {
		GradientDrawable drawable;
		drawable = new GradientDrawable();

		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
		// caller here passes a literal hex color.
		drawable.setColor(Color.parseColor(cl));
		drawable.setShape(GradientDrawable.RECTANGLE);
		// GradientDrawable takes the radius in pixels, not dp, so the corners look smaller on
		// denser screens.
		drawable.setCornerRadius(4);
		view.setBackground(drawable);

	}

	/**
	 * Looks up the main layout's views and gives the circles and menu icons their backgrounds;
	 * every lookup goes through this view, so rootContainer must already be added.
	 */
	private void loadContainer() {
		toptxtlayout = (RelativeLayout) findViewById(R.id.toptxtlayout);
		topshwimgview = (ImageView) findViewById(R.id.topshwimgview);
		menulayout = (RelativeLayout)findViewById(R.id.menulayout);
		menuproductionlayout = (RelativeLayout)findViewById(R.id.menuproductionlayout);
		productionimgview = (ImageView)findViewById(R.id.productionimgview);
		productionimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_04")));
		menuvehicallayout = (RelativeLayout)findViewById(R.id.menuvehicallayout);
		vehicalimgview = (ImageView)findViewById(R.id.vehicalimgview);
		vehicalimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_05")));
		menucookinglayout = (RelativeLayout)findViewById(R.id.menucookinglayout);
		cookingimgview = (ImageView)findViewById(R.id.cookingimgview);
		cookingimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_06")));
		itemlayout = (RelativeLayout) findViewById(R.id.itemlayout);
		toptxtview = (TextView) findViewById(R.id.textView1);

		drawRoundRect(toptxtview, "#855fa8");

		prodcirclelayout = (RelativeLayout) findViewById(R.id.prodcirclelayout);
		
		prodbackimgview = (RelativeLayout) findViewById(R.id.prodbackimgview);
		// The circle drawable goes on the background layout, while the image view inside it keeps
		// its own bitmap background.
		drawCircle(prodbackimgview);
		prodimgview = (ImageView) findViewById(R.id.prodimgview);
		prodimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_01")));
		prodtxtview = (TextView) findViewById(R.id.prodtxtview);

		cookingcirclelayout = (RelativeLayout) findViewById(R.id.cookingcirclelayout);
		cookingbackimgview = (RelativeLayout) findViewById(R.id.cookingbackimgview);
		drawCircle(cookingbackimgview);
		cookimgview = (ImageView) findViewById(R.id.cookimgview);
		cookimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_03")));
		cooktxtview = (TextView) findViewById(R.id.cooktxtview);

		vehicalcirclelayout = (RelativeLayout) findViewById(R.id.vehicalcirclelayout);
		vehicalbackimgview = (RelativeLayout) findViewById(R.id.vehicalbackimgview);
		drawCircle(vehicalbackimgview);
		vehimgview = (ImageView) findViewById(R.id.vehimgview);
		vehimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_02")));
		vehicaltxtview = (TextView) findViewById(R.id.vehicaltxtview);

		// setlayout holds one panel at a time; fadeInAnim empties it before adding a panel, since
		// a view can have only one parent.
		setlayout = (RelativeLayout) findViewById(R.id.setlayout);

	}

	/**
	 * This function loads the cooking resources
	 */
	private void loadCooking() {
		// Searches cooklay rather than this view, because the cooking panel is not attached yet.
		cookitemlayout = (RelativeLayout) cooklay
				.findViewById(R.id.cookitemlayout);

		solarcookbackimgview = (RelativeLayout) cooklay
				.findViewById(R.id.solarcookbackimgview);
		drawRoundRect(solarcookbackimgview, "#287f0a");
		solarcookimgview = (ImageView) cooklay
				.findViewById(R.id.solarcookimgview);
		solarcookimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_14")));
		solarcooktxtview = (TextView) cooklay
				.findViewById(R.id.solarcooktxtview);

		liquefiedbackimgview = (RelativeLayout) cooklay
				.findViewById(R.id.liquefiedbackimgview);
		drawRoundRect(liquefiedbackimgview, "#0b86c1");
		liquefiedimgview = (ImageView) cooklay
				.findViewById(R.id.liquefiedimgview);
		liquefiedimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_16")));
		liquefiedtxtview = (TextView) cooklay
				.findViewById(R.id.liquefiedtxtview);

		biogasbackimgview = (RelativeLayout) cooklay
				.findViewById(R.id.biogasbackimgview);
		drawRoundRect(biogasbackimgview, "#ff6600");
		biogasimgview = (ImageView) cooklay
				.findViewById(R.id.biogasimgview);
		biogasimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_15")));
		biogastxtview = (TextView) cooklay.findViewById(R.id.biogastxtview);

	}

	/**
	 * This function loads the production resources
	 */
	private void loadProd() {
		// Searches prodlay directly, since the production panel is detached when this runs.
		proditemlayout = (RelativeLayout) prodlay
				.findViewById(R.id.proditemlayout);
		windmillbackimgview = (RelativeLayout) prodlay
				.findViewById(R.id.windmillbackimgview);
		drawRoundRect(windmillbackimgview, "#1DA6F3");
		windmillimgview = (ImageView) prodlay
				.findViewById(R.id.windmillimgview);
		windmillimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_08")));
		windmilltxtview = (TextView) prodlay
				.findViewById(R.id.windmilltxtview);

		solarbackimgview = (RelativeLayout) prodlay
				.findViewById(R.id.solarbackimgview);
		drawRoundRect(solarbackimgview, "#FF802C");
		solarimgview = (ImageView) prodlay.findViewById(R.id.solarimgview);
		solarimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_07")));
		solartxtview = (TextView) prodlay.findViewById(R.id.solartxtview);

		hydrobackimgview = (RelativeLayout) prodlay
				.findViewById(R.id.hydrobackimgview);
		drawRoundRect(hydrobackimgview, "#FF3333");
		hydroimgview = (ImageView) prodlay.findViewById(R.id.hydroimgview);
		hydroimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_09")));
		hydrotxtview = (TextView) prodlay.findViewById(R.id.hydrotxtview);

	}

	/**
	 * This function loads the vehical resources
	 */

	private void loadVehical() {
		// Searches vehlay directly, since the vehicle panel is detached when this runs.
		vehitemlayout = (RelativeLayout) vehlay
				.findViewById(R.id.vehicalitemlayout);

		hydrogenbackimgview = (RelativeLayout) vehlay
				.findViewById(R.id.hydrogenbackimgview);
		drawRoundRect(hydrogenbackimgview, "#098bc5");
		hydrogenimgview = (ImageView) vehlay
				.findViewById(R.id.hydrogenimgview);
		hydrogenimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_10")));
		hydrogentxtview = (TextView) vehlay
				.findViewById(R.id.hydrogentxtview);

		biobackimgview = (RelativeLayout) vehlay
				.findViewById(R.id.biobackimgview);
		drawRoundRect(biobackimgview, "#ff6600");
		bioimgview = (ImageView) vehlay.findViewById(R.id.bioimgview);
		bioimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_11")));
		biotxtview = (TextView) vehlay.findViewById(R.id.biotxtview);

		electricbackimgview = (RelativeLayout) vehlay
				.findViewById(R.id.electricbackimgview);
		drawRoundRect(electricbackimgview, "#fe3434");
		electricimgview = (ImageView) vehlay
				.findViewById(R.id.electricimgview);
		electricimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_12")));
		electrictxtview = (TextView) vehlay
				.findViewById(R.id.electrictxtview);

		cngbackimgview = (RelativeLayout) vehlay
				.findViewById(R.id.cngbackimgview);
		drawRoundRect(cngbackimgview, "#27800a");
		cngimgview = (ImageView) vehlay.findViewById(R.id.cngimgview);
		cngimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_13")));
		cngtxtview = (TextView) vehlay.findViewById(R.id.cngtxtview);

	}

	/**
	 * Releases the main player, then plays the named clip; whichaudio selects what happens when
	 * the clip completes. Only 1 has an action, making the circles tappable; 2 to 4 only release
	 * their player.
	 */
	private void playMyAudio(final int whichaudio, String string) {
		MediaHelper.releaseMainPlayer();
		MediaHelper.playMusic(string,
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// The finished player is released here, so each clip's player is freed
						// once it ends.
						mp.release();
						switch (whichaudio) {
						case 1:
							setMidTapable();
							break;
						
						}

					}

				});
	}

	/**
	 * Runs a fade plus slide on view and, when it ends, starts the step keyed by which. start and
	 * toend are alpha values, and the slide goes from (fromX, fromY) to (toX, tox), in pixels from
	 * the view's laid-out place. Example: animSet(104, prodtxtview, 0, 1, 500, 100, 0, 0, 20dp, 0)
	 * waits 100 ms, then fades the label in over 500 ms while it rises 20 dp to its place, and its
	 * end scales in the vehicle circle.
	 */
	private void animSet(final int which, final View view, int start,
			int toend, int aniDuration, int startOffset, float fromX,
			float toX, float fromY, float tox)

	{
		AlphaAnimation anims = new AlphaAnimation(start, toend);
		anims.setDuration(aniDuration);
		anims.setStartOffset(startOffset);
		// fillAfter keeps the final alpha, so a view that has faded in stays visible after the set
		// ends.
		anims.setFillAfter(true);

		TranslateAnimation translate = new TranslateAnimation(fromX, toX,
				fromY, tox);
		translate.setDuration(aniDuration);
		AnimationSet anim2 = ViewHelper.createDelayedAnimationSet(translate,
				startOffset, true, true);

		CommonHelper.setFillAfterAndAddBoth(anim2, true, anims, translate);
		view.startAnimation(anim2);
		anim2.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Codes with no case here (107, 110, 114, 117) end their chain; 101 to 103 start a
				// panel's chain and also start that panel's narration.
				switch (which) {
				case 100:
					// Scales the top image's height from 0 to full around a pivot on its top edge,
					// so it unrolls downward in 10 ms; code -1001 has no follow-up step.
					zoomInOut(-1001, topshwimgview, (float) 1.0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(480), 0, 10, 0);
					zoomInOut(1001, prodbackimgview, (float) 0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(75),
							MkWidgetUtil.getDpAsPerResolutionX(75), 700, 100);
					break;
				// 101, 102 and 103 are the first steps of the production, vehicle and cooking
				// panels, reached after the menu slides in; fadeInAnim cases 4 to 6 repeat the
				// same zoom and audio, so a change to one belongs in both.
				case 101:
					zoomInOut(1004, solarbackimgview, (float) 0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(100),
							MkWidgetUtil.getDpAsPerResolutionX(75), 700, 400);
					playMyAudio(2, "cbse_g08_s02_l06_02_sc11_11a");
					break;
				case 102:
					// The hydrogen item waits 3000 ms before scaling in, against 400 ms for solar
					// and 800 ms for solar cooking.
					zoomInOut(1007, hydrogenbackimgview, (float) 0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(100),
							MkWidgetUtil.getDpAsPerResolutionX(75), 700, 3000);
					playMyAudio(3, "cbse_g08_s02_l06_02_sc11_11b");
					break;
				case 103:
					zoomInOut(1011, solarcookbackimgview, (float) 0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(150),
							MkWidgetUtil.getDpAsPerResolutionX(75), 700, 800);
					playMyAudio(4, "cbse_g08_s02_l06_02_sc11_11c");
					break;
				case 104:
					zoomInOut(1002, vehicalbackimgview, (float) 0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(100),
							MkWidgetUtil.getDpAsPerResolutionX(75), 700, 100);
					break;
				case 105:
					zoomInOut(1003, cookingbackimgview, (float) 0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(100),
							MkWidgetUtil.getDpAsPerResolutionX(75), 700, 100);
					break;
				case 106:
					// After the cooking label, the top text fades in while sliding up from 60 dp
					// below; code 107 has no case, so the intro chain stops there.
					animSet(107, toptxtview, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(60), 0);
					break;
				case 108:
					zoomInOut(1005, windmillbackimgview, (float) 0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(100),
							MkWidgetUtil.getDpAsPerResolutionX(75), 700, 100);
					break;
				case 109:
					zoomInOut(1006, hydrobackimgview, (float) 0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(100),
							MkWidgetUtil.getDpAsPerResolutionX(75), 700, 100);
					break;
				case 111:
					zoomInOut(1008, biobackimgview, (float) 0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(100),
							MkWidgetUtil.getDpAsPerResolutionX(75), 700, 100);
					break;
				case 112:
					zoomInOut(1009, cngbackimgview, (float) 0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(100),
							MkWidgetUtil.getDpAsPerResolutionX(75), 700, 100);
					break;
				case 113:
					zoomInOut(1010, electricbackimgview, (float) 0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(100),
							MkWidgetUtil.getDpAsPerResolutionX(75), 700, 100);
					break;
				case 115:
					zoomInOut(1012, biogasbackimgview, (float) 0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(100),
							MkWidgetUtil.getDpAsPerResolutionX(75), 700, 100);
					break;
				case 116:
					zoomInOut(1013, liquefiedbackimgview, (float) 0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(100),
							MkWidgetUtil.getDpAsPerResolutionX(75), 700, 100);
					break;
				

				}

			}
		});

	}

	/**
	 * Fades in either direction: start and fadeOut are the alpha endpoints, so (1, 0) fades out
	 * and (0, 1) fades in. pass picks the follow-up step, and -1 or any other unlisted value does
	 * nothing when the fade ends.
	 */
	private void fadeInAnim(final int pass, View view, int start, int fadeOut,
			int aniDuration, int startOffset)

	{
		AlphaAnimation anims = new AlphaAnimation(start, fadeOut);
		anims.setDuration(aniDuration);
		anims.setStartOffset(startOffset);
		// Because fillAfter holds the final alpha, a view faded to 0 stays invisible until another
		// alpha animation replaces this one.
		anims.setFillAfter(true);
		view.startAnimation(anims);

		anims.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				switch (pass) {
				// Cases 1 to 3 follow a circle tap: the menu rows become tappable, the circles'
				// container is emptied, the chosen panel goes into setlayout, and the menu slides
				// down into view.
				case 1:
					setTopTapable();
					itemlayout.removeAllViews();
					setlayout.removeAllViews();
					setlayout.addView(prodlay);
					animSet(101, menulayout, 0, 1, 500, 0, 0, 0,  MkWidgetUtil.getDpAsPerResolutionX(-100), 0);
					break;
				case 2:
					setTopTapable();
					itemlayout.removeAllViews();
					setlayout.removeAllViews();
					setlayout.addView(cooklay);
					animSet(103, menulayout, 0, 1, 500, 0, 0, 0,  MkWidgetUtil.getDpAsPerResolutionX(-100), 0);
					break;
				case 3:
					setTopTapable();
					itemlayout.removeAllViews();
					setlayout.removeAllViews();
					setlayout.addView(vehlay);
					animSet(102, menulayout, 0, 1, 500, 0, 0, 0,  MkWidgetUtil.getDpAsPerResolutionX(-100), 0);
					break;
				case 4:
					// Cases 4 to 6 follow a menu-row tap, after setlayout has faded to 0, and
					// replace whatever panel it held.
					setlayout.removeAllViews();
					setlayout.addView(prodlay);
					// A zero-length fade from 0 to 1 replaces the fade-out still being held, so
					// the new panel shows at once.
					fadeInAnim(-1, setlayout, 0, 1, 0, 0);
					zoomInOut(1004, solarbackimgview, (float) 0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(100),
							MkWidgetUtil.getDpAsPerResolutionX(75), 700, 400);
					playMyAudio(2, "cbse_g08_s02_l06_02_sc11_11a");
					break;
				case 5:
					setlayout.removeAllViews();
					setlayout.addView(cooklay);
					fadeInAnim(-1, setlayout, 0, 1, 0, 0);
					zoomInOut(1011, solarcookbackimgview, (float) 0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(150),
							MkWidgetUtil.getDpAsPerResolutionX(75), 700, 800);
					playMyAudio(4, "cbse_g08_s02_l06_02_sc11_11c");
					break;
				case 6:
					setlayout.removeAllViews();
					setlayout.addView(vehlay);
					fadeInAnim(-1, setlayout, 0, 1, 0, 0);
				

					zoomInOut(1007, hydrogenbackimgview, (float) 0, (float) 1.0,
							(float) 0, (float) 1.0, MkWidgetUtil.getDpAsPerResolutionX(100),
							MkWidgetUtil.getDpAsPerResolutionX(75), 700, 3000);
					playMyAudio(3, "cbse_g08_s02_l06_02_sc11_11b");
					break;

				}

			}
		});

	}

	/**
	 * Scales view from (start, startY) to (toend, endY) around (pivotX, pivotY), in pixels from
	 * its left and top, after delay ms; step picks the next action. Example: zoomInOut(1001,
	 * prodbackimgview, 0, 1, 0, 1, 75dp, 75dp, 700, 100) grows the 150-unit circle from its center
	 * over 700 ms, then animSet 104 brings in its label.
	 */
	private void zoomInOut(final int step, final View view, float start,
			float toend, float startY, float endY, float pivotX, float pivotY,
			long duration, long delay) {

		ScaleAnimation scale = new ScaleAnimation(start, toend, startY, endY,
				pivotX, pivotY);
		scale.setDuration(duration);
		scale.setStartOffset(delay);
		scale.setFillAfter(true);
		view.startAnimation(scale);
		scale.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// Each code 1001 to 1013 slides in the label of the item just scaled and hands on
				// to the matching animSet code; production panel labels take 300 ms, all the
				// others take 500 ms.
				switch (step) {
				case 1001:
					animSet(104, prodtxtview, 0, 1, 500, 100, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(20), 0);
					break;
				case 1002:
					animSet(105, vehicaltxtview, 0, 1, 500, 100, 0, 0,  MkWidgetUtil.getDpAsPerResolutionX(20), 0);
					break;
				case 1003:
					animSet(106, cooktxtview, 0, 1, 500, 100, 0, 0,  MkWidgetUtil.getDpAsPerResolutionX(20), 0);
					break;
				case 1004:
					animSet(108, solartxtview, 0, 1, 300, 0, 0, 0,  MkWidgetUtil.getDpAsPerResolutionX(20), 0);
					break;
				case 1005:
					animSet(109, windmilltxtview, 0, 1, 300, 0, 0, 0,  MkWidgetUtil.getDpAsPerResolutionX(20), 0);
					break;
				case 1006:
					animSet(110, hydrotxtview, 0, 1, 300, 0, 0, 0,  MkWidgetUtil.getDpAsPerResolutionX(20), 0);
					break;
				case 1007:
					animSet(111, hydrogentxtview, 0, 1, 500, 0, 0, 0,  MkWidgetUtil.getDpAsPerResolutionX(20), 0);
					break;
				case 1008:
					animSet(112, biotxtview, 0, 1, 500, 0, 0, 0,  MkWidgetUtil.getDpAsPerResolutionX(20), 0);
					break;
				case 1009:
					animSet(113, cngtxtview, 0, 1, 500, 0, 0, 0,  MkWidgetUtil.getDpAsPerResolutionX(20), 0);
					break;
				case 1010:
					animSet(114, electrictxtview, 0, 1, 500, 0, 0, 0,  MkWidgetUtil.getDpAsPerResolutionX(20), 0);
					break;
				case 1011:
					animSet(115, solarcooktxtview, 0, 1, 500, 0, 0, 0,  MkWidgetUtil.getDpAsPerResolutionX(20), 0);
					break;
				case 1012:
					animSet(116, biogastxtview, 0, 1, 500, 0, 0, 0,  MkWidgetUtil.getDpAsPerResolutionX(20), 0);
					break;
				case 1013:
					animSet(117, liquefiedtxtview, 0, 1, 500, 0, 0, 0,  MkWidgetUtil.getDpAsPerResolutionX(20), 0);
					break;
				}

			}
		});

	}

	/**
	 * Called only when narration 1 completes, so the circles ignore taps while that narration
	 * plays.
	 */
	private void setMidTapable() {
		prodbackimgview.setOnClickListener(this);
		cookingbackimgview.setOnClickListener(this);
		vehicalbackimgview.setOnClickListener(this);

	}

	/**
	 * Called from fadeInAnim cases 1 to 3, after a circle tap has set preselLayout, so the menu
	 * cases in onClick find a row to repaint.
	 */
	private void setTopTapable() {
		menuproductionlayout.setOnClickListener(this);
		menuvehicallayout.setOnClickListener(this);
		menucookinglayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
			// The tap sound plays for every click this listener receives, before the view id is
			// checked.
			MediaHelper.playSfx();

		switch (v.getId()) {

		case R.id.menuproductionlayout:
			// Repaints the old row black and this row blue, then fades setlayout out over 100 ms
			// after 10 ms; fadeInAnim case 4 then swaps in the production panel.
			drawRect(preselLayout, "#000000", 320, 60);
			drawRect(menuproductionlayout, "#2793ff", 320, 60);
			preselLayout = menuproductionlayout;
			fadeInAnim(4, setlayout, 1, 0, 100, 10);
			break;
		case R.id.menuvehicallayout:
			// Same as the production row, but fadeInAnim case 6 brings in the vehicle panel.
			drawRect(preselLayout, "#000000", 320, 60);
			drawRect(menuvehicallayout, "#2793ff", 320, 60);
			preselLayout = menuvehicallayout;
			fadeInAnim(6, setlayout, 1, 0, 100, 10);
			break;
		case R.id.menucookinglayout:
			// Same as the production row, but fadeInAnim case 5 brings in the cooking panel.
			drawRect(preselLayout, "#000000", 320, 60);
			drawRect(menucookinglayout, "#2793ff", 320, 60);
			preselLayout = menucookinglayout;
			fadeInAnim(5, setlayout, 1, 0, 100, 10);
			break;
		case R.id.prodbackimgview:

			// A circle can be tapped before any row is highlighted, so the old row is repainted
			// only when there is one.
			if (preselLayout != null) {
				drawRect(preselLayout, "#000000", 320, 60);
			}
			drawRect(menuproductionlayout, "#2793ff", 320, 60);
			preselLayout = menuproductionlayout;
			// Fades out the top text and the circles together; itemlayout's end, with pass 1,
			// swaps in the production panel.
			fadeInAnim(-1, toptxtview, 1, 0, 100, 0);
			fadeInAnim(1, itemlayout, 1, 0, 100, 0);

			break;
		case R.id.vehicalbackimgview:

			if (preselLayout != null) {
				drawRect(preselLayout, "#000000", 320, 60);
			}
			drawRect(menuvehicallayout, "#2793ff", 320, 60);
			preselLayout = menuvehicallayout;
			fadeInAnim(-1, toptxtview, 1, 0, 100, 0);
			// Pass 3 loads the vehicle panel once the circles have faded out, after a 10 ms
			// offset.
			fadeInAnim(3, itemlayout, 1, 0, 100, 10);
			break;
		case R.id.cookingbackimgview:

			if (preselLayout != null) {
				drawRect(preselLayout, "#000000", 320, 60);
			}
			drawRect(menucookinglayout, "#2793ff", 320, 60);
			preselLayout = menucookinglayout;
			fadeInAnim(-1, toptxtview, 1, 0, 100, 0);
			// Pass 2 loads the cooking panel once the circles have faded out.
			fadeInAnim(2, itemlayout, 1, 0, 100, 10);
			break;

		}

	}
}

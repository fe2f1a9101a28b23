/*
 * Runs a timed, tap-driven lesson screen about how plants remove waste. The constructor inflates
 * the layout, and loadContainer hides every element, fades in a plant image and three disabled
 * topic buttons, and starts narration whose completion enables those buttons. A tap on a topic
 * button goes to onClick, which resets the screen, highlights the chosen topic, and shows its
 * image and explanation text, each through animSet. animSet plays the fade, slide and scale for
 * one view, and its numeric code decides which buttons its scaleY end listener re-enables, so
 * button state changes when an animation completes rather than inside onClick. After the first
 * pick the first row fades away and a second row of "Tap" buttons slides in; those use
 * defaultStructureTap, which clears the content without replaying that row swap.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t04.sc01;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Listens to its own six topic layouts; every click lands in onClick, which tells them apart by
 * view id.
 */
public class CustomView extends MSView implements View.OnClickListener {
	/**
	 * Two rows of three topic buttons: the first row (Stomata, LeavesNdBark, PlantBodies) serves
	 * only the first choice and the "Tap" row serves every later one; each Shadow_ layout gets a
	 * translucent black rounded background with radius 41 instead of 40 and is animated alongside
	 * its button.
	 */
	public RelativeLayout rootContainer, relativeLayoutStomata,
			relativeLayoutLeavesNdBark, relativeLayoutPlantBodies,
			relativeLayoutStomataTap, relativeLayoutLeavesNdBarkTap,
			relativeLayoutPlantBodiesTap, Shadow_Stomata,
			Shadow_LeavesNdBark, Shadow_PlantBodies, Shadow_StomataTappable,
			Shadow_LeavesNdBarkTappable, Shadow_PlantBodiesTappable;
	/**
	 * imageViewStomataTap is shared by all three topics, and onClick swaps its background bitmap;
	 * the three arrows mark which topic is selected.
	 */
	public ImageView imageViewPlant,imageViewStomataTap,
			imageViewArrowStomata, imageViewArrowLeavesNdBark,
			imageViewArrowPlantBodies;
	public TextView textViewExplanation;
	/**
	 * Explanation texts: S1 for stomata, S2 for leaves and bark, S3 for stored solid bodies;
	 * onClick puts one at a time into textViewExplanation through Html.fromHtml.
	 */
	public String S2, S3, S1;

	/**
	 * The layout must be inflated and added before loadContainer runs, because its findViewById
	 * calls search this view's children.
	 */
	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root element's layout attributes are not resolved
		// against a parent before addView attaches it.
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.activity_cbse_g10_s02_l06_t4_1, null);
		addView(rootContainer);

		loadContainer();
		MediaHelper.triggerRedraw();
		// When the hosting screen is destroyed, the base class's disposeAll runs first and then
		// the main player is released through MediaHelper.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

	}

	/**
	 * Looks up every view, sets all of them except the Shadow_ layouts to alpha 0, disables the
	 * six buttons, then schedules the intro animations and narration; the buttons stay disabled
	 * until playAudio's completion callback, because none of the intro codes (100 to 103) match a
	 * branch in animSet's end listener.
	 */
	private void loadContainer() {
		relativeLayoutStomata = (RelativeLayout) findViewById(R.id.relativeLayoutStomata);
		relativeLayoutLeavesNdBark = (RelativeLayout) findViewById(R.id.relativeLayoutLeavesNdBark);
		relativeLayoutPlantBodies = (RelativeLayout) findViewById(R.id.relativeLayoutPlantBodies);
		relativeLayoutStomataTap = (RelativeLayout) findViewById(R.id.relativeLayoutStomataTappable);
		relativeLayoutLeavesNdBarkTap = (RelativeLayout) findViewById(R.id.relativeLayoutLeavesNdBarkTappable);
		relativeLayoutPlantBodiesTap = (RelativeLayout) findViewById(R.id.relativeLayoutPlantBodiesTappable);
		Shadow_Stomata = (RelativeLayout) findViewById(R.id.Shadow_Stomata);
		Shadow_LeavesNdBark = (RelativeLayout) findViewById(R.id.Shadow_LeavesNdBark);
		Shadow_PlantBodies = (RelativeLayout) findViewById(R.id.Shadow_PlantBodies);
		Shadow_StomataTappable = (RelativeLayout) findViewById(R.id.Shadow_StomataTappable);
		Shadow_LeavesNdBarkTappable = (RelativeLayout) findViewById(R.id.Shadow_LeavesNdBarkTappable);
		Shadow_PlantBodiesTappable = (RelativeLayout) findViewById(R.id.Shadow_PlantBodiesTappable);
		imageViewPlant =  (ImageView) findViewById(R.id.imageViewTree);
		imageViewStomataTap =  (ImageView) findViewById(R.id.imageViewStomataTap);
		imageViewArrowStomata = (ImageView) findViewById(R.id.imageViewArrowStomata);
		imageViewArrowLeavesNdBark = (ImageView) findViewById(R.id.imageViewArrowLeavesNdBark);
		imageViewArrowPlantBodies = (ImageView) findViewById(R.id.imageViewArrowPlantBodies);

		textViewExplanation = (TextView) findViewById(R.id.textViewExplanation);

		S2 = "Some waste products collect in the leaves and bark of trees. When the leaves and bark are shed, the waste is eliminated.";
		S3 = "Some waste products are rendered harmless and then stored in the plant as solid bodies. Raphides, tannins, resins, gum,rubber and essential oils are some such waste products.";
		S1 = "The gaseous wastes such as oxygen, carbon dioxide and water vapour are removed through stomata of leaves and lenticels of stems.";

		
		// animSet later fades in only the views it is called on, so anything not animated stays
		// hidden; the tappable row stays invisible until defaultStructure runs.
		relativeLayoutStomata.setAlpha(0);
		relativeLayoutLeavesNdBark.setAlpha(0);
		relativeLayoutPlantBodies.setAlpha(0);
		relativeLayoutStomataTap.setAlpha(0);
		relativeLayoutLeavesNdBarkTap.setAlpha(0);
		relativeLayoutPlantBodiesTap.setAlpha(0);
		
		imageViewPlant.setAlpha(0);
		imageViewStomataTap.setAlpha(0);
		imageViewArrowStomata.setAlpha(0);
		imageViewArrowLeavesNdBark.setAlpha(0);
		imageViewArrowPlantBodies.setAlpha(0);
		textViewExplanation.setAlpha(0);
		
		relativeLayoutStomata.setOnClickListener(this);
		relativeLayoutLeavesNdBark.setOnClickListener(this);
		relativeLayoutPlantBodies.setOnClickListener(this);
		relativeLayoutStomataTap.setOnClickListener(this);
		relativeLayoutLeavesNdBarkTap.setOnClickListener(this);
		relativeLayoutPlantBodiesTap.setOnClickListener(this);
		
		// Disabled so nothing can be tapped during the intro; playAudio's completion listener
		// enables only the first row.
		relativeLayoutStomata.setEnabled(false);
		relativeLayoutLeavesNdBark.setEnabled(false);
		relativeLayoutPlantBodies.setEnabled(false);
		relativeLayoutStomataTap.setEnabled(false);
		relativeLayoutLeavesNdBarkTap.setEnabled(false);
		relativeLayoutPlantBodiesTap.setEnabled(false);

		// ANIMATION
		animSet(imageViewPlant, 100,MkWidgetUtil.getDpAsPerResolutionX(220),MkWidgetUtil.getDpAsPerResolutionX(220), 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f,1.0f, 1000, 500);
		// Worked timeline: the plant fades in from 500 to 1500 ms while held at translationX
		// getDpAsPerResolutionX(220); from 1800 to 2400 ms it slides back to 0; from 2700 to 3300
		// ms the first-row buttons and their shadows grow from scale 0 to 1 while fading in.
		animSet(imageViewPlant, 101,MkWidgetUtil.getDpAsPerResolutionX(220),0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f,1.0f, 1.0f, 600, 1800);
		animSet(Shadow_Stomata, 102, 0, 0, 0, 0, 0.0f, 1.0f, 0.0f, 1f, 0.0f, 1f, 600, 2700);
		animSet(Shadow_LeavesNdBark,102, 0, 0, 0,0, 0.0f, 1.0f, 0.0f, 1f, 0.0f, 1f, 600, 2700);
		animSet(Shadow_PlantBodies,103, 0, 0, 0,0, 0.0f, 1.0f, 0.0f, 1f, 0.0f, 1f, 600, 2700);
		animSet(relativeLayoutStomata,102, 0, 0, 0,0, 0.0f, 1.0f, 0.0f, 1f, 0.0f, 1f, 600,2700);
		animSet(relativeLayoutLeavesNdBark,102, 0, 0, 0,0, 0.0f, 1.0f, 0.0f, 1f, 0.0f, 1f, 600,2700);
		animSet(relativeLayoutPlantBodies,103, 0, 0, 0,0, 0.0f, 1.0f, 0.0f, 1f, 0.0f, 1f, 600,2700);

		// Narration starts at once, alongside the animations; because the first row is enabled
		// only when it finishes, a clip longer than about 3300 ms leaves the visible buttons inert
		// until it ends.
		playAudio("cbse_g10_s02_l06_t04_1");
		// Default colors for all six buttons; both reset methods reapply them, and onClick swaps
		// in "#ff4181" to mark the selected topic.
		relativeLayoutStomata.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		relativeLayoutLeavesNdBark.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		relativeLayoutPlantBodies.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		relativeLayoutStomataTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		relativeLayoutPlantBodiesTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		relativeLayoutLeavesNdBarkTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		Shadow_Stomata.setBackground(MediaHelper.createColoredRoundButtonDrawable("#40000000", "#40000000",MkWidgetUtil.getDpAsPerResolutionX(41)));
		Shadow_LeavesNdBark.setBackground(MediaHelper.createColoredRoundButtonDrawable("#40000000", "#40000000",MkWidgetUtil.getDpAsPerResolutionX(41)));
		Shadow_PlantBodies.setBackground(MediaHelper.createColoredRoundButtonDrawable("#40000000", "#40000000",MkWidgetUtil.getDpAsPerResolutionX(41)));
		Shadow_StomataTappable.setBackground(MediaHelper.createColoredRoundButtonDrawable("#40000000", "#40000000",MkWidgetUtil.getDpAsPerResolutionX(41)));
		Shadow_LeavesNdBarkTappable.setBackground(MediaHelper.createColoredRoundButtonDrawable("#40000000", "#40000000",MkWidgetUtil.getDpAsPerResolutionX(41)));
		Shadow_PlantBodiesTappable.setBackground(MediaHelper.createColoredRoundButtonDrawable("#40000000", "#40000000",MkWidgetUtil.getDpAsPerResolutionX(41)));
		
	}

	/**
	 * Parameters are from/to pairs: i,j translationX, k,l translationY, m,n alpha, o,p scaleX, q,f
	 * scaleY; durationTime is the length and duration the start delay, both in ms. For example,
	 * (view, 200, getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 500) slides a
	 * view from that offset to 0 while fading it in, between 500 and 1000 ms. The code is read
	 * only by the end listener.
	 */
	public void animSet(final View view, final int code,int i, int j, int k, int l, float m,
			final float n, float o, float p, float q, float f, int durationTime,
			int duration) {

		ObjectAnimator textContainerAnim = ObjectAnimator.ofFloat(view, "alpha",
				new float[] { m, n });
		textContainerAnim.setDuration(durationTime);
		textContainerAnim.setStartDelay(duration);
		textContainerAnim.start();
		ObjectAnimator translationAnimY = ViewHelper.animateFloatProperty(view, "translationY",
				new float[] { k, l }, durationTime, duration);
		ObjectAnimator translationAnimX = ViewHelper.animateFloatProperty(view, "translationX",
				new float[] { i, j }, durationTime, duration);

		ObjectAnimator scaleAnimX = ViewHelper.animateFloatProperty(view, "scaleX", new float[] {
				o, p }, durationTime, duration);
		// Only scaleY carries the listener; all five animators share one duration and delay, so
		// its end marks the end of the whole effect.
		final Animator scaleAnimY = ViewHelper.animateFloatProperty(view, "scaleY", new float[] {
				q, f }, durationTime, duration);
		scaleAnimY.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Each code here belongs to the explanation-text animation of one onClick case:
				// 301 stomata, 402 leaves and bark, 502 solid bodies from the first row; 601, 702,
				// 802 from the tappable row. On end, the tappable buttons for the two topics not
				// shown are enabled and the shown one stays disabled, so the user can only move to
				// another topic. Any other code, such as 100 or 200, changes nothing.
				if (code == 301) {
					relativeLayoutStomata.setEnabled(false);
					relativeLayoutLeavesNdBark.setEnabled(false);
					relativeLayoutPlantBodies.setEnabled(false);
					relativeLayoutStomataTap.setEnabled(false);
					relativeLayoutLeavesNdBarkTap.setEnabled(true);
					relativeLayoutPlantBodiesTap.setEnabled(true);
				}
				if (code == 402) {
					relativeLayoutLeavesNdBark.setEnabled(false);
					relativeLayoutStomata.setEnabled(false);
					relativeLayoutPlantBodies.setEnabled(false);
					relativeLayoutStomataTap.setEnabled(true);
					relativeLayoutLeavesNdBarkTap.setEnabled(false);
					relativeLayoutPlantBodiesTap.setEnabled(true);
				}
				if (code == 502) {
					relativeLayoutPlantBodies.setEnabled(false);
					relativeLayoutStomata.setEnabled(false);
					relativeLayoutLeavesNdBark.setEnabled(false);
					relativeLayoutStomataTap.setEnabled(true);
					relativeLayoutLeavesNdBarkTap.setEnabled(true);
					relativeLayoutPlantBodiesTap.setEnabled(false);
				}
				// Unlike 301, 402 and 502, the tappable-row codes leave the first-row buttons
				// alone; defaultStructure disabled those on the first pick, and in the code shown
				// only playAudio's completion callback enables them.
				if (code == 601) {
					relativeLayoutStomataTap.setEnabled(false);
					relativeLayoutLeavesNdBarkTap.setEnabled(true);
					relativeLayoutPlantBodiesTap.setEnabled(true);
				}
				if (code == 702) {
					relativeLayoutStomataTap.setEnabled(true);
					relativeLayoutLeavesNdBarkTap.setEnabled(false);
					relativeLayoutPlantBodiesTap.setEnabled(true);
				}
				if (code == 802) {
					relativeLayoutPlantBodies.setEnabled(false);
					relativeLayoutStomata.setEnabled(false);
					relativeLayoutLeavesNdBark.setEnabled(false);
					relativeLayoutStomataTap.setEnabled(true);
					relativeLayoutLeavesNdBarkTap.setEnabled(true);
					relativeLayoutPlantBodiesTap.setEnabled(false);
				}
				
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		// All five animators run together with the same duration and start delay.
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(textContainerAnim, translationAnimY,
				translationAnimX, scaleAnimX, scaleAnimY);

		animatorSet.start();

		// Forcing VISIBLE undoes the INVISIBLE that the reset methods put on the arrows, so an
		// arrow animated here can be seen again.
		view.setVisibility(VISIBLE);
	}
	/**
	 * Runs on a first-row pick. It disables all six buttons and resets their colors. It fades the
	 * first row and its shadows out while shrinking them to scale 0 between 500 and 1000 ms, and
	 * slides the tappable row in from translationX getDpAsPerResolutionX(50) to 0 while fading it
	 * in. Because every background is reset here, callers must apply any highlight after this
	 * call.
	 */
	public void defaultStructure()
	{
		relativeLayoutStomata.setEnabled(false);
		relativeLayoutLeavesNdBark.setEnabled(false);
		relativeLayoutPlantBodies.setEnabled(false);
		relativeLayoutStomataTap.setEnabled(false);
		relativeLayoutLeavesNdBarkTap.setEnabled(false);
		relativeLayoutPlantBodiesTap.setEnabled(false);
		relativeLayoutStomata.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		relativeLayoutLeavesNdBark.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		relativeLayoutPlantBodies.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		relativeLayoutStomataTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		relativeLayoutPlantBodiesTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		relativeLayoutLeavesNdBarkTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		animSet(relativeLayoutStomata, 200, 0, 0, 0, 0, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 500, 500);
		animSet(relativeLayoutLeavesNdBark, 200, 0, 0, 0, 0, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 500, 500);
		animSet(relativeLayoutPlantBodies, 200, 0, 0, 0, 0, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 500, 500);
		animSet(Shadow_Stomata, 200, 0, 0, 0, 0, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 500, 500);
		animSet(Shadow_LeavesNdBark, 200, 0, 0, 0, 0, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 500, 500);
		animSet(Shadow_PlantBodies, 200, 0, 0, 0, 0, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 500, 500);
		animSet(relativeLayoutStomataTap, 200,MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 500);
		animSet(relativeLayoutLeavesNdBarkTap,200,MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 500);
		animSet(relativeLayoutPlantBodiesTap, 200,MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 500);
		animSet(Shadow_StomataTappable, 200,MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 500);
		// The leaves-and-bark and plant-bodies tappable shadows stop at alpha 0.4, while the
		// stomata one reaches 1.0.
		animSet(Shadow_LeavesNdBarkTappable, 200,MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0.0f, 0.4f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 500);
		animSet(Shadow_PlantBodiesTappable, 200,MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0.0f, 0.4f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 500);
		
		// All arrows are hidden here; onClick then animates only the selected topic's arrow, and
		// animSet makes that arrow visible again.
		imageViewArrowLeavesNdBark.setVisibility(INVISIBLE);
		imageViewArrowPlantBodies.setVisibility(INVISIBLE);
		imageViewArrowStomata.setVisibility(INVISIBLE);
	}
	/**
	 * Reset for the tappable row: zeroes the alpha of the topic image, explanation and arrows,
	 * disables all six buttons and restores default backgrounds, but plays no row animation
	 * because the tappable row is already on screen.
	 */
	public void defaultStructureTap()
	{
		imageViewStomataTap.setAlpha(0);
		textViewExplanation.setAlpha(0);
		imageViewArrowLeavesNdBark.setAlpha(0);
		imageViewArrowPlantBodies.setAlpha(0);
		imageViewArrowStomata.setAlpha(0);
		relativeLayoutStomata.setEnabled(false);
		relativeLayoutLeavesNdBark.setEnabled(false);
		relativeLayoutPlantBodies.setEnabled(false);
		relativeLayoutStomataTap.setEnabled(false);
		relativeLayoutLeavesNdBarkTap.setEnabled(false);
		relativeLayoutPlantBodiesTap.setEnabled(false);
		relativeLayoutStomata.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		relativeLayoutLeavesNdBark.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		relativeLayoutPlantBodies.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		relativeLayoutStomataTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		relativeLayoutPlantBodiesTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		relativeLayoutLeavesNdBarkTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#039be5",MkWidgetUtil.getDpAsPerResolutionX(40)));
		imageViewArrowLeavesNdBark.setVisibility(INVISIBLE);
		imageViewArrowPlantBodies.setVisibility(INVISIBLE);
		imageViewArrowStomata.setVisibility(INVISIBLE);
	}
	/**
	 * Builds an oval GradientDrawable filled with colorRingInString and stroked Ringwidth wide in
	 * colorRing, and installs it as the view's background; Color.parseColor throws
	 * IllegalArgumentException for either color string it cannot parse.
	 */
	public void drawCircle(View view, String colorRingInString,int RingRadius,int Ringwidth,String colorRing) 
	{
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.OVAL);

		int colorRingIn = Color.parseColor(colorRingInString);
		gradientDrawable.setColor(colorRingIn);

		gradientDrawable.setCornerRadius(RingRadius);
		/*
		 * This defines the ring's stroke thickness and color.
		 */
		gradientDrawable.setStroke(Ringwidth, Color.parseColor(colorRing));

		view.setBackgroundDrawable(gradientDrawable);
	}
	
	/**
	 * A sound effect plays for every click before the switch, so an id outside the six cases falls
	 * to default with only the sound.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		MediaHelper.playSfx();
		switch (id) {
		// First-row pick: defaultStructure must run first, because it resets all backgrounds and
		// would otherwise overwrite the highlight set below. The arrow fades in from 800 to 1100
		// ms, the image scales up from 0 between 1500 and 2000 ms, and the text slides up from
		// translationY getDpAsPerResolutionX(90) to 0 between 2300 and 2600 ms; the text's code
		// 402 re-enables buttons at about 2600 ms.
		case R.id.relativeLayoutLeavesNdBark:
			defaultStructure();
			relativeLayoutLeavesNdBark.setEnabled(false);
			imageViewArrowStomata.setAlpha(0);
			imageViewArrowPlantBodies.setAlpha(0);
			// Both the first-row button and its tappable twin get the highlight, so the tappable
			// row already shows the current topic when it slides in.
			relativeLayoutLeavesNdBark.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4181",MkWidgetUtil.getDpAsPerResolutionX(40)));
			relativeLayoutLeavesNdBarkTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4181",MkWidgetUtil.getDpAsPerResolutionX(40)));
			animSet(imageViewArrowLeavesNdBark, 400, 0, 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 800);
			textViewExplanation.setText(Html.fromHtml(S2));
			// The shared image view gets this topic's bitmap; each topic uses the same asset name
			// ("t4_1_b", "t4_1_d" or "t4_1_f") in its first-row and tappable cases.
			imageViewStomataTap.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t4_1_d")));
			animSet(imageViewStomataTap, 401, 0, 0, 0, 0, 0.0f, 1.0f, 0.0f, 1f, 0.0f, 1f, 500, 1500);
			animSet(textViewExplanation, 402, 0, 0,MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 2300);
			break;
		// Tappable-row pick: the same content sequence as the first-row case, using codes 700 to
		// 702; 702 enables the other two tappable buttons when the text animation ends.
		case R.id.relativeLayoutLeavesNdBarkTappable:
			defaultStructureTap();
			relativeLayoutLeavesNdBarkTap.setEnabled(false);
			relativeLayoutLeavesNdBarkTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4181",MkWidgetUtil.getDpAsPerResolutionX(40)));
			animSet(imageViewArrowLeavesNdBark, 700, 0, 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 800);
			textViewExplanation.setText(Html.fromHtml(S2));
			imageViewStomataTap.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t4_1_d")));
			animSet(imageViewStomataTap, 701, 0, 0, 0, 0, 0.0f, 1.0f, 0.0f, 1f, 0.0f, 1f, 500, 1500);
			animSet(textViewExplanation, 702, 0, 0,MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 2300);
			break;
		// Same sequence for stored solid bodies, with S3 and "t4_1_f"; code 502 on the text
		// animation enables the stomata and leaves-and-bark tappable buttons.
		case R.id.relativeLayoutPlantBodies:
			defaultStructure();
			relativeLayoutPlantBodies.setEnabled(false);
			imageViewArrowStomata.setAlpha(0);
			imageViewArrowLeavesNdBark.setAlpha(0);
			relativeLayoutPlantBodies.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4181",MkWidgetUtil.getDpAsPerResolutionX(40)));
			relativeLayoutPlantBodiesTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4181",MkWidgetUtil.getDpAsPerResolutionX(40)));
			animSet(imageViewArrowPlantBodies, 500, 0, 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 800);
			textViewExplanation.setText(Html.fromHtml(S3));
			imageViewStomataTap.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t4_1_f")));
			animSet(imageViewStomataTap, 501, 0, 0, 0, 0, 0.0f, 1.0f, 0.0f, 1f, 0.0f, 1f, 500, 1500);
			animSet(textViewExplanation, 502, 0, 0,MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 2300);
			break;
		// Tappable solid-bodies pick; code 802 on the text animation later enables the stomata and
		// leaves-and-bark tappable buttons and leaves this one disabled.
		case R.id.relativeLayoutPlantBodiesTappable:
			defaultStructureTap();
			relativeLayoutLeavesNdBarkTap.setEnabled(false);
			relativeLayoutPlantBodiesTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4181",MkWidgetUtil.getDpAsPerResolutionX(40)));
			animSet(imageViewArrowPlantBodies, 800, 0, 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 800);
			textViewExplanation.setText(Html.fromHtml(S3));
			imageViewStomataTap.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t4_1_f")));
			animSet(imageViewStomataTap, 801, 0, 0, 0, 0, 0.0f, 1.0f, 0.0f, 1f, 0.0f, 1f, 500, 1500);
			animSet(textViewExplanation, 802, 0, 0,MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 2300);
			break;
		// Stomata first-row pick: the text is set before the highlight, but the highlight still
		// has to come after defaultStructure; code 301 ends by enabling the leaves-and-bark and
		// plant-bodies tappable buttons.
		case R.id.relativeLayoutStomata:
			defaultStructure();
			textViewExplanation.setText(Html.fromHtml(S1));
			relativeLayoutStomata.setEnabled(false);
			relativeLayoutStomata.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4181",MkWidgetUtil.getDpAsPerResolutionX(40)));
			relativeLayoutStomataTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4181",MkWidgetUtil.getDpAsPerResolutionX(40)));
			imageViewArrowLeavesNdBark.setVisibility(INVISIBLE);
			imageViewArrowPlantBodies.setVisibility(INVISIBLE);
			imageViewStomataTap.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t4_1_b")));
			animSet(imageViewArrowStomata, 304, 0, 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 800);
			animSet(imageViewStomataTap, 303, 0, 0, 0, 0, 0.0f, 1.0f, 0.0f, 1f, 0.0f, 1f, 500, 1500);
			animSet(textViewExplanation, 301, 0, 0,MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 2300);
			break;
		// Tappable stomata pick; code 601 ends by enabling the other two tappable buttons.
		case R.id.relativeLayoutStomataTappable:
			defaultStructureTap();
			relativeLayoutStomataTap.setEnabled(false);
			relativeLayoutStomataTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4181",MkWidgetUtil.getDpAsPerResolutionX(40)));
			imageViewArrowLeavesNdBark.setVisibility(INVISIBLE);
			imageViewArrowPlantBodies.setVisibility(INVISIBLE);
			textViewExplanation.setText(Html.fromHtml(S1));
			imageViewStomataTap.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t4_1_b")));
			animSet(imageViewArrowStomata, 604, 0, 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 800);
			animSet(imageViewStomataTap, 603, 0, 0, 0, 0, 0.0f, 1.0f, 0.0f, 1f, 0.0f, 1f, 500, 1500);
			animSet(textViewExplanation, 601, 0, 0,MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 2300);
			break;
		default:
			break;
		}

	}

	/**
	 * Plays a named clip through MediaHelper; when it completes, only the three first-row buttons
	 * are enabled, which is what unlocks the screen after the opening narration.
	 */
	public void playAudio(String audio) {
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				relativeLayoutStomata.setEnabled(true);
				relativeLayoutLeavesNdBark.setEnabled(true);
				relativeLayoutPlantBodies.setEnabled(true);
			}
		});
	}

}

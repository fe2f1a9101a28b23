/*
 * Shows an animated diagram screen, then hands the view over to a follow-up screen. The
 * constructor inflates the first layout, colors its six boxes and four arrows, and slides in the
 * secondary texts. It then posts timed steps: at 7 and 8 seconds the two mental labels turn teal,
 * at 9 seconds the mental arrow turns orange, and at 10 seconds the last box turns teal. At 12
 * seconds the layout fades, is swapped for a second layout, and CustomViewScreen7b gets the new
 * container and msView. Voice audio starts at the end of construction.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc09;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomViewScreen7 extends MSView {
	/**
	 * Static, so each new instance overwrites it with its application context.
	 */
	public static Context context;
	public TextView[] ostDetais;
	private RelativeLayout rootContainer;
	public LayoutInflater minflator;
	public TextView mentalTxts1, mentalTxts;
	public RelativeLayout[] roundedRectangleArray;
	/**
	 * Box order matters: the constructor paints the first five green and treats the last id,
	 * ppLay6, as the mental box.
	 */
	public int[] layoutIds = { R.id.ppLay1, R.id.ppLay2,
			R.id.ppLay3, R.id.ppLay4, R.id.ppLay5,
			R.id.ppLay6 };public ImageView mentalArrow;
	public ImageView leftArrow, rightArrow;

	public ImageView primaryArrow, secondaryArrow;
	/**
	 * Index ranges used by the constructor: 0–5 primary, 6–8 secondary left, 9–11 secondary
	 * middle, 12–15 secondary right, 16–21 mental. That is 22 ids, matching the ostDetais array
	 * size.
	 */
	public int[] textIds = { R.id.primaryLeftOSTa,
			R.id.primaryLeftOSTb, R.id.primaryLeftOSTc,
			R.id.primaryRightOSTa, R.id.primaryRightOSTb,
			R.id.primaryRightOSTc, R.id.secondaryLeftOSTa,
			R.id.secondaryLeftOSTb, R.id.secondaryLeftOSTc,
			R.id.secondaryMiddleOSTa, R.id.secondaryMiddleOSTb,
			R.id.secondaryMiddleOSTc, R.id.secondaryRightOSTa,
			R.id.secondaryRightOSTb, R.id.secondaryRightOSTc,
			R.id.secondaryRightOSTd, R.id.mentalOSTa,
			R.id.mentalOSTb, R.id.mentalOSTc, R.id.mentalOSTd,
			R.id.mentalOSTe, R.id.mentalOSTf };
	public MSView msView;

	public CustomViewScreen7(Context context) {
		super(context);
		this.context = context.getApplicationContext();
		minflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) minflator
				.inflate(
						R.layout.cbse_g08_s02_l10_t01_sc03,
						null);
		// The findViewById lookups below search this view's children, so they must come after
		// addView or they would return null.
		addView(rootContainer);
		((RelativeLayout) rootContainer.findViewById(R.id.categoriesLayout)).setBackgroundColor(Color.parseColor("#383838"));
		msView=new MSView(context);
		mentalArrow = (ImageView) findViewById(R.id.mentalArrow);
		mentalTxts1 = (TextView) findViewById(R.id.mentalTxts1);
		mentalTxts = (TextView) findViewById(R.id.mentalTxts);
		roundedRectangleArray = new RelativeLayout[layoutIds.length];
		for (int i = 0; i < layoutIds.length; i++) {
			roundedRectangleArray[i] = (RelativeLayout) findViewById(layoutIds[i]);
		}
		// The i < length-1 test leaves the last box for the separate line below. So the boxes for
		// ppLay1 to ppLay5 get green and ppLay6 gets light gray.
		for (int i = 0; i < layoutIds.length; i++) {
			if (i < layoutIds.length - 1) {
				roundedRectangleArray[i]
						.setBackground(convertColorIntoBitmap("#1C8268", "#1C8268"));
			}
			mentalArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));
			roundedRectangleArray[layoutIds.length - 1].setBackground(convertColorIntoBitmap("#EEEEEE", "#EEEEEE"));
		}
		leftArrow = (ImageView) findViewById(R.id.leftArrow);
		rightArrow = (ImageView) findViewById(R.id.rightArrow);
		leftArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));
		rightArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));
		// The two arrows are placed at horizontal positions 114 and 569, passed through
		// MkWidgetUtil's resolution scaling rather than taken from the layout.
		leftArrow.setX(MkWidgetUtil.getDpAsPerResolutionX(114));
		rightArrow.setX(MkWidgetUtil.getDpAsPerResolutionX(569));
		primaryArrow = (ImageView) findViewById(R.id.primaryArrow);
		primaryArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));
		secondaryArrow = (ImageView) findViewById(R.id.secondaryArrow);
		secondaryArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));
		ostDetais = new TextView[22];
		// hide the mental texts; slide in the secondary left and right texts
		for (int i = 0; i < textIds.length; i++) {
			ostDetais[i] = (TextView) findViewById(textIds[i]);
			if (i >= 16)
				ostDetais[i].setVisibility(View.INVISIBLE);
			else {
				// Indices 0–5 and 9–11 are left as laid out. Only 6–8 and 12–15 reach
				// transFadeView, each sliding from 10 px above with a 4000 ms start offset.
				if ((i > 8 && i < 12) || i < 6)
					;
				else {
					transFadeView(ostDetais[i], -10, 0, 0, 1, 400, 4000);
				}
			}
		}
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mentalTxts.setTextColor(Color.parseColor("#1DE9B6"));
			}
		},7000);
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mentalTxts1.setTextColor(Color.parseColor("#1DE9B6"));
				
			}
		},8000);
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mentalArrow.setImageBitmap(MediaHelper.loadImage("arrow_orange"));
			}
		},9000);
		 // Uses the same pressed and normal color, so the box shows teal whether or not it is
		 // pressed.
		 postDelayed(new Runnable() {
				
				@Override
				public void run() {
					roundedRectangleArray[layoutIds.length - 1].setBackground(convertColorIntoBitmap("#1DE9B6", "#1DE9B6"));
				}
			},10000);
		
		// Both 12000 ms tasks are queued in this order, so the fade-out on the old container is
		// started before the second task removes it.
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				
				fade(rootContainer, R.layout.cbse_g08_s02_l10_t01_sc03,
						1f, 0.1f, 200, 0, false);
			
			}
		}, 12000);
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				removeView(rootContainer);
			
				// rootContainer is reassigned, so from here on the field refers to the second
				// layout rather than the first one.
				rootContainer = (RelativeLayout) minflator
						.inflate(
								R.layout.cbse_g08_s02_l10_t01_sc07,
								null);
				addView(rootContainer);
				fade(rootContainer, R.layout.cbse_g08_s02_l10_t01_sc03,
						0.1f, 1f, 500, 0, true);
				// The new container and msView go to CustomViewScreen7b, which takes the screen
				// over from here.
				new CustomViewScreen7b(rootContainer,msView);
			}
		}, 12000);	
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l10_t01_vo7");
	}

	/**
	 * Animates view alpha from i to j over y ms after a z ms delay. For example, 1f, 0.1f, 200, 0
	 * dims the view to 10% in 200 ms.
	 */
	private void fade(final RelativeLayout view, int x, float i,
					  float j, int y, int z,final boolean b) {
		final ObjectAnimator a = ObjectAnimator.ofFloat(view, "alpha", i, j);
		a.setStartDelay(z);
		a.setDuration(y);
		a.start();
		a.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
			}
			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});

	}

	/**
	 * Combines a vertical slide from i to j px with an alpha change from k to l, both inside the
	 * set DrawHelper builds with start offset z. For example, -10, 0, 0, 1, 400, 4000 waits 4000
	 * ms, then moves the view down 10 px over 400 ms while it fades in over 200 ms.
	 */
	private void transFadeView(View textview, int i, int j, int k, int l,
							   int y, int z) {

		TranslateAnimation animation =new TranslateAnimation(0.0f, 0.0f, i, j);

		animation.setDuration(y);
		animation.setStartOffset(z);
		// setFillAfter keeps the slide at its end position, so the text doesn't jump back when the
		// animation finishes.
		animation.setFillAfter(true);
		AlphaAnimation alphaAnim = new AlphaAnimation(k, l);
		alphaAnim.setDuration(200);

		AnimationSet setHide = DrawHelper
				.createFadeSet(alphaAnim, z, true, false);
		setHide.addAnimation(animation);
		setHide.addAnimation(alphaAnim);

		textview.startAnimation(setHide);

	}
	/**
	 * Same as the tab-background builder in ButtonTouchListener, with two differences: the pressed
	 * drawable gets 4 px corner radii, and the base StateListDrawable comes from
	 * EditTextUtil.createStateList with the unpressed drawable.
	 */
	@SuppressWarnings("deprecation")
	public StateListDrawable convertColorIntoBitmap(String selectedColor, String color)
	{
		StateListDrawable stateListDrawable = null;

		GradientDrawable colArr = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(
				colArr, GradientDrawable.RADIAL_GRADIENT, 140, 0, 0.45f);
		colArr.setColor(Color.parseColor(selectedColor));
		// GradientDrawable reads the first eight values as x/y radius pairs for the four corners,
		// so the ninth 4 is not used.
		colArr.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4, 4 });

		GradientDrawable colArr1 = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(colArr1,
				GradientDrawable.RADIAL_GRADIENT, 140, 0, 0.45f);
		colArr1.setColor(Color.parseColor(color));
			stateListDrawable = EditTextUtil.createStateList(colArr1,
					new float[] { 4, 4, 4, 4, 4, 4, 4, 4, 4 });
			// Pressed is added before WILD_CARD because the first matching entry wins, and
			// WILD_CARD matches any state.
			stateListDrawable.addState(
					new int[] { android.R.attr.state_pressed }, colArr);
			stateListDrawable.addState(StateSet.WILD_CARD, colArr1);
		return stateListDrawable;
	}

}

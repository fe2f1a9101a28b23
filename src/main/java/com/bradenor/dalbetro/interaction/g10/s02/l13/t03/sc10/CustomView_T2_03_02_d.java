/*
 * Plays a five-step captioned slide sequence about a DC generator's split-ring commutator, then
 * lets the user replay single steps by tapping thumbnails. The constructor binds views by ID into
 * three index-addressed arrays, styles the buttons and starts animation1. Each step resets the
 * scene with disposeAll and showHide, shows its own images and caption, and, while
 * buttonNotClicked is true, posts the next step after 6000 ms. animation5 ends the chain by
 * setting screen state "10", clearing buttonNotClicked and wiring the thumbnail listeners, so
 * later taps play one step each. The step and AC buttons replace this view's content with another
 * generated view.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t03.sc10;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_T2_03_02_d extends MSView implements View.OnClickListener
{
	/**
	 * Indexed in the order of animationImages in the constructor, e.g. 12 is centerCircuit, 13
	 * centerCircuitReverse, 15 indicatorH and 16 bottomCircuitImage; indices 0 to 5 are the arrows
	 * that the steps fade in.
	 */
	public ImageView animationImage[] = new ImageView[18];
	public Context context;
	public Prefs pref = null;
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Indexed in the order of textIds: 0 and 1 are the step buttons, 4 and 5 the AC and DC taps, 8
	 * the bottom caption, 9 to 12 the A to D labels, 13 and 14 the plus and minus signs.
	 */
	public TextView text[] = new TextView[15];
	/**
	 * Indices 0 to 5 are the per-step pictures toggled by showHide, and 6 to 11 are the thumbnails
	 * that receive click listeners once the sequence has run.
	 */
	public ImageView image[] = new ImageView[12];
	public boolean notclicked = true;
	public boolean anim4 = true;
	public boolean notFirst = true;
	private RelativeLayout rootContainer;
	/**
	 * While true, every step schedules the next one; animation5's delayed task sets it false,
	 * which stops auto-advance for taps that replay a step.
	 */
	public boolean buttonNotClicked = true;

	public CustomView_T2_03_02_d(Context context)
	{
		super(context);
		this.context = context;

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g10_s02_l13_sc_t2_03_02_4, null);
		addView(rootContainer);
		
		pref = Prefs.getInstance(context);
		int[] textIds = new int[] { R.id.step1, R.id.step2, R.id.step1Shadow, R.id.step2Shadow,
				R.id.acTap, R.id.dcTap, R.id.acTapShadow, R.id.dcTapShadow, R.id.bottomText,
				R.id.aText, R.id.bText, R.id.cText, R.id.dText, R.id.plusText,
				R.id.minusText };

		int[] imageIds = new int[] { R.id.animation1, R.id.animation2, R.id.animation3,
				R.id.animation4, R.id.animation5, R.id.animation5, R.id.animation11,
				R.id.animation22, R.id.animation33, R.id.animation44, R.id.animation55,
				R.id.animation55 };

		int[] animationImages = new int[] { R.id.redArrowR11, R.id.redArrowR22, R.id.redArrowUp1,
				R.id.redArrowUp2, R.id.redArrowBottom1, R.id.redArrowBottom2, R.id.redArrow22,
				R.id.redArrow11, R.id.redArrowUpR1, R.id.redArrowUpR2, R.id.redArrowBottomR1,
				R.id.redArrowBottomR2, R.id.centerCircuit, R.id.centerCircuitReverse,
				R.id.centerRod, R.id.indicatorH, R.id.bottomCircuitImage, R.id.centerRod2 };

		// Each loop runs to the field array's length, so every ID array must hold at least 18, 15
		// and 12 entries, and its order fixes what each index means in the rest of the class.
		for (int i = 0; i < animationImage.length; i++)
		{
			animationImage[i] = (ImageView) findViewById(animationImages[i]);
		}

		for (int i = 0; i < text.length; i++)
		{
			text[i] = (TextView) findViewById(textIds[i]);
		}

		for (int i = 0; i < image.length; i++)
		{
			image[i] = (ImageView) findViewById(imageIds[i]);
		}

		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#f40cf6", 6));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#3bb9ff", 6));

		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));

		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 6));
		text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 6));
		pref.setScreenState("111");

		// Starts the timed chain right away; the later state checks only decide whether thumbnails
		// are already clickable when the view is built.
		animation1();
		if(pref.isScreenState("10"))
		{
			for(int i=6;i<12;i++)
			{
				image[i].setOnClickListener(this);
			}
			image[11].setEnabled(false);
		}
		if(pref.isScreenState("99"))
		{
			 text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 6));
		}
		text[4].setOnClickListener(this);
		text[5].setEnabled(false);
		text[0].setOnClickListener(this);
		text[1].setOnClickListener(this);

		// When the screen is destroyed, pending work is disposed and the main media player is
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();       
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	
	/**
	 * Runs alphaTrans on the caption from 1 to 0 over 200 ms, then after 1000 ms swaps in the new
	 * text and runs it from 0 to 1 with a resolution-scaled 40 dp value, so the old caption fades
	 * before the new one appears.
	 */
	public void animation(final String textString, String audioURI, int di) {
		viewAnimation.alphaTrans(text[8], 1f, 0f, 0, 0, 0, 0, 200, 0);
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				text[8].setText(textString);
				viewAnimation.alphaTrans(text[8], 0f, 1.0f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(40), 0f, 500, 0);
			}
		}, 1000);
	}

	public void animation1() 
	{
		// disposeAll is called first in every step, before any new delayed task is posted.
		disposeAll();
		setText(1);
		showHide(0);
		animation("In case of a DC generator, each arm of the armature coil is attached to "
				+ "one half of a split-ring commutator", "t2_03_02_a27", 1);
		animationImage[12].setVisibility(View.VISIBLE);
		// setText has just made the plus and minus signs visible, so they are hidden here again
		// for the first two steps.
		text[13].setVisibility(View.INVISIBLE);
		text[14].setVisibility(View.INVISIBLE);
		notclicked = true;
		anim4 = true;
		notFirst = false;
		if (buttonNotClicked) {
			postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					animation2();
				}
			}, 6000);
		}
	}

	public void animation2() 
	{
		disposeAll();
		setText(1);
		showHide(1);
		notclicked = true;
		anim4 = true;
		text[13].setVisibility(View.INVISIBLE);
		text[14].setVisibility(View.INVISIBLE);
		animationImage[12].setVisibility(View.VISIBLE);
		animation("The two halves of the commutator are insulated from each-other", "t2_03_02_a27", 1);
		if (buttonNotClicked) {
			postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					animation3();
				}
			}, 6000);
		}
	}

	public void animation3() 
	{
		disposeAll();
		setText(1);
		// showHide hides every animationImage, so the visibility calls for this step must come
		// after it, or the images would be hidden again.
		showHide(2);
		notclicked = true;
		anim4 = true;
		animationImage[12].setVisibility(View.VISIBLE);
		animationImage[17].setVisibility(View.VISIBLE);
		animationImage[15].setVisibility(View.VISIBLE);
		animationImage[16].setVisibility(View.VISIBLE);
		// Fades in the six arrows, indices 0 to 5, with a 500 ms duration and a 500 ms value that
		// follows it in the call.
		for (int i = 0; i < 6; i++) {
			viewAnimation.alphaTrans(animationImage[i], 0, 1, 0, 0, 0, 0, 500, 500);
		}
		animation("Split-ring commutator is connected to an external circuit "
				+ "through carbon brushes and an axle ", "t2_03_02_a28", 2);
		if (buttonNotClicked) {
			postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					animation4();
				}
			}, 6000);
		}
	}

	public void animation4() 
	{
		disposeAll();
		showHide(3);
		// Label set 2 swaps the letters, so this step shows the C, D, A, B order against the
		// reversed circuit image at index 13.
		setText(2);
		anim4 = true;
		animationImage[13].setVisibility(View.VISIBLE);
		animationImage[14].setVisibility(View.VISIBLE);
		animationImage[15].setVisibility(View.VISIBLE);
		animationImage[16].setVisibility(View.VISIBLE);
		for (int i = 0; i < 6; i++) {
			viewAnimation.alphaTrans(animationImage[i], 0, 1, 0, 0, 0, 0, 500, 500);
		}
		animation("After half a rotation, the direction of current induced in the "
				+ "coil gets reversed", "t2_03_02_a29", 2);
		if (buttonNotClicked) {
			postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					animation5();
				}
			}, 6000);
		}
	}

	public void animation5() 
	{
		disposeAll();
		setText(2);
		showHide(4);
		animationImage[13].setVisibility(View.VISIBLE);
		animationImage[14].setVisibility(View.VISIBLE);
		animationImage[15].setVisibility(View.VISIBLE);
		animationImage[16].setVisibility(View.VISIBLE);
		// The arrows are shown at once here rather than faded in.
		for (int i = 0; i < 6; i++) {
			animationImage[i].setVisibility(View.VISIBLE);
		}
		animation("But, thanks to the commutator, the direction of the current remains constant",
				"t2_03_02_a29", 2);
		// Runs even when buttonNotClicked is false, so each replay of this step sets the listeners
		// again, which does no harm.
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				pref.setScreenState("10");
				buttonNotClicked = false;
				for(int i=6;i<12;i++)
				{
					image[i].setOnClickListener(CustomView_T2_03_02_d.this);
				}
				image[11].setEnabled(false);
			}
		}, 3000);
	}

	/**
	 * Values 1 to 4 pick a generator whose view replaces all children of this view; any other
	 * value returns with the current content left in place. The context must be a
	 * ScreenBrowseActivity, or the cast throws.
	 */
	public void callClass(int i) {

		View view;
		if (i == 1) {
			ViewGenerator t2 = new ViewGenerator();
			view = t2.getView((ScreenBrowseActivity) context);
		} else if (i == 2) {
			ViewGenerator_T2_03_02_b t2 = new ViewGenerator_T2_03_02_b();
			view = t2.getView((ScreenBrowseActivity) context);
		} else if (i == 3) {
			ViewGenerator_T2_03_02_c t2 = new ViewGenerator_T2_03_02_c();
			view = t2.getView((ScreenBrowseActivity) context);
		} else if (i == 4) {
			ViewGenerator_T2_03_02_d t2 = new ViewGenerator_T2_03_02_d();
			view = t2.getView((ScreenBrowseActivity) context);
		} else {
			return;
		}
		removeAllViews();
		addView(view);

	}

	/**
	 * Enables thumbnails 6 to 10 and then disables the tapped one, so the step now playing can't
	 * be restarted until another is chosen; image[11] is never changed here.
	 */
	public void enableClick(int i)
	{
		for(int j=6;j<11;j++)
		{
            image[j].setEnabled(true);
		}
		
		image[i].setEnabled(false);
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) 
		{
		case R.id.step1:
			callClass(1);
			break;

		case R.id.step2:
			callClass(2);
			break;
			
		case R.id.acTap:
			callClass(3);
			break;
		
		// Each thumbnail tap updates the enabled states first and then plays its step, which runs
		// alone because buttonNotClicked is false by then.
		case R.id.animation11:
			enableClick(6);
            animation1();
			break;
			
		case R.id.animation22:
			enableClick(7);
			animation2();
			break;
			
		case R.id.animation33:
			enableClick(8);
			animation3();
			break;
			
		case R.id.animation44:
			enableClick(9);
			animation4();
			break;
			
		case R.id.animation55:
			enableClick(10);
			animation5();
			break;
			

		default:
			break;
		}
	}

	/**
	 * Mode 1 labels text 9 to 12 as A, B, C, D; mode 2 gives text 11 "A", 12 "B", 9 "C" and 10
	 * "D". Any other value leaves the labels as they are, but the plus and minus signs are always
	 * made visible.
	 */
	public void setText(int i) {
		if (i == 1) {
			text[9].setText("A");
			text[10].setText("B");
			text[11].setText("C");
			text[12].setText("D");
		} else if (i == 2) {
			text[11].setText("A");
			text[12].setText("B");
			text[9].setText("C");
			text[10].setText("D");
		}
		text[13].setVisibility(View.VISIBLE);
		text[14].setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the caption, the six step pictures and every animationImage, clearing running
	 * animations first, then shows only image[visibleImageNum]; the argument must lie between 0
	 * and 11.
	 */
	public void showHide(int visibleImageNum) {
		text[8].clearAnimation();
		text[8].setVisibility(View.INVISIBLE);
		for(int i=0;i<6;i++){
			image[i].setVisibility(View.INVISIBLE);
		}
		image[visibleImageNum].setVisibility(View.VISIBLE);
		for (int i = 0; i < animationImage.length; i++) {
			animationImage[i].clearAnimation();
			animationImage[i].setVisibility(View.INVISIBLE);
		}
	}

}

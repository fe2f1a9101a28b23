/*
 * Plays a timed, narrated diagram screen. The constructor inflates a layout, looks up its views
 * and hides the text items. It then schedules each reveal as an alpha or slide-and-fade animation
 * with a start offset in milliseconds, so every step runs off one clock started in the
 * constructor. A 45-second delayed task recolours the six rounded boxes and the primary branch,
 * and the voice-over starts once the animations are queued. Box backgrounds come from
 * convertColorIntoBitmap; a registered listener disposes the view and releases the main player
 * when the screen is destroyed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc03;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen3 extends MSView
{
	private final RelativeLayout	rootContainer;
	/**
	 * Static, so every instance shares it; each constructor call overwrites it with its own
	 * context.
	 */
	public static Context			context;

	public RelativeLayout			orangeLayout;
	public RelativeLayout			greyLayout;
	public RelativeLayout			physicalLay;
	public RelativeLayout			mentalLay;
	public ImageView				leftHorizontal;
	public ImageView				leftVertical;
	public ImageView				leftArrow;
	public RelativeLayout			primaryLayout;
	public TextView					primaryTxts;
	public TextView					primaryBracketTxts;
	public RelativeLayout			secondaryLayout;
	public ImageView				rightHorizontal;
	public ImageView				rightVertical;
	public ImageView				rightArrow;
	public TextView					secondaryTxts;
	public TextView					secondaryBracketTxts;
	public RelativeLayout			mentalLayout;
	public TextView					mentalTxts;
	public TextView					mentalTxts1;
	public ImageView				primaryArrow;
	public ImageView				secondaryArrow;
	public ImageView				mentalArrow;

	/**
	 * Box ids, indexed in step with roundedRectangleArray: indexes 0–1 form the first group
	 * recoloured at 45 s, and 2–5 the rest.
	 */
	public int[]					layoutIds		= { R.id.ppLay1, R.id.ppLay2, R.id.ppLay3, R.id.ppLay4, R.id.ppLay5,
            R.id.ppLay6					};

	/**
	 * Twenty-two ids, matching the size of ostDetais; adding an id here without growing that array
	 * makes the constructor loop overflow it.
	 */
	public int[]					textIds			= { R.id.primaryLeftOSTa, R.id.primaryLeftOSTb, R.id.primaryLeftOSTc, R.id.primaryRightOSTa,
            R.id.primaryRightOSTb, R.id.primaryRightOSTc, R.id.secondaryLeftOSTa, R.id.secondaryLeftOSTb,
            R.id.secondaryLeftOSTc, R.id.secondaryMiddleOSTa, R.id.secondaryMiddleOSTb, R.id.secondaryMiddleOSTc,
            R.id.secondaryRightOSTa, R.id.secondaryRightOSTb, R.id.secondaryRightOSTc, R.id.secondaryRightOSTd,
            R.id.mentalOSTa, R.id.mentalOSTb, R.id.mentalOSTc, R.id.mentalOSTd, R.id.mentalOSTe, R.id.mentalOSTf	};
	public RelativeLayout[]			roundedRectangleArray;
	public TextView[]				ostDetais;

	@SuppressWarnings("deprecation")
	public CustomViewScreen3(Context context)
	{
		super(context);
		CustomViewScreen3.context = context;

		rootContainer		= (RelativeLayout) ((LayoutInflater) context.getSystemService
									(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g08_s02_l10_t01_sc03, null);
		// Must come before the findViewById calls below, which search this view's children;
		// without it every lookup would return null.
		addView(rootContainer);
		orangeLayout		= (RelativeLayout) findViewById(R.id.OrangeLayout);
		greyLayout			= (RelativeLayout) findViewById(R.id.greyLayout);
		physicalLay			= (RelativeLayout) findViewById(R.id.physicalLay);
		mentalLay			= (RelativeLayout) findViewById(R.id.mentalLay);
		leftHorizontal		= (ImageView) findViewById(R.id.LeftHorizontalLine);
		leftVertical		= (ImageView) findViewById(R.id.LeftVerticalLine);
		leftArrow			= (ImageView) findViewById(R.id.leftArrow);
		primaryLayout		= (RelativeLayout) findViewById(R.id.primaryLayout);
		rightHorizontal		= (ImageView) findViewById(R.id.rightHorizontalLine);
		rightVertical		= (ImageView) findViewById(R.id.rightVerticalLine);
		rightArrow			= (ImageView) findViewById(R.id.rightArrow);
		secondaryLayout		= (RelativeLayout) findViewById(R.id.secondaryLayout);
		primaryArrow		= (ImageView) findViewById(R.id.primaryArrow);
		primaryBracketTxts	= (TextView) findViewById(R.id.primaryBracketTxts);
		primaryTxts			= (TextView) findViewById(R.id.primaryTxts);
		secondaryArrow		= (ImageView) findViewById(R.id.secondaryArrow);
		secondaryBracketTxts= (TextView) findViewById(R.id.secondaryBracketTxts);
		secondaryTxts		= (TextView) findViewById(R.id.secondaryTxts);
		mentalLayout		= (RelativeLayout) findViewById(R.id.mentalLayout);
		mentalArrow			= (ImageView) findViewById(R.id.mentalArrow);
		mentalTxts			= (TextView) findViewById(R.id.mentalTxts);
		mentalTxts1			= (TextView) findViewById(R.id.mentalTxts1);

		// All five arrows start with the grey arrow image; in this code only the primary arrow is
		// swapped later, at 45 s.
		leftArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));
		rightArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));

        // Horizontal positions are set in code, converted through
        // MkWidgetUtil.getDpAsPerResolutionX.
        leftArrow.setX(MkWidgetUtil.getDpAsPerResolutionX(114));
        rightArrow.setX(MkWidgetUtil.getDpAsPerResolutionX(569));

        primaryArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));
		secondaryArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));
		mentalArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));

		// Sized to match layoutIds; if layoutIds grows past six, the loop throws an index error.
		// Every box starts light grey #EEEEEE, the same for pressed and normal.
		roundedRectangleArray = new RelativeLayout[6];
		for (int i = 0; i < layoutIds.length; i++)
		{
			roundedRectangleArray[i] = (RelativeLayout) findViewById(layoutIds[i]);
            roundedRectangleArray[i].setBackground(convertColorIntoBitmap("#EEEEEE", "#EEEEEE"));
		}

		// Text items start invisible; lookup order follows textIds.
		ostDetais = new TextView[22];
		for (int i = 0; i < textIds.length; i++)
		{
			ostDetais[i] = (TextView) findViewById(textIds[i]);
            ostDetais[i].setVisibility(INVISIBLE);
		}

        // Fires 45 s after construction, when all six box fades have finished (the last, box 5,
        // ends at 42.5 s). Boxes 0 and 1 become #1DE9B6, boxes 2 to 5 become #898989, and the
        // primary arrow and both primary texts switch to the orange image and the #1DE9B6 colour.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < 2; ++i) {
                    roundedRectangleArray[i].setBackground(convertColorIntoBitmap("#1DE9B6","#1DE9B6"));
                }
                for(int i = 2; i < layoutIds.length; ++i) {
                    roundedRectangleArray[i].setBackground(convertColorIntoBitmap("#898989","#898989"));
                }
                primaryArrow.setImageBitmap(MediaHelper.loadImage("arrow_orange"));
                primaryTxts.setTextColor(Color.parseColor("#1DE9B6"));
                primaryBracketTxts.setTextColor(Color.parseColor("#1DE9B6"));
            }
        }, 45000);

		// Animations are queued before the voice-over starts, so both run from almost the same
		// moment.
		amiations();
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l10_t01_sc03_vo");

        // Teardown hook: when the screen is destroyed, it disposes this view first and then
        // releases the main media player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {

                CustomViewScreen3.this.disposeAll();
                MediaHelper.releaseMainPlayer();

                synchronized (MediaHelper.class) {

                }
            }
        });
    }

	/**
	 * Schedules the reveal timeline, with each offset in milliseconds from this call. For example,
	 * orangeLayout slides from -500 (scaled) to 0 over 1000 ms starting at 500 ms, so it settles
	 * at 1.5 s. The left branch line and arrow appear in 200 ms steps from 8.5 s to 8.9 s, and the
	 * right ones from 11.1 s to 11.5 s.
	 */
	private void amiations()
	{

		transFadeView(orangeLayout, MkWidgetUtil.getDpAsPerResolutionX(-500), 0, 0, 1, 1000, 500);

		transFadeView(greyLayout, MkWidgetUtil.getDpAsPerResolutionX(-5), 0, 0, 1, 500, 3000);

		fade(physicalLay, 0, 1, 500, 5400);

		fade(mentalLay, 0, 1, 500, 6000);

		fade(primaryLayout, 0, 1, 200, 6500);

		fade(secondaryLayout, 0, 1, 500, 6500);

		fade(mentalLayout, 0, 1, 500, 6500);

		fade(leftHorizontal, 0, 1, 200, 8500);

		fade(leftVertical, 0, 1, 200, 8700);

		fade(leftArrow, 0, 1, 200, 8900);

		fade(primaryTxts, 0, 1, 400, 10100);

		fade(rightHorizontal, 0, 1, 200, 11100);

		fade(rightVertical, 0, 1, 200, 11300);

		fade(rightArrow, 0, 1, 200, 11500);

		fade(secondaryTxts, 0, 1, 500, 11700);

		fade(primaryBracketTxts, 0, 1, 500, 16500);

		// Each arrow slides in from -20 (scaled) on Y as its branch's boxes begin: primary at 22.5
		// s before boxes 0–1, secondary at 36 s before boxes 2–4, and mental at 39.5 s before box
		// 5.
		transFadeView(primaryArrow, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 1, 500, 22500);

		fade(roundedRectangleArray[0], 0, 1, 500, 23200);
		fade(roundedRectangleArray[1], 0, 1, 500, 23700);
		fade(secondaryBracketTxts, 0, 1, 500, 32000);

		transFadeView(secondaryArrow, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 1, 500, 36000);
		fade(roundedRectangleArray[2], 0, 1, 500, 37000);
		fade(roundedRectangleArray[3], 0, 1, 500, 37500);
		fade(roundedRectangleArray[4], 0, 1, 500, 37000);

		fade(mentalTxts, 0, 1, 500, 38500);
		fade(mentalTxts1, 0, 1, 500, 39000);
		transFadeView(mentalArrow, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 1, 500, 39500);
		fade(roundedRectangleArray[5], 0, 1, 500, 42000);
		
		postThreadDelayed(new Runnable()
		{
			@Override
			public void run()
			{
			}
		}, 48000);
	}

	/**
	 * Fades v from alpha f2 to t2 over d2 ms after a delay of s2 ms. No fill-after is set, so the
	 * view returns to its own alpha afterwards. During the delay it is drawn at f2, which keeps
	 * 0→1 targets hidden until their turn.
	 */
	private void fade(View v, int f2, int t2, int d2, int s2)
	{
		Animation fanim = new AlphaAnimation(f2, t2);
		fanim.setDuration(d2);
		fanim.setStartOffset(s2);
		v.startAnimation(fanim);
	}

	/**
	 * Slides v vertically from offset y to f1 over d2 ms, and fades it from f2 to t2 over a fixed
	 * 200 ms whatever d2 is; both start after s2 ms. Fill-after keeps the slide's end position.
	 */
	private void transFadeView(View v, int y, int f1, int f2, int t2, int d2, int s2)
	{
		Animation anim = new TranslateAnimation(0, 0, y, f1);
		anim.setDuration(d2);
		long offset = s2;
		anim.setStartOffset(offset);
		anim.setFillAfter(true);

		AlphaAnimation fanim = new AlphaAnimation(f2, t2);
		fanim.setDuration(200);
		// DrawHelper supplies the set, built with the shared offset; the slide and the fade are
		// added so they play together.
		AnimationSet set = DrawHelper.createFadeSet(fanim, offset, true, false);
		set.addAnimation(anim);
		set.addAnimation(fanim);
		v.startAnimation(set);
	}

	/**
	 * Builds a box background: shape (color1, with corner radii) for the pressed state and shape2
	 * (color2) for every other state. The wildcard entry matches any state, so it is added after
	 * the pressed entry.
	 */
	@SuppressWarnings("deprecation")
	public StateListDrawable convertColorIntoBitmap(String color1, String color2)
	{
		GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE, Color.RED, Color.BLUE });
		ViewHelper.configureGradient(shape, GradientDrawable.RADIAL_GRADIENT, 140, 0, 0.45f);
		// setColor turns the drawable into one solid colour, replacing the blue/red gradient set
		// above.
		shape.setColor(Color.parseColor(color1));
		shape.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4, 4 });

		GradientDrawable shape2 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE, Color.RED, Color.BLUE });
		ViewHelper.configureGradient(shape2, GradientDrawable.RADIAL_GRADIENT, 140, 0, 0.45f);
		shape2.setColor(Color.parseColor(color2));

		StateListDrawable stateDrawbles = EditTextUtil.createStateList(shape2, new float[] { 4, 4, 4, 4, 4, 4, 4, 4, 4 });

		stateDrawbles.addState(new int[] { android.R.attr.state_pressed }, shape);
		stateDrawbles.addState(StateSet.WILD_CARD, shape2);

		return stateDrawbles;
	}
}

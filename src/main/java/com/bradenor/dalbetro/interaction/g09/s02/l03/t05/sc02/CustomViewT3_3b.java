/*
 * Builds a tap-to-reveal screen of six items, each with a caption saying one mole of it equals
 * 6.022 x 10^23 units. The constructor inflates the layout, loads each item's bitmap through
 * MediaHelper, fills the captions with HTML text and attaches one click listener per item
 * container. Every listener passes a fixed index to setMoleTextVisible. That method drives
 * runAnimationTransObj on all six captions at once: the chosen caption slides up into view and the
 * rest slide down and hide. The two summary captions about the constant are set once and never
 * animated.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc02;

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

public class CustomViewT3_3b extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;
	public ImageView tapImgVw;

	public RelativeLayout orangeRel, peasRel, mustardRel;
	public RelativeLayout hydrogenRel, waterRel, sodiumRel;
	public TextView mole1OrangeTxtVw, mole1PeasTxtVw, mole1mustardTxtVw;
	public TextView mole1hydrogenTxtVw, molesodiumTxtVw, molewaterTxtVw;
	public ImageView orangeImgVw, peasImgVw, mustardImgVw;
	public ImageView hydrogenImgVw, waterImgVw, sodiumImgVw;
	public TextView circlegreent3_3_bTxtVw, circlegreyt3_3_bTxtVw, theNumberTxtVw, onemoleTxtVw,
			LetsTxtVw;

	public CustomViewT3_3b(Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// The root must be a RelativeLayout or the cast fails. It is inflated without a parent
			// and attached by the addView call below.
			rootcontainer = (RelativeLayout) inflator.inflate(
					R.layout.cbse_g09_s02_l03_t3_3b, null);

		addView(rootcontainer);

		orangeRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relorange);
		peasRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relpeas);
		mustardRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relmustard);

		hydrogenRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relredhydrogen);
		waterRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relredwater);
		sodiumRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relredsodium);

		orangeImgVw = (ImageView) rootcontainer.findViewById(R.id.ivorange);
		peasImgVw = (ImageView) rootcontainer.findViewById(R.id.ivpeas);
		mustardImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivmustard);
		hydrogenImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivredhydrogen);
		waterImgVw = (ImageView) rootcontainer.findViewById(R.id.ivredwater);
		sodiumImgVw = (ImageView) rootcontainer.findViewById(R.id.ivsodium);

		// Bitmaps are loaded by name through MediaHelper rather than from layout resources. The
		// order matches the six containers: orange, peas, mustard, hydrogen, water, sodium.
		orangeImgVw.setImageBitmap(MediaHelper.loadImage("t3_3a1"));
		peasImgVw.setImageBitmap(MediaHelper.loadImage("t3_3a2"));
		mustardImgVw.setImageBitmap(MediaHelper.loadImage("t3_3a3"));
		hydrogenImgVw.setImageBitmap(MediaHelper.loadImage("t3_3a4"));
		waterImgVw.setImageBitmap(MediaHelper.loadImage("t3_3a5"));
		sodiumImgVw.setImageBitmap(MediaHelper.loadImage("t3_3a6"));

		// Each caption gets its text once here, and later taps only move it and change its
		// visibility. The superscript markup makes 23 appear as the exponent.
		mole1OrangeTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tv1moleoforange);
		mole1OrangeTxtVw.setText(Html.fromHtml("1 'mole' of orange \n"
				+ "= 6.022 x 10<sup><small>23</small></sup> oranges "));

		mole1PeasTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tv1moleofpea);
		mole1PeasTxtVw.setText(Html.fromHtml("1 'mole' of pea \n"
				+ "= 6.022 x 10<sup><small>23</small></sup> peas"));

		mole1mustardTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tv1moleofmustard);
		mole1mustardTxtVw.setText(Html
				.fromHtml("1 'mole' of mustard seed \n"
						+ "= 6.022 x 10<sup><small>23</small></sup> mustard seeds"));

		mole1hydrogenTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tv1moleofhydrogen);
		mole1hydrogenTxtVw.setText(Html
				.fromHtml("1 'mole' of hydrogen atom"
						+ "\n= 6.022 x 10<sup><small>23</small></sup> hydrogen atoms"));

		molesodiumTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tv1moleofsodium);
		molesodiumTxtVw.setText(Html.fromHtml("1 'mole' of sodium ion"
				+ "\n= 6.022 x 10<sup><small>23</small></sup> sodium ions"));

		molewaterTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tv1moleofwater);
		molewaterTxtVw.setText(Html
				.fromHtml("1 'mole' of water molecule"
						+ "\n= 6.022 x 10<sup><small>23</small></sup> water molecules"));

		// The colour calls below cast the circle backgrounds to GradientDrawable, so the layout
		// must give them shape drawables or a ClassCastException is thrown.
		circlegreent3_3_bTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvcirclegreent3_3b);
		circlegreyt3_3_bTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvcirclegreyt3_3b);
		((GradientDrawable) circlegreent3_3_bTxtVw.getBackground())
				.setColor(Color.parseColor("#007378"));
		((GradientDrawable) circlegreyt3_3_bTxtVw.getBackground())
				.setColor(Color.parseColor("#838383"));

		theNumberTxtVw = (TextView) rootcontainer.findViewById(R.id.tvTheNumber);
		onemoleTxtVw = (TextView) rootcontainer.findViewById(R.id.tv1mole);
		theNumberTxtVw
				.setText(Html
						.fromHtml("The term 'mole' is a constant number having value "
								+ "\" 6.022 x 10<sup><small><small>23</small></small></sup>\". It is known as  Avogadro's constant."));

		onemoleTxtVw.setText(Html
				.fromHtml("1 'mole' of any substance"
						+ " = 6.022 x 10<sup><small><small>23</small></small></sup> units of that substance."));

		// Taps land on the whole container, not just the image, so any part of an item's block
		// selects its caption.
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
	 * The six listeners differ only in the index they pass: orange 1, peas 2, mustard 3, hydrogen
	 * 4, water 5, sodium 6. Adding an item means a new index here and a matching block in
	 * setMoleTextVisible.
	 */
	public View.OnClickListener orangeRelClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			setMoleTextVisible(1);
		}
	};

	public View.OnClickListener peasRelClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			setMoleTextVisible(2);
		}
	};

	public View.OnClickListener mustardRelClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			setMoleTextVisible(3);

		}
	};

	public View.OnClickListener hydrogenRelClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			setMoleTextVisible(4);

		}
	};

	public View.OnClickListener waterRelClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			setMoleTextVisible(5);

		}
	};

	public View.OnClickListener sodiumRelClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			setMoleTextVisible(6);

		}
	};

	/**
	 * visVal selects a visibility side effect. A value of 1 makes the view visible immediately,
	 * before the start delay. A value of 2 hides it when the slide ends. Any other value leaves
	 * visibility alone.
	 */
	public void runAnimationTransObj(final View view, String XorY, int dur,
			int sDelay, float initialposn, float finalposn, final int visVal) {
		if (visVal == 1) {
			view.setVisibility(View.VISIBLE);
		}
		AnimatorSet ams1 = new AnimatorSet();
		ams1.play(ObjectAnimator.ofFloat(view, XorY, initialposn, finalposn));
		ams1.setDuration(dur);
		ams1.setStartDelay(sDelay);
		ams1.start();
		// The hide for visVal 2 waits for onAnimationEnd, so a caption being dismissed stays
		// visible while it slides down.
		ams1.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// visVal 2 hides the view once it has slid away
				if (visVal == 2) {
					view.setVisibility(View.INVISIBLE);
				}

			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}
		});

	}

	// Slides the caption of the tapped item in and the other captions out
	public void setMoleTextVisible(int id) {
		
		// Every caption follows the same rule. The one whose index matches id moves from 200 to
		// 122 and is shown; each other caption moves from 122 to 200 and is hidden at the end. For
		// example, with id 3 the mustard caption rises into place while the other five drop and
		// hide. An id outside 1 to 6 therefore hides all six. Tapping the same item again replays
		// its rise from 200.
		runAnimationTransObj(mole1OrangeTxtVw, "y", 100, 100,
				MkWidgetUtil.getDpAsPerResolutionX(id == 1 ? 200 : 122),
				MkWidgetUtil.getDpAsPerResolutionX(id == 1 ? 122 : 200), id == 1 ? 1 : 2);
		
		runAnimationTransObj(mole1PeasTxtVw, "y", 100, 100,
				MkWidgetUtil.getDpAsPerResolutionX(id == 2 ? 200 : 122),
				MkWidgetUtil.getDpAsPerResolutionX(id == 2 ? 122 : 200), id == 2 ? 1 : 2);
		
		runAnimationTransObj(mole1mustardTxtVw, "y", 100, 100, 
				MkWidgetUtil.getDpAsPerResolutionX(id == 3 ? 200 : 122), 
				MkWidgetUtil.getDpAsPerResolutionX(id == 3 ? 122 : 200), id == 3 ? 1 : 2);
		
		runAnimationTransObj(mole1hydrogenTxtVw, "y", 100, 100, 
				MkWidgetUtil.getDpAsPerResolutionX(id == 4 ? 200 : 122), 
				MkWidgetUtil.getDpAsPerResolutionX(id == 4 ? 122 : 200), id == 4 ? 1 : 2);
		
		runAnimationTransObj(molewaterTxtVw, "y", 100, 100, 
				MkWidgetUtil.getDpAsPerResolutionX(id == 5 ? 200 : 122), 
				MkWidgetUtil.getDpAsPerResolutionX(id == 5 ? 122 : 200), id == 5 ? 1 : 2);
		
		runAnimationTransObj(molesodiumTxtVw, "y", 100, 100, 
				MkWidgetUtil.getDpAsPerResolutionX(id == 6 ? 200 : 122), 
				MkWidgetUtil.getDpAsPerResolutionX(id == 6 ? 122 : 200), id == 6 ? 1 : 2);
		
	}
}

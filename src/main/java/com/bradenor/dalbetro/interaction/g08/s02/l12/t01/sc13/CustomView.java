/*
 * Builds an animated scene. It inflates a layout, loads images into three image views and hides
 * two arrows and two text views. It then plays a view animation on the first image and three timed
 * property-animation sets that fade and slide the rest in. Each AnimatorSet starts its animators
 * together, because play is called with no before or after links. The start delays order the
 * reveal: arrows at 700 ms, the first text at 1400 ms and the second at 2400 ms.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc13;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public Context context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	public CustomView(Context context) {
		super(context);
		this.context = context;

		mInflater = (LayoutInflater) context.getSystemService(
				context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l12_t01_sc02, null);
		addView(rootContainer);
		int width = context.getResources().getDisplayMetrics().widthPixels;
		final ImageView handandblock = (ImageView) rootContainer
				.findViewById(R.id.ipurplewitharrow);
		handandblock.setImageBitmap(MediaHelper.loadImage("t1_02_img04"));
		final ImageView arrowfromleft = (ImageView) rootContainer
				.findViewById(R.id.iarrowfromleft);
		// Alpha 0 hides the arrow until its fade animator raises it to 1.
		arrowfromleft.setAlpha(0.0f);
		arrowfromleft.setImageBitmap(MediaHelper.loadImage("t1_02_img05"));
		final ImageView arrowfromright = (ImageView) rootContainer
				.findViewById(R.id.iarrowfromright);
		arrowfromright.setImageBitmap(MediaHelper.loadImage("t1_02_img06"));
		arrowfromright.setAlpha(0.0f);
		
		// Only alpha and position are animated, so the plain View type suffices.
		final View friction = (TextView) rootContainer
				.findViewById(R.id.tfriction);
		friction.setAlpha(0.0f);
		final View frictionstmt = (TextView) rootContainer
				.findViewById(R.id.tfrictionstmt);
		frictionstmt.setAlpha(0.0f);
		
		// This view animation runs at once and independently of the AnimatorSets below.
		handandblock.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.scaleplustanslate));

		AnimatorSet animatorSetArrowLeft = new AnimatorSet();
		ObjectAnimator arrowleftfade = ObjectAnimator.ofFloat(arrowfromleft,
				"alpha", 0f, 1f);
		animatorSetArrowLeft.play(arrowleftfade);
		// X goes from 0 to 8 scaled units, so the left arrow slides right while it fades in.
		ObjectAnimator arrowleftmove = ObjectAnimator
				.ofFloat(
						arrowfromleft,
						"X",
						MkWidgetUtil.getDpAsPerResolutionX(0),
						MkWidgetUtil.getDpAsPerResolutionX(8));
		animatorSetArrowLeft.play(arrowleftmove);

		ObjectAnimator arrowrightfade = ObjectAnimator.ofFloat(arrowfromright,
				"alpha", 0f, 1f);
		animatorSetArrowLeft.play(arrowrightfade);
		// X goes from 40 down to 32, so this arrow slides left while fading in.
		ObjectAnimator arrowrightmove = ObjectAnimator
				.ofFloat(
						arrowfromright,
						"X",
						MkWidgetUtil.getDpAsPerResolutionX(40),
						MkWidgetUtil.getDpAsPerResolutionX(32));
		animatorSetArrowLeft.play(arrowrightmove);

		// A duration set on the set overrides each child's duration, so all four animators take
		// 500 ms.
		animatorSetArrowLeft.setDuration(500);
		animatorSetArrowLeft.setStartDelay(700);
		animatorSetArrowLeft.start();

		AnimatorSet animatorSetFriction = new AnimatorSet();
		ObjectAnimator frictionfade = ObjectAnimator.ofFloat(friction,
				"alpha", 0f, 1f);
		animatorSetFriction.play(frictionfade);
		// Y goes from 180 to 120, so the label rises into place while fading in.
		ObjectAnimator frictionmove = ObjectAnimator
				.ofFloat(
						friction,
						"Y",
						MkWidgetUtil.getDpAsPerResolutionX(180),
						MkWidgetUtil.getDpAsPerResolutionX(120));

		animatorSetFriction.play(frictionmove);

		animatorSetFriction.setDuration(500);
		animatorSetFriction.setStartDelay(1400);
		animatorSetFriction.start();

		AnimatorSet animatorSetFrictionStmt = new AnimatorSet();
		ObjectAnimator frictionstmtfade = ObjectAnimator.ofFloat(frictionstmt,
				"alpha", 0f, 1f);
		animatorSetFrictionStmt.play(frictionstmtfade);
		// Y goes from 120 to 160, so the statement moves down while fading in over 1500 ms.
		ObjectAnimator frictionstmtmove = ObjectAnimator
				.ofFloat(
						frictionstmt,
						"Y",
						MkWidgetUtil.getDpAsPerResolutionX(120),
						MkWidgetUtil.getDpAsPerResolutionX(160));
		animatorSetFrictionStmt.play(frictionstmtmove);
		animatorSetFrictionStmt.setDuration(1500);
		animatorSetFrictionStmt.setStartDelay(2400);
		animatorSetFrictionStmt.start();

		MediaHelper.triggerRedraw();
	}
}

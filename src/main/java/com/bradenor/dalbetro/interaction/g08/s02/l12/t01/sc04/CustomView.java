/*
 * Builds an animated comparison screen. The constructor inflates a layout, gives several boxes
 * pressed and unpressed colour backgrounds, loads two bar images and schedules every animation at
 * once, so each start offset is a time in milliseconds after construction.
 * startFirstGraphAnimation grows the carpet and ice boxes and then fades the first graph out.
 * startSecondGraphAnimation reveals the tilting and applied-force boxes through the scaleTrans,
 * alfaAnimation and transVieww helpers. expand is a separate static two-stage height animation
 * that restarts itself from its end listener.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc04;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	private RelativeLayout firstGraphLayout;
	public ImageView firstGrImageView;
	public ImageView secongGrImageView;
	public ImageView carpet2RLayout;
	private RelativeLayout carpet1RLayout;
	private RelativeLayout ice1RLayout;
	private TextView sppedTView;
	private TextView carpet1TView1;
	private TextView ice1TView1;
	private RelativeLayout speedTxtLayout;
	private RelativeLayout tiltingTxtLayout;
	private RelativeLayout tilting_carpetLayout;
	private RelativeLayout tilting_iceLayout;
	private RelativeLayout appliedforcTxtLayout;
	private RelativeLayout moreForce_carpetLayout;
	private RelativeLayout lessForce_iceLayout;

	public CustomView(Context context) {
		super(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent and then attached with addView; every later lookup searches
		// this root, so a missing id leaves a null field and the setBackground call that follows
		// it throws.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l12_t01_sc04, null);
		addView(rootContainer);
		firstGraphLayout = (RelativeLayout) rootContainer.findViewById(R.id.first_graph);
		firstGrImageView = (ImageView) rootContainer.findViewById(R.id.firstBar);
		secongGrImageView = (ImageView) rootContainer.findViewById(R.id.secondBar);
		carpet1RLayout = (RelativeLayout) rootContainer.findViewById(R.id.carpet1);
		// Each box gets its own StateListDrawable from convertColorIntoBitmap, white while pressed
		// and the given colour otherwise; boxes in the same group share one colour.
		carpet1RLayout.setBackground(convertColorIntoBitmap("#ffffff", "#0a5d95"));
		ice1RLayout = (RelativeLayout) rootContainer.findViewById(R.id.ice1);
		ice1RLayout.setBackground(convertColorIntoBitmap("#ffffff", "#0a5d95"));
		firstGrImageView.setImageBitmap(MediaHelper.loadImage("bar1"));
		secongGrImageView.setImageBitmap(MediaHelper.loadImage("bar2"));

		sppedTView = (TextView) rootContainer.findViewById(R.id.speed);

		carpet1TView1 = (TextView) rootContainer.findViewById(R.id.carpetText11);

		ice1TView1 = (TextView) rootContainer.findViewById(R.id.iceText11);

		speedTxtLayout = (RelativeLayout) rootContainer.findViewById(R.id.speedTxtLayout);
		speedTxtLayout.setBackground(convertColorIntoBitmap("#ffffff", "#0a5d95"));

		tiltingTxtLayout = (RelativeLayout) rootContainer.findViewById(R.id.tiltingTxtLayout);
		tiltingTxtLayout.setBackground(convertColorIntoBitmap("#ffffff", "#117b66"));
		tilting_carpetLayout = (RelativeLayout) rootContainer.findViewById(R.id.tilting_carpetLayout);
		tilting_carpetLayout.setBackground(convertColorIntoBitmap("#ffffff", "#117b66"));
		tilting_iceLayout = (RelativeLayout) rootContainer.findViewById(R.id.tilting_iceLayout);
		tilting_iceLayout.setBackground(convertColorIntoBitmap("#ffffff", "#117b66"));
		appliedforcTxtLayout = (RelativeLayout) rootContainer.findViewById(R.id.appliedforcTxtLayout);
		appliedforcTxtLayout.setBackground(convertColorIntoBitmap("#ffffff", "#B24A7D"));
		moreForce_carpetLayout = (RelativeLayout) rootContainer.findViewById(R.id.moreForce_carpetLayout);
		moreForce_carpetLayout.setBackground(convertColorIntoBitmap("#ffffff", "#B24A7D"));
		lessForce_iceLayout = (RelativeLayout) rootContainer.findViewById(R.id.lessForce_iceLayout);
		lessForce_iceLayout.setBackground(convertColorIntoBitmap("#ffffff", "#B24A7D"));
		

		// Both sequences are scheduled here together; their start offsets, not this call order,
		// decide when each box animates.
		startFirstGraphAnimation();

		startSecondGraphAnimation();

		// The follow-up clip starts only when the main track completes.
		MediaHelper.playMusic("cbse_g08_s02_l12_t01_sc04", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				MediaHelper.playAudio("cbse_g08_s02_l12_t01_sc04a");
			}
		});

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
	 * Fades element between two alphas after startOffset ms; fillAfter keeps the final alpha, so a
	 * 0→1 fade leaves it visible.
	 */
	private void alfaAnimation(final View element, float alfa1, float alfa2, int duration, int startOffset) {
		AlphaAnimation alpha = new AlphaAnimation(alfa1, alfa2);
		alpha.setDuration(duration);
		alpha.setStartOffset(startOffset);
		alpha.setFillAfter(true);
		element.startAnimation(alpha);
	}

	/**
	 * Expands the container with animations; the first expansion chains a
	 * second one once it ends.
	 */
	@SuppressLint("NewApi")
	public static Animation expand(final RelativeLayout container, final int offStartHeight,
			final int initialHeight) {
		// Child 1 is the text shown in stage one and child 0 the one slid in during stage two, so
		// the container needs at least two children.
		final View firstTV = container.getChildAt(1);
		final View secondtv = container.getChildAt(0);
		/**
		 * if expand from the first time appears
		 */
		if (offStartHeight == 0) {
			// Stage one starts with the first text hidden; stage two starts with it visible and
			// the second text transparent and raised by 35 scaled units.
			firstTV.setAlpha(0.0f);
		} else {
			firstTV.setAlpha(1.0f);
			secondtv.setAlpha(0.0f);
			secondtv.setY(MkWidgetUtil.getDpAsPerResolutionX(-35));
		}
		container.setVisibility(View.VISIBLE);
		Animation animation = new Animation() {
			@SuppressLint("NewApi")
			@Override
			public void applyTransformation(float interpolatedTime, Transformation trans) {
				// Height grows with interpolatedTime and is truncated to int: in stage two (35,
				// 35) at time 0.5, newHeight is 17, the height becomes the scaled 52, the first
				// text sits at 17 and the second at -18.
				final int newHeight = (int) (initialHeight * interpolatedTime);
				container.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(offStartHeight + newHeight);

				if (offStartHeight != 0) {
					firstTV.setY(MkWidgetUtil.getDpAsPerResolutionX(newHeight));
					secondtv.setAlpha(1.0f * interpolatedTime);
					secondtv.setY(MkWidgetUtil.getDpAsPerResolutionX((35 - newHeight) * -1));
				}
				if (offStartHeight == 0) {
					firstTV.setAlpha(1.0f * interpolatedTime);
				}
				// Needed because only the LayoutParams height changed; without it the new height
				// is not laid out.
				container.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		if (offStartHeight == 0) {
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {

				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// RELAVTIVE layout
					container.startAnimation(expand(container, 35, 35));
				}
			});
		}

		// Stage one waits 12000 ms. Stage two waits 6800 ms after stage one ends and uses an
		// overshooting interpolator, so interpolatedTime briefly leaves 0–1 and the height and
		// text positions dip below and then overshoot their end values.
		if (offStartHeight == 0)
			animation.setStartOffset(12000);
		else {
			animation.setStartOffset(6800);
			animation.setInterpolator(new AnticipateOvershootInterpolator(1f));

		}
		animation.setDuration(500);

		return animation;
	}

	private void scalAnimation(View view, int startOffset, int durarion) {
	}

	private void scaleTrans(View view, float sx1, float sx2, float sy1, float sy2, int scale_dura, int scale_startOff,
			int tx1, int tx2, int ty1, int ty2, int trans_dura, int trans_startOff) {
		// tx1/tx2 feed the X deltas and ty1/ty2 the Y deltas of the TranslateAnimation below,
		// whatever the local names suggest; each is scaled by getDpAsPerResolutionX.
		int fromy = MkWidgetUtil.getDpAsPerResolutionX(tx1);
		int toy = MkWidgetUtil.getDpAsPerResolutionX(tx2);

		int fromx = MkWidgetUtil.getDpAsPerResolutionX(ty1);
		int tox = MkWidgetUtil.getDpAsPerResolutionX(ty2);
		// The scale pivots at the view's top-left, so sy going from 0 to 1 grows the view downward
		// from its top edge.
		Animation animation = new ScaleAnimation(sx1, sx2, sy1, sy2);
		animation.setStartOffset(scale_startOff);
		animation.setDuration(scale_dura);

		Animation animationT = new TranslateAnimation(fromy, toy, fromx, tox);
		animationT.setStartOffset(trans_startOff);
		animationT.setDuration(trans_dura);

		view.setVisibility(View.VISIBLE);
		// false keeps each child's own interpolator, and each child runs on its own offset and
		// duration; fillAfter on the set holds the final scale and shift.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.setFillAfter(true);
		animationSet.addAnimation(animation);
		animationSet.addAnimation(animationT);

		view.startAnimation(animationSet);

	}

	private void startFirstGraphAnimation() {
		// Boxes grow from zero height: carpet at 6100 ms, ice at 7900 ms, each over 200 ms.
		Animation animaiton = new ScaleAnimation(1, 1, 0, 1);
		animaiton.setDuration(200);
		animaiton.setStartOffset(6100);
		carpet1RLayout.setVisibility(View.VISIBLE);
		carpet1RLayout.startAnimation(animaiton);

		Animation animaiton1 = new ScaleAnimation(1, 1, 0, 1);
		animaiton1.setDuration(200);
		animaiton1.setStartOffset(7900);
		ice1RLayout.setVisibility(View.VISIBLE);
		ice1RLayout.startAnimation(animaiton1);

		// The whole first graph fades out from 9300 to 9900 ms, and fillAfter keeps it hidden.
		Animation alpha = new AlphaAnimation(1, 0);
		alpha.setDuration(600);
		alpha.setStartOffset(9300);
		alpha.setFillAfter(true);
		firstGraphLayout.startAnimation(alpha);

	}

	private void startSecondGraphAnimation() {
		// The tilting label fades in at 9800 ms over 100 ms, then shifts 20 scaled units down at
		// 17900 ms within the same set.
		Animation tiltingAnimation = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(0.0f, 1.0f, 100L);
		tiltingAnimation.setStartOffset(9800);
		tiltingTxtLayout.setVisibility(View.VISIBLE);
		tiltingAnimation.setFillAfter(true);
		AnimationSet tiltingSet = new AnimationSet(false);
		tiltingSet.setFillAfter(true);
		tiltingSet.addAnimation(tiltingAnimation);
		tiltingSet.addAnimation(transVieww(tiltingTxtLayout, 0, 0, 0, 20, 200, 17900));
		tiltingTxtLayout.startAnimation(tiltingSet);

		// Each tilting box grows, then shifts 40 units down 200 ms before its applied-force box
		// grows (19800 against 20000, 21200 against 21400).
		scaleTrans(tilting_carpetLayout, 1, 1, 0, 1, 200, 12500, 0, 0, 0, 40, 200, 19800);

		scaleTrans(tilting_iceLayout, 1, 1, 0, 1, 200, 13400, 0, 0, 0, 40, 200, 21200);

		alfaAnimation(appliedforcTxtLayout, 0, 1, 200, 18000);

		// All-zero translate arguments make the translation a no-op, so these force boxes only
		// grow.
		scaleTrans(moreForce_carpetLayout, 1, 1, 0, 1, 200, 20000, 0, 0, 0, 0, 0, 0);

		scaleTrans(lessForce_iceLayout, 1, 1, 0, 1, 200, 21400, 0, 0, 0, 0, 0, 0);

	}

	/**
	 * fy1 and fy2 are the X deltas and tx1 and tx2 the Y deltas. All four go through
	 * getDpAsPerResolutionX. Starting the animation is left to the caller.
	 */
	private TranslateAnimation transVieww(View view, int fy1, int fy2, int tx1, int tx2, int duration,
			int startOffset) {

		int fromy = MkWidgetUtil.getDpAsPerResolutionX(fy1);
		int toy = MkWidgetUtil.getDpAsPerResolutionX(fy2);

		int fromx = MkWidgetUtil.getDpAsPerResolutionX(tx1);
		int tox = MkWidgetUtil.getDpAsPerResolutionX(tx2);

		// The deltas are pixels after scaling, relative to the view's laid-out position; fillAfter
		// holds the shifted position after the animation ends.
		TranslateAnimation an = new TranslateAnimation(fromy, toy, fromx, tox);
		an.setDuration(duration);
		an.setStartOffset(startOffset);
		an.setFillAfter(true);

		return an;

	}

	public StateListDrawable convertColorIntoBitmap(String topStops, String bottomStops) {

		// These three gradient colours are superseded, because setColor below switches each
		// drawable to a single solid fill.
		GradientDrawable gradPressed = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[] { 0xFF0000FF, 0xFFFF0000, 0xFF0000FF });
		ViewHelper.configureGradient(gradPressed, GradientDrawable.RADIAL_GRADIENT, 140, 0, 0.45f);
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
		// arguments must be valid colour strings.
		gradPressed.setColor(Color.parseColor(topStops));
		gradPressed.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4, 4 });

		GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[] { 0xFF0000FF, 0xFFFF0000, 0xFF0000FF });
		ViewHelper.configureGradient(grad, GradientDrawable.RADIAL_GRADIENT, 140, 0, 0.45f);
		grad.setColor(Color.parseColor(bottomStops));

		// applies the corner radii to grad and yields the state list to fill
		StateListDrawable states = EditTextUtil.createStateList(grad, new float[] { 4, 4, 4, 4, 4, 4, 4, 4, 4 });
		// A StateListDrawable uses the first state that matches, so the pressed entry must come
		// before WILD_CARD, which matches every state.
		states.addState(new int[] { android.R.attr.state_pressed }, gradPressed);
		states.addState(StateSet.WILD_CARD, grad);

		return states;

	}

}

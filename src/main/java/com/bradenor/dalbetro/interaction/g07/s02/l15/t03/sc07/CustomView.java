/*
 * Runs a drag interaction on a bottle between dash lines. The bottle's touch listener is attached
 * only when the intro audio completes, so it cannot be dragged before then. Each drag moves the
 * bottle sideways within minX..maxX, and the band its x falls in sets the magnified image's scale
 * through scaleView, which grows the image as the bottle moves left. The first release fades in
 * the Ost text and its shadow through animSet, where flag 225 plays the narration when that
 * animation ends. The constructor's screen-destroy listener disposes views and releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t03.sc07;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public RelativeLayout rootContainer;
	public static Context ctx;
	/**
	 * Clamp range for the bottle's x; the magnification bands from 440 to 500 lie inside it.
	 */
	public float minX = MkWidgetUtil.getDpAsPerResolutionX(430);
	public float maxX = MkWidgetUtil.getDpAsPerResolutionX(500);

	public TextView   Magnified_image, shadow_Ost, Bottle_betweenDashLine, Ost;
	public float touchDown;
	/**
	 * 0 until the first release and 1 after it, so the text and narration start only once.
	 */
	public int ostAnimated=0;

	public int[] location = new int[2];

	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l15_t4_3b, null);
		addView(rootContainer);
		loadContainer();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	private void loadContainer() {

		Bottle_betweenDashLine = (TextView) findViewById(R.id.Bottle_betweenDashLine);
		Magnified_image = (TextView) findViewById(R.id.Magnified_image);
		Ost = (TextView) findViewById(R.id.Ost);
		shadow_Ost = (TextView) findViewById(R.id.shadow_Ost);

		// The bottle becomes draggable once the intro audio has finished
		MediaHelper.playMusic("cbse_g07_s02_l15_4_3b_1", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				// Attaching the listener here rather than at load keeps the bottle fixed until the
				// intro ends.
				Bottle_betweenDashLine.setOnTouchListener(new CustomTouchListener());

			}
		});
	}

	public class CustomTouchListener implements OnTouchListener {

		private CustomTouchListener() {}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			final float x = event.getRawX();

			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				v.getLocationOnScreen(location);

				// Raw screen x stays steady while the bottle moves under the finger, so it is the
				// origin for the drag distance.
				touchDown = x;

				return true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				// Any release, with or without a drag, fades Ost and its shadow in over 1000 ms
				// after a 500 ms delay, but only the first time.
				if(ostAnimated==0) {
					animSet(Ost, 225, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 1000, 500);
					animSet(shadow_Ost, 225, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 1000, 500);
					ostAnimated=1;
				}

				return true;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				// Left edge at press plus the drag distance, clamped to 430..500 in scaled units;
				// just below the right limit of 500, magnification begins.
				float currentX = x - touchDown + location[0];
				if (currentX < minX) {
					currentX = minX;
				}
				if (currentX > maxX)
					currentX = maxX;


				// The magnified image grows step by step as the bottle is dragged to the left
				if (currentX > MkWidgetUtil.getDpAsPerResolutionX(490) && currentX < MkWidgetUtil.getDpAsPerResolutionX(500)) {
					// Each band reruns a 10 ms scale from its own start value, so a move within
					// 490..500 always ends at 1.12. The pivot at half width and full height keeps
					// the image's bottom centre fixed.
					scaleView(Magnified_image,1,1f,1.12f,1f,1.12f,0.5f,1f,10,10);
				}
				if (currentX > MkWidgetUtil.getDpAsPerResolutionX(480) && currentX < MkWidgetUtil.getDpAsPerResolutionX(490)) {
					scaleView(Magnified_image,1,1.12f,1.24f,1.12f,1.24f,0.5f,1f,10,10);
				}
				if (currentX > MkWidgetUtil.getDpAsPerResolutionX(470) && currentX < MkWidgetUtil.getDpAsPerResolutionX(480)) {
					scaleView(Magnified_image,1,1.24f,1.36f,1.24f,1.36f,0.5f,1f,10,10);
				}
				if (currentX > MkWidgetUtil.getDpAsPerResolutionX(460) && currentX < MkWidgetUtil.getDpAsPerResolutionX(470)) {
					scaleView(Magnified_image,1,1.36f,1.48f,1.36f,1.48f,0.5f,1f,10,10);
				}
				if (currentX > MkWidgetUtil.getDpAsPerResolutionX(450) && currentX < MkWidgetUtil.getDpAsPerResolutionX(460)) {
					scaleView(Magnified_image,1,1.48f,1.6f,1.48f,1.6f,0.5f,1f,10,10);
				}
				if (currentX > MkWidgetUtil.getDpAsPerResolutionX(440) && currentX < MkWidgetUtil.getDpAsPerResolutionX(450)) {
					// The band nearest the left limit gives the largest scale, 1.72. Between 430
					// and 440, and on exact boundaries, the image keeps its last drawn scale.
					scaleView(Magnified_image,1,1.6f,1.72f,1.6f,1.72f,0.5f,1f,10,10);
				}

				// Moves the touched view, which is the bottle, since only it has this listener.
				v.setX(currentX);
			}

			return true;
		}
	}

	/**
	 * Alpha, translation and scale animators share one duration and delay and play together; when
	 * the scaleY part ends, flag 225 plays the narration.
	 */
	public void animSet(final View view, final int flag, int transX, int transX1, int transY, int transY1, float alphaA, float alphaB, float scaleXA, float scaleXB, float scaleYA, float scaleYB, int duration, int startOffset) {

		ObjectAnimator objAnim = ObjectAnimator.ofFloat(view, "alpha", alphaA, alphaB);
		objAnim.setDuration(duration);
		objAnim.setStartDelay(startOffset);
		objAnim.start();

		ObjectAnimator transYUp = ViewHelper.animateFloatProperty(view, "translationY", new float[]{transY, transY1},duration, startOffset);
		ObjectAnimator transX2Right = ViewHelper.animateFloatProperty(view, "translationX", new float[]{transX, transX1},duration, startOffset);
		ObjectAnimator scaleXInOut = ViewHelper.animateFloatProperty(view, "scaleX", new float[]{scaleXA, scaleXB},duration,startOffset);
		Animator scaleYInOut = ViewHelper.animateFloatProperty(view, "scaleY", new float[]{scaleYA, scaleYB},duration, startOffset);


		scaleYInOut.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

				// Flag 225 marks the on-screen text animation, which is followed by its narration
				if (flag == 225) {
					MediaHelper.playAudio("cbse_g07_s02_l15_4_3b");
				}

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationStart(Animator animation) {

			}
		});

		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(objAnim, transYUp, transX2Right, scaleXInOut, scaleYInOut);
		animSet.start();

		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Plays a view-level ScaleAnimation between the given scales around a pivot given as fractions
	 * of the view's own size. fillAfter keeps the final scale drawn after the animation ends,
	 * though the view's scale properties are left unchanged. The view is first shown at full
	 * alpha.
	 */
	public void scaleView(final View v, final int flag, float xScaleIni, float xScaleFinish, float yScaleIni,
						  float yScaleFinish, float pivotX, float pivotY, int dur, int offset){

		Animation scale = new ScaleAnimation(xScaleIni, xScaleFinish, yScaleIni,
				yScaleFinish, Animation.RELATIVE_TO_SELF, pivotX,
				Animation.RELATIVE_TO_SELF, pivotY);
		scale.setStartOffset(offset);
		scale.setDuration(dur);
		scale.setFillAfter(true);

		v.setVisibility(View.VISIBLE);
		v.setAlpha((float) 1);
		v.startAnimation(scale);

		scale.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}
}

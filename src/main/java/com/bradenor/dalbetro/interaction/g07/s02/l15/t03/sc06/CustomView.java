/*
 * Runs a drag interaction on a board view. Intro audio plays first, and only when it completes is
 * the board enabled, so its touch listener starts getting events. CustomTouchListener records
 * where a press starts and moves the board sideways within minX..maxX. As the board moves, the
 * bottle images fade in or out according to the band its x falls in. The first release of the
 * board fades in the Ost text and its shadow through animSet, where flag 225 starts the narration
 * when that animation ends. The screen-destroy listener set in the constructor disposes views and
 * releases the main player.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t03.sc06;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
	 * Clamp range for the board's x while dragging; the bottle-fade bands from 150 to 210 lie
	 * inside it, in the same scaled units.
	 */
	public float minX = MkWidgetUtil.getDpAsPerResolutionX(2);
	public float maxX = MkWidgetUtil.getDpAsPerResolutionX(224);

	public RelativeLayout view11, Board, TopLayerBlack;
	/**
	 * Raw screen x of the finger at the last press on the board; move events measure the drag from
	 * here.
	 */
	public float touchDown;
	/**
	 * Set to 1 after the first release, so the Ost text and its narration play only once.
	 */
	public int ostAnimated=0;
	public TextView  Ost, shadow_Ost, Bottle_imgOnBoard, Bottle_imgOnBoardBottom;
	public int view11Tapped = 0;
	/**
	 * Screen position of the touched view, filled on each press; index 0, its left edge, is the
	 * drag origin.
	 */
	public int[] location = new int[2];

	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l15_t4_3a, null);
		addView(rootContainer);
		loadContainer();
		// On screen teardown, this view disposes its children and releases the shared main player.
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

		shadow_Ost = (TextView) findViewById(R.id.shadow_Ost);
		Ost = (TextView) findViewById(R.id.Ost);
		Bottle_imgOnBoard = (TextView) findViewById(R.id.Bottle_imgOnBoard);
		Bottle_imgOnBoardBottom = (TextView) findViewById(R.id.Bottle_imgOnBoardBottom);

		TopLayerBlack = (RelativeLayout) findViewById(R.id.TopLayerBlack);
		view11 = (RelativeLayout) findViewById(R.id.view11);
		Board = (RelativeLayout) findViewById(R.id.Board);
		Board.setOnTouchListener(new CustomTouchListener());

		// A disabled view does not pass events to its OnTouchListener, so the board cannot be
		// dragged while the intro plays.
		Board.setEnabled(false);

		// The board becomes draggable once the intro audio has finished
		MediaHelper.playMusic("cbse_g07_s02_l15_t4_3a_1", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				Board.setEnabled(true);
			}
		});
	}

	public class CustomTouchListener implements OnTouchListener {

		private CustomTouchListener() {}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Raw x is in screen coordinates, so it stays steady while the board itself moves
			// under the finger.
			final float x = event.getRawX();

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Recorded on every press, so a new drag starts from wherever the last one left
				// the board.
				v.getLocationOnScreen(location);


				if (v == Board) {
					touchDown = x;
				}
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				if (v == view11 && view11Tapped == 0) {
					view11Tapped = 1;
				}

				// Any release of the board triggers this, even one without a drag, but only the
				// first time: Ost and its shadow fade from 0 to 1 over 1000 ms after a 2500 ms
				// delay, and then the narration follows.
				if (v == Board && ostAnimated==0) {
					animSet(Ost, 225, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 1000, 2500);
					animSet(shadow_Ost, 225, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 1000, 2500);

					ostAnimated=1;
				}



				return true;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				if (v == Board) {
					// Board's left edge at press plus the drag distance: with touchDown 300 and
					// location[0] 100, a finger at 340 gives 140, which is then clamped to
					// minX..maxX.
					float currentX = x - touchDown + location[0];
					// Dragged past the left limit, the board is held at minX and both bottle
					// images are hidden.
					if (currentX < minX) {
						currentX = minX;
						Bottle_imgOnBoard.setAlpha(0f);
						Bottle_imgOnBoard.setVisibility(View.INVISIBLE);
						Bottle_imgOnBoardBottom.setAlpha(0f);
						Bottle_imgOnBoardBottom.setVisibility(View.INVISIBLE);
					}

					if (currentX > maxX)
						currentX = maxX;

					// The bottle image fades in step by step as the board is dragged to the right
					if(currentX < MkWidgetUtil.getDpAsPerResolutionX(150)){
						Bottle_imgOnBoard.setAlpha(0f);
						Bottle_imgOnBoard.setVisibility(View.INVISIBLE);

					}
					// This band starts the 0 to 0.5 fade only while the image is hidden; animSet
					// makes it visible at once, so later moves inside the band do not restart it.
					if (currentX > MkWidgetUtil.getDpAsPerResolutionX(150) && currentX < MkWidgetUtil.getDpAsPerResolutionX(160)) {
						if (Bottle_imgOnBoard.getVisibility() == View.INVISIBLE) {
							animSet(Bottle_imgOnBoard, 33, 0, 0, 0, 0, 0f, 0.5f, 1f, 1f, 1f, 1f, 10, 10);
						}

						Bottle_imgOnBoardBottom.setAlpha(0f);
						Bottle_imgOnBoardBottom.setVisibility(View.INVISIBLE);
					}

					// Each later band reruns its 10 ms step on every move event inside it, raising
					// alpha by about a tenth. Between 200 and 210 nothing changes, and a value
					// exactly on a boundary matches no band.
					if (currentX > MkWidgetUtil.getDpAsPerResolutionX(160) && currentX < MkWidgetUtil.getDpAsPerResolutionX(170)) {
						animSet(Bottle_imgOnBoard, 33, 0, 0, 0, 0, 0.5f, 0.6f, 1f, 1f, 1f, 1f, 10, 10);

						Bottle_imgOnBoardBottom.setAlpha(0f);
						Bottle_imgOnBoardBottom.setVisibility(View.INVISIBLE);
					}
					if (currentX > MkWidgetUtil.getDpAsPerResolutionX(170) && currentX < MkWidgetUtil.getDpAsPerResolutionX(180)) {
						animSet(Bottle_imgOnBoard, 33, 0, 0, 0, 0, 0.6f, 0.7f, 1f, 1f, 1f, 1f, 10, 10);

						Bottle_imgOnBoardBottom.setAlpha(0f);
						Bottle_imgOnBoardBottom.setVisibility(View.INVISIBLE);
					}
					if (currentX > MkWidgetUtil.getDpAsPerResolutionX(180) && currentX < MkWidgetUtil.getDpAsPerResolutionX(190)) {
						animSet(Bottle_imgOnBoard, 33, 0, 0, 0, 0, 0.7f, 0.8f, 1f, 1f, 1f, 1f, 10, 10);

						Bottle_imgOnBoardBottom.setAlpha(0f);
						Bottle_imgOnBoardBottom.setVisibility(View.INVISIBLE);
					}
					if (currentX > MkWidgetUtil.getDpAsPerResolutionX(190) && currentX < MkWidgetUtil.getDpAsPerResolutionX(200)) {
						animSet(Bottle_imgOnBoard, 33, 0, 0, 0, 0, 0.8f, 1f, 1f, 1f, 1f, 1f, 10, 10);

						Bottle_imgOnBoardBottom.setAlpha(0f);
						Bottle_imgOnBoardBottom.setVisibility(View.INVISIBLE);
					}
					// Past 210 the top bottle is swapped for the bottom one with zero duration,
					// and both animations rerun on each move here.
					if (currentX > MkWidgetUtil.getDpAsPerResolutionX(210)) {
						animSet(Bottle_imgOnBoard, 33, 0, 0, 0, 0, 1f, 0f, 1f, 1f, 1f, 1f, 0, 0);
						animSet(Bottle_imgOnBoardBottom, 33, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 0, 0);
					}

					// Applied after clamping, so the board stays within minX..maxX.
					Board.setX(currentX);

				}
			}
			return true;
		}
	}

	/**
	 * Builds alpha, translation and scale animators that share one duration and start delay, and
	 * plays them together. The view is made visible at once so the alpha ramp can be seen. The end
	 * of the scaleY animator is what checks flag 225.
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
					MediaHelper.playAudio("cbse_g07_s02_l15_t4_3a");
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
}

package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc12;

import app.helpers.EditTextUtil;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Layout holding four organism images, each with a colored and a gray label, and a full yeast
 * panel that collapses back into this view.
 */
@SuppressLint("NewApi")
public class CustomViewT2Sc12 extends RelativeLayout {

	public RelativeLayout toblurRIGHTlAYOUT, yeastLayout;
	public TextView yeasttxt, yeasttxtGRAY, seaurchintxtGRAY, dolphintxtGRAY,
			dolphintxt, seaurchintxt, paramoeciomtxt, paramoeciomtxtGRAY,
			close;
	public MyAnimationFinal animAccess;
	public ImageView dolphin, yeast, seaurchin, paramoecium;
	public RelativeLayout YEASTLayoutFULL;

	/**
	 * Tapping the full yeast panel plays a sound, fades the close control, shrinks the panel away
	 * and brings back the four organisms.
	 */
	public OnClickListener YEASTLayoutFULLClickListener = new View.OnClickListener() {

		@SuppressLint("NewApi")
		@TargetApi(11)
		@Override
		public void onClick(View v) {
			MediaHelper.playSfx();
			animAccess.runAnimationFade(close, 1.0f, 0.0f, 500, 100);

			// the helper handles the child at index i and returns the next index
			for (int i = 0; i < yeastLayout.getChildCount(); i = EditTextUtil.nextIndex(yeastLayout,
					i, 0.0f, i, 1)) {
				yeastLayout.setVisibility(View.VISIBLE);
			}

			// Scales from full size to zero on both axes around a fixed pivot in pixels, so the
			// panel shrinks toward that point.
			Animation fadeOut = new ScaleAnimation(1, 0, 1, 0,
					MkWidgetUtil.getDpAsPerResolutionX(310),
					MkWidgetUtil.getDpAsPerResolutionX(250));
			// With the 600 ms start offset the collapse finishes 1600 ms after the tap.
			fadeOut.setDuration(1000);
			fadeOut.setStartOffset(600);
			fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());

			YEASTLayoutFULL.startAnimation(fadeOut);
			// Blocks a second tap from restarting the collapse while it plays.
			YEASTLayoutFULL.setClickable(false);

			// Set after startAnimation, but no frame runs until onClick returns on the UI thread,
			// so onAnimationEnd is still delivered.
			fadeOut.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@TargetApi(11)
				@Override
				public void onAnimationEnd(Animation animation) {
					// Without fillAfter the scale is undone when it ends, so the panel would
					// reappear at full size unless it is hidden here.
					toblurRIGHTlAYOUT.setVisibility(View.GONE);
					YEASTLayoutFULL.setAlpha(0.0f);
					YEASTLayoutFULL.setClickable(false);
					YEASTLayoutFULL.setVisibility(View.GONE);
					checkdolphinTxtActiveState();
					checkyeastTxtActiveState();
					checkpramoeciumTxtActiveState();
					checkseaurchinTxtActiveState();
					// A true state keeps the image visible but not clickable; a false state also
					// shows, enables and makes clickable the colored label and the image.
					if (checkdolphinTxtActiveState()) {
						checkdolphinTxtActiveState();
						dolphin.setVisibility(View.VISIBLE);
						dolphin.setClickable(false);
					} else if (checkdolphinTxtActiveState() == false) {
						dolphin.setClickable(true);
						dolphintxt.setClickable(true);
						dolphin.setVisibility(View.VISIBLE);
						dolphintxt.setVisibility(View.VISIBLE);

						dolphintxt.setEnabled(true);
					}

					if (checkyeastTxtActiveState()) {
						yeast.setVisibility(View.VISIBLE);
						yeasttxtGRAY.setVisibility(View.VISIBLE);
						yeast.setClickable(false);
					} else if (checkyeastTxtActiveState() == false) {
						checkyeastTxtActiveState();
						yeasttxt.setVisibility(View.VISIBLE);
						yeast.setVisibility(View.VISIBLE);
						yeast.setClickable(true);
						yeasttxt.setEnabled(true);
						yeasttxt.setClickable(true);
					}

					if (checkseaurchinTxtActiveState()) {
						checkdolphinTxtActiveState();
						seaurchin.setVisibility(View.VISIBLE);
						seaurchin.setClickable(false);
					} else if (!checkseaurchinTxtActiveState()) {

						seaurchin.setClickable(true);
						seaurchintxt.setClickable(true);
						seaurchin.setVisibility(View.VISIBLE);
						seaurchintxt.setVisibility(View.VISIBLE);
						seaurchintxt.setEnabled(true);
						checkdolphinTxtActiveState();
					}

					if (checkpramoeciumTxtActiveState()) {
						checkdolphinTxtActiveState();
						paramoecium.setVisibility(View.VISIBLE);
						paramoecium.setClickable(false);
					} else if (checkpramoeciumTxtActiveState() == false) {
						paramoecium.setVisibility(View.VISIBLE);
						paramoeciomtxt.setVisibility(View.VISIBLE);

						checkdolphinTxtActiveState();
						paramoecium.setClickable(true);
						paramoeciomtxt.setClickable(true);
						paramoeciomtxt.setEnabled(true);
					}
				}
			});

			checkdolphinTxtActiveState();
			checkyeastTxtActiveState();
			checkpramoeciumTxtActiveState();
			checkseaurchinTxtActiveState();
			// On a true state only the image and gray label are faded and zoomed in; on a false
			// state the colored label is also animated.
			if (checkdolphinTxtActiveState()) {

				animAccess.runAnimationFade(dolphin, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);

				animAccess.runAnimationFade(dolphintxtGRAY, 0.0f, 1.0f,
						800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY,
						500);

			} else if (!checkdolphinTxtActiveState()) {
				animAccess.runAnimationFade(dolphin, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);

				animAccess
						.runAnimationFade(dolphintxt, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxt,
						500);

				animAccess.runAnimationFade(dolphintxtGRAY, 0.0f, 1.0f,
						800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY,
						500);
			}

			if (checkyeastTxtActiveState()) {

				animAccess.runAnimationFade(yeast, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeast, (500));
				animAccess.runAnimationFade(yeasttxtGRAY, 0.0f, 1.0f, 800,
						500);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY,
						500);
			} else if (!checkyeastTxtActiveState()) {

				animAccess.runAnimationFade(yeast, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeast, (500));

				animAccess.runAnimationFade(yeasttxt, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxt,
						(500));
				animAccess.runAnimationFade(yeasttxtGRAY, 0.0f, 1.0f,
						1000, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY,
						500);
			}

			if (checkseaurchinTxtActiveState()) {

				animAccess.runAnimationFade(seaurchin, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchin, (500));
				animAccess.runAnimationFade(seaurchintxtGRAY, 0.0f,
						1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY,
						500);
			} else if (!checkseaurchinTxtActiveState()) {

				animAccess.runAnimationFade(seaurchin, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchin, (500));
				animAccess.runAnimationFade(seaurchintxtGRAY, 0.0f,
						1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY,
						500);

				animAccess.runAnimationFade(seaurchintxt, 0.0f, 1.0f,
						800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxt,
						500);

			}

			if (checkpramoeciumTxtActiveState()) {

				animAccess.runAnimationFade(paramoecium, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoecium, (500));
				animAccess.runAnimationFade(paramoeciomtxtGRAY, 0.0f,
						1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY,
						500);
			} else if (!checkpramoeciumTxtActiveState()) {
				checkdolphinTxtActiveState();
				animAccess.runAnimationFade(paramoecium, 0.0f, 1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoecium, (500));

				animAccess.runAnimationFade(paramoeciomtxtGRAY, 0.0f,
						1.0f, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY,
						500);

				animAccess.runAnimationFade(paramoeciomtxt, 0.0f, 1.0f,
						800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxt,
						500);
			}

		}
	};
}

/*
 * Builds a sorting screen from an inflated layout. It looks up eleven text views, two drop
 * targets, two columns of six text views each and five bottom containers. It hands these, together
 * with flag and answer arrays, to a TouchListener. The ten draggable texts get that listener only
 * when the intro audio finishes, so nothing can be dragged while it plays. A screen-destroy
 * callback disposes the view and releases the main player, and translate offers a two-stage slide
 * that moves a view out and back.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t01.sc19;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	// layout view
	private RelativeLayout rootContainer;
	private RelativeLayout bottomLay;
	/**
	 * Filled by position from bottomLayId, so container k is the view with the k-th id; the five
	 * slots must stay in step with the five ids.
	 */
	private RelativeLayout[] bottomDragLay = new RelativeLayout[5];
	public int[] bottomLayId = new int[] { R.id.dragTextLay1, R.id.dragTextLay2, R.id.dragTextLay3,
			R.id.dragTextLay4, R.id.dragTextLay5 };
	/**
	 * Indices 0–9 are the draggable statements and index 10 is the action button, so the id list
	 * below must keep wellTryText last.
	 */
	public TextView[] dragText = new TextView[11];
	public int[] dragTextId = new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.text4,
			R.id.text5, R.id.text6, R.id.text7, R.id.text8, R.id.text9, R.id.text10,
			R.id.wellTryText };
	public TextView[] dropTextIonic;
	public TextView[] dropTextCovalent;
	/**
	 * Drop targets looked up in the constructor; DragListener sends drops on xylem to the ionic
	 * column and drops on phloem to the covalent column.
	 */
	public int[] droprelativeId = new int[] { R.id.xylem, R.id.phloem };
	public int[] dragTextRightId = new int[] {};
	public int[] dropTextMixedId = new int[] { R.id.droptext11, R.id.droptext12, R.id.droptext13,
			R.id.droptext14, R.id.droptext15, R.id.droptext16 };
	public int[] dropTextInterId = new int[] { R.id.droptext21, R.id.droptext22, R.id.droptext23,
			R.id.droptext24, R.id.droptext25, R.id.droptext26 };
	public TouchListener longTouch;
	/**
	 * Five slots each, one per answer row, passed to TouchListener together with the click flags.
	 */
	public String[] ionicTextStored = new String[5];
	public String[] covalentTextStored = new String[5];
	/**
	 * Two flags, both false at start; DragListener's button handler uses a click array of this
	 * shape to step through submit, show answer and my answer.
	 */
	public boolean[] click = new boolean[] { false, false };

	public CustomView(Context context) {
		super(context);

		LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflate.inflate(R.layout.cbse_g10_s02_l04_t01_sc06, null);
		this.addView(rootContainer);

		LinearLayout[] dropRelative = new LinearLayout[2];
		for (int i = 0; i < dropRelative.length; i++) {
			dropRelative[i] = (LinearLayout) findViewById(droprelativeId[i]);
		}
		bottomLay = (RelativeLayout) findViewById(R.id.dragTextLay);

		for (int k = 0; k < bottomDragLay.length; k++) {
			bottomDragLay[k] = (RelativeLayout) findViewById(bottomLayId[k]);
		}
		// Six text views per column, sized to the six ids in dropTextMixedId and dropTextInterId.
		dropTextIonic = new TextView[6];
		for (int k = 0; k < dropTextIonic.length; k++) {
			dropTextIonic[k] = (TextView) findViewById(dropTextMixedId[k]);
		}
		dropTextCovalent = new TextView[6];
		for (int k = 0; k < dropTextCovalent.length; k++) {
			dropTextCovalent[k] = (TextView) findViewById(dropTextInterId[k]);
		}
		for (int n = 0; n < dragText.length; n++) {
			dragText[n] = (TextView) findViewById(dragTextId[n]);
		}
		// Only the button at index 10 gets this rounded two-colour background, and it never
		// receives the touch listener.
		dragText[10].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#fff59c", 0));
		longTouch = new TouchListener(this, dragText, dropTextIonic, dropTextCovalent, dropRelative, bottomLay,
				bottomDragLay, click, ionicTextStored, covalentTextStored, context);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		// Starts the intro audio; dragging is enabled only in its completion callback.
		playAudio("cbse_g10_s02_l04_t00_sct2_03");
		MediaHelper.triggerRedraw();
	}

	public void playAudio(String sound) {
		MediaHelper.playMusic(sound, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Stops at 10 so the button at index 10 is left without the drag listener; if
				// playback never completes, no text becomes draggable.
				for (int f = 0; f < 10; f++) {
					dragText[f].setOnTouchListener(longTouch);
				}
			}
		});
	}

	/**
	 * The first animation moves v from (fromX, fromY) to (toX, toY) over dur ms after delay ms and
	 * holds the end position. When it ends, a 400 ms animation slides x from toX back to 0 while y
	 * again runs from fromY to toY. Example: translate(v, 0, 100, 0, 0, 300, 0) moves v 100 px
	 * right over 300 ms, then back over 400 ms.
	 */
	public void translate(final View v, final float fromX, final float toX, final float fromY, final float toY, int dur,
			int delay) {
		Animation anim = new TranslateAnimation(fromX, toX, fromY, toY);
		anim.setDuration(dur);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.setStartOffset(delay);
		anim.setFillAfter(true);
		v.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				Animation anim = new TranslateAnimation(toX, 0,fromY , toY);
				anim.setDuration(400);
				anim.setFillAfter(true);
				v.startAnimation(anim);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

}

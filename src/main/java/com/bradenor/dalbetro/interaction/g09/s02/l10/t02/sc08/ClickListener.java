/*
 * Drives a screen with two modes from button clicks, dispatching on view id in onClick. All state
 * lives in the shared clickVal flags: 1 and 2 pick the mode, 5 and 6 the room or graph view, 7 and
 * 8 the velocity or position graph, 9 that play was pressed. Clicks reset through defaultLook or
 * defaultLookvacuum, which rebuild viewAnimation from one entry of aims; play then starts the
 * animations and the two counters in startMyTimer.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t02.sc08;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.media.CommonHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {

	public Context context;
	public MSView msView;
	public TextView[] text;
	public ImageView image[];
	/**
	 * Shared by reference with the caller; indices 0 to 9 are used, so the array needs at least 10
	 * entries.
	 */
	public boolean[] clickVal;

	public int timeVal1 = 0, timeVal2 = 0;
	public Timer timer1, timer2;
	public RelativeLayout[] relative;
	/**
	 * Indices 0 to 3 are read by the prepare methods, each wrapping one entry into its own
	 * ViewAnimation; fewer entries makes ArrayList.get throw.
	 */
	public ArrayList<ArrayList<AnimationProperty[]>> aims;
	public ViewAnimation viewAnimation;
	public Drawable[] drawable;

	public ClickListener(Context context, MSView msView, TextView[] text, ImageView[] image, RelativeLayout[] relative,
			Drawable[] drawable, boolean[] clickVal, ArrayList<ArrayList<AnimationProperty[]>> aims) {

		this.msView = msView;
		this.context = context;
		this.text = text;
		this.image = image;
		this.clickVal = clickVal;
		this.relative = relative;
		this.aims = aims;
		this.drawable = drawable;

		viewAnimation = new ViewAnimation();

		// relative[1] stays disabled until play is pressed, and text[2] and text[3] until a mode
		// or graph type is chosen.
		relative[1].setOnClickListener(this);
		relative[1].setEnabled(false);
		text[2].setEnabled(false);
		text[3].setEnabled(false);

	}

	/**
	 * Counts continue from the current timeVal1 and timeVal2, which only the two reset methods
	 * zero. Each Timer ticks every 2000 ms on a background thread and posts its update through a
	 * Handler bound to the calling thread's Looper, so this must be called from a Looper thread
	 * such as the UI thread.
	 */
	private void startMyTimer() {
		if (timer1 != null) {
			timer1.cancel();
			timer1.purge();
		}
		if (timer2 != null) {
			timer2.cancel();
			timer2.purge();
		}
		timer1 = new Timer();
		final Handler handler = new Handler();
		timer2 = new Timer();
		final Handler handler2 = new Handler();

		TimerTask doAsyncTask1 = new TimerTask() {
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						// show the elapsed time as "00:ss" and stop after the limit
						CommonHelper.showTextWithNumber(new StringBuilder().append(timeVal1 < 10 ? "00:0" : "00:"), timeVal1++, text[4]);
						// The check runs after the post-increment: in mode 1 the ticks show 0
						// through 10 and stop at 11, about 20 s; in mode 2 they show 0 through 3.
						// With neither mode flag set it never stops itself.
						if (clickVal[1] ? (timeVal1 > 10) : clickVal[2] ? (timeVal1 > 3) : false) {
							timer1.cancel();
							timer1.purge();

						}
					}
				});
			}
		};
		timer1.schedule(doAsyncTask1, 0, 2000);

		TimerTask doAsyncTask2 = new TimerTask() {
			public void run() {
				handler2.post(new Runnable() {
					public void run() {
						CommonHelper.showTextWithNumber(new StringBuilder().append(timeVal2 < 10 ? "00:0" : "00:"), timeVal2++, text[5]);
						// This counter stops after showing 3 in either mode, after four ticks.
						if (clickVal[1] ? (timeVal2 > 3) : clickVal[2] ? (timeVal2 > 3) : false) {
							timer2.cancel();
							timer2.purge();

						}
					}
				});
			}
		};
		timer2.schedule(doAsyncTask2, 0, 2000);

	}

	public void defaultLook() {

		// Cancel must run before preparedefaultAnimFeather replaces viewAnimation, since the old
		// instance is unreachable afterwards.
		viewAnimation.cancelSeqAnim(0);
		clickVal[1] = clickVal[2] = false;
		timeVal1 = timeVal2 = 0;

		if (timer1 != null) {
			timer1.cancel();
			timer1.purge();
		}
		if (timer2 != null) {
			timer2.cancel();
			timer2.purge();
		}
		text[4].setText("00:00");
		text[5].setText("00:00");
		image[4].clearAnimation();
		image[1].clearAnimation();
		image[2].clearAnimation();
		image[0].setVisibility(View.INVISIBLE);
		image[4].setVisibility(View.INVISIBLE);
		image[1].setVisibility(View.VISIBLE);
		image[2].setVisibility(View.VISIBLE);
		preparedefaultAnimFeather();
		viewAnimation.prepareSeqAnimation(image[1], 0);
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9", "#92c7f1", 0));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9", "#92c7f1", 0));

	}

	/**
	 * Same reset as defaultLook, but keeps image[4] visible and loads aims[3] instead of aims[2].
	 */
	public void defaultLookvacuum() {

		viewAnimation.cancelSeqAnim(0);
		clickVal[1] = clickVal[2] = false;
		timeVal1 = timeVal2 = 0;

		if (timer1 != null) {
			timer1.cancel();
			timer1.purge();
		}
		if (timer2 != null) {
			timer2.cancel();
			timer2.purge();
		}
		text[4].setText("00:00");
		text[5].setText("00:00");
		image[1].clearAnimation();
		image[2].clearAnimation();
		image[4].clearAnimation();
		image[0].setVisibility(View.INVISIBLE);
		image[1].setVisibility(View.VISIBLE);
		image[2].setVisibility(View.VISIBLE);
		image[4].setVisibility(View.VISIBLE);
		preparedefaultAnimStone();
		viewAnimation.prepareSeqAnimation(image[1], 0);
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9", "#92c7f1", 0));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9", "#92c7f1", 0));

	}

	public void graph() {
		// clickVal[3] is set only when a mode is chosen in the room view and is never cleared
		// here, so afterwards every graph click swaps the tabs.
		if (clickVal[3]) {
			relative[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#558a2e", "#558a2e",0));
			relative[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#464241", "#464241",0));
			clickVal[0] = false;
			relative[1].setEnabled(false);
			relative[0].setEnabled(true);

			relative[3].setVisibility(View.VISIBLE);
			clickVal[1] = clickVal[2] = false;
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.playButton:
			msView.disposeAll();
			MediaHelper.playSfx();
			image[0].setVisibility(View.VISIBLE);
			// Setting clickVal[0] makes the checks below depend only on the mode flags; image[0]
			// ends up hidden.
			clickVal[0] = true;

			image[0].setVisibility(View.INVISIBLE);
			image[1].setVisibility(View.VISIBLE);
			image[2].setVisibility(View.VISIBLE);

			if (clickVal[1] && clickVal[0]) {

				// Mode 1 swaps in the aims[0] animation before starting it; mode 2 keeps the one
				// defaultLookvacuum built from aims[3].
				prepareWithairAnim();
				startMyTimer();

				viewAnimation.prepareSeqAnimation(image[1], 0);
				viewAnimation.alphaTrans(image[2], 0f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(360), 8000, 100);
			} else if (clickVal[2] && clickVal[0]) {
		
				startMyTimer();
				viewAnimation.alphaTrans(image[4], 0f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(360), 8000, 0);
				viewAnimation.alphaTrans(image[2], 0f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(360), 8000, 0);
			}
			relative[1].setEnabled(true);
			clickVal[9] = true;

			break;
		case R.id.roomLay:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultLook();
			relative[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#558a2e", "#558a2e",0));
			relative[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9", "#464241",0));
			relative[2].setVisibility(View.INVISIBLE);
			relative[0].setEnabled(false);
			if (clickVal[9]) {
				relative[1].setEnabled(true);
			}
			relative[3].setVisibility(View.INVISIBLE);
			clickVal[0] = false;
			clickVal[5] = true;
			clickVal[6] = false;
			text[3].setEnabled(false);
			text[2].setEnabled(false);
			break;
		case R.id.graphLay:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultLook();
			clickVal[6] = true;
			clickVal[5] = false;
			// defaultLook has already cleared the mode flags, so graph() only swaps tabs and shows
			// relative[3].
			graph();
			break;
		case R.id.position:
			msView.disposeAll();
			MediaHelper.playSfx();
			clickVal[8] = true;
			clickVal[7] = false;
			// The graph is only shown once a mode is selected; otherwise the click just records
			// the choice in clickVal[8].
			if (clickVal[1] || clickVal[2]) {
				clickVal[0] = false;
				relative[2].setVisibility(View.VISIBLE);
				text[3].setEnabled(false);
				text[2].setEnabled(true);
				text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9", "#465a65",0));
				text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9", "#36474f",0));
				showDifferentGraph();
			}

			break;
		case R.id.velocity:
			msView.disposeAll();
			MediaHelper.playSfx();
			clickVal[7] = true;
			clickVal[8] = false;
			// Mirror of the position case, with flags 7 and 8 and the states of text[2] and
			// text[3] swapped.
			if (clickVal[1] || clickVal[2]) {
				clickVal[0] = false;
				relative[2].setVisibility(View.VISIBLE);
				text[2].setEnabled(false);
				text[3].setEnabled(true);
				text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9", "#36474f",0));
				text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9", "#465a65",0));
				showDifferentGraph();
			}

			break;

		case R.id.airOn:
			msView.disposeAll();
			MediaHelper.playSfx();
			// The reset clears the mode first; with neither view flag set the click only resets.
			// In the graph view the graph updates at once; in the room view clickVal[3] is set so
			// graph() will switch tabs.
			defaultLook();
			if (clickVal[6]) {
				text[2].setEnabled(true);
				text[3].setEnabled(true);
				clickVal[1] = true;
				clickVal[2] = false;
				text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#42a5f5", "#42a5f5",0));
				showDifferentGraph();

			} else if (clickVal[5]) {
				image[0].setVisibility(View.VISIBLE);
				text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#42a5f5", "#42a5f5",0));
				clickVal[1] = true;
				clickVal[2] = false;
				clickVal[0] = false;
				clickVal[3] = true;
			}
			break;

		case R.id.airOff:
			msView.disposeAll();
			MediaHelper.playSfx();
			// Same pattern as airOn, with mode 2 and the reset that keeps image[4] visible.
			defaultLookvacuum();
			if (clickVal[6]) {
				text[2].setEnabled(true);
				text[3].setEnabled(true);
				clickVal[1] = false;
				clickVal[2] = true;
				text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#42a5f5", "#42a5f5",0));
				showDifferentGraph();

			} else if (clickVal[5]) {
				image[0].setVisibility(View.VISIBLE);
				clickVal[2] = true;
				clickVal[1] = false;
				clickVal[3] = true;
				text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#42a5f5", "#42a5f5",0));
				clickVal[0] = false;

			}
			break;
		}
	}

	/**
	 * Each prepare method replaces viewAnimation with a new one over a single-entry list taken
	 * from aims, loaded with one component.
	 */
	public void prepareWithairAnim() {
		ArrayList<ArrayList<AnimationProperty[]>> anims1 = new ArrayList<ArrayList<AnimationProperty[]>>();
		anims1.add(aims.get(0));
		viewAnimation = new ViewAnimation(anims1);
		viewAnimation.loadNoOfAnimComp(1);
	}

	public void prepareWithoutairAnimFeather() {
		ArrayList<ArrayList<AnimationProperty[]>> anims2 = new ArrayList<ArrayList<AnimationProperty[]>>();
		anims2.add(aims.get(1));
		viewAnimation = new ViewAnimation(anims2);
		viewAnimation.loadNoOfAnimComp(1);
	}

	public void preparedefaultAnimFeather() {
		ArrayList<ArrayList<AnimationProperty[]>> anims2 = new ArrayList<ArrayList<AnimationProperty[]>>();
		anims2.add(aims.get(2));
		viewAnimation = new ViewAnimation(anims2);
		viewAnimation.loadNoOfAnimComp(1);
	}

	public void preparedefaultAnimStone() {

		ArrayList<ArrayList<AnimationProperty[]>> anims2 = new ArrayList<ArrayList<AnimationProperty[]>>();
		anims2.add(aims.get(3));
		viewAnimation = new ViewAnimation(anims2);
		viewAnimation.loadNoOfAnimComp(1);
	}

	public void showDifferentGraph() {
		
		// Position and velocity set flags 7 and 8 exclusively: mode 1 with velocity gives
		// drawable[3], mode 2 velocity drawable[2], mode 1 position drawable[0], mode 2 position
		// drawable[1]. With no graph type chosen the background stays unchanged.
		if (clickVal[1] && clickVal[7]) {
			image[3].setBackground(drawable[3]);
		} else if (clickVal[2] && clickVal[7]) {
			image[3].setBackground(drawable[2]);
		}

		else if (clickVal[1] && clickVal[8]) {
			image[3].setBackground(drawable[0]);
		}

		else if (clickVal[2] && clickVal[8]) {
			image[3].setBackground(drawable[1]);
		}

	}
}

package com.bradenor.dalbetro.interaction.g07.s02.l06.t02.sc03;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import app.util2.MediaHelper;

/**
 * Acts as its own click listener for all eight tappable views, and onClick dispatches on the view
 * id.
 */
public class CustomView extends MSView implements View.OnClickListener {

	/**
	 * Kept for the inflater lookup in the constructor.
	 */
	public Context mcontext;
	/**
	 * Four topic tabs and two answer buttons; the tabs set checkTap and the answer buttons write
	 * the answer arrays.
	 */
	public TextView chalkTap, meltingTap, crayontap, logTap, trueTap, falseTap;
	/**
	 * Arrows that step through the statements of the current topic; their alpha and enabled state
	 * always mirror that topic's counter.
	 */
	public ImageView nextTap, previousTap;
	/**
	 * Helper used by startViewAnimation for the staggered fades of the step panels.
	 */
	public ViewAnimation viewAnimation;
	/**
	 * Selected topic: 0 before any tab tap, then 1 chalk, 2 ice, 3 crayons, 4 log. Every switch on
	 * it does nothing for 0.
	 */
	public int checkTap = 0;
	/**
	 * One flag per topic in the same order, set on the first tap so the full fade-in and tab lock
	 * happen only once per topic.
	 */
	public boolean[] firstTap = { false, false, false, false };
	/**
	 * Current statement number per topic, starting at 1 and kept when switching topics;
	 * next/previous keep it within 1..3, or 1..2 for the log.
	 */
	public int checkTapNum1 = 1, checkTapNum2 = 1, checkTapNum3 = 1,
			checkTapNum4 = 1;
	/**
	 * One slot per statement (the log has two), set to 1 when that statement is answered true and
	 * never reset here; statement n uses index n-1.
	 */
	public int[] checkTChalk = { 0, 0, 0 }, checkTIce = { 0, 0, 0 },
			checkTCrayons = { 0, 0, 0 }, checkTLog = { 0, 0 };
	/**
	 * Same layout for false answers; for each statement at most one of the T and F slots becomes
	 * 1, because both answer handlers require both to be 0 first.
	 */
	public int[] checkFChalk = { 0, 0, 0 }, checkFIce = { 0, 0, 0 },
			checkFCrayons = { 0, 0, 0 }, checkFLog = { 0, 0 };

	public CustomView(Context context) {
		super(context);
		viewAnimation = new ViewAnimation();
		mcontext = context;
		// The layout is inflated without a parent and then added, so the findViewById calls below
		// search this view's own tree.
		LayoutInflater inflater = (LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout rl = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g07_s02_l06_t02_sc_t2_s2, null);
		addView(rl);
		chalkTap = (TextView) findViewById(R.id.chalkTap);
		meltingTap = (TextView) findViewById(R.id.meltingTap);
		crayontap = (TextView) findViewById(R.id.crayonTap);
		logTap = (TextView) findViewById(R.id.logTap);
		trueTap = (TextView) findViewById(R.id.trueTap);
		falseTap = (TextView) findViewById(R.id.falseTap);
		nextTap = (ImageView) findViewById(R.id.next);
		previousTap = (ImageView) findViewById(R.id.previous);
		// Only the chalk tab answers taps while the intro clip plays; every other view is wired in
		// the completion callback below.
		findViewById(R.id.chalkTap).setOnClickListener(this);
		// Answer buttons start locked; setBackGroundImage(1) unlocks them once a topic is shown.
		trueTap.setEnabled(false);
		falseTap.setEnabled(false);
		// When the intro clip finishes, every tappable view is routed to onClick; chalkTap gets
		// the same listener again.
		MediaHelper.playMusic("cbse_g07_s02_l06_2_2", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				chalkTap.setOnClickListener(CustomView.this);
				meltingTap.setOnClickListener(CustomView.this);
				crayontap.setOnClickListener(CustomView.this);
				logTap.setOnClickListener(CustomView.this);
				trueTap.setOnClickListener(CustomView.this);
				falseTap.setOnClickListener(CustomView.this);
				nextTap.setOnClickListener(CustomView.this);
				previousTap.setOnClickListener(CustomView.this);
			}
		});
		// On screen teardown this calls disposeAll, releases the main player and locks both answer
		// buttons.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				trueTap.setEnabled(false);
				falseTap.setEnabled(false);
			}
		});
		MediaHelper.triggerRedraw();
	}

	/**
	 * Fades v from fromAlpha to toAlpha over imageduration ms after delay ms, holding the end
	 * alpha because of fillAfter, and makes v visible first so a hidden view can appear during the
	 * fade. Its end is the unlock point after a first topic visit: it enables both answer buttons
	 * and all four tabs, including the one onClick disabled as selected. startViewAnimation uses
	 * it for bottomLay only, with 800 ms after 3500 ms, so the unlock comes about 4300 ms after
	 * the tap.
	 */
	public void alphaAnimation(View v, float fromAlpha, float toAlpha,
			int imageduration, int delay) {
		AlphaAnimation anim = new AlphaAnimation(fromAlpha, toAlpha);
		anim.setDuration(imageduration);
		anim.setStartOffset(delay);
		anim.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				trueTap.setEnabled(true);
				falseTap.setEnabled(true);
				chalkTap.setEnabled(true);
				meltingTap.setEnabled(true);
				crayontap.setEnabled(true);
				logTap.setEnabled(true);
			}
		});
	}

	/**
	 * Puts the screen back to a neutral state before a topic is shown: every tab gets the
	 * unselected colour and is enabled, both step panels are hidden, their fades are cleared and
	 * the arrows take the first-statement look. onClick then colours and disables the chosen tab,
	 * and updateArrows replaces the arrow state using that topic's saved counter.
	 */
	public void hideShowTap() {
		chalkTap.setBackgroundColor(Color.parseColor("#fecd40"));
		meltingTap.setBackgroundColor(Color.parseColor("#fecd40"));
		crayontap.setBackgroundColor(Color.parseColor("#fecd40"));
		logTap.setBackgroundColor(Color.parseColor("#fecd40"));
		chalkTap.setEnabled(true);
		meltingTap.setEnabled(true);
		crayontap.setEnabled(true);
		logTap.setEnabled(true);
		// Both panels are hidden so showLay and startViewAnimation reveal just the one for the
		// chosen topic.
		findViewById(R.id.fourViewLay).setVisibility(View.INVISIBLE);
		findViewById(R.id.threeViewLay).setVisibility(View.INVISIBLE);

		// Clearing drops alphas held by fillAfter from an earlier visit, so the next fade starts
		// from a fresh view.
		findViewById(R.id.firstSquareLay4).clearAnimation();
		findViewById(R.id.secondSquareLay4).clearAnimation();
		findViewById(R.id.thirdSquareLay4).clearAnimation();
		findViewById(R.id.fourthSquareLay4).clearAnimation();

		findViewById(R.id.chalkText4).clearAnimation();
		findViewById(R.id.meltingText4).clearAnimation();
		findViewById(R.id.crayonText4).clearAnimation();
		findViewById(R.id.logText4).clearAnimation();
		findViewById(R.id.chalkImg4).clearAnimation();
		findViewById(R.id.meltingImg4).clearAnimation();
		findViewById(R.id.crayonImg4).clearAnimation();
		findViewById(R.id.logText4).clearAnimation();

		findViewById(R.id.firstSquareLay3).clearAnimation();
		findViewById(R.id.secondSquareLay3).clearAnimation();
		findViewById(R.id.thirdSquareLay3).clearAnimation();
		findViewById(R.id.chalkText3).clearAnimation();
		findViewById(R.id.meltingText3).clearAnimation();
		findViewById(R.id.crayonText3).clearAnimation();
		findViewById(R.id.chalkImg3).clearAnimation();
		findViewById(R.id.meltingImg3).clearAnimation();
		findViewById(R.id.crayonImg3).clearAnimation();
		// bottomLay is cleared as well, so a fade running or held from an earlier topic does not
		// carry over to the next one.
		findViewById(R.id.bottomLay)
		 				.clearAnimation();
		// First-statement arrow look: previous dimmed to 0.4 and disabled, next at full alpha and
		// enabled.
		findViewById(R.id.previous).setAlpha(0.4f);
		findViewById(R.id.next).setAlpha(1.0f);
		findViewById(R.id.previous).setEnabled(false);
		findViewById(R.id.next).setEnabled(true);
	}

	/**
	 * Advances the current topic's counter, stopping at its last statement (3, or 2 for the log),
	 * then draws the arrows from the new value: at 1 previous is dimmed and disabled, in the
	 * middle both are active, at the last next is dimmed and disabled. For example, crayons going
	 * from 2 to 3 dims and disables next. onClick follows this with setQuestion and
	 * checktruefalseSelection; with checkTap 0 nothing changes.
	 */
	public void next() {
		switch (checkTap) {
		case 1:
			// The cap keeps the counter inside the cases that setQuestion handles; a higher value
			// would leave the statement text unchanged.
			if (checkTapNum1 < 3) {
				checkTapNum1++;
			}
			if (checkTapNum1 == 1) {
				findViewById(R.id.previous).setAlpha(0.4f);
				findViewById(R.id.next).setAlpha(1.0f);
				findViewById(R.id.previous).setEnabled(false);
				findViewById(R.id.next).setEnabled(true);
			} else if (checkTapNum1 == 2) {
				findViewById(R.id.previous).setAlpha(1.0f);
				findViewById(R.id.next).setAlpha(1.0f);
				findViewById(R.id.previous).setEnabled(true);
				findViewById(R.id.next).setEnabled(true);
			} else if (checkTapNum1 == 3) {
				findViewById(R.id.previous).setAlpha(1.0f);
				findViewById(R.id.next).setAlpha(0.4f);
				findViewById(R.id.previous).setEnabled(true);
				findViewById(R.id.next).setEnabled(false);
			}
			break;
		case 2:
			if (checkTapNum2 < 3) {
				checkTapNum2++;
			}
			if (checkTapNum2 == 1) {
				findViewById(R.id.previous).setAlpha(0.4f);
				findViewById(R.id.next).setAlpha(1.0f);
				findViewById(R.id.previous).setEnabled(false);
				findViewById(R.id.next).setEnabled(true);
			} else if (checkTapNum2 == 2) {
				findViewById(R.id.previous).setAlpha(1.0f);
				findViewById(R.id.next).setAlpha(1.0f);
				findViewById(R.id.previous).setEnabled(true);
				findViewById(R.id.next).setEnabled(true);
			} else if (checkTapNum2 == 3) {
				findViewById(R.id.previous).setAlpha(1.0f);
				findViewById(R.id.next).setAlpha(0.4f);
				findViewById(R.id.previous).setEnabled(true);
				findViewById(R.id.next).setEnabled(false);
			}
			break;
		case 3:
			if (checkTapNum3 < 3) {
				checkTapNum3++;
			}
			if (checkTapNum3 == 1) {
				findViewById(R.id.previous).setAlpha(0.4f);
				findViewById(R.id.next).setAlpha(1.0f);
				findViewById(R.id.previous).setEnabled(false);
				findViewById(R.id.next).setEnabled(true);
			} else if (checkTapNum3 == 2) {
				findViewById(R.id.previous).setAlpha(1.0f);
				findViewById(R.id.next).setAlpha(1.0f);
				findViewById(R.id.previous).setEnabled(true);
				findViewById(R.id.next).setEnabled(true);
			} else if (checkTapNum3 == 3) {
				findViewById(R.id.previous).setAlpha(1.0f);
				findViewById(R.id.next).setAlpha(0.4f);
				findViewById(R.id.previous).setEnabled(true);
				findViewById(R.id.next).setEnabled(false);
			}
			break;
		case 4:
			// The log has only two statements, so its cap is 2 and it has no middle arrow state.
			if (checkTapNum4 < 2) {
				checkTapNum4++;
			}
			if (checkTapNum4 == 1) {
				findViewById(R.id.previous).setAlpha(0.4f);
				findViewById(R.id.next).setAlpha(1.0f);
				findViewById(R.id.previous).setEnabled(false);
				findViewById(R.id.next).setEnabled(true);
			} else if (checkTapNum4 == 2) {
				findViewById(R.id.previous).setAlpha(1.0f);
				findViewById(R.id.next).setAlpha(0.4f);
				findViewById(R.id.previous).setEnabled(true);
				findViewById(R.id.next).setEnabled(false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Single entry point for every tap. Topic tabs and the arrows end in checktruefalseSelection,
	 * so the answer buttons match what was recorded for the statement now shown; answer taps,
	 * first visits and unknown ids return early instead.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.chalkTap:
			// The reset runs first so the highlight and disable below apply to this tab alone.
			hideShowTap();
			chalkTap.setBackgroundColor(Color.parseColor("#f7600f"));
			chalkTap.setEnabled(false);
			// checkTap must be set before setQuestion and updateArrows, which both switch on it;
			// the counter is not reset, so the learner returns to the statement they left.
			checkTap = 1;
			setQuestion();
			updateArrows();
			// Chalk and ice fill the four-step panel and crayons and log the three-step one; the
			// fourBox argument to startViewAnimation matches this split.
			showLay(1);
			// First visit: lock all tabs while the panel fades in, draw both answer buttons on the
			// neutral image (which enables them), mark the topic seen and skip the answer redraw,
			// since a topic never selected has no recorded answers.
			if (!firstTap[0]) {
				trueTap.setEnabled(false);
				falseTap.setEnabled(false);
				chalkTap.setEnabled(false);
				meltingTap.setEnabled(false);
				crayontap.setEnabled(false);
				logTap.setEnabled(false);
				startViewAnimation(true, true);
				setBackGroundImage(1);
				firstTap[0] = true;
				return;
			} else {
				// Later visits show the panel at once and go on to the answer redraw after the
				// switch.
				startViewAnimation(false, true);
			}
			break;
		case R.id.meltingTap:
			hideShowTap();
			meltingTap.setBackgroundColor(Color.parseColor("#f7600f"));
			meltingTap.setEnabled(false);
			showLay(2);
			checkTap = 2;
			setQuestion();
			updateArrows();
			if (!firstTap[1]) {
				trueTap.setEnabled(false);
				falseTap.setEnabled(false);
				chalkTap.setEnabled(false);
				meltingTap.setEnabled(false);
				crayontap.setEnabled(false);
				logTap.setEnabled(false);
				startViewAnimation(true, true);
				setBackGroundImage(1);
				firstTap[1] = true;
				return;
			} else {
				startViewAnimation(false, true);
			}
			break;
		// Crayons and log pass fourBox false so the three-step panel is the one revealed.
		case R.id.crayonTap:
			hideShowTap();
			checkTap = 3;
			setQuestion();
			updateArrows();
			crayontap.setBackgroundColor(Color.parseColor("#f7600f"));
			crayontap.setEnabled(false);
			showLay(3);
			if (!firstTap[2]) {
				trueTap.setEnabled(false);
				falseTap.setEnabled(false);
				chalkTap.setEnabled(false);
				meltingTap.setEnabled(false);
				crayontap.setEnabled(false);
				logTap.setEnabled(false);
				startViewAnimation(true, false);
				setBackGroundImage(1);
				firstTap[2] = true;
				return;
			} else {
				startViewAnimation(false, false);
			}
			break;
		// Here setQuestion runs before hideShowTap; the order has no effect because hideShowTap
		// touches neither checkTap nor the question text.
		case R.id.logTap:
			checkTap = 4;
			setQuestion();
			hideShowTap();
			logTap.setBackgroundColor(Color.parseColor("#f7600f"));
			logTap.setEnabled(false);
			showLay(4);
			updateArrows();
			if (!firstTap[3]) {
				trueTap.setEnabled(false);
				falseTap.setEnabled(false);
				startViewAnimation(true, false);
				chalkTap.setEnabled(false);
				meltingTap.setEnabled(false);
				crayontap.setEnabled(false);
				logTap.setEnabled(false);
				setBackGroundImage(1);
				firstTap[3] = true;
				return;
			} else {
				startViewAnimation(false, false);
			}
			break;
		// The arrows change only the counter and arrow state; the new statement text and its
		// answer-button state follow.
		case R.id.next:
			next();
			setQuestion();
			break;
		case R.id.previous:
			previous();
			setQuestion();
			break;
		// Both buttons are locked before recording; checkForTrue unlocks them only when it stores
		// a new answer, so a statement already answered leaves them locked.
		case R.id.trueTap:
			trueTap.setEnabled(false);
			falseTap.setEnabled(false);
			checkForTrue();
			return;
		case R.id.falseTap:
			trueTap.setEnabled(false);
			falseTap.setEnabled(false);
			checkForFalse();
			return;

		// Taps on any other view id are ignored.
		default:
			return;
		}
		// Reached from topic revisits and arrow taps.
		checktruefalseSelection();
	}

	/**
	 * Sets previous/next to match the kept counter of the current topic.
	 */
	private void updateArrows() {
		int num, last;
		switch (checkTap) {
		case 1: num = checkTapNum1; last = 3; break;
		case 2: num = checkTapNum2; last = 3; break;
		case 3: num = checkTapNum3; last = 3; break;
		case 4: num = checkTapNum4; last = 2; break;
		default: return;
		}
		// Example: log at checkTapNum4 2 gives num 2 and last 2, so previous is full and enabled
		// while next is 0.4 and disabled; chalk at 1 of 3 gives the opposite. With checkTap 0 the
		// arrows stay as hideShowTap left them.
		findViewById(R.id.previous).setAlpha(num > 1 ? 1.0f : 0.4f);
		findViewById(R.id.next).setAlpha(num < last ? 1.0f : 0.4f);
		findViewById(R.id.previous).setEnabled(num > 1);
		findViewById(R.id.next).setEnabled(num < last);
	}

	/**
	 * Mirror of next(): steps the current topic's counter back, never below 1, and applies the
	 * same three arrow states. For example, ice going from 2 to 1 dims and disables previous and
	 * keeps next active.
	 */
	public void previous() {
		switch (checkTap) {
		case 1:
			if (checkTapNum1 > 1) {
				checkTapNum1--;
			}
			if (checkTapNum1 == 1) {
				findViewById(R.id.previous).setAlpha(0.4f);
				findViewById(R.id.next).setAlpha(1.0f);
				findViewById(R.id.previous).setEnabled(false);
				findViewById(R.id.next).setEnabled(true);
			} else if (checkTapNum1 == 2) {
				findViewById(R.id.previous).setAlpha(1.0f);
				findViewById(R.id.next).setAlpha(1.0f);
				findViewById(R.id.previous).setEnabled(true);
				findViewById(R.id.next).setEnabled(true);
			} else if (checkTapNum1 == 3) {
				findViewById(R.id.previous).setAlpha(1.0f);
				findViewById(R.id.next).setAlpha(0.4f);
				findViewById(R.id.previous).setEnabled(true);
				findViewById(R.id.next).setEnabled(false);
			}
			break;
		case 2:
			if (checkTapNum2 > 1) {
				checkTapNum2--;
			}
			if (checkTapNum2 == 1) {
				findViewById(R.id.previous).setAlpha(0.4f);
				findViewById(R.id.next).setAlpha(1.0f);
				findViewById(R.id.previous).setEnabled(false);
				findViewById(R.id.next).setEnabled(true);
			} else if (checkTapNum2 == 2) {
				findViewById(R.id.previous).setAlpha(1.0f);
				findViewById(R.id.next).setAlpha(1.0f);
				findViewById(R.id.previous).setEnabled(true);
				findViewById(R.id.next).setEnabled(true);
			} else if (checkTapNum2 == 3) {
				findViewById(R.id.previous).setAlpha(1.0f);
				findViewById(R.id.next).setAlpha(0.4f);
				findViewById(R.id.previous).setEnabled(true);
				findViewById(R.id.next).setEnabled(false);
			}
			break;
		case 3:
			if (checkTapNum3 > 1) {
				checkTapNum3--;
			}
			if (checkTapNum3 == 1) {
				findViewById(R.id.previous).setAlpha(0.4f);
				findViewById(R.id.next).setAlpha(1.0f);
				findViewById(R.id.previous).setEnabled(false);
				findViewById(R.id.next).setEnabled(true);
			} else if (checkTapNum3 == 2) {
				findViewById(R.id.previous).setAlpha(1.0f);
				findViewById(R.id.next).setAlpha(1.0f);
				findViewById(R.id.previous).setEnabled(true);
				findViewById(R.id.next).setEnabled(true);
			} else if (checkTapNum3 == 3) {
				findViewById(R.id.previous).setAlpha(1.0f);
				findViewById(R.id.next).setAlpha(0.4f);
				findViewById(R.id.previous).setEnabled(true);
				findViewById(R.id.next).setEnabled(false);
			}
			break;
		case 4:
			// The log uses two arrow states only, first and last.
			if (checkTapNum4 > 1) {
				checkTapNum4--;
			}
			if (checkTapNum4 == 1) {
				findViewById(R.id.previous).setAlpha(0.4f);
				findViewById(R.id.next).setAlpha(1.0f);
				findViewById(R.id.previous).setEnabled(false);
				findViewById(R.id.next).setEnabled(true);
			} else if (checkTapNum4 == 2) {
				findViewById(R.id.previous).setAlpha(1.0f);
				findViewById(R.id.next).setAlpha(0.4f);
				findViewById(R.id.previous).setEnabled(true);
				findViewById(R.id.next).setEnabled(false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Draws the answer-button images for a state code. Code 1 puts both buttons on the neutral
	 * image l06_t2_02_15 and is the only code that enables them. Codes 2 and 3 mark the true
	 * button with l06_t2_02_17 or l06_t2_02_18, and codes 4 and 5 mark the false button with
	 * l06_t2_02_18 or l06_t2_02_17, while the other button gets the neutral image. Any other code
	 * changes nothing.
	 */
	public void setBackGroundImage(int i) {
		switch (i) {
		case 1:
			trueTap.setEnabled(true);
			falseTap.setEnabled(true);
			trueTap.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t2_02_15")));
			falseTap.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t2_02_15")));
			break;
		case 2:
			trueTap.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t2_02_17")));
			falseTap.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t2_02_15")));
			break;
		// Example: chalk statement 1 answered true had l06_t2_02_18 drawn on the true button by
		// checkForTrue, and checktruefalseSelection redraws that same image with code 3.
		case 3:
			trueTap.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t2_02_18")));
			falseTap.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t2_02_15")));
			break;
		case 4:
			trueTap.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t2_02_15")));
			falseTap.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t2_02_18")));
			break;
		case 5:
			trueTap.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t2_02_15")));
			falseTap.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t2_02_17")));
			break;
		default:
			break;
		}
	}

	/**
	 * Redraws the answer buttons for the statement now shown, chosen by checkTap and that topic's
	 * counter. If neither answer slot is set, both buttons are enabled on the neutral image; if
	 * one is set, both are locked and the chosen code draws the image that checkForTrue or
	 * checkForFalse drew for that statement. A break inside a branch leaves the inner switch, then
	 * the outer break ends the method.
	 */
	public void checktruefalseSelection() {
		switch (checkTap) {
		case 1:
			// chalk

			switch (checkTapNum1) {
			case 1:
				// shape same
				if (checkTChalk[0] != 0 || checkFChalk[0] != 0) {
					if (checkTChalk[0] == 1) {
						trueTap.setEnabled(false);
						falseTap.setEnabled(false);
						setBackGroundImage(3);
						break;
					} else if (checkFChalk[0] == 1) {
						trueTap.setEnabled(false);
						falseTap.setEnabled(false);
						setBackGroundImage(5);
						break;
					}
				} else {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					setBackGroundImage(1);
					break;
				}
				return;
			case 2:
				// material different

				if (checkTChalk[1] == 1) {
					trueTap.setEnabled(false);
					falseTap.setEnabled(false);
					setBackGroundImage(2);
					break;
				} else if (checkFChalk[1] == 1) {
					trueTap.setEnabled(false);
					falseTap.setEnabled(false);
					setBackGroundImage(4);
					break;
				} else {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					setBackGroundImage(1);
					break;
				}
			case 3:
				// very difficult

				if (checkTChalk[2] == 1) {
					trueTap.setEnabled(false);
					falseTap.setEnabled(false);
					setBackGroundImage(2);
					break;
				} else if (checkFChalk[2] == 1) {
					trueTap.setEnabled(false);
					falseTap.setEnabled(false);
					setBackGroundImage(4);
					break;
				} else {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					setBackGroundImage(1);
					break;
				}
			default:
				return;
			}
			break;
		case 2:
			// ice
			switch (checkTapNum2) {
			case 1:
				// same density shape
				if (checkTIce[0] != 0 || checkFIce[0] != 0) {
					if (checkTIce[0] == 1) {
						trueTap.setEnabled(false);
						falseTap.setEnabled(false);
						setBackGroundImage(3);
						break;
					} else if (checkFIce[0] == 1) {
						trueTap.setEnabled(false);
						falseTap.setEnabled(false);
						setBackGroundImage(5);
						break;
					}
				} else {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					setBackGroundImage(1);
					break;
				}
				return;
			case 2:
				// same material
				if (checkTIce[1] != 0 || checkFIce[1] != 0) {
					if (checkTIce[1] == 1) {
						trueTap.setEnabled(false);
						falseTap.setEnabled(false);
						setBackGroundImage(3);
						break;
					} else if (checkFIce[1] == 1) {
						trueTap.setEnabled(false);
						falseTap.setEnabled(false);
						setBackGroundImage(5);
						break;
					}
				} else {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					setBackGroundImage(1);
					break;
				}
				return;
			case 3:
				// very difficult

				if (checkTIce[2] == 1) {
					trueTap.setEnabled(false);
					falseTap.setEnabled(false);
					setBackGroundImage(2);
					break;
				} else if (checkFIce[2] == 1) {
					trueTap.setEnabled(false);
					falseTap.setEnabled(false);
					setBackGroundImage(4);
					break;
				} else {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					setBackGroundImage(1);
					break;
				}
			default:
				return;
			}
			break;
		case 3:
			// crayons
			switch (checkTapNum3) {
			case 1:
				// all change

				if (checkTCrayons[0] != 0 || checkFCrayons[0] != 0) {
					if (checkTCrayons[0] == 1) {
						trueTap.setEnabled(false);
						falseTap.setEnabled(false);
						setBackGroundImage(3);
						break;
					} else if (checkFCrayons[0] == 1) {
						trueTap.setEnabled(false);
						falseTap.setEnabled(false);
						setBackGroundImage(5);
						break;
					}
				} else {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					setBackGroundImage(1);
					break;
				}
				return;
			case 2:
				// composition change

				if (checkTCrayons[1] != 0 || checkFCrayons[1] != 0) {
					if (checkTCrayons[1] == 1) {
						trueTap.setEnabled(false);
						falseTap.setEnabled(false);
						setBackGroundImage(2);
						break;
					} else if (checkFCrayons[1] == 1) {
						trueTap.setEnabled(false);
						falseTap.setEnabled(false);
						setBackGroundImage(4);
						break;
					}
				} else {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					setBackGroundImage(1);
					break;
				}
				return;
			case 3:
				// very difficult

				if (checkTCrayons[2] == 1) {
					trueTap.setEnabled(false);
					falseTap.setEnabled(false);
					setBackGroundImage(2);
					break;
				} else if (checkFCrayons[2] == 1) {
					trueTap.setEnabled(false);
					falseTap.setEnabled(false);
					setBackGroundImage(4);
					break;
				} else {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					setBackGroundImage(1);
					break;
				}
			default:
				return;
			}
			break;
		// The log case has no break and falls into default's return, which ends the method just as
		// a break would.
		case 4:
			// wood log
			switch (checkTapNum4) {
			case 1:
				// change in the wood

				if (checkTLog[0] == 1) {
					trueTap.setEnabled(false);
					falseTap.setEnabled(false);
					setBackGroundImage(2);
					break;
				} else if (checkFLog[0] == 1) {
					trueTap.setEnabled(false);
					falseTap.setEnabled(false);
					setBackGroundImage(4);
					break;
				} else {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					setBackGroundImage(1);
					break;
				}
			case 2:
				// size different

				if (checkTLog[1] == 1) {
					trueTap.setEnabled(false);
					falseTap.setEnabled(false);
					setBackGroundImage(2);
					break;
				} else if (checkFLog[1] == 1) {
					trueTap.setEnabled(false);
					falseTap.setEnabled(false);
					setBackGroundImage(4);
					break;
				} else {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					setBackGroundImage(1);
					break;
				}
			default:
				return;
			}
		default:
			return;
		}
	}

	/**
	 * Records a true answer for the statement now shown, once only. If neither slot for it is set,
	 * it enables both buttons again, puts that statement's image (l06_t2_02_17 or l06_t2_02_18,
	 * fixed per statement) on the true button and sets the T slot to 1. If an answer already
	 * exists it returns and the buttons stay locked. The false button keeps the neutral image
	 * drawn when the statement was shown.
	 */
	public void checkForTrue() {
		// Locked first so every early return below leaves both buttons locked.
		trueTap.setEnabled(false);
		falseTap.setEnabled(false);

		switch (checkTap) {
		case 1:
			// chalk

			switch (checkTapNum1) {
			case 1:
				// shape same
				if (checkFChalk[0] == 0 && checkTChalk[0] == 0) {
					// The buttons come back enabled after recording, but any later tap on this
					// statement fails the guard and leaves them locked.
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					trueTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_18")));
					checkTChalk[0] = 1;

				} else {
					return;
				}
				break;
			case 2:
				// material different
				if (checkFChalk[1] == 0 && checkTChalk[1] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					trueTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_17")));
					checkTChalk[1] = 1;

				} else {
					return;
				}
				break;
			case 3:
				// very difficult
				if (checkFChalk[2] == 0 && checkTChalk[2] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					trueTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_17")));
					checkTChalk[2] = 1;
				} else {
					return;
				}
				break;
			default:
				return;
			}
			break;
		case 2:
			// ice
			switch (checkTapNum2) {
			case 1:
				// same density shape
				if (checkFIce[0] == 0 && checkTIce[0] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					trueTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_18")));
					checkTIce[0] = 1;
				} else {
					return;
				}
				break;
			case 2:
				// same material
				if (checkFIce[1] == 0 && checkTIce[1] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					trueTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_18")));
					checkTIce[1] = 1;
				} else {
					return;
				}
				break;
			case 3:
				// very difficult
				if (checkFIce[2] == 0 && checkTIce[2] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					trueTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_17")));
					checkTIce[2] = 1;
				} else {
					return;
				}
				break;
			default:
				return;
			}
			break;
		case 3:
			// crayons
			switch (checkTapNum3) {
			case 1:
				// all change

				if (checkFCrayons[0] == 0 && checkTCrayons[0] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					trueTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_18")));
					checkTCrayons[0] = 1;
				} else {
					return;
				}
				break;
			case 2:
				// composition change

				if (checkFCrayons[1] == 0 && checkTCrayons[1] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					trueTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_17")));
					checkTCrayons[1] = 1;
				} else {
					return;
				}
				break;
			case 3:
				// very difficult

				if (checkFCrayons[2] == 0 && checkTCrayons[2] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					trueTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_17")));
					checkTCrayons[2] = 1;
				} else {
					return;
				}
				break;
			default:
				return;
			}
			break;
		// The log case falls into default's return, which ends the method like a break.
		case 4:
			// wood log
			switch (checkTapNum4) {
			case 1:
				// change in the wood

				if (checkFLog[0] == 0 && checkTLog[0] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					trueTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_17")));
					checkTLog[0] = 1;
				} else {
					return;
				}
				break;
			case 2:
				// size different

				if (checkFLog[1] == 0 && checkTLog[1] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					trueTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_17")));
					checkTLog[1] = 1;
				} else {
					return;
				}
				break;
			default:
				return;
			}
		default:
			return;
		}
	}

	/**
	 * Mirror of checkForTrue for the false button. It draws on falseTap the image that
	 * checkForTrue does not use for the same statement (chalk statement 1 gets l06_t2_02_18 on
	 * true but l06_t2_02_17 on false) and sets the F slot, again once per statement.
	 */
	public void checkForFalse() {
		// Locked first so a statement already answered leaves both buttons locked after the early
		// return.
		trueTap.setEnabled(false);
		falseTap.setEnabled(false);

		switch (checkTap) {
		case 1:
			// chalk

			switch (checkTapNum1) {
			case 1:
				// shape same
				if (checkFChalk[0] == 0 && checkTChalk[0] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					falseTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_17")));
					checkFChalk[0] = 1;

				} else {
					return;
				}
				break;
			case 2:
				// material different

				if (checkFChalk[1] == 0 && checkTChalk[1] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					falseTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_18")));
					checkFChalk[1] = 1;

				} else {
					return;
				}
				break;
			case 3:
				// very difficult
				if (checkFChalk[2] == 0 && checkTChalk[2] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					falseTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_18")));
					checkFChalk[2] = 1;
				} else {
					return;
				}
				break;
			default:
				return;
			}
			break;
		case 2:
			// ice
			switch (checkTapNum2) {
			case 1:
				// same density shape
				if (checkFIce[0] == 0 && checkTIce[0] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					falseTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_17")));
					checkFIce[0] = 1;
				} else {
					return;
				}
				break;
			case 2:
				// same material
				if (checkFIce[1] == 0 && checkTIce[1] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					falseTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_17")));
					checkFIce[1] = 1;
				} else {
					return;
				}
				break;
			case 3:
				// very difficult
				if (checkFIce[2] == 0 && checkTIce[2] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					falseTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_18")));
					checkFIce[2] = 1;
				} else {
					return;
				}
				break;
			default:
				return;
			}
			break;
		case 3:
			// crayons
			switch (checkTapNum3) {
			case 1:
				// all change

				if (checkFCrayons[0] == 0 && checkTCrayons[0] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					falseTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_17")));
					checkFCrayons[0] = 1;
				} else {
					return;
				}
				break;
			case 2:
				// composition change

				if (checkFCrayons[1] == 0 && checkTCrayons[1] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					falseTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_18")));
					checkFCrayons[1] = 1;
				} else {
					return;
				}
				break;
			case 3:
				// very difficult

				if (checkFCrayons[2] == 0 && checkTCrayons[2] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					falseTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_18")));
					checkFCrayons[2] = 1;
				} else {
					return;
				}
				break;
			default:
				return;
			}
			break;
		case 4:
			// wood log
			switch (checkTapNum4) {
			case 1:
				// change in the wood

				if (checkFLog[0] == 0 && checkTLog[0] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					falseTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_18")));
					checkFLog[0] = 1;
				} else {
					return;
				}
				break;
			case 2:
				// size different

				if (checkFLog[1] == 0 && checkTLog[1] == 0) {
					trueTap.setEnabled(true);
					falseTap.setEnabled(true);
					falseTap.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t2_02_18")));
					checkFLog[1] = 1;
				} else {
					return;
				}
				break;
			default:
				return;
			}
		default:
			return;
		}
	}

	/**
	 * Writes the statement for checkTap and its counter into questionText. A counter outside the
	 * topic's range, or checkTap 0, leaves the previous text in place. Statement n here matches
	 * slot n-1 of the answer arrays used by checkForTrue, checkForFalse and
	 * checktruefalseSelection.
	 */
	public void setQuestion() {
		switch (checkTap) {
		case 1:
			// chalk

			switch (checkTapNum1) {
			case 1:
				// shape same
				((TextView) findViewById(R.id.questionText))
						.setText("The shape of the chalk at the end was the same as it was in the beginning.");
				break;
			case 2:
				// material different
				((TextView) findViewById(R.id.questionText))
						.setText("The material of the chalk at the end was different from what it was in the beginning.");
				break;
			case 3:
				// very difficult
				((TextView) findViewById(R.id.questionText))
						.setText("It was very difficult to get the chalk back from chalk dust.");
				break;
			default:
				return;
			}
			break;
		case 2:
			// ice
			switch (checkTapNum2) {
			case 1:
				// same density shape
				((TextView) findViewById(R.id.questionText))
						.setText("The density and shape of the ice obtained at the end is the same as it was in the beginning.");
				break;
			case 2:
				// same material
				((TextView) findViewById(R.id.questionText))
						.setText("The material that made the ice at the beginning and at the end are the same.");
				break;
			case 3:
				// very difficult
				((TextView) findViewById(R.id.questionText))
						.setText("It was very difficult to get the ice back from water.");
				break;
			default:
				return;
			}
			break;
		case 3:
			// crayons
			switch (checkTapNum3) {
			case 1:
				// all change
				((TextView) findViewById(R.id.questionText))
						.setText("There was change in shape, size and colour of the wax crayons.");
				break;
			case 2:
				// composition change
				((TextView) findViewById(R.id.questionText))
						.setText("The composition of wax crayons and the wax obtained are different.");
				break;
			case 3:
				// very difficult
				((TextView) findViewById(R.id.questionText))
						.setText("It is very difficult to re-create the crayons from wax shavings.");
				break;
			default:
				return;
			}
			break;
		// The log case falls into default's return, which ends the method like a break.
		case 4:
			// wood log
			switch (checkTapNum4) {
			case 1:
				// change in the wood
				((TextView) findViewById(R.id.questionText))
						.setText("There was change in the wood between the beginning and the end.");
				break;
			case 2:
				// size different
				((TextView) findViewById(R.id.questionText))
						.setText("The size of the log was different from the pieces put together.");
				break;
			default:
				return;
			}
		default:
			return;
		}
	}

	/**
	 * Fills the step panel for topic i with its images and captions: chalk (1) and ice (2) use the
	 * four-step views whose ids end in 4, and crayons (3) and log (4) use the three-step views
	 * whose ids end in 3. It sets content only; visibility and fading come from
	 * startViewAnimation, and onClick calls this after hideShowTap has hidden both panels.
	 */
	public void showLay(int i) {
		switch (i) {
		case 1:
			// chalk
			findViewById(R.id.chalkImg4).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage ("l06_t2_02_14")));
			findViewById(R.id.meltingImg4).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage ("l06_t2_02_3")));
			findViewById(R.id.crayonImg4).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage ("l06_t2_02_1")));
			findViewById(R.id.logImg4).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage ("l06_t2_02_1")));
			((TextView) findViewById(R.id.chalkText4))
					.setText("Chalk is converted to chalk dust using a comb.");
			((TextView) findViewById(R.id.meltingText4))
					.setText("Chalk dust is collected and a small amount of water is added to it.");
			((TextView) findViewById(R.id.crayonText4))
					.setText("The mixture of chalk dust and water is rolled into a cylindrical shape.");
			((TextView) findViewById(R.id.logText4))
					.setText("The cylindrical sticks are left to dry in the sun.");
			break;
		case 2:
			// ice
			findViewById(R.id.chalkImg4).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage ("l06_t2_02_21")));
			findViewById(R.id.meltingImg4).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage ("l06_t2_02_20")));
			findViewById(R.id.crayonImg4).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage ("l06_t2_02_22")));
			findViewById(R.id.logImg4).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage ("l06_t2_02_23")));
			((TextView) findViewById(R.id.chalkText4))
					.setText("Ice from an ice tray is collected in a tumbler.");
			((TextView) findViewById(R.id.meltingText4))
					.setText("The tumbler is left in a warm place till all the ice melts and forms water.");
			((TextView) findViewById(R.id.crayonText4))
					.setText("The water in the tumbler is poured back in the ice tray and frozen.");
			((TextView) findViewById(R.id.logText4))
					.setText("Water in the ice tray freezes to form ice.");
			break;
		case 3:
			// crayons
			// change image
			// find text views and set text to the views
			findViewById(R.id.chalkImg3).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage ("l06_t2_02_2")));
			findViewById(R.id.meltingImg3).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage ("l06_t2_02_4")));
			findViewById(R.id.crayonImg3).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage ("l06_t2_02_5")));
			((TextView) findViewById(R.id.chalkText3))
					.setText("Use wax crayons to scribble on a piece of paper.");
			((TextView) findViewById(R.id.meltingText3))
					.setText("Use a blunt edge knife to scratch the wax from the paper.");
			((TextView) findViewById(R.id.crayonText3))
					.setText("Collect the scrapped wax in a container.");
			break;
		case 4:
			// wood log
			// change image
			// find text views and set text to the views
			findViewById(R.id.chalkImg3).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage ("l06_t2_02_6")));
			findViewById(R.id.meltingImg3).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage ("l06_t2_02_9")));
			findViewById(R.id.crayonImg3).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage ("l06_t2_02_8")));
			((TextView) findViewById(R.id.chalkText3))
					.setText("Take a long log of wood.");
			((TextView) findViewById(R.id.meltingText3))
					.setText("Cut it into five equal parts.");
			((TextView) findViewById(R.id.crayonText3))
					.setText("Put the pieces together as though they are one.");

			break;
		default:
			return;
		}

	}

	/**
	 * Reveals the panel for the chosen topic. With show true it makes the panel visible, starts
	 * staggered fades through ViewAnimation (squares at 500, 900, 1300 and 1700 in the last
	 * argument, then images and captions), and finally fades bottomLay in through this class's
	 * alphaAnimation, whose end unlocks the tabs and answer buttons. With show false the panel and
	 * bottomLay appear at once with no unlock step, which suits revisits, where onClick does not
	 * lock the tabs.
	 */
	public void startViewAnimation(boolean show, boolean fourBox) {
		if (show) {
			if (fourBox) {
				findViewById(R.id.fourViewLay).setVisibility(View.VISIBLE);
				viewAnimation.alphaAnimation(findViewById(R.id.firstSquareLay4),
						0, 1, 500, 500);
				viewAnimation.alphaAnimation(findViewById(R.id.secondSquareLay4),
						0, 1, 500, 900);
				viewAnimation.alphaAnimation(findViewById(R.id.thirdSquareLay4),
						0, 1, 500, 1300);
				viewAnimation.alphaAnimation(findViewById(R.id.fourthSquareLay4),
						0, 1, 500, 1700);
				viewAnimation.alphaTrans(findViewById(R.id.chalkImg4), 0, 1, 0,
						0, -60, 0, 500, 1000);
				viewAnimation.alphaTrans(findViewById(R.id.meltingImg4), 0, 1,
						0, 0, -60, 0, 500, 1300);
				viewAnimation.alphaTrans(findViewById(R.id.crayonImg4), 0, 1, 0,
						0, -60, 0, 500, 1700);
				viewAnimation.alphaTrans(findViewById(R.id.logImg4), 0, 1, 0, 0,
						-60, 0, 500, 2200);
				viewAnimation.alphaTrans(findViewById(R.id.chalkText4), 0, 1, 0,
						0, 260, 0, 500, 1400);
				viewAnimation.alphaTrans(findViewById(R.id.meltingText4), 0, 1, 0,
						0, 260, 0, 500, 1800);
				viewAnimation.alphaTrans(findViewById(R.id.crayonText4), 0, 1, 0,
						0, 260, 0, 500, 2200);
				viewAnimation.alphaTrans(findViewById(R.id.logText4), 0, 1, 0, 0,
						260, 0, 500, 2600);
			} else {
				// The three-step branch animates the three squares and their captions of the ...3
				// views.
				findViewById(R.id.threeViewLay).setVisibility(View.VISIBLE);
				viewAnimation.alphaAnimation(findViewById(R.id.firstSquareLay3),
						0, 1, 500, 500);
				viewAnimation.alphaAnimation(findViewById(R.id.secondSquareLay3),
						0, 1, 500, 900);
				viewAnimation.alphaAnimation(findViewById(R.id.thirdSquareLay3),
						0, 1, 500, 1300);
				viewAnimation.alphaTrans(findViewById(R.id.chalkText3), 0, 1, 0,
						0, -60, 0, 500, 1000);
				viewAnimation.alphaTrans(findViewById(R.id.meltingText3), 0, 1,
						0, 0, -60, 0, 500, 1300);
				viewAnimation.alphaTrans(findViewById(R.id.crayonText3), 0, 1, 0,
						0, -60, 0, 500, 1800);
				viewAnimation.alphaTrans(findViewById(R.id.chalkText3), 0, 1, 0, 0,
						260, 0, 500, 1400);
				viewAnimation.alphaTrans(findViewById(R.id.meltingText3), 0, 1,
						0, 0, 260, 0, 500, 1800);
				viewAnimation.alphaTrans(findViewById(R.id.crayonText3), 0, 1, 0,
						0, 260, 0, 500, 2200);

			}
			// The bottom fade starts after the panel fades have had time to run: 3500 ms delay
			// plus 800 ms gives about 4.3 s from the tap until the unlock.
			alphaAnimation(findViewById(R.id.bottomLay), 0f, 1f, 800,
					3500);
		} else {
			if (fourBox) {
				findViewById(R.id.fourViewLay).setVisibility(
						View.VISIBLE);
			} else {
				findViewById(R.id.threeViewLay).setVisibility(
						View.VISIBLE);
			}
			// Clearing first removes any held or pending fade on bottomLay, so it shows at full
			// opacity right away.
			findViewById(R.id.bottomLay).clearAnimation();
			findViewById(R.id.bottomLay).setVisibility(View.VISIBLE);
		}
	}
}

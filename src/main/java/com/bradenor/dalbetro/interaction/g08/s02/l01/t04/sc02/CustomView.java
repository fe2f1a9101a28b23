/*
 * Builds an interactive screen with six option buttons, each showing its own illustrated panel,
 * narration and labels. The background zooms in, the button panel slides in from the left, and an
 * intro narration plays; only when it finishes do the buttons become enabled. Pressing a button
 * stops the current audio and schedules that option's narration. It then fades the option's layout
 * into dddframe2, keeping the previous layout in dddframe1 beneath it. When the fade ends,
 * alphaAnimation reveals that layout's labels one after another. The shared fields currBtn, count,
 * prevBtn, prevBtnId and prevLayoutId tie the touch handler and the two animation methods
 * together.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t04.sc02;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {
	private Context context;
	private RelativeLayout rootContainer;
	/**
	 * currBtn is the index of the selected button, and it picks the row used by scaleupAnimation
	 * and alphaAnimation. count is the position within that row's labels; it is reset to 0 on each
	 * new selection.
	 */
	private int currBtn, count;
	public Bitmap img1, img2, img3, img4, img5;
	public RelativeLayout layoutContianer;
	private LayoutInflater mInflater;
	public Handler handler = new Handler();
	public Runnable audioThread = null;
	public Runnable audioThread1 = null;
	/**
	 * The values 99 and 99999 mean no button has been selected yet. prevBtn holds a button index
	 * and prevBtnId holds a view id.
	 */
	private int prevBtn = 99, prevBtnId = 99999;

	/**
	 * ids and textIds are parallel. Index i also picks the entries of audioNames, layoutIds,
	 * windowBg, labelSet and animTime, so every one of these arrays must keep six entries in the
	 * same order.
	 */
	private int[] ids = { R.id.btn1, R.id.btn2, R.id.btn3,
			R.id.btn4, R.id.btn5, R.id.btn6, };

	private int[] textIds = { R.id.txt1, R.id.txt2, R.id.txt3,
			R.id.txt4, R.id.txt5, R.id.txt6, };

	/**
	 * Holds the layout currently shown in dddframe2; on the next selection it is re-inflated into
	 * dddframe1.
	 */
	public int prevLayoutId = 99999;

	public String[] audioNames = {
			"cbse_g08_s02_l01_t04_to4fr2voa",
			"cbse_g08_s02_l01_t04_to4fr2vob",
			"cbse_g08_s02_l01_t04_to4fr2voc",
			"cbse_g08_s02_l01_t04_to4fr2vod",
			"cbse_g08_s02_l01_t04_to4fr2voe",
			"cbse_g08_s02_l01_t04_to4fr2vof" };

	public int[] layoutIds = {
			R.layout.g08_s02_l01_t04_sc02_rahat_layout,
			R.layout.g08_s02_l01_t04_sc02_moat_layout,
			R.layout.g08_s02_l01_t04_sc02_dekhli_layout,
			R.layout.g08_s02_l01_t04_sc02_chainpump_layout,
			R.layout.g08_s02_l01_t04_sc02_sprinkler_layout,
			R.layout.g08_s02_l01_t04_sc02_drip_layout };

	/**
	 * Each row lists the label views inside the matching layout, in the order they are revealed.
	 */
	public int[][] labelSet = {
			{ R.id.rahatlabel2, R.id.rahatlabel1,
					R.id.rahatlabel3, R.id.rahatlabel4 },
			{ R.id.moatLabel2, R.id.moatLabel1 },
			{ R.id.dekhliLabel1, R.id.dekhliLabel2 },
			{ R.id.chainLabel2,
					R.id.chainLabel1,
					R.id.chainLabel5,
					R.id.chainLabel4,
					R.id.chainLabel3, },
			{ R.id.sprinklerLabel1, R.id.sprinklerLabel2 },
			{ R.id.dripLabel2, R.id.dripLabel1, R.id.dripLabel3,
					R.id.dripLabel4 } };

	/**
	 * Each row must be as long as the same row of labelSet, since alphaAnimation indexes both with
	 * count. Each value is the delay before that label starts fading in.
	 */
	public int[][] animTime = { { 3300, 1000, 200, 7200 }, { 5800, 2000 },
			{ 2200, 100 }, { 2200, 3700, 2000, 800, 11200 }, { 3200, 2000 },
			{ 4200, 100, 100, 5000 } };

	private String[] windowBg = { "t4_02_06", "t4_02_07", "t4_02_11",
			"t4_02_10", "t4_02_09", "t4_02_08" };

	public CustomView(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l01_t04_sc02, null);
		addView(rootContainer);

		final View bg = rootContainer.findViewById(R.id.bg);
		bg.setBackgroundDrawable(new BitmapDrawable(context.getResources(),
				MediaHelper.loadJpgBitmap("t4_02_01")));

		// Zooms from double size down to normal around the centre. setFillBefore keeps the view at
		// 2x during the 1000 ms start offset.
		ScaleAnimation scaleAnim = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnim.setDuration(3000);
		scaleAnim.setFillBefore(true);
		scaleAnim.setStartOffset(1000);
		bg.startAnimation(scaleAnim);

		final View shade = rootContainer.findViewById(R.id.btnPanelShade);

		shade.setBackgroundDrawable(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t4_02_04")));
		
		// Buttons start disabled. Android does not call a touch listener on a disabled view, so
		// nothing can be selected until setEnable runs after the intro narration.
		setAllButtons(ids, textIds);

		final LinearLayout btnPanel = (LinearLayout) rootContainer
				.findViewById(R.id.btnPanel);

		// The panel sits off to the left until the animator slides it in after a 1 s delay. The
		// shade is shown only once the slide ends.
		btnPanel.setX(-500f);

		final ObjectAnimator animation = ObjectAnimator.ofFloat(btnPanel,
				"translationX", -500f, 0f);
		animation.setDuration(350);
		animation.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				shade.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		MediaHelper.triggerRedraw();
		animation.setStartDelay(1000);
		animation.setInterpolator(new AccelerateInterpolator(0.8f));
		animation.start();

		// Uses the completion variant so that the end of this narration unlocks the buttons.
		setAudioHandler1("cbse_g08_s02_l01_t04_to2fr1vo1");

	}

	/**
	 * Reveals the labels of the current row one at a time, each fading in over 500 ms after its
	 * animTime offset and then calling itself for the next one. Example for row 0: the first label
	 * starts 3300 ms after the call and finishes at 3800; the next starts 1000 ms after that, at
	 * 4800.
	 */
	public void alphaAnimation() {
		int delay = animTime[currBtn][count];
		final RelativeLayout dddframe2 = (RelativeLayout) rootContainer
				.findViewById(R.id.dddframe2);
		final RelativeLayout thumb = (RelativeLayout) dddframe2
				.findViewById(labelSet[currBtn][count]);

		thumb.clearAnimation();
		Animation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setStartOffset(animTime[currBtn][count]);
		// count is advanced before the listener runs, so onAnimationEnd tests the next slot.
		count++;
		alphaAnim.setDuration(500);
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				thumb.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The chain stops once every label of the row has been shown.
				if (count < labelSet[currBtn].length)
					alphaAnimation();
			}
		});
		thumb.startAnimation(alphaAnim);

	}

	public void createClickSound() {
		MediaHelper.playSfx();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels narration still waiting in the queue, so nothing starts playing after the view
		// is gone.
		handler.removeCallbacks(audioThread);
		handler.removeCallbacks(audioThread1);
		MediaHelper.releaseMainPlayer();
	}

	public void playAudio(String audioName) {
		MediaHelper.playAudio(audioName);

	}

	/**
	 * On completion it releases the player and enables every button.
	 */
	public void playAudio1(String audioName) {
		MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
				setEnable();
			}
		});

	}

	/**
	 * Relies on the caller having already set currBtn to the new index while prevBtn still holds
	 * the old one. The old panel is rebuilt from prevLayoutId and windowBg[prevBtn]; the new one
	 * uses windowBg[currBtn].
	 */
	public void scaleupAnimation(int id) {

		// Keeps a copy of the previous panel in dddframe1 so the new panel fades in over it rather
		// than over empty space.
		if (prevBtn != 99) {
			RelativeLayout dddframe1 = (RelativeLayout) rootContainer
					.findViewById(R.id.dddframe1);
			dddframe1.clearAnimation();
			dddframe1.removeAllViews();
			RelativeLayout layout = (RelativeLayout) mInflater.inflate(
					prevLayoutId, null);
			dddframe1.addView(layout);
			layout.setBackground(new BitmapDrawable(context.getResources(),
					MediaHelper.loadJpgBitmap(windowBg[prevBtn])));

		}

		final RelativeLayout dddframe2 = (RelativeLayout) rootContainer
				.findViewById(R.id.dddframe2);
		dddframe2.removeAllViews();
		prevLayoutId = id;
		RelativeLayout layout = (RelativeLayout) mInflater.inflate(id, null);
		dddframe2.addView(layout);		
		layout.setBackground(new BitmapDrawable(context.getResources(),
				MediaHelper.loadJpgBitmap(windowBg[currBtn])));

		// The labels are started only after this 500 ms panel fade ends.
		Animation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setDuration(500);
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alphaAnimation();
			}
		});
		dddframe2.startAnimation(alphaAnim);

	}

	/**
	 * Gives each button its idle background, disables it and attaches the selection handler; index
	 * is captured per iteration so each listener knows its own button.
	 */
	public void setAllButtons(final int[] ids, final int[] textIds) {

		for (int i = 0; i < ids.length; i++) {
			final int index = i;

			final RelativeLayout btn = (RelativeLayout) rootContainer
					.findViewById(ids[i]);
			btn.setBackgroundDrawable(new BitmapDrawable(context.getResources(),
					MediaHelper.loadJpgBitmap("t4_02_03")));
			final int btnId = ids[i];
			btn.setEnabled(false);
			btn.setOnTouchListener(new OnTouchListener() {
				@SuppressWarnings("deprecation")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Touches on the already selected button are ignored. Because prevBtn is set
					// during ACTION_DOWN, the ACTION_UP of the same press is skipped by this check
					// as well.
					if (prevBtn != index) {
						switch (event.getAction()) {

						case MotionEvent.ACTION_DOWN:
							btn.setBackgroundDrawable(new BitmapDrawable(
									context.getResources(), MediaHelper
											.loadImage("t4_02_05")));
							createClickSound();
							TextView txt = (TextView) btn
									.findViewById(textIds[index]);
							txt.setTypeface(Typeface.DEFAULT_BOLD);
							break;

						case MotionEvent.ACTION_UP:

							break;
						// Moves and other actions are consumed without changing the selection.
						default:
							return true;

						}
						// Restores the previously selected button to idle. This assumes its child
						// 2 is the text and hides child 1.
						if (prevBtnId != 99999) {
							RelativeLayout item = (RelativeLayout) rootContainer
									.findViewById(prevBtnId);
							item.setBackgroundDrawable(new BitmapDrawable(
									context.getResources(), MediaHelper
											.loadJpgBitmap("t4_02_03")));
							TextView txt = (TextView) item.getChildAt(2);
							txt.setTypeface(Typeface.DEFAULT);

							item.getChildAt(1).setVisibility(View.GONE);
						}

						// Order matters: currBtn must be set before scaleupAnimation reads
						// windowBg[currBtn], and prevBtn must be updated after it so that the call
						// still sees the old index.
						setAudioHandler(audioNames[index]);
						currBtn = index;
						prevBtnId = btnId;
						count = 0;
						scaleupAnimation(layoutIds[index]);
						prevBtn = index;
					}

					return true;
				}
			});

		}

	}

	/**
	 * Stops current playback and replaces any pending narration, so rapid taps play only the last
	 * choice, 800 ms after the tap.
	 */
	public void setAudioHandler(final String audioName) {
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);
		audioThread = new Runnable() {

			@Override
			public void run() {
				playAudio(audioName);

			}
		};
		handler.postDelayed(audioThread, 800);

	}

	/**
	 * Same scheduling as setAudioHandler, but it uses its own runnable and the playback variant
	 * that enables the buttons when it finishes.
	 */
	public void setAudioHandler1(final String audioName) {
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread1);
		audioThread1 = new Runnable() {

			@Override
			public void run() {
				playAudio1(audioName);

			}
		};
		handler.postDelayed(audioThread1, 800);

	}

	public void setEnable() {
		for (int i = 0; i < ids.length; i++) {
			rootContainer.findViewById(ids[i]).setEnabled(true);
		}
	}

}

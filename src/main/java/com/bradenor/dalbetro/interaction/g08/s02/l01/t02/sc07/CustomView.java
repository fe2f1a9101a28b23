/*
 * Shows three tool buttons that slide in from the right. When one is tapped, a shared window grows
 * out of the button's centre, that tool's picture fades in, its narration plays and its labels
 * appear one after another on fixed delays. A layer shown over the open window closes it: touch
 * down stops queued audio and labels, and touch up hides every window, undims the screen and
 * re-enables the buttons. prevBtn ties these steps together: it holds the 1-based number of the
 * open tool and becomes 99 on closing, which lets the same button open again and ends the label
 * chain.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc07;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer, grantParent;
	public boolean check;
	public Handler handler = new Handler();
	public Runnable audioThread = null, audioThread1 = null;
	public Handler handler1 = new Handler();
	public Runnable btnThread = null;
	public RelativeLayout currLayout;
	/**
	 * Read by the queued audio runnables when they fire; the layer's touch-down sets it false so a
	 * runnable that still runs stays silent, and a button press sets it true again.
	 */
	public boolean Audio_Flag = true;
	/**
	 * prevBtn is 1 to 3 while a tool is open, 0 at start and 99 once the window is closed; count
	 * is the column of the next label to fade in within that tool's labelSet row.
	 */
	public int count, prevBtn, currIndex;

	private int[] layoutIds = { R.id.btn1Layout, R.id.btn2Layout,
			R.id.btn3Layout };
	/**
	 * Position in grantParent of each of the three entries, starting as 0, 1, 2 and kept current
	 * by reorderChild.
	 */
	public int[] indexArr = new int[3];
	public String[] btnImgs = { "t2_04_img_02", "t2_04_img_03",
			"t2_04_img_04" };
	public float[] posX = new float[3];
	public RelativeLayout unpressBtn = null, pressBtn = null;

	/**
	 * Parallel to layoutIds and to audios below: entry i is the window content and narration for
	 * button i.
	 */
	private int[] contentIds = { R.id.heoWindow,
			R.id.cultivatorWindow, R.id.ploughWindow };
	private String[] audios = { "cbse_g08_s02_l01_t02_sc07_hoe",
			"cbse_g08_s02_l01_t02_sc07_attacher",
			"cbse_g08_s02_l01_t02_sc07_plough" };
	/**
	 * Row r belongs to tool r + 1 and lists its labels in display order; animTime must have the
	 * same shape, since both are read with the same row and column.
	 */
	public int[][] labelSet = {
			{ R.id.hoeLabel1, R.id.hoeLabel2 },
			{ R.id.cultrLabel1, R.id.cultrLabel2 },
			{ R.id.ploughLabel2, R.id.ploughLabel1,
					R.id.ploughLabel4, R.id.ploughLabel3 } };

	/**
	 * Delay in ms before each label starts fading in, counted from the end of the previous label's
	 * fade, or from the end of the content fade for the first label.
	 */
	public int[][] animTime = { { 1000, 1000 }, { 1500, 4000 },
			{ 800, 1800, 4000, 500 } };

	public CustomView(final Context context) {
		super(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l01_t02_sc07, null);

		// tool window images
		rootContainer.findViewById(R.id.windowBg).setBackground(
				new BitmapDrawable(context.getResources(), MediaHelper
						.loadImage("t2_06_img_10")));
		((ImageView) ((RelativeLayout) rootContainer
				.findViewById(R.id.heoWindow)).getChildAt(1))
				.setImageBitmap(MediaHelper.loadImage("t2_06_img_05"));
		((ImageView) ((RelativeLayout) rootContainer
				.findViewById(R.id.cultivatorWindow)).getChildAt(1))
				.setImageBitmap(MediaHelper.loadImage("t2_06_img_06"));
		((ImageView) ((RelativeLayout) rootContainer
				.findViewById(R.id.cultivatorWindow)).getChildAt(2))
				.setImageBitmap(MediaHelper.loadImage("t2_06_img_08"));
		((ImageView) ((RelativeLayout) rootContainer
				.findViewById(R.id.ploughWindow)).getChildAt(1))
				.setImageBitmap(MediaHelper.loadImage("t2_06_img_07"));

		addView(rootContainer);

		DisplayMetrics display = context.getResources().getDisplayMetrics();
		float dispWidth = display.widthPixels;
		dispWidth = dispWidth * 0.94f;
		float newWidth = dispWidth / 3;
		posX[0] = newWidth + dispWidth * 0.30f;
		posX[1] = newWidth * 2;
		posX[2] = newWidth * 3;

		// Intro narration is queued for 800 ms after construction.
		setAudioHandler("cbse_g08_s02_l01_t02_sc07_aud1", 800);
		setAllButtons(layoutIds);
		setAnimations(layoutIds);

		rootContainer.findViewById(R.id.layer).setOnTouchListener(
				new OnTouchListener() {
					@SuppressLint("NewApi")
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							// Stops everything tied to the open tool: the flag silences queued
							// audio, the labels are cleared and prevBtn set to 99, and both audio
							// runnables are removed.
							Audio_Flag = false;
							clearAllLabels();
							currLayout.clearAnimation();
							handler.removeCallbacks(audioThread);
							handler1.removeCallbacks(audioThread1);
							MediaHelper.releaseMainPlayer();
							createClickSound();
							// Consuming touch-down is what lets the layer receive the matching
							// ACTION_UP that closes the window.
							return true;
						case MotionEvent.ACTION_UP:
							// Undoes a button's ACTION_UP: hides all three windows, the shared
							// background and the layer itself, and returns the buttons and
							// background to full opacity.
							rootContainer.findViewById(R.id.cultivatorWindow)
									.setVisibility(View.GONE);
							rootContainer.findViewById(R.id.ploughWindow)
									.setVisibility(View.GONE);
							rootContainer.findViewById(R.id.windowBg)
									.setVisibility(View.GONE);
							rootContainer.findViewById(R.id.btn1Layout)
									.setAlpha(1);
							rootContainer.findViewById(R.id.btn2Layout)
									.setAlpha(1);
							rootContainer.findViewById(R.id.btn3Layout)
									.setAlpha(1);
							rootContainer.findViewById(R.id.heoWindow)
									.setVisibility(View.GONE);
							rootContainer.findViewById(R.id.bg).setAlpha(1);
							rootContainer.findViewById(R.id.layer)
									.setVisibility(View.GONE);
							setEnable(true);
							return true;
						}
						return false;
					}
				});

		btnThread = new Runnable() {
			@Override
			public void run() {
				enableAllButtons();
			}
		};
		// Buttons, disabled by setAllButtons, become tappable after 5000 ms, well after the last
		// slide-in ends at 600 + 1000 = 1600 ms.
		handler1.postDelayed(btnThread, 5000);
		loadClickSound();
		MediaHelper.triggerRedraw();
	}

	/**
	 * Returns a new bitmap holding bmp1 with a #00d9cf glow: the canvas is 40 px larger in each
	 * dimension, leaving a 20 px margin per side, three blurred alpha masks of the image (radius
	 * 20, then 4 twice) are drawn in the glow colour, and the image itself goes on top at (20,
	 * 20).
	 */
	public Bitmap ImagesMerge(Bitmap bmp1) {
		int width, height;
		width = bmp1.getWidth() + 40;
		height = bmp1.getHeight() + 40;
		Bitmap bmOverlay = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		Bitmap bmSrc2 = Bitmap.createScaledBitmap(bmp1, bmp1.getWidth(),
				bmp1.getHeight(), false);
		int[] off = new int[2];
		Paint clrPaint = new Paint();
		clrPaint.setColor(Color.parseColor("#00d9cf"));
		BlurMaskFilter blurFilter = new BlurMaskFilter(20,
				BlurMaskFilter.Blur.SOLID);
		Paint blurPaint = new Paint();
		blurPaint.setMaskFilter(blurFilter);
		Bitmap shadowBitmap2 = bmSrc2.extractAlpha(blurPaint, off);
		clrPaint.setAntiAlias(true);
		clrPaint.setFilterBitmap(true);
		clrPaint.setDither(true);
		// extractAlpha reports in off how far the blurred mask spreads past the source, so adding
		// it to 20 lines the glow up with the image drawn at (20, 20).
		canvas.drawBitmap(shadowBitmap2,
				20 + off[0], +20 + off[1], clrPaint);

		Bitmap bmSrc1 = Bitmap.createScaledBitmap(bmp1, bmp1.getWidth(),
				bmp1.getHeight(), false);
		int[] offset = new int[2];
		Paint color = new Paint();
		color.setColor(Color.parseColor("#00d9cf"));
		BlurMaskFilter blurFilter1 = new BlurMaskFilter(4,
				BlurMaskFilter.Blur.SOLID);
		Paint blurPaint1 = new Paint();
		blurPaint1.setMaskFilter(blurFilter1);
		Bitmap shadowBitmap1 = bmSrc1.extractAlpha(blurPaint1, offset);
		color.setAntiAlias(true);
		color.setFilterBitmap(true);
		color.setDither(true);
		canvas.drawBitmap(shadowBitmap1,
				20 + offset[0], 20 + offset[1], color);

		int[] offset2 = new int[2];
		Paint color2 = new Paint();
		color2.setColor(Color.parseColor("#00d9cf"));
		Paint blurPaint2 = new Paint();
		blurPaint2.setMaskFilter(new BlurMaskFilter(4,
				BlurMaskFilter.Blur.SOLID));
		Bitmap shadowBitmap3 = bmSrc1.extractAlpha(blurPaint2, offset2);
		color2.setAntiAlias(true);
		color2.setFilterBitmap(true);
		color2.setDither(true);
		canvas.drawBitmap(shadowBitmap3,
				20 + offset2[0], 20 + offset2[1], color2);

		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		p.setDither(true);
		canvas.drawBitmap(bmp1, 20, 20, p);
		return bmOverlay;
	}

	/**
	 * Same approach with one thinner glow: the mask comes from the image enlarged by 4 px and is
	 * drawn at 18, so it reaches 2 px past each edge of the image drawn at 20, before the radius-5
	 * blur spreads it further.
	 */
	public Bitmap highlightImage1(Bitmap src) {
		int width, height;
		width = src.getWidth() + 36;
		height = src.getHeight() + 36;
		Bitmap bmOverlay = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		Bitmap bmSrc2 = Bitmap.createScaledBitmap(src, src.getWidth() + 4,
				src.getHeight() + 4, false);
		int[] off = new int[2];
		Paint clrPaint = new Paint();
		clrPaint.setColor(Color.parseColor("#00d9cf"));
		BlurMaskFilter blurFilter = new BlurMaskFilter(5,
				BlurMaskFilter.Blur.SOLID);
		Paint blurPaint = new Paint();
		blurPaint.setMaskFilter(blurFilter);
		Bitmap shadowBitmap2 = bmSrc2.extractAlpha(blurPaint, off);
		clrPaint.setAntiAlias(true);
		clrPaint.setFilterBitmap(true);
		clrPaint.setDither(true);
		canvas.drawBitmap(shadowBitmap2,
				18 + off[0], +18 + off[1], clrPaint);

		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		p.setDither(true);
		canvas.drawBitmap(src, 20, 20, p);
		return bmOverlay;
	}

	public void disableAllButtons() {
		rootContainer.findViewById(R.id.btn1Layout).setEnabled(false);
		rootContainer.findViewById(R.id.btn2Layout).setEnabled(false);
		rootContainer.findViewById(R.id.btn3Layout).setEnabled(false);
	}

	public void enableAllButtons() {
		rootContainer.findViewById(R.id.btn1Layout).setEnabled(true);
		rootContainer.findViewById(R.id.btn2Layout).setEnabled(true);
		rootContainer.findViewById(R.id.btn3Layout).setEnabled(true);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(audioThread);
		handler1.removeCallbacks(audioThread1);
		// Also cancels the delayed enabling so it cannot run after the view is gone.
		handler1.removeCallbacks(btnThread);
		MediaHelper.releaseMainPlayer();
	}

	public void playAudio(String name) {
		MediaHelper.playAudio(name);
	}

	/**
	 * Releases the current sound and replaces any queued runnable on handler with one that plays
	 * audioName after delay ms, unless Audio_Flag is false by then.
	 */
	public void setAudioHandler(final String audioName, int delay) {
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);
		audioThread = new Runnable() {

			@Override
			public void run() {
				if (Audio_Flag)
					playAudio(audioName);
			}
		};
		handler.postDelayed(audioThread, delay);
	}

	/**
	 * Works like setAudioHandler but on handler1 and audioThread1, so a second narration can be
	 * queued without cancelling the first.
	 */
	public void setAudioHandler1(final String audioName, int delay) {
		MediaHelper.releaseMainPlayer();
		handler1.removeCallbacks(audioThread1);
		audioThread1 = new Runnable() {

			@Override
			public void run() {
				if (Audio_Flag)
					playAudio(audioName);
			}
		};
		handler1.postDelayed(audioThread1, delay);
	}

	public void setAllButtons(int id[]) {
		for (int i = 0; i < id.length; i++) {
			final int index = i;
			indexArr[i] = i;
			final RelativeLayout btn = (RelativeLayout) rootContainer
					.findViewById(id[i]);
			((ImageView) btn.getChildAt(1))
					.setImageBitmap(MediaHelper.loadJpgBitmap(btnImgs[i]));
			btn.setEnabled(false);
			btn.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					try {
						// Taps on the button whose window is already open are ignored; after
						// closing, prevBtn is 99 so all three respond.
						if (prevBtn != (index + 1)) {
							switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								MediaHelper.releaseMainPlayer();
								createClickSound();
								// Re-arms the audio gate that the layer's touch-down turned off.
								Audio_Flag = true;
								return true;
							case MotionEvent.ACTION_UP:
								handler.removeCallbacks(audioThread);
								// Disables the buttons and dims them and the background to 70% so
								// that only the window reacts until the layer's touch-up restores
								// them.
								setEnable(false);
								rootContainer.findViewById(R.id.btn1Layout)
										.setAlpha(.7f);
								rootContainer.findViewById(R.id.btn2Layout)
										.setAlpha(.7f);
								rootContainer.findViewById(R.id.btn3Layout)
										.setAlpha(.7f);
								rootContainer.findViewById(R.id.bg).setAlpha(
										.7f);
								int[] btnPos = new int[2];
								btn.getLocationOnScreen(btnPos);
								View windowView = rootContainer
										.findViewById(R.id.windowBg);
								int[] windowPos = new int[2];
								windowView.getLocationOnScreen(windowPos);
								rootContainer.getChildAt(2).setEnabled(false);
								rootContainer.getChildAt(2).setAlpha(.5f);
								// Screen positions of button and window feed getXYPivot, so the
								// window appears to grow out of the tapped button.
								float[] xyPivot = getXYPivot(btnPos, windowPos);
								// Set before the animation so that alphaAnimation and
								// clearAllLabels later read the right labelSet row.
								prevBtn = index + 1;
								scaleupAnimation(index, xyPivot);
							}
						}
					} catch (Exception e) {
					}
					return true;
				}
			});
		}
	}

	// Pivot of the button centre within the tool window, as a fraction of its size
	public float[] getXYPivot(int[] btnPos, int[] windowPos) {
		// Measured sizes are zero before layout, so this only gives a useful pivot once the views
		// are laid out; the size of btn1Layout is used for every button.
		float width, height, btnWidth, btnHeight, btnX, btnY;
		View windowView = rootContainer.findViewById(R.id.windowBg);
		width = windowView.getMeasuredWidth();
		height = windowView.getMeasuredHeight();

		RelativeLayout btnView = (RelativeLayout) rootContainer
				.findViewById(R.id.btn1Layout);
		btnWidth = btnView.getMeasuredWidth();
		btnHeight = btnView.getMeasuredHeight();
		btnX = btnPos[0] + (btnWidth / 2);
		btnY = btnPos[1] + (btnHeight / 2);

		// Example: window at x = 100 and 800 px wide, button at x = 500 and 200 px wide: centre
		// 600, (600 - 100) * 100 / 800 = 62.5, times .01 gives 0.625.
		float resultX = (btnX - windowPos[0]) * 100 / width;
		float resultY = (btnY - windowPos[1]) * 100 / height;
		return new float[] { resultX * .01f, resultY * .01f };
	}

	public void setEnable(boolean flag) {
		for (int i = 0; i < layoutIds.length; i++) {
			rootContainer.findViewById(layoutIds[i]).setEnabled(flag);
		}
	}

	@SuppressLint("NewApi")
	public void setAnimations(int id[]) {
		// Loops exactly three times, so id must hold at least three ids.
		for (int i = 0; i < 3; i++) {
			RelativeLayout layout = (RelativeLayout) rootContainer
					.findViewById(id[i]);
			int startPosX = 1300;
			int endPosX = 0;
			// Each button starts 1300 px along x and slides to translation 0 over 1000 ms,
			// accelerating, with starts staggered at 200, 400 and 600 ms.
			layout.setX(startPosX);
			ObjectAnimator btnAnim = ObjectAnimator.ofFloat(layout,
					"translationX", startPosX, endPosX);
			btnAnim.setDuration(1000);
			btnAnim.setStartDelay((i + 1) * 200);
			btnAnim.setInterpolator(new AccelerateInterpolator(.8f));
			btnAnim.start();
		}
	}

	 public void scaleupAnimation(final int index, float[] pivot) {
	 	final View window = rootContainer.findViewById(R.id.windowBg);
	 	// Grows the shared window from nothing to full size in 500 ms around the pivot fraction,
	 	// that is, out of the button's centre.
	 	Animation disappearWithScale = new ScaleAnimation(0, 1, 0, 1,
	 			Animation.RELATIVE_TO_SELF, pivot[0],
	 			Animation.RELATIVE_TO_SELF, pivot[1]);
	 	disappearWithScale.setDuration(500);
	 	disappearWithScale.setAnimationListener(new Animation.AnimationListener() {

	 		@Override
	 		public void onAnimationStart(Animation animation) {
	 			window.setVisibility(View.VISIBLE);
	 		}

	 		@Override
	 		public void onAnimationRepeat(Animation animation) {

	 		}

	 		@Override
	 		public void onAnimationEnd(Animation animation) {
	 			// The content chosen by index is stored as currLayout, which the layer's
	 			// touch-down later uses to stop its animation and clear its labels.
	 			final RelativeLayout content = (RelativeLayout) rootContainer
	 					.findViewById(contentIds[index]);
	 			currLayout = content;
	 			Animation appear = ViewHelper.createAlphaAnimation(0, 1, 500);
	 			appear.setAnimationListener(new Animation.AnimationListener() {

	 				@Override
	 				public void onAnimationStart(Animation animation) {
	 					content.setVisibility(VISIBLE);
	 				}

	 				@Override
	 				public void onAnimationRepeat(Animation animation) {

	 				}

	 				@Override
	 				public void onAnimationEnd(Animation animation) {
	 					// The closing layer appears only once the content has fully faded in.
	 					rootContainer.findViewById(R.id.layer)
	 							.setVisibility(VISIBLE);
	 					setAudioHandler(audios[index], 500);
	 					// Entry 1 gets a second narration 5000 ms later, queued on handler1 so it
	 					// does not replace the first.
	 					if(index == 1)
	 						setAudioHandler1("cbse_g08_s02_l01_t02_sc07_ironTips", 5000);
	 					alphaAnimation(content);
	 				}
	 			});
	 			content.startAnimation(appear);
	 			// Runs right after the fade starts and before its end listener calls
	 			// alphaAnimation, so the label chain always begins at column 0.
	 			count = 0;
	 		}
	 	});
	 	window.startAnimation(disappearWithScale);
	 }

	 public void createClickSound() {
	 		MediaHelper.playSfx();
	 	}

	 	public void loadClickSound() {
	 		
	 	}

	 public void alphaAnimation(final RelativeLayout content) {
	 	// prevBtn is read again at each step, so once clearAllLabels has set it to 99 the chain
	 	// stops at the next call.
	 	final int prevIndex = prevBtn;
	 	if (prevIndex != 99) {
	 		try {

	 			final RelativeLayout label = (RelativeLayout) content
	 					.findViewById(labelSet[prevIndex - 1][count]);
	 			label.clearAnimation();
	 			Animation appear = new AlphaAnimation(0, 1);
	 			// Example for tool 1: the first label waits 1000 ms and fades for 500 ms,
	 			// finishing 1500 ms after the call; the second waits another 1000 ms and ends at
	 			// 3000 ms.
	 			appear.setStartOffset(animTime[prevIndex - 1][count]);
	 			// Advanced before the end listener runs, so the check there compares against the
	 			// number of labels already started.
	 			count += 1;
	 			appear.setDuration(500);
	 			appear.setAnimationListener(new Animation.AnimationListener() {

	 				@Override
	 				public void onAnimationStart(Animation animation) {
	 					label.setVisibility(VISIBLE);
	 				}

	 				@Override
	 				public void onAnimationRepeat(Animation animation) {

	 				}

	 				@Override
	 				public void onAnimationEnd(Animation animation) {
	 					if (count < labelSet[prevIndex - 1].length) {
	 						alphaAnimation(content);
	 						
	 					}
	 				}
	 			});
	 			label.startAnimation(appear);
	 		} catch (Exception e) {
	 		}
	 	}
	 }

	 public void clearAllLabels() {
	 	// Needs prevBtn between 1 and 3 and currLayout set, as after a button has opened a window;
	 	// hides every label of that tool and clears its animation.
	 	for (int i = 0; i < labelSet[prevBtn - 1].length; i++) {
	 		currLayout.findViewById(labelSet[prevBtn - 1][i]).clearAnimation();
	 		currLayout.findViewById(labelSet[prevBtn - 1][i]).setVisibility(
	 				GONE);
	 	}
	 	// 99 means no tool is open: every button passes its prevBtn check again, and
	 	// alphaAnimation does nothing.
	 	prevBtn = 99;
	 }

	 /**
	  * Press feedback shrinks the button to 75% and fades its second child to 60%; btnTouchUp and
	  * btnTouchRelease swap which children of the button and of its parent are shown.
	  */
	 public void btnTouchDown(RelativeLayout btn) {
		btn.setScaleX(0.75f);
		btn.setScaleY(0.75f);
		btn.getChildAt(1).setAlpha(0.6f);
	}

	public void btnTouchRelease(RelativeLayout btn) {
		RelativeLayout grandParent = (RelativeLayout) btn.getParent();
		grandParent.getChildAt(2).setVisibility(GONE);
		grandParent.getChildAt(3).setVisibility(GONE);
		btn.getChildAt(2).setVisibility(VISIBLE);

		btn.setScaleX(1f);
		btn.setScaleY(1f);
	}

	public void btnTouchUp(RelativeLayout btn) {
		btn.setScaleX(1.1f);
		btn.setScaleY(1.1f);
		btn.getChildAt(1).setAlpha(1f);

		RelativeLayout grandParent = (RelativeLayout) btn.getParent();
		btn.getChildAt(2).setVisibility(GONE);
		grandParent.getChildAt(2).setVisibility(VISIBLE);
		grandParent.getChildAt(3).setVisibility(VISIBLE);
	}

	public void btnTouchUpNormal(RelativeLayout btn) {
		btn.setScaleX(1f);
		btn.setScaleY(1f);
		btn.getChildAt(1).setAlpha(8f);
	}

	/**
	 * Dims to 80% the image inside each grantParent entry other than index; when check is true it
	 * also brings entry 1's image to full opacity, disables btn2Layout and dims entry index.
	 */
	public void setOthersDimmed(int index) {
		for (int i = 0; i < 3; i++) {
			if (index != i) {
				((RelativeLayout) ((RelativeLayout) grantParent.getChildAt(i))
						.getChildAt(0)).getChildAt(1).setAlpha(.8f);
			}
			if (check) {
				((RelativeLayout) ((RelativeLayout) grantParent.getChildAt(1))
						.getChildAt(0)).getChildAt(1).setAlpha(1);

				((RelativeLayout) rootContainer
						.findViewById(R.id.btn2Layout)).setEnabled(false);

				((RelativeLayout) ((RelativeLayout) grantParent
						.getChildAt(index)).getChildAt(0)).getChildAt(1)
						.setAlpha(.8f);
			}
		}
	}

	/**
	 * Swaps the child at indexArr[index] with the last child of grantParent and updates indexArr
	 * to match. Example with four children and indexArr {0, 1, 2}: reorderChild(0) moves child 0
	 * to slot 3, giving {3, 1, 2}; reorderChild(1) then swaps slot 1 with slot 3, and since entry
	 * 0 was at 3 it becomes 1, giving {1, 3, 2}.
	 */
	public void reorderChild(int index) {
		int grantpChildCount = grantParent.getChildCount() - 1;
		RelativeLayout tempView = (RelativeLayout) grantParent
				.getChildAt(indexArr[index]);
		RelativeLayout currView = (RelativeLayout) grantParent
				.getChildAt(grantpChildCount);

		grantParent.removeViewAt(indexArr[index]);
		grantParent.removeViewAt(grantParent.getChildCount() - 1);

		grantParent.addView(currView, indexArr[index]);
		grantParent.addView(tempView, grantpChildCount);

		for (int j = 0; j < indexArr.length; j++) {
			if (grantpChildCount == indexArr[j]) {
				indexArr[j] = indexArr[index];
			}
		}
		indexArr[index] = grantpChildCount;
	}
}

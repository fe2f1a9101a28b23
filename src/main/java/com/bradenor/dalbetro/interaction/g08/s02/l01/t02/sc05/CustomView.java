/*
 * Runs a three-choice question. Three answer buttons slide in from the right, narration plays 800
 * ms after construction, and the buttons only start taking touches after 8 s, when btnThread
 * enables them. On release, each button's touch listener plays that choice's clip once, shows the
 * cross or tick beside it and dims the other choices. The fields turns, audioTurns, prevBtn and
 * check carry answer state between touches, and picking the second choice, the one given the tick,
 * locks all three. Two glow builders take a bitmap and return a larger copy surrounded by a teal
 * glow.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc05;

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
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public Handler handler = new Handler();
	public Handler handler1 = new Handler();
	public Runnable audioThread = null;
	public Runnable btnThread = null;
	/**
	 * ids are the button views dimmed by setOtherBtnDim. layoutIds are the touchable containers
	 * that slide in and get listeners, and audioNames and imgNames run parallel to them with one
	 * entry per button.
	 */
	private int ids[] = { R.id.btn1, R.id.btn2, R.id.btn3 },
			layoutIds[] = { R.id.btn1Layout2, R.id.btn2Layout2,
					R.id.btn3Layout2 };
	private String audioNames[] = { "cbse_g08_s02_l01_t02_sc06_aud3",
			"cbse_g08_s02_l01_t02_sc06_aud2", "cbse_g08_s02_l01_t02_sc06_aud4" },
			imgNames[] = { "t2_04_img_02", "t2_04_img_03", "t2_04_img_04" };
	public boolean check;
	/**
	 * prevBtn is the 1-based number of the last button answered, or 0 before any answer.
	 * setAllButtons fills indexArr with 0, 1 and 2.
	 */
	public int prevBtn, indexArr[] = new int[3];
	public Bitmap highlightedBitmap[] = new Bitmap[3];
	public float posX[] = new float[3];

	public RelativeLayout unpressBtn = null;
	public RelativeLayout pressBtn = null;
	/**
	 * turns[i] lets button i react at all, and audioTurns[i] lets it play its clip. Each goes
	 * false after one release, so a button answers once.
	 */
	private boolean turns[] = { true, true, true },
			audioTurns[] = { true, true, true };
	private int btnIds[] = { R.id.btn1part1, R.id.btn2part1,
			R.id.btn3part1 };
	/**
	 * Marks shown per button index: cross, tick, cross, so the second button gets the tick.
	 */
	private int indicators[] = { R.id.cross1, R.id.tick1,
			R.id.cross2 };
	private RelativeLayout grantParent;

	public CustomView(Context context) {
		super(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l01_t02_sc05, null);
		addView(rootContainer);

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float btnGap = metrics.widthPixels * 0.94f;
		float between = btnGap / 3;
		posX[0] = 0.3f * btnGap + between;
		posX[1] = 2 * between;
		posX[2] = 3 * between;

		rootContainer.setBackground(new BitmapDrawable(context.getResources(),
				MediaHelper.loadImage("t2_06_img_10")));
		setAudioHandler("cbse_g08_s02_l01_t02_sc06_aud1");
		setAllButtons(layoutIds, audioNames, imgNames);

		setAnimations(layoutIds);

		grantParent = (RelativeLayout) rootContainer
				.findViewById(R.id.grantParent);

		// Enables the three containers and is posted 8000 ms later below. Until then a disabled
		// view does not pass touches to its OnTouchListener, so the buttons do not react.
		btnThread = new Runnable() {
			@Override
			public void run() {
				enableAllButtons();
			}
		};

		// Both cross marks share the same bitmap.
		Bitmap bitmap = MediaHelper.loadImage("t2_04_img_06");
		ImageView iv_1 = (ImageView) rootContainer
				.findViewById(R.id.cross1);
		iv_1.setImageBitmap(bitmap);
		iv_1 = (ImageView) rootContainer.findViewById(R.id.cross2);
		iv_1.setImageBitmap(bitmap);
		bitmap = MediaHelper.loadImage("t2_04_img_05");
		iv_1 = (ImageView) rootContainer.findViewById(R.id.tick1);
		iv_1.setImageBitmap(bitmap);

		handler1.postDelayed(btnThread, 8000);
		MediaHelper.triggerRedraw();
	}

	/**
	 * Returns a copy of the image with 20 px of margin on each side, filled with a teal glow. It
	 * draws a wide radius-20 blur of the image's alpha, then a narrow radius-4 blur twice to
	 * deepen the glow near the edge, then the image itself on top. A 100x100 input gives 140x140
	 * with the image at 20..120 on both axes; the negative offsets in x2y2 shift each glow up and
	 * left by its spread.
	 */
	public Bitmap ImagesMerge(Bitmap original1) {
		Bitmap original = Bitmap.createBitmap(original1.getWidth() + 40,
				(original1.getHeight() + 40), Bitmap.Config.ARGB_8888);
		Canvas newCanvas = new Canvas(original);
		newCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		int scaleFactor = 20;

		// The target size equals the source size, so this copy is used only for its alpha.
		Bitmap outerimg = Bitmap.createScaledBitmap(original1, original1.getWidth(),
				original1.getHeight(), false);

		int[] x2y2 = new int[2];

		// glow colour
		Paint matt = new Paint();
		matt.setColor(Color.parseColor("#00d9cf"));

		// blur
		Paint paint = new Paint();
		paint.setMaskFilter(new BlurMaskFilter(scaleFactor,
				BlurMaskFilter.Blur.SOLID));

		// SOLID keeps the shape's interior opaque and adds the blurred fringe outside it.
		outerimg = outerimg.extractAlpha(paint, x2y2);

		matt.setAntiAlias(true);
		matt.setFilterBitmap(true);
		matt.setDither(true);

		// draw the outer glow
		newCanvas.drawBitmap(outerimg, scaleFactor + x2y2[0], scaleFactor
				+ x2y2[1], matt);

		Bitmap innerimg = Bitmap.createScaledBitmap(original1, original1.getWidth(),
				original1.getHeight(), false);

		x2y2 = new int[2];

		// blur
		paint = new Paint();
		paint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.SOLID));

		Bitmap innerGlow = innerimg.extractAlpha(paint, x2y2);

		matt.setAntiAlias(true);
		matt.setFilterBitmap(true);
		matt.setDither(true);
		newCanvas.drawBitmap(innerGlow, scaleFactor + x2y2[0], scaleFactor
				+ x2y2[1], matt);

		x2y2 = new int[2];

		// blur
		paint = new Paint();
		paint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.SOLID));

		innerGlow = innerimg.extractAlpha(paint, x2y2);

		matt.setAntiAlias(true);
		matt.setFilterBitmap(true);
		matt.setDither(true);
		newCanvas.drawBitmap(innerGlow, scaleFactor + x2y2[0], scaleFactor
				+ x2y2[1], matt);

		// inner image

		matt = new Paint();

		matt.setAntiAlias(true);
		matt.setFilterBitmap(true);
		matt.setDither(true);

		// Drawn last with a fresh plain paint, so the picture keeps its own colours instead of the
		// teal.
		newCanvas.drawBitmap(original1, scaleFactor, scaleFactor, matt);

		return original;

	}

	/**
	 * Child 1 of a button part is its picture. Touch-down fades it to 0.6, and btnTouchUp restores
	 * full opacity.
	 */
	public void btnTouchDown(RelativeLayout layout) {
		View btn = layout.getChildAt(1);
		btn.setAlpha(0.6f);
	}

	public void btnTouchUp(RelativeLayout layout) {
		View btn = layout.getChildAt(1);
		btn.setAlpha(1f);
	}

	/**
	 * Hides child 3 of the layout's parent, not of the layout itself.
	 */
	public void btnTouchRelease(RelativeLayout layout) {
		layout = (RelativeLayout) layout.getParent();
		layout.getChildAt(3).setVisibility(GONE);
	}

	public void btnTouchUpNormal(RelativeLayout layout) {
		layout.setScaleX(1f);
		layout.setScaleY(1f);
		View btn = layout.getChildAt(1);
		btn.setAlpha(8.0f);
	}

	public void createClickSound() {

		MediaHelper.playSfx();
	}

	/**
	 * Each container in btnIds gets its picture from imgNames and a touch listener, and stays
	 * disabled until enableAllButtons runs. Inside a container, child 0 is the button part and
	 * that part's child 1 is the picture.
	 */
	public void setAllButtons(final int[] btnIds, final String[] audioNames,
			String imgNames[]) {
		RelativeLayout layout1, layout2;

		for (int i = 0; i < btnIds.length; i++) {
			final int index = i;
			indexArr[index] = index;
			layout1 = (RelativeLayout) rootContainer.findViewById(btnIds[i]);
			layout2 = (RelativeLayout) layout1.getChildAt(0);
			ImageView iv = (ImageView) layout2.getChildAt(1);
			iv.setImageBitmap(MediaHelper.loadJpgBitmap(imgNames[i]));

			layout1.setEnabled(false);

			final RelativeLayout btnPart1 = layout2;
			layout1.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Ignores the touch when it is on the last button answered or on a button
					// already used. The listener still returns true, so the event is consumed
					// either way.
					if (prevBtn != (index + 1) && turns[index] == true) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN: {
							// Cancels narration that has not started and stops any clip playing,
							// so speech does not overlap the click sound.
							handler.removeCallbacks(audioThread);
							MediaHelper.releaseMainPlayer();

							btnTouchDown(btnPart1);
							createClickSound();
							break;
						}
						case MotionEvent.ACTION_UP: {

							handler.removeCallbacks(audioThread);

							btnTouchUp(btnPart1);
							if (audioTurns[index] == true)
								playAudio(audioNames[index]);

							// Hides the mark of the previously answered button unless that was the
							// second button, and prevBtn - 1 turns its 1-based number back into an
							// index. For example, touching button 1 then button 3 shows cross1,
							// then hides it and shows cross2, while button 2 can still be touched.
							if (unpressBtn != null && prevBtn != 2) {
								rootContainer.findViewById(
										indicators[prevBtn - 1]).setVisibility(
										GONE);
							}
							rootContainer.findViewById(indicators[index])
									.setVisibility(VISIBLE);

							unpressBtn = btnPart1;
							prevBtn = index + 1;
							turns[index] = false;
							audioTurns[index] = false;
							setOtherBtnDim(index);

							// Choosing the second button ends the question: the other two stop
							// reacting and check is set.
							if (index == 1) {
								audioTurns[0] = false;
								audioTurns[2] = false;
								turns[0] = false;
								turns[2] = false;
								check = true;
							}
							break;
						}
						}
					}
					return true;
				}
			});
		}
	}

	/**
	 * Enables the btnNLayout views, which have different ids from the btnNLayout2 containers that
	 * carry the touch listeners.
	 */
	public void setEnbleOtherItems() {
		rootContainer.findViewById(R.id.btn1Layout).setEnabled(true);
		rootContainer.findViewById(R.id.btn2Layout).setEnabled(true);
		rootContainer.findViewById(R.id.btn3Layout).setEnabled(true);
	}

	/**
	 * Dims every button except the one at the given index.
	 */
	public void setOtherBtnDim(int val) {
		View view;
		float dim = 0.7f;

		// ids holds three views, so val 0 to 2 leaves exactly one at full opacity and the others
		// at 0.7. Any other val dims all three.
		for (int i = 0; i < ids.length; i++) {
			if (i == val) {
				view = rootContainer.findViewById(ids[i]);
				dim = 1.0f;
			} else {
				view = rootContainer.findViewById(ids[i]);
				dim = 0.7f;
			}
			view.setAlpha(dim);
		}
	}

	/**
	 * btnThread calls this 8 s after construction. These are the containers that carry the touch
	 * listeners.
	 */
	public void enableAllButtons() {
		rootContainer.findViewById(R.id.btn1Layout2).setEnabled(true);
		rootContainer.findViewById(R.id.btn2Layout2).setEnabled(true);
		rootContainer.findViewById(R.id.btn3Layout2).setEnabled(true);
	}

	@SuppressLint("NewApi")
	public void setAnimations(int[] layoutIds1) {
		RelativeLayout rl;
		for (int i = 0; i < 3; i++) {
			rl = (RelativeLayout) rootContainer.findViewById(layoutIds1[i]);
			rl.setX(1300);
			ObjectAnimator btnFirstItemAnim = ObjectAnimator.ofFloat(rl, "translationX",
					new float[] { 1300, 0 });
			btnFirstItemAnim.setDuration(1000);
			btnFirstItemAnim.setStartDelay((i + 1) * 200);
			btnFirstItemAnim.setInterpolator(new AccelerateInterpolator(0.8f));

			btnFirstItemAnim.start();
		}
	}

	/**
	 * Grows the layout to twice its size around its centre over 100 ms. No fill-after is set, so
	 * it snaps back when the animation ends.
	 */
	public void scaleUpAnimation(RelativeLayout l) {
		Animation anim = new ScaleAnimation(1f, 2f, // Start and end values for
													// the X axis scaling
				1f, 2f, // Start and end values for the Y axis scaling
				Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(100);
		l.startAnimation(anim);

	}

	/**
	 * Works like ImagesMerge with a thinner glow. The image is stretched by 4 px, blurred with
	 * radius 5 and drawn at 18 px plus the blur offset, and the picture is drawn at 20 px. For a
	 * 100x100 input the canvas is 136x136, the glow shape spans 18..122 and the picture 20..120,
	 * leaving a 2 px teal rim plus the blur around it.
	 */
	public Bitmap highlightImage1(Bitmap originalBitmap) {

		Bitmap resultBitmap = Bitmap.createBitmap(
				(originalBitmap.getWidth() + 36),
				(originalBitmap.getHeight() + 36), Bitmap.Config.ARGB_8888);

		Canvas newCanvas = new Canvas(resultBitmap);
		newCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		int scaleFactor = 5;

		Bitmap extractAlphaBitmap = Bitmap.createScaledBitmap(originalBitmap,
				originalBitmap.getWidth() + 4, originalBitmap.getHeight() + 4,
				false);
		int[] x2y2 = new int[2];

		// glow colour
		Paint blackPaint = new Paint();
		blackPaint.setColor(Color.parseColor("#00d9cf"));

		// blur
		Paint blurPAint = new Paint();
		blurPAint.setMaskFilter(new BlurMaskFilter(scaleFactor,
				BlurMaskFilter.Blur.SOLID));

		extractAlphaBitmap = extractAlphaBitmap.extractAlpha(blurPAint, x2y2);

		blackPaint.setAntiAlias(true);
		blackPaint.setFilterBitmap(true);
		blackPaint.setDither(true);

		// draw the glow
		newCanvas.drawBitmap(extractAlphaBitmap, 18 + x2y2[0], 18 + x2y2[1],
				blackPaint);

		// inner image;
		blackPaint = new Paint();

		blackPaint.setAntiAlias(true);
		blackPaint.setFilterBitmap(true);
		blackPaint.setDither(true);

		newCanvas.drawBitmap(originalBitmap, (float) 20.0, (float) 20.0,
				blackPaint);

		return resultBitmap;
	}

	/**
	 * Starts the clip at once. Touches call this directly, while narration goes through
	 * setAudioHandler's 800 ms delay.
	 */
	public void playAudio(String src) {
		MediaHelper.playAudio(src);

	}

	/**
	 * Stops the main player and any pending narration, then schedules the named clip 800 ms later.
	 * A touch-down cancels the clip if it has not started.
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
	 * Sets child 1 of every button part except btnIndex to 0.8 alpha. When check is set, each pass
	 * also restores full opacity to the second button's picture, disables btn2Layout and sets
	 * child 1 of the current part, btnIndex included, to 0.8.
	 */
	public void setOthersDimmed(int btnIndex) {
		RelativeLayout v;
		for (int i = 0; i < btnIds.length; i++) {
			if (btnIndex != i) {
				v = (RelativeLayout) grantParent.findViewById(btnIds[i]);
				v.getChildAt(1).setAlpha(0.8f);
			}

			if (check == true) {

				v = (RelativeLayout) grantParent.findViewById(btnIds[1]);
				((RelativeLayout) v.getChildAt(0)).getChildAt(1).setAlpha(1.0f);
				rootContainer.findViewById(R.id.btn2Layout).setEnabled(
						false);
				v = (RelativeLayout) grantParent.findViewById(btnIds[i]);
				v.getChildAt(1).setAlpha(0.8f);
			}
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels narration still waiting to start.
		handler.removeCallbacks(audioThread);
	}

}

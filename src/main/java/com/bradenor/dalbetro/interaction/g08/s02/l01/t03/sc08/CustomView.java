/*
 * Fills a scrolling grid of picture tiles, plays narration after a short delay, and auto-scrolls
 * the scroll view downward, keeping hand scrolling off until the narration finishes. Tile images
 * come from a fixed list of ten names, assigned two per row in row order. Fling and frame helpers
 * step currIndex through the sets and animate scrollY. Two bitmap helpers draw a blurred circular
 * halo. When the view is detached, narration still waiting on handler is cancelled and the main
 * player is released.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t03.sc08;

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
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc02.CustomScrollView;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public Handler handler = new Handler();
	public Handler frameHandler = new Handler();
	/**
	 * Holds the pending runnable; setAudioHandler and setFrameHandler both store theirs here, and
	 * onDetachedFromWindow cancels whatever it holds from handler.
	 */
	public Runnable audioThread = null;
	public Runnable frameThread = null;
	/**
	 * currIndex is the set the fling logic is on, from 0 to noOfSets - 1; prevIndex keeps the
	 * index from before the last step.
	 */
	private int currIndex = 0;
	private int prevIndex = 0;
	private int noOfSets = 4;
	private int lengthOfScrollView;
	private int lengthPerSet = 550;
	/**
	 * Counts frame-handler steps and indexes sleepTime; the constructor's local count is a
	 * separate variable.
	 */
	private int count = 0;
	/**
	 * Delays in ms before each of the three automatic steps in setFrameHandler.
	 */
	private long[] sleepTime = { 5900, 5000, 3000 };

	public CustomScrollView scrollView;

	public CustomView(Context context) {
		super(context);

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l01_t03_sc08, null);
		this.addView(rootContainer);

		scrollView = (CustomScrollView) rootContainer
				.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView);
		// Hand scrolling stays off until the narration completes or setFrameHandler finishes its
		// steps.
		scrollView.setScrollingEnabled(false);

		// set up header
		View header = rootContainer.findViewById(R.id.s2l1t3s8header1);
		header.setBackground(new BitmapDrawable(context.getResources(),	MediaHelper.loadImage("t3_07_img_02")));

		// setup images on the tiles
		String[] imgList = { "t3_07_img_03", "t3_07_img_04", "t3_07_img_05",
				"t3_07_img_06", "t3_07_img_07", "t3_07_img_08", "t3_07_img_09",
				"t3_07_img_10", "t3_07_img_11", "t3_07_img_12" };

		int count = 0;
		LinearLayout mainTilesLayout=(LinearLayout) rootContainer.findViewById(R.id.s2l1t3s8Layout);
		for (int i = 0; i < mainTilesLayout.getChildCount(); i++) {
			RelativeLayout rowLayout = (RelativeLayout) mainTilesLayout
					.getChildAt(i);
			// each row holds two tile images at child positions 1 and 2
			for (int j = 1; j < 3; j++) {
				ImageView img = (ImageView) rowLayout.getChildAt(j);

				// The ten names fill five rows of two, so a layout with more rows would run past
				// imgList and throw.
				img.setImageBitmap(MediaHelper.loadJpgBitmap(imgList[count]));

				count++;

			}

		}

		View tempTilesLayout = rootContainer.findViewById(R.id.s2l1t3s8tilesLayout);
		tempTilesLayout.setBackground(new BitmapDrawable(context.getResources(),	MediaHelper.loadJpgBitmap("t3_07_img_01")));

		MediaHelper.triggerRedraw();
		// Narration is queued 800 ms out, and the scroll animation begins after its own 3000 ms
		// delay.
		setAudioHandler("cbse_g08_s02_l01_t3sc8_audio");

		scrollAnimation();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Cancels narration still waiting on handler and releases the player, so queued audio
		// cannot start after the view leaves the window.
		handler.removeCallbacks(audioThread);
		MediaHelper.releaseMainPlayer();
	}

	/**
	 * Returns lengthOfScrollView for every set, so all fling steps aim at that one scroll
	 * position.
	 */
	public int calculateCurrentPosition(int set) {
		return lengthOfScrollView;

	}

	/**
	 * Gives the time in ms to cover the distance from the current scrollX to set * 550 at the
	 * fling speed; velocity is in px/s, so dividing by velocity/1000 yields ms. For example,
	 * scrollX 1100, set 1 and velocity 2000 give 550 / 2 = 275 ms.
	 */
	public long calculateDuration(float velocity, int set) {
		float diff = scrollView.getScrollX() - lengthPerSet * set;
		int currX = scrollView.getScrollX();
		long duration = (long) (diff / (velocity / 1000));
		// The sign only reflects the scroll direction, so it is dropped to keep the duration
		// positive.
		if (duration < 0) {
			duration = duration * -1;
		}
		return duration;
	}

	// Scrolls the view down when opened
	@SuppressLint("NewApi")
	public void scrollAnimation() {
		// Animates scrollY to 1000 over 5000 ms, starting 3000 ms after the call and slowing
		// toward the end; ObjectAnimator finds setScrollY from the property name.
		ObjectAnimator anim3 = ObjectAnimator.ofInt(scrollView, "scrollY",
				1000);
		anim3.setDuration(5000);
		anim3.setStartDelay(3000);
		anim3.setInterpolator(new DecelerateInterpolator(0.8f));
		anim3.start();
	}

	/**
	 * Animates v's scrollY to position over duration ms on a decelerating curve; fromTop does
	 * exactly the same, so the two names only tell which caller uses each.
	 */
	@SuppressLint("NewApi")
	public void fromBottom(ScrollView v, int position, long duration) {

		ObjectAnimator anim3 = ObjectAnimator.ofInt(v, "scrollY", position);
		anim3.setDuration(duration);
		anim3.setInterpolator(new DecelerateInterpolator(0.8f));
		anim3.start();

	}

	@SuppressLint("NewApi")
	public void fromTop(ScrollView v, int position, long duration) {

		ObjectAnimator anim3 = ObjectAnimator.ofInt(v, "scrollY", position);
		anim3.setDuration(duration);
		anim3.setInterpolator(new DecelerateInterpolator(0.8f));
		anim3.start();
	}

	// automatic scrolling

	public void manageTransitionFlingFromBottom(float velocityX) {

		// Steps forward one set while a next set exists and animates over a fixed 900 ms, saving
		// the old index in prevIndex unless already on the last set. For example, currIndex 1
		// becomes 2, but at 3 of 4 nothing moves.
		if (currIndex < noOfSets) {
			if (currIndex != (noOfSets - 1)) {
				prevIndex = currIndex;
			}
			if (currIndex + 1 < noOfSets) {
				currIndex++;
				fromBottom(scrollView, calculateCurrentPosition(currIndex), 900);
			}
			int tempPosition = calculateCurrentPosition(currIndex);
		}

	}

	public void manageTransitionFlingFromTop(float velocityX) {
		// Steps back one set while above 0, timing the animation with calculateDuration from the
		// fling velocity; at 0 nothing happens, and once currIndex > 0 both inner checks always
		// pass.
		if (currIndex > 0) {
			if ((currIndex != 0)) {
				prevIndex = currIndex;
			}
			if ((currIndex - 1) > -1) {
				currIndex--;
				fromTop(scrollView, calculateCurrentPosition(currIndex),
						calculateDuration(velocityX, currIndex));
			}
			int tempPos = calculateCurrentPosition(currIndex);
		}

	}

	/**
	 * Horizontal flings drive the sets. More than 100 px left-to-right steps back and
	 * right-to-left steps forward, 10 to 100 px re-animates to the current set's position in 500
	 * ms, and under 10 px returns false.
	 */
	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// Any exception, such as one from a null e1, is swallowed, and the fling is then
			// reported as unhandled.
			try {
				float x1 = e1.getX();
				float x2 = e2.getX();

				// left to right swipe
				if (x1 < x2) {

					// full page swipe
					if (((x2 - x1) > 100)) {
						manageTransitionFlingFromTop(velocityX);
						return true;
					} // if swipe < 100 only small portion of words and it will
						// be animated to show previous sentence
					else if (((x2 - x1) <= 100)
							&& ((x2 - x1) >= 10)) {
						fromBottom(scrollView,
								calculateCurrentPosition(currIndex), 500);
						return true;
					}
					// right to left swipe
				} else if (x2 < x1) {
					if (((x1 - x2) > 100)) {
						manageTransitionFlingFromBottom(velocityX);
						return true;
					} else if (((x1 - x2) <= 100)
							&& ((x1 - x2) >= 10)) {
						fromTop(scrollView,
								calculateCurrentPosition(currIndex), 500);
						return true;
					}

				}

			} catch (Exception e) {
			}

			return false;
		}

	}

	/**
	 * Draws a blurred black halo around a circle of radius src width / 2.2 on a bitmap padded by
	 * 10 px on each side; only src's size is used, not its pixels. For example, a 100x100 src
	 * gives a 120x120 result and a radius of about 45.
	 */
	public Bitmap highlightImage1(Bitmap src) {
		int shadowWidth = 10;
		Bitmap bm = Bitmap.createBitmap(src.getWidth()
				+ (shadowWidth * 2),
				src.getHeight() + (shadowWidth * 2), Bitmap.Config.ARGB_8888);
		Canvas canvas1 = new Canvas(bm);

		Paint rectPaint = new Paint();

		rectPaint.setColor(Color.BLACK);
		// The circle is centred on src's centre, not on the padded bitmap's, and then serves as
		// the alpha source for the blur.
		canvas1.drawCircle(src.getWidth() / 2, src.getHeight() / 2,
				src.getWidth() / 2.2f, rectPaint);

		Bitmap mutableBitmap = Bitmap.createScaledBitmap(bm, src.getWidth()
				+ (shadowWidth * 2), src.getHeight()
				+ (shadowWidth * 2), false);
		// outer blur color black

		// create a mask with the alpha channel of the original bitmap, and blur
		// it.
		int[] offsetXY = new int[2];
		Paint ptBlur = new Paint();
		ptBlur.setColor(Color.BLACK);

		Paint blurPaint = new Paint();
		blurPaint.setMaskFilter(new BlurMaskFilter(12, BlurMaskFilter.Blur.OUTER));
		// extractAlpha applies the OUTER blur of radius 12, which keeps only the glow outside the
		// circle, and writes the mask's offset into offsetXY; the draws below add that offset to
		// the padding.
		Bitmap blurBitmap = mutableBitmap
				.extractAlpha(blurPaint, offsetXY);
		ptBlur.setAntiAlias(true);
		ptBlur.setFilterBitmap(true);
		ptBlur.setDither(true);

     	// paint to outer
		canvas1.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas1.drawBitmap(blurBitmap, offsetXY[0] + shadowWidth, offsetXY[1]
				+ shadowWidth, ptBlur);

		// paint to inner
		canvas1.drawBitmap(blurBitmap, offsetXY[0] + shadowWidth, offsetXY[1]
				+ shadowWidth, ptBlur);

		// paint to inner
		canvas1.drawBitmap(blurBitmap, offsetXY[0] + shadowWidth, offsetXY[1]
				+ shadowWidth, ptBlur);
		return bm;
	}

	/**
	 * Builds the same halo with 20 px padding and blur radius 25, drawn at x offset + 18 and y
	 * offset + 10 (20 - 20 / 2); a 100x100 src gives a 140x140 result.
	 */
	public Bitmap highlightImage(Bitmap src) {
		int shadowWidth = 20;
		Bitmap bm = Bitmap.createBitmap(src.getWidth()
				+ (shadowWidth * 2),
				src.getHeight() + (shadowWidth * 2), Bitmap.Config.ARGB_8888);
		Canvas canvas1 = new Canvas(bm);

		Paint rectPaint = new Paint();

		rectPaint.setColor(Color.BLACK);
		canvas1.drawCircle(src.getWidth() / 2, src.getHeight() / 2,
				src.getWidth() / 2.2f, rectPaint);

		Bitmap mutableBitmap = Bitmap.createScaledBitmap(bm, src.getWidth()
				+ (shadowWidth * 2), src.getHeight()
				+ (shadowWidth * 2), false);
		// outer blur color black

		// create a mask with the alpha channel of the original bitmap, and blur
		// it.
		int[] offsetXY = new int[2];
		Paint ptBlur = new Paint();
		ptBlur.setColor(Color.BLACK);

		Paint blurPaint = new Paint();
		blurPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.OUTER));
		Bitmap blurBitmap = mutableBitmap
				.extractAlpha(blurPaint, offsetXY);
		ptBlur.setAntiAlias(true);
		ptBlur.setFilterBitmap(true);
		ptBlur.setDither(true);

		// paint to outer
		canvas1.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas1.drawBitmap(blurBitmap, offsetXY[0] + 18, offsetXY[1] + shadowWidth
				- shadowWidth / 2, ptBlur);

		// paint to inner
		canvas1.drawBitmap(blurBitmap, offsetXY[0] + 18, offsetXY[1] + shadowWidth
				- shadowWidth / 2, ptBlur);

		// paint to inner
		canvas1.drawBitmap(blurBitmap, offsetXY[0] + 18, offsetXY[1] + shadowWidth
				- shadowWidth / 2, ptBlur);
		return bm;
	}

	// audio
	public void playAudio(final String audioID) {

		// Once the narration finishes, the player is released and hand scrolling is switched on.
		MediaHelper.playMusic(audioID, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp1) {
				mp1.release();
				scrollView.setScrollingEnabled(true);
			}
		});

	}

	public void setAudioHandler(final String id) {
		MediaHelper.releaseMainPlayer();
		// Cancelling the previous runnable keeps only one narration pending when this method is
		// called again.
		handler.removeCallbacks(audioThread);
		audioThread = new Runnable() {
			@Override
			public void run() {

				playAudio(id);
			}
		};
		handler.postDelayed(audioThread, 800);
	}

	// Frame

	public void setFrameHandler() {

		// Runs noOfSets - 1 = 3 automatic steps. The first call builds a runnable, stored in
		// audioThread, that steps forward and calls this method again; it is posted after 5900,
		// 5000 and 3000 ms as count goes 0, 1, 2. On the call where count has reached 3, scrolling
		// is enabled instead.
		if (count < (noOfSets - 1)) {
			if (count == 0) {

				audioThread = new Runnable() {
					@Override
					public void run() {

						manageTransitionFlingFromBottom(3000);
						setFrameHandler();
					}
				};

			}
			frameHandler.postDelayed(audioThread, sleepTime[count]);
			count++;
		} else {
			scrollView.setScrollingEnabled(true);
		}

	}

}

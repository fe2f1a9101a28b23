package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc01;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A page that turns with a curl. A press on the right half starts turning it forward, on the left
 * half back to the page before; a drag folds the page's edge over by as far as the finger moved,
 * and on release the fold runs on by itself, one step a frame, until the page has turned.
 * mMovement is how far the fold has travelled in from the right edge: 0 is a flat page, the page
 * width (twice it in the dynamic mode, where the fold runs diagonally) a turned one.
 */
public class PageCurlView extends View {

	/** The fold runs straight down the page. */
	private static final int CURLMODE_SIMPLE = 0;
	/** The fold follows the finger's height too, so it runs diagonally. */
	private static final int CURLMODE_DYNAMIC = 1;

	/** While set, the view takes no touches; the screen clears it around the taps it forwards. */
	public static boolean bBlockTouchInput = false;

	/** A point or offset in view pixels. */
	public static class Vector2D {
		public float x;
		public float y;

		public Vector2D(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public void set(float x, float y) {
			this.x = x;
			this.y = y;
		}
	}

	public Vector2D mFinger = new Vector2D(0, 0);
	public Vector2D mMovement = new Vector2D(0, 0);
	public Vector2D mOldMovement = new Vector2D(0, 0);
	/** Where a turn starts: the fold stands this far in from the edge at the first frame. */
	public int mInitialEdgeOffset = 20;
	/** True while the page turns forward (towards the next page), false while it turns back. */
	public boolean bFlipRight;
	/** True while the fold runs on by itself after the finger lifted. */
	public boolean bFlipping;
	/** True while a finger drags the fold. */
	public boolean bUserMoves;

	/** How far the fold moves a frame while flipping. */
	private static final float FLIP_STEP = 30f;
	private static final long FRAME_MILLIS = 16;

	private final int mCurlMode = CURLMODE_SIMPLE;
	/** The page shown: 0 is the first. */
	private int mIndex = 0;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Runnable mFlipStep = new Runnable() {
		@Override
		public void run() {
			FlipAnimationStep();
		}
	};

	public PageCurlView(Context context) {
		super(context);
		init();
	}

	public PageCurlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mBackPaint.setColor(Color.rgb(0xF2, 0xF2, 0xF2));
		mEdgePaint.setColor(Color.argb(0x60, 0, 0, 0));
		mEdgePaint.setStrokeWidth(2f);
	}

	public boolean IsCurlModeDynamic() {
		return mCurlMode == CURLMODE_DYNAMIC;
	}

	/** Goes back one page (not before the first); the turn back then runs from a turned page. */
	public void previousView() {
		if (mIndex > 0) {
			mIndex--;
		}
		invalidate();
	}

	private void nextView() {
		mIndex++;
		invalidate();
	}

	/** The travel of a full turn: the page width, twice it when the fold runs diagonally. */
	private float fullTurn() {
		return IsCurlModeDynamic() ? 2 * getWidth() : getWidth();
	}

	/**
	 * One frame of the turn: the fold moves on by a step, forward or back, and the next frame is
	 * posted; at the end the flip stops, a forward turn shows the next page and the page lies flat.
	 */
	public void FlipAnimationStep() {
		if (!bFlipping) {
			return;
		}
		if (bFlipRight) {
			mMovement.x += FLIP_STEP;
			if (mMovement.x >= fullTurn()) {
				bFlipping = false;
				mMovement.set(0, 0);
				nextView();
			}
		} else {
			mMovement.x -= FLIP_STEP;
			if (mMovement.x <= 0) {
				bFlipping = false;
				mMovement.set(0, 0);
			}
		}
		invalidate();
		if (bFlipping) {
			mHandler.postDelayed(mFlipStep, FRAME_MILLIS);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bBlockTouchInput || bFlipping) {
			return false;
		}
		mFinger.set(event.getX(), event.getY());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mOldMovement.set(mFinger.x, mFinger.y);
			bUserMoves = true;
			if (mFinger.x > getWidth() / 2f) {
				bFlipRight = true;
				mMovement.set(mInitialEdgeOffset, mInitialEdgeOffset);
			} else {
				bFlipRight = false;
				previousView();
				mMovement.set(fullTurn(), mInitialEdgeOffset);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (bUserMoves) {
				// a drag to the left folds the page further over
				mMovement.x = Math.max(0, Math.min(fullTurn(), mMovement.x + mOldMovement.x - mFinger.x));
				mMovement.y += mOldMovement.y - mFinger.y;
				mOldMovement.set(mFinger.x, mFinger.y);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			bUserMoves = false;
			bFlipping = true;
			FlipAnimationStep();
			break;
		default:
			return false;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mMovement.x <= 0) {
			return;
		}
		// the fold line, and the page's back folded over to its left, as wide as the part turned
		float w = getWidth();
		float fold = w - Math.min(w, mMovement.x / (IsCurlModeDynamic() ? 2 : 1));
		float back = Math.max(0, fold - (w - fold));
		canvas.save();
		canvas.clipRect(fold, 0, w, getHeight());
		canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
		canvas.restore();
		canvas.drawRect(back, 0, fold, getHeight(), mBackPaint);
		canvas.drawLine(fold, 0, fold, getHeight(), mEdgePaint);
	}
}

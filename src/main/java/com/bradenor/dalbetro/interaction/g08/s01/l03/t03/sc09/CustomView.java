/*
 * Builds a timed reveal screen from an inflated layout of seven panels, each with a shape, title,
 * description and arrow. The views are gathered into arrays whose index is the reveal order, and
 * each one gets a fade-and-slide animation with a fixed delay value, rising from 5000 to 53500,
 * while a voice clip plays. Scroll moves on the horizontal scroll view are posted at delays that
 * match three of the arrow animations, so the visible area follows the reveal. A touch-blocking
 * overlay fades last, and a destroy listener tears the screen down.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t03.sc09;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public HorizontalScrollView scrollView;
	public RelativeLayout shapesLayout;
	public LinearLayout[] layoutShapes;
	public TextView[] txtVwTitles;
	public TextView[] txtVwDesc;
	public ImageView imgVwOverlay;
	public ImageView[] imgVwArrows;
	public String mPlayerVoice1;

	/**
	 * Size of every per-panel array. The constructor animates indices 0 to 6 by hand, so changing
	 * this also needs new layout ids and new offset rows.
	 */
	public final int NO_OF_VIEWS = 7;
	/**
	 * Start offsets for each panel's slide, one {x, y} row per array index.
	 */
	public int[][] fromXY = new int[][] { { -30, 0 }, { -30, 0 }, { -30, 0 },
			{ -60, -30 }, { -60, 30 }, { -30, 0 }, { -60, -30 } };
	/**
	 * Arrow start offsets: row i equals fromXY row i+1 for i from 0 to 5. For example, row 2
	 * {-60,-30} matches fromXY[3], so each arrow starts from the same offset as the panel after
	 * it. Row 6 {-60,30} has no following panel.
	 */
	public int[][] fromArrowXY = new int[][] { { -30, 0 }, { -30, 0 }, { -60, -30 },
			{ -60, 30 }, { -30, 0 }, { -60, -30 }, { -60, 30 } };

	/**
	 * Inflated layout root; every findViewById lookup in declareParams searches through it once it
	 * is attached.
	 */
	private RelativeLayout rootContainer;

	public CustomView(Context _context) {
		super(_context);
		rootContainer = (RelativeLayout) ((LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.cbse_g08_s01_l03_t03_sc09, null);
		// Must come before declareParams, because findViewById searches this view's children and
		// would return null before the layout is added.
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		// Fills the arrays that every animation call below reads; those calls would throw
		// NullPointerException if they ran first.
		declareParams();

		// Each panel runs in the order shape, title, description, arrow. For example, panel 0
		// starts at 5000, its title at 5500, its description at 6500 and its arrow at 8500, and
		// then panel 1 starts at 9000. Titles and descriptions use a fixed 0,30 offset rather than
		// the tables.
		AnimResourceUtil.transFadeView(layoutShapes[0], 0, 1, fromXY[0][0],
				fromXY[0][1], 0, 0, 300, 5000, false);
		AnimResourceUtil.transFadeView(txtVwTitles[0], 0, 1, 0, 30, 0, 0, 200,
				5500, false);
		AnimResourceUtil.transFadeView(txtVwDesc[0], 0, 1, 0, 30, 0, 0, 200,
				6500, false);
		AnimResourceUtil.transFadeView(imgVwArrows[0], 0, 1, fromArrowXY[0][0],
				fromArrowXY[0][1], 0, 0, 300, 8500, false);
		AnimResourceUtil.transFadeView(layoutShapes[1], 0, 1, fromXY[1][0],
				fromXY[1][1], 0, 0, 300, 9000, false);
		AnimResourceUtil.transFadeView(txtVwTitles[1], 0, 1, 0, 30, 0, 0, 200,
				9500, false);
		AnimResourceUtil.transFadeView(txtVwDesc[1], 0, 1, 0, 30, 0, 0, 200,
				11500, false);
		AnimResourceUtil.transFadeView(imgVwArrows[1], 0, 1, fromArrowXY[1][0],
				fromArrowXY[1][1], 0, 0, 300, 14500, false);
		AnimResourceUtil.transFadeView(layoutShapes[2], 0, 1, fromXY[2][0],
				fromXY[2][1], 0, 0, 300, 15000, false);
		AnimResourceUtil.transFadeView(txtVwTitles[2], 0, 1, 0, 30, 0, 0, 200,
				15500, false);
		AnimResourceUtil.transFadeView(txtVwDesc[2], 0, 1, 0, 30, 0, 0, 200,
				18000, false);
		// The delay 24500 matches the first scroll post in animateDiag.
		AnimResourceUtil.transFadeView(imgVwArrows[2], 0, 1, fromArrowXY[2][0],
				fromArrowXY[2][1], 0, 0, 300, 24500, false);
		AnimResourceUtil.transFadeView(layoutShapes[3], 0, 1, fromXY[3][0],
				fromXY[3][1], 0, 0, 300, 25000, false);
		AnimResourceUtil.transFadeView(txtVwTitles[3], 0, 1, 0, 30, 0, 0, 200,
				25500, false);
		AnimResourceUtil.transFadeView(txtVwDesc[3], 0, 1, 0, 30, 0, 0, 200,
				27000, false);
		AnimResourceUtil.transFadeView(imgVwArrows[3], 0, 1, fromArrowXY[3][0],
				fromArrowXY[3][1], 0, 0, 300, 30500, false);
		AnimResourceUtil.transFadeView(layoutShapes[4], 0, 1, fromXY[4][0],
				fromXY[4][1], 0, 0, 300, 31000, false);
		AnimResourceUtil.transFadeView(txtVwTitles[4], 0, 1, 0, 30, 0, 0, 200,
				31500, false);
		AnimResourceUtil.transFadeView(txtVwDesc[4], 0, 1, 0, 30, 0, 0, 200,
				34000, false);
		AnimResourceUtil.transFadeView(imgVwArrows[4], 0, 1, fromArrowXY[4][0],
				fromArrowXY[4][1], 0, 0, 300, 37500, false);
		AnimResourceUtil.transFadeView(layoutShapes[5], 0, 1, fromXY[5][0],
				fromXY[5][1], 0, 0, 300, 38000, false);
		AnimResourceUtil.transFadeView(txtVwTitles[5], 0, 1, 0, 30, 0, 0, 200,
				38500, false);
		AnimResourceUtil.transFadeView(txtVwDesc[5], 0, 1, 0, 30, 0, 0, 200,
				43000, false);
		AnimResourceUtil.transFadeView(imgVwArrows[5], 0, 1, fromArrowXY[5][0],
				fromArrowXY[5][1], 0, 0, 300, 45500, false);
		AnimResourceUtil.transFadeView(layoutShapes[6], 0, 1, fromXY[6][0],
				fromXY[6][1], 0, 0, 300, 46000, false);
		AnimResourceUtil.transFadeView(txtVwTitles[6], 0, 1, 0, 30, 0, 0, 200,
				46500, false);
		AnimResourceUtil.transFadeView(txtVwDesc[6], 0, 1, 0, 30, 0, 0, 200,
				48000, false);
		AnimResourceUtil.transFadeView(imgVwArrows[6], 0, 1, fromArrowXY[6][0],
				fromArrowXY[6][1], 0, 0, 300, 53500, false);
		MediaHelper.playAudio(mPlayerVoice1);
		animateDiag();
		// The overlay goes from 1.0 to 0 at 58000, the last delay here, so touches stay blocked
		// until after the final arrow at 53500.
		AnimResourceUtil.transFadeView(imgVwOverlay, 1.0f, 0f, 0, 0, 0, 0, 200,
				58000, false);

		// Only registers cleanup; nothing is released at this point.
		disposeMediaPlayer();
	}

	/**
	 * Posts three scroll moves to this view's message queue, in milliseconds from construction: to
	 * the right end at 24500 and 53500, and back to x=80 at 45500. These match the arrow delays of
	 * indices 2, 6 and 5. getWidth() is read when each move runs, after layout, and smoothScrollTo
	 * clamps x to the scrollable range.
	 */
	private void animateDiag() {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollView.smoothScrollTo(scrollView.getWidth(), 0);
			}
		}, 24500);

		postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollView.smoothScrollTo(80, 0);
			}
		}, 45500);

		postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollView.smoothScrollTo(scrollView.getWidth(), 0);
			}
		}, 53500);
	}

	/**
	 * Array index follows reveal order, not the number in the layout id: index 0 is layoutShape2
	 * and index 5 is layoutShape1. Arrows use their own mapping, so index 2 is imageViewArrow6.
	 * Swapping an id changes which view animates at which delay.
	 */
	private void declareParams() {
		layoutShapes = new LinearLayout[NO_OF_VIEWS];
		txtVwTitles = new TextView[NO_OF_VIEWS];
		txtVwDesc = new TextView[NO_OF_VIEWS];
		imgVwArrows = new ImageView[NO_OF_VIEWS];
		scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		shapesLayout = (RelativeLayout) findViewById(R.id.shapesLayout);
		imgVwOverlay = (ImageView) findViewById(R.id.imageViewOverlay);

		layoutShapes[0] = (LinearLayout) findViewById(R.id.layoutShape2);
		layoutShapes[1] = (LinearLayout) findViewById(R.id.layoutShape3);
		layoutShapes[2] = (LinearLayout) findViewById(R.id.layoutShape4);
		layoutShapes[3] = (LinearLayout) findViewById(R.id.layoutShape7);
		layoutShapes[4] = (LinearLayout) findViewById(R.id.layoutShape5);
		layoutShapes[5] = (LinearLayout) findViewById(R.id.layoutShape1);
		layoutShapes[6] = (LinearLayout) findViewById(R.id.layoutShape6);

		txtVwTitles[0] = (TextView) findViewById(R.id.textViewTitle2);
		txtVwTitles[1] = (TextView) findViewById(R.id.textViewTitle3);
		txtVwTitles[2] = (TextView) findViewById(R.id.textViewTitle4);
		txtVwTitles[3] = (TextView) findViewById(R.id.textViewTitle7);
		txtVwTitles[4] = (TextView) findViewById(R.id.textViewTitle5);
		txtVwTitles[5] = (TextView) findViewById(R.id.textViewTitle1);
		txtVwTitles[6] = (TextView) findViewById(R.id.textViewTitle6);

		txtVwDesc[0] = (TextView) findViewById(R.id.textViewDesc2);
		txtVwDesc[1] = (TextView) findViewById(R.id.textViewDesc3);
		txtVwDesc[2] = (TextView) findViewById(R.id.textViewDesc4);
		txtVwDesc[3] = (TextView) findViewById(R.id.textViewDesc7);
		txtVwDesc[4] = (TextView) findViewById(R.id.textViewDesc5);
		txtVwDesc[5] = (TextView) findViewById(R.id.textViewDesc1);
		txtVwDesc[6] = (TextView) findViewById(R.id.textViewDesc6);

		imgVwArrows[0] = (ImageView) findViewById(R.id.imageViewArrow2);
		imgVwArrows[1] = (ImageView) findViewById(R.id.imageViewArrow3);
		imgVwArrows[2] = (ImageView) findViewById(R.id.imageViewArrow6);
		imgVwArrows[3] = (ImageView) findViewById(R.id.imageViewArrow1);
		imgVwArrows[4] = (ImageView) findViewById(R.id.imageViewArrow7);
		imgVwArrows[5] = (ImageView) findViewById(R.id.imageViewArrow5);
		imgVwArrows[6] = (ImageView) findViewById(R.id.imageViewArrow4);

		// Clip name that the constructor passes to MediaHelper.playAudio.
		mPlayerVoice1 = "cbse_g08_s01_l03_t03_sc09";
		// The overlay swallows all touches until it fades out
		imgVwOverlay.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			} // onTouch
		});
	}

	
	/**
	 * Registers a screen-destroy listener with MediaHelper; when it fires, this view's disposeAll
	 * runs first and then the main player is released.
	 */
	private void disposeMediaPlayer() {
	MediaHelper.setScreenListener(new
	MediaHelper.ScreenDestroyListener() {
	
	@Override
	public void onScreenDestroy() {
	disposeAll();
	MediaHelper.releaseMainPlayer();
	}
	}); }
}

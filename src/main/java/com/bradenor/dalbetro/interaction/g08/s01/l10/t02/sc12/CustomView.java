/*
 * Draws two pyramids side by side and lets the user step the base of each one between 3 and 10
 * vertices with its own pair of arrow images. The second pyramid uses the same base copied and
 * shifted right by VIEW_OFFSET, with a further apex shift. The constructor inflates the layout and
 * runs declareParams to bind views, colours and scaled base coordinates. It then draws both
 * starting pyramids, staggers entrance animations and starts audio. Each arrow release calls
 * recreateShape, which swaps the current drawing for a morphing pyramid fed by the ret* tables for
 * the current step, and only then updates that side's step, page label and arrow states.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l10.t02.sc12;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawPyramid;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.MorphPyramid;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	public RelativeLayout canvasLayout, instructionLayout;
	public TextView txtVwPageV1, txtVwPageV2, txtVwHeader, txtVwHeader1, txtVwHeader2;
	public ImageView imgVwLeftV1, imgVwRightV1, imgVwLeftV2, imgVwRightV2;
	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;

	/**
	 * FILL_ALPHA is 26 in decimal and is passed unchanged to every pyramid. VIEW_OFFSET is the
	 * resolution-scaled horizontal gap between the first and second pyramid.
	 */
	public final int FILL_ALPHA = 0b11010, VIEW_OFFSET = MkWidgetUtil.getDpAsPerResolutionX(432);

	public DrawPyramid prismShape1, prismShape2;
	public Context ctx;
	public int fillColor, strokeColor, instBgColor;

	/**
	 * Current step of each pyramid, 0 to 7: step p uses the base with p + 3 vertices, and the page
	 * label shows p + 3. They are static, so all instances share them, and declareParams resets
	 * both to 0.
	 */
	public static int posView1, posView2;

	/**
	 * Base outlines in unscaled design coordinates, one vertex per row, so shapeNCoords has N
	 * vertices. declareParams rewrites each array in place for the screen resolution, so they must
	 * be read only after that.
	 */
	public Integer[][] shape3Coords = {
			{ 96, 356 }, { 240, 308 }, { 192, 428 } },
			shape4Coords = { { 96, 356 }, { 240, 308 }, { 336, 380 },	{ 192, 428 } },
			shape5Coords = { { 96, 356 }, { 240, 308 }, { 384, 356 }, { 336, 428 }, { 192, 428 } },
			shape6Coords = { { 96, 356 }, { 168, 308 }, { 312, 308 }, { 384, 356 }, { 336, 428 }, { 192, 428 } },
			shape7Coords = { { 124, 412 }, { 110, 349 }, { 168, 308 }, { 312, 308 }, { 384, 356 },	{ 336, 428 }, { 192, 428 } },
			shape8Coords = { {124, 412 }, { 110, 349 }, { 168, 308 }, { 312, 308 }, { 360, 332 }, { 384, 380 },	{ 336, 428 }, { 192, 428 } },
			shape9Coords = { { 124, 412 }, { 110, 349 }, { 168, 308 }, { 240, 296 }, { 312, 308 }, { 360, 332 }, { 384, 380 }, { 336, 428 }, { 192, 428 } },
			shape10Coords = { { 124, 412 }, { 110, 349 }, { 168, 308 }, { 240, 296 }, { 312, 308 }, { 360, 332 }, { 384, 380 }, { 336, 428 }, { 264, 440 }, { 192, 428 } };
	public String mPlayer;
	/**
	 * Null until the matching arrow is first released.
	 */
	public MorphPyramid morphShape1, morphShape2;

	public CustomView(Context context) {
		super(context);
		
		ctx = context;

		LayoutInflater mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s01_l10_t02_sc10, null);
		addView(rootContainer);

		MediaHelper.triggerRedraw();

		// Must run first: it sets canvasObj, the colours, both steps and the scaled coordinates
		// that the two createAndReturnPyramid calls read.
		declareParams();
		prismShape1 = canvasObj.createAndReturnPyramid(ctx, canvasLayout, shape3Coords, retTopCoords(posView1, false), fillColor, strokeColor, FILL_ALPHA, 2);
		// The second pyramid takes its base copy from retTiltShapeCoords and its tilted apex from
		// retTopCoords, and both include VIEW_OFFSET.
		prismShape2 = canvasObj.createAndReturnPyramid(ctx, canvasLayout, retTiltShapeCoords(VIEW_OFFSET), retTopCoords(posView2, true), fillColor, strokeColor, FILL_ALPHA, 2);

		AnimResourceUtil.transFadeView(txtVwHeader , 0f, 1f, 0, -40, 0, 0, 200, 500,  false);
		AnimResourceUtil.fadeView(canvasLayout, 0f, 1f, 500, 1000);
		AnimResourceUtil.transFadeView(findViewById(R.id.navigationLayout), 0f, 1f, 0, 60, 0, 0, 300, 1500,  false);
		AnimResourceUtil.transFadeView(instructionLayout, 0f, 1f, 0, 40, 0, 0, 400, 2000,  false);

		AnimResourceUtil.transFadeView(txtVwHeader1, 0f, 1f, 0, -60, 0, 0, 300, 2000,  false);
		AnimResourceUtil.transFadeView(txtVwHeader2, 0f, 1f, 0, -60, 0, 0, 300, 2000,  false);
		// mPlayer is assigned inside declareParams, so playback has to stay after that call.
		MediaHelper.playAudio(mPlayer);
		disposeMediaPlayer();
	}

	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();

		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		instructionLayout = (RelativeLayout) findViewById(R.id.instructionLayout);

		imgVwLeftV1 = (ImageView) findViewById(R.id.imageViewLeftV1);
		imgVwRightV1 = (ImageView) findViewById(R.id.imageViewRightV1);
		imgVwLeftV2 = (ImageView) findViewById(R.id.imageViewLeftV2);
		imgVwRightV2 = (ImageView) findViewById(R.id.imageViewRightV2);
		txtVwPageV1 = (TextView) findViewById(R.id.textViewPgNoV1);
		txtVwPageV2 = (TextView) findViewById(R.id.textViewPgNoV2);
		txtVwHeader = (TextView) findViewById(R.id.textViewHeader);
		txtVwHeader1 = (TextView) findViewById(R.id.textViewHeader1);
		txtVwHeader2 = (TextView) findViewById(R.id.textViewHeader2);

		// Each arrow gets its own listener instance. All of them share the outer view's fields and
		// tell the arrows apart by view id.
		imgVwLeftV1.setOnTouchListener(new NavTouchListener());
		imgVwRightV1.setOnTouchListener(new NavTouchListener());
		imgVwLeftV2.setOnTouchListener(new NavTouchListener());
		imgVwRightV2.setOnTouchListener(new NavTouchListener());

		imgVwLeftV1.setEnabled(false);
		imgVwLeftV2.setEnabled(false);

		fillColor = ctx.getResources().getColor(R.color.l10_fill_color);
		strokeColor = ctx.getResources().getColor(R.color.l10_stroke_color);
		instBgColor = ctx.getResources().getColor(R.color.l10_instbg_color);

		mathUtilObj.fillRoundRectBgColor(txtVwHeader1, Color.parseColor("#D81B60"), 4);
		mathUtilObj.fillRoundRectBgColor(txtVwHeader2, Color.parseColor("#D81B60"), 4);
		mathUtilObj.fillRoundRectBgColor(findViewById(R.id.imageViewInstBg), Color.BLACK, 4);

		// Reset here because the fields are static and can still hold the steps of an earlier
		// instance of this screen.
		posView1 = posView2 = 0;

		txtVwHeader.setText("Changing the Number of Lateral Faces of Pyramids");
		enableDisableNav(posView1, imgVwLeftV1, imgVwRightV1);
		enableDisableNav(posView2, imgVwLeftV2, imgVwRightV2);
		mPlayer = "cbse_g08_s01_l10_t02_sc10";
		txtVwHeader1.setText("Right Pyramid");
		txtVwHeader2.setText("Oblique Pyramid");

		// Each array is shifted in place once per instance; running this a second time would shift
		// the coordinates twice.
		shape3Coords = refactorCoordsAsPerResolution(shape3Coords);
		shape4Coords = refactorCoordsAsPerResolution(shape4Coords);
		shape5Coords = refactorCoordsAsPerResolution(shape5Coords);
		shape6Coords = refactorCoordsAsPerResolution(shape6Coords);
		shape7Coords = refactorCoordsAsPerResolution(shape7Coords);
		shape8Coords = refactorCoordsAsPerResolution(shape8Coords);
		shape9Coords = refactorCoordsAsPerResolution(shape9Coords);
		shape10Coords = refactorCoordsAsPerResolution(shape10Coords);
	}


	/**
	 * Handles all four arrows. A press swaps in a pressed image, and a release restores the normal
	 * image and moves that side one step left or right.
	 */
	public class NavTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent motionEvent) {
			// A press only changes the arrow's image; nothing moves until ACTION_UP.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				ImageView tempImgVw;
				boolean leftImg = v.getId() == R.id.imageViewLeftV1 || v.getId() == R.id.imageViewLeftV2;
				boolean rightImg = v.getId() == R.id.imageViewRightV1 || v.getId() == R.id.imageViewRightV2;

				if (leftImg) {
					tempImgVw = v.getId() == R.id.imageViewLeftV1 ? imgVwLeftV1: imgVwLeftV2;
					tempImgVw.setImageBitmap(MediaHelper.loadImage("t2_10_06"));
				} else if (rightImg) {
					tempImgVw = v.getId() == R.id.imageViewRightV1? imgVwRightV1: imgVwRightV2;
					tempImgVw.setImageBitmap(MediaHelper.loadImage("t2_10_04"));
				}
			} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.imageViewLeftV1:
					imgVwLeftV1.setImageBitmap(
							MediaHelper.loadImage("t2_10_05"));
					// recreateShape runs before the step changes, so it morphs from the current
					// base using the tables for this step and direction. The clamp then keeps
					// posView1 within 0..7. Example: at step 2 this moves to step 1, and the label
					// reads 4.
					recreateShape(true, false);
					posView1 -= posView1 > 0 ? 1 : 0;
					txtVwPageV1.setText(String.valueOf(3 + posView1));
					enableDisableNav(posView1, imgVwLeftV1,
							imgVwRightV1);
					break;
				case R.id.imageViewLeftV2:
					imgVwLeftV2.setImageBitmap(
							MediaHelper.loadImage("t2_10_05"));
					recreateShape(false, false);
					posView2 -= posView2 > 0 ? 1 : 0;
					txtVwPageV2.setText(String.valueOf(3 + posView2));
					enableDisableNav(posView2, imgVwLeftV2,
							imgVwRightV2);
					break;
				case R.id.imageViewRightV1:
					imgVwRightV1.setImageBitmap(
							MediaHelper.loadImage("t2_10_03"));
					// Same order as the left arrow, but with reverseFlag true. Example: from step
					// 6 the shape morphs, the step becomes 7, and the label reads 10.
					recreateShape(true, true);
					posView1 += posView1 < 7 ? 1 : 0;
					txtVwPageV1.setText(String.valueOf(3 + posView1));
					enableDisableNav(posView1, imgVwLeftV1,
							imgVwRightV1);
					break;
				case R.id.imageViewRightV2:
					imgVwRightV2.setImageBitmap(
							MediaHelper.loadImage("t2_10_03"));
					recreateShape(false, true);
					posView2 += posView2 < 7 ? 1 : 0;
					txtVwPageV2.setText(String.valueOf(3 + posView2));
					enableDisableNav(posView2, imgVwLeftV2,
							imgVwRightV2);
					break;
				}
			}
			// Consuming every event keeps ACTION_UP coming to this listener after ACTION_DOWN.
			return true;
		}
	}

	/**
	 * At step 0 only the left arrow is disabled and dimmed to 0.3, and at step 7 only the right
	 * arrow. In between, both are enabled at full alpha. The two end branches leave the other
	 * arrow in whatever state an earlier call gave it.
	 */
	private void enableDisableNav(int viewPos, ImageView leftImgVw, ImageView rightImgVw) {
		float alpha = 0.3f;
		if(viewPos == 0) {
			leftImgVw.setEnabled(false);
		} else if(viewPos == 7) {
			rightImgVw.setEnabled(false);
			rightImgVw.setAlpha(alpha);
			return;
		} else {
			rightImgVw.setEnabled(true);
			alpha = 1f;
			rightImgVw.setAlpha(1f);
			leftImgVw.setEnabled(true);
		}
		leftImgVw.setAlpha(alpha);
	}

	private void recreateShape(boolean isV1, boolean reverseFlag) {
		// Fades the instruction panel out only while it reports VISIBLE.
		if(instructionLayout.getVisibility() == View.VISIBLE) {
			AnimResourceUtil.transFadeView(instructionLayout, 1f, 0f, 0, 0, 0, 40, 400, 0,  false);
		}
		
		if(isV1) {
			// Removes this side's starting prism and any earlier morph before the next morph is
			// created.
			canvasLayout.removeView(prismShape1);
			canvasLayout.removeView(morphShape1);
			// reverseFlag is true for the right arrow. The lookup helpers receive it as posFlag,
			// together with the step before the move.
			morphShape1 = canvasObj.createAndMorphPyramid(ctx, canvasLayout, retOrgShapeCoords(posView1), retMorphShapeArr(reverseFlag, posView1), retTopCoords(posView1, false), retMorphTopArr(reverseFlag, posView1, false), retMorphPos(reverseFlag, posView1), retIterations(reverseFlag, posView1), fillColor, strokeColor, FILL_ALPHA, 2, reverseFlag);
		} else {
			canvasLayout.removeView(prismShape2);
			canvasLayout.removeView(morphShape2);
			// retTiltShapeCoords reads posView2 itself, so it must be called before posView2
			// changes, as the listener does.
			morphShape2 = canvasObj.createAndMorphPyramid(ctx, canvasLayout, retTiltShapeCoords(VIEW_OFFSET), retMorphShapeArr(reverseFlag, posView2), retTopCoords(posView2, true), retMorphTopArr(reverseFlag, posView2, true), retMorphPos(reverseFlag, posView2), retIterations(reverseFlag, posView2), fillColor, strokeColor, FILL_ALPHA, 2, reverseFlag);
		}			
	}

	/**
	 * Gives 7 for step 3 forward or step 4 backward, 12 for steps 6 and 7 or step 5 forward, and
	 * 24 otherwise. Forward from p and backward from p + 1 always give the same value; for
	 * example, step 0 forward and step 1 backward both give 24.
	 */
	private int retIterations(boolean posFlag, int viewPos) {
		if(viewPos == 3 && posFlag || viewPos == 4 && !posFlag) {
			return 7;
		} else if(viewPos == 6 || viewPos == 7 || (viewPos == 5 && posFlag)) {
			return 12;
		}

		return 24;
	}

	/**
	 * Forward from p and backward from p + 1 return the same value; for example, step 2 forward
	 * and step 3 backward both give 1. -1 marks the moves past either end (step 0 backward, step 7
	 * forward) and any step outside 0..7.
	 */
	private int retMorphPos(boolean posFlag, int viewPos) {
		switch(viewPos) {
		case 0:
			return !posFlag ? -1 : 2;
		case 1:
			return posFlag ? 2 : 2;
		case 2:
			return posFlag ? 1: 2;
		case 3:
			return posFlag ? 0 : 1;
		case 4:
			return posFlag ? 4 : 0;
		case 5:
			return posFlag ? 3 : 4;
		case 6:
			return posFlag ? 8 : 3;
		case 7:
			return posFlag ? -1 : 8;
		}
		return -1;
	}

	/**
	 * Backward from p + 1 is always the element-wise negation of forward from p; for example, step
	 * 3 forward gives {{4,8},{2,-1}} and step 4 backward gives {{-4,-8},{-2,1}}. The result is
	 * null for step 0 backward, step 7 forward and steps outside 0..7.
	 */
	private int[][] retMorphShapeArr(boolean posFlag, int viewPos) {
		int[][] retArr = null;
		switch(viewPos) {
		case 0:
			retArr = posFlag ? new int[][] {{ 6, -2 }, { 0, 0 }} : null;
			break;
		case 1:
			retArr = posFlag ? new int[][] {{ 2, -1 }, { 0, 2 }} : new int[][] {{ -6, 2 }, { 0, 0 }};
			break;
		case 2:
			retArr = posFlag ? new int[][] {{ -3, 0 }, { 3, 0 }} : new int[][] {{ -2, 1 }, { 0, -2 }};
			break;
		case 3:
			retArr = posFlag ? new int[][] {{ 4, 8 }, { 2, -1 }} : new int[][] {{ 3, 0 }, { -3, 0 }};
			break;

		case 4:
			retArr = posFlag ? new int[][] {{ -1, -1 }, { 0, 1 }} : new int[][] {{ -4, -8 }, { -2, 1 }};
			break;
		case 5:
			retArr = posFlag ? new int[][] {{ -6, -1 }, { 0, 0 }} : new int[][] {{ 1, 1 }, { 0, -1 }};
			break;
		case 6:
			retArr = posFlag ? new int[][] {{ 6, 1 }, { 0, 0 }} : new int[][] {{ 6, 1 }, { 0, 0 }};
			break;
		case 7:
			retArr = posFlag ? null : new int[][] {{ -6, -1 }, { 0, 0 }};
			break;
		}
		return retArr;
	}

	/**
	 * Non-zero only for moves among steps 0, 1 and 2, where the tilted view gets twice the x
	 * value. Backward from p + 1 negates forward from p: untilted step 0 forward is (1, -2) and
	 * step 1 backward is (-1, 2). Null only for step 0 backward; every other step from 3 up gives
	 * (0, 0).
	 */
	private int[] retMorphTopArr(boolean posFlag, int viewPos, boolean tiltFlag) {
		int[] retArr = null;
		switch(viewPos) {
		case 0:
			int tempArr4[] = new int[2];
			tempArr4[0] = tiltFlag ? 2 : 1;
			tempArr4[1] = -2;
			retArr = posFlag ? tempArr4 : null;
			break;
		case 1:
			int tempArr2[] = !tiltFlag ? new int[]{ 1, 0 } : new int[]{ 2, 0 };
			int tempArr1[] = new int[2];
			tempArr1[0] = tiltFlag ? -2 : -1;
			tempArr1[1] = 2;
			retArr = posFlag ? tempArr2 : tempArr1;

			break;
		case 2:
			int tempArr5[] = new int[2];
			tempArr5[0] = tiltFlag ? -2 : -1;
			tempArr5[1] = 0;
			retArr = posFlag ? new int[]{ 0, 0 } : tempArr5;
			break;
		case 3:
		case 4:
		case 5:
		case 6:
		default:
			retArr = new int[]{ 0, 0 };
			break;
		}
		return retArr;
	}

	/**
	 * Moves each point so that design point (96, 288) lands on the values getDpAsPerResolutionX
	 * gives for 96 and 288, while offsets from it keep their design size. Example: (240, 308)
	 * becomes (scaled 96 + 144, scaled 288 + 20). Writes into the given array and returns that
	 * same array.
	 */
	private Integer[][] refactorCoordsAsPerResolution(Integer[][] coordsArr) {
		int topCornerX = MkWidgetUtil.getDpAsPerResolutionX(96), topCornerY = MkWidgetUtil.getDpAsPerResolutionX(288);
		for (int index = 0; index < coordsArr.length; index++) {
			coordsArr[index][0] = topCornerX + (coordsArr[index][0] - 96);
			coordsArr[index][1] = topCornerY + (coordsArr[index][1] - 288);
		}
		return coordsArr;
	}

	/**
	 * Step p maps to the scaled base with p + 3 vertices; any other value falls back to the
	 * 3-vertex base.
	 */
	private Integer[][] retOrgShapeCoords(int viewPos) {
		switch(viewPos) {
		case 0:
			return shape3Coords;
		case 1:
			return shape4Coords;
		case 2:
			return shape5Coords;
		case 3:
			return shape6Coords;
		case 4:
			return shape7Coords;
		case 5:
			return shape8Coords;
		case 6:
			return shape9Coords;
		case 7:
			return shape10Coords;
		}
		return shape3Coords;
	}

	// Copy of the second view's current base shape, shifted right by offsetVal
	private Integer[][] retTiltShapeCoords(int offsetVal)  {
		// Reads the static posView2 rather than a parameter, and fills a new array so the stored
		// scaled base stays unshifted.
		Integer[][] retArr = retOrgShapeCoords(posView2);
		Integer[][] tiltArr = new Integer[retArr.length][2];
		for (int index = 0; index < tiltArr.length; index++) {
			tiltArr[index][0] = retArr[index][0] + offsetVal;
			tiltArr[index][1] = retArr[index][1];
		}

		return tiltArr;
	}

	// Apex position; only the tilted (second) view is shifted by VIEW_OFFSET
	private Integer[] retTopCoords(int viewPos, boolean tiltFlag) {
		// Steps 0 and 1 have their own apex, and every other step uses (250, 144). The tilted view
		// adds 24, 48 or 72 plus VIEW_OFFSET to x; for example, tilted step 1 gives (264 +
		// VIEW_OFFSET, 144).
		int offsetArr[];
		switch(viewPos) {
		case 0:
			offsetArr = new int[]{ tiltFlag ? 24 + VIEW_OFFSET : 0, 0 };
			return new Integer[]{ 192 + offsetArr[0], 192 };
		case 1:
			offsetArr = new int[]{ tiltFlag ? 48 + VIEW_OFFSET : 0, 0 };
			return new Integer[]{ 216 + offsetArr[0], 144 };
		}
		offsetArr = new int[]{ tiltFlag ? 72 + VIEW_OFFSET : 0, 0 };
		return new Integer[]{ 250 + offsetArr[0], 144 };
	}

	/**
	 * Registers a listener that, when MediaHelper reports the screen destroyed, calls disposeAll
	 * on this view and then releases the main player. The constructor calls this right after
	 * starting audio.
	 */
	private void disposeMediaPlayer()
	{
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
}

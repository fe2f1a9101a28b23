/*
 * Builds an interactive grid screen where a four-cornered shape is cut along a diagonal into two
 * pieces, which the user then drags and flips until they overlap. The constructor inflates the
 * layout, wires views and listeners through declareParams, draws the whole shape with id 0 and
 * starts the screen's audio. Canvas touches snap to BLOCK_SIZE steps. Once the slice tool is
 * armed, a drag from one corner to the opposite corner swaps the shape for two pieces with ids
 * 1001 and 1002, and later drags move the piece that was touched. The listeners share flags such
 * as isLineSelected, isCreateLine, isSliced and isOverlapped, and submit reports success only when
 * isOverlapped is set.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc17;

import app.helpers.ViewHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawDashedLine;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawShape;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MyTouchListenerClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public Context ctx = null;

	public LinearLayout feedbackPopup;
	public RelativeLayout canvasLayout, hintLayout, feedbackLayout, ansLayout, defShapeLayout;
	public RelativeLayout layoutHFlip, layoutVFlip, layoutSlice;
	public TextView txtVwReset, txtVwShowAns, txtVwAns1;
	public ImageView imgVwDefShape, imgVwSubmit, homeIcon, infoIcon;

	/**
	 * The view fields are still null when this initializer runs, so the array starts as eight
	 * nulls. declareParams fills each slot, and the order used there decides which index holds
	 * which view.
	 */
	public View[] dualListenerArray = new View[] { layoutHFlip, layoutVFlip, layoutSlice, txtVwReset, imgVwSubmit,
			txtVwShowAns, infoIcon, homeIcon };

	public boolean isOverlapped, isLineSelected, isCreateLine, isSliced, firstMove, isScreenLaunch;
	/**
	 * OFFSETX and OFFSETY place the unsliced shape's box on the canvas, and WIDTH and HEIGHT size
	 * that box. The raw values 192 and 288 match the largest x and y in shapeCoords.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(48), OFFSETX = MkWidgetUtil
			.getDpAsPerResolutionX(384), OFFSETY = MkWidgetUtil.getDpAsPerResolutionX(96),
			WIDTH = MkWidgetUtil.getDpAsPerResolutionX(192), HEIGHT = MkWidgetUtil
					.getDpAsPerResolutionX(288);
	public int hlColor, shapeSelColor, shapeOverlapColor, toolbarColor, lineColor, diagColor;
	/**
	 * startX/startY and endX/endY are snapped touch positions. diagPos1 and diagPos2 are corner
	 * indexes into shapeCoords, or -1 before any corner is hit. diffX/diffY hold the touch offset
	 * inside the dragged piece.
	 */
	public int startX, startY, endX, endY, diagPos1, diagPos2, diffX, diffY;

	/**
	 * The four corners in raw units run top, right, bottom, left. Indexes i and i+2 are opposite
	 * corners, so 0 and 2 give the vertical diagonal and 1 and 3 the horizontal one.
	 */
	public Integer[][] shapeCoords = new Integer[][] { { 96, 0 }, { 192, 192 }, { 96, 288 }, { 0, 192 } },
			coordsShape1, coordsShape2;

	/**
	 * shape1 and shape2 are the two pieces after slicing, and modShape is the piece being dragged
	 * or null. drawShape always refers to the shape created last.
	 */
	public DrawShape shape1, shape2, modShape, drawShape;
	public DrawDashedLine drawLine;
	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;
	public String mPlayerVoice1;

	private RelativeLayout rootContainer;

	public CustomView(Context ctx) {
		super(ctx);

		this.ctx = ctx;
		LayoutInflater layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflater
				.inflate(R.layout.cbse_g08_s01_l03_t02_sc17, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();

		// Must follow addView, because declareParams finds every view with findViewById in the
		// inflated tree and the grids below use those views.
		declareParams();
		canvasObj.createGrid(ctx, (RelativeLayout) findViewById(R.id.gridLayout));
		canvasObj.createGrid(ctx, (RelativeLayout) findViewById(R.id.defGridLayout));

		// logic starts
		createShape(shapeCoords, 0, WIDTH, HEIGHT, OFFSETX, OFFSETY);

		// musicfiles
		MediaHelper.playAudio(mPlayerVoice1);
        disposeMediaPlayer();
		// musicend
	}
	
	/**
	 * Registers a callback so that, when the screen is destroyed, this view's resources are
	 * disposed and the main media player is released.
	 */
	private void disposeMediaPlayer(){
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
            	disposeAll();
            	MediaHelper.releaseMainPlayer();
            }
        });
    }

	private void createLine(int color) {

		// The line is kept in drawLine so the next move or the release can remove it. Without
		// that, each move event would stack another line on the canvas.
		drawLine = new DrawDashedLine(ctx, startX, startY, endX, endY, color, MkWidgetUtil.getDpAsPerResolutionX(2));
		canvasLayout.addView(drawLine);
	}

	/**
	 * Copies the coordinate rows into a list for DrawShape, then sizes and positions the shape.
	 * The id lets later code find it: 0 for the whole shape, 1001 and 1002 for the pieces.
	 */
	private void createShape(Integer[][] shape, int id, int width, int height, int x, int y) {

		ArrayList<Integer[]> coords = new ArrayList<>();

		for (int i = 0; i < shape.length; i++) {
			coords.add(shape[i]);
		}
		drawShape = new DrawShape(ctx, coords, lineColor, lineColor, 0, MkWidgetUtil.getDpAsPerResolutionX(2));
		drawShape.setId(id);
		drawShape.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		canvasLayout.addView(drawShape);
		drawShape.setX(x);
		drawShape.setY(y);

	}

	private void declareParams() {

		// initialize objects
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		// canvasLayout : main screen

		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
		defShapeLayout = (RelativeLayout) findViewById(R.id.defShapeLayout);
		ansLayout = (RelativeLayout) findViewById(R.id.ansLayout);

		feedbackPopup = (LinearLayout) findViewById(R.id.feedBackPopup);
		imgVwDefShape = (ImageView) findViewById(R.id.imageViewDefShape);

		// Each assignment fills one slot of dualListenerArray. The click-listener loop below needs
		// all eight set, or it would call a method on null.
		dualListenerArray[0] = layoutHFlip = (RelativeLayout) findViewById(R.id.flipHToolLayout);
		dualListenerArray[1] = layoutVFlip = (RelativeLayout) findViewById(R.id.flipVToolLayout);
		dualListenerArray[2] = layoutSlice = (RelativeLayout) findViewById(R.id.sliceToolLayout);
		dualListenerArray[3] = txtVwReset = (TextView) findViewById(R.id.textViewReset);
		dualListenerArray[4] = imgVwSubmit = (ImageView) findViewById(R.id.imageViewSubmit);
		dualListenerArray[5] = txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		dualListenerArray[6] = infoIcon = (ImageView) findViewById(R.id.imageViewInfoIcon);
		dualListenerArray[7] = homeIcon = (ImageView) findViewById(R.id.imageViewHomeIcon);
		txtVwAns1 = (TextView) findViewById(R.id.textViewAns);

		// assigning arrays
		shapeCoords = mathUtilObj.returnIntegerArr(shapeCoords);
		canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());
		hintLayout.setOnClickListener(new MyclickListener());
		feedbackLayout.setOnClickListener(new MyclickListener());
		for (int i = 0; i < dualListenerArray.length; i++) {
			dualListenerArray[i].setOnClickListener(new MyclickListener());
		}
		// assigning the color and mathUtilObj
		lineColor = getResources().getColor(R.color.l03_line_color);
		diagColor = getResources().getColor(R.color.l03_diagonal_line);
		toolbarColor = ctx.getResources().getColor(R.color.l03_toolbar_color);
		hlColor = ctx.getResources().getColor(R.color.l03_highlight_color);
		shapeSelColor = getResources().getColor(R.color.l03_selected_shape_color);
		shapeOverlapColor = getResources().getColor(R.color.l03_overlap_shape_color);
		mathUtilObj.fillRoundRectStroked(txtVwReset, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1),
				MkWidgetUtil.getDpAsPerResolutionX(16));
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1),
				MkWidgetUtil.getDpAsPerResolutionX(16));

		// The three tool layouts share the same highlight and toolbar colours for touch feedback.
		layoutHFlip.setOnTouchListener(new MyTouchListenerClass(3, hlColor, toolbarColor));
		layoutVFlip.setOnTouchListener(new MyTouchListenerClass(3, hlColor, toolbarColor));
		layoutSlice.setOnTouchListener(new MyTouchListenerClass(3, hlColor, toolbarColor));
		infoIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t1_11_17", "t1_11_16"));
		homeIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_04", "t2_09_03"));
		imgVwSubmit.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_07", "t2_09_06"));
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());

		// Start state: nothing sliced and no line armed. isScreenLaunch makes the first close of
		// the hint take a snapshot of the canvas.
		isCreateLine = false;
		isLineSelected = false;
		isSliced = false;
		isOverlapped = false;
		isScreenLaunch = true;
		diagPos1 = -1;
		diagPos2 = -1;
		mPlayerVoice1 = "cbse_g08_s01_l03_t02_sc16";
	}

	/**
	 * If the pieces were marked as overlapping, their normal colours and the selected piece's
	 * highlight are restored first. They count as overlapping only for a vertical cut (diagPos1 of
	 * 0 or 2), when both pieces sit at the same x and y, differ in scaleX and match in scaleY. For
	 * example, both at (384,96), one at scaleX 1 and the other at -1, sets isOverlapped. A
	 * horizontal cut never sets it.
	 */
	private void evaluateShapeOverlap() {
		if (isOverlapped) {
			shape1.setColors(shapeOverlapColor, lineColor, 0);
			shape2.setColors(shapeOverlapColor, lineColor, 0);
			modShape.setColors(shapeSelColor, shapeSelColor, 0);
		}
		if ((diagPos1 == 0 || diagPos1 == 2) && shape1.getX() == shape2.getX() && shape1.getY() == shape2.getY()
				&& shape1.getScaleX() != shape2.getScaleX() && shape1.getScaleY() == shape2.getScaleY()) {
			shape1.setColors(shapeOverlapColor, shapeOverlapColor, 38);
			shape2.setColors(shapeOverlapColor, shapeOverlapColor, 38);
			isOverlapped = true;
		} else {
			isOverlapped = false;
		}
	}

	/**
	 * Clears every canvas child, redraws the whole shape with id 0, and re-enables the slice tool
	 * at full opacity so a new cut can be made.
	 */
	private void initShape() {
		canvasLayout.removeAllViews();
		isSliced = false;
		isLineSelected = false;
		isOverlapped = false;
		modShape = null;
		createShape(shapeCoords, 0, WIDTH, HEIGHT, OFFSETX, OFFSETY);
		layoutSlice.setBackgroundColor(Color.TRANSPARENT);
		layoutSlice.setEnabled(true);
		layoutSlice.setBackgroundColor(toolbarColor);
		layoutSlice.setAlpha(1f);
		imgVwSubmit.setEnabled(true);
		canvasLayout.setEnabled(true);
	}

	/**
	 * Limits where the piece's new top-left corner (endX - diffX, endY - diffY) can go. At scale 1
	 * with diffX 48 and endX 96, the left test gives 48 < 96, so endX becomes 144 and the piece's
	 * left edge sits at 96. The right and bottom tests move the piece back so its far edge lands
	 * on 912 or 528.
	 */
	private void restrictMovt() {
		if (endX - diffX < 96) {
			endX = diffX + MkWidgetUtil.getDpAsPerResolutionX(96);
		} else if (endX - diffX + modShape.getWidth() > MkWidgetUtil.getDpAsPerResolutionX(912)) {
			endX = (diffX + MkWidgetUtil.getDpAsPerResolutionX(912)) - modShape.getWidth();
		}
		if (endY - diffY < 96) {
			endY = (diffY + MkWidgetUtil.getDpAsPerResolutionX(96));
		} else if (endY - diffY + modShape.getHeight() > MkWidgetUtil.getDpAsPerResolutionX(528)) {
			endY = (diffY + MkWidgetUtil.getDpAsPerResolutionX(528)) - modShape.getHeight();
		}
	}

	/**
	 * Tests shape1's box first, so where the two boxes overlap, shape1 wins. If no piece is hit,
	 * modShape stays null and diffX and diffY stay -1.
	 */
	private void selectModShape() {
		modShape = null;
		diffX = diffY = -1;
		if (startX >= shape1.getX() && startX < (shape1.getX() + shape1.getWidth()) && startY >= shape1.getY()
				&& startY < (shape1.getY() + shape1.getHeight())) {
			modShape = shape1;
		} else if (startX >= shape2.getX() && startX < (shape2.getX() + shape2.getWidth()) && startY >= shape2.getY()
				&& startY < (shape2.getY() + shape2.getHeight())) {
			modShape = shape2;
		}
		if (!isOverlapped) {
			shape1.setColors(shapeOverlapColor, lineColor, 0);
			shape2.setColors(shapeOverlapColor, lineColor, 0);
		}

		if (modShape != null) {
			diffX = (int) (startX - modShape.getX());
			diffY = (int) (startY - modShape.getY());
			modShape.setColors(shapeSelColor, shapeSelColor, 0);
		}
	}

	/**
	 * A vertical cut gives left and right halves, each WIDTH/2 wide. The second half is placed 3
	 * blocks further right, so at scale 1 the halves sit at 384 and 528. A horizontal cut gives an
	 * upper piece 192 tall and a lower piece 96 tall, placed at OFFSETY+240, which leaves a 48
	 * gap.
	 */
	private void sliceShape() {

		if (diagPos1 == 0 || diagPos1 == 2) {
			coordsShape1 = mathUtilObj
					.returnIntegerArr(new Integer[][] { { 96, 0 }, { 96, 288 }, { 0, 192 } });
			coordsShape2 = mathUtilObj
					.returnIntegerArr(new Integer[][] { { 0, 0 }, { 96, 192 }, { 0, 288 } });
			createShape(coordsShape1, 1001, WIDTH / 2, HEIGHT, OFFSETX, OFFSETY);
			createShape(coordsShape2, 1002, WIDTH / 2, HEIGHT, OFFSETX + 3 * BLOCK_SIZE, OFFSETY);
		} else {
			coordsShape1 = mathUtilObj
					.returnIntegerArr(new Integer[][] { { 96, 0 }, { 192, 192 }, { 0, 192 } });
			coordsShape2 = mathUtilObj.returnIntegerArr(new Integer[][] { { 0, 0 }, { 192, 0 }, { 96, 96 } });
			createShape(coordsShape1, 1001, WIDTH, MkWidgetUtil.getDpAsPerResolutionX(192), OFFSETX,
					OFFSETY);
			createShape(coordsShape2, 1002, WIDTH, MkWidgetUtil.getDpAsPerResolutionX(96), OFFSETX,
					OFFSETY + MkWidgetUtil.getDpAsPerResolutionX(240));
		}

		// The pieces are found again by the ids createShape gave them, since createShape only
		// keeps the last shape in drawShape.
		shape1 = (DrawShape) findViewById(1001);
		shape2 = (DrawShape) findViewById(1002);
		// The shape can be sliced only once, so the tool is disabled and dimmed until initShape
		// restores it.
		layoutSlice.setEnabled(false);
		layoutSlice.setBackgroundColor(toolbarColor);
		layoutSlice.setAlpha(0.3f);
		isLineSelected = false;
		isSliced = true;
	}

	// --------------classes-----------------------
	public class MyTouchListenerCanvas implements OnTouchListener {

		// Touch listener
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getX();
				startY = (int) event.getY();
				// snap down to a multiple of BLOCK_SIZE
				startX -= startX % BLOCK_SIZE;
				startY -= startY % BLOCK_SIZE;
				isCreateLine = false;
				// With the slice tool armed, a press within one block of a corner snaps the start
				// onto that corner and records its index. A press anywhere else draws no line.
				if (isLineSelected) {
					for (int i = 0; i < shapeCoords.length; i++) {
						if (startX >= OFFSETX + shapeCoords[i][0] - BLOCK_SIZE
								&& startX < OFFSETX + shapeCoords[i][0] + BLOCK_SIZE
								&& startY >= OFFSETY + shapeCoords[i][1] - BLOCK_SIZE
								&& startY < OFFSETY + shapeCoords[i][1] + BLOCK_SIZE) {
							startX = OFFSETX + shapeCoords[i][0];
							startY = OFFSETY + shapeCoords[i][1];
							diagPos1 = i;
							isCreateLine = true;
							break;
						}
					}
				}
				// After slicing, each press picks the piece to drag and resets the highlight
				// colours.
				if (isSliced) {
					selectModShape();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				endX = (int) event.getX();
				endY = (int) event.getY();
				// snap down to a multiple of BLOCK_SIZE
				endX -= endX % BLOCK_SIZE;
				endY -= endY % BLOCK_SIZE;
				// Clamping applies only to piece drags, not to drawing a cut line.
				if (modShape != null && !isCreateLine) {
					restrictMovt();
				}
				// firstMove is false on the first move of a gesture, so removal starts from the
				// second move, when a line from the previous move exists.
				if (firstMove && isCreateLine) {
					canvasLayout.removeView(drawLine);
				}
				if (isLineSelected && isCreateLine) {
					createLine(diagColor);
				}
				if (modShape != null) {
					modShape.setX(endX - diffX);
					modShape.setY(endY - diffY);
					evaluateShapeOverlap();
				}
				firstMove = true;
				break;
			case MotionEvent.ACTION_UP:
				if (isCreateLine && firstMove) {
					canvasLayout.removeView(drawLine);
					isCreateLine = false;
					// The cut must end at the opposite corner, so a start at corner 1 needs an end
					// at corner 3.
					diagPos2 = (diagPos1 + 2) % 4;
					// The cut is accepted if the snapped end hits that corner exactly, or if
					// mathUtilObj.isInside accepts the end point for that corner.
					if (endX == OFFSETX + shapeCoords[diagPos2][0] && endY == OFFSETY + shapeCoords[diagPos2][1]) {
						isCreateLine = true;
					} else if (mathUtilObj.isInside(
							new int[] { shapeCoords[diagPos2][0], shapeCoords[diagPos2][1] }, endX, endY, OFFSETX,
							OFFSETY)) {
						isCreateLine = true;
					}
					if (isCreateLine) {
						// Removes the whole shape (id 0) before the two pieces are added in its
						// place.
						canvasLayout.removeView(findViewById(0));
						sliceShape();
					}
				}
				// Resetting firstMove means the next gesture does not try to remove a line on its
				// first move.
				firstMove = false;
				break;
			}
			// Returns true for every event, so the canvas receives the move and up events of each
			// gesture.
			return true;
		}

	}// end of class implements

	/**
	 * Thickens the rounded border while the button is pressed and restores it on release. It
	 * returns false in every case, so the click listener still runs.
	 */
	public class ToolsTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mathUtilObj.fillRoundRectStroked(v, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(2),
						MkWidgetUtil.getDpAsPerResolutionX(16));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				mathUtilObj.fillRoundRectStroked(v, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1),
						MkWidgetUtil.getDpAsPerResolutionX(16));
			} else {
				return false;
			}
			return false;
		}

	}// --end of class

	public class MyclickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.hintLayout:
				AnimResourceUtil.scaleFadeView(hintLayout, 41,
						hintLayout.getHeight() - 41, 1, 0, 200);
				// The first close copies the canvas into imgVwDefShape. Later closes fade out
				// defShapeLayout instead.
				if (isScreenLaunch) {
					mathUtilObj.createSnapShot(canvasLayout, imgVwDefShape);
				} else {
					AnimResourceUtil.scaleFadeView(defShapeLayout, 41,
							hintLayout.getHeight() - 41, 1, 0, 200);
				}
				hintLayout.setEnabled(false);
				isScreenLaunch = false;
				break;
			case R.id.feedbackLayout:
				AnimResourceUtil.fadeView(feedbackLayout, 1f, 0f, 300, 0);
				AnimResourceUtil.transFadeView(feedbackPopup, 1f, 0f, 0, 0, 0, 60, 200, 0, false);
				canvasLayout.setEnabled(true);
				imgVwSubmit.setEnabled(true);
				break;
			case R.id.sliceToolLayout:
				// Arms cut-line drawing. The tool stays disabled with a black background until the
				// cut is made or the screen is reset.
				layoutSlice.setEnabled(false);
				layoutSlice.setBackgroundColor(0xff000000);
				isLineSelected = true;
				break;
			case R.id.textViewShowAns:
				AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 200);
				homeIcon.setEnabled(true);
				txtVwShowAns.setEnabled(false);
				break;
			case R.id.imageViewHomeIcon:
				homeIcon.setEnabled(false);
				txtVwShowAns.setEnabled(true);
				AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 200);
				canvasLayout.setEnabled(true);
				imgVwSubmit.setEnabled(true);
				break;
			case R.id.flipVToolLayout:
				if (modShape != null) {
					// Toggles between normal and mirrored, then checks the pieces again, since a
					// flip alone can make them overlap.
					modShape.setScaleY(modShape.getScaleY() == -1 ? 1 : -1);
					evaluateShapeOverlap();
				}
				break;
			case R.id.flipHToolLayout:
				if (modShape != null) {
					modShape.setScaleX(modShape.getScaleX() == -1 ? 1 : -1);
					evaluateShapeOverlap();
				}
				break;
			case R.id.textViewReset:
				// Asks for confirmation only when the canvas holds more than the single whole
				// shape, such as after slicing.
				if (canvasLayout.getChildCount() > 1) {
					dispDialogBox();
				}
				break;
			case R.id.imageViewSubmit:
				// The message and the colour are both chosen by isOverlapped, so the feedback
				// reflects the result of the last overlap check.
				String s = isOverlapped ? getResources().getString(R.string.positive_fb) : getResources().getString(
						R.string.negative_fb);
				int i = isOverlapped ? getResources().getColor(R.color.l03_feedbackbg_correct) : getResources()
						.getColor(R.color.l03_feedbackbg_incorrect);
				// On a correct answer the hint text is hidden and feedbackLayout is disabled, so
				// tapping it no longer closes the popup.
				if (isOverlapped) {
					findViewById(R.id.textViewFeedBackHint).setVisibility(View.INVISIBLE);
					feedbackLayout.setEnabled(false);
				}
				txtVwAns1.setBackgroundColor(i);
				AnimResourceUtil.fadeView(feedbackLayout, 0f, 1f, 300, 0);
				AnimResourceUtil.transFadeView(feedbackPopup, 0f, 1f, 0, 60, 0, 0, 300, 0, false);
				txtVwAns1.setText(s);
				// Locks the canvas and submit until the feedback is dismissed or the answer panel
				// is closed, because both of those re-enable them.
				imgVwSubmit.setEnabled(false);
				canvasLayout.setEnabled(false);
				break;
			case R.id.imageViewInfoIcon:
				AnimResourceUtil.scaleFadeView(hintLayout, 41,
						hintLayout.getHeight() - 41, 0, 1, 200);
				AnimResourceUtil.scaleFadeView(defShapeLayout, 41,
						hintLayout.getHeight() - 41, 0, 1, 200);
				hintLayout.setEnabled(true);
				break;
			default:
				break;
			}
		}
	}

	// Dialog Box
	public void dispDialogBox() {
		// Builds a confirmation dialog with an icon, a title and a message before the shape is
		// reset.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);

		BitmapDrawable ob = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_15_23"));

		alertDialog.setIcon(ob);
		CommonHelper.setAlertTitle(ctx, R.string.alert_title, alertDialog);
		ViewHelper.setAlertMessage(ctx, R.string.alert_message, alertDialog);

		alertDialog.setPositiveButton(ctx.getResources().getString(R.string.alert_txtpositive),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Confirming rebuilds the unsliced shape and clears the slice state
						// through initShape.
						initShape();
					}
				});

		alertDialog.setNegativeButton(ctx.getResources().getString(R.string.alert_txtnegative),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Declining changes nothing, and the dialog closes on the button press.
						return;
					}
				});
		alertDialog.create().show();
	}
}// end of main class

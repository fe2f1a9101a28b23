/*
 * Runs an interactive grid exercise: the learner draws a dashed diagonal across a four-vertex
 * shape to slice it, then drags and flips the two halves until they overlap, and submits. The
 * constructor inflates the layout, wires views and listeners through declareParams, draws grids
 * and the whole shape with id 0. Canvas touches either draw the slicing line or drag the selected
 * half. sliceShape swaps the whole shape for halves with ids 1001 and 1002, and
 * evaluateShapeOverlap sets isOverlapped, which Submit reads. Reset confirms through a dialog
 * before initShape rebuilds the start state.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc15;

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

	private RelativeLayout rootContainer;

	public RelativeLayout canvasLayout, hintLayout, feedbackLayout, defShapeLayout, ansLayout, layoutHFlip, layoutVFlip, layoutSlice;

	public ImageView homeIcon, infoIcon, imgVwDefShape, imgVwSubmit;

	public TextView txtVwReset, txtVwShowAns, txtVwAns1;

	public LinearLayout feedbackPopup;
	public DrawDashedLine drawLine;

	/**
	 * Touch coordinates in canvas pixels, each rounded down to a multiple of BLOCK_SIZE; start
	 * comes from ACTION_DOWN and end from the latest ACTION_MOVE.
	 */
	public int startX, startY, endX, endY;
	public DrawShape drawShape, shape1, shape2, modShape;

	/**
	 * Offset of the grab point from the dragged half's top-left corner, so the half keeps the same
	 * point under the finger; -1 when no half is grabbed.
	 */
	public int diffX, diffY;

	/**
	 * Index into shapeCoords of the vertex where the slice line starts, and of the vertex opposite
	 * it; -1 until a line is started.
	 */
	public int diagPos1, diagPos2;

	/**
	 * isCreateLine first means a line is being drawn, and on release it is reused to mean the line
	 * ended on the opposite vertex; firstMove is true once a move has happened in the current
	 * gesture.
	 */
	public boolean isCreateLine, isOverlapped, isScreenLaunch, isSliced, firstMove;
	public boolean isLineSelected;

	public int lineColor, diagColor, toolbarColor, hlColor;
	public int shapeSelColor, shapeOverlapColor;

	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;

	public String mPlayerVoice1;

	public Integer[][] coordsShape1, coordsShape2;

	/**
	 * Grid unit derived from 48 by the resolution helper; the shape's offset and size are whole
	 * multiples of it, so the shape starts on grid lines.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(48);
	public final int OFFSETX = BLOCK_SIZE * 8;
	public final int OFFSETY = BLOCK_SIZE * 2;
	public final int WIDTH = BLOCK_SIZE * 4;
	public final int HEIGHT = BLOCK_SIZE * 6;

	/**
	 * The initializer runs while every referenced field is still null, so declareParams must store
	 * each view into its slot before the listener loop uses the array.
	 */
	public View[] dualListenerArray = { layoutHFlip, layoutVFlip, layoutSlice, txtVwReset, imgVwSubmit, txtVwShowAns, infoIcon, homeIcon };

	/**
	 * Vertices in order top-middle, right, bottom-middle and left of the shape's box, so indices 0
	 * and 2 are opposite, as are 1 and 3; declareParams replaces these with the output of
	 * returnIntegerArr.
	 */
	public Integer[][] shapeCoords = new Integer[][] { { 96, 0 }, { 192, 192 }, { 96, 288 }, { 0, 192 } };

	/**
	 * Order matters: the layout must be added before declareParams can find views, and
	 * declareParams must set canvasObj, canvasLayout and the colors before the grids and shape are
	 * drawn.
	 */
	public CustomView(Context ctx) {
		super(ctx);
		this.ctx = ctx;

		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l03_t02_sc17, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();

		declareParams();

		canvasObj.createGrid(this.ctx, (RelativeLayout) findViewById(R.id.gridLayout));
		canvasObj.createGrid(this.ctx, (RelativeLayout) findViewById(R.id.defGridLayout));

		// Id 0 marks the unsliced shape, which ACTION_UP later removes through findViewById(0).
		createShape(shapeCoords, 0, WIDTH, HEIGHT, OFFSETX, OFFSETY);

		MediaHelper.playAudio(mPlayerVoice1);

		// Only registers a callback; nothing is released until the screen-destroy event fires.
		disposeMediaPlayer();

	}

	/**
	 * Looks up views, attaches listeners and sets the colors and start flags; each field it
	 * assigns is read by later steps in the constructor.
	 */
	private void declareParams() {

		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();

		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
		defShapeLayout = (RelativeLayout) findViewById(R.id.defShapeLayout);
		ansLayout = (RelativeLayout) findViewById(R.id.ansLayout);

		feedbackPopup = (LinearLayout) findViewById(R.id.feedBackPopup);
		imgVwDefShape = (ImageView) findViewById(R.id.imageViewDefShape);

		dualListenerArray[0] = layoutHFlip = (RelativeLayout) findViewById(R.id.flipHToolLayout);
		dualListenerArray[1] = layoutVFlip = (RelativeLayout) findViewById(R.id.flipVToolLayout);
		dualListenerArray[2] = layoutSlice = (RelativeLayout) findViewById(R.id.sliceToolLayout);

		dualListenerArray[3] = txtVwReset = (TextView) findViewById(R.id.textViewReset);
		dualListenerArray[4] = imgVwSubmit = (ImageView) findViewById(R.id.imageViewSubmit);
		dualListenerArray[5] = txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);

		dualListenerArray[6] = infoIcon = (ImageView) findViewById(R.id.imageViewInfoIcon);
		dualListenerArray[7] = homeIcon = (ImageView) findViewById(R.id.imageViewHomeIcon);

		txtVwAns1 = (TextView) findViewById(R.id.textViewAns);

		// Every later vertex test and position uses these converted values, not the literals
		// above.
		shapeCoords = mathUtilObj.returnIntegerArr(shapeCoords);

		canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());

		hintLayout.setOnClickListener(new MyclickListener());
		feedbackLayout.setOnClickListener(new MyclickListener());

		// Every one of the eight controls shares the same click handler, which switches on view
		// id.
		for (int id = 0; id < dualListenerArray.length; id++)
			dualListenerArray[id].setOnClickListener(new MyclickListener());

		lineColor = getResources().getColor(R.color.l03_line_color);
		diagColor = getResources().getColor(R.color.l03_diagonal_line);
		toolbarColor = ctx.getResources().getColor(R.color.l03_toolbar_color);
		hlColor = ctx.getResources().getColor(R.color.l03_highlight_color);
		shapeSelColor = getResources().getColor(R.color.l03_selected_shape_color);
		shapeOverlapColor = getResources().getColor(R.color.l03_overlap_shape_color);

		mathUtilObj.fillRoundRectStroked(txtVwReset, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));

		layoutHFlip.setOnTouchListener(new MyTouchListenerClass(3, hlColor, toolbarColor));
		layoutVFlip.setOnTouchListener(new MyTouchListenerClass(3, hlColor, toolbarColor));
		layoutSlice.setOnTouchListener(new MyTouchListenerClass(3, hlColor, toolbarColor));

		infoIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t1_11_17", "t1_11_16"));
		homeIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_04", "t2_09_03"));
		imgVwSubmit.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_07", "t2_09_06"));

		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());

		// Start state: no line tool, nothing sliced, and the hint not yet shown, so the first hint
		// dismissal takes a snapshot of the canvas.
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
	 * Adds a dashed line from the start to the end point as the newest child of canvasLayout; the
	 * move and release handlers rely on it being the last child.
	 */
	private void createLine(int diagonalColor) {

		drawLine = new DrawDashedLine(ctx, startX, startY, endX, endY, diagonalColor, MkWidgetUtil.getDpAsPerResolutionX(10));
		canvasLayout.addView(drawLine);

	}

	/**
	 * Copies the vertex rows into a list for DrawShape, uses lineColor for both of its colors, and
	 * sets the id so the view can be found later. The drawShape field ends up holding only the
	 * most recent shape.
	 */
	private void createShape(Integer[][] shapeCoords, int id, int width, int height, int offsetX, int offsetY) {

		ArrayList shapeList = new ArrayList<>();
		for (int i = 0; i < shapeCoords.length; i++)
			shapeList.add(shapeCoords[i]);

		drawShape = new DrawShape(ctx, shapeList, lineColor, lineColor, 0, MkWidgetUtil.getDpAsPerResolutionX(2));
		drawShape.setId(id);
		drawShape.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		canvasLayout.addView(drawShape);

		// Position is set after adding, in canvas pixels from the canvas's top-left.
		drawShape.setX(offsetX);
		drawShape.setY(offsetY);

	}

	/**
	 * One handler for all canvas gestures: down picks a line start or a half to drag, move redraws
	 * the line or moves the half, and up checks whether the line completes a slice.
	 */
	public class MyTouchListenerCanvas implements OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				startX = (int) event.getX();
				startY = (int) event.getY();

				// Snap the touch point to the grid
				startX = startX - startX % BLOCK_SIZE;
				startY = startY - startY % BLOCK_SIZE;

				isCreateLine = false;

				// Searches only while the slice tool is active. A snapped point counts when it
				// lies within one block either side of a vertex, lower bound included and upper
				// excluded. The first matching vertex in array order wins, and the start is moved
				// exactly onto it.
				if (isLineSelected) {

					// A line may only start near one of the shape's vertices
					for (int i = 0; i < shapeCoords.length; i++) {

						if (startX >= (OFFSETX + shapeCoords[i][0]) - BLOCK_SIZE && startX < (OFFSETX + shapeCoords[i][0]) + BLOCK_SIZE) {
							if (startY >= (OFFSETY + shapeCoords[i][1]) - BLOCK_SIZE && startY < (OFFSETY + shapeCoords[i][1]) + BLOCK_SIZE) {

								startX = OFFSETX + shapeCoords[i][0];
								startY = OFFSETY + shapeCoords[i][1];

								diagPos1 = i;

								isCreateLine = true;
								break;

							}

						}
					}
				}

				// After slicing, a touch selects a half instead of starting a line.
				if (isSliced)
					selectModShape();

				break;

			case MotionEvent.ACTION_MOVE:

				endX = (int) event.getX();
				endY = (int) event.getY();

				endX = endX - endX % BLOCK_SIZE;
				endY = endY - endY % BLOCK_SIZE;

				// Clamping applies only when dragging a half, never while drawing a line.
				if (modShape != null && !isCreateLine)
					restrictMovt();

				// Replace the line drawn on the previous move
				if (firstMove && isCreateLine) {
					// Skipped on the first move of a gesture, because no line has been added yet.
					canvasLayout.removeViewAt(canvasLayout.getChildCount() - 1);
				}

				if (isLineSelected && isCreateLine)
					createLine(diagColor);

				// Since both touch points are snapped and diffX is measured from a grid-aligned
				// corner, the half moves in block steps, which lets the overlap test compare
				// positions exactly.
				if (modShape != null) {
					modShape.setX(endX - diffX);
					modShape.setY(endY - diffY);

					evaluateShapeOverlap();
				}
				firstMove = true;
				break;

			case MotionEvent.ACTION_UP:

				// A line exists only if at least one move happened. For example, with diagPos1 = 3
				// the required end vertex is (3 + 2) % 4 = 1. An end anywhere else leaves the
				// shape untouched.
				if (isCreateLine && firstMove) {
					canvasLayout.removeViewAt(canvasLayout.getChildCount() - 1);

					isCreateLine = false;
					// The slice is valid only if it ends on the opposite vertex
					diagPos2 = (diagPos1 + 2) % 4;

					if (endX == OFFSETX + shapeCoords[diagPos2][0]) {
						if (endY == OFFSETY + shapeCoords[diagPos2][1]) {
							isCreateLine = true;
						}
					}

					if (isCreateLine) {

						// The whole shape with id 0 is removed only on a valid slice, just before
						// the halves are added.
						canvasLayout.removeView(findViewById(0));
						sliceShape();
					}

				}
				// Reset on every release, so the next gesture's first move does not remove a
				// child.
				firstMove = false;
				break;

			}

			return true;

		}
	}

	public class MyclickListener implements OnClickListener {

		@Override
		public void onClick(View view) {

			switch (view.getId()) {

			// Closes the feedback popup and re-enables the canvas and Submit; after a correct
			// answer this layout is disabled, so this path is not taken.
			case R.id.feedbackLayout:
				AnimResourceUtil.fadeView(feedbackLayout, 1.0f, 0.0f, 300, 0);
				AnimResourceUtil.transFadeView(feedbackPopup, 1.0f, 0.0f, 0, 0, 0, 60, 200, 0, false);
				canvasLayout.setEnabled(true);
				imgVwSubmit.setEnabled(true);
				break;

			case R.id.hintLayout:
				AnimResourceUtil.scaleFadeView(hintLayout, 41, hintLayout.getHeight() - 41, 1, 0, 200);

				// On the first dismissal the current canvas is captured into the hint's shape
				// image; later dismissals only hide the shape panel that the info icon showed.
				if (isScreenLaunch)
					mathUtilObj.createSnapShot(canvasLayout, imgVwDefShape);
				else
					AnimResourceUtil.scaleFadeView(defShapeLayout, 41, hintLayout.getHeight() - 41, 1, 0, 200);

				hintLayout.setEnabled(false);
				isScreenLaunch = false;

				break;

			case R.id.flipHToolLayout:
				if (modShape != null) {
					// Toggles the mirror: a scale of -1 becomes 1, and any other value becomes -1.
					// Then overlap is re-checked, since mirroring is part of the match.
					int hiscale = (modShape.getScaleX() == -1.0f) ? 1 : -1;
					modShape.setScaleX(hiscale);

					evaluateShapeOverlap();
				}

				break;

			case R.id.flipVToolLayout:
				if (modShape != null) {
					int visc = (modShape.getScaleY() == -1.0f) ? 1 : -1;
					modShape.setScaleY(visc);

					evaluateShapeOverlap();
				}

				break;

			case R.id.sliceToolLayout:
				// Disables the tool so it is not reselected, and turns on vertex matching for the
				// next canvas touch.
				layoutSlice.setEnabled(false);
				layoutSlice.setBackgroundColor(Color.BLACK);
				isLineSelected = true;

				break;

			case R.id.textViewReset:
				// The canvas has more than one child only after a line or halves were added, so an
				// untouched shape never prompts.
				if (canvasLayout.getChildCount() > 1)
					dispDialogBox();

				break;

			case R.id.imageViewSubmit:

				String ansDesc = isOverlapped ? getResources().getString(R.string.positive_fb) : getResources().getString(R.string.negative_fb);
				int ansBG = isOverlapped ? getResources().getColor(R.color.l03_feedbackbg_correct) : getResources().getColor(R.color.l03_feedbackbg_incorrect);

				// A correct answer hides the hint text and disables the feedback layout, so the
				// popup cannot be tapped away.
				if (isOverlapped) {
					findViewById(R.id.textViewFeedBackHint).setVisibility(View.INVISIBLE);
					feedbackLayout.setEnabled(false);
				}

				txtVwAns1.setBackgroundColor(ansBG);

				AnimResourceUtil.fadeView(feedbackLayout, 0.0f, 1.0f, 300, 0);
				AnimResourceUtil.transFadeView(feedbackPopup, 0.0f, 1.0f, 0, 60, 0, 0, 300, 0, false);

				txtVwAns1.setText(ansDesc);

				// Submit and the canvas stay disabled until the popup is dismissed or the answer
				// view is closed with the home icon.
				imgVwSubmit.setEnabled(false);
				canvasLayout.setEnabled(false);

				break;

			case R.id.textViewShowAns:
				AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 200);
				homeIcon.setEnabled(true);
				txtVwShowAns.setEnabled(false);

				break;

			case R.id.imageViewInfoIcon:
				AnimResourceUtil.scaleFadeView(hintLayout, 41, hintLayout.getHeight() - 41, 0, 1, 200);
				AnimResourceUtil.scaleFadeView(defShapeLayout, 41, hintLayout.getHeight() - 41, 0, 1, 200);
				hintLayout.setEnabled(true);
				break;

			case R.id.imageViewHomeIcon:

				homeIcon.setEnabled(false);
				txtVwShowAns.setEnabled(true);

				AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 200);
				canvasLayout.setEnabled(true);
				imgVwSubmit.setEnabled(true);

				break;

			}

		}
	}

	/**
	 * Thickens the rounded outline from 1 to 2 scaled units on press and restores it on release.
	 * It returns false in every case, so the click listener still receives the gesture.
	 */
	public class ToolsTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN)
				mathUtilObj.fillRoundRectStroked(v, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(2), MkWidgetUtil.getDpAsPerResolutionX(16));
			else if (event.getAction() == MotionEvent.ACTION_UP)
				mathUtilObj.fillRoundRectStroked(v, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
			else
				return false;

			return false;
		}
	}

	// Keeps the shape being moved inside the canvas bounds
	private void restrictMovt() {
		// Each axis is handled separately. If the half's leading edge (end minus offset) would
		// pass the lower limit, or its far edge would pass the scaled 912 or 528 limit, the end
		// point is moved so that edge rests on the limit.
		if (endX - diffX < 96)
			endX = MkWidgetUtil.getDpAsPerResolutionX(96) + diffX;
		else if (endX - diffX + modShape.getWidth() > MkWidgetUtil.getDpAsPerResolutionX(912))
			endX = MkWidgetUtil.getDpAsPerResolutionX(912) + diffX - modShape.getWidth();

		if (endY - diffY < 96)
			endY = MkWidgetUtil.getDpAsPerResolutionX(96) + diffY;
		else if (endY - diffY + modShape.getHeight() > MkWidgetUtil.getDpAsPerResolutionX(528))
			endY = MkWidgetUtil.getDpAsPerResolutionX(528) + diffY - modShape.getHeight();
	}

	/**
	 * Called on each down after slicing: it clears the selection, checks the bounding boxes, gives
	 * shape1 priority where they overlap, and records the grab offset for the chosen half.
	 */
	private void selectModShape() {

		modShape = null;
		diffX = diffY = -1;

		if (startX >= shape1.getX() && startX < shape1.getX() + shape1.getWidth() && startY >= shape1.getY() && startY < shape1.getY() + shape1.getHeight())

			modShape = shape1;
		else if (startX >= shape2.getX() && startX < shape2.getX() + shape2.getWidth() && startY >= shape2.getY() && startY < shape2.getY() + shape2.getHeight())
			modShape = shape2;

		// When not overlapped, both halves go back to the unselected colors so only the new
		// selection is highlighted.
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
	 * Recomputes isOverlapped after every move or flip of a half.
	 */
	private void evaluateShapeOverlap() {

		// Drops the previous overlap colors before re-testing, so a match that has just been
		// broken does not stay highlighted.
		if (isOverlapped) {

			shape1.setColors(shapeOverlapColor, lineColor, 0);
			shape2.setColors(shapeOverlapColor, lineColor, 0);
			modShape.setColors(shapeSelColor, shapeSelColor, 0);
		}

		// The halves of a vertical cut overlap when they share a position and one is mirrored
		// horizontally
		if ((diagPos1 == 0 || diagPos1 == 2) && shape1.getX() == shape2.getX() && shape1.getY() == shape2.getY()) {
			// Requires opposite horizontal mirroring and the same vertical scale. For example,
			// shape2 flipped to scaleX -1 and dragged onto shape1's position at scaleX 1 matches.
			// A cut from vertex 1 or 3 never sets the flag.
			if (shape1.getScaleX() != shape2.getScaleX() && shape1.getScaleY() == shape2.getScaleY()) {

				shape1.setColors(shapeOverlapColor, shapeOverlapColor, 38);
				shape2.setColors(shapeOverlapColor, shapeOverlapColor, 38);
				isOverlapped = true;
			} else
				isOverlapped = false;
		} else
			isOverlapped = false;

	}

	private void sliceShape() {

		// A cut from vertex 0 or 2 runs top to bottom, giving two halves each half as wide, with
		// the second placed three blocks right. Otherwise the top piece is four blocks tall and
		// the bottom piece two blocks tall, placed five blocks down.
		if (diagPos1 == 0 || diagPos1 == 2) {

			coordsShape1 = mathUtilObj.returnIntegerArr(new Integer[][] { { 96, 0 }, { 96, 288 }, { 0, 192 } });
			coordsShape2 = mathUtilObj.returnIntegerArr(new Integer[][] { { 0, 0 }, { 96, 192 }, { 0, 288 } });
			createShape(coordsShape1, 1001, WIDTH / 2, HEIGHT, OFFSETX, OFFSETY);
			createShape(coordsShape2, 1002, WIDTH / 2, HEIGHT, OFFSETX + BLOCK_SIZE * 3, OFFSETY);

		} else {
			coordsShape1 = mathUtilObj.returnIntegerArr(new Integer[][] { { 96, 0 }, { 192, 192 }, { 0, 192 } });
			coordsShape2 = mathUtilObj.returnIntegerArr(new Integer[][] { { 0, 0 }, { 192, 0 }, { 96, 96 } });
			createShape(coordsShape1, 1001, WIDTH, BLOCK_SIZE * 4, OFFSETX, OFFSETY);
			createShape(coordsShape2, 1002, WIDTH, BLOCK_SIZE * 2, OFFSETX, OFFSETY + BLOCK_SIZE * 5);

		}

		// Looked up by id because createShape keeps only the last shape it made.
		shape1 = (DrawShape) findViewById(1001);
		shape2 = (DrawShape) findViewById(1002);

		// Dims and disables the tool so the halves cannot be sliced again; isSliced switches
		// canvas touches to dragging.
		layoutSlice.setEnabled(false);
		layoutSlice.setBackgroundColor(toolbarColor);
		layoutSlice.setAlpha(0.3f);

		isLineSelected = false;
		isSliced = true;
	}

	/**
	 * Restores the unsliced start state by clearing every canvas child, the halves and any line,
	 * then redrawing shape id 0 and re-enabling the slice tool, Submit and the canvas.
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
	 * Asks for confirmation before a reset; only the positive button calls initShape, and the
	 * negative button just closes the dialog.
	 */
	public void dispDialogBox() {

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setIcon(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_15_23")));
		CommonHelper.setAlertTitle(ctx, R.string.alert_title, builder);
		ViewHelper.setAlertMessage(ctx, R.string.alert_message, builder);
		builder.setPositiveButton(ctx.getResources().getString(R.string.alert_txtpositive), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				initShape();
			}
		});
		builder.setNegativeButton(ctx.getResources().getString(R.string.alert_txtnegative), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Releases all resources and the main player when the screen is destroyed
	 */
	private void disposeMediaPlayer() {
		// Only this view's listener is set here; on screen destroy it calls disposeAll and then
		// releases the main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

}

/*
 * Builds an interactive screen where a parallelogram drawn on a grid is cut along a diagonal into
 * two triangles, which the learner then drags and flips until one lies exactly on the other before
 * submitting. The constructor inflates the layout, wires views and listeners in declareParams,
 * draws the parallelogram with id 0 and starts two chained voice clips. Canvas touches go through
 * MyTouchListenerCanvas: with the slice tool armed, a drag from one vertex to the opposite one
 * calls sliceShape. After slicing, a press picks a piece by hit-testing the triangles in
 * coordsSel1 and coordsSel2, and a drag moves it within the bounds set by restrictMovt. The flags
 * isLineSelected, isCreateLine, isSliced and isOverlapped, together with modShape, carry state
 * between touches, clicks and the feedback shown on submit.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc19;

import app.helpers.ViewHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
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

	private RelativeLayout rootContainer;
	public RelativeLayout canvasLayout;
	public RelativeLayout hintLayout;
	public RelativeLayout feedbackLayout;
	public RelativeLayout defShapeLayout;
	public RelativeLayout ansLayout;
	public LinearLayout feedbackPopup;
	public RelativeLayout layoutHFlip;
	public RelativeLayout layoutVFlip;
	public RelativeLayout layoutSlice;

	public TextView txtVwReset;
	public TextView txtVwShowAns;
	public TextView txtVwAnsMethod1;
	public TextView txtVwAnsMethod2;
	public ImageView infoIcon;
	public ImageView homeIcon;
	public ImageView imgVwDefShape;
	public ImageView imgVwSubmit;
	public TextView txtVwAns1;

	/**
	 * The parallelogram's four vertices in order around its outline, relative to OFFSETX and
	 * OFFSETY, after passing through returnIntegerArr in declareParams. The order matters because
	 * the touch code treats index (i + 2) % 4 as the vertex opposite i.
	 */
	public Integer[][] shapeCoords;
	/**
	 * Vertex lists of the two triangles made by sliceShape, in each piece's own 432 by 240 box;
	 * afterwards only the length of coordsShape1 (3) is read, to bound the loop in
	 * createSelectionCoords.
	 */
	public Integer[][] coordsShape1, coordsShape2;
	/**
	 * Triangles used to hit-test the pieces: each piece's vertices as they look after its current
	 * flips, shifted by its X and Y. They are rebuilt whenever a piece moves or flips.
	 */
	public Integer[][] coordsSel1, coordsSel2;

	public DrawDashedLine drawLine;
	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;
	public DrawShape drawShape;
	/**
	 * shape1 and shape2 are the pieces with ids 1001 and 1002; modShape is whichever piece the
	 * last press landed on, or null.
	 */
	public DrawShape shape1, shape2, modShape;

	public boolean isCreateLine, isLineSelected, isSliced, isOverlapped;
	/**
	 * Start and end are grid-snapped touch points; diffX and diffY hold the grab offset from the
	 * piece's origin; diagPos1 and diagPos2 are the vertex indices at the two ends of the cut, -1
	 * until a cut starts.
	 */
	public int startX, startY, endX, endY, diffX, diffY, diagPos1, diagPos2;
	public int shapeOverlapColor, shapeSelColor, shapeColor, lineColor, diagColor,
			toolbarColor, hlColor;
	public Context ctx = null;

	/**
	 * In unscaled units the shape's box of 432 by 240 is 9 by 5 cells, and its offset of 240, 144
	 * is 5 by 3 cells, so the vertices fall on grid lines.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(48);
	public final int OFFSETX = MkWidgetUtil.getDpAsPerResolutionX(240), OFFSETY = MkWidgetUtil.getDpAsPerResolutionX(144);
	public final int WIDTH = MkWidgetUtil.getDpAsPerResolutionX(432), HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(240);

	public String mPlayerVoice1, mPlayerVoice2;
	/**
	 * This initializer runs while those view fields are still null, so it only fixes ten slots;
	 * declareParams stores each view into its slot before the loop that attaches click listeners.
	 */
	public View[] dualListenerArray = {layoutHFlip, layoutVFlip, layoutSlice, txtVwReset, imgVwSubmit, txtVwShowAns,
			infoIcon, homeIcon, txtVwAnsMethod1, txtVwAnsMethod2};

	/**
	 * Any ACTION_MOVE sets firstMove and ACTION_UP clears it, so a tap with no drag never removes
	 * a line or slices. isScreenLaunch limits the canvas snapshot to the first hint dismissal.
	 */
	public boolean firstMove, isScreenLaunch;

	public CustomView(Context context) {
		super(context);

		// Set before declareParams, which passes it through returnIntegerArr, and before
		// createShape draws it.
		shapeCoords = new Integer[][] {{96, 0}, {432, 0}, {336, 240}, {0, 240}};

		ctx = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s01_l03_t02_sc19, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();

		// Must run first: it assigns canvasObj, canvasLayout and lineColor, which the next calls
		// use.
		declareParams();
		canvasObj.createGrid(ctx, (RelativeLayout) findViewById(R.id.gridLayout));
		canvasObj.createGrid(ctx, (RelativeLayout) findViewById(R.id.defGridLayout));
		// The unsliced shape gets id 0; ACTION_UP removes it by that id when a cut succeeds.
		createShape(shapeCoords, 0, WIDTH, HEIGHT, OFFSETX, OFFSETY);
		playAudio();
		disposeMediaPlayer();
	}

	private void disposeMediaPlayer() {
		// Registers a hook that, when the screen is destroyed, calls disposeAll and releases the
		// main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	private void playAudio() {
		// Once the first clip finishes, its player is released and mPlayerVoice2 is played, so the
		// two clips run back to back.
		MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				MediaHelper.playAudio(mPlayerVoice2);
			}
		};
		MediaHelper.playMusic(mPlayerVoice1, listener);
	}

	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();

		// Relative Layout
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
		defShapeLayout = (RelativeLayout) findViewById(R.id.defShapeLayout);
		ansLayout = (RelativeLayout) findViewById(R.id.ansLayout);

		// Linear Layout
		feedbackPopup = (LinearLayout) findViewById(R.id.feedBackPopup);

		// Image View Declaration
		imgVwDefShape = (ImageView) findViewById(R.id.imageViewDefShape);

		// Relative Layout
		dualListenerArray[0] = layoutHFlip = (RelativeLayout) findViewById(R.id.flipHToolLayout);
		dualListenerArray[1] = layoutVFlip = (RelativeLayout) findViewById(R.id.flipVToolLayout);
		dualListenerArray[2] = layoutSlice = (RelativeLayout) findViewById(R.id.sliceToolLayout);

		// Text View Declarations
		dualListenerArray[3] = txtVwReset = (TextView) findViewById(R.id.textViewReset);
		dualListenerArray[4] = imgVwSubmit = (ImageView) findViewById(R.id.imageViewSubmit);
		dualListenerArray[5] = txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		dualListenerArray[6] = infoIcon = (ImageView) findViewById(R.id.imageViewInfoIcon);
		dualListenerArray[7] = homeIcon = (ImageView) findViewById(R.id.imageViewHomeIcon);
		dualListenerArray[8] = txtVwAnsMethod1 = (TextView) findViewById(R.id.textViewAnsMethod1);
		dualListenerArray[9] = txtVwAnsMethod2 = (TextView) findViewById(R.id.textViewAnsMethod2);
		txtVwAns1 = (TextView) findViewById(R.id.textViewAns);
		// shapeCoords is passed through returnIntegerArr here; ACTION_DOWN and ACTION_UP compare
		// the result, offset by OFFSETX and OFFSETY, with snapped touch points.
		shapeCoords = mathUtilObj.returnIntegerArr(shapeCoords);

		// Setting onClickListener
		canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());
		hintLayout.setOnClickListener(new MyclickListener());
		feedbackLayout.setOnClickListener(new MyclickListener());
		for (int i = 0; i < dualListenerArray.length; i++)
			dualListenerArray[i].setOnClickListener(new MyclickListener());

		// reading colors
		lineColor = getResources().getColor(R.color.l03_line_color);
		diagColor = getResources().getColor(R.color.l03_diagonal_line);
		toolbarColor = ctx.getResources().getColor(R.color.l03_toolbar_color);
		hlColor = ctx.getResources().getColor(R.color.l03_highlight_color);
		shapeSelColor = getResources().getColor(R.color.l03_selected_shape_color);
		shapeOverlapColor = getResources().getColor(R.color.l03_overlap_shape_color);

		// setting round rect
		mathUtilObj.fillRoundRectStroked(txtVwReset, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1),
				MkWidgetUtil.getDpAsPerResolutionX(16));
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1),
				MkWidgetUtil.getDpAsPerResolutionX(16));
		mathUtilObj.fillRoundRectStroked(txtVwAnsMethod1, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(2),
				MkWidgetUtil.getDpAsPerResolutionX(16));
		mathUtilObj.fillRoundRectStroked(txtVwAnsMethod2, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1),
				MkWidgetUtil.getDpAsPerResolutionX(16));
		txtVwAnsMethod1.setEnabled(false);

		// on touch listeners
		layoutHFlip.setOnTouchListener(new MyTouchListenerClass(3, hlColor, toolbarColor));
		layoutVFlip.setOnTouchListener(new MyTouchListenerClass(3, hlColor, toolbarColor));
		layoutSlice.setOnTouchListener(new MyTouchListenerClass(3, hlColor, toolbarColor));
		infoIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t1_11_17", "t1_11_16"));
		homeIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_04", "t2_09_03"));
		imgVwSubmit.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_07", "t2_09_06"));
		// The four text buttons thicken their stroke while pressed, through ToolsTouchListener.
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		txtVwAnsMethod1.setOnTouchListener(new ToolsTouchListener());
		txtVwAnsMethod2.setOnTouchListener(new ToolsTouchListener());

		// assigning to boolean
		isCreateLine = false;
		isLineSelected = false;
		isSliced = false;
		isOverlapped = false;
		isScreenLaunch = true;

		// assigning values
		diagPos1 = -1;
		diagPos2 = -1;

		mPlayerVoice1 = "cbse_g08_s01_l03_t02_sc18a";
		mPlayerVoice2 = "cbse_g08_s01_l03_t02_sc18b";
	}

	// creates line
	private void createLine(int color) {
		// Each call adds a new dashed line from the start vertex to the current snapped point.
		// ACTION_MOVE removes the previous line first, so only one stays on the canvas.
		drawLine = new DrawDashedLine(ctx, startX, startY, endX, endY, color, MkWidgetUtil.getDpAsPerResolutionX(2));
		canvasLayout.addView(drawLine);
	}

	// creates a shape from the given coordinates and adds it to the canvas
	private void createShape(Integer[][] c, int id, int width, int height, int x, int y) {
		// Copies the vertex rows into a list for DrawShape, sizes the view to width by height and
		// places its top-left at x, y. drawShape ends up referring only to the last shape made, so
		// sliceShape finds its two pieces again by id.
		ArrayList<Integer[]> points = new ArrayList<Integer[]>();
		for (int i = 0; i < c.length; i++)
			points.add(c[i]);
		drawShape = new DrawShape(ctx, points, lineColor, lineColor, 0, MkWidgetUtil.getDpAsPerResolutionX(2));
		drawShape.setId(id);
		drawShape.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		canvasLayout.addView(drawShape);
		drawShape.setX(x);
		drawShape.setY(y);
	}

	// creates coordinates for finding user selection
	private void createSelectionCoords() {

		// diagPos1 of 1 or 3 means the cut ran from (432,0) to (0,240); otherwise it ran from
		// (96,0) to (336,240). diagPos1 keeps this value after slicing because ACTION_DOWN
		// rewrites it only while isLineSelected is set, and sliceShape clears that flag.
		if (diagPos1 == 1 || diagPos1 == 3) {
			// Each list is the piece's triangle after its flips inside the 432 by 240 box. With
			// scaleX -1, shape1's (96,0),(432,0),(0,240) maps through x → 432 − x to
			// (336,0),(0,0),(432,240), which is the second list. scaleY -1 maps y → 240 − y, and
			// the last list applies both.
			if (shape1.getScaleX() == 1 && shape1.getScaleY() == 1)
				coordsSel1 = mathUtilObj.returnIntegerArr(new Integer[][] {{96, 0}, {432, 0}, {0, 240}});
			else if (shape1.getScaleX() == -1 && shape1.getScaleY() == 1)
				coordsSel1 = mathUtilObj.returnIntegerArr(new Integer[][] {{0, 0}, {336, 0}, {432, 240}});
			else if (shape1.getScaleX() == 1 && shape1.getScaleY() == -1)
				coordsSel1 = mathUtilObj.returnIntegerArr(new Integer[][] {{0, 0}, {96, 240}, {432, 240}});
			else
				coordsSel1 = mathUtilObj.returnIntegerArr(new Integer[][] {{0, 240}, {336, 240}, {432, 0}});
			
			// shape2 unflipped, (432,0),(336,240),(0,240), is the same vertex set as shape1
			// flipped both ways (the last list above). That coincidence is what
			// evaluateShapeOverlap looks for.
			if (shape2.getScaleX() == 1 && shape2.getScaleY() == 1)
				coordsSel2 = mathUtilObj.returnIntegerArr(new Integer[][] {{432, 0}, {336, 240}, {0, 240}});
			else if (shape2.getScaleX() == -1 && shape2.getScaleY() == 1)
				coordsSel2 = mathUtilObj.returnIntegerArr(new Integer[][] {{0, 0}, {96, 240}, {432, 240}});
			else if (shape2.getScaleX() == 1 && shape2.getScaleY() == -1)
				coordsSel2 = mathUtilObj.returnIntegerArr(new Integer[][] {{0, 0}, {336, 0}, {432, 240}});
			else
				coordsSel2 = mathUtilObj.returnIntegerArr(new Integer[][] {{96, 0}, {432, 0}, {0, 240}});
		}
		else {
			// Same four cases for the cut from (96,0) to (336,240), with the triangles on either
			// side of that diagonal.
			if (shape1.getScaleX() == 1 && shape1.getScaleY() == 1)
				coordsSel1 = mathUtilObj.returnIntegerArr(new Integer[][] {{96, 0}, {432, 0}, {336, 240}});
			else if (shape1.getScaleX() == -1 && shape1.getScaleY() == 1)
				coordsSel1 = mathUtilObj.returnIntegerArr(new Integer[][] {{0, 0}, {336, 0}, {96, 240}});
			else if (shape1.getScaleX() == 1 && shape1.getScaleY() == -1)
				coordsSel1 = mathUtilObj.returnIntegerArr(new Integer[][] {{96, 240}, {432, 240}, {336, 0}});
			else
				coordsSel1 = mathUtilObj.returnIntegerArr(new Integer[][] {{0, 240}, {336, 240}, {96, 0}});
			
			if (shape2.getScaleX() == 1 && shape2.getScaleY() == 1)
				coordsSel2 = mathUtilObj.returnIntegerArr(new Integer[][] {{336, 240}, {0, 240}, {96, 0}});
			else if (shape2.getScaleX() == -1 && shape2.getScaleY() == 1)
				coordsSel2 = mathUtilObj.returnIntegerArr(new Integer[][] {{96, 240}, {432, 240}, {336, 0}});
			else if (shape2.getScaleX() == 1 && shape2.getScaleY() == -1)
				coordsSel2 = mathUtilObj.returnIntegerArr(new Integer[][] {{0, 0}, {336, 0}, {96, 240}});
			else
				coordsSel2 = mathUtilObj.returnIntegerArr(new Integer[][] {{96, 0}, {432, 0}, {336, 240}});
		}
		
		// Moves the local vertices by each piece's current position so they can be compared with
		// canvas touch points. Both lists have three rows.
		for (int i = 0; i < coordsShape1.length; i++) {
			coordsSel1[i][0] += (int) shape1.getX();
			coordsSel1[i][1] += (int) shape1.getY();
			coordsSel2[i][0] += (int) shape2.getX();
			coordsSel2[i][1] += (int) shape2.getY();
		}
	}

	// slices the shape
	private void sliceShape() {
		// In both branches the piece to the right of the cut is placed two cells to the right, so
		// a gap opens along the diagonal. Both pieces keep the full 432 by 240 view, so their
		// vertex lists share one frame.
		if (diagPos1 == 1 || diagPos1 == 3) {
			coordsShape1 = mathUtilObj.returnIntegerArr(new Integer[][] {{96, 0}, {432, 0},
					{0, 240}});
			coordsShape2 = mathUtilObj.returnIntegerArr(new Integer[][] {{432, 0},
					{336, 240}, {0, 240}});
			createShape(coordsShape1, 1001, WIDTH, HEIGHT, OFFSETX, OFFSETY);
			createShape(coordsShape2, 1002, WIDTH, HEIGHT, OFFSETX + BLOCK_SIZE * 2, OFFSETY);
		}
		else {
			coordsShape1 = mathUtilObj.returnIntegerArr(new Integer[][] {{96, 0}, {432, 0}, {336, 240}});
			coordsShape2 = mathUtilObj.returnIntegerArr(new Integer[][] {{336, 240}, {0, 240}, {96, 0}});
			createShape(coordsShape1, 1001, WIDTH, HEIGHT, OFFSETX + BLOCK_SIZE * 2, OFFSETY);
			createShape(coordsShape2, 1002, WIDTH, HEIGHT, OFFSETX, OFFSETY);
		}
		
		// Looked up by id because drawShape now refers only to the second piece.
		shape1 = (DrawShape) findViewById(1001);
		shape2 = (DrawShape) findViewById(1002);
		createSelectionCoords();

		// The slice tool is greyed and disabled, allowing one cut until a reset.
		layoutSlice.setBackgroundColor(toolbarColor);
		layoutSlice.setEnabled(false);
		layoutSlice.setAlpha(0.3f);
		isLineSelected = false;
		isSliced = true;
	}

	// selects the sliced shape under the touch point
	private void selectModShape() {
		// shape1's triangle is tested first, so where both pieces cover the point, shape1 is
		// picked. diffX and diffY stay -1 when nothing is hit.
		modShape = null;
		diffX = diffY = -1;
		if (isInside(coordsSel1[0][0], coordsSel1[0][1], coordsSel1[1][0], coordsSel1[1][1], coordsSel1[2][0],
				coordsSel1[2][1], startX, startY)) {
			modShape = shape1;
		}
		else if (isInside(coordsSel2[0][0], coordsSel2[0][1], coordsSel2[1][0], coordsSel2[1][1], coordsSel2[2][0],
				coordsSel2[2][1], startX, startY)) {
			modShape = shape2;
		}
		// While the pieces are overlapped, the overlap tint is kept. Otherwise both pieces return
		// to normal colours before the hit piece is highlighted.
		if (!isOverlapped) {
			shape1.setColors(shapeColor, lineColor, 0);
			shape2.setColors(shapeColor, lineColor, 0);
		}
		if (modShape != null) {
			// The grab offset lets ACTION_MOVE place the piece at the end point minus the offset,
			// so the piece does not jump under the finger. For example, a press at (480,192) on a
			// piece at (336,144) gives offsets 144 and 48.
			diffX = (int) (startX - modShape.getX());
			diffY = (int) (startY - modShape.getY());
			modShape.setColors(shapeSelColor, shapeSelColor, 0);
		}
	}

	// evaluates overlapped shape
	private void evaluateShapeOverlap() {
		// First undoes any earlier overlap tint, so a piece that has moved away stops showing it.
		// modShape is non-null at every caller here.
		if (isOverlapped) {
			shape1.setColors(shapeColor, lineColor, 0);
			shape2.setColors(shapeColor, lineColor, 0);
			modShape.setColors(shapeSelColor, shapeSelColor, 0);
		}
		// Overlap needs the same top-left corner and opposite flips on both axes. For example,
		// shape1 at scale (-1,-1) and shape2 at (1,1) in the same position make their vertex sets
		// coincide. Alpha 76 tints both pieces. Otherwise isOverlapped is cleared, and that flag
		// alone decides the submit feedback.
		if (shape1.getX() == shape2.getX() && shape1.getY() == shape2.getY()
				&& shape1.getScaleX() != shape2.getScaleX() && shape1.getScaleY() != shape2.getScaleY()) {
			shape1.setColors(shapeOverlapColor, shapeOverlapColor, 76);
			shape2.setColors(shapeOverlapColor, shapeOverlapColor, 76);
			isOverlapped = true;
		}
		else
			isOverlapped = false;
	}

	// resets
	private void initShape() {
		// Removes every canvas child, including pieces and any dashed line, then redraws the shape
		// with id 0 and makes the slice tool, submit and canvas usable again. diagPos1 is left as
		// it is; the next cut overwrites it.
		canvasLayout.removeAllViews();
		isSliced = false;
		isLineSelected = false;
		isOverlapped = false;
		modShape = null;
		createShape(shapeCoords, 0, WIDTH, HEIGHT, OFFSETX, OFFSETY);
		layoutSlice.setBackgroundColor(toolbarColor);
		layoutSlice.setEnabled(true);
		layoutSlice.setAlpha(1.0f);
		imgVwSubmit.setEnabled(true);
		canvasLayout.setEnabled(true);
	}

	// keeps the moved shape within the canvas bounds
	private void restrictMovt() {
		// endX − diffX is where the piece's left edge will land. If that is under 96, endX is
		// moved so the edge sits at getDpAsPerResolutionX(96); if the right edge would pass
		// getDpAsPerResolutionX(912), it is held there instead. The top and bottom are clamped the
		// same way against 96 and 528, before ACTION_MOVE moves the piece.
		if ((endX - diffX) < 96)
			endX = (MkWidgetUtil.getDpAsPerResolutionX(96)) + diffX;
		else if (((endX - diffX) + modShape.getWidth()) > (MkWidgetUtil.getDpAsPerResolutionX(912)))
			endX = (MkWidgetUtil.getDpAsPerResolutionX(912)) + diffX - modShape.getWidth();
		if ((endY - diffY) < 96)
			endY = (MkWidgetUtil.getDpAsPerResolutionX(96)) + diffY;
		else if (((endY - diffY) + modShape.getHeight()) > (MkWidgetUtil.getDpAsPerResolutionX(528)))
			endY = (MkWidgetUtil.getDpAsPerResolutionX(528)) + diffY - modShape.getHeight();
	}

	// checks if point is inside triangle or not
	public boolean isInside(int x1, int y1, int x2, int y2, int x3, int y3, int x, int y) {
		// Compares the triangle's area with the sum of the three areas it forms with the point;
		// they match when the point is inside or on an edge. With integer inputs every area is a
		// multiple of 0.5, so the float comparison is exact for screen-sized values. Example:
		// triangle (0,0),(4,0),(0,4) with point (1,1) gives 8 = 2 + 2 + 4, so the result is true.
		int a, b, c;
		a = y2 - y3;
		b = y3 - y1;
		c = y1 - y2;

		float area = Math.abs((float) (((x1 * a) + (x2 * b) + (x3 * c)) / 2.0));
		float area1 = Math.abs((float) ((x1 * (y2 - y) + x2 * (y - y1) + x * (y1 - y2)) / 2.0));
		float area2 = Math.abs((float) ((x1 * (y - y3) + x * (y3 - y1) + x3 * (y1 - y)) / 2.0));
		float area3 = Math.abs((float) ((x * (y2 - y3) + x2 * (y3 - y) + x3 * (y - y2)) / 2.0));
	
		return (area == (area1 + area2 + area3));
	}

	// handles clicks on the tools, icons and overlay layouts
	public class MyclickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Dispatches on the clicked view's id; views with no case here do nothing.
			switch (v.getId()) {

				case R.id.flipHToolLayout:
					// Toggles between 1 and -1, and any other scale becomes -1. Overlap is judged
					// on the new scale, then the hit-test triangles are rebuilt to match it. With
					// no piece picked, the flip does nothing.
					if (modShape != null) {
						int i;
						if (modShape.getScaleX() == -1)
							i = 1;
						else
							i = -1;
						modShape.setScaleX(i);
						evaluateShapeOverlap();
						createSelectionCoords();
					}
					break;

				case R.id.flipVToolLayout:
					if (modShape != null) {
						int i;
						if (modShape.getScaleY() == -1)
							i = 1;
						else
							i = -1;
						modShape.setScaleY(i);
						evaluateShapeOverlap();
						createSelectionCoords();
					}
					break;

				case R.id.hintLayout:
					// Hides the hint overlay. On the first dismissal, createSnapShot is called
					// with canvasLayout and imgVwDefShape; later dismissals instead hide
					// defShapeLayout, which the info icon shows again.
					AnimResourceUtil.scaleFadeView(hintLayout, 41, (hintLayout.getHeight() - 41), 1, 0, 200);
					if (!isScreenLaunch) {
						AnimResourceUtil.scaleFadeView(defShapeLayout, 41, (hintLayout.getHeight() - 41), 1, 0, 200);
					}
					else
						mathUtilObj.createSnapShot(canvasLayout, imgVwDefShape);
					hintLayout.setEnabled(false);
					isScreenLaunch = false;
					break;

				case R.id.imageViewHomeIcon:
					// Closes the answer panel and swaps which of home and show-answer is enabled,
					// so only one of them responds at a time; the canvas and submit are usable
					// again.
					homeIcon.setEnabled(false);
					txtVwShowAns.setEnabled(true);
					AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 200);
					canvasLayout.setEnabled(true);
					imgVwSubmit.setEnabled(true);
					break;

				case R.id.imageViewInfoIcon:
					AnimResourceUtil.scaleFadeView(hintLayout, 41, (hintLayout.getHeight() - 41), 0, 1, 200);
					AnimResourceUtil.scaleFadeView(defShapeLayout, 41, (hintLayout.getHeight() - 41), 0, 1, 200);
					hintLayout.setEnabled(true);
					break;

				case R.id.feedbackLayout:
					// Closing the feedback returns the canvas and submit. A correct submit
					// disables feedbackLayout, and a disabled view gets no clicks, so this branch
					// runs only after a wrong answer.
					AnimResourceUtil.fadeView(feedbackLayout, 1, 0, 300, 0);
					AnimResourceUtil.transFadeView(feedbackPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
					canvasLayout.setEnabled(true);
					imgVwSubmit.setEnabled(true);
					break;

				case R.id.sliceToolLayout:
					// Arms cutting: the next canvas press near a vertex starts a dashed line. The
					// black background and disabled state show that the tool is in use.
					layoutSlice.setEnabled(false);
					layoutSlice.setBackgroundColor(Color.BLACK);
					isLineSelected = true;
					break;

				case R.id.imageViewSubmit:
					int colorBG;
					String feedback;
					// Correct only while the pieces are overlapped. A correct answer also hides
					// the hint text and locks the feedback overlay. Both outcomes disable submit
					// and the canvas until the overlay is closed.
					if (isOverlapped) {
						feedback = getResources().getString(R.string.positive_fb);
						colorBG = getResources().getColor(R.color.l03_feedbackbg_correct);
						findViewById(R.id.textViewFeedBackHint).setVisibility(View.INVISIBLE);
						feedbackLayout.setEnabled(false);
					}
					else {
						colorBG = getResources().getColor(R.color.l03_feedbackbg_incorrect);
						feedback = getResources().getString(R.string.negative_fb);
					}
					txtVwAns1.setBackgroundColor(colorBG);
					AnimResourceUtil.fadeView(feedbackLayout, 0, 1, 300, 0);
					AnimResourceUtil.transFadeView(feedbackPopup, 0, 1, 0, 60, 0, 0, 300, 0, false);
					txtVwAns1.setText(feedback);
					imgVwSubmit.setEnabled(false);
					canvasLayout.setEnabled(false);
					break;

				case R.id.textViewAnsMethod1:
					// The thicker stroke on method 1 marks it as chosen; its image is loaded, and
					// the chosen tab is disabled so clicking it again does nothing.
					mathUtilObj.fillRoundRectStroked(txtVwAnsMethod1, 0, hlColor, 
							MkWidgetUtil.getDpAsPerResolutionX(2), MkWidgetUtil.getDpAsPerResolutionX(16));
					mathUtilObj.fillRoundRectStroked(txtVwAnsMethod2, 0, hlColor, 
							MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
					((ImageView) findViewById(R.id.imageViewAnsShape)).setImageBitmap(MediaHelper.loadImage("t2_18_05"));
					txtVwAnsMethod1.setEnabled(false);
					txtVwAnsMethod2.setEnabled(true);
					break;

				case R.id.textViewAnsMethod2:
					mathUtilObj.fillRoundRectStroked(txtVwAnsMethod1, 0, hlColor, 
							MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
					mathUtilObj.fillRoundRectStroked(txtVwAnsMethod2, 0, hlColor, 
							MkWidgetUtil.getDpAsPerResolutionX(2), MkWidgetUtil.getDpAsPerResolutionX(16));
					((ImageView) findViewById(R.id.imageViewAnsShape)).setImageBitmap(MediaHelper.loadImage("t2_18_06"));
					txtVwAnsMethod1.setEnabled(true);
					txtVwAnsMethod2.setEnabled(false);
					break;

				case R.id.textViewShowAns:
					AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 200);
					homeIcon.setEnabled(true);
					txtVwShowAns.setEnabled(false);
					break;

				case R.id.textViewReset:
					// The reset prompt appears only when the canvas holds more than the single
					// unsliced shape, for example after a cut. Confirming it calls initShape.
					if (canvasLayout.getChildCount() > 1)
						dispDialogBox();
					break;

			}

		}
	}

	// alert dialog box
	public void dispDialogBox() {
		// The positive button rebuilds the starting state through initShape; the negative button
		// only closes the dialog.
		AlertDialog.Builder dialogBox = new AlertDialog.Builder(ctx);
		dialogBox.setIcon(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_15_23")));
		CommonHelper.setAlertTitle(ctx, R.string.alert_title, dialogBox);
		ViewHelper.setAlertMessage(ctx, R.string.alert_message, dialogBox);
		dialogBox.setPositiveButton(ctx.getResources().getString(R.string.alert_txtpositive),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int who) {
						initShape();
					}
				});
		dialogBox.setNegativeButton(ctx.getResources().getString(R.string.alert_txtnegative),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int who) {
					}
				});
		dialogBox.create().show();
	}

	/**
	 * Drives cutting and dragging from the canvas's touch stream. It always returns true, so the
	 * canvas keeps receiving MOVE and UP after DOWN.
	 */
	public class MyTouchListenerCanvas implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startX = (int) event.getX();
					startY = (int) event.getY();
					// Touch points snap down to the grid: with BLOCK_SIZE 48, x = 130 becomes 130
					// − 34 = 96.
					startX -= startX % BLOCK_SIZE;
					startY -= startY % BLOCK_SIZE;
					isCreateLine = false;
					if (isLineSelected) {
						// With the slice tool armed, the first vertex (checked in order 0 to 3)
						// whose half-open window, from one cell before to one cell after, holds
						// the snapped point becomes the cut's start. The start is then moved
						// exactly onto that vertex.
						for (int i = 0; i < shapeCoords.length; i++)
							if ((startX >= OFFSETX + shapeCoords[i][0] - BLOCK_SIZE)
									&& (startX < OFFSETX + shapeCoords[i][0] + BLOCK_SIZE)
									&& (startY >= OFFSETY + shapeCoords[i][1] - BLOCK_SIZE)
									&& (startY < OFFSETY + shapeCoords[i][1] + BLOCK_SIZE)) {
								startX = OFFSETX + shapeCoords[i][0];
								startY = OFFSETY + shapeCoords[i][1];
								diagPos1 = i;
								isCreateLine = true;
								break;
							}
					}
					if (isSliced)
						selectModShape();
					break;

				case MotionEvent.ACTION_MOVE:
					endX = (int) event.getX();
					endY = (int) event.getY();
					endX -= endX % BLOCK_SIZE;
					endY -= endY % BLOCK_SIZE;
					// When dragging a piece rather than drawing a cut, the end point is clamped
					// before use.
					if (modShape != null && !isCreateLine)
						restrictMovt();
					// firstMove is false on the first MOVE after DOWN, when no line exists yet.
					// Later moves remove the previous line, so only one dashed line shows.
					if (firstMove && isCreateLine)
						canvasLayout.removeView(drawLine);
					if (isLineSelected && isCreateLine)
						createLine(diagColor);
					if (modShape != null) {
						// The piece keeps its grab offset, and overlap is rechecked on each move
						// so the colours follow the drag.
						modShape.setX(endX - diffX);
						modShape.setY(endY - diffY);
						evaluateShapeOverlap();
					}
					firstMove = true;
					break;

				case MotionEvent.ACTION_UP:
					// A cut counts only after at least one move. diagPos2 is the opposite vertex:
					// 0 pairs with 2, and 1 with 3 (3 + 2 = 5, 5 % 4 = 1). The end must hit that
					// vertex exactly or pass mathUtilObj.isInside with it; otherwise the line
					// simply disappears.
					if (isCreateLine && firstMove) {
						canvasLayout.removeView(drawLine);
						isCreateLine = false;
						diagPos2 = (diagPos1 + 2) % 4;
						if ((endX == OFFSETX + shapeCoords[diagPos2][0])
								&& (endY == OFFSETY + shapeCoords[diagPos2][1]))
							isCreateLine = true;
						else if (mathUtilObj.isInside(new int[] {shapeCoords[diagPos2][0], shapeCoords[diagPos2][1]},
								endX, endY, OFFSETX, OFFSETY))
							isCreateLine = true;
						if (isCreateLine) {
							// The unsliced shape (id 0) is replaced by the two pieces.
							canvasLayout.removeView(findViewById(0));
							sliceShape();
						}
					}
					// Pieces may have moved during the drag, so their hit-test triangles are
					// rebuilt at their final positions.
					if (isSliced)
						createSelectionCoords();
					firstMove = false;
					break;
			}

			return true;
		}
	}

	// thickens the stroke while pressed
	public class ToolsTouchListener implements OnTouchListener {
		/**
		 * Stroke 2 while pressed, back to 1 on release; other actions are ignored. It always
		 * returns false, so the view's own click handling still delivers the click.
		 */
		public boolean onTouch(View motionView, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
				mathUtilObj.fillRoundRectStroked(motionView, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(2), 
						MkWidgetUtil.getDpAsPerResolutionX(16));
			else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
				mathUtilObj.fillRoundRectStroked(motionView, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), 
						MkWidgetUtil.getDpAsPerResolutionX(16));
			else
				return false;
			return false;
		}
	}

}

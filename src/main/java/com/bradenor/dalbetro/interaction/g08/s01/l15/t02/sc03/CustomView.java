/*
 * Runs a three-step graphing exercise on a touch grid: the learner plots two points and joins
 * them, drags dashed extensions from those points to the axes, then picks the axis-crossing
 * coordinates from four drop-downs. The constructor inflates the layout, and declareParams binds
 * views, state and listeners before the entry animations and axis labels are added.
 * CanvasTouchListener turns snapped touches into vertices and lines recorded in pointsArr, lineArr
 * and dashlineArr. ToolsTouchListener drives the buttons and overlays and calls the evaluate
 * methods. isCorrectStep1 and isCorrectStep2 carry the current step between these listeners, and
 * enabling or disabling views decides which touches are accepted.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l15.t02.sc03;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawCircle;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawLine;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.List;

import app.util2.MediaHelper;

import ui.ToastUtil;

/**
 * Pixel positions below are canvasLayout coordinates snapped to multiples of BLOCK_SIZE. Grid
 * point (gx, gy) maps to (gx * BLOCK_SIZE, (10 - gy) * BLOCK_SIZE), so (3, 6) becomes (3 * BS, 4 *
 * BS), as the targets in evaluateResponseStep1 show.
 */
public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	/**
	 * Both helpers are obtained through getInstance calls in declareParams.
	 */
	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;
	public Context ctx;

	public RelativeLayout vertexLayout, lineLayout, canvasLayout,
			graphLayout, hintLayout, ansLayout, lineLayoutAns, hintLayout2;
	public LinearLayout coordsLayout, bottomPanel, respLayout;
	public TextView txtVwReset, txtVwShowAns, txtVwResp;
	public ImageView imgvwSel, imgvwDel, imgvwInfo, imgVwDone, imgVwCheck,
			imgvwCloseAns, imgVwCloseResp;
	/**
	 * Holds at most two vertices, because canvas taps add one only while the size is below 2. Each
	 * value is the snapped, unshifted point that retOverlapVertex matches against.
	 */
	public SparseArray<int[]> pointsArr;
	/**
	 * Each entry is {fromVertexId, toVertexId} for a solid step 1 line that ended on a second
	 * vertex. evaluateResponseStep1 requires exactly one entry.
	 */
	public ArrayList<int[]> lineArr;
	/**
	 * Holds dashed step 2 lines keyed by their view id, which is the start vertex id plus 100.
	 * Each vertex therefore owns at most one entry, and redrawing from it replaces the old one.
	 * Values are {{startX, startY}, {endX, endY}}.
	 */
	public SparseArray<int[][]> dashlineArr;
	/**
	 * isCreateLine is set when a canvas press lands on a vertex outside select mode and cleared on
	 * the following ACTION_UP. isSelVertex marks select mode. The isCorrect flags record passed
	 * steps and decide what the check and close buttons do next.
	 */
	public boolean isCreateLine, isSelVertex, isCorrectStep1, isCorrectStep2;
	/**
	 * vertId starts at 1500 and grows with each new vertex. lineId starts at 1000 and names the
	 * line currently being dragged. selVertId is set from retOverlapVertex on each canvas press,
	 * where -1 means no vertex was hit.
	 */
	public int vertId, lineId, highltColor, lineColor, selVertId;
	/**
	 * These hold the snapped press point and the current drag end, shared across the ACTION_DOWN,
	 * ACTION_MOVE and ACTION_UP calls of CanvasTouchListener.
	 */
	public int startX, startY, endX, endY;

	/**
	 * spinnerArr holds the same four spinners in the order X1, Y1, X2, Y2, which matches the index
	 * order of spinnerScore in evaluateSpinners.
	 */
	public Spinner[] spinnerArr;
	public Spinner spinnerX1, spinnerX2, spinnerY1, spinnerY2;
	/**
	 * The adapters are rebuilt by initSpinners. SpinnerTouchListener removes their leading "Value"
	 * entry, and retSpinnerResp reads the item count to tell whether that happened.
	 */
	public ArrayAdapter<String> adapterX1, adapterX2, adapterY1, adapterY2;

	/**
	 * All snapping and all target coordinates are multiples of BLOCK_SIZE.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40),
			VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);
	/**
	 * Alpha given to the disabled select and delete tools.
	 */
	public final float DULL_ALPHA = 0.3f;

	/**
	 * declareParams must run before insertText, because insertText draws through canvasObj onto
	 * graphLayout, and declareParams assigns both.
	 */
	public CustomView(Context context) {
		super(context);
		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s01_l15_t02_sc03, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();

		ctx = context;
		declareParams();
		animateScreen();
		insertText();
		disposeMediaPlayer();
	}

	/**
	 * Fades in the graph panel and slides in the menu and side panels, with start delays of 500,
	 * 1000 and 1500.
	 */
	private void animateScreen() {
		AnimResourceUtil.fadeView(findViewById(R.id.graphPanel), 0, 1, 500,
				500);
		AnimResourceUtil.transFadeView(findViewById(R.id.menuPanel), 0, 1,
				-100, 0, 0, 0, 300, 1000, false);
		AnimResourceUtil.transFadeView(findViewById(R.id.sidePanel), 0, 1,
				320, 0, 0, 0, 300, 1500, false);
	}

	/**
	 * Compares only the first two entries, so it serves as an {x, y} point equality.
	 */
	private boolean compareArr(int[] arr1, int[] arr2) {
		return (arr1[0] == arr2[0] && arr1[1] == arr2[1]);
	}

	/**
	 * Binds the views and creates the empty collections, then registers the listeners and sets the
	 * starting tool state. It then draws the grid and axis decorations and starts the first
	 * narration clip.
	 */
	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();

		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		lineLayout = (RelativeLayout) findViewById(R.id.lineLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		graphLayout = (RelativeLayout) findViewById(R.id.graphLayout);

		ansLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		hintLayout = (RelativeLayout) findViewById(R.id.overlayLayout);
		hintLayout2 = (RelativeLayout) findViewById(R.id.overlayStep2);
		lineLayoutAns = (RelativeLayout) findViewById(R.id.lineLayoutShowAns);
		coordsLayout = (LinearLayout) findViewById(R.id.coordinatesLayout);
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		respLayout = (LinearLayout) findViewById(R.id.respLayout);

		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		txtVwResp = (TextView) findViewById(R.id.textViewResp);

		imgvwSel = (ImageView) findViewById(R.id.imageViewSel);
		imgvwDel = (ImageView) findViewById(R.id.imageViewDel);
		imgvwInfo = (ImageView) findViewById(R.id.imageViewHint);
		imgVwDone = (ImageView) findViewById(R.id.imageViewDone);
		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgvwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		imgVwCloseResp = (ImageView) findViewById(R.id.imageViewCloseResp);

		spinnerArr = new Spinner[4];
		spinnerArr[0] = spinnerX1 = (Spinner) findViewById(R.id.spinnerX1);
		spinnerArr[1] = spinnerY1 = (Spinner) findViewById(R.id.spinnerY1);
		spinnerArr[2] = spinnerX2 = (Spinner) findViewById(R.id.spinnerX2);
		spinnerArr[3] = spinnerY2 = (Spinner) findViewById(R.id.spinnerY2);

		// CURRENT OBJECT CREATION
		pointsArr = new SparseArray<int[]>();// key:imageviewID, val:coordinates
		lineArr = new ArrayList<int[]>();
		dashlineArr = new SparseArray<int[][]>();

		// ADD LISTENERS
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		// Each view gets its own ToolsTouchListener. The listener keeps no state of its own and
		// dispatches on the view id.
		imgVwCheck.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		imgvwCloseAns.setOnTouchListener(new ToolsTouchListener());
		imgVwDone.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseResp.setOnTouchListener(new ToolsTouchListener());

		ansLayout.setOnTouchListener(new ToolsTouchListener());
		imgvwSel.setOnTouchListener(new ToolsTouchListener());
		imgvwDel.setOnTouchListener(new ToolsTouchListener());
		imgvwInfo.setOnTouchListener(new ToolsTouchListener());
		hintLayout.setOnTouchListener(new ToolsTouchListener());
		hintLayout2.setOnTouchListener(new ToolsTouchListener());

		// INITIALIZE VARIABLES
		highltColor = ctx.getResources().getColor(R.color.l15_hlcolor);
		// lineColor is the normal color of vertices and lines. A selected vertex switches to
		// l15_vertselcolor until the next canvas press.
		lineColor = ctx.getResources().getColor(R.color.l15_linecolor);

		lineId = 1000;
		vertId = 1500;
		isCreateLine = false;
		isSelVertex = false;
		isCorrectStep1 = false;
		isCorrectStep2 = false;

		// Check, select and delete begin disabled and dimmed. Android only delivers
		// OnTouchListener callbacks to enabled views, so setEnabled is how this class gates each
		// tool and the canvas.
		imgVwCheck.setEnabled(false);
		imgvwSel.setEnabled(false);
		imgvwDel.setEnabled(false);
		imgvwSel.setAlpha(DULL_ALPHA);
		imgvwDel.setAlpha(DULL_ALPHA);

		// CALL UTILITY
		canvasObj.createGrid(ctx, canvasLayout, 100, BLOCK_SIZE, new int[] { 11,
				10 });
		// Places the axis arrows, then draws two faint gridColor segments in graphLayout at alpha
		// 0.4.
		int gridColor = ctx.getResources().getColor(R.color.gridline_color);
		ImageView imgVwArrow1 = (ImageView) findViewById(R.id.imageViewArrow1);
		imgVwArrow1.setX(MkWidgetUtil.getDpAsPerResolutionX(27));
		imgVwArrow1.setY(MkWidgetUtil.getDpAsPerResolutionX(20));

		ImageView imgVwArrow2 = (ImageView) findViewById(R.id.imageViewArrow2);
		imgVwArrow2.setX(MkWidgetUtil.getDpAsPerResolutionX(448));
		imgVwArrow2.setY(MkWidgetUtil.getDpAsPerResolutionX(440));
		imgVwArrow2.setRotation(90f);
		canvasObj.createLine(
				ctx,
				graphLayout,
				mathUtilObj.returnIntArr(new int[][] { { 33, 46 }, { 33, 26 } }),
				gridColor, MkWidgetUtil.getDpAsPerResolutionX(1))
				.setAlpha(0.4f);
		canvasObj.createLine(
				ctx,
				graphLayout,
				mathUtilObj.returnIntArr(new int[][] { { 434, 446 },
						{ 454, 446 } }), gridColor,
				MkWidgetUtil.getDpAsPerResolutionX(1)).setAlpha(0.4f);

		// Reset and Show Answer are drawn as rounded outlines. ToolsTouchListener passes 2 instead
		// of 1 as the fourth argument on press and restores 1 on release.
		mathUtilObj.fillRoundRectStroked(txtVwReset, 0x000000, highltColor, 1,
				16f);
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0x000000, highltColor, 1,
				16f);

		MediaHelper.playAudio("cbse_g08_s01_l15_t02_sc03_01");
	}

	/**
	 * Registers a screen-destroy callback that runs disposeAll and then releases the main media
	 * player.
	 */
	private void disposeMediaPlayer() {
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	// CLASS: TOUCH_LISTENER FOR TOOL BUTTONS AND OVERLAYS
	public class ToolsTouchListener implements OnTouchListener {

		/**
		 * On ACTION_DOWN this mostly applies a pressed look; Show Answer also builds the answer
		 * there. The real actions run on ACTION_UP.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// ACTION_DOWN cases that set imgv and drawable get a pressed image after the switch.
			// Cases that leave imgv null change nothing further.
			String drawable = "";
			ImageView imgv = null;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (v.getId()) {
				case R.id.textViewReset:
					mathUtilObj.fillRoundRectStroked(txtVwReset, 0x000000,
							highltColor, 2, 16f);
					break;

				// The overlays take the press without any visible change. The true return still
				// claims it, so the views beneath them do not receive it.
				case R.id.overlayLayout:
				case R.id.showAnsLayout:
				case R.id.overlayStep2:
					break;

				case R.id.imageViewCheck:
					imgv = imgVwCheck;
					drawable = "t1_18_03";
					break;

				case R.id.imageViewDone:
					imgv = imgVwDone;
					drawable = "t1_20a_04";
					break;

				case R.id.imageViewCloseAns:
					imgv = imgvwCloseAns;
					drawable = "t1_18_07";
					break;

				// The answer view is built only once: generateAns runs only while lineLayoutAns is
				// still empty, and later presses reuse it.
				case R.id.textViewShowAns:
					mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0x000000,
							highltColor, 2, 16f);
					if (lineLayoutAns.getChildCount() == 0) {
						generateAns();
					}
					break;

				case R.id.imageViewCloseResp:
					imgv = imgVwCloseResp;
					drawable = "t1_20_12";
					break;

				default:
					// Select, delete and hint have no pressed image, so they get a light blue
					// background on press. On release, delete and hint go back to dark grey, while
					// select turns mid grey to show select mode.
					v.setBackgroundColor(Color.parseColor("#29B6F6"));
				}
				if (imgv != null) {
					imgv.setImageBitmap(MediaHelper.loadImage(drawable));
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.imageViewDel:
					// remove vertex
					isSelVertex = false;
					imgvwDel.setBackgroundColor(Color.parseColor("#4F4F4F"));
					if (selVertId != -1) {
						vertexLayout.removeView(findViewById(selVertId));
						pointsArr.remove(selVertId);
						if (lineArr.size() > 0) {
							lineArr.remove(0);
							lineLayout.removeView(findViewById(lineId));
						}

						imgvwSel.setBackgroundColor(Color.parseColor("#4F4F4F"));
						selVertId = -1;

						if (pointsArr.size() == 0) {
							imgvwSel.setEnabled(false);
							imgvwSel.setAlpha(DULL_ALPHA);
						}
						imgvwDel.setEnabled(false);
						imgvwDel.setAlpha(DULL_ALPHA);
					}
					break;

				// Dismissing the hint overlay disables it so it stops taking touches, and
				// re-enables the hint button.
				case R.id.overlayLayout:
					hintLayout.setEnabled(false);
					imgvwInfo.setEnabled(true);
					AnimResourceUtil.scaleFadeView(hintLayout, 16, 524, 1, 0,
							300);
					break;

				// Dismissing the step 2 hint is what reopens the canvas after a passed step 1,
				// because evaluateResponseStep1 left the canvas disabled.
				case R.id.overlayStep2:
					hintLayout2.setEnabled(false);
					AnimResourceUtil.scaleFadeView(hintLayout2, 480, 270, 1, 0,
							300);
					canvasLayout.setEnabled(true);
					break;

				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_18_02"));

					// DISABLE TOOLS
					imgvwSel.setEnabled(false);
					imgvwSel.setAlpha(DULL_ALPHA);
					// The check button evaluates the dashed lines until isCorrectStep2 is set.
					// After that it evaluates the spinners.
					if (isCorrectStep2) {
						evaluateSpinners();
					} else {
						evaluateResponseStep2();
					}
					break;

				// Select mode lasts until a canvas press misses every vertex or the delete tool is
				// released.
				case R.id.imageViewSel:
					isSelVertex = true;
					imgvwSel.setBackgroundColor(Color.parseColor("#8A8A8A"));
					break;

				// Shows the hint overlay and disables the hint button until the overlay is tapped
				// away.
				case R.id.imageViewHint:
					imgvwInfo.setBackgroundColor(Color.parseColor("#4F4F4F"));
					AnimResourceUtil
							.scaleFadeView(hintLayout, 16, 524, 0, 1, 300);
					hintLayout.setEnabled(true);
					imgvwInfo.setEnabled(false);
					break;

				// Done submits step 1.
				case R.id.imageViewDone:
					imgVwDone.setImageBitmap(MediaHelper.loadImage("t1_20a_03"));
					evaluateResponseStep1();
					break;

				case R.id.imageViewCloseResp:
					imgVwCloseResp
							.setImageBitmap(MediaHelper.loadImage("t1_20_11"));
					AnimResourceUtil.transFadeView(bottomPanel, 1, 0, 0, 0, 0,
							60, 300, 0, false);
					// Step 2 starts only when step 1 has passed and no dashed line exists yet.
					// Closing the panel after a failed step 2 check therefore does not reshow the
					// hint or rebuild the spinners.
					if (isCorrectStep1 && dashlineArr.size() == 0) {
						// Re-enabling hintLayout2 lets its touches reach the overlayStep2 case,
						// which then reopens the canvas.
						hintLayout2.setEnabled(true);
						AnimResourceUtil.fadeView(hintLayout2, 0, 1, 500, 0);
						if (imgVwCheck.getVisibility() != View.VISIBLE) {
							AnimResourceUtil
									.fadeView(imgVwCheck, 0, 1, 500, 0);
						}
						((TextView) findViewById(R.id.textViewHeader))
								.setText("Step 2: Extrapolate the line");
						((TextView) findViewById(R.id.textViewStep))
								.setText("Step 2: Extrapolate the line");
						((TextView) findViewById(R.id.textViewQues))
								.setText("Extrapolate the line so that it meets both the axes.");

						imgVwCheck.setEnabled(true);
						imgVwCheck.setImageBitmap(MediaHelper
								.loadImage("t1_18_02"));
						// Prepares the step 3 drop-downs while coordsLayout is still hidden.
						initSpinners();
					}

					// After step 2 passes, every close re-enables all four spinners and restores
					// their normal background, including after a wrong spinner answer.
					// retSpinnerResp disabled them, and evaluateSpinners may have marked some as
					// wrong.
					if (isCorrectStep2) {
						if (coordsLayout.getVisibility() != View.VISIBLE) {
							AnimResourceUtil.fadeView(coordsLayout, 0, 1, 500,
									0);
						}
						((TextView) findViewById(R.id.textViewHeader))
								.setText("Step 3: Enter the coordinates");
						((TextView) findViewById(R.id.textViewStep))
								.setText("Step 3: Enter the coordinates");
						((TextView) findViewById(R.id.textViewQues))
								.setText("Enter the coordinates of the points where the line meets the axes.");

						imgVwCheck.setEnabled(true);
						imgVwCheck.setImageBitmap(MediaHelper
								.loadImage("t1_18_02"));
						for (int i = 0; i < spinnerArr.length; i++) {
							spinnerArr[i].setEnabled(true);
							spinnerArr[i]
									.setBackground(new BitmapDrawable(ctx
											.getResources(), MediaHelper
											.loadImage("t2_04_01")));
						}
					}
					break;

				case R.id.imageViewCloseAns:
					imgvwCloseAns.setImageBitmap(MediaHelper
							.loadImage("t1_18_06"));
					AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0,
							300);
					// Closing the answer re-enables Show Answer and Reset. It leaves the check
					// button as Show Answer left it.
					imgvwCloseAns.setEnabled(false);
					txtVwShowAns.setEnabled(true);
					txtVwReset.setEnabled(true);
					break;

				// Reset returns to step 1: it clears the drawn views and all three collections,
				// hides Done, the feedback and the coordinates, rebuilds the spinners and restores
				// the step 1 texts. vertId is not reset, so new vertices get ids above any used
				// before.
				case R.id.textViewReset:
					mathUtilObj.fillRoundRectStroked(txtVwReset, 0x000000,
							highltColor, 1, 16f);
					lineLayout.removeAllViews();
					vertexLayout.removeAllViews();
					canvasLayout.setEnabled(true);
					hintLayout2.setEnabled(true);

					pointsArr.clear();
					lineArr.clear();
					dashlineArr.clear();
					imgVwDone.setVisibility(View.INVISIBLE);
					bottomPanel.setVisibility(View.INVISIBLE);
					imgVwCheck.setEnabled(false);
					if (imgVwCheck.getVisibility() == View.VISIBLE) {
						AnimResourceUtil.fadeView(imgVwCheck, 1, 0, 500, 0);
					}
					imgvwSel.setEnabled(false);
					imgvwSel.setAlpha(DULL_ALPHA);

					// With lineId back at 1000, the next step 1 drag takes 1001.
					lineId = 1000;
					selVertId = -1;
					isCorrectStep1 = false;
					isCorrectStep2 = false;

					initSpinners();
					coordsLayout.setVisibility(View.INVISIBLE);

					((TextView) findViewById(R.id.textViewHeader))
							.setText("Step 1: Plot the points");
					((TextView) findViewById(R.id.textViewStep))
							.setText("Step 1: Plot the points");
					((TextView) findViewById(R.id.textViewQues))
							.setText("Plot (3, 6) and (7, 2) by tapping on the grid and draw the line graph.");
					break;

				// While the answer panel is open, Reset, Show Answer and the check button are
				// disabled.
				case R.id.textViewShowAns:
					mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0x000000,
							highltColor, 1, 16f);
					AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1,
							300);
					txtVwShowAns.setEnabled(false);
					imgvwCloseAns.setEnabled(true);
					txtVwReset.setEnabled(false);
					imgVwCheck.setEnabled(false);
					break;

				default:
					break;
				}
			}
			// Returning true on ACTION_DOWN is what makes Android deliver the matching ACTION_UP
			// to this listener.
			return true;
		}

	}

	// CLASS: TOUCH_LISTENER FOR GRID CANVAS
	public class CanvasTouchListener implements OnTouchListener {

		/**
		 * A press snaps to the nearest grid corner and then does one of three things: selects a
		 * vertex in select mode, starts a line from a vertex, or places a new vertex. Moves redraw
		 * a preview line, and release commits or discards it.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getX();
				startY = (int) event.getY();
				// SNAP TO GRID
				int xMod = startX % BLOCK_SIZE;
				int yMod = startY % BLOCK_SIZE;
				startX = xMod < BLOCK_SIZE / 2 ? startX - xMod : startX
						+ (BLOCK_SIZE - xMod);
				startY = yMod < BLOCK_SIZE / 2 ? startY - yMod : startY
						+ (BLOCK_SIZE - yMod);

				// Un-highlights the previously selected vertex before the new hit test replaces
				// selVertId.
				if (isSelVertex) {
					if (selVertId != -1) {
						((DrawCircle) findViewById(selVertId))
								.setColors(lineColor);
					}
				}

				// Both the press and the stored vertex points are snapped, so an exact coordinate
				// match is enough to detect a tap on a vertex.
				selVertId = retOverlapVertex(startX, startY);

				if (isSelVertex) {
					if (selVertId != -1) {
						((DrawCircle) findViewById(selVertId)).setColors(ctx
								.getResources().getColor(
										R.color.l15_vertselcolor));
						imgvwDel.setEnabled(true);
						imgvwDel.setAlpha(1.0f);
					} else {
						// A press on empty grid in select mode leaves select mode instead of
						// placing a vertex.
						isSelVertex = false;
						imgvwSel.setBackgroundColor(Color.parseColor("#4F4F4F"));
						selVertId = -1;
						imgvwDel.setEnabled(false);
						imgvwDel.setAlpha(DULL_ALPHA);
					}

				} else if (selVertId != -1) {
					if (!isCorrectStep1) {
						lineId++;
					} else {
						lineId = selVertId + 100;
					}
					isCreateLine = true;
					// The end starts at the press point, so a release without any move counts as a
					// zero-length drag.
					endX = startX;
					endY = startY;

				} else {
					// A third vertex is refused with a toast. The first vertex placed also reveals
					// the Done button.
					if (pointsArr.size() < 2) {
						if (imgVwDone.getVisibility() != View.VISIBLE) {
							AnimResourceUtil.transFadeView(imgVwDone, 0, 1, 60,
									0, 0, 0, 300, 0, false);
						}
						// The vertex is drawn at the snapped point shifted by VERTEX_RADIUS on
						// both axes. pointsArr stores the unshifted point, which is the one used
						// for hit tests.
						canvasObj.createVertex(
								ctx,
								vertexLayout,
								vertId,
								lineColor,
								new int[] {
										startX + VERTEX_RADIUS,
										startY
												+ VERTEX_RADIUS },
								VERTEX_RADIUS);
						// The post-increment gives this vertex the current vertId and moves the
						// counter on for the next one.
						pointsArr.put(vertId++, new int[] { startX, startY });
						imgvwSel.setEnabled(true);
						imgvwSel.setAlpha(1.0f);
					} else {
						ToastUtil.showToast(ctx,
								"Only 2 points have to be plotted.",
								Toast.LENGTH_LONG);
					}
				}
				break;

			case MotionEvent.ACTION_MOVE:
				// The raw position is stored on every move, but it is only snapped and drawn while
				// a line is being created.
				endX = (int) event.getX();
				endY = (int) event.getY();
				if (isCreateLine) {
					// SNAP TO GRID
					xMod = endX % BLOCK_SIZE;
					yMod = endY % BLOCK_SIZE;
					endX = xMod < BLOCK_SIZE / 2 ? endX - xMod
							: endX + (BLOCK_SIZE - xMod);
					endY = yMod < BLOCK_SIZE / 2 ? endY - yMod
							: endY + (BLOCK_SIZE - yMod);

					// The view with the current lineId is removed before each redraw, so only one
					// preview exists at a time. In step 2 this also removes the committed dashed
					// line that shares the id.
					lineLayout.removeView(findViewById(lineId));
					if (!isCorrectStep1) {
						// FREE HAND LINE
						canvasObj.createLine(
								ctx,
								lineLayout,
								lineId,
								new int[][] {
										{ startX,
												startY },
										{ endX, endY } }, lineColor,
								MkWidgetUtil.getDpAsPerResolutionX(2));
					} else {
						// DASHED LINE
						canvasObj.createDashedLine(
								ctx,
								lineLayout,
								lineId,
								new int[][] {
										{ startX,
												startY },
										{ endX, endY } }, lineColor,
								MkWidgetUtil.getDpAsPerResolutionX(2));
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				// endX and endY come from the last ACTION_MOVE, or the start point when there was
				// none; ACTION_UP does not read the event position.
				if (isCreateLine) {
					// The last preview is removed before deciding whether to keep the line.
					lineLayout.removeView(findViewById(lineId));
					int overlapVertId = retOverlapVertex(endX, endY);
					if (!isCorrectStep1) {
						// A step 1 line is kept only when it ends exactly on another vertex;
						// otherwise the id taken on ACTION_DOWN is handed back.
						if (overlapVertId != -1 && overlapVertId != selVertId) {
							canvasObj.createLine(
									ctx,
									lineLayout,
									lineId,
									new int[][] {
											{ startX,
													startY },
											{ endX, endY } },
									lineColor, MkWidgetUtil
											.getDpAsPerResolutionX(2));
							// The committed line moves to child index 0 of lineLayout, which puts
							// it behind any other children there.
							DrawLine line = ((DrawLine) findViewById(lineId));
							lineLayout.removeView(line);
							lineLayout.addView(line, 0);
							// Records the pair of joined vertex ids. A second line between the
							// same vertices adds another entry, which makes step 1 fail with
							// errorstatus 2.
							lineArr.add(new int[] { selVertId, overlapVertId });
						} else {
							lineId--;
						}

					} else {
						// DASHED LINE
						if (endX != startX || endY != startY) {
							// A dashed line is kept only when the snapped end differs from the
							// start, meaning it moved at least one block. A tap on a vertex
							// without moving drops that vertex's dashed-line record; its view was
							// already removed above.
							canvasObj.createDashedLine(
									ctx,
									lineLayout,
									lineId,
									new int[][] {
											{ startX,
													startY },
											{ endX, endY } }, lineColor,
									MkWidgetUtil.getDpAsPerResolutionX(2));
							dashlineArr
									.put(lineId,
											new int[][] {
													{ startX,
															startY },
													{ endX, endY } });
						} else {
							dashlineArr.remove(lineId);
						}
					}
					// Ends the drag, so moves draw nothing until the next press on a vertex.
					isCreateLine = false;
				}
				break;
			}
			return true;
		}
	}

	/**
	 * Scans pointsArr by index and returns the key (vertex view id) of the first stored point
	 * equal to (x, y). It returns -1 when none matches, which includes the case where no vertex
	 * exists.
	 */
	private int retOverlapVertex(int x, int y) {
		for (int index = 0; index < pointsArr.size(); index++) {
			if (pointsArr.get(pointsArr.keyAt(index))[0] == x) {
				if (pointsArr.get(pointsArr.keyAt(index))[1] == y) {
					return pointsArr.keyAt(index);
				}
			}
		}

		return -1;
	}

	/**
	 * Disables the spinner, then scores it. It returns -1 while the spinner still has all four
	 * items, meaning no touch removed the placeholder. Otherwise it returns 0 if the selected
	 * position equals trueOption, else 1.
	 */
	private int retSpinnerResp(Spinner spinner, int trueOption) {
		spinner.setEnabled(false);

		if (spinner.getCount() == 4) {
			return -1;
		} else {
			int selOption = spinner.getSelectedItemPosition();
			if (selOption == trueOption) {
				return 0;
			} else {
				return 1;
			}
		}
	}

	private void evaluateSpinners() {
		int[] spinnerScore = new int[4];
		// Positions count after the placeholder is removed. X1 lists 8, 9, 10, so option 1 is 9;
		// Y1 lists 0, 1, 2, so option 0 is 0. X2 option 0 is 0 and Y2 option 1 is 9, giving the
		// points (9, 0) and (0, 9).
		spinnerScore[0] = retSpinnerResp(spinnerX1, 1);
		spinnerScore[1] = retSpinnerResp(spinnerY1, 0);
		spinnerScore[2] = retSpinnerResp(spinnerX2, 0);
		spinnerScore[3] = retSpinnerResp(spinnerY2, 1);
		boolean isCorrect = true;

		// Any spinner not scored 0, whether wrong or untouched, gets the marked background.
		for (int i = 0; i < spinnerScore.length; i++) {
			if (spinnerScore[i] != 0) {
				spinnerArr[i].setBackground(new BitmapDrawable(ctx
						.getResources(), MediaHelper.loadImage("t2_04_03")));
			}
		}

		String msgResp = "";
		// A fully correct answer is checked first. Otherwise an untouched spinner takes priority
		// over wrong answers in the message.
		if (spinnerScore[0] == 0 && spinnerScore[1] == 0
				&& spinnerScore[2] == 0 && spinnerScore[3] == 0) {
			isCorrect = true;
			// On success the close button is hidden, so the panel cannot be closed to re-enable
			// the spinners.
			imgVwCloseResp.setVisibility(View.GONE);
			msgResp = "Well Done! That is correct.";
		} else if (spinnerScore[0] == -1 || spinnerScore[1] == -1
				|| spinnerScore[2] == -1 || spinnerScore[3] == -1) {
			isCorrect = false;
			msgResp = "No Selection from one or more drop down.";
		} else {
			isCorrect = false;
			msgResp = "That is incorrect! Please select the right value.";
		}

		int color = isCorrect ? ctx.getResources().getColor(
				R.color.l15_correctcolor) : ctx.getResources().getColor(
				R.color.l15_incorrectcolor);
		txtVwResp.setText(msgResp);
		respLayout.setBackgroundColor(color);
		AnimResourceUtil.transFadeView(bottomPanel, 0, 1, 0, 60, 0, 0, 300, 0,
				false);
	}

	/**
	 * Scores step 1 from pointsArr and lineArr. errorstatus 0 means both points equal the two
	 * targets in either order and exactly one line exists. 1 means wrong or missing points, and 2
	 * means right points but not exactly one line.
	 */
	private void evaluateResponseStep1() {
		// Locks the canvas during feedback. It reopens here only on failure; after success it
		// reopens only when the step 2 hint is dismissed.
		imgVwCheck.setEnabled(false);
		canvasLayout.setEnabled(false);
		int errorstatus = 0;
		boolean isVertIncorrect0 = true, isVertIncorrect1 = true;
		String feedBackMsg;
		final int BS = BLOCK_SIZE;

		int[][] trueCoords = new int[][] { { 3 * BS, 4 * BS },
				{ 7 * BS, 8 * BS } }; // (3,6) and (7,2)

		// CHECK VERTEX
		if (pointsArr.size() == 2) {
			int[] coords0 = pointsArr.get(pointsArr.keyAt(0));
			int[] coords1 = pointsArr.get(pointsArr.keyAt(1));

			// Each vertex is judged on its own, so only a misplaced one is recolored. Points at
			// (3, 6) and (4, 6) mark just the second one, and errorstatus becomes 1.
			if (compareArr(coords0, trueCoords[0])
					|| compareArr(coords0, trueCoords[1])) {
				isVertIncorrect0 = false;
			}

			if (compareArr(coords1, trueCoords[0])
					|| compareArr(coords1, trueCoords[1])) {
				isVertIncorrect1 = false;
			}

			if ((compareArr(coords0, trueCoords[0]) && compareArr(coords1,
					trueCoords[1]))
					|| (compareArr(coords0, trueCoords[1]) && compareArr(
							coords1, trueCoords[0]))) {
				errorstatus = 0;
			} else {
				errorstatus = 1;
			}

			int incorrectcolor = ctx.getResources().getColor(
					R.color.l15_incorrectcolor);
			if (isVertIncorrect0) {
				((DrawCircle) findViewById(pointsArr.keyAt(0)))
						.setColors(incorrectcolor);
			}

			if (isVertIncorrect1) {
				((DrawCircle) findViewById(pointsArr.keyAt(1)))
						.setColors(incorrectcolor);
			}
		} else {
			errorstatus = 1;
		}
		// CHECK LINE
		if (errorstatus == 0) {
			// The line check runs only when the points are right, so point errors take precedence
			// in the message.
			if (lineArr.size() != 1) {
				errorstatus = 2;
			}
		}
		isCorrectStep1 = (errorstatus == 0) ? true : false;

		// CHANGE FEEDBACK MESSAGE
		feedBackMsg = (isCorrectStep1) ? ctx.getResources().getString(
				R.string.t1sc20_ostcorrect) : ctx.getResources().getString(
				R.string.t1sc20_ostincorrect3);

		// This switch sets the final message, since errorstatus is always 0, 1 or 2 here.
		switch (errorstatus) {
		case 0:
			feedBackMsg = ctx.getResources().getString(
					R.string.t1sc20_ostcorrect);
			break;

		case 1:
			feedBackMsg = ctx.getResources().getString(
					R.string.t1sc20_ostincorrect2);
			break;

		case 2:
			feedBackMsg = ctx.getResources().getString(
					R.string.t1sc20_ostincorrect3);
			break;

		default:
			break;
		}

		// CHANGE FEEDBACK LAYOUT'S BACKGROUND
		int feedBackBg = isCorrectStep1 ? ctx.getResources().getColor(
				R.color.l15_correctcolor) : ctx.getResources().getColor(
				R.color.l15_incorrectcolor);

		txtVwResp.setText(feedBackMsg);
		respLayout.setBackgroundColor(feedBackBg);
		AnimResourceUtil.transFadeView(bottomPanel, 0, 1, 0, 60, 0, 0, 300, 0,
				false);
		// On success Done slides out. On failure the canvas reopens for corrections.
		if (isCorrectStep1) {
			AnimResourceUtil.transFadeView(imgVwDone, 1, 0, 0, 0, 60, 0, 300,
					0, false);
		} else {
			canvasLayout.setEnabled(true);
		}
		// evaluateSpinners hides this button on a full success, so it is shown again here for the
		// next attempt after a reset.
		imgVwCloseResp.setVisibility(View.VISIBLE);
	}

	/**
	 * Scores step 2 from dashlineArr. Exactly two dashed lines are needed: one from (3, 6) to (0,
	 * 9) and one from (7, 2) to (9, 0). Each is compared start and end, and the two can sit in
	 * either map slot.
	 */
	private void evaluateResponseStep2() {
		imgVwCheck.setEnabled(false);
		canvasLayout.setEnabled(false);
		final int BS = BLOCK_SIZE;
		// Under x = gx * BS, y = (10 - gy) * BS, (0, 9) becomes (0, BS) and (9, 0) becomes (9 *
		// BS, 10 * BS).
		int[][] trueCoords = new int[][] { { 3 * BS, 4 * BS }, { 0, BS },
				{ 7 * BS, 8 * BS }, { 9 * BS, 10 * BS } }; // (3,6), (0,9),
															// (7,2), (9,0)
		// 0: line to the Y-axis correct, 1: incorrect, -1: not two lines
		int yAxisStatus = -1;
		// 0: line to the X-axis correct, 2: incorrect, -1: not two lines
		int xAxisStatus = 2;
		boolean isCorrect = false;
		// Any other count leaves both statuses at -1, which yields the two-axis message.
		if (dashlineArr.size() == 2) {
			int[][] coords0 = dashlineArr.get(dashlineArr.keyAt(0));
			int[][] coords1 = dashlineArr.get(dashlineArr.keyAt(1));

			yAxisStatus = ((compareArr(coords0[0], trueCoords[0]) && compareArr(
					coords0[1], trueCoords[1])) || (compareArr(coords1[0],
					trueCoords[0]) && compareArr(coords1[1], trueCoords[1]))) ? 0
					: 1;
			if (compareArr(coords1[0], trueCoords[2])
					&& compareArr(coords1[1], trueCoords[3])
					|| (compareArr(coords0[0], trueCoords[2]) && compareArr(
							coords0[1], trueCoords[3]))) {
				xAxisStatus = 0;
			}
		} else {
			xAxisStatus = -1;
		}
		if (yAxisStatus == 0 && xAxisStatus == 0) {
			isCorrect = true;
		}
		isCorrectStep2 = isCorrect;

		int feedbackcolor = isCorrect ? ctx.getResources().getColor(
				R.color.l15_correctcolor) : ctx.getResources().getColor(
				R.color.l15_incorrectcolor);

		String respStr = "";
		// When exactly one axis is wrong, only that axis's message is set; the += then appends to
		// an empty string.
		if (isCorrectStep2) {
			respStr = "Well Done! That is correct.";
		} else if (yAxisStatus != 0 && xAxisStatus != 0) {
			respStr = "You have not correctly extrapolated the line to the X-axis.\nYou have not correctly extrapolated the line to the Y-axis.\nYou can redraw the line(s).";
		} else {
			if (yAxisStatus != 0) {
				respStr = "You have not correctly extrapolated the line to the Y-axis.\nYou can redraw the line.";
			}
			if (xAxisStatus != 0) {
				respStr += "You have not correctly extrapolated the line to the X-axis.\nYou can redraw the line.";
			}
		}

		txtVwResp.setText(respStr);
		respLayout.setBackgroundColor(feedbackcolor);
		AnimResourceUtil.transFadeView(bottomPanel, 0, 1, 0, 60, 0, 0, 300, 0,
				false);
		// On failure the canvas and the check button reopen so the lines can be redrawn. On
		// success the canvas stays locked, and the check button returns when the feedback is
		// closed.
		if (!isCorrectStep2) {
			canvasLayout.setEnabled(true);
			imgVwCheck.setEnabled(true);
		}
	}

	/**
	 * Builds the answer overlay: a snapshot of the graph, two dashed extensions, the solid segment
	 * between (3, 6) and (7, 2), and four labelled points.
	 */
	private void generateAns() {
		// The line and vertex layers are hidden while graphLayout is captured into ivGraphShowAns,
		// and shown again right after.
		lineLayout.setVisibility(View.INVISIBLE);
		vertexLayout.setVisibility(View.INVISIBLE);
		mathUtilObj.createSnapShot(graphLayout,
				(ImageView) findViewById(R.id.ivGraphShowAns));

		vertexLayout.setVisibility(View.VISIBLE);
		lineLayout.setVisibility(View.VISIBLE);

		String[] vertexTexts = new String[] { "(0, 9)", "(3, 6)", "(7, 2)",
				"(9, 0)" };
		Integer[][] textPos = new Integer[4][2];
		final int VRADIUS = VERTEX_RADIUS, BS = BLOCK_SIZE;
		// Positions here are in lineLayoutAns space, where grid point (gx, gy) sits at ((gx + 1) *
		// BS - VRADIUS, (11 - gy) * BS + VRADIUS). For example, (3, 6) gives (4 * BS - VRADIUS, 5
		// * BS + VRADIUS).
		int[][] coords = new int[][] {
				{ BS - VRADIUS, 2 * BS + VRADIUS }, // (0,9)
				{ 4 * BS - VRADIUS, 5 * BS + VRADIUS }, // (3,6)
				{ 8 * BS - VRADIUS, 9 * BS + VRADIUS },// (7,2)
				{ 10 * BS - VRADIUS, 11 * BS + VRADIUS }, // (9,0)
		};
		findViewById(R.id.ivGraphShowAns).setAlpha(0.8f);

		canvasObj.createDashedLine(ctx, lineLayoutAns, -1, new int[][] {
				coords[0], coords[1] }, lineColor,
				MkWidgetUtil.getDpAsPerResolutionX(2));
		canvasObj.createDashedLine(ctx, lineLayoutAns, -1, new int[][] {
				coords[2], coords[3] }, lineColor,
				MkWidgetUtil.getDpAsPerResolutionX(2));
		canvasObj.createLine(ctx, lineLayoutAns, new int[][] { coords[1],
				coords[2] }, lineColor, MkWidgetUtil.getDpAsPerResolutionX(2));

		// Each label sits 16 dp above its point and is shifted right through UiHelper.plusScaledX.
		for (int i = 0; i < coords.length; i++) {
			canvasObj.createVertex(ctx, lineLayoutAns, -1, lineColor,
					coords[i], VERTEX_RADIUS);
			textPos[i][0] = UiHelper.plusScaledX(4, coords[i][0]);
			textPos[i][1] = coords[i][1]
					- MkWidgetUtil.getDpAsPerResolutionX(16);
		}

		canvasObj.createText(ctx, lineLayoutAns, textPos, vertexTexts, 255);
		String ansExp = "The line crosses the X- and\nY-axes at the points shown.\n\nX-axis intersection point: (9, 0)\n\nY-axis intersection point: (0, 9)";
		((TextView) findViewById(R.id.textViewAnsExp)).setText(ansExp);
	}

	/**
	 * Labels the axes: y values 10 down to 0 on rows 0 to 10 of BLOCK_SIZE, and x values 1 to 10
	 * at columns 2 to 11 less 12 dp, all on row 11.
	 */
	private void insertText() {
		// INSERT X,Y AXIS TEXT
		String[] yAxis = new String[11];
		String[] xAxis = new String[10];
		Integer[][] yPos = new Integer[11][2];
		Integer[][] xPos = new Integer[10][2];

		int i = 0;
		// One loop fills both arrays. yAxis has 11 entries and xAxis 10, so the i < 10 guard stops
		// the x side one step early.
		for (i = 0; i < yAxis.length; i++) {
			yAxis[i] = String.valueOf(10 - i);
			// The two-digit "10" starts at 6 dp, and single digits start at 12 dp.
			yPos[i][0] = (yAxis[i].length() > 1) ? MkWidgetUtil
					.getDpAsPerResolutionX(6) : MkWidgetUtil
					.getDpAsPerResolutionX(12);
			yPos[i][1] = UiHelper.plusScaledX(50, i * BLOCK_SIZE);
			if (i < 10) {
				xAxis[i] = String.valueOf(i + 1);
				xPos[i][0] = (i + 2) * BLOCK_SIZE
						- MkWidgetUtil.getDpAsPerResolutionX(12);
				xPos[i][1] = UiHelper.plusScaledX(26, 11 * BLOCK_SIZE);
			}
		}
		// After the loop i is 11, so i - 1 targets the last y label, "0", which gets an extra
		// offset on both axes.
		yPos[i - 1][0] = UiHelper.plusScaledX(8, yPos[i - 1][0]);
		yPos[i - 1][1] = UiHelper.plusScaledX(12, yPos[i - 1][1]);
		canvasObj.createText(ctx, graphLayout, yPos, yAxis, 255);
		canvasObj.createText(ctx, graphLayout, xPos, xAxis, 255);
	}

	/**
	 * Builds fresh adapters, each led by the "Value" placeholder, and reattaches
	 * SpinnerTouchListener. It is called on reset and when step 2 begins, so each attempt starts
	 * with untouched spinners.
	 */
	private void initSpinners() {
		String[] xAxis1 = new String[] { "Value", "8", "9", "10" };
		String[] yAxis1 = new String[] { "Value", "0", "1", "2" };
		String[] xAxis2 = new String[] { "Value", "0", "1", "2" };
		String[] yAxis2 = new String[] { "Value", "8", "9", "10" };

		// FILL VALUES IN DROP-DOWN
		List<String> list1 = new ArrayList<String>();
		List<String> list2 = new ArrayList<String>();
		List<String> list3 = new ArrayList<String>();
		List<String> list4 = new ArrayList<String>();

		for (int i = 0; i < 4; i++) {
			list1.add(xAxis1[i]);
			list2.add(yAxis1[i]);
			list3.add(xAxis2[i]);
			list4.add(yAxis2[i]);
		}

		adapterX1 = new ArrayAdapter<String>(ctx,
				R.layout.graph_spinner_layout, list1);
		initSpinner(spinnerX1, adapterX1);
		adapterY1 = new ArrayAdapter<String>(ctx,
				R.layout.graph_spinner_layout, list2);
		initSpinner(spinnerY1, adapterY1);

		adapterX2 = new ArrayAdapter<String>(ctx,
				R.layout.graph_spinner_layout, list3);
		initSpinner(spinnerX2, adapterX2);
		adapterY2 = new ArrayAdapter<String>(ctx,
				R.layout.graph_spinner_layout, list4);
		initSpinner(spinnerY2, adapterY2);

	}

	/**
	 * Enables the spinner and attaches the listener that removes its placeholder on the first
	 * release.
	 */
	public void initSpinner(Spinner spinner, ArrayAdapter<String> adapt) {
		adapt.setDropDownViewResource(R.layout.graph_spinner_layout);

		spinner.setAdapter(adapt);
		spinner.setEnabled(true);
		spinner.setOnTouchListener(new SpinnerTouchListener());
	}

	/**
	 * On the first touch release of a spinner, turns the check button on if it is off. It then
	 * removes that spinner's "Value" placeholder and detaches itself, so the removal happens once
	 * per initSpinners call.
	 */
	public class SpinnerTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (!imgVwCheck.isEnabled()) {
					imgVwCheck.setEnabled(true);
					imgVwCheck.setImageBitmap(MediaHelper
							.loadImage("t1_18_02"));
				}

				switch (v.getId()) {
				case R.id.spinnerX1:
					adapterX1.remove(adapterX1.getItem(0));
					spinnerX1.setOnTouchListener(null);
					break;
				case R.id.spinnerY1:
					adapterY1.remove(adapterY1.getItem(0));
					spinnerY1.setOnTouchListener(null);
					break;
				case R.id.spinnerX2:
					adapterX2.remove(adapterX2.getItem(0));
					spinnerX2.setOnTouchListener(null);
					break;
				case R.id.spinnerY2:
					adapterY2.remove(adapterY2.getItem(0));
					spinnerY2.setOnTouchListener(null);
					break;
				default:
					break;
				}
			}
			// Returning false leaves the event unconsumed, so the Spinner still handles the touch
			// and opens its drop-down.
			return false;
		}
	}
}

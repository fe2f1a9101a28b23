/*
 * Lets the user reshape a polygon on a snapping grid over four pages, each starting from a fixed
 * template of vertices, and judges the result on submit. The constructor inflates the layout and
 * then runs declareParams, which must come first: it binds the views, sets the helper objects and
 * rescales BLOCK_SIZE and the templates before the first shape is drawn. Dragging moves one vertex
 * of the working copy shapeCoords, after which the outline, that vertex dot and the equal-side
 * marks are rebuilt. Page changes, by page label or by a fling on the snapshot image, and the
 * reset dialog all reload shapeCoords from the page template through resetShape. screenCtr,
 * roundOff and roundOffAngle are shared state read by most methods.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t01.sc18;

import app.helpers.ViewHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.media.CommonHelper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MyTouchListenerClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.util2.MediaHelper;

/**
 * Every redraw relies on the stroke outline being the last child of canvasLayout, because that
 * child is removed before a new outline is drawn.
 */
public class CustomView extends MSView {

	/**
	 * BLOCK_SIZE starts as 24 and is converted by getDpAsPerResolutionX in declareParams, so it is
	 * the grid step only after that call. modCornerVal is the index of the dragged vertex, or -1
	 * when the touch-down hit none. roundOff is the pixel tolerance for two sides to count as
	 * equal, roundOffAngle is the angle tolerance in degrees, and screenCtr is the current page, 1
	 * to 4.
	 */
	public int BLOCK_SIZE = 24, startX, startY, endX, endY, modCornerVal, hlColor, roundOff, screenCtr, lineColor,
			roundOffAngle, btnDefColor, btnPressColor, diagColor, vertexColor;

	public Context ctx = null;
	public GestureDetector gestureDetector;
	private RelativeLayout rootContainer;
	public RelativeLayout canvasLayout, hintLayout, lineEqLayout, vertexLayout, defShapeLayout, toastLayout;
	public LinearLayout toastPopup;
	public boolean isScreenLaunch;
	/**
	 * Size passed for every equal-side mark drawn by createLineEquality.
	 */
	public final int EQ_LENGTH = MkWidgetUtil.getDpAsPerResolutionX(24);

	/**
	 * shapeCoords is the copy the user edits; the four coordsShape arrays are the page templates,
	 * replaced once in declareParams and compared against by checkShape.
	 */
	public Integer[][] shapeCoords, coordsShape1, coordsShape2, coordsShape3, coordsShape4;

	public View[] clickListenerArray;
	public TextView[] pageNoArray;
	public TextView txtVwPage1, txtVwPage2, txtVwPage3, txtVwPage4;
	public TextView txtVwCloseToast, txtVwReset;
	public ImageView infoIcon, imgVwSubmit, imgVwResp, imgVwSnapShot, imgVwDefShape;

	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;

	public final int vertexRadius = MkWidgetUtil.getDpAsPerResolutionX(6);

	public CustomView(Context context) {
		super(context);
		// Tolerances for page 1; resetShape sets them again for each page.
		roundOff = MkWidgetUtil.getDpAsPerResolutionX(10);
		roundOffAngle = 3;
		// Both arrays are built here from fields that are still null; declareParams writes the
		// found views into these slots, and the listener loop there reads them back.
		clickListenerArray = new View[] { imgVwSubmit, txtVwReset, infoIcon, txtVwCloseToast };
		pageNoArray = new TextView[] { txtVwPage1, txtVwPage2, txtVwPage3, txtVwPage4 };
		// Template vertices as x,y pairs, all multiples of 24 so they sit on grid points: six
		// vertices on page 1, a 240 by 240 square on page 2, three on page 3 and five on page 4.
		coordsShape1 = new Integer[][] { { 480, 120 }, { 600, 192 }, { 600, 336 }, { 480, 408 }, { 360, 336 }, { 360, 192 } };
		coordsShape2 = new Integer[][] { { 384, 144 }, { 624, 144 }, { 624, 384 }, { 384, 384 } };
		coordsShape3 = new Integer[][] { { 480, 144 }, { 624, 384 }, { 336, 384 } };
		coordsShape4 = new Integer[][] { { 504, 144 }, { 624, 240 }, { 576, 384 }, { 432, 384 }, { 384, 240 } };

		screenCtr = 1;
		this.ctx = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l03_t01_sc18, null, false);
		addView(rootContainer);

		MediaHelper.triggerRedraw();
		// Must run before the calls below, because it assigns canvasObj, mathUtilObj, the layouts
		// and the rescaled templates they use.
		declareParams();

		canvasObj.createGrid(ctx, (RelativeLayout) findViewById(R.id.gridLayout));
		canvasObj.createGrid(ctx, (RelativeLayout) findViewById(R.id.defGridLayout));

		// isScreenLaunch is already true here, so the page-1 vertices are also drawn into
		// defShapeLayout.
		resetShapePoints(coordsShape1);
		// The outline is added last to canvasLayout, which later redraws rely on when they remove
		// its last child.
		canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
		createLineEquality(screenCtr, true, 800);

		// mPlayerVoice1 was set inside declareParams; the destroy listener registered next
		// releases the player.
		MediaHelper.playAudio(mPlayerVoice1);
		disposeMediaPlayer();
	}

	/**
	 * Assigned in declareParams, so it holds a value only after that call.
	 */
	public String mPlayerVoice1;

	/**
	 * Serves both canvasLayout and imgVwSnapShot; touches on the snapshot go only to the gesture
	 * detector so a fling can change page. It always returns true, so later events of the same
	 * gesture keep arriving here.
	 */
	public class MyTouchListenerCanvas implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (v == canvasLayout) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					startX = (int) event.getX();
					startY = (int) event.getY();
					// Snaps down to the grid: with BLOCK_SIZE 24, a touch at x 500 becomes 500 -
					// 20 = 480.
					startX = startX - startX % BLOCK_SIZE;
					startY = startY - startY % BLOCK_SIZE;
					modCornerVal = -1;

					// A new touch hides the previous submit result.
					imgVwResp.setVisibility(View.INVISIBLE);
					// A vertex is grabbed when the snapped point lies from vx - BLOCK_SIZE up to,
					// but not including, vx + BLOCK_SIZE on both axes. The loop does not stop at a
					// match, so if several vertices match, the last one in the array wins.
					for (int i = 0; i < shapeCoords.length; i++) {
						if (startX >= shapeCoords[i][0] - BLOCK_SIZE && startX < shapeCoords[i][0] + BLOCK_SIZE
								&& startY >= shapeCoords[i][1] - BLOCK_SIZE && startY < shapeCoords[i][1] + BLOCK_SIZE) {
							// The drag starts from the vertex itself rather than from the snapped
							// touch point.
							startX = shapeCoords[i][0];
							startY = shapeCoords[i][1];
							modCornerVal = i;
						}
					}
				}
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					endX = (int) event.getX();
					endY = (int) event.getY();
					// The move position snaps in the same way, so vertices only ever land on grid
					// points.
					endX = endX - endX % BLOCK_SIZE;
					endY = endY - endY % BLOCK_SIZE;
					// Clamps the point into the drawing area before it is stored into shapeCoords.
					restrictMovement();
					if (modCornerVal != -1) {
						shapeCoords[modCornerVal][0] = endX;
						shapeCoords[modCornerVal][1] = endY;

						// Vertex views carry the id index + 1001, set in resetShapePoints, so the
						// old dot is found by id and replaced.
						vertexLayout.removeView(findViewById(modCornerVal + 1001));
						canvasObj.createVertex(ctx, vertexLayout, modCornerVal + 1001, vertexColor,
								new int[] { shapeCoords[modCornerVal][0], shapeCoords[modCornerVal][1] }, vertexRadius);

						// Removes the previous outline, which is the last child of canvasLayout;
						// without this step outlines would pile up.
						canvasLayout.removeViewAt(canvasLayout.getChildCount() - 1);
						canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
						// Marks are rebuilt on every move without fading.
						createLineEquality(screenCtr, false, -1);
					}

				}
			} else if (v == imgVwSnapShot) {
				gestureDetector.onTouchEvent(event);
			}
			return true;
		}
	}

	public class MyclickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.imageViewSubmit:
				// Places the result image by page number; for page 2 the x is dp(352) + dp(110).
				imgVwResp.setX(MkWidgetUtil.getDpAsPerResolutionX(352) + MkWidgetUtil.getDpAsPerResolutionX(screenCtr * 55));
				// calculateAns shows a toast and returns false when sides cross or vertices
				// coincide; otherwise true means some side or corner differs from the first one.
				boolean flag = calculateAns();
				String respImage = (flag == true) ? "t2_09_02" : "t2_09_01";
				imgVwResp.setImageBitmap(MediaHelper.loadImage(respImage));
				imgVwResp.setVisibility(View.VISIBLE);
				// On a true result the canvas is captured into imgVwSnapShot and shown in its
				// place, submit is locked and the snapshot becomes the fling target for changing
				// pages.
				if (flag == true) {
					mathUtilObj.createSnapShot(canvasLayout, imgVwSnapShot);
					imgVwSubmit.setEnabled(false);
					imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t2_09_05"));
					imgVwSnapShot.setEnabled(true);
					imgVwSnapShot.setVisibility(View.VISIBLE);
					canvasLayout.setVisibility(View.INVISIBLE);
				}
				break;

			case R.id.textViewReset:

				// The confirm dialog opens only when the shape has moved off its template or a
				// result is on screen; otherwise reset does nothing.
				if (checkShape() == false || imgVwResp.getVisibility() == View.VISIBLE) {
					dispDialogBox();
				}
				break;

			case R.id.hintLayout:
				// On the first dismissal the hint's shape image is filled from the canvas; on
				// later dismissals defShapeLayout is faded out instead.
				if (isScreenLaunch) {
					mathUtilObj.createSnapShot(canvasLayout, imgVwDefShape);
				} else {
					AnimResourceUtil.scaleFadeView(defShapeLayout, 41, hintLayout.getHeight() - 41, 1, 0, 200);
				}
				AnimResourceUtil.scaleFadeView(hintLayout, 41, hintLayout.getHeight() - 41, 1, 0, 200);
				hintLayout.setEnabled(false);
				// Once cleared, resetShapePoints stops adding vertices to defShapeLayout.
				isScreenLaunch = false;
				break;

			case R.id.imageViewInfoIcon:
				// Reopens the hint and its shape panel, scaling and fading them from 0 to 1.
				AnimResourceUtil.scaleFadeView(hintLayout, 41, hintLayout.getHeight() - 41, 0, 1, 200);
				AnimResourceUtil.scaleFadeView(defShapeLayout, 41, hintLayout.getHeight() - 41, 0, 1, 200);
				hintLayout.setEnabled(true);
				break;

			case R.id.textViewCloseToast:
				AnimResourceUtil.fadeView(toastLayout, 1, 0, 300, 0);
				AnimResourceUtil.transFadeView(toastPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
				break;

			// Page labels jump straight to a page; page 1's label starts disabled in
			// declareParams.
			case R.id.textViewPage1:
				switchScreenOnClick(1);
				break;

			case R.id.textViewPage2:
				switchScreenOnClick(2);
				break;

			case R.id.textViewPage3:
				switchScreenOnClick(3);
				break;

			case R.id.textViewPage4:
				switchScreenOnClick(4);
				break;

			default:
				break;
			}

		}

	}

	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();

		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);
		lineEqLayout = (RelativeLayout) findViewById(R.id.lineEqualityLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		defShapeLayout = (RelativeLayout) findViewById(R.id.defShapeLayout);
		toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);
		toastPopup = (LinearLayout) findViewById(R.id.toastPopup);

		imgVwResp = (ImageView) findViewById(R.id.imageViewResp);
		imgVwSnapShot = (ImageView) findViewById(R.id.imageViewSnapShot);
		imgVwDefShape = (ImageView) findViewById(R.id.imageViewDefShape);

		// Each view is stored both in its field and in its slot of the arrays built in the
		// constructor.
		clickListenerArray[0] = imgVwSubmit = (ImageView) findViewById(R.id.imageViewSubmit);
		clickListenerArray[1] = txtVwReset = (TextView) findViewById(R.id.textViewReset);
		clickListenerArray[2] = infoIcon = (ImageView) findViewById(R.id.imageViewInfoIcon);
		clickListenerArray[3] = txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);
		pageNoArray[0] = txtVwPage1 = (TextView) findViewById(R.id.textViewPage1);
		pageNoArray[1] = txtVwPage2 = (TextView) findViewById(R.id.textViewPage2);
		pageNoArray[2] = txtVwPage3 = (TextView) findViewById(R.id.textViewPage3);
		pageNoArray[3] = txtVwPage4 = (TextView) findViewById(R.id.textViewPage4);

		diagColor = getResources().getColor(R.color.l03_diagonal_line);
		lineColor = getResources().getColor(R.color.l03_line_color);
		btnDefColor = getResources().getColor(R.color.l03_btndef_color);
		btnPressColor = getResources().getColor(R.color.l03_btnpress_color);
		vertexColor = getResources().getColor(R.color.l03_vertex_color);

		canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());
		imgVwSnapShot.setOnTouchListener(new MyTouchListenerCanvas());
		hintLayout.setOnClickListener(new MyclickListener());

		toastLayout.setOnClickListener(new MyclickListener());
		// Both arrays hold four views, so the size check never skips a slot here; each view gets
		// its own click listener, and each page label also gets a touch listener.
		for (int i = 0; i < pageNoArray.length; i++) {
			if (i < clickListenerArray.length)
				clickListenerArray[i].setOnClickListener(new MyclickListener());
			pageNoArray[i].setOnClickListener(new MyclickListener());
			pageNoArray[i].setOnTouchListener(new MyTouchListenerClass(ctx, 7, "t1_09_18"));
		}
		// Grid step converted here; touch snapping, vertex hit tests and restrictMovement all use
		// this value.
		BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(BLOCK_SIZE);
		coordsShape1 = mathUtilObj.returnIntegerArr(coordsShape1);
		coordsShape2 = mathUtilObj.returnIntegerArr(coordsShape2);
		coordsShape3 = mathUtilObj.returnIntegerArr(coordsShape3);
		coordsShape4 = mathUtilObj.returnIntegerArr(coordsShape4);

		hlColor = ctx.getResources().getColor(R.color.l03_highlight_color);
		// The reset and close buttons get a 1 dp outline, which ToolsTouchListener thickens while
		// they are pressed.
		mathUtilObj.fillRoundRectStroked(txtVwReset, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1),
				MkWidgetUtil.getDpAsPerResolutionX(16));
		mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1),
				MkWidgetUtil.getDpAsPerResolutionX(16));

		imgVwSubmit.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_07", "t2_09_06"));
		infoIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t1_11_17", "t1_11_16"));
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
		// Page 1 starts as the current page, so its label is disabled and highlighted.
		txtVwPage1.setEnabled(false);
		txtVwPage1.setTextColor(hlColor);
		txtVwPage1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_09_18")));
		imgVwResp.setY(MkWidgetUtil.getDpAsPerResolutionX(432));

		// Stays true until the hint is first closed; while it is set, resetShapePoints also draws
		// vertices into defShapeLayout.
		isScreenLaunch = true;
		gestureDetector = new GestureDetector(ctx, new MyGestureDetector());
		mPlayerVoice1 = "cbse_g08_s01_l03_t01_sc18";
	}

	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			TextView txtVw = findCurrentTxtVw();
			boolean isScreenCanged = false;
			TextView txtVwNew;
			// A fling counts only if it travels more than dp(150) horizontally. Right to left
			// moves to the next page, up to 4, and left to right to the previous page, down to 1,
			// so a fling at either end changes nothing.
			if (e1.getX() > e2.getX() + MkWidgetUtil.getDpAsPerResolutionX(150) && screenCtr < 4) {
				screenCtr++;
				txtVwNew = findCurrentTxtVw();
				AnimResourceUtil.switchScreens(ctx, imgVwSnapShot, canvasLayout, -960, 960, txtVw, txtVwNew);
				isScreenCanged = true;
			} else if (e1.getX() + MkWidgetUtil.getDpAsPerResolutionX(150) < e2.getX() && screenCtr > 1) {
				screenCtr--;
				txtVwNew = findCurrentTxtVw();
				// The offset pair is mirrored for the opposite direction.
				AnimResourceUtil.switchScreens(ctx, imgVwSnapShot, canvasLayout, 960, -960, txtVw, txtVwNew);
				isScreenCanged = true;
			}
			// Same rebuild as switchScreenOnClick: drop the old outline, show the live canvas,
			// load the new page's template and tolerances, redraw, and unlock submit.
			if (isScreenCanged) {
				canvasLayout.removeViewAt(canvasLayout.getChildCount() - 1);
				imgVwSnapShot.setVisibility(View.INVISIBLE);
				imgVwResp.setVisibility(View.INVISIBLE);
				canvasLayout.setVisibility(View.VISIBLE);
				resetShape();
				canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
				createLineEquality(screenCtr, true, 500);

				imgVwSubmit.setEnabled(true);
				imgVwSnapShot.setEnabled(false);
				imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t2_09_06"));
			}
			return true;
		}

	};

	private void switchScreenOnClick(int screenNo) {
		// Captures the canvas into imgVwSnapShot before the switch, so the image shows the drawing
		// as it was before the change.
		mathUtilObj.createSnapShot(canvasLayout, imgVwSnapShot);
		TextView txtVw = findCurrentTxtVw();
		int temp = screenCtr;
		screenCtr = screenNo;
		// Direction follows the page numbers: moving to a lower page passes 960, -960, and moving
		// to a higher or the same page passes -960, 960.
		AnimResourceUtil.switchScreens(ctx, imgVwSnapShot, canvasLayout, (temp > screenCtr) ? 960 : -960,
				(temp > screenCtr) ? -960 : 960, txtVw, findCurrentTxtVw());
		canvasLayout.removeViewAt(canvasLayout.getChildCount() - 1);
		imgVwSnapShot.setVisibility(View.INVISIBLE);
		imgVwResp.setVisibility(View.INVISIBLE);
		canvasLayout.setVisibility(View.VISIBLE);
		resetShape();
		canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
		createLineEquality(screenCtr, true, 500);

		imgVwSubmit.setEnabled(true);
		imgVwSnapShot.setEnabled(false);
		imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t2_09_06"));
	}

	private TextView findCurrentTxtVw() {
		// Any screenCtr other than 1, 2 or 3 maps to page 4's label.
		return (screenCtr == 1) ? txtVwPage1 : (screenCtr == 2) ? txtVwPage2 : (screenCtr == 3) ? txtVwPage3 : txtVwPage4;
	}

	private void resetShape() {
		// Side tolerance is dp(2) on page 2, dp(12) on page 4 and dp(10) otherwise; angle
		// tolerance is 9 degrees on page 4 and 3 elsewhere.
		roundOff = (screenCtr == 2) ? MkWidgetUtil.getDpAsPerResolutionX(2) : MkWidgetUtil.getDpAsPerResolutionX(10);
		roundOff = (screenCtr == 4) ? MkWidgetUtil.getDpAsPerResolutionX(12) : roundOff;
		roundOffAngle = (screenCtr == 4) ? 9 : 3;
		// A screenCtr outside 1 to 4 leaves shapeCoords unchanged.
		if (screenCtr == 1) {
			resetShapePoints(coordsShape1);
		} else if (screenCtr == 2) {
			resetShapePoints(coordsShape2);
		} else if (screenCtr == 3) {
			resetShapePoints(coordsShape3);
		} else if (screenCtr == 4) {
			resetShapePoints(coordsShape4);
		}
	}

	/**
	 * Builds a new shapeCoords array from the template, so drags never write into the template,
	 * and redraws each vertex dot with id index + 1001. The outline and marks are left to the
	 * caller.
	 */
	private void resetShapePoints(Integer[][] shapeCoordsOther) {
		// Old dots are cleared first so the ids stay unique.
		vertexLayout.removeAllViews();
		shapeCoords = new Integer[shapeCoordsOther.length][2];
		for (int i = 0; i < shapeCoordsOther.length; i++) {
			shapeCoords[i][0] = shapeCoordsOther[i][0];
			shapeCoords[i][1] = shapeCoordsOther[i][1];
			canvasObj.createVertex(ctx, vertexLayout, i + 1001, vertexColor, new int[] { shapeCoords[i][0], shapeCoords[i][1] },
					vertexRadius);
			if (isScreenLaunch) {
				canvasObj.createVertex(ctx, defShapeLayout, -1, vertexColor, new int[] { shapeCoords[i][0], shapeCoords[i][1] },
						vertexRadius);
			}
		}
	}

	private void restrictMovement() {
		// Keeps x in [BLOCK_SIZE, dp(864)] and y in [BLOCK_SIZE, dp(456)].
		endX = (endX < BLOCK_SIZE) ? BLOCK_SIZE : (endX > MkWidgetUtil.getDpAsPerResolutionX(864)) ? MkWidgetUtil
				.getDpAsPerResolutionX(864) : endX;
		endY = (endY < BLOCK_SIZE) ? BLOCK_SIZE : (endY > MkWidgetUtil.getDpAsPerResolutionX(456)) ? MkWidgetUtil
				.getDpAsPerResolutionX(456) : endY;
	}

	private void disposeMediaPlayer() {
		// Registered from the constructor; when the screen is destroyed it disposes the view and
		// releases the main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Groups the sides by length and draws the same mark across each side of every group that has
	 * two or more members.
	 */
	private void createLineEquality(int screenCtr2, boolean shouldAnimate, int duration) {
		lineEqLayout.removeAllViews();
		HashMap<Integer, ArrayList<Integer>> lengthMap = new HashMap<Integer, ArrayList<Integer>>();
		// Side i runs from vertex i to vertex i + 1, and the last side closes back to vertex 0.
		for (int i = 0; i < shapeCoords.length; i++) {
			Integer coord = (i < shapeCoords.length - 1) ? i + 1 : 0;
			Integer length = retLength(shapeCoords[i], shapeCoords[coord]);
			boolean isAdded = true;
			// A side joins the first group whose key is within roundOff: with key 100 and roundOff
			// 10, lengths 90 to 109 join it. The key stays the first length seen for that group,
			// so the accepted span does not drift.
			for (Map.Entry<Integer, ArrayList<Integer>> entry : lengthMap.entrySet()) {
				if (length >= entry.getKey() - roundOff && length < entry.getKey() + roundOff) {
					length = entry.getKey();
					ArrayList<Integer> tempList = entry.getValue();
					tempList.add(i);
					lengthMap.put(length, tempList);
					isAdded = false;
					break;
				}
			}

			// No group matched, so this length starts its own group.
			if (isAdded == true) {
				ArrayList<Integer> tempList = new ArrayList<Integer>();
				tempList.add(i);
				lengthMap.put(length, tempList);
			}
		}

		int index = 0;
		// Which mark style a group gets follows the HashMap iteration order, not the order of the
		// sides.
		for (Map.Entry<Integer, ArrayList<Integer>> entry1 : lengthMap.entrySet()) {
			ArrayList<Integer> tempList = entry1.getValue();
			// Groups with one side get no mark, and index counts only the groups that are marked:
			// the first gets a single mark, the second one style of multiple mark, and the rest
			// the other.
			if (tempList.size() > 1) {
				int coord1, coord2;
				for (int j = 0; j < tempList.size(); j++) {
					coord1 = tempList.get(j);
					coord2 = (coord1 < shapeCoords.length - 1) ? coord1 + 1 : 0;
					if (index == 0) {
						canvasObj.createLineEquality(ctx, lineEqLayout, retMidPt(shapeCoords[coord1], shapeCoords[coord2]),
								diagColor, EQ_LENGTH, retAngle(shapeCoords[coord1], shapeCoords[coord2]));
					} else if (index == 1) {
						canvasObj.createMultipleEquality(ctx, lineEqLayout, retMidPt(shapeCoords[coord1], shapeCoords[coord2]),
								diagColor, EQ_LENGTH, retAngle(shapeCoords[coord1], shapeCoords[coord2]), false);
					} else {
						canvasObj.createMultipleEquality(ctx, lineEqLayout, retMidPt(shapeCoords[coord1], shapeCoords[coord2]),
								diagColor, EQ_LENGTH, retAngle(shapeCoords[coord1], shapeCoords[coord2]), true);
					}
				}
				index++;
			}
		}
		// The vertex layer fade takes the caller's duration as its last argument, while
		// lineEqLayout always gets 500.
		if (shouldAnimate) {
			AnimResourceUtil.fadeView(lineEqLayout, 0, 1, 200, 500);
			AnimResourceUtil.fadeView(vertexLayout, 0, 1, 200, duration);
		}
	}

	/**
	 * Euclidean distance truncated to an int: (0,0) to (3,4) gives 5, and (0,0) to (1,1) gives 1.
	 */
	private Integer retLength(Integer[] fieldPoint, Integer[] point) {
		return (int) Math.sqrt((fieldPoint[0] - point[0]) * (fieldPoint[0] - point[0])
				+ (fieldPoint[1] - point[1]) * (fieldPoint[1] - point[1]));
	}

	/**
	 * Midpoint with integer division: (0,0) and (5,3) give (2,1).
	 */
	private int[] retMidPt(Integer[] fieldPoint, Integer[] point) {
		int[] pt = new int[2];
		pt[0] = (point[0] + fieldPoint[0]) / 2;
		pt[1] = (point[1] + fieldPoint[1]) / 2;
		return pt;
	}

	/**
	 * Direction in degrees of the step from pt2 to pt1, plus 90, truncated to an int. Example: pt1
	 * (10,0) and pt2 (0,0) give atan2(0,10) = 0, so 90; pt1 (0,0) and pt2 (0,10) give -90 + 90 =
	 * 0.
	 */
	private int retAngle(Integer[] pt1, Integer[] pt2) {
		int angle = (int) (Math.atan2((pt1[1] - pt2[1]), (pt1[0] - pt2[0])) * 180 / 3.14);
		angle += 90;
		// 180 and 360 fold to 0; for example pt1 (0,10) and pt2 (0,0) give 90 + 90 = 180, so 0.
		angle = (angle == 180 || angle == 360) ? 0 : angle;
		return angle;
	}

	/**
	 * Returns false with a toast when sides cross or two vertices coincide, true when any side
	 * length or corner angle strays from those of side 0 and vertex 0, and false when all of them
	 * match within roundOff and roundOffAngle.
	 */
	private boolean calculateAns() {
		// / first check for line line intersection
		int a1x, a1y, a2x, a2y;
		int b1x, b1y, b2x, b2y;
		int temp1, temp2;
		int intersectionCtr = 0;
		// Every unordered pair of sides is tested once, neighbours included; side k ends at vertex
		// k + 1, wrapping to 0.
		for (int lineA = 0; lineA < shapeCoords.length; lineA++) {
			temp1 = (lineA < shapeCoords.length - 1) ? (lineA + 1) : 0;
			for (int lineB = lineA + 1; lineB < shapeCoords.length; lineB++) {
				temp2 = (lineB < shapeCoords.length - 1) ? (lineB + 1) : 0;
				a1x = shapeCoords[lineA][0];
				a1y = shapeCoords[lineA][1];
				a2x = shapeCoords[temp1][0];
				a2y = shapeCoords[temp1][1];
				b1x = shapeCoords[lineB][0];
				b1y = shapeCoords[lineB][1];
				b2x = shapeCoords[temp2][0];
				b2y = shapeCoords[temp2][1];
				if (checkLineLineIntersection(new int[][] { { a1x, a1y }, { a2x, a2y } }, new int[][] { { b1x, b1y }, { b2x, b2y } })) {
					intersectionCtr++;
				}
			}
		}

		String tempStr;
		// An n-sided shape has n pairs of neighbouring sides, so up to n hits are tolerated; more
		// means at least one pair of non-neighbouring sides was counted. Crossing sides take
		// priority over coincident vertices for the toast text.
		if (intersectionCtr > shapeCoords.length || checkVertexOverlap(shapeCoords)) {
			AnimResourceUtil.fadeView(toastLayout, 0, 1, 300, 0);
			AnimResourceUtil.transFadeView(toastPopup, 0, 1, 0, 60, 0, 0, 300, 0, false);
			tempStr = (intersectionCtr > shapeCoords.length) ? getResources().getString(R.string.error_sidesoverlap) : getResources()
					.getString(R.string.error_vertexoverlap);
			((TextView) findViewById(R.id.textViewToast)).setText(tempStr);
			return false;
		}

		int roundOffVal;
		int a_dist;
		double a_angle, b_angle;
		int cornerA, cornerB, lineP;

		// Side 0 and the angle at vertex 0 are the reference that every other side and corner is
		// compared with.
		roundOffVal = retLength(shapeCoords[0], shapeCoords[1]);
		a_angle = calculateAngle(shapeCoords[shapeCoords.length - 1], shapeCoords[1], shapeCoords[0]);

		// returns true as soon as a side or corner angle differs from the first one beyond the tolerance
		for (int i = 0; i < shapeCoords.length; i++) {
			// The corner at vertex i is measured between its two neighbours, wrapping at both
			// ends, and side i runs from vertex i to cornerB.
			cornerA = (i == 0) ? shapeCoords.length - 1 : i - 1;
			cornerB = (i < shapeCoords.length - 1) ? i + 1 : 0;
			lineP = i;

			a_dist = retLength(shapeCoords[lineP], shapeCoords[cornerB]);
			b_angle = calculateAngle(shapeCoords[cornerA], shapeCoords[cornerB], shapeCoords[lineP]);
			// With roundOff 10 and roundOffAngle 3, a reference side of 100 accepts 90 to 109, and
			// a reference angle of 120 accepts angles from 117 up to, but not including, 123.
			if (a_dist >= (roundOffVal - roundOff) && a_dist < (roundOffVal + roundOff) && b_angle >= (a_angle - roundOffAngle)
					&& b_angle < (a_angle + roundOffAngle)) {

			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Angle at commonP between the rays to p1 and p2. Each ray is truncated to whole degrees and
	 * moved into 0 to 360, and the difference is folded into 0 to 180. With commonP (0,0), p2
	 * (10,0) and p1 (0,10) the rays are 0 and 90, giving 90; rays of 10 and 350 differ by 340,
	 * which folds to 20.
	 */
	private double calculateAngle(Integer[] p1, Integer[] p2, Integer[] commonP) {
		double a, b, c;
		a = Math.atan2((p2[1] - commonP[1]), (p2[0] - commonP[0]));
		b = Math.atan2((p1[1] - commonP[1]), (p1[0] - commonP[0]));
		a = (int) Math.toDegrees(a);
		b = (int) Math.toDegrees(b);
		a = (a < 0) ? a + 360 : a;
		b = (b < 0) ? b + 360 : b;
		c = (a > b) ? (a - b) : (b - a);
		c = (c > 180) ? 360 - c : c;
		return c;
	}

	/**
	 * True only when every vertex still equals the current page's template; a screenCtr outside 1
	 * to 4 gives false.
	 */
	private boolean checkShape() {
		if (screenCtr == 1) {
			return checkShapePoints(coordsShape1);
		} else if (screenCtr == 2) {
			return checkShapePoints(coordsShape2);
		} else if (screenCtr == 3) {
			return checkShapePoints(coordsShape3);
		} else if (screenCtr == 4) {
			return checkShapePoints(coordsShape4);
		}
		return false;
	}

	public void dispDialogBox() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		Drawable drble = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_15_23"));
		builder.setIcon(drble);
		CommonHelper.setAlertTitle(ctx, R.string.alert_title, builder);
		ViewHelper.setAlertMessage(ctx, R.string.alert_message, builder);
		builder.setPositiveButton(ctx.getResources().getString(R.string.alert_txtpositive),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Clears the whole canvas layer, so the outline added next is again its
						// last child.
						canvasLayout.removeAllViews();

						imgVwSnapShot.setVisibility(View.INVISIBLE);
						imgVwResp.setVisibility(View.INVISIBLE);
						canvasLayout.setVisibility(View.VISIBLE);

						resetShape();
						canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
						imgVwSubmit.setEnabled(true);
						createLineEquality(screenCtr, false, -1);
						imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t2_09_06"));

					}
				});
		// Cancel only closes the dialog.
		builder.setNegativeButton(ctx.getResources().getString(R.string.alert_txtnegative),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.create().show();
	}

	/**
	 * True when any two vertices share both x and y; intValue compares the numbers, since == on
	 * Integer objects compares references.
	 */
	private boolean checkVertexOverlap(Integer[][] shapeCoords2) {
		for (int i = 0; i < shapeCoords2.length; i++) {
			for (int j = i + 1; j < shapeCoords2.length; j++) {
				if ((shapeCoords2[i][0].intValue() == shapeCoords2[j][0].intValue())
						&& shapeCoords2[i][1].intValue() == shapeCoords2[j][1].intValue())
					return true;
			}
		}
		return false;
	}

	/**
	 * Intersects the two infinite lines, then asks isInsideBlock whether that point lies on both
	 * segments.
	 */
	private boolean checkLineLineIntersection(int[][] line1, int[][] line2) {
		int a1x = line1[0][0];
		int a1y = line1[0][1];
		int a2x = line1[1][0];
		int a2y = line1[1][1];
		int b1x = line2[0][0];
		int b1y = line2[0][1];
		int b2x = line2[1][0];
		int b2y = line2[1][1];
		int u1 = (a1x * a2y) - (a1y * a2x);
		int u2 = (b1x * b2y) - (b1y * b2x);
		int x, y;
		// Parallel or collinear lines give deno 0 and count as no intersection.
		int deno = (b1y - b2y) * (a1x - a2x) - (b1x - b2x) * (a1y - a2y);
		if (deno != 0) {

			// Integer division truncates the point. Example: (0,0)-(10,10) against (0,10)-(10,0)
			// gives u1 0, u2 -100 and deno -200, so x = -1000 / -200 = 5 and y = 5.
			x = ((b1x - b2x) * u1 - (a1x - a2x) * u2) / deno;
			y = ((b1y - b2y) * u1 - (a1y - a2y) * u2) / deno;
			if (mathUtilObj.isInsideBlock(line1, x, y) && mathUtilObj.isInsideBlock(line2, x, y))
				return true;
		}
		return false;
	}

	/**
	 * Compares shapeCoords with the template index by index; the lengths match because shapeCoords
	 * is copied from the current page's template.
	 */
	private boolean checkShapePoints(Integer[][] coordsShapeOther) {
		for (int i = 0; i < coordsShapeOther.length; i++) {
			if (shapeCoords[i][0].intValue() != coordsShapeOther[i][0].intValue()
					|| shapeCoords[i][1].intValue() != coordsShapeOther[i][1].intValue())
				return false;
		}
		return true;
	}

	/**
	 * Shows a thicker 2 dp outline while pressed and restores 1 dp on release; returning false
	 * lets the click listener still receive the tap.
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

			}
			return false;
		}
	}
}

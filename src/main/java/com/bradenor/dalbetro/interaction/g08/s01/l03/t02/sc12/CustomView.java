/*
 * Runs a four-page exercise where the learner drags the corners of a four-sided shape on a
 * snapping grid and then submits it; each page starts from its own template in coordsShape1 to
 * coordsShape4. The constructor inflates the layout and calls declareParams, which finds the
 * views, wires the listeners and converts the templates, before any grid or shape is drawn.
 * Dragging on canvasLayout moves one vertex in shapeCoords, redraws the outline and reruns
 * calculateAngles, which shows tags on opposite sides whose slopes match. Submit runs evaluateAns,
 * which counts side crossings, checks for stacked vertices and passes only when a matching pair
 * has been tagged. Page clicks and flings on the snapshot change screenCtr and rebuild the shape
 * from that page's template.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc12;

import app.helpers.ViewHelper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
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
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MyTouchListenerClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

@SuppressLint("ClickableViewAccessibility")
public class CustomView extends MSView {
	public Context ctx = null;

	/**
	 * Grid step in pixels: touch points are rounded down to a multiple of it, it is the grab
	 * distance around a vertex, and it is the lower clamp in restrictMovement.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(24);
	/**
	 * Radius passed to createVertex for every vertex dot, on both the working layer and the
	 * question layer.
	 */
	public final int vertexRadius = MkWidgetUtil
			.getDpAsPerResolutionX(6);
	/**
	 * Snapped touch-down and latest move positions; startX and startY are also moved onto the
	 * grabbed vertex.
	 */
	public int startX, startY, endX, endY;
	public int lineColor, vertexColor, hlColor;
	/**
	 * Index into shapeCoords of the vertex being dragged, or -1 when the last touch-down was not
	 * near any vertex.
	 */
	public int modCornerVal;
	/**
	 * True until the hint is first dismissed; while it is true, resetShapePoints also draws
	 * vertices on defShapeLayout, and a hint click snapshots the canvas into imgVwDefShape.
	 */
	public boolean isScreenLaunch;
	public ImageView imgVwResp, imgVwSnapShot, imgVwDefShape,
			imgVwSubmit;
	/**
	 * Four tag images: slots 0 and 1 mark the first parallel pair of opposite sides, slots 2 and 3
	 * the second pair.
	 */
	public ImageView[] eqArray;
	public MathsResourceUtil mathUtilObj;
	public CanvasResourceUtil canvasObj;
	public GestureDetector gestureDetector;

	public LinearLayout toastPopup;
	private RelativeLayout rootContainer;
	public RelativeLayout canvasLayout, hintLayout,
			lineEqLayout, defShapeLayout, vertexLayout, toastLayout;

	public ImageView infoIcon;
	public TextView txtVwReset, txtVwPage1, txtVwPage2, txtVwPage3,
			txtVwPage4, txtVwCloseToast;
	/**
	 * The initializer runs while the view fields are still null, so every slot starts as null;
	 * declareParams writes the found views into it before listeners are attached.
	 */
	public View[] clickListenerArray = { txtVwReset, imgVwSubmit, infoIcon,
			txtVwCloseToast };
	/**
	 * Also holds nulls until declareParams fills slots 0 to 3 with the page labels in page order.
	 */
	public TextView[] pageNoArray = { txtVwPage1, txtVwPage2, txtVwPage3,
			txtVwPage4 };

	/**
	 * Live vertex positions of the current shape, always a fresh array made by resetShapePoints,
	 * so dragging never writes into a template.
	 */
	public Integer[][] shapeCoords;
	/**
	 * Templates for pages 1 to 4, each four x,y pairs in vertex order; declareParams replaces them
	 * with what returnIntegerArr returns, and reset and checkShape use those replaced arrays.
	 */
	public Integer[][] coordsShape1 = { { 432, 144 }, { 672, 288 },
			{ 432, 384 }, { 240, 288 }, };
	public Integer[][] coordsShape2 = { { 336, 144 }, { 624, 144 },
			{ 624, 384 }, { 240, 336 } };
	public Integer[][] coordsShape3 = { { 480, 144 }, { 624, 288 },
			{ 480, 384 }, { 192, 288 } };
	public Integer[][] coordsShape4 = { { 240, 192 }, { 576, 144 },
			{ 672, 384 }, { 336, 384 } };

	/**
	 * Current page, 1 to 4; it picks the template in resetShape and checkShape, the page label,
	 * and the horizontal offset of the response image.
	 */
	public int screenCtr = 1;

	/**
	 * Audio name set in declareParams and played once at the end of the constructor.
	 */
	public String mPlayerVoice1;

	/*
	 * Main constructor
	 */
	public CustomView(Context context) {
		super(context);

		this.ctx = context;
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added as this view's child, so the later findViewById
		// calls search its tree.
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s01_l03_t02_sc12, null);

		addView(rootContainer);
		MediaHelper.triggerRedraw();

		// Must run before the grid and shape calls below, since it sets canvasObj, mathUtilObj,
		// the layouts and the colors they use.
		declareParams();

		// placing grid
		canvasObj.createGrid(ctx, (RelativeLayout) findViewById(R.id.gridLayout));

		// grid for the default shape, then draw shape
		canvasObj.createGrid(ctx, (RelativeLayout) findViewById(R.id.defGridLayout));
		// Copies the page 1 template into shapeCoords and fades its vertices in after an 800
		// delay; isScreenLaunch is still true, so the same vertices also go onto defShapeLayout.
		resetShapePoints(coordsShape1, 800);
		// The outline is the last child added to canvasLayout, which the drag and page-switch code
		// depend on when they remove the last child before redrawing.
		canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords,
				lineColor, 2);

		MediaHelper.playAudio(mPlayerVoice1);
		// Only registers a destroy callback; nothing is released here.
		disposeMediaPlayer();
	}

	/*
	 * checks for possibility of equality of angles and creates line eqls
	 * accordingly
	 */
	private void calculateAngles() {

		// set visibility to invisible
		for (int i = 0; i < eqArray.length; i++)
			eqArray[i].setVisibility(View.INVISIBLE);

		// Each slope is the side's direction in whole degrees from atan2, truncated toward zero:
		// side 0 runs from vertex 0 to 1, side 1 from 1 to 2, side 2 from 2 to 3, and side 3 from
		// 3 back to 0.
		int slope1 = (int) Math.toDegrees(Math.atan2(shapeCoords[0][1]
				- shapeCoords[1][1], shapeCoords[0][0] - shapeCoords[1][0]));
		int slope2 = (int) Math.toDegrees(Math.atan2(shapeCoords[1][1]
				- shapeCoords[2][1], shapeCoords[1][0] - shapeCoords[2][0]));
		int slope3 = (int) Math.toDegrees(Math.atan2(shapeCoords[2][1]
				- shapeCoords[3][1], shapeCoords[2][0] - shapeCoords[3][0]));
		int slope4 = (int) Math.toDegrees(Math.atan2(shapeCoords[3][1]
				- shapeCoords[0][1], shapeCoords[3][0] - shapeCoords[0][0]));

		// Folds each direction into 0 to 180, so a side gives one angle whichever way it is
		// traced; for example -45 becomes 135. A horizontal side traced leftward still gives
		// exactly 180, which is why 0 and 180 are also matched below.
		slope1 = (slope1 >= 0) ? slope1 : slope1 + 180;
		slope2 = (slope2 >= 0) ? slope2 : slope2 + 180;
		slope3 = (slope3 >= 0) ? slope3 : slope3 + 180;
		slope4 = (slope4 >= 0) ? slope4 : slope4 + 180;

		// Sides 0 and 2 are opposite; they get tags when their slopes are within one degree or
		// both are horizontal. Example: 45 and 46 match, 45 and 47 do not.
		if (isInRange(slope1, slope3, 2) || 
				(slope1 == 0 && slope3 == 180) || (slope1 == 180 && slope3 == 0) )
			createLineEquality(slope1, 0, 2);
		// The same test for the other opposite pair, sides 1 and 3; when both pairs match,
		// createLineEquality puts this pair in slots 2 and 3.
		if (isInRange(slope2, slope4, 2)|| 
				(slope2 == 0 && slope4 == 180) || (slope2 == 180 && slope4 == 0) )
			createLineEquality(slope2, 1, 3);
	}

	/*
	 * checks whether two line segments intersect
	 */
	private boolean checkLineLineIntersection(int[][] line1, int[][] line2) {

		int Ax = line1[0][0], Ay = line1[0][1];
		int Bx = line1[1][0], By = line1[1][1];
		int Cx = line2[0][0], Cy = line2[0][1];
		int Dx = line2[1][0], Dy = line2[1][1];

		// Cross-product denominator of the two infinite lines; zero means they are parallel or the
		// same line, and the method then reports no intersection.
		int denom = ((Cy - Dy) * (Ax - Bx)) - ((Cx - Dx) * (Ay - By));

		if (denom != 0) {
			// Intersection point of the two infinite lines in determinant form, with integer
			// division truncating toward zero.
			int Px = (((Cx - Dx) * (Ax * By - Ay * Bx)) - ((Ax - Bx) * (Cx * Dy - Cy * Dx)))
					/ denom;
			int Py = (((Cy - Dy) * (Ax * By - Bx * Ay)) - ((Ay - By) * (Cx * Dy - Dx * Cy)))
					/ denom;

			// The crossing counts only when mathUtilObj.isInsideBlock accepts the point against
			// both segments.
			if (mathUtilObj.isInsideBlock(line1, Px, Py)
					&& mathUtilObj.isInsideBlock(line2, Px, Py))
				return true;
		}

		return false;
	}

	/*
	 * checks the current shape for respective page number
	 */
	private boolean checkShape() {
		// Any screenCtr outside 1 to 4 returns false, the same result as a changed shape.
		boolean ret = false;
		if (screenCtr == 1)
			ret = checkShapePoints(coordsShape1);
		else if (screenCtr == 2)
			ret = checkShapePoints(coordsShape2);
		else if (screenCtr == 3)
			ret = checkShapePoints(coordsShape3);
		else if (screenCtr == 4)
			ret = checkShapePoints(coordsShape4);
		return ret;
	}

	/*
	 * check the current data points of shape if its changed or not
	 */
	private boolean checkShapePoints(Integer[][] coordArr) {

		// Returns true only when every vertex still sits on its starting point; shapeCoords was
		// copied from this same template, so the two have the same length.
		for (int i = 0; i < coordArr.length; i++) {

			if (shapeCoords[i][0].intValue() != coordArr[i][0].intValue()
					|| shapeCoords[i][1].intValue() != coordArr[i][1].intValue())
				return false;
		}

		return true;
	}

	/*
	 * checks whether two or more vertex occupies same position
	 */
	private boolean checkVertexOverlap(Integer[][] coordArr) {

		// Compares each unordered pair once, with j starting after i; for four vertices that is
		// six pairs, and the first exact match returns true.
		for (int i = 0; i < coordArr.length; i++) {
			for (int j = i + 1; j < coordArr.length; j++) {

				if (coordArr[i][0].intValue() == coordArr[j][0].intValue()
						&& coordArr[i][1].intValue() == coordArr[j][1].intValue())
					return true;
			}
		}

		return false;
	}

	/*
	 * create tag for line equality depending on angle
	 */
	private void createLineEquality(float angle, int refVal, int index) {

		// first pair of tags if still free, else the second pair
		int eqIndex;
		// calculateAngles hides every tag before its checks, so in one pass the first call takes
		// slots 0 and 1 and a second call takes slots 2 and 3.
		if (eqArray[0].getVisibility() == View.INVISIBLE)
			eqIndex = 0;
		else
			eqIndex = 2;

		eqArray[eqIndex].setVisibility(View.VISIBLE);
		eqArray[eqIndex + 1].setVisibility(View.VISIBLE);

		// The first tag sits at the midpoint of side refVal, from vertex refVal to refVal plus 1;
		// refVal is 0 or 1 here, so refVal plus 1 stays within the array.
		int[] midpt = mathUtilObj.retMidPt(shapeCoords[refVal],
				shapeCoords[refVal + 1]);
		// Offsets the image by scaled 13 and 14 from the midpoint, then turns it to the side's
		// angle.
		eqArray[eqIndex].setX(midpt[0] - MkWidgetUtil.getDpAsPerResolutionX(13));
		eqArray[eqIndex].setY(midpt[1] - MkWidgetUtil.getDpAsPerResolutionX(14));
		eqArray[eqIndex].setRotation(angle);

		// Wraps index 3 to vertex 0, so side 3 runs from vertex 3 to vertex 0; index 2 gives the
		// side from vertex 2 to 3.
		int ind = (index == 3) ? 0 : (index + 1);

		midpt = mathUtilObj.retMidPt(shapeCoords[index], shapeCoords[ind]);
		eqArray[eqIndex + 1].setX(midpt[0] - MkWidgetUtil.getDpAsPerResolutionX(13));
		eqArray[eqIndex + 1].setY(midpt[1] - MkWidgetUtil.getDpAsPerResolutionX(14));
		eqArray[eqIndex + 1].setRotation(angle);
	}

	/*
	 * initializing the job of declaration
	 */
	private void declareParams() {

		// The helpers come from getInstance and are set first, because later steps here call into
		// mathUtilObj.
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();

		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);
		lineEqLayout = (RelativeLayout) findViewById(R.id.lineEqualityLayout);
		defShapeLayout = (RelativeLayout) findViewById(R.id.defShapeLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);
		toastPopup = (LinearLayout) findViewById(R.id.toastPopup);

		eqArray = new ImageView[4];

		imgVwResp = (ImageView) findViewById(R.id.imageViewResp);
		imgVwSnapShot = (ImageView) findViewById(R.id.imageViewSnapShot);
		imgVwDefShape = (ImageView) findViewById(R.id.imageViewDefShape);
		eqArray[0] = (ImageView) findViewById(R.id.imageViewEq1);
		eqArray[1] = (ImageView) findViewById(R.id.imageViewEq2);
		eqArray[2] = (ImageView) findViewById(R.id.imageViewEq3);
		eqArray[3] = (ImageView) findViewById(R.id.imageViewEq4);

		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		imgVwSubmit = (ImageView) findViewById(R.id.imageViewSubmit);
		infoIcon = (ImageView) findViewById(R.id.imageViewInfoIcon);
		txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);
		// Fills the slots the field initializer left null; the loop below attaches click listeners
		// through this array.
		this.clickListenerArray[0] = txtVwReset;
		this.clickListenerArray[1] = imgVwSubmit;
		this.clickListenerArray[2] = infoIcon;
		this.clickListenerArray[3] = txtVwCloseToast;

		txtVwPage1 = (TextView) findViewById(R.id.textViewPage1);
		txtVwPage2 = (TextView) findViewById(R.id.textViewPage2);
		txtVwPage3 = (TextView) findViewById(R.id.textViewPage3);
		txtVwPage4 = (TextView) findViewById(R.id.textViewPage4);
		pageNoArray[0] = txtVwPage1;
		pageNoArray[1] = txtVwPage2;
		pageNoArray[2] = txtVwPage3;
		pageNoArray[3] = txtVwPage4;

		// set onTouchListener
		canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());
		// The snapshot image gets the same listener class, which sends its events to
		// gestureDetector for page flings.
		imgVwSnapShot.setOnTouchListener(new MyTouchListenerCanvas());
		hintLayout.setOnClickListener(new MyclickListener());
		toastLayout.setOnClickListener(new MyclickListener());
		vertexColor = getResources().getColor(R.color.l03_vertex_color);
		lineColor = getResources().getColor(R.color.l03_line_color);
		hlColor = getResources().getColor(R.color.l03_highlight_color);

		mathUtilObj.fillRoundRectStroked(txtVwReset, 0, hlColor,
				MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));

		mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, hlColor,
				MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));

		// One loop over the four page labels also wires the four entries of clickListenerArray;
		// the bound check keeps the index inside that array.
		for (int j = 0; j < pageNoArray.length; j++) {

			if (j < clickListenerArray.length)
				clickListenerArray[j].setOnClickListener(new MyclickListener());
			pageNoArray[j].setOnClickListener(new MyclickListener());

			pageNoArray[j].setOnTouchListener(new MyTouchListenerClass(ctx, 7,
					"t1_09_18"));
		}
		infoIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8,
				"t1_11_17", "t1_11_16"));

		imgVwSubmit.setOnTouchListener(new MyTouchListenerClass(ctx, 8,
				"t2_09_07", "t2_09_06"));

		// Reset and close-toast get ToolsTouchListener, which thickens their border while pressed.
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());

		// The templates are replaced here, before the constructor's first resetShapePoints reads
		// coordsShape1.
		coordsShape1 = mathUtilObj.returnIntegerArr(coordsShape1);
		coordsShape2 = mathUtilObj.returnIntegerArr(coordsShape2);
		coordsShape3 = mathUtilObj.returnIntegerArr(coordsShape3);
		coordsShape4 = mathUtilObj.returnIntegerArr(coordsShape4);

		// Page 1 starts disabled, highlighted and with its background image, as the current page.
		txtVwPage1.setEnabled(false);
		txtVwPage1.setTextColor(hlColor);

		txtVwPage1.setBackground(new BitmapDrawable(ctx.getResources(),
				MediaHelper.loadImage("t1_09_18")));
		imgVwResp.setY(MkWidgetUtil.getDpAsPerResolutionX(432)); 

		// Set before the constructor's first resetShapePoints, so the question layer receives the
		// starting vertices.
		isScreenLaunch = true;

		// detects swipe interaction
		gestureDetector = new GestureDetector(ctx, new MyGestureDetector());

		mPlayerVoice1 = "cbse_g08_s01_l03_t02_sc10";
	}

	/*
	 * releases the media player and its resources when the screen is destroyed
	 */
	private void disposeMediaPlayer() {
		// disposeAll and the release of the main player run only when MediaHelper reports that the
		// screen is destroyed.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();			
			}
		});
		
	}

	/*
	 * evaluation of test
	 */
	private boolean evaluateAns() {
		int lineSegmentIntersectionCount = 0;
		int[][] line1, line2;

		// Side i runs from vertex i to opp1, with the last vertex wrapping to 0; the inner loop
		// pairs it with every later side j, six pairs for four sides.
		for (int i = 0; i < shapeCoords.length; i++) {

			int opp1 = (i < shapeCoords.length - 1 ? (i + 1) : 0);

			for (int j = i + 1; j < shapeCoords.length; j++) {

				int opp2 = (j < shapeCoords.length - 1 ? (j + 1) : 0);

				line1 = new int[][] {
						{ shapeCoords[i][0], shapeCoords[i][1] },
						{ shapeCoords[opp1][0], shapeCoords[opp1][1] } };
				line2 = new int[][] {
						{ shapeCoords[j][0], shapeCoords[j][1] },
						{ shapeCoords[opp2][0], shapeCoords[opp2][1] } };

				if (checkLineLineIntersection(line1, line2))
					lineSegmentIntersectionCount++;
			}
		}

		// Of the six pairs, four are neighbours that share a corner, so a count up to the vertex
		// count is allowed. With no stacked vertices the answer then passes only if tag slot 0 is
		// showing, that is, if calculateAngles found at least one parallel opposite pair.
		if (lineSegmentIntersectionCount <= shapeCoords.length
				&& !checkVertexOverlap(shapeCoords)) {

			if (eqArray[0].getVisibility() == View.VISIBLE)
				return true;

			return false;
		}

		else if (lineSegmentIntersectionCount > shapeCoords.length) {

			// More crossings than vertices fades in the toast with the sides-overlap message; this
			// branch is taken even when vertices are also stacked.
			AnimResourceUtil.fadeView(toastLayout, 0.0f, 1.0f, 300, 0);
			AnimResourceUtil.transFadeView(toastPopup, 0.0f, 1.0f, 0, 60, 0,
					0, 300, 0, false);

			String str = ctx.getResources().getString(
					R.string.error_sidesoverlap);
			TextView txtVwToast = (TextView) findViewById(R.id.textViewToast);
			txtVwToast.setText(str);

			return false;
		}

		else {

			// Reached only when crossings are within the limit but checkVertexOverlap found two
			// vertices on one point.
			AnimResourceUtil.fadeView(toastLayout, 0.0f, 1.0f, 300, 0);
			AnimResourceUtil.transFadeView(toastPopup, 0.0f, 1.0f, 0, 60, 0,
					0, 300, 0, false);

			String str = ctx.getResources().getString(
					R.string.error_vertexoverlap);
			TextView txtVwToast = (TextView) findViewById(R.id.textViewToast);
			txtVwToast.setText(str);

			return false;
		}
	}

	/*
	 * returns the page no. depending on current screen 
	 */
	private TextView findCurrentTxtVw() {
		TextView txtVwPageObj = null;

		// Any value other than 1 to 3 falls through to page 4.
		if (screenCtr == 1)
			txtVwPageObj = txtVwPage1;
		else if (screenCtr == 2)
			txtVwPageObj = txtVwPage2;
		else if (screenCtr == 3)
			txtVwPageObj = txtVwPage3;
		else
			txtVwPageObj = txtVwPage4;

		return txtVwPageObj;
	}

	/*
	 * returns true if two operand are exactly equal or fulfills the range 
	 */
	private boolean isInRange(int val1, int val2, int range) {

		// Both bounds are strict, so with range 2 the values may differ by at most 1: 30 and 31
		// pass, 30 and 32 fail.
		return (val1 == val2) || (((val1 + range) > val2) && ((val1 - range) < val2));
	}	

	/*
	 * reset present shape
	 */
	private void resetShape(int offset) {
		// Does nothing when screenCtr is outside 1 to 4.
		if (screenCtr == 1)
			resetShapePoints(coordsShape1, offset);
		else if (screenCtr == 2) {
			resetShapePoints(coordsShape2, offset);
		} else if (screenCtr == 3)
			resetShapePoints(coordsShape3, offset);
		else if (screenCtr == 4)
			resetShapePoints(coordsShape4, offset);
	}

	/*
	 * reset the vertex to initial position
	 */
	private void resetShapePoints(Integer[][] coordArr, int initialOffset) {

		// Clears the old dots first, so repeated resets do not stack copies.
		vertexLayout.removeAllViews();
		// A new array each time; its boxed values are shared with the template, but Integer is
		// immutable and drags store new values, so the template keeps its points.
		shapeCoords = new Integer[coordArr.length][2];

		for (int i = 0; i < coordArr.length; i++) {

			shapeCoords[i][0] = coordArr[i][0];
			shapeCoords[i][1] = coordArr[i][1];

			// Vertex i gets view id 1001 plus i, which the drag code uses to find and replace that
			// dot.
			canvasObj
					.createVertex(
							ctx,
							vertexLayout,
							(1000 + (i + 1)),
							vertexColor,
							new int[] {
									shapeCoords[i][0],
									shapeCoords[i][1] 
											},
							vertexRadius);

			// create vertex for question screen
			if (isScreenLaunch)
				canvasObj.createVertex(ctx, defShapeLayout, -1, vertexColor,
						new int[] {shapeCoords[i][0],shapeCoords[i][1] },
						vertexRadius);
		}

		// Fades the whole vertex layer in over 200 after waiting initialOffset: 800 at launch, 500
		// on a page change, 100 after a reset.
		AnimResourceUtil.fadeView(vertexLayout, 0.0f, 1.0f, 200, initialOffset);
	}

	/*
	 * restricts the movement of vertex around the view boundary
	 */
	private void restrictMovement() {

		// Clamps the snapped point to BLOCK_SIZE through scaled 864 across; an x of 10 becomes
		// BLOCK_SIZE.
		if (endX < BLOCK_SIZE)
			endX = BLOCK_SIZE;
		else if (endX > MkWidgetUtil.getDpAsPerResolutionX(864))
			endX = MkWidgetUtil.getDpAsPerResolutionX(864);

		// Same clamp down the screen, up to scaled 456.
		if (endY < BLOCK_SIZE)
			endY = BLOCK_SIZE;
		else if (endY > MkWidgetUtil.getDpAsPerResolutionX(456))
			endY = MkWidgetUtil.getDpAsPerResolutionX(456);
	}

	/*
	 * handles the on touch events
	 */
	public class MyTouchListenerCanvas implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Only canvasLayout drives dragging; events on imgVwSnapShot go to the fling detector.
			if (v == canvasLayout) {

				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
				
					startX = (int) event.getX();
					startY = (int) event.getY();

					// Rounds the touch down to the grid; with a BLOCK_SIZE of 24, an x of 100
					// becomes 96.
					startX -= startX % BLOCK_SIZE;
					startY -= startY % BLOCK_SIZE;

					imgVwResp.setVisibility(View.INVISIBLE);			
					// Reset to -1 so a touch away from every vertex moves nothing.
					modCornerVal = -1;

					// Grabs a vertex within one block on each side of the snapped point; the loop
					// does not stop on a hit, so when two vertices qualify the later index wins.
					for (int i = 0; i < shapeCoords.length; i++) {

						if (startX >= shapeCoords[i][0] - BLOCK_SIZE
								&& startX < shapeCoords[i][0] + BLOCK_SIZE
								&& (startY >= shapeCoords[i][1] - BLOCK_SIZE && startY < shapeCoords[i][1]
										+ BLOCK_SIZE)) {

							startX = shapeCoords[i][0];
							startY = shapeCoords[i][1];

							modCornerVal = i;
						}
					}
						
					break;

				case MotionEvent.ACTION_UP:
					break;

				case MotionEvent.ACTION_POINTER_DOWN:
					break;

				case MotionEvent.ACTION_POINTER_UP:
					break;

				case MotionEvent.ACTION_MOVE:

					endX = (int) event.getX();
					endY = (int) event.getY();
					
					// Snapped the same way as touch-down, then clamped, before being stored.
					endX -= (endX % BLOCK_SIZE);
					endY -= (endY % BLOCK_SIZE);

					restrictMovement();
					
					if (modCornerVal != -1) {
						
						// Writes into shapeCoords only; the page template is untouched.
						shapeCoords[modCornerVal][0] = endX;
						shapeCoords[modCornerVal][1] = endY;
						
						// Removes the old dot by its id, 1001 plus index, and draws a new one at
						// the new point.
						vertexLayout.removeView(findViewById(1001 + modCornerVal));
				
						canvasObj.createVertex(ctx, vertexLayout,
								(1000 + modCornerVal + 1), vertexColor,
								new int[] { shapeCoords[modCornerVal][0],
										shapeCoords[modCornerVal][1] }, vertexRadius);
						
						// Every redraw path adds the outline last, so removing the last child
						// before drawing leaves one outline.
						canvasLayout.removeViewAt(canvasLayout.getChildCount() - 1);
						canvasObj.createAndReturnStrokeShape(ctx, canvasLayout,
								shapeCoords, lineColor, 2);

						// Reruns on each move so the tags, and the submit check that reads them,
						// follow the live shape.
						calculateAngles();
					}
					break;

				default:
					break;
				}

			} else if (v == imgVwSnapShot) {
				gestureDetector.onTouchEvent(event);
			}

			// Returns true for every event, so the view keeps receiving the move events of the
			// gesture.
			return true;
		}
	}

	/*
	 * handles the click events
	 */
	public class MyclickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			int dur = 200;

			switch (v.getId()) {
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

			case R.id.textViewReset:
				// Asks for confirmation only when the shape differs from its template or a
				// response image is showing; an untouched shape with no response ignores the tap.
				if (!checkShape() || (imgVwResp.getVisibility() == View.VISIBLE))
					dispDialogBox();
				break;

			case R.id.imageViewSubmit:

				// Places the response image by page: for page 2 it is scaled 352 plus scaled 110.
				imgVwResp.setX(MkWidgetUtil.getDpAsPerResolutionX(352)
						+ MkWidgetUtil.getDpAsPerResolutionX(screenCtr * 55));

				boolean ansFlag = evaluateAns();

				String imgName = (ansFlag) ? "t2_09_02" : "t2_09_01";
				imgVwResp.setImageBitmap(MediaHelper.loadImage(imgName));
				imgVwResp.setVisibility(View.VISIBLE);

				if (ansFlag) {

					// On a pass, the canvas is frozen into the snapshot, submit is disabled with
					// another image, and the canvas is hidden, so touches now reach the snapshot's
					// fling handling.
					mathUtilObj.createSnapShot(canvasLayout, imgVwSnapShot);
					imgVwSubmit.setEnabled(false);
					imgVwSubmit.setImageBitmap(MediaHelper
							.loadImage("t2_09_05"));

					imgVwSnapShot.setEnabled(true);
					imgVwSnapShot.setVisibility(View.VISIBLE);
					canvasLayout.setVisibility(View.INVISIBLE);

				}

				break;

			case R.id.hintLayout:

				// The first time only, the starting shape on the canvas is copied into
				// imgVwDefShape; later dismissals animate defShapeLayout out with the hint.
				if (isScreenLaunch)
					mathUtilObj.createSnapShot(canvasLayout, imgVwDefShape);
				else {

					AnimResourceUtil.scaleFadeView(
							defShapeLayout, 41,
							hintLayout.getHeight() - 41, 1, 0, dur);
				}

				AnimResourceUtil.scaleFadeView(hintLayout, 41,
						hintLayout.getHeight() - 41, 1, 0, dur);
				hintLayout.setEnabled(false);
				// Cleared here, so resetShapePoints stops drawing vertices on defShapeLayout from
				// now on.
				isScreenLaunch = false;

				break;

			case R.id.imageViewInfoIcon:

				// Shows the hint and question layers again with the reverse scale-fade and
				// re-enables the hint, so a click can close it.
				AnimResourceUtil.scaleFadeView(hintLayout, 41,
						hintLayout.getHeight() - 41, 0, 1, dur);

				AnimResourceUtil.scaleFadeView(
						defShapeLayout, 
						41,
						hintLayout.getHeight() - 41, 0,
						1, dur);
				
				hintLayout.setEnabled(true);
				
				break;

			case R.id.textViewCloseToast:
				AnimResourceUtil.fadeView(toastLayout, 1.0f, 0.0f, 300, 0);
				AnimResourceUtil.transFadeView(toastPopup, 1.0f, 0.0f, 0, 0,
						0, 60, 200, 0, false);
				break;
			}
		}
	}

	/*
	 * dialog popup to reset the shape to its initial position
	 */
	public void dispDialogBox() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
		final BitmapDrawable drawable = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_15_23"));
		alertDialog.setIcon(drawable);
		CommonHelper.setAlertTitle(ctx, R.string.alert_title, alertDialog);
		ViewHelper.setAlertMessage(ctx, R.string.alert_message, alertDialog);
		alertDialog.setPositiveButton(ctx.getResources().getString(
				R.string.alert_txtpositive),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Empties the canvas, outline included, so the redraw below adds the only
						// outline.
						canvasLayout.removeAllViews();
						imgVwSnapShot.setVisibility(View.INVISIBLE);
						imgVwResp.setVisibility(View.INVISIBLE);
						canvasLayout.setVisibility(View.VISIBLE);

						for (int i = 0; i < eqArray.length; i++)
							eqArray[i].setVisibility(View.INVISIBLE);

						// Restores the current page's template with a 100 delay on the fade, then
						// draws its outline and re-enables submit.
						resetShape(100);
						canvasObj.createAndReturnStrokeShape(ctx, canvasLayout,
								shapeCoords, lineColor, 2);

						imgVwSubmit.setEnabled(true);
						imgVwSubmit.setImageBitmap(MediaHelper
								.loadImage("t2_09_06"));
					}
				});

		alertDialog.setNegativeButton(ctx.getResources().getString(
				R.string.alert_txtnegative),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
		alertDialog.create().show();
	}

	/*
	 * switches to the selected page
	 */
	private void switchScreenOnClick(int index) {

		// Freezes the current canvas into imgVwSnapShot before screenCtr changes; switchScreens
		// receives it together with the canvas.
		mathUtilObj.createSnapShot(canvasLayout, imgVwSnapShot);
		// test1 is the old page label and test2 the new one, read before and after screenCtr is
		// set.
		TextView test1 = findCurrentTxtVw();
		int curScreenCtr = screenCtr;
		screenCtr = index;
		TextView test2 = findCurrentTxtVw();
		int tempNextScreenCtr = screenCtr;

		int val1 = -960;
		int val2 = 960;
		// Moving to a lower page swaps the offsets to 960 and -960; a higher or the same page
		// keeps -960 and 960.
		if (curScreenCtr > tempNextScreenCtr) {
			val1 = 960;
			val2 = -960;
		}

		AnimResourceUtil.switchScreens(ctx, imgVwSnapShot, canvasLayout, val1,
				val2, test1, test2);
		// Removes the outline, the last child, before the new template's outline is drawn.
		canvasLayout.removeViewAt(canvasLayout.getChildCount() - 1);

		imgVwSnapShot.setVisibility(View.INVISIBLE);
		imgVwResp.setVisibility(View.INVISIBLE);
		canvasLayout.setVisibility(View.VISIBLE);

		resetShape(500);
		canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords,
				lineColor, 2);

		imgVwSubmit.setEnabled(true);
		imgVwSnapShot.setEnabled(false);
		for (int i = 0; i < eqArray.length; i++)
			eqArray[i].setVisibility(View.INVISIBLE);
		imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t2_09_06"));

	}

	/*
	 * handles on touch swipe event
	 */
	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			boolean isSwiped;
			TextView test1 = findCurrentTxtVw();
			TextView test2 = null;
			int val1, val2;

			// A fling left by more than 200 pixels moves to the next page, at most 4; a fling
			// right by more than 200 moves back, not below 1; anything else changes nothing.
			if (e1.getX() > (e2.getX() + 200)
					&& screenCtr < 4) {

				val1 = -960;
				val2 = 960;

				screenCtr++;
				test2 = findCurrentTxtVw();
				isSwiped = true;

			} else if (((e1.getX() + 200) < e2.getX()) && screenCtr > 1) {

				val1 = 960;
				val2 = -960;

				screenCtr--;
				test2 = findCurrentTxtVw();

				isSwiped = true;
			} else {

				val1 = 0;
				val2 = 0;
				isSwiped = false;
			}

			// Rebuilds the new page the same way as switchScreenOnClick, but takes no new snapshot
			// first.
			if (isSwiped) {

				AnimResourceUtil.switchScreens(ctx, imgVwSnapShot, canvasLayout,
						val1, val2, test1, test2);
				canvasLayout.removeViewAt(canvasLayout.getChildCount() - 1);

				imgVwSnapShot.setVisibility(View.INVISIBLE);
				imgVwResp.setVisibility(View.INVISIBLE);
				canvasLayout.setVisibility(View.VISIBLE);

				resetShape(500);
				canvasObj.createAndReturnStrokeShape(ctx, canvasLayout,
						shapeCoords, lineColor, 2);

				imgVwSubmit.setEnabled(true);
				imgVwSnapShot.setEnabled(false);
				for (int i = 0; i < eqArray.length; i++)
					eqArray[i].setVisibility(View.INVISIBLE);
				
				imgVwSubmit.setImageBitmap(MediaHelper
						.loadImage("t2_09_06"));

			}
			// Returns true whether or not a page changed.
			return true;
		}

	}

	
	/*
	 * handles the tool interaction 
	 */
	public class ToolsTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// A press draws the border with a scaled width of 2, and a release redraws it with 1,
			// the width set in declareParams.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mathUtilObj.fillRoundRectStroked(v, 0, hlColor,
						MkWidgetUtil.getDpAsPerResolutionX(2), MkWidgetUtil.getDpAsPerResolutionX(16));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				mathUtilObj.fillRoundRectStroked(v, 0, hlColor,
						MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
			} else
				return false;

			// Returns false in every case, so the event continues to the click listener that
			// handles reset and toast closing.
			return false;
		}
	}

}

package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;

import app.anim.AnimationUtil;
import app.anim.DrawConstants;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;
import app.widgets.CircleView;
import app.widgets.DashedLineView;
import app.widgets.LineView;
import app.widgets.RingView;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;
import java.util.Set;

public class CustomView extends MSView {

	public Context ctx;

	// Dimension values
	public final int blockSize = DrawConstants.BLOCK_SIZE;
	public final int canvasTextSize;

	// Tools buttons images/views array and their respective activation color
	public ImageView[] imgVwTools;
	public int toolBarColor;

	// Initial x,y positions
	public int startX;
	public int startY;

	// Main constructional layout views
	public RelativeLayout vertexLayout, canvasLayout;

	// Respective labels name, on selecting view on canvas, and label layout
	public LinearLayout labelLayout, arrowLabelLayout;

	// Canvas view respective ids, text properties and it's other variables
	public int vertexId, lineId, arcId, rayId, proLineId, rCanvasViewId;
	public int rotDirection, tempRotDirection;
	public int txtColor, txtAlpha;
	public Typeface typeface;

	// Respective imageview, either displaying current tool or view type (line or arc)
	public ImageView imgVwLine, imageViewVertex, imgVwCompass;

	// Currently selected view id
	public int selViewId, selToolId;

	// Utility objects
	public ViewFactory canvasUtilObj;
	public WidgetHelper mathUtilObj;

	// Sparse arrays to store view ids, coordinates and other values to process them
	public SparseArray<String> labelTextMap;
	public SparseArray<int[][]> linePosArray, arcPosArray, proLinePosArray, rayPosArray;
	public SparseArray<int[]> vertexPosArray;
	public SparseArray<ArrayList<Integer>> vertexIntersMap, lineInterVertexMap;
	public SparseArray<int[][]> arcCornersArray;
	public SparseArray<int[]> arcValuesArray, lineVertexMap;

	// list to keep track of multi selected view ids
	public ArrayList<Integer> selectedView;
	public SparseIntArray multiSelVwArray;
	public Set<Integer> arcCenterVertexList;

	// list containing highlighted color
	public int[] hlViewColor;

	/**
	 * Returns true when lowRange equals check or lies strictly within error of it, e.g. check 90
	 * and error 5 accept 86 to 94. A lowRange of 360 also matches a check of 0, so a full turn
	 * counts as zero.
	 */
	private boolean isInRangeAngle(int check, int lowRange, int error) {
		if ((lowRange == 360) && (check == 0)) {
			return true;
		} else if ((lowRange == check) || (lowRange > (check - error) && lowRange < (check + error))) {
			return true;
		}
		return false;
	}

	/**
	 * Tolerance is in dp and converted to pixels here. The bounds are strict, so a difference of
	 * exactly errorVal fails.
	 */
	private boolean isInRangeLength(int lowRange, int highRange, int lenError) {
		int errorVal = MkWidgetUtil.getDpAsPerResolutionX(lenError);
		if ((highRange == lowRange) || (highRange > (lowRange - errorVal) && highRange < (lowRange + errorVal))) {
			return true;
		}
		return false;
	}
	/**
	 * Hit test for a segment: the touch must fall strictly inside the box spanned by its two ends.
	 * The ends themselves are accepted separately because the strict test excludes them.
	 */
	private boolean isInsideBlock(int lines[][], int newLoc1, int newLoc2) {

		int lineStartX, lineStartY, lineEndX, lineEndY;
		lineStartX = lines[0][0];
		lineStartX = (lineStartX > lines[1][0]) ? lines[1][0] : lineStartX;
		lineEndX = lines[0][0];
		lineEndX = (lineEndX < lines[1][0]) ? lines[1][0] : lineEndX;
		lineStartY = lines[0][1];
		lineStartY = (lineStartY > lines[1][1]) ? lines[1][1] : lineStartY;
		lineEndY = lines[0][1];
		lineEndY = (lineEndY < lines[1][1]) ? lines[1][1] : lineEndY;
		// A nearly vertical or horizontal segment has a box with almost no width or height. The
		// box is widened to 8 dp on each side of the start point so such a segment can still be
		// touched.
		int factor= MkWidgetUtil.getDpAsPerResolutionX(8);
		if(isInRangeLength(lines[0][0], lines[1][0],MkWidgetUtil.getDpAsPerResolutionX(2)) == true){
			lineStartX = lines[0][0] - factor;
			lineEndX = lines[0][0] + factor;
		}
		if(isInRangeLength(lines[0][1], lines[1][1],MkWidgetUtil.getDpAsPerResolutionX(2)) == true){
			lineStartY = lines[0][1] - factor;
			lineEndY = lines[0][1] + factor;
		}
		if (newLoc1 >lineStartX && newLoc1<lineEndX && newLoc2 > lineStartY && newLoc2 <lineEndY || //general block
			newLoc1 == lines[0][0] && newLoc2 == lines[0][1] || //start point
			newLoc1 == lines[1][0] && newLoc2 == lines[1][1]) { // end point
			return true;
		}
		return false;
	}

	/**
	 * Treats a segment and its reverse as the same segment, so either end order finds a match.
	 */
	private boolean isLineViewAlreadyExist(SparseArray<int[][]> sparseArray, int startX, int startY, int endX, int endY) {
		for (int key = 0; key < sparseArray.size(); key++) {
			int[][] lineCoord = sparseArray.get(sparseArray.keyAt(key));
			if (lineCoord[0][0] == startX && lineCoord[0][1] == startY && lineCoord[1][0] == endX
					&& lineCoord[1][1] == endY) {
				return true;
			} else if (lineCoord[1][0] == startX && lineCoord[1][1] == startY && lineCoord[0][0] == endX
					&& lineCoord[0][1] == endY) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Plain key scan. It is false whenever selViewId is not a stored vertex id, including -1.
	 */
	private boolean isSelViewVertex() {
		for (int viewId = 0; viewId < vertexPosArray.size(); viewId++) {
			if (vertexPosArray.keyAt(viewId) == selViewId) {
				return true;
			}
		}
		return false;
	}

	private boolean isSelViewProLine() {
		for (int viewId = 0; viewId < proLinePosArray.size(); viewId++) {
			if (proLinePosArray.keyAt(viewId) == selViewId) {
				return true;
			}
		}
		return false;
	}

	private boolean isSelViewRay() {
		for (int viewId = 0; viewId < rayPosArray.size(); viewId++) {
			if (rayPosArray.keyAt(viewId) == selViewId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An id of -1 means "no view" and is skipped. Duplicates are not added again. The list is
	 * created on first use and stored back for that vertex.
	 */
	private void insertInVertexIntersectionList(int vertexId, int id1, int id2) {
		ArrayList<Integer> insertList = vertexIntersMap.get(vertexId, null);
		if (insertList == null) {
			insertList = new ArrayList<>();
		}
		if (!insertList.contains(id1) && id1 != -1) {
			insertList.add(id1);
		}
		if (!insertList.contains(id2) && id2 != -1) {
			insertList.add(id2);
		}
		vertexIntersMap.put(vertexId, insertList);
	}

	private void initValues() {//initializing all the parameters

		lineId = 1000;
		vertexId = 2000;
		arcId = 3000;
		proLineId = 4001;
		rCanvasViewId = 10000;
		rayId = 6000;

		imgVwLine.setImageBitmap(MediaHelper.getImage("t1_05_02"));
		imageViewVertex.setImageBitmap(MediaHelper.getImage("t1_05_43"));
		imgVwCompass.setImageBitmap(MediaHelper.getImage("t1_05_15"));

		rotDirection = -1;
		tempRotDirection = -1;

		canvasLayout.removeAllViews();
		vertexLayout.removeAllViews();

		// Clear previous values
		arcValuesArray.clear();
		arcCornersArray.clear();
		lineVertexMap.clear();
		vertexPosArray.clear();
		proLinePosArray.clear();
		linePosArray.clear();
		arcPosArray.clear();
		rayPosArray.clear();
		vertexIntersMap.clear();
		labelTextMap.clear();
		selectedView.clear();
		arcCenterVertexList.clear();
		lineInterVertexMap.clear();
	}

	private TextView insertTextView(String name, int color, int bgColor,
									int id, boolean isProLine, boolean isCircle, boolean isArc,
									boolean isLine, boolean isRay, boolean isVertex, boolean isAnRay) {
		TextView textView = new TextView(ctx);
		textView.setText(name);
		MediaHelper.setTextSizeDp(textView, 18);
		textView.setTextColor(color);
		textView.setBackgroundColor(bgColor);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setPadding(blockSize, 0, 0, 0);
		// An id of -1 makes a bold, non-clickable heading instead of a selectable entry.
		if (id != -1) { //Clickable entry for a selectable view
			textView.setId(id);
			textView.setOnClickListener(new SelViewClickListener(isProLine,
					isCircle, isArc, isLine, isRay, isVertex, isAnRay));
		} else {		//Bold heading
			textView.setTypeface(null, Typeface.BOLD);
		}
		return textView;
	}

	private void insertSelectionView(LinearLayout selView, int viewCount, int id,
									 int[] countViews, boolean isProLine, boolean isCircle,
									 boolean isArc, boolean isLine, boolean isRay, boolean isVertex,
									 boolean isAnRay) {

		String viewName = "";
		boolean isInserted = true;
		// Each selection-list entry gets id viewCount + 5000. This maps the entry back to the real
		// view id, even when no entry is added below.
		multiSelVwArray.put((viewCount + 5000), id);
		if (findViewById(id) != null) {//if the view is still present on the canvas

			// Highlight colours cycle through the first 8 entries of hlViewColor, so it needs at
			// least 8. Lines and points share counter countViews[0].
			if (id >= 1000 && id < 2000) {//line
				viewName = "Line Segment " + (countViews[0]++);
				((LineView) findViewById(id)).setColors(hlViewColor[viewCount % 8]);

			} else if (id >= 2000 && id < 3000) {//circle original view
				viewName = "Point " + (countViews[0]++);
				((CircleView) findViewById(id)).setColors(hlViewColor[viewCount % 8]);
			} else if (id > 3000 && id < 4001) {//arc
				viewName = "Arc " + (countViews[1]++);
				((RingView) findViewById(id)).setStrokeColor(hlViewColor[viewCount % 8]);
			} else if (id >= 4001 && id < 5000) {//p line and angle ray
				viewName = "Angle Ray " + (countViews[2]++);
				((DashedLineView) findViewById(id)).setColors(hlViewColor[viewCount % 8]);
			} else if (id >= 6000 && id < 6500) {//ray
				viewName = "Ray " + (countViews[3]++);
				((LineView) findViewById(id)).setColors(hlViewColor[viewCount % 8]);
			} else {
				isInserted = false;
			}
		} else{
			// When the view is no longer on the canvas, an entry with an empty name is still
			// added.
			isInserted = true;
		}

		if (isInserted){//if the current view is inserted and added then this block is to be executed
			LinearLayout.LayoutParams selViewParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, (blockSize * 2));

			selViewParams.setMargins(0, 1, 0, 0);

			selView.addView(insertTextView(viewName, hlViewColor[viewCount % 8],
					Color.WHITE, (viewCount + 5000), isProLine, isCircle,
					isArc, isLine, isRay, isVertex, isAnRay), selViewParams);

		}
	}

	private void insertLabel(String label) {//to set label to current selected view

		int keyToFind = 0;
		Integer[] labelRelativePos;

		// Any label change ends the current tool, so its button returns to the toolbar colour.
		if (selToolId != -1) {
			imgVwTools[selToolId].setBackgroundColor(toolBarColor);
		}
		selToolId = -1;
		if (labelLayout.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeTranslateView(labelLayout, 1.0f, 0.0f, 0, 0, -labelLayout.getWidth(), 0, 200, 0, false);
		}

		if (arrowLabelLayout.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeTranslateView(arrowLabelLayout, 1.0f, 0.0f, 0, 0, -arrowLabelLayout.getWidth(), 0, 200, 0, false);
		}

		// Labels are placed only for points, angle rays and rays. A label's view id is the owner's
		// id plus 500, or plus 700 for angle rays. Rays may also use plus 2000 for a label at
		// their start.
		if (selViewId != -1
				&& (selViewId > 2000 && selViewId < 3000 ||
						selViewId > 6000 && selViewId < 7000
						|| selViewId >= 4001 && selViewId < 5001)) {

			int key;
			// A label name stays unique on the canvas. Any other view already using this text
			// loses its label first.
			for (key = 0; key < labelTextMap.size(); key++) {
				if (labelTextMap.get(labelTextMap.keyAt(key)).equals(label)) {
					keyToFind = labelTextMap.keyAt(key);
					labelTextMap.delete(keyToFind);
					canvasLayout.removeView(findViewById(keyToFind));
					break;
				}
			}
			// Drops this view's previous label before the new one is added.
			if (findViewById(selViewId) != null) {
				keyToFind = selViewId;
				int adjustment = 500;
				if (selViewId >= 4001 && selViewId < 5001) {
					adjustment = 700;
				}
				labelTextMap.delete(keyToFind + adjustment);
				canvasLayout.removeView(findViewById(keyToFind + adjustment));
			}
			if (selViewId >= 2000 && selViewId < 2500) {

				labelRelativePos = WidgetHelper.computeLabelOffset(
						vertexPosArray.get(selViewId)[0],
						vertexPosArray.get(selViewId)[1]);

				ViewFactory.addTaggedLabel(ctx, canvasLayout, (selViewId + 500),
						labelRelativePos, label, txtColor, canvasTextSize, txtAlpha,
						typeface);
				labelTextMap.put((selViewId + 500), label);

			} else if (selViewId >= 4001 && selViewId < 5001) {
				labelRelativePos = WidgetHelper.computeLabelOffset(
						proLinePosArray.get(selViewId)[1][0],
						proLinePosArray.get(selViewId)[1][1]);

				ViewFactory.addTaggedLabel(ctx, canvasLayout, (selViewId + 700),
						labelRelativePos, label, txtColor, canvasTextSize, txtAlpha,
						typeface);
				labelTextMap.put((selViewId + 700), label);
			} else if (selViewId >= 6000 && selViewId < 7000) {

				int rayCoordinates[][] = rayPosArray.get(selViewId);
				if (findViewById((selViewId + 1500)) != null) {
					int tempLinePnt[] = WidgetHelper.midpoint(rayCoordinates[0],
							rayCoordinates[1]);
					int lineStartX, lineStartY, lineEndX, lineEndY;

					lineStartX = rayCoordinates[0][0];
					lineStartX = (lineStartX < tempLinePnt[0]) ? lineStartX
							: tempLinePnt[0];
					lineEndX = rayCoordinates[0][0];
					lineEndX = (lineEndX < tempLinePnt[0]) ? tempLinePnt[0]
							: lineEndX;
					lineStartY = rayCoordinates[0][1];
					lineStartY = (lineStartY < tempLinePnt[1]) ? lineStartY
							: tempLinePnt[1];
					lineEndY = rayCoordinates[0][1];
					lineEndY = (lineEndY < tempLinePnt[1]) ? tempLinePnt[1]
							: lineEndY;

					// If touched point is inside the small half block
					if (startX >= lineStartX && startX < lineEndX
							&& startY >= lineStartY && startY < lineEndY) {
						canvasLayout.removeView(findViewById(selViewId + 2000));
						labelRelativePos = WidgetHelper.computeLabelOffset(
								rayCoordinates[0][0], rayCoordinates[0][1]);
						ViewFactory.addTaggedLabel(ctx, canvasLayout,
								(selViewId + 2000), labelRelativePos, label,
								txtColor, canvasTextSize, txtAlpha, typeface);
						labelTextMap.put((selViewId + 2000), label);

					} // If touched point is inside the big half block
					else {

						labelRelativePos = WidgetHelper.computeLabelOffset(
								rayCoordinates[1][0], rayCoordinates[1][1]);
						ViewFactory.addTaggedLabel(ctx, canvasLayout,
								(selViewId + 500), labelRelativePos, label,
								txtColor, canvasTextSize, txtAlpha, typeface);
						labelTextMap.put((selViewId + 500), label);
					}

				} else {
					labelRelativePos = WidgetHelper.computeLabelOffset(
							rayCoordinates[1][0], rayCoordinates[1][1]);
					ViewFactory.addTaggedLabel(ctx, canvasLayout,
							(selViewId + 500), labelRelativePos, label,
							txtColor, canvasTextSize, txtAlpha, typeface);
					labelTextMap.put((selViewId + 500), label);
				}
			}
		}
		labelLayout.setVisibility(View.INVISIBLE);
		arrowLabelLayout.setVisibility(View.INVISIBLE);

		unselectView(selViewId);
		enableDisableTools();

	}

}

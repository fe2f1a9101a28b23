package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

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
import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.DrawHelper;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;
import app.widgets.CircleView;
import app.widgets.DashedLineView;
import app.widgets.LineView;
import app.widgets.RingView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Canvas screen for the construction tools. Each drawn object's kind is read from its view id
 * range, and its labels and list rows use ids derived from that id by fixed offsets.
 */
public class CustomViewActivityL11 extends MSView {

	public final int                	blockSize   	= PracGeoConstants.BLOCK_SIZE;
	public final int                	lineWidth   	= PracGeoConstants.LINE_WIDTH;
	public final int                	canvasTextSize;

	public RelativeLayout           	canvasLayout;
	public RelativeLayout           	toolVwLayout;
	public LinearLayout             	labelLayout;
	public LinearLayout             	arrowLabelLayout;

	public int                      	txtAlpha;
	public int                      	startX, startY, endX, endY;
	public int                      	selToolId;
	public int                      	compassLineColor;
	public int                      	toolBarColor;
	public int                      	txtColor;
	public int                      	proLineId;
	public ImageView[]              	imgVwTools;
	public ImageView                	imgVwPencil;
	public int[]                    	hlViewColor;
	public int                      	selViewId;
	public Context                  	ctx;
	public int[][]                  	proLineCords;
	public static int               	endAngle;
	public static int               	xVal, yVal;
	public TextView                 	txtVwProAngle1, txtVwProAngle2;
	public LinearLayout             	proToolLayout;

	public Typeface                 	typeface;
	public SparseArray<int[][]>     	proLinePosArray;
	public SparseIntArray           	multiSelVwArray;
	public SparseArray<int[][]>     	rayPosArray;
	public SparseArray<int[]>       	vertexPosArray;
	public SparseArray<String>      	labelTextMap;
	
	public ViewFactory 				canvasUtilObj;
	public WidgetHelper 				mathUtilObj;

	/**
	 * Adds one row to the selection list for the view itemId. Row ids are count + 5000, and
	 * multiSelVwArray maps each row id back to its canvas view.
	 */
	private void insertSelectionView(LinearLayout layout, int count, int itemId, int[] nomArray,
									 boolean isTopMost, boolean isRounded, boolean isBottomMost, boolean hasBottomDivider,
									 boolean isSpecial, boolean isListLayout, boolean isOpaque) {

		int id = count + 5000;
		multiSelVwArray.put(id, itemId);

		String  itemLabelText = "";
		boolean isValid       = true;

		if (findViewById(itemId) != null) {
			LineView        lineView;
			RingView        ringView;
			CircleView      circleView;
			DashedLineView	dashLineView;

			// The id range picks the name and counter: index 0 is shared by line segments and
			// points, 1 is for arcs, 2 for angle rays and 3 for rays. Each counter is bumped, so
			// nomArray numbers items across calls.
			if (itemId >= 1000 && itemId < 2000) {
				itemLabelText = ViewHelper.newBuilder("Line Segment ").append(nomArray[0]++).toString();
				lineView      = findViewById(itemId);
				// The row text and the canvas view get the same colour from an 8-colour cycle, so
				// hlViewColor needs at least 8 entries.
				lineView.setColors(hlViewColor[count % 8]);

			} else if (itemId >= 2000 && itemId < 3000) {
				itemLabelText = ViewHelper.newBuilder("Point ").append(nomArray[0]++).toString();
				circleView    = findViewById(itemId);
				circleView.setColors(hlViewColor[count % 8]);

			} else if (itemId > 3000 && itemId < 4001) {
				itemLabelText = ViewHelper.newBuilder("Arc ").append(nomArray[1]++).toString();
				ringView      = findViewById(itemId);
				ringView.setStrokeColor(hlViewColor[count % 8]);

			} else if (itemId >= 4001 && itemId < 5000) {
				itemLabelText = ViewHelper.newBuilder("Angle Ray ").append(nomArray[2]++).toString();
				dashLineView 	   = findViewById(itemId);
				dashLineView.setColors(hlViewColor[count % 8]);

			} else if (itemId >= 6000 && itemId < 6500) {
				itemLabelText = ViewHelper.newBuilder("Ray ").append(nomArray[3]++).toString();
				lineView      = findViewById(itemId);
				lineView.setColors(hlViewColor[count % 8]);

			} else {
				isValid = false;
			}
		}

		if (isValid) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2 * blockSize);
			params.setMargins(0, 1, 0, 0);
			layout.addView(insertTextView(itemLabelText, hlViewColor[count % 8], Color.WHITE, id, isTopMost, isRounded, isBottomMost, hasBottomDivider, isSpecial, isListLayout, isOpaque),
					params);
		}

	}

	private TextView insertTextView(String label, int txtColor, int bgColor, int viewId, boolean isHeader,
									boolean hasBottomLine, boolean isTopMost, boolean hasRightDivider, boolean hasCurve, boolean isListLayout, boolean isOpaque) {

		TextView textView = new TextView(ctx);
		textView.setText(label);
		MediaHelper.setTextSizeDp(textView, 18);

		textView.setTextColor(txtColor);

		textView.setBackgroundColor(bgColor);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setPadding(blockSize, 0, 0, 0);

		// An id of -1 marks a header row, which is bold and not clickable.
		if (viewId != -1) {
			textView.setId(viewId);
			textView.setOnClickListener(new SelViewClickListener(isHeader, hasBottomLine, isTopMost, hasRightDivider, hasCurve, isListLayout, isOpaque));
		} else {
			textView.setTypeface(null, Typeface.BOLD);
		}

		return textView;
	}

	/**
	 * A reading of 360 also matches a check value of 0. Otherwise the window is open at both ends,
	 * so a check of 90 with offset 3 accepts 88 to 92.
	 */
	private boolean isInRangeAngle(int checkVal, int actualVal, int offset) {
		return ((actualVal == 360 && checkVal == 0) || (actualVal == checkVal) || (actualVal > checkVal - offset && actualVal < checkVal + offset));
	}

	/**
	 * The offset is converted to screen pixels before the open-window test.
	 */
	private boolean isInRangeLength(int checkVal, int actualVal, int offset) {
		int resW = MediaHelper.sessionCount;
		offset = MkWidgetUtil.getDpAsPerResolutionX(offset);
		return ((actualVal == checkVal) || (actualVal > checkVal - offset && actualVal < checkVal + offset));
	}

	/**
	 * Hit test for a segment against its bounding box. The box is open at both ends, so the two
	 * endpoints are matched separately in the return.
	 */
	private boolean isInsideBlock(int[][] posArray, int X, int Y) {
		int startX, startY, endX, endY;

		startX = posArray[0][0] > posArray[1][0] ? posArray[1][0] : posArray[0][0];
		endX   = posArray[0][0] < posArray[1][0] ? posArray[1][0] : posArray[0][0];

		startY = posArray[0][1] > posArray[1][1] ? posArray[1][1] : posArray[0][1];
		endY   = posArray[0][1] < posArray[1][1] ? posArray[1][1] : posArray[0][1];

		//if line is parallel to Y-axis then widen the X range by an offset for touch validation
		if (isInRangeLength(posArray[0][0], posArray[1][0], MkWidgetUtil.getDpAsPerResolutionX(2))) {
			// The band is centred on the first endpoint's x, 8 dp scaled to each side.
			int lineOffset = 8;
			lineOffset = MkWidgetUtil.getDpAsPerResolutionX(lineOffset);
			startX     = posArray[0][0] - lineOffset;
			endX       = posArray[0][0] + lineOffset;
		}

		//if line is parallel to X-axis then widen the Y range by an offset for touch validation
		if (isInRangeLength(posArray[0][1], posArray[1][1], MkWidgetUtil.getDpAsPerResolutionX(2))) {
			int sessionCount = MediaHelper.sessionCount;
			int lineOffset   = 8;
			lineOffset = MkWidgetUtil.getDpAsPerResolutionX(lineOffset);
			startY     = posArray[0][1] - lineOffset;
			endY       = posArray[0][1] + lineOffset;
		}

		return (X > startX && X < endX && Y > startY && Y < endY) || (X == posArray[0][0] && Y == posArray[0][1]) || (X == posArray[1][0] && Y == posArray[1][1]);
	}

	private boolean isLineViewAlreadyExist(SparseArray<int[][]> posArray, int startX, int startY, int endX, int endY) {
		for (int i = 0; i < posArray.size(); i++) {
			int[][] temp = posArray.get(posArray.keyAt(i));
			// A segment matches in either direction, so A-B equals B-A.
			if ((temp[0][0] == startX && temp[0][1] == startY && temp[1][0] == endX && temp[1][1] == endY)
					|| (temp[1][0] == startX && temp[1][1] == startY && temp[0][0] == endX && temp[0][1] == endY)) {
				return true;
			}
		}
		return false;
	}

	//method to check if selected view is a vertex
	private boolean isSelViewVertex() {
		for (int i = 0; i < vertexPosArray.size(); i++) {
			if (vertexPosArray.keyAt(i) == selViewId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches only when selViewId is a key of proLinePosArray.
	 */
	private boolean isSelViewProLine() {
		for (int i = 0; i < proLinePosArray.size(); i++) {
			if (proLinePosArray.keyAt(i) == selViewId) {
				return true;
			}
		}
		return false;
	}

	private boolean isSelViewRay() {
		for (int i = 0; i < rayPosArray.size(); i++) {
			if (rayPosArray.keyAt(i) == selViewId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears the highlight on every list row still present. The canvas views keep their colours.
	 */
	private void resetListItems() {
		for (int i = 0; i < multiSelVwArray.size(); i++) {
			int vwId = multiSelVwArray.keyAt(i);
			if (findViewById(vwId) != null) {
				findViewById(vwId).setBackgroundColor(Color.WHITE);
			}
		}
	}
	/**
	 * Applies the entered label to the selected view. The current tool is always deselected first,
	 * and both label panels are always hidden at the end, even when nothing is labelled.
	 */
	private void insertLabel(String enterVal) {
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
		// Labels apply only to ids 2001-2999, 6001-6999 and 4001-5000.
		if (selViewId != -1 && ((selViewId > 2000 && selViewId < 3000) || (selViewId > 6000 && selViewId < 7000) || (selViewId >= 4001 && selViewId < 5001))) {
			// A label text names only one object. An existing label with the same text is removed
			// first, and the loop stops at the first match.
			for (int i = 0; i < labelTextMap.size(); i++) {
				if (labelTextMap.get(labelTextMap.keyAt(i)).equals(enterVal)) {
					canvasLayout.removeView(findViewById(labelTextMap.keyAt(i)));
					labelTextMap.delete(labelTextMap.keyAt(i));
					break;
				}
			}
			if (findViewById(selViewId) != null) {
				int iVal;
				// A label's id is the view id plus 700 for angle rays and plus 500 for the other
				// kinds.
				if (selViewId >= 4001 && selViewId < 5001) {
					iVal = 700;
				} else {
					iVal = 500;
				}
				labelTextMap.delete(selViewId + iVal);
				androidx.appcompat.widget.a_2.q(selViewId, iVal, this, canvasLayout);
			}

			//vertex label insertion
			if (selViewId >= 2000 && selViewId < 2500) {

				Integer[] labelVal = mathUtilObj.computeLabelOffset(vertexPosArray.get(selViewId)[0], vertexPosArray.get(selViewId)[1]);

				canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId + 500, labelVal, enterVal, txtColor, canvasTextSize, txtAlpha, typeface);
				labelTextMap.put(selViewId + 500, enterVal);
			} else if (selViewId >= 4001 && selViewId < 5001) {
				// The angle label sits at the second point stored for this id in proLinePosArray.
				Integer[] angleVertex = mathUtilObj.computeLabelOffset(proLinePosArray.get(selViewId)[1][0], proLinePosArray.get(selViewId)[1][1]);

				canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId + 700, angleVertex, enterVal, txtColor, canvasTextSize, txtAlpha, typeface);
				labelTextMap.put(selViewId + 700, enterVal);
			} else if (selViewId >= 6000 && selViewId < 7000) {
				int[][] rayVal = rayPosArray.get(selViewId);

				/**
				 * if the touch lies in the half of the ray next to its start point, the label is placed at the start point,
				 * else it is placed at the end point
				 */
				if (findViewById(selViewId + 1500) != null) {
					int[]    midPt  = mathUtilObj.midpoint(rayVal[0], rayVal[1]);
					int      startX = rayVal[0][0] < midPt[0] ? rayVal[0][0] : midPt[0], endX = rayVal[0][0] < midPt[0] ? midPt[0] : rayVal[0][0];
					int      startY = rayVal[0][1] < midPt[1] ? rayVal[0][1] : midPt[1], endY = rayVal[0][1] < midPt[1] ? midPt[1] : rayVal[0][1];

					// this.startX and this.startY are the touch position. The locals shadow them
					// and bound the box from the ray start to the midpoint, closed at the low side
					// and open at the high side.
					if (this.startX >= startX && this.startX < endX && this.startY >= startY && this.startY < endY) {
						androidx.appcompat.widget.a_2.q(selViewId, 2000, this, canvasLayout);

						Integer[] labelCords = mathUtilObj.computeLabelOffset(rayVal[0][0], rayVal[0][1]);
						canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId + 2000, labelCords, enterVal, txtColor, canvasTextSize, txtAlpha, typeface);
						labelTextMap.put(selViewId + 2000, enterVal);
					} else {
						Integer[] labelCords = mathUtilObj.computeLabelOffset(rayVal[1][0], rayVal[1][1]);
						canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId + 500, labelCords, enterVal, txtColor, canvasTextSize, txtAlpha, typeface);
						labelTextMap.put(selViewId + 500, enterVal);
					}
				} else {
					Integer[] labelCords = mathUtilObj.computeLabelOffset(rayVal[1][0], rayVal[1][1]);
					canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId + 500, labelCords, enterVal, txtColor, canvasTextSize, txtAlpha, typeface);
					labelTextMap.put(selViewId + 500, enterVal);
				}
			}
		}

		// Runs on every path, so the selection and tool state are reset even when no label was
		// inserted.
		labelLayout.setVisibility(View.INVISIBLE);
		arrowLabelLayout.setVisibility(View.INVISIBLE);
		unselectView(selViewId);
		enableDisableTools();
	}

	private void protectorPencilMovt() {
		int lineLength, angleDeg;
		lineLength = mathUtilObj.getDistance(proLineCords[0][0], proLineCords[1][0], proLineCords[0][1], proLineCords[1][1]);

		toolVwLayout.removeView(findViewById(201));
		int rotation = Math.round(proToolLayout.getRotation());

		endAngle = mathUtilObj.getAngleDegrees(proLineCords[0][0],proLineCords[0][1],endX,endY);
		angleDeg=endAngle-rotation;
		int property = (angleDeg - (angleDeg % 1));
		endAngle=rotation+property;
		// Snaps to a straight side of the protractor relative to its rotation. With rotation 0, a
		// reading of 45 becomes 0 and 120 becomes 180.
		if (endAngle > rotation && endAngle<(rotation+90)) {
			endAngle = rotation;
		} else if (endAngle >= (rotation + 90) && endAngle<(rotation+180)) {
			endAngle = rotation + 180;
		}

		if (endAngle == 0) {
			angleDeg = 180 - endAngle;
		} else {
			angleDeg = endAngle - 180;
		}
		// Only one wrap is applied, so the inputs are assumed to lie within one turn. An exact 360
		// is kept.
		angleDeg=angleDeg-rotation;
		if (angleDeg < 0) {
			angleDeg += 360;
		} else if (angleDeg > 360) {
			angleDeg -= 360;
		}
		// angle shown on the protractor's other side; endAngle itself stays unchanged
		int outerAngle = endAngle;
		if (outerAngle != 0) {
			outerAngle = 360 - outerAngle + rotation;
		}
		if (outerAngle < 0) {
			outerAngle += 360;
		} else if (outerAngle > 360) {
			outerAngle -= 360;
		}

		txtVwProAngle1.setText(String.valueOf(angleDeg));
		txtVwProAngle2.setText(String.valueOf(outerAngle));

		// These are polar offsets from the line start using the current pencil distance. xVal and
		// yVal are static, so all instances share them.
		xVal = Math.round(Math.round(Math.cos(Math.toRadians(endAngle)) * lineLength));
		yVal = Math.round(Math.round(Math.sin(Math.toRadians(endAngle)) * lineLength));
		int color = compassLineColor;
		canvasUtilObj.addRectView(ctx, toolVwLayout, 201, new int[][] {{proLineCords[0][0], proLineCords[0][1]}, {proLineCords[0][0] + xVal, proLineCords[0][1] + yVal}}, color, lineWidth);

		if (findViewById(proLineId) != null) {
			int resW       = MediaHelper.sessionCount;
			// The construction line is redrawn at the same angle with a fixed length of 1100,
			// scaled, instead of the pencil distance.
			int lineLength1 = MkWidgetUtil.getDpAsPerResolutionX(1100);

			canvasLayout.removeView(findViewById(proLineId));
			int lineX = Math.round(Math.round(Math.cos(Math.toRadians(endAngle)) * lineLength1));
			int lineY = Math.round(Math.round(Math.sin(Math.toRadians(endAngle)) * lineLength1));
			canvasUtilObj.addRectView(ctx, canvasLayout, proLineId, new int[][] {{proLineCords[0][0], proLineCords[0][1]}, {proLineCords[0][0] + lineX, proLineCords[0][1] + lineY}}, compassLineColor, lineWidth);
		}
		imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, proLineCords[0][0] + xVal));
		// Subtracting the height puts the pencil's bottom edge at the line tip.
		imgVwPencil.setY(proLineCords[0][1] + yVal - imgVwPencil.getHeight());
	}
}

package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.interaction.common.MSView;
import java.util.ArrayList;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.anim.DrawConstants;

public class CustomView extends MSView {

	public RelativeLayout canvasLayout;
	public LinearLayout proToolLayout;
	public RelativeLayout vertexLayout;

	public WidgetHelper mathUtilObj;
	public ViewFactory canvasUtilObj;

	public ArrayList<Integer> selectedView;
	public int vertexId, proLineId;
	public int startVertexId, overlapVertId;

	public SparseArray<int[]> vertexPosArray;
	public SparseArray<int[][]> linePosArray;
	public SparseArray<int[][]> proLinePosArray;
	public SparseArray<int[][]> rayPosArray;
	public SparseArray<int[][]> arcPosArray;
	public SparseArray<ArrayList<Integer>> vertexIntersMap;

	public SparseArray<int[]> arcValuesArray, lineVertexMap;
	public SparseArray<Integer> arcMappingFor180Plus, overlapLineAngles;

	public boolean isProtectorMove, isCreateRay, isRaySel;
	public boolean isSelectionMode, enableProtector, isDoubleRaySel;
	public boolean isPencilMove, isProtectorRotate;

	public int rayId;
	public int compassLineColor, vertexColor, endX, endY;
	public int[][] proRotCords, proLineCords, proVwPos;

	public final int blockSize = DrawConstants.BLOCK_SIZE;
	public final int vertexRadius = DrawConstants.VERTEX_RADIUS;
	public final int lineWidth = DrawConstants.LINE_WIDTH;

	//touch events
	public int startX, startY;
	public int selViewId;
	public static int diffX, diffY, endAngle, startAngle;

	public Context ctx;
	public TextView txtVwProAngle1, txtVwProAngle2;

	//screen info variables
	public int screenNo;

	private void canvasProtectorUp() {

		// Applies the final drag offset before any positions below are read.
		canvasProtectorMove();

		if (isPencilMove && enableProtector) {
			canvasLayout.removeView(findViewById(proLineId));
			txtVwProAngle1.setVisibility(View.INVISIBLE);
			txtVwProAngle2.setVisibility(View.INVISIBLE);

			// The protractor line runs 800 px from the baseline origin at endAngle.
			int endPoint[] = calculateEndPoint(proLineCords[0][0], proLineCords[0][1],
					endAngle, proLineId, 800);

			if (!isLineViewAlreadyExist(proLinePosArray, proLineCords[0][0],
					proLineCords[0][1], endPoint[0], endPoint[1])) {

				canvasUtilObj.addRectView(ctx, canvasLayout, proLineId,
						new int[][]{proLineCords[0], endPoint},
						compassLineColor, lineWidth);

				// An arc is created only when the line starts within blockSize of a vertex.
				int intersPnt = returnOverlapVertexId(proLineCords[0][0], proLineCords[0][1], blockSize);
				if (intersPnt != -1) createProtectorArc(intersPnt);

				// The line is stored before the intersection checks, because they read from
				// proLinePosArray.
				proLinePosArray.put(proLineId, new int[][]{{proLineCords[0][0], proLineCords[0][1]},
						{endPoint[0], endPoint[1]}});

				checkLineLineIntersection(proLinePosArray, proLinePosArray, proLineId);
				checkLineLineIntersection(proLinePosArray, linePosArray, proLineId);
				checkLineLineIntersection(proLinePosArray, rayPosArray, rayId);
				checkArcLineIntersection(proLineId, proLinePosArray.get(proLineId));
				// The id only advances when a line is actually added, so a rejected duplicate
				// reuses it.
				proLineId++;

			} else {
				androidx.recyclerview.widget.x_2.m(proLineId, 800,
						CustomView.this, canvasLayout);
			}
			initProtector(true, false);

		} else if (isProtectorMove) {
			// Moves the stored positions by the drag offset.
			proVwPos = new int[][]{{proVwPos[0][0] + diffX, proVwPos[0][1] + diffY},
					{proVwPos[1][0] + diffX, proVwPos[1][1] + diffY}};
			proLineCords = new int[][]{{proLineCords[0][0] + diffX, proLineCords[0][1] + diffY},
					{proLineCords[1][0] + diffX, proLineCords[1][1] + diffY}};

			// Stores the angles of lines attached to the overlapped vertex.
			if (overlapVertId != -1) {
				for (int i = 0; i < lineVertexMap.size(); i++) {
					int key = lineVertexMap.keyAt(i);
					int[] vertId = lineVertexMap.get(key);
					if (vertId[0] == overlapVertId || vertId[1] == overlapVertId) {
						int[][] linePos = linePosArray.get(key);

						if (linePos != null)
							overlapLineAngles
									.put(key, mathUtilObj.getAngleDegrees(
											linePos[0][0], linePos[0][1],
											linePos[1][0], linePos[1][1]));
					}
				}
			}
		} else if (isProtectorRotate) {

			int centerX = (int) (proToolLayout.getX() + proToolLayout.getWidth() / 2);
			int centerY = (int) (proToolLayout.getY() + proToolLayout.getHeight() / 2);

			// Rotates the saved points about the tool centre by startAngle.
			proLineCords[0] = mathUtilObj.rotatePoint(centerX, centerY,
					startAngle, proRotCords[0][0], proRotCords[0][1]);

			proLineCords[1] = mathUtilObj.rotatePoint(centerX, centerY,
					startAngle, proRotCords[1][0], proRotCords[1][1]);
		}
		// Clears every gesture mode so the next touch starts fresh.
		isProtectorMove = isPencilMove = isProtectorRotate = false;

	}

	private void canvasRayDown() {

		//touch when selViewId is -1
		if (selViewId == -1) {
			//method to check for multiV vertex, if any
			checkMultiVertexSelection(startX, startY);

			if (selectedView.size() == 1) {
				int selVertexId = selectedView.get(0);
				isCreateRay = true;
				// Each ray gets a new id on touch down. The same id names the preview view removed
				// on touch up.
				rayId++;

				startX = vertexPosArray.get(selVertexId)[0];
				startY = vertexPosArray.get(selVertexId)[1];
				startVertexId = selVertexId;
			} else if (selectedView.size() > 1) {
				// These locals shadow the fields. The fields are cleared, and the locals tell the
				// list which ray mode was requested.
				boolean isRaySel = false;
				boolean isDoubleRaySel = false;

				if (this.isDoubleRaySel) {
					this.isDoubleRaySel = false;
					isDoubleRaySel = true;
				} else {
					this.isRaySel = false;
					isRaySel = true;
				}

				displayMultiSelectList(false, false, false,
						isRaySel, false, isDoubleRaySel, false);
				isCreateRay = false;
			}
			return;
		}

		isCreateRay = true;
		rayId++;
		startX = vertexPosArray.get(selViewId)[0];
		startY = vertexPosArray.get(selViewId)[1];
		startVertexId = selViewId;
	}

	private void canvasRayUp() {

		// The snap radius here is blockSize + 6, wider than the blockSize used for the protractor.
		int intersPntId = returnOverlapVertexId(endX, endY, blockSize + 6);

		if (intersPntId != -1) {
			endX = vertexPosArray.get(intersPntId)[0];
			endY = vertexPosArray.get(intersPntId)[1];
		}

		// check if the end coordinates is near to start coordinates then snap to them
		if ((startX > endX && (startX - endX) <= 10) || (startX < endX && (endX - startX) <= 10))
			endX = startX;

		// Y snaps to the start when within 10 px, like X above.
		if ((startY > endY && (startY - endY) <= 10) || (startY < endY && (endY - startY) <= 10))
			endY = startY;

		int distance = mathUtilObj.getDistance(startX, endX, startY, endY);

		// The preview view is always removed. A drag shorter than two blocks therefore leaves no
		// ray.
		canvasLayout.removeView(findViewById(rayId));
		endAngle = mathUtilObj.getAngleDegrees(startX, startY, endX, endY);

		if (distance > blockSize * 2) {
			int startPoint[] = new int[]{startX, startY};

			// A double ray also extends 1500 px backwards from the start, at endAngle + 180.
			if (isDoubleRaySel)
				startPoint = calculateEndPoint(startPoint[0], startPoint[1], endAngle + 180, rayId, 1500);

			// If the end snapped to a vertex, the ray continues from that vertex. Otherwise it
			// runs from the start.
			int[] endPoint = calculateEndPoint((intersPntId != -1) ? endX : startX,
					(intersPntId != -1) ? endY : startY, endAngle, rayId, 1000);

			if (!isLineViewAlreadyExist(rayPosArray, startPoint[0], startPoint[1],
					endPoint[0], endPoint[1])) {

				canvasUtilObj.addLineViewWithId(ctx, canvasLayout, rayId,
						new int[][]{{startPoint[0], startPoint[1]},
								{endPoint[0], endPoint[1]}},
						compassLineColor, lineWidth);

				rayPosArray.put(rayId, new int[][]{{startPoint[0], startPoint[1]},
						{endPoint[0], endPoint[1]}});

				checkArcLineIntersection(rayId, rayPosArray.get(rayId), startVertexId, intersPntId);

				// -1 marks that no second id is linked to the start vertex.
				insertInVertexIntersectionList(startVertexId, rayId, -1);

				checkLineLineIntersection(rayPosArray, linePosArray, rayId);
				checkLineLineIntersection(rayPosArray, rayPosArray, rayId);
				checkLineLineIntersection(rayPosArray, proLinePosArray, rayId);
			} else {
				androidx.recyclerview.widget.x_2.m(rayId, 1500,
						CustomView.this,
						canvasLayout);
			}
		}

		// Clears the selection left by the single-vertex or direct pick on touch down.
		if (selectedView.size() == 1 || selViewId != -1)
			unselectMultipleViews();
		selViewId = -1;
		isCreateRay = false;
	}

	private void canvasVertexDown() {
		selViewId = -1;

		if (!isSelectionMode) {

			// Pre-increment gives each new vertex a fresh id. In selection mode no vertex is
			// created.
			canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId,
					vertexColor, new int[]{startX, startY}, vertexRadius);

			vertexPosArray.put(vertexId,
					new int[]{startX, startY});

			startX = vertexPosArray.get(vertexId)[0];
			startY = vertexPosArray.get(vertexId)[1];
			startVertexId = vertexId;

			enableDisableTools();
		}
	}

	private void canvasViewSelection() {
		unselectMultipleViews();

		// A vertex under the touch takes priority. Other shapes are only checked when none is
		// found.
		selViewId = checkVertexSelection();
		if (selViewId == -1) {
			checkLineSelection();
			checkArcSelection();
			checkProLineSelection();
			checkRaySelection();

			// On screens 212 and 213, id 3001 is dropped from the candidate selection.
			if ((screenNo == 212 || screenNo == 213)
					&& selectedView.contains(3001)) {
				// This removes by index. Calling remove(3001) on an Integer list would treat 3001
				// as a position.
				selectedView.remove(selectedView.indexOf(3001));
			}

			// A single hit becomes the selection. Several hits show the pick list instead, and
			// nothing is highlighted.
			if (selectedView.size() == 1) {
				selViewId = selectedView.get(0);
			} else {
				if (selectedView.size() > 1)
					displayMultiSelectList(false, false, false, false, false, false, false);
				return;
			}
		}
		higlightView(selViewId);
	}

	private void checkArcArcIntersection(int arcId) {

		int x0 = arcValuesArray.get(arcId)[0];
		int y0 = arcValuesArray.get(arcId)[1];
		int r0 = arcValuesArray.get(arcId)[2];

		for (int i = 0; i < arcValuesArray.size() - 1; i++) {

			int key = arcValuesArray.keyAt(i);

			int x1 = arcValuesArray.get(key)[0];
			int y1 = arcValuesArray.get(key)[1];
			int r1 = arcValuesArray.get(key)[2];

			int dx = x1 - x0;
			int dy = y1 - y0;
			float d = (float) Math.sqrt(dy * dy + dx * dx);

			// area of the triangle formed by both centres and an intersection point (Heron's formula)
			float area = (float) (Math.sqrt((-d + r0 + r1) * ((d - r0 + r1)
					* ((d + r0 - r1) * (d + r0 + r1)))) / 4.0);

			// circles intersect in two points
			if ((d > Math.abs(r1 - r0)) && (d < r1 + r0)) {
				// Intersection of two circles. Example: centres (0,0) and (6,0), both radius 5: d
				// = 6, area = 12, midpoint (3,0), offsetY = 24 * 6 / 36 = 4, giving (3,-4) and
				// (3,4).
				int radiusDiff = r0 * r0 - r1 * r1;
				float twoDSq = d * 2.0F * d;
				float x2 = radiusDiff * dx / twoDSq + (x1 + x0) / 2.0F;
				float twoArea = area * 2.0F;
				float dSq = d * d;
				float offsetX = dy * twoArea / dSq;
				float x3 = x2 + offsetX;
				float y2 = radiusDiff * dy / twoDSq + (y1 + y0) / 2.0F;
				float offsetY = twoArea * dx / dSq;
				float y3 = y2 - offsetY;

				float x4 = x2 - offsetX;
				float y4 = y2 + offsetY;

				// Each candidate point becomes a vertex only if it lies on both arcs and no vertex
				// exists within 6 px, so one crossing is never added twice.
				if (checkIfInsideArc(key, Math.round(x3), Math.round(y3))
						&& checkIfInsideArc(arcId, Math.round(x3), Math.round(y3))
						&& returnOverlapVertexId(Math.round(x3), Math.round(y3), 6) == -1) {

					canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
							++vertexId, vertexColor, new int[]{Math.round(x3), Math.round(y3)},
							vertexRadius);

					vertexPosArray.put(vertexId,
							new int[]{Math.round(x3), Math.round(y3)});

					insertInVertexIntersectionList(vertexId, key, arcId);

				} else if (checkIfPointInsideArc(key, Math.round(x3), Math.round(y3))
						&& checkIfPointInsideArc(arcId, Math.round(x3), Math.round(y3))
						&& returnOverlapVertexId(Math.round(x3), Math.round(y3), 6) == -1) {

					canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
							++vertexId, vertexColor, new int[]{Math.round(x3), Math.round(y3)},
							vertexRadius);

					vertexPosArray.put(vertexId,
							new int[]{Math.round(x3), Math.round(y3)});

					insertInVertexIntersectionList(vertexId, key, arcId);
				}

				if (checkIfInsideArc(key, Math.round(x4), Math.round(y4))
						&& checkIfInsideArc(arcId, Math.round(x4), Math.round(y4))
						&& returnOverlapVertexId(Math.round(x4), Math.round(y4), 6) == -1) {

					canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
							++vertexId, vertexColor, new int[]{Math.round(x4), Math.round(y4)},
							vertexRadius);

					vertexPosArray.put(vertexId,
							new int[]{Math.round(x4), Math.round(y4)});

					insertInVertexIntersectionList(vertexId, key, arcId);

				} else if (checkIfPointInsideArc(key, Math.round(x4), Math.round(y4))
						&& checkIfPointInsideArc(arcId, Math.round(x4), Math.round(y4))
						&& returnOverlapVertexId(Math.round(x4), Math.round(y4), 6) == -1) {

					canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
							++vertexId, vertexColor, new int[]{Math.round(x4), Math.round(y4)},
							vertexRadius);

					vertexPosArray.put(vertexId,
							new int[]{Math.round(x4), Math.round(y4)});

					insertInVertexIntersectionList(vertexId, key, arcId);
				}
			}
		}
	}

	private void checkArcLineIntersection(int lineId, int lineCoords[][]) {
		for (int j = 0; j < arcValuesArray.size(); j++) {
			int key = arcValuesArray.keyAt(j);
			calLineArcIntersection(lineId, lineCoords[0][0], lineCoords[1][0],
					lineCoords[0][1], lineCoords[1][1], key, false);
		}
	}

	/**
	 * Arcs already listed for the start or end vertex are skipped, since the line meets them at an
	 * existing vertex. When the end is free (lineEndId == -1), every arc is checked.
	 */
	private void checkArcLineIntersection(int lineId, int lineCoords[][], int lineStartId,
	                                      int lineEndId) {

		ArrayList<Integer> arcIdList = new ArrayList<>();

		if (vertexIntersMap.get(lineStartId) != null)
			arcIdList.addAll(vertexIntersMap.get(lineStartId));

		if (lineEndId != -1 && vertexIntersMap.get(lineEndId) != null)
			arcIdList.addAll(vertexIntersMap.get(lineEndId));

		for (int j = 0; j < arcValuesArray.size(); j++) {
			int key = arcValuesArray.keyAt(j);

			if (!arcIdList.contains(key)) {
				calLineArcIntersection(lineId, lineCoords[0][0], lineCoords[1][0],
						lineCoords[0][1], lineCoords[1][1], key, true);

			} else if (lineEndId == -1) {
				calLineArcIntersection(lineId, lineCoords[0][0], lineCoords[1][0],
						lineCoords[0][1], lineCoords[1][1], key, true);
			}
		}
	}

	private void checkArcSelection() {
		for (int i = 0; i < arcPosArray.size(); i++) {
			int key = arcPosArray.keyAt(i);

			if (checkIfPointInsideArc(key, startX, startY)) {
				// If key - 1 is mapped in arcMappingFor180Plus, key - 1 is selected instead of
				// key, and key itself is not added.
				if (arcMappingFor180Plus.indexOfKey(key - 1) >= 0) {
					selectedView.add(key - 1);
					continue;
				}
			} else if (checkIfInsideArc(key, startX, startY)) {
				if (arcMappingFor180Plus.indexOfKey(key - 1) >= 0) {
					selectedView.add(key - 1);
					continue;
				}
			} else continue;

			selectedView.add(key);
		}
	}

}

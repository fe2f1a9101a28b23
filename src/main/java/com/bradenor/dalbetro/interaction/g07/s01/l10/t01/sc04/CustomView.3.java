package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import app.anim.DrawConstants;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import java.util.ArrayList;
import app.util2.MediaHelper;

public class CustomView extends MSView {

	/**
	 * These are static, so they are shared by every instance of this view.
	 */
	public static int diffX, diffY;
	public static int startAngle;

	public RelativeLayout canvasLayout;
	public ViewFactory canvasUtilObj;
	public int compassLineColor;
	public boolean enableProtector;
	public int endX, endY;
	public ImageView imgVwPencil;
	public boolean isCreateLine;
	public boolean isCreatedVertexOrSnapped;
	public boolean isLineSel;
	public boolean isLineUp;
	public boolean isPencilMove;
	public boolean isProtectorMove;
	public boolean isProtectorRotate;
	public int lineColor;
	public int lineId;
	public SparseArray<int[][]> linePosArray;
	public SparseArray<int[]> lineVertexMap;
	public WidgetHelper mathUtilObj;
	public int overlapVertId;
	public int[][] proLineCords;
	public int proLineId;
	public SparseArray<int[][]> proLinePosArray;
	public int[][] proRotCords;
	public LinearLayout proToolLayout;
	public RelativeLayout proVwLayout;
	public int[][] proVwPos;
	public SparseArray<int[][]> rayPosArray;
	public int selViewId;
	public ArrayList<Integer> selectedView;
	public int startVertexId;
	public int startX, startY;
	public RelativeLayout toolVwLayout;
	public int txtAlpha;
	public int txtColor;
	public TextView txtVwProAngle1, txtVwProAngle2;
	public Typeface typeface;
	public int vertexColor;
	public int vertexId;
	public RelativeLayout vertexLayout;
	public SparseArray<int[]> vertexPosArray;

	public final int blockSize = DrawConstants.BLOCK_SIZE;
	public final int vertexRadius = DrawConstants.VERTEX_RADIUS;
	public final int lineWidth = DrawConstants.LINE_WIDTH;
	public final int canvasTextSize;
	public Context ctx;

	private void canvasLineDown() {

		isLineUp = false;

		// The branch depends on how many vertices lie under the touch. None creates a vertex, one
		// reuses it, and several ask the user to choose.
		if (selViewId == -1) {
			checkMultiVertexSelection(startX, startY);
			if (selectedView.size() == 0) {

				isCreatedVertexOrSnapped = isCreateLine = true;
				// lineId advances on every accepted touch-down, even if no line is drawn later, so
				// line ids can have gaps.
				lineId++;

				canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId,
						vertexColor, new int[] { startX, startY }, vertexRadius);

				vertexPosArray.put(vertexId, new int[] { startX, startY });

				startX = vertexPosArray.get(vertexId)[0];
				startY = vertexPosArray.get(vertexId)[1];
				startVertexId = vertexId;

			}

			else if (selectedView.size() == 1) {

				isCreatedVertexOrSnapped = false;
				isCreateLine = true;

				// the selected vertex is used only locally; selViewId itself stays -1
				int selectedVertId = selectedView.get(0);

				lineId++;

				startX = vertexPosArray.get(selectedVertId)[0];
				startY = vertexPosArray.get(selectedVertId)[1];
				startVertexId = selectedVertId;

			}

			else {

				isLineSel = false;
				isCreateLine = false;

				displayMultiSelectList(false, true, false, false, false,
						false, false);

			}
		}

		else {

			isCreateLine = true;

			lineId++;

			// A vertex that was already selected becomes the start point without a hit test.
			startX = vertexPosArray.get(selViewId)[0];
			startY = vertexPosArray.get(selViewId)[1];
			startVertexId = selViewId;

		}
	}

	private void canvasLineUp(int snretVertId) {

		isLineUp = true;

		int lineVertId = snretVertId;

		// snap nearly horizontal and nearly vertical lines
		if ((startY > endY && startY - endY <= 20)
				|| (startY < endY && endY - startY <= 20))
			endY = startY;

		if ((startX > endX && startX - endX <= 10)
				|| (startX < endX && endX - startX <= 10))
			endX = startX;

		// A drag of at most 2 * blockSize from a vertex made on touch-down cancels the stroke and
		// removes that vertex and its preview line. If the start vertex already existed, the flag
		// is false and this branch is skipped.
		if (mathUtilObj.getDistance(startX, endX, startY, endY) <= blockSize
				* 2 && isCreatedVertexOrSnapped) {

			isCreatedVertexOrSnapped = false;

			vertexPosArray.delete(startVertexId);
			vertexLayout.removeView(findViewById(startVertexId));

			if (findViewById(lineId) != null) {

				canvasLayout.removeView(findViewById(lineId));

				androidx.recyclerview.widget.x_2.m(lineId, 500, this,
						canvasLayout);

			}
		}

		else {

			boolean canDraw = false;

			if (lineVertId == -1) {

				checkMultiVertexSelection(endX, endY);

				if (selectedView.size() == 0) {

					canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
							++vertexId, vertexColor,
							new int[] { endX, endY }, vertexRadius);

					vertexPosArray.put(vertexId, new int[] { endX, endY });

					endX = vertexPosArray.get(vertexId)[0];
					endY = vertexPosArray.get(vertexId)[1];

					lineVertId = vertexId;
					canDraw = true;
				}

				else if (selectedView.size() == 1) {

					lineVertId = selectedView.get(0);
				} else {

					if (mathUtilObj.getDistance(startX, endX, startY, endY) >= blockSize
							* 2) {

						isLineSel = false;
						isCreateLine = false;

						displayMultiSelectList(false, false, true, false,
								false, false, false);

					}
				}

			}

			// The end vertex is accepted only while it still exists in vertexPosArray. Otherwise
			// lineVertId is reset to -1.
			if (lineVertId != -1 && vertexPosArray.get(lineVertId) != null) {

				endX = vertexPosArray.get(lineVertId)[0];
				endY = vertexPosArray.get(lineVertId)[1];
				canDraw = true;
			}

			else
				lineVertId = -1;

			// A line from a vertex to itself is never drawn.
			if (startVertexId == lineVertId)
				canDraw = false;

			// no second line between the same two vertices
			for (int i = 0; i < lineVertexMap.size(); i++) {

				int key = lineVertexMap.keyAt(i);
				int[] vertIds = lineVertexMap.get(key);

				// Either orientation counts, so A-B and B-A are treated as the same line.
				if ((vertIds[0] == startVertexId && vertIds[1] == lineVertId)
						|| (vertIds[1] == startVertexId && vertIds[0] == lineVertId))
					canDraw = false;

			}

			// The preview line has the same id as the final line, so it must be removed before the
			// final line is added.
			canvasLayout.removeView(findViewById(lineId));
			androidx.recyclerview.widget.x_2.m(lineId, 500, this,
					canvasLayout);

			if (canDraw) {

				if (!isLineViewAlreadyExist(linePosArray, startX, startY,
						endX, endY)) {

					canvasUtilObj.addLineViewWithId(ctx, canvasLayout, lineId,
							new int[][] { { startX, startY }, { endX, endY } },
							lineColor, lineWidth);
					// The label id is lineId + 500, so line ids and label ids must not overlap.
					canvasUtilObj.addTaggedLabel(
							ctx,
							canvasLayout,
							lineId + 500,
							mathUtilObj.computeLabelPosition(startX, endX,
									startY, endY),
							mathUtilObj.formatDistance(startX, endX, startY,
									endY, blockSize * 2), txtColor,
							canvasTextSize, txtAlpha, typeface);

					// Both maps must be filled before the intersection checks, because they read
					// linePosArray.get(lineId).
					lineVertexMap
							.put(lineId, new int[] { startVertexId, lineVertId });
					linePosArray.put(lineId,
							new int[][] { { startX, startY }, { endX, endY } });

					checkLineLineIntersection(linePosArray, linePosArray,
							lineId);
					checkArcLineIntersection(lineId,
							linePosArray.get(lineId));

					insertInVertexIntersectionList(startVertexId, lineId, -1);
					insertInVertexIntersectionList(lineVertId, lineId, -1);

					checkLineLineIntersection(linePosArray, rayPosArray, lineId);
					checkLineLineIntersection(linePosArray, proLinePosArray,
							lineId);

				}
			}

			if (selectedView.size() == 1 || selViewId != -1)
				unselectMultipleViews();
		}

		// Always runs, so the next gesture starts with no preselected vertex.
		selViewId = -1;
		isCreateLine = false;

	}

	private void canvasProtectorDown() {

		if (isProtectorRotate) {

			int clientX = Math.round(proToolLayout.getX()
					+ (proToolLayout.getWidth() / 2));
			int clientY = Math.round(proToolLayout.getY()
					+ (proToolLayout.getHeight() / 2));

			// Both slots get the same array instance, so the two arrays share their point arrays
			// after this.
			proLineCords[0] = proRotCords[0] = mathUtilObj.rotatePoint(
					clientX, clientY, -startAngle, proLineCords[0][0],
					proLineCords[0][1]);

			proLineCords[1] = proRotCords[1] = mathUtilObj.rotatePoint(
					clientX, clientY, -startAngle, proLineCords[1][0],
					proLineCords[1][1]);

		} else {

			int[] pnts = { Math.round(imgVwPencil.getX()),
					Math.round(imgVwPencil.getY()) };

			// The assignment records whether the touch is within 2 * blockSize of the pencil's
			// top-left corner.
			if (isPencilMove = mathUtilObj.isPointNearPoint(pnts, startX,
					startY, blockSize * 2, blockSize * 2)) {

				txtVwProAngle1.setVisibility(View.VISIBLE);
				txtVwProAngle2.setVisibility(View.VISIBLE);

				startAngle = Math.round(proToolLayout.getRotation());

				deleteLineIntersVertex(proLineId);

			} else {

				pnts = new int[] {
						Math.round(proToolLayout.getX()),
						Math.round(proToolLayout.getY() + proVwLayout.getY()) };

				isProtectorMove = mathUtilObj.isPointNearPoint(pnts, startX,
						startY, proVwLayout.getWidth(), proVwLayout.getHeight());

				// Positions are saved at touch-down. Move adds diffX/diffY to these saved values,
				// not to the current ones.
				proVwPos[0][0] = Math.round(proToolLayout.getX());
				proVwPos[0][1] = Math.round(proToolLayout.getY());

				proVwPos[1][0] = Math.round(imgVwPencil.getX());
				proVwPos[1][1] = Math.round(imgVwPencil.getY());

			}

		}
	}

	private void canvasProtectorMove() {

		diffX = endX - startX;
		diffY = endY - startY;

		if (isPencilMove && enableProtector) {

			protectorPencilMovt();

		} else if (isProtectorMove) {

			int protrInitY = 10;

			int offsetH = 42;

			int pencilHeight = proVwLayout.getHeight();
			int pencilWidth = proVwLayout.getWidth();

			int protW = MediaHelper.sessionCount;

			int protrOffsetY = MkWidgetUtil.getDpAsPerResolutionX(protrInitY);
			offsetH = MkWidgetUtil.getDpAsPerResolutionX(offsetH);

			// This probe point is the protector's pivot. The offsets are scaled for resolution
			// before use.
			overlapVertId = returnOverlapVertexId(
					proVwPos[0][0] + protrOffsetY + pencilWidth / 2 + diffX,
					proVwPos[0][1] + protrOffsetY + pencilHeight - offsetH
							+ diffY, blockSize * 2);

			// snap the protector onto the vertex it overlaps
			if (overlapVertId != -1) {

				diffX = SpriteHelper.sumOffset(proVwPos[0][0] + protrOffsetY
						+ pencilWidth / 2, diffX,
						vertexPosArray.get(overlapVertId)[0], diffX);

				diffY = SpriteHelper.sumOffset(proVwPos[0][1]
						+ protrOffsetY + pencilHeight - offsetH, diffY,
						vertexPosArray.get(overlapVertId)[1], diffY);

				// Moving the pencil is allowed only after the protector has snapped onto a vertex.
				enableProtector = true;

			}

			else
				enableProtector = false;

			proToolLayout.setX(proVwPos[0][0] + diffX);
			proToolLayout.setY(proVwPos[0][1] + diffY);

			imgVwPencil.setX(proVwPos[1][0] + diffX);
			imgVwPencil.setY(proVwPos[1][1] + diffY);

			// The guide line always has id 201. It is removed and re-added so that only one copy
			// exists.
			toolVwLayout.removeView(findViewById(201));

			canvasUtilObj.addRectView(
					ctx,
					toolVwLayout,
					201,
					new int[][] {
							{ proLineCords[0][0] + diffX,
									proLineCords[0][1] + diffY },
							{ proLineCords[1][0] + diffX,
									proLineCords[1][1] + diffY } },
					compassLineColor, lineWidth);


		} else if (isProtectorRotate) {

			int toolRotCenterX = (int) (proToolLayout.getX() + (proToolLayout
					.getWidth() / 2));
			int toolRotCenterY = (int) (proToolLayout.getY() + (proToolLayout
					.getHeight() / 2));

			// Subtract 90 so the handle's angle maps to the tool's rotation.
			startAngle = mathUtilObj.getAngleDegrees(toolRotCenterX,
					toolRotCenterY, endX, endY) - 90;
			startAngle -= startAngle % 1;

			proToolLayout.setRotation(startAngle);

			int[] pnt1 = mathUtilObj.rotatePoint(toolRotCenterX,
					toolRotCenterY, startAngle, proLineCords[0][0],
					proLineCords[0][1]);

			int[] pnt2 = mathUtilObj.rotatePoint(toolRotCenterX,
					toolRotCenterY, startAngle, proLineCords[1][0],
					proLineCords[1][1]);

			toolVwLayout.removeView(findViewById(201));

			canvasUtilObj.addRectView(ctx, toolVwLayout, 201, new int[][] {
					pnt1, pnt2 }, compassLineColor, lineWidth);

			imgVwPencil
					.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, pnt2[0]));
			// Place the pencil so its bottom edge sits on the rotated end point.
			imgVwPencil.setY(pnt2[1] - imgVwPencil.getHeight());

		}
	}


}

package com.bradenor.dalbetro.interaction.g08.s01.l04.t01.sc05;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.l04.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;

public class CustomView extends MSView {

	public int blockSize = PracGeoConstants.BLOCK_SIZE;
	public int vertexRadius = PracGeoConstants.VERTEX_RADIUS;
	public int lineWidth = PracGeoConstants.LINE_WIDTH;

	public CanvasResourceUtil canvasUtilObj;
	public MathsResourceUtil mathUtilObj;

	public int lineColor, vertexColor, txtColor;
	public int compassLineColor;
	public Context ctx;

	public SparseArray<int[]> vertexPosArray, lineVertexMap;
	public SparseArray<int[][]> linePosArray, proLinePosArray, rayPosArray;

	public boolean isCreateLine, isCreateRay;

	public int startX, startY, endX, endY;

	public int startVertexId;
	public int vertexId, lineId, proLineId, rayId;

	public RelativeLayout vertexLayout, canvasLayout, selectionLayout, toolVwLayout;
	public RelativeLayout proVwLayout;
	public RelativeLayout selectionListPopup;
	public ImageView imgVwPencil;
	public LinearLayout proToolLayout;
	public int[][] proLineCords, proRotCords, proVwPos;
	public boolean isProtectorMove, isPencilMove, isProtectorRotate, enableProtector;
	/**
	 * These fields are static, so every CustomView instance shares them.
	 */
	public static int diffX, diffY;
	public static int startAngle, endAngle;
	public ArrayList<Integer> selectedView;
	public int selViewId;
	public int[] selListPopUpPos;

	// Intersections recorded per vertex
	public SparseArray<ArrayList<Integer>> vertexIntersMap;

	public boolean isDoubleRaySel;

	private void canvasLineDown() {
		int vId = -1;
		if (linePosArray.size() == 0) {

			isCreateLine = true;

			++lineId;

			vId = returnOverlapVertexId(startX, startY, 6);
			if (vId != -1) {
				return;
			}

			++vertexId;

			canvasUtilObj.createVertex(ctx, vertexLayout, vertexId,
					vertexColor, new int[] { startX, startY }, vertexRadius);
			vertexPosArray.put(vertexId, new int[] { startX, startY });

			vId = vertexId;

		} else {
			// Every line after the first must start on an existing vertex within blockSize + 2.
			// The touch point is snapped to that vertex's centre.
			vId = returnOverlapVertexId(startX, startY, blockSize + 2);

			if (vId != -1) {

				isCreateLine = true;

				++lineId;

				startX = vertexPosArray.get(vId)[0];
				startY = vertexPosArray.get(vId)[1];
			} else {
				return;
			}
		}
		startVertexId = vId;
	}

	private void canvasLineUp() {

		boolean isConnect = false;
		int vId = -1;
		// The first line may start on empty canvas. It must be at least 4 * blockSize long, and
		// its end must not land within 6 of a vertex.
		if (linePosArray.size() == 0
				&& mathUtilObj.returnIntLength(startX, endX, startY, endY) >= 4 * blockSize
				&& returnOverlapVertexId(endX, endY, 6) == -1) {

			++vertexId;
			canvasUtilObj.createVertex(ctx, vertexLayout, vertexId,
					vertexColor, new int[] { endX, endY }, vertexRadius);
			vertexPosArray.put(vertexId, new int[] { endX, endY });
			vId = vertexId;

			isConnect = true;

		} else {
			// Every later line must end on an existing vertex within blockSize + 2. That vertex
			// must differ from the start vertex, and the pair must not already be joined.
			vId = returnOverlapVertexId(endX, endY, blockSize + 2);
			if (vId != -1) {
				endX = vertexPosArray.get(vId)[0];
				endY = vertexPosArray.get(vId)[1];
				isConnect = true;
			} else {
				isConnect = false;
			}
			if (startVertexId == vId) {
				isConnect = false;
			}
			for (int i = 0; i < lineVertexMap.size(); i++) {
				int vswp[] = lineVertexMap
						.get(lineVertexMap.keyAt(i));
				// A pair of vertices counts as joined in either order, so A-B blocks B-A.
				if (vswp[0] == startVertexId && vswp[1] == vId
						|| vswp[1] == startVertexId && vswp[0] == vId) {
					isConnect = false;
				}
			}
		}

		if (isConnect && startX != -1 && startY != -1 && endX != -1
				&& endY != -1) {

			// Any view already using this id or its label id (500 + lineId) is removed before the
			// final line is drawn.
			canvasLayout.removeView(this.findViewById(lineId));
			canvasLayout.removeView(this.findViewById(500 + lineId));

			boolean isLineViewExist = isLineViewAlreadyExist(linePosArray, startX, startY, endX, endY);
			if (!isLineViewExist) {
				canvasUtilObj.createLine(ctx, canvasLayout, lineId,
						new int[][] { new int[] { startX, startY },
								new int[] { endX, endY } }, lineColor,
						lineWidth);

				canvasUtilObj.createText(ctx, canvasLayout, 500 + lineId,
						mathUtilObj.returnPos(startX, endX, startY, endY),
						mathUtilObj.returnLength(startX, endX, startY, endY,
								blockSize * 2), txtColor, 16);
				lineVertexMap.put(lineId, new int[] { startVertexId, vId });
				// The line is stored before the intersection checks because they look it up by
				// lineId.
				linePosArray.put(lineId, new int[][] {
						new int[] { startX, startY }, new int[] { endX, endY } });
				checkLineLineIntersection(linePosArray, linePosArray, lineId);
				checkArcLineIntersection(lineId, linePosArray.get(lineId), false);

				insertInVertexIntersectionList(startVertexId, lineId, -1);
				insertInVertexIntersectionList(vId, lineId, -1);
			}

		} else {

			canvasLayout.removeView(this.findViewById(lineId));
			canvasLayout.removeView(this.findViewById(500 + lineId));
			int numOfInters = 0;
			// The start vertex is removed only when no line uses it and no intersection is
			// recorded on it. This keeps an abandoned drag from leaving a bare vertex.
			if (vertexIntersMap.get(startVertexId) != null)
				numOfInters = vertexIntersMap.get(startVertexId).size();
			// Drop the start vertex if nothing is attached to it
			if (returnLineVertexCtr(startVertexId) == 0 && numOfInters == 0) {
				vertexLayout.removeView(this.findViewById(startVertexId));
				canvasLayout.removeView(this.findViewById(500 + startVertexId));
				vertexPosArray.remove(startVertexId);
			}
		}

		isCreateLine = false;

		// -1 marks "no gesture"; the connect test above rejects any coordinate still at -1.
		startX = startY = endX = endY = -1;

	}

	private void canvasProtectorDown() {

		// A rotate gesture first turns the guide line back by the current angle into proRotCords.
		// On release it is turned by the new absolute angle, so rotations never stack on one
		// another.
		if (isProtectorRotate) {

			int pivotX = (int) ((proToolLayout.getX() + proToolLayout
					.getWidth() / 2));
			int pivotY = (int) (proToolLayout.getY() + proToolLayout
					.getHeight() / 2);

			// Rotate the protractor line back round the centre by -startAngle

			proLineCords[0] = proRotCords[0] = mathUtilObj
					.rotatePoint(pivotX, pivotY, -startAngle, proLineCords[0][0],
							proLineCords[0][1]);

			proLineCords[1] = proRotCords[1] = mathUtilObj
					.rotatePoint(pivotX, pivotY, -startAngle, proLineCords[1][0],
							proLineCords[1][1]);

			return;
		}

		// The pencil is grabbed only inside a 2 * blockSize square at the pencil's top-left
		// corner.
		isPencilMove = mathUtilObj
				.isInside(new int[] { (int) imgVwPencil.getX(),
						(int) imgVwPencil.getY() }, startX, startY,
						blockSize * 2, blockSize * 2);

		if (isPencilMove) {
			startAngle = (int) proToolLayout.getRotation();
			// Delete existing line-vertex intersection
			deleteLineIntersVertex(proLineId);

		} else {
			// The protractor hit box sits at proVwLayout's vertical offset inside proToolLayout.
			isProtectorMove = mathUtilObj.isInside(new int[] {
					(int) proToolLayout.getX(),
					(int) (proToolLayout.getY() + proVwLayout.getY()) },
					startX, startY, proVwLayout.getWidth(),
					proVwLayout.getHeight());

			// Positions are taken at touch-down, and each move applies the total drag from here
			// rather than adding steps.
			proVwPos[0][0] = (int) proToolLayout.getX();
			proVwPos[0][1] = (int) proToolLayout.getY();

			proVwPos[1][0] = (int) imgVwPencil.getX();
			proVwPos[1][1] = (int) imgVwPencil.getY();
		}

	}

	private void canvasProtectorMove() {

		// The drag offsets are measured from the touch-down point, not from the previous move.
		diffX = endX - startX;
		diffY = endY - startY;

		if (isPencilMove && enableProtector) {
			protectorPencilMovt();
		} else if (isProtectorMove) {

			int pro_h = proVwLayout.getHeight();
			int pro_w = proVwLayout.getWidth();
			int pad = MkWidgetUtil.getDpAsPerResolutionX(10);
			int adj = (pro_w) / 2;
			int adj1 = MkWidgetUtil.getDpAsPerResolutionX(42);

			int vid=-1;

			// Snap the protractor centre onto a nearby vertex
			vid = returnOverlapVertexId(proVwPos[0][0] + adj + pad + diffX,
					proVwPos[0][1] + pad + pro_h - adj1 + diffY, blockSize * 2);

			if (vid != -1) {

				diffX = SpriteHelper.sumOffset(proVwPos[0][0]+ pad + adj, diffX,
						vertexPosArray.get(vid)[0], diffX);
				diffY = SpriteHelper.sumOffset(proVwPos[0][1] + pad + pro_h
						- adj1, diffY, vertexPosArray.get(vid)[1], diffY);
				// Pencil drawing is allowed only while the protractor sits on a vertex; this flag
				// outlives the gesture because it is not cleared on release.
				enableProtector = true;
			} else {
				enableProtector = false;
			}

			proToolLayout.setX(proVwPos[0][0]+diffX);
			proToolLayout.setY(proVwPos[0][1]+diffY);
			imgVwPencil.setX(proVwPos[1][0]+diffX);
			imgVwPencil.setY(proVwPos[1][1]+diffY);

			toolVwLayout.removeView(this.findViewById(201));
			canvasUtilObj.createDashedLine(ctx, toolVwLayout, 201, new int[][] {
					new int[] { (proLineCords[0][0] + diffX),
							(proLineCords[0][1] + diffY) },
					new int[] { (proLineCords[1][0] + diffX),
							(proLineCords[1][1] + diffY) } }, compassLineColor,
					lineWidth);

		} else if (isProtectorRotate) {

			int pivotX = (int) (proToolLayout.getX() + proToolLayout.getWidth() / 2);
			int pivotY = (int) (proToolLayout.getY() + proToolLayout.getHeight() / 2);

			// The angle is floored to a multiple of 5 toward zero, since Java's % keeps the sign:
			// 47 gives 45 and -47 gives -45.
			int ang = mathUtilObj.returnAngle(pivotX, pivotY, endX, endY) - 90;
			startAngle = ang;

			startAngle = ang - ang % 5;

			proToolLayout.setRotation(startAngle);

			int pcords[] = mathUtilObj.rotatePoint(pivotX, pivotY, startAngle,
					proLineCords[0][0], proLineCords[0][1]);

			int tipCords[] = mathUtilObj.rotatePoint(pivotX, pivotY,
					startAngle, proLineCords[1][0], proLineCords[1][1]);
			toolVwLayout.removeView(this.findViewById(201));

			canvasUtilObj.createDashedLine(ctx, toolVwLayout, 201, new int[][] {
					pcords, tipCords }, compassLineColor, lineWidth);

			// The pencil is placed so its bottom edge rests on the rotated line's tip.
			imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2,
					tipCords[0]));

			imgVwPencil.setY(tipCords[1] - imgVwPencil.getHeight());
		}

	}

	private void canvasProtectorUp() {

		// Running the move step first makes the release use the final touch position.
		canvasProtectorMove();

		int[] tipCords, pencilVw_Pos;

		if (isPencilMove && enableProtector) {

			canvasLayout.removeView(this.findViewById(proLineId));

			tipCords = proLineCords[0];
			pencilVw_Pos = calculateEndPoint(tipCords[0], tipCords[1],
					endAngle, proLineId, 800);

			if (!isLineViewAlreadyExist(proLinePosArray, proLineCords[0][0], proLineCords[0][1], pencilVw_Pos[0], pencilVw_Pos[1]))
			{
				// Create protractor line
				canvasUtilObj.createDashedLine(ctx, canvasLayout, proLineId,
						new int[][] { proLineCords[0], pencilVw_Pos },
						compassLineColor, lineWidth);

				tipCords = proLineCords[0];

				int vid = returnOverlapVertexId(tipCords[0], tipCords[1], blockSize);

				if (vid != -1) {
					createProtectorArc(vid);
				}

				proLinePosArray.put(proLineId, new int[][] { new int[] {
						proLineCords[0][0], proLineCords[0][1] },
						new int[] { pencilVw_Pos[0], pencilVw_Pos[1] } });

				// Check intersection with prolines
				checkLineLineIntersection(proLinePosArray, proLinePosArray, proLineId);
				// Check intersection with real lines
				checkLineLineIntersection(proLinePosArray, linePosArray, proLineId);
				//check pro line with arc
				checkArcLineIntersection(proLineId, proLinePosArray.get(proLineId), true);

				// Unlike lineId and rayId, which advance at touch-down, proLineId advances only
				// when a guide line is actually created.
				proLineId++;
			}
			else
			{
				canvasLayout.removeView(findViewById(800 + proLineId));
			}

			initProtector(true, false);

		} else if (isProtectorMove) {
			// Assigning new values
			proVwPos = new int[][] {
					new int[] { proVwPos[0][0] + diffX, proVwPos[0][1] + diffY },
					new int[] { proVwPos[1][0] + diffX, proVwPos[1][1] + diffY } };

			// New arrays are built because proRotCords may still share the old coordinate arrays.
			proLineCords = new int[][] {
					new int[] { proLineCords[0][0] + diffX, proLineCords[0][1] + diffY },
					new int[] { proLineCords[1][0] + diffX, proLineCords[1][1] + diffY } };

		} else if (isProtectorRotate) {
			int pivotX = (int) (proToolLayout.getX() + proToolLayout.getWidth() / 2);
			int pivotY = (int) (proToolLayout.getY() + proToolLayout.getHeight() / 2);

			// Rotate Protractor round centre by  start angle

			proLineCords[0] = mathUtilObj
					.rotatePoint(pivotX, pivotY, startAngle, proRotCords[0][0],
							proRotCords[0][1]);

			proLineCords[1] = mathUtilObj
					.rotatePoint(pivotX, pivotY, startAngle, proRotCords[1][0],
							proRotCords[1][1]);

		}

		isProtectorMove = false;
		isPencilMove = false;
		isProtectorRotate = false;
	}
	
	private void canvasRayDown() {

		int vid=-1;
		// A ray must start on an existing vertex within blockSize + 2; otherwise no ray id is
		// used.
		vid = returnOverlapVertexId(startX, startY, blockSize + 2);
		if (vid != -1) {

			isCreateRay = true;

			++rayId;

			startX = vertexPosArray.get(vid)[0];
			startY = vertexPosArray.get(vid)[1];

			startVertexId = vid;
		}
	}

	private void canvasRayUp() {

		int vid = -1;
		
		// The end snaps to a vertex within blockSize, a tighter radius than at the start.
		vid = returnOverlapVertexId(endX, endY, blockSize);

		if (vid != -1) {

			endX = vertexPosArray.get(vid)[0];
			endY = vertexPosArray.get(vid)[1];

			int length = mathUtilObj.returnIntLength(startX, endX, startY, endY);

			canvasLayout.removeView(this.findViewById(rayId));

			// Direction of the ray
			endAngle = mathUtilObj.returnAngle(startX, startY, endX, endY);

			// This rules out a zero-length ray, such as one ending on its own start vertex.
			if (length > 1) {

				int startP[] = new int[] { startX, startY };

				// If double ray, change start point

				int angle = endAngle + 180;
				if (isDoubleRaySel)
					startP = calculateEndPoint(startX, startY, angle, rayId, 1500);

				int endP[] = calculateEndPoint(endX, endY, endAngle, rayId, 1000);

				boolean isRayViewExist = isLineViewAlreadyExist(rayPosArray, startP[0], startP[1], endP[0], endP[1]);
				if (!isRayViewExist)
				{
					canvasUtilObj.createLine(ctx, canvasLayout, rayId,
							new int[][] { new int[] { startP[0], startP[1] },
									new int[] { endP[0], endP[1] } },
							compassLineColor, lineWidth);


					rayPosArray.put(rayId, new int[][] {
							new int[] { startP[0], startP[1] },
							new int[] { endP[0], endP[1] } });

					int currentId = rayId;

					// Check ray intersection with arcs
					checkArcLineIntersection(rayId, rayPosArray.get(rayId), false,
							startVertexId, vid);

					// Intersections are on the new rayid
					insertInVertexIntersectionList(startVertexId, currentId, -1);
					insertInVertexIntersectionList(vid, currentId, -1);

					// new ray with lines and with any old ray
					checkLineLineIntersection(rayPosArray, linePosArray, rayId);
					checkLineLineIntersection(rayPosArray, rayPosArray, rayId);
				}
				else
				{
					canvasLayout.removeView(findViewById(rayId+1500));
				}

			}
		} else {
			canvasLayout.removeView(this.findViewById(rayId));
		}

		isCreateRay = false;
	}

	private void canvasViewSelection() {

		unselectMultipleViews();

		// A vertex hit takes priority, and lines, arcs and rays are not checked.
		selViewId = checkVertexSelection();

		if (selViewId != -1) // Select vertex
		{

		} else {

			// No vertex hit: collect the lines, arcs and rays under the touch
			checkLineSelection();

			checkArcSelection();

			checkProLineSelection();

			checkRaySelection();

			// One hit is selected at once. With several hits the user picks from a list and
			// nothing is highlighted yet. With no hit, nothing is selected.
			if (selectedView.size() == 1) {
				selViewId = selectedView.get(0);
			} else if (selectedView.size() > 1) {
				// Several elements hit: let the user pick one from a list
				selectionListPopup.removeAllViews();;
				
				if (selectionLayout.getVisibility() == View.INVISIBLE) {
					AnimResourceUtil.fadeView(selectionLayout, 0, 1, 300, 0);
				}

				LinearLayout linLayout = new LinearLayout(ctx);
				linLayout.setOrientation(LinearLayout.VERTICAL);
				linLayout.setBackgroundColor(Color.parseColor("#90A4AE"));

				selectionListPopup.addView(linLayout,
						new RelativeLayout.LayoutParams(
								MkWidgetUtil.getDpAsPerResolutionX(192),
								ViewGroup.LayoutParams.WRAP_CONTENT));

				selListPopUpPos = new int[] {
						MkWidgetUtil.getDpAsPerResolutionX(528),
						MkWidgetUtil.getDpAsPerResolutionX(72) };

				selectionListPopup.setX(selListPopUpPos[0]);
				selectionListPopup.setY(selListPopUpPos[1]);

				// TextView
				linLayout.addView(
						insertTextView("ELEMENTS",
								Color.parseColor("#FFFFFF"),
								Color.parseColor("#90A4AE"), -1),
						new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								MkWidgetUtil.getDpAsPerResolutionX(36)));

				int flags[] = new int[] { 1, 1, 1, 1 };

				for (int i = 0; i < selectedView.size(); i++) {
					insertSelectionView(linLayout, i, selectedView.get(i),
							flags);
				}

				return;
			} else {
				return;
			}

		}

		higlightView(selViewId);
	}
}

package com.bradenor.dalbetro.interaction.g09.s01.l11.t01.sc08;

import app.helpers.DrawHelper;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

import compat.ResourceAccess;

import app.widgets.PolygonView;

public class CustomViewActivityL11 extends MSView
{
	public Context ctx;
	public RelativeLayout canvasLayout, calloutLayout, vertexLayout, toolVwLayout,
			proVwLayout;
	public LinearLayout proToolLayout;
	public ImageView imgVwLabels[], imgVwLine, imgVwPencil, imgVwProRotIcon,
			imgVwCompass;

	public PolygonView drawShape;
	public ViewFactory canvasUtilObj;
	public WidgetHelper mathUtilObj;
	public final int blockSize = PracGeoConstants.BLOCK_SIZE,
			lineWidth = PracGeoConstants.LINE_WIDTH;
	public final int canvasTextSize;

	public int screenNo, arcId, proLineId, rotDirection, vertexId, lineId,
			rayId;
	public int startX, startY, endX, endY;
	public int compassLineColor, lineColor, txtColor, txtAlpha;
	public int proLineCords[][], proRotCords[][];

	public SparseArray<int[]> vertexPosArray, arcValuesArray, lineVertexMap;
	public SparseArray<int[][]> proLinePosArray, rayPosArray, arcPosArray,
			arcCornersArray, linePosArray;
	public SparseArray<String> labelTextMap;
	public SparseArray<ArrayList<Integer>> vertexIntersMap, lineInterVertexMap;
	public int initScVertexId;
	public static int startAngle = 0;
	public ArrayList<Integer> selectedView;
	public Typeface typeface;
	public int rCanvasViewId;
	public boolean enableProtector;

	/**
	 * Places the protractor tool and its pivot line. With disableProtectorFlag it moves back to
	 * the fixed start position; otherwise it keeps its current position. setViews true rebuilds
	 * the tool views; false hides them.
	 */
	private void initProtector(boolean setViews, boolean disableProtectorFlag)
	{
		int x, y, vis;
		if (disableProtectorFlag)
			x = PracGeoConstants.INIT_PROTECTORX;
		else
			x = (int) proToolLayout.getX();

		if (disableProtectorFlag)
			y = PracGeoConstants.INIT_PROTECTORY;
		else
			y = (int) proToolLayout.getY();

		if (setViews)
			vis = View.VISIBLE;
		else
			vis = View.INVISIBLE;

		// w holds the layout's height and h its width, so cords spans the full width by height of
		// proVwLayout.
		int w = proVwLayout.getHeight();
		int h = proVwLayout.getWidth();
		// Rotation and startAngle are reset first because the pivot points below are computed for
		// the unrotated tool.
		proToolLayout.setRotation(0);
		startAngle = 0;
		int noOfSquare = MediaHelper.sessionCount;
		int headingHt = MkWidgetUtil.getDpAsPerResolutionX(10);

		if (setViews)
		{
			Integer cords[][] = { { 0, 0 }, { h - 1, 0 }, { h - 1, w - 1 },
					{ 0, w - 1 } };

			// Clearing first lets proToolLayout and the pencil be re-added on a repeat call, since
			// a view can have only one parent.
			toolVwLayout.removeAllViews();
			toolVwLayout.addView(proToolLayout);
			toolVwLayout.addView(imgVwPencil);

			// Both pivot points share the x of the tool's horizontal centre. For example, a width
			// of 200 puts them at x + headingHt + 100.
			proRotCords[0][0] = proLineCords[0][0] = (x + headingHt) + (h / 2);
			proRotCords[0][1] = proLineCords[0][1] = (y + headingHt + w)
					- MkWidgetUtil.getDpAsPerResolutionX(42);

			proRotCords[1][0] = proLineCords[1][0] = (x + headingHt) + (h / 2);
			proRotCords[1][1] = proLineCords[1][1] = y
					+ MkWidgetUtil.getDpAsPerResolutionX(18);

			canvasUtilObj.addRectView(ctx, toolVwLayout, 201, proLineCords,
					compassLineColor, lineWidth);

			drawShape = canvasUtilObj.addIntegerGridSpaced(ctx, proVwLayout,
					cords, Color.parseColor("#9E9E9E"), 1);
			drawShape.setId(202);

			imgVwPencil.setId(203);
			imgVwProRotIcon.setId(204);
		}

		// Views 201 and 203 exist only after a call with setViews true, so the first call with
		// setViews false skips this block.
		if (findViewById(201) != null)
		{
			findViewById(201).setVisibility(vis);
			findViewById(203).setVisibility(vis);
			imgVwProRotIcon.setVisibility(vis);
			imgVwPencil.setVisibility(vis);
			proToolLayout.setVisibility(vis);

			proToolLayout.setX(x);
			proToolLayout.setY(y);
			// The pencil sits above the upper pivot point, offset up by its own height.
			imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, x
					+ MkWidgetUtil.getDpAsPerResolutionX(10) + (h / 2)));
			imgVwPencil
					.setY(y + MkWidgetUtil.getDpAsPerResolutionX(18)
							- imgVwPencil.getHeight());
		}
		if (disableProtectorFlag)
		{
			// The protractor is enabled only when its lower pivot lies within two blocks of an
			// existing vertex; -1 means no vertex matched.
			if (returnOverlapVertexId(proLineCords[0][0], proLineCords[0][1],
					blockSize * 2) != -1)
				enableProtector = true;
			else
				enableProtector = false;
		}
	}

	/**
	 * Draws the screen's base line with its length label and end vertices, plus a mid vertex D on
	 * screens up to 107. It then hides unused label images and optionally sizes and fills the
	 * callout. initValues must run before this so the id counters and maps start fresh.
	 */
	private void initScreen(boolean enablecallout)
	{
		boolean lblVisiblity[] =
		{ true, true, true, true }; // visibility of the four label images
		String vtxText[] =
		{ "M", "N", null, "D" }; // start vertex label, end vertex label,
									// unused, mid vertex label

		int callWt[] =
		{ 216, 70 };
		int callPos[] =
		{ 374, 340 };
		String calllStr = "Begin your construction by considering MN,\nwhich is equal to the length of perimeter of\ntriangle, as base.";
		// Each case overrides only what differs. Cases 122 to 124 keep the default M/N labels and
		// callout text. The default case leaves startX, startY, endX and endY unchanged.
		switch (screenNo)
		{
		case 105:
			startX = blockSize * 12;
			endX = blockSize * 32;
			startY = endY = blockSize * 18;

			callWt = new int[]
			{ 304, 70 };
			callPos = new int[]
			{ 374, 340 };
			calllStr = "Begin your construction by considering PQ\nas base. The point D is any point on PQ.";

			lblVisiblity[3] = false;
			vtxText = new String[]
			{ "P", "Q", null, "D" };

			break;
		case 106:
			startX = blockSize * 10;
			endX = blockSize * 32;
			startY = endY = blockSize * 18;

			callWt = new int[]
			{ 304, 70 };
			callPos = new int[]
			{ 350, 340 };
			calllStr = "Begin your construction by considering PQ\nas base. The point D is any point on PQ.";

			lblVisiblity[3] = false;
			vtxText = new String[]
			{ "P", "Q", null, "D" };

			break;
		case 107:
			startX = blockSize * 10;
			endX = blockSize * 34;
			startY = endY = blockSize * 20;

			callWt = new int[]
			{ 304, 70 };
			callPos = new int[]
			{ 350, 390 };
			calllStr = "Begin your construction by considering PQ\nas base. The point D is any point on PQ.";

			lblVisiblity[3] = false;
			vtxText = new String[]
			{ "P", "Q", null, "D" };

			break;
		case 109:
			startX = blockSize * 12;
			endX = blockSize * 20;
			startY = endY = blockSize * 16;

			calllStr = "Begin your construction by\nconsidering BC as base.";

			callPos = new int[]
			{ 278, 300 };

			findViewById(R.id.layoutMethodBtns)
					.setVisibility(View.VISIBLE);

			lblVisiblity[1] = false;
			lblVisiblity[2] = false;
			vtxText = new String[]
			{ "B", "C", null, "D" };

			break;
		case 111:
			startX = blockSize * 18;
			endX = blockSize * 25;
			startY = endY = blockSize * 16;

			calllStr = "Begin your construction by\nconsidering BC as base.";

			callPos = new int[]
			{ 410, 300 };

			lblVisiblity[1] = false;
			lblVisiblity[2] = false;

			findViewById(R.id.layoutMethodBtns)
					.setVisibility(View.VISIBLE);

			vtxText = new String[]
			{ "B", "C", null, "D" };

			break;
		case 112:
			startX = blockSize * 16;
			endX = blockSize * 21;
			startY = endY = blockSize * 16;

			calllStr = "Begin your construction by\nconsidering AB as base.";

			callPos = new int[]
			{ 336, 300 };

			findViewById(R.id.layoutMethodBtns)
					.setVisibility(View.VISIBLE);

			lblVisiblity[0] = false;
			lblVisiblity[1] = false;
			vtxText = new String[]
			{ "A", "B", null, "D" };

			break;
		case 113:
			startX = blockSize * 14;
			endX = blockSize * 22;
			startY = endY = blockSize * 20;

			calllStr = "Begin your construction by\nconsidering BC as base.";

			callPos = new int[]
			{ 316, 396 };

			findViewById(R.id.layoutMethodBtns)
					.setVisibility(View.VISIBLE);

			lblVisiblity[1] = false;
			lblVisiblity[2] = false;
			vtxText = new String[]
			{ "B", "C", null, "D" };

			break;
		case 116:
			startX = blockSize * 14;
			endX = blockSize * 26;
			startY = endY = blockSize * 16;

			calllStr = "Begin your construction by\nconsidering BC as base.";

			callPos = new int[]
			{ 372, 300 };

			lblVisiblity[1] = false;
			lblVisiblity[2] = false;
			vtxText = new String[]
			{ "B", "C", null, "D" };

			break;
		case 118:
			startX = blockSize * 14;
			endX = blockSize * 26;
			startY = endY = blockSize * 16;

			calllStr = "Begin your construction by\nconsidering BC as base.";

			callPos = new int[]
			{ 372, 300 };

			lblVisiblity[1] = false;
			lblVisiblity[2] = false;
			vtxText = new String[]
			{ "B", "C", null, "D" };

			break;
		case 119:
			startX = blockSize * 12;
			endX = blockSize * 21;
			startY = endY = blockSize * 12;

			calllStr = "Begin your construction by\nconsidering BC as base.";

			callPos = new int[]
			{ 288, 204 };

			lblVisiblity[1] = false;
			lblVisiblity[2] = false;
			vtxText = new String[]
			{ "B", "C", null, "D" };

			break;
		case 122:
			startX = blockSize * 10;
			endX = blockSize * 30;
			startY = endY = blockSize * 16;

			callWt = new int[]
			{ 304, 100 };
			callPos = new int[]
			{ 328, 252 };

			break;
		case 123:
			startX = blockSize * 10;
			endX = blockSize * 28;
			startY = endY = blockSize * 14;

			callWt = new int[]
			{ 304, 100 };
			callPos = new int[]
			{ 304, 204 };

			break;
		case 124:
			startX = blockSize * 10;
			endX = blockSize * 32;
			startY = endY = blockSize * 16;

			callWt = new int[]
			{ 304, 100 };
			callPos = new int[]
			{ 328, 252 };

			break;
		default:
			calllStr = "Begin your construction by\nconsidering BC as base.";

			vtxText = new String[]
			{ "P", "Q", null, "D" };

			break;
		}

		// the first screens also place a mid vertex on the base line
		boolean hasMidVertex = this.screenNo <= 107;

		canvasUtilObj.addLineViewWithId(ctx, canvasLayout, lineId, new int[][]
		{
		{ startX, startY },
		{ endX, endY } }, lineColor, lineWidth);

		Integer midPos[] = mathUtilObj.computeLabelPosition(startX, endX,
				startY, endY);

		// With a mid vertex present, the length label moves two blocks left so it does not sit on
		// D.
		midPos[0] = Integer.valueOf(hasMidVertex ? midPos[0].intValue()
				- blockSize * 2 : midPos[0].intValue());

		/** 3rd arg is the label id, derived from lineId **/
		canvasUtilObj.addTaggedLabel(ctx, canvasLayout, this.lineId + 500,
				midPos, mathUtilObj.formatDistance(startX, endX, startY, endY,
						blockSize * 2), txtColor, canvasTextSize, txtAlpha,
				typeface);

		createVertexWithLabel(new int[]
		{ startX, startY }, vtxText[0]);

		// vertexId is read after each createVertexWithLabel call as the id of the vertex just
		// made, so the start id must be saved before the second call.
		int startVertexId = vertexId;
		createVertexWithLabel(new int[]
		{ endX, endY }, vtxText[1]);

		lineVertexMap.put(lineId, new int[]
		{ startVertexId, vertexId });
		linePosArray.put(lineId, new int[][]
		{ { startX, startY },
		{ endX, endY } });

		if (hasMidVertex)
		{
			int midPosVertex[] = mathUtilObj.midpoint(new int[]
			{ startX, startY }, new int[]
			{ endX, endY });
			createVertexWithLabel(midPosVertex, vtxText[3]); // D
			// Key 0 maps to the mid vertex alone, separate from the base line's entry under
			// lineId.
			lineVertexMap.put(0, new int[]
			{ vertexId, vertexId });
		}
		initScVertexId = vertexId;

		// This loop only hides labels and never makes them visible again.
		for (int i = 0; i < 4; i++)
		{
			if (!lblVisiblity[i])
				imgVwLabels[i].setVisibility(View.GONE);
		}

		if (enablecallout)
		{
			// Callout sizes and margins are given in dp and scaled here before use.
			callWt = mathUtilObj.scaleDpArray(callWt);
			callPos = mathUtilObj.scaleDpArray(callPos);

			RelativeLayout.LayoutParams lPrms = new RelativeLayout.LayoutParams(
					callWt[0], callWt[1]);
			lPrms.setMargins(callPos[0], callPos[1], 0, 0);
			calloutLayout.setLayoutParams(lPrms);

			TextView tView = (TextView) findViewById(R.id.textViewCallout);

			int noOfSquare = MediaHelper.sessionCount;
			// The text view is 12 dp shorter than the callout that holds it.
			callWt[1] -= MkWidgetUtil.getDpAsPerResolutionX(12);

			lPrms = new RelativeLayout.LayoutParams(callWt[0], callWt[1]);
			tView.setLayoutParams(lPrms);
			tView.setGravity(Gravity.CENTER);

			Object sharedObject = ResourceAccess.sharedObject;
			mathUtilObj.setRoundedBackground(
					tView,
					ResourceAccess.ColorResolver.resolveColor(ctx,
							R.color.screeninst_color), 4f);
			mathUtilObj.setStyledText(ctx, tView, calllStr, 16, 'I', false);
		}
	}
	
	/**
	 * Resets the id counters and clears all drawing state. Each id family starts 1000 apart so
	 * lines, vertices, arcs, protractor lines and rays get distinct view ids. The fixed ids 201 to
	 * 204 lie below all of them.
	 */
	private void initValues()
	{
		lineId = 1000;
		vertexId = 2000;
		arcId = 3000;
		proLineId = 4001;
		rCanvasViewId = 10000;
		rayId = 6000;

		imgVwLine
				.setImageBitmap(MediaHelper
						.loadImage("t1_05_02"));
		imgVwCompass
				.setImageBitmap(MediaHelper
						.loadImage("t1_05_15"));
		rotDirection = -1;
		canvasLayout.removeAllViews();
		vertexLayout.removeAllViews();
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
		lineInterVertexMap.clear();
	}

	/**
	 * Adds each endpoint id to the vertex's intersection list, skipping -1 and ids already
	 * present. A missing list is created, and the list is always stored back.
	 */
	private void insertInVertexIntersectionList(int vertexId, int linePoint1Id,
			int linePoint2Id)
	{
		ArrayList<Integer> tList;

		tList = vertexIntersMap.get(vertexId, null);
		if (tList == null)
			tList = new ArrayList<Integer>();

		if (tList.contains(linePoint1Id) == false && linePoint1Id != -1)
			tList.add(linePoint1Id);

		if (tList.contains(linePoint2Id) == false && linePoint2Id != -1)
			tList.add(linePoint2Id);

		vertexIntersMap.put(vertexId, tList);
	}
}

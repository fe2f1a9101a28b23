package com.bradenor.dalbetro.interaction.g08.s01.l04.t01.sc05;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import app.helpers.DrawHelper;
import app.util2.MediaHelper;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawShape;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.l04.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;

/**
 * Screen view for a geometry construction task. It holds the compass and protractor tool layouts,
 * id counters and SparseArrays keyed by view id.
 */
public class CustomView extends MSView {

	public Context ctx;

	public RelativeLayout canvasLayout;

	public RelativeLayout vertexLayout;

	public RelativeLayout proVwLayout;

	public LinearLayout proToolLayout;

	public RelativeLayout toolVwLayout;

	public int screenNo, lineId, vertexId, arcId, proLineId, arcState, rotDirection,
			rCanvasViewId, rayId;

	public CanvasResourceUtil canvasUtilObj;

	public MathsResourceUtil mathUtilObj;

	public boolean enableProtector;

	public int txtColor;

	public SparseArray<int[]> lineVertexMap, vertexPosArray, arcValuesArray;
	public SparseArray<int[][]> linePosArray, proLinePosArray, arcPosArray, rayPosArray,
			arcCornersArray;
	public SparseArray<ArrayList<Integer>> vertexIntersMap;
	public SparseArray<String> labelTextMap;
	public SparseArray<String[]> ansMap;
	public SparseArray<ArrayList<Integer>> lineInterVertexMap;
	public int startY, startX, endY, endX, startAngleX, startAngleY;
	/**
	 * Static, so every instance shares these values. initCompass and initProtector reset them.
	 */
	public static int startAngle, pencilArcRadius;
	/**
	 * Row 0 is the start point and row 1 is the end point, each as {x, y}.
	 */
	public int[][] compassLineCords, proLineCords, proRotCords;

	public ImageView imgVwPencil, imgVwArcS2, imgVwArcS3, imgVwLine, imgVwProRotIcon,
			imgVwCompass;

	public ArrayList<Integer> selectedView;
	public int compassLineColor;
	public int lineWidth = PracGeoConstants.LINE_WIDTH;
	public DrawShape drawShape;
	public int blockSize = PracGeoConstants.BLOCK_SIZE;
	public int vertexRadius = PracGeoConstants.VERTEX_RADIUS;

	/**
	 * Each entry is {length, first vertex label, second vertex label}, keyed from 1. The length
	 * stays a string, so "5" and "5.0" are different values.
	 */
	private void initAnsMap() {
		String audioName = null;
		switch (screenNo) {

			case 105:
				ansMap.put(1, new String[]{"3", "A", "B"});
				ansMap.put(2, new String[]{"4", "B", "C"});
				ansMap.put(3, new String[]{"5", "A", "C"});
				audioName = "cbse_g08_s01_l04_t01_sc05_01";
				break;
			case 107:
				ansMap.put(1, new String[]{"3.5", "A", "B"});
				ansMap.put(2, new String[]{"4.5", "B", "C"});
				ansMap.put(3, new String[]{"3", "C", "D"});
				ansMap.put(4, new String[]{"5", "A", "D"});
				ansMap.put(5, new String[]{"6", "A", "C"});
				audioName = "cbse_g08_s01_l04_t01_sc07_01";
				break;
			case 108:
				ansMap.put(1, new String[]{"3.5", "A", "B"});
				ansMap.put(2, new String[]{"5.0", "B", "C"});
				ansMap.put(3, new String[]{"3.5", "C", "D"});
				ansMap.put(4, new String[]{"5.0", "D", "A"});
				ansMap.put(5, new String[]{"6.5", "D", "B"});
				audioName = "cbse_g08_s01_l04_t01_sc08_01";
				break;
			case 109:
				ansMap.put(1, new String[]{"3.5", "A", "B"});
				ansMap.put(2, new String[]{"3.5", "B", "C"});
				ansMap.put(3, new String[]{"3.5", "C", "D"});
				ansMap.put(4, new String[]{"3.5", "D", "A"});
				ansMap.put(5, new String[]{"5.0", "B", "D"});
				audioName = "cbse_g08_s01_l04_t01_sc09_01";
				break;
			case 111:
				ansMap.put(1, new String[]{"4.5", "A", "B"});
				ansMap.put(2, new String[]{"5.5", "B", "C"});
				ansMap.put(3, new String[]{"3.5", "D", "A"});
				ansMap.put(4, new String[]{"5.9", "C", "D"});
				ansMap.put(5, new String[]{"6.5", "A", "C"});
				ansMap.put(6, new String[]{"7", "B", "D"});
				audioName = "cbse_g08_s01_l04_t01_sc11_01";
				break;
			case 112:
				ansMap.put(1, new String[]{"5", "A", "B"});
				ansMap.put(2, new String[]{"4", "B", "C"});
				ansMap.put(3, new String[]{"2.8", "C", "D"});
				ansMap.put(4, new String[]{"3.5", "D", "A"});
				ansMap.put(5, new String[]{"5.5", "A", "C"});
				ansMap.put(6, new String[]{"5", "B", "D"});
				audioName = "cbse_g08_s01_l04_t01_sc12_01";
				break;
			case 113:
				ansMap.put(1, new String[]{"6.5", "B", "C"});
				ansMap.put(2, new String[]{"5.0", "A", "B"});
				ansMap.put(3, new String[]{"5", "A", "C"});
				ansMap.put(4, new String[]{"5", "A", "D"});
				ansMap.put(5, new String[]{"4", "C", "D"});
				ansMap.put(6, new String[]{"9", "B", "D"});
				audioName = "cbse_g08_s01_l04_t01_sc13_01";
				break;
			case 204:
				ansMap.put(1, new String[]{"6.0", "A", "B"});
				ansMap.put(2, new String[]{"4.5", "B", "C"});
				ansMap.put(3, new String[]{"4.0", "C", "D"});
				ansMap.put(4, new String[]{"7.4", "A", "D"});
				audioName = "cbse_g08_s01_l04_t02_sc04_01";
				break;
			case 205:
				ansMap.put(1, new String[]{"5.0", "A", "B"});
				ansMap.put(2, new String[]{"6.0", "B", "C"});
				ansMap.put(3, new String[]{"5.0", "C", "D"});
				ansMap.put(4, new String[]{"6.0", "A", "D"});
				audioName = "cbse_g08_s01_l04_t02_sc05_01";
				break;
			case 206:
				ansMap.put(1, new String[]{"7.0", "A", "B"});
				ansMap.put(2, new String[]{"5.0", "B", "C"});
				ansMap.put(3, new String[]{"7.0", "C", "D"});
				ansMap.put(4, new String[]{"5.0", "A", "D"});
				audioName = "cbse_g08_s01_l04_t02_sc06_01";
				break;
			case 209:
				ansMap.put(1, new String[]{"6.0", "A", "B"});
				ansMap.put(2, new String[]{"7.0", "B", "C"});
				ansMap.put(3, new String[]{"6.0", "C", "D"});
				ansMap.put(4, new String[]{"7.0", "A", "D"});
				audioName = "cbse_g08_s01_l04_t02_sc09_01";
				break;
			case 210:
				ansMap.put(1, new String[]{"5.5", "A", "B"});
				ansMap.put(2, new String[]{"6.0", "B", "C"});
				ansMap.put(3, new String[]{"4.0", "C", "D"});
				ansMap.put(4, new String[]{"5.2", "A", "D"});
				audioName = "cbse_g08_s01_l04_t02_sc10_01";
				break;
			case 211:
				ansMap.put(1, new String[]{"4.5", "A", "B"});
				ansMap.put(2, new String[]{"3.5", "B", "C"});
				ansMap.put(3, new String[]{"3.3", "C", "D"});
				ansMap.put(4, new String[]{"5.0", "A", "D"});
				audioName = "cbse_g08_s01_l04_t02_sc11_01";
				break;
			case 302:
				ansMap.put(1, new String[]{"4.0", "A", "B"});
				ansMap.put(2, new String[]{"4.0", "B", "C"});
				ansMap.put(3, new String[]{"4.0", "C", "D"});
				ansMap.put(4, new String[]{"4.0", "A", "D"});
				audioName = "cbse_g08_s01_l04_t03_sc02_01";
				break;
			case 304:
				ansMap.put(1, new String[]{"3.9", "A", "B"});
				ansMap.put(2, new String[]{"3.9", "B", "C"});
				ansMap.put(3, new String[]{"3.9", "C", "D"});
				ansMap.put(4, new String[]{"3.9", "A", "D"});
				ansMap.put(5, new String[]{"6.0", "A", "C"});
				audioName = "cbse_g08_s01_l04_t03_sc04_01";
				break;
			case 305:
				ansMap.put(1, new String[]{"3.5", "A", "B"});
				ansMap.put(2, new String[]{"4.5", "B", "C"});
				ansMap.put(3, new String[]{"4.5", "C", "D"});
				ansMap.put(4, new String[]{"3.5", "A", "D"});
				ansMap.put(5, new String[]{"5.0", "B", "D"});
				audioName = "cbse_g08_s01_l04_t03_sc05_01";
				break;
			case 306:
				ansMap.put(1, new String[]{"6.5", "A", "B"});
				ansMap.put(2, new String[]{"6.5", "B", "C"});
				ansMap.put(3, new String[]{"6.5", "C", "D"});
				ansMap.put(4, new String[]{"6.5", "A", "D"});
				audioName = "cbse_g08_s01_l04_t03_sc06_01";
				break;
			case 307:
				ansMap.put(1, new String[]{"4.7", "A", "B"});
				ansMap.put(2, new String[]{"4.7", "B", "C"});
				ansMap.put(3, new String[]{"4.7", "C", "D"});
				ansMap.put(4, new String[]{"4.7", "A", "D"});
				ansMap.put(5, new String[]{"8.0", "A", "C"});
				audioName = "cbse_g08_s01_l04_t03_sc07_01";
				break;
			default:
				break;
		}
		MediaHelper.playAudio(audioName);

	}

	private void initCompass(boolean bVisible, boolean bFirst) {

		arcState = 0;

		imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));

		imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_15"));

		int compVwX1 = bFirst ? PracGeoConstants.INIT_COMPASSX1 : compassLineCords[0][0];
		// When not first, the end keeps the initial gap from the stored start, e.g. a gap of 200
		// with a stored start x of 250 gives an end x of 450.
		int compVwX2 = bFirst ? PracGeoConstants.INIT_COMPASSX2
				: compassLineCords[0][0] + PracGeoConstants.INIT_COMPASSX2
						- PracGeoConstants.INIT_COMPASSX1;
		int compVwY = bFirst ? PracGeoConstants.INIT_COMPASSY : compassLineCords[0][1];
		int visibleFlag = bVisible ? View.VISIBLE : View.INVISIBLE;

		startAngleX = startAngleY = 0;

		if (bFirst) {
			imgVwArcS2.setEnabled(false);
			imgVwArcS3.setEnabled(false);
		}
		if (bVisible) {

			// Clearing first keeps the compass views from piling up when this is called again.
			toolVwLayout.removeAllViews();

			toolVwLayout.addView(imgVwPencil);

			canvasUtilObj.createDashedLine(ctx, toolVwLayout, 101,
					new int[][]{{compVwX1, compVwY}, {compVwX2, compVwY}}, compassLineColor,
					lineWidth);

			canvasUtilObj.createVertex(ctx, toolVwLayout, 102,
					compassLineColor, new int[]{compVwX1, compVwY}, vertexRadius);

			canvasUtilObj.createText(ctx, toolVwLayout, 103,
					mathUtilObj.returnPos(compVwX1, compVwX2, compVwY, compVwY),
					mathUtilObj.returnLength(compVwX1, compVwX2, compVwY, compVwY,
							(blockSize * 2)),
					txtColor, 16);
			// These coordinates must be stored before pencilArcRadius is computed from them; the
			// next call with bFirst false reads the start back from here.
			compassLineCords[0][0] = compVwX1;
			compassLineCords[0][1] = compVwY;

			compassLineCords[1][0] = compVwX2;
			compassLineCords[1][1] = compVwY;

			startAngleX = compVwX2;
			startAngleY = compVwY;
			pencilArcRadius = mathUtilObj.returnIntLength(compassLineCords[0][0],
					compVwX2, compassLineCords[0][1],
					compassLineCords[1][1]);

		}

		// Runs only once the compass views exist, which needs an earlier call with bVisible true;
		// otherwise only arcState, the start angle fields and rotDirection change.
		if (findViewById(101) != null) {
			imgVwPencil.setVisibility(visibleFlag);
			findViewById(101).setVisibility(visibleFlag);
			findViewById(102).setVisibility(visibleFlag);
			findViewById(103).setVisibility(visibleFlag);
			// The pencil is given id 104 here and 203 by initProtector, so its id depends on which
			// tool was set up last.
			imgVwPencil.setId(104);
			imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, compVwX2));
			// The pencil's bottom edge sits on the compass line. getHeight() is 0 until the pencil
			// has been laid out.
			imgVwPencil.setY((compVwY - imgVwPencil.getHeight()));
		}
		rotDirection = -1;

	}

	private void initProtector(boolean bVisible, boolean bFirst) {

		int protVwX = bFirst ? PracGeoConstants.INIT_PROTECTORX : (int) proToolLayout.getX();

		int protVwY = bFirst ? PracGeoConstants.INIT_PROTECTORY : (int) proToolLayout.getY();

		int visibleFlag = bVisible ? View.VISIBLE : View.INVISIBLE;

		int protVwHeight = proVwLayout.getHeight();
		int protVwWidth = proVwLayout.getWidth();

		// Rotation and startAngle are reset so the tool always starts upright.
		proToolLayout.setRotation(0);

		startAngle = 0;

		int protId = MediaHelper.sessionCount;

		int protVwCorPad = MkWidgetUtil.getDpAsPerResolutionX(10);

		if (bVisible) {

			// Outline corners are inset by one pixel (width - 1, height - 1) so the stroke stays
			// inside proVwLayout.
			Integer[][] protVertexArray = new Integer[][]{
					new Integer[]{0, 0},
					new Integer[]{protVwWidth - 1, 0},
					new Integer[]{protVwWidth - 1, protVwHeight - 1},
					new Integer[]{0, protVwHeight - 1}
			};

			// Only the protractor and the pencil stay in the tool layout.
			toolVwLayout.removeAllViews();

			toolVwLayout.addView(proToolLayout);

			toolVwLayout.addView(imgVwPencil);

			// Both ends share one x, half the width plus the padding to the right of the tool's
			// left edge, so the dashed line is vertical. proRotCords gets the same points as
			// proLineCords.
			proRotCords[0][0] = proLineCords[0][0] = (protVwX + (protVwWidth / 2) + protVwCorPad);
			// The bottom end sits 42 scaled dp above the tool's bottom edge plus padding. The top
			// end below sits 18 scaled dp under its top.
			proRotCords[0][1] = proLineCords[0][1] = protVwY + protVwCorPad + protVwHeight
					- MkWidgetUtil.getDpAsPerResolutionX(42);

			proRotCords[1][0] = proLineCords[1][0] = (protVwX + (protVwWidth / 2) + protVwCorPad);
			proRotCords[1][1] = proLineCords[1][1] = protVwY
					+ MkWidgetUtil.getDpAsPerResolutionX(18);

			canvasUtilObj.createDashedLine(ctx, toolVwLayout, 201,
					proLineCords, compassLineColor, lineWidth);

			drawShape = canvasUtilObj.createAndReturnStrokeShape(ctx, proVwLayout, protVertexArray,
					Color.parseColor("#9E9E9E"), 1);
			// Views 201 to 204 belong to the protractor. The visibility block below looks them up
			// by these ids.
			drawShape.setId(202);

			imgVwPencil.setId(203);

			imgVwProRotIcon.setId(204);
		}

		if (findViewById(201) != null) {
			findViewById(201).setVisibility(visibleFlag);
			findViewById(203).setVisibility(visibleFlag);
			imgVwProRotIcon.setVisibility(visibleFlag);
			imgVwPencil.setVisibility(visibleFlag);
			proToolLayout.setVisibility(visibleFlag);

			proToolLayout.setX(protVwX);
			proToolLayout.setY(protVwY);
			imgVwPencil.setX(
					DrawHelper.imageWidthOffset(imgVwPencil, 2,
							protVwX + protVwCorPad + (protVwWidth / 2)));
			// The pencil's bottom edge sits on the top end of the dashed line.
			imgVwPencil.setY((protVwY + MkWidgetUtil.getDpAsPerResolutionX(18))
					- imgVwPencil.getHeight());
		}

		// Only on first setup: the protractor is enabled only when the bottom end of its line
		// falls within blockSize * 2 of a vertex. A result of -1 means no vertex was found.
		if (bFirst) {
			int dd = returnOverlapVertexId(proLineCords[0][0], proLineCords[0][1], blockSize * 2);
			if (dd != -1) {
				enableProtector = true;
			} else
				enableProtector = false;
		}

	}

	/**
	 * Each kind of view gets its own starting id. Ids stay apart only while each range stays below
	 * the next base.
	 */
	private void initValues() {
		lineId = 1000;
		vertexId = 2000;
		arcId = 3000;
		proLineId = 4001;
		rCanvasViewId = 10000;
		rayId = 6000;

		imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_02"));

		imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_15"));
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

		// -1 marks that no start or end point is held.
		startX = startY = endX = endY = -1;
	}

	private void insertInVertexIntersectionList(int vId, int linId1, int linId2) {

		ArrayList<Integer> tempIntList = vertexIntersMap.get(vId, null);
		if (tempIntList == null)
			tempIntList = new ArrayList<Integer>();

		// A -1 line id is skipped, so a caller can pass just one line. contains() keeps every line
		// id in the list at most once.
		if (!tempIntList.contains(linId1) && linId1 != -1)
			tempIntList.add(linId1);

		if (!tempIntList.contains(linId2) && linId2 != -1)
			tempIntList.add(linId2);

		// The put is needed when the list was newly created.
		vertexIntersMap.put(vId, tempIntList);
	}

}

package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.anim.AnimationUtil;
import app.util2.MediaHelper;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class CustomViewActivityL11 extends MSView {

	public Set<Integer> arcCenterVertexList;

	// Collection
	public SparseArray<int[][]> arcCornersArray;
	public SparseArray<Integer> arcMappingFor180Plus;
	public SparseArray<int[][]> arcPosArray;
	public SparseArray<int[]> arcValuesArray;

	public RelativeLayout canvasLayout;
	public int disableColor;
	public ImageView[] imgVwTools;
	public boolean isSelectionMode;

	// line & Vertex Intersection
	public SparseArray<ArrayList<Integer>> lineInterVertexMap;

	public SparseArray<int[][]> proLinePosArray;
	public SparseArray<int[][]> rayPosArray;

	// Popup Var
	public int[] selListPopUpPos;

	// indicates selected tool
	public int selToolId;
	public int selViewId;

	// Selection of Views
	public ArrayList<Integer> selectedView;

	public RelativeLayout selectionLayout;
	public RelativeLayout selectionListPopup;
	public int toolBarColor;
	public int toolHlColor;
	public SparseArray<ArrayList<Integer>> vertexIntersMap;
	public RelativeLayout vertexLayout;
	public SparseArray<int[]> vertexPosArray;
	public final int blockSize = PracGeoConstants.BLOCK_SIZE;
	public Context ctx;
	public int screenNo;

	private void deleteView() {

		// id ranges: 1000-1999 lines, 3001-4000 arcs, 4001-4999 protractor lines, 6000-6499 rays
		if (selViewId < 2000 && selViewId >= 1000) {
			deleteLine(selViewId);
			deleteVertexOfLine(selViewId);

		} else if (selViewId > 3000 && selViewId < 4001) {
			deleteVertexOfArc(selViewId);
			canvasLayout.removeView(findViewById(selViewId));

			// An arc in arcMappingFor180Plus also has entries at selViewId + 1 in arcPosArray and
			// arcValuesArray, which go with it.
			if (arcMappingFor180Plus.indexOfKey(selViewId) >= 0) {
				arcMappingFor180Plus.remove(selViewId);
				arcPosArray.remove(selViewId + 1);
				arcValuesArray.remove(selViewId + 1);
			}

			arcPosArray.remove(selViewId);
			arcValuesArray.remove(selViewId);
			arcCornersArray.remove(selViewId);

		} else if (selViewId >= 4001 && selViewId < 5000) {

			canvasLayout.removeView(findViewById(selViewId));
			// Each call gets this id and an offset; on screen 119 the +950 call runs only when a
			// view with id selViewId + 950 exists.
			androidx.appcompat.widget.a_2.q(selViewId, 500, this, canvasLayout);
			androidx.appcompat.widget.a_2.q(selViewId, 600, this, canvasLayout);
			androidx.appcompat.widget.a_2.q(selViewId, 700, this, canvasLayout);
			androidx.appcompat.widget.a_2.q(selViewId, 800, this, canvasLayout);

			if (screenNo == 119) {
				if (findViewById(selViewId + 950) != null) {
					androidx.appcompat.widget.a_2.q(selViewId, 950, this, canvasLayout);
				}
			}

			proLinePosArray.delete(selViewId);
			deleteVertexOfLine(selViewId);
			deleteLineIntersVertex(selViewId);

		} else if (selViewId >= 6000 && selViewId < 6500) {
			deleteLineIntersVertex(selViewId);
			deleteVertexOfRay(selViewId);

			canvasLayout.removeView(findViewById(selViewId));
			androidx.appcompat.widget.a_2.q(selViewId, 500, this, canvasLayout);
			androidx.appcompat.widget.a_2.q(selViewId, 1000, this, canvasLayout);
			androidx.appcompat.widget.a_2.q(selViewId, 1500, this, canvasLayout);
			androidx.appcompat.widget.a_2.q(selViewId, 2000, this, canvasLayout);

			rayPosArray.delete(selViewId);

		} else {

			unselectView(selViewId);

		}

		// This runs only when something was selected; the id is taken out of the multi-selection
		// before the remaining views are unselected.
		if (selectedView.size() > 0 && selViewId != -1) {
			selectedView.remove(selectedView.indexOf(selViewId));
			unselectMultipleViews();
		}

		// -1 means "nothing selected" for enableDisableTools and the selection checks.
		selViewId = -1;

	}

	private void deleteVertex(int vertexId) {

		// iterate through the whole vertexInters Map
		for (int i = 0; i < vertexIntersMap.size(); i++) {

			// get id
			int id = vertexIntersMap.keyAt(i);

			// check if the view the vertex is intersecting has been deleted
			// if yes then subsequently remove
			ArrayList<Integer> currentVertexList = vertexIntersMap.get(id);

			if (currentVertexList.contains(vertexId)) {
				currentVertexList.remove(Integer.valueOf(vertexId));
			}

			// A vertex needs at least two owners to survive, or one when ifContainsRayOrLine is
			// true for its remaining list.
			int newCount = 2;

			if (ifContainsRayOrLine(id, currentVertexList)) {
				newCount = 1;
			} else {
				newCount = 2;
			}

			if (vertexIntersMap.get(id).size() < newCount) {
				// delete both.
				vertexIntersMap.delete(id);

				// remove from layout
				vertexLayout.removeView(findViewById(id));
				androidx.appcompat.widget.a_2.q(id, 500, this, canvasLayout);

				vertexPosArray.delete(id);

				// SparseArray.delete shifts later keys down one index, so step back to avoid
				// skipping the next entry.
				i--;
			} else {
				vertexIntersMap.remove(id);
				vertexIntersMap.put(id, currentVertexList);
			}
		}
	}

	private void deleteVertexOfLine(int lineId) {
		// iterate through the whole vertexInters Map
		ArrayList<Integer> vertexToDelete = new ArrayList<Integer>();
		for (int i = 0; i < vertexIntersMap.size(); i++) {

			// get id
			int id = vertexIntersMap.keyAt(i);
			boolean delVertex = false;

			// check if the view the vertex is intersecting has been deleted
			// if yes then subsequently delete

			ArrayList<Integer> idList = vertexIntersMap.get(id);
			if (idList.size() == 1 && idList.get(0) == lineId) {
				delVertex = true;
			} else if (idList.size() == 2) {
				if (idList.contains(lineId)) {
					ArrayList<Integer> tempList = new ArrayList<Integer>(idList);
					tempList.remove(tempList.indexOf(lineId));
					// The vertex goes with the line when its only other owner is an arc
					// (3000–3999) and it is not that arc's center; otherwise it stays and only
					// loses the line id.
					if ((tempList.get(0) >= 3000 && tempList.get(0) < 4000) && !(arcCenterVertexList.contains(id))) {
						delVertex = true;
					} else {
						idList.remove(Integer.valueOf(lineId));
						vertexIntersMap.remove(id);
						vertexIntersMap.put(id, idList);
					}
				}
			} else if (idList.size() > 2) {
				if (idList.contains(lineId)) {
					idList.remove(Integer.valueOf(lineId));
					vertexIntersMap.remove(id);
					vertexIntersMap.put(id, idList);
				}
			}

			if (delVertex) {
				// delete

				vertexToDelete.add(id);

				// remove from layout
				vertexLayout.removeView(findViewById(id));

				androidx.appcompat.widget.a_2.q(id, 500, this, canvasLayout);
			}

		}

		// Map entries are deleted only after the scan so keyAt indices stay stable while
		// iterating; the views are removed at once.
		for (int j = 0; j < vertexToDelete.size(); j++) {
			vertexIntersMap.delete(vertexToDelete.get(j));
			vertexPosArray.delete(vertexToDelete.get(j));
		}
	}

	private void deleteLineIntersVertex(int lineId) {
		ArrayList<Integer> interVertex = lineInterVertexMap.get(lineId);
		ArrayList<Integer> deletedVertex = new ArrayList<Integer>();
		if (interVertex != null && interVertex.size() > 0) {

			for (int j = 0; j < interVertex.size(); j++) {

				deletedVertex.add(interVertex.get(j));

				// Only vertices shared by exactly two views are removed here, but every listed
				// vertex is still purged from the other lines' lists below.
				if (vertexIntersMap.get(interVertex.get(j)).size() == 2) {

					// remove from layout
					vertexLayout.removeView(findViewById(interVertex.get(j)));

					canvasLayout.removeView(findViewById(interVertex.get(j) + 500));

					// delete
					vertexPosArray.remove(interVertex.get(j));
					vertexIntersMap.delete(interVertex.get(j));

				}
			}

			lineInterVertexMap.remove(lineId);

			for (int j = 0; j < lineInterVertexMap.size(); j++) {
				int id = lineInterVertexMap.keyAt(j);
				ArrayList<Integer> vertexList = lineInterVertexMap.get(id);
				for (int k = 0; k < deletedVertex.size(); k++) {
					if (vertexList.contains(deletedVertex.get(k))) {
						vertexList.remove(vertexList.indexOf(deletedVertex.get(k)));
						if (vertexList.size() >= 1) {
							lineInterVertexMap.put(id, vertexList);
						} else {
							lineInterVertexMap.delete(id);
							// The entry was deleted, so step back one index to keep the outer scan
							// in step.
							j--;
						}
					}

				}

			}

		}
	}

	private void deleteVertexOfArc(int arcId) {
		// iterate through the whole vertexInters Map

		ArrayList<Integer> vertexToDelete = new ArrayList<Integer>();
		for (int i = 0; i < vertexIntersMap.size(); i++) {

			// get id
			int id = vertexIntersMap.keyAt(i);

			// check if the view the vertex is intersecting has been deleted
			// if yes then subsequently delete
			ArrayList<Integer> vertexList = vertexIntersMap.get(id);

			// checking valid VertexIntersMap
			Collections.sort(vertexList);

			boolean isInsideFirstArc = false, isInsideSecondArc = false;

			if (vertexList.contains(arcId) && vertexList.size() >= 2 && vertexList.get(0) >= 3000
				&& vertexList.get(vertexList.size() - 1) < 4000) {

				// vertex lies only on arcs
				if (vertexList.size() == 2) {
					// A vertex shared by exactly two arcs is removed only when checkIfInsideArc is
					// true for both; in every other case it keeps its other arcs.
					isInsideFirstArc = checkIfInsideArc(vertexList.get(0), vertexPosArray.get(id)[0], vertexPosArray.get(id)[1]);
					isInsideSecondArc = checkIfInsideArc(vertexList.get(1), vertexPosArray.get(id)[0], vertexPosArray.get(id)[1]);
				}

				if (isInsideFirstArc && isInsideSecondArc) {
					vertexToDelete.add(id);

					// remove from layout
					vertexLayout.removeView(findViewById(id));
					androidx.appcompat.widget.a_2.q(id, 500, this, canvasLayout);
				} else {
					vertexList.remove(Integer.valueOf(arcId));
					vertexIntersMap.remove(id);
					vertexIntersMap.put(id, vertexList);
				}

			} else {
				if (vertexList.size() == 1 && vertexList.contains(arcId)) {
					if (vertexList.contains(arcId)) {
						// removing vertexIntersmap for displaying as intersecting point
						vertexToDelete.add(id);

						// remove from layout
						vertexLayout.removeView(findViewById(id));
						androidx.appcompat.widget.a_2.q(id, 500, this, canvasLayout);
					}
				} else if (vertexList.contains(arcId) && vertexList.size() == 2) {
					if (!arcCenterVertexList.contains(id)) {
						vertexToDelete.add(id);

						// remove from layout
						vertexLayout.removeView(findViewById(id));
						androidx.appcompat.widget.a_2.q(id, 500, this, canvasLayout);
					} else {
						if (arcCenterVertexList.contains(id)) {
							// The vertex stays on its other owner but is no longer an arc center.
							arcCenterVertexList.remove(id);
						}
						vertexList.remove(Integer.valueOf(arcId));
						vertexIntersMap.remove(id);
						vertexIntersMap.put(id, vertexList);
					}

					continue;

				} else if (vertexList.contains(arcId) && vertexList.size() > 2) {
					vertexList.remove(Integer.valueOf(arcId));
					vertexIntersMap.remove(id);
					vertexIntersMap.put(id, vertexList);
				}
			}

		}

		for (int j = 0; j < vertexToDelete.size(); j++) {
			vertexIntersMap.delete(vertexToDelete.get(j));
			vertexPosArray.delete(vertexToDelete.get(j));
		}

	}

	private void deleteVertexOfRay(int rayId) {
		// iterate through the whole vertexInters Map
		ArrayList<Integer> vertexToDelete = new ArrayList<Integer>();
		for (int i = 0; i < vertexIntersMap.size(); i++) {

			// get id
			int id = vertexIntersMap.keyAt(i);

			// check if the view the vertex is intersecting has been deleted
			// if yes then subsequently delete
			ArrayList<Integer> vertexList = vertexIntersMap.get(id);
			boolean isLineConnected = false;

			// A vertex shared with one other view is kept when that view is a line (1000–1999), a
			// ray (6000–6999), or an arc whose center it is.
			if (vertexList.contains(rayId) && vertexList.size() == 2) {
				ArrayList<Integer> tempList = new ArrayList<Integer>(vertexList);
				tempList.remove(tempList.indexOf(rayId));

				if (tempList.get(0) >= 1000 && tempList.get(0) < 2000) {
					isLineConnected = true;
				}

				if (tempList.get(0) >= 3000 && tempList.get(0) < 4000) {
					if (arcCenterVertexList.contains(id))
						isLineConnected = true;
				}

				if (tempList.get(0) >= 6000 && tempList.get(0) < 7000) {
					isLineConnected = true;
				}

			}

			if (vertexList.contains(rayId) && vertexList.size() == 1) {

				// removing ray and its layouts
				vertexToDelete.add(id);

				// remove from layout
				vertexLayout.removeView(findViewById(id));

				androidx.appcompat.widget.a_2.q(id, 500, this, canvasLayout);

			} else if (vertexList.contains(rayId) && vertexList.size() == 2) {

				if (isLineConnected) {
					vertexList.remove(Integer.valueOf(rayId));
					vertexIntersMap.remove(id);
					vertexIntersMap.put(id, vertexList);
				} else {
					vertexToDelete.add(id);

					// remove from layout
					vertexLayout.removeView(findViewById(id));

					androidx.appcompat.widget.a_2.q(id, 500, this, canvasLayout);
				}

			} else if (vertexList.contains(rayId) && vertexList.size() >= 2) {

				vertexList.remove(Integer.valueOf(rayId));
				vertexIntersMap.remove(id);
				vertexIntersMap.put(id, vertexList);

			}
		}

		for (int j = 0; j < vertexToDelete.size(); j++) {
			vertexIntersMap.delete(vertexToDelete.get(j));
			vertexPosArray.delete(vertexToDelete.get(j));
		}
	}

	// display list of selected Views.
	@SuppressWarnings("deprecation")
	private void displayMultiSelectList(boolean activePencil, boolean erase, boolean lineTool, boolean vertexTool, boolean arcTool, boolean protractorTool, boolean rulerTool) {

		selectionListPopup.removeAllViews();

		// Fade in only when hidden, so repeated calls don't restart the animation.
		if (selectionLayout.getVisibility() == View.INVISIBLE) {
			AnimationUtil.fadeView(selectionLayout, 0.0f, 1.0f, 300, 0);
		}

		LinearLayout popUpLayout = new LinearLayout(ctx);
		popUpLayout.setOrientation(LinearLayout.VERTICAL);
		popUpLayout.setBackgroundColor(Color.parseColor("#90A4AE"));

		int sessionCount = MediaHelper.sessionCount;

		int ellipseWidth = MkWidgetUtil.getDpAsPerResolutionX(192);

		int rectWdth = ellipseWidth;

		RelativeLayout.LayoutParams selectionListParams = new RelativeLayout.LayoutParams(rectWdth, RelativeLayout.LayoutParams.WRAP_CONTENT);

		selectionListPopup.addView(popUpLayout, selectionListParams);

		int[] selPopPos = new int[2];
		// The popup sits two blocks in and one block down, e.g. blockSize 40 gives (80, 40).
		selPopPos[0] = blockSize * 2;
		selPopPos[1] = blockSize;

		selListPopUpPos = selPopPos;

		selectionListPopup.setX(selPopPos[0]);
		selectionListPopup.setY(selListPopUpPos[1]);

		int elementHeight = MkWidgetUtil.getDpAsPerResolutionX(36);
		int fontColor = Color.parseColor("#FFFFFF");
		int backgroundColor = Color.parseColor("#90A4AE");
		LinearLayout.LayoutParams lengthTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, elementHeight);
		TextView selectionText;

		selectionText = insertTextView("ELEMENTS", fontColor, backgroundColor, -1, false, false, false, false, false, false, false);

		popUpLayout.addView(selectionText, lengthTextParams);

		// The same array is passed to every row.
		int[] indexReq = { 1, 1, 1, 1 };

		// add a row for each selected view
		for (int i = 0; i < selectedView.size(); i++) {
			insertSelectionView(popUpLayout, i, selectedView.get(i), indexReq, activePencil, erase, lineTool, vertexTool, arcTool, protractorTool, rulerTool);
		}

	}

	private void enableDisableTools() {

		enableDisableATool(0, canvasLayout.getChildCount() > 0);
		// Tool 2 is enabled only when a vertex, protractor line or ray is selected.
		enableDisableATool(2, !(selViewId == -1 || !(isSelViewVertex() || isSelViewProLine() || isSelViewRay())));
		enableDisableATool(3, true);
		enableDisableATool(4, true);
		// Tool 5 is enabled when something is selected and it is not a vertex.
		enableDisableATool(5, !(selViewId == -1 || (isSelViewVertex())));

		// Highlights are applied after enableDisableATool, which overwrites the background color.
		if (selToolId != -1) {
			imgVwTools[selToolId].setBackgroundColor(toolHlColor);
		}

		if (isSelectionMode && canvasLayout.getChildCount() > 0) {
			imgVwTools[0].setBackgroundColor(toolHlColor);
		}

		// An empty canvas overrides the selection-mode highlight set just above.
		if (canvasLayout.getChildCount() == 0) {
			imgVwTools[0].setBackgroundColor(disableColor);
		}
	}

	private void enableDisableATool(int id, boolean isEnable) {
		imgVwTools[id].setEnabled(isEnable);
		imgVwTools[id].setBackgroundColor(isEnable ? toolBarColor : disableColor);
	}

	private void disposeMediaPlayer() {
		// On screen destroy, views are disposed before the main player is released.
		MediaHelper.setScreenDestroyListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	private void displayInterVertexLogs() {
		for (int i = 0; i < vertexIntersMap.size(); i++) {
			int id = vertexIntersMap.keyAt(i);
			String errorLog = " ";

			for (int j = 0; j < vertexIntersMap.get(id).size(); j++) {
				errorLog += " " + vertexIntersMap.get(id).get(j);
			}
		}

	}
}

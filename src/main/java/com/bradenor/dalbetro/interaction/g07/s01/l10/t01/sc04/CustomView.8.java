package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import app.anim.AnimationUtil;
import app.anim.DrawConstants;
import app.util2.MediaHelper;

public class CustomView extends MSView {

	public Context ctx;
	public RelativeLayout canvasLayout, vertexLayout, selectionLayout;
	public final int blockSize = DrawConstants.BLOCK_SIZE;

	public ImageView[] imgVwTools;
	public int[] selListPopUpPos;
	public int screenNo,
			toolBarColor,
			toolHlColor,
			disableColor;
	public int selViewId;

	public RelativeLayout selectionListPopup;
	
	// positions of the drawn elements and points
	public SparseArray<int[][]> rayPosArray, arcPosArray;
	public SparseArray<int[]> lineVertexMap, vertexPosArray;
	public SparseArray<int[][]> proLinePosArray;

	// maps for arcs
	public SparseArray<int[]> arcValuesArray;
	public SparseArray<int[][]> arcCornersArray;
	public SparseArray<Integer> arcMappingFor180Plus;

	// store the elements each vertex lies on
	public SparseArray<ArrayList<Integer>> vertexIntersMap;
	
	// store the vertices on each line
	public SparseArray<ArrayList<Integer>> lineInterVertexMap;
	public Set<Integer> arcCenterVertexList;

	// multi selection related variables
	public ArrayList<Integer> selectedView; 
	public boolean isSelectionMode;
	public int selToolId;

	private void deleteLineIntersVertex(int lineId){
		ArrayList<Integer> vtxsOnLine = lineInterVertexMap.get(lineId); 
		ArrayList<Integer> vtxRemoved = new ArrayList<Integer>();
		
		if(vtxsOnLine!=null && vtxsOnLine.size()>0) {
			// nested for loop to delete vertex from map 
			for(int i=0; i< vtxsOnLine.size(); i++){
				// Every vertex on the line is collected here, including ones kept below, and all
				// of them are stripped from every other line's list afterwards.
				vtxRemoved.add(vtxsOnLine.get(i));
	
				// A vertex lying on exactly two elements goes with this line; its companion view
				// sits on canvasLayout under id + 500.
				if(vertexIntersMap.get(vtxsOnLine.get(i)).size() == 2) {
					// delete vertex only if the vertex refers to the Line being deleted
					vertexLayout.removeView(CustomView.this.findViewById(vtxsOnLine.get(i)));
					canvasLayout.removeView(CustomView.this.findViewById(vtxsOnLine.get(i)+500));
					vertexPosArray.remove(vtxsOnLine.get(i));
					vertexIntersMap.delete(vtxsOnLine.get(i));
				}
			}
			lineInterVertexMap.remove(lineId);
	
			for(int k=0; k<lineInterVertexMap.size(); k++){
				int currLineId = lineInterVertexMap.keyAt(k);
				ArrayList<Integer> vtxList = lineInterVertexMap.get(currLineId);
	
				for(int j=0; j<vtxRemoved.size(); j++){
					if(vtxList.contains(vtxRemoved.get(j))) {
						vtxList.remove(vtxList.indexOf(vtxRemoved.get(j)));
						// update the map
						if(vtxList.size() >= 1){
							lineInterVertexMap.put(currLineId, vtxList);
						} else {
							lineInterVertexMap.delete(currLineId);
							// The delete shifts later entries down one index, so k steps back to
							// revisit this slot; at k = 0 it drops to -1 and the loop increment
							// brings it back to 0.
							k--;
						}
					}
				}
			}
		}
	}

	private void deleteStandalonevertex(int vId){
		vertexLayout.removeView(CustomView.this.findViewById(vId));
    	canvasLayout.removeView(CustomView.this.findViewById(vId+500));
    	vertexPosArray.remove(vId);
	}

	private void deleteVertex(int vId){
		ArrayList<Integer> intList;
		int no;

		for(int i=0; i<vertexIntersMap.size(); i++){
			int key = vertexIntersMap.keyAt(i);
			intList = vertexIntersMap.get(key); 
			if(intList.contains(vId)) intList.remove(Integer.valueOf(vId));

			// A vertex still on a ray or line survives with one element left; otherwise it needs
			// at least two.
			no = ifContainsRayOrLine(key, intList) ? 1 : 2;

			// level 3 check
			if(vertexIntersMap.get(key).size() < no){
				// level 3: if vertex intersection is less than no, remove vertex
				vertexIntersMap.delete(key);
				vertexLayout.removeView(CustomView.this.findViewById(key));
	    		canvasLayout.removeView(CustomView.this.findViewById(key+500));
				vertexPosArray.delete(key);
				// Deleting from a SparseArray shifts the later keys down one index, so i steps
				// back to visit the key that moved into slot i.
				i--;
			}else{
				// level 3: update the map
				vertexIntersMap.remove(key);
				vertexIntersMap.put(key, intList);
			}
		}
	}

	private void deleteVertexOfArc(int arcId){
		ArrayList<Integer> list;
		boolean keyFoundFlag, arcFlag;

		// Deletions are collected and applied after the loop, so the map's indices stay stable
		// while it is iterated; views are removed right away.
		ArrayList<Integer> vtxToDel = new ArrayList<Integer>();

		for(int i=0; i<vertexIntersMap.size(); i++) {
			int id = 	vertexIntersMap.keyAt(i);
			list = 		vertexIntersMap.get(id);
			// Sorts the stored list in place; after this, first >= 3000 and last < 4000 means
			// every element is in the arc range.
			Collections.sort(list);

			if(list.contains(arcId)) {
				// arc being one of them. 
				if(list.size()>=2 && list.get(0)>=3000 && list.get(list.size()-1)<4000) {
					keyFoundFlag = false; arcFlag = false;

					// check if its containing vertices are inside arc
					if(list.size() == 2){
						int lastIdx = list.size()-1;

						keyFoundFlag = checkIfInsideArc(list.get(0), vertexPosArray.get(id)[0], vertexPosArray.get(id)[1]);
						arcFlag = checkIfInsideArc(list.get(lastIdx), vertexPosArray.get(id)[0], vertexPosArray.get(id)[1]);
					}

					if(!keyFoundFlag || !arcFlag){
						list.remove(Integer.valueOf(arcId));
						vertexIntersMap.remove(id);
						vertexIntersMap.put(id, list);
						continue;
					}

					vtxToDel.add(id);
		    		
					vertexLayout.removeView(CustomView.this.findViewById(id));
		    		canvasLayout.removeView(CustomView.this.findViewById(id+500));
		    		continue;
				} else if(list.size() == 1 && list.contains(arcId) && list.contains(arcId)){
					vtxToDel.add(id);
		    		
					vertexLayout.removeView(CustomView.this.findViewById(id));
		    		canvasLayout.removeView(CustomView.this.findViewById(id+500));

		    		continue;
				}

				// A vertex on this arc and one non-arc element is kept only if it is an arc
				// centre, and then it stops being one.
				if(list.contains(arcId) && list.size() == 2) {
					if(!arcCenterVertexList.contains(id)){
						vtxToDel.add(id);
			    		
						vertexLayout.removeView(CustomView.this.findViewById(id));
			    		canvasLayout.removeView(CustomView.this.findViewById(id+500));

			    		continue;
					}
					arcCenterVertexList.remove(id);
					// remove and update the map
					list.remove(Integer.valueOf(arcId));
					vertexIntersMap.remove(id);
					vertexIntersMap.put(id, list);
				} else if(list.contains(arcId) && list.size() > 2){
					// remove and update the map
					list.remove(Integer.valueOf(arcId));
					vertexIntersMap.remove(id);
					vertexIntersMap.put(id, list);
				}
			}			
		}
		for(int k=0; k<vtxToDel.size(); k++) {
			vertexIntersMap.delete(vtxToDel.get(k));
			vertexPosArray.delete(vtxToDel.get(k));
		}
	} // END OF METHOD: for deleteVertexOfArc()

	private void deleteVertexOfLine(int selId){
		ArrayList<Integer> vtxList, tempList;
		boolean colFlag;
		ArrayList<Integer> vtxToDel = new ArrayList<Integer>();

		for(int i=0; i<vertexIntersMap.size(); i++){
			int id = vertexIntersMap.keyAt(i);
			vtxList = vertexIntersMap.get(id);

			if(vtxList.size() == 1 && vtxList.get(0) == selId){
				// remove vertex
				vtxToDel.add(id);
	    		
				vertexLayout.removeView(CustomView.this.findViewById(id));
	    		canvasLayout.removeView(CustomView.this.findViewById(id+500));

	    		continue;
			} else if(vtxList.size() == 2){
				if(vtxList.contains(selId)){
					tempList = new ArrayList<Integer>(vtxList);
					tempList.remove(tempList.indexOf(selId));

					colFlag = false;
					// The other element is in the arc range 3000 to 3999; such a vertex is removed
					// too unless it is an arc centre.
					if(tempList.get(0)>=3000 && tempList.get(0)<4000) colFlag = true;

					if(colFlag && !arcCenterVertexList.contains(id)){
						vtxToDel.add(id);
			    		
						vertexLayout.removeView(CustomView.this.findViewById(id));
			    		canvasLayout.removeView(CustomView.this.findViewById(id+500));

						continue;
					} else {
						// update the list
						vtxList.remove(Integer.valueOf(selId));
						vertexIntersMap.remove(id);
						vertexIntersMap.put(id, vtxList);
					}
				}
			} else if(vtxList.size() > 2){
				if(vtxList.contains(selId)){
					// update the map
					vtxList.remove(Integer.valueOf(selId));
					vertexIntersMap.remove(id);
					vertexIntersMap.put(id, vtxList);
				}
			}
		}
		for(int k=0; k<vtxToDel.size(); k++) {
			vertexIntersMap.delete(vtxToDel.get(k));
			vertexPosArray.delete(vtxToDel.get(k));
		}
	}

	private void deleteVertexOfRay(int selId){
		ArrayList<Integer> vtxList, tempList;
		ArrayList<Integer> vtxToDel = new ArrayList<Integer>();
		boolean colFlag;

		for(int i=0; i<vertexIntersMap.size(); i++){
			int id = vertexIntersMap.keyAt(i);
			vtxList = vertexIntersMap.get(id);

			colFlag  = false;
			if(vtxList.contains(selId) && vtxList.size() == 2){
				tempList = new ArrayList<Integer>(vtxList);
				tempList.remove(tempList.indexOf(selId));

				// The vertex survives if the other element is in 1000 to 1999 or 6000 to 6999, or
				// is an arc centred on this vertex; otherwise it goes with the ray.
				colFlag = (tempList.get(0)>=1000 && tempList.get(0)<2000)? true: colFlag;
				colFlag = (tempList.get(0)>=3000 && tempList.get(0)<4000 && arcCenterVertexList.contains(id))? true: colFlag;
				colFlag = (tempList.get(0)>=6000 && tempList.get(0)<7000)? true: colFlag;
			}
			
			if(vtxList.contains(selId) && vtxList.size() == 1){
				vtxToDel.add(id);
	    		
				vertexLayout.removeView(CustomView.this.findViewById(id));
	    		canvasLayout.removeView(CustomView.this.findViewById(id+500));

	    		continue;
			} else if(vtxList.contains(selId) && vtxList.size() == 2) {
				if(colFlag){
					vtxList.remove(Integer.valueOf(selId));
					vertexIntersMap.remove(id);
					vertexIntersMap.put(id, vtxList);
    				continue;
				} else {
					vtxToDel.add(id);
		    		
					vertexLayout.removeView(CustomView.this.findViewById(id));
		    		canvasLayout.removeView(CustomView.this.findViewById(id+500));

		    		continue;
				}
			} else if(vtxList.contains(selId) && vtxList.size() >= 2){
				vtxList.remove(Integer.valueOf(selId));
				vertexIntersMap.remove(id);
				vertexIntersMap.put(id, vtxList);
			}
		}
		for(int k=0; k<vtxToDel.size(); k++) {
			vertexIntersMap.delete(vtxToDel.get(k));
			vertexPosArray.delete(vtxToDel.get(k));
		}
	}
	
	/**
	 * Dispatches on the id range of selViewId: 1000 to 1999, 2000 to 2999, 3001 to 4000, 4001 to
	 * 4999 and 6000 to 6499; any other id is only unselected.
	 */
	private void deleteView() {
		if(selViewId >= 1000 && selViewId < 2000) {
			deleteLine(selViewId);
			deleteVertexOfLine(selViewId);

		}else if(selViewId >= 2000 && selViewId < 3000 && 
					lineVertexMap.get(selViewId) == null && vertexIntersMap.get(selViewId) == null) {
			// A vertex is deleted here only if it is in neither lineVertexMap nor vertexIntersMap.
			deleteStandalonevertex(selViewId);
		
		}else if(selViewId > 3000 && selViewId < 4001) {
			// Vertex bookkeeping runs before the arc's own entries are cleared below.
			deleteVertexOfArc(selViewId);

			canvasLayout.removeView(CustomView.this.findViewById(selViewId));
			if(arcMappingFor180Plus.indexOfKey(selViewId) >= 0){
				// means the arc is of 180+, so remove its mapping too
				arcMappingFor180Plus.remove(selViewId);
				// An arc of 180+ keeps a second entry under selViewId + 1 in arcPosArray and
				// arcValuesArray.
				arcPosArray.remove(selViewId+1);
				arcValuesArray.remove(selViewId+1);
			}
			arcPosArray.remove(selViewId);
			arcValuesArray.remove(selViewId);
			arcCornersArray.remove(selViewId);
			
		}else if(selViewId >= 4001 && selViewId < 5000){
			canvasLayout.removeView(CustomView.this.findViewById(selViewId));

			// delete the line's dependent views as well
			canvasLayout.removeView(CustomView.this.findViewById(selViewId+500));
			canvasLayout.removeView(CustomView.this.findViewById(selViewId+600));
			canvasLayout.removeView(CustomView.this.findViewById(selViewId+700));
			canvasLayout.removeView(CustomView.this.findViewById(selViewId+800));

			// The view at selViewId + 950 is handled only on screen 119, and only when it exists.
			if(screenNo == 119 && CustomView.this.findViewById(selViewId+950) != null)
				canvasLayout.removeView(CustomView.this.findViewById(selViewId+950));

			proLinePosArray.delete(selViewId);
			deleteVertexOfLine(selViewId);
			deleteLineIntersVertex(selViewId);
			
		}else if(selViewId >= 6000 && selViewId < 6500) {
			// Intersection vertices are cleared first, so deleteVertexOfRay sees the reduced
			// vertexIntersMap.
			deleteLineIntersVertex(selViewId);
			deleteVertexOfRay(selViewId);

			canvasLayout.removeView(CustomView.this.findViewById(selViewId));

			// delete the ray's dependent views
			canvasLayout.removeView(CustomView.this.findViewById(selViewId+500));
			canvasLayout.removeView(CustomView.this.findViewById(selViewId+1000));
			canvasLayout.removeView(CustomView.this.findViewById(selViewId+1500));
			canvasLayout.removeView(CustomView.this.findViewById(selViewId+2000));

			rayPosArray.delete(selViewId);

		}else {
			unselectView(selViewId);
		}

		// remove the deleted view from the multi selection
		if(selectedView.size()>0 && selViewId!=-1){
			// remove(int) removes by index, so selViewId has to be in selectedView here; a missing
			// id gives index -1.
			selectedView.remove(selectedView.indexOf(Integer.valueOf(selViewId)));
			unselectMultipleViews();
		}
		// -1 means nothing is selected; enableDisableTools checks for it.
		selViewId = -1;
	}

	private void displayInterVertexLogs() {
		String vertexIntersectString = " ";


		for(int i=0; i<vertexIntersMap.size(); i++){
			int id = vertexIntersMap.keyAt(i);
			vertexIntersectString = " ";

			for(int j=0; j<vertexIntersMap.get(id).size(); j++)
				vertexIntersectString = vertexIntersectString+ " "+vertexIntersMap.get(id).get(j);

		}
	}
	

	private void displayMultiSelectList(boolean pAngleEnabled, boolean cdEnabled, boolean rlPsEnabled,
										boolean g180Enabled, boolean ctEnabled, boolean arcPsEnabled,
										boolean pAngle) {
		// The popup is rebuilt from scratch on each call.
		selectionListPopup.removeAllViews();

		// Fades in only from INVISIBLE, so a call while the layout is visible does not restart the
		// fade.
		if(selectionLayout.getVisibility() == View.INVISIBLE)
			AnimationUtil.fadeView(selectionLayout, 0.0f, 1.0f, 300, 0);

		LinearLayout subLayout = new LinearLayout(ctx);
		subLayout.setOrientation(LinearLayout.VERTICAL);
		subLayout.setBackgroundColor(Color.parseColor("#90A4AE"));
		LinearLayout.LayoutParams lParams;

		int leftRightPadding = MediaHelper.sessionCount;
		int subLayWd = MkWidgetUtil.getDpAsPerResolutionX(192);

		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(subLayWd, ViewGroup.LayoutParams.WRAP_CONTENT);
		selectionListPopup.addView(subLayout, rlParams);

		// Placed two blocks from the left and one from the top, e.g. (80, 40) with a block size of
		// 40.
		int[] posArr = new int[] {blockSize*2, blockSize};
		selListPopUpPos = posArr;
		selectionListPopup.setX(selListPopUpPos[0]);
		selectionListPopup.setY(selListPopUpPos[1]);

		int popUpHt = MkWidgetUtil.getDpAsPerResolutionX(36);
		lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, popUpHt);
		TextView tv = insertTextView("ELEMENTS", Color.parseColor("#FFFFFF"), Color.parseColor("#90A4AE"), -1,
							false, false, false, false, false, false, false);
		subLayout.addView(tv, lParams);
		int[] colorIds = {1, 1, 1, 1};
		for(int i=0; i<selectedView.size(); i++){
			insertSelectionView(subLayout, i, selectedView.get(i), colorIds, pAngleEnabled, cdEnabled, rlPsEnabled,
								g180Enabled, ctEnabled, arcPsEnabled, pAngle);
		}
		
	}

	private void disposeMediaPlayer() {
		MediaHelper.setScreenDestroyListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				// Views are disposed before the main player is released.
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	private void enableDisableATool(int toolId, boolean isActive){
		// toolId indexes imgVwTools directly, so an id past the end of the array throws.
		imgVwTools[toolId].setEnabled(isActive);
		imgVwTools[toolId].setBackgroundColor((isActive)? toolBarColor: disableColor);
	}

	private void enableDisableTools(){
		// 0: enabled only if anything is drawn
		enableDisableATool(0, (canvasLayout.getChildCount()>0 || vertexLayout.getChildCount()>0));

		// 2: enable or disable if a view is selected or not
		enableDisableATool(2, (selViewId!=-1 && (isSelViewVertex() || isSelViewProLine() || isSelViewRay())));
		
		// tools 3 and 4 are always enabled
		enableDisableATool(3, true);
		enableDisableATool(4, true);

		// 5: enable or disable if a view is selected or not
		enableDisableATool(5, selViewId!=-1);

		// at last change the color of the active
		if(selToolId != -1) imgVwTools[selToolId].setBackgroundColor(toolHlColor);

		// highlight tool 0 in selection mode with drawn views, or whenever vertices exist
		if(isSelectionMode && canvasLayout.getChildCount()>0 || vertexLayout.getChildCount()>0)
			imgVwTools[0].setBackgroundColor(toolHlColor);

		// disable tool 0 if canvas is empty
		if(canvasLayout.getChildCount()==0 && vertexLayout.getChildCount()==0){
			imgVwTools[0].setBackgroundColor(disableColor);
		}
	}// END OF METHOD: enableDisableTools()

}// END OF MAIN CLASS

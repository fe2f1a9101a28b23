package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import android.content.Context;
import android.util.SparseArray;
import android.widget.RelativeLayout;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

public class CustomViewActivityL11 extends MSView {
	//Declare variables
	public final int blockSize = PracGeoConstants.BLOCK_SIZE;
	public final int vertexRadius = PracGeoConstants.VERTEX_RADIUS;
	public final int lineWidth = PracGeoConstants.LINE_WIDTH;
	public ViewFactory canvasUtilObj;
	public WidgetHelper mathUtilObj;

	public int vertexId,vertexColor,compassLineColor;

	public int screenNo,rayId,selViewId;
	public int startX,endX,startY,endY,startVertexId;
	public static int endAngle;
	public SparseArray<int[]> vertexPosArray;
	public SparseArray<ArrayList<Integer>> vertexIntersMap;
	public SparseArray<int[][]> linePosArray;
	public SparseArray<int[][]> proLinePosArray;
	public SparseArray<int[][]> rayPosArray;
	public SparseArray<int[][]> arcPosArray;
	public SparseArray<int[]> arcValuesArray;
	public SparseArray<Integer> arcMappingFor180Plus;
	
	public RelativeLayout vertexLayout,canvasLayout;
	public Context ctx;
	
	public ArrayList<Integer> selectedView;

	public boolean isCreateRay,isRaySel,isDoubleRaySel;
	
	private void canvasRayDown(){
		// -1 means nothing is preselected, so vertices under the touch decide the start. Exactly
		// one vertex starts the ray at its centre. Several open a chooser and no ray starts.
		if(selViewId==-1){
			checkMultiVertexSelection(startX, startY);
			if(selectedView.size()==1){
				int startId = selectedView.get(0);
				isCreateRay = true;
				// rayId is advanced on touch-down so the preview view and the final ray share one
				// id.
				rayId++;
				startX = vertexPosArray.get(startId)[0];
				startY = vertexPosArray.get(startId)[1];
				startVertexId = startId;
				return;
			}
			else if(selectedView.size()>1){
				boolean rToL = false,lToR = false;
				if(isDoubleRaySel){ lToR = true; isDoubleRaySel=false;	}
				else { rToL = true; isRaySel = false; }
				displayMultiSelectList(false, false, false, rToL, false, lToR, false);
				isCreateRay = false;
				return;
			}			
			else return;
		}
		else{
			isCreateRay = true;
			rayId++;
			startX = vertexPosArray.get(selViewId)[0];
			startY = vertexPosArray.get(selViewId)[1];
			startVertexId = selViewId;
		}
	}

	private void canvasRayUp(){
		//Snap end point to an overlapping vertex
		int endPtVId = returnOverlapVertexId(endX, endY, blockSize+6);
		if(endPtVId!=-1){
			endX = vertexPosArray.get(endPtVId)[0];
			endY = vertexPosArray.get(endPtVId)[1];
		}
		//For snap position
		if(	(startX>endX && startX-endX<=10) ||
				(startX<endX && endX-startX<=10)){
			endX = startX;
		}
		if(	(startY>endY && startY-endY<=10) ||	
				(startY<endY && endY-startY<=10)){
			endY = startY;
		}
		int dis = mathUtilObj.getDistance(startX, endX, startY, endY);
		// The preview view is always removed, even when the drag is too short to keep.
		canvasLayout.removeView(findViewById(rayId));
		endAngle = mathUtilObj.getAngleDegrees(startX, startY, endX, endY);
		// Drags of up to two blocks draw nothing. rayId stays advanced either way.
		if(dis>blockSize*2){
			int[] sPt = new int[]{startX, startY};
			int[] ePt;
			// A double ray also extends 1500 px the opposite way from the start.
			if(isDoubleRaySel)
				sPt = calculateEndPoint(startX, startY, endAngle+180, rayId, 1500);
			// A ray snapped to a vertex is extended 1000 px beyond that vertex; otherwise it runs
			// 1000 px from the start.
			if(endPtVId!=-1)
				ePt = calculateEndPoint(endX, endY, endAngle, rayId, 1000);
			else
				ePt = calculateEndPoint(startX, startY, endAngle, rayId, 1000);
			// An identical ray is not redrawn.
			if(!isLineViewAlreadyExist(rayPosArray, sPt[0], sPt[1], ePt[0], ePt[1])){
				canvasUtilObj.drawLine(ctx, canvasLayout, rayId, 
						new int[][]{{sPt[0], sPt[1]}, {ePt[0], ePt[1]}}, 
						compassLineColor, lineWidth);
				rayPosArray.put(rayId, new int[][]{{sPt[0], sPt[1]},{ePt[0], ePt[1]}});
				checkArcLineIntersection(rayId, rayPosArray.get(rayId), startVertexId, endPtVId);
				insertInVertexIntersectionList(startVertexId, rayId, -1);
				//Check intersection of ray with lines and rays
				checkLineLineIntersection(rayPosArray, linePosArray, rayId);
				checkLineLineIntersection(rayPosArray, rayPosArray, rayId);
				checkLineLineIntersection(rayPosArray, proLinePosArray, rayId);
			}
			else{
				androidx.appcompat.widget.a_2.q(rayId,1500, CustomViewActivityL11.this, canvasLayout);
			}
		}
		if(selectedView.size()==1||selViewId!=-1){
			unselectMultipleViews();
		}
		selViewId=-1;
		isCreateRay = false;
	}

	private void canvasViewSelection(){
		unselectMultipleViews();
		// A vertex under the touch takes priority over lines, arcs and rays.
		selViewId = checkVertexSelection();
		if(selViewId==-1){
			checkLineSelection();
			checkArcSelection();
			checkProLineSelection();
			checkRaySelection();
			// On screens 212 and 213, view 3001 is never selectable.
			if((screenNo==212||screenNo==213)&&selectedView.contains(3001))
				selectedView.remove(selectedView.indexOf(3001));
			if(selectedView.size()==1){
				selViewId = selectedView.get(0);
				higlightView(selectedView.get(0));
			}
			else if(selectedView.size()>1)
				displayMultiSelectList(false, false, false, false, false, false, false);
		}
		else
		    higlightView(selViewId);
	}

	//Calculate Overlap points of two arcs and draw a vertex
	private void checkArcArcIntersection(int newArcId){
		// Circle-circle intersection of the new arc with each earlier arc. The loop stops one
		// short, skipping the last key in SparseArray's ascending key order, so the new arc is not
		// tested against itself only when newArcId is the largest key.
		int x1 = arcValuesArray.get(newArcId)[0];
		int y1 = arcValuesArray.get(newArcId)[1];
		int r1 = arcValuesArray.get(newArcId)[2];
		int x2,y2,r2,e,f,k;
		float g, A, B, C, inTerm, posX, posY, negX, negY;
		for(k=0;k<arcValuesArray.size()-1;k++){
			int id = arcValuesArray.keyAt(k);
			x2 = arcValuesArray.get(id)[0];
			y2 = arcValuesArray.get(id)[1];
			r2 = arcValuesArray.get(id)[2];
			e = x2-x1;
			f = y2-y1;
			g = (float) Math.sqrt(f*f+e*e);
			// Heron's formula: sqrt(product)/4 is the area of the triangle with sides g, r1, r2.
			// It is computed before the range check and is NaN when the circles do not cross, but
			// only used inside it. Example: centres (0,0) and (6,0), radii 5 and 5 give g=6,
			// product 2304, area 12.
			inTerm = (-g+r1+r2)*((g-r1+r2)*((g+r1-r2)*(g+r1+r2)));
			inTerm = (float) (Math.sqrt(inTerm)/4.0);
			// Strictly between |r2-r1| and r2+r1 the circles meet in two points; touching or
			// concentric circles add no vertex.
			if(g>Math.abs(r2-r1)&&g<r2+r1){
				int rDiff = r1*r1 - r2*r2;
				float twoGSq = g*2.0f*g;
				//Midpoint of the chord joining both intersection points
				A = rDiff*e/twoGSq + (x2+x1)/2.0f;
				C = rDiff*f/twoGSq + (y2+y1)/2.0f;
				// B = 2*area = g*h, where h is the half-chord. Offsetting by f*B/g² and e*B/g²
				// moves h along the unit normal. For the example: A=3, C=0, B=24, points (3,-4)
				// and (3,4).
				B = inTerm*2.0f;
				posX = A + f*B/(g*g);
				posY = C - B*e/(g*g);
				negX = A - f*B/(g*g);
				negY = C + B*e/(g*g);

				// The padded quadrilateral test runs first, then the exact arc test. A vertex is
				// added only if none already lies within 6 px. vertexId is incremented first
				// because the new id names both the view and the map entry.
				if(checkIfInsideArc(id, Math.round(posX), Math.round(posY))&&
						checkIfInsideArc(newArcId, Math.round(posX), Math.round(posY))){
					if(returnOverlapVertexId(Math.round(posX), Math.round(posY), 6)==-1){
						canvasUtilObj.drawVertex(ctx, vertexLayout,++vertexId, vertexColor, new int[]{Math.round(posX), Math.round(posY)}, vertexRadius);
						vertexPosArray.put(vertexId, new int[]{Math.round(posX), Math.round(posY)});
						insertInVertexIntersectionList(vertexId, id, newArcId);
					}
				}
				else{
					if(checkIfPointInsideArc(id, Math.round(posX), Math.round(posY))&&
					checkIfPointInsideArc(newArcId, Math.round(posX), Math.round(posY))){
						if(returnOverlapVertexId(Math.round(posX), Math.round(posY), 6)==-1){
							canvasUtilObj.drawVertex(ctx, vertexLayout,++vertexId, vertexColor, new int[]{Math.round(posX), Math.round(posY)}, vertexRadius);
							vertexPosArray.put(vertexId, new int[]{Math.round(posX), Math.round(posY)});
							insertInVertexIntersectionList(vertexId, id, newArcId);
						}
					}
				}
				if(checkIfInsideArc(id, Math.round(negX), Math.round(negY))&&
						checkIfInsideArc(newArcId, Math.round(negX), Math.round(negY))){
					if(returnOverlapVertexId(Math.round(negX), Math.round(negY), 6)==-1){
						canvasUtilObj.drawVertex(ctx, vertexLayout,++vertexId, vertexColor, new int[]{Math.round(negX), Math.round(negY)}, vertexRadius);
						vertexPosArray.put(vertexId, new int[]{Math.round(negX), Math.round(negY)});
						insertInVertexIntersectionList(vertexId, id, newArcId);
					}
				}
				else{
					if(checkIfPointInsideArc(id, Math.round(negX), Math.round(negY))&&
						checkIfPointInsideArc(newArcId, Math.round(negX), Math.round(negY))){
						if(returnOverlapVertexId(Math.round(negX), Math.round(negY), 6)==-1){
							canvasUtilObj.drawVertex(ctx, vertexLayout,++vertexId, vertexColor, new int[]{Math.round(negX), Math.round(negY)}, vertexRadius);
							vertexPosArray.put(vertexId, new int[]{Math.round(negX), Math.round(negY)});
							insertInVertexIntersectionList(vertexId, id, newArcId);
						}
					}
				}
			}
		}
	}

	//Calculate Overlap point of line and circle and draw a vertex
	private void checkArcLineIntersection(int newLineId, int[][] newLinePoints){
		for(int k=0;k<arcValuesArray.size();k++){
			int id = arcValuesArray.keyAt(k);
			calLineArcIntersection(newLineId, newLinePoints[0][0], newLinePoints[1][0], newLinePoints[0][1], newLinePoints[1][1], 
					id, false);
		}
	}

	/**
	 * Arcs already meeting either endpoint vertex are skipped only when the ray ends on a vertex
	 * (vertexId2 != -1). For a free end, every arc is tested.
	 */
	private void checkArcLineIntersection(int newLineId, int[][] newLinePoints, int vertexId1, int vertexId2){
		ArrayList<Integer> excludeList = new ArrayList<Integer>();
		if(vertexIntersMap.get(vertexId1)!=null)
			excludeList.addAll(vertexIntersMap.get(vertexId1));
		if(vertexId2!=-1 && vertexIntersMap.get(vertexId2)!=null)
			excludeList.addAll(vertexIntersMap.get(vertexId2));
		
		for(int k=0;k<arcValuesArray.size();k++){
			int id = arcValuesArray.keyAt(k);
			if(excludeList.contains(id) && vertexId2==-1){
				calLineArcIntersection(newLineId, newLinePoints[0][0], newLinePoints[1][0], newLinePoints[0][1], newLinePoints[1][1], 
						id, true);
			}
			else if(excludeList.contains(id) && vertexId2!=-1)
				continue;
			else
				calLineArcIntersection(newLineId, newLinePoints[0][0], newLinePoints[1][0], newLinePoints[0][1], newLinePoints[1][1], 
						id, true);
		}
	}

	
	private void checkArcSelection(){
		int arcId;
		for(int k=0;k<arcPosArray.size();k++){
			arcId = arcPosArray.keyAt(k);		
			if(checkIfPointInsideArc(arcId, startX, startY)){
				// When arcId-1 is a key of arcMappingFor180Plus, arcId-1 is recorded instead of
				// arcId.
				if(arcMappingFor180Plus.indexOfKey(arcId-1)>=0)
					selectedView.add(arcId-1);
				else
					selectedView.add(arcId);
			}
			else if(checkIfInsideArc(arcId, startX, startY)){
				if(arcMappingFor180Plus.indexOfKey(arcId-1)>=0)
					selectedView.add(arcId-1);
				else
					selectedView.add(arcId);
			}
		}
	}

	private boolean checkIfInsideArc(int Id,int touchX,int touchY){
		int allowance = MediaHelper.sessionCount;
		int x = MkWidgetUtil.getDpAsPerResolutionX(6);
		int y = MkWidgetUtil.getDpAsPerResolutionX(6);

		if(arcPosArray!=null&&arcPosArray.get(Id)!=null){
			int[][] circlePosArray = arcPosArray.get(Id);
			//Flip the allowance when the corner points are reversed
			if( (circlePosArray[3][1] - circlePosArray[0][1]) < blockSize && circlePosArray[3][1] <= circlePosArray[0][1])
				y = y * (-1);
			if( (circlePosArray[1][0] - circlePosArray[0][0]) < blockSize && circlePosArray[1][0] <= circlePosArray[0][0])
				x = x * (-1);
			
			Integer[][] newPointsArray = {
					{circlePosArray[0][0] - x, circlePosArray[0][1] - y },
					{circlePosArray[1][0] + x, circlePosArray[1][1] - y },
					{circlePosArray[2][0] + x, circlePosArray[2][1] + y },
					{circlePosArray[3][0] - x, circlePosArray[3][1] + y }};
			int min1,max1,min3,max3;
			if(newPointsArray[0][0]<newPointsArray[3][0]){
				min1 = 0;
			}else{
				min1 = 3;
			}
			if(newPointsArray[0][0]>newPointsArray[3][0]){
				max1 = 0;
			}else{
				max1 = 3;
			}
			if(newPointsArray[1][0]<newPointsArray[2][0]){
				min3 = 1;
			}else{
				min3 = 2;
			}
			if(newPointsArray[1][0]<newPointsArray[2][0]){
				max3 = 2;
			}else{
				max3 = 1;
			}

			// Equal x values make both picks land on index 3; resetting gives two distinct
			// corners.
			if(min1 == max1){
				max1 = 3;
				min1 = 0;
			}			
			if(min3 == max3){
				min3 = 1;
				max3 = 2;
			}
			
			// The same corners are tried in four orders, so a hit counts whichever winding the
			// stored corner order yields.
			return mathUtilObj.isPointInConvexPolygon(
					new int[][]{{newPointsArray[min1][0], newPointsArray[min1][1]},
							{newPointsArray[min3][0], newPointsArray[min3][1]},
							{newPointsArray[max3][0], newPointsArray[max3][1]},
							{newPointsArray[max1][0], newPointsArray[max1][1]}}, touchX, touchY) ||
					mathUtilObj.isPointInConvexPolygon(
							new int[][]{{newPointsArray[min1][0], newPointsArray[min1][1]},
									{newPointsArray[max3][0], newPointsArray[max3][1]},
									{newPointsArray[min3][0], newPointsArray[min3][1]},
									{newPointsArray[max1][0], newPointsArray[max1][1]}}, touchX, touchY)||
					mathUtilObj.isPointInConvexPolygon(
								new int[][]{{newPointsArray[max1][0], newPointsArray[max1][1]},
										{newPointsArray[min3][0], newPointsArray[min3][1]},
										{newPointsArray[max3][0], newPointsArray[max3][1]},
										{newPointsArray[min1][0], newPointsArray[min1][1]}}, touchX, touchY)||
					mathUtilObj.isPointInConvexPolygon(
									new int[][]{{newPointsArray[max1][0], newPointsArray[max1][1]},
											{newPointsArray[max3][0], newPointsArray[max3][1]},
											{newPointsArray[min3][0], newPointsArray[min3][1]},
											{newPointsArray[min1][0], newPointsArray[min1][1]}}, touchX, touchY);			
		}
		return false;
	}

	private boolean checkIfInsideLine(SparseArray<int[][]> lineArray, int lineId){
		// Tests the touch start point, not a passed point, against a band around the line:
		// blockSize*2 sideways, with half a block of height for horizontal lines and a quarter
		// block otherwise.
		int allowance = (int)(blockSize*2);
		int min,max;
		int w;
		int[][] lPt = lineArray.get(lineId);
		if(lPt[0][0]<lPt[1][0]){
			min = 0;	
			max = 1;
		}
		else if (lPt[0][0]>lPt[1][0]){
			min = 1;
			max = 0;
		}
		else{
			min = 0;
			max = 1;
		}
		if(lPt[0][1]==lPt[1][1]){w=blockSize/2;}
		else{w=blockSize/4;}
		if(mathUtilObj.isPointInConvexPolygon(
				new int[][]{{lPt[min][0]+allowance,lPt[min][1]+w},{lPt[max][0]+allowance,lPt[max][1]+w},
						{lPt[max][0]-allowance,lPt[max][1]-w},{lPt[min][0]-allowance,lPt[min][1]-w}},
				startX, startY)||
				mathUtilObj.isPointInConvexPolygon(
						new int[][]{{lPt[max][0]+allowance,lPt[max][1]+w},{lPt[min][0]+allowance,lPt[min][1]+w},
								{lPt[min][0]-allowance,lPt[min][1]-w},{lPt[max][0]-allowance,lPt[max][1]-w}},
						startX, startY)){
			return true;
		}		
		return false;
	}
}

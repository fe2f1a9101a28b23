package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import session.SessionParameters;
import app.widgets.RingView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomViewActivityL11 extends MSView {
	public final int blockSize = PracGeoConstants.BLOCK_SIZE;
	public final int canvasTextSize;
	public final int vertexRadius = PracGeoConstants.VERTEX_RADIUS;
	public WidgetHelper mathUtilObj;
	public ViewFactory canvasUtilObj;
	public Context ctx;
	public RelativeLayout vertexLayout, canvasLayout;
	public int txtColor, vertexColor, compassLineColor, txtAlpha, proLineId;
	// rotDirection: -1 while undecided, 1001 clockwise, 1002 anticlockwise
	public int selViewId, vertexId, rotDirection, arcId, arcColor;
	public Typeface typeface;
	public static int endAngle;
	public static int pencilArcRadius;
	public int[][] compassLineCords;
	public static int xVal;
	public static int yVal;
	public RingView drawArc;
	public static int startAngle;
	public SparseArray<int[]> vertexPosArray;
	public SparseArray<String> labelTextMap;
	public LinearLayout proToolLayout;
	public boolean isClockWiseCircleCompleted, isAntiClockWiseCircleCompleted;
	public int stopAngle,stopAngle1;
	public boolean isCrossed180Degree, isCrossed340Degree,isCrossedMinus180Degree, isCrossedMinus340Degree ;
	public int tempRotDirection;
	public boolean isCalculateEndAngle;
	public int endX, endY, startY, prevStopAngle, prevEndAngle;
	private void createArcCanvas() {
		// Pencil tip offset from the compass centre at the current endAngle, e.g. endAngle 90 with
		// radius 100 gives (0, 100).
		xVal = (int) ((Math.round(Math.round(Math.cos(Math.toRadians(endAngle))
				* pencilArcRadius))));
		yVal = (int) ((Math.round(Math.round(Math.sin(Math.toRadians(endAngle))
				* pencilArcRadius))));

		// this condition is false for every endY and startY, so yVal keeps its sign
		if (endY < startY ? endY >= startY : endY < startY) {
			yVal = yVal * -1;
		}
		if (rotDirection == -1) {
			endAngle = startAngle;
		}
		int angle = mathUtilObj.getAngleDegrees(compassLineCords[0][0],
				compassLineCords[0][1], endX, endY);
		
		if (rotDirection == 1001) {
			// Clockwise sweep from startAngle to the current angle, e.g. start 300 and angle 20
			// gives 80. An angle equal to startAngle gives 360, not 0.
			stopAngle1 = angle > startAngle ? angle - startAngle
					: 360 - startAngle + angle;

			if (isCalculateEndAngle) {
				endAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0],
						compassLineCords[0][1], endX, endY);
				stopAngle = endAngle >= startAngle ? endAngle - startAngle
						: endAngle + (360 - startAngle);
			}
			// Once completed, the full 360 arc is redrawn on every call. The return also skips the
			// update of prevStopAngle and prevEndAngle at the end.
			if (isClockWiseCircleCompleted == true) {

				stopAngle = 360;
				compassPencilMovt(xVal + compassLineCords[0][0], yVal
						+ compassLineCords[0][1]);
				// The old arc is removed before the new one gets the same arcId, so
				// findViewById(arcId) always finds the current arc.
				canvasLayout.removeView(findViewById(arcId));
				drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius, startAngle, stopAngle);
				drawArc.setId(arcId);
				return;

			} else {
				
				// -1 means no previous value, so the first call cannot set tempRotDirection this
				// way.
				if(stopAngle1!=-1 && prevStopAngle!=-1 && stopAngle1!=prevStopAngle){
					tempRotDirection=stopAngle1>prevStopAngle ?1001:1002;
				}
				// Near the start ray (below 3 or above 355), moving backward stops endAngle from
				// being recalculated and moving forward resumes it. This keeps the arc from
				// jumping between near 0 and near 360.
				if (tempRotDirection == 1002
						&& (stopAngle < 3 || stopAngle > 360 - 5)) {
					isCalculateEndAngle = false;
				} else if (tempRotDirection == 1001
						&& (stopAngle < 3 || stopAngle > 360 - 5)) {
					isCalculateEndAngle = true;
				}
				// The circle closes only after passing these checkpoints in order: 180 to 189,
				// then 340 to 347, then 350 to 355. A backward jump across the start ray therefore
				// cannot complete it.
				if (stopAngle >= 180 && stopAngle < 190 && tempRotDirection==1001) {
					isCrossed180Degree = true;
				}
				if (stopAngle >= 340 && stopAngle < 360 - 12 && tempRotDirection==1001
						&& isCrossed180Degree) {
					isCrossed340Degree = true;
				}
				if (stopAngle >= 350 && stopAngle <= 360 - 5
						&& isCrossed340Degree && isCrossed180Degree) {
					stopAngle = 360;
					isClockWiseCircleCompleted = true;
				}
				if (isClockWiseCircleCompleted) {
					isCalculateEndAngle = true;
					stopAngle = 360;
				}
				if (stopAngle >= 340 && stopAngle <= 360 && isCrossed340Degree
						&& isCrossed180Degree&&tempRotDirection==1001&&isCalculateEndAngle) {
					compassPencilMovt(xVal + compassLineCords[0][0], yVal
							+ compassLineCords[0][1]);
					canvasLayout.removeView(findViewById(arcId));
					drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
							new int[] {
									compassLineCords[0][0] - pencilArcRadius,
									compassLineCords[0][1] - pencilArcRadius },
							arcColor, pencilArcRadius, startAngle, stopAngle);
					drawArc.setId(arcId);
				} else if (stopAngle >= 180 && stopAngle < 340
						&& isCrossed180Degree&&isCalculateEndAngle) {
					compassPencilMovt(xVal + compassLineCords[0][0], yVal
							+ compassLineCords[0][1]);
					canvasLayout.removeView(findViewById(arcId));
					drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
							new int[] {
									compassLineCords[0][0] - pencilArcRadius,
									compassLineCords[0][1] - pencilArcRadius },
							arcColor, pencilArcRadius, startAngle, stopAngle);
					drawArc.setId(arcId);
				} else if (stopAngle < 180 && stopAngle > 0&&isCalculateEndAngle) {
					compassPencilMovt(xVal + compassLineCords[0][0], yVal
							+ compassLineCords[0][1]);
					canvasLayout.removeView(findViewById(arcId));
					drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
							new int[] {
									compassLineCords[0][0] - pencilArcRadius,
									compassLineCords[0][1] - pencilArcRadius },
							arcColor, pencilArcRadius, startAngle, stopAngle);
					drawArc.setId(arcId);
				} else {
					endAngle = startAngle;
					stopAngle=0;
				}
			}
		}else if (rotDirection == 1002) {
				// The anticlockwise sweep is kept negative, e.g. start 20 and angle 300 gives -80.
				// An angle equal to startAngle gives 0.
				stopAngle1 = angle > startAngle ? angle - startAngle -360
						: angle - startAngle ;

				if (isCalculateEndAngle) {
					endAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0],
							compassLineCords[0][1], endX, endY);
					stopAngle = endAngle > startAngle ? endAngle - startAngle-360
							: endAngle - startAngle ;
				}
				if (isAntiClockWiseCircleCompleted == true) {
					stopAngle =-360;
					compassPencilMovt(xVal + compassLineCords[0][0], yVal
							+ compassLineCords[0][1]);
					canvasLayout.removeView(findViewById(arcId));
					drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
							new int[] {
									compassLineCords[0][0] - pencilArcRadius,
									compassLineCords[0][1] - pencilArcRadius },
							arcColor, pencilArcRadius, startAngle, stopAngle);
					drawArc.setId(arcId);
					return;

				} else {
					
					
					tempRotDirection=angle<prevEndAngle?1002:1001;
					
					// In this branch 0, not -1, is the value that skips the comparison.
					if(stopAngle1!=0 && prevStopAngle!=0 && stopAngle1!=prevStopAngle){
						tempRotDirection=stopAngle1<prevStopAngle?1002:1001;
					}
					if (tempRotDirection == 1001
							&& (stopAngle > -3 || stopAngle < -360 + 5)) {
						isCalculateEndAngle = false;
					} else if (tempRotDirection == 1002
							&& (stopAngle > -3 || stopAngle < -360 + 5)) {
						isCalculateEndAngle = true;
					}
					if (stopAngle <= -180 && stopAngle > -180 - 10 && tempRotDirection==1002) {
						isCrossedMinus180Degree = true;
					}
					if (stopAngle <= -340 && stopAngle > -360 + 12 && tempRotDirection==1002
							&& isCrossedMinus180Degree) {
						isCrossedMinus340Degree = true;
					}
					if (stopAngle <= -350 && stopAngle >= -360 + 5
							&& isCrossedMinus340Degree && isCrossedMinus180Degree) {
						stopAngle = -360;
						isAntiClockWiseCircleCompleted = true;
					}
					if (isAntiClockWiseCircleCompleted) {
						isCalculateEndAngle = true;
						stopAngle = -360;
					}
					if (stopAngle >= -360 && stopAngle <= -340 && isCrossedMinus340Degree
							&& isCrossedMinus180Degree&&tempRotDirection==1002&&isCalculateEndAngle) {
						compassPencilMovt(xVal + compassLineCords[0][0], yVal
								+ compassLineCords[0][1]);
						canvasLayout.removeView(findViewById(arcId));
						drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
								new int[] {
										compassLineCords[0][0] - pencilArcRadius,
										compassLineCords[0][1] - pencilArcRadius },
								arcColor, pencilArcRadius, startAngle, stopAngle);
						drawArc.setId(arcId);
					} else if (stopAngle > -340 && stopAngle <= -180
							&& isCrossedMinus180Degree&&isCalculateEndAngle) {
						compassPencilMovt(xVal + compassLineCords[0][0], yVal
								+ compassLineCords[0][1]);
						canvasLayout.removeView(findViewById(arcId));
						drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
								new int[] {
										compassLineCords[0][0] - pencilArcRadius,
										compassLineCords[0][1] - pencilArcRadius },
								arcColor, pencilArcRadius, startAngle, stopAngle);
						drawArc.setId(arcId);
					} else if (stopAngle > -180 && stopAngle < 0&&isCalculateEndAngle) {
						compassPencilMovt(xVal + compassLineCords[0][0], yVal
								+ compassLineCords[0][1]);
						canvasLayout.removeView(findViewById(arcId));
						drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
								new int[] {
										compassLineCords[0][0] - pencilArcRadius,
										compassLineCords[0][1] - pencilArcRadius },
								arcColor, pencilArcRadius, startAngle, stopAngle);
						drawArc.setId(arcId);
					} else {
						endAngle = startAngle;
						stopAngle=0;
					}
				}
			}
		// Direction is fixed once, from the first call whose angle differs from the previous one:
		// a smaller angle means 1002, a larger one 1001. Until then neither branch above runs, so
		// nothing is drawn.
		if (rotDirection==-1&&prevEndAngle != -1 && prevEndAngle != angle) {
			rotDirection=angle < prevEndAngle?1002:1001;
		}
		prevStopAngle=stopAngle1;
		prevEndAngle=angle;
	}
	
	/**
	 * A vertex is added only when returnOverlapVertexId(x, y, 6) returns -1. Otherwise vertexId
	 * and vertexPosArray stay unchanged.
	 */
	private void createIntersectionLine(int x,int y,int lineId1,int lineId2){
		
		if(returnOverlapVertexId(x, y, 6)==-1){
			canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
					++vertexId, vertexColor,new int[]
							{ x, y}, vertexRadius);
			
			vertexPosArray.put(vertexId, new int[] { x, y });
			
			insertInVertexIntersectionList(vertexId,lineId1,lineId2);
		}
	}
	
	
	/**
	 * Draws an angle arc of radius blockSize at the vertex, then a degree label. Arc and label ids
	 * are proLineId + 500 and + 600. This method can also change the shared startAngle.
	 */
	private void createProtectorArc(int vertexId){
		
		int otherLineId=returnOtherVertexOfLine(vertexId);
		if(otherLineId!=-1){
			int angleDiff=0;
			if (proToolLayout.getRotation() > endAngle) {
				angleDiff = (int) ((Math.round(proToolLayout.getRotation())) - endAngle);
			} else {
				angleDiff = Math.round(endAngle - proToolLayout.getRotation());
			}
			// Folds the difference into 0 to 180, e.g. a rotation of 300 and an endAngle of 30
			// give 270, then 90.
			if (angleDiff > 180) {
				angleDiff = 360 - angleDiff;
			}
			int stopAngle=0;
			int [] vertex1PosArray=vertexPosArray.get(vertexId);
			int [] vertex2PosArray=vertexPosArray.get(otherLineId);
			if(vertex1PosArray[0]<vertex2PosArray[0]){
				if(proToolLayout.getRotation()==0){
					angleDiff=angleDiff+startAngle;
					stopAngle=angleDiff*-1;
					
				}else if(proToolLayout.getRotation()>=90){
					startAngle=startAngle-180;
					stopAngle=endAngle-startAngle;
				}else{
					stopAngle=angleDiff*-1;	
				}
			}else{
				if(proToolLayout.getRotation()<90 && startAngle!=180){
					// Turns startAngle to the opposite ray, e.g. 270 becomes 90.
					startAngle=(startAngle+180)%360;
				}
				stopAngle = endAngle - startAngle;
				// Only sweeps above 180 are folded. A negative stopAngle passes through unchanged.
				if (stopAngle > 180) {
					stopAngle = 360 - stopAngle;
				}
			}
			

			drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
					new int[] { vertex1PosArray[0] - blockSize,
							vertex1PosArray[1] - blockSize }, compassLineColor,
					blockSize, startAngle, stopAngle);
			drawArc.setId(proLineId + 500);

			// A positive sweep puts the label 60 units out and a negative one 40, before
			// resolution scaling.
			int addX = stopAngle >= 0 ? 60 : 40;
			int resolutionValue = SessionParameters.resolutionValue;
			addX = MkWidgetUtil.getDpAsPerResolutionX(addX);
			// stopAngle / 4 is integer division, e.g. -90 gives -22, so the label sits about a
			// quarter of the way into the sweep.
			int[] cordPosition = mathUtilObj.rotatePointWithOffset(
					vertex1PosArray[0], vertex1PosArray[1], startAngle
							+ (double) (stopAngle / 4), vertex1PosArray[0]
							+ addX, vertex1PosArray[1]);
			angleDiff = (int) Math.abs(stopAngle) % 360;
			canvasUtilObj.addTaggedLabel(
					ctx,
					canvasLayout,
					proLineId + 600,
					new Integer[] { cordPosition[0], cordPosition[1] },
					String.valueOf(angleDiff) + "\u00b0", txtColor,
					canvasTextSize, txtAlpha, typeface);
			
			insertInVertexIntersectionList(vertexId, proLineId, -1);
		}
	}
	/**
	 * The coordinates array is stored by reference in vertexPosArray. The label view gets id
	 * selViewId + 500, while labelTextMap is keyed by vertexId + 500.
	 */
	private void createVertexWithLabel(int[] coordinates,String vertexName){
		canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
				++vertexId, vertexColor,coordinates, vertexRadius);
		vertexPosArray.put(vertexId, coordinates);
		Integer [] offsetPoints=mathUtilObj.computeLabelOffset(coordinates[0], coordinates[1]);
		canvasUtilObj.addTaggedLabel(ctx,
				canvasLayout, selViewId + 500,
				offsetPoints,
				vertexName, txtColor,canvasTextSize,txtAlpha, typeface);
		labelTextMap.put(vertexId+500, vertexName);
	}
}

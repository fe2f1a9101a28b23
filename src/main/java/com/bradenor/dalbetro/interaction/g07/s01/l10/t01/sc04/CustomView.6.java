package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import app.anim.DrawConstants;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;
import app.widgets.RingView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Draws the compass pencil arc, protractor angle arcs and labelled vertices onto canvasLayout and
 * vertexLayout.
 */
public class CustomView extends MSView {

	public final int blockSize = DrawConstants.BLOCK_SIZE;
	public final int vertexRadius = DrawConstants.VERTEX_RADIUS;
	/**
	 * Offset of the pencil point from the compass centre compassLineCords[0]. Being static, it is
	 * shared by every instance.
	 */
	public static int xVal, yVal;
	/***** holds the start angle of compass pencil position(pencil arc) *****/
	public static int startAngle;
	/***** holds the end angle of compass pencil position(pencil arc) *****/
	public static int endAngle;
	/****
	 * holds the Arc radius of compass pencil position(Pencil arc)
	 ****/
	public static int pencilArcRadius;
	/***** holds pencil arc ID *****/
	public int arcId, proLineId;
	/***** holds vertex count or recent vertex ID *****/
	public int vertexId;
	/***** holds temp arc color *****/
	public int arcColor;
	/***** holds temp vertex color *****/
	public int vertexColor;
	/***** holds compasspencil Arc end points coordinates *****/
	public int endX, endY;
	/***** holds compasspencil Arc start coordinate in Y axis *****/
	public int startY;
	/***** holds compasspencil Arc rotation direction *****/
	public int rotDirection;
	/***** holds the rotation direction of the latest pencil movement *****/
	public int tempRotDirection;
	/***** holds compasspencil Arc stop angle *****/
	public int stopAngle, stopAngle1;
	public int compassLineColor;
	public Context ctx;
	public int txtColor, txtAlpha;
	public final int canvasTextSize;
	public Typeface typeface;
	public SparseArray<String> labelTextMap;
	public int selViewId;
	public int prevStopAngle, prevEndAngle;
	public boolean isCrossed180Degree, isCrossedMinus180Degree,
			isCalculateEndAngle, isClockWiseCircleCompleted,
			isAntiClockWiseCircleCompleted, isCrossed340Degree,
			isCrossedMinus340Degree;
	/***** layout holding the vertices *****/
	public RelativeLayout vertexLayout;
	/**
	 * Row 0 is the compass centre. It is both the origin for angle readings and the centre of
	 * every pencil arc.
	 */
	public int[][] compassLineCords;
	public WidgetHelper mathUtilObj;
	public ViewFactory canvasUtilObj;
	public RingView drawArc;
	public RelativeLayout canvasLayout;
	/**
	 * Keyed by vertexId. Each new vertex gets ++vertexId, so keys never repeat.
	 */
	public SparseArray<int[]> vertexPosArray;
	public LinearLayout proToolLayout;
	
	/**
	 * Rebuilds the pencil arc for the latest pencil point (endX, endY). rotDirection 1001 sweeps
	 * with positive angles, 1002 with negative ones, and -1 means the direction is not yet known.
	 */
	private void createArcCanvas() {
		// Example: endAngle 90 and radius 100 give xVal 0 and yVal 100.
		xVal = Math.round(Math.round(Math.cos(Math.toRadians(endAngle))
				* pencilArcRadius));
		yVal = Math.round(Math.round(Math.sin(Math.toRadians(endAngle))
				* pencilArcRadius));
		if (endY < startY ? endY >= startY : endY < startY) {
			yVal = yVal * (-1);
		}

		// Until a direction is known, no sweep is drawn and the end stays at the start.
		if (rotDirection == -1) {
			endAngle = startAngle;
		}

		/**
		 * endAngle is mathematical degree but our requirement is clock wise new
		 * end angle is the degree angle of point, it is simillar to clock wise
		 * rotaion
		 **/
		int newEndAngle = mathUtilObj.getAngleDegrees(
				compassLineCords[0][0], compassLineCords[0][1], endX, endY);

		if (rotDirection == 1001) {
			int posStartAngle, posEndAngle;
			if (newEndAngle > startAngle) {
				posStartAngle = startAngle;
				posEndAngle = newEndAngle;
				// When newEndAngle equals startAngle, the else branch yields 360, not 0. Example:
				// start 350, end 10 gives 360 - 350 + 10 = 20.
				stopAngle1 = (posEndAngle - posStartAngle);
			} else {
				posStartAngle = startAngle;
				posEndAngle = newEndAngle;
				stopAngle1 = (360 - posStartAngle + posEndAngle);
			}
			// While this flag is false, stopAngle keeps its last value, so the arc freezes.
			if (isCalculateEndAngle) {
				int newEndAngleNew = mathUtilObj.getAngleDegrees(
						compassLineCords[0][0], compassLineCords[0][1], endX,
						endY);
				endAngle = newEndAngleNew;

				posStartAngle = startAngle;
				posEndAngle = newEndAngleNew;
				/***** this will be value between 0 <= x < 360 *****/
				if (posEndAngle >= posStartAngle) {
					stopAngle = (posEndAngle - posStartAngle);
				} else if (posEndAngle < posStartAngle) {
					stopAngle = ((360 - posStartAngle) + posEndAngle);

				}
			}

			/*****
			 * this block will work after circle is completed, just add 360 to
			 * arc angle and create the circle
			 *****/
			if (isClockWiseCircleCompleted) {
				stopAngle = 360;

				compassPencilMovt((compassLineCords[0][0] + xVal),
						(compassLineCords[0][1] + yVal));
				// The old arc is removed before the new one takes arcId, so only one pencil arc
				// view exists.
				canvasLayout.removeView(findViewById(arcId));
				// Centre minus radius is the top-left of the arc's bounding square. Example:
				// centre (200,300) and radius 50 give (150,250).
				drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor,
						pencilArcRadius,
						startAngle, stopAngle);
				drawArc.setId(arcId);

				// After completion every call ends here. prevStopAngle and prevEndAngle are then
				// no longer updated.
				return;
			}

			// if current old are diff then only proceed with check
			if (stopAngle1 != -1 && prevStopAngle != -1
					&& stopAngle1 != prevStopAngle) {
				// A growing sweep means forward movement. An unchanged sweep keeps the previous
				// tempRotDirection.
				if (stopAngle1 > prevStopAngle) {
					tempRotDirection = 1001;
				} else {
					tempRotDirection = 1002;
				}
			}

			// Near the start point (within 3 or 5 degrees), moving back stops tracking and moving
			// forward resumes it. This keeps a backward move from wrapping the sweep to nearly
			// 360.
			if (tempRotDirection == 1002) {
				if (stopAngle < 3 || stopAngle > 355) {
					isCalculateEndAngle = false;
				}
			} else if (tempRotDirection == 1001) {
				if (stopAngle < 3 || stopAngle > 355) {
					isCalculateEndAngle = true;
				}

			}

			// for cheking loop flow limit
			if (stopAngle >= 180 && stopAngle < 190) {
				if (tempRotDirection == 1001) {
					isCrossed180Degree = true;
				}
			}

			if (stopAngle >= 340 && stopAngle < 348) {
				if (tempRotDirection == 1001) {
					if (isCrossed180Degree) {
						isCrossed340Degree = true;
					}
				}
			}

			// Completion needs both checkpoints. It latches for good, so later calls take the
			// early return above.
			if (stopAngle >= 350 && stopAngle <= 355) {
				if (isCrossed340Degree && isCrossed180Degree) {
					// circle movement is completed
					stopAngle = 360;
					isClockWiseCircleCompleted = true;
				}
			}

			// circle movement is completed
			if (isClockWiseCircleCompleted) {
				isCalculateEndAngle = true;
				stopAngle = 360;
			}

			// Sweeps of 180 or more are drawn only once the checkpoints are reached. A sweep of
			// 180 or more without them falls into the reset branch below.
			if (stopAngle >= 340 && stopAngle <= 360 && isCrossed340Degree
					&& isCrossed180Degree
					&& tempRotDirection == 1001 && isCalculateEndAngle) {
				compassPencilMovt((compassLineCords[0][0] + xVal),
						(compassLineCords[0][1] + yVal));
				canvasLayout.removeView(findViewById(arcId));
				drawArc = canvasUtilObj.addRingViewPlain(ctx,
						canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius,
						startAngle, stopAngle);
				drawArc.setId(arcId);

			} else if (stopAngle >= 180 && stopAngle < 340 && isCrossed180Degree
					&& isCalculateEndAngle) {
				compassPencilMovt((compassLineCords[0][0] + xVal),
						(compassLineCords[0][1] + yVal));

				canvasLayout.removeView(findViewById(arcId));
				drawArc = canvasUtilObj.addRingViewPlain(ctx,
						canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius,
						startAngle, stopAngle);
				drawArc.setId(arcId);

			} else if (stopAngle >= 180 || stopAngle <= 0 || !isCalculateEndAngle) {
				endAngle = startAngle;
				stopAngle = 0;

			} else {
				compassPencilMovt((compassLineCords[0][0] + xVal),
						(compassLineCords[0][1] + yVal));

				canvasLayout.removeView(findViewById(arcId));

				/***** this line will draw the arc on canvas *****/
				drawArc = canvasUtilObj.addRingViewPlain(ctx,
						canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius,
						startAngle, stopAngle);
				drawArc.setId(arcId);

			}

		} else if (rotDirection == 1002) {
			int posStartAngle, posEndAngle;
			if (newEndAngle > startAngle) {
				posStartAngle = startAngle;
				posEndAngle = newEndAngle;
				stopAngle1 = (posEndAngle - posStartAngle - 360);
			} else {
				posStartAngle = startAngle;
				posEndAngle = newEndAngle;
				stopAngle1 = (posEndAngle - posStartAngle);
			}
			if (isCalculateEndAngle) {
				int newEndAngleNew = mathUtilObj.getAngleDegrees(
						compassLineCords[0][0], compassLineCords[0][1], endX,
						endY);
				endAngle = newEndAngleNew;

				posStartAngle = startAngle;
				posEndAngle = newEndAngleNew;
				/***** this will be value between -360< x < 0 *****/
				if (posEndAngle > posStartAngle) {
					stopAngle = (posEndAngle - posStartAngle - 360);
				} else {
					stopAngle = (posEndAngle - posStartAngle);
				}
			}

			/*****
			 * this block will work after circle is completed, just add 360 to
			 * arc angle and create the circle
			 *****/
			if (isAntiClockWiseCircleCompleted) {
				stopAngle = -360;
				compassPencilMovt(compassLineCords[0][0] + xVal,
						compassLineCords[0][1] + yVal);
				canvasLayout.removeView(findViewById(arcId));
				
				drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius, startAngle,
						stopAngle);
				drawArc.setId(arcId);

				return;
			}

			// The raw angle change sets the direction first. A change in the sweep overrides it,
			// with 0 marking a missing sweep here.
			tempRotDirection = newEndAngle < prevEndAngle ? 1002
					: 1001;

			// if current old are diff then only proceed with check
			if (stopAngle1 != 0 && prevStopAngle != 0
					&& stopAngle1 != prevStopAngle) {

				if (stopAngle1 < prevStopAngle) {
					tempRotDirection = 1002;
				} else {
					tempRotDirection = 1001;
				}

			}

			if (tempRotDirection == 1001) {
				if (stopAngle > -3 || stopAngle < -355) {
					isCalculateEndAngle = false;
				}
			} else if (tempRotDirection == 1002) {

				if (stopAngle > -3 || stopAngle < -355) {
					isCalculateEndAngle = true;

				}

			}

			// for cheking loop flow limit
			if (stopAngle <= -180 && stopAngle > -190) {
				if (tempRotDirection == 1002) {
					isCrossedMinus180Degree = true;
				}
			}

			if (stopAngle <= -340 && stopAngle > -348) {
				if (tempRotDirection == 1002) {
					if (isCrossedMinus180Degree) {
						isCrossedMinus340Degree = true;
					}
				}
			}

			if (stopAngle <= -350 && stopAngle >= -355) {
				if (isCrossedMinus340Degree && isCrossedMinus180Degree) {
					// circle movement is completed
					stopAngle = -360;
					isAntiClockWiseCircleCompleted = true;
				}
			}

			// circle movement is completed
			if (isAntiClockWiseCircleCompleted) {
				isCalculateEndAngle = true;
				stopAngle = -360;
			}

			if (stopAngle >= -360 && stopAngle <= -340 && isCrossedMinus340Degree
					&& isCrossedMinus180Degree
					&& tempRotDirection == 1002 && isCalculateEndAngle) {
				compassPencilMovt((compassLineCords[0][0] + xVal),
						(compassLineCords[0][1] + yVal));

				canvasLayout.removeView(findViewById(arcId));
				drawArc = canvasUtilObj.addRingViewPlain(ctx,
						canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius,
						startAngle, stopAngle);
				drawArc.setId(arcId);

			} else if (stopAngle > -340 && stopAngle <= -180 && isCrossedMinus180Degree
					&& isCalculateEndAngle) {
				compassPencilMovt((compassLineCords[0][0] + xVal),
						(compassLineCords[0][1] + yVal));

				canvasLayout.removeView(findViewById(arcId));
				drawArc = canvasUtilObj.addRingViewPlain(ctx,
						canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius,
						startAngle, stopAngle);
				drawArc.setId(arcId);
			}  else if (stopAngle <= -180 || stopAngle >= 0 || !isCalculateEndAngle) {
				endAngle = startAngle;
				stopAngle = 0;

			} else {
				compassPencilMovt((compassLineCords[0][0] + xVal),
						(compassLineCords[0][1] + yVal));

				canvasLayout.removeView(findViewById(arcId));
				drawArc = canvasUtilObj.addRingViewPlain(ctx,
						canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius,
						startAngle, stopAngle);
				drawArc.setId(arcId);

			}

		}

		// The first move that changes the angle fixes the direction: a larger angle gives 1001, a
		// smaller one 1002. -1 in prevEndAngle means no earlier sample.
		if (rotDirection == -1) {
			if (prevEndAngle != -1 && prevEndAngle != newEndAngle) {
				if (newEndAngle >= prevEndAngle) {
					rotDirection = 1001;
				} else if (newEndAngle < prevEndAngle) {
					rotDirection = 1002;
				}
			}
		}

		prevStopAngle = stopAngle1;
		prevEndAngle = newEndAngle;

	}
	
	private void createIntersectionLine(int tempVXVal, int tempVYVal,
			int linedi1, int linedi2) {
		// A vertex is added only when returnOverlapVertexId, given tolerance 6, reports -1 for
		// this point.
		if (returnOverlapVertexId(tempVXVal, tempVYVal, 6) == -1) {
			canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
					++vertexId,
					vertexColor,
					new int[] { tempVXVal, tempVYVal}, vertexRadius);
			vertexPosArray.put(vertexId, new int[] { tempVXVal, tempVYVal });
			insertInVertexIntersectionList(vertexId, linedi1, linedi2);
		}

	}
	
	/**
	 * Draws the angle between the protractor rotation and endAngle at vertex originId. Nothing
	 * happens when the line has no other vertex.
	 */
	private void createProtectorArc(int originId) {
		int compleVertextId = returnOtherVertexOfLine(originId);
		if (compleVertextId != -1) {
			int currentAngle = 0;
			int p1[] = vertexPosArray.get(originId);
			int p2[] = vertexPosArray.get(compleVertextId);
			float rotaion = proToolLayout.getRotation();
			if (rotaion > endAngle) {
				currentAngle = Math.round(proToolLayout.getRotation()
						- endAngle);

			} else {
				currentAngle = Math.round(endAngle
						- proToolLayout.getRotation());
			}
			// keep the angle within 180 degrees
			if (currentAngle > 180) {
				currentAngle = 360 - currentAngle;
			}
			// Origin left of the other vertex. A negative sweep is drawn except when the rotation
			// is 90 or more.
			if (p1[0] < p2[0]) {
				if (proToolLayout.getRotation() == 0) {
					currentAngle += startAngle;
					currentAngle = currentAngle * -1;

				} else if (proToolLayout.getRotation() >= 90) {
					// startAngle is static and changed here, so later arcs start from the shifted
					// value.
					startAngle -= 180;
					currentAngle = endAngle - startAngle;
				} else {
					currentAngle = currentAngle * -1;
				}
			} else {
				// Example: startAngle 30 becomes 210. A value of 180 is left as it is.
				if (proToolLayout.getRotation() < 90 && startAngle != 180) {
					startAngle += 180;
					startAngle = startAngle % 360;
				}
				currentAngle = endAngle - startAngle;
				if (currentAngle > 180) {
					currentAngle = 360 - currentAngle;
				}
			}
			drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
					new int[] { p1[0] - blockSize, p1[1] - blockSize },
					compassLineColor, blockSize, startAngle,
					currentAngle);
			// Arc ids are 500 + proLineId and label ids 600 + proLineId.
			drawArc.setId(500 + proLineId);

			int labbleRaduius = 0;
			// Negative sweeps put the label at radius 40, positive ones at 60.
			if (currentAngle < 0) {
				labbleRaduius = 40;
			} else {
				labbleRaduius = 60;
			}
			int resourceFlag = MediaHelper.resourceFlag;
			int leftOfst = MkWidgetUtil.getDpAsPerResolutionX(labbleRaduius);
			// The label sits a quarter of the way into the sweep. Example: start 30, sweep 80
			// gives 50 degrees.
			int[] labelPlot = mathUtilObj.rotatePointWithOffset(p1[0], p1[1],
					((startAngle + (currentAngle / 4))), p1[0] + leftOfst,
					p1[1]);

			// Only the magnitude is shown. Example: -45 shows as 45°.
			currentAngle = (Math.abs(currentAngle) % 360);
			canvasUtilObj
					.addTaggedLabel(
							ctx,
							canvasLayout,
							600 + proLineId,
							new Integer[] { labelPlot[0], labelPlot[1] },
							String.valueOf(currentAngle) + "\u00b0",
							txtColor, canvasTextSize, txtAlpha, typeface);

			// -1 stands in for the second line id.
			insertInVertexIntersectionList(originId, proLineId, -1);

		}
	}
	
	private void createVertexWithLabel(int[] vXY, String label) {
		canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
				++vertexId, vertexColor, vXY, vertexRadius);

		vertexPosArray.put(vertexId, vXY);

		Integer[] position = mathUtilObj.computeLabelOffset(vXY[0], vXY[1]);
		canvasUtilObj.addTaggedLabel(ctx, canvasLayout,
				500 + selViewId, position,
				label, txtColor, canvasTextSize, txtAlpha, typeface);
		// The text is keyed by vertexId + 500, while the label view's id uses selViewId.
		labelTextMap.put(vertexId + 500, label);

	}
	
}

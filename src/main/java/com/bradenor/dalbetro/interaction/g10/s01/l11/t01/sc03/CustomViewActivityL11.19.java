package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.widgets.CircleView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.PracGeoConstants;
import java.util.ArrayList;

public class CustomViewActivityL11 extends MSView {

	public RelativeLayout canvasLayout, vertexLayout, selectionLayout;

	public Context ctx;
	/**
	 * These are static, so every instance shares one offset and one start angle. A second instance
	 * overwrites them.
	 */
	public static int diffX, diffY, startAngle;
	

	public int startX, startY, endX, endY;
	public int startVertexId, lineId, lineColor;
	public int txtColor, highlightColor, selViewId;
	public int vertexColor, txtAlpha;

	public Typeface typeface;

	public final int blockSize = PracGeoConstants.BLOCK_SIZE;
	public final int canvasTextSize;
	public final int lineWidth = PracGeoConstants.LINE_WIDTH;
	public final int hlLineWidth = PracGeoConstants.HLLINE_WIDTH;

	public int startAngleX, startAngleY;
	public boolean isCompassSel, isLineSel, isRaySel, isDoubleRaySel,
			isCreateLine, isCreateRay, isCompassMove, isPencilMove,
			isCreatedVertexOrSnapped, isLineUp;
	public int[][] compassVwPos, compassLineCords;
	public int[] compassVwIds;
	public ArrayList<Integer> selectedView;

	public ViewFactory canvasUtilObj;
	public WidgetHelper mathUtilObj;

	public SparseArray<int[]> vertexPosArray;
	public SparseArray<int[][]> linePosArray, rayPosArray, proLinePosArray;
	public SparseArray<int[]> lineVertexMap;

	public SparseIntArray multiSelVwArray;

	
	/**
	 * Only the first true flag picks a branch. With all flags false, the click is a plain
	 * selection. The ray-up and double-ray-up branches do nothing.
	 */
	public class SelViewClickListener implements View.OnClickListener {
		public boolean mIsCompassPointSelection, mIsLineSelectionDown,
				mIsLineSelectionUp, mIsRaySelectionDown, mIsRaySelectionUp,
				mIsDoubleRaySelUp, mIsDoubleRaySelDown;

		/**
		 * The constructor is private, so only the enclosing view creates these listeners.
		 */
		private SelViewClickListener(boolean isCompassPtSel,
				boolean isLineSelDown, boolean isLineSelUp,
				boolean isRaySelDown, boolean isRaySelUp,
				boolean isDoubleRaySelDown, boolean isDoubleRaySelUp) {
			mIsCompassPointSelection = isCompassPtSel;
			mIsLineSelectionDown = isLineSelDown;
			mIsLineSelectionUp = isLineSelUp;
			mIsRaySelectionDown = isRaySelDown;
			mIsRaySelectionUp = isRaySelUp;
			mIsDoubleRaySelDown = isDoubleRaySelDown;
			mIsDoubleRaySelUp = isDoubleRaySelUp;
			
		}

		@Override
		public void onClick(View v) {
		
			 if (mIsCompassPointSelection) {
				if (selectionLayout.getVisibility() == View.VISIBLE) {

					AnimationUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);
				}

				isCompassSel = true;
			
				
				
				findViewById(102).setVisibility(View.VISIBLE);
				findViewById(105).setEnabled(true);
				findViewById(106).setEnabled(true);
				// A click id with no entry in multiSelVwArray yields 0, and vertexPosArray then
				// has no position for it.
				selViewId = multiSelVwArray.get(v.getId());

				int prevX = vertexPosArray.get(selViewId)[0];
				int prevY = vertexPosArray.get(selViewId)[1];

				// The offset runs from the compass pivot, compassLineCords[0], to the chosen
				// vertex. A vertex at (400, 300) with the pivot at (250, 200) gives diffX 150 and
				// diffY 100.
				diffX = vertexPosArray.get(selViewId)[0]
						- compassLineCords[0][0];
				diffY = vertexPosArray.get(selViewId)[1]
						- compassLineCords[0][1];
				// move every compass view onto the selected vertex
				for (int i = 0; i < compassVwIds.length; i++) {
					findViewById(compassVwIds[i])
							.setX(compassVwPos[i][0] + diffX);
					findViewById(compassVwIds[i])
							.setY(compassVwPos[i][1] + diffY);
				}

				// The pivot, the second arm point and the angle reference point all shift by the
				// same offset, so the compass keeps its spread and opening angle. Only its
				// position changes.
				compassLineCords[0][0] += diffX;
				compassLineCords[0][1] += diffY;
				startAngleX += diffX;
				startAngleY += diffY;
				compassLineCords[1][0] += diffX;
				compassLineCords[1][1] += diffY;

				startAngle = mathUtilObj.getAngleDegrees(
						compassLineCords[0][0], compassLineCords[0][1],
						startAngleX, startAngleY);
				isCompassMove = false;
				isPencilMove = false;
				// remove takes an index from indexOf, so selViewId must already be in selectedView
				// when this runs.
				if (selectedView.size() > 0 && selViewId != -1) {
					selectedView.remove(selectedView.indexOf(selViewId));
					unselectMultipleViews();

					
				}
				
				// -1 marks that nothing is selected, and the check above relies on this.
				selViewId = -1;
			} 
			else if (mIsLineSelectionDown) {
				isLineSel = true;
				isCreateLine = true;
				if (selectionLayout.getVisibility() == View.VISIBLE) {
					AnimationUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);
				}

				isCreatedVertexOrSnapped = false;
				selViewId = multiSelVwArray.get(v.getId());
				v.setBackgroundColor(Color.parseColor("#E3F2FD"));
				toggleSelListItem(selViewId, hlLineWidth, highlightColor);

				// reset the colour of the other vertex views (ids between 2000 and 3000)
				for (int i = 0; i < multiSelVwArray.size(); i++) {
					if (multiSelVwArray.get(multiSelVwArray.keyAt(i)) != selViewId) {
						if (findViewById(multiSelVwArray
								.get(multiSelVwArray.keyAt(i))) != null
								&& multiSelVwArray.get(multiSelVwArray
										.keyAt(i)) > 2000
								&& multiSelVwArray.get(multiSelVwArray
										.keyAt(i)) < 3000)
							((CircleView) findViewById(multiSelVwArray
									.get(multiSelVwArray.keyAt(i))))
									.setColors(vertexColor);
					}
				}
			} else if (mIsLineSelectionUp) {
				isLineSel = true;
				if (selectionLayout.getVisibility() == View.VISIBLE) {
					AnimationUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);
				}

				selViewId = multiSelVwArray.get(v.getId());
				v.setBackgroundColor(Color.parseColor("#E3F2FD"));
				toggleSelListItem(selViewId, hlLineWidth, highlightColor);
				// This resets every mapped view without filtering by id, so each one found must be
				// a CircleView.
				for (int i = 0; i < multiSelVwArray.size(); i++) {
					if (findViewById(multiSelVwArray.get(multiSelVwArray
							.keyAt(i))) != null) {
						((CircleView) findViewById(multiSelVwArray.get(multiSelVwArray
								.keyAt(i)))).setColors(vertexColor);
					}
				}

				endX = vertexPosArray.get(selViewId)[0];
				endY = vertexPosArray.get(selViewId)[1];
				startX = vertexPosArray.get(startVertexId)[0];
				startY = vertexPosArray.get(startVertexId)[1];

				// If the end vertex lies within two blocks of the start and the start vertex was
				// just created or snapped, the start vertex and the provisional line are discarded
				// and no line is stored. With a block size of 20, that means 40 units or closer.
				if (mathUtilObj.getDistance(startX, endX, startY, endY) <= (blockSize * 2)
						&& isCreatedVertexOrSnapped) {
					isCreatedVertexOrSnapped = false;
					vertexPosArray.delete(startVertexId);
					vertexLayout.removeView(findViewById(startVertexId));
					if (findViewById(lineId) != null) {
						canvasLayout.removeView(findViewById(lineId));
						androidx.appcompat.widget.a_2.q(lineId, 500, CustomViewActivityL11.this, canvasLayout);
					}
					

					selViewId = -1;
					isCreateLine = false;
					return;
				} else {
					// The provisional line is removed first because the final line reuses the same
					// lineId.
					canvasLayout.removeView(findViewById(lineId));
					androidx.appcompat.widget.a_2.q(lineId, 500, CustomViewActivityL11.this, canvasLayout);
					
					// A line whose endpoints match an existing one is not added again. The
					// selection is still cleared below.
					if (!isLineViewAlreadyExist(linePosArray, startX, startY,
							endX, endY)) {
						canvasUtilObj.addLineViewWithId(ctx, canvasLayout,
								lineId, new int[][] { { startX, startY },
										{ endX, endY } }, lineColor, lineWidth);
						// The label id is lineId + 500, so anything that finds or removes this
						// label must use the same offset.
						canvasUtilObj.addTaggedLabel(
								ctx,
								canvasLayout,
								lineId + 500,
								mathUtilObj.computeLabelPosition(startX, endX,
										startY, endY),
								mathUtilObj.formatDistance(startX, endX,
										startY, endY, 2 * blockSize), txtColor,
								canvasTextSize, txtAlpha, typeface);

						
						
						// Both maps must be filled before the intersection checks, because
						// checkArcLineIntersection reads this line back from linePosArray.
						lineVertexMap.put(lineId, new int[] { startVertexId,
								selViewId });

						linePosArray.put(lineId, new int[][] { { startX, startY },
								{ endX, endY } });
						
						checkLineLineIntersection(linePosArray, linePosArray, lineId);
						/*Intersecting with arc*/
						checkArcLineIntersection(lineId, linePosArray.get(lineId));
						insertInVertexIntersectionList(startVertexId, lineId, -1);
						insertInVertexIntersectionList(selViewId, lineId, -1);
						
						checkLineLineIntersection(linePosArray, rayPosArray, lineId);
						checkLineLineIntersection(linePosArray, proLinePosArray, lineId);
					}

					selViewId = -1;
					isCreateLine = false;
				}
			} else if (mIsRaySelectionDown) {
				isRaySel = true;
	
				isCreateRay = true;
				if (selectionLayout.getVisibility() == View.VISIBLE) {
					AnimationUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);
				}

				
				
				selViewId = multiSelVwArray.get(v.getId());
				v.setBackgroundColor(Color.parseColor("#E3F2FD"));
				
				toggleSelListItem(selViewId, hlLineWidth, highlightColor);

				for (int i = 0; i < multiSelVwArray.size(); i++) {
					if (multiSelVwArray.get(multiSelVwArray.keyAt(i)) != selViewId) {
						if (findViewById(multiSelVwArray
								.get(multiSelVwArray.keyAt(i))) != null
								&& multiSelVwArray.get(multiSelVwArray
										.keyAt(i)) > 2000
								&& multiSelVwArray.get(multiSelVwArray
										.keyAt(i)) < 3000)
							((CircleView) findViewById(multiSelVwArray
									.get(multiSelVwArray.keyAt(i))))
									.setColors(vertexColor);
					}
				}

			} else if (mIsRaySelectionUp) {

				
				
			} else if (mIsDoubleRaySelDown) {
				isDoubleRaySel = true;
				isCreateRay = true;
				if (selectionLayout.getVisibility() == View.VISIBLE) {
					AnimationUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);
				}
				selViewId = multiSelVwArray.get(v.getId());
				v.setBackgroundColor(Color.parseColor("#E3F2FD"));
				toggleSelListItem(selViewId, hlLineWidth, highlightColor);

				for (int i = 0; i < multiSelVwArray.size(); i++) {
					if (multiSelVwArray.get(multiSelVwArray.keyAt(i)) != selViewId) {
						if (findViewById(multiSelVwArray
								.get(multiSelVwArray.keyAt(i))) != null
								&& multiSelVwArray.get(multiSelVwArray
										.keyAt(i)) > 2000
								&& multiSelVwArray.get(multiSelVwArray
										.keyAt(i)) < 3000)
							((CircleView) findViewById(multiSelVwArray
									.get(multiSelVwArray.keyAt(i))))
									.setColors(vertexColor);
					}
				}
				
			} else if(mIsDoubleRaySelUp) {
		
			
				
			} else {
				resetListItems();

				// The old selection's highlight is cleared before selViewId is replaced. Swapping
				// these lines would leave the previous item highlighted.
				toggleSelListItem(selViewId, lineWidth, -1);
				selViewId = multiSelVwArray.get(v.getId());
				v.setBackgroundColor(Color.parseColor("#E3F2FD"));
				toggleSelListItem(selViewId, hlLineWidth, highlightColor);

				enableDisableTools();

				if (isLineUp) {
					
				}

			}
		}
	}

}

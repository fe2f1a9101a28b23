package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import app.anim.AnimationUtil;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;
import app.widgets.CircleView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;

public class CustomViewActivityL11 extends MSView {

	public final int blockSize = PracGeoConstants.BLOCK_SIZE;
	public final int hlLineWidth = PracGeoConstants.HLLINE_WIDTH;

	public int screenNo, highlightColor, selViewId;
	public WidgetHelper mathUtilObj;
	public SparseArray<String[]> ansMap;
	public SparseArray<String> labelTextMap;
	public SparseArray<int[]> vertexPosArray;
	public SparseArray<int[][]> rayPosArray, linePosArray;
	public ImageView[] imgVwAnsImgs;

	/**
	 * Each ansMap entry holds {length in units, first label, second label}. A label's key in
	 * labelTextMap minus 500 is the vertex key in vertexPosArray. Any exception, such as an
	 * unparseable length or a missing vertex, makes the answer false.
	 */
	private boolean evaluateResponse(int checkForKey) {
		try {
			int cntr;
			if (checkForKey == 212) {
				// length of the first segment
				int ptId1 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(0))[1])) - 500;
				int ptId2 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(0))[2])) - 500;
				// The expected pixel length is units * 2 * blockSize, rounded. For example, "3.5"
				// with a blockSize of 20 gives 140. The tolerance is 16 dp scaled to the screen.
				cntr = isInRangeLength(
						WidgetHelper.getDistance(vertexPosArray.get(ptId1)[0], vertexPosArray.get(ptId2)[0],
								vertexPosArray.get(ptId1)[1], vertexPosArray.get(ptId2)[1]),
						Math.round(Float.parseFloat(ansMap.get(ansMap.keyAt(0))[0]) * 2.0f * (float) blockSize),
						MkWidgetUtil.getDpAsPerResolutionX(16)) ? 1 : 0;

				// the other two segments have to be perpendicular
				int ptId3 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(1))[1])) - 500;
				int ptId4 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(1))[2])) - 500;
				int ptId5 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(2))[1])) - 500;
				int ptId6 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(2))[2])) - 500;
				double angleDiff = WidgetHelper.getAngleDegrees(vertexPosArray.get(ptId3)[0], vertexPosArray.get(ptId3)[1],
						vertexPosArray.get(ptId4)[0], vertexPosArray.get(ptId4)[1])
						- WidgetHelper.getAngleDegrees(vertexPosArray.get(ptId5)[0], vertexPosArray.get(ptId5)[1],
						vertexPosArray.get(ptId6)[0], vertexPosArray.get(ptId6)[1]);
				// The difference is signed, so the check passes only when the first segment's
				// angle exceeds the second's by between 85 and 95 degrees. Together with the
				// length point this gives 3, so ansMap must hold exactly three entries to pass.
				if (angleDiff > 85.0 && angleDiff < 95.0) {
					cntr += 2;
				}
			} else if (checkForKey == 213) {
				// length of the first segment
				int ptId1 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(0))[1])) - 500;
				int ptId2 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(0))[2])) - 500;
				cntr = isInRangeLength(
						WidgetHelper.getDistance(vertexPosArray.get(ptId1)[0], vertexPosArray.get(ptId2)[0],
								vertexPosArray.get(ptId1)[1], vertexPosArray.get(ptId2)[1]),
						Math.round(Float.parseFloat(ansMap.get(ansMap.keyAt(0))[0]) * 2.0f * (float) blockSize),
						MkWidgetUtil.getDpAsPerResolutionX(16)) ? 1 : 0;

				// the other two segments have to be perpendicular
				int ptId3 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(1))[1])) - 500;
				int ptId4 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(1))[2])) - 500;
				int ptId5 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(2))[1])) - 500;
				int ptId6 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(2))[2])) - 500;
				double angleDiff = WidgetHelper.getAngleDegrees(vertexPosArray.get(ptId3)[0], vertexPosArray.get(ptId3)[1],
						vertexPosArray.get(ptId4)[0], vertexPosArray.get(ptId4)[1])
						- WidgetHelper.getAngleDegrees(vertexPosArray.get(ptId5)[0], vertexPosArray.get(ptId5)[1],
						vertexPosArray.get(ptId6)[0], vertexPosArray.get(ptId6)[1]);
				if (angleDiff > 85.0 && angleDiff < 95.0) {
					cntr += 2;
				}
			} else if (checkForKey > 100 && checkForKey < 290) {
				cntr = 0;
				for (int i = 0; i < ansMap.size(); i++) {
					int ptId1 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(i))[1])) - 500;
					int ptId2 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(i))[2])) - 500;
					if (isInRangeLength(
							WidgetHelper.getDistance(vertexPosArray.get(ptId1)[0], vertexPosArray.get(ptId2)[0],
									vertexPosArray.get(ptId1)[1], vertexPosArray.get(ptId2)[1]),
							Math.round(Float.parseFloat(ansMap.get(ansMap.keyAt(i))[0]) * 2.0f * (float) blockSize),
							(checkForKey >= 108 && checkForKey <= 119) ? MkWidgetUtil
									.getDpAsPerResolutionX(25)
									: MkWidgetUtil
									.getDpAsPerResolutionX(16))) {
						cntr++;
					}
				}
			} else {
				cntr = 0;
			}
			// An empty ansMap never passes, even though 0 == 0.
			if (cntr == ansMap.size() && ansMap.size() > 0) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

    private void expandCollapseSubMenu(View viewObj) {
		// An INVISIBLE menu slides in from one width to the left while fading in. Any other state,
		// including GONE, slides out and fades over 200 ms.
		if (viewObj.getVisibility() == View.INVISIBLE) {
			AnimationUtil.fadeTranslateView(viewObj, 0.0f, 1.0f,
					-viewObj.getWidth(), 0, 0, 0,
					200, 0, false);
		} else {
			AnimationUtil.fadeTranslateView(viewObj, 1.0f, 0.0f, 0, 0,
					-viewObj.getWidth(), 0,
					200, 0, false);
		}
	}

    /**
     * screenNo must match one of the cases below. Both arrays must have at least as many entries
     * as imgVwAnsImgs, because the loop indexes them in step.
     */
    private void generateShowAnsUI(boolean show) {
		String[] fName = null;
		int[] resId = null;

        switch (screenNo) {
        case 103:
			fName = new String[] { "t1_03a", "t1_03b", "", "", "", "", "", "" };
			resId = new int[] { 1200, 1200, 0, 0, 0, 0, 0, 0 };
			break;

        case 104:
			fName = new String[] { "t1_04a", "t1_04b", "", "", "", "", "", "" };
			resId = new int[] { 1200, 1200, 0, 0, 0, 0, 0, 0 };
			break;

        case 105:
			fName = new String[] { "t1_05a", "t1_05b", "", "", "", "", "", "" };
			resId = new int[] { 1200, 1200, 0, 0, 0, 0, 0, 0 };
			break;

        case 106:
			fName = new String[] { "t1_06a", "t1_06b", "", "", "", "", "", "" };
			resId = new int[] { 1200, 1200, 0, 0, 0, 0, 0, 0 };
			break;

        case 108:
			fName = new String[] { "t1_08a", "t1_08b", "t1_08c", "t1_08d",
					"t1_08e", "", "", "" };
			resId = new int[] { 960, 1200, 576, 1200, 529, 0, 0, 0 };
			break;

        case 109:
			fName = new String[] { "t1_09a", "t1_09b", "t1_09c", "t1_09d", "",
					"", "", "" };
			resId = new int[] { 959, 1007, 1151, 913, 0, 0, 0, 0 };
			break;

        case 110:
			fName = new String[] { "t1_10a", "t1_10b", "t1_10c", "t1_10d",
					"t1_10e", "t1_10f", "t1_10g", "t1_10h" };
			resId = new int[] { 1200, 671, 816, 863, 864, 863, 1200, 577 };
			break;

        case 111:
			fName = new String[] { "t1_11a", "t1_11b", "t1_11c", "t1_11d",
					"t1_11e", "", "", "" };
			resId = new int[] { 1200, 1008, 1200, 1200, 863, 0, 0, 0 };
			break;

        case 112:
			fName = new String[] { "t1_12a", "t1_12b", "t1_12c", "t1_12d",
					"t1_12e", "", "", "" };
			resId = new int[] { 1056, 672, 672, 672, 865, 0, 0, 0 };
			break;

        case 113:
			fName = new String[] { "t1_13a", "t1_13b", "t1_13c", "t1_13d",
					"t1_13e", "", "", "" };
			resId = new int[] { 1007, 672, 672, 672, 864, 0, 0, 0 };
			break;

        case 114:
			fName = new String[] { "t1_14a", "t1_14b", "t1_14c", "t1_14d",
					"t1_14e", "", "", "" };
			resId = new int[] { 1200, 720, 720, 1200, 673, 0, 0, 0 };
			break;

        case 115:
			fName = new String[] { "t1_15a", "t1_15b", "t1_15c", "t1_15d", "",
					"", "", "" };
			resId = new int[] { 1007, 1200, 577, 865, 0, 0, 0, 0 };
			break;

        case 116:
			fName = new String[] { "t1_16a", "t1_16b", "t1_16c", "t1_16d",
					"t1_16e", "", "", "" };
			resId = new int[] { 960, 576, 576, 672, 865, 0, 0, 0 };
			break;

        case 117:
			fName = new String[] { "t1_17a", "t1_17b", "t1_17c", "t1_17d", "",
					"", "", "" };
			resId = new int[] { 912, 1056, 529, 865, 0, 0, 0, 0 };
			break;

        case 118:
			fName = new String[] { "t1_18a", "t1_18b", "t1_18c", "t1_18d",
					"t1_18e", "", "", "" };
			resId = new int[] { 1103, 624, 720, 672, 864, 0, 0, 0 };
			break;

        case 119:
			fName = new String[] { "t1_19a", "t1_19b", "t1_19c", "t1_19d",
					"t1_19e", "", "", "" };
			resId = new int[] { 1200, 719, 768, 815, 865, 0, 0, 0 };
			break;

        case 202:
			fName = new String[] { "t2_02a", "t2_02b", "t2_02c", "t2_02d", "",
					"", "", "" };
			resId = new int[] { 1200, 1200, 625, 913, 0, 0, 0, 0 };
			break;

        case 203:
			fName = new String[] { "t2_03a", "t2_03b", "t2_03c", "t2_03d", "",
					"", "", "" };
			resId = new int[] { 1151, 1103, 624, 913, 0, 0, 0, 0 };
			break;

        case 204:
			fName = new String[] { "t2_04a", "t2_04b", "t2_04c", "t2_04d", "",
					"", "", "" };
			resId = new int[] { 1200, 1200, 623, 912, 0, 0, 0, 0 };
			break;

        case 205:
			fName = new String[] { "t2_05a", "t2_05b", "t2_05c", "t2_05d",
					"t2_05e", "t2_05f", "", "" };
			resId = new int[] { 768, 960, 960, 960, 960, 913, 0, 0 };
			break;

        case 206:
			fName = new String[] { "t2_06a", "t2_06b", "t2_06c", "", "", "",
					"", "" };
			resId = new int[] { 1055, 1200, 865, 0, 0, 0, 0, 0 };
			break;

        case 207:
			fName = new String[] { "t2_07a", "t2_07b", "t2_07c", "", "", "",
					"", "" };
			resId = new int[] { 815, 1200, 865, 0, 0, 0, 0, 0 };
			break;

        case 208:
			fName = new String[] { "t2_08a", "t2_08b", "t2_08c", "", "", "",
					"", "" };
			resId = new int[] { 1056, 719, 1151, 0, 0, 0, 0, 0 };
			break;

        case 209:
			fName = new String[] { "t2_09a", "t2_09b", "t2_09c", "t2_09d", "",
					"", "", "" };
			resId = new int[] { 1200, 1103, 1103, 431, 0, 0, 0, 0 };
			break;

        case 210:
			fName = new String[] { "t2_10a", "t2_10b", "", "", "", "", "", "" };
			resId = new int[] { 1103, 384, 1103, 385, 0, 0, 0, 0 };
			break;

        case 211:
			fName = new String[] { "t2_11a", "t2_11b", "", "", "", "", "", "" };
			resId = new int[] { 1103, 385, 0, 0, 0, 0, 0, 0 };
			break;

        case 212:
			fName = new String[] { "t2_12a", "t2_12b", "t2_12c", "t2_12d", "",
					"", "", "" };
			resId = new int[] { 1200, 1200, 1200, 479, 0, 0, 0, 0 };
			break;

        case 213:
			fName = new String[] { "t2_13a", "t2_13b", "t2_13c", "t2_13d", "",
					"", "", "" };
			resId = new int[] { 1200, 1200, 1200, 479, 0, 0, 0, 0 };
			break;

        default:
			break;
		}

		// An empty file name leaves that image view untouched. Otherwise the view is sized to a
		// scaled width of 960 and a height scaled from resId[i].
		for (int i = 0; i < imgVwAnsImgs.length; i++) {
			if (!fName[i].equals("")) {
				imgVwAnsImgs[i].setImageBitmap(MediaHelper.loadImage(fName[i]));
				imgVwAnsImgs[i].setLayoutParams(new LinearLayout.LayoutParams(MediaHelper
						.getScaledWidth(960), MediaHelper
						.getScaledWidth(resId[i])));

				imgVwAnsImgs[i].setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Nothing happens while selViewId is -1 or viewId is not in the layout.
	 */
	private void higlightView(int viewId) {
		if (selViewId != -1 && findViewById(viewId) != null) {
			//point
			if (viewId > 2000 && viewId < 3000)
				((CircleView) findViewById(viewId))
						.setColors(highlightColor);
			else {
				toggleSelListItem(selViewId, hlLineWidth, highlightColor);
			}
		}
	}

    /**
     * Returns true when the point's position matches an endpoint of any selected line (ids 1000 to
     * 1999) or ray (ids 6001 to 6999).
     */
    private boolean ifContainsRayOrLine(int ptViewId, ArrayList<Integer> selViewIDArr) {
		for (int i = 0; i < selViewIDArr.size(); i++) {
            if ((selViewIDArr.get(i) >= 1000 && selViewIDArr.get(i) < 2000) || (selViewIDArr.get(i) > 6000 && selViewIDArr.get(i) < 7000)) {

                int key = selViewIDArr.get(i);

            	int[][] endPts;
                // Ids above 6000 are looked up among rays and all others among lines. A missing
                // entry yields null and is skipped.
                endPts = (selViewIDArr.get(i) > 6000) ? rayPosArray.get(key, null) : linePosArray.get(key, null);

                // x and y are matched separately, so the x of one endpoint and the y of the other
                // also count as a match. vertexPosArray must contain ptViewId.
                if (endPts != null
                        && vertexPosArray != null
                        && (vertexPosArray.get(ptViewId)[0] == endPts[0][0] || vertexPosArray
                                .get(ptViewId)[0] == endPts[1][0])
                        && (vertexPosArray.get(ptViewId)[1] == endPts[0][1] || vertexPosArray
                                .get(ptViewId)[1] == endPts[1][1])) {
					return true;

				}
			}
		}
		return false;

	}

}

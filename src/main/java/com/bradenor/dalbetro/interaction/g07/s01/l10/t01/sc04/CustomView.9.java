package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import app.anim.AnimationUtil;
import app.anim.DrawConstants;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;
import app.widgets.CircleView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;

/**
 * Geometry drawing screen that checks the lines, rays and lengths the student has drawn or named
 * against the expected answers.
 */
public class CustomView extends MSView {
    public final int blockSize = DrawConstants.BLOCK_SIZE;
    public final int hlLineWidth = DrawConstants.HL_LINE_WIDTH;
    /**
     * Keyed by line id. Each value holds two [x, y] endpoints.
     */
    public SparseArray<int[][]> linePosArray;
    /**
     * Keyed by ray id. [0] is the ray's start point and [1] is the point it runs through.
     */
    public SparseArray<int[][]> rayPosArray;
    public SparseArray<int[]> vertexPosArray;
    public SparseArray<String> labelTextMap;
    /**
     * Each answer holds a length and then two label texts, at indices 0, 1 and 2.
     */
    public SparseArray<String[]> ansMap;
    public ImageView[] imgVwAnsImgs;
    public int highlightColor;
    public int selViewId;
    public int screenNo;
    public WidgetHelper mathUtilObj;

    /**
     * Checks the answers in ansMap against the drawing for the given screen id. An unknown id
     * returns false. A label, vertex or ray that is missing makes a lookup throw or return null,
     * and the catch turns that into false.
     */
    private boolean evaluateResponse(int id) {
        try {
            if (id == 104 || id == 105 || id == 106 || id == 107) {
                // the first answered line must have the same direction as the ray of the second answer
                String a1 = ansMap.get(ansMap.keyAt(0))[1];
                String a2 = ansMap.get(ansMap.keyAt(0))[2];
                int pos1 = labelTextMap.indexOfValue(a1);
                // Label keys sit 500 above their vertex ids, so subtracting 500 turns the chosen
                // label text into the vertex id used by vertexPosArray.
                int a3 = labelTextMap.keyAt(pos1) - 500;
                int pos2 = labelTextMap.indexOfValue(a2);
                int a4 = labelTextMap.keyAt(pos2) - 500;
                int linePtId = a3;
                int linePtsId = a4;
                a1 = ansMap.get(ansMap.keyAt(1))[1];
                a2 = ansMap.get(ansMap.keyAt(1))[2];
                pos1 = labelTextMap.indexOfValue(a1);
                a3 = labelTextMap.keyAt(pos1) - 500;
                pos2 = labelTextMap.indexOfValue(a2);
                a4 = labelTextMap.keyAt(pos2) - 500;
                int rayPtsId = a4;
                // The ray is looked up by the vertex id of the second answer's second label. Its
                // [0] is the start point and its [1] is the end point.
                int[][] rayCordinate = rayPosArray.get(rayPtsId);
                double lineAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(linePtId)[0], vertexPosArray.get(linePtId)[1], vertexPosArray.get(linePtsId)[0], vertexPosArray.get(linePtsId)[1]);
                double rayAngle = mathUtilObj.getAngleDegrees(rayCordinate[0][0], rayCordinate[0][1], rayCordinate[1][0], rayCordinate[1][1]);
                // The two directions must be exactly equal as doubles, with no tolerance.
                return lineAngle == rayAngle;
            } else if (id == 109 || id == 110) {
                String a1 = ansMap.get(ansMap.keyAt(0))[1];
                String a2 = ansMap.get(ansMap.keyAt(0))[2];
                int pos1 = labelTextMap.indexOfValue(a1);
                int a3 = labelTextMap.keyAt(pos1) - 500;
                int pos2 = labelTextMap.indexOfValue(a2);
                int a4 = labelTextMap.keyAt(pos2) - 500;
                int linePtId = a3;
                int linePtsId = a4;
                a1 = ansMap.get(ansMap.keyAt(1))[1];
                a2 = ansMap.get(ansMap.keyAt(1))[2];
                pos1 = labelTextMap.indexOfValue(a1);
                a3 = labelTextMap.keyAt(pos1) - 500;
                pos2 = labelTextMap.indexOfValue(a2);
                a4 = labelTextMap.keyAt(pos2) - 500;
                int rayPtId = a3;
                int rayPtsId = a4;
                int[][] rayCordinate = rayPosArray.get(rayPtsId);
                double angleA = mathUtilObj.getAngleDegrees(vertexPosArray.get(linePtId)[0], vertexPosArray.get(linePtId)[1], vertexPosArray.get(linePtsId)[0], vertexPosArray.get(linePtsId)[1]);
                double angleB = mathUtilObj.getAngleDegrees(vertexPosArray.get(rayPtId)[0], vertexPosArray.get(rayPtId)[1], vertexPosArray.get(rayPtsId)[0], vertexPosArray.get(rayPtsId)[1]);
                double angleC = mathUtilObj.getAngleDegrees(vertexPosArray.get(rayPtsId)[0], vertexPosArray.get(rayPtsId)[1], vertexPosArray.get(rayPtId)[0], vertexPosArray.get(rayPtId)[1]);
                double angleD = mathUtilObj.getAngleDegrees(vertexPosArray.get(linePtsId)[0], vertexPosArray.get(linePtsId)[1], vertexPosArray.get(linePtId)[0], vertexPosArray.get(linePtId)[1]);

                // Computing the angle in both point orders lets the answer match whichever way
                // round the student named the line or ray. If none match, the method falls through
                // to return false.
                if (angleA == angleB || angleA == angleC || angleB == angleD) {
                    return true;
                }
            } else if (id == 111) {
                // first and second answered lines, and third and fourth answered lines, must be parallel
                String a1 = ansMap.get(ansMap.keyAt(0))[1];
                String a2 = ansMap.get(ansMap.keyAt(0))[2];
                int pos1 = labelTextMap.indexOfValue(a1);
                int a3 = labelTextMap.keyAt(pos1) - 500;
                int pos2 = labelTextMap.indexOfValue(a2);
                int a4 = labelTextMap.keyAt(pos2) - 500;
                int firstLineSPtId = a3;
                int firstLineEPtId = a4;
                a1 = ansMap.get(ansMap.keyAt(1))[1];
                a2 = ansMap.get(ansMap.keyAt(1))[2];
                pos1 = labelTextMap.indexOfValue(a1);
                a3 = labelTextMap.keyAt(pos1) - 500;
                pos2 = labelTextMap.indexOfValue(a2);
                a4 = labelTextMap.keyAt(pos2) - 500;
                int secLineSPtId = a3;
                int secLineEPtId = a4;
                a1 = ansMap.get(ansMap.keyAt(2))[1];
                a2 = ansMap.get(ansMap.keyAt(2))[2];
                pos1 = labelTextMap.indexOfValue(a1);
                a3 = labelTextMap.keyAt(pos1) - 500;
                pos2 = labelTextMap.indexOfValue(a2);
                a4 = labelTextMap.keyAt(pos2) - 500;
                int thrLineSPtId = a3;
                int thrLineEPtId = a4;
                a1 = ansMap.get(ansMap.keyAt(3))[1];
                a2 = ansMap.get(ansMap.keyAt(3))[2];
                pos1 = labelTextMap.indexOfValue(a1);
                a3 = labelTextMap.keyAt(pos1) - 500;
                pos2 = labelTextMap.indexOfValue(a2);
                a4 = labelTextMap.keyAt(pos2) - 500;
                int fouLineSPtId = a3;
                int fouLineEPtId = a4;
                double firstAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(firstLineSPtId)[0], vertexPosArray.get(firstLineSPtId)[1], vertexPosArray.get(firstLineEPtId)[0], vertexPosArray.get(firstLineEPtId)[1]);
                double secondAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(secLineSPtId)[0], vertexPosArray.get(secLineSPtId)[1], vertexPosArray.get(secLineEPtId)[0], vertexPosArray.get(secLineEPtId)[1]);
                double thirdAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(secLineEPtId)[0], vertexPosArray.get(secLineEPtId)[1], vertexPosArray.get(secLineSPtId)[0], vertexPosArray.get(secLineSPtId)[1]);
                double fourthAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(firstLineEPtId)[0], vertexPosArray.get(firstLineEPtId)[1], vertexPosArray.get(firstLineSPtId)[0], vertexPosArray.get(firstLineSPtId)[1]);
                double fifAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(thrLineSPtId)[0], vertexPosArray.get(thrLineSPtId)[1], vertexPosArray.get(thrLineEPtId)[0], vertexPosArray.get(thrLineEPtId)[1]);
                double sixAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(fouLineSPtId)[0], vertexPosArray.get(fouLineSPtId)[1], vertexPosArray.get(fouLineEPtId)[0], vertexPosArray.get(fouLineEPtId)[1]);
                double sevAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(fouLineEPtId)[0], vertexPosArray.get(fouLineEPtId)[1], vertexPosArray.get(fouLineSPtId)[0], vertexPosArray.get(fouLineSPtId)[1]);
                double eightAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(thrLineEPtId)[0], vertexPosArray.get(thrLineEPtId)[1], vertexPosArray.get(thrLineSPtId)[0], vertexPosArray.get(thrLineSPtId)[1]);
                // Both pairs must be parallel. Each pair accepts either point order, as in the
                // 109/110 case.
                if ((firstAngle == secondAngle || firstAngle == thirdAngle || secondAngle == fourthAngle)
                        && (fifAngle == sixAngle || fifAngle == sevAngle || sixAngle == eightAngle))
                    return true;
                else
                    return false;


            } else if (id >= 205 && id <= 600) {
                int count = 0;
                for (int i = 0; i < ansMap.size(); i++) {
                    // Entry [0] is a length in grid units, and one unit is 2 * blockSize pixels.
                    // For example, "2.5" with a blockSize of 40 gives 200 px.
                    float lineDistance = (Float.parseFloat(ansMap.get(ansMap.keyAt(i))[0])) * 2 * blockSize;
                    String a1 = ansMap.get(ansMap.keyAt(i))[1];
                    String a2 = ansMap.get(ansMap.keyAt(i))[2];
                    int pos1 = labelTextMap.indexOfValue(a1);
                    int a3 = labelTextMap.keyAt(pos1) - 500;
                    int pos2 = labelTextMap.indexOfValue(a2);
                    int a4 = labelTextMap.keyAt(pos2) - 500;
                    int linePtId1 = a3;
                    int linePtId2 = a4;
                    // Only the first answer must match a line already drawn on the board. Later
                    // answers are checked by length alone.
                    if (i == 0) {
                        if (!isLineViewAlreadyExist(linePosArray, vertexPosArray.get(linePtId1)[0], vertexPosArray.get(linePtId1)[1], vertexPosArray.get(linePtId2)[0], vertexPosArray.get(linePtId2)[1]))
                            return false;
                    }
                    // getDistance takes both x values first and then both y values.
                    int distanceBetweenPts = mathUtilObj.getDistance(vertexPosArray.get(linePtId1)[0], vertexPosArray.get(linePtId2)[0], vertexPosArray.get(linePtId1)[1], vertexPosArray.get(linePtId2)[1]);
                    // The measured distance may differ from the expected length by up to 16 dp,
                    // scaled to the screen width, and still count.
                    if (isInRangeLength(distanceBetweenPts, Math.round(lineDistance), MkWidgetUtil.getDpAsPerResolutionX(16)))
                        count++;
                }
                // Every answer must pass, and an empty ansMap is rejected rather than passing
                // trivially.
                if (count == (ansMap.size()) && ansMap.size() > 0)
                    return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private void expandCollapseSubMenu(View child) {
        // An invisible child fades and slides in from the left by its own width over 200 ms. Any
        // other state, including GONE, runs the reverse slide out. A child not yet laid out has a
        // width of 0 and only fades.
        if (child.getVisibility() == View.INVISIBLE)
            AnimationUtil.fadeTranslateView(child, 0,
                    1, -child.getWidth(), 0, 0, 0, 200, 0, false);
        else
            AnimationUtil.fadeTranslateView(child, 1,
                    0, 0, 0, -child.getWidth(), 0, 200, 0, false);
    }

    /**
     * Fills the answer image views for the current screenNo. Each name is paired with the height
     * at the same index.
     */
    private void generateShowAnsUI(boolean val) {
        String[] imgNameArray = null;
        int[] imgHeightArray = null;
        if (screenNo == 104) {
            imgNameArray = new String[]{"t1_04_01", "t1_04_02",
                    "t1_04_03", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 725, 0, 0, 0, 0, 0};
        } else if (screenNo == 105) {
            imgNameArray = new String[]{"t1_05_01_ans", "t1_05_02_ans",
                    "t1_05_03_ans", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 725, 0, 0, 0, 0, 0};
        } else if (screenNo == 106) {
            imgNameArray = new String[]{"t1_06_01", "t1_06_02",
                    "t1_06_03", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 1200, 0, 0, 0, 0, 0};
        } else if (screenNo == 107) {
            imgNameArray = new String[]{"t1_07_01", "t1_07_02",
                    "t1_07_03", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 1200, 0, 0, 0, 0, 0};
        } else if (screenNo == 109) {
            imgNameArray = new String[]{"t1_09_01", "t1_09_02"
                    , "t1_09_03", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 1200, 0, 0, 0, 0, 0};
        } else if (screenNo == 110) {
            imgNameArray = new String[]{"t1_10_01", "t1_10_02"
                    , "t1_10_03", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 1200, 0, 0, 0, 0, 0};
        } else if (screenNo == 111) {
            imgNameArray = new String[]{"t1_11_01", "t1_11_02"
                    , "t1_11_03", "t1_11_04", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 1200, 1200, 0, 0, 0, 0};
        } else if (screenNo == 205) {
            imgNameArray = new String[]{"t2_05_01",
                    "t2_05_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 540, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 206) {
            imgNameArray = new String[]{"t2_06_01",
                    "t2_06_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 540, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 207) {
            imgNameArray = new String[]{"t2_07_01",
                    "t2_07_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 624, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 208) {
            imgNameArray = new String[]{"t2_08_01",
                    "t2_08_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 624, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 209) {
            imgNameArray = new String[]{"t2_09_01",
                    "t2_09_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 540, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 210) {
            imgNameArray = new String[]{"t2_10_01",
                    "t2_10_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 576, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 303) {
            imgNameArray = new String[]{"t2_13_01",
                    "t2_13_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{800, 1201, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 304) {
            imgNameArray = new String[]{"t2_14_01",
                    "t2_14_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{800, 1201, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 305) {
            imgNameArray = new String[]{"t2_15_01",
                    "t2_15_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 306) {
            imgNameArray = new String[]{"t2_16_01",
                    "t2_16_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 403) {
            imgNameArray = new String[]{"t2_19_01",
                    "t2_19_02", "", "", "", "", "", ""};

            imgHeightArray = new int[]{1200, 768, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 404) {
            imgNameArray = new String[]{"t2_20_01",
                    "", "", "", "", "", "", ""};

            imgHeightArray = new int[]{1200, 0, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 503) {
            imgNameArray = new String[]{"t2_23_01",
                    "t2_23_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 504) {
            imgNameArray = new String[]{"t2_24_01",
                    "t2_24_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 505) {
            imgNameArray = new String[]{"t2_25_01",
                    "t2_25_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 506) {
            imgNameArray = new String[]{"t2_26_01",
                    "t2_26_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 0, 0, 0, 0, 0, 0};
        }
        // imgNameArray has 8 slots and must cover every entry of imgVwAnsImgs. screenNo must be
        // one of the values above, because otherwise imgNameArray stays null and this loop throws.
        // Empty names leave their slot's image and visibility unchanged.
        for (int i = 0; i < imgVwAnsImgs.length; i++) {
            if (!imgNameArray[i].equals("")) {
                imgVwAnsImgs[i].setImageBitmap(MediaHelper.loadImage(imgNameArray[i]));
                // Every answer image is 960 wide. Both width and height are scaled with the
                // X-resolution helper, so the aspect ratio is kept.
                imgVwAnsImgs[i].setLayoutParams(new LinearLayout.LayoutParams(
                        MkWidgetUtil.getDpAsPerResolutionX(960), MkWidgetUtil.getDpAsPerResolutionX(imgHeightArray[i])));
                imgVwAnsImgs[i].setVisibility(View.VISIBLE);
            }
        }
    }

    private void higlightView(int viewId) {
        // A selViewId of -1 means nothing is selected, so nothing is highlighted.
        if (selViewId == -1)
            return;
        if (findViewById(viewId) == null)
            return;
        // Ids from 2001 to 2999 are CircleView vertices and get the highlight colour directly.
        // Anything else highlights the selected list item selViewId, not viewId.
        if (viewId > 2000 && viewId < 3000)
            ((CircleView) findViewById(viewId))
                    .setColors(highlightColor);
        else
            toggleSelListItem(selViewId, hlLineWidth,
                    highlightColor);

    }

    /**
     * Returns true when the vertex lies on an endpoint of any listed line or ray.
     */
    private boolean ifContainsRayOrLine(int currentVertexId, ArrayList<Integer> lineArrlist) {
        for (int i = 0; i < lineArrlist.size(); i++) {
            // Only line ids from 1000 to 1999 and ray ids from 6001 to 6999 are checked. Any other
            // id in the list is skipped.
            if ((lineArrlist.get(i) >= 1000
                    && lineArrlist.get(i) < 2000) || (lineArrlist
                    .get(i) > 6000 && lineArrlist
                    .get(i) < 7000)) {
                // Ids above 6000 are rays and are read from rayPosArray. The rest are lines and
                // are read from linePosArray.
                int[][] pts = lineArrlist.get(i) > 6000 ? rayPosArray
                        .get(lineArrlist.get(i), null) : linePosArray
                        .get(lineArrlist.get(i), null);
                if (pts != null) {
                    if (vertexPosArray != null) {
                        // The x and y are matched separately. A vertex whose x equals one
                        // endpoint's x and whose y equals the other endpoint's y also counts as a
                        // match.
                        if ((vertexPosArray.get(currentVertexId)[0] == pts[0][0] || vertexPosArray
                                .get(currentVertexId)[0] == pts[1][0])
                                && (vertexPosArray.get(currentVertexId)[1] == pts[0][1] || vertexPosArray
                                .get(currentVertexId)[1] == pts[1][1])) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

}

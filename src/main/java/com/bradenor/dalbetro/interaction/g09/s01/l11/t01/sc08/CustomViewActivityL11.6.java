package com.bradenor.dalbetro.interaction.g09.s01.l11.t01.sc08;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.DrawHelper;
import app.util2.MediaHelper;
import app.widgets.CircleView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;

public class CustomViewActivityL11 extends MSView {
    public ViewFactory canvasUtilObj;
    public WidgetHelper mathUtilObj;

    public Context ctx;

    public RelativeLayout toolVwLayout, selectionListPopup;
    public RelativeLayout canvasLayout, selectionLayout;

    public ImageView[] imgVwTools, imgVwAnsImgs;
    public ImageView imgVwCompass, imgVwArcS2, imgVwArcS3, imgVwPencil;
    public boolean isSelectionMode;
    public ArrayList<Integer> selectedView;
    public SparseArray<String[]> ansMap;
    public SparseArray<String> labelTextMap;
    public SparseArray<int[]> vertexPosArray, lineVertexMap;
    public SparseArray<int[][]> linePosArray, rayPosArray;
    public SparseArray<ArrayList<Integer>> vertexIntersMap;

    public int toolBarColor;
    public int toolHlColor;
    public int disableColor;
    public int highlightColor, txtColor, txtAlpha;
    public final int canvasTextSize;
    public int compassLineColor;
    public int[][] compassLineCords;

    public int screenNo, selViewId, selToolId;
    public int rotDirection, startAngleX, startAngleY, arcState;
    public int[] selListPopUpPos;
    public Typeface typeface;
    final public int blockSize = PracGeoConstants.BLOCK_SIZE;
    final public int vertexRadius = PracGeoConstants.VERTEX_RADIUS;
    final public int lineWidth = PracGeoConstants.LINE_WIDTH;
    final public int hlLineWidth = PracGeoConstants.HLLINE_WIDTH;
    public static int pencilArcRadius;
    public boolean isDisableProScreen;

    private void displayInterVertexLogs() {
        for (int i = 0; i < vertexIntersMap.size(); i++) {
            int key = vertexIntersMap.keyAt(i);
            String tempIds = " ";
            for (int j = 0; j < vertexIntersMap.get(key).size(); j++) {
                tempIds = tempIds + " " + vertexIntersMap.get(key).get(j);
            }
        }
    }


    private void displayMultiSelectList() {
        // Clears the previous list so that repeated calls do not stack copies of it.
        selectionListPopup.removeAllViews();

        // Fades in only from the hidden state, so an already visible layout does not flash.
        if (selectionLayout.getVisibility() == View.INVISIBLE) {
            AnimationUtil.fadeView(selectionLayout, 0f, 1f, 300, 0);
        }

        // add the window layout of select list
        LinearLayout linParent = new LinearLayout(ctx);
        linParent.setOrientation(LinearLayout.VERTICAL);
        linParent.setBackgroundColor(Color.parseColor("#90A4AE"));

        int listLen = MediaHelper.sessionCount;

        int minWidth = MkWidgetUtil.getDpAsPerResolutionX(192);

        android.widget.RelativeLayout.LayoutParams relaParams =
                new android.widget.RelativeLayout.LayoutParams(minWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        selectionListPopup.addView(linParent, relaParams);

        selListPopUpPos = new int[2];
        // The popup sits two blocks in from the left and one block down from the top.
        selListPopUpPos[0] = blockSize * 2;
        selListPopUpPos[1] = blockSize;

        selectionListPopup.setX(selListPopUpPos[0]);
        selectionListPopup.setY(selListPopUpPos[1]);

        int dpHeight = MkWidgetUtil.getDpAsPerResolutionX(36);
        int dpWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(dpWidth, dpHeight);

        // add the title of the select list popup
        TextView textView = insertTextView("ELEMENTS", Color.parseColor("#FFFFFF"), Color.parseColor("#90A4AE"),
                -1);
        linParent.addView(textView, linParams);

        // Every list row is passed the same all-ones status.
        int[] selStatusArray = new int[]{1, 1, 1, 1};

        // add select list elements.
        for (int i = 0; i < selectedView.size(); i++) {
            insertSelectionView(linParent, i, selectedView.get(i), selStatusArray);
        }
    }

    private void disposeMediaPlayer() {
        MediaHelper.addScreenDestroyListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                // The screen's own views are disposed before the shared main player is released.
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }


    /**
     * Enable disbale a tool
     */
    private void enableDisableATool(int toolNo, boolean isVisible) {
        imgVwTools[toolNo].setEnabled(isVisible);
        // The background colour is the only visible sign that a tool is disabled.
        // enableDisableTools may then replace it with the highlight colour.
        imgVwTools[toolNo].setBackgroundColor(isVisible ? toolBarColor : disableColor);
    }

    /**
     * Enable disable all the tools and highlight the common ones
     */
    private void enableDisableTools() {
        // The order matters. Each tool first gets its enabled or disabled colour, then the
        // selected tool and select mode override it. An empty canvas forces tool 0 back to the
        // disabled colour last. Tool 1 is never changed here.
        enableDisableATool(0, canvasLayout.getChildCount() > 0); // Select tool

        boolean isTargetSel = selViewId != -1;

        // Tool 2 needs a selected vertex, line or ray.
        enableDisableATool(2, (isTargetSel && (isSelViewVertex() || isSelViewProLine() || isSelViewRay())));

        enableDisableATool(3, canvasLayout.getChildCount() > 0);
        enableDisableATool(4, (canvasLayout.getChildCount() > 0 && !isDisableProScreen));
        // Tool 5 is off for vertices and for the object with id 1000.
        enableDisableATool(5, isTargetSel && (!isSelViewVertex() && selViewId != 1000));

        // Highlight the selected tool background
        if (selToolId != -1) {
            imgVwTools[selToolId].setBackgroundColor(toolHlColor);
        }
        // Highlight select tool, if select mode is on
        if (isSelectionMode) {
            if (canvasLayout.getChildCount() > 0) {
                imgVwTools[0].setBackgroundColor(toolHlColor);

            }
        }
        if (canvasLayout.getChildCount() == 0) {
            imgVwTools[0].setBackgroundColor(disableColor);

        }

    }


    private boolean evaluateResponse() {
        int score = 0;
        boolean isCorrectAns = false;

        for (int i = 0; i < linePosArray.size(); i++) {
            int id = linePosArray.keyAt(i);

            int lineLength = mathUtilObj.getDistance(linePosArray.get(id)[0][0], linePosArray.get(id)[1][0],
                    linePosArray.get(id)[0][1], linePosArray.get(id)[1][1]);

            for (int j = 0; j < ansMap.size(); j++) {
                // A line scores when its pixel length is close to the expected length, which is in
                // units of 2 * blockSize pixels. For example, "2.5" becomes 5 * blockSize, and
                // isInRangeLength compares the two with a margin of 6.
                if (isInRangeLength(lineLength, (int) (2 * blockSize * Float.parseFloat(ansMap.get(ansMap.keyAt(j))[0])),
                        6)) {
                    // End labels are stored under the vertex id plus 500. A missing label reads as
                    // "", so that end can only satisfy an entry whose label slot is empty.
                    String label1 = labelTextMap.get(lineVertexMap.get(id, null)[0] + 500, "");
                    String label2 = labelTextMap.get(lineVertexMap.get(id, null)[1] + 500, "");
                    String[] tempAns = ansMap.get(ansMap.keyAt(j));

                    // The line's ends may match the entry's labels in either order. An empty label
                    // in the entry acts as a wildcard, so the other label only has to match one
                    // end of the line.
                    if ((tempAns[1].equals(label1) && tempAns[2].equals(label2))
                            || (tempAns[1].equals(label2) && tempAns[2].equals(label1))
                            || (tempAns[1].equals("") && (tempAns[2].equals(label1) || tempAns[2].equals(label2)))
                            || (tempAns[2].equals("") && (tempAns[1].equals(label1) || tempAns[1].equals(label2)))) {
                        score++;
                        // Each drawn line adds at most one point, at the first entry it matches.
                        break;
                    }
                }
            }
        }

        // On screens 105 to 107, one unmatched entry is still accepted. The ansMap.size() > 0
        // check means an empty answer map never counts as correct.
        if (screenNo == 105 || screenNo == 106 || screenNo == 107) {
            isCorrectAns = ((score == ansMap.size() - 1) || score == ansMap.size()) && ansMap.size() > 0;
        } else {
            isCorrectAns = score == ansMap.size() && ansMap.size() > 0;
        }

        return isCorrectAns;
    }

    /**
     * Expand collapse the submenu.
     */
    private void expandCollapseSubMenu(View subMenuVw) {
        if (subMenuVw.getVisibility() == View.INVISIBLE) {
            // The submenu slides in from the left by its own width while fading in, and does the
            // reverse when closing. If it has not been laid out yet, its width is 0 and it only
            // fades.
            AnimationUtil.fadeTranslateView(subMenuVw, 0.0f, 1.0f, -subMenuVw.getWidth(), 0, 0, 0,
                    200, 0, false);
        } else {
            AnimationUtil.fadeTranslateView(subMenuVw, 1.0f, 0.0f, 0, 0, -subMenuVw.getWidth(), 0,
                    200, 0, false);
        }
    }


    private void generateShowAnsUI(boolean isFirstPart) {
        String[] imgNames = null;
        String ansImg1, ansImg2, ansImg3;

        // Each entry gives up to three answer images. The "" in the third slot leaves that view
        // untouched rather than hiding it. isFirstPart only changes the images for screens 109,
        // 111, 112 and 113.
        switch (screenNo) {
            case 105:
                ansImg1 = "t1_08a";
                ansImg2 = "t1_08b";
                imgNames = new String[]{ansImg1, ansImg2, ""};
                break;

            case 106:
                ansImg1 = "t1_09a";
                ansImg2 = "t1_09b";
                imgNames = new String[]{ansImg1, ansImg2, ""};
                break;

            case 107:
                ansImg1 = "t1_10a";
                ansImg2 = "t1_10b";
                imgNames = new String[]{ansImg1, ansImg2, ""};
                break;

            case 109:
                if (isFirstPart) {
                    ansImg1 = "t1_13a";
                    ansImg2 = "t1_13b";
                    imgNames = new String[]{ansImg1, ansImg2, ""};
                } else {
                    ansImg1 = "t1_13c";
                    ansImg2 = "t1_13d";
                    imgNames = new String[]{ansImg1, ansImg2, ""};
                }
                break;
            case 111:
                if (isFirstPart) {
                    ansImg1 = "t1_15a";
                    ansImg2 = "t1_15b";
                    imgNames = new String[]{ansImg1, ansImg2, ""};
                } else {
                    ansImg1 = "t1_15c";
                    ansImg2 = "t1_15d";
                    imgNames = new String[]{ansImg1, ansImg2, ""};
                }
                break;

            case 112:
                if (isFirstPart) {
                    ansImg1 = "t1_16a";
                    ansImg2 = "t1_16b";
                    imgNames = new String[]{ansImg1, ansImg2, ""};
                } else {
                    ansImg1 = "t1_16c";
                    ansImg2 = "t1_16d";
                    imgNames = new String[]{ansImg1, ansImg2, ""};
                }

                break;

            case 113:
                if (isFirstPart) {
                    ansImg1 = "t1_17a";
                    ansImg2 = "t1_17b";
                    ansImg3 = "t1_17c";
                    imgNames = new String[]{ansImg1, ansImg2, ansImg3};
                } else {
                    ansImg1 = "t1_17d";
                    ansImg2 = "t1_17e";
                    ansImg3 = "t1_17f";
                    imgNames = new String[]{ansImg1, ansImg2, ansImg3};
                }

                break;

            case 116:
                ansImg1 = "t1_21a";
                ansImg2 = "t1_21b";
                imgNames = new String[]{ansImg1, ansImg2, ""};
                break;

            case 118:
                ansImg1 = "t1_23a";
                ansImg2 = "t1_23b";
                imgNames = new String[]{ansImg1, ansImg2, ""};
                break;

            case 119:
                ansImg1 = "t1_24a";
                ansImg2 = "t1_24b";
                imgNames = new String[]{ansImg1, ansImg2, ""};
                break;

            case 122:
                ansImg1 = "t1_28a";
                ansImg2 = "t1_28b";
                imgNames = new String[]{ansImg1, ansImg2, ""};
                break;


            case 123:
                ansImg1 = "t1_29a";
                ansImg2 = "t1_29b";
                imgNames = new String[]{ansImg1, ansImg2, ""};

                break;


            case 124:
                ansImg1 = "t1_30a";
                ansImg2 = "t1_30b";
                imgNames = new String[]{ansImg1, ansImg2, ""};
                break;
        }

        // imgNames always has three entries, so this loop relies on imgVwAnsImgs having no more
        // than three views.
        for (int i = 0; i < imgVwAnsImgs.length; i++) {
            if (!imgNames[i].equals("")) {
                imgVwAnsImgs[i].setImageBitmap(MediaHelper.loadImage(imgNames[i]));
                imgVwAnsImgs[i].setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Hightlight a selected object.
     */
    private void higlightView(int vertex) {
        if (selViewId != -1 && findViewById(vertex) != null) {
            // Ids from 2001 to 2999 are vertices drawn as CircleView and are recoloured directly.
            // Any other selection is highlighted through its list entry using selViewId rather
            // than the vertex argument.
            if (vertex > 2000
                    && vertex < 3000) {
                CircleView hlView = (CircleView) findViewById(vertex);
                hlView.setColors(highlightColor);

            } else {
                toggleSelListItem(selViewId, hlLineWidth, highlightColor);
            }

        }
    }

    /**
     * Check if a vertex contains the ray or the line. The assertion checks that one of the coordinate contains on one
     * of the end of a line or ray.
     */
    private boolean ifContainsRayOrLine(int vertex, ArrayList<Integer> ids) {
        for (int i = 0; i < ids.size(); i++) {
            // Only line ids (1001 to 1999) and ray ids (6001 to 6999) are checked. Ray ids are
            // above 6000, so they read from rayPosArray. The method returns true at the first one
            // that has an end on the vertex.
            if ((ids.get(i) > 1000 && ids.get(i) < 2000)
                    || (ids.get(i) > 6000 && ids.get(i) < 7000)) {
                int[][] tempPosition = (ids.get(i) > 6000) ? rayPosArray.get(ids.get(i), null)
                        : linePosArray.get(ids.get(i), null);
                if (tempPosition != null && vertexPosArray != null) {
                    // vertexPosArray must hold an entry for the vertex. The x and y tests each
                    // accept either end of the line or ray.
                    if ((vertexPosArray.get(vertex)[0] == tempPosition[0][0]
                            || vertexPosArray.get(vertex)[0] == tempPosition[1][0])
                            && (vertexPosArray.get(vertex)[1] == tempPosition[0][1]
                            || vertexPosArray.get(vertex)[1] == tempPosition[1][1])) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    private void initAltrAnsMap() {
        // These entries replace keys 1 to 3 set by initAnsMap for screens 111 and 112, with both
        // ends labelled. Whichever of the two methods runs last decides the answers.
        switch (screenNo) {
            case 111:
                ansMap.put(1, new String[]{"2.0", "A", "B"});
                ansMap.put(2, new String[]{"3.5", "B", "C"});
                ansMap.put(3, new String[]{"4.8", "A", "C"});
                break;

            case 112:
                ansMap.put(1, new String[]{"2.5", "A", "B"});
                ansMap.put(2, new String[]{"1.9", "B", "C"});
                ansMap.put(3, new String[]{"3.0", "A", "C"});
                break;
        }
    }

    /**
     * initialize answer map containing labels and distances between two vertices.
     */
    private void initAnsMap() {
        switch (screenNo) {
            case 105:
                ansMap.put(1, new String[]{"10.0", "P", "Q"});
                ansMap.put(2, new String[]{"6.9", "A", "B"});
                ansMap.put(3, new String[]{"6.9", "A", "C"});
                ansMap.put(4, new String[]{"6.9", "B", "C"});
                break;

            case 106:
                ansMap.put(1, new String[]{"11.0", "P", "Q"});
                ansMap.put(2, new String[]{"8.1", "A", "B"});
                ansMap.put(3, new String[]{"8.1", "A", "C"});
                ansMap.put(4, new String[]{"8.1", "B", "C"});
                break;

            case 107:
                ansMap.put(1, new String[]{"12.0", "P", "Q"});
                ansMap.put(2, new String[]{"9.2", "A", "B"});
                ansMap.put(3, new String[]{"9.2", "A", "C"});
                ansMap.put(4, new String[]{"9.2", "B", "C"});
                break;

            case 109:
                // Each entry holds an expected length in units of 2 * blockSize, then two vertex
                // labels. An empty label lets a line match with only the other end labelled.
                ansMap.put(1, new String[]{"7.5", "", "B"});
                ansMap.put(2, new String[]{"4.0", "B", "C"});
                ansMap.put(3, new String[]{"2.6", "A", "C"});
                break;

            case 111:
                ansMap.put(1, new String[]{"2.0", "A", "B"});
                ansMap.put(2, new String[]{"3.5", "B", "C"});
                ansMap.put(3, new String[]{"7.0", "", "C"});
                break;

            case 112:
                ansMap.put(1, new String[]{"2.5", "A", "B"});
                ansMap.put(2, new String[]{"2.0", "B", "C"});
                ansMap.put(3, new String[]{"5.0", "A", ""});
                break;


            case 113:
                ansMap.put(1, new String[]{"8.5", "", "B"});
                ansMap.put(2, new String[]{"4.0", "B", "C"});
                ansMap.put(3, new String[]{"5.2", "A", "C"});
                break;


            case 116:
                ansMap.put(1, new String[]{"6.1", "A", "B"});
                ansMap.put(2, new String[]{"6.0", "B", "C"});
                ansMap.put(3, new String[]{"4.2", "A", "C"});
                break;

            case 118:
                ansMap.put(1, new String[]{"7.1", "A", "B"});
                ansMap.put(2, new String[]{"6.0", "B", "C"});
                ansMap.put(3, new String[]{"4.1", "A", "C"});
                break;
            case 119:
                ansMap.put(1, new String[]{"2.1", "A", "B"});
                ansMap.put(2, new String[]{"4.5", "B", "C"});
                ansMap.put(3, new String[]{"4.6", "A", "C"});
                break;

            case 122:
                ansMap.put(1, new String[]{"3.7", "A", "B"});
                ansMap.put(2, new String[]{"3.0", "A", "C"});
                ansMap.put(3, new String[]{"10.0", "M", "N"});
                break;

            case 123:
                ansMap.put(1, new String[]{"3.1", "A", "B"});
                ansMap.put(2, new String[]{"2.4", "A", "C"});
                ansMap.put(3, new String[]{"9.0", "M", "N"});
                break;

            case 124:
                ansMap.put(1, new String[]{"4.0", "A", "B"});
                ansMap.put(2, new String[]{"4.8", "A", "C"});
                ansMap.put(3, new String[]{"11.0", "M", "N"});
                break;
        }
    }

    private void initCompass(boolean addCanvasVw, boolean isInit) {
        arcState = 0;
        imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
        imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_15"));

        // When isInit is false, the previous compassLineCords must be read here, before the block
        // below overwrites them.
        int x1 = (isInit) ? PracGeoConstants.INIT_COMPASSX1 : compassLineCords[0][0];
        // Once the compass has been placed, x2 keeps the same offset from x1 as the initial
        // constants, so the compass opening stays INIT_COMPASSX2 - INIT_COMPASSX1.
        int x2 = (isInit) ? PracGeoConstants.INIT_COMPASSX2 :
                compassLineCords[0][0] + PracGeoConstants.INIT_COMPASSX2 - PracGeoConstants.INIT_COMPASSX1;
        int y = (isInit) ? PracGeoConstants.INIT_COMPASSY : compassLineCords[0][1];

        int compassVisibility = addCanvasVw ? View.VISIBLE : View.INVISIBLE;
        startAngleY = startAngleX = 0;

        if (isInit) {
            imgVwArcS2.setEnabled(false);
            imgVwArcS3.setEnabled(false);
        }
        if (addCanvasVw) {
            toolVwLayout.removeAllViews();
            toolVwLayout.addView(imgVwPencil);

            // add line component
            canvasUtilObj.addRectView(ctx, toolVwLayout, 101,
                    new int[][]{{x1, y}, {x2, y}}, compassLineColor, lineWidth);

            // add arc line component
            canvasUtilObj.addArcViewWithId(ctx, toolVwLayout, 102, compassLineColor,
                    new int[]{x1, y}, vertexRadius);

            // add labels with tag
            Integer[] labelTranslate = mathUtilObj.computeLabelPosition(x1, x2, y, y);
            // The label shows the length in units of 2 * blockSize, the same unit used by
            // evaluateResponse.
            String label = mathUtilObj.formatDistance(x1, x2, y, y, 2 * blockSize);
            canvasUtilObj.addTaggedLabel(ctx, toolVwLayout, 103, labelTranslate, label,
                    txtColor, canvasTextSize, txtAlpha, typeface);

        /* Update the compass coordinates */
            compassLineCords[0][0] = x1;
            compassLineCords[0][1] = y;
            compassLineCords[1][0] = x2;
            compassLineCords[1][1] = y;
            // The arc starts at the pencil end, and pencilArcRadius is static, so it is shared by
            // every instance.
            startAngleX = x2;
            startAngleY = y;
            pencilArcRadius = mathUtilObj.getDistance(compassLineCords[0][0], x2, compassLineCords[0][1], y);
        }

        // This is skipped when the compass views were never added. Views 101 to 103 and the pencil
        // (given id 104) are shown or hidden together.
        if (findViewById(101) != null) {
            imgVwPencil.setVisibility(compassVisibility);
            findViewById(101).setVisibility(compassVisibility);
            findViewById(102).setVisibility(compassVisibility);
            findViewById(103).setVisibility(compassVisibility);
            imgVwPencil.setId(104);
            imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, x2));
            // Lifts the pencil by its own height so that its bottom edge sits on the compass line.
            imgVwPencil.setY(y - imgVwPencil.getHeight());
        }
        // The rotation direction is reset every time the compass is rebuilt or re-shown.
        rotDirection = -1;
    }

}

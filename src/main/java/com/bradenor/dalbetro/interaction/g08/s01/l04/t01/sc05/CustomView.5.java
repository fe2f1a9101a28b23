package com.bradenor.dalbetro.interaction.g08.s01.l04.t01.sc05;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawCircle;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.l04.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.interaction.g08.s01.l04.commonclasses.PracGeoShowAnsClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    // ids
    public int selViewId;
    public int selToolId;
    public ArrayList<Integer> selectedView;

    // Utility classes
    public CanvasResourceUtil canvasUtilObj;
    public MathsResourceUtil mathUtilObj;
    public PracGeoShowAnsClass pracGeoAnsObj;

    // general variables
    public int blockSize = PracGeoConstants.BLOCK_SIZE;
    public int screenNo;
    public boolean isSelectionMode;
    public boolean isDisableProScreen;
    public int toolBarColor;
    public int disableColor;
    public int highlightColor;
    public int hlLineWidth = PracGeoConstants.HLLINE_WIDTH;

    //extra color
    public int toolHlColor;

    // Hierarchy Layout
    public RelativeLayout vertexLayout;
    public RelativeLayout canvasLayout;

    // maps/ SparseArrays and other variables
    public SparseArray<int[][]> arcPosArray;
    public SparseArray<int[]> vertexPosArray;
    public SparseArray<int[][]> linePosArray;
    public SparseArray<int[][]> proLinePosArray;
    public SparseArray<int[][]> rayPosArray;
    public SparseArray<ArrayList<Integer>> vertexIntersMap;
    public SparseArray<ArrayList<Integer>> lineInterVertexMap;
    public SparseArray<int[][]> arcCornersArray;
    public SparseArray<int[]> arcValuesArray;
    public SparseArray<int[]> lineVertexMap;
    public SparseArray<String[]> ansMap;
    public SparseArray<String> labelTextMap;

    public ImageView[] imgVwTools;
    public Context ctx;

    // Layout for showing Answer
    public RelativeLayout showAnsCanvas;

    private void deleteLine(int lineId) {
        int labelsId=lineId+500;

        //remove line and label
        canvasLayout.removeView(findViewById(labelsId));
        canvasLayout.removeView(findViewById(lineId));
        //remove key,value from map
        lineVertexMap.delete(lineId);
        // The line is dropped from the maps before deleteVertex runs, so ifContainsRayOrLine no
        // longer treats it as anchoring a vertex.
        linePosArray.delete(lineId);
        // This reads the selViewId field, not lineId, and relies on the two being equal when
        // called from deleteView.
        deleteLineIntersVertex(selViewId);
        deleteVertex(lineId);
    }


    /**
     * This removes the intersection vertices recorded for the shape, along with their labels at id
     * + 500.
     */
    private void deleteLineIntersVertex(int selViewId) {
        // A shape with no recorded intersections is skipped.
        ArrayList<Integer> interVertexIdList =lineInterVertexMap.get(selViewId);
        if(interVertexIdList!=null && interVertexIdList.size()>0)
        {
            for(int i=0;i<interVertexIdList.size();i++)
            {
                vertexLayout.removeView(findViewById(interVertexIdList.get(i)));
                canvasLayout.removeView(findViewById(interVertexIdList.get(i)+500));
                vertexPosArray.remove(interVertexIdList.get(i));
            }
        }

    }


    private void deleteVertex(int vertexId) {
        for(int j=0;j<vertexIntersMap.size();j++)
        {

            int key = vertexIntersMap.keyAt(j);
            ArrayList<Integer> lineIdList =vertexIntersMap.get(key);

            // The cast to Object removes the id by value instead of by index.
            if(lineIdList.contains(vertexId)) lineIdList.remove((Object)vertexId);
            // A vertex needs at least two shapes through it, or only one when a remaining line or
            // ray has an end point on it.
            int minLineNum=2;
            if(ifContainsRayOrLine(key, lineIdList)) minLineNum=1;
            if(vertexIntersMap.get(key).size()<minLineNum)
            {
                // SparseArray.delete shifts the following keys down once size() is read again, so
                // stepping back keeps the next key at index j from being skipped.
                j--;
                //remove vertex and key, value from vertex map
                vertexIntersMap.delete(key);
                vertexLayout.removeView(findViewById(key));
                canvasLayout.removeView(findViewById(key+500));
                vertexPosArray.delete(key);

            }
            else
            {
                //update vertex map
                vertexIntersMap.remove(key);
                vertexIntersMap.put(key,lineIdList);
            }

        }

    }


    private void deleteView() {
        //delete Line
        if(selViewId>1000 && selViewId<2000) {
            deleteLine(selViewId);
        }
        //delete Arc
        else if(selViewId>3000 && selViewId<4001) {
            //delete from canvas and pos array and vertex map
            deleteVertex(selViewId);
            canvasLayout.removeView(findViewById(selViewId));
            // An arc's position, values and corner entries are all keyed by its id and are removed
            // together.
            arcPosArray.remove(selViewId);
            arcValuesArray.remove(selViewId);
            arcCornersArray.remove(selViewId);
        }
        //delete proline
        else if(selViewId>=4001 && selViewId<5000) {
            //delete from canvas and vertex map and pos array
            canvasLayout.removeView(findViewById(selViewId));
            // A proline owns helper views at +500, +600, +700 and +800 from its id, and all of
            // them go with it.
            canvasLayout.removeView(findViewById(selViewId+500));
            canvasLayout.removeView(findViewById(selViewId+600));
            canvasLayout.removeView(findViewById(selViewId+700));
            canvasLayout.removeView(findViewById(selViewId + 800));
            proLinePosArray.delete(selViewId);
            deleteVertex(selViewId);
            deleteLineIntersVertex(selViewId);
        }
        else if(selViewId>=6000 && selViewId<6500) {
            //delete from canvas and pos array and vertex map
            deleteLineIntersVertex(selViewId);
            deleteVertex(selViewId);
            canvasLayout.removeView(findViewById(selViewId));
            canvasLayout.removeView(findViewById(selViewId+500));
            // A ray owns helper views at +500, +1000, +1500 and +2000 from its id.
            canvasLayout.removeView(findViewById(selViewId+1000));
            canvasLayout.removeView(findViewById(selViewId+1500));
            canvasLayout.removeView(findViewById(selViewId + 2000));
            rayPosArray.delete(selViewId);
        }
        else {
            //other views are only unselected
            unselectView(selViewId);
        }
        if(selectedView.size()>0) {
            selectedView.remove(selectedView.indexOf(selViewId));
            unselectMultipleViews();
        }

        // Clearing the selection lets enableDisableTools disable the tools that need a selected
        // view.
        selViewId = -1;

    }


    private void displayInterVertexLogs() {
        for(int i=0;i<vertexIntersMap.size();i++)
        {
            int key = vertexIntersMap.keyAt(i);
            String vertexLineKey=" ";
            for(int j=0;j<vertexIntersMap.get(key).size();j++)
            {
                vertexLineKey += " " + vertexIntersMap.get(key).get(j);
            }

        }

    }

    private void disposeMediaPlayer() {
        // When the screen is destroyed, this view is disposed before the main player is released.
        MediaHelper
                .setOnScreenDestroyListener(new MediaHelper.OnScreenDestroyListener() {

                    @Override
                    public void onScreenDestroy() {
                        CustomView.this.disposeAll();
                        MediaHelper.releaseMainPlayer();
                    }
                });
    }

    private void enableDisableATool(int index, boolean isEnabled) {
        // The background color shows the state, because a disabled ImageView alone looks
        // unchanged.
        imgVwTools[index].setEnabled(isEnabled);
        imgVwTools[index].setBackgroundColor(isEnabled ? toolBarColor: disableColor);
    }

    private void enableDisableTools() {

        enableDisableATool(0, canvasLayout.getChildCount()>0);

        // Tool 2 works only on a selected vertex, proline or ray.
        enableDisableATool(2,
                selViewId != -1
                        && (isSelViewVertex() || isSelViewProLine() || isSelViewRay()));

        enableDisableATool(3, canvasLayout.getChildCount()>0);

        enableDisableATool(4,
                canvasLayout.getChildCount()>0
                        && !isDisableProScreen);

        // Tool 5 works on any selected view except a vertex.
        enableDisableATool(5, selViewId != -1 && ! isSelViewVertex());

        //check selected button if any
        if(selToolId != -1) imgVwTools[selToolId].setBackgroundColor(toolHlColor);

        if(isSelectionMode && canvasLayout.getChildCount()>0)
            imgVwTools[0].setBackgroundColor(toolHlColor);

        // This runs last, so an empty canvas always shows tool 0 as disabled, even in selection
        // mode.
        if(canvasLayout.getChildCount()==0)
            imgVwTools[0].setBackgroundColor(disableColor);
    }

    private boolean evaluateResponse() {
        boolean correct = false;
        int rightAnswer = 0;

        // calculate length and match with corresponding values in map
        for (int i = 0; i < linePosArray.size(); i++) {

            int key = linePosArray.keyAt(i);
            int lineLength = mathUtilObj.returnIntLength(linePosArray.get(key)[0][0], linePosArray.get(key)[1][0], linePosArray.get(key)[0][1], linePosArray.get(key)[1][1]);

            for (int j = 0; j < ansMap.size(); j++) {

                // The expected length in the answer map is scaled by 2 * blockSize. With an answer
                // of "3.5" and a blockSize of 24, the drawn length is compared with 168 and 5 as
                // the range.
                if (isInRangeLength(lineLength, (int) (Float.parseFloat(ansMap.get(ansMap.keyAt(j))[0]) * 2 * blockSize), 5)) {
                    // The two vertex labels may match the answer in either order. Each label is
                    // read at vertex id + 500, and every line in linePosArray needs an entry in
                    // lineVertexMap.
                    if (((ansMap.get(ansMap.keyAt(j))[1]).equals(labelTextMap.get(lineVertexMap.get(key, null)[0] + 500, "")) && (ansMap.get(ansMap.keyAt(j))[2]).equals(labelTextMap.get(lineVertexMap.get(key, null)[1] + 500, "")))
                            || ((ansMap.get(ansMap.keyAt(j))[1]).equals(labelTextMap.get(lineVertexMap.get(key, null)[1] + 500, "")) && (ansMap.get(ansMap.keyAt(j))[2]).equals(labelTextMap.get(lineVertexMap.get(key, null)[0] + 500, "")))) {
                        rightAnswer += 1;
                        // A line counts toward at most one answer entry.
                        break;
                    }
                }
            }
        }
        // An empty answer map never counts as correct.
        if (rightAnswer == ansMap.size() && ansMap.size() > 0)
            correct = true;
        //return result
        return correct;
    }

    private void expandCollapseSubMenu(View subMenuLayout)
    {
        // An invisible menu fades in from an offset of minus its own width. A visible one fades
        // out toward that same offset, over 200.
        if(subMenuLayout.getVisibility()== View.INVISIBLE)
        {
            AnimResourceUtil.transFadeView(subMenuLayout,0.0f,1.0f,-subMenuLayout.getWidth(),0,0,0,200,0,false);
        }
        else
        {
            AnimResourceUtil.transFadeView(subMenuLayout,1.0f,0.0f,0,0,
                    -subMenuLayout.getWidth(),0,200,0,false);
        }
    }

    private void generateShowAnsUI() {
        int screenWidth = MediaHelper.screenWidth;
        // 960 is the width before scaling by MkWidgetUtil, not pixels.
        int defaultMarginWidth = MkWidgetUtil.getDpAsPerResolutionX(960);

        // screenNo is topic * 100 + screen, e.g. 302 calls showAnsT3Screen2. The same height goes
        // both to the scaled layout height and to createGrid, so the grid fills the canvas.
        // Screens without a case leave the canvas untouched.
        switch (screenNo) {
            case 302:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(4272)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 4272);
                pracGeoAnsObj.showAnsT3Screen2(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 101:
                break;

            case 102:
                break;

            case 103:
                break;

            case 104:
                break;

            case 105:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(1104)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 1104);
                pracGeoAnsObj.showAnsT1Screen5(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 106:
                break;

            case 107:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2164)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2164);
                pracGeoAnsObj.showAnsT1Screen7(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 108:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2164)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2164);
                pracGeoAnsObj.showAnsT1Screen8(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 109:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2164)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2164);
                pracGeoAnsObj.showAnsT1Screen9(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 110:
                break;

            case 111:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2448)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2448);
                pracGeoAnsObj.showAnsT1Screen11(ctx,canvasUtilObj,showAnsCanvas);
                break;

            case 112:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2352)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2352);
                pracGeoAnsObj.showAnsT1Screen12(ctx,canvasUtilObj,showAnsCanvas);
                break;

            case 113:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2832)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2832);
                pracGeoAnsObj.showAnsT1Screen13(ctx,canvasUtilObj,showAnsCanvas);

            case 201:
                break;

            case 202:
                break;

            case 203:
                break;

            case 204:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2736)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2736);
                pracGeoAnsObj.showAnsT2Screen4(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 205:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2784)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2784);
                pracGeoAnsObj.showAnsT2Screen5(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 206:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2784)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2784);
                pracGeoAnsObj.showAnsT2Screen6(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 207:
                break;

            case 208:
                break;

            case 209:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2784)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2784);
                pracGeoAnsObj.showAnsT2Screen9(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 210:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2688)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2688);
                pracGeoAnsObj.showAnsT2Screen10(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 211:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2544)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2544);
                pracGeoAnsObj.showAnsT2Screen11(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 212:
                break;

            case 301:
                break;

            case 303:
                break;

            case 304:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2304)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2304);
                pracGeoAnsObj.showAnsT3Screen4(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 305:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2280)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2280);
                pracGeoAnsObj.showAnsT3Screen5(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 306:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(3024)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 3024);
                pracGeoAnsObj.showAnsT3Screen6(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 307:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2400)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2400);
                pracGeoAnsObj.showAnsT3Screen7(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 401:
                break;

            case 402:
                break;

            case 403:
                break;

            case 404:
                break;
        }

    }

    private void higlightView(int selViewId2) {
        // highlight if selviewid is not -1
        if (selViewId != -1 && findViewById(selViewId2) != null) {
            // Circles are recolored through DrawCircle. Every other view goes through
            // toggleSelListItem with the highlight width and color.
            if (selViewId2 > 2000 && selViewId2 < 3000) {
                ((DrawCircle) findViewById(selViewId2))
                        .setColors(highlightColor);
            }
            else {
                toggleSelListItem(
                        selViewId,
                        hlLineWidth,
                        highlightColor);
            }
        }
    }

    private boolean ifContainsRayOrLine(int vertexId, ArrayList<Integer> lineList) {
        for(int i=0;i<lineList.size();i++)
        {

            if(((lineList.get(i)>1000) && (lineList.get(i)<2000)) || ((lineList.get(i)>6000) && (lineList.get(i)<7000)))
            {
                // Ids 6001 to 6999 are looked up in rayPosArray and ids 1001 to 1999 in
                // linePosArray, so both kinds share one end point test.
                SparseArray rayArray = (lineList.get(i)>6000)? rayPosArray :linePosArray;
                if(rayArray.get(lineList.get(i),null)!=null)
                {
                    int[][] posArray = (int[][]) rayArray.get(lineList.get(i));
                    // The vertex x is matched against either end's x, and its y against either
                    // end's y, each checked on its own.
                    if((vertexPosArray.get(vertexId)[0]==posArray[0][0] || vertexPosArray.get(vertexId)[0]==posArray[1][0]) && (vertexPosArray.get(vertexId)[1]==posArray[0][1] || vertexPosArray.get(vertexId)[1]==posArray[1][1]))
                    {
                        return true;
                    }
                }
            }

        }
        return  false;
    }
}

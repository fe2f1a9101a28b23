package com.bradenor.dalbetro.interaction.g08.s01.l04.t01.sc05;

import app.helpers.DrawHelper;
import helpers.MathHelper;
import helpers.ScaleHelper;
import helpers.ViewHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.ComponentHelper;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawArc;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawCircle;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawDashedLine;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawLine;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.l04.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;
import java.util.Locale;

import app.util2.MediaHelper;

/**
 * Construction screen: vertices, lines, arcs and compass marks are child views whose id range
 * decides their type (see toggleSelListItem).
 */
public class CustomView extends MSView {
    public Context ctx;
    public int blockSize = PracGeoConstants.BLOCK_SIZE, lineWidth = PracGeoConstants.LINE_WIDTH;
    /**
     * Keep exactly eight entries; toggleSelListItem picks a colour with a modulo 8 index.
     */
    public int[] hlViewColor = {Color.parseColor("#9C27B0"), Color.parseColor("#BBC34A"), Color.parseColor("#E51C23"), Color.parseColor("#D500F9"),
            Color.parseColor("#009688"), Color.parseColor("#FF9800"), Color.parseColor("#795548"), Color.parseColor("#E91E63")};
    public boolean isSelListMove;

    public LinearLayout feedbackPopup;
    public ImageView imgVwRoughMode, imgVwConstMode;
    public TextView txtVwAns, txtVwTryAgain, txtVwShowAnsA;

    public ImageView[] imgVwTools;
    public RelativeLayout toolVwLayout;
    public int vertexColor, lineColor, compassLineColor;
    /**
     * Static, so these values are shared by every instance of this view.
     */
    public static int xVal, yVal,  startAngle, endAngle, pencilArcRadius;
    public int rotDirection;
    /**
     * vertexPosArray holds {x, y} per vertex id; lineVertexMap holds the two vertex ids of each
     * line, keyed by the line's view id.
     */
    public SparseArray<int[]> vertexPosArray, lineVertexMap;
    public RelativeLayout roughMode, constructionMode, canvasLayout, feedbackLayout, selectionLayout;
    public ImageView imgVwSideMenu;
    public int[][] compassLineCords;
    public int endX, startY, endY, selViewId, stopAngle;
    /**
     * Values are item view ids; they are restored to their default colour on unselect.
     */
    public SparseIntArray multiSelVwArray;
    public ArrayList<Integer> selectedView;
    public MathsResourceUtil mathUtilObj;

    /**
     * Extends the line through (initX, initY) and (lineEndX, lineEndY) to the top edge (2 blocks)
     * or bottom edge (21 blocks). With blockSize 20, init (100,100) and end (120,140): edge y 420,
     * slope 2, x offset 160, result (260,420).
     */
    private int[] returnEndPtForY(int initX, int initY, int lineEndX, int lineEndY){
        int endPtY = 0, endPtX = 0;
        float offsetY = 0;
        endPtY = lineEndY < blockSize*2 ? blockSize*2 : blockSize*21;
        // A vertical line leaves the x offset at 0, so the end point keeps initX.
        if(lineEndX != initX) {
            // Both forms give the same slope dy/dx.
            if(lineEndY < blockSize*2) {
               offsetY = ((float)(initY-lineEndY))/(initX-lineEndX);
            } else {
               offsetY = ((float)(lineEndY-initY))/(lineEndX-initX);
            }
            endPtX = (int)((endPtY-initY)/offsetY);
        }
        int[] y = {initX+(endPtX), endPtY};
        return y;
    }

    /**
     * Extends the line to the left edge (2 blocks) or right edge (36 blocks). With blockSize 20,
     * init (100,100) and end (140,120): edge x 720, slope 0.5, y = 0.5*620+100 = 410, then lifted
     * by 4 scaled dp.
     */
    private int[] returnEndPtForX(int initX, int initY, int lineEndX, int lineEndY){
        int endPtY = initY, endPtX = 0;
        float offsetX = 0;
        endPtX = lineEndX < blockSize*2 ? blockSize*2 : blockSize*36;
        // A horizontal line keeps initY and gets no 4 dp lift.
        if(lineEndY != initY) {
            if(lineEndX < blockSize*2) {
                offsetX = ((float)(initY-lineEndY))/(initX-lineEndX);
            } else {
                offsetX = ((float)(lineEndY-initY))/(lineEndX-initX);
            }
            endPtY = (int)(offsetX*(endPtX-initX) + initY);
            int resolutionRef = MediaHelper.resolutionBase;
            endPtY = endPtY-MkWidgetUtil.getDpAsPerResolutionX(4);
        }
        int[] x = {endPtX, endPtY};
        return x;
    }

    /**
     * Returns the first vertex, in ascending key order, that sits exactly on the point or within
     * an itemSize box around it; -1 when none does.
     */
    private int returnOverlapVertexId(int endX, int endY, int itemSize){
        int vertexId = -1;
        int resolutionRef = MediaHelper.resolutionBase;
        itemSize = MkWidgetUtil.getDpAsPerResolutionX(itemSize);
        for(int itr=0; itr<vertexPosArray.size(); itr++ ){
            int vertexIndex = vertexPosArray.keyAt(itr);
            if (vertexPosArray.get(vertexIndex)[0] == endX && vertexPosArray.get(vertexIndex)[1] == endY){
                vertexId = vertexIndex;
                break;
            } else if(mathUtilObj.isInside(vertexPosArray.get(vertexIndex), endX, endY, itemSize, itemSize)){
                vertexId = vertexIndex;
                break;
            }
        }
        return vertexId;
    }

    /**
     * Counts the lines touching the vertex, leaving out the currently selected line.
     */
    private int returnLineVertexCtr(int vertIndex){
        int lineCtr = 0;
        for(int itr=0; itr<lineVertexMap.size(); itr++){
            if(lineVertexMap.keyAt(itr) != selViewId){
                if(vertIndex == lineVertexMap.get(lineVertexMap.keyAt(itr))[0]
                        || vertIndex == lineVertexMap.get(lineVertexMap.keyAt(itr))[1]) {
                    lineCtr++;
                }
            }
        }
        return lineCtr;
    }

    /**
     * Returns the opposite end of the first line, in key order, that uses this vertex; -1 if no
     * line does.
     */
    private int returnOtherVertexOfLine(int firstVertexId){
        for(int itr=0; itr<lineVertexMap.size(); itr++){
            if(lineVertexMap.get(lineVertexMap.keyAt(itr))[0] == firstVertexId){
                return lineVertexMap.get(lineVertexMap.keyAt(itr))[1];
            } else if(lineVertexMap.get(lineVertexMap.keyAt(itr))[1] == firstVertexId){
                return lineVertexMap.get(lineVertexMap.keyAt(itr))[0];
            }
        }
        return -1;
    }

    private void submitShape(){
        AnimResourceUtil.fadeView(feedbackLayout, 0f, 1f, 300, 0);
        AnimResourceUtil.transFadeView(feedbackPopup, 0f, 1f, 0, 60, 0, 0, 300, 0, false);
        boolean isCorrect = evaluateResponse();
        String answerText = getResources().getString(isCorrect ? R.string.text_correct : R.string.text_incoorect);
        int color = getResources().getColor(isCorrect ? R.color.l04_color_correct : R.color.l04_color_incorrect);
        int visibility;
        if(isCorrect){
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        // A correct answer locks every tool, mode switch and the canvas. A wrong one keeps the
        // feedback layer enabled and shows the retry and show-answer options.
        if (isCorrect) {
            findViewById(R.id.textViewFeedBackHint).setVisibility(View.INVISIBLE);
            feedbackLayout.setEnabled(false);
            for(int itr=0; itr<imgVwTools.length; itr++){
                imgVwTools[itr].setEnabled(false);
            }
            imgVwRoughMode.setEnabled(false);
            imgVwConstMode.setEnabled(false);
            canvasLayout.setEnabled(false);
            imgVwSideMenu.setEnabled(false);
        } else {
            feedbackLayout.setEnabled(true);
        }
        txtVwAns.setText(answerText);
        txtVwAns.setTextColor(color);
        txtVwTryAgain.setVisibility(visibility);
        txtVwShowAnsA.setVisibility(visibility);
        txtVwTryAgain.setEnabled(true);
        txtVwShowAnsA.setEnabled(true);
    }

    private void switchModeEffect(boolean isRoughMode){
        if(isRoughMode){
            imgVwRoughMode.setBackgroundColor(Color.parseColor("#FF5722"));
            AnimResourceUtil.transFadeView(constructionMode, 0f, 1f, -960, 0, 0, 0, 500, 0, false);
            AnimResourceUtil.scaleFadeView(roughMode, 480, 270, 1, 0.8f, 1f, 0f, 500);
        } else {
            imgVwConstMode.setBackgroundColor(Color.parseColor("#0A62C3"));
            AnimResourceUtil.transFadeView(constructionMode, 1f, 0f, 0, 0, -960, 0, 500, 0, false);
            AnimResourceUtil.scaleFadeView(roughMode, 480, 270, 0.8f, 1f, 0f, 1f, 500);
        }
    }

    private void setToolLayoutParams(LinearLayout lnrLayoutLengthVal, int marginLeft, int marginTop) {
        ViewGroup.MarginLayoutParams mrgnLinkIgslPrms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        mrgnLinkIgslPrms.setMargins(marginLeft, marginTop, 0, 0);
        lnrLayoutLengthVal.setLayoutParams(mrgnLinkIgslPrms);
    }

    /**
     * Screen y grows downward, so the sine term is subtracted. Centre (100,100), radius 50, angle
     * 90 gives (100,50).
     */
    private int[][] retArcVertex(int initX, int initY, int arcRadius, int startAngle, int endAngle){
        // Locale.US keeps '.' as the decimal mark so parseFloat accepts the text. Rounding to
        // three places turns near-zero cosines into exactly 0.
        float vrtRadAnglCtr1 = (float) Float.parseFloat(String.format(Locale.US, "%.3f", Math.cos(Math.toRadians(startAngle))));
        float vrtRadAnglCtr2 = (float) Float.parseFloat(String.format(Locale.US, "%.3f", Math.cos(Math.toRadians(endAngle))));
        float vrtPosX1 = (float) (initX + (vrtRadAnglCtr1 * arcRadius));
        int vrtPosY1 = (int) (initY - Math.sin(Math.toRadians(startAngle)) * arcRadius);
        float vrtPosX2 = (float) (initX + (vrtRadAnglCtr2 * arcRadius));
        int vrtPosY2 = (int) (initY - Math.sin(Math.toRadians(endAngle)) * arcRadius);
        int[][] arcVertexPt = {{(int)vrtPosX1, vrtPosY1}, {(int)vrtPosX2, vrtPosY2}};
        return arcVertexPt;
    }

    /**
     * Returns four points: two around the arc's midpoint spread by half the chord's extent, then
     * the end with the larger x and the end with the smaller x.
     */
    private int[][] retArcRect(int initX, int initY, int[][] arcDim){
        int firstX = arcDim[0][0], secondX = arcDim[1][0];
        int firstY = arcDim[0][1], secondY = arcDim[1][1];
        float midX = (firstX + secondX) / 2;
        float midY = (firstY + secondY) / 2;
        int minX = firstX < secondX ? firstX : secondX;
        int minY = firstX < secondX ? firstY : secondY;
        int maxX = firstX > secondX ? firstX : secondX;
        int maxY = firstX > secondX ? firstY : secondY;
        // Uses the shared startAngle and endAngle fields, not parameters.
        float midAngle = (startAngle + endAngle) / 2;
        if (Math.abs(stopAngle) == 180 && rotDirection == 1002) {
            midAngle += 180f;
        }
        // arc crossing the 0/360 boundary needs the start angle shifted by a full turn
        if (Math.abs(startAngle - endAngle) > 180) {
            int startQuadrant = mathUtilObj.getQuadrantPracGeo(startAngle);
            int endQuadrant = mathUtilObj.getQuadrantPracGeo(endAngle);
            int angleOffset = ((endQuadrant == 3 || endQuadrant == 4) && (startQuadrant == 1 || startQuadrant == 2))
                    || ((startQuadrant == 3 || startQuadrant == 4) && (endQuadrant == 1 || endQuadrant == 2)) ? 360 : 0;
            // With the 360 offset, start 350 and end 10 give (350+360+10)/2 = 360, pointing at the
            // short arc's middle.
            midAngle = (startAngle + angleOffset + endAngle) / 2;
        }
        double vrtPosX = Float.parseFloat(String.format(Locale.US, "%.3f", Math.cos(Math.toRadians(midAngle)))) * (float) pencilArcRadius + (float) initX;
        double vrtPosY = DrawHelper.sinOffset(midAngle, pencilArcRadius, initY);
        float offsetX = minX < midX ? midX - minX : minX - midX;
        float offsetY = minY < midY ? midY - minY : minY - midY;
        int[][] arcVertexPt = {{(int)(vrtPosX - offsetX), (int)(vrtPosY - offsetY)}, {(int)(vrtPosX + offsetX), (int)(vrtPosY + offsetY)},
                {maxX, maxY}, {minX, minY}};
        return arcVertexPt;
    }

    private void toggleSelListItem(int itemId, int lineWidth, int lineColor){
        if(itemId != -1 && findViewById(itemId) != null){
            // -1 asks for the highlight colour of the selection's position; 0 below means the
            // item's default colour.
            lineColor = lineColor == -1 ? hlViewColor[multiSelVwArray.indexOfValue(selViewId)%8] : lineColor;
            // Ids 1001-1999 are lines, 3001-4000 arcs, 4001-4999 dashed compass lines and
            // 6000-6499 compass lines; any other id is ignored.
            if(itemId>1000 && itemId<2000){
                ((DrawLine)findViewById(itemId)).setStrokeWidth(lineWidth);
                ((DrawLine)findViewById(itemId)).setColors(lineColor == 0 ? this.lineColor : lineColor);
            } else if(itemId>3000 && itemId<4001){
                ((DrawArc)findViewById(itemId)).setStrokeWidth(lineWidth);
                ((DrawArc)findViewById(itemId)).setColors(lineColor == 0 ? this.lineColor : lineColor, -1);
            } else if(itemId>=4001 && itemId<5000){
                ((DrawDashedLine)findViewById(itemId)).setStrokeWidth(lineWidth);
                ((DrawDashedLine)findViewById(itemId)).setColors(lineColor == 0 ? this.compassLineColor : lineColor);
            } else if(itemId>=6000 && itemId<6500){
                ((DrawLine)findViewById(itemId)).setStrokeWidth(lineWidth);
                ((DrawLine)findViewById(itemId)).setColors(lineColor == 0 ? this.compassLineColor : lineColor);
            }
        }
    }

    private void unselectMultipleViews(){
        for(int itr=0; itr<selectedView.size(); itr++){
            unselectView(selectedView.get(itr));
        }
        if(selViewId != -1){
            unselectView(selViewId);
        }
        // Must run before selectedView.clear(), since the count decides how many 5000-based
        // markers are removed.
        for(int itr=0; itr<selectedView.size(); itr++){
            toolVwLayout.removeView(findViewById(itr+5000));
        }
        selectedView.clear();
        resetListItems();
        for(int itr=0; itr<multiSelVwArray.size(); itr++){
            int keyId = multiSelVwArray.keyAt(itr);
            toggleSelListItem(multiSelVwArray.get(keyId), lineWidth, 0);
        }
        // Not faded while the selection list is being moved.
        if(selectionLayout.getVisibility() == View.VISIBLE && isSelListMove == false){
            AnimResourceUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);
        }
    }

    private void unselectView(int itemId){
        if(selViewId != -1){
            // Ids 2001-2999 are vertex circles and only get the vertex colour back; other ids
            // restore the selected item's line style.
            if(itemId > 2000 && itemId < 3000){
                ((DrawCircle)findViewById(itemId)).setColors(vertexColor);
            } else {
                toggleSelListItem(selViewId, lineWidth, 0);
            }
            selViewId = -1;
        }
    }

    public void dispDialogBox(final boolean isReset){
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setIcon(new BitmapDrawable(ctx.getResources(), MediaHelper
                .loadImage("t1_03_36")));
        android.support.v4.media.a_2.n(ctx, R.string.alert_title, builder);
        // An empty canvas switches the submit dialog to the blank-submit text.
        ViewHelper.setAlertMessage(ctx, (isReset ? R.string.alert_reset_message
                : canvasLayout.getChildCount() == 0 ? R.string.alert_blanksubmit_message : R.string.alert_submit_message), builder);
        int negativeText = isReset ? R.string.alert_reset_txtnegative
                : canvasLayout.getChildCount() == 0 ? R.string.alert_blanksubmit_txtnegative : R.string.alert_submit_txtnegative;
        builder.setPositiveButton(ctx.getResources().getString(isReset ? R.string.alert_reset_txtpositive : R.string
                .alert_submit_txtpositive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Reset reinitialises the construction and re-enables the tools; otherwise the
                // shape is evaluated. The negative button only dismisses.
                if (isReset) {
                    initValues();
                    enableDisableTools();
                } else {
                    submitShape();
                }
            }
        });
        builder.setNegativeButton(ctx.getResources().getString(negativeText), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Length in blocks, rounded to one decimal. 3.47 blocks gives 347, last digit 7 adds 3, so
     * 3.5. A last digit of exactly 5 rounds down: 3.45 gives 3.4. Output ends with a line
     * separator from %n.
     */
    public String returnLength(int startX, int endX, int startY, int endY, int blockSize){
        float length = (float) Math.sqrt(MathHelper.squaredDistance(endY, startY, (endX - startX) * (endX - startX)));
        length = length/blockSize;
        length = (int)(length*100);
        int offsetVal = length%10 > 5 ? -(int) length%10 + 10 : -(int) length%10;
        length = length + offsetVal;
        length = length/100;
        return  length >= 10 ? String.format("%.3g%n", length) : String.format("%.2g%n", length);
    }

    private void rotateAnim(View view, int startAngle, int endAngle, int duration){
        // Clears any running rotation so the new one starts from startAngle. Fill-after keeps the
        // final angle, and the pivot is the view's centre.
        view.clearAnimation();
        Animation rotateAnim = new RotateAnimation(startAngle, endAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(duration);
        rotateAnim.setFillAfter(true);
        view.setAnimation(rotateAnim);
    }

    private void rotateCompass(){
        // The angle from the compass centre to the drag point sets where the pencil sits on the
        // circle of pencilArcRadius.
        endAngle = mathUtilObj.returnAngle(compassLineCords[0][0], compassLineCords[0][1], endX, endY);
        xVal = (int) ComponentHelper.horizontalComponent(endAngle, pencilArcRadius);
        yVal = (int) ScaleHelper.sinScale(endAngle, (double) pencilArcRadius);
        yVal = endY < startY ? endY >= startY ? -yVal:yVal:yVal;
        compassPencilMovt(compassLineCords[0][0] + xVal, compassLineCords[0][1] + yVal);
    }

}

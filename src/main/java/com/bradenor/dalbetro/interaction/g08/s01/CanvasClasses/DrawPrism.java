/*
 * Draws a prism from a polygon: two copies of the polygon are offset from each other, and each
 * pair of matching edges is joined by a quadrilateral side. drawFace outlines a face with
 * linePaint, then fills it over the outline with the translucent bgPaint, so faces drawn later
 * tint the ones beneath. The vertex arrays are fixed in the constructor, and setColors only
 * changes the paints.
 */
package com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;

public class DrawPrism extends View {

    public Integer[][] shapePoints1,shapePoints2;

    public Paint   linePaint   = new Paint();
    public Paint   bgPaint     = new Paint();
    public Path    path = new Path();
    public ArrayList<Integer []> shapeFace1,shapeFace2;

    public DrawPrism(final Context context, Integer[][] shapePts, int dy, int dx, int bgColor, int lineColor,
            int alpha, int strokeWidth, boolean frontClicked) {
        super(context);
        linePaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAlpha(alpha);

        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);
        bgPaint.setAntiAlias(true);

        shapePoints1 = new Integer[shapePts.length][2];
        shapePoints2 = new Integer[shapePts.length][2];
        shapeFace1 = new ArrayList<Integer []>();
        shapeFace2 = new ArrayList<Integer []>();

        // For point (10,20) with dx 5 and dy 3, frontClicked gives face1 (15,20) and face2
        // (10,23). Otherwise the faces are (10,20) and (5,17).
        int ldx = frontClicked ?  dx : dx *-1;
        int ldy = frontClicked ?  dy : dy *-1;

        for(int k=0 ; k < shapePts.length ; k++){
            shapePoints1[k][0] = frontClicked ? (shapePts[k][0]+ldx) :  shapePts[k][0];
            shapePoints1[k][1] = shapePts[k][1];
            shapePoints2[k][0] = frontClicked ? (shapePts[k][0]) :  (shapePts[k][0]+ldx);
            shapePoints2[k][1] = shapePts[k][1]+ldy;

            // The face lists hold the same arrays as shapePoints1 and shapePoints2, so editing an
            // entry changes both.
            shapeFace1.add(shapePoints1[k]);
            shapeFace2.add(shapePoints2[k]);
        }
    }

    /**
     * Edges go from each point to the next, and the last point wraps to index 0 so the outline
     * closes. ptSet needs at least one point, because get(0) is read without a check.
     */
    private void drawFace(Canvas canvas,ArrayList<Integer[]> ptSet){
        int x1,y1,x2,y2,currIndex,nextIndex;

        for(int k=0 ; k < ptSet.size();k++){
            currIndex = k;
            if(k==ptSet.size()-1){
                nextIndex = 0;
            }
            else{
                nextIndex = k+1;
            }

            x1 = ptSet.get(currIndex)[0];
            y1 = ptSet.get(currIndex)[1];
            x2 = ptSet.get(nextIndex)[0];
            y2 = ptSet.get(nextIndex)[1];
            canvas.drawLine(x1,y1,x2,y2,linePaint);
        }

        // The shared path is reset for each face so that fills do not carry over between faces.
        path.reset();
        path.moveTo(ptSet.get(0)[0], ptSet.get(0)[1]);
        for(int k=0 ; k < ptSet.size();k++){
            path.lineTo(ptSet.get(k)[0], ptSet.get(k)[1]);
        }
        path.lineTo(ptSet.get(0)[0], ptSet.get(0)[1]);
        canvas.drawPath(path, bgPaint);
    }

    public void setColors(int bgColor,int lineColor, int alpha){
        super.invalidate();
        bgPaint.setColor(bgColor);
        linePaint.setColor(lineColor);
        bgPaint.setAlpha(alpha);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFace(canvas,shapeFace1);
        drawFace(canvas,shapeFace2);

        for(int k=0 ; k < shapePoints1.length ; k++){
            // Each k pairs vertices k and k+1, but the last k pairs 0 with n-1 to close the ring.
            // For n=3 the pairs are (0,1), (1,2) and (0,2).
            int p3 = k < shapePoints1.length-1 ? k : 0;
            int p4 = k < shapePoints1.length-1 ? k+1 : k;

            // A new side list is built on every frame. The order p3, p4 on one face and p4, p3 on
            // the other keeps the quad's corners in sequence.
            ArrayList<Integer []> sideFace = new ArrayList<Integer []>();
            sideFace.add(shapePoints1[p3]);
            sideFace.add(shapePoints1[p4]);
            sideFace.add(shapePoints2[p4]);
            sideFace.add(shapePoints2[p3]);
            drawFace(canvas,sideFace);
        }
    }
}

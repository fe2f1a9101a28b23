/*
 * Draws a pyramid as a base polygon plus one triangle from each base edge up to topPoint. Each
 * face is outlined with linePaint and then filled with the translucent bgPaint through the shared
 * path, so later faces tint earlier ones. shapePoints, shapeFace and topPoint hold the caller's
 * arrays, so edits to those arrays show on the next redraw.
 */
package com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;

public class DrawPyramid extends View {

    public Paint   linePaint   = new Paint();
    public Paint   bgPaint     = new Paint();
    public Path    path = new Path();
    public Integer[] topPoint;
    public Integer[][] shapePoints;
    public ArrayList<Integer []> shapeFace;

    public DrawPyramid(final Context context, Integer[][] shapePts, Integer[] topPt, int bgColor, int lineColor,
            int alpha, int strokeWidth) {
        super(context);
        linePaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAlpha(alpha);
        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);
        bgPaint.setAntiAlias(true);
        topPoint = topPt;
        shapePoints = shapePts;
        shapeFace = new ArrayList<Integer []>();

        for(int k=0 ; k < shapePts.length ; k++){
            shapeFace.add(shapePoints[k]);

        }
    }

    /**
     * Each point connects to the next, and the last point wraps to index 0, which closes the
     * triangle back to the apex. ptSet needs at least one point, because get(0) is unguarded.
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

        // The path is reset on each call so that one face's fill does not include the earlier
        // faces.
        path.reset();
        path.moveTo(ptSet.get(0)[0], ptSet.get(0)[1]);
        for(int k=0 ; k < ptSet.size();k++){
            path.lineTo(ptSet.get(k)[0], ptSet.get(k)[1]);
        }
        path.lineTo(ptSet.get(0)[0], ptSet.get(0)[1]);
        canvas.drawPath(path, bgPaint);
    }



    /**
     * The alpha is applied after the color because setColor would otherwise overwrite it with the
     * color's own alpha.
     */
    public void setColors(int bgColor,int lineColor , int alpha){
        super.invalidate();
        bgPaint.setColor(bgColor);
        linePaint.setColor(lineColor);
        bgPaint.setAlpha(alpha);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFace(canvas,shapeFace);

        for(int k=0 ; k < shapePoints.length; k++){
            // Each k pairs base vertices k and k+1, and the last k pairs 0 with n-1. For a square
            // base, the pairs are (0,1), (1,2), (2,3) and (0,3).
            int p1 = k < shapePoints.length-1 ? k : 0;
            int p2 = k < shapePoints.length-1 ? k+1 : k;

            ArrayList<Integer []> sideFace = new ArrayList<Integer []>();
            sideFace.add(topPoint);
            sideFace.add(shapePoints[p1]);
            sideFace.add(shapePoints[p2]);
            drawFace(canvas,sideFace);
        }
    }
}

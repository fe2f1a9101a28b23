package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import android.util.SparseArray;
import android.widget.ImageView;
import app.helpers.SpriteHelper;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.PracGeoConstants;

/**
 * Drag handling for the compass and pencil views, with snapping to the vertices in vertexPosArray.
 */
public class CustomViewActivityL11 extends MSView {
    public final int blockSize = PracGeoConstants.BLOCK_SIZE;

    public int[][] compassLineCords,
                    compassVwPos;

    public int[] compassVwIds;
    public int startX, startY, endX, endY;
    /**
     * Static, so the last drag offset is shared by every instance; each move recomputes it from
     * start and end.
     */
    public static int diffX, diffY;
	

	public int arcState;
    public SparseArray<int[]> vertexPosArray;
    public boolean isPencilMove, isCompassMove;
    public ImageView imgVwArcS1,  imgVwArcS3;

    /**
     * Behaviour depends on arcState (0, 1 or 2); any other value leaves everything unchanged.
     */
    private void canvasCompassMove() {
        int x = 0, y = 0;
        diffX = endX - startX;
        diffY = endY - startY;
        // Drag offset applied to point 1, e.g. startX 100, endX 130 and a point at 200 give x =
        // 230.
        x =  compassLineCords[1][0] + diffX;       //to cater for pencil position
        y =  compassLineCords[1][1] + diffY;
        switch (arcState) {
            case 0:
                if (isPencilMove) {
                    // A result of -1 means no vertex within the tolerance, so the pencil follows
                    // the raw drag point.
                    int posId = returnOverlapVertexId(x, y, blockSize + 4);
                    if(posId != -1) {
                        compassPencilMovt(vertexPosArray.get(posId)[0], vertexPosArray.get(posId)[1]);
                    }else
                        compassPencilMovt(x, y);
                }else if(isCompassMove){
                    // The compass snaps with a tolerance two pixels tighter than the pencil's.
                    int posId = returnOverlapVertexId(compassLineCords[0][0] + diffX, compassLineCords[0][1] + diffY, blockSize + 2);
                    if(posId != -1) {
                        imgVwArcS1.setEnabled(true);
                        imgVwArcS3.setEnabled(true);
                        // diffX is replaced before the loop below, so the views move by the
                        // adjusted offset.
                        diffX = SpriteHelper.sumOffset(compassLineCords[0][0], diffX, vertexPosArray.get(posId)[0], diffX);
                        diffY = SpriteHelper.sumOffset(compassLineCords[0][1], diffY, vertexPosArray.get(posId)[1], diffY);
                    }else{
                        imgVwArcS1.setEnabled(true);
                        imgVwArcS3.setEnabled(true);
                    }

                    // compassVwPos rows pair with compassVwIds by index, so it needs at least as
                    // many rows.
                    for (int i = 0; i < compassVwIds.length; i++) {
                        findViewById(compassVwIds[i]).setX(compassVwPos[i][0] + diffX);
                        findViewById(compassVwIds[i]).setY(compassVwPos[i][1] + diffY);
                    }
                }
                break;
            case 1:
                if (isPencilMove) {
                    rotateCompass();
                }else if(isCompassMove){
                    int posId = returnOverlapVertexId(compassLineCords[0][0] + diffX, compassLineCords[0][1] + diffY, blockSize + 2);
                    if(posId != -1) {
                        imgVwArcS1.setEnabled(true);
                        imgVwArcS3.setEnabled(true);
                        diffX = SpriteHelper.sumOffset(compassLineCords[0][0], diffX, vertexPosArray.get(posId)[0], diffX);
                        diffY = SpriteHelper.sumOffset(compassLineCords[0][1], diffY, vertexPosArray.get(posId)[1], diffY);
                    }else{
                        imgVwArcS1.setEnabled(true);
                        imgVwArcS3.setEnabled(true);
                    }

                    for (int i = 0; i < compassVwIds.length; i++) {
                        findViewById(compassVwIds[i]).setX(compassVwPos[i][0] + diffX);
                        findViewById(compassVwIds[i]).setY(compassVwPos[i][1] + diffY);
                    }
                }
                break;
            // In this state only pencil drags do anything.
            case 2:
                if (isPencilMove) {
                    createArcCanvas();
                }
                break;
        }
    }
    
}

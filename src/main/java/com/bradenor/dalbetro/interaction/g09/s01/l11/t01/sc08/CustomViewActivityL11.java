package com.bradenor.dalbetro.interaction.g09.s01.l11.t01.sc08;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g09.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

import app.widgets.RingView;
import app.widgets.GridView2;
import app.widgets.PolygonView;

public class CustomViewActivityL11 extends MSView {

    public final int blockSize = PracGeoConstants.BLOCK_SIZE;
    public final int vertexRadius = PracGeoConstants.VERTEX_RADIUS;
    public final int lineWidth = PracGeoConstants.LINE_WIDTH;
    public final int rlineWidth = PracGeoConstants.RLINE_WIDTH;
    public final int hlLineWidth = PracGeoConstants.HLLINE_WIDTH;

    public final int canvasTextSize = MkWidgetUtil.getDpAsPerResolutionX(16);



    public int selToolId, selViewId, rayId, lineId;
    public int startX, startY, endX, endY;

    public int quesResId;

    public static int pencilArcRadius, startAngle, endAngle;
    /**
     * These are static, so they are shared by every instance of this view.
     */
    public static int diffX, diffY;

    public boolean isSelectionMode, isSelListMove, isPencilMove, isCompassMove;
    public int disableColor;

    public ImageView imgVwPencil, imgVwSubmit;


    public boolean isDisableProScreen;
    public RelativeLayout rCanvasLayout;
    public int rCanvasViewId;
    public int[][] compassVwPos, proVwPos, proLineCords, compassLineCords;
    public int prevEndAngle;



    public RelativeLayout toolVwLayout;

    public RelativeLayout selectionLayout, vertexLayout, roughMode, constructionMode, selectionListPopup;
    public LinearLayout labelLayout;

    public RelativeLayout gridLayout, calloutLayout, canvasLayout, sidePanel;

    public RingView drawArc;
    public PolygonView drawShape;
    public LinearLayout lineToolsLayout;
    public LinearLayout arcToolsLayout;
    public RelativeLayout proVwLayout;
    public RelativeLayout showAnsLayout;
    public boolean isDoubleRaySel;

    public LinearLayout proToolLayout;
    public ViewFactory canvasUtilObj;
    public WidgetHelper mathUtilObj;
    public View[] subMenuViews;
    public int selListPopUpPos[];
    public int txtAlpha;
    public int txtColor;

    public int[] compassVwIds = {101, 102, 103, 104}, imgVwToolsId = {R.id.imageViewSelect, R.id.imageViewLine, R.id.imageViewLabel, R.id.imageViewCompass, R.id.imageViewProtector, R.id.imageViewDelete};
    public int[] labelsId = {R.id.imageViewLabelA, R.id.imageViewLabelB, R.id.imageViewLabelC, R.id.imageViewLabelD, R.id.imageViewLabelO, R.id.imageViewLabelX, R.id.imageViewLabelY, R.id.imageViewLabelZ
    };
    public int[] hlViewColor = {Color.parseColor("#9C27B0"), Color.parseColor("#BBC34A"), Color.parseColor("#E51C23"),
            Color.parseColor("#D500F9"), Color.parseColor("#009688"), Color.parseColor("#FF9800"),
            Color.parseColor("#795548"), Color.parseColor("#E91E63")};

    public LinearLayout sideMenuLayout;
    public ImageView imgVwProRotIcon, imgVwRRefresh, imgVwRPencil, imgVwREraser, imgVwRoughMode, imgVwConstMode, imgVwSideMenu;
    public LinearLayout feedBackBg, closeInstLayout;
    public LinearLayout feedbackPopup, arrowLabelLayout;
    public TextView txtVwAns, txtVwAnsMethod1, txtVwAnsMethod2, txtVwReset, txtVwHelp, txtVwShowAns, txtVwShowAnsA;

    public RelativeLayout feedbackLayout, instLayout;

    public SparseIntArray multiSelVwArray;
    public Typeface typeface;
    public ImageView imgVwTools[], imgVwLabels[], imgVwCloseAns, imgVwHelpBtn[], imgVwHelpContent, imgVwHelpIcon, imgVwLine, imgVwArcS1, imgVwArcS2, imgVwArcS3, imgVwLineS1, imgVwLineS2, imgVwLineS3;
    public TextView txtVwProAngle2, txtVwProAngle1,  txtVwTryAgain;

    public ImageView imgVwAnsImgs[], imgVwCompass;
    public int screenNo;
    public Context ctx;
    private RelativeLayout rootContainer;

    public boolean isProtectorMove, isProtectorRotate, isProtectorSel, isCreateLine, isCreateRay, isLineUp, isLineSel, isRaySel, isRPencil, isCompassSel;
    public int arcState, rotDirection;

    public SparseArray<int[][]> linePosArray, rayPosArray, arcPosArray, arcCornersArray, proLinePosArray;
    public int modeColor, lineColor, rLineColor, toolHlColor, btnDefColor, btnPressColor, highlightColor, arcColor, compassLineColor;
    public int rHlColor, rDefColor, toolBarColor, helpStrokeColor, vertexColor;

    public SparseArray<String[]> ansMap;
    public SparseArray<String> labelTextMap;

    // keep changing
    public int startVertexId, vertexId;
    public int proLineId, arcId;

    public SparseArray<int[]> vertexPosArray, lineVertexMap, arcValuesArray;

    public SparseArray<int[][]> roughVwsPosArray;
    public SparseArray<ArrayList<Integer>> vertexIntersMap, lineInterVertexMap;
    public ArrayList<Integer> selectedView;
    public int initScVertexId, overlapVertId;
    public boolean enableProtector;

    public int startAngleX, startAngleY, stopAngle;

    public int[][] proRotCords;
    public static int xVal, yVal;
    public SparseArray<Integer> overlapLineAngles;
    public final int COMPASSROTANGLE = 1;

    public CustomViewActivityL11(Context context, int sNo, int question) {
        super(context);
        int sessionCount = MediaHelper.sessionCount;
        // The array holds the values these fields have right now. Assigning the fields later does
        // not change its elements.
        subMenuViews = new View[]{imgVwArcS1, imgVwArcS2, imgVwArcS3, imgVwLineS1, imgVwLineS2, imgVwLineS3};
        rootContainer = (RelativeLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.cbse_g09_s01_l11_activity, null);

        addView(rootContainer);
        MediaHelper.triggerRedraw();

        ctx = context;
        screenNo = sNo;
        quesResId = question;

        declareParams();

        gridLayout.addView(new GridView2(ctx, blockSize));
        resetToolBar(null);

        initValues();
        initAnsMap();
        enableDisableTools();

        disposeMediaPlayer();
        initScreen(true);

        MediaHelper.playAudio("cbse_g09_s01_l11_t01_sc05");


    }



    private void calLineArcIntersection(int lineNo, int x1, int x2, int y1, int y2, int arcNo, boolean isProtLine) {

        int cX = arcValuesArray.get(arcNo)[0];
        int cY = arcValuesArray.get(arcNo)[1];
        int cR = arcValuesArray.get(arcNo)[2];
        int[] tmp;


        // -1 means "no point". Any intersection whose truncated x or y is -1 is skipped below.
        int intersecX1 = -1, intersecX2 = -1, intersecY1 = -1, intersecY2 = -1;

        // This is double division, so a vertical line gives an infinite or NaN slope instead of
        // throwing. grad is only used when x1 != x2.
        double grad = (double) (y2 - y1) / (x2 - x1);
        int k=0;

        if (x1 != x2) {

            // yC is the line's y-intercept. Substituting y = grad*x + yC into the circle equation
            // gives q*x^2 + r*x + p = 0.
            double yC = y1 - x1 * grad;

            // coefficients of the quadratic in x for the line/circle intersection
            double p = Math.pow(yC, 2) + (Math.pow(cX, 2) + Math.pow(cY, 2) - Math.pow(cR, 2)) - (2 * cY * yC);
            double q = Math.pow(grad, 2) + 1;
            double r = 2 * (grad * yC - (grad * cY) - cX);
            // Only a positive discriminant yields points. A tangent line (value == 0) creates no
            // intersection.
            double value = Math.pow(r, 2) - 4 * q * p;

            // Each y comes from the circle, not the line, so k picks the half of the circle each
            // root lands on. When grad > 0, the larger-x root gets the larger y (below the centre)
            // and the other root the smaller y. Otherwise the reverse.
            if (grad > 0) k = -1;
            else k = 1;


            if (value > 0) {
                intersecX1 = (int) ((-r + Math.sqrt(value)) / (2 * q));
                intersecY1 = (int) (cY + (Math.sqrt(Math.pow(cR, 2) - Math.pow((intersecX1 - cX), 2))) * -k);

                intersecX2 = (int) ((-r - Math.sqrt(value)) / (2 * q));
                intersecY2 = (int) (cY + (Math.sqrt(Math.pow(cR, 2) - Math.pow((intersecX2 - cX), 2))) * k);
            }

        } else if (mathUtilObj.getDistance(x1, cX, cY, cY) <= cR) {

            // For a vertical line both points share x1. The first is above the centre and the
            // second below.
            intersecX1 = intersecX2 = x1;
            intersecY1 = (int) ((Math.sqrt(Math.pow(cR, 2) - Math.pow((intersecX1 - cX), 2))) * -1) + cY;
            intersecY2 = (int) (Math.sqrt(Math.pow(cR, 2) - Math.pow((intersecX2 - cX), 2))) + cY;

        }

        boolean isValid = false;

        if (intersecX1 != -1 && intersecY1 != -1) {

            tmp = new int[]{intersecX1, intersecY1};

            // The point must pass both checkIfInsideArc and isInsideBlock for the line's two
            // endpoints. Both checks run every time.
            isValid = checkIfInsideArc(arcNo, tmp[0], tmp[1]);

            int[][] linePts = {{x1, y1}, {x2, y2}};

            isValid = isInsideBlock(linePts, tmp[0], tmp[1]) && isValid;


            // For protractor lines, a point sharing either its x or its y with (x1, y1) is not
            // created.
            if (isValid && (!isProtLine || (isProtLine && intersecX1 != x1 && intersecY1 != y1)))
                createIntersectionLine(tmp[0], tmp[1], lineNo, arcNo);

        }

        if (intersecX2 != -1 && intersecY2 != -1) {

            tmp = new int[]{intersecX2, intersecY2};

            isValid = checkIfInsideArc(arcNo, tmp[0], tmp[1]);

            int[][] linePts = {{x1, y1}, {x2, y2}};
            isValid = isInsideBlock(linePts, tmp[0], tmp[1]) && isValid;


            if (isValid && (!isProtLine || (isProtLine && intersecX2 != x1 && intersecY2 != y1)))
                createIntersectionLine(tmp[0], tmp[1], lineNo, arcNo);

        }
    }

    /**
     * Projects a 900dp ray from the start at the given angle and clips it to the box
     * blockSize*2..36 wide by blockSize*2..21 high. It then places the icon at the clipped point
     * and returns that point.
     */
    private int[] calculateEndPoint(int startX, int startY, int angle, int iconId, int drawableId){

        int sessionCount = MediaHelper.sessionCount;
        int RADIUS = MkWidgetUtil.getDpAsPerResolutionX(900);
        int endX = (int) ViewHelper.horizontalComponent(angle, RADIUS) + startX;
        int endY = (int) DrawHelper.sinScale(angle, RADIUS) + startY;
        int[] endPoint = new int[]{-1, -1};
        int[] rangeX = new int[]{blockSize * 2, blockSize * 36};
        int[] rangeY = new int[]{blockSize * 2, blockSize * 21};
        int position = -1;

        // Positions 1-4 are the corners, where the raw end overshoots both ranges. The other cases
        // clip against a single edge directly.
        if (endX < rangeX[0] && endY < rangeY[0])
            position = 1;
        else if (endX > rangeX[1] && endY < rangeY[0])
            position = 2;
        else if (endX < rangeX[0] && endY > rangeY[1])
            position = 3;
        else if (endX > rangeX[1] && endY > rangeY[1])
            position = 4;
        else if (endX >= rangeX[0] && endX <= rangeX[1]) {
            // If the raw end lies inside both ranges, endPoint stays {-1, -1} and the icon is
            // placed at (-1, -1).
            if (endY < rangeY[0] || endY > rangeY[1])
                endPoint = returnEndPtForY(startX, startY, endX, endY);
        } else
            endPoint = returnEndPtForX(startX, startY, endX, endY);

        switch (position) {
            case 1: // top left section
                // Clip against whichever edge is overshot more, and ties go to X. For example,
                // blockSize 20 gives x 40..720 and y 40..420. An end at (10, 0) overshoots x by 30
                // and y by 40, so the Y edge is used.
                if ((rangeX[0] - endX) >= (rangeY[0] - endY))
                    endPoint = returnEndPtForX(startX, startY, endX, endY);
                else
                    endPoint = returnEndPtForY(startX, startY, endX, endY);
                break;

            case 2: // top right section
                if ((endX - rangeX[1]) >= (rangeY[0] - endY))
                    endPoint = returnEndPtForX(startX, startY, endX, endY);
                else
                    endPoint = returnEndPtForY(startX, startY, endX, endY);
                break;

            case 3: // bottom left section
                if ((rangeX[0] - endX) >= (endY - rangeY[1]))
                    endPoint = returnEndPtForX(startX, startY, endX, endY);
                else
                    endPoint = returnEndPtForY(startX, startY, endX, endY);
                break;

            case 4: // bottom right section
                if ((endX - rangeX[1]) >= (endY - rangeY[1]))
                    endPoint = returnEndPtForX(startX, startY, endX, endY);
                else
                    endPoint = returnEndPtForY(startX, startY, endX, endY);
                break;
        }





        // The image id is the sum iconId + drawableId.
        canvasUtilObj.addIconImage(ctx, canvasLayout, angle, endPoint[0], endPoint[1], iconId + drawableId);

        return endPoint;

    }

    private void canvasCompassDown() {

        // -1 means no arc angle has been recorded yet for this drag.
        prevEndAngle = -1;
        int sessionCount = MediaHelper.sessionCount;
        int radius = MkWidgetUtil.getDpAsPerResolutionX(6);

        // The pencil grab is tested first, with a tolerance of one block plus 6dp around the
        // pencil image's top-left corner.
        isPencilMove = mathUtilObj.isPointNearPoint(new int[]{(int) imgVwPencil.getX(), (int) imgVwPencil.getY()}, startX, startY, blockSize + radius, blockSize + radius);

        // The compass body is tried only when the pencil was not grabbed. After that comes the
        // area within two blocks of the first compass line point.
        if (!isPencilMove) isCompassMove = mathUtilObj.isPointInRegion(compassLineCords, startX, startY);

        if (!isCompassMove && !isPencilMove)
            isCompassMove = mathUtilObj.isPointNearPoint(compassLineCords[0], startX, startY, (2 * blockSize), 2 * blockSize);
        // Snapshot the four compass views' positions at touch-down. The move handler offsets from
        // these, so drag deltas do not accumulate.
        for (int i = 0; i < compassVwIds.length; i++) {
            compassVwPos[i][0] = (int) findViewById(compassVwIds[i]).getX();
            compassVwPos[i][1] = (int) findViewById(compassVwIds[i]).getY();
        }

    }

    private void canvasCompassMove() {
        // Offsets are measured from touch-down, not from the previous move event.
        diffX = endX - startX;
        diffY = endY - startY;
        int compassEndX, i;
        int incompassStartVertextId=-1;
        compassEndX = compassLineCords[1][0] + diffX;
        if (arcState == 0) {
            // The pencil only slides horizontally. Its y stays at the compass's first line point.
            if (isPencilMove) compassPencilMovt(compassEndX, compassLineCords[0][1]);
            else if (isCompassMove) {
                // Snap to a vertex within blockSize + 2 of the moved compass point. Arc sub-tools
                // S2 and S3 are enabled only while over a vertex.
                incompassStartVertextId = returnOverlapVertexId(compassLineCords[0][0] + diffX, compassLineCords[0][1] + diffY, blockSize + 2);
                if (incompassStartVertextId != -1) {
                    imgVwArcS2.setEnabled(true);
                    imgVwArcS3.setEnabled(true);
                    diffX = SpriteHelper.sumOffset(compassLineCords[0][0], diffX, vertexPosArray.get(incompassStartVertextId)[0], diffX);
                    diffY = SpriteHelper.sumOffset(compassLineCords[0][1], diffY, vertexPosArray.get(incompassStartVertextId)[1], diffY);


                }else
                {
                    imgVwArcS2.setEnabled(false);
                    imgVwArcS3.setEnabled(false);

                }


                for (i = 0; i < compassVwIds.length; i++) {
                    findViewById(compassVwIds[i]).setX(compassVwPos[i][0] + diffX);
                    findViewById(compassVwIds[i]).setY(compassVwPos[i][1] + diffY);
                }



            }

        } else if (arcState == 1 && isPencilMove) {

            // In arcState 1 and 2 only a pencil drag acts. A drag on the compass body does
            // nothing.
            rotateCompass();

        } else if (arcState == 2 && isPencilMove) {
            createArcCanvas();
        }

    }


}

/*
 * Runs an interactive construction exercise on a grid canvas. The user draws line segments, rays
 * and double rays, compass arcs and protractor angle lines; the code adds vertices where these
 * cross, and the user labels points and submits the figure to be checked against a per-screen
 * answer table. Touch listeners set mode flags and send each gesture to matching down, move and up
 * handlers, which update views and SparseArrays keyed by view id. An element's kind is encoded in
 * its id range (segments from 1000, vertices from 2000, arcs from 3000, protractor lines from
 * 4001, rays from 6000), and its labels and icons use that id plus a fixed offset, so deletion,
 * highlighting and labelling all branch on these ranges. The constructor must run declareParams
 * before initValues and initScreen, which read the layouts and clear the maps it creates; reset
 * and try-again repeat initValues then initScreen.
 */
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
import app.helpers.ViewHelper;
import com.bradenor.dalbetro.interaction.g09.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

import app.widgets.RingView;
import app.widgets.GridView2;
import app.widgets.PolygonView;
import app.widgets.CircleView;
import java.util.Objects;
import android.view.MotionEvent;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import app.anim.AnimationUtil;
import android.view.Gravity;
import compat.ResourceAccess;
import app.widgets.DashedLineView;
import app.widgets.LineView;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import java.util.Locale;
import app.helpers.EditTextUtil;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import android.annotation.SuppressLint;

/**
 * Every piece of drawing state lives in fields shared by the handler methods and the inner
 * listener classes, with no separate model object, so changing what a field means requires
 * checking each handler that reads or writes it.
 */
public class CustomViewActivityL11 extends MSView {

    /**
     * Grid step in pixels. Touches snap to it, most hit tolerances are multiples of it, and two
     * blocks make one unit of displayed length (formatDistance and returnLength receive blockSize
     * * 2 as their scale).
     */
    public final int blockSize = PracGeoConstants.BLOCK_SIZE;
    public final int vertexRadius = PracGeoConstants.VERTEX_RADIUS;
    public final int lineWidth = PracGeoConstants.LINE_WIDTH;
    public final int rlineWidth = PracGeoConstants.RLINE_WIDTH;
    public final int hlLineWidth = PracGeoConstants.HLLINE_WIDTH;

    /**
     * Label text size, 16 scaled by MkWidgetUtil for the screen, used for every canvas label
     * including vertex names and length readouts.
     */
    public final int canvasTextSize = MkWidgetUtil.getDpAsPerResolutionX(16);



    /**
     * selToolId is the index into imgVwTools of the highlighted tool, or -1. selViewId is the id
     * of the selected canvas element, or -1. rayId and lineId are the id counters for rays and
     * segments.
     */
    public int selToolId, selViewId, rayId, lineId;
    /**
     * Current gesture coordinates: start is set on ACTION_DOWN and end on MOVE and UP. They are
     * snapped to the grid on the construction canvas and left raw on the rough canvas, which
     * shares these same fields.
     */
    public int startX, startY, endX, endY;

    public int quesResId;

    /**
     * Static, so the values are shared by all instances of this class: the compass radius and the
     * start and end angles of the arc or protractor line being built. retArcRect reads startAngle
     * and endAngle directly, so they must hold the current arc's angles when it runs.
     */
    public static int pencilArcRadius, startAngle, endAngle;
    /**
     * Drag offsets from the gesture start. The up handlers add them into stored positions, so they
     * must still hold the last move's values when ACTION_UP runs.
     */
    public static int diffX, diffY;

    /**
     * isSelectionMode is on while the select tool is active. isSelListMove is set when the
     * selection popup is touched and makes canvas moves drag the popup instead of drawing.
     * isPencilMove and isCompassMove record which part of the compass or protractor the current
     * drag grabbed.
     */
    public boolean isSelectionMode, isSelListMove, isPencilMove, isCompassMove;
    public int disableColor;

    public ImageView imgVwPencil, imgVwSubmit;


    public boolean isDisableProScreen;
    public RelativeLayout rCanvasLayout;
    public int rCanvasViewId;
    /**
     * compassVwPos holds the x, y of the four compass views (ids 101 to 104) at drag start, and
     * proVwPos holds the protractor and pencil positions. proLineCords and compassLineCords are
     * two-point lines; compassLineCords[0] is the pivot and compassLineCords[1] the pencil end.
     */
    public int[][] compassVwPos, proVwPos, proLineCords, compassLineCords;
    /**
     * Angle seen on the previous createArcCanvas call, or -1 after canvasCompassDown; comparing it
     * with the new angle decides the rotation direction.
     */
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
    /**
     * Order matters: slots 0 to 2 are the three arc-step buttons and slots 3 to 5 the three
     * line-kind buttons. declareParams fills the slots once the views are found.
     */
    public View[] subMenuViews;
    /**
     * Top-left position of the selection popup. It is updated when a popup drag ends, so the next
     * drag starts from there.
     */
    public int selListPopUpPos[];
    public int txtAlpha;
    public int txtColor;

    /**
     * compassVwIds are the ids initCompass gives the compass line, pivot dot, length label and
     * pencil. The order of imgVwToolsId fixes the tool indices used everywhere else: 0 select, 1
     * line, 2 label, 3 compass, 4 protractor, 5 delete.
     */
    public int[] compassVwIds = {101, 102, 103, 104}, imgVwToolsId = {R.id.imageViewSelect, R.id.imageViewLine, R.id.imageViewLabel, R.id.imageViewCompass, R.id.imageViewProtector, R.id.imageViewDelete};
    /**
     * The first four entries line up with the four flags in initScreen's lblVisiblity, which hides
     * buttons per screen.
     */
    public int[] labelsId = {R.id.imageViewLabelA, R.id.imageViewLabelB, R.id.imageViewLabelC, R.id.imageViewLabelD, R.id.imageViewLabelO, R.id.imageViewLabelX, R.id.imageViewLabelY, R.id.imageViewLabelZ
    };
    /**
     * Palette for the multi-selection popup. Row n and its canvas element both get entry n % 8, so
     * rows after the eighth reuse colours.
     */
    public int[] hlViewColor = {Color.parseColor("#9C27B0"), Color.parseColor("#BBC34A"), Color.parseColor("#E51C23"),
            Color.parseColor("#D500F9"), Color.parseColor("#009688"), Color.parseColor("#FF9800"),
            Color.parseColor("#795548"), Color.parseColor("#E91E63")};

    public LinearLayout sideMenuLayout;
    public ImageView imgVwProRotIcon, imgVwRRefresh, imgVwRPencil, imgVwREraser, imgVwRoughMode, imgVwConstMode, imgVwSideMenu;
    public LinearLayout feedBackBg, closeInstLayout;
    public LinearLayout feedbackPopup, arrowLabelLayout;
    public TextView txtVwAns, txtVwAnsMethod1, txtVwAnsMethod2, txtVwReset, txtVwHelp, txtVwShowAns, txtVwShowAnsA;

    public RelativeLayout feedbackLayout, instLayout;

    /**
     * Maps a popup row id (5000 plus the row index) to the canvas element that row stands for;
     * SelViewClickListener reads it to turn a row click into a selection.
     */
    public SparseIntArray multiSelVwArray;
    public Typeface typeface;
    public ImageView imgVwTools[], imgVwLabels[], imgVwCloseAns, imgVwHelpBtn[], imgVwHelpContent, imgVwHelpIcon, imgVwLine, imgVwArcS1, imgVwArcS2, imgVwArcS3, imgVwLineS1, imgVwLineS2, imgVwLineS3;
    public TextView txtVwProAngle2, txtVwProAngle1,  txtVwTryAgain;

    public ImageView imgVwAnsImgs[], imgVwCompass;
    public int screenNo;
    public Context ctx;
    private RelativeLayout rootContainer;

    /**
     * The ...Sel flags say which tool is active; the others describe the gesture in progress.
     * CanvasTouchListener checks them in a fixed priority order, so at most one handler runs per
     * event.
     */
    public boolean isProtectorMove, isProtectorRotate, isProtectorSel, isCreateLine, isCreateRay, isLineUp, isLineSel, isRaySel, isRPencil, isCompassSel;
    /**
     * arcState is the compass step: 0 moves or resizes, 1 rotates the pencil, 2 draws the arc.
     * rotDirection is 1001 for forward, 1002 for reverse and -1 while not yet known.
     */
    public int arcState, rotDirection;

    /**
     * Geometry keyed by element id. linePosArray, rayPosArray and proLinePosArray hold two end
     * points each. arcPosArray holds the four corners of an arc's hit area from retArcRect, and
     * arcCornersArray holds the arc's two end points.
     */
    public SparseArray<int[][]> linePosArray, rayPosArray, arcPosArray, arcCornersArray, proLinePosArray;
    public int modeColor, lineColor, rLineColor, toolHlColor, btnDefColor, btnPressColor, highlightColor, arcColor, compassLineColor;
    public int rHlColor, rDefColor, toolBarColor, helpStrokeColor, vertexColor;

    /**
     * ansMap holds one entry per answer: {length in display units, first label, second label}.
     * labelTextMap maps a label view id (element id plus its offset) to the letter shown;
     * evaluateResponse and the submit button both read it.
     */
    public SparseArray<String[]> ansMap;
    public SparseArray<String> labelTextMap;

    // keep changing
    public int startVertexId, vertexId;
    /**
     * Id counters for protractor lines and arcs. Each new element takes the next id, and fixed
     * offsets added to that id (500, 600, 700, 800, 950) name its companion views.
     */
    public int proLineId, arcId;

    /**
     * vertexPosArray maps a vertex id to {x, y}; lineVertexMap maps a segment id to {start vertex,
     * end vertex}; arcValuesArray maps an arc id to {centre x, centre y, radius, start angle, end
     * angle}.
     */
    public SparseArray<int[]> vertexPosArray, lineVertexMap, arcValuesArray;

    public SparseArray<int[][]> roughVwsPosArray;
    /**
     * vertexIntersMap lists, per vertex, the ids of segments, rays, arcs and protractor lines
     * through it, and deleteVertex uses it to drop vertices that lose their support.
     * lineInterVertexMap lists, per line id, the vertices created where that line crosses other
     * lines.
     */
    public SparseArray<ArrayList<Integer>> vertexIntersMap, lineInterVertexMap;
    public ArrayList<Integer> selectedView;
    /**
     * initScVertexId is the last vertex created by initScreen; vertices with ids at or below it
     * cannot be picked by checkVertexSelection or removed by deleteVertex. overlapVertId is the
     * vertex the protractor base point snapped to during the current drag, or -1.
     */
    public int initScVertexId, overlapVertId;
    /**
     * True while the protractor's base point sits within two blocks of a vertex; the protractor
     * pencil only draws while this is set.
     */
    public boolean enableProtector;

    /**
     * startAngleX and startAngleY track the compass pencil end, and canvasCompassUp uses them to
     * recompute radius and start angle. stopAngle is the signed sweep of the arc being drawn.
     */
    public int startAngleX, startAngleY, stopAngle;

    /**
     * Protractor line end points with the rotation removed. They are taken on the down event of a
     * rotate, so each rotate move turns the line from the same base instead of compounding turns.
     */
    public int[][] proRotCords;
    /**
     * Offset of the pencil end from the pivot (or from the protractor line start), computed from
     * the current angle and length.
     */
    public static int xVal, yVal;
    /**
     * Segment id to its angle, for segments that end at the vertex under the protractor;
     * returnOtherVertexOfLine compares these angles with the protractor's rotation.
     */
    public SparseArray<Integer> overlapLineAngles;
    public final int COMPASSROTANGLE = 1;

    /**
     * sNo selects the screen: start segment, callout, hidden labels and answer table all switch on
     * it. question is a string resource whose first line becomes the heading and whose second line
     * becomes the question text.
     */
    public CustomViewActivityL11(Context context, int sNo, int question) {
        super(context);
        // The image fields are still null here, so this array holds nulls until declareParams
        // assigns each slot; it must already exist because declareParams writes into it.
        subMenuViews = new View[]{imgVwArcS1, imgVwArcS2, imgVwArcS3, imgVwLineS1, imgVwLineS2, imgVwLineS3};
        // The layout is inflated and added as a child first, because every findViewById in
        // declareParams searches this view's children.
        rootContainer = (RelativeLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.cbse_g09_s01_l11_activity, null);

        addView(rootContainer);
        MediaHelper.triggerRedraw();

        ctx = context;
        screenNo = sNo;
        quesResId = question;

        // Order: declareParams creates the maps and listeners, initValues clears them and sets the
        // id bases, and initAnsMap fills the answers. initScreen uses lineId and vertexId, so it
        // must come after initValues.
        declareParams();

        gridLayout.addView(new GridView2(ctx, blockSize));
        // Passing null closes every panel and resets the compass, hidden, at its default place
        // through initCompass(false, true).
        resetToolBar(null);

        initValues();
        initAnsMap();
        enableDisableTools();

        disposeMediaPlayer();
        // true shows the instruction callout; the reset paths call initScreen(false) to skip it.
        initScreen(true);

        MediaHelper.playAudio("cbse_g09_s01_l11_t01_sc05");


    }



    /**
     * Finds where segment (x1, y1)-(x2, y2) meets the circle stored for arcNo, and adds a vertex
     * at each hit that also lies on the drawn part of the arc and within the segment's box. The
     * argument order is x1, x2, y1, y2. When isProtLine is true, hits sharing the x or the y of
     * the segment start are dropped.
     */
    private void calLineArcIntersection(int lineNo, int x1, int x2, int y1, int y2, int arcNo, boolean isProtLine) {

        int cX = arcValuesArray.get(arcNo)[0];
        int cY = arcValuesArray.get(arcNo)[1];
        int cR = arcValuesArray.get(arcNo)[2];
        int[] tmp;


        int intersecX1 = -1, intersecX2 = -1, intersecY1 = -1, intersecY2 = -1;

        // Computed before the vertical test. With x1 == x2 this is a floating-point division that
        // gives infinity or NaN rather than an exception, and that path does not use the value.
        double grad = (double) (y2 - y1) / (x2 - x1);

        if (x1 != x2) {

            // y-intercept, so the line is y = grad * x + yC.
            double yC = y1 - x1 * grad;

            // coefficients of the quadratic in x for the line/circle intersection
            double p = Math.pow(yC, 2) + (Math.pow(cX, 2) + Math.pow(cY, 2) - Math.pow(cR, 2)) - (2 * cY * yC);
            // Substituting the line into (x - cX)^2 + (y - cY)^2 = cR^2 gives q x^2 + r x + p = 0.
            // Example: centre (0, 0), radius 5, line y = 0 gives p = -25, q = 1, r = 0, value =
            // 100, and roots 5 and -5.
            double q = Math.pow(grad, 2) + 1;
            double r = 2 * (grad * yC - (grad * cY) - cX);
            double value = Math.pow(r, 2) - 4 * q * p;

            // Each y comes from the line equation at its root, so both points stay on the line.
            if (value > 0) {
                double rootX1 = (-r + Math.sqrt(value)) / (2 * q);
                intersecX1 = (int) rootX1;
                intersecY1 = (int) (grad * rootX1 + yC);

                double rootX2 = (-r - Math.sqrt(value)) / (2 * q);
                intersecX2 = (int) rootX2;
                intersecY2 = (int) (grad * rootX2 + yC);
            }

        } else if (mathUtilObj.getDistance(x1, cX, cY, cY) <= cR) {

            intersecX1 = intersecX2 = x1;
            intersecY1 = (int) ((Math.sqrt(Math.pow(cR, 2) - Math.pow((intersecX1 - cX), 2))) * -1) + cY;
            intersecY2 = (int) (Math.sqrt(Math.pow(cR, 2) - Math.pow((intersecX2 - cX), 2))) + cY;

        }

        // A point counts when it is inside the arc's padded hit quad and also inside the segment's
        // box as widened by isInsideBlock; the second test is combined with the first rather than
        // replacing it.
        boolean isValid = false;

        if (intersecX1 != -1 && intersecY1 != -1) {

            tmp = new int[]{intersecX1, intersecY1};

            isValid = checkIfInsideArc(arcNo, tmp[0], tmp[1]);

            int[][] linePts = {{x1, y1}, {x2, y2}};

            isValid = isInsideBlock(linePts, tmp[0], tmp[1]) && isValid;


            // For protractor-style calls, a hit sharing the x or the y of the segment start is
            // skipped. Otherwise createIntersectionLine adds a vertex unless one already lies
            // within 6 scaled units.
            if (isValid && (!isProtLine || (isProtLine && intersecX1 != x1 && intersecY1 != y1)))
                createIntersectionLine(tmp[0], tmp[1], lineNo, arcNo);

        }

        // Same test for the second root. If it equals the first, the 6-unit overlap check in
        // createIntersectionLine prevents a duplicate vertex.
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
     * Extends a line from (startX, startY) along angle by 900 scaled units so it leaves the
     * drawing area, then clips the far point to the border rectangle of x in [2, 36] blocks and y
     * in [2, 21] blocks. It places an icon with id iconId + drawableId at that point and returns
     * it. If the far point is still inside the rectangle, {-1, -1} is returned.
     */
    private int[] calculateEndPoint(int startX, int startY, int angle, int iconId, int drawableId){

        int RADIUS = MkWidgetUtil.getDpAsPerResolutionX(900);
        int endX = (int) com.bradenor.dalbetro.interaction.common.ViewHelper.horizontalComponent(angle, RADIUS) + startX;
        int endY = (int) DrawHelper.sinScale(angle, RADIUS) + startY;
        int[] endPoint = new int[]{-1, -1};
        int[] rangeX = new int[]{blockSize * 2, blockSize * 36};
        int[] rangeY = new int[]{blockSize * 2, blockSize * 21};
        int position = -1;

        // The far point lies in one of nine zones around the rectangle. The four corner zones get
        // numbers 1 to 4; a point above or below the middle column clips on y, and a point left or
        // right of the middle row clips on x.
        if (endX < rangeX[0] && endY < rangeY[0])
            position = 1;
        else if (endX > rangeX[1] && endY < rangeY[0])
            position = 2;
        else if (endX < rangeX[0] && endY > rangeY[1])
            position = 3;
        else if (endX > rangeX[1] && endY > rangeY[1])
            position = 4;
        else if (endX >= rangeX[0] && endX <= rangeX[1]) {
            if (endY < rangeY[0] || endY > rangeY[1])
                endPoint = returnEndPtForY(startX, startY, endX, endY);
        } else
            endPoint = returnEndPtForX(startX, startY, endX, endY);

        // In a corner zone, the axis with the larger overshoot is clipped, with ties going to x.
        // Example: 5 px left of the rectangle and 3 px above it clips to the left border.
        switch (position) {
            case 1: // top left section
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





        // The caller chooses the icon offset (800 for protractor lines, 1000 and 1500 for rays,
        // 950 for the screen 119 extension), and deleteView removes views at these same offsets.
        canvasUtilObj.addIconImage(ctx, canvasLayout, angle, endPoint[0], endPoint[1], iconId + drawableId);

        return endPoint;

    }

    /**
     * Decides what a compass drag has grabbed. It is the pencil if the touch is within one block
     * plus 6 scaled units of the pencil image's top-left corner; otherwise the compass line region
     * is tested, then anything within two blocks of the pivot. It also records the four compass
     * views' positions so canvasCompassMove can offset them.
     */
    private void canvasCompassDown() {

        // -1 restarts direction detection in createArcCanvas for this gesture.
        prevEndAngle = -1;
        int radius = MkWidgetUtil.getDpAsPerResolutionX(6);

        isPencilMove = mathUtilObj.isPointNearPoint(new int[]{(int) imgVwPencil.getX(), (int) imgVwPencil.getY()}, startX, startY, blockSize + radius, blockSize + radius);

        if (!isPencilMove) isCompassMove = mathUtilObj.isPointInRegion(compassLineCords, startX, startY);

        if (!isCompassMove && !isPencilMove)
            isCompassMove = mathUtilObj.isPointNearPoint(compassLineCords[0], startX, startY, (2 * blockSize), 2 * blockSize);
        // Positions are recorded on every down, even when nothing is grabbed, so later moves add
        // diffX and diffY to where the views are now.
        for (int i = 0; i < compassVwIds.length; i++) {
            compassVwPos[i][0] = (int) findViewById(compassVwIds[i]).getX();
            compassVwPos[i][1] = (int) findViewById(compassVwIds[i]).getY();
        }

    }

    /**
     * Applies one move event to the compass according to arcState. In step 0, a pencil drag
     * changes the radius along the pivot's row and a compass drag moves all four views. Step 1
     * rotates the pencil around the pivot and step 2 draws the arc preview; only the pencil acts
     * in those steps.
     */
    private void canvasCompassMove() {
        diffX = endX - startX;
        diffY = endY - startY;
        int compassEndX, i;
        int incompassStartVertextId=-1;
        // The pencil end follows only the horizontal drag, and compassPencilMovt gets the pivot's
        // y, so resizing keeps the compass line level.
        compassEndX = compassLineCords[1][0] + diffX;
        if (arcState == 0) {
            if (isPencilMove) compassPencilMovt(compassEndX, compassLineCords[0][1]);
            else if (isCompassMove) {
                // When the moved pivot lands within one block plus 2 scaled units of a vertex, the
                // offsets are recomputed from the pivot and that vertex, as the protractor base
                // point does, and the rotate and draw buttons are enabled. Away from a vertex they
                // are disabled, so arcs can only be centred on vertices.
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


                // The four views move from their down-time positions; compassLineCords does not
                // change until canvasCompassUp.
                for (i = 0; i < compassVwIds.length; i++) {
                    findViewById(compassVwIds[i]).setX(compassVwPos[i][0] + diffX);
                    findViewById(compassVwIds[i]).setY(compassVwPos[i][1] + diffY);
                }



            }

        } else if (arcState == 1 && isPencilMove) {

            rotateCompass();

        } else if (arcState == 2 && isPencilMove) {
            createArcCanvas();
        }

    }

    /**
     * Ends a compass gesture. In the draw step with the pencil, it keeps or drops the arc, records
     * its geometry, adds intersection vertices and puts the compass back in step 0. After a move
     * or resize it adds the drag offsets into compassLineCords and recomputes radius and start
     * angle. Both grab flags are cleared at the end.
     */
    private void canvasCompassUp() {
        int i, stopAngle;
        for (i = 0; i < compassVwIds.length; i++) {
            if (findViewById(compassVwIds[i]) != null) {
                compassVwPos[i][0] = (int) (findViewById(compassVwIds[i]).getX());
                compassVwPos[i][1] = (int) (findViewById(compassVwIds[i]).getY());
            }
        }

        if (arcState == 2 && isPencilMove) {
            imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
            // The pencil end is set from the offset left by the last createArcCanvas call.
            compassLineCords[1][0] = compassLineCords[0][0] + xVal;
            compassLineCords[1][1] = compassLineCords[0][1] + yVal;

            // The preview arc is always removed; a kept arc is redrawn below under the same arcId.
            canvasLayout.removeView(findViewById(arcId));
            stopAngle = Math.abs(this.stopAngle);
            // An arc is kept only if its sweep is over the limit and under 330 degrees, or in the
            // start 180 / stop 180 case. The limit is 10 degrees, or 5 when the radius exceeds ten
            // blocks. Example: a radius of 12 blocks with a sweep of 7 is kept; a sweep of 340 is
            // dropped.
            int maxLimit = 10;
            if (pencilArcRadius > (blockSize * 10))
                maxLimit = 5;
            if ((Math.abs(stopAngle) > maxLimit && Math.abs(stopAngle) < 330) ||
                    (startAngle == 180 && this.stopAngle == 180)) {
                // Sweeps beyond a half turn are cut to ±180, so a kept arc spans at most half a
                // circle.
                if (this.stopAngle > 180) {
                    this.stopAngle = 180;
                } else if (this.stopAngle < -180) {
                    this.stopAngle = -180;
                }
                stopAngle = this.stopAngle;
                drawArc = ViewFactory.addRingViewPlain(ctx, canvasLayout, new int[]{(compassLineCords[0][0] - pencilArcRadius),
                        (compassLineCords[0][1] - pencilArcRadius)}, arcColor, pencilArcRadius,
                        startAngle, stopAngle);
                drawArc.setId(arcId);

                // For a half turn, endAngle is rebuilt from startAngle plus the clamped sweep
                // (forward) or minus it (reverse).
                if (Math.abs(this.stopAngle) == 180 && rotDirection == 1001) {
                    endAngle = CustomViewActivityL11.startAngle + this.stopAngle;
                }

                if (Math.abs(this.stopAngle) == 180 && rotDirection == 1002) {
                    endAngle = CustomViewActivityL11.startAngle - this.stopAngle;
                }

                // These locals shadow the static angles. Positive angles become 360 minus the
                // angle before retArcVertex, which then takes absolute values; for example 90
                // becomes 270, while 0 and negative angles pass through unchanged.
                int startAngle = CustomViewActivityL11.startAngle, stopAngle1 = CustomViewActivityL11.endAngle;
                if (CustomViewActivityL11.startAngle > 0) {
                    startAngle = 360 - CustomViewActivityL11.startAngle;
                }
                if (CustomViewActivityL11.endAngle > 0) {
                    stopAngle1 = 360 - CustomViewActivityL11.endAngle;
                }

                // Three records are kept per arc: the hit quad used by checkIfInsideArc, the raw
                // centre, radius and angles used for intersection math, and the end points. They
                // must be stored before the intersection checks, which read them by arcId.
                arcPosArray.put(arcId, retArcRect(compassLineCords[0][0], compassLineCords[0][1], retArcVertex(compassLineCords[0][0],
                        compassLineCords[0][1], pencilArcRadius, startAngle, stopAngle1)));
                arcValuesArray.put(arcId, new int[]{(compassLineCords[0][0]), compassLineCords[0][1], pencilArcRadius,
                        CustomViewActivityL11.startAngle, CustomViewActivityL11.endAngle});
                arcCornersArray.put(arcId, retArcVertex(arcValuesArray.get(arcId)[0], arcValuesArray.get(arcId)[1],
                        arcValuesArray.get(arcId)[2], startAngle, stopAngle1));

                // Arc-to-arc checks run only when another arc exists. Their loop skips the last
                // key, which is the current arc because arc ids only grow.
                if (arcValuesArray.size() > 1) {
                    checkArcArcIntersection();
                }
                checkLineArcIntersection();
            }
            // The compass is redrawn at the current pivot with the default radius and step 0,
            // whether or not the arc was kept.
            initCompass(true, false);
        } else if ((isCompassMove == true && arcState == 0) || isPencilMove == true) {
            if (isCompassMove) {
                compassLineCords[0][0] += diffX;
                compassLineCords[0][1] += diffY;
                startAngleX += diffX;
                startAngleY += diffY;
            }

            compassLineCords[1][0] += diffX;
            compassLineCords[1][1] += diffY;

            if (arcState == 0) {
                // The radius is recomputed only in step 0, so rotating the pencil in step 1 keeps
                // it. The start angle is always refreshed from the pivot to the pencil reference.
                pencilArcRadius = WidgetHelper.getDistance(compassLineCords[0][0], startAngleX, compassLineCords[0][1], startAngleY);
            }
            startAngle = WidgetHelper.getAngleDegrees(compassLineCords[0][0], compassLineCords[0][1], startAngleX, startAngleY);
        }
        isCompassMove = false;
        isPencilMove = false;
    }

    /**
     * Starts a segment on ACTION_DOWN. With no segments yet, the start can be anywhere and gets a
     * new vertex unless one lies within 6 scaled units. Otherwise the start must be a vertex,
     * taken from the current selection or from the vertices within two blocks of the touch.
     */
    private void canvasLineDown() {

        isLineUp = false;
        // Local copy; this method reads the field selViewId but never sets it.
        int selViewId = -1;
        if (linePosArray.size() == 0) {

            isCreateLine = true;
            lineId++;
            selViewId = returnOverlapVertexId(startX, startY, 6);

            if (selViewId == -1) {

                vertexId++;
                ViewFactory.addArcViewWithId(ctx, vertexLayout, vertexId, vertexColor,
                        new int[]{startX, startY}, vertexRadius);

                vertexPosArray.put(vertexId, new int[]{startX, startY});
                startVertexId = vertexId;

            }
        } else {

            // A vertex picked earlier in the selection popup is used as the start.
            selViewId = this.selViewId;
            if (selViewId == -1) {
                checkMultiVertexSelection(startX, startY);
                if (selectedView.size() == 0) {
                    selViewId = -1;
                } else if (selectedView.size() == 1) {
                    selViewId = selectedView.get(0);
                } else {
                    // With several vertices near the touch, the popup is shown and no segment
                    // starts; picking a row sets the field selViewId for the next attempt.
                    displayMultiSelectList();
                }
            }

            // The start snaps to the vertex centre and lineId advances, so the preview drawn on
            // move and the final segment share the new id.
            if (selViewId != -1) {
                isCreateLine = true;
                lineId++;
                startX = vertexPosArray.get(selViewId)[0];
                startY = vertexPosArray.get(selViewId)[1];
                startVertexId = selViewId;
            }
        }
    }

    /**
     * Ends a segment. retId is -1 from the canvas, or a vertex chosen in the popup through
     * SelViewClickListener. The segment is drawn only when its end resolves to a known vertex that
     * differs from the start and no segment already joins the same two vertices. The very first
     * segment may instead end on a newly created vertex.
     */
    private void canvasLineUp(int retId) {

        isLineUp = true;
        boolean drawFlag = false;
        // First-segment case: the end gets its own vertex if the segment is at least four blocks
        // (two display units) long and no vertex lies within 6 scaled units of the end.
        if (linePosArray.size() == 0
                && WidgetHelper.getDistance(startX, endX, startY, endY) >= blockSize * 4
                && returnOverlapVertexId(endX, endY, 6) == -1) {
            vertexId++;
            ViewFactory.addArcViewWithId(ctx, vertexLayout, vertexId, vertexColor,
                    new int[]{endX, endY}, vertexRadius);

            vertexPosArray.put(vertexId, new int[]{endX, endY});
            retId = vertexId;
            drawFlag = true;
        } else {
            // Several vertices near the end open the popup and leave retId at -1, so this attempt
            // is dropped; the popup choice later calls this method again with that vertex.
            if (retId == -1) {
                checkMultiVertexSelection(endX, endY);
                if (selectedView.size() == 0) {
                    retId = -1;
                } else if (selectedView.size() == 1) {
                    retId = selectedView.get(0);
                } else {
                    displayMultiSelectList();
                }
            }
            if (retId != -1 && vertexPosArray.get(retId) != null) {
                endX = vertexPosArray.get(retId)[0];
                endY = vertexPosArray.get(retId)[1];
                drawFlag = true;
            } else {
                retId = -1;
                drawFlag = false;
            }
            // A segment from a vertex to itself is rejected.
            if (startVertexId == retId) {
                drawFlag = false;
            }

            // Rejects a second segment between the same pair of vertices, in either direction.
            for (int i = 0; i < lineVertexMap.size(); i++) {
                if ((lineVertexMap.get(lineVertexMap.keyAt(i))[0] == startVertexId && lineVertexMap.get(lineVertexMap.keyAt(i))[1] == retId) ||
                        (lineVertexMap.get(lineVertexMap.keyAt(i))[1] == startVertexId && lineVertexMap.get(lineVertexMap.keyAt(i))[0] == retId)) {
                    drawFlag = false;
                }
            }
        }

        // The length label of a line uses the line id offset by 500
        if (drawFlag) {
            // The preview line and its length label (id + 500) drawn by the move handler are
            // replaced by the final ones, or simply removed when the segment is rejected.
            canvasLayout.removeView(findViewById(lineId));
            canvasLayout.removeView(findViewById(lineId + 500));

            // Compares exact end point coordinates in either direction, which also catches two
            // different vertices at the same place.
            if (!isLineViewAlreadyExist(linePosArray, startX, startY, endX, endY)) {
                ViewFactory.addLineViewWithId(ctx, canvasLayout, lineId, new int[][]{
                                {startX, startY}, {endX, endY}}, lineColor,
                        lineWidth);

                ViewFactory.addTaggedLabel(ctx, canvasLayout,
                        (lineId + 500),
                        WidgetHelper.computeLabelPosition(startX, endX, startY, endY),
                        WidgetHelper.formatDistance(startX, endX, startY, endY, blockSize * 2),
                        txtColor, canvasTextSize, txtAlpha, typeface);

                // Both maps must be filled before the intersection checks, which read
                // linePosArray.get(lineId).
                lineVertexMap.put(lineId, new int[]{startVertexId, retId});
                linePosArray.put(lineId, new int[][]{{startX, startY}, {endX, endY}});


                // Records the segment against both end vertices, so deleteVertex counts it as
                // support and ifContainsRayOrLine can find it.
                insertInVertexIntersectionList(startVertexId, lineId, -1);
                insertInVertexIntersectionList(retId, lineId, -1);

                // Here a segment is only crossed with other segments; rays and protractor lines
                // test against segments when they are created.
                checkLineLineIntersection(linePosArray, linePosArray, lineId);
                checkArcLineIntersection(lineId, linePosArray.get(lineId));

            }

        } else {
            canvasLayout.removeView(findViewById(lineId));
            canvasLayout.removeView(findViewById(lineId + 500));
        }
        // Clears highlights left over from vertex picking, then clears the field selection.
        if (selectedView.size() == 1 || selViewId != -1) {
            unselectMultipleViews();
        }
        selViewId = -1;
        isCreateLine = false;

    }

    /**
     * Starts a protractor gesture. In rotate mode it stores the line with the current rotation
     * removed. Otherwise, a touch within two blocks of the pencil starts drawing an angle line and
     * shows the two angle readouts, and any other touch inside the protractor's box starts a move
     * and records positions.
     */
    private void canvasProtectorDown() {
        if (isProtectorRotate) {
            int cntX = (int) (proToolLayout.getX() + proToolLayout.getWidth() / 2);
            int cntY = (int) (proToolLayout.getY() + proToolLayout.getHeight() / 2);
            // Rotates the current end points by -startAngle about the protractor centre, giving
            // the unrotated base that canvasProtectorMove turns again.
            proLineCords[0] = proRotCords[0] = WidgetHelper.rotatePoint(cntX, cntY, -startAngle, proLineCords[0][0], proLineCords[0][1]);
            proLineCords[1] = proRotCords[1] = WidgetHelper.rotatePoint(cntX, cntY, -startAngle, proLineCords[1][0], proLineCords[1][1]);
        } else {
            isPencilMove = WidgetHelper.isPointNearPoint(new int[]{(int) (imgVwPencil.getX()),
                    (int) (imgVwPencil.getY())}, startX, startY, blockSize * 2, blockSize * 2);
            if (isPencilMove) {
                txtVwProAngle1.setVisibility(View.VISIBLE);
                txtVwProAngle2.setVisibility(View.VISIBLE);
                startAngle = (int) proToolLayout.getRotation();
                // Removes the intersection vertices recorded for the current proLineId, since the
                // line under that id is about to be redrawn.
                deleteLineIntersVertex(proLineId);
            } else {
                // Hit box: the protractor layout's left edge and its top plus the inner view's top
                // offset, with the inner view's width and height.
                isProtectorMove = WidgetHelper.isPointNearPoint(new int[]{(int) proToolLayout.getX(),
                                (int) (proToolLayout.getY() + proVwLayout.getY())}, startX, startY,
                        proVwLayout.getWidth(), proVwLayout.getHeight());
                proVwPos[0][0] = (int) proToolLayout.getX();
                proVwPos[0][1] = (int) proToolLayout.getY();
                proVwPos[1][0] = (int) imgVwPencil.getX();
                proVwPos[1][1] = (int) imgVwPencil.getY();
            }
        }
    }

    private void canvasProtectorMove() {
        diffX = endX - startX;
        diffY = endY - startY;
        if (isPencilMove && enableProtector) {
            protectorPencilMovt();
        } else {
            if (isProtectorMove) {
                int proMovtH = proVwLayout.getHeight();
                int proMovtW = proVwLayout.getWidth();
                int proMargin = MkWidgetUtil.getDpAsPerResolutionX(10);
                int markerMargin = MkWidgetUtil.getDpAsPerResolutionX(42);
                // The base point is the layout's left plus 10 scaled units plus half the inner
                // width, and its top plus 10 plus the inner height minus 42. This matches the line
                // start that initProtector builds. Snapping uses a two-block tolerance.
                overlapVertId = returnOverlapVertexId(proVwPos[0][0] + proMargin + proMovtW / 2 + diffX, proVwPos[0][1] + proMargin + proMovtH - markerMargin + diffY, blockSize * 2);

                if (overlapVertId != -1) {
                    // Snap the protector marker onto the overlapping vertex
                    diffX = SpriteHelper.sumOffset(proVwPos[0][0] + proMargin + proMovtW / 2,
                            diffX, vertexPosArray.get(overlapVertId)[0], diffX);

                    diffY = SpriteHelper.sumOffset(proVwPos[0][1] + proMargin + proMovtH - markerMargin,
                            diffY, vertexPosArray.get(overlapVertId)[1], diffY);
                    enableProtector = true;

                } else {
                    enableProtector = false;
                }
                // Layout, pencil and line all move by the same, possibly snapped, offset from
                // their down-time positions.
                proToolLayout.setX(proVwPos[0][0] + diffX);
                proToolLayout.setY(proVwPos[0][1] + diffY);
                imgVwPencil.setX(proVwPos[1][0] + diffX);
                imgVwPencil.setY(proVwPos[1][1] + diffY);

                toolVwLayout.removeView(findViewById(201));

                ViewFactory.addLineViewWithId(ctx, toolVwLayout, 201, new int[][]{
                                {(proLineCords[0][0] + diffX),
                                        (proLineCords[0][1] + diffY)},
                                {(proLineCords[1][0] + diffX),
                                        (proLineCords[1][1] + diffY)}}, compassLineColor,
                        lineWidth);

            } else if (isProtectorRotate) {
                // The angle from the centre to the touch, less 90 degrees, becomes the rotation,
                // so the touch acts like the far end of the line.
                int cntX = (int) (proToolLayout.getX() + proToolLayout.getWidth() / 2), cntY
                        = (int) (proToolLayout.getY() + proToolLayout.getHeight() / 2);
                startAngle = WidgetHelper.getAngleDegrees(cntX, cntY,
                        endX, endY) - 90;
                startAngle = startAngle - (startAngle % 1);
                proToolLayout.setRotation(startAngle);
                int proCords[][] = new int[2][2];
                // End points are rotated from the unrotated copy taken on the down event, and the
                // pencil then follows the far end.
                proCords[0] = (WidgetHelper.rotatePoint(cntX, cntY, startAngle, proLineCords[0][0], proLineCords[0][1]));
                proCords[1] = (WidgetHelper.rotatePoint(cntX, cntY, startAngle, proLineCords[1][0], proLineCords[1][1]));

                toolVwLayout.removeView(findViewById(201));
                ViewFactory.addLineViewWithId(ctx, toolVwLayout, 201, proCords, compassLineColor,
                        lineWidth);
                imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, proCords[1][0]));
                imgVwPencil.setY(proCords[1][1] - imgVwPencil.getHeight());

            }
        }
    }

    /**
     * Finishes a protractor gesture, first replaying the move with the final coordinates. A pencil
     * gesture on a snapped protractor commits a long angle line, an angle arc at the vertex and
     * intersection vertices, then advances proLineId. A move adds the offsets into stored
     * positions and records the angles of segments at the snapped vertex; a rotate stores the
     * rotated end points. All three gesture flags are reset at the end.
     */
    private void canvasProtectorUp() {
        // get touch position of user
        canvasProtectorMove();
        // visibility of protractor view
        if (isPencilMove && enableProtector) {
            // The preview of the long line, which has the same id, is dropped before the final
            // line is added.
            canvasLayout.removeView(findViewById(proLineId));
            // visibility of protractor angle
            txtVwProAngle1.setVisibility(View.INVISIBLE);
            txtVwProAngle2.setVisibility(View.INVISIBLE);
            // calculate line protractor end x, y position for 800 length line
            int endPos[] = calculateEndPoint(proLineCords[0][0], proLineCords[0][1], endAngle, proLineId, 800);
            // check whether line already exist on same position or not
            if (!isLineViewAlreadyExist(proLinePosArray, proLineCords[0][0], proLineCords[0][1], endPos[0], endPos[1])) {
                // add line view
                canvasUtilObj.addRectView(ctx, canvasLayout, proLineId, new int[][]{proLineCords[0], endPos}, compassLineColor, lineWidth);
                // check if vertex exist on start position of protractor line
                int vertexId = returnOverlapVertexId(proLineCords[0][0], proLineCords[0][1], blockSize);
                // An angle arc and its degree label are added only when the line start lies within
                // one block of a vertex.
                if (vertexId != -1) {
                    createProtectorArc(vertexId);
                }
                // for measure angle question
                if (screenNo == 119) {
                    // Screen 119 only: when the start vertex is at grid position (12, 12) blocks,
                    // the line is redrawn from the opposite border, reached with angle + 180 and
                    // icon offset 950, so it crosses the whole canvas.
                    int[] vertexXY = vertexPosArray.get(vertexId);
                    if (vertexXY[0] == (blockSize * 12) && vertexXY[1] == (blockSize * 12)) {
                        // remove drawn line
                        canvasLayout.removeView(findViewById(proLineId));
                        // add new line for measure angle question
                        proLineCords[0] = calculateEndPoint(proLineCords[0][0], proLineCords[0][1], endAngle + 180, proLineId, 950);
                        canvasUtilObj.addRectView(ctx, canvasLayout, proLineId, new int[][]{proLineCords[0], endPos}, compassLineColor, lineWidth);
                    }
                }
                // add line in hash map
                proLinePosArray.put(proLineId, new int[][]{{proLineCords[0][0], proLineCords[0][1]}, {endPos[0], endPos[1]}});
                // check line and line intersection for normal, protractor and ray line
                checkLineLineIntersection(proLinePosArray, proLinePosArray, proLineId);
                // The new line is crossed with other protractor lines, then segments, then rays.
                // Each call that finds hits replaces the earlier list stored under proLineId in
                // lineInterVertexMap.
                checkLineLineIntersection(proLinePosArray, linePosArray, proLineId);
                checkLineLineIntersection(proLinePosArray, rayPosArray, proLineId);
                // check for interesction in arc and new line added
                checkArcLineIntersection(proLineId, proLinePosArray.get(proLineId));
                // The next protractor line gets a fresh id; the committed one keeps this id and
                // its +500, +600, +700 and +800 companions.
                proLineId++;
            } else {
                // remove protractor line view
                canvasLayout.removeView(findViewById(proLineId + 800));
            }
            // deactivate protactor view
            initProtector(true, false);
        } else if (isProtectorMove) {// move all element of protractor
            // update line view with move
            proVwPos = new int[][]{{proVwPos[0][0] + diffX, proVwPos[0][1] + diffY}, {proVwPos[1][0] + diffX, proVwPos[1][1] + diffY}};
            // Offsets are added into the stored positions, so the next drag starts from here.
            proLineCords = new int[][]{{proLineCords[0][0] + diffX, proLineCords[0][1] + diffY}, {proLineCords[1][0] + diffX, proLineCords[1][1] + diffY}};
            // check if any vertx interesection is exist or not
            if (overlapVertId != -1) {
                // When the base point snapped to a vertex, every segment ending there has its
                // angle recorded; createProtectorArc later matches the protractor rotation against
                // these angles.
                for (int i = 0; i < lineVertexMap.size(); i++) {
                    int lineId = lineVertexMap.keyAt(i);
                    int[] vertexList = lineVertexMap.get(lineId);
                    if (vertexList[0] == overlapVertId || vertexList[1] == overlapVertId) {
                        int pos[][] = linePosArray.get(lineId);
                        if (pos != null)
                            overlapLineAngles.put(lineId, mathUtilObj.getAngleDegrees(pos[0][0], pos[0][1], pos[1][0], pos[1][1]));
                    }
                }
            }
        } else if (isProtectorRotate) {// rotate protractor mode
            // get center point
            int centX = (int) (proToolLayout.getX() + proToolLayout.getWidth() / 2);
            // The final rotated end points come from the unrotated copy, matching what the last
            // move drew.
            int centY = (int) (proToolLayout.getY() + proToolLayout.getHeight() / 2);
            // rotate line
            proLineCords[0] = mathUtilObj.rotatePoint(centX, centY, startAngle, proRotCords[0][0], proRotCords[0][1]);
            proLineCords[1] = mathUtilObj.rotatePoint(centX, centY, startAngle, proRotCords[1][0], proRotCords[1][1]);
        }
        // reset flags of protractor mode
        isProtectorMove = false;
        // Cleared so the next down decides afresh which part was grabbed.
        isPencilMove = false;
        isProtectorRotate = false;
    }

    /**
     * A ray can start only on a vertex within one block plus 2 scaled units of the touch; the
     * start snaps to that vertex and rayId advances. Elsewhere isCreateRay stays false and the
     * gesture draws nothing.
     */
    private void canvasRayDown() {
        // check whether vertex exist on start point of ray view
        int overlapVertexId = returnOverlapVertexId(startX, startY, blockSize + 2);
        if (overlapVertexId != -1) {
            // ray is create as vertex exist on start point
            isCreateRay = true;
            // increment ray view
            rayId++;
            // update position of ray start point to vertext center
            startX = vertexPosArray.get(overlapVertexId)[0];
            startY = vertexPosArray.get(overlapVertexId)[1];
            // store vertex id
            startVertexId = overlapVertexId;
        }
    }

    /**
     * Ends a ray, whose end must lie within one block of a vertex. The stored ray runs from the
     * start vertex (or, for a double ray, from the far border behind it) through the end vertex to
     * the border, with icons at offsets 1000 and 1500. Without an end vertex the preview is
     * removed.
     */
    private void canvasRayUp() {
        // check whethe vertex exist on touch position when up action takes place
        int overlapVertexId = returnOverlapVertexId(endX, endY, blockSize);
        if (overlapVertexId != -1) {
            // update vertex x, y position to end position of ray view
            endX = vertexPosArray.get(overlapVertexId)[0];
            endY = vertexPosArray.get(overlapVertexId)[1];
            // get line length of ray view
            int lineLength = mathUtilObj.getDistance(startX, endX, startY, endY);
            canvasLayout.removeView(findViewById(rayId));
            // get ray endpoint angle
            endAngle = mathUtilObj.getAngleDegrees(startX, startY, endX, endY);
            // Guards against start and end snapping to the same vertex, which would give no
            // direction.
            if (lineLength > 1) {
                // calculat end x, y if line is double ray in nature
                int startPos[] = new int[2];
                startPos[0] = startX;
                startPos[1] = startY;
                // A double ray also extends backwards: angle + 180 gives the opposite border
                // point, which becomes the stored start.
                if (isDoubleRaySel)
                    startPos = calculateEndPoint(startX, startY, endAngle + 180, rayId, 1500);
                // calculate ray end point
                int endPos[] = calculateEndPoint(endX, endY, endAngle, rayId, 1000);
                // check if line already exist on given cordinates
                if (!isLineViewAlreadyExist(rayPosArray, startPos[0], startPos[1], endPos[0], endPos[1])) {
                    // add line view on given cordinates
                    canvasUtilObj.addLineViewWithId(ctx, canvasLayout, rayId, new int[][]{{startPos[0], startPos[1]}, {endPos[0], endPos[1]}}, compassLineColor, lineWidth);
                    // add ray view in hash map
                    rayPosArray.put(rayId, new int[][]{{startPos[0], startPos[1]}, {endPos[0], endPos[1]}});
                    // check for arc line intersection
                    checkArcLineIntersection(rayId, rayPosArray.get(rayId), startVertexId, overlapVertexId);
                    // add vertex start and end point information to vertexIntersMap list
                    insertInVertexIntersectionList(startVertexId, rayId, -1);
                    // The arc checks above skip arcs already listed for either end vertex, so
                    // crossings at those vertices are not added again; both vertices then record
                    // the ray.
                    insertInVertexIntersectionList(overlapVertexId, rayId, -1);
                    // check for line to line intersection
                    checkLineLineIntersection(rayPosArray, linePosArray, rayId);
                    checkLineLineIntersection(rayPosArray, rayPosArray, rayId);
                    checkLineLineIntersection(rayPosArray, proLinePosArray, rayId);
                } else {
                    // remove ray view
                    canvasLayout.removeView(findViewById(rayId + 1500));
                }
            }
        } else {
            // remove ray view
            canvasLayout.removeView(findViewById(rayId));
        }
        // change ray mode
        isCreateRay = false;
    }

    /**
     * Handles a tap with the select tool. It clears the previous selection and prefers a vertex;
     * otherwise it gathers every segment, arc, protractor line and ray whose hit area contains the
     * touch. One hit is selected, several open the popup list, and none leaves nothing selected.
     */
    private void canvasViewSelection() {
        // deslect views if any view is selected
        unselectMultipleViews();
        // check if vertex is slected
        selViewId = checkVertexSelection();
        if (selViewId == -1) {
            // if no vertex is selected then check for line, arc, protractor line and ray selection
            checkLineSelection();
            checkArcSelection();
            checkProLineSelection();
            checkRaySelection();
            // Segments are gathered first and SparseArray keys ascend, so when id 1000 (the base
            // segment from initScreen) is one of two hits it sits at index 0 and becomes the
            // selection without the popup.
            if (selectedView.size() == 1 || (selectedView.size() == 2 && selectedView.contains(1000))) {
                // one view selected, or two views where one has id 1000: select the first one
                selViewId = selectedView.get(0);
            } else if (selectedView.size() > 1) {
                // show edit option if multiple views are selected
                displayMultiSelectList();
                return;
            } else {
                return;
            }
        }
        // highlight view
        higlightView(selViewId);
    }

    /**
     * methods used to find intersections between two circle
     */
    private void checkArcArcIntersection() {
        // get center and radi of current arc
        int x0 = arcValuesArray.get(arcId)[0], y0 = arcValuesArray.get(arcId)[1], r0 = arcValuesArray.get(arcId)[2];
        // loop through all arc apart from current arc
        for (int i = 0; i < arcValuesArray.size() - 1; i++) {
            // Loops over every key except the last, which is the current arc because arc ids only
            // grow.
            int key = arcValuesArray.keyAt(i);
            // get center and raidus of arc
            int x1 = arcValuesArray.get(key)[0], y1 = arcValuesArray.get(key)[1], r1 = arcValuesArray.get(key)[2];
            // h is the area of the triangle with sides d, r0 and r1 (Heron's formula), so 2h/d is
            // the half chord, and the terms below step from the chord midpoint along the
            // perpendicular. Example: centres (0, 0) and (8, 0), both with radius 5, give d = 8, h
            // = 12 and the points (4, -3) and (4, 3).
            float d = (float) Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
            float h = (float) (Math.sqrt((-d + r0 + r1) * (d + r0 - r1) * (d - r0 + r1) * (d + r0 + r1)) / 4);
            // Two distinct crossings exist only when d lies strictly between |r1 - r0| and r0 +
            // r1; tangent, nested and separate circles add nothing.
            if (d > Math.abs(r1 - r0) && d < (r0 + r1)) {
                // get intersection of two arc
                float xint1 = (x0 + x1) / 2.0f + ((r0 * r0 - r1 * r1) / (2 * d * d)) * (x1 - x0) + 2 * h * (y1 - y0) / (d * d);
                float yint1 = (y0 + y1) / 2.0f + ((r0 * r0 - r1 * r1) / (2 * d * d)) * (y1 - y0) - 2 * h * (x1 - x0) / (d * d);
                float xint2 = (x0 + x1) / 2.0f + ((r0 * r0 - r1 * r1) / (2 * d * d)) * (x1 - x0) - 2 * h * (y1 - y0) / (d * d);
                float yint2 = (y0 + y1) / 2.0f + ((r0 * r0 - r1 * r1) / (2 * d * d)) * (y1 - y0) + 2 * h * (x1 - x0) / (d * d);
                // if intersection first point lies inside both arc then draw vertex
                if (checkIfInsideArc(key, (int) xint1, (int) yint1) && checkIfInsideArc(arcId, (int) xint1, (int) yint1) && returnOverlapVertexId((int) xint1, (int) yint1, 6) == -1) {
                    // increment vertex id
                    vertexId++;
                    // add vertex view at intersection position
                    canvasUtilObj.addArcViewWithId(ctx, vertexLayout, vertexId, vertexColor, new int[]{(int) xint1, (int) yint1}, vertexRadius);
                    // add vertx position in hashmap
                    vertexPosArray.put(vertexId, new int[]{Math.round(xint1), Math.round(yint1)});
                    // The new vertex records both arcs, so deleting either arc lets deleteVertex
                    // remove it once it has fewer than two supports. The view is placed at
                    // truncated coordinates while the stored position is rounded.
                    insertInVertexIntersectionList(vertexId, key, arcId);
                }
                // repeat above step for other pointe thn calculate from above
                if (checkIfInsideArc(key, (int) xint2, (int) yint2) && checkIfInsideArc(arcId, (int) xint2, (int) yint2) && returnOverlapVertexId((int) xint2, (int) yint2, 6) == -1) {
                    vertexId++;
                    canvasUtilObj.addArcViewWithId(ctx, vertexLayout, vertexId, vertexColor, new int[]{(int) xint2, (int) yint2}, vertexRadius);
                    vertexPosArray.put(vertexId, new int[]{Math.round(xint2), Math.round(yint2)});
                    insertInVertexIntersectionList(vertexId, key, arcId);
                }
            }
        }
    }

    /**
     * method used to check line and arc intersection
     *
     * @param lineId  id of line
     * @param linePos start and end x, y position of line
     */
    private void checkArcLineIntersection(int lineId, int[][] linePos) {
        // loop through all arc
        for (int i = 0; i < arcValuesArray.size(); i++) {
            // Runs every arc against a newly created segment or protractor line with isProtLine
            // true, so hits that share the line start's x or y are skipped.
            int key = arcValuesArray.keyAt(i);
            // method to calculate arc and line intersection
            calLineArcIntersection(lineId, linePos[0][0], linePos[1][0], linePos[0][1], linePos[1][1], key, true);
        }
    }

    /**
     * method used to check line and arc intersection but skips arcs already listed in the intersection lists of the given vertices
     *
     * @param ignoreStartVertex vertex id which is at the start of line
     * @param ignoreEndVertex   vertex id which lies at the end of line
     */
    private void checkArcLineIntersection(int lineId, int[][] linePos, int ignoreStartVertex, int ignoreEndVertex) {
        ArrayList<Integer> removedArc = new ArrayList<>();
        if (vertexIntersMap.get(ignoreStartVertex) != null)
            removedArc.addAll(vertexIntersMap.get(ignoreStartVertex));
        if (ignoreEndVertex != -1 && vertexIntersMap.get(ignoreEndVertex) != null)
            removedArc.addAll(vertexIntersMap.get(ignoreEndVertex));
        // loop through all arc
        for (int i = 0; i < arcValuesArray.size(); i++) {
            int key = arcValuesArray.keyAt(i);
            // skip arcs listed for the start or end vertex
            if (!removedArc.contains(key))
                // method to calculate arc and line intersection
                calLineArcIntersection(lineId, linePos[0][0], linePos[1][0], linePos[0][1], linePos[1][1], key, true);
        }
    }

    /**
     * method used to check whether arc is selected or not
     */
    private void checkArcSelection() {
        for (int i = 0; i < arcPosArray.size(); i++) {
            int arcViewId = arcPosArray.keyAt(i);
            if (checkIfInsideArc(arcViewId, startX, startY)) {//check if touch point lies inside arc or not
                selectedView.add(arcViewId);// insert arc in selected view list
            }
        }
    }

    /**
     * method used to check whether point of arc is lies inside given arc view or not
     *
     * @param key arc view id
     * @param x   x coordinate of point
     * @param y   y coordinate of point
     * @return true is point lies inside arc view other wise false
     */
    private boolean checkIfInsideArc(int key, int x, int y) {
        int diff = 16;
        int diffWidth = MkWidgetUtil.getDpAsPerResolutionX(diff);
        int diffHeight = MkWidgetUtil.getDpAsPerResolutionX(diff);
        int[][] pos = arcPosArray.get(key);
        // flip the vertical shift if the last corner is not below the first corner
        if ((pos[3][1] - pos[0][1]) < blockSize && pos[3][1] <= pos[0][1]) {
            diffHeight = -1 * diffHeight;
        }
        // flip the horizontal shift if the second corner is not right of the first corner
        if ((pos[1][0] - pos[0][0]) < blockSize && pos[1][0] <= pos[0][0]) {
            diffWidth = -1 * diffWidth;
        }
        // create rectangular arc overlap view whose sides  are shifted out by the length of extra length
        Integer[][] arcOverlapPos = new Integer[][]{{pos[0][0] - diffWidth, pos[0][1] - diffHeight}, {pos[1][0] + diffWidth, pos[1][1] - diffHeight}, {pos[2][0] + diffWidth, pos[2][1] + diffHeight}, {pos[3][0] - diffWidth, pos[3][1] + diffHeight}};
        // find top right and left points for both side
        int topLeft = 0, topRight = 0;
        int bottomLeft = 0, bottomRight = 0;
        // Picks which corners are top-left, bottom-left, top-right and bottom-right by comparing x
        // values, since the corner order from retArcRect depends on the arc's direction.
        topLeft = (arcOverlapPos[0][0] < arcOverlapPos[3][0]) ? 0 : 3;
        bottomLeft = (arcOverlapPos[0][0] > arcOverlapPos[3][0]) ? 0 : 3;
        if (arcOverlapPos[1][0] < arcOverlapPos[2][0]) {
            topRight = 1;
            bottomRight = 2;
        } else {
            topRight = 2;
            bottomRight = 1;
        }
        // fall back to default order when both sides resolve to the same corner
        if (topLeft == bottomLeft) {
            // Equal picks would collapse the quad to a line, so the default order 0, 1, 2, 3 is
            // used instead.
            bottomLeft = 3;
            topLeft = 0;
        }
        // Same fallback for the right side. The test below tries four corner orders so that at
        // least one winding is convex for isPointInConvexPolygon.
        if (topRight == bottomRight) {
            topRight = 1;
            bottomRight = 2;
        }
        // check whether point lies inside the overlap area for any of four corner orderings
        if (mathUtilObj.isPointInConvexPolygon(new int[][]{{arcOverlapPos[topLeft][0], arcOverlapPos[topLeft][1]}, {arcOverlapPos[topRight][0], arcOverlapPos[topRight][1]}, {arcOverlapPos[bottomRight][0], arcOverlapPos[bottomRight][1]}, {arcOverlapPos[bottomLeft][0], arcOverlapPos[bottomLeft][1]}}, x, y) || mathUtilObj.isPointInConvexPolygon(new int[][]{{arcOverlapPos[topLeft][0], arcOverlapPos[topLeft][1]}, {arcOverlapPos[bottomRight][0], arcOverlapPos[bottomRight][1]}, {arcOverlapPos[topRight][0], arcOverlapPos[topRight][1]}, {arcOverlapPos[bottomLeft][0], arcOverlapPos[bottomLeft][1]}}, x, y) || mathUtilObj.isPointInConvexPolygon(new int[][]{{arcOverlapPos[bottomLeft][0], arcOverlapPos[bottomLeft][1]}, {arcOverlapPos[topRight][0], arcOverlapPos[topRight][1]}, {arcOverlapPos[bottomRight][0], arcOverlapPos[bottomRight][1]}, {arcOverlapPos[topLeft][0], arcOverlapPos[topLeft][1]}}, x, y) || mathUtilObj.isPointInConvexPolygon(new int[][]{{arcOverlapPos[bottomLeft][0], arcOverlapPos[bottomLeft][1]}, {arcOverlapPos[bottomRight][0], arcOverlapPos[bottomRight][1]}, {arcOverlapPos[topRight][0], arcOverlapPos[topRight][1]}, {arcOverlapPos[topLeft][0], arcOverlapPos[topLeft][1]}}, x, y))
            return true;
        else
            return false;
    }

    /**
     * To check if the inside of a line is selected or not.
     * @param selItemPos positions of the lines
     * @param itemKey key of the line to check
     * @return true if the touch point lies inside the line
     */
    private boolean checkIfInsideLine(SparseArray<int[][]> selItemPos, int itemKey){
        boolean res=false;
        int offsetX=blockSize*2,offsetY=0;
        int index1=0,index2=1;

        // index1 is the end with the smaller x; for a vertical line the stored order is kept.
        if((selItemPos.get(itemKey)[0][0])<selItemPos.get(itemKey)[1][0]){
            index1=0;
            index2=1;
        }else if((selItemPos.get(itemKey)[0][0])>selItemPos.get(itemKey)[1][0]){
            index1=1;
            index2=0;
        }else if((selItemPos.get(itemKey)[0][0])==selItemPos.get(itemKey)[1][0]){
            index1=0;
            index2=1;
        }

        // Only a horizontal line also gets a vertical shift; for other lines the band is offset
        // along x alone, four blocks wide.
        if((selItemPos.get(itemKey)[0][1])==selItemPos.get(itemKey)[1][1]){
            offsetY=blockSize*2;
        }

        if(mathUtilObj.isPointInConvexPolygon(
                new int[][]{
                        new int[]{selItemPos.get(itemKey)[index1][0]+offsetX,selItemPos.get(itemKey)[index1][1]+offsetY},
                        new int[]{selItemPos.get(itemKey)[index2][0]+offsetX,selItemPos.get(itemKey)[index2][1]+offsetY},
                        new int[]{selItemPos.get(itemKey)[index2][0]-offsetX,selItemPos.get(itemKey)[index2][1]-offsetY},
                        new int[]{selItemPos.get(itemKey)[index1][0]-offsetX,selItemPos.get(itemKey)[index1][1]-offsetY}
                }
                , startX, startY)
                || mathUtilObj.isPointInConvexPolygon(
                new int[][]{
                        new int[]{selItemPos.get(itemKey)[index2][0]+offsetX,selItemPos.get(itemKey)[index2][1]+offsetY},
                        new int[]{selItemPos.get(itemKey)[index1][0]+offsetX,selItemPos.get(itemKey)[index1][1]+offsetY},
                        new int[]{selItemPos.get(itemKey)[index1][0]-offsetX,selItemPos.get(itemKey)[index1][1]-offsetY},
                        new int[]{selItemPos.get(itemKey)[index2][0]-offsetX,selItemPos.get(itemKey)[index2][1]-offsetY}
                }
                ,startX,startY)){
            res=true;
        }

        return res;
    }

    /**
     * To check if an object is selected,
     * if yes then add it to the the selected array list
     */
    private void checkLineSelection(){
        int itemKey=0;
        for(int i=0;i<linePosArray.size();i++){
            itemKey=linePosArray.keyAt(i);
            if(checkIfInsideLine(linePosArray,itemKey)){
                selectedView.add(itemKey);
            }
        }
    }

    /**
     * To check for selection of protractor lines
     */
    private void checkProLineSelection(){
        int itemKey=0;
        for(int i=0;i<proLinePosArray.size();i++){
            itemKey=proLinePosArray.keyAt(i);
            if(checkIfInsideLine(proLinePosArray,itemKey)){
                selectedView.add(itemKey);
            }
        }
    }

    /**
     * To checkFor Selection of ray
     */
    private void checkRaySelection(){
        int itemKey = 0;
        for(int i=0;i<rayPosArray.size();i++){
            itemKey = rayPosArray.keyAt(i);
            if(checkIfInsideLine(rayPosArray, itemKey)){
                selectedView.add(itemKey);
            }
        }
    }

    /**
     * To check if a vertex is selected or not.
     * @return id of the selected vertex, or -1
     */
    private int checkVertexSelection(){
        int vertexKey=0,selId = -1;
        int[] temp=new int[2];
        for(int i=vertexPosArray.size()-1;i>=0;i--){
            vertexKey=vertexPosArray.keyAt(i);
            temp=vertexPosArray.get(vertexKey);

            if(vertexKey>initScVertexId){
                if(mathUtilObj.isPointNearPoint(temp, startX, startY,blockSize,blockSize)){
                    ((CircleView)findViewById(vertexKey)).setColors(highlightColor);
                    selId = vertexKey;
                    break;
                }
            }
        }

        return  selId;
    }

    /**
     * Create new vertex, also create label
     * @param pos position of the vertex
     * @param vertexLabelTxt label text of the vertex
     */
    private void createVertexWithLabel(int[] pos, String vertexLabelTxt){
        Integer[] labelPos;

        canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId, vertexColor, pos, vertexRadius);
        vertexPosArray.put(vertexId, pos);

        labelPos=mathUtilObj.computePointLabelPosition(pos[0], pos[1]);
        canvasUtilObj.addTaggedLabel(ctx, canvasLayout, vertexId + 500,
                labelPos, vertexLabelTxt, txtColor, canvasTextSize, txtAlpha, typeface);

        labelTextMap.put(vertexId+500, vertexLabelTxt);
    }

    /**
     * Calculate the intersection points between a line and the other lines
     * @param sparseMap1 positions holding the line to check
     * @param sparseMap2 positions of the other lines
     * @param posKey1 key of the line to check
     */
    private void checkLineLineIntersection(SparseArray<int[][]> sparseMap1, SparseArray<int[][]> sparseMap2,
                                           int posKey1){
        // Crosses line posKey1 from sparseMap1 with every line in sparseMap2 using the two-line
        // determinant formula. Each crossing inside both lines' regions, with no vertex within 6
        // scaled units, becomes a new vertex listed in lineInterVertexMap for both lines, so
        // deleteLineIntersVertex can remove it through either line.
        int[][] temp1=new int[2][2];
        int[][] temp2=new int[2][2];
        ArrayList<Integer> tempIntersectionArr=new ArrayList<Integer>();
        if(sparseMap1.get(posKey1)!=null){
            temp1=sparseMap1.get(posKey1);
            int x20=0,x21=0,y20=0,y21=0;
            int intersectionX=0, intersectionY=0,x1 = 0,x2 = 0, y1 = 0, y2 = 0;
            int posKey2=0;
            x1=temp1[0][0];
            x2=temp1[1][0];
            y1=temp1[0][1];
            y2=temp1[1][1];

            for(int j=0;j<sparseMap2.size();j++){
                posKey2=sparseMap2.keyAt(j);
                if(posKey2!=posKey1){
                    temp2=sparseMap2.get(posKey2);

                    x20=temp2[0][0];
                    x21=temp2[1][0];
                    y20=temp2[0][1];
                    y21=temp2[1][1];

                    // parallel lines do not intersect
                    if(((x1-x2)*(y20-y21) - (y1-y2)*(x20-x21))==0){
                        // A zero determinant means parallel or collinear lines, which are skipped
                        // before the division.
                        continue;
                    }

                    // Example: (0, 0)-(10, 10) with (0, 10)-(10, 0) gives a determinant of -200, x
                    // = -1000 / -200 = 5 and y = 5. The long casts widen the three-factor
                    // products, while the two-factor products inside them stay int.
                    intersectionX=(int) (((long) (x1*y2 - y1*x2)*(x20-x21)-(long) (x1-x2)*(x20*y21-y20*x21))
                            /((x1-x2)*(y20-y21) - (y1-y2)*(x20-x21)));

                    intersectionY=(int) (((long) (x1*y2 - y1*x2)*(y20-y21)-(long) (y1-y2)*(x20*y21-y20*x21))
                            /((x1-x2)*(y20-y21) - (y1-y2)*(x20-x21)));

                    if(
                            (mathUtilObj.isPointInRegion(temp1, intersectionX, intersectionY))
                                    &&
                                    (mathUtilObj.isPointInRegion(temp2, intersectionX, intersectionY))
                            ){
                        if (returnOverlapVertexId(intersectionX, intersectionY,6) == -1) {
                            canvasUtilObj.addArcViewWithId(ctx, vertexLayout,++vertexId, vertexColor, new int[]{intersectionX,intersectionY},vertexRadius);
                            vertexPosArray.put(vertexId, new int[]{intersectionX, intersectionY});
                            // The other line's list is extended here. posKey1's list is built in
                            // tempIntersectionArr and stored once after the loop, replacing any
                            // list it had.
                            ArrayList<Integer> tempArr=lineInterVertexMap.get(posKey2, null);

                            if(tempArr==null){
                                tempArr=new ArrayList<Integer>();
                            }
                            tempArr.add(vertexId);
                            lineInterVertexMap.put(posKey2, tempArr);
                            tempIntersectionArr.add(vertexId);
                        }
                    }
                }
            }

            if(tempIntersectionArr.size()>0){
                lineInterVertexMap.put(posKey1, tempIntersectionArr);
            }
        }
    }

    /**
     * To check the intersections of all lines, protractor lines and rays with the current arc.
     */
    private void checkLineArcIntersection(){
        int[][] temp1=new int[2][2];
        int posKey1=0;
        for(int i=0;i<linePosArray.size();i++){
            posKey1=linePosArray.keyAt(i);
            temp1=linePosArray.get(posKey1);
            calLineArcIntersection(posKey1, temp1[0][0],temp1[1][0],temp1[0][1],temp1[1][1],arcId, false);
        }

        for(int i=0;i<proLinePosArray.size();i++){
            posKey1=proLinePosArray.keyAt(i);
            temp1=proLinePosArray.get(posKey1);
            calLineArcIntersection(posKey1, temp1[0][0],temp1[1][0],temp1[0][1],temp1[1][1],arcId, false);
        }

        for(int i=0;i<rayPosArray.size();i++){
            posKey1=rayPosArray.keyAt(i);
            temp1=rayPosArray.get(posKey1);
            calLineArcIntersection(posKey1, temp1[0][0],temp1[1][0],temp1[0][1],temp1[1][1],arcId, false);
        }
    }


    /**
     * To create an intersecting line.
     * @param x x of the intersection point
     * @param y y of the intersection point
     * @param lineId1 first intersecting line
     * @param lineId2 second intersecting line
     */
    private void createIntersectionLine(int x, int y, int lineId1, int lineId2) {
        lineId++;
        if (returnOverlapVertexId(x, y,6) == -1) {
            canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId, vertexColor, new int[]{x, y},vertexRadius);
            vertexPosArray.put(vertexId, new int[]{x, y});
            insertInVertexIntersectionList(vertexId, lineId1, lineId2);
        }
    }

    /**
     * To multiselect vertices.
     * @param x x of the touch point
     * @param y y of the touch point
     */
    private void checkMultiVertexSelection(int x, int y){
        int vertexKey=0;
        unselectMultipleViews();
        selectedView.clear();
        selViewId=-1;
        for(int i=0;i<vertexPosArray.size();i++){
            vertexKey=vertexPosArray.keyAt(i);
            if((vertexPosArray.get(vertexKey)[0]==x) && (vertexPosArray.get(vertexKey)[1]==y)){
                selectedView.add(vertexKey);
            }else if(mathUtilObj.isPointNearPoint(vertexPosArray.get(vertexKey), x, y,(blockSize*2), blockSize*2)){
                selectedView.add(vertexKey);
            }
        }

        Objects.toString(selectedView);
        selectedView.size();
    }

    /**
     * To create the protector arc.
     * @param vertexIdTemp vertex at which the angle is measured
     */
    private void createProtectorArc(int vertexIdTemp){
        int protectorLineVertexId = -1;
        int[] temp;
        int startAngleTemp = 0;
        float rotAngle = 0;
        int stopAngle = 0;
        int tempStopAngle = 0;

        protectorLineVertexId=returnOtherVertexOfLine(vertexIdTemp);
        if(protectorLineVertexId!=-1){

            float tempAngle1=0, tempAngle2=0;
            if(proToolLayout.getRotation()>endAngle){
                tempAngle1=proToolLayout.getRotation();
                tempAngle2=endAngle;
            }else{
                tempAngle1=endAngle;
                tempAngle2=proToolLayout.getRotation();
            }

            // Example: rotation 30 and endAngle 100 give 70; rotation 0 and endAngle 250 give 250,
            // which is folded to 110.
            rotAngle=(int)(tempAngle1-tempAngle2);
            tempStopAngle = (int)rotAngle;

            if(rotAngle>180){
                 tempStopAngle = (int)(360-rotAngle);
            }

            temp=vertexPosArray.get(vertexIdTemp);

            // When the other vertex lies to the right: a level protractor sweeps by the negated
            // startAngle plus gap, a rotation of 90 or more measures from the base turned by 180,
            // and any other rotation uses the negated folded gap.
            if(temp[0]<vertexPosArray.get(protectorLineVertexId)[0]){
                if(proToolLayout.getRotation()==0){
                    startAngleTemp=startAngle+tempStopAngle;
                    stopAngle = startAngleTemp*-1;
                }else if(proToolLayout.getRotation()>=90){
                    startAngle=startAngle-180;

                    rotAngle=endAngle-startAngle;

                    stopAngle=(int)rotAngle;
                }else{
                    stopAngle = tempStopAngle*-1;
                }
            }else{
                // When the other vertex lies to the left: for rotations under 90 the start turns
                // half round (unless it is already 180), and the sweep is endAngle minus that
                // start, folded when over 180.
                if(proToolLayout.getRotation()<90){
                    if(startAngle!=180){
                        startAngle=(180+startAngle)%360;
                    }
                }

                rotAngle=endAngle-startAngle;
                tempStopAngle = (int)rotAngle;
                if (tempStopAngle > 180) {
                    rotAngle = (360 - tempStopAngle);
                }

                stopAngle=(int)rotAngle;
            }

            (drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
                    new int[]{temp[0] - blockSize, temp[1] - blockSize},
                    compassLineColor,blockSize,startAngle,stopAngle)).setId(proLineId + 500);
            int endX=0;
            if(stopAngle<0){
                endX=40;
            }else{
                endX=60;
            }



            // The label shows the sweep's size mod 360 with a degree sign. Its anchor is 40 or 60
            // scaled units from the vertex, chosen by the sweep's sign, turned a quarter of the
            // way along the arc.
            int angle=Math.abs(stopAngle)%360;
			endX=MkWidgetUtil.getDpAsPerResolutionX(endX);

            int[] midPoint=mathUtilObj.rotateLabelPoint(temp[0],temp[1], startAngle+(stopAngle/4),temp[0]+endX,temp[1]);
            canvasUtilObj.addTaggedLabel(ctx, canvasLayout, proLineId+600, new Integer[]{midPoint[0],midPoint[1]},angle + "\u00B0", txtColor, canvasTextSize, txtAlpha, typeface);
            
            
            // The vertex records the protractor line, so deleteVertex counts that line as support
            // while it exists.
            insertInVertexIntersectionList(vertexIdTemp, proLineId, -1);
        }
    }

    /**
     * Creates movement for pencil.
     *
     * @param endX1 x of the pencil tip
     * @param endY1 y of the pencil tip
     */
    private void compassPencilMovt(int endX1, int endY1) {
        toolVwLayout.removeView(findViewById(101));
        toolVwLayout.removeView(findViewById(103));

        canvasUtilObj
                .addRectView(ctx, toolVwLayout, 101,
                        new int[][] {
                                new int[] { compassLineCords[0][0],
                                        compassLineCords[0][1] },
                                new int[] { endX1, endY1 } },
                        compassLineColor, lineWidth);

        // The label uses returnLength with a scale of 2 * blockSize (blockSize << 1), giving
        // display units with one decimal.
        canvasUtilObj.addTaggedLabel(
                ctx,
                toolVwLayout,
                103,
                mathUtilObj.computeLabelPosition(compassLineCords[0][0],
                        endX1, compassLineCords[0][1], endY1),
                returnLength(compassLineCords[0][0], endX1,
                        compassLineCords[0][1], endY1, blockSize<<1), txtColor,
                canvasTextSize, txtAlpha, typeface);

        imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, endX1));
        imgVwPencil.setY(endY1 - imgVwPencil.getHeight());
        startAngleX = endX1;
        startAngleY = endY1;
    }

    /**
     * To Create the angle of the arc showing the angle turned by the compass.
     * rotDirection: 1001 forward, 1002 reverse, -1 not yet known
     */
    private void createArcCanvas() {
        int tempStopAngle2=0;
        xVal = (int) com.bradenor.dalbetro.interaction.common.ViewHelper.horizontalComponent(endAngle,
                        pencilArcRadius);

        yVal = (int) DrawHelper.sinScale(endAngle,
                pencilArcRadius);

        if ((this.endY < startY)? startY <= this.endY : this.endY < startY) {
            yVal *= -1;
        }

        // endAngle now follows the touch around the pivot.
        endAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0], compassLineCords[0][1], endX, endY);

        stopAngle=endAngle;

        // Forward: sweep = end - start, wrapping through 0 when end is not greater than start.
        // Example: start 300 and end 20 give 20 + 60 = 80.
        if(rotDirection==1001){
            if(endAngle>startAngle){
                stopAngle=endAngle-startAngle;
            }else{
                tempStopAngle2=360-startAngle;
                stopAngle=endAngle+tempStopAngle2;
            }
        }else if(rotDirection==1002){
            // Reverse: sweep = end - start, less 360 when end > start. Example: start 20 and end
            // 300 give 280 - 360 = -80. With a start of 0, endAngle itself is replaced by the
            // sweep.
            stopAngle=endAngle-startAngle;

            if(endAngle>startAngle){
                stopAngle=stopAngle-360;
            }

			if (startAngle == 0) {
				endAngle = stopAngle;
			} else {
				stopAngle = (endAngle > startAngle ? endAngle - startAngle
						: endAngle - startAngle);

				stopAngle = (endAngle > startAngle ? stopAngle - 360
						: stopAngle);
			}
        }

        if(rotDirection != -1 && stopAngle < 181 && stopAngle > -181) {
            canvasLayout.removeView(findViewById(arcId));

            drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout, new int[]{compassLineCords[0][0] - pencilArcRadius, compassLineCords[0][1] - pencilArcRadius},
                    arcColor, pencilArcRadius, startAngle, stopAngle);
            drawArc.setId(arcId);
        }else if(stopAngle > 181 && stopAngle < -181) {
            canvasLayout.removeView(findViewById(arcId));
        }

        compassPencilMovt(compassLineCords[0][0] + xVal, compassLineCords[0][1] + yVal);

		// A zero sweep resets the direction, so it is learned again on the next move.
		if(stopAngle==0){
			rotDirection = -1;
		}

		// Starting from 0, a first angle above 180 means reverse.
		if(rotDirection == -1 && startAngle ==0 && endAngle > 180){
			rotDirection = 1002;
		}

		// Otherwise the first change of angle decides: a smaller angle means reverse (1002) and a
		// larger one forward (1001).
		if(rotDirection == -1 && prevEndAngle != -1 && prevEndAngle != endAngle){
			rotDirection = endAngle<prevEndAngle? 1002:1001;
		}

		prevEndAngle = endAngle;
	}

	/**
	 * Finds every view, attaches listeners, reads colours, sets the question text and layout
	 * margins, and creates all maps and arrays. It must run before initValues, which clears these
	 * collections.
	 */
	private void declareParams() {
		canvasUtilObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		typeface = mathUtilObj.getStyledTypeface(ctx, 'R');

		// Tool buttons are stored in imgVwToolsId order, so index i in imgVwTools matches the tool
		// numbers used in enableDisableTools and resetToolBar.
		imgVwTools = new ImageView[imgVwToolsId.length];
		for (int i = 0; i < imgVwToolsId.length; i++) {
			imgVwTools[i] = (ImageView) findViewById(imgVwToolsId[i]);
			imgVwTools[i].setOnTouchListener(new ToolsTouchListener());
		}
		imgVwLabels = new ImageView[labelsId.length];
		gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		rCanvasLayout = (RelativeLayout) findViewById(R.id.rCanvasLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		toolVwLayout = (RelativeLayout) findViewById(R.id.toolViewLayout);
		constructionMode = (RelativeLayout) findViewById(R.id.constructionMode);
		roughMode = (RelativeLayout) findViewById(R.id.roughMode);
		proVwLayout = (RelativeLayout) findViewById(R.id.protectorVwLayout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		instLayout = (RelativeLayout) findViewById(R.id.instructionLayout);
		sidePanel = (RelativeLayout) findViewById(R.id.sidePanel);
		selectionLayout = (RelativeLayout) findViewById(R.id.selectionLayout);
		selectionListPopup = (RelativeLayout) findViewById(R.id.selListPopup);
		calloutLayout=(RelativeLayout)findViewById(R.id.calloutLayout);
		lineToolsLayout = (LinearLayout) findViewById(R.id.lineToolsLayout);
		labelLayout = (LinearLayout) findViewById(R.id.labelLayout);
		arrowLabelLayout=(LinearLayout)findViewById(R.id.arrowLabelLayout);
		arcToolsLayout = (LinearLayout) findViewById(R.id.arcToolsLayout);
		feedbackPopup = (LinearLayout) findViewById(R.id.feedBackPopup);
		feedBackBg = (LinearLayout) findViewById(R.id.feedBackBg);
		proToolLayout = (LinearLayout) findViewById(R.id.protectorToolLayout);
		sideMenuLayout = (LinearLayout) findViewById(R.id.sideLayout);
		closeInstLayout = (LinearLayout) findViewById(R.id.closeInstLayout);
		txtVwAns = (TextView) findViewById(R.id.textViewAns);
		txtVwTryAgain = (TextView) findViewById(R.id.textViewTryAgain);
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		txtVwShowAnsA = (TextView) findViewById(R.id.textViewShowAnsA);
		txtVwHelp = (TextView) findViewById(R.id.textViewHelp);
		txtVwProAngle1 = (TextView) findViewById(R.id.textViewProAngle1);
		txtVwProAngle2 = (TextView) findViewById(R.id.textViewProAngle2);
		txtVwAnsMethod1 = (TextView) findViewById(R.id.textViewAnsMethod1);
		txtVwAnsMethod2 = (TextView) findViewById(R.id.textViewAnsMethod2);

		imgVwArcS1 = (ImageView) findViewById(R.id.imageViewArcState1);
		imgVwArcS2 = (ImageView) findViewById(R.id.imageViewArcState2);
		imgVwArcS3 = (ImageView) findViewById(R.id.imageViewArcState3);

		imgVwLineS1 = (ImageView) findViewById(R.id.imageViewLineState1);
		imgVwLineS2 = (ImageView) findViewById(R.id.imageViewLineState2);
		imgVwLineS3 = (ImageView) findViewById(R.id.imageViewLineState3);

		subMenuViews[0] = imgVwArcS1;
		subMenuViews[1] = imgVwArcS2;
		subMenuViews[2] = imgVwArcS3;
		subMenuViews[3] = imgVwLineS1;
		subMenuViews[4] = imgVwLineS2;
		subMenuViews[5] = imgVwLineS3;

		imgVwAnsImgs = new ImageView[] {
				(ImageView) findViewById(R.id.imageViewAns1),
				(ImageView) findViewById(R.id.imageViewAns2),
				(ImageView) findViewById(R.id.imageViewAns3) };

		imgVwLine = (ImageView) findViewById(R.id.imageViewLine);
		imgVwCompass = (ImageView) findViewById(R.id.imageViewCompass);
		imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		imgVwConstMode = (ImageView) findViewById(R.id.imageViewConstMode);
		imgVwRoughMode = (ImageView) findViewById(R.id.imageViewRoughMode);
		imgVwProRotIcon = (ImageView) findViewById(R.id.imageViewProRotIcon);
		imgVwPencil = (ImageView) findViewById(R.id.imageViewPencilTool);
		imgVwRPencil = (ImageView) findViewById(R.id.imageViewRPencil);
		imgVwREraser = (ImageView) findViewById(R.id.imageViewREraser);
		imgVwRRefresh = (ImageView) findViewById(R.id.imageViewRRefresh);
		imgVwSideMenu = (ImageView) findViewById(R.id.imageViewSideMenu);
		imgVwSubmit = (ImageView) findViewById(R.id.imageViewSubmit);
		imgVwHelpContent = (ImageView) findViewById(R.id.imageViewInstContent);
		imgVwHelpIcon = (ImageView) findViewById(R.id.imageViewHelpStroke);

		helpStrokeColor = ContextCompat.getColor(ctx,R.color.helpstroke_color);
		lineColor = ContextCompat.getColor(ctx,R.color.line_color);
		rLineColor = ContextCompat.getColor(ctx,R.color.rline_color);
		highlightColor = ContextCompat.getColor(ctx,R.color.selection_color);
		vertexColor = ContextCompat.getColor(ctx,R.color.vertex_color);
		arcColor = ContextCompat.getColor(ctx,R.color.arc_color);
		toolHlColor = Color.BLACK;
		modeColor = Color.parseColor("#1094F6");
		disableColor = Color.parseColor("#B0BEC5");
		toolBarColor = ContextCompat.getColor(ctx,R.color.toolbar_color);
		btnDefColor = ContextCompat.getColor(ctx,R.color.btndef_color);
		btnPressColor = ContextCompat.getColor(ctx,R.color.btnpress_color);
		rDefColor = ContextCompat.getColor(ctx,R.color.roughicon_defcolor);
		rHlColor = ContextCompat.getColor(ctx,R.color.roughicon_hlcolor);
		compassLineColor = ContextCompat.getColor(ctx,R.color.compassline_color);
		txtColor = ContextCompat.getColor(ctx,R.color.text_color);
		txtAlpha = 255;

		for (int i = 0; i < labelsId.length; i++) {
			imgVwLabels[i] = (ImageView) findViewById(labelsId[i]);
			imgVwLabels[i].setOnTouchListener(new LabelTouchListener());
			// adding on touch listener only on subvews 
			if (i < subMenuViews.length) {
				subMenuViews[i].setOnTouchListener(new LabelTouchListener());
			}
		}

		int imgVwHelpBtnId[] = { R.id.imageViewHelpBtn1,
				R.id.imageViewHelpBtn2, R.id.imageViewHelpBtn3,
				R.id.imageViewHelpBtn4, R.id.imageViewHelpBtn5,
				R.id.imageViewHelpBtn6, R.id.imageViewHelpBtn7 };
		imgVwHelpBtn = new ImageView[7];
		for (int i = 0; i < 7; i++) {
			imgVwHelpBtn[i] = (ImageView) findViewById(imgVwHelpBtnId[i]);
			imgVwHelpBtn[i].setOnClickListener(new HelpBtnClickListener());
		}
		
		// The first line of the question resource becomes the heading and the second, if present,
		// the question text.
		String rQues = getResources().getString(quesResId);
		String quesTxt[] = rQues.split("\n");
		TextView txtVwQuesHead=(TextView)findViewById(R.id.textViewRQuesHead);
		txtVwQuesHead.setText(quesTxt[0]);
		String quesNo="";
		if(quesTxt.length>1)
			quesNo=quesTxt[1];
		TextView txtVwQuesText=(TextView)findViewById(R.id.textViewRQuesText);
		txtVwQuesText.setText(quesNo);
		
		// The rough and construction canvases have separate listeners but share startX, startY,
		// endX and endY.
		rCanvasLayout.setOnTouchListener(new RoughModeCanvasTouch());

		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		imgVwSubmit.setOnTouchListener(new ToolsTouchListener());
		imgVwRPencil.setOnTouchListener(new ToolsTouchListener());
		imgVwREraser.setOnTouchListener(new ToolsTouchListener());
		imgVwRRefresh.setOnTouchListener(new ToolsTouchListener());
		imgVwRoughMode.setOnTouchListener(new ToolsTouchListener());
		imgVwConstMode.setOnTouchListener(new ToolsTouchListener());
		txtVwHelp.setOnTouchListener(new ToolsTouchListener());
		txtVwTryAgain.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAnsA.setOnTouchListener(new ToolsTouchListener());
		txtVwAnsMethod1.setOnTouchListener(new ToolsTouchListener());
		txtVwAnsMethod2.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		feedbackLayout.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		imgVwSideMenu.setOnTouchListener(new ToolsTouchListener());
		closeInstLayout.setOnTouchListener(new ToolsTouchListener());
		sidePanel.setOnTouchListener(new ToolsTouchListener());
        instLayout.setOnTouchListener(new ToolsTouchListener());
		androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwReset, 0, 1, 16.0F);
		androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwShowAns, 0, 1, 16.0F);
		androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwAnsMethod1, 0, 2, 16.0F);
		androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwAnsMethod2, 0, 1, 16.0F);
		mathUtilObj.setRoundedBackground(closeInstLayout,Color.parseColor("#1976D2"),4f);
		// Sets the rotate flag that the canvas protractor handlers read; returning false leaves
		// the event unconsumed.
		imgVwProRotIcon.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				isProtectorRotate = true;
				return false;
			}
		});
		// Touching the popup switches canvas moves to dragging it; ACTION_UP on the canvas clears
		// the flag.
		selectionListPopup.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				isSelListMove = true;
				return false;
			}
		});

		// The canvas starts 72 scaled units from the left edge.
		RelativeLayout.LayoutParams canParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		canParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(72), 0, 0, 0);
		canvasLayout.setLayoutParams(canParams);

		int hMargin = MkWidgetUtil.getDpAsPerResolutionX(73);
		int vHeight = MkWidgetUtil.getDpAsPerResolutionX(77);
		// Sub-menus sit 73 scaled units from the left, at tops given as multiples of 77 scaled
		// units.
		setToolLayoutParams(lineToolsLayout, hMargin, vHeight * 4);
		setToolLayoutParams(labelLayout, hMargin, vHeight * 2);
		setToolLayoutParams(arrowLabelLayout, hMargin, vHeight * 2);
		setToolLayoutParams(arcToolsLayout, hMargin,vHeight * 5- MkWidgetUtil.getDpAsPerResolutionX(20));
		// Per-gesture arrays and all maps are created here once; initValues only clears them.
		compassLineCords = new int[2][2];
		compassVwPos = new int[4][2];
		proLineCords = new int[2][2];
		proRotCords = new int[2][2];
		proVwPos = new int[4][2];
		isRPencil = true;
		isLineUp = false;
		selToolId = -1;
		vertexPosArray = new SparseArray<int[]>();
		linePosArray = new SparseArray<int[][]>();
		arcPosArray = new SparseArray<int[][]>();
		arcCornersArray = new SparseArray<int[][]>();
		rayPosArray = new SparseArray<int[][]>();
		selectedView = new ArrayList<Integer>();
		overlapLineAngles = new SparseArray<Integer>();
		multiSelVwArray = new SparseIntArray();
		arcValuesArray = new SparseArray<int[]>();
		lineVertexMap = new SparseArray<int[]>();
		lineInterVertexMap = new SparseArray<ArrayList<Integer>>();
		proLinePosArray = new SparseArray<int[][]>();
		roughVwsPosArray = new SparseArray<int[][]>();
		labelTextMap = new SparseArray<String>();
		vertexIntersMap = new SparseArray<ArrayList<Integer>>();
		ansMap = new SparseArray<String[]>();
	}

	/**
	 * Removes a segment, its length label (id + 500), its map entries and the vertices created
	 * where it crossed other lines. When called from deleteView, selViewId holds the segment id,
	 * so that is the key used for those vertices.
	 */
	private void deleteLine(int viewId) {
		int labelId = 500 + viewId;
		int vertexId = selViewId;
		canvasLayout.removeView(findViewById(labelId));
		canvasLayout.removeView(findViewById(viewId));
		lineVertexMap.delete(viewId);
		linePosArray.delete(viewId);
		overlapLineAngles.delete(viewId);
		deleteLineIntersVertex(vertexId);
	}

	/**
	 * The parameter is a line id. Every vertex listed for that line in lineInterVertexMap is
	 * removed along with its label (vertex + 500) and its position.
	 */
	private void deleteLineIntersVertex(int vertexId) {
		ArrayList<Integer> linePoints = lineInterVertexMap.get(vertexId);
		if (linePoints != null && linePoints.size() > 0) {
			for (int i = 0; i < linePoints.size(); i++) {
				vertexLayout.removeView(findViewById(linePoints.get(i)));
				canvasLayout.removeView(findViewById(linePoints.get(i) + 500));
				vertexPosArray.remove(linePoints.get(i));
			}
		}
	}

	/**
	 * The parameter is the id of a deleted arc, protractor line or ray, which is dropped from
	 * every vertex's support list. A vertex left with fewer than two supports (or fewer than one,
	 * if it is still the end of a segment or ray) is removed unless initScreen created it.
	 * Example: a vertex on arcs {3001, 3002} that loses 3002 is removed, while a vertex with
	 * {1001, 3001} that loses 3001 stays.
	 */
	private void deleteVertex(int vertexId) {
		for (int i = 0; i < vertexIntersMap.size(); i++) {
			int key = vertexIntersMap.keyAt(i);
			ArrayList<Integer> intersects = vertexIntersMap.get(key);
			// Removal is by index, since passing an int to remove would be taken as a position
			// rather than a value.
			if (intersects.contains(vertexId))
				intersects.remove(intersects.indexOf(vertexId));
			int contLmt = ifContainsRayOrLine(key, intersects)?1:2;
			if (vertexIntersMap.get(key).size() < contLmt&&key>initScVertexId) {
				vertexIntersMap.delete(key);
				vertexLayout.removeView(findViewById(key));
				canvasLayout.removeView(findViewById(500 + key));
				vertexPosArray.delete(key);
				// Deleting shifts later keys down by one, so the index steps back to visit the
				// next key.
				i--;
			} else {
				vertexIntersMap.remove(key);
				vertexIntersMap.put(key, intersects);
			}
		}
	}

	/**
	 * Deletes the selected element by id range: 1001-1999 segments (the base segment 1000 is
	 * outside this range), 3001-4000 arcs, and 4001-4999 protractor lines with companions at +500,
	 * +600, +700, +800 and, on screen 119, +950. Rays in 6000-6499 go with their +500 label, +1000
	 * and +1500 icons and +2000 label. Any other id is only unselected.
	 */
	private void deleteView() {
		// the id range of the selected view tells whether it is a line, an arc, a protractor line or a ray
		if (selViewId >1000 && selViewId < 2000) {
			deleteLine(selViewId);
		} else if (selViewId > 3000 && selViewId < 4001) {
			// Vertices supported by the arc are checked before the arc's records are removed.
			deleteVertex(selViewId);
			canvasLayout.removeView(findViewById(selViewId));
			arcPosArray.remove(selViewId);
			arcValuesArray.remove(selViewId);
			arcCornersArray.remove(selViewId);
		} else if (selViewId >= 4001 && selViewId < 5000) {
			canvasLayout.removeView(findViewById(selViewId));
			canvasLayout.removeView(findViewById(selViewId + 500));
			canvasLayout.removeView(findViewById(selViewId + 600));
			canvasLayout.removeView(findViewById(selViewId + 700));
			canvasLayout.removeView(findViewById(selViewId + 800));
			if(screenNo==119)
				if(findViewById(selViewId + 950)!=null)
				canvasLayout.removeView(findViewById(selViewId + 950));
			proLinePosArray.delete(selViewId);
			
			deleteVertex(selViewId);
			deleteLineIntersVertex(selViewId);
		} else if (selViewId >= 6000 && selViewId < 6500) {
			// Ray crossing vertices go first, then support lists, then the ray view and its
			// companions.
			deleteLineIntersVertex(selViewId);
			deleteVertex(selViewId);
			canvasLayout.removeView(findViewById(selViewId));
			canvasLayout.removeView(findViewById(selViewId + 500));	
			canvasLayout.removeView(findViewById(selViewId + 1000));
			canvasLayout.removeView(findViewById(selViewId + 1500));
			canvasLayout.removeView(findViewById(selViewId + 2000));
			rayPosArray.delete(selViewId);
		} else {
			unselectView(selViewId);
		}

		// The deleted id is taken out of the selection list and the remaining highlights are
		// cleared.
		if (selectedView.size() > 0 && selViewId != -1) {
			int selViewIndex = selectedView.indexOf(selViewId);
			selectedView.remove(selViewIndex);
			unselectMultipleViews();
		}
		selViewId = -1;
	}

    private void displayInterVertexLogs() {
        for (int i = 0; i < vertexIntersMap.size(); i++) {
            int key = vertexIntersMap.keyAt(i);
            String tempIds = " ";
            for (int j = 0; j < vertexIntersMap.get(key).size(); j++) {
                tempIds = tempIds + " " + vertexIntersMap.get(key).get(j);
            }
        }
    }


    /**
     * Rebuilds the popup used to choose among overlapping elements: a bold title row, then one
     * coloured row per entry of selectedView, placed at (2 blocks, 1 block).
     */
    private void displayMultiSelectList() {
        selectionListPopup.removeAllViews();

        if (selectionLayout.getVisibility() == View.INVISIBLE) {
            AnimationUtil.fadeView(selectionLayout, 0f, 1f, 300, 0);
        }

        // add the window layout of select list
        LinearLayout linParent = new LinearLayout(ctx);
        linParent.setOrientation(LinearLayout.VERTICAL);
        linParent.setBackgroundColor(Color.parseColor("#90A4AE"));


        int minWidth = MkWidgetUtil.getDpAsPerResolutionX(192);

        android.widget.RelativeLayout.LayoutParams relaParams =
                new android.widget.RelativeLayout.LayoutParams(minWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        selectionListPopup.addView(linParent, relaParams);

        // A new position is set on each call, so a popup that was dragged reopens at its default
        // place.
        selListPopUpPos = new int[2];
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

        // Running numbers per kind for the row text: index 0 is shared by points and segments, 1
        // counts arcs, 2 angle rays and 3 rays; insertSelectionView increments them.
        int[] selStatusArray = new int[]{1, 1, 1, 1};

        // add select list elements.
        for (int i = 0; i < selectedView.size(); i++) {
            insertSelectionView(linParent, i, selectedView.get(i), selStatusArray);
        }
    }

    /**
     * Registers a callback for the screen's destroy event that disposes everything and releases
     * the main media player.
     */
    private void disposeMediaPlayer() {
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }


    /**
     * Enable disbale a tool
     */
    private void enableDisableATool(int toolNo, boolean isVisible) {
        // A disabled tool also gets the disabled colour so its state is visible.
        imgVwTools[toolNo].setEnabled(isVisible);
        imgVwTools[toolNo].setBackgroundColor(isVisible ? toolBarColor : disableColor);
    }

    /**
     * Enable disable all the tools and highlight the common ones
     */
    private void enableDisableTools() {
        // Recomputes which tools are enabled from canvas content and the selection. Select and
        // compass need any canvas child, and the protractor also needs isDisableProScreen off.
        // Label needs a selected vertex, protractor line or ray; delete needs a selection that is
        // not a vertex and not the base segment 1000. The line tool (index 1) is not touched.
        enableDisableATool(0, canvasLayout.getChildCount() > 0); // Select tool

        boolean isTargetSel = selViewId != -1;

        enableDisableATool(2, (isTargetSel && (isSelViewVertex() || isSelViewProLine() || isSelViewRay())));

        enableDisableATool(3, canvasLayout.getChildCount() > 0);
        enableDisableATool(4, (canvasLayout.getChildCount() > 0 && !isDisableProScreen));
        enableDisableATool(5, isTargetSel && (!isSelViewVertex() && selViewId != 1000));

        // Highlight the selected tool background
        if (selToolId != -1) {
            // Highlighting runs after enabling so the active tool keeps its colour; an empty
            // canvas forces the select button grey.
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


    /**
     * Scores drawn segments against ansMap. Each segment earns at most one point, for the first
     * answer whose length matches within 6 scaled units and whose labels match. Rays, arcs and
     * protractor lines are not scored.
     */
    private boolean evaluateResponse() {
        int score = 0;
        boolean isCorrectAns = false;

        for (int i = 0; i < linePosArray.size(); i++) {
            int id = linePosArray.keyAt(i);

            int lineLength = mathUtilObj.getDistance(linePosArray.get(id)[0][0], linePosArray.get(id)[1][0],
                    linePosArray.get(id)[0][1], linePosArray.get(id)[1][1]);

            for (int j = 0; j < ansMap.size(); j++) {
                // Target in pixels = answer value × 2 blocks; with a 20 px block, for example, 6.9
                // becomes 276 px.
                if (isInRangeLength(lineLength, (int) (2 * blockSize * Float.parseFloat(ansMap.get(ansMap.keyAt(j))[0])),
                        6)) {
                    // End labels are read at vertex id + 500; an unlabelled vertex reads as the
                    // empty string.
                    String label1 = labelTextMap.get(lineVertexMap.get(id, null)[0] + 500, "");
                    String label2 = labelTextMap.get(lineVertexMap.get(id, null)[1] + 500, "");
                    String[] tempAns = ansMap.get(ansMap.keyAt(j));

                    // Labels match in either order. An empty expected label accepts any label at
                    // the other end, as long as the named label is at either end.
                    if ((tempAns[1].equals(label1) && tempAns[2].equals(label2))
                            || (tempAns[1].equals(label2) && tempAns[2].equals(label1))
                            || (tempAns[1].equals("") && (tempAns[2].equals(label1) || tempAns[2].equals(label2)))
                            || (tempAns[2].equals("") && (tempAns[1].equals(label1) || tempAns[1].equals(label2)))) {
                        score++;
                        break;
                    }
                }
            }
        }

        // Screens 105, 106 and 107 pass with all answers or all but one; other screens need every
        // answer. An empty table never passes.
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
        // Calls fadeTranslateView with alpha 0 to 1 starting from an x offset of minus its own
        // width when the menu is hidden, and with the reverse values when it is shown.
        if (subMenuVw.getVisibility() == View.INVISIBLE) {
            AnimationUtil.fadeTranslateView(subMenuVw, 0.0f, 1.0f, -subMenuVw.getWidth(), 0, 0, 0,
                    200, 0, false);
        } else {
            AnimationUtil.fadeTranslateView(subMenuVw, 1.0f, 0.0f, 0, 0, -subMenuVw.getWidth(), 0,
                    200, 0, false);
        }
    }


    /**
     * Fills the answer images for the current screen; isFirstPart chooses between two image sets
     * on screens 109, 111, 112 and 113. An empty name leaves that image view untouched, so most
     * screens set two of the three.
     */
    private void generateShowAnsUI(boolean isFirstPart) {
        String[] imgNames = null;
        String ansImg1, ansImg2, ansImg3;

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
        // Vertices get the highlight colour; other kinds go through toggleSelListItem with the
        // wider highlight stroke.
        if (selViewId != -1 && findViewById(vertex) != null) {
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
        // True when a segment (1001-1999) or ray (6001-6999) in the list has the vertex at one of
        // its ends: the vertex's x equals either end's x and its y equals either end's y.
        // deleteVertex uses this to let a line end keep a vertex alive with a single support.
        for (int i = 0; i < ids.size(); i++) {
            if ((ids.get(i) > 1000 && ids.get(i) < 2000)
                    || (ids.get(i) > 6000 && ids.get(i) < 7000)) {
                int[][] tempPosition = (ids.get(i) > 6000) ? rayPosArray.get(ids.get(i), null)
                        : linePosArray.get(ids.get(i), null);
                if (tempPosition != null && vertexPosArray != null) {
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

    /**
     * Second answer table for screens 111 and 112, which submitShape tries when the first table
     * fails.
     */
    private void initAltrAnsMap() {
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
        // Each entry is {length in display units of two blocks, label, label}; an empty label
        // accepts any label at that end. Example: screen 105 expects PQ = 10.0, matching the
        // 20-block base segment initScreen draws for it.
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

        int x1 = (isInit) ? PracGeoConstants.INIT_COMPASSX1 : compassLineCords[0][0];
        int x2 = (isInit) ? PracGeoConstants.INIT_COMPASSX2 :
                compassLineCords[0][0] + PracGeoConstants.INIT_COMPASSX2 - PracGeoConstants.INIT_COMPASSX1;
        int y = (isInit) ? PracGeoConstants.INIT_COMPASSY : compassLineCords[0][1];

        int compassVisibility = addCanvasVw ? View.VISIBLE : View.INVISIBLE;
        // Cleared first, then set to the pencil end if the views are rebuilt.
        startAngleY = startAngleX = 0;

        if (isInit) {
            imgVwArcS2.setEnabled(false);
            imgVwArcS3.setEnabled(false);
        }
        // Rebuilding clears the tool layer, which also removes any protractor views there.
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
            String label = mathUtilObj.formatDistance(x1, x2, y, y, 2 * blockSize);
            canvasUtilObj.addTaggedLabel(ctx, toolVwLayout, 103, labelTranslate, label,
                    txtColor, canvasTextSize, txtAlpha, typeface);

        /* Update the compass coordinates */
            compassLineCords[0][0] = x1;
            compassLineCords[0][1] = y;
            compassLineCords[1][0] = x2;
            compassLineCords[1][1] = y;
            startAngleX = x2;
            startAngleY = y;
            pencilArcRadius = mathUtilObj.getDistance(compassLineCords[0][0], x2, compassLineCords[0][1], y);
        }

        if (findViewById(101) != null) {
            imgVwPencil.setVisibility(compassVisibility);
            findViewById(101).setVisibility(compassVisibility);
            findViewById(102).setVisibility(compassVisibility);
            findViewById(103).setVisibility(compassVisibility);
            // The pencil view is shared with the protractor, which gives it id 203; here it
            // becomes 104 so that compassVwIds finds it.
            imgVwPencil.setId(104);
            imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, x2));
            imgVwPencil.setY(y - imgVwPencil.getHeight());
        }
        // Direction learning restarts with every reset.
        rotDirection = -1;
    }

	private void initProtector(boolean setViews, boolean disableProtectorFlag)
	{
		int x, y, vis;
		if (disableProtectorFlag)
			x = PracGeoConstants.INIT_PROTECTORX;
		else
			x = (int) proToolLayout.getX();

		if (disableProtectorFlag)
			y = PracGeoConstants.INIT_PROTECTORY;
		else
			y = (int) proToolLayout.getY();

		if (setViews)
			vis = View.VISIBLE;
		else
			vis = View.INVISIBLE;

		// w holds the inner view's height and h its width; the base line below runs vertically
		// through the middle of that view.
		int w = proVwLayout.getHeight();
		int h = proVwLayout.getWidth();
		// startAngle is static and shared with the compass, so resetting the protractor also
		// zeroes the compass start angle.
		proToolLayout.setRotation(0);
		startAngle = 0;
		int headingHt = MkWidgetUtil.getDpAsPerResolutionX(10);

		if (setViews)
		{
			Integer cords[][] = { { 0, 0 }, { h - 1, 0 }, { h - 1, w - 1 },
					{ 0, w - 1 } };

			toolVwLayout.removeAllViews();
			toolVwLayout.addView(proToolLayout);
			toolVwLayout.addView(imgVwPencil);

			// The live and unrotated copies start equal because the rotation is 0.
			proRotCords[0][0] = proLineCords[0][0] = (x + headingHt) + (h / 2);
			proRotCords[0][1] = proLineCords[0][1] = (y + headingHt + w)
					- MkWidgetUtil.getDpAsPerResolutionX(42);

			proRotCords[1][0] = proLineCords[1][0] = (x + headingHt) + (h / 2);
			proRotCords[1][1] = proLineCords[1][1] = y
					+ MkWidgetUtil.getDpAsPerResolutionX(18);

			canvasUtilObj.addRectView(ctx, toolVwLayout, 201, proLineCords,
					compassLineColor, lineWidth);

			drawShape = canvasUtilObj.addIntegerGridSpaced(ctx, proVwLayout,
					cords, Color.parseColor("#9E9E9E"), 1);
			drawShape.setId(202);

			// The pencil takes id 203 while the protractor owns it.
			imgVwPencil.setId(203);
			imgVwProRotIcon.setId(204);
		}

		if (findViewById(201) != null)
		{
			findViewById(201).setVisibility(vis);
			findViewById(203).setVisibility(vis);
			imgVwProRotIcon.setVisibility(vis);
			imgVwPencil.setVisibility(vis);
			proToolLayout.setVisibility(vis);

			proToolLayout.setX(x);
			proToolLayout.setY(y);
			imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, x
					+ MkWidgetUtil.getDpAsPerResolutionX(10) + (h / 2)));
			imgVwPencil
					.setY(y + MkWidgetUtil.getDpAsPerResolutionX(18)
							- imgVwPencil.getHeight());
		}
		if (disableProtectorFlag)
		{
			if (returnOverlapVertexId(proLineCords[0][0], proLineCords[0][1],
					blockSize * 2) != -1)
				enableProtector = true;
			else
				enableProtector = false;
		}
	}

	/**
	 * Draws the screen's starting figure: a base segment (id lineId) with its length label,
	 * labelled end vertices and, for screen numbers up to 107, a labelled midpoint D. It then
	 * hides unused label buttons and, when enablecallout is set, sizes and fills the instruction
	 * callout. Coordinates are in blocks; callout sizes are unscaled and go through scaleDpArray.
	 */
	private void initScreen(boolean enablecallout)
	{
		boolean lblVisiblity[] =
		{ true, true, true, true }; // visibility of the four label images
		String vtxText[] =
		{ "M", "N", null, "D" }; // start vertex label, end vertex label,
									// unused, mid vertex label

		int callWt[] =
		{ 216, 70 };
		int callPos[] =
		{ 374, 340 };
		String calllStr = "Begin your construction by considering MN,\nwhich is equal to the length of perimeter of\ntriangle, as base.";
		// Example: screen 105 spans 12 to 32 blocks, which is 20 blocks or 10.0 display units and
		// matches its PQ answer; screen 109 spans 8 blocks, 4.0, matching BC.
		switch (screenNo)
		{
		case 105:
			startX = blockSize * 12;
			endX = blockSize * 32;
			startY = endY = blockSize * 18;

			callWt = new int[]
			{ 304, 70 };
			callPos = new int[]
			{ 374, 340 };
			calllStr = "Begin your construction by considering PQ\nas base. The point D is any point on PQ.";

			lblVisiblity[3] = false;
			vtxText = new String[]
			{ "P", "Q", null, "D" };

			break;
		case 106:
			startX = blockSize * 10;
			endX = blockSize * 32;
			startY = endY = blockSize * 18;

			callWt = new int[]
			{ 304, 70 };
			callPos = new int[]
			{ 350, 340 };
			calllStr = "Begin your construction by considering PQ\nas base. The point D is any point on PQ.";

			lblVisiblity[3] = false;
			vtxText = new String[]
			{ "P", "Q", null, "D" };

			break;
		case 107:
			startX = blockSize * 10;
			endX = blockSize * 34;
			startY = endY = blockSize * 20;

			callWt = new int[]
			{ 304, 70 };
			callPos = new int[]
			{ 350, 390 };
			calllStr = "Begin your construction by considering PQ\nas base. The point D is any point on PQ.";

			lblVisiblity[3] = false;
			vtxText = new String[]
			{ "P", "Q", null, "D" };

			break;
		case 109:
			startX = blockSize * 12;
			endX = blockSize * 20;
			startY = endY = blockSize * 16;

			calllStr = "Begin your construction by\nconsidering BC as base.";

			callPos = new int[]
			{ 278, 300 };

			findViewById(R.id.layoutMethodBtns)
					.setVisibility(View.VISIBLE);

			lblVisiblity[1] = false;
			lblVisiblity[2] = false;
			vtxText = new String[]
			{ "B", "C", null, "D" };

			break;
		case 111:
			startX = blockSize * 18;
			endX = blockSize * 25;
			startY = endY = blockSize * 16;

			calllStr = "Begin your construction by\nconsidering BC as base.";

			callPos = new int[]
			{ 410, 300 };

			lblVisiblity[1] = false;
			lblVisiblity[2] = false;

			findViewById(R.id.layoutMethodBtns)
					.setVisibility(View.VISIBLE);

			vtxText = new String[]
			{ "B", "C", null, "D" };

			break;
		case 112:
			startX = blockSize * 16;
			endX = blockSize * 21;
			startY = endY = blockSize * 16;

			calllStr = "Begin your construction by\nconsidering AB as base.";

			callPos = new int[]
			{ 336, 300 };

			findViewById(R.id.layoutMethodBtns)
					.setVisibility(View.VISIBLE);

			lblVisiblity[0] = false;
			lblVisiblity[1] = false;
			vtxText = new String[]
			{ "A", "B", null, "D" };

			break;
		case 113:
			startX = blockSize * 14;
			endX = blockSize * 22;
			startY = endY = blockSize * 20;

			calllStr = "Begin your construction by\nconsidering BC as base.";

			callPos = new int[]
			{ 316, 396 };

			findViewById(R.id.layoutMethodBtns)
					.setVisibility(View.VISIBLE);

			lblVisiblity[1] = false;
			lblVisiblity[2] = false;
			vtxText = new String[]
			{ "B", "C", null, "D" };

			break;
		case 116:
			startX = blockSize * 14;
			endX = blockSize * 26;
			startY = endY = blockSize * 16;

			calllStr = "Begin your construction by\nconsidering BC as base.";

			callPos = new int[]
			{ 372, 300 };

			lblVisiblity[1] = false;
			lblVisiblity[2] = false;
			vtxText = new String[]
			{ "B", "C", null, "D" };

			break;
		case 118:
			startX = blockSize * 14;
			endX = blockSize * 26;
			startY = endY = blockSize * 16;

			calllStr = "Begin your construction by\nconsidering BC as base.";

			callPos = new int[]
			{ 372, 300 };

			lblVisiblity[1] = false;
			lblVisiblity[2] = false;
			vtxText = new String[]
			{ "B", "C", null, "D" };

			break;
		case 119:
			startX = blockSize * 12;
			endX = blockSize * 21;
			startY = endY = blockSize * 12;

			calllStr = "Begin your construction by\nconsidering BC as base.";

			callPos = new int[]
			{ 288, 204 };

			lblVisiblity[1] = false;
			lblVisiblity[2] = false;
			vtxText = new String[]
			{ "B", "C", null, "D" };

			break;
		case 122:
			startX = blockSize * 10;
			endX = blockSize * 30;
			startY = endY = blockSize * 16;

			callWt = new int[]
			{ 304, 100 };
			callPos = new int[]
			{ 328, 252 };

			break;
		case 123:
			startX = blockSize * 10;
			endX = blockSize * 28;
			startY = endY = blockSize * 14;

			callWt = new int[]
			{ 304, 100 };
			callPos = new int[]
			{ 304, 204 };

			break;
		case 124:
			startX = blockSize * 10;
			endX = blockSize * 32;
			startY = endY = blockSize * 16;

			callWt = new int[]
			{ 304, 100 };
			callPos = new int[]
			{ 328, 252 };

			break;
		default:
			calllStr = "Begin your construction by\nconsidering BC as base.";

			vtxText = new String[]
			{ "P", "Q", null, "D" };

			break;
		}

		// the first screens also place a mid vertex on the base line
		boolean hasMidVertex = this.screenNo <= 107;

		// lineId is 1000 right after initValues, so the base segment gets id 1000, which
		// deleteView and enableDisableTools leave undeletable.
		canvasUtilObj.addLineViewWithId(ctx, canvasLayout, lineId, new int[][]
		{
		{ startX, startY },
		{ endX, endY } }, lineColor, lineWidth);

		Integer midPos[] = mathUtilObj.computeLabelPosition(startX, endX,
				startY, endY);

		// With a midpoint vertex, the length label moves two blocks left of the midpoint.
		midPos[0] = Integer.valueOf(hasMidVertex ? midPos[0].intValue()
				- blockSize * 2 : midPos[0].intValue());

		/** 3rd arg is the label id, derived from lineId **/
		canvasUtilObj.addTaggedLabel(ctx, canvasLayout, this.lineId + 500,
				midPos, mathUtilObj.formatDistance(startX, endX, startY, endY,
						blockSize * 2), txtColor, canvasTextSize, txtAlpha,
				typeface);

		createVertexWithLabel(new int[]
		{ startX, startY }, vtxText[0]);

		// The start vertex id is kept for lineVertexMap before the end vertex takes the next id.
		int startVertexId = vertexId;
		createVertexWithLabel(new int[]
		{ endX, endY }, vtxText[1]);

		lineVertexMap.put(lineId, new int[]
		{ startVertexId, vertexId });
		linePosArray.put(lineId, new int[][]
		{ { startX, startY },
		{ endX, endY } });

		if (hasMidVertex)
		{
			int midPosVertex[] = mathUtilObj.midpoint(new int[]
			{ startX, startY }, new int[]
			{ endX, endY });
			createVertexWithLabel(midPosVertex, vtxText[3]); // D
			// Key 0 maps D to itself; no drawn segment uses key 0.
			lineVertexMap.put(0, new int[]
			{ vertexId, vertexId });
		}
		// Every vertex created so far is protected from tap selection and from support-based
		// deletion.
		initScVertexId = vertexId;

		// Only the first four label buttons, A, B, C and D in labelsId order, can be hidden.
		for (int i = 0; i < 4; i++)
		{
			if (!lblVisiblity[i])
				imgVwLabels[i].setVisibility(View.GONE);
		}

		if (enablecallout)
		{
			// Callout size and position are given unscaled and scaled here.
			callWt = mathUtilObj.scaleDpArray(callWt);
			callPos = mathUtilObj.scaleDpArray(callPos);

			RelativeLayout.LayoutParams lPrms = new RelativeLayout.LayoutParams(
					callWt[0], callWt[1]);
			lPrms.setMargins(callPos[0], callPos[1], 0, 0);
			calloutLayout.setLayoutParams(lPrms);

			TextView tView = (TextView) findViewById(R.id.textViewCallout);

			// The text view is 12 scaled units shorter than its callout.
			callWt[1] -= MkWidgetUtil.getDpAsPerResolutionX(12);

			lPrms = new RelativeLayout.LayoutParams(callWt[0], callWt[1]);
			tView.setLayoutParams(lPrms);
			tView.setGravity(Gravity.CENTER);

			mathUtilObj.setRoundedBackground(
					tView,
					ResourceAccess.color(ctx,
							R.color.screeninst_color), 4f);
			mathUtilObj.setStyledText(ctx, tView, calllStr, 16, 'I', false);
		}
	}
	
	/**
	 * Resets the id bases, tool images and rotation direction, and clears the canvas and vertex
	 * layers and all geometry maps. The id bases define the ranges every other method branches on.
	 * The rough canvas, the tool layer and ansMap are left as they are.
	 */
	private void initValues()
	{
		lineId = 1000;
		vertexId = 2000;
		arcId = 3000;
		proLineId = 4001;
		rCanvasViewId = 10000;
		rayId = 6000;

		imgVwLine
				.setImageBitmap(MediaHelper
						.loadImage("t1_05_02"));
		imgVwCompass
				.setImageBitmap(MediaHelper
						.loadImage("t1_05_15"));
		rotDirection = -1;
		canvasLayout.removeAllViews();
		vertexLayout.removeAllViews();
		arcValuesArray.clear();
		arcCornersArray.clear();
		lineVertexMap.clear();
		vertexPosArray.clear();
		proLinePosArray.clear();
		linePosArray.clear();
		arcPosArray.clear();
		rayPosArray.clear();
		vertexIntersMap.clear();
		labelTextMap.clear();
		selectedView.clear();
		lineInterVertexMap.clear();
		overlapLineAngles.clear();
	}

	/**
	 * Adds up to two ids to a vertex's support list, skipping -1 and ids already present, and
	 * creates the list on first use.
	 */
	private void insertInVertexIntersectionList(int vertexId, int linePoint1Id,
			int linePoint2Id)
	{
		ArrayList<Integer> tList;

		tList = vertexIntersMap.get(vertexId, null);
		if (tList == null)
			tList = new ArrayList<Integer>();

		if (tList.contains(linePoint1Id) == false && linePoint1Id != -1)
			tList.add(linePoint1Id);

		if (tList.contains(linePoint2Id) == false && linePoint2Id != -1)
			tList.add(linePoint2Id);

		vertexIntersMap.put(vertexId, tList);
	}
	
	/*----------------- Hide Label/ Arrow Permutations --------------*/
	private void insertLabel(String enteredText)
	{
		/*------- Un-select tool ------*/
		if(selToolId != -1)
			imgVwTools[selToolId].setBackgroundColor(toolBarColor);				// Reset the background color of Previously Selected Tool :: For Tools
		
		// Puts a letter on the selected vertex, ray or protractor line. A letter is kept at most
		// once: any label already showing it is removed first, and then the selected element's own
		// label is replaced. Labels are recorded in labelTextMap under the element id plus an
		// offset.
		selToolId = -1;
		
		/*------- Hide Label/ Arrow Permutations ------*/
		if(labelLayout.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeTranslateView(labelLayout, 1.0f, 0.0f, 0, 0, -labelLayout.getWidth(), 0, 200, 0, false);		
		
		if(arrowLabelLayout.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeTranslateView(arrowLabelLayout, 1.0f, 0.0f, 0, 0, -arrowLabelLayout.getWidth(), 0, 200, 0, false);
		
		/*------- Add/Insert Label on canvas ------*/
		if(selViewId != -1 && ((selViewId > 2000 && selViewId < 3000) || (selViewId > 6000 && selViewId < 7000) || (selViewId >= 4001 && selViewId < 5001)))
		{	
			// ray/arc/angle - Label/Arrow represent same values internally, so remove Label/Arrow present with same entered text
			for(int i=0;i<labelTextMap.size();i++)
			{
				// Only the first label with the same text is removed, so placing A again moves it.
				if(labelTextMap.get(labelTextMap.keyAt(i)).equals(enteredText))
				{
					int key = labelTextMap.keyAt(i);
					
					labelTextMap.delete(key);													// Delete Label/Arrow
					canvasLayout.removeView(findViewById(key));									// Remove Label/Arrow
					break;
				}	
			}
			
			if(findViewById(selViewId) != null)									// Delete Arrow/Label prenset on the current selected view
			{
				// Protractor lines keep their text label at +700, because +500 and +600 hold their
				// angle arc and degree label.
				int offsetValue = selViewId >= 4001 && selViewId < 5001 ? 700 : 500;
				labelTextMap.delete(selViewId+offsetValue);						// Delete Label/Arrow
				canvasLayout.removeView(findViewById(selViewId+offsetValue));	// Remove Label/Arrow
			}
			
			// Vertex labels sit beside the point at +500, the same id that createVertexWithLabel
			// uses.
			if(selViewId >= 2000 && selViewId < 2500)							// If its point view
			{
				Integer[] paramValues = mathUtilObj.computePointLabelPosition(vertexPosArray.get(selViewId)[0], vertexPosArray.get(selViewId)[1]);
				canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId+500, paramValues, enteredText, txtColor, canvasTextSize, txtAlpha, typeface);
				
				labelTextMap.put(selViewId+500, enteredText);
			}
			else if(selViewId >= 4001 && selViewId < 5001)						// If its Vertex line (or) Angle line view
			{
				// A protractor line label goes at the line's far end.
				Integer[] paramValues = mathUtilObj.computePointLabelPosition(proLinePosArray.get(selViewId)[1][0], proLinePosArray.get(selViewId)[1][1]);
				canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId+700, paramValues, enteredText, txtColor, canvasTextSize, txtAlpha, typeface);
				
				labelTextMap.put(selViewId+700, enteredText);
			}
			else if(selViewId >= 6000 && selViewId < 7000)						// If its ray view
			{
				int[][] polylineValues = rayPosArray.get(selViewId);
				
				// A double ray has a backward icon at +1500. A touch between its stored start and
				// its midpoint labels the start at +2000; any other touch labels the far end at
				// +500.
				if(findViewById(selViewId+1500) != null)						// If Arrow is present :: add Label ready to place centre point
				{
					// Bounds between the ray's start point and its midpoint
					int[] middlePoint = mathUtilObj.midpoint(polylineValues[0], polylineValues[1]);
					int minXVal = polylineValues[0][0] < middlePoint[0]?polylineValues[0][0]:middlePoint[0];
					int maxXVal = polylineValues[0][0] < middlePoint[0]?middlePoint[0]:polylineValues[0][0];
					int minYVal = polylineValues[0][1] < middlePoint[1]?polylineValues[0][1]:middlePoint[1];
					int maxYVal = polylineValues[0][1] < middlePoint[1]?middlePoint[1]:polylineValues[0][1];
					
					if(startX >= minXVal && startX < maxXVal && startY >= minYVal && startY < maxYVal)			// If the line associated with this label is current selected one
					{
						canvasLayout.removeView(findViewById(selViewId+2000));									// Remove the preset centre point label
						
						Integer[] paramValues = mathUtilObj.computePointLabelPosition(polylineValues[0][0], polylineValues[0][1]);
						canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId+2000, paramValues, enteredText, txtColor, canvasTextSize, txtAlpha, typeface);
						
						labelTextMap.put(selViewId+2000, enteredText);								
					}
					else																						// If the line associated with this label is not the current selected view
					{
						Integer[] paramValues = mathUtilObj.computePointLabelPosition(polylineValues[1][0], polylineValues[1][1]);
						canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId+500, paramValues, enteredText, txtColor, canvasTextSize, txtAlpha, typeface);
						
						labelTextMap.put(selViewId+500, enteredText);
					}
				}
				else
				{	
					Integer[] paramValues = mathUtilObj.computePointLabelPosition(polylineValues[1][0], polylineValues[1][1]);
					canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId+500, paramValues, enteredText, txtColor, canvasTextSize, txtAlpha, typeface);
				
					labelTextMap.put(selViewId+500, enteredText);
				}
			}
		}
		
		// Both label menus are hidden and the selection cleared, so each label needs a fresh
		// selection.
		labelLayout.setVisibility(View.INVISIBLE);
		arrowLabelLayout.setVisibility(View.INVISIBLE);
		
		unselectView(selViewId);
		enableDisableTools();
	}
	
	/*----- Insert View row into selection / deletion list ------*/
	private void insertSelectionView(LinearLayout listLayout,int listId,int viewId,int[] arrVals)
	{
		// Highlight the view and add a named row for it
		boolean isInsert = true;
		String text = "";
		// Adds one popup row for viewId. Row id 5000 + listId maps to the element, the element is
		// tinted with its palette colour, and the row text gives the element's kind and running
		// number from arrVals.
		multiSelVwArray.put(listId+5000, viewId);										// Key values are from 5000+
		
		if(findViewById(viewId) != null)
		{
			if(viewId > 1000 && viewId < 2000)
			{
				text = ViewHelper.newBuilder("Line Segment ").append(arrVals[0]++).toString();
				((LineView)findViewById(viewId)).setColors(hlViewColor[listId%8]);
			}
			else if(viewId >= 2000 && viewId < 3000)
			{
				text = ViewHelper.newBuilder("Point ").append(arrVals[0]++).toString();
				((CircleView)findViewById(viewId)).setColors(hlViewColor[listId%8]);
			}
			else if(viewId > 3000 && viewId < 4001)
			{	
				text = ViewHelper.newBuilder("Arc ").append(arrVals[1]++).toString();
				((RingView)findViewById(viewId)).setStrokeColor(hlViewColor[listId%8]);
			}
			else if(viewId >= 4001 && viewId < 5000)
			{
				text = ViewHelper.newBuilder("Angle Ray ").append(arrVals[2]++).toString();
				((DashedLineView)findViewById(viewId)).setColors(hlViewColor[listId%8]);
			}
			else if(viewId >= 6000 && viewId < 6500)
			{	
				text = ViewHelper.newBuilder("Ray ").append(arrVals[3]++).toString();
				((LineView)findViewById(viewId)).setColors(hlViewColor[listId%8]);
			}
			else
				isInsert = false;
		}
		
		if(isInsert)
		{	
			// Each row is two blocks tall with a 1 px gap above.
			LinearLayout.LayoutParams rellParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, blockSize*2);
			rellParams.setMargins(0, 1, 0, 0);
			
			TextView txtVwListViewRow = insertTextView(text, hlViewColor[listId%8], Color.WHITE, listId+5000);
			listLayout.addView(txtVwListViewRow, rellParams);											// Add insertTextView(text, txtColor, bgColor, id) rows
		}
	}
	
	// INSERT views with Id
	private TextView insertTextView(String text,int txtColor,int bgColor,int textId)
	{
		// Builds a popup row. An id other than -1 makes the row clickable through
		// SelViewClickListener; -1 marks the title, which is drawn bold.
		TextView txtVw = new TextView(ctx);
		txtVw.setText(text);
		MediaHelper.setTextSizeDp(txtVw, 18);
		txtVw.setTextColor(txtColor);
		txtVw.setBackgroundColor(bgColor);
		txtVw.setGravity(Gravity.CENTER_VERTICAL);
		txtVw.setPadding(blockSize, 0, 0, 0);
		
		if(textId != -1)																// Add Selection id 
		{	
			txtVw.setId(textId);
			txtVw.setOnClickListener(new SelViewClickListener());
		}
		else
			txtVw.setTypeface(null,Typeface.BOLD);
		
		return txtVw;
	}
	
	/*---------------- Geometric support functions ----------------*/	
	// Range for angle comparison
	private boolean isInRangeAngle(int base,int diffVal,int dynamicVal)
	{
		// True when diffVal equals base or lies strictly within dynamicVal of it; 360 counts as 0
		// when base is 0.
		boolean isInRange = false,isResultInRange = (diffVal > base-dynamicVal) && (diffVal < base+dynamicVal);		// Modified comparison - modified if angle is zero
		
		if(diffVal == 360 && base == 0)
			isInRange = true;
		else if(diffVal == base || isResultInRange)
			isInRange = true;
		
		return isInRange;
	}
	// Range for length comparison
	private boolean isInRangeLength(int base,int diffVal,int dynamicVal)
	{
		// The tolerance is scaled here, then diffVal passes if it equals base or lies strictly
		// within that distance. Example: base 276 with a scaled tolerance of 4 accepts 273 but not
		// 280.
		dynamicVal = MkWidgetUtil.getDpAsPerResolutionX(dynamicVal);

		return diffVal == base || ((diffVal > base-dynamicVal) && (diffVal < base+dynamicVal));
	}
	// Check for points inside a block
	private boolean isInsideBlock(int[][] coord,int xVal,int yVal)
	{
		// Tests a point against a segment's bounding box. The box is widened to 8 scaled units on
		// each side of a nearly vertical or horizontal segment, and the exact end points are
		// always accepted. Example: (100, 50)-(100, 200) with the margin at 8 gives x from 92 to
		// 108.
		boolean isInside = false;

		int minX = coord[0][0] > coord[1][0] ? coord[1][0] : coord[0][0],
			minY = coord[0][1] > coord[1][1] ? coord[1][1] : coord[0][1],
			maxX = coord[0][0] < coord[1][0] ? coord[1][0] : coord[0][0],
			maxY = coord[0][1] < coord[1][1] ? coord[1][1] : coord[0][1];
		
		int dynLimit = MkWidgetUtil.getDpAsPerResolutionX(8);
		
		if(isInRangeLength(coord[0][0], coord[1][0], MkWidgetUtil.getDpAsPerResolutionX(2)))						// if there is no x difference in both x coordinates just check yVal vertical distance with threshold distance
		{
			minX = coord[0][0]-dynLimit;
			maxX = coord[0][0]+dynLimit;
		}
		
		if(isInRangeLength(coord[0][1], coord[1][1], MkWidgetUtil.getDpAsPerResolutionX(2)))						// if there is no y difference in both y coordinates just check xVal horizontal distance with threshold distance
		{
			minY = coord[0][1]-dynLimit;
			maxY = coord[0][1]+dynLimit;
		}

		// Bounds are strict, so a point on the box edge passes only if it is an end point.
		if((xVal > minX && xVal < maxX && yVal > minY && yVal < maxY) || ((xVal == coord[0][0] && yVal == coord[0][1]) || (xVal == coord[1][0] && yVal == coord[1][1])))
			isInside = true;
			
		return isInside;
	}
	// Check if line segment is already present
	private boolean isLineViewAlreadyExist(SparseArray<int[][]> polySparseArr,int startX,int startY,int endX,int endY)
	{
		// Requires an exact match of both end points in either order; a near miss counts as a new
		// line.
		boolean isViewPresent = false;
		
		for(int i=0;i<polySparseArr.size();i++)
		{
			int[][] polylineVal = polySparseArr.get(polySparseArr.keyAt(i));
			
			if(polylineVal[0][0] == startX && polylineVal[0][1] == startY && polylineVal[1][0] == endX && polylineVal[1][1] == endY)			// If line connects with same endpoints of polyline
			{
				isViewPresent = true;
				break;
			}
			else if(polylineVal[1][0] == startX && polylineVal[1][1] == startY && polylineVal[0][0] == endX && polylineVal[0][1] == endY)		// If line connects with same endpoints of polyline with vertex startX,startY as its endpoint
			{
				isViewPresent = true;
				break;
			}
		}
		
		return isViewPresent;
	}
	// Check if selView is the protractor line
	private boolean isSelViewProLine()
	{
		// Scans the keys of proLinePosArray for selViewId; the ray and vertex checks below do the
		// same with their own maps.
		boolean isProLine = false;
		
		for(int i=0;i<proLinePosArray.size();i++)			
		{
			if(proLinePosArray.keyAt(i) == selViewId)
			{	
				isProLine = true;
				break;
			}
		}		
		return isProLine;
	}
	// Check if selView is a line
	private boolean isSelViewRay()
	{
		boolean isRay = false;
		
		for(int i=0;i<rayPosArray.size();i++)
		{
			if(rayPosArray.keyAt(i) == selViewId)
			{	
				isRay = true;
				break;
			}
		}		
		return isRay;
	}
	// Check if selView is a point
	private boolean isSelViewVertex()
	{
		boolean isVertex = false;
		for(int i=0;i<vertexPosArray.size();i++)
		{
			if(vertexPosArray.keyAt(i) == selViewId )
			{	
				isVertex = true;
				break;
			}
		}
		return isVertex;
	}
	
	/*-------------- Move protractor pencil and redraw its line -----------*/
	private void protectorPencilMovt() 
	{
		int len = mathUtilObj.getDistance(proLineCords[0][0], proLineCords[1][0], proLineCords[0][1], proLineCords[1][1]);
		toolVwLayout.removeView(findViewById(201));
		int baseAngle = (int) proToolLayout.getRotation();
		endAngle = mathUtilObj.getAngleDegrees(proLineCords[0][0], proLineCords[0][1], endX, endY);
		endAngle = endAngle - baseAngle;
		endAngle -= (endAngle % 1);
		endAngle += baseAngle;
		
		// Snap the angle to the protractor's base line
		if(endAngle > baseAngle && endAngle < (baseAngle+90)) {
			// Angles from base up to base + 90 snap to base, and from base + 90 up to base + 180
			// snap to base + 180, so that half of the protractor only yields the base line.
			endAngle = baseAngle;
		}
		else if (endAngle >= (baseAngle+90) && endAngle < (baseAngle+180)) {
			endAngle = baseAngle + 180;
		}
		// Two readings, one for each scale. Example: base 0 and endAngle 300 give angleOne 120 and
		// angleTwo 60; endAngle 0 gives 180 and 0.
		int angleOne = (endAngle == 0)? 180 - endAngle: endAngle - 180 ;
		angleOne -= baseAngle;
		if(angleOne < 0) {
			angleOne += 360;
		}else if (angleOne > 360) {
			angleOne -= 360;
		}
		
		int angleTwo = endAngle;
		if(angleTwo != 0) {
			angleTwo = 360 - angleTwo + baseAngle;
		}
		if(angleTwo < 0) {
			angleTwo += 360;
		}else if (angleTwo > 360) {
			angleTwo -= 360;
		}

		txtVwProAngle1.setText(String.valueOf(angleOne));
		txtVwProAngle2.setText(String.valueOf(angleTwo));
		xVal = (int) com.bradenor.dalbetro.interaction.common.ViewHelper.horizontalComponent(endAngle, len);
		yVal = (int) DrawHelper.sinScale(endAngle, len);
		canvasUtilObj.addRectView(ctx, toolVwLayout, 201, new int[][]{{proLineCords[0][0],proLineCords[0][1]},{proLineCords[0][0]+xVal,proLineCords[0][1]+yVal}}, compassLineColor, lineWidth);
		// If the committed long line for this id is on the canvas, it turns with the pencil too.
		if(findViewById(proLineId) != null)
		{
			int proLineLen = MkWidgetUtil.getDpAsPerResolutionX(900);
			canvasLayout.removeView(findViewById(proLineId));
			int proLineX = (int) com.bradenor.dalbetro.interaction.common.ViewHelper.horizontalComponent(endAngle, proLineLen);
			int proLineY = (int) DrawHelper.sinScale(endAngle, proLineLen);
			canvasUtilObj.addRectView(ctx, canvasLayout, proLineId, new int[][]{{proLineCords[0][0],proLineCords[0][1]},{proLineCords[0][0]+proLineX,proLineCords[0][1]+proLineY}}, compassLineColor, lineWidth);
		}
		
		imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, proLineCords[0][0]+xVal));
		imgVwPencil.setY(proLineCords[0][1]+(yVal-imgVwPencil.getHeight()));	
	}
	
	/**
	 * Whitens the popup rows still on screen, found through the 5000-based keys of
	 * multiSelVwArray.
	 */
	private void resetListItems()
	{
		for(int i=0;i<multiSelVwArray.size();i++)
		{
			int viewId = multiSelVwArray.keyAt(i);
			if(findViewById(viewId) != null)
				findViewById(viewId).setBackgroundColor(Color.WHITE);				// Reset color :: multiple selection
		}
	}

	/**
	 * Restores the default colour of a vertex, or of the selected element through
	 * toggleSelListItem with colour 0, then clears selViewId. Does nothing when nothing is
	 * selected.
	 */
	private void unselectView(int currentViewId){
		if(selViewId!=-1){
			if(findViewById(currentViewId)!=null&&(currentViewId>2000&&currentViewId<3000))
				((CircleView)findViewById(currentViewId)).setColors(vertexColor);
			else
				toggleSelListItem(selViewId, lineWidth,0);
			selViewId=-1;
		}
	}

	/**
	 * Closes every panel and tool that does not belong to v, the view just touched (null closes
	 * all). The compass is reset unless v is the compass or an arc-step button, and the protractor
	 * unless v is the protractor. The selection survives only for the label and delete tools,
	 * which act on it.
	 */
	private void resetToolBar(View v){
				
		selToolId=-1;

		// The side panel stays open when v is its own toggle or the show-answer button.
		if(sidePanel.getVisibility()==View.VISIBLE){
			if(v!=imgVwSideMenu&&v!=txtVwShowAns){
				rotateAnim(imgVwSideMenu, 180, 0, 300);
				AnimationUtil.fadeView(sidePanel, 1, 0, 1, 300);
				AnimationUtil.fadeView(findViewById(R.id.sidePanelBg), 1, 0, 300, 0);
				
				AnimationUtil.fadeTranslateView(sideMenuLayout, 1, 0, 0, 0, 160, 0, 300, 0, false);

			}
		}
		
		if(lineToolsLayout.getVisibility()==View.VISIBLE&&v!=imgVwTools[1])
			AnimationUtil.fadeTranslateView(lineToolsLayout, 1, 0, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);

		if(labelLayout.getVisibility()==View.VISIBLE&&v!=imgVwTools[2])
			AnimationUtil.fadeTranslateView(labelLayout, 1, 0, 0, 0, -labelLayout.getWidth(), 0, 200, 0, false);

		if(arrowLabelLayout.getVisibility()==View.VISIBLE&&v!=imgVwTools[2])
			AnimationUtil.fadeTranslateView(arrowLabelLayout, 1, 0, 0, 0, -arrowLabelLayout.getWidth(), 0, 200, 0, false);

		if(v!=imgVwTools[3]&&v!=imgVwArcS1&&v!=imgVwArcS2&&v!=imgVwArcS3){
			if(arcToolsLayout.getVisibility()==View.VISIBLE)
				AnimationUtil.fadeTranslateView(arcToolsLayout, 1, 0, 0, 0, -arcToolsLayout.getWidth(), 0, 200, 0, false);
			
			initCompass(false, true);
			isCompassSel=false;
			
			arcState=0;		
		}
		
		if(v!=imgVwTools[4]){

			if(proToolLayout.getVisibility()==View.VISIBLE){
				isProtectorSel=false;
				initProtector(false, true);
			}
		}
		
		if(selectionLayout.getVisibility()==View.VISIBLE)
			AnimationUtil.fadeView(selectionLayout, 1, 0, 300, 0);

		// Elements tinted by the popup get their default colour back.
		for(int i=0;i<multiSelVwArray.size();i++)
			toggleSelListItem(multiSelVwArray.get(multiSelVwArray.keyAt(i)), lineWidth,0);
		
		for(ImageView item:imgVwTools)
			item.setBackgroundColor(toolBarColor);

		isLineSel=false;
		isRaySel=false;
		isDoubleRaySel=false;
		isSelectionMode=false;

		// Tool-layer views with ids 5000 + i are removed for each selected entry before the list
		// is cleared.
		if(v==null||(v!=imgVwTools[2]&&v!=imgVwTools[5])){
			// selection markers are added with ids starting at 5000
			for (int i=0;i<selectedView.size();i++) 
				toolVwLayout.removeView(findViewById(i + 5000));
			
			selectedView.clear();
			
			if(selViewId!=-1)
				unselectView(selViewId);
			
			selViewId=-1;
		}
		enableDisableTools();
	}

	/**
	 * Builds an arc's four-corner hit quad from its centre and two end points. The point in the
	 * middle of the arc, found from the static startAngle and endAngle, is combined with the
	 * corners of the end points' box, offset by half that box. The corner order depends on the
	 * diagonal the end points lie on.
	 */
	private int[][] retArcRect(int cenX,int cenY,int[][] rectCord){
		int rect[] = rectCord[0];
		int rect1[]= rectCord[1];
		
		float arcXDist = (rect[0]+rect1[0])/2;
		
		float arcYDist = (rect[1]+rect1[1])/2;
		int xCord=rect[0]<rect1[0]?rect[0]:rect1[0];
		int yCord=rect[1]<rect1[1]?rect[1]:rect1[1];
		int xCordMax=rect[0]<rect1[0]?rect1[0]:rect[0];
		int yCordMax=rect[1]<rect1[1]?rect1[1]:rect[1];
		
		// Mean angle of the arc. A reverse half turn adds 180, and when the angles are over 180
		// apart and getQuadrant puts them in opposite halves, 360 is added before halving to
		// choose the other mean.
		float rot=(startAngle+endAngle)/2;
		if(Math.abs(stopAngle)==180&&rotDirection==1002){
			rot += 180;
		}
		if(Math.abs(startAngle-endAngle)>180){
			int quadStart = mathUtilObj.getQuadrant(startAngle);
			int quadEnd = mathUtilObj.getQuadrant(endAngle);

			if (((quadEnd == 3 || quadEnd == 4) && (quadStart == 1 || quadStart == 2))
					|| ((quadStart == 3 || quadStart == 4) && (quadEnd == 1 || quadEnd == 2))) {
				rot = (360 + startAngle + endAngle) / 2;
			}
			else
				rot = (startAngle + endAngle) / 2;
		}

		// cos is rounded to three decimals through a US-locale string, so the decimal point parses
		// with Float.parseFloat.
		double x = cenX
				+ pencilArcRadius * Float
						.parseFloat(String.format(Locale.US, "%.3f",
								Math.cos(Math.toRadians(rot))));
				
		double y = SpriteHelper.sinOffset(rot, pencilArcRadius, cenY);

		float xOff = Math.abs(xCord-arcXDist);
		float yOff = Math.abs(yCord-arcYDist);

		int arcRect[][] = new int[4][];

		// When one end is left of and below the other in screen terms, the quad uses the mid point
		// and the two remaining box corners; otherwise it uses the box's top-left and
		// bottom-right.
		if((rect[0]<rect1[0]&&rect[1]>rect1[1])||(rect[0]>rect1[0]&&rect[1]<rect1[1])){
			rect=new int[2];rect[0]=(int) (x+xOff);rect[1]=(int) (y-yOff);arcRect[0]=rect;
			rect=new int[2];rect[0]=xCordMax;rect[1]=yCord;arcRect[1]=rect;
			rect=new int[2];rect[0]=xCord;rect[1]=yCordMax;arcRect[2]=rect;
			rect=new int[2];rect[0]=(int) (x-xOff);rect[1]=(int) (y+yOff);arcRect[3]=rect;
		}
		else{
			int arcMidTol=MkWidgetUtil.getDpAsPerResolutionX(0);
			rect=new int[2];rect[0]=(int) (x-xOff-arcMidTol);rect[1]=(int) (y-yOff-arcMidTol);arcRect[0]=rect;
			rect=new int[2];rect[0]=(int) (x+xOff+arcMidTol);rect[1]=(int) (y+yOff+arcMidTol);arcRect[1]=rect;
			rect=new int[2];rect[0]=xCordMax+arcMidTol;rect[1]=yCordMax+arcMidTol;arcRect[2]=rect;
			rect=new int[2];rect[0]=xCord-arcMidTol;rect[1]=yCord-arcMidTol;arcRect[3]=rect;
		}
		
		return arcRect;
	}
	
	/**
	 * Returns the points at startAngle and endAngle on the circle, using absolute angles and
	 * subtracting the sine so that larger angles go up the screen. Example: centre (100, 100),
	 * radius 50 and angle 90 give (100, 50).
	 */
	private int[][] retArcVertex(int cenX,int cenY,int radius,int startAngle,int endAngle){
		int vertexCord[][]= new int[2][];
		int vertex[];
		startAngle=Math.abs(startAngle);
		endAngle=Math.abs(endAngle);
		
		float startX = Float.parseFloat(String.format(Locale.US, "%.3f",  Math.cos(Math.toRadians(startAngle))));
		float endX = Float.parseFloat(String.format(Locale.US, "%.3f",  Math.cos(Math.toRadians(endAngle))));
			
		int startY = (int) (cenY - radius * Math.sin(Math.toRadians(startAngle)));
		int endY =  (int) (cenY - radius * Math.sin(Math.toRadians(endAngle)));

		vertex = new int[2];vertex[0]=(int) (cenX + startX * radius);vertex[1]=startY;vertexCord[0]=vertex;
		vertex = new int[2];vertex[0]=(int) (cenX + endX * radius);vertex[1]=endY;vertexCord[1]=vertex;
		
		return vertexCord;
	}
	
	/**
	 * Moves the far point onto the left (2 blocks) or right (36 blocks) border along the line from
	 * (x1, y1), then lifts it 4 scaled units. Example: from (10, 10) toward (40, 13) blocks the
	 * slope is 0.1, so the new point is (36, 12.6) blocks before the lift. A level line keeps its
	 * y with no lift.
	 */
	private int[] returnEndPtForX(int x1,int y1,int endX,int endY){
		int tmpPt[];
		int newEndX = (endX < 2 * blockSize) ? 2 * blockSize : 36 * blockSize;
		if (endY != y1) {
			float slope = (endX < 2 * blockSize) ? (y1 - endY)
					/ (float) (x1 - endX) : (endY - y1)
					/ (float) (endX - x1);
			endY = (int) (slope * (newEndX - x1) + y1);
			endY -= MkWidgetUtil.getDpAsPerResolutionX(4);
		}
		tmpPt = new int[2];
		tmpPt[0] = newEndX;
		tmpPt[1] = endY;
	
		return tmpPt;
	}
	
	/**
	 * Same for the top (2 blocks) or bottom (21 blocks) border, with x = x1 + (new y - y1) /
	 * slope. A vertical line keeps its x.
	 */
	private int[] returnEndPtForY(int x1,int y1,int endX,int endY){
		int tmpPt[];
		int newEndY = (endY < 2 * blockSize) ? 2 * blockSize : 21 * blockSize;
		if (endX != x1) {
			float slope = (endY < 2 * blockSize) ? (y1 - endY)
					/ (float) (x1 - endX) : (endY - y1)
					/ (float) (endX - x1);
			endX = x1 + (int) ((newEndY - y1) / slope);
		}
		tmpPt = new int[2];
		tmpPt[0] = endX;
		tmpPt[1] = newEndY;
		return tmpPt;
	}

	/**
	 * Counts the segments other than the selected one that end at vertex vwId, including the key-0
	 * entry that initScreen adds for D.
	 */
	private int returnLineVertexCtr(int vwId){
		int ctr=0;
		for(int i=0;i<lineVertexMap.size();i++){
			int tmpViewId=lineVertexMap.keyAt(i);
			if(tmpViewId!=selViewId&&(vwId==lineVertexMap.get(tmpViewId)[0]||vwId==lineVertexMap.get(tmpViewId)[1]))
				ctr++;
		}
		return ctr;
	}
	
	/**
	 * Looks for a recorded segment whose angle is within 2 degrees of the protractor's rotation
	 * (negative rotations shifted by 180) and that ends at vwId, and returns its other vertex, or
	 * -1. Example: rotation -30 becomes 150 and matches a segment at 151.
	 */
	private int returnOtherVertexOfLine(int vwId){
		
		if(overlapLineAngles.size()>0)
			for(int i=0;i<overlapLineAngles.size();i++){
				int protLineId=overlapLineAngles.keyAt(i);

				int proAngle=(int)proToolLayout.getRotation();
				if(proAngle<0)
					proAngle += 180;

				if(proAngle>overlapLineAngles.get(protLineId)-3&&proAngle<overlapLineAngles.get(protLineId)+3)
					if(lineVertexMap.get(protLineId)[0]==vwId)
						return lineVertexMap.get(protLineId)[1];
					else if(lineVertexMap.get(protLineId)[1]==vwId)
						return lineVertexMap.get(protLineId)[0];
			}
		
		return -1;
	}
	
	/**
	 * Returns the first vertex, in ascending id order, that lies exactly at (i, j) or within tol
	 * of it, or -1. tol is given unscaled and scaled here.
	 */
	private int returnOverlapVertexId(int i,int j,int tol){
		tol=MkWidgetUtil.getDpAsPerResolutionX(tol);

		for(int index=0;index<vertexPosArray.size();index++){
			int tmpKey=vertexPosArray.keyAt(index);
			if(vertexPosArray.get(tmpKey)[0]==i&&vertexPosArray.get(tmpKey)[1]==j)
				return tmpKey;
			if(mathUtilObj.isPointNearPoint(vertexPosArray.get(tmpKey), i, j, tol, tol))
				return tmpKey;
		}

		return -1;
	}

	/**
	 * Rotates v about its centre from degree to delta over dur ms; fill-after keeps the final
	 * rotation once the animation ends.
	 */
	private void rotateAnim(View v,int degree,int delta,int dur){
		v.clearAnimation();
		Animation anim = new RotateAnimation(degree,delta,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(dur);
		anim.setFillAfter(true);
		v.setAnimation(anim);
	}
	
	/**
	 * Step 1: places the pencil on the compass circle at the touch angle. On ACTION_UP,
	 * canvasCompassUp takes the new start angle from the pencil position set here.
	 */
	private void rotateCompass(){
		endAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0], compassLineCords[0][1], endX,endY);
		xVal=(int)com.bradenor.dalbetro.interaction.common.ViewHelper.horizontalComponent(endAngle, pencilArcRadius);
		yVal = (int) DrawHelper.sinScale(endAngle, (double) pencilArcRadius);
		if((endY<startY)?endY>=startY:endY<startY)
			yVal *= -1;
		compassPencilMovt(compassLineCords[0][0] + xVal,compassLineCords[0][1] + yVal);
	}

	/**
	 * Places a sub-menu at fixed left and top margins inside its RelativeLayout parent.
	 */
	private void setToolLayoutParams(LinearLayout layout,int left,int top){
		RelativeLayout.LayoutParams parms= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		parms.setMargins(left, top,0, 0);
		layout.setLayoutParams(parms);
	}

	/**
	 * Shows the feedback popup and checks the figure. Screens 111 and 112 get a second try with
	 * initAltrAnsMap, and the first table is restored if that try fails too. A correct result
	 * locks the tools and canvas; a wrong one shows try-again and show-answer.
	 */
	private void submitShape(){

		AnimationUtil.fadeView(feedbackLayout, 0,1, 300,0);
		AnimationUtil.fadeTranslateView(feedbackPopup, 0, 1, 0, 60, 0, 0, 300, 0, false);

		boolean result=evaluateResponse();
		// screens 111 and 112 also accept an alternate answer set
		if((screenNo== 111||screenNo== 112)&&!result){
			ansMap.clear();
			initAltrAnsMap();
			result=evaluateResponse();	
			// The first answer set is put back for the next try.
			if(!result){
				ansMap.clear();
				initAnsMap();
			}
		}
		
		final String ans=getResources().getString(result?R.string.checkCorrectA:R.string.checkIncorrect);
		final int colorCombo=getResources().getColor(result?R.color.correct_color:R.color.incorrect_color);
		int visibilityState=result?View.GONE:View.VISIBLE;
		
		if(result){
			findViewById(R.id.textViewFeedBackHint).setVisibility(View.INVISIBLE);
			feedbackLayout.setEnabled(false);
			for(ImageView item:imgVwTools)
				item.setEnabled(false);
			
			imgVwRoughMode.setEnabled(false);
			imgVwConstMode.setEnabled(false);
			
			canvasLayout.setEnabled(false);
			imgVwSideMenu.setEnabled(false);
		}
		else {
			feedbackLayout.setEnabled(true);
		}

		txtVwAns.setText(ans);
		txtVwAns.setTextColor(colorCombo);
		txtVwTryAgain.setVisibility(visibilityState);
		txtVwShowAnsA.setVisibility(visibilityState);
		txtVwTryAgain.setEnabled(true);
		txtVwShowAnsA.setEnabled(true);

	}
	
	/**
	 * isConst true passes construction layer offsets -960 to 0 and scales the rough layer from 1
	 * to 0.8 with alpha 1 to 0; false passes the reverse values. Each call also tints one mode
	 * button.
	 */
	private void switchModeEffect(boolean isConst){
		float scaleFrom,scaleTo,alpha1,alpha2;
		if(isConst){
			scaleFrom=1;scaleTo=0.8f;
			alpha1=1;alpha2=0;
			imgVwRoughMode.setBackgroundColor(Color.parseColor("#FF5722"));
			AnimationUtil.fadeTranslateView(constructionMode, 0, 1, -960, 0, 0, 0, 500, 0, false);
		}
		else{
			scaleFrom=0.8f;scaleTo=1;
			alpha1=0;alpha2=1;
			imgVwConstMode.setBackgroundColor(Color.parseColor("#0A62C3"));
			AnimationUtil.fadeTranslateView(constructionMode, 1, 0,0, 0, -960, 0, 500, 0, false);
		}
		
		AnimationUtil.scaleAndFadeView(roughMode, 480, 270, scaleFrom, scaleTo, alpha1,alpha2,500);
	}

	/**
	 * Sets the stroke width and colour of element vw according to its id range. colorVal 0 means
	 * the kind's default colour, -1 the palette colour of the selected element's popup row, and
	 * any other value is used as is. Vertices only change colour.
	 */
	private void toggleSelListItem(int vw,int strkWidth,int colorVal){
		if(vw!=-1&&findViewById(vw)!=null){
			if(colorVal==-1)
				colorVal= hlViewColor[multiSelVwArray.indexOfValue(selViewId)%8];

			// the view id range tells the kind of view
			if(vw>1000&&vw<2000){
				((LineView)findViewById(vw)).setStrokeWidth(strkWidth);
				((LineView)findViewById(vw)).setColors(colorVal==0?lineColor:colorVal);
			}
			else if(vw>=2000&&vw<3000){
				((CircleView)findViewById(vw)).setColors(colorVal==0?vertexColor:colorVal);
			}			
			else if(vw>3000&&vw<4001){
				((RingView)findViewById(vw)).setStrokeWidth(strkWidth);
				((RingView)findViewById(vw)).setStrokeColor(colorVal==0?lineColor:colorVal);
			}
			else if(vw>=4001&&vw<5000){
				((DashedLineView)findViewById(vw)).setStrokeWidth(strkWidth);
				((DashedLineView)findViewById(vw)).setColors(colorVal==0?compassLineColor:colorVal);
			}
			else if(vw>=6000&&vw<6500){
				((LineView)findViewById(vw)).setStrokeWidth(strkWidth);
				((LineView)findViewById(vw)).setColors(colorVal==0?compassLineColor:colorVal);
			}
		}
	}
	

	/**
	 * Clears every highlight: listed and selected elements, tool-layer markers, popup rows and
	 * popup tints. It then hides the popup unless the popup is being dragged.
	 */
	private void unselectMultipleViews(){
		for (int i=0;i<selectedView.size();i++) 
			unselectView(selectedView.get(i));

		if(selViewId!=-1)
			unselectView(selViewId);

		// selectedView is cleared only after this loop, which needs its size.
		for (int i=0;i<selectedView.size();i++) 
			toolVwLayout.removeView(findViewById(i + 5000));

		selectedView.clear();
	
		resetListItems();
		
		for(int i=0;i<multiSelVwArray.size();i++)
			toggleSelListItem(multiSelVwArray.get(multiSelVwArray.keyAt(i)), lineWidth,0);

		if(selectionLayout.getVisibility()==View.VISIBLE&&!isSelListMove){
			AnimationUtil.fadeView(selectionLayout, 1, 0, 300, 0);

		}
		}


	/**
	 * Shows a confirmation dialog. isReset asks before clearing the figure; otherwise it asks
	 * before submitting, with a different message and negative label when the canvas is empty. The
	 * positive button resets (without the callout) or submits; the negative one just closes.
	 */
	public void dispDialogBox(final boolean isReset) {

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		BitmapDrawable d = new BitmapDrawable(ctx.getResources(),
				MediaHelper.loadImage("t1_03_36"));
		builder.setIcon(d);
		android.support.v4.media.CommonHelper.setAlertTitle(ctx, R.string.alert_title, builder);

		int txt_message = 0;
		if (isReset)
			txt_message = R.string.alert_reset_message;
		else {
			int count = canvasLayout.getChildCount();
			if (count == 0)
				txt_message = R.string.alert_blanksubmit_message;
			else
				txt_message = R.string.alert_submit_message;
		}

		ViewHelper.setAlertMessage(ctx, txt_message, builder);

		int txtposbtn;
		if (isReset)
			txtposbtn = R.string.alert_reset_txtpositive;
		else
			txtposbtn = R.string.alert_submit_txtpositive;

		int txtnegbtn;
		if (isReset)
			txtnegbtn = R.string.alert_reset_txtnegative;
		else {
			int count = canvasLayout.getChildCount();
			if (count == 0)
				txtnegbtn = R.string.alert_blanksubmit_txtnegative;
			else
				txtnegbtn = R.string.alert_submit_txtnegative;
		}

		builder.setPositiveButton(
				ctx.getResources().getString(txtposbtn),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Reset repeats the constructor's initValues then initScreen order.
						if (isReset) {
							initValues();
							initScreen(false);
							enableDisableTools();
						} else {
							submitShape();
						}
					}
				});
		builder.setNegativeButton(
				ctx.getResources().getString(txtnegbtn),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.create().show();
	}


	/**
	 * Returns the length in display units with one decimal. The pixel distance over scale gives
	 * hundredths, rounded to a multiple of ten: a last digit over 5 rounds up, and 5 or less
	 * rounds down. Example: scale 40 and 138 px give 345, rounded to 340 and shown as 3.4; 139 px
	 * gives 347, rounded to 350 and shown as 3.5.
	 */
	public String returnLength(int startXValue,int endXValue,int startYValue,int endYValue,int scale){
		
		float length;
	
		
		// M = sqrt(M2) / scale * 100, with 1m = scale px 
		
		double M2 = EditTextUtil.addSquaredDifference(endYValue, startYValue, (endXValue-startXValue)*(endXValue-startXValue));
		
		// M2 is built from the y values and the squared x difference passed in; its square root is
		// the pixel distance.
		int M =(int) ((float) Math.sqrt(M2) / scale * 100.0F);
		
	    int one =M%10;
	    int diff2 ;// M is in cm $$
	    float xAxis = 0 ;
		   // round M to a multiple of 10 cm $$
			if(one > 5){
				 diff2 = 10-one;
				 xAxis = (M+diff2)/100.0F;
			}else{
				 diff2 =-(M%10);
				 xAxis = (M+diff2)/100.0F;
					
			}
		length = xAxis ;  // to show the answer in meters $$
			// Formatting with one decimal and then passing through Double prints whole numbers
			// with a trailing .0, so 3 appears as 3.0.
			return String.valueOf(Double.valueOf(new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(length)));
	
		
	}


	/*================================================================================================
	 * Tools touch listener
	 *==============================================================================================*/
	public class ToolsTouchListener implements View.OnTouchListener {
		/**
		 * Shared by tool buttons and panel controls. ACTION_DOWN resets the tool bar and shows a
		 * pressed look, and ACTION_UP performs the button's action. Returning true consumes the
		 * down event, which is what makes the up event arrive here.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean retStatus = true;
			if(event.getAction() == MotionEvent.ACTION_DOWN) {				
				// In selection mode, delete and label keep the current selection, so they skip the
				// reset.
				if(!(isSelectionMode && (v.getId() == R.id.imageViewDelete || v.getId() == R.id.imageViewLabel)))
					resetToolBar(v);
				switch(v.getId()) {
				case R.id.imageViewREraser:
					imgVwREraser.setImageBitmap(MediaHelper.loadImage("t1_05_24"));
					break;
				case R.id.imageViewRPencil:
					imgVwRPencil.setImageBitmap(MediaHelper.loadImage("t1_05_22"));
					break;
				case R.id.imageViewRRefresh:
					imgVwRRefresh.setImageBitmap(MediaHelper.loadImage("t1_05_26"));
					break;
				case R.id.instructionLayout:
				case R.id.sidePanel:
				case R.id.feedbackLayout:
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_43a"));
					break;
				case R.id.textViewAnsMethod1:
					androidx.appcompat.widget.UiHelper.setBorderedBackground(
							"#42A5F5",
							mathUtilObj, txtVwAnsMethod1,
						0, 2, 
						16.0F);
					mathUtilObj.setBorderedBackground(txtVwAnsMethod2, 
							Color.TRANSPARENT,	Color.parseColor("#42A5F5"), 1, 16.0F);					
					break;
					
				case R.id.textViewAnsMethod2:
					androidx.appcompat.widget.UiHelper.setBorderedBackground(
							"#42A5F5",
							mathUtilObj, txtVwAnsMethod1,
						0, 1, 
						16.0F);
					mathUtilObj.setBorderedBackground(txtVwAnsMethod2, 
							Color.TRANSPARENT,	Color.parseColor("#42A5F5"), 2, 16.0F);					
					break;
					
				case R.id.textViewShowAns:
					mathUtilObj.setBorderedBackground(txtVwShowAns, 
							Color.TRANSPARENT,	Color.parseColor("#42A5F5"), 2, 16.0F);					
					break;
					
				case R.id.imageViewSubmit:
					imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t1_03_56a"));
					break;
				case R.id.imageViewSideMenu:
					imgVwSideMenu.setImageBitmap(MediaHelper.loadImage("t1_05_35"));
					break;
				case R.id.textViewTryAgain:
					txtVwTryAgain.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40")));
					break;

				case R.id.textViewShowAnsA:
					txtVwShowAnsA.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_42")));
					break;		
					
				case R.id.textViewReset:
					mathUtilObj.setBorderedBackground(txtVwReset, 
							Color.TRANSPARENT,	Color.parseColor("#42A5F5"), 2, 16.0F);					
					break;
				
				case R.id.closeInstLayout:
					mathUtilObj.setRoundedBackground(closeInstLayout, Color.parseColor("#1565C0"), 4.0F);
					break;
					
				// Any other view just gets the pressed colour.
				default:
					v.setBackgroundColor(btnPressColor);
					break;
				}				
			} else if(event.getAction()  == MotionEvent.ACTION_UP) {
				switch(v.getId()) {					
				case R.id.imageViewLabel:
					// The label tool toggles: if a label menu is open, it closes and the tool is
					// unselected. Selections with ids of 4001 and above open the arrow label menu;
					// others open the plain one.
					boolean isSubTabsVisible = (labelLayout.getVisibility() == View.VISIBLE || 
							arrowLabelLayout.getVisibility() == View.VISIBLE);
					v.setBackgroundColor(isSubTabsVisible ? toolBarColor : toolHlColor);
					selToolId = isSubTabsVisible ? -1 : 2;
					if(selViewId >= 4001)
						expandCollapseSubMenu(arrowLabelLayout);
					else	
						expandCollapseSubMenu(labelLayout);
					break;
					
				case R.id.imageViewCompass:
					v.setBackgroundColor(arcToolsLayout.getVisibility() == View.VISIBLE ? toolBarColor : toolHlColor);
					selToolId = (arcToolsLayout.getVisibility() == View.VISIBLE ? -1 : 3);
					expandCollapseSubMenu(arcToolsLayout);
					// When the menu reads as visible in step 0, the compass appears at its default
					// place if the pencil is hidden; when it reads as invisible, the compass is
					// hidden and reset.
					if(arcToolsLayout.getVisibility() == View.VISIBLE && arcState == 0) {
						isCompassSel = true;
						if(imgVwPencil.getVisibility() != View.VISIBLE)
							initCompass(true, true);
					} else if(arcToolsLayout.getVisibility() == View.INVISIBLE) {
						isCompassSel = false;
						initCompass(false, true);
					}
					break;
					
				case R.id.imageViewProtector:
					// The protractor toggles, and each switch puts it back at its default
					// position.
					isProtectorSel = !isProtectorSel;
					v.setBackgroundColor(isProtectorSel ? toolHlColor : toolBarColor);
					selToolId = (isProtectorSel ? 4 : -1);
					if(isProtectorSel)
						initProtector(true, true);
					else
						initProtector(false, true);
					break;
					
				case R.id.imageViewDelete:
					v.setBackgroundColor(toolBarColor);
					deleteView();
					enableDisableTools();
					break;
					
				case R.id.imageViewLine:
					v.setBackgroundColor(lineToolsLayout.getVisibility() == View.VISIBLE?toolBarColor:toolHlColor);
					selToolId = (lineToolsLayout.getVisibility() == View.VISIBLE ? -1 : 1);
					expandCollapseSubMenu(lineToolsLayout);
					break;

				case R.id.imageViewSelect:
					v.setBackgroundColor(toolHlColor);
					isSelectionMode = true;
					displayInterVertexLogs();
					selToolId = 0;
					break;

				case R.id.imageViewConstMode:
					switchModeEffect(false);					
					break;

				case R.id.imageViewRoughMode:
					switchModeEffect(true);					
					break;
					
				case R.id.imageViewRPencil:
					isRPencil = true;
					imgVwREraser.setImageBitmap(MediaHelper.loadImage("t1_05_23"));
					break;
				
				case R.id.imageViewREraser:
					isRPencil = false;
					imgVwRPencil.setImageBitmap(MediaHelper.loadImage("t1_05_21"));
					break;
					
				case R.id.imageViewRRefresh:
					rCanvasLayout.removeAllViews();
					imgVwRRefresh.setImageBitmap(MediaHelper.loadImage("t1_05_25"));
					break;
					
				case R.id.imageViewSubmit:
					imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t1_03_56"));
					// With labels A, B and C all present in labelTextMap, submit runs at once;
					// otherwise the dialog asks first.
					if (labelTextMap.indexOfValue("A") != -1
							&& labelTextMap.indexOfValue("B") != -1
							&& labelTextMap.indexOfValue("C") != -1) {
						submitShape();
					} else {
						dispDialogBox(false);
					}
					
					break;
					
				// The same button opens and closes the side panel, turning its icon by 180
				// degrees.
				case R.id.imageViewSideMenu:
					boolean flag = sidePanel.getVisibility() == View.VISIBLE;
					
					imgVwSideMenu.setImageBitmap(MediaHelper.loadImage("t1_05_32"));
					if(flag) {
						rotateAnim(imgVwSideMenu, 180, 0, 300);
						AnimationUtil.fadeView(sidePanel, 1, 0, 1, 300);
						AnimationUtil.fadeView(findViewById(R.id.sidePanelBg), 1, 0, 300, 0);
					} else {
						rotateAnim(imgVwSideMenu, 0, 180, 300);
						AnimationUtil.fadeView(sidePanel, 0, 1, 1, 0);
						AnimationUtil.fadeView(findViewById(R.id.sidePanelBg), 0, 1, 300, 0);
					}	
					
					AnimationUtil.fadeTranslateView(sideMenuLayout, flag ? 1 : 0, flag ? 0 : 1, 
							flag ? 0 : 160, flag ? 0 : 0, 
							flag ? 160 : 0, flag ? 0 : 0, 
							300, 0, false);
					break;

				case R.id.imageViewCloseAns:					
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_43"));					
					imgVwCloseAns.setEnabled(false);
					AnimationUtil.fadeTranslateView(showAnsLayout, 1, 0, 0, 0, 0, 540, 500, 0, false);
					break;
					
				case R.id.textViewAnsMethod1:
					txtVwAnsMethod1.setEnabled(false);
					txtVwAnsMethod2.setEnabled(true);
					generateShowAnsUI(true);
					break;
					
				case R.id.textViewAnsMethod2:
					txtVwAnsMethod1.setEnabled(true);
					txtVwAnsMethod2.setEnabled(false);
					generateShowAnsUI(false);
					break;	
					
				case R.id.textViewShowAns:
					androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwShowAns, 0, 1, 16.0F);
					
					AnimationUtil.fadeTranslateView(showAnsLayout, 0, 1, 0, 540, 0, 0, 500, 200, false);
					imgVwCloseAns.setEnabled(true);
					generateShowAnsUI(true);
					findViewById(R.id.scrollView1).setScrollY(0);
					break;	
				
				case R.id.textViewHelp:
					AnimationUtil.scaleFadeViewDp(instLayout, 0, 1, 200);
					txtVwHelp.setBackgroundColor(Color.TRANSPARENT);
					txtVwHelp.setEnabled(false);
					
					closeInstLayout.setEnabled(true);
					imgVwHelpIcon.setVisibility(View.INVISIBLE);
					imgVwHelpContent.setVisibility(View.INVISIBLE);
					findViewById(R.id.imageViewHelpInst).setVisibility(View.VISIBLE);
					break;	
					
				case R.id.closeInstLayout:
					mathUtilObj.setRoundedBackground(closeInstLayout, Color.parseColor("#1976D2"), 4.0F);
					AnimationUtil.scaleFadeViewDp(instLayout, 1, 0, 200);
					closeInstLayout.setEnabled(false);
					txtVwHelp.setEnabled(true);
					break;
					
				case R.id.textViewReset:
					androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwReset, 0, 1, 16.0F);
					
					// Reset asks only when the canvas has content.
					if(canvasLayout.getChildCount() > 0) 
						dispDialogBox(true);
					break;
					
				case R.id.feedbackLayout:
				case R.id.textViewTryAgain:
					// Only "try again" resets the values; touching the feedback area just closes it
					boolean isReset = v.getId() == R.id.textViewTryAgain;
					// Try-again clears and redraws the screen without the callout; both cases then
					// reset the tool bar and hide the feedback.
					if(isReset) {
						initValues();
						initScreen(false);
					}

					resetToolBar(null);

					if (feedbackLayout.getVisibility() == View.VISIBLE) {
						AnimationUtil.fadeView(feedbackLayout, 1, 0, 300, 0);
						AnimationUtil.fadeTranslateView(feedbackPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
					}
					
					txtVwTryAgain.setEnabled(false);
					txtVwTryAgain.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_39")));
					break;
					
				// Opens the answer panel from the feedback popup, starting with the first answer
				// set.
				case R.id.textViewShowAnsA:
					AnimationUtil.fadeView(feedbackLayout, 1, 0, 200, 200);
					AnimationUtil.fadeTranslateView(feedbackPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
					
					txtVwShowAnsA.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_41")));
					androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwShowAns, 0, 1, 16.0F);
					
					AnimationUtil.fadeTranslateView(showAnsLayout, 0, 1, 0, 540, 0, 0, 500, 200, false);
					imgVwCloseAns.setEnabled(true);
					generateShowAnsUI(true);
					findViewById(R.id.scrollView1).setScrollY(0);
					break;				

				}
			}
			return retStatus;
		}
	}

	/**
	 * Handles the eight label letters and the six sub-menu buttons. Letters call insertLabel; line
	 * buttons choose segment, ray or double ray; arc buttons choose compass step 0 (place and
	 * resize), 1 (rotate) or 2 (draw). Each button closes its sub-menu.
	 */
	public class LabelTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                view.setBackgroundColor(btnPressColor);

            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.setBackgroundColor(toolBarColor);
                final int animDur = 200;
                final int delay = 0;

                switch (view.getId()) {
                    case R.id.imageViewLabelA:
                        insertLabel("A");
                        break;
                    case R.id.imageViewLabelB:
                        insertLabel("B");
                        break;
                    case R.id.imageViewLabelC:
                        insertLabel("C");
                        break;
                    case R.id.imageViewLabelD:
                        insertLabel("D");
                        break;
                    case R.id.imageViewLabelO:
                        insertLabel("O");
                        break;
                    case R.id.imageViewLabelX:
                        insertLabel("X");
                        break;
                    case R.id.imageViewLabelY:
                        insertLabel("Y");
                        break;
                    case R.id.imageViewLabelZ:
                        insertLabel("Z");
                        break;
                    //line selection tool bar buttons
                    case R.id.imageViewLineState1:
                        // The flag stays set until resetToolBar clears it on the next tool press.
                        isLineSel = true;
                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
                        AnimationUtil.fadeTranslateView(lineToolsLayout, 1.0f, 0.0f, 0, 0,
                                -lineToolsLayout.getWidth(), 0, animDur, delay, false);
                        break;
                    case R.id.imageViewLineState2:
                        isRaySel = true;
                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_04"));
                        AnimationUtil.fadeTranslateView(lineToolsLayout, 1.0f, 0.0f, 0, 0,
                                -lineToolsLayout.getWidth(), 0, animDur, delay, false);
                        break;
                    case R.id.imageViewLineState3:
                        isDoubleRaySel = true;
                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_05"));
                        AnimationUtil.fadeTranslateView(lineToolsLayout, 1.0f, 0.0f, 0, 0,
                                -lineToolsLayout.getWidth(), 0, animDur, delay, false);
                        break;
                    //compass
                    case R.id.imageViewArcState1:
                        // Redraws the compass at its current pivot with the default radius, back
                        // in step 0.
                        initCompass(true, false);
                        imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_27"));
                        AnimationUtil.fadeTranslateView(arcToolsLayout, 1.0f, 0.0f, 0, 0,
                                -arcToolsLayout.getWidth(), 0, animDur, delay, false);
                        break;
                    case R.id.imageViewArcState2:
                        arcState = 1;
                        imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
                        imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_28"));
                        AnimationUtil.fadeTranslateView(arcToolsLayout, 1.0f, 0.0f, 0, 0,
                                -arcToolsLayout.getWidth(), 0, animDur, delay, false);
                        break;
                    case R.id.imageViewArcState3:
                        // Draw step: the direction is learned again and arcId advances, so the
                        // next arc gets a new id, under which canvasCompassUp stores it.
                        arcState = 2;
                        rotDirection = -1;
                        imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_25"));
                        imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_29"));
                        AnimationUtil.fadeTranslateView(arcToolsLayout, 1.0f, 0.0f, 0, 0,
                                -arcToolsLayout.getWidth(), 0, animDur, delay, false);
                        arcId++;
                        break;

                }
            }
            return true;
        }
    }

	/**
	 * Each help button shows a help image and a highlight box beside the button column. Sizes and
	 * positions are unscaled and go through scaleDpArray before use.
	 */
	public class HelpBtnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			String assetPath = "";
			int[] imgSize = new int[] { 0, 0 };
			int[] imgPos = new int[] { 0, 0 };

			switch (view.getId()) {
			case R.id.imageViewHelpBtn1:
				assetPath = "t1_03_58";
				imgSize = new int[] { 72, 76 };
				break;
			case R.id.imageViewHelpBtn2:
				assetPath = "t1_03_61";
				imgSize = new int[] { 72, 76 };
				imgPos = new int[] { 0, 79 };
				break;
			case R.id.imageViewHelpBtn3:
				assetPath = "t1_03_61";
				imgSize = new int[] { 72, 76 };
				imgPos = new int[] { 0, 154 };
				break;
			case R.id.imageViewHelpBtn4:
				assetPath = "t1_03_61";
				imgSize = new int[] { 72, 76 };
				imgPos = new int[] { 0, 231 };
				break;
			case R.id.imageViewHelpBtn5:
				assetPath = "t1_03_60";
				imgSize = new int[] { 72, 76 };
				imgPos = new int[] { 0, 308 };
				break;
			case R.id.imageViewHelpBtn6:
				assetPath = "t1_03_62";
				imgSize = new int[] { 72, 76 };
				imgPos = new int[] { 0, 385 };
				break;
			case R.id.imageViewHelpBtn7:
				assetPath = "t1_03_63";
				imgSize = new int[] { 72, 76 };
				imgPos = new int[] { 0, 462 };
				break;
			}
            imgSize = mathUtilObj.scaleDpArray(imgSize);
            imgPos = mathUtilObj.scaleDpArray(imgPos);
			imgVwHelpIcon.setVisibility(View.VISIBLE);
			imgVwHelpContent.setVisibility(View.VISIBLE);
			findViewById(R.id.imageViewHelpInst).setVisibility(View.INVISIBLE);

			// Layout is set only when a known button chose an image.
			if (!assetPath.equals("")) {
				imgVwHelpContent.setImageBitmap(MediaHelper
						.loadImage(assetPath));

				// img_vw_help_content
				ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(640), MkWidgetUtil.getDpAsPerResolutionX(438));
				layoutParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(140),
						MkWidgetUtil.getDpAsPerResolutionX(48), 0, 0);
				imgVwHelpContent.setLayoutParams(layoutParams);

				// img_vw_help_icon
				layoutParams = new RelativeLayout.LayoutParams(imgSize[0],
						imgSize[1]);
				layoutParams.setMargins(imgPos[0], imgPos[1], 0, 0);
				imgVwHelpIcon.setLayoutParams(layoutParams);
			}

             mathUtilObj.setBorderedBackground(imgVwHelpIcon, Color.TRANSPARENT,
					helpStrokeColor, MkWidgetUtil.getDpAsPerResolutionX(3), 0.f);
		}
	}

	/**
	 * Routes canvas gestures. Coordinates are snapped to the grid and bounded to 840 by 540 scaled
	 * units, and each event goes to the handler of the first active mode in the order line, ray,
	 * compass, protractor, selection.
	 */
	public class CanvasTouchListener implements View.OnTouchListener {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
			{
				final int animDur = 300, delay ;

				// Selection mode uses a step of 1, so taps are not snapped and select where
				// touched.
				int blockSize = isSelectionMode ? 1 : CustomViewActivityL11.this.blockSize;
				startX = mathUtilObj.snapValue((int) motionEvent.getX(), blockSize, MkWidgetUtil.getDpAsPerResolutionX(840));
				startY = mathUtilObj.snapValueBounded((int) motionEvent.getY(), blockSize, MkWidgetUtil.getDpAsPerResolutionX(540));

				// The instruction callout fades away on the first touch.
				if (calloutLayout.getVisibility() == View.VISIBLE) {
					int distance = -50;
					delay = 0;
					AnimationUtil.fadeTranslateView(calloutLayout, 1.0f, 0.0f, 0, 0, 0, distance, animDur, delay, false);
				}
			}

			if (isLineSel)
				canvasLineDown();
			else if (isRaySel || isDoubleRaySel)
				canvasRayDown();
			else if (isCompassSel)
				canvasCompassDown();
			else if (isProtectorSel)
				canvasProtectorDown();
			else if (isSelectionMode)
				if (!isSelListMove)
					canvasViewSelection();
			break;
			case MotionEvent.ACTION_MOVE:
			{
				int blockSize;
				// Protractor rotate and pencil drags, and selection, move freely; other drags snap
				// to blocks.
				if (isProtectorRotate || (isProtectorSel && isPencilMove) || isSelectionMode) blockSize = 1;
				else blockSize = CustomViewActivityL11.this.blockSize;


				endX = mathUtilObj.snapValue((int) motionEvent.getX(), blockSize, MkWidgetUtil.getDpAsPerResolutionX(840));
				endY = mathUtilObj.snapValueBounded((int) motionEvent.getY(), blockSize, MkWidgetUtil.getDpAsPerResolutionX(540));
			}
			// Segment preview: the line and its label (id + 500) are replaced on each move, using
			// the id that canvasLineDown advanced.
			if (isCreateLine) {
				canvasLayout.removeView(findViewById(lineId));
				canvasLayout.removeView(findViewById((lineId + 500)));

				canvasUtilObj.addLineViewWithId(ctx, canvasLayout,lineId, new int[][]{{startX, startY}, {endX, endY}}, lineColor, lineWidth);
				// the length label of the line has the line's id + 500
				Integer[] labelPos = mathUtilObj.computeLabelPosition(startX, endX, startY, endY);
				String labelStr = mathUtilObj.formatDistance(startX, endX, startY, endY, blockSize*2);
				canvasUtilObj.addTaggedLabel(ctx, canvasLayout, (lineId + 500), labelPos, labelStr,
						txtColor, canvasTextSize, txtAlpha, typeface );

			}
			else if (isCreateRay) {
				// The ray preview is a plain segment from start to touch; canvasRayUp replaces it
				// with the full border-to-border line.
				canvasLayout.removeView(findViewById(rayId));
				canvasUtilObj.addLineViewWithId(ctx, canvasLayout,rayId, new int[][]{{startX, startY}, {endX, endY}}, compassLineColor, lineWidth);
			}
			else if (isCompassSel)
				canvasCompassMove();
			else if (isProtectorSel)
				canvasProtectorMove();
			else if (isSelListMove) {
				diffX = endX - startX;
				diffY = endY - startY;

				selectionListPopup.setX(selListPopUpPos[0] + diffX);
				selectionListPopup.setY(selListPopUpPos[1] + diffY);
			}

			break;
			case MotionEvent.ACTION_UP:
				if (isCreateLine)
					canvasLineUp(-1);
				else if (isCreateRay)
					canvasRayUp();
				else if (isCompassSel)
					canvasCompassUp();
				else if (isProtectorSel) {
					int blockSize;
					// A protractor lift rereads the final point with its own snapping rule before
					// canvasProtectorUp replays the move.
					if (isProtectorRotate || isPencilMove || isSelectionMode) blockSize = 1;
					else blockSize = CustomViewActivityL11.this.blockSize;

					endX = mathUtilObj.snapValue((int) motionEvent.getX(), blockSize, MkWidgetUtil.getDpAsPerResolutionX(840));
					endY = mathUtilObj.snapValueBounded((int) motionEvent.getY(), blockSize, MkWidgetUtil.getDpAsPerResolutionX(540));
					canvasProtectorUp();
				}
				else if (isSelListMove) {
					// A popup drag ends by storing the popup's new position.
					isSelListMove = false;
					selListPopUpPos[0] += diffX;
					selListPopUpPos[1] += diffY;
				}
				// Tool enablement is refreshed after every lift, since each gesture may add or
				// remove elements.
				enableDisableTools();
			break;

            default:
                break;
			}
			return true;
		}

	}

	/**
	 * Freehand scratch canvas. With the pencil, each move adds a short segment from the last point
	 * (ids from 10001 upward) and records it; with the eraser, segments with an end within 16
	 * unscaled units of the touch are removed. Nothing here touches the construction maps.
	 */
	public class RoughModeCanvasTouch implements View.OnTouchListener {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = (int) motionEvent.getX();
				startY = (int) motionEvent.getY();
				break;

			case MotionEvent.ACTION_MOVE:
				endX = (int) motionEvent.getX();
				endY = (int) motionEvent.getY();
				if (isRPencil) {
					canvasUtilObj.addLineViewWithId(ctx, rCanvasLayout, ++rCanvasViewId,
							new int[][]{{startX, startY}, {endX, endY}}, rLineColor, rlineWidth);
					roughVwsPosArray.put(rCanvasViewId, new int[][]{{startX, startY}, {endX, endY}});
				} else {
					for (int i = 0; i < roughVwsPosArray.size(); i++) {
						int indx = roughVwsPosArray.keyAt(i);
						if (mathUtilObj.isPointNearPoint(roughVwsPosArray.get(indx)[0], endX, endY, 16, 16)||
								mathUtilObj.isPointNearPoint(roughVwsPosArray.get(indx)[1], endX, endY, 16, 16)) {
							rCanvasLayout.removeView(findViewById(indx));
							roughVwsPosArray.remove(indx);
						}
					}
				}

				// The current point becomes the start of the next piece.
				startX = endX;
				startY = endY;
				break;
                default:
                    break;

			}

			return true;
		}

	}

    // Handles clicks on the selectable views.
    public class SelViewClickListener implements View.OnClickListener {

        /**
         * A click on a popup row selects that row's element: the old tint is restored, the row and
         * element are highlighted and the tools refreshed. If isLineUp is still set from the last
         * segment release, canvasLineUp runs again with the chosen element as the segment's end.
         */
        @Override
        public void onClick(View v) {
            resetListItems();

            // unsel already selected
            toggleSelListItem(selViewId, lineWidth, -1);

            // select clicked one
            selViewId = multiSelVwArray.get(v.getId());
            v.setBackgroundColor(Color.parseColor("#E3F2FD"));

            // highlight items
            toggleSelListItem(selViewId, hlLineWidth, highlightColor);

            enableDisableTools();

            if (isLineUp == true) {
                canvasLineUp(selViewId);
                isLineUp = false;
            }
        }
    }
}

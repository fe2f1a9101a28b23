package com.bradenor.dalbetro.interaction.g08.s01.l04.t01.sc05;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawArc;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.l04.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.interaction.g08.s01.l04.commonclasses.PracGeoShowAnsClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

@SuppressWarnings("ResourceType")
public class CustomView extends MSView {
    /**
     * Static, so every instance shares these angles, and createProtectorArc overwrites startAngle
     * while it draws.
     */
    public static int startAngle, endAngle;
    public int[][] compassLineCords, compassVwPos, proLineCords, proRotCords, proVwPos;
    public int blockSize = PracGeoConstants.BLOCK_SIZE, vertexRadius = PracGeoConstants.VERTEX_RADIUS, lineWidth = PracGeoConstants.LINE_WIDTH,
            rDefColor, rHlColor, lineId, vertexId, proLineId, startX, startY, endY, endX, arcColor,
            highlightColor, modeColor, disableColor, toolBarColor, btnDefColor, btnPressColor, helpStrokeColor, lineColor, rLineColor, vertexColor,
            selToolId, compassLineColor, txtColor, quesResId, toolHlColor;
    public TextView txtVwAns, txtVwTryAgain, txtVwReset, txtVwShowAns, txtVwShowAnsA, txtVwHelp;
    public Context ctx;
    public LinearLayout lineToolsLayout, labelLayout, arrowLabelLayout, arcToolsLayout, feedbackPopup, closeInstLayout, feedBackBg, proToolLayout, sideMenuLayout;
    public ImageView[] imgVwTools, imgVwHelpBtn, imgVwLabels;
    public ImageView imgVwPencil, imgVwRoughMode, imgVwConstMode, imgVwRPencil, imgVwREraser, imgVwRRefresh, imgVwHelpContent, imgVwHelpIcon,
            imgVwLine, imgVwArcS1, imgVwArcS2, imgVwArcS3, imgVwLineS1, imgVwLineS2, imgVwLineS3, imgVwCloseAns, imgVwSubmit, imgVwProRotIcon, imgVwSideMenu, imgVwCompass;
    public RelativeLayout gridLayout, canvasLayout, vertexLayout, toolVwLayout, constructionMode, roughMode, proVwLayout, feedbackLayout, showAnsLayout, rCanvasLayout, showAnsCanvas, instLayout, selectionListPopup, selectionLayout, sidePanel;
    public boolean isProtectorRotate, isSelListMove, isRPencil;
    public SparseArray<int[]> vertexPosArray, arcValuesArray, lineVertexMap;
    public SparseArray<int[][]> linePosArray, arcPosArray, arcCornersArray, rayPosArray, proLinePosArray, roughVwsPosArray;
    public SparseArray<ArrayList<Integer>> lineInterVertexMap, vertexIntersMap;
    public SparseIntArray multiSelVwArray;
    public ArrayList<Integer> selectedView;
    /**
     * These fields are still null when this initializer runs, so the array starts as six nulls;
     * declareParams stores the real views into each slot.
     */
    public View[] subMenuViews = {imgVwArcS1, imgVwArcS2, imgVwArcS3, imgVwLineS1, imgVwLineS2, imgVwLineS3};
    public int[] imgVwToolsId = {R.id.imageViewSelect, R.id.imageViewLine, R.id.imageViewLabel,
            R.id.imageViewCompass, R.id.imageViewProtector, R.id.imageViewDelete};
    public CanvasResourceUtil canvasUtilObj;
    public MathsResourceUtil mathUtilObj;
    public SparseArray<String[]> ansMap;
    public SparseArray<String> labelTextMap;


    public DrawArc drawArc;
    public PracGeoShowAnsClass pracGeoAnsObj;


    private void createIntersectionLine(int startX, int startY, int endX, int endY, int lineId1, int lineId2, boolean isLineNeedToDraw) {
        //To increment line id, so that number to label the line gets incremented.
        lineId++;

        // A result of -1 means no vertex lies near the end point. Only then is a new vertex
        // created, and only that new vertex is entered in the intersection list with both line
        // ids.
        int value = returnOverlapVertexId(endX, endY, 6);
        if (value == -1)
        {
            canvasUtilObj.createVertex(ctx, vertexLayout, ++vertexId, vertexColor, new int[]{endX, endY}, vertexRadius);
            vertexPosArray.put(vertexId, new int[]{endX, endY});

            insertInVertexIntersectionList(vertexId, lineId1, lineId2);
        }

        if (isLineNeedToDraw) {
            canvasUtilObj.createLine(ctx, canvasLayout, lineId, new int[][]{{startX, startY}, {endX, endY}}, lineColor, lineWidth);
            // The length label uses the line id plus 500, so it can be found from the line id.
            canvasUtilObj.createText(ctx, canvasLayout, lineId + 500, mathUtilObj.returnPos(startX, endX, startY, endY),
                    mathUtilObj.returnLength(startX, endX, startY, endY, blockSize * 2), txtColor, 16);
            int startVertexId = returnOverlapVertexId(startX, startY, 1);
            // The second id is the current vertexId counter, which changes only when a vertex was
            // created above.
            lineVertexMap.put(lineId, new int[]{startVertexId, vertexId});
            linePosArray.put(lineId, new int[][]{{startX, startY}, {endX, endY}});

            // The new line is registered on the vertices found at both of its ends.
            insertInVertexIntersectionList(returnOverlapVertexId(startX, startY, 2), lineId, -1);
            insertInVertexIntersectionList(returnOverlapVertexId(endX, endY, 2), lineId, -1);

            // Runs only after linePosArray holds the new line, so the new line is tested together
            // with the existing ones.
            checkLineLineIntersection(linePosArray, linePosArray, lineId);
        }
    }


    private void createProtectorArc(int vertexId) {
        int startVtxId = returnOtherVertexOfLine(vertexId);

        // A result of -1 means the vertex has no other end, and then nothing is drawn or
        // registered.
        if (startVtxId != -1) {
            int angle;

            // Takes the absolute gap between the tool's rotation and endAngle. For example,
            // rotation 30 and endAngle 250 give 220, which the next step folds to 140.
            if (proToolLayout.getRotation() > endAngle)
                angle = (int) (proToolLayout.getRotation() - endAngle);
            else
                angle = (int) (endAngle - proToolLayout.getRotation());

            if (angle > 180)
                angle = 360 - angle;
            int arcAngle = angle;//Angle subtended by arc on the original line

            // Screen x grows to the right, so this is true when the clicked vertex lies left of
            // the line's other vertex.
            boolean isStepFurther = vertexPosArray.get(vertexId)[0] < vertexPosArray.get(startVtxId)[0];

            if (isStepFurther) {
                // With no rotation the result is -(angle + startAngle). For example, 40 and 0 give
                // -40, a sweep in the negative direction.
                if (proToolLayout.getRotation() == 0) {
                    arcAngle = arcAngle + startAngle;
                    arcAngle = arcAngle * -1;
                } else {
                    if (proToolLayout.getRotation() >= 90.0) {
                        // Changes the shared startAngle, which the arc and the text position below
                        // then use.
                        startAngle = startAngle - 180;
                        arcAngle = endAngle - startAngle;
                    } else
                        arcAngle = arcAngle * -1;
                }
            } else {
                // The empty branch leaves startAngle unchanged when the rotation is 90 or more, or
                // when startAngle is already 180.
                if (proToolLayout.getRotation() >= 90 || startAngle == 180) {
                } else {
                    // Turns the start to the opposite direction. For example, 30 becomes 210, and
                    // 200 becomes 20.
                    startAngle = (startAngle + 180) % 360;
                }

                arcAngle = endAngle - startAngle;
                // Only large positive sweeps are folded; a negative result is kept as it is.
                if (arcAngle > 180)
                    arcAngle = 360 - arcAngle;
            }
            int tempVwPos[] = vertexPosArray.get(vertexId);
            drawArc = canvasUtilObj.createStrokeArc(ctx, canvasLayout, new int[]{tempVwPos[0] - blockSize, tempVwPos[1] - blockSize}, compassLineColor, blockSize, startAngle, arcAngle);
            // The arc and its angle label use proLineId offset by 500 and 600.
            drawArc.setId(proLineId + 500);

            // Negative sweeps get 40 and others 60, before scaling to the screen resolution.
            int textPadding = (arcAngle < 0) ? 40 : 60;
            int padding = MkWidgetUtil.getDpAsPerResolutionX(textPadding);


            int mid1_Xpoint = tempVwPos[0];
            int mid1_Ypoint = tempVwPos[1];

            int XpointMid2 = mid1_Xpoint + padding;
            int YpointMid2 = mid1_Ypoint;

            // Position of the angle text, rotated a quarter of the way into the arc
            int[] rotPos = mathUtilObj.rotatePointForText(mid1_Xpoint, mid1_Ypoint, (int) (startAngle + arcAngle / 4), XpointMid2, YpointMid2);
            // Only now is the sign dropped; the signed value was needed above for the arc sweep
            // and the text direction. The label is always 0 to 359, e.g. -40 shows as 40°.
            arcAngle = Math.abs(arcAngle) % 360;
            canvasUtilObj.createText(ctx, canvasLayout, proLineId + 600,
                    new Integer[]{rotPos[0], rotPos[1]}, arcAngle + "\u00B0", txtColor, 16);

            insertInVertexIntersectionList(vertexId, proLineId, -1);
        }
    }

    private void declareParams() {
        canvasUtilObj = CanvasResourceUtil.getInstance(ctx);
        mathUtilObj = MathsResourceUtil.getInstance();
        pracGeoAnsObj = PracGeoShowAnsClass.getInstance();

        imgVwTools = new ImageView[imgVwToolsId.length];
        for (int i = 0; i < imgVwToolsId.length; i++) {
            imgVwTools[i] = (ImageView) findViewById(imgVwToolsId[i]);
            imgVwTools[i].setOnTouchListener(new ToolsTouchListener());
        }
        imgVwLabels = new ImageView[labelsId.length];

        gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
        canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
        rCanvasLayout =(RelativeLayout) findViewById(R.id.rCanvasLayout);
        vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
        toolVwLayout = (RelativeLayout) findViewById(R.id.toolViewLayout);
        constructionMode = (RelativeLayout) findViewById(R.id.constructionMode);
        roughMode = (RelativeLayout) findViewById(R.id.roughMode);
        proVwLayout = (RelativeLayout) findViewById(R.id.protectorVwLayout);
        feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
        showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
        showAnsCanvas = (RelativeLayout) findViewById(R.id.showAnsCanvas);
        instLayout = (RelativeLayout) findViewById(R.id.instructionLayout);
        sidePanel = (RelativeLayout) findViewById(R.id.sidePanel);
        selectionLayout = (RelativeLayout) findViewById(R.id.selectionLayout);
        selectionListPopup = (RelativeLayout) findViewById(R.id.selListPopup);

        lineToolsLayout = (LinearLayout) findViewById(R.id.lineToolsLayout);
        labelLayout = (LinearLayout) findViewById(R.id.labelLayout);
        arrowLabelLayout = (LinearLayout) findViewById(R.id.arrowLabelLayout);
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

        subMenuViews[0] = imgVwArcS1 = (ImageView) findViewById(R.id.imageViewArcState1);
        subMenuViews[1] = imgVwArcS2 = (ImageView) findViewById(R.id.imageViewArcState2);
        subMenuViews[2] = imgVwArcS3 = (ImageView) findViewById(R.id.imageViewArcState3);
        subMenuViews[3] = imgVwLineS1 = (ImageView) findViewById(R.id.imageViewLineState1);
        subMenuViews[4] = imgVwLineS2 = (ImageView) findViewById(R.id.imageViewLineState2);
        subMenuViews[5] = imgVwLineS3 = (ImageView) findViewById(R.id.imageViewLineState3);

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

        helpStrokeColor = getResources().getColor(R.color.l04_helpstroke_color);
        lineColor = getResources().getColor(R.color.l04_line_color);
        rLineColor = getResources().getColor(R.color.l04_rline_color);
        highlightColor = getResources().getColor(R.color.l04_highlight_color);
        vertexColor = getResources().getColor(R.color.l04_vertex_color);
        arcColor = getResources().getColor(R.color.l04_arc_color);
        toolHlColor = Color.BLACK;
        modeColor = Color.parseColor("#1094F6");
        disableColor = Color.parseColor("#B0BEC5");
        toolBarColor = getResources().getColor(R.color.l04_toolbar_color);
        btnDefColor = getResources().getColor(R.color.l04_btndef_color);
        btnPressColor = getResources().getColor(R.color.l04_btnpress_color);
        rDefColor = getResources().getColor(R.color.l04_roughicon_defcolor);
        rHlColor = getResources().getColor(R.color.l04_roughicon_hlcolor);
        compassLineColor = getResources().getColor(R.color.l04_compassline_color);
        txtColor = getResources().getColor(R.color.l04_text_color);

        for (int i = 0; i < labelsId.length; i++) {
            imgVwLabels[i] = (ImageView) findViewById(labelsId[i]);
            imgVwLabels[i].setOnTouchListener(new LabelTouchListener());

            // The six sub-menu views take the label listener only if labelsId has at least six
            // entries.
            if(i < subMenuViews.length){
                subMenuViews[i].setOnTouchListener(new LabelTouchListener());
            }
        }

        int btnHelpId[] = {R.id.imageViewHelpBtn1, R.id.imageViewHelpBtn2, R.id.imageViewHelpBtn3, R.id.imageViewHelpBtn4, R.id.imageViewHelpBtn5, R.id.imageViewHelpBtn6, R.id.imageViewHelpBtn7};
        // The array size and the loop bound must match the seven ids in btnHelpId.
        imgVwHelpBtn = new ImageView[7];
        for (int i = 0; i < 7; i++) {
            imgVwHelpBtn[i] = (ImageView) findViewById(btnHelpId[i]);
            imgVwHelpBtn[i].setOnClickListener(new HelpBtnClickListener());
        }

        String str = getResources().getString(quesResId);
        // The first line becomes the heading and the second the question text. Any lines after the
        // second are not shown.
        String[] strs = str.split("\n");

        TextView quesTxtView = (TextView) findViewById(R.id.textViewRQuesHead);
        quesTxtView.setText(strs[0]);

        // With no newline in the resource, the question text is set empty.
        str = strs.length > 1 ? strs[1] : "";
        quesTxtView = (TextView) findViewById(R.id.textViewRQuesText);
        quesTxtView.setText(str);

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
        imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
        feedbackLayout.setOnTouchListener(new ToolsTouchListener());
        txtVwReset.setOnTouchListener(new ToolsTouchListener());
        imgVwSideMenu.setOnTouchListener(new ToolsTouchListener());
        closeInstLayout.setOnTouchListener(new ToolsTouchListener());
        sidePanel.setOnTouchListener(new ToolsTouchListener());
        instLayout.setOnTouchListener(new ToolsTouchListener());

        mathUtilObj.fillRoundRectStroked(txtVwReset, 0, Color.parseColor("#42A5F5"), 1, 16.0F);
        mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, Color.parseColor("#42A5F5"), 1, 16.0F);
        mathUtilObj.fillRoundRectBgColor(closeInstLayout, Color.parseColor("#1976D2"), 4.0F);

        imgVwProRotIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns false so the touch is not consumed here. The flag tells the handler that
                // processes the gesture that the rotate icon was touched.
                isProtectorRotate = true;
                return false;
            }
        });

        selectionListPopup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Works the same way as the rotate icon: it only sets the flag and does not
                // consume the touch.
                isSelListMove = true;
                return false;
            }
        });

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The canvas fills its parent except for a left margin of 72 scaled dp.
        rl.setMargins(MkWidgetUtil.getDpAsPerResolutionX(72), 0, 0, 0);
        canvasLayout.setLayoutParams(rl);

        // Heights are multiples of one 77 dp slot: 4 for lines, 2 for each label bar, and 5 slots
        // less 20 dp for arcs. For the arcs that is 5 × 77 − 20 = 365 dp before scaling.
        setToolLayoutParams(lineToolsLayout, MkWidgetUtil.getDpAsPerResolutionX(73), MkWidgetUtil.getDpAsPerResolutionX(77) * 4);
        setToolLayoutParams(labelLayout, MkWidgetUtil.getDpAsPerResolutionX(73), MkWidgetUtil.getDpAsPerResolutionX(77) * 2);
        setToolLayoutParams(arrowLabelLayout, MkWidgetUtil.getDpAsPerResolutionX(73), MkWidgetUtil.getDpAsPerResolutionX(77) * 2);
        setToolLayoutParams(arcToolsLayout, MkWidgetUtil.getDpAsPerResolutionX(73), MkWidgetUtil.getDpAsPerResolutionX(77) * 5 - MkWidgetUtil.getDpAsPerResolutionX(20));

        // Each row is an x,y pair: two points for a line and four for a view's corners.
        compassLineCords = new int[2][2];
        compassVwPos = new int[4][2];
        proLineCords = new int[2][2];
        proRotCords = new int[2][2];
        proVwPos = new int[4][2];
        // Rough mode starts with the pencil selected.
        isRPencil = true;
        //for rough mode - by default pencil is selected.

        selToolId = -1;//-1 is default

        vertexPosArray = new SparseArray<>();
        linePosArray = new SparseArray<>();
        arcPosArray = new SparseArray<>();
        arcCornersArray = new SparseArray<>();
        rayPosArray = new SparseArray<>();
        selectedView = new ArrayList<>();
        multiSelVwArray = new SparseIntArray();
        arcValuesArray = new SparseArray<>();
        lineVertexMap = new SparseArray<>();
        lineInterVertexMap = new SparseArray<>();
        proLinePosArray = new SparseArray<>();
        roughVwsPosArray = new SparseArray<>();
        labelTextMap = new SparseArray<>();
        vertexIntersMap = new SparseArray<>();
        ansMap = new SparseArray<>();
        // The drag points start at -1 rather than 0, because 0 is a real coordinate.
        endY = -1;
        endX = -1;
        startY = -1;
        startX = -1;
    }


}

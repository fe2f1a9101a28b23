package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

import compat.ResourceAccess;

/**
 * Screen holding the views, colors and geometry maps for a construction exercise with a
 * construction mode and a rough mode. Lines, rays, arcs and vertices are tracked in sparse maps
 * keyed by view id.
 */
public class CustomViewActivityL11 extends MSView {


    /**
     * quesResId names a string whose first line is the heading and second line the question text.
     */
    public int quesResId, toolBarColor;

    public int txtColor, txtAlpha, btnDefColor, btnPressColor, highlightColor,
            lineColor, arcColor, compassLineColor, vertexColor, toolHlColor, modeColor, scrollModeSelectedColor, disableColor, rLineColor, rDefColor, rHlColor, helpStrokeColor;

    public int[] labelsId;

    public int[] imgVwToolsId;

    /**
     * Slots 0 to 5 are assigned in declareParams, so this array needs at least six entries.
     */
    public View[] subMenuViews;

    public ArrayList<String> requiredLabelListForAnswer;

    public LinearLayout sideMenuLayout, closeInstLayout, proToolLayout,
            labelLayout, arrowLabelLayout, feedBackBg, arcToolsLayout,
            lineToolsLayout, feedbackPopup;

    public ScrollView verticalScrollView;
    public HorizontalScrollView horizontalScrollView;

    public RelativeLayout constructionMode, toolVwLayout, feedbackLayout,
            roughMode, proVwLayout, sidePanel, instLayout, scrollColorLayout,selectionLayout,
            vertexLayout, canvasLayout, rCanvasLayout, selectionListPopup,calloutLayout,
            gridLayout, imageViewInstContentParent,showAnsLayout;

    public TextView txtVwAns, txtVwShowAns,txtVwShowAnsA, txtVwAnsMethod1, txtVwAnsMethod2, txtVwTryAgain, txtVwReset,
            txtVwHelp, txtVwProAngle1, txtVwProAngle2;

    public ImageView imgVwSubmit, imgVwHelpIcon, imgVwHelpContent,imgVwCloseAns, imgVwConstMode,
            imgVwRoughMode, imgVwPencil, imgVwRPencil, imgVwREraser,
            imgVwRRefresh, imgVwProRotIcon, imgVwCompass, imgVwSideMenu, imgVwLine,
            imgVwArcS1, imgVwArcS2, imgVwArcS3, imgVwLineS1, imgVwLineS2, imgVwLineS3,
            imgVwTools[], imgVwLabels[] , imgVwHelpBtn[], imgVwAnsImgs[];

    public int compassLineCords[][];
    public int compassInitialCordsArcMode[][];
    public int compassVwPos[][];
    public int proLineCords[][];
    public int proRotCords[][];
    public int proVwPos[][];
    /**
     * A value of -1 in selToolId means no tool is selected.
     */
    public int selToolId,selViewId;// selected tool, last selected tool
    public boolean isProtectorRotate, isRPencil, isSelListMove,isLineUp;
    public ArrayList<Integer> selectedView;// for selected views
    public SparseArray<int[]> vertexPosArray;
    public SparseArray<int[][]> linePosArray;
    public SparseArray<int[][]> rayPosArray;
    public SparseArray<int[][]> arcPosArray;
    public SparseArray<int[][]> arcCornersArray;
    public SparseArray<Integer> arcMappingFor180Plus;//for getting correct measure of reflex angle
    public SparseArray<int[]> arcValuesArray;// to get arcs measures
    public SparseArray<int[]> lineVertexMap;
    public SparseArray<ArrayList<Integer>> lineInterVertexMap;
    public Set<Integer> arcCenterVertexList;// to get arc from a center vertex
    public SparseArray<ArrayList<Integer>> vertexIntersMap;
    public SparseArray<int[][]> proLinePosArray;
    public SparseArray<Integer> overlapLineAngles;
    public SparseArray<int[][]> roughVwsPosArray;
    public SparseArray<String> labelTextMap;
    public SparseArray<String[]> ansMap;
    public SparseIntArray multiSelVwArray;
    public Typeface typeface;

    public Context ctx;
    public ViewFactory canvasUtilObj;
    public WidgetHelper mathUtilObj;

    /**
     * Builds the screen state in one pass. ctx, imgVwToolsId, labelsId, subMenuViews and quesResId
     * must already be set, because they are read here without checks.
     */
    private void declareParams() {
        canvasUtilObj = ViewFactory.getInstance(ctx);
        mathUtilObj = WidgetHelper.getInstance();
        typeface = mathUtilObj.getStyledTypeface(ctx,'R');

        // Each tool id gets its own ToolsTouchListener instance. Any id that does not resolve to
        // an ImageView in this layout fails at the cast or the listener call.
        imgVwTools = new ImageView[imgVwToolsId.length];
        for (int i = 0; i < imgVwToolsId.length; i++) {
            imgVwTools[i] = (ImageView) findViewById(imgVwToolsId[i]);
            imgVwTools[i].setOnTouchListener(new ToolsTouchListener());
        }

        // Only allocated here. The array is filled later, in the label loop, once the sub-menu
        // views exist.
        imgVwLabels = new ImageView[labelsId.length];

        verticalScrollView = (ScrollView) findViewById(R.ViewIds.verticalScrollView);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.ViewIds.horizontalScrollView);
        translateScrollView(verticalScrollView, verticalScrollView.getBottom(),
                0, "scrollY");

        // scroll the canvas to its initial position
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                // Horizontal start offset is half the width left after subtracting (960 - 72) from
                // 1200. In unscaled units that is (1200 - 888) / 2 = 156. Each term is scaled
                // separately, so rounding can shift the result by a pixel or so.
                int iW = (MkWidgetUtil.getDpAsPerResolutionX(1200)
                        - (MkWidgetUtil.getDpAsPerResolutionX(960) - MkWidgetUtil
                        .getDpAsPerResolutionX(72))) / 2;
                // Vertical start offset is half of 1100 minus 540, so (1100 - 540) / 2 = 280 in
                // unscaled units.
                int iH = (MkWidgetUtil.getDpAsPerResolutionX(1100)
                        - MkWidgetUtil.getDpAsPerResolutionX(540)) / 2;
                // Both scrolls run in the posted task, not inline with the rest of the setup.
                horizontalScrollView.scrollTo(iW, 0);
                verticalScrollView.scrollTo(0, iH);

            }
        }, 0);
        gridLayout = (RelativeLayout) findViewById(R.ViewIds.gridLayout);

        canvasLayout = (RelativeLayout) findViewById(R.ViewIds.canvasLayout);
        rCanvasLayout = (RelativeLayout) findViewById(R.ViewIds.rCanvasLayout);
        vertexLayout = (RelativeLayout) findViewById(R.ViewIds.vertexLayout);
        toolVwLayout = (RelativeLayout) findViewById(R.ViewIds.toolViewLayout);
        constructionMode = (RelativeLayout) findViewById(R.ViewIds.constructionMode);
        roughMode = (RelativeLayout) findViewById(R.ViewIds.roughMode);
        proVwLayout = (RelativeLayout) findViewById(R.ViewIds.protectorVwLayout);
        feedbackLayout = (RelativeLayout) findViewById(R.ViewIds.feedbackLayout);
        showAnsLayout = (RelativeLayout) findViewById(R.ViewIds.showAnsLayout);
        instLayout = (RelativeLayout) findViewById(R.ViewIds.instructionLayout);
        sidePanel = (RelativeLayout) findViewById(R.ViewIds.sidePanel);
        selectionLayout= (RelativeLayout) findViewById(R.ViewIds.selectionLayout);
        selectionListPopup = (RelativeLayout) findViewById(R.ViewIds.selListPopup);
        calloutLayout = (RelativeLayout) findViewById(R.ViewIds.calloutLayout);
        scrollColorLayout = (RelativeLayout) findViewById(R.ViewIds.scrollColorLayout);
        lineToolsLayout = (LinearLayout) findViewById(R.ViewIds.lineToolsLayout);
        labelLayout = (LinearLayout) findViewById(R.ViewIds.labelLayout);
        arrowLabelLayout = (LinearLayout) findViewById(R.ViewIds.arrowLabelLayout);
        arcToolsLayout = (LinearLayout) findViewById(R.ViewIds.arcToolsLayout);
        feedbackPopup = (LinearLayout) findViewById(R.ViewIds.feedBackPopup);
        feedBackBg = (LinearLayout) findViewById(R.ViewIds.feedBackBg);
        proToolLayout = (LinearLayout) findViewById(R.ViewIds.protectorToolLayout);
        sideMenuLayout = (LinearLayout) findViewById(R.ViewIds.sideLayout);
        closeInstLayout = (LinearLayout) findViewById(R.ViewIds.closeInstLayout);

        txtVwAns = (TextView) findViewById(R.ViewIds.textViewAns);
        txtVwTryAgain = (TextView) findViewById(R.ViewIds.textViewTryAgain);
        txtVwReset = (TextView) findViewById(R.ViewIds.textViewReset);
        txtVwShowAns = (TextView) findViewById(R.ViewIds.textViewShowAns);
        txtVwShowAnsA = (TextView) findViewById(R.ViewIds.textViewShowAnsA);
        txtVwHelp = (TextView) findViewById(R.ViewIds.textViewHelp);
        txtVwProAngle1 = (TextView) findViewById(R.ViewIds.textViewProAngle1);
        txtVwProAngle2 = (TextView) findViewById(R.ViewIds.textViewProAngle2);
        txtVwAnsMethod1 = (TextView) findViewById(R.ViewIds.textViewAnsMethod1);
        txtVwAnsMethod2 = (TextView) findViewById(R.ViewIds.textViewAnsMethod2);

        // These six slots must be filled before the label loop further down, because that loop
        // attaches listeners to subMenuViews entries and would hit empty slots otherwise. The
        // caller must allocate subMenuViews with room for at least six views before declareParams
        // runs.
        subMenuViews[0] = imgVwArcS1 = (ImageView) findViewById(R.ViewIds.imageViewLockTool);
        subMenuViews[1] = imgVwArcS2 = (ImageView) findViewById(R.ViewIds.imageViewArcState2);
        subMenuViews[2] = imgVwArcS3 = (ImageView) findViewById(R.ViewIds.imageViewArcTool);
        subMenuViews[3] = imgVwLineS1 = (ImageView) findViewById(R.ViewIds.imageViewLineState1);
        subMenuViews[4] = imgVwLineS2 = (ImageView) findViewById(R.ViewIds.imageViewLineState2);
        subMenuViews[5] = imgVwLineS3 = (ImageView) findViewById(R.ViewIds.imageViewLineState3);

        imgVwAnsImgs=new ImageView[]{(ImageView) findViewById(R.ViewIds.imageViewAns1),
                (ImageView) findViewById(R.ViewIds.imageViewAns2),
                (ImageView) findViewById(R.ViewIds.imageViewAns3),
                (ImageView) findViewById(R.ViewIds.imageViewAns4),
                (ImageView) findViewById(R.ViewIds.imageViewAns5),
                (ImageView) findViewById(R.ViewIds.imageViewAns6),
                (ImageView) findViewById(R.ViewIds.imageViewAns7),
                (ImageView) findViewById(R.ViewIds.imageViewAns8)};
        imgVwLine = (ImageView) findViewById(R.ViewIds.imageViewLine);
        imgVwCompass = (ImageView) findViewById(R.ViewIds.imageViewCompass);
        imgVwCloseAns= (ImageView) findViewById(R.ViewIds.imageViewCloseAns);
        imgVwConstMode = (ImageView) findViewById(R.ViewIds.imageViewConstMode);
        imgVwRoughMode = (ImageView) findViewById(R.ViewIds.imageViewRoughMode);
        imgVwProRotIcon = (ImageView) findViewById(R.ViewIds.imageViewProRotIcon);
        imgVwPencil = (ImageView) findViewById(R.ViewIds.imageViewPencilTool);
        imgVwRPencil = (ImageView) findViewById(R.ViewIds.imageViewRPencil);
        imgVwREraser = (ImageView) findViewById(R.ViewIds.imageViewREraser);
        imgVwRRefresh = (ImageView) findViewById(R.ViewIds.imageViewRRefresh);
        imgVwSideMenu = (ImageView) findViewById(R.ViewIds.imageViewSideMenu);
        imgVwSubmit = (ImageView) findViewById(R.ViewIds.imageViewSubmit);
        imgVwHelpContent = (ImageView) findViewById(R.ViewIds.imageViewInstContent);
        imageViewInstContentParent=(RelativeLayout) findViewById(R.ViewIds.imageViewInstContentParent);

        imgVwHelpIcon = (ImageView) findViewById(R.ViewIds.imageViewHelpStroke);

        helpStrokeColor = ResourceAccess.ColorResolver.resolve(ctx,R.color.helpstroke_color);
        lineColor = ResourceAccess.ColorResolver.resolve(ctx,R.color.line_color);
        rLineColor = ResourceAccess.ColorResolver.resolve(ctx,R.color.rline_color);
        highlightColor = ResourceAccess.ColorResolver.resolve(ctx,R.color.selection_color);
        vertexColor = ResourceAccess.ColorResolver.resolve(ctx,R.color.vertex_color);
        arcColor = ResourceAccess.ColorResolver.resolve(ctx,R.color.arc_color);
        // These colors are fixed literals rather than resource colors, so theme or resource
        // overrides do not change them.
        toolHlColor = Color.BLACK;
        scrollModeSelectedColor = Color.parseColor("#0A62C3");
        modeColor = Color.parseColor("#1094F6");
        disableColor = Color.parseColor("#B0BEC5");
        toolBarColor = ResourceAccess.ColorResolver.resolve(ctx,R.color.toolbar_color);
        btnDefColor = ResourceAccess.ColorResolver.resolve(ctx,R.color.btndef_color);
        btnPressColor = ResourceAccess.ColorResolver.resolve(ctx,R.color.btnpress_color);
        rDefColor = ResourceAccess.ColorResolver.resolve(ctx,R.color.roughicon_defcolor);
        rHlColor = ResourceAccess.ColorResolver.resolve(ctx,R.color.roughicon_hlcolor);
        compassLineColor = ResourceAccess.ColorResolver.resolve(ctx,R.color.compassline_color);
        txtColor = ResourceAccess.ColorResolver.resolve(ctx,R.color.text_color);
        // 255 is full opacity for text.
        txtAlpha = 255;
        // Each index i gives labelsId[i] a LabelTouchListener, and also the sub-menu view at i
        // while i is inside subMenuViews. A sub-menu view gets a listener only if labelsId has at
        // least that many entries, so fewer than six label ids leave the last sub-menu views
        // without one.
        for (int i = 0; i < labelsId.length; i++) {
            imgVwLabels[i] = (ImageView) findViewById(labelsId[i]);
            imgVwLabels[i].setOnTouchListener(new LabelTouchListener());
            if (i < subMenuViews.length) subMenuViews[i].setOnTouchListener(new LabelTouchListener());
        }
        int helpBtnIds[]   ={R.ViewIds.imageViewHelpBtn1,R.ViewIds.imageViewHelpBtn2,R.ViewIds.imageViewHelpBtn3,
                R.ViewIds.imageViewHelpBtn4,R.ViewIds.imageViewHelpBtn5,R.ViewIds.imageViewHelpBtn6,
                R.ViewIds.imageViewHelpBtn7,R.ViewIds.imageViewHelpBtn8};
        // The array size and the loop bound are hard-coded to 8 and must match the length of
        // helpBtnIds. Adding an id without changing both leaves a button without a listener.
        imgVwHelpBtn=new ImageView[8];
        for (int i = 0; i < 8; i++) {
            imgVwHelpBtn[i] = (ImageView) findViewById(helpBtnIds[i]);
            imgVwHelpBtn[i].setOnClickListener(new HelpBtnClickListener());
        }

        String[] quesText = getResources().getString(quesResId).split("\n");
        TextView txtVwQuesHead = (TextView) findViewById(R.ViewIds.textViewRQuesHead);
        txtVwQuesHead.setText(quesText[0]);
        TextView txtView = (TextView) findViewById(R.ViewIds.textViewRQuesText);
        txtView.setText(quesText.length > 1 ? quesText[1] : "");

        // The rough-mode canvas and the construction canvas get separate touch handlers, so
        // drawing on one never reaches the other.
        rCanvasLayout.setOnTouchListener(new RoughModeCanvasTouch());

        imgVwRPencil.setOnTouchListener(new ToolsTouchListener());
        imgVwREraser.setOnTouchListener(new ToolsTouchListener());
        imgVwRRefresh.setOnTouchListener(new ToolsTouchListener());
        imgVwRoughMode.setOnTouchListener(new ToolsTouchListener());
        imgVwConstMode.setOnTouchListener(new ToolsTouchListener());
        canvasLayout.setOnTouchListener(new CanvasTouchListener());
        imgVwSubmit.setOnTouchListener(new ToolsTouchListener());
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

        androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwReset, Typeface.NORMAL,
                1, 16f);
        androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwShowAns, Typeface.NORMAL,
                1, 16f);

        androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwAnsMethod1, Typeface.NORMAL,
                2, 16f);

        androidx.appcompat.widget.a_2.u("#42A5F5", mathUtilObj, txtVwAnsMethod2, Typeface.NORMAL,
                1, 16f);

        mathUtilObj.setRoundedBackground(closeInstLayout, Color.parseColor("#1976D2"), 4);

        imgVwProRotIcon.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only records that rotation started. Returning false leaves the event unconsumed,
                // so the view's normal touch handling still runs. The flag is set on every action,
                // not just the first touch.
                isProtectorRotate = true;
                return false;
            }
        });

        selectionListPopup.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same pattern as the rotate icon: the flag is set on every action, and the event
                // is passed on unconsumed.
                isSelListMove = true;
                return false;
            }
        });

        int H = MkWidgetUtil.getDpAsPerResolutionX(73);
        int W = MkWidgetUtil.getDpAsPerResolutionX(77);
        setToolLayoutParams(lineToolsLayout, H,MkWidgetUtil.getDpAsPerResolutionX(276));
        setToolLayoutParams(labelLayout, H, 144);

        setToolLayoutParams(arrowLabelLayout, H, 144);
        setToolLayoutParams(arcToolsLayout, H, 322);

        // Each row holds one x,y pair. The first index counts the points kept for that tool, so
        // compassVwPos holds six points and proVwPos four.
        compassLineCords = new int[2][2];
        compassInitialCordsArcMode = new int[1][2];
        compassVwPos = new int[6][2];
        proLineCords = new int[2][2];
        proRotCords = new int[2][2];
        proVwPos = new int[4][2];

        isRPencil = true;
        isLineUp = false;

        // -1 stands for no tool selected yet.
        selToolId=-1;
        // LinkedHashSet keeps vertices in insertion order and drops duplicates, so a center vertex
        // is listed once even if several arcs use it.
        arcCenterVertexList = new LinkedHashSet<Integer>();
        vertexPosArray = new SparseArray<int[]>();
        linePosArray = new SparseArray<int[][]>();
        arcPosArray = new SparseArray<int[][]>();
        arcCornersArray = new SparseArray<int[][]>();
        rayPosArray = new SparseArray<int[][]>();
        selectedView = new ArrayList<Integer>();
        overlapLineAngles = new SparseArray<Integer>();
        arcMappingFor180Plus = new SparseArray<Integer>();
        multiSelVwArray = new SparseIntArray();
        arcValuesArray = new SparseArray<int[]>();
        lineVertexMap = new SparseArray<int[]>();
        lineInterVertexMap = new SparseArray<ArrayList<Integer>>();
        proLinePosArray = new SparseArray<int[][]>();
        roughVwsPosArray = new SparseArray<int[][]>();
        labelTextMap = new SparseArray<String>();
        vertexIntersMap = new SparseArray<ArrayList<Integer>>();
        ansMap = new SparseArray<String[]>();
        requiredLabelListForAnswer=new ArrayList<String>();

    }

    /**
     * Removes a line from the canvas and clears the entries keyed by lineId in lineVertexMap and
     * linePosArray. If either entry is left behind, later lookups would still find geometry for a
     * line no longer on screen.
     */
    private void deleteLine(int lineId) {
        androidx.appcompat.widget.a_2.q(lineId, 500, this, canvasLayout);
        canvasLayout.removeView(findViewById(lineId));
        lineVertexMap.delete(lineId);
        linePosArray.delete(lineId);
        deleteLineIntersVertex(selViewId);
    }

}

/*
 * Shows a seven-step walkthrough for building a bar graph, with a tappable step bar along the
 * bottom, a header sentence and two graph areas drawn in code. The constructor inflates the layout
 * and looks up its views, draws both grids with their axes, labels and bars through ViewFactory,
 * gathers the drawn views into arrays, and plays an intro clip that enables the step buttons when
 * it finishes. Touching a step calls visibleInvisibleViews with that step's stage number (0 to 6),
 * which sets the visibility of every graph part at once; releasing it marks the step as current.
 * The stepNAnimation methods hold timed fade and slide chains that share the alpha and translate
 * fields, so a listener must be attached right after the call that created the animation it is
 * meant for.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t03.sc02;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {

    public Context ctx;

    private RelativeLayout rootContainer;

    /**
     * Created in declareParams through WidgetHelper.getInstance(); used for dp scaling of label
     * positions and for the rounded step backgrounds.
     */
    public WidgetHelper mathUtilObj;
    public RelativeLayout parentRootLayout,table_Layout, root_Graph_Layout1,root_Graph_Layout2,arowlineLayout2 ,TextCanvasLayout2,bottom_ScreenArea;
    public TextView[] txtVwBtnArr, cordinateTvView ,stepsTVArr,students_NameArr;
    /**
     * Both arrays hold one view per step, seven each, in step order, matching txtVwBtnArr and
     * stepsTVArr index for index.
     */
    public RelativeLayout[] touchLayoutidsArr, animStepsidsArr;
    /**
     * Created in declareParams through ViewFactory.getInstance(ctx); each draw method adds its
     * grid, line or label views through it, so it must be set before any of them runs.
     */
    public ViewFactory canvasObj;
    public ImageView arrowheadLine_image;
    public TextView studentName_TV,distance_TV,ira_TV,textHeader_TV;
    /**
     * The X and Y label arrays feed the first graph. graphText holds the ten Y-axis values of the
     * second graph, top to bottom.
     */
    public String[] getGraphTextRootLayout1_x,getGraphTextRootLayout1_y,graphText;
    /**
     * alpha is overwritten by every alphaAnimation call, and translate by every translateAnimation
     * call. A listener set on either field attaches to the most recently started animation only.
     * The numbered fields keep the header-text animations that each step chain creates.
     */
    public AlphaAnimation alpha,alphaAnim1,alphaAnim2,alphaAnim3,alphaAnim4,alphaAnim5,alphaAnim6;
    public TranslateAnimation translate,transAnim1,transAnim2,transAnim3,transAnim4,transAnim5,transAnim6,transAnim7;
    /**
     * Left edges, in unscaled dp, of the five bars. They are 60 apart, which is two 30-dp blocks,
     * so one empty block separates each pair of bars.
     */
    public int[] xPosition;
    public LinearLayout steps7_Layout;
    /**
     * Filled in the constructor after the draw calls, by the same ids those calls receive. Index
     * order matters: visibleInvisibleViews and the step chains use fixed positions, such as
     * customViewsLayout2[4] for the single extra label and [5] for the arrow line.
     */
    public View[] customViewsLayout1,customViewsLayout2,customViewsBars;
    public RelativeLayout rlInstruction;

    /**
     * Set from hex strings in declareParams. The three step colours mark a step as pressed (touch
     * down), current (after touch up) or visited (any other step). roundRecColor also serves as
     * the text colour of a visited step button.
     */
    public int visitedStepColor, currentStepColor, pressedStepColor, dhruvBarColor, linaBarColor, ryanBarColor, iraBarColor, chanderBarColor,arrowLineColor,
            roundRecColor,canvasSideTextColor,cordinateLineColor,gridLineColor;

    /**
     * Both are scaled by the X-resolution helper, so the height follows the screen's horizontal
     * scale too. In unscaled units the drawing area is 330 by 300.
     */
    public final int ROOTLAYOUT_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(330);
    public final int ROOTLAYOUT_HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(300);

    /**
     * 22 columns of 15 dp give 330 and 20 rows give 300, which fill the first graph area exactly.
     */
    public final int NO_OF_ROWS_LAYOUT1 = 20;
    public final int NO_OF_coluwns_LAYOUT1 = 22;
    public final int BLOCK_SIZE_STEP_1_2  = MkWidgetUtil.getDpAsPerResolutionX(15);

    /**
     * 11 columns of 30 dp give 330 and 10 rows give 300, so the second graph covers the same area
     * with blocks twice as large.
     */
    public final int NO_OF_ROWS_LAYOUT2 = 10;
    public final int NO_OF_COLOWN_LAYOUT2 = 11;
    public final int BLOCK_SIZE_STEP_3TO7  = MkWidgetUtil.getDpAsPerResolutionX(30);
    /**
     * Label text size in pixels from MediaHelper.getTextSizePx(16), passed to every addLabeledGrid
     * call.
     */
    public final int TEXT_SIZE=(int) MediaHelper.getTextSizePx(16);

    public CustomView(Context context) {

        super(context);
        ctx = context;
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and then added as this view's only direct child. The
        // findViewById calls below search this tree.
        rootContainer =  (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l13_t03_sc02, null);
        addView(rootContainer);

        // declareParams must run first because the draw methods read canvasObj, mathUtilObj, the
        // container layouts and the colours it sets.
        declareParams();
        drawGridLayout1();
        drawCordinateLineLayout1();
        drawGraphSideTextLayout1ForX();
        drawGraphSideTextLayout1ForY();
        drawGridLayout2();
        drawGraphSideText();
        drawCordinateLine();
        drawBars();
        drawStepsRoundRec();
        drawTextForStep5();

        // Gathered only after the draw calls above, which receive these same ids. Building the
        // arrays earlier would leave null entries, and visibleInvisibleViews would fail on them.
        customViewsLayout1=new View[]{
                findViewById(R.id.gridLayout1_ID),
                findViewById(R.id.cordinate_LineLayout1_X_Id),
                findViewById(R.id.cordinate_LineLayout1_Y_Id),
                findViewById(R.id.graph_SideText_X_Layout1_ID),
                findViewById(R.id.graph_SideText_Y_Layout1_ID)
        };
        customViewsLayout2=new View[]{
                findViewById(R.id.grid_ID),
                findViewById(R.id.graph_SideText_Id),
                findViewById(R.id.cordinate_Line_X_ID),
                findViewById(R.id.cordinate_Line_Y_ID),
                findViewById(R.id.graph_SideText_Step5_Id),
                findViewById(R.id.Sc_01arrowLine_Id)
        };
        customViewsBars=new View[]{
                findViewById(R.id.ira_lineId),
                findViewById(R.id.ryan_lineId),
                findViewById(R.id.lina_lineId),
                findViewById(R.id.dhruv_lineId),
                findViewById(R.id.chander_lineId)};

        // Every step button gets its own listener instance. declareParams has disabled the
        // buttons, and they are turned on only after the intro clip ends.
        for(RelativeLayout layout : this.touchLayoutidsArr) {
            layout.setOnTouchListener(new StepSelectTouchListnerClass());
        }

        // Stage 0 shows only the first graph's grid and axes. Every step button starts with the
        // visited look until the intro finishes.
        bottom_ScreenArea.setVisibility(VISIBLE);
        visibleInvisibleViews("On a graph sheet, draw a straight horizontal and a vertical line perpendicular to each other as shown here.",0);

        // On completion the instruction panel appears and all step buttons are enabled. The click
        // handler on the panel reveals the header and hides the panel again.
        MediaHelper.playMusic("cbse_g07_s02_l13_sc_t3_01_b",new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                rlInstruction.setVisibility(VISIBLE);
                rlInstruction.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textHeader_TV.setVisibility(VISIBLE);
                        // The pressed image and colour set here are overwritten straight away by
                        // toggleColor(0). The net result is that step 1 shows the current look.
                        txtVwBtnArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
                        stepsTVArr[0].setTextColor(pressedStepColor);
                        toggleColor(0);
                        rlInstruction.setVisibility(GONE);
                    }
                });
                for(RelativeLayout layout : touchLayoutidsArr) {
                    layout.setEnabled(true);
                }
            }
        });

        // On screen destroy, disposeAll from MSView runs first and then the shared media player is
        // released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }




    /**
     * Looks up every static view from the inflated layout and sets the colours and label data.
     * Local id arrays share names with some fields, so the assignments use this. to reach the
     * field. Each lookup loop sizes its field array from its id array. The step arrays must keep
     * the same length (seven), because visibleInvisibleViews indexes stepsTVArr with txtVwBtnArr's
     * bounds.
     */
    private void declareParams() {

        canvasObj = ViewFactory.getInstance(ctx);
        mathUtilObj = WidgetHelper.getInstance();

        rlInstruction=(RelativeLayout)findViewById(R.id.rl_instruction);

        parentRootLayout = (RelativeLayout) findViewById(R.id.parent_Root_Layout);
        root_Graph_Layout1 = (RelativeLayout) findViewById(R.id.rootGraphLayout1);
        root_Graph_Layout2 = (RelativeLayout) findViewById(R.id.rootGraphLayout2);
        TextCanvasLayout2  = (RelativeLayout) findViewById(R.id.textLayout2);

        bottom_ScreenArea = (RelativeLayout) findViewById(R.id.bottomLayout);

        table_Layout= (RelativeLayout) findViewById(R.id.table);

        arowlineLayout2 = (RelativeLayout) findViewById(R.id.arrowlineLayout2);

        arrowheadLine_image = (ImageView)  findViewById(R.id.arrowheadLine_img);

        steps7_Layout = (LinearLayout) findViewById(R.id.steps7Layout);

        textHeader_TV = (TextView) findViewById(R.id.tv_textHeaderChange);
        // Kept hidden until the first instruction tap or a step chain shows it.
        textHeader_TV.setVisibility(INVISIBLE);

        ira_TV = (TextView) findViewById(R.id.ira);

        distance_TV=(TextView) findViewById(R.id.tv_distance);
        studentName_TV=(TextView) findViewById(R.id.tv_studentName);

        // Unscaled dp left edges of the five bars, read by drawBars.
        xPosition = new int[]{30,90,150,210,270};

        // The first graph's axis labels: one pair for the X ends and three for the Y axis top, the
        // origin and the Y axis bottom, in the order drawGraphSideTextLayout1ForX and ForY
        // position them.
        getGraphTextRootLayout1_x = new String[] {  "X'","X"  };
        getGraphTextRootLayout1_y = new String[] {"Y","O","Y'" };

        graphText=new String[] {"10","9","8","7","6","5","4","3","2","1"};

        gridLineColor=Color.parseColor("#455a64");
        cordinateLineColor=Color.parseColor("#b3fcff");
        canvasSideTextColor=Color.parseColor("#78909c");

        roundRecColor=Color.parseColor("#263238");
        arrowLineColor =Color.parseColor("#96a4ab");

        iraBarColor = Color.parseColor("#f9ce1d");
        ryanBarColor = Color.parseColor("#9ccc65");
        linaBarColor = Color.parseColor("#25c69f");
        dhruvBarColor = Color.parseColor("#64b5f6");
        chanderBarColor = Color.parseColor("#b388ff");

        pressedStepColor = Color.parseColor("#42a5f5");
        currentStepColor = Color.parseColor("#8e24aa");
        visitedStepColor = Color.parseColor("#ffffff");

        int[] txtVwBtnIdsArr ={R.id.btn_1001,R.id.btn_1002,R.id.btn_1003,R.id.btn_1004
                ,R.id.btn_1005,R.id.btn_1006,R.id.btn_1007};

        this.txtVwBtnArr= new TextView[txtVwBtnIdsArr.length];

        for(int i = 0; i< this.txtVwBtnArr.length; i++) {
            this.txtVwBtnArr[i] = (TextView) findViewById(txtVwBtnIdsArr[i]);
        }

        int[] animStepsidsArr ={R.id.animstep1,R.id.animstep2,R.id.animstep3,R.id.animstep4
                ,R.id.animstep5,R.id.animstep6,R.id.animstep7};

        this.animStepsidsArr= new RelativeLayout[animStepsidsArr.length];

        for(int k = 0; k< this.animStepsidsArr.length; k++) {
            this.animStepsidsArr[k] = (RelativeLayout) findViewById(animStepsidsArr[k]);
        }

        int[] touchLayoutArr ={R.id.touchLayout3001,R.id.touchLayout3002,R.id.touchLayout3003,R.id.touchLayout3004
                ,R.id.touchLayout3005,R.id.touchLayout3006,R.id.touchLayout3007};

        this.touchLayoutidsArr= new RelativeLayout[touchLayoutArr.length];

        for(int j = 0; j< this.touchLayoutidsArr.length; j++) {
            this.touchLayoutidsArr[j] = (RelativeLayout) findViewById(touchLayoutArr[j]);
            // Disabled right after lookup so that no touch is handled before the intro clip
            // finishes.
            this.touchLayoutidsArr[j].setEnabled(false);
        }

        // Order is x label, y label, origin label. step3Animation fades them in as index 2, then
        // 0, then 1.
        int[]  idsArr ={R.id.x_tv,R.id.y_tv,R.id.tv_zero};

        this.cordinateTvView=new TextView[idsArr.length];

        for(int i=0;i<cordinateTvView.length;i++){
            this.cordinateTvView[i]=(TextView) findViewById(idsArr[i]);
        }

        // Four name labels only. The fifth label view is looked up on its own into ira_TV and is
        // shown from stage 4 instead of stage 5.
        int[] students_NameArr = {R.id.ryan,R.id.lina,R.id.dhruv,R.id.chander};

        this.students_NameArr=new TextView[students_NameArr.length];

        for(int i=0;i<this.students_NameArr.length;i++){
            this.students_NameArr[i]=(TextView) findViewById(students_NameArr[i]);
        }

        int[] stepsTVArr ={R.id.tv1_step,R.id.tv2_step,R.id.tv3_step,R.id.tv4_step,R.id.tv5_step,R.id.tv6_step
                ,R.id.tv7_step};

        this.stepsTVArr= new TextView[stepsTVArr.length];

        for(int i = 0; i< this.stepsTVArr.length; i++) {
            this.stepsTVArr[i] = (TextView) findViewById(stepsTVArr[i]);
        }

    }

    /**
     * Passes a {rows, columns} pair, the id, the block size and the grid colour to canvasObj. 20
     * by 22 blocks of 15 dp match the 300 by 330 area.
     */
    private void drawGridLayout1(){

        canvasObj.addColorBarWithId(ctx, root_Graph_Layout1,new int[] {NO_OF_ROWS_LAYOUT1,NO_OF_coluwns_LAYOUT1},
                R.id.gridLayout1_ID,
                BLOCK_SIZE_STEP_1_2,gridLineColor);

    }

    /**
     * Same call as drawGridLayout2's counterpart for the first graph, with 10 by 11 blocks of 30
     * dp. That also gives 300 by 330, but with coarser cells for steps 3 to 7.
     */
    private void drawGridLayout2(){

        canvasObj.addColorBarWithId(ctx, root_Graph_Layout2,new int[] {NO_OF_ROWS_LAYOUT2,NO_OF_COLOWN_LAYOUT2},
                R.id.grid_ID,
                BLOCK_SIZE_STEP_3TO7,gridLineColor);

    }

    /**
     * The local graphText shadows the field and holds a single "1". It is placed at unscaled (15,
     * 317), below the ten axis values, and becomes customViewsLayout2[4], which is shown only at
     * stage 4.
     */
    private void drawTextForStep5(){
        String[] graphText = new String[] {"1"};

        canvasObj.addLabeledGrid(ctx, TextCanvasLayout2,R.id.graph_SideText_Step5_Id,mathUtilObj.scaleDpIntegerPairs(new Integer [][] {

                {15,317}
        }), graphText, canvasSideTextColor,TEXT_SIZE);
    }

    /**
     * Both axes cross at the middle of the first area. The vertical line sits at x 165 (half of
     * 330) and runs the full height. The horizontal line sits at y 150 (half of 300) and runs the
     * full width. Both are 2 dp thick.
     */
    private void drawCordinateLineLayout1(){

        canvasObj.addLineViewWithId(ctx, root_Graph_Layout1, R.id.cordinate_LineLayout1_Y_Id,new int[][] {{MkWidgetUtil.getDpAsPerResolutionX(165),
                0},{MkWidgetUtil.getDpAsPerResolutionX(165),ROOTLAYOUT_HEIGHT}},cordinateLineColor,MkWidgetUtil.getDpAsPerResolutionX(2));

        canvasObj.addLineViewWithId(ctx, root_Graph_Layout1, R.id.cordinate_LineLayout1_X_Id,new int[][] {{0,MkWidgetUtil.getDpAsPerResolutionX(150)},{ROOTLAYOUT_WIDTH,
                MkWidgetUtil.getDpAsPerResolutionX(150)}},cordinateLineColor,MkWidgetUtil.getDpAsPerResolutionX(2));

    }

    /**
     * On the second graph the Y axis hugs the left edge at x 1 dp and the X axis lies along the
     * bottom at ROOTLAYOUT_HEIGHT, so only the positive XOY quarter is drawn. A separate 3 dp
     * line, from 0 to 315 dp at x 6, goes into arowlineLayout2 in the arrow colour.
     */
    private void drawCordinateLine(){

        canvasObj.addLineViewWithId(ctx, root_Graph_Layout2, R.id.cordinate_Line_Y_ID,new int[][] {{MkWidgetUtil.getDpAsPerResolutionX(1),
                0},{MkWidgetUtil.getDpAsPerResolutionX(1),ROOTLAYOUT_HEIGHT}},cordinateLineColor,MkWidgetUtil.getDpAsPerResolutionX(2));

        canvasObj.addLineViewWithId(ctx, root_Graph_Layout2, R.id.cordinate_Line_X_ID,new int[][] {{0,ROOTLAYOUT_HEIGHT},{ROOTLAYOUT_WIDTH,
                ROOTLAYOUT_HEIGHT}},cordinateLineColor,MkWidgetUtil.getDpAsPerResolutionX(2));

        canvasObj.addLineViewWithId(ctx, arowlineLayout2, R.id.Sc_01arrowLine_Id,new int[][] {{MkWidgetUtil.getDpAsPerResolutionX(6),
                0},{MkWidgetUtil.getDpAsPerResolutionX(6),MkWidgetUtil.getDpAsPerResolutionX(315)}},arrowLineColor,MkWidgetUtil.getDpAsPerResolutionX(3));

    }

    /**
     * The first label ("X'") goes at x 3, the left end, and the second ("X") at x 320, the right
     * end. Both sit at y 170, just below the horizontal axis at 150. The pairs are scaled to dp
     * before drawing.
     */
    private void drawGraphSideTextLayout1ForX(){

        Integer[][] xyReq=new Integer[getGraphTextRootLayout1_x.length][2];

        for(int i=0;i<getGraphTextRootLayout1_x.length;i++){

            if(i==0){
                xyReq[i][0]=3;
            } else {
                xyReq[i][0]=320;
            }
            xyReq[i][1]=170;
        }

        canvasObj.addLabeledGrid(ctx, root_Graph_Layout1,R.id.graph_SideText_X_Layout1_ID,
                mathUtilObj.scaleDpIntegerPairs(xyReq), getGraphTextRootLayout1_x, canvasSideTextColor,TEXT_SIZE);
    }

    /**
     * All three labels share x 150. "Y" goes at y 15 near the top, "O" at 166 just under the
     * crossing point, and "Y'" at 300 at the bottom.
     */
    private void drawGraphSideTextLayout1ForY(){

        Integer[][] xyReq=new Integer[getGraphTextRootLayout1_y.length][2];

        for (int i=0;i<getGraphTextRootLayout1_y.length;i++){
            if(i==0){
                xyReq[i][1]=15;
                xyReq[i][0]=150;
            } else if(i==1){
                xyReq[i][0]=150;
                xyReq[i][1]=166;
            } else {
                xyReq[i][1]=300;
                xyReq[i][0]=150;
            }
        }

        canvasObj.addLabeledGrid(ctx, root_Graph_Layout1,R.id.graph_SideText_Y_Layout1_ID,
                mathUtilObj.scaleDpIntegerPairs(xyReq), getGraphTextRootLayout1_y, canvasSideTextColor,TEXT_SIZE);
    }

    /**
     * Each value's y comes from SpriteHelper.multiplyAdd(i, 30, 47), where 30 equals the unscaled
     * block size of this grid. The first label, "10", has two digits and gets x 8 instead of 15,
     * so it starts further left than the single-digit labels.
     */
    private void drawGraphSideText(){

        graphText=new String[] {"10","9","8","7","6","5","4","3","2","1"};
        Integer[][] xyReq=new Integer[graphText.length][2];

        for (int i=0;i<graphText.length;i++){
            if(i==0){
                xyReq[i][0]=8;
            } else {
                xyReq[i][0]=15;
            }
            // Unscaled here; scaleDpIntegerPairs converts the whole array before drawing.
            xyReq[i][1]=SpriteHelper.multiplyAdd(i,30,47);
        }

        canvasObj.addLabeledGrid(ctx, TextCanvasLayout2,R.id.graph_SideText_Id,
                mathUtilObj.scaleDpIntegerPairs(xyReq), graphText, canvasSideTextColor,TEXT_SIZE);
    }

    /**
     * Each bar is a line whose stroke width is one block (30 dp). It is drawn from the bottom axis
     * at ROOTLAYOUT_HEIGHT up to a fixed y, with x set to the bar's left edge plus half a block.
     * In unscaled units the five bars end at 240, 180, 150, 120 and 180, so they rise 60, 120,
     * 150, 180 and 120 above the 300 baseline, which is 2, 4, 5, 6 and 4 blocks.
     */
    private void drawBars(){

        canvasObj.addLineViewWithId(ctx, root_Graph_Layout2, R.id.ira_lineId,new int[][] {{MkWidgetUtil.getDpAsPerResolutionX((xPosition[0]))+BLOCK_SIZE_STEP_3TO7/2,ROOTLAYOUT_HEIGHT},{MkWidgetUtil.getDpAsPerResolutionX((xPosition[0]))+BLOCK_SIZE_STEP_3TO7/2, MkWidgetUtil.getDpAsPerResolutionX(240)}},iraBarColor,BLOCK_SIZE_STEP_3TO7);

        canvasObj.addLineViewWithId(ctx, root_Graph_Layout2, R.id.ryan_lineId,new int[][] {{MkWidgetUtil.getDpAsPerResolutionX((xPosition[1]))+BLOCK_SIZE_STEP_3TO7/2,ROOTLAYOUT_HEIGHT},{MkWidgetUtil.getDpAsPerResolutionX((xPosition[1]))+BLOCK_SIZE_STEP_3TO7/2, MkWidgetUtil.getDpAsPerResolutionX(180)}},ryanBarColor,BLOCK_SIZE_STEP_3TO7);

        canvasObj.addLineViewWithId(ctx, root_Graph_Layout2, R.id.lina_lineId,new int[][] {{MkWidgetUtil.getDpAsPerResolutionX((xPosition[2]))+BLOCK_SIZE_STEP_3TO7/2,ROOTLAYOUT_HEIGHT},{MkWidgetUtil.getDpAsPerResolutionX((xPosition[2]))+BLOCK_SIZE_STEP_3TO7/2, MkWidgetUtil.getDpAsPerResolutionX(150)}},linaBarColor,BLOCK_SIZE_STEP_3TO7);

        canvasObj.addLineViewWithId(ctx, root_Graph_Layout2, R.id.dhruv_lineId,new int[][] {{MkWidgetUtil.getDpAsPerResolutionX((xPosition[3]))+BLOCK_SIZE_STEP_3TO7/2,ROOTLAYOUT_HEIGHT},{MkWidgetUtil.getDpAsPerResolutionX((xPosition[3]))+BLOCK_SIZE_STEP_3TO7/2, MkWidgetUtil.getDpAsPerResolutionX(120)}},dhruvBarColor,BLOCK_SIZE_STEP_3TO7);

        canvasObj.addLineViewWithId(ctx, root_Graph_Layout2, R.id.chander_lineId,new int[][] {{MkWidgetUtil.getDpAsPerResolutionX((xPosition[4]))+BLOCK_SIZE_STEP_3TO7/2,ROOTLAYOUT_HEIGHT},{MkWidgetUtil.getDpAsPerResolutionX((xPosition[4]))+BLOCK_SIZE_STEP_3TO7/2, MkWidgetUtil.getDpAsPerResolutionX(180)}},chanderBarColor,BLOCK_SIZE_STEP_3TO7);

    }

    /**
     * Gives each of the seven step containers a rounded background in roundRecColor with radius 14
     * through mathUtilObj.
     */
    private void drawStepsRoundRec(){

        int[] boundedlayoutArr ={R.id.step1_Boundedlayout,R.id.step2_Boundedlayout,R.id.step3_Boundedlayout,
                R.id.step4_Boundedlayout,R.id.step5_Boundedlayout,R.id.step6_Boundedlayout,R.id.step7_Boundedlayout};

        for(int i = 0; i < boundedlayoutArr.length; i++) {
            mathUtilObj.setRoundedBackground(findViewById(boundedlayoutArr[i]), roundRecColor,14f);
        }
    }


    /**
     * Starts a fade after startTime ms and sets the final visibility right away. The view becomes
     * VISIBLE only when alphaEnd is exactly 1; 0 and any other value give INVISIBLE. The animation
     * is stored in the shared alpha field, so a caller that wants its end event must attach the
     * listener before calling this method again.
     */
    private void alphaAnimation(int startTime,int duration,float alphaStart,float alphaEnd,View objView){
        alpha = new AlphaAnimation(alphaStart,alphaEnd);
        alpha.setDuration(duration);
        alpha.setStartOffset(startTime);
        objView.startAnimation(alpha);
        objView.setVisibility(alphaEnd==1?VISIBLE:INVISIBLE);
    }

    /**
     * Same pattern as alphaAnimation for a slide. Deltas are in pixels relative to the view's
     * laid-out position, the visibility is applied as soon as the slide starts, and the animation
     * replaces the shared translate field.
     */
    private void translateAnimation(int startTime, int duration, View objView , int visiblity, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta){

        translate= new TranslateAnimation(fromXDelta,toXDelta,fromYDelta,toYDelta);
        translate.setDuration(duration);
        translate.setStartOffset(startTime);
        objView.startAnimation(translate);
        objView.setVisibility(visiblity);

    }

    /**
     * Gives a step button the current look: image "t3_01_b_01", white text and currentStepColor on
     * its caption. The touch-up handler and the intro click use it after the pressed look set on
     * touch down.
     */
    private void toggleColor(int number){

        txtVwBtnArr[number].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
        txtVwBtnArr[number].setTextColor(Color.WHITE);
        stepsTVArr[number].setTextColor(currentStepColor);

    }

    /**
     * Offsets count from the moment this method is called. The step highlight fades out at 2 s,
     * and the table and first graph arrive at 4 s. At 5 s the X axis slides in from 330 dp to the
     * left and the Y axis rises from 330 dp below.
     */
    private void step1Animation(){

        // The listener set just below attaches to this fade, because it is the last alphaAnimation
        // call before the listener.
        alphaAnimation(2000,1000,1.0f,0f,animStepsidsArr[0]);

        alpha.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // When the fade-out ends, the highlight fades back in over 500 ms. Step 1 gets the
                // current look, and the header drops in from 80 dp above.
                alphaAnimation(500,500,0,1,animStepsidsArr[0]);

                txtVwBtnArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
                txtVwBtnArr[0].setTextColor(Color.WHITE);
                stepsTVArr[0].setTextColor(currentStepColor);

                transAnim1= new TranslateAnimation(0,0,MkWidgetUtil.getDpAsPerResolutionX(-80),0);
                // The third argument is 0, which equals View.VISIBLE, so the header is made
                // visible before it slides.
                textTranslateAnimation(transAnim1,1000,0,1000,textHeader_TV);

                textHeader_TV.setText("On a graph sheet, draw a straight horizontal and a vertical line perpendicular to each other as shown here.");

            }
        });

        // The table slides in from 342 dp to the left at the same moment the first graph and its
        // grid fade in.
        translateAnimation(4000,1000,table_Layout,View.VISIBLE,MkWidgetUtil.getDpAsPerResolutionX(-342),0,0,0);

        alphaAnimation(4000,1000,0,1,root_Graph_Layout1);
        alphaAnimation(4000,1000,0,1,customViewsLayout1[0]);

        translateAnimation(5000,1000,customViewsLayout1[1],View.VISIBLE,MkWidgetUtil.getDpAsPerResolutionX(-330),0,0,0);
        translateAnimation(5000,1000,customViewsLayout1[2],View.VISIBLE,0,0,MkWidgetUtil.getDpAsPerResolutionX(330),0);
    }

    /**
     * The highlight fades at 7 s. The X labels fade in at 9 s and the Y labels at 10 s, one second
     * apart.
     */
    private void step2Animation() {

        alphaAnimation(7000,1000,1.0f,0f,animStepsidsArr[1]);

        alpha.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Marks step 2 current and step 1 visited, then runs the header swap: fade out
                // after 1 s, and on its end clear, slide in and set the new text.
                alphaAnimation(500,500,0,1,animStepsidsArr[1]);

                txtVwBtnArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
                txtVwBtnArr[1].setTextColor(Color.WHITE);
                stepsTVArr[1].setTextColor(currentStepColor);

                txtVwBtnArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
                txtVwBtnArr[0].setTextColor(roundRecColor);
                stepsTVArr[0].setTextColor(visitedStepColor);

                alphaAnim1=new AlphaAnimation(1.0f,0f);
                // Clearing first drops any fill-after transform left by the previous header
                // animation, so the new fade starts from full opacity.
                textHeader_TV.clearAnimation();
                textAlphaAnimation(alphaAnim1,1000,1000,textHeader_TV);

                alphaAnim1.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        transAnim2= new TranslateAnimation(0,0,MkWidgetUtil.getDpAsPerResolutionX(-80),0);

                        // The fade kept the header transparent through setFillAfter, so it must be
                        // cleared before the slide, or the text would stay invisible.
                        textHeader_TV.clearAnimation();
                        textTranslateAnimation(transAnim2,0,View.VISIBLE, 1000, textHeader_TV);

                        textHeader_TV.setText("Label XOX’ and YOY’ as shown in the figure, O being the intersection of the lines.");

                    }
                });
            }
        });

        alphaAnimation(9000,1000,0,1,customViewsLayout1[3]);
        alphaAnimation(10000,1000,0,1,customViewsLayout1[4]);

    }

    /**
     * The main switch from the first graph to the second. At 14 s the first area fades out while
     * the outer layout and the second area fade in.
     */
    private void step3Animation(){

        alphaAnimation(12000,1000,1.0f,0f,animStepsidsArr[2]);

        alpha.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                alphaAnimation(500,500,0,1,animStepsidsArr[2]);

                txtVwBtnArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
                txtVwBtnArr[2].setTextColor(Color.WHITE);
                stepsTVArr[2].setTextColor(currentStepColor);

                txtVwBtnArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
                txtVwBtnArr[1].setTextColor(roundRecColor);
                stepsTVArr[1].setTextColor(visitedStepColor);

                alphaAnim2=new AlphaAnimation(1.0f,0f);
                textHeader_TV.clearAnimation();
                textAlphaAnimation(alphaAnim2,1000,1000,textHeader_TV);

                alphaAnim2.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        transAnim3= new TranslateAnimation(0,0,MkWidgetUtil.getDpAsPerResolutionX(-80),0);

                        textHeader_TV.clearAnimation();
                        textTranslateAnimation(transAnim3,0,View.VISIBLE, 1000, textHeader_TV);

                        textHeader_TV.setText("Since we are talking about positive quantities only, let’s focus on the area XOY, in which positive values are plotted.");

                    }
                });
            }
        });

        alphaAnimation(14000,1000,1.0f,0f,root_Graph_Layout1);
        alphaAnimation(14000,1000,0f,1.0f,parentRootLayout);
        alphaAnimation(14000,1000,0f,1.0f,root_Graph_Layout2);

        // Index 3 is the second graph's Y-axis line and index 2 its X-axis line. The first slides
        // in from 150 dp to the right and the second drops from 165 dp above.
        translateAnimation(15000,1000,customViewsLayout2[3],View.VISIBLE,MkWidgetUtil.getDpAsPerResolutionX(150),0,0,0);
        translateAnimation(15000,1000,customViewsLayout2[2],View.VISIBLE,0,0,MkWidgetUtil.getDpAsPerResolutionX(-165),0);

        // Origin label at 16 s, then the X label at 17 s and the Y label at 18 s.
        alphaAnimation(16000,1000,0,1,cordinateTvView[2]);
        alphaAnimation(17000,1000,0,1,cordinateTvView[0]);
        alphaAnimation(18000,1000,0,1,cordinateTvView[1]);
    }

    /**
     * The header fade here starts after 800 ms rather than 1000. Then the distance label fades in
     * at 22 s, the arrow line and arrowhead together at 23 s, and the name label at 24 s.
     */
    private void step4Animation() {

        alphaAnimation(20000,1000,1.0f,0f,animStepsidsArr[3]);
        alpha.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                alphaAnimation(500,500,0,1,animStepsidsArr[3]);

                txtVwBtnArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
                txtVwBtnArr[3].setTextColor(Color.WHITE);
                stepsTVArr[3].setTextColor(currentStepColor);

                txtVwBtnArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
                txtVwBtnArr[2].setTextColor(roundRecColor);
                stepsTVArr[2].setTextColor(visitedStepColor);

                alphaAnim3=new AlphaAnimation(1.0f,0f);
                textHeader_TV.clearAnimation();
                textAlphaAnimation(alphaAnim3,800,1000,textHeader_TV);

                alphaAnim3.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        transAnim4= new TranslateAnimation(0,0,MkWidgetUtil.getDpAsPerResolutionX(-80),0);

                        textHeader_TV.clearAnimation();
                        textTranslateAnimation(transAnim4,0,View.VISIBLE, 1000, textHeader_TV);

                        textHeader_TV.setText("Decide which quantity to show on the X-scale and which one on the Y-scale. " +
                                "Since we are comparing distance travelled, it is plotted on the Y-axis, while the name of the student is plotted on the X-axis.");

                    }
                });
            }
        });

        alphaAnimation(22000,1000,0,1,distance_TV);
        alphaAnimation(23000,1000,0,1,customViewsLayout2[5]);
        alphaAnimation(23000,1000,0,1,arrowheadLine_image);
        alphaAnimation(24000,1000,0,1,studentName_TV);

    }

    /**
     * At 28 s the fifth name label fades in, and at 29 s the single extra axis label
     * (customViewsLayout2[4]).
     */
    private void step5Animation() {

        alphaAnimation(26000,1000,1.0f,0f,animStepsidsArr[4]);
        alpha.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                alphaAnimation(500,500,0,1,animStepsidsArr[4]);

                txtVwBtnArr[4].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
                txtVwBtnArr[4].setTextColor(Color.WHITE);
                stepsTVArr[4].setTextColor(currentStepColor);

                txtVwBtnArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
                txtVwBtnArr[3].setTextColor(roundRecColor);
                stepsTVArr[3].setTextColor(visitedStepColor);

                alphaAnim4=new AlphaAnimation(1.0f,0f);
                textHeader_TV.clearAnimation();
                textAlphaAnimation(alphaAnim4,1000,1000,textHeader_TV);

                alphaAnim4.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        transAnim5= new TranslateAnimation(0,0,MkWidgetUtil.getDpAsPerResolutionX(-80),0);

                        textHeader_TV.clearAnimation();
                        textTranslateAnimation(transAnim5,0,View.VISIBLE, 1000, textHeader_TV);

                        textHeader_TV.setText("Depending on the maximum and minimum values, decide the scale for each axis.\n Here the Y-axis can be 1 km = 1 cm. On the X-axis, the name of each student takes one block.");

                    }
                });
            }
        });

       // Revealed one stage before the other four name labels, which matches visibleInvisibleViews
       // showing it from stage 4 on.
       alphaAnimation(28000,1000,0,1,ira_TV);
        alphaAnimation(29000,1000,0,1,customViewsLayout2[4]);
    }

    /**
     * All four remaining name labels fade in together at 33 s, and the ten Y-axis values follow at
     * 34 s.
     */
    private void step6Animation() {

        alphaAnimation(31000,1000,1.0f,0f,animStepsidsArr[5]);
        alpha.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                alphaAnimation(500,500,0,1,animStepsidsArr[5]);

                txtVwBtnArr[5].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
                txtVwBtnArr[5].setTextColor(Color.WHITE);
                stepsTVArr[5].setTextColor(currentStepColor);

                txtVwBtnArr[4].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
                txtVwBtnArr[4].setTextColor(roundRecColor);
                stepsTVArr[4].setTextColor(visitedStepColor);

                alphaAnim5=new AlphaAnimation(1.0f,0f);
                textHeader_TV.clearAnimation();
                textAlphaAnimation(alphaAnim5,1000,1000,textHeader_TV);

                alphaAnim5.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        transAnim6= new TranslateAnimation(0,0,MkWidgetUtil.getDpAsPerResolutionX(-80),0);

                        textHeader_TV.clearAnimation();
                        textTranslateAnimation(transAnim6,0,View.VISIBLE, 1000, textHeader_TV);

                        textHeader_TV.setText("Label the marks on the X-axis and Y-axis on the basis of the scale decided. \n(Here 1 km = 1 cm).");

                    }
                });
            }
        });

        for(int i=0; i<students_NameArr.length; i++) {

            alphaAnimation(33000,1000,0,1,students_NameArr[i]);

        }

        alphaAnimation(34000,1000,0,1,customViewsLayout2[1]);

    }
    /**
     * The last chain. After the header text is set, the instruction panel reappears 1.5 s later
     * through a Handler on the thread that built it.
     */
    private void step7Animation() {

        alphaAnimation(36000,1000,1.0f,0f,animStepsidsArr[6]);
        alpha.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                alphaAnimation(500,500,0,1,animStepsidsArr[6]);

                txtVwBtnArr[6].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
                txtVwBtnArr[6].setTextColor(Color.WHITE);
                stepsTVArr[6].setTextColor(currentStepColor);

                txtVwBtnArr[5].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
                txtVwBtnArr[5].setTextColor(roundRecColor);
                stepsTVArr[5].setTextColor(visitedStepColor);

                alphaAnim6 = new AlphaAnimation(1.0f,0f);
                textHeader_TV.clearAnimation();
                textAlphaAnimation(alphaAnim6,1000,1000, textHeader_TV);

                alphaAnim6.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        transAnim7= new TranslateAnimation(0,0,MkWidgetUtil.getDpAsPerResolutionX(-80),0);

                        textHeader_TV.clearAnimation();
                        textTranslateAnimation(transAnim7,0,View.VISIBLE, 1000, textHeader_TV);

                        textHeader_TV.setText("Keeping the scale in mind, draw rectangular bars corresponding to each value.");

                        Handler handler=new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rlInstruction.setVisibility(VISIBLE);
                            }
                        },1500);

                    }
                });
            }
        });

        // Each bar rises from 301 dp below its place. The starts are staggered by 100 ms, from
        // 38.0 s to 38.4 s.
        translateAnimation(38000,1000,customViewsBars[0],VISIBLE,0,0,MkWidgetUtil.getDpAsPerResolutionX(301),0);

        translateAnimation(38100,1000,customViewsBars[1],VISIBLE,0,0,MkWidgetUtil.getDpAsPerResolutionX(301),0);

        translateAnimation(38200,1000,customViewsBars[2],VISIBLE,0,0,MkWidgetUtil.getDpAsPerResolutionX(301),0);

        translateAnimation(38300,1000,customViewsBars[3],VISIBLE,0,0,MkWidgetUtil.getDpAsPerResolutionX(301),0);

        translateAnimation(38400,1000,customViewsBars[4],VISIBLE,0,0,MkWidgetUtil.getDpAsPerResolutionX(301),0);
        // translate now holds the fifth bar's animation, the last to start. So this listener fires
        // once all five bars have risen, then marks step 7 visited and enables every step button.
        translate.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                txtVwBtnArr[6].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
                txtVwBtnArr[6].setTextColor(roundRecColor);
                stepsTVArr[6].setTextColor(visitedStepColor);
                for(int i = 0; i< touchLayoutidsArr.length; i++) {
                    touchLayoutidsArr[i].setEnabled(true);
                }
            }
        });
    }

    /**
     * Slides the step strip in from 124 dp to the right after 500 ms.
     */
    private void steps7LayoutVisble() {

        translateAnimation(500,1000,steps7_Layout,View.VISIBLE,MkWidgetUtil.getDpAsPerResolutionX(124),0,0,0);
    }

    /**
     * setFillAfter keeps the end alpha after the animation stops without touching the view's
     * visibility. A faded-out view therefore stays transparent until clearAnimation is called on
     * it.
     */
    private void textAlphaAnimation(AlphaAnimation alphaAnim, int startOffset, int duration, View objView){

        alphaAnim.setDuration(duration);
        alphaAnim.setStartOffset(startOffset);
        alphaAnim.setFillAfter(true);

        objView.startAnimation(alphaAnim);
    }

    /**
     * Visibility is applied before the slide starts, and fill-after keeps the view at its end
     * position, which is its laid-out place when toYDelta is 0.
     */
    private void textTranslateAnimation( TranslateAnimation transAnim, int startTime,int visiblity, int duration, View objView){
        objView.setVisibility(visiblity);
        transAnim.setDuration(duration);
        transAnim.setStartOffset(startTime);
        transAnim.setFillAfter(true);

        objView.startAnimation(transAnim);

    }
    /**
     * Puts the screen into a stage from 0 to 6, one per step, without animation. It sets the
     * header text, resets every step button to the visited look, and then sets each group's
     * visibility from thresholds. For stage 3, for example, the first graph is hidden, the second
     * graph with its axes and corner labels is shown, the Y-axis values stay hidden (below 5) and
     * the bars stay hidden (only 6).
     */
    private void visibleInvisibleViews(String strHeader,int visibleStage){

        textHeader_TV.setText(strHeader);
        int j=0;
        for(int i = 0; i< txtVwBtnArr.length; i++) {
            txtVwBtnArr[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
            txtVwBtnArr[i].setTextColor(roundRecColor);
            stepsTVArr[i].setTextColor(visitedStepColor);
        }
        // for scene 2 Layout and corinate line layout
        root_Graph_Layout1.setVisibility((visibleStage>1?View.INVISIBLE:View.VISIBLE));
        // Stages 0 and 1 use the first graph. The grid and both axes always show there, and the
        // axis letters show only at stage 1. From stage 2 the whole first area is hidden, so its
        // children are left as they are.
        if(visibleStage < 2) {
            customViewsLayout1[j++].setVisibility(View.VISIBLE);
            customViewsLayout1[j++].setVisibility(View.VISIBLE);
            customViewsLayout1[j++].setVisibility(View.VISIBLE);
            customViewsLayout1[j++].setVisibility((visibleStage == 1 ? View.VISIBLE : View.INVISIBLE));  //graph side text layout1 on x
            customViewsLayout1[j++].setVisibility((visibleStage == 1 ? View.VISIBLE : View.INVISIBLE));  //graph side text layout1 on y
        }

        //scene3 Layout1

        parentRootLayout.setVisibility((visibleStage<2)?View.INVISIBLE:View.VISIBLE);
        root_Graph_Layout2.setVisibility((visibleStage<2)?View.INVISIBLE:View.VISIBLE);

        // Bars appear only at stage 6, the final step.
        for(int i = 0; i< customViewsBars.length; i++) {
            customViewsBars[i].setVisibility(((visibleStage == 6) ? View.VISIBLE : INVISIBLE));   //bars
        }

        // Index 1, the Y-axis values, needs stage 5 or later. Index 4, the single extra label, is
        // then forced to show at stage 4 only, overriding the first rule for that entry.
        for(int i = 0; i< customViewsLayout2.length; i++) {
            customViewsLayout2[i].setVisibility((i == 1 && visibleStage < 5) || (visibleStage < 2) ? View.INVISIBLE : View.VISIBLE);
            if(i == 4) customViewsLayout2[i].setVisibility((visibleStage == 4 ? View.VISIBLE : View.INVISIBLE));

        }

        for(int i=0; i<cordinateTvView.length;i++){
            cordinateTvView[i].setVisibility((visibleStage<2)?View.INVISIBLE:View.VISIBLE);
        }

        for(int i=0;i<students_NameArr.length;i++){
            students_NameArr[i].setVisibility(visibleStage<5?View.INVISIBLE:View.VISIBLE);
        }

        ira_TV.setVisibility(visibleStage<4?View.INVISIBLE:View.VISIBLE);

        distance_TV.setVisibility((visibleStage<3)?View.INVISIBLE:View.VISIBLE);
        studentName_TV.setVisibility(visibleStage<3?View.INVISIBLE:View.VISIBLE);
        // Overrides the loop for the arrow line. The loop shows it from stage 2, but here it waits
        // until stage 3, together with the arrowhead and axis-title labels.
        customViewsLayout2[5].setVisibility(visibleStage<3?View.INVISIBLE:View.VISIBLE);
        arrowheadLine_image.setVisibility(visibleStage<3?View.INVISIBLE:View.VISIBLE);
    }

    /**
     * Fades out and disables the tint view. It resets to stage 0 with step 1 in the current look,
     * and after one second shows the instruction panel and enables the step buttons.
     */
    public class TintBgChangeClass implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            findViewById(R.id.tintBgChangeId).setEnabled(false);
            alphaAnimation(0,500,1,0,findViewById(R.id.tintBgChangeId));

            bottom_ScreenArea.setVisibility(VISIBLE);
            visibleInvisibleViews("On a graph sheet, draw a straight horizontal and a vertical line perpendicular to each other as shown here.",0);

            // As in the intro click, the pressed look is overwritten at once by toggleColor(0).
            txtVwBtnArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));

            stepsTVArr[0].setTextColor(pressedStepColor);

            toggleColor(0);

            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlInstruction.setVisibility(VISIBLE);
                    for(RelativeLayout layout : touchLayoutidsArr) {
                        layout.setEnabled(true);
                    }
                }
            },1000);
        }
    };

    /**
     * Touch down puts the screen in the tapped step's stage and gives that button the pressed
     * look. Touch up gives it the current look. Both switches identify the step by the button's
     * id, so a new step needs a case in each.
     */
    public class StepSelectTouchListnerClass implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    switch (v.getId()) {
                        case R.id.touchLayout3001:
                            // visibleInvisibleViews runs first because it resets every button to
                            // the visited look. Setting the pressed look before it would be
                            // undone.
                            visibleInvisibleViews("On a graph sheet, draw a straight horizontal and a vertical line perpendicular to each other as shown here.",0);

                            txtVwBtnArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
                            stepsTVArr[0].setTextColor(pressedStepColor);
                            break;

                        case R.id.touchLayout3002:
                            visibleInvisibleViews("Label XOX’ and YOY’ as shown in the figure, O being the intersection of the lines.", 1);

                            txtVwBtnArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
                            stepsTVArr[1].setTextColor(pressedStepColor);

                            break;

                        case R.id.touchLayout3003:

                            visibleInvisibleViews("Since we are talking about positive quantities only, let’s focus on the area XOY, in which positive values are plotted.", 2);

                            txtVwBtnArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
                            stepsTVArr[2].setTextColor(pressedStepColor);

                            break;

                        case R.id.touchLayout3004:

                            visibleInvisibleViews("Decide which quantity to show on the X-scale and which one on the Y-scale. " +
                                    "Since we are comparing distance travelled, it is plotted on the Y-axis, while the name of the students is plotted on the X-axis.", 3);

                            txtVwBtnArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
                            stepsTVArr[3].setTextColor(pressedStepColor);

                            break;

                        case R.id.touchLayout3005:

                            visibleInvisibleViews("Depending on the maximum and minimum values, decide the scale for each axis.\n" +
                                    " Here the Y-axis can be 1 km = 1 cm. On the X-axis, the name of each student takes one block.", 4);

                            txtVwBtnArr[4].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
                            stepsTVArr[4].setTextColor(pressedStepColor);

                            break;

                        case R.id.touchLayout3006:
                            visibleInvisibleViews("Label the marks on the X-axis and Y-axis on the basis of the scale decided. \n" +
                                    "(Here 1 km = 1 cm).", 5);

                            txtVwBtnArr[5].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
                            stepsTVArr[5].setTextColor(pressedStepColor);

                            break;

                        case R.id.touchLayout3007:
                            visibleInvisibleViews("Keeping the scale in mind, draw rectangular bars corresponding to each value.", 6);
                            txtVwBtnArr[6].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
                            stepsTVArr[6].setTextColor(pressedStepColor);

                            break;
                    }

                    break;

                // toggleColor replaces the pressed look set on touch down. An action other than
                // down or up falls through with no change.
                case MotionEvent.ACTION_UP:
                    switch (v.getId()) {
                        case R.id.touchLayout3001:

                            toggleColor(0);
                            break;

                        case R.id.touchLayout3002:

                            toggleColor(1);
                            break;

                        case R.id.touchLayout3003:
                            toggleColor(2);
                            break;

                        case R.id.touchLayout3004:
                            toggleColor(3);
                            break;

                        case R.id.touchLayout3005:
                            toggleColor(4);
                            break;

                        case R.id.touchLayout3006:

                            toggleColor(5);
                            break;

                        case R.id.touchLayout3007:

                            toggleColor(6);
                            break;

                    }
                    break;

            }
            // Returning true for every event keeps the gesture with this view, so the later
            // ACTION_UP is delivered here.
            return true;
        }

    }


}

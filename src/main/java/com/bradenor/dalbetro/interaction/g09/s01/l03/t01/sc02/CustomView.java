/*
 * Shows a 16-by-16 block Cartesian grid with axes through its center, tick marks and number
 * labels, and lets the user place one vertex on it. A tap on the grid is clamped to the inner
 * lines and snapped down to a block corner, and the four step buttons then move that vertex one
 * block at a time. Both paths share the pixel fields xPos and yPos and redraw through
 * createVertex. They convert pixels to grid numbers with xCoordValue and yCoordValue, which rely
 * on graphHalfValue being 8. The constructor inflates the layout, then declareParams builds the
 * grid and wires the listeners.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l03.t01.sc02;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import compat.ResourceAccess;

public class CustomView extends MSView{
    private RelativeLayout rootContainer;
    public ViewFactory canvasObj;
    public WidgetHelper mathUtilObj;
    public Context ctx = null;
    public TextView y_textview, x_textview;
    /**
     * _cutMark holds the character drawn as each tick mark, and graphHalfValue is the block index
     * of both axes, set to 8 in insertGraphText.
     */
    public int _cutMark, textColor, lineColor, graphHalfValue, vertexColor;
    public final int STROKE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(2);
    public final int VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);
    /**
     * Side of one grid square in pixels; the grid is 16 of these wide and tall, and every placed
     * vertex sits on a multiple of it.
     */
    public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(28);
    public final float DULL_ALPHA = 0.4f;
    public RelativeLayout textLayout, graph_Layout, xplus_layout, xminus_layout, yplus_layout, yminus_layout;
    public LinearLayout rightside_layout;
    /**
     * Vertex position in pixels inside graph_Layout; after the first tap it stays a multiple of
     * BLOCK_SIZE between BLOCK_SIZE and 15 * BLOCK_SIZE.
     */
    public int xPos, yPos;
    public Typeface typeFace;

    public CustomView(Context context) {
        super(context);
        ctx = context;
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(
                R.layout.cbse_g09_s01_l03_t01_sc02, null);
        addView(rootContainer);
        // declareParams must run after addView so that findViewById can reach the inflated views.
        declareParams();
        MediaHelper.playAudio("cbse_g09_s01_l03_t01_sc02");
        MediaHelper.triggerRedraw();
    }

    /**
     * Integer division turns pixels into a block index, and subtracting the axis index centers it:
     * with BLOCK_SIZE 28, xPos 84 gives 3 - 8 = -5, and the clamp range gives -7 to 7.
     */
    private int xCoordValue(final int value){
        return ( value / BLOCK_SIZE) - graphHalfValue;
    }
    /**
     * Screen y grows downward, so the sign is flipped: with BLOCK_SIZE 28, yPos 84 gives -3 + 8 =
     * 5, and yPos 15 * 28 gives -7.
     */
    private int yCoordValue(final int value){
        return -( value / BLOCK_SIZE) + graphHalfValue;
    }

    public class GraphCordinatePoint implements View.OnTouchListener{

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only ACTION_DOWN changes anything; returning true for every action keeps the whole
            // gesture with this listener.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                {
                    // All four buttons are enabled first, and createVertex then disables the ones
                    // facing an edge, so this order must stay.
                    xplus_layout.setEnabled(true);
                    xminus_layout.setEnabled(true);
                    yplus_layout.setEnabled(true);
                    yminus_layout.setEnabled(true);
                    rightside_layout.setAlpha(1f);
                    xPos = (int)motionEvent.getX();
                    yPos = (int)motionEvent.getY();

                    // Clamping before snapping matters: the bounds are multiples of BLOCK_SIZE, so
                    // a clamped value stays in range after snapping. A tap at x 100 with
                    // BLOCK_SIZE 28 stays 100, then snaps to 84.
                    graphCanvasBoundryCheck();
                    exactVertexLocation();

                    // draw vertex at above location with text
                    createVertex();
                    x_textview.setText(String.valueOf(xCoordValue(xPos)));
                    y_textview.setText(String.valueOf(yCoordValue(yPos)));
                    break;
                }
            }
            return true;
        }
    }

    // keeps the vertex inside the inner grid lines
    private void graphCanvasBoundryCheck(){
        //  x change
        if(xPos < BLOCK_SIZE)
            xPos = BLOCK_SIZE;
        else if(xPos > BLOCK_SIZE*15)
            xPos = BLOCK_SIZE*15;

        // y change
        if(yPos < BLOCK_SIZE)
            yPos = BLOCK_SIZE;
        else if(yPos > BLOCK_SIZE*15)
            yPos = BLOCK_SIZE*15;
    }

    /**
     * Removing the remainder rounds each position down to the nearest block line to the left or
     * above.
     */
    private void exactVertexLocation(){
        //x change
        xPos = xPos - (xPos % BLOCK_SIZE);

        //y change
        yPos = yPos - (yPos % BLOCK_SIZE);
    }

    public class ImageCLickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.layoutXPlus: {
                    // A step past the right edge is clamped back to 15 * BLOCK_SIZE; only the x
                    // text needs updating.
                    xPos = xPos+BLOCK_SIZE;
                    graphCanvasBoundryCheck();
                    x_textview.setText(String.valueOf(xCoordValue(xPos)));
                    createVertex();
                    break;
                }

                case R.id.layoutXMinus: {
                    xPos = xPos-BLOCK_SIZE;
                    graphCanvasBoundryCheck();
                    x_textview.setText(String.valueOf(xCoordValue(xPos)));
                    createVertex();
                    break;
                }

                // The y plus button subtracts because grid y rises as screen y falls.
                case R.id.layoutYPlus:{
                    yPos = yPos-BLOCK_SIZE;
                    graphCanvasBoundryCheck();
                    y_textview.setText(String.valueOf(yCoordValue(yPos)));
                    createVertex();
                    break;
                }

                case R.id.layoutYMinus: {
                    yPos = yPos+BLOCK_SIZE;
                    graphCanvasBoundryCheck();
                    y_textview.setText(String.valueOf(yCoordValue(yPos)));
                    createVertex();
                    break;
                }

            }
        }
    }

    private void createVertex(){
        // Vertex
        graph_Layout.removeView(this.findViewById(R.id.VERTEX_ID));
        canvasObj.addArcViewWithId(ctx, graph_Layout, R.id.VERTEX_ID,
                vertexColor, new int[]{xPos+1,yPos+1}, VERTEX_RADIUS);


        textLayout.removeView(this.findViewById(R.id.VERTEX_TEXT_ID));
        // Label placement works on copies, so xPos and yPos stay unchanged.
        final int x = xPos,y = yPos;
        vertextDrawText(x,y);

        enableDisableIncDecImages();
    }

    // dims and disables the buttons that would move the vertex past the grid edge
    private void enableDisableIncDecImages(){
        // Each button is dimmed and disabled exactly when its step would leave the clamp range,
        // for example x minus at xPos == BLOCK_SIZE, which is grid x -7.
        xminus_layout.setAlpha(xPos == BLOCK_SIZE ? DULL_ALPHA : 1f);
        xminus_layout.setEnabled(xPos != BLOCK_SIZE);
        xplus_layout.setAlpha(xPos == BLOCK_SIZE * 15 ? DULL_ALPHA : 1f);
        xplus_layout.setEnabled(xPos != BLOCK_SIZE * 15);
        yplus_layout.setAlpha(yPos == BLOCK_SIZE ? DULL_ALPHA : 1f);
        yplus_layout.setEnabled(yPos != BLOCK_SIZE);
        yminus_layout.setAlpha(yPos != BLOCK_SIZE * 15 ? 1f : DULL_ALPHA);
        yminus_layout.setEnabled(yPos != BLOCK_SIZE * 15);
    }

    /**
     * Places the coordinate label near the vertex; x and y are pixel copies used only for
     * position, while the shown numbers come from xPos and yPos.
     */
    private void vertextDrawText(int x, int y){

        int width = BLOCK_SIZE * 16;
        int height = BLOCK_SIZE + y;
        int padding = 20;

        padding = MkWidgetUtil.getDpAsPerResolutionX(padding);

        // Points from 8 * BLOCK_SIZE to 15 * BLOCK_SIZE push the label one block plus padding to
        // the right; points from BLOCK_SIZE to 7 * BLOCK_SIZE move it left by padding.
        if(x > width / 2 - BLOCK_SIZE && x <= width - BLOCK_SIZE){
            x += BLOCK_SIZE + padding;
        } else if(x >= BLOCK_SIZE && x <= width / 2- BLOCK_SIZE) {
            x -= padding;
        }


        // On the horizontal axis y equals 8 * BLOCK_SIZE and the label is raised a quarter block;
        // anywhere else it sits one block below the vertex.
        if(y == width / 2){ //to check from center line
            y = (y - BLOCK_SIZE / 4);
        } else {
            y = height;
        }

        // Built from the same xCoordValue and yCoordValue results that fill the two text views, so
        // label and fields always agree.
        String formattedCoords = EditTextUtil.concat(
                ViewHelper.newBuilder("(").append(xCoordValue(xPos)).append(", "),
                yCoordValue(yPos), ")");


        int textSize = MkWidgetUtil.getDpAsPerResolutionX(18);

        canvasObj.addTaggedLabel(ctx, textLayout, R.id.VERTEX_TEXT_ID,
                new Integer[]{x,y}, formattedCoords, textColor, textSize, 255, typeFace);
    }

    private void declareParams() {
        canvasObj = ViewFactory.getInstance(ctx);
        mathUtilObj = WidgetHelper.getInstance();

        // Stored as an int and cast back to char in insertDashMarks.
        _cutMark = '\u006C';
        // This local shadows the field and is copied into it on the next line.
        Typeface typeFace = WidgetHelper.getStyledTypeface(ctx, 'R');
        this.typeFace = typeFace;
        textLayout = (RelativeLayout) findViewById(R.id.outergraph);
        graph_Layout = (RelativeLayout) findViewById(R.id.graphcanvasLayout);
        rightside_layout = (LinearLayout) findViewById(R.id.rightsideLayout);
        x_textview = (TextView) findViewById(R.id.x_tv);
        y_textview = (TextView) findViewById(R.id.Y_tv);
        xplus_layout = (RelativeLayout) findViewById(R.id.layoutXPlus);
        xminus_layout = (RelativeLayout) findViewById(R.id.layoutXMinus);
        yplus_layout = (RelativeLayout) findViewById(R.id.layoutYPlus);
        yminus_layout = (RelativeLayout) findViewById(R.id.layoutYMinus);

        lineColor = Color.parseColor("#0085B0");
        vertexColor = Color.parseColor("#0D47A1");
        textColor = ResourceAccess.color(ctx, R.color.text_color);


        int start_margin = MkWidgetUtil.getDpAsPerResolutionX(1);
        // The graph area is 16 blocks plus one dp square and centered, so the lines drawn at 16 *
        // BLOCK_SIZE still fit inside it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                BLOCK_SIZE * 16 + start_margin, BLOCK_SIZE * 16 + start_margin);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        graph_Layout.setLayoutParams(params);


        //(--------ADD Colored BLOCK--------)
        int[] layoutParams = new int[]{18, 18};
        int startIndex = 150;

        canvasObj.addColorBar(ctx, graph_Layout, startIndex,
                BLOCK_SIZE, layoutParams);



        //(--------Drawing Vertical line--------)
        canvasObj.addLineView(ctx, graph_Layout, new int[][]{{BLOCK_SIZE * 8,0},{BLOCK_SIZE * 8,BLOCK_SIZE*16}}, lineColor, STROKE_WIDTH);


        //(--------Drawing horizontal line--------)
        canvasObj.addLineView(ctx, graph_Layout, new int[][]{{0,BLOCK_SIZE * 8},{BLOCK_SIZE*16,BLOCK_SIZE * 8}}, lineColor, STROKE_WIDTH);


        //(-----Adding Graph Boundry Text-----)
        insertGraphText();
        // insertGraphText has to run first because it sets graphHalfValue to 8, which
        // insertDashMarks uses to skip the origin mark.
        insertDashMarks();

        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.toptext_id),
                "Tap any point on the Cartesian plane to see its coordinates. Or, enter coordinates to see the location of the point.",
                22, 'R', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.corx_tv), "x coordinate =", 24, 'B', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.cory_tv), "y coordinate =", 24, 'B', false);
        mathUtilObj.setRoundedBackground(findViewById(R.id.outerroundrec_x), Color.parseColor("#CFD8DC"), 4.0f);
        mathUtilObj.setRoundedBackground(findViewById(R.id.outerroundrec_y), Color.parseColor("#CFD8DC"), 4.0f);

        // The grid gets a single touch listener; each button gets its own ImageCLickListener,
        // which tells them apart by view id.
        graph_Layout.setOnTouchListener(new GraphCordinatePoint());
        xplus_layout.setOnClickListener(new ImageCLickListener());
        xminus_layout.setOnClickListener(new ImageCLickListener());
        yplus_layout.setOnClickListener(new ImageCLickListener());
        yminus_layout.setOnClickListener(new ImageCLickListener());

        // buttons stay inactive until a point is tapped
        rightside_layout.setAlpha(DULL_ALPHA);
        // The buttons stay disabled until the first tap, since before that there is no placed
        // vertex to step.
        xplus_layout.setEnabled(false);
        xminus_layout.setEnabled(false);
        yplus_layout.setEnabled(false);
        yminus_layout.setEnabled(false);
    }

    private void insertDashMarks(){
        char aa = (char) _cutMark;

        int startdashMarkSize = 2;

        startdashMarkSize = MkWidgetUtil.getDpAsPerResolutionX(startdashMarkSize);

        String[] dashtextleft = new String[17];
        int scaley = MkWidgetUtil.getDpAsPerResolutionX(228);
        Integer[][] dashcordleft = new Integer[17][2];
        int dashX;

        // One mark per block line, 17 in all for indexes 0 to 16.
        for (int i=0;i<17;i++){

            //**********  X  *********
            dashX = SpriteHelper.multiplyAdd(BLOCK_SIZE, i, startdashMarkSize);

            // no mark at the ends and at the origin
            if(i == graphHalfValue || i == 0 || i == 16 ){
                // Empty text at indexes 0, 16 and graphHalfValue leaves the two ends and the
                // origin without a mark.
                dashtextleft[i] = "";
            } else {
                dashtextleft[i] = Character.toString(aa);
            }
            // Every mark shares the same vertical position, scaley.
            dashcordleft[i] = new Integer[]{dashX, scaley};
        }

        int dashtxtSize = MkWidgetUtil.getDpAsPerResolutionX(14);

        canvasObj.addLabeledGrid(ctx, graph_Layout, -1,
                dashcordleft, dashtextleft, lineColor,
                dashtxtSize);

        // same marks rotated for the other axis
        View hLabeledGrid = canvasObj.addLabeledGrid(ctx, graph_Layout, -1,
                dashcordleft, dashtextleft, lineColor,
                dashtxtSize);
        // The second set uses the same coordinates and is turned 90 degrees to serve as the other
        // axis's marks.
        hLabeledGrid.setRotation(90f);
    }

    private void insertGraphText(){

        // labels along the vertical axis, top to bottom
        String[] coordtextleft =
                {"", "7", "6", "5", "4", "3", "2", "1", "", "\u20131", "\u20132", "\u20133", "\u20134", "\u20135", "\u20136", "\u20137", ""};

        // labels along the horizontal axis, left to right
        String[] coordtextleft_Ycoord =
                {"", "-7", "-6", "-5", "-4", "-3", "-2", "-1", "O", "1", "2", "3", "4", "5", "6", "7", ""};

        // Each array has 17 rows to match the 17 labels in its text array.
        Integer[][] coordcordleft = new Integer[17][2];
        Integer[][] coordcordleft_Ycoord = new Integer[17][2];
        // graphHalfValue gets its value here, and the loop below and insertDashMarks read it.
        graphHalfValue = 8;

        int gap = MkWidgetUtil.getDpAsPerResolutionX(2);
        int smallGap = MkWidgetUtil.getDpAsPerResolutionX(8);
        int yIncrementerGap = MkWidgetUtil.getDpAsPerResolutionX(20);
        int leftLabelGap = MkWidgetUtil.getDpAsPerResolutionX(24);
        int originGap = MkWidgetUtil.getDpAsPerResolutionX(36);
        for (int i = 0; i < 17; i++) {
            // Vertical-axis labels all sit near column 8; those above the origin (i < 8), which
            // are the positive ones, get an extra smallGap.
            int xOffset = i < graphHalfValue ? smallGap + gap : gap;
            coordcordleft[i][0] = SpriteHelper.multiplyAdd(BLOCK_SIZE, 8, xOffset);
            coordcordleft[i][1] = SpriteHelper.multiplyAdd(BLOCK_SIZE, i, yIncrementerGap);

            // Horizontal-axis labels are offset by leftLabelGap left of the origin, originGap at
            // the origin and yIncrementerGap + smallGap to the right.
            int labelOffset = i < graphHalfValue ? leftLabelGap
                    : i == 8 ? originGap : yIncrementerGap + smallGap;
            coordcordleft_Ycoord[i][0] = SpriteHelper.multiplyAdd(BLOCK_SIZE, i, labelOffset);
            // All horizontal-axis labels share one row, about nine blocks down, just under the
            // horizontal axis.
            coordcordleft_Ycoord[i][1] = BLOCK_SIZE * 9 + smallGap - gap;
        }

        int textSize = MkWidgetUtil.getDpAsPerResolutionX(18);

        canvasObj.addLabeledGridTyped(ctx, textLayout, -1, coordcordleft, coordtextleft, textColor, textSize, 255, typeFace);
        canvasObj.addLabeledGridTyped(ctx, textLayout, -1, coordcordleft_Ycoord, coordtextleft_Ycoord, textColor, textSize, 255, typeFace);
    }


}

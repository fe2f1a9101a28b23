/*
 * A coordinate-graphing exercise screen where the learner taps a grid to plot up to four vertices
 * snapped to grid corners, drags from one vertex to another to join them, and can select and
 * delete vertices before pressing check. CanvasTouchListener turns canvas touches into vertex and
 * line views and records their snapped coordinates in pointsArr and lineArr, keyed by the same ids
 * the views carry. ToolsTouchListener handles the buttons: reset, show or close the answer,
 * select, delete, hint and check. Check runs evaluatePoints, then evaluateLine, and turns the
 * resulting code into a message. The constructor must inflate the layout before declareParams
 * looks up views, and declareParams must set up the fields before any touch can arrive.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l15.t01.sc20;

import app.helpers.SpriteHelper;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawCircle;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawLine;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import ui.ToastUtil;

public class CustomView extends MSView {
	
	public Context ctx;
    /**
     * Grid cell size in pixels; every plotted vertex and every line end is snapped to a multiple
     * of this value.
     */
    public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40);
    /**
     * Stored coordinates are the bare grid corner, while drawing adds this radius to both x and y,
     * so a vertex's stored point and its drawn centre differ by this offset.
     */
    public final int VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);
    /**
     * Alpha given to the select and delete icons while they are disabled.
     */
    public final float DULL_ALPHA = 0.3f;

    private RelativeLayout rootContainer;

    public RelativeLayout canvasLayout, lineLayout, vertexLayout, graphLayout, hintLayout,
            lineLayoutAns, ansLayout;

    public TextView txtVwReset, txtVwShowAns, txtVwResponse;

    public ImageView imgVwCheck, imgvwSel, imgvwDel, imgvwInfo, imgvwCloseAns;

    public CanvasResourceUtil canvasObj;

    public MathsResourceUtil mathUtilObj;

    /**
     * lineId and vertId are running counters used both as view ids for created lines and vertices
     * and as keys into lineArr and pointsArr; they start at 1000 and 1500 in declareParams.
     */
    public int highltColor, lineId, lineColor, vertId, vertHlColor, correctColor, inCorrectColor;

    /**
     * Snapped start and end of the current gesture; selVertId is the key of the vertex under the
     * last touch-down, or -1 when there is none.
     */
    public int startX, endX, startY, endY, selVertId;

    /**
     * Maps a vertex view id to its snapped [x, y]; lineArr maps a line view id to its two endpoint
     * arrays, which are the same array objects held in pointsArr.
     */
    public SparseArray<int[]> pointsArr;
    public SparseArray<int[][]> lineArr;

    /**
     * isCreateLine stays true from a touch-down on an existing vertex until the matching touch-up;
     * isSelVertex is true while the select tool mode is on.
     */
    public boolean isCreateLine, isSelVertex;

    /**
     * Handles touches on the graph canvas: a tap on empty space plots a vertex, a drag starting on
     * a vertex previews and possibly stores a line, and in select mode a tap picks a vertex to
     * delete.
     */
    public class CanvasTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Snapping example with BLOCK_SIZE 40: x = 57 gives 57 % 40 = 17, below 20, so x
                // becomes 40; x = 63 gives 23, not below 20, so x becomes 63 + 17 = 80.
                startX = (int) event.getX();
                startY = (int) event.getY();

                // snap the touch point to the nearest grid intersection
                if (startX % BLOCK_SIZE < BLOCK_SIZE / 2) {
                    startX = startX - startX % BLOCK_SIZE;
                } else {
                    startX = startX + (BLOCK_SIZE - startX % BLOCK_SIZE);
                }
                if (startY % BLOCK_SIZE < BLOCK_SIZE / 2) {
                    startY = startY - startY % BLOCK_SIZE;
                } else {
                    startY = startY + (BLOCK_SIZE - startY % BLOCK_SIZE);
                }
                
                // A visible result message means a check has just run; touching the canvas hides
                // it and re-enables the check button, as the message text asks the learner to do.
                if( txtVwResponse.getVisibility()==View.VISIBLE ){
                	
                	imgVwCheck.setEnabled(true);
                	imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_18_02"));
                	
                	AnimResourceUtil.fadeView(txtVwResponse, 1f, 0f, 300, 0);
                	
                }

                // Return the previously highlighted vertex to its normal colour before a new one
                // can be chosen.
                if (isSelVertex && selVertId != -1) {
                    ((DrawCircle)findViewById(selVertId)).setColors(lineColor);
                }
                
                // The same field serves two roles: the highlighted vertex in select mode,
                // otherwise the start vertex of a new line.
                selVertId = retOverlapVertex(startX, startY);

                if (isSelVertex) {

                    if (selVertId != -1) {
                        ((DrawCircle)findViewById(selVertId)).setColors(vertHlColor);
                        imgvwDel.setEnabled(true);
                        imgvwDel.setAlpha(1f);
                    } else {
                        // Tapping empty space while in select mode leaves that mode and disables
                        // delete, and no vertex is plotted on this tap.
                        isSelVertex = false;
                        imgvwSel.setBackgroundColor(Color.parseColor("#4F4F4F"));
                        selVertId = -1;
                        imgvwDel.setEnabled(false);
                        imgvwDel.setAlpha(DULL_ALPHA);
                    }
                } else if (selVertId != -1) {
                    // Each drag from a vertex takes a fresh id for its preview line; the end
                    // starts equal to the start, so a tap with no movement ends on the start
                    // vertex and is discarded on touch-up.
                    lineId++;
                    isCreateLine = true;
                    endX = startX;
                    endY = startY;
                } else {
                    // A fifth vertex is refused; break leaves the switch, so the touch is still
                    // consumed.
                    if (pointsArr.size() >= 4) {
                    	ToastUtil.showToast(ctx, "Only 4 points have to be plotted.", Toast.LENGTH_LONG);
                        break;
                        
                    }
                    canvasObj.createVertex(ctx, vertexLayout, vertId, lineColor, new int[] {
                            startX + VERTEX_RADIUS, startY + VERTEX_RADIUS}, VERTEX_RADIUS);

                    // The vertex view was created with the current vertId, and the post-increment
                    // gives the next vertex a new id.
                    pointsArr.put(vertId++, new int[] {startX, startY});
                    
                    // Once at least one vertex exists, the select tool becomes usable.
                    imgvwSel.setEnabled(true);
                    imgvwSel.setAlpha(1f);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Raw end coordinates are stored on every move, but they are snapped and drawn
                // only while a line is being created.
                endX = (int) event.getX();
                endY = (int) event.getY();

                if (isCreateLine) {

                    if (endX % BLOCK_SIZE < BLOCK_SIZE / 2) {
                        endX = endX - endX % BLOCK_SIZE;
                    } else {
                        endX = endX + (BLOCK_SIZE - endX % BLOCK_SIZE);
                    }
                    if (endY % BLOCK_SIZE < BLOCK_SIZE / 2) {
                        endY = endY - endY % BLOCK_SIZE;
                    } else {
                        endY = endY + (BLOCK_SIZE - endY % BLOCK_SIZE);
                    }

                    // Removing the previous preview that has the same id keeps a single preview
                    // line on screen during the drag.
                    lineLayout.removeView(findViewById(lineId));

                    canvasObj.createLine(ctx, lineLayout, lineId, new int[][] {
                            {startX + VERTEX_RADIUS, startY + VERTEX_RADIUS},
                            {endX + VERTEX_RADIUS, endY + VERTEX_RADIUS}}, lineColor, 2);
                }
                break;
            case MotionEvent.ACTION_UP:

                if (isCreateLine) {

                    lineLayout.removeView(findViewById(lineId));

                    // A line is kept only if its snapped end lands exactly on another plotted vertex.
                    // Otherwise the preview is discarded and nothing is stored.
                    int endVertId = retOverlapVertex(endX, endY);

                    // A line ending back on its own start vertex is rejected.
                    if (endVertId != -1 && endVertId != selVertId) {
                        canvasObj.createLine(ctx, lineLayout, lineId, new int[][] {
                                {startX + VERTEX_RADIUS, startY + VERTEX_RADIUS},
                                {endX + VERTEX_RADIUS, endY + VERTEX_RADIUS}}, lineColor, 2);

                        // Endpoints are taken from pointsArr rather than from endX and endY, which
                        // is what lets delete and evaluation compare them with vertex coordinates;
                        // lineId then moves past the stored line's id.
                        lineArr.put(lineId++, new int[][] {pointsArr.get(selVertId),
                                pointsArr.get(endVertId)});
                    }
                    isCreateLine = false;
                }

                break;

            }

            // Returning true consumes every event, which is needed to keep receiving MOVE and UP
            // after DOWN.
            return true;
        }
    }
    

    /**
     * One instance per tool view, dispatching on the view id: touch-down gives pressed feedback,
     * and touch-up performs the action.
     */
    public class ToolsTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                case R.id.textViewReset:
                    mathUtilObj.fillRoundRectStroked((TextView)v, 0, highltColor, 2,
                            16);
                    break;
                case R.id.textViewShowAns:
                    mathUtilObj.fillRoundRectStroked((TextView)v, 0, highltColor, 2,
                            16);
                    // The answer drawing is built lazily on the first press; an empty answer layer
                    // is the sign it has not been built yet, which prevents drawing it twice.
                    if (lineLayoutAns.getChildCount() == 0)
                        generateAns();
                    break;
                case R.id.imageViewCheck:
                    imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_18_03"));
                    break;
                case R.id.overlayLayout:
                    break;
                case R.id.imageViewCloseAns:
                	imgvwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_18_07"));
                    break;
                default:
                    // Pressed highlight for the icon tools that have no case of their own here
                    // (select, delete and hint).
                    v.setBackgroundColor(Color.parseColor("#29B6F6"));
                }
                break;
            case MotionEvent.ACTION_UP:
                switch (v.getId()) {
                case R.id.imageViewCheck:
                	imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_18_02"));
                    // The check image is reset before evaluating, and evaluateResponse then
                    // replaces it with its own image and disables the button.
                    evaluateResponse();
                    break;
                    
                case R.id.imageViewSel:
                    isSelVertex = true;
                    imgvwSel.setBackgroundColor(Color.parseColor("#8A8A8A"));
                    break;
                case R.id.imageViewDel:
                    isSelVertex = false;
                    imgvwDel.setBackgroundColor(Color.parseColor("#4F4F4F"));
                    // Deleting a vertex also removes every stored line that has an endpoint equal
                    // to that vertex's coordinates, along with its view.
                    if (selVertId != -1) {

                        int[] pointArr = pointsArr.get(selVertId);

                        vertexLayout.removeView(findViewById(selVertId));

                        pointsArr.remove(selVertId);

                        for (int i = 0; i < lineArr.size(); i++) {
                            int[][] lineCoords = lineArr.get(lineArr.keyAt(i));

                            if ((lineCoords[0][0] == pointArr[0] && lineCoords[0][1] == pointArr[1])
                                    || (lineCoords[1][0] == pointArr[0] && lineCoords[1][1] == pointArr[1]))

                            {
                            	
                            	int k = lineArr.keyAt(i);
                                lineArr.remove(k);
                                lineLayout.removeView(findViewById(k));
                                // Removing from a SparseArray shifts later entries down one index,
                                // so i is stepped back to test the entry that moved into this
                                // slot; with keys 1001, 1003 and 1005, removing 1001 at i = 0 sets
                                // i to -1, and the loop then checks 1003 at index 0.
                                --i;
                            }

                        }
                        
                        imgvwSel.setBackgroundColor(Color.parseColor("#4F4F4F"));

                        selVertId = -1; // reset vertex selection
                        
                        // With no vertices left there is nothing to select, so the select tool is
                        // disabled again.
                        if (pointsArr.size() == 0) {
                            imgvwSel.setEnabled(false);
                            imgvwSel.setAlpha(DULL_ALPHA);
                        }

                        // Delete needs a selected vertex, so it is disabled until another vertex
                        // is chosen in select mode.
                        imgvwDel.setEnabled(false);
                        imgvwDel.setAlpha(DULL_ALPHA);
                    }

                    break;
                case R.id.imageViewCloseAns:
                	imgvwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_18_06"));
                    
                    AnimResourceUtil.scaleFadeView(ansLayout, 480,
                    		270, 1, 0, 300);

                    imgvwCloseAns.setEnabled(false);
                    txtVwShowAns.setEnabled(true);
                    txtVwReset.setEnabled(true);
                    // Check is re-enabled on closing the answer only when no result message is
                    // shown, since a shown result must first be dismissed by touching the canvas.
                    if( SpriteHelper.isTextEqual(txtVwResponse, "") )
                    	imgVwCheck.setEnabled(true);
                    
                    break;
                case R.id.textViewReset:
                    mathUtilObj.fillRoundRectStroked((TextView)v, 0, highltColor, 1,
                            16);

                    // Reset removes all learner views and both maps and restarts lineId at 1000;
                    // vertId is left as is, so later vertices continue from the last id.
                    lineLayout.removeAllViews();
                    vertexLayout.removeAllViews();

                    // Re-enables the canvas, which evaluateResponse disables after a correct
                    // answer.
                    canvasLayout.setEnabled(true);
                    
                    pointsArr.clear();
                    lineArr.clear();
                    lineId=1000;

                    txtVwResponse.setText("");
                    
                    txtVwResponse.setVisibility(View.INVISIBLE);
                    imgVwCheck.setEnabled(true);
                    imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_18_02"));
                    imgvwSel.setEnabled(false);
                    imgvwSel.setAlpha(0.3f);
                    
                    selVertId = -1;

                    break;
                case R.id.textViewShowAns:

                    mathUtilObj.fillRoundRectStroked((TextView)v, 0, highltColor, 1,
                            16);
                    
                    // While the answer panel is open, reset, check and show answer are disabled
                    // until the close button is pressed.
                    AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 300);
                    
                    txtVwShowAns.setEnabled(false);
                    imgvwCloseAns.setEnabled(true);
                    txtVwReset.setEnabled(false);
                    imgVwCheck.setEnabled(false);

                    break;

                case R.id.overlayLayout:
                    // Tapping the hint overlay hides it and re-enables the hint icon; the hint
                    // icon case below does the reverse.
                    hintLayout.setEnabled(false);
                    imgvwInfo.setEnabled(true);
                    
                    AnimResourceUtil.scaleFadeView(hintLayout, 16, 524, 1, 0, 300);
                    break;
                case R.id.imageViewHint:
                    imgvwInfo.setBackgroundColor(Color.parseColor("#4F4F4F"));
                    
                    AnimResourceUtil.scaleFadeView(hintLayout, 16, 524, 0, 1, 300);
                    hintLayout.setEnabled(true);
                    imgvwInfo.setEnabled(false);
                    break;
                }

                break;
            }

            return true;
        }
    }

    /**
     * Builds the screen: inflates and attaches the layout, then wires fields and listeners, starts
     * entry animations, draws axis labels and registers cleanup for when the screen is destroyed.
     */
    public CustomView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout)inflater.inflate(R.layout.cbse_g08_s01_l15_t01_sc20,
                null);
        addView(rootContainer);

        MediaHelper.triggerRedraw();

        ctx = context;

        // Must run before insertText, which uses canvasObj and graphLayout set here.
        declareParams();
        
        animateScreen();
        
        insertText();

        disposeMediaPlayer();

    }
    
    /**
     * Fades in the graph panel and slides in the menu and side panels with staggered timings.
     */
    private void animateScreen() {
    	
    	AnimResourceUtil.fadeView(findViewById(R.id.graphPanel), 0f,  1f, 500, 500);
    	
    	AnimResourceUtil.transFadeView(findViewById(R.id.menuPanel), 0f, 1f, -100, 0, 0, 0, 300, 1000, false);
    	
    	AnimResourceUtil.transFadeView(findViewById(R.id.sidePanel), 0f, 1f, 320, 0, 0, 0, 300, 1500, false);
    	
    }

    /**
     * Looks up views, creates the empty point and line maps, attaches listeners, loads colours,
     * draws the grid and axis decorations, disables the select and delete tools, and plays the
     * opening audio.
     */
    private void declareParams() {
        canvasObj = CanvasResourceUtil.getInstance(ctx);
        mathUtilObj = MathsResourceUtil.getInstance();

        canvasLayout = (RelativeLayout)findViewById(R.id.canvasLayout);
        lineLayout = (RelativeLayout)findViewById(R.id.lineLayout);
        vertexLayout = (RelativeLayout)findViewById(R.id.vertexLayout);
        graphLayout = (RelativeLayout)findViewById(R.id.graphLayout);
        ansLayout = (RelativeLayout)findViewById(R.id.showAnsLayout);
        hintLayout = (RelativeLayout)findViewById(R.id.overlayLayout);
        lineLayoutAns = (RelativeLayout)findViewById(R.id.lineLayoutShowAns);
        
        txtVwReset = (TextView)findViewById(R.id.textViewReset);
        txtVwShowAns = (TextView)findViewById(R.id.textViewShowAns);
        txtVwResponse = (TextView)findViewById(R.id.textViewResponse);

        imgVwCheck = (ImageView)findViewById(R.id.imageViewCheck);
        imgvwCloseAns = (ImageView)findViewById(R.id.imageViewCloseAns);
        imgvwSel = (ImageView)findViewById(R.id.imageViewSel);
        imgvwDel = (ImageView)findViewById(R.id.imageViewDel);
        imgvwInfo = (ImageView)findViewById(R.id.imageViewHint);

        pointsArr = new SparseArray<int[]>();

        lineArr = new SparseArray<int[][]>();

        // The canvas listener and the tool listener share the outer view's fields, so plotting and
        // tool actions see the same state.
        canvasLayout.setOnTouchListener(new CanvasTouchListener());

        imgVwCheck.setOnTouchListener(new ToolsTouchListener());
        txtVwReset.setOnTouchListener(new ToolsTouchListener());
        txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
        imgvwCloseAns.setOnTouchListener(new ToolsTouchListener());
        imgvwSel.setOnTouchListener(new ToolsTouchListener());
        imgvwDel.setOnTouchListener(new ToolsTouchListener());
        imgvwInfo.setOnTouchListener(new ToolsTouchListener());
        hintLayout.setOnTouchListener(new ToolsTouchListener());

        highltColor = ctx.getResources().getColor(R.color.l15_hlcolor);
        lineColor = ctx.getResources().getColor(R.color.l15_linecolor);
        vertHlColor = ctx.getResources().getColor(R.color.l15_vertselcolor);
        correctColor = ctx.getResources().getColor(R.color.l15_correctcolor);
        inCorrectColor = ctx.getResources().getColor(R.color.l15_incorrectcolor);

        // Line ids start at 1000 and vertex ids at 1500, so the two kinds of view id and map key
        // start in separate ranges.
        lineId = 1000;
        vertId = 1500;

        isCreateLine = false;
        isSelVertex = false;
        
     // create grid
        canvasObj.createGrid(ctx, canvasLayout, 100, BLOCK_SIZE, new int[]{11, 10});
        
        int gridColor = ctx.getResources().getColor(R.color.gridline_color);
        
        // Select and delete start disabled because there are no vertices yet; the first plotted
        // vertex enables select.
        imgvwSel.setAlpha(DULL_ALPHA);
        imgvwDel.setAlpha(DULL_ALPHA);
        imgvwSel.setEnabled(false);
        imgvwDel.setEnabled(false);

        ImageView imageViewArrow = (ImageView)findViewById(R.id.imageViewArrow1);
        imageViewArrow.setX(MkWidgetUtil.getDpAsPerResolutionX(33));
        imageViewArrow.setY(MkWidgetUtil.getDpAsPerResolutionX(14));

        imageViewArrow = (ImageView)findViewById(R.id.imageViewArrow2);
        imageViewArrow.setX(MkWidgetUtil.getDpAsPerResolutionX(454));
        imageViewArrow.setY(MkWidgetUtil.getDpAsPerResolutionX(434));
        imageViewArrow.setRotation(90f);

        // Two short stubs in the grid line colour at 40% alpha, drawn on the graph layer next to
        // the arrows positioned above.
        canvasObj.createLine(ctx, graphLayout, mathUtilObj.returnIntArr(new int[][] {
                        {39, 40},
                        {39, 20}
                        }), gridColor, 1).setAlpha(0.4f);
        canvasObj.createLine(ctx, graphLayout, mathUtilObj.returnIntArr(new int[][] {
                        {440, 440}, {460, 440}}), gridColor, 1).setAlpha(0.4f);

        
        mathUtilObj.fillRoundRectStroked(txtVwReset, 0, highltColor, 1,
                16);
        mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, highltColor, 1,
                16);
        
        MediaHelper.playAudio("cbse_g08_s01_l15_t01_sc18_01");

    }
    
    private void disposeMediaPlayer() {
    	
    	// When the screen is destroyed, its resources are disposed and the main media player is
    	// released.
    	MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
    		@Override
    		public void onScreenDestroy() {
    			disposeAll();
    			MediaHelper.releaseMainPlayer();
    		}
    	}
    	);
    }
    
    /**
     * Linear scan of the plotted vertices for one at exactly the given snapped coordinates; exact
     * equality works because both the stored points and the queries are snapped to the grid.
     * Returns the first matching key in ascending key order, or -1.
     */
    private int retOverlapVertex(int pointX, int pointY) {
        for (int i = 0; i < pointsArr.size(); i++) {
            int coords[] = pointsArr.get(pointsArr.keyAt(i));

            if (coords[0] == pointX && coords[1] == pointY) {
                return pointsArr.keyAt(i);
            }
        }

        return -1;
    }

    /**
     * Result codes: 3 when no line is drawn, 4 when the count differs from the edge count
     * (correctLines.length - 1, which is 4 for the closed path), 5 when the points were correct
     * and every line matches an edge, and 6 otherwise. Each drawn line is compared with every
     * consecutive pair in either direction; for example, a line from (5B, B) to (B, B) matches the
     * pair at j = 0 in reverse. Unmatched lines are recoloured as incorrect, and this runs even
     * when the points were wrong.
     */
    private int evaluateLine(SparseArray<int[][]> sparseArr, int[][] correctLines,
            int pointResult) {
        if (sparseArr.size() == 0) {
            return 3;
        }

        if (sparseArr.size() != correctLines.length - 1) {
            return 4;
        }

        int total = 0;
        for (int i = 0; i < sparseArr.size(); i++) {

            int[][] lineCoord = sparseArr.get(sparseArr.keyAt(i));

            int j = 0;
            for (j = 0; j < correctLines.length - 1; j++) {

                if ((lineCoord[0][0] == correctLines[j][0]
                        && lineCoord[0][1] == correctLines[j][1]
                        && lineCoord[1][0] == correctLines[j + 1][0] && lineCoord[1][1] == correctLines[j + 1][1])
                        || (lineCoord[0][0] == correctLines[j + 1][0]
                                && lineCoord[0][1] == correctLines[j + 1][1]
                                && lineCoord[1][0] == correctLines[j][0] && lineCoord[1][1] == correctLines[j][1])) {
                    ++total;
                    break;
                }
            }

            // Reaching the loop bound means no break happened, so no edge matched this line.
            if (j == correctLines.length - 1) {
                ((DrawLine)findViewById(sparseArr.keyAt(i))).setColors(inCorrectColor);
            }
        }

        if (pointResult == 5 && total == correctLines.length - 1) {
            return 5;
        } else {
            return 6;
        }

    }

    /**
     * Result codes: 0 when no vertex is plotted, 1 when the count differs from the number of
     * correct points, 5 when every plotted vertex equals some correct point, and 2 otherwise. Any
     * vertex with no matching correct point is recoloured as incorrect.
     */
    private int evaluatePoints(SparseArray<int[]> sparseArr, int[][] correctPoints) {
        if (sparseArr.size() == 0) {
            return 0;
        }

        if (sparseArr.size() != correctPoints.length) {
            return 1;
        }

        int total = 0;
        for (int i = 0; i < sparseArr.size(); i++) {

            int j = 0;
            for (j = 0; j < correctPoints.length; j++) {
                if (correctPoints[j][0] == (sparseArr.get(sparseArr.keyAt(i)))[0]
                        && correctPoints[j][1] == (sparseArr.get(sparseArr.keyAt(i)))[1]) {
                    ++total;
                    break;
                }
            }

            // j equals the length only when the inner loop ran without finding a match.
            if (j == correctPoints.length) {
                ((DrawCircle)findViewById(sparseArr.keyAt(i))).setColors(inCorrectColor);
            }

        }
        if (total == correctPoints.length) {
            return 5;
        } else {
            return 2;
        }
    }

    /**
     * Grades the drawing against one fixed quadrilateral in canvas pixels and shows a coloured
     * message; a correct answer locks the canvas and the select tool, while any other result asks
     * the learner to tap the graph to resume.
     */
    private void evaluateResponse() {
        int[][] correctPoints = new int[][] {{BLOCK_SIZE, BLOCK_SIZE},
            {BLOCK_SIZE*5, BLOCK_SIZE}, {BLOCK_SIZE*9, BLOCK_SIZE*5}, {BLOCK_SIZE*9, BLOCK_SIZE*9}};

        // The closed path repeats the first corner at the end, so consecutive pairs give all four
        // edges, including the one that closes the shape.
        int[][] correctLines = new int[][] {{BLOCK_SIZE, BLOCK_SIZE}, {BLOCK_SIZE*5, BLOCK_SIZE},
            {BLOCK_SIZE*9, BLOCK_SIZE*5}, {BLOCK_SIZE*9, BLOCK_SIZE*9}, {BLOCK_SIZE, BLOCK_SIZE}};

        int pointResult = evaluatePoints(pointsArr, correctPoints);

        int lineResult = evaluateLine(lineArr, correctLines, pointResult);

        String response = "";
        int finalResult = 0;
        // Line results only matter once the points are correct; otherwise the point result decides
        // the message.
        if (pointResult == 5) {
            finalResult = lineResult;
        } else {
            finalResult = pointResult;
        }

        switch (finalResult) {
        case 0:
            response = "You have not plotted any points.";
            break;
        case 1:
            response = "You have not plotted all the points.";
            break;
        case 2:
            response = "You have plotted one or more points incorrectly.";
            break;
        case 3:
            response = "You have not joined any points.";
            break;
        case 4:
            response = "You have not joined all the points correctly.";
            break;
        case 6:
            response = "This shape is not a simple polygon.";
            break;
        case 5:
            response = "Well done";
            break;
        default:
            break;
        }
        imgVwCheck.setEnabled(false);
        imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_18_01"));
        if( finalResult==5 ){
        	canvasLayout.setEnabled(false);
        	imgvwSel.setEnabled(false);
        	imgvwSel.setAlpha(DULL_ALPHA);
        } else {
        	// Wrong answers get an extra instruction, since the canvas listener hides the message
        	// and re-enables check on the next touch.
        	response = SpriteHelper.concat(response, "Tap on the graphing area to resume.");
        }
        
        txtVwResponse.setText(response);
        txtVwResponse.setTextColor(finalResult == 5 ? correctColor : inCorrectColor);
        AnimResourceUtil.fadeView(txtVwResponse, 0f, 1f, 300, 0);
    }

    /**
     * Builds the answer panel once: it copies the current graph into the answer image, then draws
     * the correct quadrilateral with its vertices and coordinate labels.
     */
    private void generateAns() {

    	// The learner's line and vertex layers are hidden only while the snapshot is taken, so
    	// they do not appear in the copied picture.
    	lineLayout.setVisibility(View.INVISIBLE);
    	vertexLayout.setVisibility(View.INVISIBLE);
        
        mathUtilObj.createSnapShot(
        		graphLayout, 
        		(ImageView)findViewById(R.id.ivGraphShowAns));
        
        lineLayout.setVisibility(View.VISIBLE);
        vertexLayout.setVisibility(View.VISIBLE);

        int[][] lineArr = mathUtilObj.returnIntArr(new int[][] {
        		{44, 78},
        		{200, 78},
        		{355, 233},
        		{355, 388}
        	}); 
        
        Integer[][] textPoints = mathUtilObj
            .returnIntegerArr(new Integer[][] 
            		{ 
        			{28, 60},
        			{184, 60},
        			{344, 210},
        			{336, 412}

        			}
                    );

        final String coords[] = {"(1, 9)", "(5, 9)", "(9, 5)", "(9, 1)"};

        // Joins each corner to the next and the last back to the first; with four corners, i = 3
        // gives nextIndex 0, which closes the shape.
        for (int i = 0; i < lineArr.length; i++) {
            int nextIndex;
            if (i == lineArr.length - 1) {
                nextIndex = 0;
            } else {
                nextIndex = i + 1;
            }
            canvasObj.createLine(ctx, lineLayoutAns, new int[][] {
                    {lineArr[i][0], lineArr[i][1]}, {lineArr[nextIndex][0], lineArr[nextIndex][1]}
            }, lineColor, 2);

        }

        for (int i = 0; i < lineArr.length; i++) {
            // Answer vertices are given id -1, so they never collide with the learner vertex ids
            // used by findViewById.
            canvasObj.createVertex(ctx, lineLayoutAns, -1, lineColor, new int[] {
                    lineArr[i][0], lineArr[i][1]}, VERTEX_RADIUS);
        }

        canvasObj.createText(ctx, lineLayoutAns, textPoints, coords, 255);
    }

    /**
     * Writes the axis numbers onto the graph: one set of labels runs 10 down to 0 in a column near
     * the left edge, one BLOCK_SIZE apart, and another runs 1 to 10 in a row at a fixed height.
     */
    private void insertText() {

        String[] textAxisX = new String[11];
        String[] textAxisY = new String[10];

        Integer[][] textPointsX = new Integer[11][2];
        Integer[][] textPointsY = new Integer[10][2];

        int i;
        for (i = 0; i < 11; i++) {
            textAxisX[i] = String.valueOf(10 - i);

            // Two-character labels start further left (offset 6 instead of 12), so "10" fits in
            // the column width.
            textPointsX[i][0] =  
            		textAxisX[i].length() > 1 ? MkWidgetUtil.getDpAsPerResolutionX(6)
            				: MkWidgetUtil.getDpAsPerResolutionX(12);

            textPointsX[i][1] = MkWidgetUtil.getDpAsPerResolutionX(44) + BLOCK_SIZE * i;

            // The row has one label fewer than the column, so the same loop fills it only for the
            // first ten steps.
            if (i < 10) {
                textAxisY[i] = String.valueOf(i + 1);
                textPointsY[i][0] = BLOCK_SIZE * (i + 2) - MkWidgetUtil.getDpAsPerResolutionX(6);
                textPointsY[i][1] = MkWidgetUtil.getDpAsPerResolutionX(472);
            }
        }
        
        // After the loop i is 11, so index 10 is the "0" label, which gets an extra shift right
        // and down.
        textPointsX[i-1][0] += MkWidgetUtil.getDpAsPerResolutionX(8);
        textPointsX[i-1][1] += MkWidgetUtil.getDpAsPerResolutionX(12);

        canvasObj.createText(ctx, graphLayout, textPointsX, textAxisX, 255);
        canvasObj.createText(ctx, graphLayout, textPointsY, textAxisY, 255);

    }

}

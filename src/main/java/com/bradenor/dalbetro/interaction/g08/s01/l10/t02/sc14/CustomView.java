/*
 * Runs a touch activity on a 5 by 6 grid of vertex dots: the user drags from dot to dot to trace a
 * closed outline, then drags inside it to draw a pyramid (one finger) or a prism (two fingers).
 * The constructor inflates the layout, wires views, listeners and state in declareParams, places
 * the dots, fades the views in and plays the narration. CanvasTouchListener shares all state
 * through the public fields and runs in two phases selected by enableShape: tracing while it is
 * true, and extruding once a valid outline closes. On closing, checkStraightLines reduces the
 * traced points to corners for the shape drawing, and the reset button returns everything to the
 * tracing phase.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l10.t02.sc14;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawPrism;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawPyramid;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

@SuppressLint({"DefaultLocale",
	"ClickableViewAccessibility"})
public class CustomView extends MSView{
	private RelativeLayout rootContainer;
	public Context ctx;
	
	// ROWS times COLUMNS gives 30 vertices; resetCanvas refills the index list with a hard-coded
	// 30, so the two must match.
	public final int ROWS = 5, COLUMNS = 6;
	
	// Corner-only outline from checkStraightLines; it stays null until an outline closes, and
	// ACTION_DOWN tests that to allow extrusion.
	public Integer[][] shapeCoords = null;
	// Position of every selected vertex in selection order, filled on a successful ACTION_UP.
	public int[][] intShapeCoords = null;
	
	public DrawPrism prismShape;
	public DrawPyramid pyramidShape;
	
	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;
	
	public RelativeLayout canvasLayout, lineLayout;
	public TextView txtVwReset;
	public ImageView imgVwInst;
	
	public final int VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);
	public final int FILL_ALPHA = 26;
	
	// vertexVals holds the indices that can still be hit; visited vertices are removed, except the
	// start one. selVertexVals records visits in order.
	public ArrayList<Integer> vertexVals, selVertexVals;
	// Maps a vertex index from 0 to 29 to its pixel position {x, y}.
	public SparseArray<int[]> VertexPosArr;
	// lineId starts at 1000 and rises once per committed edge; the view with the current id is the
	// line following the finger, and a value of 1000 means no edge is committed yet.
	public int startVert, startX, startY, endX, endY, diffX, diffY, lineId;
	// ptrCount is -1 until the first move of an extrusion drag fixes it.
	public int lastVert, lineColor, fillColor, btnColor, ptrCount;
	
	public boolean isCheck, enableShape, createShape, isShapeCreated;
	
	public String mPlayer1;
	
	public CustomView(Context ctx) {
		super(ctx);
		this.ctx = ctx;
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s01_l10_t02_sc14, null);
		addView(rootContainer);
		
		MediaHelper.triggerRedraw();
		
		// declareParams must run first because it creates canvasObj and the collections that
		// createVerticesGrid fills.
		declareParams();
		
		createVerticesGrid();
		
		AnimResourceUtil.fadeView(canvasLayout, 0.0f, 1.0f, 500, 1000);
		AnimResourceUtil.fadeView(findViewById(R.id.imageViewBg), 0.0f, 1.0f, 500, 1000);
		AnimResourceUtil.transFadeView(txtVwReset, 0.0f, 1.0f, 0, -80, 0, 0, 400, 1500, false);
		AnimResourceUtil.fadeView(imgVwInst, 0.0f, 1.0f, 500, 2000);
		
		MediaHelper.playAudio(mPlayer1);
		
		disposeMediaPlayer();
	}

	private void disposeMediaPlayer() {
		//register a listener that disposes media when the screen is destroyed
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	private void createVerticesGrid(){
		int txtGap = 60;
		int vRadius = VERTEX_RADIUS;
		// A vertex's x before dp scaling is startpX[i]*(j+1)+startpY[i], and its y is
		// 60*(i+1)+150. Row 0 gives x 230, 330, 430, and so on, at y 210. Row 4 gives x 186, 302,
		// and so on, at y 450. Each row therefore has its own spacing and offset.
		int startpX[] = { 106-6, 106-2, 106+2, 106+6, 106+10};
		int startpY[] = { 20+110, 20+95, 20+80, 20+65, 20+50};
		int defaultColor = getResources().getColor(R.color.l10_vertex_color);
		int valCount = 0;
		
		for(int i=0; i<ROWS; i++){
			for(int j=0; j<COLUMNS; j++){
				int pA[] = new int[2];
				pA[0] = MkWidgetUtil.getDpAsPerResolutionX(startpX[i]*(j+1)+startpY[i]);
				pA[1] = MkWidgetUtil.getDpAsPerResolutionX(txtGap*(i+1)+90+60);
				// Row-major index, so the vertex at row 1, column 2 gets 8.
				valCount = i*COLUMNS+j;
				vertexVals.add(valCount);
				VertexPosArr.put(valCount, pA);		
				canvasObj.createVertex(ctx, canvasLayout, 
						1000+i+j, defaultColor, new int[]{pA[0], pA[1]}, vRadius);
			}
		}
	}
	
	private void declareParams(){
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		lineLayout = (RelativeLayout) findViewById(R.id.lineLayout);
		imgVwInst = (ImageView) findViewById(R.id.imageViewInstruction);
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		
		VertexPosArr = new SparseArray<int[]>();
		vertexVals = new ArrayList<Integer>();
		selVertexVals = new ArrayList<Integer>();
		
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		
		lineColor = ctx.getResources().getColor(R.color.l10_stroke_color);
		fillColor = ctx.getResources().getColor(R.color.l10_fill_color);
		btnColor = ctx.getResources().getColor(R.color.l10_btn_color);
		
		// The button border is drawn 1 wide at rest and 2 wide while pressed (see
		// ToolsTouchListener).
		mathUtilObj.fillRoundRectStroked(txtVwReset, 
				Color.WHITE, btnColor, 1, 16.0f);
		
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		imgVwInst.setOnTouchListener(new ToolsTouchListener());
		
		isCheck = false;
		enableShape = true;
		createShape = false;
		isShapeCreated = false;
		lineId = 1000;
		ptrCount = -1;
		
		mPlayer1 = "cbse_g08_s01_l10_t02_sc12_01";
	}
	
	// Tests a half-open box around the centre: x must lie in (cx-tW, cx+tW] and y in (cy-tH,
	// cy+tH].
	private boolean isInside(int coord[], int x, int y, int tW, int tH){
		if((x > coord[0]-tW) && (x <= coord[0]+tW) 
				&& (y > coord[1]-tH) && (y <= coord[1]+tH))
			return true;
		else
			return false;
	}
	
	// Scans only the indices still in vertexVals and returns the first whose 24-pixel half-size
	// box holds the point, or -1. Visited vertices cannot be hit again, but the start vertex can.
	private int retVertexTouchPos(int a, int b){
		for(int i=0; i<vertexVals.size(); i++){
			int coord[] = VertexPosArr.get(vertexVals.get(i));
			int tW = 24;
			int tH = 24;
			boolean isTouched = isInside(coord, a, b, tW, tH);
			if(isTouched)
				return vertexVals.get(i);
		}		
		return -1;
	}
	
	// Removes every drawn line and shape from lineLayout and restores all flags, lists and ids to
	// their declareParams values. The dots in canvasLayout are left as they are.
	private void resetCanvas(){
		lineLayout.removeAllViews();
		enableShape = true;
		createShape = false;
		isShapeCreated = false;
		selVertexVals.clear();
		vertexVals.clear();
		for(int i=0; i<30; i++)
			vertexVals.add(i);
		shapeCoords = null;
		intShapeCoords = null;
		ptrCount = -1;
		
		lineId = 1000;
	}
	
	public class ToolsTouchListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction()==MotionEvent.ACTION_DOWN){
				int id = v.getId();
				if(id == R.id.imageViewInstruction){
					AnimResourceUtil.scaleFadeView(imgVwInst, 
							480, 270, 1, 0, 300);
				}else if(id == R.id.textViewReset){
					mathUtilObj.fillRoundRectStroked(txtVwReset, 
							Color.WHITE, btnColor, 2, 16.0f);
				}
			}else if(event.getAction()==MotionEvent.ACTION_UP){
				if(v.getId() == R.id.textViewReset){
					mathUtilObj.fillRoundRectStroked(txtVwReset, 
							Color.WHITE, btnColor, 1, 16.0f);
					// Reset runs on release, after the border is redrawn at rest width.
					resetCanvas();
				}				
			}
			return true;
		}
		
	}
	
	public class CanvasTouchListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					
					// The press point is kept for both phases: the start vertex while tracing, and
					// the box test and drag offsets while extruding.
					startX = (int)event.getX();
					startY = (int)event.getY();
					
					if(enableShape){
						startVert = retVertexTouchPos(startX, startY);
						
						if(startVert != -1){
							// A trace begins only when no edge has been committed yet.
							if(lineId == 1000){
								lastVert = startVert;
								isCheck = true;
							}
								
						}
					}else{
						
						// Extrusion needs the press to fall inside the outline's bounding box, and
						// is allowed only once per outline until reset.
						if(shapeCoords != null && isInsideBlock()){
							if(!isShapeCreated)
								createShape = true;
						}							
						
					}
							
					break;
				case MotionEvent.ACTION_MOVE:
					
					endX = (int)event.getX();
					endY = (int)event.getY();
					
					if(isCheck){
						// Removes the previous finger-following line by its id before drawing it
						// again from lastVert to the finger.
						lineLayout.removeView(findViewById(lineId));
						int a[][] = new int[2][];
						a[0] = VertexPosArr.get(lastVert);
						a[1] = new int[]{endX, endY};
						canvasObj.createLine(ctx, lineLayout,
								lineId, a,
								lineColor, 2);
						
						int touchedVertex = retVertexTouchPos(endX, endY);
						if(isCheck){
							
							if(touchedVertex == -1 || touchedVertex == lastVert){}
							else{
								// Commits an edge: the loose line is replaced by one fixed between
								// the two vertices under the same id, and then lineId moves on so
								// the next loose line gets a fresh id.
								selVertexVals.add(touchedVertex);
								lineLayout.removeView(findViewById(lineId));
								int b[][] = new int[2][];
								b[0] = VertexPosArr.get(lastVert);
								b[1] = VertexPosArr.get(touchedVertex);
								canvasObj.createLine(ctx, lineLayout,
										lineId, b,
										lineColor, 2);
								// The start vertex stays available so the trace can close on it;
								// touching it adds it as the last selected entry.
								if(touchedVertex != startVert)
									vertexVals.remove(vertexVals.indexOf(touchedVertex));
								lastVert = touchedVertex;
								lineId++;
							}
						}
					}
					if(createShape){
						// The finger count is read once, on the first move of a drag, and decides
						// prism or pyramid for the whole drag.
						if(ptrCount==-1)
							ptrCount = event.getPointerCount();
						
						// A drag within 35 pixels of the start x snaps to a straight vertical
						// offset.
						if(endX > startX-35 && endX < startX+35)
							endX = startX;
						diffX = startX - endX;
						diffY = startY - endY;
						
						// Two fingers draw a prism offset by (diffY, diffX); one finger draws a
						// pyramid whose apex follows the finger.
						if(ptrCount == 2){
							lineLayout.removeView(prismShape);
							prismShape = canvasObj.
										createAndReturnPrism(ctx, lineLayout, 
												shapeCoords, 
												diffY, diffX, 
												fillColor, 
												lineColor, FILL_ALPHA, 2, 
												false);
						}else if(ptrCount == 1){
							lineLayout.removeView(pyramidShape);
							pyramidShape = canvasObj.
										createAndReturnPyramid(ctx, lineLayout, 
												shapeCoords, 
												new Integer[]{endX, endY},
												fillColor, 
												lineColor, FILL_ALPHA, 2);
						}
					}										
					
					break;
				
				case MotionEvent.ACTION_UP:
					if(enableShape){
						// The outline is accepted only when the trace ends on its start vertex
						// with at least two selected entries; otherwise the canvas resets.
						if(startVert != lastVert || selVertexVals.size()<2){
							resetCanvas();
						}else{
							enableShape = false;
							intShapeCoords = new int[selVertexVals.size()][2];
							for(int i=0; i<selVertexVals.size(); i++){
								intShapeCoords[i][0] = VertexPosArr.get(selVertexVals.get(i))[0];
								intShapeCoords[i][1] = VertexPosArr.get(selVertexVals.get(i))[1];
							}
							checkStraightLines();
						}
						// Removes the loose line left under the current id.
						lineLayout.removeView(findViewById(lineId));
						isCheck = false;
					}else{
						// Releasing ends the drag, and isShapeCreated then blocks a second
						// extrusion until reset.
						if(createShape){
							createShape = false;
							isShapeCreated = true;
						}
						
					}
					
					break;
			}
			
			return true;
		}
		
	}
	
	// keeps only the corners where the slope changes between neighbouring edges
	private void checkStraightLines(){
		// For each point, the slope to the previous and to the next point is computed with
		// wrap-around at both ends. An edge with no x change is given slope 0.
		float m1, m2;
		ArrayList<int[]> corCoord = new ArrayList<int[]>();
		
		for(int i=0; i<intShapeCoords.length; i++){
			int previous = (i == 0) ? intShapeCoords.length-1 : i-1;
			int next = (i < intShapeCoords.length-1) ? i+1 : 0;
						
			m1 = (intShapeCoords[i][0] - intShapeCoords[previous][0])
					== 0 ? 0 : 
						(float)(intShapeCoords[i][1] - intShapeCoords[previous][1]) 
							/ (float)(intShapeCoords[i][0] - intShapeCoords[previous][0]);
			
			m2 = (intShapeCoords[next][0] - intShapeCoords[i][0]) 
					== 0 ? 0 : 
						(float)(intShapeCoords[next][1] - intShapeCoords[i][1]) 
							/ (float)(intShapeCoords[next][0] - intShapeCoords[i][0]);
			
			// Both slopes are truncated toward zero at one decimal before comparison, so 0.46 and
			// 0.41 both become 0.4 and that point is dropped as lying on a straight line.
			if( (float)((int)(m1*10)/10.0) != (float)((int)(m2*10)/10.0))
				corCoord.add(new int[]{intShapeCoords[i][0], intShapeCoords[i][1]});
		}
		
		// Can be empty if no point differs in slope from its neighbours.
		shapeCoords = new Integer[corCoord.size()][2];
		
		for(int i=0; i<corCoord.size(); i++){
			shapeCoords[i][0] = corCoord.get(i)[0];
			shapeCoords[i][1] = corCoord.get(i)[1];
		}
	}
	
	private boolean isInsideBlock(){
		// A bounding-box check on the press point from ACTION_DOWN, not a test of the actual
		// outline, with the same half-open edges as isInside.
		if(intShapeCoords.length == 0)
			return false;
		int xCoords[] = new int[intShapeCoords.length];
		int yCoords[] = new int[intShapeCoords.length];
		
		int xRangeStart = intShapeCoords[0][0];
		int xRangeEnd = intShapeCoords[0][0];
		int yRangeStart = intShapeCoords[0][1]; 
		int yRangeEnd = intShapeCoords[0][1];
		
		for(int i=0; i<intShapeCoords.length; i++){
			xCoords[i] = intShapeCoords[i][0];
			if(xRangeStart>xCoords[i])
				xRangeStart = xCoords[i];
			if(xRangeEnd<xCoords[i])
				xRangeEnd = xCoords[i];
			
			yCoords[i] = intShapeCoords[i][1];
			if(yRangeStart>yCoords[i])
				yRangeStart = yCoords[i];
			if(yRangeEnd<yCoords[i])
				yRangeEnd = yCoords[i];
		}
		
		if(startX > xRangeStart && startX <= xRangeEnd 
				&& startY > yRangeStart && startY <= yRangeEnd)
			return true;
		else
			return false;
	}
}

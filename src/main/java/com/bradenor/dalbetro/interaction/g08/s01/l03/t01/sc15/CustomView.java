/*
 * Shows a grid on which the user drags one enabled vertex of a polygon, submits the result, and
 * can page among four preset shapes. Touches on the canvas snap to BLOCK_SIZE cells and edit
 * shapeCoords, a working copy of the current page's reference array chosen by screenCtr.
 * evaluateAns then rejects shapes whose edges cross or whose vertices coincide, and otherwise runs
 * a turn-direction test at every vertex. Paging, whether by page buttons or by a fling on the
 * snapshot image, always rebuilds shapeCoords through resetShape and redraws the outline.
 * declareParams must run before initScreen, which calls mathUtilObj, and both must run before any
 * reset.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t01.sc15;

import app.helpers.ViewHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.media.CommonHelper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MyTouchListenerClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	public Context ctx=null;
	private RelativeLayout rootContainer;
	public RelativeLayout toastLayout, canvasLayout, hintLayout, defShapeLayout, vertexLayout;
	public LinearLayout toastPopup;
	public ImageView imgVwResp, imgVwSubmit, infoIcon, imgVwSnapShot, imgVwDefShape;
	public TextView txtVwReset, txtVwCloseToast, txtVwPage1, txtVwPage2, txtVwPage3, txtVwPage4;
	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;
	/**
	 * Current page, 1 to 4; it selects which coordsShapeN is loaded, checked and highlighted.
	 */
	public int screenCtr;
	/**
	 * Grid cell size in pixels; touch positions are rounded down to multiples of it.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(24);
	public final int vertexRadius = MkWidgetUtil.getDpAsPerResolutionX(6);
	/**
	 * coordsShape1 to coordsShape4 are the reference vertex lists for the four pages; shapeCoords
	 * is the copy that dragging changes.
	 */
	public Integer[][] coordsShape1, coordsShape2, coordsShape3, coordsShape4,  shapeCoords;
	/**
	 * modCornerVal is the index of the vertex being dragged, or -1 when the current gesture
	 * grabbed nothing; enabledVertex is the only index that can be grabbed.
	 */
	public int startX, startY, endX, endY, modCornerVal, enabledVertex, vertexColor, disVertexColor, lineColor, hlColor, btnDefColor, btnPressColor;
	public int screenNo;
	/**
	 * These initializers run while the view fields are still null, so both arrays hold only nulls
	 * until declareParams assigns each slot.
	 */
	public View clickListenerArray[] = {imgVwSubmit, txtVwReset, infoIcon, txtVwCloseToast};
	public TextView pageNoArray[] = {txtVwPage1, txtVwPage2, txtVwPage3, txtVwPage4};
	public GestureDetector gestureDetector;
	/**
	 * Stays true until the hint is first closed; while true, resetShapePoints also copies vertices
	 * into defShapeLayout.
	 */
	public boolean isScreenLaunch;
	public String mPlayerVoice1;
	public CustomView(Context context, int screenNo) {
		super(context);
		this.screenCtr=1;
		this.ctx=context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer=(RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s01_l03_t01_sc15, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		this.screenNo=screenNo;
		
		// declareParams must come first: initScreen uses mathUtilObj and resetShapePoints uses
		// vertexLayout and the colours set there.
		declareParams();
		initScreen();
		// Creating Grid
		canvasObj.createGrid(ctx, (RelativeLayout) findViewById(R.id.gridLayout));
		canvasObj.createGrid(ctx, (RelativeLayout) findViewById(R.id.defGridLayout));
		// Page 1 opens with vertex 0 draggable when screenNo is 115, otherwise vertex 1.
		resetShapePoints(coordsShape1, screenNo == 115 ? 0 : 1, 800);
		// The outline is added as the last child of canvasLayout; later redraws remove
		// getChildCount() - 1 on the assumption that this child is the outline.
		canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
		MediaHelper.playAudio(mPlayerVoice1);
		disposeMediaPlayer();
	}

	/**
	 * Registers a callback so that, when the screen is destroyed, disposeAll runs and the main
	 * player is released.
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

	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);
		defShapeLayout = (RelativeLayout) findViewById(R.id.defShapeLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);
		toastPopup = (LinearLayout) findViewById(R.id.toastPopup);
		imgVwResp = (ImageView) findViewById(R.id.imageViewResp);		
		imgVwSnapShot = (ImageView) findViewById(R.id.imageViewSnapShot);
		imgVwDefShape = (ImageView) findViewById(R.id.imageViewDefShape);

		
		//Set All the listeners and imageViews
		
		clickListenerArray[0] = imgVwSubmit = (ImageView) findViewById(R.id.imageViewSubmit);
		// Each chained assignment fills both the named field and the matching array slot, so the
		// loop below can attach listeners through the arrays.
		clickListenerArray[1] = txtVwReset = (TextView) findViewById(R.id.textViewReset);
		clickListenerArray[2] = infoIcon = (ImageView) findViewById(R.id.imageViewInfoIcon);
		clickListenerArray[3] = txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);
		
		pageNoArray[0] = txtVwPage1 = (TextView) findViewById(R.id.textViewPage1);
		pageNoArray[1] = txtVwPage2 = (TextView) findViewById(R.id.textViewPage2);
		pageNoArray[2] = txtVwPage3 = (TextView) findViewById(R.id.textViewPage3);
		pageNoArray[3] = txtVwPage4 = (TextView) findViewById(R.id.textViewPage4);
		
		canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());
		imgVwSnapShot.setOnTouchListener(new MyTouchListenerCanvas());
		hintLayout.setOnClickListener(new MyclickListener());
		toastLayout.setOnClickListener(new MyclickListener());
		lineColor = getResources().getColor(R.color.l03_line_color);
		btnDefColor = getResources().getColor(R.color.l03_btndef_color);
		btnPressColor = getResources().getColor(R.color.l03_btnpress_color);
		vertexColor = getResources().getColor(R.color.l03_vertex_color);
		disVertexColor = getResources().getColor(R.color.l03_disvertex_color);
		
		// Both arrays have four slots, so the length guard passes on every pass; it only matters
		// if the two arrays ever differ in length.
		for(int i=0; i<pageNoArray.length; i++) {
			if(i < clickListenerArray.length)
				clickListenerArray[i].setOnClickListener(new MyclickListener());
			pageNoArray[i].setOnClickListener(new MyclickListener());
			pageNoArray[i].setOnTouchListener(new MyTouchListenerClass(ctx, 7, "t1_09_18"));
		}
		
		hlColor = ctx.getResources().getColor(R.color.l03_highlight_color);
		mathUtilObj.fillRoundRectStroked(txtVwReset, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), 
				MkWidgetUtil.getDpAsPerResolutionX(16));
		mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), 
				MkWidgetUtil.getDpAsPerResolutionX(16));
		imgVwSubmit.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_07", "t2_09_06"));
		infoIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t1_11_17", "t1_11_16"));
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
		// Page 1 starts as the current page: disabled so it cannot be reselected, and drawn
		// highlighted.
		txtVwPage1.setEnabled(false);
		txtVwPage1.setTextColor(hlColor);
		txtVwPage1.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_09_18")));
		// Only Y is fixed here; X is set on every submit according to the current page.
		imgVwResp.setY(MkWidgetUtil.getDpAsPerResolutionX(432));
		
		//flag to set visibility of hint view
		isScreenLaunch = true;
		// This detector only receives touches on the snapshot image, where it turns flings into
		// page changes.
		gestureDetector = new GestureDetector(ctx, new MyGestureDetector());
	}
	
	/**
	 * Drags the enabled vertex on the live canvas and forwards touches on the snapshot image to
	 * the fling detector.
	 */
	public class MyTouchListenerCanvas implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(v == canvasLayout) {
				
				switch(event.getAction()) {
				
				case MotionEvent.ACTION_DOWN:
					// The touch is snapped down to the corner of its grid cell, e.g. with
					// BLOCK_SIZE 24 a touch at (490, 150) becomes (480, 144).
					startX = (int) event.getX();
					startY = (int) event.getY();
					startX -= startX % BLOCK_SIZE;
					startY -= startY % BLOCK_SIZE;
					imgVwResp.setVisibility(View.INVISIBLE);
					// Cleared first, so a MOVE edits nothing unless this DOWN lands near the
					// enabled vertex.
					modCornerVal = -1;
					// Grab window is half-open, one cell either side: for a vertex at (480, 144)
					// and BLOCK_SIZE 24, snapped X must lie in [456, 504) and Y in [120, 168).
					if(startX >= shapeCoords[enabledVertex][0] - BLOCK_SIZE && 
					   startX < shapeCoords[enabledVertex][0] + BLOCK_SIZE && 
					   startY >= shapeCoords[enabledVertex][1] - BLOCK_SIZE && 
					   startY < shapeCoords[enabledVertex][1] + BLOCK_SIZE) {
						
						startX = shapeCoords[enabledVertex][0];
						startY = shapeCoords[enabledVertex][1];
						modCornerVal = enabledVertex;						
					}					
					break;
				case MotionEvent.ACTION_MOVE:
					endX = (int) event.getX();
					endY = (int) event.getY();
			
					endX -= endX % BLOCK_SIZE;
					endY -= endY % BLOCK_SIZE;
					// Clamping after snapping keeps the dragged vertex inside the grid area.
					restrictMovement();
					
					if (modCornerVal != -1) {
						shapeCoords[modCornerVal][0] = endX;
						shapeCoords[modCornerVal][1] = endY;
					
						// The vertex view id is index + 1001, the same id resetShapePoints gave
						// it, so the old dot can be found and replaced.
						vertexLayout.removeView(findViewById(modCornerVal + 1001));
						canvasObj.createVertex(ctx, vertexLayout, modCornerVal + 1001, vertexColor,
							new int[] {shapeCoords[modCornerVal][0], shapeCoords[modCornerVal][1]}, vertexRadius);
				
						// The outline is rebuilt on each move rather than edited in place.
						canvasLayout.removeViewAt(canvasLayout.getChildCount() - 1);
						canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
					}
					break;
			
				case MotionEvent.ACTION_UP:
					break;
				}
			} else if(v == imgVwSnapShot) {
				gestureDetector.onTouchEvent(event);
			}
			
			// Returning true keeps MOVE and UP events coming to this listener after DOWN.
			return true;
		}
	}
	
	public class MyclickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.imageViewSubmit:
				// X moves 55 dp further right per page: on page 3 it is 352 dp plus 165 dp.
				imgVwResp.setX(MkWidgetUtil.getDpAsPerResolutionX(352) + MkWidgetUtil.getDpAsPerResolutionX(screenCtr*55));
				int resp = evaluateAns();
				
				// evaluateAns returns 1, 0 or -1; the value that sets this flag is 0 when screenNo
				// is 115 and 1 otherwise, and -1 never matches.
				boolean isAnsError = resp == (screenNo == 115 ? 0 : 1);
				String imgRespFileName = isAnsError ? "t2_09_02" : "t2_09_01";
				imgVwResp.setImageBitmap(MediaHelper.loadImage(imgRespFileName));
				imgVwResp.setVisibility(View.VISIBLE);

				// On this branch the page is locked: the canvas is replaced by a still image,
				// which is also the only surface that accepts flings.
				if (isAnsError) {
					mathUtilObj.createSnapShot(canvasLayout, imgVwSnapShot);
					imgVwSubmit.setEnabled(false);
					imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t2_09_05"));
					imgVwSnapShot.setEnabled(true);
					imgVwSnapShot.setVisibility(View.VISIBLE);
					canvasLayout.setVisibility(View.INVISIBLE);
				}

				break;
				
			// Opens the hint and the default-shape panel, and enables hintLayout so a tap on it
			// closes them.
			case R.id.imageViewInfoIcon:
				AnimResourceUtil.scaleFadeView(hintLayout, 41, hintLayout.getHeight()-41,
			    		0, 1, 200);
				AnimResourceUtil.scaleFadeView(defShapeLayout, 41, hintLayout.getHeight()-41,
			    		0, 1, 200);
			    hintLayout.setEnabled(true);
				break;

			case R.id.hintLayout:
				// On the first close after launch the current canvas is captured into
				// imgVwDefShape instead of fading defShapeLayout out.
				if (isScreenLaunch)
					mathUtilObj.createSnapShot(canvasLayout, imgVwDefShape);
				else AnimResourceUtil.scaleFadeView(defShapeLayout, 41, hintLayout.getHeight()-41,
			    		1, 0, 200);
				AnimResourceUtil.scaleFadeView(hintLayout, 41, hintLayout.getHeight()-41,
			    		1, 0, 200);
			    hintLayout.setEnabled(false);
			    isScreenLaunch = false;
				break;

			case R.id.textViewReset:
				// The confirm dialog appears only if the shape differs from the page's reference
				// or a result image is showing; otherwise Reset does nothing.
				if(!checkShape() || imgVwResp.getVisibility() == View.VISIBLE) {
					dispDialogBox();
					return;
				}
				break;

			case R.id.textViewPage1:
				switchScreenOnClick(1);
				break;
				
			case R.id.textViewPage2:
				switchScreenOnClick(2);
				break;
				
			case R.id.textViewPage3:
				switchScreenOnClick(3);
				break;
				
			case R.id.textViewPage4:
				switchScreenOnClick(4);
				break;
				
			case R.id.textViewCloseToast:
				AnimResourceUtil.fadeView(toastLayout, 1f, 0, 300, 0);
				AnimResourceUtil.transFadeView(toastPopup, 1.0f, 0.0f, 0, 0, 0, 60, 200, 0, false);
				break;
			}
		}
	}
	
	/**
	 * Picks the four reference shapes, the audio name and, when screenNo is not 115, the question
	 * text and hint offsets. Each row is an {x, y} vertex in drawing order; edges join consecutive
	 * rows and the last row back to the first.
	 */
	private void initScreen() {
		if (screenNo == 115) {
			coordsShape1 	= new Integer[][] {{480, 144}, {624, 192}, {624, 336}, {480, 384}, {336, 336}, {336, 192}};
			coordsShape2 	= new Integer[][] {{408, 192}, {576, 192}, {672, 336}, {312, 336}};
			coordsShape3	= new Integer[][] {{384, 120}, {576, 120}, {672, 216}, {672, 312}, {576, 408}, {384, 408}, {288, 312}, {288, 216}};
			coordsShape4	= new Integer[][] {{336, 192}, {672, 192}, {576, 384}, {240, 384}};
			mPlayerVoice1 = "cbse_g08_s01_l03_t01_sc15";
		}
		else {
			coordsShape1 = new Integer[][] { {384, 144},
											 {480, 240},
											 {576, 144},
											 {672, 240},
											 {672, 384},
											 {288, 384},
											 {288, 240}
										   };
			
			coordsShape2 = new Integer[][] { {240, 240},
											 {720,  96},
											 {528, 240},
											 {720, 384}
										   };
			
			coordsShape3 = new Integer[][] { {288, 144},
											 {720, 144},
											 {528, 240},
											 {720, 336},
											 {288, 336}
											};
			
			coordsShape4 = new Integer[][] { {192, 240},
											 {336, 144},
											 {768, 144},
											 {624, 240},
											 {768, 336},
											 {336, 336},
											};
			((TextView)findViewById(R.id.textViewQuadQues)).setText(ctx.getResources().getString(R.string.t1Screen16_ques));
			mPlayerVoice1 = "cbse_g08_s01_l03_t01_sc16";
			// The hint and hand image shift 48 dp right and 48 dp up for this shape set.
			RelativeLayout rlayout = (RelativeLayout) findViewById(R.id.hintLayout1);
			rlayout.setX((rlayout.getX()+MkWidgetUtil.getDpAsPerResolutionX(48)));
			rlayout.setY((rlayout.getY()-MkWidgetUtil.getDpAsPerResolutionX(48)));
			
			ImageView h1 = (ImageView) findViewById(R.id.imageViewHandHint1);
			h1.setX((h1.getX()+MkWidgetUtil.getDpAsPerResolutionX(48)));
			h1.setY((h1.getY()-MkWidgetUtil.getDpAsPerResolutionX(48)));
		}
		// All later reads use the arrays returned here, not the literals above.
		coordsShape1 = mathUtilObj.returnIntegerArr(coordsShape1);
		coordsShape2 = mathUtilObj.returnIntegerArr(coordsShape2);
		coordsShape3 = mathUtilObj.returnIntegerArr(coordsShape3);
		coordsShape4 = mathUtilObj.returnIntegerArr(coordsShape4);
	}
	
	/**
	 * Enabled vertex per page is 0, 1, 1, 1 when screenNo is 115 and 1, 2, 2, 3 otherwise; a
	 * screenCtr outside 1 to 4 leaves everything unchanged.
	 */
	private void resetShape(int startTime) {
		if(screenCtr == 1) {
			resetShapePoints(coordsShape1, screenNo == 115 ? 0 : 1, startTime);
		} else if(screenCtr == 2) {
			resetShapePoints(coordsShape2, screenNo == 115 ? 1 : 2, startTime);
		} else if(screenCtr == 3) {
			resetShapePoints(coordsShape3, screenNo == 115 ? 1 : 2, startTime);
		} else if(screenCtr == 4) {
			resetShapePoints(coordsShape4, screenNo == 115 ? 1 : 3, startTime);
		}
	}
	
	private void resetShapePoints(Integer[][] coordsShape, int enabledVertIndex, int startTime) {
		enabledVertex = enabledVertIndex;
		vertexLayout.removeAllViews();
		// A fresh array each time means dragging never alters coordsShapeN, so checkShapePoints
		// can compare against it.
		this.shapeCoords = new Integer[coordsShape.length][2];
		
		for(int i=0; i<coordsShape.length; i++) {
			shapeCoords[i][0] = coordsShape[i][0];
			shapeCoords[i][1] = coordsShape[i][1];
			
			// Only the enabled vertex gets vertexColor; the rest are drawn with disVertexColor.
			int vertexCol = i == enabledVertex ? vertexColor : disVertexColor;
			canvasObj.createVertex(ctx, vertexLayout, i+1001, vertexCol, 
				new int[] {shapeCoords[i][0], shapeCoords[i][1]}, vertexRadius);
			
			if(isScreenLaunch)
				canvasObj.createVertex(ctx, defShapeLayout, -1, vertexCol, 
					new int[] {shapeCoords[i][0], shapeCoords[i][1]}, vertexRadius);
		}
		// startTime goes to fadeView as its start time: 800 on launch, 300 after a dialog reset,
		// 500 after a page change.
		AnimResourceUtil.fadeView(vertexLayout, 0, 1, 200, startTime);
	}
	
	/**
	 * Asks before restoring the current page's shape; Cancel closes the dialog and changes
	 * nothing.
	 */
	public void dispDialogBox(){
		android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(ctx);
		dialog.setIcon(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_15_23")));
		CommonHelper.setAlertTitle(ctx, R.string.alert_title, dialog);
		ViewHelper.setAlertMessage(ctx, R.string.alert_message, dialog);

		dialog.setPositiveButton(ctx.getResources().getString(R.string.alert_txtpositive), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Removes every canvas child, not just the last, before the fresh outline is
				// drawn.
				canvasLayout.removeAllViews();
				imgVwSnapShot.setVisibility(View.INVISIBLE);
				imgVwResp.setVisibility(View.INVISIBLE);
				canvasLayout.setVisibility(View.VISIBLE);
				resetShape(300);
				canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
				imgVwSubmit.setEnabled(true);
				imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t2_09_06"));
			}});
		
		dialog.setNegativeButton(ctx.getResources().getString(R.string.alert_txtnegative), 
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}});
		
		dialog.create().show();
	}

	
	private boolean checkVertexOverlap(Integer[][] vertexArr) {
		// Compares each unordered pair once; intValue is used because == on Integer objects
		// compares references, not values.
		for (int i=0; i<vertexArr.length; i++)
			for (int j=i+1; j<vertexArr.length; j++)
				if (vertexArr[i][0].intValue() == vertexArr[j][0].intValue() && vertexArr[i][1].intValue() == vertexArr[j][1].intValue())
					return true;
		return false;
	}
	
	/**
	 * Intersects the two infinite lines with the determinant formula, then counts the point only
	 * if isInsideBlock accepts it for both segments.
	 */
	private boolean checkLineLineIntersection(int[][] line1, int[][] line2) {
		int[] l1p0 = line1[0], l1p1 = line1[1], l2p0 = line2[0], l2p1 = line2[1];
		int x1 = l1p0[0], y1 = l1p0[1], x2 = l1p1[0], y2 = l1p1[1];
		int x3 = l2p0[0], y3 = l2p0[1], x4 = l2p1[0], y4 = l2p1[1];
		
		// Zero means the lines are parallel or the same line, and the method returns false. For
		// (0,0)-(4,4) against (0,4)-(4,0), den is -16 - 16 = -32.
		int den = (x1-x2)*(y3-y4) - (y1-y2)*(x3-x4);
		
		if (den != 0) {
			// Continuing that example, the numerators are -64 for both X and Y, so integer
			// division gives the crossing point (2, 2); the division truncates toward zero.
			long x = (long) (x1*y2 - y1*x2) * (x3-x4) - (long) (x1-x2) * (x3*y4 - y3*x4);
			x /= den;
			long y = (long) (x1*y2 - y1*x2) * (y3-y4) - (long) (y1-y2) * (x3*y4 - y3*x4);
			y /= den;
			
			if (mathUtilObj.isInsideBlock(line1, (int) x, (int) y) && mathUtilObj.isInsideBlock(line2, (int) x, (int) y))
				return true;
		}
		return false;
	}
	
	private int evaluateAns() {
		int polygonSides = 0;
		// Tests every pair of edges i < j, where edge i runs from vertex i to vertex i + 1 and the
		// last edge wraps to vertex 0.
		for (int i=0; i<shapeCoords.length; i++) 
			for (int j=i+1; j<shapeCoords.length; j++) {
				int[][] line1 = new int[][] {{shapeCoords[i][0].intValue(), shapeCoords[i][1].intValue()}, 
										     {shapeCoords[(i < shapeCoords.length-1 ? i+1 : 0)][0], 
													shapeCoords[(i < shapeCoords.length-1 ? i+1 : 0)][1]}};
				int[][] line2 = new int[][] {{shapeCoords[j][0].intValue(), shapeCoords[j][1].intValue()}, 
											 {shapeCoords[(j < shapeCoords.length-1 ? j+1 : 0)][0], 
													shapeCoords[(j < shapeCoords.length-1 ? j+1 : 0)][1]}};
				if (checkLineLineIntersection(line1, line2))
					polygonSides++;
			}
		
		// Neighbouring edges meet at their shared vertex and are counted too, so the limit is the
		// vertex count rather than zero.
		if (polygonSides <= shapeCoords.length && !checkVertexOverlap(shapeCoords)) {
			for (int i=0; i<shapeCoords.length; i++) {
				// For each vertex, a*d - b*c is the cross product of (next - previous) and (next -
				// current); one negative value returns 0, and 1 needs none negative.
				int iMinus1 = i-1 < 0 ? shapeCoords.length-1 : i-1;
				int iPlus1 = i+1 > shapeCoords.length-1 ? 0 : i+1;
				
				double a = shapeCoords[iPlus1][0] - shapeCoords[iMinus1][0];
				double b = shapeCoords[iPlus1][1] - shapeCoords[iMinus1][1];
				double c = shapeCoords[iPlus1][0] - shapeCoords[i][0];
				double d = shapeCoords[iPlus1][1] - shapeCoords[i][1];
				
				// Example: previous (0,0), current (1,0), next (1,1) gives a=1, b=1, c=0, d=1, so
				// 1*1 - 1*0 = 1, which is not negative.
				if (a*d - b*c < 0)
					return 0;
			} return 1;
		}
		
		// Reached only when too many edge pairs meet or two vertices coincide; the toast explains
		// the error and -1 is returned.
		AnimResourceUtil.fadeView(toastLayout, 0f, 1f, 300, 0);
		AnimResourceUtil.transFadeView(toastPopup, 0f, 1f, 0, 60, 0, 0, 300, 0, false);
		
        // A count above the vertex count reports overlapping sides; otherwise the failure came
        // from coincident vertices.
        String errMsg = polygonSides > shapeCoords.length ? ctx.getResources().getString(R.string.error_sidesoverlap) : 
        	ctx.getResources().getString(R.string.error_vertexoverlap);
        ((TextView) findViewById(R.id.textViewToast)).setText(errMsg);
		return -1;
	}
	
	/**
	 * Returns false for any screenCtr outside 1 to 4.
	 */
	private boolean checkShape() {
		
		if(screenCtr == 1)  return checkShapePoints(coordsShape1);
		else if(screenCtr == 2) return checkShapePoints(coordsShape2);
		else if(screenCtr == 3) return checkShapePoints(coordsShape3);
		else if(screenCtr == 4) return checkShapePoints(coordsShape4);
		else return false;
	}
	
	/**
	 * Loops over the reference length; shapeCoords has the same length because resetShape built it
	 * from this page's array.
	 */
	private boolean checkShapePoints(Integer[][] coordsShape) {
		
		for(int i=0; i<coordsShape.length; i++) {
			
			if(shapeCoords[i][0].intValue() != coordsShape[i][0].intValue() || shapeCoords[i][1].intValue() != coordsShape[i][1].intValue() )
				return false;
		}
		return true;
	}
	
	/**
	 * Clamps X to [BLOCK_SIZE, 864 dp] and Y to [BLOCK_SIZE, 456 dp], so a vertex cannot be
	 * dragged onto the canvas edge or past it.
	 */
	private void restrictMovement() {
		if(endX < BLOCK_SIZE)
			endX = BLOCK_SIZE;
		else if(endX > MkWidgetUtil.getDpAsPerResolutionX(864))
			endX = MkWidgetUtil.getDpAsPerResolutionX(864);

		if(endY < BLOCK_SIZE)
			endY = BLOCK_SIZE;
		else if(endY > MkWidgetUtil.getDpAsPerResolutionX(456))
			endY = MkWidgetUtil.getDpAsPerResolutionX(456);
	}
	
	/**
	 * Gives visual feedback on Reset and Close: a 2 dp border while pressed and 1 dp after
	 * release.
	 */
	public class ToolsTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				mathUtilObj.fillRoundRectStroked(v, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(2), 
						MkWidgetUtil.getDpAsPerResolutionX(16));
			}
			else if(event.getAction() == MotionEvent.ACTION_UP) {
				mathUtilObj.fillRoundRectStroked(v, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), 
						MkWidgetUtil.getDpAsPerResolutionX(16));
			}
			// Returning false leaves the event unconsumed, so the click listener on the same view
			// still fires.
			return false;
		}
		
	}
	
	private void switchScreenOnClick(int screenDirection) {
		// Captures the old page into the snapshot image so that image and the live canvas can
		// slide as a pair.
		mathUtilObj.createSnapShot(canvasLayout, imgVwSnapShot);
		TextView txtVwCurrent = findCurrentTxtVw();
		
		int prevScreenCtr = screenCtr;
		screenCtr = screenDirection;
		TextView txtVwNew = findCurrentTxtVw();
		
		int nextScreenCtr = screenCtr;
		// Going to a lower page uses 960 then -960, and any other move, including the same page,
		// uses -960 then 960.
		AnimResourceUtil.switchScreens(ctx, imgVwSnapShot, canvasLayout, prevScreenCtr>nextScreenCtr?960:
				-960, prevScreenCtr>nextScreenCtr?-960: 960, txtVwCurrent, txtVwNew);
		
		// Removes only the last child, the old outline; vertex dots are cleared by
		// resetShapePoints.
		canvasLayout.removeViewAt(canvasLayout.getChildCount() - 1);
		imgVwSnapShot.setVisibility(View.INVISIBLE);
		imgVwResp.setVisibility(View.INVISIBLE);
		canvasLayout.setVisibility(View.VISIBLE);
		resetShape(500);
		canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
		imgVwSubmit.setEnabled(true);
		imgVwSnapShot.setEnabled(false);
		imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t2_09_06"));
	}
	
	/**
	 * Any value other than 1 to 3 maps to page 4.
	 */
	private TextView findCurrentTxtVw() {
		if(screenCtr == 1) return txtVwPage1;
		else if(screenCtr == 2) return txtVwPage2;
		else if(screenCtr == 3) return txtVwPage3;
		else return txtVwPage4;
	}
	
	
	/**
	 * Turns horizontal flings on the locked snapshot into page changes, clamped to pages 1 to 4.
	 */
	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,  float velocityX, float velocityY) {
			
			boolean switchScreen = false;
			TextView txtVwCurrent = findCurrentTxtVw();
			TextView txtVwNew = null;
			
			// A leftward swipe longer than 150 dp moves to the next page; e.g. starting at x 700
			// and ending at 500 moves on if 150 dp is less than 200 pixels.
			if (e1.getX() > e2.getX() + MkWidgetUtil.getDpAsPerResolutionX(150)) {
				if (screenCtr < 4) {
					screenCtr++;
					txtVwNew = findCurrentTxtVw();
					AnimResourceUtil.switchScreens(ctx, imgVwSnapShot, canvasLayout, -960, 
							960, txtVwCurrent, txtVwNew);
					switchScreen = true;
				}
			} else if (e1.getX() + MkWidgetUtil.getDpAsPerResolutionX(150) < e2.getX()) {
				if (screenCtr > 1) {
					screenCtr--;
					txtVwNew = findCurrentTxtVw();
					AnimResourceUtil.switchScreens(ctx, imgVwSnapShot, canvasLayout, 960, 
							-960, txtVwCurrent, txtVwNew);
					switchScreen = true;
				}
			}
			

			// Runs the same reset sequence as switchScreenOnClick, without a new snapshot because
			// the snapshot is already on screen.
			if(switchScreen) {
				canvasLayout.removeViewAt(canvasLayout.getChildCount() - 1);
				imgVwSnapShot.setVisibility(View.INVISIBLE);
				imgVwResp.setVisibility(View.INVISIBLE);
				canvasLayout.setVisibility(View.VISIBLE);
				resetShape(500);
				canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
				imgVwSubmit.setEnabled(true);
				imgVwSnapShot.setEnabled(false);
				imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t2_09_06"));
			}

			return true;
		}
	}
}

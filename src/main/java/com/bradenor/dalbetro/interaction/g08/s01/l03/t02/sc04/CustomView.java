/*
 * Builds an interactive screen where the user drags and rotates up to four shape views, adds and
 * removes copies of them, resets them to their start layout, and opens a hint panel and a
 * draggable comparison panel. The constructor inflates the layout, wires every view and listener
 * in declareParams, places the shapes, optionally swaps their images, draws two grids, plays the
 * intro audio and registers media cleanup. Touch handling is split: the shape listener picks pos
 * and modView, and the canvas listener then moves or rotates modView. The two listeners share the
 * start, end and offset fields.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc04;

import app.helpers.ViewHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawShape;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MyTouchListenerClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	
	public Context ctx = null;
	private RelativeLayout rootContainer;

	/**
	 * Read from colour resources in declareParams; hlColor is the outline colour of the Reset and
	 * Show Answer buttons and the highlight given to the copy and delete tool listeners.
	 */
	public int btnPressColor, btnDefColor, hlColor;
	public ImageView infoIcon, backIcon;
	
	public MathsResourceUtil mathUtilObj;
	public CanvasResourceUtil canvasObj;
	
	public RelativeLayout canvasLayout, hintLayout, defShapeLayout, 
	layoutShape1, layoutShape2, layoutShape3, layoutShape4,
	layoutCopy, layoutDelete, extraArea, 
	compareLayout;
	
	public TextView txtVwReset, txtVwShowAns;
	/**
	 * Set to true in declareParams and cleared the first time the hint panel is dismissed.
	 */
	public boolean isScreenLaunch;
	
	/**
	 * Index i in quadShapes, touchShapes, rotIcons and boundShapes refers to the same shape. No
	 * code here hides shape 0; shapes 1 to 3 are shown by the copy tool and hidden by the delete
	 * tool.
	 */
	public LinearLayout []quadShapes;
	public ImageView []touchShapes;
	public ImageView []rotIcons;
	
	public DrawShape []boundShapes;
	
	/**
	 * Set when a rotate icon is touched and cleared on the canvas ACTION_UP; while set, move
	 * events rotate modView about centerX, centerY instead of dragging it.
	 */
	public boolean isRotate;
	public int centerX, centerY;
	
	/**
	 * Set by a touch on extraArea, so that the next canvas ACTION_DOWN deselects the current
	 * shape.
	 */
	public boolean isExtraArea;
	
	/**
	 * startX/startY hold the down point and endX/endY the latest move point. diffX/diffY are the
	 * offset from the touch to modView's left and top edges, and upperDiffX/upperDiffY the offset
	 * to its right and bottom edges. The canvas and compare listeners both write these fields.
	 */
	public int startX, startY, endX, endY, diffX, diffY, upperDiffX, upperDiffY;
	
	/**
	 * Selected shape container, or null when none is selected; the canvas listener only drags or
	 * rotates while it is non-null.
	 */
	public LinearLayout modView;
	/**
	 * Selected shape index 0 to 3, or -1 after a touch on extraArea; a rotate-icon touch leaves it
	 * unchanged.
	 */
	public int pos;
	
	/**
	 * 203 selects compareLayout1 and imageViewHome1 and skips initScreen; any other value selects
	 * the "2" variants and runs initScreen.
	 */
	public int screenNo;
	
	public String mPlayerVoice1;



	/**
	 * This initializer runs while all six fields are still null, so the array starts with six null
	 * slots. declareParams stores each view into its slot right after finding it, and its listener
	 * loop needs all six slots filled.
	 */
	public View []clickListenerArray = {layoutCopy, layoutDelete, txtVwReset, txtVwShowAns, infoIcon, backIcon};
	
	/**
	 * The four corners of the outline drawn around a selected shape. declareParams passes them
	 * through returnIntegerArr before createAndReturnStrokeShape uses them.
	 */
	public Integer [][]shapeCoords = {
									   {1,1},
									   {1,155},
									   {179,155},
									   {179,1}
									  };
	/**
	 * Start x, y of each shape. initShapes and insertShape place shapes there, and checkDefShape
	 * compares against these values after returnIntArr has converted them.
	 */
	public int [][]shapePos = {
								{96, 24},
								{96,240},
								{360,240},
								{600,240}	
							   };
	
	/**
	 * screenNo must be set before declareParams, which uses it to choose the compare layout and
	 * home icon. canvasObj and mPlayerVoice1 only exist after declareParams, so the grid and audio
	 * calls must come after it.
	 */
	public CustomView(Context context, int screenNo) {
		super(context);
		this.ctx = context;

		LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) li.inflate(R.layout.cbse_g08_s01_l03_t02_sc04, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		
		isRotate = false;
		this.screenNo = screenNo;
		
		declareParams();
		initShapes();
		
		if(screenNo != 203)
			initScreen();

		//createGrid
		canvasObj.createGrid(ctx, (RelativeLayout) findViewById(R.id.gridLayout));
		canvasObj.createGrid(ctx, (RelativeLayout) findViewById(R.id.defGridLayout));
		
		MediaHelper.playAudio(mPlayerVoice1);

		// Registers the cleanup that runs when the screen is destroyed.
		disposeMediaPlayer();
	}
	
	/**
	 * Looks up all views, builds the per-shape arrays and outlines, and attaches every listener;
	 * the constructor calls it once, before any shape is placed.
	 */
	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);
		defShapeLayout = (RelativeLayout) findViewById(R.id.defShapeLayout);
		
		quadShapes = new LinearLayout[4];
		touchShapes = new ImageView[4];
		rotIcons = new ImageView[4];
		boundShapes = new DrawShape[4];
		
		shapeCoords = mathUtilObj.returnIntegerArr(shapeCoords);
		shapePos = mathUtilObj.returnIntArr(shapePos);
		
		quadShapes[0] = (LinearLayout) findViewById(R.id.shape1);
		quadShapes[1] = (LinearLayout) findViewById(R.id.shape2);
		quadShapes[2] = (LinearLayout) findViewById(R.id.shape3);
		quadShapes[3] = (LinearLayout) findViewById(R.id.shape4);
		
		layoutShape1 = (RelativeLayout) findViewById(R.id.layoutShape1);
		layoutShape2 = (RelativeLayout) findViewById(R.id.layoutShape2);
		layoutShape3 = (RelativeLayout) findViewById(R.id.layoutShape3);
		layoutShape4 = (RelativeLayout) findViewById(R.id.layoutShape4);
		
		extraArea = (RelativeLayout) findViewById(R.id.extraArea);

		compareLayout = (RelativeLayout) findViewById((screenNo == 203)?R.id.compareLayout1:R.id.compareLayout2);
		
		touchShapes[0] = (ImageView) findViewById(R.id.imageViewShape1);
		touchShapes[1] = (ImageView) findViewById(R.id.imageViewShape2);
		touchShapes[2] = (ImageView) findViewById(R.id.imageViewShape3);
		touchShapes[3] = (ImageView) findViewById(R.id.imageViewShape4);
		
		rotIcons[0] = (ImageView) findViewById(R.id.rotateIcon1);
		rotIcons[1] = (ImageView) findViewById(R.id.rotateIcon2);
		rotIcons[2] = (ImageView) findViewById(R.id.rotateIcon3);
		rotIcons[3] = (ImageView) findViewById(R.id.rotateIcon4);
		
		layoutCopy = (RelativeLayout) findViewById(R.id.copyToolLayout);
		clickListenerArray[0] = layoutCopy;
		
		layoutDelete = (RelativeLayout) findViewById(R.id.deleteToolLayout);
		clickListenerArray[1] = layoutDelete;

		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		clickListenerArray[2] = txtVwReset;
		
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		clickListenerArray[3] = txtVwShowAns; 


		infoIcon =(ImageView)findViewById(R.id.imageViewInfoIcon);
		clickListenerArray[4] = infoIcon;

		int homeId = (screenNo == 203)?R.id.imageViewHome1:R.id.imageViewHome2;
		backIcon =(ImageView)findViewById(homeId);
		clickListenerArray[5] = backIcon;
		
		
		// Each outline is hidden by resetShapes and shown again only when its shape is selected.
		boundShapes[0] = canvasObj.createAndReturnStrokeShape(ctx, layoutShape1, shapeCoords, Color.BLACK, 1);
		boundShapes[1] = canvasObj.createAndReturnStrokeShape(ctx, layoutShape2, shapeCoords, Color.BLACK, 1);
		boundShapes[2] = canvasObj.createAndReturnStrokeShape(ctx, layoutShape3, shapeCoords, Color.BLACK, 1);
		boundShapes[3] = canvasObj.createAndReturnStrokeShape(ctx, layoutShape4, shapeCoords, Color.BLACK, 1);
		
		
		canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());
		hintLayout.setOnClickListener(new MyclickListener());
		
		// The same click listener class serves all six views plus hintLayout and dispatches on the
		// view id.
		for(int i=0; i<clickListenerArray.length; i++)
			clickListenerArray[i].setOnClickListener(new MyclickListener());

		// The shape images, rotate icons and extraArea share one listener class; it tells them
		// apart by id, and any unlisted id counts as a rotate icon.
		for(int i=0; i<touchShapes.length; i++) {
			touchShapes[i].setOnTouchListener(new MyTouchListenerShape());
			rotIcons[i].setOnTouchListener(new MyTouchListenerShape());
		}
			
		extraArea.setOnTouchListener(new MyTouchListenerShape());
		
		btnDefColor = getResources().getColor(R.color.l03_btndef_color);
		btnPressColor = getResources().getColor(R.color.l03_btnpress_color);
		hlColor = getResources().getColor(R.color.l03_highlight_color);
		
		// Starts with the thinner stroke value that ToolsTouchListener restores on ACTION_UP.
		mathUtilObj.fillRoundRectStroked(txtVwReset, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
		
		int color = ctx.getResources().getColor(R.color.l03_toolbar_color); 
		layoutCopy.setOnTouchListener(new MyTouchListenerClass(3, hlColor, color));
		layoutDelete.setOnTouchListener(new MyTouchListenerClass(3, hlColor, color));
		
		// Added alongside the click listener; it only changes the outline and returns false, so
		// the click still fires.
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());


		compareLayout.setOnTouchListener(new MyTouchListenerCompare());

		


		infoIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t1_11_17", "t1_11_16"));

		backIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_04", "t2_09_03"));

		
		isScreenLaunch = true;
		
		mPlayerVoice1 = "cbse_g08_s01_l03_t02_sc04a";
		
	}

	/**
	 * Routes clicks by view id to show or hide the comparison panel, reset, copy, delete, and open
	 * or close the hint.
	 */
	public class MyclickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int dx, dy, fromAlpha, toAlpha;
			RelativeLayout layout = null;
			switch(v.getId()) {
				// show ans - touch
				case R.id.textViewShowAns :
					txtVwShowAns.setEnabled(false);
					fromAlpha = 0;
					toAlpha = 1;
					layout = compareLayout;
					
					// Offset from the panel's current position to the point (960, 0); for example,
					// a panel at (200, 100) gives dx 760, dy -100.
					dx = 960 - (int)layout.getX();
					dy = -(int)layout.getY();
					
					AnimResourceUtil.scaleFadeView(layout, dx, dy, fromAlpha, toAlpha, 300);
					break;

				// reset - touch
				case R.id.textViewReset :
					// The confirmation dialog appears only when the shapes differ from their start
					// layout; otherwise Reset does nothing.
					boolean result = checkDefShape();
					if(!result)
						dispDialogBox();
					break;
					
				// home - touch
				case R.id.imageViewHome1 :
				case R.id.imageViewHome2 :
					// Re-enables Show Answer, which was disabled while the panel was open.
					txtVwShowAns.setEnabled(true);
					fromAlpha = 1;
					toAlpha = 0;
					layout = compareLayout;
					
					dx = 960 - (int)layout.getX();
					dy = -(int)layout.getY();
					
					AnimResourceUtil.scaleFadeView(layout, dx, dy, fromAlpha, toAlpha, 300);
					break;
				
				// copy tool - touch	
				case R.id.copyToolLayout :
					insertShape();
					break;
				
				// delete tool - touch	
				case R.id.deleteToolLayout :
					// The pos>0 check means shape 0 can't be deleted and pos -1 (extra area)
					// deletes nothing. Clearing the rotation lets a later copy reappear unrotated.
					if(pos>0) {
						quadShapes[pos].setVisibility(View.INVISIBLE);
						quadShapes[pos].setRotation(0);
					}
					break;
				
				// info icon - touch	
				case R.id.imageViewInfoIcon :
					AnimResourceUtil.scaleFadeView(hintLayout, 41, hintLayout.getHeight()- 41, 0, 1, 200);
					AnimResourceUtil.scaleFadeView(defShapeLayout, 41, hintLayout.getHeight()- 41, 0, 1, 200);
					// Re-enabled so that a tap on the hint panel can close it again.
					hintLayout.setEnabled(true);
					break;
					
				// hint - touch	
				case R.id.hintLayout :
					AnimResourceUtil.scaleFadeView(defShapeLayout, 41, hintLayout.getHeight()- 41, 1, 0, 200);
					AnimResourceUtil.scaleFadeView(hintLayout, 41, hintLayout.getHeight()- 41, 1, 0, 200);
					hintLayout.setEnabled(false);
					isScreenLaunch = false;
					break;
			}
		}
		
	}

	/**
	 * Drags or rotates modView on the canvas. It relies on the shape listener having already
	 * chosen modView for the same gesture.
	 */
	public class MyTouchListenerCanvas implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startX = (int) event.getX();
					startY = (int) event.getY();
					
					if(isExtraArea) resetShapes();
					
					// The centre comes from modView's position and size before it is re-added;
					// rotation turns about this point.
					if(isRotate) {
						centerX = (int) (modView.getX() + modView.getWidth() / 2);
						centerY = (int) (modView.getY() + modView.getHeight() / 2);;
					}
					
					// Child order sets drawing order, so removing and re-adding puts the selected
					// shape above the other shapes and keeps extraArea above it.
					if(modView != null) {
						canvasLayout.removeView(modView);
						canvasLayout.removeView(extraArea);
						canvasLayout.addView(modView);
						canvasLayout.addView(extraArea);
						
						diffX = (int) (startX - modView.getX());
						diffY = (int) (startY - modView.getY());
						
						upperDiffX = (int) (modView.getX() + modView.getWidth() - startX);
						upperDiffY = (int) (modView.getY() + modView.getHeight() - startY);
					}
					break;

				case MotionEvent.ACTION_UP:
					isRotate = false;
					break;

				case MotionEvent.ACTION_MOVE:
					endX = (int) event.getX();
	        		endY = (int) event.getY();
	        		
	        		// Snaps to multiples of 5, e.g. 237 becomes 235; since Java's % keeps the
	        		// sign, -3 becomes 0.
	        		endX = endX - (endX % 5);
	        		endY = endY - (endY % 5);
	        		
					if(modView != null) {
						if(isRotate) {
							// atan2 gives 0 degrees to the right and -90 straight above the
							// centre. The +90 makes a finger straight above give rotation 0; an
							// angle of 37 snaps to 35 and rotates to 125.
							double angle1 = (int)Math.toDegrees(Math.atan2(endY - centerY, endX - centerX));
							angle1 = angle1 - (angle1 % 5) + 90;
							
							modView.setRotation((float) (angle1));
						}
						else {
							// Clamps endX and endY so the shape stays inside the drag area before
							// it is placed at endX - diffX, endY - diffY.
							restrictMovement();
							
							modView.setX(endX - diffX);
							modView.setY(endY - diffY);
						}
					}
					break;
			}
			// Returning true keeps the gesture so later MOVE and UP events come to this listener.
			return true;
		}
	}

	/**
	 * Drags the comparison panel; only move events change its position.
	 */
	public class MyTouchListenerCompare implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getX();
				startY = (int) event.getY();
				break;

			case MotionEvent.ACTION_UP:				
				break;

			case MotionEvent.ACTION_MOVE:
				endX = (int) event.getX();
        		endY = (int) event.getY();
        		
        		// Because the event coordinates are relative to the moving panel, endX - startX is
        		// the step since the last move, not the total drag distance.
        		restrictCompareLayoutPos();
				break;
			}
			return true;
		}
	}
	
	/**
	 * Records which shape, rotate icon or extra area was touched and selects the matching shape.
	 * It runs for every event of the touch, not only ACTION_DOWN.
	 */
	public class MyTouchListenerShape implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

				switch (v.getId()) {
					case R.id.imageViewShape1 :
						pos = 0;
						break;
					case R.id.imageViewShape2 :
						pos = 1;
						break;
					case R.id.imageViewShape3 :
						pos = 2;
						break;
					case R.id.imageViewShape4 :
						pos = 3;
						break;
					case R.id.extraArea :
						isExtraArea = true;
						pos = -1;
						break;
					// Only the rotate icons reach this branch. pos keeps its last value, so the
					// rotation applies to the shape selected before.
					default :
						isRotate = true;
						isExtraArea = false;
						break;
				}
			
			// Selecting a shape first hides every outline and rotate icon, so only one shape shows
			// them at a time.
			if(pos != -1 && !isRotate) {
				isExtraArea = false;
				resetShapes();
				
				modView = quadShapes[pos];
				rotIcons[pos].setVisibility(View.VISIBLE);
				
				boundShapes[pos].setVisibility(View.VISIBLE);
			}
			
			// Returns false so the touch isn't consumed here; the canvas listener then handles the
			// drag or rotation.
			return false;
		}
	}
	
	/**
	 * Thickens the button outline on ACTION_DOWN and restores it on ACTION_UP; returning false
	 * lets the view's click handling still run.
	 */
	public class ToolsTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent e) {
			if(e.getAction()==MotionEvent.ACTION_DOWN)
				mathUtilObj.fillRoundRectStroked(v, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(2), MkWidgetUtil.getDpAsPerResolutionX(16));
			else if(e.getAction()==MotionEvent.ACTION_UP)
				mathUtilObj.fillRoundRectStroked(v, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
			else
				return false;
			return false;
		}
	}
	
	/**
	 * Returns true only if every shape sits at its shapePos with rotation 0 and shapes 1 to 3 are
	 * hidden. Shape 0's visibility is not checked.
	 */
	private boolean checkDefShape() {
		for(int i=0; i<quadShapes.length; i++) {
			if(quadShapes[i].getX() != shapePos[i][0] || 
					quadShapes[i].getY() != shapePos[i][1] || 
					quadShapes[i].getRotation() != 0d) return false;
				
			if(i>0)
				if(quadShapes[i].getVisibility() != View.INVISIBLE) return false;
		}
		
		return true;
	}
	
	/**
	 * Puts the shapes back at their start layout, unrotated and deselected, with only shape 0 left
	 * as it was; the constructor and the dialog's positive button call it.
	 */
	private void initShapes() {
		resetShapes();
		
		for(int i=0; i<quadShapes.length; i++) {
			if(i>0) quadShapes[i].setVisibility(View.INVISIBLE);
			
			quadShapes[i].setRotation(0);
			quadShapes[i].setX(shapePos[i][0]);
			quadShapes[i].setY(shapePos[i][1]);
		}
	}
	
	/**
	 * Shows the first hidden shape among 1 to 3 at its start position. For example, with shape 1
	 * visible and shape 2 hidden, it shows shape 2; when all three are visible, it does nothing.
	 */
	private void insertShape() {
		int i=1;
		for(i=1; i<quadShapes.length; i++) {
			if(quadShapes[i].getVisibility() == View.VISIBLE) continue;
			break;
		}
		
		// all shapes are already shown
		if(i >= quadShapes.length) return;
		
		quadShapes[i].setVisibility(View.VISIBLE);
		quadShapes[i].setX(shapePos[i][0]);
		quadShapes[i].setY(shapePos[i][1]);
	}

	/**
	 * Deselects every shape: outlines and rotate icons are hidden and modView becomes null, so
	 * canvas moves have no effect until a shape is touched again.
	 */
	private void resetShapes() {
		for(int i=0; i<boundShapes.length; i++) {
			boundShapes[i].setVisibility(View.INVISIBLE);
			rotIcons[i].setVisibility(View.INVISIBLE);
		}
	
		modView = null;
	}
	
	/**
	 * Resizes the shape images and their containers and loads their bitmaps. Each LayoutParams
	 * type matches the parent of the view: RelativeLayout inside layoutShape, LinearLayout inside
	 * the shape container.
	 */
	private void initScreen() {
		int []ids = {R.id.imageViewShape1, R.id.imageViewShape2, R.id.imageViewShape3, R.id.imageViewShape4};
		RelativeLayout []relLay = {layoutShape1, layoutShape2, layoutShape3, layoutShape4};
		ImageView []defImgView = new ImageView[ids.length];

		for(int i=0; i<defImgView.length; i++) {
			defImgView[i] = (ImageView) findViewById(ids[i]);
			defImgView[i].setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(174), MkWidgetUtil.getDpAsPerResolutionX(174)));
			defImgView[i].setImageBitmap(MediaHelper.loadImage("t2_05_01"));
			
			relLay[i].setLayoutParams(new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(194), MkWidgetUtil.getDpAsPerResolutionX(194)));
		}

		((ImageView)findViewById(R.id.imageViewDefShape)).setImageBitmap(MediaHelper.loadImage("t2_05_06"));
		((ImageView)findViewById(R.id.imageViewDefShapeImg)).setImageBitmap(MediaHelper.loadImage("t2_05_01"));
	}
	
	/**
	 * Keeps the shape's left edge at or after 96 and its right edge at or before the scaled 912,
	 * and its top at or below 0 and its bottom at or above the scaled 576. For example, diffX 40
	 * and endX 120 give a left edge of 80, so endX becomes 136.
	 */
	private void restrictMovement() {
		if(endX - diffX < 96)
			endX = 96 + diffX;
		else if(endX + upperDiffX > MkWidgetUtil.getDpAsPerResolutionX(912))
			endX = MkWidgetUtil.getDpAsPerResolutionX(912) - upperDiffX;
			
		if(endY - diffY < 0)
			endY = 0 + diffY;
		else if(endY + upperDiffY > MkWidgetUtil.getDpAsPerResolutionX(576))
			endY = MkWidgetUtil.getDpAsPerResolutionX(576) - upperDiffY;
	}
	
	/**
	 * Moves the panel by the step since the last move event, then clamps it to the scaled ranges
	 * -350 to 800 horizontally and -250 to 420 vertically.
	 */
	private void restrictCompareLayoutPos() {
		float finalX = compareLayout.getX() - startX + endX; 
		float finalY = compareLayout.getY() - startY + endY;
		
		 if(finalX < MkWidgetUtil.getDpAsPerResolutionX(-350))
			 finalX = MkWidgetUtil.getDpAsPerResolutionX(-350);
		 else if (finalX > MkWidgetUtil.getDpAsPerResolutionX(800))
			 finalX = MkWidgetUtil.getDpAsPerResolutionX(800); 
		 
		 if(finalY < MkWidgetUtil.getDpAsPerResolutionX(-250))
			 finalY = MkWidgetUtil.getDpAsPerResolutionX(-250);
		 else if (finalY > MkWidgetUtil.getDpAsPerResolutionX(420))
			 finalY = MkWidgetUtil.getDpAsPerResolutionX(420);
		 
		compareLayout.setX(finalX);
		compareLayout.setY(finalY);
	}
	
	/**
	 * Asks before resetting; only the positive button calls initShapes, and the negative button
	 * just closes the dialog.
	 */
	public void dispDialogBox() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		
		builder.setIcon(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t1_15_23")));
		CommonHelper.setAlertTitle(ctx, R.string.alert_title, builder);
		ViewHelper.setAlertMessage(ctx, R.string.alert_message, builder);
		builder.setPositiveButton(ctx.getResources().getString(R.string.alert_txtpositive),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						initShapes();
					}
				});

		builder.setNegativeButton(ctx.getResources().getString(R.string.alert_txtnegative),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * When the screen is destroyed, the listener calls disposeAll and then releases the main
	 * player, in that order.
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
}

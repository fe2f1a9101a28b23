/*
 * Shows seven shapes on a canvas that the user can select, drag, rotate and mirror, with a reset
 * that puts them back in their start layout. The constructor inflates the layout, wires every
 * listener in declareParams, places the shapes with initShapePos and then plays the screen audio.
 * Touching a shape image stores its index in pos and makes it modView. The canvas listener then
 * drags modView, or rotates it when a rotation icon has set isRotate. The flip tools mirror child
 * 1 of modView. Reset asks for confirmation, and only when some shape has left its start state.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t01.sc02;

import app.helpers.ViewHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawShape;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MyTouchListenerClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView{

	public Context ctx;
	
	private RelativeLayout rootContainer;
	
	public RelativeLayout canvasLayout;
	public RelativeLayout layoutHFlip;
	public RelativeLayout layoutVFlip;
	public RelativeLayout extraArea;
	/**
	 * Highlight colour used for the reset button's border and passed to the flip tool listeners.
	 */
	public int hlColor;
	
	/**
	 * Drag state for the canvas listener: diffX/diffY run from the shape's left/top edge to the
	 * finger, upperDiffX/upperDiffY from the finger to its right/bottom edge, and endX/endY hold
	 * the current snapped point.
	 */
	public int diffX, endY, diffY, startX, startY, endX, upperDiffX, upperDiffY;
	
	public MathsResourceUtil mathUtilObj;
	public CanvasResourceUtil canvasObj;
	/**
	 * The selected shape, or null when nothing is selected; the flip and drag code skip their work
	 * when it is null.
	 */
	public LinearLayout modView;
	
	public ImageView rotIcons[], touchShapes[];
	/**
	 * pos is the index of the last touched shape, or -1 after the extra area was touched;
	 * centerX/centerY are the pivot used while rotating.
	 */
	public int pos,
				centerX, centerY;
	/**
	 * isRotate is set by a rotation icon touch and cleared on the next canvas ACTION_UP;
	 * isExtraArea makes the next canvas press drop the selection.
	 */
	public boolean isRotate, isExtraArea;
	
	public LinearLayout[] tangramShapes;
	
	public TextView txtVwReset;
	public String mPlayerVoice1;

	public RelativeLayout[] shapeLayouts;
	public DrawShape boundShape1, boundShape2, boundShape3, boundShape4, boundShape5, boundShape6, boundShape7;
	
	/**
	 * Field initialisers run before the constructor body, so these arrays hold nulls until
	 * declareParams stores the real views in each slot.
	 */
	public DrawShape[] boundShapes = {boundShape1, boundShape2, boundShape3, boundShape4, boundShape5, boundShape6, boundShape7};
	public View[] clickListenerArray = {layoutHFlip, layoutVFlip, txtVwReset};
	
	/**
	 * Start x,y of each shape in index order; declareParams replaces it with the result of
	 * returnIntArr before initShapePos or checkDefShape read it.
	 */
	public int[][] posArr = { {520 , 50},
							{520 , 250},
							{300 ,  30},
							{180 , 330},
							{380 , 190},
							{360 , 330},
							{140 , 130} };
	
	public CustomView(Context context) {
		super(context);
		this.ctx = context;
		
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l03_t01_sc02, null);
		addView(rootContainer);
		
		MediaHelper.triggerRedraw();
		
		// declareParams must come first: initShapePos reads the arrays it fills and the converted
		// posArr, and playAudio needs the audio name it assigns.
		declareParams();
		initShapePos();
		MediaHelper.playAudio(mPlayerVoice1);
		disposeMediaPlayer();
	}

	/**
	 * Restores every shape to its start state: position from posArr, child 1 unmirrored (the flip
	 * tools scale that child) and no rotation. It also hides each outline and rotation icon.
	 */
	private void initShapePos() {

		for(int i=0; i<tangramShapes.length; i++){
			tangramShapes[i].setX(posArr[i][0]);
			tangramShapes[i].setY(posArr[i][1]);
			tangramShapes[i].getChildAt(1).setScaleX(1);
			tangramShapes[i].getChildAt(1).setScaleY(1);
			tangramShapes[i].setRotation(0);
			
			boundShapes[i].setVisibility(View.INVISIBLE);
			rotIcons[i].setVisibility(View.INVISIBLE);
		}
		
	}

	private void declareParams(){
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		
		canvasLayout = (RelativeLayout) rootContainer.findViewById(R.id.canvasLayout);
		
		// Every per-shape array has seven entries, and index i in each one refers to the same
		// shape.
		shapeLayouts = new RelativeLayout[7];
		touchShapes = new ImageView[7];
		rotIcons = new ImageView[7];
		
		tangramShapes = new LinearLayout[7];
		tangramShapes[0] = (LinearLayout) rootContainer.findViewById(R.id.shape1);
		tangramShapes[1] = (LinearLayout) rootContainer.findViewById(R.id.shape2);
		tangramShapes[2] = (LinearLayout) rootContainer.findViewById(R.id.shape3);
		tangramShapes[3] = (LinearLayout) rootContainer.findViewById(R.id.shape4);
		tangramShapes[4] = (LinearLayout) rootContainer.findViewById(R.id.shape5);
		tangramShapes[5] = (LinearLayout) rootContainer.findViewById(R.id.shape6);
		tangramShapes[6] = (LinearLayout) rootContainer.findViewById(R.id.shape7);
		
		shapeLayouts[0] = (RelativeLayout) rootContainer.findViewById(R.id.layoutShape1);
		shapeLayouts[1] = (RelativeLayout) rootContainer.findViewById(R.id.layoutShape2);
		shapeLayouts[2] = (RelativeLayout) rootContainer.findViewById(R.id.layoutShape3);
		shapeLayouts[3] = (RelativeLayout) rootContainer.findViewById(R.id.layoutShape4);
		shapeLayouts[4] = (RelativeLayout) rootContainer.findViewById(R.id.layoutShape5);
		shapeLayouts[5] = (RelativeLayout) rootContainer.findViewById(R.id.layoutShape6);
		shapeLayouts[6] = (RelativeLayout) rootContainer.findViewById(R.id.layoutShape7);
		
		extraArea = (RelativeLayout) rootContainer.findViewById(R.id.extraArea);
		
		rotIcons[0] = (ImageView) rootContainer.findViewById(R.id.rotationIcon1);
		rotIcons[1] = (ImageView) rootContainer.findViewById(R.id.rotationIcon2);
		rotIcons[2] = (ImageView) rootContainer.findViewById(R.id.rotationIcon3);
		rotIcons[3] = (ImageView) rootContainer.findViewById(R.id.rotationIcon4);
		rotIcons[4] = (ImageView) rootContainer.findViewById(R.id.rotationIcon5);
		rotIcons[5] = (ImageView) rootContainer.findViewById(R.id.rotationIcon6);
		rotIcons[6] = (ImageView) rootContainer.findViewById(R.id.rotationIcon7);
		
		// the helper returns the next index to process
		for(int i=0; i<rotIcons.length; ){
			i = UiHelper.setImageAndNextIndex("t2_03_04", rotIcons[i] , i , 1);
		}
		
		touchShapes[0] = (ImageView) rootContainer.findViewById(R.id.imageViewShape1);
		touchShapes[1] = (ImageView) rootContainer.findViewById(R.id.imageViewShape2);
		touchShapes[2] = (ImageView) rootContainer.findViewById(R.id.imageViewShape3);
		touchShapes[3] = (ImageView) rootContainer.findViewById(R.id.imageViewShape4);
		touchShapes[4] = (ImageView) rootContainer.findViewById(R.id.imageViewShape5);
		touchShapes[5] = (ImageView) rootContainer.findViewById(R.id.imageViewShape6);
		touchShapes[6] = (ImageView) rootContainer.findViewById(R.id.imageViewShape7);
		
		// Each outline is a rectangle drawn inside its shape layout from returnShapeCoords, and
		// stays hidden until that shape is selected.
		boundShapes[0] = boundShape1 = canvasObj.createAndReturnStrokeShape(ctx, shapeLayouts[0], returnShapeCoords(156 , 156) , Color.BLACK, 1);
		boundShapes[1] = boundShape2 = canvasObj.createAndReturnStrokeShape(ctx, shapeLayouts[1], returnShapeCoords(156 , 156) , Color.BLACK, 1);
		boundShapes[2] = boundShape3 = canvasObj.createAndReturnStrokeShape(ctx, shapeLayouts[2], returnShapeCoords(114 , 114) , Color.BLACK, 1);
		boundShapes[3] = boundShape4 = canvasObj.createAndReturnStrokeShape(ctx, shapeLayouts[3], returnShapeCoords(86 , 86) , Color.BLACK, 1);
		boundShapes[4] = boundShape5 = canvasObj.createAndReturnStrokeShape(ctx, shapeLayouts[4], returnShapeCoords(86 , 86) , Color.BLACK, 1);
		boundShapes[5] = boundShape6 = canvasObj.createAndReturnStrokeShape(ctx, shapeLayouts[5], returnShapeCoords(86 , 86) , Color.BLACK, 1);
		boundShapes[6] = boundShape7 = canvasObj.createAndReturnStrokeShape(ctx, shapeLayouts[6], returnShapeCoords(86 , 152) , Color.BLACK, 1);
		
		clickListenerArray[0] = layoutHFlip = (RelativeLayout) rootContainer.findViewById(R.id.flipHToolLayout);
		clickListenerArray[1] = layoutVFlip = (RelativeLayout) rootContainer.findViewById(R.id.flipVToolLayout);
		clickListenerArray[2] = txtVwReset = (TextView) findViewById(R.id.textViewReset);
		
		int textColor = ctx.getResources().getColor(R.color.l03_toolbar_color);
		hlColor = ctx.getResources().getColor(R.color.l03_highlight_color);
		
		// Idle look of the reset button is a rounded 1-unit highlight border; the listener below
		// makes it 2 while pressed.
		mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
		
		canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());
		layoutHFlip.setOnTouchListener(new MyTouchListenerClass(3, hlColor, textColor));
		layoutVFlip.setOnTouchListener(new MyTouchListenerClass(3, hlColor, textColor));
		
		// Returning false on every action leaves the event unconsumed, so the view's own touch
		// handling still runs and the reset click still fires.
		txtVwReset.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, hlColor, MkWidgetUtil.getDpAsPerResolutionX(2), MkWidgetUtil.getDpAsPerResolutionX(16));
				} else if(event.getAction() == MotionEvent.ACTION_UP){
					mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
				} else{
					return false;
				}
				
				return false;
			}
		});
		
		// Shape images and rotation icons share one listener, which tells them apart by view id.
		for(int i=0; i<touchShapes.length; i++){
			touchShapes[i].setOnTouchListener(new MyTouchListenerShape());
			rotIcons[i].setOnTouchListener(new MyTouchListenerShape());
		}
		
		extraArea.setOnTouchListener(new MyTouchListenerShape());
		
		for(int i=0; i<clickListenerArray.length; i++){
			clickListenerArray[i].setOnClickListener(new MyclickListener());
		}
		
		posArr = mathUtilObj.returnIntArr(posArr);
		mPlayerVoice1 = "cbse_g08_s01_l03_t01_sc02";
		
	}
	
	public class MyclickListener implements OnClickListener{

		public void onClick(View v) {
			ViewGroup modView1;
			int scaleMul, scaleMul1;
			switch (v.getId()) {
			case R.id.flipHToolLayout:
				modView1 = modView;
				if(modView1 == null){
					return;
				}
				// Toggles the mirror: -1 becomes 1 and anything else becomes -1. The rotation is
				// cleared while the child flips, then set to its negation; a shape at 30 degrees
				// with scaleX 1 ends with scaleX -1 and rotation -30.
				scaleMul = modView.getChildAt(1).getScaleX() == -1 ? 1 : -1 ;
				scaleMul1 = (int) modView.getRotation();
				modView.setRotation(0);
				modView.getChildAt(1).setScaleX(scaleMul);
				modView.setRotation(-scaleMul1);
				break;
			case R.id.flipVToolLayout:
				modView1 = modView;
				if(modView1 == null){
					return;
				}
				// Same toggle and rotation negation as the horizontal flip, applied to scaleY.
				scaleMul = modView.getChildAt(1).getScaleY() == -1 ? 1 : -1 ;
				scaleMul1 = (int) modView.getRotation();
				modView.setRotation(0);
				modView.getChildAt(1).setScaleY(scaleMul);
				modView.setRotation(-scaleMul1);
				break;
			case R.id.textViewReset:
				// The dialog appears only if some shape differs from its start state.
				if(!checkDefShape()){
					dispDialogBox();
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Returns false at the first shape whose x, y, child-1 scale or rotation differs from what
	 * initShapePos sets, and true only if all of them match exactly.
	 */
	private boolean checkDefShape(){
		for(int i=0; i<tangramShapes.length; i++){
			if(tangramShapes[i].getX() != posArr[i][0]){
				return false;
			} else if(tangramShapes[i].getY() != posArr[i][1]){
				return false;
			} else if(tangramShapes[i].getChildAt(1).getScaleX() != 1){
				return false;
			} else if(tangramShapes[i].getChildAt(1).getScaleY() != 1){
				return false;
			} else if(tangramShapes[i].getRotation() != 0){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Decides what a press means before the canvas moves anything. A shape image selects that
	 * shape and the extra area marks the selection to be dropped. Any id not listed is treated as
	 * a rotation icon.
	 */
	public class MyTouchListenerShape implements OnTouchListener{

		public boolean onTouch(View v, MotionEvent event) {

			switch (v.getId()) {
			case R.id.imageViewShape1:
				pos = 0;
				break;
			case R.id.imageViewShape2:
				pos = 1;
				break;
			case R.id.imageViewShape3:
				pos = 2;
				break;
			case R.id.imageViewShape4:
				pos = 3;
				break;
			case R.id.imageViewShape5:
				pos = 4;
				break;
			case R.id.imageViewShape6:
				pos = 5;
				break;
			case R.id.imageViewShape7:
				pos = 6;
				break;
			case R.id.extraArea:
				pos = -1;
				isExtraArea = true;
				break;
			default:
				// rotation icons
				isRotate = true;
				isExtraArea = false;
				break;
			}
			// Only a shape image makes a new selection: the extra area leaves pos at -1, and a
			// rotation icon sets isRotate, so the current selection is kept.
			if(pos != -1){
				if(!isRotate){
					isExtraArea = false;
					// Hiding all outlines first keeps at most one shape marked as selected.
					resetTangShapes();
					modView = tangramShapes[pos];
					rotIcons[pos].setVisibility(View.VISIBLE);
					boundShapes[pos].setVisibility(View.VISIBLE);
				}
			}
			// The press is left unconsumed so it can still be handled further up, where the canvas
			// listener starts the drag or rotation.
			return false;
		}
	
	}
	
	/**
	 * ACTION_DOWN records the start point and offsets, ACTION_MOVE rotates or drags modView, and
	 * ACTION_UP ends rotation mode. Returning true claims the gesture, so the following MOVE and
	 * UP events keep coming here.
	 */
	public class MyTouchListenerCanvas implements OnTouchListener{

		public boolean onTouch(View v, MotionEvent motionEvent) {
			
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = (int) motionEvent.getX();
				startY = (int) motionEvent.getY();
				
				// A press after the extra area was touched clears modView, so nothing below moves.
				if(isExtraArea){
					resetTangShapes();
				}
				
				if(isRotate) {
					// Pivot is the shape's centre in canvas coordinates; x 100 with width 86 gives
					// centerX 143.
					centerX = (int) (modView.getX() + (modView.getWidth() / 2));
					centerY = (int) (modView.getY() + (modView.getHeight() / 2));
				}
				
				if (modView != null) {
					
					// bring the selected shape to the front, keeping extraArea above it
					canvasLayout.removeView(modView);
					
					canvasLayout.removeView(extraArea);
					canvasLayout.addView(modView);
					canvasLayout.addView(extraArea);
					
					// These offsets keep the grab point under the finger: a press at x 150 on a
					// shape whose left edge is 100 gives diffX 50, so the shape follows at endX -
					// 50.
					diffX = (int) (startX - modView.getX());
					diffY = (int) (startY - modView.getY());
					
					upperDiffX = (int) ((modView.getX() + modView.getWidth()) - startX);
					upperDiffY = (int) ((modView.getY() + modView.getHeight()) - startY);
					
					}
				break;

			case MotionEvent.ACTION_MOVE:
				
				endX = (int) motionEvent.getX();
				endY = (int) motionEvent.getY();
				
				// Snaps toward zero to a multiple of 4, so 103 becomes 100 and shapes move in
				// 4-pixel steps.
				endX -= endX % 4;
				endY -= endY % 4;
				
				if(modView != null){
					if(isRotate){
						// Adding 90 to the finger's angle from the pivot makes a finger straight
						// above the centre (atan2 gives -90) produce rotation 0, and one to the
						// right produce 90. Subtracting the remainder snaps to a multiple of 5: 47
						// becomes 45, and -7 becomes -5 because % keeps the sign.
						int angle = (int) Math.toDegrees(Math.atan2(endY - centerY, endX - centerX));
						modView.setRotation((float) (angle + 90 - ((angle + 90) % 5)));
					}
					else{
						// Clamping comes before the position is set because it rewrites endX and
						// endY.
						restrictMovt();
						modView.setX(endX - diffX);
						modView.setY(endY - diffY);
					}
				}
				
				break;	

			case MotionEvent.ACTION_UP:
				// Ends rotation mode so the next press on the shape drags it instead.
				isRotate = false;
				break;
			}
			
			return true;
		}
	}
	
	/**
	 * Hides every outline and rotation icon and clears the selection; flips and drags then do
	 * nothing until a shape is touched again.
	 */
	private void resetTangShapes(){
		for(int i=0; i<tangramShapes.length; i++){
			rotIcons[i].setVisibility(View.INVISIBLE);
			boundShapes[i].setVisibility(View.INVISIBLE);
		}
		modView = null;
	}
	
	/**
	 * Shifts endX/endY so the shape's edges stay within limits: left at least 48, right at most
	 * getDpAsPerResolutionX(720), top at least 0, bottom at most getDpAsPerResolutionX(528). With
	 * diffX 20, a finger at x 60 would put the left edge at 40, so endX becomes 68.
	 */
	private void  restrictMovt(){
		if((endX - diffX) < 48){
			endX = 48 + diffX;
		} else if((endX + upperDiffX) > (MkWidgetUtil.getDpAsPerResolutionX(720))){
			endX = MkWidgetUtil.getDpAsPerResolutionX(720) - upperDiffX;
		}
		if((endY - diffY) < 0){
			endY = diffY;
		} else if((endY + upperDiffY) > (MkWidgetUtil.getDpAsPerResolutionX(528))){
			endY = MkWidgetUtil.getDpAsPerResolutionX(528) - upperDiffY;
		}
	}
	
	/**
	 * Returns the corners (1,1), (1,j-1), (i-1,j-1), (i-1,1) of a box inset by 1, where only the
	 * far edges go through getDpAsPerResolutionX; for 86 by 152 those come from 85 and 151.
	 */
	private Integer[][] returnShapeCoords(int i, int j) {
		return new Integer[][]{{1, 1}, {1, MkWidgetUtil.getDpAsPerResolutionX(j - 1)}, {MkWidgetUtil.getDpAsPerResolutionX(i - 1), MkWidgetUtil.getDpAsPerResolutionX(j - 1)}, {MkWidgetUtil.getDpAsPerResolutionX(i - 1), 1}};
	}
	
	/**
	 * The positive button restores every shape with initShapePos; the negative button only closes
	 * the dialog.
	 */
	public void dispDialogBox(){
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		
		Bitmap bitmap = MediaHelper.loadImage("t1_15_23");
		Drawable icon = new BitmapDrawable(getResources(), bitmap);
		
		builder.setIcon(icon);
		android.support.v4.media.CommonHelper.setAlertTitle(ctx, R.string.alert_title, builder);
		ViewHelper.setAlertMessage(ctx, R.string.alert_message, builder);
		builder.setPositiveButton(ctx.getResources().getString(R.string.alert_txtpositive), new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				initShapePos();	
			}
		});
		
		builder.setNegativeButton(ctx.getResources().getString(R.string.alert_txtnegative), new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	
	/**
	 * On screen destroy, disposes this view's resources and then releases the main player.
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

/*
 * Runs an interactive screen where three shapes on a canvas can be selected, dragged, rotated and
 * submitted as a trapezium answer. MyTouchListenerShape records which shape or rotate icon was
 * pressed in the shared fields pos, modView, isRotate and isExtraArea. MyTouchListenerCanvas then
 * reads those fields to move or rotate the selected shape. MyclickListener handles submit, reset,
 * show-answer and feedback dismissal. The constructor must call declareParams before initShapePos,
 * because the shape, icon and outline arrays hold nulls until declareParams fills them.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc13;

import app.helpers.ViewHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;
	public RelativeLayout canvasLayout,feedbackLayout, ansLayout, extraArea;
	public LinearLayout modView;
	/**
	 * pos is the selected shape's index, 0 to 2, or -1 after the extra area is touched.
	 * diffX/diffY and upperDiffX/upperDiffY are the distances from the touch point to the shape's
	 * left/top and right/bottom edges, taken at ACTION_DOWN.
	 */
	public int pos, startX, startY, endX, endY, diffX, diffY, hlColor;
	/**
	 * Set by MyTouchListenerShape and read by MyTouchListenerCanvas during the same gesture;
	 * isRotate is cleared on every ACTION_UP.
	 */
	public boolean isRotate,isExtraArea;
	public TextView txtVwReset, txtVwShowAns, txtVwAns1;
	public ImageView homeIcon, imgVwSubmit;
	public LinearLayout feedbackPopup;
	public int centerX,centerY, upperDiffX,upperDiffY;
	public String mPlayerVoice1;
	public LinearLayout shape1, shape2, shape3;
	public ImageView imgVwShape1, imgVwShape2, imgVwShape3;
	public ImageView rotIcon1, rotIcon2, rotIcon3;
	public RelativeLayout layoutShape1, layoutShape2, layoutShape3;
	public DrawShape boundShape1, boundShape2, boundShape3;
	
	/**
	 * These initialisers run while shape1, imgVwShape1 and the other fields are still null, so
	 * every slot starts null; declareParams writes each slot together with its matching field.
	 */
	public LinearLayout tangramShapes[] = new LinearLayout[] {shape1,shape2,shape3};
	public ImageView touchShapes[] = new ImageView[] {imgVwShape1,imgVwShape2,imgVwShape3};
	public ImageView rotIcons[] = new ImageView[] {rotIcon1,rotIcon2,rotIcon3};
	public View clickListenerArray[] = new View[] {txtVwReset,imgVwSubmit,txtVwShowAns,homeIcon};
	/**
	 * Corner points of the square outline drawn around each shape, passed through returnIntegerArr
	 * before use.
	 */
	public Integer shapeCoords[][] = new Integer[][]{{1,1},{1,179},{179,179},{179,1}};
	public DrawShape boundShapes[] = new DrawShape[] {boundShape1,boundShape2,boundShape3};

	/**
	 * Inflates the layout, wires views and listeners, places the shapes, plays the intro audio and
	 * registers cleanup for when the screen is destroyed.
	 */
	public CustomView(Context context) {
		super(context);
		ctx = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s01_l03_t02_sc13, null);
		this.addView(rootContainer);
		MediaHelper.triggerRedraw();
		 
		declareParams();
		initShapePos();
		
		// mPlayerVoice1 is only assigned inside declareParams, so this call must stay after it.
		MediaHelper.playAudio(mPlayerVoice1);
			
		disposeMediaPlayer();		
	}
	
	/**
	 * One instance is attached to each button and to the feedback and answer layouts; it
	 * dispatches on the clicked view's id, and unmatched ids such as ansLayout fall through to
	 * default.
	 */
	public class MyclickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.textViewShowAns:
				AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 200);
				homeIcon.setEnabled(true);
				break;
			case R.id.feedbackLayout:
				AnimResourceUtil.fadeView(feedbackLayout, 1.0f, 0.0f,
						300, 0);
				AnimResourceUtil.transFadeView(feedbackPopup, 1.0f, 0.0f,
						0, 0, 0, 60, 200, 0, false);
				enableDisableVws(true);
				break;
			case R.id.textViewReset:
				// The confirmation dialog only appears when at least one shape has left its
				// default position, size or rotation.
				if (!checkDefShape())
					dispDialogBox();
				break;
			case R.id.imageViewHomeIcon:
				homeIcon.setEnabled(false);
				AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 200);
				break;
			// Shows the feedback popup, grades the layout, and then locks the canvas and hides all
			// selection markers until the popup is dismissed.
			case R.id.imageViewSubmit:
				feedbackLayout.setVisibility(View.VISIBLE);
				AnimResourceUtil.fadeView(feedbackLayout, 0.0f, 1.0f, 300, 0);
				AnimResourceUtil.transFadeView(feedbackPopup, 0.0f, 1.0f, 0,
						60, 0, 0, 300, 0, false);
				boolean isAnswerCorrect = evaluateResponse();
				String feedbackTxt;
				int backgroundColor;
				
				if(isAnswerCorrect) {
					feedbackTxt = "Well done!";
					backgroundColor = getResources().getColor(R.color.l03_feedbackbg_correct);
					findViewById(R.id.textViewFeedBackHint).setVisibility(View.INVISIBLE);
					// A disabled view gets no click callbacks, so after a correct answer the
					// feedbackLayout case never runs and the views stay locked.
					feedbackLayout.setEnabled(false);
				}
				else {
					feedbackTxt = "That is incorrect. You have not made a trapezium as shown in the question.";
					backgroundColor = getResources().getColor(R.color.l03_feedbackbg_incorrect);
				}
				txtVwAns1.setBackgroundColor(backgroundColor);
				txtVwAns1.setText(feedbackTxt);
				enableDisableVws(false);
				for (int i = 0; i < boundShapes.length; i++) {
					rotIcons[i].setVisibility(View.INVISIBLE);
					boundShapes[i].setVisibility(View.INVISIBLE);
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Drags or rotates modView, the shape chosen by MyTouchListenerShape, and does nothing to a
	 * shape when nothing is selected.
	 */
	public class MyTouchListenerCanvas implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getX();
				startY = (int) event.getY();
				if(isExtraArea) {
					resetViews();
				}
				
				// The rotation centre is fixed at press time; this relies on the rotate icon's
				// listener having set isRotate earlier in the same press.
				if(isRotate) {
					centerX = (int) (modView.getX() + modView.getWidth() / 2);
					centerY = (int) (modView.getY() + modView.getHeight() / 2);
				}
				
				if(modView != null) {
					// bring the selected shape to the front, keeping the extra area on top
					canvasLayout.removeView(modView);
					canvasLayout.removeView(extraArea);
					canvasLayout.addView(modView);
					canvasLayout.addView(extraArea);
					// These offsets keep the grab point under the finger while dragging, and
					// restrictMovt uses them to clamp the shape's edges.
					diffX = (int) (startX - modView.getX());
					diffY = (int) (startY - modView.getY());
					upperDiffX = (int) (modView.getX() + modView.getWidth() - startX);
					upperDiffY = (int) (modView.getY() + modView.getHeight() - startY);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				endX = (int) event.getX();
				endY = (int) event.getY();				
				if(modView != null) {
					if(isRotate) {
						// snap the rotation to steps of 5 degrees
						double b = (int) Math.toDegrees(Math.atan2(endY - centerY, endX - centerX));
						// b is truncated to whole degrees, and subtracting b % 5 snaps it toward
						// zero. The +90 makes a pointer straight above the centre give 0. Example:
						// b = 47 gives 45 + 90 = 135; b = -93 gives -93 - (-3) + 90 = 0.
						double angle = b - b % 5 + 90;					
						modView.setRotation((float) angle);
					}
					else {
						// Must run before setX/setY, since it rewrites endX/endY.
						restrictMovt();
						modView.setX(endX - diffX);
						modView.setY(endY - diffY);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				// Without this reset, the next press on the canvas would rotate instead of drag.
				isRotate = false;
				break;
			default:
				break;
			}
			return true;
		}
		
	}
	
	/**
	 * Rotate icons have ids that no case matches, so they reach default and turn on rotation mode.
	 * pos keeps its previous value, so the shape selected last is the one rotated.
	 */
	public class MyTouchListenerShape implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			switch(v.getId()) {
			case R.id.extraArea:
				isExtraArea = true;
				pos = -1;
				break;
			case R.id.imageViewShape1:
				pos = 0;
				break;
			case R.id.imageViewShape2:
				pos = 1;
				break;
			case R.id.imageViewShape3:
				pos = 2;
				break;
			default:
				isRotate = true;
				isExtraArea = false;
			}
			
			// Rotating skips this block so modView stays selected. The extra area sets pos to -1,
			// which also skips it, and the canvas ACTION_DOWN then calls resetViews.
			if(pos != -1 && !isRotate) {
				isExtraArea = false;
				resetViews();
				modView = tangramShapes[pos];
				rotIcons[pos].setVisibility(View.VISIBLE);
				boundShapes[pos].setVisibility(View.VISIBLE);
			}
			// Returning false leaves the touch unconsumed; only the canvas listener moves or
			// rotates the shape.
			return false;
		}
	}
	
	/**
	 * Thickens the rounded outline from 1 to 2 scaled units while pressed, and restores it on
	 * release.
	 */
	public class ToolsTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mathUtilObj.fillRoundRectStroked(v, 0, hlColor,
						MkWidgetUtil.getDpAsPerResolutionX(2), MkWidgetUtil.getDpAsPerResolutionX(16));

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				mathUtilObj.fillRoundRectStroked(v, 0, hlColor,
						MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
			} else {
				return false;
			}
			// Always returns false so the view's click listener still fires.
			return false;
		}
	}
	
	/**
	 * Looks up every view, fills the arrays, attaches the listeners and builds the outline shapes.
	 */
	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
		ansLayout = (RelativeLayout) findViewById(R.id.ansLayout);
		feedbackPopup = (LinearLayout) findViewById(R.id.feedBackPopup);
		tangramShapes[0] = shape1 = (LinearLayout)findViewById(R.id.shape1);
		tangramShapes[1] = shape2 = (LinearLayout)findViewById(R.id.shape2);
		tangramShapes[2] = shape3 = (LinearLayout)findViewById(R.id.shape3);
		layoutShape1 = (RelativeLayout)findViewById(R.id.layoutShape1);
		layoutShape2 = (RelativeLayout)findViewById(R.id.layoutShape2);
		layoutShape3 = (RelativeLayout)findViewById(R.id.layoutShape3);
		extraArea = (RelativeLayout)findViewById(R.id.extraArea);
		touchShapes[0] = imgVwShape1 = (ImageView)findViewById(R.id.imageViewShape1);
		touchShapes[1] = imgVwShape2 = (ImageView)findViewById(R.id.imageViewShape2);
		touchShapes[2] = imgVwShape3 = (ImageView)findViewById(R.id.imageViewShape3);
		rotIcons[0] = rotIcon1 = (ImageView)findViewById(R.id.rotateIcon1);
		rotIcons[1] = rotIcon2 = (ImageView)findViewById(R.id.rotateIcon2);
		rotIcons[2] = rotIcon3 = (ImageView)findViewById(R.id.rotateIcon3);
		clickListenerArray[0] = txtVwReset = (TextView) findViewById(R.id.textViewReset);
		clickListenerArray[1] = imgVwSubmit = (ImageView)findViewById(R.id.imageViewSubmit);
		clickListenerArray[2] = txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		clickListenerArray[3] = homeIcon = (ImageView)findViewById(R.id.imageViewHomeIcon);
		txtVwAns1 = (TextView) findViewById(R.id.textViewAns);

		hlColor = getResources().getColor(R.color.l03_highlight_color);

		canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());
		mathUtilObj.fillRoundRectStroked(txtVwReset, 0, hlColor,
				MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, hlColor,
				MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
		
		// Covers all four entries of clickListenerArray; feedbackLayout and ansLayout get their
		// own instances below.
		for(int i=0;i<clickListenerArray.length;i++)
			clickListenerArray[i].setOnClickListener(new MyclickListener());
		
		homeIcon.setOnTouchListener(new MyTouchListenerClass(ctx,8,"t2_09_04","t2_09_03"));
		imgVwSubmit.setOnTouchListener(new MyTouchListenerClass(ctx,8,"t2_09_07","t2_09_06"));
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		
		for(int i=0;i<touchShapes.length;i++)
			touchShapes[i].setOnTouchListener(new MyTouchListenerShape());
		rotIcon1.setOnTouchListener(new MyTouchListenerShape());
		rotIcon2.setOnTouchListener(new MyTouchListenerShape());
		rotIcon3.setOnTouchListener(new MyTouchListenerShape());
		extraArea.setOnTouchListener(new MyTouchListenerShape());	

		feedbackLayout.setOnClickListener(new MyclickListener());
		ansLayout.setOnClickListener(new MyclickListener());
		
		// The processed coordinates are shared by all three outlines, so one square shape is drawn
		// in each shape layout.
		shapeCoords = mathUtilObj.returnIntegerArr(shapeCoords);
		boundShapes[0] = boundShape1 = canvasObj.createAndReturnStrokeShape(ctx, layoutShape1, shapeCoords, Color.BLACK, 1);
		boundShapes[1] = boundShape2 = canvasObj.createAndReturnStrokeShape(ctx, layoutShape2, shapeCoords, Color.BLACK, 1);
		boundShapes[2] = boundShape3 = canvasObj.createAndReturnStrokeShape(ctx, layoutShape3, shapeCoords, Color.BLACK, 1);
		
		mPlayerVoice1 = "cbse_g08_s01_l03_t02_sc11";
	}

	/**
	 * Registers a callback that disposes views and releases the main media player when the screen
	 * is destroyed.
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
	 * With canvasLayout disabled, its touch listener is not called, so shapes cannot be dragged or
	 * rotated.
	 */
	private void enableDisableVws(boolean flag) {
		imgVwSubmit.setEnabled(flag);
		canvasLayout.setEnabled(flag);
		layoutShape1.setEnabled(flag);
		layoutShape2.setEnabled(flag);
		layoutShape3.setEnabled(flag);
	}
	
	// Finds the leftmost, rightmost and middle shapes and checks that they form the trapezium.
	private boolean evaluateResponse() {
		View firstShape = tangramShapes[0];
		View secondShape = firstShape, thirdShape = firstShape;
		// Strict comparisons mean that when X values tie, the earlier shape in array order keeps
		// the leftmost or rightmost role.
		for(int i = 1; i < 3; i++) {
			if(tangramShapes[i].getX() < firstShape.getX()) {
				firstShape = tangramShapes[i];
			}
			if(tangramShapes[i].getX() > secondShape.getX()) {
				secondShape = tangramShapes[i];
			}
		}
		
		// The middle shape is whichever of the three is neither leftmost nor rightmost, found here
		// case by case.
		if(firstShape == shape1) {
			if(secondShape == shape3)
				thirdShape = shape2;
			else
				thirdShape = shape3;
		}
		else if(firstShape == shape2) {
			if(secondShape == shape1)
				thirdShape = shape3;
			else
				thirdShape = shape1;
		}
		else {
			if(secondShape == shape2)
				thirdShape = shape1;
			else
				thirdShape = shape2;
		}
		// Horizontal gaps must each fall between 100 and 140 scaled units. The leftmost sits 100
		// to 150 lower than the middle, and the leftmost and rightmost lie within 30 vertically.
		// The middle is turned 175 to 185 degrees from the leftmost, and the rightmost within 5
		// degrees of it. Rotations are compared unscaled.
		return checkRange(firstShape.getX(), thirdShape.getX(), 100, 140, false) 
				&& checkRange(thirdShape.getX(), secondShape.getX(), 100, 140, false) 
				&& checkRange(thirdShape.getY(), firstShape.getY(), 100, 150, false) 
				&& checkRange(firstShape.getY(), secondShape.getY(), -30, 30, false)
				&& checkRange(firstShape.getRotation(), thirdShape.getRotation(), 175, 185, true)
				&& checkRange(firstShape.getRotation(), secondShape.getRotation(), -5, 5, true);
	}
	
	/**
	 * Returns true only if all three shapes sit exactly where initShapePos puts them, at unit
	 * scale and zero rotation. The float equality means any drag at all counts as moved.
	 */
	private boolean checkDefShape() {
		for(int i = 0; i < tangramShapes.length; i++) {
			// Matches initShapePos: X positions are scaled 160, 160+220 and 160+440, and Y is
			// scaled 120.
			float initialX = MkWidgetUtil.getDpAsPerResolutionX(160)+MkWidgetUtil.getDpAsPerResolutionX(220)*i;
			float initialY = MkWidgetUtil.getDpAsPerResolutionX(72+48);
			if(!(tangramShapes[i].getX() == initialX && tangramShapes[i].getY() == initialY && 
					tangramShapes[i].getChildAt(1).getScaleX() == 1 && 
					tangramShapes[i].getChildAt(1).getScaleY() == 1 && tangramShapes[i].getRotation() == 0))
				return false;
		}
		return true;
	}
	
	/**
	 * Hides every rotate icon and outline and clears the selection, so canvas drags do nothing
	 * until a shape is touched again.
	 */
	private void resetViews() {
		rotIcon1.setVisibility(View.INVISIBLE);
		rotIcon2.setVisibility(View.INVISIBLE);
		rotIcon3.setVisibility(View.INVISIBLE);
		boundShape1.setVisibility(View.INVISIBLE);
		boundShape2.setVisibility(View.INVISIBLE);
		boundShape3.setVisibility(View.INVISIBLE);
		modView = null;
	}
	
	// True when val2 lies strictly between val1 + reqRangeMin and val1 + reqRangeMax.
	private boolean checkRange(float val1,float val2,int reqRangeMin,int reqRangeMax,boolean skipScreFactor) {
		// Pixel distances are converted to screen units; rotation checks pass true to keep raw
		// degrees.
		if(!skipScreFactor) {
			reqRangeMin = MkWidgetUtil.getDpAsPerResolutionX(reqRangeMin);
			reqRangeMax = MkWidgetUtil.getDpAsPerResolutionX(reqRangeMax);
		}
		if((reqRangeMin + val1 < val2) && (val1 + reqRangeMax > val2) ) {
			return true;
		}
		return false;
	}

	/**
	 * Lays the shapes out in a row, clears scale and rotation, and ends with nothing selected and
	 * the views enabled.
	 */
	private void initShapePos() {
		int initialX = MkWidgetUtil.getDpAsPerResolutionX(160);
		float initialY = MkWidgetUtil.getDpAsPerResolutionX(48+72);
		for(int i = 0; i < tangramShapes.length; i++) {
			tangramShapes[i].setX(initialX);
			tangramShapes[i].setY(initialY);
			tangramShapes[i].getChildAt(1).setScaleX(1);
			tangramShapes[i].getChildAt(1).setScaleY(1);
			tangramShapes[i].setRotation(0);
			rotIcons[i].setVisibility(View.VISIBLE);
			boundShapes[i].setVisibility(View.VISIBLE);
			// 72+136+12 = 220, the same step checkDefShape uses.
			initialX+=MkWidgetUtil.getDpAsPerResolutionX(72+136+12);
		}
		// Hides the icons and outlines just made visible, leaving no shape selected after a reset.
		resetViews();
		enableDisableVws(true);
	}
	
	/**
	 * Asks the user to confirm a reset before restoring the default layout.
	 */
	public void dispDialogBox() {
		
		AlertDialog.Builder appleAlertBuilder = new AlertDialog.Builder(ctx);
		Drawable mDrawable = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_15_23"));
		appleAlertBuilder.setIcon(mDrawable);
		
		CommonHelper.setAlertTitle(ctx,R.string.alert_title, appleAlertBuilder);
		ViewHelper.setAlertMessage(ctx,R.string.alert_message, appleAlertBuilder);
		// Confirming reruns initShapePos, which moves, rotates and rescales every shape back to
		// its start.
		appleAlertBuilder.setPositiveButton(ctx.getResources().getString(R.string.alert_txtpositive),
		    new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		        	initShapePos();
		        }
		    });
		// Declining keeps the shapes where they are and only re-enables the views.
		appleAlertBuilder.setNegativeButton(ctx.getResources().getString(R.string.alert_txtnegative),
			new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			    	enableDisableVws(true);
			    }
			});
		AlertDialog alert = appleAlertBuilder.create();
		alert.show();		
	}

	// Keeps the dragged shape inside the canvas bounds.
	private void restrictMovt() {
		// The left bound is 48 unscaled pixels, while the right and bottom bounds are scaled.
		// Example: diffX = 30 and endX = 60 puts the left edge at 30, so endX becomes 78 and the
		// shape's X is 48.
		if(endX - diffX < 48) {
			endX = 48+diffX;
		}
		else if(endX + upperDiffX > MkWidgetUtil.getDpAsPerResolutionX(864)) {
			endX = MkWidgetUtil.getDpAsPerResolutionX(864) - upperDiffX; 
		}
		// The top edge is clamped to 0, and the bottom edge, found by adding upperDiffY, to scaled
		// 576.
		if(endY - diffY < 0) {
			endY = 0+diffY;
		}
		else if(endY + upperDiffY > MkWidgetUtil.getDpAsPerResolutionX(576)) {
			endY = MkWidgetUtil.getDpAsPerResolutionX(576) - upperDiffY;
		}
	}
	
}

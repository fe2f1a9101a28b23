/*
 * Sets up an exercise screen where the learner drags two rotated shapes onto target spots, can
 * flip them, and then submits for right or wrong feedback. The constructor inflates the layout,
 * and declareParams wires every listener. initShapePos then places the shapes at their start
 * spots. A tap on a shape picks it as modView, and the canvas touch listener moves, bounds and
 * snaps that view. Submit compares both shapes against fixed target windows and their scale, shows
 * the feedback popup and locks the controls until the popup is tapped. Reset asks through a dialog
 * before calling initShapePos again.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc20;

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

	// ######### DECLARATION OF VARIABLES ##############
	private RelativeLayout rootContainer;
	/**
	 * layoutShape1 and layoutShape2 are the draggable shape containers; modView holds whichever
	 * one is selected, or null when none is.
	 */
	public RelativeLayout layoutShape1, layoutShape2,
			extraArea, modView, canvasLayout, feedbackLayout, ansLayout;
	public LinearLayout feedbackPopup;
	public String mPlayerVoice1;
	/**
	 * startX and startY hold the touch-down point; endX and endY hold the move point. diffX and
	 * diffY are the finger's offset from the selected view's left and top edges, and upperDiffX
	 * and upperDiffY are its offset to the right and bottom edges.
	 */
	public int startX, startY, diffX, diffY, endX, endY, upperDiffX,
			upperDiffY, hlColor;
	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;
	public TextView txtVwReset, txtVwAns1, txtVwShowAns;
	public ImageView imgVwSubmit, homeIcon;
	/**
	 * The initializer runs before the views are looked up, so every slot starts null;
	 * declareParams must fill all four slots before its loop sets the click listeners.
	 */
	public View[] clickListenerArray = { txtVwReset, imgVwSubmit, txtVwShowAns, homeIcon };
	public Context ctx = null;
	public DrawShape boundShape1, boundShape2;
	/**
	 * Corner points of a square from 1 to 189, used for the outline drawn around each selected
	 * shape.
	 */
	public Integer[][] shapeCoords = { { 1, 1 }, { 1, 189 }, { 189, 189 }, { 189, 1 } };
	public ImageView modShape1, modShape2;

	// ######### CONSTRUCTOR ##############
	public CustomView(Context context) {
		// The root layout is inflated and added before declareParams, because findViewById there
		// searches this view's children.
		super(context);
		ctx = context;
		LayoutInflater li = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) li.inflate(
				R.layout.cbse_g08_s01_l03_t02_sc20, null);
		addView(rootContainer);

		MediaHelper.triggerRedraw();
		
		// declareParams must run first: initShapePos uses the outline shapes it creates, and
		// playAudio needs the clip name it assigns.
		declareParams();
		initShapePos();

		MediaHelper.playAudio(mPlayerVoice1);

		disposeMediaPlayer();
	}

	// ######### DECLARING ALL PARAMETERS ##############
	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();

		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
		ansLayout = (RelativeLayout) findViewById(R.id.ansLayout);
		layoutShape1 = (RelativeLayout) findViewById(R.id.modLayout1);
		layoutShape2 = (RelativeLayout) findViewById(R.id.modLayout2);
		extraArea = (RelativeLayout) findViewById(R.id.extraArea);
		feedbackPopup = (LinearLayout) findViewById(R.id.feedBackPopup);

		modShape1 = (ImageView) findViewById(R.id.imageViewModShape1);
		modShape2 = (ImageView) findViewById(R.id.imageViewModShape2);
		clickListenerArray[0] = txtVwReset = (TextView) findViewById(R.id.textViewReset);
		clickListenerArray[1] = imgVwSubmit = (ImageView) findViewById(R.id.imageViewSubmit);
		clickListenerArray[2] = txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		clickListenerArray[3] = homeIcon= (ImageView) findViewById(R.id.imageViewHomeIcon);

		txtVwAns1 = (TextView) findViewById(R.id.textViewAns);

		modShape1.setOnTouchListener(new MyTouchListenerShape());
		modShape2.setOnTouchListener(new MyTouchListenerShape());
		extraArea.setOnTouchListener(new MyTouchListenerShape());
		canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());
		feedbackLayout.setOnClickListener(new MyclickListener());
		ansLayout.setOnClickListener(new MyclickListener());

		// Reset and show-answer get a 1-unit stroked rounded border in the highlight colour;
		// ToolsTouchListener thickens it to 2 while pressed.
		hlColor = getResources().getColor(R.color.l03_highlight_color);
		mathUtilObj
				.fillRoundRectStroked(
						txtVwReset,
						0,
						hlColor,
						MkWidgetUtil.getDpAsPerResolutionX(1),
						MkWidgetUtil.getDpAsPerResolutionX(16));
		mathUtilObj
				.fillRoundRectStroked(
						txtVwShowAns,
						0,
						hlColor,
						MkWidgetUtil.getDpAsPerResolutionX(1),
						MkWidgetUtil.getDpAsPerResolutionX(16));
		homeIcon.setOnTouchListener(new MyTouchListenerClass(ctx,
				8, "t2_09_04", "t2_09_03")); //home
		imgVwSubmit.setOnTouchListener(new MyTouchListenerClass(ctx,
				8, "t2_09_07", "t2_09_06")); //submit

		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());

		shapeCoords = mathUtilObj.returnIntegerArr(shapeCoords);
		boundShape1 = canvasObj.createAndReturnStrokeShape(ctx, layoutShape1, shapeCoords, Color.BLACK, 1);
		boundShape2 = canvasObj.createAndReturnStrokeShape(ctx, layoutShape2, shapeCoords, Color.BLACK, 1);
		// Outlines stay hidden until a shape is touched.
		boundShape1.setVisibility(View.INVISIBLE);
		boundShape2.setVisibility(View.INVISIBLE);

		for (int i = 0; i < clickListenerArray.length; i++) {
			clickListenerArray[i].setOnClickListener(new MyclickListener());
		}

		mPlayerVoice1 = "cbse_g08_s01_l03_t02_sc19";
	}

	// ######### ALL ONCLICK LISTENERS ##############

	// 1. Unified Onclick
	public class MyclickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageViewSubmit:
				boundShape1.setVisibility(View.INVISIBLE);
				boundShape2.setVisibility(View.INVISIBLE);
				// Correct only if both shapes lie inside their target windows and neither is
				// flipped on either axis (scale exactly 1). Rotation is not checked here.
				boolean correct = (evaluatePosLayout1() && evaluatePosLayout2()
						&& layoutShape1.getScaleX() == 1f
						&& layoutShape1.getScaleY() == 1f
						&& layoutShape2.getScaleX() == 1f && layoutShape2.getScaleY() == 1f);
				
				String ansString = correct?getResources().getString(R.string.positive_fb):getResources().getString(R.string.negative_fb);
				int scolor = correct?getResources().getColor(R.color.l03_feedbackbg_correct):getResources().getColor(R.color.l03_feedbackbg_incorrect);
					
				// On a correct answer the hint is hidden and feedbackLayout is disabled, so the
				// popup cannot be tapped away and the controls stay disabled.
				if(correct){
					findViewById(R.id.textViewFeedBackHint).setVisibility(View.INVISIBLE);
					feedbackLayout.setEnabled(false);
				}
				txtVwAns1.setBackgroundColor(scolor);	
				AnimResourceUtil.fadeView(feedbackLayout, 0.0f, 1.0f,300, 0);
				AnimResourceUtil.transFadeView(feedbackPopup, 0.0f, 1.0f, 0, 60, 0, 0, 300, 0, false);
				txtVwAns1.setText(ansString);
				// Submit and dragging stay disabled until a tap on feedbackLayout turns them back
				// on.
				enableDisableVws(false);
				break;

			case R.id.textViewShowAns:
				AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 200);
				homeIcon.setEnabled(true);
				break;
				
			case R.id.textViewReset:
				if(!checkDefShape()){
					dispDialogBox();
				}				
				break;

			case R.id.feedbackLayout:
				AnimResourceUtil.fadeView(feedbackLayout, 1.0f, 0.0f,300, 0);
				AnimResourceUtil.transFadeView(feedbackPopup, 1.0f, 0.0f, 0, 0, 0, 60, 200, 0, false);
				enableDisableVws(true);
				break;
				
			case R.id.imageViewHomeIcon:
				homeIcon.setEnabled(false);
				AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 200);
				break;

			case R.id.flipVToolLayout:
				if (modView != null) {
					// The flip toggles scaleY between 1 and -1 with rotation cleared, then
					// restores the rotation negated. For example, a shape at 45 degrees ends
					// mirrored at -45.
					int scaleValue = (modView.getScaleY() == -1.0f) ? 1 : -1;
					int prevRot = (int) modView.getRotation();

					modView.setRotation(0);
					modView.setScaleY(scaleValue);
					modView.setRotation(-prevRot);
				}
				break;

			case R.id.flipHToolLayout:
				if (modView != null) {
					int scaleValue = (modView.getScaleX() == -1.0f) ? 1 : -1;
					int prevRot = (int) modView.getRotation();

					modView.setRotation(0);
					modView.setScaleX(scaleValue);
					modView.setRotation(-prevRot);
				}
				break;

			default:
				break;
			}
		}
	}

	// 2. Unified Ontouch
	public class MyTouchListenerShape implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// This only records which shape is selected; returning false leaves the event
			// unconsumed, so it can reach canvasLayout's listener, which does the moving.
			switch (v.getId()) {
			case R.id.imageViewModShape1:
				modView = layoutShape1;
				boundShape1.setVisibility(View.VISIBLE);
				break;

			case R.id.imageViewModShape2:
				modView = layoutShape2;
				boundShape2.setVisibility(View.VISIBLE);
				break;
				
			// Touching extraArea clears the selection and hides both outlines.
			case R.id.extraArea:
				modView = null;
				boundShape1.setVisibility(View.INVISIBLE);
				boundShape2.setVisibility(View.INVISIBLE);
				break;
			}
			return false;
		}
	}

	// 3. CANVAS TOUCH LISTENER
	public class MyTouchListenerCanvas implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Moves use the canvas's own coordinates, and the finger offsets are stored at
			// touch-down, so the shape does not jump under the finger.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getX();
				startY = (int) event.getY();
				if (modView != null) {
					// bring the selected shape to the front, keeping extraArea above it
					canvasLayout.removeView(modView);
					// Removing and re-adding puts the selected shape last in drawing order, with
					// extraArea re-added after it so it stays topmost.
					canvasLayout.removeView(extraArea);
					canvasLayout.addView(modView);
					canvasLayout.addView(extraArea);
					
					diffX = (int) (startX - modView.getX());
					diffY = (int) (startY - modView.getY());

					upperDiffX = (int) (modView.getX() + modView.getWidth() - startX);
					upperDiffY = (int) (modView.getY() + modView.getHeight() - startY);
				}
				break;

			case MotionEvent.ACTION_MOVE:
				endX = (int) event.getX();
				endY = (int) event.getY();
				if (modView != null) {
					// endX and endY are clamped before use, so the view's left edge lands at endX
					// minus diffX inside the allowed area.
					restrictMovt();
					modView.setX(endX - diffX);
					modView.setY(endY - diffY);
				}
				break;
			// Snapping happens only when the drop point falls inside the evaluatePos window. For
			// example, shape 1 dropped at x 410 and y 180 (in scaled units) snaps to 426 and 190.
			case MotionEvent.ACTION_UP:

				// snap the shape into its target place when dropped close enough
				if (modView == layoutShape1 && evaluatePosLayout1()) {
					modView.setX(MkWidgetUtil.getDpAsPerResolutionX(426));
					modView.setY(MkWidgetUtil.getDpAsPerResolutionX(190));
				} else if (modView == layoutShape2 && evaluatePosLayout2()) {
					modView.setX(MkWidgetUtil.getDpAsPerResolutionX(550));
					modView.setY(MkWidgetUtil.getDpAsPerResolutionX(314));
				}
				break;
			}
			return true;
		}
	}

	// ######### HELPER FUNCTIONS ##############
	private void restrictMovt() {
		// The bounds depend on rotation. At 45 degrees the left limit drops from 48 to 0 scaled
		// units, and at -45 degrees the bottom limit rises from 480 to 576; the right limit is
		// always 816.
		int factor1 = (modView.getRotation() == 45.0f) ? 0 : 1;
		int factor2 = (modView.getRotation() == -45.0f) ? 12 : 10;

		// Example at 1:1 scale with factor1 equal to 1: diffX 30 and endX 50 give a left edge of
		// 20, below 48, so endX becomes 78 and the left edge sits at 48.
		if (endX - diffX < MkWidgetUtil.getDpAsPerResolutionX(48 * factor1)) {
			endX = diffX + MkWidgetUtil.getDpAsPerResolutionX(48 * factor1);
		} else if (endX + upperDiffX > MkWidgetUtil.getDpAsPerResolutionX(816)) {
			endX = MkWidgetUtil.getDpAsPerResolutionX(816) - upperDiffX;
		}

		if (endY - diffY < 48) {
			endY = diffY + 48;
		} else if (endY + upperDiffY > MkWidgetUtil
				.getDpAsPerResolutionX(48 * factor2)) {
			endY = MkWidgetUtil.getDpAsPerResolutionX(48 * factor2)
					- upperDiffY;
		}
	}

	/**
	 * Toggles the controls that must not act while feedback is showing; reset, show-answer and
	 * home are not included.
	 */
	private void enableDisableVws(boolean bool) {
		imgVwSubmit.setEnabled(bool);
		canvasLayout.setEnabled(bool);
		modShape1.setEnabled(bool);
		modShape2.setEnabled(bool);
	}
	
	/**
	 * These positions, scale of 1 and rotations of 45 and -45 are the exact values that
	 * checkDefShape compares against.
	 */
	private void initShapePos() {
		modView = null;
		boundShape1.setVisibility(View.INVISIBLE);
		boundShape2.setVisibility(View.INVISIBLE);
		layoutShape1.setX(MkWidgetUtil.getDpAsPerResolutionX(170));
		layoutShape1.setY(MkWidgetUtil.getDpAsPerResolutionX(190));
		layoutShape2.setX(MkWidgetUtil.getDpAsPerResolutionX(296));
		layoutShape2.setY(MkWidgetUtil.getDpAsPerResolutionX(312));
		
		layoutShape1.setScaleX(1.0f);
		layoutShape1.setScaleY(1.0f);
		layoutShape2.setScaleX(1.0f);
		layoutShape2.setScaleY(1.0f);
		
		layoutShape1.setRotation(45.0f);
		layoutShape2.setRotation(-45.0f);
	}
	
	/**
	 * The confirm button restores the start layout through initShapePos. The other button only
	 * lets the dialog close.
	 */
	public void dispDialogBox(){
		AlertDialog.Builder alertDial = new AlertDialog.Builder(ctx);
		alertDial.setIcon(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_15_23")));			
		CommonHelper.setAlertTitle(ctx,R.string.alert_title, alertDial);
		ViewHelper.setAlertMessage(ctx, R.string.alert_message, alertDial);
		
		alertDial.setPositiveButton((CharSequence)ctx.getResources().getString(R.string.alert_txtpositive),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						initShapePos();
					}
				});
		alertDial.setNegativeButton((CharSequence)ctx.getResources().getString(R.string.alert_txtnegative),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		alertDial.create().show();
	}

	/**
	 * Half-open target window for shape 1: x from 405 up to but not including 435, y from 170 up
	 * to but not including 200, all in scaled units; the snap point 426,190 lies inside.
	 */
	private boolean evaluatePosLayout1(){
		return (layoutShape1.getX() >= MkWidgetUtil.getDpAsPerResolutionX(405) 
				&& layoutShape1.getX() < MkWidgetUtil.getDpAsPerResolutionX(435)
				&& layoutShape1.getY() >= MkWidgetUtil.getDpAsPerResolutionX(170)  
				&& layoutShape1.getY() < MkWidgetUtil.getDpAsPerResolutionX(200));
	}

	/**
	 * Target window for shape 2: x from 540 up to but not including 570, y from 305 up to but not
	 * including 335; the snap point 550,314 lies inside.
	 */
	private boolean evaluatePosLayout2(){
		return (layoutShape2.getX() >= MkWidgetUtil.getDpAsPerResolutionX(540) 
				&& layoutShape2.getX() < MkWidgetUtil.getDpAsPerResolutionX(570)
				&& layoutShape2.getY() >= MkWidgetUtil.getDpAsPerResolutionX(305)  
				&& layoutShape2.getY() < MkWidgetUtil.getDpAsPerResolutionX(335));
	}
	
	/**
	 * Uses exact float equality with the values set by initShapePos. Any drag or flip breaks the
	 * match, and then reset asks for confirmation; while the match holds, reset does nothing.
	 */
	private boolean checkDefShape(){
		return (layoutShape1.getX() == MkWidgetUtil.getDpAsPerResolutionX(170) 
					&& layoutShape1.getY() == MkWidgetUtil.getDpAsPerResolutionX(190) 
					&& layoutShape2.getX() == MkWidgetUtil.getDpAsPerResolutionX(296)
					&& layoutShape2.getY() == MkWidgetUtil.getDpAsPerResolutionX(312)
					&& layoutShape1.getScaleX() == 1f 
					&& layoutShape1.getScaleY() == 1f
					&& layoutShape2.getScaleX() == 1f 
					&& layoutShape2.getScaleY() == 1f
					&& layoutShape1.getRotation() == 45f 
					&& layoutShape2.getRotation() == -45f);
	}
	
	public class ToolsTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// The border is drawn thicker on press and restored on release; returning false lets
			// the click listener still receive the tap.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mathUtilObj
						.fillRoundRectStroked(
								v,
								0,
								hlColor,
								MkWidgetUtil.getDpAsPerResolutionX(2),
								MkWidgetUtil.getDpAsPerResolutionX(16));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				mathUtilObj
						.fillRoundRectStroked(
								v,
								0,
								hlColor,
								MkWidgetUtil.getDpAsPerResolutionX(1),
								MkWidgetUtil.getDpAsPerResolutionX(16));
			}
			return false;
		}
	}

	/**
	 * Registers a callback for when the screen is destroyed; it calls disposeAll and then releases
	 * the main player started in the constructor.
	 */
	private void disposeMediaPlayer() {
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {
					@Override
					public void onScreenDestroy() {
						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});
	}
}

/*
 * Builds an interactive screen where three shapes are dragged and rotated on a canvas, then
 * checked as one trapezium. The constructor inflates the layout, binds views and listeners in
 * declareParams, and sets the default positions. A touch on a shape image or rotate icon first
 * picks the target in modView and sets isRotate. The canvas listener then moves or turns that
 * target. Submit scores the layout with evaluateResponse, and Reset offers a dialog that restores
 * the default positions.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc11;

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
	public MathsResourceUtil mathUtilObj;
	public CanvasResourceUtil canvasObj;
	private RelativeLayout rootContainer;
	public RelativeLayout canvasLayout, feedbackLayout,
			ansLayout, layoutShape1, layoutShape2, layoutShape3, extraArea;
	public LinearLayout feedbackPopup, modView, shape1, shape2, shape3;
	public ImageView rotIcon1, rotIcon2, rotIcon3, imgVwShape1, imgVwShape2,
			imgVwShape3, imgVwSubmit, homeIcon;
	public TextView txtVwAns1, txtVwReset, txtVwShowAns;
	public int hlColor, endX, endY, startX, startY, diffX, diffY, upperDiffX,
			upperDiffY, pos, centerX, centerY;
	public boolean isRotate, isExtraArea;
	public String mPlayerVoice1;
	public ImageView[] touchShapes=null;
	public LinearLayout[] tangramShapes=null;
	public ImageView[] rotIcons=null;
	public View[] clickListenerArray=null;
	public DrawShape boundShape1, boundShape2, boundShape3;

	public DrawShape[] boundShapes=null;
	public Integer[][] shapeCoords=null;


	/**
	 * The arrays are built while every view field is still null, so they hold nulls until
	 * declareParams fills each slot. The arrays must exist before declareParams runs, and
	 * declareParams must run before initShapePos and playAudio, which read its results.
	 */
	public CustomView(Context mContext) {
		super(mContext);
		touchShapes = new ImageView[] { imgVwShape1, imgVwShape2,
				imgVwShape3 };
		tangramShapes = new LinearLayout[] { shape1,
				shape2, shape3 };
		rotIcons = new ImageView[] { rotIcon1,
				rotIcon2, rotIcon3 };
		clickListenerArray = new View[] { txtVwReset, imgVwSubmit, txtVwShowAns, homeIcon };
		// Four corner points of the outline drawn around a selected shape, converted by
		// returnIntegerArr before use.
		shapeCoords = new Integer[][] { { 1, 1 }, { 1, 179 }, { 179, 179 }, { 179, 1 } };
		boundShapes = new DrawShape[] { boundShape1, boundShape2, boundShape3 };
		ctx = mContext;
		LayoutInflater li = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) li.inflate(
				R.layout.cbse_g08_s01_l03_t02_sc13, null);
		this.addView(rootContainer);

		MediaHelper.triggerRedraw();
		declareParams();

		this.initShapePos();
		MediaHelper.playAudio(mPlayerVoice1);
		disposeMediaPlayer();
	}

	/**
	 * Returns true only if each shape is at its default place, with child 1 unscaled and no
	 * rotation. For example, shape i=2 must sit at x = dp(160) + 2*dp(220) and y = dp(120). Any
	 * mismatch returns false at once.
	 */
	private boolean checkDefShape() {
		for (int i = 0; i < tangramShapes.length; i++) {
			int dpX = MkWidgetUtil.getDpAsPerResolutionX(160);
			int minX = dpX + MkWidgetUtil.getDpAsPerResolutionX(220) * i;
			int minY = MkWidgetUtil.getDpAsPerResolutionX(120);

			if (tangramShapes[i].getX() == minX
					&& tangramShapes[i].getY() == minY
					&& tangramShapes[i].getChildAt(1).getScaleX() == 1
					&& tangramShapes[i].getChildAt(1).getScaleY() == 1
					&& tangramShapes[i].getRotation() == 0) {

			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Strict open range test: val1+min < val2 < val1+max. Unless isDegree is set, min and max are
	 * first scaled as dp. For example, with isDegree true, val1=10, min=175 and max=185, only
	 * values above 185 and below 195 pass.
	 */
	private boolean checkRange(float val1, float val2, int min, int max,
			boolean isDegree) {
		if (!isDegree) {
			min = MkWidgetUtil.getDpAsPerResolutionX(min);
			max = MkWidgetUtil.getDpAsPerResolutionX(max);
		}

		if (min + val1 < val2 && max + val1 > val2) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Each findViewById result goes to both the named field and its array slot, so code can use
	 * either. Clicks, touches, outlines and the voice name are all set here.
	 */
	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
		ansLayout = (RelativeLayout) findViewById(R.id.ansLayout);
		feedbackPopup = (LinearLayout) findViewById(R.id.feedBackPopup);
		tangramShapes[0] = shape1 = (LinearLayout) findViewById(R.id.shape1);
		tangramShapes[1] = shape2 = (LinearLayout) findViewById(R.id.shape2);
		tangramShapes[2] = shape3 = (LinearLayout) findViewById(R.id.shape3);
		layoutShape1 = (RelativeLayout) findViewById(R.id.layoutShape1);
		layoutShape2 = (RelativeLayout) findViewById(R.id.layoutShape2);
		layoutShape3 = (RelativeLayout) findViewById(R.id.layoutShape3);
		extraArea = (RelativeLayout) findViewById(R.id.extraArea);
		touchShapes[0] = imgVwShape1 = (ImageView) findViewById(R.id.imageViewShape1);
		touchShapes[1] = imgVwShape2 = (ImageView) findViewById(R.id.imageViewShape2);
		touchShapes[2] = imgVwShape3 = (ImageView) findViewById(R.id.imageViewShape3);
		rotIcons[0] = rotIcon1 = (ImageView) findViewById(R.id.rotateIcon1);
		rotIcons[1] = rotIcon2 = (ImageView) findViewById(R.id.rotateIcon2);
		rotIcons[2] = rotIcon3 = (ImageView) findViewById(R.id.rotateIcon3);
		clickListenerArray[0] = txtVwReset = (TextView) findViewById(R.id.textViewReset);
		clickListenerArray[1] = imgVwSubmit = (ImageView) findViewById(R.id.imageViewSubmit);
		clickListenerArray[2] = txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		clickListenerArray[3] = homeIcon = (ImageView) findViewById(R.id.imageViewHomeIcon);
		txtVwAns1 = (TextView) findViewById(R.id.textViewAns);

		hlColor = getResources().getColor(R.color.l03_highlight_color);
		canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());
		mathUtilObj.fillRoundRectStroked(txtVwReset, 0, hlColor,
				MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, hlColor,
				MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
		for (int i = 0; i < clickListenerArray.length; i++) {
			clickListenerArray[i]
					.setOnClickListener(new MyclickListener());
		}
		homeIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8,
				"t2_09_04", "t2_09_03"));
		imgVwSubmit.setOnTouchListener(new MyTouchListenerClass(ctx, 8,
				"t2_09_07", "t2_09_06"));
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		for (int i = 0; i < touchShapes.length; i++) {
			touchShapes[i]
					.setOnTouchListener(new MyTouchListenerShape());
		}
		rotIcon1.setOnTouchListener(new MyTouchListenerShape());
		rotIcon2.setOnTouchListener(new MyTouchListenerShape());
		rotIcon3.setOnTouchListener(new MyTouchListenerShape());
		extraArea.setOnTouchListener(new MyTouchListenerShape());

		feedbackLayout.setOnClickListener(new MyclickListener());
		ansLayout.setOnClickListener(new MyclickListener());

		// The coordinates are converted once here, before the three outlines are built from the
		// same points.
		shapeCoords = mathUtilObj.returnIntegerArr(shapeCoords);
		boundShapes[0] = boundShape1 = canvasObj.createAndReturnStrokeShape(ctx, layoutShape1,
				shapeCoords, Color.BLACK, 1);
		boundShapes[1] = boundShape2 = canvasObj.createAndReturnStrokeShape(ctx, layoutShape2,
				shapeCoords, Color.BLACK, 1);
		boundShapes[2] = boundShape3 = canvasObj.createAndReturnStrokeShape(ctx, layoutShape3,
				shapeCoords, Color.BLACK, 1);

		// Set here and read by the constructor's playAudio call after this method returns.
		mPlayerVoice1 = "cbse_g08_s01_l03_t02_sc11";
	}

	/**
	 * Registers a callback for screen teardown that runs disposeAll before releasing the main
	 * player.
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
	 * Disabling canvasLayout also stops its OnTouchListener, since Android skips touch listeners
	 * on disabled views.
	 */
	private void enableDisableVws(boolean enable) {
		imgVwSubmit.setEnabled(enable);
		canvasLayout.setEnabled(enable);
		layoutShape1.setEnabled(enable);
		layoutShape2.setEnabled(enable);
		layoutShape3.setEnabled(enable);
	}

	/**
	 * Orders the shapes by x to find the leftmost (small) and rightmost (large). A tie keeps the
	 * earlier shape, so if all three share one x, small and large are both shape1.
	 */
	private boolean evaluateResponse() {
		View small = tangramShapes[0], large = small;
		for (int i = 1; i < 3; i++) {
			if (tangramShapes[i].getX() < small.getX()) {
				small = tangramShapes[i];
			}
			if (tangramShapes[i].getX() > large.getX()) {
				large = tangramShapes[i];
			}
		}
		// the middle shape is the one that is neither leftmost nor rightmost
		View med = shape1;
		if (small == shape1) {
			if (large == shape3) {
				med = shape2;
			} else {
				med = shape3;
			}
		} else if (small == shape2) {
			if (large == shape1) {
				med = shape3;
			} else {
				med = shape1;
			}
		} else {
			if (large != shape2) {
				med = shape2;
			}
		}

		// Passes when med is 100–140 dp right of small, large is 100–140 dp right of med, and
		// small is 100–150 dp below med. Small and large must also be within 30 dp in y. Med's
		// rotation must differ from small's by 175–185 degrees, and large's by less than 5.
		// Rotations are raw values, not taken mod 360, so small=350 with med=170 fails.
		if (checkRange(small.getX(), med.getX(), 100, 140, false)
				&& checkRange(med.getX(), large.getX(), 100, 140, false)
				&& checkRange(med.getY(), small.getY(), 100, 150, false)
				&& checkRange(small.getY(), large.getY(), -30, 30, false)
				&& checkRange(small.getRotation(), med.getRotation(), 175, 185,
						true)
				&& checkRange(small.getRotation(), large.getRotation(), -5, 5,
						true))
		{
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Lines the shapes up from x = dp(160) in steps of dp(220) at y = dp(120). resetViews
	 * afterwards hides the icons and outlines just shown and clears the selection.
	 */
	private void initShapePos() {
		int x = MkWidgetUtil.getDpAsPerResolutionX(160);
		int y = MkWidgetUtil.getDpAsPerResolutionX(120);

		for (int i = 0; i < tangramShapes.length; i++) {
			tangramShapes[i].setX(x);
			tangramShapes[i].setY(y);
			tangramShapes[i].getChildAt(1).setScaleX(1);
			tangramShapes[i].getChildAt(1).setScaleY(1);
			tangramShapes[i].setRotation(0);
			rotIcons[i].setVisibility(View.VISIBLE);
			boundShapes[i].setVisibility(View.VISIBLE);
			x += MkWidgetUtil.getDpAsPerResolutionX(220);
		}

		resetViews();
		enableDisableVws(true);
	}

	/**
	 * Hides every rotate icon and outline and clears modView, so later drags move nothing until a
	 * shape is picked.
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

	/**
	 * Clamps endX and endY so the dragged view stays in bounds: left edge at least 48, top at
	 * least 0, right and bottom no further than dp(864) and dp(576). For example, with diffX=30
	 * and endX=60, the left edge would be 30, so endX becomes 78.
	 */
	private void restrictMovt() {
		if (endX - diffX < 48) {
			endX = diffX + 48;
		} else if (endX + upperDiffX > MkWidgetUtil.getDpAsPerResolutionX(864)) {
			endX = MkWidgetUtil.getDpAsPerResolutionX(864) - upperDiffX;
		}
		if (endY - diffY < 0) {
			endY = diffY + 0;
		} else if (endY + upperDiffY > MkWidgetUtil.getDpAsPerResolutionX(576)) {
			endY = MkWidgetUtil.getDpAsPerResolutionX(576) - upperDiffY;
		}
	}

	/**
	 * Thickens the button border to dp(2) while pressed and restores dp(1) on release.
	 */
	public class ToolsTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mathUtilObj.fillRoundRectStroked(view, 0, hlColor,
						MkWidgetUtil.getDpAsPerResolutionX(2), MkWidgetUtil.getDpAsPerResolutionX(16));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				mathUtilObj.fillRoundRectStroked(view, 0, hlColor,
						MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
			}

			// Not consuming the event lets the click listener still fire.
			return false;
		}

	}

	/**
	 * Runs on touches to shape images, rotate icons and extraArea. It records which shape or mode
	 * the next canvas gesture acts on.
	 */
	public class MyTouchListenerShape implements OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			int viewId = view.getId();

			switch (viewId) {

			case R.id.imageViewShape1:
				pos = 0;
				break;
			case R.id.imageViewShape2:
				pos = 1;
				break;
			case R.id.imageViewShape3:
				pos = 2;
				break;
			case R.id.extraArea:
				isExtraArea = true;
				pos = -1;
				break;
			// Reached only for rotate icons: pos keeps the value from the last shape touched, so
			// rotation applies to the shape already selected.
			default:
				isRotate = true;
				isExtraArea = false;
			}
			// Selecting a shape clears the earlier selection first, so only one shape's icon and
			// outline stay visible.
			if (pos != -1 && !isRotate) {
				isExtraArea = false;
				resetViews();
				modView = tangramShapes[pos];
				rotIcons[pos].setVisibility(View.VISIBLE);
				boundShapes[pos].setVisibility(View.VISIBLE);
			}
			// Left unconsumed so the gesture can reach the canvas listener, which does the actual
			// moving.
			return false;
		}
	}

	/**
	 * Performs the drag or rotation chosen by MyTouchListenerShape, using modView and the shared
	 * offset fields.
	 */
	public class MyTouchListenerCanvas implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getX();
				startY = (int) event.getY();
				if (isExtraArea) {
					resetViews();
				}
				// The rotation center is captured once at touch-down and held for the whole
				// gesture.
				if (isRotate) {
					centerX = (int) (modView.getX() + modView.getWidth() / 2);
					centerY = (int) (modView.getY() + modView.getHeight() / 2);
				}
				// Removing and re-adding puts the selected shape on top of the others, while
				// extraArea, re-added after it, stays topmost.
				if (modView != null) {
					canvasLayout.removeView(modView);
					canvasLayout.removeView(extraArea);
					canvasLayout.addView(modView);
					canvasLayout.addView(extraArea);
					// diffX/diffY are the touch's offsets from the view's top-left corner, and
					// upperDiffX/upperDiffY its distances to the bottom-right. restrictMovt uses
					// both to keep the whole view inside the bounds.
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
					if (isRotate) {
						// The angle from the center is snapped toward zero to a multiple of 5,
						// then shifted by 90 so that pointing straight up gives 0. For example,
						// -47 becomes -45 and then 45.
						int angle = (int) Math.toDegrees(Math.atan2(endY
								- centerY, endX - centerX));
						float rotDegree = (float) (angle - angle % 5 + 90.0);
						modView.setRotation(rotDegree);
					} else {
						restrictMovt();
						modView.setX(endX - diffX);
						modView.setY(endY - diffY);
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				isRotate = false;
				break;
			default:
				break;
			}
			// Consuming every event keeps the MOVE and UP events of the gesture coming to this
			// listener.
			return true;
		}

	}

	/**
	 * Handles feedback dismissal, reset, submit, and showing and hiding the answer.
	 */
	public class MyclickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			int viewId = view.getId();
			switch (viewId) {
			case R.id.feedbackLayout:
				AnimResourceUtil.fadeView(feedbackLayout, 1, 0, 300, 0);
				AnimResourceUtil.transFadeView(feedbackPopup, 1, 0, 0, 0, 0, 60,
						200, 0, false);
				enableDisableVws(true);
				break;
			case R.id.textViewReset:
				// Nothing happens if the shapes are already at their default positions.
				if (!checkDefShape())
					dispDialogBox();
				break;
			case R.id.imageViewSubmit:
				feedbackLayout.setVisibility(View.VISIBLE);
				AnimResourceUtil.fadeView(feedbackLayout, 0, 1, 300, 0);
				AnimResourceUtil.transFadeView(feedbackPopup, 0, 1, 0, 60, 0, 0,
						300, 0, false);
				boolean isTrapezium = evaluateResponse();
				String feedbackMsg = isTrapezium ? "Well done!"
						: "That is incorrect. You have not made a trapezium.";
				int feedColor = getResources().getColor(
						isTrapezium ? R.color.l03_feedbackbg_correct
								: R.color.l03_feedbackbg_incorrect);
				// On a correct answer the hint is hidden and feedbackLayout is disabled, so its
				// click can no longer dismiss the popup and re-enable the views.
				if (isTrapezium) {
					findViewById(R.id.textViewFeedBackHint)
							.setVisibility(View.INVISIBLE);
					feedbackLayout.setEnabled(false);
				}
				txtVwAns1.setBackgroundColor(feedColor);
				txtVwAns1.setText(feedbackMsg);
				// Editing is blocked while feedback is showing, and the selection markers are
				// hidden.
				enableDisableVws(false);
				for (int i = 0; i < boundShapes.length; i++) {
					rotIcons[i].setVisibility(View.INVISIBLE);
					boundShapes[i].setVisibility(View.INVISIBLE);
				}
				break;
			case R.id.textViewShowAns:
				AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 200);
				homeIcon.setEnabled(true);
				break;
			case R.id.imageViewHomeIcon:
				homeIcon.setEnabled(false);
				AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 200);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Asks before resetting. Confirming restores the default layout, and declining only re-enables
	 * the views.
	 */
	public void dispDialogBox() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

		builder.setIcon(
				new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_15_23")));
		CommonHelper.setAlertTitle(ctx, R.string.alert_title, builder);
		ViewHelper.setAlertMessage(ctx, R.string.alert_message, builder);
		builder.setPositiveButton(ctx.getResources().getString(R.string.alert_txtpositive),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						initShapePos();
					}
				});
		builder.setNegativeButton(ctx.getResources().getString(R.string.alert_txtnegative),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						enableDisableVws(true);
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}
}

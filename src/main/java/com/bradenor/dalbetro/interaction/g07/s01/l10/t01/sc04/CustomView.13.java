package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.media.a_2;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.util2.MediaHelper;

import app.anim.AnimationUtil;
import app.anim.DrawConstants;

import app.widgets.CircleView;
import app.widgets.DashedLineView;
import app.widgets.LineView;
import app.widgets.RingView;

public class CustomView extends MSView {

	public RelativeLayout vertexLayout, canvasLayout, toolVwLayout, constructionMode, roughMode, selectionLayout,
			feedbackLayout;

	public ImageView imgVwSideMenu, imgVwRoughMode, imgVwConstMode;
	public ImageView[] imgVwTools;
	public boolean isSelListMove;

	public final int lineWidth = DrawConstants.LINE_WIDTH;
	public int lineColor, vertexColor, compassLineColor;

	public Context ctx;
	public TextView txtVwAns, txtVwTryAgain, txtVwShowAnsA;

	public SparseIntArray multiSelVwArray;
	public LinearLayout feedbackPopup;

	public int selViewId;
	public ObjectAnimator objectAnimator;
	public int[] hlViewColor;
	public ArrayList<Integer> selectedView;
	public int screenNo;

	private void submitShape() {
		AnimationUtil.fadeView(feedbackLayout, 0f, 1f, 300, 0);
		AnimationUtil.fadeTranslateView(feedbackPopup, 0f, 1f, 0, 60, 0, 0, 300, 0, false);

		boolean check = evaluateResponse(screenNo);
		String isCorrect = getResources().getString(
				check ? R.string.checkCorrectA : R.string.checkIncorrect);
		int color = getResources().getColor(
				check ? R.color.correct_color : R.color.incorrect_color);

		// Try-again and show-answer appear only for a wrong answer.
		int visibility = check ? View.GONE : View.VISIBLE;

		// A correct answer consumes every touch on the feedback layer and disables all tools, so
		// the shape can't be changed afterwards.
		if (check) {
			findViewById(R.id.textViewFeedBackHint).setVisibility(View.INVISIBLE);
			feedbackLayout.setEnabled(true);
			feedbackLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			for (ImageView imgVwTool : imgVwTools)
				imgVwTool.setEnabled(false);

			imgVwRoughMode.setEnabled(false);
			imgVwConstMode.setEnabled(false);
			canvasLayout.setEnabled(false);
			imgVwSideMenu.setEnabled(false);
		} else {
			feedbackLayout.setEnabled(true);
			feedbackLayout.setOnTouchListener(new ToolsTouchListener());
		}


		txtVwAns.setText(isCorrect);
		txtVwAns.setTextColor(color);

		txtVwTryAgain.setVisibility(visibility);
		txtVwShowAnsA.setVisibility(visibility);
		txtVwTryAgain.setEnabled(true);
		txtVwShowAnsA.setEnabled(true);

	}

	private void switchModeEffect(boolean isRoughClicked) {


		if (isRoughClicked) {
			imgVwRoughMode.setBackgroundColor(Color.parseColor("#FF5722"));
			AnimationUtil.fadeTranslateView(constructionMode, 0, 1, -960, 0, 0, 0, 500, 0, false);
			AnimationUtil.scaleAndFadeView(roughMode, 480, 270, 1f, 0.8f, 1, 0, 500);
		} else {
			imgVwConstMode.setBackgroundColor(Color.parseColor("#0A62C3"));
			AnimationUtil.fadeTranslateView(constructionMode, 1, 0, 0, 0, -960, 0, 500, 0, false);
			AnimationUtil.scaleAndFadeView(roughMode, 480, 270, 0.8f, 1f, 0, 1, 500);
		}

	}

	private void toggleSelListItem(int selVwId, int strokeWidth, int color) {
		if (selVwId == -1 || findViewById(selVwId) == null)
			return;

		// A color of -1 picks the highlight for selViewId from its position in multiSelVwArray,
		// cycling through 8 colors. selViewId must be stored there and hlViewColor must hold at
		// least 8 entries.
		if (color == -1)
			color = hlViewColor[multiSelVwArray.indexOfValue(selViewId) % 8];


		// The id range decides the view type. A color of 0 restores that type's default color, and
		// ids outside these ranges are left untouched.
		if (selVwId >= 1000 && selVwId < 2000) {
			((LineView) findViewById(selVwId)).setStrokeWidth(strokeWidth);
			((LineView) findViewById(selVwId)).setColors(color == 0 ? lineColor : color);

		} else if (selVwId >= 2000 && selVwId < 3000) {
			((CircleView) findViewById(selVwId)).setColors(color == 0 ? vertexColor : color);

		} else if (selVwId > 3000 && selVwId < 4001) {
			((RingView) findViewById(selVwId)).setStrokeWidth(strokeWidth);
			((RingView) findViewById(selVwId)).setStrokeColor(color == 0 ? lineColor : color);

		} else if (selVwId >= 4001 && selVwId < 5000) {

			((DashedLineView) findViewById(selVwId)).setStrokeWidth(strokeWidth);
			((DashedLineView) findViewById(selVwId)).setColors(color == 0 ? compassLineColor : color);

		} else if (selVwId >= 6000 && selVwId < 6500) {
			((LineView) findViewById(selVwId)).setStrokeWidth(strokeWidth);
			((LineView) findViewById(selVwId)).setColors(color == 0 ? compassLineColor : color);

		}
	}

	private void unselectMultipleViews() {
		for (int i = 0; i < selectedView.size(); i++) {
			unselectView(selectedView.get(i));
		}

		if (selViewId != -1) {
			unselectView(selViewId);
		}

		// Removes the per-selection views with ids 5000, 5001 and so on. This must run before
		// selectedView is cleared, since its size gives the count.
		for (int i = 0; i < selectedView.size(); i++) {
			toolVwLayout.removeView(findViewById(1000 + 4000 + i));
		}
		selectedView.clear();
		resetListItems();

		// Resets every list entry to the default width and color.
		for (int i = 0; i < multiSelVwArray.size(); i++) {
			int key = multiSelVwArray.keyAt(i);
			int tempSelId = multiSelVwArray.get(key);
			toggleSelListItem(tempSelId, lineWidth, 0);
		}

		if (selectionLayout.getVisibility() == View.VISIBLE && !isSelListMove)
			AnimationUtil.fadeView(selectionLayout, 1.0F, 0.0F, 300, 0);
	}

	private void unselectView(int selectViewId) {
		if (selViewId != -1) {
			// Vertices only get their fill color reset. Every other kind is restored through the
			// stored selViewId, not the argument.
			if (findViewById(selectViewId) != null && selectViewId > 2000 && selectViewId < 3000)
				((CircleView) findViewById(selectViewId)).setColors(vertexColor);
			else {
				toggleSelListItem(selViewId, lineWidth, 0);
			}
			// Clearing this makes any further call a no-op until something is selected again.
			selViewId = -1;
		}
	}

	/**
	 * displays alert dialog box for submit and reset
	 * @param isReset if true, the dialog created is for reset
	 *                if false, the dialog created is for submit
	 */
	public void dispDialogBox(final boolean isReset) {
		AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
		final Drawable drawable = new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_36"));
		alert.setIcon(drawable);

		a_2.n(ctx, R.string.alert_title, alert);

		// An empty canvas gets the blank-submit wording on submit.
		int running = !isReset ? canvasLayout.getChildCount() <= 0 ?
				R.string.alert_blanksubmit_message : R.string.alert_submit_message
				: R.string.alert_reset_message;
		ViewHelper.setAlertMessage(ctx, running, alert);

		int positiveBt = isReset ? R.string.alert_reset_txtpositive : R.string.alert_submit_txtpositive;

		int negativeBt = !isReset ? canvasLayout.getChildCount() <= 0 ?
				R.string.alert_blanksubmit_txtnegative : R.string.alert_submit_txtnegative
				: R.string.alert_reset_txtnegative;

		alert.setPositiveButton(ctx.getResources().getString(positiveBt),
				new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						// Only reset acts here; confirming a submit just closes the dialog.
						if (isReset) {
							initValues();
							enableDisableTools();
						}
					}
				}
		);

		if (isReset)
			alert.setNegativeButton(ctx.getResources().getString(negativeBt),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}
			);
		Dialog dialog = alert.create();
		// Nothing is shown while both the canvas and the vertex layer are empty.
		if (canvasLayout.getChildCount() > 0 || vertexLayout.getChildCount() > 0)
			dialog.show();
	}

	/**
	 * displays length of edge
	 * @param startX start-point's x coordinate
	 * @param endX end-point's x coordinate
	 * @param startY start-point's y coordinate
	 * @param endY end-point's y coordinate
	 * @param unitLength length of one unit
	 * @return length of the edge in string
	 */
	public String returnLength(int startX, int endX, int startY, int endY, int unitLength) {
		int xCoord = endX - startX;
		float length = (float) Math.sqrt(EditTextUtil.squaredSum(endY, startY, xCoord * xCoord));
		// Hundredths of a unit, rounded; unitLength must be positive. For example, 237 px at 100
		// px per unit gives 237.
		int length1 = Math.round(length / unitLength * 100);
		int num = length1 % 10;
		// A last digit above 5 rounds up to the next tenth, and 5 or less rounds down. So 237
		// becomes 240 (2.4) and 235 becomes 230 (2.3).
		int roundOff = (num > 5) ? (10 - num) : (-length1 % 10);
		float length2 = (float) (length1 + roundOff) / 100;
		DecimalFormat decimalFormat = new DecimalFormat("#.#");
		// Parsing back to Double always keeps one decimal: "#.#" formats 2.0 as "2", which is
		// returned as "2.0".
		return String.valueOf(Double.valueOf(decimalFormat.format(length2)));
	}

	public void translateScrollView(View view, int y, int duration, String propertyName) {

		int[] yToTranslate = {y};
		// With a single value, the animator reads the start value from the property's getter and
		// animates to y.
		objectAnimator = ObjectAnimator.ofInt(view, propertyName, yToTranslate);
		objectAnimator.setDuration(duration).start();
	}
}

package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import app.helpers.EditTextUtil;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.media.a_2;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.PracGeoConstants;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.util2.MediaHelper;

import app.anim.AnimationUtil;

import app.widgets.CircleView;

import app.helpers.ViewHelper;

public class CustomViewActivityL11 extends MSView
{
	public Context ctx;
	public boolean isSelListMove;
	public int selViewId,vertexColor;
	public final int lineWidth=PracGeoConstants.LINE_WIDTH;
	public ObjectAnimator objectAnimator;
	public RelativeLayout toolVwLayout,selectionLayout,canvasLayout;
	public ArrayList<Integer> selectedView;
	public SparseIntArray multiSelVwArray;

	/**
	 * unselect multiple views
	 */
	private void unselectMultipleViews()
	{
		// unselect selected views
		for(int i=0;i<selectedView.size();i++)
		{
			unselectView(selectedView.get(i));
		}
		
		// unselect selected views
		if(selViewId!=-1)
		{
			unselectView(selViewId);
		}
		
		// Removes the views with ids 5000 upward, one per selected view, so this must run before
		// selectedView is cleared.
		for(int i=0;i<selectedView.size();i++)
		{
			toolVwLayout.removeView(findViewById(i+5000));
		}

		// clear selected values
		selectedView.clear();

		resetListItems();

		// toggle list items
		for(int i=0;i<multiSelVwArray.size();i++)
		{
			toggleSelListItem(multiSelVwArray.get(multiSelVwArray.keyAt(i)), lineWidth,0);
		}
		if(selectionLayout.getVisibility()==View.VISIBLE && !isSelListMove)
		{
			AnimationUtil.fadeView(selectionLayout, 1f, 0f, 300,0);
		}
	}

	/**
	 * unselect view
	 * @param viewId
	 */
	private void unselectView(int viewId)
	{
		// Acts only while selViewId is set and then resets it to -1, so repeated calls do nothing
		// until a new selection is made.
		if(selViewId!=-1)
		{
			// ids between 2000 and 3000 belong to vertex views
			if(findViewById(viewId)!=null && (viewId>2000 && viewId<3000))
			{
				((CircleView)findViewById(viewId)).setColors(vertexColor);
			}
			else
			{
				// Other ids toggle the list item of selViewId, not viewId.
				toggleSelListItem(selViewId, lineWidth,0);
			}
			selViewId=-1;
		}
	}

	public void dispDialogBox(boolean isReset)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);

		int mesId,txtPId,txtNId;
		alertDialog.setIcon(new BitmapDrawable(ctx.getResources(),MediaHelper.loadImage("t1_03_36")));
		a_2.n(ctx, R.string.alert_title,alertDialog);

		if(isReset)
		{
			mesId = R.string.alert_reset_message;
			txtPId = R.string.alert_reset_txtpositive;
			txtNId = R.string.alert_reset_txtnegative;
		}
		else
		{
			if(canvasLayout.getChildCount()==0){
				mesId = R.string.alert_blanksubmit_message;
				txtPId = R.string.alert_submit_txtpositive;
				txtNId = R.string.alert_blanksubmit_txtnegative;
			}else{
				mesId = R.string.alert_submit_message;
				txtPId = R.string.alert_submit_txtpositive;
				txtNId = R.string.alert_submit_txtnegative;
			}
		}
		ViewHelper.setAlertMessage(ctx, mesId,alertDialog);

		// reset on confirm
		alertDialog.setPositiveButton(ctx.getResources().getString(txtPId), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) {
				// A submit confirmation only closes the dialog.
				if(isReset)
				{
					// reset values
					initValues();

					// reset view
					initScreen(false);

					// enable disable buttons
					enableDisableTools();

				}
			}
		});
		if(isReset)
		{
			alertDialog.setNegativeButton(ctx.getResources().getString(txtNId), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which) {

				}
			});
		}
		Dialog dialog = alertDialog.create();

		// The dialog is shown only when the canvas has at least one child.
		if(canvasLayout.getChildCount()>0){
			dialog.show();
		}

	}

	public String returnLength(int x, int y,int pos1, int pos2,int Unit)
	{
		// distance between the points, scaled by the unit and rounded to one decimal
		int diff=y-x;
		float v=(float) Math.sqrt(EditTextUtil.addSquares(pos2, pos1, diff*diff));
		DecimalFormat df = new DecimalFormat("#.#");
		
		// Rounds the length in hundredths to tenths, with a last digit above 5 going up and 5 or
		// less going down. For example, 3.47 gives 347, which becomes 350 and returns "3.5", while
		// 3.45 gives 345, which becomes 340 and returns "3.4".
		int toChange=Math.round(v/Unit*100);

		int keepLessDivi = toChange%10;
		int keepLessToMore = keepLessDivi>5 ? (10-keepLessDivi) : -(toChange%10);

		float vOnlyUsed = ((toChange+keepLessToMore))/100f;

		String newValue=df.format(vOnlyUsed);
		double dd= Double.valueOf(newValue);
		// Parsing and reprinting always leaves a decimal point, so "3" from the format is returned
		// as "3.0".
		newValue = String.valueOf(dd);
		return newValue;
	}
	/**
	 * translate scroll view
	 * @param view
	 * @param value
	 * @param duration
	 * @param str
	 */
	public void translateScrollView(View view,int value,int duration,String str)
	{
		// str names an int property that the view must have a setter for, such as "scrollY".
		objectAnimator=ObjectAnimator.ofInt(view,str, value);
		objectAnimator.setDuration(duration).start();
	}
}

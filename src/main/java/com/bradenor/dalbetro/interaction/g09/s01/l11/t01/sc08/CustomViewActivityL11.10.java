package com.bradenor.dalbetro.interaction.g09.s01.l11.t01.sc08;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import java.text.DecimalFormat;

import app.util2.MediaHelper;

public class CustomViewActivityL11 extends MSView {


	public RelativeLayout canvasLayout;
	public Context ctx;


	/**
	 * isReset selects the reset texts and reset action; otherwise the dialog confirms submitting
	 * the drawn shape.
	 */
	public void dispDialogBox(final boolean isReset) {

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		BitmapDrawable d = new BitmapDrawable(ctx.getResources(),
				MediaHelper.loadImage("t1_03_36"));
		builder.setIcon(d);
		android.support.v4.media.a_2.n(ctx, R.string.alert_title, builder);

		int txt_message = 0;
		if (isReset)
			txt_message = R.string.alert_reset_message;
		else {
			// An empty canvas switches both the message and the negative label to the blank-submit
			// texts.
			int count = canvasLayout.getChildCount();
			if (count == 0)
				txt_message = R.string.alert_blanksubmit_message;
			else
				txt_message = R.string.alert_submit_message;
		}

		ViewHelper.setAlertMessage(ctx, txt_message, builder);

		int txtposbtn;
		if (isReset)
			txtposbtn = R.string.alert_reset_txtpositive;
		else
			txtposbtn = R.string.alert_submit_txtpositive;

		int txtnegbtn;
		if (isReset)
			txtnegbtn = R.string.alert_reset_txtnegative;
		else {
			int count = canvasLayout.getChildCount();
			if (count == 0)
				txtnegbtn = R.string.alert_blanksubmit_txtnegative;
			else
				txtnegbtn = R.string.alert_submit_txtnegative;
		}

		builder.setPositiveButton(
				ctx.getResources().getString(txtposbtn),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						if (isReset) {
							initValues();
							initScreen(false);
							enableDisableTools();
						} else {
							submitShape();
						}
					}
				});
		builder.setNegativeButton(
				ctx.getResources().getString(txtnegbtn),
				new DialogInterface.OnClickListener() {

					// No action; the dialog just closes.
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.create().show();
	}


	public String returnLength(int startXValue,int endXValue,int startYValue,int endYValue,int scale){
		
		float length;
	
		
		// M = sqrt(M2) / scale * 100, with 1m = scale px 
		
		double M2 = EditTextUtil.addSquaredDifference(endYValue, startYValue, (endXValue-startXValue)*(endXValue-startXValue));
		
		// The int cast truncates, so M is whole centimetres; scale must be nonzero.
		int M =(int) ((float) Math.sqrt(M2) / scale * 100.0F);
		
	    // Only a last digit above 5 rounds up; 5 and below round down, e.g. M 347 gives 350 and
	    // 3.5 m, M 345 gives 340 and 3.4 m.
	    int one =M%10;
	    int diff2 ;// M is in cm $$
	    float xAxis = 0 ;
		   // round M to a multiple of 10 cm $$
			if(one > 5){
				 diff2 = 10-one;
				 xAxis = (M+diff2)/100.0F;
			}else{
				 diff2 =-(M%10);
				 xAxis = (M+diff2)/100.0F;
					
			}
		length = xAxis ;  // to show the answer in meters $$
			// Parsing back through Double keeps a decimal point, e.g. 3.0 formats as "3" and is
			// returned as "3.0".
			return String.valueOf(Double.valueOf(new DecimalFormat("#.#").format(length)));
	
		
	}
}

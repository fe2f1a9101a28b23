/*
 * Shows a worked answer in a small dialog: the HTML string given to the constructor is rendered
 * into a text view over a rounded orange panel, and a click on the close button dismisses it.
 * onCreate builds the window without a title and with a transparent background. It then fixes the
 * window size to 880 by 476 units scaled by MkWidgetUtil before wiring the views. The close button
 * swaps between two images on press and release through crossbtnTouchListener, which leaves the
 * click itself to onClick.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l12.t02.sc02;

import app.helpers.DrawHelper;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ShowAnsDialogClass extends Dialog implements
		android.view.View.OnClickListener {
	public Activity c;
	private Dialog dialog;
	private Button closeHintDialogBtn;
	private TextView expressiontxtview;
	public ImageView imageView1;

	private String expressionString="";

	public ShowAnsDialogClass(Activity c,String expressionString) {
		super(c);
		this.c = c;
		this.expressionString=expressionString;
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background lets only the layout's own drawn shapes show around the
		// content.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
		this.setContentView(R.layout.cbse_g08_s01_l12_t03_sc02shawans);  
		  
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes keeps everything except the width and height overridden
        // below.
        layoutParams.copyFrom(this.getWindow().getAttributes());
        
        layoutParams.width = MkWidgetUtil.getDpAsPerResolutionX(880);
        layoutParams.height = MkWidgetUtil.getDpAsPerResolutionX(476);
        this.getWindow().setAttributes(layoutParams);
        
       
        
        imageView1 = (ImageView)findViewById(R.id.imageView1);
  		drawRoundcornerRect(imageView1, "#EE6F0B", 4);
  		closeHintDialogBtn = (Button) findViewById(R.id.closeHintDialogBtn);
  		closeHintDialogBtn.setBackground(new BitmapDrawable(c.getResources(), MediaHelper.loadImage("t3_02_06")));
  		closeHintDialogBtn.setOnTouchListener(new crossbtnTouchListener());
  		closeHintDialogBtn.setOnClickListener(this); 
  		expressiontxtview=(TextView)findViewById(R.id.expressiontxtview);
  		// fromHtml turns markup such as the <sup> exponent in the caller's string into styled
  		// text.
  		expressiontxtview.setText(Html.fromHtml(expressionString));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.closeHintDialogBtn) {
			dismiss();
		}
		// Dismisses whatever view id arrives; the close button is the only view given this
		// listener here.
		dismiss();
	  
	}
	

	public class crossbtnTouchListener implements View.OnTouchListener {
 		@Override
 		public boolean onTouch(View v, MotionEvent event) {
 			switch (event.getAction()) {
 			case MotionEvent.ACTION_DOWN:
 				v.setBackground(new BitmapDrawable(c.getResources(), MediaHelper.loadImage("t3_02_05")));
 				break;
 			case MotionEvent.ACTION_UP:
 				v.setBackground(new BitmapDrawable(c.getResources(), MediaHelper.loadImage("t3_02_06")));
 				break;
 			}
 			// Returning false lets the click listener still receive the tap after the background
 			// swap.
 			return false;
 		}
 	}
	

	private void drawRoundcornerRect(View v, String color, int roundness) {
		GradientDrawable shapeDrawable = new GradientDrawable();
 		DrawHelper.setShapeColor(color, shapeDrawable, GradientDrawable.RECTANGLE);
 		// The radius is in pixels, so 4 is not scaled for screen density.
 		shapeDrawable.setCornerRadius(roundness);
 		v.setBackground(shapeDrawable);
 	}

	 
	
}

/*
 * Shows a borderless dialog with a transparent background that holds one answer image loaded by
 * name, plus a close button whose picture changes while it is pressed. onCreate inflates the
 * layout, sets the window size and then loads both images into their views. A click on the close
 * button dismisses the dialog.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l06.t02.sc11;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ShowAnsDialogClass extends Dialog implements android.view.View.OnClickListener
{
	private Dialog dialog;
	private Button closeHintDialogBtn;
	public Activity c;
	private String imgName;
	public ImageView ansImgView;
	public ShowAnsDialogClass(Activity activity, String imgName) 
	{
		super(activity);
		this.c = activity; 
		this.imgName = imgName;
	}
	@Override
	public void onClick(View v)
	{
        // The switch has only a default branch, so a click from any view that uses this listener
        // dismisses the dialog.
        switch (v.getId())
        {
        default:
        	dismiss();
            break;		
		}	
	}
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call has
		// to stay ahead of the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.cbse_g08_s01_l06_t02_sc13showans);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// The current window attributes are copied first, so only width and height change and the
		// other window settings keep their values.
		lp.copyFrom(getWindow().getAttributes());
		// Width (880) and height (476) both go through the same X-based helper, so the dialog
		// keeps that ratio on any screen.
		lp.width = MkWidgetUtil.getDpAsPerResolutionX(880);
		lp.height = MkWidgetUtil.getDpAsPerResolutionX(476);
		
		getWindow().setAttributes(lp);
		ansImgView = (ImageView)findViewById(R.id.ansImgView);
		// The image named in the constructor is used as the background of the answer view, so its
		// bitmap is stretched to fit the view's bounds.
		ansImgView.setBackground(new BitmapDrawable(c.getResources(),MediaHelper.loadImage(imgName)));
		closeHintDialogBtn = (Button) findViewById(R.id.closeHintDialogBtn);
		closeHintDialogBtn.setBackground(new BitmapDrawable(c.getResources(),MediaHelper.loadImage("t2_06_20")));
		closeHintDialogBtn.setOnTouchListener(new crossbtnTouchListener());
		closeHintDialogBtn.setOnClickListener(this);
	}
	public class crossbtnTouchListener implements View.OnTouchListener
	{
		@SuppressLint("NewApi")
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			switch (event.getAction()) 
			{
			case MotionEvent.ACTION_DOWN:
				// On a press the button shows the pressed image, and on release it goes back to
				// the normal image set in onCreate.
				v.setBackground(new BitmapDrawable(c.getResources(),MediaHelper.loadImage("t2_06_21")));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackground(new BitmapDrawable(c.getResources(),MediaHelper.loadImage("t2_06_20")));
				break;
			default:
				break;
			}
			// Returning false leaves the event unconsumed, so the button's own click handling
			// still runs and the click listener fires after the image swap.
			return false;
		}
	}
}

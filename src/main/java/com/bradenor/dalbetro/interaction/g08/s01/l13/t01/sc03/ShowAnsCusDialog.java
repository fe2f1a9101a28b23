/*
 * A titleless answer popup, sized from scaled dimensions. It shows one image and has a close
 * button. The button has two listeners: a touch listener that only swaps between pressed and
 * normal images, and this dialog as click listener, which dismisses. Because the touch listener
 * returns false, the button's own handling still raises the click after touch-up. The image name
 * passed to the constructor is stored but not read by the code here.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l13.t01.sc03;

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

public class ShowAnsCusDialog extends Dialog implements android.view.View.OnClickListener{
    public ImageView graphimgview;
    public Activity c;
    private Dialog dialog;
    private String imgName;
    private Button popupCloseBtn;

	public ShowAnsCusDialog(Activity activity, String imgName) {
		super(activity);
		this.c = activity;
		this.imgName = imgName;
	}

	/**
	 * Any click delivered here ends in dismiss, whatever the view id.
	 */
	public void onClick(View view) {
		if (view.getId() == R.id.popupCloseBtn) {
			dismiss();
		}
		dismiss();
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.cbse_g08_s01_l13_t01_sc03showans);

		// copyFrom keeps the window's existing attributes so that only width and height change
		// below.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(getWindow().getAttributes());
		if(MediaHelper.sessionCount ==0){
		}

		// Integer division gives 600 for the width and 540 for the height. Both are scaled with
		// the X-resolution helper, so the popup keeps a 600:540 aspect ratio.
		params.width = MkWidgetUtil.getDpAsPerResolutionX(1200/2);
		params.height = MkWidgetUtil.getDpAsPerResolutionX(1080/2);
		getWindow().setAttributes(params);

		graphimgview = (ImageView) findViewById(R.id.graphimgview);
		graphimgview.setBackground(new BitmapDrawable(c.getResources(), MediaHelper.loadImage("t1_03_09")));

		popupCloseBtn = (Button)findViewById(R.id.popupCloseBtn);
		popupCloseBtn.setBackground(new BitmapDrawable(c.getResources(), MediaHelper.loadImage("t1_03_07")));

		popupCloseBtn.setOnTouchListener(new crossbtnTouchListener());
		popupCloseBtn.setOnClickListener(this);


	}
	/**
	 * Changes only the button image; closing is left to onClick, which runs because onTouch
	 * returns false.
	 */
	public class crossbtnTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					v.setBackground(new BitmapDrawable(c.getResources(), MediaHelper.loadImage("t1_03_08")));
					break;
				case MotionEvent.ACTION_UP:
					v.setBackground(new BitmapDrawable(c.getResources(), MediaHelper.loadImage("t1_03_07")));
					break;
			}
			return false;
		}

	}
}

/*
 * Shows a borderless dialog on a transparent window, with a close button. Its background is the
 * image named imgName, loaded through MediaHelper. Touching the button swaps its background image
 * on press and on release, and a click dismisses the dialog. Its size is fixed at 880 by 476
 * units, scaled for the screen.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common;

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
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class HintDialogClass extends Dialog implements android.view.View.OnClickListener {

	public Activity c;
	private Dialog dialog;
	public RelativeLayout hintalertlayout;
	private Button closeHintDialogBtn;
	private String imgName;

	public HintDialogClass(Activity activity,String imgName) {
		super(activity);
		this.c = activity;
		this.imgName=imgName;
	}
	public class crossbtnTouchListener implements View.OnTouchListener
    {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction())
	        {
	         case MotionEvent.ACTION_DOWN:
	         {
	        	 // On press the button shows the same image it was given in onCreate, and on
	        	 // release it switches to the other image.
	        	 BitmapDrawable btnup_crBg = new BitmapDrawable(c.getResources(), MediaHelper.loadImage("t1_02_07"));
	     		v.setBackground(btnup_crBg);
				
	             break;
	         }
	         case MotionEvent.ACTION_UP:
	         {
	        	 BitmapDrawable btndown_crBg = new BitmapDrawable(c.getResources(), MediaHelper.loadImage("t1_02_11"));
	     		v.setBackground(btndown_crBg);
	             break;
	         }

	        }
	        return false;
		}
		

    }
	@Override
	public void onClick(View v) {
		// Both paths dismiss, so a click on any view this listener is attached to closes the
		// dialog.
		if(v.getId()==R.id.closeHintDialogBtn){
			dismiss();
		}
		dismiss();		
	}
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The window feature has to be requested before setContentView, or Android throws.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	        setContentView(R.layout.cbse_g08_s01_l11_t01_sc02hint);
	        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copying the current attributes keeps every setting except the width and height,
            // which are replaced below.
            lp.copyFrom(getWindow().getAttributes());
            int width = (MediaHelper.sessionCount > 1)?880:880;
            lp.width = MkWidgetUtil.getDpAsPerResolutionX(width);
            lp.height =  MkWidgetUtil.getDpAsPerResolutionX(476);
            getWindow().setAttributes(lp);

	        hintalertlayout=(RelativeLayout)findViewById(R.id.hintalertlayout);
	        // The background image is loaded once, when the dialog is first created, from the name
	        // passed to the constructor.
	        BitmapDrawable hintBg = new BitmapDrawable(c.getResources(), MediaHelper.loadImage(imgName));
	    	hintalertlayout.setBackground(hintBg);
	    	closeHintDialogBtn=(Button)findViewById(R.id.closeHintDialogBtn);
	    	BitmapDrawable cancelBg = new BitmapDrawable(c.getResources(), MediaHelper.loadImage("t1_02_07"));
	    	closeHintDialogBtn.setBackground(cancelBg);
	    	closeHintDialogBtn.setOnTouchListener(new crossbtnTouchListener());
			closeHintDialogBtn.setOnClickListener((android.view.View.OnClickListener)HintDialogClass.this);
	    	
	    }
}

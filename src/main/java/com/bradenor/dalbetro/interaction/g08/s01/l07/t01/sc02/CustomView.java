/*
 * Shows a stepper that walks a cube image through eight sizes beside a number and its cube (screen
 * 102), or beside a cube and its cube root (any other screen number, set up for 201). The
 * constructor inflates the layout and then calls declareParams, which binds the views, sets the
 * labels, plays the screen's audio and draws step 0 through setCubeParams. Each release on the
 * increase or decrease image makes ToolsTouchListener move the shared index ctr by one, update
 * both buttons' enabled state and opacity, and refresh the texts and the cube. A destroy listener
 * registered with MediaHelper disposes the view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l07.t01.sc02;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	
	/**
	 * Only this number picks the number-to-cube texts; every other value takes the cube-to-root
	 * texts.
	 */
	public final int SCREEN_NO1 = 102;
	public final int SCREEN_NO2 = 201;
	public int                     screenNo;

	public Context 				ctx;
	private RelativeLayout 		rootContainer;
	public LinearLayout 			contentLayout;
	public TextView 				txtVwHeader, txtVwUnit, txtVwNumber, txtVwValue;
	public ImageView 				imgVwInc, imgVwDec, imgVwCube;
	public MathsResourceUtil 		mathUtilObj;

	/**
	 * Width and height of the cube for each step, before MkWidgetUtil converts them; each step
	 * adds 56 to the width and 64 to the height, e.g. step 2 is 171 by 195.
	 */
	public int[][] 				dimenArr = { {59, 67}, {115, 131}, {171, 195}, {227, 259}, {283, 323}, {339, 387}, {395, 451}, {451, 515} };
	/**
	 * Image names per step; the length of 8 sets the last step ctr can reach, so every parallel
	 * array must be as long.
	 */
	public String[] 				resArr = {"t1_02_02", "t1_02_03", "t1_02_04", "t1_02_05", "t1_02_06", "t1_02_07", "t1_02_08", "t1_02_09"};
	/**
	 * Screen 102 pairs at the same index, e.g. index 2 gives 3 and 27.
	 */
	public String[] 				inputArr1 = {"1", "2", "3", "4", "5", "6", "7", "8"}, outputArr1 = {"1", "8", "27", "64", "125", "216", "343", "512"};
	/**
	 * Reversed pairs of cube and cube root, e.g. index 4 gives 125 and 5.
	 */
	public String[] 				inputArr2 = {"1", "8", "27", "64", "125", "216", "343", "512"}, outputArr2 = {"1", "2", "3", "4", "5", "6", "7", "8"};
	/**
	 * Current step, from 0 to 7, indexing every array above.
	 */
	public int 					ctr;

	public CustomView(final Context context, int screenNo) {
		super(context);
		
		final LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s01_l07_t01_sc02, null);
		// The tree must be added before declareParams, because its findViewById calls search this
		// view's children.
		addView(rootContainer);

		this.ctx = context;
		this.screenNo = screenNo;
		
		declareParams();
		
		MediaHelper.triggerRedraw();
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});		

	}

	private void declareParams() {
		contentLayout = (LinearLayout)findViewById(R.id.contentLayout);

		mathUtilObj = MathsResourceUtil.getInstance();
		
		imgVwInc = (ImageView)findViewById(R.id.imageViewInc);
		imgVwDec = (ImageView)findViewById(R.id.imageViewDec);
		imgVwCube = (ImageView)findViewById(R.id.imageViewCube);
		
		txtVwHeader = (TextView)findViewById(R.id.textViewHeader);
		txtVwNumber = (TextView)findViewById(R.id.textViewNumber);
		// The value text view is chosen by screen number, so screen 102 writes into a different
		// view than other screens.
		txtVwValue = (TextView)findViewById(screenNo == SCREEN_NO1 ? R.id.textViewValue1 : R.id.textViewValue2);
		txtVwUnit = (TextView)findViewById(R.id.textViewUnit);
		
		txtVwValue.setVisibility(View.VISIBLE);
		
		ctr = 0;
		txtVwHeader.setText(screenNo == SCREEN_NO1 ? "Edge or Number" : "Cube or Volume");
		txtVwUnit.setText(screenNo == SCREEN_NO1 ? "Volume or Cube" : "Cube Root or Edge");
		
		// Only screen 201 writes the step-0 number and value here.
		if(screenNo == SCREEN_NO2) {
			txtVwNumber.setText(inputArr2[ctr]);
			txtVwValue.setText(outputArr2[ctr]);
		}
		
		imgVwInc.setOnTouchListener(new ToolsTouchListener());
		imgVwDec.setOnTouchListener(new ToolsTouchListener());
		// Decrease starts disabled because step 0 is the first; the touch listener enables it
		// again when ctr reaches 1.
		imgVwDec.setEnabled(false);
		
		mathUtilObj.fillRoundRectBgColor(contentLayout, Color.parseColor("#0B3C87"), 4.0f);
		mathUtilObj.fillRoundRectBgColor(txtVwValue, Color.parseColor("#EBCFD9"), 4.0f);
		
		// play audio 
		MediaHelper.playAudio(screenNo == SCREEN_NO1 ? "cbse_g08_s01_l07_t01_sc02" : "cbse_g08_s01_l07_t02_sc01");
		
		// set cube parameters
		setCubeParams();
	}
	// sizes the cube image for the current step and loads its bitmap
	private void setCubeParams() {
		
		// Both sides go through the X-resolution conversion; step 0 asks for 59 by 67 before it.
		int w = MkWidgetUtil.getDpAsPerResolutionX(dimenArr[ctr][0]), h = MkWidgetUtil.getDpAsPerResolutionX(dimenArr[ctr][1]);
		
		// New params on each call keep the growing cube centred in its parent.
		android.widget.RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(w, h);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		imgVwCube.setLayoutParams(rlp);
		imgVwCube.setImageBitmap(MediaHelper.loadImage(resArr[ctr]));
	}
	// touch listener for the increase and decrease buttons
	public class ToolsTouchListener implements OnTouchListener
	{		
		@Override
		public boolean onTouch(View v, MotionEvent eve)  {
			
			// A press only raises the touched button to full opacity; the step changes on release.
			if(eve.getAction() == MotionEvent.ACTION_DOWN) {
				if(v == imgVwInc) {
					imgVwInc.setAlpha(1f); imgVwInc.setEnabled(true);
				}
				else if(v == imgVwDec) {
					imgVwDec.setAlpha(1f); imgVwDec.setEnabled(true);
				}
			}
			else if(eve.getAction() == MotionEvent.ACTION_UP) {
				if(v == imgVwInc) {
					imgVwInc.setAlpha(0.7f);
					ctr++;
					
					// Reaching index 7 disables increase and dims it to 0.2; moving from 0 to 1
					// enables decrease at the idle 0.7.
					if(ctr == (resArr.length - 1)) {
						imgVwInc.setEnabled(false);
						imgVwInc.setAlpha(0.2f);
					}
					else if(ctr == 1) {
						imgVwDec.setEnabled(true);
						imgVwDec.setAlpha(0.7f);
					}
				}
				else if(v == imgVwDec) {
					imgVwDec.setAlpha(0.7f);
					ctr--;
					
					// Dropping to 6 enables increase again; reaching 0 disables decrease.
					if(ctr == resArr.length - 2) {
						imgVwInc.setEnabled(true);
						imgVwInc.setAlpha(0.7f);
					}
					else if(ctr == 0) {
						imgVwDec.setEnabled(false);
						imgVwDec.setAlpha(0.2f);
					}
				}
				
				// Both texts and the cube are refreshed after any release, using the already-moved
				// ctr.
				txtVwNumber.setText(screenNo == SCREEN_NO1 ? inputArr1[ctr] : inputArr2[ctr]);
				txtVwValue.setText(screenNo == SCREEN_NO1 ? outputArr1[ctr] : outputArr2[ctr]);
				setCubeParams();
			}
			// Returning true keeps the rest of the gesture, including ACTION_UP, coming to this
			// listener.
			return true;
		}
	}

}

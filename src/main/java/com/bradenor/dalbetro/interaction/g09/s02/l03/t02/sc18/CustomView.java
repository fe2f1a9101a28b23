/*
 * Builds a screen of twenty cell layouts, each of which shows a popup with that cell's details
 * when tapped. Tapping the close button hides the instruction panel and plays audio. Only when
 * that audio completes do the cells get click listeners and styling, so taps before then do
 * nothing. A tap copies the cell's first four texts into the popup and places it beside the cell,
 * and a screen-destroy listener disposes views and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc18;

import app.helpers.ViewHelper;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {
	private RelativeLayout rootContainer;
	private RelativeLayout popupLay1;
	private RelativeLayout popupLay;
	private RelativeLayout[] lay_atomicMass;
	public  ImageView oppShadewImgVw;
	/**
	 * Twenty ids, read in order into lay_atomicMass so both arrays share indices.
	 */
	public int lay_atomicMassIds[] = {
			R.id.lay_atomicMass1,R.id.lay_atomicMass2,R.id.lay_atomicMass3,
			R.id.lay_atomicMass4,R.id.lay_atomicMass5,R.id.lay_atomicMass6,
			R.id.lay_atomicMass7,R.id.lay_atomicMass8,R.id.lay_atomicMass9,
			R.id.lay_atomicMass10,R.id.lay_atomicMass11,R.id.lay_atomicMass12,
			R.id.lay_atomicMass13,R.id.lay_atomicMass14,R.id.lay_atomicMass15,
			R.id.lay_atomicMass16,R.id.lay_atomicMass17,R.id.lay_atomicMass18,
			R.id.lay_atomicMass19,R.id.lay_atomicMass20,
	};
	public Context ctx;
	public ImageView crossbtn;
	public LayoutInflater mInflater;
	public CustomView(Context context) {
		super(context);
		ctx = context;



		this.mInflater = (LayoutInflater) ctx.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added, so the findViewById calls below can reach its
		// children through this view.
		this.rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l03_t05_sc01, null);
		this.addView(rootContainer);

		this.popupLay1 = (RelativeLayout) findViewById(R.id.popupLay1);
		this.popupLay = (RelativeLayout) findViewById(R.id.popupLay);

		oppShadewImgVw = (ImageView) findViewById(R.id.ivbotpoplayShade);

		oppShadewImgVw.setImageBitmap(MediaHelper.loadImage("t_01_06"));

		lay_atomicMass = new RelativeLayout[lay_atomicMassIds.length];
		for(int i=0;i<lay_atomicMassIds.length;i++) {
			lay_atomicMass[i] = (RelativeLayout) findViewById(lay_atomicMassIds[i]);
		}
		this.crossbtn = (ImageView) findViewById(R.id.crossbtn);
		crossbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				findViewById(R.id.instructionLay).setVisibility(View.GONE);
				MediaHelper.playMusic("cbse_g09_s02_l03_5_1_a" , new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// the helper styles the item and returns the next index
						for(int i=0;i<lay_atomicMassIds.length;) {
							lay_atomicMass[i].setOnClickListener(CustomView.this);
							i = StyleHelper.setGradientBackgroundAndNextIndex("#5e085c", "#92278f", 0, lay_atomicMass[i],i,1);
						}
					}
				});
			}
		});

		Animations.fadeView(findViewById(R.id.mainLay), 0, 1, 200, 300);

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	@Override
	public void onClick(View v) {
		TextView txtVw = null;

		// The tapped view must be a cell layout whose first four children are TextViews, and
		// popupLay must hold four matching TextViews in the same order.
		txtVw = (TextView) ((RelativeLayout)v).getChildAt(0);
		((TextView)this.popupLay.getChildAt(0)).setText((txtVw.getText().toString()));

		txtVw = (TextView) ((RelativeLayout)v).getChildAt(1);
		((TextView)this.popupLay.getChildAt(1)).setText((txtVw.getText().toString()));

		txtVw = (TextView) ((RelativeLayout)v).getChildAt(2);
		((TextView)this.popupLay.getChildAt(2)).setText((txtVw.getText().toString()));

		txtVw = (TextView) ((RelativeLayout)v).getChildAt(3);
		ViewHelper.copyText(txtVw, (TextView)this.popupLay.getChildAt(3));

		Animations.fadeView(popupLay1,0,1,200,100);
		int loc[] = new int[2];
		v.getLocationOnScreen(loc);

		// The popup sits 30 scaled units above the cell's top on screen.
		int y = loc[1] - MkWidgetUtil.getDpAsPerResolutionX(30);
		this.popupLay1.setY(y);

		int xPos = loc[0];
		// Cells whose screen x is at most 638 pixels get the popup 60 scaled units to their right,
		// and others 90 to their left; for x 700 the popup moves left.
		if(xPos<=638){
			xPos += MkWidgetUtil.getDpAsPerResolutionX(60);
			popupLay1.setX(xPos);
		}else{
			xPos -= MkWidgetUtil.getDpAsPerResolutionX(90);
			popupLay1.setX(xPos);
		}
	}
}

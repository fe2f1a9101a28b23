/*
 * Builds an interactive screen that inflates a layout into this MSView, animates its header,
 * content and instruction text, and starts the screen's audio. Three image buttons share one
 * listener class; each release swaps the shape and display images, resizes the display image and
 * sets a caption naming the chosen view. The listener reads view fields that declareParams fills,
 * so declareParams has to run in the constructor before any touch or animation uses them. A
 * destroy listener registered last calls disposeAll and then releases the main media player.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l10.t01.sc04;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    public Context ctx;
    public TextView txtVwInst, txtVwDispMode;
    /**
     * These fields stay null until declareParams runs; ViewsTouchListener reads them on every
     * touch.
     */
    public ImageView imgVwShape, imgVwTopV, imgVwFrontV, imgVwSideVw, imgVwDispVw;
    private RelativeLayout rootContainer;
    public MathsResourceUtil mathUtilObj;

    public CustomView(Context ctx) {
        super(ctx);

        this.ctx = ctx;

        LayoutInflater inflater = (LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null root means no parent layout params are applied to the root; it is
        // then attached with addView.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l10_t01_sc04, null);

        this.addView(rootContainer);

        MediaHelper.triggerRedraw();

        // This has to come before the animation calls, because txtVwInst is null until
        // declareParams looks it up.
        declareParams();
        // The three calls pass increasing values (500, 1000, 1500) in the same argument position,
        // so header, content and instruction text get different timings.
        AnimResourceUtil.transFadeView(findViewById(R.id.textViewHeader), 0f, 1f, 0, -40, 0, 0, 300, 500, false);
        AnimResourceUtil.transFadeView(findViewById(R.id.contentLayout), 0f, 1f, -480, 0, 0, 0, 500, 1000, false);
        AnimResourceUtil.transFadeView(txtVwInst, 0f, 1f, 0, -40, 0, 0, 500, 1500,false);
        disposeMediaPlayer();
    }

    private void declareParams() {
        mathUtilObj = MathsResourceUtil.getInstance();
        txtVwInst = (TextView) findViewById(R.id.textViewInst);
        txtVwDispMode = (TextView) findViewById(R.id.textViewDispMode);
        imgVwShape = (ImageView) findViewById(R.id.imageViewShape);
        imgVwTopV = (ImageView) findViewById(R.id.imageViewTopV);
        imgVwFrontV = (ImageView) findViewById(R.id.imageViewFrontV);
        imgVwSideVw = (ImageView) findViewById(R.id.imageViewSideVw);
        imgVwDispVw = (ImageView) findViewById(R.id.imageViewDispVw);
        // Each button gets its own listener instance, but all of them write to the same shared
        // shape image, display image and caption.
        imgVwTopV.setOnTouchListener(new ViewsTouchListener());
        imgVwFrontV.setOnTouchListener(new ViewsTouchListener());
        imgVwSideVw.setOnTouchListener(new ViewsTouchListener());

        int _bgClr = ctx.getResources().getColor(R.color.l10_instbg_color);
        mathUtilObj.fillRoundRectBgColor(txtVwInst, _bgClr, 4f);
        mathUtilObj.fillRoundRectStroked(txtVwDispMode, Color.parseColor("#536DFE"), Color.parseColor("#536DFE"),1, 16f);
        // Audio starts only after every view has been looked up and styled.
        MediaHelper.playAudio("cbse_g08_s01_l10_t01_sc04");
    }

    private void disposeMediaPlayer() {

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                // Screen resources are disposed before the main player is released.
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Handles presses on the three view buttons: a press shows the pressed image and hides the
     * instruction, and a release applies the chosen view.
     */
    public class ViewsTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
        	if(event.getAction() == event.ACTION_DOWN) {
        		((ImageView)v).setImageBitmap(MediaHelper.loadImage("t1_04_07"));
        		// If the instruction is already hidden, the event is consumed with no fade.
        		if(txtVwInst.getVisibility() == View.VISIBLE) {
        			AnimResourceUtil.transFadeView(txtVwInst, 1f, 0f, 0, 0, 0, -40, 500, 0, false);
        		}
        		else
        			return true;
        	}else if(event.getAction() == event.ACTION_UP) {
        		((ImageView)v).setImageBitmap(MediaHelper.loadImage("t1_04_06"));
        		// Both values are set by one of the three cases, which match the only views given
        		// this listener.
        		int[] txtDim = null;
        		String dispMode = null;
        		switch (v.getId()) {
	            case R.id.imageViewTopV: {
	            	imgVwShape.setImageBitmap(MediaHelper.loadImage("t1_04_03"));
	            	imgVwDispVw.setImageBitmap(MediaHelper.loadImage("t1_04_09"));
	            	// The size pairs differ by view: top is 119×60 (wide), front is 119×119
	            	// (square) and side is 60×119 (tall).
	            	txtDim = new int[]{119, 60};
	            	dispMode = "Top View";
	                break;
	            }
	            case R.id.imageViewFrontV: {
	            	imgVwShape.setImageBitmap(MediaHelper.loadImage("t1_04_04"));
	            	imgVwDispVw.setImageBitmap(MediaHelper.loadImage("t1_04_08"));
	            	txtDim = new int[]{119, 119};
	            	dispMode = "Front View";
	                break;
	            }
	            case R.id.imageViewSideVw: {
	            	imgVwShape.setImageBitmap(MediaHelper.loadImage("t1_04_02"));
	            	imgVwDispVw.setImageBitmap(MediaHelper.loadImage("t1_04_10"));
	            	txtDim = new int[]{60, 119};
	            	dispMode = "Side View";
	            	break;
	            }
        		
        		}
        		txtVwDispMode.setText(dispMode);
        		// The raw pair goes through returnIntArr; entries 0 and 1 of the result become the
        		// width and height.
        		txtDim = mathUtilObj.returnIntArr(txtDim);
        		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(txtDim[0], txtDim[1]);
        		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        		imgVwDispVw.setLayoutParams(lp);
        		// The caption is faded in only while it is INVISIBLE; later releases just update
        		// its text.
        		if(txtVwDispMode.getVisibility() == View.INVISIBLE) {
        			AnimResourceUtil.transFadeView(txtVwDispMode, 0f, 1f,  0, -40, 0, 0, 500, 0, false);
        		}
        		else
        			return true;       		
        	}
        	// Returning true for ACTION_DOWN is what lets Android deliver the matching ACTION_UP
        	// to this listener; moves are consumed too.
        	return true;
        }
    }
}

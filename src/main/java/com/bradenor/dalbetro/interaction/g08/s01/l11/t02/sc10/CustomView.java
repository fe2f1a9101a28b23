/*
 * An interactive screen where a side-length stepper, limited to 1 through 6, drives a redrawn
 * DrawAnimatedCubide and the surface-area text, and two tabs switch between the 6l² and 4l²
 * formulas. The constructor inflates the layout, loadContainer wires the views and sets the
 * starting state for side 1, and the intro audio then plays. A covering layer blocks touches until
 * that audio completes, then fades out. onClick updates sideLength and selSA, and
 * calculateSurfaceArea reads both to rebuild the drawing and the text. When the screen is
 * destroyed, the registered listener disposes the view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t02.sc10;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t02.sc07.DrawAnimatedCubide;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener{
	
	private TextView toptextView,areaformulatxtview,areaCaltxtview,Anstxtview,ledittext;
	private TextView TSAtab,LSAtab;
	// root Container
	private RelativeLayout rootContainer,canvaslayout,upperlayout,bluebacklayout,lengthlayout;
	private Button lplusBtn,lminusBtn,lplusclickbtn,lminusclickbtn;
	private BitmapDrawable plusBitmap,plusBitmapDull;
	/**
	 * Current side length, kept between 1 and 6 by the plus and minus handlers; it starts at 1 to
	 * match the initial answer of 6.
	 */
	private int sideLength=1;
	/**
	 * 1 selects the 6l² branch in calculateSurfaceArea; any other value (the LSA tab sets 2)
	 * selects the 4l² branch.
	 */
	public int selSA = 1;
	/**
	 * Scale and origin passed unchanged to every DrawAnimatedCubide this view creates.
	 */
	public int pixelPerunit    = MkWidgetUtil.getDpAsPerResolutionX(34);
	public int initX = MkWidgetUtil.getDpAsPerResolutionX(240);
    public int initY = MkWidgetUtil.getDpAsPerResolutionX(246);
    public Context context;

	public CustomView(Context context) {
        super(context);
        this.context = context;
		// The layout is inflated without a parent and then added, so findViewById in loadContainer
		// can only find its children after addView runs.
		rootContainer = (RelativeLayout) ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g08_s01_l11_t02_sc09, null);
		addView(rootContainer);
        loadContainer();

        String audioFilePath = "cbse_g08_s01_l11_02_sc09_9";
        // Sequence 1 is the value whose completion unlocks the covering layer.
        playMyAudio(1,audioFilePath, 0);

        MediaHelper.triggerRedraw();
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				
			}
		});
		

    }
	
	
	
	/**
	 * Rebuilds the drawing and texts from sideLength and selSA. Example: with a side of 3, the TSA
	 * tab shows 6*3*3 = 54 and the LSA tab shows 4*3*3 = 36. The two branches build the drawing
	 * alike except for the eleventh argument (0 or 1).
	 */
	private void calculateSurfaceArea(){
		if(selSA==1){
			// Old drawings are removed first so only one DrawAnimatedCubide stays in the canvas.
			canvaslayout.removeAllViews();
			canvaslayout.invalidate();
			canvaslayout.addView(new DrawAnimatedCubide(context, initX, initY, pixelPerunit, sideLength, sideLength, sideLength, Color.parseColor("#00838F"), 0x4c, 1, 0, true));
			canvaslayout.invalidate();
			areaformulatxtview.setText(Html.fromHtml("= 6l<sup><small>2</small></sup>"));
			areaCaltxtview.setText(Html.fromHtml(ViewHelper.newBuilder("= 6(").append(sideLength).append(")<sup><small>2</small></sup>").toString()));
			Anstxtview.setTextColor(Color.parseColor("#F75946"));
			CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""),6*sideLength*sideLength,Anstxtview);
		}else{
			canvaslayout.removeAllViews();
			canvaslayout.invalidate();
			canvaslayout.addView(new DrawAnimatedCubide(context, initX, initY, pixelPerunit, sideLength, sideLength, sideLength, Color.parseColor("#00838F"), 0x4c, 1, 1, true));
			canvaslayout.invalidate();
            areaformulatxtview.setText(Html.fromHtml("= 4l<sup><small>2</small></sup>"));
			areaCaltxtview.setText(Html.fromHtml(ViewHelper.newBuilder("= 4(").append(sideLength).append(")<sup><small>2</small></sup>").toString()));
			Anstxtview.setTextColor(Color.parseColor("#4C9D52"));
			CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""),4*sideLength*sideLength,Anstxtview);
		}
	}
	
	
	/**
	 * Replaces the view's background with a flat fill of the given ARGB hex colour and corner
	 * radius.
	 */
	private void drawRect(View v,String color,int radius) {
        GradientDrawable shape = new GradientDrawable();
        DrawHelper.setShapeColor(color, shape, 0);
        shape.setCornerRadius(radius);
        v.setBackground(shape);
    }
	/**
	 * Looks up each view in the inflated tree, sets images and text for a side of 1 on the TSA
	 * tab, and registers this view as the click listener.
	 */
	private void loadContainer() {
			bluebacklayout=(RelativeLayout)findViewById(R.id.bluebacklayout);
			bluebacklayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_06_03")));
			toptextView=(TextView)findViewById(R.id.toptextView);
			toptextView.setText(Html.fromHtml("Change the values to see the <b>Total Surface<br>Area</b> and the <b>Lateral Surface Area</b> changing."));
			// setting a image on button
			plusBitmap    = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_06_06"));
			plusBitmapDull= new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_06_04"));
			// lplusBtn only shows the image, while lplusclickbtn receives the clicks; the minus
			// pair is split the same way.
			lplusBtn=(Button)findViewById(R.id.lplusbtn);
			lplusBtn.setBackground(plusBitmap);
			lplusclickbtn = (Button) findViewById(R.id.lplusclickbtn);
			lplusclickbtn.setOnClickListener(this);
			// setting background of lminus btn
			lminusBtn=(Button)findViewById(R.id.lminusbtn);
			drawRect(lminusBtn,"#25FFFFFF",0);
			lminusclickbtn = (Button)findViewById(R.id.lminusclickbtn);
			// Minus starts disabled because the side starts at its minimum of 1.
			lminusclickbtn.setEnabled(false);
			lminusclickbtn.setOnClickListener(this);
			//making two tabs
			TSAtab=(TextView)findViewById(R.id.TSAtab);
			TSAtab.setOnClickListener(this);
			LSAtab=(TextView)findViewById(R.id.LSAtab);
			LSAtab.setOnClickListener(this);
			//setting the formula for the area calculation
			areaformulatxtview=(TextView)findViewById(R.id.areaformulatxtview);
			areaformulatxtview.setText(Html.fromHtml("= 6l<sup><small>2</small></sup>"));
			areaCaltxtview=(TextView)findViewById(R.id.areaCaltxtview);
			Anstxtview=(TextView)findViewById(R.id.Anstxtview);
			areaCaltxtview.setText(Html.fromHtml(ViewHelper.newBuilder("= 6(").append(sideLength).append(")<sup><small>2</small></sup>").toString()));
			// 6 is 6*1*1, the total area for the starting side.
			Anstxtview.setText(""+6);
			//the length field and the corresponding drawable
			lengthlayout=(RelativeLayout)findViewById(R.id.lengthlayout);
			drawRect(lengthlayout,"#16000000",4);
			ledittext=(TextView)findViewById(R.id.ledittext);
			drawRect(ledittext,"#33000000",2);
			//adding the DrawAnimatedCubide in the RelativeLayout canvaslayout
			canvaslayout=(RelativeLayout)findViewById(R.id.canvaslayout);
			// Uses the same arguments as the 6l² branch, so the first frame matches the TSA tab.
			canvaslayout.addView(new DrawAnimatedCubide(context, initX, initY, pixelPerunit, sideLength, sideLength, sideLength, Color.parseColor("#00838F"), 0x4c, 1, 0, true));
			//the upper layout catches touches until the intro audio ends
			upperlayout=(RelativeLayout)findViewById(R.id.upperlayout);
			// While it is clickable, this layer consumes touches meant for the controls beneath
			// it.
			upperlayout.setClickable(true);
			
			
		}
	/**
	 * Posts playback after delay milliseconds; the completion listener releases the player and,
	 * only for sequence 1, unlocks the screen.
	 */
	private void playMyAudio(final int sequence, final String myUrl, int delay){
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				MediaPlayer.OnCompletionListener onCompletion = new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {
						arg0.release();
						if(sequence == 1){
							Animation anim=com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(1f, 0f, 100L);
                			anim.setStartOffset(0);
                			// setFillAfter keeps the layer at alpha 0 after the fade instead of
                			// snapping back.
                			anim.setFillAfter(true);
                			upperlayout.startAnimation(anim);
                			// Without this, the faded layer would still intercept every click.
                			upperlayout.setClickable(false);
						}
					}
				};
				MediaHelper.playMusic(myUrl, onCompletion);
			}
		}, delay);
	}
	
	
	@Override
	public void onClick(View v) {
		// The stepper reads its value back from ledittext rather than sideLength; if the text is
		// empty, nothing changes except the recalculation. Integer.parseInt throws if the text is
		// not a plain integer.
		switch (v.getId()) {
		case R.id.lplusclickbtn:
			String s=ledittext.getText().toString();
			int length=s.length();
			if(length>0){
				int val=Integer.parseInt(s);
				// sideLength takes the parsed value even when the limit stops the increment.
				sideLength=val;
				if(val<6){
					val=val+1;
					sideLength=val;
					CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""),val,ledittext);
				}
				// Both buttons are re-evaluated after the step. Example: from "5" the value
				// becomes 6, plus turns dull and disabled, and minus becomes enabled.
				if(val>=6){
					lplusBtn.setBackground(plusBitmapDull);
					lplusclickbtn.setEnabled(false);
				}else{
					lplusBtn.setBackground(plusBitmap);
					lplusclickbtn.setEnabled(true);
				}
				if(val>1){
					drawRect(lminusBtn,"#FFFFFF",0);
					lminusclickbtn.setEnabled(true);
				}else{
					drawRect(lminusBtn,"#25FFFFFF",0);
					lminusclickbtn.setEnabled(false);
				}
			}
			calculateSurfaceArea();
			break;
		// Mirrors the plus case. Example: from "2" the value becomes 1, so minus is greyed and
		// disabled and plus is re-enabled.
		case R.id.lminusclickbtn:
			String s1=ledittext.getText().toString();
			int length1=s1.length();
			if(length1>0){
				int val=Integer.parseInt(s1);
				sideLength=val;
				if(val>1){
					val=val-1;
					sideLength=val;
					CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""),val,ledittext);
				}
				if(val<=1){
					drawRect(lminusBtn,"#25FFFFFF",0);
					lminusclickbtn.setEnabled(false);
				}else{
					drawRect(lminusBtn,"#FFFFFF",0);
					lminusclickbtn.setEnabled(true);
				}
				if(val>=6){
					lplusBtn.setBackground(plusBitmapDull);
					lplusclickbtn.setEnabled(false);
				}else{
					lplusBtn.setBackground(plusBitmap);
					lplusclickbtn.setEnabled(true);
				}
			}
			calculateSurfaceArea();
			break;
		// The tab handlers set selSA, swap the highlight colours, and recompute with the current
		// side length.
		case R.id.TSAtab:
			selSA=1;
			TSAtab.setBackgroundColor(Color.parseColor("#42A5F5"));
			TSAtab.setTextColor(Color.parseColor("#FFFFFF"));
			LSAtab.setBackgroundColor(Color.parseColor("#e0e0e0"));
			LSAtab.setTextColor(Color.parseColor("#383838"));
			calculateSurfaceArea();
			break;
		case R.id.LSAtab:
			selSA=2;
			TSAtab.setBackgroundColor(Color.parseColor("#e0e0e0"));
			TSAtab.setTextColor(Color.parseColor("#383838"));
			LSAtab.setBackgroundColor(Color.parseColor("#42A5F5"));
			LSAtab.setTextColor(Color.parseColor("#FFFFFF"));
			calculateSurfaceArea();
			break;

		default:
			break;
		}		
	}
	/**
	 * This class is used to set the images in background 
	 * when the button is pressed and when button is released 
	 */
	public class buttonTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				BitmapDrawable  downbmd=new BitmapDrawable(getResources(), MediaHelper
			    			.loadImage("t1_03_04"));
            	v.setBackground(downbmd);
				 
				break;
			case MotionEvent.ACTION_UP:
				 BitmapDrawable  upbmd=new BitmapDrawable(getResources(), MediaHelper
			    			.loadImage("t1_03_03"));
				 v.setBackground(upbmd);
				 
				break;
				

			}
			// Returning false leaves the event unconsumed, so a click listener on the same view
			// still fires.
			return false;
		}
		
    }

}

/*
 * Shows an interactive cylinder whose whole-number radius r and height h are stepped between 1 and
 * 5 with plus and minus buttons, while two tabs choose between total surface area 2πr(r+h) and
 * lateral area 2πrh. The constructor inflates the layout and wires every view in loadContainer
 * with the starting values r=1 and h=1. It then plays intro audio, and when the audio ends a
 * covering overlay fades out. Each click lands in onClick, which reads the current number back
 * from its text view, steps the r or h field and sets which plus and minus buttons are enabled.
 * onClick then calls calculateSurfaceArea, which redraws the cylinder and the formula text from r,
 * h and selectedArea.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t02.sc18;

import app.helpers.DrawHelper;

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

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.text.DecimalFormat;

public class CustomView extends MSView implements View.OnClickListener{
	/**
	 * Current radius and height. Each step handler first reloads the value from its text view,
	 * then steps it only while it stays within 1 to 5.
	 */
	private int r=1;
	private int h=1;
	/**
	 * 1 selects total surface area and any other value the lateral area; the TSA and LSA tabs set
	 * it and calculateSurfaceArea branches on it.
	 */
	private int selectedArea=1;
	public  int pixelPerunit = MkWidgetUtil.getDpAsPerResolutionX(40);
	public  int initX = MkWidgetUtil.getDpAsPerResolutionX(240);
	public  int initY = MkWidgetUtil.getDpAsPerResolutionX(290);
	public Context context;
	private RelativeLayout bluebacklayout;
	private RelativeLayout canvaslayout;
	private RelativeLayout radiuslayout;
	private RelativeLayout heightlayout;
	private RelativeLayout upperlayout;
	private TextView toptextView;
	private Button rplusBtn;
	private Button rminusBtn;
	private Button hplusBtn;
	private Button hminusBtn;
	private TextView redittext;
	private TextView hedittext;
	private RelativeLayout rootContainer;
	private TextView TSAtab;
	private TextView LSAtab;
	private TextView areaformulatxtview;
	private TextView areaCaltxtview;
	private TextView Anstxtview;
	/**
	 * Plus buttons show plusBitmap while their value is below 5 and plusBitmapDull once it reaches
	 * 5.
	 */
	private BitmapDrawable plusBitmap;
	private BitmapDrawable plusBitmapDull;
	/**
	 * These buttons carry the click listeners and the enabled state, while rplusBtn, rminusBtn,
	 * hplusBtn and hminusBtn only show the matching look.
	 */
	private Button rplusclickbtn;
	private Button rminusclickbtn;
	private Button hplusclickbtn;
	private Button hminusclickbtn;
	public String piSt="\u03c0";

	public CustomView(Context context){
		super(context);
		this.context=context;
		
		LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and added by hand; the findViewById lookups in loadContainer
		// rely on this tree being attached first.
		rootContainer = (RelativeLayout) inflate.inflate(R.layout.cbse_g08_s01_l11_t02_sc19, null);
		addView(rootContainer);
		loadContainer();
		// Runs after loadContainer because the completion handler fades upperlayout, which must
		// already be looked up; mode 1 with no delay.
		playMyAudio(1,"cbse_g08_s01_l11_02_sc19_19",0);

		MediaHelper.triggerRedraw();
		// When the screen is destroyed, disposeAll runs and the main player is released, so this
		// view's media does not outlive the screen.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	
	/**
	 * Schedules playback through postThreadDelayed after delay. When the clip ends its player is
	 * released, and only in mode 1 is the overlay also faded out.
	 */
	private void playMyAudio(final int mode,final String audioPath,final int delay){
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				MediaPlayer.OnCompletionListener audioCompletionListener = new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						if(mode==1){
							// fade out the intro overlay once the audio has finished
							Animation ani = ViewHelper.createAlphaAnimation(1, 0, 100);
							ani.setStartOffset(0);
							// Keeps the overlay at alpha 0 after the 100 ms fade; without it the
							// overlay would jump back to fully visible.
							ani.setFillAfter(true);
							upperlayout.startAnimation(ani);
							// The fade changes only how the overlay is drawn, so clickability is
							// turned off separately to let touches reach the controls beneath.
							upperlayout.setClickable(false);
						}
					}
				};
				MediaHelper.playMusic(audioPath, audioCompletionListener);				
			}
		}, delay);
	}
	
	
	private void loadContainer() {
		bluebacklayout=(RelativeLayout)findViewById(R.id.bluebacklayout);
		BitmapDrawable bdb=new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_06_03"));
		bluebacklayout.setBackground(bdb);
		
		toptextView=(TextView)findViewById(R.id.toptextView);
		toptextView.setText(Html.fromHtml("Change the values to see the <b>Total Surface<br>Area </b>and the <b>Lateral Surface Area</b> changing."));
		
		plusBitmap=new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_06_06"));
		plusBitmapDull=new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_06_04"));
		rplusBtn=(Button)findViewById(R.id.rplusbtn);
		rplusBtn.setBackground(plusBitmap);
		rplusclickbtn=(Button)findViewById(R.id.rplusclickbtn);
		rplusclickbtn.setOnClickListener(this);
		
		rminusBtn=(Button)findViewById(R.id.rminusbtn);
		// Both minus buttons start dim and disabled because r and h start at 1, the lower limit.
		drawRect(rminusBtn, "#25FFFFFF",0);
		
		rminusclickbtn=(Button)findViewById(R.id.rminusclickbtn);
		rminusclickbtn.setOnClickListener(this);
		rminusclickbtn.setEnabled(false);
		
		hplusBtn=(Button)findViewById(R.id.hplusbtn);
		hplusBtn.setBackground(plusBitmap);
		hplusclickbtn=(Button)findViewById(R.id.hplusclickbtn);
		hplusclickbtn.setOnClickListener(this);
		
		hminusBtn=(Button)findViewById(R.id.hminusbtn);
		drawRect(hminusBtn, "#25FFFFFF",0);
		hminusclickbtn=(Button)findViewById(R.id.hminusclickbtn);
		hminusclickbtn.setOnClickListener(this);
		hminusclickbtn.setEnabled(false);
		
		TSAtab=(TextView)findViewById(R.id.TSAtab);
		TSAtab.setOnClickListener(this);
		LSAtab=(TextView)findViewById(R.id.LSAtab);
		LSAtab.setOnClickListener(this);
		
		areaformulatxtview=(TextView)findViewById(R.id.areaformulatxtview);
		areaformulatxtview.setText(app.helpers.ViewHelper.newBuilder("= 2").append(piSt).append("r(r+h)").toString());
		areaCaltxtview=(TextView)findViewById(R.id.areaCaltxtview);
		// Initial calculation for r=1, h=1 is 2 x 3.14 x 1(1 + 1) = 12.56; unlike
		// calculateSurfaceArea, the answer here is appended without DecimalFormat.
		areaCaltxtview.setText(app.helpers.ViewHelper.newBuilder("= 2 x 3.14 x ").append(r).append("(").append(r).append(" + ").append(h).append(")").toString());
		
		Anstxtview=(TextView)findViewById(R.id.Anstxtview);
		Anstxtview.setText(app.helpers.ViewHelper.newBuilder("").append((2*3.14*r)*(r+h)).toString());
		
		radiuslayout=(RelativeLayout)findViewById(R.id.radiuslayout);
		drawRect(radiuslayout, "#16000000",4);
		heightlayout=(RelativeLayout)findViewById(R.id.heightlayout);
		drawRect(heightlayout, "#16000000",4);
		redittext=(TextView)findViewById(R.id.redittext);
		drawRect(redittext, "#33000000",2);
		hedittext=(TextView)findViewById(R.id.hedittext);
		drawRect(hedittext, "#33000000",2);

		canvaslayout=(RelativeLayout)findViewById(R.id.canvaslayout);
		// Mode 0 with the same arguments calculateSurfaceArea uses for the total-area tab,
		// matching the starting selectedArea of 1.
		canvaslayout.addView(new DrawMyCylinder(context, 0, r, h,MkWidgetUtil.calculateTextDpAsPerResolutionRatio(16)));
		upperlayout=(RelativeLayout)findViewById(R.id.upperlayout);
		// Made clickable so it takes the touches that land on it until the intro audio's
		// completion turns this off.
		upperlayout.setClickable(true);
	}
	
	
	
	/**
	 * Sets a fresh GradientDrawable as the background, filled through DrawHelper.setShapeColor,
	 * with radius used as the corner radius in pixels. A code such as #25FFFFFF is translucent
	 * white, while #FFFFFF is opaque.
	 */
	private void drawRect(View v,String colorcode,int radius) {
		GradientDrawable rectShape=new GradientDrawable();
		DrawHelper.setShapeColor(colorcode, rectShape, 0);
		rectShape.setCornerRadius(radius);
		v.setBackground(rectShape);
		
	}

	@Override
	public void onClick(View v) {
		// Tab cases set selectedArea and swap the highlighted and grey styling. Step cases update
		// r or h and then the button states. Every handled case ends in calculateSurfaceArea.
		switch (v.getId()) {
		case R.id.TSAtab:
			selectedArea=1;
			TSAtab.setBackgroundColor(Color.parseColor("#42A5F5"));
			TSAtab.setTextColor(Color.parseColor("#FFFFFF"));
			LSAtab.setBackgroundColor(Color.parseColor("#e0e0e0"));
			LSAtab.setTextColor(Color.parseColor("#383838"));
			calculateSurfaceArea();
			break;
		case R.id.LSAtab:
			selectedArea=2;
			TSAtab.setBackgroundColor(Color.parseColor("#e0e0e0"));
			TSAtab.setTextColor(Color.parseColor("#383838"));
			LSAtab.setBackgroundColor(Color.parseColor("#42A5F5"));
			LSAtab.setTextColor(Color.parseColor("#FFFFFF"));
			calculateSurfaceArea();
			break;
		case R.id.rminusclickbtn:
			String rtext=redittext.getText().toString();
			// Empty text skips the step, yet the area is still recalculated with the unchanged r.
			// Non-numeric text would make Integer.parseInt throw NumberFormatException.
			if(rtext.length()>0){
				r=Integer.parseInt(rtext);
				if(r>1){
					r=r-1;
					CommonHelper.showTextWithNumber(app.helpers.ViewHelper.newBuilder(""), r, redittext);
				}
				// Button state follows the new value: at 1 minus is dimmed and disabled, and below
				// 5 plus is enabled. For example, r=2 steps to 1, so minus turns off and plus
				// stays on.
				if(r<=1){
					drawRect(rminusBtn, "#25FFFFFF",0);
					rminusclickbtn.setEnabled(false);
				}
				else{
					drawRect(rminusBtn, "#FFFFFF",0);
					rminusclickbtn.setEnabled(true);
				}
				if(r<5){
					rplusBtn.setBackground(plusBitmap);
					rplusclickbtn.setEnabled(true);
				}else{
					rplusBtn.setBackground(plusBitmapDull);
					rplusclickbtn.setEnabled(false);
				}
			}
			calculateSurfaceArea();
			
			break;

		case R.id.hminusclickbtn:
			String htext=hedittext.getText().toString();
			if(htext.length()>0){
				h=Integer.parseInt(htext);
				// Same rule as the radius minus case, applied to h and its buttons.
				if(h>1){
					h=h-1;
					CommonHelper.showTextWithNumber(app.helpers.ViewHelper.newBuilder(""), h, hedittext);
				}
				if(h<=1){
					drawRect(hminusBtn, "#25FFFFFF",0);
					hminusclickbtn.setEnabled(false);
				}
				else{
					drawRect(hminusBtn, "#FFFFFF",0);
					hminusclickbtn.setEnabled(true);
				}
				if(h<5){
					hplusBtn.setBackground(plusBitmap);
					hplusclickbtn.setEnabled(true);
				}else{
					hplusBtn.setBackground(plusBitmapDull);
					hplusclickbtn.setEnabled(false);
				}
			}
			calculateSurfaceArea();
			break;
		case R.id.hplusclickbtn:
			String htext1=hedittext.getText().toString();
			if(htext1.length()>0){
				h=Integer.parseInt(htext1);
				// Caps h at 5. From h=4 a step gives 5, which dulls and disables plus and enables
				// minus because 5 > 1.
				if(h<5){
					h=h+1;
					CommonHelper.showTextWithNumber(app.helpers.ViewHelper.newBuilder(""), h, hedittext);
				}
				if(h>=5){
					hplusBtn.setBackground(plusBitmapDull);
					hplusclickbtn.setEnabled(false);
				}else{
					hplusBtn.setBackground(plusBitmap);
					hplusclickbtn.setEnabled(true);
				}
				if(h>1){
					drawRect(hminusBtn, "#FFFFFF",0);
					hminusclickbtn.setEnabled(true);
				}
				else{
					drawRect(hminusBtn, "#25FFFFFF",0);
					hminusclickbtn.setEnabled(false);
				}
			}
			calculateSurfaceArea();
			break;
		case R.id.rplusclickbtn:
			String rtext1=redittext.getText().toString();
			if(rtext1.length()>0){
				r=Integer.parseInt(rtext1);
				// Caps r at 5. For example, r=1 steps to 2, which keeps plus enabled and turns
				// minus on.
				if(r<5){
					r=r+1;
					CommonHelper.showTextWithNumber(app.helpers.ViewHelper.newBuilder(""), r, redittext);
				}
				if(r>=5){
					rplusBtn.setBackground(plusBitmapDull);
					rplusclickbtn.setEnabled(false);
				}else{
					rplusBtn.setBackground(plusBitmap);
					rplusclickbtn.setEnabled(true);
				}
				if(r>1){
					drawRect(rminusBtn, "#FFFFFF",0);
					rminusclickbtn.setEnabled(true);
				}
				else{
					drawRect(rminusBtn, "#25FFFFFF",0);
					rminusclickbtn.setEnabled(false);
				}
			}
			calculateSurfaceArea();
			break;

		default:
			break;
		}
	}
	
	private void calculateSurfaceArea() {
		// Clearing first keeps a single cylinder drawing in the canvas instead of stacking a new
		// one on each click.
		canvaslayout.removeAllViews();
		DecimalFormat df = new DecimalFormat();
	    // Answers show at most two decimals. For example, r=2 and h=3 give a total of 2 x 3.14 x 2
	    // x 5 = 62.8 and a lateral area of 2 x 3.14 x 2 x 3 = 37.68. The largest case, r=h=5,
	    // gives 314 and 157.
	    df.setMaximumFractionDigits(2);
	    
	    if(selectedArea==1){
	    	canvaslayout.addView(new DrawMyCylinder(context, 0, r, h,MkWidgetUtil.calculateTextDpAsPerResolutionRatio(16)));
			areaformulatxtview.setText(app.helpers.ViewHelper.newBuilder("= 2").append(piSt).append("r(r + h)").toString());
    	    areaCaltxtview.setText(app.helpers.ViewHelper.newBuilder("= 2 x 3.14 x ").append(r).append("(").append(r).append(" + ").append(h).append(")").toString());
    	    // Total-area answers use one text colour and lateral answers another, so the result
    	    // shows which tab is active.
    	    Anstxtview.setTextColor(Color.parseColor("#F75946"));
    	    Anstxtview.setText(app.helpers.ViewHelper.newBuilder("").append(df.format(2*3.14*r*(r+h))).toString());
	    }else{
	    	// Mode 1 draws the lateral-area version, paired with the 2πrh formula below.
	    	canvaslayout.addView(new DrawMyCylinder(context, 1, r, h,MkWidgetUtil.calculateTextDpAsPerResolutionRatio(16)));
	    	areaformulatxtview.setText(app.helpers.ViewHelper.newBuilder("= 2").append(piSt).append("rh").toString());
    	    CommonHelper.showTextWithNumber(app.helpers.ViewHelper.newBuilder("= 2 x 3.14 x ").append(r).append(" x "), h, areaCaltxtview);
    	    Anstxtview.setTextColor(Color.parseColor("#4C9D52"));
    	    Anstxtview.setText(app.helpers.ViewHelper.newBuilder("").append(df.format(2*3.14*r*h)).toString());
	    }
	    
	}
	

	/**
	 * Swaps a button's background image on press and again on release. Returning false leaves the
	 * event unconsumed, so the view's normal click handling still runs.
	 */
	public class buttonTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:{
				BitmapDrawable bd=new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_04"));
				v.setBackground(bd);
				}
				break;
			case MotionEvent.ACTION_UP:{
				BitmapDrawable bd=new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03"));
				v.setBackground(bd);
				
				}
				break;
			default:break;
			}
			return false;
		}
		
	}
}

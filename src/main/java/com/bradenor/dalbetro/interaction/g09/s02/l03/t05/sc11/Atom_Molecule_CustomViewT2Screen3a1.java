/*
 * A water (H₂O) screen that inflates its layout, sets HTML-subscripted header and formula text,
 * and runs a staggered entry sequence through Animations. It then adds four small filled circles,
 * each drawn by the inner DrawComponents view. The view is the click listener for the popup icon
 * and close buttons, which scale a periodic-table panel in and out.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc11;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Atom_Molecule_CustomViewT2Screen3a1 extends MSView implements View.OnClickListener {
	
	private RelativeLayout rootContainer;
	public Context ctx;
	public LayoutInflater mInflater;
	public ImageView popupIcon, popupClose;
	
	public Atom_Molecule_CustomViewT2Screen3a1(Context context) {
		super(context);
		this.ctx = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's layout_ attributes are not applied; it is added
		// to this view right after.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g09_s02_l03_t02_sc03a1, null);
		addView(rootContainer);
		
		((TextView)findViewById(R.id.headerTxt)).setText(Html.fromHtml("Water (H<sub>2</sub>O)"));
		((TextView)findViewById(R.id.compoundName)).setText(Html.fromHtml("H<sub><font size=.1>2</font></sub>O"));
		
		popupIcon = (ImageView)  findViewById(R.id.popupIcon);
		popupClose = (ImageView)  findViewById(R.id.popupClose);
		
		popupIcon.setOnClickListener(this);
		popupClose.setOnClickListener(this);
		
		// Timeline in ms: mainLay at 300, header sliding down from a scaled −20 at 500, row1 at
		// 1000, row2 from the left at 1500, row3 from the right at 2000, then the four content
		// lines every 500 ms from 3000 to 4500.
		Animations.fadeView(findViewById(R.id.mainLay), 0, 1, 200, 300);
		Animations.transFadeView(findViewById(R.id.headerTxt), 0f, 1f, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 300, 500, true);
		Animations.fadeView(findViewById(R.id.row1), 0, 1, 300, 1000);
		Animations.transFadeView(findViewById(R.id.row2), 0f, 1f, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0, 0, 300, 1500, true);
		Animations.transFadeView(findViewById(R.id.row3), 0f, 1f, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 300, 2000, true);
		Animations.fadeView(findViewById(R.id.contentTxt1), 0, 1, 300, 3000);
		Animations.fadeView(findViewById(R.id.contentTxt2), 0, 1, 300, 3500);
		Animations.fadeView(findViewById(R.id.contentTxt3), 0, 1, 300, 4000);
		Animations.fadeView(findViewById(R.id.contentTxt4), 0, 1, 300, 4500);
		// Circles sit at x 430–550 in steps of 40, y 520, radius 10, full alpha and filled; the
		// second uses a different colour. Coordinates are scaled only in onDraw.
		createCircle(ctx, (RelativeLayout)findViewById(R.id.mainLay), Color.parseColor("#828282"), new int[] {430, 520}, 10, 255, 2, true);
		createCircle(ctx, (RelativeLayout)findViewById(R.id.mainLay), Color.parseColor("#006064"), new int[] {470, 520}, 10, 255, 2, true);
		createCircle(ctx, (RelativeLayout)findViewById(R.id.mainLay), Color.parseColor("#828282"), new int[] {510, 520}, 10, 255, 2, true);
		createCircle(ctx, (RelativeLayout)findViewById(R.id.mainLay), Color.parseColor("#828282"), new int[] {550, 520}, 10, 255, 2, true);
		
		MediaHelper.triggerRedraw();
		
	}
	
	/**
	 * Each circle is a separate view added to the parent; it is returned so the caller can keep a
	 * reference.
	 */
	public DrawComponents createCircle(Context c,RelativeLayout parent, int color, int[] coord2d, int rad, int alpha, int stroke, boolean fillOrStroke){
		DrawComponents comp1 = new DrawComponents(c, color, coord2d, rad, alpha, stroke, fillOrStroke, "circle");
		parent.addView(comp1);
		return comp1;
	}
	
	
	public class DrawComponents extends View {
		public Paint circlePaint;
		public int[] arcStartPt;
		public int radius;
		public String type;
		
		/**
		 * alpha is applied only in fill mode; stroke is scaled and used only in stroke mode.
		 */
		public DrawComponents(Context activity, int color, int[] arcStartPt, int radius, int alpha, int stroke, boolean fillOrStroke, String type){
			super(activity);
			circlePaint = new Paint();
			circlePaint.setColor(color);
			circlePaint.setAntiAlias(true);
			this.type = type;
			
			
			this.arcStartPt = arcStartPt;
			this.radius = radius;
			if(fillOrStroke){
				circlePaint.setStyle(Paint.Style.FILL);
				circlePaint.setAlpha(alpha);
			}else{
				circlePaint.setStyle(Paint.Style.STROKE);
				circlePaint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(stroke));
			}
			this.arcStartPt = arcStartPt;
			this.radius = radius;
		}
		
		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Only type "circle" draws; any other type draws nothing. Centre and radius are scaled
			// on every draw.
			if(type.equals("circle")){
				canvas.drawCircle(MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[0]), MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[1]), MkWidgetUtil.getDpAsPerResolutionX(radius), circlePaint);	
			}

			
		}
	}

	@Override
	public void onClick(View view) {
		// The icon grows the panel from 0 toward the bottom-right pivot (1, 1) while fading in
		// over 200 ms; close runs the reverse. Visibility of the panel and close button changes at
		// once, not when the animation ends.
		if(view.getId() == R.id.popupIcon){
			Animations.scaleFade(findViewById(R.id.periodicTable), 0, 1, 0, 1, 1, 1, 0, 1, 200, 0);
			findViewById(R.id.periodicTable).setVisibility(View.VISIBLE);
			findViewById(R.id.popupClose).setVisibility(View.VISIBLE);
		}else if(view.getId() == R.id.popupClose){
			Animations.scaleFade(findViewById(R.id.periodicTable), 1, 0, 1, 0, 1, 1, 1, 0, 200, 0);
			findViewById(R.id.periodicTable).setVisibility(View.INVISIBLE);
			findViewById(R.id.popupClose).setVisibility(View.INVISIBLE);
		}
	}

}

/*
 * Builds a screen that shows two element circles labelled H / Hydrogen and He / Helium, each
 * opening a popup labelled Proton, Electron and, for He, Neutron. The constructor inflates the
 * layout, wires click listeners, and adds DrawComponents children that paint circles and labels in
 * unscaled units. Taps on four of the five box buttons pass step values to MediaHelper. Taps on
 * the circles or popups show or hide the popups through Animations.scaleFade. onClick recognises
 * box buttons by comparing the clicked view with the first child of each boxLay entry stored in
 * the constructor.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc08;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class Atom_Molecule_CustomViewScreen3c2 extends MSView implements View.OnClickListener {

	/**
	 * Index 2 (box3) is looked up but never made clickable; see the constructor loop.
	 */
	public int[] boxId={R.id.box1,R.id.box2,R.id.box3,R.id.box4,R.id.box5};
	/**
	 * The first two entries are the tappable element circles and the last two are the popups they
	 * open; the constructor makes this view the click listener of each.
	 */
	public int[] contentId={R.id.hydrogenCircle,R.id.heliumCircle,R.id.hydrogenPopLay,R.id.heliumPopLay};
	private RelativeLayout rootContainer,boxLay[],contentLay[];
	public Context ctx;
	public MediaPlayer mp;

	public Atom_Molecule_CustomViewScreen3c2(Context ctx) {
		super(ctx);
		this.ctx=ctx;
		LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so layout_ attributes on the XML root are not resolved
		// against a parent before addView.
		rootContainer = (RelativeLayout)inflater.inflate(R.layout.cbse_g09_s02_l03_t05_sc03c2, null);
		addView(rootContainer);

		RelativeLayout backBtn = (RelativeLayout)findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The back button passes -1 to MediaHelper.updateLeftValue, the same call that box
				// buttons 1, 3 and 4 make with other values.
				MediaHelper.updateLeftValue(-1);
			}
		});


		contentLay =  new RelativeLayout[contentId.length];
		boxLay = new RelativeLayout[boxId.length];

		for(int i=0;i<boxId.length;i++){
			boxLay[i] = (RelativeLayout) findViewById(boxId[i]);
			// Index 2 is skipped, so box3's first child keeps its layout background and gets no
			// listener; this matches onClick, which has no branch for boxLay[2].
			if(i!=2){
				// Only child 0 of each box is styled and listened to, and onClick compares the
				// clicked view with this same child by identity.
				boxLay[i].getChildAt(0).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00acc1", "#cfd8dc", 0));
				boxLay[i].getChildAt(0).setOnClickListener(this);	
			}
			
		}

		for(int i=0;i<contentId.length;i++){
			contentLay[i] =  (RelativeLayout) findViewById(contentId[i]);
			contentLay[i].setOnClickListener(this);
		}

		//atom structure
		createCircle(ctx,(RelativeLayout)findViewById(R.id.innerCircle1),Color.BLACK,new int[]{76,60},50,255,4,false);
		// The filled grey disc of radius 49 is added after the black outline of radius 50 at the
		// same centre (76,60). Later children draw on top, so the fill covers the inner edge of
		// the stroke and leaves a dark ring.
		createCircle(ctx,(RelativeLayout)findViewById(R.id.innerCircle1),Color.parseColor("#d6d6d6"),new int[]{76,60},49,255,2,true);

		createCircle(ctx,(RelativeLayout)findViewById(R.id.innerCircle2),Color.BLACK,new int[]{76,60},50,255,4,false);
		createCircle(ctx,(RelativeLayout)findViewById(R.id.innerCircle2),Color.parseColor("#d6d6d6"),new int[]{76,60},49,255,2,true);

		// createText gives every label the same id, 1500, so these views cannot be told apart by
		// id.
		createText(ctx, (RelativeLayout)findViewById(R.id.hydrogenCircle), 1500, new Integer[]{64,70},Color.parseColor("#212121"),36,"H");
		createText(ctx, (RelativeLayout)findViewById(R.id.heliumCircle), 1500, new Integer[]{54,70},Color.parseColor("#212121"),36,"He");

		createText(ctx, (RelativeLayout)findViewById(R.id.hydrogenCircle), 1500, new Integer[]{45,132},Color.parseColor("#ffffff"),16,"Hydrogen");
		createText(ctx, (RelativeLayout)findViewById(R.id.heliumCircle), 1500, new Integer[]{52,132},Color.parseColor("#ffffff"),16,"Helium");

		//ost ke point
		createCircle(ctx, (RelativeLayout)findViewById(R.id.OSTLay),Color.parseColor("#b71c1c"), new int[]{20,67},5,255,2,true);
		// The stroke argument 2 has no effect here because filled circles only use alpha; see the
		// DrawComponents circle constructor.
		createCircle(ctx, (RelativeLayout)findViewById(R.id.OSTLay),Color.parseColor("#b71c1c"), new int[]{20,93},5,255,2,true);
		createCircle(ctx, (RelativeLayout)findViewById(R.id.OSTLay),Color.parseColor("#b71c1c"), new int[]{20,118},5,255,2,true);

		//h popLay
		createText(ctx, (RelativeLayout)findViewById(R.id.hydrogenPopLay), 1500, new Integer[]{320,26},Color.parseColor("#ffffff"),18,"Proton");
		createText(ctx, (RelativeLayout)findViewById(R.id.hydrogenPopLay), 1500, new Integer[]{690,81},Color.parseColor("#ffffff"),18,"Electron");

		//he popLay
		createText(ctx, (RelativeLayout)findViewById(R.id.heliumPopLay), 1500, new Integer[]{300,26},Color.parseColor("#ffffff"),18,"Proton");
		createText(ctx, (RelativeLayout)findViewById(R.id.heliumPopLay), 1500, new Integer[]{691,81},Color.parseColor("#ffffff"),18,"Electron");
		createText(ctx, (RelativeLayout)findViewById(R.id.heliumPopLay), 1500, new Integer[]{540,20},Color.parseColor("#ffffff"),18,"Neutron");

		//indicator
		createCircle(ctx, (RelativeLayout)findViewById(R.id.indicatorLay),Color.parseColor("#828282"), new int[]{455,510},10,255,2,true);
		createCircle(ctx, (RelativeLayout)findViewById(R.id.indicatorLay),Color.parseColor("#006064"), new int[]{505,510},10,255,2,true);

		
		// Audio and the redraw request run last, after every view and drawing child has been
		// added.
		MediaHelper.playAudio("cbse_g09_s02_l03_5_3_23");
        MediaHelper.triggerRedraw();

	}

	/**
	 * Wraps a DrawComponents circle and adds it to the layout passed as contentId. Centre and
	 * radius are unscaled units that onDraw converts with MkWidgetUtil.getDpAsPerResolutionX.
	 */
	public DrawComponents createCircle(Context ctx,RelativeLayout contentId,int color,int[] startPt,int radius,int alpha,int stroke, boolean type){
		DrawComponents dc = new DrawComponents(ctx,color,startPt,radius,alpha,stroke,type,"circle");
		contentId.addView(dc);
		return dc;
	}

	/**
	 * textSize is converted with MediaHelper.getTextSizePx and truncated to int before it reaches
	 * the paint. The id is applied after addView.
	 */
	public DrawComponents createText(Context ctx,RelativeLayout contentId,int id,Integer[] startPt,int color, int textSize,String textName){
		DrawComponents dc=new DrawComponents(ctx,startPt,textName,color,(int) MediaHelper.getTextSizePx(textSize),"text");
		contentId.addView(dc);
		dc.setId(id);
		return dc;
	}

	/**
	 * Every click runs two stages. First the box buttons are matched by identity, and then the
	 * switch on v.getId() handles the circles and popups. This view's own animation is cleared
	 * between the two stages. Example: tapping box4's child passes 1 to updateLeftValue and then
	 * falls through the switch unless its id matches one of the four cases.
	 */
	@Override
	public void onClick(View v) {

		// Only box1 calls updateRightValue (with 4); boxes 2, 4 and 5 call updateLeftValue with
		// -3, 1 and 2.
		if(v==boxLay[0].getChildAt(0)){
			MediaHelper.updateRightValue(4);
		}else{
			if(v==boxLay[1].getChildAt(0)){
				MediaHelper.updateLeftValue(new Integer(-3));
			}else{
				if(v==boxLay[3].getChildAt(0)){
					MediaHelper.updateLeftValue(new Integer(1));
				}else{
					if(v==boxLay[4].getChildAt(0)){
						MediaHelper.updateLeftValue(new Integer(2));
					}
				}
			}
		}

		// This clears an animation on the screen view itself, not on a popup; popups clear their
		// own animations in their cases below.
		clearAnimation();
		
		switch (v.getId()) {
		case R.id.hydrogenCircle:
			// The popup grows from scale 0 to 1 and fades from 0 to 1 over 300 ms, pivoting 36%
			// across and 32% down its own size; the helium popup pivots at 63% across instead.
			Animations.scaleFade(findViewById(R.id.hydrogenPopLay),0,1,0,1,0.36f,0.32f,0,1,300,0);
			findViewById(R.id.hydrogenPopLay).setVisibility(View.VISIBLE);
			break;
		case R.id.heliumCircle:
			Animations.scaleFade(findViewById(R.id.heliumPopLay),0,1,0,1,0.63f,0.32f,0,1,300,0);
			findViewById(R.id.heliumPopLay).setVisibility(View.VISIBLE);
			break;
		case R.id.hydrogenPopLay:
			// Any running grow animation is stopped before hiding, because a child with an active
			// animation is still drawn while INVISIBLE.
			findViewById(R.id.hydrogenPopLay).clearAnimation();
			findViewById(R.id.hydrogenPopLay).setVisibility(View.INVISIBLE);
			break;
		case R.id.heliumPopLay:
			findViewById(R.id.heliumPopLay).clearAnimation();
			findViewById(R.id.heliumPopLay).setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}


	/**
	 * A child view that paints either one circle or one string. Each constructor sets type to
	 * "circle" or "text", and onDraw draws nothing for any other value. Both x and y pass through
	 * getDpAsPerResolutionX, so positions and radius scale by the horizontal factor only.
	 */
	public class DrawComponents extends View {

		public Paint circlePaint=new Paint();
		public String text, type;
		public int radius;
		public int[] arcStartPt;
		public Paint textPaint=new Paint();
		public Integer[] textPos;
		/**
		 * alpha is applied only when filled is true, and stroke only when it is false; the other
		 * value is ignored.
		 */
		public DrawComponents(Context context,int color,int[] arcStartPt,int radius,int alpha,int stroke, boolean filled,String type) {
			super(context);

			circlePaint.setColor(color);
			circlePaint.setAntiAlias(true);

			this.type=type;
			this.arcStartPt=arcStartPt;
			this.radius=radius;
			if(filled) {
				circlePaint.setStyle(Paint.Style.FILL);
				circlePaint.setAlpha(alpha);
			}
			else {
				circlePaint.setStyle(Paint.Style.STROKE);
				circlePaint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(stroke));
			}



			this.arcStartPt=arcStartPt;
			this.radius=radius;


		}

		/**
		 * textSize arrives already in pixels, converted by createText.
		 */
		public DrawComponents(Context ctx,Integer[] textPos,String text,int color,int textSize,String type){
			super(ctx);
			textPaint.setColor(color);
			textPaint.setTextSize(textSize);
			this.textPos=textPos;
			this.text=text;
			this.type=type;
			textPaint.setAntiAlias(true);
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if(type.equals("text")) {
				// drawText treats the y coordinate as the text baseline, so textPos[1] places the
				// baseline, not the top of the glyphs.
				canvas.drawText(text, MkWidgetUtil.getDpAsPerResolutionX(textPos[0]), MkWidgetUtil.getDpAsPerResolutionX(textPos[1]), textPaint);
			}
			else if(type.equals("circle")) {
				canvas.drawCircle(MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[0]), MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[1]), MkWidgetUtil.getDpAsPerResolutionX(radius), circlePaint);
			}




		}
	}
}

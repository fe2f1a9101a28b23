/*
 * Builds a follow-up screen about atomic radius. It inflates a layout, shows nanometre and
 * Angstrom conversions as HTML text, draws a label and two dots with DrawComponents, and fades
 * parts in between 200 and 2000 ms. The boxes and a back button send values to MediaHelper: a
 * right value for the first box and left values for the rest. A destroy listener registered in the
 * constructor calls disposeAll and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc06;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Atom_Molecule_CustomViewScreen3b2 extends MSView implements View.OnClickListener {

    public Context ctx;
    private RelativeLayout rootContainer;

	private RelativeLayout []boxLay;
	public int[] boxId = {R.id.box1,R.id.box2,R.id.box3,R.id.box4,R.id.box5};

	public TextView OST;
	
	public Atom_Molecule_CustomViewScreen3b2(Context context) {
        super(context);
        
        ctx = context;
        LayoutInflater lf=(LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) lf.inflate(R.layout.cbse_g09_s02_l03_t05_sc03b2, null);
        this.addView(rootContainer);        
		
		((RelativeLayout)findViewById(R.id.backBtn)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The back button reports -1 through the same left-value call the boxes use.
				MediaHelper.updateLeftValue(-1);
				
			}
		});
		
		OST = (TextView) findViewById(R.id.OST);
		// &#197 is the HTML entity for Å, and sup with small renders the powers of ten as raised
		// exponents.
		OST.setText(Html.fromHtml("Radius of an atom (Atomic radius) is measured in nanometre or Angstrom.<br>"+
		"One nanometre = 1 nm = 10<sup><small>-9</small></sup> m<br>"+
				"One Angstrom = 1&#197 = 10<sup><small>-10</small></sup> m"));
		
		// the second box is not clickable
		boxLay = new RelativeLayout[boxId.length];
		for(int i=0;i<boxId.length;i++){
			boxLay[i] = (RelativeLayout) findViewById(boxId[i]);
			// Box 1 keeps its layout background and gets no listener, and onClick has no branch
			// for it.
			if(i!=1){
				boxLay[i].getChildAt(0).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00acc1", "#cfd8dc", 0f));
				boxLay[i].getChildAt(0).setOnClickListener(this);
			}
						
		}
		// The position is scaled to pixels before the call, unlike circles, which DrawComponents
		// converts itself; y is the text baseline. The id 1500 is set after the view is added.
		labelTxt =  createText(ctx,(RelativeLayout)findViewById(R.id.contentLay),1500,new Integer[]{MkWidgetUtil.getDpAsPerResolutionX(600),MkWidgetUtil.getDpAsPerResolutionX(268)},Color.parseColor("#37474f"),18,"Atomic radius");
		createCircle(ctx, (RelativeLayout)findViewById(R.id.contentLay), Color.parseColor("#828282"), new int[]{455,510}, 10, 255, 2, true);
		createCircle(ctx, (RelativeLayout)findViewById(R.id.contentLay), Color.parseColor("#006064"), new int[]{505,510}, 10, 255, 2, true);
		
		Animations.fadeView(findViewById(R.id.contentLay), 0, 1, 500, 200);
		// arrowImg drops in from 20 units above, the label fades in at 1500 ms and OSTLay rises
		// from 110 units below at 2000 ms; fadeView makes labelTxt visible at once.
		Animations.transFadeView(findViewById(R.id.arrowImg), 0,1 , 0, MkWidgetUtil.getDpAsPerResolutionX(-20),0,0, 300, 1000,true);
		Animations.fadeView(labelTxt,0,1,300,1500);
		Animations.transFadeView(findViewById(R.id.OSTLay), 0,1 , 0, MkWidgetUtil.getDpAsPerResolutionX(110),0,0, 300, 2000,  true);
		MediaHelper.playAudio("cbse_g09_s02_l03_t02_sc6");
		// Cleanup is tied to the screen's destroy callback: disposeAll runs before the main player
		// is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		 MediaHelper.triggerRedraw();
    }
	 public DrawComponents createCircle(Context ctx,RelativeLayout layout, int color, int[] pt, int radius, int alpha,int strokeWidth , boolean isFilled ){
	   	    DrawComponents c = new DrawComponents(ctx,color,pt, radius, alpha,strokeWidth,isFilled,"circle");
	   		layout.addView(c);
	   		return c;
	   	}	
	  	
	  	 public DrawComponents createText(Context ctx,RelativeLayout layout,int id,Integer[]pt,int color,int textSize,String text ){
	   	    DrawComponents t = new DrawComponents(ctx,pt, text, color, (int)MediaHelper.getTextSizePx(textSize),"text");
	   	    layout.addView(t);
	        t.setId(id);
	   		return t;
	   	}	
	public DrawComponents labelTxt;
	
	 public class DrawComponents extends View{
	     	public Paint circlePaint = new Paint();
	     	public int []arcStartPt;
	     	public int radius;     	
	     	public Paint textPaint = new Paint();
	     	public String text,type;
	     	public Integer[] textPos;
	     	/**
	     	 * One class draws either a circle or a text line; the type set by each constructor
	     	 * picks which in onDraw, and the other paint keeps its defaults.
	     	 */
	     	public DrawComponents(Context context,int color, int[] pt, int r,int alpha,int strokeWidth,boolean isFilled,String type) {
	     		super(context);
	     		circlePaint.setColor(color);
	     		circlePaint.setAntiAlias(true);
	     		this.type = type; 	     		
	     		arcStartPt = pt;
	     		radius = MkWidgetUtil.getDpAsPerResolutionX(r);
	     		if(isFilled){
	     			circlePaint.setStyle(Paint.Style.FILL);
	     			circlePaint.setAlpha(alpha);
	     		}else{
	     			circlePaint.setStyle(Paint.Style.STROKE);
	     			circlePaint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(strokeWidth));
	     		}
	     		// centre is given in design units and converted here
	     		arcStartPt[0] = MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[0]);
	     		arcStartPt[1] = MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[1]);
	     		
	     	} 
	     	public DrawComponents(Context context, Integer[] pt, String text, int color, int textSize,String type) {
	     		super(context);
	     		textPaint.setColor(color);
	     		textPaint.setTextSize(textSize);
	     		textPos = pt;
	     		this.text = text;
	     		this.type = type;
	     		textPaint.setAntiAlias(true);
	     	} 
	 	    @Override
	 	    public void onDraw(Canvas canvas) {	 	    	
	 	        super.onDraw(canvas); 	        
	 	        // A type other than text or circle draws nothing.
	 	        if(type.equals("text")){
	 	            canvas.drawText(text, textPos[0], textPos[1], textPaint);
	 	        }else if(type.equals("circle")){
	 	        	canvas.drawCircle(arcStartPt[0], arcStartPt[1], radius, circlePaint);
	 	        }	
	 	    }
	     }

	@Override
	public void onClick(View v) {
		// Box 0 gives right value 2; boxes 2, 3 and 4 give left values 1, 3 and 4.
		if(v == boxLay[0].getChildAt(0)){
			MediaHelper.updateRightValue(2);
		}else if (v == boxLay[2].getChildAt(0)){
			MediaHelper.updateLeftValue(1);
		}
		else if(v == boxLay[3].getChildAt(0)){
			MediaHelper.updateLeftValue(3);
		}
		else if(v == boxLay[4].getChildAt(0)){
			MediaHelper.updateLeftValue(4);
		}
		
	}
	  
}

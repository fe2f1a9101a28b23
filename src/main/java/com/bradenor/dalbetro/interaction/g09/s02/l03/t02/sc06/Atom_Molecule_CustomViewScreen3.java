/*
 * Builds a screen that inflates a layout, plays an audio clip, and reveals a chain of five boxes
 * and five arrows on a staggered timeline from 500 to 8000 ms using Animations. DrawCircle views
 * draw a marker of nested circles on top. After the reveal, a delayed task attaches this view as
 * the click listener of each box's first child. onClick then maps the tapped box to a number
 * passed to MediaHelper.updateLeftValue.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc06;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Atom_Molecule_CustomViewScreen3 extends MSView implements View.OnClickListener {

    public Context ctx;
    public MediaPlayer mp;
    private RelativeLayout rootContainer;
    public ImageView arrow1,arrow2,arrow3,arrow4,arrow5;
    /**
     * Index i of boxId matches boxLay[i]; onClick relies on that order to pick each box's value.
     */
    public int[] boxId = {R.id.box1,R.id.box2,R.id.box3,R.id.box4,R.id.box5};
    private RelativeLayout[] boxLay; 

	public Atom_Molecule_CustomViewScreen3(Context context) {
        super(context);
        
        ctx = context;
        LayoutInflater lf=(LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) lf.inflate(R.layout.cbse_g09_s02_l03_t05_sc03, null);
        this.addView(rootContainer);   
		MediaHelper.playAudio("cbse_g09_s02_l03_5_3_11");
        
		boxLay = new RelativeLayout[boxId.length];
		for(int i = 0;i<boxId.length;i++){
			boxLay[i] = (RelativeLayout) findViewById(boxId[i]);
			// Only the first child of each box gets the drawable and, later, the listener, so
			// onClick compares against getChildAt(0).
			boxLay[i].getChildAt(0).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00acc1", "#006064", 0f));
		}
		
		// boxes become clickable once the intro animation is over
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				for(int i=0;i<boxId.length;i++){
					boxLay[i].getChildAt(0).setOnClickListener(Atom_Molecule_CustomViewScreen3.this);
				}
				
			}
		}, 8000);
		arrow1 = (ImageView) rootContainer.findViewById(R.id.arrow1);
		arrow1.setImageBitmap(MediaHelper.loadImage("t5_3a16"));
		arrow2 = (ImageView) rootContainer.findViewById(R.id.arrow2);
		arrow2.setImageBitmap(MediaHelper.loadImage("t5_3a16"));
		arrow3 = (ImageView) rootContainer.findViewById(R.id.arrow3);
		arrow3.setImageBitmap(MediaHelper.loadImage("t5_3a16"));
		arrow4 = (ImageView) rootContainer.findViewById(R.id.arrow4);
		arrow4.setImageBitmap(MediaHelper.loadImage("t5_3a16"));
		arrow5 = (ImageView) rootContainer.findViewById(R.id.arrow5);
		arrow5.setImageBitmap(MediaHelper.loadImage("t5_3a16"));
		
		Animations.fadeView(findViewById(R.id.mainLay), 0, 1, 300, 500);
		// Arrow start offsets are scaled by MkWidgetUtil.getDpAsPerResolutionX. Arrow1 slides in
		// from (+40, +40), arrow2 from (-40, +40), arrow3 from (-40, 0), arrow4 from (0, -40) and
		// arrow5 from (+40, 0), each ending at its laid-out place. Each arrow starts 500 ms before
		// the box after it.
		Animations.transFadeView(findViewById(R.id.arrow1), 0,1 , MkWidgetUtil.getDpAsPerResolutionX(40),MkWidgetUtil.getDpAsPerResolutionX(40) ,0, 0, 300, 1000,  true);
		Animations.fadeView(boxLay[0], 0, 1, 500, 1500);
		Animations.transFadeView(findViewById(R.id.arrow2), 0,1 , MkWidgetUtil.getDpAsPerResolutionX(-40),MkWidgetUtil.getDpAsPerResolutionX(40) ,0, 0, 300, 2500,  true);
		Animations.fadeView(boxLay[1], 0, 1, 500, 3000);
		Animations.transFadeView(findViewById(R.id.arrow3), 0,1 , MkWidgetUtil.getDpAsPerResolutionX(-40),0 ,0, 0, 300, 4000,  true);
		Animations.fadeView(boxLay[2], 0, 1, 500, 4500);
		Animations.transFadeView(findViewById(R.id.arrow4), 0,1 , 0,MkWidgetUtil.getDpAsPerResolutionX(-40) ,0, 0, 300, 5500,  true);
		Animations.fadeView(boxLay[3], 0, 1, 500, 6000);
		Animations.transFadeView(findViewById(R.id.arrow5), 0,1 , MkWidgetUtil.getDpAsPerResolutionX(40),0  ,0, 0, 300, 7000,  true);
		// The last box fades from 7500 ms for 500 ms and ends at 8000, which is the delay used to
		// enable clicks; shifting this timeline means changing that delay too.
		Animations.fadeView(boxLay[4], 0, 1, 500, 7500);
		
		
		// Views draw in the order they are added, so each white outline lands on top of the filled
		// dot at the same centre. This gives a large ring with a dark dot at (480,250) and a
		// ringed grey dot at (505,220).
		createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay),Color.WHITE, new int[] { 480,250 }, 40, 255,2, false);
		createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay),Color.parseColor("#1d1d1d"), new int[] { 480,250 }, 10, 255,2, true);
		createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay),Color.WHITE, new int[] { 480,250 }, 10, 255,2, false);
		createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay),Color.parseColor("#90a4ae"), new int[] { 505,220 }, 5, 255,2, true);
		createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay),Color.WHITE, new int[] { 505,220 }, 5, 255,2, false);
	    MediaHelper.triggerRedraw();
    }
	 
	 /**
	  * DrawCircle is an inner class, so it is built here with this screen as its outer instance,
	  * then attached to layout and returned.
	  */
	 public Atom_Molecule_CustomViewScreen3.DrawCircle createCircle(Context ctx,RelativeLayout layout, int color, int[] pt, int radius, int alpha,int strokeWidth , boolean isFilled ){
   	    Atom_Molecule_CustomViewScreen3.DrawCircle c = new Atom_Molecule_CustomViewScreen3.DrawCircle(ctx,color,pt, radius, alpha,strokeWidth,isFilled);
   		layout.addView(c);
   		return c;
   	}
	 
	 public class DrawCircle extends View{
	     	public Paint circlePaint;
	     	public int []arcStartPt;
	     	public int radius;     	
	     	public DrawCircle(Context context,int color, int[] pt, int r,int alpha,int strokeWidth,boolean isFilled) {
	     		super(context);
	     		circlePaint = new Paint();
	     		circlePaint.setColor(color);
	     		circlePaint.setAntiAlias(true);
	     		// Alpha is applied only to filled circles; outlines keep the colour's own alpha
	     		// and take a scaled stroke width.
	     		if(isFilled){
	     			circlePaint.setStyle(Paint.Style.FILL);
	     			circlePaint.setAlpha(alpha);
	     		}else{
	     			circlePaint.setStyle(Paint.Style.STROKE);
	     			circlePaint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(strokeWidth));
	     		}	     		
	     		arcStartPt = pt;
	     		radius = r;
	     	}     	
	 	    @Override
	 	    public void onDraw(Canvas canvas) {	 	    	
	 	        super.onDraw(canvas); 	        
	 	       // Centre and radius stay in design units and are converted on every draw, so the
	 	       // same numbers scale with the screen.
	 	       canvas.drawCircle(MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[0]), MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[1]), MkWidgetUtil.getDpAsPerResolutionX(radius), circlePaint);
	 	    }
	     }

	@Override
	public void onClick(View v) {
		
		// Box 0 gives 1, box 1 gives 2, box 2 gives 4, box 3 gives 6 and box 4 gives 8; clicks on
		// any other view do nothing.
		if(v == boxLay[0].getChildAt(0)){
			MediaHelper.updateLeftValue(1);
			
		}else if (v == boxLay[1].getChildAt(0)){
			MediaHelper.updateLeftValue(2);
		}
		else if(v == boxLay[2].getChildAt(0)){
			MediaHelper.updateLeftValue(4);
		}
		else if(v == boxLay[3].getChildAt(0)){
			MediaHelper.updateLeftValue(6);
		}
		if(v == boxLay[4].getChildAt(0)){
			MediaHelper.updateLeftValue(8);
			
		}
		
	}
	  
}

/*
 * Inflates a layout with a background and a globe image. One second later it types a fixed phrase
 * onto a circle, one more character every 300 ms, and starts the voice-over. Once the last
 * character appears, it tilts the text image. A screen-destroy listener releases the main player
 * and disposes the view.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc03;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewScreen3 extends MSView {

	

	
	
	private RelativeLayout rel;
	private RelativeLayout rootContainer;
	
	 public ImageView globeImg, textImg;
	 public Context context;
	 public int i=0;
	 private static final String MY_TEXT = "Plastic is all around us!";
	 
	 
	public CustomViewScreen3(Context context) {
		super(context);
		this.context=context;

		rootContainer = (RelativeLayout)  ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g08_s02_l03_t02_sc03, null);
		this.addView(rootContainer);
        rel = (RelativeLayout) findViewById(R.id.innerLay);
        rel.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_01")));
        
        globeImg = (ImageView) findViewById(R.id.globeImg);
        globeImg.setImageBitmap(MediaHelper.loadImage("t2_02_02"));
        
        textImg = (ImageView) findViewById(R.id.textImg);
        // The text image is turned 180 degrees before any text is drawn. The later rotate()
        // animation is applied on top of this turn.
        textImg.setRotation(180);
        
        // Starting the animations after a delay
        postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				
				 // The 25 steps match the 25 characters of MY_TEXT. A higher count would make
				 // substring throw. Step i is posted i*300 ms after this outer task, so the full
				 // phrase (index 24) appears at 7200 ms.
				 for (int i=0; i<25;i++){
					 // Copied into a final local so that each inner runnable captures its own step
					 // number.
					 final int index=i;
		                postThreadDelayed(new Runnable() {

		                    public void run() {

		                        String ch = MY_TEXT.substring(0, index+1);
		                       // With 365, drawRoundText uses centre 182 (integer division) and
		                       // circle radius 127.
		                       int textImgSize = 365;
		                        textImg.setImageBitmap(drawRoundText(ch,textImgSize));
		                     if(index==24){
		                      rotate(textImg);		                     }
		                    }
		                }, i*300);
		        }
				
				// The voice-over starts with the typing rather than after it, because only the
				// text steps are delayed.
				MediaHelper.playAudio("cbse_g08_s02_l03_t02_sc03_vo");
				
			}
		},1000);
        MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {

       			MediaHelper.releaseMainPlayer();
				CustomViewScreen3.this.disposeAll();
			}
		});
	}
	
	
	
	
	 /**
	  * Returns a new square ARGB bitmap of the given size. The message is drawn in bold white 75
	  * px text along a clockwise circle, inset 55 px from the edge and starting 5 px along the
	  * path. The typeface is loaded from assets again on every call.
	  */
	 private Bitmap drawRoundText(String message, int textImgSize) {
	        Path path = new Path();
	       int center = textImgSize/2;
	        
	       
	        path.addCircle(center, center, center-55, Path.Direction.CW);
	        Canvas canvas;
	        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	        paint.setColor(Color.WHITE);
			Typeface temp = Typeface.create(Typeface.createFromAsset(context.getAssets(),"font/ROBOTO-REGULAR.TTF"), Typeface.BOLD);
			paint.setTypeface(temp);
	        paint.setTextSize(75);

	        Bitmap.Config conf =  Bitmap.Config.ARGB_8888;
	        Bitmap img = Bitmap.createBitmap(textImgSize, textImgSize, conf);
	        canvas = new Canvas(img);

	        canvas.drawTextOnPath(message, path, 5, 0, paint);
	        // This switches the whole view, not the bitmap, to a software layer, and it repeats on
	        // every call.
	        setLayerType(MSView.LAYER_TYPE_SOFTWARE, null);
	        
	        return img;
	    }

	
	
	 /**
	  * Turns the view from 0 to 45 degrees about its centre over 1100 ms, after a 2000 ms offset.
	  * fillAfter keeps it at 45 degrees once the animation ends.
	  */
	 private void rotate(ImageView imgView) {
		 RotateAnimation anim = new RotateAnimation(0, 45,
		 Animation.RELATIVE_TO_SELF, 0.5f,
		 Animation.RELATIVE_TO_SELF, 0.5f);
		 anim.setDuration(1100);
		 anim.setStartOffset(2000);
		 anim.setFillAfter(true);

		 imgView.startAnimation(anim);

		 }
}

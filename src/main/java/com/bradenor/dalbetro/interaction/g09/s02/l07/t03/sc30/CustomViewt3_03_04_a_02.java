/*
 * Sets up a sorting screen. It has twenty text labels (text1 to text20) and three target groups of
 * 7, 6 and 7 text views. The constructor resolves each id array into its matching view array and
 * slides the horizontal strip in with translate. It also builds one LongTouchListener1 that holds
 * the labels, all target groups, the four containers and the dropScroll layout. Long-click
 * listeners are attached only when the intro track finishes, so labels do nothing on a long press
 * until then. A destroy listener disposes the view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc30;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewt3_03_04_a_02 extends MSView {
	private RelativeLayout rootContainer;
	
	public RelativeLayout header,scroll;
	
	public RelativeLayout [] relative=new RelativeLayout[12];
	public int[] relativeId={};
	 public int dragvalue=99;
		
	
	public ImageView[] image=new ImageView[3];
	public int[] imageId={};
	public int[] textId={};
	
	public LinearLayout[] dropRelative=new LinearLayout[4];
	/**
	 * Order matters: index 3 is hor_outer_layout_id, whose child count bounds the listener loop in
	 * the completion callback.
	 */
	public int[] droprelativeId={R.id.echinodermata,R.id.protochordata,R.id.vertebrata,R.id.hor_outer_layout_id};
	/**
	 * Each loop below runs to the view array's length and indexes the id array. The lengths 7, 6,
	 * 7 and 20 must therefore not exceed their id arrays.
	 */
	public TextView[] dropTextEchinodermata=new TextView[7];
	public TextView[] dropTextProtochordata=new TextView[6];
	public TextView[] dropTextVertebrata=new TextView[7];
	public int[] dropTextEchinodermataId={R.id.droptext11,R.id.droptext12,R.id.droptext13,R.id.droptext14,R.id.droptext15,R.id.droptext16,R.id.droptext17};
	public int[] dropTextProtochordataId={R.id.droptext21,R.id.droptext22,R.id.droptext23,R.id.droptext24,R.id.droptext25,R.id.droptext26};
	public int[] dropTextVertebrataId={R.id.droptext31,R.id.droptext32,R.id.droptext33,R.id.droptext34,R.id.droptext35,R.id.droptext36,R.id.droptext37};
	
	public TextView[] dragText=new TextView[20];
	public int[] dragtextId={com.bradenor.dalbetro.cbse.g09.s02.R.id.text1,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text2,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text3,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text4,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text5,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text6,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text7,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text8,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text9,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text10,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text11,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text12,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text13,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text14,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text15,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text16,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text17,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text18,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text19,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.text20};
	public MediaPlayer mp;
	public CustomViewt3_03_04_a_02(Context context) 
	{
		super(context);

		rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g09_s02_l07_t01_sct3_03_04_a_02,null);
		addView(rootContainer);
		HeaderAnimationClass trans = new HeaderAnimationClass();
		trans.transObject (findViewById(R.id.heading));
		trans.transObject (findViewById(R.id.headingshadow));
		
		final RelativeLayout m = (RelativeLayout)findViewById(R.id.dropScroll);
		for(int i=0;i<dragText.length;i++)
		{
			// findViewById on this view works only because rootContainer was added above.
			dragText[i]=(TextView)findViewById(dragtextId[i]);
		}
		 
		for(int i=0;i<dropRelative.length;i++)
		{
			dropRelative[i]=(LinearLayout)findViewById(droprelativeId[i]);
		}
		 
		for(int i=0;i<dropTextEchinodermata.length;i++)
		{
			dropTextEchinodermata[i]=(TextView)findViewById(dropTextEchinodermataId[i]);
		}
		for(int i=0;i<dropTextProtochordata.length;i++)
		{
			dropTextProtochordata[i]=(TextView)findViewById(dropTextProtochordataId[i]);
		}
		for(int i=0;i<dropTextVertebrata.length;i++)
		{
			dropTextVertebrata[i]=(TextView)findViewById(dropTextVertebrataId[i]);
		}
		
		// Same id as dropRelative[3], so h is the same strip looked up a second time.
		LinearLayout h = (LinearLayout)findViewById(R.id.hor_outer_layout_id);
		
		 // The strip waits 1000 ms and then moves over 1000 ms from the scaled +1000 offset to the
		 // scaled -5000 offset. translate then slides it back to offset 0 in 400 ms.
		 translate(h,MkWidgetUtil.getDpAsPerResolutionX(1000),MkWidgetUtil.getDpAsPerResolutionX(-5000), 0, 0, 1000,1000);
		 // Declared final because the anonymous completion listener below captures it.
		 final LongTouchListener1 longTouch=new LongTouchListener1(this, dragText, dropTextEchinodermata, dropTextProtochordata, dropTextVertebrata, dropRelative, m, context);
		MediaHelper.playMusic("cbse_g09_s02_l07_t3_03_04_a_101", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// enable dragging once the intro audio has finished
				for(int i=0;i<dropRelative[3].getChildCount();i++)
				{
				// The number of labels that become active is the child count of dropRelative[3],
				// not dragText.length. For example, 20 children enable text1 to text20.
				dragText[i].setOnLongClickListener(longTouch) ;
				}
			}
		});
		 

		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		// The redraw is requested last, after views, listeners and audio are all set up.
		MediaHelper.triggerRedraw();
		
	}
	public void playAudio(String filename)
	{
		MediaHelper.playMusic(filename,new android.media.MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) 
			{
			
			}
		});
	}
	
	 /**
	  * x1 and x2 are the from and to x deltas, y1 and y2 are the y deltas, y is the duration in
	  * milliseconds and z is the start offset in milliseconds. The values are copied into finals
	  * so the end listener can reuse them.
	  */
	 public void translate(View p,float x1 ,float x2,float y1,float y2,int y
	   , int z) {

	 		final View changePresetButton;
	 		changePresetButton =p;
	 		final float fromXDelta = x1;
	 		final float toXDelta = x2;
	 		final float fromYDelta = y1;
	 		final float toYDelta = y2;
	 		final int duration = y;
	 		final int start = z;
	 		
	 			
	 		
	 	   Animation move =null;		
	 	    move = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
	 	            move.setDuration(duration);
	 	            move.setInterpolator(new AccelerateDecelerateInterpolator());
	 	            move.setStartOffset(start);
	 	    		// Fill-after keeps the view at toXDelta until the return animation replaces
	 	    		// it.
	 	    		move.setFillAfter(true);
	 	            changePresetButton.startAnimation(move);
	 	           
	 	          
	 	           // Setting the listener after startAnimation still catches the end, because the
	 	           // animation only advances on later draw passes.
	 	           move.setAnimationListener(new Animation.AnimationListener() {                 
	 	               @Override
	 	               public void onAnimationStart(Animation arg0) {}     
	 	               @Override
	 	               public void onAnimationRepeat(Animation animation) {}
	 	               @Override
	 	               public void onAnimationEnd(Animation arg0) {
	 	            	  // slide back to the original x position
	 	            	  Animation move2 = new TranslateAnimation(toXDelta, 0, fromYDelta, toYDelta);
	 	           		  // The return slide has no start offset and no interpolator set. Its
	 	           		  // fill-after holds the view at x offset 0.
	 	           		  move2.setDuration(400);
	 	           		  move2.setFillAfter(true);
	 	           		  changePresetButton.startAnimation(move2); 
	 	                 
	 	               }
	 	           });
	   
	 }
}

/*
 * Runs a timed sorting round in which 22 draggable items sit in a horizontal strip and are moved
 * into four category lists. The constructor looks up the views, loads one image per item and
 * inflates one drop row per item for the four lists. It then hands the same arrays and lists to a
 * LongTouchListener and a DragListener, so their changes to score, index and flag arrays are seen
 * here. Touch handling and a one-second countdown start only after the intro audio ends. The
 * countdown ends the round on a full score, a timeout or an emptied strip, and reinitialize resets
 * the shared state for a replay.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t01.sc08;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.util2.MediaHelper;

public class CustomView extends MSView
{
	private RelativeLayout rootContainer;
	public ViewAnimation viewAnimation;
	/**
	 * Holds the 22 drag items plus, at index 22, the bottom button layout; dragrelativeid must
	 * list its ids in this same order.
	 */
	public RelativeLayout dragrelative[] = new RelativeLayout[23];
	public LinearLayout linear[] = new LinearLayout[5];
	/**
	 * One image per drag item, built from drawableString at the matching index.
	 */
	public Drawable drawable[] = new Drawable[22];
	public ImageView imageOil[] = new ImageView[7];
	public ImageView imageCarbo[] = new ImageView[6];
	public ImageView imagePro[] = new ImageView[6];
	public ImageView imageFodder[] = new ImageView[3];
	public TextView textOil[] = new TextView[7];
	public TextView textCarbo[] = new TextView[6];
	public TextView textPro[] = new TextView[6];
	public TextView textFodder[] = new TextView[3];
	public TextView textTS[] = new TextView[5];
	public TextView dragtext[] = new TextView[22];
	/**
	 * Drop-row templates, one per drag item: 6 + 6 + 7 + 3 = 22 rows, for the carbohydrate,
	 * protein, oil and fodder lists in linearid order.
	 */
	public View addLayout1[] = new View[6];
	public View addLayout2[] = new View[6];
	public View addLayout3[] = new View[7];
	public View addLayout4[] = new View[3];
	public Context context;
	public HorizontalScrollView horScrollView;
	/**
	 * The order fixes the indices used below: 0 is the time, 1 the score, 2 the result message,
	 * and 3 and 4 the other two buttons.
	 */
	public int textTSid[]={com.bradenor.dalbetro.cbse.g09.s02.R.id.time,R.id.score,R.id.welldoneText,R.id.myansText,R.id.showAnsText};
	public ArrayList<String> carbohydrateStored, proteinStored, oilStored, fodderStored;
	public int dragtextid[] = { R.id.wheatDragText, R.id.peaDragText, R.id.lentilDragText, R.id.linseedDragText, R.id.sorghumDragText, R.id.milletDragText,R.id.castorDragText, R.id.soyabeanDragText1, R.id.oatsDragText1, R.id.groundnutDragText, R.id.riceDragText, R.id.oatsDragText2, R.id.maizeDragText, R.id.pigeonpeaDragText, R.id.blackgramDragText, R.id.sesameDragText, R.id.sudangrassDragText, R.id.mustardDragText, R.id.sunflowerDragText, R.id.soyabeanDragText2, R.id.greenDragText, R.id.berseemDragText };
	public int dragrelativeid[] = { R.id.wheatDrag, R.id.peaDrag, R.id.lentilDrag, R.id.linseedDrag, R.id.sorghumDrag, R.id.milletDrag,R.id.castorDrag, R.id.soyabeanDrag1, R.id.oatsDrag1, R.id.groundnutDrag, R.id.riceDrag, R.id.oatsDrag2, R.id.maizeDrag, R.id.pigeonpeaDrag, R.id.blackgramDrag, R.id.sesameDrag, R.id.sudangrassDrag, R.id.mustardDrag, R.id.sunflowerDrag, R.id.soyabeanDrag2, R.id.greenDrag, R.id.berseemDrag, R.id.bottomButtonlay };
	public int relativeid[] ={ R.id.wheatDrag, R.id.peaDrag, R.id.lentilDrag, R.id.linseedDrag, R.id.sorghumDrag, R.id.milletDrag,R.id.castorDrag, R.id.soyabeanDrag1 };
	/**
	 * Entries 7 and 19 share an image, as do 8 and 11, matching the two soyabean and two oats
	 * items in dragtextid.
	 */
	public String drawableString[] = { "t1_01_01", "t1_01_21", "t1_01_15", "t1_01_11",
			"t1_01_12", "t1_01_06", "t1_01_02", "t1_01_18", "t1_01_04",
			"t1_01_03", "t1_01_10", "t1_01_04", "t1_01_09", "t1_01_16",
			"t1_01_22", "t1_01_17", "t1_01_20", "t1_01_13", "t1_01_08",
			"t1_01_18", "t1_01_14", "t1_01_07" };
	/**
	 * A one-element array so that the listeners, which receive this array, update the same counter
	 * this view reads; assigning a new array here would break that link.
	 */
	public int scoreVal[] = { 0 };
	public LongTouchListener longTouchListener;
	public DragListener drag;
	public int linearid[]={R.id.carbohydrate,R.id.protein,R.id.oil,R.id.fodder,R.id.hor_outer_layout_id};
	public int index[]={0,0,0,0,0,0,0,0,0,0};
	/**
	 * One entry per drag item; entries 2, 8, 14 and 20 start at 1, and reinitialize restores this
	 * same pattern.
	 */
	public int scoreCheckValue[]={0,0,1,0,0,0,0,0,1,0,0,0,0,0,1,0,0,0,0,0,1,0};
	public boolean oatbeanCheck[]={false,false,false,false,false,false};
	public boolean dragValue[]={false,false,false,false};
	/**
	 * Countdown in seconds; each tick shows the value and then decrements it, so 300 gives about
	 * 300 seconds before the timeout branch can fire.
	 */
	public int timeVal=300;	
	public CustomView(final Context ctx) {
		super(ctx);
		context = ctx;
		viewAnimation=new ViewAnimation();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added, so the findViewById calls below search this
		// layout.
		rootContainer = (RelativeLayout)inflater.inflate(R.layout.cbse_g09_s02_l15_t01_sc01,null);
		addView(rootContainer);
		
	    HeaderAnimationClass hac=new HeaderAnimationClass();
	    hac.transObject(findViewById(R.id.heading));
	    hac.transObject(findViewById(R.id.headingshadow));
		
		for(int i=0;i<dragrelative.length;i++)
		{
			dragrelative[i]=(RelativeLayout)findViewById(dragrelativeid[i]);
		}
		for(int i=0;i<dragtext.length;i++)
		{
			dragtext[i]=(TextView)findViewById(dragtextid[i]);
		}
		for (int i = 0; i < textTS.length; i++) 
		{
			textTS[i] = (TextView) findViewById(textTSid[i]);
		}
		for (int i = 0; i < linear.length; i++)
		{
			linear[i] = (LinearLayout) findViewById(linearid[i]);
		}
		// All 22 bitmaps are decoded up front, at construction time.
		for (int i = 0; i < drawable.length; i++)
		{
			drawable[i] = new BitmapDrawable(getResources(),
					MediaHelper.loadImage(drawableString[i]));
		}
			for(int i=0;i<6;i++)
			{
				// attachToRoot is false, so the row only takes linear[0]'s layout params and is
				// not added to any list here.
				addLayout1[i] =  LayoutInflater.from(context).inflate(R.layout.cbse_g09_s02_l15_t01_sc01_droplay, linear[0],false);
				textCarbo[i] = (TextView)addLayout1[i].findViewById(R.id.dropLayText);
				imageCarbo[i] = (ImageView)addLayout1[i].findViewById(R.id.dropLayImage);
			}
			for(int i=0;i<6;i++)
			{
				addLayout2[i] = LayoutInflater.from(context).inflate(R.layout.cbse_g09_s02_l15_t01_sc01_droplay, linear[1],false);
				textPro[i] = (TextView)addLayout2[i].findViewById(R.id.dropLayText);
				imagePro[i] = (ImageView)addLayout2[i].findViewById(R.id.dropLayImage);
			}
				
		for(int i=0;i<7;i++)
			{ 
				addLayout3[i] = LayoutInflater.from(context).inflate(R.layout.cbse_g09_s02_l15_t01_sc01_droplay, linear[2],false);
				textOil[i] = (TextView)addLayout3[i].findViewById(R.id.dropLayText);
				imageOil[i] = (ImageView)addLayout3[i].findViewById(R.id.dropLayImage);
			}						
	
		for(int i=0;i<3;i++)
			{ 
				addLayout4[i] = LayoutInflater.from(context).inflate(R.layout.cbse_g09_s02_l15_t01_sc01_droplay, linear[3],false);
				textFodder[i] = (TextView)addLayout4[i].findViewById(R.id.dropLayText);
				imageFodder[i] = (ImageView)addLayout4[i].findViewById(R.id.dropLayImage);
			}
				
		
		for (int i = 0; i < drawable.length; i++)
		{
		      
		}
		defaultColor();
		horScrollView=(HorizontalScrollView) findViewById(R.id.hor_scrollview_id);
		// Block manual scrolling of the drag strip
		horScrollView.setOnTouchListener(new View.OnTouchListener() 
		{
	            // Returning true consumes every touch, so the strip cannot be scrolled by finger.
	            @Override
	            public boolean onTouch(View v, MotionEvent event) 
	            {
	            return true;
	          }
	    });
		carbohydrateStored=new ArrayList<String>();
		proteinStored=new ArrayList<String>();
		oilStored=new ArrayList<String>();
		fodderStored=new ArrayList<String>();
		// Both listeners receive the same arrays and lists by reference, so changes made during
		// drags are visible to the timer and to reinitialize.
		longTouchListener =new LongTouchListener(context,this,dragrelative,linear,drawable,imageOil,imageCarbo,imagePro,imageFodder,addLayout1,addLayout2,addLayout3,addLayout4,textTS,textOil,textCarbo, textPro,textFodder,scoreVal,index,dragValue,scoreCheckValue,carbohydrateStored,proteinStored,oilStored,fodderStored,oatbeanCheck);
		drag=new DragListener(context,this,dragrelative,linear,drawable,imageOil,imageCarbo,imagePro,imageFodder,addLayout1,addLayout2,addLayout3,addLayout4,index,dragValue,textTS,null,textOil,textCarbo, textPro,textFodder,scoreVal,scoreCheckValue,carbohydrateStored,proteinStored,oilStored,fodderStored,oatbeanCheck);
		// The three result buttons stay disabled until a round ends.
		textTS[2].setEnabled(false);
		textTS[3].setEnabled(false);
		textTS[4].setEnabled(false);
		// When the screen is torn down, dispose of this view's resources and release the main
		// audio player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	    MediaHelper.triggerRedraw();		   		
	    // Items do not respond to touch until this narration completes.
	    playAudio("cbse_g09_s02_l15_1_01_1");
	    
	}
	public void playAudio(String s)
	{
		MediaHelper.playMusic(s, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) 
			{
				// After a 400 ms delay, the touch listener goes on all 23 entries, including the
				// bottom button layout, and the countdown starts.
				postThreadDelayed(new Runnable() 
				{
								
					@Override
					public void run() 
					{
						for (int i = 0; i < dragrelative.length; i++)
						{
							dragrelative[i].setOnTouchListener(longTouchListener);							
						}
						textTS[3].setOnClickListener(drag);
						textTS[4].setOnClickListener(drag);
						startMyTimer();
					}
				}, 400);
				
			}
		});
	}
	/**
	 * Gives the three result buttons the same two-colour rounded background.
	 */
	private void defaultColor()
	{
		textTS[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9", "#7c4dff",0f));
		textTS[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9", "#7c4dff",0f));
		textTS[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9", "#7c4dff",0f));
	}	
	/**
	 * Restores the start-of-round state for a replay: it hides the bottom layout, disables the
	 * buttons, zeroes the score, schedules a fresh countdown after 400 ms, clears the shared
	 * arrays and lists, and refills the strip.
	 */
	private void reinitialize()
	{
		dragrelative[22].clearAnimation();
		dragrelative[22].setVisibility(RelativeLayout.INVISIBLE);
		textTS[2].setEnabled(false);
		textTS[3].setEnabled(false);
		textTS[4].setEnabled(false);
		scoreVal[0]=0;
		textTS[1].setText(new StringBuilder().append(scoreVal[0]));
		postThreadDelayed(new Runnable()
		{
			@Override
			public void run() 
			{
				startMyTimer();
			}
		}, 400);
		
		for(int i=0;i<index.length;i++)
		{
			index[i]=0;
		}
		for(int i=0;i<scoreCheckValue.length;i++)
		{
			scoreCheckValue[i]=0;
		}
		// These four assignments repeat the pattern in the field initializer.
		scoreCheckValue[2]=1;
		scoreCheckValue[8]=1;
		scoreCheckValue[14]=1;
		scoreCheckValue[20]=1;
		timeVal=300;
		scoreVal[0]=0;
		index[2]=0;
		index[3]=0;
		index[4]=0;
		index[5]=0;
		dragValue[0]=false;
		dragValue[1]=false;
		dragValue[2]=false;
		dragValue[3]=false;
		// The child counts are read before any list is cleared.
		int leng = linear[0].getChildCount();
		int leng1 = linear[1].getChildCount();
		int leng2 = linear[2].getChildCount();
		int leng3 = linear[3].getChildCount();
		int leng4 = linear[4].getChildCount();
		textTS[2].clearAnimation();
		textTS[2].setEnabled(false);
		textTS[2].setVisibility(View.GONE);
		if(leng4>0)
			{
				linear[4].removeAllViews();
			}
		if(leng>0)
		{
			linear[0].removeAllViews();
		}
		if(leng1>0)
		{
			linear[1].removeAllViews();
		}
		if(leng2>0)
		{
			linear[2].removeAllViews();
		}
		if(leng3>0)
		{
			linear[3].removeAllViews();
		}
		// Put every detached drag item back into the bottom strip
		for(int i = 0; i < dragrelative.length; i++)
		{			
			// An item whose parent is null has left the strip; it is inserted at its own index so
			// the strip follows array order.
			RelativeLayout p = (RelativeLayout) dragrelative[i].getParent();
		    if (p == null) 
			{
		         linear[4].addView(dragrelative[i], i);
		    	 
		    }
		    else
		    {	 
		    	p.toString();
		    } 	
			
		}
		// Items are re-enabled and re-wired because the timeout branch disables whatever was left
		// in the strip.
		for (int i = 0; i < dragrelative.length; i++)
		{
			dragrelative[i].setEnabled(true);
			dragrelative[i].setOnTouchListener(longTouchListener);
			
		}
	
	}
	/**
	 * Shows the three buttons after a timeout but enables only 2 and 4; tapping the message button
	 * starts a new round.
	 */
	private void callClick()
	{
		textTS[2].setVisibility(TextView.VISIBLE);
		textTS[3].setVisibility(TextView.VISIBLE);
		textTS[4].setVisibility(TextView.VISIBLE);
		textTS[2].setEnabled(true);
		textTS[4].setEnabled(true);
		textTS[2].setOnClickListener(new OnClickListener()
		{	
			@Override
			public void onClick(View v) 
			{
				reinitialize();					
			}
		});
	}
	/**
	 * Each call creates a new Timer whose task runs on the timer's own thread, so all view work is
	 * posted through a Handler created by the caller. Every ending branch cancels this timer.
	 */
	private void startMyTimer()
	{
			Timer timer = new Timer();
		    final Handler handler = new Handler();
		 	TimerTask timerTask = new TimerTask()
		    {
		        @Override
		        public void run() 
		        {
		            handler.post(new Runnable() 
		            {
		                public void run()
		                {
		                	// A count of 0 means every item has been moved out of the strip.
		                	int leng = linear[4].getChildCount();
							textTS[0].setText(new StringBuilder().append(""+timeVal));
							timeVal--;
							// Win case, for example a score of 220 with an empty strip; the
							// message reads the score from the DragListener's own scoreVal field.
							if(((scoreVal[0])==220)&&(leng==0))
		                	{
		                		textTS[2].setVisibility(TextView.VISIBLE);
		                		textTS[2].setText(new StringBuilder().append("Well done!\nYour score: "+drag.scoreVal[0]));
								textTS[2].setEnabled(true);
		                		timer.cancel();
		            			timer.purge();
								viewAnimation.alphaTrans(dragrelative[22], 0,1, 0f,0f,MkWidgetUtil.getDpAsPerResolutionX(80),0f, 500, 100, 500,0);
								
		                	}	
							else if((timeVal<0)&&((scoreVal[0])<220)&&(leng!=0))
								{
								// Timeout case: timeVal is below zero, the score is under 220 and
								// items remain. For example, the tick that displays 0 leaves
								// timeVal at -1, so this branch fires on that same tick.
								textTS[2].setVisibility(TextView.VISIBLE);
								textTS[2].setText(new StringBuilder().append("Try Again"));		
								timer.cancel();
								timer.purge();
								viewAnimation.alphaTrans(dragrelative[22], 0,1, 0f,0f,MkWidgetUtil.getDpAsPerResolutionX(80),0f, 500, 100, 500,0);
							    // Leftover items are disabled so they can no longer be dragged
							    // after time runs out.
							    for(int k=0;k<leng;k++)
							    	{
							    	linear[4].getChildAt(k).setEnabled(false);
							    	linear[4].getChildAt(k).setOnLongClickListener(null);
							    	}
								callClick();
							}
							else if(((scoreVal[0])<220)&&(leng==0))
							{
		                		// The strip is empty but the score is under 220, whatever time is
		                		// left; this branch wires its own restart listener instead of
		                		// calling callClick.
		                		textTS[2].setVisibility(TextView.VISIBLE);
		                		textTS[2].setText(new StringBuilder().append("Good attempt!\nYour score: "+drag.scoreVal[0]+"\nTry again!"));
								textTS[2].setEnabled(true);
								textTS[2].setOnClickListener(new OnClickListener()
								{
									@Override
									public void onClick(View arg0) 
									{
										reinitialize();
									}
								});
		                		timer.cancel();
		            			timer.purge();
								viewAnimation.alphaTrans(dragrelative[22], 0,1,0f,0f,MkWidgetUtil.getDpAsPerResolutionX(80),0f, 500, 100, 500,0);
							}
		                }
		            });
		        }
		    };
			// The first run starts at once, and later runs follow every 1000 ms until a branch
			// cancels the timer.
			timer.schedule(timerTask, 0, 1000);
		}	
}

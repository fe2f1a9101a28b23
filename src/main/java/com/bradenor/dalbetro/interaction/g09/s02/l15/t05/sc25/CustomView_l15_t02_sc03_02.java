/*
 * Runs a drag-and-drop sorting exercise: eleven shuffled item views in a list are dragged onto one
 * of three boxes, and each box has its own column of hidden slots. Items stay disabled until the
 * intro audio finishes. After that, a touch starts a drag, and the box's drag listener passes the
 * dropped item's correct box, image key and label to drop_analyser. That method fills and reveals
 * the box's next slot. A correct drop advances the box's slot counter and keeps the item out of
 * the list, while a wrong one shakes and fades the slot and then returns the item to the list;
 * emptying the list shows the success message.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t05.sc25;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.Random;

import app.util2.MediaHelper;

public class CustomView_l15_t02_sc03_02 extends MSView{
	public Context mycontext;
	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	public LinearLayout items,x;
	/**
	 * Set to 1 by a wrong drop in drop_analyser so the slot it just filled is shaken and faded,
	 * then cleared right after that animation starts.
	 */
	public int animation_flag=0;
	public RelativeLayout 
	a_1,a_2,a_3,a_4,
	b_1,b_2,b_3,b_4,b_5,b_6,
	c_1,c_2,c_3,c_4,
	box_1,box_2,box_3;
	/**
	 * Next free slot number per box, starting at 1; only a correct drop increments it, so a wrong
	 * drop reuses the same slot and a later drop overwrites it. Box 1 takes three correct items
	 * and has slots a_1 to a_4, so once its three items are in, the counter rests at 4 and a wrong
	 * drop still finds a slot.
	 */
	public int box_1_position=1;
	public int box_2_position=1;
	public int box_3_position=1;
	
	public RelativeLayout bhetki,pearl,mullets,pomphret,tuna,sardines,mackerel,bombay,prawn,seaweed,oyster;

	/**
	 * Item currently being dropped, taken from the drag's local state; drop_analyser and the
	 * fade-end callback both read it, so no second drag may start before a wrongly dropped item is
	 * returned.
	 */
	public View view;
	public View.DragShadowBuilder shadowBuilder;
	public TextView t;
	public CustomView_l15_t02_sc03_02(Context context){
		super(context);
		mycontext = context;
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g09_s02__l15_t02_sc03_02, null);
		addView(rootContainer);

		HeaderAnimationClass hac=new HeaderAnimationClass();
		hac.transObject(findViewById(R.id.heading));
		hac.transObject(findViewById(R.id.headingshadow));

		
		items = (LinearLayout) findViewById(R.id.items);
		
		box_1 = (RelativeLayout) findViewById(R.id.box_1);
		box_2 = (RelativeLayout) findViewById(R.id.box_2);
		box_3 = (RelativeLayout) findViewById(R.id.box_3);
		
		/* Set OnDragListener to Parent Layouts*/
		box_1.setOnDragListener(new MyDragListener());
		box_2.setOnDragListener(new MyDragListener());
		box_3.setOnDragListener(new MyDragListener());
				
		bhetki  	= (RelativeLayout) findViewById(R.id.bhetki);
		pearl 	= (RelativeLayout) findViewById(R.id.pearl);
		mullets 	=  (RelativeLayout) findViewById(R.id.mullets);
		pomphret 	= (RelativeLayout) findViewById(R.id.pomphret);
		tuna 	=  (RelativeLayout) findViewById(R.id.tuna);
		sardines 	= (RelativeLayout) findViewById(R.id.sardines);
		mackerel 	=  (RelativeLayout) findViewById(R.id.mackerel);
		bombay 	= (RelativeLayout) findViewById(R.id.bombay);
		prawn 	=  (RelativeLayout) findViewById(R.id.prawn);
		seaweed 	= (RelativeLayout) findViewById(R.id.seaweed);
		oyster 	=  (RelativeLayout) findViewById(R.id.oyster);
		
		// Set OnTouch Listener to all draggable views
		bhetki.setOnTouchListener(new MyTouchListener());
		pearl.setOnTouchListener(new MyTouchListener());
		mullets.setOnTouchListener(new MyTouchListener());
		pomphret.setOnTouchListener(new MyTouchListener());
		tuna.setOnTouchListener(new MyTouchListener());
		sardines.setOnTouchListener(new MyTouchListener());
		mackerel.setOnTouchListener(new MyTouchListener());
		bombay.setOnTouchListener(new MyTouchListener());
		prawn.setOnTouchListener(new MyTouchListener());
		seaweed.setOnTouchListener(new MyTouchListener());
		oyster.setOnTouchListener(new MyTouchListener());
		
		// Shuffle the draggable items
		RelativeLayout[] notes_array = {bhetki, pearl, mullets, pomphret, tuna, sardines, mackerel, bombay, prawn, seaweed, oyster};
		// The shuffled order only takes effect because every item is removed from the list and
		// added back in array order.
		shuffleArray(notes_array);
		items.removeAllViews();
		// The bound of 11 matches the length of notes_array.
		for (int i = 0; i < 11; i++) {
			
			items.addView(notes_array[i]);
			
		}

		a_1 = (RelativeLayout) findViewById(R.id.a_1);
		a_2 = (RelativeLayout) findViewById(R.id.a_2);
		a_3 = (RelativeLayout) findViewById(R.id.a_3);
		a_4 = (RelativeLayout) findViewById(R.id.a_4);
		
		b_1 = (RelativeLayout) findViewById(R.id.b_1); 
		b_2 = (RelativeLayout) findViewById(R.id.b_2);
		b_3 = (RelativeLayout) findViewById(R.id.b_3);
		b_4 = (RelativeLayout) findViewById(R.id.b_4);
		b_5 = (RelativeLayout) findViewById(R.id.b_5);
		b_6 = (RelativeLayout) findViewById(R.id.b_6);
		
		c_1 = (RelativeLayout) findViewById(R.id.c_1);
		c_2 = (RelativeLayout) findViewById(R.id.c_2);
		c_3 = (RelativeLayout) findViewById(R.id.c_3);
		c_4 = (RelativeLayout) findViewById(R.id.c_4);
		
		// Slots stay invisible until drop_analyser fills one and sets its alpha to 1.
		a_1.setAlpha(0f);
		a_2.setAlpha(0f);
		a_3.setAlpha(0f);
		a_4.setAlpha(0f);
		
		b_1.setAlpha(0f);
		b_2.setAlpha(0f);
		b_3.setAlpha(0f);
		b_4.setAlpha(0f);
		b_5.setAlpha(0f);
		b_6.setAlpha(0f);
		
		c_1.setAlpha(0f);
		c_2.setAlpha(0f);
		c_3.setAlpha(0f);
		c_4.setAlpha(0f);
		
		// Items cannot be dragged while the intro audio plays; playAudio re-enables them when the
		// track completes.
		change_state_all(false);
		playAudio("cbse_g09_s02_l15_2_03_02_97");
		// On screen teardown, this view's resources and the main player are released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		}); 
		MediaHelper.triggerRedraw();
	}

		private void change_state_all(boolean x) {
			bhetki.setEnabled(x);
			pearl.setEnabled(x);
			mullets.setEnabled(x);
			pomphret.setEnabled(x);
			tuna.setEnabled(x);
			sardines.setEnabled(x);
			mackerel.setEnabled(x);
			bombay.setEnabled(x);
			prawn.setEnabled(x);
			seaweed.setEnabled(x);
			oyster.setEnabled(x);
			
		}
		/**
		 * Starts a drag on ACTION_DOWN only; other actions return false and are not consumed.
		 */
		public final class MyTouchListener implements View.OnTouchListener {
			private MyTouchListener() {}

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
	            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
	            	  ClipData data = ClipData.newPlainText("", "");
	                  shadowBuilder = new View.DragShadowBuilder(view);
	                  // The touched view is passed as local state so the drop handler can tell
	                  // which item arrived.
	                  view.startDrag(data, shadowBuilder, view, 0);
	                  return true;
	            } else {
	                return false;
	            }
	        }
	    }
		public class MyDragListener implements View.OnDragListener {
			/**
			 * Returning true for every event keeps the box receiving the rest of the drag,
			 * including ACTION_DROP, which is the only event that does work.
			 */
			@Override public boolean onDrag(View v, DragEvent event) {
				final int action = event.getAction();
				switch(action) {
				case DragEvent.ACTION_DRAG_STARTED:
					break;
				case DragEvent.ACTION_DRAG_ENTERED:
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					break;
				case DragEvent.ACTION_DROP:
					view = (View)event.getLocalState();
					// Pass the correct box for the dragged item and the box it was dropped on
					switch(view.getId()){
						case R.id.bhetki:
							drop_analyser(box_1, v, "t2_03_02_1", "Bhetki");break;
						case R.id.pearl:
							drop_analyser(box_1, v, "t2_03_02_2", "Pearl Spot");break;
						case R.id.oyster:
							drop_analyser(box_3, v, "t2_03_02_3", "Oyster");break;
						case R.id.mullets:
							drop_analyser(box_1, v, "t2_03_02_4", "Mullet");break;
						case R.id.pomphret:
							drop_analyser(box_2, v, "t2_03_02_5", "Pomphret");break;
						case R.id.tuna:
							drop_analyser(box_2, v, "t2_03_02_6", "Tuna");break;
						case R.id.sardines:
							drop_analyser(box_2, v, "t2_03_02_7", "Sardine");break;
						case R.id.mackerel:
							drop_analyser(box_2, v, "t2_03_02_8", "Mackerel");break;
						case R.id.bombay:
							drop_analyser(box_2, v, "t2_03_02_9", "Bombay Duck");break;	
						case R.id.prawn:
							drop_analyser(box_3, v, "t2_03_02_10", "Prawn");break;
						case R.id.seaweed:
							drop_analyser(box_3, v, "t2_03_02_11", "Seaweed");break;
						
					}				
					break;
				case DragEvent.ACTION_DRAG_ENDED:
					break;
					default: break;
				}
				return true;
			}
			
	    }
		/**
		 * Only called after a correct drop, so an empty list means every item sits in its right
		 * box; a wrong item is missing from the list only until its fade ends.
		 */
		private void check_status() {
			if (items.getChildCount() == 0) {
				TextView success_msg=(TextView)findViewById(R.id.success_msg);
				success_msg.setVisibility(View.VISIBLE);
				
				// The praise sound plays 800 ms after the message appears.
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						MediaHelper.playOneShot("cbse_g09_s02_l15_t01_WellDone");
					}
				}, 800);

			}
			
		}
		/**
		 * Disabled views do not pass touches to their listeners, so no new drag can begin while a
		 * drop is being handled.
		 */
		private void disable_all() {
			for(int k=0;k<items.getChildCount();k++){
			    	    items.getChildAt(k).setEnabled(false);
			}
		}
		/**
		 * Handles one drop: the target box temp picks the slot prefix (a_, b_ or c_), and that
		 * box's counter gives the slot number. Example: a first correct Bhetki drop on box_1 reads
		 * xx=1, raises box_1_position to 2 and fills slot 1 of the a_ column with the Bhetki image
		 * and name.
		 */
		private void drop_analyser(RelativeLayout box, View temp,String folder,String name) {
			disable_all();
				// The item leaves the list at once; after a correct drop it never returns, and
				// after a wrong drop onAnimationEnd adds it back.
				ViewGroup owner =  (ViewGroup) view.getParent();
		        owner.removeView(view);
		        
		        String box_xx="";
		        int xx = 0;
		        if(temp.getId()==R.id.box_1){
		        xx=box_1_position;
		        // Correct drop: the counter advances so this slot stays filled, and the remaining
		        // items are re-enabled immediately.
		        if(box.getId() == temp.getId()){
		        	
		        	box_1_position++;
		        	
		        	MediaHelper.playOneShot("cbse_g09_s02_l15_positive_sfx");
		        	enable_all();
		        	check_status();	        	
		        }else{	        	
		        	MediaHelper.playOneShot("cbse_g09_s02_l15_negative_sfx");
		        	Vibrator vb = (Vibrator) mycontext.getSystemService(Context.VIBRATOR_SERVICE);
		    		vb.vibrate(600); 
		    		animation_flag = 1;     	
		        }
		        box_xx="a_";
		        }else if(temp.getId()==R.id.box_2){
		        	xx=box_2_position;
				    if(box.getId() == temp.getId()){
				    	
				    	box_2_position++;
			        	
			        	MediaHelper.playOneShot("cbse_g09_s02_l15_positive_sfx");
			        	enable_all();
			        	check_status();	        	
			        }else{	        	
			        	MediaHelper.playOneShot("cbse_g09_s02_l15_negative_sfx");
			        	Vibrator vb = (Vibrator) mycontext.getSystemService(Context.VIBRATOR_SERVICE);
				    	vb.vibrate(600);
				    	animation_flag = 1;    	
			        }
				    box_xx="b_";
				}else { 
					xx=box_3_position;
					if(box.getId() == temp.getId()){
		        	
		        	box_3_position++;
		        	
		        	MediaHelper.playOneShot("cbse_g09_s02_l15_positive_sfx");
		        	enable_all();
		        	check_status();	        	
		        }else{	        	
		        	MediaHelper.playOneShot("cbse_g09_s02_l15_negative_sfx");
		        	Vibrator vb = (Vibrator) mycontext.getSystemService(Context.VIBRATOR_SERVICE);
		    		vb.vibrate(600);   
		    		 animation_flag = 1;    	
		        }
					box_xx="c_";
				}
		        /*Image Part*/
		        int identifier = getResources().getIdentifier(DrawHelper.concatWithInt(box_xx, xx, "_image"), "id", mycontext.getPackageName());
				if (identifier != 0) {
					ImageView tagImage = (ImageView)findViewById(identifier);
					 BitmapDrawable tag_draw= new BitmapDrawable(getResources(),MediaHelper.loadImage(folder));
				      tagImage.setBackground(tag_draw);
				      
				}
				 /*Text part*/
				 identifier = getResources().getIdentifier(DrawHelper.concatWithInt(box_xx, xx, "_txt"), "id", mycontext.getPackageName());
				if (identifier != 0) {
					TextView tagdescTxt = (TextView)findViewById(identifier);
					tagdescTxt.setText(name);
				}
					
				// The slot is revealed on both paths; a wrong drop then fades it back to alpha 0
				// over 1000 ms.
				identifier = getResources().getIdentifier(SpriteHelper.concatInt(box_xx, xx), "id", mycontext.getPackageName());
				if (identifier != 0) {
					 RelativeLayout tempContainer = (RelativeLayout)findViewById(identifier);
				     tempContainer.setAlpha(1);
				        if(animation_flag ==1){
				        Animation shake = AnimationUtils.loadAnimation(mycontext, R.anim.shake);
				        tempContainer.startAnimation(shake);
				        runAnimationFade(tempContainer,1f,0f,1000,0);
				        animation_flag =0;
				        }
				}
				
		
		}
		private void enable_all() {
			for(int k=0;k<items.getChildCount();k++){
		    	    items.getChildAt(k).setEnabled(true);
		}
			
		}
		/**
		 * Fisher–Yates shuffle in place: walking i down from the last index, each position swaps
		 * with a random index from 0 to i.
		 */
		private void shuffleArray(RelativeLayout[] array) 
	    {
	        int index;
	        RelativeLayout temp = null;
	        Random random = new Random();
	        for (int i = array.length - 1; i > 0; i--)
	        {
	            // For 11 items the first pass picks from 0..10 and the last from 0..1; when index
	            // equals i, the element stays where it is.
	            index = random.nextInt(i + 1);
	            if (index != i)
	            {
	                temp = array[index];
	                array[index] = array[i];
	                array[i] = temp;
	            }
	        }
	    }
		/**
		 * Enables every item only when the track completes, so dragging starts after the
		 * instructions end.
		 */
		public void playAudio(String audio){
			
			MediaHelper.playMusic(audio,new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					change_state_all(true);
				}
			});
			
		}
		 /**
		  * Fades targetView's alpha from startValue to endValue. It is used only for wrong drops,
		  * so its end callback returns the dragged item to the list.
		  */
		 public void runAnimationFade(final View targetView, final float startValue, final float endValue, final int duration, final int delay)
		 {
			 AnimatorSet animationSet = new AnimatorSet();  
				ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", startValue, endValue);  
				animationSet.play(animator);  
				animationSet.setDuration(duration);
				animationSet.setStartDelay(delay);
				animationSet.start();
				animator.addListener(new Animator.AnimatorListener() 
				{
					
					@Override
					public void onAnimationStart(Animator arg0) 
					{
					}
					
					@Override
					public void onAnimationRepeat(Animator arg0) 
					{
					}
					
					@Override
					public void onAnimationEnd(Animator arg0) 
					{
						// Return the wrongly dropped item to the item list
						int item_length = items.getChildCount();
						// Appending at the child count puts the returned item last; restoring its
						// alpha and re-enabling the items ends the wrong-drop lockout.
						items.addView(view,item_length);
						view.setAlpha(1);
						enable_all();
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) 
					{
						
					}
				}); 
		 }
}

/*
 * Builds a sound-speed activity screen. The learner enters a distance with an on-screen digit
 * keypad and strikes the hammer, and three bars animate for air, water and steel, each running for
 * the travel time in milliseconds. The constructor wires the views and plays two narration clips;
 * only after the second finishes does the distance field get its touch listener, which opens the
 * keypad and points the shared editing state (modEditTxt, modStr, cursorPos) at the field. The
 * keypad listener edits that text, Enter clamps it to 500–1000 and arms the hammer, and the hammer
 * handler computes the times and starts the bars. The air bar's end then re-arms the hammer and
 * the field.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t02.sc21;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomViewSt1_3_1 extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;
	public int zoomCounter = 0;
	public ImageView earairt1_3_1,earwatert1_3_1,airt1_3_1,earsteelt1_3_1,watert1_3_1,steelt1_3_1,botlinet1_3_1;
	/**
	 * Static, so every instance of this view shares one cursor position; it is the insertion point
	 * inside modEditTxt used by appendText and delText.
	 */
	public static int cursorPos;
	/**
	 * Indexed like keyboardTxtArray, so key i types keyboardStrArray[i].
	 */
	public String[] keyboardStrArray = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };	
	public Context mcontext;
	public EditText distanceET;
	public TextView[] keyboardTxtArray;
	private RelativeLayout enterRL, backRL;
	/**
	 * Snapshot of modEditTxt's text, refreshed after each keypad edit; its length caps digit input
	 * at four characters.
	 */
	public String modStr;
	/**
	 * The field the keypad writes into; it stays null until the first touch on distanceET assigns
	 * it, so keypad presses depend on that touch having happened.
	 */
	public EditText modEditTxt;
	public TextView textbotTxtVw, switchtextTxtVw, switchtextbackTxtVw, pinktextTxtVw, pinkLetsTxtVw, goBtnTxtVw;
	public ImageView watchdailerImgVwT1_3, bellStickImgVwT1_3, bellsrcImgVwT1_3, startBtnImgVwT1_3, OnBtnImgVwT1_3,
			OffBtnImgVwT1_3;
	
	
	
	public TextView distancet1_3_1TxtVw, timeairt1_3_1TxtVw, timewatert1_3_1TxtVw, timesteelt1_3_1TxtVw;
	public TextView lineairTxtVw, linewaterTxtVw, linesteelTxtVw;
	public ImageView hammert1_3_1ImgVw;
	public RelativeLayout keypadLayout;
	
	

	public CustomViewSt1_3_1(final Context context) {
		super(context);

		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l12_t01_t1_3_1, null);
		addView(rootcontainer);
		mcontext = context;
		distanceET = (EditText) findViewById(R.id.etdistancet1_3_1);
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the system keyboard down, since digits are entered through the custom keypad
        // instead.
        imm.hideSoftInputFromWindow(distanceET.getWindowToken(), 0);

		keyboardTxtArray = new TextView[10];
		this.keyboardTxtArray[0] = (TextView) findViewById(R.id.textView0);
		this.keyboardTxtArray[1] = (TextView) findViewById(R.id.textView1);
		this.keyboardTxtArray[2] = (TextView) findViewById(R.id.textView2);
		this.keyboardTxtArray[3] = (TextView) findViewById(R.id.textView3);
		this.keyboardTxtArray[4] = (TextView) findViewById(R.id.textView4);
		this.keyboardTxtArray[5] = (TextView) findViewById(R.id.textView5);
		this.keyboardTxtArray[6] = (TextView) findViewById(R.id.textView6);
		this.keyboardTxtArray[7] = (TextView) findViewById(R.id.textView7);
		this.keyboardTxtArray[8] = (TextView) findViewById(R.id.textView8);
		this.keyboardTxtArray[9] = (TextView) findViewById(R.id.textView9);
		backRL = (RelativeLayout) findViewById(R.id.backRL);
		enterRL = (RelativeLayout) findViewById(R.id.enterRL);
		
		earairt1_3_1=(ImageView)rootcontainer.findViewById(R.id.ivearairt1_3_1);
		earwatert1_3_1=(ImageView)rootcontainer.findViewById(R.id.ivearwatert1_3_1);
		airt1_3_1=(ImageView)rootcontainer.findViewById(R.id.ivairt1_3_1);
		earsteelt1_3_1=(ImageView)rootcontainer.findViewById(R.id.ivearsteelt1_3_1);
		watert1_3_1=(ImageView)rootcontainer.findViewById(R.id.ivwatert1_3_1);
		steelt1_3_1=(ImageView)rootcontainer.findViewById(R.id.ivsteelt1_3_1);
		botlinet1_3_1=(ImageView)rootcontainer.findViewById(R.id.ivbotlinet1_3_1);
		
		
		earwatert1_3_1.setImageBitmap(MediaHelper
				.loadImage("t1_3_1_a"));
		
		earairt1_3_1.setImageBitmap(MediaHelper
				.loadImage("t1_3_1_a"));
		
		airt1_3_1.setImageBitmap(MediaHelper
				.loadImage("t1_3_1_d"));
		
		earsteelt1_3_1.setImageBitmap(MediaHelper
				.loadImage("t1_3_1_a"));
		
		watert1_3_1.setImageBitmap(MediaHelper
				.loadImage("t1_3_1_f"));
		
		steelt1_3_1.setImageBitmap(MediaHelper
				.loadImage("t1_3_1_e"));
		
		botlinet1_3_1.setImageBitmap(MediaHelper
				.loadImage("t1_3_1_c"));
		
		keyboardTxtArray[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[9].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		backRL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		enterRL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		
		// Each key gets its own listener instance; clickListener keeps no state of its own, so
		// this behaves the same as sharing one.
		for (int i = 0; i < keyboardTxtArray.length; i++) {
			keyboardTxtArray[i].setOnClickListener(new clickListener());
		}
		backRL.setOnClickListener(new clickListener());
		enterRL.setOnClickListener(new clickListener());
		
		distancet1_3_1TxtVw=(TextView)findViewById(R.id.tvdistancet1_3_1);
		
		hammert1_3_1ImgVw=(ImageView)findViewById(R.id.ivhammert1_3_1);
		hammert1_3_1ImgVw.setImageBitmap(MediaHelper
				.loadImage("t1_3_1_b"));
	
		
		timeairt1_3_1TxtVw=(TextView)findViewById(R.id.tvtimeairt1_3_1);
		timewatert1_3_1TxtVw=(TextView)findViewById(R.id.tvtimewatert1_3_1);
		timesteelt1_3_1TxtVw=(TextView)findViewById(R.id.tvtimesteelt1_3_1);
		lineairTxtVw=(TextView)findViewById(R.id.tvlineairt1_3_1);
		linewaterTxtVw=(TextView)findViewById(R.id.tvlinewatert1_3_1);
		linesteelTxtVw=(TextView)findViewById(R.id.tvlinesteelt1_3_1);
		
		
		keypadLayout=(RelativeLayout)rootcontainer.findViewById(R.id.keypadLayout);
		
		// Runs limit on load: an empty field is filled with 500 and the label shows "500 ", and a
		// value outside 500–1000 is clamped.
		if(distanceET.getText().toString()!=null || ViewHelper.textLength(distanceET)==5){
			limit(distanceET, 1000, 500, 1000);
		}
			
			hammert1_3_1ImgVw.setOnClickListener(new View.OnClickListener() {
				
				
				
				@Override
				public void onClick(View v) {
					
					limit(distanceET, 1000, 500, 1000);
					
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			        imm.hideSoftInputFromWindow(distanceET.getWindowToken(), 0);	
					
					// Swings the hammer from 0 to -30 degrees over 300 ms after a 100 ms delay,
					// pivoting at its horizontal centre, 120 px down.
					RotationAnimation(0, -30, 300, hammert1_3_1ImgVw, 100, hammert1_3_1ImgVw.getWidth()/2, 120, 0);
					
					keypadLayout.setVisibility(View.INVISIBLE);
					
					
					distanceET.clearFocus();
		            
		            distanceET.setEnabled(false);
		            rootcontainer.requestFocus();
		            
		            distancet1_3_1TxtVw.setText(distanceET.getText().toString()+" m");
		            
		            int parsedValue=0;
		            
		         if(TextUtils.isEmpty(distanceET.getText().toString())) {
		            	
		        parsedValue=0;
		        
		            }
		            else
		            {
		            	
		            	parsedValue=EditTextUtil.intValue(distanceET);
		            }
				    
					// speed of sound in air, water and steel (m/s)
					float vA=343,vW=1497,vS=5920;
					
					// Travel time in seconds is distance over speed; for 686 m, air gives 686/343
					// = 2.0 s, water about 0.458 s and steel about 0.116 s.
					float time_a=parsedValue/vA,time_w=parsedValue/vW,time_s=parsedValue/vS;
					// Seconds times 1000 become the bar durations in milliseconds; the 686 m
					// example gives about 2000, 458 and 115 after AnimationOfLine truncates them.
					float line_aA=time_a*1000,line_aW=time_w*1000,line_aS=time_s*1000;	
					
					timeairt1_3_1TxtVw.setText("Time="+time_a);
					timewatert1_3_1TxtVw.setText("Time="+time_w);
					timesteelt1_3_1TxtVw.setText("Time="+time_s);
					
			
					// Only the air bar passes trig 1. Air has the lowest speed and so the longest
					// animation, and all three share the same delay, so the hammer and field are
					// re-enabled only after every bar has finished.
					AnimationOfLine(lineairTxtVw,line_aA,1);
					AnimationOfLine(linewaterTxtVw,line_aW,0);
					AnimationOfLine(linesteelTxtVw,line_aS,0);
					
					
					
					// Blocks repeat strikes until the air bar's end listener restores
					// clickability.
					hammert1_3_1ImgVw.setClickable(false);
				}
			});
		// Field and hammer start disabled; the narration callback below enables the field, and
		// Enter enables the hammer.
		distanceET.setEnabled(false);
		distanceET.clearFocus();
		
		rootcontainer.requestFocus();
		
				
		hammert1_3_1ImgVw.setClickable(false);
		distanceET.setGravity(Gravity.CENTER);
		
		
		
		// Plays the two narration clips back to back; input opens only when the second one
		// completes.
		MediaHelper.playMusic("cbse_g09_s02_l12_1_3_11", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.playMusic("cbse_g09_s02_l12_1_3_12", new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						distanceET.setEnabled(true);
						
						distanceET.setOnTouchListener(new View.OnTouchListener() {

							@Override
							public boolean onTouch(View v, final MotionEvent event) {
								
								// The field is briefly enabled so it can be cleared, then disabled
								// again, so each touch restarts entry from an empty value.
								distanceET.setEnabled(true);
								
								distanceET.clearFocus();
				                distanceET.setText("");
				                distanceET.setEnabled(false);
				                
				                rootcontainer.requestFocus();
				                
								InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
								// Records which field the keypad edits and takes the cursor and
								// modStr from it; after the clear above, modStr starts empty.
								modEditTxt = (EditText) v;
				                cursorPos = modEditTxt.getSelectionStart();
				                
								modEditTxt.requestFocus();								
								cursorPos=modEditTxt.getSelectionStart();								
								
								modStr = modEditTxt.getText().toString();	
								
								keypadLayout.setVisibility(View.VISIBLE);
								
								// Returning false lets the touch continue to the EditText's own
								// handling.
								return false;
							}

						});
					}
				});
			}
		});
		
		// On screen teardown, calls disposeAll and releases the shared main media player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();

	}
	

	
	/**
	 * Handles every keypad press: back deletes before the cursor, digit keys insert up to four
	 * characters, and Enter clamps the value and arms the hammer. All edits go to modEditTxt at
	 * the shared cursorPos.
	 */
	public class clickListener implements View.OnClickListener {
		/**
		 * Inserts letter at cursorPos and returns the advanced position; for example, "12" with
		 * cursor 1 and "5" becomes "152" with cursor 2. Requires cursorPos between 0 and the text
		 * length.
		 */
		public int appendText(final EditText editText, final String letter, int cursorPos) {
			String temp = editText.getText().toString();

			if (cursorPos < temp.length()) {
				temp = temp.substring(0, cursorPos) + letter + temp.substring(cursorPos, temp.length());
			} else {
				temp = temp.substring(0, cursorPos) + letter;
			}
			cursorPos += 1;

			editText.setText(temp);
			editText.setSelection(cursorPos);
			return cursorPos;
		}

		/**
		 * Removes the character before the cursor and returns the position moved back by one;
		 * "152" with cursor 2 becomes "12" with cursor 1. At cursor 0 the text is left as it is.
		 */
		public int delText(final EditText editText, int cursorPos) {
			String temp = editText.getText().toString();
			if (cursorPos != 0) {
				if (cursorPos < temp.length()) {
					temp = temp.substring(0, cursorPos - 1) + temp.substring(cursorPos, temp.length());
				} else {
					temp = temp.substring(0, cursorPos - 1);
				}
			} else {
				temp = temp.substring(0, temp.length());
			}
			if (cursorPos > 0) {
				cursorPos -= 1;
			}

			editText.setText(temp.toString());
			editText.setSelection(cursorPos);
			return cursorPos;
		}

		@Override
		public void onClick(View v) {
			
			if(v==backRL)
			{
				cursorPos = delText(modEditTxt, cursorPos);
                modStr = modEditTxt.getText().toString();
			}
			// backRL and enterRL are RelativeLayouts, so they skip this block; only the digit keys
			// match inside the loop.
			if(v instanceof TextView)
			{
				for(int i=0;i<keyboardTxtArray.length;i++)
				{
					if(v==keyboardTxtArray[i])
					{
						// Once four characters are present, further digits are refused and the
						// value is clamped with an upper bound of 1001 instead, so "1200" becomes
						// "1001".
						if (modStr.length() < 4) 
			            {
			                cursorPos = appendText(modEditTxt, keyboardStrArray[i], cursorPos);
			                modStr = modEditTxt.getText().toString();
			            }
						else if(modStr.length()>=4)
						{
							limit(distanceET, 1000, 500, 1001);
						}
						break;
					}
				}
			}
			
			// Enter clamps the entry to 500–1000, hides the keypad and lets the hammer be struck.
			if(v==enterRL)
			{
				limit(distanceET, 1000, 500, 1000);
				
				keypadLayout.setVisibility(View.INVISIBLE);
				keypadLayout.clearAnimation();
				hammert1_3_1ImgVw.setClickable(true);
				
				if(distanceET.getText().toString().isEmpty())
				{
					limit(distanceET, 1000, 500, 1000);
					distanceET.setEnabled(true);
				}
				else
				distanceET.setEnabled(false);
				
			}
			
		}
	}
	/**
	 * Clamps the field's integer to start..end and writes the result back. Empty text becomes
	 * start, sets the label to "500 " and returns 0. An in-range value is returned unchanged. A
	 * value of 500 or more that is out of range becomes end, so 1234 with end 1000 gives 1000. A
	 * value below 500 is replaced by start, but 0 is returned.
	 */
	private int limit(EditText distanceET, int maxc, int start, int end) {
        
        String tempVal=distanceET.getText().toString();
        int value = 0;
        
        if (tempVal == null||ViewHelper.textLength(distanceET)==0) {
            
        	distanceET.setText(Integer.toString(start));
        	distancet1_3_1TxtVw.setText("500 ");
        	
        } else {
            value = EditTextUtil.intValue(distanceET);
            
            if(value>=start && value<=end){
            	 value = EditTextUtil.intValue(distanceET);
            }
            else if(value>=500)
            {
            	
            	distanceET.setText(Integer.toString(end));
            	value = end;
            	
            }
            else
            {
            	distanceET.setText(Integer.toString(start));
            	value = 0;
            }
        }
        
        return value;
    }
	
	/**
	 * Moves a bar from the position MkWidgetUtil gives for 600 to the one for 0, over
	 * pixel_to_be_converted milliseconds truncated to a long, after a 500 ms delay; trig is passed
	 * on to the end listener.
	 */
	public void AnimationOfLine(TextView tv, float pixel_to_be_converted, int trig)
    {
    			
    	long parsed_pixel=new Float(pixel_to_be_converted).longValue();
    	
    	float finalpixel;
    	float distance_Animate;
    	
    	
    	distance_Animate=MkWidgetUtil.findNoPixelsAsPerResolution(600);
    	
    	finalpixel=MkWidgetUtil.findNoPixelsAsPerResolution(0);

        runAnimationTrans(tv, "x", parsed_pixel,500, distance_Animate,finalpixel,trig);
        
    }
	/**
	 * Rotates image from 'from' to 'to' degrees around the pixel point (pX, pY), starting after
	 * initdel ms; a no_repeats of 0 plays it once.
	 */
	public void RotationAnimation(int from, int to, int dur, ImageView image, int initdel, int pX, int pY, int no_repeats){
		

		Animation anim = new RotateAnimation(from, to, pX, pY);
		
		anim.setDuration(dur); // duration in ms
		anim.setStartOffset(initdel);
		anim.setRepeatMode(0);
		anim.setRepeatCount(no_repeats); // -1 = infinite repeated		
		image.startAnimation(anim);
		
		
	}
	
	/**
	 * Fades the view's alpha from val1 to val2 over dur ms after delay ms.
	 */
	public void runAnimationFade(View view, float val1, float val2,
			int dur, int delay) {
		
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(view, "alpha", val1, val2));
		set.setDuration(dur);
		set.setStartDelay(delay);
		set.start();
		
		
	}
	
	/**
	 * Shows the view, places it at the x given by getDpAsPerResolutionX(600), then animates the
	 * named property from val1 to val2. When the animation ends the view is hidden again, and trig
	 * 1 also re-enables the hammer and the distance field.
	 */
	public void runAnimationTrans(final View view, String trans_type, long dur,
			int delay, float val1, float val2, final int trig) {
		
					
		view.setVisibility(View.VISIBLE);
		
		
		view.setX(MkWidgetUtil.getDpAsPerResolutionX(600));
		
		
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(view, trans_type, val1, val2));
		set.setDuration(dur);
		set.setStartDelay(delay);
		set.start();
		set.addListener(new Animator.AnimatorListener()
	    {

	    @Override
	    public void onAnimationCancel(Animator arg0) {}

	    @Override
	    public void onAnimationStart(Animator arg0) {}


	    @Override
	    public void onAnimationRepeat(Animator animation) {}

	    @Override
	    public void onAnimationEnd(Animator animation) {
	    	
	    	if(trig==1)
	    	{
	    		hammert1_3_1ImgVw.setClickable(true);
				
				distanceET.setEnabled(true);
	    	}
	    	
			
			view.setVisibility(View.INVISIBLE);
	    	
	    }
	    });
}
	
	
	

}

/*
 * Runs a timed, narrated animation about overloaded wiring, then lets the user replay each stage
 * with three round buttons. The constructor inflates the layout and starts audio, and
 * loadContainer sets the color strings before initView reads them. initView wires the views,
 * builds a looping fan animation, and queues four steps that each set caption text, fade it in,
 * swap the wire image, toggle the light and blast images, and recolor the buttons. A Handler post
 * at 20000 ms ends the sequence and attaches the click listeners, so taps work only after that
 * point. onClick replays one stage on a shorter 800 ms delay, sharing flyAnimationDrawable,
 * btnList and the color fields with the timed steps.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t02.sc09;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;

import app.util2.MediaHelper;

/**
 * Root view for the screen; it also handles clicks for the three step buttons and the instruction
 * panel.
 */
public class CustomView extends MSView implements View.OnClickListener {
	/**
	 * Must be an Activity, because loadContainer casts it and would throw ClassCastException
	 * otherwise.
	 */
	private Context context;
    private ImageView ivTableLampRays, ivWire, ivFan, ivBlastView, ivBlastCloud, ivTubeLightRays;
    private RelativeLayout rlButton2, rlButton3, rlInstruction, rlButton1;
    private RelativeLayout rootContainer;
    /**
     * The order matters: index 0 is button 1, and so on, which updateButtonBgColor relies on when
     * it maps its 1-based position.
     */
    public ArrayList<RelativeLayout> btnList;
    /**
     * Hex color strings passed to MediaHelper.createColoredRoundButtonDrawable; they are assigned
     * in loadContainer, so they are null until then.
     */
    public String disableColor,enableColor,tapColor, selectedColor, visitedColor;
    
    private TextView tvText2,tvText1;
    /**
     * Created by animateFan and shown on ivFan; every step and click starts or stops it, so
     * animateFan must run before any of them.
     */
    private AnimationDrawable flyAnimationDrawable;
    private Activity activity;

    public CustomView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root element's layout_ attributes are not applied, so addView
        // gives the container default layout params.
        rootContainer = (RelativeLayout) mInflater.inflate( R.layout.cbse_g07_s02_l12_t2_06_sc01, null);

        addView(rootContainer);
        // Must follow addView, because initView finds its views through this view's hierarchy and
        // would get null before the container is attached.
        loadContainer();
        
        
        // The completion callback is empty, so nothing advances when the narration ends.
        MediaHelper.playMusic("cbse_g07_s02_l14_t2_06", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {;}
		});
        
        // On screen destroy, disposeAll runs before the main player is released.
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
     * init all the views here
     */
    private void initView(){
    	 // findViewById searches this view's children, which include the inflated rootContainer.
    	 rlInstruction = (RelativeLayout) findViewById(R.id.rl_instruction);
    	 
    	 ivFan = (ImageView)findViewById(R.id.iv_fan);
    	 ivBlastView = (ImageView)findViewById(R.id.iv_blast_view);
    	 ivBlastCloud = (ImageView)findViewById(R.id.iv_blast_cloud);
    	 tvText2 = (TextView)findViewById(R.id.tv_text2);
    	 tvText1 = (TextView)findViewById(R.id.tv_text1);
    	 ivTableLampRays = (ImageView)findViewById(R.id.iv_table_lamp_rays);
    	 ivWire = (ImageView)findViewById(R.id.iv_wire);
    	 ivTubeLightRays = (ImageView)findViewById(R.id.iv_tube_light_rays);
         // The shadow line fades from a solid gray to a translucent black; Color.parseColor reads
         // the eight-digit form with alpha first, and throws IllegalArgumentException on a
         // malformed string.
         gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", (ImageView) findViewById(R.id.iv_shadow_line), GradientDrawable.Orientation.TOP_BOTTOM);
         rlButton1 = (RelativeLayout) findViewById(R.id.rl_button1);
         rlButton2 = (RelativeLayout) findViewById(R.id.rl_button2);
         rlButton3 = (RelativeLayout) findViewById(R.id.rl_button3);
         
         
         // Starting state: button 1 uses the enabled color and buttons 2 and 3 use the disabled
         // color until the timed steps recolor them.
         rlButton1.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor,enableColor,360f));
         rlButton2.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor,disableColor,360f));
         rlButton3.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, disableColor,360f));
         
         btnList = new ArrayList<RelativeLayout>();
         btnList.add(rlButton1);
         btnList.add(rlButton2);
         btnList.add(rlButton3);
         
         // Builds flyAnimationDrawable before the steps below are queued, since they call start
         // and stop on it.
         animateFan( ivFan);
         
         // The stages are queued at 1000, 5000, 11000 and 15000 ms, so the gaps are 4000, 6000 and
         // 4000 ms. Step four's own 4000 ms inner post lands near 19000 ms, just before the 20000
         // ms close below.
         postThreadDelayed(new Runnable() {
		     public void run() {
		    	 stepOneAnimation();
		     }
		    }, 1000);
		    
		    postThreadDelayed(new Runnable() {
		     public void run() {
		    	 stepTwoAnimation();
		     }
		    }, 5000);
		    
		    postThreadDelayed(new Runnable() {
		     public void run() {
		    	 stepThreeAnimation();
		     }
		    }, 11000);
		    
		    postThreadDelayed(new Runnable() {
		     public void run() {
		    	 stepFourAnimation();
		     }
		    }, 15000);
		    
		   
		    
		    // A plain Handler tied to the constructing thread's Looper, so this must run on a
		    // thread that has one, such as the main thread.
		    Handler handler = new Handler();
		    handler.postDelayed(new Runnable() {
		       public void run() {
		    	   // Closing state: the fan stops, captions and demo images are hidden, all
		    	   // buttons take the visited color, and the instruction panel appears.
		    	   flyAnimationDrawable.stop();
                   tvText1.setVisibility(View.INVISIBLE);
                   tvText2.setVisibility(View.INVISIBLE);
                   ivBlastCloud.setVisibility(View.INVISIBLE);
                   ivBlastView.setVisibility(View.INVISIBLE);
                   ivWire.setVisibility(View.INVISIBLE);
                   ivTableLampRays.setVisibility(View.INVISIBLE);
                   ivTubeLightRays.setVisibility(View.INVISIBLE);
                   ivWire.setVisibility(View.INVISIBLE);
                   ivTableLampRays.setVisibility(View.INVISIBLE);
                   ivTubeLightRays.setVisibility(View.INVISIBLE);
                   rlButton1.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor,visitedColor,360f));
                   rlButton2.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor,visitedColor,360f));
                   rlButton3.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor,visitedColor,360f));
                   // The only place listeners are attached, so the buttons and the instruction
                   // panel ignore taps before this runs.
                   rlButton1.setOnClickListener(CustomView.this);
                   rlButton2.setOnClickListener(CustomView.this);
                   rlButton3.setOnClickListener(CustomView.this);
                   rlInstruction.setOnClickListener(CustomView.this);
                   rlInstruction.setVisibility(View.VISIBLE);
                   
		       }
		    }, 20000);
		    
    }
    
    /**
     * set the button colors and init the views
     */
    private void loadContainer(){
    	// Must be assigned before initView, which reads these strings to build the first button
    	// backgrounds.
    	disableColor ="#e1e1e1";
    	enableColor = "#324f5d";
		tapColor ="#3bb9ff";
        selectedColor = "#d500f9";
        visitedColor = "#2e7d32";

        // Kept for the screen's use, and fails fast if the context is not an Activity.
        activity = (Activity) context;
        initView();
    }
    
    /**
     * play step four animation
     */
    private void stepFourAnimation(){
    	
    	// The isRunning guard leaves a fan that is already spinning untouched.
    	if(!flyAnimationDrawable.isRunning()){
    		flyAnimationDrawable.start();
        }
    	
    	tvText1.setVisibility(View.VISIBLE);
    	tvText2.setVisibility(View.VISIBLE);
    	
    	tvText1.setText("Excess heating of circuit");
    	tvText2.setText("Fire");
    	
    	// Caption 2 fades in 2000 ms after caption 1, so it is fully visible at 2600 ms.
    	alphaAnimation(tvText1, 0, 600);
    	alphaAnimation(tvText2, 2000, 600);
    	
    	ivBlastCloud.setVisibility(View.INVISIBLE);
    	ivBlastView.setVisibility(View.INVISIBLE);
    	
    	ivTableLampRays.setVisibility(View.VISIBLE);
    	ivTubeLightRays.setVisibility(View.VISIBLE);
    	
    	// After 4000 ms the fan halts, the wire switches to image g, the lights go off, and the
    	// blast images appear, showing the fire result.
    	postThreadDelayed(new Runnable() {
		     public void run() {
		    	 if(flyAnimationDrawable.isRunning()){
		    		 flyAnimationDrawable.stop();
		         }
		    	 ivWire.setVisibility(View.VISIBLE);
		         ivWire.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_g")));
		         
		         ivTableLampRays.setVisibility(View.INVISIBLE);
		         ivTubeLightRays.setVisibility(View.INVISIBLE);
		         
		         ivBlastCloud.setVisibility(View.VISIBLE);
		         ivBlastView.setVisibility(View.VISIBLE);
		     }
		    }, 4000);
		    
    	// Button 3 goes straight to visited here, although step three had marked it selected.
    	rlButton3.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, visitedColor, 360f));
    	
    }
    
    /**
     * play step one animation
     */
    private void stepOneAnimation(){
    	// Step one stops the fan first, so it can restart it with the wire image after the 2000 ms
    	// delay.
    	flyAnimationDrawable.stop();
    	
    	tvText2.setVisibility(View.VISIBLE);
    	tvText1.setVisibility(View.VISIBLE);
    	
    	tvText1.setText("Several appliances");
    	tvText2.setText("Single Point");
    	
    	alphaAnimation(tvText1, 0, 600);
    	alphaAnimation(tvText2, 600, 600);
    	
    	ivBlastCloud.setVisibility(View.INVISIBLE);
    	ivBlastView.setVisibility(View.INVISIBLE);
    	ivWire.setVisibility(View.INVISIBLE);
    	ivTableLampRays.setVisibility(View.INVISIBLE);
    	ivTubeLightRays.setVisibility(View.INVISIBLE);
    	
    	postThreadDelayed(new Runnable() {
		     public void run() {
		    	flyAnimationDrawable.start();
		    	ivWire.setVisibility(View.VISIBLE);
		         ivWire.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_e")));
		         
		         ivTableLampRays.setVisibility(View.VISIBLE);
		         ivTubeLightRays.setVisibility(View.VISIBLE);
		     }
		    }, 2000);
    	
    	// Button 1 is marked selected and button 2 enabled; button 3 keeps its disabled color from
    	// initView.
    	rlButton1.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor,selectedColor,360f));
    	rlButton2.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor,enableColor,360f));
    	
    }
    
    /**
     * play step three animation
     */
    private void stepThreeAnimation(){
    	
    	// Step three assumes the fan may still be running from step two.
    	if(!flyAnimationDrawable.isRunning()){
    		flyAnimationDrawable.start();
        }
    	
    	ivBlastCloud.setVisibility(View.INVISIBLE);
    	ivBlastView.setVisibility(View.INVISIBLE);
    	tvText1.setVisibility(View.VISIBLE);
    	tvText2.setVisibility(View.VISIBLE);
    	tvText1.setText("Many appliances");
    	tvText2.setText("Connected to same point");
    	
    	alphaAnimation(tvText1, 0, 600);
    	alphaAnimation(tvText2, 2000, 600);
    	
    	
    	postThreadDelayed(new Runnable() {
		     public void run() {
		    	 ivWire.setVisibility(View.VISIBLE);
		         // Same wire image f that step two already shows, so this stage changes the
		         // captions and button colors rather than the picture.
		         ivWire.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_f")));
		         
		         ivTableLampRays.setVisibility(View.VISIBLE);
		         ivTubeLightRays.setVisibility(View.VISIBLE);
		     }
		    }, 4000);
    	
    	// Button 1 keeps the visited color that step two gave it.
    	rlButton3.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, selectedColor, 360f));
    	rlButton2.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, visitedColor, 360f));
    }
    
    
    /**
     * play step two animation
     */
    private void stepTwoAnimation(){
    	if(!flyAnimationDrawable.isRunning()){
        	flyAnimationDrawable.start();
        }
    	
    	tvText2.setVisibility(View.VISIBLE);
    	tvText1.setVisibility(View.VISIBLE);
    	
    	tvText1.setText("Heavy Current is drawn");
    	tvText2.setText("Circuit overload");
    	
    	alphaAnimation(tvText1, 0, 600);
    	alphaAnimation(tvText2, 2000, 600);
    	
    	// Sets wire image e at once, then replaces it with image f after 4000 ms.
    	ivWire.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_e")));
    	ivBlastCloud.setVisibility(View.INVISIBLE);
    	ivBlastView.setVisibility(View.INVISIBLE);
    	
    	postThreadDelayed(new Runnable() {
		     public void run() {
		    	 ivWire.setVisibility(View.VISIBLE);
		         ivWire.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_f")));
		         
		         ivTableLampRays.setVisibility(View.VISIBLE);
		         ivTubeLightRays.setVisibility(View.VISIBLE);
		     }
		    }, 4000);
    	
    	rlButton2.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, selectedColor, 360f));
    	// After this step, button 1 is visited, button 2 is selected, and button 3 is enabled.
    	rlButton1.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, visitedColor, 360f));
    	rlButton3.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, enableColor, 360f));
    	
    }
    
    /**
     * set the visited color on every button except the one at the given 1-based position
     */
    private void updateButtonBgColor(ArrayList<RelativeLayout> btnList,int position){
        // Worked case: with position 2 and three buttons, i=1 recolors index 0, i=2 is skipped,
        // and i=3 recolors index 2. A position outside 1..size recolors every button.
        int i = 1;
        while (i <= btnList.size()) {
            if (i != position) {
                btnList.get(i-1).setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, visitedColor, 360f));
            }
            i++;
        }
    }
    
    /**
     * fade the view in
     * @param view
     * @param offset
     * @param duration
     */
    public void alphaAnimation(View view,int offset,int duration){
    	// Fades from fully transparent to fully opaque. With offset 2000 and duration 600, the
    	// view is fully visible 2600 ms after the animation begins.
    	Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
    	alphaAnimation.setStartOffset(offset);
    	alphaAnimation.setDuration(duration);
    	// setAnimation does not start the animation immediately; it begins when the view next
    	// draws, with the start offset delaying the fade.
    	view.setAnimation(alphaAnimation);
    }
    
    /**
     * set animation for fan
     * @param imageView
     */
    public void animateFan(ImageView imageView){
    	// Each call replaces the field with a new drawable, so one that is already running on the
    	// old instance would no longer be controlled by the steps.
    	flyAnimationDrawable = new AnimationDrawable();
    	// Nine frames at 70 ms each make one loop of 630 ms.
    	flyAnimationDrawable.addFrame(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_l_01")), 70);
    	flyAnimationDrawable.addFrame(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_l_02")), 70);
    	flyAnimationDrawable.addFrame(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_l_03")), 70);
    	flyAnimationDrawable.addFrame(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_l_04")), 70);
    	flyAnimationDrawable.addFrame(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_l_05")), 70);
    	flyAnimationDrawable.addFrame(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_l_06")), 70);
    	flyAnimationDrawable.addFrame(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_l_07")), 70);
    	flyAnimationDrawable.addFrame(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_l_08")), 70);
    	flyAnimationDrawable.addFrame(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_l_09")), 70);
 
    	// Not one-shot, so the frames repeat until stop is called.
    	flyAnimationDrawable.setOneShot(false);
    	imageView.setImageDrawable(flyAnimationDrawable);
    }
    
    /**
     * set gradient to view
     * @param startColor
     * @param endColor
     * @param view
     * @param orientation
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void gradientStartToEndColorForShadow(String startColor, String endColor, View view,GradientDrawable.Orientation orientation){
        int[] shadowColors = {Color.parseColor(startColor), Color.parseColor(endColor)};
        // The two colors become the start and end of a linear gradient along the given
        // orientation.
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, shadowColors);

        // View.setBackground requires API 16, which the TargetApi annotation marks.
        view.setBackground(gradientDrawable);
    }

    @Override
    public void onClick(View v) {
        // Each button case calls disposeAll, replays its stage with an 800 ms inner delay instead
        // of the timed 2000 or 4000 ms, then recolors the buttons.
        int viewId = v.getId();
        switch (viewId) {
	        case R.id.rl_button1:
	            disposeAll();
	            flyAnimationDrawable.stop();
            	tvText2.setVisibility(View.VISIBLE);
            	tvText1.setVisibility(View.VISIBLE);

            	// This caption is longer than the one the timed step one shows.
            	tvText1.setText("Several appliances are plugged");
            	tvText2.setText("in to single point");

            	alphaAnimation(tvText1, 0, 600);
            	alphaAnimation(tvText2, 600, 600);

            	ivBlastCloud.setVisibility(View.INVISIBLE);
            	ivBlastView.setVisibility(View.INVISIBLE);
            	ivWire.setVisibility(View.INVISIBLE);
            	ivTableLampRays.setVisibility(View.INVISIBLE);
            	ivTubeLightRays.setVisibility(View.INVISIBLE);

            	postThreadDelayed(new Runnable() {
        		     public void run() {
        		    	flyAnimationDrawable.start();
        		    	ivWire.setVisibility(View.VISIBLE);
        		         ivWire.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_e")));

        		         ivTableLampRays.setVisibility(View.VISIBLE);
        		         ivTubeLightRays.setVisibility(View.VISIBLE);
        		     }
        		    }, 800);

	            // The tapped button becomes selected, and updateButtonBgColor gives the other two
	            // the visited color.
	            rlButton1.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, selectedColor, 360f));
	            updateButtonBgColor(btnList, 1);
        	break;
         case R.id.rl_button2:
	            disposeAll();
	            // The guard keeps a running fan from being restarted.
	            if (!flyAnimationDrawable.isRunning()) {
	            	flyAnimationDrawable.start();
	            }
	            
	            tvText2.setVisibility(View.VISIBLE);
	        	tvText1.setVisibility(View.VISIBLE);

	        	tvText1.setText("The circuit board of the point gets heated due to heavy current in its wires");
	        	// Caption 2 is blanked, so its fade-in shows nothing.
	        	tvText2.setText("");

	        	alphaAnimation(tvText1, 0, 600);
	        	alphaAnimation(tvText2, 600, 600);

	        	ivWire.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_e")));
	        	ivBlastCloud.setVisibility(View.INVISIBLE);
	        	ivBlastView.setVisibility(View.INVISIBLE);

	        	postThreadDelayed(new Runnable() {
	        	     public void run() {
	        	    	 ivWire.setVisibility(View.VISIBLE);
	        	         ivWire.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_f")));
	        	         
	        	         ivTableLampRays.setVisibility(View.VISIBLE);
	        	         ivTubeLightRays.setVisibility(View.VISIBLE);
	        	     }
	        	    }, 800);

	            rlButton2.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor,selectedColor,360f));
	            updateButtonBgColor(btnList, 2);
        	break;
         case R.id.rl_button3:
		            disposeAll();
		            if (!flyAnimationDrawable.isRunning()) {
		            	flyAnimationDrawable.start();
		            }
		            
		            // Only caption 1 is made visible; caption 2 is emptied but its visibility is
		            // left as it was.
		            tvText1.setVisibility(View.VISIBLE);
		            tvText1.setText("On account of heat produced by heavy current in the wires of the circuit board, fire breaks out");
		    	    tvText2.setText("");
		        	
		        	alphaAnimation(tvText1, 0, 600);

		        	ivBlastCloud.setVisibility(View.INVISIBLE);
		        	ivBlastView.setVisibility(View.INVISIBLE);
		        	ivTableLampRays.setVisibility(View.VISIBLE);
		        	ivTubeLightRays.setVisibility(View.VISIBLE);

		        	// After 800 ms the fan stops and the fire images replace the lights, matching
		        	// the end of timed step four.
		        	postThreadDelayed(new Runnable() {
		        	     public void run() {
		        	    	 if(flyAnimationDrawable.isRunning()){
		        	    		 flyAnimationDrawable.stop();
		        	         }
		        	    	 ivWire.setVisibility(View.VISIBLE);
		        	         ivWire.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_g")));
		        	         
		        	         ivTableLampRays.setVisibility(View.INVISIBLE);
		        	         ivTubeLightRays.setVisibility(View.INVISIBLE);
		        	         
		        	         ivBlastCloud.setVisibility(View.VISIBLE);
		        	         ivBlastView.setVisibility(View.VISIBLE);
		        	     }
		        	    }, 800);

		            rlButton3.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, selectedColor, 360f));
		            updateButtonBgColor(btnList, 3);
	        	break;
	        case R.id.rl_instruction:
	        	// Hides the instruction panel that the 20000 ms close made visible; nothing else
	        	// is reset.
	        	rlInstruction.setVisibility(View.INVISIBLE);
	       break;
        }
    }
}

/*
 * Plays a timed, narrated walkthrough of separating cream from milk with a centrifuge, then lets
 * the user open one of two information panels. The constructor inflates the layout and finds its
 * views, then queues runnables with postThreadDelayed at delays from 8000 to 46000. Each runnable
 * fades one step's images in and the previous step's images out, and fills in and recolours one
 * numbered label. Once the sequence ends, two buttons and a shadow overlay share the int flag to
 * decide which panel to shrink or grow. The helper methods at the bottom wrap scale, translate and
 * alpha animations.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc05;

import app.helpers.SpriteHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import app.helpers.ViewHelper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomviewT2_3_2 extends MSView {
	/**
	 * Records which panel is open: 0 for none, 1 for app_txt (set by app_btn), 2 for princ_txt
	 * (set by princ_btn); each of the three click handlers reads it to pick what to shrink or
	 * grow, then overwrites it.
	 */
	public int flag = 0;
	public TextView t1, t2, t3, t4, t5, t6, t7, t8,centrifuge_title,centrifuge_tube_title,centrifuge_tube_filling,milk,water;
	public ImageView centrifuge_mchine,centrifuge_tube,tube_milk,centrifuge_mchine_with_tube,arrow,tube_r,
	tube_water,centrifuge_mchine_with_water_tube,tube_water_r,centrifuge_mchine_closed,tube_water_r2,result_tube;
	public LayoutInflater inflator;
	public RelativeLayout rootContainer,skim_milk_line,cream_layer_line;
	public TextView app_btn,princ_btn,app_txt,princ_txt,cream_layer,skim_milk;
	public View shadow_all;
	public CustomviewT2_3_2(Context context) {
		super(context);

		// The layout is inflated with no parent and then added to this view, so the findViewById
		// calls below can only find its views after the addView call.
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator
				.inflate(R.layout.cbse_g09_s02_l02_t2_3_2, null);
		addView(rootContainer);
		
		t1   = (TextView) findViewById(R.id.centrifugation_l_1);
		t2   = (TextView) findViewById(R.id.centrifugation_l_2);
		t3   = (TextView) findViewById(R.id.centrifugation_l_3);
		t4   = (TextView) findViewById(R.id.centrifugation_l_4);
		t5   = (TextView) findViewById(R.id.centrifugation_l_5);
		t6   = (TextView) findViewById(R.id.centrifugation_l_6);
		t7   = (TextView) findViewById(R.id.centrifugation_l_7);
		t8   = (TextView) findViewById(R.id.centrifugation_l_8);
		
		// All eight step labels start dark; each timed step later sets its own label's text and
		// repaints it in the lighter green, so labels light up one by one as a progress list.
		t1.setBackgroundColor(Color.parseColor("#135041"));
		t2.setBackgroundColor(Color.parseColor("#135041"));
		t3.setBackgroundColor(Color.parseColor("#135041"));
		t4.setBackgroundColor(Color.parseColor("#135041"));
		t5.setBackgroundColor(Color.parseColor("#135041"));
		t6.setBackgroundColor(Color.parseColor("#135041"));
		t7.setBackgroundColor(Color.parseColor("#135041"));
		t8.setBackgroundColor(Color.parseColor("#135041"));

		centrifuge_mchine    = (ImageView) findViewById(R.id.centrifuge_mchine);
		centrifuge_title     = (TextView) findViewById(R.id.centrifuge_title);
		centrifuge_tube      = (ImageView) findViewById(R.id.centrifuge_tube);
		centrifuge_tube_title= (TextView) findViewById(R.id.centrifuge_tube_title);
		tube_milk            = (ImageView) findViewById(R.id.tube_milk);
		centrifuge_tube_filling=(TextView) findViewById(R.id.centrifuge_tube_filling);
		milk                 = (TextView) findViewById(R.id.milk);
		
		centrifuge_mchine_with_tube = (ImageView) findViewById(R.id.centrifuge_mchine_with_tube);
		arrow = (ImageView) findViewById(R.id.arrow);
		tube_r=(ImageView) findViewById(R.id.tube_r);
		tube_water = (ImageView) findViewById(R.id.tube_water);
		water = (TextView) findViewById(R.id.water);
		centrifuge_mchine_with_water_tube = (ImageView) findViewById(R.id.centrifuge_mchine_with_water_tube);
		tube_water_r = (ImageView) findViewById(R.id.tube_water_r);
		centrifuge_mchine_closed = (ImageView) findViewById(R.id.centrifuge_mchine_closed);
		tube_water_r2 = (ImageView) findViewById(R.id.tube_water_r2);
		result_tube = (ImageView) findViewById(R.id.result_tube);	
		cream_layer = (TextView) findViewById(R.id.cream_layer);	
		skim_milk = (TextView) findViewById(R.id.skim_milk);	
		skim_milk_line = (RelativeLayout) findViewById(R.id.skim_milk_line);	
		cream_layer_line = (RelativeLayout) findViewById(R.id.cream_layer_line);	
		app_btn = (TextView) findViewById(R.id.application);	
		princ_btn = (TextView) findViewById(R.id.principle);	
		// Both buttons start disabled and at alpha 0.1; the runnable at 38000 makes them opaque,
		// and the one at 46000 enables them, so no click can change flag during the sequence.
		app_btn.setEnabled(false);
		princ_btn.setEnabled(false);
		app_txt = (TextView) findViewById(R.id.app_txt);	
		princ_txt = (TextView) findViewById(R.id.princ_txt);	
		
		String htmlString ="<ul><li>Used in diagnostic laboratories for blood and urine tests</li><li>Used in dairies and home to separate butter from cream</li><li>Used in washing machines to squeeze out water from wet clothes</li></ul>";
	// The list tags in this HTML are passed to TextViewHtmlTagHandler for any tag that Html does
	// not handle itself.
	app_txt.setText(Html.fromHtml(htmlString,null,new TextViewHtmlTagHandler()));
		
		shadow_all = findViewById(R.id.shadow_all);	

		app_btn.setAlpha((float) 0.1);
		princ_btn.setAlpha((float) 0.1);
		
		 TextView bottom_txt=(TextView) findViewById(R.id.bottom_txt);
		 MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc17a");
		 // Slides bottom_txt up to its place from 100 scaled dp below it, over 500 after a 1000
		 // start offset; fill-after keeps it at its final position.
		 alphaTrans(bottom_txt, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 1000);
		 
		 // Declared final so the delayed runnables can capture it; the runnable at 36000 lifts it
		 // by 100 scaled dp, and the one at 38000 moves it back.
		 final LinearLayout scroll = (LinearLayout) findViewById(R.id.scroll);
		 // Step 1 fades out the idle machine and tube images and fades in the milk-filled tube.
		 // Every later step repeats this pattern. Each fade lasts 400, far shorter than the 4000
		 // gap between steps, so one step's fades finish before the next begins.
		 postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				runAnimationFade(tube_milk,0f,1f,600,0);
				runAnimationFade(centrifuge_mchine,1f,0f,400, 0);
				runAnimationFade(centrifuge_title,1f,0f,400, 0); 
				runAnimationFade(centrifuge_tube,1f,0f,400, 0);
				runAnimationFade(centrifuge_tube_title,1f,0f,400, 0);
				tube_milk.setVisibility(View.VISIBLE);
				runAnimationFade(tube_milk,0f,1f,400, 0);
				centrifuge_tube_filling.setVisibility(View.VISIBLE);
				runAnimationFade(centrifuge_tube_filling,0f,1f,400, 0);
				milk.setVisibility(View.VISIBLE);
				runAnimationFade(milk,0f,1f,400, 0); 
				t1.setText("1. Take a centrifuge tube and fill it \n \u00a0 \u00a0 with milk.");
				t1.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		 }, 8000);
		 
		 // Step 2 shows the machine with the first tube inserted, plus the arrow and tube_r
		 // marking where it goes, and fades centrifuge_title back in after step 1 hid it.
		 postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					runAnimationFade(tube_milk,1f,0f,400, 0);
					runAnimationFade(centrifuge_tube_filling,1f,0f,400, 0);
					runAnimationFade(milk,1f,0f,400, 0);
				   t2.setText("2. Place the centrifuge tube in one \n \u00a0 \u00a0of the holes of the centrifuge\n    machine.");
					t2.setBackgroundColor(Color.parseColor("#3cb878"));
					centrifuge_mchine_with_tube.setVisibility(View.VISIBLE);
					arrow.setVisibility(View.VISIBLE);
					tube_r.setVisibility(View.VISIBLE);
					runAnimationFade(centrifuge_mchine_with_tube,0f,1f,400, 0); 
					runAnimationFade(arrow,0f,1f,400, 0);
					runAnimationFade(tube_r,0f,1f,400, 0);
					runAnimationFade(centrifuge_title,0f,1f,400, 0); 
				}
			 }, 12000);
		 
		 // Step 3 reuses centrifuge_tube_filling, which step 2 faded to alpha 0; it stays VISIBLE,
		 // so only its alpha has to come back.
		 postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					runAnimationFade(centrifuge_mchine_with_tube,1f,0f,400, 0);
					runAnimationFade(arrow,1f,0f,400, 0);
					runAnimationFade(tube_r,1f,0f,400, 0);
					runAnimationFade(centrifuge_mchine,1f,0f,400, 0); 
					runAnimationFade(centrifuge_title,1f,0f,400, 0);
					t3.setText("3. Take another centrifuge tube\n \u00a0 \u00a0which is filled with same\n \u00a0 \u00a0amount of distilled water.");
					t3.setBackgroundColor(Color.parseColor("#3cb878"));
					tube_water.setVisibility(View.VISIBLE);
					water.setVisibility(View.VISIBLE);
					runAnimationFade(tube_water,0f,1f,400, 0);
					runAnimationFade(water,0f,1f,400, 0);
					runAnimationFade(centrifuge_tube_filling,0f,1f,400, 0);
				}
			 }, 16000);
		 
		 // Step 4 swaps the water tube for the machine image holding both tubes; tube_water_r
		 // marks the opposite slot.
		 postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					runAnimationFade(tube_water,1f,0f,400, 0);
					runAnimationFade(water,1f,0f,400, 0);
					runAnimationFade(centrifuge_tube_filling,1f,0f,400, 0);
			   t4.setText("4. Place it opposite to the first \n \u00a0 \u00a0centrifuge tube to balance the\n \u00a0 \u00a0rotor in the centrifuge machine. ");
					t4.setBackgroundColor(Color.parseColor("#3cb878"));
					centrifuge_mchine_with_water_tube.setVisibility(View.VISIBLE);
					tube_r.setVisibility(View.VISIBLE);
					tube_water_r.setVisibility(View.VISIBLE);
					runAnimationFade(centrifuge_mchine_with_water_tube,0f,1f,400, 0); 
					runAnimationFade(tube_water_r,0f,1f,400, 0);
					runAnimationFade(centrifuge_title,0f,1f,400, 0);
					runAnimationFade(arrow,0f,1f,400, 0); 
				}
			 }, 20000);
		 
		 // Step 5 leaves only the closed-machine image showing.
		 postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					runAnimationFade(centrifuge_mchine_with_water_tube,1f,0f,400, 0);
					runAnimationFade(tube_water_r,1f,0f,400, 0);
					runAnimationFade(arrow,1f,0f,400, 0);
			    t5.setText("5. Close the centrifuge machine and  \n \u00a0 \u00a0centrifuge the milk for 2 minutes.");
					t5.setBackgroundColor(Color.parseColor("#3cb878"));
					centrifuge_mchine_closed.setVisibility(View.VISIBLE);
					runAnimationFade(centrifuge_mchine_closed,0f,1f,400, 0);
				}
			 }, 24000);
		 
		// Step 6 changes only a label; the closed machine from step 5 stays on screen throughout.
		postThreadDelayed(new Runnable() {
				@Override
				public void run() {
				 t6.setText("6. The centrifuge holds the top of the \n    tubes, and the bottom is allowed\n \u00a0 \u00a0to angle out. As it spins, the\n \u00a0 \u00a0heavier particles would sink to\n \u00a0 \u00a0the bottom, and the lighter\n \u00a0 \u00a0particles settle at the top.\n \u00a0 \u00a0");
					t6.setBackgroundColor(Color.parseColor("#3cb878"));
				}
			 }, 28000);

		// Step 7 turns the arrow 180 degrees to point the other way for taking the tube out. The
		// rotation is never reset, so it stays turned after this step.
		postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					runAnimationFade(centrifuge_mchine_closed,1f,0f,400, 0);
					t7.setText("7. Stop the machine and take out  \n \u00a0 \u00a0 the tube containing milk.");
					t7.setBackgroundColor(Color.parseColor("#3cb878"));
					centrifuge_mchine_closed.setVisibility(View.VISIBLE);
					tube_water_r2.setVisibility(View.VISIBLE);
					runAnimationFade(centrifuge_mchine_with_tube,0f,1f,400, 0); 
					runAnimationFade(tube_water_r2,0f,1f,400, 0);
					runAnimationFade(arrow,0f,1f,400, 0); 
					arrow.setRotation(180);
				}
			 }, 32000);
		 
		 // Step 8 clears the machine images and shows the result tube with its cream and skim milk
		 // labels and their leader lines.
		 postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					runAnimationFade(centrifuge_mchine_with_tube,1f,0f,400, 0);
					runAnimationFade(tube_water_r2,1f,0f,400, 0);
					runAnimationFade(arrow,1f,0f,400, 0);
					runAnimationFade(centrifuge_title,1f,0f,400, 0);		
					t8.setText("8. Cream being lighter than milk  \n \u00a0 \u00a0accumulates at the top while the \n \u00a0 \u00a0milk is settled at the bottom.");
					t8.setBackgroundColor(Color.parseColor("#3cb878"));
					result_tube.setVisibility(View.VISIBLE);
					cream_layer.setVisibility(View.VISIBLE);
					cream_layer_line.setVisibility(View.VISIBLE);
					skim_milk.setVisibility(View.VISIBLE);
					skim_milk_line.setVisibility(View.VISIBLE);
					runAnimationFade(result_tube,0f,1f,400, 0); 
					runAnimationFade(cream_layer,0f,1f,400, 0); 
					runAnimationFade(cream_layer_line,0f,1f,400, 0); 
					runAnimationFade(skim_milk,0f,1f,400, 0) ;
					runAnimationFade(skim_milk_line,0f,1f,400, 0);
					// Start and end alpha are both 1, so only the translation has any effect:
					// translationY goes from 0 to -100 scaled dp over 600, with translationX held
					// at 0.
					animSet(scroll, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 1, 1, 600, 0);
				}
			 }, 36000);
		// At 38000 the buttons become opaque and get their normal drawables, the second narration
		// plays, and scroll returns from -100 scaled dp to 0.
		postThreadDelayed(new Runnable() {
			@SuppressLint("NewApi")
			@Override
			public void run() {
				app_btn.setAlpha((float) 1);
				princ_btn.setAlpha((float) 1);
				app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0.0F));
				princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0.0F));
				MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc17b");
				animSet(scroll, 0, 0,MkWidgetUtil.getDpAsPerResolutionX(-100) , 0, 1, 1, 600, 0);
			}
		 }, 38000);
		
		postThreadDelayed(new Runnable() {
			@SuppressLint("NewApi")
			@Override
			public void run() {
				app_btn.setEnabled(true);
				princ_btn.setEnabled(true);
			}
		 }, 46000);
		 
		 // Opens the application panel and disables this button so it cannot be pressed again
		 // while open. For example, with flag 2, princ_txt shrinks from scale 1 to 0 about pivot
		 // (300, 0), app_txt grows from 0 to 1 about (0, 0), and flag becomes 1.
		 app_btn.setOnClickListener(new OnClickListener() {
				
				@SuppressLint("NewApi")
				@Override
				public void onClick(View arg0) {
					// The overlay appears behind the panel; tapping it runs the close handler
					// below.
					shadow_all.setVisibility(View.VISIBLE);
					app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#4f186b", 0.0F));
					princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0.0F));
					princ_btn.setEnabled(true);
					app_btn.setEnabled(false);
					app_txt.setVisibility(View.VISIBLE);
					if(2==flag){
						alfaScaleAnimation(princ_txt, 0, 600, 1, 0, 1, 0, 300, 0);	
				 	} 
					if(0==flag||2==flag){
					    alfaScaleAnimation(app_txt, 0, 600,0, 1,0, 1, 0, 0);
					}
					flag=1;
				}
			});
		 
		 // Mirrors the application handler: it shrinks app_txt if flag is 1, grows princ_txt about
		 // pivot (300, 0) if it was not already open, then sets flag to 2.
		 princ_btn.setOnClickListener(new OnClickListener() {
				
				@SuppressLint("NewApi")
				@Override
				public void onClick(View arg0) {
					shadow_all.setVisibility(View.VISIBLE);
					app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0.0F));
					princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#4f186b", 0.0F));
					princ_btn.setEnabled(false);
					app_btn.setEnabled(true);
					princ_txt.setVisibility(View.VISIBLE);
					if(1==flag){
						  alfaScaleAnimation(app_txt, 0, 600, 1, 0, 1, 0, 0, 0);
					} 
					if(0==flag|| 1==flag){
						alfaScaleAnimation(princ_txt, 0, 600, 0, 1, 0, 1, 300, 0);	
					}
					flag=2;
					
				}
			});
		 
		 // Closes whichever panel flag names, restores both buttons' drawables and enabled state,
		 // and hides the overlay. With flag 0 it only resets the buttons.
		 shadow_all.setOnClickListener(new OnClickListener() {
				
				@SuppressLint("NewApi")
				@Override
				public void onClick(View arg0) {
					shadow_all.setVisibility(View.INVISIBLE);
					app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0.0F));
					princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0.0F));
					princ_btn.setEnabled(true);
					app_btn.setEnabled(true);
					if(2==flag){
						alfaScaleAnimation(princ_txt, 0, 600, 1, 0, 1, 0, 300, 0);	
					} 
					if(1==flag){
						  alfaScaleAnimation(app_txt, 0, 600, 1, 0, 1, 0, 0, 0);
					} 
					flag=0;			
				}
			});
		
		// When the screen is destroyed, disposeAll runs first and then the main player is
		// released.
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
	 * Despite the name, this applies only a scale animation, with no alpha. fire is the start
	 * delay handed to createDelayedAnimationSet, frequency is the duration, x0/x1 and y0/y1 are
	 * the from/to scales, and z0/z1 are the absolute pixel pivot. Fill-after keeps the final
	 * scale, so a panel shrunk to 0 stays unseen even though it is VISIBLE.
	 */
	private void alfaScaleAnimation(View view,int fire,int frequency,float x0,float x1,float y0,float y1,float z0,float z1){
		
		view.setVisibility(View.VISIBLE);
		ScaleAnimation scale = new ScaleAnimation(x0, x1, y0, y1, z0, z1);
		scale.setDuration(frequency);	
		android.view.animation.AnimationSet mationSet = ViewHelper.createDelayedAnimationSet(scale, fire, true,false);
		mationSet.addAnimation(scale);
        mationSet.setFillAfter(true);
        view.startAnimation(mationSet);		
	}

	/**
	 * Despite the name, this only translates, with no alpha. Offsets are in pixels relative to the
	 * view's laid-out position; the view is made visible before the animation starts.
	 */
	public void alphaTrans(View view,float fromX,float toX,float fromY,float toY,int duration,int delay){
		
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setDuration(duration);
		animation.setStartOffset(delay);
		animation.setFillAfter(true);	
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);		
	}
	
	/**
	 * Runs an alpha animator and translationY and translationX animations together, all with the
	 * same duration and delay. The int offsets are widened to floats for the float arrays.
	 */
	public void animSet(View view, int fromX, int toX, int fromY, int toY,float start, float end, int duration,int delay){
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha",start, end);
		fadeOut.setDuration(duration);
		fadeOut.setStartDelay(delay);
		fadeOut.start();
		SpriteHelper.animateFloat(view, "translationY", new float[]{fromY,toY}, duration, delay);
		SpriteHelper.animateFloat(view, "translationX", new float[]{fromX,toX}, duration, delay);
	}
	
	/**
	 * Animates only the alpha property and never changes visibility. Callers therefore set VISIBLE
	 * before fading a view in, and a view faded out stays VISIBLE at alpha 0 until a later fade
	 * starting from 0f brings it back.
	 */
	public void runAnimationFade( View view, float start,float end,int duration, int delay)
	{
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", start, end);
		animatorSet.play(fadeOut);
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(delay);
		animatorSet.start();
	}

}

/*
 * Runs a timed, narrated demonstration of separating oil from water in a funnel, then offers two
 * text panels the user can switch between. The constructor inflates the layout, binds every view
 * into public fields, starts the first audio and a slide-in, and queues runnables through
 * postThreadDelayed at delays from 7000 to 40000. Each runnable cross-fades the diagram images and
 * labels for one step, and fills in and highlights one of the step labels t1 to t7. Near the end a
 * second audio plays and the two buttons become opaque, then enabled. The button and shadow
 * listeners share the flag field to know which panel to collapse when another is opened or the
 * overlay is tapped.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc07;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import app.helpers.ViewHelper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomviewT2_3_3 extends MSView {

	/**
	 * Step labels, one per stage of the sequence; each starts with the idle background and gets
	 * its text and the highlight color #3cb878 only when its timed runnable runs.
	 */
	public TextView t1, t2, t3, t4, t5, t6, t7;
	public TextView app_txt, princ_txt;
	public TextView princ_btn,app_btn;
	public View shadow_all;
	
	/**
	 * container is shared by four steps: it fades in at the second step, its background bitmap is
	 * swapped at the fifth and sixth, and it fades out at the seventh.
	 */
	public ImageView img1,img2,img3,img4,img5,img6, container;
	
	public RelativeLayout rootContainer;
	public LayoutInflater inflator;
	
	/**
	 * Which panel is open: 0 none, 1 app_txt, 2 princ_txt. The three click listeners read it to
	 * decide which panel to collapse, and each sets it as its last action.
	 */
	public int flag = 0;
	
	public RelativeLayout  seperating_funnel_line, oil_line, water_line, oil_line2, water_line2;
	public TextView  oil_txt, water_txt, open_txt, oil_txt2, water_txt2;
	public ImageView funnel_arrow;
	public TextView seperating_funnel_txt;
	

	public CustomviewT2_3_3(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l02_t2_3_3, null);
		addView(rootContainer);
		
		t1 = (TextView) findViewById(R.id.l_1);
		t2 = (TextView) findViewById(R.id.l_2);
		t3 = (TextView) findViewById(R.id.l_3);
		t4 = (TextView) findViewById(R.id.l_4);
		t5 = (TextView) findViewById(R.id.l_5);
		t6 = (TextView) findViewById(R.id.l_6);
		t7 = (TextView) findViewById(R.id.l_7);
		
		t1.setBackgroundColor(Color.parseColor("#135041"));
		t2.setBackgroundColor(Color.parseColor("#135041"));
		t3.setBackgroundColor(Color.parseColor("#135041"));
		t4.setBackgroundColor(Color.parseColor("#135041"));
		t5.setBackgroundColor(Color.parseColor("#135041"));
		t6.setBackgroundColor(Color.parseColor("#135041"));
		t7.setBackgroundColor(Color.parseColor("#135041"));
		
		
		app_btn = (TextView) findViewById(R.id.application);
		princ_btn = (TextView) findViewById(R.id.principle);
		
		// Both buttons stay disabled until the runnable at 40000, so the panels cannot be opened
		// while the demonstration is running.
		app_btn.setEnabled(false);
		princ_btn.setEnabled(false);
		
		app_txt = (TextView)findViewById(R.id.app_txt);
		princ_txt = (TextView)findViewById(R.id.princ_txt);
		
		String data = new String("<ul>"
				+ "<li>To separate mixture of oil and water</br></li>"
				+ "<li>In the extraction of iron from its ore</li>"
				+ "</ul>");
		// Html.fromHtml passes tags it does not handle itself to the given TagHandler, so the list
		// markup is handled by the custom handler; no image getter is supplied.
		app_txt.setText(Html.fromHtml(data,null, new TextViewHtmlTagHandler()));
		
		shadow_all=findViewById(R.id.shadow_all);
		
		
		img1= (ImageView)findViewById(R.id.img1);
		img2= (ImageView)findViewById(R.id.img2);
		img3= (ImageView)findViewById(R.id.img3);
		img4= (ImageView)findViewById(R.id.img4);
		img5= (ImageView)findViewById(R.id.img5);
		img6= (ImageView)findViewById(R.id.img6);
		
		seperating_funnel_line = (RelativeLayout)findViewById(R.id.seperating_funnel_line);
		seperating_funnel_txt = (TextView)findViewById(R.id.seperating_funnel_txt);
		
		oil_line= (RelativeLayout)findViewById(R.id.oil_line);
		oil_txt= (TextView)findViewById(R.id.oil_txt);
		
		water_line= (RelativeLayout)findViewById(R.id.water_line);
		water_txt= (TextView)findViewById(R.id.water_txt);
		
		open_txt= (TextView)findViewById(R.id.open_txt);
		funnel_arrow = (ImageView)findViewById(R.id.funnel_arrow);
		container= (ImageView)findViewById(R.id.container);
		
		
		oil_line2= (RelativeLayout)findViewById(R.id.oil_line2);
		oil_txt2= (TextView)findViewById(R.id.oil_txt2);
		
		water_line2= (RelativeLayout)findViewById(R.id.water_line2);
		water_txt2= (TextView)findViewById(R.id.water_txt2);
		
		TextView bottom_txt= (TextView)findViewById(R.id.bottom_txt);
		
		MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc18a");
		// Slides bottom_txt up from 100 scaled dp below its place back to its place, over 500
		// after an offset of 1000; fill-after holds it at the end position.
		alphaTrans(bottom_txt, 0,0, MkWidgetUtil.getDpAsPerResolutionX(100) ,0, 500, 1000);
		
		// Drawn faint until the runnable at 36000 restores full opacity.
		app_btn.setAlpha((float) 0.1);
		princ_btn.setAlpha((float) 0.1);
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
		
				// Step 1: the initial funnel image and its label fade out while img2 and the oil
				// and water labels fade in. Each view that fades in is made VISIBLE first, since
				// runAnimationFade only changes alpha.
				runAnimationFade(img1, 1,0,400,0);
				runAnimationFade(seperating_funnel_txt, 1,0,400,0);
				runAnimationFade(seperating_funnel_line, 1,0,400,0);
				img2.setVisibility(View.VISIBLE);
				runAnimationFade(img2, 0,1,400,0);
			
				oil_line.setVisibility(View.VISIBLE);
				runAnimationFade(oil_line, 0,1,400,0);
			
				oil_txt.setVisibility(View.VISIBLE);
				runAnimationFade(oil_txt, 0,1,400,0);
			
				water_line.setVisibility(View.VISIBLE);
				runAnimationFade(water_line, 0,1,400,0);
			
				water_txt.setVisibility(View.VISIBLE);
				runAnimationFade(water_txt, 0,1,400,0);
			
				t1.setText("1. Pour the mixture of two liquids such as oil in water, \n \u00a0 \u00a0 into the separating funnel.");
				t1.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 7000);
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
			
				// Fading to alpha 0 leaves these views VISIBLE; the sixth step relies on this to
				// fade water_line back in without another setVisibility call.
				runAnimationFade(oil_line, 1,0,400,0);
				runAnimationFade(oil_txt, 1,0,400,0);
				runAnimationFade(water_line, 1,0,400,0);
				runAnimationFade(water_txt, 1,0,400,0);
			
				container.setVisibility(View.VISIBLE);
				runAnimationFade(container, 0,1,400,0);
			
				t2.setText("2. Place a container underneath.");
				t2.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 11000);
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				
				// This step changes text only; the images stay as the previous step left them.
				t3.setText("3. Keep the mixture undisturbed for sometime to \n \u00a0 \u00a0 separate the layers of oil and water.");
				t3.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 14000);
		
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
			
				runAnimationFade(img2, 1,0,400,0);
			
				img3.setVisibility(View.VISIBLE);
				runAnimationFade(img3, 0,1,400,0);
			
				t4.setText("4. Liquid with lower density (oil) will float on \n \u00a0 \u00a0 the liquid with higher density (water).");
				t4.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 19000);
		
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
					
				runAnimationFade(img3, 1,0,400,0);
					
				img4.setVisibility(View.VISIBLE);
				runAnimationFade(img4, 0,1,400,0);
				
				open_txt.setVisibility(View.VISIBLE);
				runAnimationFade(open_txt, 0,1,400,0);
				
				funnel_arrow.setVisibility(View.VISIBLE);
				runAnimationFade(funnel_arrow, 0,1,400,0);
					
				// Swaps the container artwork for a bitmap loaded through MediaHelper; the next
				// step swaps it again.
				container.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_3_3_10")));
			
				
				
				t5.setText("5. Open the tap so that liquid at the bottom of the \n \u00a0 \u00a0 funnel starts flowing into the container.");
				t5.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 24000);
		
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
					
				runAnimationFade(img4, 1,0,400,0);
				runAnimationFade(open_txt, 1,0,400,0);
				runAnimationFade(funnel_arrow, 1,0,400,0);
				
				img5.setVisibility(View.VISIBLE);
				runAnimationFade(img5, 0,1,400,0);
					
				// water_line is still VISIBLE from the first step at alpha 0, so fading its alpha
				// alone brings it back; water_txt gets new text here before it fades in.
				runAnimationFade(water_line, 0,1,400,0);
					
				water_txt.setText("Oil");
				runAnimationFade(water_txt, 0,1,400,0);
				
				water_line2.setVisibility(View.VISIBLE);
					runAnimationFade(water_line2, 0,1,400,0);
					
					water_txt2.setVisibility(View.VISIBLE);
					runAnimationFade(water_txt2, 0,1,400,0);
					
			
				container.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_3_3_09")));
				
				t6.setText("6. Close the tap just before the oil starts to flow \n \u00a0 \u00a0 through the container.");
				t6.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 28000);
		
		
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
					
				// Clears every diagram element still showing and brings the funnel label and line
				// back, reversing the fade-out done in the first step.
				runAnimationFade(img5, 1,0,400,0);
				runAnimationFade(water_line, 1,0,400,0);
				runAnimationFade(water_txt, 1,0,400,0);
				runAnimationFade(water_line2, 1,0,400,0);
				runAnimationFade(water_txt2, 1,0,400,0);
				runAnimationFade(container, 1,0,400,0);
			
				img6.setVisibility(View.VISIBLE);
				runAnimationFade(img6, 0,1,400,0);
			
				runAnimationFade(seperating_funnel_txt, 0,1,400,0);
				runAnimationFade(seperating_funnel_line, 0,1,400,0);
				
				oil_line2.setVisibility(View.VISIBLE);
				runAnimationFade(oil_line2, 0,1,400,0);
				
				oil_txt2.setVisibility(View.VISIBLE);
				runAnimationFade(oil_txt2, 0,1,400,0);
					
				t7.setText("7. Oil  in the funnel can now be drained out.");
				t7.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 32000);
		
		
		postThreadDelayed(new Runnable() {
			// TargetApi only tells lint that setBackground, which needs API 16, is intended here;
			// it adds no runtime version check.
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void run() {
				
				// The second audio and full opacity mark the end of the demonstration; the buttons
				// stay disabled until the next runnable.
				MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc18b");
				app_btn.setAlpha((float) 1.0);
				princ_btn.setAlpha((float) 1.0);
				
				String firstColor = "#3766fc";
				String secondColor = "#9933cc";
				
				float roundPX = 0;
				// Both buttons get the same color pair that the listeners below use for the
				// unselected state.
				app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(firstColor, secondColor, roundPX));
				princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(firstColor, secondColor, roundPX));
			}
		}, 36000);
		
		
		postThreadDelayed(new Runnable() {
			
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void run() {
			
				app_btn.setEnabled(true);
				princ_btn.setEnabled(true);
			}
		}, 40000);
		
		
		
		// Opens the application panel. The darker pair marks app_btn as selected, and the button
		// is disabled so it cannot be tapped again while open; princ_btn is re-enabled so the user
		// can switch.
		app_btn.setOnClickListener(new OnClickListener() {
			
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View v) {
		
				shadow_all.setVisibility(View.VISIBLE);

				String firstColor = "#3766fc" ;
				String secondColor = "#4f186b";
				float roundPX = 0;
				
				app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(firstColor, secondColor, roundPX));
				
				firstColor = "#3766fc";
				secondColor = "#9933cc";
				princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(firstColor, secondColor, roundPX));
				princ_btn.setEnabled(true);
				app_btn.setEnabled(false);
				
				
				app_txt.setVisibility(View.VISIBLE);
				// Example: with flag 2, princ_txt shrinks to scale 0 around pivot x 300 while
				// app_txt grows from 0 to 1 around its top-left, then flag becomes 1. Flag 1 is
				// not tested because app_btn is disabled in that state.
				if(2==flag){
					alfaScaleAnimation(princ_txt,0,600,1,0,1,0,300,0);
				}
				if(0==flag || 2==flag){
					alfaScaleAnimation(app_txt,0,600,0,1,0,1,0,0);
				}
				
				flag=1;
			}
		});
		
		// Mirror of the application listener: marks princ_btn as selected, disables it and lets
		// app_btn switch back.
		princ_btn.setOnClickListener(new OnClickListener() {
			
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View v) {

				shadow_all.setVisibility(View.VISIBLE);

				String firstColor = "#3766fc" ;
				String secondColor = "#9933cc";
				float roundPX = 0;
				app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(firstColor, secondColor, roundPX));
				
				secondColor="#4f186b";
				princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(firstColor, secondColor, roundPX));
				princ_btn.setEnabled(false);
				app_btn.setEnabled(true);
				
				princ_txt.setVisibility(View.VISIBLE);
				// Coming from the application panel, app_txt shrinks toward its top-left while
				// princ_txt grows from pivot x 300; both last 600 with no offset.
				if(1==flag){
					alfaScaleAnimation(app_txt,0,600,1,0,1,0,0,0);
				}
				if(0==flag || 1==flag){
					alfaScaleAnimation(princ_txt,0,600,0,1,0,1,300,0);
				}
				
				flag=2;
			}
		});
		
		
		// Tapping the overlay hides it, restores both buttons to the unselected colors and enables
		// them, and collapses whichever panel flag names before resetting flag to 0.
		shadow_all.setOnClickListener(new OnClickListener() {
			
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View v) {
	
				shadow_all.setVisibility(View.INVISIBLE);

				String firstColor = "#3766fc" ;
				String secondColor = "#9933cc";
				float roundPX = 0;
				app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(firstColor, secondColor, roundPX));
				princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(firstColor, secondColor, roundPX));
				princ_btn.setEnabled(true);
				app_btn.setEnabled(true);
				
				if(2==flag){
					alfaScaleAnimation(princ_txt,0,600,1,0,1,0,300,0);
				}
				if(1==flag){
					alfaScaleAnimation(app_txt,0,600,1,0,1,0,0,0);
				}
				
				flag=0;
			}
		});
		
		// Registered with MediaHelper so that when the screen is destroyed, disposeAll from MSView
		// runs and the main media player is released.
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
	 * Runs a ScaleAnimation from (fromX, fromY) to (toX, toY) around the absolute pixel pivot (pX,
	 * pY), wrapped by ViewHelper with the given offset. Fill-after keeps the final scale, so a
	 * panel scaled to 0 stays VISIBLE but is drawn at zero size.
	 */
	private void alfaScaleAnimation(View v,int offset,int duration, float fromX, float toX, float fromY, float toY, float pX, float pY) {
		v.setVisibility(View.VISIBLE);
        ScaleAnimation scale = new ScaleAnimation(fromX,toX,fromY,toY,pX,pY); 
        scale.setDuration(duration);  
        AnimationSet set =  ViewHelper.createDelayedAnimationSet(scale, offset,true,false);
        set.addAnimation(scale);
        set.setFillAfter(true);
        v.startAnimation(set);
	}

	/**
	 * Translates only; the arguments follow TranslateAnimation order as from-X, to-X, from-Y and
	 * to-Y deltas in pixels. The view is made VISIBLE before the animation starts and, with
	 * fill-after, stays drawn at the end offset.
	 */
	public void alphaTrans(View view ,float x,float y,float z,float t,int duration,int offset){
	        Animation animation=new TranslateAnimation(x,y,z,t);
	        animation.setDuration(duration);
	        animation.setStartOffset(offset);
	        animation.setFillAfter(true);
	        view.setVisibility(View.VISIBLE);
	        view.startAnimation(animation);
	}
	
	/**
	 * Animates the real alpha property through ObjectAnimator, unlike the view animations above,
	 * so the end value persists after the animation and the view keeps its visibility; callers set
	 * VISIBLE before fading in. The set's duration is applied to its single animator.
	 */
	public void runAnimationFade(View v, float start,float end,int duration,int delay){
		AnimatorSet animSet = new AnimatorSet();
		animSet.play(ObjectAnimator.ofFloat(v, "alpha",start,end));
		animSet.setDuration(duration);
		animSet.setStartDelay(delay);
		animSet.start();
	}
}

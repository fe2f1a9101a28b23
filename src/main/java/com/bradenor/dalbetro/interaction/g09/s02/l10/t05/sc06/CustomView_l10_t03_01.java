/*
 * Builds a screen from a fixed layout and fills three weight labels with styled text. It colours
 * three bullet markers, then fades each bullet in together with its text, one pair after another,
 * while an audio track plays. All setup happens in the constructor, and runAnimationFade is reused
 * for all six fades. A destroy listener registered on MediaHelper disposes the view and releases
 * the main player when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t05.sc06;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public class CustomView_l10_t03_01 extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	
	
	public CustomView_l10_t03_01(Context context) {
        super(context);
        
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l10_t03_02, null);
        addView(rootContainer);
        
        TextView txtWt11 = (TextView) findViewById(R.id.weight_1);
        TextView txtWt12 = (TextView)findViewById(R.id.weight2kg);
        
        // Each label gets a SpannableString, and StyleHelper is asked for a 1.5 relative size span
        // over range 0 to 1, which is the leading digit here, so "5" is drawn larger than "kg".
        SpannableString text1=new SpannableString("5kg");
		StyleHelper.setRelativeSizeSpan(1.5f, text1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtWt11.setText(text1);
		
		
		TextView txtWt21 = (TextView) findViewById(R.id.weight_2);
        
        SpannableString text2=new SpannableString("3kg");
		StyleHelper.setRelativeSizeSpan(1.5f, text2, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtWt21.setText(text2);
		
		TextView txtWt12_4 = (TextView) findViewById(R.id.water_force);
        
        SpannableString text3=new SpannableString("2kg");
		StyleHelper.setRelativeSizeSpan(1.5f, text3, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtWt12_4.setText(text3);
		// The same styled "2kg" object is set on both the water_force label and the weight2kg
		// label.
		txtWt12.setText(text3);
        
		
		RelativeLayout vi1=(RelativeLayout) findViewById(R.id.bullet_1);
		vi1.setBackground(MediaHelper.createColoredRoundButtonDrawable( "#ED008C", "#ED008C" ,5.0f));
		
		RelativeLayout vi2=(RelativeLayout) findViewById(R.id.bullet_2);
		vi2.setBackground(MediaHelper.createColoredRoundButtonDrawable( "#ED008C", "#ED008C" ,5.0f));
		
		RelativeLayout vi3=(RelativeLayout) findViewById(R.id.bullet_3);
		vi3.setBackground(MediaHelper.createColoredRoundButtonDrawable( "#ED008C", "#ED008C" ,5.0f));
		
		
		TextView view1=(TextView) findViewById(R.id.txt_1);
		TextView view2=(TextView) findViewById(R.id.txt_2);
		TextView view3=(TextView) findViewById(R.id.txt_3);
		
        // Alpha is forced to 0 first because an ObjectAnimator does not apply its start value
        // during its start delay; without this the later items would show fully until their fade
        // begins.
        vi1.setAlpha(0f);
        vi2.setAlpha(0f);
        vi3.setAlpha(0f);
        view1.setAlpha(0f);
        view2.setAlpha(0f);
        view3.setAlpha(0f);
        
        // Pairs start at 600, 1800 and 3000 ms with 600 ms fades. The first pair is fully shown at
        // 1200 ms, and a 600 ms pause follows before the next pair starts.
        runAnimationFade(vi1, 0.0f, 1.0f, 600, 600);
        runAnimationFade(vi2, 0.0f, 1.0f, 600, 1800);
        runAnimationFade(vi3, 0.0f, 1.0f, 600, 3000);
        
        runAnimationFade(view1, 0.0f, 1.0f, 600, 600);
        runAnimationFade(view2, 0.0f, 1.0f, 600, 1800);
        runAnimationFade(view3, 0.0f, 1.0f, 600, 3000);
        
        MediaHelper.playAudio("cbse_g09_s02_l10_t03_sc02");
        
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
	 * Fades one view's alpha from value1 to value2; the set passes its duration to its single
	 * animator, and delay postpones the start in milliseconds.
	 */
	public void runAnimationFade(View imgv, float value1, float value2, int duration, int delay) {

		  AnimatorSet animSetYXY = new AnimatorSet();
		  ObjectAnimator moveYXY;

			moveYXY = ObjectAnimator.ofFloat(imgv, "alpha", value1, value2);
		 
		  animSetYXY.play(moveYXY);
		  animSetYXY.setDuration(duration);
		  animSetYXY.setStartDelay(delay);
		  animSetYXY.start();
	 }

}

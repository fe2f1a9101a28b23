/*
 * Inflates a layout into this view and puts a formula with a subscript into one text view. It then
 * fades and slides in an image and a text container one second apart while a narration clip plays.
 * Both views are made transparent first, so only the animators started in the constructor reveal
 * them. Each animator comes from one of the two helpers below, which pair a property animation
 * with a duration and a start delay.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t04.sc04;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_l10_t02_02 extends MSView{
	public int k = 0;
	public LayoutInflater inflator;
	public ImageView graph_img;
	public RelativeLayout txt_con;
	public RelativeLayout rootContainer;
	public CustomView_l10_t02_02(Context context) {
		super(context);
		
		inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        
        rootContainer = (RelativeLayout) inflator.inflate(
                R.layout.cbse_g09_s02_l10_t2_sc02, null);
        this.addView(rootContainer);
        

        txt_con = (RelativeLayout)findViewById(R.id.txt_con);
        
        TextView txt = (TextView)findViewById(R.id.txt7);
        txt.setText(Html.fromHtml("F<sub><small>g</small></sub> = W "));
        
        graph_img = (ImageView)findViewById(R.id.graph_img); 
        
        
        // Zero alpha keeps both views hidden during their start delays, so they appear only when
        // the fades begin at 1000 and 2000 ms.
        graph_img.setAlpha(0);
        txt_con.setAlpha(0);
        
        runAnimationFade(graph_img,0,1,600,1000);
        
		// Animating "x" sets the view's absolute position in its parent. The image slides left by
		// 100 design units, from 714 to 614 before scaling, while it fades in.
		runAnimationTrans(graph_img,"x",600,1000,714,614);
		
		
		
	    runAnimationFade(txt_con,0,1,600,2000);
        
		// The container moves from 100 units left of its final spot to 0, starting one second
		// after the image.
		runAnimationTrans(txt_con,"x",600,2000,-100,0);
		
		MediaHelper.playAudio("cbse_g09_s02_l10_sc6a");
		MediaHelper.triggerRedraw();
		
	}
	public void playAudio(String mediaId) {
	    	MediaHelper.playMusic(mediaId, (new MediaPlayer.OnCompletionListener() {
	                public void onCompletion(MediaPlayer mp) {
	                }
	            }));        
	    }
	 public void runAnimationFade(View v,float from,float to,int duration,int startdelay){
    	
    	AnimatorSet animatorSet = new AnimatorSet();
    	animatorSet.play(ObjectAnimator.ofFloat(v, "alpha",from,to));
    	animatorSet.setDuration(duration);
    	animatorSet.setStartDelay(startdelay);
    	animatorSet.start();
    	
    }
    
    public void runAnimationTrans(View v, String tranType,int duration,int startdelay,int startXY, int endXY){
    	
    	// positions are given in design units and scaled to the screen resolution
    	final int endXYDp = MkWidgetUtil.getDpAsPerResolutionX(endXY);
    	final int startXYDp =MkWidgetUtil.getDpAsPerResolutionX(startXY);
    	AnimatorSet animatorSet = new AnimatorSet();
    	animatorSet.play(ObjectAnimator.ofFloat(v, tranType,startXYDp, endXYDp));
    	
    	animatorSet.setDuration(duration);
    	// Unlike the fade helper, this one does not call setStartDelay; EditTextUtil is given the
    	// delay along with the set.
    	EditTextUtil.startWithDelay(animatorSet, startdelay);
    }

}

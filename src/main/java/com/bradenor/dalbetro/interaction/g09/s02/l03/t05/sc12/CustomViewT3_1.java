/*
 * Builds an animated lesson panel: the constructor inflates a layout into this view, looks up its
 * rows and labels, schedules timed fades and one move, and starts a narration clip. The fade and
 * move helpers each build and start their own AnimatorSet at once, so every animation starts
 * counting from construction and the staggered start delays set the order. runAnimationFade hides
 * a view by alpha before its delay runs, and the constructor relies on that so rows do not show
 * before their turn. Audio and animations run side by side, with nothing tying one to the other.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc12;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT3_1 extends MSView
{
	
	    public LayoutInflater inflator;
	    public RelativeLayout rootcontainer,molarMassRel;
	    public LinearLayout chartBackLin, lin1, lin2, lin3, lin4;
	    public TextView particleNameTxtVw, molecularMassTxtVw, molarMassTxtVw, u1TxtVw, g1TxtVw;
	    public TextView hydrogenatomTxtVw, carbonAtomTxtVw, oxygenmoleculeTxtVw, sodiumionsTxtVw; 
	    public TextView u12TxtVw, g12TxtVw, u32TxtVw, g32TxtVw, u23TxtVw, g23TxtVw;
	    public ImageView tapImgVw;
	public CustomViewT3_1(Context context) 
	{
		super(context);
	    inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Inflated with no parent, so the root has no layout params of its own until addView
	    // attaches it to this view.
	    rootcontainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g09_s02_l03_t3_1, null);
	    addView(rootcontainer);

	    molarMassRel=(RelativeLayout)rootcontainer.findViewById(R.id.relMolarmass);
	    chartBackLin=(LinearLayout)rootcontainer.findViewById(R.id.linchartBack);
	    lin1=(LinearLayout)rootcontainer.findViewById(R.id.lin1);
	    lin2=(LinearLayout)rootcontainer.findViewById(R.id.lin2);
	    lin3=(LinearLayout)rootcontainer.findViewById(R.id.lin3);
	    lin4=(LinearLayout)rootcontainer.findViewById(R.id.lin4);
	    particleNameTxtVw = (TextView)rootcontainer.findViewById(R.id.tvParticle);
	    molecularMassTxtVw=(TextView)rootcontainer.findViewById(R.id.tvMolecular);
	    molarMassTxtVw = (TextView)rootcontainer.findViewById(R.id.tvMolarmass);
	    hydrogenatomTxtVw = (TextView)rootcontainer.findViewById(R.id.tvHydrogenatom);
	    u1TxtVw = (TextView)rootcontainer.findViewById(R.id.tv1u);
	    g1TxtVw = (TextView)rootcontainer.findViewById(R.id.tvParticle);
	    carbonAtomTxtVw = (TextView)rootcontainer.findViewById(R.id.tvCarbonatom);
	    u12TxtVw = (TextView)rootcontainer.findViewById(R.id.tv12u);
	    g12TxtVw = (TextView)rootcontainer.findViewById(R.id.tvParticle);
	    oxygenmoleculeTxtVw = (TextView)rootcontainer.findViewById(R.id.tvOxygenatoms);
	    u32TxtVw = (TextView)rootcontainer.findViewById(R.id.tv32u);
	    g32TxtVw = (TextView)rootcontainer.findViewById(R.id.tv32g);
	    sodiumionsTxtVw = (TextView)rootcontainer.findViewById(R.id.tvSodiumIons);
	    u23TxtVw = (TextView)rootcontainer.findViewById(R.id.tv23u);
	    g23TxtVw = (TextView)rootcontainer.findViewById(R.id.tv23g);
	    
	    
	    // Timeline from construction: the molar-mass block fades in over 0.5–1.0 s while moving on
	    // y, the chart backing over 1.5–2.0 s, the three headers together over 2.5–3.0 s, then
	    // rows lin1 to lin4 every 200 ms from 3.2 s, the last ending at 4.3 s.
	    runAnimationFade(molarMassRel, 0, 1, 500, 500, 1);
        // "y" drives View.setY, an absolute position within the parent, and both ends are passed
        // through MkWidgetUtil.getDpAsPerResolutionX with 60 and 70.
        runAnimationTrans(molarMassRel, "y", 500, 500, 
                MkWidgetUtil.getDpAsPerResolutionX(60),
                MkWidgetUtil.getDpAsPerResolutionX(70));
        runAnimationFade(chartBackLin, 0, 1, 500, 1500, 1);
        runAnimationFade(particleNameTxtVw, 0, 1, 500, 2500, 1);
        runAnimationFade(molecularMassTxtVw, 0, 1, 500, 2500, 1);
        runAnimationFade(molarMassTxtVw, 0, 1, 500, 2500, 1);
        runAnimationFade(lin1, 0, 1, 500, 3200, 1);
        runAnimationFade(lin2, 0, 1, 500, 3400, 1);
        runAnimationFade(lin3, 0, 1, 500, 3600, 1);
        runAnimationFade(lin4, 0, 1, 500, 3800, 1);
	    
	    // Narration starts at once, alongside the 4.3 s animation sequence; nothing here waits for
	    // it.
	    playAudio("cbse_g09_s02_l03_sct3_1_1_a2");
    
     MediaHelper.triggerRedraw();
     
	}

	
	/**
	 * Plays the named clip through MediaHelper; the completion callback is empty, so the end of
	 * playback triggers nothing.
	 */
	public void playAudio(String audiofile)
	{
	    MediaHelper.playMusic(audiofile, new MediaPlayer.OnCompletionListener() {
	        
	        @Override
	        public void onCompletion(MediaPlayer mp)
	        {
	        }
	    });

	}
	
	
	/**
	 * Fades v's alpha from startFade to endFade over duration ms after offset ms. With makeVisible
	 * == 1 the view is shown at alpha 0 right away, so during the delay it stays unseen instead of
	 * drawing at full opacity; any other value leaves visibility and alpha as they are until the
	 * animator starts.
	 */
	public void runAnimationFade(View v, float startFade, float endFade, int duration, int offset,
		    int makeVisible) 
		{
		        if(makeVisible == 1) 
		        {
		            v.setVisibility(View.VISIBLE);
		            v.setAlpha(0);
		        }

		        AnimatorSet as = new AnimatorSet();
		        as.play(ObjectAnimator.ofFloat(v, "alpha", startFade, endFade));
		        as.setDuration(duration);
		        as.setStartDelay(offset);
		        as.start();
		}

	
	/**
	 * Animates the float property named by transAxis, for example "y" through setY, from startVal
	 * to endVal; ObjectAnimator finds the matching setter on the view by name.
	 */
	public void runAnimationTrans(View v, String transAxis, int duration, int offset, float startVal, float endVal)
	    {
	        AnimatorSet as = new AnimatorSet();
	        as.play(ObjectAnimator.ofFloat(v, transAxis, startVal, endVal));
	        as.setDuration(duration);
	        as.setStartDelay(offset);
	        as.start();
	    }

	    
	    /**
	     * Uses a view animation instead of an animator: setFillAfter keeps the final alpha drawn,
	     * but the view's own alpha and visibility never change, so a view that is INVISIBLE or
	     * GONE stays hidden.
	     */
	    public void runAnimationVISIBLE(View v, float fromAlpha, float toAlpha, int duration, int offset )
	    {
	        Animation anim = new AlphaAnimation(fromAlpha, toAlpha);
	        anim.setDuration(duration);
	        anim.setStartOffset(offset);
	        anim.setFillAfter(true);

	        v.startAnimation(anim);
	    }
}

/*
 * Builds an animated screen of three image circles with captions and a heading, and schedules its
 * whole timeline from the constructor using start delays. The coal circle grows in at 500 ms as
 * its caption fades in, and the heading drops at 1200 ms. The coal circle and its caption slide
 * left at 6000 ms, petroleum and natural gas appear near 6150 and 6800 ms, and coal dims at 9000
 * ms. Captions and heading move through property animators, while the circles pop in through view
 * animations. A destroy listener frees resources, and the static audio table backs
 * playAssociatedComponents.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t02.sc01;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView1 extends MSView{
	/** Root View **/
	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;
	/** Audio ids of the components **/
	public static String audioFileIds[] = { "cbse_g08_s02_l05_t02_2a" };
	
	/*Text Views*/
	public TextView fossilfuelstxtVwsc01;
	public TextView coalTxtVwsc01;
	public TextView petroleumTxtVwsc01;
	public TextView naturalgasTxtVwsc01;
	
	/*RelImage Views*/
	public RelativeLayout coalCIRCLEREL01;
	public RelativeLayout petroleumCIRCLEREL01;
	public RelativeLayout naturalGasCIRCLEREL01;

	/*Image Views*/
	public ImageView frame2BackImgVw;
	public ImageView coalImgVwsc01;
	public ImageView petroleumImgVwsc01;
	public ImageView naturalgasImgVwsc01;
	
	/** Media Players **/
	public MediaPlayer mp;
	
	/**Animation **/
	public AnimationSet animSetCNPt2sc01;
	/**
	 * Overwritten by each runScaleCircle call, together with the set above and the translation
	 * below, so after the constructor they hold the natural-gas circle's animations.
	 */
	public ScaleAnimation scaleCNPt2sc01;
	public TranslateAnimation transCNPt2sc01;
	
	
	
public CustomView1(Context context) {
		super(context);
		// The layout is inflated with no parent and then added as a child of this view, so every
		// findViewById below searches that inflated tree.
		inflator = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	    rootcontainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g08_s02_l05_t02_sc01, null);
	    this.addView(rootcontainer);
	    
	    /*Text Views*/
	    coalTxtVwsc01 = (TextView)rootcontainer.findViewById(R.id.txtvTextCoalCNPt2sc01);
	    petroleumTxtVwsc01 = (TextView)rootcontainer.findViewById(R.id.txtvPetroleumCNPt2sc01);
	    naturalgasTxtVwsc01 = (TextView)rootcontainer.findViewById(R.id.txtvnaturalgasCNPt2sc01);
	    fossilfuelstxtVwsc01 = (TextView)rootcontainer.findViewById(R.id.tvFossilsFuelsCNPt2sc01);
	   
	    /*Circle layouts*/
	    coalCIRCLEREL01 = (RelativeLayout)rootcontainer.findViewById(R.id.relcoalcnpt2SC01);
	    petroleumCIRCLEREL01 = (RelativeLayout)rootcontainer.findViewById(R.id.relPetroleumcnpt2SC01);
	    naturalGasCIRCLEREL01 = (RelativeLayout)rootcontainer.findViewById(R.id.relnaturalgascnpt2SC01);
	    
	    /*Image Views*/
	    coalImgVwsc01 = (ImageView) rootcontainer.findViewById(R.id.ivcoalcnpt2SC01);
	    petroleumImgVwsc01 = (ImageView) rootcontainer.findViewById(R.id.ivPetroleumcnpt2SC01);
	    naturalgasImgVwsc01 = (ImageView) rootcontainer.findViewById(R.id.ivnaturalgascnpt2SC01);
	   
	    coalImgVwsc01.setImageBitmap(MediaHelper.loadImage("t1_05_01"));
	    petroleumImgVwsc01.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
	    naturalgasImgVwsc01.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
	    
	    /*Alpha values*/
	    coalTxtVwsc01.setAlpha(0.0f);
	    // Property animators with a start delay leave a view unchanged until they begin, so the
	    // captions must be hidden here or they would show at full opacity before their fade-ins.
	    petroleumTxtVwsc01.setAlpha(0.0f);
	    naturalgasTxtVwsc01.setAlpha(0.0f);
	    // Places the heading above its layout position until the drop scheduled at 1200 ms.
	    fossilfuelstxtVwsc01.setY(MkWidgetUtil.getDpAsPerResolutionX(MkWidgetUtil.getDpAsPerResolutionX(-100)));
	   
	    runScaleCircle(coalCIRCLEREL01, 500);
	    /*S1*/
	    runAnimationTrans(coalCIRCLEREL01, "x", 500, 6000, MkWidgetUtil.getDpAsPerResolutionX(360), MkWidgetUtil.getDpAsPerResolutionX(MkWidgetUtil.getDpAsPerResolutionX(55)));
	    // This is the caption's second move: after its 500 ms slide to 455, it travels left to 155
	    // at 6000 ms alongside its circle, with each value scaled for the screen.
	    runAnimationTrans(coalTxtVwsc01, "x", 500, 6000, MkWidgetUtil.getDpAsPerResolutionX(455), MkWidgetUtil.getDpAsPerResolutionX(155));
	    /*S2*/
	    runScaleCircle(petroleumCIRCLEREL01,6150);
	    /*S3*/
	    runScaleCircle(naturalGasCIRCLEREL01,6800);
	    /*S4*/
	    runAnimationFade(coalTxtVwsc01, 0f, 1f, 500, 500);
	    // Paired with the fade just above, this nudges the coal caption right from 445 to 455
	    // scaled units while it appears, both over 500 ms after a 500 ms delay.
	    runAnimationTrans(coalTxtVwsc01, "x", 500, 500, MkWidgetUtil.getDpAsPerResolutionX(445), MkWidgetUtil.getDpAsPerResolutionX(455));
	    /*S5*/
	    runAnimationFade(petroleumTxtVwsc01, 0f, 1f, 500, 6100);
	    runAnimationTrans(petroleumTxtVwsc01, "x", 500, 6100, MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(427));
	    /*S6*/
	    runAnimationFade(naturalgasTxtVwsc01, 0f, 1f, 500, 6800);
	    runAnimationTrans(naturalgasTxtVwsc01, "x", 500, 6800, MkWidgetUtil.getDpAsPerResolutionX(700), MkWidgetUtil.getDpAsPerResolutionX(727));
	    /*S7*/
	    runAnimationTrans(fossilfuelstxtVwsc01, "y", 500, 1200, MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(22));
	    /*S8*/
	    runAnimationFade(coalCIRCLEREL01, 1F, 0.2f, 500, 9000);
	    runAnimationFade(coalTxtVwsc01, 1F, 0.2f, 500, 9000);
	    
	    // When the screen is destroyed, disposeAll cleans up this view and then the main player is
	    // released.
	    MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	    
	    MediaHelper.triggerRedraw();
			    MediaHelper.playAudio("cbse_g08_s02_l05_t02_1");

	}

/**
 * Method to handle title audio and component audios
 */
public static void setAudioHandler(int n) {
	// n indexes audioFileIds, which has only index 0, so any other value throws
	// ArrayIndexOutOfBoundsException.
	MediaHelper.playAudio(audioFileIds[n]);
}

/**
 * Method to handle the playing of components related audios
 */
public void playAssociatedComponents(int id) {

	// Only id 0 plays anything; other ids fall through the switch and do nothing.
	switch (id) {
	case 0:
		CustomView1.setAudioHandler(0);
		break;
	}
}

/**
 * Each call builds a fresh alpha ObjectAnimator in a one-item AnimatorSet and keeps no reference
 * to it; dr is the duration and st the start delay, both in ms.
 */
public void runAnimationFade(View v, float frmv, float tov, int dr,
		int st) {
	AnimatorSet as = new AnimatorSet();
	ObjectAnimator fade = ObjectAnimator.ofFloat(v, "alpha", frmv, tov);
	as.play(fade);
	as.setDuration(dr);
	as.setStartDelay(st);
	as.start();
}
/**
 * xy names the animated property, "x" or "y", so frm and to are absolute positions within the
 * parent in pixels, not offsets; sd is the start delay in ms.
 */
public void runAnimationTrans(View v, String xy, int dr, int sd,
		float frm, float to) {
	AnimatorSet as = new AnimatorSet();
	ObjectAnimator trnsl = ObjectAnimator.ofFloat(v, xy, frm, to);
	as.play(trnsl);
	as.setDuration(dr);
	as.setStartDelay(sd);
	as.start();
}


/*Scale*/
public void runScaleCircle(View v, int offst)
{
	// Scale runs from 0 to 1 on both axes around a pixel pivot taken from the view's current left
	// and top: for left 200 and top 80 the pivot is (110, 40).
	scaleCNPt2sc01 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, v.getLeft()/2+10, v.getTop()/2);
	transCNPt2sc01 = new TranslateAnimation(100, 0, 100, 0);
	
	transCNPt2sc01.setInterpolator(new AccelerateInterpolator());
	scaleCNPt2sc01.setInterpolator(new AccelerateInterpolator());
	
	// The set applies its 300 ms duration to both children and starts offst ms after
	// startAnimation; fill-after keeps the full-size frame once it ends.
	animSetCNPt2sc01 = new AnimationSet(true);
	animSetCNPt2sc01.setDuration(300);
	animSetCNPt2sc01.setStartOffset(offst);
	animSetCNPt2sc01.setFillAfter(true);
	animSetCNPt2sc01.addAnimation(scaleCNPt2sc01);
	animSetCNPt2sc01.addAnimation(transCNPt2sc01);
	v.startAnimation(animSetCNPt2sc01);
	
}

}

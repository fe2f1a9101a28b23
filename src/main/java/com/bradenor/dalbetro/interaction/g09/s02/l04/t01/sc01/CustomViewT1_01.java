/*
 * Builds an Android lesson screen that inflates a layout, gives its panels rounded coloured
 * backgrounds, loads shade images and plays intro narration. The three topic labels get click
 * listeners only when that narration finishes. Tapping a topic highlights it, fades and scales in
 * its popup panel, and fades out whichever other popup is open. The three boolean fields record
 * which popup is showing, and tapping the open popup fades it away again. A screen-destroy
 * listener calls disposeAll and releases the main media player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t01.sc01;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewT1_01 extends MSView {
	
	public LayoutInflater inflator;
	
	public RelativeLayout rootcontainer;
	public ImageView  botmassShadeT1_01ImgVw,atomsofShadeT1_01ImgVw,atomsoftheShadeT1_01ImgVw,
	Shade1T1_01ImgVw,Shade2T1_01ImgVw,Shade3T1_01ImgVw,blueImgVw;
	public RelativeLayout whiteRel,matterontapRel,atoms1ontapRel,atoms2ontapRel;
	public TextView matterTxtVw,atomsCannotTxTVw,atomsOfTxTVw,atomsOfTheTxTVw,atomsCombineTxTVw,theRealtiveTxTVw,atomsDiffontapTxtVw
	,infotxtVw,atomsOfTheontapTxtVw,infotxtVwT1_01;
	/**
	 * Each flag marks one popup panel as open. Every topic tap sets exactly one of them true, and
	 * a popup tap clears its own flag.
	 */
	public boolean atoms2bool,atoms1bool,matterbool;


	public CustomViewT1_01(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so addView on the next line is what attaches it to this view.
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l04_t01_t01, null); // initialize root RLayout
		addView(rootcontainer);
		
		whiteRel = (RelativeLayout) rootcontainer.findViewById(R.id.relwhitebackground);
		matterTxtVw=(TextView) rootcontainer.findViewById(R.id.tvmatterT1_01);
		atomsCannotTxTVw=(TextView) rootcontainer.findViewById(R.id.tvAtomscannotT1_01);
		atomsOfTxTVw=(TextView) rootcontainer.findViewById(R.id.tvAtomsofT1_01);
		atomsOfTheTxTVw=(TextView) rootcontainer.findViewById(R.id.tvAtomsoftheT1_01);
		atomsCombineTxTVw=(TextView) rootcontainer.findViewById(R.id.tvAtomscombineT1_01);
		theRealtiveTxTVw=(TextView) rootcontainer.findViewById(R.id.tvtherelativeT1_01);
		atomsDiffontapTxtVw=(TextView) rootcontainer.findViewById(R.id.tvatomsofthediffontapT1_01);
		atomsOfTheontapTxtVw=(TextView) rootcontainer.findViewById(R.id.tvatomsoftheontapT1_01);
		
		matterontapRel= (RelativeLayout) rootcontainer.findViewById(R.id.relmatterontapT1_01);
		atoms1ontapRel = (RelativeLayout) rootcontainer.findViewById(R.id.relatomsoftheontapT1_01);
		atoms2ontapRel=(RelativeLayout) rootcontainer.findViewById(R.id.relatomsofthediffontapT1_01);
		
		infotxtVwT1_01=(TextView) rootcontainer.findViewById(R.id.tvinfoT1_01);
		
		
		// Fill and border colours are passed the same value, so these backgrounds show a single
		// solid rounded shape.
		atomsOfTheontapTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
		matterontapRel.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
		atomsDiffontapTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
		whiteRel.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e7ebf0", "#e7ebf0", 5));
		
		atomsCannotTxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#56a895", "#56a895", 2));
		atomsCombineTxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#56a895", "#56a895", 2));
		theRealtiveTxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#56a895", "#56a895", 2));
		
		blueImgVw=(ImageView) rootcontainer.findViewById(R.id.ivblueround);
		// All six shade image views below load the same bitmap name, so they share one look.
		blueImgVw.setImageBitmap(MediaHelper.loadImage("t1_01a"));
		
		botmassShadeT1_01ImgVw=(ImageView) rootcontainer.findViewById(R.id.ivbotmassShadeT1_01);
		botmassShadeT1_01ImgVw.setImageBitmap(MediaHelper.loadImage("t_01_06"));
		
		atomsofShadeT1_01ImgVw=(ImageView) rootcontainer.findViewById(R.id.ivatomsofShadeT1_01);
		atomsofShadeT1_01ImgVw.setImageBitmap(MediaHelper.loadImage("t_01_06"));
		
		atomsoftheShadeT1_01ImgVw=(ImageView) rootcontainer.findViewById(R.id.ivatomsoftheShadeT1_01);
		atomsoftheShadeT1_01ImgVw.setImageBitmap(MediaHelper.loadImage("t_01_06"));
		
		
		Shade1T1_01ImgVw=(ImageView) rootcontainer.findViewById(R.id.ivShade1T1_01);
		Shade1T1_01ImgVw.setImageBitmap(MediaHelper.loadImage("t_01_06"));
		
		Shade2T1_01ImgVw=(ImageView) rootcontainer.findViewById(R.id.ivShade2T1_01);
		Shade2T1_01ImgVw.setImageBitmap(MediaHelper.loadImage("t_01_06"));
		
		Shade3T1_01ImgVw=(ImageView) rootcontainer.findViewById(R.id.ivShade3T1_01);
		Shade3T1_01ImgVw.setImageBitmap(MediaHelper.loadImage("t_01_06"));
		
		
		
		// Only an audio id of 1 makes the completion callback attach the topic listeners. Until
		// this clip ends, the code sets no listener on the topic labels.
		playAudio(1,"cbse_g09_s02_l04_t1_01");

		
		// Registered so that view disposal and media player release happen when the screen is
		// destroyed rather than when this view is built.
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
	 * Grows v from zero to full size over 400 ms, starting after starttime ms. With this
	 * constructor, x and y are an absolute pivot in pixels, so Scale(matterontapRel,500,0,50)
	 * grows out from the point (0,50). setFillAfter keeps the view at full scale once the
	 * animation ends.
	 */
	public void Scale(final View v,int starttime,int x,int y) {
		Animation anim = new ScaleAnimation(0, 1f, 0, 1f,x,y);
		anim.setDuration(400);
		anim.setStartOffset(starttime);

		anim.setFillAfter(true);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		v.startAnimation(anim);

	}


	/**
	 * Plays the named clip through MediaHelper. The finished player is released before any
	 * listeners are attached.
	 */
	public void playAudio(final int varaudio,String lream) {
		MediaHelper.playMusic(lream,new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
				// enable the three topic buttons once the intro audio has finished
				if(varaudio==1){
					matterTxtVw.setOnClickListener(new MyClickListener());
					atomsOfTxTVw.setOnClickListener(new MyClickListener());
					atomsOfTheTxTVw.setOnClickListener(new MyClickListener());}
				
			}
		});


	}
	
	
	/**
	 * Drives the screen's state machine. For a topic tap, it paints the tapped label dark and the
	 * other two lighter, and removes the tapped label's listener so repeat taps do nothing. It
	 * then re-attaches listeners to the other two labels. Popup taps close the popup.
	 */
	public class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch(v.getId()){
			
			// At most one popup can be open, so clearing all three popup listeners stops further
			// taps until a topic reopens one.
			case R.id.relmatterontapT1_01:
				runAnimationFade(matterontapRel, 1.0f, 0.0f, 500, 100,0);
				matterontapRel.setOnClickListener(null);
				atoms1ontapRel.setOnClickListener(null);
				atoms2ontapRel.setOnClickListener(null);
				matterbool=false;
				break;
				
			case R.id.relatomsoftheontapT1_01:
				runAnimationFade(atoms1ontapRel, 1.0f, 0.0f, 500, 100,0);
				matterontapRel.setOnClickListener(null);
				atoms1ontapRel.setOnClickListener(null);
				atoms2ontapRel.setOnClickListener(null);
				atoms1bool=false;
				break;	
				
			case R.id.relatomsofthediffontapT1_01:
				runAnimationFade(atoms2ontapRel, 1.0f, 0.0f, 500, 100,0);
				matterontapRel.setOnClickListener(null);
				atoms1ontapRel.setOnClickListener(null);
				atoms2ontapRel.setOnClickListener(null);
				atoms2bool=false;
				break;	
			
			case R.id.tvmatterT1_01:
				
				matterTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8f0035", "#8f0035", 2));
				atomsOfTxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee524e", "#ee524e", 2));
				atomsOfTheTxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee524e", "#ee524e", 2));
				
				// Example: with the second popup open (atoms1bool true), tapping this label fades
				// the matter popup in and the second popup out, while atoms2bool is false and is
				// skipped. The flags then become matter only.
				if (!matterbool) {

					// Flag 1 makes the panel visible at alpha 0 before the delayed fade-in.
					// Fade-outs with flag 0 leave the panel visible but fully transparent, and
					// their listener is cleared.
					runAnimationFade(matterontapRel, 0.0f, 1.0f, 500, 500,1);
					matterontapRel.setOnClickListener(new MyClickListener());
					// Shares the 500 ms delay with the fade, so the panel grows and appears
					// together.
					Scale(matterontapRel,500,0,50);

				}
				if(atoms1bool){
					runAnimationFade(atoms1ontapRel, 1.0f, 0.0f, 500, 500,0);
					atoms1ontapRel.setOnClickListener(null);
				}
				if(atoms2bool){
					runAnimationFade(atoms2ontapRel, 1.0f, 0.0f, 500, 500,0);
					atoms2ontapRel.setOnClickListener(null);
				}
						
				// Flags are set only after the checks above, because those checks read the
				// previous state. Setting them earlier would skip the fade-out of the popup that
				// was open.
				matterbool=true;atoms1bool=false;atoms2bool=false;
				matterTxtVw.setOnClickListener(null);
				atomsOfTxTVw.setOnClickListener(new MyClickListener());
				atomsOfTheTxTVw.setOnClickListener(new MyClickListener());
				break;
				
			case R.id.tvAtomsofT1_01:
				
				
				atomsOfTxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8f0035", "#8f0035", 2));
				matterTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee524e", "#ee524e", 2));
				atomsOfTheTxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee524e", "#ee524e", 2));
				
				// The pivot (80,0) grows this panel from near its top edge instead of the matter
				// panel's left-side point.
				if(!atoms1bool){
					runAnimationFade(atoms1ontapRel, 0.0f, 1.0f, 500, 500,1);
					atoms1ontapRel.setOnClickListener(new MyClickListener());
					Scale(atoms1ontapRel,500,80,0);
					}
				
				if(matterbool){
					runAnimationFade(matterontapRel, 1.0f, 0.0f, 500, 500,0);
					matterontapRel.setOnClickListener(null);
					}
				
				if(atoms2bool){
					runAnimationFade(atoms2ontapRel, 1.0f, 0.0f, 500, 500,0);
					atoms2ontapRel.setOnClickListener(null);
					}
					
				atoms1bool=true;atoms2bool=false;matterbool=false;
				matterTxtVw.setOnClickListener(new MyClickListener());
				atomsOfTxTVw.setOnClickListener(null);
				atomsOfTheTxTVw.setOnClickListener(new MyClickListener());
				break;
				
			case R.id.tvAtomsoftheT1_01:
				
				
				atomsOfTheTxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8f0035", "#8f0035", 2));
				matterTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee524e", "#ee524e", 2));
				atomsOfTxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee524e", "#ee524e", 2));
				
				if(!atoms2bool){
					
					runAnimationFade(atoms2ontapRel, 0.0f, 1.0f, 500, 500,1);
					atoms2ontapRel.setOnClickListener(new MyClickListener());
					// Same pattern as the other topics, with the pivot at (100,0).
					Scale(atoms2ontapRel,500,100,0);
				}
				
				if(matterbool){
					runAnimationFade(matterontapRel, 1.0f, 0.0f, 500, 500,0);
					matterontapRel.setOnClickListener(null);
				}
				
				if(atoms1bool){
					
					runAnimationFade(atoms1ontapRel, 1.0f, 0.0f, 500, 500,0);
					atoms1ontapRel.setOnClickListener(null);
				}
				
				atoms2bool=true;atoms1bool=false;matterbool=false;
				matterTxtVw.setOnClickListener(new MyClickListener());
				atomsOfTxTVw.setOnClickListener(new MyClickListener());
				atomsOfTheTxTVw.setOnClickListener(null);
				
				break;
			}

		}

	}
	
	/**
	 * Animates any float property by name: ObjectAnimator calls the matching setter, so
	 * "translationX" drives setTranslationX from "from" to "to". The listener is added after
	 * start, and each of its callbacks has an empty body.
	 */
	public void runAnimationTrans(View view,String vartrans, int duration, int startdelay, float from, float to,final int visVal) {

		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, vartrans,
				from, to);
		animatorSet.play(animator);
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(startdelay);
		animatorSet.start();

		animatorSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {

			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});
	}
	
	
	
	/**
	 * Animates the view's alpha from "from" to "to" over duration ms, after startdelay ms.
	 */
	public void runAnimationFade(View view, float from, float to,
			int duration, int startdelay, int flag) {

		// Setting alpha to 0 first keeps the view transparent during the start delay. Otherwise it
		// would show at its old alpha before the animator begins.
		if (flag == 1) {
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0);
			
		}
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from,
				to);
		animatorSet.play(animator);
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(startdelay);
		animatorSet.start();

	}

}

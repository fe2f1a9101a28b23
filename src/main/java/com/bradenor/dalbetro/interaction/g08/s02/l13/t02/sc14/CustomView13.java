/*
 * Builds an interactive screen that inflates a layout, slides and fades in its labels and dotted
 * lines, then plays an intro narration through the static MediaHelper. Only after that narration
 * completes do four regions become tappable. A tap colors the region, stretches a colored line,
 * fades in a highlight image and plays that region's own narration. While any narration plays, all
 * four regions have no listener. Its completion callback reattaches listeners only to regions
 * whose boolean flag is still false, so each region responds once.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc14;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Keeps view references and click flags in fields so the anonymous listeners and SCaleAnimLine can
 * reach them after the constructor returns.
 */
public class CustomView13 extends MSView {
	public RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	public TextView zeroHzTxtVw, tweentyHzTxtVw, tweentyThHzTxtVw,
			fourtyThHzTxtVw, sixteenThHzTxtVw, infraSoundTxtVw,
			audibleSoundTxtVw, ultraSoundTxtVw;
	public ImageView dogGreenImgVw, dotLineOnesc13, dotLineTwosc13,
			dotLineThreesc13, dotLineFoursc13, dotLineFivesc13,
			dogwhiteImgVw, elephantGreenImgVw, elephantwhiteImgVw,
			 humanGreenImgVw, humanwhiteImgVw,  batGreenImgVw,batwhiteImgVw, 
			lineGreenImgVw, linePinkImgVw, lineRedImgVw,lineOrangeImgVw ;
	public ImageView batblackImgVw, dogblackImgVw, elephantblackImgVw, humanblackImgVw,
			lineOneImgVw, lineThreeImgVw, lineTwoImgVw;
	public AnimatorSet animI12, animTrans12;
	public Context context;
	public MyAnimationFinal animAccess;
	public RelativeLayout leftGreenREL,dogREL,elephantREL,humanREL,batREL;
/**
 * Set to true by the handler wired to dogREL, not by a dog-named handler. The four flags are never
 * reset, so once set, no completion callback reattaches that region for the life of this view.
 */
public boolean dogClick=false;
public boolean elephantClick=false;
public boolean humanclick=false;
public boolean batclick=false;
	public CustomView13(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the XML root's layout attributes are ignored, and addView gives the
		// root default layout params.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l13_t02_sc13a, null);
		addView(rootContainer);

		zeroHzTxtVw = (TextView) rootContainer.findViewById(R.id.txtv0hz);
		tweentyHzTxtVw = (TextView) rootContainer
				.findViewById(R.id.txtv20hz);
		tweentyThHzTxtVw = (TextView) rootContainer
				.findViewById(R.id.txtv20thhz);
		fourtyThHzTxtVw = (TextView) rootContainer
				.findViewById(R.id.txtv40thhz);
		sixteenThHzTxtVw = (TextView) rootContainer
				.findViewById(R.id.txtv16thhz);
		infraSoundTxtVw = (TextView) rootContainer
				.findViewById(R.id.txtvinfrasonicsc13);
		audibleSoundTxtVw = (TextView) rootContainer
				.findViewById(R.id.txtvaudiblesc13);
		ultraSoundTxtVw = (TextView) rootContainer
				.findViewById(R.id.txtvultrasonicsc13);
		dogGreenImgVw = (ImageView) rootContainer
				.findViewById(R.id.ivdogGREENSC13);

		dotLineOnesc13 = (ImageView) rootContainer
				.findViewById(R.id.txtvDOTLINE1sc13);
		dotLineTwosc13 = (ImageView) rootContainer
				.findViewById(R.id.txtvDOTLINE2sc13);
		dotLineThreesc13 = (ImageView) rootContainer
				.findViewById(R.id.txtvDOTLINE3sc13);
		dotLineFoursc13 = (ImageView) rootContainer
				.findViewById(R.id.txtvDOTLINE4sc13);
		dotLineFivesc13 = (ImageView) rootContainer
				.findViewById(R.id.txtvDOTLINE5sc13);
		// All five dotted lines use the same image name.
		dotLineOnesc13.setImageBitmap(MediaHelper.loadImage("t2_09a_14"));
		dotLineTwosc13.setImageBitmap(MediaHelper.loadImage("t2_09a_14"));
		dotLineThreesc13.setImageBitmap(MediaHelper.loadImage("t2_09a_14"));
		dotLineFoursc13.setImageBitmap(MediaHelper.loadImage("t2_09a_14"));
		dotLineFivesc13.setImageBitmap(MediaHelper.loadImage("t2_09a_14"));
		// The dotted lines start transparent so the staggered fades at the end of the constructor
		// can reveal them.
		dotLineOnesc13.setAlpha(0.0f);
		dotLineTwosc13.setAlpha(0.0f);
		dotLineThreesc13.setAlpha(0.0f);
		dotLineFoursc13.setAlpha(0.0f);
		dotLineFoursc13.setAlpha(0.0f);
		dotLineFivesc13.setAlpha(0.0f);
		
		// The highlight images for dog, elephant, human and bat all start at alpha 0. A tap fades
		// one in through SCaleAnimLine.
		dogGreenImgVw.setImageBitmap(MediaHelper.loadImage("t2_13_05"));
		dogwhiteImgVw = (ImageView) rootContainer.findViewById(R.id.ivdogwhitesc13);
		dogwhiteImgVw.setImageBitmap(MediaHelper.loadImage("t2_13_03"));
		elephantGreenImgVw = (ImageView) rootContainer.findViewById(R.id.ivelephantREDC13);
		elephantGreenImgVw.setImageBitmap(MediaHelper.loadImage("t2_13_06"));
		elephantwhiteImgVw = (ImageView) rootContainer.findViewById(R.id.ivelephantwhitesc13);
		elephantwhiteImgVw.setImageBitmap(MediaHelper.loadImage("t2_13_01"));
		elephantGreenImgVw.setAlpha(0.0f);
		
		
		humanGreenImgVw = (ImageView) rootContainer.findViewById(R.id.ivHUMANORANGEC13);
		humanGreenImgVw.setImageBitmap(MediaHelper.loadImage("t2_13_08"));
		humanwhiteImgVw = (ImageView) rootContainer.findViewById(R.id.ivhumanwhitesc13);
		humanwhiteImgVw.setImageBitmap(MediaHelper.loadImage("t2_13_02"));
		humanGreenImgVw.setAlpha(0.0f);
		batGreenImgVw = (ImageView) rootContainer.findViewById(R.id.ivbatpinkC13);
		batGreenImgVw.setImageBitmap(MediaHelper.loadImage("t2_13_07"));
		batwhiteImgVw = (ImageView) rootContainer.findViewById(R.id.ivbatwhitesc13);
		batwhiteImgVw.setImageBitmap(MediaHelper.loadImage("t2_13_04"));
		batGreenImgVw.setAlpha(0.0f);
		
		// The colored lines also start transparent. SCaleAnimLine sets alpha to 1 before it scales
		// a line.
		lineGreenImgVw = (ImageView) rootContainer.findViewById(R.id.ivLINEGREENSC13);
		linePinkImgVw = (ImageView) rootContainer.findViewById(R.id.ivLINEPINKC13);
		lineRedImgVw = (ImageView) rootContainer.findViewById(R.id.ivLINEREDSC13);
lineOrangeImgVw=(ImageView)rootContainer.findViewById(R.id.ivLINEORANGE111SC13);
		dogGreenImgVw.setAlpha(0.0f);
		lineGreenImgVw.setAlpha(0.0f);
		linePinkImgVw.setAlpha(0.0f);
	lineRedImgVw.setAlpha(0.0f);
	lineOrangeImgVw.setAlpha(0.0f);

		animAccess = new MyAnimationFinal();

		leftGreenREL=(RelativeLayout)rootContainer.findViewById(R.id.relgreensc13);
		dogREL=(RelativeLayout)rootContainer.findViewById(R.id.relDOGsc13);
		elephantREL=(RelativeLayout)rootContainer.findViewById(R.id.relELEPHANTsc13);
		humanREL=(RelativeLayout)rootContainer.findViewById(R.id.relHUMANsc13);
		batREL=(RelativeLayout)rootContainer.findViewById(R.id.relBATsc13);
	
		
		// These start values hide or offset each view, and the animation calls below move or fade
		// them into their final state.
		leftGreenREL.setX(-200);
		infraSoundTxtVw.setY(-200);
		audibleSoundTxtVw.setY(-200);
		ultraSoundTxtVw.setY(-200);
		zeroHzTxtVw.setAlpha(0);
		
		tweentyHzTxtVw.setAlpha(0);
		tweentyThHzTxtVw.setAlpha(0);
		fourtyThHzTxtVw.setAlpha(0);
		sixteenThHzTxtVw.setAlpha(0);


		// Each call names the property to animate, "x" or "y". Start and end values go through
		// MkWidgetUtil.getDpAsPerResolutionX: the panel goes from -200 to 0 and each label from
		// -200 to 30.
		animAccess.runAnimationTrans(leftGreenREL, "x", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(-200),
				MkWidgetUtil.getDpAsPerResolutionX(0));
		animAccess.runAnimationTrans(infraSoundTxtVw, "y", 500, 2000,MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(30));
		animAccess.runAnimationTrans(audibleSoundTxtVw, "y", 500, 2000,MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(30));
		animAccess.runAnimationTrans(ultraSoundTxtVw, "y", 500, 2000, MkWidgetUtil.getDpAsPerResolutionX(-200),MkWidgetUtil.getDpAsPerResolutionX(30));

		// Each frequency label is faded together with one dotted line. Between pairs, only the
		// last argument differs, rising by 200 each time (2500, 2700, 2900, 3100, 3300).
		animAccess.runAnimationFade(dotLineOnesc13, 0.0f, 1.0f, 500, 2500);
		animAccess.runAnimationFade(zeroHzTxtVw, 0.0f, 1.0f, 500, 2500);

		animAccess.runAnimationFade(tweentyHzTxtVw, 0.0f, 1.0f, 500, 2700);
		animAccess.runAnimationFade(dotLineTwosc13, 0.0f, 1.0f, 500, 2700);
		
		animAccess.runAnimationFade(tweentyThHzTxtVw, 0.0f, 1.0f, 500, 2900);
		animAccess.runAnimationFade(dotLineThreesc13, 0.0f, 1.0f, 500, 2900);

		animAccess.runAnimationFade(fourtyThHzTxtVw, 0.0f, 1.0f, 500, 3100);
		animAccess.runAnimationFade(dotLineFoursc13, 0.0f, 1.0f, 500, 3100);
		
		animAccess.runAnimationFade(sixteenThHzTxtVw, 0.0f, 1.0f, 500, 3300);	
		animAccess.runAnimationFade(dotLineFivesc13, 0.0f, 1.0f, 500, 3300);
		
		// The listener is a static field, so this assignment replaces whatever destroy hook was
		// installed before. On destroy, the main player is released.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		};
		MediaHelper.triggerRedraw();
		// Nothing is clickable before this intro clip completes. Its callback then wires all four
		// regions at once.
		MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc13_13",
				new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
					
										// Each region is wired to a handler whose name does not
										// match it: dogREL to HUMANWHITECLICK, elephantREL to
										// DOGWHITECLICK, humanREL to ELEPHANTWHITECLICK, batREL to
										// BATWHITECLICK. Every completion callback reuses these
										// same pairings.
										dogREL.setOnClickListener(HUMANWHITECLICK);
										elephantREL.setOnClickListener(DOGWHITECLICK);
										humanREL.setOnClickListener(ELEPHANTWHITECLICK);						
										batREL.setOnClickListener(BATWHITECLICK);
								}
			
				
		});
}		
		
		// Stretches the line horizontally, then fades in the matching image
		public  void SCaleAnimLine(final View view,final View img) {
			// Without this line the scale would run on a view still at alpha 0 and show nothing.
			view.setAlpha(1);
			// X scales from 0 to 1 while Y stays at 1. With no pivot given, the pivot is the left
			// edge, so the line grows rightward. Fill-after keeps the full width once the
			// animation ends.
			Animation anim = new ScaleAnimation(0f,1f,1f,1f);
			anim.setDuration(500);
			anim.setFillAfter(true);
			view.startAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation arg0) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					// The image fade is queued only when the 500 ms stretch ends, so the line
					// always completes before its image appears.
					animAccess.runAnimationFade(img, 0f, 1f, 100, 500);
				}
			});
			
			
		
		}	
		/**
		 * This handler is attached to elephantREL. It draws the green line, reveals the dog
		 * highlight, colors elephantREL and sets elephantClick.
		 */
		public OnClickListener DOGWHITECLICK=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SCaleAnimLine(lineGreenImgVw,dogGreenImgVw);
				elephantREL.setBackgroundColor(Color.parseColor("#0099cc"));
				MediaHelper.playSfx();	
				elephantClick=true;
				// All four regions are detached before the clip starts. A second tap therefore
				// cannot start another narration until this one completes.
				dogREL.setOnClickListener(null);
				elephantREL.setOnClickListener(null);
		   		humanREL.setOnClickListener(null);
		   		batREL.setOnClickListener(null);
				MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc13_Dog",
						new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {	
                                 // elephantREL is left out because it was just tapped. Example: if
                                 // dogREL's handler ran earlier, dogClick is true and only
                                 // humanREL and batREL get listeners back.
                                 if(!dogClick){
								dogREL.setOnClickListener(HUMANWHITECLICK);}
                                 if(!humanclick){
        
								humanREL.setOnClickListener(ELEPHANTWHITECLICK);}
                                 if(!batclick){
								batREL.setOnClickListener(BATWHITECLICK);}
						
								
							}
								
						
						});
			}
		};
		/**
		 * This handler is attached to humanREL. It draws the red line, reveals the elephant
		 * highlight, colors humanREL and sets humanclick.
		 */
		public OnClickListener ELEPHANTWHITECLICK=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SCaleAnimLine(lineRedImgVw,elephantGreenImgVw);
				// Besides the four regions below, this also clears any listener on the white
				// elephant image itself.
				elephantwhiteImgVw.setOnClickListener(null);
                humanREL.setBackgroundColor(Color.parseColor("#0099cc"));
				MediaHelper.playSfx();
				humanclick=true;
				dogREL.setOnClickListener(null);
				elephantREL.setOnClickListener(null);
		   		humanREL.setOnClickListener(null);
		   		batREL.setOnClickListener(null);
				MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc13_Elephant",
						new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								
                                 // humanREL is skipped because humanclick was just set. The other
                                 // three regions get listeners back only if their flags are still
                                 // false.
                                 if(!dogClick){
								dogREL.setOnClickListener(HUMANWHITECLICK);}
                                 if(!elephantClick){
        
								elephantREL.setOnClickListener(DOGWHITECLICK);}
                                 if(!batclick){
								batREL.setOnClickListener(BATWHITECLICK);}
						
							
							}
							
						});
				
			}
		};
		/**
		 * This handler is attached to dogREL. It draws the orange line, reveals the human
		 * highlight, colors dogREL and sets dogClick.
		 */
		public OnClickListener HUMANWHITECLICK=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SCaleAnimLine(lineOrangeImgVw,humanGreenImgVw);
				dogREL.setBackgroundColor(Color.parseColor("#0099cc"));
				MediaHelper.playSfx();
				dogClick=true;
				dogREL.setOnClickListener(null);
				elephantREL.setOnClickListener(null);
		   		humanREL.setOnClickListener(null);
		   		batREL.setOnClickListener(null);
				MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc13_Human",
						new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								            
                                 // dogREL is left out because it was just tapped. Example: after
                                 // elephantREL and batREL were tapped before, only humanREL is
                                 // reattached here.
                                 if(!elephantClick){
        
								elephantREL.setOnClickListener(DOGWHITECLICK);}
                                 if(!humanclick){
								humanREL.setOnClickListener(ELEPHANTWHITECLICK);}
                                 if(!batclick){
								batREL.setOnClickListener(BATWHITECLICK);}
							
							}
						});
				
			}
		};
		/**
		 * This handler is attached to batREL. It draws the pink line, reveals the bat highlight,
		 * colors batREL and sets batclick.
		 */
		public OnClickListener BATWHITECLICK=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SCaleAnimLine(linePinkImgVw,batGreenImgVw);
				batREL.setBackgroundColor(Color.parseColor("#0099cc"));
				MediaHelper.playSfx();
				batclick=true;
				dogREL.setOnClickListener(null);
				elephantREL.setOnClickListener(null);
		   		humanREL.setOnClickListener(null);
		   		batREL.setOnClickListener(null);
				MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc13_Bat",
						new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								
                                 // If the elephant, human and dog flags are all true, nothing is
                                 // reattached, and every region stays without a listener from then
                                 // on.
                                 if(!elephantClick){
        
								elephantREL.setOnClickListener(DOGWHITECLICK);}
                                 if(!humanclick){
								humanREL.setOnClickListener(ELEPHANTWHITECLICK);}
                                 if(!dogClick){
								dogREL.setOnClickListener(HUMANWHITECLICK);}
							}
						});
			
			}
		};
}

/*
 * Runs a three-frame tap-driven animation inside an MSView. The constructor inflates one layout,
 * looks up and styles its views, and plays an audio clip whose completion enables taps on the
 * first pair of circles. Each tap handler removes its own listeners, schedules a timeline of
 * delayed fades and moves through runAnimationFade and the two runAnimationTrans overloads, and
 * arms the next step. Steps are chained by the integer code passed to the single-property
 * runAnimationTrans: code 1 reveals continueTxtVw, and code 2 reveals continue2TxtVw and arms
 * setContinue2click, which moves from frame 2 to frame 3. The order is: audio, circle tap,
 * continue, circle tap, second continue.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc05;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT4_a extends MSView {

	public RelativeLayout HclTextREl;
	public TextView LetsTxtVw;
	public ImageView tapImgVw;
	
	public LayoutInflater inflator ;
	
	/**
	 * The single child added to this view; every widget field below is looked up inside it.
	 */
	public RelativeLayout rootcontainer ;
	/**
	 * Electron circles of the third frame. Each starts at the same scaled point, flies to its own
	 * target, and is then set GONE.
	 */
	public RelativeLayout relcircleelectronal1t4_a,relcircleelectronal2t4_a,relcircleelectronal3t4_a;
	
	/**
	 * Charge labels of the third frame, faded in together 3000 ms after the second continue tap.
	 */
	public TextView tvcl1minus1T4,tvcl2minus1T4,tvcl3minus1T4,tval3plus1T4;
	
	/**
	 * Frames shown in turn: the first continue tap swaps 1 for 2, and the second continue tap
	 * swaps 2 for 3.
	 */
	public RelativeLayout frame1RelT4_a,frame2RelT4_a,frame3RelT4_a;
	
	
	public TextView circleGreyNaTxtVw,circlePurpleClTxtVw;
	/**
	 * First-frame circles: the two tappable ones, the electron that travels between them, and the
	 * combined circle that replaces them.
	 */
	public RelativeLayout circleWhiteClREl,circleWhiteNaRel,electronREl,circleWhiteNaClRel;
	public RelativeLayout circlePurpleCl2Rel,circleGreyNa2Rel;
	
	/**
	 * Third-frame pieces. The three cl views slide to new spots, while alImgVw only fades in.
	 */
	public RelativeLayout cl1ImgVw,cl2ImgVw,cl3ImgVw,alImgVw;
	
	public RelativeLayout naclTextREl,relAlClTextrel;
	public TextView tvAlCleqationtxtVw;
	/**
	 * Six third-frame text labels, faded in by setContinue2click.
	 */
	public TextView tvtxt1T4,tvtxt2T4,tvtxt3T4,tvtxt4T4,tvtxt5T4,tvtxt6T4;
	
	/**
	 * First-frame labels. The continue pair are the gates between frames and are revealed by end
	 * codes 1 and 2 of runAnimationTrans.
	 */
	public TextView NaTxtVw,CLTxtVw,NaPlusTxtVw,CLNegTxtVw,CL2TxtVw,Na2TxtVw,continueTxtVw,continue2TxtVw,nacleqnTxtVw;
	
	
	public TextView circleGreyHTxtVw,circlePurpleClHTxtVw;
	/**
	 * Second-frame counterparts of the first-frame circle fields, driven by circleWhiteHRelClick
	 * with the same timings.
	 */
	public RelativeLayout circleWhiteClHREl,circleWhiteHRel,electronHREl,circleWhiteHClRel;
	public RelativeLayout circlePurpleClHRel,circleGreyH2Rel,hclTextREl;
	
	public TextView HPlusTxtVw,CLHNegTxtVw,CLH2TxtVw,H2TxtVw,hcleqnTxtVw;
	
	public CustomViewT4_a(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the layout root's own layout attributes; addView then
		// gives it default params.
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l03_t4_a, null);
		this.addView(rootcontainer);
		
		HeaderAnimationClass headerAnimatorObject = new HeaderAnimationClass();
		// These are looked up on this view rather than on rootcontainer, which still finds them
		// because rootcontainer was added just above.
		headerAnimatorObject.transObject(findViewById(R.id.Header));
		headerAnimatorObject.transObject(findViewById(R.id.shadow));
		
		relcircleelectronal1t4_a = (RelativeLayout) rootcontainer.findViewById(R.id.relcircleelectronal1t4_a); 
		relcircleelectronal2t4_a = (RelativeLayout) rootcontainer.findViewById(R.id.relcircleelectronal2t4_a); 
		relcircleelectronal3t4_a = (RelativeLayout) rootcontainer.findViewById(R.id.relcircleelectronal3t4_a); 
		
		tvcl1minus1T4 = (TextView) rootcontainer.findViewById(R.id.tvclminus1T4); 
		tvcl2minus1T4= (TextView) rootcontainer.findViewById(R.id.tvcl2minus1T4); 
		tvcl3minus1T4= (TextView) rootcontainer.findViewById(R.id.tvcl3minus1T4); 
		tval3plus1T4 = (TextView) rootcontainer.findViewById(R.id.tval3plus1T4); 
		
		
		frame1RelT4_a= (RelativeLayout) rootcontainer.findViewById(R.id.relframe1T4_a); 
		frame2RelT4_a= (RelativeLayout) rootcontainer.findViewById(R.id.relframe2T4_a); 
		frame3RelT4_a= (RelativeLayout) rootcontainer.findViewById(R.id.relframe3T4_a); 
		
		
		
		circleGreyNaTxtVw = (TextView) rootcontainer.findViewById(R.id.tvcirclegreyNa); 
		circlePurpleClTxtVw = (TextView) rootcontainer.findViewById(R.id.tvcirclepurpleCl); 
		
		
		circleWhiteClREl = (RelativeLayout) rootcontainer.findViewById(R.id.relcirclewhiteCl);
		circleWhiteNaRel = (RelativeLayout) rootcontainer.findViewById(R.id.relcirclewhiteNa);
		electronREl = (RelativeLayout) rootcontainer.findViewById(R.id.relcircleelectront4_a);
		
		circleWhiteNaClRel = (RelativeLayout) rootcontainer.findViewById(R.id.relcirclewhiteNaCl);
		circlePurpleCl2Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relcirclepurpleCl2); 
		circleGreyNa2Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relcirclegreyNa2); 
	      
		
		cl1ImgVw = (RelativeLayout) rootcontainer.findViewById(R.id.ivcl1T4);
		cl2ImgVw = (RelativeLayout) rootcontainer.findViewById(R.id.ivcl2T4);
		cl3ImgVw = (RelativeLayout) rootcontainer.findViewById(R.id.ivcl3T4);
		alImgVw = (RelativeLayout) rootcontainer.findViewById(R.id.ivalT4);
		
		naclTextREl = (RelativeLayout) rootcontainer.findViewById(R.id.relNaclText);
		relAlClTextrel = (RelativeLayout) rootcontainer.findViewById(R.id.relAlClText);
		
		tvAlCleqationtxtVw = (TextView) rootcontainer.findViewById(R.id.tvAlClequation);
		// Built as HTML so the TextView renders the subscripted counts after Al and Cl.
		tvAlCleqationtxtVw.setText(Html.fromHtml("Al<sub><small>1</sub></small>Cl<sub><small><small>3</small></small> </sub>"
				+ "or AlCl<sub><small><small>3</small></small></sub>"));
		
		// Both equation boxes get the same rounded fill, with corner value 5.0f, before being
		// faded in later.
		relAlClTextrel.setBackground(MediaHelper.createColoredRoundButtonDrawable("#01acc0", "#01acc0", 5.0f));
		naclTextREl.setBackground(MediaHelper.createColoredRoundButtonDrawable("#01acc0", "#01acc0", 5.0f));
		
		tvtxt1T4= (TextView) rootcontainer.findViewById(R.id.tvtxt1T4);
		tvtxt2T4= (TextView) rootcontainer.findViewById(R.id.tvtxt2T4);
		tvtxt3T4= (TextView) rootcontainer.findViewById(R.id.tvtxt3T4);
		tvtxt4T4= (TextView) rootcontainer.findViewById(R.id.tvtxt4T4);
		tvtxt5T4= (TextView) rootcontainer.findViewById(R.id.tvtxt5T4);
		tvtxt6T4= (TextView) rootcontainer.findViewById(R.id.tvtxt6T4);
		
		NaTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNa);
		CLTxtVw = (TextView) rootcontainer.findViewById(R.id.tvCl);
		NaPlusTxtVw = (TextView) rootcontainer.findViewById(R.id.tvPositive);
		CLNegTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNegative);
		CL2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvCl2);
		Na2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvNa2);
		continueTxtVw = (TextView) rootcontainer.findViewById(R.id.tvContinue);
		continue2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvContinue2);
		
		nacleqnTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNacleqation);
		nacleqnTxtVw.setText(Html.fromHtml("Na<sup>+</sup>+ Cl<sup>-</sup>= NaCl"));
		
		
		((GradientDrawable) circleWhiteNaClRel.getBackground()).setColor(Color.parseColor("#ffffff"));
		((GradientDrawable) circleWhiteClREl.getBackground()).setColor(Color.parseColor("#ffffff"));
		((GradientDrawable) circleWhiteNaRel.getBackground()).setColor(Color.parseColor("#ffffff"));
		
		
		((GradientDrawable) circleGreyNaTxtVw.getBackground()).setColor(Color.parseColor("#7f939e"));
		((GradientDrawable) circleGreyNa2Rel.getBackground()).setColor(Color.parseColor("#7f939e"));

		((GradientDrawable) circlePurpleClTxtVw.getBackground()).setColor(Color.parseColor("#9024ad"));
		((GradientDrawable) circlePurpleCl2Rel.getBackground()).setColor(Color.parseColor("#9024ad"));
		
		// Repeats the first-frame lookups, HTML text and background coloring for the second
		// frame's views. Each cast assumes the background is a GradientDrawable.
		circleGreyHTxtVw = (TextView) rootcontainer.findViewById(R.id.tvcirclegreyH); 
		circlePurpleClHTxtVw = (TextView) rootcontainer.findViewById(R.id.tvcirclepurpleClH); 
		
		circleWhiteClHREl = (RelativeLayout) rootcontainer.findViewById(R.id.relcirclewhiteClH);
		circleWhiteHRel = (RelativeLayout) rootcontainer.findViewById(R.id.relcirclewhiteH);
		electronHREl = (RelativeLayout) rootcontainer.findViewById(R.id.relcircleelectronHt4_a);
		
		circleWhiteHClRel = (RelativeLayout) rootcontainer.findViewById(R.id.relcirclewhiteHCl);
		circlePurpleClHRel = (RelativeLayout) rootcontainer.findViewById(R.id.relcirclepurpleClH2); 
		circleGreyH2Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relcirclegreyH2); 
	      
		hclTextREl = (RelativeLayout) rootcontainer.findViewById(R.id.relHclText);
		hclTextREl.setBackground(MediaHelper.createColoredRoundButtonDrawable("#01acc0", "#01acc0", 5.0f));
		
		
		HPlusTxtVw = (TextView) rootcontainer.findViewById(R.id.tvPositiveH);
		CLHNegTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNegativeH);
		CLH2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvClH2);
		H2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvH2);
		
		hcleqnTxtVw = (TextView) rootcontainer.findViewById(R.id.tvHcleqation);
		hcleqnTxtVw.setText(Html.fromHtml("H<sup>+</sup>+ Cl<sup>-</sup>= HCl"));
		
		((GradientDrawable) circleWhiteHClRel.getBackground()).setColor(Color.parseColor("#ffffff"));
		((GradientDrawable) circleWhiteClHREl.getBackground()).setColor(Color.parseColor("#ffffff"));
		((GradientDrawable) circleWhiteHRel.getBackground()).setColor(Color.parseColor("#ffffff"));
		
		
		((GradientDrawable) circleGreyHTxtVw.getBackground()).setColor(Color.parseColor("#7f939e"));
		((GradientDrawable) circleGreyH2Rel.getBackground()).setColor(Color.parseColor("#7f939e"));

		((GradientDrawable) circlePurpleClHTxtVw.getBackground()).setColor(Color.parseColor("#9024ad"));
		((GradientDrawable) circlePurpleClHRel.getBackground()).setColor(Color.parseColor("#9024ad"));
		
		
		
		// Taps stay disabled until the clip finishes. If the completion callback never fires, the
		// first frame never becomes interactive.
		MediaHelper.playMusic("cbse_g09_s02_l03_4_a_52", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				//Enable click on rel circle na and cl
				circleWhiteNaRel.setOnClickListener(circleWhiteNaRelClick);
				// One listener serves both circles, so a tap on either starts the single shared
				// sequence.
				circleWhiteClREl.setOnClickListener(circleWhiteNaRelClick);
			}
		});
		
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Timeline of the first frame after one tap on either circle. The electron fades in over
	 * 500–1000 ms, slides along x over 1000–1500, and fades out over 2000–2500 while the Cl label
	 * appears. The Na label fades in over 1000–1500. The old circles fade out over 4000–4500, and
	 * the combined circle and equation box fade in over 4500–5000.
	 */
	public OnClickListener circleWhiteNaRelClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			((GradientDrawable) circleWhiteClREl.getBackground()).setColor(Color.parseColor("#00c0a5"));
			((GradientDrawable) circleWhiteNaRel.getBackground()).setColor(Color.parseColor("#00c0a5"));
			// Both circles lose their listener, so a second tap on either cannot schedule the
			// timeline twice.
			circleWhiteNaRel.setOnClickListener(null);
			circleWhiteClREl.setOnClickListener(null);
			
			runAnimationFade(NaPlusTxtVw, 0, 1, 500, 1000, 1);
			runAnimationFade(electronREl, 0, 1, 500, 500, 1);
			// Moves from scaled x 350 to 585 right after the fade-in at 500 ms ends. Code 0 means
			// no end action.
			runAnimationTrans(electronREl, "x", 500,1000, (float)MkWidgetUtil.getDpAsPerResolutionX(350), (float)MkWidgetUtil.getDpAsPerResolutionX(585),0);
			runAnimationFade(electronREl, 1, 0, 500, 2000,0);
			runAnimationFade(CLNegTxtVw, 0, 1, 500, 2000, 1);
			// Visibility code 0 changes no visibility, so the old circles end VISIBLE at alpha 0.
			runAnimationFade(circleWhiteClREl, 1, 0, 500, 4000, 0);
			runAnimationFade(circleWhiteNaRel, 1, 0, 500, 4000, 0);
			runAnimationFade(circleWhiteNaClRel, 0, 1, 500, 4500, 1);
			runAnimationFade(naclTextREl, 0, 1, 500, 4500, 1);
			// Code 1: when this slide ends, at about 5000 ms (4500 delay plus 500 duration),
			// continueTxtVw is made visible.
			runAnimationTrans(naclTextREl,"y", 500, 4500, (float)MkWidgetUtil.getDpAsPerResolutionX(440),(float)MkWidgetUtil.getDpAsPerResolutionX(420), 1);
			
			// The listener is attached at tap time, before the label is revealed by the slide's
			// end callback.
			continueTxtVw.setOnClickListener(continueTxtVwClick);//Move to next screen
			
			
		}
	};
	
	public OnClickListener continueTxtVwClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Cleared first, so repeated taps cannot restart the frame 2 sequence.
			continueTxtVw.setOnClickListener(null);
			
			runAnimationFade(frame1RelT4_a, 1, 0, 500, 500, 0);
			// Both fades start at 500 ms and run 500 ms, so the frames cross-fade. Frame 1 stays
			// VISIBLE at alpha 0.
			runAnimationFade(frame2RelT4_a, 0, 1, 500, 500, 1);
			
			//Enable click of H and Cl circles in the next screen
			circleWhiteHRel.setOnClickListener(circleWhiteHRelClick);
			circleWhiteClHREl.setOnClickListener(circleWhiteHRelClick);
			
		}
	};
	
	/**
	 * Same timeline as circleWhiteNaRelClick, but for the second frame's H and Cl circles. Only
	 * the final slide differs: it passes code 2, so its end reveals continue2TxtVw and arms
	 * setContinue2click.
	 */
	public OnClickListener circleWhiteHRelClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			((GradientDrawable) circleWhiteClHREl.getBackground()).setColor(Color.parseColor("#00c0a5"));
			((GradientDrawable) circleWhiteHRel.getBackground()).setColor(Color.parseColor("#00c0a5"));
			circleWhiteHRel.setOnClickListener(null);
			circleWhiteClHREl.setOnClickListener(null);
			
			
			runAnimationFade(HPlusTxtVw, 0, 1, 500, 1000, 1);
			runAnimationFade(electronHREl, 0, 1, 500, 500, 1);
			runAnimationTrans(electronHREl, "x", 500,1000, (float)MkWidgetUtil.getDpAsPerResolutionX(350), (float)MkWidgetUtil.getDpAsPerResolutionX(585),0);
			runAnimationFade(electronHREl, 1, 0, 500, 2000,0);
			runAnimationFade(CLHNegTxtVw, 0, 1, 500, 2000, 1);
			runAnimationFade(circleWhiteClHREl, 1, 0, 500, 4000, 0);
			runAnimationFade(circleWhiteHRel, 1, 0, 500, 4000, 0);
			runAnimationFade(circleWhiteHClRel, 0, 1, 500, 4500, 1);
			runAnimationFade(hclTextREl, 0, 1, 500, 4500, 1);
			runAnimationTrans(hclTextREl,"y", 500, 4500, (float)MkWidgetUtil.getDpAsPerResolutionX(440),(float)MkWidgetUtil.getDpAsPerResolutionX(420), 2);
			
			frame2RelT4_a.setOnClickListener(null);
			
			
		}
	};
	
	
	/**
	 * Fades the view's alpha from value1 to value2 over dura ms after StartDelay ms. Only
	 * visibilityVal 1 touches visibility: it makes the view VISIBLE and sets alpha to 0 at once,
	 * so the view stays unseen during the delay. Other values leave visibility as it is. Example:
	 * (NaPlusTxtVw, 0, 1, 500, 1000, 1) hides the view now and fades it in between 1000 and 1500
	 * ms.
	 */
	public void runAnimationFade(final View imgVw,final float value1,final float value2,final int dura,int StartDelay,final int visibilityVal)
	{
		if(visibilityVal==1)
		{
			imgVw.setVisibility(View.VISIBLE);
			imgVw.setAlpha(0.0f);
			
		}
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator anim = ObjectAnimator.ofFloat(imgVw, "alpha",value1 ,value2);
		
		animatorSet.play(anim);
		// The set's duration overrides the duration of its single child.
		animatorSet.setDuration(dura);
		animatorSet.setStartDelay(StartDelay);
		animatorSet.start();
		
		
	}
	
	/**
	 * Moves the view on both axes from (startPosX, startPosY) to (endPosX, endPosY) through the X
	 * and Y properties, which set its absolute position including translation. At the end,
	 * ObervalVal 11 sets GONE and 10 sets VISIBLE. Any other value, such as the 12 used for the cl
	 * images, does nothing.
	 */
	public void runAnimationTrans(final View image,int duration, int StartDelay,float startPosX,float endPosX,float startPosY,float endPosY,final int ObervalVal)
	{
		AnimatorSet animatorSet = new AnimatorSet();
	
    		
    	ObjectAnimator anim1 = ObjectAnimator.ofFloat(image, "X", startPosX,endPosX);
		
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(image, "Y", startPosY,endPosY);

		// play().with() starts both animators together, so the view travels in a straight line.
		animatorSet.play(anim1).with(anim2);
		
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(StartDelay);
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
				if(ObervalVal == 11)
				{
					image.setVisibility(View.GONE);
				}
				if(ObervalVal == 10)
				{
					image.setVisibility(View.VISIBLE);
				}
				
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {
				
			}
		});
		
	}
	
	/**
	 * Animates the one property named by setX ("x" or "y" in the callers, resolved by
	 * ObjectAnimator to the view's setter) from startPosX to endPosX. At the end, code 1 reveals
	 * continueTxtVw, and code 2 reveals continue2TxtVw and calls setContinue2click. Code 0 or any
	 * other value does nothing.
	 */
	public void runAnimationTrans(final View image,final String setX,final int duration, final int StartDelay,final float startPosX,final float endPosX,final int ObervalVal)
	{
		
		
		AnimatorSet animatorSet = new AnimatorSet();
		
    		
    	ObjectAnimator anim1 = ObjectAnimator.ofFloat(image, setX, startPosX,endPosX);
		
		animatorSet.play(anim1);
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(StartDelay);
		animatorSet.start();
		
		
		
		animatorSet.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// The step that follows a slide is chosen only here, after the slide has finished,
				// so the next gate appears only once the equation box is in place.
				if(ObervalVal == 1)
				{
					continueTxtVw.setVisibility(View.VISIBLE);
				}
				else if(ObervalVal == 2)
				{
					continue2TxtVw.setVisibility(View.VISIBLE);
					
					//Animation on next click action
					setContinue2click();
					
				}
				
				
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		
		
		
	}
    
    /**
     * Arms the second continue label; its tap builds the whole third frame from one timeline.
     * Frames cross-fade at 500 ms, and the text labels appear between 900 and 1500 ms. The cl and
     * al views fade in at 1000 ms. The electron circles appear at 2000 ms and fly out until 3000
     * ms, and the charge labels follow at 3000 ms. The cl views slide over 4000–5000 ms, and the
     * equation box fades and slides over 4500–5000 ms.
     */
    public void setContinue2click()
    {
    	continue2TxtVw.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				  // Removing the listener before scheduling keeps a double tap from queuing a
				  // second set of animators on the same views.
				  continue2TxtVw.setOnClickListener(null);
				
				//Hide frame 2 rel and show frame 3 rel
				   runAnimationFade(frame2RelT4_a, 1, 0, 500, 500, 2);
				   // Frame 3 is made VISIBLE at alpha 0 at once, then fades in while frame 2 fades
				   // out. Code 2 only lowers frame 2's alpha.
				   runAnimationFade(frame3RelT4_a, 0, 1, 500, 500, 1);
				  
				  //Fade in labels
				   runAnimationFade(tvtxt1T4, 0, 1, 200, 900, 1);
				   // Labels 1 and 2 are staggered by 200 ms; labels 3 to 6 share the 1300 ms start
				   // and appear together.
				   runAnimationFade(tvtxt2T4, 0, 1, 200, 1100, 1);
				   runAnimationFade(tvtxt3T4, 0, 1, 200, 1300, 1);
				   runAnimationFade(tvtxt4T4, 0, 1, 200, 1300, 1);
				   runAnimationFade(tvtxt5T4, 0, 1, 200, 1300, 1);
				   runAnimationFade(tvtxt6T4, 0, 1, 200, 1300, 1);
				   
				   //Animate the electron circles
				   runAnimationFade(relcircleelectronal1t4_a, 0, 1, 200, 2000, 1);
				   runAnimationFade(relcircleelectronal2t4_a, 0, 1, 200, 2000, 1);
				   runAnimationFade(relcircleelectronal3t4_a, 0, 1, 200, 2000, 1);
				   
				   // All three start at scaled (473, 278) and fly to separate targets over
				   // 2000–3000 ms, and code 11 sets each GONE at the end. Every coordinate here, Y
				   // included, is scaled with getDpAsPerResolutionX.
				   runAnimationTrans(relcircleelectronal1t4_a, 1000, 2000,(float)MkWidgetUtil.getDpAsPerResolutionX(473), (float)MkWidgetUtil.getDpAsPerResolutionX(638),(float)MkWidgetUtil.getDpAsPerResolutionX(278),(float)MkWidgetUtil.getDpAsPerResolutionX(151), 11);
				   runAnimationTrans(relcircleelectronal2t4_a, 1000, 2000,(float)MkWidgetUtil.getDpAsPerResolutionX(473), (float)MkWidgetUtil.getDpAsPerResolutionX(270),(float)MkWidgetUtil.getDpAsPerResolutionX(278),(float)MkWidgetUtil.getDpAsPerResolutionX(253), 11);
				   runAnimationTrans(relcircleelectronal3t4_a, 1000, 2000,(float)MkWidgetUtil.getDpAsPerResolutionX(473), (float)MkWidgetUtil.getDpAsPerResolutionX(619),(float)MkWidgetUtil.getDpAsPerResolutionX(278),(float)MkWidgetUtil.getDpAsPerResolutionX(363), 11);
					
				
				   //set labels
				   runAnimationFade(tvcl1minus1T4, 0, 1, 200, 3000, 1);
				   runAnimationFade(tvcl2minus1T4, 0, 1, 200, 3000,1);
				   runAnimationFade(tvcl3minus1T4, 0, 1, 200, 3000, 1);
				   runAnimationFade(tval3plus1T4, 0, 1, 200, 3000, 1);
				   
				   runAnimationFade(relAlClTextrel, 0, 1, 500, 4500, 1);
				   // Code 1 means that when this slide ends, near 5000 ms, continueTxtVw is set
				   // VISIBLE again. Its listener was already cleared on the first continue tap.
				   runAnimationTrans(relAlClTextrel,"y", 500, 4500, MkWidgetUtil.getDpAsPerResolutionX(450), MkWidgetUtil.getDpAsPerResolutionX(430), 1);
					
					
				   //Animate the images in res screen
				   runAnimationFade(cl1ImgVw, 0, 1, 200, 1000, 1);
				   // alImgVw fades in with the cl views but, unlike them, is never moved.
				   runAnimationFade(cl2ImgVw, 0, 1, 200, 1000, 1);
				   runAnimationFade(cl3ImgVw, 0, 1, 200, 1000, 1);
				   runAnimationFade(alImgVw, 0, 1, 200, 1000, 1);
					
					
				   
				   // Each cl slide starts at the scaled point where the matching electron flight
				   // ended: (638, 151), about (270, 253), and (619, 363). Code 12 adds no end
				   // action.
				   runAnimationTrans(cl1ImgVw, 1000, 4000,(float)MkWidgetUtil.getDpAsPerResolutionX(638), (float)MkWidgetUtil.getDpAsPerResolutionX(500),(float)MkWidgetUtil.getDpAsPerResolutionX(151),(float)MkWidgetUtil.getDpAsPerResolutionX(211), 12);
				   runAnimationTrans(cl2ImgVw, 1000, 4000,(float)MkWidgetUtil.getDpAsPerResolutionX(266), (float)MkWidgetUtil.getDpAsPerResolutionX(396),(float)MkWidgetUtil.getDpAsPerResolutionX(253),(float)MkWidgetUtil.getDpAsPerResolutionX(253), 12);
				 
				   runAnimationTrans(cl3ImgVw, 1000, 4000,(float)MkWidgetUtil.getDpAsPerResolutionX(619), (float)MkWidgetUtil.getDpAsPerResolutionX(505),(float)MkWidgetUtil.getDpAsPerResolutionX(363),(float)MkWidgetUtil.getDpAsPerResolutionX(308), 12);
				   
			}
		});
    	
    }
    

}

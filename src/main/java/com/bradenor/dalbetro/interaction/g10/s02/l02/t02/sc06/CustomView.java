/*
 * Runs an interactive chemistry screen where the learner picks a metal and then a base, and the
 * matching reaction products are filled into an equation. The constructor inflates the layout, and
 * loadContainer wires the views and locks every button until the intro audio finishes. Every click
 * goes through onClick. Each step button reveals its option list via animSet, whose scaleY end
 * callback unlocks the options by group number, and picking an option calls SelectMetal2 or
 * SelectAcid2. The choice is kept in the a1/a2/b1/b2 flags plus MetalTouch, PreviousMetalTouch and
 * AcidTouch, and a metal must be chosen before the base step is enabled.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t02.sc06;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Serves as the click listener for all six buttons, so every click lands in onClick and is
 * dispatched by view id.
 */
public class CustomView extends MSView implements View.OnClickListener {
	public TextView textSelectMetal;
	public TextView textSelectAcid;
	public TextView Zinc;
	public TextView Aluminium;
	public TextView Sodiumhydroxide;
	public TextView Potassiumhydroxide;
	public LinearLayout SelectMetalOption;
	public LinearLayout SelectAcidOPtion;
	/**
	 * Last metal option clicked, compared by reference with Aluminium and Zinc; it is null until
	 * the first pick.
	 */
	public TextView MetalTouch = null;
	/**
	 * Snapshot of MetalTouch taken when the base step opens; the metal cases compare against it to
	 * decide whether the equation halves must slide apart or back together.
	 */
	public TextView PreviousMetalTouch = null;
	public TextView AcidTouch = null;
    public TextView txt_2H2O;
	public RelativeLayout view_Left;
	public RelativeLayout view_Right;
    public ImageView shadowSelectAcidHorizontal1;
    public ImageView shadowSelectAcidHorizontal2;
    public ImageView shadowSelectAcidVertical2;
    public ImageView shadowSelectAcidVertical1;
	public ImageView shadowSelectMetalHorizontal1;
	public ImageView shadowSelectMetalHorizontal2;
	public ImageView shadowSelectMetalVertical2;
	public ImageView shadowSelectMetalVertical1;
	public ImageView SecondPlusSignBeforeRecation;
	public TextView textSelectMetalAbove;
	public TextView textSelectAcidabove;
	public TextView textMetalsalt;
	public TextView textMetalsaltabove;
	public TextView textHydrogengas;
	public TextView textHydrogengasabove;
	public TextView NotifyText;
    // a1/a2: aluminium/zinc selected, b1/b2: sodium/potassium hydroxide selected
    public int a1 = 0;
    public int a2 = 0;
    public int b1 = 0;
    public int b2 = 0;
    /**
     * Counts plays of the second audio; once it reaches 2, the group 144 callback enables the
     * metal button directly instead of waiting for audio.
     */
    public int notifyNo = 0;
    public int metalvalue = 0;


	/**
	 * HTML fragments rendered through Html.fromHtml into the product labels; SelectAcid2 picks
	 * among them from the metal and base flags.
	 */
	public String NaAlO2;
	public String KAlO2;
	public String Na2ZnO2;
	public String K2ZnO2;
	public String H2;
	public String H22;
	public String H20;



	public RelativeLayout rootContainer;

	/**
	 * Inflates the layout with a null parent and adds it as this view's child, then wires the
	 * views; the destroy listener frees this view's resources and the main player when the screen
	 * goes away.
	 */
	public CustomView(Context context) {
		super(context);

		LayoutInflater inflat = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflat.inflate(R.layout.activity_cbse_g10_s02_l02_t2_01_02, null);

		addView(rootContainer);
		loadContainer();
		MediaHelper.triggerRedraw();

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	private void loadContainer() {

		view_Left = (RelativeLayout) findViewById(R.id.view_Left);
		view_Right = (RelativeLayout) findViewById(R.id.view_Right);
		shadowSelectAcidHorizontal1=(ImageView)findViewById(R.id.shadowSelectAcidHorizontal1);
		shadowSelectAcidHorizontal2=(ImageView)findViewById(R.id.shadowSelectAcidHorizontal2);
		shadowSelectAcidVertical2 =(ImageView)findViewById(R.id.shadowSelectAcidVertical2);
		shadowSelectAcidVertical1=(ImageView)findViewById(R.id.shadowSelectAcidVertical1);
		shadowSelectMetalHorizontal1 = (ImageView)findViewById(R.id.shadowSelectMetalHorizontal1);
		shadowSelectMetalHorizontal2=(ImageView)findViewById(R.id.shadowSelectMetalHorizontal2);
		shadowSelectMetalVertical2 =(ImageView)findViewById(R.id.shadowSelectMetalVertical2);
		shadowSelectMetalVertical1=(ImageView)findViewById(R.id.shadowSelectMetalVertical1);
		 SecondPlusSignBeforeRecation=(ImageView)findViewById(R.id.SecondPlusSignBeforeRecation);
		NotifyText=(TextView)findViewById(R.id.NotifyText);
		txt_2H2O= (TextView)findViewById(R.id.txt_2H2O);


		textMetalsalt=(TextView)findViewById(R.id.textMetalsalt);
		textMetalsaltabove=(TextView)findViewById(R.id.textMetalsaltabove);
		textHydrogengas=(TextView)findViewById(R.id.textHydrogengas);
		textHydrogengasabove=(TextView)findViewById(R.id.textHydrogengasabove);

		textSelectMetal=(TextView)findViewById(R.id.textSelectMetal);
		textSelectMetalAbove=(TextView)findViewById(R.id.textSelectMetalAbove);
		textSelectAcid=(TextView)findViewById(R.id.textSelectAcid);
		textSelectAcidabove=(TextView)findViewById(R.id.textSelectAcidabove);
		Aluminium=(TextView)findViewById(R.id.Aluminium);
		Zinc=(TextView)findViewById(R.id.Zinc);
		Sodiumhydroxide=(TextView)findViewById(R.id.Sodiumhydroxide);
		Potassiumhydroxide=(TextView)findViewById(R.id.Potassiumhydroxide);
		SelectMetalOption = (LinearLayout)findViewById(R.id.SelectMetalOption);
		SelectAcidOPtion = (LinearLayout)findViewById(R.id.SelectAcidOPtion);



		textSelectMetal.setOnClickListener(this);
		textSelectAcid.setOnClickListener(this);
		Aluminium.setOnClickListener(this);
		Zinc.setOnClickListener(this);
		Sodiumhydroxide.setOnClickListener(this);
		Potassiumhydroxide.setOnClickListener(this);
		// Every button starts disabled; textSelectMetal is only enabled by the completion callback
		// of the intro audio started at the end of this method.
		textSelectMetal.setEnabled(false);
		textSelectAcid.setEnabled(false);

		Aluminium.setEnabled(false);
		Zinc.setEnabled(false);
		Sodiumhydroxide.setEnabled(false);
		Potassiumhydroxide.setEnabled(false);


		NaAlO2 = "2NaAlO<sub><small>2</small><sup></small></small><br />(Sodium aluminate)";
		KAlO2 = "2KAlO<sub><small>2</small><sup></small></small><br />(Potassium aluminate)";
		Na2ZnO2 = "Na<sub><small>2</small><sup></small></small>ZnO<sub><small>2</small><sup></small></small><br />(Sodium zincate)";
		K2ZnO2 = "K<sub><small>2</small><sup></small></small>ZnO<sub><small>2</small><sup></small></small><br />(Potassium zincate)";
		H2 = "H<sub><small>2</small><sup></small></small>";
		H22 = "3H<sub><small>2</small><sup></small></small>";
        H20 = "2H<sub><small><small>2</small></small><sup></small></small></small></small>O";

        txt_2H2O.setText(Html.fromHtml(H20));

		textSelectMetal.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0));
		textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0));
		Aluminium.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0));
		Zinc.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0));
		Potassiumhydroxide.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0));
		Sodiumhydroxide.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0));

		// Audio id 1 makes playAudio enable the metal step button when the track completes.
		playAudio(1, "cbse_g10_s02_l02_t2_01_021");
	}

	/**
	 * Finishes the base step: copies the chosen option's text onto the step button, sets the base
	 * formula, hides the option list and its shadows, then fills in the products. At most one of
	 * the four branches runs, because opening each step clears both of its flags, and picking an
	 * option sets one flag and disables the list. Example: Aluminium then Sodiumhydroxide gives
	 * a1=1 and b1=1, so the labels read 2Al and 2NaOH, with the extra plus sign and water shown,
	 * NaAlO2 as the salt and H22 as the hydrogen.
	 */
	public void SelectAcid2() {
		Sodiumhydroxide.setEnabled(false);
		Potassiumhydroxide.setEnabled(false);
		ViewHelper.copyText(AcidTouch,textSelectAcid);
		if (AcidTouch == Potassiumhydroxide) {
			textSelectAcidabove.setText("2KOH");
		}
		if(AcidTouch == Sodiumhydroxide){
			textSelectAcidabove.setText("2NaOH");
		}
		SelectAcidOPtion.setAlpha(0);
		shadowSelectAcidVertical1.setAlpha(0);
		shadowSelectAcidVertical2.setAlpha(0);
		shadowSelectAcidHorizontal1.setAlpha(0);
		shadowSelectAcidHorizontal2.setAlpha(0);
		if(a1==1 && b1 == 1) {
			SecondPlusSignBeforeRecation.setVisibility(VISIBLE);
            txt_2H2O.setVisibility(VISIBLE);
        textMetalsaltabove.setText(Html.fromHtml(NaAlO2));
			textMetalsaltabove.getText().toString();
			// Group 13 has no case in the animSet callback, so these fades only reveal the product
			// labels and unlock nothing.
			animSet(textMetalsalt, 13, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 200);
			textHydrogengasabove.setText(Html.fromHtml(H22));
			animSet(textHydrogengas, 4, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 200);
			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0));
			textSelectMetal.setEnabled(true);
			textSelectAcid.setEnabled(false);
		}

		if(a1==1 && b2 == 1) {
			SecondPlusSignBeforeRecation.setVisibility(VISIBLE);
            txt_2H2O.setVisibility(VISIBLE);
			textMetalsaltabove.setText(Html.fromHtml(KAlO2));
			animSet(textMetalsalt,13,0,0,0,0,0,1,1,1,1,1,500,200);
			textHydrogengasabove.setText(Html.fromHtml(H22));
			animSet(textHydrogengas,4,0,0,0,0,0,1,1,1,1,1,500,200);
			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0));
			textSelectMetal.setEnabled(true);
            textSelectAcid.setEnabled(false);
		}
			// The zinc branches do not show the extra plus sign and water term; those stay as the
			// metal click left them.
			if(a2==1 && b1 == 1) {
				textMetalsaltabove.setText(Html.fromHtml(Na2ZnO2));
				animSet(textMetalsalt,13,0,0,0,0,0,1,1,1,1,1,500,200);
                textHydrogengasabove.setText(Html.fromHtml(H2));
                animSet(textHydrogengas,4,0,0,0,0,0,1,1,1,1,1,500,200);
                textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0));
                textSelectMetal.setEnabled(true);
                textSelectAcid.setEnabled(false);
            }

			if(a2==1 && b2 == 1) {
				textMetalsaltabove.setText(Html.fromHtml(K2ZnO2));
				animSet(textMetalsalt,13,0,0,0,0,0,1,1,1,1,1,500,200);
                textHydrogengasabove.setText(Html.fromHtml(H2));
                animSet(textHydrogengas,4,0,0,0,0,0,1,1,1,1,1,500,200);
                textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0));
                textSelectMetal.setEnabled(true);
                textSelectAcid.setEnabled(false);
			}

        // Group 144 drives the follow-up. When it ends, the metal button is locked and the notice
        // slides in from 30dp below. Then either audio 2 plays or the metal button is re-enabled
        // at once.
        animSet(NotifyText,144,0,0,0,0,0,0,1,1,1,1,100,100);


	}
	/**
	 * Finishes the metal step: mirrors the pick onto the step button, sets its formula label and
	 * hides the option list and its shadows. It then locks the metal button and unlocks the base
	 * button, so the two steps run in order.
	 */
	public void SelectMetal2() {

		Aluminium.setEnabled(false);
		Zinc.setEnabled(false);
		ViewHelper.copyText(MetalTouch,textSelectMetal);
		if (MetalTouch == Aluminium) {
			textSelectMetalAbove.setText("2Al");
		}
		if(MetalTouch == Zinc){
			textSelectMetalAbove.setText("Zn");
		}
		SelectMetalOption.setAlpha(0);
		shadowSelectMetalVertical1.setAlpha(0);
		shadowSelectMetalVertical2.setAlpha(0);
		shadowSelectMetalHorizontal1.setAlpha(0);
		shadowSelectMetalHorizontal2.setAlpha(0);
		textSelectMetal.setEnabled(false);
		textSelectAcid.setEnabled(true);

	}
	/**
	 * Animates a view's alpha, translation and scale from start to end values, lasting time ms
	 * after a delay of delay ms; all five animators play together in an AnimatorSet. Callers pass
	 * translation values from MkWidgetUtil.getDpAsPerResolutionX. The group number selects the
	 * work done when the scaleY animator ends, and groups without a case, such as 13, 324 and 334,
	 * do nothing extra.
	 */
	public void animSet(final View view,final int group,int startPosTransitionX,
			int endPosTransitionX,int startPosTransitionY,int endPosTransitionY,float startPosAlph,float endPosAlph,
			float scalestartX,float scaleendX,float scalestartY,float scaleendY,int time,int delay){


		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", startPosAlph,endPosAlph);
		alpha.setDuration(time);
		alpha.setStartDelay(delay);
		alpha.start();


		ObjectAnimator moveY = com.bradenor.dalbetro.interaction.common.ViewHelper.animateFloatProperty(view, "translationY", new float[]{startPosTransitionY,endPosTransitionY}, time, delay);
		ObjectAnimator moveX = com.bradenor.dalbetro.interaction.common.ViewHelper.animateFloatProperty(view, "translationX",new float[]{startPosTransitionX,endPosTransitionX},time,delay);
		ObjectAnimator scaleX=com.bradenor.dalbetro.interaction.common.ViewHelper.animateFloatProperty(view, "scaleX",new float[]{scalestartX,scaleendX},time,delay);
		final ObjectAnimator scaleY=com.bradenor.dalbetro.interaction.common.ViewHelper.animateFloatProperty(view, "scaleY",new float[]{scalestartY,scaleendY},time,delay);



		// Only scaleY carries the listener, so the group action fires once per animSet call, after
		// the shared delay plus duration.
		scaleY.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

				// group 1 enables the metal options, 2 the base options, 144 follows the notification
				switch(group){
					case 1:

						// The metal step starts seven group-1 animations, so these enables repeat.
						// The first fires when the list fade (200 ms delay plus 400 ms) ends.
						Aluminium.setEnabled(true);
						Zinc.setEnabled(true);
						break;
					case 2:
						// Group 2 is used by the base list and by both base options, while the
						// base shadows use 13, so these enables run three times.
						Potassiumhydroxide.setEnabled(true);
						Sodiumhydroxide.setEnabled(true);
						break;
					case 144:
						textSelectMetal.setEnabled(false);
						animSet(NotifyText,334,0,0,MkWidgetUtil.getDpAsPerResolutionX(30),0,0,1,1,1,1,1,300,500);
						// Worked count: the first and second base picks see notifyNo at 0 and 1,
						// so they play audio 2 and leave the enabling to its completion. From the
						// third pick on, notifyNo is 2 and the button is enabled here.
						if(notifyNo<2) {
							playAudio(2, "cbse_g10_s02_l02_t2_01_022");
							notifyNo++;
						}else {
							textSelectMetal.setEnabled(true);
						}
						break;
				}


			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});



		final AnimatorSet animatorset = new AnimatorSet();
		animatorset.playTogether(alpha,moveY,moveX,scaleX,scaleY);
		animatorset.start();
		// Visibility is forced on, so a view that is hidden in the layout still shows as its alpha
		// rises.
		view.setVisibility(VISIBLE);
	}




	@Override
	public void onClick(View v) {
		int action = v.getId();
		// A sound effect plays on every click before the id dispatch.
		MediaHelper.playSfx();
		switch(action){
			// Reopens the metal step: clears both metal flags and every formula and product label,
			// restores the placeholder texts and animates the metal list in. The base button stays
			// locked until a metal is picked.
			case R.id.textSelectMetal:
				textSelectAcid.setEnabled(false);
				a1=0;
				a2=0;
				textSelectMetal.setText("Select metal");
				textSelectAcid.setText("Select base");
				textSelectMetalAbove.setText("");
				textSelectAcidabove.setText("");
				textMetalsaltabove.setText("");
				textHydrogengasabove.setText("");
				textMetalsalt.setAlpha(0);
				textHydrogengas.setAlpha(0);
				textSelectMetal.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8","#c51162",0));
				textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8","#ff1744",0));
				// The 324 animation fades the notice out while dropping it 30dp, and only runs
				// once a metal was chosen in an earlier round.
				if(MetalTouch==Aluminium||MetalTouch==Zinc){
					animSet(NotifyText,324,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(30),1,0,1,1,1,1,200,200);
				}
				metalvalue++;
				// The options are zeroed first, so their own delayed fades (600 and 800 ms) start
				// from invisible and follow the list in turn.
				Aluminium.setAlpha(0);
				Zinc.setAlpha(0);


				animSet(SelectMetalOption,1,0,0,0,0,0,1,1,1,1,1,400,200);
				animSet(shadowSelectMetalVertical1,1,0,0,0,0,0,1,1,1,1,1,400,200);
				animSet(shadowSelectMetalVertical2,1,0,0,0,0,0,1,1,1,1,1,400,200);
				animSet(shadowSelectMetalHorizontal1,1,0,0,0,0,0,1,1,1,1,1,400,200);
				animSet(shadowSelectMetalHorizontal2,1,0,0,0,0,0,1,1,1,1,1,400,200);
                animSet(Aluminium,1,0,0,MkWidgetUtil.getDpAsPerResolutionX(20),0,0,1,1,1,1,1,400,600);
                animSet(Zinc,1,0,0,MkWidgetUtil.getDpAsPerResolutionX(10),0,0,1,1,1,1,1,400,800);
				break;
			// Reopens the base step and keeps the metal choice. MetalTouch is saved as
			// PreviousMetalTouch so the next metal click can tell whether the layout must shift.
			case R.id.textSelectAcid:
                b1=0;
                b2=0;
				textSelectAcid.setText("Select base");
				textSelectAcidabove.setText("");
				textMetalsaltabove.setText("");
				textHydrogengasabove.setText("");
				textMetalsalt.setAlpha(0);
				textHydrogengas.setAlpha(0);
				textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8","#c51162",0));
				textSelectMetal.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8","#ff1744",0));
				Sodiumhydroxide.setAlpha(0);
				Potassiumhydroxide.setAlpha(0);
				animSet(SelectAcidOPtion,2,0,0,0,0,0,1,1,1,1,1,400,200);
				animSet(shadowSelectAcidVertical1,13,0,0,0,0,0,1,1,1,1,1,400,200);
				animSet(shadowSelectAcidVertical2,13,0,0,0,0,0,1,1,1,1,1,400,200);
				animSet(shadowSelectAcidHorizontal1,13,0,0,0,0,0,1,1,1,1,1,400,200);
				animSet(shadowSelectAcidHorizontal2,13,0,0,0,0,0,1,1,1,1,1,400,200);
                animSet(Sodiumhydroxide,2,0,0,MkWidgetUtil.getDpAsPerResolutionX(10),0,0,1,1,1,1,1,400,600);
                animSet(Potassiumhydroxide,2,0,0,MkWidgetUtil.getDpAsPerResolutionX(5),0,0,1,1,1,1,1,400,800);
				PreviousMetalTouch = MetalTouch;
				break;
			case R.id.Aluminium:
				Aluminium.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6","#ffffff",0));
				MetalTouch = Aluminium;
                txt_2H2O.setVisibility(INVISIBLE);
                SecondPlusSignBeforeRecation.setVisibility(INVISIBLE);
				// Slides the left half 50dp left and the right half 50dp right on the very first
				// pick or when coming from zinc; after aluminium the halves are already apart. &&
				// binds tighter than ||, so both alternatives require MetalTouch to be Aluminium.
				if(MetalTouch==Aluminium && PreviousMetalTouch == Zinc||MetalTouch==Aluminium && PreviousMetalTouch == null){
					animSet(view_Left,13,0,MkWidgetUtil.getDpAsPerResolutionX(-50),0,0,1,1,1,1,1,1,500,500);
					animSet(view_Right,13,0,MkWidgetUtil.getDpAsPerResolutionX(50),0,0,1,1,1,1,1,1,500,500);
				}
				a1=1;
				SelectMetal2();
				break;
			case R.id.Zinc:
				Zinc.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6","#ffffff",0));
				MetalTouch=Zinc;

				// Only when the previous round used aluminium are the halves slid from ±50dp back
				// to 0 and the extra terms hidden; on a first pick or a repeat of zinc nothing
				// moves.
				if(PreviousMetalTouch==Aluminium){
                    txt_2H2O.setVisibility(INVISIBLE);
					SecondPlusSignBeforeRecation.setVisibility(INVISIBLE);
					animSet(view_Left,13,MkWidgetUtil.getDpAsPerResolutionX(-50),0,0,0,1,1,1,1,1,1,500,500);
					animSet(view_Right,13,MkWidgetUtil.getDpAsPerResolutionX(50),0,0,0,1,1,1,1,1,1,500,500);
				}
				a2=1;
				SelectMetal2();
				break;
			case R.id.Sodiumhydroxide:
				Sodiumhydroxide.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6","#ffffff",0));
				// Sets only its own flag; the other base flag was cleared when the base step
				// opened.
				AcidTouch = Sodiumhydroxide;
				b1 = 1;
				SelectAcid2();

				break;
			case R.id.Potassiumhydroxide:
				Potassiumhydroxide.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6","#ffffff",0));
				AcidTouch = Potassiumhydroxide;
				b2 = 1;
				SelectAcid2();
				break;
		}

	}

    /**
     * Plays a named track. On completion the player is released, and for ids 1 and 2 the metal
     * step button is enabled; this is what first starts the interaction and what ends each notice.
     */
    public void playAudio(int audioId, String audioName) {
		MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
                if(audioId ==1 || audioId==2 ){
                textSelectMetal.setEnabled(true);
                }

			}
		});
	}
}

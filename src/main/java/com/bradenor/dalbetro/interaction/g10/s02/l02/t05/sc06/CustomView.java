/*
 * Runs a two-stage drag-and-drop acid–base lesson screen. The constructor inflates the layout.
 * loadContainer then binds the views, fills in HTML-formatted formulas, shuffles the four
 * pH-nature labels and the first acid, animates the scene in and starts the intro audio, whose
 * completion unlocks the label boxes. In the first stage the learner drops each label on its pH
 * range; the fourth correct drop reveals Next, whose click swaps in the reaction stage and, after
 * a second audio, unlocks the two reactant tiles. In the second stage the acid and the base are
 * each dropped on their strength box; once both are placed, arrowStr draws the product arrow and
 * unlocks Next2, which clears the boxes and loads an unseen acid, for six rounds. The counters
 * drop, a1, b1 and Next2Value, plus dragtext (written on touch down and read on drop), are the
 * state shared by the listeners.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t05.sc06;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

/**
 * Hosts the whole lesson inside the MSView container and handles the Next and Next2 clicks itself.
 */
public class CustomView extends MSView implements View.OnClickListener {

	/**
	 * Kept so elsestr can fetch the vibrator service when a drop is rejected.
	 */
	public Context ctx;
	public RelativeLayout rootContainer, pHNumber0_4,pHNumber4_7,pHNumber7_10,pHNumber10_14, reactionLayout,l1,l2,
		arrowVertical_2, arrowVertical_1,arrowVertical_22, arrowVertical_11,
		arrowHorizontal_2, arrowHorizontal_1,arrowHorizontal_22, arrowHorizontal_11,
		pHNumbernext0_4,pHNumbernext4_7,pHNumbernext7_10,pHNumbernext10_14, Reactant1, Reactant2,image_pHNumber;
	public TextView txt_H2SO4, txt_HNO3, txt_H3PO4, txt_H2CO3, txt_CH3COOH, dragbox_0_4, dragbox_4_7,
			dragbox_7_10, dragbox_10_14, dropbox_0_4, dropbox_4_7, dropbox_7_10, dropbox_10_14,
			dropbox_WeakBase, dropbox_StrongBase, dropbox_WeakAcid, dropbox_StrongAcid,
			WeakAcidWeakBase_Text_C2H3O2NH4, StrongBaseWeakAcid_Text_K3PO4,
			StrongBaseWeakAcid_Text_CaCO3, StrongAcidWeakBase_Text_MgSO4,
			StrongAcidWeakBase_Text_AlNO33,Next, Next2,
			WeakBaseText_Row1,WeakBaseText_Row2,WeakBaseText_Row3,StrongBaseText_Row1,StrongBaseText_Row2,StrongBaseText_Row3,
			Reactant1text,Reactant2text,Product1,Product2,
		     txtarrow_Strongbase2,	txtarrow_Strongbase1,	txtarrow_weakbase2,	txtarrow_weakbase1;
	/**
	 * pHNature holds the four labels in shuffled order. Reactant1List picks the first round's
	 * acid, and obj is a separately shuffled pool from which later rounds take their acid.
	 */
	public ArrayList<String> pHNature,obj,Reactant1List;
	/**
	 * dragtext is written on ACTION_DOWN by MyTouchListener and read by MyDragListener on
	 * ACTION_DROP, so every drop is judged by the text of the last view touched. The formula
	 * fields hold HTML that Html.fromHtml renders with small subscript digits.
	 */
	public String dragtext = "", H2O,H2SO4,MgOH2,MgSO4,H3PO4,K3PO4,HNO3,AlOH3,H2CO3,CaOH2,CaCO3,CH3COOH,
	        NH4OH,C2H3O2NH4,AlNO33,getTextR1;
	/**
	 * drop counts correct pH-label drops, and Next appears when it equals exactly 4. a1 and b1
	 * become 1 when the acid tile and the base tile are placed. Next2Value counts completed
	 * reaction rounds.
	 */
	public int drop = 0,a1=0,b1=0,x1=0,x2=0,x3=0,
			x4=0,x5=0,x6=0,Next2Value=0;
	/**
	 * Records the acid shown in each of the six rounds, indexed by Next2Value minus one.
	 */
	public String [] array = {"","","","","",""};

	/**
	 * Builds the screen and registers the teardown hook; the inflated tree must be added before
	 * loadContainer looks views up by id, or every findViewById would find nothing.
	 */
	public CustomView(Context context) {
		super(context);
		ctx = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.activity_acid_base_t5_03, null);
		addView(rootContainer);
		loadContainer();

		MediaHelper.triggerRedraw();

		// On screen teardown the lesson's resources are disposed and the main media player is
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Binds every view, sets the formula text, randomises the labels and the first acid, schedules
	 * the entry animations and wires the listeners; all dragging stays disabled until the intro
	 * audio finishes.
	 */
	private void loadContainer() {
		
		l1=(RelativeLayout)findViewById(R.id.l1);
		l2=(RelativeLayout)findViewById(R.id.l2);
		
		reactionLayout=(RelativeLayout)findViewById(R.id.reactionLayout);		
		arrowVertical_2=(RelativeLayout)findViewById(R.id.arrowVertical_2);
		arrowVertical_1=(RelativeLayout)findViewById(R.id.arrowVertical_1);
		arrowVertical_22=(RelativeLayout)findViewById(R.id.arrowVertical_22);
		arrowVertical_11=(RelativeLayout)findViewById(R.id.arrowVertical_11);
		txtarrow_Strongbase2=(TextView)findViewById(R.id.txtarrow_Strongbase2);
		txtarrow_Strongbase1=(TextView)findViewById(R.id.txtarrow_Strongbase1);
		txtarrow_weakbase2=(TextView)findViewById(R.id.txtarrow_weakbase2);
		arrowHorizontal_2=(RelativeLayout)findViewById(R.id.arrowHorizontal_2);
		arrowHorizontal_1=(RelativeLayout)findViewById(R.id.arrowHorizontal_1);
		arrowHorizontal_22=(RelativeLayout)findViewById(R.id.arrowHorizontal_22);
		arrowHorizontal_11=(RelativeLayout)findViewById(R.id.arrowHorizontal_11);
		txtarrow_weakbase1=(TextView)findViewById(R.id.txtarrow_weakbase1);
		//-------------------------String Values---------------------------
		H2O="H<sub><small><small>2</small></small><sup></small></small></small></small>O";
		// Each formula wraps its digits in sub and nested small tags so Html.fromHtml draws them
		// as small subscripts, while the rendered text still reads as plain characters such as
		// H2SO4; the string comparisons in the drag code rely on that.
		H2SO4="H<sub><small><small>2</small></small><sup></small></small></small></small>SO<sub><small><small>4</small></small><sup></small></small></small></small>";
		MgOH2="Mg(OH)<sub><small><small>2</small></small><sup></small></small></small></small>";
		MgSO4="MgSO<sub><small><small>4</small></small><sup></small></small></small></small>";
		H3PO4="H<sub><small><small>3</small></small><sup></small></small></small></small>PO<sub><small><small>4</small></small><sup></small></small></small></small>";
		K3PO4="K<sub><small><small>3</small></small><sup></small></small></small></small>PO<sub><small><small>4</small></small><sup></small></small></small></small>";
		HNO3="HNO<sub><small><small>3</small></small><sup></small></small></small></small>";
		AlOH3="Al(OH)<sub><small><small>3</small></small><sup></small></small></small></small>";
		AlNO33="Al(NO<sub><small><small>3</small></small><sup></small></small></small></small>)<sub><small><small>3</small></small><sup></small></small></small></small>";
		H2CO3="H<sub><small><small>2</small></small><sup></small></small></small></small>CO<sub><small><small>3</small></small><sup></small></small></small></small>";
		CaOH2="Ca(OH)<sub><small><small>2</small></small><sup></small></small></small></small>";
		CaCO3="CaCO<sub><small><small>3</small></small><sup></small></small></small></small>";
		CH3COOH="CH<sub><small><small>3</small></small><sup></small></small></small></small>COOH";
		NH4OH="NH<sub><small><small>4</small></small><sup></small></small></small></small>OH";
		C2H3O2NH4="C<sub><small><small>2</small></small><sup></small></small></small></small>H<sub><small><small>3</small></small><sup></small></small></small></small>O<sub><small><small>2</small></small><sup></small></small></small></small>NH<sub><small><small>4</small></small><sup></small></small></small></small>";
		
		WeakAcidWeakBase_Text_C2H3O2NH4=(TextView)findViewById(R.id.WeakAcidWeakBase_Text_C2H3O2NH4);
		StrongBaseWeakAcid_Text_K3PO4=(TextView)findViewById(R.id.StrongBaseWeakAcid_Text_K3PO4);
		StrongBaseWeakAcid_Text_CaCO3=(TextView)findViewById(R.id.StrongBaseWeakAcid_Text_CaCO3);
		StrongAcidWeakBase_Text_MgSO4=(TextView)findViewById(R.id.StrongAcidWeakBase_Text_MgSO4);
		StrongAcidWeakBase_Text_AlNO33=(TextView)findViewById(R.id.StrongAcidWeakBase_Text_AlNO33);
		txt_H2SO4 = (TextView) findViewById(R.id.txt_H2SO4);
		txt_HNO3 = (TextView) findViewById(R.id.txt_HNO3);
		txt_H3PO4 = (TextView) findViewById(R.id.txt_H3PO4);
		txt_H2CO3 = (TextView) findViewById(R.id.txt_H2CO3);
		txt_CH3COOH = (TextView) findViewById(R.id.txt_CH3COOH);
		
		WeakAcidWeakBase_Text_C2H3O2NH4.setText(Html.fromHtml(C2H3O2NH4));
		StrongBaseWeakAcid_Text_K3PO4.setText(Html.fromHtml(K3PO4));
		StrongBaseWeakAcid_Text_CaCO3.setText(Html.fromHtml(CaCO3));
		StrongAcidWeakBase_Text_MgSO4.setText(Html.fromHtml(MgSO4));
		StrongAcidWeakBase_Text_AlNO33.setText(Html.fromHtml(AlNO33));
		
		Reactant1 = (RelativeLayout) findViewById(R.id.Reactant1);
		Reactant2 = (RelativeLayout) findViewById(R.id.Reactant2);
		
		
		dropbox_WeakBase = (TextView) findViewById(R.id.dropbox_WeakBase);
		dropbox_StrongBase = (TextView) findViewById(R.id.dropbox_StrongBase);
		dropbox_WeakAcid = (TextView) findViewById(R.id.dropbox_WeakAcid);
		dropbox_StrongAcid = (TextView) findViewById(R.id.dropbox_StrongAcid);
		Product1 = (TextView) findViewById(R.id.Product1);
		Product2 = (TextView) findViewById(R.id.Product2);
		Reactant1text = (TextView) findViewById(R.id.Reactant1text);
		Reactant2text = (TextView) findViewById(R.id.Reactant2text);
		
		WeakBaseText_Row1=(TextView) findViewById(R.id.WeakBaseText_Row1);
		WeakBaseText_Row2=(TextView) findViewById(R.id.WeakBaseText_Row2);
		WeakBaseText_Row3=(TextView) findViewById(R.id.WeakBaseText_Row3);
		StrongBaseText_Row1=(TextView) findViewById(R.id.StrongBaseText_Row1);
		StrongBaseText_Row2=(TextView) findViewById(R.id.StrongBaseText_Row2);
		StrongBaseText_Row3=(TextView) findViewById(R.id.StrongBaseText_Row3);
		
		WeakBaseText_Row1.setText(Html.fromHtml(MgOH2));
		WeakBaseText_Row2.setText(Html.fromHtml(AlOH3));
		WeakBaseText_Row3.setText(Html.fromHtml(NH4OH));
		StrongBaseText_Row3.setText(Html.fromHtml(CaOH2));
		
		txt_H2SO4.setText(Html.fromHtml(H2SO4));
		txt_HNO3.setText(Html.fromHtml(HNO3));
		txt_H3PO4.setText(Html.fromHtml(H3PO4));
		txt_H2CO3.setText(Html.fromHtml(H2CO3));
		txt_CH3COOH.setText(Html.fromHtml(CH3COOH));

	
	    pHNumber0_4 = (RelativeLayout) findViewById(R.id.pHNumber0_4);
	    pHNumber7_10 = (RelativeLayout) findViewById(R.id.pHNumber7_10);
	    pHNumbernext0_4=(RelativeLayout)findViewById(R.id.pHNumbernext0_4);
	    pHNumbernext7_10=(RelativeLayout)findViewById(R.id.pHNumbernext7_10);
	    image_pHNumber=(RelativeLayout)findViewById(R.id.image_pHNumber);

		dropbox_0_4 = (TextView) findViewById(R.id.dropbox_0_4);
		dropbox_4_7 = (TextView) findViewById(R.id.dropbox_4_7);
		dropbox_7_10 = (TextView) findViewById(R.id.dropbox_7_10);
		dropbox_10_14 = (TextView) findViewById(R.id.dropbox_10_14);
		dragbox_0_4 = (TextView) findViewById(R.id.dragbox_0_4);
		dragbox_4_7 = (TextView) findViewById(R.id.dragbox_4_7);
		dragbox_7_10 = (TextView) findViewById(R.id.dragbox_7_10);
		dragbox_10_14 = (TextView) findViewById(R.id.dragbox_10_14);
	
		Next = (TextView) findViewById(R.id.Next);
		Next2 = (TextView) findViewById(R.id.Next2);

		// Product2 is set to water here once, and no later code changes it.
		Product2.setText(Html.fromHtml(H2O));

		
	    pHNature = new ArrayList<String>();
	    pHNature.add("Strong acid");
	    pHNature.add("Weak acid");
	    pHNature.add("Weak base");
	    pHNature.add("Strong base");
	    // The labels are shuffled onto the four drag boxes, so a box's id says nothing about its
	    // label; the drop check compares dragtext, not which box was dragged.
	    Collections.shuffle(pHNature);
	    dragbox_0_4.setText(pHNature.get(0));
	    dragbox_4_7.setText(pHNature.get(1));
	    dragbox_7_10.setText(pHNature.get(2));
	    dragbox_10_14.setText(pHNature.get(3));
	   
	   
	    Reactant1List = new ArrayList<String>();
	    Reactant1List.add("HCl");
	    Reactant1List.add("H2SO4");
	    Reactant1List.add("H3PO4");
	    Reactant1List.add("HNO3");
	    Reactant1List.add("H2CO3");
	    Reactant1List.add("CH3COOH");
	    // Picks the first round's acid at random; arraylistStructure then fills in its matching
	    // base and salt.
	    Collections.shuffle(Reactant1List);
	    Reactant1text.setText(Reactant1List.get(0));
	    
	    // Must run while Reactant1text still holds a plain name, since its branches compare
	    // against those names and then replace the text with the formatted formula.
	    arraylistStructure();
		
	    getTextR1=Reactant1text.getText().toString();

		// Worked timing: the pH strips and scale image fade in after 1000 ms, the drop boxes
		// follow at 1800, 2200, 2600 and 3000 ms (one every 400 ms), and the drag labels start at
		// 3500 ms; each animation runs for 700 ms.
		animSet(pHNumber0_4, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 700, 1000);
		animSet(pHNumber7_10, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 700, 1000);
		animSet(image_pHNumber, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 700, 1000);
		animSet(dropbox_0_4, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 700, 1800);
		animSet(dropbox_4_7, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 700, 2200);
		animSet(dropbox_7_10, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 700, 2600);
		animSet(dropbox_10_14, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 700, 3000);
		// Passing 50 as fromY starts each label 50 px lower, so it slides up into place while it
		// fades in.
		animSet(dragbox_0_4, 1, 0, 0, 50, 0, 0, 1, 1, 1, 1, 1, 700, 3500);
		animSet(dragbox_4_7, 1, 0, 0, 50, 0, 0, 1, 1, 1, 1, 1, 700, 3500);
		animSet(dragbox_7_10, 1, 0, 0, 50, 0, 0, 1, 1, 1, 1, 1, 700, 3500);
		animSet(dragbox_10_14, 1, 0, 0, 50, 0, 0, 1, 1, 1, 1, 1, 700, 3500);

		
		// Each box gets its own listener instance, but all of them read and write this view's
		// fields, so the instances behave the same.
		dropbox_0_4.setOnDragListener(new MyDragListener());
		dropbox_4_7.setOnDragListener(new MyDragListener());
		dropbox_7_10.setOnDragListener(new MyDragListener());
		dropbox_10_14.setOnDragListener(new MyDragListener());
		
		dropbox_WeakBase.setOnDragListener(new MyDragListener());
		dropbox_StrongBase.setOnDragListener(new MyDragListener());
		dropbox_WeakAcid.setOnDragListener(new MyDragListener());
		dropbox_StrongAcid.setOnDragListener(new MyDragListener());
		
		// While a view is disabled, Android does not call its touch listener, so the
		// setEnabled(false) calls below lock these tiles until their audio ends.
		Reactant1.setOnTouchListener(new MyTouchListener());
		Reactant2.setOnTouchListener(new MyTouchListener());
		
		dragbox_0_4.setOnTouchListener(new MyTouchListener());
		dragbox_4_7.setOnTouchListener(new MyTouchListener());
		dragbox_7_10.setOnTouchListener(new MyTouchListener());
		dragbox_10_14.setOnTouchListener(new MyTouchListener());
		
		// Both buttons start disabled. Next is enabled by the fourth correct pH drop, and Next2
		// when an arrow label's animation ends.
		Next.setOnClickListener(this);
		Next.setEnabled(false);
		Next2.setOnClickListener(this);
		Next2.setEnabled(false);
		
		Reactant1.setEnabled(false);
		Reactant2.setEnabled(false);
		dragbox_0_4.setEnabled(false);
		dragbox_4_7.setEnabled(false);
		dragbox_7_10.setEnabled(false);
		dragbox_10_14.setEnabled(false);
		
		// Pool for rounds two to six; it is shuffled apart from Reactant1List, so the first
		// round's acid may sit anywhere in it, and it is removed by name once recorded.
		obj=new ArrayList<String>();
		obj.add("HCl");
		obj.add("H2SO4");
		obj.add("H3PO4");
		obj.add("HNO3");
		obj.add("H2CO3");
		obj.add("CH3COOH");
		Collections.shuffle(obj);
				
		// Intro audio with id 1; its completion enables the four pH labels.
		playAudio(1, "cbse_g10_s02_l02_t5_031");
	}
	
	/**
	 * Marks a reactant tile as placed: it restores the normal background, dims the text to 60
	 * percent and raises a1 or b1, which the drop handler checks before drawing the product arrow.
	 */
	public void ReactantStr(View draggedView){
		if(draggedView==Reactant1){
			draggedView.setVisibility(View.VISIBLE);
			Reactant1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t5_03f2")));
			Reactant1text.setAlpha(.6f); 
			a1++;
		}if(draggedView==Reactant2){
			  Reactant2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t5_03f2")));
			  draggedView.setVisibility(View.VISIBLE);
			  Reactant2text.setAlpha(.6f);
			  b1++;
		}
	}
	
	/**
	 * Animates alpha, translation and scale from the start to the end values, running for duration
	 * ms after delay ms; the argument order is fromX, toX, fromY, toY. When the scaleY animator
	 * ends, actionId 61 enables Next2 and 190 starts audio 2; any other id, such as the 1 used
	 * elsewhere, does nothing.
	 */
	public void animSet(final View view, final int actionId, int fromX,
			int toX, int fromY, int toY, float fromAlpha, float toAlpha,
			float scaleXfrom, float scaleXto, float scaleYfrom, float scaleYto,
			int duration, int delay) {

		ObjectAnimator fadeout = ObjectAnimator.ofFloat(view, "alpha",
				fromAlpha, toAlpha);
		fadeout.setDuration(duration);
		fadeout.setStartDelay(delay);
		fadeout.start();

		ObjectAnimator ty = ViewHelper.animateFloatProperty(view, "translationY",
				new float[] { fromY, toY }, duration, delay);
		ObjectAnimator tx = ViewHelper.animateFloatProperty(view, "translationX",
				new float[] { fromX, toX }, duration, delay);
		ObjectAnimator sx = ViewHelper.animateFloatProperty(view, "scaleX",
				new float[] { scaleXfrom, scaleXto }, duration, delay);
		Animator sy = ViewHelper.animateFloatProperty(view, "scaleY", new float[] {
				scaleYfrom, scaleYto }, duration, delay);

		// The end listener sits on the scaleY animator alone, so each call's action fires once,
		// when that animator finishes.
		sy.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				
				if (actionId == 61) {

					Next2.setEnabled(true);
				}
				if (actionId == 190) {

					playAudio(2, "cbse_g10_s02_l02_t5_032");
				}
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});

		AnimatorSet set = new AnimatorSet();
		set.playTogether(fadeout, ty, tx, sx, sy);
		set.start();

		// The view is made visible at once; the alpha animation supplies the fade.
		view.setVisibility(View.VISIBLE);

	}
	
	/**
	 * Maps the acid name in Reactant1text to its reaction: it rewrites the acid as formatted text,
	 * puts the base in Reactant2text and puts the salt in Product1. For example, H3PO4 gives KOH
	 * and K3PO4. A name outside the six leaves all three texts unchanged.
	 */
	public void arraylistStructure(){
		
		if(SpriteHelper.isTextEqual(Reactant1text, "HCl")){
			  Reactant1text.setText("HCl");
			  Reactant2text.setText("NaOH");
			  Product1.setText("NaCl");
			 }else if(SpriteHelper.isTextEqual(Reactant1text, "H2SO4")){
				 Reactant1text.setText(Html.fromHtml(H2SO4));
				 Reactant2text.setText(Html.fromHtml(MgOH2));
				 Product1.setText(Html.fromHtml(MgSO4));
			 }else if(SpriteHelper.isTextEqual(Reactant1text, "H3PO4")){
				  Reactant1text.setText(Html.fromHtml(H3PO4));
				  Reactant2text.setText("KOH");
				  Product1.setText(Html.fromHtml(K3PO4));
			 }else if(SpriteHelper.isTextEqual(Reactant1text, "HNO3")){
				  Reactant1text.setText(Html.fromHtml(HNO3));
				  Reactant2text.setText(Html.fromHtml(AlOH3));
				  Product1.setText(Html.fromHtml(AlNO33));
			 }else if(SpriteHelper.isTextEqual(Reactant1text, "H2CO3")){
				  Reactant1text.setText(Html.fromHtml(H2CO3));
				  Reactant2text.setText(Html.fromHtml(CaOH2));
				  Product1.setText(Html.fromHtml(CaCO3));
			 }else if(SpriteHelper.isTextEqual(Reactant1text, "CH3COOH")){
			      Reactant1text.setText(Html.fromHtml(CH3COOH));
			      Reactant2text.setText(Html.fromHtml(NH4OH));
			      Product1.setText(Html.fromHtml(C2H3O2NH4));
		}
	}
	
	/**
	 * Draws the product arrow for the acid and base now sitting in the strength boxes. Six pairs
	 * are recognised; each grows one horizontal and one vertical arrow and fades in a product
	 * label with action 61, which enables Next2 when the label's animation ends. Any other pairing
	 * returns early and leaves Product1 untouched.
	 */
	public void arrowStr(){
		
		if(SpriteHelper.isTextEqual(dropbox_WeakAcid,"CH3COOH")&&SpriteHelper.isTextEqual(dropbox_WeakBase,"NH4OH")){
			 txtarrow_weakbase1.setText(Html.fromHtml(C2H3O2NH4));
			 // Worked timing: both arrows grow over 1000 ms after a 500 ms offset, finishing at
			 // 1500 ms, and the label starts at 1600 ms, just after them. The branches using 1300
			 // ms pair with a 1900 ms label in the same way.
			 scaleView(arrowHorizontal_1, 2, 0.0f, 1f, 1f, 1f, 0, 0, 1000, 500);
		     scaleView(arrowVertical_1, 2, 1f, 1f, 0.0f, 1f, 0, 0, 1000, 500);
		     animSet(txtarrow_weakbase1, 61, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1600);
		}else if(SpriteHelper.isTextEqual(dropbox_WeakAcid, "H3PO4")&&SpriteHelper.isTextEqual(dropbox_StrongBase,"KOH")){
			txtarrow_Strongbase1.setText(Html.fromHtml(K3PO4));
			animSet(txtarrow_Strongbase1, 61, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1900);
			scaleView(arrowHorizontal_11, 2, 0.0f, 1f, 1f, 1f, 0, 0, 1300, 500);
			scaleView(arrowVertical_2, 2, 1f, 1f, 0.0f, 1f, 0, 0, 1300, 500);
		}else if(SpriteHelper.isTextEqual(dropbox_WeakAcid, "H2CO3")&&SpriteHelper.isTextEqual(dropbox_StrongBase,"Ca(OH)2")){
			txtarrow_Strongbase1.setText(Html.fromHtml(CaCO3));
			animSet(txtarrow_Strongbase1, 61, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1900);
			scaleView(arrowHorizontal_11, 2, 0.0f, 1f, 1f, 1f, 0, 0, 1300, 500);
			scaleView(arrowVertical_2, 2, 1f, 1f, 0.0f, 1f, 0, 0, 1300, 500);
		}else if(SpriteHelper.isTextEqual(dropbox_StrongAcid, "HNO3")&&SpriteHelper.isTextEqual(dropbox_WeakBase,"Al(OH)3")){
			txtarrow_weakbase2.setText(Html.fromHtml(AlNO33));
			animSet(txtarrow_weakbase2, 61, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1600);
			scaleView(arrowHorizontal_2, 2, 0.0f, 1f, 1f, 1f, 0, 0, 1000, 500);
			scaleView(arrowVertical_11, 2, 1f, 1f, 0.0f, 1f, 0, 0, 1000, 500);
		}else if(SpriteHelper.isTextEqual(dropbox_StrongAcid, "HCl")&&SpriteHelper.isTextEqual(dropbox_StrongBase,"NaOH")){
			txtarrow_Strongbase2.setText("NaCl");
			animSet(txtarrow_Strongbase2, 61, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1900);
			scaleView(arrowHorizontal_22, 2, 0.0f, 1f, 1f, 1f, 0, 0, 1300, 500);
			scaleView(arrowVertical_22, 2, 1f, 1f, 0.0f, 1f, 0, 0, 1300, 500);
		}else if(SpriteHelper.isTextEqual(dropbox_StrongAcid, "H2SO4")&&SpriteHelper.isTextEqual(dropbox_WeakBase,"Mg(OH)2")){
			txtarrow_weakbase2.setText(Html.fromHtml(MgSO4));
			animSet(txtarrow_weakbase2, 61, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1600);
			scaleView(arrowHorizontal_2, 2, 0.0f, 1f, 1f, 1f, 0, 0, 1000, 500);
			scaleView(arrowVertical_11, 2, 1f, 1f, 0.0f, 1f, 0, 0, 1000, 500);
		}else{
			return;
		}
		// Dims the salt in the reaction line once its arrow is drawn; Next2 restores full white.
		Product1.setTextColor(Color.parseColor("#60ffffff"));
	}
	
	/**
	 * Rejects a drop: it restores both reactant backgrounds, vibrates for 300 ms, moves the
	 * dragged view to child index 0 of its parent so it draws beneath its siblings, makes it
	 * visible again and plays the negative sound.
	 */
	public void elsestr(View draggedView){
		Reactant1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t5_03f2")));
		Reactant2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t5_03f2")));
		
		Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);

		vibrator.vibrate(300);
		ViewGroup parent = (ViewGroup) draggedView.getParent();
		parent.removeView(draggedView);
		parent.addView(draggedView, 0);
		draggedView.setVisibility(View.VISIBLE);
		MediaHelper.playAudio("cbse_g10_s02_l08_negative_sfx");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		MediaHelper.playSfx();
		switch (id) {
		// Hides the pH-range stage and fades in the reaction stage. reactionLayout uses action
		// 190, so audio 2 plays when its animation ends, and the end of that audio unlocks the
		// reactant tiles.
		case R.id.Next:
			pHNumber0_4.setVisibility(View.INVISIBLE);
			pHNumber7_10.setVisibility(View.INVISIBLE);
			Next.setEnabled(false);
			Next.setVisibility(View.INVISIBLE);
			dropbox_0_4.setVisibility(View.GONE);
			dropbox_4_7.setVisibility(View.GONE);
			dropbox_7_10.setVisibility(View.GONE);
			dropbox_10_14.setVisibility(View.GONE);
			animSet(pHNumbernext0_4, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 400, 400);
			animSet(pHNumbernext7_10, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 400, 400);
			animSet(l1, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 400, 400);
			animSet(reactionLayout, 190, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 400, 400);
			break;

		case R.id.Next2:
			// Disabled at once so that a second tap cannot advance two rounds.
			Next2.setEnabled(false);
			Product1.setTextColor(Color.parseColor("#ffffff"));
			// Cleared so arrowStr runs again only after both new reactants are placed.
			a1=0;
			b1=0;
			
			// Counts finished rounds, from 1 to 6.
			Next2Value++;
			
			// Emptying the strength boxes keeps arrowStr from matching a pair left over from the
			// previous round.
			dropbox_StrongBase.setText("");
			dropbox_StrongAcid.setText("");
			dropbox_WeakAcid.setText("");
			dropbox_WeakBase.setText("");
			// Arrows and labels are hidden through alpha; in the next round scaleView and animSet
			// bring the alpha back to 1.
			arrowVertical_2.setAlpha(0f);
			arrowVertical_1.setAlpha(0f);
			arrowVertical_22.setAlpha(0f);
			arrowVertical_11.setAlpha(0f);
            txtarrow_Strongbase2.setAlpha(0f);
            txtarrow_Strongbase1.setAlpha(0f);
            txtarrow_weakbase2.setAlpha(0f);
            arrowHorizontal_2.setAlpha(0f);
	        arrowHorizontal_1.setAlpha(0f);
	        arrowHorizontal_22.setAlpha(0f);
	        arrowHorizontal_11.setAlpha(0f);
	        txtarrow_weakbase1.setAlpha(0f);	
	        Reactant1text.setAlpha(1f); 
			Reactant2text.setAlpha(1f);
			
			// After the sixth round the reaction views are hidden and l2 is shown.
			if(Next2Value==6){
		
			String str1 =array[0];
			String str2 =array[1];
			String str3 =array[2];
			String str4 =array[3];
			String str5 =array[4];
			String str6 =array[5];
				l1.setVisibility(View.INVISIBLE);
				reactionLayout.setVisibility(View.INVISIBLE);
				pHNumbernext0_4.setVisibility(View.INVISIBLE);
				pHNumbernext7_10.setVisibility(View.INVISIBLE);
				image_pHNumber.setVisibility(View.INVISIBLE);
				l2.setVisibility(View.VISIBLE);
			}
			
			// The acid just finished is stored in its round's slot. Its text came through
			// Html.fromHtml, and toString yields plain characters such as H2SO4, which equal the
			// entries in obj.
			if(Next2Value==1){
				array[0]=Reactant1text.getText().toString();
			}
			if(Next2Value==2){
				array[1]=Reactant1text.getText().toString();
			}
			if(Next2Value==3){
				array[2]=Reactant1text.getText().toString();
			}
			if(Next2Value==4){
				array[3]=Reactant1text.getText().toString();
			}
			if(Next2Value==5){
				array[4]=Reactant1text.getText().toString();
			}
			if(Next2Value==6){
				array[5]=Reactant1text.getText().toString();
			}
			
			
			
			// drop every reactant already shown so the next one is new
			if(Next2Value==1){
				// Worked example for round 2: array holds the first two acids and both are
				// removed, which leaves four names in obj, so obj.get(0) is an acid not yet shown.
				// Removing a name that is already gone changes nothing.
				String str =array[0];
					obj.remove(str);
					array.toString();
					
			}else if(Next2Value==2){
				String str =array[0];
				String str1 =array[1];
						obj.remove(str);
						obj.remove(str1);
			}else if(Next2Value==3){
				String str =array[0];
				String str1 =array[1];
				String str2 =array[2];
						obj.remove(str);
						obj.remove(str1);
						obj.remove(str2);
			}else if(Next2Value==4){
				String str =array[0];
				String str1 =array[1];
				String str2 =array[2];
				String str3 =array[3];
						obj.remove(str);
						obj.remove(str1);
						obj.remove(str2);
						obj.remove(str3);
			}else if(Next2Value==5){
				String str =array[0];
				String str1 =array[1];
				String str2 =array[2];
				String str3 =array[3];
				String str4 =array[4];
						obj.remove(str);
						obj.remove(str1);
						obj.remove(str2);
						obj.remove(str3);
						obj.remove(str4);
			}
			
			// After rounds 1 to 5, obj holds 6 minus Next2Value names, so get(0) always has an
			// entry; round 6 removes nothing and takes the acid of round six again.
			Reactant1text.setText(obj.get(0));
		
			arraylistStructure();
			
			// The tiles were disabled when they were placed; they are unlocked here for the new
			// round without waiting for any audio.
			Reactant1.setEnabled(true);
			Reactant2.setEnabled(true);
			
			break;

		default:
			break;
		}
	}

	/* Plays the given audio and enables the matching controls when it ends. */
	public void playAudio(final int audioId, String audioName) {

		// The player is released in its own completion callback before the controls for that audio
		// id are unlocked: id 1 enables the pH labels and id 2 the reactant tiles.
		MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				if (audioId == 1) {
					dragbox_0_4.setEnabled(true);
					dragbox_4_7.setEnabled(true);
					dragbox_7_10.setEnabled(true);
					dragbox_10_14.setEnabled(true);
				} else if (audioId == 2) {
					Reactant1.setEnabled(true);
					Reactant2.setEnabled(true);
				}
			}
		});
	}

	/**
	 * Runs a view-system scale animation from the start to the end scales, pivoting at the
	 * fractions fx and fy of the view's own size, for duration ms after start ms. Every caller
	 * passes 0 for both, so arrows grow from their left or top edge. fillAfter keeps the final
	 * scale, and alpha is reset to 1 because Next2 hides the arrows through alpha.
	 */
	public void scaleView(View v, int actionId, float startScaleX,
			float endScaleX, float startScaleY, float endScaleY, float fx,
			float fy, int duration, int start) {
		Animation anim = new ScaleAnimation(startScaleX, endScaleX, startScaleY,
				endScaleY, Animation.RELATIVE_TO_SELF, fx,
				Animation.RELATIVE_TO_SELF, fy);
		anim.setStartOffset(start);
		anim.setDuration(duration);
		anim.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.setAlpha(1.0f);

		v.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
			}
		});

	}


	/**
	 * Starts drags. On touch down it records dragtext from the touched label or reactant and
	 * begins a drag for that view; every event is consumed by returning true.
	 */
	public final class MyTouchListener implements View.OnTouchListener {
		private MyTouchListener() {
		}

		public boolean onTouch(View view, MotionEvent motionEvent) {

			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				if (view == dragbox_0_4 || view == dragbox_4_7
						|| view == dragbox_7_10 || view == dragbox_10_14) {

					dragtext = ((TextView) view).getText().toString();

				}
                // A pressed reactant tile switches to the t5_03f3 background until release or
                // placement. drop is raised here too, but the tiles only unlock after Next, which
                // needs drop at 4, so this can only move drop further above 4.
                if(view==Reactant1){
                	drop++;
                	dragtext=Reactant1text.getText().toString();

					view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t5_03f3")));
					
                }
                if(view==Reactant2){
                	drop++;
                	dragtext=Reactant2text.getText().toString();

					view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t5_03f3")));
					
                }
                if(view==Reactant1){
					dragtext=Reactant1text.getText().toString();

					view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t5_03f3")));
					}
				
				// The empty ClipData carries nothing; the drop handler casts getLocalState() back
				// to the dragged view instead.
				DrawHelper.startDragAndHide(view, ClipData.newPlainText("", ""), view, 0, 0);

				return true;

			} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				// On release the reactant tiles return to their normal background.
				if(view==Reactant1){
					view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t5_03f2")));}
				if(view==Reactant2){
					view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t5_03f2")));}
				
				return true;

			} else {
				return true;
			}
		}

	}

	/**
	 * Judges drops. Only ACTION_DROP is handled, but returning true for every event, including
	 * ACTION_DRAG_STARTED, keeps each box receiving events for the rest of the drag, as Android
	 * requires.
	 */
	public class MyDragListener implements View.OnDragListener {
		
		public boolean onDrag(View v, DragEvent event) {

			final int action = event.getAction();
			
			switch (action) {

			case DragEvent.ACTION_DROP: // fires on the view where the dragged
										// view was dropped

				View draggedView = (View) event.getLocalState();
				
				// Each pH box accepts one label: 0_4 takes Strong acid, 4_7 Weak acid, 7_10 Weak
				// base and 10_14 Strong base. A correct label view is removed from its parent and
				// disabled, the box takes its text and background, and drop rises by one; a wrong
				// label goes through elsestr.
				if (v == dropbox_0_4) {
					if (dragtext.equals("Strong acid")) {
						((ViewGroup) draggedView.getParent())
								.removeView(draggedView);
						dropbox_0_4.setBackground(new BitmapDrawable(
								getResources(), MediaHelper.loadImage("t5_03c5")));
						dropbox_0_4.setText("Strong acid");
						draggedView.setVisibility(View.INVISIBLE);
						draggedView.setEnabled(false);
						MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
						
						drop++;
					} else {
						elsestr(draggedView);
					}
				}

				else if (v == dropbox_4_7) {
					if (dragtext.equals("Weak acid")) {
						((ViewGroup) draggedView.getParent())
								.removeView(draggedView);
						dropbox_4_7.setBackground(new BitmapDrawable(
								getResources(), MediaHelper.loadImage("t5_03c5")));
						dropbox_4_7.setText("Weak acid");
						draggedView.setVisibility(View.INVISIBLE);
						draggedView.setEnabled(false);
					
						MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
						drop++;
					} else {
						elsestr(draggedView);
					}
				} else if (v == dropbox_7_10) {
					if (dragtext.equals("Weak base")) {
						((ViewGroup) draggedView.getParent())
								.removeView(draggedView);
						dropbox_7_10.setBackground(new BitmapDrawable(
								getResources(), MediaHelper.loadImage("t5_03c5")));
						dropbox_7_10.setText("Weak base");
						draggedView.setVisibility(View.INVISIBLE);
						draggedView.setEnabled(false);
						MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
						drop++;
					} else {
						elsestr(draggedView);
					}
				} else if (v == dropbox_10_14) {
					if (dragtext.equals("Strong base")) {
						((ViewGroup) draggedView.getParent())
								.removeView(draggedView);
						dropbox_10_14.setBackground(new BitmapDrawable(
								getResources(), MediaHelper.loadImage("t5_03c5")));
						dropbox_10_14.setText("Strong base");
						draggedView.setVisibility(View.INVISIBLE);
						draggedView.setEnabled(false);
					
						MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
						drop++;
					} else {
						elsestr(draggedView);
					}
				}
				else if (v == dropbox_WeakBase) {
					// The strength boxes check the reactant's plain formula text. A correct
					// reactant is re-added to its parent, which moves it to the end of the child
					// list so it draws on top, and the box shows the formatted formula. drop is
					// pinned at 5 so the drop == 4 test below cannot reveal Next again.
					if (dragtext.equals("Mg(OH)2")||dragtext.equals("Al(OH)3")||dragtext.equals("NH4OH")) {	
					ViewGroup parent = (ViewGroup) draggedView.getParent();
					parent.removeView(draggedView);
					parent.addView(draggedView);
					if(dragtext.equals("Mg(OH)2"))
					  dropbox_WeakBase.setText(Html.fromHtml(MgOH2));
					if(dragtext.equals("Al(OH)3"))
					  dropbox_WeakBase.setText(Html.fromHtml(AlOH3));
					if(dragtext.equals("NH4OH"))
					  dropbox_WeakBase.setText(Html.fromHtml(NH4OH));
					ReactantStr(draggedView);
					draggedView.setEnabled(false);
					MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
					drop=5;
					}
					else {
						elsestr(draggedView);
					}

				}
				else if (v == dropbox_StrongBase) {
					if (dragtext.equals("NaOH")||dragtext.equals("KOH")||dragtext.equals("Ca(OH)2")) {	
					ViewGroup parent = (ViewGroup) draggedView.getParent();
					parent.removeView(draggedView);
					parent.addView(draggedView);
					if(dragtext.equals("NaOH"))
					  dropbox_StrongBase.setText("NaOH");
					if(dragtext.equals("KOH"))
					  dropbox_StrongBase.setText("KOH");
					if(dragtext.equals("Ca(OH)2"))
					  dropbox_StrongBase.setText(Html.fromHtml(CaOH2));
					ReactantStr(draggedView);
					draggedView.setEnabled(false);
					MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
					drop=5;
					}
					else {
						elsestr(draggedView);
					}

				}
				else if (v == dropbox_StrongAcid) {
					if (dragtext.equals("HCl")||dragtext.equals("H2SO4")||dragtext.equals("HNO3")) {	
						Reactant1.setVisibility(View.VISIBLE);	
						Reactant1.setAlpha(1f);
					ViewGroup parent = (ViewGroup) draggedView.getParent();
					parent.removeView(draggedView);
					parent.addView(draggedView);
					if(dragtext.equals("HCl"))
					  dropbox_StrongAcid.setText("HCl");
					if(dragtext.equals("H2SO4"))
						dropbox_StrongAcid.setText(Html.fromHtml(H2SO4));
					if(dragtext.equals("HNO3"))
						dropbox_StrongAcid.setText(Html.fromHtml(HNO3));
					ReactantStr(draggedView);
					draggedView.setEnabled(false);
					MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
					drop=5;
					
					}
					else {
						elsestr(draggedView);
					}

				}
				else if (v == dropbox_WeakAcid) {
					if (dragtext.equals("H3PO4")||dragtext.equals("H2CO3")||dragtext.equals("CH3COOH")) {	
					ViewGroup parent = (ViewGroup) draggedView.getParent();
					parent.removeView(draggedView);
					parent.addView(draggedView);
					Reactant1.setVisibility(View.VISIBLE);
					Reactant1.setAlpha(1f);
					if(dragtext.equals("H3PO4"))
					  dropbox_WeakAcid.setText(Html.fromHtml(H3PO4));
					if(dragtext.equals("H2CO3"))
						dropbox_WeakAcid.setText(Html.fromHtml(H2CO3));
					if(dragtext.equals("CH3COOH"))
					  dropbox_WeakAcid.setText(Html.fromHtml(CH3COOH));
					ReactantStr(draggedView);
					draggedView.setEnabled(false);
					MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
					drop=5;
					}
					else {
						elsestr(draggedView);
					}

				} else{
					
					draggedView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t5_03f2")));
					ViewGroup parent = (ViewGroup) draggedView.getParent();
					parent.removeView(draggedView);
					parent.addView(draggedView);

					draggedView.setVisibility(View.VISIBLE);
				}
				
				// Both flags reach 1 only once the current round's acid and base are both placed,
				// so the arrow is drawn on the second correct strength drop.
				if(a1==1&&b1==1){
					arrowStr();
				}
				
				// Met by the fourth correct pH drop, since the reaction stage keeps drop above 4.
				if (drop == 4) {
					animSet(Next, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 700, 400);
					Next.setEnabled(true);
				}
				break;

			default:
				break;
			}

			return true;
		}
	}

}

/*
 * Runs a tap-to-fill genetics exercise in which the learner picks one of four traits and fills
 * eight answer boxes by choosing one of two phenotype labels, Text1 or Text2, and then tapping a
 * box. The constructor inflates the layout, and loadContainer binds the views, sets trait 1 as the
 * default and chains three narration clips; the end of the third clip unlocks the controls. A
 * click stores the chosen label in Choices12 and the tapped box in BoxTouch1234. A timed animSet
 * run then acts as a pause, and its end listener uses the stage number and Char1234/C4 to mark the
 * box right or wrong. That listener counts correct boxes in green, reveals the second row at 4 and
 * shows the trait's explanation at 8. Char() resets this shared state each time a trait is picked.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l09.t01.sc09;

import app.helpers.SpriteHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import androidx.recyclerview.widget.StyleHelper;

import app.util2.MediaHelper;

/**
 * Acts as the click listener for every interactive view it wires and dispatches on the view id in
 * onClick.
 */
public class CustomView extends MSView implements View.OnClickListener

{

	/**
	 * l1 is opened by tapping Char and hidden by most other taps. relExplanation1–4 are the
	 * per-trait explanation panels, shown only when green reaches 8.
	 */
	public RelativeLayout rootContainer, l1,F1, F2, F21, GeneBoxF1, GeneBoxF2,relExplanation1,relExplanation2,relExplanation3,relExplanation4;

	/**
	 * Answer boxes: I1–I4 form the first row and I11–I41 the second row, whose panel F21 appears
	 * once green reaches 4. A box is enabled only by choices() while it is empty, or by the stage
	 * 21 animation end.
	 */
	public TextView I1, I2, I3, I4, I11,
			I21, I31, I41;
	/**
	 * Char shows the current trait label and opens l1 when tapped. Char1–Char4 select a trait, and
	 * expChar1–expChar4 display the four explanation texts.
	 */
	public TextView Char, Char1,Char2,Char3,Char4,expChar1,expChar2,expChar3,expChar4;
	/**
	 * Single allele letters for the parents of each cross, rewritten by every trait case in
	 * onClick.
	 */
	public TextView FatherT1, FatherT2, MotherT1, MotherT2, FatherT1F2, FatherT2F2, MotherT1F2,
			MotherT2F2;
	public TextView FatherGenes, MotherGenes, FatherGenesF2, MotherGenesF2;
	public TextView TraitF1, TraitF2, GametesF2, Gametes;
	public ImageView imgArrowF1, imgArrowF2;
	public TextView Text1, Text2, Phenotype;

	/**
	 * HTML strings that use <br /> for line breaks and are rendered through Html.fromHtml.
	 */
	public String Explanation1;
	public String Explanation2;
	public String Explanation3;
	public String Explanation4;
	/**
	 * Parent descriptions for each trait, in an F1 version and an F2 version, shown in TraitF1 and
	 * TraitF2 when that trait is picked.
	 */
	public String Char1F1;
	public String Char1F2;
	public String Char2F1;
	public String Char2F2;
	public String Char3F1;
	public String Char3F2;
	public String Char4F1;
	public String Char4F2;
	/**
	 * Styled trait labels, built once and reused so that Char shows the same styling as the option
	 * the user tapped.
	 */
	public SpannableString b1;
	public SpannableString b2;
	public SpannableString b3;
	public SpannableString b4;

	/**
	 * Choices12 holds the label last picked, Text1 or Text2, and stays null until the first label
	 * tap. BoxTouch1234 holds the box last tapped and is read by the stage 11 and 12 animation
	 * ends.
	 */
	public TextView Choices12 = null, BoxTouch1234 = null;
	/**
	 * Number of boxes scored correct for the current trait, reset to 0 by Char(). At 4 the second
	 * row is revealed, and at 8 the trait is finished.
	 */
	public int green = 0;
	/**
	 * Selects the answer key. It is 0 before any pick and 1 after picking traits 1–3, and both
	 * values use the trait 1–3 key; trait 4 sets it to 4 so that key is skipped.
	 */
	public int Char1234 = 0;
	/**
	 * Becomes 1 only after trait 4 is picked, which selects the trait 4 answer key in the
	 * animation end listener.
	 */
	public int C4 = 0;
	public int F2Visible =0;
	
	/**
	 * The steps must run in this order: loadContainer looks views up with findViewById on this
	 * view, so it only finds them after rootContainer has been added as a child.
	 */
	public CustomView(Context context)

	{
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.activity_cbse_g10_s02_l09_t1_1_1_3b11, null);
		addView(rootContainer);
		loadContainer();
		MediaHelper.triggerRedraw();
		
		// When the screen is destroyed, the inherited disposeAll runs and the main media player is
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});//dispose method
	}

	/**
	 * Binds every view, wires the clicks, loads the trait 1 texts, runs the entry animations and
	 * starts the narration. All controls stay disabled until the narration chain ends.
	 */
	private void loadContainer()

	{
		expChar1 = (TextView) findViewById(R.id.expChar1);
		expChar2 = (TextView) findViewById(R.id.expChar2);
		expChar3 = (TextView) findViewById(R.id.expChar3);
		expChar4 = (TextView) findViewById(R.id.expChar4);
		relExplanation1 = (RelativeLayout) findViewById(R.id.relExplanation1);
		relExplanation2 = (RelativeLayout) findViewById(R.id.relExplanation2);
		relExplanation3 = (RelativeLayout) findViewById(R.id.relExplanation3);
		relExplanation4 = (RelativeLayout) findViewById(R.id.relExplanation4);
		l1 = (RelativeLayout) findViewById(R.id.l1);
		F1 = (RelativeLayout) findViewById(R.id.F1);
		F2 = (RelativeLayout) findViewById(R.id.F2);
		F21 = (RelativeLayout) findViewById(R.id.F21);
		GeneBoxF1 = (RelativeLayout) findViewById(R.id.GeneBoxF1);
		GeneBoxF2 = (RelativeLayout) findViewById(R.id.GeneBoxF2);
		I1 = (TextView) findViewById(R.id.I1);
		I2 = (TextView) findViewById(R.id.I2);
		I3 = (TextView) findViewById(R.id.I3);
		I4 = (TextView) findViewById(R.id.I4);

		FatherT1 = (TextView) findViewById(R.id.FatherT1);
		FatherT2 = (TextView) findViewById(R.id.FatherT2);
		MotherT1 = (TextView) findViewById(R.id.MotherT1);
		MotherT2 = (TextView) findViewById(R.id.MotherT2);

		TraitF1 = (TextView) findViewById(R.id.TraitF1);
		Text1 = (TextView) findViewById(R.id.Text1);
		Text2 = (TextView) findViewById(R.id.Text2);

		Phenotype = (TextView) findViewById(R.id.Phenotype);
		Gametes = (TextView) findViewById(R.id.Gametes);
		FatherGenes = (TextView) findViewById(R.id.FatherGenes);
		MotherGenes = (TextView) findViewById(R.id.MotherGenes);

		I11 = (TextView) findViewById(R.id.I11);
		I21 = (TextView) findViewById(R.id.I21);
		I31 = (TextView) findViewById(R.id.I31);
		I41 = (TextView) findViewById(R.id.I41);

		FatherT1F2 = (TextView) findViewById(R.id.FatherT1F2);
		FatherT2F2 = (TextView) findViewById(R.id.FatherT2F2);
		MotherT1F2 = (TextView) findViewById(R.id.MotherT1F2);
		MotherT2F2 = (TextView) findViewById(R.id.MotherT2F2);

		TraitF2 = (TextView) findViewById(R.id.TraitF2);
		GametesF2 = (TextView) findViewById(R.id.GametesF2);
		FatherGenesF2 = (TextView) findViewById(R.id.FatherGenesF2);
		MotherGenesF2 = (TextView) findViewById(R.id.MotherGenesF2);

		Char = (TextView) findViewById(R.id.Char);
		Char1 = (TextView) findViewById(R.id.Char1);
		Char2 = (TextView) findViewById(R.id.Char2);
		Char3 = (TextView) findViewById(R.id.Char3);
		Char4 = (TextView) findViewById(R.id.Char4);
		
		imgArrowF1 = (ImageView) findViewById(R.id.imgArrowF1);
		imgArrowF2 = (ImageView) findViewById(R.id.imgArrowF2);

		// Boxes, labels and trait buttons all report to onClick.
		I1.setOnClickListener(this);
		I2.setOnClickListener(this);
		I3.setOnClickListener(this);
		I4.setOnClickListener(this);
		I11.setOnClickListener(this);
		I21.setOnClickListener(this);
		I31.setOnClickListener(this);
		I41.setOnClickListener(this);
		Text1.setOnClickListener(this);
		Text2.setOnClickListener(this);
		
		Char.setOnClickListener(this);
		Char1.setOnClickListener(this);
		Char2.setOnClickListener(this);
		Char3.setOnClickListener(this);
		Char4.setOnClickListener(this);

		// Boxes and labels start disabled. The end of the third narration clip enables the labels
		// and trait buttons, while the boxes wait for choices().
		I1.setEnabled(false);
		I2.setEnabled(false);
		I3.setEnabled(false);
		I4.setEnabled(false);
		I11.setEnabled(false);
		I21.setEnabled(false);
		I31.setEnabled(false);
		I41.setEnabled(false);
		Text1.setEnabled(false);
		Text2.setEnabled(false);
		
		// Each explanation has three parts separated by a blank line: the parent cross, the four
		// F1 offspring and the four F2 offspring.
		Explanation1 = "Black(HH)  X  Blonde(hh)<br /><br />Black(Hh) Black(Hh) Black(Hh) Black(Hh)     "
				 		+"<br /><br />Black (HH) Black (Hh) Black (hH) Blonde (hh)   ";
		
		Explanation2 = "Tall (TT)  X  Short (Tt)<br /><br />Tall (TT) Tall (TT) Tall (tT) Tall (tT)    "
					+"<br /><br />Tall (TT) Tall (Tt)  Tall (tT)  Short (tt)  ";
					
		Explanation3 = "Dimple (DD)  X  No dimple (dd)<br /><br />Dimple (dD) Dimple (dD) Dimple (dD) Dimple (dD) "
					+"<br /><br />Dimple (DD) Dimple (Dd) Dimple (dD) No dimple (dd) ";

		Explanation4 = "Free earlobe (EE)  X  Attached earlobe (ee)<br /><br />Free earlobe (Ee) Free earlobe (Ee) Free earlobe (eE) Free earlobe (eE)"
					+"<br /><br />Attached earlobe (ee) Free earlobe (eE) Free earlobe (Ee) Free earlobe (EE) ";

		expChar1.setText(Html.fromHtml(Explanation1));
		expChar2.setText(Html.fromHtml(Explanation2));
		expChar3.setText(Html.fromHtml(Explanation3));
		expChar4.setText(Html.fromHtml(Explanation4));
		
		// The F1 strings pair a pure dominant parent with a recessive one, and the F2 strings pair
		// the two F1 offspring.
		Char1F1 = "Father – Black hair (HH) Dominant trait<br />"
				+"Mother – Blonde hair (hh) Recessive trait";
		
		Char1F2 = "Father – Black hair (Hh)<br />"
				+"Mother – Black hair (Hh)";
		
		Char2F1 = "Father – Tall height (TT) Dominant trait<br />"
				+"Mother – Short height (Tt) Recessive trait";
		
		Char2F2 = "Father – Tall Height (Tt)<br />"
				+"Mother – Tall Height (Tt)";
		
		Char3F1 = "Father – Dimple (DD) Dominant trait<br />"
				+"Mother – No Dimple (dd) Recessive trait";
		
		Char3F2 = "Father – Dimple (Dd)<br />"
				+"Mother – Dimple (Dd)";
		
		Char4F1 = "Father – Free earlobe (EE) Dominant trait<br />"
				+"Mother – Attached earlobe (ee) Recessive trait";
		
		Char4F2 = "Father – Free earlobe (eE)<br />"
				+"Mother – Free earlobe (eE)";

		// The range 0 to 14 covers the 14 letters of "Characteristic", so the space and the digit
		// keep the default style.
		b1 = new SpannableString("Characteristic 1");
		StyleHelper.setRelativeSizeSpan(0.53f, b1, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		b1.setSpan(new ForegroundColorSpan(Color.parseColor("#37474f")), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// One bold span object is attached to all four labels.
		StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
		b1.setSpan(boldSpan, 0, 14,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		b2 = new SpannableString("Characteristic 2");
		StyleHelper.setRelativeSizeSpan(0.53f, b2, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		b2.setSpan(new ForegroundColorSpan(Color.parseColor("#37474f")), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		b2.setSpan(boldSpan, 0, 14,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		b3 = new SpannableString("Characteristic 3");
		StyleHelper.setRelativeSizeSpan(0.53f, b3, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		b3.setSpan(new ForegroundColorSpan(Color.parseColor("#37474f")), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		b3.setSpan(boldSpan, 0, 14,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		b4 = new SpannableString("Characteristic 4");
		StyleHelper.setRelativeSizeSpan(0.53f, b4, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		b4.setSpan(new ForegroundColorSpan(Color.parseColor("#37474f")), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		b4.setSpan(boldSpan, 0, 14,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		// The screen opens on trait 1: Char shows b1, and the labels read Black Hair and Blonde
		// Hair.
		Char.setText(b1);	
		Char1.setText(b1);
		Char2.setText(b2);
		Char3.setText(b3);
		Char4.setText(b4);
		Text1.setText("Black Hair");
		Text2.setText("Blonde Hair");
		TraitF1.setText(Html.fromHtml(Char1F1));
		TraitF2.setText(Html.fromHtml(Char1F2));
		
		Char.setEnabled(false);
		Char1.setEnabled(false);
		Char2.setEnabled(false);
		Char3.setEnabled(false);
		Char4.setEnabled(false);
		
		// The F2 trait text stays invisible until the second row is revealed.
		TraitF2.setAlpha(0f);

		// Char fades in from 0 to 1 over 600 ms after a 1000 ms delay. Stages 1 and 2 have no end
		// action, so these calls only animate.
		animSet(Char, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 1000);
		// The F1 panel parts slide in from -300 scaled units on the left, and F2 slides in from
		// +300 on the right, over 800 ms after 1600 ms. The sessionCount product is multiplied by
		// 0, so there is no vertical offset.
		animSet(F1, 1, (MkWidgetUtil.getDpAsPerResolutionX(-300)), 0, (MediaHelper.sessionCount) * 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 800, 1600);
		animSet(TraitF1, 1, (MkWidgetUtil.getDpAsPerResolutionX(-300)), 0, (MediaHelper.sessionCount) * 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 800, 1600);
		animSet(Gametes, 1, (MkWidgetUtil.getDpAsPerResolutionX(-300)), 0, (MediaHelper.sessionCount) * 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 800, 1600);
		animSet(MotherGenes, 1, (MkWidgetUtil.getDpAsPerResolutionX(-300)), 0, (MediaHelper.sessionCount) * 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 800, 1600);
		animSet(FatherGenes, 1, (MkWidgetUtil.getDpAsPerResolutionX(-300)), 0, (MediaHelper.sessionCount) * 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 800, 1600);
		animSet(imgArrowF1, 1, (MkWidgetUtil.getDpAsPerResolutionX(-300)), 0, (MediaHelper.sessionCount) * 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 800, 1600);
		animSet(GeneBoxF1, 1, (MkWidgetUtil.getDpAsPerResolutionX(-300)), 0, (MediaHelper.sessionCount) * 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 800, 1600);
		animSet(F2, 1, (MkWidgetUtil.getDpAsPerResolutionX(300)), 0, (MediaHelper.sessionCount) * 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 800, 1600);
		// The phenotype heading and the two labels fade in one after another, at 3000, 3300 and
		// 3500 ms.
		animSet(Phenotype, 1, 0,0, (MediaHelper.sessionCount) * 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 3000);
				animSet(Text1, 1, 0, 0, (MediaHelper.sessionCount) * 0, 0, 0f, 1f,1f, 1f, 1f, 1f, 600, 3300);
		animSet(Text2, 2, 0, 0, (MediaHelper.sessionCount) * 0, 0, 0f, 1f,1f, 1f, 1f, 1f, 600, 3500);
		
		// Idle boxes get a white second colour. A tapped box gets blue in both colours, and the
		// stage 11 check swaps that colour for green or red.
		I1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#ffffff",0));
		I2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#ffffff",0));
		I3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#ffffff",0));
		I4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#ffffff",0));
		I11.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#ffffff",0));
		I21.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#ffffff",0));
		I31.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#ffffff",0));
		I41.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#ffffff",0));
		Text1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ffffff",0));
		Text2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ffffff",0));
		Text2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ffffff",0));
		
		Char1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#ffffff",0));
		Char2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#ffffff",0));
		Char3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#ffffff",0));
		Char4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#ffffff",0));
		
		// Starts narration clip 1, which chains to clips 2 and 3 through playAudio.
		playAudio(1, "cbse_g10_s02_l09_t1_1_1_3b1");
	}

	@Override
	public void onClick(View view)

	{
		int id = view.getId();
		// The sound effect plays for every click before dispatch, including clicks on
		// disabled-looking states that still reach here.
		MediaHelper.playSfx();
		switch (id)

		{
		// Each box case follows the same steps: store the box, show it as tapped, write the chosen
		// label into it through BoxTouch(), then start stage 11.
		case R.id.I1:
			// This must be set before BoxTouch(), which writes Choices12's text into BoxTouch1234,
			// and the stage 11 and 12 listeners later read the same field.
			BoxTouch1234 = I1;
			I1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#3bb9ff",0));
			BoxTouch();
			// Every start and end value is 1, so nothing visibly changes. The 300 ms run after a
			// 200 ms delay only times the right-or-wrong check that stage 11 performs on end.
			animSet(BoxTouch1234, 11, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 300, 200);
			break;

		case R.id.I2:
			BoxTouch1234 = I2;
			I2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#3bb9ff",0));
			BoxTouch();
			animSet(BoxTouch1234, 11, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 300, 200);
			break;

		case R.id.I3:
			BoxTouch1234 = I3;
			I3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#3bb9ff",0));
			BoxTouch();
			animSet(BoxTouch1234, 11, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 300, 200);
			break;

		case R.id.I4:

			BoxTouch1234 = I4;
			I4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#3bb9ff",0));
			BoxTouch();
			animSet(BoxTouch1234, 11, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 300, 200);
			break;

		case R.id.I11:

			BoxTouch1234 = I11;
			I11.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#3bb9ff",0));
			BoxTouch();
			animSet(BoxTouch1234, 11, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 300, 200);
			break;

		case R.id.I21:

			BoxTouch1234 = I21;
			I21.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#3bb9ff",0));
			BoxTouch();
			animSet(BoxTouch1234, 11, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 300, 200);
			break;

		case R.id.I31:

			BoxTouch1234 = I31;
			I31.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#3bb9ff",0));
			BoxTouch();
			animSet(BoxTouch1234, 11, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 300, 200);
			break;

		case R.id.I41:
			BoxTouch1234 = I41;
			I41.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#3bb9ff",0));
			BoxTouch();
			animSet(BoxTouch1234, 11, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 300, 200);
			break;

		// Selecting a label highlights it and resets the other, so only one label appears chosen.
		// Choices12 then records it, and choices() opens the empty boxes.
		case R.id.Text1:
			
			Text1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#3bb9ff",0));
			Text2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ffffff",0));
			Choices12 = Text1;
			choices();
			break;

		case R.id.Text2:
			
			Text2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#3bb9ff",0));
			Text1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ffffff",0));
			Choices12 = Text2;
			choices();
			break;

		// Tapping the header opens l1 by growing its scaleY from 0 to 1 over 500 ms after 500 ms;
		// stage 10 has no end action. All four options are reset first, so at most one is then
		// highlighted: the one whose label matches Char.
		case R.id.Char:
			
			Char.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ffffff",0));
			animSet(l1, 10, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 0f, 1f, 500, 500);
			Char1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#ffffff",0));
			Char2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#ffffff",0));
			Char3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#ffffff",0));
			Char4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#ffffff",0));
			if(SpriteHelper.isTextEqual(Char,"Characteristic 1")) {Char1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#3bb9ff",0));}
			if(SpriteHelper.isTextEqual(Char,"Characteristic 2")) {Char2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#3bb9ff",0));}
			if(SpriteHelper.isTextEqual(Char,"Characteristic 3")) {Char3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#3bb9ff",0));}
			if(SpriteHelper.isTextEqual(Char,"Characteristic 4")) {Char4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#3bb9ff",0));}
			break;

		// Switching to trait 1 rewrites the labels and allele letters (father H H, mother h h, and
		// F2 parents H h and H h). Char() then clears the boxes and counters.
		case R.id.Char1:
			
			Text1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ffffff",0));
			// The picker closes instantly, with no animation.
			l1.setAlpha(0f);
			l1.setVisibility(RelativeLayout.INVISIBLE);
			Char.setText(b1);	
			TraitF1.setText(Html.fromHtml(Char1F1));
			TraitF2.setText(Html.fromHtml(Char1F2));
			Text1.setText("Black hair");
			Text2.setText("Blonde hair");
			FatherT1.setText("H");
			FatherT2.setText("H");
			MotherT1.setText("h");
			MotherT2.setText("h");
			FatherT1F2.setText("H");
			FatherT2F2.setText("h");
			MotherT1F2.setText("H");
			MotherT2F2.setText("h");
			Char();
			// Char() has just set Char1234 to 0, so this always leaves it at 1, which selects the
			// trait 1–3 key.
			Char1234++;
			break;

		case R.id.Char2:
			
			Text1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ffffff",0));
			l1.setAlpha(0f);
			l1.setVisibility(RelativeLayout.INVISIBLE);
			Char.setText(b2);	
			TraitF1.setText(Html.fromHtml(Char2F1));
			Text1.setText("Tall");
			Text2.setText("Short");
			FatherT1.setText("T");
			FatherT2.setText("T");
			MotherT1.setText("T");
			MotherT2.setText("t");
			FatherT1F2.setText("T");
			FatherT2F2.setText("t");
			MotherT1F2.setText("T");
			MotherT2F2.setText("t");
			TraitF2.setText(Html.fromHtml(Char2F2));
			Char();		
			Char1234++;
			break;

		case R.id.Char3:
			
			Text1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ffffff",0));
			l1.setAlpha(0f);
			l1.setVisibility(RelativeLayout.INVISIBLE);
			Char.setText(b3);	
			TraitF1.setText(Html.fromHtml(Char3F1));
			TraitF2.setText(Html.fromHtml(Char3F2));
			Text1.setText("Dimple");
			Text2.setText("No dimple");
			FatherT1.setText("D");
			FatherT2.setText("D");
			MotherT1.setText("d");
			MotherT2.setText("d");
			FatherT1F2.setText("D");
			FatherT2F2.setText("d");
			MotherT1F2.setText("D");
			MotherT2F2.setText("d");
			Char();
			Char1234++;
			break;

		// The F2 parent letters are set in the order e then E, matching the "(eE)" in Char4F2.
		case R.id.Char4:
			
			Text1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ffffff",0));
			l1.setAlpha(0f);
			l1.setVisibility(RelativeLayout.INVISIBLE);
			Char.setText(b4);	
			TraitF1.setText(Html.fromHtml(Char4F1));
			TraitF2.setText(Html.fromHtml(Char4F2));
			Text1.setText("Free earlobe");
			Text2.setText("Attached earlobe");
			FatherT1.setText("E");
			FatherT2.setText("E");
			MotherT1.setText("e");
			MotherT2.setText("e");
			FatherT1F2.setText("e");
			FatherT2F2.setText("E");
			MotherT1F2.setText("e");
			MotherT2F2.setText("E");
			Char();
			// Setting Char1234 to 4 keeps the trait 1–3 branches off. C4 goes from 0, set by
			// Char(), to 1, which turns on the trait 4 key, where I11 expects Text2.
			Char1234 = 4;
			C4 = C4 + 1;
			break;
		}

	}

	
	
	/**
	 * Locks both labels and all eight boxes during a check, so BoxTouch1234 cannot change before
	 * the stage 11 and 12 listeners read it. Stage 12 re-enables the labels, and the next label
	 * tap reopens the empty boxes through choices().
	 */
	public void BoxTouch() {
		Text1.setEnabled(false);
		Text2.setEnabled(false);
		I1.setEnabled(false);
		I2.setEnabled(false);
		I3.setEnabled(false);
		I4.setEnabled(false);
		I11.setEnabled(false);
		I21.setEnabled(false);
		I31.setEnabled(false);
		I41.setEnabled(false);
		l1.setAlpha(0f);
		l1.setVisibility(RelativeLayout.INVISIBLE);				
		// The box takes the exact text of the chosen label, which is what the later isTextEqual
		// checks compare against Text1 and Text2.
		BoxTouch1234.setText(Choices12.getText().toString());	
		// This runs after the box has received its text, so trueFalseStr sees the box as filled.
		trueFalseStr();
		Text1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ffffff",0));
		Text2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ffffff",0));
	}

	
	
	/**
	 * Resets the per-trait state: counters back to 0, all eight boxes emptied, explanation panels
	 * hidden and the second-row panel faded out.
	 */
	public void Char() {		
		Char1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#3bb9ff",0));
		green = 0;		
		Char1234 = 0;
		C4 = 0;
		
		// Empty boxes are the ones choices() is allowed to enable again.
		I1.setText("");
		I2.setText("");
		I3.setText("");
		I4.setText("");
		I11.setText("");
		I21.setText("");
		I31.setText("");
		I41.setText("");
		
		relExplanation1.setAlpha(0f);
		relExplanation2.setAlpha(0f);
		relExplanation3.setAlpha(0f);
		relExplanation4.setAlpha(0f);
		// An alpha animation from 0 to 0 hides the F2 elements over 300 ms after 100 ms, undoing
		// any reveal from the previous trait.
		animSet(TraitF2, 1, 0, 0, 0, 0, 0f, 0f, 1f, 1f, 1f, 1f, 300, 100);
		animSet(GametesF2, 1, 0, 0, 0, 0, 0f, 0f, 1f, 1f, 1f, 1f, 300, 100);
		animSet(MotherGenesF2, 1, 0, 0, 0, 0, 0f, 0f, 1f, 1f, 1f, 1f, 300, 100);
		animSet(FatherGenesF2, 1, 0, 0, 0, 0, 0f, 0f, 1f, 1f, 1f, 1f, 300, 100);
		animSet(imgArrowF2, 1, 0, 0, 0, 0, 0f, 0f, 1f, 1f, 1f, 1f, 300, 100);
		animSet(GeneBoxF2, 1, 0, 0, 0, 0, 0f, 0f, 1f, 1f, 1f, 1f, 300, 100);
		// Stage 21 enables I11–I41 when it ends, about 400 ms later (300 ms duration plus 100 ms
		// delay).
		animSet(F21, 21, 0, 0, 0, 0, 0f, 0f, 1f, 1f, 1f, 1f, 300, 100);
		// animSet has just made F21 visible, so it is hidden again here. The green == 4 check
		// treats INVISIBLE as "second row not yet revealed", so the reveal runs at most once per
		// trait.
		F21.setVisibility(RelativeLayout.INVISIBLE);
	
	}

	/**
	 * Plays one narration clip and, when it completes, chains by index: 1 starts clip 2 and 2
	 * starts clip 3. Only the end of clip 3 enables the trait buttons and labels; any other index
	 * does nothing more.
	 */
	public void playAudio(final int audioIndex,String audiourl) {
		MediaHelper.playMusic(audiourl, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The finished player is released before the next clip is requested.
				mp.release();
				if (audioIndex == 1) {
					playAudio(2,"cbse_g10_s02_l09_t1_1_1_3b2");
				}
				if (audioIndex == 2) {
					playAudio(3,"cbse_g10_s02_l09_t1_1_1_3b3");
				}
				if (audioIndex == 3) {
					Char.setEnabled(true);
					Char1.setEnabled(true);
					Char2.setEnabled(true);
					Char3.setEnabled(true);
					Char4.setEnabled(true);
					Text1.setEnabled(true);
					Text2.setEnabled(true);
				}
			}
		});
	}
	
	/**
	 * Opens every box that is still empty, so boxes scored correct stay disabled, while boxes
	 * cleared after a wrong answer can be tried again. Nothing is enabled while Choices12 is null.
	 */
	public void choices() {
		l1.setAlpha(0f);
		l1.setVisibility(RelativeLayout.INVISIBLE);
		if (Choices12 != null)

		{
			
			if (SpriteHelper.isTextEqual(I1,"")) {
				I1.setEnabled(true);
			}
			if (SpriteHelper.isTextEqual(I2,"")) {
				I2.setEnabled(true);
			}
			if (SpriteHelper.isTextEqual(I3,"")) {
				I3.setEnabled(true);
			}
			if (SpriteHelper.isTextEqual(I4,"")) {
				I4.setEnabled(true);
			}
			if (SpriteHelper.isTextEqual(I11,"")) {
				I11.setEnabled(true);
			}
			if (SpriteHelper.isTextEqual(I21,"")) {
				I21.setEnabled(true);
			}
			if (SpriteHelper.isTextEqual(I31,"")) {
				I31.setEnabled(true);
			}
			if (SpriteHelper.isTextEqual(I41,"")) {
				I41.setEnabled(true);
			}
		}
	}

	/**
	 * Locks the trait buttons after each answer. They are unlocked again here only when I1–I4 are
	 * all still empty, which can happen only when the tapped box was in the second row.
	 */
	public void trueFalseStr() {
		Char1.setEnabled(false);
		Char2.setEnabled(false);
		Char3.setEnabled(false);
		Char4.setEnabled(false);
		
		if (SpriteHelper.isTextEqual(I1,"")&& SpriteHelper.isTextEqual(I2,"")&& SpriteHelper.isTextEqual(I3,"")&& SpriteHelper.isTextEqual(I4,"")) {
			Char1.setEnabled(true);
			Char2.setEnabled(true);
			Char3.setEnabled(true);
			Char4.setEnabled(true);
			
		}
		
	}

	/**
	 * i and j are the start and end translationX, k and l the start and end translationY, followed
	 * by alpha, scaleX and scaleY start/end pairs. dur is the length in ms and time the start
	 * delay in ms. Only stages 11, 12 and 21 have an end action; any other stage just animates.
	 */
	public void animSet(final View mcontainer, final int stage, int i, int j,
			int k, int l, final float alphaS, final float alphaE, float scalexS,
			float scalexE, float scaleyS, float scaleyE, int dur, int time)

	{
		// The alpha animation runs from alphaS to alphaE with the same duration and delay as the
		// property animators.
		ObjectAnimator obj1 = ObjectAnimator
				.ofFloat(mcontainer, "alpha", alphaS, alphaE);
		obj1.setDuration(dur);
		obj1.setStartDelay(time);
		obj1.start();
		ObjectAnimator anim4 = ViewHelper.animateFloatProperty(mcontainer,
				"translationY", new float[] {k,l}, dur, time);
		ObjectAnimator anim3 = ViewHelper.animateFloatProperty(mcontainer,
				"translationX", new float[] {i,j}, dur, time);
		ObjectAnimator anim1 = ViewHelper.animateFloatProperty(mcontainer,
				"scaleX", new float[] {scalexS,scalexE}, dur, time);
		Animator anim2 = ViewHelper.animateFloatProperty(mcontainer, "scaleY",
				new float[] {scaleyS,scaleyE}, dur, time);

		// The stage logic hangs on the scaleY animator, so it runs once, when that animator ends.
		anim2.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				
				// The trait 1–3 key: Char1234 is 0 on the opening trait 1 screen and 1 after
				// Char1–Char3 are tapped.
				if (stage == 11
						&& (CustomView.this.Char1234 == 1 || CustomView.this.Char1234 == 0)) {
					// In this branch every box except I41 expects the Text1 choice, and I41
					// expects Text2. The box gets fill #1e6f24 when SpriteHelper.isTextEqual(Text1, its text) holds
					// and #f92727 when SpriteHelper.isTextEqual(Text2, its text) holds. Stage 12 then follows with a
					// 200 ms animation after a 200 ms delay.
					if (mcontainer == CustomView.this.I1
							|| mcontainer == CustomView.this.I2
							|| mcontainer == CustomView.this.I3
							|| mcontainer == CustomView.this.I4
							|| mcontainer == CustomView.this.I11
							|| mcontainer == CustomView.this.I21
							|| mcontainer == CustomView.this.I31)

					{
						String BoxChoices1234=CustomView.this.BoxTouch1234.getText().toString();
						if (SpriteHelper.isTextEqual(Text1,BoxChoices1234)) {
							CustomView.this.BoxTouch1234.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#1e6f24",0));
						}
						
						BoxChoices1234=CustomView.this.BoxTouch1234.getText().toString();
						
						if (SpriteHelper.isTextEqual(Text2,BoxChoices1234)) {
							CustomView.this.BoxTouch1234.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#f92727",0));
						}
						animSet(CustomView.this.BoxTouch1234, 12, 0, 0, 0, 0, 1f,
								1f, 1f, 1f, 1f, 1f, 200, 200);

					}

					if (mcontainer == CustomView.this.I41) {

						String BoxChoices1234=CustomView.this.BoxTouch1234.getText().toString();
						if (SpriteHelper.isTextEqual(Text2,BoxChoices1234)) {
							CustomView.this.BoxTouch1234.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#1e6f24",0));
						}
						BoxChoices1234=CustomView.this.BoxTouch1234.getText().toString();
						if (SpriteHelper.isTextEqual(Text1,BoxChoices1234)) {
							CustomView.this.BoxTouch1234.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#f92727",0));
						}
						
						animSet(CustomView.this.BoxTouch1234, 12, 0, 0, 0, 0, 1f,
								1f, 1f, 1f, 1f, 1f, 200, 200);
					}

				}
				// The trait 4 key, matching Explanation4: I11 expects Text2, and every other box
				// expects Text1. It then runs the same stage 12 follow-up.
				if (stage == 11 && CustomView.this.C4 == 1) {

					if (mcontainer == CustomView.this.I1
							|| mcontainer == CustomView.this.I2
							|| mcontainer == CustomView.this.I3
							|| mcontainer == CustomView.this.I4
							|| mcontainer == CustomView.this.I41
							|| mcontainer == CustomView.this.I21
							|| mcontainer == CustomView.this.I31)

					{
						String BoxChoices1234=CustomView.this.BoxTouch1234.getText().toString();
						if (SpriteHelper.isTextEqual(Text1,BoxChoices1234)) {
							CustomView.this.BoxTouch1234.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#1e6f24",0));
						}
						
						BoxChoices1234=CustomView.this.BoxTouch1234.getText().toString();
						
						if (SpriteHelper.isTextEqual(Text2,BoxChoices1234)) {
							CustomView.this.BoxTouch1234.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#f92727",0));
						}
						animSet(CustomView.this.BoxTouch1234, 12, 0, 0, 0, 0, 1f,
								1f, 1f, 1f, 1f, 1f, 200, 200);

					}

					// I11 is scored in reverse here, so Text2 turns it green and Text1 turns it
					// red.
					if (mcontainer == CustomView.this.I11) {

						String BoxChoices1234=CustomView.this.BoxTouch1234.getText().toString();
						if (SpriteHelper.isTextEqual(Text2,BoxChoices1234)) {
							CustomView.this.BoxTouch1234.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#1e6f24",0));
						}
						BoxChoices1234=CustomView.this.BoxTouch1234.getText().toString();
						if (SpriteHelper.isTextEqual(Text1,BoxChoices1234)) {
							CustomView.this.BoxTouch1234.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff","#f92727",0));
						}
						
						animSet(CustomView.this.BoxTouch1234, 12, 0, 0, 0, 0, 1f,
								1f, 1f, 1f, 1f, 1f, 200, 200);
					}

				}
				// Scoring for traits 1–3. A correct box turns white and adds 1 to green. A wrong
				// box turns white and has its text cleared, so choices() can reopen it. In both
				// cases the labels are re-enabled. Example for trait 1: filling I1–I4 with Text1
				// brings green to 4, then I11–I31 with Text1 and I41 with Text2 bring it to 8.
				if (stage == 12
						&& (CustomView.this.Char1234 == 1 || CustomView.this.Char1234 == 0)) {

					if (mcontainer == CustomView.this.I41) {
						String BoxChoices1234=CustomView.this.BoxTouch1234.getText().toString();
						if (SpriteHelper.isTextEqual(Text2,BoxChoices1234)) {
							CustomView.this.BoxTouch1234.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff",0));
							CustomView.this.green = CustomView.this.green + 1;
						}
						BoxChoices1234=CustomView.this.BoxTouch1234.getText().toString();
						if (SpriteHelper.isTextEqual(Text1,BoxChoices1234)) {
							CustomView.this.BoxTouch1234.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff",0));
							// The emptied box counts as unanswered again for choices() and
							// trueFalseStr.
							CustomView.this.BoxTouch1234.setText("");
						}
						CustomView.this.Text1.setEnabled(true);
						CustomView.this.Text2.setEnabled(true);

					}

					if (mcontainer == CustomView.this.I1
							|| mcontainer == CustomView.this.I2
							|| mcontainer == CustomView.this.I3
							|| mcontainer == CustomView.this.I4
							|| mcontainer == CustomView.this.I11
							|| mcontainer == CustomView.this.I21
							|| mcontainer == CustomView.this.I31)

					{
						String BoxChoices1234=CustomView.this.BoxTouch1234.getText().toString();
						if (SpriteHelper.isTextEqual(Text1,BoxChoices1234)) {
							CustomView.this.BoxTouch1234.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff",0));
							CustomView.this.green = CustomView.this.green + 1;
							CustomView.this.green = CustomView.this.green;
						}
						BoxChoices1234=CustomView.this.BoxTouch1234.getText().toString();
						if (SpriteHelper.isTextEqual(Text2,BoxChoices1234)) {
							CustomView.this.BoxTouch1234.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff",0));
							CustomView.this.BoxTouch1234.setText("");
						}
						CustomView.this.Text1.setEnabled(true);
						CustomView.this.Text2.setEnabled(true);
						// At 4 correct answers, if the second row has not yet been revealed, it
						// fades in over 800 ms after 800 ms, with the arrow following at 1000 ms.
						// F21's stage 21 end then enables I11–I41, and animSet makes F21 visible
						// at once, so this block cannot run again until Char() hides it.
						if (CustomView.this.green == 4
								&& CustomView.this.F21
										.getVisibility() == RelativeLayout.INVISIBLE)

						{
							
							TraitF2.setAlpha(0f);
							animSet(CustomView.this.TraitF2, 1, 0, 0, 0, 0, 0f, 1f,
									1f, 1f, 1f, 1f, 800, 800);
							animSet(CustomView.this.GametesF2, 1, 0, 0, 0, 0, 0f,
									1f, 1f, 1f, 1f, 1f, 800, 800);
							animSet(CustomView.this.MotherGenesF2, 1, 0, 0, 0, 0,
									0f, 1f, 1f, 1f, 1f, 1f, 800, 800);
							animSet(CustomView.this.FatherGenesF2, 1, 0, 0, 0, 0,
									0f, 1f, 1f, 1f, 1f, 1f, 800, 800);
							animSet(CustomView.this.GeneBoxF2, 1, 0, 0, 0, 0, 0f,
									1f, 1f, 1f, 1f, 1f, 800, 800);
							animSet(CustomView.this.F21, 21, 0, 0,
									0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 800, 800);
							animSet(CustomView.this.imgArrowF2, 1, 0, 0, 0, 0, 0f, 1f, 1f,
									1f, 1f, 1f, 800, 1000);
						}
					}

					// All eight boxes are correct: the trait buttons are unlocked, and the
					// explanation panel matching Char's label slides up from 90 scaled units while
					// fading in over 500 ms after 600 ms. Stage 123 has no end action.
					if (CustomView.this.green == 8) {

						int count = CustomView.this.green;
						CustomView.this.Char1.setEnabled(true);
						CustomView.this.Char2.setEnabled(true);
						CustomView.this.Char3.setEnabled(true);
						CustomView.this.Char4.setEnabled(true);
						
						if (SpriteHelper.isTextEqual(CustomView.this.Char,"Characteristic 1")) {
							animSet(CustomView.this.relExplanation1, 123, 0, 0,
									MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0f, 1f,
									1f, 1f, 1f, 1f, 500, 600);	
						}
					
						if (SpriteHelper.isTextEqual(CustomView.this.Char,"Characteristic 2")) {
							animSet(CustomView.this.relExplanation2, 123, 0, 0,
									MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0f, 1f,
									1f, 1f, 1f, 1f, 500, 600);
						}
						if (SpriteHelper.isTextEqual(CustomView.this.Char,"Characteristic 3")) {
							animSet(CustomView.this.relExplanation3, 123, 0, 0,
									MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0f, 1f,
									1f, 1f, 1f, 1f, 500, 600);
						}
						
					}

				}

				// Scoring for trait 4, following the same rules as the trait 1–3 branch but using
				// the trait 4 key.
				if (stage == 12 && CustomView.this.C4 == 1) {

					if (mcontainer == CustomView.this.I11) {
						String BoxChoices1234=CustomView.this.BoxTouch1234.getText().toString();
						if (SpriteHelper.isTextEqual(Text2,BoxChoices1234)) {
							CustomView.this.BoxTouch1234.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff",0));
							CustomView.this.green = CustomView.this.green + 1;
						}
						BoxChoices1234=CustomView.this.BoxTouch1234.getText().toString();
						if (SpriteHelper.isTextEqual(Text1,BoxChoices1234)) {
							CustomView.this.BoxTouch1234.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff",0));
							CustomView.this.BoxTouch1234.setText("");
						}
						CustomView.this.Text1.setEnabled(true);
						CustomView.this.Text2.setEnabled(true);

					}

					if (mcontainer == CustomView.this.I1
							|| mcontainer == CustomView.this.I2
							|| mcontainer == CustomView.this.I3
							|| mcontainer == CustomView.this.I4
							|| mcontainer == CustomView.this.I41
							|| mcontainer == CustomView.this.I21
							|| mcontainer == CustomView.this.I31)

					{
						String BoxChoices1234=CustomView.this.BoxTouch1234.getText().toString();
						if (SpriteHelper.isTextEqual(Text1,BoxChoices1234)) {
							CustomView.this.BoxTouch1234.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff",0));
							CustomView.this.green = CustomView.this.green + 1;
							CustomView.this.green = CustomView.this.green;
						}
						BoxChoices1234=CustomView.this.BoxTouch1234.getText().toString();
						if (SpriteHelper.isTextEqual(Text2,BoxChoices1234)) {
							CustomView.this.BoxTouch1234.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff",0));
							CustomView.this.BoxTouch1234.setText("");
						}
						CustomView.this.Text1.setEnabled(true);
						CustomView.this.Text2.setEnabled(true);
						if (CustomView.this.green == 4
								&& CustomView.this.F21
										.getVisibility() == RelativeLayout.INVISIBLE)

						{
							animSet(CustomView.this.TraitF2, 1, 0, 0, 0, 0, 0f, 1f,
									1f, 1f, 1f, 1f, 800, 800);
							animSet(CustomView.this.GametesF2, 1, 0, 0, 0, 0, 0f,
									1f, 1f, 1f, 1f, 1f, 800, 800);
							animSet(CustomView.this.MotherGenesF2, 1, 0, 0, 0, 0,
									0f, 1f, 1f, 1f, 1f, 1f, 800, 800);
							animSet(CustomView.this.FatherGenesF2, 1, 0, 0, 0, 0,
									0f, 1f, 1f, 1f, 1f, 1f, 800, 800);
							animSet(CustomView.this.GeneBoxF2, 1, 0, 0, 0, 0, 0f,
									1f, 1f, 1f, 1f, 1f, 800, 800);
							animSet(CustomView.this.F21, 21, 0, 0,
									0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 800, 800);
							animSet(CustomView.this.imgArrowF2, 1, 0, 0, 0, 0, 0f, 1f, 1f,
									1f, 1f, 1f, 800, 1000);
						}
					}

					// Under the trait 4 key, reaching 8 always shows the fourth explanation panel.
					if (CustomView.this.green == 8) {
						animSet(CustomView.this.relExplanation4, 123, 0, 0,
								MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0f, 1f,
								1f, 1f, 1f, 1f, 500, 600);	
					
						CustomView.this.Char1.setEnabled(true);
						CustomView.this.Char2.setEnabled(true);
						CustomView.this.Char3.setEnabled(true);
						CustomView.this.Char4.setEnabled(true);
					}

				}

				// The end of the second-row panel animation opens the four second-row boxes,
				// whatever their content.
				if (stage == 21) {

					CustomView.this.I11.setEnabled(true);
					
					CustomView.this.I21.setEnabled(true);
					
					CustomView.this.I31.setEnabled(true);
					
					CustomView.this.I41.setEnabled(true);

				}

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationStart(Animator animation) {

			}

		});

		// All five animators are started together, and each one keeps its own duration and delay.
		AnimatorSet animatorSet = new AnimatorSet();

		animatorSet.playTogether(obj1, anim4, anim3, anim1, anim2);
		animatorSet.start();
		// The view becomes visible as soon as animSet is called, before any delay elapses. A
		// caller that needs the view hidden afterwards must set visibility after this call, as
		// Char() does with F21.
		mcontainer.setVisibility(View.VISIBLE);

	}

}

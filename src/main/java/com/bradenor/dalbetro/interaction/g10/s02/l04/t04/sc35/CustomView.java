/*
 * Runs a nine-question quiz screen. The user opens a first question from the Fact_N tiles and then
 * moves between questions with the Rightside_Fact_N tabs. Fields hold the shared state: factvalue4
 * is the open question, touch and touch1 to touch9 are the picked option views, choseOptionList
 * holds their texts, and a1 to a9 flag answered questions. onClick sends clicks to
 * fact_ColorListener, rightSideFact, retainFactStr, OptionListener or submitStr. Options stay
 * locked until the narration started by voStr ends, and explanations appear through animSet.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t04.sc35;

import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Owns the inflated layout and is the click listener for every interactive view, so all user input
 * arrives in onClick.
 */
public class CustomView extends MSView implements View.OnClickListener{

	public Context ctx;

	public RelativeLayout rootContainer, Shadow_Submit, Question_Layout, Rel_Explanation_allExcept1, OptionLayout,
			Explanation_YellowMark_Option1, Explanation_YellowMark_Option9;

	public TextView CH3COOH, C2H5COOH, C3H7COOH, C4H9COOH, ConcSulphuricacid, CrossMark_Fact1, CrossMark_Fact9, Shadow_Option_3;

	/**
	 * Text of the option picked for each question, at index question number minus one;
	 * loadContainer fills nine empty strings so reads and writes by index stay in range.
	 */
	public ArrayList<String> choseOptionList;

	/**
	 * Right-side tabs, one per question, used to move between questions once the first has been
	 * opened.
	 */
	public TextView Rightside_Fact_3, Rightside_Fact_1, Rightside_Fact_2, Rightside_Fact_4, Rightside_Fact_5,
			Rightside_Fact_6, Rightside_Fact_7, Rightside_Fact_8, Rightside_Fact_9;

	/**
	 * Left tiles, one per question; fact_ColorListener disables all of them on the first tap and
	 * nothing in this class enables them again.
	 */
	public TextView Fact_1, Fact_2, Fact_3, Fact_4, Fact_5, Fact_6, Fact_7, Fact_8, Fact_9;

	public TextView Option_1, Option_2, Option_3, Option_4, Submit,txtExplanation_allExcept1,Text_Explanation_YellowMark_Option1;

	/**
	 * Tab highlighted as the open question; rightSideFact turns it white before highlighting the
	 * next tab.
	 */
	public TextView preSelected = null;

	/**
	 * Number of the open question, 1 to 9; onClick sets it before calling any helper, because most
	 * helpers branch on it rather than on their parameters.
	 */
	public int factvalue4 = 0;
	/**
	 * 0 until voStr starts the narration, then 1 for good; while it is 0 the option buttons are
	 * kept locked.
	 */
	public int k = 0;
	/**
	 * Option view picked most recently, in whichever question was open; OptionListener and
	 * submitStr colour it.
	 */
	public TextView touch = null;
	/**
	 * a1 to a9 become 1 once Submit is pressed for that question, after which onClick sends the
	 * matching tab to retainFactStr to replay the result instead of loading a fresh question.
	 */
	public int a1 = 0;
	public int a2 = 0;
	public int a3 = 0;
	public int a4 = 0;
	public int a5 = 0;
	public int a6 = 0;
	public int a7 = 0;
	public int a8 = 0;
	public int a9 = 0;
	/**
	 * touch1 to touch9 keep the option view picked for each question, so retainFactStr can colour
	 * it again after rightSideFact has reset all options.
	 */
	public TextView touch1 = null;
	public TextView touch2 = null;
	public TextView touch3 = null;
	public TextView touch4 = null;
	public TextView touch5 = null;
	public TextView touch6 = null;
	public TextView touch7 = null;
	public TextView touch8 = null;
	public TextView touch9 = null;

	/**
	 * Option texts per question keyed by button number 1 to 4; questions 1, 2, 3 and 8 have no key
	 * 3, which matches the branches that hide Option_3 for exactly those questions.
	 */
	public HashMap<Integer, String> Option_Question1, Option_Question2, Option_Question3, Option_Question4,
			Option_Question5, Option_Question6, Option_Question7, Option_Question8, Option_Question9;

	/**
	 * YellowCircle_Option1 opens the info popup for questions 1 and 9; submitStr enables it for
	 * those two, and closing the popup enables it again through animSet id 222.
	 */
	public TextView txtQuestion, YellowCircle_Option1;

	/**
	 * Question text and explanation HTML keyed by question number; Explanation has no entry for 1,
	 * whose explanation is its own layout, and an empty one for 6.
	 */
	public HashMap<Integer, String> Question, Explanation;

	public LinearLayout Linear_factLay, Linear_Explanation1;

	public TextView shadowF21, alpha_Lay;

	public SpannableString fact1, fact2, fact3, fact4, fact5, fact6, fact7, fact8, fact9;
	
	/**
	 * Inflates the screen layout, adds it as the only child, binds and prepares every view, then
	 * starts this screen's audio.
	 */
	public CustomView(Context context) {
		super(context);
		this.ctx = context;
		LayoutInflater inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator
				.inflate(R.layout.activity_cbse_g10_s02_l04_t4_02_02, null);
		this.addView(rootContainer);
		loadContainer();
		MediaHelper.playAudio("cbse_g10_s02_l04_t04_sc35");
		MediaHelper.triggerRedraw();

		// Cleanup is tied to the screen's lifetime: on destroy this view disposes its resources
		// and the main media player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Binds every view, fills the static labels and lookup tables, fades in the nine tiles, and
	 * leaves the options, Submit, the yellow circle and both close marks disabled until a question
	 * is opened.
	 */
	private void loadContainer() {
		Shadow_Submit = (RelativeLayout) rootContainer.findViewById(R.id.Shadow_Submit);
		Question_Layout = (RelativeLayout) rootContainer.findViewById(R.id.Question_Layout);
		Rel_Explanation_allExcept1 = (RelativeLayout) rootContainer
				.findViewById(R.id.Rel_Explanation_allExcept1);
		OptionLayout = (RelativeLayout) rootContainer.findViewById(R.id.OptionLayout);
		Explanation_YellowMark_Option1 = (RelativeLayout) rootContainer
				.findViewById(R.id.Explanation_YellowMark_Option1);
		Explanation_YellowMark_Option9 = (RelativeLayout) rootContainer
				.findViewById(R.id.Explanation_YellowMark_Option9);
		txtExplanation_allExcept1 = (TextView) rootContainer
				.findViewById(R.id.txtExplanation_allExcept1);
		CH3COOH = (TextView) rootContainer.findViewById(R.id.CH3COOH);
		C2H5COOH = (TextView) rootContainer.findViewById(R.id.C2H5COOH);
		C3H7COOH = (TextView) rootContainer.findViewById(R.id.C3H7COOH);
		C4H9COOH = (TextView) rootContainer.findViewById(R.id.C4H9COOH);
		ConcSulphuricacid = (TextView) rootContainer.findViewById(R.id.ConcSulphuricacid);
		CrossMark_Fact1 = (TextView) rootContainer.findViewById(R.id.CrossMark_Fact1);
		CrossMark_Fact9 = (TextView) rootContainer.findViewById(R.id.CrossMark_Fact9);
		Text_Explanation_YellowMark_Option1 = (TextView) rootContainer
				.findViewById(R.id.Text_Explanation_YellowMark_Option1);

		Rightside_Fact_1 = (TextView) rootContainer.findViewById(R.id.Rightside_Fact_1);
		Rightside_Fact_2 = (TextView) rootContainer.findViewById(R.id.Rightside_Fact_2);
		Rightside_Fact_3 = (TextView) rootContainer.findViewById(R.id.Rightside_Fact_3);
		Rightside_Fact_4 = (TextView) rootContainer.findViewById(R.id.Rightside_Fact_4);
		Rightside_Fact_5 = (TextView) rootContainer.findViewById(R.id.Rightside_Fact_5);
		Rightside_Fact_6 = (TextView) rootContainer.findViewById(R.id.Rightside_Fact_6);
		Rightside_Fact_7 = (TextView) rootContainer.findViewById(R.id.Rightside_Fact_7);
		Rightside_Fact_8 = (TextView) rootContainer.findViewById(R.id.Rightside_Fact_8);
		Rightside_Fact_9 = (TextView) rootContainer.findViewById(R.id.Rightside_Fact_9);
		shadowF21 = (TextView) rootContainer.findViewById(R.id.shadowF21);

		Linear_Explanation1 = (LinearLayout) rootContainer.findViewById(R.id.Linear_Explanation1);
		Linear_factLay = (LinearLayout) rootContainer.findViewById(R.id.Linear_factLay);
		alpha_Lay = (TextView) rootContainer.findViewById(R.id.alpha_Lay);
		YellowCircle_Option1 = (TextView) rootContainer.findViewById(R.id.YellowCircle_Option1);

		txtQuestion = (TextView) rootContainer.findViewById(R.id.txtQuestion);
		Shadow_Option_3 = (TextView) rootContainer.findViewById(R.id.Shadow_Option_3);
		Option_3 = (TextView) rootContainer.findViewById(R.id.Option_3);
		Option_1 = (TextView) rootContainer.findViewById(R.id.Option_1);
		Option_2 = (TextView) rootContainer.findViewById(R.id.Option_2);
		Option_4 = (TextView) rootContainer.findViewById(R.id.Option_4);

		Submit = (TextView) rootContainer.findViewById(R.id.Submit);

		Fact_1 = (TextView) rootContainer.findViewById(R.id.Fact_1);
		Fact_2 = (TextView) rootContainer.findViewById(R.id.Fact_2);
		Fact_3 = (TextView) rootContainer.findViewById(R.id.Fact_3);
		Fact_4 = (TextView) rootContainer.findViewById(R.id.Fact_4);
		Fact_5 = (TextView) rootContainer.findViewById(R.id.Fact_5);
		Fact_6 = (TextView) rootContainer.findViewById(R.id.Fact_6);
		Fact_7 = (TextView) rootContainer.findViewById(R.id.Fact_7);
		Fact_8 = (TextView) rootContainer.findViewById(R.id.Fact_8);
		Fact_9 = (TextView) rootContainer.findViewById(R.id.Fact_9);

		// Each label shrinks span 0 to 4, the word Fact, to 0.67 of the text size, so the digit
		// stays full size.
		fact1 = new SpannableString("Fact 1");
		fact1.setSpan(new RelativeSizeSpan(0.67f), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fact2 = new SpannableString("Fact 2");
		fact2.setSpan(new RelativeSizeSpan(0.67f), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fact3 = new SpannableString("Fact 3");
		fact3.setSpan(new RelativeSizeSpan(0.67f), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fact4 = new SpannableString("Fact 4");
		fact4.setSpan(new RelativeSizeSpan(0.67f), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fact5 = new SpannableString("Fact 5");
		fact5.setSpan(new RelativeSizeSpan(0.67f), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fact6 = new SpannableString("Fact 6");
		fact6.setSpan(new RelativeSizeSpan(0.67f), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fact7 = new SpannableString("Fact 7");
		fact7.setSpan(new RelativeSizeSpan(0.67f), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fact8 = new SpannableString("Fact 8");
		fact8.setSpan(new RelativeSizeSpan(0.67f), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fact9 = new SpannableString("Fact 9");
		fact9.setSpan(new RelativeSizeSpan(0.67f), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The same SpannableString objects back both the tab and the tile of each question.
		Rightside_Fact_1.setText(fact1);
		Rightside_Fact_2.setText(fact2);
		Rightside_Fact_3.setText(fact3);
		Rightside_Fact_4.setText(fact4);
		Rightside_Fact_5.setText(fact5);
		Rightside_Fact_6.setText(fact6);
		Rightside_Fact_7.setText(fact7);
		Rightside_Fact_8.setText(fact8);
		Rightside_Fact_9.setText(fact9);

		Fact_1.setText(fact1);
		Fact_2.setText(fact2);
		Fact_3.setText(fact3);
		Fact_4.setText(fact4);
		Fact_5.setText(fact5);
		Fact_6.setText(fact6);
		Fact_7.setText(fact7);
		Fact_8.setText(fact8);
		Fact_9.setText(fact9);

		choseOptionList = new ArrayList<String>();

		// One slot per question: OptionListener writes slot factvalue4 - 1 and retainFactStr reads
		// it back.
		choseOptionList.add("");
		choseOptionList.add("");
		choseOptionList.add("");
		choseOptionList.add("");
		choseOptionList.add("");
		choseOptionList.add("");
		choseOptionList.add("");
		choseOptionList.add("");
		choseOptionList.add("");
		
		choseOptionList.size();

		Text_Explanation_YellowMark_Option1
				.setText("IUPAC is the acronym for International Union of Pure and\n"
						+ " Applied Chemistry.It is the organisation that gives chemical names\n"
						+ "to compounds. The names given by IUPAC are globally accepted.");

		// Html.fromHtml renders the sub tags, so the digits in each formula are drawn as
		// subscripts.
		CH3COOH.setText(Html.fromHtml("CH<sub><small><small>3</small></small><sup></small></small></small></small>COOH"));
		C2H5COOH.setText(Html.fromHtml("C<sub><small><small>2</small></small><sup></small></small></small></small>H<sub><small><small>5</small></small><sup></small></small></small></small>COOH"));
		C3H7COOH.setText(Html.fromHtml("C<sub><small><small>3</small></small><sup></small></small></small></small>H<sub><small><small>7</small></small><sup></small></small></small></small>COOH"));
		C4H9COOH.setText(Html.fromHtml("C<sub><small><small>4</small></small><sup></small></small></small></small>H<sub><small><small>9</small></small><sup></small></small></small></small>COOH"));

		/** Fact1hashmap **/
		Option_Question1 = new HashMap<Integer, String>();
		// Only keys 1, 2 and 4 are filled here; Option_3 is hidden while this question is shown.
		Option_Question1.put(1, "acetic acid");
		Option_Question1.put(2, "propionic acid");
		Option_Question1.put(4, "valeric acid");

		/** Fact2hashmap **/
		Option_Question2 = new HashMap<Integer, String>();
		Option_Question2.put(1, "vegetable oil");
		Option_Question2.put(2, "vinegar");
		Option_Question2.put(4, "lime juice");

		/** Fact3hashmap **/
		Option_Question3 = new HashMap<Integer, String>();
		Option_Question3.put(1, "low melting point");
		Option_Question3.put(2, "smell");
		Option_Question3.put(4, "ice like texture");

		/** Fact4hashmap **/
		Option_Question4 = new HashMap<Integer, String>();
		// Four keys, so fact_ColorListener and rightSideFact show Option_3 and its shadow for this
		// question.
		Option_Question4.put(1, "weak, also weak");
		Option_Question4.put(2, "weak, strong");
		Option_Question4.put(3, "strong, weak");
		Option_Question4.put(4, "strong, also strong");

		/** Fact5hashmap **/
		Option_Question5 = new HashMap<Integer, String>();
		Option_Question5.put(1, "another carboxylic acid");
		Option_Question5.put(2, "alkane");
		Option_Question5.put(3, "alcohol");
		Option_Question5.put(4, "aldehyde");

		/** Fact6hashmap **/
		Option_Question6 = new HashMap<Integer, String>();
		Option_Question6.put(1, "Antiseptic and perfumes");
		Option_Question6.put(2, "Perfumes and flavouring agent");
		Option_Question6.put(3, "Flavouring agent and fermenting agent");
		Option_Question6.put(4, "Fermenting agent and antiseptic");

		/** Fact7hashmap **/
		Option_Question7 = new HashMap<Integer, String>();
		Option_Question7.put(1, "carboxylic acid");
		Option_Question7.put(2, "ketone");
		Option_Question7.put(3, "alcohol");
		Option_Question7.put(4, "aldehyde");

		/** Fact8hashmap **/
		Option_Question8 = new HashMap<Integer, String>();
		Option_Question8.put(1, "another acid");
		Option_Question8.put(2, "base");
		Option_Question8.put(4,"salt");

		/** Fact9hashmap **/
		Option_Question9 = new HashMap<Integer, String>();
		Option_Question9.put(1,"Alcohol, carbon dioxide and water");
		Option_Question9.put(2,"Carbon dioxide, water and salt");
		Option_Question9.put(3,"Water, salt and alcohol");
		Option_Question9.put(4,"Salt, alcohol and carbon dioxide");
		
		/** Questionhashmap **/
		Question = new HashMap<Integer, String>();
		// Questions are rendered with Html.fromHtml, so the br and sub tags inside these texts
		// take effect.
		Question.put(1, "Ethanoic acid is commonly known as ____________.");
		Question.put(2, "In your kitchen, a solution of ethanoic acid in water is known as ___________.");
		Question.put(3, "Ethanoic acid is also known as glacial acetic acid, due to its ______________ .");
		Question.put(4, "Mineral acids like HCl and H<sub><small><small>2</small></small><sup></small></small></small></small>SO<sub><small><small>4</small></small><sup></small></small></small></small> which are ionic compounds are"
				+ " _________ acids.<br>Carboxylic acids like ethanoic acid which are covalent compounds are __________ acids.");
		Question.put(5,"Ethanoic acid reacts with _________ in the presence of the catalyst<br>"
						+ "concentrated sulphuric acid to give ester.");
		Question.put(6,"Which of the following are applications of an ester?");
		Question.put(7,"Ester reacts with sodium hydroxide to give ___________ .");
		Question.put(8,"Ethanoic acid  reacts with a base, like NaOH to give __________ .");
		Question.put(9,"Which of the following are formed when ethanoic acid reacts with carbonates and hydrocarbonates?");

		
		/** ExplanationQuestionhashmap **/
		Explanation = new HashMap<Integer, String>();
		// Explanations go through Html.fromHtml into txtExplanation_allExcept1; the question 1
		// branches never read this map.
		Explanation.put(2, "Vinegar is a solution of 5-8% of ethanoic acid in water. It is a transparent "
				+ "<br>liquid used to make sauces and Chinese food.");
		Explanation.put(3, "Pure ethanoic acid melts at 290K. In colder regions, 290K is only a little colder than "
				+ "<br>room temperature, so it often freezes during winters. Hence the name glacial acetic acid.");
		Explanation.put(4, "Ionic bonds are stronger than covalent bonds. Hence, mineral acids are"
						+ "<br>stronger acids than carboxylic acids.");
		Explanation.put(5, "In the presence of concentrated sulphuric acid, ethanoic acid and an alcohol react to"
						+ "<br>give a sweet smelling ester. The reaction is:<br><br>"
						+ "<br> CH<sub><small><small>3</small></small><sup></small></small></small></small>COOH + C<sub><small><small>2</small></small><sup></small></small></small></small>H<sub><small><small>5</small></small><sup></small></small></small></small>OH    --------------------\u2192   "
						+ "CH<sub><small><small>3</small></small><sup></small></small></small></small>COOC<sub><small><small>2</small></small><sup></small></small></small></small>H<sub><small><small>5</small></small><sup></small></small></small></small> + H<sub><small><small>2</small></small><sup></small></small></small></small>O");
		// Empty entry; the question 6 branches in submitStr and retainFactStr show no explanation
		// panel at all.
		Explanation.put(6,"");
		Explanation.put(7,"When treated with an alkali base sodium hydroxide, ester gives alcohol. "
								+ "This reaction is called saponification and is used in the manufacture of soap. The reaction is:<br><br><br>"
								+ " CH<sub><small><small>3</small></small><sup></small></small></small></small>COOC<sub><small><small>2</small></small><sup></small></small></small></small>H<sub><small><small>5</small></small><sup></small></small></small></small> + NaOH \u2192 "
								+ "C<sub><small><small>2</small></small><sup></small></small></small></small>H<sub><small><small>5</small></small><sup></small></small></small></small>OH + CH<sub><small><small>3</small></small><sup></small></small></small></small>COONa");
		Explanation.put(8,"CH<sub><small><small>3</small></small><sup></small></small></small></small>COOH + NaOH \u2192 CH<sub><small><small>3</small></small><sup></small></small></small></small>COONa + H<sub><small><small>2</small></small><sup></small></small></small></small>O"
								+ "<br><br><br>This reaction is similar to the reaction between a mineral acid and a base. <br><br><br>HCl + NaOH \u2192 NaCl + H<sub><small><small>2</small></small><sup></small></small></small></small>O");
		Explanation.put(9,"The reaction between ethanoic acid and a carbonate or a hydrocarbonate leads to the<br>"
								+ " formation of a salt, water and carbon dioxide. The reactions are:<br><br>"
								+ " 2CH<sub><small><small>3</small></small><sup></small></small></small></small>COOH + Na<sub><small><small>2</small></small><sup></small></small></small></small>CO<sub><small><small>3</small></small><sup></small></small></small></small> \u2192 2CH<sub><small><small>3</small></small><sup></small></small></small></small>COONa + CO<sub><small><small>2</small></small><sup></small></small></small></small> + H<sub><small><small>2</small></small><sup></small></small></small></small>O"
								+ "<br><br>CH<sub><small><small>3</small></small><sup></small></small></small></small>COOH + NaHCO<sub><small><small>3</small></small><sup></small></small></small></small> \u2192 CH<sub><small><small>3</small></small><sup></small></small></small></small>COONa + CO<sub><small><small>2</small></small><sup></small></small></small></small> + H<sub><small><small>2</small></small><sup></small></small></small></small>O");
	
		
		// Rounded drawables for Submit and its shadow; OptionListener applies the same ones again
		// each time an option is picked.
		Shadow_Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#40000000", "#40000000", 80));
		Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3e42eb", "#3e42eb", 80));

		// Tiles fade from alpha 0 to 1 with a staggered start delay, the last argument in
		// milliseconds; id 1 has no end action in animSet.
		animSet(Fact_1, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 100, 800);
		animSet(Fact_5, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 200, 900);
		animSet(Fact_7, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 100, 1100);
		animSet(Fact_2, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 200, 1200);

		animSet(Fact_6, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 100, 1400);
		animSet(Fact_8, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 200, 1500);
		animSet(Fact_3, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 100, 1700);
		animSet(Fact_4, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 200, 1700);
		animSet(Fact_9, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 150, 1900);
		
		// Every tile, tab, option, Submit and close mark shares this view's onClick.
		Fact_1.setOnClickListener(this);
		Fact_2.setOnClickListener(this);
		Fact_3.setOnClickListener(this);
		Fact_4.setOnClickListener(this);
		Fact_5.setOnClickListener(this);
		Fact_6.setOnClickListener(this);
		Fact_7.setOnClickListener(this);
		Fact_8.setOnClickListener(this);
		Fact_9.setOnClickListener(this);

		Rightside_Fact_1.setOnClickListener(this);
		Rightside_Fact_2.setOnClickListener(this);
		Rightside_Fact_3.setOnClickListener(this);
		Rightside_Fact_4.setOnClickListener(this);
		Rightside_Fact_5.setOnClickListener(this);
		Rightside_Fact_6.setOnClickListener(this);
		Rightside_Fact_7.setOnClickListener(this);
		Rightside_Fact_8.setOnClickListener(this);
		Rightside_Fact_9.setOnClickListener(this);

		Submit.setOnClickListener(this);

		Option_1.setOnClickListener(this);
		Option_2.setOnClickListener(this);
		Option_3.setOnClickListener(this);
		Option_4.setOnClickListener(this);

		YellowCircle_Option1.setOnClickListener(this);

		CrossMark_Fact1.setOnClickListener(this);
		CrossMark_Fact9.setOnClickListener(this);
		
		// Nothing can be answered yet: options and Submit wait for a question, and the yellow
		// circle and close marks wait for an explanation.
		Submit.setEnabled(false);
		Option_1.setEnabled(false);
		Option_2.setEnabled(false);
		Option_3.setEnabled(false);
		Option_4.setEnabled(false);
		YellowCircle_Option1.setEnabled(false);
		CrossMark_Fact1.setEnabled(false);
		CrossMark_Fact9.setEnabled(false);
		Submit.setEnabled(false);
		Shadow_Submit.setVisibility(View.INVISIBLE);

	}

	/**
	 * Records a pick for the open question and arms Submit. An invisible option, such as Option_3
	 * on a three-option question, is ignored. All tabs are disabled here, so the user must submit
	 * before moving to another question.
	 */
	public void OptionListener(TextView txtOption) {

		if (txtOption.getVisibility() == View.VISIBLE) {
			txtOption.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3669FF", "#00b0ff", 0));
			// The previous pick goes back to the neutral colour; if it is the same view it was
			// just reset, so the highlight is applied again.
			if (touch != null) {
				touch.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ba68c8", "#ba68c8", 0));
			}
			if (touch == txtOption) {
				txtOption.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3669FF", "#00b0ff", 0));
			}
			// Once the narration has started (k is 1) the options stay enabled for re-picks; with
			// k at 0 all four are locked.
			Option_1.setEnabled(true);
			Option_2.setEnabled(true);
			Option_3.setEnabled(true);
			Option_4.setEnabled(true);
			if (k == 0) {
				Option_1.setEnabled(false);
				Option_2.setEnabled(false);
				Option_3.setEnabled(false);
				Option_4.setEnabled(false);
			}
			Rightside_Fact_1.setEnabled(false);
			Rightside_Fact_2.setEnabled(false);
			Rightside_Fact_3.setEnabled(false);
			Rightside_Fact_4.setEnabled(false);
			Rightside_Fact_5.setEnabled(false);
			Rightside_Fact_6.setEnabled(false);
			Rightside_Fact_7.setEnabled(false);
			Rightside_Fact_8.setEnabled(false);
			Rightside_Fact_9.setEnabled(false);

			// The pick is stored under the open question: with question 3 open, slot 2 of
			// choseOptionList gets the text through SpriteHelper.setTextInList and touch3 keeps
			// the view.
			touch = txtOption;
			if (factvalue4 == 1) {
				SpriteHelper.setTextInList(txtOption, choseOptionList, 0);
				touch1 = txtOption;
			} else if (factvalue4 == 2) {
				SpriteHelper.setTextInList(txtOption, choseOptionList, 1);
				touch2 = txtOption;
			} else if (factvalue4 == 3) {
				SpriteHelper.setTextInList(txtOption, choseOptionList, 2);
				touch3 = txtOption;
			} else if (factvalue4 == 4) {
				SpriteHelper.setTextInList(txtOption, choseOptionList, 3);
				touch4 = txtOption;
			} else if (factvalue4 == 5) {
				SpriteHelper.setTextInList(txtOption, choseOptionList, 4);
				touch5 = txtOption;
			} else if (factvalue4 == 6) {
				SpriteHelper.setTextInList(txtOption, choseOptionList, 5);
				touch6 = txtOption;
			} else if (factvalue4 == 7) {
				SpriteHelper.setTextInList(txtOption, choseOptionList, 6);
				touch7 = txtOption;
			} else if (factvalue4 == 8) {
				SpriteHelper.setTextInList(txtOption, choseOptionList, 7);
				touch8 = txtOption;
			} else if (factvalue4 == 9) {
				SpriteHelper.setTextInList(txtOption, choseOptionList, 8);
				touch9 = txtOption;
			}

			Shadow_Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#40000000", "#40000000", 80));
			Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3e42eb", "#3e42eb", 80));

			// Submit is enabled only here, so a1 to a9 can be set only after a pick has filled the
			// matching touchN.
			Submit.setEnabled(true);
			Shadow_Submit.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Animates alpha, translation and scale of targetView from start to end values with one
	 * duration and start delay, and makes the view visible at once. idd picks an end action: only
	 * 222 does anything, enabling the yellow circle and all tabs; callers pass 1, 2 or 12 for
	 * none.
	 */
	public void animSet(final View targetView, final int idd, int x, int xTo, int y, int yTo, float aFrom, float aTo,
			float sxFrom, float sxTo, float syFrom, float syTo, int duration, int startD) {
		
		// This alpha animator is started here and again by the set below; the translation and
		// scale animators come from ViewHelper.animateFloatProperty with the same timing.
		final ObjectAnimator alpha1 = ObjectAnimator.ofFloat((Object)targetView, "alpha", new float[]{aFrom, aTo});
		alpha1.setDuration((long)duration);
		alpha1.setStartDelay((long)startD);
		alpha1.start();
		
		final ObjectAnimator y1 = ViewHelper.animateFloatProperty(targetView, "translationY", new float[] { (float) y, (float) yTo }, duration, startD);
		final ObjectAnimator x1 = ViewHelper.animateFloatProperty(targetView, "translationX", new float[] { (float) x, (float) xTo }, duration, startD);
		final ObjectAnimator sX = ViewHelper.animateFloatProperty(targetView, "scaleX", new float[] { sxFrom, sxTo }, duration, startD);
		final ObjectAnimator sY = ViewHelper.animateFloatProperty(targetView, "scaleY", new float[] { syFrom, syTo }, duration, startD);

		// The end hook sits on the scaleY animator, which shares the duration and delay of the
		// others.
		sY.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (idd == 222) {

					YellowCircle_Option1.setEnabled(true);
					Rightside_Fact_1.setEnabled(true);
					Rightside_Fact_2.setEnabled(true);
					Rightside_Fact_3.setEnabled(true);
					Rightside_Fact_4.setEnabled(true);
					Rightside_Fact_5.setEnabled(true);
					Rightside_Fact_6.setEnabled(true);
					Rightside_Fact_7.setEnabled(true);
					Rightside_Fact_8.setEnabled(true);
					Rightside_Fact_9.setEnabled(true);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});

		AnimatorSet set = new AnimatorSet();
		set.playTogether(alpha1,y1, x1, sX, sY);
		set.start();
		// Visibility is set straight away, not after the fade, so a fade-out from alpha 1 to 0
		// leaves the view VISIBLE but transparent.
		targetView.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens the first question from a left tile. It highlights the tile and its tab and fades in
	 * the question area. The fact column and its shadow slide in from a positive X offset of
	 * getDpAsPerResolutionX(100). Then it fills the question and options for factvalue4 and
	 * disables every tile, so later moves go through the tabs.
	 */
	public void fact_ColorListener(TextView textview, final TextView txt, int quesNumber, HashMap options) {

		textview.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3669FF", "#00b0ff", 0));
		txt.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3669FF", "#00b0ff", 0));
		animSet(Question_Layout, 2, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 500);
		animSet(Linear_factLay, 2, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500,
				500);
		animSet(shadowF21, 2, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500,
				500);

		// quesNumber and factvalue4 carry the same number in every call from onClick.
		txtQuestion.setText(Html.fromHtml(Question.get(quesNumber)));
		txtQuestion.getText().toString();
		Objects.toString(Html.fromHtml(Question.get(4).toString()));
		// Three-option questions hide Option_3 and its shadow, four-option questions show them.
		if (factvalue4 == 1 || factvalue4 == 2 || factvalue4 == 3 || factvalue4 == 8) {
			Option_1.setText(app.helpers.ViewHelper.newBuilder("").append(options.get(1)).toString());
			Option_2.setText(app.helpers.ViewHelper.newBuilder("").append(options.get(2)).toString());
			Option_4.setText(app.helpers.ViewHelper.newBuilder("").append(options.get(4)).toString());
			Option_3.setVisibility(View.INVISIBLE);
			Shadow_Option_3.setVisibility(View.INVISIBLE);
		} else if (factvalue4 == 4 || factvalue4 == 5 || factvalue4 == 6 || factvalue4 == 7 || factvalue4 == 9) {
			Option_1.setText(app.helpers.ViewHelper.newBuilder("").append(options.get(1)).toString());
			Option_2.setText(app.helpers.ViewHelper.newBuilder("").append(options.get(2)).toString());
			Option_3.setText(app.helpers.ViewHelper.newBuilder("").append(options.get(3)).toString());
			Option_4.setText(app.helpers.ViewHelper.newBuilder("").append(options.get(4)).toString());
			Option_3.setVisibility(View.VISIBLE);
			Shadow_Option_3.setVisibility(View.VISIBLE);
		} 

		textview.setEnabled(false);
		Fact_1.setEnabled(false);
		Fact_2.setEnabled(false);
		Fact_3.setEnabled(false);
		Fact_4.setEnabled(false);
		Fact_5.setEnabled(false);
		Fact_6.setEnabled(false);
		Fact_7.setEnabled(false);
		Fact_8.setEnabled(false);
		Fact_9.setEnabled(false);

		// txt becomes the tab that rightSideFact un-highlights on the next move.
		this.preSelected = txt;
		// getVisibility() == 0 means View.VISIBLE. voStr has already set k to 1 by this point, so
		// Option_3 is enabled here; onClick disables it again for four-option questions so all
		// options wait for the narration.
		if (Option_3.getVisibility() == 0) {
			if (k == 1) {
				Option_3.setEnabled(true);
			} else {
				Option_3.setEnabled(false);
			}
		} 

		// From onClick k is already 1 here; this only locks the options when voStr has not run
		// first.
		if (k == 0) {
			Option_1.setEnabled(false);
			Option_2.setEnabled(false);
			Option_4.setEnabled(false);
			Option_3.setEnabled(false);
		}
	}

	/**
	 * Plays the click sound, then dispatches on the view id. The correct option per question is
	 * coded twice, in the tab branches and the Submit branch, and the two must match: 1 Option_1,
	 * 2 Option_2, 3 Option_1, 4 Option_3, 5 Option_3, 6 Option_2, 7 Option_3, 8 Option_4, 9
	 * Option_2.
	 */
	@Override
	public void onClick(View view) {

		MediaHelper.playSfx();

		switch (view.getId()) {

		// voStr runs first so the options are locked and the narration starts; factvalue4 must be
		// set before fact_ColorListener because it branches on it.
		case R.id.Fact_1: {
			voStr();
			factvalue4 = 1;
			fact_ColorListener(Fact_1, Rightside_Fact_1, 1, Option_Question1);
		}
			break;

		case R.id.Fact_2: {
			voStr();
			factvalue4 = 2;
			fact_ColorListener(Fact_2, Rightside_Fact_2, 2, Option_Question2);
		}
			break;

		case R.id.Fact_3: {
			voStr();
			factvalue4 = 3;
			fact_ColorListener(Fact_3, Rightside_Fact_3, 3, Option_Question3);
		}
			break;

		case R.id.Fact_4: {
			voStr();
			factvalue4 = 4;
			fact_ColorListener(Fact_4, Rightside_Fact_4, 4, Option_Question4);
			// Undoes the Option_3 enable made in fact_ColorListener, so all four options unlock
			// together when the narration ends.
			Option_3.setEnabled(false);
		}
			break;

		case R.id.Fact_5: {
			voStr();
			factvalue4 = 5;
			fact_ColorListener(Fact_5, Rightside_Fact_5, 5, Option_Question5);
			Option_3.setEnabled(false);
		}
			break;

		case R.id.Fact_6: {
			voStr();
			factvalue4 = 6;
			fact_ColorListener(Fact_6, Rightside_Fact_6, 6, Option_Question6);
			Option_3.setEnabled(false);
		}
			break;

		case R.id.Fact_7: {
			voStr();
			factvalue4 = 7;
			fact_ColorListener(Fact_7, Rightside_Fact_7, 7, Option_Question7);
			Option_3.setEnabled(false);
		}
			break;

		case R.id.Fact_8: {
			voStr();
			factvalue4 = 8;
			fact_ColorListener(Fact_8, Rightside_Fact_8, 8, Option_Question8);
		}
			break;

		case R.id.Fact_9: {
			voStr();
			factvalue4 = 9;
			fact_ColorListener(Fact_9, Rightside_Fact_9, 9, Option_Question9);
			Option_3.setEnabled(false);
		}
			break;
			
		// Opens the info popup for question 1 or 9 over the alpha_Lay overlay; tabs and the circle
		// stay locked until the matching close mark fades the popup out.
		case R.id.YellowCircle_Option1: {
			Rightside_Fact_1.setEnabled(false);
			Rightside_Fact_2.setEnabled(false);
			Rightside_Fact_3.setEnabled(false);
			Rightside_Fact_4.setEnabled(false);
			Rightside_Fact_5.setEnabled(false);
			Rightside_Fact_6.setEnabled(false);
			Rightside_Fact_7.setEnabled(false);
			Rightside_Fact_8.setEnabled(false);
			Rightside_Fact_9.setEnabled(false);
			YellowCircle_Option1.setEnabled(false);
			
			// Alpha from 1 to 1, so the overlay shows at full opacity at once.
			animSet(alpha_Lay, 12, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

			if(factvalue4 == 1){
				animSet(Explanation_YellowMark_Option1, 12, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);	
			}else if(factvalue4==9){
				animSet(Explanation_YellowMark_Option9, 12, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);	
			}
			
			if(factvalue4==1){
				CrossMark_Fact1.setEnabled(true);
			}else if(factvalue4==9){
				CrossMark_Fact9.setEnabled(true);
			}
		}
			break;
			
		// An unanswered question (a1 is 0) loads fresh; an answered one replays its result with
		// the correct option and the remembered pick.
		case R.id.Rightside_Fact_1:
			factvalue4 = 1;
			if (a1 == 0) {
				rightSideFact(preSelected, Rightside_Fact_1, 1, Option_Question1);
			} else {
				retainFactStr(preSelected, Rightside_Fact_1, 1, Option_Question1, 1, Option_1, touch1);
			}
			break;

		case R.id.Rightside_Fact_2:
			factvalue4 = 2;
			if (a2 == 0) {
				rightSideFact(preSelected, Rightside_Fact_2, 2, Option_Question2);
			} else {
				retainFactStr(preSelected, Rightside_Fact_2, 2, Option_Question2, 2, Option_2, touch2);
			}
			break;

		case R.id.Rightside_Fact_3:
			factvalue4 = 3;
			if (a3 == 0) {
				rightSideFact(preSelected, Rightside_Fact_3, 3, Option_Question3);
			} else {
				retainFactStr(preSelected, Rightside_Fact_3, 3, Option_Question3, 3, Option_1, touch3);
			}
			break;
			

		case R.id.Rightside_Fact_4:
			factvalue4 = 4;
			if (a4 == 0) {
				rightSideFact(preSelected, Rightside_Fact_4, 4, Option_Question4);
			} else {
				retainFactStr(preSelected, Rightside_Fact_4, 4, Option_Question4, 4, Option_3, touch4);
			}
			break;

		case R.id.Rightside_Fact_5:
			factvalue4 = 5;
			if (a5 == 0) {
				rightSideFact(preSelected, Rightside_Fact_5, 5, Option_Question5);
			} else {
				retainFactStr(preSelected, Rightside_Fact_5, 5, Option_Question5, 5, Option_3, touch5);
			}
			break;

		case R.id.Rightside_Fact_6:
			factvalue4 = 6;
			if (a6 == 0) {
				rightSideFact(preSelected, Rightside_Fact_6, 6, Option_Question6);
			} else {
				retainFactStr(preSelected, Rightside_Fact_6, 6, Option_Question6, 6, Option_2, touch6);
			}
			break;

		case R.id.Rightside_Fact_7:
			factvalue4 = 7;
			if (a7 == 0) {
				rightSideFact(preSelected, Rightside_Fact_7, 7, Option_Question7);
			} else {
				retainFactStr(preSelected, Rightside_Fact_7, 7, Option_Question7, 7, Option_3, touch7);
			}
			break;

		case R.id.Rightside_Fact_8:
			factvalue4 = 8;
			if (a8 == 0) {
				rightSideFact(preSelected, Rightside_Fact_8, 8, Option_Question8);
			} else {
				retainFactStr(preSelected, Rightside_Fact_8, 8, Option_Question8, 8, Option_4, touch8);
			}
			break;

		case R.id.Rightside_Fact_9:
			factvalue4 = 9;
			if (a9 == 0) {
				rightSideFact(preSelected, Rightside_Fact_9, 9, Option_Question9);
			} else {
				retainFactStr(preSelected, Rightside_Fact_9, 9, Option_Question9, 9, Option_2, touch9);
			}
			break;
			
		// Locks Submit and grades the open question against its correct option, then marks it
		// answered so its tab later goes to retainFactStr.
		case R.id.Submit:
			Submit.setEnabled(false);
			Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3669FF", "#00b0ff", 0));
			Shadow_Submit.setVisibility(View.INVISIBLE);
			// Example: for question 4 Option_3 is correct; if touch is Option_3 only it gets the
			// correct colour, else Option_3 gets the correct colour and touch the wrong colour.
			if (factvalue4 == 1) {
				submitStr(1, Option_1, 1);
				a1 = 1;
			} else if (factvalue4 == 2) {
				submitStr(2, Option_2, 2);
				a2 = 1;
			} else if (factvalue4 == 3) {
				submitStr(3, Option_1, 3);
				a3 = 1;
			} else if (factvalue4 == 4) {
				submitStr(4, Option_3, 4);
				a4 = 1;
			} else if (factvalue4 == 5) {
				submitStr(5, Option_3, 5);
				a5 = 1;
			} else if (factvalue4 == 6) {
				submitStr(6, Option_2, 6);
				a6 = 1;
			} else if (factvalue4 == 7) {
				submitStr(7, Option_3, 7);
				a7 = 1;
			} else if (factvalue4 == 8) {
				submitStr(8, Option_4, 8);
				a8 = 1;
			} else if (factvalue4 == 9) {
				submitStr(9, Option_2, 9);
				a9 = 1;
			} 
			break;

		case R.id.Option_1:
			OptionListener(Option_1);
			break;

		case R.id.Option_2:
			OptionListener(Option_2);
			break;

		case R.id.Option_3:
			OptionListener(Option_3);
			break;

		case R.id.Option_4:
			OptionListener(Option_4);
			break;
			
		// Fades the popup and the overlay out; id 222 on the overlay enables the tabs and the
		// yellow circle again when its fade ends.
		case R.id.CrossMark_Fact1:
			CrossMark_Fact1.setEnabled(false);
			animSet(Explanation_YellowMark_Option1,12,0,0,0,0,1f,0f,1f,1f,1f,1f,500,500);
			animSet(alpha_Lay,222,0,0,0,0,1f,0f,1f,1f,1f,1f,500,500);	
			break;
			
		case R.id.CrossMark_Fact9:
			CrossMark_Fact9.setEnabled(false);
			animSet(Explanation_YellowMark_Option9,12,0,0,0,0,1f,0f,1f,1f,1f,1f,500,500);
			animSet(alpha_Lay,222,0,0,0,0,1f,0f,1f,1f,1f,1f,500,500);
	
			break;
		}

	}

	/**
	 * Shows an answered question again. It reloads it through rightSideFact, which resets every
	 * option to neutral, then locks the options and recolours the result. option is the correct
	 * view and Side is the view picked for that question.
	 */
	public void retainFactStr(TextView preSelectedFact, TextView selectedFact, int Quesvalue,
			HashMap<Integer, String> Q, int factvalue, TextView option, TextView Side) {

		rightSideFact(preSelectedFact, selectedFact, Quesvalue, Q);
		Option_1.setEnabled(false);
		Option_2.setEnabled(false);
		Option_3.setEnabled(false);
		Option_4.setEnabled(false);
		String str = option.getText().toString();
		String stringValue = "";
		// True in every call from onClick, which sets factvalue4 and passes the same number as
		// factvalue.
		if (factvalue4 == factvalue) {
			// Reads the stored pick for the open question: question 7 reads slot 6.
			switch (factvalue4) {
			case 1:
				stringValue = choseOptionList.get(0);
				break;

			case 2:
				stringValue = choseOptionList.get(1);
				break;

			case 3:
				stringValue = choseOptionList.get(2);
				break;

			case 4:
				stringValue = choseOptionList.get(3);
				break;

			case 5:
				stringValue = choseOptionList.get(4);
				break;

			case 6:
				stringValue = choseOptionList.get(5);
				break;
			case 7:
				stringValue = choseOptionList.get(6);
				break;

			case 8:
				stringValue = choseOptionList.get(7);
				break;

			case 9:
				stringValue = choseOptionList.get(8);
				break;
			}

			// Correctness is judged by comparing the stored text with the correct option's current
			// text. On a match only the pick gets the correct colour (#227b00). Otherwise the
			// correct option gets it and the pick gets the wrong colour (#ed145b).
			if (stringValue.equals(str)) {
				Side.setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));
			} else {
				option.setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));
				Side.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed145b", "#ed145b", 0));
			}
		}

		// The sulphuric acid label belongs only to question 5.
		if (factvalue4 == 5) {
			ConcSulphuricacid.setVisibility(View.VISIBLE);
		} else {
			ConcSulphuricacid.setVisibility(View.INVISIBLE);
		}
		
		// submitStr left this panel at alpha 0 before fading it in, so alpha is set back to 1
		// because here it is shown without animation.
		Rel_Explanation_allExcept1.setAlpha(1f);
		// Question 1 uses its own explanation layout and the yellow circle, question 6 shows
		// nothing, question 9 shows the circle and the shared panel, and the rest show only the
		// panel.
		if (factvalue4 == 1) {
			Linear_Explanation1.setVisibility(View.VISIBLE);
			YellowCircle_Option1.setVisibility(View.VISIBLE);
			YellowCircle_Option1.setAlpha(1);
		} else if (factvalue4 == 6) {

		} else if (factvalue4 == 9) {
			YellowCircle_Option1.setAlpha(1);
			YellowCircle_Option1.setVisibility(View.VISIBLE);
			txtExplanation_allExcept1.setText(Html.fromHtml(Explanation.get(Quesvalue)));
			String kid = Explanation.get(factvalue + " " + factvalue);
			Rel_Explanation_allExcept1.setVisibility(View.VISIBLE);
		} else {
			txtExplanation_allExcept1.setText(Html.fromHtml(Explanation.get(Quesvalue)));
			String kid = Explanation.get(factvalue + " " + factvalue);
			Rel_Explanation_allExcept1.setVisibility(View.VISIBLE);
		}
		 
		// All tabs, including the current one that rightSideFact disabled, are enabled again; the
		// submit shadow stays hidden since nothing can be submitted.
		Rightside_Fact_1.setEnabled(true);
		Rightside_Fact_2.setEnabled(true);
		Rightside_Fact_3.setEnabled(true);
		Rightside_Fact_4.setEnabled(true);
		Rightside_Fact_5.setEnabled(true);
		Rightside_Fact_6.setEnabled(true);
		Rightside_Fact_7.setEnabled(true);
		Rightside_Fact_8.setEnabled(true);
		Rightside_Fact_9.setEnabled(true);
		Shadow_Submit.setVisibility(View.INVISIBLE);
	}

	/**
	 * Switches the question area to the clicked tab. It moves the highlight from previousview to
	 * currentFact, resets every option to neutral, and hides the explanations and the yellow
	 * circle. Then it loads the question and options. The clicked tab is disabled so it cannot be
	 * reopened while it is shown.
	 */
	public void rightSideFact(TextView previousview, TextView currentFact, int quesNumber, HashMap options) {
		Rightside_Fact_1.setEnabled(true);
		Rightside_Fact_2.setEnabled(true);
		Rightside_Fact_3.setEnabled(true);
		Rightside_Fact_4.setEnabled(true);
		Rightside_Fact_5.setEnabled(true);
		Rightside_Fact_6.setEnabled(true);
		Rightside_Fact_7.setEnabled(true);
		Rightside_Fact_8.setEnabled(true);
		Rightside_Fact_9.setEnabled(true);
		
		currentFact.setEnabled(false);
		currentFact.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3669FF", "#00b0ff", 0));
		previousview.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 0));

		Option_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ba68c8", "#ba68c8", 0));
		Option_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ba68c8", "#ba68c8", 0));
		Option_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ba68c8", "#ba68c8", 0));
		Option_4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ba68c8", "#ba68c8", 0));

		Rel_Explanation_allExcept1.setVisibility(View.INVISIBLE);
		Linear_Explanation1.setVisibility(View.INVISIBLE);
		
		YellowCircle_Option1.setVisibility(View.INVISIBLE);
		YellowCircle_Option1.setAlpha(0f);
		
		String Quest = Question.get(quesNumber);
		txtQuestion.setText(Html.fromHtml(Quest));

		// Same three-option and four-option split as in fact_ColorListener, keyed on factvalue4.
		if (factvalue4 == 1 || factvalue4 == 2 || factvalue4 == 3 || factvalue4 == 8) {
			Option_1.setText(app.helpers.ViewHelper.newBuilder("").append(options.get(1)).toString());
			Option_2.setText(app.helpers.ViewHelper.newBuilder("").append(options.get(2)).toString());
			Option_4.setText(app.helpers.ViewHelper.newBuilder("").append(options.get(4)).toString());
			Option_3.setVisibility(View.INVISIBLE);
			Shadow_Option_3.setVisibility(View.INVISIBLE);
		} else if (factvalue4 == 4 || factvalue4 == 5 || factvalue4 == 6 || factvalue4 == 7 || factvalue4 == 9) {
			Option_1.setText(app.helpers.ViewHelper.newBuilder("").append(options.get(1)).toString());
			Option_2.setText(app.helpers.ViewHelper.newBuilder("").append(options.get(2)).toString());
			Option_3.setText(app.helpers.ViewHelper.newBuilder("").append(options.get(3)).toString());
			Option_4.setText(app.helpers.ViewHelper.newBuilder("").append(options.get(4)).toString());
			Shadow_Option_3.setVisibility(View.VISIBLE);
			Option_3.setVisibility(View.VISIBLE);
		} 

		// Remembered so the next switch can un-highlight this tab.
		this.preSelected = currentFact;
		if (Option_3.getVisibility() == 0) {
			Option_3.setEnabled(true);
		}

		// Options unlock for a new pick, and retainFactStr locks them again right after for an
		// answered question; with k at 0 the narration has not run and all stay locked.
		Option_1.setEnabled(true);
		Option_2.setEnabled(true);
		Option_4.setEnabled(true);
		if (k == 0) {
			Option_1.setEnabled(false);
			Option_2.setEnabled(false);
			Option_4.setEnabled(false);
			Option_3.setEnabled(false);
		}
	}

	/**
	 * Plays a view-based ScaleAnimation: x scales from startScale to endScale and y from startX to
	 * startY, pivoting at pivotX and pivotY as fractions of the view's own size. Fill-after keeps
	 * the end scale, the view is made visible and opaque first, and the listener callbacks do
	 * nothing.
	 */
	public void scaleView(final View targetView, int viewId, float startScale, float endScale, float startX,
			float startY, float pivotX, float pivotY, int duration, int startDelay) {
		Animation anim = new ScaleAnimation(startScale, endScale, startX, startY, Animation.RELATIVE_TO_SELF, pivotX,
				Animation.RELATIVE_TO_SELF, pivotY);
		anim.setStartOffset(startDelay);
		anim.setDuration(duration);

		anim.setFillAfter(true);
		targetView.setVisibility(View.VISIBLE);
		targetView.setAlpha(1.0f);
		targetView.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});

	}

	/**
	 * Grades the open question: option is its correct view and num its explanation key, equal to
	 * factValue in every call from onClick. It locks the options, colours the pick, fades in the
	 * matching explanation and unlocks every tab except the current one.
	 */
	public void submitStr(int factValue, TextView option, int num) {
		Option_1.setEnabled(false);
		Option_2.setEnabled(false);
		Option_3.setEnabled(false);
		Option_4.setEnabled(false);
		// Hidden first so the explanation fades in from alpha 0 with its new text.
		Rel_Explanation_allExcept1.setAlpha(0f);
		if (factvalue4 == factValue) {
			// touch is the pick for this question, since the tabs stay locked between a pick and
			// Submit.
			if (touch == option) {
				touch.setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));
			} else {
				option.setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));
				touch.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed145b", "#ed145b", 0));
			}
		}

		if (factvalue4 == 5) {
			ConcSulphuricacid.setVisibility(View.VISIBLE);
		} else {
			ConcSulphuricacid.setVisibility(View.INVISIBLE);
		}

		// Question 1 fades in its own layout and the circle, 6 shows nothing, 9 shows the circle
		// and the shared panel, and the rest show the panel; the circle is enabled for 1 and 9 so
		// it can open the popup.
		if (factvalue4 == 1) {
			animSet(Linear_Explanation1, 2, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 500);
			animSet(YellowCircle_Option1, 2, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 500);
			YellowCircle_Option1.setEnabled(true);
		} else if (factvalue4 == 6) {

		} else if (factvalue4 == 9) {
			animSet(YellowCircle_Option1, 2, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 500);
			txtExplanation_allExcept1.setText(Html.fromHtml(Explanation.get(num)));
			String kid = Explanation.get(factValue + " " + factValue);
			animSet(Rel_Explanation_allExcept1, 12, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 500);
			YellowCircle_Option1.setEnabled(true);
		} else {
			txtExplanation_allExcept1.setText(Html.fromHtml(Explanation.get(num)));
			String kid = Explanation.get(factValue + " " + factValue);
			animSet(Rel_Explanation_allExcept1, 12, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 500);
		}

		// The current tab stays disabled while every other tab becomes clickable for moving on.
		if (factvalue4 == 1) {
			Rightside_Fact_1.setEnabled(false);
			Rightside_Fact_2.setEnabled(true);
			Rightside_Fact_3.setEnabled(true);
			Rightside_Fact_4.setEnabled(true);
			Rightside_Fact_5.setEnabled(true);
			Rightside_Fact_6.setEnabled(true);
			Rightside_Fact_7.setEnabled(true);
			Rightside_Fact_8.setEnabled(true);
			Rightside_Fact_9.setEnabled(true);
		} else if (factvalue4 == 2) {
			Rightside_Fact_2.setEnabled(false);
			Rightside_Fact_1.setEnabled(true);
			Rightside_Fact_3.setEnabled(true);
			Rightside_Fact_4.setEnabled(true);
			Rightside_Fact_5.setEnabled(true);
			Rightside_Fact_6.setEnabled(true);
			Rightside_Fact_7.setEnabled(true);
			Rightside_Fact_8.setEnabled(true);
			Rightside_Fact_9.setEnabled(true);
		} else if (factvalue4 == 3) {
			Rightside_Fact_3.setEnabled(false);
			Rightside_Fact_1.setEnabled(true);
			Rightside_Fact_2.setEnabled(true);
			Rightside_Fact_4.setEnabled(true);
			Rightside_Fact_5.setEnabled(true);
			Rightside_Fact_6.setEnabled(true);
			Rightside_Fact_7.setEnabled(true);
			Rightside_Fact_8.setEnabled(true);
			Rightside_Fact_9.setEnabled(true);
		}  else if (factvalue4 == 4) {
			Rightside_Fact_4.setEnabled(false);
			Rightside_Fact_1.setEnabled(true);
			Rightside_Fact_2.setEnabled(true);
			Rightside_Fact_3.setEnabled(true);
			Rightside_Fact_5.setEnabled(true);
			Rightside_Fact_6.setEnabled(true);
			Rightside_Fact_7.setEnabled(true);
			Rightside_Fact_8.setEnabled(true);
			Rightside_Fact_9.setEnabled(true);
		} else if (factvalue4 == 5) {
			Rightside_Fact_5.setEnabled(false);
			Rightside_Fact_1.setEnabled(true);
			Rightside_Fact_2.setEnabled(true);
			Rightside_Fact_3.setEnabled(true);
			Rightside_Fact_4.setEnabled(true);
			Rightside_Fact_6.setEnabled(true);
			Rightside_Fact_7.setEnabled(true);
			Rightside_Fact_8.setEnabled(true);
			Rightside_Fact_9.setEnabled(true);
		}  else if (factvalue4 == 6) {
			Rightside_Fact_6.setEnabled(false);
			Rightside_Fact_1.setEnabled(true);
			Rightside_Fact_2.setEnabled(true);
			Rightside_Fact_3.setEnabled(true);
			Rightside_Fact_4.setEnabled(true);
			Rightside_Fact_5.setEnabled(true);
			Rightside_Fact_7.setEnabled(true);
			Rightside_Fact_8.setEnabled(true);
			Rightside_Fact_9.setEnabled(true);
		} else if (factvalue4 == 7) {
			Rightside_Fact_7.setEnabled(false);
			Rightside_Fact_1.setEnabled(true);
			Rightside_Fact_2.setEnabled(true);
			Rightside_Fact_3.setEnabled(true);
			Rightside_Fact_4.setEnabled(true);
			Rightside_Fact_5.setEnabled(true);
			Rightside_Fact_6.setEnabled(true);
			Rightside_Fact_8.setEnabled(true);
			Rightside_Fact_9.setEnabled(true);
		} else if (factvalue4 == 8) {
			Rightside_Fact_8.setEnabled(false);
			Rightside_Fact_1.setEnabled(true);
			Rightside_Fact_2.setEnabled(true);
			Rightside_Fact_3.setEnabled(true);
			Rightside_Fact_4.setEnabled(true);
			Rightside_Fact_5.setEnabled(true);
			Rightside_Fact_6.setEnabled(true);
			Rightside_Fact_7.setEnabled(true);
			Rightside_Fact_9.setEnabled(true);
		} else if (factvalue4 == 9) {
			Rightside_Fact_9.setEnabled(false);
			Rightside_Fact_1.setEnabled(true);
			Rightside_Fact_2.setEnabled(true);
			Rightside_Fact_3.setEnabled(true);
			Rightside_Fact_4.setEnabled(true);
			Rightside_Fact_5.setEnabled(true);
			Rightside_Fact_6.setEnabled(true);
			Rightside_Fact_7.setEnabled(true);
			Rightside_Fact_8.setEnabled(true);
		}
	}

	/**
	 * Locks the options and, while k is 0, plays the narration, whose completion listener releases
	 * its player and unlocks all four options. k becomes 1 as soon as playback starts, not when it
	 * ends, so later calls neither replay it nor wait for it.
	 */
	public void voStr() {
		Option_1.setEnabled(false);
		Option_2.setEnabled(false);
		Option_3.setEnabled(false);
		Option_4.setEnabled(false);
		
		if (k == 0) {
			MediaHelper.playMusic("cbse_g10_s02_l04_t4_01_01_b",
					new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mLbG2) {
							mLbG2.release();
							// Option_3 is enabled even on a three-option question, but
							// OptionListener ignores it while it is invisible.
							Option_1.setEnabled(true);
							Option_2.setEnabled(true);
							Option_3.setEnabled(true);
							Option_4.setEnabled(true);
						}
					});

			k = 1;

		}

	}
	
}

/*
 * Runs a two-question multiple-choice screen on mole calculations. The constructor inflates the
 * layout, collects views into arrays by id and loads the first set through reset. onClick then
 * drives a fixed sequence. Picking a choice enables submitTV. Submitting marks the correct choice
 * green and a wrong pick red, then enables showAnswer. showAnswer reveals the explanation and
 * enables the next button, which loads the second set through reset. The correct choice is held in
 * correctAnswer and compared by reference with clickedOption.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc07;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class Atom_Molecule_CustomViewT3Screen1d extends MSView implements View.OnClickListener {

	public Context ctx;

	private RelativeLayout rootContainer;
	private RelativeLayout showAnswerLay;
	/**
	 * Container found as R.id.rightBox3 and hidden once the second set loads; it is a different
	 * view from options[6], which holds R.id.nextBtn.
	 */
	public RelativeLayout nextBtn;
	
	public TextView[] qTxt;
	public TextView[] options;
	public TextView[] explainatinLayTxt;
	public TextView correctAnswer;
	/**
	 * Starts as a detached placeholder; after a pick it is the chosen option view, compared by
	 * reference with correctAnswer on submit.
	 */
	public TextView clickedOption;
	public TextView answerText;
	public TextView qTxt2;
	public TextView q1Txt2;
	
	public ImageView atomst3_1_1ImgVw;
	
	
	public int[] qTxtIds = {R.id.qTxt1,R.id.qTxt2,R.id.qTxt3};
	/**
	 * Indices 0–3 are the answer choices, 4 is submitTV, 5 showAnswer and 6 nextBtn; loops bounded
	 * by optionsId.length - 3 touch only the four choices.
	 */
	public int[] optionsId = {R.id.option1,R.id.option2,R.id.option3,R.id.option4,R.id.submitTV,R.id.showAnswer,R.id.nextBtn};
	// 0  1   2    3       4             5                6
	public int[] explainationTxtsId = {R.id.leftBox1,R.id.compoundName1,R.id.molecularMass1,
										R.id.compoundName2,R.id.molecularMass2,R.id.leftBox5,
										R.id.leftBox6,R.id.column2Txt1,R.id.column2Txt3};
						         //    0                1				  2                 3				   4                 5            6              7                 8    
	
	public String[] questions1Statements = {"A sculptor needs 100g of quicklime (CaO) to make a small showpiece of plaster of Paris. All he has is sea-shells which can be converted to quicklime by burning.",
												"The chemical reaction of burning seashells (calcium carbonate) is given as:\nCaCO<sub><small>3</small></sub> -> CaO + CO<sub><small>2</small></sub>",
												"What quantity of sea-shells should he should burn to get 100g of CaO?"};
	/**
	 * Entries fill qTxt in order through Html.fromHtml so the sub and small tags render; reset
	 * also recognises this exact array by reference as the last set.
	 */
	public String[] questions2Statements = {"A car runs for 100 km in 5.6 kg of natural gas (methane).",
												"The chemical reaction of burning of methane) is given as:<br/>CH<sub><small>4</small></sub> + 2O<small><sub>2</small></sub> = CO2 + 2H<small><sub>2</small></sub>O",
												"How many grams of CO2 does a car release when it travels for 5 km?"};	
	
	/**
	 * The correct choice is passed to reset as a view: index 3 for set 1 (100 g x 100 / 56 =
	 * 178.57 g, shown as 179 g) and index 2 for set 2 (5 km uses 280 g of CH4; 280 x 44 / 16 = 770
	 * g).
	 */
	public String[] optionTxts1 = {"120 g of sea-shells","100 g of sea-shells","200 g of sea-shells","179 g of sea-shells"};
	public String[] optionTxts2 = {"560 g of CO2","440 g of CO2","770 g of CO<sub><small>2</small></sub>","200 g of CO<sub><small>2</small></sub>"};
	
	/**
	 * Each explanation array needs nine entries in the order of explainationTxtsId, because reset
	 * indexes both together; for set 1, entries 5 and 6 are later overwritten by the constructor.
	 */
	public String[] explainationTxts1 = { "When 1 formula unit of CaCO<small><sub>3</small></sub> is burnt, we get<br/>1 formula unit of CaO + 1 formula unit of CO<sub><small>2</small></sub>",
										   "CaCO<sub><small><small>3</small></small></sub>",
										   "100g",
										   "CaO",
										   "56g",
										   "How many (m) grams of CaCO<small><sub>3</small></sub> -><br/>100g of CaO 100 g of<br/>CaCO<sub><small>3</small></sub>  ->  56g of CaO",
										   "m/ 100g of CaCO<sub><small>3</small></sub> = 100 g/56g of CaO<br/>m= (100g x100g)/ 56g\n= 178.57 g",
										   "179g",
										   "CaCO<sub><small><small>3</small></small></sub>"};
	
	public String[] explainationTxts2 = { "100 km -> 5.6kg or 5600g<br/>->   1km -> 56g,<br/>->   5km -> 280g",
										   "CH4",
										   "16g",
										   "CO<sub><small>2</small></sub>",
										   "44g",
										   "How many (m) grams of CO<sub><small>2</small></sub> -> 280 g of CH<sub><small>4</small></sub><br/>44g of CO<sub><small>2</small></sub>  ->  16g of CH<sub><small>4</small></sub>",
										   "m/ 44g of CO2 = 280 g/16g of CH<sub><small>4</small></sub><br/>m =(280g x44g)/ 16g<br  />= 770g",
										   "770g",
										   "CO<sub><small>2</small></sub>"};

	public Atom_Molecule_CustomViewT3Screen1d(Context context) {
		super(context);
		ctx = context;
		// The layout is inflated without a parent and then added, and the findViewById calls on
		// this view below find its ids only because addView ran first.
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l03_t03_sc01d, null);
		addView(rootContainer);
		
		showAnswerLay =(RelativeLayout) findViewById(R.id.showAnswerLay);
		
		// Placeholder so clickedOption is never null; submitTV gets no listener until a real
		// choice is clicked.
		clickedOption = new TextView(ctx);
		options = new TextView[optionsId.length];
		for(int i=0;i<optionsId.length;i++){
			options[i] = (TextView) findViewById(optionsId[i]);
			// Only the four choices listen now; submitTV, showAnswer and nextBtn receive this
			// listener later in onClick, one step at a time.
			if(i<optionsId.length-3){
				options[i].setOnClickListener(this);
			}
		}
		
		// leftBox6 and leftBox5 are also explainatinLayTxt[6] and [5].
		qTxt2 = (TextView) rootContainer.findViewById(R.id.leftBox6);
		q1Txt2 = (TextView) rootContainer.findViewById(R.id.leftBox5);
		atomst3_1_1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivatomst3_1_1);
		
		qTxt = new TextView[qTxtIds.length];
		for(int i=0;i<qTxtIds.length;i++){
			qTxt[i] = (TextView) findViewById(qTxtIds[i]);
		}
		
		explainatinLayTxt = new TextView[explainationTxtsId.length];
		for(int i=0;i<explainationTxtsId.length;i++){
			explainatinLayTxt[i] = (TextView) findViewById(explainationTxtsId[i]);
		}
		
		answerText = (TextView) findViewById(R.id.answerText);
		
		// Loads set 1 with options[3] as the correct choice.
		reset(questions1Statements,optionTxts1,options[3],explainationTxts1);
		// Four filled dots of radius 10 in a row at y 520, with x from 430 to 550 in 40 px steps;
		// only the fourth uses the second colour.
		createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay),
				Color.parseColor("#828282"), new int[] { 430, 520 }, 10, 255,
				2, true);
		
		createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay),
				Color.parseColor("#828282"), new int[] { 470, 520 }, 10, 255,
				2, true);
		
		createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay),
				Color.parseColor("#828282"), new int[] { 510, 520 }, 10, 255,
				2, true);

		createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay),
				Color.parseColor("#006064"), new int[] { 550, 520 }, 10, 255,
				2, true);
		
		nextBtn = (RelativeLayout) rootContainer.findViewById(R.id.rightBox3);
	
		// Runs after reset, so these texts replace explanation entries 6 and 5 for set 1.
		qTxt2.setText(Html.fromHtml("m/ 100g of CaCO<sub><small>3</small></sub> = 100 g/56g of CaO m<br/>= (100g x100g)/ 56g<br/>= 178.57 g"));
		q1Txt2.setText(Html.fromHtml("How many (m) grams of CaCO<small><sub>3</small></sub> ->100g of CaO<br/>100 g of CaCO<sub><small>3</small></sub>  ->  56g of CaO"));		
	
		
		MediaHelper.triggerRedraw();
	}

	/**
	 * Fills the question, choice and explanation views from the given arrays, hides the answer
	 * area and re-enables the four choices; each array must be at least as long as its id array.
	 * Backgrounds are not touched here, because onClick's loop repaints them before reset runs.
	 */
	private void reset(String[] qTxtS, String[] optionsTxtS,TextView correctAnswer,String[] explainTxtS) {
		showAnswerLay.setVisibility(View.INVISIBLE);
		for(int i=0;i<optionsId.length-3;i++){
			options[i].setClickable(true);
			options[i].setText(Html.fromHtml(optionsTxtS[i]));
		}
		for(int i=0;i<qTxtIds.length;i++) qTxt[i].setText(Html.fromHtml(qTxtS[i]));
		for(int i=0;i<explainationTxtsId.length;i++) explainatinLayTxt[i].setText(Html.fromHtml(explainTxtS[i]));
	
		this.correctAnswer = correctAnswer;
		
		// Identity check: only the questions2Statements field itself marks the last set, which
		// dims and disables the next button so it cannot be pressed.
		if(qTxtS == questions2Statements){
			((View)options[6].getParent()).setAlpha(0.5f);
			options[6].setEnabled(false);
		}
	}
	
	
	/**
	 * Adds one circle view to container and returns it; location is the centre in pixels within
	 * that view.
	 */
	public DrawComponents createCircle(Context context,
			RelativeLayout container, int color, int[] location, int radius,
			int alpha, int strokeWidth, boolean fill) {
		DrawComponents ball = new DrawComponents(context, color, location,
				radius, alpha, strokeWidth, fill, "circle");
		container.addView(ball);
		return ball;
	}

	/**
	 * Draws one shape at fixed pixel coordinates, and only the type "circle" draws anything.
	 */
	public class DrawComponents extends View {
		public Paint circlePaint;
		public String type;
		public int[] arcStartPt;
		public int radius;

		public DrawComponents(Context context, int color, int[] startPoint,
				final int radius, int alpha, int strokeWidth, boolean fill,
				String shape) {
			super(context);
			circlePaint = new Paint();
			circlePaint.setColor(color);
			circlePaint.setAntiAlias(true);
			this.type = shape;
			arcStartPt = startPoint;
			this.radius = radius;

			// Alpha is applied only to filled shapes; outlined shapes keep the colour's own alpha
			// and use strokeWidth.
			if (fill) {
				circlePaint.setStyle(Paint.Style.FILL);
				circlePaint.setAlpha(alpha);
			} else {
				circlePaint.setStyle(Paint.Style.STROKE);
				circlePaint.setStrokeWidth(strokeWidth);
			}

			this.arcStartPt = startPoint;
			this.radius = radius;
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (type.equals("circle"))
				canvas.drawCircle(arcStartPt[0], arcStartPt[1], radius,
						circlePaint);
		}
	}

	@Override
	public void onClick(View v) {
		// Skipped for showAnswer clicks. For every other click it paints each choice in the
		// default colour and the clicked choice, if it is one, in the selected colour, so a
		// submitTV or nextBtn click first clears the highlight before the code below colours the
		// result or loads the next set.
		for(int i=0;i<optionsId.length-3 && v.getId()!=R.id.showAnswer;i++){
			if(options[i] == v){
				v.setBackgroundColor(Color.parseColor("#390038"));
				options[4].setAlpha(1.0f);
				// submitTV is enabled only once a choice exists, so clickedOption is a real option
				// when submit runs.
				options[4].setOnClickListener(this);
				clickedOption = (TextView) v;
				clickedOption.setId(v.getId());
			}
			else{
				options[i].setBackgroundColor(Color.parseColor("#880e4f"));
			}
		}
		
		// Locks the choices and submitTV, then paints the correct choice green; a wrong pick is
		// then painted red over the cleared highlight.
		if(v.getId() == R.id.submitTV){
			options[5].setOnClickListener(this);
			options[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#16a085", "#1abc9c",0.0f));
			options[4].setAlpha(0.5f);
			options[4].setClickable(false);
			correctAnswer.setBackgroundColor(Color.parseColor("#1b5e20"));
			showAnswerLay.setVisibility(View.VISIBLE);
			for(int i=0;i<optionsId.length-3;i++){
				options[i].setClickable(false);
			}
			
			// Compared by reference: the pick must be the very view passed to reset as correct.
			if(clickedOption!=correctAnswer){
				clickedOption.setBackgroundColor(Color.parseColor("#ff0c0c"));
				answerText.setText("That's incorrect!");
			}
			else answerText.setText("That's correct!");
		}
		
		// Reveals the explanation and enables the next button; on the second set that button stays
		// disabled from reset, so its clicks are not delivered.
		if(v.getId() == R.id.showAnswer){
			findViewById(R.id.explainLay).setVisibility(View.VISIBLE);
			options[6].setOnClickListener(this);
			options[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4fc3f7", "#d81b60",0.0f));
		}
		
		// Hides the explanation, loads set 2 with options[2] as correct, hides the rightBox3
		// container and changes the picture.
		if(v.getId() == R.id.nextBtn){
			findViewById(R.id.explainLay).setVisibility(View.GONE);
			reset(questions2Statements,optionTxts2,options[2],explainationTxts2);
			nextBtn.setVisibility(View.INVISIBLE);
			atomst3_1_1ImgVw.setImageBitmap(MediaHelper.loadImage("t3_1_1a4"));
		}
		
	}

}

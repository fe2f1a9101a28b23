/*
 * Runs a two-question multiple-choice quiz on working out a mass from a chemical equation, with an
 * explanation panel and a periodic-table popup. The constructor inflates the layout, collects the
 * views into arrays and loads the first question through reset. Clicks then drive the flow in a
 * fixed order: choosing an option enables Submit, Submit grades and enables Show Answer, and Show
 * Answer reveals the explanation and enables Next. Next loads the second question through reset.
 * The methods share correctAnswer, clickedOption and the options array, whose last three entries
 * are the Submit, Show Answer and Next controls.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc13;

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
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Atom_Molecule_CustomViewT3Screen1d extends MSView implements
		View.OnClickListener {

	public TextView correctAnswer;

	/**
	 * Indices 0 to 3 are the answer choices, 4 is Submit, 5 is Show Answer and 6 is Next, so every
	 * "length - 3" loop covers only the four choices.
	 */
	public int optionsId[] = { R.id.option1, R.id.option2,
			R.id.option3, R.id.option4, R.id.submitTV,
			R.id.showAnswer, R.id.nextBtn };
	public TextView options[];

	public int qTxtIds[] = { R.id.qTxt1, R.id.qTxt2,
			R.id.qTxt3 };
	public TextView qTxt[];

	public TextView answerText;
	private RelativeLayout showAnswerLay;
	public TextView resultTxt;
	public ImageView popupIcon;
	public ImageView popupClose;
	public TextView clickedOption;
	public RelativeLayout nextBtn;

	private RelativeLayout rootContainer;
	public Context ctx;

	public TextView qTxt2;
	public TextView q1Txt2;
	public ImageView atomst3_1_1ImgVw;
	public String questions1Statements[] = {
			"A sculptor needs 100g of quicklime (CaO) to make a small showpiece of plaster of Paris. All he has is sea-shells which can be converted to quicklime by burning.",
			"The chemical reaction of burning seashells (calcium carbonate) is given as:<br>CaCO<sub><small>3</small></sub> -> CaO + CO<sub><small>2</small></sub>",
			"What quantity of sea-shells should he burn to get 100g of CaO?" };
	public String questions2Statements[] = {
			"A car runs for 100 km using 5.6 kg of natural gas (methane).",
			"The chemical reaction for burning of methane is given as:<br/>CH<sub><small>4</small></sub> + 2O<small><sub>2</small></sub> = CO<sub><small>2</small></sub> + 2H<small><sub>2</small></sub>O",
			"How many grams of CO<sub><small>2</small></sub> does a car release when it travels for 5 km?" };
	public String optionTxts1[] = { "120 g of sea-shells", "100 g of sea-shells",
			"200 g of sea-shells", "179 g of sea-shells" };
	public String optionTxts2[] = { "560 g of CO<sub><small>2</small></sub>",
			"440 g of CO<sub><small>2</small></sub>",
			"770 g of CO<sub><small>2</small></sub>",
			"200 g of CO<sub><small>2</small></sub>" };
	/**
	 * Entries line up one-to-one with explainationTxtsId. In the worked case 100g of CaCO3 gives
	 * 56g of CaO, so m = 100 x 100 / 56 = 178.57, rounded to 179g, which is options[3].
	 */
	public String explainationTxts1[] = {
			"When 1 formula unit of CaCO<small><sub>3</small></sub> is burnt, we get<br/>1 formula unit of CaO + 1 formula unit of CO<sub><small>2</small></sub>",
			"CaCO<sub><small><small>3</small></small></sub>", "100g", "CaO",
			"56g",
			"How many (m) grams of CaCO<small><sub>3</small></sub> -><br/>100g of CaO 100 g of<br/>CaCO<sub><small>3</small></sub>  ->  56g of CaO",
			"m/ 100g of CaCO<sub><small>3</small></sub> = 100 g/56g of CaO<br/>m= (100g x100g)/ 56g\n= 178.57 g",
			"179g", "CaCO<sub><small><small>3</small></small></sub>" };
	/**
	 * 5.6kg per 100km is 56g per km, or 280g for 5km, and 280 x 44 / 16 = 770g, which is
	 * options[2].
	 */
	public String explainationTxts2[] = { "100 km -> 5.6kg or 5600g<br/>->   1km -> 56g,<br/>->   5km -> 280g",
			"CH<sub><small>4</small></sub>", "16g",
			"CO<sub><small>2</small></sub>", "44g",
			"How many (m) grams of CO<sub><small>2</small></sub> -> 280g of CH<sub><small>4</small></sub><br/>44g of CO<sub><small>2</small></sub>  ->  16g of CH<sub><small>4</small></sub>",
			"m/ 44g of CO<sub><small>2</small></sub> = 280g/ 16g of CH<sub><small>4</small></sub><br/>m =(280g x 44g)/ 16g<br  />= 770g",
			"770g", "CO<sub><small><small>2</small></small></sub>" };

	public TextView[] explainatinLayTxt;
	public int[] explainationTxtsId = { R.id.leftBox1,
			R.id.compoundName1, R.id.molecularMass1,
			R.id.compoundName2, R.id.molecularMass2,
			R.id.leftBox5, R.id.leftBox6, R.id.column2Txt1,
			R.id.column2Txt3 };
	public ImageView explainationImg;

	public Atom_Molecule_CustomViewT3Screen1d(Context context) {
		super(context);
		this.ctx = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l03_t03_sc01d, null);
		addView(rootContainer);

		popupIcon = (ImageView) findViewById(R.id.popupIcon);
		popupClose = (ImageView) findViewById(R.id.popupClose);
		popupIcon.setOnClickListener(this);
		popupClose.setOnClickListener(this);

		resultTxt = (TextView) findViewById(R.id.resultTxt);

		showAnswerLay = (RelativeLayout) findViewById(R.id.showAnswerLay);

		// A detached placeholder keeps clickedOption non-null before any choice is made.
		clickedOption = new TextView(this.ctx);

		options = new TextView[optionsId.length];
		for (int i = 0; i < optionsId.length; i++) {
			options[i] = (TextView) findViewById(optionsId[i]);
			// Only the four choices get listeners here; Submit, Show Answer and Next get theirs
			// later in onClick, which enforces the click order.
			if (i < optionsId.length - 3) {
				options[i].setOnClickListener(this);
			}
		}

		qTxt2 = (TextView) rootContainer.findViewById(R.id.leftBox6);
		q1Txt2 = (TextView) rootContainer.findViewById(R.id.leftBox5);
		atomst3_1_1ImgVw = (ImageView) rootContainer
				.findViewById(R.id.ivatomst3_1_1);
		atomst3_1_1ImgVw.setImageBitmap(MediaHelper.loadImage("t3_1_1a"));

		explainationImg = (ImageView) rootContainer
				.findViewById(R.id.explainationImg);
		explainationImg.setImageBitmap(MediaHelper.loadImage("t3_1_1a"));

		qTxt = new TextView[qTxtIds.length];
		for (int i = 0; i < qTxtIds.length; i++) {
			qTxt[i] = (TextView) findViewById(qTxtIds[i]);
		}
		explainatinLayTxt = new TextView[explainationTxtsId.length];
		for (int j = 0; j < explainationTxtsId.length; j++) {
			explainatinLayTxt[j] = (TextView) findViewById(explainationTxtsId[j]);
		}
		answerText = (TextView) findViewById(R.id.answerText);

		// options[3] is passed as the correct answer for the first question.
		reset(questions1Statements, optionTxts1, options[3],
				explainationTxts1);

		// Four dots of radius 10 are drawn, centred 40 scaled units apart on one row; the last
		// uses a different colour. The radius is not scaled by getDpAsPerResolutionX, unlike the
		// centres.
		createCircle(
				ctx,
				(RelativeLayout) findViewById(R.id.mainLay),
				Color.parseColor("#828282"),
				new int[] { MkWidgetUtil.getDpAsPerResolutionX(430),
						MkWidgetUtil.getDpAsPerResolutionX(520) },
				10, 255, 2,
				true);
		createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay),
				Color.parseColor("#828282"), new int[] {
						MkWidgetUtil.getDpAsPerResolutionX(470),
						MkWidgetUtil.getDpAsPerResolutionX(520) },
				10, 255, 2,
				true);
		createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay),
				Color.parseColor("#828282"), new int[] {
						MkWidgetUtil.getDpAsPerResolutionX(510),
						MkWidgetUtil.getDpAsPerResolutionX(520) },
				10, 255, 2,
				true);
		createCircle(ctx, (RelativeLayout) findViewById(R.id.mainLay),
				Color.parseColor("#006064"), new int[] {
						MkWidgetUtil.getDpAsPerResolutionX(550),
						MkWidgetUtil.getDpAsPerResolutionX(520) },
				10, 255, 2,
				true);

		nextBtn = (RelativeLayout) rootContainer.findViewById(R.id.rightBox3);
		// These two lines overwrite what reset just wrote into leftBox6 and leftBox5 from
		// explainationTxts1[6] and [5], using a br tag where that array has a newline, which
		// Html.fromHtml would render as a space. reset for the second question writes these boxes
		// again, and this text is not reapplied afterwards.
		qTxt2.setText(Html
				.fromHtml("m/ 100g of CaCO<sub><small>3</small></sub> = 100 g/56g of CaO<br/>m = (100g x100g)/ 56g<br/>= 178.57 g"));
		q1Txt2.setText(Html
				.fromHtml("How many (m) grams of CaCO<small><sub>3</small></sub> ->100g of CaO<br/>100 g of CaCO<sub><small>3</small></sub>  ->  56g of CaO"));
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g09_s02_l03_sct3_1_1b");

	}

	/**
	 * Loads one question into the views by index. optionTxts needs at least four entries,
	 * questionsStatements at least three and explainationTxts at least nine, or the loops throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private void reset(String questionsStatements[], String optionTxts[],
			TextView correctAnwer, String[] explainationTxts) {

		showAnswerLay.setVisibility(INVISIBLE);
		for (int i = 0; i < optionsId.length - 3; i++) {

			options[i].setClickable(true);
			options[i].setBackgroundColor(Color.parseColor("#880e4f"));
			options[i].setText(Html.fromHtml(optionTxts[i]));

		}

		for (int i = 0; i < qTxtIds.length; i++) {
			qTxt[i].setText(Html.fromHtml(questionsStatements[i]));
		}

		for (int i = 0; i < explainationTxtsId.length; i++) {
			explainatinLayTxt[i].setText(Html.fromHtml(explainationTxts[i]));
		}

		this.correctAnswer = correctAnwer;
		// This is a reference comparison, so it matches only when the questions2Statements field
		// itself is passed, as the Next branch does. It then dims and disables Next so that no
		// third question can follow.
		if (questionsStatements == questions2Statements) {
			((View) options[6].getParent()).setAlpha((float) 0.5);
			options[6].setEnabled(false);
		}
	}

	/**
	 * The DrawComponents constructor receives alpha in its fourth int slot and strokeWidth in its
	 * fifth. With filled true, alpha becomes the fill alpha and strokeWidth is not used.
	 */
	public DrawComponents createCircle(Context context,
			RelativeLayout mainLayout, int color, int[] arcStartPt, int radius,
			int alpha, int strokeWidth, boolean filled) {
		DrawComponents drawComponents = new DrawComponents(context, color,
				arcStartPt, radius, alpha, strokeWidth, filled, "circle");
		mainLayout.addView(drawComponents);
		return drawComponents;
	}

	/**
	 * A plain View that draws one circle in onDraw when its type is "circle" and draws nothing for
	 * any other type.
	 */
	public class DrawComponents extends View {
		public String type;
		public int arcStartPt[];
		public int radius;

		public Paint circlePaint;

		public DrawComponents(Context c, int color, int[] sPt,
				int r,
				int startAngle, int sweepAngle, boolean filled,
				String drawingType) {
			super(c);
			circlePaint = new Paint();
			circlePaint.setColor(color);
			circlePaint.setAntiAlias(true);
			type = drawingType;

			arcStartPt = sPt;
			radius = r;

			if (filled) {
				circlePaint.setStyle(Paint.Style.FILL);
				circlePaint.setAlpha(startAngle);
			} else {
				circlePaint.setStyle(Paint.Style.STROKE);
				circlePaint.setStrokeWidth(sweepAngle);
			}

			arcStartPt = sPt;
			radius = r;
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (type.equals("circle")) {

				canvas.drawCircle(arcStartPt[0], arcStartPt[1], radius,
						circlePaint);
			}
		}
	}

	@Override
	public void onClick(View v) {

		// The popup icon and close button toggle the periodicTable view and the close button's own
		// visibility together.
		if (v.getId() == R.id.popupIcon) {
			findViewById(R.id.periodicTable).setVisibility(
					View.VISIBLE);
			findViewById(R.id.popupClose).setVisibility(
					View.VISIBLE);
		} else if (v.getId() == R.id.popupClose) {
			findViewById(R.id.periodicTable).setVisibility(
					View.INVISIBLE);
			findViewById(R.id.popupClose).setVisibility(
					View.INVISIBLE);
		}

		// Clicks on Show Answer and on the popup controls skip this loop, so option colours stay
		// as they are. Any other click recolours the chosen option, if it is one of the four, and
		// resets the others to the default colour. For Submit and Next, which are not choices, all
		// four are reset.
		for (int i = 0; i < optionsId.length - 3 && v.getId() != R.id.showAnswer
				&& v.getId() != R.id.popupIcon && v.getId() != R.id.popupClose; i++) {
			if (options[i] == v) {

				v.setBackgroundColor(Color.parseColor("#390038"));
				// setOnClickListener also makes Submit clickable again, which undoes
				// setClickable(false) from an earlier Submit. After Next, Submit therefore stays
				// inactive until a new choice is clicked.
				options[4].setAlpha(1f);
				options[4].setOnClickListener(this);
				clickedOption = (TextView) v;
				clickedOption.setId(v.getId());

			} else {
				options[i].setBackgroundColor(Color.parseColor("#880e4f"));
			}
		}
		// Grading runs after the loop above has reset the four colours. The correct answer is then
		// painted green, and the chosen option is painted red if it differs.
		if (v.getId() == R.id.submitTV) {

			options[5].setOnClickListener(this);
			options[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#16a085", "#1abc9c",0f));

			options[4].setAlpha(0.5f);
			options[4].setClickable(false);
			correctAnswer.setBackgroundColor(Color.parseColor("#1b5e20"));
			showAnswerLay.setVisibility(VISIBLE);
			for (int i = 0; i < optionsId.length - 3; i++) {
				options[i].setClickable(false);
			}

			// This is an identity check against the TextView passed to reset. Choosing the 770 g
			// option on the second question therefore reads as correct.
			if (clickedOption != correctAnswer) {
				clickedOption.setBackgroundColor(Color.parseColor("#ff0c0c"));

				answerText.setText("That's incorrect!");

			} else {
				answerText.setText("That's correct!");

			}
		}
		if (v.getId() == R.id.showAnswer) {

			findViewById(R.id.explainLay).setVisibility(
					View.VISIBLE);
			options[6].setOnClickListener(this);
			options[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4fc3f7", "#d81b60",0f));

		}
		// Hides the explanation, loads the second question with options[2] as the answer, and
		// swaps both images. Next is hidden as well, so this branch runs at most once.
		if (v.getId() == R.id.nextBtn) {
			findViewById(R.id.explainLay).setVisibility(
					View.GONE);
			reset(questions2Statements, optionTxts2, options[2],
					explainationTxts2);
			resultTxt.setText("is released");
			nextBtn.setVisibility(View.INVISIBLE);
			atomst3_1_1ImgVw.setImageBitmap(MediaHelper.loadImage("t3_1_1a4"));
			explainationImg.setImageBitmap(MediaHelper.loadImage("t3_1_1a4"));
		}
	}
}

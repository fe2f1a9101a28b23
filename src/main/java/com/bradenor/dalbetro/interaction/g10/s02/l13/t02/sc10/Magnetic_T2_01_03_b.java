/*
 * Runs a four-round fill-in-the-blank quiz on solenoids inside an MSView. Each round shows two
 * questions: options 0–3 answer the first and options 4–7 answer the second, and round 4 hides the
 * second question. Touching an option records its text in answer1 or answer2 and sets a flag, and
 * the submit button appears once each needed column has a pick. onClick moves questionRound with
 * next, prev or submit, then redraws through setQuestions. On submit, verifyAnswer paints wrong
 * picks red and correct options green, and the backgrounds are saved in colorsN so a revisited
 * round is redrawn locked.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc10;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.Objects;

import app.util2.MediaHelper;

public class Magnetic_T2_01_03_b extends MSView implements View.OnClickListener, View.OnTouchListener {

	public Context mContext;

	public RelativeLayout rootcontainer, quesLay2;

	public LayoutInflater inflator;

	/**
	 * Order matters: indices 0–3 form the first question's column and 4–7 the second, and onTouch
	 * and verifyAnswer split at index 4.
	 */
	public int optionsIds[]={R.id.option1a,
			R.id.option1b,
			R.id.option1c,
			R.id.option1d,
			R.id.option2a,
			R.id.option2b,
			R.id.option2c,
			R.id.option2d,
	};
	public TextView[] options;
	/**
	 * Expected to stay within 1..4; other values match no case in onClick's redraw switch, so
	 * nothing is drawn.
	 */
	public int questionRound = 1;

	public TextView nextBtn, prevBtn, submitBtn, question1Txt, question2Txt, question3Txt;
	/**
	 * Text of the last released option in each column, compared case-insensitively with the answer
	 * set in verifyAnswer.
	 */
	public String answer1, answer2;

	public String[] questionsRound1 = {"Magnetic field of  a long solenoid looks similar to that of a ___________.",
			"In comparison to field lines outside  a long solenoid, field lines are _______ at the last loops of the solenoid," +
					"\nindicating that the magnetic field is ________ there."};
	public String[] questionsRound2 = {"Magnetic field lines outside  a long solenoid are___________.",
			"The field lines inside  a long  solenoid are ___________ lines."};
	public String[] questionsRound3 = {"Magnetic field inside  a long solenoid is ___________.",
			"If the number of loops of the solenoid is increased, its magnetic field will _______."};
	public String[] questionsRound4 = {"If placed inside a solenoid a__________ material like iron, cobalt and nickel can be _________.", ""};

	public String[] optionsSet1 = {"bar magnet", "straight conductors", "horse shoe magnet", "circular conductor", "closer, weaker",
			"farther, weaker", "closer, stronger", "farther, stronger"};
	public String[] optionsSet2 = {"straight lines", "curved lines", "closed curves", "zig-zag lines", "perpendicular",
			"parallel", "curved", "zig-zag"};
	public String[] optionsSet3 = {"constant", "fluctuating", "increasing toward\nthe centre", "decreasing toward\nthe centre",
			"remain constant", "decrease", "increase", "fluctuate"};
	public String[] optionsSet4 = {"non-magnetic, magnetised", "magnetic,\nmagnetised", "magnetic,\ndemagnetised",
			"non-magnetic,\ndemagnetised", "", "", "", ""};

	/**
	 * Answers are taken by index from the option sets, and the same index is passed to
	 * verifyAnswer to paint green. For example, optionsSet1[6] is "closer, stronger", shown on
	 * option2c, and round 1 passes 0 and 6.
	 */
	public String[] answerSet1 = {optionsSet1[0], optionsSet1[6]};
	public String[] answerSet2 = {optionsSet2[1], optionsSet2[5]};
	public String[] answerSet3 = {optionsSet3[0], optionsSet3[6]};
	public String[] answerSet4 = {optionsSet4[1], ""};

	/**
	 * Backgrounds captured right after a round is graded, replayed by setQuestions when that
	 * round's attempt flag is set.
	 */
	public Drawable colors1[], colors2[], colors3[], colors4[];

	public boolean answerFlag1 = false, answerFlag2 = false, submitClicked = false, previousBtnClicked = false;
    /**
     * Each flag marks a round as submitted, so returning to it shows the graded, locked state
     * instead of fresh options.
     */
    public boolean attempt1 = false, attempt2 = false,attempt3 = false, attempt4 = false;

	/**
	 * Inflates the layout, looks up the views and draws round 1. Next, prev and option listeners
	 * are attached only when narration completes, and the submit listener is attached later in
	 * onTouch.
	 */
	public Magnetic_T2_01_03_b(Context context) {
		super(context);

			mContext = context;
			inflator = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootcontainer = (RelativeLayout) inflator.inflate(
					R.layout.cbse_g10_s02_l13_t1_01_b, null);

			this.addView(rootcontainer);

			quesLay2 = (RelativeLayout) findViewById(R.id.quesLay2);

			TextView headerTxt = (TextView) findViewById(R.id.headerTxt);
			headerTxt.setText("Solenoid");

			options = new TextView[optionsIds.length];
			for (int i = 0; i < optionsIds.length; i++) {
				options[i] = (TextView) findViewById(optionsIds[i]);
			}

			colors1 = new Drawable[options.length];
			colors2 = new Drawable[options.length];
			colors3 = new Drawable[options.length];
			colors4 = new Drawable[options.length-1];
			nextBtn = (TextView) findViewById(R.id.nextBtn);
			prevBtn = (TextView) findViewById(R.id.prevBtn);
			submitBtn = (TextView) findViewById(R.id.submitBtn);
			question1Txt = (TextView) findViewById(R.id.question1Txt);
			question2Txt = (TextView) findViewById(R.id.question2Txt);
			setQuestions(questionsRound1, optionsSet1);

			// Controls become interactive only after the narration finishes
			MediaHelper.playMusic("cbse_g10_s02_l13_2_01_02_b", new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(final MediaPlayer mp) {
					nextBtn.setOnClickListener(Magnetic_T2_01_03_b.this);
					prevBtn.setOnClickListener(Magnetic_T2_01_03_b.this);
					for (int i = 0; i < optionsIds.length; i++) {
						options[i].setOnTouchListener(Magnetic_T2_01_03_b.this);
					}
				}
			});

			// On screen teardown, disposes resources and releases the shared player.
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
	 * Resets all eight options to the default image, enabled, with dark text, and sets navigation
	 * visibility and texts. If the round shown was already submitted, it then replays the saved
	 * backgrounds and disables the options. The questions == questionsRoundN checks compare
	 * identity, which works because callers pass these exact fields.
	 */
	private void setQuestions(String[] questions, String[] optionsource) {
		if(questionRound==4) {
			quesLay2.setVisibility(GONE);
		}else{
			quesLay2.setVisibility(VISIBLE);
		}

		for (int i = 0; i < optionsIds.length; i++) {
			options[i].setEnabled(true);
			options[i].setTextColor(Color.parseColor("#37474f"));
			options[i].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t1_01_bd")));
		}

		if (questionRound > 1) {
			prevBtn.setVisibility(VISIBLE);
		} else {
			prevBtn.setVisibility(GONE);
		}

		// Next shows only after a submit and never in round 4, the last round.
		if (questionRound < 4 && submitClicked) {
			nextBtn.setVisibility(VISIBLE);
		} else {
			nextBtn.setVisibility(GONE);
		}

		// Flags are cleared so a new submit needs fresh picks in this round.
		answerFlag1 = false; answerFlag2 = false;

		question1Txt.setText(questions[0]);
		question2Txt.setText(questions[1]);
		for (int i = 0; i < optionsIds.length; i++) {
			options[i].setText(optionsource[i]);
		}
		if(attempt1&&questions == questionsRound1) {

			for(int i = 0; i<optionsIds.length; i++)
			{
				options[i].setBackground(colors1[i]);
				options[i].setEnabled(false);
			}
			submitBtn.setVisibility(GONE);
			nextBtn.setVisibility(VISIBLE);
		}

		if(attempt2&&questions == questionsRound2) {
			for(int i = 0; i<optionsIds.length; i++)
			{
				options[i].setBackground(colors2[i]);
				options[i].setEnabled(false);
			}
			submitBtn.setVisibility(GONE);
			nextBtn.setVisibility(VISIBLE);
			prevBtn.setVisibility(VISIBLE);
		}

		if(attempt3&&questions == questionsRound3) {
			for(int i = 0; i<optionsIds.length; i++)
			{
				options[i].setBackground(colors3[i]);
				options[i].setEnabled(false);
			}
			submitBtn.setVisibility(GONE);
			nextBtn.setVisibility(VISIBLE);
			prevBtn.setVisibility(VISIBLE);
		}

		// For round 4 only the first saved background is replayed, and verifyAnswer runs again to
		// repaint the colours from the stored answers.
		if(attempt4&&questions == questionsRound4) {
			options[0].setBackground(colors4[0]);
			options[0].setEnabled(false);
			options[1].setEnabled(false);
			options[2].setEnabled(false);
			options[3].setEnabled(false);
			prevBtn.setVisibility(VISIBLE);
			verifyAnswer(answerSet4, 1, 5);
		}

	}

	/**
	 * Hides submit, then grades each column separately. A wrong answer1 turns any option 0–3 with
	 * matching text red with white text, and option1index is painted green either way. The second
	 * column does the same with answer2 and option2index. For example, in round 1 picking
	 * "straight conductors" makes option1b red and option1a green.
	 */
	private void verifyAnswer(String[] correctAnswers, int option1index, int option2index) {

		submitBtn.setVisibility(GONE);
		if (answer1.equalsIgnoreCase(correctAnswers[0])){
		}else{
			for(int i = 0; i<4; i++){
				if(options[i].getText().equals(answer1)){
					options[i].setTextColor(Color.WHITE);
					options[i].setBackgroundColor(Color.parseColor("#e53935"));
				}
			}
		}
		options[option1index].setBackgroundColor(Color.parseColor("#00c853"));

		if(answer2.equalsIgnoreCase(correctAnswers[1])){

		}else{
			for(int i = 4; i<optionsIds.length; i++){
				if(options[i].getText().equals(answer2)) {
					options[i].setTextColor(Color.WHITE);
					options[i].setBackgroundColor(Color.parseColor("#e53935"));
				}
			}
		}
		options[option2index].setBackgroundColor(Color.parseColor("#00c853"));
	}

	/**
	 * The first switch updates state from the clicked button, and the second redraws the current
	 * round and grades it if a submit is pending.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.nextBtn:
				if (questionRound < 5) {
					questionRound++;
					// Moving forward keeps submitClicked only if both columns have a pick, which
					// decides whether the next round shows its next button.
					if(answerFlag1 && answerFlag2)
					{
						//do nothin
					}else{
						submitClicked = false;
					}
				}
				break;
			case R.id.prevBtn:
				if (questionRound > 0) {
					questionRound--;
					previousBtnClicked = true;
				}
				break;
			case R.id.submitBtn:
				submitClicked = true;
				break;
		}

		// For example, submit in round 2 first resets the board via setQuestions, then
		// verifyAnswer(answerSet2, 1, 5) paints it, and the painted backgrounds are stored in
		// colors2.
		switch(questionRound) {
			case 1:
				setQuestions(questionsRound1, optionsSet1);
                if(submitClicked) {
					submitClicked = false;
                    attempt1 = true;
                    verifyAnswer(answerSet1, 0, 6);
                    // Locks the options and snapshots their graded backgrounds, so setQuestions
                    // can restore this round later.
                    for(int i = 0; i<optionsIds.length; i++)
                    {
                        options[i].setEnabled(false);
                        colors1[i] = options[i].getBackground();
                    }
                }
				break;
			case 2:
				setQuestions(questionsRound2, optionsSet2);
				for (int i = 0; i < options.length; i++) {
					Objects.toString(options[i].getBackground());
				}
                if(submitClicked) {
						submitClicked = false;
                    attempt2 = true;
                    verifyAnswer(answerSet2, 1, 5);

                    for(int i = 0; i<optionsIds.length; i++)
                    {
                        options[i].setEnabled(false);
                        colors2[i] = options[i].getBackground();
                    }
                }
				break;
			case 3:
				setQuestions(questionsRound3, optionsSet3);
				for (int i = 0; i < options.length; i++) {
					Objects.toString(options[i].getBackground());
				}
                if(submitClicked) {
					submitClicked = false;
                    attempt3 = true;
                    verifyAnswer(answerSet3, 0, 6);

                    for(int i = 0; i<optionsIds.length; i++)
                    {
                        options[i].setEnabled(false);
                        colors3[i] = options[i].getBackground();
                    }
                }
				break;
			case 4:
				setQuestions(questionsRound4, optionsSet4);
				// Round 4 grades and locks only the first column, and dims and disables submit as
				// this is the final round.
				if(submitClicked) {
					submitClicked = false;
                    attempt4 = true;
                    verifyAnswer(answerSet4, 1, 5);
					options[0].setEnabled(false);
					options[1].setEnabled(false);
					options[2].setEnabled(false);
					options[3].setEnabled(false);
                    colors4[0] = options[0].getBackground();
                    submitBtn.setEnabled(false);
					submitBtn.setAlpha(0.5f);
                }
				break;
		}


	}

	/**
	 * Finds which column the touched option belongs to and resets that column's backgrounds, so
	 * only one option per column stays highlighted. A release in a column sets its answer flag.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean firstColum = false;
		for(int i = 0; i<4; i++){
			if(v==options[i]){
				firstColum = true;
				for(int j = 0; j<4; j++){
					options[j].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_bd")));
				}
				if(event.getAction() == MotionEvent.ACTION_UP) answerFlag1 = true;
			}
		}

		for(int i = 4; i<optionsIds.length; i++){
			if(v==options[i]){
				for(int j = 4; j<optionsIds.length; j++){
					options[j].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_bd")));
				}
				if(event.getAction() == MotionEvent.ACTION_UP) answerFlag2 = true;
			}
		}
		// && binds tighter than ||, so submit appears when both columns are picked, or in round 4
		// when the first column alone is picked.
		if(answerFlag1 && answerFlag2  || answerFlag1 && (questionRound == 4)){
			submitBtn.setVisibility(VISIBLE);
			submitBtn.setOnClickListener(this);
		}

		// Press shows the pressed image, and release shows the selected image and stores the
		// option's text for its column.
		switch (event.getAction()){
			case MotionEvent.ACTION_UP:
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_bf")));
				String stringAnswer = ((TextView) v).getText().toString();

				if(firstColum){
					answer1 = stringAnswer;
				}else{
					answer2 = stringAnswer;
					}
				break;
			case MotionEvent.ACTION_DOWN:
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_be")));
				break;
			}
		// Consumes the whole gesture so ACTION_UP is delivered after ACTION_DOWN.
		return true;
	}
}

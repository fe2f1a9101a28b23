/*
 * Runs a two-question multiple-choice quiz with four options and one submit button that steps
 * through the stages. On the first visit (Prefs lacks screen state "100") it records that state
 * and plays an intro clip, and it wires the option and header listeners only when the clip ends.
 * On later visits it wires them at once. The two header texts swap this view's content for views
 * built by ViewGenerator1 or ViewGenerator2. onClick serves both the option taps and submit: the
 * selected option is kept in tappedOption, and counter moves the quiz from checking answer one, to
 * loading question two, to checking answer two.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l05.t01.sc08;

import app.helpers.DrawHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;

import app.util2.MediaHelper;

public class CustomViewT1a extends MSView implements View.OnClickListener {
	public TextView questionTxt,headerTxt2,headerTxt3;
	public TextView[] optionTxts;
	/**
	 * Index order here matches optionTxts and optionStings; answer checks refer to options by
	 * these positions (1 for question one, 3 for question two).
	 */
	public int [] optionsId={R.id.optionTxt1,R.id.optionTxt2,R.id.optionTxt3,R.id.optionTxt4};
	public TextView tappedOption;
	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;
	public TextView sbmtTxt;
	/**
	 * Number of accepted submit presses: 1 marks question one, 2 loads question two, 3 marks
	 * question two.
	 */
	public int counter = 0;
	/**
	 * Option labels for the second question; position 3 is the one shown as correct in stage 3.
	 */
	public String [] optionStings = {"hydrogen and nitrogen","carbon and oxygen","nitrogen and carbon","oxygen and hydrogen"};

	public CustomViewT1a(final Context context)
	{
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l05_t01a,null);
		addView(rootcontainer);
		questionTxt = (TextView) findViewById(R.id.questionTxt);
		sbmtTxt = (TextView) findViewById(R.id.submitTxt);
		headerTxt2 = (TextView) findViewById(R.id.headerTxt2);
		headerTxt3 = (TextView) findViewById(R.id.headerTxt3);
		optionTxts = new TextView[optionsId.length];
		// Setting state "100" in the else branch means only the first construction takes the
		// narrated path; later constructions enter this branch.
		if (Prefs.getInstance(context).isScreenState("100")) {
			for (int i=0;i<optionsId.length;i++){
				optionTxts[i] = (TextView) findViewById(optionsId[i]);
				optionTxts[i].setOnClickListener(this);
				// The helper's return value replaces i, so the helper decides how the loop
				// advances.
				i=DrawHelper.setBackgroundAndSum("#a9b6ff","#536dfe",3,optionTxts[i],i,1);
			}
			headerTxt2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Clears this view's children and adds the generated screen inside it, so this
					// view stays attached as the container.
					View generateView = new ViewGenerator1().getView((ScreenBrowseActivity) getContext());
					removeAllViews();
					addView(generateView);
				}
			});
			headerTxt3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					View generateView = new ViewGenerator2().getView((ScreenBrowseActivity) getContext());
					removeAllViews();
					addView(generateView);			}
			});
		} else {
			Prefs.setScreenState("100");
			// During narration the options and headers have no listeners yet, so taps are ignored
			// until the clip completes.
			MediaHelper.playMusic("cbse_g10_s02_l05_t1", new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer arg0) {
					for (int i=0;i<optionsId.length;i++){
						optionTxts[i] = (TextView) findViewById(optionsId[i]);
						optionTxts[i].setOnClickListener(CustomViewT1a.this);
						i=DrawHelper.setBackgroundAndSum("#a9b6ff","#536dfe",3,optionTxts[i],i,1);
					}
					headerTxt2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							View generateView = new ViewGenerator1().getView((ScreenBrowseActivity) getContext());
							removeAllViews();
							addView(generateView);
						}
					});
					headerTxt3.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							View generateView = new ViewGenerator2().getView((ScreenBrowseActivity) getContext());
							removeAllViews();
							addView(generateView);			}
					});
				}
			});
		}
		// Header and submit styling run on both paths and do not wait for the audio.
		headerTxt2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d0c4bf","#a1887f",0));
		headerTxt3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d0c4bf","#a1887f",0));
		drawRectWithStroke(sbmtTxt,Color.parseColor("#efebe9"),Color.parseColor("#ec407a"),3,3);
		

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				disposeAll();
			}
		});
		// this should be present in the last line of constructor
		MediaHelper.triggerRedraw();
	}
	/**
	 * Paints a flat rectangle with a stroke. The corner radius is set after the drawable is
	 * attached, and it still takes effect because the view holds the same drawable object. A
	 * radius of zero or less leaves square corners.
	 */
	private void drawRectWithStroke(View view,int unselectedColor,int selectedColor,int width,int radius) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(unselectedColor); // Changes this drawbale to use a single color instead of a gradient
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setStroke(width, selectedColor);
		view.setBackground(gd);
		if (radius > 0)
			gd.setCornerRadius(radius);
	}
	@Override
	public void onClick(View arg0) {
		for (int i=0;i<optionsId.length;i++){
			optionTxts[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#a9b6ff", "#536dfe", 3));
			if (arg0 == optionTxts[i]){
				arg0.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5e35b1", "#5e35b1", 3));
				sbmtTxt.setOnClickListener(this);
				tappedOption = (TextView) arg0;
			}
		}
		// Submit does nothing until an option is chosen. Stage 2 clears tappedOption, so question
		// two needs a new pick before it can be marked.
		if (tappedOption != null) {
			if (arg0 == sbmtTxt) {
				counter++;
				sbmtTxt.setTextColor(Color.parseColor("#efebe9"));
				drawRectWithStroke(sbmtTxt,Color.parseColor("#ec407a"),Color.parseColor("#ec407a"),3,3);
				for (int i = 0; i < optionsId.length; i++) {
					// Options are locked so the marked answer can't change; stage 2 unlocks them
					// for the next question.
					optionTxts[i].setClickable(false);
				}
				switch (counter) {
					case 1:
						sbmtTxt.setText("Next");
						// Option 1 is always shown green. The chosen option turns red unless its
						// text equals "atomic mass". For example, picking option 0 and pressing
						// submit makes counter 1, turns option 1 green and option 0 red.
						optionTxts[1].setBackgroundColor(Color.parseColor("#43a047"));
						if (!tappedOption.getText().equals("atomic mass")) {
							tappedOption.setBackgroundColor(Color.parseColor("#ef5350"));
						}
						break;
					case 2:
						drawRectWithStroke(sbmtTxt,Color.parseColor("#efebe9"),Color.parseColor("#ec407a"),3,3);
						sbmtTxt.setText("Submit");
						sbmtTxt.setTextColor(Color.parseColor("#37474f"));
						// Loads question two; option 3 is made visible here, and the loop below
						// relabels all four options from optionStings.
						questionTxt.setText("During classification of elements,\nMendeleev also considered the\nchemical properties of elements\nsuch as reactions with _____ .");
						optionTxts[3].setVisibility(View.VISIBLE);
						for (int i = 0; i < optionsId.length; i++) {
							optionTxts[i].setText(optionStings[i]);
							optionTxts[i].setClickable(true);
						}
						tappedOption = null;
						break;
					case 3:
						drawRectWithStroke(sbmtTxt,Color.parseColor("#efebe9"),Color.parseColor("#ec407a"),3,3);
						sbmtTxt.setTextColor(Color.parseColor("#37474f"));
						// Disabling submit at half opacity ends the quiz, so counter never goes
						// past 3.
						sbmtTxt.setEnabled(false);
						sbmtTxt.setAlpha(.5f);
						optionTxts[3].setBackgroundColor(Color.parseColor("#43a047"));
						if (!tappedOption.getText().equals("oxygen and hydrogen")) {
							tappedOption.setBackgroundColor(Color.parseColor("#ef5350"));
						}
						break;
				}
			}
		}
	}
}

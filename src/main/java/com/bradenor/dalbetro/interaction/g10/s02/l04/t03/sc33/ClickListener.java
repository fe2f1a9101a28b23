/*
 * Runs one quiz screen on homologous series. The learner picks one of five series, sets carbon and
 * hydrogen counts for four members in eight spinners, submits, and then switches between their own
 * answer and the correct one. onClick sends each tap by view id: a series tap calls defaultValue
 * to reset the board and homologousButtonTap to label and highlight it, and submit reads the
 * spinners into spinnerText, stores them in that series' lists and puts a mark drawable into four
 * result slots. All state lives in arrays handed in by the caller. indexValue[0] holds the current
 * series (1–5), clickEnable[6..10] records which series were submitted, and the label of text[5]
 * decides what the submit button does next.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t03.sc33;

import app.helpers.SpriteHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {

	public int[]		indexCheck;
	public MSView		msView;
	/**
	 * TextViews used by index: 0–4 act as the series buttons, 5 is the Submit / Show answer / My
	 * answer button, 17 the CH2 difference line, 18–21 the member names, 23–26 the four formula
	 * labels, 27 the general formula and 28 the hint used for the OH and COOH series.
	 */
	public TextView	text[];
	/**
	 * Index 0–3 are the tappable member images, 4–23 are detail images in blocks of four per
	 * series (showPropImage), and 24–27 are the four result marks set by the *Group methods and
	 * showAnswer.
	 */
	public ImageView	image[];
	/**
	 * relative[1] is the popup that showPropImage scales in and cross scales out, relative[0] is
	 * enabled and disabled together with it, and relative[2] fades in on the first series tap
	 * only.
	 */
	public RelativeLayout		relative[];
	/**
	 * Index 0 turns true after the first series tap, so homologousButtonTap fades relative[2] in
	 * just once; indexes 6–10 turn true when series 1–5 are submitted, and onClick then restores
	 * the stored answer instead of offering a fresh form.
	 */
	public boolean		clickEnable[];
	/**
	 * Only element 0 is used: it holds the current series, 1 alkane through 5 carboxylic. The
	 * array is shared with the caller, so writes here are visible outside this class.
	 */
	public int			indexValue[];
	/**
	 * Item list for the spinners; defaultValue and disAbleAll build a new ArrayAdapter from it for
	 * each spinner.
	 */
	public String select[];
	public Context 		context;
	/**
	 * Slots 0–3 hold the carbon counts and 4–7 the hydrogen counts of the four members. submit
	 * fills them from the spinners, myAnswer refills them from the stored lists, and the *Group
	 * methods read them.
	 */
	public String spinnerText[];
	/**
	 * drawable[0] is the mark a slot gets when a carbon/hydrogen pair matches the expected values,
	 * and it is also the mark showAnswer puts on every slot; drawable[1] is the mark for a pair
	 * that does not match.
	 */
	public Drawable[]  drawable;
	public Spinner[]   spinner;

	/**
	 * Labels that show values over the spinners. myAnswer indexes spinnerText with the same i, and
	 * showAnswer indexes arrays of eight, so this array must hold at most eight entries.
	 */
	public TextView [] textInSpinner;
	/**
	 * Fade helper. Calls pass 0 then 1f where a view is revealed, and 1f then 0 in cross, where
	 * the popup closes.
	 */
	public ViewAnimation viewAnimation = new ViewAnimation();
	public String[] methaneCarbon;
	public String[] methaneHydrogen;
	/**
	 * Each submit of series 1 appends four carbon values here and four hydrogen values to the list
	 * below. myAnswer and attemptedAnswer read indexes 0–3, which are the values from the first
	 * submission.
	 */
	public ArrayList<String> methaneCarbons   = new ArrayList<String>();
	public ArrayList<String> methaneHydrogens = new ArrayList<String>();

	/**
	 * Stored answers for series 2, filled and read the same way as the series 1 lists.
	 */
	public ArrayList<String> metheneCarbons   = new ArrayList<String>();
	public ArrayList<String> metheneHydrogens = new ArrayList<String>();

	/**
	 * Stored answers for series 3.
	 */
	public ArrayList<String> methyneCarbons   = new ArrayList<String>();
	public ArrayList<String> methyneHydrogens = new ArrayList<String>();

	/**
	 * Stored answers for series 4; the hydrogen values exclude the OH hydrogen.
	 */
	public ArrayList<String> methanolCarbons   = new ArrayList<String>();
	public ArrayList<String> methanolHydrogens = new ArrayList<String>();

	/**
	 * Stored answers for series 5.
	 */
	public ArrayList<String> methanoicCarbons   = new ArrayList<String>();
	public ArrayList<String> methanoicHydrogens = new ArrayList<String>();

	/**
	 * Keeps references to the caller's arrays, so later writes to indexValue, clickEnable and
	 * spinnerText are shared with the code that created this listener.
	 */
	public ClickListener(MSView msView, TextView text[], ImageView image[],
						 RelativeLayout relative[], Spinner spinner[], boolean clickEnable[], int indexValue[], String select[], String[] spinnerString,
						 Drawable drawable[],TextView textInSpinner[], Context context) {

		this.msView = msView;
		this.image = image;
		this.relative = relative;
		this.clickEnable = clickEnable;
		this.text = text;
		this.indexValue = indexValue;
		this.spinner = spinner;
		this.select = select;
		this.context = context;
		this.spinnerText = spinnerString;
		this.drawable = drawable;
		this.textInSpinner = textInSpinner;

		methaneCarbon = methaneCarbon;
		methaneHydrogen = methaneHydrogen;

		// Starts the narration as soon as the listener is built; the completion callback releases
		// the MediaPlayer it is given.
		MediaHelper.playMusic("cbse_g10_s02_l04_t3_04_a", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				mediaPlayer.release();
			}
		});
	}

	/**
	 * The five series cases follow one pattern. When that series' clickEnable flag (6–10) is
	 * already set, the board is reset and myAnswer restores the stored answer and shows text[5]
	 * and text[6]. Otherwise text[5] is labelled "Submit" and a fresh form is shown. In both
	 * branches indexValue[0] must be set before defaultValue, because defaultValue picks the
	 * formula placeholders from it. For example, alkanol sets 4, so the placeholders read "C H
	 * OH".
	 */
	@Override
	public void onClick(View buttonTap) {
		switch(buttonTap.getId()) {
			case R.id.alkane:
				if(clickEnable[6]){
					indexValue[0]=1;
					defaultValue();
					homologousButtonTap("Methane", "Ethane", "Propane", "Butane", 0);
					// Set only after homologousButtonTap so that the very first series tap still
					// sees false and fades in relative[2].
					clickEnable[0]=true;
					// Safe to index the stored lists here: clickEnable[6] is only set by submit
					// after it has appended four carbon and four hydrogen values.
					myAnswer();
					text[16].clearAnimation();
					text[16].setVisibility(View.INVISIBLE);
					text[5].clearAnimation();
					text[6].clearAnimation();
					text[5].setVisibility(View.VISIBLE);
					text[6].setVisibility(View.VISIBLE);
					text[5].setEnabled(true);
					text[28].clearAnimation();
					text[28].setVisibility(View.INVISIBLE);
				}
					else{
						text[5].setText("Submit");
					indexValue[0]=1;
					defaultValue();
					homologousButtonTap("Methane", "Ethane", "Propane", "Butane", 0);
					clickEnable[0]=true;
				}
				break;
			case R.id.alkene:
				if(clickEnable[7]){
					indexValue[0]=2;
					defaultValue();
					homologousButtonTap("Ethene", "Propene", "Butene", "Pentene", 1);
					clickEnable[0]=true;
					myAnswer();
					text[16].clearAnimation();
					text[5].clearAnimation();
					text[6].clearAnimation();
					text[5].setVisibility(View.VISIBLE);
					text[6].setVisibility(View.VISIBLE);
					text[16].setVisibility(View.INVISIBLE);
					text[5].setText("Show answer");
					text[5].setEnabled(true);
					text[28].clearAnimation();
					text[28].setVisibility(View.INVISIBLE);


				}else {
					text[5].setText("Submit");
					indexValue[0] = 2;
					defaultValue();
					homologousButtonTap("Ethene", "Propene", "Butene", "Pentene", 1);
					clickEnable[0] = true;
					indexValue[0] = 2;
				}
				break;
			case R.id.alkyne:

				if(clickEnable[8]){
					indexValue[0]=3;
					defaultValue();
					homologousButtonTap("Ethyne", "Propyne", "Butyne", "Pentyne", 2);
					clickEnable[0]=true;
					myAnswer();
					text[5].clearAnimation();
					text[6].clearAnimation();
					text[5].setVisibility(View.VISIBLE);
					text[6].setVisibility(View.VISIBLE);
					text[16].clearAnimation();
					text[16].setVisibility(View.INVISIBLE);
					text[5].setText("Show answer");
					text[5].setEnabled(true);
					text[28].clearAnimation();
					text[28].setVisibility(View.INVISIBLE);

				}
				else {
					text[5].setText("Submit");
					indexValue[0] = 3;
					defaultValue();
					homologousButtonTap("Ethyne", "Propyne", "Butyne", "Pentyne", 2);
					clickEnable[0] = true;
					indexValue[0] = 3;
				}
				break;
			case R.id.alkanol:
				if(clickEnable[9]){
					indexValue[0]=4;
					defaultValue();
					// The hint must be written after defaultValue, because defaultValue hides
					// text[28].
					text[28].setText("Ignore the hydrogen atoms in OH");
					text[28].clearAnimation();
					text[28].setVisibility(View.VISIBLE);
					homologousButtonTap("Methanol", "Ethanol", "Propanol", "Butanol", 3);
					clickEnable[0]=true;

					myAnswer();
					text[16].clearAnimation();
					text[5].clearAnimation();
					text[6].clearAnimation();
					text[5].setVisibility(View.VISIBLE);
					text[6].setVisibility(View.VISIBLE);
					text[16].setVisibility(View.INVISIBLE);
					text[5].setText("Show answer");
					text[5].setEnabled(true);
				}
				else{
					indexValue[0]=4;
					text[5].setText("Submit");
					defaultValue();
					text[28].setText("Ignore the hydrogen atoms in OH");
					text[28].clearAnimation();
					text[28].setVisibility(View.VISIBLE);
					homologousButtonTap("Methanol", "Ethanol", "Propanol", "Butanol", 3);
					clickEnable[0]=true;
					indexValue[0]=4;
				}
				break;
			case R.id.carboxylic:

				if(clickEnable[10]){
					indexValue[0]=5;
					defaultValue();
					// The carboxylic hint is written after defaultValue for the same reason as in
					// the alkanol case.
					text[28].setText("Ignore the carbon and hydrogen atoms in COOH");
					text[28].clearAnimation();
					text[28].setVisibility(View.VISIBLE);

					homologousButtonTap("Ethanoic\nacid", "Propanoic\nacid", "Butanoic\nacid", "Pentanoic\nacid", 4);
					clickEnable[0]=true;
					myAnswer();
					text[16].clearAnimation();
					text[16].setVisibility(View.INVISIBLE);
					text[5].clearAnimation();
					text[6].clearAnimation();
					text[5].setVisibility(View.VISIBLE);
					text[6].setVisibility(View.VISIBLE);
					text[5].setText("Show answer");
					text[5].setEnabled(true);
				}else{
					indexValue[0]=5;
					text[5].setText("Submit");
					defaultValue();
					text[28].setText("Ignore the carbon and hydrogen atoms in COOH");
					text[28].clearAnimation();
					text[28].setVisibility(View.VISIBLE);

					homologousButtonTap("Ethanoic\nacid", "Propanoic\nacid", "Butanoic\nacid", "Pentanoic\nacid", 4);
					clickEnable[0]=true;
					indexValue[0]=5;
				}
				break;
			// The four member images map to positions 1–4, which showPropImage combines with the
			// current series to choose a detail image.
			case R.id.methImage:
				showPropImage(1);
				break;
			case R.id.ethImage:
				showPropImage(2);
				break;
			case R.id.propImage:
				showPropImage(3);
				break;
			case R.id.butImage:
				showPropImage(4);
				break;
			// The label of text[5] picks the action. Submit grades and turns the label into "Show
			// answer", showAnswer turns it into "My answer", and myAnswer turns it back into "Show
			// answer", so the button toggles after the first submit.
			case R.id.submit:
				if( SpriteHelper.isTextEqual(text[5], "Submit") ) {
					submit();

				}else if(SpriteHelper.isTextEqual(text[5], "Show answer"))
				{

					showAnswer();
				}
				else if(SpriteHelper.isTextEqual(text[5], "My answer"))
				{
					myAnswer();
				}
				break;
			// Closes the detail popup opened by showPropImage.
			case R.id.cross:
				cross();
				break;
		}

	}
	/**
	 * Handles a tap on the submit button.
	 */
	private void submit(){

		/*Store the selected spinner values*/
		spinnerText[0] = spinner[0].getSelectedItem().toString();
		spinnerText[1] = spinner[1].getSelectedItem().toString();
		spinnerText[2] = spinner[2].getSelectedItem().toString();
		spinnerText[3] = spinner[3].getSelectedItem().toString();
		spinnerText[4] = spinner[4].getSelectedItem().toString();
		spinnerText[5] = spinner[5].getSelectedItem().toString();
		spinnerText[6] = spinner[6].getSelectedItem().toString();
		spinnerText[7] = spinner[7].getSelectedItem().toString();

		// Builds subscripted formulas from the chosen counts. For a first member with carbon 2 and
		// hydrogen 6, text[23] shows C₂H₆, with an OH suffix for series 4 and COOH for series 5.
		if(indexValue[0]==4){
			text[23].setText(Html.fromHtml("C<sub><small>"+spinnerText[0]+"</small></sub>H<sub><small>"+spinnerText[4]+"</small></sub>OH"));
			text[24].setText(Html.fromHtml("C<sub><small>"+spinnerText[1]+"</small></sub>H<sub><small>"+spinnerText[5]+"</small></sub>OH"));
			text[25].setText(Html.fromHtml("C<sub><small>"+spinnerText[2]+"</small></sub>H<sub><small>"+spinnerText[6]+"</small></sub>OH"));
			text[26].setText(Html.fromHtml("C<sub><small>"+spinnerText[3]+"</small></sub>H<sub><small>"+spinnerText[7]+"</small></sub>OH"));
		}else if(indexValue[0]==5)
		{
			text[23].setText(Html.fromHtml("C<sub><small>"+spinnerText[0]+"</small></sub>H<sub><small>"+spinnerText[4]+"</small></sub>COOH"));
			text[24].setText(Html.fromHtml("C<sub><small>"+spinnerText[1]+"</small></sub>H<sub><small>"+spinnerText[5]+"</small></sub>COOH"));
			text[25].setText(Html.fromHtml("C<sub><small>"+spinnerText[2]+"</small></sub>H<sub><small>"+spinnerText[6]+"</small></sub>COOH"));
			text[26].setText(Html.fromHtml("C<sub><small>"+spinnerText[3]+"</small></sub>H<sub><small>"+spinnerText[7]+"</small></sub>COOH"));
		}
		else {
			text[23].setText(Html.fromHtml("C<sub><small>" + spinnerText[0] + "</small></sub>H<sub><small>" + spinnerText[4] + "</small></sub>"));
			text[24].setText(Html.fromHtml("C<sub><small>" + spinnerText[1] + "</small></sub>H<sub><small>" + spinnerText[5] + "</small></sub>"));
			text[25].setText(Html.fromHtml("C<sub><small>" + spinnerText[2] + "</small></sub>H<sub><small>" + spinnerText[6] + "</small></sub>"));
			text[26].setText(Html.fromHtml("C<sub><small>" + spinnerText[3] + "</small></sub>H<sub><small>" + spinnerText[7] + "</small></sub>"));
		}
		// The CH2 difference line is the same for every series.
		text[17].setText(Html.fromHtml("Difference between two successive compounds\t= CH<sub><small>2</small></sub>"));
		// Spinners are locked so that the submitted values cannot be changed while the marks are
		// showing.
		for (int i = 0; i < spinner.length; i++) {
			spinner[i].setEnabled(false);
		}
		text[17].clearAnimation();
		viewAnimation.alphaTrans(text[17], 0, 1f, 0, 0, 0, 0, 500, 0, 500, 0);
		text[27].clearAnimation();
		viewAnimation.alphaTrans(text[27], 0, 1f, 0, 0, 0, 0, 500, 0, 500, 0);
		// Each branch stores the eight values, writes that series' general formula, marks the four
		// slots, and then sets the clickEnable flag. Tapping the series again afterwards goes
		// through myAnswer rather than a fresh form.
		if (indexValue[0]==1){
			methaneCarbons.add(spinnerText[0]);
			methaneCarbons.add(spinnerText[1]);
			methaneCarbons.add(spinnerText[2]);
			methaneCarbons.add(spinnerText[3]);
			methaneHydrogens.add(spinnerText[4]);
			methaneHydrogens.add(spinnerText[5]);
			methaneHydrogens.add(spinnerText[6]);
			methaneHydrogens.add(spinnerText[7]);
			text[27].setText(Html
					.fromHtml("General formula for the family\t=  C<sub><small>"
							+ "n"
							+ "</small></sub>H<sub><small>"
							+ "2n+2" + "</small></sub> where n=1,2,3,4..."));


			methaneGroup();
			clickEnable[6]=true;
		} else if (indexValue[0]==2){
			metheneCarbons.add(spinnerText[0]);
			metheneCarbons.add(spinnerText[1]);
			metheneCarbons.add(spinnerText[2]);
			metheneCarbons.add(spinnerText[3]);
			metheneHydrogens.add(spinnerText[4]);
			metheneHydrogens.add(spinnerText[5]);
			metheneHydrogens.add(spinnerText[6]);
			metheneHydrogens.add(spinnerText[7]);
			text[27].setText(Html
					.fromHtml("General formula for the family\t=  C<sub><small>"
							+ "n"
							+ "</small></sub>H<sub><small>"
							+ "2n" + "</small></sub> where n=1,2,3,4..."));


			metheneGroup();
			clickEnable[7]=true;
		}else if (indexValue[0]==3){
			methyneCarbons.add(spinnerText[0]);
			methyneCarbons.add(spinnerText[1]);
			methyneCarbons.add(spinnerText[2]);
			methyneCarbons.add(spinnerText[3]);
			methyneHydrogens.add(spinnerText[4]);
			methyneHydrogens.add(spinnerText[5]);
			methyneHydrogens.add(spinnerText[6]);
			methyneHydrogens.add(spinnerText[7]);
			text[27].setText(Html
					.fromHtml("General formula for the family\t=  C<sub><small>"
							+ "n"
							+ "</small></sub>H<sub><small>"
							+ "2n-2" + "</small></sub> where n=1,2,3,4..."));


			methyneGroup();
			clickEnable[8]=true;
		}
		else if (indexValue[0]==4){
			methanolCarbons.add(spinnerText[0]);
			methanolCarbons.add(spinnerText[1]);
			methanolCarbons.add(spinnerText[2]);
			methanolCarbons.add(spinnerText[3]);
			methanolHydrogens.add(spinnerText[4]);
			methanolHydrogens.add(spinnerText[5]);
			methanolHydrogens.add(spinnerText[6]);
			methanolHydrogens.add(spinnerText[7]);
			text[27].setText(Html
					.fromHtml("General formula for the family\t=  C<sub><small>"
							+ "n"
							+ "</small></sub>H<sub><small>"
							+ "2n+1" + "</small></sub>OH where n=1,2,3,4..."));


			methanolGroup();
			clickEnable[9]=true;
		}
		else if (indexValue[0]==5){
			methanoicCarbons.add(spinnerText[0]);
			methanoicCarbons.add(spinnerText[1]);
			methanoicCarbons.add(spinnerText[2]);
			methanoicCarbons.add(spinnerText[3]);
			methanoicHydrogens.add(spinnerText[4]);
			methanoicHydrogens.add(spinnerText[5]);
			methanoicHydrogens.add(spinnerText[6]);
			methanoicHydrogens.add(spinnerText[7]);
			text[27].setText(Html
					.fromHtml("General formula for the family\t=  C<sub><small>"
							+ "n"
							+ "</small></sub>H<sub><small>"
							+ "2n+1" + "</small></sub>COOH where n=1,2,3,4..."));


			methanoicGroup();
			clickEnable[10]=true;
		}
		// Turns the submit button into the toggle for the correct answer.
		text[5].setText("Show answer");
	}

	/**
	 * Reverses showPropImage. It fades text[22] out, re-enables the series buttons, image[0..3]
	 * and every spinner, and disables relative[0] before scaling relative[1] away.
	 */
	private void cross(){
		viewAnimation.alphaTrans(text[22], 1f, 0, 0, 0, 0, 0, 500, 0, 500, 0);
	enableAll();
		for (int i = 0; i < spinner.length; i++) {
			spinner[i].setEnabled(true);
		}
		// Because text[0..5] are re-enabled after this loop, only text[6..9] end up disabled.
		for (int i = 0; i < 10; i++) {
			text[i].setEnabled(false);
		}
		for (int i=0;i<5;i++){
			text[i].setEnabled(true);
		}
		text[5].setEnabled(true);
		relative[0].setEnabled(false);

		viewAnimation.scaleObject(relative[1], 1f, 0);
		relative[1].setVisibility(View.INVISIBLE);

	}
	/*Set of images for the homologous group*/
	private void showPropImage(int tap){

		// hide() clears all twenty detail images first, so only the one chosen below stays
		// visible. It also locks the buttons and spinners while the popup is open.
		hide();
		// The image index is usually 4 × series + tap − 1; for example, series 3 with tap 2 gives
		// image[13]. In series 1, tap 3 shows image[7] and tap 4 shows image[6].
		if (indexValue[0]==1){
			switch (tap) {
				case 1:
					image[4].setVisibility(View.VISIBLE);

					break;
				case 2:
					image[5].setVisibility(View.VISIBLE);
					break;
				case 3:
					image[7].setVisibility(View.VISIBLE);
					break;
				case 4:
					image[6].setVisibility(View.VISIBLE);
					break;

			}
		}
		else if (indexValue[0]==2){
			switch (tap) {
				case 1:
					image[8].setVisibility(View.VISIBLE);
					break;
				case 2:
					image[9].setVisibility(View.VISIBLE);

					break;
				case 3:
					image[10].setVisibility(View.VISIBLE);
					break;
				case 4:
					image[11].setVisibility(View.VISIBLE);
					break;

			}
		}else if (indexValue[0]==3){

			switch (tap) {
				case 1:
					image[12].setVisibility(View.VISIBLE);
					break;
				case 2:
					image[13].setVisibility(View.VISIBLE);
					break;
				case 3:
					image[14].setVisibility(View.VISIBLE);
					break;
				case 4:
					image[15].setVisibility(View.VISIBLE);
					break;


			}
		}else if (indexValue[0]==4){

			switch (tap) {
				case 1:
					image[16].setVisibility(View.VISIBLE);
					break;
				case 2:
					image[17].setVisibility(View.VISIBLE);
					break;
				case 3:
					image[18].setVisibility(View.VISIBLE);
					break;
				case 4:
					image[19].setVisibility(View.VISIBLE);
					break;


			}
		}else if (indexValue[0]==5){

			switch (tap) {
				case 1:
					image[20].setVisibility(View.VISIBLE);
					break;
				case 2:
					image[21].setVisibility(View.VISIBLE);
					break;
				case 3:
					image[22].setVisibility(View.VISIBLE);
					break;
				case 4:
					image[23].setVisibility(View.VISIBLE);
					break;


			}
		}
		// Fades in text[22] together with the popup; cross fades the same view back out.
		viewAnimation.alphaTrans(text[22], 0, 1f, 0, 0, 0, 0, 500, 0, 500, 0);

		viewAnimation.scaleObject(relative[1], 0, 1f);
		// Registers this listener on relative[0] and enables it while the popup is visible; cross
		// disables it again.
		relative[0].setOnClickListener(this);
		relative[1].setVisibility(View.VISIBLE);
		relative[0].setEnabled(true);
	}

	private void hide(){
		// Range 4–23 covers exactly the five blocks of four detail images.
		for (int i = 4; i < 24; i++) {
			image[i].setVisibility(View.INVISIBLE);

		}
		for (int i=0;i<5;i++) {
			text[i].setEnabled(false);
		}

		for (int i = 0; i < spinner.length; i++) {
			spinner[i].setEnabled(false);
		}
	}

	/**
	 * Does the same as hide, but rebuilds each spinner's adapter instead of disabling the spinner,
	 * and also disables the four member images.
	 */
	private void disAbleAll(){
		for (int i = 4; i < 24; i++) {
			image[i].setVisibility(View.INVISIBLE);

		}
		for (int i=0;i<5;i++){
			text[i].setEnabled(false);
		}
		for(int i=0;i<spinner.length;i++){
			ArrayAdapter adapter = new ArrayAdapter(context, R.layout.cbse_g10_s02_l04_t01_sc08_spinner, select);
			spinner[i].setAdapter(adapter);
		}
		for(int i=0;i<4;i++){
			image[i].setEnabled(false);
		}

	}
	/**
	 * Counterpart used by cross: enables text[0..4] and image[0..3].
	 */
	private void enableAll(){
		for (int i=0;i<5;i++){
			text[i].setEnabled(true);
		}
		for(int i=0;i<4;i++){
			image[i].setEnabled(true);
		}
		}

	/**
	 * The index (0–4) selects which of text[0..4] is highlighted and disabled. The image listeners
	 * are set on every call; setOnClickListener replaces the previous listener, so repeated calls
	 * do not stack.
	 */
	private void homologousButtonTap(String textType1, String textType2, String textType3, String textType4, int index){
		// Runs only until onClick first sets clickEnable[0]; after that, relative[2] and text[15]
		// are left as they are.
		if(!clickEnable[0]){
			viewAnimation.alphaTrans(relative[2], 0, 1f, 0, 0, 0, 0, 500,
					500, 500, 500);
			text[15].setVisibility(View.INVISIBLE);
		}
		viewAnimation.alphaTrans(text[16], 0, 1f, 0, 0, 0, 0, 500,
				500, 500, 500);

		/*
		  Customize the text according to homologous group
		*/
		text[18].setText(textType1);
		text[19].setText(textType2);
		text[20].setText(textType3);
		text[21].setText(textType4);

		/*Reset the group buttons*/
		for(int i=0;i<4;i++){
			// The reset loop covers text[0..3]; text[4] gets its background from defaultValue,
			// which every series tap calls first.
			text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed008c","#ffffff", 0));
			text[i].setEnabled(true);
		}
		/*Highlight and disable the tapped group button*/
		text[index].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed008c","#ed008c", 0));
		text[index].setEnabled(false);

		/*Allow the user to click the image*/
		for (int i=0;i<4;i++){
			image[i].setOnClickListener(this);
		}
	}

	/**
	 * Resets the board for the series already stored in indexValue[0]. It hides the feedback lines
	 * and marks, restores the series buttons, rebuilds and enables every spinner, hides the
	 * overlay labels and writes empty formula placeholders.
	 */
	public void defaultValue(){
		text[5].clearAnimation();
		text[6].clearAnimation();

		text[17].clearAnimation();
		text[27].clearAnimation();
		text[16].clearAnimation();
		text[17].setVisibility(View.INVISIBLE);
		text[27].setVisibility(View.INVISIBLE);
		text[28].clearAnimation();
		text[28].setVisibility(View.INVISIBLE);

		for(int i=0;i<5;i++){
			text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#ffffff", 0));
			text[i].setEnabled(true);
		}

		for(int i=0;i<spinner.length;i++){
			// Setting a new adapter discards the previous selection, so the learner starts the
			// series from the spinner's initial item.
			ArrayAdapter adapter = new ArrayAdapter(context, R.layout.cbse_g10_s02_l04_t01_sc08_spinner, select);
			spinner[i].setAdapter(adapter);
			spinner[i].setEnabled(true);
		}
		text[5].setVisibility(View.INVISIBLE);
		text[6].setVisibility(View.INVISIBLE);

		// Hides the four result marks from any earlier grading.
		image[24].setVisibility(View.INVISIBLE);
		image[25].setVisibility(View.INVISIBLE);
		image[26].setVisibility(View.INVISIBLE);
		image[27].setVisibility(View.INVISIBLE);
		viewAnimation.alphaTrans(text[16], 0, 1f, 0, 0, 0, 0, 500,
				0, 500, 0);


		// Placeholders match the suffix submit adds later: "C H OH" for series 4, "C H COOH" for
		// series 5, and plain "C H" for the others.
		if (indexValue[0]==4){

			text[23].setText("C H OH");
			text[24].setText("C H OH");
			text[25].setText("C H OH");
			text[26].setText("C H OH");
		} else if (indexValue[0]==5)
		{
			text[23].setText("C H COOH");
			text[24].setText("C H COOH");
			text[25].setText("C H COOH");
			text[26].setText("C H COOH");
		}else {
			text[23].setText("C H");
			text[24].setText("C H");
			text[25].setText("C H");
			text[26].setText("C H");
		}
		for (int i = 0; i < textInSpinner.length; i++) {
			textInSpinner[i].setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Shows the answer the user submitted for the current group.
	 */
	private void myAnswer(){


		// Leaves the button on "Show answer", so the next submit tap shows the correct answer
		// again.
		text[5].setText("Show answer");
		for (int i=0;i<textInSpinner.length;i++){
			textInSpinner[i].setVisibility(View.VISIBLE);
			textInSpinner[i].setText(spinnerText[i]);
		}
		text[27].clearAnimation();
		text[17].clearAnimation();
		text[28].clearAnimation();
		viewAnimation.alphaTrans(text[27], 0, 1f, 0, 0, 0, 0, 500, 0, 500, 0);
		viewAnimation.alphaTrans(text[17], 0, 1f, 0, 0, 0, 0, 500, 0, 500, 0);
		viewAnimation.alphaTrans(text[28], 0, 1f, 0, 0, 0, 0, 500, 0, 500, 0);
		// Each branch needs four entries in both of its stored lists, or get throws
		// IndexOutOfBoundsException; onClick only reaches this after submit has appended them. The
		// values are copied into spinnerText before the *Group call because those methods grade
		// whatever spinnerText holds.
		if(indexValue[0]==1){
			text[23].setText(Html.fromHtml("C<sub><small>"+methaneCarbons.get(0)+"</small></sub>H<sub><small>"+methaneHydrogens.get(0)+"</small></sub>"));
			text[24].setText(Html.fromHtml("C<sub><small>"+methaneCarbons.get(1)+"</small></sub>H<sub><small>"+methaneHydrogens.get(1)+"</small></sub>"));
			text[25].setText(Html.fromHtml("C<sub><small>"+methaneCarbons.get(2)+"</small></sub>H<sub><small>"+methaneHydrogens.get(2)+"</small></sub>"));
			text[26].setText(Html.fromHtml("C<sub><small>"+methaneCarbons.get(3)+"</small></sub>H<sub><small>"+methaneHydrogens.get(3)+"</small></sub>"));
			spinnerText[0] = methaneCarbons.get(0);
			spinnerText[1] = methaneCarbons.get(1);
			spinnerText[2] = methaneCarbons.get(2);
			spinnerText[3] = methaneCarbons.get(3);
			spinnerText[4] = methaneHydrogens.get(0);
			spinnerText[5] = methaneHydrogens.get(1);
			spinnerText[6] = methaneHydrogens.get(2);
			spinnerText[7] = methaneHydrogens.get(3);

		methaneGroup();
		// Series without a functional group blank the hint.
		text[28].setText(" ");
		text[27].setText(Html
				.fromHtml("General formula for the family\t=  C<sub><small>"
						+"n"
						+ "</small></sub>H<sub><small>"
						+ "2n+2" + "</small></sub> where n=1,2,3,4..."));
		}
		else if(indexValue[0]==2){
			text[23].setText(Html.fromHtml("C<sub><small>" + metheneCarbons.get(0) + "</small></sub>H<sub><small>" + metheneHydrogens.get(0) + "</small></sub>"));
			text[24].setText(Html.fromHtml("C<sub><small>" + metheneCarbons.get(1) + "</small></sub>H<sub><small>" + metheneHydrogens.get(1) + "</small></sub>"));
			text[25].setText(Html.fromHtml("C<sub><small>" + metheneCarbons.get(2) + "</small></sub>H<sub><small>" + metheneHydrogens.get(2) + "</small></sub>"));
			text[26].setText(Html.fromHtml("C<sub><small>"+metheneCarbons.get(3)+"</small></sub>H<sub><small>"+metheneHydrogens.get(3)+"</small></sub>"));
			spinnerText[0] = metheneCarbons.get(0);
			spinnerText[1] = metheneCarbons.get(1);
			spinnerText[2] = metheneCarbons.get(2);
			spinnerText[3] = metheneCarbons.get(3);
			spinnerText[4] = metheneHydrogens.get(0);
			spinnerText[5] = metheneHydrogens.get(1);
			spinnerText[6] = metheneHydrogens.get(2);
			spinnerText[7] = metheneHydrogens.get(3);


			metheneGroup();
			text[28].setText(" ");
		text[27].setText(Html
				.fromHtml("General formula for the family\t=  C<sub><small>"
						+ "n"
						+ "</small></sub>H<sub><small>"
						+ "2n" + "</small></sub> where n=1,2,3,4..."));

		}
		else if(indexValue[0]==3){
			text[23].setText(Html.fromHtml("C<sub><small>" + methyneCarbons.get(0) + "</small></sub>H<sub><small>" + methyneHydrogens.get(0) + "</small></sub>"));
			text[24].setText(Html.fromHtml("C<sub><small>" + methyneCarbons.get(1) + "</small></sub>H<sub><small>" + methyneHydrogens.get(1) + "</small></sub>"));
			text[25].setText(Html.fromHtml("C<sub><small>" + methyneCarbons.get(2) + "</small></sub>H<sub><small>" + methyneHydrogens.get(2) + "</small></sub>"));
			text[26].setText(Html.fromHtml("C<sub><small>"+methyneCarbons.get(3)+"</small></sub>H<sub><small>"+methyneHydrogens.get(3)+"</small></sub>"));
			spinnerText[0] = methyneCarbons.get(0);
			spinnerText[1] = methyneCarbons.get(1);
			spinnerText[2] = methyneCarbons.get(2);
			spinnerText[3] = methyneCarbons.get(3);
			spinnerText[4] = methyneHydrogens.get(0);
			spinnerText[5] = methyneHydrogens.get(1);
			spinnerText[6] = methyneHydrogens.get(2);
			spinnerText[7] = methyneHydrogens.get(3);


			methyneGroup();
			text[28].setText(" ");
			text[27].setText(Html.fromHtml("General formula for the family\t=  C<sub><small>" + "n" + "</small></sub>H<sub><small>" + "2n-2" + "</small></sub> where n=1,2,3,4..."));
		}
		else if(indexValue[0]==4){
			text[23].setText(Html.fromHtml("C<sub><small>" + methanolCarbons.get(0) + "</small></sub>H<sub><small>" + methanolHydrogens.get(0) + "</small></sub>OH"));
			text[24].setText(Html.fromHtml("C<sub><small>" + methanolCarbons.get(1) + "</small></sub>H<sub><small>" + methanolHydrogens.get(1) + "</small></sub>OH"));
			text[25].setText(Html.fromHtml("C<sub><small>" + methanolCarbons.get(2) + "</small></sub>H<sub><small>" + methanolHydrogens.get(2) + "</small></sub>OH"));
			text[26].setText(Html.fromHtml("C<sub><small>"+methanolCarbons.get(3)+"</small></sub>H<sub><small>"+methanolHydrogens.get(3)+"</small></sub>OH"));
			spinnerText[0] = methanolCarbons.get(0);
			spinnerText[1] = methanolCarbons.get(1);
			spinnerText[2] = methanolCarbons.get(2);
			spinnerText[3] = methanolCarbons.get(3);
			spinnerText[4] = methanolHydrogens.get(0);
			spinnerText[5] = methanolHydrogens.get(1);
			spinnerText[6] = methanolHydrogens.get(2);
			spinnerText[7] = methanolHydrogens.get(3);


			methanolGroup();

			// The series with OH and COOH put their hint back, because defaultValue hid it earlier
			// on the same tap.
			text[28].setText("Ignore the hydrogen atom in OH");
			text[27].setText(Html
					.fromHtml("General formula for the family\t=  C<sub><small>"
							+ "n"
							+ "</small></sub>H<sub><small>"
							+ "2n+1" + "</small></sub>OH where n=1,2,3,4..."));
		}
		else if(indexValue[0]==5){
			text[23].setText(Html.fromHtml("C<sub><small>" + methanoicCarbons.get(0) + "</small></sub>H<sub><small>" + methanoicHydrogens.get(0) + "</small></sub>COOH"));
			text[24].setText(Html.fromHtml("C<sub><small>" + methanoicCarbons.get(1) + "</small></sub>H<sub><small>" + methanoicHydrogens.get(1) + "</small></sub>COOH"));
			text[25].setText(Html.fromHtml("C<sub><small>" + methanoicCarbons.get(2) + "</small></sub>H<sub><small>" + methanoicHydrogens.get(2) + "</small></sub>COOH"));
			text[26].setText(Html.fromHtml("C<sub><small>"+methanoicCarbons.get(3)+"</small></sub>H<sub><small>"+methanoicHydrogens.get(3)+"</small></sub>COOH"));
			spinnerText[0] = methanoicCarbons.get(0);
			spinnerText[1] = methanoicCarbons.get(1);
			spinnerText[2] = methanoicCarbons.get(2);
			spinnerText[3] = methanoicCarbons.get(3);
			spinnerText[4] = methanoicHydrogens.get(0);
			spinnerText[5] = methanoicHydrogens.get(1);
			spinnerText[6] = methanoicHydrogens.get(2);
			spinnerText[7] = methanoicHydrogens.get(3);


			methanolGroup();
			text[28].setText("Ignore the carbon and hydrogen atoms in COOH");
			text[27].setText(Html
					.fromHtml("General formula for the family\t=  C<sub><small>"
							+ "n"
							+ "</small></sub>H<sub><small>"
							+ "2n+1" + "</small></sub>COOH where n=1,2,3,4..."));
		}
		text[17].setText(Html.fromHtml("Difference between two successive compounds\t= CH<sub><small>2</small></sub>"));
	}

	/**
	 * Shows the correct answer for the current group.
	 */
	private void showAnswer(){

		// Each array lists the correct carbon counts at 0–3 and hydrogen counts at 4–7 for the
		// four members. For series 1, entry 3 is "4" and entry 7 is "10", which matches the C₄H₁₀
		// label written just below.
		if(indexValue[0]==1) {
			String[] string = {"1","2","3","4","4","6","8","10"};
			for (int i = 0; i < textInSpinner.length; i++) {
				textInSpinner[i].setVisibility(View.VISIBLE);
				textInSpinner[i].setText(string[i]);
			}
			text[23].setText(Html
					.fromHtml("C<sub><small>1</small></sub>H<sub><small>4</small></sub>"));
			text[24].setText(Html
					.fromHtml("C<sub><small>2</small></sub>H<sub><small>6</small></sub>"));
			text[25].setText(Html
					.fromHtml("C<sub><small>3</small></sub>H<sub><small>8</small></sub>"));
			text[26].setText(Html
					.fromHtml("C<sub><small>4</small></sub>H<sub><small>10</small></sub>"));
			text[27].setText(Html
					.fromHtml("General formula for the family\t=  C<sub><small>"
							+ "n"
							+ "</small></sub>H<sub><small>"
							+ "2n+2" + "</small></sub> where n=1,2,3,4..."));

		} else if (indexValue[0]==2){
			String[] string = {"2","3","4","5","4","6","8","10"};
			for (int i = 0; i < textInSpinner.length; i++) {
				textInSpinner[i].setVisibility(View.VISIBLE);
				textInSpinner[i].setText(string[i]);
			}
			text[23].setText(Html
					.fromHtml("C<sub><small>2</small></sub>H<sub><small>4</small></sub>"));
			text[24].setText(Html
					.fromHtml("C<sub><small>3</small></sub>H<sub><small>6</small></sub>"));
			text[25].setText(Html
					.fromHtml("C<sub><small>4</small></sub>H<sub><small>8</small></sub>"));
			text[26].setText(Html
					.fromHtml("C<sub><small>5</small></sub>H<sub><small>10</small></sub>"));
			text[27].setText(Html
					.fromHtml("General formula for the family\t=  C<sub><small>"
							+ "n"
							+ "</small></sub>H<sub><small>"
							+ "2n" + "</small></sub> where n=1,2,3,4..."));
		}
		else if (indexValue[0]==3){
			String[] string = {"2","3","4","5","2","4","6","8"};
			for (int i = 0; i < textInSpinner.length; i++) {
				textInSpinner[i].setVisibility(View.VISIBLE);
				textInSpinner[i].setText(string[i]);
			}
			text[23].setText(Html
					.fromHtml("C<sub><small>2</small></sub>H<sub><small>2</small></sub>"));
			text[24].setText(Html
					.fromHtml("C<sub><small>3</small></sub>H<sub><small>4</small></sub>"));
			text[25].setText(Html
					.fromHtml("C<sub><small>4</small></sub>H<sub><small>6</small></sub>"));
			text[26].setText(Html
					.fromHtml("C<sub><small>5</small></sub>H<sub><small>8</small></sub>"));
			text[27].setText(Html
					.fromHtml("General formula for the family\t=  C<sub><small>"
							+ "n"
							+ "</small></sub>H<sub><small>"
							+ "2n-2" + "</small></sub> where n=1,2,3,4..."));
		} else if (indexValue[0]==4){
			String[] string = {"1","2","3","4","3","5","7","9"};
			for (int i = 0; i < textInSpinner.length; i++) {
				textInSpinner[i].setVisibility(View.VISIBLE);
				textInSpinner[i].setText(string[i]);
			}
			// Series 4 and 5 use the same count arrays because the hint tells the learner to leave
			// out the OH or COOH atoms.
			text[28].setText("Ignore the hydrogen atom in OH");
			text[23].setText(Html
					.fromHtml("CH<sub><small>3</small></sub>OH"));
			text[24].setText(Html
					.fromHtml("C<sub><small>2</small></sub>H<sub><small>5</small></sub>OH"));
			text[25].setText(Html
					.fromHtml("C<sub><small>3</small></sub>H<sub><small>7</small></sub>OH"));
			text[26].setText(Html
					.fromHtml("C<sub><small>4</small></sub>H<sub><small>9</small></sub>OH"));
			text[27].setText(Html
					.fromHtml("General formula for the family\t=  C<sub><small>"
							+ "n"
							+ "</small></sub>H<sub><small>"
							+ "2n+1" + "</small></sub>OH where n=1,2,3,4..."));
		} else if (indexValue[0]==5){
			String[] string = {"1","2","3","4","3","5","7","9"};
			for (int i = 0; i < textInSpinner.length; i++) {
				textInSpinner[i].setVisibility(View.VISIBLE);
				textInSpinner[i].setText(string[i]);
			}
			text[28].setText("Ignore the carbon and hydrogen atoms in COOH");
			text[23].setText(Html
					.fromHtml("CH<sub><small>3</small></sub>COOH"));
			text[24].setText(Html
					.fromHtml("C<sub><small>2</small></sub>H<sub><small>5</small></sub>COOH"));
			text[25].setText(Html
					.fromHtml("C<sub><small>3</small></sub>H<sub><small>7</small></sub>COOH"));
			text[26].setText(Html
					.fromHtml("C<sub><small>4</small></sub>H<sub><small>9</small></sub>COOH"));
			text[27].setText(Html
					.fromHtml("General formula for the family\t=  C<sub><small>"
							+ "n"
							+ "</small></sub>H<sub><small>"
							+ "2n+1" + "</small></sub>COOH where n=1,2,3,4..."));
		}

		text[17].setText(Html
				.fromHtml("Difference between two successive compounds\t= CH<sub><small>2</small></sub>"));
		// The correct answer is shown with drawable[0] in all four slots.
		image[24].setBackground(drawable[0]);
		image[24].setVisibility(View.VISIBLE);
		image[25].setBackground(drawable[0]);
		image[25].setVisibility(View.VISIBLE);
		image[26].setBackground(drawable[0]);
		image[26].setVisibility(View.VISIBLE);
		image[27].setBackground(drawable[0]);
		image[27].setVisibility(View.VISIBLE);
		// Switches the button so the next tap brings back the learner's stored answer.
		text[5].setText("My answer");
		viewAnimation.alphaTrans(text[27], 0, 1f, 0, 0, 0, 0, 500, 0, 500, 0);
		viewAnimation.alphaTrans(text[17], 0, 1f, 0, 0, 0, 0, 500, 0, 500, 0);

	}

	/**
	 * Selects image drawable depending on the user input value.
	 */
	private void methaneGroup(){

		/*
		 * Carbon value of Methane.
		 */
		String carbon1 = spinnerText[0], carbon2 = spinnerText[1],
		carbon3 = spinnerText[2], carbon4 = spinnerText[3];
		/*
		 * Hydrogen value of Methane.
		 */
		String hydrogen1= spinnerText[4], hydrogen2 = spinnerText[5],
			   hydrogen3 = spinnerText[6], hydrogen4 = spinnerText[7];
		// Pairs spinner slot k (carbon) with slot k+4 (hydrogen). For member 2, "2" and "6" give
		// image[25] drawable[0], while "2" and "5" give drawable[1]. All four slots are made
		// visible whatever the result.
		if (spinnerText[0].equals("1") && spinnerText[4].equals("4")) {
			image[24].setBackground(drawable[0]);

		} else {
			image[24].setBackground(drawable[1]);
		}
		image[24].setVisibility(View.VISIBLE);
		if (spinnerText[1].equals("2") && spinnerText[5].equals("6")) {
			image[25].setBackground(drawable[0]);
		} else {
			image[25].setBackground(drawable[1]);

		}
		image[25].setVisibility(View.VISIBLE);
		if (spinnerText[2].equals("3") && spinnerText[6].equals("8")) {
			image[26].setBackground(drawable[0]);
		} else {
			image[26].setBackground(drawable[1]);
		}
		image[26].setVisibility(View.VISIBLE);
		if (spinnerText[3].equals("4") && spinnerText[7].equals("10")) {
			image[27].setBackground(drawable[0]);
		} else {
			image[27].setBackground(drawable[1]);
		}
		image[27].setVisibility(View.VISIBLE);
	}

	/**
	 * Grades series 2 against the pairs 2/4, 3/6, 4/8 and 5/10, using the same slot layout as
	 * methaneGroup.
	 */
	private void metheneGroup(){

		if (spinnerText[0].equals("2") && spinnerText[4].equals("4")) {
			image[24].setBackground(drawable[0]);

		} else {
			image[24].setBackground(drawable[1]);
		}
		image[24].setVisibility(View.VISIBLE);
		if (spinnerText[1].equals("3") && spinnerText[5].equals("6")) {
			image[25].setBackground(drawable[0]);
		} else {
			image[25].setBackground(drawable[1]);

		}
		image[25].setVisibility(View.VISIBLE);
		if (spinnerText[2].equals("4") && spinnerText[6].equals("8")) {
			image[26].setBackground(drawable[0]);
		} else {
			image[26].setBackground(drawable[1]);
		}
		image[26].setVisibility(View.VISIBLE);
		if (spinnerText[3].equals("5") && spinnerText[7].equals("10")) {
			image[27].setBackground(drawable[0]);
		} else {
			image[27].setBackground(drawable[1]);
		}
		image[27].setVisibility(View.VISIBLE);

	}

	/**
	 * Writes a mark drawable into image[24..27], one per member pair, and makes all four slots
	 * visible.
	 */
	private void methyneGroup(){

		if (spinnerText[0] == "2" && spinnerText[4] == "2") {
			image[24].setBackground(drawable[0]);

		} else {
			image[24].setBackground(drawable[1]);
		}
		image[24].setVisibility(View.VISIBLE);
		if (spinnerText[1] == "3" && spinnerText[5] == "4") {
			image[25].setBackground(drawable[0]);
		} else {
			image[25].setBackground(drawable[1]);

		}
		image[25].setVisibility(View.VISIBLE);
		if (spinnerText[2] == "4" && spinnerText[6] == "6") {
			image[26].setBackground(drawable[0]);
		} else {
			image[26].setBackground(drawable[1]);
		}
		image[26].setVisibility(View.VISIBLE);
		if (spinnerText[3] == "5" && spinnerText[7] == "8") {
			image[27].setBackground(drawable[0]);
		} else {
			image[27].setBackground(drawable[1]);
		}
		image[27].setVisibility(View.VISIBLE);

	}

	/**
	 * Writes a mark drawable into image[24..27], one per member pair, and makes all four slots
	 * visible; myAnswer also calls it for series 5.
	 */
	private void methanolGroup(){

		if (spinnerText[0] == "1" && spinnerText[4] == "3") {
			image[24].setBackground(drawable[0]);

		} else {
			image[24].setBackground(drawable[1]);
		}
		image[24].setVisibility(View.VISIBLE);
		if (spinnerText[1] == "2" && spinnerText[5] == "5") {
			image[25].setBackground(drawable[0]);
		} else {
			image[25].setBackground(drawable[1]);

		}
		image[25].setVisibility(View.VISIBLE);
		if (spinnerText[2] == "3" && spinnerText[6] == "7") {
			image[26].setBackground(drawable[0]);
		} else {
			image[26].setBackground(drawable[1]);
		}
		image[26].setVisibility(View.VISIBLE);
		if (spinnerText[3] == "4" && spinnerText[7] == "9") {
			image[27].setBackground(drawable[0]);
		} else {
			image[27].setBackground(drawable[1]);
		}
		image[27].setVisibility(View.VISIBLE);
	}
	/**
	 * Writes a mark drawable into image[24..27] for the series 5 pairs and makes all four slots
	 * visible.
	 */
	private void methanoicGroup(){

		if (spinnerText[0]=="1" && spinnerText[4]=="3"){
			image[24].setBackground(drawable[0]);

		}else{
			image[24].setBackground(drawable[1]);
		}
		image[24].setVisibility(View.VISIBLE);
		if (spinnerText[1]=="2" && spinnerText[5]=="5"){
			image[25].setBackground(drawable[0]);
		}else{
			image[25].setBackground(drawable[1]);

		}image[25].setVisibility(View.VISIBLE);
		if (spinnerText[2]=="3" && spinnerText[6]=="7"){
			image[26].setBackground(drawable[0]);
		}else{
			image[26].setBackground(drawable[1]);
		}
		image[26].setVisibility(View.VISIBLE);
		if (spinnerText[3]=="4" && spinnerText[7]=="9"){
			image[27].setBackground(drawable[0]);
		}else{
			image[27].setBackground(drawable[1]);
		}image[27].setVisibility(View.VISIBLE);
	}
	/**
	 * The parameter hides the field of the same name. Only the value 1 has a branch, which renders
	 * the first four stored series 1 entries; any other value leaves the labels unchanged. It
	 * needs those lists to hold at least four entries.
	 */
	public void attemptedAnswer(int indexValue){
		if(indexValue==1)
		{
			text[23].setText(Html
					.fromHtml("C<sub><small>" +methaneCarbons.get(0)+ "</small></sub>H<sub><small>" + methaneHydrogens.get(0) + "</small></sub>"));
			text[24].setText(Html
					.fromHtml("C<sub><small>" +methaneCarbons.get(1)+ "</small></sub>H<sub><small>" + methaneHydrogens.get(1) + "</small></sub>"));
			text[25].setText(Html
					.fromHtml("C<sub><small>" +methaneCarbons.get(2)+ "</small></sub>H<sub><small>" + methaneHydrogens.get(2) + "</small></sub>"));
			text[26].setText(Html
					.fromHtml("C<sub><small>" +methaneCarbons.get(3)+ "</small></sub>H<sub><small>" + methaneHydrogens.get(3) + "</small></sub>"));
		}
	}

	/**
	 * Replays the narration, and when playback ends it releases the player and labels and
	 * highlights the series buttons as for series 2. indexValue[0] and the spinners are left
	 * unchanged.
	 */
	public void voStr(){
		MediaHelper.playMusic("cbse_g10_s02_l04_t3_04_a", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				mediaPlayer.release();
				homologousButtonTap("Ethene", "Propene", "Butene", "Pentene", 1);
			}
		});

	}
}

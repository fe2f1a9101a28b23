package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc04;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.interaction.common.MSView;

/**
 * Level 1 question panel. Each l1qNAnsTxtVw array holds the answer boxes of question N, and those
 * boxes are graded when that question's submit button is clicked.
 */
public class CustomViewT1_02L1 extends MSView {

	/**
	 * Questions 1 to 6 read four boxes, question 7 three and question 8 five, so a shorter array
	 * throws on submit.
	 */
	public TextView[] l1q1AnsTxtVw;
	public TextView[] l1q2AnsTxtVw;
	public TextView[] l1q3AnsTxtVw;
	public TextView[] l1q4AnsTxtVw;
	public TextView[] l1q5AnsTxtVw;
	public TextView[] l1q6AnsTxtVw;
	public TextView[] l1q7AnsTxtVw;
	public TextView[] l1q8AnsTxtVw;
	public String[] anstexts;
	public String myColorRedL1;
	public String myColorGreenL1;
	public int quesClicked;
	public int[] clickedBef;
	
	/*
	 * Wires up the submit button of a level 1 question panel: on click, the answer text is
	 * revealed, the popup is made clickable, and each answer box is coloured green or red
	 * according to whether it holds a correct answer.
	 */
	private void setClickSubmitl1ques(final RelativeLayout submitRel,final RelativeLayout popUpRel,final RelativeLayout CircleRel,final TextView txtVw,final int num){
		submitRel.setOnClickListener(new View.OnClickListener() {
			// The single-argument Html.fromHtml is deprecated from API 24, and this annotation
			// silences that warning.
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				runAnimationFade(txtVw, 0.0f, 1.0f, 200, 200, 1);
				runAnimationFade(submitRel, 1f, 0f, 200, 200, 2);
				
				// num is 1-based. It must run from 1 to the length of anstexts and of clickedBef,
				// so a 0 throws before any box is coloured.
				txtVw.setText(Html.fromHtml(anstexts[num-1]));
				setPopUpL1quesClickable(popUpRel,CircleRel);
				
				// This stores num itself rather than a flag, so a zero entry means that question
				// has not been submitted. For example, question 3 leaves 3 at index 2.
				clickedBef[num-1]=num;
				
				// Grading uses equals on the box's plain characters, so case and spacing must
				// match exactly, while span styling such as subscripts is dropped by toString. A
				// num outside 1 to 8 only reveals the text and records clickedBef; no box is
				// coloured.
				if(num==1){
					// Boxes 0 and 1 each accept either term of the first pair, and boxes 2 and 3
					// either term of the second pair. Swapping terms within a pair stays green,
					// but moving a term into the other pair turns it red.
					if(l1q1AnsTxtVw[0].getText().toString().equals("HCl") || l1q1AnsTxtVw[0].getText().toString().equals("NaOH")){
						// Color.parseColor throws IllegalArgumentException for an unparseable
						// string, so both colour fields must be set before any submit click.
						l1q1AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q1AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q1AnsTxtVw[1].getText().toString().equals("NaOH") || l1q1AnsTxtVw[1].getText().toString().equals("HCl")){
						l1q1AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q1AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q1AnsTxtVw[2].getText().toString().equals("H2O") || l1q1AnsTxtVw[2].getText().toString().equals("NaCl")){
						l1q1AnsTxtVw[2].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q1AnsTxtVw[2].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q1AnsTxtVw[3].getText().toString().equals("NaCl") || l1q1AnsTxtVw[3].getText().toString().equals("H2O")){
						l1q1AnsTxtVw[3].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q1AnsTxtVw[3].setBackgroundColor(Color.parseColor(myColorRedL1));
					}
				}
				
				if(num==2){
					if(l1q2AnsTxtVw[0].getText().toString().equals("BaCl2") || l1q2AnsTxtVw[0].getText().toString().equals("H2SO4")){
						l1q2AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q2AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q2AnsTxtVw[1].getText().toString().equals("H2SO4") || l1q2AnsTxtVw[1].getText().toString().equals("BaCl2")){
						l1q2AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q2AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q2AnsTxtVw[2].getText().toString().equals("BaSO4") || l1q2AnsTxtVw[2].getText().toString().equals("HCl")){
						l1q2AnsTxtVw[2].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q2AnsTxtVw[2].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q2AnsTxtVw[3].getText().toString().equals("HCl") || l1q2AnsTxtVw[3].getText().toString().equals("BaSO4")){
						l1q2AnsTxtVw[3].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q2AnsTxtVw[3].setBackgroundColor(Color.parseColor(myColorRedL1));
					}
				}
				
				if(num==3){
					if(l1q3AnsTxtVw[0].getText().toString().equals("KBr") || l1q3AnsTxtVw[0].getText().toString().equals("BaI")){
						l1q3AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q3AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q3AnsTxtVw[1].getText().toString().equals("BaI") || l1q3AnsTxtVw[1].getText().toString().equals("KBr")){
						l1q3AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q3AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q3AnsTxtVw[2].getText().toString().equals("KI") || l1q3AnsTxtVw[2].getText().toString().equals("BaBr")){
						l1q3AnsTxtVw[2].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q3AnsTxtVw[2].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q3AnsTxtVw[3].getText().toString().equals("BaBr") || l1q3AnsTxtVw[3].getText().toString().equals("KI")){
						l1q3AnsTxtVw[3].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q3AnsTxtVw[3].setBackgroundColor(Color.parseColor(myColorRedL1));
					}
				}
				
				if(num==4){
					if(l1q4AnsTxtVw[0].getText().toString().equals("HNO3") || l1q4AnsTxtVw[0].getText().toString().equals("Ca(OH)2")){
						l1q4AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q4AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q4AnsTxtVw[1].getText().toString().equals("Ca(OH)2") || l1q4AnsTxtVw[1].getText().toString().equals("HNO3")){
						l1q4AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q4AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q4AnsTxtVw[2].getText().toString().equals("Ca(NO3)2") || l1q4AnsTxtVw[2].getText().toString().equals("H2O")){
						l1q4AnsTxtVw[2].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q4AnsTxtVw[2].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q4AnsTxtVw[3].getText().toString().equals("H2O") || l1q4AnsTxtVw[3].getText().toString().equals("Ca(NO3)2")){
						l1q4AnsTxtVw[3].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q4AnsTxtVw[3].setBackgroundColor(Color.parseColor(myColorRedL1));
					}
				}
				
				if(num==5){
					// Each box is checked on its own, so repeating one of the three accepted terms
					// in several boxes still colours every one of them green.
					if(l1q5AnsTxtVw[0].getText().toString().equals("Fe")||l1q5AnsTxtVw[0].getText().toString().equals("H2O")||l1q5AnsTxtVw[0].getText().toString().equals("O2")){
						l1q5AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q5AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q5AnsTxtVw[1].getText().toString().equals("Fe")||l1q5AnsTxtVw[1].getText().toString().equals("H2O")||l1q5AnsTxtVw[1].getText().toString().equals("O2")){
						l1q5AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q5AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q5AnsTxtVw[2].getText().toString().equals("Fe")||l1q5AnsTxtVw[2].getText().toString().equals("H2O")||l1q5AnsTxtVw[2].getText().toString().equals("O2")){
						l1q5AnsTxtVw[2].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q5AnsTxtVw[2].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					// Unlike the first three boxes, the fourth box accepts only one answer.
					if(l1q5AnsTxtVw[3].getText().toString().equals("Fe(OH)2")){
						l1q5AnsTxtVw[3].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q5AnsTxtVw[3].setBackgroundColor(Color.parseColor(myColorRedL1));
					}
				}
				
				if(num==6){
					if(l1q6AnsTxtVw[0].getText().toString().equals("CuSO4")||l1q6AnsTxtVw[0].getText().toString().equals("Zn")){
						l1q6AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q6AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q6AnsTxtVw[1].getText().toString().equals("Zn")||l1q6AnsTxtVw[1].getText().toString().equals("CuSO4")){
						l1q6AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q6AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q6AnsTxtVw[2].getText().toString().equals("Cu")||l1q6AnsTxtVw[2].getText().toString().equals("ZnSO4")){
						l1q6AnsTxtVw[2].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q6AnsTxtVw[2].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q6AnsTxtVw[3].getText().toString().equals("ZnSO4")||l1q6AnsTxtVw[3].getText().toString().equals("Cu")){
						l1q6AnsTxtVw[3].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q6AnsTxtVw[3].setBackgroundColor(Color.parseColor(myColorRedL1));
					}
				}
				
				if(num==7){
					// The first box accepts only one answer, and the remaining two accept either
					// term of the second pair.
					if(l1q7AnsTxtVw[0].getText().toString().equals("NH4NO3")){
						l1q7AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q7AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q7AnsTxtVw[1].getText().toString().equals("N2O")||l1q7AnsTxtVw[1].getText().toString().equals("H2O")){
						l1q7AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q7AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q7AnsTxtVw[2].getText().toString().equals("H2O")||l1q7AnsTxtVw[2].getText().toString().equals("N2O")){
						l1q7AnsTxtVw[2].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q7AnsTxtVw[2].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

				}
				
				if(num==8){
					// Boxes 0 and 1 form a pair as in the earlier questions, while the last three
					// boxes, indices 2 to 4, accept any of the three terms in any order.
					if(l1q8AnsTxtVw[0].getText().toString().equals("Pb3O4")||l1q8AnsTxtVw[0].getText().toString().equals("HCl")){
						l1q8AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q8AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q8AnsTxtVw[1].getText().toString().equals("HCl")||l1q8AnsTxtVw[1].getText().toString().equals("Pb3O4")){
						l1q8AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q8AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q8AnsTxtVw[2].getText().toString().equals("PbCl2")||l1q8AnsTxtVw[2].getText().toString().equals("Cl2")||l1q8AnsTxtVw[2].getText().toString().equals("H2O")){
						l1q8AnsTxtVw[2].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q8AnsTxtVw[2].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q8AnsTxtVw[3].getText().toString().equals("Cl2")||l1q8AnsTxtVw[3].getText().toString().equals("H2O")||l1q8AnsTxtVw[3].getText().toString().equals("PbCl2")){
						l1q8AnsTxtVw[3].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q8AnsTxtVw[3].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q8AnsTxtVw[4].getText().toString().equals("H2O")||l1q8AnsTxtVw[4].getText().toString().equals("Cl2")||l1q8AnsTxtVw[4].getText().toString().equals("PbCl2")){
						l1q8AnsTxtVw[4].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q8AnsTxtVw[4].setBackgroundColor(Color.parseColor(myColorRedL1));
					}
				}
			}
		});

	}
}

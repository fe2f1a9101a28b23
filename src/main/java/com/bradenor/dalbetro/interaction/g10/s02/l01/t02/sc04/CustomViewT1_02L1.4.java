package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc04;

import android.support.v4.media.a_2;
import android.text.Html;
import android.widget.TextView;
import com.bradenor.dalbetro.interaction.common.MSView;

/**
 * Each l1qNAnsTxtVw array holds the answer views for question N. No array exists for question 3,
 * which matches case 3 below.
 */
public class CustomViewT1_02L1 extends MSView {
	
	public TextView l1q1AnsTxtVw[];
	
	public TextView l1q2AnsTxtVw[];
	
	public TextView l1q4AnsTxtVw[];
	
	public TextView l1q5AnsTxtVw[];
	
	public TextView l1q6AnsTxtVw[];
	
	public TextView l1q7AnsTxtVw[];
	
	public TextView l1q8AnsTxtVw[];
	
	public int tapped[];
	
	public String[] texts;
	
	// Replaces plain formulas in the answer views of the given question with their HTML form
	// (with subscripts), then makes the options clickable again for every untapped slot.
	private void checkSuperAndSubScriptsOfText(int qcnt) {
		// Only qcnt 1 to 8 has a case. Any other value leaves every view unchanged and makes
		// nothing clickable. The cases index texts up to 20, so texts needs at least 21 entries
		// before any of them runs.
		switch (qcnt) {
		case 1:
			// All four views of question 1 take texts[0]. Other questions with the same "H2O"
			// check use their own entries (7, 8, 13, 19), so these indices are not interchangeable
			// between cases.
			if (a_2.y(l1q1AnsTxtVw[0], "H2O")) l1q1AnsTxtVw[0].setText(Html.fromHtml(texts[0]));
			if (a_2.y(l1q1AnsTxtVw[1], "H2O")) l1q1AnsTxtVw[1].setText(Html.fromHtml(texts[0]));
			if(a_2.y(l1q1AnsTxtVw[2], "H2O")) l1q1AnsTxtVw[2].setText(Html.fromHtml(texts[0]));
			if (a_2.y(l1q1AnsTxtVw[3], "H2O")) l1q1AnsTxtVw[3].setText(Html.fromHtml(texts[0]));
			
			// setl1optionclickableQ1 runs once for each zero in tapped, not once in all. Two
			// untapped slots call it twice, and an empty or fully tapped array never calls it.
			// Every case shares the same tapped array and repeats this pattern.
			for(int i=0;i<tapped.length;i++){
				if(tapped[i] == 0){
					setl1optionclickableQ1();
				}
			}
			
			break;
		case 2:
			// The checks on one view run in order, and each sees whatever text the earlier lines
			// of its group just set. Reordering lines within a group can therefore change the
			// result.
			if(a_2.y(l1q2AnsTxtVw[0],"BaCl2")) l1q2AnsTxtVw[0].setText(Html.fromHtml(texts[1]));
			if(a_2.y(l1q2AnsTxtVw[0],"H2SO4")) l1q2AnsTxtVw[0].setText(Html.fromHtml(texts[2]));
			if(a_2.y(l1q2AnsTxtVw[0],"BaSO4")) l1q2AnsTxtVw[0].setText(Html.fromHtml(texts[3]));
			
			if (a_2.y(l1q2AnsTxtVw[1], "BaCl2")) l1q2AnsTxtVw[1].setText(Html.fromHtml(texts[1]));
			if(a_2.y(l1q2AnsTxtVw[1],"H2SO4")) l1q2AnsTxtVw[1].setText(Html.fromHtml(texts[2]));
			if(a_2.y(l1q2AnsTxtVw[1],"BaSO4")) l1q2AnsTxtVw[1].setText(Html.fromHtml(texts[3]));
			
			if (a_2.y(l1q2AnsTxtVw[2], "BaCl2")) l1q2AnsTxtVw[2].setText(Html.fromHtml(texts[1]));
			if(a_2.y(l1q2AnsTxtVw[2],"H2SO4")) l1q2AnsTxtVw[2].setText(Html.fromHtml(texts[2]));
			if(a_2.y(l1q2AnsTxtVw[2],"BaSO4")) l1q2AnsTxtVw[2].setText(Html.fromHtml(texts[3]));
			
			if (a_2.y(l1q2AnsTxtVw[3], "BaCl2")) l1q2AnsTxtVw[3].setText(Html.fromHtml(texts[1]));
			if(a_2.y(l1q2AnsTxtVw[3],"H2SO4")) l1q2AnsTxtVw[3].setText(Html.fromHtml(texts[2]));
			if (a_2.y(l1q2AnsTxtVw[3], "BaSO4")) l1q2AnsTxtVw[3].setText(Html.fromHtml(texts[3]));
			
			for(int i=0;i<tapped.length;i++){
				if(tapped[i] == 0){
					setl1optionclickableQ2();
				}
			}
			
			break;
		// Question 3 has no answer views to rewrite here, so only its clickable state is restored.
		case 3:
			for(int i=0;i<tapped.length;i++){
				if(tapped[i] == 0){
					setl1optionclickableQ3();
				}
			}
			
			break;
		case 4:
			if(a_2.y(l1q4AnsTxtVw[0], "HNO3")) l1q4AnsTxtVw[0].setText(Html.fromHtml(texts[4]));
			if(a_2.y(l1q4AnsTxtVw[0], "Ca(OH)2")) l1q4AnsTxtVw[0].setText(Html.fromHtml(texts[5]));
			if(a_2.y(l1q4AnsTxtVw[0], "Ca(NO3)2")) l1q4AnsTxtVw[0].setText(Html.fromHtml(texts[6]));
			if(a_2.y(l1q4AnsTxtVw[0], "H2O")) l1q4AnsTxtVw[0].setText(Html.fromHtml(texts[7]));
			
			if(a_2.y(l1q4AnsTxtVw[1], "HNO3")) l1q4AnsTxtVw[1].setText(Html.fromHtml(texts[4]));
			if(a_2.y(l1q4AnsTxtVw[1], "Ca(OH)2")) l1q4AnsTxtVw[1].setText(Html.fromHtml(texts[5]));
			if(a_2.y(l1q4AnsTxtVw[1], "Ca(NO3)2")) l1q4AnsTxtVw[1].setText(Html.fromHtml(texts[6]));
			if(a_2.y(l1q4AnsTxtVw[1], "H2O")) l1q4AnsTxtVw[1].setText(Html.fromHtml(texts[7]));
			
			if(a_2.y(l1q4AnsTxtVw[2], "HNO3")) l1q4AnsTxtVw[2].setText(Html.fromHtml(texts[4]));
			if(a_2.y(l1q4AnsTxtVw[2], "Ca(OH)2")) l1q4AnsTxtVw[2].setText(Html.fromHtml(texts[5]));
			if(a_2.y(l1q4AnsTxtVw[2], "Ca(NO3)2")) l1q4AnsTxtVw[2].setText(Html.fromHtml(texts[6]));
			if(a_2.y(l1q4AnsTxtVw[2], "H2O")) l1q4AnsTxtVw[2].setText(Html.fromHtml(texts[7]));
			
			if(a_2.y(l1q4AnsTxtVw[3], "HNO3")) l1q4AnsTxtVw[3].setText(Html.fromHtml(texts[4]));
			if(a_2.y(l1q4AnsTxtVw[3], "Ca(OH)2")) l1q4AnsTxtVw[3].setText(Html.fromHtml(texts[5]));
			if(a_2.y(l1q4AnsTxtVw[3], "Ca(NO3)2")) l1q4AnsTxtVw[3].setText(Html.fromHtml(texts[6]));
			if(a_2.y(l1q4AnsTxtVw[3], "H2O")) l1q4AnsTxtVw[3].setText(Html.fromHtml(texts[7]));
			
			
			for(int i=0;i<tapped.length;i++){
				if(tapped[i] == 0){
					setl1optionclickableQ4();
				}
			}
		break;
		case 5:
			if(a_2.y(l1q5AnsTxtVw[0], "H2O")) l1q5AnsTxtVw[0].setText(Html.fromHtml(texts[8]));
			if(a_2.y(l1q5AnsTxtVw[0], "Fe(OH)2")) l1q5AnsTxtVw[0].setText(Html.fromHtml(texts[9]));
			if(a_2.y(l1q5AnsTxtVw[0], "O2")) l1q5AnsTxtVw[0].setText(Html.fromHtml(texts[10]));
			
			if(a_2.y(l1q5AnsTxtVw[1], "H2O")) l1q5AnsTxtVw[1].setText(Html.fromHtml(texts[8]));
			if(a_2.y(l1q5AnsTxtVw[1], "Fe(OH)2")) l1q5AnsTxtVw[1].setText(Html.fromHtml(texts[9]));
			if(a_2.y(l1q5AnsTxtVw[1], "O2")) l1q5AnsTxtVw[1].setText(Html.fromHtml(texts[10]));
			
			if(a_2.y(l1q5AnsTxtVw[2], "H2O")) l1q5AnsTxtVw[2].setText(Html.fromHtml(texts[8]));
			if(a_2.y(l1q5AnsTxtVw[2], "Fe(OH)2")) l1q5AnsTxtVw[2].setText(Html.fromHtml(texts[9]));
			if(a_2.y(l1q5AnsTxtVw[2], "O2")) l1q5AnsTxtVw[2].setText(Html.fromHtml(texts[10]));
			
			if(a_2.y(l1q5AnsTxtVw[3], "H2O")) l1q5AnsTxtVw[3].setText(Html.fromHtml(texts[8]));
			if(a_2.y(l1q5AnsTxtVw[3], "Fe(OH)2")) l1q5AnsTxtVw[3].setText(Html.fromHtml(texts[9]));
			if(a_2.y(l1q5AnsTxtVw[3], "O2")) l1q5AnsTxtVw[3].setText(Html.fromHtml(texts[10]));
			
			for(int i=0;i<tapped.length;i++){
				if(tapped[i] == 0){
					setl1optionclickableQ5();
				}
			}
			
		break;
		case 6:
			if(a_2.y(l1q6AnsTxtVw[0], "CuSO4")) l1q6AnsTxtVw[0].setText(Html.fromHtml(texts[11]));
			if(a_2.y(l1q6AnsTxtVw[0], "ZnSO4")) l1q6AnsTxtVw[0].setText(Html.fromHtml(texts[12]));
			// Cu and Zn go through Html.fromHtml as literals rather than from texts, so they need
			// no entry in texts. They come after the CuSO4 and ZnSO4 checks, which act on the view
			// first.
			if(a_2.y(l1q6AnsTxtVw[0], "Cu")) l1q6AnsTxtVw[0].setText(Html.fromHtml("Cu"));
			if(a_2.y(l1q6AnsTxtVw[0], "Zn")) l1q6AnsTxtVw[0].setText(Html.fromHtml("Zn"));
			
			if(a_2.y(l1q6AnsTxtVw[1], "CuSO4")) l1q6AnsTxtVw[1].setText(Html.fromHtml(texts[11]));
			if(a_2.y(l1q6AnsTxtVw[1], "ZnSO4")) l1q6AnsTxtVw[1].setText(Html.fromHtml(texts[12]));
			if(a_2.y(l1q6AnsTxtVw[1], "Cu")) l1q6AnsTxtVw[1].setText(Html.fromHtml("Cu"));
			if(a_2.y(l1q6AnsTxtVw[1], "Zn")) l1q6AnsTxtVw[1].setText(Html.fromHtml("Zn"));
			
			if(a_2.y(l1q6AnsTxtVw[2], "CuSO4")) l1q6AnsTxtVw[2].setText(Html.fromHtml(texts[11]));
			if(a_2.y(l1q6AnsTxtVw[2], "ZnSO4")) l1q6AnsTxtVw[2].setText(Html.fromHtml(texts[12]));
			if(a_2.y(l1q6AnsTxtVw[2], "Cu")) l1q6AnsTxtVw[2].setText(Html.fromHtml("Cu"));
			if(a_2.y(l1q6AnsTxtVw[2], "Zn")) l1q6AnsTxtVw[2].setText(Html.fromHtml("Zn"));
			
			if(a_2.y(l1q6AnsTxtVw[3], "CuSO4")) l1q6AnsTxtVw[3].setText(Html.fromHtml(texts[11]));
			if(a_2.y(l1q6AnsTxtVw[3], "ZnSO4")) l1q6AnsTxtVw[3].setText(Html.fromHtml(texts[12]));
			if(a_2.y(l1q6AnsTxtVw[3], "Cu")) l1q6AnsTxtVw[3].setText(Html.fromHtml("Cu"));
			if(a_2.y(l1q6AnsTxtVw[3], "Zn")) l1q6AnsTxtVw[3].setText(Html.fromHtml("Zn"));
			
			for(int i=0;i<tapped.length;i++){
				if(tapped[i] == 0){
					setl1optionclickableQ6();
				}
			}
			
		break;
		case 7:
			// Question 7 touches only views 0 to 2, so l1q7AnsTxtVw needs three entries. Questions
			// 1, 2, 4, 5 and 6 each index four.
			if(a_2.y(l1q7AnsTxtVw[0], "H2O")) l1q7AnsTxtVw[0].setText(Html.fromHtml(texts[13]));
			if(a_2.y(l1q7AnsTxtVw[0], "N2O")) l1q7AnsTxtVw[0].setText(Html.fromHtml(texts[14]));
			if(a_2.y(l1q7AnsTxtVw[0], "NH4NO3")) l1q7AnsTxtVw[0].setText(Html.fromHtml(texts[15]));
			
			if(a_2.y(l1q7AnsTxtVw[1], "H2O")) l1q7AnsTxtVw[1].setText(Html.fromHtml(texts[13]));
			if(a_2.y(l1q7AnsTxtVw[1], "N2O")) l1q7AnsTxtVw[1].setText(Html.fromHtml(texts[14]));
			if(a_2.y(l1q7AnsTxtVw[1], "NH4NO3")) l1q7AnsTxtVw[1].setText(Html.fromHtml(texts[15]));
			
			if(a_2.y(l1q7AnsTxtVw[2], "H2O")) l1q7AnsTxtVw[2].setText(Html.fromHtml(texts[13]));
			if(a_2.y(l1q7AnsTxtVw[2], "N2O")) l1q7AnsTxtVw[2].setText(Html.fromHtml(texts[14]));
			if(a_2.y(l1q7AnsTxtVw[2], "NH4NO3")) l1q7AnsTxtVw[2].setText(Html.fromHtml(texts[15]));
			
			for(int i=0;i<tapped.length;i++){
				if(tapped[i] == 0){
					setl1optionclickableQ7();
				}
			}
			
		break;
		case 8:
			// Question 8 checks five views, 0 to 4, so l1q8AnsTxtVw must hold at least five
			// entries. A shorter array throws ArrayIndexOutOfBoundsException at the index 4 lines.
			if(a_2.y(l1q8AnsTxtVw[0], "Cl2")) l1q8AnsTxtVw[0].setText(Html.fromHtml(texts[16]));
			if(a_2.y(l1q8AnsTxtVw[0], "PbCl2")) l1q8AnsTxtVw[0].setText(Html.fromHtml(texts[17]));
			if(a_2.y(l1q8AnsTxtVw[0], "Pb3O4")) l1q8AnsTxtVw[0].setText(Html.fromHtml(texts[18]));
			if(a_2.y(l1q8AnsTxtVw[0], "H2O")) l1q8AnsTxtVw[0].setText(Html.fromHtml(texts[19]));
			if(a_2.y(l1q8AnsTxtVw[0], "HCl")) l1q8AnsTxtVw[0].setText(Html.fromHtml(texts[20]));
			
			if(a_2.y(l1q8AnsTxtVw[1], "Cl2")) l1q8AnsTxtVw[1].setText(Html.fromHtml(texts[16]));
			if(a_2.y(l1q8AnsTxtVw[1], "PbCl2")) l1q8AnsTxtVw[1].setText(Html.fromHtml(texts[17]));
			if(a_2.y(l1q8AnsTxtVw[1], "Pb3O4")) l1q8AnsTxtVw[1].setText(Html.fromHtml(texts[18]));
			if(a_2.y(l1q8AnsTxtVw[1], "H2O")) l1q8AnsTxtVw[1].setText(Html.fromHtml(texts[19]));
			if(a_2.y(l1q8AnsTxtVw[1], "HCl")) l1q8AnsTxtVw[1].setText(Html.fromHtml(texts[20]));
			
			if(a_2.y(l1q8AnsTxtVw[2], "Cl2")) l1q8AnsTxtVw[2].setText(Html.fromHtml(texts[16]));
			if(a_2.y(l1q8AnsTxtVw[2], "PbCl2")) l1q8AnsTxtVw[2].setText(Html.fromHtml(texts[17]));
			if(a_2.y(l1q8AnsTxtVw[2], "Pb3O4")) l1q8AnsTxtVw[2].setText(Html.fromHtml(texts[18]));
			if(a_2.y(l1q8AnsTxtVw[2], "H2O")) l1q8AnsTxtVw[2].setText(Html.fromHtml(texts[19]));
			if(a_2.y(l1q8AnsTxtVw[2], "HCl")) l1q8AnsTxtVw[2].setText(Html.fromHtml(texts[20]));
			
			if(a_2.y(l1q8AnsTxtVw[3], "Cl2")) l1q8AnsTxtVw[3].setText(Html.fromHtml(texts[16]));
			if(a_2.y(l1q8AnsTxtVw[3], "PbCl2")) l1q8AnsTxtVw[3].setText(Html.fromHtml(texts[17]));
			if(a_2.y(l1q8AnsTxtVw[3], "Pb3O4")) l1q8AnsTxtVw[3].setText(Html.fromHtml(texts[18]));
			if(a_2.y(l1q8AnsTxtVw[3], "H2O")) l1q8AnsTxtVw[3].setText(Html.fromHtml(texts[19]));
			if(a_2.y(l1q8AnsTxtVw[3], "HCl")) l1q8AnsTxtVw[3].setText(Html.fromHtml(texts[20]));
			
			if(a_2.y(l1q8AnsTxtVw[4], "Cl2")) l1q8AnsTxtVw[4].setText(Html.fromHtml(texts[16]));
			if(a_2.y(l1q8AnsTxtVw[4], "PbCl2")) l1q8AnsTxtVw[4].setText(Html.fromHtml(texts[17]));
			if(a_2.y(l1q8AnsTxtVw[4], "Pb3O4")) l1q8AnsTxtVw[4].setText(Html.fromHtml(texts[18]));
			if(a_2.y(l1q8AnsTxtVw[4], "H2O")) l1q8AnsTxtVw[4].setText(Html.fromHtml(texts[19]));
			if(a_2.y(l1q8AnsTxtVw[4], "HCl")) l1q8AnsTxtVw[4].setText(Html.fromHtml(texts[20]));
			
			for(int i=0;i<tapped.length;i++){
				if(tapped[i] == 0){
					setl1optionclickableQ8();
				}
			}
			
			break;

		}

	}

		}

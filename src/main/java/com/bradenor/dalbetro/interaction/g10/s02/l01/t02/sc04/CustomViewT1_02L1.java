package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc04;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.interaction.common.MSView;

/**
 * This class declares state only and assigns none of it. Its reference fields stay null and its
 * ints 0 until other code sets them.
 */
public class CustomViewT1_02L1 extends MSView {
	public LayoutInflater inflator;
	public RelativeLayout popUpl1q1Rel, popUpl1q2Rel, popUpl1q3Rel, popUpl1q4Rel, popUpl1q5Rel, popUpl1q6Rel, popUpl1q7Rel, popUpl1q8Rel;
	public RelativeLayout circlel1q1Rel, circlel1q2Rel, circlel1q3Rel, circlel1q4Rel, circlel1q5Rel, circlel1q6Rel, circlel1q7Rel, circlel1q8Rel;
	public RelativeLayout submitl1eq1Rel, submitl1eq2Rel, submitl1eq3Rel, submitl1eq4Rel, submitl1eq5Rel, submitl1eq6Rel, submitl1eq7Rel, submitl1eq8Rel;
	public RelativeLayout level1LeftRel;
	public RelativeLayout relcirclehome1T1_02L1;
	/**
	 * Each of the eight questions has two TextView arrays, answer and option. Each array has a
	 * matching int array declared below.
	 */
	public TextView[] l1q1AnsTxtVw, l1q1OptionTxtVw, l1q2AnsTxtVw,l1q2OptionTxtVw, l1q3AnsTxtVw, l1q3OptionTxtVw, l1q4AnsTxtVw, l1q4OptionTxtVw, l1q5AnsTxtVw, l1q5OptionTxtVw, l1q6AnsTxtVw, l1q6OptionTxtVw, l1q7AnsTxtVw,l1q7OptionTxtVw, l1q8AnsTxtVw, l1q8OptionTxtVw;
	public TextView level1eq1TxtVw, level1eq2TxtVw, level1eq3TxtVw, level1eq4TxtVw, level1eq5TxtVw, level1eq6TxtVw, level1eq7TxtVw, level1eq8TxtVw;
	public TextView tvlevel1popupT1_02l1, tvlevel1q2popupT1_02l1, tvlevel1q4popupT1_02l1,
			tvlevel1q3popupT1_02l1,tvlevel1q5popupT1_02l1 ,tvlevel1q6popupT1_02l1, tvlevel1q7popupT1_02l1, tvlevel1q8popupT1_02l1, tvl1eq8popupT1_02l1, tvl1eq7popupT1_02l1, tvl1eq6popupT1_02l1, tvl1eq5popupT1_02l1, tvl1eq4popupT1_02l1, tvl1eq3popupT1_02l1, tvl1eq2popupT1_02l1, tvl1eq1popupT1_02l1,tvquestionpopup5T1_02l1;
	public String[] texts;
	public TextView ansPopUpTxtVw,ansPopUpl1q2TxtVw,ansPopUpl1q3TxtVw,ansPopUpl1q4TxtVw,ansPopUpl1q5TxtVw, ansPopUpl1q6TxtVw, ansPopUpl1q7TxtVw, ansPopUpl1q8TxtVw;
	public String myColorRedL1, myColorGreenL1;
	public boolean l2q1val, l2q2val, l2q3val, l2q4val, l2q5val;


	public RelativeLayout rootContainer;
	public String[] anstexts;
    public boolean firstplayed;
	/**
	 * val is the only field given a starting value, so it is never null before another assignment.
	 */
	public String val="";
	/**
	 * dropped, tapped and clickedBef start null. Indexing them or reading their length before they
	 * are allocated throws NullPointerException.
	 */
	public int [] dropped;
	public int counter;
	public int quesClicked;
	public int [] tapped;
	public int [] clickedBef;
	/**
	 * These flags all start false.
	 */
	public boolean checkA,checkB,checkC,checkD,checkE;
	public boolean[] checkAarr;
	public boolean[] checkBarr;
	public boolean[] checkCarr;
	public boolean[] checkDarr;
	public int[] l1q1AnsTxtVwId;
	public int[] l1q1OptionTxtVwId;
	public int[] l1q2AnsTxtVwId;
	public int[] l1q2OptionTxtVwId;
	public int[] l1q3AnsTxtVwId;
	public int[] l1q3OptionTxtVwId;
	public int[] l1q4AnsTxtVwId;
	public int[] l1q4OptionTxtVwId;
	public int[] l1q5AnsTxtVwId;
	public int[] l1q5OptionTxtVwId;
	public int[] l1q6AnsTxtVwId;
	public int[] l1q6OptionTxtVwId;
	public int[] l1q7AnsTxtVwId;
	public int[] l1q7OptionTxtVwId;
	public int[] l1q8AnsTxtVwId;
	public int[] l1q8OptionTxtVwId;
	public String[] l1q1Str, l1q2Str, l1q3Str, l1q4Str, l1q5Str, l1q6Str, l1q7Str, l1q8Str;

}

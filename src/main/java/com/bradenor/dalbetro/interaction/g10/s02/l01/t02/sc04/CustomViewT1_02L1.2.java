package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc04;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

/**
 * Level 1 screen of the equations activity: eight questions, each with a popup, a submit button,
 * answer slots and option labels inflated from one layout. Every view is looked up once in the
 * constructor, and the fields are public so the rest of the class can reach them directly.
 */
public class CustomViewT1_02L1 extends MSView {
	public LayoutInflater inflator;
	public RelativeLayout rootContainer;

	/**
	 * Level 1 Objects
	 *
	 */

	public RelativeLayout level1LeftRel, circlel1q1Rel, circlel1q2Rel, circlel1q3Rel, circlel1q4Rel, circlel1q5Rel, circlel1q6Rel, circlel1q7Rel, circlel1q8Rel;
	public RelativeLayout popUpl1q1Rel, popUpl1q2Rel, popUpl1q3Rel, popUpl1q4Rel, popUpl1q5Rel, popUpl1q6Rel, popUpl1q7Rel,
			popUpl1q8Rel, relcirclehome1T1_02L1;
	public RelativeLayout submitl1eq1Rel, submitl1eq2Rel, submitl1eq3Rel, submitl1eq4Rel, submitl1eq5Rel, submitl1eq6Rel,
			submitl1eq7Rel, submitl1eq8Rel;
	public TextView tvlevel1popupT1_02l1, tvlevel1q2popupT1_02l1, tvlevel1q3popupT1_02l1, tvlevel1q4popupT1_02l1, tvlevel1q5popupT1_02l1, tvlevel1q6popupT1_02l1, tvlevel1q7popupT1_02l1, tvlevel1q8popupT1_02l1;
	public TextView level1eq1TxtVw, level1eq2TxtVw, level1eq3TxtVw, level1eq4TxtVw, level1eq5TxtVw, level1eq6TxtVw, level1eq7TxtVw, level1eq8TxtVw;
	public TextView tvl1eq1popupT1_02l1, tvl1eq2popupT1_02l1, tvl1eq3popupT1_02l1, tvl1eq4popupT1_02l1, tvl1eq5popupT1_02l1, tvl1eq6popupT1_02l1, tvl1eq7popupT1_02l1, tvl1eq8popupT1_02l1,tvquestionpopup5T1_02l1;

	public TextView[] l1q1AnsTxtVw;
	public TextView[] l1q2AnsTxtVw;
	public TextView[] l1q3AnsTxtVw;
	public TextView[] l1q4AnsTxtVw;
	public TextView[] l1q5AnsTxtVw;
	public TextView[] l1q6AnsTxtVw;
	public TextView[] l1q7AnsTxtVw;
	public TextView[] l1q8AnsTxtVw;

	public int[] l1q1AnsTxtVwId;
	public int[] l1q2AnsTxtVwId;
	public int[] l1q3AnsTxtVwId;
	public int[] l1q4AnsTxtVwId;
	public int[] l1q5AnsTxtVwId;
	public int[] l1q6AnsTxtVwId;
	public int[] l1q7AnsTxtVwId;
	public int[] l1q8AnsTxtVwId;

	public TextView[] l1q1OptionTxtVw;
	public TextView[] l1q2OptionTxtVw;
	public TextView[] l1q3OptionTxtVw;
	public TextView[] l1q4OptionTxtVw;
	public TextView[] l1q5OptionTxtVw;
	public TextView[] l1q6OptionTxtVw;
	public TextView[] l1q7OptionTxtVw;
	public TextView[] l1q8OptionTxtVw;

	public int[] l1q1OptionTxtVwId;
	public int[] l1q2OptionTxtVwId;
	public int[] l1q3OptionTxtVwId;
	public int[] l1q4OptionTxtVwId;
	public int[] l1q5OptionTxtVwId;
	public int[] l1q6OptionTxtVwId;
	public int[] l1q7OptionTxtVwId;
	public int[] l1q8OptionTxtVwId;

	public String[] l1q1Str;
	public String[] l1q2Str;
	public String[] l1q3Str;
	public String[] l1q4Str;
	public String[] l1q5Str;
	public String[] l1q6Str;
	public String[] l1q7Str;
	public String[] l1q8Str;

	public String[] texts;
	public String[] anstexts;

	//popup
	public TextView ansPopUpTxtVw;

	/**
	 * Both start at zero for every new screen, so no progress carries over from an earlier
	 * instance of this view.
	 */
	public int counter, quesClicked;

	/**
	 * Each of these four flag arrays holds one entry per question, indexes 0 to 7 for questions 1
	 * to 8. A ninth question would need every array resized.
	 */
	public boolean[] checkAarr;
	public boolean[] checkBarr;
	public boolean[] checkCarr;
	public boolean[] checkDarr;

	/**
	 * These are kept as strings, so they must be parsed before they can be used as colour ints.
	 */
	public String myColorRedL1 = "#f48fb1";
	public String myColorGreenL1 = "#66bb6a";

	/**
	 * Order matters: the layout must be added before any lookups, the id arrays must exist before
	 * the view arrays sized from them, and the audio with its callbacks is started last, once
	 * every field it may touch is filled.
	 */
	public CustomViewT1_02L1(Context context) {
		super(context);
		counter = 0;
		quesClicked = 0;
		checkAarr = new boolean[8];
		checkBarr = new boolean[8];
		checkCarr = new boolean[8];
		checkDarr = new boolean[8];

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the layout_ attributes on the layout's root element are ignored. The
		// root then takes the default parameters given by addView below.
		rootContainer = (RelativeLayout) inflator
				.inflate(R.layout.cbse_g10_s02_l01_t01_02_l1, null);
		addView(rootContainer);

		level1LeftRel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.rellevel1T1_02l1);
		relcirclehome1T1_02L1 = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relcirclehome1T1_02L1);
		
		tvlevel1popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tvlevel1popupT1_02l1);
		tvlevel1q2popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tvlevel1q2popupT1_02l1);
		tvlevel1q3popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tvlevel1q3popupT1_02l1);
		tvlevel1q4popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tvlevel1q4popupT1_02l1);
		tvlevel1q5popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tvlevel1q5popupT1_02l1);
		tvlevel1q6popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tvlevel1q6popupT1_02l1);
		tvlevel1q7popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tvlevel1q7popupT1_02l1);
		tvlevel1q8popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tvlevel1q8popupT1_02l1);
		
		// Html.fromHtml renders the nested big tags, so the digit shows two steps larger than the
		// word before it. Every popup header uses this same markup.
		tvlevel1popupT1_02l1.setText(Html.fromHtml("Level <big><big>1</big></big>"));
		tvlevel1q2popupT1_02l1.setText(Html.fromHtml("Level <big><big>1</big></big>"));
		tvlevel1q3popupT1_02l1.setText(Html.fromHtml("Level <big><big>1</big></big>"));
		tvlevel1q4popupT1_02l1.setText(Html.fromHtml("Level <big><big>1</big></big>"));
		tvlevel1q5popupT1_02l1.setText(Html.fromHtml("Level <big><big>1</big></big>"));
		tvlevel1q6popupT1_02l1.setText(Html.fromHtml("Level <big><big>1</big></big>"));
		tvlevel1q7popupT1_02l1.setText(Html.fromHtml("Level <big><big>1</big></big>"));
		tvlevel1q8popupT1_02l1.setText(Html.fromHtml("Level <big><big>1</big></big>"));
		
		tvquestionpopup5T1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tvquestionpopup5T1_02l1);
		// This is the only question popup given fixed explanatory text here, and only the question
		// 5 popup gets it.
		tvquestionpopup5T1_02l1.setText(Html.fromHtml("When iron nails are exposed to moist air and oxygen, ferric hydroxide is formed. (Ferric<br/>hydroxide dehydrates to form rust which is Fe<sub><small><small>2</small></small><sup></small></small></small></small>O<sub><small><small>3</small></small><sup></small></small></small></small>.nH<sub><small><small>2</small></small><sup></small></small></small></small>O)."));
		tvl1eq8popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tvl1eq8popupT1_02l1);
		tvl1eq8popupT1_02l1.setText(Html
				.fromHtml("Equation <big><big>8</big></big>"));
		
		tvl1eq7popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tvl1eq7popupT1_02l1);
		tvl1eq7popupT1_02l1.setText(Html
				.fromHtml("Equation <big><big>7</big></big>"));
		
		tvl1eq6popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tvl1eq6popupT1_02l1);
		tvl1eq6popupT1_02l1.setText(Html
				.fromHtml("Equation <big><big>6</big></big>"));
		
		tvl1eq5popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tvl1eq5popupT1_02l1);
		tvl1eq5popupT1_02l1.setText(Html
				.fromHtml("Equation <big><big>5</big></big>"));
		
		tvl1eq4popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tvl1eq4popupT1_02l1);
		tvl1eq4popupT1_02l1.setText(Html
				.fromHtml("Equation <big><big>4</big></big>"));
		
		
		tvl1eq3popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tvl1eq3popupT1_02l1);
		tvl1eq3popupT1_02l1.setText(Html
				.fromHtml("Equation <big><big>3</big></big>"));
		
		tvl1eq2popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tvl1eq2popupT1_02l1);
		tvl1eq2popupT1_02l1.setText(Html
				.fromHtml("Equation <big><big>2</big></big>"));
		
		// This id is named tveq1popupT1_02l1, not tvl1eq1popupT1_02l1 like the other seven. Keep
		// that spelling if the layout ids are renamed.
		tvl1eq1popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.ViewIds.tveq1popupT1_02l1);
		tvl1eq1popupT1_02l1.setText(Html
				.fromHtml("Equation <big><big>1</big></big>"));
						
		/**
		 * equation Level 1
		 */
		/*eq1*/  	
		level1eq1TxtVw = (TextView) rootContainer
				.findViewById(R.ViewIds.tvlevel1eq1T1_02l1);
		// These are the eight equation labels on the left panel. They repeat the popup headers but
		// are separate views.
		level1eq1TxtVw.setText(Html
				.fromHtml("Equation <big><big>1</big></big>"));

		/*eq2*/  	
		level1eq2TxtVw = (TextView) rootContainer
				.findViewById(R.ViewIds.tvlevel1eq2T1_02l1);
		level1eq2TxtVw.setText(Html
				.fromHtml("Equation <big><big>2</big></big>"));

		/*eq3*/
		level1eq3TxtVw = (TextView) rootContainer
				.findViewById(R.ViewIds.tvlevel1eq3T1_02l1);
		level1eq3TxtVw.setText(Html
				.fromHtml("Equation <big><big>3</big></big>"));

		/*eq4*/
		level1eq4TxtVw = (TextView) rootContainer
				.findViewById(R.ViewIds.tvlevel1eq4T1_02l1);
		level1eq4TxtVw.setText(Html
				.fromHtml("Equation <big><big>4</big></big>"));

		/*eq5*/
		level1eq5TxtVw = (TextView) rootContainer
				.findViewById(R.ViewIds.tvlevel1eq5T1_02l1);
		level1eq5TxtVw.setText(Html
				.fromHtml("Equation <big><big>5</big></big>"));

		/*eq6*/
		level1eq6TxtVw = (TextView) rootContainer
				.findViewById(R.ViewIds.tvlevel1eq6T1_02l1);
		level1eq6TxtVw.setText(Html
				.fromHtml("Equation <big><big>6</big></big>"));

		/*eq7*/
		level1eq7TxtVw = (TextView) rootContainer
				.findViewById(R.ViewIds.tvlevel1eq7T1_02l1);
		level1eq7TxtVw.setText(Html
				.fromHtml("Equation <big><big>7</big></big>"));

		/*eq8*/
		level1eq8TxtVw = (TextView) rootContainer
				.findViewById(R.ViewIds.tvlevel1eq8T1_02l1);
		level1eq8TxtVw.setText(Html
				.fromHtml("Equation <big><big>8</big></big>"));

		/**
		 * cross on Level 1
		 */
		
		circlel1q1Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relcrossl1eq1T1_02l1);
		circlel1q2Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relcrossl1eq2T1_02l1);
		circlel1q3Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relcrossl1eq3T1_02l1);
		circlel1q4Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relcrossl1eq4T1_02l1);
		circlel1q5Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relcrossl1eq5T1_02l1);
		circlel1q6Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relcrossl1eq6T1_02l1);
		circlel1q7Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relcrossl1eq7T1_02l1);
		circlel1q8Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relcrossl1eq8T1_02l1);
		
		/**
		 * popups and submit buttons ---- Level 1 
		 */
		popUpl1q1Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relpopUpl1q1T1_02l1);
		popUpl1q2Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relpopUpl1q2T1_02l1);
		popUpl1q3Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relpopUpl1q3T1_02l1);
		popUpl1q4Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relpopUpl1q4T1_02l1);
		popUpl1q5Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relpopUpl1q5T1_02l1);
		popUpl1q6Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relpopUpl1q6T1_02l1);
		popUpl1q7Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relpopUpl1q7T1_02l1);
		popUpl1q8Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relpopUpl1q8T1_02l1);
		
		submitl1eq1Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relsubmitl1eq1T1_02l1);
		submitl1eq2Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relsubmitl1eq2T1_02l1);
		submitl1eq3Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relsubmitl1eq3T1_02l1);
		submitl1eq4Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relsubmitl1eq4T1_02l1);
		submitl1eq5Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relsubmitl1eq5T1_02l1);
		submitl1eq6Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relsubmitl1eq6T1_02l1);
		submitl1eq7Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relsubmitl1eq7T1_02l1);
		submitl1eq8Rel = (RelativeLayout) rootContainer
				.findViewById(R.ViewIds.relsubmitl1eq8T1_02l1);
		
		/**
		 * popups- answers
		 */
		ansPopUpTxtVw = (TextView) rootContainer
				.findViewById(R.ViewIds.tvanspopupT1_02l1);
		
		ansPopUpl1q2TxtVw = (TextView) rootContainer
				.findViewById(R.ViewIds.tvanspopupl1q2T1_02l1);
		
		ansPopUpl1q3TxtVw = (TextView) rootContainer
				.findViewById(R.ViewIds.tvanspopupl1q3T1_02l1);
		
		ansPopUpl1q4TxtVw = (TextView) rootContainer
				.findViewById(R.ViewIds.tvanspopupl1q4T1_02l1);
		
		ansPopUpl1q5TxtVw = (TextView) rootContainer
				.findViewById(R.ViewIds.tvanspopupl1q5T1_02l1);
		
		ansPopUpl1q6TxtVw = (TextView) rootContainer
				.findViewById(R.ViewIds.tvanspopupl1q6T1_02l1);
		
		ansPopUpl1q7TxtVw = (TextView) rootContainer
				.findViewById(R.ViewIds.tvanspopupl1q7T1_02l1);
		
		ansPopUpl1q8TxtVw = (TextView) rootContainer
				.findViewById(R.ViewIds.tvanspopupl1q8T1_02l1);



		// These arrays start zeroed on every construction of the screen, so no earlier state is
		// kept.
		dropped = new int[8];
		tapped = new int[5];
		clickedBef = new int[13];

		/*equation*/
		l1q1Str = new String[] { "NaCl", "NaOH", "H<sub><small><small>2</small></small></sub>O",
				"HCl"};
		// Formula strings use sub tags wrapped in small tags, so the subscript digit is lowered
		// and shrunk. Each question's strings, answer-slot ids and option ids share one length: 4
		// for most questions, 3 for question 7 and 5 for question 8.
		l1q2Str = new String[] { "BaSO<sub><small><small>4</small></small></sub>", "H<sub><small><small>2</small></small></sub>SO<sub><small><small>4</small></small></sub>",
				"BaCl<sub><small><small>2</small></small></sub>", "HCl"};
		l1q3Str = new String[] { "KI", "KBr", "BaI",
				"BaBr" };
		l1q4Str = new String[] { "HNO<sub><small><small>3</small></small></sub>", "H<sub><small><small>2</small></small></sub>O",
				"Ca(NO<sub><small><small>3</small></small></sub>)<sub><small><small>2</small></small></sub>", "Ca(OH)<sub><small><small>2</small></small></sub>"};
		l1q5Str = new String[] { "Fe(OH)<sub><small><small>2</small></small></sub>", "H<sub><small><small>2</small></small></sub>O",
				"O<sub><small><small>2</small></small></sub>", "Fe" };
		l1q6Str = new String[] { "CuSO<sub><small><small>4</small></small></sub>", "ZnSO<sub><small><small>4</small></small></sub>",
				"Zn", "Cu" };
		l1q7Str = new String[] { "H<sub><small><small>2</small></small></sub>O",
				"N<sub><small><small>2</small></small></sub>O", "NH<sub><small><small>4</small></small></sub>NO<sub><small><small>3</small></small></sub>"};
		l1q8Str = new String[] { "Cl<sub><small><small>2</small></small></sub>",
				 "PbCl<sub><small><small>2</small></small></sub>",
				"Pb<sub><small><small>3</small></small></sub>O<sub><small><small>4</small></small></sub>", "H<sub><small><small>2</small></small></sub>O", "HCl" };

		//eq
		texts = new String[] {

				"H<sub><small><small>2</small></small></sub>O",
				"BaCl<sub><small><small>2</small></small></sub>",
				" H<sub><small><small>2</small></small></sub>SO<sub><small><small>4</small></small></sub>",
				"BaSO<sub><small><small>4</small></small></sub>",
				"HNO<sub><small><small>3</small></small></sub>",
				"Ca(OH)<sub><small><small>2</small></small></sub>",
				"Ca(NO<sub><small><small>3</small></small></sub>)<sub><small><small>2</small></small></sub>","H<sub><small><small>2</small></small></sub>O","H<sub><small><small>2</small></small></sub>O","Fe(OH)<sub><small><small>2</small></small></sub>",
				"O<sub><small><small>2</small></small></sub>",
				"CuSO<sub><small><small><small>4</small></small></small></sub>",
				"ZnSO<sub><small><small>4</small></small></sub>",
				"H<sub><small><small>2</small></small></sub>O",
				"N<sub><small><small>2</small></small></sub>O",
				"NH<sub><small><small>4</small></small></sub>NO<sub><small><small>3</small></small></sub>",
				"Cl<sub><small><small>2</small></small></sub>",
				"PbCl<sub><small><small>2</small></small></sub>",
				"Pb<sub><small><small>3</small></small></sub>O<sub><small><small>4<small></small></small></sub>",
				"H<sub><small><small>2</small></small></sub>O", "HCl"

		};

		// Holds one full equation per question, at index 0 to 7 for questions 1 to 8, using the
		// same markup as the formula strings.
		anstexts = new String[] {

				"HCl + NaOH -> H<sub><small><small>2</small></small></sub>O + NaCl",
				"BaCl<sub><small><small>2</small></small></sub> + H<sub><small><small>2</small></small></sub>SO<sub><small><small>4</small></small></sub> -> BaSO<sub><small><small>4</small></small></sub> + HCl",
				"KBr + BaI -> KI + BaBr",
				"HNO<sub><small><small>3</small></small></sub> + Ca(OH)<sub><small><small>2</small></small></sub>  ->  Ca(NO<sub><small><small>3</small></small></sub>)<sub><small><small>2</small></small></sub>  + H<sub><small><small>2</small></small></sub>O",
				"Fe + H<sub><small><small>2</small></small></sub>O + O<sub><small><small>2</small></small></sub>-> Fe(OH)<sub><small><small>2</small></small></sub> ",
				"CuSO<sub><small><small>4</small></small></sub> +  Zn  -> Cu + ZnSO<sub><small><small>4</small></small></sub>",
				"NH<sub><small><small>4</small></small></sub>NO<sub><small><small>3</small></small></sub> ->  N<sub><small><small>2</small></small></sub>O + H<sub><small><small>2</small></small></sub>O",
				"Pb<sub><small><small>3</small></small></sub>O<sub><small><small>4</small></small></sub> + HCl -> PbCl<sub><small><small>2</small></small></sub> + Cl<sub><small><small>2</small></small></sub> + H<sub><small><small>2</small></small></sub>O"
		};

        // Slot ids are in display order, and index i here lines up with index i of the matching
        // view array filled below.
        l1q1AnsTxtVwId = new int[] {
                R.ViewIds.tvl1q1tv1T1_02l1, R.ViewIds.tvl1q1tv222T1_02l1,
                R.ViewIds.tvl1q1tv3T1_02l1, R.ViewIds.tvl1q1tv444T1_02l1 };

        l1q2AnsTxtVwId = new int[] { R.ViewIds.tvl1q2tv1T1_02l1,
                R.ViewIds.tvl1q2tv222T1_02l1, R.ViewIds.tvl1q2tv3T1_02l1,
                R.ViewIds.tvl1q2tv444T1_02l1 };

        l1q3AnsTxtVwId = new int[] { R.ViewIds.tvl1q3tv1T1_02l1,
                R.ViewIds.tvl1q3tv222T1_02l1, R.ViewIds.tvl1q3tv3T1_02l1,
                R.ViewIds.tvl1q3tv444T1_02l1 };

        l1q4AnsTxtVwId = new int[] { R.ViewIds.tvl1q4tv1T1_02l1,
        		R.ViewIds.tvl1q4tv222T1_02l1, R.ViewIds.tvl1q4tv3T1_02l1,
        		R.ViewIds.tvl1q4tv444T1_02l1 };

        l1q5AnsTxtVwId = new int[] { R.ViewIds.tvl1q5tv1T1_02l1,
        		R.ViewIds.tvl1q5tv222T1_02l1, R.ViewIds.tvl1q5tv3T1_02l1,
        		R.ViewIds.tvl1q5tv444T1_02l1 };

        l1q6AnsTxtVwId = new int[] { R.ViewIds.tvl1q6tv1T1_02l1, R.ViewIds.tvl1q6tv222T1_02l1,
        		R.ViewIds.tvl1q6tv3T1_02l1, R.ViewIds.tvl1q6tv444T1_02l1 };

        // Question 7 has only three slots, so its list starts at the tv222 id. Its index 0 is
        // therefore not the tv1 view that the other questions use.
        l1q7AnsTxtVwId = new int[] { R.ViewIds.tvl1q7tv222T1_02l1,
        		R.ViewIds.tvl1q7tv3T1_02l1, R.ViewIds.tvl1q7tv444T1_02l1 };

        // Question 8 has a fifth slot, tv5, which matches its five formula strings.
        l1q8AnsTxtVwId = new int[] { R.ViewIds.tvl1q8tv1T1_02l1,
				R.ViewIds.tvl1q8tv222T1_02l1, R.ViewIds.tvl1q8tv3T1_02l1,
				R.ViewIds.tvl1q8tv444T1_02l1, R.ViewIds.tvl1q8tv5T1_02l1};

        // Every question reuses the same id suffixes (nacl, naoh, h2o, hcl). Only the position in
        // the array, not the suffix, links an id to its question's strings.
        l1q1OptionTxtVwId = new int[] { R.ViewIds.tvl1q1naclT1_02l1, R.ViewIds.tvl1q1naohT1_02l1,
				R.ViewIds.tvl1q1h2oT1_02l1, R.ViewIds.tvl1q1hclT1_02l1};
        l1q2OptionTxtVwId = new int[] { R.ViewIds.tvl1q2naclT1_02l1, R.ViewIds.tvl1q2naohT1_02l1,
				R.ViewIds.tvl1q2h2oT1_02l1, R.ViewIds.tvl1q2hclT1_02l1};
        l1q3OptionTxtVwId = new int[] { R.ViewIds.tvl1q3naclT1_02l1, R.ViewIds.tvl1q3naohT1_02l1,
				R.ViewIds.tvl1q3h2oT1_02l1, R.ViewIds.tvl1q3hclT1_02l1};
        l1q4OptionTxtVwId = new int[] { R.ViewIds.tvl1q4naclT1_02l1, R.ViewIds.tvl1q4naohT1_02l1,
				R.ViewIds.tvl1q4h2oT1_02l1, R.ViewIds.tvl1q4hclT1_02l1};
        l1q5OptionTxtVwId = new int[] { R.ViewIds.tvl1q5naclT1_02l1, R.ViewIds.tvl1q5naohT1_02l1,
				R.ViewIds.tvl1q5h2oT1_02l1, R.ViewIds.tvl1q5hclT1_02l1};
        l1q6OptionTxtVwId = new int[] { R.ViewIds.tvl1q6naclT1_02l1, R.ViewIds.tvl1q6naohT1_02l1,
				R.ViewIds.tvl1q6h2oT1_02l1, R.ViewIds.tvl1q6hclT1_02l1};
        // Three options here, matching the three formula strings of question 7.
        l1q7OptionTxtVwId = new int[] { R.ViewIds.tvl1q7naclT1_02l1, R.ViewIds.tvl1q7naohT1_02l1,
				R.ViewIds.tvl1q7h2oT1_02l1};
        // The fifth id does not follow the suffix pattern of the other four. Keep that name as it
        // stands when editing the layout.
        l1q8OptionTxtVwId = new int[] { R.ViewIds.tvl1q8naclT1_02l1, R.ViewIds.tvl1q8naohT1_02l1,
				R.ViewIds.tvl1q8h2oT1_02l1, R.ViewIds.tvl1q8hclT1_02l1,R.ViewIds.tvl1q85T1_02l1};

		// Each view array is sized from its id array, so adding or removing an id there is enough
		// to resize it.
		l1q1AnsTxtVw = new TextView[l1q1AnsTxtVwId.length];
		l1q2AnsTxtVw = new TextView[l1q2AnsTxtVwId.length];
		l1q3AnsTxtVw = new TextView[l1q3AnsTxtVwId.length];
		l1q4AnsTxtVw = new TextView[l1q4AnsTxtVwId.length];
		l1q5AnsTxtVw = new TextView[l1q5AnsTxtVwId.length];
		l1q6AnsTxtVw = new TextView[l1q6AnsTxtVwId.length];
		l1q7AnsTxtVw = new TextView[l1q7AnsTxtVwId.length];
		l1q8AnsTxtVw = new TextView[l1q8AnsTxtVwId.length];

		l1q1OptionTxtVw = new TextView[l1q1OptionTxtVwId.length];
		l1q2OptionTxtVw = new TextView[l1q2OptionTxtVwId.length];
		l1q3OptionTxtVw = new TextView[l1q3OptionTxtVwId.length];
		l1q4OptionTxtVw = new TextView[l1q4OptionTxtVwId.length];
		l1q5OptionTxtVw = new TextView[l1q5OptionTxtVwId.length];
		l1q6OptionTxtVw = new TextView[l1q6OptionTxtVwId.length];
		l1q7OptionTxtVw = new TextView[l1q7OptionTxtVwId.length];
		l1q8OptionTxtVw = new TextView[l1q8OptionTxtVwId.length];



		// findViewById returns null for an id that is not in this layout. That null would only
		// show up when the slot is first used, not here.
		for (int i = 0; i < l1q1AnsTxtVwId.length; i++) {
			l1q1AnsTxtVw[i] = (TextView) rootContainer.findViewById(l1q1AnsTxtVwId[i]);
		}

        for (int i = 0; i < l1q1OptionTxtVwId.length; i++) {
            l1q1OptionTxtVw[i] = (TextView) rootContainer
                    .findViewById(l1q1OptionTxtVwId[i]);
        }

        for (int i = 0; i < l1q2AnsTxtVwId.length; i++) {
            l1q2AnsTxtVw[i] = (TextView) rootContainer.findViewById(l1q2AnsTxtVwId[i]);
        }

        for (int i = 0; i < l1q2OptionTxtVwId.length; i++) {
            l1q2OptionTxtVw[i] = (TextView) rootContainer
                    .findViewById(l1q2OptionTxtVwId[i]);
        }

		for (int i = 0; i < l1q3AnsTxtVwId.length; i++) {
			l1q3AnsTxtVw[i] = (TextView) rootContainer.findViewById(l1q3AnsTxtVwId[i]);
		}

        for (int i = 0; i < l1q3OptionTxtVwId.length; i++) {
            l1q3OptionTxtVw[i] = (TextView) rootContainer
                    .findViewById(l1q3OptionTxtVwId[i]);
        }

		for (int i = 0; i < l1q4AnsTxtVwId.length; i++) {
			l1q4AnsTxtVw[i] = (TextView) rootContainer.findViewById(l1q4AnsTxtVwId[i]);
		}

        for (int i = 0; i < l1q4OptionTxtVwId.length; i++) {
            l1q4OptionTxtVw[i] = (TextView) rootContainer
                    .findViewById(l1q4OptionTxtVwId[i]);
        }

        for (int i = 0; i < l1q5AnsTxtVwId.length; i++) {
			l1q5AnsTxtVw[i] = (TextView) rootContainer.findViewById(l1q5AnsTxtVwId[i]);
		}

        for (int i = 0; i < l1q5OptionTxtVwId.length; i++) {
            l1q5OptionTxtVw[i] = (TextView) rootContainer
                    .findViewById(l1q5OptionTxtVwId[i]);
        }

		for (int i = 0; i < l1q6AnsTxtVwId.length; i++) {
			l1q6AnsTxtVw[i] = (TextView) rootContainer.findViewById(l1q6AnsTxtVwId[i]);
		}

        for (int i = 0; i < l1q6OptionTxtVwId.length; i++) {
            l1q6OptionTxtVw[i] = (TextView) rootContainer
                    .findViewById(l1q6OptionTxtVwId[i]);
        }

		for (int i = 0; i < l1q7AnsTxtVwId.length; i++) {
			l1q7AnsTxtVw[i] = (TextView) rootContainer.findViewById(l1q7AnsTxtVwId[i]);
		}

        for (int i = 0; i < l1q7OptionTxtVwId.length; i++) {
            l1q7OptionTxtVw[i] = (TextView) rootContainer
                    .findViewById(l1q7OptionTxtVwId[i]);
        }

		for (int i = 0; i < l1q8AnsTxtVwId.length; i++) {
			l1q8AnsTxtVw[i] = (TextView) rootContainer.findViewById(l1q8AnsTxtVwId[i]);
		}

		for (int i = 0; i < l1q8OptionTxtVwId.length; i++) {
			l1q8OptionTxtVw[i] = (TextView) rootContainer.findViewById(l1q8OptionTxtVwId[i]);
		}

		// The level only becomes interactive when this narration clip finishes. Until then nothing
		// in this constructor sets a click listener.
		MediaHelper.playMusic("cbse_g10_s02_l01_t2_04",new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				// This runs inside the completion callback, so whatever it enables waits for the
				// narration to end.
				setallL1Active();
				// The home circle gets its listener only after the narration, so tapping it during
				// the clip does nothing.
				relcirclehome1T1_02L1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// This reports to MediaHelper once per tap that gets through.
						MediaHelper.updateRightValue(1);
						// Clearing the listener straight after reporting means later taps on the
						// home circle report nothing more.
						relcirclehome1T1_02L1.setOnClickListener(null);
					}
				});
			}
		});
		// This asks for a redraw once all views are filled in and the audio has been started.
		MediaHelper.triggerRedraw();
		// When the screen is destroyed, this releases the screen's resources first and then the
		// main player. If the clip is still playing at that point, its completion callback and the
		// activation above can be cut short.
		MediaHelper.setScreenDestroyListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
}

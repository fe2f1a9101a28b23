package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc04;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.interaction.common.MSView;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.View;
import app.util2.MediaHelper;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import app.helpers.SpriteHelper;
import android.graphics.Color;
import android.text.Spanned;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import java.util.Objects;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

/**
 * Builds its whole interface in the constructor, from one inflated layout added as a child. All
 * later behaviour comes from click listeners and animation callbacks that are installed, removed
 * and installed again as the learner moves through an equation, so the set of live listeners at
 * any moment is the real state machine.
 */
public class CustomViewT1_02L1 extends MSView {
	public LayoutInflater inflator;
	/**
	 * Popup panels for equations 1 to 8. ZoomInOutAnimation grows the matching panel from scale 0
	 * when its equation label is tapped, and shrinks it and sets it GONE when its close control is
	 * tapped after submitting.
	 */
	public RelativeLayout popUpl1q1Rel, popUpl1q2Rel, popUpl1q3Rel, popUpl1q4Rel, popUpl1q5Rel, popUpl1q6Rel, popUpl1q7Rel, popUpl1q8Rel;
	/**
	 * Close controls for the popups, looked up from the relcross ids. Each gets a click listener
	 * only from setPopUpL1quesClickable, which only the submit handler calls, so a popup cannot be
	 * closed before its answer has been submitted.
	 */
	public RelativeLayout circlel1q1Rel, circlel1q2Rel, circlel1q3Rel, circlel1q4Rel, circlel1q5Rel, circlel1q6Rel, circlel1q7Rel, circlel1q8Rel;
	/**
	 * Submit buttons, one per equation. The checkForSubmitActivate methods make a button visible
	 * and fade it in once every slot of its equation is filled, and the button gets its click
	 * handler only when that fade ends (states 10 to 17 in runAnimationFade).
	 */
	public RelativeLayout submitl1eq1Rel, submitl1eq2Rel, submitl1eq3Rel, submitl1eq4Rel, submitl1eq5Rel, submitl1eq6Rel, submitl1eq7Rel, submitl1eq8Rel;
	public RelativeLayout level1LeftRel;
	/**
	 * Circle that is wired only after the intro clip's completion listener runs; its first tap
	 * reports MediaHelper.updateRightValue(1) and then removes its own listener, so the value is
	 * sent at most once for each instance of this view.
	 */
	public RelativeLayout relcirclehome1T1_02L1;
	/**
	 * For each equation, AnsTxtVw holds the answer slots the learner fills and OptionTxtVw holds
	 * the formulas to pick from. Both arrays are sized from the matching id arrays, so equation 7
	 * has three of each, equation 8 has five and the others have four; the armers and checks index
	 * them on that assumption.
	 */
	public TextView[] l1q1AnsTxtVw, l1q1OptionTxtVw, l1q2AnsTxtVw,l1q2OptionTxtVw, l1q3AnsTxtVw, l1q3OptionTxtVw, l1q4AnsTxtVw, l1q4OptionTxtVw, l1q5AnsTxtVw, l1q5OptionTxtVw, l1q6AnsTxtVw, l1q6OptionTxtVw, l1q7AnsTxtVw,l1q7OptionTxtVw, l1q8AnsTxtVw, l1q8OptionTxtVw;
	/**
	 * Equation labels in the left panel. While they hold listeners from setallL1Active, tapping
	 * one opens that equation; setallL1DeActive strips all eight at once, so a second popup cannot
	 * be opened over the first.
	 */
	public TextView level1eq1TxtVw, level1eq2TxtVw, level1eq3TxtVw, level1eq4TxtVw, level1eq5TxtVw, level1eq6TxtVw, level1eq7TxtVw, level1eq8TxtVw;
	/**
	 * Headings inside the popups; the constructor sets them once to fixed HTML, and nothing else
	 * here changes them.
	 */
	public TextView tvlevel1popupT1_02l1, tvlevel1q2popupT1_02l1, tvlevel1q4popupT1_02l1,
			tvlevel1q3popupT1_02l1,tvlevel1q5popupT1_02l1 ,tvlevel1q6popupT1_02l1, tvlevel1q7popupT1_02l1, tvlevel1q8popupT1_02l1, tvl1eq8popupT1_02l1, tvl1eq7popupT1_02l1, tvl1eq6popupT1_02l1, tvl1eq5popupT1_02l1, tvl1eq4popupT1_02l1, tvl1eq3popupT1_02l1, tvl1eq2popupT1_02l1, tvl1eq1popupT1_02l1,tvquestionpopup5T1_02l1;
	/**
	 * HTML forms with subscripts that checkSuperAndSubScriptsOfText puts back into filled slots.
	 * They are read by fixed index: 0 for equation 1, 1 to 3 for equation 2, 4 to 7 for equation
	 * 4, 8 to 10 for equation 5, 11 and 12 for equation 6, 13 to 15 for equation 7, and 16 to 20
	 * for equation 8. Inserting or reordering an entry shifts every later mapping.
	 */
	public String[] texts;
	/**
	 * Answer text views, one per popup. The submit handler fills each from anstexts[num - 1] and
	 * fades it in.
	 */
	public TextView ansPopUpTxtVw,ansPopUpl1q2TxtVw,ansPopUpl1q3TxtVw,ansPopUpl1q4TxtVw,ansPopUpl1q5TxtVw, ansPopUpl1q6TxtVw, ansPopUpl1q7TxtVw, ansPopUpl1q8TxtVw;
	/**
	 * Colour names passed to Color.parseColor when slots are marked after submit. parseColor
	 * accepts names such as these, but a name it does not recognise makes it throw
	 * IllegalArgumentException, inside a click handler.
	 */
	public String myColorRedL1, myColorGreenL1;
	public boolean l2q1val, l2q2val, l2q3val, l2q4val, l2q5val;


	public RelativeLayout rootContainer;
	/**
	 * Full equations in HTML, shown in the answer popup on submit and indexed by equation number
	 * minus one. They are display text only; the green or red checks compare slots against plain
	 * strings in setClickSubmitl1ques.
	 */
	public String[] anstexts;
    /**
     * False until the first equation label is tapped. While it is false, opening an equation plays
     * the instruction clip and arms the options only in that clip's completion listener; once it
     * is true, the options are armed at once.
     */
    public boolean firstplayed;
	/**
	 * Text of the option tapped most recently, written by every option listener. The listeners for
	 * equations 2 to 8 write it as CustomViewT1_02L1.this.val, because their captured index
	 * variable is also called val and hides the field.
	 */
	public String val="";
	/**
	 * Marks the filled slots of the open equation: entry i holds i + 1 once slot i is filled and 0
	 * otherwise, and the checkTapped methods give no listener to a marked slot. Example: filling
	 * slot 2 stores 3 in dropped[2]. initialiseArrayDropped clears it whenever an equation opens;
	 * equation 8 uses five of the eight entries.
	 */
	public int [] dropped;
	/**
	 * Number of slots filled since the open equation was opened; it is reset on opening. When it
	 * reaches the slot count (4, or 3 for equation 7, or 5 for equation 8), the listener that
	 * filled the last slot brings in the submit button.
	 */
	public int counter;
	/**
	 * Number, 1 to 8, of the equation now open. It is set when a label is tapped and handed to
	 * checkSuperAndSubScriptsOfText after each placement to pick the case; its starting value of 0
	 * matches no case.
	 */
	public int quesClicked;
	/**
	 * Marks the options already placed in the open equation: entry i holds i + 1 once option i has
	 * been used, so the armers skip it. It is reset together with dropped. Its five entries cover
	 * equation 8, the only equation with five options.
	 */
	public int [] tapped;
	/**
	 * Entry num - 1 becomes num once equation num has been submitted. Reopening a submitted
	 * equation then shows its popup without arming the options, so its slots keep the text and
	 * colours they had after submit.
	 */
	public int [] clickedBef;
	/**
	 * Of these, only checkE is read; it guards the text of slot 4 of equation 8, the one slot that
	 * has no entry in the check arrays.
	 */
	public boolean checkA,checkB,checkC,checkD,checkE;
	/**
	 * Per-slot flags for slots 0 to 3 (A to D), one entry per equation at index num - 1. A flag
	 * becomes true when its slot is first filled, after which that slot's listener highlights it
	 * but no longer writes text. Nothing in this class sets a flag back to false.
	 */
	public boolean[] checkAarr;
	public boolean[] checkBarr;
	public boolean[] checkCarr;
	public boolean[] checkDarr;
	/**
	 * Layout ids of the slot and option views for each equation, in slot order. The length of each
	 * array fixes how many views that equation has.
	 */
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
	/**
	 * Option labels in HTML for each equation, in the same order as the option views.
	 * setTextOfOptionsMain writes one label per option view, so each array needs at least as many
	 * entries as its view array, or it reads past the end.
	 */
	public String[] l1q1Str, l1q2Str, l1q3Str, l1q4Str, l1q5Str, l1q6Str, l1q7Str, l1q8Str;

	/**
	 * Builds the view tree and every lookup table, then starts the intro clip. No listener shown
	 * in this class is installed before that clip's completion listener calls setallL1Active.
	 */
	public CustomViewT1_02L1(Context context) {
		super(context);
		// quesClicked starts at 0, which matches no case in checkSuperAndSubScriptsOfText.
		counter = 0;
		quesClicked = 0;
		myColorRedL1 = "red";
		myColorGreenL1 = "green";
		// Eight entries, one per equation, indexed by equation number minus one.
		checkAarr = new boolean[8];
		checkBarr = new boolean[8];
		checkCarr = new boolean[8];
		checkDarr = new boolean[8];

		// The layout is inflated with a null parent and then attached by addView, so rootContainer
		// sits inside this view; every findViewById below searches only that subtree.
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator
				.inflate(R.layout.cbse_g10_s02_l01_t01_02_l1, null);
		addView(rootContainer);

		level1LeftRel = (RelativeLayout) rootContainer
				.findViewById(R.id.rellevel1T1_02l1);
		relcirclehome1T1_02L1 = (RelativeLayout) rootContainer
				.findViewById(R.id.relcirclehome1T1_02L1);
		
		tvlevel1popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tvlevel1popupT1_02l1);
		tvlevel1q2popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tvlevel1q2popupT1_02l1);
		tvlevel1q3popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tvlevel1q3popupT1_02l1);
		tvlevel1q4popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tvlevel1q4popupT1_02l1);
		tvlevel1q5popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tvlevel1q5popupT1_02l1);
		tvlevel1q6popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tvlevel1q6popupT1_02l1);
		tvlevel1q7popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tvlevel1q7popupT1_02l1);
		tvlevel1q8popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tvlevel1q8popupT1_02l1);
		
		// Html.fromHtml turns the nested big tags into size spans, so only the digit is drawn
		// larger; all eight popup headings get the same text.
		tvlevel1popupT1_02l1.setText(Html.fromHtml("Level <big><big>1</big></big>"));
		tvlevel1q2popupT1_02l1.setText(Html.fromHtml("Level <big><big>1</big></big>"));
		tvlevel1q3popupT1_02l1.setText(Html.fromHtml("Level <big><big>1</big></big>"));
		tvlevel1q4popupT1_02l1.setText(Html.fromHtml("Level <big><big>1</big></big>"));
		tvlevel1q5popupT1_02l1.setText(Html.fromHtml("Level <big><big>1</big></big>"));
		tvlevel1q6popupT1_02l1.setText(Html.fromHtml("Level <big><big>1</big></big>"));
		tvlevel1q7popupT1_02l1.setText(Html.fromHtml("Level <big><big>1</big></big>"));
		tvlevel1q8popupT1_02l1.setText(Html.fromHtml("Level <big><big>1</big></big>"));
		
		tvquestionpopup5T1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tvquestionpopup5T1_02l1);
		// Equation 5's popup carries an extra explanatory paragraph. It is built with
		// Html.fromHtml so that the formulas in it show subscripts.
		tvquestionpopup5T1_02l1.setText(Html.fromHtml("When iron nails are exposed to moist air and oxygen, ferric hydroxide is formed. (Ferric<br/>hydroxide dehydrates to form rust which is Fe<sub><small><small>2</small></small><sup></small></small></small></small>O<sub><small><small>3</small></small><sup></small></small></small></small>.nH<sub><small><small>2</small></small><sup></small></small></small></small>O)."));
		tvl1eq8popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tvl1eq8popupT1_02l1);
		tvl1eq8popupT1_02l1.setText(Html
				.fromHtml("Equation <big><big>8</big></big>"));
		
		tvl1eq7popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tvl1eq7popupT1_02l1);
		tvl1eq7popupT1_02l1.setText(Html
				.fromHtml("Equation <big><big>7</big></big>"));
		
		tvl1eq6popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tvl1eq6popupT1_02l1);
		tvl1eq6popupT1_02l1.setText(Html
				.fromHtml("Equation <big><big>6</big></big>"));
		
		tvl1eq5popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tvl1eq5popupT1_02l1);
		tvl1eq5popupT1_02l1.setText(Html
				.fromHtml("Equation <big><big>5</big></big>"));
		
		tvl1eq4popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tvl1eq4popupT1_02l1);
		tvl1eq4popupT1_02l1.setText(Html
				.fromHtml("Equation <big><big>4</big></big>"));
		
		
		tvl1eq3popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tvl1eq3popupT1_02l1);
		tvl1eq3popupT1_02l1.setText(Html
				.fromHtml("Equation <big><big>3</big></big>"));
		
		tvl1eq2popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tvl1eq2popupT1_02l1);
		tvl1eq2popupT1_02l1.setText(Html
				.fromHtml("Equation <big><big>2</big></big>"));
		
		// Looked up by the id tveq1popupT1_02l1, which differs in form from the other seven
		// heading ids; a layout change must keep that id.
		tvl1eq1popupT1_02l1 = (TextView) rootContainer
				.findViewById(R.id.tveq1popupT1_02l1);
		tvl1eq1popupT1_02l1.setText(Html
				.fromHtml("Equation <big><big>1</big></big>"));
						
		/**
		 * equation Level 1
		 */
		/*eq1*/  	
		level1eq1TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvlevel1eq1T1_02l1);
		// Each left-panel label gets the same HTML heading as its popup. The click handlers are
		// attached later, not here.
		level1eq1TxtVw.setText(Html
				.fromHtml("Equation <big><big>1</big></big>"));

		/*eq2*/  	
		level1eq2TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvlevel1eq2T1_02l1);
		level1eq2TxtVw.setText(Html
				.fromHtml("Equation <big><big>2</big></big>"));

		/*eq3*/
		level1eq3TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvlevel1eq3T1_02l1);
		level1eq3TxtVw.setText(Html
				.fromHtml("Equation <big><big>3</big></big>"));

		/*eq4*/
		level1eq4TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvlevel1eq4T1_02l1);
		level1eq4TxtVw.setText(Html
				.fromHtml("Equation <big><big>4</big></big>"));

		/*eq5*/
		level1eq5TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvlevel1eq5T1_02l1);
		level1eq5TxtVw.setText(Html
				.fromHtml("Equation <big><big>5</big></big>"));

		/*eq6*/
		level1eq6TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvlevel1eq6T1_02l1);
		level1eq6TxtVw.setText(Html
				.fromHtml("Equation <big><big>6</big></big>"));

		/*eq7*/
		level1eq7TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvlevel1eq7T1_02l1);
		level1eq7TxtVw.setText(Html
				.fromHtml("Equation <big><big>7</big></big>"));

		/*eq8*/
		level1eq8TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvlevel1eq8T1_02l1);
		level1eq8TxtVw.setText(Html
				.fromHtml("Equation <big><big>8</big></big>"));

		/**
		 * cross on Level 1
		 */
		
		circlel1q1Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relcrossl1eq1T1_02l1);
		circlel1q2Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relcrossl1eq2T1_02l1);
		circlel1q3Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relcrossl1eq3T1_02l1);
		circlel1q4Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relcrossl1eq4T1_02l1);
		circlel1q5Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relcrossl1eq5T1_02l1);
		circlel1q6Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relcrossl1eq6T1_02l1);
		circlel1q7Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relcrossl1eq7T1_02l1);
		circlel1q8Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relcrossl1eq8T1_02l1);
		
		/**
		 * popups and submit buttons ---- Level 1 
		 */
		popUpl1q1Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relpopUpl1q1T1_02l1);
		popUpl1q2Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relpopUpl1q2T1_02l1);
		popUpl1q3Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relpopUpl1q3T1_02l1);
		popUpl1q4Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relpopUpl1q4T1_02l1);
		popUpl1q5Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relpopUpl1q5T1_02l1);
		popUpl1q6Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relpopUpl1q6T1_02l1);
		popUpl1q7Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relpopUpl1q7T1_02l1);
		popUpl1q8Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relpopUpl1q8T1_02l1);
		
		// Submit buttons are only looked up here; their click listeners are attached after their
		// fade-in ends.
		submitl1eq1Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relsubmitl1eq1T1_02l1);
		submitl1eq2Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relsubmitl1eq2T1_02l1);
		submitl1eq3Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relsubmitl1eq3T1_02l1);
		submitl1eq4Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relsubmitl1eq4T1_02l1);
		submitl1eq5Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relsubmitl1eq5T1_02l1);
		submitl1eq6Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relsubmitl1eq6T1_02l1);
		submitl1eq7Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relsubmitl1eq7T1_02l1);
		submitl1eq8Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relsubmitl1eq8T1_02l1);
		
		/**
		 * popups- answers
		 */
		ansPopUpTxtVw = (TextView) rootContainer
				.findViewById(R.id.tvanspopupT1_02l1);
		
		ansPopUpl1q2TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvanspopupl1q2T1_02l1);
		
		ansPopUpl1q3TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvanspopupl1q3T1_02l1);
		
		ansPopUpl1q4TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvanspopupl1q4T1_02l1);
		
		ansPopUpl1q5TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvanspopupl1q5T1_02l1);
		
		ansPopUpl1q6TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvanspopupl1q6T1_02l1);
		
		ansPopUpl1q7TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvanspopupl1q7T1_02l1);
		
		ansPopUpl1q8TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvanspopupl1q8T1_02l1);



		// dropped covers up to eight slots, tapped five options and clickedBef thirteen entries.
		// Each starts at all zeros, which means no slot filled, no option used and no equation
		// submitted.
		dropped = new int[8];
		tapped = new int[5];
		clickedBef = new int[13];

		/*equation*/
		l1q1Str = new String[] { "NaCl", "NaOH", "H<sub><small><small>2</small></small></sub>O",
				"HCl"};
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

		// Entry n - 1 is the full equation shown for equation n when it is submitted. The sub tags
		// make the digits render lowered in the answer popup.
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

        // Slot view ids in slot order. Equation 7's list starts at tv222 and has three entries,
        // and equation 8's has five; every other equation has four.
        l1q1AnsTxtVwId = new int[] {
                R.id.tvl1q1tv1T1_02l1, R.id.tvl1q1tv222T1_02l1,
                R.id.tvl1q1tv3T1_02l1, R.id.tvl1q1tv444T1_02l1 };

        l1q2AnsTxtVwId = new int[] { R.id.tvl1q2tv1T1_02l1,
                R.id.tvl1q2tv222T1_02l1, R.id.tvl1q2tv3T1_02l1,
                R.id.tvl1q2tv444T1_02l1 };

        l1q3AnsTxtVwId = new int[] { R.id.tvl1q3tv1T1_02l1,
                R.id.tvl1q3tv222T1_02l1, R.id.tvl1q3tv3T1_02l1,
                R.id.tvl1q3tv444T1_02l1 };

        l1q4AnsTxtVwId = new int[] { R.id.tvl1q4tv1T1_02l1,
        		R.id.tvl1q4tv222T1_02l1, R.id.tvl1q4tv3T1_02l1,
        		R.id.tvl1q4tv444T1_02l1 };

        l1q5AnsTxtVwId = new int[] { R.id.tvl1q5tv1T1_02l1,
        		R.id.tvl1q5tv222T1_02l1, R.id.tvl1q5tv3T1_02l1,
        		R.id.tvl1q5tv444T1_02l1 };

        l1q6AnsTxtVwId = new int[] { R.id.tvl1q6tv1T1_02l1, R.id.tvl1q6tv222T1_02l1,
        		R.id.tvl1q6tv3T1_02l1, R.id.tvl1q6tv444T1_02l1 };

        l1q7AnsTxtVwId = new int[] { R.id.tvl1q7tv222T1_02l1,
        		R.id.tvl1q7tv3T1_02l1, R.id.tvl1q7tv444T1_02l1 };

        l1q8AnsTxtVwId = new int[] { R.id.tvl1q8tv1T1_02l1,
				R.id.tvl1q8tv222T1_02l1, R.id.tvl1q8tv3T1_02l1,
				R.id.tvl1q8tv444T1_02l1, R.id.tvl1q8tv5T1_02l1};

        // Option view ids. The id names repeat from equation to equation with only the question
        // part changing, so each array must match its own layout block.
        l1q1OptionTxtVwId = new int[] { R.id.tvl1q1naclT1_02l1, R.id.tvl1q1naohT1_02l1,
				R.id.tvl1q1h2oT1_02l1, R.id.tvl1q1hclT1_02l1};
        l1q2OptionTxtVwId = new int[] { R.id.tvl1q2naclT1_02l1, R.id.tvl1q2naohT1_02l1,
				R.id.tvl1q2h2oT1_02l1, R.id.tvl1q2hclT1_02l1};
        l1q3OptionTxtVwId = new int[] { R.id.tvl1q3naclT1_02l1, R.id.tvl1q3naohT1_02l1,
				R.id.tvl1q3h2oT1_02l1, R.id.tvl1q3hclT1_02l1};
        l1q4OptionTxtVwId = new int[] { R.id.tvl1q4naclT1_02l1, R.id.tvl1q4naohT1_02l1,
				R.id.tvl1q4h2oT1_02l1, R.id.tvl1q4hclT1_02l1};
        l1q5OptionTxtVwId = new int[] { R.id.tvl1q5naclT1_02l1, R.id.tvl1q5naohT1_02l1,
				R.id.tvl1q5h2oT1_02l1, R.id.tvl1q5hclT1_02l1};
        l1q6OptionTxtVwId = new int[] { R.id.tvl1q6naclT1_02l1, R.id.tvl1q6naohT1_02l1,
				R.id.tvl1q6h2oT1_02l1, R.id.tvl1q6hclT1_02l1};
        l1q7OptionTxtVwId = new int[] { R.id.tvl1q7naclT1_02l1, R.id.tvl1q7naohT1_02l1,
				R.id.tvl1q7h2oT1_02l1};
        l1q8OptionTxtVwId = new int[] { R.id.tvl1q8naclT1_02l1, R.id.tvl1q8naohT1_02l1,
				R.id.tvl1q8h2oT1_02l1, R.id.tvl1q8hclT1_02l1,R.id.tvl1q85T1_02l1};

		// The view arrays are sized from the id arrays, so each lookup loop below fills its array
		// completely.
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



		// findViewById returns null for an id that is not in rootContainer; such a null would only
		// surface on first use, when a listener or setText is applied to that entry.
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

		// The completion listener passed here is the first place the equation labels and the home
		// circle get listeners, so the screen accepts no taps handled here until it runs.
		MediaHelper.playMusic("cbse_g10_s02_l01_t2_04",new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				// Installs fresh open handlers on all eight equation labels.
				setallL1Active();
				relcirclehome1T1_02L1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						MediaHelper.updateRightValue(1);
						// The circle removes its own listener after the first report, so further
						// taps do nothing.
						relcirclehome1T1_02L1.setOnClickListener(null);
					}
				});
			}
		});
		MediaHelper.triggerRedraw();
		// Teardown for when the screen is destroyed: disposeAll runs first, then the main player
		// is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

    /**
     * Runs when the fourth slot of equation 1 is filled. The four options fade from alpha 1 to 0
     * over 200 ms after a 200 ms delay and are then set GONE (state 2). The submit button is made
     * visible at alpha 0 and fades in over 500 ms after a 500 ms delay, so state 10 attaches its
     * click handler about 1000 ms later, and an earlier tap on the button does nothing.
     */
    private void checkForSubmitActivate(){
        runAnimationFade(l1q1OptionTxtVw[0],1f,0f,200,200,2);
        runAnimationFade(l1q1OptionTxtVw[1],1f,0f,200,200,2);
        runAnimationFade(l1q1OptionTxtVw[2],1f,0f,200,200,2);
        runAnimationFade(l1q1OptionTxtVw[3],1f,0f,200,200,2);
        runAnimationFade(submitl1eq1Rel,0f,1f,500,500,10);
    }

    /**
     * Same sequence for equation 2; state 11 attaches the submit handler for equation 2 when the
     * fade ends.
     */
    private void checkForSubmitActivatel1q2(){
        runAnimationFade(l1q2OptionTxtVw[0],1f,0f,200,200,2);
        runAnimationFade(l1q2OptionTxtVw[1],1f,0f,200,200,2);
        runAnimationFade(l1q2OptionTxtVw[2],1f,0f,200,200,2);
        runAnimationFade(l1q2OptionTxtVw[3],1f,0f,200,200,2);
        runAnimationFade(submitl1eq2Rel,0f,1f,500,500,11);
    }

    /**
     * Same sequence for equation 3, ending in state 12.
     */
    private void checkForSubmitActivatel1q3(){
        runAnimationFade(l1q3OptionTxtVw[0],1f,0f,200,200,2);
        runAnimationFade(l1q3OptionTxtVw[1],1f,0f,200,200,2);
        runAnimationFade(l1q3OptionTxtVw[2],1f,0f,200,200,2);
        runAnimationFade(l1q3OptionTxtVw[3],1f,0f,200,200,2);
        runAnimationFade(submitl1eq3Rel,0f,1f,500,500,12);
    }

    /**
     * Same sequence for equation 4, ending in state 13.
     */
    private void checkForSubmitActivatel1q4(){
        runAnimationFade(l1q4OptionTxtVw[0],1f,0f,200,200,2);
        runAnimationFade(l1q4OptionTxtVw[1],1f,0f,200,200,2);
        runAnimationFade(l1q4OptionTxtVw[2],1f,0f,200,200,2);
        runAnimationFade(l1q4OptionTxtVw[3],1f,0f,200,200,2);
        runAnimationFade(submitl1eq4Rel,0f,1f,500,500,13);
    }

    /**
     * Same sequence for equation 5, ending in state 14.
     */
    private void checkForSubmitActivatel1q5(){
        runAnimationFade(l1q5OptionTxtVw[0],1f,0f,200,200,2);
        runAnimationFade(l1q5OptionTxtVw[1],1f,0f,200,200,2);
        runAnimationFade(l1q5OptionTxtVw[2],1f,0f,200,200,2);
        runAnimationFade(l1q5OptionTxtVw[3],1f,0f,200,200,2);
        runAnimationFade(submitl1eq5Rel,0f,1f,500,500,14);
    }

    /**
     * Same sequence for equation 6, ending in state 15.
     */
    private void checkForSubmitActivatel1q6(){
        runAnimationFade(l1q6OptionTxtVw[0],1f,0f,200,200,2);
        runAnimationFade(l1q6OptionTxtVw[1],1f,0f,200,200,2);
        runAnimationFade(l1q6OptionTxtVw[2],1f,0f,200,200,2);
        runAnimationFade(l1q6OptionTxtVw[3],1f,0f,200,200,2);
        runAnimationFade(submitl1eq6Rel,0f,1f,500,500,15);
    }

    /**
     * Equation 7 has three options, so only three fade out; state 16 attaches its submit handler.
     */
    private void checkForSubmitActivatel1q7(){
        runAnimationFade(l1q7OptionTxtVw[0],1f,0f,200,200,2);
        runAnimationFade(l1q7OptionTxtVw[1],1f,0f,200,200,2);
        runAnimationFade(l1q7OptionTxtVw[2],1f,0f,200,200,2);

        runAnimationFade(submitl1eq7Rel,0f,1f,500,500,16);
    }

    /**
     * Equation 8 has five options, all faded out; state 17 attaches its submit handler.
     */
    private void checkForSubmitActivatel1q8(){
        runAnimationFade(l1q8OptionTxtVw[0],1f,0f,200,200,2);
        runAnimationFade(l1q8OptionTxtVw[1],1f,0f,200,200,2);
        runAnimationFade(l1q8OptionTxtVw[2],1f,0f,200,200,2);
        runAnimationFade(l1q8OptionTxtVw[3],1f,0f,200,200,2);
        runAnimationFade(l1q8OptionTxtVw[4],1f,0f,200,200,2);
        runAnimationFade(submitl1eq8Rel,0f,1f,500,500,17);
    }
	
	// Replaces plain formulas in the answer views of the given question with their HTML form
	// (with subscripts), then makes the options clickable again for every untapped slot.
	private void checkSuperAndSubScriptsOfText(int qcnt) {
		// qcnt comes from quesClicked; a value of 0 or any value outside 1 to 8 matches no case,
		// so nothing is restyled or re-armed.
		switch (qcnt) {
		case 1:
			// Slots are filled from plain option text such as "H2O", with no spans. When
			// SpriteHelper.isTextEqual reports a match, the slot gets texts[0], whose sub tags
			// lower the 2. NaCl, NaOH and HCl have no digits, so only H2O is rewritten here.
			if (SpriteHelper.isTextEqual(l1q1AnsTxtVw[0], "H2O")) l1q1AnsTxtVw[0].setText(Html.fromHtml(texts[0]));
			if (SpriteHelper.isTextEqual(l1q1AnsTxtVw[1], "H2O")) l1q1AnsTxtVw[1].setText(Html.fromHtml(texts[0]));
			if(SpriteHelper.isTextEqual(l1q1AnsTxtVw[2], "H2O")) l1q1AnsTxtVw[2].setText(Html.fromHtml(texts[0]));
			if (SpriteHelper.isTextEqual(l1q1AnsTxtVw[3], "H2O")) l1q1AnsTxtVw[3].setText(Html.fromHtml(texts[0]));
			
			// The armer is called once for every 0 in tapped; each call puts the same new
			// listeners on the same unused options, so several calls leave the same state as one.
			// Equations 1 to 7 never set tapped[4], so this loop always finds a 0 for them, and
			// once every option is used the armer simply arms nothing.
			for(int i=0;i<tapped.length;i++){
				if(tapped[i] == 0){
					setl1optionclickableQ1();
				}
			}
			
			break;
		case 2:
			// Each slot is tested against the three formulas that have subscripts and given its
			// HTML form from texts[1] to texts[3]; HCl needs no change. A swap keeps the same
			// characters, so the later tests on the same slot compare the same text and at most
			// one of them matches.
			if(SpriteHelper.isTextEqual(l1q2AnsTxtVw[0],"BaCl2")) l1q2AnsTxtVw[0].setText(Html.fromHtml(texts[1]));
			if(SpriteHelper.isTextEqual(l1q2AnsTxtVw[0],"H2SO4")) l1q2AnsTxtVw[0].setText(Html.fromHtml(texts[2]));
			if(SpriteHelper.isTextEqual(l1q2AnsTxtVw[0],"BaSO4")) l1q2AnsTxtVw[0].setText(Html.fromHtml(texts[3]));
			
			if (SpriteHelper.isTextEqual(l1q2AnsTxtVw[1], "BaCl2")) l1q2AnsTxtVw[1].setText(Html.fromHtml(texts[1]));
			if(SpriteHelper.isTextEqual(l1q2AnsTxtVw[1],"H2SO4")) l1q2AnsTxtVw[1].setText(Html.fromHtml(texts[2]));
			if(SpriteHelper.isTextEqual(l1q2AnsTxtVw[1],"BaSO4")) l1q2AnsTxtVw[1].setText(Html.fromHtml(texts[3]));
			
			if (SpriteHelper.isTextEqual(l1q2AnsTxtVw[2], "BaCl2")) l1q2AnsTxtVw[2].setText(Html.fromHtml(texts[1]));
			if(SpriteHelper.isTextEqual(l1q2AnsTxtVw[2],"H2SO4")) l1q2AnsTxtVw[2].setText(Html.fromHtml(texts[2]));
			if(SpriteHelper.isTextEqual(l1q2AnsTxtVw[2],"BaSO4")) l1q2AnsTxtVw[2].setText(Html.fromHtml(texts[3]));
			
			if (SpriteHelper.isTextEqual(l1q2AnsTxtVw[3], "BaCl2")) l1q2AnsTxtVw[3].setText(Html.fromHtml(texts[1]));
			if(SpriteHelper.isTextEqual(l1q2AnsTxtVw[3],"H2SO4")) l1q2AnsTxtVw[3].setText(Html.fromHtml(texts[2]));
			if (SpriteHelper.isTextEqual(l1q2AnsTxtVw[3], "BaSO4")) l1q2AnsTxtVw[3].setText(Html.fromHtml(texts[3]));
			
			// Re-arms the options of equation 2 that are still unused; the option just placed
			// already has its tapped mark.
			for(int i=0;i<tapped.length;i++){
				if(tapped[i] == 0){
					setl1optionclickableQ2();
				}
			}
			
			break;
		// Equation 3's formulas contain no digits, so nothing needs restyling; only the unused
		// options are re-armed.
		case 3:
			for(int i=0;i<tapped.length;i++){
				if(tapped[i] == 0){
					setl1optionclickableQ3();
				}
			}
			
			break;
		case 4:
			// Four formulas are checked for each of the four slots, with texts[4] to texts[7]
			// giving the subscript forms of HNO3, Ca(OH)2, Ca(NO3)2 and H2O.
			if(SpriteHelper.isTextEqual(l1q4AnsTxtVw[0], "HNO3")) l1q4AnsTxtVw[0].setText(Html.fromHtml(texts[4]));
			if(SpriteHelper.isTextEqual(l1q4AnsTxtVw[0], "Ca(OH)2")) l1q4AnsTxtVw[0].setText(Html.fromHtml(texts[5]));
			if(SpriteHelper.isTextEqual(l1q4AnsTxtVw[0], "Ca(NO3)2")) l1q4AnsTxtVw[0].setText(Html.fromHtml(texts[6]));
			if(SpriteHelper.isTextEqual(l1q4AnsTxtVw[0], "H2O")) l1q4AnsTxtVw[0].setText(Html.fromHtml(texts[7]));
			
			if(SpriteHelper.isTextEqual(l1q4AnsTxtVw[1], "HNO3")) l1q4AnsTxtVw[1].setText(Html.fromHtml(texts[4]));
			if(SpriteHelper.isTextEqual(l1q4AnsTxtVw[1], "Ca(OH)2")) l1q4AnsTxtVw[1].setText(Html.fromHtml(texts[5]));
			if(SpriteHelper.isTextEqual(l1q4AnsTxtVw[1], "Ca(NO3)2")) l1q4AnsTxtVw[1].setText(Html.fromHtml(texts[6]));
			if(SpriteHelper.isTextEqual(l1q4AnsTxtVw[1], "H2O")) l1q4AnsTxtVw[1].setText(Html.fromHtml(texts[7]));
			
			if(SpriteHelper.isTextEqual(l1q4AnsTxtVw[2], "HNO3")) l1q4AnsTxtVw[2].setText(Html.fromHtml(texts[4]));
			if(SpriteHelper.isTextEqual(l1q4AnsTxtVw[2], "Ca(OH)2")) l1q4AnsTxtVw[2].setText(Html.fromHtml(texts[5]));
			if(SpriteHelper.isTextEqual(l1q4AnsTxtVw[2], "Ca(NO3)2")) l1q4AnsTxtVw[2].setText(Html.fromHtml(texts[6]));
			if(SpriteHelper.isTextEqual(l1q4AnsTxtVw[2], "H2O")) l1q4AnsTxtVw[2].setText(Html.fromHtml(texts[7]));
			
			if(SpriteHelper.isTextEqual(l1q4AnsTxtVw[3], "HNO3")) l1q4AnsTxtVw[3].setText(Html.fromHtml(texts[4]));
			if(SpriteHelper.isTextEqual(l1q4AnsTxtVw[3], "Ca(OH)2")) l1q4AnsTxtVw[3].setText(Html.fromHtml(texts[5]));
			if(SpriteHelper.isTextEqual(l1q4AnsTxtVw[3], "Ca(NO3)2")) l1q4AnsTxtVw[3].setText(Html.fromHtml(texts[6]));
			if(SpriteHelper.isTextEqual(l1q4AnsTxtVw[3], "H2O")) l1q4AnsTxtVw[3].setText(Html.fromHtml(texts[7]));
			
			
			for(int i=0;i<tapped.length;i++){
				if(tapped[i] == 0){
					setl1optionclickableQ4();
				}
			}
		break;
		case 5:
			// Fe has no digits and is left as it is; the other three formulas map to texts[8] to
			// texts[10].
			if(SpriteHelper.isTextEqual(l1q5AnsTxtVw[0], "H2O")) l1q5AnsTxtVw[0].setText(Html.fromHtml(texts[8]));
			if(SpriteHelper.isTextEqual(l1q5AnsTxtVw[0], "Fe(OH)2")) l1q5AnsTxtVw[0].setText(Html.fromHtml(texts[9]));
			if(SpriteHelper.isTextEqual(l1q5AnsTxtVw[0], "O2")) l1q5AnsTxtVw[0].setText(Html.fromHtml(texts[10]));
			
			if(SpriteHelper.isTextEqual(l1q5AnsTxtVw[1], "H2O")) l1q5AnsTxtVw[1].setText(Html.fromHtml(texts[8]));
			if(SpriteHelper.isTextEqual(l1q5AnsTxtVw[1], "Fe(OH)2")) l1q5AnsTxtVw[1].setText(Html.fromHtml(texts[9]));
			if(SpriteHelper.isTextEqual(l1q5AnsTxtVw[1], "O2")) l1q5AnsTxtVw[1].setText(Html.fromHtml(texts[10]));
			
			if(SpriteHelper.isTextEqual(l1q5AnsTxtVw[2], "H2O")) l1q5AnsTxtVw[2].setText(Html.fromHtml(texts[8]));
			if(SpriteHelper.isTextEqual(l1q5AnsTxtVw[2], "Fe(OH)2")) l1q5AnsTxtVw[2].setText(Html.fromHtml(texts[9]));
			if(SpriteHelper.isTextEqual(l1q5AnsTxtVw[2], "O2")) l1q5AnsTxtVw[2].setText(Html.fromHtml(texts[10]));
			
			if(SpriteHelper.isTextEqual(l1q5AnsTxtVw[3], "H2O")) l1q5AnsTxtVw[3].setText(Html.fromHtml(texts[8]));
			if(SpriteHelper.isTextEqual(l1q5AnsTxtVw[3], "Fe(OH)2")) l1q5AnsTxtVw[3].setText(Html.fromHtml(texts[9]));
			if(SpriteHelper.isTextEqual(l1q5AnsTxtVw[3], "O2")) l1q5AnsTxtVw[3].setText(Html.fromHtml(texts[10]));
			
			for(int i=0;i<tapped.length;i++){
				if(tapped[i] == 0){
					setl1optionclickableQ5();
				}
			}
			
		break;
		case 6:
			// CuSO4 and ZnSO4 get their subscript forms from texts[11] and texts[12]; Cu and Zn
			// are set again to the same plain text.
			if(SpriteHelper.isTextEqual(l1q6AnsTxtVw[0], "CuSO4")) l1q6AnsTxtVw[0].setText(Html.fromHtml(texts[11]));
			if(SpriteHelper.isTextEqual(l1q6AnsTxtVw[0], "ZnSO4")) l1q6AnsTxtVw[0].setText(Html.fromHtml(texts[12]));
			if(SpriteHelper.isTextEqual(l1q6AnsTxtVw[0], "Cu")) l1q6AnsTxtVw[0].setText(Html.fromHtml("Cu"));
			if(SpriteHelper.isTextEqual(l1q6AnsTxtVw[0], "Zn")) l1q6AnsTxtVw[0].setText(Html.fromHtml("Zn"));
			
			if(SpriteHelper.isTextEqual(l1q6AnsTxtVw[1], "CuSO4")) l1q6AnsTxtVw[1].setText(Html.fromHtml(texts[11]));
			if(SpriteHelper.isTextEqual(l1q6AnsTxtVw[1], "ZnSO4")) l1q6AnsTxtVw[1].setText(Html.fromHtml(texts[12]));
			if(SpriteHelper.isTextEqual(l1q6AnsTxtVw[1], "Cu")) l1q6AnsTxtVw[1].setText(Html.fromHtml("Cu"));
			if(SpriteHelper.isTextEqual(l1q6AnsTxtVw[1], "Zn")) l1q6AnsTxtVw[1].setText(Html.fromHtml("Zn"));
			
			if(SpriteHelper.isTextEqual(l1q6AnsTxtVw[2], "CuSO4")) l1q6AnsTxtVw[2].setText(Html.fromHtml(texts[11]));
			if(SpriteHelper.isTextEqual(l1q6AnsTxtVw[2], "ZnSO4")) l1q6AnsTxtVw[2].setText(Html.fromHtml(texts[12]));
			if(SpriteHelper.isTextEqual(l1q6AnsTxtVw[2], "Cu")) l1q6AnsTxtVw[2].setText(Html.fromHtml("Cu"));
			if(SpriteHelper.isTextEqual(l1q6AnsTxtVw[2], "Zn")) l1q6AnsTxtVw[2].setText(Html.fromHtml("Zn"));
			
			if(SpriteHelper.isTextEqual(l1q6AnsTxtVw[3], "CuSO4")) l1q6AnsTxtVw[3].setText(Html.fromHtml(texts[11]));
			if(SpriteHelper.isTextEqual(l1q6AnsTxtVw[3], "ZnSO4")) l1q6AnsTxtVw[3].setText(Html.fromHtml(texts[12]));
			if(SpriteHelper.isTextEqual(l1q6AnsTxtVw[3], "Cu")) l1q6AnsTxtVw[3].setText(Html.fromHtml("Cu"));
			if(SpriteHelper.isTextEqual(l1q6AnsTxtVw[3], "Zn")) l1q6AnsTxtVw[3].setText(Html.fromHtml("Zn"));
			
			for(int i=0;i<tapped.length;i++){
				if(tapped[i] == 0){
					setl1optionclickableQ6();
				}
			}
			
		break;
		case 7:
			// Equation 7 has three slots; H2O, N2O and NH4NO3 map to texts[13] to texts[15].
			if(SpriteHelper.isTextEqual(l1q7AnsTxtVw[0], "H2O")) l1q7AnsTxtVw[0].setText(Html.fromHtml(texts[13]));
			if(SpriteHelper.isTextEqual(l1q7AnsTxtVw[0], "N2O")) l1q7AnsTxtVw[0].setText(Html.fromHtml(texts[14]));
			if(SpriteHelper.isTextEqual(l1q7AnsTxtVw[0], "NH4NO3")) l1q7AnsTxtVw[0].setText(Html.fromHtml(texts[15]));
			
			if(SpriteHelper.isTextEqual(l1q7AnsTxtVw[1], "H2O")) l1q7AnsTxtVw[1].setText(Html.fromHtml(texts[13]));
			if(SpriteHelper.isTextEqual(l1q7AnsTxtVw[1], "N2O")) l1q7AnsTxtVw[1].setText(Html.fromHtml(texts[14]));
			if(SpriteHelper.isTextEqual(l1q7AnsTxtVw[1], "NH4NO3")) l1q7AnsTxtVw[1].setText(Html.fromHtml(texts[15]));
			
			if(SpriteHelper.isTextEqual(l1q7AnsTxtVw[2], "H2O")) l1q7AnsTxtVw[2].setText(Html.fromHtml(texts[13]));
			if(SpriteHelper.isTextEqual(l1q7AnsTxtVw[2], "N2O")) l1q7AnsTxtVw[2].setText(Html.fromHtml(texts[14]));
			if(SpriteHelper.isTextEqual(l1q7AnsTxtVw[2], "NH4NO3")) l1q7AnsTxtVw[2].setText(Html.fromHtml(texts[15]));
			
			for(int i=0;i<tapped.length;i++){
				if(tapped[i] == 0){
					setl1optionclickableQ7();
				}
			}
			
		break;
		case 8:
			// Equation 8 has five slots and five formulas, mapped to texts[16] to texts[20] in the
			// order Cl2, PbCl2, Pb3O4, H2O, HCl.
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[0], "Cl2")) l1q8AnsTxtVw[0].setText(Html.fromHtml(texts[16]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[0], "PbCl2")) l1q8AnsTxtVw[0].setText(Html.fromHtml(texts[17]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[0], "Pb3O4")) l1q8AnsTxtVw[0].setText(Html.fromHtml(texts[18]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[0], "H2O")) l1q8AnsTxtVw[0].setText(Html.fromHtml(texts[19]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[0], "HCl")) l1q8AnsTxtVw[0].setText(Html.fromHtml(texts[20]));
			
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[1], "Cl2")) l1q8AnsTxtVw[1].setText(Html.fromHtml(texts[16]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[1], "PbCl2")) l1q8AnsTxtVw[1].setText(Html.fromHtml(texts[17]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[1], "Pb3O4")) l1q8AnsTxtVw[1].setText(Html.fromHtml(texts[18]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[1], "H2O")) l1q8AnsTxtVw[1].setText(Html.fromHtml(texts[19]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[1], "HCl")) l1q8AnsTxtVw[1].setText(Html.fromHtml(texts[20]));
			
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[2], "Cl2")) l1q8AnsTxtVw[2].setText(Html.fromHtml(texts[16]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[2], "PbCl2")) l1q8AnsTxtVw[2].setText(Html.fromHtml(texts[17]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[2], "Pb3O4")) l1q8AnsTxtVw[2].setText(Html.fromHtml(texts[18]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[2], "H2O")) l1q8AnsTxtVw[2].setText(Html.fromHtml(texts[19]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[2], "HCl")) l1q8AnsTxtVw[2].setText(Html.fromHtml(texts[20]));
			
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[3], "Cl2")) l1q8AnsTxtVw[3].setText(Html.fromHtml(texts[16]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[3], "PbCl2")) l1q8AnsTxtVw[3].setText(Html.fromHtml(texts[17]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[3], "Pb3O4")) l1q8AnsTxtVw[3].setText(Html.fromHtml(texts[18]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[3], "H2O")) l1q8AnsTxtVw[3].setText(Html.fromHtml(texts[19]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[3], "HCl")) l1q8AnsTxtVw[3].setText(Html.fromHtml(texts[20]));
			
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[4], "Cl2")) l1q8AnsTxtVw[4].setText(Html.fromHtml(texts[16]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[4], "PbCl2")) l1q8AnsTxtVw[4].setText(Html.fromHtml(texts[17]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[4], "Pb3O4")) l1q8AnsTxtVw[4].setText(Html.fromHtml(texts[18]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[4], "H2O")) l1q8AnsTxtVw[4].setText(Html.fromHtml(texts[19]));
			if(SpriteHelper.isTextEqual(l1q8AnsTxtVw[4], "HCl")) l1q8AnsTxtVw[4].setText(Html.fromHtml(texts[20]));
			
			// tapped reaches all five marks only in equation 8, so once all five of its options
			// are used this loop finds no 0 and skips the armer.
			for(int i=0;i<tapped.length;i++){
				if(tapped[i] == 0){
					setl1optionclickableQ8();
				}
			}
			
			break;

		}

	}

    /**
     * Arms every empty slot of equation 1 with a listener that places val; it is called by an
     * option listener after that listener has disarmed all options. Example: the learner picks
     * NaOH and taps slot 1. Slot 1 shows NaOH and is highlighted, all four slots lose their
     * listeners, counter goes from 0 to 1, dropped[1] becomes 2, and the unused options are armed
     * again.
     */
    private void checkTappedTvl1q1(final String val) {
        for (int i = 0; i < dropped.length; i++) {
            int aValue = dropped[i];
        }

        // A dropped entry other than 1 means slot 0 is still empty; a filled slot keeps its text
        // and gets no listener.
        if (dropped[0] != 1) {
            l1q1AnsTxtVw[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l1q1AnsTxtVw[0].setBackgroundColor(Color.parseColor("#505d35b0"));

                    // The flag is set right after this line, so the slot's text is written at most
                    // once; any later tap on this slot only highlights it and counts.
                    if (!checkAarr[0])
                        l1q1AnsTxtVw[0].setText(Html.fromHtml(val));
                    checkAarr[0] = true;
                    // All four slot listeners are removed, not just this one, so the chosen option
                    // can be placed in only one slot; the next option tap arms the empty slots
                    // again.
                    l1q1AnsTxtVw[0].setOnClickListener(null);
                    l1q1AnsTxtVw[1].setOnClickListener(null);
                    l1q1AnsTxtVw[2].setOnClickListener(null);
                    l1q1AnsTxtVw[3].setOnClickListener(null);
                    // The fourth placement brings in the submit button. The counter depends on
                    // every slot being counted exactly once, which the removal of listeners above
                    // ensures.
                    counter++;
                    dropped[0] = 1;
                    if (counter == 4)
                        checkForSubmitActivate();
                    // This runs after the submit check. On the last placement, the options have
                    // just started fading and the armer finds no unused option left to arm.
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }

        if (dropped[1] != 2) {
            l1q1AnsTxtVw[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkBarr[0])
                        l1q1AnsTxtVw[1].setText(Html.fromHtml(val));
                    checkBarr[0] = true;
                    l1q1AnsTxtVw[1].setBackgroundColor(Color.parseColor("#505d35b0"));
                    l1q1AnsTxtVw[0].setOnClickListener(null);
                    l1q1AnsTxtVw[1].setOnClickListener(null);
                    l1q1AnsTxtVw[2].setOnClickListener(null);
                    l1q1AnsTxtVw[3].setOnClickListener(null);
                    counter++;
                    dropped[1] = 2;
                    if (counter == 4)
                        checkForSubmitActivate();
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }

        if (dropped[2] != 3) {
            l1q1AnsTxtVw[2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l1q1AnsTxtVw[2].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if (!checkCarr[0])
                        l1q1AnsTxtVw[2].setText(Html.fromHtml(val));
                    checkCarr[0] = true;
                    l1q1AnsTxtVw[0].setOnClickListener(null);
                    l1q1AnsTxtVw[1].setOnClickListener(null);
                    l1q1AnsTxtVw[2].setOnClickListener(null);
                    l1q1AnsTxtVw[3].setOnClickListener(null);
                    counter++;
                    dropped[2] = 3;
                    if (counter == 4)
                        checkForSubmitActivate();
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }

        if (dropped[3] != 4) {
            l1q1AnsTxtVw[3].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l1q1AnsTxtVw[3].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if (!checkDarr[0])
                        l1q1AnsTxtVw[3].setText(Html.fromHtml(val));
                    checkDarr[0] = true;
                    l1q1AnsTxtVw[0].setOnClickListener(null);
                    l1q1AnsTxtVw[1].setOnClickListener(null);
                    l1q1AnsTxtVw[2].setOnClickListener(null);
                    l1q1AnsTxtVw[3].setOnClickListener(null);

                    counter++;
                    dropped[3] = 4;
                    if (counter == 4)
                        checkForSubmitActivate();
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        for (int i = 0; i < dropped.length; i++) {
            int aValue = dropped[i];
        }
    }

    /**
     * Same slot flow as equation 1, for equation 2's slots, with the check flags at index 1; the
     * fourth placement calls checkForSubmitActivatel1q2.
     */
    private void checkTappedTvl1q2(final String val) {
        for (int i = 0; i < dropped.length; i++) {
            int aValue = dropped[i];
        }

        // Slot 0 is armed only while it is empty; the same test guards each slot with its own
        // marker value, 1 to 4.
        if (dropped[0] != 1) {
            l1q2AnsTxtVw[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l1q2AnsTxtVw[0].setBackgroundColor(Color.parseColor("#505d35b0"));

                    if (!checkAarr[1])
                        l1q2AnsTxtVw[0].setText(Html.fromHtml(val));
                    checkAarr[1] = true;
                    l1q2AnsTxtVw[0].setOnClickListener(null);
                    l1q2AnsTxtVw[1].setOnClickListener(null);
                    l1q2AnsTxtVw[2].setOnClickListener(null);
                    l1q2AnsTxtVw[3].setOnClickListener(null);
                    counter++;
                    dropped[0] = 1;
                    if (counter == 4)
                        checkForSubmitActivatel1q2();
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }

        if (dropped[1] != 2) {
            l1q2AnsTxtVw[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkBarr[1])
                        l1q2AnsTxtVw[1].setText(Html.fromHtml(val));
                    checkBarr[1] = true;
                    l1q2AnsTxtVw[1].setBackgroundColor(Color.parseColor("#505d35b0"));
                    l1q2AnsTxtVw[0].setOnClickListener(null);
                    l1q2AnsTxtVw[1].setOnClickListener(null);
                    l1q2AnsTxtVw[2].setOnClickListener(null);
                    l1q2AnsTxtVw[3].setOnClickListener(null);
                    counter++;
                    dropped[1] = 2;
                    if (counter == 4)
                        checkForSubmitActivatel1q2();
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }

        if (dropped[2] != 3) {
            l1q2AnsTxtVw[2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l1q2AnsTxtVw[2].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if (!checkCarr[1])
                        l1q2AnsTxtVw[2].setText(Html.fromHtml(val));
                    checkCarr[1] = true;
                    l1q2AnsTxtVw[0].setOnClickListener(null);
                    l1q2AnsTxtVw[1].setOnClickListener(null);
                    l1q2AnsTxtVw[2].setOnClickListener(null);
                    l1q2AnsTxtVw[3].setOnClickListener(null);
                    counter++;
                    dropped[2] = 3;
                    if (counter == 4)
                        checkForSubmitActivatel1q2();
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }

        if (dropped[3] != 4) {
            l1q2AnsTxtVw[3].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l1q2AnsTxtVw[3].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if (!checkDarr[1])
                        l1q2AnsTxtVw[3].setText(Html.fromHtml(val));
                    checkDarr[1] = true;
                    l1q2AnsTxtVw[0].setOnClickListener(null);
                    l1q2AnsTxtVw[1].setOnClickListener(null);
                    l1q2AnsTxtVw[2].setOnClickListener(null);
                    l1q2AnsTxtVw[3].setOnClickListener(null);

                    counter++;
                    dropped[3] = 4;
                    if (counter == 4)
                        checkForSubmitActivatel1q2();
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        for (int i = 0; i < dropped.length; i++) {
            int aValue = dropped[i];
        }
    }

	// Arms the not yet answered answer views of question 3: a tap fills in
	// the given text, locks all four views and counts the answer.
	private void checkTappedTvl1q3(final String val) {
		for (int k = 0; k < dropped.length; k++) {
			int s = dropped[k];
		}
		// dropped[0] is 1 once slot 0 is filled, and a filled slot is never armed again until
		// initialiseArrayDropped clears the markers on the next opening.
		if (dropped[0] != 1) {
			l1q3AnsTxtVw[0].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					l1q3AnsTxtVw[0]
							.setBackgroundColor(Color.parseColor("#505d35b0"));
					if (!checkAarr[2]) {
						l1q3AnsTxtVw[0].setText(Html.fromHtml(val));
					}
					checkAarr[2] = true;
					l1q3AnsTxtVw[0].setOnClickListener(null);
					l1q3AnsTxtVw[1].setOnClickListener(null);
					l1q3AnsTxtVw[2].setOnClickListener(null);
					l1q3AnsTxtVw[3].setOnClickListener(null);
					counter++;
					dropped[0] = 1;
					if (counter == 4)
						checkForSubmitActivatel1q3();

					checkSuperAndSubScriptsOfText(quesClicked);
				}
			});
		}

		if (dropped[1] != 2) {
			l1q3AnsTxtVw[1].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (!checkBarr[2]) {
						l1q3AnsTxtVw[1].setText(Html.fromHtml(val));
					}
					checkBarr[2] = true;
					l1q3AnsTxtVw[1]
							.setBackgroundColor(Color.parseColor("#505d35b0"));
					l1q3AnsTxtVw[0].setOnClickListener(null);
					l1q3AnsTxtVw[1].setOnClickListener(null);
					l1q3AnsTxtVw[2].setOnClickListener(null);
					l1q3AnsTxtVw[3].setOnClickListener(null);
					counter++;
					dropped[1] = 2;
					if (counter == 4)
						checkForSubmitActivatel1q3();

					checkSuperAndSubScriptsOfText(quesClicked);
				}
			});
		}
		if (dropped[2] != 3) {
			l1q3AnsTxtVw[2].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					l1q3AnsTxtVw[2]
							.setBackgroundColor(Color.parseColor("#505d35b0"));
					if (!checkCarr[2]) {
						l1q3AnsTxtVw[2].setText(Html.fromHtml(val));
					}
					checkCarr[2] = true;
					l1q3AnsTxtVw[0].setOnClickListener(null);
					l1q3AnsTxtVw[1].setOnClickListener(null);
					l1q3AnsTxtVw[2].setOnClickListener(null);
					l1q3AnsTxtVw[3].setOnClickListener(null);
					counter++;
					dropped[2] = 3;
					if (counter == 4)
						checkForSubmitActivatel1q3();

					checkSuperAndSubScriptsOfText(quesClicked);
				}
			});
		}
		if (dropped[3] != 4) {
			l1q3AnsTxtVw[3].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					l1q3AnsTxtVw[3]
							.setBackgroundColor(Color.parseColor("#505d35b0"));
					if (!checkDarr[2]) {
						l1q3AnsTxtVw[3].setText(Html.fromHtml(val));
					}
					checkDarr[2] = true;
					l1q3AnsTxtVw[0].setOnClickListener(null);
					l1q3AnsTxtVw[1].setOnClickListener(null);
					l1q3AnsTxtVw[2].setOnClickListener(null);
					l1q3AnsTxtVw[3].setOnClickListener(null);
					counter++;
					dropped[3] = 4;
					if (counter == 4)
						checkForSubmitActivatel1q3();

					checkSuperAndSubScriptsOfText(quesClicked);
				}
			});
		}
		for (int k = 0; k < dropped.length; k++) {
			int s = dropped[k];
		}
	}

	// Same as checkTappedTvl1q3, for the answer views of question 4.
	private void checkTappedTvl1q4(final String val) {
		for (int k = 0; k < dropped.length; k++) {
			int s = dropped[k];
		}
		// The check flags for equation 4 sit at index 3 of each array.
		if (dropped[0] != 1) {
			l1q4AnsTxtVw[0].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					l1q4AnsTxtVw[0]
							.setBackgroundColor(Color.parseColor("#505d35b0"));
					if (!checkAarr[3]) {
						l1q4AnsTxtVw[0].setText(Html.fromHtml(val));
					}
					checkAarr[3] = true;
					l1q4AnsTxtVw[0].setOnClickListener(null);
					l1q4AnsTxtVw[1].setOnClickListener(null);
					l1q4AnsTxtVw[2].setOnClickListener(null);
					l1q4AnsTxtVw[3].setOnClickListener(null);
					counter++;
					dropped[0] = 1;
					if (counter == 4)
						checkForSubmitActivatel1q4();

					checkSuperAndSubScriptsOfText(quesClicked);
				}
			});
		}
		if (dropped[1] != 2) {
			l1q4AnsTxtVw[1].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (!checkBarr[3]) {
						l1q4AnsTxtVw[1].setText(Html.fromHtml(val));
					}
					checkBarr[3] = true;
					l1q4AnsTxtVw[1]
							.setBackgroundColor(Color.parseColor("#505d35b0"));
					l1q4AnsTxtVw[0].setOnClickListener(null);
					l1q4AnsTxtVw[1].setOnClickListener(null);
					l1q4AnsTxtVw[2].setOnClickListener(null);
					l1q4AnsTxtVw[3].setOnClickListener(null);
					counter++;
					dropped[1] = 2;
					if (counter == 4)
						checkForSubmitActivatel1q4();

					checkSuperAndSubScriptsOfText(quesClicked);
				}
			});
		}
		if (dropped[2] != 3) {
			l1q4AnsTxtVw[2].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					l1q4AnsTxtVw[2]
							.setBackgroundColor(Color.parseColor("#505d35b0"));
					if (!checkCarr[3]) {
						l1q4AnsTxtVw[2].setText(Html.fromHtml(val));
					}
					checkCarr[3] = true;
					l1q4AnsTxtVw[0].setOnClickListener(null);
					l1q4AnsTxtVw[1].setOnClickListener(null);
					l1q4AnsTxtVw[2].setOnClickListener(null);
					l1q4AnsTxtVw[3].setOnClickListener(null);
					counter++;
					dropped[2] = 3;
					if (counter == 4)
						checkForSubmitActivatel1q4();

					checkSuperAndSubScriptsOfText(quesClicked);
				}
			});
		}
		if (dropped[3] != 4) {
			l1q4AnsTxtVw[3].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					l1q4AnsTxtVw[3]
							.setBackgroundColor(Color.parseColor("#505d35b0"));
					if (!checkDarr[3]) {
						l1q4AnsTxtVw[3].setText(Html.fromHtml(val));
					}
					checkDarr[3] = true;
					l1q4AnsTxtVw[0].setOnClickListener(null);
					l1q4AnsTxtVw[1].setOnClickListener(null);
					l1q4AnsTxtVw[2].setOnClickListener(null);
					l1q4AnsTxtVw[3].setOnClickListener(null);
					counter++;
					dropped[3] = 4;
					if (counter == 4)
						checkForSubmitActivatel1q4();

					checkSuperAndSubScriptsOfText(quesClicked);
				}
			});
		}
		for (int k = 0; k < dropped.length; k++) {
			int s = dropped[k];
		}
	}

    /**
     * Same slot flow for equation 5, with the check flags at index 4. At submit, slots 0 to 2
     * accept Fe, H2O or O2 in any order, while slot 3 accepts only Fe(OH)2, so the choice of slot
     * matters only for the product.
     */
    private void checkTappedTvl1q5(final String val)
    {
        for(int i=0;i<dropped.length;i++)
        {
            int tmpid = dropped[i];
        }

        // Slot 0 takes a listener only while it is empty, as in the other equations.
        if(dropped[0] != 1)
        {
            l1q5AnsTxtVw[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    l1q5AnsTxtVw[0].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if(!checkAarr[4])
                    {
                        l1q5AnsTxtVw[0].setText(Html.fromHtml(val));
                    }

                    checkAarr[4] = true;

                    l1q5AnsTxtVw[0].setOnClickListener(null);
                    l1q5AnsTxtVw[1].setOnClickListener(null);
                    l1q5AnsTxtVw[2].setOnClickListener(null);
                    l1q5AnsTxtVw[3].setOnClickListener(null);

                    counter++;
                    dropped[0] = 1;

                    if(counter == 4)
                    {
                        checkForSubmitActivatel1q5();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });

        }

        if(dropped[1] != 2)
        {
            l1q5AnsTxtVw[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    if(!checkBarr[4])
                    {
                        l1q5AnsTxtVw[1].setText(Html.fromHtml(val));
                    }

                    checkBarr[4] = true;
                    l1q5AnsTxtVw[1].setBackgroundColor(Color.parseColor("#505d35b0"));

                    l1q5AnsTxtVw[0].setOnClickListener(null);
                    l1q5AnsTxtVw[1].setOnClickListener(null);
                    l1q5AnsTxtVw[2].setOnClickListener(null);
                    l1q5AnsTxtVw[3].setOnClickListener(null);

                    counter++;
                    dropped[1] = 2;

                    if(counter == 4)
                    {
                        checkForSubmitActivatel1q5();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        if(dropped[2] != 3)
        {
            l1q5AnsTxtVw[2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    l1q5AnsTxtVw[2].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if(!checkCarr[4])
                    {
                        l1q5AnsTxtVw[2].setText(Html.fromHtml(val));
                    }
                    checkCarr[4] = true;
                    l1q5AnsTxtVw[0].setOnClickListener(null);
                    l1q5AnsTxtVw[1].setOnClickListener(null);
                    l1q5AnsTxtVw[2].setOnClickListener(null);
                    l1q5AnsTxtVw[3].setOnClickListener(null);

                    counter++;
                    dropped[2] = 3;

                    if(counter == 4)
                    {
                        checkForSubmitActivatel1q5();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        if(dropped[3] != 4)
        {
            l1q5AnsTxtVw[3].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    l1q5AnsTxtVw[3].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if(!checkDarr[4])
                    {
                        l1q5AnsTxtVw[3].setText(Html.fromHtml(val));
                    }
                    checkDarr[4] = true;

                    l1q5AnsTxtVw[0].setOnClickListener(null);
                    l1q5AnsTxtVw[1].setOnClickListener(null);
                    l1q5AnsTxtVw[2].setOnClickListener(null);
                    l1q5AnsTxtVw[3].setOnClickListener(null);

                    counter++;
                    dropped[3] = 4;

                    if(counter == 4)
                    {
                        checkForSubmitActivatel1q5();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        for(int i=0;i<dropped.length;i++)
        {
            int tmpid = dropped[i];
        }
    }

    /**
     * Same slot flow for equation 6, with the check flags at index 5; the fourth placement calls
     * checkForSubmitActivatel1q6.
     */
    private void checkTappedTvl1q6(final String val)
    {
        for(int i=0;i<dropped.length;i++)
        {
            int tmpid = dropped[i];
        }

        if(dropped[0] != 1)
        {
            l1q6AnsTxtVw[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    l1q6AnsTxtVw[0].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if(!checkAarr[5])
                    {
                        l1q6AnsTxtVw[0].setText(Html.fromHtml(val));
                    }

                    checkAarr[5] = true;

                    l1q6AnsTxtVw[0].setOnClickListener(null);
                    l1q6AnsTxtVw[1].setOnClickListener(null);
                    l1q6AnsTxtVw[2].setOnClickListener(null);
                    l1q6AnsTxtVw[3].setOnClickListener(null);

                    counter++;
                    dropped[0] = 1;

                    if(counter == 4)
                    {
                        checkForSubmitActivatel1q6();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });

        }

        if(dropped[1] != 2)
        {
            l1q6AnsTxtVw[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    if(!checkBarr[5])
                    {
                        l1q6AnsTxtVw[1].setText(Html.fromHtml(val));
                    }

                    checkBarr[5] = true;
                    l1q6AnsTxtVw[1].setBackgroundColor(Color.parseColor("#505d35b0"));

                    l1q6AnsTxtVw[0].setOnClickListener(null);
                    l1q6AnsTxtVw[1].setOnClickListener(null);
                    l1q6AnsTxtVw[2].setOnClickListener(null);
                    l1q6AnsTxtVw[3].setOnClickListener(null);

                    counter++;
                    dropped[1] = 2;

                    if(counter == 4)
                    {
                        checkForSubmitActivatel1q6();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        if(dropped[2] != 3)
        {
            l1q6AnsTxtVw[2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    l1q6AnsTxtVw[2].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if(!checkCarr[5])
                    {
                        l1q6AnsTxtVw[2].setText(Html.fromHtml(val));
                    }
                    checkCarr[5] = true;
                    l1q6AnsTxtVw[0].setOnClickListener(null);
                    l1q6AnsTxtVw[1].setOnClickListener(null);
                    l1q6AnsTxtVw[2].setOnClickListener(null);
                    l1q6AnsTxtVw[3].setOnClickListener(null);

                    counter++;
                    dropped[2] = 3;

                    if(counter == 4)
                    {
                        checkForSubmitActivatel1q6();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        if(dropped[3] != 4)
        {
            l1q6AnsTxtVw[3].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    l1q6AnsTxtVw[3].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if(!checkDarr[5])
                    {
                        l1q6AnsTxtVw[3].setText(Html.fromHtml(val));
                    }
                    checkDarr[5] = true;

                    l1q6AnsTxtVw[0].setOnClickListener(null);
                    l1q6AnsTxtVw[1].setOnClickListener(null);
                    l1q6AnsTxtVw[2].setOnClickListener(null);
                    l1q6AnsTxtVw[3].setOnClickListener(null);

                    counter++;
                    dropped[3] = 4;

                    if(counter == 4)
                    {
                        checkForSubmitActivatel1q6();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        for(int i=0;i<dropped.length;i++)
        {
            int tmpid = dropped[i];
        }
    }


    /**
     * Equation 7 has three slots, so each listener clears only three slot listeners, and the check
     * flags sit at index 6.
     */
    private void checkTappedTvl1q7(final String val)
    {
        for(int i=0;i<dropped.length;i++)
        {
            int tmpid = dropped[i];
        }

        if(dropped[0] != 1)
        {
            l1q7AnsTxtVw[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    l1q7AnsTxtVw[0].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if(!checkAarr[6])
                    {
                        l1q7AnsTxtVw[0].setText(Html.fromHtml(val));
                    }

                    checkAarr[6] = true;

                    l1q7AnsTxtVw[0].setOnClickListener(null);
                    l1q7AnsTxtVw[1].setOnClickListener(null);
                    l1q7AnsTxtVw[2].setOnClickListener(null);

                    counter++;
                    dropped[0] = 1;

                    // With three slots, the third placement completes equation 7 and brings in its
                    // submit button.
                    if(counter == 3)
                    {
                        checkForSubmitActivatel1q7();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });

        }

        if(dropped[1] != 2)
        {
            l1q7AnsTxtVw[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    if(!checkBarr[6])
                    {
                        l1q7AnsTxtVw[1].setText(Html.fromHtml(val));
                    }

                    checkBarr[6] = true;
                    l1q7AnsTxtVw[1].setBackgroundColor(Color.parseColor("#505d35b0"));

                    l1q7AnsTxtVw[0].setOnClickListener(null);
                    l1q7AnsTxtVw[1].setOnClickListener(null);
                    l1q7AnsTxtVw[2].setOnClickListener(null);

                    counter++;
                    dropped[1] = 2;

                    if(counter == 3)
                    {
                        checkForSubmitActivatel1q7();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        if(dropped[2] != 3)
        {
            l1q7AnsTxtVw[2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    l1q7AnsTxtVw[2].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if(!checkCarr[6])
                    {
                        l1q7AnsTxtVw[2].setText(Html.fromHtml(val));
                    }
                    checkCarr[6] = true;
                    l1q7AnsTxtVw[0].setOnClickListener(null);
                    l1q7AnsTxtVw[1].setOnClickListener(null);
                    l1q7AnsTxtVw[2].setOnClickListener(null);

                    counter++;
                    dropped[2] = 3;

                    if(counter == 3)
                    {
                        checkForSubmitActivatel1q7();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        for(int i=0;i<dropped.length;i++)
        {
            int tmpid = dropped[i];
        }
    }

    /**
     * Clears the slot markers, the option markers and counter, so a newly opened equation starts
     * with every slot empty and every option unused. The check flags and clickedBef keep their
     * values.
     */
    private void initialiseArrayDropped() {
        for (int i = 0; i < dropped.length; i++) {
            dropped[i] = 0;
        }
        for (int i = 0; i < tapped.length; i++) {
            tapped[i] = 0;
        }
        counter = 0;
    }

    // The first answer slot tapped takes the value; after that no slot listens any more.
    private void checkTappedTvl1q8(final String val) {
        for (int i : dropped) {
        }
        // Equation 8 has five slots, so each listener clears five slot listeners; slots 0 to 3 use
        // the check flags at index 7.
        if (dropped[0] != 1)
            l1q8AnsTxtVw[0].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    l1q8AnsTxtVw[0].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if (!checkAarr[7]) {
                        l1q8AnsTxtVw[0].setText(Html.fromHtml(val));
                        String str = String.valueOf(l1q8AnsTxtVw[0].getText());
                    }
                    checkAarr[7] = true;
                    l1q8AnsTxtVw[0].setOnClickListener(null);
                    l1q8AnsTxtVw[1].setOnClickListener(null);
                    l1q8AnsTxtVw[2].setOnClickListener(null);
                    l1q8AnsTxtVw[3].setOnClickListener(null);
                    l1q8AnsTxtVw[4].setOnClickListener(null);

                    counter++;
                    dropped[0] = 1;

                    // Five placements complete equation 8.
                    if (counter == 5) {
                        checkForSubmitActivatel1q8();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        if (dropped[1] != 2)
            l1q8AnsTxtVw[1].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!checkBarr[7]) {
                        l1q8AnsTxtVw[1].setText(Html.fromHtml(val));
                    }
                    checkBarr[7] = true;
                    l1q8AnsTxtVw[1].setBackgroundColor(Color.parseColor("#505d35b0"));

                    l1q8AnsTxtVw[0].setOnClickListener(null);
                    l1q8AnsTxtVw[1].setOnClickListener(null);
                    l1q8AnsTxtVw[2].setOnClickListener(null);
                    l1q8AnsTxtVw[3].setOnClickListener(null);
                    l1q8AnsTxtVw[4].setOnClickListener(null);

                    counter++;
                    dropped[1] = 2;

                    if (counter == 5) {
                        checkForSubmitActivatel1q8();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        if (dropped[2] != 3)
            l1q8AnsTxtVw[2].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    l1q8AnsTxtVw[2].setBackgroundColor(Color.parseColor("#505d35b0"));

                    if (!checkCarr[7]) {
                        l1q8AnsTxtVw[2].setText(Html.fromHtml(val));
                    }
                    checkCarr[7] = true;
                    l1q8AnsTxtVw[0].setOnClickListener(null);
                    l1q8AnsTxtVw[1].setOnClickListener(null);
                    l1q8AnsTxtVw[2].setOnClickListener(null);
                    l1q8AnsTxtVw[3].setOnClickListener(null);
                    l1q8AnsTxtVw[4].setOnClickListener(null);

                    counter++;
                    dropped[2] = 3;

                    if (counter == 5) {
                        checkForSubmitActivatel1q8();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);

                }
            });
        if (dropped[3] != 4)
            l1q8AnsTxtVw[3].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    l1q8AnsTxtVw[3].setBackgroundColor(Color.parseColor("#505d35b0"));

                    if (!checkDarr[7]) {
                        l1q8AnsTxtVw[3].setText(Html.fromHtml(val));
                    }
                    checkDarr[7] = true;
                    l1q8AnsTxtVw[0].setOnClickListener(null);
                    l1q8AnsTxtVw[1].setOnClickListener(null);
                    l1q8AnsTxtVw[2].setOnClickListener(null);
                    l1q8AnsTxtVw[3].setOnClickListener(null);
                    l1q8AnsTxtVw[4].setOnClickListener(null);

                    counter++;
                    dropped[3] = 4;

                    if (counter == 5) {
                        checkForSubmitActivatel1q8();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        // Slot 4 is guarded by dropped[4] with marker value 5.
        if (dropped[4] != 5)
            l1q8AnsTxtVw[4].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    l1q8AnsTxtVw[4].setBackgroundColor(Color.parseColor("#505d35b0"));
                    // checkE is a single field rather than an array entry, because only equation 8
                    // has a fifth slot.
                    if (!checkE) {
                        l1q8AnsTxtVw[4].setText(Html.fromHtml(val));
                    }
                    checkE = true;
                    l1q8AnsTxtVw[0].setOnClickListener(null);
                    l1q8AnsTxtVw[1].setOnClickListener(null);
                    l1q8AnsTxtVw[2].setOnClickListener(null);
                    l1q8AnsTxtVw[3].setOnClickListener(null);
                    l1q8AnsTxtVw[4].setOnClickListener(null);

                    counter++;
                    dropped[4] = 5;

                    if (counter == 5) {
                        checkForSubmitActivatel1q8();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        for (int i : dropped) {
        }
    }

    /**
     * Installs the open handler on one equation label. A tap disables all labels, resets the
     * per-equation state, highlights the label, grows the popup, writes the options from that
     * equation's string array and records quesClicked, then arms the options either at once or
     * after the instruction clip.
     */
    private void setClickL1Eqns(final TextView level1eqnNumTxtVw, final RelativeLayout popUpl1qNumRel, final int num, final TextView[] arr) {
        level1eqnNumTxtVw.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every label is disabled first, so no other equation can be opened until the
                // close control re-arms them.
                setallL1DeActive();
                counter = 0;
                // Clears counter, dropped and tapped, so the new equation starts with every slot
                // empty and every option unused.
                initialiseArrayDropped();
                level1eqnNumTxtVw.setBackgroundColor(Color.parseColor("#00897b"));
                // Arguments 0 to 1 on both axes grow the popup from nothing to full size about its
                // centre; visval 1 keeps it visible when the animation ends.
                ZoomInOutAnimation(popUpl1qNumRel, 200, 0, 1, 0, 1, 1);

                // Each branch sets the option text and quesClicked for its equation before any
                // option can be armed, because the option listeners and
                // checkSuperAndSubScriptsOfText depend on both.
                if (num == 1) {
                    setTextOfOptionsMain(l1q1Str, l1q1OptionTxtVw);
                    quesClicked = 1;
                    // Once an equation has been opened, later openings arm the options at once;
                    // the first opening waits for the instruction clip instead.
                    if (firstplayed) {
                        // clickedBef[0] equals 1 only after equation 1 has been submitted; in that
                        // case the popup opens with its options unarmed.
                        if (clickedBef[num - 1] != num) {
                            setl1optionclickableQ1();
                        }
                    } else {
                        // Every equation uses the same clip name; only the opening that happens
                        // while firstplayed is still false plays it.
                        MediaHelper.playMusic("cbse_g10_s02_l01_1_02a", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (clickedBef[num - 1] != num) {
                                    setl1optionclickableQ1();
                                }
                            }
                        });
                    }
                } else if (num == 2) {
                    setTextOfOptionsMain(l1q2Str, l1q2OptionTxtVw);
                    quesClicked = 2;
                    if (firstplayed) {
                        if (clickedBef[num - 1] != num) {
                            setl1optionclickableQ2();
                        }
                    } else {
                        MediaHelper.playMusic("cbse_g10_s02_l01_1_02a", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (clickedBef[num - 1] != num) {
                                    setl1optionclickableQ2();
                                }
                            }
                        });
                    }
                } else if (num == 3) {
                    setTextOfOptionsMain(l1q3Str, l1q3OptionTxtVw);
                    quesClicked = 3;
                    if (firstplayed) {
                        if (clickedBef[num - 1] != num) {
                            setl1optionclickableQ3();
                        }
                    } else {
                        MediaHelper.playMusic("cbse_g10_s02_l01_1_02a", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (clickedBef[num - 1] != num) {
                                    setl1optionclickableQ3();
                                }
                            }
                        });
                    }
                } else if (num == 4) {
                    setTextOfOptionsMain(l1q4Str, l1q4OptionTxtVw);
                    quesClicked = 4;
                    if (firstplayed) {
                        if (clickedBef[num - 1] != num) {
                            setl1optionclickableQ4();
                        }
                    } else {
                        MediaHelper.playMusic("cbse_g10_s02_l01_1_02a", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (clickedBef[num - 1] != num) {
                                    setl1optionclickableQ4();
                                }
                            }
                        });
                    }
                } else if (num == 5) {
                    setTextOfOptionsMain(l1q5Str, l1q5OptionTxtVw);
                    quesClicked = 5;
                    if (firstplayed) {
                        if (clickedBef[num - 1] != num) {
                            setl1optionclickableQ5();
                        }
                    } else {
                        MediaHelper.playMusic("cbse_g10_s02_l01_1_02a", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (clickedBef[num - 1] != num) {
                                    setl1optionclickableQ5();
                                }
                            }
                        });
                    }
                } else if (num == 6) {
                    setTextOfOptionsMain(l1q6Str, l1q6OptionTxtVw);
                    quesClicked = 6;
                    if (firstplayed) {
                        if (clickedBef[num - 1] != num) {
                            setl1optionclickableQ6();
                        }
                    } else {
                        MediaHelper.playMusic("cbse_g10_s02_l01_1_02a", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (clickedBef[num - 1] != num) {
                                    setl1optionclickableQ6();
                                }
                            }
                        });
                    }
                } else if (num == 7) {
                    setTextOfOptionsMain(l1q7Str, l1q7OptionTxtVw);
                    quesClicked = 7;
                    if (firstplayed) {
                        if (clickedBef[num - 1] != num) {
                            setl1optionclickableQ7();
                        }
                    } else {
                        MediaHelper.playMusic("cbse_g10_s02_l01_1_02a", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (clickedBef[num - 1] != num) {
                                    setl1optionclickableQ7();
                                }
                            }
                        });
                    }
                } else if (num == 8) {
                    setTextOfOptionsMain(l1q8Str, l1q8OptionTxtVw);
                    quesClicked = 8;
                    if (firstplayed) {
                        if (clickedBef[num - 1] != num) {
                            setl1optionclickableQ8();
                        }
                    } else {
                        MediaHelper.playMusic("cbse_g10_s02_l01_1_02a", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (clickedBef[num - 1] != num) {
                                    setl1optionclickableQ8();
                                }
                            }
                        });
                    }
                } else {
                    // A number outside 1 to 8 returns here, after the labels have already been
                    // disabled and the state reset, and leaves firstplayed unchanged.
                    return;
                }
                // Set as soon as the clip has been started, not when it finishes.
                firstplayed = true;

            }
        });
    }
	
	/*
	 * Wires up the submit button of a level 1 question panel: on click, the answer text is
	 * revealed, the popup is made clickable, and each answer box is coloured green or red
	 * according to whether it holds a correct answer.
	 */
	private void setClickSubmitl1ques(final RelativeLayout submitRel,final RelativeLayout popUpRel,final RelativeLayout CircleRel,final TextView txtVw,final int num){
		submitRel.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// State 1 makes the answer text visible at alpha 0 before it fades in. State 2
				// sets the submit button GONE when its fade ends, so the button takes no further
				// taps.
				runAnimationFade(txtVw, 0.0f, 1.0f, 200, 200, 1);
				runAnimationFade(submitRel, 1f, 0f, 200, 200, 2);
				
				// num - 1 selects the full equation, so num must stay between 1 and 8.
				txtVw.setText(Html.fromHtml(anstexts[num-1]));
				// Only now does the close control get a listener, which keeps the popup open until
				// the answer is submitted.
				setPopUpL1quesClickable(popUpRel,CircleRel);
				
				// Recorded so that reopening this equation skips arming its options.
				clickedBef[num-1]=num;
				
				if(num==1){
					// getText().toString() returns the plain characters, so a slot restyled with
					// subscripts still reads "HCl" or "H2O". Slots 0 and 1 are the reactants and
					// accept either order, and slots 2 and 3 are the products. Example: NaOH in
					// slot 0 and NaCl in slot 2 both turn green, while H2O in slot 0 turns red.
					if(l1q1AnsTxtVw[0].getText().toString().equals("HCl") || l1q1AnsTxtVw[0].getText().toString().equals("NaOH")){
						l1q1AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q1AnsTxtVw[0].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					if(l1q1AnsTxtVw[1].getText().toString().equals("NaOH") || l1q1AnsTxtVw[1].getText().toString().equals("HCl")){
						l1q1AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q1AnsTxtVw[1].setBackgroundColor(Color.parseColor(myColorRedL1));
					}

					// The product slots accept H2O or NaCl in either order.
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
				
				// Slots 0 and 1 accept BaCl2 or H2SO4, and slots 2 and 3 accept BaSO4 or HCl, each
				// pair in either order; a reactant placed in a product slot turns red.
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
				
				// The KBr and BaI pair belongs in slots 0 and 1, and the KI and BaBr pair in slots
				// 2 and 3, each in either order.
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
				
				// The HNO3 and Ca(OH)2 pair goes in slots 0 and 1, and the Ca(NO3)2 and H2O pair
				// in slots 2 and 3.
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
				
				// Slots 0 to 2 each accept any of Fe, H2O or O2. A formula placed twice cannot
				// happen, because each option is used only once.
				if(num==5){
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

					// The single product slot accepts only Fe(OH)2.
					if(l1q5AnsTxtVw[3].getText().toString().equals("Fe(OH)2")){
						l1q5AnsTxtVw[3].setBackgroundColor(Color.parseColor(myColorGreenL1));
					}else{
						l1q5AnsTxtVw[3].setBackgroundColor(Color.parseColor(myColorRedL1));
					}
				}
				
				// CuSO4 and Zn belong in slots 0 and 1, and Cu and ZnSO4 in slots 2 and 3, each
				// pair in either order.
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
				
				// Equation 7 has one reactant, so slot 0 accepts only NH4NO3, and slots 1 and 2
				// take N2O and H2O in either order.
				if(num==7){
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
				
				// Slots 0 and 1 take Pb3O4 and HCl in either order.
				if(num==8){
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

					// Slots 2 to 4 each accept any of PbCl2, Cl2 or H2O.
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

    /**
     * Wires the close control of a submitted popup. A tap shrinks the popup from scale 1 to 0 and
     * sets it GONE at the end (visval 2), then re-arms all eight equation labels.
     */
    private void setPopUpL1quesClickable(final View vPopUp, final View v) {

        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ZoomInOutAnimation(vPopUp, 200, 1, 0, 1, 0, 2);
                // Re-arming the labels here is what lets the learner open another equation; until
                // this point the labels stay disabled.
                setallL1Active();
            }
        });
    }


    /**
     * Writes q[i] as HTML into each option view. The loop runs to the length of the view array, so
     * q must be at least that long.
     */
    private void setTextOfOptionsMain(String[] q, TextView[] questionOption) {

        for (int i = 0; i < questionOption.length; i++) {
            questionOption[i].setText(Html.fromHtml(q[i]));
        }
    }

    /**
     * Each call builds fresh listeners for all eight labels and replaces any still installed; it
     * runs after the intro clip and on every popup close.
     */
    private void setallL1Active() {
        setClickL1Eqns(level1eq1TxtVw, popUpl1q1Rel, 1, l1q1OptionTxtVw);
        setClickL1Eqns(level1eq2TxtVw, popUpl1q2Rel, 2, l1q2OptionTxtVw);
        setClickL1Eqns(level1eq3TxtVw, popUpl1q3Rel, 3, l1q3OptionTxtVw);
        setClickL1Eqns(level1eq4TxtVw, popUpl1q4Rel, 4, l1q4OptionTxtVw);
        setClickL1Eqns(level1eq5TxtVw, popUpl1q5Rel, 5, l1q5OptionTxtVw);
        setClickL1Eqns(level1eq6TxtVw, popUpl1q6Rel, 6, l1q6OptionTxtVw);
        setClickL1Eqns(level1eq7TxtVw, popUpl1q7Rel, 7, l1q7OptionTxtVw);
        setClickL1Eqns(level1eq8TxtVw, popUpl1q8Rel, 8, l1q8OptionTxtVw);
    }

    /**
     * Removes the open handlers from all eight labels, so only the popup already open can be used.
     */
    private void setallL1DeActive() {
        level1eq1TxtVw.setOnClickListener(null);
        level1eq2TxtVw.setOnClickListener(null);
        level1eq3TxtVw.setOnClickListener(null);
        level1eq4TxtVw.setOnClickListener(null);
        level1eq5TxtVw.setOnClickListener(null);
        level1eq6TxtVw.setOnClickListener(null);
        level1eq7TxtVw.setOnClickListener(null);
        level1eq8TxtVw.setOnClickListener(null);
    }

    /**
     * Arms each unused option of equation 1. A tap highlights the option, saves its text in val,
     * disarms all four options so only one choice is pending, and arms the empty slots with that
     * text; the option is then marked in tapped so later re-arming skips it.
     */
    private void setl1optionclickableQ1() {

        if (tapped[0] != 1) {
            l1q1OptionTxtVw[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    l1q1OptionTxtVw[0].setBackgroundColor(Color.parseColor("#505d35b0"));
                    // The option was written with Html.fromHtml, so getText() holds rendered
                    // characters such as "H2O" without tags.
                    val = l1q1OptionTxtVw[0].getText().toString();

                    Spanned spn = Html.fromHtml(val);
                    // All options are disarmed, so the learner must place this choice in a slot
                    // before picking another.
                    l1q1OptionTxtVw[0].setOnClickListener(null);
                    l1q1OptionTxtVw[1].setOnClickListener(null);
                    l1q1OptionTxtVw[2].setOnClickListener(null);
                    l1q1OptionTxtVw[3].setOnClickListener(null);
                    // Parsing that plain text with Html.fromHtml again yields the same characters,
                    // and spn + "" turns the Spanned back into a String. The slot shows plain text
                    // until checkSuperAndSubScriptsOfText restyles it.
                    checkTappedTvl1q1(spn + "");


                    // Set after the slots are armed but before any slot can be tapped, so the
                    // re-arm that follows a placement already skips this option.
                    tapped[0] = 1;
                }
            });
        }

        if (tapped[1] != 2) {
            l1q1OptionTxtVw[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    l1q1OptionTxtVw[1].setBackgroundColor(Color.parseColor("#505d35b0"));
                    val = l1q1OptionTxtVw[1].getText().toString();

                    Spanned spn = Html.fromHtml(val);
                    l1q1OptionTxtVw[0].setOnClickListener(null);
                    l1q1OptionTxtVw[1].setOnClickListener(null);
                    l1q1OptionTxtVw[2].setOnClickListener(null);
                    l1q1OptionTxtVw[3].setOnClickListener(null);
                    checkTappedTvl1q1(spn + "");
                    tapped[1] = 2;
                }
            });
        }
        if (tapped[2] != 3) {
            l1q1OptionTxtVw[2].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    l1q1OptionTxtVw[2].setBackgroundColor(Color.parseColor("#505d35b0"));
                    val = l1q1OptionTxtVw[2].getText().toString();

                    Spanned spn = Html.fromHtml(val);
                    l1q1OptionTxtVw[0].setOnClickListener(null);
                    l1q1OptionTxtVw[1].setOnClickListener(null);
                    l1q1OptionTxtVw[2].setOnClickListener(null);
                    l1q1OptionTxtVw[3].setOnClickListener(null);
                    checkTappedTvl1q1(spn + "");


                    tapped[2] = 3;

                }
            });
        }
        if (tapped[3] != 4) {
            l1q1OptionTxtVw[3].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    l1q1OptionTxtVw[3].setBackgroundColor(Color.parseColor("#505d35b0"));
                    val = l1q1OptionTxtVw[3].getText().toString();

                    Spanned spn = Html.fromHtml(val);
                    l1q1OptionTxtVw[0].setOnClickListener(null);
                    l1q1OptionTxtVw[1].setOnClickListener(null);
                    l1q1OptionTxtVw[2].setOnClickListener(null);
                    l1q1OptionTxtVw[3].setOnClickListener(null);
                    checkTappedTvl1q1(spn + "");


                    tapped[3] = 4;

                }
            });
        }
    }

    /**
     * Same logic as equation 1, written as a loop over four options; the final int val captures
     * each index for its listener.
     */
    private void setl1optionclickableQ2() {

        for (int i = 0; i < 4; i++) {
            if (tapped[i] != (i + 1)) {
                // This local val hides the field of the same name, so the text has to be written
                // through CustomViewT1_02L1.this.val.
                final int val = i;
                l1q2OptionTxtVw[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        l1q2OptionTxtVw[val].setBackgroundColor(Color.parseColor("#505d35b0"));
                        CustomViewT1_02L1.this.val = l1q2OptionTxtVw[val].getText().toString();

                        Spanned spn = Html.fromHtml(CustomViewT1_02L1.this.val);
                        l1q2OptionTxtVw[0].setOnClickListener(null);
                        l1q2OptionTxtVw[1].setOnClickListener(null);
                        l1q2OptionTxtVw[2].setOnClickListener(null);
                        l1q2OptionTxtVw[3].setOnClickListener(null);
                        checkTappedTvl1q2(spn + "");


                        // Marks option val as used, with value val + 1; the loop test tapped[i] !=
                        // i + 1 then skips it on the next re-arm.
                        tapped[val] = val + 1;
                    }
                });
            }

        }

    }

    /**
     * Same loop for equation 3's four options; the used options are skipped through tapped.
     */
    private void setl1optionclickableQ3() {

        for (int i = 0; i < 4; i++) {
            if (tapped[i] != (i + 1)) {
                final int val = i;
                l1q3OptionTxtVw[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        l1q3OptionTxtVw[val].setBackgroundColor(Color.parseColor("#505d35b0"));
                        CustomViewT1_02L1.this.val = l1q3OptionTxtVw[val].getText().toString();

                        Spanned spn = Html.fromHtml(CustomViewT1_02L1.this.val);
                        Objects.toString(spn);
                        l1q3OptionTxtVw[0].setOnClickListener(null);
                        l1q3OptionTxtVw[1].setOnClickListener(null);
                        l1q3OptionTxtVw[2].setOnClickListener(null);
                        l1q3OptionTxtVw[3].setOnClickListener(null);
                        checkTappedTvl1q3(spn + "");


                        tapped[val] = val + 1;
                    }
                });
            }

        }

    }

    /**
     * Same loop for equation 4's four options.
     */
    private void setl1optionclickableQ4() {

        for (int i = 0; i < 4; i++) {
            if (tapped[i] != (i + 1)) {
                final int val = i;
                l1q4OptionTxtVw[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        l1q4OptionTxtVw[val].setBackgroundColor(Color.parseColor("#505d35b0"));
                        CustomViewT1_02L1.this.val = l1q4OptionTxtVw[val].getText().toString();

                        Spanned spn = Html.fromHtml(CustomViewT1_02L1.this.val);
                        l1q4OptionTxtVw[0].setOnClickListener(null);
                        l1q4OptionTxtVw[1].setOnClickListener(null);
                        l1q4OptionTxtVw[2].setOnClickListener(null);
                        l1q4OptionTxtVw[3].setOnClickListener(null);
                        checkTappedTvl1q4(spn + "");


                        tapped[val] = val + 1;
                    }
                });
            }

        }

    }

    /**
     * Same loop for equation 5's four options.
     */
    private void setl1optionclickableQ5() {

        for (int i = 0; i < 4; i++) {
            if (tapped[i] != (i + 1)) {
                final int val = i;
                l1q5OptionTxtVw[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        l1q5OptionTxtVw[val].setBackgroundColor(Color.parseColor("#505d35b0"));
                        CustomViewT1_02L1.this.val = l1q5OptionTxtVw[val].getText().toString();

                        Spanned spn = Html.fromHtml(CustomViewT1_02L1.this.val);
                        l1q5OptionTxtVw[0].setOnClickListener(null);
                        l1q5OptionTxtVw[1].setOnClickListener(null);
                        l1q5OptionTxtVw[2].setOnClickListener(null);
                        l1q5OptionTxtVw[3].setOnClickListener(null);
                        checkTappedTvl1q5(spn + "");


                        tapped[val] = val + 1;
                    }
                });
            }

        }

    }

    /**
     * Same loop for equation 6's four options.
     */
    private void setl1optionclickableQ6() {

        for (int i = 0; i < 4; i++) {
            if (tapped[i] != (i + 1)) {
                final int val = i;
                l1q6OptionTxtVw[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        l1q6OptionTxtVw[val].setBackgroundColor(Color.parseColor("#505d35b0"));
                        CustomViewT1_02L1.this.val = l1q6OptionTxtVw[val].getText().toString();

                        Spanned spn = Html.fromHtml(CustomViewT1_02L1.this.val);
                        l1q6OptionTxtVw[0].setOnClickListener(null);
                        l1q6OptionTxtVw[1].setOnClickListener(null);
                        l1q6OptionTxtVw[2].setOnClickListener(null);
                        l1q6OptionTxtVw[3].setOnClickListener(null);
                        checkTappedTvl1q6(spn + "");


                        tapped[val] = val + 1;
                    }
                });
            }

        }

    }

    /**
     * Equation 7 has three options, so the loop and the disarm step cover indices 0 to 2.
     */
    private void setl1optionclickableQ7() {

        for (int i = 0; i < 3; i++) {
            if (tapped[i] != (i + 1)) {
                final int val = i;
                l1q7OptionTxtVw[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        l1q7OptionTxtVw[val].setBackgroundColor(Color.parseColor("#505d35b0"));
                        CustomViewT1_02L1.this.val = l1q7OptionTxtVw[val].getText().toString();

                        Spanned spn = Html.fromHtml(CustomViewT1_02L1.this.val);
                        l1q7OptionTxtVw[0].setOnClickListener(null);
                        l1q7OptionTxtVw[1].setOnClickListener(null);
                        l1q7OptionTxtVw[2].setOnClickListener(null);
                        checkTappedTvl1q7(spn + "");


                        tapped[val] = val + 1;
                    }
                });
            }

        }

    }

    /**
     * Equation 8 has five options, so the loop and the disarm step cover indices 0 to 4 and use
     * all five entries of tapped.
     */
    private void setl1optionclickableQ8() {

        for (int i = 0; i < 5; i++) {
            if (tapped[i] != (i + 1)) {
                final int val = i;
                l1q8OptionTxtVw[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        l1q8OptionTxtVw[val].setBackgroundColor(Color.parseColor("#505d35b0"));
                        CustomViewT1_02L1.this.val = l1q8OptionTxtVw[val].getText().toString();

                        Spanned spn = Html.fromHtml(CustomViewT1_02L1.this.val);
                        l1q8OptionTxtVw[0].setOnClickListener(null);
                        l1q8OptionTxtVw[1].setOnClickListener(null);
                        l1q8OptionTxtVw[2].setOnClickListener(null);
                        l1q8OptionTxtVw[3].setOnClickListener(null);
                        l1q8OptionTxtVw[4].setOnClickListener(null);
                        checkTappedTvl1q8(spn + "");


                        tapped[val] = val + 1;
                    }
                });
            }

        }

    }

    /**
     * Makes the view visible, then scales it between the given x and y factors about its centre
     * with an accelerating interpolator, over 100 ms. Fill-after keeps the final scale. visval 2
     * hides the view when the animation ends, and any other value leaves it visible. Example: the
     * close control passes 1, 0, 1, 0, 2, which shrinks the popup to a point and then sets it
     * GONE.
     */
    public void ZoomInOutAnimation(final View view, int duration, final float startx, final float stopx, float starty, float stopy, final int visval) {
        view.setVisibility(View.VISIBLE);
        ScaleAnimation animation = new ScaleAnimation(startx, stopx, starty, stopy, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The length is set to 100 ms.
        animation.setDuration(100);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // visval 2 hides the view once the animation is done
                if (visval == 2) {
                    // Clearing the animation drops the fill-after scale of 0 before the view is
                    // hidden, so the next opening starts from a view that has no animation
                    // attached.
                    view.clearAnimation();
                    view.setVisibility(View.GONE);
                }
            }
        });

    }

    // Fades the view; states 10-17 enable the submit handling of questions 1-8 once the fade ends.
    public void runAnimationFade(final View view, float startAlphaval,
                                 float endAlphaval, int duration_1, int startDelay, final int visState) {

        // For state 1 and states 10 to 17, the view is made visible and set to alpha 0 first, so a
        // view that was GONE stays transparent during the start delay and then fades in, instead
        // of showing at full alpha.
        if (visState == 1 || visState == 10 || visState == 11 || visState == 12
                || visState == 13 || visState == 14 || visState == 15
                || visState == 16 || visState == 17) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0);
        }

        AnimatorSet slideAnimatorSet = new AnimatorSet();
        // ObjectAnimator drives the view's alpha property from startAlphaval to endAlphaval; the
        // duration and start delay are set on the enclosing AnimatorSet.
        Animator animator_1 = ObjectAnimator.ofFloat(view, "alpha", startAlphaval, endAlphaval);
        slideAnimatorSet.play(animator_1);
        slideAnimatorSet.setDuration(duration_1);
        slideAnimatorSet.setStartDelay(startDelay);
        slideAnimatorSet.start();
        slideAnimatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // State 2 sets faded-out views GONE, which takes them out of layout and touch
                // handling; alpha 0 alone would leave them tappable.
                if (visState == 2) {
                    view.setVisibility(View.GONE);
                }
                // State n between 10 and 17 wires submit for equation n - 9, using that equation's
                // submit button, popup, close control and answer text; for example, 13 wires
                // equation 4 with ansPopUpl1q4TxtVw.
                if (visState == 10) {
                    setClickSubmitl1ques(submitl1eq1Rel, popUpl1q1Rel,
                            circlel1q1Rel, ansPopUpTxtVw, 1);
                }
                if (visState == 11) {
                    setClickSubmitl1ques(submitl1eq2Rel, popUpl1q2Rel,
                            circlel1q2Rel, ansPopUpl1q2TxtVw, 2);
                }
                if (visState == 12) {
                    setClickSubmitl1ques(submitl1eq3Rel, popUpl1q3Rel,
                            circlel1q3Rel, ansPopUpl1q3TxtVw, 3);
                }
                if (visState == 13) {
                    setClickSubmitl1ques(submitl1eq4Rel, popUpl1q4Rel,
                            circlel1q4Rel, ansPopUpl1q4TxtVw, 4);
                }
                if (visState == 14) {
                    setClickSubmitl1ques(submitl1eq5Rel, popUpl1q5Rel,
                            circlel1q5Rel, ansPopUpl1q5TxtVw, 5);
                }
                if (visState == 15) {
                    setClickSubmitl1ques(submitl1eq6Rel, popUpl1q6Rel,
                            circlel1q6Rel, ansPopUpl1q6TxtVw, 6);
                }
                if (visState == 16) {
                    setClickSubmitl1ques(submitl1eq7Rel, popUpl1q7Rel,
                            circlel1q7Rel, ansPopUpl1q7TxtVw, 7);
                }
                if (visState == 17) {
                    setClickSubmitl1ques(submitl1eq8Rel, popUpl1q8Rel,
                            circlel1q8Rel, ansPopUpl1q8TxtVw, 8);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }
}

/*
 * Builds a three-question quiz screen about counting atoms with moles. The constructor inflates
 * the layout and fills the formula texts with HTML subscripts and superscripts. It then runs
 * staggered fades that reveal a worked carbon example and then question 1. Each question follows
 * the same listener chain: tapping an option records one-hot flags and a correctness flag and arms
 * submit; submit grades the answer, locks the options and reveals next; next cross-fades to the
 * following question. Question 2 and 3 options get their listeners only when the fade-out of the
 * previous next button ends, through runAnimationFade's visVal codes, so a question can't be
 * answered before it is shown.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc07;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT3_3_1 extends MSView {
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer, GreenAreaTxtRelT3_3_1, question1REL,
			question2REL, question3REL;
	public TextView thatscorrectTxtVw, waterq1TxtVw, cus04TxtVw, Na2co3q3TxtVw,
			numOfAtomsTxtVw, numOfMolesTxtVw, cuso4q2TxtVw, na2co3q3TxtVw,
			twelvepointTxtVw, twomolesOfCarbonTxtVw, submitq1TxVw, nextq1TxtVw,
			q1ans1TxtVw, q1ans2TxtVw, q1ans3TxtVw, q1ans4TxtVw, submitq2TxVw,
			nextq2TxtVw, q2ans1TxtVw, q2ans2TxtVw, q2ans3TxtVw, q2ans4TxtVw,
			submitq3TxVw, q3ans1TxtVw, q3ans2TxtVw, q3ans3TxtVw, q3ans4TxtVw;
	public ImageView carbonImgVw, bottleImgVw, cuso4ImgVw, na2co3ImgVw, shadow,tapImgVw;
	/**
	 * One-hot record of the option picked for each question. Each option listener sets its own
	 * flag and clears the other three, and submit reads them to paint a wrong pick. They start
	 * false because boolean fields default to false.
	 */
	public boolean q1a1, q1a2, q1a3, q1a4, q1bool, q2a1, q2a2, q2a3, q2a4, q3a1, q3a2,
			q3a3, q3a4 = false;
	/**
	 * True only while the selected option is the keyed answer: option 3 for question 1, option 2
	 * for question 2, option 1 for question 3. Every option listener rewrites it, so the last tap
	 * before submit decides the result.
	 */
	public boolean correctq1 = false, correctq2 = false, correctq3 = false;
	public RelativeLayout arryel[] = { rootcontainer, GreenAreaTxtRelT3_3_1,
			question1REL };

	public CustomViewT3_3_1(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the layout is attached only by the addView call that
		// follows.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l03_t3_3_1, null);
		addView(rootcontainer);
		GreenAreaTxtRelT3_3_1 = (RelativeLayout) rootcontainer
				.findViewById(R.id.relgreenTextsT3_3_1);
		question1REL = (RelativeLayout) rootcontainer
				.findViewById(R.id.relq1T3_3_1);
		question2REL = (RelativeLayout) rootcontainer
				.findViewById(R.id.relq2T3_3_1);
		question3REL = (RelativeLayout) rootcontainer
				.findViewById(R.id.relq3T3_3_1);
		numOfAtomsTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvNoofatomsT3_3_1);
		numOfMolesTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvnoofmolessT3_3_1);
		twomolesOfCarbonTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tv2molesofT3_3_1);
		twelvepointTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tv12pointT3_3_1);
		thatscorrectTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvthatscorrect);
		cus04TxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvcuso4T3_3_1);
		Na2co3q3TxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvna2co3T3_3_1);

		// Header and shadow are looked up on this view rather than on rootcontainer. That works
		// because addView above already made rootcontainer a child, so the search reaches into it.
		HeaderAnimationClass hac = new HeaderAnimationClass();
		hac.transObject(findViewById(R.id.Header));
		hac.transObject(findViewById(R.id.shadow));
		// Html.fromHtml renders the sub tags so chemical formulas show subscripts; the sup tags
		// further down give the powers of ten.
		cus04TxtVw.setText(Html.fromHtml("CuSO<sub><small>4</small></sub>"));
		Na2co3q3TxtVw
				.setText(Html
						.fromHtml("Na<sub><small>2</small></sub>CO<sub><small>3</small></sub>"));

		submitq1TxVw = (TextView) rootcontainer.findViewById(R.id.tvsubmitq1);
		nextq1TxtVw = (TextView) rootcontainer.findViewById(R.id.tvnextq1);
		waterq1TxtVw = (TextView) rootcontainer.findViewById(R.id.tv1waterq1);
		q1ans1TxtVw = (TextView) rootcontainer.findViewById(R.id.tvq1ans1);
		q1ans2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvq1ans2);
		q1ans3TxtVw = (TextView) rootcontainer.findViewById(R.id.tvq1ans3);
		q1ans4TxtVw = (TextView) rootcontainer.findViewById(R.id.tvq1ans4);

		// Worked example: 2 moles x 6.022 x 10^23 per mole = 12.044 x 10^23 carbon atoms, which is
		// the result shown on the next line.
		twomolesOfCarbonTxtVw
				.setText(Html
						.fromHtml("= (2 moles of carbon) x (6.022 x 10<sup><small>23</small></sup> )"));
		twelvepointTxtVw.setText(Html
				.fromHtml("= 12.044 x 10<sup><small>23</small></sup> atoms of carbon"));
		waterq1TxtVw.setText(Html.fromHtml(
				"Number of oxygen atom contained in 1 mole of water (H<sub><small>2</small></sub>O) is:"));
		// Option 3 is the key graded by submitq1TxVwClick. One water molecule has one oxygen atom,
		// so 1 mole holds 6.022 x 10^23 oxygen atoms.
		q1ans1TxtVw.setText(Html
				.fromHtml("= 6.022 x 10<sup><small>22</small></sup>"));
		q1ans2TxtVw.setText(Html
				.fromHtml("= 6.022 x 10<sup><small>24</small></sup>"));
		q1ans3TxtVw.setText(Html
				.fromHtml("= 6.022 x 10<sup><small>23</small></sup>"));
		q1ans4TxtVw.setText(Html
				.fromHtml("= 12.044 x 10<sup><small>23</small></sup>"));

		submitq2TxVw = (TextView) rootcontainer.findViewById(R.id.tvsubmitq2);
		nextq2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvnextq2);
		cuso4q2TxtVw = (TextView) rootcontainer.findViewById(R.id.tv2noofcuso4q2);
		cuso4q2TxtVw
				.setText(Html
						.fromHtml("Number of oxygen atoms contained in 1 mole of CuSO<sub><small>4</small></sub> are"));

		q2ans1TxtVw = (TextView) rootcontainer.findViewById(R.id.tvq2ans1);
		q2ans2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvq2ans2);
		q2ans3TxtVw = (TextView) rootcontainer.findViewById(R.id.tvq2ans3);
		q2ans4TxtVw = (TextView) rootcontainer.findViewById(R.id.tvq2ans4);

		// Option 2 is the key. CuSO4 has 4 oxygen atoms, so 4 x 6.022 x 10^23 = 24.088 x 10^23 =
		// 2.4088 x 10^24.
		q2ans1TxtVw.setText(Html
				.fromHtml("= 6.022 x 10<sup><small>23</small></sup>"));
		q2ans2TxtVw.setText(Html
				.fromHtml("= 2.4088 x 10<sup><small>24</small></sup>"));
		q2ans3TxtVw.setText(Html
				.fromHtml("= 12.044 x 10<sup><small>22</small></sup>"));
		q2ans4TxtVw.setText(Html
				.fromHtml("= 6.022 x 10<sup><small>24</small></sup>"));

		submitq3TxVw = (TextView) rootcontainer.findViewById(R.id.tvsubmitq3);
		na2co3q3TxtVw = (TextView) rootcontainer.findViewById(R.id.tv3noofna2c03q3);
		na2co3q3TxtVw
				.setText(Html
						.fromHtml("Total number of oxygen atoms contained in 0.1 moles of Na<sub><small>2</small></sub>CO<sub><small>3</small></sub> are:"));

		q3ans1TxtVw = (TextView) rootcontainer.findViewById(R.id.tvq3ans1);
		q3ans2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvq3ans2);
		q3ans3TxtVw = (TextView) rootcontainer.findViewById(R.id.tvq3ans3);
		q3ans4TxtVw = (TextView) rootcontainer.findViewById(R.id.tvq3ans4);

		// Option 1 is the key. 0.1 moles x 3 oxygen atoms per Na2CO3 = 0.3 moles of oxygen, and
		// 0.3 x 6.022 x 10^23 = 1.8066 x 10^23, written here as 18.066 x 10^22.
		q3ans1TxtVw.setText(Html
				.fromHtml("= 18.066 x 10<sup><small>22</small></sup>"));
		q3ans2TxtVw.setText(Html
				.fromHtml("= 12.044 x 10<sup><small>23</small></sup>"));
		q3ans3TxtVw.setText(Html
				.fromHtml("= 6.022 x 10<sup><small>23</small></sup>"));
		q3ans4TxtVw.setText(Html
				.fromHtml("= 24.088 x 10<sup><small>23</small></sup>"));

		// top images

		carbonImgVw = (ImageView) rootcontainer.findViewById(R.id.ivcarbonT3_3_1);
		bottleImgVw = (ImageView) rootcontainer.findViewById(R.id.ivbottlewaterq1);
		cuso4ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivcuso4q2);
		na2co3ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivna2co3q3);

		// Reveal sequence: each item fades in over 500 ms, and the start delays step by 500 ms
		// (500, 1000, 1500, 2000, 2500), so the lines appear one after another. Question 1 fades
		// in together with the last line.
		runAnimationFade(carbonImgVw, 0.0f, 1.0f, 500, 500, 1);
		runAnimationFade(numOfAtomsTxtVw, 0.0f, 1.0f, 500, 1000, 1);
		// The property name "x" makes ObjectAnimator drive View.setX. The text therefore jumps to
		// absolute x 0 and slides to 10 dp in step with its fade.
		runAnimationTrans(numOfAtomsTxtVw, "x", 500, 1000,
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(10));
		runAnimationFade(numOfMolesTxtVw, 0.0f, 1.0f, 500, 1500, 1);
		runAnimationTrans(numOfMolesTxtVw, "x", 500, 1500,
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(10));
		runAnimationFade(twomolesOfCarbonTxtVw, 0.0f, 1.0f, 500, 2000, 1);
		runAnimationTrans(twomolesOfCarbonTxtVw, "x", 500, 2000,
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(10));
		runAnimationFade(twelvepointTxtVw, 0.0f, 1.0f, 500, 2500, 1);
		runAnimationTrans(twelvepointTxtVw, "x", 500, 2500,
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(10));

		runAnimationFade(question1REL, 0.0f, 1.0f, 500, 2500, 1);
		// Only question 1's options are wired here. The submit button gets its listener from
		// whichever option is tapped first, so tapping submit before choosing does nothing.
		q1ans1TxtVw.setOnClickListener(q1ans1TxtVwClick);
		q1ans2TxtVw.setOnClickListener(q1ans2TxtVwClick);
		q1ans3TxtVw.setOnClickListener(q1ans3TxtVwClick);
		q1ans4TxtVw.setOnClickListener(q1ans4TxtVwClick);


		MediaHelper.playAudio("cbse_g09_s02_l03_sct3_3_1");
		MediaHelper.triggerRedraw();
	}

	// visVal: 1 shows the view first, 2 hides it at the end, 3/4 hide it and
	// enable the answers of question 2/3, 5 makes it unclickable
	public void runAnimationFade(final View view, float beginLimit,
			float endLimit, int duration, int delay, final int visVal) {

		// Setting alpha to 0 before the delayed start keeps a view that was hidden or gone from
		// flashing at full opacity during the start delay.
		if (visVal == 1) {
			view.setVisibility(VISIBLE);
			view.setAlpha(0.f);
		}

		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(view, "alpha", beginLimit, endLimit));
		set.setDuration(duration);
		set.setStartDelay(delay);
		set.start();
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The codes are acted on only after the fade has finished. Any code not handled
				// here, such as the 0 used to fade out thatscorrectTxtVw, only animates alpha and
				// leaves the view visible but transparent.
				if (visVal == 5) {
					view.setClickable(false);
				}
				if (visVal == 2) {
					view.setVisibility(View.GONE);
				}
				// Removing the next button and enabling the question 2 options happen together,
				// 2500 ms after the tap on next (2000 ms delay plus 500 ms fade). By then
				// question2REL has finished fading in, at 1500 + 500 ms.
				if (visVal == 3) {
					view.setVisibility(View.GONE);
					q2ans1TxtVw.setOnClickListener(q2ans1TxtVwClick);
					q2ans2TxtVw.setOnClickListener(q2ans2TxtVwClick);
					q2ans3TxtVw.setOnClickListener(q2ans3TxtVwClick);
					q2ans4TxtVw.setOnClickListener(q2ans4TxtVwClick);

				}

				// The same hand-off for question 3, triggered from nextq2TxtVwClick.
				if (visVal == 4) {
					view.setVisibility(View.GONE);
					q3ans1TxtVw.setOnClickListener(q3ans1TxtVwClick);
					q3ans2TxtVw.setOnClickListener(q3ans2TxtVwClick);
					q3ans3TxtVw.setOnClickListener(q3ans3TxtVwClick);
					q3ans4TxtVw.setOnClickListener(q3ans4TxtVwClick);

				}

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});

	}

	/**
	 * Starts a delayed one-shot float animation of any named property. Unlike runAnimationFade, it
	 * changes no visibility and does nothing when the animation ends.
	 */
	public void runAnimationTrans(View view, String str, int duration,
			int delay, float beginLimit, float endLimit) {
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(view, str, beginLimit, endLimit));
		set.setDuration(duration);
		set.setStartDelay(delay);
		set.start();
	}

	// qs.1

	public OnClickListener q1ans1TxtVwClick = new OnClickListener() {
		public void onClick(View v) {
			// Selection pattern shared by all twelve option listeners: the tapped option gets
			// #390037, the other three go back to #9c2162, submit is armed again, and the flags
			// are reset one-hot.
			q1ans1TxtVw.setBackgroundColor(Color.parseColor("#390037"));
			q1ans2TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q1ans3TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q1ans4TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			submitq1TxVw.setOnClickListener(submitq1TxVwClick);
			correctq1 = false;
			q1a1 = true;
			q1a2 = false;
			q1a3 = false;
			q1a4 = false;
		}
	};

	public OnClickListener q1ans2TxtVwClick = new OnClickListener() {
		public void onClick(View v) {
			q1ans2TxtVw.setBackgroundColor(Color.parseColor("#390037"));
			q1ans1TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q1ans3TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q1ans4TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			correctq1 = false;
			submitq1TxVw.setOnClickListener(submitq1TxVwClick);
			q1a2 = true;
			q1a1 = false;
			q1a3 = false;
			q1a4 = false;
		}
	};

	public OnClickListener q1ans3TxtVwClick = new OnClickListener() {
		public void onClick(View v) {
			q1ans3TxtVw.setBackgroundColor(Color.parseColor("#390037"));
			q1ans2TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q1ans1TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q1ans4TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			// The only question 1 option that sets correctq1 to true.
			correctq1 = true;
			submitq1TxVw.setOnClickListener(submitq1TxVwClick);
			q1a3 = true;
			q1a2 = false;
			q1a1 = false;
			q1a4 = false;

		}
	};

	public OnClickListener q1ans4TxtVwClick = new OnClickListener() {
		public void onClick(View v) {
			q1ans4TxtVw.setBackgroundColor(Color.parseColor("#390037"));
			q1ans2TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q1ans3TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q1ans1TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			correctq1 = false;
			submitq1TxVw.setOnClickListener(submitq1TxVwClick);
			q1a4 = true;
			q1a2 = false;
			q1a3 = false;
			q1a1 = false;
		}
	};

	public OnClickListener submitq1TxVwClick = new OnClickListener() {
		public void onClick(View v) {
			// Grading: the keyed option 3 is painted #1c5e20 and all others are reset. Then the
			// picked option is overpainted #c62f24 if it was wrong. There is no branch for q1a3,
			// so a correct pick stays #1c5e20.
			q1ans3TxtVw.setBackgroundColor(Color.parseColor("#1c5e20"));
			q1ans1TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q1ans2TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q1ans4TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			// Clearing every option listener, and submit's own listener below, locks the answer,
			// so later taps can't change the flags or grade again.
			q1ans1TxtVw.setOnClickListener(null);
			q1ans2TxtVw.setOnClickListener(null);
			q1ans3TxtVw.setOnClickListener(null);
			q1ans4TxtVw.setOnClickListener(null);

			if (q1a1)
				q1ans1TxtVw.setBackgroundColor(Color.parseColor("#c62f24"));
			if (q1a2)
				q1ans2TxtVw.setBackgroundColor(Color.parseColor("#c62f24"));
			if (q1a4)
				q1ans4TxtVw.setBackgroundColor(Color.parseColor("#c62f24"));
			submitq1TxVw.setOnClickListener(null);
			// Next fades in while submit fades out over the same 500 ms, and code 2 removes submit
			// from the layout when done. Next's listener is set straight away, so next can be
			// tapped during its fade.
			runAnimationFade(nextq1TxtVw, 0.0f, 1.0f, 500, 500, 1);
			runAnimationFade(submitq1TxVw, 1.0f, 0.0f, 500, 500, 2);
			// thatscorrectTxtVw is shared by all three questions. It fades in only on a correct
			// answer, and the next handler fades it out under the same condition.
			if (correctq1)
				runAnimationFade(thatscorrectTxtVw, 0.0f, 1.0f, 500, 500, 1);
			nextq1TxtVw.setOnClickListener(nextq1TxtVwClick);
		}
	};

	public OnClickListener nextq1TxtVwClick = new OnClickListener() {
		public void onClick(View v) {
			nextq1TxtVw.setBackgroundColor(Color.parseColor("#000000"));
			// Question 1 fades out while question 2 fades in over the same window, a 1500 ms delay
			// and a 500 ms fade.
			runAnimationFade(question1REL, 1.0f, 0.0f, 500, 1500, 2);
			runAnimationFade(question2REL, 0.0f, 1.0f, 500, 1500, 1);
			if (correctq1)
				runAnimationFade(thatscorrectTxtVw, 1.0f, 0.0f, 500, 500, 0);
			// Code 3 hands off to question 2: when this fade ends, next is removed and question
			// 2's options get their listeners. Clearing next's listener right after stops a second
			// tap from starting the sequence again.
			runAnimationFade(nextq1TxtVw, 1.0f, 0.0f, 500, 2000, 3);
			nextq1TxtVw.setOnClickListener(null);

		}
	};
	// qs.2

	public OnClickListener q2ans1TxtVwClick = new OnClickListener() {
		public void onClick(View v) {
			q2ans1TxtVw.setBackgroundColor(Color.parseColor("#390037"));
			q2ans2TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q2ans3TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q2ans4TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			submitq2TxVw.setOnClickListener(submitq2TxVwClick);
			correctq2 = false;
			q2a1 = true;
			q2a2 = false;
			q2a3 = false;
			q2a4 = false;
		}
	};

	public OnClickListener q2ans2TxtVwClick = new OnClickListener() {
		public void onClick(View v) {
			q2ans2TxtVw.setBackgroundColor(Color.parseColor("#390037"));
			q2ans1TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q2ans3TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q2ans4TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			// The only question 2 option that sets correctq2 to true.
			correctq2 = true;
			submitq2TxVw.setOnClickListener(submitq2TxVwClick);
			q2a2 = true;
			q2a1 = false;
			q2a3 = false;
			q2a4 = false;
		}
	};

	public OnClickListener q2ans3TxtVwClick = new OnClickListener() {
		public void onClick(View v) {
			q2ans3TxtVw.setBackgroundColor(Color.parseColor("#390037"));
			q2ans2TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q2ans1TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q2ans4TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			correctq2 = false;
			submitq2TxVw.setOnClickListener(submitq2TxVwClick);
			q2a3 = true;
			q2a2 = false;
			q2a1 = false;
			q2a4 = false;
		}
	};

	public OnClickListener q2ans4TxtVwClick = new OnClickListener() {
		public void onClick(View v) {
			q2ans4TxtVw.setBackgroundColor(Color.parseColor("#390037"));
			q2ans2TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q2ans3TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q2ans1TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			submitq2TxVw.setOnClickListener(submitq2TxVwClick);
			correctq2 = false;
			q2a4 = true;
			q2a2 = false;
			q2a3 = false;
			q2a1 = false;
		}
	};

	public OnClickListener submitq2TxVwClick = new OnClickListener() {
		public void onClick(View v) {
			// The same grading as question 1, with option 2 as the key. Here the wrong pick is
			// painted before the listeners are cleared, which has the same result because it all
			// runs within one click.
			q2ans2TxtVw.setBackgroundColor(Color.parseColor("#1c5e20"));
			q2ans1TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q2ans3TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q2ans4TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));

			if (q2a1)
				q2ans1TxtVw.setBackgroundColor(Color.parseColor("#c62f24"));
			if (q2a3)
				q2ans3TxtVw.setBackgroundColor(Color.parseColor("#c62f24"));
			if (q2a4)
				q2ans4TxtVw.setBackgroundColor(Color.parseColor("#c62f24"));
			q2ans1TxtVw.setOnClickListener(null);
			q2ans2TxtVw.setOnClickListener(null);
			q2ans3TxtVw.setOnClickListener(null);
			q2ans4TxtVw.setOnClickListener(null);
			submitq2TxVw.setOnClickListener(null);
			runAnimationFade(nextq2TxtVw, 0.0f, 1.0f, 500, 500, 1);
			runAnimationFade(submitq2TxVw, 1.0f, 0.0f, 500, 500, 2);
			if (correctq2)
				runAnimationFade(thatscorrectTxtVw, 0.0f, 1.0f, 500, 500, 1);
			nextq2TxtVw.setOnClickListener(nextq2TxtVwClick);
		}
	};

	public OnClickListener nextq2TxtVwClick = new OnClickListener() {
		public void onClick(View v) {
			nextq2TxtVw.setBackgroundColor(Color.parseColor("#000000"));
			runAnimationFade(question2REL, 1.0f, 0.0f, 500, 1500, 2);
			runAnimationFade(question3REL, 0.0f, 1.0f, 500, 1500, 1);
			if (correctq2)
				runAnimationFade(thatscorrectTxtVw, 1.0f, 0.0f, 500, 500, 0);
			// Code 4 enables question 3's options when this next button finishes fading, 2500 ms
			// after the tap.
			runAnimationFade(nextq2TxtVw, 1.0f, 0.0f, 500, 2000, 4);
			nextq2TxtVw.setOnClickListener(null);

		}
	};

	// qs.3

	public OnClickListener q3ans1TxtVwClick = new OnClickListener() {
		public void onClick(View v) {
			q3ans1TxtVw.setBackgroundColor(Color.parseColor("#390037"));
			q3ans2TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q3ans3TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q3ans4TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			submitq3TxVw.setOnClickListener(submitq3TxVwClick);
			// Option 1 is the keyed answer for question 3, so it is the only one here that sets
			// correctq3 to true.
			correctq3 = true;
			q3a1 = true;
			q3a2 = false;
			q3a3 = false;
			q3a4 = false;
		}
	};

	public OnClickListener q3ans2TxtVwClick = new OnClickListener() {
		public void onClick(View v) {
			q3ans2TxtVw.setBackgroundColor(Color.parseColor("#390037"));
			q3ans1TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q3ans3TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q3ans4TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			correctq3 = false;
			submitq3TxVw.setOnClickListener(submitq3TxVwClick);
			q3a2 = true;
			q3a1 = false;
			q3a3 = false;
			q3a4 = false;
		}
	};

	public OnClickListener q3ans3TxtVwClick = new OnClickListener() {
		public void onClick(View v) {
			q3ans3TxtVw.setBackgroundColor(Color.parseColor("#390037"));
			q3ans2TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q3ans1TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q3ans4TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			correctq3 = false;
			submitq3TxVw.setOnClickListener(submitq3TxVwClick);
			q3a3 = true;
			q3a2 = false;
			q3a1 = false;
			q3a4 = false;
		}
	};

	public OnClickListener q3ans4TxtVwClick = new OnClickListener() {
		public void onClick(View v) {
			q3ans4TxtVw.setBackgroundColor(Color.parseColor("#390037"));
			q3ans2TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q3ans3TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q3ans1TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			correctq3 = false;
			submitq3TxVw.setOnClickListener(submitq3TxVwClick);
			q3a4 = true;
			q3a2 = false;
			q3a3 = false;
			q3a1 = false;
		}
	};

	public OnClickListener submitq3TxVwClick = new OnClickListener() {
		public void onClick(View v) {
			// Option 1 is painted as the key, and any wrong pick is then overpainted, as for the
			// earlier questions.
			q3ans1TxtVw.setBackgroundColor(Color.parseColor("#1c5e20"));
			q3ans2TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q3ans3TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));
			q3ans4TxtVw.setBackgroundColor(Color.parseColor("#9c2162"));

			if (q3a2)
				q3ans2TxtVw.setBackgroundColor(Color.parseColor("#c62f24"));
			if (q3a3)
				q3ans3TxtVw.setBackgroundColor(Color.parseColor("#c62f24"));
			if (q3a4)
				q3ans4TxtVw.setBackgroundColor(Color.parseColor("#c62f24"));
			q3ans1TxtVw.setOnClickListener(null);
			q3ans2TxtVw.setOnClickListener(null);
			q3ans3TxtVw.setOnClickListener(null);
			q3ans4TxtVw.setOnClickListener(null);
			submitq3TxVw.setOnClickListener(null);
			// For the last question there is no next button. Submit is only dimmed to half
			// opacity, and code 5 makes it unclickable when the fade ends, so it stays visible as
			// the end state.
			runAnimationFade(submitq3TxVw, 1.0f, .5f, 500, 500, 5);
			if (correctq3)
				runAnimationFade(thatscorrectTxtVw, 0.0f, 1.0f, 500, 500, 1);

		}
	};

}

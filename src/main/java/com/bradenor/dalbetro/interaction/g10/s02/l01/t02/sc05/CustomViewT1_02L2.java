/*
 * Builds a five-question balancing exercise. Each equation is a row of spinners that alternate
 * between an element picker and a count picker, and each row is checked against fixed expected
 * positions. The constructor inflates the layout, fills the spinner arrays in the same order as
 * their ID arrays, and starts an intro clip. When that clip finishes, setallL2Active makes the
 * five equation labels clickable. Opening a label records every spinner choice into the matching
 * int array and, the first time, arms a submit button that locks the row, shows the expected
 * equation and colors each spinner green or red. The per-question flags and firstplayed are shared
 * by these callbacks and decide which steps repeat when a question is opened again.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc05;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Screen view built on MSView. All widgets are looked up once in the constructor, and from then on
 * the screen is driven only by click, audio-completion and animation callbacks.
 */
public class CustomViewT1_02L2 extends MSView {

	/**
	 * One spinner per blank in each equation row. Index i here matches index i of the same
	 * question's ID array and answer array, so all three must keep the same length and order.
	 */
	public Spinner l2q1Spinner[], l2q2Spinner[], l2q3Spinner[], l2q4Spinner[],
			l2q5Spinner[];
	/**
	 * The SpinnerId arrays hold layout IDs in row order. The plain l2qN arrays hold the adapter
	 * position last selected on each spinner; they are filled by the item-selected listeners and
	 * read when the row is submitted.
	 */
	public int l2q1SpinnerId[], l2q2SpinnerId[], l2q3SpinnerId[], l2q4SpinnerId[],
			l2q5SpinnerId[], l2q1[], l2q2[], l2q3[], l2q4[], l2q5[];

	/**
	 * Containers from the inflated layout: one submit button, one close circle and one popup per
	 * equation, plus the home circle that reports progress once.
	 */
	public RelativeLayout level2LeftRel, submitl2q1Rel, submitl2q2Rel, submitl2q3Rel,
			submitl2q4Rel, submitl2q5Rel, relcirclehome1T1_02L2, circlel2q1Rel,
			circlel2q2Rel, circlel2q3Rel, circlel2q4Rel, circlel2q5Rel,
			popUpl2q1Rel, popUpl2q2Rel, popUpl2q3Rel, popUpl2q4Rel,
			popUpl2q5Rel;
	public RelativeLayout level2RightRel;
	/**
	 * Headings shown inside each popup, and the five equation labels on the main screen that open
	 * those popups.
	 */
	public TextView tvlevel2popupq5T1_02L2L2, tvlevel2popupq4T1_02L2L2,
			tvlevel2popupq3T1_02L2L2, tvlevel2popupq2T1_02L2L2,
			tvlevel2popupq1T1_02L2L2, level2eq1TxtVw, level2eq2TxtVw,
			level2eq3TxtVw, level2eq4TxtVw, level2eq5TxtVw,
			tveq1popupl2q5T1_02L2L2, tveq1popupl2q4T1_02L2L2,
			tveq1popupl2q3T1_02L2L2, tveq1popupl2q2T1_02L2L2,
			tveq1popupl2q1T1_02L2L2;
	/**
	 * Per-question text views that fade in with the expected equation after that question's submit
	 * button is tapped.
	 */
	public TextView anspopuplevel2T1_02L2TxtVw, anspopuplevel2q2T1_02L2TxtVw,
			anspopuplevel2q3T1_02L2TxtVw, anspopuplevel2q4T1_02L2TxtVw,
			anspopuplevel2q5T1_02L2TxtVw;
	public RelativeLayout rootContainer;
	public LayoutInflater inflator;

	/**
	 * Feedback colors. The sup pair colors even indices, which hold element spinners, and the sub
	 * pair colors odd indices, which hold count spinners, so an element and its count get
	 * different shades.
	 */
	public String myColorRedL2sub = "#ec407a", myColorGreenL2sub = "#66bb6a",
			myColorRedL2sup = "#d81a60", myColorGreenL2sup = "#1c5e20";

	/**
	 * l2qNval becomes true the first time equation N is opened, so its submit button is armed only
	 * once. firstplayed records that the instruction clip has been started, so only the first
	 * equation opened waits for that clip before its spinners are enabled.
	 */
	public boolean l2q1val, l2q2val, l2q3val, l2q4val, l2q5val, firstplayed;

	/**
	 * The order of steps matters. The spinner arrays are sized from the ID arrays, and every
	 * findViewById below needs rootContainer to be inflated and added first.
	 */
	public CustomViewT1_02L2(Context context) {
		super(context);

		// Rows alternate: an element spinner at each even index followed by its count spinner at
		// the next odd index. This parity drives the adapters, drop-down widths and feedback
		// colors throughout the class.
		l2q1SpinnerId = new int[] { R.id.spinnerone,
				R.id.spinnertwo, R.id.spinnerthree,
				R.id.spinnerfour, R.id.spinnerfive,
				R.id.spinnersix, R.id.spinnerseven,
				R.id.spinnereight };

		l2q2SpinnerId = new int[] { R.id.spinnerl2q2one,
				R.id.spinnerl2q2two, R.id.spinnerl2q2three,
				R.id.spinnerl2q2four, R.id.spinnerl2q2five,
				R.id.spinnerl2q2six, R.id.spinnerl2q2seven,
				R.id.spinnerl2q2eight, R.id.spinnerl2q2nine,
				R.id.spinnerl2q2ten, R.id.spinnerl2q2eleven,
				R.id.spinnerl2q2twelve, R.id.spinnerl2q2thirteen,
				R.id.spinnerl2q2fourteen,
				R.id.spinnerl2q2fifteen, R.id.spinnerl2q2sixteen };

		l2q3SpinnerId = new int[] { R.id.spinnerl2q3one,
				R.id.spinnerl2q3two, R.id.spinnerl2q3three,
				R.id.spinnerl2q3four, R.id.spinnerl2q3five,
				R.id.spinnerl2q3six, R.id.spinnerl2q3seven,
				R.id.spinnerl2q3eight, R.id.spinnerl2q3nine,
				R.id.spinnerl2q3ten, R.id.spinnerl2q3eleven,
				R.id.spinnerl2q3twelve, R.id.spinnerl2q3thirteen,
				R.id.spinnerl2q3fourteen,
				R.id.spinnerl2q3fifteen, R.id.spinnerl2q3sixteen };

		// Order here is the order used by the answer checks, not name order. The IDs one2 and two2
		// sit at indices 2 and 3, between two and three, which gives 20 entries.
		l2q4SpinnerId = new int[] { R.id.spinnerl2q4one,
				R.id.spinnerl2q4two, R.id.spinnerl2q4one2,
				R.id.spinnerl2q4two2, R.id.spinnerl2q4three,
				R.id.spinnerl2q4four, R.id.spinnerl2q4five,
				R.id.spinnerl2q4six, R.id.spinnerl2q4seven,
				R.id.spinnerl2q4eight, R.id.spinnerl2q4nine,
				R.id.spinnerl2q4ten, R.id.spinnerl2q4eleven,
				R.id.spinnerl2q4twelve, R.id.spinnerl2q4thirteen,
				R.id.spinnerl2q4fourteen,
				R.id.spinnerl2q4fifteen, R.id.spinnerl2q4sixteen,
				R.id.spinnerl2q4fifteen2,
				R.id.spinnerl2q4sixteen2 };

		// The IDs one2, two2, one3 and two3 fill indices 2 to 5, so three starts at index 6. With
		// fifteen2 and sixteen2 at the end, the row has 22 spinners.
		l2q5SpinnerId = new int[] { R.id.spinnerl2q5one,
				R.id.spinnerl2q5two, R.id.spinnerl2q5one2,
				R.id.spinnerl2q5two2, R.id.spinnerl2q5one3,
				R.id.spinnerl2q5two3, R.id.spinnerl2q5three,
				R.id.spinnerl2q5four, R.id.spinnerl2q5five,
				R.id.spinnerl2q5six, R.id.spinnerl2q5seven,
				R.id.spinnerl2q5eight, R.id.spinnerl2q5nine,
				R.id.spinnerl2q5ten, R.id.spinnerl2q5eleven,
				R.id.spinnerl2q5twelve, R.id.spinnerl2q5thirteen,
				R.id.spinnerl2q5fourteen,
				R.id.spinnerl2q5fifteen, R.id.spinnerl2q5sixteen,
				R.id.spinnerl2q5fifteen2,
				R.id.spinnerl2q5sixteen2 };

		// Each spinner array is sized from its ID array, so the lookup loops below can index both
		// with the same i without going out of bounds.
		l2q1Spinner = new Spinner[l2q1SpinnerId.length];
		l2q2Spinner = new Spinner[l2q2SpinnerId.length];
		l2q3Spinner = new Spinner[l2q3SpinnerId.length];
		l2q4Spinner = new Spinner[l2q4SpinnerId.length];
		l2q5Spinner = new Spinner[l2q5SpinnerId.length];

		// The system inflater is fetched from the context passed in, because the view does not yet
		// have its own inflater at this point.
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The layout is inflated with a null parent and then attached with addView. Its root is
		// therefore not given params by a parent at inflation time.
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g10_s02_l01_t01_02_l2, null);
		addView(rootContainer);

		level2LeftRel = (RelativeLayout) rootContainer
				.findViewById(R.id.rellevel2T1_02L2);
		relcirclehome1T1_02L2 = (RelativeLayout) rootContainer
				.findViewById(R.id.relcirclehome1T1_02L2);

		level2eq1TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvlevel2eq1T1_02L2);
		level2eq2TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvlevel2eq2T1_02L2);
		level2eq3TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvlevel2eq3T1_02L2);
		level2eq4TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvlevel2eq4T1_02L2);
		level2eq5TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvlevel2eq5T1_02L2);
		// Html.fromHtml renders the nested big tags, so the equation number appears larger than
		// the word before it.
		level2eq1TxtVw
				.setText(Html
						.fromHtml("Equation <big><big>1</big></big>"));
		level2eq2TxtVw
				.setText(Html
						.fromHtml("Equation <big><big>2</big></big>"));
		level2eq3TxtVw
				.setText(Html
						.fromHtml("Equation <big><big>3</big></big>"));
		level2eq4TxtVw
				.setText(Html
						.fromHtml("Equation <big><big>4</big></big>"));
		level2eq5TxtVw
				.setText(Html
						.fromHtml("Equation <big><big>5</big></big>"));

		// Each popup's title repeats the enlarged number of the label that opens it, with the same
		// markup as the main-screen labels.
		tveq1popupl2q5T1_02L2L2 = (TextView) rootContainer
				.findViewById(R.id.tveq1popupl2q5T1_02L2);
		tveq1popupl2q5T1_02L2L2.setText(Html
				.fromHtml("Equation <big><big>5</big></big>"));
		tveq1popupl2q4T1_02L2L2 = (TextView) rootContainer
				.findViewById(R.id.tveq1popupl2q4T1_02L2);
		tveq1popupl2q4T1_02L2L2.setText(Html
				.fromHtml("Equation <big><big>4</big></big>"));
		tveq1popupl2q3T1_02L2L2 = (TextView) rootContainer
				.findViewById(R.id.tveq1popupl2q3T1_02L2);
		tveq1popupl2q3T1_02L2L2.setText(Html
				.fromHtml("Equation <big><big>3</big></big>"));
		tveq1popupl2q2T1_02L2L2 = (TextView) rootContainer
				.findViewById(R.id.tveq1popupl2q2T1_02L2);
		tveq1popupl2q2T1_02L2L2.setText(Html
				.fromHtml("Equation <big><big>2</big></big>"));
		tveq1popupl2q1T1_02L2L2 = (TextView) rootContainer
				.findViewById(R.id.tveq1popupl2q1T1_02L2);
		tveq1popupl2q1T1_02L2L2.setText(Html
				.fromHtml("Equation <big><big>1</big></big>"));

		// All five popups carry the same enlarged level heading.
		tvlevel2popupq1T1_02L2L2 = (TextView) rootContainer
				.findViewById(R.id.tvlevel2popupq1T1_02L2);
		tvlevel2popupq1T1_02L2L2.setText(Html
				.fromHtml("Level <big><big>2</big></big>"));
		tvlevel2popupq2T1_02L2L2 = (TextView) rootContainer
				.findViewById(R.id.tvlevel2popupq2T1_02L2);
		tvlevel2popupq2T1_02L2L2.setText(Html
				.fromHtml("Level <big><big>2</big></big>"));
		tvlevel2popupq3T1_02L2L2 = (TextView) rootContainer
				.findViewById(R.id.tvlevel2popupq3T1_02L2);
		tvlevel2popupq3T1_02L2L2.setText(Html
				.fromHtml("Level <big><big>2</big></big>"));
		tvlevel2popupq4T1_02L2L2 = (TextView) rootContainer
				.findViewById(R.id.tvlevel2popupq4T1_02L2);
		tvlevel2popupq4T1_02L2L2.setText(Html
				.fromHtml("Level <big><big>2</big></big>"));
		tvlevel2popupq5T1_02L2L2 = (TextView) rootContainer
				.findViewById(R.id.tvlevel2popupq5T1_02L2);
		tvlevel2popupq5T1_02L2L2.setText(Html
				.fromHtml("Level <big><big>2</big></big>"));

		// Close circles, one per equation. Their click listeners are attached only after that
		// question is submitted, inside setL2QuesPopUpClickable.
		circlel2q1Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relcrossl2eq1T1_02L2);
		circlel2q2Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relcrossl2eq2T1_02L2);
		circlel2q3Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relcrossl2eq3T1_02L2);
		circlel2q4Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relcrossl2eq4T1_02L2);
		circlel2q5Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relcrossl2eq5T1_02L2);

		// Popups are shown by ZoomInOutAnimation with visval 1 and hidden by it with visval 2.
		popUpl2q1Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relpopUpl2q1T1_02L2);
		popUpl2q2Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relpopUpl2q2T1_02L2);
		popUpl2q3Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relpopUpl2q3T1_02L2);
		popUpl2q4Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relpopUpl2q4T1_02L2);
		popUpl2q5Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relpopUpl2q5T1_02L2);

		// Element choices. A spinner's selected position indexes this array, so position 0 is H, 4
		// is F, 7 is Ca and 10 is Ag. Reordering it would shift every expected position checked in
		// submitL2Ques.
		final String[] elements = new String[] { "H", "Li", "N", "O", "F",
				"Na", "S", "Ca", "Cl", "Fe", "Ag" };
		// Count choices for the odd-index spinners. Position 0 means 1 and position 2 means 3, so
		// the checks compare positions, not the numbers shown.
		String[] numbers = new String[] { "1", "2", "3", "4", "5" };
		// Element adapter. Its drop-down rows get a fixed height of
		// MkWidgetUtil.getDpAsPerResolutionX(62); the collapsed spinner view uses the item layout
		// unchanged, since getView is not overridden.
		ArrayAdapter<String> adapter1L2 = new ArrayAdapter<String>(context,
				R.layout.cbse_g10_s02_l04_t3_01_02_a_txtvw1, elements) {

			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				// The row may be recycled through convertView, so visibility and height are set
				// again on every call rather than once.
				View view = super.getDropDownView(position, convertView,
						parent);
				view.setVisibility(android.view.View.VISIBLE);

				// This relies on the row already carrying layout params from the item resource.
				// Only the height is replaced before the params are set back.
				ViewGroup.LayoutParams params = view.getLayoutParams();
				params.height = MkWidgetUtil
						.getDpAsPerResolutionX(62);
				view.setLayoutParams(params);
				return view;
			}
		};
		// Count adapter with the plain item layout and no height override. Each of the two
		// adapters is shared by every spinner of its kind in all five rows.
		ArrayAdapter<String> adapter2L2 = new ArrayAdapter<String>(context,
				R.layout.cbse_g10_s02_l04_t3_01_02_a_txtvw, numbers);

		// Answer views start as the layout defines them. submitL2Ques fades them in with mode 1,
		// which first makes them visible.
		anspopuplevel2T1_02L2TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvanspopupl2T1_02L2);
		anspopuplevel2q2T1_02L2TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvanspopupl2q2T1_02L2);
		anspopuplevel2q3T1_02L2TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvanspopupl2q3T1_02L2);
		anspopuplevel2q4T1_02L2TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvanspopupl2q4T1_02L2);
		anspopuplevel2q5T1_02L2TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvanspopupl2q5T1_02L2);

		// Submit buttons, one per equation. Each is faded in and given a one-shot listener by
		// submitL2Ques the first time its equation is opened.
		submitl2q1Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relsubmitl2q1T1_02L2);
		submitl2q2Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relsubmitl2q2T1_02L2);
		submitl2q3Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relsubmitl2q3T1_02L2);
		submitl2q4Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relsubmitl2q4T1_02L2);
		submitl2q5Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relsubmitl2q5T1_02L2);

		// Answer arrays are sized to match the ID arrays: 8, 16, 16, 20 and 22. Java fills them
		// with 0, which is the first item of both adapters, so a spinner whose listener never
		// fires counts as H or as a count of 1.
		l2q1 = new int[8];
		l2q2 = new int[16];
		l2q3 = new int[16];
		l2q4 = new int[20];
		l2q5 = new int[22];

		// Each loop looks up a spinner, disables it, and chooses its drop-down width and adapter
		// from the parity of its index.
		for (int i = 0; i < l2q1SpinnerId.length; i++) {
			l2q1Spinner[i] = (Spinner) rootContainer
					.findViewById(l2q1SpinnerId[i]);

			// Spinners stay disabled until their equation is opened, so no choice can be made from
			// the main screen. setClickL2Eqns enables them.
			l2q1Spinner[i].setEnabled(false);
			if (i == 0)
				l2q1Spinner[i].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(70));
			if (i == 1)
				l2q1Spinner[1].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(50));
			// Even indices from 2 up hold element spinners and get the wider drop-down of 70. The
			// else branch gives 50 to every other index.
			if (i > 1 && i % 2 == 0)
				l2q1Spinner[i].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(70));
			else
				l2q1Spinner[i].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(50));

			if (i == 0)
				l2q1Spinner[0].setAdapter(adapter1L2);
			if (i == 1)
				l2q1Spinner[1].setAdapter(adapter2L2);
			// The adapter follows parity: even positions in a row are elements and odd positions
			// are their counts, in pairs.
			if (i % 2 == 0)
				l2q1Spinner[i].setAdapter(adapter1L2);
			else
				l2q1Spinner[i].setAdapter(adapter2L2);
		}

		for (int i = 0; i < l2q2SpinnerId.length; i++) {
			l2q2Spinner[i] = (Spinner) rootContainer
					.findViewById(l2q2SpinnerId[i]);

			l2q2Spinner[i].setEnabled(false);

			if (i == 0)
				l2q2Spinner[i].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(70));
			if (i == 1)
				l2q2Spinner[1].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(50));
			if (i > 1 && i % 2 == 0)
				l2q2Spinner[i].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(70));
			else
				l2q2Spinner[i].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(50));

			if (i == 0)
				l2q2Spinner[0].setAdapter(adapter1L2);
			if (i == 1)
				l2q2Spinner[1].setAdapter(adapter2L2);
			if (i % 2 == 0)
				l2q2Spinner[i].setAdapter(adapter1L2);
			else
				l2q2Spinner[i].setAdapter(adapter2L2);
		}

		for (int i = 0; i < l2q3SpinnerId.length; i++) {
			l2q3Spinner[i] = (Spinner) rootContainer
					.findViewById(l2q3SpinnerId[i]);

			l2q3Spinner[i].setEnabled(false);

			if (i == 0)
				l2q3Spinner[i].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(70));
			if (i == 1)
				l2q3Spinner[1].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(50));
			if (i > 1 && i % 2 == 0)
				l2q3Spinner[i].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(70));
			else
				l2q3Spinner[i].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(50));

			if (i == 0)
				l2q3Spinner[0].setAdapter(adapter1L2);
			if (i == 1)
				l2q3Spinner[1].setAdapter(adapter2L2);
			if (i % 2 == 0)
				l2q3Spinner[i].setAdapter(adapter1L2);
			else
				l2q3Spinner[i].setAdapter(adapter2L2);
		}

		// Same setup as the first three rows, over the 20 spinners of equation 4.
		for (int i = 0; i < l2q4SpinnerId.length; i++) {
			l2q4Spinner[i] = (Spinner) rootContainer
					.findViewById(l2q4SpinnerId[i]);

			l2q4Spinner[i].setEnabled(false);
			if (i == 0)
				l2q4Spinner[i].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(70));
			if (i == 1)
				l2q4Spinner[1].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(50));
			if (i > 1 && i % 2 == 0)
				l2q4Spinner[i].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(70));
			else
				l2q4Spinner[i].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(50));

			if (i == 0)
				l2q4Spinner[0].setAdapter(adapter1L2);
			if (i == 1)
				l2q4Spinner[1].setAdapter(adapter2L2);
			if (i % 2 == 0)
				l2q4Spinner[i].setAdapter(adapter1L2);
			else
				l2q4Spinner[i].setAdapter(adapter2L2);
		}

		// Row 5 has the most spinners and uses the narrower widths of 60 and 45 instead of 70 and
		// 50.
		for (int i = 0; i < l2q5SpinnerId.length; i++) {
			l2q5Spinner[i] = (Spinner) rootContainer
					.findViewById(l2q5SpinnerId[i]);

			l2q5Spinner[i].setEnabled(false);
			if (i == 0)
				l2q5Spinner[i].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(60));
			if (i == 1)
				l2q5Spinner[1].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(45));
			if (i > 1 && i % 2 == 0)
				l2q5Spinner[i].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(60));
			else
				l2q5Spinner[i].setDropDownWidth(MkWidgetUtil
						.findNoPixelsAsPerResolution(45));

			if (i == 0)
				l2q5Spinner[0].setAdapter(adapter1L2);
			if (i == 1)
				l2q5Spinner[1].setAdapter(adapter2L2);
			if (i % 2 == 0)
				l2q5Spinner[i].setAdapter(adapter1L2);
			else
				l2q5Spinner[i].setAdapter(adapter2L2);

		}

		// The intro clip must finish before any label can be tapped. setallL2Active is called from
		// this completion callback and, later, from the close circles.
		MediaHelper.playMusic("cbse_g10_s02_l01_t2_05",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {
						setallL2Active();
						// The home circle becomes clickable only after the intro clip, at the same
						// time as the labels.
						relcirclehome1T1_02L2
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// Reports progress value 2 through MediaHelper, then
										// removes this listener so later taps send nothing more.
										MediaHelper.updateRightValue(2);
										relcirclehome1T1_02L2
												.setOnClickListener(null);
									}
								});
					}
				});

		MediaHelper.triggerRedraw();
		// When the screen is destroyed, disposeAll runs first and the main player is released
		// after it.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Attaches the open handler for one equation label. num selects which flag, spinner array,
	 * answer array and submit button the handler uses. lenOfSpinner bounds the listener loop, and
	 * setallL2Active passes the spinner array's own length for it.
	 */
	private void setClickL2Eqns(final TextView level2eqnNumTxtVw,
			final RelativeLayout popUpl2qNumRel, final Spinner[] l2qNumSpinner,
			final int lenOfSpinner, final int num) {

		level2eqnNumTxtVw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The five num branches are identical apart from the arrays, flag and submit
				// button they use.
				if (num == 1) {
					// Only the first open of a question arms its submit button. The flag is set
					// right after, so reopening after a close does not add a second fade or a
					// second listener.
					if (!l2q1val)
						submitL2Ques(submitl2q1Rel, 1);
					l2q1val = true;
					// Only the very first equation opened on the screen waits for the instruction
					// clip. firstplayed is set as soon as the clip starts, so any later open, of
					// the same or another equation, enables its spinners at once.
					if (firstplayed) {
						for (int i = 0; i < l2q1SpinnerId.length; i++) {
							l2q1Spinner[i].setEnabled(true);
						}
					} else
						MediaHelper.playMusic("cbse_g10_s02_l01_1_02b",
								new MediaPlayer.OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer arg0) {
										for (int i = 0; i < l2q1SpinnerId.length; i++) {
											l2q1Spinner[i].setEnabled(true);
										}
									}
								});
					firstplayed = true;
				}
				if (num == 2) {
					if (!l2q2val)
						submitL2Ques(submitl2q2Rel, 2);
					l2q2val = true;
					if (firstplayed) {
						for (int i = 0; i < l2q2SpinnerId.length; i++) {
							l2q2Spinner[i].setEnabled(true);
						}
					} else
						MediaHelper.playMusic("cbse_g10_s02_l01_1_02b",
								new MediaPlayer.OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer arg0) {
										for (int i = 0; i < l2q2SpinnerId.length; i++) {
											l2q2Spinner[i].setEnabled(true);
										}
									}
								});
					firstplayed = true;
				}
				if (num == 3) {
					if (!l2q3val)
						submitL2Ques(submitl2q3Rel, 3);
					l2q3val = true;
					if (firstplayed) {
						for (int i = 0; i < l2q3SpinnerId.length; i++) {
							l2q3Spinner[i].setEnabled(true);
						}
					} else
						MediaHelper.playMusic("cbse_g10_s02_l01_1_02b",
								new MediaPlayer.OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer arg0) {
										for (int i = 0; i < l2q3SpinnerId.length; i++) {
											l2q3Spinner[i].setEnabled(true);
										}
									}
								});
					firstplayed = true;
				}
				if (num == 4) {
					if (!l2q4val)
						submitL2Ques(submitl2q4Rel, 4);
					l2q4val = true;
					if (firstplayed) {
						for (int i = 0; i < l2q4SpinnerId.length; i++) {
							l2q4Spinner[i].setEnabled(true);
						}
					} else
						MediaHelper.playMusic("cbse_g10_s02_l01_1_02b",
								new MediaPlayer.OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer arg0) {
										for (int i = 0; i < l2q4SpinnerId.length; i++) {
											l2q4Spinner[i].setEnabled(true);
										}
									}
								});
					firstplayed = true;
				}
				if (num == 5) {
					if (!l2q5val)
						submitL2Ques(submitl2q5Rel, 5);
					l2q5val = true;
					if (firstplayed) {
						for (int i = 0; i < l2q5SpinnerId.length; i++) {
							l2q5Spinner[i].setEnabled(true);
						}
					} else
						MediaHelper.playMusic("cbse_g10_s02_l01_1_02b",
								new MediaPlayer.OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer arg0) {
										for (int i = 0; i < l2q5SpinnerId.length; i++) {
											l2q5Spinner[i].setEnabled(true);
										}
									}
								});
					firstplayed = true;
				}

				// Marks the label as visited, then zooms its popup from scale 0 to 1 around its
				// center.
				level2eqnNumTxtVw.setBackgroundColor(Color
						.parseColor("#00897b"));
				ZoomInOutAnimation(popUpl2qNumRel, 200, 0, 1f, 0, 1f, 1);
				// All five labels lose their click listeners while a popup is open, so a second
				// popup cannot be opened over this one. The close circle restores them through
				// setallL2Active.
				setallL2DeActive();
				// Each spinner gets a listener that writes its selected position into the answer
				// array at the same index. j is copied into a final local because the anonymous
				// listener cannot capture the changing loop variable.
				for (int i = 0; i < lenOfSpinner; i++) {
					final int j = i;
					l2qNumSpinner[i]
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
									// For example, choosing Ca on spinner 2 of equation 1 stores 7
									// in l2q1[2], and choosing 2 on spinner 3 stores 1 in l2q1[3].
									if (num == 1)
										l2q1[j] = arg2;
									if (num == 2)
										l2q2[j] = arg2;
									if (num == 3)
										l2q3[j] = arg2;
									if (num == 4)
										l2q4[j] = arg2;
									if (num == 5)
										l2q5[j] = arg2;
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {

								}
							});
				}
			}
		});

	}

	/**
	 * Arms a close circle. A tap shrinks the popup from scale 1 to 0, hides it when the animation
	 * ends, and makes all equation labels clickable again.
	 */
	private void setL2QuesPopUpClickable(final View popUp, View circle) {
		circle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// visval 2 tells ZoomInOutAnimation to clear the held transform and set the popup
				// GONE once the shrink ends.
				ZoomInOutAnimation(popUp, 200, 1f, 0f, 1f, 0f, 2);
				setallL2Active();
			}
		});

	}

	/**
	 * Rebinds all five labels with fresh listeners. Because setClickL2Eqns checks each l2qNval,
	 * the submit buttons of questions already opened are not armed again.
	 */
	private void setallL2Active() {
		setClickL2Eqns(level2eq1TxtVw, popUpl2q1Rel, l2q1Spinner,
				l2q1Spinner.length, 1);
		setClickL2Eqns(level2eq2TxtVw, popUpl2q2Rel, l2q2Spinner,
				l2q2Spinner.length, 2);
		setClickL2Eqns(level2eq3TxtVw, popUpl2q3Rel, l2q3Spinner,
				l2q3Spinner.length, 3);
		setClickL2Eqns(level2eq4TxtVw, popUpl2q4Rel, l2q4Spinner,
				l2q4Spinner.length, 4);
		setClickL2Eqns(level2eq5TxtVw, popUpl2q5Rel, l2q5Spinner,
				l2q5Spinner.length, 5);
	}

	/**
	 * Clears the label listeners. A tap on any label does nothing until setallL2Active runs again.
	 */
	private void setallL2DeActive() {
		level2eq1TxtVw.setOnClickListener(null);
		level2eq2TxtVw.setOnClickListener(null);
		level2eq3TxtVw.setOnClickListener(null);
		level2eq4TxtVw.setOnClickListener(null);
		level2eq5TxtVw.setOnClickListener(null);
	}

	/**
	 * Scales popUp between the given factors around its center. visval 2 hides it when the
	 * animation ends; any other value leaves it shown at its end scale.
	 */
	public void ZoomInOutAnimation(final View popUp, int duration,
			float fromX, float toX, float fromY, float toY, final int visval) {
		// The popup is made visible before animating, so one that is GONE can still zoom in.
		popUp.setVisibility(android.view.View.VISIBLE);
		// Both pivots are RELATIVE_TO_SELF at 0.5, so the popup grows from and shrinks toward its
		// own center.
		ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(100);
		// fillAfter holds the end scale after the animation. A zoom-in leaves the popup at full
		// size, and a zoom-out leaves it at scale 0 until the animation is cleared.
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateInterpolator());
		popUp.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Clearing first drops the held scale-0 transform, so the next zoom-in starts from
				// the view's own state. GONE then removes the popup from layout.
				if (visval == 2) {
					popUp.clearAnimation();
					popUp.setVisibility(android.view.View.GONE);
				}
			}
		});
	}

	/**
	 * Fades in the submit button for question num and gives it a one-shot handler. The handler
	 * locks the row, shows the expected equation, and colors every spinner by comparing its stored
	 * position with a fixed expected position.
	 */
	private void submitL2Ques(final RelativeLayout submitRel, final int num) {
		// Mode 1 makes the button visible at alpha 0, then fades it to 1 over 300 ms after a 300
		// ms delay.
		runAnimationFade(submitRel, 0, 1f, 300, 300, 1);
		submitRel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View p) {
				int i;
				// The listener is removed first, so a second tap during the fade-out cannot check
				// the row twice.
				submitRel.setOnClickListener(null);
				// Mode 2 fades the button to 0 and sets it GONE when the fade ends.
				runAnimationFade(submitRel, 1, 0f, 300, 300, 2);
				if (num == 1) {
					runAnimationFade(anspopuplevel2T1_02L2TxtVw, 0, 1f, 300,
							300, 1);
					anspopuplevel2T1_02L2TxtVw
							.setText(Html
									.fromHtml("F<sub><small><small>2</small></small></sub>(g) + Ca(s) -> CaF<sub><small><small>2</small></small></sub>(s)"));
					// The close circle is armed only now, so the popup stays open until its answer
					// has been checked.
					setL2QuesPopUpClickable(popUpl2q1Rel, circlel2q1Rel);
					// Spinners are disabled so the colored result cannot be changed. The answer
					// array keeps the last positions written.
					for (i = 0; i < l2q1SpinnerId.length; i++) {
						l2q1Spinner[i].setEnabled(false);
					}
					// Expected positions for equation 1 are 4,1,7,0,7,0,4,1. Traced through the
					// adapters these read F 2, Ca 1, Ca 1, F 2, matching the equation text set
					// above.
					for (i = 0; i < l2q1.length; i++) {
						// The correct value is the adapter position, not the label. Position 4 of
						// the elements array is F, so any other choice turns this slot red.
						if (l2q1[0] == 4)
							l2q1Spinner[0].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q1Spinner[0].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q1[1] == 1)
							l2q1Spinner[1].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q1Spinner[1].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q1[2] == 7)
							l2q1Spinner[2].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q1Spinner[2].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q1[3] == 0)
							l2q1Spinner[3].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q1Spinner[3].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q1[4] == 7)
							l2q1Spinner[4].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q1Spinner[4].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q1[5] == 0)
							l2q1Spinner[5].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q1Spinner[5].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q1[6] == 4)
							l2q1Spinner[6].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q1Spinner[6].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q1[7] == 1)
							l2q1Spinner[7].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q1Spinner[7].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));
					}
				}

				// Equation 2 also clears each item listener before disabling, so later selection
				// events no longer write into l2q2.
				if (num == 2) {
					runAnimationFade(anspopuplevel2q2T1_02L2TxtVw, 0, 1f, 300,
							300, 1);
					anspopuplevel2q2T1_02L2TxtVw
							.setText(Html
									.fromHtml("FeCl<sub><small><small>2</small></small></sub>(aq) + Na<sub><small><small>2</small></small></sub>S(aq) -> FeS(s) + NaCl(aq)"));
					setL2QuesPopUpClickable(popUpl2q2Rel, circlel2q2Rel);
					for (i = 0; i < l2q2SpinnerId.length; i++) {
						l2q2Spinner[i].setOnItemSelectedListener(null);
						l2q2Spinner[i].setEnabled(false);
					}
					// Expected positions 9,0,8,1,5,1,6,0 read as Fe 1, Cl 2, Na 2, S 1 for the
					// reactants. Then 9,0,6,0,5,0,8,0 read as Fe 1, S 1, Na 1, Cl 1 for the
					// products.
					for (i = 0; i < l2q2.length; i++) {
						// For index 0, a correct answer also paints the spinner's parent, cast to
						// View, green. A wrong answer colors only the spinner.
						if (l2q2[0] == 9) {
							l2q2Spinner[0].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
							((View) l2q2Spinner[0].getParent()).setBackgroundColor(
									Color.parseColor(myColorGreenL2sup));
						} else
							l2q2Spinner[0].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q2[1] == 0)
							l2q2Spinner[1].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q2Spinner[1].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q2[2] == 8)
							l2q2Spinner[2].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q2Spinner[2].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q2[3] == 1)
							l2q2Spinner[3].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q2Spinner[3].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q2[4] == 5)
							l2q2Spinner[4].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q2Spinner[4].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q2[5] == 1)
							l2q2Spinner[5].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q2Spinner[5].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q2[6] == 6)
							l2q2Spinner[6].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q2Spinner[6].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q2[7] == 0)
							l2q2Spinner[7].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q2Spinner[7].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q2[8] == 9)
							l2q2Spinner[8].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q2Spinner[8].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q2[9] == 0)
							l2q2Spinner[9].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q2Spinner[9].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q2[10] == 6)
							l2q2Spinner[10].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q2Spinner[10].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q2[11] == 0)
							l2q2Spinner[11].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q2Spinner[11].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q2[12] == 5)
							l2q2Spinner[12].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q2Spinner[12].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q2[13] == 0)
							l2q2Spinner[13].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q2Spinner[13].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q2[14] == 8)
							l2q2Spinner[14].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q2Spinner[14].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q2[15] == 0)
							l2q2Spinner[15].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q2Spinner[15].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));
					}
				}

				// Expected for equation 3: Ca 1, H 2, S 1, O 4, then H 2, Ca 1, S 1, O 4. Count
				// position 3 means 4, which is why O's count slots expect 3.
				if (num == 3) {
					runAnimationFade(anspopuplevel2q3T1_02L2TxtVw, 0, 1f, 300,
							300, 1);
					anspopuplevel2q3T1_02L2TxtVw
							.setText(Html
									.fromHtml("Ca(s) + H<sub><small><small>2</small></small></sub>SO<sub><small><small>4</small></small></sub>(aq)  -> H<sub><small><small>2</small></small></sub>(g) + CaSO<sub><small><small>4</small></small></sub>(aq)"));
					setL2QuesPopUpClickable(popUpl2q3Rel, circlel2q3Rel);
					for (i = 0; i < l2q3SpinnerId.length; i++) {
						l2q3Spinner[i].setOnItemSelectedListener(null);
						l2q3Spinner[i].setEnabled(false);
					}
					for (i = 0; i < l2q3.length; i++) {
						if (l2q3[0] == 7)
							l2q3Spinner[0].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q3Spinner[0].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q3[1] == 0)
							l2q3Spinner[1].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q3Spinner[1].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q3[2] == 0)
							l2q3Spinner[2].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q3Spinner[2].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q3[3] == 1)
							l2q3Spinner[3].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q3Spinner[3].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q3[4] == 6)
							l2q3Spinner[4].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q3Spinner[4].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q3[5] == 0)
							l2q3Spinner[5].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q3Spinner[5].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q3[6] == 3)
							l2q3Spinner[6].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q3Spinner[6].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q3[7] == 3)
							l2q3Spinner[7].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q3Spinner[7].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q3[8] == 0)
							l2q3Spinner[8].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q3Spinner[8].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q3[9] == 1)
							l2q3Spinner[9].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q3Spinner[9].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q3[10] == 7)
							l2q3Spinner[10].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q3Spinner[10].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q3[11] == 0)
							l2q3Spinner[11].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q3Spinner[11].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q3[12] == 6)
							l2q3Spinner[12].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q3Spinner[12].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q3[13] == 0)
							l2q3Spinner[13].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q3Spinner[13].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q3[14] == 3)
							l2q3Spinner[14].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q3Spinner[14].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q3[15] == 3)
							l2q3Spinner[15].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q3Spinner[15].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));
					}
				}

				// Equation 4 expects Li 1, Cl 1, Ag 1, N 1, O 3 on the left and Ag 1, Cl 1, Li 1,
				// N 1, O 3 on the right. Element position 10 is Ag and count position 2 is 3.
				if (num == 4) {
					runAnimationFade(anspopuplevel2q4T1_02L2TxtVw, 0, 1f, 300,
							300, 1);
					anspopuplevel2q4T1_02L2TxtVw
							.setText(Html
									.fromHtml("LiCl(aq) + AgNO<sub><small><small>3</small></small></sub>(aq)  -> AgCl(aq) + LiNO<sub><small><small>3</small></small></sub>"));
					setL2QuesPopUpClickable(popUpl2q4Rel, circlel2q4Rel);
					for (i = 0; i < l2q4SpinnerId.length; i++) {
						l2q4Spinner[i].setOnItemSelectedListener(null);
						l2q4Spinner[i].setEnabled(false);
					}
					for (i = 0; i < l2q4.length; i++) {
						// As in equation 2, a correct first element also paints the spinner's
						// parent green.
						if (l2q4[0] == 1) {
							l2q4Spinner[0].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
							((View) l2q4Spinner[0].getParent()).setBackgroundColor(
									Color.parseColor(myColorGreenL2sup));
						} else
							l2q4Spinner[0].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q4[1] == 0)
							l2q4Spinner[1].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q4Spinner[1].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q4[2] == 8)
							l2q4Spinner[2].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q4Spinner[2].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q4[3] == 0)
							l2q4Spinner[3].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q4Spinner[3].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q4[4] == 10)
							l2q4Spinner[4].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q4Spinner[4].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q4[5] == 0)
							l2q4Spinner[5].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q4Spinner[5].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q4[6] == 2)
							l2q4Spinner[6].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q4Spinner[6].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q4[7] == 0)
							l2q4Spinner[7].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q4Spinner[7].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q4[8] == 3)
							l2q4Spinner[8].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q4Spinner[8].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q4[9] == 2)
							l2q4Spinner[9].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q4Spinner[9].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q4[10] == 10)
							l2q4Spinner[10].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q4Spinner[10].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q4[11] == 0)
							l2q4Spinner[11].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q4Spinner[11].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q4[12] == 8)
							l2q4Spinner[12].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q4Spinner[12].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q4[13] == 0)
							l2q4Spinner[13].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q4Spinner[13].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q4[14] == 1)
							l2q4Spinner[14].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q4Spinner[14].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q4[15] == 0)
							l2q4Spinner[15].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q4Spinner[15].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q4[16] == 2)
							l2q4Spinner[16].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q4Spinner[16].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q4[17] == 0)
							l2q4Spinner[17].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q4Spinner[17].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q4[18] == 3)
							l2q4Spinner[18].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q4Spinner[18].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q4[19] == 2)
							l2q4Spinner[19].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q4Spinner[19].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));
					}
				}

				// Equation 5 expects Na 1, O 1, H 1, H 2, S 1, O 4, then Na 2, S 1, O 4, H 2, O 1.
				// Element position 5 is Na and 6 is S.
				if (num == 5) {
					runAnimationFade(anspopuplevel2q5T1_02L2TxtVw, 0, 1f, 300,
							300, 1);
					anspopuplevel2q5T1_02L2TxtVw
							.setText(Html
									.fromHtml("NaOH(aq) + H<sub><small><small>2</small></small></sub>SO<sub><small><small>4</small></small></sub>(aq)  -> Na<sub><small><small>2</small></small></sub>SO<sub><small><small>4</small></small></sub>(aq) + H<sub><small><small>2</small></small></sub>O"));
					setL2QuesPopUpClickable(popUpl2q5Rel, circlel2q5Rel);
					for (i = 0; i < l2q5SpinnerId.length; i++) {
						l2q5Spinner[i].setOnItemSelectedListener(null);
						l2q5Spinner[i].setEnabled(false);
					}
					for (i = 0; i < l2q5.length; i++) {
						if (l2q5[0] == 5)
							l2q5Spinner[0].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q5Spinner[0].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q5[1] == 0)
							l2q5Spinner[1].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q5Spinner[1].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q5[2] == 3)
							l2q5Spinner[2].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q5Spinner[2].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q5[3] == 0)
							l2q5Spinner[3].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q5Spinner[3].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q5[4] == 0)
							l2q5Spinner[4].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q5Spinner[4].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q5[5] == 0)
							l2q5Spinner[5].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q5Spinner[5].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q5[6] == 0)
							l2q5Spinner[6].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q5Spinner[6].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q5[7] == 1)
							l2q5Spinner[7].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q5Spinner[7].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q5[8] == 6)
							l2q5Spinner[8].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q5Spinner[8].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q5[9] == 0)
							l2q5Spinner[9].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q5Spinner[9].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q5[10] == 3)
							l2q5Spinner[10].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q5Spinner[10].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q5[11] == 3)
							l2q5Spinner[11].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q5Spinner[11].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q5[12] == 5)
							l2q5Spinner[12].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q5Spinner[12].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q5[13] == 1)
							l2q5Spinner[13].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q5Spinner[13].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q5[14] == 6)
							l2q5Spinner[14].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q5Spinner[14].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q5[15] == 0)
							l2q5Spinner[15].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q5Spinner[15].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q5[16] == 3)
							l2q5Spinner[16].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q5Spinner[16].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q5[17] == 3)
							l2q5Spinner[17].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q5Spinner[17].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q5[18] == 0)
							l2q5Spinner[18].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q5Spinner[18].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q5[19] == 1)
							l2q5Spinner[19].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q5Spinner[19].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));

						if (l2q5[20] == 3)
							l2q5Spinner[20].setBackgroundColor(Color
									.parseColor(myColorGreenL2sup));
						else
							l2q5Spinner[20].setBackgroundColor(Color
									.parseColor(myColorRedL2sup));

						if (l2q5[21] == 0)
							l2q5Spinner[21].setBackgroundColor(Color
									.parseColor(myColorGreenL2sub));
						else
							l2q5Spinner[21].setBackgroundColor(Color
									.parseColor(myColorRedL2sub));
					}
				}
			}
		});
	}

	/**
	 * Animates the view's alpha from startA to endA, with the given duration and start delay in
	 * milliseconds. Modes 1 and 10 to 17 first make the view visible at alpha 0, so a fade-in
	 * starts from nothing. Mode 2 sets the view GONE once the fade ends, and every other mode
	 * changes only alpha.
	 */
	public void runAnimationFade(final View view, float startA, float endA,
			int duration, int startOffset, final int animationMode) {
		// 1-> Appear
		// 2-> Disappear
		if (animationMode == 1 || animationMode == 10 || animationMode == 11
				|| animationMode == 12 || animationMode == 13
				|| animationMode == 14 || animationMode == 15
				|| animationMode == 16 || animationMode == 17) {
			// Without this, a view that is GONE would animate its alpha while staying off screen.
			view.setVisibility(android.view.View.VISIBLE);
			view.setAlpha(0);
		}

		AnimatorSet animatorSet = new AnimatorSet();
		// ObjectAnimator drives the view's alpha property by name, from startA to endA.
		animatorSet.play(ObjectAnimator.ofFloat(view, "alpha", startA, endA));
		animatorSet.setDuration(duration);
		// In submitL2Ques both fades use a 300 ms delay, so the submit button fades out while the
		// answer text fades in over the same span.
		animatorSet.setStartDelay(startOffset);
		animatorSet.start();
		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Only mode 2 has an end action. Mode 1 and the default case leave the view at its
				// final alpha and visibility.
				switch (animationMode) {
				case 1:

					break;

				case 2:
					view.setVisibility(android.view.View.GONE);
					break;
				default:
					break;
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
	}

}

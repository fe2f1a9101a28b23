/*
 * Runs a sorting exercise. Statements appear one at a time in a prompt, and each tap on one of
 * four scientist panels drops the current statement as a card into that panel's child at index 3,
 * up to three cards per panel. Cards can be dragged onto each other to swap texts while each keeps
 * its numeric tag, so tags 1 to 12 identify cards by placement order. Submit snapshots the texts
 * by tag and marks each card green or red against its panel's three-entry group in correctOrder.
 * Show answer overwrites the cards with the expected texts, my answer restores the snapshot, and
 * replay clears everything; taps are accepted only after the intro audio finishes.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t01.sc09;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {

	/**
	 * statements holds eleven prompts plus a trailing empty string; the empty entry is never shown
	 * as a prompt but is what the blank padding card matches when graded.
	 */
	public String statements[], correctOrder[];
	public LinearLayout scientists[];
	public TextView statementTxt, myAnswerTxt, showAnswerTxt, replayTxt;
	/**
	 * cardNo is both the tag given to the next card and the index of the statement shown next;
	 * counter is the read position in correctOrder while answers are shown. scientistIds is in
	 * panel order, matching the grading offsets 0, 3, 6 and 9.
	 */
	public int cardNo = 0, counter = 0, scientistIds[] = { R.id.scientist1, R.id.scientist2,
	        R.id.scientist3, R.id.scientist4 };
	public LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public TextView submitTxt;
	public Context ctx;
	public String recordedTxt[];
	/**
	 * Tag-ordered snapshot of card texts taken at submit, read back by myAnwerAction.
	 */
	private String submittedTxt[];

	public CustomView(Context context) {
		super(context);

		statements = new String[] {
		        "Almost all the mass of an atom is concentrated in the tiny nucleus which occupies a small volume compared to the atom.",
		        "Atoms cannot be created or destroyed in a chemical reaction.",
		        "Atoms have positively and negatively charged sub-atomic particles.",
		        "Each of the discrete orbits  in which electrons revolve is associated with a definite amount of energy, so, while revolving in an orbit, the electrons do not radiate energy.",
		        "Most of the atom is an empty space. The size of the nucleus is very tiny compared to the size of an atom.",
		        "Only certain orbits of electrons are allowed in an atom.",
		        "The positive and the negative charges are equal in magnitude, so the atom as a whole is electrically neutral.",
		        "Atoms combine in the ratio of small whole numbers to form compounds.",
		        "Atoms have a tiny, dense nucleus where all the positive charge is concentrated.",
		        "The orbits or shells in which electrons move are called energy levels as they are associated with a definite amount of energy.",
		        "The relative number and kind of atoms are constant in a given compound.", "" };

		// Three expected statements per scientist, in scientist order
		correctOrder = new String[] { statements[1], statements[7], statements[10],
		        statements[2], statements[6], statements[11],
		        statements[0], statements[4], statements[8],
		        statements[3], statements[5], statements[9]

		};

		this.ctx = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout must be attached before the findViewById calls below, which search this
		// view's own children.
		rootContainer = (RelativeLayout) mInflater.inflate(
		        R.layout.cbse_g09_s02_l04_t01, null);
		addView(rootContainer);

		scientists = new LinearLayout[scientistIds.length];
		for (int i = 0; i < scientistIds.length; i++) {
			scientists[i] = (LinearLayout) findViewById(scientistIds[i]);
		}
		statementTxt = (TextView) findViewById(R.id.statementTxt);
		// Shows statements[0] and moves cardNo to 1, so the first placed card gets tag 1 and the
		// prompt then advances to statements[1].
		statementTxt.setText(statements[cardNo++]);
		submitTxt = (TextView) findViewById(R.id.submitTxt);
		showAnswerTxt = (TextView) findViewById(R.id.showAnswerTxt);
		myAnswerTxt = (TextView) findViewById(R.id.myAnswerTxt);
		replayTxt = (TextView) findViewById(R.id.replayTxt);
		HeaderAnimationClass hac = new HeaderAnimationClass();
		hac.transObject(findViewById(R.id.Header));
		hac.transObject(findViewById(R.id.shadow));

		// Click listeners are attached only when the intro clip completes, so panels and buttons
		// ignore taps while it plays.
		MediaHelper.playMusic("cbse_g09_s02_l04_1_47", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				for (int i = 0; i < scientistIds.length; i++) {
					scientists[i].setOnClickListener(CustomView.this);
				}
				submitTxt.setOnClickListener(CustomView.this);
				showAnswerTxt.setOnClickListener(CustomView.this);
				myAnswerTxt.setOnClickListener(CustomView.this);
				replayTxt.setOnClickListener(CustomView.this);
			}
		});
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
	 * Each event first restores full opacity; a press then dims the card to 0.2 and starts a drag
	 * that carries the card itself as local state for the drop handler. Other actions return
	 * false.
	 */
	public final class ChoiceTouchListener implements View.OnTouchListener {

		private ChoiceTouchListener() {
		}

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			view.setAlpha(1);

			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				view.setAlpha((float) 0.2);
				ClipData data = ClipData.newPlainText("", "");
				ViewHelper.startDragWithShadow(view, data, view, 0);
				return true;
			}
			else {
				return false;
			}
		}
	}

	/**
	 * Swaps texts between the dragged card and the card it lands on and repaints both purple. Tags
	 * stay with their views, so a swap changes which text each tag snapshots at submit. Returning
	 * true for every event keeps the card receiving drag events through to the drop.
	 */
	public class ChoiceDragListener implements View.OnDragListener {

		private ChoiceDragListener() {
		}

		@Override
		public boolean onDrag(View v, DragEvent event) {

			switch (event.getAction()) {
			case DragEvent.ACTION_DROP:

				View view = (View) event.getLocalState();

				TextView dropTarget = (TextView) v;
				TextView dragTarget = (TextView) view;

				String dropTxt = dropTarget.getText().toString();
				String dragTxt = dragTarget.getText().toString();

				dropTarget.setText(dragTxt);
				dragTarget.setText(dropTxt);

				dragTarget.setBackgroundColor(Color.parseColor("#ce93d8"));
				dropTarget.setBackgroundColor(Color.parseColor("#ce93d8"));

				break;
			default:
				break;
			}
			return true;
		}
	}

	/**
	 * Overwrites a panel's three cards with the next three entries of correctOrder from counter,
	 * painted green. For example, the second call starts at counter 3 and writes statements 2, 6
	 * and 11. It assumes the panel holds three cards, as every panel does after padding.
	 */
	private void showAnswer(LinearLayout linearLayout) {

		LinearLayout thomson = (LinearLayout) linearLayout.getChildAt(3);
		for (int i = 0; i < 3; i++) {
			((TextView) thomson.getChildAt(i)).setText(correctOrder[counter]);
			((TextView) thomson.getChildAt(i)).setBackgroundColor(Color.parseColor("#66bb6a"));
			// Caps counter at 12, the length of correctOrder.
			counter = counter < 12 ? ++counter : counter;
		}
		showAnswerTxt.setVisibility(View.INVISIBLE);
		myAnswerTxt.setVisibility(View.VISIBLE);

	}

	/**
	 * counter carries over between calls, so the panels must be filled in order 0 to 3 to each
	 * receive their own group.
	 */
	private void showAnwerAction() {
		showAnswer(scientists[0]);
		showAnswer(scientists[1]);
		showAnswer(scientists[2]);
		showAnswer(scientists[3]);
	}

	/**
	 * For each card, disables it and compares its text case-insensitively with
	 * correctOrder[startFrom] up to startFrom plus the card count minus one. A match paints it
	 * green and stops; otherwise the last miss leaves it red. Only membership in the group counts,
	 * not position. Example: on panel 0 a card reading statements[7] misses index 0, matches index
	 * 1 and turns green.
	 */
	private void checkValidity(LinearLayout scientist, int startFrom) {
		for (int i = 0; i < ((LinearLayout) scientist.getChildAt(3)).getChildCount(); i++) {
			LinearLayout linearLayout = (LinearLayout) scientist.getChildAt(3);
			recordedTxt = new String[((LinearLayout) scientist.getChildAt(3)).getChildCount()];
			recordedTxt[i] = ((TextView) linearLayout.getChildAt(i)).getText().toString();
			for (int j = startFrom; j < recordedTxt.length + startFrom; j++) {
				((TextView) linearLayout.getChildAt(i)).setEnabled(false);
				if (recordedTxt[i].equalsIgnoreCase(correctOrder[j])) {
					((TextView) linearLayout.getChildAt(i)).setBackgroundColor(Color.parseColor("#66bb6a"));
					break;
				}
				else {
					((TextView) linearLayout.getChildAt(i)).setBackgroundColor(Color.parseColor("#ef5350"));
				}
			}
		}
	}

	/**
	 * Locks panel taps, snapshots each card's text by tag, then grades each panel against its
	 * group.
	 */
	private void submitAction() {
		for (int i = 0; i < scientistIds.length; i++) {

			scientists[i].setClickable(false);
		}
		submittedTxt = new String[12];
		// Submit becomes visible in the same tap that adds the tag-12 padding card, so all twelve
		// tags exist here; findViewWithTag matches the autoboxed Integer by equals.
		for (int i = 1; i < 13; i++) {
			submittedTxt[i - 1] = ((TextView) findViewWithTag(i)).getText().toString();
		}

		checkValidity(scientists[0], 0);

		checkValidity(scientists[1], 3);

		checkValidity(scientists[2], 6);

		checkValidity(scientists[3], 9);

		submitTxt.setVisibility(View.INVISIBLE);
		showAnswerTxt.setVisibility(View.VISIBLE);
		replayTxt.setVisibility(View.VISIBLE);
	}

	/**
	 * Puts the submitted texts back over the shown answers and regrades them, reproducing the
	 * submit colours. Resetting counter lets a later show answer start again at correctOrder[0].
	 * Relies on submittedTxt filled by submitAction.
	 */
	private void myAnwerAction() {
		counter = 0;
		// Card tags are statement index plus one (1 to 12), so this rewrites each card with the
		// text it held when submitted.
		for (int i = 1; i < 13; i++) {
			((TextView) findViewWithTag(i)).setText(submittedTxt[i - 1]);
		}
		checkValidity(scientists[0], 0);

		checkValidity(scientists[1], 3);

		checkValidity(scientists[2], 6);

		checkValidity(scientists[3], 9);

		myAnswerTxt.setVisibility(View.INVISIBLE);
		showAnswerTxt.setVisibility(View.VISIBLE);

	}

	/**
	 * Returns to the starting state: removes every card, re-enables panel taps, restores the
	 * alternating panel colours, and sets cardNo to 1 with statements[0] shown, as the constructor
	 * leaves it.
	 */
	private void replayAction() {
		for (int i = 0; i < scientistIds.length; i++) {
			((LinearLayout) scientists[i].getChildAt(3)).removeAllViews();
			scientists[i].setClickable(true);
			int id = ((LinearLayout) scientists[i].getChildAt(3)).getChildCount();
		}
		scientists[0].setBackgroundColor(Color.parseColor("#cfd8dc"));
		scientists[1].setBackgroundColor(Color.parseColor("#b0bec5"));
		scientists[2].setBackgroundColor(Color.parseColor("#cfd8dc"));
		scientists[3].setBackgroundColor(Color.parseColor("#b0bec5"));
		counter = 0;
		cardNo = 1;
		statementTxt.setText(statements[0]);
		statementTxt.setVisibility(View.VISIBLE);
		replayTxt.setVisibility(View.INVISIBLE);
		myAnswerTxt.setVisibility(View.INVISIBLE);
		showAnswerTxt.setVisibility(View.INVISIBLE);
	}

	/**
	 * Dispatches the four buttons by id. Any other clicked view is treated as a scientist panel,
	 * since only panels and buttons get this listener.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.submitTxt) {
			submitAction();
		}
		else if (view.getId() == R.id.showAnswerTxt) {
			showAnwerAction();
		}
		else if (view.getId() == R.id.myAnswerTxt) {
			myAnwerAction();
		}
		else if (view.getId() == R.id.replayTxt) {
			replayAction();
		}
		else {

			String str = statementTxt.getText().toString();
			int normalWidth = MkWidgetUtil.getDpAsPerResolutionX(225);
			int normalHeight = MkWidgetUtil.getDpAsPerResolutionX(140);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(normalWidth, normalHeight);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(2), 0, 0);
			TextView textView = new TextView(ctx);
			textView.setText(str);
			textView.setBackgroundColor(Color.parseColor("#ce93d8"));
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(Color.parseColor("#ffffff"));
			textView.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(16));
			textView.setLayoutParams(params);
			// The tag is the placement number; the card starts with statements[cardNo - 1].
			textView.setTag(cardNo);
			textView.setPadding(MkWidgetUtil.getDpAsPerResolutionX(10), 0, MkWidgetUtil.getDpAsPerResolutionX(10), 0);
			textView.setOnTouchListener(new ChoiceTouchListener());
			textView.setOnDragListener(new ChoiceDragListener());

			LinearLayout linearLayout = (LinearLayout) view;
			// Adds only while the panel holds fewer than three cards and cardNo is at most 11, so
			// at most eleven cards are placed; a tap on a full panel adds nothing and leaves the
			// prompt unchanged.
			if (((LinearLayout) linearLayout.getChildAt(3)).getChildCount() < 3 && cardNo < 12) {
				((LinearLayout) linearLayout.getChildAt(3)).addView(textView);
				// Below 11 the next prompt is shown. At cardNo 11 the eleventh card was just
				// added, so the prompt hides and submit appears.
				if (cardNo < statements.length - 1) {
					statementTxt.setText(statements[cardNo]);
				}
				else {
					statementTxt.setVisibility(View.INVISIBLE);
					submitTxt.setVisibility(View.VISIBLE);
				}
				cardNo++;

			}

			// Once every statement is placed, pad the scientist holding only two cards with an empty slot
			if (cardNo == 12) {
				for (LinearLayout l : scientists) {

					// Eleven cards with at most three per panel force a 3, 3, 3, 2 split, so
					// exactly one panel is padded. On later taps no panel holds two and nothing
					// more is added.
					if (((LinearLayout) l.getChildAt(3)).getChildCount() == 2) {
						normalWidth = MkWidgetUtil.getDpAsPerResolutionX(225);
						normalHeight = MkWidgetUtil.getDpAsPerResolutionX(140);
						LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(normalWidth, normalHeight);
						params1.gravity = Gravity.CENTER_HORIZONTAL;
						params1.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(2), 0, 0);
						TextView txtView = new TextView(ctx);
						txtView.setText("");
						txtView.setGravity(Gravity.CENTER);
						txtView.setTextColor(Color.parseColor("#ffffff"));
						txtView.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(16));
						txtView.setLayoutParams(params1);
						// Tagged 12, the last slot; its blank text equals the empty last
						// statement, which correctOrder places in the second panel's group.
						txtView.setTag(cardNo);
						txtView.setPadding(MkWidgetUtil.getDpAsPerResolutionX(10), 0,
						        MkWidgetUtil.getDpAsPerResolutionX(10), 0);
						txtView.setOnTouchListener(new ChoiceTouchListener());
						txtView.setOnDragListener(new ChoiceDragListener());
						// Takes the panel's own background instead of card purple.
						txtView.setBackground(l.getBackground());
						((LinearLayout) l.getChildAt(3)).addView(txtView);
					}

				}
			}
		}
	}

}

/*
 * Switches a PrePostTestFragment2 into review mode. It loads the review question list, clears
 * saved formative quizzes and re-saves every attempt, and copies each selected answer into
 * MediaHelper's static arrays. It then restyles the top bar, rebuilds one coloured, numbered,
 * tappable indicator per question, resets paging, and attaches the review listeners to the answer,
 * solution and close controls. All state sits on the shared fragment, so quizMode and the
 * MediaHelper arrays must be set before the indicator loop that reads them.
 */
package app.quiz;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.components.AttemptQuestion;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ListIterator;

public final class ReviewModeListener implements View.OnClickListener {

	public final PrePostTestFragment2 fragment;

	public ReviewModeListener(PrePostTestFragment2 fragment) {
		this.fragment = fragment;
	}


	@SuppressLint("NewApi")
	@Override
	public final void onClick(View v) {

		// Invalidating the options menu makes the activity rebuild it for the new mode.
		fragment.getActivity().invalidateOptionsMenu();

		fragment.questionList = fragment.reviewQuestions;
		fragment.questionCount = fragment.reviewQuestions.size();

		// CLEAR ALL FORMATIVE QUIZZES AND KEEP UPDATED QUESTIONS ONLY
		Prefs.getInstance(fragment.rootLayout.getContext()).clearFormativeQuizzes();
		// nextIndex() is read before next(), so each attempt is saved under its zero-based
		// position; the first attempt goes to 0.
		for (ListIterator<AttemptQuestion> iterator = fragment.attemptInfos.listIterator(); iterator.hasNext();) {
			fragment.saveAttemptQuestionInfo(iterator.nextIndex(), iterator.next());
		}

		// Both arrays are sized by selectedAnswers, but the indicator loop indexes them up to
		// questionCount, so selectedAnswers must hold at least that many entries or an
		// ArrayIndexOutOfBoundsException follows.
		MediaHelper.frameIndexes = new int[fragment.selectedAnswers.size()];
		// frameDurations is only allocated here and not filled, so every entry is 0 when the
		// indicator loop compares against it.
		MediaHelper.frameDurations = new int[fragment.selectedAnswers.size()];

		// Each selected answer is copied into frameIndexes at the same position as its question.
		for (ListIterator<Integer> iterator = fragment.selectedAnswers.listIterator(); iterator.hasNext();) {
			int index = iterator.nextIndex();
			MediaHelper.frameIndexes[index] = iterator.next();
			fragment.questionList.get(index);
		}

		// The indicator loop reads quizMode for its label colours.
		fragment.quizMode = 1;  // SHOULD BE PUT BEFORE INDICATOR SETTINGS CALL

		fragment.topBarLayout = (RelativeLayout) fragment.rootLayout.findViewById(R.id.quizTopBar);
		fragment.topBarLayout.setBackgroundColor(Color.parseColor("#585858")); // SET DARK GRAY TOP BAR COLOR
		fragment.flagIcon = (ImageView) fragment.rootLayout.findViewById(R.id.flagIcon);
		fragment.flagIcon.setImageResource(R.drawable.review_icon); // SETTING REVIEW ICON
		fragment.topBarTitle = (TextView) fragment.rootLayout.findViewById(R.id.topBarTextView);
		fragment.topBarTitle.setText("Review Mode");

		// Review restarts at the first question with the attempt round reset.
		fragment.currentIndex = 0;
		fragment.attemptRound = 0;
		fragment.resultBoard.setVisibility(View.GONE);    // HIDE RESULT BOARD
		fragment.mainScreenLayout.setVisibility(View.VISIBLE);
		fragment.contentParent.setVisibility(View.VISIBLE);

		// questionList is reviewQuestions at this point, so this matches the count set above.
		fragment.questionCount = fragment.questionList.size();

		fragment.solutionHeadingContainer = (RelativeLayout) fragment.rootLayout.findViewById(R.id.solutionHeadingContent);

		// A fresh array holds one indicator view per question, and removeAllViews below drops the
		// old views from the strip.
		fragment.indicatorViews = new View[fragment.questionCount];
		FrameLayout.LayoutParams marginParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		marginParams.leftMargin = fragment.dpHeight; // left direction

		fragment.quizIndicatorsContent = (LinearLayout) fragment.rootLayout.findViewById(R.id.quizIndicators);
		fragment.quizIndicatorsContent.setVisibility(View.VISIBLE);

		// adding indicator dynamically
		fragment.quizIndicatorsContent.removeAllViews();
		for (int i = 0; i < fragment.questionCount; i++)
		{
			LinearLayout   layout = new LinearLayout(fragment.rootLayout.getContext());
			// Each cell is dpHeight wide and dpHeight - 40 tall and holds a dpMargin-square label.
			// For example, a dpHeight of 100 gives a 100×60 cell.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fragment.dpHeight, fragment.dpHeight - 40);
			layout.setLayoutParams(params);

			TextView title = new TextView(fragment.rootLayout.getContext());
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(fragment.dpMargin, fragment.dpMargin);
			textParams.gravity = Gravity.CENTER;
			title.setLayoutParams(textParams);
			title.setText(String.valueOf(i + 1));
			title.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(16));

			title.setTextColor(Color.parseColor("#383838"));
			title.setGravity(Gravity.CENTER);
			// quizMode is already 1 here, so every label turns white at 40% opacity instead of
			// keeping the dark default colour.
			if (fragment.quizMode == 1 || fragment.quizMode == 2) {
				title.setTextColor(Color.parseColor("#ffffff"));
				title.setAlpha((float) 0.4);
			}

			layout.addView(title);
			fragment.indicatorViews[i] = layout;
			// -1 means gray; a value equal to frameDurations, which is 0 here, means green;
			// anything else means red. For example, a stored 0 is green and a 2 is red.
			if (MediaHelper.frameIndexes[i] == -1) {
				title.setBackgroundResource(R.drawable.quiz_gray_oval_indicator_state);  // GRAY STATE
			} else if (MediaHelper.frameIndexes[i] == MediaHelper.frameDurations[i]) {
				title.setBackgroundResource(R.drawable.quiz_green_oval_indicator_state); // GREEN STATE
			} else {
				title.setBackgroundResource(R.drawable.quiz_red_oval_indicator_state);   // RED STATE
			}

			// Each indicator carries its own zero-based index, so tapping it jumps straight to
			// that question through IndicatorClickListener.
			layout.setOnClickListener(new IndicatorClickListener(fragment, i));

			fragment.quizIndicatorsContent.addView(layout);
		}

		// Paging is rebuilt after currentIndex and the indicators are reset, and startTime
		// restarts the timing for review.
		fragment.initializePaging();
		fragment.startTime = System.currentTimeMillis();
		fragment.lastSavedIndex = 99;
		fragment.nextButton.setVisibility(View.VISIBLE);
		// On the first question only the next button shows.
		fragment.prevButton.setVisibility(View.INVISIBLE);

		// Touch is disabled so the panel moves only through the listeners attached below, not by
		// dragging.
		fragment.slidingPanel.setTouchEnabled(false);

		// The three tab views are looked up again from rootLayout before the review listeners are
		// attached to them.
		fragment.yourAnswerView = (TextView) fragment.rootLayout.findViewById(R.id.assessmentYourAnswer);
		fragment.correctAnswerView = (TextView) fragment.rootLayout.findViewById(R.id.assessmentCorrectAnswer);
		fragment.solutionView = (TextView) fragment.rootLayout.findViewById(R.id.assessmentSolution);

		fragment.yourAnswerView.setOnClickListener(new ToggleFirstListener(fragment));
		fragment.correctAnswerView.setOnClickListener(new ToggleSecondListener(fragment));
		fragment.solutionView.setOnClickListener(new PanelExpandClickListener(fragment));
		fragment.flagBadgeIcon = (ImageView) fragment.rootLayout.findViewById(R.id.quizCloseBtn);
		fragment.flagBadgeIcon.setVisibility(View.VISIBLE);
		fragment.flagBadgeIcon.setOnClickListener(new CollapseSolutionListener(fragment));
	}
}

/*
 * Shows a quiz result as a fragment. onCreateView inflates the result layout, reads an
 * AssessmentResultData from the arguments under "resultData" and adds one result box to the box
 * container. The box takes its greeting, detail text, colour and icon from the score band and the
 * test type. It also shows the lesson name and the whole-number percentage.
 */
package com.bradenor.dalbetro.interaction.common;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradenor.dalbetro.cbse.g09.s02.R;

public class QuizResultBoard extends Fragment {

	/**
	 * Drops the decimal part only when it is zero: 75.0 gives "75" and 75.5 gives "75.5".
	 */
	private String convertFloatToPercentage(float percentage) {

		int integerValue = (int) percentage;
		String outputStr = "";
		if (percentage - integerValue == 0) {
			outputStr = "" + integerValue;
		} else {
			outputStr = "" + percentage;
		}
		return outputStr;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		RelativeLayout parent = (RelativeLayout) inflater.inflate(
				R.layout.quiz_result_layout, container, false);
		LinearLayout quizResultBoxsContainer = (LinearLayout) parent
				.findViewById(R.id.resultBoxContainer);

		// The fragment must be created with arguments that hold a parcelable under "resultData";
		// without arguments, getArguments returns null and the next line throws.
		Bundle bundle = this.getArguments();
		AssessmentResultData resultData = (AssessmentResultData) bundle
				.getParcelable("resultData");
		createResultReportBox(resultData, inflater, container,
				quizResultBoxsContainer);

		return parent;
	}

	private void createResultReportBox(AssessmentResultData resultData,
			LayoutInflater inflater, ViewGroup container,
			LinearLayout quizResultBoxsContainer) {

		RelativeLayout quizResultBox = (RelativeLayout) inflater.inflate(
				R.layout.quiz_result_box, container, false);

		TextView resultBoxScore = (TextView) quizResultBox
				.findViewById(R.id.resultBoxScore);
		TextView resultBoxDetail = (TextView) quizResultBox
				.findViewById(R.id.resultBoxDetail);
		ImageView resultBoxIcon = (ImageView) quizResultBox
				.findViewById(R.id.resultBoxIcon);
		TextView resultBoxGreeting = (TextView) quizResultBox
				.findViewById(R.id.resultBoxGreeting);
		TextView resultBoxTopicTitle = (TextView) quizResultBox
				.findViewById(R.id.resultBoxTopicTitle);

		int greetingStringResId = 0;
		int detailStringResId = 0;
		int colourValue = 0;
		int drawableResId = 0;
		// The percentage is truncated, not rounded, so 79.9 becomes 79, falls in the 60-79 band
		// and is shown as 79%.
		int percentage = (int) resultData.getPercentage();
		// The bands are 100, 80-99, 60-79 and 40-59; every other value, including values above 100
		// or below 0, takes the last branch.
		if (percentage == 100) {
			// Type 1 selects the post-test texts and any other type selects the pre-test texts; a
			// score of 100 uses one greeting for both.
			detailStringResId = (resultData.getType() == 1) ? R.string.quizPostTestResult100Marks
					: R.string.quizPreTestResult100Marks;
			greetingStringResId = R.string.quizTestResultGreeting100;
			colourValue = Color.parseColor("#5D78FF");
			drawableResId = R.drawable.quiz_ico_result_owesome;

		} else if (percentage > 79 && percentage < 100) {
			detailStringResId = (resultData.getType() == 1) ? R.string.quizPostTestResult80_99Marks
					: R.string.quizPreTestResult80_99Marks;
			greetingStringResId = (resultData.getType() == 1) ? R.string.quizPostTestResultGreeting80_99
					: R.string.quizPreTestResultGreeting80_99;
			colourValue = Color.parseColor("#5D78FF");
			drawableResId = R.drawable.quiz_ico_result_owesome;
		} else if (percentage > 59 && percentage < 80) {

			detailStringResId = (resultData.getType() == 1) ? R.string.quizPostTestResult60_79Marks
					: R.string.quizPreTestResult60_79Marks;
			greetingStringResId = (resultData.getType() == 1) ? R.string.quizPostTestResultGreeting60_79
					: R.string.quizPreTestResultGreeting60_79;
			colourValue = Color.parseColor("#B3D101");
			drawableResId = R.drawable.quiz_ico_result_welldone;

		} else if (percentage > 39 && percentage < 60) {

			detailStringResId = (resultData.getType() == 1) ? R.string.quizPostTestResult40_59Marks
					: R.string.quizPreTestResult40_59Marks;
			greetingStringResId = (resultData.getType() == 1) ? R.string.quizPostTestResultGreeting40_59
					: R.string.quizPreTestResultGreeting40_59;
			colourValue = Color.parseColor("#3852B3");
			drawableResId = R.drawable.quiz_ico_result_welltried;

		} else {

			// This band tests for type 0 instead, so here any type other than 0 gets the post-test
			// texts. In the bands above, any type other than 1 gets the pre-test texts.
			detailStringResId = (resultData.getType() == 0) ? R.string.quizPreTestResult0_39Marks
					: R.string.quizPostTestResult0_39Marks;
			greetingStringResId = (resultData.getType() == 0) ? R.string.quizPreTestResultGreeting0_39
					: R.string.quizPostTestResultGreeting0_39;
			colourValue = Color.RED;
			drawableResId = R.drawable.quiz_ico_result_poor;
		}

		resultBoxTopicTitle.setText(resultData.getLesonName());
		resultBoxGreeting.setText(greetingStringResId);
		resultBoxGreeting.setTextColor(colourValue);
		
		resultBoxDetail.setText(detailStringResId);
		resultBoxScore.setText(percentage + "%");
		resultBoxIcon.setImageResource(drawableResId);
		quizResultBoxsContainer.addView(quizResultBox);
	}

}

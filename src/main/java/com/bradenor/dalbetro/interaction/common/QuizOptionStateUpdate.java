/*
 * Defines the callbacks the quiz option adapters delegate to: recording which position a row
 * received, rescoring a row, repositioning a floating answer view and building row views. The
 * three getView overloads match the three adapters, so one implementation serves every adapter
 * kind and receives that adapter's own lists.
 */
package com.bradenor.dalbetro.interaction.common;

import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

public interface QuizOptionStateUpdate {
	
	public void saveSelected(int currSelectedItem, int position);
	public void resetFloatingAnswerItemsPosition(View view,int position);
	public View getView(LayoutInflater inflater, ArrayList<String> optionsList,int position,ArrayList<Integer> prevAttemptAnswersResultsBg,ArrayList<String> ansItems, ArrayList<Integer> quizAnwerIndicator);
	/**
	 * Adapters pass a row's stored score and keep the returned value in its place.
	 */
	public int resetScoreForMMCQ(int currSelectedItem, int position, int score);
	public View getView(QuizImageOptionListAdapter quizImageOptionListAdapter,
			LayoutInflater inflater, int i,
			ArrayList<String> optionsList2,
			ArrayList<Integer> prevAttemptAnswersResultsBg2,
			ArrayList<String> ansItems2,
			ArrayList<Integer> quizAnwerIndicator2);
	public View getView(QuizImageOptionMMCQAdapter quizImageOptionMMCQAdapter,
			LayoutInflater inflater, int i,
			ArrayList<String> optionsList2,
			ArrayList<Integer> prevAttemptAnswersResultsBg2,
			ArrayList<String> ansItems2,
			ArrayList<Integer> quizAnwerIndicator2);

}

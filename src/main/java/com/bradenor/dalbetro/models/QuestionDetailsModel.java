/*
 * Holds a question's id, text, explanation, options and right answers. The constructor creates
 * both lists empty, so callers can add to them without creating them first.
 */
package com.bradenor.dalbetro.models;

import java.util.ArrayList;

public class QuestionDetailsModel {
	public int questionId = 0;
	public String question = "";
	public String explanation = "";
	public ArrayList<OptionsModel> options;
	public ArrayList<RightAnswerModel> rightAnswers; 
	public QuestionDetailsModel() {
		options = new ArrayList<OptionsModel>();
		rightAnswers = new ArrayList<RightAnswerModel>();
	}

}

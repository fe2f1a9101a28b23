package com.bradenor.dalbetro.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One attempted quiz question with its options, right answers and the user's answer, as shown
 * on the review pages. Serializable, so review lists can travel in a Bundle.
 */
public class AttemptedQuestionDetailsModel implements Serializable {
	public int questionId;
	public int topicId;
	public int syllabusId;
	public String question;
	public String explanation;
	public String quizType;
	public String quizFrom;
	public String chapterId;
	public ArrayList<OptionsModel> options = new ArrayList<>();
	public ArrayList<RightAnswerModel> rightAnswers = new ArrayList<>();
	/** 0 not attempted, 1 correct, 2 wrong. */
	public int attemptStatus;
	public int attemptedAnswerId;
	public String[] attemptedAnswerIds = {};
	public double scorePercentage;
	public double topicScore;

	public AttemptedQuestionDetailsModel() {
	}
}

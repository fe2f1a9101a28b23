package com.bradenor.dalbetro.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One attempt of a quiz set, or one topic row of an attempt's report. The counters hold question
 * counts; percentages are 0 to 100. questions holds the attempted questions of the row.
 */
public class AttemptedQuizSetModel implements Serializable {
	public int id;
	public int quizSetId;
	public int attemptId;
	public int attemptedQuizSetId;
	public int syllabusId;
	public int topicId;
	public String name;
	public String title;
	public String description;
	public String topicName;
	public String attemptedDate;
	/** Time taken in minutes; 0 when not known. */
	public int timeTaken;
	public int totalAttempted;
	public int totalQuestions;
	public int correct;
	public int incorrect;
	public int skipped;
	public int correctCount;
	public int incorrectCount;
	public int skippedCount;
	public int correctAnswers;
	public int incorrectAnswers;
	public int skippedQuestions;
	public int correctPercentage;
	public double percentage;
	public double scorePercentage;
	public double score;
	public double totalScore;
	public ArrayList<AttemptedQuestionDetailsModel> questions = new ArrayList<>();
	public ArrayList<AttemptedQuestionDetailsModel> details;

	public AttemptedQuizSetModel() {
	}
}

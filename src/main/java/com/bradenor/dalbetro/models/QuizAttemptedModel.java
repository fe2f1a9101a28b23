/*
 * Holds an array of answer strings plus correct, wrong, skipped and unattempted counts, each count
 * starting at zero.
 */
package com.bradenor.dalbetro.models;

public class QuizAttemptedModel {
	public String[] answers;
	public int correctCount = 0;
	public int wrongCount = 0;
	public int skippedCount = 0;
	public int unattemptedCount = 0;
	
	public QuizAttemptedModel() {
	}
}

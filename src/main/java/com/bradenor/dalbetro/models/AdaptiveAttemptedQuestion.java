/*
 * Holds one attempted question with its answer texts, selected indexes, an index-to-answer map and
 * an answered flag.
 */
package com.bradenor.dalbetro.models;

import app.quiz.Question2;

import java.util.ArrayList;
import java.util.HashMap;

public class AdaptiveAttemptedQuestion {
	public Question2 question;
	public ArrayList<String> answerTexts;
	public ArrayList<Integer> selectedIndexes;
	public HashMap<Integer, String> indexToAnswer;
	public boolean answered;
	
	
}

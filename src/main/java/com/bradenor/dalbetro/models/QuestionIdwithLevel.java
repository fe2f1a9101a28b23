/*
 * Holds a list of question id strings, which starts null.
 */
package com.bradenor.dalbetro.models;

import java.util.ArrayList;

public class QuestionIdwithLevel {

	public ArrayList<String> questionIds;
}

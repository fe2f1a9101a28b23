package com.bradenor.dalbetro.models;

public class ModelQuestionNumbers {

	/**
	 * answered holds the 1-based question number and total the attempt status (0 not attempted,
	 * 1 right, 2 wrong); both start at zero until a caller sets them.
	 */
	public int answered=0;
	public int total=0;
	public ModelQuestionNumbers() {
	}

}

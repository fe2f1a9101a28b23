package com.bradenor.dalbetro.models;

public class ModelQuestionNumbers {

	/**
	 * Both counters start at zero until a caller updates them.
	 */
	public int answered=0;
	public int unanswered=0;
	public ModelQuestionNumbers() {
	}

}

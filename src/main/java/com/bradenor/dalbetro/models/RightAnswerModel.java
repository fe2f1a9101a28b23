/*
 * Serializable holder of a single option id, defaulting to zero.
 */
package com.bradenor.dalbetro.models;

import java.io.Serializable;

public class RightAnswerModel implements Serializable {
public int optionId = 0;
	public RightAnswerModel() {
	}

}

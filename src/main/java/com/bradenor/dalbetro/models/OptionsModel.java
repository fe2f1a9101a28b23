/*
 * Serializable option pairing an option id with its text, defaulting to zero and empty.
 */
package com.bradenor.dalbetro.models;

import java.io.Serializable;

public class OptionsModel implements Serializable {
	public int optionId = 0;
	public String text = "";
	public OptionsModel() {
	}

}

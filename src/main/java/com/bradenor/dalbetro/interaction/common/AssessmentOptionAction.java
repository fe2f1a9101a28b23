/*
 * Interface declaring two parameterless void callbacks, action1 and action2, for implementers.
 */
package com.bradenor.dalbetro.interaction.common;

public interface AssessmentOptionAction {
	public void action1();
	public void action2();
}

/*
 * Interface that declares no methods, so implementers provide nothing.
 */
package com.bradenor.dalbetro.interaction.common;

public interface AssessmentOptionLayoutInterface {


}

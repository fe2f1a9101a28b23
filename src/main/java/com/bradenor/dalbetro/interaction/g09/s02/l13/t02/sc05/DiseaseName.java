/*
 * Holds a disease name and its type; TableContainer compares the type against the player's answer.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc05;

public class DiseaseName {

	public String diseaseName;
	public String diseasetype;
	public DiseaseName(String diseaseName,String diseasetype)
	{
		this.diseaseName = diseaseName;
		this.diseasetype = diseasetype;
	}
}

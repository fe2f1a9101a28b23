/*
 * Holds a sample paper's name and numeric id, with no defaults.
 */
package com.bradenor.dalbetro.models;

public class SamplePaperModel {
	public
	String name;
	public
	int id;

}

/*
 * Holds a title, subtitle, question count and time limit, defaulting to empty strings and zero.
 */
package com.bradenor.dalbetro.models;

public class Model_TestPrepData {
	public String title="", subtitle="";
	public int questionCount=0, timeLimit=0;
	
	public Model_TestPrepData() {
	}

}

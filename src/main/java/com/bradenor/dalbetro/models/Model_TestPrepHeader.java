/*
 * Holds a title, a subtitle and test-prep entries, whose list the constructor creates empty rather
 * than null.
 */
package com.bradenor.dalbetro.models;

import java.util.ArrayList;

public class Model_TestPrepHeader {
	public String title="", subtitle="";
	public ArrayList<Model_TestPrepData> items;
	
	public Model_TestPrepHeader() {
		items = new ArrayList<Model_TestPrepData>();
	}

}

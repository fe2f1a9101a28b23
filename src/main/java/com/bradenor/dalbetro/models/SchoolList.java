/*
 * Holds the key strings schoolName and schoolCode and a position starting at zero.
 */
package com.bradenor.dalbetro.models;

public class SchoolList {
	
	public String nameKey = "schoolName";
	public String codeKey = "schoolCode";
	public int position = 0;
	
	public SchoolList(){
		
	}
}

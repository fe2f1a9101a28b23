/*
 * Holds an int id array plus a title and message, both starting empty.
 */
package com.bradenor.dalbetro.models;

public class AutoJSONMessageList {
	public int []ids;
	public String title = "";
	public String message = "";
	
	public AutoJSONMessageList() {
		
   	}
}

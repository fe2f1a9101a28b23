/*
 * Holds a title, message, header and item arrays with item ids, a selected flag and a position.
 */
package com.bradenor.dalbetro.models;

public class AutoRecyclerMessage {
	public String title = "";
	public String message = "";
	
	public String[] headers;
	public String[] items;
	public int[] itemIds;
	public boolean selected = false;
	public int position = 0;
	
	public AutoRecyclerMessage() {
		
   	}
}

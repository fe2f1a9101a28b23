/*
 * Pairs a screen id with an index, both set by its only constructor.
 */
package com.bradenor.dalbetro.models;

public class LessonTopicScreenItem {
	
	public int screenId;
	public int index;
	
	public LessonTopicScreenItem(int id, int index){
		this.screenId = id;
		this.index = index;
	}
}

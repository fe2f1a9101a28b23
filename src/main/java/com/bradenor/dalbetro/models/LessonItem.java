/*
 * Holds a lesson's numeric id and its title, with no default title.
 */
package com.bradenor.dalbetro.models;

public class LessonItem {
	
	public int lessonId;
	public String title;
	
}

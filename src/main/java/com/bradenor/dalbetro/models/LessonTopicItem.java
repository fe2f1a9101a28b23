/*
 * Holds a topic id, a title and a list of screens that starts null.
 */
package com.bradenor.dalbetro.models;

import java.util.ArrayList;

public class LessonTopicItem {
	
	public int topicId;
	public String title;
	public ArrayList<LessonTopicScreenItem> screens;
	
}

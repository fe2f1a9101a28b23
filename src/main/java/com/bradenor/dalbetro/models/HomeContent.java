/*
 * Groups one lesson with its list of topics; the list starts null.
 */
package com.bradenor.dalbetro.models;

import java.util.ArrayList;

public class HomeContent {
	
	public LessonItem lesson;
	public ArrayList<LessonTopicItem> topics;
	
}

package com.bradenor.dalbetro.models;

import java.util.ArrayList;

/**
 * A lesson entry of the lesson mapping json: its number, name, icon drawable name and the ids of
 * the lessons (content) it groups. name repeats lessonName, and lessonIds and contentIds are the
 * same list as subLessonIds.
 */
public class JsonLessonDetails {
	public int lessonNumber;
	public String lessonName;
	public String name;
	public String iconName;
	public ArrayList<Integer> subLessonIds;
	public ArrayList<Integer> lessonIds;
	public ArrayList<Integer> contentIds;

	public JsonLessonDetails(int lessonNumber, String lessonName, String iconName,
			ArrayList<Integer> subLessonIds) {
		this.lessonNumber = lessonNumber;
		this.lessonName = lessonName;
		this.name = lessonName;
		this.iconName = iconName;
		this.subLessonIds = subLessonIds;
		this.lessonIds = subLessonIds;
		this.contentIds = subLessonIds;
	}
}

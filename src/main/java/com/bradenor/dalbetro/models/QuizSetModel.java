package com.bradenor.dalbetro.models;

import java.io.Serializable;

/**
 * A school quiz set. description holds the syllabus path ("Subject >> Lesson >> ..."), duration
 * is in minutes (0: no time limit) and multiAttempt is 1 when the set may be taken again.
 */
public class QuizSetModel implements Serializable {
	public int id;
	public String name;
	public String description;
	public String publishedDate;
	public int duration;
	public int questionCount;
	public int multiAttempt;

	public QuizSetModel() {
	}
}

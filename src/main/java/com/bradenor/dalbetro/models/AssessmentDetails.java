package com.bradenor.dalbetro.models;

import java.io.Serializable;

/**
 * The lesson an assessment belongs to. An assessment is keyed by its lesson, so assessmentId and
 * chapterId start as the lesson id. type selects the question database (1 for the lesson's own
 * questions, 0 for the shared pool).
 */
public class AssessmentDetails implements Serializable {
	public int lessonId;
	public int lessonNumber;
	public int subjectId;
	public String description;
	public int assessmentId;
	public int chapterId;
	public int type;

	public AssessmentDetails() {
	}

	public AssessmentDetails(int lessonId, int lessonNumber, int subjectId, String description) {
		this.lessonId = lessonId;
		this.lessonNumber = lessonNumber;
		this.subjectId = subjectId;
		this.description = description;
		this.assessmentId = lessonId;
		this.chapterId = lessonId;
	}
}

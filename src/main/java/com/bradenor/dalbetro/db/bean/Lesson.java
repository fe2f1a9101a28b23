package com.bradenor.dalbetro.db.bean;

import java.io.Serializable;

/**
 * A row of the lesson table (id, subject_id, lesson_num, title, complete, keywords, active,
 * bg_image, lesson_order, grade, new_lesson_num, old_chapter) plus the display values the lesson
 * lists keep on it.
 *
 * The same value goes by several names in the callers: id and lessonId are the lesson id;
 * lessonNum, num, number and lessonNumber the lesson number; title, name, lessonName and
 * lessonTitle the title. LessonDao fills every name; setId, setNumber and setTitle do the same.
 */
public class Lesson implements Serializable {

	public int id;
	public int lessonId;
	public int subjectId;

	public int lessonNum;
	public int num;
	public int number;
	public int lessonNumber;
	/** Number shown for the lesson; the domain numbering may differ from lessonNum. */
	public int displayNumber;
	public int indiaLessonNumber;
	public int altNumber;
	public int sequenceNo;
	public int serialNo;

	public String title;
	public String name;
	public String lessonName;
	public String lessonTitle;

	public int complete;
	/** 1 when the lesson is available, 0 when not; the csv's column 6. */
	public int active = 1;
	/** "old" for a lesson kept from the earlier syllabus, "" otherwise. */
	public String status = "";
	public String bgImage = "";
	public String iconName;
	public int lessonOrder;
	public int grade;

	public int code;
	public int contentId;
	public int folderName;
	public int pdfId;
	public int progress;
	public int progressPercentage;

	public Lesson() {
	}

	public void setActive(int active) {
		this.active = active;
	}

	/** Same as setActive: the csv loaders name column 6 either way. */
	public void setStatus(int active) {
		this.active = active;
	}

	public void setId(int id) {
		this.id = id;
		this.lessonId = id;
	}

	public void setNumber(int number) {
		this.lessonNum = number;
		this.num = number;
		this.number = number;
		this.lessonNumber = number;
		this.displayNumber = number;
		this.indiaLessonNumber = number;
		this.sequenceNo = number;
		this.serialNo = number;
	}

	public void setTitle(String title) {
		this.title = title;
		this.name = title;
		this.lessonName = title;
		this.lessonTitle = title;
	}

	/** Lists and adapters that call toString show the title. */
	@Override
	public String toString() {
		return title;
	}
}

package app.model;

/**
 * A lesson of the country (domain) syllabus; its sub-lessons are lessons of the app's own syllabus
 * mapped to it (subLessonCount of them).
 */
public class CountryLessonItem {
    public int lessonId;
    public int lessonNumber;
    public String lessonName = "";
    public int subLessonCount;
}

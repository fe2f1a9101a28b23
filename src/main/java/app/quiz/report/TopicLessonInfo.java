package app.quiz.report;

/**
 * Where a quiz question belongs: its topic, lesson, subject and class, as read from the syllabus
 * tables. subjectId is 1 for maths and 2 for science.
 */
public final class TopicLessonInfo {
	public int topicId;
	public String topicName;
	public int topicNumber;
	public int lessonId;
	public String lessonName;
	public int lessonNumber;
	public int subjectId;
	public String subjectName;
	public int classId;

	public TopicLessonInfo() {
	}
}

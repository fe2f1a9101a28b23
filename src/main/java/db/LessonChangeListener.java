package db;

/** A view that shows one lesson's content and loads another lesson's when the choice changes. */
public interface LessonChangeListener {

	void loadLesson(int lessonId);
}

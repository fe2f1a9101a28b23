package callbacks;

/**
 * Marks the activity hosting the lesson list adapters (the lesson list screen).
 */
public interface LessonListHost {
}

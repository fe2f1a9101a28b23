package app.callback;

import java.util.ArrayList;

import app.model.CountryLessonItem;
import app.model.LessonItem2;

/**
 * The school content lessons screen, as its loaders and list adapters see it: the loaders report
 * the lessons that arrived or that none could be had, the rows their clicks.
 */
public interface LessonListener {

    /** The subject's lessons arrived. */
    void onSubjectsLoaded(ArrayList<LessonItem2> items);

    /** The country syllabus lessons of the subject arrived. */
    void onIndomainLessonsLoaded(ArrayList<CountryLessonItem> items);

    /** No lessons could be had. */
    void onNoLessons();

    /** No country syllabus lessons could be had: the subject switch shows instead. */
    void showSwitchSubject();

    /** The lesson row at the position closes. */
    void collapseSubject(int parentPosition);

    /** The lesson row at the position opens: its topics are asked for. */
    void onLessonSelected(int lessonId, int clickedPosition);

    void openTopic(int topicId, int topicNumber, String topicName);

    void onIndomainLessonSelected(int lessonId, int lessonNumber, String lessonName);
}

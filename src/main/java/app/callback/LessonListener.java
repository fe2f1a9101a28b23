package app.callback;

import java.util.ArrayList;

import app.model.CountryLessonItem;
import app.model.LessonItem2;

/**
 * The school content lessons screen, as its loaders and list adapters see it. The loaders report
 * with showLessons / showCountryLessons and their error forms, the rows with the click methods;
 * each of those hands on to the screen's own method.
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

    default void showLessons(ArrayList<LessonItem2> items) {
        onSubjectsLoaded(items);
    }

    default void showLessonsError() {
        onNoLessons();
    }

    default void showCountryLessons(ArrayList<CountryLessonItem> items) {
        onIndomainLessonsLoaded(items);
    }

    default void showCountryLessonsError() {
        showSwitchSubject();
    }

    default void onLessonCollapse(int position) {
        collapseSubject(position);
    }

    default void onLessonExpand(int lessonId, int position) {
        onLessonSelected(lessonId, position);
    }

    default void onTopicClick(int topicId, int topicNumber, String topicName) {
        openTopic(topicId, topicNumber, topicName);
    }

    default void onDomainLessonClick(int lessonId, int lessonNumber, String lessonName) {
        onIndomainLessonSelected(lessonId, lessonNumber, lessonName);
    }
}

package app.callback;

import java.util.ArrayList;

/**
 * Told by TopicLoader about the topics of the lesson row it was started for: showTopics puts them
 * under the row (updateSubjectItem), showTopicsError leaves the screen as it is (onCleared).
 */
public interface SubjectSelectListener {

    void updateSubjectItem(int parentPosition, ArrayList topics);

    void onCleared();

    default void showTopics(int clickedPosition, ArrayList topics) {
        updateSubjectItem(clickedPosition, topics);
    }

    default void showTopicsError() {
        onCleared();
    }
}

package app.callback;

import java.util.ArrayList;

/**
 * Told by TopicLoader about the topics of the lesson row it was started for: updateSubjectItem puts
 * them under the row, onCleared (no topics) leaves the screen as it is.
 */
public interface SubjectSelectListener {

    void updateSubjectItem(int parentPosition, ArrayList topics);

    void onCleared();
}

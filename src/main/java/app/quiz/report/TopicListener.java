/*
 * Callbacks that a host context implements; TopicAdapter casts its context to this type.
 */
package app.quiz.report;

import java.util.ArrayList;

public interface TopicListener {
    void onTopicsLoaded(String quizSetName, ArrayList topics);
    void onTopicSelected(int topicIndex, String topicName);
    void onReportDismissed();
}

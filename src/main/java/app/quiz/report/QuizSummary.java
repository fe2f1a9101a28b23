/*
 * Plain mutable holder for one quiz result: its counts, result text, attempt number, quiz set,
 * topic and label.
 */
package app.quiz.report;

public final class QuizSummary {

    public int totalCount;
    public int correctCount;
    public int skippedCount;
    public String resultText;
    public int attemptCount;
    public int quizSetId;
    public int topicId;
    public String topicName;
    public String label;
}

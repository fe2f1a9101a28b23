/*
 * Holds one answered question of a quiz as plain public fields, filled either by hand through the
 * empty constructor or from the current row of a cursor over previous_posttest. QuizSubmitter
 * reads these rows to build its submit and result JSON.
 */
package app.database;

import android.database.Cursor;

/** One persisted quiz answer row from previous_posttest. */
public final class QuizAttemptRow {
    public int chapterId;
    public int topicId;
    public int questionId;
    public int attemptStatus; // 0 skipped, 1 correct, 2 incorrect
    public String answerIds; // with the surrounding [" and "] removed
    public String quizsetId;
    public String quizType;
    public double scorePercentage;
    public double duration;
    public double topicScore;

    public QuizAttemptRow() {

    }

    /** Reads one row from a cursor over previous_posttest. */
    public QuizAttemptRow(final Cursor cursor) {
        // Reads only the row the cursor points at and never moves it; columns are found by name,
        // so a query lacking any of them makes getColumnIndexOrThrow throw
        // IllegalArgumentException.
        this.chapterId = cursor.getInt(cursor.getColumnIndexOrThrow("chapter_id"));
        this.topicId = cursor.getInt(cursor.getColumnIndexOrThrow("topic_id"));
        this.questionId = cursor.getInt(cursor.getColumnIndexOrThrow("question_id"));
        this.attemptStatus = cursor.getInt(cursor.getColumnIndexOrThrow("attempted_ans_staus"));
        // Example: a stored value of ["12"] becomes 12; text without those exact brackets passes
        // through unchanged.
        this.answerIds = cursor.getString(cursor.getColumnIndexOrThrow("attempted_ans_ids")).replace("[\"", "").replace
                ("\"]", "");
        this.quizsetId = cursor.getString(cursor.getColumnIndexOrThrow("quizset_id"));
        this.quizType = cursor.getString(cursor.getColumnIndexOrThrow("quiz_type"));
        // sync_status and quiz_from are read but not kept.
        cursor.getInt(cursor.getColumnIndexOrThrow("sync_status"));
        this.duration = cursor.getDouble(cursor.getColumnIndexOrThrow("duration"));
        this.topicScore = cursor.getDouble(cursor.getColumnIndexOrThrow("topic_score"));
        this.scorePercentage = cursor.getDouble(cursor.getColumnIndexOrThrow("score_percentage"));
        cursor.getString(cursor.getColumnIndexOrThrow("quiz_from"));
    }
}

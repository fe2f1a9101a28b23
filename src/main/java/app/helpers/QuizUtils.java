package app.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bradenor.dalbetro.models.AttemptedQuestionDetailsModel;
import com.bradenor.dalbetro.models.AttemptedQuizSetModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import app.assessment.AssessmentDao;
import app.quiz.report.QuizSummary;

/**
 * Look-ups in the assessment database for the quizzes: mapping between the app's own (old record)
 * lesson and topic ids and the server ids, topic details, the stored quiz attempts
 * (previous_posttest) and their sync state. Methods given a dao use it as opened by the caller;
 * methods given a context open and close their own.
 * Attempt status of a stored answer: 1 correct, 2 incorrect, 0 skipped.
 */
public final class QuizUtils {

    private QuizUtils() {
    }

    private static String[] args(Object... values) {
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = String.valueOf(values[i]);
        }
        return out;
    }

    private static int firstInt(SQLiteDatabase db, String query, String[] args, int fallback) {
        Cursor cursor = db.rawQuery(query, args);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : fallback;
        } finally {
            cursor.close();
        }
    }

    private static int lastInt(SQLiteDatabase db, String query, String[] args, int fallback) {
        Cursor cursor = db.rawQuery(query, args);
        try {
            return cursor.moveToLast() && !cursor.isNull(0) ? cursor.getInt(0) : fallback;
        } finally {
            cursor.close();
        }
    }

    private static ArrayList<String> strings(SQLiteDatabase db, String query, String[] args) {
        ArrayList<String> list = new ArrayList<String>();
        Cursor cursor = db.rawQuery(query, args);
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static int[] ints(SQLiteDatabase db, String query, String[] args) {
        Cursor cursor = db.rawQuery(query, args);
        try {
            int[] out = new int[cursor.getCount()];
            int i = 0;
            while (cursor.moveToNext()) {
                out[i++] = cursor.getInt(0);
            }
            return out;
        } finally {
            cursor.close();
        }
    }

    private static AssessmentDao openDao(Context context) {
        AssessmentDao dao = new AssessmentDao(context);
        dao.openDatabase();
        return dao;
    }

    /** Server lesson ids (active lessons) of the app's lesson {@code oldLessonId}. */
    public static int[] getTopicIdsByRecord(int oldLessonId, Context context) {
        AssessmentDao dao = openDao(context);
        try {
            return ints(dao.database, "SELECT id FROM lessons WHERE old_record_id = ? AND status = 1", args(oldLessonId));
        } finally {
            dao.closeDatabase();
        }
    }

    /** Server topic ids of the app's topics {@code oldTopicIds}, in the same order (0 if unknown). */
    public static int[] getTopicIdsByOldRecordIds(Context context, int[] oldTopicIds) {
        AssessmentDao dao = openDao(context);
        try {
            int[] out = new int[oldTopicIds.length];
            for (int i = 0; i < oldTopicIds.length; i++) {
                out[i] = lastInt(dao.database, "SELECT id FROM topics WHERE old_record_id = ?", args(oldTopicIds[i]), 0);
            }
            return out;
        } finally {
            dao.closeDatabase();
        }
    }

    /** Name of the app's topic {@code topicId}; "" when it is not in the database. */
    public static String getTopicName(int topicId, AssessmentDao dao) {
        Cursor cursor = dao.database.rawQuery("SELECT topic_name FROM topics WHERE old_record_id = ?", args(topicId));
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    /**
     * Where the app's topic {@code topicId} belongs: quizSetId the topic's id, label its name,
     * topicName the lesson name, attemptCount the app's lesson id, skippedCount the lesson number, totalCount the class (grade), topicId the
     * topic number, resultText the subject name and correctCount the subject (1 maths, 2
     * science). An unknown topic gives an empty summary.
     */
    public static QuizSummary getTopicInfo(int topicId, AssessmentDao dao) {
        QuizSummary summary = new QuizSummary();
        Cursor cursor = dao.database.rawQuery(
                "SELECT topics.topic_num, lessons.old_record_id, lessons.lesson_name, lessons.lesson_num,"
                        + " subjects.subject_name, subjects.class_id, topics.old_record_id, topics.topic_name FROM topics"
                        + " LEFT JOIN lessons ON lessons.id = topics.lesson_id"
                        + " LEFT JOIN subjects ON subjects.id = lessons.subject_id"
                        + " WHERE topics.old_record_id = ? AND topics.status = 1", args(topicId));
        try {
            if (cursor.moveToFirst()) {
                summary.topicId = cursor.getInt(0);
                summary.attemptCount = cursor.getInt(1);
                summary.topicName = cursor.getString(2);
                summary.skippedCount = cursor.getInt(3);
                summary.resultText = cursor.getString(4);
                summary.totalCount = cursor.getInt(5);
                summary.correctCount = "maths".equalsIgnoreCase(summary.resultText) ? 1 : 2;
                summary.quizSetId = cursor.getInt(6);
                summary.label = cursor.getString(7);
            }
        } finally {
            cursor.close();
        }
        return summary;
    }

    /**
     * Stores quiz attempt rows in previous_posttest, a row of the same key replacing the stored
     * one; all rows or none.
     */
    public static void replacePreviousPosttests(Context context, ArrayList<ContentValues> rows) {
        AssessmentDao dao = openDao(context);
        SQLiteDatabase db = dao.database;
        try {
            db.beginTransaction();
            try {
                for (ContentValues row : rows) {
                    db.insertWithOnConflict("previous_posttest", null, row, SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            dao.closeDatabase();
        }
    }

    /**
     * The app's (old record) id of server lesson {@code serverId} (kind 1) or server topic
     * {@code serverId} (kind 2); 0 when unknown.
     */
    public static int getOldRecordId(int serverId, int kind, AssessmentDao dao) {
        String table = kind == 1 ? "lessons" : "topics";
        return firstInt(dao.database, "SELECT old_record_id FROM " + table + " WHERE id = ?", args(serverId), 0);
    }

    /** The app's lesson ids that have quiz attempts not yet sent to the server. */
    public static ArrayList<String> getChapterIds(AssessmentDao dao) {
        return strings(dao.database,
                "SELECT DISTINCT chapter_id FROM previous_posttest WHERE sync_status = '0'", null);
    }

    /** Quiz sets of lesson {@code lessonId} with attempts not yet sent to the server. */
    public static ArrayList<String> getQuizSetIds(int lessonId, AssessmentDao dao) {
        return strings(dao.database,
                "SELECT DISTINCT quizset_id FROM previous_posttest WHERE chapter_id = ? AND sync_status = '0'",
                args(lessonId));
    }

    /** Subject id of the app's lesson {@code lessonId}; 0 when unknown. */
    public static int getSubjectIdForLesson(int lessonId, AssessmentDao dao) {
        return firstInt(dao.database, "SELECT subject_id FROM lessons WHERE old_record_id = ?", args(lessonId), 0);
    }

    /** True when question {@code questionId} is an active question of server topic {@code topicId}. */
    public static boolean hasSyllabusQuestion(int questionId, int topicId, AssessmentDao dao) {
        return firstInt(dao.database,
                "SELECT COUNT(*) FROM syllabus_questions WHERE question_id = ? AND syllabus_id = ? AND status = 1",
                args(questionId, topicId), 0) > 0;
    }

    /** The server lesson id the app's lesson {@code lessonId} is known under (the last one); 0 if none. */
    public static int getLastTopicId(int lessonId, AssessmentDao dao) {
        return lastInt(dao.database, "SELECT id FROM lessons WHERE old_record_id = ?", args(lessonId), 0);
    }

    /**
     * The stored attempts of lesson {@code lessonId} of type {@code attemptType} ("pre" or
     * "post"), one per quiz set in the order first stored, with their questions (text, options, right answers and
     * solution from the questions and answers tables) and counts.
     */
    public static ArrayList<AttemptedQuizSetModel> getAttemptedQuizSets(Context context, int lessonId, String attemptType) {
        LinkedHashMap<String, AttemptedQuizSetModel> sets = new LinkedHashMap<String, AttemptedQuizSetModel>();
        AssessmentDao dao = openDao(context);
        Cursor cursor = dao.database.rawQuery(
                "SELECT quizset_id, topic_id, question_id, attempted_ans_staus, attempted_ans_ids,"
                        + " score_percentage, topic_score, quiz_type, quiz_from, chapter_id, question, solution"
                        + " FROM previous_posttest LEFT JOIN questions ON questions.id = previous_posttest.question_id"
                        + " WHERE chapter_id = ? AND quiz_type = ? ORDER BY previous_posttest.rowid",
                args(lessonId, attemptType));
        try {
            while (cursor.moveToNext()) {
                String setId = cursor.getString(0);
                AttemptedQuizSetModel set = sets.get(setId);
                if (set == null) {
                    set = new AttemptedQuizSetModel();
                    try {
                        set.quizSetId = Integer.parseInt(setId);
                    } catch (NumberFormatException e) {
                        set.quizSetId = 0;
                    }
                    set.attemptId = sets.size() + 1;
                    sets.put(setId, set);
                }
                AttemptedQuestionDetailsModel question = new AttemptedQuestionDetailsModel();
                question.topicId = cursor.getInt(1);
                question.questionId = cursor.getInt(2);
                question.attemptStatus = cursor.getInt(3);
                String ids = cursor.getString(4);
                if (ids != null) {
                    String trimmed = ids.replace("[", "").replace("]", "").replace("\"", "").trim();
                    question.attemptedAnswerIds = trimmed.isEmpty() ? new String[0] : trimmed.split("\\s*,\\s*");
                }
                question.scorePercentage = cursor.getDouble(5);
                question.topicScore = cursor.getDouble(6);
                question.quizType = cursor.getString(7);
                question.quizFrom = cursor.getString(8);
                question.chapterId = cursor.getString(9);
                question.question = cursor.getString(10);
                question.explanation = cursor.getString(11);
                question.options = DrawHelper.loadOptions(dao, question.questionId);
                question.rightAnswers = DrawHelper.loadRightAnswers(dao, question.questionId);
                set.questions.add(question);
                set.totalQuestions++;
                if (question.attemptStatus == 1) {
                    set.correctCount++;
                } else if (question.attemptStatus == 2) {
                    set.incorrectCount++;
                } else if (question.attemptStatus == 0) {
                    set.skippedCount++;
                }
                set.scorePercentage = question.scorePercentage;
                set.percentage = question.scorePercentage;
            }
        } finally {
            cursor.close();
            dao.closeDatabase();
        }
        for (AttemptedQuizSetModel set : sets.values()) {
            set.correct = set.correctAnswers = set.correctCount;
            set.incorrect = set.incorrectAnswers = set.incorrectCount;
            set.skipped = set.skippedQuestions = set.skippedCount;
            set.totalAttempted = set.correctCount + set.incorrectCount;
        }
        return new ArrayList<AttemptedQuizSetModel>(sets.values());
    }

    /** A modifiable list holding {@code items} in order. */
    public static <T> ArrayList<T> newArrayListOf(T... items) {
        return new ArrayList<T>(Arrays.asList(items));
    }

    /** Same as {@link #newArrayListOf}, refusing a null array. */
    public static <T> ArrayList<T> newArrayListOfChecked(T[] items) {
        if (items == null) {
            throw new NullPointerException("items");
        }
        return newArrayListOf(items);
    }
}

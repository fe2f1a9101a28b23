/*
 * Wraps the SQL used by the assessment flow on assessment_db.db. It maps topic and lesson ids to
 * and from old_record_id, reads answer options and post-test questions, updates previous_posttest
 * rows and maintains reserved_adaptive_questions per topic and level. Callers build the DAO, call
 * openDatabase(), run the query methods and finish with closeDatabase(). Every statement is built
 * by concatenating the arguments, so the id-list strings go straight into IN (...) and must
 * already be comma-separated values such as "4,9,12".
 */
package app.assessment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bradenor.dalbetro.preference.Prefs;

/**
 * database stays null until openDatabase() is called, so every query method needs it first. Callers
 * own each returned Cursor and must close it.
 */
public final class AssessmentDao {


    public SQLiteDatabase database;
    public AssessmentDbHelper helper;


    /**
     * Building the helper already opens a writable handle in helper.database, which runs table
     * creation or upgrade, but the database field is still unset here.
     */
    public AssessmentDao(Context context) {
        helper = new AssessmentDbHelper(context);
    }


    /**
     * Closes helper.database, which after openDatabase() is the same object as database, so
     * openDatabase() must run again before any further query.
     */
    public void closeDatabase() {
        helper.close();
    }


    /**
     * Reopens the database file by path, in the app's databases folder (Prefs' databasePath). The new handle is
     * stored in both helper.database and database, so closeDatabase() closes this one.
     */
    public void openDatabase() throws SQLException {
        PackageInfo packageInfo;
        try {
            packageInfo = helper.context.getPackageManager().getPackageInfo(helper.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        // Reopen the database file directly and share the handle with the helper
        database = helper.database = SQLiteDatabase.openDatabase(
                Prefs.getDatabasePath() + "/assessment_db.db",
                null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    /**
     * Deletes reserved rows whose topic is in the list and whose level matches. For level 2 and
     * ids "4,9" it runs DELETE FROM reserved_adaptive_questions WHERE topic_id IN (4,9) and
     * level=2.
     */
    public void deleteReservedQuestions(int level, String curr_profile_topic_ids) {

        String delete_rt_questions = "DELETE FROM "
                +
                "reserved_adaptive_questions " +
                " WHERE topic_id IN (" + curr_profile_topic_ids + ") "
                + "and level=" + level + ";";

        // Any failure, including a null database before openDatabase(), is printed and swallowed,
        // so the caller gets no sign of whether rows were removed.
        try {
            database.execSQL(delete_rt_questions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Empties the table with a null where clause. endTransaction in the finally block commits only
     * if setTransactionSuccessful was reached and rolls back otherwise, and errors are printed
     * rather than thrown.
     */
    public void clearReservedQuestions() {
        try {
            database.beginTransaction();
            try {
                database.delete("reserved_adaptive_questions", null, null);

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }


    /**
     * Maps an old_record_id to topics.id. The cursor has one id column and is empty when no topic
     * matches; getOldRecordId does the reverse lookup.
     */
    public Cursor getTopicId(int old_record_id) {
        String topic_id = "Select id from topics WHERE old_record_id = '" + old_record_id + "';";

        return database.rawQuery(topic_id, null);
    }

    /**
     * chapter_id is compared with lessons.old_record_id, and only lessons with status 1 are
     * returned.
     */
    public Cursor getLessonIds(int chapter_id) {
        String lesson_handler = "Select id from lessons " +
                "WHERE " +
                "old_record_id = " + chapter_id + " AND status=1;";

        return database.rawQuery(lesson_handler, null);

    }

    public Cursor getTopicsByOldId(int old_record_id){
        String query_get_topics = "SELECT * FROM topics " +
                "WHERE old_record_id =" + old_record_id + ";";

        return database.rawQuery(query_get_topics, null);

    }

    public Cursor getOldRecordId(int new_record_id) {
        String query_get_topics = "Select old_record_id from topics " +
                "WHERE id= " + new_record_id + ";";
        return database.rawQuery(query_get_topics, null);
    }


    /**
     * Moves matching rows from previous_quizset_id to updated_quizset_id and sets sync_status to
     * 1. The old id is bound as a parameter, while the new one is concatenated in quotes. For
     * example, with 42 and "17", rows with quizset_id 17 become 42.
     */
    public void markPreviousPosttestSynced(int updated_quizset_id, String previous_quizset_id) {
        String update_pretest_status =
                "UPDATE " + "previous_posttest " +
                        "SET quizset_id = " + "'" + updated_quizset_id + "'" + " , " +
                        "sync_status = 1 " +
                        "WHERE " +
                        "quizset_id = ?" + ";" +
                        " commit;";
        database.execSQL(update_pretest_status, new Object[]{previous_quizset_id});
    }


    /**
     * Type 1 gives option_id/option rows from answers, and type 2 gives correctoption_id rows from
     * ques_right_answer, both limited to status 1. Any other type leaves query empty, and that
     * empty string is what rawQuery receives.
     */
    public Cursor getAnswerCursor(int question_id, int question_type) {
        String query = "";

        switch (question_type) {
            case 1: //Options
                query = "SELECT id AS option_id, answer AS option " +
                        "FROM answers " +
                        "WHERE question_id = "
                        + question_id + " AND status=1 ;";
                break;


            case 2: //Correct option

                query = "SELECT answer_id AS correctoption_id FROM ques_right_answer " +
                        "WHERE question_id = "
                        + question_id + " AND status=1 ;";
                break;

        }

        return database.rawQuery(query, null);

    }


    /**
     * A non-empty cursor means previous_posttest already holds a row matching all four values,
     * each compared as a quoted literal.
     */
    public Cursor getPreviousPosttest(long quizset_id, int question_id, int topic_id, int chapter_id) {
        String query = "SELECT " +
                "quizset_id " +
                " FROM previous_posttest WHERE " +
                " quizset_id ='" + quizset_id + "' AND question_id='" + question_id + "' AND chapter_id='" + chapter_id + "' "+
                " AND topic_id='" + topic_id + "';";
        return database.rawQuery(query, null);

    }


    /**
     * Selects distinct question ids from reserved_adaptive_questions for the topics and level, in
     * random order. With questions_string "" no ids are excluded; with "5,8", questions 5 and 8
     * are left out. questions_string must not be null, since equals is called on it.
     */
    public Cursor getUnreservedQuestions(String curr_profile_topic_ids, int level_handler, String questions_string) {
        String query = "";

        String select = "SELECT DISTINCT questions FROM reserved_adaptive_questions ";


        if (questions_string.equals("")) {
            query = select + "  WHERE topic_id IN (" + curr_profile_topic_ids + ") "

                    + " AND   level=" + level_handler + " ORDER BY random() ;";
        } else {
            query = select + " WHERE topic_id IN (" + curr_profile_topic_ids + ")  "

                    + " AND  questions NOT IN (" + questions_string + ") "
                    + "AND   level=" + level_handler + " ORDER BY random() ;";
        }

        Cursor cursor = database.rawQuery(query, null);

        // getCount() makes the cursor run the query and fill its first window now, instead of on
        // the caller's first move. The count itself is discarded.
        cursor.getCount();

        return cursor;
    }


    /**
     * Returns up to 100 post-test questions, in random order, taken from questions_string and
     * limited to the listed topics (matched on topics.old_record_id) and levels; here
     * level_handler is an IN list. Because the WHERE clause tests topics.old_record_id, questions
     * without a matching topic are dropped despite the LEFT JOIN. A question with several right
     * answers or syllabus entries can appear in several rows.
     */
    public Cursor getQuestionsByIds(String curr_profile_topic_ids, String level_handler, String questions_string) {

        String query = " SELECT DISTINCT topics.old_record_id AS topic_id, " +
                "questions.id, questions.question, " +
                "questions.solution, questions.level_id, ques_right_answer.answer_id AS ryt_ans_id " +

                " FROM questions " +
                " LEFT JOIN syllabus_questions ON " +
                "syllabus_questions.question_id = questions.id " +

                " LEFT JOIN ques_right_answer ON " +
                "ques_right_answer.question_id = questions.id " +

                " LEFT JOIN topics ON " +
                "topics.id = syllabus_questions.syllabus_id " +

                " WHERE questions.id IN ("
                + questions_string + ")  AND topics.old_record_id IN (" + curr_profile_topic_ids + ") "
                + " AND questions.level_id IN (" + level_handler + ") "
                +

                " AND questions.status=1  " +
                "AND questions.question_type = 'Post-Test' " +
                " ORDER BY random()" + " LIMIT 100" + " ;";


        Cursor cursor = database.rawQuery(query, null);
        cursor.getCount();

       return cursor;

    }



    /**
     * Like getQuestionsByIds, but picks from all active questions of the listed topics. It also
     * requires topic and right-answer status 1, and leaves out ids already in
     * reserved_adaptive_questions for those topics at this level. level_handler feeds both IN
     * (...) and Integer.parseInt, so it must be a single integer such as "2"; "1,2" throws
     * NumberFormatException before any SQL runs.
     */
    public Cursor getPostTestQuestions(String curr_profile_topic_ids, String level_handler) {
        String query = "SELECT " +
                "DISTINCT topics.old_record_id AS topic_id, " +
                "questions.id, questions.question, " +
                "questions.solution, questions.level_id,  ques_right_answer.answer_id AS ryt_ans_id " +
                " FROM questions " +
                " LEFT JOIN syllabus_questions ON " +
                "syllabus_questions.question_id = questions.id " +

                " LEFT JOIN ques_right_answer ON " +
                "ques_right_answer.question_id = questions.id " +

                " LEFT JOIN topics ON " +
                "topics.id = syllabus_questions.syllabus_id " +

                " WHERE topics.old_record_id IN (" + curr_profile_topic_ids + ") And topics.status=1 "
                + " AND questions.level_id IN (" + level_handler + ") "
                +

                " AND questions.status=1 " +

                " AND ques_right_answer.status=1 " +
                " AND questions.question_type = 'Post-Test' " +

                " AND questions.id NOT IN (" +

                "SELECT questions FROM reserved_adaptive_questions " +
                " WHERE topic_id IN (" + curr_profile_topic_ids + ") "
                + " AND level=" + Integer.parseInt(level_handler)

                + ") " +


                " ORDER BY random() " + " LIMIT 100" + " ;";

        Cursor cursor = database.rawQuery(query, null);
        cursor.getCount();

        return cursor;

    }


}

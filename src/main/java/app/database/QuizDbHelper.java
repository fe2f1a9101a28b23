/*
 * Open helper for msquiz_g07.db at schema version 1; on creation it adds the
 * reserved_adaptive_questions table, with an autoincrement key plus topic, level and question text
 * for each row. QuizDbManager puts its own connection into the database field, and close acts on
 * that field.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class QuizDbHelper extends SQLiteOpenHelper {

    public QuizDbHelper(final Context context) {
        // SQLiteOpenHelper compares version 1 with the stored version to choose between onCreate
        // and onUpgrade.
        super(context, databaseName, null, 1);
        this.context = context;

    }

    // Fields
    public SQLiteDatabase database;

    public Context context;

    public static String tableName = "quiz_cbse_g07";
    public static String databaseName = "msquiz_g07.db";

    // Overriding Methods
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String CREATE_ADAPTIVE_QUESTION_TABLE = "create table "
                    + "reserved_adaptive_questions ( raq_id integer primary key autoincrement, topic_id varchar, level varchar, questions varchar )";
            db.execSQL(CREATE_ADAPTIVE_QUESTION_TABLE);
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            try {
                String CREATE_ADAPTIVE_QUESTION_TABLE = "create table "
                        + "reserved_adaptive_questions ( raq_id integer primary key autoincrement, topic_id varchar, level varchar, questions varchar )";
                db.execSQL(CREATE_ADAPTIVE_QUESTION_TABLE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    // Db Management

    @Override
    public void close() {
        // Closes only the connection held in the database field; a null field or a failing close
        // is silently ignored.
        try {
            database.close();
        } catch (Exception e) {
        }

    }

}

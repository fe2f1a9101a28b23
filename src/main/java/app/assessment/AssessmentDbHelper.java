/*
 * Opens or creates assessment_db.db at schema version 3 and defines its two tables. In
 * reserved_adaptive_questions, questions is the primary key, so each question id is stored once;
 * previous_posttest holds post-test attempts with their sync_status. The constructor fetches a
 * writable database at once and keeps it in database, which close() closes in place of the
 * superclass close.
 */
package app.assessment;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AssessmentDbHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 3;
    public static final String DATABASE_NAME = "assessment_db.db";
    public Context context;

    public SQLiteDatabase database;

    public AssessmentDbHelper(Context pContext) {
        super(pContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = pContext;
        // getWritableDatabase runs onCreate or onUpgrade here, on the constructing thread, when
        // the file is new or at an older version.
        database = this.getWritableDatabase();


    }



    @Override
    public void close(){
        try{
            database.close();
        }catch(Exception e){
            e.printStackTrace();

        }



    }

    @Override
    public void onCreate(SQLiteDatabase pDb){
        try {

            pDb.execSQL("create table if not exists reserved_adaptive_questions ( " +
                    "topic_id varchar, level varchar, status varchar, questions varchar primary key )");
            pDb.execSQL(" create table if not exists previous_posttest ( " +
                    "chapter_id varchar , topic_id varchar, question_id varchar, " +
                    "attempted_ans_staus varchar, attempted_ans_ids varchar, quizset_id varchar, topic_score real, score_percentage real, " +
                    "duration real, quiz_type varchar ,quiz_from varchar ,ques_order varchar , sync_status varchar )");

        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade repeats the create-if-not-exists statements, so existing tables and rows stay
        // as they are and only missing tables are added.
        if (newVersion > oldVersion) {
            try {

                db.execSQL("create table if not exists reserved_adaptive_questions ( " +
                        "topic_id varchar, level varchar, status varchar, questions varchar primary key )");
                db.execSQL(" create table if not exists previous_posttest ( " +
                        "chapter_id varchar , topic_id varchar, question_id varchar, " +
                        "attempted_ans_staus varchar, attempted_ans_ids varchar, quizset_id varchar, topic_score real, score_percentage real, " +
                        "duration real, quiz_type varchar ,quiz_from varchar ,ques_order varchar , sync_status varchar )");

            } catch (Exception e) {
                e.toString();
                e.printStackTrace();
            }

        }
    }


}

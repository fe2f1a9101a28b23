/*
 * Builds and migrates ms_system.db at schema version 16: subject, lesson, topic, per-grade screen
 * tables with suffixes _7 to _10, assessment and LastLogin. onCreate only creates empty tables;
 * rows come from CSV assets, loaded only in onUpgrade. An upgrade from version 5 or lower rebuilds
 * lessons and then loads topics and all four screen tables. Any version below 16 rebuilds topics
 * and screens when the grade constant is 7 to 10. loadTopics and loadScreens read the assets
 * through the context field, each inside its own transaction.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.db.bean.Screen;
import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class SystemDbHelper extends SQLiteOpenHelper {

    public SystemDbHelper(final Context context) {
        // Raising this version above the stored one makes SQLiteOpenHelper call onUpgrade with the
        // old number, which drives the CSV reloads below.
        super(context, "ms_system.db", null, 16);
        this.context = context;
    }

    /**
     * Kept so the loaders can open CSV files from the app's assets.
     */
    public Context context;

    // Static Functions
    public static void updateScreenTitle(final SQLiteDatabase database, final int screenId, final String title,
            final String tableName) {
        // Example: screenId 42 with tableName "_8" sets title on the row of screen_8 where id =
        // 42. A missing row changes nothing, and any exception is only logged.
        try {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("title", title);
            database.update("screen" + tableName, contentValues,
                    "id = " + screenId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Overriding Methods
    @Override
    public void onCreate(final SQLiteDatabase database) {
        // Every statement uses IF NOT EXISTS, so existing tables and their rows are left as they
        // are; no rows are inserted here.
        database.execSQL("create table IF NOT EXISTS subject(id integer primary key NOT NULL, subject_name text , enabled boolean);CREATE UNIQUE INDEX subject_column_id_idx ON subject (id) ;COMMIT;");
        database.execSQL("create table IF NOT EXISTS lesson(id integer primary key NOT NULL, subject_id integer NOT NULL,lesson_num integer ,title text,complete integer,keywords  text,active text,bg_image text,lesson_order integer ,grade integer,new_lesson_num integer,old_chapter text, FOREIGN KEY(subject_id) REFERENCES subject(id));COMMIT;");
        database.execSQL("create table IF NOT EXISTS topic(id integer primary key NOT NULL, lesson_id integer NOT NULL,topic_num integer ,title text,complete integer,keywords  text, new_topic_num integer, old_topic text,  FOREIGN KEY(lesson_id) REFERENCES lesson(id));CREATE  UNIQUE INDEX topic_column_id_idx ON topic (id,lesson_id) ;COMMIT;");
        // The four screen tables share one column layout and differ only in the suffix that
        // loadScreens and updateScreenTitle append to "screen".
        database.execSQL("create table IF NOT EXISTS screen_7(id integer primary key NOT NULL, topic_id integer NOT NULL,screen_num integer , screen_type text,is_next_screen_same boolean,title text,keywords  integer,screen_sleave_num  integer, FOREIGN KEY(topic_id) REFERENCES topic(id));CREATE UNIQUE INDEX screen_column_id_idx ON screen_7 (id,topic_id) ;COMMIT;");
        database.execSQL("create table IF NOT EXISTS screen_8(id integer primary key NOT NULL, topic_id integer NOT NULL,screen_num integer , screen_type text,is_next_screen_same boolean,title text,keywords  integer,screen_sleave_num  integer, FOREIGN KEY(topic_id) REFERENCES topic(id));CREATE UNIQUE INDEX screen_column_id_idx ON screen_8 (id,topic_id) ;COMMIT;");
        database.execSQL("create table IF NOT EXISTS screen_9(id integer primary key NOT NULL, topic_id integer NOT NULL,screen_num integer , screen_type text,is_next_screen_same boolean,title text,keywords  integer,screen_sleave_num  integer, FOREIGN KEY(topic_id) REFERENCES topic(id)); CREATE UNIQUE INDEX screen_column_id_idx ON screen_9 (id,topic_id) ;COMMIT;");
        database.execSQL("create table IF NOT EXISTS screen_10(id integer primary key NOT NULL, topic_id integer NOT NULL,screen_num integer , screen_type text,is_next_screen_same boolean,title text,keywords  integer,screen_sleave_num  integer, FOREIGN KEY(topic_id) REFERENCES topic(id));CREATE UNIQUE INDEX screen_column_id_idx ON screen_10 (id,topic_id) ;COMMIT;");
        database.execSQL("create table IF NOT EXISTS assessment(id integer primary key NOT NULL, lesson_id integer NOT NULL,assessment_num integer , title text,complete integer,score real,enable  boolean,type  integer);CREATE UNIQUE INDEX assessment_column_id_idx ON assessment (id) ;COMMIT;");
        database.execSQL("create table IF NOT EXISTS  LastLogin (userId NUMERIC, email text) ;COMMIT;");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase database, int oldVersion, final int newVersion) {
        // Example: an upgrade from 5 to 16 runs this block and the next one, so topics and screens
        // loaded here are dropped and loaded again below. From 10 to 16, only the next block runs.
        if (oldVersion <= 5) {

            // Dropping first discards every existing lesson row, so the reload below starts from
            // an empty table instead of meeting old ids.
            database.execSQL("DROP TABLE lesson");

            database.execSQL("create table IF NOT EXISTS lesson(id integer primary key NOT NULL, subject_id integer NOT NULL,lesson_num integer ,title text,complete integer,keywords  text,active text,bg_image text,lesson_order integer ,grade integer,new_lesson_num integer,old_chapter text, FOREIGN KEY(subject_id) REFERENCES subject(id));COMMIT;");

            // Screen tables are created here only if missing; their rows are added by loadScreens
            // after the lessons.
            database.execSQL("create table IF NOT EXISTS screen_7(id integer primary key NOT NULL, topic_id integer NOT NULL,screen_num integer , screen_type text,is_next_screen_same boolean,title text,keywords  integer,screen_sleave_num  integer, FOREIGN KEY(topic_id) REFERENCES topic(id));CREATE UNIQUE INDEX screen_column_id_idx ON screen_7 (id,topic_id) ;COMMIT;");

            database.execSQL("create table IF NOT EXISTS screen_8(id integer primary key NOT NULL, topic_id integer NOT NULL,screen_num integer , screen_type text,is_next_screen_same boolean,title text,keywords  integer,screen_sleave_num  integer, FOREIGN KEY(topic_id) REFERENCES topic(id));CREATE UNIQUE INDEX screen_column_id_idx ON screen_8 (id,topic_id) ;COMMIT;");

            database.execSQL("create table IF NOT EXISTS screen_9(id integer primary key NOT NULL, topic_id integer NOT NULL,screen_num integer , screen_type text,is_next_screen_same boolean,title text,keywords  integer,screen_sleave_num  integer, FOREIGN KEY(topic_id) REFERENCES topic(id)); CREATE UNIQUE INDEX screen_column_id_idx ON screen_9 (id,topic_id) ;COMMIT;");
            database.execSQL("create table IF NOT EXISTS screen_10(id integer primary key NOT NULL, topic_id integer NOT NULL,screen_num integer , screen_type text,is_next_screen_same boolean,title text,keywords  integer,screen_sleave_num  integer, FOREIGN KEY(topic_id) REFERENCES topic(id));CREATE UNIQUE INDEX screen_column_id_idx ON screen_10 (id,topic_id) ;COMMIT;");

            try {

                String fileName = "csv/lesson.csv";
                String r;
                // The transaction starts before the asset is opened, so a missing file or a read
                // failure ends it without setTransactionSuccessful, and every lesson inserted so
                // far is dropped. SQLiteOpenHelper already runs onUpgrade in a transaction, so
                // this one is nested inside it.
                database.beginTransaction();
                InputStream inputStream2 = context.getAssets().open(fileName);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream2);
                BufferedReader reader = new BufferedReader(inputStreamReader);
                int j = 0;

                // Rows are read until end of file, or until a row whose first column is eof,
                // ignoring case and spaces.
                loop: while ((r = reader.readLine()) != null) {

                    // Splits on commas outside double quotes, since the lookahead needs an even
                    // number of quotes after the comma. Example: 3,1,2,"Food, Health",0 gives five
                    // fields, the fourth being "Food, Health" with its quotes. The -1 limit keeps
                    // trailing empty fields, so a row ending in commas keeps its full column
                    // count.
                    String[] colData = r.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)", -1);
                    // The first line is taken as a header and skipped; j only tracks that.
                    if (j == 0) {
                        j++;
                        continue loop;
                    }

                    else if (colData.length <= 0 || !colData[0].trim().equalsIgnoreCase("eof")) {
                        // Any failure in this row, such as a missing column or a non-numeric id,
                        // is caught below and only logged, so the row is skipped and reading goes
                        // on.
                        Lesson lesson = new Lesson();
                        try {
                            // checks that the required columns are present
                            colData[0].trim();
                            colData[1].trim();
                            colData[2].trim();
                            colData[3].trim().replace("\"", "");
                            colData[4].trim();
                            colData[7].trim();
                            colData[9].trim();

                            // Columns 0 to 4 and 7 to 9 map to fixed fields; column 5 is not read,
                            // and keywords is stored as an empty string.
                            lesson.id = Integer.parseInt(colData[0].trim());
                            lesson.subjectId = Integer.parseInt(colData[1].trim());
                            lesson.lessonNum = Integer.parseInt(colData[2].trim());
                            lesson.title = colData[3].trim().replace("\"", "");
                            lesson.complete = Integer.parseInt(colData[4].trim());
                            lesson.bgImage = colData[7].trim();

                            lesson.lessonOrder = Integer.parseInt(colData[8].trim());
                            lesson.grade = Integer.parseInt(colData[9].trim());

                            // These defaults are stored when the optional columns are empty:
                            // new_lesson_num 0 and old_chapter empty.
                            int topicNum = 0;
                            String oldTopic = "";

                            // optional columns; a missing or malformed one marks the lesson inactive
                            try {
                                // Column 6 is read last, so a failure on column 10 or 11 skips it
                                // too. Example: a row of ten fields throws at colData[10], which
                                // leaves new_lesson_num 0, old_chapter empty and active set to 0.
                                if (!colData[10].trim().equalsIgnoreCase(""))
                                    topicNum = Integer.parseInt(colData[10].trim());
                                if (!colData[11].trim().equalsIgnoreCase(""))
                                    oldTopic = colData[11].trim().toString();
                                // An empty column 6 leaves setActive uncalled rather than setting
                                // 0.
                                if (!colData[6].trim().equalsIgnoreCase(""))
                                    lesson.setActive(Integer.parseInt(colData[6].trim()));
                            } catch (Exception exce) {
                                lesson.setActive(0);
                            }

                            ContentValues values = new ContentValues(12);
                            values.put("id", lesson.id);
                            values.put("subject_id", lesson.subjectId);
                            values.put("lesson_num", lesson.lessonNum);
                            values.put("title", lesson.title);
                            values.put("complete", lesson.complete);
                            values.put("keywords", "");
                            values.put("active", lesson.active);
                            values.put("bg_image", lesson.bgImage);
                            values.put("lesson_order", lesson.lessonOrder);
                            values.put("grade", lesson.grade);
                            values.put("new_lesson_num", topicNum);
                            values.put("old_chapter", oldTopic);
                            // insert returns -1 on a constraint failure instead of throwing, so a
                            // duplicate id is skipped without reaching the catch.
                            database.insert("lesson", null, values);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        break loop;
                    }
                }
                reader.close();
                inputStream2.close();
                // Reached only after the whole file is read, so lesson rows are kept only when no
                // IOException or SQLiteException left the loop.
                database.setTransactionSuccessful();
            } catch (IOException | SQLiteException e) {
                e.getMessage();
            } finally {
                // endTransaction runs on every path; the inserts are kept only if
                // setTransactionSuccessful was reached.
                database.endTransaction();

            }
            // Topics and screens are loaded after the lessons, each from its own CSV asset and in
            // its own transaction.
            loadTopics(database);
            loadScreens(database, "_7");
            loadScreens(database, "_8");
            loadScreens(database, "_9");
            loadScreens(database, "_10");

        }

        // Any database older than 16, including one just handled by the block above, rebuilds
        // topics and the four screen tables from the current CSV assets.
        if (oldVersion < 16) {
            final int grade = MSConstants.GRADE_NUMBER;
            // For any other grade constant, these tables keep their existing rows.
            if (grade == 7 || grade == 9 || grade == 10 || grade == 8) {

                // Each table is dropped, recreated empty and reloaded before the next one is
                // touched.
                database.execSQL("DROP TABLE topic");

                database.execSQL("create table IF NOT EXISTS topic(id integer primary key NOT NULL, lesson_id integer NOT NULL,topic_num integer ,title text,complete integer,keywords  text, new_topic_num integer, old_topic text,  FOREIGN KEY(lesson_id) REFERENCES lesson(id));CREATE  UNIQUE INDEX topic_column_id_idx ON topic (id,lesson_id) ;COMMIT;");

                loadTopics(database);

                database.execSQL("DROP TABLE screen_7");

                database.execSQL("create table IF NOT EXISTS screen_7(id integer primary key NOT NULL, topic_id integer NOT NULL,screen_num integer , screen_type text,is_next_screen_same boolean,title text,keywords  integer,screen_sleave_num  integer, FOREIGN KEY(topic_id) REFERENCES topic(id));CREATE UNIQUE INDEX screen_column_id_idx ON screen_7 (id,topic_id) ;COMMIT;");

                loadScreens(database, "_7");

                database.execSQL("DROP TABLE screen_8");

                database.execSQL("create table IF NOT EXISTS screen_8(id integer primary key NOT NULL, topic_id integer NOT NULL,screen_num integer , screen_type text,is_next_screen_same boolean,title text,keywords  integer,screen_sleave_num  integer, FOREIGN KEY(topic_id) REFERENCES topic(id));CREATE UNIQUE INDEX screen_column_id_idx ON screen_8 (id,topic_id) ;COMMIT;");

                loadScreens(database, "_8");

                database.execSQL("DROP TABLE screen_9");

                database.execSQL("create table IF NOT EXISTS screen_9(id integer primary key NOT NULL, topic_id integer NOT NULL,screen_num integer , screen_type text,is_next_screen_same boolean,title text,keywords  integer,screen_sleave_num  integer, FOREIGN KEY(topic_id) REFERENCES topic(id)); CREATE UNIQUE INDEX screen_column_id_idx ON screen_9 (id,topic_id) ;COMMIT;");

                loadScreens(database, "_9");

                database.execSQL("DROP TABLE screen_10");

                database.execSQL("create table IF NOT EXISTS screen_10(id integer primary key NOT NULL, topic_id integer NOT NULL,screen_num integer , screen_type text,is_next_screen_same boolean,title text,keywords  integer,screen_sleave_num  integer, FOREIGN KEY(topic_id) REFERENCES topic(id));CREATE UNIQUE INDEX screen_column_id_idx ON screen_10 (id,topic_id) ;COMMIT;");

                loadScreens(database, "_10");
            }
        }

    }

    /**
     * Reads csv/topic.csv into the topic table in one transaction. Only rows with exactly six
     * fields are inserted, and new_topic_num and old_topic are left null.
     */
    public void loadTopics(SQLiteDatabase database) {
        String fileName = "csv/topic.csv";
        String r;
        try {
            database.beginTransaction();
            InputStream inputStream2 = context.getAssets().open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream2);
            BufferedReader reader = new BufferedReader(inputStreamReader);

            loop: while ((r = reader.readLine()) != null) {
                // Uses the same quote-aware split as the lesson loader and keeps trailing empty
                // fields, so a row ending in an empty sixth field still counts as six.
                String[] colData = r.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)", -1);

                // There is no header skip. A six-field header fails Integer.parseInt and is logged
                // and skipped. Rows of other lengths are ignored without logging.
                if (colData.length == 6) {
                    Topic topic = new Topic();

                    try {
                        // Columns 4 and 5 are not read; complete is stored as 0 and keywords as
                        // empty for every topic.
                        topic.id = Integer.parseInt(colData[0].trim());
                        topic.lessonId = Integer.parseInt(colData[1].trim());
                        topic.position = Integer.parseInt(colData[2].trim());
                        topic.title = colData[3].trim().replace("\"", "");
                        topic.complete = 0;
                        topic.keywords = "";

                        ContentValues values = new ContentValues(6);
                        values.put("id", topic.id);
                        values.put("lesson_id", topic.lessonId);
                        values.put("topic_num", topic.position);
                        values.put("title", topic.title);
                        values.put("complete", topic.complete);
                        values.put("keywords", topic.keywords);
                        database.insert("topic", null, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (colData.length > 0 && colData[0].trim().equalsIgnoreCase("eof")) {
                    // A row whose first field is eof ends reading early. A six-field row is parsed
                    // first, so eof is only noticed on rows of another length.
                    break loop;
                }
            }
            reader.close();
            inputStream2.close();
            // As in the lesson loader, topic rows are kept only if the whole file was read without
            // an IOException or SQLiteException.
            database.setTransactionSuccessful();

        } catch (IOException | SQLiteException e) {
            e.getMessage();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Loads csv/screen plus the suffix into the screen table with the same suffix. Example: "_9"
     * reads csv/screen_9.csv into screen_9.
     */
    public void loadScreens(SQLiteDatabase database, String grade) {
        String fileName = "csv/screen" + grade + ".csv";
        String r;
        try {
            database.beginTransaction();
            InputStream inputStream2 = context.getAssets().open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream2);
            BufferedReader reader = new BufferedReader(inputStreamReader);

            loop: while ((r = reader.readLine()) != null) {
                // This split has no -1 limit, so trailing empty fields are dropped. A row whose
                // last columns are empty has fewer than eight fields and is ignored.
                String[] colData = r.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");

                if (colData.length == 8) {
                    Screen screen = new Screen();

                    try {
                        // The Screen fields only carry values across: width, height and densityDpi
                        // hold id, topic_id and screen_num, title holds screen_type, and name
                        // holds title.
                        screen.width = Integer.parseInt(colData[0].trim());
                        screen.height = Integer.parseInt(colData[1].trim());
                        screen.densityDpi = Integer.parseInt(colData[2].trim());
                        screen.title = colData[3].trim();
                        // Column 4 is not read; is_next_screen_same is stored as true for every
                        // row.
                        screen.landscape = true;
                        screen.name = colData[5].trim();
                        // Example: a seventh field of 1 stores true in keywords, while 0 or 2
                        // store false. A non-numeric value throws, and the row is skipped.
                        screen.touchable = (Integer.parseInt(colData[6].trim()) == 1) ? true : false;
                        screen.orderIndex = Integer.parseInt(colData[7].trim());

                        ContentValues values = new ContentValues(8);
                        values.put("id", screen.width);
                        values.put("topic_id", screen.height);
                        values.put("screen_num", screen.densityDpi);
                        values.put("screen_type", screen.title);
                        values.put("is_next_screen_same", screen.landscape);
                        values.put("title", screen.name);
                        values.put("keywords", screen.touchable);
                        values.put("screen_sleave_num", screen.orderIndex);
                        // The table name uses the same suffix as the file, so a suffix with no
                        // matching table makes each insert fail and return -1.
                        database.insert("screen" + grade, null, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (colData.length > 0 && colData[0].trim().equalsIgnoreCase("eof")) {
                    break loop;
                }
            }
            reader.close();
            inputStream2.close();
            database.setTransactionSuccessful();

        } catch (IOException | SQLiteException e) {
            e.getMessage();
        } finally {
            database.endTransaction();
        }
    }

}

/*
 * Static data-access helpers for lessons, assessments, questions and topics in an Android SQLite
 * database. Each method opens a SystemDbManager, hands its database to a DAO or runs a
 * ContentValues update on the "assessment" table, then closes the manager in a finally block and
 * ignores any error from closing. getLessons builds its own short-lived manager. Every other
 * method uses the shared static dbHelper, which only the constructor assigns, so getInstance or
 * the constructor must run first. SQLException is caught everywhere: reads then return null or a
 * default, and writes are skipped.
 */
package dalbetro.lessons;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.database.SystemDbManager;
import app.db.AssessmentDao;
import app.transport.store.LessonDao;
import topics.TopicDao;

import java.util.ArrayList;
import java.util.Iterator;

public final class LessonRepository {
    /**
     * Lazily created singleton; each construction also replaces the static dbHelper with a manager
     * built from the given context.
     */
    public static LessonRepository instance;
    public static SystemDbManager dbHelper;
    /**
     * Holds the result of the most recent getLessons query that succeeded, shared by all callers.
     */
    public static ArrayList<Lesson> lessons;

    public LessonRepository(final Context context) {
        LessonRepository.dbHelper = new SystemDbManager(context);
    }

    /**
     * Picks the query by app domain: when Prefs reports "Indonesia" in any letter case it calls
     * getLessonsBySubject(n), otherwise getLessonsByClass(n, MSConstants.board).
     */
    public static ArrayList getLessons(final int n, final Context context) {
        SystemDbManager dbHelper = null;
        try {
            dbHelper = new SystemDbManager(context);
            dbHelper.open(false);
            final LessonDao lessonDao = new LessonDao(dbHelper.database);
            Prefs.getInstance(context);
            LessonRepository.lessons = Prefs.getAppDomain().equalsIgnoreCase("Indonesia") ? lessonDao.getLessonsBySubject(n) : lessonDao.getLessonsByClass(n, MSConstants.board);
            LessonRepository.lessons.size();
        } catch (SQLException ex) {
            ex.getMessage();
            try {
                dbHelper.close();
            } catch (Exception ex2) {
            }
        } finally {
            try {
                dbHelper.close();
            } catch (Exception ex2) {
            }
        }
        // After an SQLException the field is not reassigned, so this returns whatever an earlier
        // call stored, or null if no call has succeeded yet.
        return LessonRepository.lessons;
    }

    /**
     * Returns the int from AssessmentDao.findIdByLessonAndType for lesson n and type n2, or 0 when
     * an SQLException occurs.
     */
    public static int countRecords(final int n, final int n2) {
        int result = 0;
        try {
            LessonRepository.dbHelper.open(false);
            result = new AssessmentDao(LessonRepository.dbHelper.database).findIdByLessonAndType(n, n2);
        } catch (SQLException ex) {
            ex.getMessage();
        } finally {
            try {
                LessonRepository.dbHelper.close();
            } catch (Exception ex2) {
                ex2.getMessage();
            }
        }
        return result;
    }

    /**
     * Returns null on SQLException; the return inside the catch still lets the finally block close
     * the manager first.
     */
    public static ArrayList getQuestions(final int n) {
        ArrayList list;
        try {
            LessonRepository.dbHelper.open(false);
            list = new AssessmentDao(LessonRepository.dbHelper.database).listByLesson(n);
        } catch (SQLException ex) {
            ex.printStackTrace();
            ex.getMessage();
            return null;
        } finally {
            try {
                LessonRepository.dbHelper.close();
            } catch (Exception ex2) {
                ex2.printStackTrace();
                ex2.getMessage();
            }
        }
        list.size();
        return list;
    }

    public static LessonRepository getInstance(final Context context) {
        if (LessonRepository.instance == null) {
            LessonRepository.instance = new LessonRepository(context);
        }
        return LessonRepository.instance;
    }

    /**
     * The DAO result is computed before the finally block closes the database, so the Lesson is
     * returned after the close; null comes back on SQLException.
     */
    public static Lesson getLesson(final int n) {
        try {
            LessonRepository.dbHelper.open(false);
            return new LessonDao(LessonRepository.dbHelper.database).getLesson(n);
        } catch (SQLException ex) {
            ex.getMessage();
            return null;
        } finally {
            try {
                LessonRepository.dbHelper.close();
            } catch (Exception ex2) {
                ex2.getMessage();
            }
        }
    }

    /**
     * Loads the topics for n and joins their ids in iteration order: each pass hands the running
     * string, one id and "," to EditTextUtil.concat. The final string then goes through
     * ViewHelper.substringRelative(s, -1, 0). Returns null on SQLException.
     */
    public static String getTopicNames(final int n) {
        ArrayList<Topic> list;
        try {
            LessonRepository.dbHelper.open(false);
            list = new TopicDao(LessonRepository.dbHelper.database).getTopics(n);
        } catch (SQLException ex) {
            ex.getMessage();
            return null;
        } finally {
            try {
                LessonRepository.dbHelper.close();
            } catch (Exception ex2) {
                ex2.getMessage();
            }
        }

        Iterator<Topic> iterator = list.iterator();
        String s = "";
        while (iterator.hasNext()) {
            s = EditTextUtil.concat(ViewHelper.newBuilder(s), iterator.next().id, ",");
        }

        return ViewHelper.substringRelative(s, -1, 0);
    }

    /**
     * Sets the enable column to false on the assessment row whose id equals n; the int is
     * concatenated into the where clause, so no selection arguments are passed.
     */
    public static void disableAssessment(final int n) {
        try {
            LessonRepository.dbHelper.open(false);
            final SQLiteDatabase database = LessonRepository.dbHelper.database;
            final ContentValues contentValues = new ContentValues();
            contentValues.put("enable", false);
            database.update("assessment", contentValues, "id = " + n, null);
        } catch (SQLException ex) {
            ex.getMessage();
        } finally {
            try {
                LessonRepository.dbHelper.close();
            } catch (Exception ex2) {
                ex2.getMessage();
            }
        }
    }

    /**
     * Writes 100 to complete and the given score on assessment row n; updateAssessmentScore below
     * writes the same two columns.
     */
    public static void completeAssessment(final int n, final double score) {
        try {
            LessonRepository.dbHelper.open(false);
            final SQLiteDatabase database = LessonRepository.dbHelper.database;
            final ContentValues contentValues = new ContentValues();
            contentValues.put("complete", 100);
            contentValues.put("score", score);
            database.update("assessment", contentValues, "id = " + n, null);
        } catch (SQLException ex) {
            ex.getMessage();
        } finally {
            try {
                LessonRepository.dbHelper.close();
            } catch (Exception ex2) {
                ex2.getMessage();
            }
        }
    }

    public static void updateAssessmentScore(final int n, final double score) {
        try {
            LessonRepository.dbHelper.open(false);
            final SQLiteDatabase database = LessonRepository.dbHelper.database;
            final ContentValues contentValues = new ContentValues();
            contentValues.put("complete", 100);
            contentValues.put("score", score);
            database.update("assessment", contentValues, "id = " + n, null);
        } catch (SQLException ex) {
            ex.getMessage();
        } finally {
            try {
                LessonRepository.dbHelper.close();
            } catch (Exception ex2) {
                ex2.getMessage();
            }
        }
    }

    /**
     * Passes all five arguments unchanged to AssessmentDao.updateScore, and is the only method
     * here that opens dbHelper with true.
     */
    public static void saveResult(final int n, final int n2, final int n3, final double n4, final boolean b) {
        try {
            LessonRepository.dbHelper.open(true);
            new AssessmentDao(LessonRepository.dbHelper.database).updateScore(n, n2, n3, n4, b);
        } catch (SQLException ex) {
            ex.getMessage();
        }
        finally {
            try {
                LessonRepository.dbHelper.close();
            } catch (Exception ex2) {
                ex2.getMessage();
            }
        }
    }
}

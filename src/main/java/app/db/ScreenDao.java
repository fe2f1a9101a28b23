/*
 * Loads the screen rows of a topic from a table named screen plus a caller-given suffix and turns
 * each row into a Screen. For video screens, buildScreen also builds a media file path from the
 * subject code and the unit, chapter and section fields, and keeps the path only if that file
 * exists. Only getScreensForTopicWithPaths sets those three fields, so getScreensByTopic builds
 * paths from whatever values an earlier call left, or 0 on a new instance.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bradenor.dalbetro.db.bean.Screen;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.File;
import java.util.ArrayList;

import app.util2.MediaHelper;

public final class ScreenDao {
    /**
     * Unit, chapter and section numbers used in video paths. getScreensForTopicWithPaths writes
     * them and buildScreen reads them.
     */
    public int unit;
    public int chapter;
    public int section;
    public SQLiteDatabase database;

    public ScreenDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Reads by position: 0 id, 1 topic id, 2 screen number, 3 type, 4 enabled, 5 content, 6
     * completed, 7 position. Enabled and completed are true only for the value 1.
     */
    public final Screen buildScreen(Cursor cursor, int sub_id) {
        boolean bool = true;
        Screen item = new Screen();
        item.id = cursor.getInt(0);
        item.topicId = cursor.getInt(1);
        item.screenNum = cursor.getInt(2);
        item.type = cursor.getString(3);
        item.enabled = cursor.getInt(4) == 1;
        item.content = cursor.getString(5);
        cursor.getInt(6);
        cursor.getInt(0);
        if (cursor.getInt(6) != 1) {
            bool = false;
        }
        item.completed = bool;
        item.position = cursor.getInt(7);
        cursor.getString(5);
        cursor.getInt(0);
        cursor.getInt(6);
        // Only type "v" screens get a video path; this method does not set videoPath for any other
        // type.
        if (cursor.getString(3).equals("v")) {
            int unit_num = this.unit;
            int chapter_num = this.chapter;
            int topic_num = this.section;
            int screen_num = cursor.getInt(2);
            // For unit 2, chapter 5, section 1 and screen 7 the result is
            // basePath/<code>/02/05/VID/SCN/g<code>.s02.l05.t01.sc07.mp4, where <code> is the
            // subject code.
            StringBuffer f = new StringBuffer(new StringBuilder().append(MediaHelper.basePath).append("/").toString());
            f.append(new StringBuilder().append(MSConstants.getSubjectCode(sub_id)).append("/").toString());
            String mUnit = "";
            // Numbers below 10 get one leading zero, so 3 becomes "03" while 12 stays "12".
            if (unit_num < 10) {
                mUnit = new StringBuilder().append(mUnit).append("0").toString();
            }
            mUnit = new StringBuilder().append(mUnit).append(unit_num).toString();
            f.append(new StringBuilder().append(mUnit).append("/").toString());
            String mChapter = "";
            if (chapter_num < 10) {
                mChapter = new StringBuilder().append(mChapter).append("0").toString();
            }
            mChapter = new StringBuilder().append(mChapter).append(chapter_num).toString();
            f.append(new StringBuilder().append(mChapter).append("/VID/SCN/").toString());
            String videoPath = "g" + MSConstants.getSubjectCode(sub_id);
            videoPath = videoPath + ".s" + mUnit;
            videoPath = videoPath + ".l" + mChapter;
            String mTopic = "";
            if (topic_num < 10) {
                mTopic = new StringBuilder().append(mTopic).append("0").toString();
            }
            mTopic = new StringBuilder().append(mTopic).append(topic_num).toString();
            videoPath = videoPath + ".t" + mTopic;
            String mScreen = "";
            if (screen_num < 10) {
                mScreen = new StringBuilder().append(mScreen).append("0").toString();
            }
            mScreen = new StringBuilder().append(mScreen).append(screen_num).toString();
            f.append(new StringBuilder().append(videoPath + ".sc" + mScreen + ".mp4").toString());
            File newDir = new File(f.toString());
            System.out.println("Directory.. Path: " + f.toString());
            // A missing file sets videoPath to null, so a video screen without local media can be
            // told apart.
            if (newDir.exists()) {
                item.videoPath = f.toString();
            } else {
                item.videoPath = null;
            }
        }
        return item;
    }

    /**
     * topicId and the suffix are written straight into the SQL text, and rows come in ascending
     * screen_num order.
     */
    public final ArrayList getScreensByTopic(int topicId, int sub_id, String tableSuffix) {
        ArrayList<Screen> screenList = new ArrayList<Screen>();
        String selectQuery = new StringBuilder()
                .append("SELECT * FROM screen").append(tableSuffix)
                .append(" WHERE topic_id = ").append(topicId)
                .append(" order by ").append("screen_num").append(" ASC").toString();
        Cursor cursor = this.database.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Screen child = buildScreen(cursor, sub_id);

            screenList.add(child);
            cursor.moveToNext();
        }
        cursor.close();
        return screenList;
    }

    /**
     * The unit, chapter and topic numbers are stored before querying so that every buildScreen
     * call in this query sees them. The rows themselves are selected by sec_id, not by topic.
     */
    public final ArrayList getScreensForTopicWithPaths(String tableSuffix, int unit, int chapter, int topic, int sec_id, int sub_id) {
        this.unit = unit;
        this.chapter = chapter;
        this.section = topic;
        ArrayList<Screen> screenList = new ArrayList<Screen>();
        String selectQuery = new StringBuilder()
                .append("SELECT * FROM screen").append(tableSuffix)
                .append(" WHERE topic_id = ").append(sec_id)
                .append(" order by ").append("screen_num").append(" ASC").toString();
        Cursor cursor = this.database.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Screen child = buildScreen(cursor, sub_id);

            screenList.add(child);
            cursor.moveToNext();
        }
        cursor.close();
        int size = screenList.size();
        return screenList;
    }

    /**
     * Counts by fetching all matching rows and reading getCount; a topic with no screens gives 0.
     */
    public final int countScreens(int topicId, String tableSuffix) {
        String selectQuery = "SELECT * FROM screen" + tableSuffix + " WHERE topic_id = " + topicId;
        Cursor cursor = this.database.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}

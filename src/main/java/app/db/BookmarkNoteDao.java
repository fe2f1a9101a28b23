/*
 * Loads bookmarks from table_bookmark and notes from table_notes, for a whole subject or one
 * lesson, building one BookmarkItem or Bookmark per row. Row data comes partly from columns and
 * partly from a JSON string in the info column. Each built item takes the current nextColorIndex,
 * which then cycles from 1 to 6, so colours continue across calls on the same instance instead of
 * restarting per query. Notes also take a short preview from a text file under the app's notes
 * directory.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.notes.Bookmark;
import app.bookmark.BookmarkItem;

public final class BookmarkNoteDao {
    /**
     * Colour index for the next built item, shared by buildBookmark and buildNote and kept in the
     * range 1 to 6.
     */
    public int nextColorIndex = 1;
    public SQLiteDatabase database;

    public BookmarkNoteDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Reads columns by name, so column order in table_bookmark does not matter. If info is not
     * valid JSON or lacks a key, the exception is logged and a partly filled item is returned.
     * Because the colour is assigned after the JSON reads, nextColorIndex does not advance in that
     * case.
     */
    public final BookmarkItem buildBookmark(Cursor cursor) {
        BookmarkItem bItem = new BookmarkItem();
        try {
            String strInfo = cursor.getString(cursor.getColumnIndex("info"));
            JSONObject obj = new JSONObject(strInfo);

            bItem.screenId = cursor.getInt(cursor.getColumnIndex("screenid"));
            bItem.subjectId = cursor.getInt(cursor.getColumnIndex("subId"));
            bItem.topicId = obj.getInt("topicId");
            bItem.lessonId = cursor.getInt(cursor.getColumnIndex("lessonId"));
            bItem.lessonNum = cursor.getInt(cursor.getColumnIndex("lesson"));
            bItem.topicNumber = obj.getInt("topicNumber");
            bItem.topicName = obj.getString("topicName");
            bItem.lessonName = obj.getString("LessonName");
            bItem.lastVisited = obj.getInt("lastVisited");
            bItem.colorIndex = this.nextColorIndex;
            bItem.node = cursor.getString(cursor.getColumnIndex("node"));
            // Cycles 1, 2, ..., 6 and then back to 1: at 6 the test fails and the index resets.
            if (this.nextColorIndex < 6) {
                this.nextColorIndex++;
            } else {
                this.nextColorIndex = 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bItem;
    }

    /**
     * Unlike buildBookmark, this reads columns by position and so relies on table_notes column
     * order: 1 screen id, 2 file name, 3 subject id, 4 info JSON, 5 lesson id, 7 node.
     */
    public final Bookmark buildNote(Context context, Cursor cursor) {
        Bookmark item = new Bookmark();
        try {
            String strInfo = cursor.getString(4);
            JSONObject obj = new JSONObject(strInfo);
            item.fileName = cursor.getString(2);
            item.screenId = cursor.getInt(1);
            cursor.getInt(6);
            obj.getInt("topicId");
            item.lessonId = cursor.getInt(5);
            item.subjectId = cursor.getInt(3);
            obj.getInt("topicNumber");
            item.topicName = obj.getString("topicName");
            item.lessonName = obj.getString("LessonName");
            item.lessonNumber = obj.getInt("lessonNumber");
            item.lastVisited = obj.getInt("lastVisited");
            item.node = cursor.getString(7);
            item.colorIndex = this.nextColorIndex;
            if (this.nextColorIndex < 6) {
                this.nextColorIndex++;
            } else {
                this.nextColorIndex = 1;
            }
            String filepath = "";
            InputStream is = null;
            BufferedReader br = null;
            FileInputStream fstream = null;
            try {
                // The note text is in a file, named by the row's file name, inside the notes
                // folder of app-private storage. All its lines are joined with the line breaks
                // dropped.
                File file = new File(context.getFilesDir(), "notes");
                file.exists();
                file = new File(file, item.fileName);
                fstream = new FileInputStream(file);
                is = new DataInputStream(fstream);
                br = new BufferedReader(new InputStreamReader(is));
                while (true) {
                    String content = br.readLine();
                    if (content == null) {
                        break;
                    } else {
                        filepath = filepath + content;
                    }
                }
            } catch (IOException e) {
                // a missing or unreadable note file leaves the preview empty
            } finally {
                // Each stream is closed in its own try, so one failing close does not skip the
                // others.
                if (fstream != null) {
                    try {
                        fstream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Texts longer than 31 characters are cut to their first 30 plus "...", e.g. 40
            // characters give 33. A text of exactly 31 is kept whole.
            if (filepath.length() > 31) {
                item.notePreview = new StringBuilder(String.valueOf(filepath.substring(0, 30))).append("...").toString();
            } else {
                item.notePreview = filepath;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Returns null rather than an empty list when the lesson has no bookmarks, so callers must
     * check for null. getBookmarksBySubject returns an empty list instead.
     */
    public final ArrayList getBookmarksByLesson(int subId, String lessonId) {
        ArrayList<BookmarkItem> bookmarks = new ArrayList<BookmarkItem>();
        String selectQuery = "select * from table_bookmark where lessonId = ? and subId = ? ";
        String[] strArr = new String[2];
        strArr[0] = lessonId;
        strArr[1] = "" + subId;
        // Arguments are bound in placeholder order: lessonId first, then subId as a string.
        Cursor cursor = this.database.rawQuery(selectQuery, strArr);
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int it = cursor.getCount();
            BookmarkItem child = buildBookmark(cursor);

            bookmarks.add(child);
            cursor.moveToNext();
        }
        cursor.close();
        return bookmarks;
    }

    /**
     * Unlike the per-lesson lookup, a subject with no bookmarks gives an empty list, not null.
     */
    public final ArrayList<BookmarkItem> getBookmarksBySubject(int subId) {
        ArrayList<BookmarkItem> bookmarks = new ArrayList<BookmarkItem>();
        String selectQuery = "SELECT * FROM table_bookmark where subId = ? ";
        String[] strArr = new String[1];
        strArr[0] = "" + subId;
        Cursor cursor = this.database.rawQuery(selectQuery, strArr);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int it = cursor.getCount();
            BookmarkItem child = buildBookmark(cursor);

            bookmarks.add(child);
            cursor.moveToNext();
        }
        cursor.close();
        return bookmarks;
    }

    /**
     * Follows the same null-on-empty rule as getBookmarksByLesson. Each row also triggers a file
     * read in buildNote.
     */
    public final ArrayList getNotesByLesson(Context context, int subId, String lessonId) {
        ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>();
        String selectQuery = "select * from table_notes where lessonId = ? and subId = ? ";
        String[] strArr = new String[2];
        strArr[0] = lessonId;
        strArr[1] = "" + subId;
        Cursor cursor = this.database.rawQuery(selectQuery, strArr);
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int it = cursor.getCount();
            Bookmark child = buildNote(context, cursor);

            bookmarks.add(child);
            cursor.moveToNext();
        }
        cursor.close();
        return bookmarks;
    }

    /**
     * Returns an empty list, not null, when the subject has no notes.
     */
    public final ArrayList getNotesBySubject(FragmentActivity context, int subId) {
        ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>();
        String selectQuery = "select * from table_notes where subId = ? ";
        String[] strArr = new String[1];
        strArr[0] = "" + subId;
        Cursor cursor = this.database.rawQuery(selectQuery, strArr);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int it = cursor.getCount();
            Bookmark child = buildNote(context, cursor);

            bookmarks.add(child);
            cursor.moveToNext();
        }
        cursor.close();
        return bookmarks;
    }
}

package app.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
// MSApplication joins the build with the start slice; until then the plain Application hosts this test
@Config(application = android.app.Application.class)
public class QuizDbHelperTest {

    @Test
    public void createsAdaptiveQuestionTableAndUpgradeKeepsItsRows() {
        QuizDbHelper helper = new QuizDbHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("topic_id", "t1");
        row.put("level", "easy");
        row.put("questions", "1,2,3");
        db.insertOrThrow("reserved_adaptive_questions", null, row);

        // the table exists already: the upgrade's create fails and is only printed
        helper.onUpgrade(db, 1, 2);

        Cursor cursor = db.rawQuery("select questions from reserved_adaptive_questions where topic_id = ?", new String[] {"t1"});
        cursor.moveToFirst();
        assertEquals("1,2,3", cursor.getString(0));
        assertEquals(1, cursor.getCount());
        cursor.close();
    }
}

package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import org.junit.Test;

import app.lessons2.GlossaryFragment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GlossaryTest {

    /** The glossary and revision database as InsertItemsDBService copies it from the assets (db/ms_glossary_revision.db). */
    private static SQLiteDatabase glossaryDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.getInstance(app);
        File dir = new File(Prefs.getDatabasePath());
        dir.mkdirs();
        return SQLiteDatabase.openOrCreateDatabase(new File(dir, "ms_glossary_revision.db"), null);
    }

    private static void glossaryDatabase(String[][] terms) {
        SQLiteDatabase db = glossaryDatabase();
        db.execSQL("CREATE TABLE glossary(id INTEGER PRIMARY KEY, lesson_id INTEGER, term TEXT, definition TEXT)");
        for (int i = 0; i < terms.length; i++) {
            db.execSQL("INSERT INTO glossary VALUES (?, ?, ?, ?)", new Object[] {i + 1, terms[i][0], terms[i][1], terms[i][2]});
        }
        db.close();
    }

    @Test
    public void glossaryListsTheTermsOfTheDatabaseAndOpensATerm() {
        glossaryDatabase(new String[][] {
                {"108", "Velocity", "Speed in a given direction."},
                {"109", "Force", "A push or a pull on an object."},
                {"101", "Atom", "The smallest particle of an element."}});

        GlossaryActivity activity = Robolectric.buildActivity(GlossaryActivity.class,
                new Intent().putExtra("SUBJECT_ID", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        RecyclerView list = activity.findViewById(R.id.recycler);
        assertNotNull(list);
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView first = list.getChildAt(0).findViewById(R.id.text);
        assertEquals("Atom", first.getText().toString());

        list.getChildAt(1).findViewById(R.id.text).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GlossaryOpen.class.getName(), opened.getComponent().getClassName());
        assertEquals("Force", opened.getStringExtra("GLOSSARY_TITLE"));
        assertEquals("A push or a pull on an object.", opened.getStringExtra("GLOSSARY_DEF"));
        assertEquals(109, opened.getIntExtra("lessonId", 0));
    }

    @Test
    public void revisionToolListsTheWordsOfTheDatabase() {
        SQLiteDatabase db = glossaryDatabase();
        db.execSQL("CREATE TABLE revision (id INTEGER PRIMARY KEY, lesson_id INTEGER, word TEXT, definition TEXT, image TEXT, links TEXT, board TEXT)");
        db.execSQL("INSERT INTO revision VALUES (1, 109, 'Inertia', 'Resistance to a change of motion.', '', '', 'CBSE')");
        db.execSQL("INSERT INTO revision VALUES (2, 109, 'Momentum', 'Mass times velocity.', '', '', 'CBSE')");
        db.execSQL("INSERT INTO revision VALUES (3, 110, 'Gravitation', 'The pull between masses.', '', '', '')");
        db.close();

        RevisiontoolActivity activity = Robolectric.buildActivity(RevisiontoolActivity.class,
                new Intent().putExtra("SUBJECT_ID", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        GlossaryFragment allWords = (GlossaryFragment) activity.getSupportFragmentManager()
                .a("android:switcher:" + R.id.glossary_pager_view + ":0");
        assertEquals(3, allWords.adapter.getItemCount());

        assertEquals("Gravitation", allWords.revisions.get(0).author);
        assertEquals("Resistance to a change of motion.", allWords.revisions.get(1).date);
    }
}

package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.billing.BuySubscriptionTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.lessons2.GlossaryFragment;
import backend.BackendServer;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The glossary and revision tool on the bundled glossary database (assets/db/ms_glossary_revision.db, two placeholder
 * terms and two revision words a science lesson), as InsertItemsDBService copies it on the app's first start; a
 * subscriber opens each tool from the lesson list's drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class GlossaryTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** The tool picked in the drawer of a subscriber's lesson list (the log-in from the launcher); the screen it opens. */
    static <T extends android.app.Activity> T openFromDrawer(LessonListActivity lessons, Class<T> tool, int title)
            throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        DrawerMenuTest.pickInDrawer(lessons, lessons.getString(title));
        return Robolectric.buildActivity(tool, BuySubscriptionTest.started(tool)).setup().get();
    }

    @Test
    public void glossaryListsTheTermsOfTheDatabaseAndOpensATerm() throws Exception {
        GlossaryActivity activity = openFromDrawer(LessonDownloadTest.openLessonListAsSubscriber(),
                GlossaryActivity.class, R.string.sh2_menu_glossary);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("Glossary", String.valueOf(activity.getSupportActionBar().getTitle()));

        RecyclerView list = activity.findViewById(R.id.recycler);
        assertNotNull(list);
        // 15 science lessons, two terms each, A to Z
        assertEquals(30, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.text);
        assertEquals("Term 1 of Lesson 01", first.getText().toString());

        UserInput.tap(list.getChildAt(1).findViewById(R.id.text));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GlossaryOpen.class.getName(), opened.getComponent().getClassName());
        assertEquals("Term 1 of Lesson 02", opened.getStringExtra("GLOSSARY_TITLE"));
        assertEquals("Placeholder definition of term 1 of Lesson 02.", opened.getStringExtra("GLOSSARY_DEF"));
        assertEquals(102, opened.getIntExtra("lessonId", 0));
    }

    @Test
    public void revisionToolListsTheWordsOfTheDatabase() throws Exception {
        RevisiontoolActivity activity = openFromDrawer(LessonDownloadTest.openLessonListAsSubscriber(),
                RevisiontoolActivity.class, R.string.sh2_menu_revision_tool);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        GlossaryFragment allWords = (GlossaryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.glossary_pager_view + ":0");
        assertEquals(30, allWords.adapter.getItemCount());

        assertEquals("Word 1 of Lesson 01", allWords.revisions.get(0).author);
        assertEquals("<p>Placeholder revision note 1 of Lesson 02.</p>", allWords.revisions.get(1).date);
    }

    /** The bar's search on the All terms tab: a query lists only the words that contain it, one with no match none. */
    @Test
    public void revisionToolSearchNarrowsTheWords() throws Exception {
        RevisiontoolActivity activity = openFromDrawer(LessonDownloadTest.openLessonListAsSubscriber(),
                RevisiontoolActivity.class, R.string.sh2_menu_revision_tool);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        UserInput.tap(activity.findViewById(R.id.action_search));
        EditText query = activity.searchView.findViewById(activity.getResources().getIdentifier("search_src_text", "id", "android"));
        RecyclerView list = activity.findViewById(R.id.recycler);
        query.setText("lesson 02");
        LessonDownloadTest.idle(100);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Word 2 of Lesson 02", ((TextView) list.getChildAt(1).findViewById(R.id.text)).getText().toString());
        query.setText("zzz");
        LessonDownloadTest.idle(100);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** The revision tool's Up button closes it and hands the lesson list the result that asks for the whole list. */
    @Test
    @Config(shadows = ShadowResultOnFinish.class)
    public void revisionToolsUpButtonHandsTheLessonListItsResult() throws Exception {
        RevisiontoolActivity tool = openFromDrawer(LessonDownloadTest.openLessonListAsSubscriber(),
                RevisiontoolActivity.class, R.string.sh2_menu_revision_tool);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ViewGroup bar = tool.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                UserInput.tap(bar.getChildAt(i)); // the bar's Up arrow
            }
        }
        assertTrue(tool.isFinishing());
        Intent handed = ((ShadowResultOnFinish) Shadow.extract(tool)).handedData;
        assertTrue(handed != null && handed.getBooleanExtra("ALLPOSITION", false));
    }

    /**
     * Android hands an activity's result to its caller when the activity finishes, and a result set after that is lost;
     * Robolectric's activity keeps the last one set. This one keeps the result as it was when the activity finished.
     */
    @Implements(Activity.class)
    public static class ShadowResultOnFinish extends ShadowActivity {
        public boolean finished;
        public int handedCode;
        public Intent handedData;

        @Implementation
        @Override
        protected void finish() {
            if (!finished) {
                finished = true;
                handedCode = getResultCode();
                handedData = getResultIntent();
            }
            super.finish();
        }
    }

    /** A maths word (the lesson list's MATHS tab, then the revision tool in the drawer) opens with its definition. */
    @Test
    public void mathsRevisionWordShowsItsDefinitionAsText() throws Exception {
        LessonListActivity lessons = LessonDownloadTest.openLessonListAsSubscriber();
        for (int i = 0; i < 3; i++) {
            ScreenInteractionTest.closeCoachMark(lessons); // the list's coach marks, each tapped at its highlight
        }
        UserInput.tap(SignUpLoginTest.findText(lessons.tabLayout, "MATHS"));
        RevisiontoolActivity tool = openFromDrawer(lessons, RevisiontoolActivity.class, R.string.sh2_menu_revision_tool);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        UserInput.tap(SignUpLoginTest.findText(tool.findViewById(R.id.glossary_pager_view), "Word 1 of Lesson 01"));
        MathsRevisionOpenedActivity word = Robolectric.buildActivity(MathsRevisionOpenedActivity.class,
                BuySubscriptionTest.started(MathsRevisionOpenedActivity.class)).setup().get();
        assertEquals("Placeholder revision note 1 of Lesson 01.",
                ((TextView) word.findViewById(R.id.revisionDefinition)).getText().toString());
    }

    /** The Lesson-specific tab of the glossary and of the revision tool: a lesson lists its terms, its words. */
    @Test
    public void lessonSpecificTabsListALessonsTermsAndWords() throws Exception {
        LessonListActivity lessons = LessonDownloadTest.openLessonListAsSubscriber();
        ListView terms = lessonList(openFromDrawer(lessons, GlossaryActivity.class, R.string.sh2_menu_glossary),
                LessonGlossaryTerms.class);
        assertEquals(2, terms.getAdapter().getCount());
        assertEquals("Term 1 of Lesson 01", ((TextView) terms.getAdapter().getView(0, null, terms)).getText().toString());

        ListView words = lessonList(openFromDrawer(lessons, RevisiontoolActivity.class, R.string.sh2_menu_revision_tool),
                LessonRevisionTerms.class);
        assertEquals(2, words.getAdapter().getCount());
        assertEquals("Word 2 of Lesson 01", ((TextView) words.getAdapter().getView(1, null, words)).getText().toString());
    }

    /** Taps the screen's Lesson-specific tab, then lesson 1, and opens what that starts: the lesson's list. */
    private static ListView lessonList(android.app.Activity tool, Class<? extends android.app.Activity> opens) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        UserInput.tap(SignUpLoginTest.findText(tool.findViewById(R.id.tabs), "Lesson-specific"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the page scrolls in
        UserInput.tap(SignUpLoginTest.findText(tool.findViewById(R.id.glossary_pager_view), "1. Lesson 01"));
        Intent opened = shadowOf(tool).getNextStartedActivity();
        assertEquals(opens.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(opens, opened).setup().get().findViewById(android.R.id.list);
    }

    /** The glossary's bar offers one search on each tab: on All terms, and again once the Lesson-specific tab is shown. */
    @Test
    public void glossaryBarOffersASearchOnEachTab() throws Exception {
        GlossaryActivity activity = openFromDrawer(LessonDownloadTest.openLessonListAsSubscriber(),
                GlossaryActivity.class, R.string.sh2_menu_glossary);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, searchItems(activity));
        UserInput.tap(SignUpLoginTest.findText(activity.findViewById(R.id.tabs), "Lesson-specific"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the page scrolls in
        assertEquals(1, searchItems(activity));
    }

    /** The search items the screen's bar shows. */
    private static int searchItems(Activity screen) {
        android.view.Menu menu = shadowOf(screen).getOptionsMenu();
        int n = 0;
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == R.id.action_search && menu.getItem(i).isVisible()) {
                n++;
            }
        }
        return n;
    }
}

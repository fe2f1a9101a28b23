/*
 * Drives the lesson screen's bookmark and note actions under Robolectric and checks where they
 * show up: BookmarkActivity's list and search, NotesActivity, BookmarkLessonSpecificActivity and
 * SingleNoteViewEditActivity. Each test opens topic 1 of lesson 1 through ScreenBrowseTest's
 * helpers, closes its coach mark, then acts through the More sheet via pickFromMoreSheet.
 * Robolectric does not launch activities that are started by an intent; the tests take the
 * recorded next-started intent and build the activity from it. Counts are read from the static
 * adapters of BookmarkListFragment and BookmarkListFragment2. A local BackendServer is started
 * once for the class and stopped after its last test.
 */
package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.lessons2.BookmarkListFragment;
import app.lessons2.BookmarkListFragment2;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp") // as ScreenBrowseTest: the lesson page's coach marks point at tabs below 470 dp
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy shadow of Path.addRoundRect fails on the screen's rounded drawables
public class BookmarkNoteTest {

    /**
     * Shared by all four tests.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * Taps the bar's More icon and an entry of the sheet it opens (the logo's menu offers the same, but ScreenBrowseActivity
     * hides the logo's container when it starts).
     */
    private static void pickFromMoreSheet(ScreenBrowseActivity activity, int entryId) {
        UserInput.tap(activity.findViewById(R.id.imgVwMore));
        // The latest dialog is the sheet the More tap just opened.
        UserInput.tap(ShadowDialog.getLatestDialog().findViewById(entryId));
        // Lets the picked entry's work take effect before the caller looks at its result.
        LessonDownloadTest.idle(200);
    }

    @Test
    public void bookmarkedScreenAndItsNoteAreListedInBookmarksAndNotes() throws Exception {
        ScreenBrowseActivity screen = ScreenBrowseTest.openTopic1OfLesson1();
        ScreenInteractionTest.closeCoachMark(screen);

        // Bookmarking opens no dialog; the next pick is the note editor.
        pickFromMoreSheet(screen, R.id.bookMarkLayout);

        pickFromMoreSheet(screen, R.id.notesLayout);
        Dialog editor = ShadowDialog.getLatestDialog();
        assertNotNull(editor);
        ((EditText) editor.findViewById(R.id.note_text)).setText("Cells have a nucleus.");
        UserInput.tap(editor.findViewById(R.id.notes_save_btn));
        LessonDownloadTest.idle(200);

        // The list is scoped by the SUBJECT_ID extra; 2 is the id under which the test expects the
        // new bookmark.
        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class,
                new Intent().putExtra("SUBJECT_ID", 2)).setup().get();
        LessonDownloadTest.idle(300);
        // One row, the single bookmark made above.
        assertEquals(1, BookmarkListFragment.adapter.getItemCount());
        // a search keeps only the rows whose topic or lesson matches
        SearchView search = (SearchView) shadowOf(bookmarks).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("Lesson 02", false);
        // The filter's result arrives later, so waitFor polls until the count changes and the
        // assert then states it.
        UserInput.waitFor(() -> BookmarkListFragment.adapter.getItemCount() == 0);
        assertEquals(0, BookmarkListFragment.adapter.getItemCount());
        // A lower-case query still keeps the row, so the match ignores case.
        search.setQuery("lesson 01", false);
        UserInput.waitFor(() -> BookmarkListFragment.adapter.getItemCount() == 1);
        assertEquals(1, BookmarkListFragment.adapter.getItemCount());

        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class, new Intent().putExtra("SUBJECT_ID", 2)).setup().get();
        LessonDownloadTest.idle(300);
        // Notes uses BookmarkListFragment2, a list adapter, hence getCount rather than
        // getItemCount.
        assertEquals(1, BookmarkListFragment2.adapter.getCount());
        assertNotNull(SignUpLoginTest.findText(notes.getWindow().getDecorView(), "Lesson 1 Lesson 01")); // the row's lesson

        // the row's Open button opens the bookmarked screen; its Delete button, once confirmed, removes the bookmark
        Application app = RuntimeEnvironment.getApplication();
        // Earlier starts are cleared so the next read returns the intent from the Open tap.
        shadowOf(app).clearNextStartedActivities();
        View rows = bookmarks.getWindow().getDecorView();
        // Taps the jumpBtn in the row that holds the "Open" text.
        UserInput.tap(SamplePapersTest.row(SignUpLoginTest.findText(rows, "Open"), R.id.jumpBtn));
        Intent jump = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenBrowseActivity.class.getName(), jump.getComponent().getClassName());
        // Lesson 101 and topic 10101 are the ones the screen opened at the start.
        assertEquals(101, jump.getIntExtra("LESSON_ID", 0));
        assertEquals(10101, jump.getIntExtra("TOPIC_ID", 0));
        UserInput.tap(SamplePapersTest.row(SignUpLoginTest.findText(rows, "Delete"), R.id.deleteBtn));
        UserInput.tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // Deleting finishes the activity and starts it again; its replacement is built from that
        // recorded intent and must list nothing.
        assertTrue(bookmarks.isFinishing());
        Robolectric.buildActivity(BookmarkActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        LessonDownloadTest.idle(300);
        assertEquals(0, BookmarkListFragment.adapter.getItemCount());
    }

    /**
     * The last bookmark, deleted from its lesson's list (the Lesson-specific page, the lesson's row, Delete), leaves All
     * Bookmarks showing its empty message once the user is back.
     */
    @Test
    public void allBookmarksShowsItsEmptyMessageAfterTheLastIsDeletedFromItsLesson() throws Exception {
        // A subscriber's lesson list, so the drawer's Bookmarks entry is usable.
        LessonListActivity lessons = LessonDownloadTest.openLessonListAsSubscriber();
        ScreenBrowseActivity screen = ScreenBrowseTest.openTopic1OfLesson1(lessons);
        ScreenInteractionTest.closeCoachMark(screen);
        pickFromMoreSheet(screen, R.id.bookMarkLayout);

        // Cleared so that started(BookmarkActivity.class) finds the intent from the drawer pick.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        DrawerMenuTest.pickInDrawer(lessons, lessons.getString(R.string.menu_bookmarks)); // back on the lesson list
        ActivityController<BookmarkActivity> controller = Robolectric.buildActivity(BookmarkActivity.class,
                com.bradenor.dalbetro.billing.BuySubscriptionTest.started(BookmarkActivity.class)).setup();
        View window = controller.get().getWindow().getDecorView();
        LessonDownloadTest.idle(300);
        String empty = controller.get().getString(R.string.no_data_bookmark_lesson_specific);
        // While the bookmark exists, the empty message must be absent.
        assertNull(SignUpLoginTest.findText(window, empty));
        UserInput.tap(SignUpLoginTest.findText(controller.get().findViewById(R.id.tabs), "Lesson-specific"));
        LessonDownloadTest.idle(500); // the page scrolls in
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Tapping the lesson's row starts BookmarkLessonSpecificActivity; pausing and stopping the
        // controller stands for that screen covering it.
        UserInput.tap(SignUpLoginTest.findText(window, "1. Lesson 01"));
        controller.pause().stop();
        BookmarkLessonSpecificActivity lesson = Robolectric.buildActivity(BookmarkLessonSpecificActivity.class,
                com.bradenor.dalbetro.billing.BuySubscriptionTest.started(BookmarkLessonSpecificActivity.class)).setup().get();
        // Deletes the lesson's only bookmark.
        UserInput.tap(SamplePapersTest.row(SignUpLoginTest.findText(lesson.getWindow().getDecorView(), "Delete"), R.id.deleteBtn));
        UserInput.tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        assertTrue(lesson.isFinishing()); // it opens again, empty; Back leaves it for the bookmarks

        // Restarting and resuming is the return to All Bookmarks, which must load the list again
        // to show the empty message.
        controller.restart().start().resume();
        UserInput.tap(SignUpLoginTest.findText(controller.get().findViewById(R.id.tabs), "All Bookmarks"));
        LessonDownloadTest.idle(500);
        assertNotNull(SignUpLoginTest.findText(window, empty));
    }

    /** The note editor's Cancel, below its text in the editor's window, closes it. */
    @Test
    public void noteEditorsCancelClosesIt() throws Exception {
        ScreenBrowseActivity screen = ScreenBrowseTest.openTopic1OfLesson1();
        ScreenInteractionTest.closeCoachMark(screen);

        pickFromMoreSheet(screen, R.id.notesLayout);
        Dialog editor = ShadowDialog.getLatestDialog();
        // Cancel alone is tapped; no note was typed.
        UserInput.tap(editor.findViewById(R.id.notes_cancel_btn));
        assertFalse(editor.isShowing());
    }

    /** A note given a second line in its own screen (from Notes), saved, then saved again: it keeps its two lines. */
    @Test
    public void noteEditedInTwoLinesKeepsThemOnceSaved() throws Exception {
        ScreenBrowseActivity screen = ScreenBrowseTest.openTopic1OfLesson1();
        ScreenInteractionTest.closeCoachMark(screen);
        pickFromMoreSheet(screen, R.id.notesLayout);
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.note_text)).setText("Cells have a nucleus.");
        UserInput.tap(editor.findViewById(R.id.notes_save_btn));
        LessonDownloadTest.idle(200);

        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class, new Intent().putExtra("SUBJECT_ID", 2)).setup().get();
        LessonDownloadTest.idle(300);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        // Taps the item_con of the note's row to open it in its own screen.
        UserInput.tap(SamplePapersTest.row(SignUpLoginTest.findText(notes.getWindow().getDecorView(), "Lesson 1 Lesson 01"),
                R.id.item_con));
        SingleNoteViewEditActivity note = Robolectric.buildActivity(SingleNoteViewEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The edit item makes the note editable before the new text is set.
        shadowOf(note).clickMenuItem(R.id.edit);
        ((EditText) note.findViewById(R.id.editNote)).setText("Cells have a nucleus.\nAnd a membrane.");
        UserInput.tap(note.findViewById(R.id.saveBtn));
        // A second edit and save with no change must keep the line break.
        shadowOf(note).clickMenuItem(R.id.edit);
        UserInput.tap(note.findViewById(R.id.saveBtn));
        assertEquals("Cells have a nucleus.\nAnd a membrane.",
                ((android.widget.TextView) note.findViewById(R.id.textNote)).getText().toString());
    }
}

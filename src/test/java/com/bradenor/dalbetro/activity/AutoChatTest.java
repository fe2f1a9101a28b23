package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.bradenor.dalbetro.UserInput;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AutoChatTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void theAutoChatShowsItsQuestionsAndItsRepresentativeChipOpensTheChat() throws Exception {
        // the question tree: one root question with a follow-up that has an answer, and the two chips after an answer
        server.adminAddChatQuestion(1, true, "My download stopped", "", 2);
        server.adminAddChatQuestion(2, false, "It stopped halfway", "Tap its download button again: it goes on from there.");
        server.adminAddChatQuestion(105, false, "Talk to a representative", "");
        server.adminAddChatQuestion(106, false, "Back to the main questions", "");
        server.adminAddUser("Divya", "divya@example.com", "secret12", "9876500004");
        server.adminSetSubscription("divya@example.com", LocalDate.now().minusDays(1).toString(),
                LocalDate.now().plusYears(1).toString(), 2000);
        Application app = RuntimeEnvironment.getApplication();
        LessonListActivity map = DeleteAccountTest.logIn("divya@example.com", "secret12");
        SamplePapersTest.closeCoachMarks(map);
        shadowOf(app).clearNextStartedActivities();

        // "Chat with us" is in the toolbar's overflow menu
        ViewGroup actions = (ViewGroup) map.toolbar.getChildAt(map.toolbar.getChildCount() - 1);
        UserInput.tap(actions.getChildAt(actions.getChildCount() - 1));
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        UserInput.tap(LessonDownloadTest.findText(windows.get(windows.size() - 1), "Chat with us"));
        // a list row takes the tap after its pressed state has shown
        LessonDownloadTest.idle(200);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AutoChatActivity.class.getName(), next.getComponent().getClassName());
        AutoChatActivity chat = Robolectric.buildActivity(AutoChatActivity.class, next).setup().get();
        UserInput.waitFor(() -> LessonDownloadTest.findText(chat.messageRecyclerView, "My download stopped") != null);
        // each choice adds the next message, and the chat scrolls to it
        UserInput.tap(LessonDownloadTest.findText(chat.messageRecyclerView, "My download stopped"));
        LessonDownloadTest.idle(300);
        UserInput.tap(LessonDownloadTest.findText(chat.messageRecyclerView, "It stopped halfway"));
        LessonDownloadTest.idle(300);
        assertNotNull(LessonDownloadTest.findText(chat.messageRecyclerView, "Tap its download button again: it goes on from there."));

        UserInput.tap(LessonDownloadTest.findText(chat.messageRecyclerView, "Talk to a representative"));
        assertEquals(ChatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

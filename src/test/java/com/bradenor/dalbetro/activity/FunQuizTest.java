/*
 * Checks that a subscriber can open a released fun quiz from the lesson list's drawer. The backend
 * server is started once for the class through LessonDownloadTest and stopped after the class. The
 * test first gives the server a quiz and a subscribed account, then logs in from the launcher. It
 * taps through coach marks until the drawer is open, taps the Fun quiz item and builds the
 * activity that tap starts. Finally it fetches the URL the quiz's WebView loaded and checks the
 * page heading.
 */
package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.bradenor.dalbetro.UserInput;

import java.time.LocalDate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FunQuizTest {

    /**
     * Shared by the class's tests. startBackendServer retries up to 300 times, one second apart,
     * while the port is busy.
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

    @Test
    public void releasedFunQuizOpensFromTheDrawerOnItsPage() throws Exception {
        server.adminSetFunQuiz("Science fun quiz", "2024-06-01");
        // The next statement gives this account a subscription window from 30 days ago to 335 days
        // ahead, so it is active today.
        SignUpLoginTest.signUpAtBackend("Mira", "mira@example.com", "secret12", null);
        // a subscriber (an unpaid user's list and drawer are locked)
        server.adminSetSubscription("mira@example.com", LocalDate.now().minusDays(30) + "T00:00:00.000Z",
                LocalDate.now().plusDays(335) + "T00:00:00.000Z", 999);
        LessonListActivity list = SignUpLoginTest.logInFromTheLauncher("mira@example.com", "secret12");

        // The first ImageButton child of the toolbar is taken as the drawer toggle; if there is
        // none, the loop's taps go to null.
        View drawerButton = null;
        for (int i = 0; i < list.toolbar.getChildCount(); i++) {
            if (drawerButton == null && list.toolbar.getChildAt(i) instanceof ImageButton) {
                drawerButton = list.toolbar.getChildAt(i);
            }
        }
        // coach marks take the first taps: the list's (any tap closes them), then, on the drawer's first opening, the
        // drawer's (glossary, bookmarks: a tap on the mark closes each)
        Application app = RuntimeEnvironment.getApplication();
        ViewGroup decor = (ViewGroup) list.getWindow().getDecorView();
        // Stops once the drawer is shown and the decor holds a single child, meaning no coach-mark
        // overlay is attached, or after 8 taps.
        for (int i = 0; i < 8 && !(list.navigationView.isShown() && decor.getChildCount() == 1); i++) {
            // A showing overlay takes the tap; otherwise the drawer button is tapped so the drawer
            // opens.
            UserInput.tap(decor.getChildCount() > 1 && list.showcaseLayout.isShown() ? list.showcaseLayout : drawerButton);
            LessonDownloadTest.idle(1000);
        }
        View funQuiz = SignUpLoginTest.findText(list.navigationView, "Fun quiz");
        SignUpLoginTest.swipeTo(funQuiz);
        // Drops intents started earlier, so the next call returns the quiz's.
        shadowOf(app).clearNextStartedActivities();
        UserInput.tap(funQuiz);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FunQuizActivity.class.getName(), next.getComponent().getClassName());
        FunQuizActivity quiz = Robolectric.buildActivity(FunQuizActivity.class, next).setup().get();

        // the WebView loads the stand-in's page of that quiz (Robolectric draws no HTML: the page is fetched here)
        String url = shadowOf(quiz.webView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/funquiz/1"));
        // Try-with-resources closes the response.
        try (okhttp3.Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("<h1>Science fun quiz</h1>"));
        }
    }
}

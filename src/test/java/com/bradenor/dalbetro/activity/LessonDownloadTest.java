package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;

import app.lessons2.LessonListFragment;
import backend.BackendServer;
import showcase.TapTargetPrompt;

@RunWith(RobolectricTestRunner.class)
public class LessonDownloadTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = startBackendServer();
    }

    /** The stand-in that startBackendServer started last (the one the test's app talks to). */
    private static BackendServer running;

    /** Starts the backend stand-in, waiting while another test run on this machine holds its ports. */
    public static BackendServer startBackendServer() throws Exception {
        for (int i = 0; ; i++) {
            BackendServer s = new BackendServer();
            try {
                s.start(BackendServer.DEFAULT_PORT);
                return running = s;
            } catch (java.net.BindException e) {
                s.stop();
                if (i >= 300) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    private static int learners;

    /**
     * A logged-in user's lesson list: an account made at the backend stand-in logs in from the launcher
     * (StartActivity, whose update check names the fun quiz, and which has InsertItemsDBService import the lesson
     * tables), and the list the log-in opens is shown.
     */
    static LessonListActivity openLessonListAsLoggedInUser() {
        return openLessonList(false);
    }

    /** The same for a subscriber: the stand-in gives the account a paid year before the log-in. */
    public static LessonListActivity openLessonListAsSubscriber() {
        return openLessonList(true);
    }

    private static LessonListActivity openLessonList(boolean subscribed) {
        String email = "learner" + (++learners) + "@example.com";
        try {
            SignUpLoginTest.signUpAtBackend("Asha", email, "secret12", null);
            if (subscribed) {
                running.adminSetSubscription(email, LocalDate.now().minusDays(1).toString(), LocalDate.now().plusYears(1).toString(), 2000);
            }
            LessonListActivity activity = SignUpLoginTest.logInFromTheLauncher(email, "secret12");
            idle(500);
            return activity;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The first TextView under v whose text holds text, or null. */
    public static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void lessonListShowsTheGrade9ScienceLessons() {
        LessonListActivity activity = openLessonListAsLoggedInUser();

        RecyclerView list = activity.scienceFragment.lessonRecycler;
        assertNotNull(list);
        assertEquals(15, LessonListFragment.adapterTwo.getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View first = list.getChildAt(0);
        assertEquals("Lesson 01", ((TextView) first.findViewById(R.id.lessonName)).getText().toString());
        assertEquals("Lesson 1", ((TextView) first.findViewById(R.id.lessonNum)).getText().toString());
        // The download coach mark is up; a tap closes it and the lesson card's coach mark follows, then the drawer button's.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.getChildAt(decor.getChildCount() - 1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(new TapTargetPrompt(activity, "LessonListChapterShowcaseId").hasFired());
        decor.getChildAt(decor.getChildCount() - 1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(new TapTargetPrompt(activity, "LessonListDrawerShowcaseId").hasFired());
    }

    @Test
    public void unpaidUsersLessonsAreLockedAndATapOnDownloadQueuesNothing() {
        LessonListActivity activity = openLessonListAsLoggedInUser();
        RecyclerView list = activity.scienceFragment.lessonRecycler;
        // the lock overlay lies over the lessons, offering a subscription
        assertTrue(findText(activity.lockOverlay, "Subscribe now").isShown());

        UserInput.tap(list.getChildAt(0).findViewById(R.id.downloadBtn));
        idle(200);

        assertEquals(0, Prefs.getDownloadStatus(101));
    }

    /**
     * Downloads a lesson of grade 9 science as a subscriber does: once the log-in's GetInitialDataService has the
     * lessons' download addresses, a tap on the lesson's download button (the list scrolled to it) queues it, and the
     * program fetches the archive from the stand-in and unpacks it (status 7).
     */
    public static void downloadLesson(LessonListActivity list, int number) throws InterruptedException {
        int lessonId = 100 + number;
        UserInput.waitFor(() -> !Prefs.sharedPreferences.getString("lessonDownloadURL" + lessonId, "").isEmpty());
        assertTrue(Prefs.sharedPreferences.getString("lessonDownloadURL" + lessonId, "")
                .endsWith(String.format("content/g09s02l%02d.7z", number)));
        SamplePapersTest.closeCoachMarks(list);
        View button = list.scienceFragment.lessonRecycler.getChildAt(number - 1).findViewById(R.id.downloadBtn);
        SignUpLoginTest.swipeTo(button);
        UserInput.tap(button);
        for (int i = 0; i < 300 && Prefs.getDownloadStatus(lessonId) != 7; i++) {
            idle(50);
            Thread.sleep(20);
        }
        assertEquals(7, Prefs.getDownloadStatus(lessonId));
    }

    @Test
    public void downloadedLessonArchiveIsUnpackedWhereTheScreensReadIt() throws Exception {
        LessonListActivity activity = openLessonListAsSubscriber();
        downloadLesson(activity, 1);

        File struct = new File(activity.getFilesDir(), "msdata/CBSE/09/02/01/SLEAVE/data/struct.xml");
        assertTrue(struct.isFile());
        assertTrue(new String(Files.readAllBytes(struct.toPath()), StandardCharsets.UTF_8)
                .contains("class=\"com.bradenor.dalbetro.interaction.g09.s02.l01.t01.sc05.ViewGenerator\""));
    }
}

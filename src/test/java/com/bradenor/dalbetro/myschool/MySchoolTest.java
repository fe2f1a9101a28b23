/*
 * Exercises the school dashboard for students and teachers against one backend shared by the whole
 * class. startBackend seeds school 3, section 2 with a student and a teacher, their subscriptions,
 * one homework and a remark each way. Rows a test adds stay for later tests, so tests that need a
 * list of their own create a new user or use another section. openDashboard logs in and picks the
 * drawer entry; next() then builds each following screen from the intent the previous one started.
 * The tests cover schedules, attendance, homework for both roles, school content, the quiz portal,
 * HTTPS-served texts, a failed download, expiry time and the device's time zone.
 */
package com.bradenor.dalbetro.myschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.bradenor.dalbetro.activity.LessonDownloadTest.findText;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.activity.HomeWorkStudentsActivity;
import com.bradenor.dalbetro.activity.HomeWorkTeacherActivity;
import com.bradenor.dalbetro.activity.DrawerMenuTest;
import com.bradenor.dalbetro.activity.LessonDownloadTest;
import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.activity.SignUpLoginTest;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.myschool.schoolcontent.activities.SC_ContentEngineActivity;
import com.bradenor.dalbetro.myschool.schoolcontent.activities.SC_SubjectLessonAcivity;
import com.bradenor.dalbetro.myschool.schoolcontent.activities.SC_TopicContentActivity;
import com.bradenor.dalbetro.util.MSConstants;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy Path shadow fails on the homework cards' rounded corners
public class MySchoolTest {

    /**
     * The seeded student's log-in, used by the no-argument openDashboard.
     */
    private static final String EMAIL = "ravi@example.com";
    /**
     * The log-in of the seeded teacher of section 2.
     */
    private static final String TEACHER = "asha.t@example.com";
    private static BackendServer server;
    /**
     * The student as adminAddUser returned it; tests read its userId.
     */
    private static JsonObject student;
    /**
     * The teacher's userId, written as created_by into the homework rows.
     */
    private static long teacher;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer();
        server.start(BackendServer.DEFAULT_PORT);
        student = server.adminAddUser("Ravi", EMAIL, "secret12", "9876500000");
        // Enrols the student in school 3 ("Green Valley"), class 9, section 2, with last argument
        // 8 where the teacher gets 1. subject_id is then set on the object adminEnrol returns: 2
        // for the student and 6 for the teacher.
        server.adminEnrol(EMAIL, 3, "Green Valley", 9, 2, 8).addProperty("subject_id", 2);
        // the school's teacher of the section, with a homework set, its remark to the student and the student's answer
        teacher = server.adminAddUser("Asha", TEACHER, "secret12", "9876500002").get("userId").getAsLong();
        server.adminEnrol(TEACHER, 3, "Green Valley", 9, 2, 1).addProperty("subject_id", 6);
        // Both accounts get a subscription from yesterday to 60 days ahead, with amount 999, so
        // they are subscribers whatever day the tests run.
        for (String email : new String[] {EMAIL, TEACHER}) {
            server.adminSetSubscription(email, LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                    LocalDate.now().plusDays(60) + "T00:00:00.000Z", 999);
        }
        long me = student.get("userId").getAsLong();
        // The keys are unquoted and the strings single-quoted, a lenient form JsonParser accepts.
        // The homework matches the student's school, class, section and subject 2, and its
        // returned id links the two remarks below.
        int hw = server.adminInsert("homework", JsonParser.parseString("{title:'Sums',status:1,homework_syllabus:0,class_id:9,school_id:3,section_id:2,"
                + "subject_id:2,created_by:" + teacher + "}").getAsJsonObject()).get("id").getAsInt();
        // The teacher's remark to the student is inserted first and the student's submission
        // second; tests rely on this order, reading remarks.get(0) as the teacher's and get(1) as
        // the student's.
        server.adminInsert("remarks", JsonParser.parseString("{homework_id:" + hw + ",created_by:" + teacher
                + ",given_to:" + me + ",remarks:'Show your working',status:1}").getAsJsonObject());
        server.adminInsert("remarks", JsonParser.parseString("{homework_id:" + hw + ",created_by:" + me
                + ",given_to:" + teacher + ",remarks:'My answers',status:1,submission:true}").getAsJsonObject());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** My School as a user opens it: the log-in from the launcher, then StudyPal+ in the lesson map's drawer. */
    public static MySchoolActivity openDashboard(String email, String password) throws Exception {
        // Chains a launcher log-in into the overload below.
        return openDashboard(SignUpLoginTest.logInFromTheLauncher(email, password));
    }

    /** My School from the lesson map of a logged-in user. */
    public static MySchoolActivity openDashboard(LessonListActivity lessons) throws Exception {
        // Clears earlier intents, so next() below reads the dashboard's intent and not one left
        // from the log-in.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        DrawerMenuTest.pickInDrawer(lessons, "StudyPal");
        MySchoolActivity a = Robolectric.buildActivity(MySchoolActivity.class, next(MySchoolActivity.class)).setup().get();
        // The subtitle matches the enrolment's school name and id 3; waiting for it means the
        // dashboard's school data is shown before callers tap its cards.
        UserInput.waitFor(() -> "Green Valley-SCH3".equals(String.valueOf(a.toolbar.getSubtitle())));
        return a;
    }

    /** The activity the program started last, checked to be the expected screen. */
    public static Intent next(Class<?> screen) {
        // Reads only the next queued intent, with no waiting and no skipping, unlike
        // BuySubscriptionTest.started. If nothing was started, getComponent on the null intent
        // throws NullPointerException.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static MySchoolActivity openDashboard() throws Exception {
        // The seeded student's log-in.
        return openDashboard(EMAIL, "secret12");
    }

    /** Taps the row of a list that shows text, at the card the user sees. */
    private static void tapRow(View list, String text, int cardId) {
        // Finds the row by its text, then taps the cardId view inside it, since the text view
        // itself may not be the one that takes the click.
        UserInput.tap(row(list, text, cardId).findViewById(cardId));
    }

    /** The row of a list that shows text, up to the one holding the view of the given id. */
    private static View row(View list, String text, int id) {
        // Climbs from the view showing text through its parents until one contains a view with id;
        // for example, a title inside a card climbs to the card that holds cardClick. If the text
        // is absent or no ancestor holds id, this fails with an exception.
        View row = findText(list, text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** What a page or file the program gives a WebView holds (Robolectric loads none: it is fetched here). */
    private static String fetch(OkHttpClient client, String url) throws IOException {
        // try-with-resources closes the response even when the status check fails; the url is the
        // assertion message.
        try (okhttp3.Response answer = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, answer.code());
            return answer.body().string();
        }
    }

    @Test
    public void classScheduleListsTheSchedulesOfTheStudentsSection() throws Exception {
        // School 3, class 9, section 2 match the seeded student's section; this session is subject
        // 1, today from 10:00 to 11:00 UTC.
        JsonObject s = new JsonObject();
        s.addProperty("school_id", 3);
        s.addProperty("class_id", 9);
        s.addProperty("section_id", 2);
        s.addProperty("subject_id", 1);
        s.addProperty("start_date", LocalDate.now() + "T10:00:00.000Z");
        s.addProperty("end_date", LocalDate.now() + "T11:00:00.000Z");
        s.addProperty("class_type", "Live");
        // deepCopy leaves s unchanged; the copy differs only in subject 5 and a start tomorrow,
        // and its end_date is still today's.
        JsonObject tomorrow = s.deepCopy();
        tomorrow.addProperty("subject_id", 5);
        tomorrow.addProperty("start_date", LocalDate.now().plusDays(1) + "T10:00:00.000Z");
        server.adminInsert("schedules", s);
        server.adminInsert("schedules", tomorrow);

        MySchoolActivity dashboard = openDashboard();
        // The student's dashboard shows this attendance description.
        assertEquals("Keep track of your daily attendance by viewing when you attended classes and for how long.",
                dashboard.attendanceMessageText.getText().toString());
        UserInput.tap(dashboard.findViewById(R.id.ll_Schedule));

        ClassScheduleActivity schedule = Robolectric.buildActivity(ClassScheduleActivity.class, next(ClassScheduleActivity.class)).setup().get();
        RecyclerView list = schedule.findViewById(R.id.rv_schedules);
        UserInput.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Today's tab holds just the subject 1 session.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "Subject 1"));
        // tomorrow's session is under Upcoming, not Today
        UserInput.tap(findText(schedule.getWindow().getDecorView(), "Upcoming"));
        // Waits on Subject 5 appearing, then checks that Upcoming holds just that one session.
        UserInput.waitFor(() -> findText(list, "Subject 5") != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void attendanceListsTheStudentsOwnRecordsForTheChosenSubject() throws Exception {
        JsonObject a = new JsonObject();
        a.addProperty("school_id", 3);
        a.addProperty("class_id", 9);
        a.addProperty("section_id", 2);
        a.addProperty("subject_id", 2);
        // studentUserId ties the record to the seeded student; the status "P" is what the list
        // shows as "PRESENT".
        a.addProperty("studentUserId", student.get("userId").getAsLong());
        a.addProperty("attendanceStatus", "P");
        a.addProperty("attendanceDate", "2026-12-11");
        a.addProperty("startTime", "10:00");
        a.addProperty("endTime", "10:45");
        server.adminInsert("attendance", a);

        MySchoolActivity dashboard = openDashboard();
        UserInput.tap(dashboard.findViewById(R.id.ll_attendance));
        // The attendance card opens a dialog, not a screen; the dialog's view option starts the
        // attendance screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        UserInput.tap(dialog.findViewById(R.id.ll_viewattendance));
        Intent next = next(MySchoolAttendanceActivity.class);
        // SUBJECT_ID carries 2, the subject_id set on the student's enrolment.
        assertEquals(2, next.getIntExtra("SUBJECT_ID", 0));

        MySchoolAttendanceActivity attendance = Robolectric.buildActivity(MySchoolAttendanceActivity.class, next).setup().get();
        RecyclerView list = attendance.findViewById(R.id.rv_studentpersonalattendance);
        UserInput.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // getGlobalVisibleRect returns true only when some part of the view is on screen, so
        // PRESENT must be visible and not merely in the tree.
        assertTrue(findText(list, "PRESENT").getGlobalVisibleRect(new Rect()));
    }

    /** The student's homework: the teacher's remark in the teacher fields, the student's answer in the student fields. */
    @Test
    public void studentOpensTheirHomeworkWithTheTeachersRemarkAndTheirAnswer() throws Exception {
        MySchoolActivity dashboard = openDashboard();
        UserInput.tap(dashboard.findViewById(R.id.ll_homework));
        Intent next = next(HomeWorkStudentsActivity.class);
        // The extras are strings: the school id "3", and userType "2" for this student.
        assertEquals("3", next.getStringExtra("schoolId"));
        assertEquals("2", next.getStringExtra("userType"));
        HomeWorkStudentsActivity homework = Robolectric.buildActivity(HomeWorkStudentsActivity.class, next).setup().visible().get();
        View decor = homework.getWindow().getDecorView();
        UserInput.waitFor(() -> findText(decor, "Sums") != null);
        tapRow(decor, "Sums", R.id.cardClick);

        ViewHWDetailsStudentActivity mine = Robolectric.buildActivity(ViewHWDetailsStudentActivity.class,
                next(ViewHWDetailsStudentActivity.class)).setup().get();
        // The adapter being set is the signal that the remarks thread has loaded.
        UserInput.waitFor(() -> mine.adapter != null);
        assertEquals("Show your working", mine.remarks.get(0).teacherRemarks);
        assertEquals("My answers", mine.remarks.get(1).studentRemarks);
        // the teacher's remark (user_type 0, the other party's) is seen in the teacher's row, right under the homework
        assertTrue(findText(((ViewGroup) mine.findViewById(R.id.reyclerview_remarks_list)).getChildAt(1), "Teacher remarks").getGlobalVisibleRect(new Rect()));
    }

    /** A student of the section opens the homework her teacher added by the form and submits it before its last date. */
    @Test
    @Config(qualifiers = "h640dp") // a phone's height: the form's date picker dialog has its Set button below 470 dp
    public void studentOpensAHomeworkFromTheListAndSubmitsTheirAnswer() throws Exception {
        // A new student in section 2 with no remarks yet, so her thread holds only what this test
        // submits.
        server.adminAddUser("Meena", "meena@example.com", "secret12", "9876500004");
        server.adminEnrol("meena@example.com", 3, "Green Valley", 9, 2, 8).addProperty("subject_id", 2);
        server.adminSetSubscription("meena@example.com", LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(30) + "T00:00:00.000Z", 999);
        // The teacher adds "Leaves" for section 2 as sent to students, then logs out; the new
        // student logs in from the screen the log-out leaves.
        LessonListActivity teachers = SignUpLoginTest.logInFromTheLauncher(TEACHER, "secret12");
        addHomework(openTeacherHomework(openDashboard(teachers)), "Leaves", "Send to Student");
        MySchoolActivity dashboard = openDashboard(SignUpLoginTest.logInFromTheChoice(SignUpLoginTest.logOut(teachers),
                "meena@example.com", "secret12"));
        UserInput.tap(dashboard.findViewById(R.id.ll_homework));
        HomeWorkStudentsActivity list = Robolectric.buildActivity(HomeWorkStudentsActivity.class, next(HomeWorkStudentsActivity.class)).setup().get();
        View decor = list.getWindow().getDecorView();
        UserInput.waitFor(() -> findText(decor, "Leaves") != null);
        tapRow(decor, "Leaves", R.id.cardClick);
        Intent next = next(ViewHWDetailsStudentActivity.class);

        ViewHWDetailsStudentActivity homework = Robolectric.buildActivity(ViewHWDetailsStudentActivity.class, next).setup().get();
        UserInput.waitFor(() -> homework.adapter != null);
        // due in five days: the submit bar is there, and an answer without remarks is refused
        DrawerMenuTest.choose(homework.statusSpinner, "Send to Teacher");
        View submit = homework.findViewById(R.id.submitHomeWork);
        SignUpLoginTest.swipeTo(submit);
        UserInput.tap(submit);
        // A submit with empty remarks shows this toast instead of sending.
        assertEquals("Please Enter remarks for your homework", ShadowToast.getTextOfLatestToast());
        homework.remarksText.setText("My answers");
        UserInput.tap(submit);
        // the answer is sent and the thread, fetched again, holds it
        UserInput.waitFor(() -> homework.remarks.size() == 1);
        assertEquals("My answers", homework.remarks.get(0).studentRemarks);
        // A successful submit also empties the remarks field.
        assertEquals("", homework.remarksText.getText().toString());
    }

    @Test
    public void schoolContentListsTheSchoolsLessonsOfEachSubject() throws Exception {
        MySchoolActivity dashboard = openDashboard();
        UserInput.tap(dashboard.schoolContentLayout);

        SC_SubjectLessonAcivity content = Robolectric.buildActivity(SC_SubjectLessonAcivity.class, next(SC_SubjectLessonAcivity.class)).setup().get();
        // Waits for the subject adapter and at least one lesson row before counting.
        UserInput.waitFor(() -> content.subjectAdapter != null && content.lessonsList.getChildCount() > 0);
        assertEquals(View.GONE, content.errorLayout.getVisibility());
        // Eight items before the toggle; the wait below keys on the new count, 15, so the checks
        // run on the list rebuilt after tapping ctoggleMaths.
        assertEquals(8, content.subjectAdapter.getItemCount());
        assertNotNull(findText(content.lessonsList, "Lesson 01"));

        UserInput.tap(content.ctoggleMaths);
        UserInput.waitFor(() -> content.subjectAdapter.getItemCount() == 15);
        assertEquals("Science", content.subjectName);
        assertEquals(15, content.subjectAdapter.getItemCount());
    }

    /** The teacher's homework list, the student's submission with both remarks, and the form for another homework. */
    @Test
    public void teacherSeesTheHomeworkTheyAddedItsSubmissionAndCanAddAnother() throws Exception {
        MySchoolActivity dashboard = openDashboard(TEACHER, "secret12");
        // The teacher's dashboard shows "Start Class" on its online class control; the homework
        // tap waits for it.
        UserInput.waitFor(() -> "Start Class".contentEquals(dashboard.onlineClassText.getText()));
        UserInput.tap(dashboard.findViewById(R.id.ll_homework));
        HomeWorkTeacherActivity homework = Robolectric.buildActivity(HomeWorkTeacherActivity.class, next(HomeWorkTeacherActivity.class))
                .setup().visible().get();
        View decor = homework.getWindow().getDecorView();
        UserInput.waitFor(() -> findText(decor, "Sums") != null);

        // "Add" sits in the toolbar's overflow menu
        ArrayList<View> more = new ArrayList<>();
        // The toolbar's overflow button has no text, so it is found by its content description
        // "More options".
        decor.findViewsWithText(more, "More options", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        UserInput.tap(more.get(0));
        PopupWindow menu = shadowOf(homework.getApplication()).getLatestPopupWindow();
        UserInput.tap(findText(menu.getContentView(), "Add"));
        LessonDownloadTest.idle(500); // the list takes the tap once its pressed state has shown
        AddHomeWorkActivity form = Robolectric.buildActivity(AddHomeWorkActivity.class, next(AddHomeWorkActivity.class)).setup().get();
        // For this teacher the form offers exactly one subject.
        assertEquals(1, form.subjectArray.length);

        // The list opened before the form is still alive, so the Sums row's viewSubmission button
        // is tapped there.
        tapRow(decor, "Sums", R.id.viewSubmission);
        StudentHWSubmissiontListActivity students = Robolectric.buildActivity(StudentHWSubmissiontListActivity.class,
                next(StudentHWSubmissiontListActivity.class)).setup().visible().get();
        // The submission list must be bound and show the seeded student's name before that row is
        // tapped.
        UserInput.waitFor(() -> students.adapter != null && findText(students.recyclerView, "Ravi") != null);
        tapRow(students.recyclerView, "Ravi", R.id.cardViewHWCheck);
        ViewHWDetailsTeacherActivity theirs = Robolectric.buildActivity(ViewHWDetailsTeacherActivity.class,
                next(ViewHWDetailsTeacherActivity.class)).setup().get();
        UserInput.waitFor(() -> theirs.remarksAdapter != null);
        // Same order as seeded: the teacher's remark first, then the student's submission.
        assertEquals("Show your working", theirs.remarks.get(0).teacherRemarks);
        assertEquals("My answers", theirs.remarks.get(1).studentRemarks);

        // the attach button asks for the media permissions, and once they are allowed opens the document picker
        View attach = form.findViewById(R.id.chooseFile);
        SignUpLoginTest.swipeTo(attach);
        UserInput.tap(attach);
        // The first tap only requests permissions; the test grants exactly those and taps again.
        String[] asked = shadowOf(form).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        UserInput.tap(attach);
        // The second tap starts the document picker for a result with ACTION_OPEN_DOCUMENT.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(form).getNextStartedActivityForResult().intent.getAction());
    }

    /** The teacher's homework list, opened from My School. */
    private static HomeWorkTeacherActivity openTeacherHomework(MySchoolActivity dashboard) throws Exception {
        // The same "Start Class" wait as above, so the teacher's dashboard has loaded before the
        // homework card is tapped.
        UserInput.waitFor(() -> "Start Class".contentEquals(dashboard.onlineClassText.getText()));
        UserInput.tap(dashboard.findViewById(R.id.ll_homework));
        return Robolectric.buildActivity(HomeWorkTeacherActivity.class, next(HomeWorkTeacherActivity.class)).setup().visible().get();
    }

    /** The homework form, opened by the list's overflow "Add". */
    private static AddHomeWorkActivity openAddForm(HomeWorkTeacherActivity list) throws Exception {
        ArrayList<View> more = new ArrayList<>();
        // Finds the overflow button by its content description and picks "Add" in the popup menu
        // it opens.
        list.getWindow().getDecorView().findViewsWithText(more, "More options", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        UserInput.tap(more.get(0));
        UserInput.tap(findText(shadowOf(list.getApplication()).getLatestPopupWindow().getContentView(), "Add"));
        LessonDownloadTest.idle(500); // the list takes the tap once its pressed state has shown
        return Robolectric.buildActivity(AddHomeWorkActivity.class, next(AddHomeWorkActivity.class)).setup().get();
    }

    /** Adds science homework due in five days by the list's overflow "Add" and the form; the list the program reopens, showing it. */
    private static HomeWorkTeacherActivity addHomework(HomeWorkTeacherActivity list, String title, String status) throws Exception {
        AddHomeWorkActivity form = openAddForm(list);
        // Science is the subject picked; the title and description are typed next.
        DrawerMenuTest.choose(form.spSubject, "Science");
        SignUpLoginTest.type(form, R.id.edtTxtTitle, title);
        SignUpLoginTest.type(form, R.id.edtTxtDescription, "Answer the questions of the chapter");
        SignUpLoginTest.swipeTo(form.llExpire);
        UserInput.tap(form.llExpire);
        // Due five days ahead; DatePicker months count from 0, so a due month of 5 is passed as 4.
        LocalDate due = LocalDate.now().plusDays(5);
        form.datetimepicker.datePicker.updateDate(due.getYear(), due.getMonthValue() - 1, due.getDayOfMonth());
        UserInput.tap(form.datetimepicker.setButton);
        DrawerMenuTest.choose(form.status, status);
        SignUpLoginTest.swipeTo(form.addHomeWork);
        UserInput.tap(form.addHomeWork);
        // The form finishes after a successful add, and the program then starts a new teacher
        // list. The list passed in is no longer the one shown, so callers must use the list this
        // method returns.
        UserInput.waitFor(form::isFinishing);
        HomeWorkTeacherActivity reopened = Robolectric.buildActivity(HomeWorkTeacherActivity.class, next(HomeWorkTeacherActivity.class))
                .setup().visible().get();
        UserInput.waitFor(() -> findText(reopened.getWindow().getDecorView(), title) != null);
        // Repeats the wait's condition as an assertion, naming the title that never appeared.
        assertNotNull("not in the teacher's list: " + title, findText(reopened.getWindow().getDecorView(), title));
        return reopened;
    }

    /** The teacher adds homework by the form, sent and as a draft: her list shows both, the draft as one. */
    @Test
    @Config(qualifiers = "h640dp") // as above
    public void teacherAddsHomeworkByTheFormAndSeesItInHerList() throws Exception {
        // The second add starts from the list the first add returned.
        HomeWorkTeacherActivity list = addHomework(openTeacherHomework(openDashboard(TEACHER, "secret12")),
                "Photosynthesis worksheet", "Send to Student");
        View decor = addHomework(list, "Chlorophyll notes", "Save as draft").getWindow().getDecorView();
        // Each row is found from its title up to the view holding status; the draft label exists
        // in both rows but is shown only in the draft's row.
        assertFalse(findText(row(decor, "Photosynthesis worksheet", R.id.status), "Draft: send to students").isShown());
        assertTrue(findText(row(decor, "Chlorophyll notes", R.id.status), "Draft: send to students").isShown());
    }

    /** Searches the teacher's list by the toolbar's Search: the status and title given, "Select status" and "" for none. */
    private static void searchHomework(HomeWorkTeacherActivity list, String status, String title) throws Exception {
        // The toolbar's Search is found by its text and opens a dialog, read as the latest dialog
        // after idling.
        UserInput.tap(findText(list.getWindow().getDecorView(), "Search"));
        LessonDownloadTest.idle(500); // the list takes the tap once its pressed state has shown
        Dialog search = ShadowDialog.getLatestDialog();
        // "Select status" is the spinner's choice for no status; an empty title means no title
        // filter.
        DrawerMenuTest.choose(search.findViewById(R.id.selectStatus), status);
        ((android.widget.EditText) search.findViewById(R.id.title)).setText(title);
        UserInput.tap(search.findViewById(R.id.searchButton));
        LessonDownloadTest.idle(500);
    }

    /** A search for drafts, then one by title with no status: the second lists the sent homework of that title alone. */
    @Test
    @Config(qualifiers = "h640dp") // as above
    public void teachersSearchWithoutAStatusAfterADraftSearchFindsTheTitleInAnyStatus() throws Exception {
        HomeWorkTeacherActivity list = addHomework(openTeacherHomework(openDashboard(TEACHER, "secret12")),
                "Leaf drawing", "Save as draft");
        View decor = list.getWindow().getDecorView();
        searchHomework(list, "Save as draft", "");
        // A draft-only search hides the seeded, sent "Sums" and keeps the new draft.
        UserInput.waitFor(() -> findText(decor, "Sums") == null);
        assertNull(findText(decor, "Sums"));
        assertNotNull(findText(decor, "Leaf drawing"));

        // With no status and the title "Sums", the draft filter is gone: Sums is back and the
        // differently titled draft is not listed.
        searchHomework(list, "Select status", "Sums");
        UserInput.waitFor(() -> findText(decor, "Sums") != null && findText(decor, "Leaf drawing") == null);
        assertNotNull(findText(decor, "Sums"));
        assertNull(findText(decor, "Leaf drawing"));
    }

    /** A teacher deletes her only homework, a draft: the list fetched again is empty, and her tab no longer shows it. */
    @Test
    @Config(qualifiers = "h640dp") // as above
    public void teacherDeletesHerOnlyHomeworkAndItLeavesHerList() throws Exception {
        // A new teacher in section 5 has no seeded homework, so the draft added below is her only
        // row and deleting it empties her list.
        String email = "meena.t@example.com";
        server.adminAddUser("Meena", email, "secret12", "9876500005");
        server.adminEnrol(email, 3, "Green Valley", 9, 5, 1).addProperty("subject_id", 6);
        server.adminSetSubscription(email, LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(60) + "T00:00:00.000Z", 999);
        HomeWorkTeacherActivity list = addHomework(openTeacherHomework(openDashboard(email, "secret12")),
                "Leaf drawing", "Save as draft");
        View decor = list.getWindow().getDecorView();
        UserInput.tap(row(decor, "Leaf drawing", R.id.deleteButton).findViewById(R.id.deleteButton));
        // Confirms the deletion with the alert's positive button.
        UserInput.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        UserInput.waitFor(() -> findText(decor, "No Homework found") != null);
        LessonDownloadTest.idle(500);
        // After the list is fetched again, the deleted row may linger in the view tree, so either
        // absence or a hidden view passes.
        View deleted = findText(decor, "Leaf drawing");
        assertTrue("still listed after its deletion", deleted == null || !deleted.isShown());
    }

    /** The teacher's Quiz opens the school portal logged in with the app's token, on the quiz sets of her school. */
    @Test
    public void teachersQuizPageListsTheSchoolsQuizSets() throws Exception {
        // Only this set belongs to school 3, class 9, section 2; the next one, of school 4, must
        // not be listed.
        server.adminInsert("quiz_sets", JsonParser.parseString("{set_name:'Cells quiz',school_id:3,class_id:9,section_id:2,"
                + "publishDate:'2026-12-01T00:00:00.000Z'}").getAsJsonObject());
        server.adminInsert("quiz_sets", JsonParser.parseString("{set_name:'Another school quiz',school_id:4}").getAsJsonObject());
        MySchoolActivity dashboard = openDashboard(TEACHER, "secret12");
        UserInput.tap(dashboard.findViewById(R.id.ll_schoolquiz));
        TeacherSchoolQuizActivity quiz = Robolectric.buildActivity(TeacherSchoolQuizActivity.class, next(TeacherSchoolQuizActivity.class)).setup().get();

        // the portal's page loads the route after "#/" (with the log-in it carries) by its script, which Robolectric runs
        // none of: both are fetched here
        String url = shadowOf(quiz.webView).getLastLoadedUrl();
        // The loaded url is the portal page, which holds the script that routes it.
        assertTrue(fetch(new OkHttpClient(), url).contains("<script>"));
        // Removing "/#/" turns the hash route into a plain path the server answers directly:
        // base/#/route becomes base/route.
        String sets = fetch(new OkHttpClient(), url.replace("/#/", "/"));
        assertTrue(sets, sets.contains("<li>Cells quiz</li>"));
        assertFalse(sets.contains("Another school quiz"));
    }

    /** A topic of school content lists the school's rows alone; each opens the file the school uploaded. */
    @Test
    public void schoolContentTopicListsTheSchoolsRowsEachOpeningItsFile() throws Exception {
        // maths lesson 1's first topic, topic 2 (30102): a page and a PDF of the student's school, and a row of another school
        server.adminAddSchoolContent(JsonParser.parseString("{school_id:3,topic_id:30102,content_type:2,title:'number line page',"
                + "path:'maths/number-line.html'}").getAsJsonObject(), "<h1>Number line</h1>".getBytes(StandardCharsets.UTF_8));
        // content_type 4 with a PDF body, next to the type 2 HTML page above; the test expects the
        // first to open directly and this one behind the viewer prefix.
        server.adminAddSchoolContent(JsonParser.parseString("{school_id:3,topic_id:30102,content_type:4,title:'number line notes',"
                + "path:'maths/number-line.pdf'}").getAsJsonObject(), "%PDF-1.4 number line".getBytes(StandardCharsets.UTF_8));
        // The same topic for school 4, which must stay out of the student's list.
        server.adminAddSchoolContent(JsonParser.parseString("{school_id:4,topic_id:30102,content_type:2,title:'their page',"
                + "path:'other/page.html'}").getAsJsonObject(), "<h1>Theirs</h1>".getBytes(StandardCharsets.UTF_8));
        MySchoolActivity dashboard = openDashboard();
        UserInput.tap(dashboard.schoolContentLayout);
        SC_SubjectLessonAcivity content = Robolectric.buildActivity(SC_SubjectLessonAcivity.class, next(SC_SubjectLessonAcivity.class)).setup().get();
        UserInput.waitFor(() -> findText(content.lessonsList, "Lesson 01") != null);
        // Tapping Lesson 01 expands it inside the same list, where Topic 2 then appears.
        tapRow(content.lessonsList, "Lesson 01", R.id.ll_lesson);
        UserInput.waitFor(() -> findText(content.lessonsList, "Topic 2") != null);
        tapRow(content.lessonsList, "Topic 2", R.id.ll_topic);

        SC_TopicContentActivity topic = Robolectric.buildActivity(SC_TopicContentActivity.class, next(SC_TopicContentActivity.class)).setup().get();
        UserInput.waitFor(() -> topic.contentList.getAdapter() != null && topic.contentList.getChildCount() > 0);
        // Two rows: school 3's page and PDF, without school 4's row.
        assertEquals(2, topic.contentList.getAdapter().getItemCount());
        // the page opens at its address, the PDF in the viewer the app puts before it
        String[][] rows = {{"Number Line Page", "", "<h1>Number line</h1>"},
                {"Number Line Notes", "http://docs.google.com/gview?embedded=true&url=", "%PDF-1.4 number line"}};
        for (String[] row : rows) {
            tapRow(topic.contentList, row[0], R.id.ll_content);
            SC_ContentEngineActivity file = Robolectric.buildActivity(SC_ContentEngineActivity.class, next(SC_ContentEngineActivity.class)).setup().get();
            String url = shadowOf(file.webView).getLastLoadedUrl();
            assertTrue(url, url.startsWith(row[1] + "https://"));
            // Strips the prefix and fetches the file itself, since Robolectric loads nothing into
            // the WebView.
            assertEquals(row[2], fetch(new OkHttpClient(), url.substring(row[1].length())));
        }
    }

    /** A homework's texts (the teacher's remark here) are pages of the local HTTPS server, under the key in the assets. */
    @Test
    public void homeworkTextsAreServedOverHttpsFromTheLocalServer() throws Exception {
        MySchoolActivity dashboard = openDashboard();
        UserInput.tap(dashboard.findViewById(R.id.ll_homework));
        HomeWorkStudentsActivity homework = Robolectric.buildActivity(HomeWorkStudentsActivity.class, next(HomeWorkStudentsActivity.class)).setup().visible().get();
        View decor = homework.getWindow().getDecorView();
        UserInput.waitFor(() -> findText(decor, "Sums") != null);
        tapRow(decor, "Sums", R.id.cardClick);
        ViewHWDetailsStudentActivity mine = Robolectric.buildActivity(ViewHWDetailsStudentActivity.class,
                next(ViewHWDetailsStudentActivity.class)).setup().get();
        UserInput.waitFor(() -> mine.adapter != null);

        // Row 1 of the remarks list is the teacher's remark, whose received-message WebView loads
        // the remark as a page.
        WebView remark = ((ViewGroup) mine.findViewById(R.id.reyclerview_remarks_list)).getChildAt(1).findViewById(R.id.text_message_received);
        String url = shadowOf(remark).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://127.0.0.1:8081/index_homework"));
        // Loads the keystore bundled in the app's assets with the app's password constant, then
        // builds trust managers from it. OkHttp gets a TLS context that uses them, so this client
        // accepts the local server's certificate the way the app does.
        KeyStore key = KeyStore.getInstance(KeyStore.getDefaultType());
        key.load(mine.getAssets().open("httpskeystore.bks"), MSConstants.HTTPS_KEYSTORE_PASSWORD.toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(key);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        OkHttpClient client = new OkHttpClient.Builder().sslSocketFactory(tls.getSocketFactory(), (X509TrustManager) trust.getTrustManagers()[0]).build();
        assertTrue(fetch(client, url).contains("Show your working"));
    }

    /** The file of a homework that the server no longer holds: its Download ends with a word, not a lasting "Please wait". */
    @Test
    public void downloadingAHomeworkFileTheServerNoLongerHoldsEndsWithAMessage() throws Exception {
        // "Maps" for the student's section, with one file path under the backend's uploads that
        // the backend does not hold.
        server.adminInsert("homework", JsonParser.parseString("{title:'Maps',status:1,homework_syllabus:0,class_id:9,school_id:3,"
                + "section_id:2,subject_id:2,created_by:" + teacher + ",homeworkFiles:[{id:1,filepath:'http://127.0.0.1:"
                + BackendServer.DEFAULT_PORT + "/files/uploads/maps.pdf'}]}").getAsJsonObject());
        MySchoolActivity dashboard = openDashboard();
        UserInput.tap(dashboard.findViewById(R.id.ll_homework));
        HomeWorkStudentsActivity homework = Robolectric.buildActivity(HomeWorkStudentsActivity.class, next(HomeWorkStudentsActivity.class)).setup().visible().get();
        View decor = homework.getWindow().getDecorView();
        UserInput.waitFor(() -> findText(decor, "Maps") != null);
        // Scrolls the Maps card into view before tapping it, since the seeded Sums is listed as
        // well.
        SignUpLoginTest.swipeTo(row(decor, "Maps", R.id.cardClick).findViewById(R.id.cardClick));
        tapRow(decor, "Maps", R.id.cardClick);
        ViewHWDetailsStudentActivity mine = Robolectric.buildActivity(ViewHWDetailsStudentActivity.class,
                next(ViewHWDetailsStudentActivity.class)).setup().visible().get();
        // Waits for the adapter and at least one row in the remarks list, whose row 0 holds the
        // homework's download button.
        UserInput.waitFor(() -> mine.adapter != null && ((ViewGroup) mine.findViewById(R.id.reyclerview_remarks_list)).getChildCount() > 0);

        // Download asks for the storage permission first; once it is allowed, the tap downloads
        View download = ((ViewGroup) mine.findViewById(R.id.reyclerview_remarks_list)).getChildAt(0).findViewById(R.id.downloadButton);
        SignUpLoginTest.swipeTo(download);
        // The first tap only requests the permission; the test grants what was requested and taps
        // again to start the download.
        UserInput.tap(download);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(shadowOf(mine).getLastRequestedPermission().requestedPermissions);
        UserInput.tap(download);
        Dialog wait = ShadowDialog.getLatestDialog();
        // The dialog's class is compared by name as a string.
        assertEquals("android.app.ProgressDialog", wait.getClass().getName());
        UserInput.waitFor(() -> !wait.isShowing());
        assertFalse(wait.isShowing());
        // The failed download ends with this toast once the dialog has closed.
        assertEquals("Homework download failed", ShadowToast.getTextOfLatestToast());
    }

    /** The teacher sets a homework's expiry to midnight in the form's picker: the field shows 00:00, not the time it opened at. */
    @Test
    @Config(qualifiers = "h640dp") // as above
    public void homeworkExpirySetToMidnightShowsMidnight() throws Exception {
        AddHomeWorkActivity form = openAddForm(openTeacherHomework(openDashboard(TEACHER, "secret12")));
        SignUpLoginTest.swipeTo(form.llExpire);
        UserInput.tap(form.llExpire);
        // Switches the picker to its time view, where hour and minute are set to 0 directly.
        UserInput.tap(form.datetimepicker.timeButton);
        form.datetimepicker.timePicker.setHour(0);
        form.datetimepicker.timePicker.setMinute(0);
        UserInput.tap(form.datetimepicker.setButton);
        // The expiry text ends in the time with two-digit hours and minutes, so midnight reads "
        // 00:00"; the whole text is the assertion message.
        assertTrue(form.tvExpire.getText().toString(), form.tvExpire.getText().toString().endsWith(" 00:00"));
    }

    /** A class at 23:00 UTC seen on a device in India (UTC+5:30) starts at 04:30 AM the next day: its row gives that day. */
    @Test
    public void classScheduleGivesTheDayOfTheStartInTheDevicesZone() throws Exception {
        // A new student in section 4, so the schedule list holds only the class this test adds.
        String email = "kiran@example.com";
        server.adminAddUser("Kiran", email, "secret12", "9876500006");
        server.adminEnrol(email, 3, "Green Valley", 9, 4, 8).addProperty("subject_id", 2);
        server.adminSetSubscription(email, LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(60) + "T00:00:00.000Z", 999);
        // The JVM's default zone is saved here and restored in finally, so later tests in the same
        // run keep it.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // Inserted after the zone change, so LocalDate.now() gives India's date; 23:00 UTC
            // that day is 04:30 the next day at UTC+5:30.
            server.adminInsert("schedules", JsonParser.parseString("{school_id:3,class_id:9,section_id:4,subject_id:7,class_type:'Live',"
                    + "start_date:'" + LocalDate.now() + "T23:00:00.000Z',end_date:'" + LocalDate.now() + "T23:30:00.000Z'}").getAsJsonObject());
            UserInput.tap(openDashboard(email, "secret12").findViewById(R.id.ll_Schedule));
            ClassScheduleActivity schedule = Robolectric.buildActivity(ClassScheduleActivity.class, next(ClassScheduleActivity.class)).setup().get();
            RecyclerView list = schedule.findViewById(R.id.rv_schedules);
            UserInput.waitFor(() -> findText(list, "Subject 7") != null);
            // java.sql.Date.valueOf gives midnight of tomorrow in the default zone, and
            // SimpleDateFormat formats it in that zone and the default locale, so the text names
            // tomorrow.
            String day = new SimpleDateFormat("EEE, MMM d, yyyy").format(java.sql.Date.valueOf(LocalDate.now().plusDays(1)));
            // The row's date reads "On " followed by that day.
            assertEquals("On " + day, ((android.widget.TextView) row(list, "Subject 7", R.id.txt_scheduledate)
                    .findViewById(R.id.txt_scheduledate)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}

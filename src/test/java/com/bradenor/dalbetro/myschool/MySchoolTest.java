package com.bradenor.dalbetro.myschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.bradenor.dalbetro.activity.LessonDownloadTest.findText;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.activity.HomeWorkStudentsActivity;
import com.bradenor.dalbetro.activity.HomeWorkTeacherActivity;
import com.bradenor.dalbetro.activity.LoginActivity;
import com.bradenor.dalbetro.activity.SignUpLoginTest;
import com.bradenor.dalbetro.billing.BuySubscriptionTest;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.User;
import com.bradenor.dalbetro.myschool.schoolcontent.activities.SC_SubjectLessonAcivity;
import com.bradenor.dalbetro.preference.Prefs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.homework.HomeworkRemark;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MySchoolTest {

    private static final String EMAIL = "ravi@example.com";
    private static BackendServer server;
    private static JsonObject student;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer();
        server.start(BackendServer.DEFAULT_PORT);
        student = server.adminAddUser("Ravi", EMAIL, "secret12", "9876500000");
        server.adminEnrol(EMAIL, 3, "Green Valley", 9, 2, 8).addProperty("subject_id", 2);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The signed-in student, as the login stores it. */
    @Before
    public void signIn() {
        Prefs.createInstance(RuntimeEnvironment.getApplication());
        User u = new User();
        u.userId = student.get("userId").getAsLong();
        u.email = EMAIL;
        u.mobile = "9876500000";
        Prefs.saveUser(u);
    }

    private MySchoolActivity openDashboard() throws InterruptedException {
        MySchoolActivity a = Robolectric.buildActivity(MySchoolActivity.class).setup().get();
        waitFor(() -> "Green Valley-SCH3".equals(String.valueOf(a.toolbar.getSubtitle())));
        return a;
    }

    @Test
    public void classScheduleListsTheSchedulesOfTheStudentsSection() throws Exception {
        JsonObject s = new JsonObject();
        s.addProperty("school_id", 3);
        s.addProperty("class_id", 9);
        s.addProperty("section_id", 2);
        s.addProperty("subject_id", 1);
        s.addProperty("start_date", "2026-12-14T10:00:00.000Z");
        s.addProperty("end_date", "2026-12-14T11:00:00.000Z");
        s.addProperty("class_type", "Live");
        server.adminInsert("schedules", s);

        MySchoolActivity dashboard = openDashboard();
        assertEquals("Keep track of your daily attendance by viewing when you attended classes and for how long.",
                dashboard.attendanceMessageText.getText().toString());
        UserInput.tap(dashboard.findViewById(R.id.ll_Schedule));
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ClassScheduleActivity.class.getName(), next.getComponent().getClassName());

        ClassScheduleActivity schedule = Robolectric.buildActivity(ClassScheduleActivity.class, next).setup().get();
        RecyclerView list = schedule.findViewById(R.id.rv_schedules);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "Subject 1"));
    }

    @Test
    public void attendanceListsTheStudentsOwnRecordsForTheChosenSubject() throws Exception {
        JsonObject a = new JsonObject();
        a.addProperty("school_id", 3);
        a.addProperty("class_id", 9);
        a.addProperty("section_id", 2);
        a.addProperty("subject_id", 2);
        a.addProperty("studentUserId", student.get("userId").getAsLong());
        a.addProperty("attendanceStatus", "Present");
        a.addProperty("attendanceDate", "2026-12-11");
        a.addProperty("startTime", "10:00");
        a.addProperty("endTime", "10:45");
        server.adminInsert("attendance", a);

        MySchoolActivity dashboard = openDashboard();
        UserInput.tap(dashboard.findViewById(R.id.ll_attendance));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        UserInput.tap(dialog.findViewById(R.id.ll_viewattendance));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MySchoolAttendanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("SUBJECT_ID", 0));

        MySchoolAttendanceActivity attendance = Robolectric.buildActivity(MySchoolAttendanceActivity.class, next).setup().get();
        RecyclerView list = attendance.findViewById(R.id.rv_studentpersonalattendance);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "Present"));
    }

    @Test
    public void homeworkOpensTheStudentsHomeworkScreenForTheirSchool() throws Exception {
        MySchoolActivity dashboard = openDashboard();
        UserInput.tap(dashboard.findViewById(R.id.ll_homework));
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeWorkStudentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("schoolId"));
        assertEquals(student.get("userId").getAsLong(), next.getLongExtra("userId", -1));
        assertEquals("2", next.getStringExtra("userType"));

        // One remark each way; each side's screen must put the teacher's text in the teacher fields
        // and the student's in the student fields (user_type is relative to the asking user).
        long me = student.get("userId").getAsLong();
        User teacher = new User();
        teacher.userId = server.adminAddUser("Asha", "asha@example.com", "secret12", "9876500001").get("userId").getAsLong();
        int hw = server.adminInsert("homework", JsonParser.parseString("{title:'Sums',status:1,created_by:"
                + teacher.userId + "}").getAsJsonObject()).get("id").getAsInt();
        server.adminInsert("remarks", JsonParser.parseString("{homework_id:" + hw + ",created_by:" + teacher.userId
                + ",given_to:" + me + ",remarks:'Show your working',status:1}").getAsJsonObject());
        server.adminInsert("remarks", JsonParser.parseString("{homework_id:" + hw + ",created_by:" + me
                + ",given_to:" + teacher.userId + ",remarks:'My answers',status:1,submission:true}").getAsJsonObject());
        ViewHWDetailsStudentActivity mine = Robolectric.buildActivity(ViewHWDetailsStudentActivity.class, new Intent()
                .putExtra("homeworkId", hw).putExtra("teacherId", (int) teacher.userId)).setup().get();
        waitFor(() -> mine.adapter != null);
        // the teacher's remark is seen as a row of the student's thread, under the homework
        assertTrue(findText(mine.findViewById(R.id.reyclerview_remarks_list), "Teacher remarks").getGlobalVisibleRect(new Rect()));
        Prefs.saveUser(teacher);
        File mathJax = new File(RuntimeEnvironment.getApplication().getFilesDir(), "msdata/CBSE/MathJax/MathJax.js");
        mathJax.getParentFile().mkdirs();
        mathJax.createNewFile();
        ViewHWDetailsTeacherActivity theirs = Robolectric.buildActivity(ViewHWDetailsTeacherActivity.class, new Intent()
                .putExtra("homeworkId", hw).putExtra("studentId", (int) me)).setup().get();
        waitFor(() -> theirs.remarksAdapter != null);
        for (List<HomeworkRemark> thread : List.of(mine.remarks, theirs.remarks)) {
            assertEquals("Show your working", thread.get(0).teacherRemarks);
            assertEquals("My answers", thread.get(1).studentRemarks);
        }
    }

    @Test
    public void schoolContentListsTheSchoolsLessonsOfEachSubject() throws Exception {
        MySchoolActivity dashboard = openDashboard();
        UserInput.tap(dashboard.schoolContentLayout);
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SC_SubjectLessonAcivity.class.getName(), next.getComponent().getClassName());

        SC_SubjectLessonAcivity content = Robolectric.buildActivity(SC_SubjectLessonAcivity.class, next).setup().get();
        UserInput.waitFor(() -> content.subjectAdapter != null && content.lessonsList.getChildCount() > 0);
        assertEquals(View.GONE, content.errorLayout.getVisibility());
        assertEquals(8, content.subjectAdapter.getItemCount());
        assertNotNull(findText(content.lessonsList, "Lesson 01"));

        UserInput.tap(content.ctoggleMaths);
        UserInput.waitFor(() -> content.subjectAdapter.getItemCount() == 15);
        assertEquals("Science", content.subjectName);
        assertEquals(15, content.subjectAdapter.getItemCount());
    }

    @Test
    public void teacherSeesTheHomeworkTheyAddedAndCanAddAnother() throws Exception {
        long teacher = server.adminAddUser("Asha", "asha.t@example.com", "secret12", "9876500002").get("userId").getAsLong();
        server.adminEnrol("asha.t@example.com", 3, "Green Valley", 9, 2, 1).addProperty("subject_id", 6);
        server.adminInsert("homework", JsonParser.parseString("{title:'Sums',status:1,class_id:9,school_id:3,section_id:2,"
                + "subject_id:2,created_by:" + teacher + "}").getAsJsonObject());
        assertNotNull(SignUpLoginTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "asha.t@example.com", "secret12"));

        MySchoolActivity dashboard = Robolectric.buildActivity(MySchoolActivity.class).setup().get();
        UserInput.waitFor(() -> "Start Class".contentEquals(dashboard.onlineClassText.getText()));
        UserInput.tap(dashboard.findViewById(R.id.ll_homework));
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeWorkTeacherActivity.class.getName(), next.getComponent().getClassName());
        HomeWorkTeacherActivity homework = Robolectric.buildActivity(HomeWorkTeacherActivity.class, next).setup().visible().get();
        View decor = homework.getWindow().getDecorView();
        UserInput.waitFor(() -> findText(decor, "Sums") != null);
        assertNotNull(findText(decor, "Sums"));

        // "Add" sits in the toolbar's overflow menu: its button, then the item in the menu it opens, which a list acts on
        // once the item's pressed state has shown
        ArrayList<View> more = new ArrayList<>();
        decor.findViewsWithText(more, "More options", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        UserInput.tap(more.get(0));
        UserInput.tap(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Add"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent add = BuySubscriptionTest.started(AddHomeWorkActivity.class);
        AddHomeWorkActivity form = Robolectric.buildActivity(AddHomeWorkActivity.class, add).setup().get();
        assertEquals(1, form.subjectArray.length);
    }
}

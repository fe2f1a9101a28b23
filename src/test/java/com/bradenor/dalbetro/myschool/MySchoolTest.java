package com.bradenor.dalbetro.myschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.bradenor.dalbetro.activity.LessonDownloadTest.findText;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.activity.HomeWorkStudentsActivity;
import com.bradenor.dalbetro.activity.HomeWorkTeacherActivity;
import com.bradenor.dalbetro.activity.DrawerMenuTest;
import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.activity.LoginActivity;
import com.bradenor.dalbetro.activity.SamplePapersTest;
import com.bradenor.dalbetro.activity.SignUpLoginTest;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.User;
import com.bradenor.dalbetro.myschool.schoolcontent.activities.SC_SubjectLessonAcivity;
import com.bradenor.dalbetro.preference.Prefs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.LocalDate;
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
    private static void signIn() {
        Prefs.createInstance(RuntimeEnvironment.getApplication());
        User u = new User();
        u.userId = student.get("userId").getAsLong();
        u.email = EMAIL;
        u.mobile = "9876500000";
        Prefs.saveUser(u);
    }

    private MySchoolActivity openDashboard() throws InterruptedException {
        signIn();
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy shadow of Path.addRoundRect fails on the pressed row's rounded drawable
    public void studentOpensAHomeworkFromTheListAndSubmitsTheirAnswer() throws Exception {
        long teacher = server.adminAddUser("Asha", "asha.s@example.com", "secret12", "9876500003").get("userId").getAsLong();
        server.adminInsert("homework", JsonParser.parseString("{title:'Leaves',status:1,homework_syllabus:0,class_id:9,school_id:3,section_id:2,"
                + "subject_id:2,expiration_date:'" + LocalDate.now().plusYears(1) + "T10:00:00.000Z',created_by:"
                + teacher + "}").getAsJsonObject());
        // an enrolled subscriber logs in from the launcher and opens My school (its drawer row reads StudyPal+)
        server.adminAddUser("Meena", "meena@example.com", "secret12", "9876500004");
        server.adminEnrol("meena@example.com", 3, "Green Valley", 9, 2, 8).addProperty("subject_id", 2);
        server.adminSetSubscription("meena@example.com", LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(30) + "T00:00:00.000Z", 999);
        LessonListActivity lessons = SignUpLoginTest.logInFromTheLauncher("meena@example.com", "secret12");
        Application app = RuntimeEnvironment.getApplication();
        Intent[] opened = new Intent[1];
        DrawerMenuTest.pickInDrawer(lessons, "StudyPal", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && MySchoolActivity.class.getName().equals(i.getComponent().getClassName())) opened[0] = i;
            }
            return opened[0] != null;
        });
        MySchoolActivity dashboard = Robolectric.buildActivity(MySchoolActivity.class, opened[0]).setup().get();
        UserInput.waitFor(() -> "Green Valley-SCH3".equals(String.valueOf(dashboard.toolbar.getSubtitle())));
        UserInput.tap(dashboard.findViewById(R.id.ll_homework));
        HomeWorkStudentsActivity list = Robolectric.buildActivity(HomeWorkStudentsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View decor = list.getWindow().getDecorView();
        UserInput.waitFor(() -> findText(decor, "Leaves") != null);
        UserInput.tap(SamplePapersTest.row(findText(decor, "Leaves"), R.id.cardClick));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ViewHWDetailsStudentActivity.class.getName(), next.getComponent().getClassName());

        ViewHWDetailsStudentActivity homework = Robolectric.buildActivity(ViewHWDetailsStudentActivity.class, next).setup().get();
        UserInput.waitFor(() -> homework.adapter != null);
        homework.remarksText.setText("My answers");
        DrawerMenuTest.choose(homework.statusSpinner, "Send to Teacher");
        View submit = homework.findViewById(R.id.submitHomeWork);
        SignUpLoginTest.swipeTo(submit);
        UserInput.tap(submit);
        // the answer is sent and the thread, fetched again, holds it
        UserInput.waitFor(() -> homework.remarks.size() == 1);
        assertEquals("My answers", homework.remarks.get(0).studentRemarks);
        assertEquals("", homework.remarksText.getText().toString());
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

        // "Add" sits in the toolbar's overflow menu
        shadowOf(homework).clickMenuItem(R.id.add);
        Intent add = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddHomeWorkActivity.class.getName(), add.getComponent().getClassName());
        AddHomeWorkActivity form = Robolectric.buildActivity(AddHomeWorkActivity.class, add).setup().get();
        assertEquals(1, form.subjectArray.length);

        // the attach button asks for the media permissions, and once they are allowed opens the document picker
        View attach = form.findViewById(R.id.chooseFile);
        SignUpLoginTest.swipeTo(attach);
        UserInput.tap(attach);
        String[] asked = shadowOf(form).getLastRequestedPermission().requestedPermissions;
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked);
        UserInput.tap(attach);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(form).getNextStartedActivityForResult().intent.getAction());
    }
}

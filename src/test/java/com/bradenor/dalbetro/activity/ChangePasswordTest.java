package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.myschool.MySchoolTest;
import com.google.gson.JsonObject;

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
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** What the log-in screen asks the backend: the account for these credentials, or an exception. */
    private static String loginAnswer(String email, String password) throws Exception {
        try (okhttp3.Response answer = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/markshark-services-portlet.msuser/get-student-by-email2")
                .header("Authorization", Credentials.basic(email, password))
                .post(new FormBody.Builder().add("email", email).build()).build()).execute()) {
            return answer.body().string();
        }
    }

    /** A paying Indian user with that phone, signed up at the backend and logged in from the launcher, old-secret. */
    private static LessonListActivity logInAPayingUser(String name, String email, String phone) throws Exception {
        SignUpLoginTest.signUpAtBackend(name, email, "old-secret", phone);
        server.adminSetSubscription(email, LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(30) + "T00:00:00.000Z", 999); // an unpaid user's drawer stays locked
        LessonListActivity lessons = SignUpLoginTest.logInFromTheLauncher(email, "old-secret");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // an installed app is signed (Robolectric's package is not): the SMS code's app hash comes from its certificate
        android.content.pm.PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        android.content.pm.Signature[] certificate = {new android.content.pm.Signature("3082010a0282010100c3a1f0")};
        installed.signingInfo = new android.content.pm.SigningInfo();
        shadowOf(installed.signingInfo).setSignatures(certificate);
        return lessons;
    }

    /** Change password from the drawer, new-secret typed twice and sent: an Indian account is asked for its phone's code. */
    private static ChangePasswordActivity askForTheCode(LessonListActivity lessons) throws Exception {
        DrawerMenuTest.pickInDrawer(lessons, "Change password");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class,
                MySchoolTest.next(ChangePasswordActivity.class)).setup().get();
        SignUpLoginTest.type(screen, R.id.password, "new-secret");
        SignUpLoginTest.type(screen, R.id.cnf_password, "new-secret");
        UserInput.tap(screen.findViewById(R.id.changePasswordButton));
        com.bradenor.dalbetro.UserInput.waitFor(() -> screen.otpEntryLayout.getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void loggedInUserChangesThePasswordAndOnlyTheNewOneLogsIn() throws Exception {
        LessonListActivity lessons = logInAPayingUser("Priya", "priya@example.com", "+91-9812345670");
        ChangePasswordActivity screen = askForTheCode(lessons);

        // the phone is verified with the code the SMS gateway got
        List<JsonObject> mails = server.adminMails();
        String code = mails.get(mails.size() - 1).get("text").getAsString().substring(0, 4);
        int[] otpIds = {R.id.editTextOtp1, R.id.editTextOtp2, R.id.editTextOtp3, R.id.editTextOtp4};
        for (int i = 0; i < 4; i++) {
            SignUpLoginTest.type(screen, otpIds[i], code.substring(i, i + 1));
        }
        UserInput.tap(screen.findViewById(R.id.btnVerifyOtp_cp));
        UserInput.waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertTrue(loginAnswer("priya@example.com", "old-secret").contains("Authenticated access required"));
        assertTrue(loginAnswer("priya@example.com", "new-secret").contains("\"email\":\"priya@example.com\""));
        // logged out, the user logs in again with the new password
        SignUpLoginTest.logInFromTheChoice(SignUpLoginTest.logOut(lessons), "priya@example.com", "new-secret");
    }

    @Test
    public void resendCodeSendsTheCodeAgainToTheUsersPhone() throws Exception {
        ChangePasswordActivity screen = askForTheCode(logInAPayingUser("Ravi", "ravi@example.com", "+91-9812345671"));
        int sent = server.adminMails().size();
        String phone = server.adminMails().get(sent - 1).get("to").getAsString();

        // no SMS came: after the minute's countdown the user taps "Resend code", and the code goes to the same phone
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        UserInput.tap(screen.findViewById(R.id.txtVwResendCode));
        UserInput.waitFor(() -> server.adminMails().size() > sent);
        assertEquals(sent + 1, server.adminMails().size());
        assertEquals(phone, server.adminMails().get(sent).get("to").getAsString());
    }
}

/*
 * Runs the forgotten-password flow end to end against a backend started once per class on
 * BackendServer.DEFAULT_PORT. After the log-in screen's recover tap, the test waits for the code
 * screen and for the backend to record its SMS. It types the four digits and moves on to the
 * new-password screen. It then waits for the reset's answer dialog and taps its positive button to
 * return to log-in. The flow passes only if the new password then logs in.
 */
package com.bradenor.dalbetro.activity;

import static com.bradenor.dalbetro.activity.SignUpLoginTest.logIn;
import static com.bradenor.dalbetro.activity.SignUpLoginTest.signUpAtBackend;
import static com.bradenor.dalbetro.activity.SignUpLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer();
        // Every server in these tests listens on BackendServer.DEFAULT_PORT, so the class's stop
        // hook must run before another class starts one.
        server.start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** The SMS among the messages the backend sent (the gateway's, from "sms"), or null. */
    private static JsonObject texted(List<JsonObject> mails) {
        // Scans the messages in list order and returns the first one whose "from" is "sms"; null
        // means the SMS has not arrived yet, which keeps the caller's wait polling.
        for (JsonObject m : mails) {
            if ("sms".equals(m.get("from").getAsString())) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCodeAndTheNewOneLogsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The account is created directly at the backend, so the test covers only the reset and
        // not the sign-up screens.
        signUpAtBackend("Nina", "nina@example.com", "oldpass1", "+91-9000011111");

        // "Forgot password?" on the log-in screen, with the account's e-mail typed in
        LoginActivity forgotten = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(forgotten, R.id.edtTxtEmail, "nina@example.com");
        UserInput.tap(forgotten.findViewById(R.id.txtVwRecoverPassword));
        // A one-element array lets the lambda store the intent it found, because lambdas may only
        // capture effectively final locals.
        Intent[] forgot = new Intent[1];
        UserInput.waitFor(() -> (forgot[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PasswordResetActivity.class.getName(), forgot[0].getComponent().getClassName());
        PasswordResetActivity reset = Robolectric.buildActivity(PasswordResetActivity.class, forgot[0]).setup().get();
        // the code went by SMS and by mail, each request answered in its own time; the SMS one is typed
        JsonObject[] sms = {null};
        // Each poll fetches the backend's full message list again, because the SMS request can
        // finish before or after the mail request.
        UserInput.waitFor(() -> (sms[0] = texted(server.adminMails())) != null);
        // The first four characters of the SMS text are the code; for example, a text that starts
        // "4821" yields "4821".
        String code = sms[0].get("text").getAsString().substring(0, 4);
        int[] codeIds = {R.id.one, R.id.two, R.id.three, R.id.four};
        // Each digit goes into its own box, in order; for example, i = 2 types the third character
        // into R.id.three.
        for (int i = 0; i < 4; i++) {
            type(reset, codeIds[i], code.substring(i, i + 1));
        }
        UserInput.tap(reset.findViewById(R.id.continuePassword));
        // Read without waiting, so this step relies on the continue tap starting the new-password
        // screen straight away.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ResetNewPassword.class.getName(), next.getComponent().getClassName());

        ResetNewPassword newPassword = Robolectric.buildActivity(ResetNewPassword.class, next).setup().get();
        type(newPassword, R.id.edtTxtNewPassword, "newpass22");
        type(newPassword, R.id.edtTxtConfirmPassword, "newpass22");
        UserInput.tap(newPassword.findViewById(R.id.btnResetPassword));
        // the reset's answer: the dialog with a button (the progress dialogs have none, and one of the code screen's
        // may still open after the answer, so the answer is held once seen)
        android.app.AlertDialog[] answer = {null};
        UserInput.waitFor(() -> {
            android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // The positive button must actually be shown. The dialog is kept in `answer` as soon
            // as it qualifies, so a progress dialog that becomes the latest alert afterwards
            // cannot undo the match.
            if (d != null && d.isShowing() && d.getButton(DialogInterface.BUTTON_POSITIVE).isShown()) answer[0] = d;
            return answer[0] != null;
        });
        // Confirming the answer is what sends the app back to the log-in screen.
        UserInput.tap(answer[0].getButton(DialogInterface.BUTTON_POSITIVE));
        Intent toLogin = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // A non-null result from logIn is taken as proof that the new password was accepted.
        assertNotNull(logIn(login, "nina@example.com", "newpass22"));
    }
}

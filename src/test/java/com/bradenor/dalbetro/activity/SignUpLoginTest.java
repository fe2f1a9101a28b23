package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.google.android.material.textfield.TextInputLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SignUpLoginTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer();
        server.start(BackendServer.DEFAULT_PORT);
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

    static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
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

    /** Types the credentials into the log-in screen and goes on as the user would; the lesson map's intent, or null. */
    public static Intent logIn(LoginActivity login, String email, String password) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        type(login, R.id.edtTxtEmail, email);
        type(login, R.id.edtTxtPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        Intent[] landed = new Intent[1];
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                // this device is registered for the account
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            for (Intent s = shadowOf(app).getNextStartedService(); s != null; s = shadowOf(app).getNextStartedService()) {
                runService(s);
            }
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent().getClassName().equals(LessonListActivity.class.getName())) landed[0] = i;
            }
            return landed[0] != null;
        });
        return landed[0];
    }

    /** An account made straight at the backend's sign-up endpoint; its answer. */
    public static JsonObject signUpAtBackend(String firstName, String email, String password, String phone) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("firstName", firstName).add("lastName", "")
                .add("email", email).add("password", password).add("signUpType", "Email");
        if (phone != null) {
            form.add("phoneNumber", phone);
        }
        try (okhttp3.Response answer = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/api/msuser/add-student3")
                .post(form.build()).build()).execute()) {
            return JsonParser.parseString(answer.body().string()).getAsJsonObject();
        }
    }

    @SuppressWarnings("unchecked")
    static void runService(Intent intent) {
        try {
            Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent)
                    .create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void newUserSignsUpLogsInAndLandsOnTheLessonMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.edtTxtName, "Asha Verma");
        type(signUp, R.id.edtTxtEmail, "asha@example.com");
        type(signUp, R.id.edtTxtPassword, "secret12");
        type(signUp, R.id.edtTxtPhone, "9876543210");
        waitFor(() -> !signUp.otpCountryCodes.isEmpty());
        signUp.findViewById(R.id.btnSignUp).performClick();

        // the phone is verified with the code the SMS gateway got
        waitFor(() -> signUp.findViewById(R.id.otpLayout).getVisibility() == View.VISIBLE);
        List<JsonObject> mails = server.adminMails();
        String code = mails.get(mails.size() - 1).get("text").getAsString().substring(0, 4);
        int[] otpIds = {R.id.editTextOtp1, R.id.editTextOtp2, R.id.editTextOtp3, R.id.editTextOtp4};
        for (int i = 0; i < 4; i++) {
            type(signUp, otpIds[i], code.substring(i, i + 1));
        }
        signUp.findViewById(R.id.btnVerifyOtp).performClick();
        View root = signUp.getWindow().getDecorView();
        waitFor(() -> findText(root, "Your account is ready") != null);
        assertNotNull(findText(root, "Your account is ready"));
        findText(root, "LOG IN").performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(logIn(login, "asha@example.com", "secret12"));
        assertEquals("Asha", Prefs.getInstance(login).getUser().firstName);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signUpAtBackend("Ravi", "ravi@example.com", "right-one", null);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtTxtEmail, "ravi@example.com");
        type(login, R.id.edtTxtPassword, "wrong-one");
        login.findViewById(R.id.btnLogin).performClick();
        TextInputLayout emailLayout = login.findViewById(R.id.input_layout_email_input);
        waitFor(() -> emailLayout.getError() != null);

        assertEquals("Incorrect username or password.", String.valueOf(emailLayout.getError()));
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            assertFalse(i.getComponent().getClassName().equals(LessonListActivity.class.getName()));
        }
        assertEquals(-1, Prefs.getUserId());
    }
}

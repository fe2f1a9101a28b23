package com.bradenor.dalbetro.activity;

import static com.bradenor.dalbetro.UserInput.waitFor;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradenor.dalbetro.UserInput;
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

import java.time.Duration;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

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

    /** Swipes the window up or down, as a user scrolls a long list or form, until v is wholly on it. */
    public static void swipeTo(View v) {
        View root = v.getRootView();
        android.graphics.Rect seen = new android.graphics.Rect();
        int[] at = new int[2];
        for (int i = 0; i < 10 && !(v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight()); i++) {
            v.getLocationInWindow(at);
            long t = android.os.SystemClock.uptimeMillis();
            float x = root.getWidth() / 2f, from = root.getHeight() * (at[1] < 0 ? 0.3f : 0.8f);
            float to = root.getHeight() * (at[1] < 0 ? 0.7f : 0.4f);
            // the finger rests before it lifts, so the list stops where it was dragged to (no fling)
            for (int step = 0; step <= 15; step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 15 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent e = MotionEvent.obtain(t, t + step * 100, action, x, from + (to - from) * Math.min(step, 9) / 9, 0);
                root.dispatchTouchEvent(e);
                e.recycle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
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
        UserInput.tap(login.findViewById(R.id.btnLogin));
        Intent[] landed = new Intent[1];
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing() && dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown()) {
                // this device is registered for the account (a progress dialog has no button)
                UserInput.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            }
            for (Intent s = shadowOf(app).getNextStartedService(); s != null; s = shadowOf(app).getNextStartedService()) {
                runService(s);
            }
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(LessonListActivity.class.getName())) landed[0] = i;
            }
            return landed[0] != null;
        });
        return landed[0];
    }

    /** The next activity the program starts, the services it starts run as the system runs them, time passing meanwhile. */
    static Intent nextActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        waitAsTimePasses(() -> {
            for (Intent s = shadowOf(app).getNextStartedService(); s != null; s = shadowOf(app).getNextStartedService()) {
                runService(s);
            }
            next[0] = shadowOf(app).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    /** Waits until done holds while the app's clock runs (its delays and animations pass). */
    static void waitAsTimePasses(java.util.function.BooleanSupplier done) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** Starts the app from the launcher (StartActivity); the screen it opens next. */
    static Intent launch() throws InterruptedException {
        Robolectric.buildActivity(StartActivity.class).setup();
        return nextActivity();
    }

    /** Opens the lesson list the program started and checks that it is shown with the grade's lessons listed. */
    static LessonListActivity openLessonList(Intent started) throws InterruptedException {
        assertEquals(LessonListActivity.class.getName(), started.getComponent().getClassName());
        LessonListActivity list = Robolectric.buildActivity(LessonListActivity.class, started).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor(() -> findText(root, "Lesson 01") != null);
        assertTrue(root.isShown());
        assertNotNull(findText(root, "Lesson 01"));
        assertEquals(15, list.scienceFragment.lessonRecycler.getAdapter().getItemCount());
        return list;
    }

    /** Logs an account in from the launcher: the log-in choice, the log-in screen, then the lesson list it opens. */
    public static LessonListActivity logInFromTheLauncher(String email, String password) throws InterruptedException {
        return logInFromTheChoice(launch(), email, password);
    }

    /** Logs an account in from the log-in choice the program opened (choiceScreen, its intent); the lesson list. */
    public static LessonListActivity logInFromTheChoice(Intent choiceScreen, String email, String password) throws InterruptedException {
        LoginSignUpActivity choice = Robolectric.buildActivity(LoginSignUpActivity.class, choiceScreen).setup().get();
        UserInput.tap(choice.findViewById(R.id.login));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        return openLessonList(logIn(login, email, password));
    }

    /**
     * The drawer's "Log out", confirmed; the log-in choice the program opens then. The tap lands on the drawer's foot bar
     * (logoutOverlayTxt, which lies over the menu's last row and logs out in place); the menu row's own log-out ends the
     * process to restart (MediaHelper.restartApp, as the account deletion in DeleteAccountTest does).
     */
    public static Intent logOut(LessonListActivity lessons) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        DrawerMenuTest.pickInDrawer(lessons, lessons.getString(R.string.sh2_menu_logout));
        UserInput.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginSignUpActivity.class.getName(), next.getComponent().getClassName());
        return next;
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

    /**
     * Signs a new user up from the launcher through the sign-up screens (country: the country code's entry picked, or null
     * for the one offered; referral: the code typed, or ""); the sign-up screen at its end.
     */
    public static SignUpActivity signUpFromTheLauncher(BackendServer server, String name, String email, String password,
                                                       String country, String phone, String referral) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginSignUpActivity choice = Robolectric.buildActivity(LoginSignUpActivity.class, launch()).setup().get();
        UserInput.tap(choice.findViewById(R.id.signup));
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        type(signUp, R.id.edtTxtName, name);
        type(signUp, R.id.edtTxtEmail, email);
        type(signUp, R.id.edtTxtPassword, password);
        type(signUp, R.id.edtTxtPhone, phone);
        type(signUp, R.id.edtTxtReferral, referral);
        waitFor(() -> !signUp.otpCountryCodes.isEmpty());
        if (country != null) {
            // the page's school and section lists have come (their spinners are laid out anew when they do)
            waitFor(() -> signUp.schoolSpinner.getAdapter() != null && signUp.schoolSpinner.getAdapter().getCount() > 1
                    && signUp.sectionSpinner.getAdapter() != null && signUp.sectionSpinner.getAdapter().getCount() > 0);
            DrawerMenuTest.choose(signUp.countrySpinner, country);
        }
        swipeTo(signUp.findViewById(R.id.btnSignUp));
        UserInput.tap(signUp.findViewById(R.id.btnSignUp));

        if (signUp.isOtpCountry(signUp.countryCode)) {
            // the phone is verified with the code the SMS gateway got
            waitFor(() -> signUp.findViewById(R.id.otpLayout).getVisibility() == View.VISIBLE);
            List<JsonObject> mails = server.adminMails();
            String code = mails.get(mails.size() - 1).get("text").getAsString().substring(0, 4);
            int[] otpIds = {R.id.editTextOtp1, R.id.editTextOtp2, R.id.editTextOtp3, R.id.editTextOtp4};
            for (int i = 0; i < 4; i++) {
                type(signUp, otpIds[i], code.substring(i, i + 1));
            }
            swipeTo(signUp.findViewById(R.id.btnVerifyOtp));
            UserInput.tap(signUp.findViewById(R.id.btnVerifyOtp));
        }
        View root = signUp.getWindow().getDecorView();
        waitFor(() -> findText(root, "Your account is ready") != null);
        return signUp;
    }

    @Test
    public void newUserSignsUpLogsInAndLandsOnTheLessonMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignUpActivity signUp = signUpFromTheLauncher(server, "Asha Verma", "asha@example.com", "secret12", null, "9876543210", "");
        View root = signUp.getWindow().getDecorView();
        assertNotNull(findText(root, "Your account is ready"));
        UserInput.tap(findText(root, "LOG IN"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        LessonListActivity list = openLessonList(logIn(login, "asha@example.com", "secret12"));
        assertFalse(list.navigationView.getMenu().findItem(R.id.funQuiz).isVisible()); // no fun quiz released
        assertEquals("Asha", Prefs.getInstance(login).getUser().firstName);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signUpAtBackend("Ravi", "ravi@example.com", "right-one", null);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtTxtEmail, "ravi@example.com");
        type(login, R.id.edtTxtPassword, "wrong-one");
        UserInput.tap(login.findViewById(R.id.btnLogin));
        TextInputLayout emailLayout = login.findViewById(R.id.input_layout_email_input);
        waitFor(() -> emailLayout.getError() != null);

        assertEquals("Incorrect username or password.", String.valueOf(emailLayout.getError()));
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            assertFalse(i.getComponent().getClassName().equals(LessonListActivity.class.getName()));
        }
        assertEquals(-1, Prefs.getUserId());
    }
}

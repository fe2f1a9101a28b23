/*
 * Covers the profile screen against a backend started once per class on
 * BackendServer.DEFAULT_PORT. For this class, Robolectric is switched to real spinner selection,
 * and the setting is cleared again afterwards. Three tests cover the profile. One adds a phone
 * number through the lesson list's prompt and the update-phone screen, then checks that the number
 * appears on the profile and that no prompt returns after logging in again. The other two read the
 * logged-in user's details from the profile and save an edited name. Shared helpers handle the
 * subscription (`subscribe`, `subscriber`), opening the profile from the drawer (`openProfile`)
 * and reading field text (`text`).
 */
package com.bradenor.dalbetro.activity;

import static com.bradenor.dalbetro.activity.SignUpLoginTest.signUpAtBackend;
import static com.bradenor.dalbetro.activity.SignUpLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.myschool.MySchoolTest;
import com.bradenor.dalbetro.util.MSConstants;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer();
        server.start(BackendServer.DEFAULT_PORT);
        // spinners report a selection as on a device (none for position -1), not at once for any position
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        // Clearing the property leaves default spinner behaviour for the test classes that run
        // later in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The shown dialog that asks for a phone number, or null. */
    private static AlertDialog phonePrompt(String ask) {
        // Only dialogs that are still showing count, so a prompt that was dismissed earlier is not
        // found again.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && LessonDownloadTest.findText(d.getWindow().getDecorView(), ask) != null) {
                // The match is cast to AlertDialog, so the caller can take its positive button.
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void aUserWithoutAPhoneAddsOneFromThePromptSeesItOnProfileAndIsNotAskedAgain() throws Exception {
        StartActivityTest.logInAs("Kiran", "kiran@example.com", "pass1234");
        subscribe("kiran@example.com"); // the app's start fetches the subscription; an unpaid user's drawer stays locked
        // Building StartActivity runs the app's start-up for the logged-in user, and nextScreen
        // yields the intent that start-up opens.
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent lessonList = StartActivityTest.nextScreen();
        // the start-up's update check has answered (it carries the fun-quiz date the lesson list reads)
        UserInput.waitFor(() -> !MSConstants.funQuizDate.isEmpty());
        LessonListActivity list = Robolectric.buildActivity(LessonListActivity.class, lessonList).setup().get();
        // The prompt text is read from the app's own string resource, so a change to the wording
        // does not break the search.
        String ask = list.getString(R.string.updatePhoneNumber);
        UserInput.waitFor(() -> phonePrompt(ask) != null);
        UserInput.tap(phonePrompt(ask).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other screens can be started ahead of the update-phone screen, so intents are discarded
        // until the UpdatePhoneActivity one appears.
        while (!next.getComponent().getClassName().equals(UpdatePhoneActivity.class.getName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }

        // the number, then the texted code (its app hash comes from the installed app's certificate)
        android.content.pm.PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // A fresh SigningInfo with a single signature is put on the installed package before the
        // screen is built, so the app has a certificate to hash when it sends the code.
        installed.signingInfo = new android.content.pm.SigningInfo();
        shadowOf(installed.signingInfo).setSignatures(new android.content.pm.Signature[] {new android.content.pm.Signature("3082010a0282010100c3a1f0")});
        UpdatePhoneActivity update = Robolectric.buildActivity(UpdatePhoneActivity.class, next).setup().get();
        // Ten digits are typed without a prefix; the profile check below expects the same digits
        // as "+91-" followed by them.
        SignUpLoginTest.type(update, R.id.editTextPhone, "9123400077");
        UserInput.tap(update.findViewById(R.id.continueButton));
        // The OTP boxes become visible only after the number has been submitted, which is the
        // signal that the code was requested.
        UserInput.waitFor(() -> update.findViewById(R.id.otpEntryLayout).isShown());
        List<JsonObject> mails = server.adminMails();
        // The newest backend message is taken as the code just sent, and its first four characters
        // are the code.
        String code = mails.get(mails.size() - 1).get("text").getAsString().substring(0, 4);
        int[] otpIds = {R.id.editTextOtp1, R.id.editTextOtp2, R.id.editTextOtp3, R.id.editTextOtp4};
        for (int i = 0; i < 4; i++) {
            SignUpLoginTest.type(update, otpIds[i], code.substring(i, i + 1));
        }
        UserInput.tap(update.findViewById(R.id.btnVerifyOtp));
        // The screen finishing is taken as the sign that the code was accepted.
        UserInput.waitFor(update::isFinishing);

        assertEquals("+91-9123400077", text(openProfile(list), R.id.mobileTxt));

        // logged out and in again, the number comes with the account, and the app asks for none
        Intent choice = SignUpLoginTest.logOut(list);
        // Empties the list of shown dialogs, so the phone prompt from before the log-out cannot
        // match the check below.
        ShadowDialog.reset();
        SignUpLoginTest.logInFromTheChoice(choice, "kiran@example.com", "pass1234");
        // Gives a prompt a full second to appear before the test asserts that none did.
        LessonDownloadTest.idle(1000);
        assertNull(phonePrompt(ask));
    }

    @Test
    public void profileShowsTheLoggedInUsersDetails() throws Exception {
        Profile profile = openProfile(subscriber("Meera", "meera@example.com", "+91-9123456780"));

        assertEquals("Hello Meera", text(profile, R.id.welcomeTxt));
        assertEquals("Meera", text(profile, R.id.et_fname));
        assertEquals("meera@example.com", text(profile, R.id.et_email));
        assertEquals("+91-9123456780", text(profile, R.id.mobileTxt));
    }

    @Test
    public void profileEditIsSavedWithTheSaveControlAndShownAgain() throws Exception {
        LessonListActivity lessons = subscriber("Ravi", "ravi@example.com", "+91-9123400000");
        Profile profile = openProfile(lessons);

        type(profile, R.id.et_fname, "Ravindra");
        UserInput.tap(profile.findViewById(R.id.roomdata_profile_save));
        // Saving must close the profile screen.
        assertTrue(profile.isFinishing());

        // A new profile screen must read the saved name back, both in the greeting and in the name
        // field.
        Profile again = openProfile(lessons);
        assertEquals("Hello Ravindra", text(again, R.id.welcomeTxt));
        assertEquals("Ravindra", text(again, R.id.et_fname));
    }

    private static void subscribe(String email) {
        // The subscription runs from midnight UTC yesterday to midnight UTC thirty days ahead, so
        // it is already active when the app starts.
        server.adminSetSubscription(email, LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(30) + "T00:00:00.000Z", 999);
    }

    /** An account with a subscription (an unpaid user's drawer stays locked), logged in from the launcher. */
    private static LessonListActivity subscriber(String name, String email, String phone) throws Exception {
        signUpAtBackend(name, email, "pass1234", phone);
        subscribe(email);
        return SignUpLoginTest.logInFromTheLauncher(email, "pass1234");
    }

    /** The drawer's "Profile" item, and the profile screen it opens. */
    private static Profile openProfile(LessonListActivity lessons) throws Exception {
        // Clears the queued intents, so the intent taken next comes from the drawer's Profile item
        // and not from an earlier screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        DrawerMenuTest.pickInDrawer(lessons, lessons.getString(R.string.sh2_menu_go_to_profile));
        return Robolectric.buildActivity(Profile.class, MySchoolTest.next(Profile.class)).setup().get();
    }

    private static String text(Profile profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }
}

/*
 * Robolectric tests sign users in against a local backend server, which is started once for the
 * class and stopped after all tests. Each test first makes the user a subscriber with an active
 * subscription. One test checks that the refer screen shows the account's referral code and that
 * tapping refer shares text containing that code. The other test signs up a friend with that code
 * and expects the referrer's passbook to list the sign-up with today's date.
 */
package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.myschool.MySchoolTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ReferAFriendTest {

    /**
     * Both tests share this server, and each test registers its own email and phone number.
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
    public void referScreenShowsTheUsersCodeAndSharesIt() throws Exception {
        // adminAddUser answers with a JSON object whose referralCode member holds the code that
        // the refer screen must show.
        String code = server.adminAddUser("Kiran", "kiran@example.com", "pass1234", "9876500011").get("referralCode").getAsString();
        // a subscriber: an unpaid user's drawer stays locked
        server.adminSetSubscription("kiran@example.com", LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(30) + "T00:00:00.000Z", 999);
        LessonListActivity lessons = SignUpLoginTest.logInFromTheLauncher("kiran@example.com", "pass1234");
        Application app = RuntimeEnvironment.getApplication();
        // Drops the activity intents queued by the log-in, so the ones read later come from the
        // drawer picks.
        shadowOf(app).clearNextStartedActivities();

        // the drawer's "Share the app" asks for media access first; the user allows it and picks the item again
        DrawerMenuTest.pickInDrawer(lessons, lessons.getString(R.string.sh2_menu_share_app));
        // Grants exactly the permissions named in the last request, so the repeated pick finds
        // them held.
        shadowOf(app).grantPermissions(shadowOf(lessons).getLastRequestedPermission().requestedPermissions);
        DrawerMenuTest.pickInDrawer(lessons, lessons.getString(R.string.sh2_menu_share_app));
        // setup runs the activity through create, start, resume and visible, using the intent that
        // MySchoolTest.next returns for this class.
        ReferAFriendActivity refer = Robolectric.buildActivity(ReferAFriendActivity.class,
                MySchoolTest.next(ReferAFriendActivity.class)).setup().get();
        assertEquals(code, ((TextView) refer.findViewById(R.id.txt_referralcode)).getText().toString());

        // Anything still queued would be returned before the chooser.
        shadowOf(app).clearNextStartedActivities(); // what the lesson list opened meanwhile
        UserInput.tap(refer.findViewById(R.id.ll_refer));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The check uses contains, not equals, because the shared text may wrap the code in other
        // words.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }

    @Test
    public void passbookListsAFriendsSignUpWithItsReferralCodeAndItsDate() throws Exception {
        String code = server.adminAddUser("Meera", "meera@example.com", "pass1234", "9876500012").get("referralCode").getAsString();
        // The window runs from yesterday to 30 days ahead, so today falls inside it; each
        // LocalDate prints as yyyy-MM-dd and gets a midnight UTC time appended.
        server.adminSetSubscription("meera@example.com", LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(30) + "T00:00:00.000Z", 999);
        // The friend signs up with Meera's code as the last argument, before she logs in, so her
        // passbook already holds the referral.
        SignUpLoginTest.signUpFromTheLauncher(server, "Dev Rao", "dev@example.com", "secret12", null, "9876500013", code);
        LessonListActivity lessons = SignUpLoginTest.logInFromTheLauncher("meera@example.com", "pass1234");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        DrawerMenuTest.pickInDrawer(lessons, lessons.getString(R.string.sh2_menu_pass_book));
        PassbookActivity passbook = Robolectric.buildActivity(PassbookActivity.class,
                MySchoolTest.next(PassbookActivity.class)).setup().get();
        View root = passbook.getWindow().getDecorView();
        // The passbook fills in after setup, so the test waits until a view shows this text.
        UserInput.waitFor(() -> SignUpLoginTest.findText(root, "Referral: Dev Rao") != null);
        // The date view sits in the same row as the referral text, so it is looked up from that
        // text's parent.
        TextView date = ((View) SignUpLoginTest.findText(root, "Referral: Dev Rao").getParent()).findViewById(R.id.date);
        // With dd-MM-yyyy, day 5 of March comes out as 05-03 followed by the year; startsWith
        // allows anything that follows the date.
        assertTrue(date.getText().toString(), date.getText().toString().startsWith(
                "Date - " + LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))));
    }
}

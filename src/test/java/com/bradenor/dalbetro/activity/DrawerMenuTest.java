package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;


import showcase.TapTarget;

import java.time.LocalDate;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** A finger dragged up (or down) the open drawer's list, as a user scrolls to its lower (or upper) rows. */
    private static void dragDrawer(LessonListActivity activity, boolean up) {
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        int from = up ? 400 : 40, step = up ? -20 : 20;
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 18; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, 100, from + step * i, 0));
        }
        // the finger rests before it lifts, so the list stops where it is (no fling)
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, 100, from + step * 18, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_UP, 100, from + step * 18, 0));
        LessonDownloadTest.idle(200);
    }

    /**
     * Opens the drawer with its button and taps the item whose title holds title, as a user does: coach marks are
     * tapped away as they come (each at the thing it highlights), and the drawer is scrolled down to the item.
     */
    public static void pickInDrawer(LessonListActivity lessons, String title) throws Exception {
        ViewGroup decor = (ViewGroup) lessons.getWindow().getDecorView();
        RecyclerView list = (RecyclerView) lessons.navigationView.getChildAt(0);
        View drawerButton = null;
        for (int i = 0; i < lessons.toolbar.getChildCount(); i++) {
            if (lessons.toolbar.getChildAt(i) instanceof ImageButton) drawerButton = lessons.toolbar.getChildAt(i);
        }
        for (int round = 0; round < 30; round++) {
            View top = decor.getChildAt(decor.getChildCount() - 1);
            View row = LessonDownloadTest.findText(list, title);
            Rect seen = new Rect(), bar = new Rect();
            // the log-out bar lies over the drawer's foot: a row under it is scrolled clear while the list goes on
            lessons.findViewById(R.id.logoutOverlayTxt).getGlobalVisibleRect(bar);
            if (top.getClass().getName().contains("PromptLayer")) {
                // a coach mark: the user taps the thing it highlights
                TapTarget prompt = ScreenInteractionTest.field(top, "this$0");
                Rect spot = prompt.target.getBounds();
                assertTrue("the coach mark's target is off the window: " + spot, spot.centerY() < decor.getHeight());
                long t = SystemClock.uptimeMillis();
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    decor.dispatchTouchEvent(MotionEvent.obtain(t, t, action, spot.exactCenterX(), spot.exactCenterY(), 0));
                }
            } else if (!(lessons.navigationView.getGlobalVisibleRect(seen) && seen.right > 0)) {
                UserInput.tap(drawerButton);
            } else if (!(row.getGlobalVisibleRect(seen) && seen.height() > 10)
                    || (seen.bottom > bar.top && list.canScrollVertically(1))) {
                int[] at = new int[2];
                row.getLocationInWindow(at);
                dragDrawer(lessons, at[1] > 0); // the user scrolls the drawer towards the item
            } else {
                UserInput.tap(row);
                LessonDownloadTest.idle(500);
                return;
            }
            LessonDownloadTest.idle(500);
        }
        throw new AssertionError("the drawer item " + title + " was not reached");
    }

    @Test
    public void pickingChangePasswordInTheDrawerOpensTheChangePasswordScreen() throws Exception {
        // a subscriber's lesson list, as the log-in from the launcher opens it (an expired account's drawer stays locked)
        SignUpLoginTest.signUpAtBackend("Meera", "meera@example.com", "secret12", "+91-9876501235");
        server.adminSetSubscription("meera@example.com", LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(30) + "T00:00:00.000Z", 999);
        LessonListActivity activity = SignUpLoginTest.logInFromTheLauncher("meera@example.com", "secret12");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();

        pickInDrawer(activity, "Change password");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ChangePasswordActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The drawer's Help: its bar reads "Help", and the bar's arrow leads back. */
    @Test
    public void helpIsTitledHelpAndItsArrowLeadsBack() throws Exception {
        server.adminAddUser("Ira", "ira@example.com", "secret12", "9876500011");
        server.adminSetSubscription("ira@example.com", LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(30) + "T00:00:00.000Z", 999);
        LessonListActivity lessons = SignUpLoginTest.logInFromTheLauncher("ira@example.com", "secret12");
        HelpActivity help = GlossaryTest.openFromDrawer(lessons, HelpActivity.class, R.string.sh2_menu_help);
        android.widget.Toolbar bar = help.findViewById(R.id.toolbar);
        assertEquals("Help", bar.getTitle().toString());
        View arrow = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) arrow = bar.getChildAt(i);
        }
        assertNotNull("the bar shows no arrow", arrow);
        UserInput.tap(arrow);
        assertTrue(help.isFinishing());
    }

    /** The drawer's call-back request: states and cities from the bundled list (assets/cities.json), sent as a mail. */
    @Test
    public void callBackRequestIsSentWithAStateAndCityOfTheList() throws Exception {
        server.adminAddUser("Nila", "nila@example.com", "secret12", "9876500010");
        server.adminSetSubscription("nila@example.com", LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(30) + "T00:00:00.000Z", 999);
        LessonListActivity lessons = SignUpLoginTest.logInFromTheLauncher("nila@example.com", "secret12");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        pickInDrawer(lessons, lessons.getString(R.string.menu_callback));
        Intent[] opened = new Intent[1];
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && Request_HomedemoCallback.class.getName().equals(i.getComponent().getClassName())) opened[0] = i;
        }
        assertNotNull("the call-back form did not open", opened[0]);

        Request_HomedemoCallback form = Robolectric.buildActivity(Request_HomedemoCallback.class, opened[0]).setup().get();
        SignUpLoginTest.type(form, R.id.edtTxtRequestPhone, "9876543210");
        choose(form.stateSpinner, "Karnataka");
        choose(form.citySpinner, "Bengaluru"); // a new city clears the address
        SignUpLoginTest.type(form, R.id.edtTxtRequestAddress, "1 Main Road");
        View send = form.findViewById(R.id.btnSubmitRequest);
        SignUpLoginTest.swipeTo(send);
        UserInput.tap(send);

        JsonObject[] sent = new JsonObject[1];
        UserInput.waitFor(() -> (sent[0] = server.adminMails().stream()
                .filter(m -> m.get("subject").getAsString().equals("Call back request")).findFirst().orElse(null)) != null);
        assertTrue(sent[0].get("text").getAsString().endsWith("1 Main Road, Bengaluru, Karnataka"));
    }

    /** Taps the spinner open and then the entry of its dropdown that reads the given text. */
    public static void choose(Spinner spinner, String entry) throws Exception {
        SignUpLoginTest.swipeTo(spinner);
        UserInput.tap(spinner);
        ListPopupWindow dropdown = ScreenInteractionTest.field(spinner, "mPopup");
        // Robolectric shows its windows to their views as gone, so a layout of the window that a late background
        // answer asks for closes the open list (its spinner "not visible"), which a device keeps open: tap again
        for (int i = 0; i < 2 && !dropdown.isShowing(); i++) {
            UserInput.tap(spinner);
        }
        assertTrue(dropdown.isShowing());
        View list = dropdown.getListView();
        // a long list is dragged up until the entry comes into sight
        for (int i = 0; i < 60 && LessonDownloadTest.findText(list, entry) == null; i++) {
            DeleteAccountTest.dragUp(list);
        }
        UserInput.tap(LessonDownloadTest.findText(list, entry));
        LessonDownloadTest.idle(500); // the list acts on a tap once its pressed state has shown
        assertEquals(entry, spinner.getSelectedItem());
    }

    /** "Check your result": the form refuses each missing field, then shows the student's result for what was given. */
    @Test
    public void checkYourResultShowsTheResultOfTheSchoolSectionAndRollNumberGiven() throws Exception {
        String roll = server.adminAddUser("Dev", "dev@example.com", "secret12", "9876500009").get("userId").getAsString();
        server.adminEnrol("dev@example.com", 5, "Lakeview School", 9, 2, 8);
        server.adminInsert("attempts", JsonParser.parseString("{user_id:" + roll
                + ",quiz_set_id:1,total_correct:18,total_incorrect:12,attempted_on:'2026-12-01T10:00:00.000Z'}").getAsJsonObject());
        // a subscriber: the drawer of an unpaid user stays locked under the subscribe overlay
        server.adminSetSubscription("dev@example.com", LocalDate.now().minusDays(30) + "T00:00:00.000Z",
                LocalDate.now().plusDays(335) + "T00:00:00.000Z", 2000);
        LessonListActivity lessons = SignUpLoginTest.logInFromTheLauncher("dev@example.com", "secret12");

        // the drawer button, then "Check your result" further down the drawer
        pickInDrawer(lessons, lessons.getString(R.string.sh2_menu_result));
        Dialog form = lessons.progressDialog;
        assertNotNull("the result dialog did not open", form);
        assertEquals("Grade 9", ((TextView) form.findViewById(R.id.txt_class)).getText().toString());
        View getResult = form.findViewById(R.id.txt_getresult);
        UserInput.tap(getResult);
        assertEquals("Either select your desired school or enter your referral code.", ShadowToast.getTextOfLatestToast());

        // three letters of the school, then its suggestion
        AutoCompleteTextView school = form.findViewById(R.id.actv_school);
        UserInput.waitFor(() -> school.getAdapter() != null);
        // the window manager shows the form's window and gives it the focus once the school list's wait dialog is gone
        // (Robolectric leaves a dialog's window hidden and unfocused, where an auto-complete never drops down)
        ViewRootImpl window = form.getWindow().getDecorView().getViewRootImpl();
        window.dispatchAppVisibility(true);
        ((ShadowViewRootImpl) Shadow.extract(window)).callWindowFocusChanged(true);
        UserInput.tap(school);
        school.setText("Lak");
        ListPopupWindow suggestions = ScreenInteractionTest.field(school, "mPopup");
        UserInput.waitFor(suggestions::isShowing);
        UserInput.tap(LessonDownloadTest.findText(suggestions.getListView(), "Lakeview School-SCH5"));
        LessonDownloadTest.idle(500);
        UserInput.tap(getResult);
        assertEquals("Please select your section.", ShadowToast.getTextOfLatestToast());

        Spinner sections = form.findViewById(R.id.sp_section);
        UserInput.waitFor(() -> sections.getAdapter().getCount() > 1);
        choose(sections, "9 - Section 2");
        UserInput.tap(getResult);
        assertEquals("Please enter your roll number.", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_rollno)).setText(roll);
        UserInput.tap(getResult);
        View[] shown = new View[1];
        UserInput.waitFor(() -> (shown[0] = LessonDownloadTest.findText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Roll No. - " + roll)) != null);
        assertTrue("no result shown", shown[0] != null && shown[0].isShown());
        View result = shown[0].getRootView();
        assertNotNull(LessonDownloadTest.findText(result, "9, Section - 2"));
        assertNotNull(LessonDownloadTest.findText(result, "Marks Obtained - 60.00%"));
    }
}

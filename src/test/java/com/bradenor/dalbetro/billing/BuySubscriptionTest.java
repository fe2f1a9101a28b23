/*
 * Runs the subscription purchase screens end to end under Robolectric against a local
 * BackendServer. Each test starts that server on the default port, seeds it with one twelve-month
 * package, and stops it afterwards. Each test builds every screen itself from the intent the
 * previous screen started, which started() finds by draining Robolectric's queue of started
 * activities. One test checks the listed plan. One walks plan, billing form and order to the
 * unpaid payment result. One repeats the purchase for an Indonesian user through invoice, payment
 * page, failed-payment check and order history.
 */
package com.bradenor.dalbetro.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.bradenor.dalbetro.activity.LessonDownloadTest.findText;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.activity.DrawerMenuTest;
import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.activity.LoginActivity;
import com.bradenor.dalbetro.activity.SignUpLoginTest;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BuySubscriptionTest {

    /**
     * Static, but reassigned in startBackend before every test, so each test talks to the server
     * it started and the package seeded there.
     */
    private static BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer();
        server.start(BackendServer.DEFAULT_PORT);
        // The one package every plan list shows: frequency_value 12 with frequency "Months" is
        // what the first test finds as "12 Months", and total_amount 2000 (amount 2400 less
        // discount_amt 400) is the price shown.
        server.adminInsert("packages", JsonParser.parseString("{\"class\": {\"id\": 9}, \"school_id\": 0, \"school\": {\"id\": 0},"
                + " \"subscription_freq_types\": {\"frequency\": \"Months\", \"frequency_value\": 12, \"id\": 3},"
                + " \"amount\": 2400, \"discount_amt\": 400, \"total_amount\": 2000, \"status\": \"1\"}").getAsJsonObject());
    }

    @After
    public void stopBackend() {
        // Runs after every test, so each start in startBackend is paired with a stop before the
        // next test starts another server on the same port.
        server.stop();
    }


    @Test
    public void plansScreenShowsTheBackendsPlans() throws Exception {

        BuySubscriptionActivity plans = Robolectric.buildActivity(BuySubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuySubscriptionActivity.class)).setup().get();
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        // Runs at most 200 rounds, each idling the main looper and sleeping 50 ms, so about ten
        // seconds in all. It leaves early once the list has an adapter and at least one child.
        // Idling between sleeps lets work posted to the main thread, such as binding the rows,
        // run.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // The loop does not fail on timeout, so if no adapter was ever set this line throws
        // NullPointerException rather than reporting a failed assertion.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "12 Months"));
        // The price text is the R.string.Rs resource followed by the package's total_amount, so
        // 2000 here, not the 2400 before discount.
        assertNotNull(findText(list, plans.getString(R.string.Rs) + 2000));
    }

    @Test
    public void aBillingAddressWithAStateAndAKnownPostcodeIsSavedAndTheOrderOnTheChosenPlanEndsUnpaid() throws Exception {
        // Country 1's state and the postcode the form is given below; the form only accepts the
        // save once both are known to it.
        server.adminInsert("states", JsonParser.parseString("{\"country_id\": 1, \"state_name\": \"Kerala\"}").getAsJsonObject());
        server.adminInsert("postcodes", JsonParser.parseString("{\"pincode\": 682001}").getAsJsonObject());
        Application app = RuntimeEnvironment.getApplication();
        // Creates the account at the backend, then logs in through a LoginActivity, requiring a
        // non-null result before the plans are opened as that user.
        SignUpLoginTest.signUpAtBackend("Neel", "neel@example.com", "pass1234", "+91-9123456700");
        assertNotNull(SignUpLoginTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "neel@example.com", "pass1234"));

        BuySubscriptionActivity plans = Robolectric.buildActivity(BuySubscriptionActivity.class).setup().get();
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        UserInput.waitFor(() -> list.getChildCount() > 0);
        UserInput.tap(list.getChildAt(0));
        // started() waits for the billing screen's intent and discards anything queued before it,
        // such as screens the log-in started late.
        Intent next = started(BillingInfoActivity.class);

        BillingInfoActivity form = Robolectric.buildActivity(BillingInfoActivity.class, next).setup().get();
        // The form's postcode data file under the app's files directory; the wait below needs it
        // non-empty and more than one state name loaded before the spinner and postcode are used.
        File postcodes = new File(app.getFilesDir(), "postcode/postcode.json");
        UserInput.waitFor(() -> form.stateNames.size() > 1 && postcodes.length() > 0);
        UserInput.tap(form.stateSpinner);
        // The spinner's dropdown opens in a window of its own, and the last of the window views is
        // the one added most recently, so "Kerala" is looked for there and not in the activity.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        UserInput.tap(findText(windows.get(windows.size() - 1), "Kerala"));
        // a list row takes the tap after its pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // typed and fields pair by index, seven each; changing the order of one array without the
        // other puts text into the wrong input.
        String[] typed = {"Meera", "Nair", "Kochi", "682001", "9876500000", "meera@example.com", "MG Road 1"};
        EditText[] fields = {form.firstNameInput, form.lastNameInput, form.cityInput, form.postcodeInput, form.phoneInput,
                form.emailInput, form.streetInput};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(typed[i]);
        }
        // Saving with a chosen state and the known postcode is what lets started(OrderPlace.class)
        // below find its intent.
        UserInput.tap(form.findViewById(R.id.save));

        Intent order = started(OrderPlace.class);
        // The typed postcode reaches OrderPlace as the postalCode extra, and the form still holds
        // Kerala as its selected state.
        assertEquals("682001", order.getStringExtra("postalCode"));
        assertEquals("Kerala", form.stateNames.get(form.selectedStateIndex));

        // the order names the chosen plan, and the payment stand-in's checkout ends unpaid
        OrderPlace place = Robolectric.buildActivity(OrderPlace.class, order).setup().get();
        // The plan name on the order is the package's frequency alone, "Months", not the plan
        // list's "12 Months".
        assertEquals("Months", ((TextView) place.findViewById(R.id.txtVwPlanName)).getText().toString());
        UserInput.tap(place.findViewById(R.id.btnPlaceOrder));
        // Placing the order leads to FailedPaymentActivity, the unpaid outcome.
        assertNotNull(started(FailedPaymentActivity.class));
    }

    @Test
    public void anIndonesianUsersOrderGoesByInvoiceToDokuEndsUnpaidAndIsListedInMyOrders() throws Exception {
        // The rest of this test expects the Indonesian variants set up here: prices in IDR, a
        // five-digit postcode rule and the invoice payment screens.
        server.adminSetLocation("ID", "Indonesia");
        // country_id 2, unlike the first flow's 1, gives the Indonesian billing form its state.
        server.adminInsert("states", JsonParser.parseString("{\"country_id\": 2, \"state_name\": \"Bali\"}").getAsJsonObject());
        SignUpLoginTest.signUpFromTheLauncher(server, "Wayan", "wayan@example.com", "pass1234", "Indonesia (+62)", "81234567890", "");
        // a subscriber renewing: an unpaid user's drawer, with its orders, stays locked under the subscribe overlay
        server.adminSetSubscription("wayan@example.com", LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(30) + "T00:00:00.000Z", 2000);
        // The subscription began yesterday and runs 30 days, with the plan's amount 2000.
        LessonListActivity lessons = SignUpLoginTest.logInFromTheLauncher("wayan@example.com", "pass1234");
        assertNotNull(findText(lessons.scienceFragment.lessonRecycler, "Lesson 1.1")); // the Indonesian numbering

        // The drawer's wallet entry is what starts the plan list in this flow.
        DrawerMenuTest.pickInDrawer(lessons, lessons.getString(R.string.sh2_menu_wallet));
        BuySubscriptionActivity plans = Robolectric.buildActivity(BuySubscriptionActivity.class,
                started(BuySubscriptionActivity.class)).setup().get();
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        UserInput.waitFor(() -> list.getChildCount() > 0);
        // The same package's total_amount, here shown as "IDR " followed by the number.
        assertNotNull(findText(list, "IDR 2000"));
        UserInput.tap(list.getChildAt(0));
        BillingInfoActivity form = Robolectric.buildActivity(BillingInfoActivity.class, started(BillingInfoActivity.class)).setup().get();
        UserInput.waitFor(() -> form.stateNames.size() > 1);
        // The wait above needs a second state name to have arrived before Bali can be chosen.
        DrawerMenuTest.choose(form.stateSpinner, "Bali");
        String[] typed = {"Wayan", "Putra", "Denpasar", "8036", "81234567890", "wayan@example.com", "Jalan Sudirman 1"};
        EditText[] fields = {form.firstNameInput, form.lastNameInput, form.cityInput, form.postcodeInput, form.phoneInput,
                form.emailInput, form.streetInput};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(typed[i]);
        }
        // The first save carries the four-digit "8036", which is refused with an error on the
        // postcode field; no next screen is expected until the five-digit "80361" is saved.
        UserInput.tap(form.findViewById(R.id.save));
        assertEquals("Please enter a 5 digit Indonesia pin code", String.valueOf(form.postcodeInput.getError()));
        form.postcodeInput.setText("80361");
        UserInput.tap(form.findViewById(R.id.save));

        // the order is invoiced and paid on Doku's page, which does its part by sending the WebView to the result address
        OrderPlace place = Robolectric.buildActivity(OrderPlace.class, started(OrderPlace.class)).setup().get();
        // The order total uses the same IDR form as the plan list.
        assertEquals("IDR 2000", ((TextView) place.findViewById(R.id.txtVwPlanTotal)).getText().toString());
        UserInput.tap(place.findViewById(R.id.btnPlaceOrder));
        // Placing the order starts the payment screen, whose webView, invoiceNo and
        // sandboxResponseUrl the test reads below.
        DokuPaymentACtivity doku = Robolectric.buildActivity(DokuPaymentACtivity.class, started(DokuPaymentACtivity.class)).setup().get();
        // Robolectric loads no page, so the test calls the WebView client's onPageFinished itself
        // with the result address the screen waits for: the backend's host and port, the screen's
        // sandboxResponseUrl, "=" and its invoiceNo.
        shadowOf(doku.webView).getWebViewClient().onPageFinished(doku.webView,
                "http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/" + doku.sandboxResponseUrl + "=" + doku.invoiceNo);
        FailedPaymentIndonesiaActivity failed = Robolectric.buildActivity(FailedPaymentIndonesiaActivity.class,
                started(FailedPaymentIndonesiaActivity.class)).setup().get();
        // Check Payment asks about the invoice; the wait ends once the progress dialog is no
        // longer showing.
        UserInput.tap(failed.findViewById(R.id.btnCheckPayment));
        UserInput.waitFor(() -> !failed.progressDialog.isShowing());
        assertFalse(failed.isFinishing()); // the invoice is still unpaid: no success screen, no subscription

        // The lesson map from the log-in is still alive, so its drawer opens the order history
        // after the payment screens.
        DrawerMenuTest.pickInDrawer(lessons, lessons.getString(R.string.sh2_menu_orders));
        NewOrderHistoryIndo orders = Robolectric.buildActivity(NewOrderHistoryIndo.class,
                started(NewOrderHistoryIndo.class)).setup().get();
        View ordered = orders.findViewById(R.id.ordersRecycle);
        // The history labels the order "Id#" followed by the same invoiceNo the payment screen
        // used, which ties the listed order to this checkout.
        UserInput.waitFor(() -> findText(ordered, "Id#" + doku.invoiceNo) != null);
        assertNotNull(findText(ordered, "Id#" + doku.invoiceNo));
    }

    /** The screen of that class that the program starts next (the log-in's lesson lists, which may come late, passed over). */
    public static Intent started(Class<?> screen) throws InterruptedException {
        // A one-element array lets the lambda record a match, since it can only capture
        // effectively final locals.
        Intent[] found = {null};
        UserInput.waitFor(() -> {
            // Each poll drains every queued intent, so intents for other screens are consumed and
            // lost, and when several match, the last one drained wins. For example, a queue
            // holding LessonListActivity then BillingInfoActivity drops the first and returns the
            // second.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        // If the wait ended with no match, this fails with a message naming the screen that never
        // started.
        assertNotNull("no " + screen.getSimpleName() + " started", found[0]);
        return found[0];
    }
}

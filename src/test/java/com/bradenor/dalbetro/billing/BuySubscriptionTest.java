package com.bradenor.dalbetro.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.bradenor.dalbetro.activity.LessonDownloadTest.findText;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.activity.LoginActivity;
import com.bradenor.dalbetro.activity.SignUpLoginTest;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BuySubscriptionTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer();
        server.start(BackendServer.DEFAULT_PORT);
        server.adminInsert("packages", JsonParser.parseString("{\"class\": {\"id\": 9}, \"school_id\": 0, \"school\": {\"id\": 0},"
                + " \"subscription_freq_types\": {\"frequency\": \"Months\", \"frequency_value\": 12, \"id\": 3},"
                + " \"amount\": 2400, \"discount_amt\": 400, \"total_amount\": 2000, \"status\": \"1\"}").getAsJsonObject());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }


    @Test
    public void plansScreenShowsTheBackendsPlans() throws Exception {

        BuySubscriptionActivity plans = Robolectric.buildActivity(BuySubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuySubscriptionActivity.class)).setup().get();
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "2000"));
    }

    @Test
    public void orderOpensOnTheChosenPlanAndTheUnpaidCheckoutEndsOnTheFailedPaymentScreen() throws Exception {
        // needs the stand-in's billing states and pin codes (issue 21): a state of India and the pin 110001
        server.adminInsert("states", JsonParser.parseString("{id: 7, state_name: 'Delhi', country_id: 1}").getAsJsonObject());
        SignUpLoginTest.signUpAtBackend("Neel", "neel@example.com", "pass1234", "+91-9123456700");
        assertNotNull(SignUpLoginTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "neel@example.com", "pass1234"));

        BuySubscriptionActivity plans = Robolectric.buildActivity(BuySubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuySubscriptionActivity.class)).setup().get();
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        UserInput.waitFor(() -> list.getChildCount() > 0);
        UserInput.tap(list.getChildAt(0));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BillingInfoActivity.class.getName(), next.getComponent().getClassName());

        BillingInfoActivity billing = Robolectric.buildActivity(BillingInfoActivity.class, next).setup().get();
        int[] fields = {R.id.firstname, R.id.lastname, R.id.city, R.id.postcode, R.id.phone, R.id.email, R.id.street};
        String[] typed = {"Neel", "Rao", "Delhi", "110001", "9123456700", "neel@example.com", "1 Park Street"};
        for (int i = 0; i < fields.length; i++) {
            SignUpLoginTest.type(billing, fields[i], typed[i]);
        }
        Spinner states = billing.findViewById(R.id.stateSpn);
        UserInput.waitFor(() -> states.getCount() > 1);
        states.setSelection(1);
        UserInput.tap(billing.findViewById(R.id.save));
        Intent[] order = {null};
        UserInput.waitFor(() -> (order[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(OrderPlace.class.getName(), order[0].getComponent().getClassName());

        OrderPlace place = Robolectric.buildActivity(OrderPlace.class, order[0]).setup().get();
        assertEquals("Months", ((TextView) place.findViewById(R.id.txtVwPlanName)).getText().toString());
        UserInput.tap(place.findViewById(R.id.btnPlaceOrder));
        Intent[] failed = {null};
        UserInput.waitFor(() -> (failed[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(FailedPaymentActivity.class.getName(), failed[0].getComponent().getClassName());
    }
}

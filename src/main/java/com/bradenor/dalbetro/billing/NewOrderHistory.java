/*
 * Lists the user's orders. onCreate hands the orders list to an OrderAdapter, shows the progress
 * layout and then calls requestOrders. requestOrders posts the user id and countryId() to the
 * payments orderHistory address and queues the call with ordersCallback(). Subclasses change only
 * those two methods; NewOrderHistoryIndo uses country 2 and a different answer handler. The
 * layouts, the adapter and the list are public fields on the activity, which is passed to the
 * handler.
 */
package com.bradenor.dalbetro.billing;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.OrderAdapter;
import app.billing.OrderHistoryCallback2;
import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.Order;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's subscription orders, newest first, from the drawer's orders entry (India). The list
 * is asked for on create; the answer handler fills orders and shows either the list or the
 * no-orders layout with its subscribe button.
 */
public class NewOrderHistory extends BaseActivity {

    public Activity activity;
    public ArrayList<Order> orders = new ArrayList<>();
    public OrderAdapter adapter;
    public View progressLayout;
    public View noOrdersLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_history);
        activity = this;
        // Called before requestOrders reads Prefs.getUserId().
        Prefs.getInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Order History");
        }

        progressLayout = findViewById(R.id.progressLayout);
        noOrdersLayout = findViewById(R.id.noOrdersLayout);
        RecyclerView recyclerView = findViewById(R.id.ordersRecycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        adapter = new OrderAdapter(this, orders);
        recyclerView.setAdapter(adapter);

        // The no-orders layout stays hidden and the progress shows until an answer arrives, so "no
        // orders" never appears before the list is known.
        noOrdersLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        requestOrders();
    }

    /** Country id the orders are asked for with: 1 India, 2 elsewhere. */
    public int countryId() {
        // 1 is India; NewOrderHistoryIndo returns 2.
        return 1;
    }

    /** Handler of the order list answer. */
    public Callback ordersCallback() {
        return new OrderHistoryCallback2(this);
    }

    public void requestOrders() {
        try {
            JSONObject request = new JSONObject();
            request.put("user_id", Prefs.getUserId());
            request.put("country_id", countryId());
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(18, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
            Request call = new Request.Builder()
                    .url(OrderPlace.paymentsUrl("orderHistory"))
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString()))
                    .build();
            client.newCall(call).enqueue(ordersCallback());
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Checks the connection, shows a progress dialog that cannot be dismissed, then sends one
 * asynchronous request for the order history. The request is authorised with the stored key, and
 * OrderHistoryCallback handles the reply. When the device is offline, the screen closes at once
 * and no dialog or request is made.
 */
package com.bradenor.dalbetro.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;
import app.lesson.ui.OrderHistoryAdapter;
import app.listeners.OrderHistoryCallback;
import app.model.OrderItem;
import app.util2.MediaHelper;
import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;

import java.util.ArrayList;

/**
 * Lists the user's subscription orders. The list is asked for once, on create; OrderHistoryCallback
 * fills items, builds the adapter and closes the progress dialog.
 */
public class OrderHistory extends BaseActivity {

    public Prefs prefs;
    /**
     * Created in onCreate and closed by OrderHistoryCallback once the reply arrives.
     */
    public LoadingDialog progressDialog;
    public OrderHistoryAdapter adapter;
    public ArrayList<OrderItem> items = new ArrayList<>();

    /** Icon number given to the next item; runs 1, 2, 3, 1, ... */
    public int pageNumber = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Order History");
        }

        prefs = Prefs.getInstance(this);
        if (!MediaHelper.isConnectedFallback()) {
            finish();
            // finish() does not stop onCreate, so the return keeps the dialog and the request from
            // starting on a closing screen.
            return;
        }

        progressDialog = new LoadingDialog(this, "Loading...");
        // Not cancelable, so the user cannot dismiss it and the screen stays covered until the
        // callback closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        RecyclerView recyclerView = findViewById(R.id.orderHistoryRecycle);
        // The header value is "Basic " followed by the stored auth key, as passed to
        // HTTPRequestGenerator.build.
        HTTPRequestCommunicator communicator = HTTPRequestGenerator.getInstance()
                .build(null, "Basic " + Prefs.getInstance(this).getAuthKey());
        // The user id is turned into a string by concatenation. enqueue returns at once, and the
        // list shows only when the callback runs.
        communicator.getSubscriptionOrderHistoryOfUser("" + Prefs.getUserId())
                .enqueue(new OrderHistoryCallback(this, recyclerView));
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

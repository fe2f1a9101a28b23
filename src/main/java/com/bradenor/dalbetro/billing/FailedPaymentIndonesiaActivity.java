/*
 * Shows a Doku payment that was not confirmed, with its amount, and offers three ways on. Retry
 * replaces the whole task with the plans screen. Contact opens HelpActivity. The check button
 * posts the invoice id to the payment status address and passes the answer to a
 * PaymentVerifyCallback built with this activity. The check button is shown only when an invoice
 * came with the intent. The loading dialog is kept in a field; in this file it is dismissed only
 * when the request cannot be built.
 */
package com.bradenor.dalbetro.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.billing.PaymentVerifyCallback;
import app.dialog.LoadingDialog;
import base.BaseActivity;

import com.bradenor.dalbetro.activity.HelpActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.util.MSConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Doku payment that was not confirmed (extras "invoice" and "amount"). The user can retry from
 * the plans, contact help, or ask again whether the invoice has been paid meanwhile: only a
 * payment the backend reports (PaymentVerifyCallback) opens the success screen.
 */
public class FailedPaymentIndonesiaActivity extends BaseActivity {

    public String invoice = "";
    public String amount = "";
    public LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed_payment_indonesia);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Payment Failed");
        }

        Intent intent = getIntent();
        // A missing extra becomes "", so the isEmpty test and the price text never meet null; with
        // no amount the price reads "IDR ".
        invoice = intent.getStringExtra("invoice") == null ? "" : intent.getStringExtra("invoice");
        amount = intent.getStringExtra("amount") == null ? "" : intent.getStringExtra("amount");
        ((TextView) findViewById(R.id.price)).setText("IDR " + amount);

        findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent plans = new Intent(FailedPaymentIndonesiaActivity.this, BuySubscription.class);
                // CLEAR_TASK with NEW_TASK empties the current task first, so Back from the plans
                // does not return to this screen or to earlier payment screens.
                plans.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(plans);
            }
        });
        findViewById(R.id.contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FailedPaymentIndonesiaActivity.this, HelpActivity.class));
            }
        });
        View check = findViewById(R.id.btnCheckPayment);
        // With no invoice there is nothing to ask the backend about, so verifyPayment is reachable
        // only with a non-empty invoice.
        check.setVisibility(invoice.isEmpty() ? View.GONE : View.VISIBLE);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyPayment();
            }
        });
    }

    /** Asks the backend whether the invoice has been paid. */
    public void verifyPayment() {
        // A new dialog replaces the field on each check. It is not cancelable, so the user cannot
        // start a second check while one is pending.
        progressDialog = new LoadingDialog(this, "Checking payment...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            JSONObject request = new JSONObject();
            request.put("payment_response_id", invoice);
            // Country id 2 is the non-India id, as in NewOrderHistory.countryId().
            request.put("country_id", 2);
            // Each check builds its own client, with an 18-second connect timeout and an 80-second
            // read timeout.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(18, TimeUnit.SECONDS)
                    .readTimeout(80, TimeUnit.SECONDS)
                    .build();
            Request call = new Request.Builder()
                    .url(MSConstants.PAYMENT_STATUS_URL)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString()))
                    .build();
            // The call runs off the main thread, and the result goes only to
            // PaymentVerifyCallback.
            client.newCall(call).enqueue(new PaymentVerifyCallback(this));
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
            progressDialog.dismiss();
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

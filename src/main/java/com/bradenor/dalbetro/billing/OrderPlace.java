package com.bradenor.dalbetro.billing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.analytics.AnalyticsManager;
import app.billing.OrderPlaceCallback;
import app.billing.OrderPlaceDokuCallback;
import app.billing.OrderPlaceResponseCallback;
import app.billing.PlanItem;
import app.billing.ProcessingRunnable;
import app.helpers.AppPlans;
import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.razorpay.PaymentResultListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order summary of the chosen plan (AppPlans.selectedPlan) and its payment. In India the order is
 * created on the backend and paid through Razorpay's checkout; elsewhere (country id other than 1)
 * an invoice is booked and paid on Doku's page (DokuPaymentACtivity). A payment only counts once
 * the backend reports it paid: the checkout's own success is checked with the payment status
 * request before the success screen opens, and every failure cancels the order and opens the
 * failed-payment screen.
 *
 * Extras: "position" (the plan's position on the plans screen), "postalCode", "countryId" (the
 * billing country's code as the form sends it: "IN" India, country id 1; any other, 2).
 */
public class OrderPlace extends BaseActivity implements PaymentResultListener {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public Prefs prefs;
    public View progressLayout;
    public TextView statusText;
    public EditText couponInput;

    public String paymentMethodName = "Razorpay";
    /** The backend's order id (Razorpay) or the invoice id (Doku) of the order in progress. */
    public String orderId = "";
    /** Price of the plan before discount. */
    public float planPrice;
    /** Amount to be paid, in whole currency units. */
    public int checkoutAmount;

    public int position;
    public String postalCode = "";
    public int countryId = 1;

    public OkHttpClient client;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_place);
        prefs = Prefs.getInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Place Order");
        }

        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        postalCode = intent.getStringExtra("postalCode") == null ? "" : intent.getStringExtra("postalCode");
        countryId = "IN".equals(intent.getStringExtra("countryId")) ? 1 : 2;

        client = new OkHttpClient.Builder()
                .connectTimeout(18, TimeUnit.SECONDS)
                .writeTimeout(80, TimeUnit.SECONDS)
                .readTimeout(80, TimeUnit.SECONDS)
                .build();

        progressLayout = findViewById(R.id.progressLayout);
        statusText = findViewById(R.id.txtVwOrderStatus);
        couponInput = findViewById(R.id.edtTxtCoupon);

        PlanItem plan = plan();
        if (plan == null) {
            finish();
            return;
        }
        planPrice = plan.amount;
        checkoutAmount = plan.totalAmount > 0 ? plan.totalAmount : plan.amount;
        paymentMethodName = countryId == 1 ? "Razorpay" : "Doku";

        String currency = countryId == 1 ? getString(R.string.Rs) : "IDR ";
        ((TextView) findViewById(R.id.txtVwPlanName)).setText(plan.frequency);
        ((TextView) findViewById(R.id.txtVwPlanPrice)).setText(currency + plan.amount);
        ((TextView) findViewById(R.id.txtVwPlanDiscount)).setText(currency + plan.discountAmount);
        ((TextView) findViewById(R.id.txtVwPlanTotal)).setText(currency + checkoutAmount);

        findViewById(R.id.btnPlaceOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeOrder();
            }
        });
    }

    /** The plan being bought. */
    public PlanItem plan() {
        return AppPlans.selectedPlan;
    }

    /** Shows the processing overlay. */
    public Runnable processingTask() {
        return new ProcessingRunnable(this);
    }

    /** Answer to the order creation: opens checkout (amount in paise). */
    public Callback checkoutCallback() {
        return new OrderPlaceCallback(this, checkoutAmount * 100);
    }

    /** Answer to the invoice booking: goes on to applyCoupon. */
    public Callback invoiceCallback(String invoiceId) {
        return new OrderPlaceResponseCallback(this, invoiceId);
    }

    /** Answer to the Doku payment request: opens the payment page. */
    public Callback dokuCallback(String invoiceId) {
        return new OrderPlaceDokuCallback(this, invoiceId);
    }

    /** Address of a payments request on the backend. */
    public static String paymentsUrl(String path) {
        return MSConstants.API_BASE_URL + "api/payments/" + path;
    }

    /** The request every order call starts from: the user, the plan and the billing details. */
    public JSONObject orderJson() throws JSONException {
        PlanItem plan = plan();
        JSONObject order = new JSONObject();
        order.put("user_id", Prefs.getUserId());
        order.put("email", Prefs.getEmailId());
        order.put("subplanid", plan == null ? 0 : plan.id);
        order.put("amount", checkoutAmount);
        order.put("postal_code", postalCode);
        order.put("country_id", countryId);
        order.put("payment_mode", paymentMethodName);
        return order;
    }

    public void post(String url, JSONObject json, Callback callback) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json.toString())).build();
        client.newCall(request).enqueue(callback);
    }

    /** Starts the payment: creates the order (India) or books the invoice (elsewhere). */
    public void placeOrder() {
        runOnUiThread(processingTask());
        try {
            if (countryId == 1) {
                post(paymentsUrl("createOrder"), orderJson(), checkoutCallback());
            } else {
                orderId = "INV" + Prefs.getUserId() + System.currentTimeMillis();
                JSONObject order = orderJson();
                order.put("invoice", orderId);
                post(paymentsUrl("createInvoice"), order, invoiceCallback(orderId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onRequestFailed();
        }
    }

    /**
     * Asks for the Doku payment page of the invoice, with the coupon typed in (or the given one);
     * OrderPlaceDokuCallback opens the page.
     */
    public void applyCoupon(String couponCode, String invoiceId) {
        String code = couponCode;
        if (code == null && couponInput != null) {
            code = couponInput.getText().toString().trim();
        }
        try {
            JSONObject request = orderJson();
            request.put("invoice", invoiceId);
            request.put("coupon_code", code == null ? "" : code);
            post(paymentsUrl("doku"), request, dokuCallback(invoiceId));
        } catch (JSONException e) {
            e.printStackTrace();
            onRequestFailed();
        }
    }

    /** Tells the backend the order was not paid; the answer is not waited for. */
    public void cancelOrder(String id) {
        try {
            JSONObject request = new JSONObject();
            request.put("order_id", id == null ? "" : id);
            request.put("user_id", Prefs.getUserId());
            post(paymentsUrl("cancelOrder"), request, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    response.close();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The order request did not get through: hides the progress and offers a retry. */
    public void onRequestFailed() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
                showRetryDialog();
            }
        });
    }

    /** May be called from an answer handler's thread: the dialog is shown on the main thread. */
    public void showRetryDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showRetryDialog();
                }
            });
            return;
        }
        if (isFinishing()) {
            return;
        }
        progressLayout.setVisibility(View.GONE);
        new AlertDialog.Builder(this)
                .setMessage("Your order could not be placed. Please check your connection and try again.")
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        placeOrder();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /** Amount shown on the failed-payment screen. */
    public float failedAmount() {
        return planPrice;
    }

    /**
     * Checkout says the payment went through: the backend is asked for the payment's status, and
     * only a recorded payment opens the success screen.
     */
    @Override
    public void onPaymentSuccess(String paymentId) {
        progressLayout.setVisibility(View.VISIBLE);
        statusText.setText("Verifying payment....");
        try {
            JSONObject request = new JSONObject();
            request.put("payment_response_id", paymentId);
            request.put("country_id", countryId);
            Request status = new Request.Builder().url(MSConstants.PAYMENT_STATUS_URL)
                    .post(RequestBody.create(JSON, request.toString())).build();
            client.newCall(status).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    paymentFailed("Verification Failed");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = response.body() == null ? "" : response.body().string();
                    boolean paid = false;
                    if (response.isSuccessful()) {
                        try {
                            paid = new JSONArray(body).length() > 0;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!paid) {
                        paymentFailed("Not Verified");
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AnalyticsManager.getInstance(OrderPlace.this).logPaymentStatus(1, paymentMethodName, "Success");
                            Intent intent = new Intent(OrderPlace.this, SuccessAcitivity.class);
                            intent.putExtra("amount", "" + checkoutAmount);
                            intent.putExtra("paymentMode", paymentMethodName);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            paymentFailed("Verification Failed");
        }
    }

    @Override
    public void onPaymentError(int code, String description) {
        paymentFailed(description == null ? "Failed" : description);
    }

    /** Cancels the order and opens the failed-payment screen. */
    public void paymentFailed(final String reason) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
                AnalyticsManager.getInstance(OrderPlace.this).logPaymentStatus(0, paymentMethodName, reason);
                cancelOrder(orderId);
                startActivity(new Intent(OrderPlace.this, FailedPaymentActivity.class).putExtra("amount", failedAmount()));
            }
        });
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

/*
 * Shows subscription plans for the current class and lets the user switch between every returned
 * plan and only the class-matched plans. It also handles leaving the screen and a coupon
 * registration. onCreate shows a loading dialog and posts the school, country and class ids to the
 * subscription-package endpoint with a SubscriptionPackagesCallback holding this activity. The
 * static helpers showSubscriptions and loadClassSubscriptions take the activity as an argument,
 * fill its plan lists from a JSON array and close that dialog. The offer toggle in the options
 * menu swaps which list backs the RecyclerView and stores the choice in Prefs, while back
 * navigation runs a LoginTask.
 */
package com.bradenor.dalbetro.billing;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPInstanceGenerator;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.util.MSConstants;

import app.billing.BuySubscriptionClickListener;
import app.billing.CouponDialogClickListener;
import app.billing.PlanItem;
import app.billing.SubscriptionPackagesCallback;

import app.dialog.LoadingDialog;
import app.task2.LoginTask;

import base.BaseActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import compat.ResourceAccess;

import login.LoginListener;

import ui.ToastUtil;

/**
 * Every PlanAdapter built here receives this activity as both its first and third argument, and
 * the LoginTask started on back receives it as well.
 */
public class BuySubscription extends BaseActivity implements PlanAdapter.PlanSelectionListener,LoginListener {
    public String logTag = "SubscriptionActivity";
    public PlanAdapter adapter;
    /**
     * subscriptions gets every plan parsed by showSubscriptions, and classSubscriptions only those
     * whose class_id equals MSConstants.CLASS_ID; visibleSubscriptions is later assigned one of
     * these two references, so it shares that list instead of copying it.
     */
    public ArrayList<PlanItem> classSubscriptions = new ArrayList<>();
    public ArrayList<PlanItem> subscriptions = new ArrayList<>();
    public ArrayList<PlanItem> visibleSubscriptions = new ArrayList<>();
    public Prefs prefs;
    public String country;
    public CardView couponCard;
    /**
     * Set to this in onCreate and used as the loading dialog's context.
     */
    public BuySubscription host;

    /**
     * Sent as freq_type_id by submitCouponRegistration.
     */
    public static final int defaultValue = 0;
    /**
     * Read, not computed, by submitCouponRegistration, which stores it as both time left and
     * expiry date after a successful response, so it must hold the intended value before that
     * call.
     */
    public long endTime;

    public LoadingDialog progressDialog;
    public String endDate;
    /**
     * A one-element array filled in onCreate from the "Sub_School_Id" preference, with 0 when the
     * key is absent.
     */
    public int[] schoolIdHolder = new int[1];
    public String couponCode = "";
    public NestedScrollView scrollView;
    public LinearLayout indonesiaLayout;
    public MenuItem offerToggleItem, offerItem;

    /**
     * Builds a PlanItem for each array element into subscriptions, then closes the loading dialog
     * and attaches a new PlanAdapter over that list to the RecyclerView.
     */
    public static void showSubscriptions(BuySubscription subscription, JSONArray array) {
        // Any exception ends the method silently; plans parsed before a bad element (a missing
        // key, a null nested object) stay in subscriptions, but the layout manager and adapter are
        // not set up.
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                PlanItem plan = new PlanItem();
                JSONObject classObject = jsonObject.optJSONObject("class");
                // Runs for each element, so the school_id of the last element is the one left in
                // Prefs; optInt gives 0 when the key is missing.
                subscription.prefs.setSchoolId(jsonObject.optInt("school_id"));
                // optJSONObject returns null when "class" is absent, so getInt then throws a
                // NullPointerException that the outer catch absorbs.
                plan.classId = classObject.getInt("id");
                JSONObject frequencyObject = jsonObject.optJSONObject("subscription_freq_types");
                plan.amount = jsonObject.getInt("amount");
                plan.discountAmount = jsonObject.getInt("discount_amt");
                plan.totalAmount = jsonObject.getInt("total_amount");
                plan.frequency = frequencyObject.getString("frequency");
                plan.frequencyValue = frequencyObject.getInt("frequency_value");
                plan.frequencyId = frequencyObject.getInt("id");
                // getString also turns a JSON number into its text, so both "1" and 1 parse to 1;
                // a non-numeric value throws NumberFormatException.
                plan.status = Integer.parseInt(jsonObject.getString("status"));
                plan.id = jsonObject.getInt("id");
                plan.schoolId = jsonObject.optJSONObject("school").getInt("id");
                subscription.subscriptions.add(plan);
            }
            // After this assignment both fields refer to the same list object.
            subscription.visibleSubscriptions = subscription.subscriptions;
            Dialog dialog = subscription.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
                subscription.progressDialog.cancel();
            }
            RecyclerView view;
            LinearLayoutManager manager;
            // The layout depends on the plan count: three plans take the GridLayoutManager branch,
            // while one plan, or none, takes the LinearLayoutManager branch.
            if (subscription.subscriptions.size() > 1) {
                view = (RecyclerView) subscription.findViewById(R.id.recyclerView);
                manager = new GridLayoutManager(2);
            } else {
                view = (RecyclerView) subscription.findViewById(R.id.recyclerView);
                manager = new LinearLayoutManager(1);
            }
            view.setLayoutManager(manager);
            subscription.adapter = new PlanAdapter(subscription, subscription.subscriptions, subscription);
            ((RecyclerView) subscription.findViewById(R.id.recyclerView)).setAdapter(subscription.adapter);
            subscription.adapter.refresh();
            subscription.progressDialog.cancel();
        } catch (Exception e) {
        }
    }

    /**
     * Fills classSubscriptions only, without touching the RecyclerView; these are the plans shown
     * once the offer toggle is switched on.
     */
    public static void loadClassSubscriptions(BuySubscription subscription, JSONArray array) {
        try {
            for (int i = 0; i < array.length(); i++) {
                // MSConstants.CLASS_ID is parsed for every element, so a non-numeric value throws
                // on the first one and nothing is added.
                JSONObject jsonObject = array.getJSONObject(i);
                // Only plans for the current class are kept
                if (jsonObject.getInt("class_id") == Integer.parseInt(MSConstants.CLASS_ID)) {
                    PlanItem plan = new PlanItem();
                    plan.classId = jsonObject.optJSONObject("class").getInt("id");
                    subscription.prefs.setSchoolId(jsonObject.optInt("school_id"));
                    JSONObject frequencyObject = jsonObject.optJSONObject("subscription_freq_types");
                    plan.amount = jsonObject.getInt("amount");
                    plan.discountAmount = jsonObject.getInt("discount_amt");
                    plan.totalAmount = jsonObject.getInt("total_amount");
                    plan.frequency = frequencyObject.getString("frequency");
                    plan.frequencyValue = frequencyObject.getInt("frequency_value");
                    plan.frequencyId = frequencyObject.getInt("id");
                    plan.status = Integer.parseInt(jsonObject.getString("status"));
                    plan.id = jsonObject.getInt("id");
                    plan.schoolId = jsonObject.optJSONObject("school").getInt("id");
                    subscription.classSubscriptions.add(plan);
                }
            }
            Dialog dialog = subscription.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
                subscription.progressDialog.cancel();
            }
            subscription.progressDialog.cancel();
        } catch (Exception e) {
            // The exception is turned into a string and discarded, so classSubscriptions keeps
            // whatever was added before the failure.
            e.toString();
        }
    }

    @Override
    public final void onBackPressed() {
        LoginTask loginTask = new LoginTask(this);
        loginTask.execute(new JSONObject[0]);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_buy_subscription);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // requireNonNull fails fast if setSupportActionBar left no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        toolbar.setTitle("Buy Dalbetro");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed(); // Implemented by activity
            }
        });

        toolbar.setBackgroundColor(ResourceAccess.color(this, R.color.colorPrimary));

        // The toolbar is set as action bar a second time after its title, navigation listener and
        // colour are applied.
        setSupportActionBar(toolbar);

        // If a lookup throws, the later fields stay null and the visibility and click-listener
        // calls below throw outside this catch.
        try {
            indonesiaLayout = findViewById(R.id.ll_indonesia);
            scrollView = findViewById(R.id.nestedScrollView);
            couponCard = findViewById(R.id.cv_redeem_coupon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        host = this;

        prefs = Prefs.getInstance(getApplicationContext());
        country = prefs.getAppDomain();

        // The Indonesia layout is hidden and the scroll view shown regardless of country.
        indonesiaLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);

        schoolIdHolder[0] = Prefs.sharedPreferences.getInt("Sub_School_Id", 0);

        progressDialog = new LoadingDialog(host, "Getting available subscriptions...");
        // Not cancelable, so only the dismiss and cancel calls in the handlers close it.
        progressDialog.setCancelable(false);

        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String country = prefs.getAppDomain();
            int countryId;

            // The match ignores case: "India" or "INDIA" give 1 and any other domain gives 2; a
            // null domain throws, the outer catch absorbs it, no request is sent and the dialog
            // stays up.
            if (country.equalsIgnoreCase("india"))
                countryId = 1;
            else
                countryId = 2;


            JSONObject schoolRequest = new JSONObject();
            try {
                schoolRequest.put("school_id", prefs.getUserDetailSchoolId());
                schoolRequest.put("country_id", countryId);
                schoolRequest.put("class_id", MSConstants.CLASS_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is the JSON text with school_id, country_id and class_id; a put that fails
            // only skips its own field.
            String body = schoolRequest.toString();
            HTTPRequestCommunicator httpRequestCommunicator = HTTPInstanceGenerator.getInstance().getService();
            Call<ResponseBody> subscriptionPackageCall = httpRequestCommunicator.getSubscriptionPackage(body);
            // enqueue returns at once; the response is handled later by the callback, which holds
            // this activity.
            subscriptionPackageCall.enqueue(new SubscriptionPackagesCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tapping the coupon card is handled by a CouponDialogClickListener holding this activity.
        couponCard.setOnClickListener(new CouponDialogClickListener(this));

    }

    /**
     * Adds the argument to the current time and returns it as "yyyy-MM-dd HH:mm" in the default
     * time zone; for example 3600000 yields the time one hour from now. The printed lines go only
     * to standard output, and just the Calendar-based string is returned.
     */
    public final String formatDateAfter(long expiresInMilliSeconds) {
        long current = System.currentTimeMillis() + expiresInMilliSeconds;

        java.util.Date dateAfter = new java.util.Date(current);
        System.out.println("After converting milliseconds into date: " + dateAfter);

        SimpleDateFormat dateFormatdd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat dateformat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss:SSS Z");
        System.out.println("Date in dd:MM:yy:HH:mm:ss: " + dateFormatdd.format(dateAfter));

        System.out.println("Date in dd MMM yyyy HH:mm:ss:SSS Z: " + dateformat.format(dateAfter));

        // using Calendar class
        Calendar c = Calendar.getInstance();

        c.setTimeInMillis(current);
        System.out.println("After converting milliseconds into date using Calendar class: " + dateFormatdd.format(c.getTime()));

        // To test Date class clone functionality
        java.util.Date originalDate = new java.util.Date();
        java.util.Date newDate = new java.util.Date(originalDate.getTime());
        System.out.println("original Date: " + dateFormatdd.format(originalDate));
        System.out.println("copied Date: " + dateFormatdd.format(newDate));
        return dateFormatdd.format(c.getTime());
    }

    /**
     * Posts a registration built from the stored user, school and class plus endDate, then on a
     * true status stores endTime and opens the success screen.
     */
    public final void submitCouponRegistration() {
        Prefs prefs = Prefs.getInstance(this);
        try {
            HTTPRequestCommunicator httpRequestCommunicator = HTTPInstanceGenerator.getInstance().getService();
            JSONObject json = new JSONObject();
            try {
                json.put("email", prefs.getUser().email);
                json.put("firstName", prefs.getUser().firstName);
                json.put("user_id", prefs.getUserAdminId());
                json.put("subscription_id", 2);
                json.put("school_id", prefs.getUserDetailSchoolId());
                json.put("class_id", MSConstants.CLASS_ID);
                // endDate is sent as it stands, so it needs to be assigned before this method
                // runs.
                json.put("end_date", endDate);
                json.put("status", 1);
                json.put("payment_response_id", "ABCTEST");
                json.put("freq_type_id", defaultValue);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String body = json.toString();
            Call<ResponseBody> couponCall = httpRequestCommunicator.createCouponRegistration(body);

            couponCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {

                            // The body stream can be read only once, so the string is kept for
                            // parsing.
                            String responseString = response.body().string();
                            JSONObject jsonObject = new JSONObject(responseString);
                            // optBoolean yields false when "status" is missing or not a boolean,
                            // which takes the error branch.
                            boolean status = jsonObject.optBoolean("status");

                            if (status) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                    progressDialog.cancel();
                                }

                                // The same endTime value is written as both time left and expiry
                                // date.
                                Prefs.getInstance(BuySubscription.this).setTimeLeft(endTime);
                                Prefs.getInstance(BuySubscription.this).setExpiryDate(endTime);
                                // The success screen is started with amount "0.0", and this
                                // activity is not finished.
                                Intent intent = new Intent(BuySubscription.this, SuccessAcitivity.class);
                                intent.putExtra("amount", "0.0");
                                BuySubscription.this.startActivity(intent);

                            } else {
                                ToastUtil.showToast(BuySubscription.this, "Something went wrong", 1);
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                    progressDialog.cancel();
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A non-2xx response only closes the dialog, with no message shown to the
                        // user.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog.cancel();
                        }
                        response.message();
                        response.code();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network or conversion failure likewise only closes the dialog.
                    t.toString();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog.cancel();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLoginComplete() {

        try {
            Intent intent = new Intent(this, LessonListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_school_offer, menu);

            // Both items are kept in fields; if the menu lacks offerToggle, getActionView throws,
            // the catch absorbs it and the menu still shows.
            offerToggleItem = menu.findItem(R.id.offerToggle);
            offerItem = menu.findItem(R.id.offer);

            (offerToggleItem.getActionView()).setOnClickListener(new BuySubscriptionClickListener());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        PlanAdapter classAdapter;
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.offerToggle) {

            // The persisted flag flips on each press: off becomes on, which shows
            // classSubscriptions with the on icon, and on becomes off, which shows every plan.
            if (!prefs.isOfferPressed()) {
                prefs.setOfferPressed(true);
                item.setIcon(ResourceAccess.drawable(this, R.drawable.blue_toggle_on_48));

                // The layout follows the size of the list about to be shown, as in
                // showSubscriptions.
                if (classSubscriptions.size() > 1) {
                    ((RecyclerView) findViewById(R.id.recyclerView)).setLayoutManager(new GridLayoutManager(2));
                } else {
                    ((RecyclerView) findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(1));
                }

                visibleSubscriptions = classSubscriptions;
                classAdapter = new PlanAdapter(this, visibleSubscriptions, this);

            } else {
                prefs.setOfferPressed(false);
                item.setIcon(ResourceAccess.drawable(this, R.drawable.black_toggle_off_48));

                if (subscriptions.size() > 1) {
                    ((RecyclerView) findViewById(R.id.recyclerView)).setLayoutManager(new GridLayoutManager(2));
                } else {
                    ((RecyclerView) findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(1));
                }

                visibleSubscriptions = subscriptions;
                classAdapter = new PlanAdapter(this, visibleSubscriptions, this);
            }

            // A new adapter is created on each press and replaces the field, so the adapter
            // reference always matches visibleSubscriptions.
            adapter = classAdapter;
            ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
            adapter.refresh();
        }

        // Toggle presses also reach the superclass handler, and its result is returned.
        return super.onOptionsItemSelected(item);
    }


}

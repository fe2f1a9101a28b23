/*
 * Shows the subscription plans that can be bought for the current class and school, and lets the
 * user switch between this class's plans and every plan the server returned. onCreate posts
 * school, country and class ids as JSON to the subscription-package endpoint and hands the reply
 * to an ActivityPackagesCallback built with this activity. The static loadSubscriptions and
 * loadClassSubscriptions take this activity plus a JSON array and fill its public lists, adapter
 * and loading dialog directly. The menu toggle swaps the RecyclerView between classList and
 * subscriptionList, with a Prefs flag recording which one is shown. submitFreeCoupon registers a
 * free subscription and opens the success screen, and Back runs LoginTask instead of closing the
 * screen.
 */
package com.bradenor.dalbetro.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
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

import app.billing.ActivityPackagesCallback;
import app.billing.CouponDialogClickListener2;
import app.billing.EmptyClickListener;
import app.billing.PlanItem;
import login.LoginListener;
import app.dialog.LoadingDialog;
import app.task2.LoginTask;
import ui.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passed as both context and selection listener to every PlanAdapterIndo it builds, and handed to
 * LoginTask in onBackPressed.
 */
public class BuySubscriptionActivity extends AppCompatActivity implements
	PlanAdapterIndo.PlanSelectionListenerIndo, LoginListener {
	public String logTag = "SubscriptionActivity";
	public LoadingDialog loadingDialog;
	/**
	 * Single-slot array read and written through the constant index zero; onCreate fills slot 0
	 * from the Sub_School_Id pref, which defaults to 0 when unset.
	 */
	public int[] schoolIds = new int[1];
	public static final int zero = 0;
	String domain = MSConstants.DOMAIN;

	// Plans of the current class only
	public ArrayList<PlanItem> classList = new ArrayList<>();
	// All plans returned by the server
	public ArrayList<PlanItem> subscriptionList = new ArrayList<>();
	// The list the adapter currently shows
	public ArrayList<PlanItem> currentList = new ArrayList<>();

	/**
	 * Rebuilt rather than updated in place whenever the shown list changes: once in
	 * loadSubscriptions and on every toggle tap.
	 */
	public PlanAdapterIndo subscriptionAdapter;
	public BuySubscriptionActivity selfActivity;
	public Prefs prefs;
	public LinearLayout indonesiaLayout;
	public NestedScrollView scrollView;
	public CardView redeemCouponCard;
	/**
	 * Looked up in onCreateOptionsMenu, so both stay null until the menu has been inflated.
	 */
	public MenuItem offerToggleItem, offerItem;
	/**
	 * Set in onCreate from the app-domain pref, or from the "country" pref when the domain is
	 * empty; it is null if neither holds a value.
	 */
	public String country;
	public String couponCode = "";

	/**
	 * Written as both time left and expiry by submitFreeCoupon once the server accepts the free
	 * registration, so it must hold the intended value before that call.
	 */
	public long subscriptionTime;
	/**
	 * Sent as-is as end_date by submitFreeCoupon; if it is null, JSONObject.put removes the key,
	 * so the request goes out without an end_date.
	 */
	public String endDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_bill);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// requireNonNull fails at once if the theme gives no action bar after setSupportActionBar;
		// the next call relies on the same bar.
		Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setTitle("Buy LearnAce");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
		setSupportActionBar(toolbar);
		try {
			indonesiaLayout = ((LinearLayout) findViewById(R.id.ll_indonesia));
			scrollView = ((NestedScrollView) findViewById(R.id.nestedScrollView));
			redeemCouponCard = ((CardView) findViewById(R.id.cv_redeem_coupon));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		selfActivity = this;
		prefs = Prefs.getInstance(getApplicationContext());
		// When the app domain is set, it wins as the country; the "country" pref is only read when
		// the domain is the empty string.
		if (!prefs.getAppDomain().equals("")) {
			prefs.getClass();
			country = Prefs.getAppDomain();
		} else {
			prefs.getClass();
			country = Prefs.sharedPreferences.getString("country", null);
		}

		// The ll_indonesia layout is hidden and the plan list's scroll view is shown before any
		// data arrives.
		indonesiaLayout.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
		prefs.getClass();
		schoolIds[zero] = Prefs.sharedPreferences.getInt("Sub_School_Id", 0);
		int schoolId = schoolIds[zero];
		// Non-cancelable, so the user cannot dismiss it while the plans load; loadSubscriptions
		// and loadClassSubscriptions dismiss it once parsing ends.
		loadingDialog = new LoadingDialog(selfActivity,
		                                  "Getting available subscriptions...");
		loadingDialog.setCancelable(false);
		// Any exception from show is only logged, so the request below is still sent.
		try {
			loadingDialog.show();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// 1 for India, 2 for every other country
			int country_id = 1;
			prefs.getClass();
			// The raw app domain decides the id, not the country field: "India" or "INDIA" gives
			// 1, while any other value, including an empty domain, gives 2.
			if (!Prefs.getAppDomain().equalsIgnoreCase("india")) {
				country_id = 2;
			}
			String strJson = "";
			JSONObject data = new JSONObject();
			// A failure while adding fields is only logged; the request is still sent with
			// whatever keys were added before it.
			try {
				prefs.getClass();
				data.put("school_id", Prefs.getUserDetailSchoolId());
				data.put("country_id", country_id);
				data.put("class_id", MSConstants.CLASS_ID);
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
			strJson = data.toString();

			// The call is asynchronous: onCreate returns with the dialog showing, and the callback
			// built with this activity receives the reply later.
			HTTPRequestCommunicator api = HTTPInstanceGenerator.getInstance()
			                                                                             .getService();
			Call<ResponseBody> call = api.getSubscriptionPackage(strJson);
			call.enqueue(new ActivityPackagesCallback(this));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		redeemCouponCard.setOnClickListener(new CouponDialogClickListener2(this));
	}

	@Override
	public void onBackPressed() {
		// Back does not use the default handler; it starts LoginTask with this activity, so
		// leaving the screen depends on that task. onLoginComplete is the LoginListener method
		// that opens the lesson list.
		new LoginTask(this).execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// Any failure while inflating or looking up items is only logged, leaving
			// offerToggleItem or offerItem null.
			getMenuInflater().inflate(R.menu.menu_school_offer, menu);
			offerToggleItem = menu.findItem(R.id.offerToggle);
			offerItem = menu.findItem(R.id.offer);
			offerToggleItem.getActionView()
			               .setOnClickListener(new EmptyClickListener());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home arrow takes the same LoginTask path as the Back key.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		else if (id == R.id.offerToggle) {
			prefs.getClass();
			Prefs.isOfferPressed();
			classList.size();

			prefs.getClass();
			// Toggles between the plans of the current class and all plans
			if (Prefs.isOfferPressed()) {
				prefs.getClass();
				Prefs.isOfferPressed();
				prefs.getClass();
				// The flag was true, meaning all plans were shown, so this tap clears it and
				// switches to the class list.
				Prefs.setOfferPressed(false);
				item.setIcon(ContextCompat.getDrawable(
					this, R.drawable.blue_toggle_on_48));
				// Two or more plans get a grid, and zero or one get a single linear list; for
				// example, three class plans give a grid and one gives a list.
				if (classList.size() > 1) {
					((RecyclerView) findViewById(R.id.recyclerView))
						.setLayoutManager(new GridLayoutManager(2));
				}
				else {
					((RecyclerView) findViewById(R.id.recyclerView))
						.setLayoutManager(new LinearLayoutManager(1));
				}
				// currentList becomes the same object as classList, not a copy, so later additions
				// to classList show through it.
				currentList = classList;
				subscriptionAdapter = new PlanAdapterIndo(this, currentList, this);
			}
			else {
				// The flag was false, so this tap sets it and switches to every plan.
				prefs.getClass();
				Prefs.setOfferPressed(true);
				item.setIcon(ContextCompat.getDrawable(
					this, R.drawable.black_toggle_off_48));
				prefs.getClass();
				Prefs.isOfferPressed();
				classList.size();
				// The layout here follows the size of subscriptionList, the list about to be
				// shown.
				if (subscriptionList.size() > 1) {
					((RecyclerView) findViewById(R.id.recyclerView))
						.setLayoutManager(new GridLayoutManager(2));
				}
				else {
					((RecyclerView) findViewById(R.id.recyclerView))
						.setLayoutManager(new LinearLayoutManager(1));
				}
				subscriptionAdapter = new PlanAdapterIndo(this, subscriptionList, this);
				currentList = subscriptionList;
			}

			((RecyclerView) findViewById(R.id.recyclerView))
				.setAdapter(subscriptionAdapter);
			// A fresh adapter is installed on each tap, so notifyDataSetChanged only redraws what
			// setAdapter has already bound.
			subscriptionAdapter.notifyDataSetChanged();
		}

		// The toggle case falls through to the superclass result instead of returning true.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns the local time miliSeconds from now as yyyy-MM-dd HH:mm, using the default time zone
	 * and locale. For example, an input of 3,600,000 when the clock reads 14:20 gives a string
	 * ending in 15:20, and a negative input gives a past time. The Date copies and println calls
	 * only write diagnostics to standard output and do not change the result.
	 */
	public String formatFutureDate(long miliSeconds) {
		Date afterAddingTenMins = null;
		long futureTime = System.currentTimeMillis() + miliSeconds;
		// After converting milliseconds into date.
		afterAddingTenMins = new Date(futureTime);
		System.out.println("After converting milliseconds into date: " + afterAddingTenMins);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy HH:mm:ss:SSS Z");
		System.out.println("Date in dd:MM:yy:HH:mm:ss: " + sdf.format(afterAddingTenMins));
		System.out.println("Date in dd MMM yyyy HH:mm:ss:SSS Z: " + sdf2.format(afterAddingTenMins));

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(futureTime);

		System.out.println("After converting milliseconds into date using Calendar class: " + sdf.format(calendar.getTime()));
		Date d = new Date();
		Date copy = new Date(d.getTime());
		System.out.println("original Date: " + sdf.format(d));
		System.out.println("copied Date: " + sdf.format(copy));

		return sdf.format(calendar.getTime());
	}

	// Parses all plans and shows them in the list.
	public static void loadSubscriptions(BuySubscriptionActivity activity, JSONArray planJson1) {
		// Appends to subscriptionList without clearing it, so a second call adds every plan again.
		try {
			for (int i = 0; i < planJson1.length(); i++) {
				// Each plan needs numeric amount, discount_amt, total_amount and id, a numeric
				// status string, and class, school and subscription_freq_types objects. The first
				// missing value throws and skips the rest of the method, so earlier plans stay in
				// the list but the view, adapter and dialog are not updated.
				JSONObject plan = planJson1.getJSONObject(i);
				PlanItem temp = new PlanItem();
				JSONObject classObj = plan.optJSONObject("class");
				activity.prefs.getClass();
				// Called for every plan, so the stored subscription school id ends up as the last
				// plan's school_id, or 0 when that plan has none.
				Prefs.setSubscriptionSchoolId(plan.optInt("school_id"));
				temp.classId = classObj.getInt("id");
				JSONObject freqJson = plan.optJSONObject("subscription_freq_types");
				temp.amount = plan.getInt("amount");
				temp.discountAmount = plan.getInt("discount_amt");
				temp.totalAmount = plan.getInt("total_amount");
				temp.frequency = freqJson.getString("frequency");
				temp.frequencyValue = freqJson.getInt("frequency_value");
				temp.frequencyId = freqJson.getInt("id");
				// status arrives as a string and is parsed, so "1" gives 1; a non-numeric value
				// throws and ends parsing.
				temp.status = Integer.parseInt(plan.getString("status"));
				temp.id = plan.getInt("id");
				JSONObject schooljson = plan.optJSONObject("school");
				temp.schoolId = schooljson.getInt("id");
				activity.subscriptionList.add(temp);
			}
			// currentList now aliases subscriptionList, matching what the adapter below shows.
			activity.currentList = activity.subscriptionList;
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
				activity.loadingDialog.cancel();
			}
			LinearLayoutManager llm;
			llm = new LinearLayoutManager(1);
			// Two or more plans switch to a grid layout; zero or one keep the linear manager.
			if (activity.subscriptionList.size() > 1) {
				llm = new GridLayoutManager(2);
				((RecyclerView) activity.findViewById(R.id.recyclerView))
					.setLayoutManager(llm);
			}
			else {
				((RecyclerView) activity.findViewById(R.id.recyclerView))
					.setLayoutManager(llm);
			}
			// The adapter receives the activity both as its context and as its selection listener.
			activity.subscriptionAdapter = new PlanAdapterIndo(activity, activity.subscriptionList, activity);
			((RecyclerView) activity.findViewById(R.id.recyclerView))
				.setAdapter(activity.subscriptionAdapter);
			activity.subscriptionAdapter.notifyDataSetChanged();
			activity.loadingDialog.cancel();
		}
		catch (Exception ex) {

		}
	}

	@Override
	public void onLoginComplete() {
		try {
			Intent intent = new Intent(this, LessonListActivity.class);
			// NEW_TASK with CLEAR_TASK removes this screen and everything under it, so the lesson
			// list becomes the only activity in the new task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Collects only the plans that belong to the current class.
	public static void loadClassSubscriptions(BuySubscriptionActivity activity, JSONArray classSubsJson) {
		// Appends to classList without clearing it and does not touch the adapter, so the class
		// plans only appear once the toggle selects them.
		try {
			for (int i = 0; i < classSubsJson.length(); i++) {
				JSONObject plan = classSubsJson.getJSONObject(i);
				// A plan is kept only when its class_id equals CLASS_ID parsed as an int; if
				// CLASS_ID were "9", class_id 9 would be added and 10 skipped.
				if (plan.getInt("class_id") == Integer.parseInt(MSConstants.CLASS_ID)) {
					PlanItem temp = new PlanItem();
					JSONObject classObj = plan.optJSONObject("class");
					temp.classId = classObj.getInt("id");
					activity.prefs.getClass();
					// As in loadSubscriptions, each kept plan overwrites the stored subscription
					// school id with its own school_id.
					Prefs.setSubscriptionSchoolId(plan.optInt("school_id"));
					JSONObject freqJson = plan.optJSONObject("subscription_freq_types");
					temp.amount = plan.getInt("amount");
					temp.discountAmount = plan.getInt("discount_amt");
					temp.totalAmount = plan.getInt("total_amount");
					temp.frequency = freqJson.getString("frequency");
					temp.frequencyValue = freqJson.getInt("frequency_value");
					temp.frequencyId = freqJson.getInt("id");
					temp.status = Integer.parseInt(plan.getString("status"));
					temp.id = plan.getInt("id");
					JSONObject schooljson = plan.optJSONObject("school");
					temp.schoolId = schooljson.getInt("id");
					activity.classList.add(temp);
				}
			}
			// This loader closes the dialog too, so whichever loader finishes first clears it.
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
				activity.loadingDialog.cancel();
			}
			activity.loadingDialog.cancel();
		}
		catch (Exception e) {
			// Any parse failure, including a non-numeric CLASS_ID or a missing field, stops the
			// loop; plans already matched stay in classList and the dialog is left as it was.
			String exception = e.toString();

		}


	}

	// Registers a free subscription for the user up to endDate.
	public void submitFreeCoupon() {

		Prefs prefss = Prefs.getInstance(this);
		try {
			HTTPRequestCommunicator api = HTTPInstanceGenerator.getInstance()
			                                                                             .getService();
			// The body carries the user's email, first name and admin id, the current school and
			// class, endDate, and fixed subscription, status, frequency and payment-reference
			// values.
			JSONObject data = new JSONObject();
			try {

				data.put("email", prefss.getUser().email);
				data.put("firstName", prefss.getUser().firstName);
				data.put("user_id", prefss.getUserAdminId());

				data.put("subscription_id", 2);
				data.put("school_id", prefss.getUserDetailSchoolId());
				data.put("class_id", MSConstants.CLASS_ID);
				data.put("end_date", endDate);
				data.put("status", 1);
				data.put("freq_type_id", 0);
				data.put("payment_response_id", "ABCTEST");

			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			String datastr = data.toString();
			Call<ResponseBody> subscriptionRegistration = api.createCouponRegistration(datastr);

			// Retrofit on Android delivers these callbacks on the main thread, so the dialog and
			// startActivity calls below need no handler.
			subscriptionRegistration.enqueue(new Callback<ResponseBody>() {


				@Override
				public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
					if (response.isSuccessful()) {
						try {
							String body = response.body()
							                      .string();
							JSONObject jsonObj = new JSONObject(body);
							// optBoolean yields false when status is absent or cannot be read as a
							// boolean, which takes the toast branch.
							boolean status = jsonObj.optBoolean("status");
							if (status) {
								if (loadingDialog != null) {
									loadingDialog.dismiss();
									loadingDialog.cancel();
								}
								Prefs prefs = Prefs.getInstance(BuySubscriptionActivity.this);

								prefs.getClass();
								// subscriptionTime is written first as time left and then as the
								// expiry date.
								prefs.setTimeLeft(subscriptionTime);

								Prefs prefs2 = Prefs.getInstance(BuySubscriptionActivity.this);
								prefs2.getClass();
								prefs2.setExpiryDate(subscriptionTime);
								Intent intent = new Intent(BuySubscriptionActivity.this, SuccessAcitivity.class);

								// The success screen gets an amount of "0.0" for this free
								// registration.
								intent.putExtra("amount", "0.0");
								startActivity(intent);
							}
							else {
								ToastUtil.showToast(BuySubscriptionActivity.this, "nnnn", Toast.LENGTH_LONG);
							}
						}

						catch (IOException e) {
							e.printStackTrace();
						}

						catch (JSONException e) {
							e.printStackTrace();
						}
					}
					else {
						// An HTTP error status only reads the message and code into locals; no
						// dialog is dismissed and nothing is shown.
						String err = response.message();
						int errorCode = response.code();
					}
				}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {
					// A network failure is likewise only turned into a string, leaving the screen
					// as it was.
					String failltResponse = t.toString();
				}
			});
		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

}

/*
 * Drives the sign-in screen from form checks through to the lesson list. The login button or the
 * keyboard's done action runs attemptLogin, which hands the email lookup to LoginCallback;
 * performLogin sends Basic credentials, and handleLoginResult stores the returned profile in
 * Prefs, the User bean and SQLite before getActiveDevice decides whether this device may hold the
 * session. An active entry matching this device leads to startInitialDataSync and
 * InitialDataReceiver, which runs LoginTask once Prefs reports every initial-data type loaded.
 * onLoginComplete, the LoginListener callback, chains the permission check, PermissionCheckTask
 * and SubscriptionCheckTask, which saves the plan and opens LessonListActivity. progressDialog is
 * shared by these steps and is replaced or dismissed along the way.
 */
package com.bradenor.dalbetro.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.db.bean.User;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPInstanceGenerator;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.service.GetInitialDataService;
import com.bradenor.dalbetro.util.MSConstants;

import app.analytics.AnalyticsManager;
import base.BaseActivity;
import app.database.SystemDbManager;
import app.dialog.LoadingDialog;
import app.homework.DashboardLoadTask;
import app.homework.HomeworkCallback;
import app.homework.HomeworkSectionItem;
import app.listeners.LoginCallback;
import app.listeners.LoginFieldWatcher;
import app.listeners.LoginTokenCallback;
import app.listeners.UpdateConfigCallback;
import login.LoginListener;
import app.network.ApiClient;
import sqlite.SqliteHelper;
import app.task2.LoginTask;
import ui.ToastUtil;
import util.DeviceDialog;
import app.util2.DialogUtils;
import app.util2.MediaHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements LoginListener, HomeworkCallback {

	public String tag = "LoginActivity";
	/**
	 * Loading dialog for the current network step; attemptLogin and startInitialDataSync each put
	 * a new instance here, and handleLoginResult, getActiveDevice and InitialDataReceiver dismiss
	 * whichever instance is current.
	 */
	public LoadingDialog progressDialog;
	public EditText emailField, passwordField;
	public String pendingMessage;
	public Prefs prefs;
	/**
	 * Set to this activity in onCreate; the static attemptLogin and the anonymous and inner
	 * callbacks reach views, services and dialogs through it.
	 */
	public LoginActivity context;
	public TextInputLayout emailLayout, passwordLayout;
	public static final int DEFAULT_CODE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Log In");
		this.context = this;
		RelativeLayout progressBar = findViewById(R.id.progressBar);
		emailField = findViewById(R.id.edtTxtEmail);
		emailLayout = findViewById(R.id.input_layout_email_input);
		passwordField = findViewById(R.id.edtTxtPassword);
		passwordLayout = findViewById(R.id.input_layout_password_input);
		TextView txtVwRecoverPasswrd = findViewById(R.id.txtVwRecoverPassword);
		prefs = Prefs.getInstance(context);

		// Keeps the soft keyboard closed when the screen opens, so the whole form stays visible
		// until a field is tapped.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		emailField.addTextChangedListener(new LoginFieldWatcher(this, emailField));
		passwordField.addTextChangedListener(new LoginFieldWatcher(this, passwordField));

		// Same entry point as the keyboard's done action on the password field below.
		findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				attemptLogin(LoginActivity.this);
			}
		});
		findViewById(R.id.signup).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Signing up replaces this screen: finish() takes the login activity off the back
				// stack, so back from sign-up does not return here.
				Intent intent = new Intent(context, SignUpActivity.class);
				startActivity(intent);
				LoginActivity.this.finish();

			}
		});

		passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
				// Only the done action is consumed; returning false for any other action leaves
				// its default handling in place.
				if (id == EditorInfo.IME_ACTION_DONE) {
					attemptLogin(LoginActivity.this);
					return true;
				}
				return false;
			}
		});
		// Builds the JSON body for the admin token endpoint from the credentials held in
		// MSConstants; if put throws, the exception is only printed and the body is sent with
		// whatever was added.
		JSONObject paramObjectLogin = new JSONObject();
		try {
			paramObjectLogin.put("username", MSConstants.STORE_ADMIN_USERNAME);
			paramObjectLogin.put("password", MSConstants.STORE_ADMIN_PASSWORD);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String storeTokenKey = MSConstants.STORE_TOKEN_KEY;
		paramObjectLogin.toString();

		String url = MSConstants.getBaseUrl() + "/index.php/rest/V1/integration/admin/token";
		MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
		RequestBody tokenRequestBody = RequestBody
				.create(MEDIA_TYPE, paramObjectLogin.toString());
		Request tokenRequest = new Request.Builder().url(url).post(tokenRequestBody).build();
		OkHttpClient client = new OkHttpClient();
		// enqueue runs the request on OkHttp's own thread and LoginTokenCallback receives the
		// reply, so onCreate returns without waiting for the token.
		client.newCall(tokenRequest).enqueue(new LoginTokenCallback(this));
	}

	/**
	 * Static, but works only on the passed activity's fields. The click time is recorded, the
	 * keyboard hidden and the non-cancelable dialog shown before validation, so every failing path
	 * must dismiss it. Checks run in order and stop at the first failure: empty email, then a
	 * pattern mismatch, then an empty password; "user@" fails the second check, so only the email
	 * layout shows an error and the password is not checked.
	 */
	public static void attemptLogin(LoginActivity loginActivity) {
		loginActivity.prefs.loginClickTime = System.currentTimeMillis();

		View view = loginActivity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) loginActivity.context.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		loginActivity.progressDialog = new LoadingDialog(loginActivity.context, "Verifying...");
		loginActivity.progressDialog.setCancelable(false);
		loginActivity.progressDialog.show();
		boolean validations = true;
		String patEmailId = loginActivity.emailField.getText().toString();
		if (patEmailId.equals("")) {
			validations = false;
			loginActivity.emailLayout.setError("Please enter your email Id.");
		} else if (!Patterns.EMAIL_ADDRESS.matcher(patEmailId).matches()) {
			validations = false;
			loginActivity.emailLayout.setError("Invalid email Id");
		} else if (com.bradenor.dalbetro.interaction.common.ViewHelper
				.isTextEqual(loginActivity.passwordField, "")) {
			validations = false;
			loginActivity.passwordField.setError("Please input password");
		}
		// Valid input only looks the user up by email here; the password goes along to
		// LoginCallback, which handles the reply.
		if (validations) {
			String email = loginActivity.emailField.getText().toString();
			String password = loginActivity.passwordField.getText().toString();
			HTTPRequestCommunicator httpRequestCommunicator = HTTPInstanceGenerator
					.getInstance().getService();
			Call call = httpRequestCommunicator.getUserDetails(email);

			call.enqueue(new LoginCallback(loginActivity, email, password));
		} else {
			if (loginActivity.progressDialog != null)
				loginActivity.progressDialog.dismiss();
		}
	}

	@Override
	public void showUserDetails(HashMap<String, String> userDetails) {
		HashMap<String, String> shortSchMap = new HashMap<String, String>();
		String country = userDetails.get("USER_COUNTRY");
		String email = userDetails.get("USER_EMAIL");
		String contactNumber = userDetails
				.get("USER_CONTACT");
		Intent i = new Intent(LoginActivity.this, PasswordResetActivity.class);
		i.putExtra("email", email);

		i.putExtra("mobile", contactNumber);
		i.putExtra("country", country);
		startActivity(i);
	}

	/**
	 * The snackbar is indefinite, so it stays on rootLayout until its OK action dismisses it
	 * through SnackbarActionListener.
	 */
	public void showConnectionError(String message) {
		Snackbar snackbar = Snackbar.make(findViewById(R.id.rootLayout), message,
				Snackbar.LENGTH_INDEFINITE);

		snackbar.setAction("OK", new SnackbarActionListener(snackbar));

		snackbar.show();
	}

	@Override
	public void hideProgress() {
		Toast.makeText(LoginActivity.this,
				"Currently we are facing some issues in recovering your password. Please try after some time",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void showHomeworkList(ArrayList<HomeworkSectionItem> showHomeworkList) {

	}

	public void onForgotPswd(View view) {
		String email = emailField.getText().toString();
		if (email.length() > 0 &&
				Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE)
						.matcher(email)
						.matches()) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("EMAIL", email);
			new DashboardLoadTask(this, params).execute();
		} else {
			Toast.makeText(this, "Please enter a valid email address", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				LoginActivity.this.onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Joins the live email and password field text as "email:password" and Base64-encodes it
	 * without line breaks, the form a Basic auth header carries; "a:b" becomes "YTpi". Because the
	 * fields are read at call time, an edit between calls changes the result.
	 */
	public String encodeCredentials() {
		String email = emailField.getText().toString();
		String password = passwordField.getText().toString();
		String authStr = email + ":" + password;
		String authEncrypted = Base64.encodeToString(authStr.getBytes(), Base64.NO_WRAP);
		return authEncrypted.trim();
	}

	/**
	 * Asks the permission endpoint using the stored admin id, user type and MSConstants.CLASS_ID.
	 * On a successful reply the status boolean is saved as isDorroNoPermission (false when the key
	 * is absent, per optBoolean) and PermissionCheckTask starts; a failed call or non-2xx reply
	 * ends the chain without a message to the user.
	 */
	public void fetchUserPermission() {
		try {
			HTTPRequestCommunicator httpRequestCommunicator = HTTPInstanceGenerator
					.getInstance().getService();

			long UserId = prefs.getUserAdminId();
			int UserTypeId = prefs.getUserTypeId();
			String classId = MSConstants.CLASS_ID;
			Call<ResponseBody> call = httpRequestCommunicator.getUserPermission(UserId, UserTypeId, classId);
			prefs.getUserAdminId();
			prefs.getUserTypeId();
			call.enqueue(new Callback<ResponseBody>() {
				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {
					t.toString();
				}

				@Override
				public void onResponse(Call<ResponseBody> call,
						Response<ResponseBody> response) {
					if (response.isSuccessful()) {
						try {
							String responseToString = response.body().string();
							JSONObject jsonObject = new JSONObject(responseToString);
							boolean status = jsonObject.optBoolean("status");
							Prefs.sharedPreferences.edit().putBoolean("isDorroNoPermission", status).apply();
							new PermissionCheckTask().execute();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						response.message();
						response.code();
					}
				}
			});

		} catch (Exception e) {

		}

	}

	/**
	 * Posts the admin id, student id, class id, package name and school id as one JSON object to
	 * PERMISSION_CHECK_URL off the main thread. doInBackground returns null on any exception;
	 * onPostExecute then cannot build a JSONObject, the catch swallows it, and no subscription
	 * check follows.
	 */
	public final class PermissionCheckTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			try {

				JSONObject mainObject = new JSONObject();
				mainObject.put("user_id", prefs.getUserAdminId());
				mainObject.put("studentId", prefs.getUserId());
				mainObject.put("class_id", MSConstants.CLASS_ID);
				mainObject.put("packageName", "com.bradenor.dalbetro.cbse.g09.s02");
				mainObject.put("school_id", prefs.getUserDetailSchoolId());

				String url = MSConstants.PERMISSION_CHECK_URL;
				String payload = String.valueOf(mainObject);

				new ApiClient(url);
				return ApiClient.post(payload);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				JSONObject responseObj = new JSONObject(result);

				// Only a true status moves on to the subscription check; false, a missing key or
				// an unparseable reply ends the flow here.
				if (responseObj.optBoolean("status")) {
					new SubscriptionCheckTask().execute();
				}
			} catch (Exception e) {
				e.toString();
			}
		}
	}

	/**
	 * Posts the admin id, quiz user id and class id to SUBSCRIPTION_CHECK_URL, records the
	 * resulting plan in Prefs, then opens LessonListActivity and finishes this screen.
	 */
	public final class SubscriptionCheckTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			try {
				JSONObject mainObject = new JSONObject();
				mainObject.put("user_id", prefs.getUserAdminId());
				mainObject.put("quiz_user_id", prefs.getUserId());
				mainObject.put("class_id", MSConstants.CLASS_ID);

				String url = MSConstants.SUBSCRIPTION_CHECK_URL;
				String payload = String.valueOf(mainObject);

				new ApiClient(url);
				return ApiClient.post(payload);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				JSONObject responseObj = new JSONObject(result);
				boolean status = responseObj.optBoolean("status");
				int totalSub = responseObj.optInt("totalSub");
				// Both conditions must hold: a true status with totalSub 0 still falls through to
				// the trial defaults further down.
				if (status && totalSub > 0) {
					JSONArray responseArray = responseObj.optJSONArray("data");

					// The loop bound is 1, so only the first entry of data is read and any later
					// subscriptions are ignored.
					for (int i = 0; i < 1; i++) {
						JSONObject responseArrayObj = responseArray.optJSONObject(i);

						String subsStartTimestamp = responseArrayObj.optString(
								"start_date");
						String subsEndTimestamp = responseArrayObj.optString("end_date");
						int paidAmount = responseArrayObj.optInt("paid_amount");
						int status1 = responseArrayObj.optInt("status");
						String payRespId = responseArrayObj.optString(
								"payment_response_id");
						String createdOn = responseArrayObj.optString("created_on");
						String modifiedOn = responseArrayObj.optString("modified_on");
						int subsId = responseArrayObj.optInt("id");
						// An entry whose status is 0 or below changes no prefs, but the navigation
						// after the branch still happens.
						if (status1 > 0) {
							// Timestamps are cut at "T", keeping the yyyy-MM-dd part, which
							// dateToMillis turns into UTC midnight in milliseconds; timeLeft and
							// the expiry date both receive the end date's value.
							String startDate = subsStartTimestamp.split("T")[0];
							String tillDate = subsEndTimestamp.split("T")[0];
							String subsStartDate = dateToMillis(startDate);
							String subsTillDate = dateToMillis(tillDate);

							long timeLeft = Long.parseLong(subsTillDate);
							prefs.setTimeLeft(timeLeft);
							prefs.setExpiryDate(Long.parseLong(subsTillDate));

							LocalDate startDate1 = LocalDate.parse(startDate);
							LocalDate tillDate1 = LocalDate.parse(tillDate);
							// Counted in whole days from start date to end date: 7 days apart
							// gives 7 and the trial branch, 30 gives 30 and the grade subscription
							// branch, which also keeps paid_amount, payment_response_id and
							// subs_id.
							long daysBetween = ChronoUnit.DAYS.between(startDate1, tillDate1);

							// A subscription of at most eight days is treated as a trial
							if (daysBetween <= 8) {
								prefs.setCurrentSubscriptionType(1);
								prefs.markTrialUser();
								prefs.setSubscriptionName("Trial Period");
							} else {
								prefs.setCurrentSubscriptionType(2);
								prefs.setSubscriptionName(
										"Subscription For grade " + MSConstants.CLASS_ID);
								Prefs.sharedPreferences.edit().putInt("paid_amount", paidAmount).apply();
								Prefs.sharedPreferences.edit().putString("payment_response_id", payRespId).apply();
								Prefs.sharedPreferences.edit().putInt("subs_id", subsId).apply();
							}

							prefs.markNewUserSubscription(prefs.getUserId());
							if (prefs.isNewUserSubscription(prefs.getUserId())) {
								Prefs.sharedPreferences.edit().putLong("lastTimeSubscriptionVisitV2",
										System.currentTimeMillis()).apply();
							}

						}
					}
				} else {
					// No usable subscription: falls back to trial type 1 with zero time left and
					// an empty subscription name.
					prefs.markTrialUser();
					prefs.setCurrentSubscriptionType(1);
					prefs.setTimeLeft(0L);
					prefs.setSubscriptionName("");
				}
				Intent intent03 = new Intent(context, LessonListActivity.class);
				// NEW_TASK together with CLEAR_TASK drops this and every earlier activity in the
				// task, so back from the lesson list does not return to login.
				intent03.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent03);
				LoginActivity.this.finish();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Parses yyyy-MM-dd as midnight UTC and returns the epoch milliseconds as a string, so the
	 * date N days after the epoch yields N × 86400000; a string that does not parse returns null.
	 */
	public String dateToMillis(String date) {
		DateFormat formatter;

		formatter = new SimpleDateFormat("yyyy-MM-dd");
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return String.valueOf(formatter.parse(date).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sends the typed credentials as a Basic header to the login-details endpoint, with the
	 * trimmed email as its argument. A network failure reaches handleLoginResult with code 3 and
	 * the throwable's text; a successful reply reaches it with code 2 and the body, after the
	 * per-user reset below.
	 */
	public void performLogin() {
		String credentials = encodeCredentials();
		String authHeader = "Basic " + credentials;
		HTTPRequestCommunicator httpRequestCommunicator = HTTPRequestGenerator
				.getInstance().build(null, authHeader);

		final String emailId = emailField.getText().toString().trim();

		final Call<ResponseBody> call = httpRequestCommunicator.getLoginDetails("" + emailId);
		call.toString();
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				t.toString();
				handleLoginResult(3, t.toString());
			}

			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

				if (response.isSuccessful()) {
					String responseToString = null;
					try {
						responseToString = response.body().string();
					} catch (IOException e) {
						e.toString();
						e.printStackTrace();
					}
					// getLastLogin returns the email stored in LastLogin, or "" when none is
					// stored, in which case the reset below is skipped.
					String lastLogin = getLastLogin();
					// Another user logged in last time: reset the bundled assessment database
					if (!(lastLogin.equals("")) && !(lastLogin.equals(emailId))) {
						// Records the current version name as APPLICATION_VERSION, then deletes
						// the SQLite -shm and -wal side files before assessment_db.db is
						// overwritten, so no leftover journal is applied to the fresh copy.
						try {
							String versionName = context.getPackageManager()
									.getPackageInfo(getPackageName(), 0).versionName;
							Prefs.getInstance(context);
							Prefs.sharedPreferences.getString("APPLICATION_VERSION", "");
							Prefs.getInstance(context);
							Prefs.sharedPreferences.edit().putString("APPLICATION_VERSION", versionName).apply();
							String dbpath = Prefs.getInstance(context).getDatabasePath();
							File dbShm = new File(dbpath + "/assessment_db.db-shm");
							File dbWal = new File(dbpath + "/assessment_db.db-wal");
							if (dbShm.exists()) {
								dbShm.delete();
							}
							if (dbWal.exists()) {
								dbWal.delete();
							}
							// Copies the bundled asset in 1 KB chunks until read returns -1 at the
							// end; any error is printed and the reset still goes on to the SQL
							// update below.
							try {
								InputStream in = getAssets().open("db/assessment_db.db");
								OutputStream out = new FileOutputStream(dbpath + "/assessment_db.db");
								int size = 0;
								byte[] buffer = new byte[1024];
								while ((size = in.read(buffer)) > 0) {
									out.write(buffer, 0, size);
								}
								out.flush();
								out.close();
								in.close();
							} catch (Exception ex) {
								ex.getMessage();
								ex.printStackTrace();
							}

						} catch (Exception ex) {
							ex.getMessage();
							ex.printStackTrace();
						}
						// With no WHERE clause this clears completion and score and re-enables
						// every assessment row.
						String dbValueUpdate =
								" update  assessment  set complete = 0 , enable = 1 , score = 0;";

						SystemDbManager systemDbManager = new SystemDbManager(context);
						try {
							systemDbManager.open(true);
							try {
								systemDbManager.database.execSQL(dbValueUpdate);
							} catch (SQLException es) {
								es.printStackTrace();
							}
						} catch (SQLException es) {
							es.getMessage();
						} finally {
							// close runs whether open or the update threw.
							systemDbManager.close();
						}
					}
					handleLoginResult(2, responseToString);
				} else {
					response.message();
					response.code();
				}

			}
		});
	}

	/**
	 * Code 2 carries a successful login body and code 3 a failure message; any other code only
	 * dismisses the dialog. In each case the dialog is dismissed after the switch, so for code 2
	 * that happens right after the device check is queued.
	 */
	public void handleLoginResult(int resultCode, String result) {
		switch (resultCode) {
			case 2:
				// Written before the body is parsed, so it is stored even when parsing fails.
				Prefs.sharedPreferences.edit().putInt("subscriptionPackageType", 400).apply();
				try {
					JSONObject responseObj = new JSONObject(result);
					// getInt throws JSONException when userId is missing or not numeric, which
					// lands in the catch below and shows the incorrect-credentials error.
					int responseCode = responseObj.getInt("userId");
					String userTypeId = responseObj.optString("userType");
					// The same body is parsed again with Gson; most profile fields below are read
					// from this tree with getAsString, getAsInt or getAsBoolean.
					JsonElement responseJsonObj = new JsonParser().parse(responseObj.toString());

					Prefs.sharedPreferences.edit().putString("loginData", result).apply();
					// authKey holds the Base64 credentials from the current fields, the same value
					// performLogin put in its header.
					Prefs.sharedPreferences.edit().putString("authKey", encodeCredentials()).apply();
					prefs.setUserId(responseCode);
					Prefs.sharedPreferences.edit().putString("userType", userTypeId).apply();
					Prefs.sharedPreferences.edit().putString("portraitId", responseJsonObj.getAsJsonObject()
							.get("portraitId").getAsString()).apply();
					Prefs.sharedPreferences.edit().putString("REFERRERS_REFERRAL_CODE",
							responseObj.optString("referralCode")).apply();
					if (responseJsonObj.getAsJsonObject().get("isVerifiedPhone")
							.getAsBoolean())
						Prefs.sharedPreferences.edit().putBoolean("phoneNumberValidated", true).apply();

					User user = prefs.getUser();
					user.firstName = responseJsonObj.getAsJsonObject().get("firstName").getAsString();
					user.middleName = responseJsonObj.getAsJsonObject().get("middleName").getAsString();
					user.lastName = responseJsonObj.getAsJsonObject().get("lastName").getAsString();
					user.email = responseJsonObj.getAsJsonObject().get("email").getAsString();

					// First, middle and last name are joined by single spaces, so an empty middle
					// name leaves two spaces, as in "A  B".
					String padName = responseJsonObj.getAsJsonObject().get("firstName").getAsString()
							+ " " + responseJsonObj.getAsJsonObject().get("middleName").getAsString()
							+ " " + responseJsonObj.getAsJsonObject().get("lastName").getAsString();
					// Stores the user id, the joined name and the typed password through
					// SqliteHelper.
					new SqliteHelper(this).saveLoginDetails(
							String.valueOf(responseCode), padName, passwordField.getText().toString());

					prefs.markNewUserSubscription(prefs.getUserId());
					if (prefs.isNewUserSubscription(prefs.getUserId())) {
						Prefs.sharedPreferences.edit().putLong("lastTimeSubscriptionVisitV2",
								System.currentTimeMillis()).apply();
					}
					JSONArray subscriptionDetailObj = responseObj.getJSONArray(
							"Subscription");
					subscriptionDetailObj.length();

					Prefs.sharedPreferences.edit().putLong("registeredTimeStamp",
							responseJsonObj.getAsJsonObject().get("createDate").getAsLong()).apply();
					// Builds day-month-year from three integers with no zero padding: day 5, month
					// 3 and year Y give "5-3-Y", which MediaHelper.parseDate turns into user.dob.
					String dob = responseJsonObj.getAsJsonObject().get("birthdayDay").getAsInt() +
							"-" +
							responseJsonObj.getAsJsonObject().get("birthdayMonth").getAsInt();
					dob = dob +
							"-" +
							responseJsonObj.getAsJsonObject().get("birthdayYear").getAsInt();
					user.userId = responseCode;
					user.dob = MediaHelper.parseDate(dob);
					user.gender =
							responseJsonObj.getAsJsonObject().get("male").getAsBoolean() ? "M" : "F";
					user.mobile = responseJsonObj.getAsJsonObject().get("homePhone").getAsString();
					user.address1 = responseJsonObj.getAsJsonObject().get("address1").getAsString();
					user.address2 = responseJsonObj.getAsJsonObject().get("address2").getAsString();
					user.country = responseJsonObj.getAsJsonObject().get("country").getAsString();
					String val = responseJsonObj.getAsJsonObject().get("pinCode").getAsString();
					// An empty pinCode string is stored as 0 instead of being parsed;
					// schoolPinCode below follows the same rule.
					if (val.length() > 0) {
						user.pincode = Integer.parseInt(val);
					} else user.pincode = 0;
					user.state = responseJsonObj.getAsJsonObject().get("state").getAsString();
					user.city = responseJsonObj.getAsJsonObject().get("city").getAsString();
					user.schoolName = responseJsonObj.getAsJsonObject().get("school").getAsString();
					user.schoolCity = responseJsonObj.getAsJsonObject().get("schoolCity").getAsString();
					val = responseJsonObj.getAsJsonObject().get("schoolPinCode").getAsString();
					if (val.length() > 0) {
						user.schoolPincode = Integer.parseInt(val);
					} else user.schoolPincode = 0;

					user.parentEmail = responseJsonObj.getAsJsonObject().get("parentEmail").getAsString();

					user.parentTitle = responseJsonObj.getAsJsonObject().get("parentTitle").getAsString();
					user.parentFirstName =
							responseJsonObj.getAsJsonObject().get("parentFirstName").getAsString();
					user.parentMiddleName = responseJsonObj.getAsJsonObject().get("parentMiddleName").getAsString();
					user.parentLastName =
							responseJsonObj.getAsJsonObject().get("parentLastName").getAsString();
					user.parentPhone = responseJsonObj.getAsJsonObject().get("parentPhone").getAsString();
					prefs.saveUser(user);
					try {
						// The profile picture URL is PORTRAIT_BASE_URL followed by the portraitId
						// saved above; any error is printed and the login continues.
						String url = MSConstants.PORTRAIT_BASE_URL;
						String portraitId = Prefs.sharedPreferences.getString("portraitId", null);
						url = url + portraitId;
						MediaHelper.fetchProfilePic(context, url, false);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Clears the loaded flag for types 1 to 5, the same range startInitialDataSync
					// iterates over.
					prefs.setInitialDataServerLoaded(1, false);
					prefs.setInitialDataServerLoaded(2, false);
					prefs.setInitialDataServerLoaded(3, false);
					prefs.setInitialDataServerLoaded(4, false);
					prefs.setInitialDataServerLoaded(5, false);

					// Lessons from load type 2 get progress, attempt counts and each topic's
					// time-spent and visited-screen keys reset; lessons from load type 1 below get
					// only progress and attempt counts reset. A null list skips its reset.
					List<LessonHomeItem> list = LessonHomeItem.loadLessonHomeItems(2, context);
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							Topic[] topicSet = list.get(i).topics;
							Lesson lesson = list.get(i).lesson;
							prefs.setProgressPercentage(lesson.lessonId, 0);
							prefs.resetNoOfPstAsstAttemptedPerLesson(
									lesson.lessonId);
							for (Topic eachTopic : topicSet) {
								int topicId = eachTopic.id;
								Prefs.sharedPreferences.edit().putLong("totalTimeSpent" + topicId, 0L).apply();
								Prefs.sharedPreferences.edit().putLong("totalTimeSpentMaths" + topicId, 0L).apply();
								Prefs.sharedPreferences.edit().putString("totalVisitedScreenTopic" + topicId, "[]").apply();

							}
						}
					}

					List<LessonHomeItem> list1 = LessonHomeItem.loadLessonHomeItems(1, context);
					if (list1 != null)
						for (int i = 0; i < list1.size(); i++) {
							Topic[] topicSet = list1.get(i).topics;

							Lesson lesson = list1.get(i).lesson;
							prefs.setProgressPercentage(lesson.lessonId, 0);
							prefs.resetNoOfPstAsstAttemptedPerLesson(
									lesson.lessonId);

							for (Topic eachTopic : topicSet) {
								int topicId = eachTopic.id;

							}

						}

					// The device check runs only after the profile and resets are stored; its
					// reply decides whether data sync starts.
					getActiveDevice();

				} catch (JSONException e) {
					e.printStackTrace();
					// Any JSON error in the profile is reported to the user as wrong credentials
					// on the email field.
					emailLayout.setError("Incorrect username or password.");
				}
				break;
			case 3:
				// The connection snackbar always shows first; the credentials toast follows only
				// when the message parses as JSON with an exception key, otherwise the parse error
				// is printed.
				try {
					showConnectionError(
							"There seems to be a problem with your internet connection. " +
									"Please check it and try again.");
					JSONObject errorObj = new JSONObject(result);
					errorObj.getString("exception");
					errorObj.toString();
					ToastUtil.showToast(context,
							"Incorrect email or password. Email help@edu-support.example to retreive it.",
							Toast.LENGTH_LONG);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
		}
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * Queries the active devices for the stored user id with the saved authKey as Basic
	 * credentials. An IOException failure shows the ERR018 string, any other failure the generic
	 * error dialog.
	 */
	public final void getActiveDevice() {
		HTTPRequestGenerator httpRequestGenerator = HTTPRequestGenerator.getInstance();
		String authHeader = "Basic " + Prefs.getAuthKey();
		HTTPRequestCommunicator httpRequestCommunicator =
				httpRequestGenerator.build(null, authHeader);
		httpRequestCommunicator.getActiveDevice("" + prefs.getUserId()).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				t.printStackTrace();
				BaseActivity activity = LoginActivity.this.context;
				if (t instanceof IOException) {
					DialogUtils.showErrorDialog(activity, activity.getResources().getString(R.string.ERR018));
				} else {
					DialogUtils.showErrorDialog(activity, DialogUtils.GENERIC_ERROR);
				}
			}

			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				DeviceDialog.activity = LoginActivity.this;
				if (response.isSuccessful()) {
					String responseToString = null;
					try {
						responseToString = response.body().string();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// A blank body is treated as the account being active elsewhere: the dialog is
					// closed and the other-device prompt shown.
					if (responseToString != null && responseToString.trim().isEmpty()) {
						Dialog dialog = LoginActivity.this.progressDialog;
						if (dialog != null) {
							dialog.dismiss();
						}
						DeviceDialog.showOtherDeviceActive(LoginActivity.this.context);
					} else {
						try {
							// Finds the first entry with isActive true. If its deviceId differs
							// from this device's Android id the other-device prompt appears; if it
							// matches or has no deviceId, data sync starts and the receiver is
							// registered. When no entry is active the last iteration shows
							// DeviceDialog kind 2, so two inactive entries reach it at i = 1; an
							// empty array shows nothing.
							JSONArray devices = new JSONArray(responseToString);
							for (int i = 0; i < devices.length(); i++) {
								JSONObject device = devices.getJSONObject(i);
								if (device.has("isActive") && device.getBoolean("isActive")) {
									// The account is active on a different device
									if (device.has("deviceId")
											&& !device.getString("deviceId").equals(MediaHelper.getAndroidId(LoginActivity.this))) {
										MediaHelper.getAndroidId(LoginActivity.this);
										DeviceDialog.showOtherDeviceActive(LoginActivity.this.context);
									} else {
										startInitialDataSync();
										registerInitialDataReceiver();
										MediaHelper.getAndroidId(LoginActivity.this);
									}
									break;
								}
								if (i == devices.length() - 1) {
									DeviceDialog.show(LoginActivity.this.context, 2, "");
								}
							}
						} catch (Exception e) {
							e.getMessage();
							e.toString();
							// A body that is not an array is read as an object carrying an
							// exception message: the unknown-key and no-device messages both show
							// DeviceDialog kind 2, and any other message is shown as a toast.
							try {
								String exception = new JSONObject(responseToString).getString("exception");
								if (exception.contains("No MSClientDevice exists with the key")) {
									DeviceDialog.show(LoginActivity.this.context, 2, "");
								} else if (!exception.contains("No device found")) {
									ToastUtil.showToast(LoginActivity.this.context, exception, 1);
								} else {
									DeviceDialog.show(LoginActivity.this.context, 2, "");
								}
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}
					}
					call.toString();
				} else {
					response.message();
				}
			}
		});
	}

	/**
	 * Reads every LastLogin row and keeps column 1 of the last one in cursor order; no rows or any
	 * error yields "". The database is closed in every case through finally.
	 */
	private String getLastLogin() {

		String userEmail = "";
		SystemDbManager systemDbManager = new SystemDbManager(context);
		try {
			systemDbManager.open(true);
			SQLiteDatabase database = systemDbManager.database;
			String sql = "Select *  from LastLogin;";

			try {
				Cursor cr = database.rawQuery(sql, null);
				cr.moveToFirst();
				while (!cr.isAfterLast()) {
					userEmail = cr.getString(1);
					cr.moveToNext();
				}
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		} catch (SQLException exp) {
			exp.getMessage();
			userEmail = "";
		} finally {
			systemDbManager.close();
		}
		return userEmail;
	}

	/**
	 * Registers a new receiver with the local broadcast manager for the initialdata action; every
	 * call adds another instance.
	 */
	public void registerInitialDataReceiver() {
		InitialDataReceiver initialDataReceiver = new InitialDataReceiver();
		IntentFilter filter = new IntentFilter("com.bradenor.dalbetro.initialdata");
		LocalBroadcastManager.getInstance(context).registerReceiver(initialDataReceiver, filter);
	}

	/**
	 * Shows a fresh Verifying dialog, marks the user valid and logged in, then starts
	 * GetInitialDataService once for each type from 1 to 5 unless Prefs reports all of them
	 * loaded. The master config is requested only when masterDataAvailable is false, and
	 * UpdateConfigCallback handles the reply.
	 */
	public void startInitialDataSync() {
		Prefs prefs = Prefs.getInstance(context);
		progressDialog = new LoadingDialog(context, "Verifying...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		prefs.markUserValid(prefs.getUserId());
		prefs.markLoggedIn();
		prefs.areInitialDataServersLoaded();
		if (!prefs.areInitialDataServersLoaded()) {
			for (int i = 1; i < 6; i++) {
				Intent intent = new Intent(LoginActivity.this,
						GetInitialDataService.class);
				intent.putExtra("type", i);
				startService(intent);
			}
		}
		if (!Prefs.sharedPreferences.getBoolean("masterDataAvailable", false)) {

			Prefs prefs_config = Prefs.getInstance(context);
			HTTPRequestGenerator httpRequestGenerator = HTTPRequestGenerator.getInstance();
			HTTPRequestCommunicator httpRequestCommunicator =
					httpRequestGenerator
							.build();

			Call<ResponseBody> call = httpRequestCommunicator
					.getResponseGETRequest(MSConstants.getMasterConfigUrl());
			call.enqueue(new UpdateConfigCallback(prefs_config));
		}
	}

	@Override
	public void onLoginComplete() {
		try {
			fetchUserPermission();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs on each initialdata broadcast. The dialog closes once types 1 to 5 all report done;
	 * when Prefs reports every server loaded it also logs a VerifiedLogin analytics event with the
	 * current time and runs LoginTask.
	 */
	public final class InitialDataReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Prefs dataPrefs = Prefs.getInstance(LoginActivity.this.context);
			dataPrefs.isInitialDataServerDone(1);
			dataPrefs.isInitialDataServerDone(2);
			dataPrefs.isInitialDataServerDone(3);
			dataPrefs.isInitialDataServerDone(4);
			dataPrefs.isInitialDataServerDone(5);

			if (dataPrefs.isInitialDataServerDone(1)
					&& dataPrefs.isInitialDataServerDone(2)
					&& dataPrefs.isInitialDataServerDone(3)
					&& dataPrefs.isInitialDataServerDone(4)
					&& dataPrefs.isInitialDataServerDone(5)) {

				if (progressDialog != null)
					progressDialog.dismiss();

			}
			if (dataPrefs.areInitialDataServersLoaded()) {
				dataPrefs.isInitialDataServerDone(1);
				dataPrefs.isInitialDataServerDone(2);
				dataPrefs.isInitialDataServerDone(3);
				dataPrefs.isInitialDataServerDone(4);
				dataPrefs.isInitialDataServerDone(5);

				if (progressDialog != null)
					progressDialog.dismiss();

				try {
					// An analytics failure is printed and does not stop LoginTask from running.
					AnalyticsManager mAnalyticsManager = AnalyticsManager.getInstanceWithReset(LoginActivity.this.context, true);
					try {
						JSONObject eventData = new JSONObject();
						eventData.put("LongDate", System.currentTimeMillis());
						eventData.put("Date", AnalyticsManager.currentTimestamp());
						mAnalyticsManager.logEvent("VerifiedLogin", eventData);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.toString();
				}

				new LoginTask(LoginActivity.this).execute();
			}
		}
	}

}

package com.bradenor.dalbetro.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.analytics.CountryCodeAdapter;
import app.homework.ApiUrls;
import app.listeners.ActionClickListener3;
import app.listeners.MultiClickListener;
import app.listeners.OtpRegistrationListener;
import app.listeners.ResendOtpTimer;
import app.listeners.SignUpCallback;
import app.listeners.SignUpCountryListener;
import app.listeners.SignUpFailureListener;
import app.listeners.SignUpOptionListener;
import app.network.ApiClient;
import app.task2.SectionListTask;
import app.util2.MediaHelper;
import base.BaseActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import ui.ToastUtil;

/**
 * Creates a new learner account. The form takes name, email, password and phone, the user type,
 * and for school learners the school and class section, from which the class referral code is
 * built. For countries listed in otpEnabledCountryCodes (start configuration) the phone is first
 * verified with a four digit code sent by SMS. The account is then registered with the backend
 * (add-student3) and the learner is sent to the log in screen.
 */
public class SignUpActivity extends BaseActivity {

	public String logTag = "SignUpActivity";
	public SignUpActivity selfActivity;
	public Prefs prefs;

	public EditText nameField, emailField, passwordField, phoneField, referralField;
	public TextInputLayout nameLayout, emailLayout, passwordLayout, phoneLayout, referralLayout;
	public Spinner countrySpinner, userTypeSpinner, schoolSpinner, sectionSpinner;
	public View classSectionLayout, schoolSelectionLayout, sectionLabel, schoolLabel;
	public RelativeLayout progressLayout;
	public Button signUpButton;

	public ArrayList<School> schools = new ArrayList<School>();
	public ArrayList<String> schoolNames = new ArrayList<String>();
	/** Section names and ids by spinner position; position 0 is the "Select Section" entry. */
	public ArrayList<String> sectionNameList = new ArrayList<String>();
	public ArrayList<Integer> sectionIds = new ArrayList<Integer>();
	public ArrayAdapter<String> schoolAdapter, sectionAdapter;
	public int schoolIndex = 0, sectionIndex = 0;

	public String countryCode = "+91";
	/** "0" student, "1" teacher, "2" parent, as sent with the sign-up. */
	public String userType = "0";
	public String placeholderText = "", pendingText = "";
	public String schoolReferralCode = "", referralCode = "";
	/** Comma separated country codes whose numbers are verified by OTP, from the start config. */
	public String otpCountryCodes = "";

	public LinearLayout otpLayout, formLayout;
	public EditText[] otpFields;
	public View timerLayout, resendCodeView;
	public TextView resendMessageView, otpTimerView;
	public CountDownTimer resendTimer;
	public String otpCode = "";
	public String phoneNumber = "";
	public Snackbar snackbar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up);
		selfActivity = this;
		prefs = Prefs.getInstance(this);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setTitle("Sign Up");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		formLayout = (LinearLayout) findViewById(R.id.signUpFormLayout);
		progressLayout = (RelativeLayout) findViewById(R.id.progressBar);
		nameField = (EditText) findViewById(R.id.edtTxtName);
		nameLayout = (TextInputLayout) findViewById(R.id.input_layout_name);
		emailField = (EditText) findViewById(R.id.edtTxtEmail);
		emailLayout = (TextInputLayout) findViewById(R.id.input_layout_email_input);
		passwordField = (EditText) findViewById(R.id.edtTxtPassword);
		passwordLayout = (TextInputLayout) findViewById(R.id.input_layout_password_input);
		phoneField = (EditText) findViewById(R.id.edtTxtPhone);
		phoneLayout = (TextInputLayout) findViewById(R.id.input_layout_phone);
		referralField = (EditText) findViewById(R.id.edtTxtReferral);
		referralLayout = (TextInputLayout) findViewById(R.id.input_layout_referral);
		schoolSelectionLayout = findViewById(R.id.schoolSelectionLayout);
		schoolLabel = findViewById(R.id.txtSchoolLabel);
		schoolSpinner = (Spinner) findViewById(R.id.selectSchool);
		classSectionLayout = findViewById(R.id.classSectionLayout);
		sectionLabel = findViewById(R.id.txtSectionLabel);
		sectionSpinner = (Spinner) findViewById(R.id.selectSection);
		signUpButton = (Button) findViewById(R.id.btnSignUp);

		otpLayout = (LinearLayout) findViewById(R.id.otpLayout);
		int[] otpFieldIds = new int[]{R.id.editTextOtp1, R.id.editTextOtp2, R.id.editTextOtp3, R.id.editTextOtp4};
		otpFields = new EditText[otpFieldIds.length];
		for (int k = 0; k < otpFieldIds.length; k++) {
			otpFields[k] = (EditText) findViewById(otpFieldIds[k]);
		}
		timerLayout = findViewById(R.id.timer);
		otpTimerView = (TextView) findViewById(R.id.otp_timer);
		resendMessageView = (TextView) findViewById(R.id.resend_otp_message);
		resendCodeView = findViewById(R.id.txtVwResendCode);

		// The school and section pickers appear once a country is chosen.
		schoolSelectionLayout.setVisibility(View.GONE);
		classSectionLayout.setVisibility(View.GONE);
		otpLayout.setVisibility(View.GONE);

		schoolAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, schoolNames);
		schoolAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		schoolSpinner.setAdapter(schoolAdapter);

		userTypeSpinner = (Spinner) findViewById(R.id.spnrUserType);
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				new String[]{"Student", "Teacher", "Parent"});
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		userTypeSpinner.setAdapter(typeAdapter);
		userTypeSpinner.setOnItemSelectedListener(new SignUpOptionListener(this));

		countrySpinner = (Spinner) findViewById(R.id.spnrCountryCode);
		CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(this);
		countrySpinner.setAdapter(countryCodeAdapter);
		countrySpinner.setSelection(85);
		countryCode = CountryCodeAdapter.getCountryCode(85);
		countrySpinner.setOnItemSelectedListener(new SignUpCountryListener(this, countryCodeAdapter));

		signUpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		findViewById(R.id.btnVerifyOtp).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				verifyOtp();
			}
		});
		resendCodeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendOtp();
			}
		});
		findViewById(R.id.txtLogin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
				finish();
			}
		});

		// Which countries verify the phone by OTP comes with the start configuration.
		HTTPRequestCommunicator communicator = HTTPRequestGenerator.getInstance().build();
		communicator.getResponseGETRequest(MSConstants.START_CONFIG_URL).enqueue(new SignUpCallback(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (resendTimer != null) {
			resendTimer.cancel();
		}
	}

	public final void hideKeyboard() {
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Checks the form; every field in error shows its message. True when all are valid.
	 */
	public final boolean validateForm() {
		boolean valid = true;
		nameLayout.setError(null);
		emailLayout.setError(null);
		passwordLayout.setError(null);
		phoneLayout.setError(null);
		referralLayout.setError(null);

		if (nameField.getText().toString().trim().length() < 2) {
			nameLayout.setError("Please enter your name");
			valid = false;
		}
		String email = emailField.getText().toString().trim();
		if (email.equals("")) {
			emailLayout.setError("Please enter your email Id.");
			valid = false;
		} else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			emailLayout.setError("Invalid email Id");
			valid = false;
		}
		if (passwordField.getText().toString().length() < 6) {
			passwordLayout.setError("Password must have at least 6 characters");
			valid = false;
		}
		String phone = phoneField.getText().toString().trim();
		if (phone.length() < 7 || !phone.matches("[0-9]+")) {
			phoneLayout.setError("Please enter a valid phone number");
			valid = false;
		}
		// A school learner must pick both the school and the section, unless the school is
		// "Other School", for which the section pickers are hidden.
		if (schoolNames.size() > 1 && schoolIndex > 0 && sectionSpinner.getVisibility() == View.VISIBLE
				&& MSConstants.sectionNames.size() > 1 && sectionIndex == 0) {
			referralLayout.setError("Please select your class section");
			valid = false;
		}
		return valid;
	}

	public final void submit() {
		hideKeyboard();
		if (!validateForm()) {
			return;
		}
		if (!MediaHelper.isConnected()) {
			showMessageSnackbar("Please connect to the internet!");
			return;
		}
		phoneNumber = countryCode + "-" + phoneField.getText().toString().trim();
		if (isOtpCountry(countryCode)) {
			sendOtp();
		} else {
			registerUser();
		}
	}

	/**
	 * True when numbers of this country code are verified by OTP before the sign-up.
	 */
	public final boolean isOtpCountry(String code) {
		if (otpCountryCodes == null || otpCountryCodes.trim().equals("")) {
			return false;
		}
		for (String entry : otpCountryCodes.split(",")) {
			if (entry.trim().equals(code.trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sends a new four digit code to the phone and shows the code fields with the resend timer.
	 * The SMS retriever fills the fields itself when the message arrives.
	 */
	public final void sendOtp() {
		otpCode = String.format("%04d", new SecureRandom().nextInt(10000));
		for (EditText field : otpFields) {
			field.setText("");
		}
		progressLayout.setVisibility(View.VISIBLE);
		String phone = countryCode.replace("+", "") + phoneField.getText().toString().trim();
		new OkHttpClient().newCall(new Request.Builder()
				.url(MSConstants.OTP_SMS_URL + "?phone=" + phone + "&otp=" + otpCode).build())
				.enqueue(new okhttp3.Callback() {
					@Override
					public void onFailure(okhttp3.Call call, IOException e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressLayout.setVisibility(View.GONE);
								showMessageSnackbar("Could not send the code. Please try again.");
							}
						});
					}

					@Override
					public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
						final boolean ok = response.isSuccessful();
						response.close();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressLayout.setVisibility(View.GONE);
								if (ok) {
									showOtpEntry();
								} else {
									showMessageSnackbar("Could not send the code. Please try again.");
								}
							}
						});
					}
				});
	}

	public final void showOtpEntry() {
		formLayout.setVisibility(View.GONE);
		otpLayout.setVisibility(View.VISIBLE);
		timerLayout.setVisibility(View.VISIBLE);
		resendCodeView.setVisibility(View.GONE);
		resendMessageView.setText("Code sent to " + phoneNumber);
		if (resendTimer != null) {
			resendTimer.cancel();
		}
		resendTimer = new ResendOtpTimer(this).start();
		otpFields[0].requestFocus();

		// Lets the SMS retriever read the code from the incoming message.
		Task request = SmsRetriever.getClient(this).startSmsRetriever();
		request.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OtpRegistrationListener(this));
		request.addOnFailureListener(TaskExecutors.MAIN_THREAD, new SignUpFailureListener(this));
	}

	/**
	 * Compares the four code fields with the code sent; a match registers the account.
	 */
	public final void verifyOtp() {
		hideKeyboard();
		StringBuilder entered = new StringBuilder();
		for (EditText field : otpFields) {
			entered.append(field.getText().toString().trim());
		}
		if (entered.length() == 4 && entered.toString().equals(otpCode)) {
			if (resendTimer != null) {
				resendTimer.cancel();
			}
			registerUser();
		} else {
			resendMessageView.setText("We couldn't verify your code. Please try again:");
			ToastUtil.showToast(this, "We couldn't verify your code. Please try again", Toast.LENGTH_LONG);
		}
	}

	/**
	 * Registers the account with the backend. A typed referral code wins over the code built
	 * from the school and section.
	 */
	public final void registerUser() {
		progressLayout.setVisibility(View.VISIBLE);
		signUpButton.setEnabled(false);

		String fullName = nameField.getText().toString().trim();
		String firstName = fullName;
		String lastName = "";
		int space = fullName.indexOf(' ');
		if (space > 0) {
			firstName = fullName.substring(0, space);
			lastName = fullName.substring(space + 1).trim();
		}
		final String email = emailField.getText().toString().trim();
		String password = passwordField.getText().toString();
		String typed = referralField.getText().toString().trim();
		if (!typed.equals("")) {
			referralCode = typed;
		}
		String referral = referralCode == null || referralCode.equals("") ? null : referralCode;

		HTTPRequestCommunicator communicator = HTTPRequestGenerator.getInstance().build();
		Call<ResponseBody> call = communicator.registerUser(firstName, lastName, email, password, null, "Email",
				null, phoneNumber, MediaHelper.getAndroidId(this), getPackageName(), referral);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				progressLayout.setVisibility(View.GONE);
				signUpButton.setEnabled(true);
				String body = "";
				try {
					if (response.body() != null) {
						body = response.body().string();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				onRegistered(response.isSuccessful(), body, email);
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				t.printStackTrace();
				progressLayout.setVisibility(View.GONE);
				signUpButton.setEnabled(true);
				ToastUtil.showToast(selfActivity, getString(R.string.failure_response), Toast.LENGTH_LONG);
			}
		});
	}

	/**
	 * Reads the sign-up answer: an "exception" or a false boolean "status" is a refusal whose message is
	 * shown; otherwise the account exists and the learner goes on to log in.
	 */
	public final void onRegistered(boolean httpOk, String body, String email) {
		String message = "";
		boolean ok = httpOk;
		try {
			JSONObject json = new JSONObject(body);
			if (json.has("exception")) {
				ok = false;
				message = json.optString("exception");
			} else if (json.opt("status") instanceof Boolean && !json.optBoolean("status")) {
				// a boolean status is the answer's flag; a number is the new account's own status
				ok = false;
				message = json.optString("message");
			}
		} catch (Exception e) {
			// A body that is not a JSON object is judged by the HTTP status alone.
		}
		if (ok) {
			snackbar = Snackbar.make(findViewById(R.id.rootLayout),
					"Your account is ready. Please log in to continue.", Snackbar.LENGTH_INDEFINITE);
			snackbar.setAction("LOG IN", new MultiClickListener(0, this, snackbar));
			snackbar.show();
		} else {
			formLayout.setVisibility(View.VISIBLE);
			otpLayout.setVisibility(View.GONE);
			if (message.toLowerCase().contains("exist") || message.toLowerCase().contains("duplicate")) {
				snackbar = Snackbar.make(findViewById(R.id.rootLayout),
						"This email is already registered.", Snackbar.LENGTH_INDEFINITE);
				snackbar.setAction("LOG IN", new MultiClickListener(0, this, snackbar));
				snackbar.show();
			} else {
				showMessageSnackbar(message.equals("") ? "Sign up failed. Please try again." : message);
			}
		}
	}

	public final void showMessageSnackbar(String message) {
		snackbar = Snackbar.make(findViewById(R.id.rootLayout), message, Snackbar.LENGTH_INDEFINITE);
		snackbar.setAction("OK", new ActionClickListener3(3, snackbar));
		snackbar.show();
	}

	/**
	 * One school of the school picker.
	 */
	public static final class School {
		public int schoolId = 0;
		public String schoolName = "";
		public String schoolCode = "";
	}

	/**
	 * Loads the schools of the chosen country into the school picker. Entry 0 is "Select School"
	 * and the last one "Other School"; schools holds the real schools at picker position - 1.
	 */
	public final class FetchSchoolsTask extends AsyncTask<Void, Void, String> {

		@Override
		public String doInBackground(Void... params) {
			try {
				return new ApiClient(ApiUrls.schoolsUrl).send(SectionListTask.request(countryCode, 0));
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		public void onPostExecute(String response) {
			schools.clear();
			schoolNames.clear();
			schoolNames.add("Select School");
			try {
				JSONObject json = new JSONObject(response);
				JSONArray data = json.optJSONArray("data");
				if (data != null) {
					for (int k = 0; k < data.length(); k++) {
						JSONObject item = data.getJSONObject(k);
						School school = new School();
						school.schoolId = item.optInt("id");
						school.schoolName = item.optString("school_name");
						school.schoolCode = item.optString("school_code");
						schools.add(school);
						schoolNames.add(school.schoolName);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			schoolNames.add("Other School");
			schoolAdapter = new ArrayAdapter<String>(SignUpActivity.this, android.R.layout.simple_spinner_item, schoolNames);
			schoolAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			schoolSpinner.setAdapter(schoolAdapter);
		}
	}

	/**
	 * Loads the class sections of the picked school into the section picker (SectionListTask).
	 */
	public final class FetchSectionsTask extends SectionListTask {

		public FetchSectionsTask() {
			super(SectionListTask.request(countryCode,
					schoolIndex > 0 && schoolIndex - 1 < schools.size() ? schools.get(schoolIndex - 1).schoolId : 0),
					SignUpActivity.this.sectionIds, SignUpActivity.this.sectionNameList, null);
		}

		@Override
		public void onPostExecute(String response) {
			adapter = sectionAdapter;
			super.onPostExecute(response);
		}
	}
}

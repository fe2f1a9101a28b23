/*
 * Changes the user's phone number after SMS code verification. onCreate wires the views, makes a
 * random four-digit otpCode, takes the app signature hash and hands this activity to the listener
 * classes that drive the flow. verifyOtpWithServer sends phone, code and hash in a GET request; an
 * "OK" body opens code entry, restarts the resend countdown and starts the SMS Retriever.
 * verifyEnteredOtp compares the typed digits with otpCode locally and, on a match, saves the
 * number to Prefs, sends it to the server and queues a request to clear the code.
 */
package com.bradenor.dalbetro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.User;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import app.background.RequestQueue;
import base.BaseActivity;
import app.analytics.CountryCodeAdapter;
import app.dialog.LoadingDialog;
import app.helpers.EditTextUtil;
import ui.ToastUtil;
import app.listeners.ActionClickListener4;
import app.listeners.ActionClickListener5;
import app.listeners.ClickDispatcher;
import app.listeners.OtpFailureListener;
import app.listeners.OtpReadyListener;
import app.listeners.OtpTextWatcher2;
import ui.ResendTimer;
import app.listeners.ResetPhoneClickListener;
import app.listeners.ResetPhoneFormClickListener;
import app.listeners.SwitchClickListener;
import app.listeners.UpdatePhoneCountryListener;
import app.listeners.UpdatePhoneResponseCallback;
import app.util2.AppSignatureHelper;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdatePhoneActivity extends BaseActivity{
	public Toolbar toolbar;
	public  Spinner countrySpinner;
	public EditText[] otpFields;
	public TextView otpTitleText,resendCodeText,resendOtpMessage,otpTimerText;
	public EditText phoneEditText;
	public CardView continueButton, verifyOtpButton,otpVerificationCard;
	/**
	 * The initial hashKey is replaced in onCreate by the first app signature, before any request
	 * can be built.
	 */
	public String hashKey="YOUR_APP_HASH",otpCode,phoneNumber,countryCode;
	public TextView editPhoneText;
	public Prefs prefs;
	public LinearLayout timerLayout,sendingLayout,otpEntryLayout;
	/**
	 * Holds the running resend countdown so that a new send or a response can cancel it before
	 * another one starts.
	 */
	public CountDownTimer resendTimer;
	public LoadingDialog progressDialog;
	public Snackbar snackbar;

	/**
	 * Static and takes the activity explicitly; the indefinite snackbar on rootLayout is stored in
	 * context.snackbar, replacing any earlier one, and its OK action runs ResetPhoneClickListener.
	 */
	public static void showSnackbar(UpdatePhoneActivity context,String message){
		context.snackbar = Snackbar.make(context.findViewById(R.id.rootLayout), message, Snackbar.LENGTH_INDEFINITE);
		context.snackbar.setAction("OK",new ResetPhoneClickListener(context));

		context.snackbar.show();
	}

	/**
	 * The keyboard is hidden only when some view has focus, because the window token is taken from
	 * that view.
	 */
	public final void hideKeyboard() {
		// Check if no view has focus:
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Any running countdown is cancelled and its text cleared first, since a successful response
	 * starts a fresh one.
	 */
	public final void verifyOtpWithServer(String phone,String otp){
		if(resendTimer != null){
			otpTimerText.setText("");
			resendTimer.cancel();
		}

		// A leading "+" is stripped, so "+15551234" becomes "15551234"; a number without "+" sends
		// an empty phone parameter.
		String phoneNo = phone.contains("+") ? phone.substring(1,phone.length()) : "";
		StringBuilder sb = new StringBuilder();
		// The whole query string becomes the request path on a service created for AUTH_BASE_URL,
		// so phone, code and hash travel as query parameters.
		sb.append(MSConstants.BASE_URL).append("?").append("phone=").append(phoneNo).append("&").append("otp=").append(otp).append("&").append("hash=").append(hashKey);
		String url = sb.toString();

		HTTPRequestCommunicator httpRequestCommunicator = HTTPRequestGenerator.getInstance().createService(MSConstants.AUTH_BASE_URL);
		Call<ResponseBody> responseGET = httpRequestCommunicator.getResponseGETRequest(url);

		responseGET.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				// Only a successful HTTP status changes the screen; any other status leaves the
				// layout as it was.
				if(response.isSuccessful()){
					resendOtpMessage.setVisibility(View.VISIBLE);
					timerLayout.setVisibility(View.VISIBLE);
					resendCodeText.setVisibility(View.GONE);
					if(resendTimer != null){
						resendTimer.cancel();
					}
					resendTimer = new ResendTimer(UpdatePhoneActivity.this).start();
					String str = null;
					try {
						str = response.body().string();
					} catch (IOException e) {
						e.printStackTrace();
					}
					Objects.toString(response.body());
					try{
						// The body must contain "OK" to move to code entry; any other body clears
						// the four fields, hides the card, re-enables phone editing and shows a
						// snackbar.
						if(str.contains("OK")){
							editPhoneText.setAlpha(1f);
							editPhoneText.setEnabled(true);
							otpVerificationCard.setVisibility(View.VISIBLE);
							otpTitleText.setText("Enter code to verify your number.");
							otpTitleText.setTextColor(Color.BLACK);
							sendingLayout.setVisibility(View.INVISIBLE);
							otpEntryLayout.setVisibility(View.VISIBLE);

							// The SMS Retriever lets an incoming message that carries the app hash
							// be read without SMS permission; both listeners run on the main
							// thread.
							SmsRetrieverClient manager = SmsRetriever.getClient(UpdatePhoneActivity.this);
							Task request = manager.startSmsRetriever();
							request.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OtpReadyListener(UpdatePhoneActivity.this));
							request.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OtpFailureListener(UpdatePhoneActivity.this));
						}
						else{
							sendingLayout.setVisibility(View.INVISIBLE);
							otpEntryLayout.setVisibility(View.INVISIBLE);
							for (EditText editText : otpFields){
								editText.setText("");
							}
							editPhoneText.setEnabled(true);
							otpVerificationCard.setVisibility(View.INVISIBLE);
							showSnackbar(UpdatePhoneActivity.this, "Technical Error : Please verify your input!");
						}
					}catch(Exception e){

					}

				}else{
					response.message();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				// On a network failure, the sending indicator and the verification card are hidden
				// and a long toast asks for a connection.
				t.printStackTrace();
				sendingLayout.setVisibility(View.INVISIBLE);
				otpVerificationCard.setVisibility(View.INVISIBLE);
				ToastUtil.showToast(getApplicationContext(), "Please Connect to Internet!",Toast.LENGTH_LONG);
			}
		});
	}

	/**
	 * The typed code is checked locally against otpCode; the server is contacted only after a
	 * match.
	 */
	public final void verifyEnteredOtp() {
		hideKeyboard();

		boolean has_unspecified_numbers = false;
		// The loop stops at the first empty field, so the flag ends up true if any one of the four
		// fields is empty.
		for (EditText editText : otpFields) {
			has_unspecified_numbers = editText.getText().toString().isEmpty() ? true : false;
			if(has_unspecified_numbers)
				break;
		}
		if(!has_unspecified_numbers){
			int[] digitValues = new int[otpFields.length];
			for (int i = 0; i < otpFields.length; i++) {
				digitValues[i] = EditTextUtil.getDigitValue(otpFields[i]);
			}
			String otpCode = this.otpCode;

			// Relies on otpCode having exactly four digits, which the "%04d" format in onCreate
			// ensures; for example, 42 becomes "0042" and gives {0,0,4,2}.
			int[] otpCodeDigits = new int[] { Character.digit(otpCode.charAt(0), 10), Character.digit(otpCode.charAt(1), 10) ,Character.digit(otpCode.charAt(2), 10),Character.digit(otpCode.charAt(3), 10)};

			// Indices 0 to 3 match the four otpFields built in onCreate, in the order of their
			// ids.
			if (digitValues[0] != otpCodeDigits[0]  || digitValues[1] != otpCodeDigits[1] || digitValues[2] != otpCodeDigits[2] || digitValues[3] != otpCodeDigits[3] ) {
				otpTitleText.setText("We couldn't verify your code.\nPlease try again:");
				otpTitleText.setTextColor(Color.RED);
				ToastUtil.showToast(getApplicationContext(), "We couldn't verify your code.Please try again: ",Toast.LENGTH_LONG);
			}
			else{
				otpTitleText.setText("Verified");
				otpTitleText.setTextColor(Color.BLACK);
				// The new number is stored in the local user record before the server update is
				// enqueued; UpdatePhoneResponseCallback handles the reply.
				User userObj=prefs.getUser();
				userObj.mobile=phoneNumber.trim();
				prefs.saveUser(userObj);

				// The dialog cannot be cancelled by the user; a failure from show() is caught and
				// logged, so both requests below are still sent.
				progressDialog=new LoadingDialog(UpdatePhoneActivity.this,"Adding...");
				progressDialog.setCancelable(false);
				try {
					progressDialog.show();
				}catch(Exception e){
					e.printStackTrace();
				}

				// The service is created with a Basic authorization string built from the stored
				// auth key, and updatePhoneNumber sends the user id and the new number.
				HTTPRequestCommunicator request = HTTPRequestGenerator.getInstance().createService("Basic "+prefs.getAuthKey());
				Call<ResponseBody> responseGET = request.updatePhoneNumber(""+prefs.getUserId(),phoneNumber);
				responseGET.enqueue(new UpdatePhoneResponseCallback(UpdatePhoneActivity.this));

				RequestQueue requestQueue = new RequestQueue(UpdatePhoneActivity.this);
				// Only the first three of the 24 slots are filled: "NA", the user id and the code,
				// for the CLEAR_OTP_DATA request.
				String[] params = new String[24];
				params[0] = "NA";
				params[1] = ""+(prefs.getUserId());
				params[2] = ""+otpCode;
				requestQueue.enqueue(MSConstants.HttpServiceType.CLEAR_OTP_DATA,params);
			}

		}
		else {
			otpTitleText.setText("We couldn't verify your code.\nPlease try again:");
			otpTitleText.setTextColor(Color.RED);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_phone);
		prefs = Prefs.getInstance(this);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		toolbar.setNavigationOnClickListener(new SwitchClickListener(this,4));
		getSupportActionBar().setTitle("Add Contact Number");

		// The field order fixes which digit each box holds: box i is compared with character i of
		// otpCode, and each box gets its own OtpTextWatcher2.
		int[] otpFieldIds = new int[] { R.id.editTextOtp1, R.id.editTextOtp2, R.id.editTextOtp3, R.id.editTextOtp4 };
		otpFields = new EditText[otpFieldIds.length];

		for(int i = 0; i < otpFieldIds.length; i++) {
			otpFields[i] = (EditText) findViewById(otpFieldIds[i]);
			otpFields[i].addTextChangedListener(new OtpTextWatcher2(UpdatePhoneActivity.this,otpFields[i]));
		}
		otpTitleText = (TextView) findViewById(R.id.txtVwOtpTitle);
		resendCodeText = (TextView) findViewById(R.id.txtVwResendCode);
		resendOtpMessage = (TextView) findViewById(R.id.resend_otp_message);
		otpTimerText = (TextView) findViewById(R.id.otp_timer);
		timerLayout = (LinearLayout) findViewById(R.id.timer);
		otpVerificationCard = (CardView) findViewById(R.id.otpVerificationLayout);
		sendingLayout = (LinearLayout) findViewById(R.id.sendingLayout);
		otpEntryLayout = (LinearLayout)findViewById(R.id.otpEntryLayout);
		countrySpinner = (Spinner) findViewById(R.id.spnrCountryCode);

		hashKey = new AppSignatureHelper(this).getAppSignatures().get(0);
		// nextInt(10000) yields 0 to 9999, zero-padded to four characters, so 7 becomes "0007"; a
		// new code is made each time the activity is created.
		otpCode = String.format("%04d", new SecureRandom().nextInt(10000));

		continueButton = (CardView) findViewById(R.id.continueButton);
		verifyOtpButton = (CardView) findViewById(R.id.btnVerifyOtp);
		editPhoneText = (TextView) findViewById(R.id.edit);
		phoneEditText = (EditText) findViewById(R.id.editTextPhone);
		final TextView phoneErrorMsg = (TextView) findViewById(R.id.editTextErrorMsg);
		final TextView continueText = (TextView) findViewById(R.id.continueText);

		// The verify and edit controls start dimmed and disabled; editing is enabled again when
		// the server answers.
		verifyOtpButton.setAlpha(0.6f);
		editPhoneText.setAlpha(0.3f);
		verifyOtpButton.setEnabled(false);
		editPhoneText.setEnabled(false);

		countrySpinner = (Spinner) findViewById(R.id.spnrCountryCode);
		CountryCodeAdapter countryCodeAdapter=new CountryCodeAdapter(this);
		countrySpinner.setAdapter(countryCodeAdapter);
		// Position 85 is preselected and its code read right away, so countryCode is set even if
		// the spinner is never touched.
		countrySpinner.setSelection(85);
		countryCode = CountryCodeAdapter.getCountryCode(85);
		countrySpinner.setOnItemSelectedListener(new UpdatePhoneCountryListener(this,countryCodeAdapter));

		continueButton.setOnClickListener(new ActionClickListener4(this,continueText,phoneErrorMsg, 1));
		verifyOtpButton.setOnClickListener(new ActionClickListener5(3, this));
		editPhoneText.setOnClickListener(new ResetPhoneFormClickListener(this, continueText, phoneErrorMsg,otpFieldIds));
		resendCodeText.setOnClickListener(new ClickDispatcher(4,UpdatePhoneActivity.this));
	}
}

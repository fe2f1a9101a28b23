/*
 * Lets a signed-in user set a new password after the length and match checks pass. For users whose
 * stored country is "india", a random four-digit code is generated and sent by SMS through the OTP
 * endpoint, and the password is only submitted once the four typed digits match that code; other
 * users submit at once. submitPasswordChange enqueues three independent network requests and shows
 * a non-cancelable loading dialog. The fields otp, phone and hash carry state between sending,
 * resending and verifying the code, and the views found in onCreate must exist before any click
 * handler runs.
 */
package com.bradenor.dalbetro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import app.dialog.LoadingDialog;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
import app.listeners.ChangePasswordCallback;
import app.listeners.ChangePasswordErrorCallback;
import app.listeners.LoggingCallback;
import app.listeners.OtpCountDownTimer;
import app.listeners.OtpReceiverRegistrar;
import app.listeners.OtpTextWatcher;
import app.listeners.SnackbarDismissListener;
import app.util2.AppSignatureHelper;

import base.BaseActivity;

import network.SupportPasswordCallback;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;
import com.google.android.gms.tasks.TaskExecutors;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.ToastUtil;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    public String tag = ChangePasswordActivity.class.getSimpleName();

    public EditText passwordField, confirmPasswordField;
    public Button changeButton;

    public TextInputLayout passwordLayout, confirmPasswordLayout;

    /**
     * hash is replaced in onCreate by the first app signature and is sent with every OTP request;
     * phone is filled from prefs on the first send and reused when resending.
     */
    public String otp = "", hash = "YOUR_APP_HASH", phone = "";
    /**
     * The OTP is only generated and sent while this is true; the verification layout is shown only
     * in that branch.
     */
    public boolean useOtp = true;
    public int actionId = 0;

    public CountDownTimer countDownTimer;
    public EditText[] otpFields;
    public LinearLayout otpEntryLayout, sendingLayout, timerLayout;
    public RelativeLayout otpVerificationLayout;
    public TextView otpTitle, otpTimer, resendMessage, resendButton;
    public LoadingDialog progressDialog;
    public Prefs prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Change Password");

        changeButton = (Button) findViewById(R.id.changePasswordButton);
        passwordField = (EditText) findViewById(R.id.password);
        confirmPasswordField = (EditText) findViewById(R.id.cnf_password);

        passwordLayout = (TextInputLayout) findViewById(R.id.password_layout);
        confirmPasswordLayout = (TextInputLayout) findViewById(R.id.cnf_password_layout);

        RelativeLayout progressBar = (RelativeLayout) findViewById(R.id.progressBar);

        // If getAppSignatures returns an empty list, get(0) throws here and the OTP field setup
        // below is skipped, so otpFields stays null.
        try {
            sendingLayout = (LinearLayout) findViewById(R.id.sendingLayout);
            otpVerificationLayout = (RelativeLayout) findViewById(R.id.otpVerificationLayout);
            otpTitle = (TextView) findViewById(R.id.txtVwOtpTitle);
            otpTimer = (TextView) findViewById(R.id.otp_timer);
            otpEntryLayout = (LinearLayout) findViewById(R.id.otpEntryLayout);
            resendMessage = (TextView) findViewById(R.id.resend_otp_message);
            resendButton = (TextView) findViewById(R.id.txtVwResendCode);
            timerLayout = (LinearLayout) findViewById(R.id.timer);

            Button buttonVerify = (Button) findViewById(R.id.btnVerifyOtp_cp);
            buttonVerify.setOnClickListener(this);

            resendButton.setOnClickListener(this);

            AppSignatureHelper appSignatureHelper = new AppSignatureHelper(this);
            ArrayList<String> appSignatureHash = appSignatureHelper.getAppSignatures();
            hash = appSignatureHash.get(0);

            // The order of these ids fixes digit positions 0 to 3, which verifyOtp compares
            // against the code's characters.
            int[] otpIds = {R.id.editTextOtp1, R.id.editTextOtp2, R.id.editTextOtp3, R.id.editTextOtp4};

            // Assign value to otpFields
            otpFields = new EditText[4];
            for (int i = 0; i < 4; i++) {
                otpFields[i] = (EditText) findViewById(otpIds[i]);
                EditText currentEditText = otpFields[i];

                // Each digit field gets its own watcher holding the activity and that field.
                currentEditText.addTextChangedListener(new OtpTextWatcher(this, currentEditText));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Length less than 6 (i.e. Min password length)
                if (ViewHelper.textLength(passwordField) < 6)
                    passwordLayout.setError("Minimum password length should be 6");
                else
                    passwordLayout.setError(null);

                changePasswordInfoValidation();
            }
        });

        confirmPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Password & Confirm password does not match
                String password = passwordField.getText().toString();
                // The match is checked only when the confirm field changes, against the current
                // text of the password field.
                if (!SpriteHelper.isTextEqual(confirmPasswordField, password))
                    confirmPasswordLayout.setError("Passwords do not match");
                else
                    confirmPasswordLayout.setError(null);

                changePasswordInfoValidation();
            }
        });

        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordField.getText().toString();

                // A length above 5 is the same limit as the watcher's minimum of 6.
                if (ViewHelper.textLength(passwordField) > 5 && SpriteHelper.isTextEqual(confirmPasswordField, password)) {
                    Prefs.getInstance(ChangePasswordActivity.this).getClass();
                    // The country is lower-cased before comparing, so "India" and "INDIA" both
                    // take the OTP path; any other country submits straight away with the auth
                    // header.
                    if (Prefs.getUser().country.toLowerCase().equals("india")) {

                        actionId = 0;
                        prefs = Prefs.getInstance(ChangePasswordActivity.this);
                        prefs.getClass();
                        // -1 is used as the marker for no stored actionId, so actionId stays 0 in
                        // that case.
                        if (prefs.sharedPreferences.getInt("actionId",-1) != -1) {
                            prefs.getClass();
                            actionId = prefs.sharedPreferences.getInt("actionId",-1);
                        }

                        prefs.getClass();
                        String homePhone;
                        // The home phone is kept in the phone field so a resend goes to the same
                        // number.
                        homePhone = Prefs.getHomePhone();
                        phone = homePhone;

                        otpFields[0].requestFocus();

                        sendingLayout.setVisibility(View.VISIBLE);

                        if (useOtp) {
                            otpVerificationLayout.setVisibility(View.VISIBLE);
                            otpTitle.setText("Enter code to verify your number.");
                            otpTitle.setTextColor(Color.BLACK);
                            SecureRandom random = new SecureRandom();
                            // nextInt(10000) gives 0 to 9999, and %04d pads it, so 42 becomes
                            // "0042"; verifyOtp reads exactly four characters from this string.
                            int n = random.nextInt(10000);
                            otp = String.format("%04d", n);
                            String messageOTP = otp;

                            sendOtp(homePhone, messageOTP);
                        }

                    } else
                        submitPasswordChange(buildAuthHeader());
                } else {
                    String messageText;
                    // A short password takes precedence in the message; the mismatch text is shown
                    // only when the length is already enough.
                    if (ViewHelper.textLength(passwordField) < 6)
                        messageText = "Passwords should be 6 character long!";
                    else
                        messageText = "Passwords do not match!";

                    ToastUtil.showToast(ChangePasswordActivity.this, messageText, Toast.LENGTH_LONG);
                }
            }
        });

    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    private void changePasswordInfoValidation() {

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancels any running countdown, builds the send URL with the number, code and hash, and
     * enqueues a GET request. On a successful reply containing "OK" it shows the digit fields and
     * starts listening for the incoming SMS.
     */
    public final void sendOtp(String mPhone, final String mOtp) {

        final String phone;

        // Only one countdown runs at a time; a resend clears and cancels the previous one first.
        if (countDownTimer != null) {
            otpTimer.setText("");
            countDownTimer.cancel();
        }
        // substring(1) drops the first character, so "+12345" becomes "12345"; a number with no
        // "+" is sent as an empty string.
        if (mPhone.contains("+"))
            phone = mPhone.substring(1, mPhone.length());
        else
            phone = "";

        String s = new StringBuilder().append(MSConstants.SEND_OTP_URL)
                .append("?phone=").append(phone).append("&otp=").append(mOtp).append("&hash=").append(hash).toString();

        HTTPRequestCommunicator client = HTTPRequestGenerator.getInstance()
                .createService(MSConstants.OTP_BASE_URL);

        /*
         * API to send the OTP to the mobile-number
         */
        Call<ResponseBody> responseCall = client.getResponseGETRequest(s);

        // Retrofit on Android delivers these callbacks on the main thread, which the view updates
        // below need.
        responseCall.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                // On a network failure both layouts are hidden, so the user has to tap the change
                // button again to retry.
                sendingLayout.setVisibility(View.INVISIBLE);
                otpVerificationLayout.setVisibility(View.INVISIBLE);
                ToastUtil.showToast(getApplicationContext(), "Please Connect to Internet!", Toast.LENGTH_LONG);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    /*
                     * If 'OK' is present in the response proceed further
                     * otherwise wrong mobile-number
                     */
                    resendMessage.setVisibility(View.VISIBLE);
                    timerLayout.setVisibility(View.VISIBLE);
                    resendButton.setVisibility(View.GONE);
                    // The countdown and resend message start on any successful HTTP status, before
                    // the body has been checked for "OK".
                    countDownTimer = new OtpCountDownTimer(ChangePasswordActivity.this).start();

                    String output = null;
                    try {
                        // If reading the body fails, output stays null and the contains check
                        // below throws; that exception is caught and printed, so the layouts are
                        // left as they are.
                        output = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {


                        // Any body that contains "OK" anywhere counts as sent.
                        if (output.contains("OK")) {

                            otpTitle.setText("Enter code to verify your number.");
                            otpTitle.setTextColor(Color.BLACK);

                            sendingLayout.setVisibility(View.INVISIBLE);

                            otpEntryLayout.setVisibility(View.VISIBLE);

                            // Wait for the verification code to arrive
                            Task task = SmsRetriever.getClient(ChangePasswordActivity.this).startSmsRetriever();
                            OtpReceiverRegistrar receiverRegistrar = new OtpReceiverRegistrar(ChangePasswordActivity.this);
                            Executor executor = TaskExecutors.MAIN_THREAD;
                            task.addOnSuccessListener(executor, receiverRegistrar);
                            task.addOnFailureListener(executor, new ChangePasswordErrorCallback(ChangePasswordActivity.this));

                        } else {

                            sendingLayout.setVisibility(View.INVISIBLE);

                            otpEntryLayout.setVisibility(View.INVISIBLE);

                            // Digits typed so far are cleared before the verification layout is
                            // hidden.
                            for (EditText field : otpFields)
                                field.setText("");

                            otpVerificationLayout.setVisibility(View.INVISIBLE);

                            Snackbar snackbar = Snackbar
                                    .make(findViewById(R.id.rootLayout), "Phone Number Verification is failed.", 3000);

                            snackbar.setAction("OK", new SnackbarDismissListener(snackbar));
                            snackbar.show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // For a non-2xx status the message is read and discarded, so the sending
                    // layout stays visible.
                    response.message();
                }
            }
        });

    }

    public final void verifyOtp() {

        // Hides the soft keyboard before the digits are checked.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        boolean isOtpVacant = false;
        // One empty field is enough to stop the check and show the retry title; no toast is shown
        // in that case.
        for (EditText field : otpFields) {
            if (field.getText().toString().isEmpty()) {
                isOtpVacant = true;
                break;
            }
        }

        if (!isOtpVacant) {
            int[] otpEntered = new int[otpFields.length];
            for (int i = 0; i < otpFields.length; i++)
                otpEntered[i] = EditTextUtil.intValue(otpFields[i]);

            String serverOtp = String.valueOf(otp);

            // Character.digit turns each character of the code into its value, so "0042" gives 0,
            // 0, 4 and 2 for the four comparisons.
            int correctCandidate1 = Character.digit(serverOtp.charAt(0), 10);
            int correctCandidate2 = Character.digit(serverOtp.charAt(1), 10);
            int correctCandidate3 = Character.digit(serverOtp.charAt(2), 10);
            int correctCandidate4 = Character.digit(serverOtp.charAt(3), 10);

            if (otpEntered[0] == correctCandidate1
                    && otpEntered[1] == correctCandidate2
                    && otpEntered[2] == correctCandidate3
                    && otpEntered[3] == correctCandidate4) {
                otpTitle.setText("Verified");
                otpTitle.setTextColor(Color.BLACK);

                otpVerificationLayout.setVisibility(View.GONE);

                // On a match the verification layout is removed and the change is submitted with
                // the auth header built from the current field text.
                submitPasswordChange(buildAuthHeader());

            } else {
                otpTitle.setText("We couldn't verify your code.\nPlease try again:");
                otpTitle.setTextColor(Color.RED);

                ToastUtil.showToast(getApplicationContext(), "We couldn't verify your code." +
                        "Please try again: ", Toast.LENGTH_LONG);

            }
        } else {
            otpTitle.setText("We couldn't verify your code.\nPlease try again:");
            otpTitle.setTextColor(Color.RED);
        }
    }

    /**
     * Joins the stored email and the confirmed new password with a colon and Base64-encodes them
     * without line breaks; for example "user:pass" becomes "dXNlcjpwYXNz".
     */
    public final String buildAuthHeader() {
        String credentials;
        Prefs.getInstance(ChangePasswordActivity.this).getClass();
        credentials = Prefs.getEmailId() + ":" + confirmPasswordField.getText().toString();

        return Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP).trim();
    }

    /**
     * Each of the three requests is enqueued on its own; none waits for another, and the dialog is
     * shown right after they are queued.
     */
    public final void submitPasswordChange(String authToken) {
        /*
         * API call to change password
         */
        Prefs.getInstance(ChangePasswordActivity.this).getClass();
        String emailId = Prefs.getEmailId();
        String newPassword = confirmPasswordField.getText().toString();
        OkHttpClient client = new OkHttpClient();
        // The email and new password are added as path segments; OkHttp percent-encodes each one,
        // so characters such as "/" stay inside their own segment.
        Request request = new Request.Builder()
                .url(HttpUrl.get(MSConstants.SUPPORT_PASSWORD_URL).newBuilder()
                        .addPathSegment(emailId).addPathSegment(newPassword).build())
                .build();

        // The reply to this first request goes to LoggingCallback only.
        client.newCall(request).enqueue(new LoggingCallback());
        /*
         * API call to change password on support
         */
        Prefs.getInstance(ChangePasswordActivity.this).getClass();
        String emailId2 = Prefs.getEmailId();
        String newPassword2 = confirmPasswordField.getText().toString();
        // The service is built with the stored auth key behind a "Basic " prefix.
        HTTPRequestCommunicator commService = HTTPRequestGenerator.getInstance()
                .build(null, "Basic " + Prefs.getInstance(this).getAuthKey());
        Call<ResponseBody> lmsCall = commService.changePasswordoNSupport(emailId2, newPassword2);
        lmsCall.enqueue(new SupportPasswordCallback());

        /*
         * API call to change password at LMS profile
         */
        String authKey = "Basic " + Prefs.getInstance(this).getAuthKey();
        HTTPRequestCommunicator communicationService = HTTPRequestGenerator.getInstance()
                .build(null, authKey);
        Prefs.getInstance(ChangePasswordActivity.this).getClass();
        String emailId3 = Prefs.getEmailId();
        // The password field's text is sent as the current-password argument and the confirm
        // field's text as the new one.
        String currentPassWord = passwordField.getText().toString();
        String newPassWord = confirmPasswordField.getText().toString();
        Call<ResponseBody> call = communicationService.changePassword(emailId3, currentPassWord, newPassWord);
        // The callback gets this activity and the Base64 header built by the caller.
        call.enqueue(new ChangePasswordCallback(this, authToken));

        // The dialog cannot be cancelled by the user, and this method does not dismiss it.
        progressDialog = new LoadingDialog(this, "Verifying...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Handles the two views registered in onCreate: the verify button and the resend text.
        switch (v.getId()) {
            case R.id.btnVerifyOtp_cp:
                verifyOtp();
                break;

            case R.id.txtVwResendCode:
                // Resending clears the typed digits and sends the same code again to the stored
                // phone; no new code is generated.
                for (EditText field : otpFields)
                    field.setText("");

                ToastUtil.showToast(this,
                        "Verification code resent.", Toast.LENGTH_LONG);
                otpFields[0].requestFocus();
                sendOtp(phone, otp);
                break;
        }
    }
}

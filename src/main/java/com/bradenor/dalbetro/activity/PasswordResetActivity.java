/*
 * Screen where a password-reset OTP is entered. onCreate binds the views, reads the email, mobile
 * and country extras, and makes a random four-digit code. It then shows where the code goes and
 * sends it: by SMS and email for Indian users, by email only otherwise. sendOtpSms posts its
 * OkHttp result back to the UI thread to update the tagline and progress panel. OtpTextWatcher
 * moves focus across the four one-digit fields. The continue and resend listeners get the whole
 * activity, so they can read its public fields.
 */
package com.bradenor.dalbetro.activity;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import ui.SnackbarFactory;
import base.BaseActivity;
import compat.ResourceAccess;
import app.util2.PasswordResetCallback;
import utils.RequestBodyFactory;
import ui.ToastUtil;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import app.listeners.PasswordResetClickListener;
import app.listeners.PasswordResetSubmitListener;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.dialog.LoadingDialog;

import retrofit2.Call;

public class PasswordResetActivity extends BaseActivity
{
    /**
     * The four boxes each hold one digit of the code. OtpTextWatcher reads them to move focus
     * forward or back.
     */
    public EditText otpOne, otpTwo, otpThree, otpFour;
    public Button   continueButton;
    public TextView mobileNumber, resendLink;
    public RelativeLayout progressBar;

    public PasswordResetActivity activity;

    /**
     * The generated code. It is kept on the activity so code holding the activity can reach it
     * after the messages are sent.
     */
    public String otp;
    public TextView tagline;
    public String   email;
    public String   mobile;
    /**
     * True when the "country" extra equals "India", ignoring case. This decides whether an SMS is
     * sent and how the destination is shown.
     */
    public boolean  isIndian;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);

        try
        {
            // The views are first read into locals and then copied into fields. Both the send
            // methods and the watchers read the fields.
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

            ImageView      headingImage   = (ImageView) findViewById(R.id.heading_image);
            TextView       headingVerify  = (TextView) findViewById(R.id.heading_verify);
            TextView       tagline        = (TextView) findViewById(R.id.content_verify);
            TextView       numberField    = (TextView) findViewById(R.id.mobile_number);
            LinearLayout   otpPinView     = (LinearLayout) findViewById(R.id.pinView);
            Button         continueField  = (Button) findViewById(R.id.continuePassword);
            EditText       otpOne         = (EditText) findViewById(R.id.one);
            EditText       otpTwo         = (EditText) findViewById(R.id.two);
            EditText       otpFour        = (EditText) findViewById(R.id.four);
            EditText       otpThree       = (EditText) findViewById(R.id.three);
            TextView       resend         = (TextView) findViewById(R.id.resend);
            RelativeLayout loadingPanel   = (RelativeLayout) findViewById(R.id.progressBar);

            this.tagline = tagline;
            mobileNumber = numberField;
            continueButton = continueField;
            this.otpOne = otpOne;
            this.otpTwo = otpTwo;
            this.otpFour = otpFour;
            this.otpThree = otpThree;
            resendLink = resend;
            progressBar = loadingPanel;

            setSupportActionBar(toolbar);
            toolbar.setBackgroundColor(ResourceAccess.color(this, R.color.colorPrimary));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // OR-ing the underline flag into the existing paint flags underlines the resend text
            // without clearing its other flags.
            resendLink.setPaintFlags(resendLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // Each watcher keeps its own field, so afterTextChanged knows which box changed and
            // where focus should go next.
            otpOne.addTextChangedListener(new OtpTextWatcher(otpOne));
            otpTwo.addTextChangedListener(new OtpTextWatcher(otpTwo));
            otpThree.addTextChangedListener(new OtpTextWatcher(otpThree));
            otpFour.addTextChangedListener(new OtpTextWatcher(otpFour));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            activity = this;
            email = getIntent().getStringExtra("email");
            mobile = getIntent().getStringExtra("mobile");
            // If the "country" extra is missing, equalsIgnoreCase throws here. The catch then
            // skips the OTP line as well, so otp stays null.
            isIndian = getIntent().getStringExtra("country").equalsIgnoreCase("India");
            // nextInt(10000) gives 0 to 9999, and "%04d" pads it to four digits. For example, 42
            // becomes "0042", which matches the four boxes.
            otp = String.format("%04d", new SecureRandom().nextInt(10000));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Show where the OTP is sent and send it
        try
        {
            // For Indian users the SMS goes first, and the email after the if/else is also sent.
            // Other users get the email only.
            if (isIndian)
            {
                tagline.setText(R.string.otp_tagline_indian);
                // The mobile number is masked to its first three and last four digits:
                // "9876543210" shows as "987XXXXXX3210". A number shorter than four characters
                // throws here, and the catch then skips both sends.
                mobileNumber.setText(mobile.substring(0, 3) + "XXXXXX" + mobile.substring(mobile.length() - 4));
                sendOtpSms(otp);
            }
            else
            {
                tagline.setVisibility(View.VISIBLE);
                mobileNumber.setVisibility(View.VISIBLE);
                tagline.setText(R.string.otp_tagline_non_indian);
                mobileNumber.setText(email);
            }
            sendOtpEmail(otp);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            // Both listeners get this activity rather than single views, so they can use its
            // fields and send methods.
            continueButton.setOnClickListener(new PasswordResetClickListener(this));
            resendLink.setOnClickListener(new PasswordResetSubmitListener(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Toolbar Up is handled as Back, and true marks the item as consumed.
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the code by email through the Retrofit service as a multipart form. A blocking loading
     * dialog stays up while the request is in flight.
     */
    public final void sendOtpEmail(String otp)
    {
        PasswordResetActivity sendFrom = activity;
        String toEmail = email;
        String subject = sendFrom.getResources().getString(R.string.recoverpass_otpmailsubject);
        View rootView = findViewById(R.id.rootLayout);
        String content = "Dear Customer,"
                + "\n\n" + otp + " "
                + activity.getResources().getString(R.string.recoverpass_otpmailcontent);

        LoadingDialog loadingDialog = new LoadingDialog(sendFrom, "Sending OTP...");
        // The dialog is made non-cancellable so the user can't dismiss it while the request is
        // still running.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        HTTPRequestCommunicator communicator = HTTPRequestGenerator.getInstance().build();
        // Basic auth header built as base64 of "api:key-" plus the mail API key. NO_WRAP keeps any
        // line break out of the header value.
        String authorization = "Basic "
                + Base64.encodeToString(("api:key-" + MSConstants.MAIL_API_KEY).getBytes(), Base64.NO_WRAP);
        RequestBody fromBody = RequestBodyFactory.create("sales@learning.example");
        RequestBody toBody = RequestBodyFactory.create(toEmail);
        RequestBody subjectBody = RequestBodyFactory.create(subject);
        RequestBody textBody = RequestBodyFactory.create(content);
        // Each form field is a separate RequestBody keyed by its part name. The service call sends
        // them as from, to, subject and text.
        HashMap<String, RequestBody> parts = new HashMap<>();
        parts.put("from", fromBody);
        parts.put("to", toBody);
        parts.put("subject", subjectBody);
        parts.put("text", textBody);
        Call<ResponseBody> call = communicator.sendOTPEmail(authorization, parts);
        // The URL string is built but not used
        Objects.toString(call.request().url());
        // The callback gets the loading dialog, the activity and the root view. It runs when the
        // request finishes, not here.
        call.enqueue(new PasswordResetCallback(loadingDialog, sendFrom, rootView));
    }

    /**
     * Asks the SMS endpoint to deliver the code with a plain GET, passing the phone and OTP as
     * query parameters. The progress panel is shown until a result arrives.
     */
    public final void sendOtpSms(String otp)
    {
        progressBar.setVisibility(View.VISIBLE);
        new OkHttpClient()
                .newCall(new Request.Builder().url(MSConstants.OTP_SMS_URL + "?phone=" + Uri.encode(mobile) + "&otp=" + otp).build())
                .enqueue(new Callback()
                {
                    @Override
                    public void onFailure(okhttp3.Call call, final IOException e)
                    {
                        e.printStackTrace();

                        // OkHttp calls back on a background thread, so every view change is posted
                        // to the UI thread.
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                SnackbarFactory.make(PasswordResetActivity.this, "Connection error occurred!").show();
                                progressBar.setVisibility(View.GONE);
                                tagline.setVisibility(View.VISIBLE);
                                tagline.setText("We could not communicate with out server check connection");
                                mobileNumber.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, Response response) throws IOException
                    {
                        // The body is read here on the background thread, before posting. string()
                        // reads the whole body, so it can be read only once.
                        final String responseText = response.body().string();
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Success needs both an "OK" anywhere in the response and a mobile
                                // number longer than nine characters. Otherwise a generic toast is
                                // shown.
                                if (responseText.contains("OK") && mobile.length() > 9)
                                {
                                    tagline.setVisibility(View.VISIBLE);
                                    mobileNumber.setVisibility(View.VISIBLE);

                                    if (isIndian)
                                    {
                                        tagline.setText(R.string.otp_tagline_indian);
                                        mobileNumber.setText(mobile.substring(0, 3) + "XXXXXX" + mobile.substring(mobile.length() - 4));
                                    }
                                    else
                                    {
                                        tagline.setText(R.string.otp_tagline_non_indian);
                                        mobileNumber.setText(email);
                                    }
                                }
                                else
                                {
                                    ToastUtil.showToast(
                                            PasswordResetActivity.this,
                                            "Something went wrong!",
                                            Toast.LENGTH_LONG);
                                }
                                // The progress panel is hidden whether the result was success or
                                // an error.
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                });
    }

    /**
     * Watches one OTP box and moves focus after each edit. A typed digit moves to the next box and
     * a cleared box moves back. For example, typing into box two focuses box three, and deleting
     * from box three focuses box two.
     */
    public final class OtpTextWatcher implements TextWatcher
    {
        public View view;

        public OtpTextWatcher(EditText v)
        {
            view = v;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public final void afterTextChanged(Editable p1)
        {
            String text = p1.toString();
            View nextView = null;
            switch (view.getId())
            {
                case R.id.one:
                    // Box one only moves forward; clearing it leaves focus where it is.
                    if (text.length() == 1)
                    {
                        nextView = otpTwo;
                    }
                    break;
                case R.id.two:
                    if (text.length() == 1)
                    {
                        nextView = otpThree;
                    }
                    else
                    {
                        // A length of zero means the digit was deleted. Any length above one moves
                        // nowhere.
                        if (text.length() == 0)
                        {
                            nextView = otpOne;
                        }
                    }
                    break;
                case R.id.three:
                    if (text.length() == 1)
                    {
                        nextView = otpFour;
                    }
                    else
                    {
                        if (text.length() == 0)
                        {
                            nextView = otpTwo;
                        }
                    }
                    break;
                case R.id.four:
                    // Box four only moves back, because there is no box after it.
                    if (text.length() == 0)
                    {
                        nextView = otpThree;
                    }
                    break;
            }
            // nextView stays null when the length matches no rule, for example pasting two
            // characters. Focus then stays put.
            if(nextView != null)
            {
                nextView.requestFocus();
            }
        }
    }
}

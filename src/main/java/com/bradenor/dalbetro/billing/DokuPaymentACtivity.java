/*
 * Runs a hosted payment page inside a WebView and then asks a payment-status endpoint whether the
 * invoice was paid. onCreate reads callback_url, amount and invoice from the starting intent, sets
 * up the WebView with JavaScript and DOM storage, loads callback_url and installs a
 * PaymentWebViewClient built with this activity. checkPaymentStatus posts the invoice number on
 * its first call and opens either the success screen or the Indonesian failed-payment screen,
 * depending on the reply. Back steps through the page history before leaving, and onDestroy
 * releases the WebView and progress dialog.
 */
package com.bradenor.dalbetro.billing;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.homework.ApiUrls;

import app.billing.PaymentLongClickListener;
import app.billing.PaymentWebViewClient;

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

public class DokuPaymentACtivity extends AppCompatActivity {

	public static final int zero = 0;
	String baseUrlWithPort = ApiUrls.baseUrlWithPort;

	public WebView webView;
	public Prefs prefs;
	public CardView overlayCard;
	public ProgressDialog progressDialog;
	public int loadCount = 0;
	public String userId = "";
	public String username = "";
	public String token = "";
	public String invoiceNo = "";
	public String callbackUrl = "";
	public String amount = "";
	public String sandboxResponseUrl = "indopayresp.php?invoice_no";
	public String productionResponseUrl = "indopayrespprod.php?invoice_no";
	public int attemptCount2 = 0, attemptCount3 = 0, attemptCount4 = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doku_payment);
		// Locking to portrait stops a rotation from recreating the activity and reloading the page
		// mid-payment.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		try {
			webView = ((WebView) findViewById(R.id.webviewDoku));
			overlayCard = ((CardView) findViewById(R.id.overWebView));
			overlayCard.setVisibility(View.GONE);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		try {
			prefs = Prefs.getInstance(this);
			loadCount = 0;
			// All three extras are read as strings; a missing one is null, and a null callbackUrl
			// is what loadUrl receives below.
			callbackUrl = getIntent().getStringExtra("callback_url");
			amount = getIntent().getStringExtra("amount");
			invoiceNo = getIntent().getStringExtra("invoice");
			prefs.getClass();
			username = Prefs.getEmailId();
			prefs.getClass();
			userId = "" + Prefs.getUserId();
			String urlParameters = "username=" + username + "&user_id=" + userId + "&token=" + token;
			urlParameters = Uri.encode(urlParameters);
			String urlEncoded = Base64.encodeToString(urlParameters.getBytes(), Base64.NO_WRAP);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Built non-cancelable but not shown here; checkPaymentStatus and onDestroy dismiss it
			// only if it is showing.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Please wait and do not press back button..");
			progressDialog.setCancelable(false);
			webView.setOnLongClickListener(new PaymentLongClickListener(0));
			webView.setLongClickable(false);
			webView.setHapticFeedbackEnabled(false);
			webView.getSettings()
			       .setDomStorageEnabled(true);
			webView.getSettings()
			       .setCacheMode(WebSettings.LOAD_DEFAULT);
			webView.getSettings()
			       .setLoadsImagesAutomatically(true);
			webView.getSettings()
			       .setPluginState(WebSettings.PluginState.ON);
			webView.getSettings()
			       .setLoadWithOverviewMode(true);
			webView.getSettings()
			       .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
			webView.getSettings()
			       .setRenderPriority(WebSettings.RenderPriority.HIGH);
			webView.getSettings()
			       .setCacheMode(WebSettings.LOAD_DEFAULT);
			webView.getSettings()
			       .setSupportZoom(true);
			webView.getSettings()
			       .setBuiltInZoomControls(true);
			webView.getSettings()
			       .setDisplayZoomControls(false);
			webView.getSettings()
			       .setAllowFileAccess(false);
			webView.getSettings()
			       .setJavaScriptEnabled(true);
			webView.getSettings()
			       .setDefaultTextEncodingName("UTF-8");
			webView.setFocusable(true);
			webView.setFocusableInTouchMode(true);
			webView.setHorizontalScrollBarEnabled(true);
			webView.setWebChromeClient(new WebChromeClient());
			webView.setPadding(zero, zero, zero, zero);
			webView.requestFocus();
			webView.getSettings()
			       .setCacheMode(WebSettings.LOAD_DEFAULT);
			// Remote debugging of page contents is enabled only when the app's manifest marks it
			// debuggable.
			WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		try {
			webView.loadUrl(callbackUrl);
			webView.setWebViewClient(new PaymentWebViewClient(this));
		}
		catch (Exception e) {
			e.getMessage();
			e.printStackTrace();
		}
	}

	public int attemptCount = 0;

	// Asks the server once whether the invoice was paid and opens the matching result screen.
	public void checkPaymentStatus() {
		// attemptCount is raised before the check, so the first call sees 1 and goes ahead while
		// later calls see 2 or more and return, sending no second request and opening no second
		// result screen.
		attemptCount++;
		if (attemptCount > 1) {
			return;
		}
		// Any visible progress dialog is closed before the request starts.
		Dialog dialog = progressDialog;
		if (dialog != null && dialog.isShowing()) {
			progressDialog.dismiss();
		}
		// A new client is built on each call, with 18 seconds to connect and 80 seconds each for
		// writing and reading.
		OkHttpClient client = new OkHttpClient.Builder()
			                      .connectTimeout(18, TimeUnit.SECONDS)
			                      .writeTimeout(80, TimeUnit.SECONDS)
			                      .readTimeout(80, TimeUnit.SECONDS)
			                      .build();
		MediaType JSON = MediaType.parse("application/json; charset=utf-8");
		RequestBody requestBody = null;
		try {
			JSONObject jsonObject = null;
			jsonObject = new JSONObject();
			jsonObject.put("payment_response_id", invoiceNo);
			jsonObject.put("country_id", 2);
			requestBody = RequestBody.create(JSON, jsonObject.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
			String exz = e.toString();
		}
		Request request = new Request.Builder()
			                  .url(MSConstants.PAYMENT_STATUS_URL)
			                  .post(requestBody)
			                  .build();
		client.newCall(request)
		      .enqueue(new Callback() {
			      @Override
			      public void onFailure(Call call, IOException e) {
				      e.printStackTrace();
				      String ex = e.toString();
				      showPaymentFailed();
			      }

			      @Override
			      public void onResponse(Call call, Response response) throws IOException {
				      if (response.isSuccessful()) {
					      try {
						      String body = response.body()
						                            .string();
						      // The body must be a JSON array: "[]" opens the failed screen and
						      // "[{...}]" the success screen. A body that is not an array only
						      // logs the JSONException and leaves this screen open.
						      JSONArray dataArray = new JSONArray(body);
						      dataArray.length();
						      // A non-empty result means the invoice was paid
						      if (dataArray.length() > 0) {
							      new Handler(Looper.getMainLooper())
								      .post(new Runnable() {
									      @Override
									      public void run() {
										      // amount is concatenated, so a missing extra reaches
										      // the success screen as the text "null".
										      startActivity(new Intent(DokuPaymentACtivity.this, SuccessAcitivity.class)
											                    .putExtra("amount", ""+amount)
											                    .putExtra("paymentMode", "Doku"));
										      // finish drops the payment page from the back stack,
										      // so Back on the next screen does not return to it.
										      finish();
									      }
								      });
						      }
						      else {
							      showPaymentFailed();
						      }
					      }
					      catch (JSONException e) {
						      e.printStackTrace();
						      String ex = e.toString();
					      }
				      }
				      else {
					      // An HTTP error status starts the failed screen straight from this
					      // background thread. Unlike showPaymentFailed, it passes amount but not
					      // invoice and does not finish this activity.
					      startActivity(new Intent(DokuPaymentACtivity.this, FailedPaymentIndonesiaActivity.class)
                                      .putExtra("amount", amount));
				      }
			      }
		      });
	}

	/** Opens the failed-payment screen for this invoice, on the main thread, and closes this one. */
	private void showPaymentFailed() {
		new Handler(Looper.getMainLooper())
			.post(new Runnable() {
				@Override
				public void run() {
					startActivity(new Intent(DokuPaymentACtivity.this, FailedPaymentIndonesiaActivity.class)
						                  .putExtra("invoice", invoiceNo)
						                  .putExtra("amount", amount));
					finish();
				}
			});
	}

	@Override
	public void onBackPressed() {
		// Back walks the page history first, and the activity only closes when no history is left.
		if (webView.canGoBack()) {
			webView.goBack();
		}
		else {
			super.onBackPressed();
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// destroy releases the WebView's resources, and a dialog still showing is dismissed so its
		// window does not outlive the activity.
		if (webView != null) {
			webView.destroy();
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}

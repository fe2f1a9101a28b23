/*
 * Shows the user's passbook in a list. onCreate sets up the toolbar and a non-cancellable loading
 * dialog. It then asynchronously requests the passbook details for the stored user id, sending a
 * Basic authorization header built from the stored auth key. PassbookCallback receives this
 * activity and the RecyclerView and handles the response; the loading dialog is a public field
 * that the callback can reach through this activity.
 */
package com.bradenor.dalbetro.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;
import app.lesson.ui.PassbookAdapter;
import base.BaseActivity;
import app.listeners.PassbookCallback;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class PassbookActivity extends BaseActivity {

	public Prefs prefs;
	public LoadingDialog loadingDialog;
	public String historyType = "OrderHistory";

	public PassbookAdapter adapter;

	public ArrayList passbookItems = new ArrayList();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_passbook);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Passbook");

		loadingDialog = new LoadingDialog(this, "Loading...");
		loadingDialog.setCancelable(false);
		loadingDialog.show();

		prefs = Prefs.getInstance(this);

		RecyclerView passbookRecycle = findViewById(R.id.passbookRecycle);

		// The shared helper context is set to this activity before the connectivity check runs.
		MediaHelper.appContext = this;

		// Check for internet connectivity
		if (!MediaHelper.isConnectedFallback()) {
			// Without a connection the activity is asked to close.
			finish();
		}

		HTTPRequestGenerator request =
				HTTPRequestGenerator.getInstance();

		// The header value is "Basic " followed by the stored auth key; the first argument is
		// passed as null.
		HTTPRequestCommunicator requestCommunicator =
				request
						.build(null, "Basic " + Prefs
								.getInstance(this).getAuthKey());

		// The user id is sent as a string, and the response is handled off this method by the
		// enqueued callback.
		requestCommunicator.getPassbookDetails(
				"" + prefs.getUserId())
				.enqueue(new PassbookCallback(this, passbookRecycle));
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}

}

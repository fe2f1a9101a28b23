/*
 * Shows a payment-failed screen with the amount from the starting intent and two ways out: retry,
 * which reopens the subscription purchase screen, and contact, which opens help. Retry, the
 * toolbar home item and the Back key each launch BuySubscriptionActivity with NEW_TASK and
 * CLEAR_TASK, so the old task is cleared rather than returned to.
 */
package com.bradenor.dalbetro.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bradenor.dalbetro.activity.HelpActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import base.BaseActivity;

public class FailedPaymentActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_failed_payment);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("Payment Failed");
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// The toolbar is installed as the action bar and then hidden, so the title set above is
		// not displayed.
		getSupportActionBar().hide();
		toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));

		Intent intent = getIntent();
		// Read as a float defaulting to 0, so a missing extra, or one stored under another type,
		// shows 0.0; for example, 499f displays as the Rs string followed by 499.0.
		float amount = intent.getFloatExtra("amount", 0);
		((TextView) findViewById(R.id.price))
			.setText(getString(R.string.Rs) + amount);
		((Button) findViewById(R.id.retry)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FailedPaymentActivity.this, BuySubscriptionActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});
		((Button) findViewById(R.id.contact)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FailedPaymentActivity.this, HelpActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, BuySubscriptionActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}
}

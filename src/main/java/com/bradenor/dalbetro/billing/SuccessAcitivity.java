package com.bradenor.dalbetro.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

/**
 * Confirms a payment the backend reported as made (extras "amount" and "paymentMode"). It shows
 * the receipt only; the subscription itself comes from the backend's subscription check, as for
 * every start. Continue, or back, goes to the lesson map.
 */
public class SuccessAcitivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);

        Intent intent = getIntent();
        String amount = intent.getStringExtra("amount");
        String mode = intent.getStringExtra("paymentMode");
        ((TextView) findViewById(R.id.txtVwSuccessAmount)).setText(amount == null ? "" : amount);
        ((TextView) findViewById(R.id.txtVwSuccessMode)).setText(mode == null ? "" : mode);
        findViewById(R.id.btnSuccessContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
    }

    public void goHome() {
        Intent intent = new Intent(this, LessonListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        goHome();
    }
}

/*
 * Forgot-password screen. The button checks the typed email, tests that the network is available,
 * then shows a blocking loading dialog and calls the recover-password service. The result goes to
 * RecoverPasswordCallback, which gets this activity.
 */
package com.bradenor.dalbetro.activity;

import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;
import compat.ResourceAccess;
import app.helpers.AppPlans;
import app.util2.DialogUtils;
import app.util2.MediaHelper;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;

import app.listeners.RecoverPasswordCallback;

import app.dialog.LoadingDialog;

public class RecoverPassword extends BaseActivity
{
    public EditText txtEmail;
    /**
     * Kept as a field rather than a local, so it stays reachable through the activity after the
     * click handler returns.
     */
    public LoadingDialog loadingDialog;
    public Button btnFrgt;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Recover Password");

        // Called only for its side effect; the returned instance is discarded.
        Prefs.getInstance(this);

        txtEmail = (EditText) findViewById(R.id.txtEmailfrgt);
        btnFrgt = (Button) findViewById(R.id.btnFrgt);
        // Masking with 0xFFFFFF drops the alpha byte before "%06X" formats the rest. For example,
        // 0xFF2E7D32 becomes "#2E7D32".
        btnFrgt.setBackground(MediaHelper.createColoredRoundButtonDrawable(String.format("#%06X", 0xFFFFFF & ResourceAccess.color(this, R.color.darkGreenTabColor)), "#546e7a", 0.0F));

        btnFrgt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String sEmail = txtEmail.getText().toString();
                boolean result = true;
                // An empty field and a malformed address show different errors. Either one sets
                // result to false and stops the request.
                if (sEmail.equals(""))
                {
                    txtEmail.setError("Please enter your email Id");
                    result = false;
                }
                else if (!Patterns.EMAIL_ADDRESS.matcher(sEmail).matches())
                {
                    txtEmail.setError("Invalid email Id");
                    result = false;
                }
                if (result)
                {
                    if (AppPlans.isNetworkAvailable(RecoverPassword.this, true))
                    {
                        String email = txtEmail.getText().toString().trim();
                        loadingDialog = new LoadingDialog(RecoverPassword.this, "Loading...");
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                        // The service is built with an empty string argument. recoverPassword's
                        // Call is enqueued, so the click handler returns at once.
                        HTTPRequestCommunicator service = HTTPRequestGenerator.getInstance().createService("");
                        service.recoverPassword(email).enqueue(new RecoverPasswordCallback(RecoverPassword.this));
                    }
                    else
                    {
                        DialogUtils.showErrorDialog(RecoverPassword.this, getResources().getString(R.string.network_problem));
                    }
                }
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Up calls onBackPressed but then still falls through to super, so false is normally
        // returned.
        if (id == android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
    }
}

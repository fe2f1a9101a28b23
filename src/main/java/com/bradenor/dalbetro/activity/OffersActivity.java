package com.bradenor.dalbetro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.dialog.TermsDialog;
import app.listeners.NasoRegistrationClickListener;
import app.listeners.OfferClickListener;
import app.listeners.OffersClickListener;
import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

/**
 * The offers screen: the money back (cashback) offer, the scholarship offer and the partner
 * registration. Each button's listener checks the offers already availed (kept in the prefs) and
 * either refuses with a snackbar on layoutOffersRoot or opens the offer's terms dialog.
 */
public class OffersActivity extends BaseActivity {

    public Prefs prefs;

    /** This activity, for the listeners that need a context or resources. */
    public OffersActivity self;

    /** Terms dialog of the cashback offer, while shown. */
    public TermsDialog firstDialog;

    /** Terms dialog of the scholarship offer, while shown. */
    public TermsDialog secondDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);
        self = this;
        prefs = Prefs.getInstance(this);

        findViewById(R.id.imgVwOffersBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btnCashbackOffer).setOnClickListener(new OfferClickListener(this, Color.WHITE));
        findViewById(R.id.btnScholarshipOffer).setOnClickListener(new OffersClickListener(this));
        findViewById(R.id.btnNasoRegistration).setOnClickListener(new NasoRegistrationClickListener(this));
    }

    /** Closes whichever terms dialog is open and forgets both. */
    public static void dismissDialogs(OffersActivity activity) {
        if (activity.firstDialog != null && activity.firstDialog.dialog != null
                && activity.firstDialog.dialog.isShowing()) {
            activity.firstDialog.dialog.dismiss();
        }
        if (activity.secondDialog != null && activity.secondDialog.dialog != null
                && activity.secondDialog.dialog.isShowing()) {
            activity.secondDialog.dialog.dismiss();
        }
        activity.firstDialog = null;
        activity.secondDialog = null;
    }

    @Override
    public void onDestroy() {
        dismissDialogs(this);
        super.onDestroy();
    }
}

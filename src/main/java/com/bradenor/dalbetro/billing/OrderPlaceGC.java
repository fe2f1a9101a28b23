package com.bradenor.dalbetro.billing;

import android.os.Bundle;

import app.billing.OrderPlaceCallback2;
import app.billing.OrderPlaceGCCallback;
import app.billing.OrderPlaceGCDokuCallback;
import app.billing.ShowProcessingTask;

import okhttp3.Callback;

/**
 * The order screen opened from BillingInfo: the same order and payment flow as OrderPlace, for the
 * plan picked on the plans list (AppPlans.selectedPlan), with its own answer handlers.
 * listAmount is the plan's list price (shown again if the payment fails), baseAmount the amount
 * sent to the payment page.
 */
public class OrderPlaceGC extends OrderPlace {

    public float listAmount;
    public int baseAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listAmount = planPrice;
        baseAmount = checkoutAmount;
    }

    @Override
    public Runnable processingTask() {
        return new ShowProcessingTask(this);
    }

    @Override
    public Callback checkoutCallback() {
        return new OrderPlaceGCCallback(this, baseAmount);
    }

    @Override
    public Callback invoiceCallback(String invoiceId) {
        return new OrderPlaceCallback2(this, invoiceId);
    }

    @Override
    public Callback dokuCallback(String invoiceId) {
        return new OrderPlaceGCDokuCallback(this, invoiceId);
    }

    @Override
    public float failedAmount() {
        return listAmount;
    }
}

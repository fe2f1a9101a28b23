package com.bradenor.dalbetro.billing;

import app.billing.OrderHistoryCallback;

import okhttp3.Callback;

/**
 * The order history outside India: the same screen as NewOrderHistory, asked for with the other
 * country id and answered by OrderHistoryCallback (server order, amounts in IDR).
 */
public class NewOrderHistoryIndo extends NewOrderHistory {

    @Override
    public int countryId() {
        return 2;
    }

    @Override
    public Callback ordersCallback() {
        return new OrderHistoryCallback(this);
    }
}

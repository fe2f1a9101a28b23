/*
 * Handles the HTTP reply for a user's order history. A successful body is parsed as a JSON array
 * into Order objects that replace the contents of history.orders. Then, on the main thread, the
 * list is reversed, the adapter refreshed and the progress view hidden. When no orders come back,
 * an empty-state layout is shown, and its subscribe button opens one of two purchase screens
 * chosen by the app domain. A non-success status shows a toast instead, and a transport failure is
 * only logged.
 */
package app.billing;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bradenor.dalbetro.billing.BuySubscription;
import com.bradenor.dalbetro.billing.BuySubscriptionActivity;
import com.bradenor.dalbetro.billing.NewOrderHistory;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.Order;
import com.bradenor.dalbetro.preference.Prefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.ToastUtil;

public final class OrderHistoryCallback2 implements Callback {
    /**
     * Screen that owns the orders list, its adapter and the layouts this callback shows or hides;
     * it also serves as the Context for intents and toasts.
     */
    public final NewOrderHistory history;

    public OrderHistoryCallback2(NewOrderHistory history) {
        this.history = history;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Network failures are only logged, so the progress view stays as it was.
        e.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The body is read up front because an OkHttp response body can be consumed only once.
        String body = response.body().string();
        if (response.isSuccessful()) {
            try {
                JSONArray jsonArray = new JSONArray(body);
                // Clearing first makes each response replace the list rather than append to it. A
                // missing key or a non-array body throws JSONException, which ends parsing with
                // the list filled only as far as it got and the UI update below never posted.
                history.orders.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Order order = new Order();
                    order.createdOn = jsonObject.getString("created_on");
                    order.orderId = jsonObject.getString("order_id");
                    // Each order carries one-element product and price lists, taken from the
                    // entry's single product and price keys.
                    ArrayList<String> purchaseProductNameList = new ArrayList<>();
                    ArrayList purchaseProductCost = new ArrayList();
                    purchaseProductNameList.add(jsonObject.getString("product"));
                    purchaseProductCost.add(jsonObject.getString("price"));
                    order.products = purchaseProductNameList;
                    order.prices = purchaseProductCost;
                    if (jsonObject.getDouble("discount_amount") > 0) {
                        jsonObject.getDouble("discount_amount");
                    }
                    order.totalAmount = jsonObject.getString("total_amount");
                    // finalAmount takes total_amount too, so both fields hold the same text.
                    order.finalAmount = jsonObject.getString("total_amount");
                    // tax_amount and country_id are required numbers; getDouble and getInt throw
                    // JSONException when they are absent or not numeric.
                    double tax = jsonObject.getDouble("tax_amount");
                    int country = jsonObject.getInt("country_id");

                    // GST details apply only to orders from India (country id 1)
                    if (country == 1) {
                        // A tax of zero still counts as GST-applicable; only a negative tax_amount
                        // clears the flag.
                        if (tax >= 0) {
                            // Delhi orders, matched only as Delhi or delhi, keep sgst and cgst
                            // when present and get a zero igst; for example, an sgst of 9 becomes
                            // the text 9.0.
                            if (jsonObject.getString("state").equals("Delhi") || jsonObject.getString("state").equals("delhi")) {
                                if (jsonObject.has("sgst"))
                                    order.sgst = "" + jsonObject.getDouble("sgst");
                                if (jsonObject.has("cgst"))
                                    order.cgst = "" + jsonObject.getDouble("cgst");
                                order.igst = "0";
                            } else {
                                order.igst = "0";
                                order.sgst = "" + jsonObject.getDouble("sgst");
                                order.cgst = "0";
                            }
                            order.gstApplicable = true;
                        } else {
                            order.gstApplicable = false;
                        }
                    } else {
                        order.gstApplicable = false;
                    }
                    history.orders.add(order);
                }

                // OkHttp delivers this callback on a background thread, but views may only be
                // changed on the main thread, so the UI work is posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        // Reversal puts the last entry of the server array first, so server order
                        // A, B, C is shown as C, B, A. It runs before notifyDataSetChanged so the
                        // adapter sees the final order.
                        Collections.reverse(history.orders);
                        history.adapter.notifyDataSetChanged();

                        history.progressLayout.setVisibility(View.GONE);
                        if (history.orders.size() > 0) {
                            history.noOrdersLayout.setVisibility(View.GONE);
                        } else {
                            history.noOrdersLayout.setVisibility(View.VISIBLE);
                            // The subscribe button gets its listener only on the empty-state path.
                            history.findViewById(R.id.subcribeNowBtn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    Prefs.getInstance(history.activity);
                                    Prefs.getAppDomain();
                                    Prefs.getInstance(history.activity);
                                    Intent intent;
                                    // An app domain of india in any letter case opens
                                    // BuySubscriptionActivity; every other domain opens
                                    // BuySubscription.
                                    if (Prefs.getAppDomain().equalsIgnoreCase("india")) {
                                        intent = new Intent(history, BuySubscriptionActivity.class);
                                        history.startActivity(intent);
                                    } else {
                                        intent = new Intent(history, BuySubscription.class);
                                        history.startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // On a non-success status the existing orders stay as they were; the user gets a toast
            // and the progress view is hidden.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    ToastUtil.showToast(history, "Sometihng went wrong!", 1);
                    history.progressLayout.setVisibility(View.GONE);
                }
            });
        }
    }
}

/*
 * Parses the order history reply into Order objects on the NewOrderHistoryIndo screen, then
 * refreshes its list on the main thread. The background thread clears and refills activity.orders
 * before posting the adapter refresh, so the adapter must show that same list. An empty result
 * reveals the no-orders panel and wires its button to BuySubscription. A non-successful reply
 * shows a toast and hides the progress layout. Network failures and malformed JSON are only
 * logged, so the progress layout stays visible.
 */
package app.billing;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bradenor.dalbetro.billing.BuySubscription;
import com.bradenor.dalbetro.billing.NewOrderHistoryIndo;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.Order;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.ToastUtil;

public final class OrderHistoryCallback implements Callback {
	public final NewOrderHistoryIndo activity;

	public OrderHistoryCallback(NewOrderHistoryIndo activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Call call, IOException e) {
		e.printStackTrace();
		e.toString();
	}

	@Override
	public final void onResponse(Call call, Response response) throws IOException {
		String string = response.body().string();
		if (response.isSuccessful()) {
			try {
				JSONArray jsonArray = new JSONArray(string);
				// The list is cleared before the loop, so a parse error partway leaves only the
				// orders read so far, and no refresh is posted.
				this.activity.orders.clear();
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each reply entry carries one product and one price, so every order gets
					// one-element lists.
					ArrayList<String> ordersList = new ArrayList<>();
					ArrayList<String> itemsPriceList = new ArrayList<>();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Order order = new Order();
					order.createdOn = jsonObject.getString("created_on");
					order.orderId = jsonObject.getString("order_id");
					ordersList.add(jsonObject.getString("product"));
					itemsPriceList.add(jsonObject.getString("price"));
					order.products = ordersList;
					order.prices = itemsPriceList;
					if (jsonObject.getDouble("discount_amount") > 0.0d) {
						jsonObject.getDouble("discount_amount");
					}
					order.totalAmount = jsonObject.getString("total_amount");
					// finalAmount is also taken from total_amount, so both fields hold the same
					// text.
					order.finalAmount = jsonObject.getString("total_amount");
					double taxAmount = jsonObject.getDouble("tax_amount");
					// GST breakdown only applies to orders from India (country_id 1)
					if (jsonObject.getInt("country_id") != 1 || !(taxAmount >= 0.0d)) {
						// For example, country_id 2, or country_id 1 with tax_amount -1, ends here
						// with GST off. country_id 1 with tax_amount 0 still counts as applicable.
						order.gstApplicable = false;
					} else {
						// Only the exact spellings Delhi and delhi take this branch. Numbers
						// become text by concatenation, so a value of 9 is stored as 9.0.
						if (jsonObject.getString("state").equals("Delhi") || jsonObject.getString("state").equals("delhi")) {
							if (jsonObject.has("sgst")) {
								order.sgst = jsonObject.getDouble("sgst") + "";
							}
							if (jsonObject.has("cgst")) {
								order.cgst = jsonObject.getDouble("cgst") + "";
							}
							order.igst = "0";
						} else {
							order.igst = "0";
							// getDouble throws when sgst is missing here, which aborts the whole
							// parse into the JSONException handler.
							order.sgst = jsonObject.getDouble("sgst") + "";
							order.cgst = "0";
						}
						order.gstApplicable = true;
					}
					this.activity.orders.add(order);
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public final void run() {
						OrderHistoryCallback.this.activity.adapter.notifyDataSetChanged();
						OrderHistoryCallback.this.activity.progressLayout.setVisibility(View.GONE);
						// A non-empty list hides the empty panel and returns before the button
						// listener is set.
						if (OrderHistoryCallback.this.activity.orders.size() > 0) {
							OrderHistoryCallback.this.activity.noOrdersLayout.setVisibility(View.GONE);
							return;
						}
						OrderHistoryCallback.this.activity.noOrdersLayout.setVisibility(View.VISIBLE);
						OrderHistoryCallback.this.activity.findViewById(R.id.subcribeNowBtn).setOnClickListener(new View.OnClickListener() {
							@Override
							public final void onClick(View view) {
								Intent intent = new Intent(OrderHistoryCallback.this.activity, BuySubscription.class);
								OrderHistoryCallback.this.activity.startActivity(intent);
							}
						});
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
				e.toString();
			}
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public final void run() {
					ToastUtil.showToast(OrderHistoryCallback.this.activity, "Sometihng went wrong!", 1);
					OrderHistoryCallback.this.activity.progressLayout.setVisibility(View.GONE);
				}
			});
		}
	}
}

/*
 * Turns a Retrofit response holding a JSON array of orders into OrderItem rows for the
 * order-history list. On success it reads the body and dismisses the progress dialog. An empty
 * body shows a missing-data alert; otherwise each array element is appended to the screen's list
 * and a new vertical adapter is attached to the given RecyclerView. A failed HTTP status only
 * closes the dialog, while a network failure also shows an error dialog.
 */
package app.listeners;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.activity.OrderHistory;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.lesson.ui.OrderHistoryAdapter;
import app.model.OrderItem;
import app.util2.LoginFlowHelper;
import app.util2.MediaHelper;

public final class OrderHistoryCallback implements Callback<ResponseBody>
{
	public final OrderHistory history;
	public final RecyclerView recyclerView;

	public OrderHistoryCallback(OrderHistory history, RecyclerView recyclerView)
	{
		this.history = history;
		this.recyclerView = recyclerView;
	}

	@Override
	public final void onResponse(Call<ResponseBody> call,
			Response<ResponseBody> response)
	{
		if (response.isSuccessful()) {
			String res = null;
			try {
				// Reading the body can fail; res then stays null and is treated as an empty reply
				// below.
				res = response.body().string();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (history.progressDialog != null)
				history.progressDialog.dismiss();
			if (res == null || res.trim().isEmpty()) {
				LoginFlowHelper.showMissingAlert(history);
				return;
			} else {
				try {
					JSONArray jsonArray = new JSONArray(res);
					// Every listed key must be present, because a missing one throws and stops the
					// loop. Items parsed before it stay in history.items, but no new adapter is
					// attached.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						String amount = jsonObject.getString("amount");
						String bankRefNo = jsonObject.getString("bankRefNo");
						String createDate = jsonObject.getString("createDate");
						String id = jsonObject.getString("id");
						String paymentAPIVender = jsonObject.getString("paymentAPIVender");
						String subPlanId = jsonObject.getString("subPlanId");
						String status = jsonObject.getString("status");
						String studentId = jsonObject.getString("studentId");
						jsonObject.getString("txnId");
						String orderId = jsonObject.getString("orderId");
						String planName = jsonObject.getString("planName");
						jsonObject.getString("validity");
						OrderItem item = new OrderItem();
						item.amount = amount;
						item.bankRef = bankRefNo;
						item.createDate = createDate;
						item.id = id;
						item.vendor = paymentAPIVender;
						item.planId = subPlanId;
						item.status = status;
						item.studentId = studentId;
						// pageNumber cycles 1, 2, 3 as the icon type, so starting at 1, four
						// orders get 1, 2, 3, 1. The value is kept on the screen and carries over
						// to the next response.
						item.iconType = history.pageNumber;
						item.orderId = orderId;
						item.planName = planName;
						// Items are appended to the screen's existing list, so repeated responses
						// accumulate rather than replace.
						history.items.add(item);
						if (history.pageNumber < 3)
							history.pageNumber++;
						else
							history.pageNumber = 1;
					}
					history.adapter = new OrderHistoryAdapter(history, history.items);
					history.getApplicationContext();
					LinearLayoutManager linearLayoutManager = new LinearLayoutManager(androidx.recyclerview.widget.RecyclerView.VERTICAL);
					recyclerView.setLayoutManager(linearLayoutManager);
					recyclerView.setItemAnimator(new DefaultItemAnimator());
					recyclerView.setAdapter(history.adapter);
				} catch (Exception e) {
					// a malformed response leaves the list as it is
				}
			}
		} else {
			if (history.progressDialog != null)
				history.progressDialog.dismiss();
			response.message();
		}
	}

	@Override
	public final void onFailure(Call<ResponseBody> call, Throwable t)
	{
		t.printStackTrace();
		if (history.progressDialog != null)
			history.progressDialog.dismiss();
		MediaHelper.showErrorDialog(history, t);
	}
}

/*
 * Fills the passbook screen from a Retrofit response containing a JSON array of point entries. A
 * successful reply is read and the loading dialog is closed. An empty body shows a missing-data
 * alert; otherwise each element becomes a PassbookItem appended to the activity's list, and a new
 * vertical adapter is attached to the RecyclerView. Read errors and network failures close the
 * dialog and show an error dialog, while an unsuccessful HTTP status only closes it.
 */
package app.listeners;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.activity.PassbookActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.lesson.ui.PassbookAdapter;
import app.model.PassbookItem;
import app.util2.LoginFlowHelper;
import app.util2.MediaHelper;

public final class PassbookCallback implements Callback<ResponseBody>
{
	public final PassbookActivity activity;
	public final RecyclerView recyclerView;

	public PassbookCallback(PassbookActivity activity, RecyclerView recyclerView) {
		this.activity = activity;
		this.recyclerView = recyclerView;
	}

	@Override
	public final void onResponse(final Call<ResponseBody> call, Response<ResponseBody> response)
	{
		if(response.isSuccessful()){
			String jSonDataString = null;
			try {
				// If reading fails, the method returns right after showing the error, so the
				// parsing below never sees a null string.
				jSonDataString = response.body().string();
			} catch (IOException e) {
				e.printStackTrace();
				activity.loadingDialog.dismiss();
				MediaHelper.showErrorDialog(activity, e);
				return;
			}
			activity.loadingDialog.dismiss();
			if(jSonDataString.trim().isEmpty()) {
				LoginFlowHelper.showMissingAlert(activity);
			}else {
				try {
					JSONArray jsonArray = new JSONArray(jSonDataString);
					// Each element must carry all nine keys. A missing key jumps to the catch,
					// which keeps entries already appended but attaches no new adapter.
					for(int i=0;i<jsonArray.length();i++){
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						String credit = jsonObject.getString("credit");
						String date = jsonObject.getString("date");
						String id = jsonObject.getString("id");
						String notes = jsonObject.getString("notes");
						String points = jsonObject.getString("points");
						String productId = jsonObject.getString("productId");
						String studentId = jsonObject.getString("studentId");
						String totalConsumed = jsonObject.getString("totalConsumed");
						String currentPoints = jsonObject.getString("currentPoints");
						PassbookItem passbookItem = new PassbookItem();
						passbookItem.credit = credit;
						passbookItem.date = date;
						passbookItem.id = id;
						passbookItem.notes = notes;
						passbookItem.points = points;
						passbookItem.productId = productId;
						passbookItem.studentId = studentId;
						passbookItem.totalConsumed = totalConsumed;
						passbookItem.currentPoints = currentPoints;
						// Entries accumulate in the activity's list across responses rather than
						// replacing it.
						activity.passbookItems.add(passbookItem);
					}
				activity.adapter = new PassbookAdapter(activity, activity.passbookItems);
				activity.getApplicationContext();
				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(androidx.recyclerview.widget.RecyclerView.VERTICAL);
				recyclerView.setLayoutManager(linearLayoutManager);
				recyclerView.setItemAnimator(new DefaultItemAnimator());
				recyclerView.setAdapter(activity.adapter);
				}catch (Exception e){
					e.printStackTrace();
					// The dialog was already dismissed above; parse errors dismiss it again.
					activity.loadingDialog.dismiss();
				}
			}
			call.toString();
		}else {
			activity.loadingDialog.dismiss();
			response.message();
		}

	}

	@Override
	public final void onFailure(final Call<ResponseBody> call, final Throwable t)
	{
		t.printStackTrace();
		activity.loadingDialog.dismiss();
		MediaHelper.showErrorDialog(activity, t);
	}
}

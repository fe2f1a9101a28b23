package app.listeners;

import com.bradenor.dalbetro.activity.AutoChatActivity;

import app.lesson.ui.AutoChatAdapter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parses the chat questions from the response and installs a fresh adapter. On a failure or a
 * response of any status, the loading dialog is dismissed even if parsing throws.
 */
public final class AutoChatResponseCallback implements Callback<ResponseBody> {

	private final AutoChatActivity activity;

	public AutoChatResponseCallback(AutoChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {
		t.printStackTrace();
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		if (!response.isSuccessful()) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			return;
		}

		try {
			// A null body throws here; the catch logs it and the dialog is still dismissed below.
			String jsonData = response.body().string();
			AutoChatActivity.parseQuestions(activity, jsonData);

			// parseQuestions must run first so that activity.questions is filled before the
			// adapter reads it.
			AutoChatAdapter adapter1 = new AutoChatAdapter(activity, activity.questions, activity.messages, activity.messageRecyclerView);
			activity.messageRecyclerView.setAdapter(adapter1);
			adapter1.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}
}

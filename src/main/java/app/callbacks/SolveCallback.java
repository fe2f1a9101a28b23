package app.callbacks;

import com.bradenor.dalbetro.activity.ChatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.helpers.AppPlans;
import okhttp3.Response;
import ui.ToastUtil;

/**
 * Handles a chat server reply on the main thread. Kind 1 is the reply to the chat sign-up: the
 * new user's id, name and token are kept on the chat screen and the solved questions are loaded;
 * an "exception" reply is reported.
 */
public final class SolveCallback implements Runnable {

    public static final int KIND_REGISTER = 1;

    public final ChatActivity activity;
    public final Response response;
    public final String body;
    public final int kind;

    public SolveCallback(ChatActivity activity, Response response, String body, int kind) {
        this.activity = activity;
        this.response = response;
        this.body = body;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != KIND_REGISTER) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.has("token")) {
                activity.senderId = jsonObject.optInt("userId", activity.senderId);
                activity.senderName = jsonObject.optString("first_name", activity.senderName);
                activity.token = jsonObject.getString("token");
                AppPlans.userId = activity.senderId;
                ChatActivity.fetchSolvedQuestions(activity);
            } else if (jsonObject.has("exception")) {
                ToastUtil.showToast(activity, "Something went wrong!", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

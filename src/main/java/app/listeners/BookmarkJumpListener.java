package app.listeners;

import app.lesson.ui.AutoChatAdapter;

import com.bradenor.dalbetro.activity.ChatActivity;
import com.bradenor.dalbetro.models.ChatMessage;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import ui.ToastUtil;

/**
 * Reply to the chat screen's request for the user's solved-question conversations (runs on an
 * OkHttp thread; the screen is updated on its main thread). The loading dialog closes; when the
 * user has a conversation, the latest one is opened and its messages are loaded, otherwise the
 * chat starts empty.
 */
public final class BookmarkJumpListener implements Callback {

    public final ChatActivity activity;

    public BookmarkJumpListener(ChatActivity activity) {
        this.activity = activity;
    }

    private void closeDialog() {
        try {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeDialog();
                ToastUtil.showToast(activity, "Something went wrong!", 1);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String body = response.body() != null ? response.body().string() : "";
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeDialog();
                try {
                    JSONObject json = new JSONObject(body);
                    JSONArray result = json.optJSONArray("result");
                    if (json.optInt("code") == 1 && result != null && result.length() > 0) {
                        ChatMessage last = new Gson().fromJson(
                                result.getJSONObject(result.length() - 1).toString(), ChatMessage.class);
                        if (last != null && last.conversationId != null) {
                            activity.conversationId = last.conversationId;
                            if (last.sender != null && last.receiver != null) {
                                activity.receiverId = last.sender == activity.senderId ? last.receiver : last.sender;
                            }
                            activity.fetchMessages();
                        }
                    } else if (AutoChatAdapter.chatMessages != null && !AutoChatAdapter.chatMessages.isEmpty()) {
                        // no conversation yet: it starts with the messages picked in the automatic chat
                        activity.sendAutoReply(activity.receiverId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

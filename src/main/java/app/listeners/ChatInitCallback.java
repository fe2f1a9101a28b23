/*
 * Handles the reply to one scripted chat message and drives the next step of the automated
 * exchange. The body is read on the network thread, then parsed and acted on inside runOnUiThread,
 * so the activity's fields are only touched on the UI thread. Each parsed reply advances
 * activity.messageIndex; while it stays below the size of AutoChatAdapter.chatMessages another
 * auto message is sent, otherwise the real message list is fetched.
 */
package app.listeners;

import com.google.gson.Gson;
import com.bradenor.dalbetro.activity.ChatActivity;
import com.bradenor.dalbetro.models.ChatMessage;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.lesson.ui.AutoChatAdapter;

public final class ChatInitCallback  implements Callback {

    public final ChatActivity activity;

    public ChatInitCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The body is read here, before switching threads, because an OkHttp body can be consumed
        // only once and the network read must not run on the UI thread.
        final String responseText = response.body().string();
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    JSONObject json = new JSONObject(responseText);
                    ChatMessage msg = new Gson().fromJson(
                            json.getJSONObject("result").toString(),
                            ChatMessage.class
                    );
                    // Example with three scripted messages: an index of 1 becomes 2 and one more
                    // message is sent; the next reply makes it 3, which is not below 3, so
                    // fetchMessages runs instead.
                    activity.messageIndex++;
                    if (activity.messageIndex < AutoChatAdapter.chatMessages.size())
                        ChatActivity.sendAutoMessage(activity, activity.receiverId);
                    else
                        activity.fetchMessages();
                } catch (JSONException e) {
                    // Malformed JSON ends the scripted chain here, since neither branch above
                    // runs.
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Handles the server's reply after the user sends a chat message. The body is read on the network
 * thread. On the UI thread the "result" object becomes a ChatMessage, which is appended to
 * activity.messages, shown, and passed on through ChatActivity.emitNewMessage. A network failure
 * or malformed JSON is only printed, so nothing is added to the list.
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

public final class ChatSendCallback  implements Callback {


    public final ChatActivity activity;

    public ChatSendCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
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
                    // The list changes before notifyDataSetChanged so the adapter's count includes
                    // the new message; scrolling to getItemCount() - 1 then shows it, e.g. a fifth
                    // message sits at position 4.
                    activity.messages.add(msg);
                    activity.adapter.notifyDataSetChanged();
                    activity.recyclerView.scrollToPosition(
                            activity.adapter.getItemCount() - 1
                    );

                    // Runs only after the local list is updated, and receives the raw result
                    // object rather than the parsed ChatMessage.
                    ChatActivity.emitNewMessage(activity, json.getJSONObject("result"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

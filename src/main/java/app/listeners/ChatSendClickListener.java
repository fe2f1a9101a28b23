package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.bradenor.dalbetro.activity.ChatActivity;
import com.bradenor.dalbetro.util.MSConstants;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * The chat's send control: posts the typed text to the open conversation, hands the server's reply to
 * ChatSendCallback (which shows it and emits it on the socket) and clears the box. An empty box sends nothing.
 */
public final class ChatSendClickListener implements View.OnClickListener {

    public final ChatActivity activity;
    public final EditText inputText;

    public ChatSendClickListener(ChatActivity activity, EditText inputText) {
        this.activity = activity;
        this.inputText = inputText;
    }

    @Override
    public final void onClick(View view) {
        if (inputText.getText().toString().trim().isEmpty()) {
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add("sender", "" + activity.senderId)
                .add("receiver", "" + activity.receiverId)
                .add("message", inputText.getText().toString())
                .add("conversation_id", "" + activity.conversationId)
                .add("sender_name", "" + activity.senderName)
                .add("isAdmin", "false")
                .build();
        Request request = new Request.Builder()
                .url(MSConstants.CHAT_SEND_MESSAGE_URL + activity.conversationId)
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "" + activity.token)
                .addHeader("cache-control", "no-cache")
                .post(formBody)
                .build();
        activity.client.newCall(request).enqueue(new ChatSendCallback(activity));
        inputText.setText("");
    }
}

/*
 * Receives the reply to a chat request made for AutoMessageReceiver. A failure is only printed,
 * and a reply can lead to an "auto_message" broadcast through receiver.broadcaster.
 */
package app.chat;

import android.content.Intent;

import app.helpers.AppPlans;

import com.bradenor.dalbetro.receiver.AutoMessageReceiver;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class NewMessageCallback implements Callback {

    public final AutoMessageReceiver receiver;
    public NewMessageCallback(AutoMessageReceiver autoMsgReceiver){
        this.receiver= autoMsgReceiver;
    }
    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body and closes it; the text itself is not used.
        response.body().string();
        // The "auto_message" broadcast with new_message true is sent only while
        // AppPlans.chatOpen is set (the chat screen is in front).
        if(AppPlans.chatOpen){
            Intent broadcastIntent = new Intent("auto_message");
            broadcastIntent.putExtra("new_message", true);
            receiver.broadcaster.sendBroadcast(broadcastIntent);
        }
    }
}

/*
 * Reacts to a broadcast by saving its conversation id, sender id, token and context in fields,
 * then requesting the conversations list asynchronously, with the result going to
 * ChatMessagesCallback. sendAutoMessage posts a form message back into that conversation using
 * those saved fields, so it gives correct values only after onReceive has filled them. Both
 * requests go through OkHttp's enqueue, so their callbacks run later on OkHttp threads rather than
 * inside onReceive.
 */
package com.bradenor.dalbetro.receiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.chat.ChatMessagesCallback;
import app.chat.NewMessageCallback;
import app.helpers.ViewHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradenor.dalbetro.util.MSConstants;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AutoMessageReceiver extends BroadcastReceiver {
    public int senderId=0;
    public String token="";
    public String conversationId;
    public Context context;
    public LocalBroadcastManager broadcaster;
    
    
    public static void sendAutoMessage(AutoMessageReceiver receiver, String msg)
    {
	OkHttpClient okHttpClient = new OkHttpClient();
	FormBody formBody = new FormBody.Builder()
	.add("sender", "-1")
	.add("receiver", ViewHelper.newBuilder("").append(receiver.senderId).toString())
	.add("message", msg + "")
	.add("conversation_id",ViewHelper.newBuilder("").append(receiver.conversationId).toString())
	.add("isAdmin", "true")
	.add("sender_name", "Auto-Generated")
	.build();
	
	Request request = new Request.Builder()
	.url(MSConstants.CHAT_MESSAGES_URL+receiver.conversationId)
	.addHeader("Content-Type", "application/json")
	.addHeader("Authorization", ViewHelper.newBuilder("").append(receiver.token).toString())
	.addHeader("cache-control", "no-cache")
	.post(formBody)
	.build();
	okHttpClient.newCall(request).enqueue(new NewMessageCallback(receiver));
    }
    
    @Override
    public final void onReceive(Context context, Intent intent)
    {
	this.context = context;
	conversationId = intent.getStringExtra("conversation_id");
	String e = intent.getStringExtra("sender_name");
	// Defaults to 0 when the intent has no "senderId" extra, which matches the field's initial
	// value.
	senderId = intent.getIntExtra("senderId", 0);
	broadcaster = LocalBroadcastManager.getInstance(context);
	token = intent.getStringExtra("token");
	
	OkHttpClient okHttpClient = new OkHttpClient();
	Request request = new Request.Builder()
	.url(MSConstants.conversationsUrl)
	.addHeader("Content-Type", "application/json")
	.addHeader("Authorization", ViewHelper.newBuilder("").append(intent.getStringExtra("token")).toString())
	.addHeader("cache-control", "no-cache")
	.build();
	// The callback gets this receiver, so it can read the fields set above.
	okHttpClient.newCall(request).enqueue(new ChatMessagesCallback(this));
    }
    
   
}

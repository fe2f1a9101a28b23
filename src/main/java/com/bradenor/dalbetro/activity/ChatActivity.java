/*
 * Runs a chat screen backed by HTTP calls and a Socket.IO socket. On create it reads the stored
 * user, takes a password from the decoded auth key and logs in; the login chain in LoginCallback
 * and LoginResponseRunnable either registers the user, re-checks their status, or stores the token
 * and sender id. Once a conversation id is known, either from sendFirstMessage or from
 * fetchMessages, the socket gets listeners for that id and connects, and incoming messages are
 * appended to the shared messages list shown by ChatAdapter. Canned messages from
 * AutoChatAdapter.chatMessages are posted in order using messageIndex, and an alarm set five
 * minutes ahead fires AutoMessageReceiver unless an incoming message cancels it first. A local
 * "auto_message" broadcast triggers fetchMessages, and onDestroy unregisters it and disconnects
 * the socket.
 */
package com.bradenor.dalbetro.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.User;
import com.bradenor.dalbetro.models.ChatMessage;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.receiver.AutoMessageReceiver;
import com.bradenor.dalbetro.util.MSConstants;

import base.BaseActivity;
import app.callbacks.SolveCallback;
import app.dialog.LoadingDialog;
import app.helpers.AppPlans;
import app.lesson.ui.AutoChatAdapter;
import app.lesson.ui.ChatAdapter;
import app.listeners.BookmarkJumpListener;
import app.listeners.ChatInitCallback;
import app.listeners.ChatSendClickListener;
import ui.ToastUtil;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat screen that sends and receives messages using <tt>Socket.IO</tt> and displays them in a
 * RecyclerView.
 */
public class ChatActivity extends BaseActivity {
    /**
     * Shared client created in onCreate and used by login, fetchMessages and fetchSolvedQuestions,
     * so those must not run before onCreate; the other request methods build their own clients.
     */
    public OkHttpClient client;
    public List<ChatMessage> messages = new ArrayList<ChatMessage>();
    public String tag = "ChatActivity";
    public ChatAdapter adapter;
    public RecyclerView recyclerView;
    public Socket socket;
    /**
     * Empty until sendFirstMessage or fetchMessages sets it; it is both a URL suffix and the
     * socket event name that messageListener listens on.
     */
    public String conversationId = "";
    public String senderName;
    public int senderId;
    public String lastName;
    public String email;
    public String mobileNumber;
    public String password;
    /**
     * Stays 0 until fetchMessages copies it from the first loaded message.
     */
    public int receiverId = 0;
    /**
     * Set true when the first-message response arrives and reset to false by sendAutoMessage;
     * emitNewMessage reads it to decide whether to tag the outgoing data.
     */
    public boolean firstMessageSent = false;
    public AlarmManager alarmManager;
    public PendingIntent alarmIntent;
    public LoadingDialog progressDialog;
    /**
     * Becomes true only after fetchMessages loads a non-empty history and connects the socket.
     */
    public boolean isReady = false;


    /**
     * Starts true, so connectListener re-sends "add user" only on a reconnect that follows
     * disconnectListener setting this to false.
     */
    public Boolean connected = true;
    public String token = "";
    /**
     * Position of the next canned entry in AutoChatAdapter.chatMessages; sendFirstMessage advances
     * it and sendAutoMessage reads it.
     */
    public int messageIndex = 0;
    public Prefs prefs;

    /**
     * Sets the flag on the UI thread so the reads in connectListener happen on that same thread.
     */
    public Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    connected = false;
                }
            });
        }
    };

    /**
     * Registered for both "connect_error" and "connect_timeout"; its runnable is empty, so neither
     * event changes connected.
     */
    public Emitter.Listener connectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }
            });

        }
    };

    public Emitter.Listener messageListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Assumes the socket payload is a JSON object whose "message" field is itself
                    // a JSON string, which Gson parses a second time into a ChatMessage.
                    final JSONObject data = (JSONObject) args[0];
                    try {
                        ChatMessage chatMessage = new Gson().fromJson(data.getString("message"), ChatMessage.class);

                        messages.add(chatMessage);
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        // An arriving message cancels the pending inactivity alarm from
                        // scheduleAutoMessage, so AutoMessageReceiver does not fire for this
                        // round.
                        if (alarmManager != null && alarmIntent != null) {
                            alarmManager.cancel(alarmIntent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    public Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: connect (connected already true, nothing emitted), then disconnect
                    // (false), then reconnect: "add user" is emitted once and the flag goes back
                    // to true.
                    if (!connected) {
                        if (senderName != null) {
                            socket.emit("add user", senderName);
                        }
                        connected = true;
                    }
                }
            });
        }
    };

    /**
     * Issues a GET whose path ends in the email and password segments; whatever the server
     * answers, login is run again. Because LoginResponseRunnable calls this method on status 2,
     * each status 2 reply leads to another check and another login.
     */
    public void checkUserStatus(final String email, final String password) {
        Request request = new Request.Builder()
                .url(HttpUrl.get(MSConstants.CHAT_USER_STATUS_URL).newBuilder()
                        .addPathSegment(email).addPathSegment(password).build())
                .build();

        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read only to consume it; its content is not inspected before login
                // is retried.
                response.body().string();
                login(email, password);
            }
        });
    }

    /**
     * Posts the first message of a new conversation as form fields; the response supplies the
     * conversation id, and only after that does the socket get wired and connected.
     */
    public void sendFirstMessage(String message, boolean isAdmin) {
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("sender", "" + senderId)
                .add("receiver", "" + receiverId)
                .add("message", "" + message)
                .add("sender_name", "" + senderName)
                .add("isAdmin", "" + isAdmin)
                .build();
        Request request = new Request.Builder()
                .url(MSConstants.CHAT_FIRST_MESSAGE_URL)
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "" + token)
                .addHeader("cache-control", "no-cache")
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String myResponse = response.body().string();
                // Runs on the network thread before the UI block below, and sendAutoMessage at the
                // end of that block sets it back to false.
                firstMessageSent = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(myResponse);
                            ChatMessage chatMessage = new Gson()
                                    .fromJson(jsonObject.getJSONObject("result").toString(), ChatMessage.class);
                            messages.add(chatMessage);
                            // Every socket subscription and later send URL depends on this id; if
                            // "result" is missing, getJSONObject throws, and the catch skips all
                            // socket setup.
                            conversationId = chatMessage.conversationId;

                            // A new adapter over the same messages list is attached, so items
                            // added later by messageListener show up after notifyDataSetChanged.
                            adapter = new ChatAdapter(ChatActivity.this, messages);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            messageIndex++;
                            // Listeners are added without calling off() first, unlike
                            // fetchMessages, so any listeners already on the socket stay
                            // registered.
                            socket.on("connect", connectListener);
                            socket.on("disconnect", disconnectListener);
                            socket.on("connect_error", connectErrorListener);
                            socket.on("connect_timeout", connectErrorListener);
                            socket.on(conversationId, messageListener);
                            socket.connect();
                            // Arms the five-minute alarm and then posts the next canned entry;
                            // messageIndex was already incremented, so sendAutoMessage picks entry
                            // 1 after entry 0 went out.
                            scheduleAutoMessage();
                            sendAutoMessage(ChatActivity.this, receiverId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * Loads the conversation history, replaces the messages list with it and rewires the socket
     * for the conversation id found in it; it is called when messageReceiver gets a broadcast
     * whose "new_message" extra is true.
     */
    public void fetchMessages() {
        Request request = new Request.Builder()
                .url(MSConstants.CHAT_MESSAGES_URL + conversationId)
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "" + token)
                .addHeader("cache-control", "no-cache")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The final 1 is the duration argument passed to ToastUtil.
                        ToastUtil.showToast(ChatActivity.this, "Something went wrong!", 1);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String myResponse = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject jsonObject = new JSONObject(myResponse);
                            // Any code other than 1 leaves the list, adapter and socket untouched.
                            if (jsonObject.optInt("code") == 1) {
                                JSONArray array = jsonObject.getJSONArray("result");

                                Type type = new ChatMessageListTypeToken().getType();
                                // Replaces the list object itself, which is why a new ChatAdapter
                                // is created instead of notifying the old one.
                                messages = new Gson().fromJson(array.toString(), type);
                                // An empty result array throws here; the broad catch swallows it,
                                // so isReady stays false and the socket is not touched.
                                conversationId = messages.get(0).conversationId;
                                receiverId = messages.get(0).receiver;
                                adapter = new ChatAdapter(ChatActivity.this, messages);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                // Removing every listener first keeps repeated fetches from
                                // stacking duplicate handlers, and also drops any handler tied to
                                // an older conversation id.
                                socket.off();
                                socket.on("connect", connectListener);
                                socket.on("disconnect", disconnectListener);
                                socket.on("connect_error", connectErrorListener);
                                socket.on("connect_timeout", connectErrorListener);
                                socket.on(conversationId, messageListener);
                                socket.connect();
                                isReady = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }


    /**
     * Logs in with the email and password as path segments; HttpUrl's builder encodes them, so
     * characters such as '/' do not split the path. The reply goes to LoginCallback, which keeps
     * both values in case the status needs a re-check.
     */
    public void login(final String email, final String password) {
        Request request = new Request.Builder()
                .url(HttpUrl.get(MSConstants.CHAT_BASE_URL + "login/").newBuilder()
                        .addPathSegment(email).addPathSegment(password).build())
                .build();

        client.newCall(request).enqueue(new LoginCallback(this, email, password));
    }

    /**
     * Called once login succeeds and token is set; it shows a dialog that cannot be cancelled and
     * hands the reply to BookmarkJumpListener.
     */
    public static void fetchSolvedQuestions(ChatActivity activity) {
        activity.progressDialog = new LoadingDialog(activity,
                activity.getResources().getString(R.string.pleaseWaitSolvedQuestions));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        Request request = new Request.Builder()
                .url(MSConstants.SOLVED_QUESTIONS_URL)
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "" + activity.token)
                .addHeader("cache-control", "no-cache")
                .build();
        activity.client.newCall(request).enqueue(new BookmarkJumpListener(activity));
    }

    /**
     * Sends a chat message over the socket once the user is known and the socket is connected.
     */
    public static void emitNewMessage(ChatActivity activity, JSONObject data) {
        // If the sender name is unknown or the socket is not connected, the message is dropped
        // without any feedback.
        if (activity.senderName != null && activity.socket.connected()) {
            if (activity.firstMessageSent) {
                try {
                    // Puts the flag into the caller's JSONObject itself, so the caller's data also
                    // carries "isFirstMessage" afterwards.
                    data.put("isFirstMessage", true);
                    activity.socket.emit("new_message", data.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                activity.socket.emit("new_message", data.toString());
            }
        }
    }


    /**
     * Posts the canned entry at messageIndex to the conversation's send URL; it does nothing once
     * messageIndex reaches the list size.
     */
    public static void sendAutoMessage(ChatActivity activity, int flag) {
        if (activity.messageIndex < AutoChatAdapter.chatMessages.size()) {
            final ChatMessage message = new ChatMessage();
            message.messageId = AutoChatAdapter.chatMessages.get(activity.messageIndex).messageId;
            // With a one-entry list the text comes from the representativeChatText resource
            // instead of the entry; for example, size 1 and index 0 send that resource text.
            String messageBody = AutoChatAdapter.chatMessages.size() == 1 ?
                    activity.getString(R.string.representativeChatText)
                    : AutoChatAdapter.chatMessages.get(activity.messageIndex).message;
            message.message = AutoChatAdapter.chatMessages.get(activity.messageIndex).message;
            message.isAdmin = AutoChatAdapter.chatMessages.get(activity.messageIndex).isAdmin;
            message.sender = activity.senderId;
            message.receiver = flag;
            boolean isAdmin = AutoChatAdapter.chatMessages.get(activity.messageIndex).isAdmin;
            OkHttpClient client = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("sender", "" + activity.senderId)
                    .add("receiver", "" + activity.receiverId)
                    .add("message", "" + messageBody)
                    .add("conversation_id", "" + activity.conversationId)
                    .add("sender_name", "" + activity.senderName)
                    .add("isAdmin", "" + isAdmin)
                    .build();
            Request request = new Request.Builder()
                    .url(MSConstants.CHAT_SEND_MESSAGE_URL + activity.conversationId)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "" + activity.token)
                    .addHeader("cache-control", "no-cache")
                    .post(formBody)
                    .build();
            // Reset before the request is queued, so a later emitNewMessage no longer adds the
            // isFirstMessage tag.
            activity.firstMessageSent = false;
            // The response is handled by ChatInitCallback.
            client.newCall(request).enqueue(new ChatInitCallback(activity));

        }
    }

    /**
     * Starts the canned exchange; it needs messageIndex to be inside AutoChatAdapter.chatMessages,
     * because get(messageIndex) throws otherwise. The text goes through sendFirstMessage, which
     * opens the conversation and then chains into sendAutoMessage. With a one-entry list, the
     * second step finds 1 < 1 false and stops.
     */
    public void sendAutoReply(int flag) {
        final ChatMessage message = new ChatMessage();
        message.messageId = AutoChatAdapter.chatMessages.get(messageIndex).messageId;
        String messageBody = AutoChatAdapter.chatMessages.size() == 1 ?
                getString(R.string.representativeChatText)
                : AutoChatAdapter.chatMessages.get(messageIndex).message;
        message.message = AutoChatAdapter.chatMessages.get(messageIndex).message;
        message.isAdmin = AutoChatAdapter.chatMessages.get(messageIndex).isAdmin;
        message.sender = senderId;
        message.receiver = flag;
        sendFirstMessage(messageBody, AutoChatAdapter.chatMessages.get(messageIndex).isAdmin);
    }


    /**
     * method to schedule auto message after 5 minutes of inactivity
     */
    public void scheduleAutoMessage() {
        // The extras give AutoMessageReceiver everything it needs to post without this activity:
        // sender, receiver, conversation id, token and name.
        Intent intent = new Intent(this, AutoMessageReceiver.class);
        intent.putExtra("senderId", senderId);
        intent.putExtra("receiver", receiverId);
        intent.putExtra("conversation_id", conversationId);
        intent.putExtra("token", token);
        intent.putExtra("sender_name", senderName);
        // The request code and target component are the same on every call, so alarmIntent matches
        // the alarm that messageListener cancels.
        alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 234324243, intent, 0);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // 1000 * 60 * 5 = 300000 ms, or five minutes after now, in wall-clock time that can
            // wake the device.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 60 * 5), alarmIntent);
        }
    }


    /**
     * Creates the chat account from the stored profile fields when login reports status 0; the
     * reply is passed with its body to SolveCallback on the UI thread.
     */
    public void registerUser() {
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("first_name", "" + senderName)
                .add("last_name", "" + lastName)
                .add("mobile_number", "" + mobileNumber)
                .add("email", "" + email)
                .add("password", "" + password)
                .build();
        Request request = new Request.Builder()
                .url(MSConstants.CHAT_REGISTER_URL)
                .addHeader("Content-Type", "application/json")
                .addHeader("cache-control", "no-cache")
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String myResponse = response.body().string();
                runOnUiThread(new SolveCallback(ChatActivity.this, response, myResponse, 1));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_messages);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        prefs = Prefs.getInstance(this);

        client = new OkHttpClient();
        IO.Options options = new IO.Options();
        options.secure = true;

        try {
            socket = IO.socket(MSConstants.CHAT_SOCKET_URL, options);
        } catch (URISyntaxException e) {
            // A malformed socket URL ends in a crash here, not in a chat without a socket.
            throw new RuntimeException(e);
        }

        User user = prefs.getUser();
        senderName = user.firstName;
        lastName = user.lastName;
        email = user.email;
        mobileNumber = user.mobile;
        // The auth key is Base64-decoded and the text after the last ':' is taken, so a made-up
        // "name:secret" gives "secret"; with no ':', lastIndexOf returns -1, the substring starts
        // at 0, and the whole text is used.
        String userAuth = new String(Base64.decode(user.authKey, Base64.DEFAULT));
        password = userAuth.substring(userAuth.lastIndexOf(":") + 1);
        getSupportActionBar().setTitle("Hello " + senderName);

        // Login runs asynchronously and its callbacks use recyclerView and other views, which are
        // assigned right after this call on the same UI thread before any callback can run.
        login(email, password);


        recyclerView = (RecyclerView) findViewById(R.id.reyclerview_message_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        final EditText inputText = (EditText) findViewById(R.id.edittext_chatbox);
        findViewById(R.id.button_chatbox_send).setOnClickListener(new ChatSendClickListener(this, inputText));
        // Registered here and unregistered in onDestroy, so broadcasts are handled for the whole
        // life of the activity, even while it is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("auto_message"));

    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume but cleared only in onDestroy, so it stays true while the activity is
        // paused or stopped.
        AppPlans.chatOpen = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppPlans.chatOpen = false;
        LocalBroadcastManager.getInstance(ChatActivity.this).unregisterReceiver(messageReceiver);
        // Disconnecting and then removing all listeners keeps socket events from reaching views of
        // the destroyed activity.
        socket.disconnect();
        socket.off();
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a true "new_message" extra triggers a reload; a missing extra defaults to
            // false.
            boolean message = intent.getBooleanExtra("new_message", false);
            if (message) {
                fetchMessages();
            }
        }
    };

}

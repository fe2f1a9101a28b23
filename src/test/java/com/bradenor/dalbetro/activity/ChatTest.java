package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.bradenor.dalbetro.activity.LessonDownloadTest.findText;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import app.lesson.ui.AutoChatAdapter;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.User;
import com.bradenor.dalbetro.models.ChatMessage;
import com.bradenor.dalbetro.receiver.AutoMessageReceiver;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.google.android.material.chip.Chip;
import com.google.gson.JsonObject;

import app.listeners.ChatSendCallback;

import okhttp3.FormBody;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer();
        server.start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }


    static void signIn(int userId, String name, String email, String password) {
        Prefs.createInstance(RuntimeEnvironment.getApplication());
        User u = new User();
        u.userId = userId;
        u.firstName = name;
        u.email = email;
        Prefs.saveUser(u);
        Prefs.sharedPreferences.edit().putString("authKey",
                Base64.encodeToString((email + ":" + password).getBytes(), Base64.NO_WRAP)).apply();
    }

    @Test
    public void aMessageOneUserSendsReachesTheOtherUsersOpenChatThroughTheSocket() throws Exception {
        // Asha asks for a representative: her conversation starts and her chat socket connects
        signIn(10071, "Asha", "asha@example.com", "secret34");
        AutoChatAdapter.chatMessages = new ArrayList<ChatMessage>();
        ChatMessage picked = new ChatMessage();
        picked.message = "Please explain question 4";
        picked.isAdmin = false;
        AutoChatAdapter.chatMessages.add(picked);
        ChatActivity asha = Robolectric.buildActivity(ChatActivity.class).setup().get();
        waitFor(() -> asha.socket.connected() && !asha.conversationId.isEmpty());
        assertTrue(asha.socket.connected());

        // Ravi, the representative, has answered in her conversation; his chat screen opens it
        signIn(10072, "Ravi", "ravi@example.com", "secret56");
        AutoChatAdapter.chatMessages = new ArrayList<ChatMessage>();
        ChatActivity first = Robolectric.buildActivity(ChatActivity.class).setup().get();
        waitFor(() -> !first.token.isEmpty());
        JsonObject reply = new JsonObject();
        reply.addProperty("sender", first.senderId);
        reply.addProperty("receiver", asha.senderId);
        reply.addProperty("message", "Sure, which part?");
        reply.addProperty("isAdmin", true);
        reply.addProperty("timestamp", "2026-01-05T10:00:00.000Z");
        reply.addProperty("conversation_id", asha.conversationId);
        server.adminInsert("chat_messages", reply);
        ChatActivity ravi = Robolectric.buildActivity(ChatActivity.class).setup().get();
        waitFor(() -> ravi.isReady && ravi.socket.connected());
        assertEquals(asha.conversationId, ravi.conversationId);

        // Asha sends a message; the reply to her send emits it over her socket, and it shows on Ravi's screen
        Request send = new Request.Builder().url(MSConstants.CHAT_SEND_MESSAGE_URL + asha.conversationId)
                .addHeader("Authorization", asha.token)
                .post(new FormBody.Builder().add("sender", "" + asha.senderId).add("receiver", "" + first.senderId)
                        .add("message", "The second step").add("conversation_id", asha.conversationId)
                        .add("sender_name", asha.senderName).add("isAdmin", "false").build())
                .build();
        asha.client.newCall(send).enqueue(new ChatSendCallback(asha));
        waitFor(() -> findText(ravi.recyclerView, "The second step") != null);
        assertNotNull(findText(ravi.recyclerView, "The second step"));
        assertNotNull(findText(asha.recyclerView, "The second step"));
    }

    @Test
    public void chatSendsTheChosenQuestionWhichTheBackendStoresAndListsOnReturn() throws Exception {
        // the signed-in user, as the login stores it
        Prefs.createInstance(RuntimeEnvironment.getApplication());
        User u = new User();
        u.userId = 10055;
        u.firstName = "Meera";
        u.email = "meera@example.com";
        u.mobile = "9876511111";
        Prefs.saveUser(u);
        Prefs.sharedPreferences.edit().putString("authKey",
                Base64.encodeToString("meera@example.com:secret12".getBytes(), Base64.NO_WRAP)).apply();
        // "talk to a representative" picked in the automatic chat
        AutoChatAdapter.chatMessages = new ArrayList<ChatMessage>();
        ChatMessage picked = new ChatMessage();
        picked.message = "Talk to a representative";
        picked.isAdmin = false;
        AutoChatAdapter.chatMessages.add(picked);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        waitFor(() -> chat.adapter != null && findText(chat.recyclerView, "Talk to a representative") != null);
        assertNotNull(findText(chat.recyclerView, "Talk to a representative"));
        String conversation = chat.conversationId;
        assertNotNull(conversation);

        // back on the screen later, with nothing picked to send: the stored message is fetched from the backend
        AutoChatAdapter.chatMessages = new ArrayList<ChatMessage>();
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class).setup().get();
        waitFor(() -> again.adapter != null && findText(again.recyclerView, "Talk to a representative") != null);
        assertEquals(conversation, again.conversationId);
        assertNotNull(findText(again.recyclerView, "Talk to a representative"));
    }

    @Test
    public void autoChatGreetsTheLoggedInUserByName() throws Exception {
        SignUpLoginTest.signUpAtBackend("Meera", "meera@example.com", "pass1234", "9123456780");
        assertNotNull(SignUpLoginTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "meera@example.com", "pass1234"));

        AutoChatActivity chat = Robolectric.buildActivity(AutoChatActivity.class).setup().get();
        assertEquals("Hello Meera", String.valueOf(chat.getSupportActionBar().getTitle()));
    }

    /** The chips now on the screen, newest last. */
    private static void chips(View v, List<Chip> found) {
        if (v instanceof Chip && v.isShown() && v.isEnabled()) {
            found.add((Chip) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                chips(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    @Test
    public void anAutoMessageShowsInTheOpenChatWhenNobodyHasAnswered() throws Exception {
        // needs the backend stand-in's auto-chat question tree (issue 21), with "Talk to a representative" among its chips
        SignUpLoginTest.signUpAtBackend("Tara", "tara@example.com", "pass1234", "9123456781");
        assertNotNull(SignUpLoginTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "tara@example.com", "pass1234"));
        AutoChatActivity auto = Robolectric.buildActivity(AutoChatActivity.class).setup().get();
        String talk = auto.getString(R.string.talkToRepresentative);
        View[] asked = {null};
        for (int step = 0; step < 6 && !auto.isFinishing(); step++) {
            List<Chip> found = new ArrayList<>();
            UserInput.waitFor(() -> {
                found.clear();
                chips(auto.getWindow().getDecorView(), found);
                return !found.isEmpty() && found.get(found.size() - 1).getParent() != asked[0];
            });
            assertTrue("no question chips from the backend", !found.isEmpty());
            ViewGroup newest = (ViewGroup) found.get(found.size() - 1).getParent();
            asked[0] = newest;
            Chip pick = (Chip) newest.getChildAt(0);
            for (Chip c : found) {
                if (talk.contentEquals(c.getText())) pick = c;
            }
            UserInput.tap(pick);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        AlarmManager alarms = chat.getSystemService(AlarmManager.class);
        UserInput.waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);

        // five quiet minutes later the alarm goes off and the system hands its broadcast to the manifest's receiver
        Intent alarm = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
        new AutoMessageReceiver().onReceive(chat, alarm);
        String later = chat.getString(R.string.later_message);
        UserInput.waitFor(() -> findText(chat.recyclerView, later) != null);
        assertNotNull(findText(chat.recyclerView, later));
    }
}

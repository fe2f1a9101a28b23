package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.bradenor.dalbetro.activity.LessonDownloadTest.findText;

import android.app.Activity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.EditText;

import app.lesson.ui.AutoChatAdapter;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.ChatMessage;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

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

    /** An account the user made, logged in on the log-in screen. */
    static void signIn(String name, String email, String password) throws Exception {
        SignUpLoginTest.signUpAtBackend(name, email, password, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(SignUpLoginTest.logIn(login, email, password));
    }

    /** Types text into the focused view of a's window, a key at a time, as the keyboard does. */
    static void typeKeys(Activity a, String text) {
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            a.dispatchKeyEvent(key);
        }
    }

    /** The user types text into the chat box and taps the send control. */
    static void send(ChatActivity chat, String text) {
        EditText box = chat.findViewById(R.id.edittext_chatbox);
        UserInput.tap(box);
        typeKeys(chat, text);
        assertEquals(text, box.getText().toString());
        UserInput.tap(chat.findViewById(R.id.button_chatbox_send));
        assertEquals("", box.getText().toString());
    }

    @Test
    public void twoUsersTypeAndSendMessagesAndEachSeesTheOthersLive() throws Exception {
        // Asha asks for a representative: her conversation starts and her chat socket connects
        signIn("Asha", "asha@example.com", "secret34");
        AutoChatAdapter.chatMessages = new ArrayList<ChatMessage>();
        ChatMessage picked = new ChatMessage();
        picked.message = "Please explain question 4";
        picked.isAdmin = false;
        AutoChatAdapter.chatMessages.add(picked);
        ChatActivity asha = Robolectric.buildActivity(ChatActivity.class).setup().get();
        UserInput.waitFor(() -> asha.socket.connected() && !asha.conversationId.isEmpty());
        assertTrue(asha.socket.connected());

        // Ravi, the representative, has answered in her conversation; his chat screen opens it
        signIn("Ravi", "ravi@example.com", "secret56");
        AutoChatAdapter.chatMessages = new ArrayList<ChatMessage>();
        ChatActivity first = Robolectric.buildActivity(ChatActivity.class).setup().get();
        UserInput.waitFor(() -> !first.token.isEmpty());
        JsonObject reply = new JsonObject();
        reply.addProperty("sender", first.senderId);
        reply.addProperty("receiver", asha.senderId);
        reply.addProperty("message", "Sure, which part?");
        reply.addProperty("isAdmin", true);
        reply.addProperty("timestamp", "2026-01-05T10:00:00.000Z");
        reply.addProperty("conversation_id", asha.conversationId);
        server.adminInsert("chat_messages", reply);
        ChatActivity ravi = Robolectric.buildActivity(ChatActivity.class).setup().get();
        UserInput.waitFor(() -> ravi.isReady && ravi.socket.connected());
        assertEquals(asha.conversationId, ravi.conversationId);

        // each types two messages and sends them; each message shows on both screens
        String[][] turns = {{"asha", "The second step"}, {"ravi", "Divide both sides by 2"},
                {"asha", "Then x is 3"}, {"ravi", "Yes, well done"}};
        for (String[] turn : turns) {
            send(turn[0].equals("asha") ? asha : ravi, turn[1]);
            UserInput.waitFor(() -> findText(asha.recyclerView, turn[1]) != null && findText(ravi.recyclerView, turn[1]) != null);
            assertNotNull(turn[1], findText(asha.recyclerView, turn[1]));
            assertNotNull(turn[1], findText(ravi.recyclerView, turn[1]));
        }
    }

    @Test
    public void chatSendsTheChosenQuestionWhichTheBackendStoresAndListsOnReturn() throws Exception {
        signIn("Meera", "meera@example.com", "secret12");
        // "talk to a representative" picked in the automatic chat
        AutoChatAdapter.chatMessages = new ArrayList<ChatMessage>();
        ChatMessage picked = new ChatMessage();
        picked.message = "Talk to a representative";
        picked.isAdmin = false;
        AutoChatAdapter.chatMessages.add(picked);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        UserInput.waitFor(() -> chat.adapter != null && findText(chat.recyclerView, "Talk to a representative") != null);
        assertNotNull(findText(chat.recyclerView, "Talk to a representative"));
        String conversation = chat.conversationId;
        assertNotNull(conversation);

        // back on the screen later, with nothing picked to send: the stored message is fetched from the backend
        AutoChatAdapter.chatMessages = new ArrayList<ChatMessage>();
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class).setup().get();
        UserInput.waitFor(() -> again.adapter != null && findText(again.recyclerView, "Talk to a representative") != null);
        assertEquals(conversation, again.conversationId);
        assertNotNull(findText(again.recyclerView, "Talk to a representative"));
    }
}

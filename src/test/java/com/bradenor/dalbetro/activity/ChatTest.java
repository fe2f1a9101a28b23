package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.bradenor.dalbetro.activity.LessonDownloadTest.findText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import android.app.AlarmManager;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;

import app.lesson.ui.AutoChatAdapter;

import com.bradenor.dalbetro.db.bean.User;
import com.bradenor.dalbetro.models.ChatMessage;
import com.bradenor.dalbetro.receiver.AutoMessageReceiver;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.google.android.material.chip.Chip;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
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
        // the help chat's questions, as the maker's staff enter them
        server.adminAddChatQuestion(1, true, "A question about a lesson", "", 2);
        server.adminAddChatQuestion(2, false, "Please explain question 4", "See the worked example in the lesson.");
        server.adminAddChatQuestion(105, false, "Talk to a representative", "");
        server.adminAddChatQuestion(106, false, "Back to the main questions", "");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** An account the user made, with a subscription (an unpaid user's drawer stays locked), logged in from the launcher. */
    static LessonListActivity signIn(String name, String email, String password) throws Exception {
        SignUpLoginTest.signUpAtBackend(name, email, password, null);
        server.adminSetSubscription(email, LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(30) + "T00:00:00.000Z", 999);
        return SignUpLoginTest.logInFromTheLauncher(email, password);
    }

    /**
     * The lesson list's "Chat with us", in its toolbar's overflow menu (the list's coach marks tapped away first, at the
     * thing each highlights), and the help chat it opens.
     */
    static AutoChatActivity openHelpChat(LessonListActivity lessons) throws Exception {
        ViewGroup decor = (ViewGroup) lessons.getWindow().getDecorView();
        ArrayList<View> overflow = new ArrayList<>();
        lessons.toolbar.findViewsWithText(overflow, "More options", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (int round = 0; round < 30; round++) {
            View top = decor.getChildAt(decor.getChildCount() - 1), item = null;
            List<View> windows = ScreenInteractionTest.field(Class.forName("android.view.WindowManagerGlobal")
                    .getMethod("getInstance").invoke(null), "mViews");
            for (View w : windows) {
                if (w != decor && findText(w, lessons.getString(R.string.menu_chat)) != null) item = findText(w, lessons.getString(R.string.menu_chat));
            }
            if (top.getClass().getName().contains("PromptLayer")) {
                Rect spot = ((showcase.TapTarget) ScreenInteractionTest.field(top, "this$0")).target.getBounds();
                long t = android.os.SystemClock.uptimeMillis();
                for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                    decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, spot.exactCenterX(), spot.exactCenterY(), 0));
                }
            } else if (item != null) {
                UserInput.tap(item);
                LessonDownloadTest.idle(500); // the menu acts on a tap once its pressed state has shown
                return Robolectric.buildActivity(AutoChatActivity.class,
                        com.bradenor.dalbetro.myschool.MySchoolTest.next(AutoChatActivity.class)).setup().get();
            } else {
                UserInput.tap(overflow.get(0));
            }
            LessonDownloadTest.idle(500);
        }
        throw new AssertionError("Chat with us was not reached");
    }

    /** The first view showing text on a's window, or null. */
    static View seen(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        return v != null && v.isShown() && v.getGlobalVisibleRect(new Rect()) ? v : null;
    }

    /** In the help chat the user taps each chip in turn (the list scrolls to the answer shortly after); the chat screen that the last one opens. */
    static ChatActivity helpChat(AutoChatActivity help, String... chips) throws InterruptedException {
        for (String chip : chips) {
            SignUpLoginTest.waitAsTimePasses(() -> seen(help, chip) != null);
            UserInput.tap(seen(help, chip));
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChatActivity.class, next).setup().get();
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
        // Asha asks the help chat for a representative: her conversation starts and her chat socket connects
        LessonListActivity ashas = signIn("Asha", "asha@example.com", "secret34");
        ChatActivity asha = helpChat(openHelpChat(ashas), "A question about a lesson", "Please explain question 4", "Talk to a representative");
        UserInput.waitFor(() -> asha.socket.connected() && !asha.conversationId.isEmpty());
        assertTrue(asha.socket.connected());

        // Ravi, a representative (a chat account the staff made), has answered in her conversation; his chat opens it
        JsonObject staff = new JsonObject();
        staff.addProperty("userId", 9001);
        staff.addProperty("email", "ravi@example.com");
        staff.addProperty("password", "secret56");
        staff.addProperty("first_name", "Ravi");
        staff.addProperty("last_name", "");
        server.adminInsert("chat_users", staff);
        JsonObject reply = new JsonObject();
        reply.addProperty("sender", 9001);
        reply.addProperty("receiver", asha.senderId);
        reply.addProperty("message", "Sure, which part?");
        reply.addProperty("isAdmin", true);
        reply.addProperty("timestamp", "2026-01-05T10:00:00.000Z");
        reply.addProperty("conversation_id", asha.conversationId);
        server.adminInsert("chat_messages", reply);
        // Asha's phone stays in the chat; on this one she logs out and Ravi logs in (his subscription too opens the drawer)
        Intent choice = SignUpLoginTest.logOut(ashas);
        SignUpLoginTest.signUpAtBackend("Ravi", "ravi@example.com", "secret56", null);
        server.adminSetSubscription("ravi@example.com", LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(30) + "T00:00:00.000Z", 999);
        ChatActivity ravi = helpChat(openHelpChat(SignUpLoginTest.logInFromTheChoice(choice, "ravi@example.com", "secret56")),
                "A question about a lesson", "Please explain question 4", "Talk to a representative");
        UserInput.waitFor(() -> ravi.isReady && ravi.socket.connected());
        assertEquals(asha.conversationId, ravi.conversationId);

        // each types two messages and sends them; each newest message is seen on both screens
        String[][] turns = {{"asha", "The second step"}, {"ravi", "Divide both sides by 2"},
                {"asha", "Then x is 3"}, {"ravi", "Yes, well done"}};
        for (String[] turn : turns) {
            send(turn[0].equals("asha") ? asha : ravi, turn[1]);
            UserInput.waitFor(() -> seen(asha, turn[1]) != null && seen(ravi, turn[1]) != null);
            assertNotNull(turn[1], seen(asha, turn[1]));
            assertNotNull(turn[1], seen(ravi, turn[1]));
        }
    }

    @Test
    public void sendOnAnEmptyBoxPostsNothing() throws Exception {
        ChatActivity chat = helpChat(openHelpChat(signIn("Kiran", "kiran@example.com", "secret78")),
                "A question about a lesson", "Please explain question 4", "Talk to a representative");
        UserInput.waitFor(() -> findText(chat.recyclerView, "See the worked example in the lesson.") != null
                && chat.client.dispatcher().runningCallsCount() == 0);
        int bubbles = chat.recyclerView.getAdapter().getItemCount();
        boolean[] posted = {false};
        chat.client.dispatcher().setIdleCallback(() -> posted[0] = true); // runs when a call of the chat's client ends
        UserInput.tap(chat.findViewById(R.id.button_chatbox_send));
        Thread.sleep(1000); // a post's answer would have come
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("posted", posted[0]);
        assertEquals("no bubble added", bubbles, chat.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theHelpChatsTranscriptStartsTheConversationWhichTheBackendStoresAndListsOnReturn() throws Exception {
        LessonListActivity lessons = signIn("Meera", "meera@example.com", "secret12");
        ChatActivity chat = helpChat(openHelpChat(lessons), "A question about a lesson", "Please explain question 4", "Talk to a representative");
        // the whole transcript, from its first line to the last answer given, is sent and then listed from the backend
        String last = "See the worked example in the lesson.";
        UserInput.waitFor(() -> chat.adapter != null && findText(chat.recyclerView, last) != null);
        assertNotNull(findText(chat.recyclerView, "Hi! Choose a topic below."));
        assertNotNull(findText(chat.recyclerView, last));
        String conversation = chat.conversationId;
        assertNotNull(conversation);

        // back on the chat screen later (the same way): the stored conversation is fetched from the backend
        ChatActivity again = helpChat(openHelpChat(lessons), "A question about a lesson", "Please explain question 4", "Talk to a representative");
        UserInput.waitFor(() -> again.adapter != null && findText(again.recyclerView, last) != null);
        assertEquals(conversation, again.conversationId);
        assertNotNull(findText(again.recyclerView, "Hi! Choose a topic below."));
        assertNotNull(findText(again.recyclerView, last));
    }

    @Test
    public void aPasswordWithReservedCharactersLogsInToTheChatAgain() throws Exception {
        // the chat's log-in carries the password in its address: '#', '/', '?', '%' and a space must reach it whole
        LessonListActivity lessons = signIn("Noor", "noor@example.com", "my pass#1/2?%");
        ChatActivity chat = helpChat(openHelpChat(lessons), "A question about a lesson", "Please explain question 4", "Talk to a representative");
        String last = "See the worked example in the lesson.";
        UserInput.waitFor(() -> chat.adapter != null && findText(chat.recyclerView, last) != null);

        // the second visit logs in to the chat account the first one made, and lists the stored conversation
        ChatActivity again = helpChat(openHelpChat(lessons), "A question about a lesson", "Please explain question 4", "Talk to a representative");
        UserInput.waitFor(() -> again.adapter != null && findText(again.recyclerView, last) != null);
        assertEquals(chat.conversationId, again.conversationId);
        assertNotNull(findText(again.recyclerView, last));
    }

    @Test
    public void autoChatGreetsTheLoggedInUserByName() throws Exception {
        SignUpLoginTest.signUpAtBackend("Meera", "meera.s@example.com", "pass1234", "9123456780");
        AutoChatActivity chat = openHelpChat(SignUpLoginTest.logInFromTheLauncher("meera.s@example.com", "pass1234"));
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
        // needs the backend stand-in's auto-chat question tree, with "Talk to a representative" among its chips
        SignUpLoginTest.signUpAtBackend("Tara", "tara@example.com", "pass1234", "9123456781");
        AutoChatActivity auto = openHelpChat(SignUpLoginTest.logInFromTheLauncher("tara@example.com", "pass1234"));
        String talk = auto.getString(R.string.talkToRepresentative);
        View[] asked = {null};
        for (int step = 0; step < 6 && !auto.isFinishing(); step++) {
            // the newest question's chips, once the list has scrolled them onto the window
            Chip[] pick = {null};
            SignUpLoginTest.waitAsTimePasses(() -> {
                List<Chip> found = new ArrayList<>();
                chips(auto.getWindow().getDecorView(), found);
                if (found.isEmpty() || found.get(found.size() - 1).getParent() == asked[0]) return false;
                pick[0] = (Chip) ((ViewGroup) found.get(found.size() - 1).getParent()).getChildAt(0);
                for (Chip c : found) {
                    if (talk.contentEquals(c.getText())) pick[0] = c;
                }
                Rect shown = new Rect();
                return pick[0].getGlobalVisibleRect(shown) && !shown.isEmpty();
            });
            assertNotNull("no question chips from the backend", pick[0]);
            asked[0] = (View) pick[0].getParent();
            UserInput.tap(pick[0]);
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

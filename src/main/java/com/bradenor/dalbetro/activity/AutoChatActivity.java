/*
 * Opens a chat screen greeting the user by first name, shows a loading dialog and starts an
 * asynchronous GET for a JSON list of chat questions, handled by AutoChatResponseCallback.
 * parseQuestions turns that JSON into the activity's questions list and builds one opening
 * message. The message lists the titles of the root questions, and parseQuestions writes its
 * results into the passed activity's fields.
 */
package com.bradenor.dalbetro.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;
import app.listeners.AutoChatResponseCallback;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.AutoJSONMessageList;
import com.bradenor.dalbetro.models.AutoRecyclerMessage;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoChatActivity extends AppCompatActivity {

    public String userName;

    public RecyclerView messageRecyclerView;
    public ArrayList<AutoRecyclerMessage> messages;

    public LoadingDialog loadingDialog;

    public ArrayList<AutoJSONMessageList> questions;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auto_chat);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Requires Prefs to hold a user with a first name; it is read once here for the greeting
        // title.
        userName  = Prefs.getInstance(this).getUser().firstName;

        getSupportActionBar().setTitle("Hello " + userName);

        messageRecyclerView = findViewById(R.id.reyclerview_message_list);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(1);

        messageRecyclerView.setLayoutManager(layoutManager);

        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.pleaseWaitSolvedQuestions));

        loadingDialog.setCancelable(false);

        loadingDialog.show();

        String url = "https://cdn.example/common/chat_bot_questions.json";

        HTTPRequestCommunicator requestCommunicator = HTTPRequestGenerator.getInstance().build();

        // The request is queued rather than run in place, so onCreate returns with the loading
        // dialog still showing.
        requestCommunicator.getResponseGETRequest(url).enqueue(new AutoChatResponseCallback(this));
    }

    /**
     * Static helper that fills the given activity's questions and messages fields. Calling it
     * replaces questions with a new list before parsing.
     */
    public static void parseQuestions(AutoChatActivity activity, String questionJson) {

        activity.questions = new ArrayList<>();

        try {
            JSONObject rootJSON = new JSONObject(questionJson);
            // Both "rootQuestion" and "keyQuestions" must be present, since their lengths are read
            // without null checks.
            JSONArray rootQuestion = rootJSON.optJSONArray("rootQuestion");
            int[] ids = new int[rootQuestion.length()];

            for (int i = 0; i < rootQuestion.length(); i++) {
                ids[i] = rootQuestion.getJSONObject(i).optInt("rootId");
            }

            JSONArray keyQuestions = rootJSON.optJSONArray("keyQuestions");

            for (int i = 0; i < keyQuestions.length(); i++) {
                JSONObject object = keyQuestions.getJSONObject(i);
                AutoJSONMessageList list = new AutoJSONMessageList();
                object.optInt("quesId");
                list.title = object.optString("question");
                list.message = object.optString("answer");
                // A keyQuestions entry without a "subQuestion" array throws JSONException. That
                // ends parsing with the questions gathered so far, and messages is left as it was.
                JSONArray array = object.getJSONArray("subQuestion");
                int intIds[] = new int[array.length()];

                for (int j = 0; j < array.length(); j++) {
                    intIds[j] = array.getJSONObject(j).optInt("subQId");
                }
                list.ids = intIds;
                activity.questions.add(list);
            }

            // Only one message is built: the welcome entry that lists the root questions as
            // choices.
            activity.messages = new ArrayList<AutoRecyclerMessage>();

            AutoRecyclerMessage recyclerMessage = new AutoRecyclerMessage();
            recyclerMessage.itemIds = ids;
            recyclerMessage.position = ids.length;
            String headers[] = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                int id = ids[i];
                // Root ids are treated as 1-based positions in keyQuestions, so rootId 2 takes the
                // title of questions.get(1); each id must be between 1 and the number of key
                // questions.
                String title = activity.questions.get(id - 1).title;
                headers[i] = title;
            }
            recyclerMessage.headers = headers;
            recyclerMessage.title = activity.getString(R.string.welcomeMessageChat);
            recyclerMessage.selected = false;

            // Three placeholder items are set regardless of how many root questions exist.
            String items[] = {"defaultVal", "defaultVal", "defaultVal"};
            recyclerMessage.items = items;

            activity.messages.add(recyclerMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

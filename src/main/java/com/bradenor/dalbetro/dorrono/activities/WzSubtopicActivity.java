/*
 * Lists the subtopics of one topic, read from the bundled topics JSON asset, under a header built
 * from the lesson passed in the intent. onCreate reads the extras, fills the collapsing header,
 * then picks a parser by the FROM extra. MSTOPICLIST reads the first entry stored under the topic
 * id, and WZTOPICLIST reads every entry whose wn_topicid matches the clicked id. Both parsers look
 * up the lesson id and then the topic id as string keys in jsonData, which onCreate loads first,
 * and return numbered WzSubtopicDetailsModel lists for SubtopicListAdapter.
 */
package com.bradenor.dalbetro.dorrono.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.dorrono.models.WzSubtopicDetailsModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util2.MediaHelper;
import adapters.SubtopicListAdapter;
import listeners.SubtopicNavigationListener;

/**
 * Lists Dorrono subtopics for one topic, parsed from the bundled topics JSON asset.
 */
public class WzSubtopicActivity extends BaseActivity implements SubtopicListAdapter.SubtopicListCallback {

    public ArrayList<WzSubtopicDetailsModel> subtopics;

    public LessonHomeItem lessonItem;
    /**
     * mstopicId is used by both parsers; wztopicId stays 0 unless FROM is WZTOPICLIST.
     */
    public int lessonId = 0, wztopicId = 0, iconResId = 0, mstopicId = 0;
    public String fromScreen = "";
    public String msTopicName = "";
    /**
     * Raw text of the topics asset; each parser call parses it again from scratch.
     */
    public String jsonData = "";
    public String lessonNumber = "";

    public RecyclerView subtopicRecyclerView;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public ImageView lessonIcon;
    public TextView lessonNameView;
    public Dialog dialog;
    public Prefs prefs;
    public boolean isLoaded = false;
    /** Whether "do not show again" is ticked on the open notice dialog. */
    public boolean popupChecked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wzactivity_learnmore_subtopic);

        try {
            prefs = Prefs.getInstance(this);
            jsonData = MediaHelper.readAssetText(MSConstants.DORRONO_TOPICS_JSON);

            //get intent-extras passed from parent activity
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                lessonItem = (LessonHomeItem) this.getIntent().getSerializableExtra("LESSON_HOME_ITEM");
                mstopicId = bundle.getInt("mstopicIdClicked");
                msTopicName = bundle.getString("msTopicName");
                lessonNumber = bundle.getString("lessonNumber");
                fromScreen = bundle.getString("FROM");
                // FROM decides which parser runs below. The Dorrono topic id is read only when
                // coming from the Dorrono topic list. A missing FROM throws here, so lessonId and
                // the icon stay 0.
                if (fromScreen.equals("WZTOPICLIST")) {
                    wztopicId = bundle.getInt("wztopicIdClicked");
                }
            }

            // Without LESSON_HOME_ITEM this throws and the catch leaves iconResId and lessonId at
            // 0, so the parsers then look up the lesson key "0".
            iconResId = getResources().getIdentifier(lessonItem.lesson.iconName, "drawable", getPackageName());
            lessonId = lessonItem.lesson.lessonId;
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The views are looked up in their own try block, so a failure while reading the extras
        // above does not stop the toolbar setup.
        try {
            toolbar = findViewById(R.id.anim_toolbar);
            collapsingToolbar = findViewById(R.id.collapsing_toolbar);
            lessonIcon = findViewById(R.id.lesson_icon);
            lessonNameView = findViewById(R.id.lesson_name);
            collapsingToolbar = findViewById(R.id.collapsing_toolbar);
            subtopicRecyclerView = findViewById(R.id.learnmoresubtopic_recView);


            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new SubtopicNavigationListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*
         * set lesson-details in the page
         */
        try {

            collapsingToolbar.setTitle(msTopicName);
            collapsingToolbar.setMinimumHeight(600);
            lessonIcon.setImageResource(iconResId);
            prefs.getClass();
            // The Indonesia domain prefixes the lessonNumber extra, other domains "Lesson :" plus
            // the lesson's number; both then add two spaces and the title, e.g. "Lesson :3
            // Motion".
            if (Prefs.getAppDomain().equalsIgnoreCase("Indonesia")) {
                lessonNameView.setText(lessonNumber + "  " + lessonItem.lesson.lessonTitle);
            } else {

                lessonNameView.setText("Lesson :" + lessonItem.lesson.lessonNumber + "  " + lessonItem.lesson.lessonTitle);
            }
            lessonNameView.setTextSize(12);


            // Starts empty, so a FROM value matching neither parser still gives the adapter an
            // empty, non-null list.
            subtopics = new ArrayList<>();
            //parse subtopics from the local json
            if (fromScreen.equals("MSTOPICLIST")) {
                subtopics = parseMstopicSubtopics(mstopicId, lessonId);
            } else if (fromScreen.equals("WZTOPICLIST")) {
                subtopics = parseWztopicSubtopics(mstopicId, lessonId, wztopicId);
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
            subtopicRecyclerView.setLayoutManager(layoutManager);

            SubtopicListAdapter lessonTopicsAdapter = new SubtopicListAdapter(subtopics, this);
            subtopicRecyclerView.setAdapter(lessonTopicsAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*******************************************************************************
     *
     * parse local-json, for mstopics
     *
     ********************************************************************************/

    public ArrayList<WzSubtopicDetailsModel> parseMstopicSubtopics(int mstopicId, int lessonId) {
        // Any missing lesson, topic or subtopic key throws and is caught, so the method returns
        // the subtopics collected so far, possibly none.
        ArrayList<WzSubtopicDetailsModel> subtopics = new ArrayList<WzSubtopicDetailsModel>();
        try {
            JSONObject rootJson = new JSONObject(jsonData);

            JSONObject lessonJson = rootJson.optJSONObject("" + lessonId);
            JSONArray mStopicArray = lessonJson.optJSONArray("" + mstopicId);

            // Only the first entry in the topic's array is read, unlike parseWztopicSubtopics,
            // which scans all of them.
            JSONObject mStopicObject = mStopicArray.getJSONObject(0);
            String mst_topicname = mStopicObject.optString("wn_topicname");
            JSONArray wztopicArray = mStopicObject.getJSONArray("wun_subtopicdetails");

            String wzsubtopicName;
            int wzsubtopicId = 0, count = 0;

            for (int i = 0; i < wztopicArray.length(); i++) {
                WzSubtopicDetailsModel subtopicModel = new WzSubtopicDetailsModel();

                JSONObject subtopic = wztopicArray.optJSONObject(i);
                wzsubtopicName = subtopic.optString("wn_subtopicname");
                wzsubtopicId = subtopic.optInt("wn_subtopicid");

                subtopicModel.subtopicId = wzsubtopicId;
                subtopicModel.subtopicName = wzsubtopicName;
                // Positions are 1-based in array order: three subtopics get 1, 2 and 3.
                subtopicModel.position = ++count;

                subtopics.add(subtopicModel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return subtopics;
    }

    /*******************************************************************************
     *
     * parse local-json, for wztopics
     *
     ********************************************************************************/

    public ArrayList<WzSubtopicDetailsModel> parseWztopicSubtopics(int mstopicId, int lessonId, int wztopicId) {

        // Same failure rule as the other parser: a missing key ends parsing, and the subtopics
        // gathered up to that point are returned.
        ArrayList<WzSubtopicDetailsModel> subtopics = new ArrayList<WzSubtopicDetailsModel>();
        try {
            JSONObject rootJson = new JSONObject(jsonData);

            JSONObject lessonJson = rootJson.optJSONObject("" + lessonId);
            JSONArray mStopicArray = lessonJson.optJSONArray("" + mstopicId);

            JSONObject wztopicObject;
            JSONArray wztopicArray;
            int count = 0;

            for (int k = 0; k < mStopicArray.length(); k++) {
                wztopicObject = mStopicArray.optJSONObject(k);
                // Every entry whose wn_topicid matches contributes its subtopics, so repeated
                // entries are concatenated in array order.
                if (wztopicObject.optInt("wn_topicid") == wztopicId) {
                    wztopicArray = wztopicObject.getJSONArray("wun_subtopicdetails");
                    for (int l = 0; l < wztopicArray.length(); l++) {
                        WzSubtopicDetailsModel subtopicModel = new WzSubtopicDetailsModel();

                        JSONObject subtopic = wztopicArray.optJSONObject(l);
                        String wzsubtopicName = subtopic.optString("wn_subtopicname");
                        int wzsubtopicId = subtopic.optInt("wn_subtopicid");

                        subtopicModel.subtopicId = wzsubtopicId;
                        subtopicModel.subtopicName = wzsubtopicName;
                        // count is shared across all matching entries, so positions continue: two
                        // matches with 2 and 3 subtopics are numbered 1 to 5.
                        subtopicModel.position = ++count;

                        subtopics.add(subtopicModel);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return subtopics;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = getIntent();
            // Hands the launching intent back with POSITION 0 and RESULT_CANCELED before
            // finishing, as the topic list screen does.
            intent.putExtra("POSITION", 0);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

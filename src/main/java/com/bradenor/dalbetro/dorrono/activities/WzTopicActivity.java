/*
 * Shows the sub-topics of one lesson topic under a collapsing header. onCreate binds the views,
 * reads a JSON asset and the lesson item, topic id, topic name and lesson number from the
 * launching intent, and fills the header. loadTopics then turns that lesson's and topic's JSON
 * entry into models for an ApiPaths adapter, with this activity as its topic click listener. Each
 * stage runs in its own try block, so a failure logs a stack trace and leaves later fields at
 * their defaults.
 */
package com.bradenor.dalbetro.dorrono.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ApiPaths;

import base.BaseActivity;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.dorrono.models.WzLearnMoreModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import listeners.NavigationClickListener;

import app.util2.MediaHelper;

public class WzTopicActivity extends BaseActivity implements ApiPaths.OnTopicClickListener {

    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public RecyclerView topicRecView;
    public ImageView lessonIcon;
    public TextView lessonName;
    public Prefs prefs;

    /**
     * These zero defaults remain whenever the intent extras or the lesson item are missing.
     */
    public int lessonId=0, topicId=0, iconResId=0;
    public String lessonNumber="";
    /**
     * jsonData holds the whole topics asset text that loadTopics parses, so it must be set before
     * loadTopics runs.
     */
    public String topicName="", jsonData="";
    public LessonHomeItem lessonHomeItem;

    public ArrayList<WzLearnMoreModel> topicList;



    public WzTopicActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wzactivity_learnmore_topic);

        try {
            toolbar = findViewById(R.id.anim_toolbar);
            collapsingToolbar = findViewById(R.id.collapsing_toolbar);
            lessonIcon = findViewById(R.id.lesson_icon);
            lessonName = findViewById(R.id.lesson_name);
            topicRecView = findViewById(R.id.wztopic_recView);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {

            prefs = Prefs.getInstance(this);

            jsonData= MediaHelper.readAssetText(MSConstants.WZ_TOPICS_FILE);

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                lessonHomeItem = (LessonHomeItem) getIntent().getSerializableExtra("LESSON_HOME_ITEM");
                topicId = bundle.getInt("mstopicIdClicked");
                topicName = bundle.getString("msTopicName");
                lessonNumber = bundle.getString("lessonNumber");
            }

            // Without a lesson item this dereference throws and is caught, leaving lessonId and
            // iconResId at 0.
            lessonId = lessonHomeItem.lesson.lessonId;
            // Looks up the drawable named by the lesson's iconName in this package; getIdentifier
            // returns 0 when none exists.
            iconResId = getResources().getIdentifier(lessonHomeItem.lesson.iconName, "drawable", getPackageName());

        }catch (Exception e){
            e.printStackTrace();
        }

        /*---------- Toolbar navigation click listener and lesson header ---------*/
        try {
            toolbar.setNavigationOnClickListener(
                    new NavigationClickListener(this));

            collapsingToolbar.setTitle(topicName);
            // The value is in pixels, so the expanded header stays at least 600 px tall.
            collapsingToolbar.setMinimumHeight(600);
            lessonIcon.setImageResource(iconResId);


            // The Indonesia domain shows the lesson number passed in the intent, while other
            // domains show the lesson's own number after a "Lesson :" prefix.
            if(Prefs.getAppDomain().equalsIgnoreCase("Indonesia")){
                lessonName.setText(lessonNumber+"  "+lessonHomeItem.lesson.lessonTitle);
            }else {
                lessonName.setText("Lesson :" + lessonHomeItem.lesson.lessonNumber + "  " + lessonHomeItem.lesson.lessonTitle);
            }


            // An exception earlier in this block, such as a missing lesson item at the header
            // text, skips the list and adapter setup entirely.
            topicList = new ArrayList<>();
            topicList = loadTopics(topicId, lessonId);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
            topicRecView.setLayoutManager(linearLayoutManager);

            ApiPaths wzApiAdapter = new ApiPaths(topicList, this);
            topicRecView.setAdapter(wzApiAdapter);

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Parses jsonData as an object keyed by lesson id. Each value is an object keyed by topic id,
     * whose value is an array of entries with wn_topicname and wn_topicid. A missing lesson or
     * topic key makes the opt call return null, the next call throws, and an empty list is
     * returned. A failure mid-loop returns the entries built so far.
     */
    public final ArrayList<WzLearnMoreModel> loadTopics(int topicId, int lessonId){
        ArrayList<WzLearnMoreModel> arrayList = new ArrayList<>();
        WzLearnMoreModel wzLearnMoreModel;

        try {
            JSONObject jsonObject_base = new JSONObject(jsonData);
            JSONObject jsonObject1 = jsonObject_base.optJSONObject("" + lessonId);
            JSONArray jsonArray = jsonObject1.optJSONArray("" + topicId);

            int position = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                // Positions are 1-based: the entry at index 0 gets position 1 and index 2 gets
                // position 3.
                position += 1;
                JSONObject jsonObject = jsonArray.optJSONObject(i);

                // Absent keys yield optString's empty default and optInt's 0 instead of throwing.
                String topicName = jsonObject.optString("wn_topicname");
                int wnTopicId = jsonObject.optInt("wn_topicid");

                wzLearnMoreModel = new WzLearnMoreModel();
                wzLearnMoreModel.topicName = topicName;
                wzLearnMoreModel.position = position;
                wzLearnMoreModel.topicId = wnTopicId;

                arrayList.add(wzLearnMoreModel);
            }

        }catch (Exception e){
            e.printStackTrace();
        }


        return arrayList;
    }


}

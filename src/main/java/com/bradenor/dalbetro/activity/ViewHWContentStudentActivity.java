/*
 * Shows the lessons, topics and screen numbers of a content-type homework. onCreate reads the
 * "homeContent" JSON string from the intent extras and parses each lesson into a HomeContent. Each
 * holds a LessonItem and LessonTopicItem topics, whose screens are LessonTopicScreenItem entries.
 * The list goes to LessonAdapter2 in a RecyclerView. Any exception stops parsing, and the empty
 * catch then leaves the RecyclerView without an adapter.
 */
package com.bradenor.dalbetro.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.HomeContent;
import com.bradenor.dalbetro.models.LessonItem;
import com.bradenor.dalbetro.models.LessonTopicItem;
import com.bradenor.dalbetro.models.LessonTopicScreenItem;

import app.lesson.ui.LessonAdapter2;
import base.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewHWContentStudentActivity extends BaseActivity {


    public RecyclerView recyclerView;
    public LessonAdapter2 adapter;
    /**
     * Stays null when the intent has no extras; parsing then throws and nothing is listed.
     */
    public String homeContentJson;

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        setContentView(R.layout.activity_view_hwcontent_student);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("View Content type home work");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // The homework id is read but not kept.
            bundle.getInt("homeworkId");
            homeContentJson = bundle.getString("homeContent");
        }

        try
        {
            ArrayList<HomeContent> homeContents = new ArrayList<>();
            JSONArray jsonLessonsArray = new JSONArray(homeContentJson);
            for (int lessonIndex=0; lessonIndex<jsonLessonsArray.length(); lessonIndex++)
            {
                HomeContent homeContent = new HomeContent();
                JSONObject jsonLesson = jsonLessonsArray.getJSONObject(lessonIndex);
                LessonItem lesson = new LessonItem();
                lesson.title = jsonLesson.getString("lesson_name");
                // read but not stored; a missing key still aborts parsing
                jsonLesson.getInt("lesson_no");
                jsonLesson.getInt("lesson_id");
                // lessonId comes from old_lesson_id; lesson_id only has to be present.
                lesson.lessonId = jsonLesson.getInt("old_lesson_id");
                JSONArray jsonLessonTopics = jsonLesson.getJSONArray("topic");
                ArrayList<LessonTopicItem> topics = new ArrayList<LessonTopicItem>();
                for (int topicIndex=0; topicIndex<jsonLessonTopics.length(); topicIndex++)
                {
                    LessonTopicItem topic = new LessonTopicItem();
                    JSONObject jsonTopic = jsonLessonTopics.getJSONObject(topicIndex);
                    topic.title = jsonTopic.getString("topic_name");
                    jsonTopic.getInt("topic_id");
                    jsonTopic.getInt("topic_no");
                    // topicId comes from old_topic_id, which is read again for every screen below.
                    topic.topicId = jsonTopic.getInt("old_topic_id");
                    JSONArray jsonScreens = jsonTopic.getJSONArray("screen_no");
                    ArrayList<LessonTopicScreenItem> screens = new ArrayList<LessonTopicScreenItem>();
                    for (int screenIndex=0; screenIndex<jsonScreens.length(); screenIndex++)
                    {
                        // Each entry must be a JSON integer, because the cast from Object fails
                        // for strings or decimals; for example, [3, 7] under old_topic_id 12 gives
                        // screens (12,3) and (12,7).
                        int screenNo = (int) jsonScreens.get(screenIndex);

                        LessonTopicScreenItem screen = new LessonTopicScreenItem(jsonTopic.getInt("old_topic_id"),screenNo);
                        screens.add(screen);
                    }
                    topic.screens = screens;
                    topics.add(topic);
                }
                homeContent.lesson = lesson;
                homeContent.topics = topics;

                homeContents.add(homeContent);
            }



            // The view is set up only after the whole array has parsed, so one malformed lesson
            // hides every lesson.
            recyclerView = findViewById(R.id.RVparent);
            adapter = new LessonAdapter2(this, homeContents);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            recyclerView.setAdapter(adapter);

        }
        catch (Exception e)
        {
        }

    }
}

/*
 * Shows the topics of one lesson, read from the local SQLite system database, under a header built
 * from the lesson passed in the intent. onCreate resolves the lesson's icon and id and sets the
 * collapsing title by app domain. It then queries TopicDao for that lesson id and hands the list
 * to TopicListAdapter, with this activity as its callback. The home menu item closes the screen
 * with RESULT_CANCELED.
 */
package com.bradenor.dalbetro.dorrono.activities;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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
import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.util.ArrayList;

import app.database.SystemDbHelper;
import app.util2.MediaHelper;
import app.dorrono.ui.TopicListAdapter;
import listeners.TopicNavigationListener;
import topics.TopicDao;

public class WzMSTopicListActivity extends BaseActivity implements TopicListAdapter.TopicListCallback {

    public int lessonId = 0, iconResId = 0;
    public LessonHomeItem lessonItem;
    public ArrayList<com.bradenor.dalbetro.db.bean.Topic> topics;

    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public ImageView lessonIcon;
    public TextView lessonNameView;

    /**
     * Filled from the bundled topics JSON asset in onCreate; the topic list shown comes from the
     * database instead.
     */
    public String cachedValue = "";
    public String lessonNumber = "";

    public Prefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wzactivity_learnmore_mstopic_list);
        prefs = Prefs.getInstance(this);
        cachedValue = MediaHelper.readAssetText(MSConstants.DORRONO_TOPICS_JSON);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lessonItem = (LessonHomeItem) this.getIntent().getSerializableExtra("LESSON_HOME_ITEM");
            lessonNumber = bundle.getString("lessonNumber");
        }

        // These lines sit outside any try block, so the intent must carry LESSON_HOME_ITEM or
        // onCreate throws; an unknown drawable name gives iconResId 0.
        iconResId = getResources().getIdentifier(lessonItem.lesson.iconName, "drawable", getPackageName());
        lessonId = lessonItem.lesson.lessonId;

        toolbar = findViewById(R.id.anim_toolbar);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        lessonIcon = findViewById(R.id.lesson_icon);
        lessonNameView = findViewById(R.id.lesson_name);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new TopicNavigationListener(this));


        try {

            prefs.getClass();
            // The Indonesia domain shows the lessonNumber extra as passed; other domains build
            // "Lesson :" plus the lesson's own number, e.g. "Lesson :3".
            if (Prefs.getAppDomain().equalsIgnoreCase("Indonesia")) {
                collapsingToolbar.setTitle(lessonNumber);
            } else {

                collapsingToolbar.setTitle("Lesson :" + lessonItem.lesson.lessonNumber);
            }
            // Every double-quote character is stripped from the title, so a title stored in quote
            // marks shows without them.
            lessonNameView.setText(lessonItem.lesson.lessonTitle.replace("\"",""));
            lessonIcon.setImageResource(iconResId);
            topics = new ArrayList<>();

            ArrayList<Topic> lessonTopics = new ArrayList<>();
            try {

                /*
                 * fetch from SQLiteDB
                 */
                SystemDbHelper systemDbHelper = new SystemDbHelper(this);
                SQLiteDatabase systemDb = systemDbHelper.getReadableDatabase();
                TopicDao topicDao = new TopicDao(systemDb);

                // A database failure is caught here, leaving lessonTopics as the empty list, so
                // the adapter still receives a non-null list.
                lessonTopics = topicDao.getTopics(lessonId);

            } catch (Exception e) {
                e.printStackTrace();
            }
            topics = lessonTopics;

            //populate recyclerview for mstopic-list
            recyclerView = findViewById(R.id.lm_mstopic_recView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            TopicListAdapter topicListAdapter = new TopicListAdapter(topics, this);
            recyclerView.setAdapter(topicListAdapter);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            Intent intent = getIntent();
            // Hands the launching intent back with POSITION 0 and RESULT_CANCELED, so the caller
            // sees a cancel; the super call still runs afterwards.
            intent.putExtra("POSITION", 0);
            setResult( RESULT_CANCELED, intent );
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

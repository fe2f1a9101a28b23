/*
 * Shows the content items of one topic. onCreate reads the topic id, name and number and the
 * school id from the intent, sets the toolbar title to "Topic n" with the name as subtitle, then
 * starts ContentListLoader with the topic and school ids. onContentLoaded and onError route into
 * updateContentView, which switches between the content list and the error view, and the try-again
 * view repeats the load. Picking an item opens SC_ContentEngineActivity for every content type
 * except 1, which only shows a toast.
 */
package com.bradenor.dalbetro.myschool.schoolcontent.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lessons.ContentAdapter;
import app.listing.ContentListLoader;

import base.BaseActivity;

import app.callback.ContentListener;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.model.ContentItem;

import navigation.TopicBackListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SC_TopicContentActivity extends BaseActivity implements ContentListener, View.OnClickListener {
    public Toolbar toolbar;
    public LinearLayout errorLayout;
    /**
     * Both numbers stay 0 when the intent has no extras. Bundle.getInt also gives 0 for a missing
     * key.
     */
    public int topicId = 0,topicNumber = 0;
    public RecyclerView contentList;
    public String schoolId = "0", topicName = "";
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_topiccontent);
        try {
            toolbar = findViewById(R.id.toolbar);
            contentList = findViewById(R.id.rv_content);
            errorLayout = findViewById(R.id.ll_error);
            // Only the try-again view needs a click listener, so it is kept as a local.
            LinearLayout linearLayout = findViewById(R.id.ll_tryagain);
            linearLayout.setOnClickListener( this );
        }catch (Exception  e){
            e.printStackTrace();
        }
        try {
            final Bundle bundle = getIntent().getExtras();
            if (bundle != null){
                topicId = bundle.getInt("TOPIC_ID");
                topicName = bundle.getString("TOPIC_NAME");
                topicNumber = bundle.getInt( "TOPIC_NUMBER" );
                topicNumber = bundle.getInt( "TOPIC_NUMBER" );
                schoolId = bundle.getString( "SCHOOL_ID" );
            }
        }catch (Exception  e){
            e.printStackTrace();
        }
        try {
            setSupportActionBar(toolbar);
            // The title and subtitle are set on the action bar and later again on the toolbar, so
            // both show the same text.
            getSupportActionBar().setTitle("Topic " + topicNumber + "");
            getSupportActionBar().setSubtitle(topicName);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled( true );
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor( R.color.appbasedsplashcolor), PorterDuff.Mode.SRC_ATOP);
            toolbar.setNavigationOnClickListener(new TopicBackListener(SC_TopicContentActivity.this));
            toolbar.setTitle( "Topic " + topicNumber + "" );
            toolbar.setSubtitle(topicName);

        }catch (Exception  e){
            e.printStackTrace();
        }
        // The load runs even when extras or view lookups failed, and in that case it uses topic id
        // 0.
        loadTopicContent(topicId);
    }
    public final void loadTopicContent(int topicId){
        try {
            HashMap<String, Integer> map = new HashMap();
            map.put("TOPIC_ID", topicId);
            // schoolId comes over as a string but is sent as an Integer. "0" parses to 0, while a
            // null or non-numeric id throws here, the catch prints it and no loader starts.
            map.put("SCHOOL_ID", Integer.parseInt( schoolId ));
            new ContentListLoader(this, map).execute(new JSONObject[0]);
        }catch (Exception  e){
            e.printStackTrace();
        }
    }
    // 1 shows the content list, 2 the error view
    public final void updateContentView(int showType,ArrayList<ContentItem> items){
        try {
            switch (showType){
                case 1:
                    contentList.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    // Each successful load builds a new layout manager and adapter instead of
                    // updating the old ones.
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(1);
                    contentList.setLayoutManager(layoutManager);
                    ContentAdapter adapter = new ContentAdapter(this,items);
                    contentList.setAdapter(adapter);
                    break;
                case 2:
                    contentList.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    break;

            }
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onContentLoaded(ArrayList<ContentItem> items) {
        try {
            updateContentView(1,items);
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onError() {
        try {
            // The empty list only fills the parameter, since case 2 never reads items.
            updateContentView(2,new ArrayList<>());
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()){
                case R.id.ll_tryagain:
                    // Retry reuses the topicId field read in onCreate.
                    loadTopicContent(topicId);
                    break;
            }
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    @Override
    public final void openContent(int cOntentType, String ContentPath) {
        try {
            // Type 1 has no viewer and just shows a notice. Every other value, including 0 or a
            // negative one, opens the engine with CONTENT_TYPE and CONTENT_PATH extras.
            switch (cOntentType){
                case 1:
                    Toast.makeText(SC_TopicContentActivity.this, "Our team is working hard to provide support for this type of content very soon", Toast.LENGTH_LONG).show();
                    break;
                default:
                    Intent contentIntent = new Intent(SC_TopicContentActivity.this, SC_ContentEngineActivity.class);
                    contentIntent.putExtra("CONTENT_TYPE",cOntentType);
                    contentIntent.putExtra("CONTENT_PATH",ContentPath);
                    startActivity(contentIntent);
                    overridePendingTransition(R.anim.slide_leftin, R.anim.slide_leftout);
                    break;

            }
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

}

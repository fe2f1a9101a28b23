/*
 * Fetches and lists curated results for one query node, then passes a tapped result on to
 * WzShowQueryResultActivity. onCreate reads the query id, lesson item and topic names from the
 * intent, fills the collapsing header, and starts QueryFetchTask. The task shows a blocking
 * progress dialog and sends a GET request for five results. parseResults then turns the JSON into
 * CuratedResult objects stored in the shared results field. onPostExecute shows either the list,
 * through a CuratedResultAdapter that calls back onContentSelected, or the error text.
 */
package com.bradenor.dalbetro.dorrono.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import app.dorrono.ui.CuratedResultAdapter;
import callbacks.ActivityCallback;
import app.network.ApiClient;
import listeners.TopicNavigationListener;
import app.dorrono.model.CuratedResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows up to five curated results for one query node, fetched from the Dorrono API. Tapping a
 * result opens WzShowQueryResultActivity.
 */
public class WzCuratedQueryResultActivity extends BaseActivity implements CuratedResultAdapter.ContentSelectListener {
    /**
     * Replaced as a whole by the background task with the parsed list; the adapter is built from
     * it only in onPostExecute, after the write has finished.
     */
    public ArrayList<CuratedResult> results;

    public RecyclerView recyclerView;
    public CuratedResultAdapter resultAdapter;
    public WzCuratedQueryResultActivity self;
    /**
     * Created in the task's onPreExecute and dismissed in onPostExecute; it cannot be cancelled,
     * so the screen stays blocked until the request returns or fails.
     */
    public ProgressDialog progressDialog;

    public LessonHomeItem lessonItem;
    /**
     * queryId stays 0 when no extras arrive; iconResId stays 0 when the drawable name is not
     * found, because getIdentifier returns 0 then.
     */
    public int queryId = 0, iconResId = 0;
    public String subTopicName = "", parentTopicName = "";

    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public ImageView lessonIcon;
    public TextView lessonNameView;
    public TextView errorMessageView;
    public LinearLayout contentLayout;

    public Prefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wzactivity_curated_queryresult);

        // The three setup blocks catch their errors separately, so a failure in one (for example a
        // missing lesson item) does not stop the others, and the fetch below still starts.
        try {
            toolbar = findViewById(R.id.anim_toolbar);
            errorMessageView = findViewById(R.id.txt_errormessage);
            contentLayout = findViewById(R.id.ll_content);
            collapsingToolbar = findViewById(R.id.collapsing_toolbar);
            lessonIcon = findViewById(R.id.lesson_icon);
            lessonNameView = findViewById(R.id.lesson_name);
            recyclerView = findViewById(R.id.curatedQuery_recView);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new TopicNavigationListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            self = this;

            //get intent-extras passed from parent activity
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                queryId = bundle.getInt("queryIdClicked");
                lessonItem = (LessonHomeItem) getIntent().getSerializableExtra("LESSON_HOME_ITEM");
                subTopicName = bundle.getString("subTopicName");
                parentTopicName = bundle.getString("parentTopicName");
            }

            prefs = Prefs.getInstance(self);
            // Resolves the lesson icon by drawable name at runtime; without LESSON_HOME_ITEM this
            // line throws, the catch skips it and iconResId stays 0.
            iconResId = getResources().getIdentifier(lessonItem.lesson.iconName, "drawable", getPackageName());

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            //initialize resultList for recycler view
            results = new ArrayList<CuratedResult>();

            /*
             * set lessonIcon, lesson-name, and subtopic-name
             */
            lessonIcon.setImageResource(iconResId);
            lessonNameView.setText(parentTopicName);
            collapsingToolbar.setTitle(subTopicName);
            collapsingToolbar.setMinimumHeight(600);
            lessonNameView.setTextSize(12);

            /*
             * populate recyclerview for query-results
             */
            LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

        } catch (Exception e) {
            e.printStackTrace();
        }


        //run AsyncTask to fetch query-results from server. Once response is received, recyclerView will be updated
        new QueryFetchTask(queryId).execute();
    }


    /**************************************************************************************************
     *
     * Async-Task to fetch json from server for dorrono-query-results, in background thread
     * onPostExecute, show the results or the error message
     *
     **************************************************************************************************/

    public final class QueryFetchTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Set from the constructor argument and used in the request path instead of the activity's
         * own queryId field.
         */
        public int queryId = 0;
        /**
         * Becomes true only when parsing yields at least one result; it is the value handed to
         * onPostExecute.
         */
        public boolean hasResults = false;

        public QueryFetchTask(int id) {
            this.queryId = id;
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(WzCuratedQueryResultActivity.this);
            progressDialog.setMessage("We are retrieving the content. Please be patient.");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(Void... param) {
            // Any exception from the request or parsing is caught here, leaving hasResults false,
            // so onPostExecute shows the error text instead of the list.
            try {

                prefs.getClass();
                String urlUserId = "/results?userUUID=" + prefs.getUserId();
                prefs.getClass();
                String urlUserType = "&userType=" + prefs.getUserType();
                String urlMaxResult = "&resultSize=";
                int maxResult = 5;

                // The query id goes in the path, followed by user id, user type and result size as
                // parameters, e.g. query 42 gives
                // /query/42/results?userUUID=<id>&userType=<type>&resultSize=5.
                String urlQuery = "https://api.dorrono.com/v4/curriculum/node/query/" +
                        (queryId) + (urlUserId) + (urlUserType) + (urlMaxResult) + (maxResult);

                ApiClient apiClient = new ApiClient(urlQuery);
                String response = apiClient.sendGetRequest();

                // Overwrites the shared results field from the background thread; a null response
                // parses to an empty list, so the check below then leaves hasResults false.
                results = parseResults(self, response);

                if (results != null && results.size() > 0) {
                    hasResults = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return hasResults;
        }

        @Override
        public void onPostExecute(Boolean result) {
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // After this branch exactly one of the content layout and the error text is visible.
            if (result) {
                contentLayout.setVisibility(View.VISIBLE);
                errorMessageView.setVisibility(View.GONE);
                // The activity is passed as self and again as the ContentSelectListener that
                // receives taps on a result.
                resultAdapter = new CuratedResultAdapter(self, results, WzCuratedQueryResultActivity.this);
                recyclerView.setAdapter(resultAdapter);
            } else {
                contentLayout.setVisibility(View.GONE);
                errorMessageView.setVisibility(View.VISIBLE);
            }
            super.onPostExecute(result);
        }
    }

    /**************************************************************************************************
     *
     * callback from CuratedResultAdapter when a result is selected
     *
     **************************************************************************************************/

    @Override
    public void onContentSelected(String documentType, String fullUrl, String clickUrl) {
        // The extra keys must match the ones WzShowQueryResultActivity reads. There documentType
        // is compared as a whole string, so the comma-joined value from parseResults, such as
        // "video,page", must match one of its cases exactly.
        try {
            Intent intent = new Intent(WzCuratedQueryResultActivity.this, WzShowQueryResultActivity.class);
            intent.putExtra("documentType", documentType);
            intent.putExtra("fullURL", fullUrl);
            intent.putExtra("clickUrl", clickUrl);
            WzCuratedQueryResultActivity.this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*******************************************************************************
     *
     * parse json-response obtained from dorrono-api for fetching query-results
     *
     ********************************************************************************/

    public static ArrayList parseResults(WzCuratedQueryResultActivity activity, String response) {
        // Always returns a list, never null. A null response gives an empty list, and a failure
        // part way returns the results added before it, because the catch sits outside the loop.
        ArrayList<CuratedResult> results = new ArrayList<>();
        if (response != null) {
            try {
                JSONObject temp = new JSONObject(response);
                // optJSONArray returns null when "results" is missing; the length call below then
                // throws, and the catch leaves the list empty.
                JSONArray jsonArray = temp.optJSONArray("results");
                // a result without audiences keeps the level of the previous one
                int level = 1;
                for (int i = 0; i < jsonArray.length(); i++) {
                    CuratedResult result = new CuratedResult();

                    temp = jsonArray.optJSONObject(i);
                    temp.optString("id");

                    //loop for audiences
                    JSONArray audienceArray = temp.optJSONArray("audiences");
                    if (audienceArray != null) {
                        // Only the last audience's level is kept: audiences with levels 2 then 3
                        // give level 3, and a later result without audiences also gets 3; an
                        // audience without "level" gives 0.
                        for (int j = 0; j < audienceArray.length(); j++) {
                            JSONObject audience = audienceArray.optJSONObject(j);
                            level = audience.optInt("level");
                        }
                    }

                    String title = temp.optString("title");
                    String summary = temp.optString("summaryText");
                    String documentType = "";
                    String thumbnail = temp.optString("thumbnail");
                    String sourceUrl = temp.optString("sourceUrl");
                    String clickUrl = temp.optString("clickUrl");
                    String fullUrl = temp.optString("fullUrl");

                    //loop for document-type
                    JSONArray documentTypesArray = temp.optJSONArray("documentTypes");
                    // Joins the types with commas and no spaces, e.g. ["video","page"] gives
                    // "video,page"; a result without documentTypes throws here and ends parsing,
                    // keeping only the earlier results.
                    for (int k = 0; k < documentTypesArray.length(); k++) {
                        if (documentType.length() > 0) {
                            documentType = documentType + ",";
                        }
                        documentType = documentType + documentTypesArray.optString(k);
                    }

                    result.fullUrl = fullUrl;
                    result.title = title;
                    result.summary = summary;
                    result.documentType = documentType;
                    result.level = level;
                    result.thumbnail = thumbnail;
                    result.sourceUrl = sourceUrl;
                    result.clickUrl = clickUrl;


                    results.add(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return results;
    }

}

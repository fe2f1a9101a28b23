/*
 * Lists recorded eTutor sessions for one subject, maths (1) or science (anything else, 2 by
 * default). onCreate loads the subject's lessons to collect their ids, then parses the JSON stored
 * under "tutorialVideoData" into session names and six parallel per-video lists. It shows the
 * sessions in one grid and the first session's videos in another. getVideosForYear filters those
 * parallel lists by the subject's lesson ids and an exact year match. A schedule card opens the
 * subject's revision page in a WebView when the device is online.
 */
package com.bradenor.dalbetro.activity;

import app.callbacks.MessageItem;

import app.analytics.AnalyticsManager;

import compat.PieCompat;

import base.BaseActivity;
import app.listeners.CustomWebViewClient;

import app.lesson.ui.SessionAdapter;
import app.lesson.ui.TutorialVideoAdapter;

import app.util2.DialogUtils;
import app.util2.MediaHelper;

import ui.ToastUtil;

import app.tutorial.SessionSelectListener;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.models.TutorialvideoModel;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class TutorialVideosActivity extends BaseActivity implements MessageItem, SessionSelectListener
{
    public RecyclerView naptiYearRecyclerView;
    public RecyclerView naptiVideoRecyclerView;
    public TutorialVideoAdapter naptiVideoAdapter;
    public WebView revisionWebView;
    public CardView scheduleCard;
    public RelativeLayout webViewLayout;
    public String revisionUrl;
    /**
     * Kept when the intent has no extras.
     */
    public int subjectId = 2;
    /**
     * Session names in JSON order; index 0 picks the videos shown first.
     */
    public ArrayList<String> academicSessionArray;

    public TutorialVideosActivity activity;
    /**
     * Only the list for the current subject is filled; the other stays empty.
     */
    public ArrayList<Integer> mathLessonIdList;
    public ArrayList<Integer> scienceLessonIdList;
    public ArrayList<String> lessonTitleList;

    /**
     * Entry i of this list and the five lists below all describe the same element i of
     * "onlineClassesVideos"; getVideosForYear relies on them having equal lengths.
     */
    public ArrayList<Integer> lessonIds;

    public ArrayList<String> lessonNoList;
    public ArrayList<String> descriptionsList;
    public ArrayList<String> videoKeyList;
    public ArrayList<String> yearList;

    public ArrayList<Lesson> lessons;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) PieCompat.apply();
        // The assignment stores the tablet flag in MediaHelper.isTablet, which later picks the
        // video layout, and locks tablets to landscape.
        if(MediaHelper.isTablet = getResources().getBoolean(R.bool.isTablet)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_tutorial_videos_math);
        activity = this;

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Throws if the layout's toolbar did not give the activity an action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("eTutor Session Recording");
        revisionWebView = (WebView) findViewById(R.id.revisionWebView);

        scheduleCard = (CardView) findViewById(R.id.schedule);
        webViewLayout = (RelativeLayout) findViewById(R.id.WebViewLay);

        mathLessonIdList = new ArrayList<Integer>();
        scienceLessonIdList = new ArrayList<Integer>();
        new ArrayList<Integer>();
        lessonIds =  new ArrayList<Integer>();
        lessonTitleList = new ArrayList<String>();
        videoKeyList = new ArrayList<String>();
        descriptionsList = new ArrayList<String>();
        lessonNoList =new ArrayList<String>();
        yearList = new ArrayList<String>();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Opening from a notification always shows science, ignoring any SUBJECT_ID extra.
            if(!bundle.containsKey("OPENED_FROM_NOTIFICATION"))
                subjectId = bundle.getInt("SUBJECT_ID");
            else
                subjectId = 2;
        }

        final TutorialvideoModel naptiModel = new  TutorialvideoModel();

        // Subject 1 picks the maths page and lessons; every other value picks science.
        if(subjectId == 1){
            revisionUrl = "https://www.learning-app.example/internal/RevisionSession/Math.html";
            lessons = LessonHomeItem.loadLessons(1, this);
            for (int i = 0; i < lessons.size(); i++) {
                // Adding at index i to a list that already holds i items appends, so ids stay in
                // lesson order.
                mathLessonIdList.add(i, lessons.get(i).id);
            }
        }else{
            revisionUrl = "https://www.learning-app.example/internal/RevisionSession/Science.html";

            lessons = LessonHomeItem.loadLessons(2, this);
            for (int i = 0; i < lessons.size(); i++) {
                scienceLessonIdList.add(i, lessons.get(i).id);
            }
        }
        scheduleCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page loads only when connected; otherwise a toast shows and the layout stays
                // hidden.
                if (MediaHelper.isConnected()) {
                    webViewLayout.setVisibility(View.VISIBLE);
                    String url = revisionUrl;
                    revisionWebView.getSettings().setJavaScriptEnabled(true);
                    revisionWebView.loadUrl(url);
                    WebViewClient webViewClient = new CustomWebViewClient();
                    revisionWebView.setWebViewClient(webViewClient);

                } else {
                    ToastUtil.showToast(TutorialVideosActivity.this, activity.getString(R.string.noConnection), Toast.LENGTH_LONG);
                }
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hides the layout; the WebView keeps whatever page it loaded.
                webViewLayout.setVisibility(View.GONE);
            }
        });

        academicSessionArray = new ArrayList<String>();
        RecyclerView.LayoutManager mLayoutManager = null;
        Resources resources = activity.getResources();
        Prefs prefs = Prefs.getInstance(this);
        try {
            // Relies on Prefs.getInstance above having run first. Stored text that is not a JSON
            // object makes the constructor throw; the catch below only logs it, so both lists stay
            // empty and no dialog appears.
            String tutorialvideoData = Prefs.sharedPreferences.getString("tutorialVideoData", "");
            JSONObject jsonOBJ = new JSONObject(tutorialvideoData);
            if(jsonOBJ.has("academicSession")) {
                JSONArray academicSessionArrayJSON = jsonOBJ.getJSONArray("academicSession");
                for (int quarterNo = 0; quarterNo < academicSessionArrayJSON.length(); quarterNo++)
                {
                    int cont = academicSessionArrayJSON.length();
                    JSONObject quarterObj = academicSessionArrayJSON.getJSONObject(quarterNo);
                    // optString returns empty text instead of throwing when an entry has no
                    // "session".
                    academicSessionArray.add(quarterNo, quarterObj.optString("session"));
                    String session =academicSessionArray.get(quarterNo);
                }
            }
            if(jsonOBJ.has("onlineClassesVideos")) {
                JSONArray videosArray = jsonOBJ.getJSONArray("onlineClassesVideos");

                // Each video appends to all six lists at the same index, keeping them aligned. A
                // missing "lessonId" becomes 0 and matches no lesson.
                if(videosArray.length()>0) {
                    for (int i = 0; i < videosArray.length(); i++)
                    {

                        JSONObject videoInfo = videosArray.getJSONObject(i);
                        videoKeyList.add(i, videoInfo.optString("videoKey"));
                        descriptionsList.add(i, videoInfo.optString("description"));
                        lessonIds.add(i, videoInfo.optInt("lessonId"));
                        lessonTitleList.add(i, videoInfo.optString("lessonName"));
                        lessonNoList.add(i, videoInfo.optString("lessonNo"));
                        yearList.add(i, videoInfo.optString("year"));
                    }
                }
            }else {
				// Without "onlineClassesVideos" a dialog is shown, using the JSON "errorMessage"
				// if present and the default no-video text otherwise.
				String msg = resources.getString(R.string.no_etutor_video);
				if(jsonOBJ.has("errorMessage")) {
					msg =  jsonOBJ.getString("errorMessage");
					if(msg==null){
						msg = activity.getResources().getString(R.string.no_etutor_video);
					}
				}
                String noVideoTitle = resources.getString(R.string.no_video_title);
				DialogUtils.showFinishDialog(activity,msg,noVideoTitle);
			}
        } catch (Exception e) { e.toString(); e.printStackTrace(); }


        // The session grid always has two columns; the video list has two columns on tablets and a
        // single vertical column on phones.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        if(MediaHelper.isTablet){
            mLayoutManager = new GridLayoutManager(this, 2);
        }else{
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);//phone
        }
        naptiYearRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_yearlayout);
        naptiYearRecyclerView.setLayoutManager(layoutManager);
        naptiYearRecyclerView.setHasFixedSize(true);
        SessionAdapter naptiYearAdapter  = new SessionAdapter(this,academicSessionArray, this);
        naptiYearRecyclerView.setAdapter(naptiYearAdapter);

        naptiVideoRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_videotut);
        naptiVideoRecyclerView.setLayoutManager(mLayoutManager);
        naptiVideoRecyclerView.setHasFixedSize(true);
        // no sessions means no videos to show for a year
        ArrayList<TutorialvideoModel> firstYearVideos = academicSessionArray.isEmpty()
                ? new ArrayList<TutorialvideoModel>()
                : getVideosForYear(academicSessionArray.get(0));
        naptiVideoAdapter = new TutorialVideoAdapter(activity,firstYearVideos,TutorialVideosActivity.this, subjectId);
        naptiVideoRecyclerView.setAdapter(naptiVideoAdapter);

        AnalyticsManager analyticsManager = AnalyticsManager.getInstance(TutorialVideosActivity.this);
        // The open event, with time, timestamp and device id, is logged only for a logged-in user,
        // and any failure is just printed.
        if (analyticsManager.isLoggedIn()) {
            try {
                JSONObject eventInfo = new JSONObject();
                eventInfo.put("LongDate", System.currentTimeMillis());
                eventInfo.put("Date", AnalyticsManager.currentTimestamp());
                eventInfo.put("DeviceId", MediaHelper.getAndroidId(analyticsManager.context));
                analyticsManager.logEvent("ETutrialOpen", eventInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


    /**
     * Walks the parallel lists and keeps entries whose lessonId belongs to the subject and whose
     * year equals yaerName exactly. Each model reuses fields: lessonNo goes to title, lessonName
     * to url, description to duration and videoKey to thumbnail. Example: lessonIds 5, 9, 5 with
     * years "X", "X", "Z", subject lessons {5, 7} and yaerName "X" keep only entry 0.
     */
    public ArrayList<TutorialvideoModel> getVideosForYear(String yaerName){
        ArrayList<TutorialvideoModel> items = new ArrayList<>();
        for (int i = 0; i < videoKeyList.size(); i++) {
            final TutorialvideoModel naptiVideoModel = new TutorialvideoModel();
            if(subjectId == 1){
                naptiVideoModel.id = R.drawable.maths_icon;
                if(mathLessonIdList.contains(lessonIds.get(i)) && yaerName.equals(yearList.get(i))){
                    naptiVideoModel.title = lessonNoList.get(i);
                    naptiVideoModel.url = lessonTitleList.get(i);
                    naptiVideoModel.duration = descriptionsList.get(i);
                    naptiVideoModel.thumbnail = videoKeyList.get(i);
                    String year = yearList.get(i);
                    items.add(naptiVideoModel);
                }
            }else{
                if(scienceLessonIdList.contains(lessonIds.get(i))&& yaerName.equals(yearList.get(i))){
                    naptiVideoModel.title = lessonNoList.get(i);
                    naptiVideoModel.url = lessonTitleList.get(i);
                    naptiVideoModel.duration = descriptionsList.get(i);
                    naptiVideoModel.thumbnail = videoKeyList.get(i);
                    String year = yearList.get(i);
                    items.add(naptiVideoModel);
                }
                // Set after the match check for science but before it for maths; either way every
                // kept model has its subject icon.
                naptiVideoModel.id = R.drawable.science_icon;
            }
        }
        return items;
    }
}

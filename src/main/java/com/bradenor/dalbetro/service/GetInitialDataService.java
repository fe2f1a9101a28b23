/*
 * Runs one-off startup sync jobs on the IntentService worker thread, chosen by the int "type"
 * extra of each intent. Every job is guarded by a per-type loaded flag in Prefs: a job runs only
 * while that flag is unset, and it first marks itself pending with
 * setInitialDataServerStatus(type, false). CHECK_OTHER_CHAPTERS_DOWNLOADED and PLAN_EXPIRED report
 * at once through sendInitialDataBroadcast, which records the result and fires a local broadcast.
 * CLASS_DATA, MSDATA_UPDATE and INSTALLED_COMPARE_ALL_CHAPTERS_GRAPH_DATA instead hand off to an
 * enqueued call or a background task. applyTimeSpentData turns the time-spent response into
 * per-topic time, visited screens and per-lesson progress, then reports CLASS_DATA.
 */
package com.bradenor.dalbetro.service;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;

import app.background.InitialDataCallback;
import app.background.QuizScoreSyncTask;
import background.TimeSpentCallback;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import app.database.SystemDbManager;

import app.helpers.AppPlans;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * prefs, broadcastManager and the lesson lists are only assigned in onHandleIntent, so the helper
 * methods rely on an intent having been handled first by this instance.
 */
public class GetInitialDataService extends IntentService {
    /**
     * Values of the "type" extra; each is also the key passed to the Prefs loaded and status flag
     * setters.
     */
    public static final int CLASS_DATA = 1,
            INSTALLED_COMPARE_ALL_CHAPTERS_GRAPH_DATA = 2,
            PLAN_EXPIRED = 3,
            CHECK_OTHER_CHAPTERS_DOWNLOADED = 4,
            MSDATA_UPDATE = 5;
    /**
     * Matches no case, so an intent without the extra does nothing while online.
     */
    public static final int DEFAULT_TYPE = 0;

    public String logTag = "GetInitial";

    public LocalBroadcastManager broadcastManager;
    public Prefs prefs;

    /**
     * Home items for lesson types 2 and 1, reloaded on each online intent. applyTimeSpentData
     * reads them for progress, and a still-null list throws inside its catch-all.
     */
    public ArrayList<LessonHomeItem> lessonItemsOfType2, lessonItemsOfType1;

    public GetInitialDataService() {
        super("fetch-initial-data-service");
    }

    /**
     * Checks for the path under msdata in the files dir ending <subject code>/<type>/<chapter>,
     * with type and chapter zero-padded to two digits. For type 2 and chapter code "5" the last
     * two segments are 02/05, while 12 stays 12. chapterCode must be a decimal integer or
     * Integer.parseInt throws NumberFormatException.
     */
    public final boolean isDataDownloaded(int type, int subjectId, String chapterCode) {
        String filesDir = getFilesDir().toString();
        int chapterNumber = Integer.parseInt(chapterCode);
        File contentFile = new File(filesDir + "/msdata/" + "CBSE/"
                + MSConstants.getSubjectCode(subjectId) + "/"
                + ((type < 10) ? "0" : "")
                + type + "/"
                + (chapterNumber < 10 ? "0" + chapterNumber : chapterNumber)
        );
        StringBuilder fileContentsBuilder = new StringBuilder();
        fileContentsBuilder.append(MSConstants.getSubjectCode(subjectId)).append(File.separator)
                .append(type < 10 ? "0" : "")
                .append(type)
                .append(File.separator).append((chapterNumber < 10 ? "0" + chapterNumber : chapterNumber));
        return contentFile.exists();
    }

    /**
     * The archive is checked first, so a leftover archive wins over extracted content; when
     * neither exists the stored status is left unchanged. The archive path is getPrefPath()
     * directly followed by the id and .7z, with no separator added. Any exception, such as a
     * non-numeric id, is printed and swallowed.
     */
    public final void updateDownloadStatus(int type, String subId, String chapCode) {
        try {
            if (new File(Prefs.getInstance(this).getPrefPath()
                    + subId + ".7z").exists()) {
                // a leftover package archive means the download was paused
                prefs.setDownloadStatus(Integer.parseInt(subId), 3);

                prefs.getDownloadStatus(Integer.parseInt(subId));
            } else if (isDataDownloaded(type, Integer.parseInt(subId), chapCode)) {
                int currentStatus = prefs.getDownloadStatus(Integer.parseInt(subId));

                // extracted content present: download completed
                prefs.setDownloadStatus(Integer.parseInt(subId), 7);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the status flag to true and the loaded flag to status, then sends an action-only
     * broadcast with no extras, so receivers learn which type finished by reading Prefs.
     */
    public final void sendInitialDataBroadcast(int type, boolean status) {
        prefs.setInitialDataServerStatus(type, true);

        Intent intent1 = new Intent("com.bradenor.dalbetro.initialdata");
        prefs.setInitialDataServerLoaded(type, status);
        broadcastManager.sendBroadcast(intent1);
    }

    /**
     * IntentService calls this on its single worker thread, one intent at a time, in arrival
     * order.
     */
    @Override
    public final void onHandleIntent(Intent intent) {
        int type = intent.getIntExtra("type", DEFAULT_TYPE);
        broadcastManager = LocalBroadcastManager.getInstance(this);

        prefs = Prefs.getInstance(getApplicationContext());
        if (AppPlans.isNetworkAvailable(this, false)){
        lessonItemsOfType2 = LessonHomeItem.loadHomeItems(2, getApplicationContext());
        lessonItemsOfType1 = LessonHomeItem.loadHomeItems(1, getApplicationContext());

        switch (type) {
            case CHECK_OTHER_CHAPTERS_DOWNLOADED:
                // Once a type is reported loaded, later intents of that type skip it; clearing the
                // status flag marks the job pending until its broadcast.
                if (!prefs.isInitialDataServerLoaded(CHECK_OTHER_CHAPTERS_DOWNLOADED)) {
                    prefs.setInitialDataServerStatus(CHECK_OTHER_CHAPTERS_DOWNLOADED, false);

                    // Each lesson id serves as the subject id for the download path and status
                    // key, and the lesson code as the chapter number.
                    for (int j = 0; j < lessonItemsOfType2.size(); j++) {

                        String lesson_name = lessonItemsOfType2.get(j).lesson.name;
                        int code = lessonItemsOfType2.get(j).lesson.id;
                        updateDownloadStatus(2, lessonItemsOfType2.get(j).lesson.id + "",
                                lessonItemsOfType2.get(j).lesson.code + "");

                    }

                    for (int j = 0; j < lessonItemsOfType1.size(); j++) {
                        String lesson_name = lessonItemsOfType1.get(j).lesson.name;
                        int code = lessonItemsOfType1.get(j).lesson.id;
                        updateDownloadStatus(1, lessonItemsOfType1.get(j).lesson.id + "",
                                lessonItemsOfType1.get(j).lesson.code + "");

                    }

                    sendInitialDataBroadcast(CHECK_OTHER_CHAPTERS_DOWNLOADED, true);
                }

                break;

            case CLASS_DATA:
                if (!prefs.isInitialDataServerLoaded(CLASS_DATA)) {
                    prefs.setInitialDataServerStatus(CLASS_DATA, false);

                    // enqueue returns at once, so this intent completes before the response
                    // arrives. TimeSpentCallback is given this service; applyTimeSpentData is the
                    // method here that ends with the CLASS_DATA broadcast.
                    Call<ResponseBody> call = (HTTPRequestGenerator.getInstance()
                            .build(null, "Basic " + prefs.getAuthKey()))
                            .getTimeSpentOfUser();

                    call.enqueue(new TimeSpentCallback(this));
                }
                break;
            case INSTALLED_COMPARE_ALL_CHAPTERS_GRAPH_DATA:
                if (!prefs.isInitialDataServerLoaded(INSTALLED_COMPARE_ALL_CHAPTERS_GRAPH_DATA)) {
                    prefs.setInitialDataServerStatus(INSTALLED_COMPARE_ALL_CHAPTERS_GRAPH_DATA, false);

                    // This case sends no broadcast itself.
                    new QuizScoreSyncTask(getApplicationContext()).execute();
                }
                break;
            case PLAN_EXPIRED:

                if (!prefs.isInitialDataServerLoaded(PLAN_EXPIRED)) {
                    prefs.setInitialDataServerStatus(PLAN_EXPIRED, false);

                    // No work is done for this type: it is reported loaded as soon as it is
                    // requested.
                    sendInitialDataBroadcast(PLAN_EXPIRED, true);
                }

                break;
            case MSDATA_UPDATE:
                if (!prefs.isInitialDataServerLoaded(MSDATA_UPDATE)){
                    prefs.setInitialDataServerStatus(MSDATA_UPDATE, false);

                    // MSConstants.CLASS_ID is sent as the grade field and the response goes to
                    // InitialDataCallback; this case sends no broadcast itself.
                    Call<ResponseBody> call = (HTTPRequestGenerator.getInstance()
                            .build(null, "Basic " + prefs.getAuthKey()))
                            .msdataUpdateCheckURL(MSConstants.CLASS_ID);
                    call.enqueue(new InitialDataCallback(this));
                }
                break;
        }
        }
        else
        {
            // Offline, all five types are reported finished with loaded false, whatever type was
            // requested, so every guard stays open for a later online attempt.
            sendInitialDataBroadcast(CLASS_DATA, false);
            sendInitialDataBroadcast(INSTALLED_COMPARE_ALL_CHAPTERS_GRAPH_DATA, false);
            sendInitialDataBroadcast(PLAN_EXPIRED, false);
            sendInitialDataBroadcast(CHECK_OTHER_CHAPTERS_DOWNLOADED, false);
            sendInitialDataBroadcast(MSDATA_UPDATE, false);
        }
    }


    /**
     * Keeps the newest entry per topicId from a JSON array, storing its time in seconds and its
     * visited screens, then recomputes progress for every loaded lesson.
     */
    public final void applyTimeSpentData(String response) {
        if (response != null && !response.equals("")) {
            try {

                HashMap<String, Long> timeStampHash = new HashMap<String, Long>();

                // The text is parsed twice; the Gson array only supplies the element count for the
                // loop.
                JSONArray json_array = new JSONArray(response);
                JsonArray jsonArray = new JsonParser().parse(response).getAsJsonArray();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = json_array.getJSONObject(i);
                    // Entries with a timeStamp of zero or less are skipped entirely.
                    if (object.getLong("timeStamp") > 0) {
                        // A repeated topicId is applied only if strictly newer. For timestamps
                        // 100, 300 and 200 on one topic, 100 and 300 are applied and 200 is
                        // ignored, and each applied entry adds its own screens.
                        if (timeStampHash.containsKey(object.getString("topicId"))) {
                            long lastTimeStamp = (long) timeStampHash.get(object.getString("topicId"));
                            if (object.getLong("timeStamp") > lastTimeStamp) {
                                timeStampHash.put(object.getString("topicId"), object.getLong("timeStamp"));

                                SystemDbManager dbManager = null;
                                int chapterId = 0;
                                try {
                                    dbManager = new SystemDbManager(this);
                                    dbManager.open(false);

                                    // optString gives "" for a missing lessonId, so
                                    // Integer.parseInt throws NumberFormatException. The
                                    // SQLException catch does not take it, and the outer catch
                                    // then ends all remaining parsing and progress updates.
                                    String query = "id = " + Integer.parseInt(object.optString("lessonId"));
                                    Cursor cursor = dbManager.database.query(
                                            "lesson", new String[]{"id", "subject_id", "lesson_num", "title", "complete", "active", "bg_image",
                                                    "lesson_order", "grade", "new_lesson_num", "old_chapter"}, query,
                                            null, null, null, "complete");
                                    cursor.moveToFirst();
                                    // The loop keeps subject_id (column 1) of the last row; with
                                    // no row, chapterId stays 0.
                                    while (!cursor.isAfterLast()) {
                                        chapterId = cursor.getInt(1);
                                        cursor.moveToNext();
                                    }

                                    cursor.close();
                                    dbManager.close();
                                } catch (SQLException e) {
                                    // On a database error the entry is still applied with
                                    // chapterId 0. Closing a null dbManager throws
                                    // NullPointerException, which the inner catch absorbs.
                                    e.getMessage();
                                    try {
                                        dbManager.close();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    chapterId = 0;
                                }
                                // Only subject_id 1 goes to setTotalTimeSpentMaths. timeSpent /
                                // 1000 is long division done before Math.round, so 1999 ms becomes
                                // 1 second, and Math.round(float) yields an int.
                                if (chapterId == 1) {
                                    prefs.setTotalTimeSpentMaths(object.getInt("topicId"),
                                            Math.round(object.getLong("timeSpent") / 1000));
                                } else {
                                    prefs.setTotalTimeSpent(object.getInt("topicId"), Math.round(object.getLong("timeSpent") / 1000));
                                }

                                // "growth" arrives as a bracketed, comma separated list of screen numbers
                                String[] growths = object.getString("growth").replace("[", "").replace("]", "").split(",");
                                // "[3,5]" yields 3 and 5, while "[]" yields one empty part
                                // recorded as screen 0. Parts are not trimmed, so "[3, 5]" gives "
                                // 5", parseInt throws, and the outer catch stops the whole parse.
                                for (int j = 0; j < growths.length; j++) {

                                    if (growths[j] != null && !growths[j].equals("")) {
                                        prefs.addVisitedScreen(object.getInt("topicId"), Integer.parseInt(growths[j]));
                                    } else {
                                        prefs.addVisitedScreen(object.getInt("topicId"), 0);
                                    }


                                }

                            }
                        } else {
                            // The first entry for a topic is always applied. This branch repeats
                            // the lookup and writes above, but closes the cursor in a finally
                            // block.
                            timeStampHash.put(object.getString("topicId"), object.getLong("timeStamp"));
                            SystemDbManager dbManager = null;
                            int chapterId = 0;
                            try {
                                dbManager = new SystemDbManager(this);
                                dbManager.open(false);

                                String query = "id = " + Integer.parseInt(object.optString("lessonId"));
                                Cursor cursor = dbManager.database.query(
                                        "lesson", new String[]{"id", "subject_id", "lesson_num", "title", "complete", "active", "bg_image",
                                                "lesson_order", "grade", "new_lesson_num", "old_chapter"}, query,
                                        null, null, null, "complete");
                                try {
                                    cursor.moveToFirst();
                                    while (!cursor.isAfterLast()) {
                                        chapterId = cursor.getInt(1);
                                        cursor.moveToNext();
                                    }
                                } finally {
                                    cursor.close();
                                }
                                dbManager.close();
                            } catch (SQLException e) {
                                e.getMessage();
                                try {
                                    dbManager.close();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                chapterId = 0;

                            }
                            if (chapterId == 1) {
                                prefs.setTotalTimeSpentMaths(object.getInt("topicId"),
                                        Math.round(object.getLong("timeSpent") / 1000));
                            } else {
                                prefs.setTotalTimeSpent(object.getInt("topicId"), Math.round(object.getLong("timeSpent") / 1000));
                            }

                            String[] growthStr = object.getString("growth").replace("[", "").replace("]", "").split(",");
                            for (int j = 0; j < growthStr.length; j++) {

                                if (growthStr[j] != null && !growthStr[j].equals("")) {
                                    prefs.addVisitedScreen(object.getInt("topicId"), Integer.parseInt(growthStr[j]));
                                } else {
                                    prefs.addVisitedScreen(object.getInt("topicId"), 0);
                                }


                            }

                        }
                    }
                }
                // A lesson's progress is visited screens summed over its topics divided by their
                // summed total screens: visited 3 and 2 out of 10 and 10 gives round(5 / 20 * 100)
                // = 25.
                for (int i = 0; i < lessonItemsOfType2.size(); i++) {
                    Lesson lesson = lessonItemsOfType2.get(i).lesson;

                    Topic[] topics = lessonItemsOfType2.get(i).topics;
                    int score = 0;
                    int numSum = 0;
                    float totalSum = 0.0F;
                    for (int j = 0; j < topics.length; j++) {
                        Topic topic = topics[j];

                        score = prefs.getVisitedScreenCount(topic.id);
                        numSum += score;
                        totalSum += (float) prefs.getTotalScreen(topic.id);

                    }

                    // Float division: with totalSum 0, a numSum of 0 gives NaN and Math.round
                    // yields 0, while a positive numSum gives infinity and Math.round yields
                    // Integer.MAX_VALUE.
                    prefs.setProgressPercentage(lesson.id,
                            Math.round((float) numSum / (totalSum) * 100));

                }

                // Same computation for the type 1 lessons.
                for (int i = 0; i < lessonItemsOfType1.size(); i++) {
                    Lesson lesson = lessonItemsOfType1.get(i).lesson;

                    Topic[] topics = lessonItemsOfType1.get(i).topics;
                    int score = 0, numSum = 0;
                    float totalSum = 0.0F;
                    for (int j = 0; j < topics.length; j++) {
                        Topic topic = topics[j];
                        score = prefs.getVisitedScreenCount(topic.id);
                        numSum += score;
                        totalSum += (float) prefs.getTotalScreen(topic.id);

                    }

                    prefs.setProgressPercentage(lesson.id,
                            Math.round((float) numSum / (totalSum) * 100));

                }
            } catch (Exception e) {
                // Any exception, including a malformed response, stops the remaining work and is
                // only printed.
                e.printStackTrace();
            }
        }

        // Runs in every case with status true, so an empty or failed response still closes the
        // CLASS_DATA guard for later intents.
        sendInitialDataBroadcast(CLASS_DATA, true);
    }
}

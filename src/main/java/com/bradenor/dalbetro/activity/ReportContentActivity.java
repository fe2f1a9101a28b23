/*
 * Builds a weekly progress report for the stored user as a background WorkManager job and mails it
 * as HTML. The constructor fixes a window from seven days ago to today. doWork sends a query for
 * time spent per activity and subject in that window, and fetchTestScores sends a query for
 * completed tests in it; each hands this worker to a callback when the reply arrives.
 * generateReport merges the test rows, the user's profile, stored dates and the mathsTime and
 * scienceTime fields into an HTML template and writes the result. It then calls sendReportEmail,
 * which reads the file back through readFileText and posts it as a multipart mail request; all
 * requests are asynchronous, so doWork finishes before any reply is handled.
 */
package com.bradenor.dalbetro.activity;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.listeners.ReportTextCallback;
import app.listeners.ReportTimeCallback;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Worker rather than an Activity: WorkManager creates it through the two-argument constructor,
 * and the static methods take an instance so they can reach its context and fields.
 */
public class ReportContentActivity extends Worker {

    public String tag = ReportContentActivity.class.getName();
    public Context context;
    /**
     * Both bounds are yyyy-MM-dd strings spliced into both query scripts, so they must stay in
     * that format.
     */
    public String startDate;
    public String endDate;
    public Prefs prefs;
    /**
     * Human-readable study times put into the report; generateReport uses whatever they hold when
     * it runs, which is the zero text set in the constructor unless something has replaced it.
     */
    public String scienceTime;
    public String mathsTime;

    /**
     * Everything here is fixed once per worker instance, so a retried or rescheduled run gets a
     * freshly computed window.
     */
    public ReportContentActivity(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.context = appContext;

        prefs = Prefs.getInstance(context);

        // endDate is today in the device's default locale and time zone; startDate is built from a
        // Calendar moved back seven days, which handles month and year boundaries.
        endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        Date d = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DATE, -7);
        startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());

        scienceTime = "0 h 0 min 0 sec";
        mathsTime = "0 h 0 min 0 sec";

    }

    // Queries the test scores of the last week; the response is turned into the report
    public static void fetchTestScores(ReportContentActivity activity) {
        // The script groups completed-test events for this user by user, subject, lesson, test,
        // day and score, and sums Duration in each group. Each group becomes a flat row whose
        // duration is that sum divided by 60. getDate keeps the first ten characters of the ISO
        // timestamp, the yyyy-MM-dd day. Because the score is part of the key, two attempts on the
        // same test on one day with the same score fold into one row.
        String query = "https://mixpanel.com/api/2.0/jql/?script=function main() {  return Events({" +
                "    from_date: \"" + activity.startDate + "\"," +
                "    to_date: \"" + activity.endDate + "\"," +
                "event_selectors: [{event: 'TestCompleted', selector: '\"" + Prefs.getUserId() + "\" in properties[\"UserID\"]'}]" +
                "  })" +
                "  .groupBy([\"properties.UserID\",\"properties.SubjectName\",\"properties.LessonName\",\"properties.TestName\",getDate,\"properties.TestScore\"],mixpanel.reducer.sum(function(event) {" +
                "    return event.properties.Duration " +
                "  }))" +
                "    .map(function(item) {" +
                "    return {" +
                "      \"userId\": item.key[0]," +
                "      \"subjectName\": item.key[1]," +
                "      \"lessonName\": item.key[2]," +
                "      \"testName\": item.key[3]," +
                "      \"testDate\": item.key[4]," +
                "      \"testScore\": item.key[5]," +
                "      \"duration\":item.value/60" +
                "    }" +
                "  })}" +
                "function getDate(event) {" +
                "  return new Date(event.time).toISOString().substr(0, 10)}";

        // The user id comes from the static Prefs.getUserId, so it is whatever user is stored when
        // this runs; the reply is handed to ReportTextCallback together with the worker.
        HTTPRequestGenerator.getInstance().createService(MSConstants.ANALYTICS_BASE_URL).getResponseUAResponse(query)
                .enqueue(new ReportTextCallback(activity));
    }

    // Queries the time spent per event and subject over the last week
    @NonNull
    @Override
    public final Result doWork() {
        Prefs.getInstance(context).getUserId();

        // With an id of -1 no request is made, and the job still reports success.
        if (Prefs.getInstance(context).getUserId() != -1) {
            // The script selects seven event names for this user, groups them by event name and
            // subject, and sums Duration per group. Each group maps to one object in which only
            // the keys matching its name and subject carry the sum, and all others are 0. For
            // example, a Revision/Science group summing 300 yields Science 300 and
            // Revision_Science 300. The subject is matched in lowercase or capitalized form. The
            // final reduce merges these objects into one.
            String query = "https://mixpanel.com/api/2.0/jql/?script=function main() {  return Events({" +
                    "    from_date: '" + startDate + "'," +
                    "  to_date:  '" + endDate + "'," +
                    " event_selectors: [" +
                    "{event:\"Revision\",selector: '\"" + prefs.getUserId() + "\" in properties[\"UserID\"]'}," +
                    "{event:\"Glossary\",selector: '\"" + prefs.getUserId() + "\" in properties[\"UserID\"]'}," +
                    "{event:\"BookmarksManager\",selector: '\"" + prefs.getUserId() + "\" in properties[\"UserID\"]'}," +
                    "{event:\"NotesManager\",selector: '\"" + prefs.getUserId() + "\" in properties[\"UserID\"]'}," +
                    "{event:\"SolvedQuestions\",selector: '\"" + prefs.getUserId() + "\" in properties[\"UserID\"]'}," +
                    "{event:\"TestCompleted\",selector: '\"" + prefs.getUserId() + "\" in properties[\"UserID\"]'}," +
                    "{event:\"Screen\",selector: '\"" + prefs.getUserId() + "\" in properties[\"UserID\"]'}" +
                    "]" +
                    "  }) " +
                    ".groupBy([\"name\",\"properties.SubjectName\"], mixpanel.reducer.sum(function(event)  { " +
                    "    return event.properties.Duration " +
                    " })) " +
                    "  .map(function(item) { " +
                    "   return {" +
                    "                 \"Science\": (item.key[1]===\"science\" || item.key[1]===\"Science\")?item.value:0," +
                    "        \"Maths\": (item.key[1]===\"maths\" || item.key[1]===\"Maths\")?item.value:0," +
                    "        \"TestCompleted_Science\": ((item.key[0]===\"TestCompleted\")%26%26(item.key[1]===\"science\" || item.key[1]===\"Science\"))?item.value:0," +
                    "        \"Screen_Science\": (((item.key[0]===\"Screen\")%26%26(item.key[1]===\"science\" || item.key[1]===\"Science\"))+%3F+item.value+%3A+0)," +
                    "        \"Revision_Science\":((item.key[0]===\"Revision\")%26%26(item.key[1]===\"science\"  || item.key[1]===\"Science\"))?item.value:0," +
                    "        \"Glossary_Science\": ((item.key[0]===\"Glossary\")%26%26(item.key[1]===\"science\" || item.key[1]===\"Science\"))?item.value:0," +
                    "        \"BookmarksManager_Science\": ((item.key[0]===\"BookmarksManager\")%26%26(item.key[1]===\"science\" || item.key[1]===\"Science\"))?item.value:0," +
                    "        \"NotesManager_Science\": ((item.key[0]===\"NotesManager\")%26%26(item.key[1]===\"science\" || item.key[1]===\"Science\"))?item.value:0," +
                    "        \"SolvedQuestions_Science\": (((item.key[0]===\"SolvedQuestions\")%26%26(item.key[1]===\"science\" || item.key[1]===\"Science\"))?item.value:0)," +
                    "                \"TestCompleted_maths\": ((item.key[0]===\"TestCompleted\")%26%26(item.key[1]===\"maths\" || item.key[1]===\"Maths\"))?item.value:0," +
                    "        \"Screen_maths\": ((item.key[0]===\"Screen\")%26%26(item.key[1]===\"maths\" || item.key[1]===\"Maths\"))?item.value:0," +
                    "        \"Revision_maths\":((item.key[0]===\"Revision\")%26%26(item.key[1]===\"maths\" || item.key[1]===\"Maths\"))?item.value:0," +
                    "        \"Glossary_maths\": ((item.key[0]===\"Glossary\")%26%26(item.key[1]===\"maths\" || item.key[1]===\"Maths\"))?item.value:0," +
                    "        \"BookmarksManager_maths\": ((item.key[0]===\"BookmarksManager\")%26%26(item.key[1]===\"maths\" || item.key[1]===\"Maths\"))?item.value:0," +
                    "        \"NotesManager_maths\": ((item.key[0]===\"NotesManager\")%26%26(item.key[1]===\"maths\" || item.key[1]===\"Maths\"))?item.value:0," +
                    "        \"SolvedQuestions_maths\":((item.key[0]===\"SolvedQuestions\")%26%26(item.key[1]===\"maths\" || item.key[1]===\"Maths\"))?item.value:0" +
                    "              }" +
                    "  }).reduce(mixpanel.reducer.object_merge())}";

            // The reply is handed to ReportTimeCallback along with this worker.
            HTTPRequestGenerator.getInstance().createService(MSConstants.ANALYTICS_BASE_URL).getResponseUAResponse(query)
                    .enqueue(new ReportTimeCallback(this));

        }
        // Success is returned right after enqueueing, so the outcome of the request never makes
        // the job fail or retry.
        return Result.success();
    }

    // Fills the report template with the user's data and test results, stores it and mails it
    public static void generateReport(ReportContentActivity activity, String timestamps) {

        String html, name, email, phone, regDate, start, end, totalTest;
        String mathsPreNum;
        String mathsPreAvgScore;
        String mathsPostNum;
        String mathsPostAvgScore;
        String sciPreNum;
        String sciPreAvgScore;
        String sciPostNum;
        String sciPostAvgScore;

        // Running sums and counts per subject and test kind; the averages are taken from them
        // after the loop.
        float mathsPreTotal = 0, mathsPostTotal = 0, sciPreTotal = 0, sciPostTotal = 0;
        int mathsPreCount = 0, mathsPostCount = 0, sciPreCount = 0, sciPostCount = 0;

        JSONArray array;

        try {
            // timestamps must be the text of a JSON array of row objects; anything else throws a
            // JSONException and the whole report is skipped.
            array = new JSONArray(timestamps);

            final InputStream stream = activity.context.getAssets().open("message_center/report.html");

            Reader fr = new InputStreamReader(stream);
            // The buffer is sized from available() and filled by a single read call.
            char[] buf = new char[stream.available()];

            fr.read(buf);
            fr.close();


            // String.replace fills every occurrence of a token, and a token missing from the
            // template is simply ignored.
            html = (new String(buf)).replace("%Grade%", MSConstants.CLASS_ID);

            // Prefs.getUser is called again for each field, so every field comes from whatever
            // user is stored at that moment.
            name = Prefs.getUser().firstName + " " + Prefs.getUser().lastName;

            html = html.replace("%Name%", name);

            email = Prefs.getUser().email;

            html = html.replace("%Email%", email);

            phone = Prefs.getUser().mobile;

            html = html.replace("%Phone%", phone);

            // If the key is absent, the default 0 is formatted as the start of the epoch.
            regDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Prefs.sharedPreferences.getLong("registeredTimeStamp",0));
            html = html.replace("%Regdate%", regDate);


            start = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Prefs.sharedPreferences.getLong("startDate",0));
            html = html.replace("%Starts%", start);

            end = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Prefs.getExpiryDate());
            html = html.replace("%Expires%", end)
                    .replace("%mathsTime%", activity.mathsTime)
                    .replace("%scienceTime%", activity.scienceTime);


            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // getString and getInt throw when a key is missing or a score is not numeric,
                    // which aborts the report through the catch below.
                    String subject = obj.getString("subjectName");
                    String testName = obj.getString("testName");
                    int testScore = obj.getInt("testScore");
                    // Subject and test name are compared ignoring case; the test names come from
                    // localized string resources. A row that matches neither pre nor post test is
                    // not added to any average.
                    if (subject.equalsIgnoreCase("Science")) {
                        if (testName.equalsIgnoreCase(activity.context.getResources().getString(R.string.pre_test_name))) {
                            sciPreTotal += testScore;
                            sciPreCount += 1;
                        } else if (testName.equalsIgnoreCase(activity.context.getResources().getString(R.string.post_test_name))) {
                            sciPostTotal += testScore;
                            sciPostCount += 1;
                        }
                    } else if (subject.equalsIgnoreCase("Maths")) {
                        if (testName.equalsIgnoreCase(activity.context.getResources().getString(R.string.pre_test_name))) {
                            mathsPreTotal += testScore;
                            mathsPreCount += 1;
                        } else if (testName.equalsIgnoreCase(activity.context.getResources().getString(R.string.post_test_name))) {
                            mathsPostTotal += testScore;
                            mathsPostCount += 1;
                        }
                    }
                }
            }

            // Counts every row, including rows whose subject or test name matched none of the
            // branches above.
            totalTest = "" + array.length();

            html = html.replace("%totalTest%", totalTest);

            // When a subject has no test of a kind, this resource text fills both its count and
            // its average.
            String zero = activity.context.getResources().getString(R.string.zero_numerical);

            if (mathsPreCount > 0) {
                mathsPreNum = "" + mathsPreCount;
                // Float division, then rounding: scores 70 and 85 give 155 / 2 = 77.5, which
                // rounds to 78.
                mathsPreAvgScore = "" + Math.round(mathsPreTotal / mathsPreCount);
                html = html.replace("%maths_pre_num%", mathsPreNum).replace("%maths_pre_avg_score%", mathsPreAvgScore);
            } else {
                html = html.replace("%maths_pre_num%", zero).replace("%maths_pre_avg_score%", zero);
            }

            if (mathsPostCount > 0) {
                mathsPostNum = "" + mathsPostCount;
                mathsPostAvgScore = "" + Math.round(mathsPostTotal / mathsPostCount);
                html = html.replace("%maths_post_num%", mathsPostNum).replace("%maths_post_avg_score%", mathsPostAvgScore);
            } else {
                html = html.replace("%maths_post_num%", zero).replace("%maths_post_avg_score%", zero);
            }

            if (sciPreCount > 0) {
                sciPreNum = "" + sciPreCount;
                sciPreAvgScore = "" + Math.round(sciPreTotal / sciPreCount);
                html = html.replace("%science_pre_num%", sciPreNum).replace("%science_pre_avg_score%", sciPreAvgScore);
            } else {
                html = html.replace("%science_pre_num%", zero).replace("%science_pre_avg_score%", zero);
            }

            if (sciPostCount > 0) {
                sciPostNum = "" + sciPostCount;
                sciPostAvgScore = "" + Math.round(sciPostTotal / sciPostCount);
                html = html.replace("%science_post_num%", sciPostNum).replace("%science_post_avg_score%", sciPostAvgScore);
            } else {
                html = html.replace("%science_post_num%", zero).replace("%science_post_avg_score%", zero);
            }

            // The file must be written first, because sendReportEmail does not take the html and
            // instead reads the report back from disk.
            MediaHelper.writeTextFile(html, "report.html");

            activity.sendReportEmail();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Mails the stored report to the user's email address; returns without sending when the file
     * does not exist.
     */
    public final void sendReportEmail() {
        try {
            final HTTPRequestCommunicator services = HTTPRequestGenerator.getInstance().build();
            // HTTP Basic credentials with user "api" and the password "key-" followed by the
            // constant. NO_WRAP keeps the Base64 on one line, as a header value requires.
            final String authorization = "Basic " + Base64.encodeToString(("api:key-" + MSConstants.MAIL_API_KEY).getBytes(), Base64.NO_WRAP);

            File root = context.getExternalFilesDir(null);
            // A null external directory throws here; the outer catch prints it and nothing is
            // sent.
            Objects.requireNonNull(root);
            // The file is read from the msdata folder under the app's external files directory.
            String path_html = root.toString() + "/msdata/report.html";
            File file = new File(path_html);

            boolean exists = file.exists();

            // If no report file exists, the method returns without sending anything or reporting
            // an error.
            if (exists) {

                String from = context.getString(R.string.from_email_id);

                RequestBody fromBody = RequestBody.create(MultipartBody.FORM, from);

                RequestBody emailBody = RequestBody.create(MultipartBody.FORM, Prefs.getUser().email);
                String subject = context.getResources().getString(R.string.subject_report_card) + " - Grade:" + MSConstants.CLASS_ID;
                RequestBody subjectBody = RequestBody.create(MultipartBody.FORM, subject);

                // The plain-text part sent next to the HTML part; it names the user's email.
                RequestBody textBody = RequestBody.create(MultipartBody.FORM, "Please look for your DalbeTro user: " + Prefs.getUser().email);

                // readFileText drops line breaks, so the HTML is sent as one line.
                String contentFile = readFileText(path_html);
                RequestBody htmlBody = RequestBody.create(MultipartBody.FORM, contentFile);

                // The map keys become the multipart form field names of the mail request.
                HashMap<String, RequestBody> map = new HashMap<>();
                map.put("from", fromBody);
                map.put("to", emailBody);
                map.put("subject", subjectBody);
                map.put("text", textBody);
                map.put("html", htmlBody);

                final Call<ResponseBody> response = services.sendReportMail(authorization, map);
                response.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            if (response.body() != null) {
                                // The body is read out and discarded; the reply is not checked.
                                response.body().string();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a file by absolute path through a file URL and returns its lines joined with no
     * separators.
     */
    public static String readFileText(String fileName) {

        StringBuilder sb = new StringBuilder();
        try {
            // The path is appended to the file URL scheme prefix.
            URL fileUrl = new URL("file:///" + fileName);
            URLConnection urlConnection = fileUrl.openConnection();
            BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // readLine strips line terminators, and nothing is appended in their place.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an error this returns whatever was read before it, which may be empty.
        return sb.toString();
    }
}

/*
 * Runs the app's startup screen: it shows branding, prepares notifications, background services
 * and analytics, then decides where the user goes next. With a connection, UpdateCheckTask may
 * stop at an update dialog; otherwise launchInitialActivity fires the startup requests, and
 * recordCriticalCallback counts their outcomes in hmCallback by task name. Once the map holds four
 * entries, a logged-in user continues to processCachedUserData, which sets counter and starts the
 * device, product, login and subscription requests, recorded through
 * recordCallbackAndCheckProgress into the same map. When the map size equals counter,
 * prepareLessonsForFetch resets outdated lesson downloads and either opens the lesson list or
 * shows a content-update dialog. Offline, stored flags and the last online time choose between the
 * lesson list, the login screen and blocking dialogs.
 */
package com.bradenor.dalbetro.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.AnalyticsManager;
import app.background.ContentExtractTask;
import base.BaseActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.service.InsertItemsDBService;
import com.bradenor.dalbetro.util.MSConstants;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import download.DownloadListener;
import login.LoginListener;

import app.listeners.ActiveDeviceCallback;
import listeners.AppReloadClickListener;
import app.listeners.DialogButtonListener;
import app.listeners.DialogDismissStartListener;
import app.listeners.MasterDataCallback;
import app.listeners.RateAppClickListener;
import app.listeners.StartActivityDialogListener;
import app.listeners.StartActivityDismissListener;
import app.listeners.StartActivityRunnable;
import listeners.StartConfigCallback;
import app.listeners.StartReloadClickListener;

import app.network.ApiClient;

import app.transport.store.BookmarkJumpListener;

import app.task2.LoginTask;

import app.util2.MediaHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives onLoginComplete because it is passed to LoginTask as its listener; the download
 * callbacks it also implements do nothing here.
 */
public class StartActivity extends BaseActivity implements LoginListener, DownloadListener {
    /**
     * Used as the ARGB colour of the update dialog's window background; 0 is fully transparent, so
     * only the inflated layout is visible.
     */
    public static final int defaultFlag = 0;
    /**
     * Set to this in onCreate; the static dialog helpers, showSubExpired and UpdateCheckTask reach
     * the activity through it, so they need onCreate to have run first.
     */
    public StartActivity activity;
    public TextView txtVersion, txtClass, txtSchool, txtDalbetro;
    public ImageView imgSplashIcon;
    public String stepStatus = "";
    private ArrayList<String> hmFetchedAssetData = new ArrayList<>();
    public Prefs prefs;
    /**
     * Filled from the admin token response with its quotes removed, and copied to the adminToken
     * preference.
     */
    public String adminToken = "";
    /**
     * savedAppVersion is the stored appVersion preference, currentVersionCode comes from the
     * installed package, and contentUpdatrFlag becomes 1 when prepareLessonsForFetch resets at
     * least one lesson.
     */
    public int savedAppVersion = 0, currentVersionCode = 0, contentUpdatrFlag = 0;
    /**
     * Number of hmCallback entries that must exist before the lesson check runs;
     * processCachedUserData sets it to 7 or 8.
     */
    public int counter = 0;
    /**
     * Read from the launch intent's offer extra and forwarded unchanged to LessonListActivity.
     */
    public boolean isOffer = false;
    /**
     * Maps a task name to its outcome, 1 for success and 2 for failure. Only the map's size drives
     * progress, so a task recorded twice counts once and failures advance it just like successes.
     */
    public HashMap<String, Integer> hmCallback = new HashMap<>();

    //ContentUpdate Dialog
    public static void showAlertContentUpdate(final StartActivity activity) {
        // The dialog is non-cancelable and ignores back, so only the OK button's
        // StartReloadClickListener moves on; if building or showing it throws, the lesson list
        // opens after 4000 ms instead.
        try {
            // Setting Dialog Title
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("Learnfins!");

            // Setting Dialog Message
            dialog.setMessage("LearnFins has improved some of the content in this app. You will need to download some lessons again in order to experience the improved content. Please download the lessons by tapping on the \\\"Download\\\" icons");

            // On pressing OK button
            dialog.setPositiveButton("OK", new StartReloadClickListener(activity));

            Dialog alertd = dialog.create();
            alertd.setCancelable(false);
            alertd.show();
            activity.disableBackKeyCancel(alertd);
        } catch (Exception ec) {
            ec.printStackTrace();
            activity.delayedNavigate(1, 4000);

        }
    }

    //Update Check Dialog
    public static void showAlertDialog(final StartActivity activity, final boolean flag, String msg) {
        // When flag is true the update is forced: Not Now is hidden, back is disabled and outside
        // touches are ignored, so Update is the only way out; otherwise Not Now dismisses through
        // DialogDismissStartListener.
        try {
            int flags = defaultFlag;

            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // defaultFlag is 0, a transparent colour, which removes the default window background
            // behind the inflated layout.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(flags));
            dialog.setContentView(R.layout.dialog_quizendsubmit);
            dialog.setCanceledOnTouchOutside(false);

            final TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_title);
            final TextView txtMsg = (TextView) dialog.findViewById(R.id.txt_msg);
            final TextView txtCancel = (TextView) dialog.findViewById(R.id.txt_cancel);
            final TextView txtAction = (TextView) dialog.findViewById(R.id.txt_action);

            txtAction.setVisibility(View.VISIBLE);
            if (flag) {
                txtCancel.setVisibility(View.GONE);
            } else
                txtCancel.setText("Not Now");
            txtAction.setText("Update");

            txtTitle.setText("New Update Available");
            txtMsg.setText(msg);

            txtCancel.setOnClickListener(new DialogDismissStartListener(activity, dialog));
            // Update hands control to RateAppClickListener; startup does not continue on its own
            // from here, because processResponse reports true and launchInitialActivity is
            // skipped.
            txtAction.setOnClickListener(new RateAppClickListener(activity));

            activity.disableBackKeyCancel(dialog);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //LoginDialog
    public static void showAlertDialogLogin(final StartActivity activity) {
        // Resets analytics with a logout event, then shows a blocking alert whose only LOGIN
        // button is handled by DialogButtonListener with code 2. getActiveDevice calls it when the
        // reply is empty or another device is active.
        try {

            AnalyticsManager.getInstanceWithReset(activity.activity, true).logLogout();
            androidx.appcompat.app.AlertDialog.Builder dlg = new androidx.appcompat.app.AlertDialog.Builder(activity.activity);
            dlg.setTitle("Alert!");
            String message = activity.activity.getString(R.string.MSG039);
            dlg.setMessage(message);
            dlg.setCancelable(false);

            dlg.setPositiveButton("LOGIN", new DialogButtonListener(activity, 2));

            Dialog dialog1 = dlg.create();
            if (!dialog1.isShowing()) {
                dialog1.show();
            }
            activity.disableBackKeyCancel(dialog1);
        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }

    //Registering Device
    public static void registerDevice(StartActivity activity) {
        // Sends the user id, this device's Android ID, the package name and an empty string under
        // Basic auth; ActiveDeviceCallback handles the reply, and a failure while building or
        // enqueueing the call shows the reload dialog.
        try {
            HTTPRequestGenerator generator = HTTPRequestGenerator.getInstance();
            HTTPRequestCommunicator communicator = generator.build(null, "Basic " + activity.prefs.getAuthKey());
            communicator.create("" + activity.prefs.getUserId(), MediaHelper.getAndroidId(activity.getApplicationContext()), "com.bradenor.dalbetro.cbse.g09.s02",
                    "").enqueue(new ActiveDeviceCallback(activity));

        } catch (Exception ec) {
            ec.printStackTrace();
            activity.showReloadDialog();
        }
    }

    /**
     * Download events need no action on the start screen.
     */
    @Override
    public final void onDownloadComplete() {

    }

    @Override
    public final void onDownloadFailed() {

    }

    //Capitalize Text Words
    public final String capitalizeWord(String str) {
        // Splitting on single spaces yields empty pieces for repeated spaces, which are skipped so
        // words are rejoined with single spaces; only each word's first character is upper-cased,
        // e.g. "green  valley school" gives "Green Valley School", and an empty input returns an
        // empty string.
        String words[] = str.split(" ");
        String capitalizeWord = "";
        for (int j = 0; j < words.length; j++) {
            String word = words[j];
            if (word.isEmpty()) {
                continue;
            }
            StringBuilder sb = new StringBuilder(word);
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            if (capitalizeWord.length() > 0) {
                capitalizeWord = capitalizeWord + " " + sb;
            } else {
                capitalizeWord = sb.toString();
            }
        }
        return capitalizeWord;

    }

    //Check Download Lists for Updates
    public final void prepareLessonsForFetch() {

        // Asks the update-check endpoint for this app code's lesson list under Basic auth. Each
        // lesson whose server date is newer than its stored download timestamp is reset so it must
        // be downloaded again, and whether any was reset decides between the content-update dialog
        // and the lesson list.
        HTTPRequestGenerator generator = HTTPRequestGenerator.getInstance();
        generator.build(null, "Basic " + prefs.getAuthKey()).msdataUpdateCheckURL(MSConstants.APP_CODE).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String dataListResult = null;
                    try {
                        dataListResult = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONArray jArray = new JSONArray(dataListResult);
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jObject = jArray.getJSONObject(i);
                            int lessonId = jObject.getInt("lessonId");
                            long dateLong = jObject.getLong("currentDate");
                            // Lessons with no stored timestamp (0) are skipped; only those with
                            // one are compared against the server date.
                            if (Prefs.sharedPreferences.getLong("assetDownloadModifiedTimeStamp" + lessonId, 0L) != 0) {
                                // Example: a stored timestamp of 1000 and a server currentDate of
                                // 2000 mark the lesson as outdated; equal values leave it alone.
                                if (dateLong > Prefs.sharedPreferences.getLong("assetDownloadModifiedTimeStamp" + lessonId, 0L)) {
                                    int assetDownloadStatus = prefs.getDownloadStatus(lessonId);
                                    // Together the two tests accept every status of 2 or above;
                                    // lower statuses are left untouched even when outdated.
                                    if (assetDownloadStatus >= 3 || assetDownloadStatus == 2) {
                                        // The archive is named after the lesson id under the
                                        // preference path, e.g. lesson 12 becomes <prefPath>12.7z;
                                        // deleting it forces a fresh download.
                                        String assetPath = prefs.getPrefPath() + lessonId + ".7z";
                                        File assetFile = new File(assetPath);
                                        try {
                                            if (assetFile.exists()) {
                                                assetFile.delete();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The new size, URL, key and asset id replace the stored
                                        // ones so the next download fetches the updated file.
                                        prefs.setLessonAssetSize(lessonId, jObject.get("fileSize").toString().trim());
                                        prefs.setLessonDownloadUrl(lessonId, jObject.get("productFileUrl").toString());
                                        prefs.setEncryptionKey(lessonId, jObject.get("key").toString());
                                        prefs.setAssetId(lessonId, jObject.get("assetId").toString());
                                        // Status 0, position -1, enqueue id 0 and 0 percent put
                                        // the lesson back into its not-downloaded state.
                                        prefs.setDownloadStatus(lessonId, 0);
                                        Prefs.sharedPreferences.edit().putInt("downloadPosition" + lessonId, -1).apply();
                                        Prefs.sharedPreferences.edit().putLong("enqueId" + lessonId, 0L).apply();
                                        Prefs.sharedPreferences.edit().putInt("downloadPercentage" + lessonId, 0).apply();
                                        contentUpdatrFlag = 1;
                                    }
                                }
                            }
                        }
                        // Any reset in the loop sends the user through the content-update dialog;
                        // with none, the lesson list opens directly.
                        if (contentUpdatrFlag == 1) {
                            showAlertContentUpdate(StartActivity.this);
                        } else {
                            launchNextActivity(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-success HTTP status stops startup at the reload dialog.
                    showReloadDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                showReloadDialog();
            }
        });

    }

    //Checking Connectiondialog
    public final void showConnectionCheckDialog() {

        // Offline trial users (subscription type 1) get a blocking dialog whose OK reopens this
        // check; other offline users go to the lesson list after 4000 ms, and connected users
        // continue with processCachedUserData.
        try {
            if (!MediaHelper.isConnected()) {
                if (MediaHelper.isSubscribedUser()) {
                    if (prefs.getCurrentSubscriptionType() == 1) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(StartActivity.this);
                        dialog.setTitle("Learnfins !");

                        // Setting Dialog Message
                        dialog.setMessage("You need to be connected to the internet to use LearnFins during your free trial period.");

                        dialog.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        // Re-running the check rather than only closing means the
                                        // dialog keeps coming back while the device stays offline.
                                        showConnectionCheckDialog();
                                    }
                                });

                        Dialog alertd = dialog.create();
                        alertd.setCancelable(false);
                        alertd.show();
                        return;
                    }
                }
            }
            if (MediaHelper.isConnected()) {
                // processCachedUserData calls back into this method when offline, so the two
                // alternate until connectivity decides the path.
                processCachedUserData();
            } else {
                delayedNavigate(1, 4000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records a post-login task and, once hmCallback reaches counter entries, starts the lesson
     * check and a second permission refresh.
     */
    public final void recordCallbackAndCheckProgress(int flag, String task) {
        hmCallback.size();

        try {
            hmCallback.put(task, flag);
            // The test is exact equality: with counter 8, the fourth task recorded after the four
            // critical entries triggers it, and a ninth distinct key would not trigger it again.
            if (hmCallback.size() == counter) {
                prepareLessonsForFetch();
                // fetchUserPermission already ran in processCachedUserData; this call refreshes
                // the same isDorroNoPermission flag after the other tasks.
                fetchUserPermission();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the startup requests fired by launchInitialActivity. getAdminToken and
     * getClientAddress call it from OkHttp's background callback thread, so whatever it starts
     * begins off the main thread.
     */
    public final void recordCriticalCallback(int flag, String task) {
        try {
            hmCallback.put(task, flag);
            // Four distinct task names must be recorded, success or failure, before startup moves
            // on. A logged-out user (id -1) gets appLaunchMinReqStatus set, so a later offline
            // launch goes straight to login.
            if (hmCallback.size() == 4) {
                if (prefs.getUserId() != -1) {
                    processCachedUserData();
                } else {
                    Prefs.sharedPreferences.edit().putBoolean("appLaunchMinReqStatus", true).apply();
                    delayedNavigate(2, 4000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks which device the server holds as active for this user: an empty reply or a different
     * active device forces a re-login, no device on record leads to registerDevice, and a matching
     * device or an error is recorded as ACTIVE_DEVICE.
     */
    public final void getActiveDevice() {
        try {
            HTTPRequestCommunicator communicator = HTTPRequestGenerator.getInstance().build(null, "Basic " + prefs.getAuthKey());
            communicator.getActiveDevice("" + prefs.getUserId()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String result = "";
                    if (response.isSuccessful()) {
                        try {
                            // If reading the body throws, result stays empty and the check below
                            // treats it like an empty reply.
                            result = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (result != null && result.trim().isEmpty()) {
                            showAlertDialogLogin(StartActivity.this);
                            return;
                        }
                        try {
                            // Array replies are scanned in order and the first active entry
                            // decides; its deviceId is compared case-insensitively with this
                            // device's Android ID, and an active entry without deviceId counts as
                            // a match.
                            if (result.startsWith("[")) {
                                JSONArray jArray = new JSONArray(result);
                                if (jArray.length() == 0) {
                                    // An empty array means no device is on record, so this device
                                    // is registered; registerDevice's callback, not this method,
                                    // then handles the outcome.
                                    registerDevice(StartActivity.this);
                                    return;
                                }
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jObject = jArray.getJSONObject(i);
                                    if (jObject.has("isActive") && jObject.getBoolean("isActive")) {
                                        if (jObject.has("deviceId") && !jObject.getString("deviceId").equalsIgnoreCase(MediaHelper.getAndroidId(StartActivity.this))) {
                                            showAlertDialogLogin(StartActivity.this);
                                            return;
                                        } else {
                                            recordCallbackAndCheckProgress(1, "ACTIVE_DEVICE");
                                            return;
                                        }
                                    }
                                }
                                // No active device in the list, so this one gets registered
                                registerDevice(StartActivity.this);
                            } else if (result.startsWith("{")) {
                                // An object reply whose exception text reports a missing device
                                // leads to registration; any other object, with or without an
                                // exception, is recorded as failure 2.
                                JSONObject jObject = new JSONObject(result);
                                if (jObject.has("exception")) {
                                    String exception = jObject.getString("exception");
                                    if (exception.contains("No MSClientDevice exists with the key")) {
                                        registerDevice(StartActivity.this);
                                    } else if (exception.contains("No device found")) {
                                        registerDevice(StartActivity.this);
                                    } else {
                                        recordCallbackAndCheckProgress(2, "ACTIVE_DEVICE");
                                    }

                                } else {
                                    recordCallbackAndCheckProgress(2, "ACTIVE_DEVICE");
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            recordCallbackAndCheckProgress(2, "ACTIVE_DEVICE");
                        }
                    } else {
                        recordCallbackAndCheckProgress(2, "ACTIVE_DEVICE");
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    recordCallbackAndCheckProgress(2, "ACTIVE_DEVICE");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            recordCallbackAndCheckProgress(2, "ACTIVE_DEVICE");

        }
    }

    /**
     * Attaches BackKeyDisableListener so a back press turns the dialog non-cancelable; any failure
     * while attaching it is only logged.
     */
    public final void disableBackKeyCancel(final Dialog dialog) {

        try {
            dialog.setOnKeyListener(new BackKeyDisableListener(dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLoginComplete() {
        // GET_USER_DETAILS is recorded as a success right away, before UserDetailsTask finishes;
        // that task chain records USER_SUBSCRIPTION_DETAILS itself. The splash branding is redrawn
        // here as well as in onCreate.
        try {
            new UserDetailsTask().execute();
            resetContentSplashIcon();
            recordCallbackAndCheckProgress(1, "GET_USER_DETAILS");
        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }

    /**
     * Shown offline to a logged-out user whose minimal online startup never completed; OK goes to
     * StartActivityDismissListener and back is disabled.
     */
    public final void showDialog() {

        try {

            androidx.appcompat.app.AlertDialog.Builder dlg = new androidx.appcompat.app.AlertDialog.Builder(StartActivity.this);
            dlg.setTitle("Learnfins!");
            dlg.setMessage("Seems like you are not logged in to the application and you're device is not connected with internet. For seamless experience please connect internet first and then press OK button");
            dlg.setCancelable(false);
            dlg.setPositiveButton("OK", new StartActivityDismissListener(StartActivity.this));
            Dialog dialog2 = dlg.create();

            dialog2.show();
            disableBackKeyCancel(dialog2);
        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }

    /**
     * Shown offline to a non-premium user who has been away longer than the limit; it reads its
     * strings through the activity field, and its LOGIN button is handled by
     * StartActivityDialogListener.
     */
    public final void showSubExpired() {

        try {

            androidx.appcompat.app.AlertDialog.Builder dlg = new androidx.appcompat.app.AlertDialog.Builder(StartActivity.this);
            String alert_msg = activity.getString(R.string.MSG051);
            dlg.setTitle(alert_msg);
            String message = activity.getString(R.string.MSG050);
            dlg.setMessage(message);
            dlg.setCancelable(false);
            dlg.setPositiveButton("LOGIN", new StartActivityDialogListener(StartActivity.this));

            Dialog expiredDialog = dlg.create();
            expiredDialog.show();
            disableBackKeyCancel(expiredDialog);
        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }

    public final void loadMathjaxScript() {

        try {
            // If MathJax.js is missing under files/msdata/CBSE/MathJax, MathJax.7z from the
            // database path is extracted into files/msdata/CBSE in the background; an existing
            // file skips extraction.
            File mathjax = new File(this.getFilesDir().toString() + "/msdata/CBSE/MathJax/MathJax.js");
            if (!mathjax.exists()) {
                MediaHelper.log("jaxMath");
                String father;
                father = Prefs.getInstance(StartActivity.this).getDatabasePath() + "/MathJax.7z";
                String son = this.getFilesDir().toString() + "/msdata/CBSE";
                new ContentExtractTask(StartActivity.this, son, father, StartActivity.this).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Fetching admin token
    public final void getAdminToken() {

        // Posts the admin credentials as JSON and stores the returned token. Every path ends by
        // recording GET_ADMIN_TOKEN exactly once, as 1 on success or 2 on failure.
        JSONObject data = new JSONObject();
        try {
            data.put("username", MSConstants.ADMIN_USERNAME);
            data.put("password", MSConstants.ADMIN_PASSWORD);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, data.toString());

        Request request = new Request.Builder()
                .url(MSConstants.getBaseUrl() + "/index.php/rest/V1/integration/admin/token")
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                e.printStackTrace();
                recordCriticalCallback(2, "GET_ADMIN_TOKEN");
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        // Closing the unread response releases its connection before the failure
                        // is recorded.
                        response.close();
                        recordCriticalCallback(2, "GET_ADMIN_TOKEN");
                        return;
                    }
                    String adminresp = response.body().string();
                    // The body is a JSON string literal, so stripping all double quotes turns
                    // "abc" with its quotes into abc.
                    adminToken = adminresp.replaceAll("\"", "");
                    Prefs.sharedPreferences.edit().putString("adminToken", adminToken).apply();
                    recordCriticalCallback(1, "GET_ADMIN_TOKEN");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    recordCriticalCallback(2, "GET_ADMIN_TOKEN");
                }
            }
        });

    }

    public final void getClientAddress() {

        // Uses 50-second connect, write and read timeouts for a public IP geolocation lookup; the
        // reply feeds the IP, altCity and country preferences and is recorded as IP_DETAILS.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS);
        OkHttpClient clientOkHttp = builder.build();
        Request requestIP = new Request.Builder().url("https://ipapi.co/json/").build();
        clientOkHttp.newCall(requestIP).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                e.printStackTrace();
                recordCriticalCallback(2, "IP_DETAILS");
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

                try {
                    String resposta = response.body().string();
                    JSONObject jsonObject = new JSONObject(resposta);
                    // IP and city are stored only as a pair, so a reply missing either leaves both
                    // preferences unchanged.
                    if (jsonObject.has("ip") && jsonObject.has("city")) {
                        Prefs.sharedPreferences.edit().putString("IP", jsonObject.getString("ip")).apply();
                        Prefs.sharedPreferences.edit().putString("altCity", jsonObject.getString("city")).apply();
                    }
                    if (jsonObject.has("country")) {
                        // The presence test uses country but the stored value is country_name;
                        // getString throws when that key is absent, which lands in the catch as a
                        // failure.
                        Prefs.sharedPreferences.edit().putString("country", jsonObject.getString("country_name")).apply();
                    }
                    // Success is recorded even when none of the fields were present.
                    recordCriticalCallback(1, "IP_DETAILS");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    recordCriticalCallback(2, "IP_DETAILS");
                }
            }
        });
    }

    /**
     * Uses the unauthenticated builder and sends the admin id, user type id and permission name;
     * neither outcome records into hmCallback, so this call never affects progress.
     */
    public final void fetchUserPermission() {
        try {
            HTTPRequestCommunicator communicator1 = HTTPRequestGenerator.getInstance().build();
            communicator1.getUserPermission(prefs.getUserAdminId(), prefs.getUserTypeId(), MSConstants.PERMISSION_NAME).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call1, Response<ResponseBody> response1) {
                    if (response1.isSuccessful()) {
                        try {
                            String responseData = response1.body().string();
                            JSONObject jsonObject = new JSONObject(responseData);
                            // optBoolean gives false when status is missing, so an incomplete
                            // reply clears the flag.
                            Prefs.sharedPreferences.edit().putBoolean("isDorroNoPermission", jsonObject.optBoolean("status")).apply();

                        } catch (Exception ec) {
                            ec.printStackTrace();
                        }

                    } else {
                        response1.message();
                        response1.code();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call1, Throwable t) {
                    t.toString();
                }
            });

        } catch (Exception ec) {

        }
    }

    /**
     * Reads the same update-check list as prepareLessonsForFetch, but stores download details only
     * for entries whose assetId equals MSConstants.ASSET_TYPE. Success records
     * GET_PRODUCT_DETAILS; any failure shows the reload dialog without recording, so counter is
     * then not reached.
     */
    public final void fetchProductDetails() {
        try {
            HTTPRequestGenerator generator = HTTPRequestGenerator.getInstance();
            generator.build(null, "Basic " + prefs.getAuthKey()).msdataUpdateCheckURL(MSConstants.APP_CODE).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        String dataListResult = "";
                        try {
                            if (response.body() != null) {
                                dataListResult = response.body().string();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONArray jArray = new JSONArray(dataListResult);
                            for (int i = 0; i < jArray.length(); i++) {
                                // Each element is re-parsed from its string form; a lessonId that
                                // is not an integer sends the whole list into the catch.
                                JSONObject jObject = new JSONObject(jArray.get(i).toString());
                                if (jObject.get("assetId").toString().trim().equals(MSConstants.ASSET_TYPE)) {
                                    int lessonId = Integer.parseInt(jObject.get("lessonId").toString().trim());
                                    prefs.setAssetId(lessonId, jObject.get("assetId").toString().trim());
                                    prefs.setLessonDownloadUrl(lessonId, jObject.get("productFileUrl").toString().trim());
                                    prefs.setEncryptionKey(lessonId, jObject.get("key").toString().trim());
                                    prefs.setLessonAssetSize(lessonId, jObject.get("fileSize").toString().trim());

                                }
                            }
                            // Clearing isIndoFirstInstall means that, while isNewUserSubscription
                            // holds, processCachedUserData skips this fetch on later launches.
                            prefs.markNewUserSubscription(prefs.getUserId());
                            Prefs.sharedPreferences.edit().putBoolean("isIndoFirstInstall", false).apply();
                            recordCallbackAndCheckProgress(1, "GET_PRODUCT_DETAILS");
                            return;
                        } catch (Exception ec) {
                            ec.printStackTrace();
                        }
                    }
                    // Reached on an unsuccessful status or any parse error, because the success
                    // path returns above.
                    showReloadDialog();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    showReloadDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showReloadDialog();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Later steps depend on prefs and the activity field, so they are set first; hmCallback is
        // recreated so counts start from zero for this instance.
        try {
            activity = this;
            prefs = Prefs.getInstance(StartActivity.this.getApplicationContext());
            hmCallback = new HashMap<>();
            // isTablet is shared through MediaHelper and decides the orientation lock and splash
            // text sizes.
            MediaHelper.isTablet = getResources().getBoolean(R.bool.isTablet);

        } catch (Exception ec) {
            ec.printStackTrace();
        }
        try {
            if (MediaHelper.isTablet) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            setContentView(R.layout.dialog_splash);

            txtVersion = (TextView) findViewById(R.id.txt_version);
            txtClass = (TextView) findViewById(R.id.txt_class);
            txtSchool = (TextView) findViewById(R.id.txt_school);
            txtDalbetro = (TextView) findViewById(R.id.txt_dalbetro);
            TextView txtTagline = (TextView) findViewById(R.id.txt_tagline);
            imgSplashIcon = (ImageView) findViewById(R.id.img_splashicon);

            txtVersion.setText("Version : 4.8.7.0(217)");
            txtClass.setText("A learning app for Class " + MSConstants.CLASS_ID + " Students");
            // Needs txtSchool, txtDalbetro and imgSplashIcon, so it runs only after the views are
            // looked up.
            resetContentSplashIcon();
        } catch (Exception ec) {
            ec.printStackTrace();
        }
        try {

            FirebaseApp.initializeApp(this);
            MediaHelper.initContext(this);
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // A high-importance channel with lights and vibration is registered for push
            // notifications; the channel class requires API level 26.
            NotificationChannel channel = new NotificationChannel("MIXPANEL_CHANNEL_ID",
                    MSConstants.NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);


            channel.setDescription(MSConstants.NOTIFICATION_CHANNEL_DESCRIPTION);
            channel.enableLights(true);
            channel.setLightColor(Color.CYAN);
            channel.enableVibration(true);
            Objects.toString(mNotificationManager);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(channel);
            }

            // A positive mp_campaign_id extra from a push produces an app-open analytics event
            // tagged with that campaign, sent at once by flush, but only for a logged-in analytics
            // user.
            if (getIntent().getIntExtra("mp_campaign_id", 0) > 0) {
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance(this);
                int campaignId = getIntent().getIntExtra("mp_campaign_id", 0);
                if (analyticsManager.isLoggedIn()) {
                    try {
                        JSONObject campaignData = new JSONObject();
                        campaignData.put("campaign_id", campaignId);
                        AnalyticsManager.mixpanel.track("$app_open", campaignData);
                        AnalyticsManager.mixpanel.flush();
                    } catch (Exception ec) {
                        ec.printStackTrace();
                    }
                }
            }
            isOffer = getIntent().getBooleanExtra("offer", false);


            final Context context = this.getApplicationContext();
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                packageInfo.packageName.toString();
                currentVersionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // This RuntimeException is caught by the enclosing catch, which skips the rest of
                // this block: saved version, receiver, services and sending the user id.
                throw new RuntimeException("Could not get package name: " + e);
            }
            // Integer.MIN_VALUE marks that no version was ever saved.
            savedAppVersion = Prefs.getInstance(StartActivity.this.getApplicationContext()).sharedPreferences.getInt("appVersion", Integer.MIN_VALUE);
            InsertDataReceiver insertDataReceiver = new InsertDataReceiver();
            IntentFilter filter = new IntentFilter("com.bradenor.dalbetro.insertdata");
            // The receiver listens for local insertdata broadcasts, but its onReceive does
            // nothing.
            LocalBroadcastManager.getInstance(this).registerReceiver(insertDataReceiver, filter);
            try {
                // The same InsertItemsDBService is started when the system database version is
                // below 8 and when progress is unsynced, so both conditions together start it
                // twice.
                if (Prefs.sharedPreferences.getInt("systemDBVersion", 0) < 8) {
                    Intent insertItemsDBServiceIntent = new Intent(StartActivity.this, InsertItemsDBService.class);
                    startService(insertItemsDBServiceIntent);
                }
                if (!Prefs.sharedPreferences.getBoolean("isMixPanelProgressSynched", false)) {
                    Intent syncProgressPro = new Intent(StartActivity.this, InsertItemsDBService.class);
                    startService(syncProgressPro);
                }

            } catch (Exception ec) {
                ec.printStackTrace();
            }
            AnalyticsManager.getInstance(this).sendUserId();
        } catch (Exception ec) {
            ec.printStackTrace();
        }

        try {
            HTTPRequestGenerator advnGenerator = HTTPRequestGenerator.getInstance();
            HTTPRequestCommunicator advnCommunicator = advnGenerator.build();
            // The start configuration request is independent of the update check below and reports
            // to StartConfigCallback.
            advnCommunicator.getResponseGETRequest(MSConstants.START_CONFIG_URL).enqueue(new StartConfigCallback(this));
        } catch (Exception ec) {
            ec.printStackTrace();
        }
        try {
            // Online, the update check runs first and calls launchInitialActivity only when no
            // update dialog was shown; offline, launchInitialActivity runs at once.
            if (MediaHelper.isConnected()) {
                new UpdateCheckTask().execute();
            } else {
                launchInitialActivity();
            }
        } catch (Exception ec) {
            ec.printStackTrace();
        }
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }

    public final void launchNextActivity(int flag) {
        // Flag 1 opens LessonListActivity with the offer flag, 2 opens LoginSignUpActivity and
        // sets contentUpdateDialogStatus, 3 restarts this activity; each clears the task so the
        // splash is not left behind, and any other flag leaves intent null.
        Prefs.sharedPreferences.edit().putBoolean("cancel", false).apply();
        try {
            Intent intent = null;
            if (flag == 1) {
                finish();
                intent = new Intent(StartActivity.this, LessonListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("offer", isOffer);
            } else if (flag == 2) {
                finish();
                Prefs.sharedPreferences.edit().putBoolean("contentUpdateDialogStatus", true).apply();
                intent = new Intent(StartActivity.this, LoginSignUpActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (flag == 3) {
                finish();
                intent = new Intent(StartActivity.this, StartActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.slide_leftin,
                    R.anim.slide_leftout);

        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }

    public final void delayedNavigate(final int flag, long ms) {
        // new Handler() binds to the calling thread's Looper; from a thread without one, such as
        // an OkHttp callback, the constructor throws and the catch navigates immediately instead
        // of after ms.
        try {
            new Handler().postDelayed(new StartActivityRunnable(StartActivity.this, flag), ms);
        } catch (Exception ec) {
            launchNextActivity(flag);
            ec.printStackTrace();
        }
    }

    public final void processCachedUserData() {
        // Online, counter starts at 7: when reached from recordCriticalCallback the map already
        // holds four entries, and ACTIVE_DEVICE, GET_USER_DETAILS and USER_SUBSCRIPTION_DETAILS
        // bring it to 7, while a fetchProductDetails call adds GET_PRODUCT_DETAILS for 8. Offline,
        // control returns to showConnectionCheckDialog.
        try {
            if (!MediaHelper.isConnected()) {
                showConnectionCheckDialog();
            } else {
                //Getting Active Device
                counter = 7;
                getActiveDevice();
                fetchUserPermission();
                // A user already marked as a new subscription gets product details only while
                // isIndoFirstInstall is still true, its default; every other user fetches them on
                // each launch, and counter rises only when the fetch runs.
                if (prefs.isNewUserSubscription(prefs.getUserId())) {
                    if (Prefs.sharedPreferences.getBoolean("isIndoFirstInstall", true)) {
                        counter++;
                        fetchProductDetails();
                    }
                } else {
                    counter++;
                    fetchProductDetails();
                }
                // LoginTask receives this activity, which implements LoginListener and continues
                // in onLoginComplete.
                new LoginTask(StartActivity.this).execute();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses a yyyy-MM-dd date at UTC midnight and returns epoch milliseconds as a string, e.g.
     * 1970-01-02 gives 86400000; an unparseable date returns an empty string.
     */
    public final String dateSetter(String enddate) {
        String milliSecond = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = simpleDateFormat.parse(enddate);
            milliSecond = String.valueOf(date.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return milliSecond;
    }

    /**
     * Startup waits here until the user taps Reload, handled by AppReloadClickListener; the dialog
     * cannot be cancelled or backed out of.
     */
    public final void showReloadDialog() {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(StartActivity.this);
            dialog.setTitle("Learnfins!");
            dialog.setMessage("Currently we are facing some issues, we suggest you to reload the application and try again.");
            dialog.setPositiveButton("Reload", new AppReloadClickListener(StartActivity.this));

            Dialog alertd = dialog.create();
            alertd.setCancelable(false);
            alertd.show();
            disableBackKeyCancel(alertd);
        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }

    public final void launchInitialActivity() {
        try {
            // MathJax is prepared first, whether or not a connection exists.
            loadMathjaxScript();
            if (MediaHelper.isConnected()) {
                // The current time is saved as the last online moment, which the offline branch
                // later compares against.
                String lastServerTime = String.valueOf(System.currentTimeMillis());
                Prefs.sharedPreferences.edit().putString("lastOnlineTime", lastServerTime).apply();
                getClientAddress();
                try {
                    // Only a failure to start the FCM token request is recorded here; the listener
                    // built with code 1 handles the asynchronous result.
                    FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getInstanceId().addOnCompleteListener(new BookmarkJumpListener(1, this));
                } catch (Exception e) {
                    e.printStackTrace();
                    recordCriticalCallback(2, "REGISTER_DEVICE_FCMTOKEN");
                }
                try {
                    HTTPRequestCommunicator communicator = HTTPRequestGenerator.getInstance().build();
                    // A failure to start the master data request is only logged and records
                    // nothing.
                    communicator.getResponseGETRequest(MSConstants.getMasterDataUrl()).enqueue(new MasterDataCallback(StartActivity.this));
                } catch (Exception ec) {
                    ec.printStackTrace();

                }
                getAdminToken();
            } else {
                // Offline with a logged-in user, whose id is not -1.
                if (prefs.getUserId() != -1) {
                    long lastOnlineTime = 0;
                    // Without a saved time, lastOnlineTime stays 0 and the expiry test below never
                    // fires.
                    if (Prefs.sharedPreferences.getString("lastOnlineTime", null) != null) {
                        lastOnlineTime = Long.parseLong(Prefs.sharedPreferences.getString("lastOnlineTime", null));
                    }

                    // Example: last online six days ago gives 518400000 ms, above 432000000, so a
                    // non-premium user sees the expired dialog; a premium user goes to the lesson
                    // list after 4000 ms.
                    try {
                        long currentTime = System.currentTimeMillis();
                        // 432000000 ms = 5 days offline
                        if (prefs.getUserId() != -1 && !MediaHelper.isPremiumUser() && lastOnlineTime != 0 && (currentTime - lastOnlineTime) > 432000000L)
                            showSubExpired();
                        else
                            delayedNavigate(1, 4000);
                    } catch (Exception ec) {
                        ec.printStackTrace();
                    }
                } else {
                    // A logged-out user who once finished the minimal online startup goes to
                    // login; one who never did is asked to connect first.
                    if (Prefs.sharedPreferences.getBoolean("appLaunchMinReqStatus", false)) {
                        delayedNavigate(2, 4000);
                    } else {
                        showDialog();
                    }
                }
            }
        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }

    public final class UpdateCheckTask extends AsyncTask<JSONObject, Void, String> {
        /**
         * Source of the update JSON, fetched with a plain GET in doInBackground.
         */
        public String url = "https://updates.example/delivery/single_source/appUpdates/v.1.1/live/checkforupdates.json";

        @Override
        public final String doInBackground(JSONObject... params) {
            // Checks every network for the CONNECTED state before the GET; with no connection or
            // any error it returns an empty string, which processResponse cannot parse.
            String apiResponse = "";
            boolean isNetworkConnected = false;
            try {
                ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo[] info = cm.getAllNetworkInfo();
                    if (info != null) {
                        for (int i = 0; i < info.length; i++) {
                            if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                                isNetworkConnected = true;
                                break;
                            }
                        }
                    }
                }
                if (isNetworkConnected) {
                    ApiClient client = new ApiClient(url);
                    apiResponse = client.sendGetRequest();
                }
            } catch (Exception ec) {
                ec.printStackTrace();
            }
            return apiResponse;
        }

        @Override
        public final void onPostExecute(String response) {
            try {
                // processResponse returns true only when it showed an update dialog; in that case
                // startup stops there and launchInitialActivity is not called.
                if (!processResponse(response)) {
                    launchInitialActivity();
                }
            } catch (Exception ec) {
                ec.printStackTrace();
            }
            super.onPostExecute(response);
        }

        public final boolean processResponse(String apiResponse) {
            boolean isUpgrade = false;
            try {
                // Missing APP_CODE, zoomVideo or funQuiz objects make the opt calls on null throw,
                // ending in the catch with no update shown; the fun quiz date and URL are stored
                // globally in MSConstants.
                JSONObject jsonObject = new JSONObject(apiResponse);
                JSONObject jsonNewUpdate = jsonObject.optJSONObject(MSConstants.APP_CODE);
                JSONObject jsondata = jsonObject.optJSONObject("zoomVideo");
                JSONObject jsonfunquiz = jsonObject.optJSONObject("funQuiz");
                int maxAvailableVersion = jsonNewUpdate.optInt("update_toversion");
                boolean zoomstatus = jsondata.optBoolean("status");
                MSConstants.funQuizDate = jsonfunquiz.optString("date");
                MSConstants.FUN_QUIZ_URL = jsonfunquiz.optString("quizURL");
                // The zoom video status is stored under the generic status preference.
                Prefs.sharedPreferences.edit().putBoolean("status", zoomstatus).apply();
                // The version compared is fixed at 217, matching the splash version text, rather
                // than currentVersionCode.
                int appVersion = 217;
                // Users whose stored country is Indonesia are governed by update_indonesiastatus,
                // everyone else by update_othersstatus; a 0 status disables the prompt for that
                // group.
                if (prefs.getCountry().equals("Indonesia")) {
                    int indonesiastatus = jsonNewUpdate.optInt("update_indonesiastatus");
                    if (indonesiastatus != 0) {
                        if (appVersion < maxAvailableVersion) {
                            int forceVersionLimit = jsonNewUpdate.optInt("forceupdate_versionlimit");
                            String updateMessage;
                            boolean forceUpdate;
                            // Example: update_toversion 220 with forceupdate_versionlimit 218
                            // forces the update because 217 <= 218; a limit of 216 gives a normal
                            // update, and a limit of 0 never forces.
                            if (forceVersionLimit != 0 && appVersion <= forceVersionLimit) {
                                updateMessage = jsonNewUpdate.optString("forceupdate_message");
                                forceUpdate = true;
                            } else {
                                updateMessage = jsonNewUpdate.optString("normalupdate_message");
                                forceUpdate = false;
                            }
                            showAlertDialog(StartActivity.this, forceUpdate, updateMessage);
                            isUpgrade = true;
                        }
                    }
                } else {
                    int otherstatus = jsonNewUpdate.optInt("update_othersstatus");
                    if (otherstatus != 0) {
                        // Same version and force-limit rules as the Indonesian branch, differing
                        // only in which status field enables them.
                        if (appVersion < maxAvailableVersion) {
                            int forceVersionLimit = jsonNewUpdate.optInt("forceupdate_versionlimit");
                            boolean forceUpdate;
                            String updateMessage;
                            if (forceVersionLimit != 0 && appVersion <= forceVersionLimit) {
                                updateMessage = jsonNewUpdate.optString("forceupdate_message");
                                forceUpdate = true;
                            } else {
                                updateMessage = jsonNewUpdate.optString("normalupdate_message");
                                forceUpdate = false;
                            }

                            showAlertDialog(StartActivity.this, forceUpdate, updateMessage);
                            isUpgrade = true;
                        }
                    }

                }

            } catch (Exception ec) {
                ec.printStackTrace();
            }

            return isUpgrade;
        }

    }

    /**
     * Registered in onCreate for local insertdata broadcasts; its empty onReceive ignores them.
     */
    public final class InsertDataReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
        }
    }

    public final class UserDetailsTask extends AsyncTask<Void, Void, String> {

        @Override
        public final String doInBackground(Void... params) {
            // Posts the admin id, student id, class, package name and school id to the user
            // details URL; any error leaves the response null.
            String apiResponse = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", prefs.getUserAdminId());
                jsonObject.put("studentId", prefs.getUserId());
                jsonObject.put("class_id", MSConstants.CLASS_ID);
                jsonObject.put("packageName", "com.bradenor.dalbetro.cbse.g09.s02");
                jsonObject.put("school_id", prefs.getUserDetailSchoolId());
                String jsonData = String.valueOf(jsonObject);
                ApiClient client = new ApiClient(MSConstants.USER_DETAILS_URL);
                apiResponse = client.send(jsonData);

            } catch (Exception ec) {
                ec.printStackTrace();
            }
            return apiResponse;
        }

        @Override
        public final void onPostExecute(String response) {
            super.onPostExecute(response);
            // A true status chains SubscriptionDetailsTask, which records
            // USER_SUBSCRIPTION_DETAILS itself; a false status, a null response or bad JSON
            // records it as failure 2 here.
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean status = jsonObject.optBoolean("status");
                if (status) {
                    new SubscriptionDetailsTask().execute();
                } else {
                    recordCallbackAndCheckProgress(2, "USER_SUBSCRIPTION_DETAILS");
                }
            } catch (Exception ec) {
                ec.toString();
                recordCallbackAndCheckProgress(2, "USER_SUBSCRIPTION_DETAILS");
            }
        }
    }

    public final class SubscriptionDetailsTask extends AsyncTask<Void, Void, String> {

        @Override
        public final String doInBackground(Void... params) {
            // Posts the admin id, quiz user id and class id to the subscription details URL; any
            // error leaves the response null.
            String apiResponse = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", prefs.getUserAdminId());
                jsonObject.put("quiz_user_id", prefs.getUserId());
                jsonObject.put("class_id", MSConstants.CLASS_ID);
                String jsonData = String.valueOf(jsonObject);
                ApiClient client = new ApiClient(MSConstants.SUBSCRIPTION_DETAILS_URL);
                apiResponse = client.send(jsonData);
            } catch (Exception ec) {
                ec.printStackTrace();
            }
            return apiResponse;
        }

        @Override
        public final void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean status = jsonObject.optBoolean("status");
                int totalSub = jsonObject.optInt("totalSub");
                // Only the first element of data is read, and only when status is true and
                // totalSub is positive; that record is applied only when its own status is above
                // 0.
                if (status && totalSub > 0) {
                    JSONArray array = jsonObject.optJSONArray("data");
                    for (int i = 0; i < 1; i++) {
                        JSONObject data = array.optJSONObject(i);
                        String start_date = data.optString("start_date");
                        String end_date = data.optString("end_date");
                        int paid_amount = data.optInt("paid_amount");
                        int stauts = data.optInt("status");
                        String response_id = data.optString("payment_response_id");
                        String created_on = data.optString("created_on");
                        String modified_on = data.optString("modified_on");
                        int id = data.optInt("id");
                        if (stauts > 0) {
                            // Dates are cut at T to their yyyy-MM-dd part; the end date in UTC
                            // milliseconds becomes both the time left and the expiry date.
                            String mStart = start_date.split("T")[0];
                            mStart = dateSetter(mStart);
                            String mEnd = end_date.split("T")[0];
                            mEnd = dateSetter(mEnd);
                            prefs.setTimeLeft(Long.parseLong(mEnd));
                            prefs.setExpiryDate(Long.parseLong(mEnd));
                            LocalDate startDate = LocalDate.parse(start_date.split("T")[0]);
                            LocalDate endDate = LocalDate.parse(end_date.split("T")[0]);
                            // Example: a start and end 7 days apart give 7 <= 8, a trial of type 1
                            // that showConnectionCheckDialog keeps online-only; 30 days apart give
                            // type 2, named after the class.
                            long noOfDays = ChronoUnit.DAYS.between(startDate, endDate);
                            if (noOfDays <= 8) {
                                prefs.setCurrentSubscriptionType(1);
                                prefs.markTrialUser();
                                prefs.setSubscriptionName("Trial Period");
                            } else {
                                prefs.setCurrentSubscriptionType(2);
                                prefs.setSubscriptionName("Subscription For grade " + MSConstants.CLASS_ID);
                            }
                            Prefs.sharedPreferences.edit().putInt("paid_amount", paid_amount).apply();
                            Prefs.sharedPreferences.edit().putString("payment_response_id", response_id).apply();
                            Prefs.sharedPreferences.edit().putInt("subs_id", id).apply();
                        }
                    }
                }
                // Success is recorded whenever the reply parses, including when no subscription
                // was found; a JSONException skips this record.
                recordCallbackAndCheckProgress(1, "USER_SUBSCRIPTION_DETAILS");
            } catch (JSONException ec) {
                ec.printStackTrace();
            }
        }

    }

    /**
     * Shows school branding when schoolNamePublishStatus is 1 and the default brand otherwise;
     * called from onCreate and onLoginComplete.
     */
    public final void resetContentSplashIcon() {

        try {
            RequestCreator request;
            if (Prefs.sharedPreferences.getInt("schoolNamePublishStatus", 0) == 1) {
                // With a school name, it appears capitalized above a small powered-by line (12 on
                // phones, 16 on tablets); an empty name falls back to the large brand text (25 or
                // 30).
                String name = capitalizeWord(Prefs.sharedPreferences.getString("userDetailSchoolName", ""));
                if (name.length() > 0) {
                    txtSchool.setVisibility(View.VISIBLE);
                    txtSchool.setText(name);
                    if (!MediaHelper.isTablet) {
                        txtDalbetro.setTextSize(12);
                    } else {
                        txtDalbetro.setTextSize(16);
                    }
                    txtDalbetro.setText("Powered by Learnfins");

                } else {
                    txtSchool.setVisibility(View.GONE);
                    if (!MediaHelper.isTablet) {
                        txtDalbetro.setTextSize(25);
                    } else {
                        txtDalbetro.setTextSize(30);
                    }
                    txtDalbetro.setText("LEARNFINS");

                }

                String url = Prefs.sharedPreferences.getString("userDetailSchoolLogo", "");
                // The school logo URL loads with the default splash icon as the placeholder and as
                // the fallback on error.
                request = Picasso.with(this).load(url)
                        .placeholder(R.drawable.splash_icon)
                        .error(R.drawable.splash_icon);

            } else {
                txtSchool.setVisibility(View.GONE);
                if (!MediaHelper.isTablet) {
                    txtDalbetro.setTextSize(25);

                } else {
                    txtDalbetro.setTextSize(30);
                }
                txtDalbetro.setText("LEARNFINS");
                request = Picasso.with(this).load(R.drawable.splash_icon)
                        .placeholder(R.drawable.splash_icon)
                        .error(R.drawable.splash_icon);
            }
            // Both branches build request, so the image view is filled from this one place.
            request.into(imgSplashIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

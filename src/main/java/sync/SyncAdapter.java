/*
 * Uploads requests queued in the entries content provider, then deletes the rows it has handled.
 * runSync goes through each service code in MSConstants.SYNC_SERVICES and reads that service's
 * rows in timestamp order. It sends each row with an HttpURLConnection POST whose body is JSON,
 * multipart or URL-encoded form, chosen by service code; a payload that is not JSON is POSTed as a
 * bare URL instead. The ids of handled rows are deleted in one batch at the end, after per-user
 * lesson progress values in Prefs are refreshed. onPerformSync is the sync framework's entry point
 * and turns runSync's checked exceptions into SyncResult counters.
 */
package sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.provider.ProviderContract;
import com.bradenor.dalbetro.util.MSConstants;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.mime.HttpMultipartMode;
import cz.msebera.android.httpclient.message.BasicHeader;

import model.SyncItem;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import sqlite.SqliteHelper;

import cz.msebera.android.httpclient.entity.mime.MultipartEntityBuilder;
import cz.msebera.android.httpclient.HttpEntity;

import cz.msebera.android.httpclient.entity.mime.content.FileBody;
import cz.msebera.android.httpclient.entity.mime.content.StringBody;

public final class SyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * Columns read from the entries provider. runSync reads them by position (0 is id, 2 is
     * payload), so the order here must match those getLong(0) and getString(2) calls.
     */
    public static final String[] projection = new String[]{
            "id",
            "service",
            "param",
    };

    public Context context;
    /**
     * Used for the final applyBatch and change notifications. The per-service queries use a
     * resolver fetched from getContext() instead.
     */
    public final ContentResolver resolver;
    public Prefs prefs;

    public SyncAdapter(final Context context) {
        // The true argument is AbstractThreadedSyncAdapter's autoInitialize flag, so the framework
        // can mark an account syncable without a separate initialization pass.
        super(context, true);
        resolver = context.getContentResolver();
        prefs = Prefs.getInstance(context);
        this.context = context;

    }

    /**
     * Checked exceptions from runSync end the sync here instead of propagating. Network and parse
     * failures raise the stats counters, and provider failures set databaseError.
     */
    @Override
    public final void onPerformSync(Account account, Bundle extras, String authority,
                                    ContentProviderClient provider, SyncResult syncResult) {
        try{
            runSync(syncResult);
        } catch (MalformedURLException e){
            e.toString();
            syncResult.stats.numParseExceptions++;
        } catch (IOException e){
            e.toString();
            syncResult.stats.numIoExceptions++;
        } catch (XmlPullParserException e) {
            e.toString();
            syncResult.stats.numParseExceptions++;
        } catch (ParseException e) {
            e.toString();
            syncResult.stats.numParseExceptions++;
        } catch (RemoteException e) {
            e.toString();
            syncResult.databaseError = true;
        } catch (OperationApplicationException e) {
            e.toString();
            syncResult.databaseError = true;
        }
    }

    /**
     * Does the whole pass: send every queued row service by service, collect ids to delete,
     * refresh lesson progress, then apply the deletes and notify observers. Nothing is deleted
     * until the final applyBatch, so if anything throws before that point, every row stays queued
     * for the next sync.
     */
    public final void runSync(final SyncResult syncResult) throws IOException,
            XmlPullParserException,
            RemoteException,
            OperationApplicationException,
            ParseException {
        final ArrayList<ContentProviderOperation> operations =
                new ArrayList<ContentProviderOperation>();
        final ContentResolver contentResolver = getContext().getContentResolver();
        final Uri dirUri = ProviderContract.ContentContract.entriesUri;
        final int cnt = MSConstants.SYNC_SERVICES.length;

        ArrayList<Long> idsToDelete = new ArrayList<>();

        for (int i = 0; i < cnt; i++) {
            ArrayList<SyncItem> items = new ArrayList<SyncItem>();
            String serviceNumber = MSConstants.SYNC_SERVICES[i] + "";

            // Rows are ordered by timestamp so each service's requests go out in the order they
            // were queued. The service code is passed as a string selection argument.
            Cursor cursor = contentResolver.query(
                    dirUri, projection,
                    "service=?",
                    new String[]{serviceNumber},
                    "timestamp");

            int d = cursor.getCount();

            int service = MSConstants.SYNC_SERVICES[i];

            while (cursor.moveToNext()) {

                SyncItem syncItem = new SyncItem();
                syncItem.id = cursor.getLong(0);
                cursor.getInt(1);
                syncItem.payload = cursor.getString(2);
                items.add(syncItem);

            }

            // Picks the body format below: 8 sends JSON, 11 sends multipart, and any other code
            // sends a URL-encoded form.
            int serviceCode = MSConstants.SYNC_SERVICES[i];

            ArrayList<Long> toDelete = new ArrayList<>();

            for (SyncItem item : items) {
                long id = item.id;
                String payload = item.payload;

                // A null payload also passes this check, because Gson returns null for null input
                // rather than throwing. JSONObject then rejects it, payloadObj stays null, and the
                // row ends in the id = 0 branch.
                if (isJSONValid(payload)) {
                    JSONObject payloadObj = null;

                    try {
                        payloadObj = new JSONObject(payload);
                    } catch (Exception e) {
                        e.getMessage();
                    }

                    URL serviceUrl = null;

                    if (payloadObj != null) {
                        try {
                            // opt returns null when the key is missing, and new URL(null) then
                            // throws. A payload without "url", or with a bad one, leaves
                            // serviceUrl null, which sets id to 0 below.
                            String builtUrl = (String) payloadObj.opt("url");
                            serviceUrl = new URL(builtUrl);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }

                    if (serviceUrl != null) {
                        // The url key is removed before the body is built, so the service 8 JSON
                        // body carries every payload field except url.
                        payloadObj.remove("url");

                        try {
                            payloadObj.get("request").toString();

                        } catch (Exception e) {
                            e.getMessage();
                        }

                        String urlString = serviceUrl.toString();

                        if (urlString != null) {

                            try {

                                String jsonString = payloadObj.toString();

                                URL url = new URL(urlString);
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                // Reads time out after 10 seconds and connects after 30. A timeout
                                // throws into the catch below, which sets id to -1 and keeps the
                                // row queued.
                                conn.setReadTimeout(10000 /* milliseconds */);
                                conn.setConnectTimeout(30000 /* milliseconds */);
                                conn.setRequestMethod("POST");
                                conn.setDoInput(true);
                                conn.setDoOutput(true);

                                // Service 8 posts the whole payload as JSON
                                if (serviceCode == 8) {
                                    conn.setRequestProperty("Content-Type", "application/json");

                                    OutputStream outputStream = conn.getOutputStream();
                                    OutputStreamWriter outputStreamWriter = null;
                                    outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
                                    BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
                                    bufferedWriter.write(jsonString);
                                    bufferedWriter.flush();
                                    bufferedWriter.close();

                                    outputStream.close();
                                } else {

                                    // Service 11 sends the request as a multipart form, with files attached
                                    if (serviceCode == 11) {

                                        try {
                                            // The "header" value is sent as-is after "Basic ". If
                                            // the key is missing, the request goes out with no
                                            // Authorization header.
                                            String authHeader = payloadObj.getString("header");
                                            conn.setRequestProperty("Authorization", "Basic " + authHeader);
                                        } catch (Exception e) {
                                            e.getMessage();
                                        }

                                        HttpEntity multipartRequest = null;

                                        try {

                                            // The "request" field holds the form fields as a JSON
                                            // object in text form, so its text is parsed again
                                            // here. A parse failure skips the whole multipart
                                            // send, and that catch does not set id to -1.
                                            String jsonstr = payloadObj.getString("request");
                                            JSONObject jobj = new JSONObject(jsonstr);
                                            int size = jobj.length();
                                            Iterator<?> keys = jobj.keys();

                                            MultipartEntityBuilder multipartBuilder = MultipartEntityBuilder.create();
                                            multipartBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

                                            while (keys.hasNext()) {

                                                String key = (String) keys.next();

                                                // The "file" key holds a local path. The file is
                                                // attached only if it exists; a missing file is
                                                // silently dropped while the other fields are still
                                                // sent as text/plain parts.
                                                if (key.equals("file")) {

                                                    try {
                                                        File fileObj = new File(jobj.get(key).toString());
                                                        FileBody bin = new FileBody(fileObj);
                                                        File fileObj2 = new File(jobj.get(key).toString());
                                                        if (fileObj2.exists()) {
                                                            multipartBuilder.addPart(key, bin);
                                                        }
                                                    } catch (Exception e) {
                                                        e.getMessage();
                                                    }

                                                } else {
                                                    jobj.get(key).toString();
                                                    multipartBuilder.addPart(key, new StringBody(jobj.get(key).toString(), ContentType.TEXT_PLAIN));
                                                }

                                                String keyData = jobj.get(key).toString();
                                            }

                                            multipartRequest = multipartBuilder.build();

                                            cz.msebera.android.httpclient.Header contentTypeHeader = multipartRequest.getContentType();
                                            String contentType = contentTypeHeader.getValue();

                                            conn.setRequestProperty("Connection", "Keep-Alive");

                                            try {
                                                // HttpURLConnection knows nothing about the
                                                // multipart entity, so its length and Content-Type
                                                // (which carries the part boundary) are copied onto
                                                // the request before the entity is written raw to
                                                // the output stream.
                                                conn.addRequestProperty("Content-length", multipartRequest.getContentLength() + "");
                                                conn.addRequestProperty(multipartRequest.getContentType().getName(), multipartRequest.getContentType().getValue());
                                                OutputStream os  = conn.getOutputStream();
                                                OutputStream out = conn.getOutputStream();
                                                multipartRequest.writeTo(out);
                                                os.close();
                                                conn.connect();

                                            } catch (Exception e) {
                                                e.getMessage();
                                                e.printStackTrace();
                                            }

                                        } catch (Exception e){
                                            e.getMessage();
                                            e.printStackTrace();
                                        }


                                    } else {
                                        // Every other service code sends the request fields
                                        // URL-encoded. Authorization comes from the payload's
                                        // "header" field, as for service 11.
                                        try {
                                            String authHeader = payloadObj.getString("header");
                                            conn.setRequestProperty("Authorization", "Basic " + authHeader);
                                            authHeader = payloadObj.getString("header");
                                        } catch (Exception e) {
                                            e.getMessage();
                                        }
                                        try {
                                            String jsonstr = payloadObj.getString("request");
                                            JSONObject jobj = new JSONObject(jsonstr);
                                            int size = jobj.length();
                                            Iterator<?> keys = jobj.keys();
                                            HashMap<String, String> params = null;

                                            params = new HashMap<String, String>();
                                            while (keys.hasNext()) {
                                                String key = (String) keys.next();
                                                // Each value is stored as its toString form, so
                                                // nested objects or numbers are sent as their JSON
                                                // text.
                                                params.put(key, jobj.get(key).toString());
                                                String keyData = jobj.get(key).toString();
                                            }

                                            OutputStream outputStream = conn.getOutputStream();
                                            OutputStreamWriter outputStreamWriter = null;
                                            outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
                                            BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
                                            bufferedWriter.write(encodeForm(params));
                                            bufferedWriter.flush();
                                            bufferedWriter.close();

                                            outputStream.close();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            e.getMessage();
                                        }
                                    }

                                }

                                // Any response code, including errors, leaves id unchanged, so the
                                // row is still deleted. Only 200 responses have their body drained
                                // and closed by consumeStream.
                                int responseCode = conn.getResponseCode();
                                String responseMessage = conn.getResponseMessage();

                                if (responseCode == HttpURLConnection.HTTP_OK) {
                                    InputStream is = conn.getInputStream();
                                    consumeStream(is);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                e.getMessage();
                                id = -1;
                            }
                        }
                    } else {
                        // An unusable url yields 0, which is non-negative, so processing continues
                        // and 0 is added to toDelete.
                        id = 0;
                    }
                } else {
                    // A payload that is not JSON is itself the target URL. It is POSTed with no
                    // body and authorized with the stored auth key from Prefs.
                    if (payload != null) {
                        try {

                            prefs = Prefs.getInstance(context);
                            URL serviceUrl = new URL(payload);
                            HttpURLConnection conn = (HttpURLConnection) serviceUrl.openConnection();
                            conn.setRequestMethod("POST");
                            conn.setDoInput(true);
                            conn.setDoOutput(true);
                            conn.setConnectTimeout(30000);
                            conn.setRequestProperty("Authorization", "Basic " + prefs.getAuthKey());
                            conn.connect();
                            int responseCode = conn.getResponseCode();
                            if (responseCode == HttpURLConnection.HTTP_OK) {
                                InputStream is = conn.getInputStream();
                                consumeStream(is);
                            }

                        } catch (IOException e) {
                            // MalformedURLException is an IOException, so an invalid bare URL
                            // lands here too, gets -1, and stops this service. This differs from
                            // the JSON branch, where a bad url gives 0.
                            e.printStackTrace();
                            String error = e.toString();
                            id = -1;
                        }
                    }
                }

                // A failed row stops the rest of this service's rows, so later ones are not sent
                // ahead of it. Ids already collected are still deleted, and the next service code
                // still runs.
                if (id < 0) {
                    break;
                } else {
                    toDelete.add(id);
                }

                try {
                    // Waits 3 seconds after each handled row, blocking the sync thread. An
                    // interrupt is only printed and the loop goes on.
                    Thread.sleep(3 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            idsToDelete.addAll(toDelete);
            cursor.close();

        } //end run service for

        // One delete per collected id, addressed as entriesUri/<id>. numDeletes counts operations
        // built here, before applyBatch actually runs them.
        for (long deleteId : idsToDelete) {
            Uri deleteUri = ProviderContract.ContentContract.entriesUri;
            deleteUri = deleteUri.buildUpon().appendPath(Long.toString(deleteId)).build();
            operations.add(ContentProviderOperation.newDelete(deleteUri).build());
            syncResult.stats.numDeletes++;
        }

        prefs = Prefs.getInstance(context);

        List<LessonHomeItem> r = LessonHomeItem.loadLessonHomeItems(2,context);
        List<LessonHomeItem> q = LessonHomeItem.loadLessonHomeItems(1,context);

        SharedPreferences preferences = Prefs.sharedPreferences;
        if (preferences != null) {
            preferences.getInt("syncBatchNo", 0);
        }

        SharedPreferences batchPreferences = Prefs.sharedPreferences;
        int i = ((batchPreferences != null ? batchPreferences.getInt("syncBatchNo", 0) : 0) % 12);

        ArrayList<String> userIds = new ArrayList<>();

        // Opens a readable database on the helper and stores it in the helper's own database
        // field, which the query below uses.
        SqliteHelper sqliteHelper = new SqliteHelper(context);
        sqliteHelper.database = sqliteHelper.getReadableDatabase();
        Cursor cur = sqliteHelper.database.rawQuery("SELECT usermgmt_userid FROM usermgmt_table", null);

        int count = cur.getCount();
        if(count>0){
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                userIds.add(cur.getString(cur.getColumnIndex("usermgmt_userid")));
                cur.moveToNext();
            }
            cur.close();
        }

        // With no rows in usermgmt_table, the user id stored in Prefs is used instead, unless it
        // is -1. With neither, the progress loops below do nothing.
        if(userIds.size()==0){
            if(prefs.getUserId()!=-1) {
                userIds.add(String.valueOf(prefs.getUserId()));
            }
        }

        // For each user and each lesson in both lists, the stored last-progress value is
        // overwritten only when it differs from the current percentage. Example: last 40 and
        // current 55 stores 55; last 55 and current 55 writes nothing.
        for(String userId:userIds) {
            for (int k = 0; k < r.size(); k++) {
                int lessonId = r.get(k).lesson.lessonId;
                int lastProgress = prefs.getLastLessonProgress(lessonId, Long.parseLong(userId));
                int percentage = prefs.getProgressPercentage(lessonId, Long.parseLong(userId));
                if (lastProgress != percentage) {
                    prefs.setLastLessonProgress(lessonId, percentage, userId);
                }
            }

            for (int k = 0; k < q.size(); k++) {
                int lessonId = q.get(k).lesson.lessonId;
                int lastProgress = prefs.getLastLessonProgress(lessonId, Long.parseLong(userId));
                int percentage = prefs.getProgressPercentage(lessonId, Long.parseLong(userId));

                if (lastProgress != percentage) {
                    prefs.setLastLessonProgress(lessonId, percentage, userId);
                }
            }
        }

        // All deletes collected across every service are applied in a single batch call under the
        // provider's authority.
        resolver.applyBatch(ProviderContract.getAuthority(), operations);
        // The false argument tells observers of the entries and assessment URIs to refresh without
        // requesting a network sync, so this notification does not start another upload pass.
        resolver.notifyChange(dirUri, null, false);
        resolver.notifyChange(ProviderContract.ContentContract.assessmentUri,null,false);
    }

    /**
     * Counts a string as valid when Gson can parse it into any Object. A malformed string throws
     * JsonSyntaxException, which sends the payload to the bare-URL branch.
     */
    private boolean isJSONValid(String test) {
        try {
            new Gson().fromJson(test, Object.class);
            return true;
        } catch (JsonSyntaxException ex) {
            return false;
        }
    }

    // Reads the response to its end and closes it
    public static void consumeStream(InputStream responseStream) {

        // Reads and discards lines until end of stream, then closes the reader and the stream in
        // finally even if reading fails. Errors are printed, never thrown.
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(responseStream));
            while (bufferedReader.readLine() != null) {
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Joins the pairs as key=value with "&", each side URL-encoded as UTF-8. For example a=1 and
     * b=x y give "a=1&b=x+y" or "b=x+y&a=1", since order follows HashMap iteration. An empty map
     * gives "".
     */
    public static String encodeForm(HashMap<String, String> pairs) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        boolean first = true;

        for (Map.Entry<String, String> entry : pairs.entrySet()) {
            // The flag keeps "&" off the front, so separators appear only between pairs.
            if (first) {
                first = false;
            } else {
                sb.append("&");
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            sb.append("=");
            sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        return sb.toString();
    }


}

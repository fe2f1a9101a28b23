/*
 * Turns a service call into a queued database row that another component sends later.
 * buildRequestBody lays out positional string parameters as a JSON body chosen by the service id.
 * enqueue pairs that body with the service's URL and the stored auth key, sets the
 * "piwikQueueExist" preference, and inserts the result into the "wsqueue" table of the progress
 * database. Nothing is queued while the stored user id is -1.
 */
package app.background;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.util.Date;

import org.json.JSONObject;

import app.database.ProgressDbManager;

import app.util2.MediaHelper;

/**
 * Create all service call options and it's corresponding url and put entry in the DB queue.
 */
public final class RequestQueue {

    /**
     * Progress database manager; enqueue opens its writable database for each call and closes it
     * afterwards.
     */
    public ProgressDbManager dbHelper;
    public Prefs             prefs;
    public Context           context;

    public RequestQueue(Context context) {
        dbHelper = new ProgressDbManager(context);
        prefs = Prefs.getInstance(context);
        this.context = context;
    }

    /**
     * The type picks a fixed order of params, and each value is stored as a JSON string. For
     * example, type 1 with ("12", "Home") gives {"screenId":"12","title":"Home"}. Too few params
     * throw ArrayIndexOutOfBoundsException, which is caught and turned into null; an unknown type
     * also gives null.
     */
    public static String buildRequestBody(int type, String... params) {
        JSONObject jsonObj = new JSONObject();
        try {
            switch (type) {
            case 0:
                // Type 0 needs ten params, indexes 0 to 9, in exactly this order.
                jsonObj.put("assessmentDuration", params[0]);
                jsonObj.put("assessmentTypeId", params[1]);
                jsonObj.put("attempt", params[2]);
                jsonObj.put("board", params[3]);
                jsonObj.put("grade", params[4]);
                jsonObj.put("lessonId", params[5]);
                jsonObj.put("score", params[6]);
                jsonObj.put("subjectId", params[7]);
                jsonObj.put("topicId", params[8]);
                jsonObj.put("timeStamp", params[9]);
                jsonObj.toString();
                return jsonObj.toString();
            case 1:
                jsonObj.put("screenId", params[0]);
                jsonObj.put("title", params[1]);
                return jsonObj.toString();
            case 2:
                jsonObj.put("ids", params[0]);
                return jsonObj.toString();
            case 3:
                // Type 3 needs twenty-four params, indexes 0 to 23.
                jsonObj.put("userId", params[0]);
                jsonObj.put("email", params[1]);
                jsonObj.put("password", params[2]);
                jsonObj.put("firstName", params[3]);
                jsonObj.put("middleName", params[4]);
                jsonObj.put("lastName", params[5]);
                jsonObj.put("gender", params[6]);
                jsonObj.put("birthDayTimestamp", params[7]);
                jsonObj.put("address1", params[8]);
                jsonObj.put("address2", params[9]);
                jsonObj.put("city", params[10]);
                jsonObj.put("state", params[11]);
                jsonObj.put("pinCode", params[12]);
                jsonObj.put("homePhone", params[13]);
                jsonObj.put("school", params[14]);
                jsonObj.put("schoolCity", params[15]);
                jsonObj.put("schoolPinCode", params[16]);
                jsonObj.put("parentEmail", params[17]);
                jsonObj.put("parentTitle", params[18]);
                jsonObj.put("parentFirstName", params[19]);
                jsonObj.put("parentMiddleName", params[20]);
                jsonObj.put("parentLastName", params[21]);
                jsonObj.put("parentPhone", params[22]);
                jsonObj.put("deviceId", params[23]);
                return jsonObj.toString();
            case 4:
                jsonObj.put("emailIds", params[0]);
                return jsonObj.toString();
            case 5:
                jsonObj.put("deviceId", params[0]);
                jsonObj.put("remarks", params[1]);
                return jsonObj.toString();
            case 6:
                jsonObj.put("userId", params[0]);
                jsonObj.put("password1", params[1]);
                jsonObj.put("password2", params[2]);
                return jsonObj.toString();
            case 7:
                jsonObj.put("lessonId", params[0]);
                jsonObj.put("topicId", params[1]);
                jsonObj.put("timeSpentMilliseconds", params[2]);
                jsonObj.put("growth", params[3]);
                jsonObj.put("timeStamp", params[4]);
                return jsonObj.toString();
            case 8:
                // Event tracking: params[0] is the event type, trimmed and parsed as an integer,
                // and is also stored as "type". A non-numeric value throws NumberFormatException,
                // so the method returns null. For example, ("1", "30", "2", "p", "s") fills type,
                // TimeSpent, Attempt, _path and _screenName.
                switch (Integer.parseInt(params[0].trim())) {
                case 0:
                    jsonObj.put("type", params[0]);
                    jsonObj.put("Topic-Level-Score", params[1]);
                    jsonObj.put("Score", params[2]);
                    jsonObj.put("TimeSpent", params[3]);
                    jsonObj.put("Attempt", params[4]);
                    jsonObj.put("_path", params[5]);
                    jsonObj.put("_screenName", params[6]);
                    return jsonObj.toString();
                case 1:
                    jsonObj.put("type", params[0]);
                    jsonObj.put("TimeSpent", params[1]);
                    jsonObj.put("Attempt", params[2]);
                    jsonObj.put("_path", params[3]);
                    jsonObj.put("_screenName", params[4]);
                    return jsonObj.toString();
                case 2:
                    jsonObj.put("type", params[0]);
                    return jsonObj.toString();
                case 3:
                    jsonObj.put("type", params[0]);
                    jsonObj.put("_path", params[1]);
                    jsonObj.put("_screenName", params[2]);
                    return jsonObj.toString();
                case 4:
                    jsonObj.put("type", params[0]);
                    jsonObj.put("TimeSpent", params[1]);
                    jsonObj.put("_path", params[2]);
                    jsonObj.put("_screenName", params[3]);
                    return jsonObj.toString();
                }
                // other event types fall through to the school id body below
            case 9:
                // Leaves the switch and reaches the shared body after it, which uses params[0].
                break;
            case 10:
                jsonObj.put("groupId ", params[0]);
                return jsonObj.toString();
            case 11:
                jsonObj.put("email", params[0]);
                jsonObj.put("file", params[1]);
                return jsonObj.toString();
            case 12:
                jsonObj.put("userId", params[0]);
                jsonObj.put("openId", params[1]);
                return jsonObj.toString();
            case 13:
                jsonObj.put("sid", params[0]);
                jsonObj.put("userid", params[1]);
                jsonObj.put("otp", params[2]);
                return jsonObj.toString();
            default:
                return null;
            }
            jsonObj.put("schoolId ", params[0]);
            return jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Does nothing for a user id of -1. Otherwise the service id selects both the body layout and
     * the URL. For an id outside 0 to 13 both stay null, and a JSONObject put with a null value
     * leaves that key out of the row.
     */
    public final void enqueue(MSConstants.HttpServiceType serviceType, String... params) {
        if (prefs.getUserId() != -1) {
            buildRequestBody(serviceType.serviceId, params);

            String requestUrl = null;
            String params_ = buildRequestBody(serviceType.serviceId, params);
            switch (serviceType.serviceId) {
                case 0: requestUrl = MSConstants.SAVE_ASSESSMENT_URL; break;
                case 1: requestUrl = MSConstants.SCREEN_VISIT_URL; break;
                case 2: requestUrl = MSConstants.SYNC_IDS_URL; break;
                case 3: requestUrl = MSConstants.UPDATE_PROFILE_URL; break;
                case 4: requestUrl = MSConstants.EMAIL_IDS_URL; break;
                case 5: requestUrl = MSConstants.DEVICE_REMARKS_URL; break;
                case 6: requestUrl = MSConstants.CHANGE_PASSWORD_URL; break;
                case 7: requestUrl = MSConstants.LESSON_PROGRESS_URL; break;
                case 8: requestUrl = MSConstants.EVENT_TRACKING_URL; break;
                case 9: requestUrl = MSConstants.SCHOOL_URL; break;
                case 10: requestUrl = MSConstants.GROUP_URL; break;
                case 11: requestUrl = MSConstants.EMAIL_FILE_URL; break;
                case 12: requestUrl = MSConstants.OPEN_ID_URL; break;
                case 13: requestUrl = MSConstants.OTP_URL; break;
            }

            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject();

                jsonObj.put("request", params_);
                jsonObj.put("url", requestUrl);
                // The header key is added only when an auth key is stored.
                String header = prefs.getAuthKey();
                if (header != null) jsonObj.put("header", header);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String str = jsonObj == null ? "" : jsonObj.toString();
            // mark that queued requests are waiting to be sent
            Prefs.getInstance(MediaHelper.appContext);
            // The flag is written before the row is inserted, so it is already true even if the
            // insert below fails.
            Prefs.sharedPreferences.edit().putBoolean("piwikQueueExist", true).apply();
            // A second instance built on the application context, with its own database manager,
            // rechecks the user id before writing.
            RequestQueue requestQueue = new RequestQueue(MediaHelper.appContext);
            if (requestQueue.prefs.getUserId() == -1) return;
            try {
                int serviceId = serviceType.serviceId;
                requestQueue.dbHelper.database = requestQueue.dbHelper.progressHelper.getWritableDatabase();
                SQLiteDatabase db = requestQueue.dbHelper.database;
                ContentValues cv = new ContentValues();
                // The row id and the timestamp are two separate reads of the current time in
                // milliseconds.
                cv.put("id", System.currentTimeMillis());
                cv.put("service", serviceId);
                cv.put("param", str);
                cv.put("timestamp", new Date().getTime());
                // insert signals a failed row by returning -1 rather than throwing; the returned
                // value is not kept.
                db.insert("wsqueue", null, cv);
            } catch (SQLException e) {
                e.printStackTrace();
                e.getMessage();
            } finally {
                // Closes the database and then its helper after every attempt. The
                // NullPointerException catch covers a database that was never opened because
                // getWritableDatabase threw.
                try {
                    requestQueue.dbHelper.database.close();
                    requestQueue.dbHelper.progressHelper.close();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    e.getMessage();
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "";
    }
}

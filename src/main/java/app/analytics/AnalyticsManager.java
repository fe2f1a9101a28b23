/*
 * Records app analytics events. Each log method builds a JSONObject of event properties and hands
 * it to logEvent or logEventWithMixpanel. Those add the current user's defaults from Prefs and
 * send the payload to MSConstants.ANALYTICS_URL through an AnalyticsTask and the instance's
 * EventSender; the Mixpanel variant also tracks the event on Mixpanel. The three constructors set
 * up the Mixpanel identity (people properties, super properties, distinct id, alias and push id)
 * and store the client in the static mixpanel, which every instance shares and every construction
 * replaces. getInstance and getInstanceForContext create the static instance lazily, while
 * getInstanceWithReset always builds a new one.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.bradenor.dalbetro.db.bean.User;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.MediaHelper;

public final class AnalyticsManager {
    /**
     * Shared object returned by getInstance and getInstanceForContext; getInstanceWithReset
     * overwrites it, while callers that kept the earlier object go on using that one.
     */
    public static AnalyticsManager instance;
    /**
     * Client shared by every instance and by the static helpers. Each constructor reassigns it,
     * and flushOnUiThread dereferences it directly, so some constructor must have run before that
     * helper is called.
     */
    public static MixpanelAPI mixpanel;
    /**
     * Stored as passed in. The getInstance paths hand in the application context, while
     * getInstanceForContext passes whatever context it receives; it is read when an event needs
     * the device id.
     */
    public Context context;
    /**
     * Source of the stored user, user id, email, push id and other values read into every event's
     * default properties.
     */
    public Prefs prefs;
    /**
     * Delivers the AnalyticsTask payloads built by logEvent and logEventWithMixpanel; sendUserId
     * makes its own EventSender instead of using this one.
     */
    public EventSender sender;

    /**
     * Every constructor replaces the shared static mixpanel. sender is assigned both after the try
     * and in the catch, so a failure in the Mixpanel setup still leaves a usable sender. A null
     * stored user, for instance, makes user.userId throw and lands in the catch.
     */
    public AnalyticsManager(Context context) {
        this.context = context;
        this.prefs = Prefs.getInstance(context);
        prefs.getFcmRegistrationId();
        // Obtained before the try, so an exception here reaches the caller and the constructor
        // ends without assigning sender.
        mixpanel = MixpanelAPI.getInstance(context, MSConstants.MIXPANEL_PROJECT_TOKEN);
        try {
            if (MSConstants.MIXPANEL_ENABLED) {
                MixpanelAPI.People people = mixpanel.getPeople();
                // Advertising id saved under GoogleAdId, or null when none was stored; it is sent
                // to the people profile either way.
                String androidid = prefs.sharedPreferences.getString("GoogleAdId", null);
                people.set("AdvertisingId", androidid);
                JSONObject properties = new JSONObject();
                properties.put("Board", "CBSE");
                prefs.getUserId();
                // UserID is stored as a string super property, so a user id of -1 becomes "-1".
                properties.put("UserID", "" + prefs.getUserId());
                MixpanelAPI.People people1 = mixpanel.getPeople();
                // Identifies the people profile by the stored user id before the people properties
                // below are set, so they are attached to that id.
                people1.identify("" + prefs.getUserId());
                MixpanelAPI.People people2 = mixpanel.getPeople();
                people2.setPushRegistrationId(prefs.getFcmRegistrationId());
                prefs.getFcmRegistrationId();
                User user = prefs.getUser();
                // Everything from here on depends on the stored User; an exception at any step
                // skips the rest of the block, including registerSuperProperties, identify and
                // alias.
                mixpanel.getPeople().set("UserID", "" + user.userId);
                mixpanel.getPeople().set("$first_name", user.firstName);
                mixpanel.getPeople().set("$last_name", user.lastName);
                mixpanel.getPeople().set("$email", "" + user.email);
                // Country code is read from a per-user key: for userId 42 the key is
                // "countryCode42", and a missing key sends null.
                mixpanel.getPeople().set("$country_code", prefs.sharedPreferences.getString("countryCode" + user.userId, null));
                mixpanel.getPeople().set("$city", user.city);
                // Registers Board and UserID as super properties, which Mixpanel attaches to later
                // events tracked through logEventWithMixpanel.
                mixpanel.registerSuperProperties(properties);
                // This local name shadows the static field but refers to the same client, so
                // identify and alias act on the shared instance.
                MixpanelAPI mixpanel = AnalyticsManager.mixpanel;
                mixpanel.identify("" + prefs.getUserId());
                MixpanelAPI mixpanel1 = mixpanel;
                // Runs after identify, linking the stored email id to the identity just set.
                mixpanel1.alias(prefs.getEmailId(), null);
            }
            // Reached once the Mixpanel block has either finished or been skipped because Mixpanel
            // is disabled; the catch assigns sender on the failure path.
            this.sender = new EventSender(context);
        } catch (Exception e) {
            sender = new EventSender(context);
        }
    }

    /**
     * Creates the shared instance on first use from the application context, which outlives the
     * activity. Every call, including later ones, also pushes the phone property and offers any
     * pending Mixpanel notification on this activity, so activity must be non-null even when the
     * instance already exists.
     */
    public static AnalyticsManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AnalyticsManager(activity.getApplicationContext());
        }
        instance.setPhoneProperty();
        flushOnUiThread(activity);
        return instance;
    }

    /**
     * Always replaces the shared instance and the static client through the loggedIn constructor.
     * With loggedIn false, only the Board super property and a stored or freshly saved distinct id
     * are applied; with true, the full user profile, super properties, identify and alias are
     * pushed.
     */
    public static AnalyticsManager getInstanceWithReset(Activity activity, boolean loggedIn) {
        instance = new AnalyticsManager(activity.getApplicationContext(), loggedIn);
        instance.setPhoneProperty();
        flushOnUiThread(activity);
        return instance;
    }

    /**
     * Lazy like getInstance but needs no activity: it neither sets the phone property nor shows
     * notifications. The context goes to the constructor unchanged rather than as the application
     * context.
     */
    public static AnalyticsManager getInstanceForContext(Context context) {
        if (instance == null) {
            instance = new AnalyticsManager(context);
        }
        return instance;
    }

    /**
     * Formats the current moment in the device's default time zone with the pattern yyyy-MM-dd
     * HH:mm:ss, building a new formatter on each call.
     */
    public static String currentTimestamp() {
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String time = new Date().toString();
        return timeStamp;
    }


    /**
     * Joins the elements' string forms with commas and no spaces: [3, 7, 9] gives "3,7,9", a
     * single element gives "3" and an empty list gives "". A null element appears as "null".
     */
    public static String joinWithCommas(List items) {
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < items.size(); i++) {
            builder.append(items.get(i));
            // The comma follows every element except the last, so the result never ends with a
            // separator.
            if (i < items.size() - 1) builder.append(",");
        }
        return builder.toString();
    }

    /**
     * Sends nothing. It only asks Mixpanel to show an available in-app notification on the
     * activity, and only when Mixpanel is enabled and MediaHelper reports a connection.
     */
    public static void flushOnUiThread(Activity activity) {
        if (MSConstants.MIXPANEL_ENABLED) {
            if (MediaHelper.isConnected()) {
                MixpanelAPI.People people = mixpanel.getPeople();
                people.showNotificationIfAvailable(activity);
            }
        }
    }

    /**
     * Mutates props in place. It adds log_screen with the event name and the full default user
     * properties, which overwrite caller keys such as user_id and may rewrite SubjectID, then
     * sends the payload to ANALYTICS_URL through sender. Any exception, including one from a null
     * props, is swallowed without a trace.
     */
    public void logEvent(String eventName, JSONObject props) {
        try {
            props.put("log_screen", eventName);
            addDefaultUserProperties(props);
            new AnalyticsTask(MSConstants.ANALYTICS_URL, props).send(sender);
        } catch (Exception e2) {

        }
    }

    /**
     * Tracks on Mixpanel before log_screen and the defaults are added, so that call sees only the
     * caller's keys as they stand at that moment. The server copy gets the lite defaults, with no
     * class_id default and no SubjectID remapping. Both steps share one try, so a Mixpanel failure
     * also skips the server send.
     */
    public void logEventWithMixpanel(String eventName, JSONObject props) {
        try {
            if (MSConstants.MIXPANEL_ENABLED) {
                mixpanel.track(eventName, props);
            }
            props.put("log_screen", eventName);
            addDefaultUserPropertiesLite(props);
            new AnalyticsTask(MSConstants.ANALYTICS_URL, props).send(sender);
        } catch (Exception e2) {

        }
    }

    /**
     * The identity keys user_id, UserType, FirstName, LastName and school_id are always
     * overwritten. The board, class and email keys are filled in only when absent, so an event can
     * set its own. An exception stops the method midway but keeps whatever was already put: a null
     * user throws at FirstName, after user_id and UserType are already in.
     */
    public void addDefaultUserProperties(JSONObject props) {
        try {
            User user = prefs.getUser();
            props.put("user_id", this.prefs.getUserId());
            props.put("UserType", this.prefs.getUserType());
            props.put("FirstName", user.firstName);
            props.put("LastName", user.lastName);
            props.put("school_id", this.prefs.getUserDetailSchoolId());
            if (!props.has("board_id")) {
                props.put("board_id", "1");
            }
            if (!props.has("board")) {
                props.put("board", "CBSE");
            }
            if (!props.has("board_name")) {
                props.put("board_name", "CBSE");
            }
            if (!props.has("class_id")) {
                // class_id defaults to MSConstants.CLASS_ID as a string.
                props.put("class_id", "" + MSConstants.CLASS_ID);
            }
            if (!props.has("email")) {
                // Reads the user again; the concatenation turns a null email into the string
                // "null".
                props.put("email", "" +prefs.getUser().email);
            }
            // A present, non-empty SubjectID is replaced by MSConstants.mapSubjectId of its
            // trimmed string form and stored back as a string; an empty value is left untouched.
            if (props.has("SubjectID") && !props.getString("SubjectID").isEmpty()) {
                props.put("SubjectID", "" + MSConstants.mapSubjectId(props.getString("SubjectID").trim().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as addDefaultUserProperties minus the class_id default and the SubjectID mapping;
     * logEventWithMixpanel calls it, so the comma-joined quiz ids keep their form.
     */
    public void addDefaultUserPropertiesLite(JSONObject props) {
        try {
            User user = prefs.getUser();
            props.put("user_id", this.prefs.getUserId());
            props.put("UserType", this.prefs.getUserType());
            props.put("FirstName", user.firstName);
            props.put("LastName", user.lastName);
            props.put("school_id", this.prefs.getUserDetailSchoolId());
            if (!props.has("board_id")) {
                props.put("board_id", "1");
            }
            if (!props.has("board")) {
                props.put("board", "CBSE");
            }
            if (!props.has("board_name")) {
                props.put("board_name", "CBSE");
            }
            if (!props.has("email")) {
                props.put("email", "" +prefs.getUser().email);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any user id other than -1, including 0, counts as logged in.
     */
    public boolean isLoggedIn() {
        return this.prefs.getUserId() != -1L;
    }

    /**
     * Forgets the analytics identity (super properties, people properties and distinct id), so
     * events after an account is removed are not tied to it.
     */
    public void reset() {
        if (mixpanel != null) {
            mixpanel.reset();
        }
    }

    /**
     * Sets up an anonymous identity: the Board super property plus a distinct id, reused from
     * Prefs or saved from Mixpanel when none is stored. It then aliases aliasId to that identity
     * and refreshes the push registration id. The alias and push steps sit outside the try, so
     * their exceptions reach the caller.
     */
    public AnalyticsManager(Context context, String aliasId) {
        this.context = context;
        this.prefs = Prefs.getInstance(context);
        mixpanel = MixpanelAPI.getInstance(context, MSConstants.MIXPANEL_PROJECT_TOKEN);
        try {
            if (MSConstants.MIXPANEL_ENABLED) {
                JSONObject props = new JSONObject();
                props.put("Board", "CBSE");
                mixpanel.registerSuperProperties(props);

                // Reusing the stored id keeps the same distinct id across instances created on
                // this device, applied to both the people profile and events.
                if (prefs.getMixpanelDistinctId() != null) {
                    mixpanel.getPeople().identify(prefs.getMixpanelDistinctId());
                    mixpanel.identify(prefs.getMixpanelDistinctId());
                } else {
                    // Remember the id Mixpanel generated for this install
                    prefs.sharedPreferences.edit().putString("mixpanelDistinctId", mixpanel.getDistinctId()).apply();
                }

                mixpanel.getDistinctId();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        if (MSConstants.MIXPANEL_ENABLED) {
            mixpanel.alias(aliasId, null);
            prefs.getFcmRegistrationId();
            // Clears any push registration on the profile, then sets the current one read from
            // Prefs.
            mixpanel.getPeople().clearPushRegistrationId();
            mixpanel.getPeople().setPushRegistrationId(prefs.getFcmRegistrationId());
            this.sender = new EventSender(context);
        }
    }

    /**
     * Assigns sender before any Mixpanel work, so the instance can send server events even when
     * Mixpanel is disabled or its setup throws. The Mixpanel setup takes one of two paths, chosen
     * by loggedIn.
     */
    public AnalyticsManager(Context context, boolean loggedIn) {
        this.context = context;
        this.prefs = Prefs.getInstance(context);
        mixpanel = MixpanelAPI.getInstance(context, MSConstants.MIXPANEL_PROJECT_TOKEN);
        this.sender = new EventSender(context);
        if (MSConstants.MIXPANEL_ENABLED) {

            try {
                if (loggedIn) {
                    JSONObject superProperties = new JSONObject();
                    superProperties.put("Board", "CBSE");
                    superProperties.put("UserID", "" + prefs.getUserId());
                    MixpanelAPI.People people2 = mixpanel.getPeople();
                    people2.setPushRegistrationId(prefs.getFcmRegistrationId());
                    prefs.getFcmRegistrationId();
                    prefs.getUserId();
                    MixpanelAPI.People people1 = mixpanel.getPeople();
                    people1.identify("" + prefs.getUserId());
                    User user = prefs.getUser();
                    MixpanelAPI.People people = mixpanel.getPeople();
                    // Also stores the push id directly under $android_devices on the profile.
                    people.set("$android_devices", prefs.getFcmRegistrationId());
                    mixpanel.getPeople().set("UserID", "" + user.userId);
                    mixpanel.getPeople().set("$first_name", user.firstName);
                    mixpanel.getPeople().set("$last_name", user.lastName);
                    mixpanel.getPeople().set("$email", "" + user.email);
                    mixpanel.getPeople().set("$country_code", prefs.sharedPreferences.getString("countryCode" + user.userId, null));
                    mixpanel.registerSuperProperties(superProperties);
                    MixpanelAPI mixpanel = AnalyticsManager.mixpanel;
                    mixpanel.identify("" + prefs.getUserId());
                    MixpanelAPI mixpanel1 = mixpanel;
                    mixpanel1.alias(prefs.getEmailId(), null);
                    // The early return skips the logged-out setup below, so a logged-in instance
                    // never reads or writes mixpanelDistinctId.
                    return;
                }
                JSONObject superProperties2 = new JSONObject();
                superProperties2.put("Board", "CBSE");
                MixpanelAPI.People people3 = mixpanel.getPeople();
                people3.setPushRegistrationId(prefs.getFcmRegistrationId());
                prefs.getFcmRegistrationId();
                mixpanel.registerSuperProperties(superProperties2);
                // When logged out, the id stored under mixpanelDistinctId is reused once one
                // exists. Otherwise the value mixpanel.getDistinctId() returns is stored so it can be reused
                // next time.
                if (prefs.getMixpanelDistinctId() != null) {
                    mixpanel.getPeople().identify(prefs.getMixpanelDistinctId());
                    mixpanel.identify(prefs.getMixpanelDistinctId());
                } else {
                    prefs.sharedPreferences.edit().putString("mixpanelDistinctId", mixpanel.getDistinctId()).apply();
                }
                mixpanel.getDistinctId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Duration is in seconds: startTime 1000 and endTime 61000 give 60.0. A null endTime is put
     * with null, which removes EndTime from the object, and the current time is used for the
     * duration. A JSONException is rethrown as a RuntimeException rather than swallowed, so it
     * reaches the caller.
     */
    public void logAppSession(SessionTracker.SessionTimes sessionTimes,String userType)  {
        if(isLoggedIn()) {
            try {
                Long endTime;
                JSONObject properties = new JSONObject();
                properties.put("StartTime", sessionTimes.startTime);
                properties.put("EndTime", sessionTimes.endTime);
                if (sessionTimes.endTime != null) {
                    endTime = sessionTimes.endTime;
                } else {
                    endTime = System.currentTimeMillis();
                }
                properties.put("Duration", (endTime - sessionTimes.startTime)/1000.0);
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                properties.put("UserType", userType);
                long timeLeft = prefs.getTimeLeft();
                // Whole days left, truncated: 2.5 days in milliseconds gives 2, and zero
                // short-circuits to 0.
                properties.put("AccessTimeLeft (Days)", timeLeft != 0 ? (int)(timeLeft / DateUtils.DAY_IN_MILLIS):0);
                // totalSubscription reads as 0 when it was never stored.
                properties.put("TotalSubscriptionPurchased", prefs.sharedPreferences.getInt("totalSubscription", 0));
                logEvent("AppSession", properties);
            } catch (JSONException e) {
                e.printStackTrace();
                throw new RuntimeException("Could not encode hour of the day in JSON");
            }
        }
    }

    /**
     * The userType argument is sent under SubjectName and expiryStatus under Segment.
     */
    public void logUserAnalytics(String expiryStatus, String userType) {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                properties.put("SubjectName", userType);
                properties.put("Segment", expiryStatus);
                logEvent("UserAnalytics", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Has no isLoggedIn check, so it logs whether or not a user id is stored. A missing signUpDate
     * reads as 0 and formats as the epoch start in the device time zone.
     */
    public void logServerRegistrationResponse(String status,String message,String advertisingId){
        try{
            JSONObject properties = new JSONObject();
            properties.put("Type","Email");
            properties.put("Status",status);
            properties.put("Message",message);
            SimpleDateFormat dfdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            properties.put("CreationDate", dfdate.format(new Date(prefs.sharedPreferences.getLong("signUpDate", 0L))));
            properties.put("LongDate", System.currentTimeMillis());
            properties.put("AdvertisingId", advertisingId);
            properties.put("Date", currentTimestamp());
            logEvent("ServerRegistrationResponse",properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Also unguarded by isLoggedIn; CreationDate uses the same signUpDate fallback of 0.
     */
    public void logVerifiedRegistration(String signUpType){
        try{
            JSONObject properties = new JSONObject();
            properties.put("Type",signUpType);
            properties.put("LongDate", System.currentTimeMillis());
            SimpleDateFormat dfdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            properties.put("CreationDate", dfdate.format(new Date(prefs.sharedPreferences.getLong("signUpDate", 0L))));
            logEvent("VerifiedRegistration",properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Has no login check. Putting null under Type removes that key, so the event has no Type, and
     * UserID carries the raw stored id, -1 when none is stored.
     */
    public void logOtpVerification(String phoneNo,String status,String otp,String SID){
        try{
            JSONObject properties = new JSONObject();
            properties.put("Type",null);
            properties.put("PhoneNo",phoneNo);
            properties.put("UserID",prefs.getUserId());
            properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
            properties.put("Status",status);
            properties.put("OTP",otp);
            properties.put("SID",SID);
            properties.put("LongDate", System.currentTimeMillis());
            properties.put("Date", currentTimestamp());
            logEvent("OTPVerification", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requires both a logged-in user and a stored utmSource; the other UTM values fall back to "".
     * UserId comes from the argument, while logEvent's defaults still add user_id from Prefs.
     */
    public void logSourceInfo(long ID)  {
        if(isLoggedIn()) {
            if (prefs.sharedPreferences.getString("utmSource", null) != null) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("UserId", ID);
                    properties.put("UTMSource", prefs.sharedPreferences.getString("utmSource", null));
                    properties.put("UTMMedium", prefs.sharedPreferences.getString("utmMedium", ""));
                    properties.put("UTMTerm", prefs.sharedPreferences.getString("utmTerm", ""));
                    properties.put("UTMCampaign", prefs.sharedPreferences.getString("utmCampaign", ""));
                    properties.put("Action", "SignUp");
                    properties.put("Email", prefs.getEmailId());
                    properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                    logEvent("SourceInfo", properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Bypasses logEvent, so the payload gets no log_screen and no default properties. It uses a
     * new EventSender rather than the shared sender and runs the task only when MediaHelper
     * reports a connection; otherwise nothing is sent.
     */
    public void sendUserId() {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("UserId", this.prefs.getUser().userId);
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                properties.put("Date", currentTimestamp());
                AnalyticsTask analyticsTask = new AnalyticsTask(MSConstants.ANALYTICS_URL, properties);
                analyticsTask.sender = new EventSender(this.context);

                if (MediaHelper.isConnected()) {
                    analyticsTask.new SendTask().execute(new Void[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Carries only the timestamps and device id; the user fields come from logEvent's defaults.
     */
    public void logAppRating() {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                logEvent("AppRating", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same shape as logAppRating, differing only in the event name.
     */
    public void logAppSharing() {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                logEvent("AppSharing", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same shape as logAppRating, under the HelpScreen event name.
     */
    public void logHelpScreen() {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                logEvent("HelpScreen", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any subjectId other than 2 is labelled Maths, so 1 and 5 both send "Maths". The numeric
     * SubjectID is then handed to the SubjectID step in addDefaultUserProperties.
     */
    public void logTestAttempted(int subjectId, String lessonNumber, String lessonId, String testName, String testType, String lessonName) {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("SubjectName", subjectId == 2 ? "Science" : "Maths");
                properties.put("SubjectID", subjectId);
                properties.put("LessonID", lessonId);
                properties.put("LessonName", lessonName);
                properties.put("LessonNumber", lessonNumber);
                properties.put("TestName", testName);
                properties.put("TestType", testType);
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                logEvent("TestAttempted", properties);
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }
    }

    /**
     * TestName and TestType are fixed at "posttest" and "1". duration arrives in milliseconds and
     * is sent in seconds, so 90500 becomes 90.5.
     */
    public void logTestNotAttempted(int subjectId, String lessonNumber, String lessonId, long duration, String lessonName) {
        if (isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("SubjectName", subjectId == 2 ? "Science" : "Maths");
                properties.put("SubjectID", subjectId);
                properties.put("LessonID", lessonId);
                properties.put("LessonName", lessonName);
                properties.put("LessonNumber", lessonNumber);
                properties.put("TestName", "posttest");
                properties.put("TestType", "1");
                properties.put("Duration", duration / 1000.0);
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                logEvent("TestNotAttempted", properties);
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }
    }

    /**
     * No SubjectID key is set, so the SubjectID step in addDefaultUserProperties does nothing;
     * only the SubjectName label is sent, and resolvedLanguage goes under LanguageSelected.
     */
    public void logLanguageSwitch(int subjectId, String chapterName, String chapterNumber, String topicName, String topicNumber, String screenId, String screenNumber, String resolvedLanguage) {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("SubjectName", subjectId == 2 ? "Science" : "Maths");
                properties.put("LessonName", chapterName);
                properties.put("LessonNumber", chapterNumber);
                properties.put("TopicName", topicName);
                properties.put("TopicNumber", topicNumber);
                properties.put("ScreenID", screenId);
                properties.put("ScreenNumber", screenNumber);
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                properties.put("LanguageSelected", resolvedLanguage);
                logEvent("LanguageSwitch", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The chapter arguments fill the Lesson keys: chapterId goes to LessonID, chapterName to
     * LessonName and chapterNumber to LessonNumber.
     */
    public void logTopic(int subjectId, String topicId, String topicName, String topicNumber, String chapterNumber, String chapterId, String chapterName) {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("SubjectName", subjectId == 2 ? "Science" : "Maths");
                properties.put("SubjectID", subjectId);
                properties.put("LessonID", chapterId);
                properties.put("LessonName", chapterName);
                properties.put("LessonNumber", chapterNumber);
                properties.put("TopicID", topicId);
                properties.put("TopicName", topicName);
                properties.put("TopicNumber", topicNumber);
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                properties.put("Date", currentTimestamp());
                logEvent("Topic", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * duration is converted from milliseconds to seconds, so 3000 is sent as 3.0.
     */
    public void logRevision(int subjectId,long duration) {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("SubjectName", subjectId == 2 ? "Science" : "Maths");
                properties.put("SubjectID", subjectId);
                properties.put("Duration", duration / 1000.0);
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                logEvent("Revision", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same keys and seconds conversion as logRevision, under the NotesManager event name.
     */
    public void logNotesManager(int subjectId,long duration) {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("SubjectName", subjectId == 2 ? "Science" : "Maths");
                properties.put("SubjectID", subjectId);
                properties.put("Duration", duration / 1000.0);
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                logEvent("NotesManager", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the same key set as logBookmarksCount; only the event name differs.
     */
    public void logNotesCount(int subjectId,String chapterId,String chapterName,String chapterNumber,String topicId,String topicName,String topicNumber,String screenId,String screenNumber) {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("SubjectName", subjectId == 2 ? "Science" : "Maths");
                properties.put("SubjectID", subjectId);
                properties.put("LessonID", chapterId);
                properties.put("LessonName", chapterName);
                properties.put("LessonNumber", chapterNumber);
                properties.put("TopicID", topicId);
                properties.put("TopicName", topicName);
                properties.put("TopicNumber", topicNumber);
                properties.put("ScreenID", screenId);
                properties.put("ScreenNumber", screenNumber);
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                logEvent("NotesCount", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same keys and seconds conversion as logRevision, under the BookmarksManager event name.
     */
    public void logBookmarksManager(int subjectId,long duration) {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("SubjectName", subjectId == 2 ? "Science" : "Maths");
                properties.put("SubjectID", subjectId);
                properties.put("Duration", duration / 1000.0);
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                logEvent("BookmarksManager", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same key set as logNotesCount, sent as BookmarksCount.
     */
    public void logBookmarksCount(int subjectId, String chapterId, String chapterName, String chapterNumber, String topicId, String topicName, String topicNumber, String screenId, String screenNumber) {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("SubjectName", subjectId == 2 ? "Science" : "Maths");
                properties.put("SubjectID", subjectId);
                properties.put("LessonID", chapterId);
                properties.put("LessonName", chapterName);
                properties.put("LessonNumber", chapterNumber);
                properties.put("TopicID", topicId);
                properties.put("TopicName", topicName);
                properties.put("TopicNumber", topicNumber);
                properties.put("ScreenID", screenId);
                properties.put("ScreenNumber", screenNumber);
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                logEvent("BookmarksCount", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the stored user, and once the stored user id is -1 it sends nothing, so it has effect
     * only while the user is still stored. The email appears both as EmailId here and as the email
     * default added by logEvent.
     */
    public void logLogout() {
        if(isLoggedIn()) {
            try {
                User user = prefs.getUser();
                JSONObject properties = new JSONObject();
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                properties.put("UserId", user.userId);
                properties.put("EmailId", user.email);
                properties.put("FirstName", user.firstName);
                properties.put("LastName", user.lastName);
                logEvent("Logout", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The caller's Request value is sent as given, alongside the timestamps and device id.
     */
    public void logRequestCallbackDemo(String Request) {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                properties.put("Request", Request);
                logEvent("RequestCallbackDemo", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * rating and action are sent as given, alongside the timestamps and device id.
     */
    public void logRateReview(int rating, String action) {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                properties.put("Action", action);
                properties.put("Rating", rating);
                logEvent("RateReview", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends no LongDate, unlike most events; the numeric SubjectID is handed to the SubjectID step
     * in addDefaultUserProperties.
     */
    public void logFabButton(int subjectId, String chapterName) {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("SubjectID", subjectId);
                properties.put("LessonName", chapterName);
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                logEvent("FabButton", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * responseCode is sent as an int, with paymentMode and status as given.
     */
    public void logPaymentStatus(int responseCode, String paymentMode, String status) {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("PaymentMode", paymentMode);
                properties.put("Status", status);
                properties.put("ResponseCode", responseCode);
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                logEvent("PaymentStatus", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Has no login check; UserID is the stored id as a string, so "-1" when nobody is logged in.
     */
    public void logCouponUsed(String couponCode, String result) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("CouponName", couponCode);
                properties.put("Status", result);
                properties.put("Date", currentTimestamp());
                properties.put("UserID", prefs.getUserId()+"");
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                logEvent("CouponUsed",properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Each id list must be non-empty: get(0) on an empty list throws, the catch prints it, and the
     * event is dropped. A list with one id is sent as that id, and a longer one is comma-joined,
     * so [4, 6] becomes "4,6".
     */
    public void logQuizAttempted(long quizId, ArrayList<Integer> classIds, ArrayList<Integer> lessonIds, ArrayList<Integer> subjectIds, ArrayList<Integer> sectionIds, ArrayList<Integer> topicIds) {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("QuizId", quizId);
                properties.put("TestName", "9");
                StringBuilder sb = new StringBuilder();
                // TestType marks, position by position, which lists hold more than one id. Class
                // sizes 2, subject 1, lesson 3 and topic 1 give "1-0-3-0". sectionIds take no part
                // in it.
                sb = classIds.size() > 1 ? sb.append(1) : sb.append(0);
                sb.append("-");
                sb = subjectIds.size() > 1 ? sb.append(2) : sb.append(0);
                sb.append("-");
                sb = lessonIds.size() > 1 ? sb.append(3) : sb.append(0);
                sb.append("-");
                sb = topicIds.size() > 1 ? sb.append(4) : sb.append(0);
                properties.put("TestType", sb.toString());
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                properties.put("class_id", classIds.size() > 1 ? joinWithCommas(classIds) : classIds.get(0).toString());
                properties.put("LessonID", lessonIds.size() > 1 ? joinWithCommas(lessonIds) : lessonIds.get(0).toString());
                properties.put("SubjectID", subjectIds.size() > 1 ? joinWithCommas(subjectIds) : subjectIds.get(0).toString());
                // A single section id is put as the Integer itself rather than its string, unlike
                // the other id keys here.
                properties.put("SectionID", sectionIds.size() > 1 ? joinWithCommas(sectionIds) : sectionIds.get(0));
                properties.put("TopicID", topicIds.size() > 1 ? joinWithCommas(topicIds) : topicIds.get(0).toString());
                // Goes through logEventWithMixpanel, so the joined SubjectID reaches the server
                // without the default remapping.
                logEventWithMixpanel("QuizAttempted", properties);
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }
    }

    /**
     * duration is sent as given, without the milliseconds-to-seconds division the other duration
     * events apply, and score goes under TestScore. The same non-empty rule for every id list
     * holds as in logQuizAttempted.
     */
    public void logQuizCompleted(long quizId, float score,double duration, ArrayList<Integer> classIds,ArrayList<Integer> lessonIds, ArrayList<Integer> subjectIds,ArrayList<Integer> sectionIds, ArrayList<Integer> topicIds) {
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("QuizId", quizId);
                properties.put("TestName", "Quiz");
                StringBuilder sb = new StringBuilder();
                // Same TestType encoding as logQuizAttempted: a 1, 2, 3 or 4 in a slot means that
                // list has more than one id, and 0 means it has one.
                sb = classIds.size() > 1 ? sb.append(1) : sb.append(0);
                sb.append("-");
                sb = subjectIds.size() > 1 ? sb.append(2) : sb.append(0);
                sb.append("-");
                sb = lessonIds.size() > 1 ? sb.append(3) : sb.append(0);
                sb.append("-");
                sb = topicIds.size() > 1 ? sb.append(4) : sb.append(0);
                properties.put("TestType", sb.toString());
                properties.put("TestScore", score);
                properties.put("Duration", duration);
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                properties.put("class_id", classIds.size() > 1 ? joinWithCommas(classIds) : classIds.get(0).toString());
                properties.put("LessonID", lessonIds.size() > 1 ? joinWithCommas(lessonIds) : lessonIds.get(0).toString());
                properties.put("SubjectID", subjectIds.size() > 1 ? joinWithCommas(subjectIds) : subjectIds.get(0).toString());
                // Here a single section id is sent as a string, unlike logQuizAttempted, where it
                // stays an Integer.
                properties.put("SectionID", sectionIds.size() > 1 ? joinWithCommas(sectionIds) : sectionIds.get(0).toString());
                properties.put("TopicID", topicIds.size() > 1 ? joinWithCommas(topicIds) : topicIds.get(0).toString());
                logEventWithMixpanel("QuizCompleted", properties);
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }
    }

    /**
     * progress is sent unchanged under Progress, next to the lesson keys built from the chapter
     * arguments.
     */
    public void logLessonProgressStatus(int subjectId,int progress,String chapterNumber,String chapterId,String chapterName){
        if(isLoggedIn()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("SubjectName", subjectId == 2 ? "Science" : "Maths");
                properties.put("SubjectID", subjectId);
                properties.put("LessonID", chapterId);
                properties.put("LessonName",chapterName);
                properties.put("LessonNumber",chapterNumber);
                properties.put("Progress",progress);
                properties.put("LongDate", System.currentTimeMillis());
                properties.put("Date", currentTimestamp());
                properties.put("DeviceId", MediaHelper.getAndroidId(this.context));
                logEvent("LessonProgressStatus",properties);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs only when Mixpanel is enabled and sets $phone on the people profile from the stored
     * home phone. getInstance and getInstanceWithReset call it on every use.
     */
    public void setPhoneProperty() {
        if (MSConstants.MIXPANEL_ENABLED) {
            if (prefs.getHomePhone() != "") {
                mixpanel.getPeople().set("$phone", prefs.getHomePhone());
            }
        }
    }
}

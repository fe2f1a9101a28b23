/*
 * Turns an incoming push message, given as string and integer maps, into a system notification,
 * choosing what a tap on it opens from the message's FROM value. The single public method runs in
 * two phases: a switch builds a PendingIntent and may mark the message as not to be shown, then a
 * shared block builds and posts the notification. The user profile and flags kept in Prefs are
 * read along the way, and one deep-link case clears them. On Android O and later, a channel is
 * created from NotificationConfig before posting, and the builder uses the same channel id.
 */
package com.bradenor.dalbetro.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bradenor.dalbetro.activity.StartActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

import androidx.core.app.NotificationCompat;

import config.NotificationConfig;

import ui.ToastUtil;

public class TextNotification {
    private final static String NOTIFICATION_TAG = "Text";

    /**
     * Reports whether a package is present by asking PackageManager for its info; a
     * NameNotFoundException means it is absent and yields false.
     */
    private static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads FROM, TITLE and MESSAGE from notifMap and NUMBER from notifMapInt; each case then
     * reads its own keys (BODY, DEEP_LINK, ACTION, TARGET, PACKAGE, MIXPANEL_CAMPAIGN_ID). FROM
     * must be present, because switching on a null string throws. NUMBER must be present too,
     * because unboxing a missing Integer throws.
     */
    public static void notify(Context context, HashMap<String, String> notifMap, HashMap<String, Integer> notifMapInt) {
        String from = notifMap.get("FROM");
        // Stays null when a branch fails or matches nothing, and the notification is then posted
        // with no tap action.
        PendingIntent pendingIntent = null;
        String title = notifMap.get("TITLE");
        String body = notifMap.get("MESSAGE");
        int number = notifMapInt.get("NUMBER");
        // Stays empty unless the DALBETRO PLUS payload is parsed, so the check before posting only
        // attaches a tap action when a parsed meeting_status reads "true".
        String meetingStatus = "";

        // Only the DALBETRO PLUS case clears this flag; each other source always leads to a posted
        // notification.
        boolean isValidNotification = true;

        //Switch is used to handle the navigation from the notification tray
        switch (from)
        {
            case "DALBETRO PLUS":
            {
                try {

                    // Live sessions are only offered while the "status" flag is set
                    boolean isDalbetroLive = Prefs.getInstance(context).sharedPreferences.getBoolean("status", false);

                    // When the flag is off, the user gets a toast instead of a notification, and
                    // the break leaves the switch at once.
                    if (!isDalbetroLive) {
                        isValidNotification = false;
                        ToastUtil.showToast(context, "We will update this functionality soon", Toast.LENGTH_LONG);
                        break;
                    }

                    String m = notifMap.get("BODY");
                    // BODY must hold a JSON object; a parse failure lands in the outer catch,
                    // which drops the notification.
                    JSONObject data = new JSONObject(m);
                    meetingStatus = data.optString("meeting_status");

                    // optString gives "" for a missing key, so a payload without user_id makes
                    // parseInt throw NumberFormatException, and the outer catch drops the
                    // notification.
                    int int_teacherid = Integer.parseInt(data.optString("user_id"));
                    // Converts the stored user id to an int through its string form so it can be
                    // compared with the payload's user_id.
                    int int_studentid = Integer.parseInt(Prefs.getInstance(context).getUser().userId + "");

                    // When the payload's user_id equals the signed-in user's id, nothing is shown;
                    // for example, both being 57 takes the else branch.
                    if (int_teacherid != int_studentid) {
                        // A failure while building the link still shows the notification
                        try {
                            String room_id = data.optString("meeting_id");
                            String subject_name = data.optString("subject_name");

                            String class_id = data.optString("class_id");
                            String class_name = data.optString("class_name");

                            String school_id = data.optString("school_id");
                            String school_name = data.optString("school_name");

                            String section_id = data.optString("section_id");
                            String section_name = data.optString("section_name");

                            // Builds a new JSON object for the target app: two fixed fields,
                            // school, class, section and subject copied from the payload, the
                            // signed-in user's id and full name, and the meeting credentials. The
                            // payload's user_id is passed on as teacher_id.
                            JSONObject jason_obtj = new JSONObject();
                            jason_obtj.accumulate("from", "DalbetroApp");
                            jason_obtj.accumulate("user_typename", "Student");

                            jason_obtj.accumulate("school_id", school_id);
                            jason_obtj.accumulate("school_name", school_name);
                            jason_obtj.accumulate("class_id", class_id);
                            jason_obtj.accumulate("class_name", class_name);
                            jason_obtj.accumulate("section_id", section_id);
                            jason_obtj.accumulate("section_name", section_name);
                            jason_obtj.accumulate("subject_id", data.optString("subject_id"));
                            jason_obtj.accumulate("subject_name", subject_name);
                            jason_obtj.accumulate("user_id",Prefs.getInstance(context).getUser().userId);
                            jason_obtj.accumulate("user_name",Prefs.getInstance(context).getUser().firstName + " " +Prefs.getInstance(context).getUser().lastName);

                            jason_obtj.accumulate("meeting_id", room_id);
                            jason_obtj.accumulate("meeting_password", data.optString("meeting_password"));
                            jason_obtj.accumulate("teacher_id", data.optString("user_id"));

                            jason_obtj.accumulate("schedule_id", data.optString("schedule_id"));

                            Intent dalbetroIntent = new Intent(Intent.ACTION_VIEW);
                            // When the companion package is installed, its custom-scheme link is
                            // opened with the whole JSON URL-encoded into the data parameter;
                            // otherwise the store listing for that package is opened, with the raw
                            // payload appended as referrer.
                            if (isPackageInstalled("com.bradenor.marksharksplus", context.getPackageManager())) {
                                String url = "learnapp://www.learnapp.example/liveclass?data=" + URLEncoder.encode(jason_obtj.toString());

                                dalbetroIntent.setData(Uri.parse(url));
                            } else {
                                String url = "https://play.google.com/store/apps/details?id=com.bradenor.marksharksplus&hl=en"
                                        + "&referrer=" + data.toString();
                                dalbetroIntent.setData(Uri.parse(url));
                            }
                             // Request code 0 with FLAG_UPDATE_CURRENT means an equal pending
                             // intent already held by the system gets its extras replaced rather
                             // than a second one being made.
                             pendingIntent = PendingIntent.getActivity(context,
                                    0, dalbetroIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        isValidNotification = false;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    isValidNotification = false;
                }
            }
            break;
            case "DEEP LINK":
            {
                String deeplink = notifMap.get("DEEP_LINK");

                // The clear is independent of the checks below, so a Login link also falls through
                // to the generic branch and opens the link after the stored preferences are wiped.
                if(notifMap.get("DEEP_LINK").contains("Login"))
                {
                    Prefs.getInstance(context).setUserId(-1L);
                    SharedPreferences.Editor editor = Prefs.getInstance(context).sharedPreferences.edit();
                    // commit writes synchronously, so the cleared state is on disk before the link
                    // can be opened.
                    editor.clear().commit();

                }
                // Checked in order: quiz link first, then homework, then any other link; a link
                // matching both names takes the quiz branch.
                if (notifMap.get("DEEP_LINK").contains("QuizQuestionaireActivity")){
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(notifMap.get("DEEP_LINK")));
                    intent.putExtra("QUIZ_FORMAT",1);
                    intent.putExtra("QUIZ_SET_ID",0);
                    intent.putExtra("QUIZ_SET_NAME","Post-Test");
                    intent.putExtra("QUIZ_SET_DESCRIPTION","Nutrition in Plants");
                    intent.putExtra("QUIZ_SET_DURATION",0);
                    intent.putExtra("QUIZ_TOPICS",new int[]{401, 402, 403, 404});
                    intent.putExtra("QUIZ_LESSON_NUM", 1);
                    intent.putExtra("QUIZ_SUBJECT_ID", 2);
                    intent.putExtra("QUIZ_LESSON_ID", 401);
                    intent.putExtra("QUIZ_LESSON_POSITION", 0);
                    pendingIntent = PendingIntent.getActivity(context,
                            0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                }
               else if(notifMap.get("DEEP_LINK").contains("HomeWorkStudentsActivity"))
                {
                    // The deep link's own URI is not used here; the target screen is chosen only
                    // from the stored user type.
                    String _url = "";
                    // user type 8 opens the student homework screen, any other the teacher one
                    if(Prefs.getInstance(context).getUserTypeId() == 8)
                    {
                        _url = "ms://learnapp.example/cbse/09/HomeWorkStudentsActivity";
                    }
                    else
                    {
                        _url = "ms://learnapp.example/cbse/09/HomeWorkTeacherActivity";
                    }
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(_url));
                    intent.putExtra("schoolId", Prefs.getInstance(context).sharedPreferences.getInt("schoolid",0));
                    intent.putExtra("section", "");
                    intent.putExtra("userId", Prefs.getInstance(context).getUserId());
                    // The subject and homework type are inferred from words in the message text,
                    // case-insensitively; for example, "New Maths content added" gives subject 1
                    // and homeWorkType 1, and "Science notes" gives 0 and 0.
                    if(body.toLowerCase().contains("maths")){
                        intent.putExtra("subject", 1);//0- science,1-maths
                    }else{
                        intent.putExtra("subject", 0);//0- science,1-maths
                    }
                    if(body.toLowerCase().contains("content")){
                        intent.putExtra("homeWorkType", 1);//0- Notes,1-Content
                    }else{
                        intent.putExtra("homeWorkType", 0);//0- Notes,1-Content
                    }

                    pendingIntent = PendingIntent.getActivity(context,
                            0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                }
                else
                {
                    // Any other link is opened as given, with an extra that lets the receiving
                    // screen tell it was opened from a notification.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
                    intent.putExtra("OPENED_FROM_NOTIFICATION", true);
                    pendingIntent = PendingIntent.getActivity(context,0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                }
            }
                    break;
            case "MIXPANEL CAMPAIGN": {
                // Opens the start screen and passes the campaign id from the integer map so that
                // screen can act on it.
                Intent intent = new Intent(context, StartActivity.class);
                intent.putExtra("mp_campaign_id",notifMapInt.get("MIXPANEL_CAMPAIGN_ID"));
                pendingIntent = PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }
            break;
            case "ACTION":
            {
                String actionType = notifMap.get("ACTION");
                // Chooses the tap action from ACTION; a value matching none of the cases leaves
                // pendingIntent null.
                switch (actionType)
                {
                    case "Call":
                    {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        String demo = notifMap.get("TARGET");
                        context.getResources().getString(R.string.callto_lessonlistSlider);
                        // Opens the dialer prefilled with TARGET; ACTION_DIAL does not place the
                        // call itself.
                        callIntent.setData(Uri.parse("tel:" + notifMap.get("TARGET")));
                        pendingIntent = PendingIntent.getActivity(context, 0, callIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    break;
                    case "Email":
                    {
                        Intent email = new Intent(Intent.ACTION_SENDTO);
                        // SENDTO with a mailto URI limits the chooser to apps that handle mail for
                        // the address in TARGET.
                        email.setData(Uri.parse("mailto:" + notifMap.get("TARGET")));
                        email.putExtra(Intent.EXTRA_SUBJECT, "subject");
                        email.putExtra(Intent.EXTRA_TEXT, "message");
                        String errorMsg = "No email clients installed.";
                        try {
                            pendingIntent = PendingIntent.getActivity(context, 0, email, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                        } catch (android.content.ActivityNotFoundException ex) {
                            ToastUtil.showToast(context, errorMsg, Toast.LENGTH_LONG);
                        }
                    }
                    break;
                    case "Share":
                    {
                        String errorMsg = "You do not have any sharing app installed!";
                        try {
                            String downloadurlPlay = "https://bit.ly/2VLa6Y5";
                            String emailSubject = "An exam-prep app you HAVE to try!";
                            String emailText = "I\u2019m using an amazing app that makes science and maths easy to learn AND fun! It covers all the CBSE topics in full detail and explains the concepts really well. You HAVE to try it! " + downloadurlPlay;

                            Intent shareintent = new Intent();
                            shareintent.setAction(Intent.ACTION_SEND);

                            shareintent.setType("text/plain");
                            shareintent.putExtra(Intent.EXTRA_TEXT, emailText);
                            shareintent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);

                            shareintent.setType("image/*");

                            Uri uriImage = null;
                            // insertImage copies the bundled image into the shared media store so
                            // other apps can read it through the returned content URI.
                            try
                            {
                                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.email_share_img);
                                String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null,null);
                                // When insertImage returns null, Uri.parse throws
                                // NullPointerException, which is caught and leaves uriImage null.
                                uriImage = Uri.parse(path);
                            }
                            catch(NullPointerException e)
                            {
                                e.printStackTrace();
                            }

                            shareintent.putExtra(Intent.EXTRA_STREAM, uriImage);
                            pendingIntent = PendingIntent.getActivity(context, 0, shareintent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } catch (Exception e) {
                            ToastUtil.showToast(context, errorMsg, Toast.LENGTH_LONG);
                        }
                    }
                    break;
                    case "Browse":
                    {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                        // Opens TARGET as a URI with whatever app handles it; NEW_TASK is set
                        // because the activity is started from outside any task.
                        intent.setData(Uri.parse(notifMap.get("TARGET")));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    break;
                    case "Launch":
                    {
                        Intent intent = new Intent();
                        // Builds an explicit intent to the activity class named by TARGET inside
                        // the package named by PACKAGE.
                        intent.setComponent(new ComponentName(notifMap.get("PACKAGE"), notifMap.get("TARGET")));
                        pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    break;
                }
            }
            break;
            case "DALBETRO MESSAGE":
            case "TIMER ALERT":
            // DALBETRO MESSAGE, TIMER ALERT and every unrecognised source fall through to opening
            // the start screen.
            default:
            {
                Intent intent = new Intent(context, StartActivity.class);
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }
            break;
        }

        if (isValidNotification) {

            // Any exception while building or posting is printed and swallowed, so this method
            // never throws from this block.
            try {
                // The channel id given here must match the channel that notifySDK26OrHigher
                // creates, or the notification is not shown on Android O and later.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NotificationConfig.getInstance(context).channelId);
                notificationBuilder.setColor(Color.WHITE);
                notificationBuilder.setSmallIcon(R.drawable.ic_notification_bar);
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(body);
                // Priority applies only below Android O; from O on, the channel importance set in
                // notifySDK26OrHigher decides how it is shown.
                notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
                NotificationCompat.BigTextStyle bigTextStyle1 = new NotificationCompat.BigTextStyle();
                bigTextStyle1.bigText(body);
                notificationBuilder.setStyle(bigTextStyle1);
                notificationBuilder.setTicker(body);
                // Shows the NUMBER value as the count badge where the launcher supports it.
                notificationBuilder.setNumber(number);
                notificationBuilder.setAutoCancel(true);
                // A DALBETRO PLUS notification whose meeting is not live is shown without a tap
                // action; every other source gets the pending intent chosen above.
                if (from.equals("DALBETRO PLUS") && !meetingStatus.equals("true")) {

                } else {
                    notificationBuilder.setContentIntent(pendingIntent);

                }
                Notification notification = notificationBuilder.build();

                // The channel must exist before posting on Android O and later, so that path
                // creates it first; both helpers return the notification they are given.
                Notification not = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? notifySDK26OrHigher(context, notification)
                        : notifySDK11OrHigher(notification);

                if (not != null) {
                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Every notification uses id 0, so a new one replaces the one already shown
                    // instead of stacking.
                    nm.notify( 0, not);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static Notification notifySDK11OrHigher(Notification notification) {
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        return notification;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.O)
    private static Notification notifySDK26OrHigher(Context context,Notification notification){
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String id = NotificationConfig.getInstance(context).channelId;
        CharSequence name = NotificationConfig.getInstance(context).channelName;
        int importance = NotificationConfig.getInstance(context).importance;

        NotificationChannel mChannel = new NotificationChannel(id, name, importance);

        int mode= NotificationConfig.getInstance(context).defaults;
        // mode is compared for equality, so vibration is enabled only for exactly DEFAULT_VIBRATE
        // or DEFAULT_ALL; a combined value such as DEFAULT_VIBRATE with DEFAULT_SOUND enables
        // neither.
        if (mode == Notification.DEFAULT_VIBRATE || mode == Notification.DEFAULT_ALL) {
            // Configure the notification channel.
            mChannel.enableVibration(true);
        }
        if (mode == Notification.DEFAULT_LIGHTS || mode == Notification.DEFAULT_ALL) {
            // Configure the notification channel.
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.WHITE);
        }

        // getSystemService can return null, in which case no channel is created and the
        // notification is still returned for posting.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        return notification;
    }
}

/*
 * Submits in-app feedback when the feedback dialog's send view is clicked. It screenshots the
 * dialog's image area, writes device, app and user details to a JSON file, and enqueues a mail
 * request carrying the text, the screenshot and that file, answered by FeedbackMailCallback. In
 * mode 1 it also uploads the screenshot through apiSendFeedbackData, answered by
 * FeedbackDataCallback. One LoadingDialog stays up until a callback or an exception dismisses it.
 * An analytics event is logged for signed-in users before the feedback dialog closes.
 */
package app.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;
import android.view.View;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.User;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.analytics.AnalyticsManager;
import app.platform.ScreenshotHelper;
import ui.ToastUtil;
import app.util2.MediaHelper;

public final class FeedbackSubmitListener implements View.OnClickListener {

    public final FeedbackDialog owner;

    public FeedbackSubmitListener(FeedbackDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {

        long startTime = System.currentTimeMillis();
        String feedbackText = owner.feedbackText.getText().toString().trim();
        // Blank or whitespace-only input is replaced by the content_feedback string, so the report
        // always carries some user text.
        if(feedbackText.isEmpty()) {
            feedbackText = owner.context.getString(R.string.content_feedback);
        }

        // The capture result is read back from ScreenshotHelper's static file field. Null means
        // there is no screenshot, and the else branch asks the user to wait instead of sending.
        ScreenshotHelper.captureView(owner.context, owner.imageParentLayout);
        owner.tempFile = ScreenshotHelper.file;

        if (owner.tempFile != null) {
            Context context = owner.context;
            String content = owner.lessonDetails;
            Prefs prefs = Prefs.getInstance(context);
            User user = Prefs.getUser();

            JSONObject feedbackData = new JSONObject();
            // A failure here, such as a null user, is only printed; the JSON keeps the keys added
            // so far and is still written and mailed.
            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                int flags = 0;
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, flags);

                feedbackData.accumulate("device_manufacturer", Build.MANUFACTURER);
                feedbackData.accumulate("device_model", Build.MODEL);
                feedbackData.accumulate("userMailId", Prefs.getEmailId());
                feedbackData.accumulate("phone", user.mobile);
                feedbackData.accumulate("app_name", context.getResources().getString(R.string.app_name));
                feedbackData.accumulate("app_pkg", context.getPackageName());
                feedbackData.accumulate("app_version", packageInfo.versionName);
                feedbackData.accumulate("os", "android");
                feedbackData.accumulate("os_version", android.os.Build.VERSION.RELEASE);
                feedbackData.accumulate("user_id", prefs.getUserId());
                feedbackData.accumulate("feedback_source_detail", content);
                feedbackData.accumulate("feedback_from_user", feedbackText);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The name is the prefix plus the app name plus ".json"; the attachment built below
            // expects the file in the msdata folder under the external files directory.
            String fileName = MSConstants.FEEDBACK_FILE_PREFIX +
                    context.getResources().getString(R.string.app_name).replace("\\s", "") +
                    ".json";

            MediaHelper.writeTextFile(feedbackData.toString(), fileName);
            String subject = owner.context.getString(R.string.feedback_subject) + " " + MSConstants.FEEDBACK_SUBJECT_TAG;
            String message = android.support.v4.media.CommonHelper.concat(owner.lessonDetails, "\n", feedbackText);

            // Both callbacks share this one dialog. It is made non-cancelable, so it stays until a
            // callback or the catch below dismisses it.
            LoadingDialog progressDialog = new LoadingDialog(context, context.getString(R.string.sending_feedback));

            // Set here because the sender address part below reads the static prefs field.
            FeedbackDialog.prefs = Prefs.getInstance(context);

            try {
                progressDialog.setCancelable(false);
                progressDialog.show();
                File imageFile = owner.tempFile;
                HTTPRequestCommunicator client = HTTPRequestGenerator.getInstance().build();
                File jsonFile = new File(context.getExternalFilesDir(null).toString() + "/msdata/" + fileName);
                String authKey = "api:key-" + MSConstants.MAIL_API_KEY;
                // Basic auth with "api" as the user name; NO_WRAP keeps Base64 line breaks out of
                // the header value.
                String authHeader = "Basic " + Base64.encodeToString(authKey.getBytes(), Base64.NO_WRAP);
                String content2 = message.isEmpty() ? context.getString(R.string.content_feedback) : message;
                RequestBody fromUser = RequestBody.create(MultipartBody.FORM, FeedbackDialog.prefs.getEmailId());
                RequestBody fromEmail = RequestBody.create(MultipartBody.FORM, "feedback@mail.example");
                RequestBody emailSubject = RequestBody.create(MultipartBody.FORM, subject);
                RequestBody emailBody = RequestBody.create(MultipartBody.FORM, content2);

                RequestBody attachmentScreenshot = RequestBody.create(MediaType.parse("image/png"), imageFile);
                RequestBody attachmentJson = RequestBody.create(MediaType.parse("application/json"), jsonFile);

                // Text form fields of the mail: the sender is the user's saved email and the
                // recipient is a fixed address.
                HashMap<String, RequestBody> map = new HashMap<>();
                map.put("from", fromUser);
                map.put("to", fromEmail);
                map.put("subject", emailSubject);
                map.put("text", emailBody);

                // The mail request is sent in every mode. Both requests run asynchronously, so
                // this method carries on without waiting for them.
                client.sendFeedbackMail(authHeader, map, attachmentScreenshot, attachmentJson).enqueue(new FeedbackMailCallback(progressDialog, context));

                if (FeedbackDialog.mode == 1) {
                    PackageManager packageManager = context.getPackageManager();
                    String packageName = context.getPackageName();
                    int flags = 0;
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, flags);

                    // Second payload, sent only in mode 1, with the chapter and topic ids as
                    // strings; FeedbackDataCallback adds screenshot_path before handing it to
                    // FeedbackSubmitTask.
                    JSONObject feedbackData2 = new JSONObject();
                    feedbackData2.put("question_id", "" + FeedbackDialog.chapterId);
                    feedbackData2.put("topic_id", "" + FeedbackDialog.topicId);
                    feedbackData2.put("device_manufacturer", Build.MANUFACTURER);
                    feedbackData2.put("device_model", Build.MODEL);
                    feedbackData2.put("userMailId", prefs.getEmailId());
                    feedbackData2.put("phone", prefs.getUser().mobile);
                    feedbackData2.put("app_name", context.getResources().getString(R.string.app_name));
                    feedbackData2.put("app_pkg", context.getPackageName());
                    feedbackData2.put("app_version", packageInfo.versionName);
                    feedbackData2.put("os", "android");
                    feedbackData2.put("os_version", Build.VERSION.RELEASE);
                    feedbackData2.put("user_id", prefs.getUserId());
                    feedbackData2.put("feedback_source_detail", owner.lessonDetails);
                    feedbackData2.put("feedback_from_user", feedbackText);


                    RequestBody attachment2 = RequestBody.create(MediaType.parse("image/png"), imageFile);
                    // Only the screenshot is uploaded, as form part "files" named after the image
                    // file; the JSON above travels with the callback, not with the request.
                    MultipartBody.Part fileToUpload2 = MultipartBody.Part.createFormData("files", imageFile.getName(), attachment2);

                    client.apiSendFeedbackData(fileToUpload2).enqueue(new FeedbackDataCallback(feedbackData2, context, progressDialog));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                // Dismissed here because the non-cancelable progress dialog could otherwise stay
                // on screen when a request was never enqueued.
                progressDialog.dismiss();

            }

            String contentFeedbackType = owner.feedbackType;
            String sourceId = owner.subjectName;
            String screenTypeForFeedback = owner.screenType;
            AnalyticsManager analyticsManager = AnalyticsManager.getInstanceForContext(owner.context);
            // Analytics are logged only for logged-in users; an error here is printed and does not
            // stop the feedback dialog from closing.
            if (analyticsManager.isLoggedIn()) {
                try {
                    JSONObject feedbackEventParam = new JSONObject();
                    feedbackEventParam.put("LongDate", System.currentTimeMillis());
                    feedbackEventParam.put("Date", AnalyticsManager.currentTimestamp());
                    feedbackEventParam.put("DeviceId", MediaHelper.getAndroidId(analyticsManager.context));
                    feedbackEventParam.put("feedbackType", contentFeedbackType);
                    feedbackEventParam.put("subject", sourceId);
                    feedbackEventParam.put("screenType", screenTypeForFeedback);
                    analyticsManager.logEvent("Feedback", feedbackEventParam);
                } catch (Exception  exception) {
                    exception.printStackTrace();
                }
            }

            // Closes the feedback dialog at once; the results arrive later as toasts from the
            // callbacks.
            owner.screenDialog.dismiss();
        } else {
            ToastUtil.showToast(owner.context, owner.context.getString(R.string.takingscreenshot), 1);
        }

    }
}

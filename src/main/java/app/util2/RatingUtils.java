/*
 * Rating and feedback helpers: a rating dialog that either sends written feedback or opens the
 * app's store listing, a multipart mail sender for feedback files, a store opener and an app share
 * intent. The dialog keeps its state in the static ratingDialog and ratingValue, so only one
 * rating dialog is tracked at a time. Rating changes set ratingValue and relabel the action
 * button, and the label then decides what a click does. The feedback submit writes a JSON file
 * that sendFeedbackMail attaches and posts through the HTTP communicator, with the result going to
 * RegistrationCallback.
 */
package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsManager;
import app.callbacks.DataCallback;
import ui.ToastUtil;
import app.dialog.LoadingDialog;
import app.listeners.ActionClickListener5;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.User;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Class for rating activity utilities
 */
public final class RatingUtils {

    /**
     * Set by showRatingDialog and dismissed by its handlers; each call replaces the reference.
     */
    public static Dialog ratingDialog;

    /**
     * Rounded star count written by the rating bar listener and read when feedback is built,
     * mailed and logged.
     */
    public static int ratingValue;

    /**
     * Wraps a plain string as a multipart form-data part for the mail request map.
     */
    public static RequestBody toTextPart(String param) {
        return RequestBody.create(MultipartBody.FORM, param);
    }

    public static void showRatingDialog(final Activity activity) {
        try {
            ratingDialog = new Dialog(activity);
            ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ratingDialog.setContentView(R.layout.dialog_rating);
            ratingDialog.setCanceledOnTouchOutside(false);
            // Sized to 90 percent of the screen in each direction; for example, a 1080 by 1920
            // pixel display gives 972 by 1728.
            final int dialogWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.90);
            final int dialogHeight = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.90);
            ratingDialog.getWindow().setLayout(dialogWidth, dialogHeight);
            final ImageView imgMood = (ImageView) ratingDialog.findViewById(R.id.img_mood);
            final TextView txtThanks = (TextView) ratingDialog.findViewById(R.id.txt_thanks);
            final TextView txtNotNow1 = (TextView) ratingDialog.findViewById(R.id.txt_notnow_1);
            final TextView txtNotNow2 = (TextView) ratingDialog.findViewById(R.id.txt_notnow_2);
            final TextView txtAction = (TextView) ratingDialog.findViewById(R.id.txt_action);
            final TextView txtHeading1 = (TextView) ratingDialog.findViewById(R.id.txt_heading1);
            final TextView txtHeading2 = (TextView) ratingDialog.findViewById(R.id.txt_heading2);
            final TextView txtHeading3 = (TextView) ratingDialog.findViewById(R.id.txt_heading3);
            final LinearLayout llRating1 = (LinearLayout) ratingDialog.findViewById(R.id.ll_rating_1);
            final LinearLayout llRating2 = (LinearLayout) ratingDialog.findViewById(R.id.ll_rating_2);
            final EditText edtFeedback = (EditText) ratingDialog.findViewById(R.id.et_feedback);
            final RatingBar ratingBar = (RatingBar) ratingDialog.findViewById(R.id.rating_bar);
            // Starts in the no-rating state: the second rating section shows, and the first stays
            // hidden until the bar reports a rating above zero.
            txtThanks.setVisibility(View.GONE);
            llRating2.setVisibility(View.VISIBLE);
            llRating1.setVisibility(View.GONE);
            // The first not-now control is handed to ActionClickListener5 with 11 and the
            // activity; the second one just dismisses the dialog, below.
            txtNotNow1.setOnClickListener(new ActionClickListener5(11, activity));
            txtAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button label acts as the state. The feedback label switches the dialog
                    // into writing mode, and the submit label either sends the typed feedback or
                    // sends the user to the store.
                    if (txtAction.getText().equals(activity.getString(R.string.str_feedback))) {
                        txtHeading1.setVisibility(View.GONE);
                        txtHeading2.setVisibility(View.GONE);
                        imgMood.setVisibility(View.GONE);
                        txtAction.setText(activity.getString(R.string.str_submitsmall));
                        edtFeedback.setVisibility(View.VISIBLE);
                        txtThanks.setVisibility(View.GONE);
                        // Locking the bar stops further rating changes, which would otherwise
                        // relabel the button and leave writing mode.
                        ratingBar.setIsIndicator(true);
                        ratingBar.setFocusable(false);
                    } else if (txtAction.getText().equals(activity.getString(R.string.str_submitsmall))) {
                        // A visible feedback box selects the feedback path; otherwise the store
                        // listing is opened.
                        if (edtFeedback.getVisibility() == View.VISIBLE) {
                            Context mContext = activity;
                            int mRating_value = ratingValue;
                            String feedbackText = edtFeedback.getText().toString();
                            JSONObject job = new JSONObject();
                            User u = Prefs.getInstance(mContext).getUser();
                            // If a step fails partway, job keeps only the fields added so far, and
                            // it is still written and sent.
                            try {

                                String app_version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
                                job.accumulate("device_manufacturer", Build.MANUFACTURER);
                                job.accumulate("device_model", Build.MODEL);
                                job.accumulate("userMailId", Prefs.getEmailId());
                                job.accumulate("phone", u.mobile);
                                job.accumulate("app_name", mContext.getResources().getString(R.string.app_name));
                                job.accumulate("app_pkg", mContext.getPackageName());
                                job.accumulate("app_version", app_version);
                                job.accumulate("os", "android");
                                job.accumulate("os_version", Build.VERSION.RELEASE);
                                job.accumulate("user_id", Prefs.getInstance(mContext).getUserId());
                                job.accumulate("rating", mRating_value);
                                job.accumulate("feedback_text", feedbackText);
                            } catch (Exception exp) {
                                exp.printStackTrace();
                            }

                            // Uses the same file name that sendFeedbackMail builds for n == 1
                            // before attaching it.
                            final String newFilePath = MSConstants.ratingFilePrefix + activity.getResources().getString(R.string.app_name).replace("\\s", "") + ".json";
                            MediaHelper.writeTextFile(job.toString(), newFilePath);
                            // n == 1 picks the rating file and the rating mail endpoint; the
                            // subject ends with the rating, so a 2-star rating gives the app name
                            // followed by " Feedback 2".
                            RatingUtils.sendFeedbackMail(activity, activity.getResources().getString(R.string.app_name) + " Feedback " + RatingUtils.ratingValue, job.toString(), "Please wait while we are registering your feedback", 1, null);
                            AnalyticsManager.getInstance(activity).logRateReview(ratingValue, "Submit FeedBack");
                        } else {
                            final Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                            final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // NO_HISTORY keeps the store screen out of the back stack, and
                            // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            try {
                                // The dialog is dismissed only when startActivity succeeds; if it
                                // fails, the dialog stays open.
                                activity.startActivity(goToMarket);
                                ratingDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AnalyticsManager.getInstance(activity).logRateReview(ratingValue, "Submit Rate");
                        }
                    }
                }
            });
            txtNotNow2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ratingDialog.dismiss();
                }
            });
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating,
                                            boolean fromUser) {
                    // Math.round rounds halves up, so 2.5 stars stores 3 and 4.5 stores 5.
                    ratingValue = Math.round(rating);
                    // Picks a face by range: below 1, exactly 1, (1,2], (2,3], (3,4] or 4.5, and
                    // exactly 5; for example, 2.5 falls in (2,3] and shows img_emoji_3.
                    if (rating == 0 || rating < 1) {
                        imgMood.setImageResource(R.drawable.img_emoji_0);

                    } else if (rating == 1) {
                        imgMood.setImageResource(R.drawable.img_emoji_1);

                    } else if (rating > 1 && rating <= 2) {
                        imgMood.setImageResource(R.drawable.img_emoji_2);

                    } else if (rating > 2 && rating <= 3) {
                        imgMood.setImageResource(R.drawable.img_emoji_3);

                    } else if ((rating > 3 && rating <= 4) || rating == 4.5) {
                        imgMood.setImageResource(R.drawable.img_emoji_4);

                    } else if (rating == 5) {
                        imgMood.setImageResource(R.drawable.img_emoji_5);
                    }

                    // Any rating above zero swaps in the first section; returning to zero swaps
                    // back.
                    if (rating > 0) {
                        llRating1.setVisibility(View.VISIBLE);
                        llRating2.setVisibility(View.GONE);
                    } else {
                        llRating1.setVisibility(View.GONE);
                        llRating2.setVisibility(View.VISIBLE);
                    }

                    // Ratings above 3 go straight to submit and then to the store, while 3 or less
                    // first ask for written feedback; for example, 3.5 shows the submit label and
                    // 3 shows the feedback label.
                    if (rating > 3) {
                        txtAction.setText(activity.getString(R.string.str_submitsmall));
                    } else {
                        txtAction.setText(activity.getString(R.string.str_feedback));
                    }

                }
            });
            ratingDialog.show();
        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }

    /**
     * The market URI opens an installed store app; when no app handles it, the https listing URL
     * is opened instead, and that second start is not caught.
     */
    public static void openPlayStore(final Activity activity) {
        try {
            final Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(goToMarket);
        } catch (final android.content.ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * n picks the attachment name and the endpoint: 1 for the rating file, 2 for the callback
     * file. The loading dialog goes to RegistrationCallback with n, the context and dataCallback,
     * and is dismissed here only if setup throws.
     */
    public static void sendFeedbackMail(Context c, String Subject, String Text, String message_to_be_shown_to_user, int n, DataCallback dataCallback) {
        // Makes sure the preference store exists before Prefs.getEmailId is read for the sender
        // part.
        Prefs.createInstance(c);
        LoadingDialog progressDialog = new LoadingDialog(c, message_to_be_shown_to_user);
        try {
            progressDialog.setCancelable(false);
            progressDialog.show();
            HTTPRequestCommunicator httpRequestClient = HTTPRequestGenerator.getInstance().build();

            String fileName_temp = "";
            // For any other n the name stays empty and callResponse stays null, so the call after
            // the endpoint choice throws, the catch dismisses the dialog and nothing is sent.
            if (n == 1) {
                fileName_temp = MSConstants.ratingFilePrefix + c.getResources().getString(R.string.app_name).replace("\\s", "") + ".json";
            } else if (n == 2) {
                fileName_temp = MSConstants.callbackFilePrefix + c.getResources().getString(R.string.app_name).replace("\\s", "") + ".json";
            }
            // getExternalFilesDir(null) can return null when external storage is unavailable; the
            // exception that follows is caught below.
            String fileName = c.getExternalFilesDir(null).toString() + "/msdata/" + fileName_temp;
            File mFile = new File(fileName);
            // Basic auth header for the mail API
            final String auth_header = "Basic " + Base64.encodeToString(("api:key-" + MSConstants.MAIL_API_KEY).getBytes(), Base64.NO_WRAP);
            RequestBody to, from, subject, text;
            from = toTextPart(Prefs.getEmailId());
            to = toTextPart("feedback@publisher.example");
            subject = toTextPart(Subject);
            text = toTextPart(Text);
            // The file is read only when the request body is written, so it must exist by the time
            // the enqueued call runs.
            RequestBody attachment = RequestBody.create(MediaType.parse("application/json"), mFile);

            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("from", from);
            map.put("to", to);
            map.put("subject", subject);
            map.put("text", text);

            Call<ResponseBody> callResponse = null;
            if (n == 1) {
                callResponse = httpRequestClient.sendRatingMail(auth_header, map, attachment);
            } else if (n == 2) {
                callResponse = httpRequestClient.sendHomeDemoCallbackMail(auth_header, map, attachment);
            }
            Objects.toString(callResponse.request().url());
            // enqueue returns at once; RegistrationCallback receives the response later.
            callResponse.enqueue(new RegistrationCallback(progressDialog, n, c, dataCallback));
        } catch (Exception exp) {
            exp.printStackTrace();
            progressDialog.dismiss();
        }

    }

    public static void shareApp(FragmentActivity c) {
        String share_link = "";

        try {
            // CLASS_ID must parse as an int. Each of 7 to 10 gets a share link, any other number
            // leaves the link empty, and a non-number throws into the catch, which shows the
            // no-sharing-app toast.
            switch (Integer.parseInt(MSConstants.CLASS_ID)) {
                case 7:
                    share_link = "https://bit.ly/2OSNzY2";
                    break;
                case 8:
                    share_link = "https://bit.ly/2pnuRwY";
                    break;
                case 9:
                    share_link = "https://bit.ly/2VLa6Y5";
                    break;
                case 10:
                    share_link = "https://bit.ly/2poYjCN";
                    break;
            }
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("ACTION_SEND");
            share.putExtra(Intent.EXTRA_TEXT, "I’m using an amazing app that makes science and maths easy to learn AND fun! It covers all the CBSE topics in full detail and explains the concepts really well. You HAVE to try it! " + share_link);
            share.putExtra(Intent.EXTRA_SUBJECT, "An exam-prep app you HAVE to try!");
            share.setType("image/*");
            Uri u = null;
            try {
                Bitmap bit = BitmapFactory.decodeResource(c.getResources(), R.drawable.email_share_img);
                // Inserts the image into the shared media store to get a URI to attach; if this
                // throws a NullPointerException, u stays null and the intent carries a null stream
                // extra.
                String path = MediaStore.Images.Media.insertImage(c.getContentResolver(), bit, null, null);

                u = Uri.parse(path);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            share.putExtra(Intent.EXTRA_STREAM, u);
            // The chooser lets the user pick the target app; if startActivity throws, the outer
            // catch shows the toast.
            c.startActivity(Intent.createChooser(share, "Share Image"));
        } catch (Exception exp) {
            ToastUtil.showToast(c, "You do not have any sharing app installed!", 1);
        }
    }

}

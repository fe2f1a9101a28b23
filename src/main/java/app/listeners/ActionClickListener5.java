/*
 * Routes button clicks from many screens to one handler. The constructor stores an action number
 * and a target object. onClick switches on that number, casts the target to the screen type that
 * case expects and runs that screen's step. The cases cover lesson re-download prompts, loading
 * screens, an image close animation, OTP verification, topic paging, opening a lesson post-test or
 * explaining why it can't open, submitting homework remarks, closing a screen, picking a file and
 * dismissing the rating dialog. Each case reads and writes the target's fields directly, so the
 * target must already be set up when the click arrives.
 */
package app.listeners;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;

import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.activity.HexagonMapActivity;
import com.bradenor.dalbetro.activity.HexagonMapActivity$DeleteDownloadListener;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.activity.SolvedQuestionActivityScience;
import com.bradenor.dalbetro.activity.UpdatePhoneActivity;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.myschool.EditStudentsRemarksActivity;
import com.bradenor.dalbetro.myschool.StudentHWSubmissiontListActivity;
import com.bradenor.dalbetro.myschool.ViewHWDetailsTeacherActivity;
import com.bradenor.dalbetro.posttestReport.PostTestActivity;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.List;

import org.json.JSONObject;

import app.analytics.AnalyticsManager;
import app.browse.ScreenBrowseSheet;
import app.dialog.TopicDialog;
import app.homework.HomeWorkLoadTask;
import com.bradenor.dalbetro.activity.SnackbarActionListener;
import app.homework.TeacherHomeworkAdapter;
import app.lessons2.PerformanceAnalyticsFragment;
import ui.ToastUtil;
import app.util2.DialogUtils;
import app.util2.PermissionHelper;
import app.util2.RatingUtils;

public final class ActionClickListener5 implements View.OnClickListener{
    // Click handler shared by several screens; actionId selects what is done with target.
        public final int actionId;
        /**
         * Must be an instance of the type the chosen case casts to; a mismatched pair throws
         * ClassCastException at click time, and the default case needs an Activity.
         */
        public final Object target;

        /**
         * The pair is fixed at construction, so one instance always performs the same action on
         * the same object.
         */
        public ActionClickListener5(int id, Object target) {
            this.actionId = id;
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            // Values 0 to 10 pick a case; any other value, negative ones included, falls to the
            // default rating-dialog branch.
            switch (actionId) {
                case 0: {
                    // HexagonMapActivity
                    HexagonMapActivity activity0 = (HexagonMapActivity) target;
                    int lessonId = activity0.lessonItem.lesson.id;
                    // A trial user (subscription type 1) whose lesson is not a trial chapter only
                    // sees a notice; everyone else gets a confirm dialog whose Ok button is
                    // handled by the delete-download listener.
                    if (!Prefs.isTrialChapterEnabled(lessonId)
                            && Prefs.getCurrentSubscriptionType() == 1) {
                        DialogUtils.showFinishDialog(
                                activity0, activity0.getResources().getString(R.string.trial_user_redownload_msg),
                                "Alert!");
                    } else {
                        DialogUtils.showConfirmDialog(activity0,
                                activity0.getResources().getString(R.string.notificationAlert),
                                activity0.getResources().getString(R.string.redownload_msg),
                                "Ok", "Cancel", new HexagonMapActivity$DeleteDownloadListener(activity0));
                    }
                    break;
                }
                case 1: {
                    // ScreenBrowseActivity
                    ScreenBrowseActivity activity1 = (ScreenBrowseActivity) target;
                    activity1.loadScreens();
                    break;
                }
                case 2: {
                    // SolvedQuestionActivityScience
                    SolvedQuestionActivityScience activity2 = (SolvedQuestionActivityScience) target;

                    // Shrinks the full-size image from full scale to zero on both axes over 500
                    // ms, pivoting on its own centre.
                    Animation scaleDown = new ScaleAnimation(
                            1f, 0f, 1f, 0f,
                            ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    scaleDown.setDuration(500);
                    scaleDown.setInterpolator(new AnticipateOvershootInterpolator(1f));

                    // The listener is given the activity so it can react to the animation's
                    // events; the protected layer stops taking clicks before the animation starts.
                    scaleDown.setAnimationListener(new SolvedQuestionAnimationListener(activity2));
                    activity2.protectedLayer.setClickable(false);
                    SolvedQuestionActivityScience.fullImageView.startAnimation(scaleDown);

                    // Fades the same static view to alpha 0 over the same 500 ms with the same
                    // interpolator, so the fade and the shrink run together.
                    ObjectAnimator alphaAnima = ObjectAnimator.ofFloat(SolvedQuestionActivityScience.fullImageView,
                            "alpha",
                            0f).setDuration(500);
                    alphaAnima.setInterpolator(new AnticipateOvershootInterpolator(1f));
                    alphaAnima.start();
                    break;
                }
                case 3: {
                    // UpdatePhoneActivity
                    UpdatePhoneActivity activity3 = (UpdatePhoneActivity) target;
                    activity3.verifyEnteredOtp();
                    break;
                }
                case 4: {
                    // TopicDialog
                    TopicDialog dialog = (TopicDialog) target;
                    // Moves to the next topic only while one remains. For example, with 5 topics,
                    // positions 0 to 3 advance to 1 to 4 and show that topic.
                    if (dialog.position < dialog.topics.size() - 1) {
                        ++dialog.position;
                        dialog.showTopic(dialog.position);
                    } else {
                        --dialog.position;
                    }
                    break;
                }
                case 5: {
                    // PerformanceAnalyticsFragment
                    PerformanceAnalyticsFragment fragment5 = (PerformanceAnalyticsFragment) target;
                    String lessonIds;
                    // Subject id 2 reads the science lesson id list and any other subject reads
                    // the maths list; only the search-based loader below uses these ids.
                    if (fragment5.activity.subject_ID == 2) {
                        lessonIds = Prefs.getGradeLessonIdsScience();
                    } else {
                        lessonIds = Prefs.getGradeLessonIdsMaths();
                    }
                    List<LessonHomeItem> list;
                    // The Indonesia domain loads lesson items by searching those ids; other
                    // domains load all items for the subject.
                    if (androidx.appcompat.widget.UiHelper.isAppDomain(fragment5.prefs, "Indonesia")) {
                        list = LessonHomeItem.loadLessonHomeItemsBySearch(fragment5.getActivity(),
                                fragment5.activity.subject_ID,
                                lessonIds);
                    } else {
                        list = LessonHomeItem.loadLessonHomeItems(
                                fragment5.activity.subject_ID, fragment5.getActivity());
                    }
                    int index = fragment5.selectedIndex;
                    // selectedIndex must be a valid position in this freshly loaded list.
                    LessonHomeItem lessonItem = list.get(index);
                    // Collects the lesson's topic ids in order, which are sent as QUIZ_TOPICS. For
                    // example, topics with ids 12, 13 and 15 give {12, 13, 15}.
                    int[] topicArray = new int[lessonItem.topics.length];
                    for (int i = 0; i < lessonItem.topics.length; i++) {
                        topicArray[i] = lessonItem.topics[i].id;
                    }

                    int dStatus = Prefs.getDownloadStatus(lessonItem.lesson.id);

                    // status 7: lesson is ready, open the post-test if the lesson is unlocked
                    if (dStatus == 7
                            && (Prefs.getLessonPurchasedStatus(lessonItem.lesson.id) == 1 || Prefs.getSubscriptionPackageType()
                            == 400)) {
                        // Launches the post-test with set id 0 and duration 0 as fixed values,
                        // plus the lesson's number, id, list position and the whole item.
                        Intent intent8 = new Intent(fragment5.getActivity(),
                                PostTestActivity.class);
                        intent8.putExtra("QUIZ_FORMAT", 1);
                        int postTestSetId = 0;
                        intent8.putExtra("QUIZ_SET_ID", postTestSetId);
                        intent8.putExtra("QUIZ_SET_NAME", "Post-Test");
                        intent8.putExtra("QUIZ_SET_DESCRIPTION", fragment5.selectedLessonName);
                        intent8.putExtra("QUIZ_SET_DURATION", 0);
                        intent8.putExtra("QUIZ_TOPICS", topicArray);
                        intent8.putExtra("QUIZ_LESSON_NUM",
                                lessonItem.lesson.number);
                        intent8.putExtra("QUIZ_SUBJECT_ID", fragment5.activity.subject_ID);
                        intent8.putExtra("QUIZ_LESSON_ID", lessonItem.lesson.id);
                        intent8.putExtra("QUIZ_LESSON_POSITION", index);
                        intent8.putExtra("LESSON_HOME_ITEM", lessonItem);
                        fragment5.startActivity(intent8);
                    } else {
                        Prefs.getDomainLessonNumber(lessonItem.lesson.id);
                        String msg;
                        String wait = fragment5.getActivity().getString(R.string.wait_msg);
                        StringBuilder sb = new StringBuilder();
                        // Non-Indonesia domains label the lesson by its display number.
                        sb.append(lessonItem.lesson.displayNumber);
                        sb.append("");
                        String lesNo = sb.toString();
                        if (androidx.appcompat.widget.UiHelper.isAppDomain(fragment5.prefs, "Indonesia")) {
                            String tmp = Prefs.getDomainLessonNumber(lessonItem.lesson.id);
                            // Keeps the text after "Lesson ", so "Lesson 4" becomes "4".
                            lesNo = tmp.split("Lesson ")[1];
                        }
                        // The wait text ends with the number and the title. For example, lesson 4
                        // titled Cells appends " 4 - Cells" to the wait string.
                        wait += " " + lesNo + " - " + lessonItem.lesson.title;
                        // Package 401 without a purchase gets the purchase message whatever the
                        // download status.
                        if (Prefs.getSubscriptionPackageType() == 401
                                && Prefs.getLessonPurchasedStatus(lessonItem.lesson.id) != 1) {
                            msg = "Purchase subscription for this lesson.";
                            Snackbar snackbar = Snackbar.make(fragment5.activity.analyticsLayout,
                                    msg, Snackbar.LENGTH_LONG);
                            snackbar.getView().setBackgroundColor(Color.RED);
                            snackbar.show();
                        } else {
                            // Maps the download status to a message: 0 or 2 means not downloaded,
                            // 4 downloading, 3, 5, 6 or 11 preparing, and 1 queued.
                            if (dStatus == 0 || dStatus == 2) {
                                msg = "Lesson " + lesNo + " - " + lessonItem.lesson.title + " is not downloaded please download!";
                            } else if (dStatus == 4) {
                                msg = wait + " is downloading...";
                            } else if (dStatus == 6
                                     || dStatus == 3
                                     || dStatus == 5
                                     || dStatus == 11) {
                                msg = wait + " is preparing...";
                            } else if (dStatus == 1) {
                                msg = wait + " is in queue for downloading...";
                            } else {
                                // Any other status shows nothing. For example, status 7 reaches
                                // this point when the lesson is unpurchased and the package is
                                // neither 400 nor 401, and the click ends silently.
                                break;
                            }

                            Snackbar snackbar = Snackbar.make(fragment5.activity.analyticsLayout,
                                    msg, Snackbar.LENGTH_LONG);
                            snackbar.getView().setBackgroundColor(Color.RED);
                            snackbar.show();
                        }
                    }
                    break;
                }
                case 6: {
                    // ScreenBrowseSheet
                    ScreenBrowseSheet sheet = (ScreenBrowseSheet) target;
                    sheet.dismiss();
                    ((ScreenBrowseActivity) sheet.browseListener).handleHelpItem(3);
                    break;
                }
                case 7: {
                    // EditStudentsRemarksActivity
                    EditStudentsRemarksActivity activity7 = (EditStudentsRemarksActivity) target;
                    String filepath = "";
                    // A non-empty uploaded URL wins over the local file path; a null
                    // uploadedFileUrl would throw on equals.
                    if (activity7.uploadedFileUrl.equals("")) {
                        filepath = activity7.filePath;
                    } else {
                        filepath = activity7.uploadedFileUrl;
                    }
                    // The params are filled before validation, so they already hold this attempt's
                    // values even when a check below stops the submit.
                    activity7.params.put("filepath", filepath);
                    activity7.params.put("homework_id", activity7.homeworkId + "");
                    activity7.params.put("given_to", activity7.teacherId + "");
                    activity7.params.put("remarks", activity7.remarksEdit.getText().toString());
                    activity7.params.put("status", activity7.statusSpinner.getSelectedItemPosition() + "");
                    activity7.params.put("submission_id", activity7.submissionId + "");

                    // Spinner position 0 counts as no status chosen.
                    if (activity7.statusSpinner.getSelectedItemPosition() == 0) {
                        String error = "Please select status";
                        Snackbar snackbar = Snackbar
                                .make(activity7.findViewById(R.id.rootLayout), error, Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction("OK", new SnackbarActionListener(snackbar, 0));
                        snackbar.show();
                    } else if (ViewHelper.isTextEqual(activity7.remarksEdit, "")) {
                        String error = "Please give remarks to this homework";
                        Snackbar snackbar = Snackbar
                                .make(activity7.findViewById(R.id.rootLayout), error, Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction("OK", new SnackbarActionListener(snackbar, 0));
                        snackbar.show();
                    } else {
                        // 113 is passed to HomeWorkLoadTask with the remarks params.
                        HomeWorkLoadTask task = new HomeWorkLoadTask(activity7,
                                activity7.params, 113);
                        // Runs the task with an empty argument array; the params reach it through
                        // the constructor.
                        task.execute(new JSONObject[] {});
                    }

                    break;
                }
                // Editing homework is not done here; the click only shows a toast pointing to the
                // web app.
                case 8: {
                    // TeacherHomeworkAdapter
                    unlockDialog((TeacherHomeworkAdapter) target);
                    break;
                }
                case 9: {
                    // StudentHWSubmissiontListActivity
                    StudentHWSubmissiontListActivity activity9 = (StudentHWSubmissiontListActivity) target;
                    // The snackbar is dismissed with event 3 before the activity finishes.
                    activity9.snackbar.dismiss();
                    activity9.finish();
                    break;
                }
                case 10: {
                    // ViewHWDetailsTeacherActivity
                    ViewHWDetailsTeacherActivity activity10 = (ViewHWDetailsTeacherActivity) target;
                    // Without storage permission the click does nothing further here.
                    if (PermissionHelper.hasStoragePermission(activity10)) {
                        Intent intentFile = new Intent();
                        intentFile.setAction(Intent.ACTION_OPEN_DOCUMENT);
                        intentFile.addCategory(Intent.CATEGORY_OPENABLE);
                        intentFile.setType("*/*");
                        String[] mimeTypes = {
                                "application/pdf",
                                "image/png",
                                "image/jpg",
                                "image/jpeg",
                                "image/gif", "text/plain",
                                "text/html", "video/mp4"
                        };
                        intentFile.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                        activity10.startActivityForResult(intentFile, 1);
                    }
                    break;
                }
                default: {
                    // Logs the "Not Now" choice with value 0, then dismisses the shared static
                    // rating dialog, which must be non-null at this point.
                    AnalyticsManager.getInstance((Activity) target).logRateReview(0, "Not Now");
                    RatingUtils.ratingDialog.dismiss();
                    break;
                }
            }
        }

        /**
         * Shows the web-app notice through ToastUtil with duration flag 1; nothing in the adapter
         * changes.
         */
        private void unlockDialog(final TeacherHomeworkAdapter adapter) {
            ToastUtil.showToast(adapter.activity, "Please go to web app to edit homework", 1);

        }
}

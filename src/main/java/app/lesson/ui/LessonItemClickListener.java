/*
 * One click listener class serves three adapters, and kind picks the branch: 0 handles a lesson
 * row's download button, 1 downloads a homework file from a HomeworkAdapter, and any other value
 * does the same from a HomeworkRemarksAdapter. What adapter, payload and item hold depends on
 * kind, and each branch casts them, so a mismatched kind throws ClassCastException. For kind 0,
 * when the adapter's firstBind flag is set, saved progress and subscription checks choose between
 * a subscribe dialog, a locked icon, or queueing the download. Every kind-0 click then sets
 * MSConstants.baseUrl from the lesson id range.
 */
package app.lesson.ui;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.homework.HomeworkAdapter;
import app.homework.HomeworkRemarksAdapter;
import app.homework.HtmlPageUtil;
import ui.ToastUtil;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.Serializable;

public final class LessonItemClickListener implements View.OnClickListener {

    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * A LessonViewHolder when kind is 0, otherwise the homework file name string.
     */
    public final Object payload;
    /**
     * A LessonHomeItem when kind is 0, otherwise the download URL string.
     */
    public final Serializable item;

    public LessonItemClickListener(RecyclerView.Adapter adapter,
                                   Object payload, Serializable item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.payload = payload;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                AlertDialog.Builder alertDialog_Builder;
                AlertDialog alertDialog;
                LessonAdapter lessonAdapter = (LessonAdapter) adapter;
                LessonAdapter.LessonViewHolder holder
                        = (LessonAdapter.LessonViewHolder) payload;
                LessonHomeItem lessonHomeItem
                        = (LessonHomeItem) item;
                // Without firstBind, a kind-0 click skips all checks and only updates the base URL
                // below.
                if (lessonAdapter.firstBind) {
                    int lessonId = lessonHomeItem.lesson.lessonId;
                    // The button is disabled first and re-enabled only on the path that may queue
                    // a download, so after a dialog or a locked result it stays disabled.
                    holder.downloadButton.setEnabled(false);
                    int lastDownloadStatus = Prefs.getDownloadStatus(lessonId);
                    // stays null when no subscription dialog has to be shown
                    String message = null;
                    // With no saved progress, the else branch picks a dialog message by
                    // subscription type: 1 gets the trial-expired text, anything else the
                    // no-subscription text.
                    if (MediaHelper.hasSavedProgress()) {
                        int activeSubscription = Prefs.getSubscriptionPackageType();
                        if (!Prefs.isTrialChapterEnabled(lessonId) && Prefs.getCurrentSubscriptionType() == 1) {
                            Prefs.isTrialChapterEnabled(lessonHomeItem.lesson.lessonId);
                            message = "You have to purchase subscription to unlock other lessons of this subject.";
                        } else if (activeSubscription != 400 && Prefs.getLessonPurchasedStatus(lessonId) != 1) {
                            if (Prefs.getSubscriptionPackageType() == 401 && Prefs.getLessonPurchasedStatus(lessonId) != 1) {
                                holder.downloadIcon.setImageResource(R.drawable.lesson_locked);
                            }
                        } else {
                            holder.downloadButton.setClickable(true);
                            holder.downloadButton.setEnabled(true);
                            // Offline: a toast is shown and nothing is queued.
                            if (!MediaHelper.isConnected()) {
                                ToastUtil.showToast(lessonAdapter.activity, "Please connect to internet.", 1);
                            } else {
                                int status = Prefs.getDownloadStatus(lessonId);
                                // Only status 0 or 2 is queued. Writing status 1 means a second
                                // click finds neither value and does not queue the lesson again.
                                if (status == 0 || status == 2) {
                                    holder.downloadIcon.setImageResource(lessonAdapter.activity.downloadIcons[3]);
                                    holder.downloadStateView.setText(lessonAdapter.contextActivity.getString(R.string.status_inqueue));
                                    Prefs.setDownloadStatus(lessonId, 1);
                                    lessonAdapter.progressTracker.taskFor(lessonHomeItem.lesson).stateListener =
                                            new DownloadStateListener(lessonAdapter, lessonId, lessonHomeItem);
                                }
                            }
                        }
                    } else {
                        message = Prefs.getCurrentSubscriptionType() == 1
                                ? "Trial period expired. Purchase subscription to unlock lessons."
                                : "You don't have active subscription in your account. Purchase subscription to unlock lessons.";
                    }

                    // The dialog cannot be cancelled, so it closes only through one of its two
                    // buttons.
                    if (message != null) {
                        alertDialog_Builder = new AlertDialog.Builder(lessonAdapter.activity);
                        alertDialog_Builder.setTitle("Sorry !");
                        alertDialog_Builder.setMessage(message.trim());
                        alertDialog_Builder.setCancelable(false);
                        alertDialog_Builder.setPositiveButton("Subscribe Now!",
                                new SubscribeDialogListener(lessonAdapter, holder));
                        alertDialog_Builder.setNegativeButton("I will Subscribe later",
                                new DismissDialogListener(lessonAdapter, holder));
                        alertDialog = alertDialog_Builder.create();
                        alertDialog.show();
                    }
                }

                // This runs for every kind-0 click, whether or not firstBind is set, so the base
                // URL follows the most recently clicked lesson. For example, id 305 falls in
                // 301–315 and picks the second URL, id 210 picks the third, and id 60 matches no
                // range and gets the last one.
                final int lessonId = lessonHomeItem.lesson.lessonId;

                // content location depends on the grade range of the lesson id
                if (lessonId >= 17 && lessonId <= 55) {
                    MSConstants.baseUrl = "https://cdn.example/content/grade08-v2/";
                } else if ((lessonId >= 101 && lessonId <= 115) || (lessonId >= 301 && lessonId <= 315)) {
                    MSConstants.baseUrl = "https://cdn.example/content/grade09/";
                } else if ((lessonId >= 201 && lessonId <= 216) || (lessonId >= 501 && lessonId <= 515)) {
                    MSConstants.baseUrl = "https://cdn.example/content/grade10-v2/";
                } else {
                    MSConstants.baseUrl = "https://cdn.example/content/grade07/";
                }
                return;
            }
            case 1: {
                HomeworkAdapter homeworkAdapter = (HomeworkAdapter) adapter;
                String decryptedFileName = (String) payload;
                String downloadUrl = (String) item;
                // The case 1 and default branches differ only in which adapter type supplies the
                // activity.
                HtmlPageUtil.downloadHomework(homeworkAdapter.activity, decryptedFileName, downloadUrl, 0);
                return;
            }
            default: {
                HomeworkRemarksAdapter remarksAdapter = (HomeworkRemarksAdapter) adapter;
                String decryptedFileName = (String) payload;
                String downloadUrl = (String) item;
                HtmlPageUtil.downloadHomework(remarksAdapter.activity, decryptedFileName, downloadUrl, 0);
                return;
            }
        }
    }
}

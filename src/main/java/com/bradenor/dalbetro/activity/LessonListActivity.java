/*
 * Runs the lesson home screen. onCreate reads the shared Prefs store to sync a local user row,
 * build the banner slider, drawer header and subscription summary, create three tabs (lesson lists
 * for subject 2 and subject 1, then test prep) and load the lesson item lists. It also starts
 * background work that copies voice-over assets and uploads pending quiz results. Each onResume
 * re-registers two broadcast receivers, recomputes drawer items, badges and the lock overlay, and
 * starts a 3.5-second refresh timer; onPause and onStop undo the receivers and the timer. Other
 * components report back through the callback interfaces the activity implements, mostly by
 * calling the dialog and refresh methods below.
 */
package com.bradenor.dalbetro.activity;

import app.helpers.QuizUtils;
import app.helpers.ViewHelper;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.User;
import com.bradenor.dalbetro.downloadManager.MSDownloadManager;
import com.bradenor.dalbetro.models.JsonLessonDetails;
import com.bradenor.dalbetro.models.StudentResultModel;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.widget.FloatingActionButton;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import app.network.ApiClient;

import common.ActionClickListener;
import base.BaseActivity;
import app.listeners.CancelableKeyListener;
import app.listeners.ClickDispatcher;
import app.listeners.DialogButtonListener;
import app.listeners.DialogClickListener;
import app.listeners.DialogKeyListener2;
import app.listeners.DialogKeyListener3;
import app.listeners.DismissClickListener;
import app.listeners.FilmstripHideClickListener;
import app.listeners.LessonHintRunnable;
import app.listeners.LessonListClickListener;
import app.listeners.LessonListClickListener2;
import app.listeners.LessonListDialogListener;
import app.listeners.LessonListDismissListener;
import app.listeners.LessonListPrefsCallback;
import app.listeners.LessonPageChangeListener;
import app.listeners.LessonTabSelectedListener;
import app.listeners.OpenUpdatePhoneListener;
import app.listeners.TouchBlockListener;
import app.listeners.TrialLessonDialogListener;
import app.listeners.UiRefreshTimerTask;
import app.listeners.ViewClickListener;
import app.listeners.VoiceOverResponseCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import app.lesson.ui.ContentPagerAdapter2;
import app.lesson.ui.StudentResultAdapter;

import app.homework.NetworkCheckTask;
import app.homework.VisibilityListener;

import delayed.DelayedTask;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.database.DatabaseManager;
import app.database.LessonDbHelper;
import app.database.QuizAttemptRow;
import app.database.QuizSubmitter;
import app.database.SystemDbHelper;

import app.assessment.AssessmentDao;

import app.analytics.AnalyticsManager;

import app.dialog.FeedbackDialog;

import app.util2.LessonArguments;
import app.util2.MediaHelper;
import app.util2.PermissionHelper;
import app.util2.RatingUtils;

import app.task2.FcmRegistrationTask;

import app.lessons2.LessonListFragment;
import app.lessons2.TestPrepListFragment;

import app.drawing.ExpandingCircle;

import app.db.BookmarkNoteDao;

import app.quiz.report.ApiEndpoints;

import app.scene2.ButtonResetTask;

import app.transport.store.StorageResetListener;

import app.model.BannerItem;

import callbacks.ActivityCallback;
import callbacks.LessonListHost;
import callbacks.ResultCallback;

import app.callbacks.BannerCallback;
import app.callbacks.MenuCallback;
import app.callbacks.MessageAdapter;

import sqlite.SqliteHelper;

import compat.ResourceAccess;

import permissions.PermissionRequester;

import appbar.DrawerToggle;

import graphics.ArrowDrawable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalbetro.seventh.transportation.t1_5.DelayedOpenTask;

/**
 * The activity passes itself as `this` to many listeners, tasks and dialogs. The interfaces it
 * implements are how those objects call back into it, for example to show results, report errors
 * or unlock the screen.
 */
public class LessonListActivity extends BaseActivity implements BannerCallback, MessageAdapter, MenuCallback, ActivityCallback, ResultCallback, VisibilityListener, LessonListHost {

    /**
     * Static, so every instance shares it. onCreate sets it, and setupBannerSlider attaches the
     * adapter and page listener to it.
     */
    public static ViewPager bannerPager;
    public static int currentBannerPage;
    /**
     * Static. onCreate hides it with GONE at startup; updateDownloadAllButton and the tab listener
     * later change its visibility through findViewById on the same id.
     */
    public static FloatingActionButton downloadAllFab;
    public TextView footerLabel;
    public EditText nameInput;
    public EditText emailInput;
    public AutoCompleteTextView schoolAutoComplete;
    public DrawerToggle drawerToggle;
    public CoordinatorLayout coordinatorLayout;
    public ImageView notifBadge;
    /**
     * Set true at the end of receiver registration in onResume. messageReceiver acts only while
     * this is true.
     */
    public boolean receiversActive;
    public LinearLayout resultsLayout;
    public LessonListFragment scienceFragment, mathsFragment;
    public LessonListActivity hostActivity;
    public MSDownloadManager downloadManager;
    /**
     * Six drawable ids kept in a fixed order. Any code that indexes this array depends on that
     * order.
     */
    public int[] downloadIcons = {R.drawable.ic_download, R.drawable.ic_downloading, R.drawable.ic_downloaded_blue, R.drawable.ic_downloadqueue, R.drawable.ic_downloaderror, R.drawable.lesson_locked};
    public LinearLayout subscriptionLayout;
    public RecyclerView resultsList;
    public EditText searchEdit;
    public LinearLayout placeholderLayout;
    public TextView subscriptionNameView, subscriptionExpiryView;
    public TestPrepListFragment testPrepFragment;
    public TextView bookmarkBadge, notesBadge;
    public LessonListActivity activityRef;
    /**
     * Lesson details keyed by lessonNo, one map per subject (2 for science, 1 for maths). onCreate
     * creates both before parseLessonMapping fills them and before getSelectedLessonIds reads
     * them.
     */
    public SparseArray<JsonLessonDetails> scienceLessons, mathsLessons;
    /**
     * Home items per subject, loaded near the end of onCreate. scheduleLessonPrompts and
     * updateDownloadAllButton read them and skip a list that is still null.
     */
    public List<LessonHomeItem> subject1Items;
    public List<LessonHomeItem> subject2Items;
    public ArrayList<BannerItem> bannerItems;
    public Prefs prefs;
    public Toolbar toolbar;
    public String logTag = "LessonListActivity";
    public String profilePicPath = "";
    public Dialog progressDialog;
    public CircleImageView profileImage;
    public NavigationView navigationView;
    /**
     * Selects which subject the badge counts and getSelectedLessonIds use. onCreate switches it to
     * 1 or 2 for a moment to read the other subject, then restores it.
     */
    public int subjectId = 2;
    public DrawerLayout drawerLayout;
    public RelativeLayout showcaseLayout;
    public ImageView showcaseImage;
    public TextView showcaseText;
    public MenuItem subjectMenuItem;
    public User currentUser;
    public TabLayout tabLayout;
    public boolean isDefaultBanner = false;
    public int bannerVersion = 0;
    public boolean bannerUpdated = false;
    /**
     * Key into scienceLessons or mathsLessons for getSelectedLessonIds. onCreate sets it to 2
     * before building the fragment arguments; the default -1 would match no entry.
     */
    public int selectedLessonNo = -1;
    public CollapsingToolbarLayout collapsingToolbar;
    public ViewPager viewPager;
    /**
     * null means no timer is running. onResume creates one only when this is null, and onStop
     * cancels it and clears it back to null.
     */
    public Timer refreshTimer = null;
    public String lastSearchText = "";
    public String lastSubjectText = "";
    public ArrayList<String> sectionNameList = new ArrayList<>();
    public String lessonIdsCache;
    /**
     * Full-screen layer that updateLockOverlay shows over the lessons. onActionResult with code 5
     * hides it again.
     */
    public RelativeLayout lockOverlay;
    public int pageCounter = 0;
    public int activeTabIndex;
    /**
     * Counts how many back-press snackbars are on screen. The snackbar callback in onBackPressed
     * raises it when shown and resets it to 0 when dismissed, so the app exits only on a press
     * made while the snackbar is visible.
     */
    public int backPressCount;
    /**
     * Number of banner pages. setupBannerSlider sets it, and createDotIndicators uses it as the
     * size of dotViews.
     */
    public int bannerCount = 0;
    public ImageView[] dotViews;
    public BroadcastReceiver messageReceiver;
    public BroadcastReceiver extractionReceiver;

    /**
     * Builds the two broadcast receivers as inner classes, so they can reach the activity's
     * fragments and badge. onResume registers them and onPause unregisters them.
     */
    public LessonListActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        activeTabIndex = 0;
        // Handles "unique_name" broadcasts. It only refreshes the notification badge from the
        // stored count, and does so only after onResume has set receiversActive.
        messageReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                if (LessonListActivity.this.receiversActive) {
                    intent.getStringExtra("message");
                    LessonListActivity.this.updateNotificationBadge();
                }
            }
        };
        // Handles local "BgExtractionReceiver" broadcasts by refreshing both lesson lists. Each
        // fragment is checked for null, because a broadcast may arrive before onCreate creates
        // them.
        extractionReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                LessonListFragment scienceFragment = LessonListActivity.this.scienceFragment;
                if (scienceFragment != null) {
                    scienceFragment.refreshList();
                }
                LessonListFragment mathsFragment = LessonListActivity.this.mathsFragment;
                if (mathsFragment != null) {
                    mathsFragment.refreshList();
                }
            }
        };
        backPressCount = 0;
    }

    @Override
    public final void onVoidResult() {
    }

    /**
     * Code 3 reports the share step. Success opens the refer-a-friend screen; failure shows a
     * retry dialog. Code 5 unlocks the drawer and hides the lock overlay, undoing what
     * updateLockOverlay set. Any other code is ignored.
     */
    @Override
    public final void onActionResult(int actionCode, boolean success) {
        if (actionCode == 3) {
            if (success) {
                startActivity(new Intent(this, ReferAFriendActivity.class));
            } else {
                try {
                    // The dialog has no title and a transparent window background, so the custom
                    // layout draws the whole frame. Touches outside cannot close it; only the
                    // cancel text and the key listener dismiss it.
                    Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setContentView(R.layout.dialog_quizendsubmit);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView title = (TextView) dialog.findViewById(R.id.txt_title);
                    TextView msg = (TextView) dialog.findViewById(R.id.txt_msg);
                    TextView txt_cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
                    TextView txt_action = (TextView) dialog.findViewById(R.id.txt_action);
                    txt_action.setVisibility(View.VISIBLE);
                    txt_cancel.setVisibility(View.VISIBLE);
                    title.setText("StudyPal");
                    msg.setText("There might be some error while sharing. Please try again");
                    txt_action.setText("Try Again");
                    txt_cancel.setOnClickListener(new ViewClickListener(2, dialog));
                    dialog.setOnKeyListener(new DialogKeyListener3(dialog));
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (actionCode == 5) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            lockOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResultFound() {
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        // Shows or hides the mySchool drawer entry to match the reported visibility. Any
        // exception, such as navigationView not yet being set, is printed and ignored.
        try {
            Menu drawerMenu = navigationView.getMenu();
            if (isVisible) {
                drawerMenu.findItem(R.id.mySchool).setVisible(true);
            } else {
                drawerMenu.findItem(R.id.mySchool).setVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void displaySearchResults(ArrayList<StudentResultModel> results) {
        try {
            ArrayList<StudentResultModel> filteredResults = new ArrayList<>();
            if (results.size() > 1) {
                placeholderLayout.setVisibility(View.GONE);
                resultsLayout.setVisibility(View.VISIBLE);
                StudentResultAdapter resultAdapter = new StudentResultAdapter(this, results);
                resultsList.setAdapter(resultAdapter);
                resultAdapter.notifyDataSetChanged();
                resultsList.scheduleLayoutAnimation();
                // Each call to displaySearchResults with more than one result adds another watcher
                // to searchEdit, bound to that call's adapter.
                searchEdit.addTextChangedListener(new SearchTextWatcher(filteredResults, resultAdapter));
                return;
            }
            progressDialog.dismiss();
            showResultDialog(0, results);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void showDrawerShowcase() {
        ImageButton hamburgerButton = null;
        ViewGroup toolbarGroup = toolbar;
        int i = 0;
        while (true) {
            if (i < toolbarGroup.getChildCount()) {
                if (toolbarGroup.getChildAt(i) instanceof ImageButton) {
                    hamburgerButton = (ImageButton) toolbarGroup.getChildAt(i);
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        LessonArguments.showTutorial(getString(R.string.navigationdrawer_showcaseText), "LessonListDrawerShowcaseId", hamburgerButton, this, new ExpandingCircle(10), new LessonListPrefsCallback(this));
    }

    /**
     * Tints the view's current drawable in place. If the view has no drawable, the resulting
     * NullPointerException is caught and printed.
     */
    public final void tintDrawable(ImageView imageView) {
        try {
            Drawable drawable = imageView.getDrawable();
            drawable.setTint(ResourceAccess.color(this, R.color.checkresult_drawable_color));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Notification permission exists only from API 33, hence the version check. A
     * checkSelfPermission value other than 0 (PERMISSION_GRANTED) means not yet granted. Both
     * requests use request code 5, and onRequestPermissionsResult only forwards to super.
     */
    public final void requestPermissions() {
        if (Build.VERSION.SDK_INT >= 33 && checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
            PermissionRequester.request(5, this, new String[]{"android.permission.POST_NOTIFICATIONS"});
        }
        if (checkSelfPermission("android.permission.WRITE_SETTINGS") != 0) {
            PermissionRequester.request(5, this, new String[]{"android.permission.WRITE_SETTINGS"});
        }
    }

    /**
     * Shows a single-button error dialog that cannot be closed by touching outside.
     * ClickDispatcher(2, dialog) and DialogKeyListener2 handle dismissal.
     */
    public final void showErrorDialog(String message) {
        try {
            Dialog errorDialog = new Dialog(this);
            errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            errorDialog.setContentView(R.layout.dialog_errorinresult);
            errorDialog.setCanceledOnTouchOutside(false);
            TextView msgView = (TextView) errorDialog.findViewById(R.id.txt_message);
            TextView okBtn = (TextView) errorDialog.findViewById(R.id.txt_ok);
            msgView.setText(message);
            okBtn.setOnClickListener(new ClickDispatcher(2, errorDialog));
            errorDialog.setOnKeyListener(new DialogKeyListener2(errorDialog));
            errorDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the result dialog from results.get(selectedIndex). The marks percentage is correct /
     * (correct + wrong) * 100. For example, correct "18" and wrong "6" give 18 / 24 = 75.00%,
     * which is at least 60, so the congratulation animation shows. When both counts are "0", the
     * division gives NaN, the text reads "NaN%", and because NaN < 60 is false the congratulation
     * branch runs.
     */
    public final void showResultDialog(int selectedIndex, ArrayList<StudentResultModel> results) {
        try {
            Dialog resultDialog = new Dialog(this);
            resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            resultDialog.setContentView(R.layout.dialog_showresult);
            resultDialog.setCanceledOnTouchOutside(false);
            TextView tvName = (TextView) resultDialog.findViewById(R.id.txt_username);
            TextView tvEmail = (TextView) resultDialog.findViewById(R.id.txt_email);
            TextView tvPhone = (TextView) resultDialog.findViewById(R.id.txt_contact);
            TextView tvSchool = (TextView) resultDialog.findViewById(R.id.txt_schoolname);
            TextView tvGradeSection = (TextView) resultDialog.findViewById(R.id.txt_classsection);
            TextView tvRollNo = (TextView) resultDialog.findViewById(R.id.txt_rollno);
            TextView tvRank = (TextView) resultDialog.findViewById(R.id.txt_rank);
            TextView tvPercentage = (TextView) resultDialog.findViewById(R.id.txt_percentage);
            TextView tvOk = (TextView) resultDialog.findViewById(R.id.txt_ok);
            TextView tvStatus = (TextView) resultDialog.findViewById(R.id.txt_resultstatus);
            ImageView imgName = (ImageView) resultDialog.findViewById(R.id.img_username);
            ImageView imgEmail = (ImageView) resultDialog.findViewById(R.id.img_email);
            ImageView imgPhone = (ImageView) resultDialog.findViewById(R.id.img_contact);
            ImageView imgSchool = (ImageView) resultDialog.findViewById(R.id.img_school);
            ImageView imgRoll = (ImageView) resultDialog.findViewById(R.id.img_rollno);
            ImageView imgGrade = (ImageView) resultDialog.findViewById(R.id.img_classsection);
            View animationView = (LottieAnimationView) resultDialog.findViewById(R.id.animation_view);
            // A TextView scrolls as a marquee only while selected, so these two potentially long
            // fields are selected up front.
            tvName.setSelected(true);
            tvSchool.setSelected(true);
            tintDrawable(imgName);
            tintDrawable(imgEmail);
            tintDrawable(imgPhone);
            tintDrawable(imgSchool);
            tintDrawable(imgRoll);
            tintDrawable(imgGrade);
            StudentResultModel result = results.get(selectedIndex);
            tvName.setText(result.studentName);
            tvEmail.setText(result.email);
            tvPhone.setText(result.contact);
            // Renders as school name followed by the city in parentheses, with no space between
            // them.
            tvSchool.setText(result.schoolName + "(" + result.schoolCity + ")");
            tvGradeSection.setText(result.grade + ", Section - " + result.section);
            tvRollNo.setText("Roll No. - " + result.rollNo);
            tvRank.setText("School Rank - " + result.rank);
            // Only this part is guarded separately. A count string that is not a number throws
            // NumberFormatException here, which leaves the percentage and status empty, but the
            // dialog is still shown.
            try {
                float totalMarks = Float.parseFloat(results.get(selectedIndex).correctCount)
                        + Float.parseFloat(results.get(selectedIndex).wrongCount);
                double pct = Float.parseFloat(results.get(selectedIndex).correctCount) / totalMarks * 100.0F;
                tvPercentage.setText("Marks Obtained - " + String.format("%.2f", Double.valueOf(pct)) + "%");
                // The boundary value counts as a pass: 60.00% takes the congratulation branch,
                // while 59.99% shows the effort message in translucent red.
                if (pct < 60.0d) {
                    animationView.setVisibility(View.GONE);
                    tvStatus.setText(getResources().getString(R.string.str_effort));
                    tvStatus.setTextColor(Color.parseColor("#80b40000"));
                } else {
                    animationView.setVisibility(View.VISIBLE);
                    tvStatus.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
                    tvStatus.setText("Congratulations");
                    tvStatus.setTextColor(Color.parseColor("#80008000"));
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvOk.setOnClickListener(new DismissClickListener(resultDialog, 0));
            resultDialog.setOnKeyListener(new CancelableKeyListener(resultDialog));
            resultDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSelectionChanged(int position) {
    }

    /**
     * Uploads quiz attempts that have not been synced. It runs on ResultSyncTask's background
     * thread and does nothing when offline or when the stored user id is -1. The flow is: chapter
     * ids, then each chapter's subject id and quiz set ids, then the unsynced attempts per set.
     * Each set gets two posts: create the set and read back its id, then record the attempts. Any
     * exception, including a chapter id that is not numeric, ends the whole pass; the finally
     * block still closes the database.
     */
    public final void syncPendingResults() {
        if (MediaHelper.isConnected()) {
            Prefs prefs2 = Prefs.getInstance(this);
            prefs2.getClass();
            if (Prefs.getUserId() == -1) {
                return;
            }
            AssessmentDao assessmentDao = new AssessmentDao(this);
            try {
                assessmentDao.openDatabase();
                ArrayList<String> lessonIds = QuizUtils.getChapterIds(assessmentDao);
                if (lessonIds.size() > 0) {
                    Iterator<String> it = lessonIds.iterator();
                    while (it.hasNext()) {
                        String setId = it.next();
                        int lessonId = Integer.parseInt(setId);
                        int courseId = QuizUtils.getSubjectIdForLesson(lessonId, assessmentDao);
                        ArrayList<String> quizSetIds = QuizUtils.getQuizSetIds(lessonId, assessmentDao);
                        if (quizSetIds.size() > 0) {
                            Iterator<String> it2 = quizSetIds.iterator();
                            while (it2.hasNext()) {
                                String quizSetId = it2.next();
                                QuizSubmitter submitter = new QuizSubmitter();
                                ArrayList<QuizAttemptRow> attempts = QuizSubmitter.loadUnsyncedAttempts(quizSetId, assessmentDao);
                                if (attempts.size() > 0) {
                                    // The first attempt's quiz set id is the key used when the set
                                    // is marked synced.
                                    String questionId = attempts.get(0).quizsetId;
                                    String createSetJson = submitter.buildSubmitJson(courseId, this, prefs2, attempts);
                                    // The static post takes only the request body; the endpoint
                                    // appears only in the ApiClient constructed just before it.
                                    // Keep each construction and its post paired and in this
                                    // order.
                                    new ApiClient(ApiEndpoints.createQuizSetUrl);
                                    // An id of 0 is treated as failure: the attempt-record post is
                                    // skipped and the set stays unsynced for the next pass.
                                    int trackId = QuizSubmitter.parseResponseId(ApiClient.post(createSetJson));
                                    if (trackId != 0) {
                                        String recordJson = submitter.buildResultJson(trackId, this, attempts);
                                        new ApiClient(ApiEndpoints.createAttemptedQuizSetUrl);
                                        String response = ApiClient.post(recordJson);
                                        // Success requires that the response parses as JSON and
                                        // that its "status" is true. A malformed or negative
                                        // response leaves the set unsynced, so the next run sends
                                        // it again.
                                        boolean success = false;
                                        try {
                                            JSONObject json = new JSONObject(response);
                                            if (json.optBoolean("status")) {
                                                success = true;
                                                json.optString("message");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (success) {
                                            assessmentDao.markPreviousPosttestSynced(trackId, questionId);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e2) {
                e2.getMessage();
                e2.printStackTrace();
            } finally {
                assessmentDao.closeDatabase();
            }
        }
    }

    /**
     * Each subject list is scanned until an item's stored download status is 4, 2 or 1. One match
     * is enough, so at most one delayed task is posted per subject: DelayedOpenTask for subject 1
     * and LessonHintRunnable for subject 2, each after 500 ms. Null lists are skipped.
     */
    public final void scheduleLessonPrompts() {
        boolean shouldHintSubject1 = false;
        if (subject1Items != null) {
            Iterator<LessonHomeItem> it = subject1Items.iterator();
            while (it.hasNext()) {
                LessonHomeItem item = it.next();
                Prefs prefs2 = prefs;
                int lessonId = item.lesson.lessonId;
                prefs2.getClass();
                int downloadStatus = Prefs.getDownloadStatus(lessonId);
                if (downloadStatus == 4 || downloadStatus == 2 || downloadStatus == 1) {
                    shouldHintSubject1 = true;
                    break;
                }
            }
        }
        if (shouldHintSubject1) {
            new Handler().postDelayed(new DelayedOpenTask(1, this), 500L);
        }
        boolean shouldHintSubject2 = false;
        if (subject2Items != null) {
            Iterator<LessonHomeItem> it2 = subject2Items.iterator();
            while (it2.hasNext()) {
                LessonHomeItem item2 = it2.next();
                Prefs prefs3 = prefs;
                int lessonId2 = item2.lesson.lessonId;
                prefs3.getClass();
                int downloadStatus2 = Prefs.getDownloadStatus(lessonId2);
                if (downloadStatus2 == 4 || downloadStatus2 == 2 || downloadStatus2 == 1) {
                    shouldHintSubject2 = true;
                    break;
                }
            }
        }
        if (shouldHintSubject2) {
            new Handler().postDelayed(new LessonHintRunnable(this), 500L);
        }
        updateDownloadAllButton();
    }

    /**
     * Runs only when the stored mobile is the empty string. currentUser must already be set, which
     * onCreate does before calling this. The dialog cannot be cancelled, so the user must pick Add
     * or Later.
     */
    public final void promptPhoneNumber() {
        if (currentUser.mobile.equals("")) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String phoneMsg = getResources().getString(R.string.updatePhoneNumber);
            builder.setMessage(phoneMsg);
            builder.setPositiveButton("Add", new OpenUpdatePhoneListener(this));
            builder.setNegativeButton("Later", new LessonListDismissListener());
            Dialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    /**
     * Reads each item's download status for the active subject. The status check for subject 2
     * stops at the first 0 or 2. The button's visibility is then set to INVISIBLE unless
     * isAppDomain(prefs, "Indonesia") holds; for that domain this method leaves its visibility as
     * it was.
     */
    public final void updateDownloadAllButton() {
        int subjectId = this.subjectId;
        if (subjectId == 1 && subject1Items != null) {
            Iterator<LessonHomeItem> it = subject1Items.iterator();
            while (it.hasNext()) {
                LessonHomeItem item = it.next();
                Prefs prefs2 = prefs;
                int lessonId = item.lesson.lessonId;
                prefs2.getClass();
                Prefs.getDownloadStatus(lessonId);
            }
        } else if (subjectId == 2) {
            if (subject2Items != null) {
                Iterator<LessonHomeItem> it2 = subject2Items.iterator();
                while (it2.hasNext()) {
                    LessonHomeItem item2 = it2.next();
                    Prefs prefs3 = prefs;
                    int lessonId2 = item2.lesson.lessonId;
                    prefs3.getClass();
                    int downloadStatus2 = Prefs.getDownloadStatus(lessonId2);
                    if (downloadStatus2 == 0 || downloadStatus2 == 2) {
                        break;
                    }
                }
            }
        }
        if (!androidx.appcompat.widget.UiHelper.isAppDomain(prefs, "Indonesia")) {
            findViewById(R.id.fabDownloadAll).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a long-duration snackbar with a white background and black text of up to 10 lines,
     * justified between words, so a long message such as the low-memory warning fits. It is
     * anchored to rootLayout.
     */
    public final void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.rootLayout), message, Snackbar.LENGTH_LONG);
        snackbar.setAction("OK", new SnackbarDismissListener(snackbar));
        snackbar.getView().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
        View snackbarView = snackbar.getView();
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarView;
        TextView snackbarActionText = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        snackbarActionText.setTextColor(Color.parseColor("#000000"));
        snackbarActionText.setMaxLines(10);
        snackbarActionText.setGravity(4);
        snackbarActionText.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        snackbar.show();
    }

    /**
     * Shows a what's-new dialog once per change of "save_VersionCode". If the saved value is not
     * 217 and "versionUpdateMessage" is non-empty, the dialog appears only when
     * "isDisplayUpdateDialog" is true, and 217 is stored either way. For example, the first run
     * reads -1, may show the dialog and stores 217; a later run reads 217 and takes the else
     * branch.
     */
    public final void showVersionUpdateDialog() {
        prefs.getClass();
        int lastSavedVersion = Prefs.sharedPreferences.getInt("save_VersionCode", -1);
        prefs.getClass();
        String updateMessage = Prefs.sharedPreferences.getString("versionUpdateMessage", "");
        if (lastSavedVersion != 217 && updateMessage != null && !updateMessage.isEmpty()) {
            try {
                prefs.getClass();
                if (Prefs.sharedPreferences.getBoolean("isDisplayUpdateDialog", false)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("What's new in this version !");
                    builder.setMessage(updateMessage);
                    builder.setPositiveButton("OK", new TrialLessonDialogListener(this));
                    Dialog alertDialog = builder.create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            prefs.getClass();
            ViewHelper.putIntPref(Prefs.sharedPreferences, "save_VersionCode", 217);
        } else {
            // In the else branch, a subscription of type 1 with saved progress clears the
            // "showTrialEnabledLesson" flag once. The flag defaults to true when missing.
            prefs.getClass();
            if (Prefs.getCurrentSubscriptionType() == 1) {
                prefs.getClass();
                if (Prefs.sharedPreferences.getBoolean("showTrialEnabledLesson", true) && MediaHelper.hasSavedProgress()) {
                    prefs.getClass();
                    android.support.v4.media.CommonHelper.putBooleanPref(Prefs.sharedPreferences, "showTrialEnabledLesson", false);
                }
            }
        }
    }

    /**
     * Decides whether to lock the lesson screen. It returns early, leaving the overlay as it was,
     * when there is saved progress and getTimeLeft() is not before now. Otherwise it shows the
     * overlay, makes it swallow touches, picks a message by subscription type and connectivity,
     * locks the drawer closed and wires the subscribe button. The Prefs reads before the early
     * return do not affect the outcome. onResume calls this on every resume.
     */
    public final void updateLockOverlay() {
        this.lockOverlay = (RelativeLayout) findViewById(R.id.fgProtectedLayer);
        prefs.getClass();
        Prefs.getReferralCode();
        MediaHelper.hasSavedProgress();
        prefs.getClass();
        Prefs.getTimeLeft();
        prefs.getClass();
        Prefs.getCurrentSubscriptionType();
        MediaHelper.hasSavedProgress();
        prefs.getClass();
        Prefs.getExpiryDate();
        System.currentTimeMillis();
        prefs.getClass();
        Prefs.getExpiryDate();
        System.currentTimeMillis();
        if (MediaHelper.hasSavedProgress()) {
            prefs.getClass();
            if (Prefs.getTimeLeft() >= System.currentTimeMillis()) {
                MediaHelper.hasSavedProgress();
                MediaHelper.hasSavedProgress();
                return;
            }
        }
        this.lockOverlay.setVisibility(View.VISIBLE);
        // TouchBlockListener sits on the overlay so taps cannot reach the lesson lists underneath.
        this.lockOverlay.setOnTouchListener(new TouchBlockListener());
        TextView lockText = (TextView) findViewById(R.id.lockOverlayText);
        Button subBtn = (Button) findViewById(R.id.subcribeNowBtn);
        String msg;
        prefs.getClass();
        if (Prefs.getCurrentSubscriptionType() == 1) {
            msg = "Trial period expired. Purchase subscription to unlock lessons.";
        } else {
            prefs.getClass();
            if (Prefs.getCurrentSubscriptionType() == 4) {
                prefs.getClass();
                // A missing startDate reads as 0. In this branch the subscribe button is hidden,
                // because a purchase already exists.
                long startDate = Prefs.sharedPreferences.getLong("startDate", 0L);
                msg = "Your subscription isn't started yet. It is schedule to be started from " + new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(startDate));
                subBtn.setVisibility(View.GONE);
            } else if (!MediaHelper.isConnected()) {
                this.lockOverlay.setVisibility(View.INVISIBLE);
                prefs.getClass();
                long gmtTime = Prefs.sharedPreferences.getLong("gmtTime", 0L);
                if (!MediaHelper.isConnected()) {
                    if (gmtTime > System.currentTimeMillis()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Alert !");
                        builder.setMessage("Your device time is not correct.Please update it and go online.");
                        builder.setPositiveButton("OK", new DialogButtonListener(this, 0));
                        Dialog timeDialog = builder.create();
                        timeDialog.setCancelable(false);
                        timeDialog.show();
                    } else {
                        prefs.getClass();
                        if (Prefs.getExpiryDate() < System.currentTimeMillis()) {
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                            builder2.setTitle("Alert !");
                            builder2.setMessage("You don't have active subscription in your account.\nPlease go online and purchase subscription.");
                            builder2.setPositiveButton("OK", new LessonListDialogListener(this, 0));
                            Dialog subExpDialog = builder2.create();
                            subExpDialog.setCancelable(false);
                            subExpDialog.show();
                        }
                    }
                }
                msg = "msg";
            } else if (MediaHelper.isConnected()) {
                prefs.getClass();
                Prefs.getExpiryDate();
                System.currentTimeMillis();
                prefs.getClass();
                Prefs.getExpiryDate();
                System.currentTimeMillis();
                prefs.getClass();
                if (Prefs.getExpiryDate() < System.currentTimeMillis()) {
                    this.lockOverlay.setVisibility(View.VISIBLE);
                    msg = "You don't have active subscription in your account.\nPurchase subscription to unlock lessons.";
                } else {
                    msg = "msg";
                }
            } else {
                msg = "msg";
            }
        }
        lockText.setText(msg);
        // Every path that gets past the early return ends with the drawer locked closed.
        // onActionResult with code 5 releases it.
        this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        subBtn.setOnClickListener(new LessonListClickListener2(this, 0));
        MediaHelper.hasSavedProgress();
    }

    /**
     * Expects a JSON object whose "lessonMapping" array holds lessons with lessonNo, subject,
     * lessonName, icon and a subLessonIds array of {lessonId}. Subject 2 goes to the science
     * collections and any other value to maths. scienceLessons and mathsLessons must already
     * exist, as onCreate ensures. A JSONException is printed and leaves whatever was filled before
     * the failure.
     */
    public final void parseLessonMapping(String rawPayload) {
        try {
            ArrayList<Integer> scienceLessonsList = new ArrayList<>();
            ArrayList<Integer> mathsLessonsList = new ArrayList<>();
            JSONArray mappingArr = new JSONObject(rawPayload).optJSONArray("lessonMapping");
            for (int i = 0; i < mappingArr.length(); i++) {
                JSONObject mappingObj = mappingArr.getJSONObject(i);
                // Each sub-lesson's display number is lessonNo, a dot and its 1-based position.
                // For example, lessonNo 3 with ids [41, 42] stores "Lesson 3.1" for 41 and "Lesson
                // 3.2" for 42.
                String numberingPrefix = mappingObj.optInt("lessonNo") + ".";
                JSONArray subLessonArr = mappingObj.optJSONArray("subLessonIds");
                ArrayList<Integer> subLessonIds = new ArrayList<>();
                if (subLessonArr != null && subLessonArr.length() > 0) {
                    for (int j = 0; j < subLessonArr.length(); j++) {
                        subLessonIds.add(subLessonArr.getJSONObject(j).optInt("lessonId"));
                        if (mappingObj.optInt("subject") == 2) {
                            scienceLessonsList.add(subLessonArr.getJSONObject(j).optInt("lessonId"));
                            prefs.getClass();
                            Prefs.setDomainLessonNumber(subLessonArr.getJSONObject(j).optInt("lessonId"), "Lesson " + (numberingPrefix + (j + 1)));
                        } else {
                            mathsLessonsList.add(subLessonArr.getJSONObject(j).optInt("lessonId"));
                            prefs.getClass();
                            Prefs.setDomainLessonNumber(subLessonArr.getJSONObject(j).optInt("lessonId"), "Lesson " + (numberingPrefix + (j + 1)));
                        }
                    }
                }
                mappingObj.optInt("lessonId");
                int lessonNo = mappingObj.optInt("lessonNo");
                String lessonNamee = mappingObj.optString("lessonName");
                mappingObj.optInt("grade");
                mappingObj.optInt("subject");
                mappingObj.optInt("position");
                // The lesson details are keyed by lessonNo. SparseArray.put replaces an existing
                // entry, so a repeated lessonNo within a subject keeps only the last one.
                JsonLessonDetails lessonDetails = new JsonLessonDetails(lessonNo, lessonNamee, mappingObj.optString("icon"), subLessonIds);
                if (mappingObj.optInt("subject") == 2) {
                    scienceLessons.put(mappingObj.optInt("lessonNo"), lessonDetails);
                } else {
                    mathsLessons.put(mappingObj.optInt("lessonNo"), lessonDetails);
                }
            }
            // Joins the ids with commas, then removes the trailing comma before saving. For
            // example, [41, 42, 57] becomes "41,42,57" under "gradeLessonIdsScience"; the maths
            // ids are saved the same way under "gradeLessonIdsMaths".
            String mathsIds = "";
            String scienceIds = "";
            for (int i2 = 0; i2 < scienceLessonsList.size(); i2++) {
                scienceIds = scienceIds + scienceLessonsList.get(i2) + ",";
            }
            Prefs prefs2 = prefs;
            String trimmedScience = scienceIds.substring(0, scienceIds.length() - 1);
            prefs2.getClass();
            Prefs.sharedPreferences.edit().putString("gradeLessonIdsScience", trimmedScience).apply();
            for (int i3 = 0; i3 < mathsLessonsList.size(); i3++) {
                mathsIds = mathsIds + mathsLessonsList.get(i3) + ",";
            }
            Prefs prefs3 = prefs;
            String trimmedMaths = mathsIds.substring(0, mathsIds.length() - 1);
            prefs3.getClass();
            Prefs.sharedPreferences.edit().putString("gradeLessonIdsMaths", trimmedMaths).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the comma-joined sub-lesson ids of selectedLessonNo in the map chosen by subjectId:
     * 1 reads mathsLessons, 2 reads scienceLessons. For example, entry 2 with [11, 12, 13] gives
     * "11,12,13". It returns null when subjectId is neither value, when the entry is missing or
     * when its list is empty. Callers change subjectId around a call to read the other subject.
     */
    public final String getSelectedLessonIds() {
        ArrayList<Integer> subLessonIds = null;
        if (subjectId == 1) {
            Objects.toString(mathsLessons);
            if (mathsLessons.get(selectedLessonNo) != null && mathsLessons.get(selectedLessonNo).subLessonIds != null) {
                subLessonIds = mathsLessons.get(selectedLessonNo).subLessonIds;
            }
        } else if (subjectId == 2) {
            Objects.toString(scienceLessons);
            if (scienceLessons.get(selectedLessonNo) != null && scienceLessons.get(selectedLessonNo).subLessonIds != null) {
                subLessonIds = scienceLessons.get(selectedLessonNo).subLessonIds;
            }
        }
        Objects.toString(subLessonIds);
        String idsStr = null;
        if (subLessonIds != null && subLessonIds.size() > 0) {
            String idsAccumulator = "";
            Iterator<Integer> it = subLessonIds.iterator();
            while (it.hasNext()) {
                idsAccumulator = idsAccumulator + it.next() + ",";
            }
            idsStr = idsAccumulator.substring(0, idsAccumulator.length() - 1);
        }
        return idsStr;
    }

    /**
     * Forwards the message to showErrorDialog. Any exception from building the dialog is printed
     * and dropped.
     */
    @Override
    public final void onErrorMessage(String message) {
        try {
            showErrorDialog(message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the package name, the quiz user id and the stored FCM registration id to
     * FcmRegistrationTask. If building these parameters throws, the app restarts through
     * MediaHelper.restartApp. It uses hostActivity, which onCreate sets before calling this.
     */
    public final void registerFcmToken() {
        try {
            Prefs prefs2 = Prefs.getInstance(this);
            Prefs.getInstance(this).getClass();
            Prefs.getReferralCode();
            prefs2.getClass();
            Prefs.getReferralCode();
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("PACKAGE_NAME", "com.bradenor.dalbetro.cbse.g09.s02");
            paramMap.put("QUIZ_USER_ID", "" + Prefs.getUserId());
            Prefs.getInstance(getApplicationContext()).getClass();
            paramMap.put("FCM_ID", Prefs.getFcmRegistrationId());
            new FcmRegistrationTask(this, paramMap).execute(new JSONObject[0]);
        } catch (Exception e) {
            MediaHelper.restartApp(this.hostActivity);
        }
    }

    /**
     * A non-empty list becomes the school suggestions. With a threshold of 3, suggestions appear
     * once three characters are typed. An empty list closes the progress dialog and shows a toast
     * instead.
     */
    @Override
    public final void populateAutoComplete(ArrayList<String> listarray) {
        try {
            if (listarray.size() > 0) {
                ArrayAdapter<String> myadapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, listarray);
                schoolAutoComplete.setThreshold(3);
                schoolAutoComplete.setAdapter(myadapter);
            } else {
                progressDialog.dismiss();
                Toast.makeText(this, "Something went wrong, please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Refreshes the drawer badges for the current subjectId. Bookmarks are counted through
     * BookmarkNoteDao, and notes through a query on table_notes filtered by subId. The label is
     * empty for 0, the count itself up to 99, and "99+" above that; for example, 7 shows "7" and
     * 150 shows "99+". A failure while counting bookmarks counts as 0.
     */
    public final void updateBadgeCounts() {
        String overflowText = "99+";
        if (bookmarkBadge != null) {
            Objects.toString(bookmarkBadge);
            DatabaseManager databaseManager = null;
            int count;
            try {
                databaseManager = new DatabaseManager(this);
                databaseManager.open();
                count = new BookmarkNoteDao(databaseManager.database).getBookmarksBySubject(subjectId).size();
            } catch (Exception e2) {
                e2.printStackTrace();
                e2.toString();
                count = 0;
            } finally {
                if (databaseManager != null) {
                    databaseManager.close();
                }
            }
            if (count == 0) {
                bookmarkBadge.setText("");
            } else if (count > 99) {
                bookmarkBadge.setText("99+");
            } else {
                bookmarkBadge.setText("" + count);
            }
        }
        if (notesBadge != null) {
            LessonDbHelper lessonDbHelper = new LessonDbHelper(this);
            // Uses a parameterized query. The cursor and helper are closed right after counting,
            // before any view is touched.
            Cursor cursor = lessonDbHelper.getWritableDatabase().rawQuery("select * from table_notes where subId = ? ", new String[]{"" + subjectId});
            cursor.moveToFirst();
            cursor.getCount();
            int count2 = cursor.getCount();
            cursor.close();
            lessonDbHelper.close();
            if (count2 == 0) {
                notesBadge.setText("");
            } else {
                notesBadge.setText(count2 <= 99 ? "" + count2 : overflowText);
            }
        }
    }

    /**
     * notifBadge is assigned only in onCreateOptionsMenu, so before the menu exists this does
     * nothing.
     */
    public final void updateNotificationBadge() {
        if (notifBadge != null) {
            prefs.getClass();
            if (Prefs.sharedPreferences.getInt("notificationCount", 0) == 0) {
                notifBadge.setVisibility(View.GONE);
            } else {
                notifBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads POSITION, DOWNLOAD_FLAG, ALLPOSITION and SUBJECT from the returned intent. It
     * continues only for SUBJECT 1 with mathsFragment present or SUBJECT 2 with scienceFragment
     * present; anything else, including the default 0, returns. ALLPOSITION true refreshes that
     * whole list; otherwise the static updateSelection updates one row. A null intent is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            int position = data.getIntExtra("POSITION", 0);
            boolean flag = data.getBooleanExtra("DOWNLOAD_FLAG", false);
            boolean refreshAll = data.getBooleanExtra("ALLPOSITION", false);
            int sub = data.getIntExtra("SUBJECT", 0);
            LessonListFragment f = null;
            if ((sub != 1 || mathsFragment == null) && (sub != 2 || scienceFragment == null)) {
                testPrepFragment.getClass();
                return;
            }
            if (sub == 1) {
                f = mathsFragment;
            } else if (sub == 2) {
                f = scienceFragment;
            }
            if (refreshAll) {
                f.refreshList();
            } else if (f != null) {
                try {
                    LessonListFragment.updateSelection(position, sub, flag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A first press, while backPressCount is 0, dismisses the filmstrip update banner if it is
     * shown and clears its flags, then shows a red exit hint. The snackbar callback raises the
     * count when the snackbar appears and resets it when it disappears. A second press while the
     * hint is visible therefore finishes the activity; a press before it appears just shows
     * another hint.
     */
    @Override
    public final void onBackPressed() {
        if (this.backPressCount == 0) {
            prefs.getClass();
            if (Prefs.sharedPreferences.getBoolean("displayFilmstripUpdate", false)) {
                prefs.getClass();
                Prefs.sharedPreferences.edit().putBoolean("isMixPanelProgressSynched", false).apply();
                findViewById(R.id.updateInfoLayout).setVisibility(View.GONE);
                findViewById(R.id.updateInfoImg).clearAnimation();
                prefs.getClass();
                android.support.v4.media.CommonHelper.putBooleanPref(Prefs.sharedPreferences, "displayFilmstripUpdate", false);
            }
            Snackbar bar = Snackbar.make(coordinatorLayout, "Tap on 'Back' button again to exit StudyPal", Snackbar.LENGTH_LONG);
            bar.getView().setBackgroundColor(Color.RED);
            bar.show();
            Snackbar.Callback backPressCallback = new Snackbar.Callback() {
                @Override
                public final void onDismissed(Snackbar transientBottomBar, int event) {
                    LessonListActivity.this.backPressCount = 0;
                }

                @Override
                public final void onShown(Snackbar transientBottomBar) {
                    LessonListActivity.this.backPressCount++;
                }
            };
            bar.addCallback(backPressCallback);
            return;
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // MediaHelper.cacheReady receives the isTablet resource value. It is read again below to
        // choose landscape banner images, so tablets get both landscape orientation and
        // "sliderImageLand" URLs.
        super.onCreate(savedInstanceState);
        if (MediaHelper.cacheReady = getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        this.hostActivity = this;
        AnalyticsManager.getInstanceWithReset(this, true);
        setContentView(R.layout.activity_lesson_list);
        this.activityRef = this;
        // prefs must be set before any static Prefs read. The repeated prefs.getClass() calls in
        // this class only dereference prefs, throwing NullPointerException if it is null, and
        // change no state.
        Prefs instance = this.prefs = Prefs.getInstance(this);
        prefs.getClass();
        String firstName = Prefs.sharedPreferences.getString("fname", "null");
        prefs.getClass();
        String lastName = Prefs.sharedPreferences.getString("lname", "null");
        prefs.getClass();
        // Missing names read as the string "null". For example, a user with id 57 and no stored
        // names gets "null null:57".
        String fbName = firstName + " " + lastName + ":" + Prefs.getUserId();
        instance.getClass();
        Prefs.sharedPreferences.edit().putString("fbName", fbName).apply();
        // AssetSyncTask uses MediaHelper.appContext for asset access and file output.
        new AssetSyncTask().execute(new Void[0]);
        SqliteHelper userDbHelper = new SqliteHelper(this);
        prefs.getClass();
        // With no row for the user id, inserts one holding the id, the stored username and an
        // empty third value. Otherwise reads the stored username; if several rows match, the last
        // one read wins. When it is empty or not an email address, it is replaced with
        // Prefs.getEmailId().
        if (!userDbHelper.hasUserRecord(String.valueOf(Prefs.getUserId()))) {
            prefs.getClass();
            String userName = Prefs.getUser().username;
            String[] params = new String[3];
            prefs.getClass();
            params[0] = String.valueOf(Prefs.getUserId());
            params[1] = userName;
            params[2] = "";
            userDbHelper.insertUserRecord(params);
        } else {
            prefs.getClass();
            String userIdText = String.valueOf(Prefs.getUserId());
            Cursor cursor = (userDbHelper.database = userDbHelper.getReadableDatabase()).rawQuery("SELECT " + "usermgmt_username" + " FROM " + "usermgmt_table" + " WHERE " + "usermgmt_userid" + " = " + userIdText, null);
            String storedUserName;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                storedUserName = "";
                while (!cursor.isAfterLast()) {
                    storedUserName = cursor.getString(cursor.getColumnIndex("usermgmt_username"));
                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                storedUserName = "";
            }
            if (TextUtils.isEmpty(storedUserName) || !Patterns.EMAIL_ADDRESS.matcher(storedUserName).matches()) {
                String[] params2 = new String[2];
                prefs.getClass();
                params2[0] = String.valueOf(Prefs.getUserId());
                prefs.getClass();
                params2[1] = Prefs.getEmailId();
                try {
                    userDbHelper.database = userDbHelper.getWritableDatabase();
                    String updateQuery = "UPDATE usermgmt_table SET usermgmt_username = ? WHERE usermgmt_userid = ?";
                    userDbHelper.database.execSQL(updateQuery, new Object[]{params2[1], params2[0]});
                    userDbHelper.database.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        MediaHelper.appContext = this;
        prefs.getClass();
        Prefs.getUserId();
        this.coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_layout_coordinator);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.navigationView = (NavigationView) findViewById(R.id.navigation_view);
        View header = this.navigationView.getHeaderView(0);
        getResources().getStringArray(R.array.scienceLessonColors);
        Menu menu = this.navigationView.getMenu();
        bannerPager = (ViewPager) findViewById(R.id.viewPagerImage);
        downloadAllFab = (FloatingActionButton) findViewById(R.id.fabDownloadAll);
        prefs.getClass();
        Prefs.getCountry().equalsIgnoreCase("Indonesia");
        // The download-all button starts hidden; updateDownloadAllButton and the tab listener take
        // over its visibility afterwards.
        downloadAllFab.setVisibility(View.GONE);
        // Defaults to the built-in banners. isDefaultBanner becomes false only if the stored
        // "bannerSlider" JSON parses and says so. An empty or malformed string throws, is caught,
        // and leaves the resource-array banners to be built below.
        this.bannerUpdated = false;
        this.isDefaultBanner = true;
        try {
            prefs.getClass();
            String sliderJson = Prefs.sharedPreferences.getString("bannerSlider", "");
            JSONObject jsonObj = new JSONObject(sliderJson);
            this.bannerVersion = jsonObj.getInt("version");
            prefs.getClass();
            int savedSliderVersion = Prefs.sharedPreferences.getInt("lessonListSliderVersion", 0);
            this.isDefaultBanner = jsonObj.getBoolean("default");
            // A slider version differing from the saved "lessonListSliderVersion" flags the
            // banners as updated for ContentPagerAdapter2. For example, saved 2 and received 3 gives
            // bannerUpdated true.
            if (this.bannerVersion != savedSliderVersion) {
                this.bannerUpdated = true;
            }
            if (!this.isDefaultBanner) {
                this.bannerItems = new ArrayList<>();
                JSONArray bannerUrlArr = jsonObj.getJSONArray("bannerURL");
                for (int i = 0; i < bannerUrlArr.length(); i++) {
                    JSONObject bannerUrlObj = bannerUrlArr.getJSONObject(i);
                    BannerItem bannerItem = new BannerItem();
                    // Tablets use the landscape image field of each banner entry.
                    bannerItem.image = bannerUrlObj.getString(MediaHelper.cacheReady ? "sliderImageLand" : "sliderImage");
                    bannerItem.action = bannerUrlObj.getString("action");
                    bannerItem.target = bannerUrlObj.getString("target");
                    this.bannerItems.add(bannerItem);
                }
                setupBannerSlider(bannerUrlArr.length());
            }
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // The three resource arrays are read in parallel by index, so actions and targets must
        // have at least as many entries as images.
        if (this.isDefaultBanner) {
            String[] finalSliderImages = this.activityRef.getResources().getStringArray(R.array.lessonlistsliders_array);
            String[] sliderActions = this.activityRef.getResources().getStringArray(R.array.lessonlistsliders_actions_array);
            String[] sliderTargets = this.activityRef.getResources().getStringArray(R.array.lessonlistsliders_targets_array);
            this.bannerItems = new ArrayList<>();
            for (int i2 = 0; i2 < finalSliderImages.length; i2++) {
                BannerItem bannerItem2 = new BannerItem();
                bannerItem2.image = finalSliderImages[i2];
                bannerItem2.action = sliderActions[i2];
                bannerItem2.target = sliderTargets[i2];
                this.bannerItems.add(bannerItem2);
            }
            setupBannerSlider(finalSliderImages.length);
        }
        this.downloadManager = new MSDownloadManager(this);
        this.subjectMenuItem = menu.findItem(R.id.subject_name);
        menu.findItem(R.id.mySchool).setTitle(Html.fromHtml("StudyPal<sup>+</sup>"));
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        prefs.getClass();
        Prefs.sharedPreferences.getLong("signUpDate", 0L);
        DateFormat apiDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        try {
            apiDateFormat.parse("24/01/2017 12:00").getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        prefs.getClass();
        Prefs.getTimeLeft();
        prefs.getClass();
        long userId = Prefs.getUserId();
        Prefs.sharedPreferences.getBoolean("userPurchased" + userId, false);
        this.collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        ((AppBarLayout) findViewById(R.id.appbar)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public boolean isShow = false;
            public int scrollRange = -1;

            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (this.scrollRange == -1) {
                    this.scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (this.scrollRange + offset == 0) {
                    LessonListActivity.this.collapsingToolbar.setTitle("StudyPal");
                    this.isShow = true;
                    if (LessonListActivity.this.getSupportActionBar() != null) {
                        LessonListActivity.this.getSupportActionBar().setDisplayShowTitleEnabled(true);
                    }
                } else if (this.isShow) {
                    LessonListActivity.this.collapsingToolbar.setTitle(" ");
                    this.isShow = false;
                    if (LessonListActivity.this.getSupportActionBar() != null) {
                        LessonListActivity.this.getSupportActionBar().setDisplayShowTitleEnabled(false);
                    }
                }
            }
        });
        TextView user_name = (TextView) header.findViewById(R.id.username);
        prefs.getClass();
        // The drawer header greets the user as "Welcome " followed by the stored first name.
        androidx.recyclerview.widget.StyleHelper.appendAndShow(new StringBuilder("Welcome "), Prefs.getUser().firstName, user_name);
        prefs.getClass();
        this.currentUser = Prefs.getUser();
        this.profileImage = (CircleImageView) header.findViewById(R.id.profile_image);
        this.profilePicPath = this.currentUser.profilePic;
        this.subscriptionLayout = (LinearLayout) header.findViewById(R.id.subscriptionDetailsLay);
        this.subscriptionNameView = (TextView) header.findViewById(R.id.subscriptionName);
        this.subscriptionExpiryView = (TextView) header.findViewById(R.id.subscriptionExpiryDate);
        this.notesBadge = (TextView) this.navigationView.getMenu().findItem(R.id.notes).getActionView();
        this.bookmarkBadge = (TextView) this.navigationView.getMenu().findItem(R.id.bookmark).getActionView();
        this.showcaseLayout = (RelativeLayout) findViewById(R.id.rel_nav_ShowcaseViewlay);
        this.showcaseImage = (ImageView) findViewById(R.id.img_navigationShowcase);
        this.showcaseText = (TextView) findViewById(R.id.txt_navigationShowcase);
        ((ImageView) header.findViewById(R.id.goToEditProfile)).setOnClickListener(new ClickDispatcher(1, this));
        prefs.getClass();
        Prefs.getTimeLeft();
        prefs.getClass();
        Prefs.sharedPreferences.getString("subscriptionNameV2", "null");
        // Labelled block: the first matching case breaks out. Type 2 with time left shows the plan
        // name and expiry; a stored empty name hides the name line, while a missing key shows
        // "null". Type 1 with time left shows the trial expiry. For any other type, no time left
        // hides the section, and remaining time shows only the plan expiry.
        subscriptionInfo:
        {
            prefs.getClass();
            if (Prefs.getCurrentSubscriptionType() == 2) {
                prefs.getClass();
                if (Prefs.getTimeLeft() > 0L) {
                    this.subscriptionLayout.setVisibility(View.VISIBLE);
                    prefs.getClass();
                    if (Prefs.sharedPreferences.getString("subscriptionNameV2", "null").equals("")) {
                        this.subscriptionNameView.setVisibility(View.GONE);
                    } else {
                        TextView textView = this.subscriptionNameView;
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("Subscription Name:\n");
                        prefs.getClass();
                        sb4.append(Prefs.sharedPreferences.getString("subscriptionNameV2", "null"));
                        textView.setText(sb4.toString());
                    }
                    TextView textView2 = this.subscriptionExpiryView;
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("Subscription Expires On:\n");
                    prefs.getClass();
                    sb5.append(MediaHelper.formatDayMonthYear(Prefs.getExpiryDate()));
                    textView2.setText(sb5.toString());
                    break subscriptionInfo;
                }
            }
            prefs.getClass();
            if (Prefs.getCurrentSubscriptionType() == 1) {
                prefs.getClass();
                if (Prefs.getTimeLeft() > 0L) {
                    this.subscriptionLayout.setVisibility(View.VISIBLE);
                    this.subscriptionNameView.setText("Trial Period");
                    TextView textView3 = this.subscriptionExpiryView;
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append("Trial Expires On - ");
                    prefs.getClass();
                    sb6.append(MediaHelper.formatDayMonthYear(Prefs.getExpiryDate()));
                    textView3.setText(sb6.toString());
                    break subscriptionInfo;
                }
            }
            prefs.getClass();
            if (Prefs.getTimeLeft() <= 0L) {
                this.subscriptionLayout.setVisibility(View.GONE);
            } else {
                this.subscriptionLayout.setVisibility(View.VISIBLE);
                this.subscriptionNameView.setVisibility(View.GONE);
                prefs.getClass();
                Prefs.getExpiryDate();
                prefs.getClass();
                MediaHelper.formatDayMonthYear(Prefs.getExpiryDate());
                TextView textView4 = this.subscriptionExpiryView;
                StringBuilder sb7 = new StringBuilder();
                sb7.append("Plan Expires On:\n");
                prefs.getClass();
                sb7.append(MediaHelper.formatDayMonthYear(Prefs.getExpiryDate()));
                textView4.setText(sb7.toString());
            }
        }
        // The badge TextViews were just taken from the menu items' action views, so counts can be
        // filled now.
        updateBadgeCounts();
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // When the drawer first opens, "sidemenuState" is saved and DelayedTask(3) is posted after
        // 100 ms; later opens skip that. Every open refreshes the badges. Both callbacks move the
        // arrow fully open (1) or closed (0) and update the indicator's accessibility description
        // when the indicator is enabled.
        this.drawerToggle = new DrawerToggle(this, this.drawerLayout, this.toolbar) {
            @Override
            public final void onOpened() {
                LessonListActivity.this.prefs.getClass();
                if (!Prefs.sharedPreferences.getBoolean("sidemenuState", false)) {
                    LessonListActivity.this.prefs.getClass();
                    Prefs.sharedPreferences.edit().putBoolean("sidemenuState", true).apply();
                    new Handler().postDelayed(new DelayedTask(3, this), 100L);
                }
                LessonListActivity.this.prefs.getClass();
                Prefs.sharedPreferences.getString("PARTNER_PROGRAMME", "NA");
                LessonListActivity.this.updateBadgeCounts();
                setPosition(1.0f);
                if (indicatorEnabled) {
                    int description = openDescription;
                    delegate.setDescription(description);
                }
            }

            @Override
            public final void onClosed() {
                setPosition(0.0f);
                if (indicatorEnabled) {
                    int description = closeDescription;
                    delegate.setDescription(description);
                }
            }
        };
        prefs.getClass();
        long currentTimeStamp = Prefs.sharedPreferences.getLong("timestamp", 0L);
        // Takes the part of MSConstants.funQuizDate before "T", converts it to milliseconds and
        // compares it with the stored "timestamp". The fun-quiz entry shows only when the stored
        // timestamp is later.
        long releaseTime = Long.parseLong(MediaHelper.dateToMillis(MSConstants.funQuizDate.split("T")[0]));
        menu.findItem(R.id.mySchool).setVisible(!androidx.appcompat.widget.UiHelper.isAppDomain(prefs, "Indonesia"));
        menu.findItem(R.id.tutorial_videos).setVisible(!androidx.appcompat.widget.UiHelper.isAppDomain(prefs, "Indonesia"));
        menu.findItem(R.id.funQuiz).setVisible(currentTimeStamp > releaseTime);
        prefs.getClass();
        // While "displayFilmstripUpdate" is set, shows the update banner with a looping
        // three-frame animation, 500 ms per frame. Its close control and the first back press both
        // hide it.
        if (Prefs.sharedPreferences.getBoolean("displayFilmstripUpdate", false)) {
            RelativeLayout updateInfoLayout = (RelativeLayout) findViewById(R.id.updateInfoLayout);
            updateInfoLayout.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = new AnimationDrawable();
            animationDrawable.addFrame(getResources().getDrawable(R.drawable.update_img1), 500);
            animationDrawable.addFrame(getResources().getDrawable(R.drawable.update_img2), 500);
            animationDrawable.addFrame(getResources().getDrawable(R.drawable.update_img3), 500);
            animationDrawable.setOneShot(false);
            ImageView updateInfoImageView = (ImageView) findViewById(R.id.updateInfoImg);
            updateInfoImageView.setOnClickListener(null);
            updateInfoImageView.setBackground(animationDrawable);
            animationDrawable.start();
            findViewById(R.id.closeUpdateLayoutTxtVw).setOnClickListener(new FilmstripHideClickListener(this, updateInfoLayout, updateInfoImageView));
        }
        DrawerLayout drawerLayout3 = this.drawerLayout;
        DrawerToggle drawerToggle2 = this.drawerToggle;
        // Registers the toggle as a drawer listener by appending it to mListeners, creating the
        // list on first use. The null branch only dereferences drawerLayout.
        if (drawerToggle2 == null) {
            drawerLayout3.getClass();
        } else {
            if (drawerLayout3.mListeners == null) {
                drawerLayout3.mListeners = new ArrayList<>();
            }
            drawerLayout3.mListeners.add(drawerToggle2);
        }
        this.navigationView.setNavigationItemSelectedListener(new StorageResetListener(3, this));
        // Both maps must exist before parseLessonMapping and the getSelectedLessonIds calls below.
        this.scienceLessons = new SparseArray<>();
        this.mathsLessons = new SparseArray<>();
        Prefs.getInstance(this.hostActivity).getClass();
        if (Prefs.getCountry().equalsIgnoreCase("Indonesia")) {
            // Indonesian builds read their lesson mapping from a bundled asset per grade
            String lessonFile;
            // Grades 8, 9 and 10 have their own file; any other grade falls back to the grade-7
            // file.
            switch (MSConstants.GRADE_NUMBER) {
                case 8:
                    lessonFile = "lesson_indonesia_08.txt";
                    break;
                case 9:
                    lessonFile = "lesson_indonesia_09.txt";
                    break;
                case 10:
                    lessonFile = "lesson_indonesia_10.txt";
                    break;
                default:
                    lessonFile = "lesson_indonesia_07.txt";
                    break;
            }
            String output = "";
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(this.hostActivity.getResources().getAssets().open("csv/" + lessonFile)));
                while (true) {
                    String sCurrentline = bufferedReader.readLine();
                    if (sCurrentline == null) {
                        break;
                    }
                    // Lines are joined without line breaks, so the file must still parse as JSON
                    // on a single line. If reading fails, output stays "", parsing it throws a
                    // JSONException inside parseLessonMapping, and the maps stay empty.
                    output = output + sCurrentline;
                }
            } catch (IOException bEx) {
                bEx.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
            }
            parseLessonMapping(output);
        }
        // Bring the drawer indicator in line with the drawer's current state
        DrawerToggle actionBarDrawerToggle = this.drawerToggle;
        // Puts the arrow at 1 if the start drawer is open, otherwise 0, and picks the matching
        // content description. This keeps a drawer restored as open from showing a closed
        // indicator.
        View drawerView = actionBarDrawerToggle.drawerLayout.findDrawerWithGravity(Gravity.START);
        actionBarDrawerToggle.setPosition((drawerView != null ? actionBarDrawerToggle.drawerLayout.isDrawerOpen(drawerView) : false) ? 1.0f : 0.0f);
        if (actionBarDrawerToggle.indicatorEnabled) {
            ArrowDrawable arrowDrawable = actionBarDrawerToggle.arrowDrawable;
            View drawerView2 = actionBarDrawerToggle.drawerLayout.findDrawerWithGravity(Gravity.START);
            int contentDescRes = (drawerView2 != null ? actionBarDrawerToggle.drawerLayout.isDrawerOpen(drawerView2) : false)
                    ? actionBarDrawerToggle.openDescription : actionBarDrawerToggle.closeDescription;
            if (!actionBarDrawerToggle.warnedNoIndicator && !actionBarDrawerToggle.delegate.isNavigationVisible()) {
                actionBarDrawerToggle.warnedNoIndicator = true;
            }
            actionBarDrawerToggle.delegate.setIndicator(arrowDrawable, contentDescRes);
        }
        // With selectedLessonNo at 2 and subjectId at its default 2, the science fragment receives
        // the sub-lesson ids of science lesson 2. The maths fragment gets maths lesson 2 by
        // switching subjectId to 1 and back. When no mapping was loaded, SELECTED_LESSON is null.
        this.scienceFragment = new LessonListFragment();
        this.selectedLessonNo = 2;
        Bundle scienceBundle = new Bundle();
        scienceBundle.putInt("SUBJECT_ID", 2);
        scienceBundle.putString("SELECTED_LESSON", getSelectedLessonIds());
        this.scienceFragment.setArguments(scienceBundle);

        this.mathsFragment = new LessonListFragment();
        Bundle mathsBundle = new Bundle();
        mathsBundle.putInt("SUBJECT_ID", 1);
        int mainSubjectId = this.subjectId;
        this.subjectId = 1;
        mathsBundle.putString("SELECTED_LESSON", getSelectedLessonIds());
        this.subjectId = mainSubjectId;
        this.mathsFragment.setArguments(mathsBundle);

        this.testPrepFragment = new TestPrepListFragment();

        // Tab order is science at 0, maths at 1 and test prep at 2. The page listener and onResume
        // hide the download button for index 2, so reordering these tabs means updating those
        // checks.
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        LessonPagerAdapter adapter = new LessonPagerAdapter(getSupportFragmentManager());
        adapter.fragmentList.add(this.scienceFragment);
        adapter.titleList.add("SCIENCE");

        adapter.fragmentList.add(this.mathsFragment);
        adapter.titleList.add("MATHS");

        adapter.fragmentList.add(this.testPrepFragment);
        adapter.titleList.add("TEST PREP");

        this.viewPager.setAdapter(adapter);
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.addOnTabSelectedListener(new LessonTabSelectedListener(this));
        ((LinearLayout) ((LinearLayout) this.tabLayout.getChildAt(0)).getChildAt(2)).setBackgroundColor(MediaHelper.resolveValue(this, R.color.colorPrimaryDark));
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int i) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                LessonListActivity.this.updateDownloadAllButton();
                if (position == 2) {
                    LessonListActivity.this.findViewById(R.id.fabDownloadAll).setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.fabDownloadAll).setOnClickListener(new LessonListClickListener());
        this.collapsingToolbar.setTitle(" ");
        prefs.getClass();
        Prefs.sharedPreferences.getString("lastVisit", "");
        Calendar cal = Calendar.getInstance();
        // Overwrites "lastVisit" with the current local time in "yyyy-MM-dd HH:mm:ss" format on
        // each creation.
        String sLastVisit = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(cal.getTime());
        prefs.getClass();
        Prefs.sharedPreferences.edit().putString("lastVisit", sLastVisit).apply();
        Intent intent = getIntent();
        Uri uri = intent.getData();
        Objects.toString(uri);
        if (uri != null) {
            String params3 = uri.getQueryParameter("params");
            if (params3 != null) {
                try {
                    new JSONObject(params3.trim());
                    String str = MSConstants.appVersionKey;
                } catch (JSONException jsonException) {
                    jsonException.getMessage();
                }
            }
        }
        // The image downloader gets an HTTP cache of Integer.MAX_VALUE bytes. setSingletonInstance
        // throws IllegalStateException once a singleton exists, so on a later creation the first
        // instance stays in use and the exception is ignored.
        Picasso.Builder builder = new Picasso.Builder(this);
        builder.downloader(new OkHttp3Downloader(this, (long) Integer.MAX_VALUE));
        Picasso built = builder.build();
        built.setIndicatorsEnabled(true);
        built.setLoggingEnabled(true);
        try {
            Picasso.setSingletonInstance(built);
        } catch (IllegalStateException ex) {
        }
        if (getIntent().getBooleanExtra("offer", false)) {
            startActivity(new Intent(this, OffersActivity.class));
        }
        prefs.getClass();
        // For Indonesia, items are loaded by searching the mapped ids of selectedLessonNo for each
        // subject, with subjectId switched for each call and restored afterwards. Other countries
        // load each subject's full list.
        if (Prefs.getCountry().equals("Indonesia")) {
            this.subjectId = 1;
            this.subject1Items = LessonHomeItem.loadLessonHomeItemsBySearch(this, 1, getSelectedLessonIds());
            this.subjectId = 2;
            this.subject2Items = LessonHomeItem.loadLessonHomeItemsBySearch(this, 2, getSelectedLessonIds());
            this.subjectId = mainSubjectId;
        } else {
            this.subject1Items = LessonHomeItem.loadLessonHomeItems(1, this);
            this.subject2Items = LessonHomeItem.loadLessonHomeItems(2, this);
        }
        // These calls rely on state set above. scheduleLessonPrompts needs the item lists,
        // promptPhoneNumber needs currentUser, and registerFcmToken needs hostActivity. The result
        // upload is started last.
        scheduleLessonPrompts();
        new Handler().postDelayed(new ButtonResetTask(1, this), 500L);
        showVersionUpdateDialog();
        registerFcmToken();
        promptPhoneNumber();
        checkLowMemory();
        prefs.getClass();
        Prefs.getCountry().equalsIgnoreCase("india");
        findViewById(R.id.logoutOverlayTxt).setOnClickListener(new DialogClickListener(this, 0));
        prefs.getClass();
        Prefs.sharedPreferences.getBoolean("contentUpdateDialogStatus", false);
        requestPermissions();
        new ResultSyncTask(this).execute(new JSONObject[0]);
    }

    /**
     * notifBadge is first assigned here, so updateNotificationBadge has effect only after the menu
     * is created. The notification action view gets its own click listener, which is why
     * onOptionsItemSelected skips that id.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem notificationItem = menu.findItem(R.id.notification);
        MenuItem fabMenuItem = menu.findItem(R.id.actionFeedback);
        View notificationView = notificationItem.getActionView();
        fabMenuItem.setVisible(true);
        this.notifBadge = (ImageView) notificationView.findViewById(R.id.notif_count);
        prefs.getClass();
        if (Prefs.sharedPreferences.getInt("notificationCount", 0) == 0) {
            this.notifBadge.setVisibility(View.GONE);
        }
        notificationView.setOnClickListener(new ActionClickListener(this, 2));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Saves the current wall-clock time as "gmtTime". updateLockOverlay compares it with the clock
     * while offline to detect a device time set backwards.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        long gmtTime = System.currentTimeMillis();
        this.prefs.getClass();
        SharedPreferences sharedPreferences = Prefs.sharedPreferences;
        if (sharedPreferences != null) {
            sharedPreferences.edit().putLong("gmtTime", gmtTime).apply();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Lock mode 0 is LOCK_MODE_UNLOCKED. When updateLockOverlay has locked the drawer, the
        // home button does not toggle it and the item falls through to the checks below.
        if (this.drawerLayout.getDrawerLockMode(Gravity.LEFT) == 0) {
            DrawerToggle drawerToggle2 = this.drawerToggle;
            drawerToggle2.getClass();
            boolean retval;
            if (item != null && item.getItemId() == android.R.id.home && drawerToggle2.indicatorEnabled) {
                drawerToggle2.toggle();
                retval = true;
            } else {
                retval = false;
            }
            if (retval) {
                return true;
            }
        }
        int itemId = item.getItemId();
        // Notification and chat are excluded from the switch. Chat is handled in the else branch;
        // notification taps go through the listener set in onCreateOptionsMenu.
        if (itemId != R.id.notification && itemId != R.id.chat) {
            CoordinatorLayout coordinatorLayout4 = this.coordinatorLayout;
            int subject = this.subjectId;
            switch (itemId) {
                case R.id.actionFeedback:
                    MSConstants.feedbackFlag = false;
                    new FeedbackDialog(this, null, 0, 0, coordinatorLayout4, subject, "global", 1, "i");
                    break;
                case R.id.actionOurStory: {
                    Intent intent = new Intent(this, OurStoryActivity.class);
                    try {
                        startActivity(intent);
                        break;
                    } catch (ActivityNotFoundException ex) {
                        break;
                    }
                }
                case R.id.actionRateAndReview:
                    try {
                        RatingUtils.showRatingDialog(this);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                case R.id.actionRateUs:
                    AnalyticsManager.getInstance(this).logAppRating();
                    RatingUtils.openPlayStore(this);
                    break;
                case R.id.actionShare:
                    AnalyticsManager.getInstance(this).logAppSharing();
                    // Sharing goes ahead only when PermissionHelper reports storage permission;
                    // otherwise the item does nothing here.
                    if (PermissionHelper.hasStoragePermission(this)) {
                        RatingUtils.shareApp(this);
                    }
                    break;
                default:
                    break;
            }
        } else if (itemId == R.id.chat) {
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance(this);
            // The chat event is logged only for a signed-in user, but the chat screen opens
            // either way.
            if (analyticsManager.isLoggedIn()) {
                try {
                    JSONObject eventData = new JSONObject();
                    eventData.put("LongDate", System.currentTimeMillis());
                    eventData.put("Date", AnalyticsManager.currentTimestamp());
                    eventData.put("DeviceId", MediaHelper.getAndroidId(analyticsManager.context));
                    analyticsManager.logEvent("ChatBot", eventData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            startActivity(new Intent(this, AutoChatActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Reloads the profile picture from the stored file path whenever one is set, so an edit
        // made elsewhere shows on return.
        String picPath = this.currentUser.profilePic;
        this.profilePicPath = picPath;
        if (picPath != null && !picPath.equals("")) {
            Bitmap bitmap = BitmapFactory.decodeFile(this.profilePicPath);
            this.profileImage.setImageBitmap(bitmap);
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.extractionReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Pairs with the registrations in onResume, so the receivers are active only while the
        // activity is in the foreground.
        unregisterReceiver(this.messageReceiver);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        System.gc();
        // Drawer entries are recomputed on each resume from the user's stored location. For an
        // India user with a real state and city, the city's "targetable" value in the city-list
        // asset chooses home demo (1) or callback (anything else). An unset state or city shows
        // callback, and other countries hide both. If the state or city is not found, the entries
        // keep their current visibility.
        new NetworkCheckTask(this).execute(new JSONObject[0]);
        try {
            Menu drawerMenu = this.navigationView.getMenu();
            String cityJson = MediaHelper.readAssetText(MSConstants.CITY_LIST_ASSET);
            prefs.getClass();
            String state = Prefs.getUser().state;
            prefs.getClass();
            String city = Prefs.getUser().city;
            prefs.getClass();
            if (Prefs.getUser().country.toLowerCase().equals("india")) {
                if (state.length() > 0 && !state.equals("Select State") && city.length() > 0 && !city.equals("Select City")) {
                    JSONArray cityList = new JSONArray(cityJson);
                    for (int i = 0; i < cityList.length(); i++) {
                        JSONObject stateObject = cityList.optJSONObject(i);
                        if (state.equals(stateObject.optString("state_name"))) {
                            JSONArray cityArray = stateObject.optJSONArray("city");
                            for (int j = 0; j < cityArray.length(); j++) {
                                JSONObject cityObj = cityArray.optJSONObject(j);
                                if (city.equals(cityObj.optString("city_name"))) {
                                    if (cityObj.optInt("targetable") == 1) {
                                        drawerMenu.findItem(R.id.homedemo).setVisible(true);
                                        drawerMenu.findItem(R.id.callback).setVisible(false);
                                        // This break leaves only the city loop; the outer loop
                                        // goes on checking the remaining states.
                                        break;
                                    }
                                    drawerMenu.findItem(R.id.homedemo).setVisible(false);
                                    drawerMenu.findItem(R.id.callback).setVisible(true);
                                }
                            }
                        }
                    }
                } else {
                    drawerMenu.findItem(R.id.homedemo).setVisible(false);
                    drawerMenu.findItem(R.id.callback).setVisible(true);
                }
            } else {
                drawerMenu.findItem(R.id.homedemo).setVisible(false);
                drawerMenu.findItem(R.id.callback).setVisible(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        updateBadgeCounts();
        updateNotificationBadge();
        this.profilePicPath = this.currentUser.profilePic;
        ((NotificationManager) getSystemService("notification")).cancel(9);
        String str = this.profilePicPath;
        if (str != null && !str.equals("")) {
            Bitmap bitmap = BitmapFactory.decodeFile(this.profilePicPath);
            this.profileImage.setImageBitmap(bitmap);
        }
        try {
            // From API 33 the receiver is registered with an explicit exported flag. A
            // registration failure is swallowed, and receiversActive is still set below.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(this.messageReceiver, new IntentFilter("unique_name"), Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(this.messageReceiver, new IntentFilter("unique_name"));
            }
        } catch (Exception ex) {
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(this.extractionReceiver, new IntentFilter("BgExtractionReceiver"));
        this.receiversActive = true;
        updateLockOverlay();
        // A cancelled Timer cannot be reused, so onStop drops it and each start after a stop gets
        // a new one. Its task first runs 3.5 s after creation and then every 3.5 s.
        if (this.refreshTimer == null) {
            this.refreshTimer = new Timer();
            this.refreshTimer.schedule(new UiRefreshTimerTask(this), 3500L, 3500L);
        }
        updateDownloadAllButton();
        // The download button stays hidden while the test prep tab at index 2 is showing.
        if (this.viewPager.getCurrentItem() == 2) {
            findViewById(R.id.fabDownloadAll).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResumeFragments() {
        // Refreshes both lesson lists each time fragments resume, so download states changed
        // elsewhere appear. Each fragment is skipped when null.
        super.onResumeFragments();
        updateNotificationBadge();
        LessonListFragment lessonListFragment = this.scienceFragment;
        if (lessonListFragment != null) {
            lessonListFragment.refreshList();
        }
        LessonListFragment lessonListFragment2 = this.mathsFragment;
        if (lessonListFragment2 != null) {
            lessonListFragment2.refreshList();
        }
        TestPrepListFragment tf2 = this.testPrepFragment;
        if (tf2 != null) {
            tf2.getClass();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Timer timer = this.refreshTimer;
        if (timer != null) {
            timer.cancel();
            this.refreshTimer = null;
        }
    }

    /**
     * Builds the banner adapter from the current bannerItems and the version flags, sizes the dot
     * row and listens for page changes. Any exception, including one from createDotIndicators, is
     * printed and leaves the slider partly set up.
     */
    public final void setupBannerSlider(int imagesSize) {
        try {
            ContentPagerAdapter2 pagerAdapter = new ContentPagerAdapter2(getSupportFragmentManager(), this.bannerItems, this.isDefaultBanner, this.bannerUpdated, this.bannerVersion);
            bannerPager.setAdapter(pagerAdapter);
            this.bannerCount = imagesSize;
            createDotIndicators();
            bannerPager.addOnPageChangeListener(new LessonPageChangeListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds one dot per banner with 4-pixel side margins and center gravity (17 is Gravity.CENTER),
     * then marks the first dot selected. With bannerCount 0, dotViews[0] throws and
     * setupBannerSlider's catch handles it.
     */
    public final void createDotIndicators() {
        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        this.dotViews = new ImageView[this.bannerCount];
        for (int i = 0; i < this.bannerCount; i++) {
            this.dotViews[i] = new ImageView(this);
            this.dotViews[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = 17;
            params.setMargins(4, 0, 4, 0);
            dotLayout.addView(this.dotViews[i], params);
        }
        this.dotViews[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    public final void checkLowMemory() {
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
            Runtime.getRuntime();
            // Available memory is given in bytes, and 1.073741824E9 is 2^30 bytes. For example,
            // 805306368 bytes gives 0.75, which is under 1.0, so a warning showing "0.75 GB"
            // appears.
            double freeInGb = ((double) mi.availMem) / 1.073741824E9d;
            if (freeInGb < 1.0d) {
                showSnackbar("Your device's RAM(available " + String.format("%.2f", Double.valueOf(freeInGb)) + " GB) is running low, please reduce up your RAM usage by quitting programs you aren't using, restarting your device, uninstalling unneeded programs, and scanning for any malware that may be on your device. May be due to low RAM application will not behave properly.");
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Runs on a background thread. Once per install it copies "vo.json" from the asset root into
     * app-private storage in 1 KB chunks, setting "VO_SAVED" only after a copy that finished
     * without an IOException. It then queues a request for the merged voice-over file with
     * VoiceOverResponseCallback. Finally it applies the help-video configuration stored under
     * "screeHelpVideo".
     */
    public final class AssetSyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void... voids) {
            LessonListActivity.this.prefs.getClass();
            SharedPreferences sharedPreferences = Prefs.sharedPreferences;
            boolean isCopyCompleteVoiceOver = Boolean.valueOf(sharedPreferences.getBoolean("VO_SAVED", false));
            if (!isCopyCompleteVoiceOver) {
                AssetManager assetManager = MediaHelper.appContext.getAssets();
                String[] files = null;
                try {
                    files = assetManager.list("");
                } catch (IOException e) {
                }
                if (files != null) {
                    for (String filename : files) {
                        if (filename.equalsIgnoreCase("vo.json")) {
                            InputStream inputStream = null;
                            FileOutputStream fileOutputStream = null;
                            try {
                                inputStream = assetManager.open(filename);
                                // Mode 0 is MODE_PRIVATE, so the copy overwrites any earlier
                                // partial file of the same name.
                                fileOutputStream = MediaHelper.appContext.openFileOutput(filename, 0);
                                byte[] buffer = new byte[1024];
                                while (true) {
                                    int read = inputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    fileOutputStream.write(buffer, 0, read);
                                }
                                Prefs.getInstance(MediaHelper.appContext).getClass();
                                Prefs.sharedPreferences.edit().putBoolean("VO_SAVED", true).apply();
                            } catch (IOException e2) {
                            } finally {
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (IOException e3) {
                                    }
                                }
                                if (fileOutputStream != null) {
                                    try {
                                        fileOutputStream.close();
                                    } catch (IOException e4) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
            LessonListActivity activity = LessonListActivity.this;
            activity.getClass();
            HTTPRequestGenerator.getInstance().build().getResponseGETRequest("https://storage.example/delivery/single_source/merged_vo_v.1.2/merged_vo.json").enqueue(new VoiceOverResponseCallback(activity));
            LessonListActivity helpActivity = LessonListActivity.this;
            helpActivity.getClass();
            try {
                helpActivity.prefs.getClass();
                String videoCache = Prefs.sharedPreferences.getString("screeHelpVideo", "");
                JSONObject jsonObject = new JSONObject(videoCache);
                helpActivity.prefs.getClass();
                int version = Prefs.sharedPreferences.getInt("helpVideoFileVersion", 0);
                // The display flag is saved every run. The screen-title rows are rewritten only
                // when the configured version is higher than the saved "helpVideoFileVersion". The
                // new version is saved before the rows are written, so an exception partway
                // through is not retried on the next run.
                boolean isDisplayHelpVideo = jsonObject.getBoolean("display_help_video");
                helpActivity.prefs.getClass();
                Prefs.sharedPreferences.edit().putBoolean("showHelpVideo", isDisplayHelpVideo).apply();
                if (isDisplayHelpVideo && jsonObject.has("helpVideos") && version < jsonObject.optInt("version")) {
                    JSONArray helpVideoJsonArray = jsonObject.getJSONArray("helpVideos");
                    Prefs localPrefs32 = helpActivity.prefs;
                    int newVersion = jsonObject.optInt("version");
                    localPrefs32.getClass();
                    Prefs.sharedPreferences.edit().putInt("helpVideoFileVersion", newVersion).apply();
                    SQLiteDatabase sqLeDB = new SystemDbHelper(helpActivity).getWritableDatabase();
                    if (helpVideoJsonArray != null && helpVideoJsonArray.length() > 0) {
                        for (int i = 0; i < helpVideoJsonArray.length(); i++) {
                            JSONObject object = helpVideoJsonArray.getJSONObject(i);
                            int topicId = object.getInt("topic_id");
                            String appVersion = MSConstants.appVersionKey;
                            String key;
                            // Picks a suffix from the topic id range. 1–99 gives "_8"; 101–199 or
                            // 301–399 gives "_9"; 201–299 or 501–599 gives "_10". Every other id,
                            // for example 0, 100, 200, 450 or 600, gives "_7". Tracing 450: the
                            // second condition is true and the inner condition is true, so it gets
                            // "_7".
                            if (topicId > 0 && topicId < 100) {
                                key = "_8";
                            } else if ((topicId < 101 || topicId > 199) && (topicId < 301 || topicId > 399)) {
                                if ((topicId < 201 || topicId > 299) && (topicId < 501 || topicId > 599)) {
                                    key = "_7";
                                } else {
                                    key = "_10";
                                }
                            } else {
                                key = "_9";
                            }
                            object.getInt("screen_id");
                            object.getString("video_code");
                            SystemDbHelper.updateScreenTitle(sqLeDB, object.getInt("screen_id"), object.getString("video_code"), key);
                        }
                    }
                    sqLeDB.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Moves syncPendingResults off the main thread, because it performs network posts and database
     * access. onCreate starts it as its last step.
     */
    public final class ResultSyncTask extends AsyncTask<JSONObject, Void, Void> {
        public Context context;

        public ResultSyncTask(Context context) {
            this.context = context;
        }

        @Override
        public final Void doInBackground(JSONObject... jsonObjects) {
            LessonListActivity.this.syncPendingResults();
            try {
                LessonListActivity.this.syncPendingResults();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Keeps fragments and tab titles in two parallel lists. Every add must append to both in the
     * same order, because getPageTitle reads titleList at the same position as getItem reads
     * fragmentList.
     */
    public final class LessonPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public final ArrayList<Fragment> fragmentList = new ArrayList<>();
        public final ArrayList<String> titleList = new ArrayList<>();

        public LessonPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            return this.fragmentList.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return this.fragmentList.get(position);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return this.titleList.get(position);
        }
    }
}

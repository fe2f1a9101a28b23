/*
 * Routes navigation-drawer menu selections from a NavigationView to the screens and dialogs of a
 * LessonListActivity. onMenuItemSelected reads the view's listener and casts it to reach the
 * target activity. It then closes the drawer, derives a subject id from the visible pager page,
 * and switches on the item id. Each case starts an activity, shows a confirmation or trial-access
 * alert, or builds the result-lookup dialog. Static state is shared with other code:
 * MSConstants.currentSubjectId and GlossaryDbConfig.databaseName are written here before the
 * screens that depend on them start.
 */
package com.google.android.material.navigation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsManager;
import app.database.GlossaryDbConfig;
import app.listeners.DialogButtonListener;
import app.listeners.DialogClickListener;
import app.listeners.DialogKeyListener;
import app.listeners.LessonListClickListener2;
import app.listeners.LessonListDialogListener;
import app.listeners.LessonTypeSelectedListener;
import app.listeners.ActionClickListener3;
import app.task2.SchoolListTask;
import app.task2.SectionListTask;
import java.util.ArrayList;
import app.transport.store.StorageResetListener;
import app.util2.DialogUtils;
import app.util2.MediaHelper;
import app.util2.GridSpacingDecoration;
import app.util2.PermissionHelper;
import app.util2.RatingUtils;

import com.bradenor.dalbetro.activity.BookmarkActivity;
import com.bradenor.dalbetro.activity.ChangePasswordActivity;
import com.bradenor.dalbetro.activity.FunQuizActivity;
import com.bradenor.dalbetro.activity.GlossaryActivity;
import com.bradenor.dalbetro.activity.HelpActivity;
import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.activity.NotesActivity;
import com.bradenor.dalbetro.activity.OurAppsActivity;
import com.bradenor.dalbetro.activity.OurStoryActivity;
import com.bradenor.dalbetro.activity.PassbookActivity;
import com.bradenor.dalbetro.activity.Profile;
import com.bradenor.dalbetro.activity.ReferAFriendActivity;
import com.bradenor.dalbetro.activity.Request_HomedemoCallback;
import com.bradenor.dalbetro.activity.RevisiontoolActivity;
import com.bradenor.dalbetro.activity.SolvedQuestionActivityMaths;
import com.bradenor.dalbetro.activity.SolvedQuestionActivityScience;
import com.bradenor.dalbetro.activity.TutorialVideosActivity;
import com.bradenor.dalbetro.activity.UserAnalyticsActivity;
import com.bradenor.dalbetro.billing.BuySubscriptionActivity;
import com.bradenor.dalbetro.billing.NewOrderHistory;
import com.bradenor.dalbetro.billing.NewOrderHistoryIndo;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.myschool.MySchoolActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

public final class a_2 implements MenuBuilder.Callback {

  /**
   * The navigation view whose listener is read on every selection; it is set only by the
   * constructor and is final.
   */
  public final NavigationView a;

  public a_2(NavigationView navigationView) {
    a = navigationView;
  }

  @Override
  public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {


    // With no listener set, none of the routing runs and false is returned, so the menu treats the
    // selection as unhandled.
    NavigationView.OnNavigationItemSelectedListener listener = a.listener;
    if(listener != null) {



        // Precondition: the listener must be a StorageResetListener whose target is a
        // LessonListActivity, or these casts throw ClassCastException; every case below works
        // through this activity.
        LessonListActivity activity = (LessonListActivity) ((StorageResetListener) listener).target;
        ViewPager bannerPager = LessonListActivity.bannerPager;

        item.isChecked();
        // Flips the item's checked state, though the item is unchecked again just before
        // returning.
        if (item.isChecked()) {
            item.setChecked(false);
        } else {
            item.setChecked(true);
        }
        // The drawer is closed before the switch, so it shuts for every item, including ids that
        // fall to the default case.
        activity.drawerLayout.closeDrawers(false);
        // The subject id is set before the switch because many cases pass activity.subjectId as
        // the SUBJECT_ID extra. Page 1 gives 1; page 0, 2 or any other page gives 2. Both the
        // static MSConstants value and the activity field are updated, so other code reading
        // either sees the same id.
        if (activity.viewPager.getCurrentItem() == 1) {
            MSConstants.currentSubjectId = 1;
            activity.subjectId = 1;
        } else {
            MSConstants.currentSubjectId = 2;
            activity.subjectId = 2;
        }
        item.toString();
        item.getItemId();

        // Each case starts a screen, shows a dialog, or shows an alert; a break inside a nested if
        // leaves the whole switch, skipping the launch that follows it.
        switch (item.getItemId()) {


            //PASSBOOK
            case R.id.pass_book:
                Intent passbookIntent = new Intent(activity, PassbookActivity.class);
                activity.startActivity(passbookIntent);
                break;

            case R.id.orders:
                // When isAppDomain matches "india" for the activity's prefs, NewOrderHistory
                // opens; for any other result NewOrderHistoryIndo opens.
                if (androidx.appcompat.widget.UiHelper.isAppDomain(activity.prefs, "india")) {
                    Intent orderhistory = new Intent(activity,
                            NewOrderHistory.class);
                    activity.startActivity(orderhistory);
                } else {
                    Intent orderhistory = new Intent(activity,
                            NewOrderHistoryIndo.class);
                    activity.startActivity(orderhistory);
                }
                break;

            case R.id.mySchool:
                activity.drawerLayout.closeDrawers(false);
                Intent myschoolintent = new Intent(activity, MySchoolActivity.class);
                activity.startActivity(myschoolintent);
                break;


            //ANALYTICS
            case R.id.analytics:

                Intent application = new Intent(activity, UserAnalyticsActivity.class);
                // The analytics screen receives the subject id derived from the pager page, 1 or
                // 2.
                application.putExtra("SUBJECT_ID", activity.subjectId);
                activity.startActivity(application);
                break;

            case R.id.rate_app:
                // The rating event is logged before RatingUtils.openPlayStore is called, so it is
                // recorded even if that call fails.
                AnalyticsManager.getInstance(activity.activityRef)
                        .logAppRating();

                RatingUtils.openPlayStore(activity.activityRef);
                break;
            case R.id.share_app:
                AnalyticsManager.getInstance(activity.activityRef)
                        .logAppSharing();
                // Sharing is logged before the permission check; when hasStoragePermission returns
                // false, this case starts no screen.
                if(PermissionHelper.hasStoragePermission(activity)){
                Intent sendFeedBack = new Intent(activity,
                        ReferAFriendActivity.class);
                activity.startActivity(sendFeedBack);
                }
                break;


            //Help
            case R.id.help:
                AnalyticsManager.getInstance(activity.activityRef).logHelpScreen();
                Intent selectIntent = new Intent(activity, HelpActivity.class);
                activity.startActivity(selectIntent);
                break;
            //Revision Tool
            case R.id.revision_tool:

                // Trial users (subscription type 1) are blocked unless the trial flag is set. The inner break leaves the
                // whole switch, so nothing is launched.
                if (Prefs.getCurrentSubscriptionType() == 1) {
                    if (!Prefs.sharedPreferences.getBoolean("trialRTEnabled", false)) {
                        DialogUtils.showAlert(activity, activity.getResources().getString(
                                R.string.trial_user_access_msg));
                        break;
                    }
                }
                // The revision database is picked by page: page 0 uses the general file and page 1
                // the maths file. On any other page neither branch runs, so the static name keeps
                // whatever value was last set.
                if (activity.viewPager.getCurrentItem() == 0) {
                    GlossaryDbConfig.databaseName = "ms_glossary_revision.db";
                } else if (activity.viewPager.getCurrentItem() == 1) {
                    GlossaryDbConfig.databaseName = "ms_glossary_revision_math.db";
                }
                Intent revisiontool = new Intent(activity, RevisiontoolActivity.class);
                revisiontool.putExtra("SUBJECT_ID", activity.subjectId);
                // Started for a result with request code 100, the same code the bookmark screen
                // uses below.
                activity.startActivityForResult(revisiontool, 100);
                break;

            //bookmark
            case R.id.bookmark:
                Intent bookmarks = new Intent(activity, BookmarkActivity.class);
                bookmarks.putExtra("SUBJECT_ID", activity.subjectId);
                // Shares request code 100 with the revision tool, so the activity's result
                // handling gets the same code from both screens.
                activity.startActivityForResult(bookmarks, 100);
                break;

            //notes
            case R.id.notes:
                Intent notes = new Intent(activity, NotesActivity.class);
                notes.putExtra("SUBJECT_ID", activity.subjectId);
                activity.startActivity(notes);
                break;

            //funquiz
            case R.id.funQuiz:
                AnalyticsManager.getInstance(activity.activityRef).logHelpScreen();
                Intent funQuiz = new Intent(activity, FunQuizActivity.class);
                funQuiz.putExtra("SUBJECT_ID", activity.subjectId);
                activity.startActivity(funQuiz);
                break;

            //glossary
            case R.id.glossary:

                // This trial gate reads the trialGLEnabled flag; when it is false, the alert shows
                // and no glossary screen starts.
                if (Prefs.getCurrentSubscriptionType() == 1) {
                    if (!Prefs.sharedPreferences.getBoolean("trialGLEnabled", false)) {
                        DialogUtils.showAlert(activity, activity.getResources().getString(
                                R.string.trial_user_access_msg));
                        break;
                    }
                }
                // Unlike the revision tool, every page other than 1 falls to the general database,
                // so the name is always set here. For example, page 2 selects
                // ms_glossary_revision.db.
                if (activity.viewPager.getCurrentItem() == 1) {
                    GlossaryDbConfig.databaseName = "ms_glossary_revision_math.db";
                } else {
                    GlossaryDbConfig.databaseName = "ms_glossary_revision.db";
                }
                Intent glossary = new Intent(activity, GlossaryActivity.class);
                glossary.putExtra("SUBJECT_ID", activity.subjectId);
                activity.startActivity(glossary);
                break;


            case R.id.tutorial_videos:
                // Connectivity is checked first, so offline users get the failure_response alert
                // whatever their subscription. Online users with subscription type 1 are always
                // blocked here, with no trial flag that can let them through.
                if (MediaHelper.isConnected()) {
                    if (Prefs.getCurrentSubscriptionType() == 1) {
                        DialogUtils.showAlert(activity, activity.getResources().getString(
                                R.string.trial_user_access_msg));
                        break;
                    } else {
                        Intent introvideoIntent = new Intent(activity, TutorialVideosActivity.class);
                        introvideoIntent.putExtra("SUBJECT_ID", activity.subjectId);
                        activity.startActivity(introvideoIntent);
                    }
                } else {
                    DialogUtils.showAlert(activity, activity.getResources().getString(
                            R.string.failure_response));
                }
                break;
            case R.id.solved_questions:
                Intent solvedQIntent = null;
                // This trial gate goes through Prefs.isTrialSqEnabled rather than reading a
                // preference key directly.
                if (Prefs.getCurrentSubscriptionType() == 1) {
                    if (!Prefs.isTrialSqEnabled()) {
                        DialogUtils.showAlert(activity, activity.getResources().getString(
                                R.string.trial_user_access_msg));
                        break;
                    }
                }

                // Page 1 opens the maths screen and any other page opens the science screen,
                // mirroring the subject-id rule above.
                if (activity.viewPager.getCurrentItem() == 1) {
                    solvedQIntent = new Intent(activity, SolvedQuestionActivityMaths.class);
                } else {
                    solvedQIntent = new Intent(activity, SolvedQuestionActivityScience.class);
                }
                solvedQIntent.putExtra("LESSON_SPECIFIC", false);
                solvedQIntent.putExtra("SUBJECT_ID", activity.subjectId);
                activity.startActivity(solvedQIntent);
                break;

            //profile
            case R.id.go_to_profile:
                Intent profile = new Intent(activity, Profile.class);
                activity.startActivity(profile);
                break;

            case R.id.homedemo:

                activity.drawerLayout.closeDrawers(false);
                Intent i = new Intent(activity, Request_HomedemoCallback.class);
                // The From extra tells Request_HomedemoCallback which item opened it: 2 for this
                // item and 1 for the callback item.
                i.putExtra("From", 2);
                activity.startActivity(i);


                break;
            case R.id.wallet:
                // Setting the country of the user while viewing the wallet screen
                String country = Prefs.getCountry();

                // An empty country leaves the user unchanged. Only a case-insensitive match on
                // "indonesia" copies the stored country onto the user object before the
                // subscription screen opens.
                if (!country.equalsIgnoreCase("")) {
                    if (country.equalsIgnoreCase("indonesia")) {
                        Prefs.getUser().country = country;
                    }
                }

                Intent intent5 = new Intent(activity, BuySubscriptionActivity.class);
                activity.startActivity(intent5);
                break;

            case R.id.go_to_our_story:
                Intent story = new Intent(activity, OurStoryActivity.class);
                activity.startActivity(story);
                break;

            case R.id.change_password:

                Intent changePassword = new Intent(activity, ChangePasswordActivity.class);
                activity.startActivity(changePassword);
                break;

            case R.id.ratereview_app:
                // Exceptions from showRatingDialog are printed and swallowed, so the handler still
                // returns true.
                try {
                    RatingUtils.showRatingDialog(activity.activityRef);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.logout:

                // Logging out happens only through the positive button's LessonListDialogListener
                // with code 1; the negative button has no listener, so Cancel just dismisses the
                // dialog.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.logout)
                        .setMessage(R.string.logoutMessage)
                        .setPositiveButton(R.string.logout, new LessonListDialogListener(activity, 1))
                        .setNegativeButton(R.string.cancel, null).show();

                break;

            case R.id.callback:
                activity.drawerLayout.closeDrawers(false);
                Intent callback = new Intent(activity, Request_HomedemoCallback.class);
                callback.putExtra("From",
                        1);
                activity.startActivity(callback);

                break;
            case R.id.other_apps:
                activity.drawerLayout.closeDrawers(false);
                Intent ourApps = new Intent(activity, OurAppsActivity.class);
                activity.startActivity(ourApps);
                break;

            case R.id.deleteAccount:

                // Deletion runs only through the positive button's DialogButtonListener with code
                // 1; Cancel has no listener and only dismisses.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.delete_account)
                        .setMessage(R.string.deleteMessage)
                        .setPositiveButton(R.string.deleteAccount, new DialogButtonListener(activity, 1))
                        .setNegativeButton(R.string.cancel, null).show();

                break;

            case R.id.result:
                activity.drawerLayout.closeDrawers(false);


                // Any exception while building the result dialog is printed and swallowed, so the
                // dialog may never show, yet the selection still counts as handled.
                try {
                    // The dialog and its views are stored in activity fields rather than locals so
                    // the listeners attached below, which receive the activity, can reach them
                    // later.
                    activity.progressDialog = new Dialog(activity);
                    activity.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    activity.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            android.graphics.Color.TRANSPARENT));
                    activity.progressDialog.setContentView(R.layout.dialog_checkresult);
                    // Touches outside the dialog do not dismiss it; closing goes through the
                    // cancel views or DialogKeyListener.
                    activity.progressDialog.setCanceledOnTouchOutside(false);

                    activity.schoolAutoComplete = (AutoCompleteTextView) activity.progressDialog
                            .findViewById(R.id.actv_school);
                    Spinner section = (Spinner) activity.progressDialog.findViewById(R.id.sp_section);
                    TextView cancel = (TextView) activity.progressDialog.findViewById(R.id.txt_cancel);
                    TextView cancelNew = (TextView) activity.progressDialog.findViewById(R.id.txt_cancelnew);
                    TextView getResult = (TextView) activity.progressDialog.findViewById(R.id.txt_getresult);
                    activity.footerLabel = (TextView) activity.progressDialog.findViewById(R.id.txt_class);
                    activity.nameInput = (EditText) activity.progressDialog.findViewById(R.id.et_rollno);
                    activity.emailInput = (EditText) activity.progressDialog.findViewById(R.id.et_referalcode);
                    activity.placeholderLayout = (LinearLayout) activity.progressDialog.findViewById(R.id.ll_form);
                    activity.resultsLayout = (LinearLayout) activity.progressDialog.findViewById(R.id.ll_listing);
                    activity.resultsList = (RecyclerView) activity.progressDialog.findViewById(R.id.rv_list);
                    activity.searchEdit = (EditText) activity.progressDialog.findViewById(R.id.et_search);

                    // This inner try confines failures in list layout and animation setup, so the
                    // rest of the dialog is still built and shown.
                    try {
                        final int resId = R.anim.layout_anim_ttb;
                        final LayoutAnimationController animation = AnimationUtils
                                .loadLayoutAnimation(activity, resId);
                        activity.resultsList.removeAllViews();
                        final GridLayoutManager glm = new GridLayoutManager(1);
                        activity.resultsList.setLayoutManager(glm);
                        activity.resultsList.setLayoutAnimation(animation);
                        activity.resultsList.addItemDecoration(new GridSpacingDecoration());

                    } catch (final Exception e) {
                        e.printStackTrace();
                    }


                    // The class label is built from MSConstants.GRADE_NUMBER, so the dialog shows
                    // the grade without asking the user for it.
                    activity.footerLabel.setText("Grade " + MSConstants.GRADE_NUMBER);

                    // The referral field is prefilled from the stored singup_referralcode
                    // preference, or the empty default when that key is absent.
                    activity.emailInput.setText(Prefs.sharedPreferences.getString("singup_referralcode", ""));
                    // Both trackers are reset so each opening of the dialog starts from empty text
                    // rather than a previous session's values.
                    activity.lastSearchText = "";
                    activity.lastSubjectText = "";


                    // The spinner adapter is built on MSConstants.sectionNames. SectionListTask
                    // receives that adapter, activity.sectionNameList and a request for the user's
                    // school id, so it can fill the spinner asynchronously.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                            android.R.layout.simple_spinner_dropdown_item, MSConstants.sectionNames);
                    section.setAdapter(adapter);
                    new SectionListTask(SectionListTask.request(null, Prefs.getUserDetailSchoolId()), new ArrayList<Integer>(), activity.sectionNameList, adapter).execute();
                    section.setOnItemSelectedListener(new LessonTypeSelectedListener(activity));

                    // Each clickable view gets a listener holding the activity, so those listeners
                    // can use the dialog fields set above.
                    cancel.setOnClickListener(new DialogClickListener(activity, 1));
                    cancelNew.setOnClickListener(new ActionClickListener3(1, activity));
                    getResult.setOnClickListener(new LessonListClickListener2(activity, 1));

                    activity.progressDialog.setOnKeyListener(new DialogKeyListener(activity));


                    // The dialog is shown before SchoolListTask runs, so the school list loads
                    // while the dialog is already visible.
                    activity.progressDialog.show();
                    new SchoolListTask(activity,1).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            default:
                break;
        }

        // Whatever the toggle above set, the item ends unchecked, so no drawer entry stays
        // highlighted after a selection.
        item.setChecked(false);

        // True is returned for every item id once a listener exists, including ids that match no
        // case.
        return true;
    }
    return false;
}

  @Override
  public final void onMenuModeChange(MenuBuilder menu) {

  }

}

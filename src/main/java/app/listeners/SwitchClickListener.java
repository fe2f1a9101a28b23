/*
 * Shared click handler in which kind picks the action and the owner is cast to the matching screen
 * or dialog. Kinds 1 to 4, 6 and 7 are short steps such as dismissing, going back or opening an
 * intent, and kind 0 counts taps before showing the device id. Kind 5 validates the billing form,
 * then either saves it or checks an Indian postcode against a downloaded file. The default case
 * collects homework review parameters and starts the upload task once a status and remarks are
 * given.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.activity.HelpActivity;
import com.bradenor.dalbetro.activity.LessonActivity;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.activity.UpdatePhoneActivity;
import com.bradenor.dalbetro.billing.BillingInfoActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.myschool.EditStudentsRemarksActivity;
import com.bradenor.dalbetro.myschool.ViewHWDetailsTeacherActivity;
import com.bradenor.dalbetro.preference.Prefs;

import ui.SnackbarFactory;
import app.billing.ClearBillingActivityTask;
import app.browse.ScreenBrowseSheet;
import app.helpers.EditTextUtil;
import app.helpers.MapHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
import app.homework.HomeWorkLoadTask;
import compat.ResourceAccess;
import ui.ToastUtil;
import app.util2.DialogUtils;
import app.util2.MediaHelper;
import app.util2.PermissionHelper;
import app.util2.PincodeCheckTask;
import app.util2.PostcodeManager;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

// One listener for several screens; kind selects which screen's action runs.
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as View.OnCreateContextMenuListener and cast per kind. Pairing a kind with the wrong
     * owner type throws ClassCastException when the click happens.
     */
    public final View.OnCreateContextMenuListener listener;

    public SwitchClickListener(View.OnCreateContextMenuListener listener, int value) {
        this.kind = value;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HelpActivity activity = (HelpActivity) this.listener;
                // The device id snackbar appears on the fifth tap.
                if (++activity.mode == 5) {
                    // The snackbar text is "Device Id : " followed by the upper-cased Android id.
                    // The SEND action shares that same text through ActionClickListener4 kind 0.
                    String text = ViewHelper.newBuilder("Device Id : ").append(MediaHelper.getAndroidId(activity.activity).toUpperCase()).toString();
                    Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.rootLayout), text, Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.WHITE);
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(ResourceAccess.color(activity.activity, R.color.colorAccent));
                    snackbar.show();
                    snackbar.setAction("SEND", new ActionClickListener4(activity, snackbar, text, 0));
                    // Resetting the counter means the snackbar appears again only after another
                    // five taps.
                    activity.mode = 0;
                }
                return;
            }
            case 1: {
                // The owner here is the AlertDialog itself, so the click only closes it.
                Dialog dialog = (androidx.appcompat.app.AlertDialog) this.listener;
                dialog.dismiss();
                return;
            }
            case 2: {
                LessonActivity lessonActivity = (LessonActivity) this.listener;
                lessonActivity.getClass();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Opens the system app-details settings page for this app's own package.
                Uri uri = Uri.fromParts("package", lessonActivity.getPackageName(), null);
                intent.setData(uri);
                lessonActivity.startActivity(intent);
                return;
            }
            case 3: {
                ScreenBrowseActivity screenActivity = (ScreenBrowseActivity) this.listener;
                // Reads the static screen count, then acts like the back button.
                int screenCount = ScreenBrowseActivity.screenCount;
                screenActivity.onBackPressed();
                return;
            }
            case 4: {
                UpdatePhoneActivity updateActivity = (UpdatePhoneActivity) this.listener;
                updateActivity.onBackPressed();
                return;
            }
            case 5: {
                BillingInfoActivity activity = (BillingInfoActivity) this.listener;
                // Turns on validate-on-change and validates once now, before the checks below
                // decide whether to go on.
                activity.validateOnChange = true;
                activity.validateFields();
                // Required fields: first name, last name, postcode and city must be non-empty.
                // After that, the email must contain a match of EMAIL_PATTERN (a find, not a full
                // match), the street must be non-empty and the phone must have at least seven
                // characters.
                if (EditTextUtil.length(activity.firstNameInput) > 0 && EditTextUtil.length(activity.lastNameInput) > 0 && EditTextUtil.length(activity.postcodeInput) > 0 && EditTextUtil.length(activity.cityInput) > 0 && EditTextUtil.length(activity.postcodeInput) > 0) {
                    String email = activity.emailInput.getText().toString();
                    if (BillingInfoActivity.EMAIL_PATTERN.matcher(email).find()) {
                        if (ViewHelper.textLength(activity.streetInput) > 0 && ViewHelper.textLength(activity.phoneInput) >= 7) {
                            // Index 0 of the state selector is not a state, so the list is read
                            // one lower. For example, selection 3 stores the name and id of
                            // states.get(2) in the billingState and billingStateId preferences.
                            if (activity.selectedStateIndex > 0) {
                                PostcodeManager manager = new PostcodeManager(activity);
                                if (activity.selectedStateIndex > 0) {
                                    String stateName = activity.states.get(activity.selectedStateIndex - 1).stateName;
                                    int id = activity.states.get(activity.selectedStateIndex - 1).stateId;
                                    activity.prefs.getClass();
                                    ViewHelper.putStringPref(Prefs.sharedPreferences, "billingState", stateName);
                                    activity.prefs.getClass();
                                    ViewHelper.putIntPref(Prefs.sharedPreferences, "billingStateId", id);
                                }
                                if (SpriteHelper.isTextEqual(activity.countryText, "India")) {
                                    // For India, the postcode is checked against a local
                                    // postcode.json. If that file exists, PincodeCheckTask runs on
                                    // a new thread while the progress layout is shown.
                                    if (new File(activity.getFilesDir() + "/postcode/postcode.json").exists()) {
                                        activity.progressLayout.setVisibility(View.VISIBLE);
                                        activity.statusText.setText("Validating your address...");
                                        String postcode = activity.postcodeInput.getText().toString();
                                        new Thread(new PincodeCheckTask(manager, postcode, activity)).start();
                                        return;
                                    } else {
                                        // Without the file, only the first attempt (stateIndex 0)
                                        // starts a download and schedules ClearBillingActivityTask
                                        // after 20000 ms. Later attempts get a network-problem
                                        // alert instead.
                                        if (activity.stateIndex == 0) {
                                            activity.stateIndex = activity.stateIndex + 1;
                                            PostcodeManager.downloadPostcodes(activity);
                                            activity.statusText.setText("Please wait validating info...");
                                            activity.progressLayout.setVisibility(View.VISIBLE);
                                            new Handler().postDelayed(new ClearBillingActivityTask(activity), 20000);
                                            return;
                                        } else {
                                            DialogUtils.showAlert(activity, activity.getString(R.string.network_problem));
                                            return;
                                        }
                                    }
                                } else if (!SpriteHelper.isTextEqual(activity.countryText, "India")) {
                                    // Outside India, a five-character postcode saves the address
                                    // directly. Any other length only sets the status text.
                                    if (EditTextUtil.length(activity.postcodeInput) == 5) {
                                        activity.saveAddress();
                                        return;
                                    } else {
                                        activity.statusText.setText("Validating your address...");
                                        return;
                                    }
                                }
                                activity.saveAddress();
                                return;
                            }
                        }
                    }
                }
                // Reached when any required field, the email, the street, the phone or the state
                // check fails; it shows an error snackbar with an exclamation icon.
                SnackbarFactory.make(activity, ResourceAccess.drawable(activity, R.drawable.ic_exclamanation_sign)).show();
                return;
            }
            case 6: {
                ScreenBrowseSheet browseSheet = (ScreenBrowseSheet) this.listener;
                // The sheet is dismissed before its owning ScreenBrowseActivity handles help item
                // 2.
                browseSheet.dismiss();
                ((ScreenBrowseActivity) browseSheet.browseListener).handleHelpItem(2);
                return;
            }
            case 7: {
                EditStudentsRemarksActivity remarksActivity = (EditStudentsRemarksActivity) this.listener;
                remarksActivity.getClass();
                // Without storage permission, the click does nothing here.
                if (PermissionHelper.hasStoragePermission(remarksActivity)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("*/*");
                    // The picker is limited to PDF, PNG, JPEG, GIF and plain text, and its result
                    // comes back with request code 1.
                    intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/pdf", "image/png", "image/jpg", "image/jpeg", "image/gif", "text/plain"});
                    remarksActivity.startActivityForResult(intent, 1);
                    return;
                }
                return;
            }
            default: {
                ViewHWDetailsTeacherActivity detailsActivity = (ViewHWDetailsTeacherActivity) this.listener;
                String filePath = detailsActivity.pendingRemarks;
                // All parameters are written into the shared requestParams map before validation,
                // so a rejected tap still leaves them there. A later tap overwrites the same keys.
                detailsActivity.requestParams.put("filepath", filePath);
                HashMap<String, String> map = detailsActivity.requestParams;
                // The given_to, homework_id and submission_id entries come from the stored ids
                // through MapHelper.appendAndPut, each with a new empty builder.
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), detailsActivity.studentId, map, "given_to");
                detailsActivity.requestParams.put("remarks", detailsActivity.remarksText.getText().toString());
                HashMap<String, String> map2 = detailsActivity.requestParams;
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), detailsActivity.homeworkId, map2, "homework_id");
                HashMap<String, String> map3 = detailsActivity.requestParams;
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), detailsActivity.submissionId, map3, "submission_id");
                // The status is the spinner position as text; for example, position 2 stores "2".
                detailsActivity.requestParams.put("status", ViewHelper.newBuilder("").append(detailsActivity.statusSpinner.getSelectedItemPosition()).toString());
                View currentFocus = detailsActivity.getCurrentFocus();
                // The keyboard is hidden only when some view holds focus.
                if (currentFocus != null) {
                    ((InputMethodManager) detailsActivity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                String text = Objects.toString(detailsActivity.remarksText.getText());
                String remarks = detailsActivity.remarksText.getText().toString();
                // Position 0 counts as no status chosen. Empty remarks are rejected next, and the
                // task starts only when both checks pass.
                if (detailsActivity.statusSpinner.getSelectedItemPosition() == 0) {
                    ToastUtil.showToast(detailsActivity, "Please select status of homework", 1);
                } else {
                    if (!com.bradenor.dalbetro.interaction.common.ViewHelper.isTextEqual(detailsActivity.remarksText, "")) {
                        // 108 is passed to HomeWorkLoadTask with the parameters. The task runs only
                        // when the remarks are non-empty.
                        new HomeWorkLoadTask(detailsActivity, detailsActivity.requestParams, 108).execute(new JSONObject[0]);
                        return;
                    }
                    ToastUtil.showToast(detailsActivity, "Please give remarks to this homework", 1);
                }
                return;
            }
        }
    }
}

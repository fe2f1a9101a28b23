/*
 * Routes one click to one of ten actions, chosen by the action code given at construction; every
 * branch casts the stored target to the type it expects. Most branches do one thing: open the
 * overlay from help, dismiss a progress dialog or snackbar, show the browse bottom sheet, start a
 * homework download, reset an attachment, or show a toast. The billing branch checks the form and
 * stores the chosen state in preferences. It then checks the postcode on a background thread,
 * fetches the postcode file, or saves the address.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.activity.HelpActivity;
import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.activity.OverlayActivity;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.billing.BillingInfo;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.myschool.EditHomeWorkTeacherActivity;
import com.bradenor.dalbetro.myschool.ViewHWDetailsStudentActivity;

import java.io.File;

import ui.SnackbarFactory;
import app.browse.ScreenBrowseSheet;
import app.billing.ClearBillingInfoTask;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.homework.HomeworkAdapter;
import app.homework.HomeworkRemarksAdapter;
import app.homework.HtmlPageUtil;
import compat.ResourceAccess;
import ui.ToastUtil;
import app.util2.DialogUtils;
import app.util2.PincodeCheckTask;
import app.util2.PostcodeManager;
import app.helpers.SpriteHelper;

public final class ActionClickListener3 implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values 0 to 8 have their own case and every other value falls
     * to the remarks-adapter branch.
     */
    public final int action;
    /**
     * Must be an instance of the type the chosen branch casts to, otherwise the cast in onClick
     * throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener3(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                HelpActivity self = (HelpActivity) target;
                Intent intent = new Intent(self, OverlayActivity.class);
                intent.putExtra("OPEN_FROM_DRAWER", true);
                self.startActivity(intent);
                break;
            }
            case 1: {
                LessonListActivity self = (LessonListActivity) target;
                self.progressDialog.dismiss();
                break;
            }
            case 2: {
                ScreenBrowseActivity self = (ScreenBrowseActivity) target;
                // Both icon updates run before the sheet is built, and the sheet takes the static
                // noteExists and bookmarkExists values as they stand at that moment; the third
                // argument is true only when the screen has a non-empty description.
                self.updateBookmarkIcon(String.valueOf(self.currentScreenData.id), null);
                self.updateNoteIcon(String.valueOf(self.currentScreenData.id), null);
                ScreenBrowseSheet bottomSheet = new ScreenBrowseSheet(self, ScreenBrowseActivity.noteExists,
                        ScreenBrowseActivity.bookmarkExists, !self.currentScreenData.description.equals(""));
                // Setting the activity as browseListener is what case 5 relies on when it casts
                // browseListener back to ScreenBrowseActivity.
                bottomSheet.browseListener = self;
                bottomSheet.show(self.getSupportFragmentManager(), bottomSheet.getTag());
                break;
            }
            case 3: {
                final Snackbar self = (Snackbar) target;
                self.dismiss();
                break;
            }
            case 4: {
                BillingInfo self = (BillingInfo) target;
                self.validateOnChange = true;
                self.validateFields();

                // Any failed check in this branch falls through to the error snackbar at the end
                // of the case, because only the fully valid path reaches the inner break.
                if (EditTextUtil.length(self.firstNameInput) > 0
                        && EditTextUtil.length(self.lastNameInput) > 0
                        && EditTextUtil.length(self.postcodeInput) > 0
                        && EditTextUtil.length(self.cityInput) > 0
                        && EditTextUtil.length(self.postcodeInput) > 0) {
                    String email = self.emailInput.getText().toString();
                    // The email needs a match of EMAIL_PATTERN found somewhere in it, the street
                    // must be non-empty and the phone must have at least 7 characters.
                    if (BillingInfo.EMAIL_PATTERN.matcher(email).find()
                            && ViewHelper.textLength(self.streetInput) > 0
                            && ViewHelper.textLength(self.phoneInput) >= 7) {
                        // selectedStateIndex is offset by one from the states list, so 0 chooses
                        // no state and drops to the snackbar, while 3 stores the name and id of
                        // states.get(2).
                        int i = self.selectedStateIndex;
                        if (i > 0) {
                            PostcodeManager postcodeManager = new PostcodeManager(self);
                            if (i > 0) {
                                String state = self.states.get(i - 1).name;
                                int stateId = self.states.get(self.selectedStateIndex - 1).id;
                                ViewHelper.putStringPref(self.prefs.sharedPreferences, "billingState", state);
                                ViewHelper.putIntPref(self.prefs.sharedPreferences, "billingStateId", stateId);
                            }
                            // India addresses need postcode.json under the files directory.
                            // Without it, the first attempt (spareIndex 0) starts a download,
                            // shows progress and posts ClearBillingInfoTask 20000 ms (20 s) later.
                            // Any later attempt shows the network problem alert instead.
                            if (SpriteHelper.isTextEqual(self.countryText, "India")) {
                                File file = new File(self.getFilesDir() + "/postcode/" + "postcode.json");
                                if (file.exists() == false) {
                                    int spareIndex = self.spareIndex;
                                    if (spareIndex == 0) {
                                        self.spareIndex++;
                                        PostcodeManager.downloadPostcodes(self);
                                        self.statusText.setText("Please wait validating info...");
                                        self.progressLayout.setVisibility(View.VISIBLE);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new ClearBillingInfoTask(self), 20000);
                                    } else {
                                        DialogUtils.showAlert(self, self.getString(R.string.network_problem));
                                    }
                                } else {
                                    self.progressLayout.setVisibility(View.VISIBLE);
                                    self.statusText.setText("Validating your address...");
                                    String postCode = self.postcodeInput.getText().toString();
                                    // The postcode lookup runs on its own thread while the
                                    // progress layout is shown.
                                    new Thread(new PincodeCheckTask(postcodeManager, postCode, self)).start();
                                }
                            } else if (!SpriteHelper.isTextEqual(self.countryText, "India")
                                    && EditTextUtil.length(self.postcodeInput) != 5) {
                                self.statusText.setText("Validating your address...");
                            } else {
                                self.saveAddress();
                            }
                            // Leaves the switch so the error snackbar below is skipped once every
                            // check has passed.
                            break;
                        }
                    }
                }
                SnackbarFactory.make(self,
                        ResourceAccess.drawable(self, R.drawable.ic_exclamanation_sign)).show();
                break;
            }
            case 5: {
                final ScreenBrowseSheet self = (ScreenBrowseSheet) target;
                self.dismiss();
                ((ScreenBrowseActivity) self.browseListener).handleHelpItem(0);
                break;
            }
            case 6: {
                EditHomeWorkTeacherActivity self = (EditHomeWorkTeacherActivity) target;
                // The file name is everything after the last slash, so "hw/12/sheet.pdf" gives
                // "sheet.pdf"; with no slash lastIndexOf returns -1 and the whole path is used.
                String fileName = self.uploadedFilePath.substring(self.uploadedFilePath.lastIndexOf('/') + 1);
                HtmlPageUtil.downloadHomework(self, self.uploadedFilePath, fileName, self.subjectId);
                break;
            }
            case 7: {
                ViewHWDetailsStudentActivity self = (ViewHWDetailsStudentActivity) target;
                self.attachmentPath = "";
                self.attachFileLayout.setVisibility(View.GONE);
                self.fileNameText.setText("");
                self.chooseFileButton.setImageResource(R.drawable.attachment);
                break;
            }
            case 8: {
                HomeworkAdapter self = (HomeworkAdapter) target;
                ToastUtil.showToast(self.activity, "Please go to web app to edit homework ", Toast.LENGTH_LONG);
                break;
            }
            default: {
                // Any action value not matched above, not just 9, lands here.
                HomeworkRemarksAdapter self = (HomeworkRemarksAdapter) target;
                self.previewFile(self.attachmentUrl);
                break;
            }
        }
    }
}

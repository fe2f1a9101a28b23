/*
 * Dispatches clicks from unrelated screens by the kind fixed at construction, casting target to
 * the type that branch needs. A target that does not match its kind fails with a
 * ClassCastException. Kind 0 validates the old billing form and then checks an Indian postcode in
 * the background, downloads the postcode list, or submits directly. Kinds 1 to 4 close a homework
 * preview, dismiss a snackbar, open a file picker and download an attachment. Any other kind
 * toggles the video popup size.
 */
package app.billing;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.billing.BillinInfoActivityOld;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.myschool.EditHomeWorkTeacherActivity;
import com.bradenor.dalbetro.myschool.ViewHWDetailsStudentActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.dalnenia.youtubepipvideoplayer.TaskCoffeeVideo;

import compat.ResourceAccess;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
import app.homework.HomeworkRemarksAdapter;
import app.homework.HtmlPageUtil;
import ui.SnackbarFactory;
import app.util2.DialogUtils;
import app.util2.PermissionHelper;
import app.util2.PincodeCheckTask;
import app.util2.PostcodeManager;

import java.io.File;

// Shared click listener; kind selects which screen the target belongs to.
public final class ClickHandler implements View.OnClickListener {

	/**
	 * Kinds 0 to 4 have their own cases, and every other value falls to the video popup branch.
	 */
	public final int kind;
	public final Object target;

	public ClickHandler(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		Object obj = this.target;
		switch (this.kind) {
			case 0:
				BillinInfoActivityOld activity = (BillinInfoActivityOld) obj;
				activity.showErrors = true;
				// showErrors is turned on before validateFields runs, so that call sees it set.
				activity.validateFields();
				if (EditTextUtil.length(activity.firstNameField) > 0 && EditTextUtil.length(activity.lastNameField) > 0 && EditTextUtil.length(activity.postcodeField) > 0 && EditTextUtil.length(activity.cityField) > 0 && EditTextUtil.length(activity.postcodeField) > 0) {
					String trim = activity.emailField.getText().toString();
					// find accepts a match anywhere in the text, not only a whole-string match.
					if (BillinInfoActivityOld.EMAIL_PATTERN.matcher(trim).find()) {
						if (ViewHelper.textLength(activity.streetField) > 0) {
							// Phones shorter than seven characters fail. For example, 98765 (5) is
							// rejected and 9876543 passes.
							if (ViewHelper.textLength(activity.phoneField) >= 7) {
								// Spinner position 0 means no state chosen. states is offset
								// by one, so position 3 reads states entry 2.
								if (activity.selectedStateIndex > 0) {
									int i = activity.selectedStateIndex;
									if (i > 0) {
										trim = activity.states.get(i - 1).name;
										int i2 = activity.states.get(activity.selectedStateIndex - 1).id;
										activity.prefs.getClass();
										// The chosen state's name and id are saved before the
										// postcode step, so they stay stored even if that step
										// later fails.
										ViewHelper.putStringPref(Prefs.sharedPreferences, "billingState", trim);
										activity.prefs.getClass();
										ViewHelper.putIntPref(Prefs.sharedPreferences, "billingStateId", i2);
									}
									// The same PostcodeManager is handed to the background check
									// below.
									PostcodeManager postcodeManager = new PostcodeManager(activity);
									// Indian addresses are checked against the downloaded postcode list
									if (SpriteHelper.isTextEqual(activity.countryText, "India")) {
										// The postcode list in the app's files directory decides
										// the path. If it is present, the postcode is validated
										// now; if it is absent, the list is downloaded first.
										File file = new File(activity.getFilesDir() + "/postcode/postcode.json");
										if (file.exists()) {
											activity.progressBar.setVisibility(View.VISIBLE);
											activity.statusText.setText("Validating your address...");
											trim = activity.postcodeField.getText().toString();
											// The check runs on its own thread, and the click
											// returns at once. PincodeCheckTask handles the
											// result.
											new Thread(new PincodeCheckTask(postcodeManager, trim, activity)).start();
											return;
										} else if (activity.regionIndex == 0) {
											int regionIndex = activity.regionIndex;
											activity.regionIndex = regionIndex + 1;
											PostcodeManager.downloadPostcodes(activity);
											activity.statusText.setText("Please wait validating info...");
											activity.progressBar.setVisibility(View.VISIBLE);
											// After 20000 ms the status text and progress bar are
											// cleared, whether or not the download has finished.
											new Handler().postDelayed(new ClearStatusRunnable(activity), 20000);
											return;
										} else {
											DialogUtils.showAlert(activity, activity.getString(R.string.network_problem));
											return;
										}
									} else {
										// Addresses outside India skip postcode validation and are
										// submitted directly.
										activity.submitAddress();
										return;
									}
								}
							}
						}
					}
				}
				Object lock = ResourceAccess.lock;
				// Reached only when a check above fails, because every passing path returns first.
				// The warning snackbar therefore marks invalid input.
				SnackbarFactory.make(activity, ResourceAccess.drawable(activity, R.drawable.ic_exclamanation_sign)).show();
				break;

			case 1:
				EditHomeWorkTeacherActivity editHomeWorkTeacherActivity = (EditHomeWorkTeacherActivity) obj;
				editHomeWorkTeacherActivity.webViewLayout.setVisibility(View.GONE);
				editHomeWorkTeacherActivity.previewImage.setVisibility(View.GONE);
				editHomeWorkTeacherActivity.webView.setVisibility(View.GONE);
				Dialog dialog = editHomeWorkTeacherActivity.webViewDialog;
				// The preview views are hidden even when no dialog exists, and only a present
				// dialog is dismissed.
				if (dialog != null) {
					dialog.dismiss();
					return;
				}
				break;

			case 2:
				BaseTransientBottomBar snackbar = (Snackbar) obj;
				snackbar.dismiss();
				break;

			case 3:
				ViewHWDetailsStudentActivity viewHWDetailsStudentActivity = (ViewHWDetailsStudentActivity) obj;
				viewHWDetailsStudentActivity.getClass();
				// Without storage permission this click does nothing.
				if (PermissionHelper.hasStoragePermission(viewHWDetailsStudentActivity)) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.OPEN_DOCUMENT");
					intent.addCategory("android.intent.category.OPENABLE");
					intent.setType("*/*");
					// Limits the picker to PDFs, common images, plain text, HTML and MP4. The
					// choice returns to the activity with request code 1.
					intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/pdf", "image/png", "image/jpg", "image/jpeg", "image/gif", "text/plain", "text/html", "video/mp4"});
					viewHWDetailsStudentActivity.startActivityForResult(intent, 1);
					return;
				}
				break;

			case 4:
				HomeworkRemarksAdapter homeworkRemarksAdapter = (HomeworkRemarksAdapter) obj;
				String attachmentUrl = homeworkRemarksAdapter.attachmentUrl;
				// Character 47 is '/', so the file name is the text after the last slash.
				// a/b/sheet.pdf gives sheet.pdf, and a URL with no slash is used whole.
				String substring = attachmentUrl.substring(attachmentUrl.lastIndexOf(47) + 1);
				HtmlPageUtil.downloadHomework(homeworkRemarksAdapter.activity, homeworkRemarksAdapter.attachmentUrl, substring, 1);
				break;

			default:
				TaskCoffeeVideo taskCoffeeVideo = (TaskCoffeeVideo) obj;
				// The expand button's tag holds the popup state. Tag normal switches to the
				// collapse icon, calls resizePopup mode 0 and tags max; the max branch reverses
				// this with mode 1.
				if (taskCoffeeVideo.expandButton.getTag().equals("normal")) {
					taskCoffeeVideo.expandButton.setImageDrawable(taskCoffeeVideo.hostActivity.getResources().getDrawable(R.drawable.collapse));
					taskCoffeeVideo.resizePopup(taskCoffeeVideo.popupWindow, 0);
					taskCoffeeVideo.expandButton.setTag("max");
				} else if (view.getTag().equals("max")) {
					taskCoffeeVideo.expandButton.setImageDrawable(taskCoffeeVideo.hostActivity.getResources().getDrawable(R.drawable.maximize));
					taskCoffeeVideo.resizePopup(taskCoffeeVideo.popupWindow, 1);
					taskCoffeeVideo.expandButton.setTag("normal");
				}
				break;
		}
	}
}

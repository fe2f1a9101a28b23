/*
 * Collects a student id and school code in a dialog and posts them, with a fixed grade and partner
 * code, to the partner enrollment URL. It can also post a referral for a stored CRM id.
 * ActionClickListener reads the dialog, both input fields and activity directly, so they must be
 * set before it handles a click. A submit click checks the input, shows a loading dialog that
 * cannot be cancelled and enqueues the request with a PartnerAuthCallback holding this instance.
 * Skip or close dismisses the dialog, tells the listener and stores the not-ask preference.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.callbacks.ActivityDialogCallback;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Show Dialogue for entering student Id and school code and send it to auth server
 */
public final class NasoDialog  {

    public Dialog dialog;

    public EditText studentIdField;

    public EditText schoolCodeField;

    public Activity activity;

    public LoadingDialog progressDialog;

    public ActivityDialogCallback listener;

    /**
     * Only the listener is set here; the other public fields start null and must be filled in
     * before they are used.
     */
    public NasoDialog(ActivityDialogCallback listener) {
        this.listener = listener;
    }


    /**
     * Sends the referral for the stored CRM id, if there is one
     */
    public static void submitReferral(NasoDialog nasoDialog) {
        // A new client is built on each call, and enqueue runs the request asynchronously, so this
        // method returns at once and PartnerResponseCallback receives the result.
        OkHttpClient client = new OkHttpClient();
        // CRM_ID defaults to "na" when unset. The check ignores case, so a stored "NA" also means
        // no referral is sent. getInstance runs in this condition before the static
        // Prefs.sharedPreferences is read below.
        if (!Prefs.getInstance(nasoDialog.activity).sharedPreferences.getString("CRM_ID", "na").equalsIgnoreCase("na")) {
            //Build request parameter
            FormBody formBody = new FormBody.Builder()
                    .add("crm_id", Prefs.sharedPreferences.getString("CRM_ID", "na"))
                    .add("refered_by", "NASO")
                    .build();
            // build request
            Request request = new Request.Builder().post(formBody).url(MSConstants.partnerReferralUrl).build();
            // enqueue request
            client.newCall(request).enqueue(new PartnerResponseCallback(nasoDialog));
        }
    }


    /**
     * Shows snack bar on given message
     */
    public static void showSnackbar(NasoDialog nasoDialog, String message) {
        // The dialog must be showing its layout, because the snackbar is anchored to
        // dialogRootLayout inside it; snackbar_text is the Material snackbar's own text view.
        Snackbar snackbar = Snackbar.make(nasoDialog.dialog.findViewById(R.id.dialogRootLayout), message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#CCCCCC"));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.BLUE);
        snackbar.show();
    }

    public final class ActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnSubmitNaso:
                    String studentId = studentIdField.getText().toString();
                    String schoolCode = schoolCodeField.getText().toString();
                    // Blank or whitespace-only input is rejected with a snackbar before any
                    // request is made, but the untrimmed text is what gets sent. Student id is
                    // checked first, so when both are blank only its message appears.
                    if (studentId.trim().equals("")) {
                        showSnackbar(NasoDialog.this, "Student Id cannot be empty");
                        return;
                    }
                    if (schoolCode.trim().equals("")) {
                        showSnackbar(NasoDialog.this, "School Code cannot be empty");
                        return;
                    }
                    // The loading dialog is kept in the field and cannot be cancelled, so it stays
                    // up while the request runs; PartnerAuthCallback gets this instance and can
                    // reach it.
                    progressDialog = new LoadingDialog(activity, "Enrolling...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    OkHttpClient client = new OkHttpClient();
                    FormBody formBody = new FormBody.Builder()
                            .add("grade", "9")
                            .add("school_code", schoolCode)
                            .add("student_id", studentId)
                            .add("partner_code", "NASO")
                            .build();
                    Request request = new Request.Builder().post(formBody).url(MSConstants.partnerEnrollUrl).build();
                    client.newCall(request).enqueue(new PartnerAuthCallback(NasoDialog.this));
                    break;
                // Skip and the close icon share one path.
                case R.id.txtVwSkip:
                case R.id.imgVwCloseDialog:
                    dialog.dismiss();
                    listener.onDismissed(dialog);
                    // Runs after the listener call, for either control.
                    Prefs.getInstance(activity).setPartnerProgrammeNotAsk();
            }
        }
    }
}

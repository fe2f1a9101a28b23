/*
 * Handles a click on the partner registration offer by checking stored offer flags in a fixed
 * order. A user who has availed the cashback or the scholarship gets an error snackbar. A user
 * with no stored PARTNER_CONTENT gets a fullscreen registration dialog built and wired here. A
 * user who already has PARTNER_CONTENT goes straight to the PartnerContent screen.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.bradenor.dalbetro.activity.OffersActivity;
import com.bradenor.dalbetro.activity.PartnerContent;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.anim.WidgetHelper;
import app.callbacks.ActivityDialogCallback;
import app.dialog.NasoDialog;
import app.util2.DialogUtils;

public final class NasoRegistrationClickListener implements View.OnClickListener {

    public final OffersActivity activity;

    public NasoRegistrationClickListener(OffersActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String error = null;
        // Cashback is checked before scholarship, so with both flags set the cashback error is the
        // one shown.
        if (activity.prefs.sharedPreferences.getBoolean("isCashBackAvailed", false)) {
            error = activity.self.getResources().getString(R.string.error_cashback);
        } else if (activity.prefs.sharedPreferences.getBoolean("isScholarshipAvailed", false)) {
            error = activity.self.getResources().getString(R.string.error_scholarship);
        } else if(activity.prefs.sharedPreferences.getString("PARTNER_CONTENT", null) == null) {
            NasoDialog dialogFragment = new NasoDialog(new ActivityDialogCallback() {
                @Override
                public void onAccept(Activity activity) {

                    Intent intent = new Intent(activity, PartnerContent.class);
                    NasoRegistrationClickListener.this.activity.startActivity(intent);

                }

                @Override
                public void onCancel(Dialog dialog) {

                    dialog.dismiss();
                }
            });
            // The dialog, its two input fields and all three click listeners are set here before
            // show is called.
            dialogFragment.activity = activity;
            dialogFragment.dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialogFragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Non-cancelable, so the Back key does not dismiss this dialog.
            dialogFragment.dialog.setCancelable(false);
            dialogFragment.dialog.setContentView(R.layout.dialogue_naso_regis_layout);
            // Keeps the soft keyboard hidden when the dialog opens, although it holds two input
            // fields.
            dialogFragment.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            dialogFragment.studentIdField = (EditText) dialogFragment.dialog.findViewById(R.id.edtTxtStudentId);
            dialogFragment.schoolCodeField = (EditText) dialogFragment.dialog.findViewById(R.id.edtTxtSchoolCode);
            WidgetHelper widgetHelper = WidgetHelper.getInstance();
            // Both inputs get white rounded backgrounds with radius getDpAsPerResolutionX(12); the
            // submit button gets #CCCCCC with getDpAsPerResolutionX(8).
            widgetHelper.setRoundedBackground(dialogFragment.studentIdField,
                    Color.WHITE, MkWidgetUtil.getDpAsPerResolutionX(12));
            widgetHelper.setRoundedBackground(dialogFragment.schoolCodeField,
                    Color.WHITE, MkWidgetUtil.getDpAsPerResolutionX(12));
            widgetHelper.setRoundedBackground(dialogFragment.dialog.findViewById(R.id.btnSubmitNaso),
                    Color.parseColor("#CCCCCC"), MkWidgetUtil.getDpAsPerResolutionX(8));

            // Each control gets its own ActionClickListener bound to this dialog.
            dialogFragment.dialog.findViewById(R.id.imgVwCloseDialog).setOnClickListener(dialogFragment.new ActionClickListener());
            dialogFragment.dialog.findViewById(R.id.txtVwSkip).setOnClickListener(dialogFragment.new ActionClickListener());
            dialogFragment.dialog.findViewById(R.id.btnSubmitNaso).setOnClickListener(dialogFragment.new ActionClickListener());
            dialogFragment.dialog.show();
        } else {
            Intent intent = new Intent(activity.self, PartnerContent.class);
            activity.startActivity(intent);
        }
        // error is set only by the first two branches, so the snackbar appears only for an already
        // availed cashback or scholarship.
        if (error != null)
            DialogUtils.showSnackbar(error, activity.findViewById(R.id.layoutOffersRoot), activity.self);
    }
}

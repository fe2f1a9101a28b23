/*
 * Handles the section choice on the sign-up screen. Once both a school and a section are chosen,
 * it builds the school referral code. Position 0 of both spinners counts as no choice, so schools
 * are read at schoolIndex - 1 while section names and ids use the position directly. The chosen
 * section id and school id are saved to preferences.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.helpers.ViewHelper;
import com.bradenor.dalbetro.activity.SignUpActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

public final class SignUpSectionSelectListener implements AdapterView.OnItemSelectedListener {

    public final SignUpActivity activity;

    public SignUpSectionSelectListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> adapterView, View view, int position, long id) {

        if (activity.referralField.hasFocus()) {
            activity.referralField.setFocusableInTouchMode(false);
            activity.referralField.setFocusable(false);
            activity.referralField.clearFocus();
        }

        // Stored before the check below, so the index is kept even when position 0 is chosen.
        activity.sectionIndex = position;

        activity.passwordLayout.setError(null);
        activity.nameLayout.setError(null);
        activity.referralLayout.setError(null);

        // Both indexes must be above 0; while either spinner is on its first entry, nothing is
        // built or saved.
        if (activity.sectionIndex > 0 && activity.schoolIndex > 0) {
            activity.referralField.setEnabled(true);
            // Schools are offset by one: schoolIndex 1 reads schools[0].
            activity.placeholderText = activity.schools.get(activity.schoolIndex - 1).schoolCode.trim();
            activity.pendingText = MSConstants.sectionNames.get(activity.sectionIndex).trim();

            ViewHelper.putIntPref(
                    Prefs.sharedPreferences,
                    "sectionID",
                    activity.sectionIds.get(activity.sectionIndex)
            );

            // School code, class number and the section name without its class prefix
            activity.schoolReferralCode = activity.placeholderText + MSConstants.classNumber +
                    activity.pendingText.replace(MSConstants.classNumber + " - ", "");

            // Example: school code "AB12", class number 9 and section "9 - A" give "AB129A", and
            // that same value becomes referralCode.
            activity.referralCode = activity.schoolReferralCode;

            activity.prefs.setSchoolId(
                    activity.schools.get(activity.schoolIndex - 1).schoolId
            );
            activity.prefs.setUserDetailSchoolId(
                    activity.schools.get(activity.schoolIndex - 1).schoolId
            );

            final int Pref_School_ID = activity.sectionIds.get(position);
            final String Pref_Section_Name = activity.sectionNameList.get(position);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
}

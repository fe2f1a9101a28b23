/*
 * Handles a school pick on sign-up: it records the chosen index, clears form errors and resets the
 * section choice, then compares the chosen name with "other school" to store the referral type in
 * preferences and hide or show the class and section inputs.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.bradenor.dalbetro.activity.SignUpActivity;
import com.bradenor.dalbetro.preference.Prefs;

import app.helpers.ViewHelper;

import java.util.ArrayList;
import java.util.Locale;

public final class SchoolSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SignUpActivity activity;

    public SchoolSpinnerListener(SignUpActivity activity) {
        this.activity = activity;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Focus is taken off the referral field and it is made unfocusable, including by touch;
        // nothing here makes it focusable again.
        if (this.activity.referralField.hasFocus()) {
            this.activity.referralField.setFocusableInTouchMode(false);
            this.activity.referralField.setFocusable(false);
            this.activity.referralField.clearFocus();
        }
        this.activity.schoolAdapter.notifyDataSetChanged();
        // schoolIndex is written before the name lookup below, which reads it, and position i must
        // be a valid index into schoolNames.
        this.activity.schoolIndex = i;
        this.activity.passwordLayout.setError(null);
        this.activity.nameLayout.setError(null);
        this.activity.referralLayout.setError(null);
        // Each new school resets the section spinner to its first entry.
        this.activity.sectionSpinner.setSelection(0);
        ArrayList<String> schoolNames = this.activity.schoolNames;
        // With a null or empty schoolNames list only the steps above run; refType and the section
        // views stay as they were.
        if (schoolNames != null && schoolNames.size() > 0) {
            SignUpActivity signUpActivity = this.activity;
            // Trimming and lowercasing with Locale.ROOT make "  Other School " match, whatever the
            // device language.
            if (signUpActivity.schoolNames.get(signUpActivity.schoolIndex).trim().toLowerCase(Locale.ROOT).equals("other school")) {
                this.activity.prefs.getClass();
                ViewHelper.putStringPref(Prefs.sharedPreferences, "refType", "Other");
                View sectionLabel = this.activity.sectionLabel;
                // The section spinner is hidden or shown only when sectionLabel is non-null.
                if (sectionLabel != null) {
                    sectionLabel.setVisibility(View.GONE);
                    this.activity.sectionSpinner.setVisibility(View.GONE);
                }
                View classSectionLayout = this.activity.classSectionLayout;
                if (classSectionLayout != null) {
                    classSectionLayout.setVisibility(View.GONE);
                }
            } else {
                this.activity.prefs.getClass();
                ViewHelper.putStringPref(Prefs.sharedPreferences, "refType", "School");
                View sectionLabel = this.activity.sectionLabel;
                if (sectionLabel != null) {
                    sectionLabel.setVisibility(View.VISIBLE);
                    this.activity.sectionSpinner.setVisibility(View.VISIBLE);
                }
                View classSectionLayout = this.activity.classSectionLayout;
                if (classSectionLayout != null) {
                    classSectionLayout.setVisibility(View.VISIBLE);
                }
            }
            String selectedSchool = this.activity.schoolNames.get(i);
        }
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

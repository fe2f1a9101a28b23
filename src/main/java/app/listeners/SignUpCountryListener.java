/*
 * Reacts to a country choice on the sign-up screen. It stores the dialing code for the chosen
 * position, re-enables the referral field, resets the school, school-name and shared section
 * lists, and shows whichever class and school views exist. With a connection it starts the school
 * and section fetch tasks and wires both spinners to their listeners, and the section spinner is
 * backed by the shared MSConstants.sectionNames list. Choosing "+62" also saves "Indonesia" as the
 * appDomain preference.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.analytics.CountryCodeAdapter;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;
import com.bradenor.dalbetro.activity.SignUpActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.util.ArrayList;

public final class SignUpCountryListener implements AdapterView.OnItemSelectedListener {

    public final SignUpActivity activity;

    /**
     * Country codes come from the static CountryCodeAdapter.getCountryCode, so only the activity
     * is stored.
     */
    public SignUpCountryListener(SignUpActivity activity, CountryCodeAdapter adapter) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        activity.countryCode = CountryCodeAdapter.getCountryCode(position);

        activity.referralField.setEnabled(true);


        // New lists are created on every selection, so switching country drops the schools and
        // sections loaded for the previous one.
        activity.schools = new ArrayList<>();
        activity.schoolNames = new ArrayList<>();
        MSConstants.sectionNames = new ArrayList<>();

        if (activity.classSectionLayout != null) {
            activity.classSectionLayout.setVisibility(View.VISIBLE);
        }

        if (activity.schoolSelectionLayout != null) {
            activity.schoolSelectionLayout.setVisibility(View.VISIBLE);
        }

        if (activity.sectionLabel != null) {
            activity.schoolLabel.setVisibility(View.VISIBLE);

            if (activity.schoolSpinner != null) {
                activity.schoolSpinner.setVisibility(View.VISIBLE);
            }
        }

        // Without a connection nothing is fetched, and both spinners keep their previous listeners
        // and adapters.
        if (MediaHelper.isConnected()) {
            activity.new FetchSchoolsTask().execute();

            activity.schoolSpinner = (Spinner) activity.findViewById(R.id.selectSchool);
            activity.schoolSpinner.setOnItemSelectedListener(new SchoolSpinnerListener(activity));

            activity.new FetchSectionsTask().execute();

            activity.sectionSpinner = (Spinner) activity.findViewById(R.id.selectSection);
            // The adapter gets the same list object that was just assigned to
            // MSConstants.sectionNames, so it shows whatever is later added to that list.
            activity.sectionAdapter = new ArrayAdapter<String>(
                    activity,
                    android.R.layout.simple_spinner_item,
                    MSConstants.sectionNames
            );
            activity.sectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.sectionSpinner.setAdapter(activity.sectionAdapter);


            activity.schoolSpinner.setSelection(0);
            activity.sectionSpinner.setOnItemSelectedListener(new SignUpSectionSelectListener(activity));
        }
        // Only an exact "+62" writes the preference; any other code leaves a saved appDomain
        // unchanged.
        if (activity.countryCode.equals("+62")) {
            ViewHelper.putStringPref(Prefs.sharedPreferences, "appDomain", "Indonesia");
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

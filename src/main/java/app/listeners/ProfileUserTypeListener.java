/*
 * Stores the user type picked on the profile screen on the Profile object and in shared
 * preferences under "userType".
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.helpers.ViewHelper;
import com.bradenor.dalbetro.activity.Profile;
import com.bradenor.dalbetro.preference.Prefs;

public final class ProfileUserTypeListener implements AdapterView.OnItemSelectedListener {

    private final Profile profile;

    public ProfileUserTypeListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The value is read from schoolNames by position, so that list must match the spinner's
        // adapter item for item.
        profile.userType = (String) profile.schoolNames.get(i);
        ViewHelper.putStringPref(Prefs.sharedPreferences, "userType", profile.userType);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}

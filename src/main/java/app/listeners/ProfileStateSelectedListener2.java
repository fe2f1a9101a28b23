/*
 * Rebuilds the state and city spinners whenever a country is chosen on the Profile screen. For
 * India the state list is filled from the JSON array held in profile.sessionKey and the state row
 * is shown; for any other country both rows are hidden and the address is cleared. In both cases
 * the city and state values are reset and the city spinner is left on its placeholder.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bradenor.dalbetro.activity.Profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileStateSelectedListener2 implements AdapterView.OnItemSelectedListener {

    public final Profile profile;

    public ProfileStateSelectedListener2(Profile profile) {
        this.profile = profile;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        profile.country = profile.countrySpinner.getSelectedItem().toString();
        // Placeholders sit at index 0, so real entries start at index 1 and position 0 means
        // nothing chosen.
        profile.stateNames.clear();
        profile.stateNames.add("Select State");
        profile.cityNames.clear();
        profile.cityNames.add("Select City");
        // The country name is compared lower-cased, so India or INDIA also match.
        if (profile.country.toLowerCase().equals("india")) {
            try {
                profile.schoolsJson = new JSONArray(profile.sessionKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Each array element is expected to be an object with a state_name key; optString
            // gives an empty string when the key is absent.
            for (int i = 0; i < profile.schoolsJson.length(); i++) {
                JSONObject obj = profile.schoolsJson.optJSONObject(i);
                profile.stateNames.add(obj.optString("state_name"));
            }
            profile.stateLayout.setVisibility(View.VISIBLE);
            profile.cityLayout.setVisibility(View.GONE);
            profile.city = "";
            profile.state = "";
        } else {
            profile.stateLayout.setVisibility(View.GONE);
            profile.cityLayout.setVisibility(View.GONE);
            profile.city = "";
            profile.state = "";
            profile.addressEdit.setText("");
        }
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(profile,
                android.R.layout.simple_spinner_dropdown_item, profile.stateNames);
        profile.stateSpinner.setAdapter(stateAdapter);
        if ("".equals(profile.prefs.getUser().state)) {
            profile.stateSpinner.setSelection(0);
        } else {
            profile.stateSpinner.setSelection(profile.stateNames.indexOf(profile.prefs
                    .getUser().state));
        }
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(profile,
                android.R.layout.simple_spinner_dropdown_item, profile.cityNames);
        profile.citySpinner.setAdapter(cityAdapter);
        profile.citySpinner.setSelection(0);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

/*
 * Rebuilds the profile's city choices when the state spinner changes. It stores the selected text
 * in profile.city and gathers the city names listed under that state in schoolsJson. It then shows
 * or hides the city row and installs a fresh adapter on the city spinner with one entry
 * preselected. Any exception is printed, and the rest of the update is skipped.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bradenor.dalbetro.activity.Profile;

import org.json.JSONArray;
import org.json.JSONObject;

/** Handles state spinner item selection events. */
public final class ProfileStateSelectedListener implements AdapterView.OnItemSelectedListener {
  public final Profile profile;

  public ProfileStateSelectedListener(Profile profile) {
    this.profile = profile;
  }

  @Override
  public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    try {
      ArrayAdapter<String> adapter;

      profile.city = profile.stateSpinner.getSelectedItem().toString();
      int selectedCity = 0;

      profile.cityNames.clear();
      profile.cityNames.add("Select City");

      for (int i = 0; i < profile.schoolsJson.length(); i++) {
        JSONObject s = profile.schoolsJson.optJSONObject(i);
        // State names match case-insensitively. A matching entry with no "city" array leaves citys
        // null, so length() fails and control jumps to the catch.
        if (profile.city.toLowerCase().equals(s.optString("state_name").toLowerCase())) {
          JSONArray citys = s.optJSONArray("city");
          for (int j = 0; j < citys.length(); j++) {
            JSONObject sc = citys.optJSONObject(j);
            profile.cityNames.add(sc.optString("city_name"));
          }
        }
      }

      if (profile.stateSpinner.getSelectedItem().toString().equals("Select State")) {
        profile.cityLayout.setVisibility(View.GONE);
      } else {
        profile.cityLayout.setVisibility(View.VISIBLE);
      }

      // profile.state is emptied before the new city list is installed.
      profile.state = "";

      adapter =
          new ArrayAdapter<>(
              profile,
              android.R.layout.simple_spinner_dropdown_item,
              profile.cityNames);

      profile.citySpinner.setAdapter(adapter);
      // The stored user's city is preselected only when the stored state is non-empty. If that
      // city is not in cityNames, indexOf gives -1.
      if ("".equals(profile.prefs.getUser().state)) {
        selectedCity = 0;
      } else {
        selectedCity = profile.cityNames.indexOf(profile.prefs.getUser().city);
      }
      profile.citySpinner.setSelection(selectedCity);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onNothingSelected(AdapterView<?> adapterView) {}
}

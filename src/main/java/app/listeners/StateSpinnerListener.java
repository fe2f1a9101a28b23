/*
 * Rebuilds the city list each time a state is chosen on the home-demo request form. It then
 * selects the saved city where there is one and syncs the address field with the saved profile.
 * Requests of type 1 get their cities from populateSavedCity. Other types start with a "Select
 * City" placeholder and then add cities from populateTargetableCities.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bradenor.dalbetro.activity.Request_HomedemoCallback;

public final class StateSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final Request_HomedemoCallback callback;

    public StateSpinnerListener(Request_HomedemoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            callback.selectedState = callback.stateSpinner.getSelectedItem().toString();
            // The list is cleared first so that cities from the previously chosen state do not
            // remain.
            callback.cityNames.clear();

            if (callback.requestType == 1) {
                Request_HomedemoCallback.populateSavedCity(callback, callback.selectedState);
            } else {
                callback.cityNames.add("Select City");
                Request_HomedemoCallback.populateTargetableCities(callback, callback.selectedState);
            }

            if (callback.stateSpinner.getSelectedItem().toString().equals("Select State")) {
                callback.cityLayout.setVisibility(View.GONE);
            } else {
                callback.cityLayout.setVisibility(View.VISIBLE);
            }

            // selectedCity is reset before the new adapter is set. The city spinner's own listener
            // sets it again when its selection is reported.
            callback.selectedCity = "";

            ArrayAdapter<String> adapter = new ArrayAdapter<>(callback, android.R.layout.simple_spinner_dropdown_item, callback.cityNames);
            callback.citySpinner.setAdapter(adapter);
            // With no saved state, the first entry is selected, which is the placeholder for
            // request types other than 1. Otherwise the saved city's index is used.
            if ("".equals(callback.prefs.getUser().state)) {
                callback.citySpinner.setSelection(0);
            } else {
                callback.citySpinner.setSelection(callback.cityNames.indexOf(callback.prefs.getUser().city));
            }

            // Because selectedCity was just emptied, the restore branch applies only when the
            // saved city is also empty.
            if (!callback.prefs.getUser().state.equals(callback.selectedState)) {
                callback.addressInput.setText("");
            } else if (callback.prefs.getUser().state.equals(callback.selectedState)
                    && callback.prefs.getUser().city.equals(callback.selectedCity)) {
                callback.addressInput.setText(callback.prefs.getUser().address1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}

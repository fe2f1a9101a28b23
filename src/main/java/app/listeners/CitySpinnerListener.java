/*
 * Reacts to a city choice on the home-demo request form by recording the chosen city on the shared
 * callback activity and keeping the address field in step with the saved user profile.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.bradenor.dalbetro.activity.Request_HomedemoCallback;

public final class CitySpinnerListener implements AdapterView.OnItemSelectedListener {

    private final Request_HomedemoCallback callback;

    public CitySpinnerListener(Request_HomedemoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The stored value is the displayed item text, not the position.
            callback.selectedCity = callback.citySpinner.getSelectedItem().toString();

            // Choosing a city other than the saved one clears the address; when both the saved
            // state and city match the choices, the saved address1 is restored; any other case
            // leaves the field unchanged.
            if (!callback.prefs.getUser().city.equals(callback.selectedCity)) {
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

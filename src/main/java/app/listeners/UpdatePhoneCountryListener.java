/*
 * Records the dialing code of the chosen country on the phone update screen each time the country
 * spinner selection changes.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.analytics.CountryCodeAdapter;
import com.bradenor.dalbetro.activity.UpdatePhoneActivity;

public final class UpdatePhoneCountryListener implements AdapterView.OnItemSelectedListener {

    public final UpdatePhoneActivity activity;

    /**
     * Only the activity is kept, because codes come from the static
     * CountryCodeAdapter.getCountryCode.
     */
    public UpdatePhoneCountryListener(UpdatePhoneActivity activity, CountryCodeAdapter adapter) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.countryCode = CountryCodeAdapter.getCountryCode(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

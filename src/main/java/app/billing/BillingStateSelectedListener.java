/*
 * Records which row the user picks in the billing state spinner, so ClickHandler's submit path can
 * map it to a state entry.
 */
package app.billing;

import android.view.View;
import android.widget.AdapterView;

import com.bradenor.dalbetro.billing.BillinInfoActivityOld;

public final class BillingStateSelectedListener implements AdapterView.OnItemSelectedListener {
	public final BillinInfoActivityOld activity;

	public BillingStateSelectedListener(BillinInfoActivityOld activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
		// The position is stored as is, including 0, which the submit path treats as no state
		// chosen.
		this.activity.selectedStateIndex = i;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterView) {
	}
}

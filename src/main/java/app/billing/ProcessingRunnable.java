/*
 * Shows the order screen's progress layout with a processing message. It touches views directly,
 * so it has to be run on the UI thread.
 */
package app.billing;

import android.view.View;

import com.bradenor.dalbetro.billing.OrderPlace;

public final class ProcessingRunnable implements Runnable {
	public final OrderPlace place;

	public ProcessingRunnable(OrderPlace orderPlace) {
		this.place = orderPlace;
	}

	@Override
	public final void run() {
		this.place.progressLayout.setVisibility(View.VISIBLE);
		this.place.statusText.setText("Processing order request....");
	}
}

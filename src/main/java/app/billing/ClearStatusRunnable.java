/*
 * Clears the billing form's status text and hides its progress bar. The change is posted to the
 * main looper, so it runs on the UI thread whichever thread calls it. ClickHandler schedules it 20
 * seconds after starting a postcode download.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bradenor.dalbetro.billing.BillinInfoActivityOld;

public final class ClearStatusRunnable implements Runnable {
	public final BillinInfoActivityOld activity;

	public ClearStatusRunnable(BillinInfoActivityOld activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public final void run() {
				ClearStatusRunnable.this.activity.statusText.setText("");
				ClearStatusRunnable.this.activity.progressBar.setVisibility(View.GONE);
			}
		});
	}
}

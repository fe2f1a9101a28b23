/*
 * Forwards a view click to the held callback's onBackPressed, so the view acts like the back
 * button.
 */
package app.listeners;

import android.view.View;

import com.bradenor.dalbetro.activity.Request_HomedemoCallback;

public final class BackClickListener implements View.OnClickListener
{
	public final Request_HomedemoCallback callback;

	public BackClickListener(Request_HomedemoCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View v) {
		callback.onBackPressed();
	}
}

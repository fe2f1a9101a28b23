/*
 * A Runnable that, when run, calls launchNextActivity on the held StartActivity with the position
 * captured at construction.
 */
package app.listeners;

import com.bradenor.dalbetro.activity.StartActivity;

/**
 * Forwards the carried {@code position} to
 * {@link StartActivity#launchNextActivity(int)}.
 */
public final class StartActivityRunnable implements Runnable {

	private final StartActivity activity;

	private final int position;

	public StartActivityRunnable(StartActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		activity.launchNextActivity(position);
	}
}

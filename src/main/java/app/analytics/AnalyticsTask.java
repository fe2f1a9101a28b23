package app.analytics;

import android.os.AsyncTask;

import org.json.JSONObject;

import app.util2.MediaHelper;

/**
 * One analytics event for an endpoint. send hands it to an EventSender on a background thread
 * when the device is online; offline events are dropped.
 */
public final class AnalyticsTask {

	public final String url;
	public final JSONObject properties;
	public EventSender sender;

	public AnalyticsTask(String url, JSONObject properties) {
		this.url = url;
		this.properties = properties;
	}

	/** Sends the event through the sender, if there is one and the device is online. */
	public void send(EventSender sender) {
		this.sender = sender;
		if (sender != null && MediaHelper.isConnected()) {
			new SendTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/** Posts the event off the main thread; the result tells whether the server took it. */
	public final class SendTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		public Boolean doInBackground(Void... params) {
			EventSender current = sender;
			return current != null && current.send(url, properties);
		}
	}
}

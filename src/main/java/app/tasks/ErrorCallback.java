package app.tasks;

/** Told that a background request failed, with the cause. */
public interface ErrorCallback {

	void onError(Exception e);
}

package app.tasks;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Told that a background request failed, with the cause. It is also the failure listener of a
 * Play services task (OnFailureListener), passing the exception on to onError.
 */
public interface ErrorCallback extends OnFailureListener {

	void onError(Exception e);

	@Override
	default void onFailure(Exception e) {
		onError(e);
	}
}

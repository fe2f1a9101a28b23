package app.tasks;

/**
 * Told that a background request failed, with the cause. It is also the failure listener of a
 * Play services task (h6.d_2, whose c() is onFailure), passing the exception on to onError.
 */
public interface ErrorCallback extends h6.d_2 {

	void onError(Exception e);

	@Override
	default void c(Exception e) {
		onError(e);
	}
}

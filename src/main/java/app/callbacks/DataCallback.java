package app.callbacks;

/**
 * Caller of a feedback or registration request, told about its outcome by the request's
 * callback.
 */
public interface DataCallback {
}

package homework;

/**
 * Screen waiting for a homework request: progress, then the result.
 */
public interface ApiCallback {
    /** Request {@code requestType} ended with {@code statusCode}; {@code response} is the body. */
    void onSelected(int requestType, int statusCode, String response);

    /** A request started. */
    void showProgress();

}

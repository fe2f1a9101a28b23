package http;

/** Answer of an HttpGetRequest: the HTTP status code and the body text (null when there was none). */
public final class TooltipCallback {
    public final int responseCode;
    public final String body;

    public TooltipCallback(int responseCode, String body) {
        this.responseCode = responseCode;
        this.body = body;
    }
}

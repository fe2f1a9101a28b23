/*
 * Turns strings into text/plain request bodies through one shared media type.
 */
package utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Plain-text form parts of multipart requests.
 */
public final class RequestBodyFactory {

    public static final MediaType TEXT = MediaType.parse("text/plain");

    private RequestBodyFactory() {
    }

    public static RequestBody create(String value) {
        // Null becomes an empty body rather than reaching RequestBody.create.
        return RequestBody.create(TEXT, value == null ? "" : value);
    }
}

/*
 * An OkHttp callback that prints the stack trace of a failed call and, on a reply, reads the whole
 * body as a string and discards it.
 */
package app.listeners;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class LoggingCallback implements Callback {
    public final void onFailure(Call call, IOException exception) {
        exception.printStackTrace();
    }

    public final void onResponse(Call call, Response response) throws IOException {
        // string() reads the body to its end and closes it.
        response.body().string();
    }
}

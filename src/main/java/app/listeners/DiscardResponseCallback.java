/*
 * OkHttp callback for requests whose result is not used: a failure is only printed, and a response
 * body is read to its end and dropped.
 */
package app.listeners;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Reads and discards the response body. */
public final class DiscardResponseCallback implements Callback {
  @Override
  public final void onFailure(Call call, IOException e) {
    e.printStackTrace();
  }

  @Override
  public final void onResponse(Call call, Response response) throws IOException {
    response.body().string();
  }
}

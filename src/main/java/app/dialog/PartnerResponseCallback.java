/*
 * Completes a NasoDialog request whose reply is not used: the body is read and discarded, which
 * also closes it, and failures are only printed.
 */
package app.dialog;

import java.io.IOException;

public final class PartnerResponseCallback implements okhttp3.Callback {
    public final NasoDialog owner;

    public PartnerResponseCallback(NasoDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

        response.body().string();

    }
}

/*
 * Receives the login reply on OkHttp's thread and passes the outcome to the UI thread: a network
 * failure goes to LoginFailureRunnable, and a reply body goes to LoginResponseRunnable. It keeps
 * the email and password so that a status 2 reply can rerun checkUserStatus with the same
 * credentials.
 */
package com.bradenor.dalbetro.activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class LoginCallback implements Callback {


    public final ChatActivity activity;
    public final String email;
    public final String password;

    public LoginCallback(final ChatActivity activity, final String email, final String password) {
        this.activity = activity;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        e.printStackTrace();
        activity.runOnUiThread(new LoginFailureRunnable(this));
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        // The body is read here on the network thread, and only the string is handed to the UI
        // thread.
        final String myResponse = response.body().string();
        activity.runOnUiThread(new LoginResponseRunnable(this, myResponse));
    }


}

/*
 * Shows a generic error toast on the UI thread when the login request fails, using the activity
 * held by the callback.
 */
package com.bradenor.dalbetro.activity;

import ui.ToastUtil;

public final class LoginFailureRunnable implements Runnable {


    public final LoginCallback callback;

    public LoginFailureRunnable(final LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtil.showToast(callback.activity, "Something went wrong!", 1);
    }
}

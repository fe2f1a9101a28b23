/*
 * Decides the next step of login from the reply JSON, on the UI thread. The checks run in order:
 * status 0 registers the user, status 2 re-checks the status, a body with first_name and token
 * stores the user id, name and token and then loads the solved questions, and an "exception" key
 * shows a not-registered toast. Any other shape does nothing.
 */
package com.bradenor.dalbetro.activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.helpers.AppPlans;
import ui.ToastUtil;

public final class LoginResponseRunnable implements Runnable {

    public LoginResponseRunnable(final LoginCallback callback, final String body) {
        this.callback = callback;
        this.body = body;
    }

    public final LoginCallback callback;
    public final String body;

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // Status is checked before the success fields, so a body that has both a status of 0
            // or 2 and a token follows the status branch.
            if (jsonObject.has("status") && jsonObject.getInt("status") == 0) {
                callback.activity.registerUser();
            } else if (jsonObject.has("status") && jsonObject.getInt("status") == 2) {
                callback.activity.checkUserStatus(callback.email, callback.password);
            } else if (jsonObject.has("first_name") && jsonObject.has("token")) {
                // getInt throws if "userId" is missing even though first_name and token are
                // present; the catch below then ends the run with nothing stored.
                callback.activity.senderId = jsonObject.getInt("userId");
                callback.activity.senderName =
                        jsonObject.getString("first_name");
                callback.activity.token =
                        jsonObject.getString("token");
                AppPlans.userId =
                        callback.activity.senderId;
                // Runs only after the token is set, because the solved-questions request sends it
                // as the Authorization header.
                ChatActivity.fetchSolvedQuestions(callback.activity);
            } else if (jsonObject.has("exception")) {
                ToastUtil.showToast(callback.activity, "This Email Id is not registered with us! inside", 1);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

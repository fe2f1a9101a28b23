// Stand-in for Firebase's FirebaseInstanceId: gives a local install id and token, kept in the app's preferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;

/**
 * The install's id and messaging token. Both are made on this device the first time they are asked
 * for and kept; no server is asked.
 */
public class FirebaseInstanceId {
    static final String PREFS = "com.google.android.gms.appid";

    private static FirebaseInstanceId instance;

    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseInstanceId getInstance(FirebaseApp app) {
        if (instance == null || instance.app != app) {
            instance = new FirebaseInstanceId(app);
        }
        return instance;
    }

    public static FirebaseInstanceId getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    /** The install id, made and stored on first use. */
    public String getId() {
        return stored("|S|id", UUID.randomUUID().toString().replace("-", "").substring(0, 22));
    }

    /** The messaging token, made and stored on first use. */
    public String getToken() {
        return stored("|T|token", getId() + ":APA91b" + UUID.randomUUID().toString().replace("-", ""));
    }

    /** A task that completes at once with the id and token. */
    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult(getId(), getToken()));
    }

    /** Forgets the id and token; new ones are made when next asked for. */
    public void deleteInstanceId() {
        prefs().edit().clear().apply();
    }

    private synchronized String stored(String key, String fresh) {
        SharedPreferences prefs = prefs();
        String value = prefs.getString(key, null);
        if (value == null) {
            value = fresh;
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }

    private SharedPreferences prefs() {
        return app.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

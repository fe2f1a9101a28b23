// Stand-in for Firebase's FirebaseMessaging: auto-init flag, topic list and the local token; nothing is sent.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;

/** The app's messaging settings. Subscriptions are kept in memory; no server is told. */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private boolean autoInitEnabled = true;
    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    /** The install's token (needs FirebaseApp.initializeApp first). */
    public Task<String> getToken() {
        return Tasks.forResult(FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getToken());
    }

    public Task<Void> subscribeToTopic(String topic) {
        synchronized (topics) {
            topics.add(topic);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        synchronized (topics) {
            topics.remove(topic);
        }
        return Tasks.forResult(null);
    }

    public Set<String> getSubscribedTopics() {
        synchronized (topics) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
        }
    }

    /** Hands a message to a messaging service, as a push would. */
    public static void deliver(FirebaseMessagingService service, RemoteMessage message) {
        service.onMessageReceived(message);
    }
}

// Stand-in for Firebase's FirebaseApp: holds the application context once initialised; talks to no server.
package com.google.firebase;

import android.content.Context;

/** The default Firebase app, made by initializeApp. */
public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static FirebaseApp defaultApp;

    private final Context applicationContext;
    /** The app's name ("[DEFAULT]" for the default app). */
    public final String name;
    private boolean deleted;
    private boolean dataCollectionDefaultEnabled = true;

    private FirebaseApp(Context applicationContext, String name) {
        this.applicationContext = applicationContext;
        this.name = name;
    }

    /** Makes the default app on first call and returns it; later calls return the same one. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            Context app = context.getApplicationContext();
            defaultApp = new FirebaseApp(app != null ? app : context, DEFAULT_APP_NAME);
        }
        return defaultApp;
    }

    /** The default app; throws IllegalStateException when initializeApp has not run. */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getName() {
        checkNotDeleted();
        return name;
    }

    /** Throws IllegalStateException once the app has been deleted. */
    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public boolean isDataCollectionDefaultEnabled() {
        checkNotDeleted();
        return dataCollectionDefaultEnabled;
    }

    public void setDataCollectionDefaultEnabled(boolean enabled) {
        checkNotDeleted();
        dataCollectionDefaultEnabled = enabled;
    }

    /** Deletes this app; the default one can then be made again by initializeApp. */
    public void delete() {
        synchronized (FirebaseApp.class) {
            deleted = true;
            if (defaultApp == this) {
                defaultApp = null;
            }
        }
    }
}
